/*
 * Base activity that links a BLE weighing device and writes its rounded weight into a given
 * EditText or TextView. addBlueToothListenter gets the adapter, registers a broadcast receiver on
 * the application context, binds PabulumService, then checks BLE support, location and permission
 * before starting an LE scan. The scan callback accepts only devices with a given service UUID and
 * matching manufacturer data, then stops scanning and starts and binds the service with the device
 * address. The service's broadcasts are routed to the BleInterface callbacks, and FOOD_DATA
 * updates the view. removeBlueToothListenter undoes the binding, the receiver and the scan.
 */
package com.pellator.tygj.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.provider.Settings;
import android.support.annotation.RequiresPermission;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pellator.tygj.app.App;
import com.pellator.tygj.pabulumlibrary.bleprofile.BleProfileService;
import com.pellator.tygj.pabulumlibrary.entity.FoodData;
import com.pellator.tygj.pabulumlibrary.myBase.BleInterface;
import com.pellator.tygj.pabulumlibrary.myBase.Change;
import com.pellator.tygj.pabulumlibrary.pabulum.PabulumService;
import com.pellator.tygj.pabulumlibrary.scandecoder.ScanRecord;
import com.pellator.tygj.pabulumlibrary.utils.L;
import com.pellator.tygj.pabulumlibrary.utils.PabulumBleConfig;
import com.pellator.tygj.pabulumlibrary.utils.ParseData;
import com.pellator.tygj.util.ToastUtil;

import java.util.List;

/**
 * 接入饮食称重
 * 需要实现bleinterface方法
 */
public  class BlueToothSuportActivity extends AppCompatActivity implements BleInterface{
    public final static int REQUEST_LOCATION_CODE = 102;

    private BluetoothManager bluetoothManager = null;

    private BluetoothAdapter adapter = null;

    /**
     * Guards startScan and stopScan so the LE scan is started only once and stopped only while it
     * is active. bluetoothTurningOff reads it to choose between stopping the scan and
     * disconnecting.
     */
    protected boolean mIsScanning = false;

    /**
     * Set by the service connection. While it is non-null, isDeviceConnected returns true. It is
     * cleared on unbind and on a disconnect.
     */
    private BleProfileService.LocalBinder mLocalBinder;

    public void setLocalBinder(BleProfileService.LocalBinder mLocalBinder) {
        this.mLocalBinder = mLocalBinder;
    }

    private Change iChange;

    private EditText editText;

    /**
     * Target for weight text; its type is checked again on each update.
     */
    private View view;

    /**
     * The same service binder, cast to PabulumBinder in onServiceBinded.
     */
    private PabulumService.PabulumBinder binder;

    //接入饮食称重自定义方法，传入需要监听的view,只支持edittext和textview,目前
    public void addBlueToothListenter(View view) {
        // The view is stored before its type is checked, so an unsupported view still replaces the
        // previous target.
        this.view = view;
        if (view instanceof EditText || view instanceof TextView) {//用edittext显示数据
            onInitialize();
            // The receiver is registered on the application context, so it must also be
            // unregistered there, which removeBlueToothListenter does.
            App.getApp().registerReceiver(mCommonBroadcastReceiver, makeIntentFilter());
            Intent intent = new Intent(this, PabulumService.class);
            // The bind flags are 0, with no BIND_AUTO_CREATE, so the binding does not create the
            // service. It connects once connectDevice has started the service.
            bindService(intent, mServiceConnection, 0);

            // The BLE check comes after registering and binding, so the receiver and the binding
            // stay in place even when the device has no BLE support.
            boolean isSurportBle = ensureBLESupported();
            if (!isSurportBle) {
                ToastUtil.showToastShort("对不起，该设备不支持蓝牙");
            } else {//支持走搜索流程
                judgePhone();
            }
        } else {
            ToastUtil.showToastShort("不支持此类型view蓝牙接收数据");
        }
    }

