/*
 * Static helpers: a network check, and startTask, which records a BleInfo through L by its
 * toString.
 */
package com.pellator.tygj.pabulumlibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pellator.tygj.pabulumlibrary.entity.BleInfo;

/**
 * 电子秤模块的工具：网络是否可用，上报连上的秤的信息
 */
public class BleUtils {

    private final static String TAG = "BleUtils";

    /**
     * False when the connectivity service is missing, there is no active network, or the active
     * network is not connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 上报秤的地址、版本和认证结果。接收上报的是秤厂家的服务，不属于本项目，地址也无从得知：
     * 这里只记日志，不发送。
     */
    public static void startTask(Context context, BleInfo bleInfo) {
        L.i(TAG, "scale info: " + bleInfo);
    }
}
