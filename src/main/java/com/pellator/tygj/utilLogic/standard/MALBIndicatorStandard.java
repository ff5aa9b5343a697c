/*
 * Grades a reading as 正常, 升高 or 重度升高, with bounds that depend on an optional unit string. "ug/min"
 * uses 20 and 200, "mg/24h" and "mg/g" use 30 and 300, and any other unit, null included, uses 20
 * and 201, the same bounds as the unit-less overloads. Units are matched by exact, case-sensitive
 * string equality. Negative readings are below every band and get the OUTOFRANGE text.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.Set;

public class MALBIndicatorStandard extends BaseIndicatorStandard {
	
	@Override
	public void initData() {}

	@Override
	public String getStard() {
		// Same bounds as the fallback branch of getStard(String).
		return "正常:0≤X<20;升高:20≤X<201;重度升高:X≥201";
	}

	public String getStard(String unit) {
		String stand = "";
		if("ug/min".equals(unit)){
			stand = "正常:0≤X<20;升高:20≤X<200;重度升高:X≥200";
		}else if("mg/24h".equals(unit)){
			stand = "正常:0≤X<30;升高:30≤X<300;重度升高:X≥300";
		}else if("mg/g".equals(unit)){
			stand = "正常:0≤X<30;升高:30≤X<300;重度升高:X≥300";
		}else{
			stand = "正常:0≤X<20;升高:20≤X<201;重度升高:X≥201";
		}
		return stand;
	}
	/**
	 * The upper figure is the normal band's exclusive bound, so "0~30" for mg/g means from 0 up
	 * to, but not including, 30.
	 */
	public String getNormalStand(String unit) {
		String normalStand;
		if("ug/min".equals(unit)){
			normalStand = "0~20";
		}else if("mg/24h".equals(unit)){
			normalStand = "0~30";
		}else if("mg/g".equals(unit)){
			normalStand = "0~30";
		}else{
			normalStand = "0~20";
		}
		return normalStand;
	}
	
	@Override
	public String getRelust(String value) {
		String relust;
		if(value == null || "".equals(value)){
			relust = IndicatorStandardEnum.NULLPARAMETER.getValue();
		}else{
			double MALBValue = Double.parseDouble(value);
			// Without a unit, the 20 and 201 bounds of getStard() apply. Negative values and NaN fail
			// every test and get the OUTOFRANGE text.
			if(MALBValue >= 0 && MALBValue < 20){
				relust = "正常";
			}else if(MALBValue >= 20 && MALBValue < 201){
				relust = "升高";
			}else if(MALBValue >= 201){
				relust = "重度升高";
			}else{
				relust = IndicatorStandardEnum.OUTOFRANGE.getValue();
			}
			
		}
		return relust;
	}
	/**
	 * Example: a value of 250 gives 重度升高 with "ug/min" (250≥200) but 升高 with "mg/24h"
	 * (30≤250<300).
	 */
	public String getRelust(String value,String unit) {
		String relust;
		if(value == null || "".equals(value)){
			relust = IndicatorStandardEnum.NULLPARAMETER.getValue();
		}else{
			// The value is parsed before the unit is checked, so non-numeric text throws
			// NumberFormatException whatever the unit.
			double MALBValue = Double.parseDouble(value);
			if("ug/min".equals(unit)){
				if(MALBValue >= 0 && MALBValue < 20){
					relust = "正常";
				}else if(MALBValue >= 20 && MALBValue < 200){
					relust = "升高";
				}else if(MALBValue >= 200){
					relust = "重度升高";
				}else{
					relust = IndicatorStandardEnum.OUTOFRANGE.getValue();
				}
			}else if("mg/24h".equals(unit)){
				if(MALBValue >= 0 && MALBValue < 30){
					relust = "正常";
				}else if(MALBValue >= 30 && MALBValue < 300){
					relust = "升高";
				}else if(MALBValue >= 300){
					relust = "重度升高";
				}else{
					relust = IndicatorStandardEnum.OUTOFRANGE.getValue();
				}
			}else if("mg/g".equals(unit)){
				if(MALBValue >= 0 && MALBValue < 30){
					relust = "正常";
				}else if(MALBValue >= 30 && MALBValue < 300){
					relust = "升高";
				}else if(MALBValue >= 300){
					relust = "重度升高";
				}else{
					relust = IndicatorStandardEnum.OUTOFRANGE.getValue();
				}
			}else{
				if(MALBValue >= 0 && MALBValue < 20){
					relust = "正常";
				}else if(MALBValue >= 20 && MALBValue < 201){
					relust = "升高";
				}else if(MALBValue >= 201){
					relust = "重度升高";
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
