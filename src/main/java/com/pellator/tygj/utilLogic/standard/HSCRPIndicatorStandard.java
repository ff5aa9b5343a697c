/*
 * Sorts a reading into three bands split at 1 and 3, each bound exclusive on top, so 1 gives 中危
 * and 3 gives 高危. Null or empty input gives the NULLPARAMETER text.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.Set;

public class HSCRPIndicatorStandard extends BaseIndicatorStandard {

	@Override
	public void initData() {}
	
	@Override
	public String getStard() {
		return "正常:X<1;中危:1≤X<3;高危:x≥3";
	}

	public String getNormalStand() {
		return "<1";
	}

	@Override
	public String getRelust(String value) {
		String relust;
		if(value == null || "".equals(value)){
			relust = IndicatorStandardEnum.NULLPARAMETER.getValue();
		}else{
			// Non-numeric text throws NumberFormatException from Double.parseDouble.
			double hscrpValue = Double.parseDouble(value);
			if(hscrpValue < 1){
				relust = "正常";
			}else if(hscrpValue < 3){
				relust = "中危";
			}else{
				relust = "高危";
			}
		}
		return relust;
	}

	@Override
	public Set<String> getHistoryParams() {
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

}
