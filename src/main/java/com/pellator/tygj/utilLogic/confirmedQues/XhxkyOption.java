/*
 * Builds confirmation questions for peptic ulcer results reported by an Xhxky logic object.
 * getLogicForParams supplies a new Xhxky. The other overrides read its disease labels back through
 * getBaseLogic(Xhxky.class) and getManagerDiseases. Any non-empty label array triggers the option.
 * getTriggerName then picks one label to show, and getOption returns a symptom question and a
 * behavior question, each keyed by its prompt text.
 */
package com.pellator.tygj.utilLogic.confirmedQues;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option1Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option2Bean;
import com.pellator.tygj.utilLogic.disease.Xhxky;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XhxkyOption extends BaseOption {

	@Override
	public String getSubmitCode() {
		return "AI-00001375";
	}

	@Override
	public ILogic[] getLogicForParams() {
		return new ILogic[]{new Xhxky()};
	}

	@Override
	public boolean isTriggerOption() {
		boolean isTrigger = false;
		Xhxky pepticUlcerDisease = getBaseLogic(Xhxky.class);
		String[] diseases = pepticUlcerDisease.getManagerDiseases();
		// Null and empty arrays both count as no labels, so the option does not trigger.
		if(diseases != null && diseases.length > 0) {
			isTrigger = true;
		}
		return isTrigger;
	}

	@Override
	public String getTriggerName() {
		//消化性溃疡、消化性溃疡，无幽门螺旋杆菌，消化性溃疡，有幽门螺旋杆菌
		String myName = "";
		Xhxky pepticUlcerDisease = getBaseLogic(Xhxky.class);
		String[] diseases = pepticUlcerDisease.getManagerDiseases();
		// Checks run from most to least specific, so a label that names Helicobacter status wins
		// over the plain ulcer label. If none matches, the empty name set above is returned.
		if (isHave("消化性溃疡有幽门螺旋杆菌！", diseases)) {
			myName="消化性溃疡有幽门螺旋杆菌！";
		}else if(isHave("消化性溃疡无幽门螺旋杆菌！", diseases)){
			myName="消化性溃疡无幽门螺旋杆菌！";
		}else if(isHave("消化性溃疡", diseases)){
			myName="消化性溃疡";
		}
		return myName;
	}

	@Override
	public Map<String, List<Option1Bean>> getOption() {
		Map<String, List<Option1Bean>> map=new HashMap<>();
		List<Option1Bean> symptomOptionList = null;
		List<Option1Bean> behaviorOptionList = null;
		Xhxky pepticUlcerDisease = getBaseLogic(Xhxky.class);
		String[] diseases = pepticUlcerDisease.getManagerDiseases();
		// Both lists are built only when labels exist. Each builder then always adds entries (9
		// symptoms, 15 behaviors), so the size checks below only screen out the null case.
		if(diseases != null && diseases.length > 0) {
			symptomOptionList = getSymptomOption();
			behaviorOptionList = getBehaviorOption();
		}
		if(symptomOptionList != null && symptomOptionList.size() > 0) {
			// The map is a HashMap, so the two questions come back in no guaranteed order.
			map.put("您是否有以下症状？", symptomOptionList);
		}
		if(behaviorOptionList != null && behaviorOptionList.size() > 0) {
			map.put("您是否有以下行为？", behaviorOptionList);
		}
		return map;
	}
	

	/**
	 * Each symptom code becomes an item preset to "Y", with no second-level choices.
	 */
	private List<Option1Bean> getSymptomOption(){
		List<Option1Bean> option1List = new ArrayList<>();
		String[] sym1CodesY = new String[]{
				"AI-00000261","AI-00000263","AI-00000266",
				"AI-00000267","AI-00000312","AI-00001209",
				"AI-00001210","AI-00001211","AI-00001598"};
		for (String sym1CodeY : sym1CodesY){
			Option1Bean bean1 = new Option1Bean();
			bean1.setOption1Code(sym1CodeY);
			bean1.setOption1Value("Y");
			option1List.add(bean1);
		}
		return option1List;
	}
	
	private List<Option1Bean> getBehaviorOption(){
		String[] beh1Codes=new String[]{
				"AI-00000891",//饮食习惯
								"AI-00000913","AI-00000914",//睡
								"AI-00000932","AI-00000939",//情绪
								"AI-00000940","AI-00000958",
								"AI-00000959","AI-00000999",//日常生活习惯
								"AI-00001001","AI-00001010",//异常情况
								"AI-00001468","AI-00001469","AI-00001474"};
		List<Option1Bean> option1List = new ArrayList<>();
		// These 14 codes get value "1" plus whatever sub-options getOption2Bean returns for each
		// code.
		for (String beh1Code : beh1Codes){
			List<Option2Bean> option2List = getOption2Bean(beh1Code);
			Option1Bean bean1 = new Option1Bean();
			bean1.setOption1Code(beh1Code);
			bean1.setOption1Value("1");
			bean1.setOption2List(option2List);
			option1List.add(bean1);
		}
				
		//是否吸烟
		String[] beh1CodesY = new String[]{"AI-00000602"};
		// The single code is appended last as a "Y" item without sub-options, which brings the
		// list to 15 entries.
		for (String beh1CodeY : beh1CodesY){
			Option1Bean bean1 = new Option1Bean();
			bean1.setOption1Code(beh1CodeY);
			bean1.setOption1Value("Y");
			option1List.add(bean1);
		}
		
		return option1List;
	}
}
