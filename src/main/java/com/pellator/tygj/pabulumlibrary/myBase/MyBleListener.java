/*
 * Connects an activity to a Bluetooth LE scale. It scans for devices that advertise one service
 * UUID and carry matching manufacturer bytes, then starts and binds a service for a matching
 * device and passes the weight readings from that service's broadcasts to a Change listener as
 * text. addBlueToothListenter must come first: it loads the adapter, registers the receiver
 * through App.getApp(), binds the service and runs the BLE, location and permission checks that
 * lead to a scan. removeBlueToothListenter stops the scan, unbinds and unregisters. mIsScanning
 * and mLocalBinder are shared by the scan, connection and Bluetooth-state paths, and the host
 * activity must forward its result callbacks here.
 */
package com.pellator.tygj.pabulumlibrary.myBase;

import android.Manifest;
import android.app.Activity;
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
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.EditText;

import com.pellator.tygj.app.App;
import com.pellator.tygj.pabulumlibrary.bleprofile.BleProfileService;
import com.pellator.tygj.pabulumlibrary.entity.FoodData;
import com.pellator.tygj.pabulumlibrary.pabulum.PabulumService;
import com.pellator.tygj.pabulumlibrary.scandecoder.ScanRecord;
import com.pellator.tygj.pabulumlibrary.utils.L;
import com.pellator.tygj.pabulumlibrary.utils.PabulumBleConfig;
import com.pellator.tygj.pabulumlibrary.utils.ParseData;
import com.pellator.tygj.util.ToastUtil;

import java.util.List;

/**
 * Although it extends FragmentActivity, it is built with a plain constructor and does all its work
 * through the Activity passed in; the inherited type only supplies RESULT_OK and the super call
 * for permission results.
 */
public class MyBleListener extends FragmentActivity implements BleInterface {

    /**
     * Request code for the coarse-location request; 0x66 is 102, and onRequestPermissionsResult
     * checks for it.
     */
    public final static int REQUEST_LOCATION_CODE = 0x66;
    private PabulumService.PabulumBinder binder;
    /**
     * Host activity used for system services, service binding, starting activities for results and
     * permission requests.
     */
    private Activity context;
    private BluetoothAdapter adapter = null;
    private BluetoothManager bluetoothManager = null;
    /**
     * Non-null from onServiceConnected until unbind or service loss; isDeviceConnected reports
     * only this, so true means bound, not that the scale link is up.
     */
    private BleProfileService.LocalBinder mLocalBinder;
    /**
     * Keeps startScan from starting a second scan and lets stopScan skip the adapter call when
     * nothing is running.
     */
    protected boolean mIsScanning = false;
    /**
     * Last weight as text; stays "0.0" until the first reading arrives.
     */
    private String text = "0.0";
    /**
     * Receives each reading; while it is null, before add or after remove, readings are dropped.
     */
    private Change iChange;
    private EditText editText;

    public MyBleListener(Activity context) {
        this.context = context;
    }

    public void setLocalBinder(BleProfileService.LocalBinder mLocalBinder) {
        this.mLocalBinder = mLocalBinder;
    }

    public void addBlueToothListenter(Change iChange) {
        // Must run before judgePhone, because startScan and stopScan read the adapter that this
        // sets.
        onInitialize();
        App.getApp().registerReceiver(mCommonBroadcastReceiver, makeIntentFilter());
        final Intent service = new Intent(context, PabulumService.class);
        // With flags 0 the binding does not create the service; onServiceConnected fires once
        // connectDevice has started it, or at once if it is already running.
        context.bindService(service, mServiceConnection, 0);
        boolean result = ensureBLESupported();
        if (!result) {
            // Without BLE support only the toast is shown; the receiver and binding stay
            // registered until removal.
            ToastUtil.showToastShort("对不起，该设备不支持蓝牙");
        } else {
            judgePhone();
        }
        this.iChange=iChange;
    }

    public void removeBlueToothListenter(Change iChange){

        stopScan();
        // unbindService throws IllegalArgumentException when this connection is not bound, for
        // example after a disconnect already unbound it; that case is ignored.
        try {
            context.unbindService(mServiceConnection);
            mLocalBinder = null;
        } catch (IllegalArgumentException e) {
            // do nothing
        }
        App.getApp().unregisterReceiver(mCommonBroadcastReceiver);
        this.iChange=null;
    }

