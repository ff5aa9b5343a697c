/*
 * Builds the follow-up question set for the case reported by the BmFxJT logic. It answers whether
 * to show the set, which disease name triggered it, and which option trees belong to each
 * question. getLogicForParams names the logic type that getBaseLogic fetches in the other methods.
 * getOption puts four lists under their question text, and the behaviour codes carry second-level
 * options from getOption2Bean.
 */
package com.pellator.tygj.utilLogic.confirmedQues;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option1Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option2Bean;
import com.pellator.tygj.utilLogic.disease.BmFxJT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BmFxJTOption extends BaseOption {

	@Override
	public String getSubmitCode() {
		return "AI-00001360";
	}

	@Override
	public ILogic[] getLogicForParams() {
		return new ILogic[]{new BmFxJT()};
	}

	@Override
	public boolean isTriggerOption() {
		BmFxJT bmFxJT = getBaseLogic(BmFxJT.class);
		// True exactly when the disease array is non-null and non-empty; getManagerDiseases is
		// called twice here.
		return bmFxJT.getManagerDiseases() != null && bmFxJT.getManagerDiseases().length > 0;
	}

	@Override
	public String getTriggerName() {
		BmFxJT bmFxJT = getBaseLogic(BmFxJT.class);
		String[] illName = bmFxJT.getManagerDiseases();
		if(illName == null || illName.length == 0){
			return null;
		}
		// The names are checked in array order, so the first spelling wins when both appear;
		// returns null when neither does.
		String[] illNameArray= {"便秘腹泻交替","便秘腹泻交替！"};
		for(String s:illNameArray){
			if(isHave(s,illName)){
				return s;
			}
		}
		return null;
	}

	@Override
	public Map<String, List<Option1Bean>> getOption() {
		// A HashMap keeps no question order; when there are no diseases the map comes back empty.
		Map<String, List<Option1Bean>> option1MapList = new HashMap<String, List<Option1Bean>>();
		BmFxJT bmFxJT = getBaseLogic(BmFxJT.class);
		String[] illName = bmFxJT.getManagerDiseases();
		if(illName != null && illName.length > 0){
			List<Option1Bean> optionList1 = getSymptomOption();
			List<Option1Bean> optionList2 = getBehaviorOption();
			List<Option1Bean> optionTwoTwoList = getOther2Option();
			List<Option1Bean> optionTwoList = getOther1Option();

			// The four private builders fill fixed non-empty arrays, so when diseases are present
			// all four questions are added.
			if(optionList1 != null && optionList1.size() > 0){
				option1MapList.put("您是否有以下症状？",optionList1);
			}
			if(optionList2 != null && optionList2.size() > 0){
				option1MapList.put("您是否有以下行为？",optionList2);
			}
			if(optionTwoList != null && optionTwoList.size() > 0){
				option1MapList.put("您的腹泻出现频率是：",optionTwoList);
			}
			if(optionTwoTwoList != null && optionTwoTwoList.size() > 0){
				option1MapList.put("您吃以下食物是否出现过腹胀、腹痛、腹泻等症状？",optionTwoTwoList);
			}
		}

		return option1MapList;
	}

	private List<Option1Bean> getOther2Option(){
		List<Option1Bean> optionTwoList = new ArrayList<Option1Bean>();
		// Same six codes as FxOption's food question, each answered "Y".
		String[] strArr = {"AI-00001551","AI-00001552","AI-00001553","AI-00001554","AI-00001555","AI-00001556"};
		for(String s:strArr) {
			Option1Bean option1Bean = new Option1Bean();
			option1Bean.setOption1Code(s);
			option1Bean.setOption1Value("Y");
			optionTwoList.add(option1Bean);
		}
		return optionTwoList;
	}

	private List<Option1Bean> getOther1Option(){
		List<Option1Bean> optionList = new ArrayList<Option1Bean>();
		Option1Bean option1Bean = new Option1Bean();
		option1Bean.setOption1Code("AI-00001600");//您的腹泻出现频率是
		// A single code whose value lists three choices.
		option1Bean.setOption1Value("1,2,3");
		optionList.add(option1Bean);

		return optionList;
	}

	private List<Option1Bean> getSymptomOption(){
		List<Option1Bean> optionList = new ArrayList<Option1Bean>();
		// The first two codes take "1" and the next two take "Y"; list order follows the arrays.
		String[] bmYSArr = {"AI-00001133","AI-00001132"};
		for(String s:bmYSArr){
			Option1Bean option1Bean = new Option1Bean();
			option1Bean.setOption1Code(s);
			option1Bean.setOption1Value("1");
			optionList.add(option1Bean);
		}

		String[] symptomOptionArr ={"AI-00000543","AI-00000312"};
		for(String s:symptomOptionArr){
			Option1Bean option1Bean = new Option1Bean();
			option1Bean.setOption1Code(s);
			option1Bean.setOption1Value("Y");
			optionList.add(option1Bean);
		}

		return optionList;
	}

	private List<Option1Bean> getBehaviorOption(){
		String[] behavior1OptionArr ={"AI-00000871","AI-00000913" ,"AI-00000939" ,"AI-00000940",
				"AI-00001001", "AI-00001474"};
		List<Option1Bean> optionList = new ArrayList<Option1Bean>();
		for(String s:behavior1OptionArr){
			// Traced through getOption2Bean: "AI-00000871" matches no branch and gets an empty
			// list. The other five codes are in its fallback array, so each gets one "2,4" entry.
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
