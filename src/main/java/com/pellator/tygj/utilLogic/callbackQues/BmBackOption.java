/*
 * Builds the constipation follow-up questionnaire in two parts: behaviour questions returned under
 * one submit code and symptom questions under another. getHistoryParams names the history items to
 * load, covering the Bm, Tnbsb and Xgn disease logic plus the baseline and both submit codes. Once
 * the inherited latest values and history are filled, getBehQuesMap and getSymQuesMap find the
 * last submit date, build candidate questions from the managed disease labels, and keep those
 * whose cycle has elapsed according to isDBSXQues. The disease label arrays are computed on first
 * use and cached in fields for the life of the instance.
 */
package com.pellator.tygj.utilLogic.callbackQues;

import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;
import com.pellator.tygj.utilLogic.disease.Bm;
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

/*
 * 类说明    便秘：AI-00001957
 */
public class BmBackOption extends BaseBackOption {
	
	/**
	 * Map key for the behaviour questions, and the history item whose dates give their last submit
	 * date; submitCode_sym plays the same role for symptoms.
	 */
	private String submitCode_beh = "AI-00001957";
	private String submitCode_sym = "AI-00001354";
	/**
	 * Disease labels from Tnbsb, Bm and Xgn. They stay null until getBehQues or getSymQues first
	 * computes them, and are reused after that.
	 */
	private String[] tnbsbDiseases;
	private String[] bmDiseases;
	private String[] xgnDiseases;
	
	@Override
	public Set<String> getHistoryParams() {
		// When set1 is not null it becomes the result itself, so the other sets and the three
		// codes are added to it directly.
		Set<String> set1 = new Bm().getHistoryParams();
		Set<String> set2 = new Tnbsb().getHistoryParams();
		Set<String> set3 = new Xgn().getHistoryParams();
		Set<String> set = null;
		if(set1 == null){
			set = new HashSet<String>();
		}else{
			set = set1;
		}
		if(set2 != null){
			set.addAll(set2);
		}
		if(set3 != null){
			set.addAll(set3);
		}
		
		set.add(baseCode);
		set.add(submitCode_beh);
		set.add(submitCode_sym);
		return set;
	}

	@Override
	public String getStartDateHistory() {
		return null;
	}

