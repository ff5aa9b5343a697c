/*
 * Maps a person's BMI grade from BMIIndicatorStandard, read from the latest item values, onto four
 * obesity labels. A label holds when the grade text equals the label without its trailing "！"; any
 * other case goes to conditionJude. getManagerDiseases reports only the highest-index match.
 */
package com.pellator.tygj.utilLogic.disease;

import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;

import java.util.ArrayList;
import java.util.Set;

/**
 * 肥胖预警
 * 肥胖：体质指数
 *
 */
public class Tz extends BaseDisease{
	
	//肥胖预警（4种）
	public String diseaseNames[] = { "超重！","轻中度肥胖！","重度肥胖！", "极重度肥胖！" };

	@Override
	public String[][] ConditionS(String diseaseName) {
		return null;
	}
	@Override
	public boolean isDisease(String diseaseName) {
		
		// Checked before building the standard, so a person with no latest values gets false for
		// every label.
		if (itemValuesLatest == null) {
			return false;
		}
		
		if ("超重！".equals(diseaseName) ||"轻中度肥胖！".equals(diseaseName) ||"重度肥胖！".equals(diseaseName) ||"极重度肥胖！".equals(diseaseName)) {
			// A new standard is built per call, so getDiseases computes the BMI grade four times.
			BMIIndicatorStandard bmiUtil = new BMIIndicatorStandard();
			bmiUtil.setItemValuesLatest(this.getItemValuesLatest());
			String result = bmiUtil.getRelust();
			// 体质指数等级与预警名称一致时直接判定，否则按条件判断
			if (("超重！".equals(diseaseName) && "超重".equals(result))
					|| ("轻中度肥胖！".equals(diseaseName) && "轻中度肥胖".equals(result))
					|| ("重度肥胖！".equals(diseaseName) && "重度肥胖".equals(result))
					|| ("极重度肥胖！".equals(diseaseName) && "极重度肥胖".equals(result))) {
				return true;
			}
		}
		return this.conditionJude(diseaseName);
	}
	
	@Override
	public String[] getManagerDiseases() {
		// Scans from "极重度肥胖！" downward and returns the first match alone, or null when none
		// matches.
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
		// All four labels share one type; a null name throws NullPointerException.
		if (diseaseName.equals(diseaseNames[0])) {
			return ManagerType.PGQZB;
		} else if (diseaseName.equals(diseaseNames[1])) {
			return ManagerType.PGQZB;
		} else if (diseaseName.equals(diseaseNames[2])) {
			return ManagerType.PGQZB;
		} else if (diseaseName.equals(diseaseNames[3])) {
			return ManagerType.PGQZB;
		}
		return null;
	}
	@Override
	public String getStartDateHistory(String diseaseName) {
		return null;
	}
	@Override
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
