/*
 * Builds the follow-up behavior and symptom questions for one condition found among Fx's managed
 * diseases. The first getBehQues or getSymQues call computes the disease array from the inherited
 * item value maps and caches it in fxDiseases. Private builders then turn fixed item codes into
 * option beans. getBehQuesMap and getSymQuesMap keep only the questions that isDBSXQues accepts
 * for the last submission date and key them by their submit code. Each map method returns null
 * when nothing is due.
 */
package com.pellator.tygj.utilLogic.callbackQues;

import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;
import com.pellator.tygj.utilLogic.disease.Fx;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FxBackOption extends BaseBackOption {

	/**
	 * Submit codes that key the question maps and whose last submission dates decide which
	 * questions are due.
	 */
	private String submitCode_beh= "AI-00001965";
	private String submitCode_sym= "AI-00001356";
	private String[] fxDiseases; 
	/**
	 * 所有历史公式背后的参数
	 */
	@Override
	public  Set<String>  getHistoryParams(){
		// Adds the base code and both submit codes to Fx's history parameters, using an empty set
		// if Fx returns null, so their history is loaded as well.
		Set<String> historyParams = new Fx().getHistoryParams();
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
		// The end date is tomorrow, formatted by DateUtil; Calendar.add rolls over month and year
		// ends.
		calendar.add(Calendar.DAY_OF_YEAR,1);//+1
		return  DateUtil.format(calendar.getTime());
	}
	@Override
	public Map<String, List<BackQuestionBean>> getBehQuesMap() {
		Map<String, List<BackQuestionBean>> myBehMap = null;
		// Without an earlier behavior submission, lastDate is null and the method returns null.
		Date lastDate = getLastSubmitDate(submitCode_beh, baseCode);
		List<BackQuestionBean> myBehList = new ArrayList<BackQuestionBean>();
		if (lastDate != null) {
			List<BackQuestionBean> behList = getBehQues();
			if (behList == null || behList.size() == 0) {
				return myBehMap;
			}
			for (int i = 0; i < behList.size(); i++) {
				BackQuestionBean backBean = behList.get(i);
				// Each behavior question carries a 30-day cycle and the symptom question a 14-day
				// one; isDBSXQues decides from these and the last submission date whether a
				// question is asked.
				if (backBean != null&&isDBSXQues(lastDate,backBean.getCycleDay())) {
					myBehList.add(backBean);
				}
			}
		}
		// The result is either null or a single-entry map keyed by submitCode_beh.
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
		// The array is computed once and shared with getSymQues, so the item maps must already be
		// set when whichever of the two runs first is called.
		if(fxDiseases==null){
			Fx disease = new Fx();
			disease.setItemValuesLatest(itemValuesLatest);
			disease.setItemValueHistory(itemValueHistory);
			fxDiseases = disease.getManagerDiseases();		
		}
		return getQuestion_beh(fxDiseases);
	}
	
	public List<BackQuestionBean> getSymQues(){
		if(fxDiseases==null){
			Fx disease = new Fx();
			disease.setItemValuesLatest(itemValuesLatest);
			disease.setItemValueHistory(itemValueHistory);
			fxDiseases = disease.getManagerDiseases();		
		}
		return getQuestion_sym(fxDiseases);
	}
	
	/**
	 * 症状问题
	 * 腹泻
	 * 
	 */
	private List<BackQuestionBean> getQuestion_sym(String[] fxDiseases){
		List<BackQuestionBean> questionList = new ArrayList<BackQuestionBean>();
		if(isHave("腹泻", fxDiseases)){
			// The symptom question appears only if this code's latest value is 1, 2 or 4;
			// otherwise it returns an empty list.
			String[] codeArray={"AI-00001133"};//腹泻最新情况
			List<BackOption1Bean> sym_last = getSym_last(codeArray);
			if(sym_last.size()>0){
				questionList.add(getBackQuesBean(14, "请问您以下症状最新情况是？", sym_last));				
			}
		}
		return questionList;
	}
	
	/**
	 * 症状原有的
	 */
	private List<BackOption1Bean> getSym_last(String[] codeArray){
		List<BackOption1Bean> list = new ArrayList<>();
		for(String code:codeArray){
			String value = itemValuesLatest.get(code);
			// Codes absent from itemValuesLatest give null and are skipped; matches become type 1
			// options with choices from getBackOption2Bean_sym.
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
	 * 行为问题选项
	 * 腹泻
	 */
	private List<BackQuestionBean> getQuestion_beh(String[] fxDiseases){
		List<BackQuestionBean> questionList = new ArrayList<BackQuestionBean>();
		if(isHave("腹泻", fxDiseases)){
			String[] codeArray={"AI-00001474"};
			// All three behavior questions are added whenever the condition is listed, starting
			// with the existing-behavior one.
			questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray)));
			
			String[] codeArray1={"AI-00001611","AI-00000871"};
			questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray1)));
			
			String[] codeArray2={"AI-00001551","AI-00001552","AI-00001553","AI-00001554","AI-00001555","AI-00001556"};//吃以下食物是否出现过腹胀、腹痛、腹泻等症状
			// getBehavior_other here yields type 0 options with value Y, just as getBehavior_New
			// would for these codes.
			questionList.add(getBackQuesBean(30, "您吃以下食物是否出现过腹胀、腹痛、腹泻等症状？", getBehavior_other(codeArray2)));			
		}
		return questionList;
	}
	
	/**
	 * 行为分多重情况，比如最近，上次
	 * 行为原有的
	 */
	private List<BackOption1Bean> getBehavior_Last(String[] codeArray){
		List<BackOption1Bean> list = new ArrayList<>();
		for(String code:codeArray){
			BackOption1Bean bean1Option = new BackOption1Bean();
			// Each code is emitted regardless of its stored value, preset to 1 and given
			// second-level choices.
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
			// AI-00000871 is preset to 1 and every other code to Y, so {AI-00001611, AI-00000871}
			// gives Y then 1.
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
			// No second-level choices are attached, unlike the type 1 options from
			// getBehavior_Last.
			bean1Option.setOption1Type(0);
			bean1Option.setCbOption1Value("Y");
			list.add(bean1Option);
		}
		return list;
	}
}
