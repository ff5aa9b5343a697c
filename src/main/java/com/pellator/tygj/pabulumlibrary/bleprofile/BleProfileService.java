/*
 * Runs the connection lifecycle around a manager supplied by the subclass. onCreate builds the
 * manager and registers the service as its callbacks, onStartCommand asks it to connect, and its
 * callbacks update mConnected and become broadcasts. LocalBinder reads the same mConnected flag,
 * so bound clients see what the callbacks wrote. A disconnect event stops the service, and
 * onDestroy disconnects and releases the GATT.
 */
package com.pellator.tygj.pabulumlibrary.bleprofile;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.pellator.tygj.pabulumlibrary.utils.L;

/**
 * 蓝牙设备服务的基类：startService 时以 EXTRA_DEVICE_ADDRESS 传入设备地址，服务连接该设备，
 * 并把连接状态、信号强度、错误以广播发出（动作与附加数据的名字见下面的常量）。
 * 子类提供具体设备的管理类和 Binder。
 */
public abstract class BleProfileService extends Service implements BleManagerCallbacks {
    private final static String TAG = "BleProfileService";

    public final static String BROADCAST_CONNECTION_STATE = "aicare.net.cn.BROADCAST_CONNECTION_STATE";
    public final static String EXTRA_CONNECTION_STATE = "aicare.net.cn.EXTRA_CONNECTION_STATE";
    public final static String BROADCAST_INDICATION_SUCCESS = "aicare.net.cn.BROADCAST_INDICATION_SUCCESS";
    public final static String BROADCAST_READ_RSSI = "aicare.net.cn.BROADCAST_READ_RSSI";
    public final static String EXTRA_RSSI = "aicare.net.cn.EXTRA_RSSI";
    public final static String BROADCAST_ERROR = "aicare.net.cn.BROADCAST_ERROR";
    public final static String EXTRA_ERROR_MESSAGE = "aicare.net.cn.EXTRA_ERROR_MESSAGE";
    public final static String EXTRA_ERROR_CODE = "aicare.net.cn.EXTRA_ERROR_CODE";
    public final static String EXTRA_DEVICE_ADDRESS = "aicare.net.cn.EXTRA_DEVICE_ADDRESS";

    /** 连接状态：断开 */
    public final static int STATE_DISCONNECTED = 0;
    /** 连接状态：已连接 */
    public final static int STATE_CONNECTED = 1;

    private BleManager mBleManager;
    /**
     * True from onDeviceConnected until onDeviceDisconnected or onDestroy; while a connection
     * attempt is still pending it reads false.
     */
    private boolean mConnected;

    /**
     * 绑定者拿到的 Binder：查询连接状态、断开设备。子类在此基础上加设备的操作。
     */
    public class LocalBinder extends Binder {
        public boolean isConnected() {
            return mConnected;
        }

        public void disconnect() {
            mBleManager.disconnect();
        }
    }

    protected abstract LocalBinder getBinder();

    /**
     * Called once, in onCreate. Every other member uses the returned manager without a null check,
     * so it must not return null.
     */
    protected abstract BleManager initializeManager();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate() {
        super.onCreate();
        mBleManager = initializeManager();
        // Registered here because onCreate always precedes onStartCommand, so callbacks are in
        // place before the first connect.
        mBleManager.setGattCallbacks(this);
    }

    /**
     * 按 EXTRA_DEVICE_ADDRESS 连接设备；没有地址、没有蓝牙或已连接时什么也不做
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without the address extra, connects nothing but still returns the
        // redelivery flag.
        String address = intent == null ? null : intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
        if (address != null && !mConnected) {
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
            if (adapter != null) {
                L.i(TAG, "connect " + address);
                // getRemoteDevice throws IllegalArgumentException for a malformed address, so
                // callers must pass a valid hardware address string.
                mBleManager.connect(this, adapter.getRemoteDevice(address));
            }
        }
        // If the process is killed, the system restarts the service and redelivers the last start
        // intent, so the connection is retried with the same address.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return getBinder();
    }

    /**
     * 返回 true，客户端再次绑定时走 onRebind
     */
    @Override
    public boolean onUnbind(Intent intent) {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disconnects before closing the GATT. mConnected is cleared so a binder that is still
        // held reports false.
        mBleManager.disconnect();
        mBleManager.closeBluetoothGatt();
        mConnected = false;
    }

    @Override
    public void onDeviceConnected() {
        // Set before broadcasting so a receiver that queries LocalBinder.isConnected sees true.
        mConnected = true;
        sendConnectionState(STATE_CONNECTED);
    }

    /**
     * 设备断开后服务不再有用，发出断开状态后停止自己
     */
    @Override
    public void onDeviceDisconnected() {
        mConnected = false;
        sendConnectionState(STATE_DISCONNECTED);
        // stopSelf leads to onDestroy, which calls disconnect again and closes the GATT. If
        // clients are still bound, destruction waits until they unbind.
        stopSelf();
    }

    @Override
    public void onIndicationSuccess() {
        sendBroadcast(new Intent(BROADCAST_INDICATION_SUCCESS));
    }

    @Override
    public void onReadRssi(int rssi) {
        final Intent broadcast = new Intent(BROADCAST_READ_RSSI);
        broadcast.putExtra(EXTRA_RSSI, rssi);
        sendBroadcast(broadcast);
    }

    @Override
    public void onError(String message, int errorCode) {
        final Intent broadcast = new Intent(BROADCAST_ERROR);
        broadcast.putExtra(EXTRA_ERROR_MESSAGE, message);
        broadcast.putExtra(EXTRA_ERROR_CODE, errorCode);
        sendBroadcast(broadcast);
    }

    private void sendConnectionState(int state) {
        final Intent broadcast = new Intent(BROADCAST_CONNECTION_STATE);
        broadcast.putExtra(EXTRA_CONNECTION_STATE, state);
        sendBroadcast(broadcast);
    }
}
