/*
 * Grades a reading as 低 or 正常 against a cutoff chosen by item AI-00000330 in itemValuesLatest: the
 * value "2" gives 1.3, and any other value, including a missing one, gives 1.0. getStard and
 * getNormalStand describe the same cutoff.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.Set;

public class HDL_CIndicatorStandard extends BaseIndicatorStandard {

	@Override
	public void initData() {}
	
	@Override
	public String getStard() {
		String sex = itemValuesLatest.get("AI-00000330");
		if("2".equals(sex)){ 
			return "低:X≤1.3;正常:X>1.3";
		}else{
			return "低:X≤1.0;正常:X>1.0";
		}
		
	}

	public String getNormalStand() {
		String sex = itemValuesLatest.get("AI-00000330");
		if("2".equals(sex)){
			 return ">1.3";
		} else{
			return ">1.0";
		}
	}

	@Override
	public String getRelust(String value) {

		String result;
		if(value == null || "".equals(value)){
			result = IndicatorStandardEnum.NULLPARAMETER.getValue();
		}else{
			String sex = itemValuesLatest.get("AI-00000330");
			// Non-numeric text makes Double.parseDouble throw NumberFormatException instead of
			// returning an error text.
			Double hdlcValue = Double.parseDouble(value);
				if("2".equals(sex)){
					// The cutoff itself counts as low: 1.3 with code "2" gives 低, while 1.2 with
					// any other code gives 正常.
					if(hdlcValue <= 1.3){
						result = "低";
					}else{
						result = "正常";
					}
				}else{
					if(hdlcValue <= 1.0){
						result = "低";
					}else{
						result = "正常";
					}
				}
		}
		return result;
	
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
