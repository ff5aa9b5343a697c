/*
 * Reads versionName from the PackageInfo of the app's own package.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 获取应用的版本名
 */
public class GetAppVersionUtil {

	/**
	 * 清单中的 versionName；取不到时返回 ""
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Reached only if the app's own package is not found; callers then get an empty
			// string.
			return "";
		}
	}
}
