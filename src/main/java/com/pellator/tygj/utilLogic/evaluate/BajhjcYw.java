/*
 * Decides whether a waistline data shortfall should be flagged, using a cycle from getWaistlineDay
 * that is cached in myCycleDay. That method yields 30 days for any of three listed waist results,
 * 90 otherwise, and zero when data is missing. All of these fail the seven-day check in isExist,
 * which then returns false.
 */
package com.pellator.tygj.utilLogic.evaluate;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Yw;

public class BajhjcYw extends BaseEvaluateIncpect {
	/**
	 * Zero means not yet computed; it stays zero when Yw or its list is missing, so the lookup
	 * repeats on later calls.
	 */
	private int myCycleDay;

	@Override
	public ILogic[] getLogicForParams() {
		return new ILogic[] {new Yw()};
	}

	@Override
	public boolean isExist(String itemName) {
		boolean isexist = true;
		if (myCycleDay == 0) {
			myCycleDay = getWaistlineDay();
		}
		/* 此理化检查的周期在七天及以内 */
		if (myCycleDay > 7 || myCycleDay == 0) {
			return !isexist;
		}
		int real = 0;
		/* 缺项是7天的而且一次是没有 */
		if (real == 0) {
			return isexist;
		}
		if ("\u8170\u56f4\u6570\u636e\u4e0d\u8db3".equals(itemName)) {
			/* 如果缺项是腰围 而且次数不止一次 */
			float percent = 7.0F / myCycleDay;
			float date = real / percent;
			if (date < 0.6) {
				return isexist;
			}
		}
		return !isexist;
	}

	/**
	 * Returns 0 when the Yw logic or its list is unavailable, and a non-null list always gives 30
	 * or 90.
	 */
	private int getWaistlineDay() {
		int cycleDay = 0;
		Yw yw = getDisease(Yw.class);
		String[] ywArray = null;
		if (yw != null) {
			ywArray = yw.getDiseases();
			if (ywArray != null) {
				if (isContain("\u8179\u578b\u80a5\u80d61\u7ea7\uff01", ywArray)) {
					cycleDay = 30;
				} else if (isContain("\u8179\u578b\u80a5\u80d62\u7ea7\uff01", ywArray)) {
					cycleDay = 30;
				} else if (isContain("\u8179\u578b\u80a5\u80d63\u7ea7\uff01", ywArray)) {
					cycleDay = 30;
				} else {
					cycleDay = 90;
				}
			}
		}
		return cycleDay;

	}
	
	
}
