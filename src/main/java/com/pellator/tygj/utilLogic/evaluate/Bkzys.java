/*
 * Decides named eating-habit findings from stored history. For each meal it counts glucose
 * readings graded into a list of abnormal levels, counts questionnaire answers holding given
 * options, and compares the two counts. The overeating and uncontrolled-diet findings are built by
 * calling isExist again on the meal findings. The history codes and the date range also include
 * those of a static fasting-glucose standard. The range is merged with the parent's register-date
 * window whenever that window exists.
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

/**
 * 一日三餐有没有吃多，每餐是否吃得过饱，是否不控制饮食
 */
public class Bkzys extends BaseEvaluate {

    /**
     * Shared by all instances; this class only reads its history codes and dates and never sets
     * values on it.
     */
    private static FBGIndicatorStandard gLUBaseIndicatorStandard = new FBGIndicatorStandard();
	public Bkzys() {
	}

	@Override
	public Set<String> getHistoryParams() {
		Set<String> set = new HashSet<String>();
		set.add("AI-00001244");
		set.add("AI-00001246");
		set.add("AI-00000080");
		set.add("AI-00000083");
		set.add("AI-00001248");
		set.add("AI-00001250");
		set.add("AI-00000081");
		set.add("AI-00000084");
		set.add("AI-00001252");
		set.add("AI-00001254");
		set.add("AI-00001256");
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
	public boolean isExist(String name) {
		boolean result = false;
		// Without history every finding is false, including those that would otherwise read the
		// latest values.
		if (this.itemValueHistory == null) {
			return result;
		}
		HashMap<String, List<CustArchiveValueOld>> cuv2s = this.itemValueHistory;
		// Only readings graded into one of these four levels count as abnormal.
		ArrayList<String> grades = new ArrayList<String>();
		grades.add("轻中度升高");
		grades.add("重度升高");
		grades.add("糖尿病前期?");
		grades.add("2型糖尿病?");

		HashMap<String, Integer> bgWrongTimesMap = getBGWrongTimes(cuv2s,
				grades);

		if ("早餐吃的多".equals(name)) {

			// getBGWrongTimes pre-fills zero for all eight reading codes, so unboxing these gets
			// never meets null.
			int bgm1 = bgWrongTimesMap.get("AI-00000080");
			int bgm2 = bgWrongTimesMap.get("AI-00000083");

            int m1 = getWrongTimes(cuv2s, "AI-00001244", "6");
            int m2 = getWrongTimes(cuv2s, "AI-00001246", "5");

			// A meal is flagged when twice the answer count reaches the abnormal-reading count.
			// One answer against two abnormal readings gives 2 >= 2, so it is true. With no
			// answers the meal is not flagged.
			if ((m1 + m2) > 0 && (m1 + m2) * 2 >= (bgm1 + bgm2)) {
				result = true;
			}

		}

		else if (("午餐吃的多".equals(name))) {

			int bgm3 = bgWrongTimesMap.get("AI-00000081");
			int bgm4 = bgWrongTimesMap.get("AI-00000084");

            int m1 = getWrongTimes(cuv2s, "AI-00001248", "7");
            int m2 = getWrongTimes(cuv2s, "AI-00001250", "5");

			// Same rule as breakfast: 1 answer against 3 abnormal readings gives 2 >= 3, which
			// fails, so lunch is not flagged.
			if ((m1 + m2) > 0 && (m1 + m2) * 2 >= (bgm3 + bgm4)) {
				result = true;
			}

		}
		else if (("晚餐吃的多".equals(name))) {

			int bgm5 = bgWrongTimesMap.get("AI-00000082");
			int bgm6 = bgWrongTimesMap.get("AI-00000085");
			int bgm7 = bgWrongTimesMap.get("AI-00000359");
			int bgm8 = bgWrongTimesMap.get("AI-00000079");

            int m1 = getWrongTimes(cuv2s, "AI-00001252", "7");
            int m2 = getWrongTimes(cuv2s, "AI-00001254", "5");
            int m3 = getWrongTimes(cuv2s, "AI-00001256", "5");
            int m4 = getWrongTimes(cuv2s, "AI-00001242", "17");

            // Dinner weighs four answer codes against four reading codes; 2 answers against 4
            // abnormal readings give 4 >= 4, so dinner is flagged.
            if ((m1 + m2+ m3 + m4) > 0 && (m1 + m2+ m3 + m4) * 2 >= (bgm5 + bgm6 + bgm7 + bgm8)) {
                result = true;
            }

        }else if (("每餐吃的过饱（暴饮暴食）".equals(name))) {

			// An answer of 1 or 2 in the latest values decides this finding directly; otherwise
			// any flagged meal decides it.
			if ("1".equals(this.getItemValuesLatest().get("AI-00000913"))
					|| "2".equals(this.getItemValuesLatest().get("AI-00000913"))) {
				result = true;
			}else {

				if (this.isExist("早餐吃的多") || this.isExist("午餐吃的多") || this.isExist("晚餐吃的多")) {
					result = true;
				} 
			}
		}else if ("不控制饮食".equals(name)
				) {

			// Each nested isExist call rebuilds the reading counts from history, so this check
			// grades the same readings several times.
			if (this.isExist("每餐吃的过饱（暴饮暴食）")|| this.isExist("早餐吃的多")|| this.isExist("午餐吃的多")|| this.isExist("晚餐吃的多")) {
				result = true;
			} 
		}

		return result;

	}

	// 统计各血糖项目中等级落在 grades 里的测值次数
	private HashMap<String, Integer> getBGWrongTimes(
			HashMap<String, List<CustArchiveValueOld>> cuv2s,
			ArrayList<String> grades) {
		HashMap<String, Integer> resultMap = new HashMap<String, Integer>();
		resultMap.put("AI-00000080", 0);
		resultMap.put("AI-00000083", 0);
		resultMap.put("AI-00000081", 0);
		resultMap.put("AI-00000084", 0);
		resultMap.put("AI-00000082", 0);
		resultMap.put("AI-00000085", 0);
		resultMap.put("AI-00000359", 0);
		resultMap.put("AI-00000079", 0);
		
		if (cuv2s != null) {
			// Walks every stored code, but only the eight glucose codes get a grade; for any other
			// code relust stays null and grades.contains fails, so resultMap.get is never reached
			// for a missing key.
			ArrayList<String> allCodes = new ArrayList<String>(cuv2s.keySet());
			for (int i = 0; allCodes != null && i < allCodes.size(); i++) {

				List<CustArchiveValueOld> list = cuv2s.get(allCodes.get(i));
				for (int j = 0; list != null && j < list.size(); j++) {
					String relust = null;
					if ("AI-00000080".equals(allCodes.get(i))
							|| "AI-00000081".equals(allCodes.get(i))
							|| "AI-00000082".equals(allCodes.get(i))) {
						// A new standard is built for each reading and given this evaluator's
						// latest and history values before it grades that single stored value.
						PBGIndicatorStandard pbg = new PBGIndicatorStandard();
						pbg.setItemValuesLatest(this.itemValuesLatest);
						pbg.setItemValueHistory(this.itemValueHistory);
						relust = pbg.getRelust(list.get(j).getValue());
					}
					if ("AI-00000083".equals(allCodes.get(i))
							|| "AI-00000084".equals(allCodes.get(i))
							|| "AI-00000359".equals(allCodes.get(i))
							|| "AI-00000079".equals(allCodes.get(i))) {
						FBGIndicatorStandard fbg = new FBGIndicatorStandard();
						fbg.setItemValuesLatest(this.itemValuesLatest);
						fbg.setItemValueHistory(this.itemValueHistory);
						relust = fbg.getRelust(list.get(j).getValue());
					}
					if ("AI-00000085".equals(allCodes.get(i))) {
						BBGIndicatorStandard bbg = new BBGIndicatorStandard();
						bbg.setItemValuesLatest(this.itemValuesLatest);
						bbg.setItemValueHistory(this.itemValueHistory);
						relust = bbg.getRelust(list.get(j).getValue());
					}
					if (grades != null && grades.contains(relust)) {
						resultMap.put(allCodes.get(i), resultMap.get(allCodes.get(i)) + 1);
					}
				}
			}
		}
		return resultMap;
	}

	// 统计该项目历史值（逗号分隔）中包含 enu 的次数
	private int getWrongTimes(HashMap<String, List<CustArchiveValueOld>> cuv2s, String value_code, String enu) {
        int result = 0;
        // A code missing from history gives a null list and a count of zero.
        List<CustArchiveValueOld> cvos = cuv2s.get(value_code);

        if (enu != null) {
            for (int i = 0; cvos != null && i < cvos.size(); i++) {
                // Values are comma-separated option lists matched element by element, so 5,17
                // counts for option 17 but not for option 7.
                List<String> strings = Arrays.asList(cvos.get(i).getValue().split(","));
                if (strings.contains(enu)) {
                	result++;
				}
            }
        }
        return result;
    }

	@Override
	protected BaseDisease[] getBaseDiseases() {
		// Supplies no disease objects for this evaluation.
		return null;
	}
	@Override
	public String getEndDateHistory() {
		String endDateByRegisterDate = this.getEndDateByRegisterDate();
		// A null window, from a register date under seven days old or one that cannot be parsed,
		// leaves only the parent's end date; otherwise the parent date, the window end and the
		// standard's end date are merged with the end flag.
		return  (endDateByRegisterDate== null)?super.getEndDateHistory():
			this.togetherDate(true, super.getEndDateHistory(),endDateByRegisterDate,
					gLUBaseIndicatorStandard.getEndDateHistory());
	}
	
	@Override
	public String getStartDateHistory() {
		String startDateByRegisterDate = this.getStartDateByRegisterDate();
		// Mirrors the end-date logic, using the start flag and the window start.
		return (startDateByRegisterDate == null)?super.getStartDateHistory():
			this.togetherDate(false, super.getStartDateHistory(),startDateByRegisterDate,
					gLUBaseIndicatorStandard.getStartDateHistory());
	}
}
