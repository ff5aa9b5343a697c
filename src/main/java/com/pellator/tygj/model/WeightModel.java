/*
 * Turns two daily weight readings and a condition label into a Chinese advice message.
 * getWeightResult parses both readings and asks getCondition to bucket their difference into a
 * change code. It then picks text by the label: illness labels map the code to fluid-retention
 * advice, while weight-category labels return fixed advice whatever the change. Any path that
 * finds no text ends at a shared message about missing yesterday data.
 */
package com.pellator.tygj.model;

import android.text.TextUtils;

/**
 * 
 *	体重处理类
 *
 */
public class WeightModel {
	/**
	 * 
	 * 处理体重结果
	 */
	public String getWeightResult(String yesterdayWeight, String weightValue, String disease){
		// Both readings must be non-empty, and text that is not a number makes parseFloat throw
		// NumberFormatException; disease must be non-null because contains is called on it.
		if(!TextUtils.isEmpty(yesterdayWeight)&&!TextUtils.isEmpty(weightValue)){
			float today=Float.parseFloat(weightValue);
			float beforeday=Float.parseFloat(yesterdayWeight);
			int condition=getCondition(today, beforeday);
			// This test runs first, so any label containing the uremia term, or both the
			// heart-function and diabetic-nephropathy terms, is handled here before the
			// exact-match branches below.
			if((disease.contains("心功能") && disease.contains("糖尿病肾病"))||disease.contains("尿毒症")){
//				心功能 糖尿病肾病
				if(1==condition){
					return "与昨日相比，体重无明显变化。";
				}
				if(2==condition){
					return "您体重较前增加，提示水钠潴留增加，水肿可能加重，建议及时就医，防止病情加重。";
				}
				if(3==condition){
					return "您体重较前明显增加，提示水钠潴留增加，水肿加重，建议及时就医，严格控制水、盐摄入量，防止病情进一步恶化。";
				}
				if(4==condition){
					return "您体重与前一天相比，稍有下降，请根据计划坚持测体重。";
				}
			}else if("尿毒症".equals(disease)){
//				尿毒症
				if(1==condition){
					return "与昨日相比，体重无明显变化。";
				}
				if(2==condition){
					return "您体重较前增加，提示水钠潴留增加，水肿可能加重，建议及时就医，防止病情加重。";
				}
				if(3==condition){
					return "您体重较前明显增加，提示水钠潴留增加，水肿加重，建议透析或增加透析频次，防止病情进一步恶化。";
				}
				if(4==condition){
					return "您体重与前一天相比，稍有下降，请根据计划坚持测体重。";
				}
			}else if("糖尿病肾病5期".equals(disease)){
	//				糖尿病肾病5期
					if(1==condition){
						return "与昨日相比，体重无明显变化。";
					}
					if(2==condition){
						return "您体重较前增加，可能存在水钠潴留，建议控制水、盐摄入量，防止肾病加重。";
					}
					if(3==condition){
						return "您体重较前明显增加，提示水钠潴留增加，水肿加重，建议及时就医，积极利尿，并严格控制水、盐摄入量，防止病情进一步恶化。";
					}
					if(4==condition){
						return "您体重与前一天相比，稍有下降，请根据计划坚持测体重。";
					}
			}else if("心功能4级".equals(disease)){
//					心功能4级
					if(1==condition){
						return "与昨日相比，体重无明显变化。";
					}
					if(2==condition){
						return "您体重较前增加，提示水钠潴留加重，心脏负荷持续增加，建议就医治疗，并严格控制水、盐摄入量，防止心衰加重";
					}
					if(3==condition){
						return "您体重较前明显增加，提示水钠潴留加重，心脏负荷持续增加，建议就医治疗，并严格控制水、盐摄入量，防止心衰加重。";
					}
					if(4==condition){
						return "您体重与前一天相比，稍有下降，请根据计划坚持测体重。";
					}
					
			}else if("心功能3级".equals(disease)){
		//					心功能3级
							if(1==condition){
								return "与昨日相比，体重无明显变化。";
							}
							if(2==condition){
								return "您体重较前增加，提示水钠潴留加重，心脏负荷增加，建议严格控制水、盐摄入量，防止心衰加重。";
							}
							if(3==condition){
								return "您体重较前明显增加，提示水钠潴留加重，心脏负荷持续增加，建议就医治疗，并严格控制水、盐摄入量，防止心衰加重。";
							}
							if(4==condition){
								return "您体重与前一天相比，有所下降，请根据计划坚持测体重。";
							}
							
			}else if("糖尿病肾病4期".equals(disease)){
//					糖尿病肾病4期
							if(1==condition){
								return "与昨日相比，体重无明显变化。";
							}
							if(2==condition){
								return "您体重较前增加，可能存在水钠潴留，建议控制水、盐摄入量，防止肾病加重。";
							}
							if(3==condition){
								return "您体重较前明显增加，提示水钠潴留加重，心脏负荷持续增加，建议就医治疗，并严格控制水、盐摄入量，防止心衰加重。";
							}
							if(4==condition){
								return "您体重与前一天相比，稍有下降，请根据计划坚持测体重。";
							}
					
			}else {
				// These weight-category labels ignore the computed change code and return the same
				// text every day.
				if("体重正常".equals(disease)){
					return "您目前体重正常，建议定期测腰围、体脂率。";
				}else if ("超重".equals(disease)) {
					return "您属于超重，建议加强运动、控制饮食。";
				}else if ("消瘦".equals(disease)) {
					return "您目前体重偏低，建议增加营养、加强运动。";
				}else if (disease.contains("肥胖")) {
					return "您属于肥胖，请严格控制饮食、根据运动方案运动。";
				}
			}
		}
		// Also reached when the label matches no branch, or when the change code has no message in
		// its branch.
		return "因昨天无体重数据，无法为您准确判断水钠潴留情况，请您每天晨起测体重，防止病情加重。";
	}

	/**
	 * 
	 * 体重变化：1 无明显变化，2 增加，3 明显增加，4 下降，0 其他
	 */
	private int getCondition(float today, float beforeday) {
		// A gap of at most 0.25 either way gives 1. Today 60.8 and yesterday 60.0 differ by 0.8,
		// which gives 2. A rise of 1 or more gives 3, and a drop of more than 0.25 gives 4.
		return Math.abs(today-beforeday)<=0.25?1:
			(((today-beforeday)>0.25&&(today-beforeday)<1)?2:
				((today-beforeday)>=1?3:(((beforeday-today)>=0.25)?4:0)));
	}
}
