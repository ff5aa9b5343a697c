/*
 * Decides whether a named meal-interval condition holds for a customer, using the latest answer
 * values and the value history inherited from BaseEvaluate. Each basic condition holds when its
 * latest answer item is "1" or "2". Otherwise it counts history records whose comma-separated
 * value contains a given option, and counts blood-glucose readings that the PBG, FBG or BBG
 * standard grades into given bands. It holds when there is at least one record and the reading
 * count is at most twice the record count. Combined names call isExist recursively on their basic
 * conditions, and getHistoryParams lists every code these checks read.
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
 * 两餐间隔不合理判断
 */
public class Lcjgbhl extends BaseEvaluate {

	/**
	 * Used only to add the FBG standard's own history codes in getHistoryParams.
	 */
	private static FBGIndicatorStandard gLUBaseIndicatorStandard=new FBGIndicatorStandard();
	
	@Override
	public boolean isExist(String name) {
		// Points at the inherited map from code to record list, so the helpers below read that
		// same history.
		HashMap<String, List<CustArchiveValueOld>> valueHistory=itemValueHistory;//引用
		
		// High-glucose bands, used by the checks that count high readings; grades2 holds the low
		// bands.
		ArrayList<String> grades=new ArrayList<String>();
		grades.add("轻中度升高");
		grades.add("重度升高");
		grades.add("糖尿病前期?");
		grades.add("2型糖尿病?");
		ArrayList<String> grades2=new ArrayList<String>();
		grades2.add("低");
		grades2.add("正常偏低");
		// Both maps are rebuilt on every call, including each recursive call made by the combined
		// names below, so one top-level name may grade the whole history several times.
		HashMap<String, Integer> bgWrongTimesMap=getBGWrongTimes(valueHistory, grades);
		HashMap<String, Integer> bgWrongTimesMap2=getBGWrongTimes(valueHistory, grades2);
		
		if ("午餐与早餐间隔＜4小时".equals(name)) {
			// A latest answer of "1" or "2" decides the case by itself; any other value, or a
			// missing item, falls through to the history counts.
			if ("1".equals(getItemValuesLatest().get("AI-00000899"))||"2".equals(getItemValuesLatest().get("AI-00000899"))) {
				return true;
			}else {
				// Unboxing cannot fail here, because getBGWrongTimes seeds every code read in this
				// method with 0.
				int bgm1=bgWrongTimesMap.get("AI-00000083");
				int bgm2=bgWrongTimesMap.get("AI-00000081");
				int m1=getWrongTimes(valueHistory, "AI-00001246","17");
				int m2=getWrongTimes(valueHistory, "AI-00001248","14");
				// High readings must not exceed twice the matching meal records. For example, 3
				// high readings against 1 record gives 3<=2, which is false. With no matching
				// records it is false.
				if (m1+m2>0&&bgm1+bgm2<=2*(m1+m2)) {
					return true;
				}
			}
		}
		if ("晚餐与午餐间隔＜4小时".equals(name)) {
			if ("1".equals(getItemValuesLatest().get("AI-00000902"))||"2".equals(getItemValuesLatest().get("AI-00000902"))) {
				return true;
			}else {
				int bgm1=bgWrongTimesMap.get("AI-00000084");
				int bgm2=bgWrongTimesMap.get("AI-00000082");
				int bgm3=bgWrongTimesMap2.get("AI-00000084");
				int bgm4=bgWrongTimesMap2.get("AI-00000082");
				int m1=getWrongTimes(valueHistory, "AI-00001250","15");
				int m2=getWrongTimes(valueHistory, "AI-00001252","13");
				// Here readings in both the high and the low bands count against the two meal
				// record counts.
				if (m1+m2>0&&bgm1+bgm2+bgm3+bgm4<=2*(m1+m2)) {
					return true;
				}
			}
		}
		// This condition has no fallback to the history counts; only the latest answer decides it.
		if ("早餐与前一天晚餐间隔＜8小时".equals(name)) {
			if ("1".equals(getItemValuesLatest().get("AI-00001234"))||"2".equals(getItemValuesLatest().get("AI-00001234"))) {
				return true;
			}
		}
		// The three short-interval conditions are joined with OR, so evaluation stops at the first
		// one that holds.
		if ("两餐间隔过短".equals(name)) {
			if (isExist("午餐与早餐间隔＜4小时")||isExist("晚餐与午餐间隔＜4小时")||
					isExist("早餐与前一天晚餐间隔＜8小时")) {
				return true;
			}
		}
		if ("午餐与早餐间隔＞6小时，且无上午加餐习惯".equals(name)) {
			if ("1".equals(getItemValuesLatest().get("AI-00000900"))||"2".equals(getItemValuesLatest().get("AI-00000900"))) {
				return true;
			}else {
				int bgm1=bgWrongTimesMap2.get("AI-00000083");
				int m1=getWrongTimes(valueHistory, "AI-00001247","3");
				// Example: one record containing option "3" and two low readings gives 2<=2, which
				// is true; three low readings give 3<=2, which is false.
				if (m1>0&&bgm1<=2*m1) {
					return true;
				}
			}
		}
		if ("晚餐与午餐间隔＞6小时，且无下午加餐习惯".equals(name)) {
			if ("1".equals(getItemValuesLatest().get("AI-00000903"))||"2".equals(getItemValuesLatest().get("AI-00000903"))) {
				return true;
			}else {
				int bgm1=bgWrongTimesMap2.get("AI-00000084");
				int m1=getWrongTimes(valueHistory, "AI-00001251","1");
				if (m1>0&&bgm1<=2*m1) {
					return true;
				}
			}
		}
		if ("不吃早餐".equals(name)) {
			if ("1".equals(getItemValuesLatest().get("AI-00000917"))||"2".equals(getItemValuesLatest().get("AI-00000917"))) {
				return true;
			}else {
				int bgm1=bgWrongTimesMap2.get("AI-00000083");
				int m1=getWrongTimes(valueHistory, "AI-00001247","7");
				if (m1>0&&bgm1<=2*m1) {
					return true;
				}
			}
		}
		if ("不吃午餐".equals(name)) {
			if ("1".equals(getItemValuesLatest().get("AI-00000918"))||"2".equals(getItemValuesLatest().get("AI-00000918"))) {
				return true;
			}else {
				int bgm1=bgWrongTimesMap2.get("AI-00000084");
				int m1=getWrongTimes(valueHistory, "AI-00001251","7");
				if (m1>0&&bgm1<=2*m1) {
					return true;
				}
			}
		}
		if ("不吃晚餐".equals(name)) {
			if ("1".equals(getItemValuesLatest().get("AI-00000919"))||"2".equals(getItemValuesLatest().get("AI-00000919"))) {
				return true;
			}else {
				int bgm1=bgWrongTimesMap.get("AI-00000085");
				int bgm2=bgWrongTimesMap.get("AI-00000359");
				int bgm3=bgWrongTimesMap.get("AI-00000079");
				int bgm4=bgWrongTimesMap2.get("AI-00000085");
				int bgm5=bgWrongTimesMap2.get("AI-00000359");
				int bgm6=bgWrongTimesMap2.get("AI-00000079");
				int m1=getWrongTimes(valueHistory, "AI-00001255","8");
				int m2=getWrongTimes(valueHistory, "AI-00001257","8");
				int m3=getWrongTimes(valueHistory, "AI-00001243","8");
				int m4=getWrongTimes(valueHistory, "AI-00001242","2");
				// Example: record counts of 1, 0, 1 and 0 sum to 2, so up to 4 readings across
				// both bands still hold. If all four counts are 0 the check is false, whatever the
				// readings are.
				if (m1+m2+m3+m4>0&&bgm1+bgm2+bgm3+bgm4+bgm5+bgm6<=2*(m1+m2+m3+m4)) {
					return true;
				}
			}
		}
		if ("早餐与前天晚餐间隔＞12小时，且无睡前加餐习惯".equals(name)) {
			if ("1".equals(getItemValuesLatest().get("AI-00000907"))||"2".equals(getItemValuesLatest().get("AI-00000907"))) {
				return true;
			}else {
				int bgm1=bgWrongTimesMap.get("AI-00000359");
				int bgm2=bgWrongTimesMap2.get("AI-00000359");
				int m1=getWrongTimes(valueHistory, "AI-00001243","2");
				int m2=getWrongTimes(valueHistory, "AI-00001242","1");
				if (m1+m2>0&&bgm1+bgm2<=2*(m1+m2)) {
					return true;
				}
			}
		}
		// True as soon as any of the six long-interval conditions holds.
		if ("两餐间隔过长".equals(name)) {
			if (isExist("午餐与早餐间隔＞6小时，且无上午加餐习惯")
					||isExist("晚餐与午餐间隔＞6小时，且无下午加餐习惯")||isExist("不吃早餐")
					||isExist("不吃午餐")||isExist("不吃晚餐")||isExist("早餐与前天晚餐间隔＞12小时，且无睡前加餐习惯")) {
				return true;
			}
		}
		if ("两餐间隔不合理".equals(name)) {
			// 条件成立时返回true
			if (!isExist("两餐间隔过短")&&isExist("两餐间隔过长")) {
				return true;
			}
		}

		// Unknown names and every failed check end here.
		return false;
	}
	

