/*
 * Decides whether the single name in diseaseNames applies. ConditionS lists eleven one-clause rows
 * for it, each requiring an item to equal "Y", and isDisease defers entirely to the inherited
 * conditionJude.
 */
package com.pellator.tygj.utilLogic.disease;

import java.util.ArrayList;
import java.util.Set;

/**
 * 免疫低下疾病逻辑
 */
public class My extends BaseDisease {
	//疾病因素名字
	public String[] diseaseNames = {"免疫力低下"};
	
	public My(){
		super();
	}

	/**
	 * 各风险(因素)对应的条件
	 */
	@Override
	public String[][] ConditionS(String diseaseName) {
		String[][] ret = null;
		// Any other name, including null, returns null, because the constant is the receiver of
		// equals.
		if (diseaseNames[0].equals(diseaseName)) {
			ret = new String[][] { { "AI-00000323:Y" }, { "AI-00000325:Y" }, { "AI-00000340:Y" }, { "AI-00000802:Y" }, { "AI-00000307:Y" }, { "AI-00000841:Y" }, { "AI-00000306:Y" }, { "AI-00000343:Y" }, { "AI-00000320:Y" }, { "AI-00000344:Y" }, { "AI-00000321:Y" } };
		}
		return ret;
	}

	/**
	 * 某一风险对应的条件是否达标
	 * @param diseaseName
	 */
	@Override
	public boolean isDisease(String diseaseName) {
		return conditionJude(diseaseName);
	}

	/**
	 * 满足条件的风险因素
	 */
	@Override
	public String[] getManagerDiseases() {
		ArrayList<String> result = new ArrayList<String>();
		// There is no break, so every match is kept. With one name, the result holds at most one
		// entry and is empty when that name fails.
		for (int i = diseaseNames.length - 1; i >= 0; i--) {
			if (isDisease(diseaseNames[i])) {
				result.add(diseaseNames[i]);
			}

		}
		return result.toArray(new String[0]);
	}

	/**
	 * 返回疾病列表
	 * @return: String[]
	 */
	@Override
	public String[] getDiseases() {
		ArrayList<String> resultList = new ArrayList<String>();
		for(int i = 0; i < diseaseNames.length; i++) {
			if(isDisease(diseaseNames[i]))
				resultList.add(diseaseNames[i]);
		}
		return resultList.toArray(new String[0]);
	}

	/**
	 * 管理逻辑类型
	 */
	@Override
	public ManagerType getManagerType(String diseaseName) {
		ManagerType mType = null;
		// A null diseaseName throws NullPointerException here, unlike in ConditionS.
		if(diseaseName.equals(diseaseNames[0])){
			mType = ManagerType.PGQZB;
		}
		return mType;
	}

	/**
	 * 需要列出项目
	 */
	@Override
	public Set<String> getLastestParams(String diseaseName) {
		// All parameter and date lookups in this class return null for any input.
		return null;
	}
	@Override
	public Set<String> getHistoryParams(String diseaseName) {
		return null;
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

	@Override
	public String getStartDateHistory(String diseaseName) {
		return null;
	}

	@Override
	public String getEndDateHistory(String diseaseName) {
		return null;
	}
}
