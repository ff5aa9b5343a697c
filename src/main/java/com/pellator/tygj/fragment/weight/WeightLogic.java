/*
 * Turns weight readings, passed as numeric strings, into Chinese advice text and decides whether a
 * weight change is large enough to show a dialog. getWeightTipResult compares today with
 * yesterday, buckets the change with getCondition and picks a disease-specific message, or a
 * message based on the body-type result. When yesterday's value is missing, or no branch returns,
 * it falls back to comparing today with the latest earlier reading.
 */
package com.pellator.tygj.fragment.weight;

import android.text.TextUtils;

import java.math.BigDecimal;

public class WeightLogic {
	// 1: change within 0.25, 2: gain below 1, 3: gain of 1 or more, 4: loss of 0.25 or more
	private int getCondition(float today , float beforeday){
		// The four cases cover every real difference, so 0 only comes back when an input is NaN.
		// For example, today 70.1 and yesterday 70.6 give 4.
		return  Math.abs(today-beforeday) <= 0.25 ? 1 
				: (today-beforeday) > 0.25 && (today-beforeday) < 1 ? 2 
						: (today-beforeday) >= 1 ? 3 
								: (beforeday-today) >= 0.25 ? 4 
										: 0;
	}
	public String getWeighTipWithDiseaseWithoutYv(String latestWeightValue,String weightValue){
		String text = null;
		if (TextUtils.isEmpty(weightValue) || TextUtils.isEmpty(latestWeightValue)) {
			// Returns null when either value is empty, and also at the end when the two weights
			// are equal. Non-numeric text makes Float.parseFloat throw NumberFormatException.
			return text;
		}
		float todayValue = Float.parseFloat(weightValue);
		float latestValue = Float.parseFloat(latestWeightValue);
		if (todayValue > latestValue) {
			float v = todayValue-latestValue;
			 v = getValueOf1(v);
			 text = "体重较上次增加"+v+"公斤，但您昨日未测体重，所以无法判断有无水钠潴留。";
		}else if(todayValue < latestValue){
			float v = latestValue-todayValue;
			 v = getValueOf1(v);
			 text = "体重较上次减少"+v+"公斤，但您昨日未测体重，所以无法判断有无水钠潴留。";
		}
		return text;
	}
	// Rounds to two decimals, half up
	private float getValueOf1(float v) {
		int scale = 2;
		int roundingMode = 4;
		// The float is widened to its exact binary value before rounding, so 0.125f rounds to
		// 0.13.
		BigDecimal bd = new BigDecimal(v);
		v = (bd.setScale(scale, roundingMode)).floatValue();
		return v;
	}
	public String getWeightTipResult(String yesterdayWeightValue, String weightValue, String latestWeightValue, String disease, String result) {
		// If yesterday's or today's value is empty, the method skips to the fallback at the end.
		if (!TextUtils.isEmpty(yesterdayWeightValue) && !TextUtils.isEmpty(weightValue)) {
			float today = Float.parseFloat(weightValue);
			float beforeday = Float.parseFloat(yesterdayWeightValue);
			int condition = getCondition(today, beforeday);
			// Disease is dereferenced here, so it must be non-null on this path. This containment
			// test runs before the exact matches below, so a string holding both the heart term
			// and either kidney term takes this branch.
			if (disease.contains("心功能") && (disease.contains("糖尿病肾病") || disease.contains("尿毒症"))) {
				if( 1 == condition ){
					return "与昨日相比，体重无明显变化。";
				}else if( 2 == condition ){
					return "您体重较前增加，提示水钠潴留增加，水肿可能加重，建议及时就医，防止病情加重。";
				}else if( 3 == condition ){
					return "您体重较前明显增加，提示水钠潴留增加，水肿加重，建议及时就医，严格控制水、盐摄入量，防止心肾功能进一步恶化。";
				}else if( 4 == condition ){
					return "您体重与前一天相比，稍有下降，请根据计划坚持测体重。";
				}
			}else if("尿毒症".equals(disease)){
				if( 1 == condition ){
					return "与昨日相比，体重无明显变化。";
				}else if( 2 == condition ){
					return "您体重较前增加，提示水钠潴留增加，水肿可能加重，建议控制水、盐摄入量，防止病情加重。";
				}else if( 3 == condition ){
					return "您体重较前明显增加，提示水钠潴留增加，水肿加重，建议透析或增加透析频次，防止病情进一步恶化。";
				}else if( 4 == condition ){
					return "您体重与前一天相比，稍有下降，请根据计划坚持测体重。";
				}
			}else if("糖尿病肾病5期".equals(disease)){
				if( 1 == condition ){
					return "与昨日相比，体重无明显变化。";
				}else if( 2 == condition ){
					return "您体重较前增加，提示水钠潴留增加，水肿可能加重，建议控制水、盐摄入量，防止肾衰加重。";
				}else if( 3 == condition ){
					return "您体重较前明显增加，提示水钠潴留增加，肾病加重，建议及时就医，积极利尿，并严格控制水、盐摄入量，防止病情进一步恶化。";
				}else if( 4 == condition ){
					return "您体重与前一天相比，稍有下降，请根据计划坚持测体重。";
				}
			}else if("心功能4级".equals(disease)){
				if( 1 == condition ){
					return "与昨日相比，体重无明显变化。";
				}else if( 2 == condition ){
					return "您体重较前增加，提示水钠潴留加重，心脏负荷增加，建议严格控制水、盐摄入量，防止心衰加重。";
				}else if( 3 == condition ){
					return "您体重较前明显增加，提示水钠潴留加重，心脏负荷持续增加，建议就医治疗，并严格控制水、盐摄入量，防止心衰加重。";
				}else if( 4 == condition ){
					return "您体重与前一天相比，稍有下降，请根据计划坚持测体重。";
				}
			}else if("心功能3级".equals(disease)){
				if( 1 == condition ){
					return "与昨日相比，体重无明显变化。";
				}else if( 2 == condition ){
					return "您体重较前增加，提示水钠潴留加重，心脏负荷增加，建议严格控制水、盐摄入量，防止心衰加重。";
				}else if( 3 == condition ){
					return "您体重较前明显增加，提示水钠潴留加重，心脏负荷持续增加，建议就医治疗，并严格控制水、盐摄入量，防止心衰加重。";
				}else if( 4 == condition ){
					return "您体重与前一天相比，有所下降，请根据计划坚持测体重。";
				}
			}else if("糖尿病肾病4期".equals(disease)){
				if( 1 == condition ){
					return "与昨日相比，体重无明显变化。";
				}else if( 2 == condition ){
					return "您体重较前增加，可能存在水钠潴留，建议控制水、盐摄入量，防止肾病加重。";
				}else if( 3 == condition ){
					return "您体重较前明显增加，提示水钠潴留增加，肾病可能加重，建议及时就医，防止病情进一步恶化。";
				}else if( 4 == condition ){
					return "您体重与前一天相比，稍有下降，请根据计划坚持测体重。";
				}
			}else if("正常".equals(result)){
				return "您目前体重正常，建议定期测腰围、体脂率。";
			}else if("超重".equals(result)){
				return "您属于超重，建议加强运动、控制饮食。";
			}else if("消瘦".equals(result)){
				return "您目前体重偏低，建议增加营养、加强运动。";
			}else if(result != null && result.contains("肥胖")){
				return "您属于肥胖，请严格控制饮食、根据运动方案运动。";
			}
		}
		// This is also reached when a disease branch matched but getCondition returned 0.
		return getWeighTipWithDiseaseWithoutYv(latestWeightValue, weightValue);
	}
	public boolean ifShowWeightDialog( String weightValue, String latestWeightValue, String yesterdayWeightValue ){
		// && binds tighter than ||, so this returns false when today's weight is empty or when
		// both comparison values are empty.
		if (TextUtils.isEmpty(weightValue) || TextUtils.isEmpty(latestWeightValue) && TextUtils.isEmpty(yesterdayWeightValue)) {
			return false;
		}
		float tlValue = 0;
		float tyValue = 0;
		float todayValue = Float.parseFloat(weightValue);
		if (!TextUtils.isEmpty(latestWeightValue)) {
			float latestValue = Float.parseFloat(latestWeightValue);
			tlValue = Math.abs(todayValue-latestValue);
		}
		if (!TextUtils.isEmpty(yesterdayWeightValue)) {
			float yesterdayValue = Float.parseFloat(yesterdayWeightValue);
			tyValue = Math.abs(todayValue-yesterdayValue);
		}
		// A missing comparison value leaves its difference at 0. For example, a change of 1 from
		// yesterday and 4 from the latest reading gives false, while 2.5 from yesterday gives
		// true.
		if (tyValue > 2 || tlValue > 5) {
			return true;
		}
		return false;
	}
	
}
