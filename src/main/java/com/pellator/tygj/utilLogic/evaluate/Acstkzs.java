/*
 * Decides whether a customer shows a given staple-food habit, using archived answer histories and
 * blood-glucose records inherited from BaseEvaluate. getResultList pools the records under three
 * history codes and names the cookbooks of one level that appear in more than 60% of those
 * records. isExist(name, cookbooks) accepts a habit when that list is non-empty. Otherwise it
 * counts how often chosen option values occur under question codes, doubles each group's count and
 * compares it with the number of raised glucose results in the matching group of glucose codes.
 * getBGWrongTimes produces those glucose counts by grading each record with one of three indicator
 * standards, and isExist(name) combines all groups for the overall fast-rising staple check.
 */
package com.pellator.tygj.utilLogic.evaluate;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.Cookbook;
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

/**
 * 模式评估
 */
public class Acstkzs extends BaseEvaluate {
	/**
	 * Static, so one instance is shared by every Acstkzs; here it only contributes its codes to
	 * getHistoryParams.
	 */
	private static FBGIndicatorStandard gLUBaseIndicatorStandard = new FBGIndicatorStandard();

	/**
	 * 获得评估出来的主食名称
	 *
	 * @param name
	 *            主食类别名称
	 */
	public ArrayList<String> getResultList(String name, ArrayList<Cookbook> cookbooks) {
		// Maps a category name to a cookbook level string and returns the matching cookbook names;
		// for example, "粥糊类" looks up level "3".
		ArrayList<String> result = new ArrayList<>();
		HashMap<String, Cookbook> cookbooksMap = new HashMap<>();
		// A null cookbooks list leaves the map empty; keys are ids as strings so they compare
		// directly with the id tokens split from record values.
		for (int i = 0; cookbooks != null && i < cookbooks.size(); i++) {
			cookbooksMap.put(String.valueOf(cookbooks.get(i).getId()), cookbooks.get(i));
		}
		// Records of the three codes go into one pool, and each record counts once toward the 60%
		// denominator in getTypeFood.
		ArrayList<CustArchiveValueOld> olds = new ArrayList<>();
		if (itemValueHistory != null && itemValueHistory.get("AI-00001236") != null) {
			olds.addAll(itemValueHistory.get("AI-00001236"));
		}
		if (itemValueHistory != null && itemValueHistory.get("AI-00001237") != null) {
			olds.addAll(itemValueHistory.get("AI-00001237"));
		}
		if (itemValueHistory != null && itemValueHistory.get("AI-00001238") != null) {
			olds.addAll(itemValueHistory.get("AI-00001238"));
		}
		// Only these four names are recognised; any other name, null included, returns the empty
		// list.
		if ("粥糊类".equals(name)) {
			result = getTypeFood(olds, cookbooks, cookbooksMap, "3");
		} else if ("黏米类".equals(name)) {
			result = getTypeFood(olds, cookbooks, cookbooksMap, "4");
		} else if ("加糖类".equals(name)) {
			result = getTypeFood(olds, cookbooks, cookbooksMap, "5");
		} else if ("白面条类".equals(name)) {
			result = getTypeFood(olds, cookbooks, cookbooksMap, "7");
		}
		return result;
	}

	/**
	 * For each cookbook id of level s, counts the id's occurrences across all pooled records and
	 * keeps the cookbook's name when the count passes the threshold.
	 */
	private ArrayList<String> getTypeFood(ArrayList<CustArchiveValueOld> olds, ArrayList<Cookbook> cookbooks, HashMap<String, Cookbook> cookbooksMap, String s) {
		ArrayList<String> result = new ArrayList<>();
		// 该类主食所有编号
		ArrayList<Long> ids = getTypeFoodIds(cookbooks, s);
		for (int i = 0; i < ids.size(); i++) {
			int times = 0;// 次数
			for (int j = 0; j < olds.size(); j++) {
				CustArchiveValueOld archiveValueOld = olds.get(j);
				// A record value is a ';'-separated list of entries whose first ','-field is a
				// cookbook id; an id listed twice in one record adds two to times.
				String[] zs = archiveValueOld.getValue().split(";");
				for (int k = 0; k < zs.length; k++)  {
					String[] split = zs[k].split(",");
					if (String.valueOf(ids.get(i)).equals(split[0])) {
						times++;
					}
				}
			}
			// Strictly more than 60% of the record count: with 5 records, 3 > 3.0 fails, so 4 are
			// needed; with no records, 0 > 0 fails and nothing is added.
			if (times > olds.size() * 0.6) {
				// The ids come from the same cookbooks list that filled the map, so the lookup
				// finds a Cookbook; with duplicate ids it returns the last one put.
				result.add(cookbooksMap.get(String.valueOf(ids.get(i))).getName());
			}
		}
		return result;
	}

