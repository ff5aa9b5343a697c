/*
 * Builds a customer's list of behaviour questions from their archive values. getBehQuesMap stores
 * the given item map and calls getBehQues. getBehQues passes the inherited latest and history
 * values to an Xy to get disease labels. getQuestion_beh then checks those labels against two
 * fixed groups, either or both of which can apply, and merges the matching entries by item code
 * into one map. getHistoryParams never returns null.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.Xy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class GxyOptionNew extends BaseBackOptionNew {

	/**
	 * Set only by getBehQuesMap and returned by getItemValuesLatestObj; it is null before the
	 * first getBehQuesMap call.
	 */
	HashMap<String, CustArchiveValueOld> itemValuesLatestObj;

	/**
	 * 获取行为问题清单
	 */
	private BackAllQuestionBeanNew getQuestion_beh(String[] xzDiseases) {
		// Keyed by item code, so an entry put by both groups is kept once.
		HashMap<String, String[]> hashMapIcon = new HashMap<>();
		// 危重患者
		boolean isWzhz = isHave("高血压2级", xzDiseases) || isHave("高血压3级", xzDiseases)
				|| isHave("高血压2级！", xzDiseases) || isHave("高血压3级！", xzDiseases);
		if (isWzhz) {// 危重患者
			hashMapIcon.put("AI-00000940",
					new String[] { "AI-00000940", "熬夜（超过12点不睡觉）", "经常", "false" });// 熬夜（超过12点不睡觉）
			hashMapIcon.put("AI-00001473", new String[] { "AI-00001473", "暴怒", "经常", "false" });// 暴怒
			hashMapIcon.put("AI-00001465",
					new String[] { "AI-00001465", "用力排便", "经常", "false" });// 用力排便
			hashMapIcon.put("AI-00001534", new String[] { "AI-00001534", "剧烈运动", "是", "false" });// 剧烈运动
			hashMapIcon.put("AI-00001536",
					new String[] { "AI-00001536", "爆发性运动", "是", "false" });// 爆发性运动
			// The two medication entries carry a fifth element "N" beyond the usual four; only
			// this first group adds both, and the second group adds only AI-00000238.
			hashMapIcon.put("AI-00000238",
					new String[] { "AI-00000238", "不规律服用降压药", "是", "false", "N" });// 不规律服用降压药
			hashMapIcon.put("AI-00001453",
					new String[] { "AI-00001453", "未服用降压药", "是", "false", "N" });// 未服用降压药
			hashMapIcon.put("AI-00000998",
					new String[] { "AI-00000998", "吃盐多", "部分改正", "true" });// 吃盐多
			hashMapIcon.put("AI-00000958", new String[] { "AI-00000958", "吸烟", "吸烟", "true" });// 吸烟
			hashMapIcon.put("AI-00000891", new String[] { "AI-00000891", "饮酒", "饮酒", "true" });// 饮酒
		}
		// 贫困患者
		boolean isPkhz = isHave("高血压1级", xzDiseases)
				|| isHave("高血压1级！", xzDiseases);
		// Checked on its own rather than as an else, so both groups can contribute; the codes they
		// share use identical arrays, giving the union of the two lists.
		if (isPkhz) {// 贫困患者
			hashMapIcon.put("AI-00000940",
					new String[] { "AI-00000940", "熬夜（超过12点不睡觉）", "经常", "false" });// 熬夜（超过12点不睡觉）
			hashMapIcon.put("AI-00001473", new String[] { "AI-00001473", "暴怒", "经常", "false" });// 暴怒
			hashMapIcon.put("AI-00001465",
					new String[] { "AI-00001465", "用力排便", "经常", "false" });// 用力排便
			hashMapIcon.put("AI-00001534", new String[] { "AI-00001534", "剧烈运动", "是", "false" });// 剧烈运动
			hashMapIcon.put("AI-00000238",
					new String[] { "AI-00000238", "不规律服用降压药", "是", "false", "N" });// 不规律服用降压药
			hashMapIcon.put("AI-00000998",
					new String[] { "AI-00000998", "吃盐多", "部分改正", "true" });// 吃盐多
			hashMapIcon.put("AI-00000958", new String[] { "AI-00000958", "吸烟", "吸烟", "true" });// 吸烟
			hashMapIcon.put("AI-00000891", new String[] { "AI-00000891", "饮酒", "饮酒", "true" });// 饮酒
		}
	
		return getBackAllQuestionBenNew(hashMapIcon);
	}

	public  BackAllQuestionBeanNew getBehQues() {
		Xy pdxz = new Xy();
		pdxz.setItemValuesLatest(itemValuesLatest);
		pdxz.setItemValueHistory(itemValueHistory);
		String[] xzDiseases = pdxz.getManagerDiseases();
		return getQuestion_beh(xzDiseases);
	}

	@Override
	public Set<String> getHistoryParams() {
		Xy pdxz = new Xy();
		Set<String> historyParams = pdxz.getHistoryParams();
		// The Xy here is new and has no values set; a null set is replaced by an empty one.
		if (historyParams == null) {
			historyParams = new HashSet<String>();
		}
		return historyParams;
	}

	@Override
	public String getStartDateHistory() {
		// Returns null for the start of the history range.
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
		// Stored first so that getItemValuesLatestObj returns this call's map while getBehQues
		// runs.
		this.itemValuesLatestObj=itemValuesLatestObj;
		return getBehQues();
	}
}
