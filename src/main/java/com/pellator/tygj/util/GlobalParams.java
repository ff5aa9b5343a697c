package com.pellator.tygj.util;

/**
 * Process-wide static values; they stay 0 or null until something assigns them.
 */
public class GlobalParams {
	public static int VERSION_CODE;// 版本号
	public static String VERSION_NAME;// 版本名称
	
	public static String IMEI;// 手机IMEI

	public static int WIN_WIDTH;// 手机宽度
}
