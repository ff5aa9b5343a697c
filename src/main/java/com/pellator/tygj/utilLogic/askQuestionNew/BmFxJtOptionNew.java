/*
 * Builds the behaviour-question options for alternating constipation and diarrhoea. getBehQuesMap
 * stores the caller's latest-value map and then calls getBehQues. getBehQues hands the inherited
 * latest and history values to a BmFxJT and asks it for the managed diseases. getQuestion_beh
 * turns those diseases into a code-keyed map of option arrays, and the base class's
 * getBackAllQuestionBenNew converts that map into the result.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.disease.BmFxJT;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BmFxJtOptionNew extends BaseBackOptionNew{
	
	/**
	 * Set only by getBehQuesMap and returned unchanged by getItemValuesLatestObj, so it is null
	 * until that method has run.
	 */
	HashMap<String, CustArchiveValueOld> itemValuesLatestObj;    //类属性可直接引用

	
	//便秘腹泻交替
	private  BackAllQuestionBeanNew getQuestion_beh(String[] xzDiseases){
		
		HashMap<String, String[]> hashMapIcon = new HashMap<>();
		// Entries are added only when the managed diseases include this label; otherwise an empty
		// map is converted. With the label the map holds 12 entries, or 13 when AI-00001611 is
		// added below.
		if(isHave("便秘腹泻交替", xzDiseases)){
			// Each value array starts with the same code as its key, followed by three strings;
			// the last one is "false" for every entry here.
			hashMapIcon.put("AI-00000940", new String[]{"AI-00000940","熬夜（超过12点不睡觉）","经常","false"}) ;
			hashMapIcon.put("AI-00001474", new String[]{"AI-00001474","吃生冷食物","经常","false"}) ;
			hashMapIcon.put("AI-00001001", new String[]{"AI-00001001","吃辛辣食物","经常","false"}) ;
			hashMapIcon.put("AI-00000913", new String[]{"AI-00000913","暴饮暴食（不节制，十分饱）","经常","false"}) ;
			hashMapIcon.put("AI-00000939", new String[]{"AI-00000939","不良情绪（焦虑、紧张、抑郁）","经常","false"}) ;
			String[] codeArray = {          //该症状有记录时才加入益生菌一项
				"AI-00001134"
					 };
			List<BackOption1Bean> sym_last = getSym_last(codeArray);
			if(sym_last.size()>0){
				hashMapIcon.put("AI-00001611", new String[]{"AI-00001611","未吃益生菌","是","false"}) ;
			}
			hashMapIcon.put("AI-00000871", new String[]{"AI-00000871","饮食过于油腻","部分改正","false"}) ;
			hashMapIcon.put("AI-00001551", new String[]{"AI-00001551","牛奶","哪些食物出现过腹胀","false"}) ;
			hashMapIcon.put("AI-00001552", new String[]{"AI-00001552","面食","哪些食物出现过腹胀","false"}) ;
			hashMapIcon.put("AI-00001553", new String[]{"AI-00001553","鸡蛋","哪些食物出现过腹胀","false"}) ;
			hashMapIcon.put("AI-00001554", new String[]{"AI-00001554","坚果","哪些食物出现过腹胀","false"}) ;
			hashMapIcon.put("AI-00001555", new String[]{"AI-00001555","海鲜","哪些食物出现过腹胀","false"}) ;
			hashMapIcon.put("AI-00001556", new String[]{"AI-00001556","大豆","哪些食物出现过腹胀","false"}) ;

		
		}
		return 	getBackAllQuestionBenNew(hashMapIcon);

	}

	public BackAllQuestionBeanNew getBehQues(){

		/**
		通过疾病判断，筛选出本次询证的疾病
		 **/
		BmFxJT disease = new BmFxJT();
		disease.setItemValuesLatest(itemValuesLatest);
		disease.setItemValueHistory(itemValueHistory);
		// BmFxJT reads the two value sets set just above, so both setters must run before this
		// call.
		String[] xzDiseases = disease.getManagerDiseases() ;
		//调用下一题程序
		return getQuestion_beh(xzDiseases);
		
		
	}

	// 提取历史参数查询的异常指标
	@Override
	public Set<String> getHistoryParams(){
		BmFxJT disease = new BmFxJT();
		Set<String> historyParams = disease.getHistoryParams();
		// A null from BmFxJT becomes an empty set, so callers never receive null.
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
		// The map is stored before getBehQues runs, so any use of getItemValuesLatestObj during
		// the build sees this map rather than null or an earlier one.
		this.itemValuesLatestObj = itemValuesLatestObj;
		return this.getBehQues();
	}
}