    //关掉饮食称重蓝牙相关流程
    public void removeBlueToothListenter() {
        // An IllegalArgumentException from either call is ignored, and the remaining steps still run.
        try {
            if (mServiceConnection != null) {
                unbindService(mServiceConnection);
            }
        } catch (IllegalArgumentException e) {
            // 未绑定时忽略
        }
        // Cleared whether or not the unbind succeeded.
        mLocalBinder = null;
        try {
            if (mCommonBroadcastReceiver != null) {
                App.getApp().unregisterReceiver(mCommonBroadcastReceiver);
            }
        } catch (IllegalArgumentException e) {
            // 未注册时忽略
        }
        // stopScan does nothing unless a scan is running.
        stopScan();
        iChange = null;
    }

    /**
     * On API 23 and above, the location mode is checked first. If location is off, one
     * manufacturer value opens the location settings with request code 6, which onActivityResult
     * handles by checking again. Other devices go on to the permission check. Below API 23,
     * scanning starts directly.
     */
    private void judgePhone() {
        if (Build.VERSION.SDK_INT >= 23) {//android 6.0及以上请打开定位
            if (true == isLocationEnabled()) { //定位已开启
                //android 6.0以上动态权限处理
                locationTask();
            } else {
                String mobileModel = Build.MANUFACTURER;//用于判断是机型
                if ("ZUK".equals(mobileModel)) {//ZUK机型跳转定位设置界面
                    //开启定位
                    Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(locationIntent, 6);
                } else {
                    //android 6.0以上动态权限处理
                    locationTask();
                }
            }
        } else {//android6.0以下直接搜索
            startScan();
        }
    }