	/**
	 * Keeps list order and any duplicate ids; levels are compared as strings with equals.
	 */
	private ArrayList<Long> getTypeFoodIds(ArrayList<Cookbook> cookbooks, String s) {
		ArrayList<Long> result = new ArrayList<>();
		for (int i = 0; i < cookbooks.size(); i++) {
			Cookbook cookbook = cookbooks.get(i);
			if (s.equals(cookbook.getLevel())) {
				result.add(cookbook.getId());
			}
		}
		return result;
	}

	@Override
	public Set<String> getHistoryParams() {
		// The eight glucose codes that getBGWrongTimes grades, merged with the superclass's codes
		// and those of the shared FBG standard; the Set collapses duplicates.
		Set<String> history = new HashSet<>();
		history.add("AI-00000080");
		history.add("AI-00000083");
		history.add("AI-00000081");
		history.add("AI-00000084");
		history.add("AI-00000082");
		history.add("AI-00000085");
		history.add("AI-00000359");
		history.add("AI-00000079");
		history.addAll(super.getHistoryParams());
		history.addAll(gLUBaseIndicatorStandard.getHistoryParams());
		return history;
	}

	// 按食谱记录和各项选择次数与血糖升高次数的比较，判断是否存在该类主食习惯
	public boolean isExist(String name, ArrayList<Cookbook> cookbooks) {
		HashMap<String, List<CustArchiveValueOld>> valueHistory = getItemValueHistory();
		// Only results graded as one of these two strings are counted as raised.
		ArrayList<String> grades = new ArrayList<>();
		grades.add("轻中度升高");
		grades.add("重度升高");
		HashMap<String, Integer> bgWrongTimesMap = getBGWrongTimes(valueHistory, grades);
		// Unboxing cannot meet a null here, because getBGWrongTimes pre-fills all eight keys with
		// 0.
		int bgm1 = bgWrongTimesMap.get("AI-00000080");
		int bgm2 = bgWrongTimesMap.get("AI-00000083");
		int bgm3 = bgWrongTimesMap.get("AI-00000081");
		int bgm4 = bgWrongTimesMap.get("AI-00000084");
		int bgm5 = bgWrongTimesMap.get("AI-00000082");
		int bgm6 = bgWrongTimesMap.get("AI-00000085");
		int bgm7 = bgWrongTimesMap.get("AI-00000359");
		int bgm8 = bgWrongTimesMap.get("AI-00000079");
		if ("吃粥糊类主食".equals(name)) {

			// A non-empty cookbook result decides the habit at once, before any option counting.
			if (getResultList("粥糊类", cookbooks) != null && getResultList("粥糊类", cookbooks).size() > 0) {
				return true;
			}

			// Each count is the number of records under the code whose comma-split value contains
			// the given option value.
			int p1 = getWrongTimes(valueHistory, "AI-00001244", "4");
			int p2 = getWrongTimes(valueHistory, "AI-00001247", "1");
			int q1 = getWrongTimes(valueHistory, "AI-00001248", "3");
			int q2 = getWrongTimes(valueHistory, "AI-00001251", "2");
			int r1 = getWrongTimes(valueHistory, "AI-00001252", "4");
			int r2 = getWrongTimes(valueHistory, "AI-00001255", "1");
			int r3 = getWrongTimes(valueHistory, "AI-00001257", "1");
			int r4 = getWrongTimes(valueHistory,"AI-00001243","4");
			int r5 = getWrongTimes(valueHistory,"AI-00001242","4");
			// Needs at least one selection overall and each doubled group to reach its glucose
			// group; e.g. p1=1, p2=1 gives 4 >= bgm1+bgm2=3. With all glucose counts at 0, any
			// selection passes.
			if (p1 + p2 + q1 + q2 + r1 + r2 + r3 + r4 + r5 > 0 && (p1 + p2) * 2 >= (bgm1 + bgm2) && (q1 + q2) * 2 >= (bgm3 + bgm4) && (r1 + r2+r3+r4+r5) * 2 >= (bgm5 + bgm6+bgm7+bgm8)) {
				return true;
			}

		}
		// These ifs are independent, but a name equals at most one label, so at most one branch
		// runs.
		if ("吃黏米类主食".equals(name)) {
			if (getResultList("黏米类", cookbooks) != null && getResultList("黏米类", cookbooks).size() > 0) {
				return true;
			}
			int m1 = getWrongTimes(valueHistory, "AI-00001244", "3");
			int m2 = getWrongTimes(valueHistory, "AI-00001246", "3");
			int n1 = getWrongTimes(valueHistory, "AI-00001248", "4");
			int n2 = getWrongTimes(valueHistory, "AI-00001250", "3");
			int o1 = getWrongTimes(valueHistory, "AI-00001252", "3");
			int o2 = getWrongTimes(valueHistory, "AI-00001254", "3");
			int o3 = getWrongTimes(valueHistory, "AI-00001256", "3");
			int o4 = getWrongTimes(valueHistory, "AI-00001242", "15");
			if (m1 + m2 + n1 + n2 + o1 + o2 + o3 + o4 > 0 && (m1 + m2) * 2 >= (bgm1 + bgm2) && (n1 + n2) * 2 >= (bgm3 + bgm4) && (o1 + o2 + o3+o4) * 2 >= (bgm5 + bgm6+bgm7+bgm8)) {
				return true;
			}
		}
		// Checks the 加糖类 list and reuses the option codes of the 黏米 branch.
		if ("吃加糖的主食".equals(name)) {
			if (getResultList("加糖类", cookbooks) != null && getResultList("加糖类", cookbooks).size() > 0) {
				return true;
			}
			int m1 = getWrongTimes(valueHistory, "AI-00001244", "3");
			int m2 = getWrongTimes(valueHistory, "AI-00001246", "3");
			int n1 = getWrongTimes(valueHistory, "AI-00001248", "4");
			int n2 = getWrongTimes(valueHistory, "AI-00001250", "3");
			int o1 = getWrongTimes(valueHistory, "AI-00001252", "3");
			int o2 = getWrongTimes(valueHistory, "AI-00001254", "3");
			int o3 = getWrongTimes(valueHistory, "AI-00001256", "3");
			int o4 = getWrongTimes(valueHistory, "AI-00001242", "15");
			if (m1 + m2 + n1 + n2 + o1 + o2 + o3 + o4 > 0 && (m1 + m2) * 2 >= (bgm1 + bgm2) && (n1 + n2) * 2 >= (bgm3 + bgm4) && (o1 + o2 + o3+o4) * 2 >= (bgm5 + bgm6+bgm7+bgm8)) {
				return true;
			}
		}
		// Same pattern as the branches above, with this category's own option values under the
		// same question codes.
		if ("吃面条类主食".equals(name)) {
			if (getResultList("白面条类", cookbooks) != null && getResultList("白面条类", cookbooks).size() > 0) {
				return true;
			}
			int m1 = getWrongTimes(valueHistory, "AI-00001244", "21");
			int m2 = getWrongTimes(valueHistory, "AI-00001246", "25");
			int n1 = getWrongTimes(valueHistory, "AI-00001248", "24");
			int n2 = getWrongTimes(valueHistory, "AI-00001250", "26");
			int o1 = getWrongTimes(valueHistory, "AI-00001252", "24");
			int o2 = getWrongTimes(valueHistory, "AI-00001254", "24");
			int o3 = getWrongTimes(valueHistory, "AI-00001256", "24");
			int o4 = getWrongTimes(valueHistory, "AI-00001242", "37");
			if (m1 + m2 + n1 + n2 + o1 + o2 + o3 + o4 > 0 && (m1 + m2) * 2 >= (bgm1 + bgm2) && (n1 + n2) * 2 >= (bgm3 + bgm4) && (o1 + o2 + o3+o4) * 2 >= (bgm5 + bgm6+bgm7+bgm8)) {
				return true;
			}
		}
		// Unmatched names, and branches where neither test passes, end here.
		return false;
	}

