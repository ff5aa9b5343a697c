/*
 * Drives one Bluetooth LE connection to a device that reports food weight. It opens the GATT link,
 * finds the vendor service and turns on indications, then sends command frames built by
 * PabulumBleConfig and passes parsed replies to a PabulumManagerCallbacks listener. Setup runs in
 * order: connection-state change, service discovery, descriptor write, then a first command. After
 * that, device notifications arrive in onCharacteristicChanged and go to handleData. A version
 * reply either authorises the link at once or sends an auth command guarded by a 1.5 second timer,
 * and failure or timeout disconnects. connect must run before any command or timer method, because
 * it creates the handler, config and BleInfo they use.
 */
package com.pellator.tygj.pabulumlibrary.pabulum;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.RequiresPermission;
import android.util.SparseArray;

import com.pellator.tygj.pabulumlibrary.bleprofile.BleManager;
import com.pellator.tygj.pabulumlibrary.entity.BleInfo;
import com.pellator.tygj.pabulumlibrary.entity.FoodData;
import com.pellator.tygj.pabulumlibrary.utils.BleUtils;
import com.pellator.tygj.pabulumlibrary.utils.L;
import com.pellator.tygj.pabulumlibrary.utils.PabulumBleConfig;
import com.pellator.tygj.pabulumlibrary.utils.ParseData;

import java.util.List;
import java.util.UUID;

public class PabulumManager  implements BleManager<PabulumManagerCallbacks>{

    /**
     * Commands go only to the characteristics found under this service during discovery; the
     * notify and write UUIDs below are looked up inside it.
     */
    private static final UUID AICARE_SERVICE_UUID = UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb");
    private static final UUID AICARE_NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb");
    private static final UUID AICARE_WRITE_CHARACTERISTIC_UUID = UUID.fromString("0000ffb1-0000-1000-8000-00805f9b34fb");
    /**
     * Descriptor on the notify characteristic that enableAicareIndication writes the
     * indication-enable value to.
     */
    private static final UUID DESCR_TWO = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final static String TAG = "PabulumManager";
    public static final String SERVICE_UUID_STR = "0000ffb0-0000-1000-8000-00805f9b34fb";
    private final static String ERROR_DISCOVERY_SERVICE = "Error on discovering services";
    private final static String ERROR_CONNECTION_STATE_CHANGE = "Error on connection state change";
    private final static String ERROR_WRITE_DESCRIPTOR = "Error on writing descriptor";

    /**
     * Both are filled by onServicesDiscovered and cleared by closeBluetoothGatt; while the write
     * characteristic is null, every command is dropped silently.
     */
    private BluetoothGattCharacteristic mAicareWCharacteristic, mAicareNCharacteristic;

    private PabulumBleConfig pabulumBleConfig;
    /**
     * Handle returned by connectGatt; it is set to null on close, after which disconnect and
     * closeBluetoothGatt do nothing.
     */
    private BluetoothGatt mBluetoothGatt;
    /**
     * One callback object is reused for every connection, so all GATT events for this manager
     * arrive in the same inner class.
     */
    private final MyBluetoothGattCallback mGattCallback = new MyBluetoothGattCallback();
    /**
     * Must be set before connect, since the GATT callbacks call it without a null check.
     */
    private PabulumManagerCallbacks mCallbacks;
    private BluetoothDevice bluetoothDevice;
    /**
     * Shared instance handed out by getPabulumManager.
     */
    private static PabulumManager managerInstance = null;


    //定时器功能
    private Handler handler;
    /**
     * Kept for the network check and the upload task in onAuthStatus.
     */
    private Context mContext;
    /**
     * Posted by startTimer; if no auth answer arrives within the delay, it runs and reports
     * failure, which disconnects.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            //认证超时，则断开蓝牙连接
            onAuthStatus(false);
        }
    };
    /**
     * Collects the address and name on connect and the version and auth result later, then is
     * handed to the upload task in onAuthStatus.
     */
    private BleInfo bleInfo;

