/*
 * BleProfileService implements every method here and turns each event into a broadcast; errors
 * carry both a message and a numeric code.
 */
package com.pellator.tygj.pabulumlibrary.bleprofile;

/**
 * 蓝牙连接过程中管理类回调给服务的事件
 */
public interface BleManagerCallbacks {

    /** 已连上设备（服务还没发现） */
    void onDeviceConnected();

    /** 设备已断开 */
    void onDeviceDisconnected();

    /** 设备的数据通知已打开，并通过了认证，可以收数据了 */
    void onIndicationSuccess();

    void onReadRssi(int rssi);

    void onError(String message, int errorCode);
}
