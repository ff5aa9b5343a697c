/*
 * Turns the disease labels reported by Gzss into follow-up behaviour and symptom questions.
 * getBehQues and getSymQues compute the labels once from itemValuesLatest and itemValueHistory and
 * cache them in gzssDiseases. The two map methods then keep only the questions that isDBSXQues
 * accepts against the last submission under their own submit code, and return null when none
 * remain. Behaviour questions depend on severity and age; symptom questions depend on each
 * symptom's latest recorded value.
 */
package com.pellator.tygj.utilLogic.callbackQues;

import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.standard.AgeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 骨质疏松回调问题
 *
 */
public class GzssBackOption extends BaseBackOption {
	/**
	 * Labels cached by whichever of getBehQues or getSymQues runs first; item values set
	 * afterwards do not refresh them.
	 */
	private String[] gzssDiseases;
	
	private String submitCode_beh = "AI-00001960";// 骨质疏松
	/**
	 * Symptom submissions are looked up and keyed under this code, separately from behaviour
	 * submissions.
	 */
	private String submitCode_sym = "AI-00001346";
	
	@Override
	public Set<String> getHistoryParams() {
		//骨质疏松的病历
		Set<String> historyParams = new Gzss().getHistoryParams();
		if (historyParams == null) {
			historyParams = new HashSet<String>();
		}
		// Both submit codes read through getLastSubmitDate are added to the parameter set obtained
		// from Gzss.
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
		// The end bound is computed here as the current time plus one day and formatted by
		// DateUtil, instead of using the base class value.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.DAY_OF_YEAR, 1);
		return DateUtil.format(calendar.getTime());
	}
	
	@Override
	public Map<String, List<BackQuestionBean>> getBehQuesMap() {
		Map<String, List<BackQuestionBean>> myBehMap = null;
		
		Date lastDate = getLastSubmitDate(submitCode_beh, baseCode);//点击提交行为数据的最近一次
		List<BackQuestionBean> myBehList = new ArrayList<BackQuestionBean>();
		List<BackQuestionBean> behList = null;
		
		// With no behaviour submission the list stays empty and null is returned. Otherwise each
		// question's cycle day, 14 for every behaviour question here, is checked against the last
		// submission by isDBSXQues.
		if (lastDate != null) {
			behList = getBehQues();
			if (behList == null || behList.size() == 0) {
				return myBehMap;
			}
			for (int i = 0; i < behList.size(); i++) {
				BackQuestionBean backBean = behList.get(i);
				if (backBean != null && isDBSXQues(lastDate, backBean.getCycleDay())) {
					myBehList.add(backBean);
				}
			}
		}
		
		if (myBehList.size() > 0) {
			myBehMap = new HashMap<String, List<BackQuestionBean>>();
			myBehMap.put(submitCode_beh, myBehList);
		}
		return myBehMap;
		
	}
	