	/**
	 * Counts, for each glucose code, the readings across its whole history whose grade appears in
	 * grades, and returns the count for every code the callers read.
	 */
	private HashMap<String, Integer> getBGWrongTimes(HashMap<String, List<CustArchiveValueOld>> valueHistory,ArrayList<String> grades) {
		
		HashMap<String, Integer> resultMap=new HashMap<>();
		resultMap.put("AI-00000080", 0);
		resultMap.put("AI-00000083", 0);
		resultMap.put("AI-00000081", 0);
		resultMap.put("AI-00000084", 0);
		resultMap.put("AI-00000082", 0);
		resultMap.put("AI-00000085", 0);
		resultMap.put("AI-00000359", 0);
		resultMap.put("AI-00000079", 0);
		// A null history returns the map with every count still 0.
		if (valueHistory!=null) {
			ArrayList<String> allCodes=new ArrayList<String>(valueHistory.keySet());
			List<CustArchiveValueOld> list;
			for (int i = 0; allCodes!=null&&i < allCodes.size(); i++) {
				list=valueHistory.get(allCodes.get(i));
				for (int j = 0; list!=null&&j < list.size(); j++) {
					String relust=null;
					// A new standard object is built for each reading and given the current
					// history and latest values before it grades the value.
					if ("AI-00000080".equals(allCodes.get(i))||"AI-00000081".equals(allCodes.get(i))||"AI-00000082".equals(allCodes.get(i))) {
						PBGIndicatorStandard pbg=new PBGIndicatorStandard();
						pbg.setItemValueHistory(itemValueHistory);
						pbg.setItemValuesLatest(itemValuesLatest);
						relust=pbg.getRelust(list.get(j).getValue());
					}
					if ("AI-00000083".equals(allCodes.get(i))||"AI-00000084".equals(allCodes.get(i))||"AI-00000359".equals(allCodes.get(i))||"AI-00000079".equals(allCodes.get(i))) {
						FBGIndicatorStandard pbg=new FBGIndicatorStandard();
						pbg.setItemValueHistory(itemValueHistory);
						pbg.setItemValuesLatest(itemValuesLatest);
						relust=pbg.getRelust(list.get(j).getValue());
					}
					if ("AI-00000085".equals(allCodes.get(i))) {
						BBGIndicatorStandard pbg=new BBGIndicatorStandard();
						pbg.setItemValueHistory(getItemValueHistory());
						pbg.setItemValuesLatest(itemValuesLatest);
						relust=pbg.getRelust(list.get(j).getValue());
					}
					// Codes outside the three groups leave relust null. Neither grade list holds
					// null, so those readings are never counted. Only the seeded keys are
					// incremented, and the get()+1 never unboxes null.
					if (grades!=null&&grades.contains(relust)) {
						resultMap.put(allCodes.get(i), resultMap.get(allCodes.get(i))+1);
					}
				}
			}
		}
		return resultMap;
	}

