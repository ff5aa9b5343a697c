package com.pellator.tygj.util;

import java.math.BigDecimal;

public class NumberFormatUtil {
	/**
	 * 保留小数
	 * @param value 需要舍入的数值
	 * @param scale 小数点位数
	 * @param roundingModel 舍入模式(如 BigDecimal.ROUND_HALF_UP)
	 * @return 舍入后的数值
	 */
	public static double formatDecimal(double value, int scale,int roundingModel) {
		// new BigDecimal(double) keeps the exact binary value, so 2.675 at scale 2 with HALF_UP
		// gives 2.67.
		BigDecimal bigDecimal = new BigDecimal(value);
		return bigDecimal.setScale(scale, roundingModel).doubleValue();
	}
	
	/**
	 * 按单位四舍五入取整
	 * @param value
	 * @param digit 取整单位, 为0时返回0
	 * @return 四舍五入到 digit 的整数倍
	 */
	public static int formatInteger(int value, int digit) {
		int temp;
		if (digit == 0) {
			return 0;
		} else {
			int y = value / digit;
			int p = value % digit;
			// For example, value 16 with digit 10 gives y 1 and p 6. Since 6 >= 5, the result is
			// 20.
			if (p >= digit / 2) {
				temp = (y + 1) * digit;
			} else {
				temp = y * digit;
			}
			return temp;
		}
	}
}
