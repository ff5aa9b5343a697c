/*
 * Builds follow-up questions about behaviours and symptoms for users whose managed diseases, as
 * computed by Mssjy from the item values, include the disease named in the isHave checks.
 * getBehQuesMap and getSymQuesMap each look up the last submit date for their own submit code.
 * Each then builds candidate questions through getBehQues or getSymQues and keeps those that
 * isDBSXQues accepts for that date and the question's cycle day. The disease list is computed once
 * and stored in mssjyDiseases, which both question paths share, so itemValuesLatest and
 * itemValueHistory must be set before the first of them runs.
 */
package com.pellator.tygj.utilLogic.callbackQues;

import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;
import com.pellator.tygj.utilLogic.disease.Mssjy;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MssjyBackOption extends BaseBackOption {
	
	private String submitCode_beh = "AI-00001956";				//行为提交编码
	private String submitCode_sym = "AI-00001340";				//症状提交编码
	
	/**
	 * Holds the result of Mssjy.getManagerDiseases. It is null until getBehQues or getSymQues
	 * first runs and is not recomputed afterwards, even if the item values change.
	 */
	private String[] mssjyDiseases;
	
	/**
	 * Starts from the Mssjy history parameters, or from an empty set when that call returns null,
	 * and adds baseCode plus both submit codes.
	 */
	public Set<String> getHistoryParams(){
		//行为是否存在时间戳的判断
		//用于下次是否询问的判断
		Set<String> historyParams = new Mssjy().getHistoryParams();
		if(historyParams == null){
			historyParams = new HashSet<String>();
		}
		historyParams.add(baseCode);
		historyParams.add(submitCode_beh);
		historyParams.add(submitCode_sym);
		return historyParams;
	}
	public String getStartDateHistory(){
		return null;
	}
	public String getEndDateHistory(){
		return super.getEndDateHistory();
	}
	
	@Override
	public Map<String,List<BackQuestionBean>> getBehQuesMap() {
		// Returns null rather than an empty map in three cases: no earlier submit for
		// submitCode_beh, no candidate questions, or no question that isDBSXQues accepts.
		// Otherwise it returns a single entry keyed by submitCode_beh.
		Map<String,List<BackQuestionBean>> myBehMap = null;
		Date lastDate = getLastSubmitDate(submitCode_beh,baseCode);
		List<BackQuestionBean> myBehList = new ArrayList<BackQuestionBean>();
		// Without a last submit date the loop is skipped and myBehList stays empty, so null is
		// returned and no behaviour question is offered before a first submit.
		if(lastDate != null){
			List<BackQuestionBean> behList = getBehQues();
			if(behList == null || behList.size() == 0){
				return myBehMap;
			}
			for(int i=0;i<behList.size();i++){
				BackQuestionBean backBean = behList.get(i);
				if(backBean != null && isDBSXQues(lastDate,backBean.getCycleDay())){
					myBehList.add(backBean);
				}
			}
		}
		if(myBehList.size() >0){
			myBehMap = new HashMap<String, List<BackQuestionBean>>();
			myBehMap.put(submitCode_beh, myBehList);
		}
		return myBehMap;
	}
	
	@Override
	public Map<String,List<BackQuestionBean>> getSymQuesMap() {
		// Filters the same way as getBehQuesMap, but the map is keyed by submitCode_sym and the
		// candidates come from getSymQues.
		Map<String,List<BackQuestionBean>> myBehMap = null;
		Date lastDate = getLastSubmitDate(submitCode_sym,baseCode);
		List<BackQuestionBean> myBehList = new ArrayList<BackQuestionBean>();
		if(lastDate != null){
			List<BackQuestionBean> symList = getSymQues();
			if(symList == null || symList.size() == 0){
				return myBehMap;
			}
			for(int i=0;i<symList.size();i++){
				BackQuestionBean backBean = symList.get(i);
				if(backBean != null && isDBSXQues(lastDate,backBean.getCycleDay())){
					myBehList.add(backBean);
				}
			}
		}
		if(myBehList.size() >0){
			myBehMap = new HashMap<String, List<BackQuestionBean>>();
			myBehMap.put(submitCode_sym, myBehList);
		}
		return myBehMap;
	}
	
	/**
	 * 行为提问
	 */
	public List<BackQuestionBean> getBehQues(){
		//获取所有疾病
		if(mssjyDiseases == null){
			Mssjy mssjy = new Mssjy();
			mssjy.setItemValuesLatest(itemValuesLatest);
			mssjy.setItemValueHistory(itemValueHistory);
			mssjyDiseases = mssjy.getManagerDiseases();
		}
		return getQuestion_beh(mssjyDiseases);
	}
	/**
	 * 症状提问
	 */
	public List<BackQuestionBean> getSymQues(){
		//获取所有疾病
		if(mssjyDiseases == null){
			Mssjy mssjy = new Mssjy();
			mssjy.setItemValuesLatest(itemValuesLatest);
			mssjy.setItemValueHistory(itemValueHistory);
			mssjyDiseases = mssjy.getManagerDiseases();
		}
		return getQuestion_sym(mssjyDiseases);
	}
	/**
	 * 又是新发的，策略不一样
	 */
	private List<BackQuestionBean> getQuestion_sym(String[] mssjyDiseases) {
		List<BackQuestionBean> questionList = new ArrayList<BackQuestionBean>();
		// The disease name is matched both with and without a trailing full-width exclamation
		// mark. Each question is added only when it has at least one option, so the result holds
		// zero, one or two questions.
		if(isHave("末梢神经炎", mssjyDiseases) || isHave("末梢神经炎！", mssjyDiseases)){
			String[] codeArray = {"AI-00001515"};
			List<BackOption1Bean> sym_new = getSym_new(codeArray);
			if(sym_new.size()>0){
				questionList.add(getBackQuesBean(30, "请问您是否有以下新发症状？", sym_new));
			}
			
			// This array holds the same code as codeArray, and getSym_new and getSym_last accept
			// disjoint values, so at most one of the two questions can appear for that item.
			String[] codeArray1 = {"AI-00001515"};
			List<BackOption1Bean> sym_last = getSym_last(codeArray1);
			if(sym_last.size()>0){
				questionList.add(getBackQuesBean(30, "请问您以下症状最新情况是？", sym_last));
			}
			
		}
		return questionList;
	}
	private List<BackOption1Bean> getSym_new(String[] codeArray) {
		List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
		for(String code : codeArray){
			String value = itemValuesLatest.get(code);
			// Example: a latest value of null becomes a type-0 option with value "1". A value of
			// "2" is skipped here and picked up by getSym_last. A value of "Y" is skipped here and
			// also by getSym_last.
			if("Y".equals(value) || "1".equals(value) || "2".equals(value) || "4".equals(value)){
				continue;
			}
			BackOption1Bean bean1Option = new BackOption1Bean();
			bean1Option.setCbOption1Code(code);
			bean1Option.setOption1Type(0);
			bean1Option.setCbOption1Value("1");
			list.add(bean1Option);
		}
		return list;
	}
	private List<BackOption1Bean> getSym_last(String[] codeArray) {
		List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
		for(String code : codeArray){
			String value = itemValuesLatest.get(code);
			// Only 1, 2 or 4 qualify; "Y" does not, unlike in getSym_new. Each qualifying code
			// becomes a type-1 option whose second-level choices come from getBackOption2Bean_sym.
			if(!("1".equals(value) || "2".equals(value) || "4".equals(value))){
				continue;
			}
			BackOption1Bean bean1Option = new BackOption1Bean();
			bean1Option.setCbOption1Code(code);
			bean1Option.setOption1Type(1);
			bean1Option.setCbOption2List(getBackOption2Bean_sym(code));
			list.add(bean1Option);
		}
		return list;
	}
	private List<BackQuestionBean> getQuestion_beh(String[] mssjyDiseases) {
		List<BackQuestionBean> questionList = new ArrayList<BackQuestionBean>();
		// Unlike the symptom path, both behaviour questions are added whenever the disease
		// matches, and their options come from fixed code lists whatever the latest item values
		// are.
		if(isHave("末梢神经炎", mssjyDiseases) || isHave("末梢神经炎！", mssjyDiseases)){
			String[] codeArray1 = {"AI-00000891","AI-00000958","AI-00001001"};
			questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray1)));
			
			String[] codeArray2 = {"AI-00000966","AI-00001609","AI-00001610","AI-00001618","AI-00001631"};
			questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray2)));
		}
		return questionList;
	}
	
	/**
	 * Each given code becomes a type-1 option with value "1" and second-level choices from
	 * getBackOption2Bean, so the question lists all codes passed in.
	 */
	private List<BackOption1Bean> getBehavior_Last(String[] codeArray) {
		List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
		for(String code : codeArray){
			BackOption1Bean bean1Option = new BackOption1Bean();
			bean1Option.setCbOption1Code(code);
			bean1Option.setOption1Type(1);
			bean1Option.setCbOption1Value("1");
			bean1Option.setCbOption2List(getBackOption2Bean(code));
			
			list.add(bean1Option);
		}
		return list;
	}
	private List<BackOption1Bean> getBehavior_New(String[] codeArray) {
		List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
		for(String code : codeArray){
			BackOption1Bean bean1Option = new BackOption1Bean();
			bean1Option.setCbOption1Code(code);
			bean1Option.setOption1Type(0);
			// AI-00000966 is given the value "1", while every other code in the list uses "Y".
			if("AI-00000966".equals(code)){
				bean1Option.setCbOption1Value("1");				
			}else{
				bean1Option.setCbOption1Value("Y");
			}
			
			list.add(bean1Option);
		}
		return list;
	}
	
}
