/*
 * Decides which of four peripheral-nerve names apply to one patient. isDisease first asks the
 * Tnbz, Tnbsb and Tnbyb helpers, which read this object's history and latest maps, and only then
 * defers to the inherited conditionJude. getManagerDiseases and getDiseases walk diseaseNames from
 * the end, so a later index ranks higher. getManagerType maps each name to a ManagerType. The
 * getHistoryParams methods merge the helpers' history item sets.
 */
package com.pellator.tygj.utilLogic.disease;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 末梢神经炎相关疾病逻辑
 */
public class Mssjy extends BaseDisease {
	//疾病因素名字
	public String[] diseaseNames = {"末梢神经炎高危", "末梢神经炎？", "末梢神经炎！", "末梢神经炎"};
	
	public Mssjy(){
		super();
	}

	/**
	 * 各风险(因素)对应的条件
	 */
	@Override
	public String[][] ConditionS(String diseaseName) {
		// Names are tested in turn with else-if; an unknown name gives null, and a null name
		// throws on the first equals.
		String[][] ret = null;
		if(diseaseName.equals(diseaseNames[0])){
			ret = new String[][] {{"AI-00000073:T>5"}};
		}else if(diseaseName.equals(diseaseNames[1])){
			ret = new String[][] {{"AI-00000784:Y"}, {"AI-00001518:1,2,4"}, {"AI-00001517:1,2,4"}, {"AI-00000302:Y"}, {"AI-00000830:Y"}, {"AI-00001508:1,2,4"}, {"AI-00001509:1,2,4"}, {"AI-00001516:1,2,4"}, {"AI-00001521:1,2,4"}, {"AI-00000829:Y"}};
		}else if(diseaseName.equals(diseaseNames[2])){
			ret = new String[][] {{"AI-00001168:Y"}};
		}else if(diseaseName.equals(diseaseNames[3])){
			ret = new String[][] {{"AI-00000300:Y"}};
		}
		return ret;
	}

	/**
	 * 某一风险对应的条件是否达标
	 * @param diseaseName
	 */
	@Override
	public boolean isDisease(String diseaseName) {
		boolean flag = true;
		if("末梢神经炎？".equals(diseaseName)){

			// Any of the seven Tnbz states makes index 1 true before conditionJude is consulted.
			Tnbz diabeticFoot = new Tnbz();
			diabeticFoot.setItemValueHistory(itemValueHistory);
			diabeticFoot.setItemValuesLatest(itemValuesLatest);
			if(diabeticFoot.isDisease("糖尿病足") || diabeticFoot.isDisease("糖尿病足0级！") || diabeticFoot.isDisease("糖尿病足1级！")
					|| diabeticFoot.isDisease("糖尿病足2级！") || diabeticFoot.isDisease("糖尿病足3级！") || diabeticFoot.isDisease("糖尿病足4级！") || diabeticFoot.isDisease("糖尿病足5级！")
					) {
				return true;
			}
			flag = conditionJude(diseaseName);
		}else if("末梢神经炎高危".equals(diseaseName)){
			// For index 0, any listed Tnbsb or Tnbyb state returns true; conditionJude runs only
			// when none of them holds.
			Tnbsb diabeticNephropathy = new Tnbsb();
			Tnbyb diabeticRetinopathy = new Tnbyb();
			diabeticRetinopathy.setItemValueHistory(itemValueHistory);
			diabeticRetinopathy.setItemValuesLatest(itemValuesLatest);
			diabeticNephropathy.setItemValueHistory(itemValueHistory);
			diabeticNephropathy.setItemValuesLatest(itemValuesLatest);
			if(diabeticNephropathy.isDisease("糖尿病肾病") || diabeticNephropathy.isDisease("糖尿病肾病3期！") || diabeticNephropathy.isDisease("糖尿病肾病4期！")
					|| diabeticNephropathy.isDisease("糖尿病肾病5期！") || diabeticNephropathy.isDisease("尿毒症！")
					|| diabeticRetinopathy.isDisease("视网膜病变") || diabeticRetinopathy.isDisease("视网膜病变1期！")
					|| diabeticRetinopathy.isDisease("视网膜病变2期！") || diabeticRetinopathy.isDisease("视网膜病变3期！")
					|| diabeticRetinopathy.isDisease("视网膜病变4期！") || diabeticRetinopathy.isDisease("视网膜病变5期！")
					|| diabeticRetinopathy.isDisease("视网膜病变6期！")
					){
				return true;
			}
			flag = conditionJude(diseaseName);
		}else{
			flag = conditionJude(diseaseName);
		}
		return flag;
	}

