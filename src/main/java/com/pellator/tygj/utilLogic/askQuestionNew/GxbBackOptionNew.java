/*
 * Builds a customer's list of behaviour questions from their archive values. getBehQuesMap stores
 * the item map it is given and calls getBehQues. getBehQues passes the inherited latest and
 * history values to a Gxb, which returns disease labels. getQuestion_beh matches those labels
 * against two fixed groups and collects the question entries. Both groups can apply at once, and
 * entries are keyed by item code, so a code shared by both groups appears once.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.Gxb;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class GxbBackOptionNew extends BaseBackOptionNew {

	/**
	 * Set only by getBehQuesMap and returned by getItemValuesLatestObj, so it stays null until
	 * getBehQuesMap has been called.
	 */
	HashMap<String, CustArchiveValueOld> itemValuesLatestObj;

	/**
	 * 获取行为问题清单
	 */
	private com.pellator.tygj.utilLogic.askQuestionNew.BackAllQuestionBeanNew getQuestion_beh(String[] xzDiseases) {
		// Keyed by item code; each value repeats that code, then holds a label, an answer text and
		// a "true"/"false" string.
		HashMap<String, String[]> hashMapIcon = new HashMap<>();
		// 危重患者
		boolean isWzhz = isHave("冠心病高危", xzDiseases)
				|| isHave("冠心病？", xzDiseases);
		if (isWzhz) {// 危重患者
			hashMapIcon.put("AI-00000940",
					new String[] { "AI-00000940", "熬夜（超过12点不睡觉）", "经常", "false" });// 熬夜（超过12点不睡觉）
			hashMapIcon.put("AI-00000913",
					new String[] { "AI-00000913", "暴饮暴食", "经常", "false" });// 暴饮暴食
			hashMapIcon.put("AI-00000998",
					new String[] { "AI-00000998", "吃盐多", "部分改正", "true" });// 吃盐多
			hashMapIcon.put("AI-00000958", new String[] { "AI-00000958", "吸烟", "吸烟", "true" });// 吸烟
			hashMapIcon.put("AI-00000891", new String[] { "AI-00000891", "饮酒", "饮酒", "true" });// 饮酒
		}

		// 贫困患者
		boolean isPkhz = isHave("冠心病", xzDiseases)
				|| isHave("心肌缺血", xzDiseases)
				|| isHave("心肌缺血！", xzDiseases)
				|| isHave("心绞痛", xzDiseases)
				|| isHave("心绞痛！", xzDiseases)
				|| isHave("心肌梗死", xzDiseases)
				|| isHave("心肌梗死！", xzDiseases)
				|| isHave("冠心病术后", xzDiseases);
		// This is not an else branch, so labels matching both groups run both blocks; shared codes
		// carry identical arrays, and the result is the union of the two groups.
		if (isPkhz) {// 贫困患者
			hashMapIcon.put("AI-00000940",
					new String[] { "AI-00000940", "熬夜（超过12点不睡觉）", "经常", "false" });// 熬夜（超过12点不睡觉）
			hashMapIcon.put("AI-00000913",
					new String[] { "AI-00000913", "暴饮暴食", "经常", "false" });// 暴饮暴食
			hashMapIcon.put("AI-00001473", new String[] { "AI-00001473", "暴怒", "经常", "false" });// 暴怒
			hashMapIcon.put("AI-00001465",
					new String[] { "AI-00001465", "用力排便", "经常", "false" });// 用力排便
			hashMapIcon.put("AI-00001466",
					new String[] { "AI-00001466", "提物猛起", "经常", "false" });// 提物猛起
			hashMapIcon.put("AI-00001534", new String[] { "AI-00001534", "剧烈运动", "是", "false" });// 剧烈运动
			hashMapIcon.put("AI-00001536",
					new String[] { "AI-00001536", "爆发性运动", "是", "false" });// 爆发性运动
			hashMapIcon.put("AI-00001605",
					new String[] { "AI-00001605", "未服用“他汀/红曲”成分的降脂药或产品", "是", "false" });// 是否服用“他汀或红曲”成分的降脂药FLAG
			// AI-00001606 is added only when isHaveTdl returns true; otherwise this group has no
			// such entry.
			if (isHaveTdl()) {
				hashMapIcon.put("AI-00001606",
						new String[] { "AI-00001606", "未吃辅酶Q10", "是", "false" });// 未吃Q10
			}
			hashMapIcon.put("AI-00000998",
					new String[] { "AI-00000998", "吃盐多", "部分改正", "true" });// 吃盐多
			hashMapIcon.put("AI-00000958", new String[] { "AI-00000958", "吸烟", "吸烟", "true" });// 吸烟
			hashMapIcon.put("AI-00000891", new String[] { "AI-00000891", "饮酒", "饮酒", "true" });// 饮酒
		}
return getBackAllQuestionBenNew(hashMapIcon);
	}

	public  BackAllQuestionBeanNew getBehQues() {
		Gxb pdxz = new Gxb();
		pdxz.setItemValuesLatest(itemValuesLatest);
		pdxz.setItemValueHistory(itemValueHistory);
		String[] xzDiseases = pdxz.getManagerDiseases();
		return getQuestion_beh(xzDiseases);
	}

	@Override
	public Set<String> getHistoryParams() {
		Gxb pdxz = new Gxb();
		Set<String> historyParams = pdxz.getHistoryParams();
		// A fresh Gxb with no values set is asked here, and a null answer becomes an empty set so
		// callers never receive null.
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
	public  BackAllQuestionBeanNew getBehQuesMap(HashMap<String, CustArchiveValueOld> itemValuesLatestObj) {
		// The map is stored before getBehQues runs, so anything reading getItemValuesLatestObj
		// during that run sees this call's map.
		this.itemValuesLatestObj=itemValuesLatestObj;
		return getBehQues();
	}
}