    public PabulumManager() {

    }

    /**
     * Creates the instance lazily once; synchronized so that concurrent first calls get the same
     * object.
     */
    public static synchronized PabulumManager getPabulumManager() {
        if (managerInstance == null) {
            managerInstance = new PabulumManager();
        }
        return managerInstance;
    }
    @Override
    public void setGattCallbacks(PabulumManagerCallbacks callbacks) {
        mCallbacks = callbacks;
    }
    /**
     * Starts an asynchronous GATT connection with autoConnect false, so it makes one direct
     * attempt, and resets per-connection state; the new Handler binds to the calling thread's
     * Looper, so the caller's thread needs one and the auth timer runs there.
     */
    @Override
    public void connect(Context context, BluetoothDevice device) {
        L.i(TAG, "PabulumManager.connect");
        bluetoothDevice = device;
        mBluetoothGatt = device.connectGatt(context, false,mGattCallback);
        mContext = context;
        handler = new Handler();
        pabulumBleConfig = PabulumBleConfig.getInstance();
        bleInfo = new BleInfo();
    }

    @Override
    public void disconnect() {
        L.d(TAG, "disconnect方法被调用");
        if(mBluetoothGatt!=null){
            mBluetoothGatt.disconnect();
        }
    }
    /**
     * Releases the GATT client and forgets both characteristics, so writes are skipped until the
     * next discovery; a second call does nothing because of the null check.
     */
    @Override
    public void closeBluetoothGatt() {
        if(mBluetoothGatt!=null){
            mBluetoothGatt.close();
            mBluetoothGatt= null;
            mAicareWCharacteristic = null;
            mAicareNCharacteristic = null;
        }
    }
    /**
     * Enables local delivery of changes, then writes the indication-enable value to the
     * descriptor; the device's acknowledgement arrives in onDescriptorWrite, which continues
     * setup.
     */
    private void enableAicareIndication() {
        L.i(TAG, "enableAicareIndication");
        mBluetoothGatt.setCharacteristicNotification(mAicareNCharacteristic, true);
        BluetoothGattDescriptor descr = mAicareNCharacteristic.getDescriptor(DESCR_TWO);
        descr.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        mBluetoothGatt.writeDescriptor(descr);
        L.i(TAG, "enableAicareIndication sync.......................");
    }

    /**
     * Presence of the write characteristic gates both command writes and the indication setup in
     * onServicesDiscovered.
     */
    private boolean hasAicareUUID() {
        return mAicareWCharacteristic != null ;
    }

    /**
     * Sends one frame without asking for a response; before discovery or after close the frame is
     * dropped silently.
     */
    private void writeValue(byte[] values) {
        if (hasAicareUUID()) {
            mAicareWCharacteristic.setValue(values);
            mAicareWCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            mBluetoothGatt.writeCharacteristic(mAicareWCharacteristic);
        }
    }
    /**
     *CMD 设置
     *
     */
    public void sendCMD(byte cmd, byte result) {
        // Frame layout comes from PabulumBleConfig; setup sends 0xF7 with 0x00 through here once
        // indications are on.
        byte[] values = pabulumBleConfig.initByteArray(cmd,result);
        writeValue(values);
    }
    /**
     * 设置体重
     *
     * @param weight 体重
     */
    public void setWeight(int weight) {
        byte[] values = pabulumBleConfig.initSetWeighCMD(weight);
        writeValue(values);

    }

    /**
     * 设备关机
     *
     */
    public void powerOff() {
        byte[] values = pabulumBleConfig.initPowerOffCMD();
        writeValue(values);
    }
    /**
     * 设备设置
     *
     * @param data      value
     * @param cmdType   type
     */
    public void setData(long data,int cmdType) {
        byte[] values = pabulumBleConfig.initSetCMD(data,cmdType);
        writeValue(values);
    }
    /**
     * Carries the setup sequence: connected, services discovered, descriptor written, first
     * command sent, then notifications.
     */
    public class MyBluetoothGattCallback extends BluetoothGattCallback {

