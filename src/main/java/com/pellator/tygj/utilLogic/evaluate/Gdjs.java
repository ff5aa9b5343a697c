/*
 * Decides eating-pattern findings by comparing questionnaire answers with graded blood-glucose
 * readings. The findings are eating little at breakfast, lunch or dinner, eating little of every
 * food type, skipping staple food, and over-dieting. Unless isExist returns early, each call
 * grades every stored reading of eight glucose codes through an indicator standard and counts
 * readings whose grade is in a chosen list. It also counts answers containing a given option, and
 * flags a meal when those answers are frequent enough against the reading counts. Composite names
 * recurse into isExist for single-meal names, so each such call repeats the whole grading.
 */
package com.pellator.tygj.utilLogic.evaluate;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Gdjs extends BaseEvaluate {
	/**
	 * Shared by all instances and used only to add its history codes in getHistoryParams.
	 */
	static private FBGIndicatorStandard gLUBaseIndicatorStandard = new FBGIndicatorStandard();

	@Override
	public boolean isExist(String name) {
		// The result is true either when the latest AI-00000915 answer is "1" or "2" and no single
		// meal is flagged, or when all three meals are flagged. Otherwise this name falls through
		// the checks below and ends as false.
		if ("每类食物都吃的少".equals(name)) {
			if (("1".equals(getItemValuesLatest().get(
					"AI-00000915"))
					|| "2".equals(getItemValuesLatest().get(
							"AI-00000915")))
					&& !isExist("早餐吃的少") && !isExist("午餐吃的少")
					&& !isExist("晚餐吃的少"))
				return true;
			if (isExist("早餐吃的少") && isExist("午餐吃的少") && isExist("晚餐吃的少")) {
				return true;
			}
		}

		HashMap<String, List<CustArchiveValueOld>> customerValueHistory = this.itemValueHistory;
		ArrayList<String> errorList = new ArrayList<String>();
		// Breakfast, lunch and the low part of the night check count readings graded with one of
		// these two labels.
		errorList.add("低");
		errorList.add("正常偏低");
		HashMap<String, Integer> morningBGValueMap = getBGWrongTimes(
				customerValueHistory, errorList);
		boolean MLess = false;
		boolean LLess = false;
		boolean NLess = false;
		// 早餐
		int mfbg1 = morningBGValueMap.get("AI-00000080");
		int mfbg2 = morningBGValueMap.get("AI-00000083");
		int mbg1 = getWrongTimes(customerValueHistory,
				"AI-00001245",
				"2");
		int mbg2 = getWrongTimes(customerValueHistory,
				"AI-00001247",
				"5");
		// A meal is flagged when twice the number of answers containing the option reaches its
		// low-reading count. For example, (1 + 0) * 2 >= 2 is true. A meal with no matching
		// answers is not flagged.
		if (mbg1 + mbg2 > 0 && (mbg1 + mbg2) * 2 >= mfbg1 + mfbg2)
			MLess = true;
		// 午餐
		int lfbg1 = morningBGValueMap.get("AI-00000081");
		int lfbg2 = morningBGValueMap.get("AI-00000084");
		int lbg1 = getWrongTimes(customerValueHistory,
				"AI-00001249",
				"2");
		int lbg2 = getWrongTimes(customerValueHistory,
				"AI-00001251",
				"5");
		if (lbg1 + lbg2 > 0 && (lbg1 + lbg2) * 2 >= lfbg1 + lfbg2)
			LLess = true;
		// A second grading pass counts elevated grades. Only its AI-00000079 count is used, so
		// that code adds both its low and its elevated readings to the night check.
		ArrayList<String> errorListN = new ArrayList<String>();
		errorListN.add("轻中度升高");
		errorListN.add("重度升高");
		errorListN.add("糖尿病前期?");
		errorListN.add("2型糖尿病?");
		HashMap<String, Integer> nightBGValueMap = getBGWrongTimes(
				customerValueHistory, errorListN);

		// 晚餐及夜间
		int nfbg1 = morningBGValueMap.get("AI-00000082");
		int nfbg2 = morningBGValueMap.get("AI-00000085");
		int nfbg3 = morningBGValueMap.get("AI-00000359");
		int nfbg4 = morningBGValueMap.get("AI-00000079");
		int nfbg5 = nightBGValueMap.get("AI-00000079");

		int nbg1 = getWrongTimes(customerValueHistory,
				"AI-00001253",
				"3");
		int nbg2 = getWrongTimes(customerValueHistory,
				"AI-00001255",
				"5");
		int nbg3 = getWrongTimes(customerValueHistory,
				"AI-00001257",
				"5");
		int nbg4 = getWrongTimes(customerValueHistory,
				"AI-00001243",
				"6");
		int nbg5 = getWrongTimes(customerValueHistory,
				"AI-00001242",
				"6");
		// Example: one matching answer against counts totalling 3 gives 2 >= 3, not flagged;
		// against counts totalling 2 the meal is flagged.
		if (nbg1 + nbg2 + nbg3 + nbg4 + nbg5 > 0 && (nbg1 + nbg2 + nbg3 + nbg4 + nbg5) * 2 >= nfbg1 + nfbg2 + nfbg3
				+ nfbg4 + nfbg5)
			NLess = true;

		// A single meal is reported only if not all three flags are set.
		if ("早餐吃的少".equals(name) && MLess && (!LLess || !NLess))
			return true;
		else if ("午餐吃的少".equals(name) && LLess && (!MLess || !NLess))
			return true;
		else if ("晚餐吃的少".equals(name) && NLess && (!MLess || !LLess))
			return true;

		// A latest answer of "1" or "2" is checked first, then each of the three per-meal names in
		// turn.
		if ("不吃主食".equals(name) || "【**】餐不吃主食".equals(name)) {
			if ("1".equals(getItemValuesLatest().get("AI-"))
					|| "2".equals(getItemValuesLatest().get("AI-")))
				return true;
			else if (isExist("早餐不吃主食") || isExist("午餐不吃主食")
					|| isExist("晚餐不吃主食"))
				return true;
		}

		if ("早餐不吃主食".equals(name)) {
		}

		if ("午餐不吃主食".equals(name)) {

		}

		if ("晚餐不吃主食".equals(name)) {

		}

		// Over-dieting holds when any of the eight listed findings does, and each is evaluated by
		// its own recursive call.
		if ("过度节食".equals(name)) {
			if (isExist("每类食物都吃的少") || isExist("早餐吃的少")
					|| isExist("午餐吃的少") || isExist("晚餐吃的少") || isExist("不吃主食")
					|| isExist("早餐不吃主食") || isExist("午餐不吃主食")
					|| isExist("晚餐不吃主食")) {
				return true;
			}
		}

		if ("【**】餐吃的少".equals(name)) {
			if (isExist("早餐吃的少") || isExist("午餐吃的少") || isExist("晚餐吃的少")) {
				return true;
			}
		}

		return false;
	}

	private HashMap<String, Integer> getBGWrongTimes(
			HashMap<String, List<CustArchiveValueOld>> customerValueHistory,
			ArrayList<String> errorList) {
		// All eight codes start at zero, so callers can unbox any of them even when the history is
		// null or nothing is flagged.
		HashMap<String, Integer> resultMap = new HashMap<String, Integer>();
		resultMap.put("AI-00000080", 0);
		resultMap.put("AI-00000083", 0);
		resultMap.put("AI-00000081", 0);
		resultMap.put("AI-00000084", 0);
		resultMap.put("AI-00000082", 0);
		resultMap.put("AI-00000085", 0);
		resultMap.put("AI-00000359", 0);
		resultMap.put("AI-00000079", 0);
		
		if (customerValueHistory != null) {
			ArrayList<String> params = new ArrayList<String>();
			params.addAll(customerValueHistory.keySet());
			for (int i = 0; params != null && i < params.size(); i++) {
				List<CustArchiveValueOld> vals = customerValueHistory.get(params
						.get(i));
				for (int j = 0; vals != null && j < vals.size(); j++) {
					String relust = null;
					// Each value is graded by a newly made standard that receives this evaluator's
					// history and latest values. Codes 80, 81 and 82 use PBGIndicatorStandard,
					// codes 83, 84, 359 and 79 use FBGIndicatorStandard, and code 85 uses
					// BBGIndicatorStandard. Any other code leaves relust null, which no error list
					// contains, so only the eight preset keys are ever incremented.
					if ("AI-00000080".equals(params.get(i))
							|| "AI-00000081".equals(params.get(i))
							|| "AI-00000082".equals(params.get(i))) {
						PBGIndicatorStandard fps = new PBGIndicatorStandard();
						fps.setItemValueHistory(this.itemValueHistory);
						fps.setItemValuesLatest(this.itemValuesLatest);
						relust = fps.getRelust(vals.get(j).getValue());
					}
					if ("AI-00000083".equals(params.get(i))
							|| "AI-00000084".equals(params
									.get(i))
							|| "AI-00000359".equals(params
									.get(i))
							|| "AI-00000079".equals(params
									.get(i))) {
						FBGIndicatorStandard fps = new FBGIndicatorStandard();
						fps.setItemValueHistory(this.itemValueHistory);
						fps.setItemValuesLatest(this.itemValuesLatest);
						relust = fps.getRelust(vals.get(j).getValue());
					}
					if ("AI-00000085".equals(params.get(i))) {
						BBGIndicatorStandard fps = new BBGIndicatorStandard();
						fps.setItemValueHistory(this.itemValueHistory);
						fps.setItemValuesLatest(this.itemValuesLatest);
						relust = fps.getRelust(vals.get(j).getValue());
					}

					if (errorList != null && errorList.contains(relust))
						resultMap.put(params.get(i),
								resultMap.get(params.get(i)) + 1);
				}
			}
		}

		return resultMap;
	}

	private int getWrongTimes(
			HashMap<String, List<CustArchiveValueOld>> cvHistoryMap,
			String code, String enu) {
		// Counts entries whose comma-separated value has enu as an exact item: "1,2,5" matches
		// "2", but "12" does not. A missing code or a null enu gives 0.
		int result = 0;
		List<CustArchiveValueOld> vals = cvHistoryMap.get(code);
		if (enu != null) {
			for (int i = 0; vals != null && i < vals.size(); i++) {
				String valsStr = vals.get(i).getValue();
				List<String> strings = Arrays.asList(valsStr.split(","));
				if (strings.contains(enu)) {
					result++;
				}
			}
		}

		return result;
	}

	@Override
	public Set<String> getHistoryParams() {
		// Union of these codes, the inherited ones and the codes the shared FBGIndicatorStandard
		// reports for its own grading.
		Set<String> set = new HashSet<String>();
		set.add("AI-00001245");
		set.add("AI-00001247");
		set.add("AI-00000080");
		set.add("AI-00000083");
		set.add("AI-00001249");
		set.add("AI-00001251");
		set.add("AI-00000081");
		set.add("AI-00000084");
		set.add("AI-00001253");
		set.add("AI-00001255");
		set.add("AI-00001257");
		set.add("AI-00001243");
		set.add("AI-00001242");
		set.add("AI-00000082");
		set.add("AI-00000085");
		set.add("AI-00000359");
		set.add("AI-00000079");

		set.addAll(super.getHistoryParams());
		set.addAll(gLUBaseIndicatorStandard.getHistoryParams());
		return set;
	}

	@Override
	protected BaseDisease[] getBaseDiseases() {
		return null;
	}
}