	@Override
	public boolean isExist(String name) {
		// Only "爱吃升糖快主食" is evaluated; any other name returns false.
		HashMap<String, List<CustArchiveValueOld>> valueHistory = getItemValueHistory();
		ArrayList<String> grades = new ArrayList<>();
		grades.add("轻中度升高");
		grades.add("重度升高");
		HashMap<String, Integer> bgWrongTimesMap = getBGWrongTimes(valueHistory, grades);
		if ("爱吃升糖快主食".equals(name)) {
			int bgm1 = bgWrongTimesMap.get("AI-00000080");
			int bgm2 = bgWrongTimesMap.get("AI-00000083");
			int bgm3 = bgWrongTimesMap.get("AI-00000081");
			int bgm4 = bgWrongTimesMap.get("AI-00000084");
			int bgm5 = bgWrongTimesMap.get("AI-00000082");
			int bgm6 = bgWrongTimesMap.get("AI-00000085");
			int bgm7 = bgWrongTimesMap.get("AI-00000359");
			int bgm8 = bgWrongTimesMap.get("AI-00000079");
			int m1 = getWrongTimes(valueHistory, "AI-00001244", "3");
			int m2 = getWrongTimes(valueHistory, "AI-00001246", "3");
			int n1 = getWrongTimes(valueHistory, "AI-00001248", "4");
			int n2 = getWrongTimes(valueHistory, "AI-00001250", "3");
			int o1 = getWrongTimes(valueHistory, "AI-00001252", "3");
			int o2 = getWrongTimes(valueHistory, "AI-00001254", "3");
			int o3 = getWrongTimes(valueHistory, "AI-00001256", "3");
			int o4 = getWrongTimes(valueHistory, "AI-00001242", "15");
			int p1 = getWrongTimes(valueHistory, "AI-00001244", "4");
			int p2 = getWrongTimes(valueHistory, "AI-00001247", "1");
			int q1 = getWrongTimes(valueHistory, "AI-00001248", "3");
			int q2 = getWrongTimes(valueHistory, "AI-00001251", "2");
			int r1 = getWrongTimes(valueHistory, "AI-00001252", "4");
			int r2 = getWrongTimes(valueHistory, "AI-00001255", "1");
			int r3 = getWrongTimes(valueHistory, "AI-00001257", "1");
			int r4 = getWrongTimes(valueHistory, "AI-00001243", "4");
			int r5 = getWrongTimes(valueHistory, "AI-00001242", "4");
			// s1 to u4 query the same code/value pairs as m1 to o4, so they hold the same counts.
			int s1 = getWrongTimes(valueHistory, "AI-00001244", "3");
			int s2 = getWrongTimes(valueHistory, "AI-00001246", "3");
			int t1 = getWrongTimes(valueHistory, "AI-00001248", "4");
			int t2 = getWrongTimes(valueHistory, "AI-00001250", "3");
			int u1 = getWrongTimes(valueHistory, "AI-00001252", "3");
			int u2 = getWrongTimes(valueHistory, "AI-00001254", "3");
			int u3 = getWrongTimes(valueHistory, "AI-00001256", "3");
			int u4 = getWrongTimes(valueHistory, "AI-00001242", "15");

			// Built the same way as the pool in getResultList; here it only serves as the
			// denominator of the fallback test.
			ArrayList<CustArchiveValueOld> olds = new ArrayList<>();
			if (itemValueHistory != null && itemValueHistory.get("AI-00001236") != null) {
				olds.addAll(itemValueHistory.get("AI-00001236"));
			}
			if (itemValueHistory != null && itemValueHistory.get("AI-00001237") != null) {
				olds.addAll(itemValueHistory.get("AI-00001237"));
			}
			if (itemValueHistory != null && itemValueHistory.get("AI-00001238") != null) {
				olds.addAll(itemValueHistory.get("AI-00001238"));
			}
			// The first path needs at least one selection and every doubled group to reach its
			// glucose comparison.
			if (m1 + m2 + n1 + n2 + o1 + o2 + o3 + o4 + p1 + p2 + q1 + q2 + r1 + r2 + r3 + r4 + r5 > 0
					&& (m1 + m2) * 2 >= (bgm1 + bgm2) && (n1 + n2) * 2 >= (bgm3 + bgm4)
					&& (o1 + o2 + o3 + o4) * 2 >= (bgm5 + bgm6 + bgm7 + bgm8) && (p1 + p2) * 2 >= (bgm1 + bgm2)
					&& (q1 + q2) * 2 >= (bgm3 + bgm4) && (r1 + r2 + r3 + r4+r5) * 2 >= (bgm5 + bgm6 + bgm7 + bgm8)
					&& (s1 + s2) * 2 >= (bgm1 + bgm2)
												  && (t1 + t2) * 2 >= (bgm1 + bgm2)
												  && (u1 + u2 + u3 + u4) * 2 >= (bgm5 + bgm6 + bgm7 + bgm8)) {
				return true;
			}else if(olds != null && olds.size() > 0 &&m1 + m2 + n1 + n2 + o1 + o2 + o3 + o4 + p1 + p2 + q1 + q2 + r1 + r2 + r3 + r4+r5
			+ s1 + s2 + t1 + t2 + u1 + u2 + u3 + u4 > olds.size() * 0.6) {
				return true;
			}

		}

		return false;
	}

