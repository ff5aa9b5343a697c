package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.bean.SymBean;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.Xhxky;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SymWaringUtil {
	Map<String, String> valueMap;

	/**
	 * Returns false for a null or empty array. s must not be null when the array has entries,
	 * because s.equals is called on it.
	 */
	private boolean isHave(String[] arrays, String s) {
		boolean result = false;
		if (arrays == null || arrays.length == 0) {
			return result;
		}
		for (String temp : arrays) {
			if (s.equals(temp)) {
				return true;
			}
		}
		return result;
	}

	/**
	 * 症状预警(消化性溃疡)
	 */
	private SymBean getXHXKYWaring() {
		SymBean result = null;
		Xhxky diseaseUtil = DiseaseManagerUtil
				.getDiseaseUtil(Xhxky.class);
		// Returns null when the disease util is absent or manages no diseases, so callers must
		// handle null.
		if (diseaseUtil == null) {
			return result;
		}
		String[] managerDiseases = diseaseUtil.getManagerDiseases();
		if (managerDiseases == null || managerDiseases.length == 0) {
			return result;
		}
		// 知识
		List<String> knowledge = new ArrayList<String>();
		// 文章
		Set<String> articleSet = new HashSet<String>();
		// 症状名称
		String illsNames = "";
		String assess = "";
		// 是否出现 解黑便
		if ("Y".equals(valueMap.get("AI-00001211"))) {
			illsNames += "黑便";
			assess = "有消化道出血";
			knowledge.add("消化性溃疡患者出现黑便，如果排除食物及药物因素，应高度怀疑为上消化道出血，应及时到消化内科就医，以明确诊断。");
			articleSet.add("有这些症状？小心胃溃疡！");
			articleSet.add("有黑便了？可能是胃溃疡引起的胃出血！");
		}
		if (!TextUtils.isEmpty(illsNames)) {
			// No separator is appended in this method, so the whole name is kept.
			illsNames = illsNames.substring(0, illsNames.length());
			result = new SymBean();
			result.setSymNames(illsNames);
			result.setAssess(assess);
			result.setKnowledge(knowledge);
			result.setArticleSet(articleSet);
		}
		return result;
	}

	/**
	 * 症状预警
	 */
	private SymBean getBMWaring() {
		SymBean result = null;
		Bm diseaseUtil = DiseaseManagerUtil
				.getDiseaseUtil(Bm.class);
		if (diseaseUtil == null) {
			return result;
		}
		String[] managerDiseases = diseaseUtil.getManagerDiseases();
		if (managerDiseases == null || managerDiseases.length == 0) {
			return result;
		}
		// 知识
		List<String> knowledge = new ArrayList<String>();
		// 文章
		Set<String> articleSet = new HashSet<String>();
		// 症状名称
		String illsNames = "";
		// 是否出现大便变形
		String stoolShapeValue = valueMap.get("AI-00001441");
		if ("Y".equals(stoolShapeValue)) {
			illsNames += "大便变形、";
			knowledge.add("突发的大便变形，尤其是大便明显变细，在排除痔疮的情况下，应高度怀疑肠道肿瘤，请及时就医。");
			articleSet.add("糖友出现大便变形，须警惕肠道肿瘤！");
		}
		String value = valueMap.get("AI-00001211");
		if ("Y".equals(value)) {
			illsNames += "血便或黑便、";
			knowledge
					.add("血便多为下消化道（结肠、直肠）出血，病因主要为肛裂、痔疮、息肉、肠道肿瘤等；而黑便则多为上消化道出血，多见于胃十二指肠溃疡，也可见于胃及小肠的肿瘤出血。请及时就医确诊。");
			articleSet.add("糖友出现血便或黑便，须警惕消化道出血！");
		}
		value = valueMap.get("AI-00001952");
		if ("Y".equals(value)) {
			illsNames += "消瘦，贫血或发烧、";
			knowledge
					.add("短期内出现消瘦、贫血等症状，应考虑肿瘤等消耗性疾病，请及时就医。");
			articleSet.add("糖友出现消瘦、贫血或发烧，须警惕肠道肿瘤！");
		}
		if (!TextUtils.isEmpty(illsNames)) {
			// Each symptom ends with "、", so drop the last one. For example, "大便变形、血便或黑便、" becomes
			// "大便变形、血便或黑便".
			illsNames = illsNames.substring(0, illsNames.length() - 1);
			String assess;
			// The tumour assessment wins whenever stool shape or weight loss is flagged. Bleeding
			// is reported only when AI-00001211 is the sole flag.
			if ("Y".equals(stoolShapeValue)
					|| "Y".equals(valueMap.get("AI-00001952"))) {
				assess = "有患肠道肿瘤的可能";
			} else {
				assess = "有消化道出血";
			}
			result = new SymBean();
			result.setAssess(assess);
			result.setSymNames(illsNames);
			result.setKnowledge(knowledge);
			result.setArticleSet(articleSet);
		}
		return result;
	}

	private String getArticle(String article) {
		return article;
	}
}
