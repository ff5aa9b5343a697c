/*
 * Grades an integer reading on one of two scales chosen by age, which initData gets by passing the
 * value under key AI-00000388 to AgeUtil.getAge. initData must run first; until then age is 0 and
 * the under-80 scale applies.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.Set;

public class SBPIndicatorStandard extends BaseIndicatorStandard {

	private int age;


	@Override
	public void initData() {
		String birthday = itemValuesLatest.get("AI-00000388");
		age = AgeUtil.getAge(birthday);
		
	}
	@Override
	public String getStard() {
		String stard = age >= 80?
				"低:X<90;达标:90≤X<150;轻度升高:150≤X<160;中度升高:160≤X<180;重度升高:X≥180"
		        :"低:X<90;正常:90≤X<130;正常偏高:130≤X<140;轻度升高:140≤X<160;中度升高:160≤X<180;重度升高:X≥180";
		return stard;
	}

	
	public String getNormalStand(){
		return age >= 80?"90~149":"90~129";
	}

	@Override
	public String getRelust(String paramValue) {
		if(paramValue ==null || "".equals(paramValue)){
			return IndicatorStandardEnum.NULLPARAMETER.getValue();

		}
		// Integer.parseInt throws on a decimal such as "120.5". At age 85, 155 is below 160 but
		// not 150, so 轻度升高.
		Integer spValue = Integer.parseInt(paramValue);
		String relust = age >= 80?(spValue<90?"低":(spValue>=90&&spValue<150?"达标":(spValue>=150&&spValue<160?"轻度升高":(spValue>=160&&spValue<180?"中度升高":"重度升高"))))
				:(spValue<90?"低":(spValue >= 90 && spValue<130?"正常":(spValue >= 130 && spValue<140 ? "正常偏高":(spValue >= 140 && spValue<160?"轻度升高":(spValue>=160 &&spValue<180?"中度升高":"重度升高")))));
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