    /**
     * Decision path: below Android 6.0 scan at once; with location on, scan if coarse location is
     * granted, else request it; with location off, one manufacturer is sent to location settings
     * (request code 6) and a scan starts immediately, while others get the permission request.
     */
    private void judgePhone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0以上，需要动态检测权限
            if (true == isLocationEnabled()) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    startScan();
                } else {
                    locationTask();
                }
            } else {
                final String MANUFACTURER = Build.MANUFACTURER;
                //ZUK手机直接跳转到位置设置
                if ("ZUK".equals(MANUFACTURER)) {
                    Intent intent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivityForResult(intent, 6);

                    startScan();
                } else {
                    locationTask();
                }
            }
        } else {
            //如果是6.0以下，就直接扫描
            startScan();
        }
    }
    /**
     * 判断位置服务是否开启
     * */
    public boolean isLocationEnabled() {
        // On KitKat and later a missing LOCATION_MODE setting or LOCATION_MODE_OFF gives false;
        // earlier versions give false when the allowed-providers string is null or empty.
        int locationMode = 0;
        String locationProviders;
        boolean LocationIsWork = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(),
                        Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                LocationIsWork = false;
            }
            if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                LocationIsWork = false;
            }

        } else {
            locationProviders = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (TextUtils.isEmpty(locationProviders)) {
                LocationIsWork = false;
            }
        }
        return LocationIsWork;
    }
    /**
     * Static, so each registration gets a fresh filter for the service's actions plus adapter
     * on/off changes.
     */
    private static IntentFilter makeIntentFilter() {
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

    /**
     * Runs on the main thread and turns each broadcast into a call to the matching hook below.
     */
    private final BroadcastReceiver mCommonBroadcastReceiver = new BroadcastReceiver() {
        @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();

            if ("aicare.net.cn.BROADCAST_CONNECTION_STATE".equals(action)) {
                // A missing extra defaults to 0, which onStateChanged treats as a disconnect and
                // answers with a rescan.
                final int state = intent.getIntExtra("aicare.net.cn.EXTRA_CONNECTION_STATE", 0);
                onStateChanged(state);
            } else if ("aicare.net.cn.BROADCAST_ERROR".equals(action)) {
                final String message = intent.getStringExtra("aicare.net.cn.EXTRA_ERROR_MESSAGE");
                final int errorCode = intent.getIntExtra("aicare.net.cn.EXTRA_ERROR_CODE", 0);
                onError(message, errorCode);
            } else if ("aicare.net.cn.BROADCAST_READ_RSSI".equals(action)) {
                final int rssi = intent.getIntExtra("aicare.net.cn.EXTRA_RSSI", 0);
                onReadRssi(rssi);
            } else if (action.equals("aicare.net.cn.FOOD_DATA")) {
                // A missing extra yields null, which getFoodData ignores.
                final FoodData foodData = (FoodData) intent.getSerializableExtra("aicare.net.cn.EXTRA_FOOD_DATA");
                getFoodData(foodData);
            } else if (action.equals("aicare.net.cn.DEVICE_UNIT")) {
                final byte deviceUnit = intent.getByteExtra("aicare.net.cn.EXTRA_DEVICE_UNIT", (byte) 0);
                getUnit(deviceUnit);
            } else if (action.equals("aicare.net.cn.BLE_VERSION")) {
                final String bleVersion = intent.getStringExtra("aicare.net.cn.EXTRA_BLE_VERSION");
                getBleVersion(bleVersion);
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // The default of -1 matches no case, so an intent without the state does nothing.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                switch (state) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        bluetoothTurningOn();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        bluetoothStateOn();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        bluetoothTurningOff();
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        bluetoothStateOff();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    public void getFoodData(FoodData foodData) {
        // The weight is turned into text by string concatenation; for example a weight of 12.5
        // becomes "12.5" and is passed to Change.
        if (foodData != null) {
            text=foodData.getWeight() + "";
            if(iChange!=null){
                iChange.Change(text);
            }

        }
    }

    @Override
    public void getUnit(byte unit) {

    }

    @Override
    public void getBleVersion(final String bleVersion) {

    }

    @Override
    public void onLeScanCallback(BluetoothDevice bluetoothDevice, int rssi) {
        // Each device that passes the scan filter is connected; connectDevice stops the scan
        // first, so matches seen later are not acted on.
        connectDevice(bluetoothDevice);
    }

    @Override
    public void onServiceBinded(BleProfileService.LocalBinder binder) {
        // Assumes the bound service hands out a PabulumBinder; any other LocalBinder would throw
        // ClassCastException here.
        this.binder = (PabulumService.PabulumBinder) binder;
    }

    @Override
    public void onReadRssi(int rssi) {

    }

    @Override
    public void onError(String message, int errorCode) {

    }

    @Override
    public void onStartScan() {
        ToastUtil.showToastShort("正在扫描设备...");

    }


    /**
     * State 1 (connected) needs no action; state 0 unbinds and posts startScan, so the scan runs
     * after the receiver returns.
     */
    protected void onStateChanged(final int state) {
        switch (state) {
            case 1:
                break;
            case 0:
                // 断开后解绑服务并重新扫描
                try {
                    context.unbindService(mServiceConnection);
                    mLocalBinder = null;
                    // The post sits inside the try, so if unbinding throws because nothing was
                    // bound, no rescan is scheduled.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            startScan();
                        }
                    });

                } catch (IllegalArgumentException e) {
                    // do nothing
                }
                break;
            default:
                break;
        }
    }

    protected void bluetoothStateOff() {

    }

    protected void bluetoothTurningOn() {

    }

    /**
     * While scanning only the scan is stopped; otherwise a bound service is told to disconnect so
     * the link is not left open.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
    protected void bluetoothTurningOff() {
        // Bluetooth is turning off. If scanning, just cancel it. If connected, disconnect to clean up
        if (mIsScanning) {
            stopScan();
        } else {
            if (mLocalBinder != null)
                mLocalBinder.disconnect();
        }
    }

    protected void bluetoothStateOn() {

    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            // The binder is cast to the base LocalBinder here and to PabulumBinder in
            // onServiceBinded.
            final BleProfileService.LocalBinder bleService = (BleProfileService.LocalBinder) service;
            setLocalBinder(bleService);
            onServiceBinded(bleService);
            // report the connected state if the device is already connected
            if (bleService.isConnected())
                onStateChanged(1);
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            // Called only when the service is lost unexpectedly; a normal unbind does not reach
            // here, so mLocalBinder is also cleared by hand after each unbindService.
            setLocalBinder(null);
        }
    };

    protected boolean isDeviceConnected() {
        return mLocalBinder != null;
    }

    private final BluetoothAdapter.LeScanCallback mLEScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            // A device qualifies only if its advertised service UUIDs include the fixed UUID and
            // its manufacturer data has at least two bytes that match the checks below.
            if (device != null) {
                final ScanRecord data = ScanRecord.parseFromBytes(scanRecord);
                final List<ParcelUuid> uuids = data.getServiceUuids();
                final boolean isBroadcastedUuidNull = isListEmpty(uuids);
                final boolean isBroadcastedUuidEquals;
                if (isBroadcastedUuidNull) {
                    isBroadcastedUuidEquals = false;
                } else {
                    isBroadcastedUuidEquals = uuids.contains(ParcelUuid.fromString("0000ffb0-0000-1000-8000-00805f9b34fb"));
                }
                if (isBroadcastedUuidEquals) {
                    final byte[] bytes = data.getManufacturerSpecificData();
                    L.e("2016-08-15", ParseData.arr2Str(bytes));
                    // 厂商数据首字节为0xAC，第二字节为设备类型（4或5）
                    if (bytes != null && bytes.length >= 2 && bytes[0] == -84 &&
                            (bytes[1] == 4 ||
                                    bytes[1] == 5)) {
                        // The type byte, 4 or 5, is stored in the shared config before connecting,
                        // so the service can read it once it starts.
                        byte c_type = bytes[1];
                        PabulumBleConfig.getInstance().setDeviceType(c_type);
                        onLeScanCallback(device, rssi);
                    }
                }
            }
        }
    };

    /**
     * 判断设备列表是否为空
     *
     * @return 空返回true，不空返回 false
     */
    private boolean isListEmpty(List<ParcelUuid> uuids) {
        // A null list counts as empty, so a record without service UUIDs is rejected.
        return uuids == null || uuids.size() == 0;
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
    protected void stopScan() {
        // Clears the flag only after a scan started by startScan, so calling this while idle
        // changes nothing.
        if (mIsScanning) {
            if (adapter != null)
                adapter.stopLeScan(mLEScanCallback);
            mIsScanning = false;
        }
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
    public void connectDevice(final BluetoothDevice device) {
        // stop scanning and connect to the device
        stopScan();
        // start service
        final Intent service = new Intent(context, PabulumService.class);
        // The service learns which device to open from this address extra.
        service.putExtra("aicare.net.cn.EXTRA_DEVICE_ADDRESS", device.getAddress());
        // Starting the service as well as binding keeps it running apart from this binding, and
        // its start is what lets the flag-0 bind connect.
        context.startService(service);
        context.bindService(service, mServiceConnection, 0);
    }

    protected boolean ensureBLESupported() {
        // Checks only whether the hardware feature exists, not whether Bluetooth is switched on.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH)
    protected boolean isBLEEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Request code 2 is the one onActivityResult matches, rerunning the checks when the user
     * agrees.
     */
    protected void showBLEDialog() {
        final Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        context.startActivityForResult(enableIntent, 2);
    }

    protected void onInitialize() {
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // The adapter can be null on a device without Bluetooth; isBLEEnabled and stopScan check
        // for that.
        adapter = bluetoothManager.getAdapter();
    }

    @RequiresPermission(allOf = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN})
    protected void startScan() {
        // With Bluetooth off, no scan starts and the user is asked to enable it instead; the scan
        // resumes through onActivityResult.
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


    public void locationTask() {
        // The answer comes back only if the host activity forwards onRequestPermissionsResult to
        // this object.
        ActivityCompat.requestPermissions(context,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}
                , REQUEST_LOCATION_CODE);
    }


    // The host activity hands its results on here. A refused Bluetooth request, or location
    // still off after its settings, ends the attempt rather than asking again.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (2 == requestCode && resultCode == RESULT_OK) {
            judgePhone();
        } else if (6 == requestCode && isLocationEnabled()) {
            judgePhone();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts a scan whatever grantResults hold; startScan itself checks only that Bluetooth is
        // on.
        if (requestCode == REQUEST_LOCATION_CODE) {
            startScan();
        }
    }


}
