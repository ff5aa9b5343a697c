/*
 * Builds the behaviour question set for one disease group. getBehQues passes the inherited
 * itemValuesLatest and itemValueHistory to a new Mssjy, takes the disease names from
 * getManagerDiseases, and getQuestion_beh turns them into a map from item code to a four-string
 * row {code, label, answer, flag}, which the inherited getBackAllQuestionBenNew converts into the
 * result. getBehQuesMap stores its map in itemValuesLatestObj before delegating, and
 * getItemValuesLatestObj exposes that map to the base class.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.Mssjy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class MxsjyOptionNew extends BaseBackOptionNew {
	/**
	 * Stays null until getBehQuesMap assigns it, because calling getBehQues directly never sets
	 * it.
	 */
	HashMap<String, CustArchiveValueOld> itemValuesLatestObj;

	private BackAllQuestionBeanNew getQuestion_beh(String[] xzDiseases) {
		HashMap<String, String[]> hashMapIcon = new HashMap<>();

		// The plain name and its variants ending in ！ and ？ are each checked, so any one of the
		// three adds the same eight rows.
		if (isHave("末梢神经炎", xzDiseases) || isHave("末梢神经炎！", xzDiseases)
				|| isHave("末梢神经炎？", xzDiseases)) {
			hashMapIcon.put("AI-00001001", new String[] { "AI-00001001",
					"吃辛辣食物",
					"经常",
					"false" });
			hashMapIcon.put("AI-00000966", new String[] { "AI-00000966", "衣服过紧、不透气",
					"部分改正", "false" });
			hashMapIcon.put("AI-00001631", new String[] { "AI-00001631",
					"洗澡水过热（水温＞40度）", "是", "false" });
			hashMapIcon.put("AI-00001618", new String[] { "AI-00001618",
					"碱性强肥皂洗浴", "是", "false" });
			hashMapIcon.put("AI-00001609", new String[] { "AI-00001609",
					"未服用改善微循环的药物或产品，如：胰激肽原酶、蜂胶等。", "是", "false" });
			hashMapIcon.put("AI-00001610", new String[] { "AI-00001610",
					"未服用营养神经的药物或产品，如：B族维生素、硫辛酸", "是", "false" });

			hashMapIcon.put("AI-00000958", new String[] { "AI-00000958", "吸烟",
					"吸烟", "true" });
			hashMapIcon.put("AI-00000891", new String[] { "AI-00000891", "饮酒",
					"饮酒", "true" });
		}
		// With no match the map is empty but is still converted, so a result is returned rather
		// than null.
		return getBackAllQuestionBenNew(hashMapIcon);

	}

	public BackAllQuestionBeanNew getBehQues() {
		Mssjy manager = new Mssjy();
		manager.setItemValuesLatest(itemValuesLatest);
		manager.setItemValueHistory(itemValueHistory);
		String[] xzDiseases = manager.getManagerDiseases();
		return getQuestion_beh(xzDiseases);
	}

	@Override
	public Set<String> getHistoryParams() {
		Mssjy manager = new Mssjy();
		Set<String> historyParams = manager.getHistoryParams();
		// Callers always get a set, empty when Mssjy returns null.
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
