/*
 * Classifies a numeric reading, given as a string, into one of five bands split at 10, 15, 20 and
 * 40, and returns that band's label. getStard and getNormalStand describe the same bands as
 * display text.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.Set;

public class HCYIndicatorStandard extends BaseIndicatorStandard {

	@Override
	public void initData() {}
	
	@Override
	public String getStard() {
		return "正常:X<10;正常偏高:10≤X<15;轻中度升高:15≤X<20;重度升高:20≤X<40;极重度升高:X≥40";
	}

	public String getNormalStand() {
		return "<10";
	}

	@Override
	public String getRelust(String value) {
		String relust;
		if(value == null || "".equals(value)){
			relust = IndicatorStandardEnum.NULLPARAMETER.getValue();
		}else{
			double hcyValue = Double.parseDouble(value);
			// Each test is an exclusive upper bound, so a reading of exactly 15 falls in the third
			// band, not the second, and 40 gives 极重度升高.
			if(hcyValue < 10){
				relust = "正常";
			}else if(hcyValue < 15){
				relust = "正常偏高";
			}else if(hcyValue < 20){
				relust = "轻中度升高";
			}else if(hcyValue < 40){
				relust = "重度升高";
			}else{
				relust = "极重度升高";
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