    /**
     * 判断定位功能是否开启
     *
     * @return true 表示开启
     * */
    public boolean isLocationEnabled() {

        // From API 19, any LOCATION_MODE other than OFF counts as enabled, and a missing setting
        // counts as disabled. On older versions, an empty or null allowed-providers string means
        // disabled.
        boolean isOpen = true;
        if (Build.VERSION.SDK_INT >= 19){
            try {
                int locationMode = Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.LOCATION_MODE);
                isOpen =  locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                isOpen =  false;
            }
        }else{
            String locationProviders = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            isOpen = !TextUtils.isEmpty(locationProviders);
        }
        return  isOpen;
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            // Stores the binder and passes it to onServiceBinded. If the device is already
            // connected, it reports state 1, which onStateChanged has no case for.
            final BleProfileService.LocalBinder binder = (BleProfileService.LocalBinder) service;
            setLocalBinder(binder);
            onServiceBinded(binder);
            // and notify user if device is connected
            if (binder.isConnected())
                onStateChanged(1);
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            setLocalBinder(null);
        }
    };

    private static IntentFilter makeIntentFilter() {
        // Eight custom actions plus adapter state changes are registered. The receiver has no
        // branch for SERVICES_DISCOVERED or INDICATION_SUCCESS, so those fall through.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("aicare.net.cn.BROADCAST_CONNECTION_STATE");
        intentFilter.addAction("aicare.net.cn.BROADCAST_SERVICES_DISCOVERED");
        intentFilter.addAction("aicare.net.cn.BROADCAST_ERROR");
        intentFilter.addAction("aicare.net.cn.BROADCAST_INDICATION_SUCCESS");
        intentFilter.addAction("aicare.net.cn.BROADCAST_READ_RSSI");
        intentFilter.addAction("aicare.net.cn.FOOD_DATA");
        intentFilter.addAction("aicare.net.cn.DEVICE_UNIT");
        intentFilter.addAction("aicare.net.cn.BLE_VERSION");
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }

    //动态权限请求回调
    /**
     * @param requestCode   所请求的请求码，请求码复用时需要注意
     * @param permissions   响应的请求
     * @param grantResults  权限相应的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("shine","capdafdafads");
        // Code 1 is the request code locationTask uses.
        if (requestCode == 1) {
            startScan();
        }
    }

    @Override
    public void getFoodData(FoodData foodData) {
        if (foodData != null) {
            //取整显示
            text =  Math.round(foodData.getWeight())+"";

            if (view instanceof EditText) {//支持edittext刷新布局
                ((EditText) view).setText(text);
            }
            if(view instanceof TextView) {//支持textview刷新布局
                ((TextView)view).setText(text);
            }
        }
    }

    @Override
    public void getUnit(byte unit) {

    }

    @Override
    public void getBleVersion(String version) {

    }

    @Override
    public void onLeScanCallback(BluetoothDevice device, int rssi) {
        // The first matching device found is connected at once, and connectDevice stops the scan.
        connectDevice(device);
    }

    @Override
    public void onServiceBinded(BleProfileService.LocalBinder binder) {
        this.binder = (PabulumService.PabulumBinder)binder;
    }

    @Override
    public void onReadRssi(int rssi) {

    }

    @Override
    public void onError(String message, int errorCode) {

    }

    @Override
    public void onStartScan() {
        ToastUtil.showToastShort("正在连接蓝牙秤...");
    }

    private final BroadcastReceiver mCommonBroadcastReceiver = new BroadcastReceiver() {
        @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Int extras default to 0 when missing, so a connection broadcast without a state
            // reads as state 0, which triggers the disconnect path.
            final String action = intent.getAction();

            if ("aicare.net.cn.BROADCAST_CONNECTION_STATE".equals(action)) {
                final int state = intent.getIntExtra("aicare.net.cn.EXTRA_CONNECTION_STATE", 0);
                onStateChanged(state);
            } else if ("aicare.net.cn.BROADCAST_ERROR".equals(action)) {
                final String message = intent.getStringExtra("aicare.net.cn.EXTRA_ERROR_MESSAGE");
                final int errorCode = intent.getIntExtra("aicare.net.cn.EXTRA_ERROR_CODE", 0);
                onError(message, errorCode);
            } else if ("aicare.net.cn.BROADCAST_READ_RSSI".equals(action)) {
                final int rssi = intent.getIntExtra("aicare.net.cn.EXTRA_RSSI", 0);
                onReadRssi(rssi);
            } else if (action.equals("aicare.net.cn.FOOD_DATA")) {//刷新食物数据
                final FoodData data = (FoodData) intent.getSerializableExtra("aicare.net.cn.EXTRA_FOOD_DATA");
                getFoodData(data);
            } else if (action.equals("aicare.net.cn.DEVICE_UNIT")) {//返回的单位
                final byte unit = intent.getByteExtra("aicare.net.cn.EXTRA_DEVICE_UNIT", (byte) 0);
                getUnit(unit);
            } else if (action.equals("aicare.net.cn.BLE_VERSION")) {//返回的版本号
                final String bleVersion = intent.getStringExtra("aicare.net.cn.EXTRA_BLE_VERSION");
                getBleVersion(bleVersion);
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // The default of -1 matches none of the cases below, so a missing state is
                // ignored.
                final int adapterState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                switch (adapterState) {
                    case BluetoothAdapter.STATE_OFF:
                        bluetoothStateOff();
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        bluetoothTurningOn();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        bluetoothStateOn();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        bluetoothTurningOff();
                        break;
                }
            }
        }
    };

    /**
     * Only state 0 is handled. It unbinds, clears the binder and posts startScan so the new scan
     * runs after the current callback returns. If the unbind throws because the service is not
     * bound, the binder is kept and no new scan starts.
     */
    protected void onStateChanged(final int state) {
        switch (state) {
            case 0://连接断开：解绑服务后重新搜索
                try {
                    unbindService(mServiceConnection);
                    mLocalBinder = null;
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            startScan();
                        }
                    });
                } catch (final IllegalArgumentException e) {
                    // 服务未绑定时不重新搜索
                }
                break;
        }
    }

    protected void bluetoothStateOff() {
        // empty default implementation
    }

    protected void bluetoothTurningOn() {
        // empty default implementation
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
    protected void bluetoothTurningOff() {
        // If a scan is running it is stopped; otherwise a bound service is asked to disconnect.
        if (mIsScanning)
            stopScan();
        else if (isDeviceConnected())
            mLocalBinder.disconnect();
    }
    protected void bluetoothStateOn() {
    }

    private boolean isListEmpty(final List<ParcelUuid> list) {
        return list == null || list.size() == 0;
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
    protected void stopScan() {
        // The adapter check covers a call that comes before onInitialize has set the adapter.
        if (mIsScanning) {
            if (adapter != null) {
                adapter.stopLeScan(mLEScanCallback);
            }
            mIsScanning = false;
        }
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
    public void connectDevice(final BluetoothDevice device) {
        // The scan stops before connecting. The service is started with the address extra and then
        // bound, so the flag-0 binding finds it running.
        stopScan();
        final Intent service = new Intent(this, PabulumService.class);
        service.putExtra("aicare.net.cn.EXTRA_DEVICE_ADDRESS", device.getAddress());
        startService(service);
        bindService(service, mServiceConnection, 0);
    }


    protected boolean isDeviceConnected() {
        return mLocalBinder != null;
    }

    protected boolean ensureBLESupported() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH)
    protected boolean isBLEEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    protected void showBLEDialog() {
        final Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Request code 2 is handled in onActivityResult, where RESULT_OK (-1) runs judgePhone
        // again and anything else shows a toast.
        startActivityForResult(enableIntent, 2);
    }

    protected void onInitialize() {
        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter can return null on hardware without Bluetooth, which is why isBLEEnabled and
        // stopScan check for null.
        adapter = bluetoothManager.getAdapter();
    }

    /**
     * Callback for scanning result if scanning was done using {@link android.bluetooth.BluetoothAdapter#startLeScan(BluetoothAdapter.LeScanCallback)} method.
     */
    private final BluetoothAdapter.LeScanCallback mLEScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            // A device passes only when its service UUID list contains the fixed UUID and its
            // manufacturer data has at least two bytes, with 0xAC first and 0x04 or 0x05 second.
            // For example, {0xAC, 0x05, ...} passes and stores 0x05 as the device type before
            // connecting, while {0xAC, 0x03} is dropped.
            if (device != null) {
                ScanRecord scanRecord1 = ScanRecord.parseFromBytes(scanRecord);
                List<ParcelUuid> uuids = scanRecord1.getServiceUuids();
                boolean mIsUuid = isListEmpty(uuids) ? false : uuids.contains(ParcelUuid.fromString("0000ffb0-0000-1000-8000-00805f9b34fb"));
                boolean mismeicho = mIsUuid;
                if (mismeicho) {
                    byte[] data = scanRecord1.getManufacturerSpecificData();
                    L.e("2016-08-15", ParseData.arr2Str(data));
                    if (data != null && data.length >= 2) {
                        if (data[0] == (byte) 0xAC) {
                            if (data[1] == (byte) 0x04 || data[1] == (byte) 0x05) {

                                PabulumBleConfig.getInstance().setDeviceType(data[1]);
                                onLeScanCallback(device, rssi);
                            }
                        }
                    }
                }
            }
        }
    };

    @RequiresPermission(allOf = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN})
    protected void startScan() {
        // When Bluetooth is off, the user is asked to enable it. A success then goes back through
        // judgePhone, which reaches startScan again.
        if (isBLEEnabled()) {
            if (!mIsScanning) {
                adapter.startLeScan(mLEScanCallback);
                mIsScanning = true;
                onStartScan();
            }
        } else {
            showBLEDialog();
        }
    }
    /**
     * 校验定位权限
     */
    public void locationTask() {
        // checkSelfPermission is reached only from the API 23 branch of judgePhone. If the
        // permission is held, scanning starts at once; otherwise the request uses code 1, which
        // onRequestPermissionsResult answers with startScan.
        int hasLocationPermission =
                checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        if(hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
            //没有定位权限
            ActivityCompat.requestPermissions(this,
                    new String[] {Manifest.permission.ACCESS_COARSE_LOCATION},//权限请求开启
                    1);
        } else{
            startScan();
        }
        return;
    }

    @Override
    protected  void onActivityResult(int requestCode,int resultCode,Intent data){
        // Code 2 is the Bluetooth enable request from showBLEDialog, and code 6 is the location
        // settings screen opened by judgePhone.
        if(2 == requestCode){
            if(resultCode == -1){//蓝牙打开成功
                judgePhone();
            } else{
                ToastUtil.showToastShort("蓝牙未打开，不支持接入体重秤");
            }
        }else if(6 == requestCode){//开启定位结果判断
            if(false == isLocationEnabled() ){
                ToastUtil.showToastShort("未开启定位连接不到蓝牙设备");
                return;
            }else{
                startScan();
            }
        }
        return;
    }

    /**
     * Last weight string written to the view; it holds "0.0" until the first food data arrives.
     */
    private String text = "0.0";

}
