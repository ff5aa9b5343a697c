/*
 * Grades a waist measurement as normal or as one of three abdominal-obesity levels, using lower
 * cut-offs when the sex item from itemValuesLatest equals "2". getStard, getNormalStand and
 * getRelust share those cut-offs.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.Set;

/**
 * 腰围标准值
 * 
 * <p>Description: 腰围标准值</p>
 */
public class WaistlineIndicatorStandard extends BaseIndicatorStandard {

	@Override
	public void initData() {
		
	}

	@Override
	public String getStard() {
		//性别
		String sex = itemValuesLatest.get("AI-00000330");
		
		if("2".equals(sex)){
			return  "正常:X<85;"+
					"腹型肥胖1级:85≤X<91;"+
					"腹型肥胖2级:91≤X<101;"+
					"腹型肥胖3级:≥101";
		}else{
			return  "正常:X<90;"+
					"腹型肥胖1级:90≤X<96;"+
					"腹型肥胖2级:96≤X<106;"+
					"腹型肥胖3级:≥106";
		}
		
	}

	public String getNormalStand() {
		//性别
		String sex = itemValuesLatest.get("AI-00000330");
		
		if("2".equals(sex)){
			return "<85";
		}else{
			return "<90";
		}
	}

	@Override
	public String getRelust(String value) {
		// Null or empty input returns the NULLPARAMETER text; other non-numeric text makes
		// parseDouble throw.
		if(value==null || "".equals(value)){
			return IndicatorStandardEnum.NULLPARAMETER.getValue();
		}
		//性别
		String sex = itemValuesLatest.get("AI-00000330");
		
		Double waistlineValue = Double.parseDouble(value);
		if("2".equals(sex)){
			// Upper bounds are exclusive: 85 is level 1, and 100.9 is still level 2.
			return waistlineValue<85?"正常":waistlineValue<91?"腹型肥胖1级":waistlineValue<101?"腹型肥胖2级":"腹型肥胖3级";
		}else{
			// A null or missing sex item also ends up here.
			return waistlineValue<90?"正常":waistlineValue<96?"腹型肥胖1级":waistlineValue<106?"腹型肥胖2级":"腹型肥胖3级";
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
