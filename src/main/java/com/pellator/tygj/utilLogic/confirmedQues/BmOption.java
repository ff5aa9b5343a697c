/*
 * Same shape as the other question sets, here for the Bm logic, with only two questions: symptoms
 * and behaviours. getOption leaves both lists null unless Bm reports diseases, so a null or empty
 * disease array gives an empty map.
 */
package com.pellator.tygj.utilLogic.confirmedQues;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option1Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option2Bean;
import com.pellator.tygj.utilLogic.disease.Bm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BmOption extends BaseOption {

	@Override
	public String getSubmitCode() {
		return "AI-00001358";
	}

	@Override
	public ILogic[] getLogicForParams() {
		return new ILogic[]{new Bm()};
	}

	@Override
	public boolean isTriggerOption() {
		Bm bm = getBaseLogic(Bm.class);
		return bm.getManagerDiseases() != null && bm.getManagerDiseases().length > 0;
	}

	@Override
	public String getTriggerName() {
		Bm bm = getBaseLogic(Bm.class);
		String[] illName = bm.getManagerDiseases();
		if(illName == null || illName.length == 0){
			return null;
		}
		// Order matters: the general name comes last, so when a specific type and the general name
		// both appear, the specific one is returned.
		String[] illNameArray= {"器质性便秘",
			     "混合性便秘",
			     "直肠性便秘",
			     "慢性传输型便秘",
			     "便秘"};
		for(String s:illNameArray){
			if(isHave(s,illName)){
				return s;
			}
		}
		return null;
	}

	@Override
	public Map<String, List<Option1Bean>> getOption() {
		Map<String, List<Option1Bean>> option1MapList = new HashMap<String, List<Option1Bean>>();
		List<Option1Bean> optionList1 = null,optionList2 = null;
		Bm bm = getBaseLogic(Bm.class);
		String[] illName = bm.getManagerDiseases();
		if(illName != null && illName.length > 0){
			optionList1 = getSymptomOption();
			optionList2 = getBehaviorOption();
		}

		// These checks also cover the null lists left when no diseases were found.
		if(optionList1 != null && optionList1.size() > 0){
			option1MapList.put("您是否有以下症状？",optionList1);
		}
		if(optionList2 != null && optionList2.size() > 0){
			option1MapList.put("您是否有以下行为？",optionList2);
		}

		return option1MapList;
	}

	//便秘
	private List<Option1Bean> getSymptomOption(){
		// Seven symptom codes, each answered "Y", with no sub-options.
		String[] symptomOptionArr ={"AI-00001199","AI-00000539","AI-00000543",
				"AI-00000541","AI-00000542","AI-00001438","AI-00001442"};
		List<Option1Bean> optionList = new ArrayList<Option1Bean>();
		for(String s:symptomOptionArr){
			Option1Bean option1Bean = new Option1Bean();
			option1Bean.setOption1Code(s);
			option1Bean.setOption1Value("Y");
			optionList.add(option1Bean);
		}
		return optionList;
	}

	private List<Option1Bean> getBehaviorOption(){
		String[] behavior1OptionArr ={"AI-00000889","AI-00000890","AI-00000915",
				"AI-00000925","AI-00000939","AI-00000960","AI-00000961",
				"AI-00000962","AI-00000963","AI-00000999","AI-00001004"};
		List<Option1Bean> optionList = new ArrayList<Option1Bean>();
		for(String s:behavior1OptionArr){
			// Of these eleven codes only "AI-00000939" and "AI-00000999" are in getOption2Bean's
			// fallback array and get a "2,4" entry; the other nine get empty lists.
			List<Option2Bean> option2List = getOption2Bean(s);
			Option1Bean option1Bean = new Option1Bean();
			option1Bean.setOption1Code(s);
			option1Bean.setOption1Value("1");
			option1Bean.setOption2List(option2List);
			optionList.add(option1Bean);
		}
		return optionList;
	}
}
