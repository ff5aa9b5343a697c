/*
 * Tells whether a TypedValue holds a dimension written in raw pixels.
 */
package com.pellator.tygj.autolayoutfunction.utils;

import android.util.TypedValue;

public class DimenUtils {
	
	/**
	 * Masks the low four bits, the unit field; for example, 0x1001 gives 1.
	 */
	private static int getComplexUnit(int data) {
		return ((data) & ((1 << (0 + 4))-1)) << 0;
	}
	
	public static boolean isPxVal(TypedValue value) {
		return value != null && value.type == TypedValue.TYPE_DIMENSION
				&& getComplexUnit(value.data) == TypedValue.COMPLEX_UNIT_PX;
	}
}
