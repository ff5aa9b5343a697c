/*
 * Builds the behaviour-question options for the diseases that Tz reports as managed. getBehQuesMap
 * stores the latest-value map and calls getBehQues. getBehQues feeds the inherited latest and
 * history values to a Tz and passes Tz's disease array to getQuestion_beh, whose map is converted
 * by getBackAllQuestionBenNew.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.Tz;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class CzfpBackOptionNew extends BaseBackOptionNew{
	
	HashMap<String, CustArchiveValueOld> itemValuesLatestObj;    //类属性可直接引用

	private  BackAllQuestionBeanNew getQuestion_beh(String[] xzDiseases){
		HashMap<String, String[]> hashMapIcon = new HashMap<>();
		// Any non-empty disease array yields the same three entries, whatever diseases it names; a
		// null or empty array yields an empty map. Only the AI-00000891 entry has "true" as its
		// fourth element.
		if (xzDiseases!=null && xzDiseases.length>0){	
			hashMapIcon.put("AI-00000913", new String[]{"AI-00000913","暴饮暴食（不节制，十分饱）","经常","false"});
			hashMapIcon.put("AI-00000874", new String[]{"AI-00000874","吃甜食","经常","false"});	
			hashMapIcon.put("AI-00000891", new String[]{"AI-00000891","饮酒","饮酒","true"});	
		}
	
		
		return getBackAllQuestionBenNew(hashMapIcon);

	}
	
	public BackAllQuestionBeanNew getBehQues(){

		//判断询证病例
		Tz disease = new Tz() ;
		disease.setItemValuesLatest(itemValuesLatest);
		disease.setItemValueHistory(itemValueHistory);
		String[] xzDiseases = disease.getManagerDiseases() ;
		BackAllQuestionBeanNew behList = getQuestion_beh(xzDiseases);
		
		return  behList;
		
		
	}

	/**
	 * 提取历史参数,查询的异常指标
	 */
	@Override
	public Set<String> getHistoryParams() {
		Tz disease = new Tz() ;
		Set<String> historyParams =  disease.getHistoryParams() ;
		// A null from Tz is replaced with an empty set, so the result is never null.
		if(historyParams == null){
			historyParams = new HashSet<>(); // 获取为null时更新为非null
		}
		return historyParams ;

	}

	
	/**
	 * 获取问诊历史数据开始时间
	 */
	@Override
	public String getStartDateHistory() {
		return null;
	}

	@Override
	protected HashMap<String, CustArchiveValueOld> getItemValuesLatestObj() {
		return this.itemValuesLatestObj;
	}

	/**
	 * 获取问诊历史数据结束时间
	 */
	@Override
	public String getEndDateHistory() {
		return super.getEndDateHistory();
	}

	@Override
	public BackAllQuestionBeanNew getBehQuesMap(HashMap<String, CustArchiveValueOld> itemValuesLatestObj) {
		// The map is stored first so getItemValuesLatestObj returns it while getBehQues builds the
		// options.
		this.itemValuesLatestObj = itemValuesLatestObj;
		return this.getBehQues();
	}
}