	// 统计各血糖项目中结果属于指定等级的次数
	private HashMap<String, Integer> getBGWrongTimes(HashMap<String, List<CustArchiveValueOld>> valueHistory, ArrayList<String> grades) {
		// Every one of the eight glucose codes is pre-set to 0, so callers can unbox each get
		// without a null check.
		HashMap<String, Integer> resultMap = new HashMap<>();
		resultMap.put("AI-00000080", 0);
		resultMap.put("AI-00000083", 0);
		resultMap.put("AI-00000081", 0);
		resultMap.put("AI-00000084", 0);
		resultMap.put("AI-00000082", 0);
		resultMap.put("AI-00000085", 0);
		resultMap.put("AI-00000359", 0);
		resultMap.put("AI-00000079", 0);
		// With no history, all eight counts stay 0.
		if (valueHistory == null) {
			return resultMap;
		}
		// Iterates every code in the history; for codes outside the eight, relust stays null and
		// is never in grades, so no missing key is incremented.
		ArrayList<String> allCodes = new ArrayList<>(valueHistory.keySet());
		for (int i = 0; allCodes != null && i < allCodes.size(); i++) {
			List<CustArchiveValueOld> list = valueHistory.get(allCodes.get(i));
			for (int j = 0; list != null && j < list.size(); j++) {
				String relust = null;
				if ("AI-00000080".equals(allCodes.get(i)) || "AI-00000081".equals(allCodes.get(i)) || "AI-00000082".equals(allCodes.get(i))) {
					// A fresh standard is made per record and given the same history and latest
					// values before grading that record's value.
					PBGIndicatorStandard pbg = new PBGIndicatorStandard();
					pbg.setItemValueHistory(itemValueHistory);
					pbg.setItemValuesLatest(itemValuesLatest);
					relust = pbg.getRelust(list.get(j).getValue());
				}
				if ("AI-00000083".equals(allCodes.get(i)) || "AI-00000084".equals(allCodes.get(i)) || "AI-00000359".equals(allCodes.get(i)) || "AI-00000079".equals(allCodes.get(i))) {
					FBGIndicatorStandard fbg = new FBGIndicatorStandard();
					fbg.setItemValueHistory(itemValueHistory);
					fbg.setItemValuesLatest(itemValuesLatest);
					relust = fbg.getRelust(list.get(j).getValue());
				}
				if ("AI-00000085".equals(allCodes.get(i))) {
					BBGIndicatorStandard bbg = new BBGIndicatorStandard();
					bbg.setItemValueHistory(itemValueHistory);
					bbg.setItemValuesLatest(itemValuesLatest);
					relust = bbg.getRelust(list.get(j).getValue());
				}
				// Only a grade found in grades adds one to the record's own code.
				if (grades != null && grades.contains(relust)) {
					resultMap.put(allCodes.get(i), resultMap.get(allCodes.get(i)) + 1);
				}
			}
		}
		return resultMap;
	}