	/**
	 * 返回指定code的历史记录中包含enu的个数
	 */
	private int getWrongTimes(HashMap<String, List<CustArchiveValueOld>> valueHistory,String code,String enu) {
		// Counts matching records, not occurrences: each record adds at most 1.
		int result=0;
		List<CustArchiveValueOld> valueHistoryOfCode=valueHistory.get(code);
		List<String> strings;
		if (enu!=null) {
			for (int i = 0; valueHistoryOfCode!=null&&i < valueHistoryOfCode.size(); i++) {
				// The value is split on commas and compared as whole tokens, so "3,17" matches
				// "17" while "117" does not.
				strings=Arrays.asList(valueHistoryOfCode.get(i).getValue().split(","));
				if (strings.contains(enu)) {
					result++;
				}
			}
		}
		return result;
	}
	
	@Override
	protected BaseDisease[] getBaseDiseases() {
		// This evaluator supplies no disease list.
		return null;
	}

	@Override
	public Set<String> getHistoryParams() {
		// The HashSet drops codes that also come from the superclass or from the FBG standard.
		Set<String> set=new HashSet<String>();
		set.add("AI-00001242");
		set.add("AI-00001243");
		set.add("AI-00001246");
		set.add("AI-00001247");
		set.add("AI-00001248");
		set.add("AI-00001250");
		set.add("AI-00001251");
		set.add("AI-00001252");
		set.add("AI-00001255");
		set.add("AI-00001257");
		set.add("AI-00000080");
		set.add("AI-00000083");
		set.add("AI-00000081");
		set.add("AI-00000084");
		set.add("AI-00000082");
		set.add("AI-00000085");
		set.add("AI-00000359");
		set.add("AI-00000079");
		set.addAll(super.getHistoryParams());
		set.addAll(gLUBaseIndicatorStandard.getHistoryParams());
		return set;
	}
}
