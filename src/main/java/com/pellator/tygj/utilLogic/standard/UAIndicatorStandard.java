/*
 * Maps a uric acid value to a graded label, using cut-offs that depend on four items read from
 * itemValuesLatest: the sex code, gout, kidney stones and hypercalciuria. getStard, getNormalStand
 * and getRelust each rebuild the same two flags from those items and branch the same way: first on
 * whether sex equals "2", then on gout with a condition, then on gout alone. getStard returns the
 * whole scale as semicolon-separated text, getNormalStand returns the target range, and getRelust
 * returns the single label for one value. Changing a band in one method means changing the
 * matching band in the other two.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.Set;

/**
 * 尿酸标准值
 * 
 * <p>Description: 尿酸标准值</p>
 */
public class UAIndicatorStandard extends BaseIndicatorStandard {

	@Override
	public void initData() {
		
	}

	@Override
	public String getStard() {
		//性别
		String sex = itemValuesLatest.get("AI-00000330");
		//痛风
		String tf =  itemValuesLatest.get("AI-00000425");
		//肾结石
		String condition1 = itemValuesLatest.get("AI-00001426");
		//高血鈣尿症
		String condition2 = itemValuesLatest.get("AI-00001427");
		
		/****
		 * 判断条件 是否痛风，有无肾结石或高血钙尿症
		 */
		//疾病情况判断
		//有痛风病，且有肾结石或有高血钙尿
		String gout_1 = "N";
		// gout_1 needs gout plus at least one of the two conditions; null or any value other than
		// "Y" counts as absent.
		if("Y".equals(tf)&&("Y".equals(condition1)||"Y".equals(condition2))){
			gout_1 = "Y";
		}
		//只有痛风病
		String gout_2 = "N";
		// gout_2 is "Y" whenever gout is "Y", so it is also "Y" every time gout_1 is; that is why
		// each branch below tests gout_1 first.
		if("Y".equals(tf)){
			gout_2 = "Y";
		}
		
		// Any sex value other than "2", null included, takes the else branch.
		if("2".equals(sex)){
			if("Y".equals(gout_1)){
				return  "偏低:X<150;"+
						"正常:150≤X<361;"+
						"轻度升高:361≤X<421;"+
						"中度升高:421≤X<541;"+
						"重度升高:X≥541";
			}else if("Y".equals(gout_2)){
				// Gout alone adds a 达标 band below 301 and splits off 正常偏高 from 301 up to 361.
				return  "偏低:X<150;"+
						"达标:150≤X<301;"+
						"正常偏高:301≤X<361;"+
						"轻度升高:361≤X<421;"+
						"中度升高:421≤X<541;"+
						"重度升高:X≥541";
			}else{
				return  "偏低:X<150;"+
						"正常:150≤X<361;"+
						"轻度升高:361≤X<481;"+
						"中度升高:481≤X<541;"+
						"重度升高:X≥541";
			}
			
		}else{
			if("Y".equals(gout_1)){
				return  "偏低:X<150;"+
						"正常:150≤X<421;"+
						"轻度升高:421≤X<481;"+
						"中度升高:481≤X<541;"+
						"重度升高:X≥541";
			}else if("Y".equals(gout_2)){
				return  "偏低:X<150;"+
						"达标:150≤X<301;"+
						"正常偏高:301≤X<421;"+
						"轻度升高:421≤X<481;"+
						"中度升高:481≤X<541;"+
						"重度升高:X≥541";
			}else{
				return  "偏低:X<150;"+
						"正常:150≤X<421;"+
						"轻度升高:421≤X<481;"+
						"中度升高:481≤X<541;"+
						"重度升高:X≥541";
			}
		}
	}

