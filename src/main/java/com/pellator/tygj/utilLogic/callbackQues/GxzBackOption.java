/*
 * Turns the disease labels reported by Xz into follow-up behaviour questions. getBehQues builds
 * the questions from the current item values, and getBehQuesMap keeps only those that isDBSXQues
 * accepts against the last behaviour submission date, filed under submitCode_beh. Symptom
 * questions are never produced.
 */
package com.pellator.tygj.utilLogic.callbackQues;

import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;
import com.pellator.tygj.utilLogic.disease.Xz;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GxzBackOption extends BaseBackOption {
	/**
	 * Item code used to look up the last behaviour submission and to key the returned map; it is
	 * also added to the history parameters.
	 */
	private String submitCode_beh = "AI-00001342";
	
	@Override
	public Set<String> getHistoryParams() {
		//血脂的病历，行为
		Set<String> historyParams = new Xz().getHistoryParams();
		if (historyParams == null) {
			historyParams = new HashSet<String>();
		}
		// Both codes that getBehQuesMap passes to getLastSubmitDate are added to the set obtained
		// from Xz.
		historyParams.add(baseCode);
		historyParams.add(submitCode_beh);
		return historyParams;
	}

	@Override
	public String getStartDateHistory() {
		return null;
	}

	@Override
	public String getEndDateHistory() {
		return super.getEndDateHistory();
	}
	
	@Override
	public Map<String, List<BackQuestionBean>> getBehQuesMap() {
		Map<String, List<BackQuestionBean>> myBehMap = null;
		Date lastDate = getLastSubmitDate(submitCode_beh, baseCode);//点击提交行为数据的最近一次
		List<BackQuestionBean> myBehList = new ArrayList<BackQuestionBean>();
		List<BackQuestionBean> behList = null;
		// With no earlier behaviour submission the list stays empty and the method ends up
		// returning null.
		if (lastDate != null) {
			behList = getBehQues();
			if (behList == null || behList.size() == 0) {
				return myBehMap;
			}
			for (int i = 0; i < behList.size(); i++) {
				BackQuestionBean backBean = behList.get(i);
				// Null entries are skipped, and each question's cycle day is checked by isDBSXQues
				// against the last submission. Every question built here has a cycle day of 30.
				if (backBean != null && isDBSXQues(lastDate, backBean.getCycleDay())) {
					myBehList.add(backBean);
				}
			}
		}

		// The map is created only when at least one question passes, so callers get null rather
		// than an empty map.
		if (myBehList.size() > 0) {
			myBehMap = new HashMap<String, List<BackQuestionBean>>();
			myBehMap.put(submitCode_beh, myBehList);
		}
		return myBehMap;
	}
	@Override
	public Map<String, List<BackQuestionBean>> getSymQuesMap() {
		//无体征
		return null;
	}

	/**
	 * A new Xz is built on every call, so the labels are recomputed from the current item values
	 * each time.
	 */
	public List<BackQuestionBean> getBehQues(){
		// 血脂的问题
		Xz xz = new Xz();
		xz.setItemValuesLatest(itemValuesLatest);
		xz.setItemValueHistory(itemValueHistory);
		String[] xzDiseases = xz.getManagerDiseases();
		return getQuestion_beh(xzDiseases);
	}
	
	//血脂的行为问题
	private List<BackQuestionBean> getQuestion_beh(String[] xzDiseases){
		List<BackQuestionBean> questionList = new ArrayList<BackQuestionBean>();
			
		// The severe labels yield the latest-status question followed by the recent-behaviour
		// question. Otherwise any milder label yields only the latest-status question and the
		// method returns early. With no matching label the list is empty.
		if(isHave("甘油三酯重度升高！", xzDiseases) || isHave("低密度脂蛋白中重度升高！", xzDiseases)){
			String[] codeArray = {"AI-00000913","AI-00000874","AI-00000891"};
			questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray)));
		}else{
			if(isHave("胆固醇中重度升高！", xzDiseases) || isHave("胆固醇轻度升高！", xzDiseases) || isHave("低密度脂蛋白轻度升高！", xzDiseases) || isHave("低密度脂蛋白正常偏高！", xzDiseases)
				|| isHave("甘油三酯中度升高！", xzDiseases) || isHave("甘油三酯轻度升高！", xzDiseases) || isHave("高血脂(血脂异常)", xzDiseases)){
				String[] codeArray = {"AI-00000913","AI-00000874","AI-00000891"};
				questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray)));
			}
			return questionList;
		}
			
		String[] codeArray1 = {"AI-00001452", "AI-00001606"};
		questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray1)));
			
		return questionList;
	}
	
	private List<BackOption1Bean> getBehavior_New(String[] codeArray){
		List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
		for(String code : codeArray){
			BackOption1Bean bean1Option = new BackOption1Bean();
			
			bean1Option.setCbOption1Code(code);
			bean1Option.setOption1Type(0);
			if ("AI-00001452".equals(code)) {
				bean1Option.setCbOption1Value("N");
			} else {
				bean1Option.setCbOption1Value("Y");
			}
			list.add(bean1Option);
		}
		return list;
	}
	
	private List<BackOption1Bean> getBehavior_Last(String[] codeArray){
		List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
		for(String code : codeArray){
			BackOption1Bean bean1Option = new BackOption1Bean();
			bean1Option.setCbOption1Code(code);
			bean1Option.setOption1Type(1);//单选+未满足医生设置的条件
			bean1Option.setCbOption1Value("1");//满足id为1，底下才挂问题
			bean1Option.setCbOption2List(getBackOption2Bean(code));
			list.add(bean1Option);
		}
		return list;
	}
	
}
