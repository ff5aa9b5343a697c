/*
 * Produces the behaviour questions for the cerebrovascular group handled by Nxgb. getBehQues
 * copies the inherited latest and history item values into a new Nxgb and passes its disease names
 * to getQuestion_beh, which checks three independent groups of names and fills one map from item
 * code to a {code, label, answer, flag} row. getBehQuesMap stores its map in itemValuesLatestObj
 * first, so getItemValuesLatestObj returns it while the questions are built.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.Nxgb;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class NxgbOptionNew extends BaseBackOptionNew {
	/**
	 * Null until getBehQuesMap assigns it.
	 */
	HashMap<String, CustArchiveValueOld> itemValuesLatestObj;

	private BackAllQuestionBeanNew getQuestion_beh(String[] xzDiseases) {
		HashMap<String, String[]> hashMapIcon = new HashMap<>();

		// The three if blocks are not exclusive, so a disease list can match several of them and
		// each matching block adds its rows in turn.
		if (isHave("脑血管病高危", xzDiseases) || isHave("脑血管病？", xzDiseases)) {// 脑血管病高危
			hashMapIcon.put("AI-00000940", new String[] { "AI-00000940",
					"熬夜（超过12点不睡觉）", "经常", "false" });
			hashMapIcon.put("AI-00000913", new String[] { "AI-00000913", "暴饮暴食",
					"经常", "false" });
			hashMapIcon.put("AI-00000998",
					new String[] { "AI-00000998", "吃盐多", "部分改正", "true" });
			hashMapIcon.put("AI-00000958", new String[] { "AI-00000958", "吸烟",
					"吸烟", "true" });
			hashMapIcon.put("AI-00000891", new String[] { "AI-00000891", "饮酒",
					"饮酒", "true" });
		}
		// Each name is listed both plain and with a trailing ！ where a variant exists, so either
		// form matches. This block adds eleven codes.
		if (isHave("脑血管病", xzDiseases) || isHave("脑动脉硬化", xzDiseases)
				|| isHave("脑供血不足", xzDiseases)
				|| isHave("脑供血不足！", xzDiseases)
				|| isHave("短暂性脑缺血发作", xzDiseases)
				|| isHave("短暂性脑缺血发作！", xzDiseases)
				|| isHave("脑梗塞", xzDiseases) || isHave("脑梗塞！", xzDiseases)
				|| isHave("脑出血", xzDiseases) || isHave("脑出血！", xzDiseases)) {

			hashMapIcon.put("AI-00000940", new String[] { "AI-00000940",
					"熬夜（超过12点不睡觉）", "经常", "false" });
			hashMapIcon.put("AI-00000913", new String[] { "AI-00000913", "暴饮暴食",
					"经常", "false" });
			hashMapIcon.put("AI-00001473", new String[] { "AI-00001473", "暴怒",
					"经常", "false" });
			hashMapIcon.put("AI-00001465", new String[] { "AI-00001465", "用力排便",
					"经常", "false" });
			hashMapIcon.put("AI-00001466", new String[] { "AI-00001466", "提物猛起",
					"经常", "false" });
			hashMapIcon.put("AI-00001534", new String[] { "AI-00001534", "剧烈运动",
					"是", "false" });
			hashMapIcon.put("AI-00001536", new String[] { "AI-00001536",
					"爆发性运动", "是", "false" });
			hashMapIcon.put("AI-00001605", new String[] { "AI-00001605",
					"未服用“他汀/红曲”成分的降脂药或产品", "是", "false" });

			hashMapIcon.put("AI-00000998",
					new String[] { "AI-00000998", "吃盐多", "部分改正", "true" });
			hashMapIcon.put("AI-00000958", new String[] { "AI-00000958", "吸烟",
					"吸烟", "true" });
			hashMapIcon.put("AI-00000891", new String[] { "AI-00000891", "饮酒",
					"饮酒", "true" });

		}

		// This block repeats the second block's rows except the two exercise items, AI-00001534
		// and AI-00001536, giving nine codes.
		if (isHave("脑中风后遗症", xzDiseases)) {

			hashMapIcon.put("AI-00000940", new String[] { "AI-00000940",
					"熬夜（超过12点不睡觉）", "经常", "false" });
			hashMapIcon.put("AI-00000913", new String[] { "AI-00000913", "暴饮暴食",
					"经常", "false" });
			hashMapIcon.put("AI-00001473", new String[] { "AI-00001473", "暴怒",
					"经常", "false" });
			hashMapIcon.put("AI-00001465", new String[] { "AI-00001465", "用力排便",
					"经常", "false" });
			hashMapIcon.put("AI-00001466", new String[] { "AI-00001466", "提物猛起",
					"经常", "false" });
			hashMapIcon.put("AI-00001605", new String[] { "AI-00001605",
					"未服用“他汀/红曲”成分的降脂药或产品", "是", "false" });

			hashMapIcon.put("AI-00000998",
					new String[] { "AI-00000998", "吃盐多", "部分改正", "true" });
			hashMapIcon.put("AI-00000958", new String[] { "AI-00000958", "吸烟",
					"吸烟", "true" });
			hashMapIcon.put("AI-00000891", new String[] { "AI-00000891", "饮酒",
					"饮酒", "true" });
		}

		// Because blocks share codes and HashMap.put replaces by key, the map holds the union of
		// the matched blocks without duplicates. For example, matching the first and third blocks
		// gives the first block's five codes plus AI-00001473, AI-00001465, AI-00001466 and
		// AI-00001605, which is nine entries.
		return getBackAllQuestionBenNew(hashMapIcon);

	}

	public BackAllQuestionBeanNew getBehQues() {
		Nxgb manager = new Nxgb();
		manager.setItemValuesLatest(itemValuesLatest);
		manager.setItemValueHistory(itemValueHistory);

		String[] xzDiseases = manager.getManagerDiseases();
		return getQuestion_beh(xzDiseases);
	}

	@Override
	public Set<String> getHistoryParams() {
		Nxgb manager = new Nxgb();
		Set<String> historyParams = manager.getHistoryParams();
		if (historyParams == null) {
			historyParams = new HashSet<>();
		}
		return historyParams;
	}

	@Override
	public String getStartDateHistory() {

		return null;
	}

	@Override
	protected HashMap<String, CustArchiveValueOld> getItemValuesLatestObj() {
		return itemValuesLatestObj;
	}

	@Override
	public String getEndDateHistory() {
		return super.getEndDateHistory();
	}

	@Override
	public BackAllQuestionBeanNew getBehQuesMap(
			HashMap<String, CustArchiveValueOld> map) {
		itemValuesLatestObj = map;
		return getBehQues();
	}

}
