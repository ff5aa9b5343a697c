/*
 * Builds the behaviour-question options for the homocysteine case. getBehQuesMap stores the
 * caller's latest-value map and then calls getBehQues. getBehQues loads the inherited latest and
 * history values into a Txbgas and reads its managed disease labels. getQuestion_beh turns those
 * labels into a fixed option table for the base-class builder. The stored map is read back only
 * through getItemValuesLatestObj, so it holds whatever the most recent getBehQuesMap call passed
 * in.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.Txbgas;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 同型半胱氨酸问题及必选信息选项
 *
 */
public class TxbgasBackOptionNew extends BaseBackOptionNew {

	HashMap<String, CustArchiveValueOld> itemValuesLatestObj;

	/**
	 *同型半胱氨酸问题及必选信息选项
	 * @param xzDiseases 病种集合
	 * @return 返回行为问题选项
	 */
	private BackAllQuestionBeanNew getQuestion_beh(String[] xzDiseases)
	{
		// The map stays empty when no elevated-homocysteine label is present, and the builder then
		// receives an empty map.
		HashMap<String, String[]> hashMapIcon=new HashMap<String, String[]>();
		// Any one of the four labels, the bare one or the three graded ones ending in '！', selects
		// the same seven options.
		if(isHave("同型半胱氨酸高",xzDiseases)||isHave("同型半胱氨酸轻度升高！",xzDiseases)||
				isHave("同型半胱氨酸中度升高！",xzDiseases)||isHave("同型半胱氨酸重度升高！",xzDiseases)){
			// Each entry is keyed by its own item code, and that code is repeated as the array's
			// first element.
			hashMapIcon.put("AI-00000999", new String[]{"AI-00000999","喝浓茶、咖啡","经常","false"});
			hashMapIcon.put("AI-00000939", new String[]{"AI-00000939","不良情绪（焦虑、紧张、抑郁）","经常","false"});
			hashMapIcon.put("AI-00001615", new String[]{"AI-00001615","未吃B族维生素","是","false"});
			hashMapIcon.put("AI-00001616", new String[]{"AI-00001616","未吃叶酸","是","false"});
			hashMapIcon.put("AI-00000875", new String[]{"AI-00000875","吃肉多","是","false"});
			hashMapIcon.put("AI-00000891", new String[]{"AI-00000891","饮酒","饮酒","true"});
			hashMapIcon.put("AI-00000958", new String[]{"AI-00000958","吸烟","吸烟","true"});
		}
		return this.getBackAllQuestionBenNew(hashMapIcon);
	}
	
	/**
	 *获得同型半胱氨酸问题及必选信息选项
	 * @return 返回行为问题选项
	 */
	public BackAllQuestionBeanNew getBehQues() {
		Txbgas homocysteineDisease = new Txbgas ();
		homocysteineDisease.setItemValuesLatest(itemValuesLatest);
		homocysteineDisease.setItemValueHistory(itemValueHistory);
		// These labels are computed from the inherited itemValuesLatest and itemValueHistory, not
		// from itemValuesLatestObj.
		String[] xzDiseases = homocysteineDisease.getManagerDiseases();
		return getQuestion_beh(xzDiseases);
	}

	@Override
	public Set<String> getHistoryParams() {
		Txbgas homocysteineDisease = new Txbgas();
		Set<String> set  = homocysteineDisease.getHistoryParams();
		// This guarantees callers a non-null set even when Txbgas reports none.
		if(set==null) set = new HashSet<String>();
        return set;
	}

	@Override
	public String getStartDateHistory() {
		return null;
	}

	@Override
	protected HashMap<String, CustArchiveValueOld> getItemValuesLatestObj() {
		return this.itemValuesLatestObj;
	}

	@Override
	public String getEndDateHistory() {
		return super.getEndDateHistory();
	}

	@Override
	public BackAllQuestionBeanNew getBehQuesMap(HashMap<String, CustArchiveValueOld> itemValuesLatest) {
		// This is stored before getBehQues runs, so getItemValuesLatestObj returns this call's map
		// while the options are built.
		this.itemValuesLatestObj = itemValuesLatest;
		return getBehQues();
	}

}
