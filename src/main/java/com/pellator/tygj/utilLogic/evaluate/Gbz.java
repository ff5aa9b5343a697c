/*
 * Decides three diet findings for a customer: rarely eating soy and soy products, rarely eating
 * dairy, and insufficient calcium. Insufficient calcium holds whenever either of the other two
 * does. The soy and dairy checks first read a latest item value. Only when a registration-based
 * end date exists do they fall back to counting entries in the stored item history. The history
 * date window is narrowed by combining the inherited dates with registration-based dates through
 * togetherDate. getHistoryParams names the codes those checks read, and getBaseDiseases supplies
 * the Tnbsb type the soy check consults.
 */
package com.pellator.tygj.utilLogic.evaluate;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.disease.Tnbsb;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Gbz extends BaseEvaluate {
	/**
	 * With no registration-based end date, the inherited end date is returned unchanged. Otherwise
	 * the two dates are merged by togetherDate with true as its first argument.
	 */
	@Override
	public String getEndDateHistory() {
		String registDate = getEndDateByRegisterDate();
		if (registDate == null)
			return super.getEndDateHistory();
        return togetherDate(true,super.getEndDateHistory(),registDate);
	}

	/**
	 * Mirrors getEndDateHistory for the start date, passing false to togetherDate instead of true.
	 */
	@Override
	public String getStartDateHistory() {
		String registDate = getStartDateByRegisterDate();
		if (registDate == null)
			return super.getStartDateHistory();
        return togetherDate(false,super.getStartDateHistory(), registDate);
	}

	/**
	 * The result is the union of these codes and the inherited ones. It covers every history code
	 * that isExist looks up below.
	 */
	@Override
	public Set<String> getHistoryParams() {
		Set<String> set = new HashSet<String>();
		set.add("AI-00001400");
		set.add("AI-00001402");
		set.add("AI-00001397");
		set.add("AI-00001398");
		set.add("AI-00001447");
		set.add("AI-00001448");
		set.add("AI-00001449");
		set.add("AI-00001403");
		set.add("AI-00001404");
		set.add("AI-00001405");
		set.add("AI-00001406");
		set.add("AI-00001407");
		set.add("AI-00001408");
		set.add("AI-00001409");
		set.add("AI-00001412");
		set.add("AI-00001413");
		set.add("AI-00001414");
		set.add("AI-00001411");
		set.add("AI-00001410");
		set.add("AI-00001425");
		set.add("AI-00001399");
		set.add("AI-00001400");
		set.add("AI-00001402");
		set.add("AI-00001401");
		set.add("AI-00001416");
		set.add("AI-00001417");
		set.add("AI-00001419");
		set.add("AI-00001420");
		set.add("AI-00001418");
		set.add("AI-00001424");
		set.addAll(super.getHistoryParams());
		return set;
	}

	@Override
	public boolean isExist(String name) {
		// Soy check, in order: any listed name that Tnbsb reports as a disease gives false. A
		// latest answer of "1" or "2" gives true. Without a registration end date or any history
		// the answer is false. Otherwise the "Y" answers in one history list decide.
		if ("很少吃大豆及豆制品".equals(name)) {

			String[] disNames = { "糖尿病肾病3期！", "糖尿病肾病3期", "糖尿病肾病4期！", "糖尿病肾病4期", "糖尿病肾病5期！",
					"糖尿病肾病5期" };// 3-5期"糖尿病肾病"
			Tnbsb dn = getDisease(Tnbsb.class);
			for (String disName : disNames) {
				if (dn.isDisease(disName))
					return false;
			}

			String type = getItemValuesLatest().get(
					"AI-00000885");
			if ("1".equals(type) || "2".equals(type))
				return true;

			String registDate = getEndDateByRegisterDate();
			if (registDate == null)
				return false;
			HashMap<String, List<CustArchiveValueOld>> allValueHistory = getItemValueHistory();
			if (allValueHistory == null || allValueHistory.isEmpty())
				return false;

			List<CustArchiveValueOld> jlValueHistory = allValueHistory
					.get("AI-00001400");

			// The result is true when there are fewer than two "Y" entries, because the loop
			// returns false at the second one. A missing AI-00001400 list counts as zero and so
			// gives true. Example: N, Y, N gives a count of 1, true; Y, N, Y returns false at the
			// third entry.
			int noEatTimes = 0;
			for (int i = 0; jlValueHistory != null && i < jlValueHistory.size(); i++) {
				String value = jlValueHistory.get(i).getValue();
				if ("Y".equals(value)) {
					noEatTimes++;
					if (noEatTimes >= 2)
						return false;

				}
			}
			if (noEatTimes < 2)
				return true;

		} else if ("很少吃奶类食物".equals(name)) {

			// Dairy check: a latest AI-00000886 answer of "1" or "2" gives true. Unlike the soy
			// check, no disease names are consulted.
			String type = getItemValuesLatest().get(
					"AI-00000886");
			if ("1".equals(type) || "2".equals(type))
				return true;

			String registDate = getEndDateByRegisterDate();
			if (registDate == null)
				return false;

			HashMap<String, List<CustArchiveValueOld>> allValueHistory = getItemValueHistory();
			if (allValueHistory == null || allValueHistory.isEmpty())
				return false;

			// Gathers the histories of 28 codes so getRecodeTimes can count distinct measuring
			// days across all of them. A code absent from history maps to null and adds nothing.
			HashMap<String, List<CustArchiveValueOld>> cp_ValueHistory = new HashMap<String, List<CustArchiveValueOld>>();
			cp_ValueHistory.put("AI-00001397", allValueHistory.get("AI-00001397"));
			cp_ValueHistory.put("AI-00001398", allValueHistory.get("AI-00001398"));
			cp_ValueHistory.put("AI-00001447", allValueHistory.get("AI-00001447"));
			cp_ValueHistory.put("AI-00001448", allValueHistory.get("AI-00001448"));
			cp_ValueHistory.put("AI-00001449", allValueHistory.get("AI-00001449"));
			cp_ValueHistory.put("AI-00001403", allValueHistory.get("AI-00001403"));
			cp_ValueHistory.put("AI-00001404", allValueHistory.get("AI-00001404"));
			cp_ValueHistory.put("AI-00001405", allValueHistory.get("AI-00001405"));
			cp_ValueHistory.put("AI-00001406", allValueHistory.get("AI-00001406"));
			cp_ValueHistory.put("AI-00001407", allValueHistory.get("AI-00001407"));
			cp_ValueHistory.put("AI-00001408", allValueHistory.get("AI-00001408"));
			cp_ValueHistory.put("AI-00001409", allValueHistory.get("AI-00001409"));
			cp_ValueHistory.put("AI-00001412", allValueHistory.get("AI-00001412"));
			cp_ValueHistory.put("AI-00001413", allValueHistory.get("AI-00001413"));
			cp_ValueHistory.put("AI-00001414", allValueHistory.get("AI-00001414"));
			cp_ValueHistory.put("AI-00001411", allValueHistory.get("AI-00001411"));
			cp_ValueHistory.put("AI-00001410", allValueHistory.get("AI-00001410"));
			cp_ValueHistory.put("AI-00001425", allValueHistory.get("AI-00001425"));
			cp_ValueHistory.put("AI-00001399", allValueHistory.get("AI-00001399"));
			cp_ValueHistory.put("AI-00001400", allValueHistory.get("AI-00001400"));
			cp_ValueHistory.put("AI-00001402", allValueHistory.get("AI-00001402"));
			cp_ValueHistory.put("AI-00001401", allValueHistory.get("AI-00001401"));
			cp_ValueHistory.put("AI-00001416", allValueHistory.get("AI-00001416"));
			cp_ValueHistory.put("AI-00001417", allValueHistory.get("AI-00001417"));
			cp_ValueHistory.put("AI-00001419", allValueHistory.get("AI-00001419"));
			cp_ValueHistory.put("AI-00001420", allValueHistory.get("AI-00001420"));
			cp_ValueHistory.put("AI-00001418", allValueHistory.get("AI-00001418"));
			cp_ValueHistory.put("AI-00001424", allValueHistory.get("AI-00001424"));

			int cp_recodeTimes = getRecodeTimes(cp_ValueHistory);
			HashMap<String, List<CustArchiveValueOld>> jl_ValueHistory = new HashMap<String, List<CustArchiveValueOld>>();

			jl_ValueHistory.put("AI-00001402",
					allValueHistory.get("AI-00001402"));
			int jl_recodeTimes = getRecodeTimes(jl_ValueHistory);

			// The result is false only when AI-00001402 covers at least two distinct days and
			// those days make up at least a fifth of all days. AI-00001402 is also in the wider
			// map, so cp_recodeTimes is never below jl_recodeTimes. Example: 2 of 10 days gives
			// 0.2, false; 2 of 11 gives about 0.18, true; 1 of 1 gives true because jl is under 2.
			if ((jl_recodeTimes >= 2)
					&& (cp_recodeTimes > 0
							&& (jl_recodeTimes / (cp_recodeTimes * 1.0)) >= 0.2)) {
				return false;
			} else {
				return true;
			}

		} else if ("钙不足".equals(name)) {
			// Recurses into the two checks above and is true as soon as one holds, soy first.
			String[] names = { "很少吃大豆及豆制品", "很少吃奶类食物" };
			for (String cname : names) {
				if (isExist(cname))
					return true;
			}
		}
		return false;
	}

	// 统计记录中不同测量日期的天数
	private int getRecodeTimes(HashMap<String, List<CustArchiveValueOld>> hisMap) {
		int results = 0;
		// Measure dates are reduced to yyyy-MM-dd, so several readings on one day count once, even
		// under different codes. Null lists, null entries and null measure dates are skipped, and
		// an empty map gives 0.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		ArrayList<String> strings = new ArrayList<>();
		strings.addAll(hisMap.keySet());
		Set<String> ds = new HashSet<>();

		for (int i = 0; strings != null && i < strings.size(); i++) {

			for (int j = 0; hisMap.get(strings.get(i)) != null
					&& j < hisMap.get(strings.get(i)).size(); j++) {
				String time = null;
				if (hisMap.get(strings.get(i)).get(j) != null
						&& hisMap.get(strings.get(i)).get(j).getMeasureDate() != null) {
					time = df.format(hisMap.get(strings.get(i)).get(j)
							.getMeasureDate());
					ds.add(time);
				}
			}
		}
		results = ds.size();
		return results;
	}

	/**
	 * Tnbsb is the disease type that the soy check retrieves through getDisease.
	 */
	@Override
	protected BaseDisease[] getBaseDiseases() {
		return new BaseDisease[] { new Tnbsb() };
	}
}
