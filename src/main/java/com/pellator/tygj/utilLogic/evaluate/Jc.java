/*
 * Evaluates snack-related factors by name. A base factor exists when its latest archive item is 1
 * or 2, or when its chosen option codes appear in multi-value history entries at least half as
 * often as the related glucose readings are graded high. getBGWrongTimes grades each glucose
 * reading through the PBG, FBG or BBG standard, giving it the full history and latest values.
 * Composite names are ORs of other names, resolved by recursive isExist calls. The name 加餐 is an
 * OR over every entry of evaluateNames.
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
 * 加餐(格式详单规格)加餐时间不合理，加餐种类不合理，加餐量不合理，加餐距离下一餐不到1小时，加餐爱吃高糖水果，如：香蕉
 *
 */
public class Jc extends BaseEvaluate {
	
	/**
	 * Shared by all instances; here it only contributes its history params.
	 */
	private static FBGIndicatorStandard gLUBaseIndicatorStandard = new FBGIndicatorStandard();

	// 加餐距离上一餐不足1小时（饭后立即吃零食）
	// 加餐距离下一餐不足1小时
	// 加餐爱吃高糖水果，如：香蕉
	// 加餐吃甜点（包括无糖点心）
	// 加餐种类不合理
	// 加餐吃的多
	// 加餐量不合理
	// 加餐时间不合理
	public String[] evaluateNames = { "加餐距离上一餐不足1小时（饭后立即吃零食）",
			"加餐距离下一餐不足1小时", "加餐时间不合理", "加餐爱吃高糖水果，如：香蕉", "加餐吃甜点（包括无糖点心）",
			"加餐种类不合理", "加餐吃的多", "加餐量不合理" };

	@Override
	public Set<String> getHistoryParams() {
		// The three codes are added so that their readings are loaded, since getBGWrongTimes
		// counts them for the first name.
		Set<String> result =new HashSet<String>();
		result.add("AI-00000080");
		result.add("AI-00000081");
		result.add("AI-00000082");
		result.addAll(super.getHistoryParams());
		result.addAll(gLUBaseIndicatorStandard.getHistoryParams());
		return result;
	}

