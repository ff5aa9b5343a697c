/*
 * Grades abdominal obesity from the latest value of item AI-00000268 through
 * WaistlineIndicatorStandard and reports it as one of three level names.
 */
package com.pellator.tygj.utilLogic.disease;

import com.pellator.tygj.utilLogic.standard.WaistlineIndicatorStandard;

import java.util.ArrayList;
import java.util.Set;

/**
 * 判断腹型肥胖及细分的级别
 */
public class Yw extends BaseDisease{

	//要判断的所有疾病列表
	public String[] diseaseNames = {"腹型肥胖1级！","腹型肥胖2级！","腹型肥胖3级！"};
	/**
	 * No condition tables are defined for the waist levels.
	 */
	@Override
	public String[][] ConditionS(String diseaseName) {
		return null;
	}

	@Override
	public boolean isDisease(String diseaseName) {
		if(itemValuesLatest==null){
			return false;
		}
		// All three names run the same standard. Its result text lacks the trailing ！ of the name,
		// so each name matches only its own level. A name with no match falls through to
		// conditionJude.
		if("腹型肥胖1级！".equals(diseaseName)||"腹型肥胖2级！".equals(diseaseName)||"腹型肥胖3级！".equals(diseaseName)){
			WaistlineIndicatorStandard wastlineUtil = new WaistlineIndicatorStandard();
			wastlineUtil.setItemValuesLatest(this.itemValuesLatest);
			//根据病人实际情况判断病人腹型肥胖级别
			String result = wastlineUtil.getRelust(itemValuesLatest.get("AI-00000268"));
			if("腹型肥胖1级！".equals(diseaseName)&&"腹型肥胖1级".equals(result)){
				return true;
			}
			if("腹型肥胖2级！".equals(diseaseName)&&"腹型肥胖2级".equals(result)){
				return true;
			}
			if("腹型肥胖3级！".equals(diseaseName)&&"腹型肥胖3级".equals(result)){
				return true;
			}
		}
		return this.conditionJude(diseaseName);
	}

	@Override
	public String[] getManagerDiseases() {
		// Checks from level 3 down and returns only the highest matching level, or null when none
		// match.
		for(int i=diseaseNames.length-1;i>=0;i--){
			if(this.isDisease(diseaseNames[i])){
					return new String[]{diseaseNames[i]};
			}
		}
		return null;
	}

	@Override
	public ManagerType getManagerType(String diseaseName) {
		// The three levels use PGQZB; any other name gets null.
		if(diseaseName.equals(diseaseNames[0])||
				diseaseName.equals(diseaseNames[1])||
				diseaseName.equals(diseaseNames[2])){
			return ManagerType.PGQZB;
		}
		return null;
	}
	

	/**
	 * No extra parameters or history date bounds are declared, so these overrides return null.
	 */
	@Override
	public Set<String> getLastestParams(String diseaseName) {
		return null;
	}

	@Override
	public Set<String> getHistoryParams(String diseaseName) {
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

	@Override
	public String[] getDiseases() {
		ArrayList<String> resultList=new ArrayList<String>();
		// Collects matches in ascending level order, giving an empty array when none match.
		for(int i=0;i<diseaseNames.length;i++){
			if(this.isDisease(diseaseNames[i])){
				resultList.add(diseaseNames[i]);
			}
		}
		return resultList.toArray(new String[0]);
	}

	@Override
	public Set<String> getLastestParams() {
		return null;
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