        @RequiresPermission(Manifest.permission.BLUETOOTH)
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // A non-success status closes the link at once and reports an error, whatever the new
            // state is.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // Discovery starts before the listener hears of the connection; its result
                    // arrives in onServicesDiscovered.
                    mBluetoothGatt.discoverServices();
                    mCallbacks.onDeviceConnected();
                    bleInfo.setAddress(bluetoothDevice.getAddress());
                    bleInfo.setName(bluetoothDevice.getName());
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    L.d(TAG, "Device disconnected");
                    // Closing here frees the GATT client, so a later connect creates a fresh one.
                    closeBluetoothGatt();
                    mCallbacks.onDeviceDisconnected();
                }
            } else {
                L.d(TAG, "onConnectionStateChange fail");
                closeBluetoothGatt();
                mCallbacks.onError(ERROR_CONNECTION_STATE_CHANGE, status);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                L.i(TAG, "onServicesDiscovered Success");
                L.i(TAG, "onServicesDiscovered status = " + status);
                List<BluetoothGattService> services = gatt.getServices();
                L.i(TAG, "onServicesDiscovered services = " + services.size());
                if (services.size() == 0 || services == null) {
                    mBluetoothGatt.discoverServices();
                }
                // Logs every service, characteristic and descriptor, and takes the two
                // characteristics from the vendor service; if no service matches, the fields are
                // left unchanged.
                for (BluetoothGattService service : services) {
                    L.i(TAG, "service = " + service.getUuid());

                    List<BluetoothGattCharacteristic> charas = service.getCharacteristics();
                    for (BluetoothGattCharacteristic chara : charas) {
                        L.i(TAG, "chara uuid = " + chara.getUuid());

                        List<BluetoothGattDescriptor> descrs = chara.getDescriptors();
                        for (BluetoothGattDescriptor descr : descrs) {
                            L.i(TAG, "descr uuid = " + descr.getUuid());
                        }
                    }
                    if (service.getUuid().equals(AICARE_SERVICE_UUID)) {
                        mAicareWCharacteristic = service.getCharacteristic(AICARE_WRITE_CHARACTERISTIC_UUID);
                        mAicareNCharacteristic = service.getCharacteristic(AICARE_NOTIFY_CHARACTERISTIC_UUID);
                    }
                }
                // Without the write characteristic, indications are never enabled and no first
                // command follows.
                if (hasAicareUUID()) {
                    enableAicareIndication();
                }
            }else {
                L.i(TAG, "onServicesDiscoveredy异常");
                mCallbacks.onError(ERROR_DISCOVERY_SERVICE, status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Only successful writes to the command characteristic are logged; nothing else
            // depends on this callback.
            if (status == BluetoothGatt.GATT_SUCCESS && characteristic.getUuid().equals(AICARE_WRITE_CHARACTERISTIC_UUID)) {
                byte[] data = characteristic.getValue();
                L.i(TAG, "onCharacteristicWrite " + ParseData.arr2Str(data));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] data = characteristic.getValue();
            L.i(TAG, "onCharacteristicChanged " + ParseData.arr2Str(data));
            // Each notification also requests an RSSI reading, so the listener's signal value
            // refreshes at the rate data arrives.
            gatt.readRemoteRssi();
            handleData(data);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                L.i(TAG, "onDescriptorWrite");
                // First command after setup finishes; its replies come back as notifications
                // handled by handleData.
                sendCMD((byte)0xF7,(byte)0x00);
            } else {
                L.e(TAG, "Error on writing descriptor (" + status + ")");
                mCallbacks.onError(ERROR_WRITE_DESCRIPTOR, status);
            }
        }
        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
            if(status == BluetoothGatt.GATT_SUCCESS){
                // Only successful readings are forwarded.
                mCallbacks.onReadRssi(rssi);
            }
        }
    }

    /**
     * 处理设备返回的数据
     *
     * @param data 非空，
     */
    private void handleData(byte[] data) {
        // The parser returns keyed results, checked in the order 0, 2, 1, 3; only the first key
        // present is handled, so a frame carrying several keys reports just one.
        SparseArray<Object> sparseArray = pabulumBleConfig.handleBLEData(data);
        if (sparseArray == null || sparseArray.size() == 0) {
            return;
        }
        //发送对应单位的食物重量
        if (sparseArray.indexOfKey(0) >= 0) {
            // Key 0 holds a FoodData, passed to the listener as is.
            mCallbacks.getFoodWeight((FoodData) sparseArray.get(0));
        } else //获取蓝牙版本号
            if (sparseArray.indexOfKey(2) >= 0) {
            // Key 2 holds the version string; the timer is stopped first, and the version is
            // reported and stored whether or not it passes the check.
            String version = (String) sparseArray.get(2);
            L.e("PabulumManager", "version：" + version);
            L.e("PabulumManager", "address：" + bluetoothDevice.getAddress());

            //版本号与mac地址均匹配则认证成功，否则发送认证指令
            cancelTimer();
            mCallbacks.getBleVersion(version);
            bleInfo.setVersion(version);
            // Both the version and the device address must pass the config's checks; otherwise the
            // auth command is sent and the 1.5 s timer starts.
            if (pabulumBleConfig.isVersionOK(version) && pabulumBleConfig.compareAddress(bluetoothDevice.getAddress())) {
                //发送认证成功状态和数据
                onAuthStatus(true);
            } else {
                auth();
            }

        } else //获取对应单位
            if (sparseArray.indexOfKey(1) >= 0) {
            // Key 1 holds the unit as a Byte, which is unboxed for the listener.
            mCallbacks.getDeviceUnit((Byte) sparseArray.get(1));
        } else//自定义指令的反馈，发送认证状态
            if (sparseArray.indexOfKey(3) >= 0) {
            cancelTimer();
            // Key 3 holds the auth answer as a Boolean; it stops the timer and decides whether the
            // link stays up.
            onAuthStatus((Boolean) sparseArray.get(3));
        }
    }

    /**
     * 发送认证指令并开始计时
     */
    private void auth() {
        L.e("PabulumManager", "auth");
        // The timer starts even if writeValue dropped the frame, so a missing characteristic still
        // ends in a reported failure.
        byte[] values = pabulumBleConfig.initAuthBytes();
        writeValue(values);
        startTimer();
    }

    /**
     * 获取自定义指令的返回状态，发送认证状态
     */
    private void onAuthStatus(boolean status) {

        L.e("PabulumManager", "isAuth = " + status);
        // isCheck becomes 1 on success and 0 on failure before the info is handed to the upload
        // task.
        bleInfo.setIsCheck(status ? 1 : 0);
        // The upload runs only when the network is connected; the auth outcome below is handled
        // either way.
        if (BleUtils.isConnected(mContext)) {
            BleUtils.startTask(mContext, bleInfo);
        } else {
            L.e("PabulumManager", "网络未连接");
        }
        if (!status) { //认证失败，断开蓝牙
            // Disconnecting leads to a state change that closes the GATT and calls
            // onDeviceDisconnected.
            disconnect();
        } else {
            mCallbacks.onIndicationSuccess();
        }
    }

    /**
     * 开始定时1.5s。到时间回调认证失败,断开蓝牙连接
     */
    private void startTimer() {
        cancelTimer();
        // Cancelling first keeps at most one timeout pending, so repeated auth calls restart the
        // 1.5 s window instead of stacking timeouts.
        handler.postDelayed(timerRunnable, 1500);
    }

    /**
     * 取消定时
     */
    private void cancelTimer() {
        // Removes only pending runs of timerRunnable and does nothing if none is queued.
        handler.removeCallbacks(timerRunnable);
    }

}
