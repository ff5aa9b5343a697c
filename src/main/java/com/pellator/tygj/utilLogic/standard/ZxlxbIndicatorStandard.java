/*
 * Grades a neutrophil value against the fixed bounds 40 and 75; getStard describes the same bands
 * that getRelust applies.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.Set;

/**
 * 中性粒细胞标准值
 */
public class ZxlxbIndicatorStandard extends BaseIndicatorStandard {

	@Override
	public void initData() {
	}

	@Override
	public String getStard() {
		return  "低:X<40;"+
		        "正常:40≤X≤75;"+
		        "升高:X>75";
	}
	@Override
	public String getRelust(String value) {
		if(value==null || "".equals(value)){
			return IndicatorStandardEnum.NULLPARAMETER.getValue();
		}
		double va = Double.parseDouble(value);
		// Both ends of 40 to 75 are normal; 39.9 is low and 75.1 is raised, and text that is not a
		// number makes parseDouble throw.
		return va<40?"低":va<=75?"正常":"升高";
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
