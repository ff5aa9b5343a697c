/*
 * Builds the behaviour-question options for gout and for raised uric acid. getBehQuesMap stores
 * the latest-value map and calls getBehQues. getBehQues passes the inherited latest and history
 * values to a Gns and hands its managed-disease array to getQuestion_beh. getQuestion_beh can
 * apply up to three label blocks, each adding option arrays keyed by code, and the merged map is
 * converted by getBackAllQuestionBenNew.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.Gns;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class GnsBackOptionNew  extends BaseBackOptionNew{
	
	/**
	 * Set only by getBehQuesMap and returned unchanged by getItemValuesLatestObj, so it is null
	 * before that call.
	 */
	HashMap<String, CustArchiveValueOld> itemValuesLatestObj;    //类属性可直接引用

	private  BackAllQuestionBeanNew getQuestion_beh(String[] xzDiseases){
		HashMap<String, String[]> hashMapIcon = new HashMap<>();
		
		
		// All three blocks can apply. A repeated code replaces the earlier array, and the arrays
		// here are identical, so the result is their union. For example, gout plus mild elevation
		// gives 10 entries, because the gout block's ten codes already cover the mild block's
		// seven.
		if(isHave("痛风", xzDiseases)){
			
			hashMapIcon.put("AI-00000940", new String[]{"AI-00000940","熬夜（超过12点不睡觉）","经常","false"}) ;
			hashMapIcon.put("AI-00000913", new String[]{"AI-00000913","暴饮暴食","经常","false"});
		
			
			hashMapIcon.put("AI-00001534", new String[]{"AI-00001534","剧烈运动","是","false"});
			hashMapIcon.put("AI-00001544", new String[]{"AI-00001544","常喝肉汤","是","false"});
			hashMapIcon.put("AI-00001008", new String[]{"AI-00001008","常吃鱼虾等海鲜","部分改正","false"});
			hashMapIcon.put("AI-00001009", new String[]{"AI-00001009","常吃豆制品","部分改正","false"});
			hashMapIcon.put("AI-00001003", new String[]{"AI-00001003","常吃火锅","部分改正","false"});
			hashMapIcon.put("AI-00001608", new String[]{"AI-00001608","不按时服用降尿酸药","是","false"});
			// This array has a fifth element, "N", which no other entry in this file has.
			hashMapIcon.put("AI-00001454", new String[]{"AI-00001454","未吃降尿酸药","是","false","N"});		
			hashMapIcon.put("AI-00000891", new String[]{"AI-00000891","饮酒","饮酒","true"});
		
		}
		
		// Moderate and severe elevation share one block of nine entries: the gout block without
		// AI-00000940.
		if(isHave("尿酸中度升高！", xzDiseases) || isHave("尿酸重度升高！", xzDiseases)){			
			hashMapIcon.put("AI-00000913", new String[]{"AI-00000913","暴饮暴食","经常","false"});			
			hashMapIcon.put("AI-00001534", new String[]{"AI-00001534","剧烈运动","是","false"});
			hashMapIcon.put("AI-00001544", new String[]{"AI-00001544","常喝肉汤","是","false"});
			hashMapIcon.put("AI-00001008", new String[]{"AI-00001008","常吃鱼虾等海鲜","部分改正","false"});
			hashMapIcon.put("AI-00001009", new String[]{"AI-00001009","常吃豆制品","部分改正","false"});
			hashMapIcon.put("AI-00001003", new String[]{"AI-00001003","常吃火锅","部分改正","false"});
			hashMapIcon.put("AI-00001608", new String[]{"AI-00001608","不按时服用降尿酸药","是","false"});
			hashMapIcon.put("AI-00001454", new String[]{"AI-00001454","未吃降尿酸药","是","false","N"});
			hashMapIcon.put("AI-00000891", new String[]{"AI-00000891","饮酒","饮酒","true"});
		
		}
		
		// Mild elevation adds seven entries: the moderate block without AI-00001608 and
		// AI-00001454.
		if(isHave("尿酸轻度升高！", xzDiseases)){
			hashMapIcon.put("AI-00000913", new String[]{"AI-00000913","暴饮暴食","经常","false"});			
			hashMapIcon.put("AI-00001534", new String[]{"AI-00001534","剧烈运动","是","false"});
			hashMapIcon.put("AI-00001544", new String[]{"AI-00001544","常喝肉汤","是","false"});
			hashMapIcon.put("AI-00001008", new String[]{"AI-00001008","常吃鱼虾等海鲜","部分改正","false"});
			hashMapIcon.put("AI-00001009", new String[]{"AI-00001009","常吃豆制品","部分改正","false"});
			hashMapIcon.put("AI-00001003", new String[]{"AI-00001003","常吃火锅","部分改正","false"});			
			hashMapIcon.put("AI-00000891", new String[]{"AI-00000891","饮酒","饮酒","true"});
		
		}
	
		return getBackAllQuestionBenNew(hashMapIcon);
	}
	
	public BackAllQuestionBeanNew getBehQues(){
		Gns gns = new Gns() ;
		gns.setItemValuesLatest(itemValuesLatest);
		gns.setItemValueHistory(itemValueHistory);
		// Gns reads both value sets, so the two setters above must run before this call.
		String[] xzDiseases = gns.getManagerDiseases() ;
		//调用下一题程序
		return getQuestion_beh(xzDiseases);
	}
	


	// 提取历史参数查询的异常指标
	@Override
	public Set<String> getHistoryParams(){
		Gns gout  = new Gns() ;
		Set<String> historyParams = gout.getHistoryParams() ;
		// A null from Gns becomes an empty set, so callers never get null.
		if(historyParams == null){
			historyParams = new HashSet<>() ;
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
		// The map is stored before the build, so any use of getItemValuesLatestObj during
		// getBehQues sees it rather than null or an earlier map.
		this.itemValuesLatestObj = itemValuesLatestObj;
		return this.getBehQues();
	}
}
