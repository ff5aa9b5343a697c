/*
 * Grades a heart rate against the fixed bounds 60 and 100, without reading any other item.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.Set;

/**
 * 心率标准值
 * <p>Description: 心率标准</p>
 */
public class XlIndicatorStandard extends BaseIndicatorStandard {

	@Override
	public void initData() {
	}

	@Override
	public String getStard() {
		return  "心动过缓:X<60;"+
		        "正常:60≤X≤100;"+
		        "心动过速:X>100";
	}
	@Override
	public String getRelust(String value) {
		// Null or empty input returns the NULLPARAMETER text.
		if(value==null || "".equals(value)){
			return IndicatorStandardEnum.NULLPARAMETER.getValue();
		}
		double va = Double.parseDouble(value);
		// 100 counts as normal because that bound is inclusive; 100.5 is fast and 59.9 is slow.
		return va<60?"心动过缓":va<=100?"正常":"心动过速";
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
