/*
 * Builds the follow-up questionnaire for a third disease group from the labels reported by a Gzss
 * logic object. It has a trigger check over seven labels and a trigger name chosen by priority.
 * getOption builds up to three question groups keyed by question text. Unlike the other two option
 * classes, it sets no exclusion codes and has no fourth group.
 */
package com.pellator.tygj.utilLogic.confirmedQues;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option1Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option2Bean;
import com.pellator.tygj.utilLogic.disease.Gzss;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GzssOption extends BaseOption {

	@Override
	public String getSubmitCode() {
		return "AI-00001364";
	}

	@Override
	public ILogic[] getLogicForParams() {
		return new ILogic[] { new Gzss() };
	}

	@Override
	public boolean isTriggerOption() {
		Gzss gzss = getBaseLogic(Gzss.class);
		String[] diseases = gzss.getManagerDiseases();
		// Passes if any of the seven labels is found. Null handling of diseases is left to isHave.
		return isHave("严重骨质疏松", diseases)
				|| isHave("严重骨质疏松！", diseases)
				|| isHave("骨质疏松！", diseases)
				|| isHave("骨量减少", diseases)
				|| isHave("骨量减少！", diseases)
				|| isHave("骨质疏松", diseases)
				|| isHave("骨质疏松高危", diseases);
	}

	@Override
	public String getTriggerName() {
		Gzss gzss = getBaseLogic(Gzss.class);
		String[] diseases = gzss.getManagerDiseases();
		if (diseases != null && diseases.length != 0) {
			// "骨质疏松" comes before "骨质疏松！" here, while getOption checks "骨质疏松！" in its first
			// branch. With both labels present, the name is "骨质疏松" but the options come from that
			// first branch.
			String[] illNameArray = { "严重骨质疏松", "严重骨质疏松！", "骨质疏松", "骨质疏松！", "骨量减少", "骨量减少！", "骨质疏松高危" };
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
	public Map<String, List<Option1Bean>> getOption() {
		Map<String, List<Option1Bean>> map = new HashMap<String, List<Option1Bean>>();
		List<Option1Bean> illOptionList = null;
		List<Option1Bean> symptomOptionList = null;
		List<Option1Bean> behaviorOptionList = null;

		Gzss gzss = getBaseLogic(Gzss.class);
		String[] diseases = gzss.getManagerDiseases();
		// The five severe or reduced-bone-mass labels are checked first and get symptoms and
		// behaviours. Plain "骨质疏松" also adds the disease question, and "骨质疏松高危" gets behaviours
		// only. No match returns an empty map.
		if (isHave("严重骨质疏松", diseases)
				|| isHave("严重骨质疏松！", diseases)
				|| isHave("骨质疏松！", diseases)
				|| isHave("骨量减少", diseases)
				|| isHave("骨量减少！", diseases)) {
			symptomOptionList = getSymptomOption();
			behaviorOptionList = getBehaviorOption();
		} else if (isHave("骨质疏松", diseases)) {
			illOptionList = getIllOption();
			symptomOptionList = getSymptomOption();
			behaviorOptionList = getBehaviorOption();
		} else if (isHave("骨质疏松高危", diseases)) {
			behaviorOptionList = getBehaviorOption();
		}
		if (illOptionList != null && illOptionList.size() > 0) {
			map.put("您是否有以下疾病？", illOptionList);
		}
		if (symptomOptionList != null && symptomOptionList.size() > 0) {
			map.put("您是否有以下症状？", symptomOptionList);
		}
		if (behaviorOptionList != null && behaviorOptionList.size() > 0) {
			map.put("您是否有以下行为？", behaviorOptionList);
		}
		return map;
	}

	private List<Option1Bean> getIllOption() {
		List<Option1Bean> option1List = new ArrayList<Option1Bean>();
		// Two disease options, both with answer "Y" and no exclusions.
		String[] illCodes = { "AI-00000354", "AI-00001208" };
		for (String illCode : illCodes) {
			Option1Bean bean1 = new Option1Bean();
			bean1.setOption1Code(illCode);
			bean1.setOption1Value("Y");
			option1List.add(bean1);
		}
		return option1List;
	}

	private List<Option1Bean> getSymptomOption() {
		String[] sym1Codes = { "AI-00001490",
				"AI-00000329",
				"AI-00000414",
				"AI-00001491",
				"AI-00001207",
				"AI-00001429",
				"AI-00001430" };
		List<Option1Bean> option1List = new ArrayList<Option1Bean>();
		String value1;
		for (String sym1Code : sym1Codes) {
			Option1Bean bean1 = new Option1Bean();
			bean1.setOption1Code(sym1Code);
			// "AI-00001490" and "AI-00001491" get "1"; the other five symptoms get "Y".
			if (!"AI-00001490".equals(sym1Code)
					&& !"AI-00001491".equals(sym1Code)) {
				value1 = "Y";
			} else {
				value1 = "1";
			}
			bean1.setOption1Value(value1);
			option1List.add(bean1);
		}

		return option1List;
	}

	private List<Option1Bean> getBehaviorOption() {
		String[] beh1Codes = {  "AI-00000884",
				"AI-00000885",
				"AI-00000886",
				"AI-00000888",
				"AI-00000891",
				"AI-00000915",
				"AI-00000940",
				"AI-00000958",
				"AI-00000997",
				"AI-00000998",
				"AI-00000999",
				"AI-00001000"};
		List<Option1Bean> option1List = new ArrayList<Option1Bean>();
		// The first 12 codes get value "1" and their sub-options. The six codes in beh1Codes1
		// follow with "Y" and no sub-options, 18 options in all.
		for (String beh1Code : beh1Codes) {
			List<Option2Bean> option2List = getOption2Bean(beh1Code);
			Option1Bean bean1 = new Option1Bean();
			bean1.setOption1Code(beh1Code);
			bean1.setOption1Value("1");
			bean1.setOption2List(option2List);
			option1List.add(bean1);
		}
		
		String[] beh1Codes1 = { "AI-00001538",
				"AI-00001539",
				"AI-00001540",
				"AI-00001541",
				"AI-00001542",
				"AI-00001543" };
		for (String code : beh1Codes1) {
			Option1Bean bean1 = new Option1Bean();
			bean1.setOption1Code(code);
			bean1.setOption1Value("Y");
			option1List.add(bean1);
		}

		return option1List;
	}

}
