/*
 * Grades a reading on one fixed scale: up to 3.8 is low, up to 11.1 on target, above that 重度升高;
 * getStard_arr gives the target as {3.9, 11.1}.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.Set;

public class RBGIndicatorStandard extends BaseIndicatorStandard {

	@Override
	public void initData() {

	}

	@Override
	public String getStard() {

		return "低:X≤3.8;达标:3.8<X≤11.1;重度升高:X>11.1";
	}

	@Override
	public String getRelust(String paramValue) {
		if(paramValue ==null || "".equals(paramValue)){
			return IndicatorStandardEnum.NULLPARAMETER.getValue();

		}
		
		double RBGValue = Double.parseDouble(paramValue);
		return RBGValue<=3.8?"低":(RBGValue<=11.1?"达标":"重度升高");
	}


	@Override
	public Set<String> getHistoryParams() {
		// No history parameters or date range are supplied; each of these three methods returns
		// null.
		return null;
	}

	@Override
	public String getStartDateHistory() {
		return null;
	}

	@Override
	public String getEndDateHistory() {
		return null;
	}

	public float[] getStard_arr() {
		float[] farray=null;
		farray =new float[]{3.9f,11.1f};
		return farray;
	}


}