	/**
	 * Counts the records whose value, split on commas, holds enu as a whole token: "3,15" matches
	 * "3", "13" does not. valueHistory must be non-null; a missing code or null enu gives 0.
	 */
	private int getWrongTimes(HashMap<String, List<CustArchiveValueOld>> valueHistory, String code, String enu) {
		int result = 0;
		List<CustArchiveValueOld> valueHistoryOfCode = valueHistory.get(code);
		if (enu != null) {
			for (int i = 0; valueHistoryOfCode != null && i < valueHistoryOfCode.size(); i++) {
				List<String> strings = Arrays.asList(valueHistoryOfCode.get(i).getValue().split(","));
				if (strings.contains(enu)) {
					result++;
				}
			}
		}
		return result;
	}

	@Override
	protected BaseDisease[] getBaseDiseases() {
		return null;
	}

	/**
	 * Returns isExist for "爱吃升糖快主食"; for any of the four category names it runs all four category
	 * checks and returns the overall check only when all four hold; otherwise, including an empty
	 * name, false.
	 */
	private boolean getGrouping(String name, ArrayList<Cookbook> cookbooks) {
		if (!TextUtils.isEmpty(name)) {
			if ("爱吃升糖快主食".equals(name)) {
				return isExist(name);
			} else if ("吃粥糊类主食".equals(name) || "吃黏米类主食".equals(name) || "吃加糖的主食".equals(name) || "吃面条类主食".equals(name)) {
				boolean zhFlag = isExist("吃粥糊类主食", cookbooks);
				boolean nmFlag = isExist("吃黏米类主食", cookbooks);
				boolean jtFlag = isExist("吃加糖的主食", cookbooks);
				boolean mtFlag = isExist("吃面条类主食", cookbooks);

				if (zhFlag && nmFlag && jtFlag && mtFlag) {
					return isExist("爱吃升糖快主食");
				}
			}
		}
		return false;
	}

}