	/**
	 * 按名称判断加餐相关问题是否存在：最近的档案值为1或2，或相应加餐选项出现过且其次数的两倍不少于对应血糖升高次数时存在
	 */
	@Override
	public boolean isExist(String name) {
		HashMap<String, List<CustArchiveValueOld>> itemValueHistory = getItemValueHistory();

		ArrayList<String> grades = new ArrayList<String>();
		grades.add("轻中度升高");
		grades.add("重度升高");
		// Rebuilt on every call, including each recursive call made by the composite names, so 加餐
		// can grade the same history many times.
		HashMap<String, Integer> bgWrongTimesMap = getBGWrongTimes(
				itemValueHistory, grades);

		if (name.equals((evaluateNames[0]))) {
			// Unboxing is safe because getBGWrongTimes seeds every code it uses with 0.
			int bgm1 = bgWrongTimesMap.get("AI-00000080");
			int bgm2 = bgWrongTimesMap.get("AI-00000081");
			int bgm3 = bgWrongTimesMap.get("AI-00000082");

			int m1 = getWrongTimes(itemValueHistory, "AI-00001244", "10");
			int m2 = getWrongTimes(itemValueHistory, "AI-00001248", "11");
			int m3 = getWrongTimes(itemValueHistory, "AI-00001252", "12");
			if ("1".equals(getItemValuesLatest().get("AI-00000893"))
					|| "2".equals(getItemValuesLatest().get("AI-00000893"))) {
				return true;
			}
			// Example: two option hits against four high readings gives 2*2=4>=4, so true. With
			// five high readings it is false. The m>0 term stops zero hits with zero highs from
			// counting.
			if (m1 + m2 + m3 > 0 && (m1 + m2 + m3) * 2 >= bgm1 + bgm2 + bgm3) {
				return true;
			}
		} else if (name.equals((evaluateNames[1]))) {
			int bgm1 = bgWrongTimesMap.get("AI-00000083");
			int bgm2 = bgWrongTimesMap.get("AI-00000084");

			int m1 = getWrongTimes(itemValueHistory, "AI-00001246", "16");
			int m2 = getWrongTimes(itemValueHistory, "AI-00001250", "14");

			if ("1".equals(getItemValuesLatest().get("AI-00000894"))
					|| "2".equals(getItemValuesLatest().get("AI-00000894"))) {
				return true;
			}
			if (m1 + m2 > 0 && (m1 + m2) * 2 >= bgm1 + bgm2) {
				return true;
			}
		} else if (name.equals((evaluateNames[2]))) {

			// The time factor exists if either distance factor exists.
			if (isExist("加餐距离上一餐不足1小时（饭后立即吃零食）") || isExist("加餐距离下一餐不足1小时")) {
				return true;
			}
		} else if (name.equals((evaluateNames[3]))) {

			int bgm1 = bgWrongTimesMap.get("AI-00000083");
			int bgm2 = bgWrongTimesMap.get("AI-00000084");
			int bgm3 = bgWrongTimesMap.get("AI-00000085");
			int bgm4 = bgWrongTimesMap.get("AI-00000359");
			int bgm5 = bgWrongTimesMap.get("AI-00000079");

			int m1 = getWrongTimes(itemValueHistory, "AI-00001246", "14");
			int m2 = getWrongTimes(itemValueHistory, "AI-00001250", "12");
			int m3 = getWrongTimes(itemValueHistory, "AI-00001254", "12");
			int m4 = getWrongTimes(itemValueHistory, "AI-00001256", "12");
			int m5 = getWrongTimes(itemValueHistory, "AI-00001242", "24");

			if ("1".equals(getItemValuesLatest().get("AI-00000896"))
					|| "2".equals(getItemValuesLatest().get("AI-00000896"))) {
				return true;
			}
			if (m1 + m2 + m3 + m4 + m5 > 0
					&& (m1 + m2 + m3 + m4 + m5) * 2 >= bgm1 + bgm2 + bgm3 + bgm4
					+ bgm5) {
				return true;
			}
		} else if (name.equals((evaluateNames[4]))) {

			int bgm1 = bgWrongTimesMap.get("AI-00000081");
			int bgm2 = bgWrongTimesMap.get("AI-00000084");
			int bgm3 = bgWrongTimesMap.get("AI-00000085");
			int bgm4 = bgWrongTimesMap.get("AI-00000359");
			int bgm5 = bgWrongTimesMap.get("AI-00000079");

			int m1 = getWrongTimes(itemValueHistory, "AI-00001246", "15");
			int m2 = getWrongTimes(itemValueHistory, "AI-00001250", "13");
			int m3 = getWrongTimes(itemValueHistory, "AI-00001254", "13");
			int m4 = getWrongTimes(itemValueHistory, "AI-00001256", "13");
			int m5 = getWrongTimes(itemValueHistory, "AI-00001242", "25");

			if ("1".equals(getItemValuesLatest().get("AI-00000897"))
					|| "2".equals(getItemValuesLatest().get("AI-00000897"))) {
				return true;
			}
			if (m1 + m2 + m3 + m4 + m5 > 0
					&& (m1 + m2 + m3 + m4 + m5) * 2 >= bgm1 + bgm2 + bgm3 + bgm4
					+ bgm5) {
				return true;
			}

		} else if (name.equals((evaluateNames[5]))) {
			// Food kind is unreasonable if either the fruit factor or the dessert factor exists.
			if (isExist("加餐爱吃高糖水果，如：香蕉") || isExist("加餐吃甜点（包括无糖点心）")) {
				return true;
			}
		} else if (name.equals((evaluateNames[6]))) {

			int bgm1 = bgWrongTimesMap.get("AI-00000083");
			int bgm2 = bgWrongTimesMap.get("AI-00000084");
			int bgm3 = bgWrongTimesMap.get("AI-00000085");
			int bgm4 = bgWrongTimesMap.get("AI-00000359");
			int bgm5 = bgWrongTimesMap.get("AI-00000079");

			int m1 = getWrongTimes(itemValueHistory, "AI-00001246", "13");
			int m2 = getWrongTimes(itemValueHistory, "AI-00001250", "11");
			int m3 = getWrongTimes(itemValueHistory, "AI-00001254", "11");
			int m4 = getWrongTimes(itemValueHistory, "AI-00001256", "11");
			int m5 = getWrongTimes(itemValueHistory, "AI-00001242", "23");

			if ("1".equals(getItemValuesLatest().get("AI-00000898"))
					|| "2".equals(getItemValuesLatest().get("AI-00000898"))) {
				return true;
			}
			if (m1 + m2 + m3 + m4 + m5 > 0
					&& (m1 + m2 + m3 + m4 + m5) * 2 >= bgm1 + bgm2 + bgm3 + bgm4
					+ bgm5) {
				return true;
			}
		} else if (name.equals((evaluateNames[7]))) {
			// The quantity factor exists when the ate-a-lot factor does.
			if (isExist("加餐吃的多")) {
				return true;
			}
		} else if (name.equals(("加餐"))) {
			// The loop stops at the first true name, and the composite entries re-run base checks
			// already done.
			for (String evaluateName : evaluateNames) {
				if (isExist(evaluateName)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 统计各血糖项中结果属于指定等级的次数
	 * 
	 * @return
	 */
	private HashMap<String, Integer> getBGWrongTimes(
			HashMap<String, List<CustArchiveValueOld>> valueHistory,
			ArrayList<String> enums) {
		// Seeding all eight codes with 0 means isExist's int unboxing never meets null.
		HashMap<String, Integer> resultMap = new HashMap<String, Integer>();
		resultMap.put("AI-00000080", 0);
		resultMap.put("AI-00000083", 0);
		
		resultMap.put("AI-00000081", 0);
		resultMap.put("AI-00000084", 0);
		
		resultMap.put("AI-00000082", 0);
		resultMap.put("AI-00000085", 0);
		
		resultMap.put("AI-00000359", 0);
		
		resultMap.put("AI-00000079", 0);
		if (valueHistory != null) {
			ArrayList<String> allCodes = new ArrayList<String>(
					valueHistory.keySet());
			// Each history value is graded one at a time, and a fresh standard object is built for
			// each reading.
			for (int i = 0; allCodes != null && i < allCodes.size(); i++) {// 遍历所有代码
				List<CustArchiveValueOld> list = valueHistory.get(allCodes.get(i));// 某个代码的所有取值
				for (int j = 0; list != null && j < list.size(); j++) {// 遍历所有的值
					
					// Codes outside these three groups leave relust null, so they are never
					// counted and never reach an unseeded map entry.
					String relust= null;
					if("AI-00000080".equals(allCodes.get(i))||"AI-00000081".equals(allCodes.get(i))
							||"AI-00000082".equals(allCodes.get(i))){
						PBGIndicatorStandard pbg=new PBGIndicatorStandard();
						pbg.setItemValueHistory(getItemValueHistory());
						pbg.setItemValuesLatest(getItemValuesLatest());
						relust=pbg.getRelust(list.get(j).getValue());
					}
					if("AI-00000083".equals(allCodes.get(i))||"AI-00000084".equals(allCodes.get(i))
							||"AI-00000359".equals(allCodes.get(i))||"AI-00000079".equals(allCodes.get(i))){
						FBGIndicatorStandard fbg=new FBGIndicatorStandard();
						fbg.setItemValueHistory(getItemValueHistory());
						fbg.setItemValuesLatest(getItemValuesLatest());
						relust=fbg.getRelust(list.get(j).getValue());
					}
					
					if("AI-00000085".equals(allCodes.get(i))){
						BBGIndicatorStandard bbg=new BBGIndicatorStandard();
						bbg.setItemValueHistory(getItemValueHistory());
						bbg.setItemValuesLatest(getItemValuesLatest());
						relust=bbg.getRelust(list.get(j).getValue());
					}
					// Only grades listed in enums count, here the moderate and severe elevation
					// grades.
					if (enums != null && enums.contains(relust)) {
						resultMap.put(allCodes.get(i),
								resultMap.get(allCodes.get(i)) + 1);
					}
				}
			}
		}
		return resultMap;
	}

	/**
	 * 多值枚举中包含指定值的个数
	 * 
	 * @param valueHistory
	 * @param code
	 * @return
	 */
	private int getWrongTimes(
			HashMap<String, List<CustArchiveValueOld>> valueHistory,
			String code, String enu) {
		// A missing code or a null list gives 0.
		int result = 0;
		List<CustArchiveValueOld> list = valueHistory.get(code);
		if (enu != null) {
			for (int i = 0; list != null && i < list.size(); i++) {
				// Each entry is split on commas and matched as a whole token. For example, "10,12"
				// counts once for "12", and "1" does not match "10". An entry counts at most once
				// however often the token repeats.
				List<String> strings = Arrays.asList(list.get(i).getValue()
						.split(","));
				if (strings.contains(enu)) {
					result++;
				}
			}
		}
		return result;
	}
	
	@Override
	protected BaseDisease[] getBaseDiseases() {
		// Has no related diseases, so it returns null.
		return null;
	}
}
