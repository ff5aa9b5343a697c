/*
 * Builds follow-up questionnaires from the diagnoses that Gns, Tnbsb and Xgn derive from the
 * inherited latest and history item values. getBehQues and getSymQues compute those diagnosis
 * arrays once and cache them in fields, then choose fixed question codes by tier. getBehQuesMap
 * and getSymQuesMap keep only the questions that isDBSXQues accepts against the last submission
 * date of their own submit code. getHistoryParams supplies the item codes that the history must
 * contain for all of this to run.
 */
package com.pellator.tygj.utilLogic.callbackQues;

import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Xgn;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>痛风、高尿酸回访问题</p>
 *
 */
public class GnsBackOption extends BaseBackOption {

	/**
	 * Cached getManagerDiseases results; they stay null until the first getBehQues or getSymQues
	 * call and are then reused, so later changes to the item values are not picked up.
	 */
	private String[] gnsDiseases;
	private String[] tnbsbDiseases;
	private String[] xgnDiseases;
	
	/**
	 * Used both to look up the last behaviour submission date and as the only key of the map
	 * returned by getBehQuesMap.
	 */
	private String submitCode_beh = "AI-00001954";
	/**
	 * Same role as submitCode_beh, for the symptom questionnaire.
	 */
	private String submitCode_sym = "AI-00001338";
	
	@Override
	public Set<String> getHistoryParams() {
		// The set returned by Gns is extended in place; a null from Gns is replaced by a new set
		// so the other codes can still be added.
		Set<String> historyParams = new Gns().getHistoryParams();
		Set<String> historyParams1 = new Tnbsb().getHistoryParams();
		Set<String> historyParams2 = new Xgn().getHistoryParams();
		if (historyParams == null) {
			historyParams = new HashSet<String>();
		}
		if (historyParams1 != null) {
			historyParams.addAll(historyParams1);
		}
		if (historyParams2 != null) {
			historyParams.addAll(historyParams2);
		}
		// The base code and both submit codes are added because getLastSubmitDate reads history
		// under these codes.
		historyParams.add(baseCode);
		historyParams.add(submitCode_beh);
		historyParams.add(submitCode_sym);
		return historyParams;
	}

	@Override
	public String getStartDateHistory() {
		// No start date is supplied for the history query.
		return null;
	}

	@Override
	public String getEndDateHistory() {
		// The end date is tomorrow, so records dated today fall before it; Calendar handles the
		// roll-over into the next month or year.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.DAY_OF_YEAR, 1);
		return DateUtil.format(calendar.getTime());
	}

