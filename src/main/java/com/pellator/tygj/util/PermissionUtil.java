/*
 * Checks a fixed set of runtime permissions and asks for them when any is missing.
 * checkPermissions returns true only if every permission is already granted. Otherwise it starts
 * the system request and returns false, and the answer reaches the Activity's
 * onRequestPermissionsResult with request code 10000.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * @页面作用：权限检查与申请的工具类
 */

public class PermissionUtil {

	private Context mContext;
	private String[] permissions = null;
	/**
	 * The code the hosting Activity must match in onRequestPermissionsResult.
	 */
	private static final int MY_PERMISSION_REQUEST_CODE = 10000;

	public PermissionUtil(Context context,String[] permissions) {
		this.mContext = context;
		this.permissions = permissions;
	}

	public boolean checkPermissions(){
		if (permissions == null || permissions.length == 0) {
			return false;
		}
		boolean checkPermissionAllGranted = checkPermissionAllGranted(permissions);
		if(!checkPermissionAllGranted){
			// The cast requires the context to be an Activity, and a non-Activity context throws
			// ClassCastException.
			ActivityCompat.requestPermissions((Activity) mContext, permissions, MY_PERMISSION_REQUEST_CODE);
			return false;
		}else{
			return true;
		}
	}

	/**
	 * 判断所有权限是否被授权了
	 */
	private boolean checkPermissionAllGranted(String[] permissions) {
		boolean permissionAllGrented = true;
		for (String per : permissions) {
			if (ContextCompat.checkSelfPermission(mContext, per) !=
					PackageManager.PERMISSION_GRANTED) {
				permissionAllGrented = false;
				// The check stops at the first denied permission, so only one toast appears per
				// check.
				ToastUtil.showToastShort("请检查权限！");
				break;
			}
		}
		return permissionAllGrented;
	}
}
