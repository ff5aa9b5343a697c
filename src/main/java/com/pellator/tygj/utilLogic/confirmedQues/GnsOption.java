/*
 * Builds the follow-up questionnaire for one disease group from the disease labels reported by a
 * Gns logic object. isTriggerOption checks for any of five trigger labels. getTriggerName picks
 * one label by priority, and getOption builds the answer options grouped under the question text
 * shown to the user. isTriggerOption, getTriggerName and getOption each fetch the Gns instance
 * through getBaseLogic. Each option is an Option1Bean with a code, an answer value, optional codes
 * it excludes and, for behaviours, sub-options from getOption2Bean.
 */
package com.pellator.tygj.utilLogic.confirmedQues;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option1Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option2Bean;
import com.pellator.tygj.utilLogic.disease.Gns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GnsOption extends BaseOption{
	@Override
	public String getSubmitCode() {//提交问诊用的疾病code
		return "AI-00001362";
	}
	@Override
	public ILogic[] getLogicForParams() {
		return new ILogic[]{ new Gns()};
	}
	@Override
	public boolean isTriggerOption() {//触发问诊的疾病硬性条件
		Gns gns = getBaseLogic(Gns.class);
		String[] diseases = gns.getManagerDiseases();
		// Passes when any one of the five labels is found. diseases goes to isHave without a null
		// check here, unlike in getTriggerName, so null handling is left to isHave.
		return isHave("痛风", diseases)
				|| isHave("尿酸重度升高！", diseases)
				|| isHave("尿酸中度升高！", diseases)
				|| isHave("尿酸轻度升高！", diseases)
				|| isHave("高尿酸", diseases);
	}
	@Override
	public String getTriggerName() {//触发问诊的疾病中文名称
		Gns gns = getBaseLogic(Gns.class);
		String[] diseases = gns.getManagerDiseases();
		if (diseases != null && diseases.length != 0) {
			// Array order sets the priority: a user with both "痛风" and "高尿酸" is reported as "痛风",
			// the first match. A null list, an empty list or one holding none of the five gives
			// null.
			String[] illNameArray = { "痛风", "尿酸重度升高！", "尿酸中度升高！", "尿酸轻度升高！", "高尿酸" };
			for (String s : illNameArray) {
				if (isHave(s, diseases)) {
					return s;
				}
			}
			return null;
		} else {
			return null;
		}
	}
	@Override
	public Map<String, List<Option1Bean>> getOption() {//获取问诊内容
		Map<String, List<Option1Bean>> map = new HashMap<String, List<Option1Bean>>();
		List<Option1Bean> illOptionList = null;
		List<Option1Bean> symptomOptionList = null;
		List<Option1Bean> behaviorOptionList = null;
		List<Option1Bean> otherOptionList = null;

		Gns gns = getBaseLogic(Gns.class);
		String[] diseases = gns.getManagerDiseases();
		// The branches are exclusive and checked in this order, so "痛风" wins over the three
		// uric-acid levels, which win over "高尿酸". Only the "痛风" branch adds the attack question,
		// and only "高尿酸" adds the disease question. With no matching label every list stays null
		// and an empty map is returned.
		if (isHave("痛风", diseases)) {
			symptomOptionList = getSymptomOption();
			behaviorOptionList = getBehaviorOption();
			otherOptionList = getOtherOption();
		} else if (isHave("尿酸重度升高！", diseases)
				|| isHave("尿酸中度升高！", diseases)
				|| isHave("尿酸轻度升高！", diseases)) {
			//尿酸重度、中度、轻度升高
			symptomOptionList = getSymptomOption();
			behaviorOptionList = getBehaviorOption();
		} else if (isHave("高尿酸", diseases)) {
			illOptionList = getIllOption();
			symptomOptionList = getSymptomOption();
			behaviorOptionList = getBehaviorOption();
		}
		
		// Each group is added only when it is non-empty, keyed by its question text. HashMap gives
		// the groups no fixed order.
		if (illOptionList != null && illOptionList.size() > 0) {
			map.put("您是否有以下疾病？", illOptionList);
		}
		if (symptomOptionList != null && symptomOptionList.size() > 0) {
			map.put("您是否有以下症状？", symptomOptionList);
		}
		if (behaviorOptionList != null && behaviorOptionList.size() > 0) {
			map.put("您是否有以下行为？", behaviorOptionList);
		}
		if (otherOptionList != null && otherOptionList.size() > 0) {
			map.put("您的痛风是否正在发作？", otherOptionList);
		}
		return map;
	}
/**
 * 疾病
 */
	private List<Option1Bean> getIllOption() {
		// A single disease option with answer "Y" and no exclusion codes.
		List<Option1Bean> option1List = new ArrayList<Option1Bean>();
		
		Option1Bean bean1 = new Option1Bean();
		bean1.setOption1Code("AI-00000425");
		bean1.setOption1Value("Y");
		option1List.add(bean1);
		return option1List;
	}
/**
 * 症状
 */
	private List<Option1Bean> getSymptomOption() {
		List<Option1Bean> option1List = new ArrayList<Option1Bean>();
		String[] sym1Codes = { 
				"AI-00000430",
				"AI-00000431",
				"AI-00000432",
				"AI-00000433",
				"AI-00001426",
				"AI-00001427",
				"AI-00001428",
				"AI-00001489" };
		String value1;
		for (String sym1Code : sym1Codes) {
			// Worked example: for "AI-00000431" this returns "AI-00000430,AI-00000432", so the
			// first three codes exclude each other. The other five codes get null.
			String rejectCodes = getRejectCodes(sym1Code);//互斥id
			value1 = "Y";//选项值
			Option1Bean bean1 = new Option1Bean();
			bean1.setOption1Code(sym1Code);
			bean1.setOption1Reject(rejectCodes);
			// Only "AI-00001489" gets value "1"; the other seven symptoms keep "Y".
			if ("AI-00001489".equals(sym1Code)) {
				value1 = "1";
			}
			bean1.setOption1Value(value1);
			option1List.add(bean1);
		}
		
		return option1List;
	}
	/**
	 * 行为
	 */
	private List<Option1Bean> getBehaviorOption() {
		String[] beh1Codes = { "AI-00000875",
				"AI-00000877",
				"AI-00000891",
				"AI-00000913",
				"AI-00000925",
				"AI-00000940",
				"AI-00000958",
				"AI-00000999",
				"AI-00001000",
				"AI-00001003",
				"AI-00001004",
				"AI-00001008",
				"AI-00001009",
				"AI-00001534",
				"AI-00001544"};
		List<Option1Bean> option1List = new ArrayList<Option1Bean>();
		
		for (String beh1Code : beh1Codes) {
			List<Option2Bean> option2List = getOption2Bean(beh1Code);//子选项
			Option1Bean bean1 = new Option1Bean();
			bean1.setOption1Code(beh1Code);
			bean1.setOption2List(option2List);
			// Of the 15 behaviour codes, the last two get "Y" and the other 13 get "1". Every one
			// carries its sub-option list from getOption2Bean.
			if ("AI-00001534".equals(beh1Code) || "AI-00001544".equals(beh1Code)) {
				bean1.setOption1Value("Y");
			} else {
				bean1.setOption1Value("1");
			}
			option1List.add(bean1);
		}
		return option1List;
	}
	/**
	 * 其它
	 */
	private List<Option1Bean> getOtherOption() {
		List<Option1Bean> otherList = new ArrayList<Option1Bean>();
		Option1Bean myBean1;
		
		myBean1 = new Option1Bean();
		myBean1.setOption1Code("AI-00001586");
		// One string holds two comma-separated answers, the same comma format the exclusion codes
		// use.
		myBean1.setOption1Value("Y,N");
		otherList.add(myBean1);
		
		return otherList;
	}
	/**
	 * Maps a code to a comma-separated list of the codes it excludes, and each listed group is
	 * symmetric. An empty code gives an empty string, and any other unmatched code gives null.
	 */
	private String getRejectCodes(String code){
		if ("AI-00001394".equals(code)) {
			return "AI-00001395";
		}else if ("AI-00001395".equals(code)) {
			return "AI-00001394";
		}else if ("AI-00000430".equals(code)) {
			return "AI-00000431,AI-00000432";
		}else if ("AI-00000431".equals(code)) {
			return "AI-00000430,AI-00000432";
		}else if ("AI-00000432".equals(code)) {
			return "AI-00000430,AI-00000431";
		}else if ("".equals(code)) {
			return "";
		}
		return null;
	}
}
