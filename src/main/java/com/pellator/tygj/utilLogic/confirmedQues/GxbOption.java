/*
 * Builds the follow-up questionnaire for a second disease group from the labels reported by a Gxb
 * logic object. isTriggerOption accepts any of nine labels, and getTriggerName picks one of them
 * by a fixed priority. getOption chooses which question groups to build using a separate branch
 * order. The groups come back in a map keyed by question text, and the key of the fourth group
 * changes with the branch through otherQuestionName. Option beans carry codes, answer values,
 * exclusion lists from getRejectCodes and, for most behaviour options, sub-options from
 * getOption2Bean.
 */
package com.pellator.tygj.utilLogic.confirmedQues;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option1Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option2Bean;
import com.pellator.tygj.utilLogic.disease.Gxb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GxbOption extends BaseOption {
	@Override
	public String getSubmitCode() {
		return "AI-00001365";
	}

	@Override
	public ILogic[] getLogicForParams() {
		return new ILogic[] { new Gxb() };
	}

	@Override
	public boolean isTriggerOption() {
		Gxb gxb = getBaseLogic(Gxb.class);
		String[] diseases = gxb.getManagerDiseases();
		// Passes if any of the nine labels is found, with or without the trailing "！". diseases is
		// handed to isHave without a null check here.
		return isHave("心绞痛", diseases)
				|| isHave("心绞痛！", diseases)
				|| isHave("冠心病术后", diseases)
				|| isHave("心肌梗死", diseases)
				|| isHave("心肌梗死！", diseases)
				|| isHave("心肌缺血", diseases)
				|| isHave("心肌缺血！", diseases)
				|| isHave("冠心病", diseases)
				|| isHave("冠心病高危", diseases);
	}

	@Override
	public String getTriggerName() {
		Gxb gxb = getBaseLogic(Gxb.class);
		String[] diseases = gxb.getManagerDiseases();
		if (diseases != null && diseases.length != 0) {
			// This priority differs from getOption: with both "冠心病术后" and "心绞痛" present, the name
			// is "冠心病术后" while getOption takes the "心绞痛" branch. No match, a null list or an empty
			// list gives null.
			String[] illNameArray = { "冠心病术后", "心肌梗死", "心肌梗死！", "心绞痛", "心绞痛！", "心肌缺血", "心肌缺血！", "冠心病", "冠心病高危" };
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
		List<Option1Bean> otherOptionList = null;
		// Stays empty unless a branch also fills otherOptionList, so an empty key is never put
		// into the map.
		String otherQuestionName = "";

		Gxb gxb = getBaseLogic(Gxb.class);
		String[] diseases = gxb.getManagerDiseases();
		// Either angina label takes precedence over all the others. It gets symptoms, behaviours
		// and the four paired-exclusion questions under "您是否有以下表现？".
		if (isHave("心绞痛", diseases) || isHave("心绞痛！", diseases)) {
			symptomOptionList = getSymptomOption();
			behaviorOptionList = getBehaviorOption();
			otherOptionList = getOtherOption("心绞痛");
			otherQuestionName = "您是否有以下表现？";
		} else {
			// The five labels here get only symptoms and behaviours. Plain "冠心病" is checked after
			// them, so a user with both "心肌梗死" and "冠心病" gets no disease question and no "1,2,3,4"
			// question. "冠心病高危" alone yields behaviours only, and no match yields an empty map.
			if (isHave("冠心病术后", diseases)
					|| isHave("心肌梗死", diseases)
					|| isHave("心肌梗死！", diseases)
					|| isHave("心肌缺血", diseases)
					|| isHave("心肌缺血！", diseases)) {
				symptomOptionList = getSymptomOption();
				behaviorOptionList = getBehaviorOption();
			} else if (isHave("冠心病", diseases)) {
				illOptionList = getIllOption();
				symptomOptionList = getSymptomOption();
				behaviorOptionList = getBehaviorOption();
				otherOptionList = getOtherOption("冠心病");
				otherQuestionName = "您是否有以下情况？";
			} else if (isHave("冠心病高危", diseases)) {
				behaviorOptionList = getBehaviorOption();
			}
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
		if (otherOptionList != null && otherOptionList.size() > 0) {
			map.put(otherQuestionName, otherOptionList);
		}
		return map;
	}

	private List<Option1Bean> getIllOption() {
		List<Option1Bean> option1List = new ArrayList<Option1Bean>();
		// The first three codes exclude each other. "AI-00001213" matches no branch in
		// getRejectCodes and gets an empty exclusion string.
		String[] illCodes = { "AI-00000794", "AI-00000793", "AI-00000795", "AI-00001213" };
		String rejectCode;
		for (String illCode : illCodes) {
			rejectCode = getRejectCodes(illCode);
			Option1Bean bean1 = new Option1Bean();
			bean1.setOption1Code(illCode);
			bean1.setOption1Value("Y");
			bean1.setOption1Reject(rejectCode);
			option1List.add(bean1);
		}
		return option1List;
	}

	private List<Option1Bean> getSymptomOption() {
		String[] sym1Codes = { "AI-00000332",
				"AI-00001492",
				"AI-00000248",
				"AI-00001494",
				"AI-00000361",
				"AI-00001172",
				"AI-00001579" };
		List<Option1Bean> option1List = new ArrayList<Option1Bean>();
		String value1;
		for (String sym1code : sym1Codes) {
			// Two of the seven symptoms get value "1" and the rest get "Y". No exclusions are set
			// on symptoms.
			if ("AI-00001492".equals(sym1code) || "AI-00001494".equals(sym1code)) {
				value1 = "1";
			} else {
				value1 = "Y";
			}
			Option1Bean bean1 = new Option1Bean();
			bean1.setOption1Code(sym1code);
			bean1.setOption1Value(value1);
			option1List.add(bean1);
		}

		return option1List;
	}

	private List<Option1Bean> getBehaviorOption() {
		String[] beh1Codes = { "AI-00000958",
				"AI-00000891",
				"AI-00000998",
				"AI-00000876",
				"AI-00000877",
				"AI-00000879",
				"AI-00000878",
				"AI-00000870",
				"AI-00000871",
				"AI-00000880",
				"AI-00000875",
				"AI-00000882",
				"AI-00000883",
				"AI-00000884",
				"AI-00000889",
				"AI-00000890",
				"AI-00000885",
				"AI-00001004",
				"AI-00000905",
				"AI-00000923",
				"AI-00000913",
				"AI-00000912",
				"AI-00000925",
				"AI-00001466",
				"AI-00000940",
				"AI-00001465"};
		List<Option1Bean> option1List = new ArrayList<Option1Bean>();
		// Each of the 26 codes in the first array gets value "1" and its getOption2Bean
		// sub-options.
		for (String beh1Code : beh1Codes) {
			List<Option2Bean> option2List = getOption2Bean(beh1Code);
			Option1Bean bean1 = new Option1Bean();
			bean1.setOption1Code(beh1Code);
			bean1.setOption1Value("1");
			bean1.setOption2List(option2List);
			option1List.add(bean1);
		}
		
		String[] beh1Codes1 = { "AI-00001535",
				"AI-00001528",
				"AI-00001529",
				"AI-00001530",
				"AI-00001531",
				"AI-00001533",
				"AI-00001534",
				"AI-00001532" };
		// The eight codes of the second array follow the first 26 with value "Y" and no
		// sub-options, giving 34 behaviour options in array order.
		for (String code : beh1Codes1) {
			Option1Bean bean1 = new Option1Bean();
			bean1.setOption1Code(code);
			bean1.setOption1Value("Y");
			option1List.add(bean1);
		}
		return option1List;
	}

	/**
	 * 其它
	 * 
	 * @param illName
	 *            疾病名称
	 */
	private List<Option1Bean> getOtherOption(String illName) {
		List<Option1Bean> option1List = new ArrayList<Option1Bean>();
		Option1Bean myBean1;
		// getOption passes only "心绞痛" or "冠心病". Any other name returns an empty list, which
		// getOption then leaves out of the map.
		if ("心绞痛".equals(illName) || "心绞痛！".equals(illName)) {
			String[] other1Codes = { "AI-00001170",
					"AI-00001173",
					"AI-00001171",
					"AI-00001174" };
			// The exclusions pair the codes crosswise: "AI-00001170" with "AI-00001173", and
			// "AI-00001171" with "AI-00001174". Each code therefore excludes exactly one other
			// code in this list.
			for (String option1Code : other1Codes) {
				String rejectCodes = getRejectCodes(option1Code);
				myBean1 = new Option1Bean();
				myBean1.setOption1Code(option1Code);
				myBean1.setOption1Value("Y");
				myBean1.setOption1Reject(rejectCodes);
				option1List.add(myBean1);
			}
		} else if ("冠心病".equals(illName)) {
			myBean1 = new Option1Bean();
			myBean1.setOption1Code("AI-00001396");
			// A single option whose value lists four comma-separated answers.
			myBean1.setOption1Value("1,2,3,4");
			option1List.add(myBean1);
		}

		return option1List;
	}

	private String getRejectCodes(String code) {
		// Defaults to an empty string, so an unmatched code yields "" here rather than the null
		// returned by GnsOption's version.
		String rejectCodes = "";
		if ("AI-00000793".equals(code)) {
			rejectCodes = "AI-00000794,AI-00000795";
		} else if ("AI-00000794".equals(code)) {
			rejectCodes = "AI-00000793,AI-00000795";
		} else if ("AI-00000795".equals(code)) {
			rejectCodes = "AI-00000793,AI-00000794";
		}else if ("AI-00001170".equals(code)) {
			rejectCodes = "AI-00001173";
		}else if ("AI-00001173".equals(code)) {
			rejectCodes = "AI-00001170";
		}else if ("AI-00001171".equals(code)) {
			rejectCodes = "AI-00001174";
		}else if ("AI-00001174".equals(code)) {
			rejectCodes = "AI-00001171";
		}
		return rejectCodes;
	}
}
