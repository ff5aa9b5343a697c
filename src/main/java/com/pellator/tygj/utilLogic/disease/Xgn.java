/*
 * Grades heart function from the single item AI-00001396, whose value 1 to 4 selects the label of
 * the same grade through the ConditionS rows and conditionJude. getDiseases lists every match in
 * array order. getManagerDiseases returns only the highest-index match, or null when none applies.
 */
package com.pellator.tygj.utilLogic.disease;

import java.util.ArrayList;
import java.util.Set;

//心功能
public class Xgn extends BaseDisease {

	public String[] diseaseNames = {"心功能1级","心功能2级","心功能3级","心功能4级"};

	/**
	 * Each grade has one row testing AI-00001396 for its own number; for example a value of "3"
	 * can satisfy only the 心功能3级 row. Unknown names get null.
	 */
	public String[][] ConditionS(String diseaseName) {
		String[][] condition = null;
		if(diseaseNames[0].equals(diseaseName) ){// 心功能1级
			condition = new String[][]{
					{"AI-00001396:1"}// 无心脏病症状，日常活动量不受限制
			};
		}
		if(diseaseNames[1].equals(diseaseName) ){// 心功能2级
			condition = new String[][]{
					{"AI-00001396:2"}// 日常活动量受限不严重，休息时无自觉症状，活动时出现疲乏、心悸、呼吸困难
			};
		}
		if(diseaseNames[2].equals(diseaseName) ){// 心功能3级
			condition = new String[][]{
					{"AI-00001396:3"}//轻微活动就出现症状，休息后症状缓解，日常活动受到明显限制
			};
		}
		if(diseaseNames[3].equals(diseaseName) ){// 心功能4级
			condition = new String[][]{
					{"AI-00001396:4"}//卧床不起，休息时也有心慌气短症状，任何体力活动都会使症状加重
			};
		}
		return condition;
	}

	@Override
	public boolean isDisease(String diseaseName) {
		return conditionJude(diseaseName);
	}
	
	@Override
	public String[] getManagerDiseases() {
		// Scanning backwards means that if several grades matched at once, the highest one would
		// be reported.
		for (int i = diseaseNames.length - 1; i >= 0; i--) {
			if (isDisease(diseaseNames[i])) {
				return new String[] { diseaseNames[i] };
			}
		}
		return null;
	}

	@Override
	public Set<String> getLastestParams(String diseaseName) {
		return null;
	}

	@Override
	public Set<String> getHistoryParams(String diseaseName) {
		return null;
	}
	
	@Override
	public ManagerType getManagerType(String diseaseName) {
		if (diseaseName.equals(diseaseNames[0])) {
			return ManagerType.GXB;
		}  else if (diseaseName.equals(diseaseNames[1])) {
			return ManagerType.GXB;
		}  else if (diseaseName.equals(diseaseNames[2])) {
			return ManagerType.GXB;
		}  else if (diseaseName.equals(diseaseNames[3])) {
			return ManagerType.GXB;
		}
		return null;
	}

	public String getStartDateHistory(String diseaseName) {
		return null;
	}

	public String getEndDateHistory(String diseaseName) {
		return null;
	}
	
	public String[] getDiseases() {
		ArrayList<String> resultList = new ArrayList<String>();
		for (int i = 0; i < diseaseNames.length; i++) {
			if (isDisease(diseaseNames[i])) {
				resultList.add(diseaseNames[i]);
			}
		}
		return resultList.toArray(new String[]{});
	}
	
	public Set<String> getLastestParams() {
		return null;
	}
	
	public Set<String> getHistoryParams() {
		return null;
	}
	
	public String getStartDateHistory() {
		return null;
	}

	public String getEndDateHistory() {
		return null;
	}
	
}
