/*
 * Builds the follow-up behavior and symptom questions for one condition and offers them only when
 * they are due. getBehQues and getSymQues ask BmFxJT once for the managed diseases, cache the
 * array, and pass it to private builders that check for the condition string and turn fixed item
 * codes into option beans. getBehQuesMap and getSymQuesMap keep the questions that isDBSXQues
 * accepts for the last submission date, keyed by their submit code. The inherited item value maps
 * must be set before the first question call, because the disease array is not recomputed
 * afterwards.
 */
package com.pellator.tygj.utilLogic.callbackQues;

import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;
import com.pellator.tygj.utilLogic.disease.BmFxJT;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**便秘腹泻交替*/
public class BmFxJTBackOption extends BaseBackOption {
	/**
	 * Submit codes that key the two question maps; their last submission dates decide which
	 * questions are due.
	 */
	private String submitCode_beh ="AI-00001958";
	private String submitCode_sym ="AI-00001355";
	/**
	 * Managed diseases from BmFxJT, filled on the first getBehQues or getSymQues call and shared
	 * by both; null means not yet computed.
	 */
	private String[] bmFxJTDiseases;
	/**
	 * 所有历史公式背后的参数
	 */
	@Override
	public  Set<String>  getHistoryParams(){
		// Starts from BmFxJT's history parameters, or an empty set if that is null, then adds the
		// base code and both submit codes so their history is loaded too; a code already present
		// is not duplicated.
		Set<String> historyParams = new BmFxJT().getHistoryParams();
		if(historyParams==null) historyParams = new HashSet<String>();
		historyParams.add(baseCode);
		historyParams.add(submitCode_beh);
		historyParams.add(submitCode_sym);
		return historyParams;
	}
	@Override
	public String getStartDateHistory() {
		return null;
	}
	@Override
	public String getEndDateHistory() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// The history window ends one day after now; adding to DAY_OF_YEAR rolls over month and
		// year ends.
		calendar.add(Calendar.DAY_OF_YEAR,1);//+1
		return  DateUtil.format(calendar.getTime());
	}
	@Override
	public Map<String, List<BackQuestionBean>> getBehQuesMap() {
		Map<String, List<BackQuestionBean>> myBehMap = null;
		// With no earlier behavior submission, lastDate is null, nothing is collected and the
		// method returns null.
		Date lastDate = getLastSubmitDate(submitCode_beh, baseCode);
		List<BackQuestionBean> myBehList = new ArrayList<BackQuestionBean>();
		if (lastDate != null) {
			List<BackQuestionBean> benList = getBehQues();
			if (benList == null || benList.size() == 0) {
				return myBehMap;
			}
			for (int i = 0; i < benList.size(); i++) {
				BackQuestionBean backBean = benList.get(i);
				// A question is kept only if isDBSXQues accepts the last submission date together
				// with its cycle day, which is 30 for every behavior question built here.
				if (backBean != null&&isDBSXQues(lastDate,backBean.getCycleDay())) {
					myBehList.add(backBean);
				}
			}
		}
		// Callers get either null or a single-entry map keyed by submitCode_beh, never an empty
		// map.
		if (myBehList.size() > 0) {
			myBehMap = new HashMap<String, List<BackQuestionBean>>();
			myBehMap.put(submitCode_beh, myBehList);
		}
		return myBehMap;
	}

	@Override
	public Map<String, List<BackQuestionBean>> getSymQuesMap() {
		Map<String, List<BackQuestionBean>> mySymMap = null;
		Date lastDate = getLastSubmitDate(submitCode_sym, baseCode);
		List<BackQuestionBean> mySymList = new ArrayList<BackQuestionBean>();
		if (lastDate != null) {
			List<BackQuestionBean> symList = getSymQues();
			if (symList == null || symList.size() == 0) {
				return mySymMap;
			}
			for (int i = 0; i < symList.size(); i++) {
				BackQuestionBean backBean = symList.get(i);
				if (backBean != null&&isDBSXQues(lastDate,backBean.getCycleDay())) {
					mySymList.add(backBean);
				}
			}
		}
		if (mySymList.size() > 0) {
			mySymMap = new HashMap<String, List<BackQuestionBean>>();
			mySymMap.put(submitCode_sym, mySymList);
		}
		return mySymMap;
	}
	
	public List<BackQuestionBean> getBehQues(){
		// The first call caches the array, so later changes to itemValuesLatest or
		// itemValueHistory do not refresh it.
		if(bmFxJTDiseases==null){
			BmFxJT disease = new BmFxJT();
			disease.setItemValuesLatest(itemValuesLatest);
			disease.setItemValueHistory(itemValueHistory);
			bmFxJTDiseases = disease.getManagerDiseases();		
		}
		return getQuestion_beh(bmFxJTDiseases);
	}
	
	public List<BackQuestionBean> getSymQues(){
		if(bmFxJTDiseases==null){
			BmFxJT disease = new BmFxJT();
			disease.setItemValuesLatest(itemValuesLatest);
			disease.setItemValueHistory(itemValueHistory);
			bmFxJTDiseases = disease.getManagerDiseases();		
		}
		return getQuestion_sym(bmFxJTDiseases);
	}

	/**
	 * 症状问题
	 * 
	 */
	private List<BackQuestionBean> getQuestion_sym(String[] bmFxJTDiseases){
		List<BackQuestionBean> questionList = new ArrayList<BackQuestionBean>();
		// The question is added only if the condition is listed and AI-00001134 has a latest value
		// of 1, 2 or 4; otherwise the list stays empty.
		if(isHave("便秘腹泻交替", bmFxJTDiseases)){
			String[] codeArray={"AI-00001134"};
			List<BackOption1Bean> sym_last = getSym_last(codeArray);
			if(sym_last.size()>0){
				questionList.add(getBackQuesBean(14, "请问您以下症状最新情况是？", sym_last));				
			}
		}
		return questionList;
	}
	/**
	 * 行为问题
	 */
	private List<BackQuestionBean> getQuestion_beh(String[] bmFxJTDiseases){
		List<BackQuestionBean> questionList = new ArrayList<BackQuestionBean>();
		if(isHave("便秘腹泻交替", bmFxJTDiseases)){
			String[] codeArray={"AI-00000871","AI-00001611"};
			// All three questions are added whenever the condition is present, because their
			// fixed, non-empty code arrays always yield options.
			questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray)));
			
			String[] codeArray1={"AI-00000940","AI-00001474","AI-00001001","AI-00000913","AI-00000939"};
			questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray1)));
			
			String[] codeArray2={"AI-00001551","AI-00001552","AI-00001553","AI-00001554","AI-00001555","AI-00001556"};
			// The food codes go through getBehavior_New here, so each becomes a type 0 option with
			// value Y.
			questionList.add(getBackQuesBean(30, "您吃以下食物是否出现过腹胀、腹痛、腹泻等症状？", getBehavior_New(codeArray2)));			
		}
		return questionList;
	}
	
	
	/**
	 * 症状新出现
	 */
	private List<BackOption1Bean> getSym_new(String[] codeArray){
		List<BackOption1Bean> list = new ArrayList<>();
		for(String code:codeArray){
			String value = itemValuesLatest.get(code);
			// Any code whose latest value is not Y, 1, 2 or 4 gets an option, including a code
			// missing from the map, for which get returns null.
			if(!"Y".equals(value)&&!"1".equals(value)&&!"2".equals(value)&&!"4".equals(value)){
				BackOption1Bean bean1Option = new BackOption1Bean();
				bean1Option.setCbOption1Code(code);
				bean1Option.setOption1Type(0);
				bean1Option.setCbOption1Value("Y");
				list.add(bean1Option);
			}
		}
		return list;
	}
	
	/**
	 * 症状原有的
	 */
	private List<BackOption1Bean> getSym_last(String[] codeArray){
		List<BackOption1Bean> list = new ArrayList<>();
		for(String code:codeArray){
			String value = itemValuesLatest.get(code);
			// Only codes already reported as 1, 2 or 4 become type 1 options with second-level
			// choices; missing codes yield null and are skipped.
			if("1".equals(value)||"2".equals(value)||"4".equals(value)){
				BackOption1Bean bean1Option = new BackOption1Bean();
				bean1Option.setCbOption1Code(code);
				bean1Option.setOption1Type(1);
				bean1Option.setCbOption2List(getBackOption2Bean_sym(code));
				list.add(bean1Option);
			}
		}
		return list;
	}
	
	/**
	 * 行为分多重情况，比如最近，上次
	 * 行为原有的
	 */
	private List<BackOption1Bean> getBehavior_Last(String[] codeArray){
		List<BackOption1Bean> list = new ArrayList<>();
		for(String code:codeArray){
			// Every code is emitted whatever its stored value, preset to 1 with second-level
			// choices from getBackOption2Bean.
			BackOption1Bean bean1Option = new BackOption1Bean();
			bean1Option.setCbOption1Code(code);;
			bean1Option.setOption1Type(1);
			bean1Option.setCbOption1Value("1");
			bean1Option.setCbOption2List(getBackOption2Bean(code));
			list.add(bean1Option);
		}
		return list;
	}
	
	/**
	 * 行为最新添加的
	 */
	private List<BackOption1Bean> getBehavior_New(String[] codeArray){
		List<BackOption1Bean> list = new ArrayList<>();
		for(String code:codeArray){
			BackOption1Bean bean1Option = new BackOption1Bean();
			bean1Option.setCbOption1Code(code);
			bean1Option.setOption1Type(0);
			// For {AI-00000871, AI-00001611} the options carry the values 1 and Y.
			if("AI-00000871".equals(code)){
				bean1Option.setCbOption1Value("1");
			}else{
				bean1Option.setCbOption1Value("Y");
			}
			
			list.add(bean1Option);
		}
		return list;
	}
	
	/**
	 * 行为其他
	 */
	private List<BackOption1Bean> getBehavior_other(String[] codeArray){
		List<BackOption1Bean> list = new ArrayList<>();
		for(String code:codeArray){
			BackOption1Bean bean1Option = new BackOption1Bean();
			bean1Option.setCbOption1Code(code);
			// Type 2 options carry only the code: no value and no second-level choices.
			bean1Option.setOption1Type(2);
			list.add(bean1Option);
		}
		return list;
	}
}
