/*
 * Grades a reading into four graded bands and a normal band, with bounds that depend on item
 * AI-00000330: the code "2" puts the normal band at 110 up to 150, and any other code puts it at
 * 120 up to 160. Readings at or above the top of the normal band match no band and get the
 * OUTOFRANGE text. getStard and getNormalStand give the same bounds as text.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.Set;

public class HbIndicatorStandard extends BaseIndicatorStandard {

	@Override
	public void initData() {}

	@Override
	public String getStard() {
		String sex = itemValuesLatest.get("AI-00000330");
		if("2".equals(sex)){
			return "极重度贫血:X<30;重度贫血:30≤X<60;中度贫血:60≤X<90;轻度贫血:90≤X<110;正常:110≤X<150";
		}else{
			return "极重度贫血:X<30;重度贫血:30≤X<60;中度贫血:60≤X<90;轻度贫血:90≤X<120;正常:120≤X<160";
		}
	}

	public String getNormalStand() {
		String sex = itemValuesLatest.get("AI-00000330");
		String normalStand;
		if("2".equals(sex)){
			normalStand = "110~149";
		}else{
			normalStand = "120~159";
		}
		return normalStand;
	}

	@Override
	public String getRelust(String value) {
		String relust;
		if(value == null || "".equals(value)){
			relust = IndicatorStandardEnum.NULLPARAMETER.getValue();
		}else{
			// The code is read again on every call, so a change to itemValuesLatest between calls
			// changes which bounds apply.
			String sex = itemValuesLatest.get("AI-00000330");
			double hbalue = Double.parseDouble(value);
			// Example: 115 with code "2" gives 正常 (110≤115<150), while with any other code it
			// gives 轻度贫血 (90≤115<120).
			if("2".equals(sex)){
				if(hbalue < 30){
					relust = "极重度贫血";
				}else if(hbalue < 60){
					relust = "重度贫血";
				}else if(hbalue < 90){
					relust = "中度贫血";
				}else if(hbalue < 110){
					relust = "轻度贫血";
				}else if(hbalue < 150){
					relust = "正常";
				}else{
					relust = IndicatorStandardEnum.OUTOFRANGE.getValue();
				}
			}else{
				if(hbalue < 30){
					relust = "极重度贫血";
				}else if(hbalue < 60){
					relust = "重度贫血";
				}else if(hbalue < 90){
					relust = "中度贫血";
				}else if(hbalue < 120){
					relust = "轻度贫血";
				}else if(hbalue < 160){
					relust = "正常";
				}else{
					relust = IndicatorStandardEnum.OUTOFRANGE.getValue();
				}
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