	@Override
	public String getEndDateHistory() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.DAY_OF_YEAR, 1);
		return DateUtil.format(calendar.getTime());
	}
	
	@Override
	public Map<String, List<BackQuestionBean>> getBehQuesMap() {
		// Returns null rather than an empty map when nothing is due: no last date, no candidate
		// question, or no question passing isDBSXQues. Otherwise it returns a one-entry map keyed
		// by submitCode_beh.
		Map<String, List<BackQuestionBean>> Map = null;
		
		Date lastDate = getLastSubmitDate(submitCode_beh, baseCode);

		List<BackQuestionBean> backBehList = new ArrayList<BackQuestionBean>();
		
		if(lastDate != null){
			List<BackQuestionBean> list = getBehQues();
			if(list == null || list.size() == 0){
				return Map;
			}
			
			// Each question's own cycleDay is tested against the same last date, so questions with
			// different cycles are filtered separately.
			for(int i=0; i<list.size(); i++){
				BackQuestionBean backQuestionBean = list.get(i);
				if(backQuestionBean != null){
					if(isDBSXQues(lastDate, backQuestionBean.getCycleDay())){
						backBehList.add(backQuestionBean);
					}
				}
			}
		}
		if(backBehList.size() > 0){
			Map = new HashMap<String, List<BackQuestionBean>>();
			Map.put(submitCode_beh, backBehList);
		}
		return Map;
	}

	
	@Override
	public Map<String, List<BackQuestionBean>> getSymQuesMap() {
		Map<String, List<BackQuestionBean>> Map = null;
		
		Date lastDate = getLastSubmitDate(submitCode_sym, baseCode);
		
		List<BackQuestionBean> backSymList = new ArrayList<BackQuestionBean>();
		if(lastDate != null){
			List<BackQuestionBean> list = getSymQues();
			if(list == null || list.size() == 0){
				return Map;
			}
			for(int i=0; i<list.size(); i++){
				BackQuestionBean backQuestionBean = list.get(i);
				if(backQuestionBean != null){
					// Example: 20 days after the last symptom submission, the 14-day question
					// passes and the 180-day one does not.
					if(isDBSXQues(lastDate, backQuestionBean.getCycleDay())){
						backSymList.add(backQuestionBean);
					}
				}
			}
		}
		if(backSymList.size() > 0){
			Map = new HashMap<String, List<BackQuestionBean>>();
			Map.put(submitCode_sym, backSymList);
		}
		return Map;
	}
	
	public List<BackQuestionBean> getBehQues() {
		// Each disease logic gets this object's latest values and history before
		// getManagerDiseases runs, so the history must already be loaded.
		if(tnbsbDiseases == null){
			Tnbsb tnbsb = new Tnbsb();
			tnbsb.setItemValuesLatest(itemValuesLatest);
			tnbsb.setItemValueHistory(itemValueHistory);
			tnbsbDiseases = tnbsb.getManagerDiseases();
		}

		if(bmDiseases == null){
			Bm bm = new Bm();
			bm.setItemValuesLatest(itemValuesLatest);
			bm.setItemValueHistory(itemValueHistory);
			bmDiseases = bm.getManagerDiseases();
		}

		if(xgnDiseases == null){
			Xgn xgn = new Xgn();
			xgn.setItemValuesLatest(itemValuesLatest);
			xgn.setItemValueHistory(itemValueHistory);
			xgnDiseases = xgn.getManagerDiseases();
		}
		return getQuestion_beh(tnbsbDiseases, bmDiseases, xgnDiseases);
	}

	public List<BackQuestionBean> getSymQues() {
		// Shares the bmDiseases cache with getBehQues, so whichever method runs first fills it.
		if(bmDiseases == null){
			Bm bm = new Bm();
			bm.setItemValuesLatest(itemValuesLatest);
			bm.setItemValueHistory(itemValueHistory);
			bmDiseases = bm.getManagerDiseases();
		}
		return getQuestion_sym(bmDiseases);
	}

	private List<BackQuestionBean> getQuestion_sym(String[] bmDiseases2) {
		List<BackQuestionBean> list = new ArrayList<BackQuestionBean>();
		// Only this exact label triggers symptom questions. Each question is added only when its
		// option list is non-empty, so the result can be empty.
		if(isHave("便秘", bmDiseases2)){
			//新发症状
			String[] codes_new = new String[]{"AI-00001441", "AI-00001211", "AI-00001952"};
			// getSym_new offers each code as a new symptom only when its latest value is not
			// already Y, 1, 2 or 4.
			List<BackOption1Bean> list_1_yes = getSym_new(codes_new);
			if(list_1_yes.size() > 0){
				BackQuestionBean backBean = getBackQuesBean(180, "请问您是否有以下新发症状？", list_1_yes);
				list.add(backBean);
			}
			//上次症状
			String[] code_last = new String[]{"AI-00001132"};
			// getSym_last asks for an update only when the latest value is 1, 2 or 4.
			List<BackOption1Bean> list_1_last = getSym_last(code_last);
			if(list_1_last.size() > 0){
				BackQuestionBean backBean = getBackQuesBean(14, "请问您以下症状最新情况是？", list_1_last);
				list.add(backBean);
			}
		}
		return list;
	}
	
	private List<BackQuestionBean> getQuestion_beh(String[] tnbsbDiseases2, String[] bmDiseases2, String[] xgnDiseases2) {
		// Any of the five labels enables the 30-day behaviour question; the kidney and heart
		// labels below decide its option codes.
		List<BackQuestionBean> list = new ArrayList<BackQuestionBean>();
		//器质性便秘	混合性便秘	直肠性便秘	慢性传输型便秘
		if(isHave("器质性便秘", bmDiseases2) || isHave("混合性便秘", bmDiseases2) 
				|| isHave("直肠性便秘", bmDiseases2) || isHave("慢性传输型便秘", bmDiseases2)
				|| isHave("便秘", bmDiseases2)){
			// The listed Tnbsb labels, each with and without a trailing full-width exclamation
			// mark, or the two Xgn labels add AI-00001004 to the four codes used otherwise.
			if(isHave("尿毒症", tnbsbDiseases2) 
					|| isHave("尿毒症！", tnbsbDiseases2) 
					|| isHave("糖尿病肾病5期", tnbsbDiseases2) 
					|| isHave("糖尿病肾病5期！", tnbsbDiseases2)
					|| isHave("糖尿病肾病4期", tnbsbDiseases2)
					|| isHave("糖尿病肾病4期！", tnbsbDiseases2)
					|| isHave("心功能4级", xgnDiseases2)
					|| isHave("心功能3级", xgnDiseases2)){
				String[] codes_new = new String[]{"AI-00000961", "AI-00000915", "AI-00000962", "AI-00001004", "AI-00001611"};
				BackQuestionBean backBean = getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codes_new));
				list.add(backBean);
			}else{
				String[] codes_new = new String[]{"AI-00000961", "AI-00000915", "AI-00000962", "AI-00001611"};
				BackQuestionBean backBean = getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codes_new));
				list.add(backBean);
			}
		}
		return list;
	}
	
	/* 1、有症状问题
	 * @Title: getSym_new   
	 * @param @param codes
	 * @param @return
	 * @throws
	 */
	private List<BackOption1Bean> getSym_new(String[] codes){
		// A null latest value also yields an option, since none of the equals checks match it.
		// Each option is type 0 with value "Y".
		List<BackOption1Bean> list_option1 = new ArrayList<BackOption1Bean>();
		for(String code : codes){
			BackOption1Bean option1 = null;
			String value = itemValuesLatest.get(code);
			if("Y".equals(value) || "1".equals(value) || "2".equals(value) || "4".equals(value)){
				option1 = null;
			}else{
				option1 = new BackOption1Bean();
				option1.setCbOption1Code(code);
				option1.setOption1Type(0);
				option1.setCbOption1Value("Y");
				list_option1.add(option1);
			}
		}
		return list_option1;
	}
	
	/* 1、原有症状问题 
	 * @Title: getSym_last   
	 * @param @param codes
	 * @param @return
	 * @throws
	 */
	private List<BackOption1Bean> getSym_last(String[] codes){
		// Creates type-1 options whose second-level list comes from getBackOption2Bean_sym. Codes
		// with any other value, null included, are skipped.
		List<BackOption1Bean> list_option1 = new ArrayList<BackOption1Bean>();
		for(String code : codes){
			BackOption1Bean option1 = null;
			String value = itemValuesLatest.get(code);
			if("1".equals(value) || "2".equals(value) || "4".equals(value)){
				option1 = new BackOption1Bean();
				option1.setCbOption1Code(code);
				option1.setOption1Type(1);
				option1.setCbOption2List(getBackOption2Bean_sym(code));
				list_option1.add(option1);
			}
		}
		return list_option1;
	}
	
	/* 2.1 上次问题的行为
	 * @Title: getBehavior_Last   
	 * @param @param codes
	 * @param @return  
	 * @throws
	 */
	private List<BackOption1Bean> getBehavior_Last(String[] codes){
		// Creates a type-1 option for every code with value "1" and second-level options from
		// getBackOption2Bean, which gives an empty list for codes it doesn't handle.
		List<BackOption1Bean> list_option1 = new ArrayList<BackOption1Bean>();
		for(String code : codes){
			BackOption1Bean option1 = new BackOption1Bean();
			option1.setCbOption1Code(code);
			option1.setOption1Type(1);
			option1.setCbOption1Value("1");
			option1.setCbOption2List(getBackOption2Bean(code));
			list_option1.add(option1);
		}
		return list_option1;
	}
	
	/* 2.2 新发行为
	 * @Title: getBehavior_New   
	 * @param @param codes
	 * @param @return  
	 * @throws
	 */
	private List<BackOption1Bean> getBehavior_New(String[] codes){
		// Creates one type-0 option per code. AI-00001611 takes "Y" and every other code takes
		// "1".
		List<BackOption1Bean> list_option1 = new ArrayList<BackOption1Bean>();
		for(String code : codes){
			BackOption1Bean option1 = new BackOption1Bean();
			option1.setCbOption1Code(code);
			option1.setOption1Type(0);
			if("AI-00001611".equals(code)){
				option1.setCbOption1Value("Y");
			}else{
				option1.setCbOption1Value("1");
			}
			list_option1.add(option1);
		}
		return list_option1;
	}
	
	/* 3、异动突发行为
	 * @Title: getBehavior_other   
	 * @param @param codes
	 * @param @return
	 * @return List<BackOption1Bean>
	 * @throws
	 */
	private List<BackOption1Bean> getBehavior_other(String[] codes){
		// Creates type-2 options that carry only the code, with no value or second-level list set.
		List<BackOption1Bean> list_option1 = new ArrayList<BackOption1Bean>();
		for(String code : codes){
			BackOption1Bean option1 = new BackOption1Bean();
			option1.setCbOption1Code(code);
			option1.setOption1Type(2);
			list_option1.add(option1);
		}
		return list_option1;
	}

}
