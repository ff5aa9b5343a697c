/*
 * Static helpers for device networking: one reports whether any network is connected or
 * connecting, the other builds an uppercase hex identifier from the Wi-Fi MAC address.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * 判断网络以及进行网络状态
 */

public class NetUtil {
    /**
     * Returns true as soon as any network reports CONNECTED or CONNECTING. Returns false when the
     * service or the network list is missing, or when no network matches.
     */
    public static boolean isNetConnected(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] info = null;
        if (mgr != null) {
            info = mgr.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo aInfo : info) {
                    if (aInfo.getState() == NetworkInfo.State.CONNECTED || aInfo.getState() == NetworkInfo.State.CONNECTING)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Colons are removed and the rest is uppercased; results shorter than six characters are
     * padded with "F", and longer ones are kept whole. "a1:b2" becomes "A1B2FF" and
     * "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF". Missing connection info or an empty address
     * gives "FFFFFF".
     */
    public static String getMAC(Context context) {
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        if (info == null) {
            return "FFFFFF";
        }
        String mac = info.getMacAddress();
        if (TextUtils.isEmpty(mac)) {
            return "FFFFFF";
        }
        mac = mac.replaceAll(":", "").trim().toUpperCase();
        if (mac.length() < 6) {
            int missing = 6 - mac.length();
            for (int i = 0; i < missing; i++) {
                mac += "F";
            }
        }
        return mac;
    }
}
