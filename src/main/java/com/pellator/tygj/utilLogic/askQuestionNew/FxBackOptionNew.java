/*
 * Builds the behaviour-question options for diarrhoea. getBehQuesMap stores the latest-value map
 * and calls getBehQues. getBehQues gives the inherited latest and history values to an Fx and
 * takes its managed-disease array. getQuestion_beh then fills a code-keyed map of option arrays,
 * which getBackAllQuestionBenNew converts into the result.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.disease.Fx;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FxBackOptionNew extends BaseBackOptionNew{
	
	/**
	 * Assigned only in getBehQuesMap; getItemValuesLatestObj returns it as is, which is null
	 * before that call.
	 */
	HashMap<String, CustArchiveValueOld> itemValuesLatestObj;    //类属性可直接引用

	
	//腹泻
	private  BackAllQuestionBeanNew getQuestion_beh(String[] xzDiseases){
		
		HashMap<String, String[]> hashMapIcon = new HashMap<>();
		// Entries are added only when the managed diseases include this label. That gives 8
		// entries, or 9 when AI-00001611 is added below; without the label the map stays empty.
		if(isHave("腹泻", xzDiseases)){
			hashMapIcon.put("AI-00001474", new String[]{"AI-00001474","吃生冷食物","经常","false"}) ;
			String[] codeArray = {          //该症状有记录时才加入益生菌一项
				"AI-00001133"
					 };
			List<BackOption1Bean> sym_last = getSym_last(codeArray);
			if(sym_last.size()>0){
				hashMapIcon.put("AI-00001611", new String[]{"AI-00001611","未吃益生菌","是","false"}) ;
			}
			hashMapIcon.put("AI-00000871", new String[]{"AI-00000871","饮食过于油腻","部分改正","false"}) ;
			// The six food entries share one third element, while every other entry here has its
			// own.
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

		Fx disease = new Fx();
		disease.setItemValuesLatest(itemValuesLatest);
		disease.setItemValueHistory(itemValueHistory);
		String[] xzDiseases = disease.getManagerDiseases() ;
		//调用下一题程序
		return getQuestion_beh(xzDiseases);
		
		
	}

	/**
	 * 提取历史参数,查询的异常指标
	 */
	@Override
	public Set<String> getHistoryParams() {
		Fx disease = new Fx() ;
		Set<String> historyParams =  disease.getHistoryParams() ;
		// A null from Fx is swapped for an empty set, which keeps the result non-null.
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
		// No start date is supplied, while the end date defers to the base class.
		return null;
	}

	@Override
	protected HashMap<String,CustArchiveValueOld> getItemValuesLatestObj(){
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
		// The map is stored before the build, so getItemValuesLatestObj returns it during
		// getBehQues.
		this.itemValuesLatestObj = itemValuesLatestObj;
		return this.getBehQues();
	}
}
