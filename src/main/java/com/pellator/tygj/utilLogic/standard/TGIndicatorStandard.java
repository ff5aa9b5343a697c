/*
 * Grades a decimal reading where only the first cut point varies: 1.5 when the value under key
 * AI-00000072 is "1" or "2" and age is under 80, else 1.7, with 2.4 and 5.6 shared. initData sets
 * age and must run before the other methods.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.Set;


public class TGIndicatorStandard extends BaseIndicatorStandard {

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
		"正常:X<1.5;轻度升高:1.5≤X<2.4;中度升高:2.4≤X<5.6;重度升高:X≥5.6"
				:"正常:X<1.7;轻度升高:1.7≤X<2.4;中度升高:2.4≤X<5.6;重度升高:X≥5.6";
		return stard;
	}
	    public String getNormalStand(){
		 String diagnosis = itemValuesLatest.get("AI-00000072");
			return ("1".equals(diagnosis)||"2".equals(diagnosis))&&age<80?"<1.5":"<1.7";
	   }

	@Override
	public String getRelust(String paramValue) {
		if(paramValue ==null || "".equals(paramValue)){
			return IndicatorStandardEnum.NULLPARAMETER.getValue();

		}
		String diagnosis = itemValuesLatest.get("AI-00000072");
		String relust="";
		Double TGValue = Double.parseDouble(paramValue);
		// Diagnosis "3" and value 1.6 use the wider scale and fall below 1.7, so 正常; diagnosis "1"
		// at age 50 makes the same value 轻度升高.
		relust = ("1".equals(diagnosis)||"2".equals(diagnosis))&&age<80?
							(TGValue<1.5?"正常":(TGValue<2.4?"轻度升高":(TGValue<5.6?"中度升高":"重度升高")))
									:	(TGValue<1.7?"正常":(TGValue<2.4?"轻度升高":(TGValue<5.6?"中度升高":"重度升高")));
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
