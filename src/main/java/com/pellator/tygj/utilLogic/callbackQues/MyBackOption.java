/*
 * Builds follow-up behaviour questions for users whose managed diseases, as computed by My from
 * the item values, include the disease named in getQuestion_beh. getBehQuesMap finds the last
 * submit date for submitCode_beh and keeps only the questions from getBehQues that isDBSXQues
 * accepts for that date and each question's cycle day. There are no symptom questions, so
 * getSymQuesMap returns null. getBehQues recomputes the disease list on every call instead of
 * caching it.
 */
package com.pellator.tygj.utilLogic.callbackQues;

import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;
import com.pellator.tygj.utilLogic.disease.My;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyBackOption extends BaseBackOption {
	
	private String submitCode_beh = "AI-00001348";				//行为提交编码
	
	/**
	 * Falls back to an empty set when My returns null, then adds baseCode and submitCode_beh.
	 */
	public Set<String> getHistoryParams(){
		//行为是否存在时间戳的判断
		//用于下次是否询问的判断
		Set<String> historyParams = new My().getHistoryParams();
		if(historyParams == null){
			historyParams = new HashSet<String>();
		}
		historyParams.add(baseCode);
		historyParams.add(submitCode_beh);
		return historyParams;
	}
	public String getStartDateHistory(){
		return null;
	}
	/**
	 * Returns the date one day after now, formatted by DateUtil.format; adding to
	 * Calendar.DAY_OF_YEAR rolls over month and year ends.
	 */
	public String getEndDateHistory(){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.DAY_OF_YEAR, 1);
		return DateUtil.format(calendar.getTime());
	}
	
	@Override
	public Map<String,List<BackQuestionBean>> getBehQuesMap() {
		// Returns null when there is no earlier submit, no candidate question, or no question that
		// isDBSXQues accepts; otherwise it returns one entry keyed by submitCode_beh.
		Map<String,List<BackQuestionBean>> myBehMap = null;
		Date lastDate = getLastSubmitDate(submitCode_beh,baseCode);
		List<BackQuestionBean> myBehList = new ArrayList<BackQuestionBean>();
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
	
	@Override public Map<String,List<BackQuestionBean>> getSymQuesMap() {return null;}
	
	/**
	 * 行为提问
	 */
	public List<BackQuestionBean> getBehQues(){
		My my = new My();
		my.setItemValuesLatest(itemValuesLatest);
		my.setItemValueHistory(itemValueHistory);
		String[] myDiseases = my.getManagerDiseases();
		return getQuestion_beh(myDiseases);
	}
	
	private List<BackQuestionBean> getQuestion_beh(String[] myDiseases) {
		List<BackQuestionBean> questionList = new ArrayList<BackQuestionBean>();
		// When the disease matches, both questions are always added. The first lists two codes as
		// type-0 options with value "Y". The second lists five codes as type-1 options with
		// second-level choices from getBackOption2Bean.
		if(isHave("免疫力低下", myDiseases)){
			String[] codeArray1 = {"AI-00001546","AI-00001547"};
			questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray1)));
			String[] codeArray2 = {"AI-00000958","AI-00000891","AI-00000939","AI-00000940","AI-00000959"};
			questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray2)));

		}
		return questionList;
	}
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
			bean1Option.setCbOption1Value("Y");
			
			list.add(bean1Option);
		}
		return list;
	}
}
