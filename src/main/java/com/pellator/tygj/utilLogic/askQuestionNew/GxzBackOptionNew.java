/*
 * Collects behaviour-question entries for a customer by getting disease labels from an Xz fed with
 * the inherited latest and history values. It then adds fixed entries for each of two label groups
 * that matches. getBehQuesMap is the entry point: it stores the given item map, then builds the
 * result through getBehQues and getQuestion_beh.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.Xz;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class GxzBackOptionNew extends BaseBackOptionNew {

	/**
	 * Assigned in getBehQuesMap and returned by getItemValuesLatestObj; it is null until then.
	 */
	HashMap<String, CustArchiveValueOld> itemValuesLatestObj;

	/**
	 * 获取行为问题清单
	 */
	private BackAllQuestionBeanNew getQuestion_beh(String[] xzDiseases) {
		HashMap<String, String[]> hashMapIcon = new HashMap<>();
		// 危重患者
		boolean isWzhz = isHave("甘油三酯重度升高！", xzDiseases)
				|| isHave("低密度脂蛋白中重度升高！", xzDiseases);
		if (isWzhz) {// 危重患者
			hashMapIcon.put("AI-00000874",
					new String[] { "AI-00000874", "吃甜食", "经常", "false" });// 吃甜食
			hashMapIcon.put("AI-00000913",
					new String[] { "AI-00000913", "暴饮暴食（不节制，十分饱）", "经常", "false" });// 暴饮暴食
			// The only entry here with a fifth element, "N".
			hashMapIcon.put("AI-00001452",
					new String[] { "AI-00001452", "不吃降脂药", "是", "false", "N" });// 不吃降脂药
			// AI-00001606 is added only when isHaveTdl returns true.
			if (isHaveTdl()) {
				hashMapIcon.put("AI-00001606",
						new String[] { "AI-00001606", "未吃辅酶Q10", "是", "false" });// 未吃Q10
			}
			hashMapIcon.put("AI-00000891", new String[] { "AI-00000891", "饮酒", "饮酒", "true" });// 饮酒

		}

		// 贫困患者
		boolean isPkhz = isHave("胆固醇中重度升高！", xzDiseases)
				|| isHave("胆固醇轻度升高！", xzDiseases)
				|| isHave("低密度脂蛋白轻度升高！", xzDiseases)
				|| isHave("低密度脂蛋白正常偏高！", xzDiseases)
				|| isHave("甘油三酯中度升高！", xzDiseases)
				|| isHave("甘油三酯轻度升高！", xzDiseases)
				|| isHave("高血脂(血脂异常)", xzDiseases);
		// Every code in this group also appears in the first group with the same array. So when
		// both match, the map equals the first group alone: five entries, or four without
		// AI-00001606.
		if (isPkhz) {// 贫困患者
			hashMapIcon.put("AI-00000874",
					new String[] { "AI-00000874", "吃甜食", "经常", "false" });// 吃甜食
			hashMapIcon.put("AI-00000913",
					new String[] { "AI-00000913", "暴饮暴食（不节制，十分饱）", "经常", "false" });// 暴饮暴食
			hashMapIcon.put("AI-00000891", new String[] { "AI-00000891", "饮酒", "饮酒", "true" });// 饮酒
		}
		return getBackAllQuestionBenNew(hashMapIcon);
	}

	public BackAllQuestionBeanNew getBehQues() {
		Xz xz = new Xz();
		xz.setItemValuesLatest(itemValuesLatest);
		xz.setItemValueHistory(itemValueHistory);
		String[] xzDiseases = xz.getManagerDiseases();
		return getQuestion_beh(xzDiseases);
	}

	@Override
	public Set<String> getHistoryParams() {
		Xz pdxz = new Xz();
		Set<String> historyParams = pdxz.getHistoryParams();
		// A null set from the new Xz becomes an empty set.
		if (historyParams == null) {
			historyParams = new HashSet<String>();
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
	public BackAllQuestionBeanNew getBehQuesMap(HashMap<String, CustArchiveValueOld> itemValuesLatestObj) {
		// Set before getBehQues, so getItemValuesLatestObj reflects this call's map during the
		// build.
		this.itemValuesLatestObj=itemValuesLatestObj;
		return getBehQues();
	}
}
