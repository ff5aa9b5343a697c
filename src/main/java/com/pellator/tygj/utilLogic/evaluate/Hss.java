/*
 * Decides one named condition from the latest archive values, and the second accepted name simply
 * asks the same question again. Any other name is false.
 */
package com.pellator.tygj.utilLogic.evaluate;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.disease.BaseDisease;

public class Hss extends BaseEvaluate {

	@Override
	public boolean isExist(String name) {
		if("每天＜1500毫升水".equals(name)){
			// Exclusions win first: AI-00001396 latest of 3 or 4, AI-00000456 above 178, or
			// AI-00000457 above 9. Missing numbers become 0.0 and never exclude.
			if("3".equals(getItemValuesLatest().get("AI-00001396"))||"4".equals(getItemValuesLatest().get("AI-00001396"))||
					changStringToDouble(getItemValuesLatest().get("AI-00000456"))>178||
					changStringToDouble(getItemValuesLatest().get("AI-00000457"))>9){
				return false;
			}else{
				// Without an exclusion, a latest AI-00001004 of 1 or 2 gives true.
				if("1".equals(getItemValuesLatest().get("AI-00001004"))||"2".equals(getItemValuesLatest().get("AI-00001004"))){
					return true;
				}
			}
		}else if("喝水少".equals(name)){
			return isExist("每天＜1500毫升水");
		}
		return false;
	}
	
	private Double changStringToDouble(String str){
		Double result = 0.0;
		if(!TextUtils.isEmpty(str)){
			result = Double.valueOf(str);
		}
		return result;
	}

	@Override
	protected BaseDisease[] getBaseDiseases() {
		return null;
	}

}
