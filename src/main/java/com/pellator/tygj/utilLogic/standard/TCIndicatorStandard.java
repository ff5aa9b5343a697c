/*
 * Grades a decimal reading on the tighter scale when the value under key AI-00000072 is "1" or "2"
 * and age is under 80, else on the wider one. Age comes from initData, which must run first; the
 * key is read again on each call.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.Set;

public class TCIndicatorStandard extends BaseIndicatorStandard {

	private int age;
	@Override
	public void initData() {
		String birthday = itemValuesLatest.get("AI-00000388");
		age = AgeUtil.getAge(birthday);
		
	}
	@Override
	public String getStard() {
		String diagnosis = itemValuesLatest.get("AI-00000072");
		String stard = ("1".equals(diagnosis)||"2".equals(diagnosis))&&age<80?
		"低:X<3.2;达标:3.2≤X<4.2;轻度升高:4.2≤X<6.2;中重度升高:X≥6.2"
				:"低:X<2.9;达标:2.9≤X<5.1;轻度升高:5.1≤X<7.2;中重度升高:X≥7.2";
		return stard;
	}
	
	public String getNormalStand(){
		String diagnosis = itemValuesLatest.get("AI-00000072");
		String normalStand = ("1".equals(diagnosis)||"2".equals(diagnosis))&&age<80?
				"3.2~4.1"
						:"2.9~5.0";
		return normalStand;
	}

	@Override
	public String getRelust(String paramValue) {
		if(paramValue ==null || "".equals(paramValue)){
			return IndicatorStandardEnum.NULLPARAMETER.getValue();

		}
		String diagnosis = itemValuesLatest.get("AI-00000072");
		Double TCValue = Double.parseDouble(paramValue);
		String relust ="";
		
			// The negated test picks the wider scale, the same split getStard makes: diagnosis
			// "2", age 60, value 4.5 uses the tighter scale, passes 3.2 and 4.2 and is below 6.2,
			// so 轻度升高.
			relust = !("1".equals(diagnosis)||"2".equals(diagnosis))||age>=80?
						(TCValue<2.9?"低":(TCValue<5.1?"正常":(TCValue<7.2?"轻度升高":"中重度升高")))
				        : (TCValue<3.2?"低":(TCValue<4.2?"正常":(TCValue<6.2?"轻度升高":"中重度升高")));
		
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
