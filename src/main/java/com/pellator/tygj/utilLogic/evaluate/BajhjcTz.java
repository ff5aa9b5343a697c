/*
 * Decides whether a weight data shortfall should be flagged, based on how often weight should be
 * measured for this patient. getWeightInspectDay derives that cycle from the kidney and heart
 * disease results and the BMI class, and the result is cached in myCycleDay. Cycles of one to
 * seven days are flagged; the 30-day default is not.
 */
package com.pellator.tygj.utilLogic.evaluate;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Xgn;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;

public class BajhjcTz extends BaseEvaluateIncpect {
	/**
	 * Cached cycle in days; zero means not yet computed.
	 */
	private int myCycleDay;

	@Override
	public ILogic[] getLogicForParams() {
		// These are the same three logic types that getWeightInspectDay later builds through
		// getDisease.
		return new ILogic[] { new Tnbsb(), new Xgn(), new BMIIndicatorStandard() };
	}

	@Override
	public boolean isExist(String itemName) {
		boolean isexist = true;
		if (myCycleDay == 0){
			myCycleDay = getWeightInspectDay();
		}

		// Only cycles of a week or less are checked; zero guards against an unset cycle.
		if (myCycleDay > 7 || myCycleDay == 0){
			return !isexist;
		}
		int real =0;
		if (real == 0){
			return isexist;
		}
		if ("\u4f53\u91cd\u6570\u636e\u4e0d\u8db3".equals(itemName)){
			// Expected readings per week is 7 / cycle, e.g. 7 for a daily cycle; a ratio below
			// 0.6, such as 4 of 7 readings (about 0.57), is flagged.
			float num = 7f / myCycleDay; 
			float percent = real /num;
			if (percent < 0.6){
				return isexist;
			}
		}
		return !isexist;
	}

	/**
	 * Takes the first matching rule in a fixed priority: listed kidney and heart findings give a
	 * daily cycle, then the BMI result gives 3 or 7 days, and anything else gives 30. The Tnbsb
	 * and Xgn results are used without a null check.
	 */
	private int getWeightInspectDay() {
		Tnbsb tnbsb = getDisease(Tnbsb.class);
		Xgn xgn = getDisease(Xgn.class);
		BMIIndicatorStandard bmi = getDisease(BMIIndicatorStandard.class);

		String[] tnbsbArray = tnbsb.getDiseases();
		String[] xgnArray = xgn.getDiseases();
		int cycleDay;

		// 类别一日
		if (isContain("\u5c3f\u6bd2\u75c7", tnbsbArray) || isContain("\u5c3f\u6bd2\u75c7\uff01", tnbsbArray)) {
			cycleDay = 1;
		} else if (isContain("\u7cd6\u5c3f\u75c5\u80be\u75c55\u671f", tnbsbArray)
				|| isContain("\u7cd6\u5c3f\u75c5\u80be\u75c55\u671f\uff01", tnbsbArray)) {
			cycleDay = 1;
		} else if (isContain("\u5fc3\u529f\u80fd4\u7ea7", xgnArray)) {
			cycleDay = 1;
		} else if (isContain("\u5fc3\u529f\u80fd3\u7ea7", xgnArray)) {
			cycleDay = 1;
		} else if (isContain("\u7cd6\u5c3f\u75c5\u80be\u75c54\u671f", tnbsbArray)
				|| isContain("\u7cd6\u5c3f\u75c5\u80be\u75c54\u671f\uff01", tnbsbArray)) {
			cycleDay = 1;
		} else if (isContain("\u5fc3\u529f\u80fd2\u7ea7", xgnArray)) {
			cycleDay = 1;
		} else {
			// Starting from the empty string lets a missing BMI logic fall through to the 30-day
			// default.
			String result="";
			if (bmi != null){
				result = bmi.getRelust();
			}
			if ("\u8f7b\u4e2d\u5ea6\u80a5\u80d6".equals(result)) {
				cycleDay = 3;
			} else if ("\u91cd\u5ea6\u80a5\u80d6".equals(result)) {
				cycleDay = 3;
			} else if ("\u6781\u91cd\u5ea6\u80a5\u80d6".equals(result)) {
				cycleDay = 3;
			} else if ("\u8d85\u91cd".equals(result)) {
				cycleDay = 7;
			} else if ("\u6d88\u7626".equals(result)) {
				cycleDay = 7;
			} else {
				cycleDay = 30;
			}
		}

		return cycleDay;
	}


}
