/*
 * Builds confirmation questions for blood pressure results from an Xy logic object, which
 * getLogicForParams supplies and the other overrides read back through getBaseLogic(Xy.class). The
 * option triggers on any of six graded systolic or diastolic labels, or on the general
 * hypertension label. getTriggerName reports the single most severe label found. getOption asks
 * about behaviors, and adds a peak blood pressure question only when the general label appears
 * without any graded one.
 */
package com.pellator.tygj.utilLogic.confirmedQues;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option1Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option2Bean;
import com.pellator.tygj.utilLogic.disease.Xy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XyOption extends BaseOption {

	@Override
	public String getSubmitCode() {
		return "AI-00001359";
	}

	@Override
	public ILogic[] getLogicForParams() {
		return new ILogic[]{new Xy()};
	}

	@Override
	public boolean isTriggerOption() {
		boolean isTrigger = false;
		Xy hypertensionGradeDisease = getBaseLogic(Xy.class);
		String[] diseases = hypertensionGradeDisease.getManagerDiseases();
		// The chain stops at the first match. Every branch yields true, so the order only decides
		// which check ends it.
		if (isHave("收缩压轻度升高！", diseases)) {
			isTrigger=true;
		}else if(isHave("收缩压中度升高！", diseases)){
			isTrigger=true;
		}else if(isHave("收缩压重度升高！", diseases)){
			isTrigger=true;
		}else if(isHave("舒张压轻度升高！", diseases)){
			isTrigger=true;
		}else if(isHave("舒张压中度升高！", diseases)){
			isTrigger=true;
		}else if(isHave("舒张压重度升高！", diseases)){
			isTrigger=true;
		}else if(isHave("高血压", diseases)){
			isTrigger=true;
		}
		return isTrigger;
	}

	@Override
	public String getTriggerName() {
		// Stays null when the label array is null or empty, or when it holds none of the listed
		// names.
		String myName=null;
		Xy hypertensionGradeDisease = getBaseLogic(Xy.class);
		String[] diseases = hypertensionGradeDisease.getManagerDiseases();
		if (diseases != null && diseases.length != 0) {
			// The names are ordered by severity, with diastolic before systolic at each grade. For
			// example, with the labels diastolic moderate and systolic mild, the loop returns the
			// diastolic moderate label.
			String[] illNameArray = { "舒张压重度升高！", "收缩压重度升高！", "舒张压中度升高！", "收缩压中度升高！","舒张压轻度升高！", "收缩压轻度升高！", "高血压"};
			for (String s : illNameArray) {
				if (isHave(s,diseases)) {
					myName = s;
					break;
				}
			}
		}
		return myName;
	}

	@Override
	public Map<String, List<Option1Bean>> getOption() {
		Map<String, List<Option1Bean>> map=new HashMap<>();
		List<Option1Bean> behaviorOptionList = null;
		List<Option1Bean> otherOptionList = null;
		Xy hypertensionGradeDisease = getBaseLogic(Xy.class);
		String[] diseases = hypertensionGradeDisease.getManagerDiseases();
		// Graded labels take precedence. When any of them is present, the peak-pressure question
		// is skipped even if the general hypertension label is also there.
		if(isHave("收缩压轻度升高！", diseases)||isHave("收缩压中度升高！", diseases)||isHave("收缩压重度升高！", diseases)||
				isHave("舒张压轻度升高！", diseases)||isHave("舒张压中度升高！", diseases)||isHave("舒张压重度升高！", diseases)){
			behaviorOptionList=getBehaviorOption();
		}else if(isHave("高血压", diseases)){
			behaviorOptionList=getBehaviorOption();
			otherOptionList=getOtherOption();
		}
		if(behaviorOptionList != null && behaviorOptionList.size() > 0) {
			map.put("您是否有以下行为？", behaviorOptionList);
		}
		// The peak-pressure question is added only on the general-label-only path, because only
		// that path fills otherList.
		if(otherOptionList != null && otherOptionList.size() > 0) {
			map.put("您的血压最高时达到过什么水平？", otherOptionList);
		}
		return map;
	}

	private List<Option1Bean> getBehaviorOption() {
		String[] beh1Codes = new String[]{
				"AI-00000891","AI-00000925","AI-00000939","AI-00000940","AI-00000958","AI-00000998"
		};
		List<Option1Bean> option1List = new ArrayList<>();
		// Six codes get value "1" with sub-options from getOption2Bean. Five "Y" items follow
		// them, for 11 entries in all.
		for (String beh1Code : beh1Codes) {
			List<Option2Bean> option2List = getOption2Bean(beh1Code);
			Option1Bean bean1 = new Option1Bean();
			bean1.setOption1Code(beh1Code);
			bean1.setOption1Value("1");
			bean1.setOption2List(option2List);
			option1List.add(bean1);
		}
		String[] beh1CodesY = new String[]{
		"AI-00001528","AI-00001529","AI-00001530","AI-00001531","AI-00001534"};
		for (String beh1CodeY : beh1CodesY) {
			Option1Bean bean1 = new Option1Bean();
			bean1.setOption1Code(beh1CodeY);
			bean1.setOption1Value("Y");
			option1List.add(bean1);
		}
		return option1List;
	}

	private List<Option1Bean> getOtherOption() {
		List<Option1Bean> otherList = new ArrayList<>();
		Option1Bean bean1 = new Option1Bean();
		bean1.setOption1Code("AI-00001597");
		// This is a single item whose value carries three choices as one comma-separated string.
		bean1.setOption1Value("1,2,3");
		otherList.add(bean1);
		return otherList;
	}
}
