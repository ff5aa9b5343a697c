/*
 * Reads the device ID and this app's version name and code once, in the constructor, and exposes
 * them through public fields and getters.
 */
package com.pellator.tygj.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.tencent.open.utils.Global;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 获取手机的sn和应用的版本信息
 */

public class GetPhoneStateUtil {
    /**
     * sn keeps "" when READ_PHONE_STATE is not granted; the version needs no permission.
     */
    public String sn = "";
    public String versionName = "";
    public int versionCode;
    public Context context;

    public GetPhoneStateUtil(Context context) {
        this.context = context;
        getPhoneInfo();
    }

    public String getSn() {
        return sn;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    private void getPhoneInfo() {
        // The device ID is read only when EasyPermissions reports READ_PHONE_STATE as granted.
        // getDeviceId can return null, which then replaces the default empty string.
        if (EasyPermissions.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = telephonyManager.getDeviceId();
            sn = deviceId;
        }
        //版本名
        try {
            // Version data comes from the package named by Global.getPackageName. If that package
            // is not found, versionName stays "" and versionCode stays 0.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(Global.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}