	public String getNormalStand() {
		//性别
		String sex = itemValuesLatest.get("AI-00000330");
		//痛风
		String tf =  itemValuesLatest.get("AI-00000425");
		//肾结石
		String condition1 = itemValuesLatest.get("AI-00001426");
		//高血鈣尿症
		String condition2 = itemValuesLatest.get("AI-00001427");
		
		/****
		 * 判断条件 是否痛风，有无肾结石或高血钙尿症
		 */
		//疾病情况判断
		//有痛风病，且有肾结石或有高血钙尿
		String gout_1 = "N";
		if("Y".equals(tf)&&("Y".equals(condition1)||"Y".equals(condition2))){
			gout_1 = "Y";
		}
		//只有痛风病
		String gout_2 = "N";
		if("Y".equals(tf)){
			gout_2 = "Y";
		}
		
		if("2".equals(sex)){
			if("Y".equals(gout_1)){
				return "150~360";
			}else if("Y".equals(gout_2)){
				// Both sex groups get the same 150~300 range when there is gout alone.
				return "150~300";
			}else{
				return "150~360";
			}
			
		}else{
			if("Y".equals(gout_1)){
				return "150~420";
			}else if("Y".equals(gout_2)){
				return "150~300";
			}else{
				return "150~420";
			}
		}
	}

	@Override
	public String getRelust(String value) {
		// Null or empty input returns the NULLPARAMETER text before any item is read.
		if(value==null || "".equals(value)){
			return IndicatorStandardEnum.NULLPARAMETER.getValue();
		}
		//性别
		String sex = itemValuesLatest.get("AI-00000330");
		//痛风
		String tf =  itemValuesLatest.get("AI-00000425");
		//肾结石
		String condition1 = itemValuesLatest.get("AI-00001426");
		//高血鈣尿症
		String condition2 = itemValuesLatest.get("AI-00001427");
		
		/****
		 * 判断条件 是否痛风，有无肾结石或高血钙尿症
		 */
		//疾病情况判断
		//有痛风病，且有肾结石或有高血钙尿
		String gout_1 = "N";
		if("Y".equals(tf)&&("Y".equals(condition1)||"Y".equals(condition2))){
			gout_1 = "Y";
		}
		//只有痛风病
		String gout_2 = "N";
		if("Y".equals(tf)){
			gout_2 = "Y";
		}
		
		// Whole numbers and decimals such as "360.5" parse. Other text throws
		// NumberFormatException, which is not caught here.
		double uaValue = Double.parseDouble(value);
		if("2".equals(sex)){
			if("Y".equals(gout_1)){
				return uaValue<150?"偏低":(uaValue>=150&&uaValue<361)?"正常":(uaValue>=361&&uaValue<421)?"轻度升高":(uaValue>=421&&uaValue<541)?"中度升高":"重度升高";
			}else if("Y".equals(gout_2)){
				// Each chained ternary checks bands from low to high, and the first true test
				// wins. For example, 320 is not below 150 or 301 but is below 361, so it gives
				// 正常偏高.
				return uaValue<150?"偏低":(uaValue>=150&&uaValue<301)?"达标":(uaValue>=301&&uaValue<361)?"正常偏高":(uaValue>=361&&uaValue<421)?"轻度升高":(uaValue>=421&&uaValue<541)?"中度升高":"重度升高";
			}else{
				return uaValue<150?"偏低":(uaValue>=150&&uaValue<361)?"正常":(uaValue>=361&&uaValue<481)?"轻度升高":(uaValue>=481&&uaValue<541)?"中度升高":"重度升高";
			}
			
		}else{
			 if("Y".equals(gout_1)){
				// For sex other than "2", gout with a condition uses 421 as the upper bound of
				// normal, the same as the no-gout case.
				return uaValue<150?"偏低":(uaValue>=150&&uaValue<421)?"正常":(uaValue>=421&&uaValue<481)?"轻度升高":(uaValue>=481&&uaValue<541)?"中度升高":"重度升高";
			}else if("Y".equals(gout_2)){
				return uaValue<150?"偏低":(uaValue>=150&&uaValue<301)?"达标":(uaValue>=301&&uaValue<421)?"正常偏高":(uaValue>=421&&uaValue<481)?"轻度升高":(uaValue>=481&&uaValue<541)?"中度升高":"重度升高";
			}else{
				return uaValue<150?"偏低":(uaValue>=150&&uaValue<421)?"正常":(uaValue>=421&&uaValue<481)?"轻度升高":(uaValue>=481&&uaValue<541)?"中度升高":"重度升高";
			}
		}
	}

	@Override
	public Set<String> getHistoryParams() {
		return null;
	}

    // 获取参数统计的开始时间
    @Override
    public String getStartDateHistory(){
           return null;
    }
    // 获取参数统计的结束时间
    @Override
    public String getEndDateHistory(){
           return null;
    }

}