	/**
	 * 满足条件中最高的风险因素
	 */
	@Override
	public String[] getManagerDiseases() {
		List<String> list = new ArrayList<String>();
		// Keeps only the first match from the end, so index 3 outranks index 1. No match gives an
		// empty array, not null.
		for (int i = diseaseNames.length - 1; i >= 0; i--){
			if(isDisease(diseaseNames[i])){
				list.add(diseaseNames[i]);
				break;
			}
		}
		return  list.toArray(new String[list.size()]);
	}

	/**
	 * 返回疾病列表
	 * @return: String[]
	 */
	@Override
	public String[] getDiseases() {
		List<String> list = new ArrayList<String>();
		// This is the same reverse walk without the break, so every match is returned in
		// descending index order: indices 2 and 0 come back as diseaseNames[2], then
		// diseaseNames[0].
		for (int i = diseaseNames.length - 1; i >= 0; i--){
			if(isDisease(diseaseNames[i])){
				list.add(diseaseNames[i]);
			}
		}
		return  list.toArray(new String[list.size()]);
	}

	/**
	 * 管理逻辑类型
	 */
	@Override
	public ManagerType getManagerType(String diseaseName) {
		// Each of the four names maps to its own type; any other name maps to null.
		ManagerType mType = null;
		if(diseaseName.equals(diseaseNames[0])){
			mType = ManagerType.GW;
		} else if(diseaseName.equals(diseaseNames[1])){
			mType = ManagerType.YSB;
		} else if(diseaseName.equals(diseaseNames[2])){
			mType = ManagerType.PGQZB;
		} else if(diseaseName.equals(diseaseNames[3])){
			mType = ManagerType.GXB;
		}

		return mType;
	}

	/**
	 * 需要列出项目
	 */
	@Override
	public Set<String> getLastestParams(String diseaseName) {
		return null;
	}
	@Override
	public Set<String> getHistoryParams(String diseaseName) {
		// diseaseName is ignored, and the helpers are built without item values. Their history
		// item codes are merged into one HashSet, so duplicate codes collapse.
		Tnbyb diabeticRetinopathy = new Tnbyb();
		Tnbsb diabeticNephropathy = new Tnbsb();
		Tnbz diabeticFoot = new Tnbz();
		Set<String> historyParams = new HashSet<String>();

		if (diabeticRetinopathy.getHistoryParams() != null) {
			historyParams.addAll(diabeticRetinopathy.getHistoryParams());
		}
		if (diabeticRetinopathy.getHistoryParams() != null) {
			historyParams.addAll(diabeticNephropathy.getHistoryParams());
		}
		if (diabeticRetinopathy.getHistoryParams() != null) {
			historyParams.addAll(diabeticFoot.getHistoryParams());
		}
		return historyParams;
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
	public Set<String> getLastestParams() {
		return null;
	}

	@Override
	public Set<String> getHistoryParams() {
		// allLabIds is reused for each helper's result. Null or empty sets are skipped and the
		// rest are unioned, so the returned set is never null but may be empty.
		Set<String> allLabIds = null;
		Set<String> allLabs = new HashSet<String>();
		
		Tnbyb diaRet = new Tnbyb();
		if ((allLabIds=diaRet.getHistoryParams()) != null && allLabIds.size() > 0) {
			for (String id : allLabIds) {
				allLabs.add(id);
			}
		}

		Tnbsb diaNep = new Tnbsb();
		if ((allLabIds=diaNep.getHistoryParams()) != null && allLabIds.size() > 0) {
			for (String id : allLabIds) {
				allLabs.add(id);
			}
		}

		Tnbz diaFoot = new Tnbz();
		if ((allLabIds=diaFoot.getHistoryParams()) != null && allLabIds.size() > 0) {
			for (String id : allLabIds) {
				allLabs.add(id);
			}
		}
		return allLabs;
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