	@Override
	public Map<String, List<BackQuestionBean>> getSymQuesMap() {
		Map<String, List<BackQuestionBean>> mySymMap = null;
		
		Date lastDate = getLastSubmitDate(submitCode_sym, baseCode);//点击提交症状数据的最近一次
		List<BackQuestionBean> mySymList = new ArrayList<BackQuestionBean>();
		List<BackQuestionBean> symList = null;
		
		// Symptom questions carry a 30-day cycle. Only those that isDBSXQues accepts against the
		// last symptom submission are kept, and null is returned when none pass.
		if (lastDate != null) {
			symList = getSymQues();
			if (symList == null || symList.size() == 0) {
				return mySymMap;
			}
			for (int i = 0; i < symList.size(); i++) {
				BackQuestionBean backBean = symList.get(i);
				if (backBean != null && isDBSXQues(lastDate, backBean.getCycleDay())) {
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
		// itemValuesLatest and itemValueHistory must be set before the first call, because the
		// labels are computed only once.
		if(gzssDiseases == null){
			Gzss gzss = new Gzss();
			gzss.setItemValuesLatest(itemValuesLatest);
			gzss.setItemValueHistory(itemValueHistory);
			gzssDiseases = gzss.getManagerDiseases();
		}
		return getQuestion_beh(gzssDiseases);
	}
	public List<BackQuestionBean> getSymQues(){
		if(gzssDiseases == null){
			Gzss gzss = new Gzss();
			gzss.setItemValuesLatest(itemValuesLatest);
			gzss.setItemValueHistory(itemValueHistory);
			gzssDiseases = gzss.getManagerDiseases();
		}
		return getQuestion_sym(gzssDiseases);
	}
	
	private List<BackQuestionBean> getQuestion_sym(String[] gzssDiseases){
		List<BackQuestionBean> questionList = new ArrayList<BackQuestionBean>();
		
		// Symptom questions are built only for the reduced-bone-mass and high-risk labels; the
		// osteoporosis labels alone produce none.
		if(isHave("骨量减少", gzssDiseases) || isHave("骨量减少！", gzssDiseases)
				|| isHave("骨质疏松高危", gzssDiseases)){
			String[] codeArray = {"AI-00001490", "AI-00001491"};
			List<BackOption1Bean> sym_new = getSym_new(codeArray);
			// Each question is added only if at least one symptom qualifies for it, so the list
			// can hold zero, one or two questions.
			if(sym_new.size() > 0){
				questionList.add(getBackQuesBean(30, "请问您是否有以下新发症状？", sym_new));
			}
			
			String[] codeArray1 = {"AI-00001490", "AI-00001491"};
			List<BackOption1Bean> sym_last = getSym_last(codeArray1);
			if(sym_last.size() > 0){
				questionList.add(getBackQuesBean(30, "请问您以下症状最新情况是？", sym_last));
			}
			
		}
		
		return questionList;
	}
	
	
	//骨质疏松的行为问题
	private List<BackQuestionBean> getQuestion_beh(String[] gzssDiseases){
		List<BackQuestionBean> questionList = new ArrayList<BackQuestionBean>();
		// The branches are checked in order. A patient holding both an osteoporosis label and a
		// reduced-bone-mass label therefore gets only the first branch's questions.
		if(isHave("严重骨质疏松", gzssDiseases) || isHave("严重骨质疏松！", gzssDiseases)
				|| isHave("骨质疏松！", gzssDiseases) || isHave("骨质疏松", gzssDiseases)){
			String[] codeArray = {"AI-00000997", "AI-00001613", "AI-00001614"};
			questionList.add(getBackQuesBean(14, "您最近是否有以下行为？", getBehavior_New(codeArray)));
			
			String[] codeArray1 = {"AI-00000874","AI-00000999","AI-00001000","AI-00000891", "AI-00001466"};
			questionList.add(getBackQuesBean(14, "请问您以下行为最新情况是？", getBehavior_Last(codeArray1)));
			
			int age = AgeUtil.getAge(itemValuesLatest.get("AI-00000388"));	
			// The age comes from the latest AI-00000388 value via AgeUtil. The fall-risk question
			// goes to every severe case, but to plain osteoporosis only when age is strictly above
			// 60: age 61 qualifies, age 60 does not.
			if(isHave("严重骨质疏松", gzssDiseases) || isHave("严重骨质疏松！", gzssDiseases)
					|| (age > 60 
						&& (isHave("骨质疏松", gzssDiseases) || isHave("骨质疏松！", gzssDiseases)))){
				String[] codeArray2 = {"AI-00001540", "AI-00001541","AI-00001542","AI-00001543"};
				questionList.add(getBackQuesBean(14, "骨质疏松最怕摔倒骨折，您家中是否还存在以下情况？", getBehavior_New(codeArray2)));
			}
			
			
		}else if(isHave("骨量减少", gzssDiseases) || isHave("骨量减少！", gzssDiseases)){
			String[] codeArray = {"AI-00000997", "AI-00001613", "AI-00001614"};
			questionList.add(getBackQuesBean(14, "您最近是否有以下行为？", getBehavior_New(codeArray)));
			
			String[] codeArray1 = {"AI-00000874","AI-00000999","AI-00001000","AI-00000891","AI-00001466"};
			questionList.add(getBackQuesBean(14, "请问您以下行为最新情况是？", getBehavior_Last(codeArray1)));
			
		}else if(isHave("骨质疏松高危",gzssDiseases)){
			String[] codeArray = {"AI-00000997"};
			questionList.add(getBackQuesBean(14, "您最近是否有以下行为？", getBehavior_New(codeArray)));
			
			String[] codeArray1 = {"AI-00000874","AI-00000999","AI-00001000","AI-00000891"};
			questionList.add(getBackQuesBean(14, "请问您以下行为最新情况是？", getBehavior_Last(codeArray1)));
			
		}
		
		return questionList;
	}
	
	private List<BackOption1Bean> getSym_new(String[] codeArray){
		List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
		for(String code : codeArray){
			// Codes whose latest value is Y, 1, 2 or 4 are left out here. getSym_last keeps
			// exactly the 1, 2 and 4 cases, so a latest value of 2 moves a code to the
			// latest-status question, while a missing value keeps it in this one.
			String value = itemValuesLatest.get(code);
			if("Y".equals(value) || ("1").equals(value) || ("2").equals(value) || ("4").equals(value)){
				continue;
			}
			
			BackOption1Bean bean1Option = new BackOption1Bean();
			bean1Option.setCbOption1Code(code);
			bean1Option.setOption1Type(0);
			// Both listed symptom codes get option value 1; any other code would get Y.
			if ("AI-00001490".equals(code)) {
				bean1Option.setCbOption1Value("1");
			} else if ("AI-00001491".equals(code)){
				bean1Option.setCbOption1Value("1");
			} else {
				bean1Option.setCbOption1Value("Y");
			}
			list.add(bean1Option);
		}
		return list;
	}
	
	private List<BackOption1Bean> getSym_last(String[] codeArray){
		List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
		for(String code : codeArray){
			String value = itemValuesLatest.get(code);
			if(!("1").equals(value) && !("2").equals(value) && !("4").equals(value)){
				//只保留最新取值为1、2、4的症状
				continue;
			}
			
			BackOption1Bean bean1Option = new BackOption1Bean();
			bean1Option.setCbOption1Code(code);
			// No option value is set here, unlike in getBehavior_Last. The second-level options
			// come from getBackOption2Bean_sym.
			bean1Option.setOption1Type(1);//单选+未满足医生设置的条件
			bean1Option.setCbOption2List(getBackOption2Bean_sym(code));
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
	
	private List<BackOption1Bean> getBehavior_New(String[] codeArray){
		List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
		for(String code : codeArray){
			
			BackOption1Bean bean1Option = new BackOption1Bean();
			bean1Option.setCbOption1Code(code);
			bean1Option.setOption1Type(0);
			
			// AI-00000997 gets option value 1 and every other code gets Y, all with option type 0.
			if("AI-00000997".equals(code)){
				bean1Option.setCbOption1Value("1");
			}else{
				bean1Option.setCbOption1Value("Y");
			}
			list.add(bean1Option);
		}
		return list;
	}
	
	
	/**
	 * Creates type-2 options with only the code set, with no option value and no second-level
	 * list.
	 */
	private List<BackOption1Bean> getBehavior_other(String[] codeArray){
		List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
		for(String code : codeArray){
			BackOption1Bean bean1Option = new BackOption1Bean();
			bean1Option.setCbOption1Code(code);
			bean1Option.setOption1Type(2);//自定义
			list.add(bean1Option);
		}
		return list;
	}
	
	
}