	@Override
	public Map<String, List<BackQuestionBean>> getBehQuesMap() {
		// The result stays null, not an empty map, when there is no previous submission, no
		// candidate question or no question passing the cycle check.
		Map<String, List<BackQuestionBean>> myBehMap = null;
		Date lastDate = getLastSubmitDate(submitCode_beh, baseCode);
		List<BackQuestionBean> myBehList = new ArrayList<BackQuestionBean>();
		if (null != lastDate) {
			List<BackQuestionBean> behList = getBehQues();
			if (behList == null || behList.size() == 0) {
				return myBehMap;
			}
			for (int i = 0; i < behList.size(); i++) {
				BackQuestionBean backBean = behList.get(i);
				if (null == backBean) {
					continue;
				}
				// Each question's cycle length (30 or 180 days) is checked against the last
				// submission date by the inherited isDBSXQues.
				if (isDBSXQues(lastDate, backBean.getCycleDay())) {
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
		// Mirrors getBehQuesMap with the symptom submit code and getSymQues.
		Date lastDate = getLastSubmitDate(submitCode_sym, baseCode);
		List<BackQuestionBean> mySymList = new ArrayList<BackQuestionBean>();
		if (null != lastDate) {
			List<BackQuestionBean> symList = getSymQues();
			if (symList == null || symList.size() == 0) {
				return mySymMap;
			}
			for (int i = 0; i < symList.size(); i++) {
				BackQuestionBean backBean = symList.get(i);
				if (null == backBean) {
					continue;
				}
				if (isDBSXQues(lastDate, backBean.getCycleDay())) {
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

	public List<BackQuestionBean> getBehQues() {
		// The three diagnosis arrays are filled lazily and share the inherited item maps, so
		// itemValuesLatest and itemValueHistory must be set before the first call.
		if (gnsDiseases == null) {
			Gns goutDisease = new Gns();
			goutDisease.setItemValuesLatest(itemValuesLatest);
			goutDisease.setItemValueHistory(itemValueHistory);
			gnsDiseases = goutDisease.getManagerDiseases();
		}
		if (tnbsbDiseases == null) {
			Tnbsb diabeticNephropathy = new Tnbsb();
			diabeticNephropathy.setItemValuesLatest(itemValuesLatest);
			diabeticNephropathy.setItemValueHistory(itemValueHistory);
			tnbsbDiseases = diabeticNephropathy.getManagerDiseases();
		}
		if (xgnDiseases == null) {
			Xgn cardiacFunctionDisease = new Xgn();
			cardiacFunctionDisease.setItemValuesLatest(itemValuesLatest);
			cardiacFunctionDisease.setItemValueHistory(itemValueHistory);
			xgnDiseases = cardiacFunctionDisease.getManagerDiseases();
		}
		return getQuestion_beh(gnsDiseases, tnbsbDiseases, xgnDiseases);
	}
	
	public List<BackQuestionBean> getSymQues() {
		// Only the Gns diagnoses drive symptom questions, and this shares the gnsDiseases cache
		// with getBehQues.
		if (gnsDiseases == null) {
			Gns goutDisease = new Gns();
			goutDisease.setItemValuesLatest(itemValuesLatest);
			goutDisease.setItemValueHistory(itemValueHistory);
			gnsDiseases = goutDisease.getManagerDiseases();
		}
		return getQuestion_sym(gnsDiseases);
	}
	
	
	private List<BackQuestionBean> getQuestion_sym(String[] gnsDiseases) {
		List<BackQuestionBean> questionList = new ArrayList<BackQuestionBean>();
		
		// Branches are tried in order and the first match wins, so a gout label takes precedence
		// over any uric acid label in the same array.
		if(isHave("痛风",gnsDiseases)||isHave("痛风缓解期",gnsDiseases)){				
			String[] codeArray = new String[] { 
					"AI-00001428",
					"AI-00001426",
					"AI-00001489",
					"AI-00000433"
					};
			
			List<BackOption1Bean> sym_new = getSym_new(codeArray);
			if (sym_new.size() > 0) {
				questionList.add(getBackQuesBean(1*30, "请问您是否有以下新发症状？", sym_new));
			}
			
			String[] codeArray1 = new String[] { 
					"AI-00001489"
					};
			// AI-00001489 appears in both lists. A latest value of 1, 2 or 4 moves it out of the
			// new-symptom question and into this status question; any other value keeps it only in
			// the new-symptom question.
			List<BackOption1Bean> sym_last = getSym_last(codeArray1);
			// A question is added only when its option list is non-empty, so a patient who already
			// reports every symptom gets no new-symptom question.
			if (sym_last.size() > 0) {
				questionList.add(getBackQuesBean(1*30, "请问您以下症状最新情况是？", sym_last));
			}
		}else if(isHave("尿酸重度升高！",gnsDiseases)){
			String[] codeArray = new String[] { 
					"AI-00001428",
					"AI-00001427",
					"AI-00001426",
					};
				
			List<BackOption1Bean> sym_new = getSym_new(codeArray);
			if (sym_new.size() > 0) {
				questionList.add(getBackQuesBean(1*30, "请问您是否有以下新发症状？", sym_new));
			}
	
		}else if(isHave("尿酸中度升高！",gnsDiseases)||isHave("尿酸轻度升高！",gnsDiseases)||isHave("高尿酸",gnsDiseases)){
			String[] codeArray = new String[] { 
					"AI-00001428",
					"AI-00001427",
					"AI-00001426",
					};
		
			List<BackOption1Bean> sym_new = getSym_new(codeArray);
			if (sym_new.size() > 0) {
				// This mild tier is asked every 6*30 = 180 days instead of 30.
				questionList.add(getBackQuesBean(6*30, "请问您是否有以下新发症状？", sym_new));
			}
		}
		return questionList;
	}

	private List<BackQuestionBean> getQuestion_beh(String[] gnsDiseases, String[] tnbsbDiseases, String[] xgnDiseases) {
		List<BackQuestionBean> questionList=new ArrayList<BackQuestionBean>();
		
		if(isHave("痛风发作期", gnsDiseases)||isHave("痛风缓解期", gnsDiseases)||isHave("痛风",gnsDiseases)){			
			String[] codeArray = new String[] { 
					"AI-00001454",
					"AI-00001534",
					"AI-00001608",
					};
			// When any of these Tnbsb or Xgn labels is present, AI-00001004 is left out of the
			// new-behaviour list; the same test repeats in each tier below.
			if(isHave("尿毒症",tnbsbDiseases)||isHave("尿毒症！",tnbsbDiseases)||isHave("糖尿病肾病5期",tnbsbDiseases)||isHave("糖尿病肾病5期！",tnbsbDiseases)||isHave("糖尿病肾病4期",tnbsbDiseases)||isHave("糖尿病肾病4期！",tnbsbDiseases)||isHave("心功能4级",xgnDiseases)||isHave("心功能3级",xgnDiseases)){
				questionList.add(getBackQuesBean(1*30, "您最近是否有以下行为？",getBehavior_New(codeArray)));
			}else{
				// 无尿毒症、肾病4/5期、心功能3/4级时，追加 AI-00001004
				String[] codeArray1 = new String[] { 
						"AI-00001454",
						"AI-00001534",
						"AI-00001608",
						"AI-00001004",
						};
				questionList.add(getBackQuesBean(1*30, "您最近是否有以下行为？",getBehavior_New(codeArray1)));
			}			
			
			String[] code = new String[] { 
					"AI-00000940",
					"AI-00000913",
					"AI-00000891",
					};
			// Unlike the symptom questions, no size check is made here, because getBehavior_Last
			// returns one option for every code passed in.
			questionList.add(getBackQuesBean(1*30, "请问您以下行为最新情况是？",getBehavior_Last(code)));		
		
		}else if(isHave("尿酸重度升高！",gnsDiseases)||isHave("尿酸中度升高！",gnsDiseases)){
			String[] codeArray = new String[] { 
					"AI-00001454",
					"AI-00001534",
					"AI-00001608",
					};
			if(isHave("尿毒症",tnbsbDiseases)||isHave("尿毒症！",tnbsbDiseases)||isHave("糖尿病肾病5期",tnbsbDiseases)||isHave("糖尿病肾病5期！",tnbsbDiseases)||isHave("糖尿病肾病4期",tnbsbDiseases)||isHave("糖尿病肾病4期！",tnbsbDiseases)||isHave("心功能4级",xgnDiseases)||isHave("心功能3级",xgnDiseases)){
				questionList.add(getBackQuesBean(1*30, "您最近是否有以下行为？",getBehavior_New(codeArray)));
			}else{
				String[] codeArray1 = new String[] { 
						"AI-00001454",
						"AI-00001534",
						"AI-00001608",
						"AI-00001004",
						};
				questionList.add(getBackQuesBean(1*30, "您最近是否有以下行为？",getBehavior_New(codeArray1)));
			}			
			
			String[] code = new String[] { 
					"AI-00000913",
					"AI-00000891",
					};
			questionList.add(getBackQuesBean(1*30, "请问您以下行为最新情况是？",getBehavior_Last(code)));		
			
		}else if(isHave("尿酸轻度升高！",gnsDiseases)||isHave("高尿酸",gnsDiseases)){
			String[] codeArray = new String[] { 
					"AI-00001534"
					};
			if(isHave("尿毒症",tnbsbDiseases)||isHave("尿毒症！",tnbsbDiseases)||isHave("糖尿病肾病5期",tnbsbDiseases)||isHave("糖尿病肾病5期！",tnbsbDiseases)||isHave("糖尿病肾病4期",tnbsbDiseases)||isHave("糖尿病肾病4期！",tnbsbDiseases)||isHave("心功能4级",xgnDiseases)||isHave("心功能3级",xgnDiseases)){
				questionList.add(getBackQuesBean(1*30, "您最近是否有以下行为？",getBehavior_New(codeArray)));
			}else{
				String[] codeArray1 = new String[] { 
						"AI-00001534",
						"AI-00001004"
						};
				questionList.add(getBackQuesBean(1*30, "您最近是否有以下行为？",getBehavior_New(codeArray1)));
			}			
			
			String[] code = new String[] { 
					"AI-00000913",
					"AI-00000891"
					};
			questionList.add(getBackQuesBean(1*30, "请问您以下行为最新情况是？",getBehavior_Last(code)));		
		}
		return questionList;
	}

	// 只收录最新值不是 Y、1、2、4 的症状
	private List<BackOption1Bean> getSym_new(String[] codeArray){
		List<BackOption1Bean> list=new ArrayList<BackOption1Bean>();
		for (String code : codeArray) {
			String value=itemValuesLatest.get(code);
			if("Y".equals(value)||"1".equals(value)||"2".equals(value)||"4".equals(value)){
				continue;
			}
			BackOption1Bean bean1Option=new BackOption1Bean();
			bean1Option.setCbOption1Code(code);
			bean1Option.setOption1Type(0);
			// AI-00001489 is answered with "1" instead of "Y", in line with the 1/2/4 values that
			// getSym_last checks for it.
			if("AI-00001489".equals(code)){
				bean1Option.setCbOption1Value("1");
			}else{
				bean1Option.setCbOption1Value("Y");
			}
			list.add(bean1Option);
		}
		return list;
	}
	
	// 只收录最新值为 1、2、4 的症状
	private List<BackOption1Bean> getSym_last(String[] codeArray){
		List<BackOption1Bean> list=new ArrayList<BackOption1Bean>();
		for (String code : codeArray) {
			String value=itemValuesLatest.get(code);
			if("1".equals(value)||"2".equals(value)||"4".equals(value)){
				BackOption1Bean bean1Option=new BackOption1Bean();
				bean1Option.setCbOption1Code(code);
				bean1Option.setOption1Type(1);
				bean1Option.setCbOption2List(getBackOption2Bean_sym(code));
				list.add(bean1Option);
			}
		}
		return list;
	}
	
	/**
	 * Every code is always included with value "1" and type 1, with second-level choices from
	 * getBackOption2Bean.
	 */
	private List<BackOption1Bean> getBehavior_Last(String[] codeArray){
		List<BackOption1Bean> list=new ArrayList<BackOption1Bean>();
		for(String code:codeArray){
			BackOption1Bean bean1Option=new BackOption1Bean();
			bean1Option.setCbOption1Code(code);
			bean1Option.setOption1Type(1);
			bean1Option.setCbOption1Value("1");
			bean1Option.setCbOption2List(getBackOption2Bean(code));
			list.add(bean1Option);
		}
		return list;
	}
	
	private List<BackOption1Bean> getBehavior_New(String[] codeArray){
		List<BackOption1Bean> list=new ArrayList<BackOption1Bean>();
		for(String code:codeArray){
			BackOption1Bean bean1Option=new BackOption1Bean();
			bean1Option.setCbOption1Code(code);
			bean1Option.setOption1Type(0);
			// AI-00001454 takes "N" and AI-00001004 takes "1"; every other code takes "Y".
			if("AI-00001454".equals(code)){
				bean1Option.setCbOption1Value("N");
			}else if("AI-00001004".equals(code)){
				bean1Option.setCbOption1Value("1");
			}else{
				bean1Option.setCbOption1Value("Y");
			}
			list.add(bean1Option);
		}
		return list;
	}
	
	/**
	 * Type-2 options are built with only a code, with no value and no second-level list.
	 */
	private List<BackOption1Bean> getBehavior_other(String[] codeArray){
		List<BackOption1Bean> list=new ArrayList<BackOption1Bean>();
		for(String code:codeArray){
			BackOption1Bean bean1Option=new BackOption1Bean();
			bean1Option.setCbOption1Code(code);
			bean1Option.setOption1Type(2);
			list.add(bean1Option);
		}
		return list;
	}
}
