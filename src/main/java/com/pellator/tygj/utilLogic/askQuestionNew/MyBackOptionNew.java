/*
 * Produces the behaviour questions for the group handled by My. getBehQues copies the inherited
 * latest and history item values into a new My, reads its disease names, and getQuestion_beh maps
 * each applicable item code to a {code, label, answer, flag} row for getBackAllQuestionBenNew.
 * getBehQuesMap first records its map in itemValuesLatestObj so that getItemValuesLatestObj can
 * hand it to the base class.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.My;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class MyBackOptionNew extends BaseBackOptionNew {
	HashMap<String, CustArchiveValueOld> itemValuesLatestObj;

	private BackAllQuestionBeanNew getQuestion_beh(String[] xzDiseases) {
		HashMap<String, String[]> hashMapIcon = new HashMap<>();
		// Only this one name adds rows, seven of them; any other list leaves the map empty.
		if (isHave("免疫力低下", xzDiseases)) {
			hashMapIcon.put("AI-00000940", new String[] { "AI-00000940", "熬夜（超过12点不睡觉）",
					"经常", "false" });
			hashMapIcon.put("AI-00000939", new String[] { "AI-00000939",
					"不良情绪（焦虑、紧张、抑郁）", "经常", "false" });
			hashMapIcon.put("AI-00000959", new String[] { "AI-00000959",
					"过度劳累，休息半小时不能缓解）", "经常", "false" });
			hashMapIcon.put("AI-00001546", new String[] { "AI-00001546",
					"工作生活压力大", "是", "false" });
			hashMapIcon.put("AI-00001547", new String[] { "AI-00001547",
					"滥用抗生素", "是", "true" });
			hashMapIcon.put("AI-00000958", new String[] { "AI-00000958", "吸烟",
					"吸烟", "true" });
			hashMapIcon.put("AI-00000891", new String[] { "AI-00000891", "饮酒",
					"饮酒", "true" });
		}

		return getBackAllQuestionBenNew(hashMapIcon);

	}

	public BackAllQuestionBeanNew getBehQues() {
		My manager = new My();
		manager.setItemValuesLatest(itemValuesLatest);
		manager.setItemValueHistory(itemValueHistory);

		String[] xzDiseases = manager.getManagerDiseases();
		return getQuestion_beh(xzDiseases);
	}

	@Override
	public Set<String> getHistoryParams() {
		My manager = new My();
		Set<String> historyParams = manager.getHistoryParams();
		// Replaces a null from My with an empty set so callers never get null.
		if (historyParams == null) {
			historyParams = new HashSet<>();
		}
		return historyParams;
	}

	@Override
	public String getStartDateHistory() {

		// No start date is supplied for history, so this returns null.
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
		// Must be assigned before getBehQues runs so the base class sees this map during the call.
		itemValuesLatestObj = map;
		return getBehQues();
	}

}
