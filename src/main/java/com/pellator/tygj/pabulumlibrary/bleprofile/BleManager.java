/*
 * Generic over the callback type so a device's manager reports to its own callbacks.
 * BleProfileService calls setGattCallbacks in onCreate, before any connect.
 */
package com.pellator.tygj.pabulumlibrary.bleprofile;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

/**
 * 一个蓝牙设备的连接管理：连接、断开、释放，事件通过 E 回调
 */
public interface BleManager<E extends BleManagerCallbacks> {

    void setGattCallbacks(E callbacks);

    void connect(Context context, BluetoothDevice device);

    void disconnect();

    /** 释放 BluetoothGatt */
    void closeBluetoothGatt();
}
