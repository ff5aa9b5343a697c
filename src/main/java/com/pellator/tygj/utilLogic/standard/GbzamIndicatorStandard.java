/*
 * Sorts one numeric value into two bands split at 40, with no history parameters or date range.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.Set;

public class GbzamIndicatorStandard extends BaseIndicatorStandard {
	
	@Override
	public void initData() {
		
	}
	
	@Override
	public String getStard() {
		return "正常:0≤X≤40;升高:X>40";
	}
	
	@Override
	public String getRelust(String val) {
		String valStr = "";
		if(val == null || "".equals(val)){
			valStr = IndicatorStandardEnum.NULLPARAMETER.getValue();
		}else{
			// Non-numeric text makes Double.parseDouble throw; a negative value matches neither
			// branch, so "-1" returns an empty string.
			double num = Double.parseDouble(val);
			if(0<=num && num<=40){
				valStr = "正常";
			} else if(num>40){
				valStr = "升高";
			}
		}
		return valStr;
	}
	
	@Override
	public Set<String> getHistoryParams() { return null; }

	@Override
	public String getStartDateHistory() { return null; }

	@Override
	public String getEndDateHistory() { return null; }
}
