/*
 * Question set for the Fx logic, covering symptoms, behaviours and food reactions; each list is
 * filled only when Fx reports diseases. The behaviour list is the richest here because it includes
 * both codes that getOption2Bean expands with their own branches. Unlike the other sets, the
 * behaviour list also mixes in plain "Y" codes with no sub-options.
 */
package com.pellator.tygj.utilLogic.confirmedQues;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option1Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option2Bean;
import com.pellator.tygj.utilLogic.disease.Fx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FxOption extends BaseOption {

	@Override
	public String getSubmitCode() {
		return "AI-00001361";
	}

	@Override
	public ILogic[] getLogicForParams() {
		return new ILogic[]{new Fx()};
	}

	@Override
	public boolean isTriggerOption() {
		Fx fx = getBaseLogic(Fx.class);
		return fx.getManagerDiseases() != null && fx.getManagerDiseases().length > 0;
	}

	@Override
	public String getTriggerName() {
		Fx fx = getBaseLogic(Fx.class);
		String[] illName = fx.getManagerDiseases();
		// isHave returns false for a null or empty array, so no separate check is needed here;
		// only this one name can trigger.
		if(isHave("腹泻",illName)){
			return "腹泻";
		}
		return null;
	}

	@Override
	public Map<String, List<Option1Bean>> getOption() {
		Map<String, List<Option1Bean>> option1MapList = new HashMap<String, List<Option1Bean>>();
		List<Option1Bean> optionList1 = null,optionList2 = null,optionTwoList = null;
		Fx fx = getBaseLogic(Fx.class);
		String[] illName = fx.getManagerDiseases();
		if(illName != null && illName.length > 0){
			optionList1 = getSymptomOption();
			optionList2 = getBehaviorOption();
			optionTwoList = getOtherOption();
		}

		if(optionList1 != null && optionList1.size() > 0){
			option1MapList.put("您是否有以下症状？",optionList1);
		}
		if(optionList2 != null && optionList2.size() > 0){
			option1MapList.put("您是否有以下行为？",optionList2);
		}
		// This question key has the same text as in BmFxJTOption.
		if(optionTwoList != null && optionTwoList.size() > 0){
			option1MapList.put("您吃以下食物是否出现过腹胀、腹痛、腹泻等症状？",optionTwoList);
		}
		return option1MapList;
	}

	private List<Option1Bean> getSymptomOption(){
		String[] symptomOptionArr ={"AI-00000543","AI-00001200",
				"AI-00001204","AI-00001590","AI-00001591",
				"AI-00001592","AI-00001593",
				"AI-00001594","AI-00001599"};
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
		String[] behavior1OptionArr ={"AI-00000870","AI-00000891",
				"AI-00000912","AI-00000913","AI-00000939",
				"AI-00000940","AI-00000958",
				"AI-00001001","AI-00001474"};
		List<Option1Bean> optionList = new ArrayList<Option1Bean>();
		for(String s:behavior1OptionArr){
			// Result for each code: "AI-00000870" and "AI-00000912" get empty lists. "AI-00000891"
			// gets four sub-options, three of them with third-level beans. "AI-00000958" gets one
			// entry with no value. The other five codes get one "2,4" entry each.
			List<Option2Bean> option2List = getOption2Bean(s);
			Option1Bean option1Bean = new Option1Bean();
			option1Bean.setOption1Code(s);
			option1Bean.setOption1Value("1");
			option1Bean.setOption2List(option2List);
			optionList.add(option1Bean);
		}
		// These three codes are added after the expanded codes, with value "Y" and no second-level
		// list set.
		String[] behavior1OptionArrTwo ={"AI-00000550","AI-00000602","AI-00001547"};

		for(String s:behavior1OptionArrTwo){
			Option1Bean option1Bean = new Option1Bean();
			option1Bean.setOption1Code(s);
			option1Bean.setOption1Value("Y");
			optionList.add(option1Bean);
		}
		return optionList;
	}

	private List<Option1Bean> getOtherOption(){
		List<Option1Bean> optionList = new ArrayList<Option1Bean>();
		// Six food codes, each answered "Y".
		String[] otherOptionArr ={"AI-00001551","AI-00001552",
				"AI-00001553","AI-00001554","AI-00001555",
				"AI-00001556"};
		for(String s:otherOptionArr){
			Option1Bean option1Bean = new Option1Bean();
			option1Bean.setOption1Code(s);
			option1Bean.setOption1Value("Y");
			optionList.add(option1Bean);
		}
		return optionList;
	}
}
