package com.pellator.tygj.fragment.bloodsuger;

import android.text.TextUtils;

import com.pellator.tygj.R;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the per-meal blood sugar advice. Each meal method fills the shared list with question
 * numbers, trims it, and then emits problem tips (type 1), advice tips with an icon (type 2), the
 * remaining questions (type 4) and today's stored answer (type 6).
 */
public class BloodSugerLogic {

	/**
	 * Shared by every meal method. Each method reassigns it before trimming, so one meal's
	 * removals never carry into the next.
	 */
	ArrayList<String> list;
	/**
	 * Level codes passed to getEatFoodString to pick each staple-food category.
	 */
	private String nianmiLevel = "4";
	private String youdaLevrl = "6";
	private String zhouhuLevel = "3";
	private String wcqianCode = "AI-00000083";
	private String zchCode = "AI-00000080";
	private String wchCode = "AI-00000081";
	/**
	 * When true, every meal path skips the sport checks and removes its sport questions.
	 */
	private boolean isNoSport = false;
	/**
	 * Either flag suppresses the staple questions even when no staple food string was recorded.
	 */
	private boolean isMorningMainFood = false;
	private boolean isNoonMainFood = false;
	private String bloodCase;
	private HashMap<String, String> todayMap;
	private HashMap<String, String> strValuesAllCache;

	private void afterlunchSameLogic(float noonlunchBeforeSuger, String stapleFoodSNoon, int[] planStep, SugerEatLogic sugerEatLogic,
			SugerSportLogic sugerSportLogic) {
		String questionCode = "AI-00001248";
		String strValues = strValuesAllCache.get(questionCode);
		// 各种不明白
		boolean isHasWchUnderstand = isFirstMisunderstandings("wchg");
		if (isHasWchUnderstand) {
			list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
		} else {
			String common = "1,2,3,4,5,7,11,13,15,16,18,24";
			list = getwithChooseCommon(strValues, common);
			// An average of 0 is treated as no history, so the common list stays. With an average
			// of 7.0 and a reading of 10.5, the gap is 3.5, which is at least 3, so every question
			// is shown.
			float zch_value = new BloodSugerModel().getAverageValue(wchCode);// 午餐后血糖平均值
			// 午餐后血糖和平均值相差大于等于3mmol/l时，显示全部问题
			if (zch_value != 0) {
				if (Math.abs(zch_value - noonlunchBeforeSuger) >= 3) {
					// The same 24 questions as the common set plus the extras, with the extras
					// listed first.
					list = getQlist("6,8,9,10,12,14,17,19,20,21,22,23,1,2,3,4,5,7,11,13,15,16,18,24");
				}
			}
		}

		// 添加血糖过高提示语
		if (noonlunchBeforeSuger > 12) {
			String addTip = "避免静坐，起身活动30分钟！" + "\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。";
			addData(addTip, 2, R.drawable.ic_blood_sport);
		}

		// 午餐吃主食后就不再提示吃什么主食，吃多少主食
		if (!TextUtils.isEmpty(stapleFoodSNoon) || isNoonMainFood) {
			// Applies to the widened and full lists as well, because it runs after the list is
			// chosen.
			removeWithCheck("1");
			removeWithCheck("2");
			removeWithCheck("3");
			removeWithCheck("4");
			removeWithCheck("6");
			removeWithCheck("24");
		}

		// 午餐主食的量超标
		String calString11 = sugerEatLogic.getCalString(stapleFoodSNoon);
		if ("超量".equals(calString11)) {
			String tip = "午餐主食超量";
			addData(tip, 1);
		}

		String noon_nianmi1 = sugerEatLogic.getEatFoodString(stapleFoodSNoon, nianmiLevel);
		String noon_youda1 = sugerEatLogic.getEatFoodString(stapleFoodSNoon, youdaLevrl);
		String noon_zhouhu1 = sugerEatLogic.getEatFoodString(stapleFoodSNoon, zhouhuLevel);
		// Tips appear in the order they are added. Lunch lists the oily category first, and
		// breakfast lists the sticky-rice category first.
		if (!TextUtils.isEmpty(noon_youda1)) {
			String noon_youda_tip = "午餐吃了" + "【" + noon_youda1 + "】" + "等油大类主食";
			addData(noon_youda_tip, 1);
		}
		if (!TextUtils.isEmpty(noon_zhouhu1)) {
			String noon_zhouhu_tip = "午餐吃了" + "【" + noon_zhouhu1 + "】" + "等粥糊类主食";
			addData(noon_zhouhu_tip, 1);
		}
		if (!TextUtils.isEmpty(noon_nianmi1)) {
			String noon_nianmi_tip = "午餐吃了" + "【" + noon_nianmi1 + "】" + "等黏米类主食";
			addData(noon_nianmi_tip, 1);
		}

		// Added once, however many of the overuse or category checks match.
		if ("超量".equals(calString11) || !TextUtils.isEmpty(noon_youda1) || !TextUtils.isEmpty(noon_zhouhu1)
				|| !TextUtils.isEmpty(noon_nianmi1)) {
			String tip = "餐前使用主食把关工具，并按推荐量吃！";
			addData(tip, 2, R.drawable.ic_blood_control_food);
		}

		// An exact match on the reasonable-with-room-to-reduce result, kept apart from the
		// over-limit case.
		if ("合理,有减量区间".equals(calString11)) {
			String tip = "午餐主食量偏多";
			addData(tip, 1);
			String tip2 = "请您持续使用主食把关，并按推荐量吃（管家已根据血糖值，为您调好该主食的量）！";
			addData(tip2, 2, R.drawable.ic_blood_control_food);
		}
		// 有无戒运动
		if (!isNoSport) {
			// 午餐后无运动
			if (sugerSportLogic.isNoSportAftereat("午")) {
				removeWithCheck("15");
				String tip0 = "午餐后未运动";
				addData(tip0, 1);
				String tip1 = "午餐后1~2小时运动，并养成习惯";
				addData(tip1, 2, R.drawable.ic_blood_sport);
			} else {
				// 午餐后运动量不足
				if (sugerSportLogic.insufficientStep("午", planStep)) {
					removeWithCheck("16");
					String xiwaidiantip_tip = "午餐后运动量不足";
					addData(xiwaidiantip_tip, 1);
					String tip = "增加午餐后运动量";
					addData(tip, 2, R.drawable.ic_blood_sport);

				}
			}

			// 是否午餐后运动量偏少
			if (sugerSportLogic.isLessStep("午", planStep)) {
				String notice = "午餐后运动量偏少";
				addData(notice, 1);
				String notice1 = "餐后查看运动计划，并按运动计划执行！";
				addData(notice1, 2, R.drawable.ic_blood_sport);

				removeWithCheck("15");
				removeWithCheck("16");
			}

		} else {
			removeWithCheck("15");
			removeWithCheck("16");
		}
		// Runs before the list is turned into text, so it can still change which questions are
		// emitted.
		afterLunchHighAntiSameLogic(stapleFoodSNoon, planStep, sugerEatLogic, sugerSportLogic, calString11, bloodCase);

		// The list is emitted only here, so every removal must come before this line.
		addData(getString(list), 4, questionCode);

		String afterlunchTip = todayMap.get(questionCode);// 午餐后提示语
		addData(afterlunchTip, 6, questionCode);

	}

	private void beforeLunchSameLogic(String stapleFoodSMorning, int[] planStep, SugerEatLogic sugerEatLogic, SugerSportLogic sugerSportLogic,
			float bloodSugerLunch) {
		String questionCode = "AI-00001246";
		String strValues = strValuesAllCache.get(questionCode);
		// 各种不明白
		boolean isHasWcqUnderstand = isFirstMisunderstandings("wcqg");
		if (isHasWcqUnderstand) {
			list = getQlist("1,2,3,4,5,6,7,8,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25");
		} else {
			String common = "1,2,3,4,5,10,11,12,13,15,19,25";
			list = getwithChooseCommon(strValues, common);

			float zch_value = new BloodSugerModel().getAverageValue(wcqianCode);// 午餐前血糖平均值
			// 午餐前血糖和平均值相差大于等于2mmol/l时，增加显示6,7,8,16,17,18,20,21,22,23
			if (zch_value != 0) {
				// Before lunch the widening threshold is 2 mmol/L, not the 3 used after meals. An
				// average of 6.0 and a reading of 8.0 already widens the list.
				if (Math.abs(zch_value - bloodSugerLunch) >= 2) {
					list = getQlist("6,7,8,16,17,18,20,21,22,23,1,2,3,4,5,10,11,12,13,15,19,25");
				}
			}
		}
		// 按午餐前提示语已选的答案移除重复的问题
		zchdwcqgContradiction();

		// 早餐吃主食后就不再提示吃什么主食，吃多少主食
		if (!TextUtils.isEmpty(stapleFoodSMorning) || isMorningMainFood) {
			removeWithCheck("1");
			removeWithCheck("2");
			removeWithCheck("3");
			removeWithCheck("25");
		}

		// 早餐主食的量超标
		String calString9 = sugerEatLogic.getCalString(stapleFoodSMorning);
		if ("超量".equals(calString9)) {
			String tip = "早餐主食超量";
			addData(tip, 1);
		}

		String fenlei11 = sugerEatLogic.getEatFoodString(stapleFoodSMorning, nianmiLevel);
		String nighr_youda1 = sugerEatLogic.getEatFoodString(stapleFoodSMorning, youdaLevrl);
		if (!TextUtils.isEmpty(fenlei11)) {
			String tip = "早餐吃了" + "【" + fenlei11 + "】" + "等黏米类主食";
			addData(tip, 1);
		}
		if (!TextUtils.isEmpty(nighr_youda1)) {
			String tip = "早餐吃了" + "【" + nighr_youda1 + "】" + "等油大类主食";
			addData(tip, 1);
		}

		if ("超量".equals(sugerEatLogic.getCalString(stapleFoodSMorning)) || !TextUtils.isEmpty(fenlei11)
				|| !TextUtils.isEmpty(nighr_youda1)) {
			String tip = "餐前使用主食把关工具，并按推荐量吃！";
			addData(tip, 2, R.drawable.ic_blood_control_food);
		}

		if (!isNoSport) {
			// 是否运动
			// 早餐后无运动
			if (sugerSportLogic.isNoSportAftereat("早")) {
				removeWithCheck("10");
				String tip0 = "早餐后未运动";
				addData(tip0, 1);
				String tip1 = "早餐后1~2小时运动，并养成习惯";
				addData(tip1, 2, R.drawable.ic_blood_sport);
			} else {
				// 早餐后运动量不足
				if (sugerSportLogic.insufficientStep("早", planStep)) {
					removeWithCheck("11");
					String xiwaidiantip_tip = "早餐后运动量不足";
					addData(xiwaidiantip_tip, 1);
					String tip = "增加早餐后运动量";
					addData(tip, 2, R.drawable.ic_blood_sport);
				}
			}
		} else {
			removeWithCheck("10");
			removeWithCheck("11");
		}

		addData(getString(list), 4, questionCode);
		String afterTip = todayMap.get(questionCode);// 餐前血糖提示语
		addData(afterTip, 6, questionCode);
	}

	private void zchdwcqgContradiction() {

		String st_wcqg = todayMap.get("AI-00001245");
		if (!TextUtils.isEmpty(st_wcqg)) {
			if (st_wcqg.contains("1")) {
				removeWithCheck("1");
			}
			if (st_wcqg.contains("2")) {
				removeWithCheck("5");
			}
			if (st_wcqg.contains("3")) {
				removeWithCheck("7");
				removeWithCheck("6");
			}
			if (st_wcqg.contains("4")) {
				removeWithCheck("10");
			}
			if (st_wcqg.contains("5")) {
				removeWithCheck("10");
				removeWithCheck("11");
			}
			if (st_wcqg.contains("7")) {
				removeWithCheck("19");
				removeWithCheck("20");
			}
		}
	}
	
	private void afterBreakfastSameLogic(float bloodSugerMor, String stapleFoodSMorning, int[] planStep, 
			SugerEatLogic sugerEatLogic, SugerSportLogic sugerSportLogic){
		String questionCode = "AI-00001244";
		boolean isHasWchUnderstand = isFirstMisunderstandings("zchg");
		String strValues = strValuesAllCache.get(questionCode);
		if (isHasWchUnderstand) {
			list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21");
		} else {
			String common = "1,2,3,4,5,6,10,11,12,13,15,21";
			list = getwithChooseCommon(strValues, common);

			float zch_value = new BloodSugerModel().getAverageValue(zchCode);// 早餐后血糖平均值
			if (zch_value != 0) {
				if (Math.abs(zch_value - bloodSugerMor) >= 3) {
					list = getQlist("7,8,9,14,16,17,18,19,20,1,2,3,4,5,6,10,11,12,13,15,21");
				}
			}
		}

		// 添加血糖过高提示语
		if (bloodSugerMor > 12) {
			String addTip = "避免静坐，起身活动30分钟！" + "\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。";
			addData(addTip, 2, R.drawable.ic_blood_sport);
		}

		// 早餐吃主食后就不再提示吃什么主食，吃多少主食
		if (!TextUtils.isEmpty(stapleFoodSMorning) || isMorningMainFood) {
			removeWithCheck("1");
			removeWithCheck("2");
			removeWithCheck("3");
			removeWithCheck("4");
			removeWithCheck("21");
		}

		// 早餐主食的量超标
		String calString9 = sugerEatLogic.getCalString(stapleFoodSMorning);
		if ("超量".equals(calString9)) {
			String tip = "早餐主食超量";
			addData(tip, 1);
		}

		// 早餐主食类型：黏米类、粥糊类、油大类
		String noon_nianmi = sugerEatLogic.getEatFoodString(stapleFoodSMorning, nianmiLevel);
		String noon_zhouhu = sugerEatLogic.getEatFoodString(stapleFoodSMorning, zhouhuLevel);
		String noon_youda = sugerEatLogic.getEatFoodString(stapleFoodSMorning, youdaLevrl);
		if (!TextUtils.isEmpty(noon_nianmi)) {
			String morning_nianmi_tip = "早餐吃了" + "【" + noon_nianmi + "】" + "等黏米类主食";
			addData(morning_nianmi_tip, 1);
		}
		if (!TextUtils.isEmpty(noon_zhouhu)) {
			String morning_zhouhu_tip = "早餐吃了" + "【" + noon_zhouhu + "】" + "等粥糊类主食";
			addData(morning_zhouhu_tip, 1);
		}
		if (!TextUtils.isEmpty(noon_youda)) {
			String morning_youda_tip = "早餐吃了" + "【" + noon_youda + "】" + "等油大类主食";
			addData(morning_youda_tip, 1);
		}

		if ("合理,有减量区间".equals(calString9)) {
			String tip = "早餐主食量偏多";
			addData(tip, 1);
			String tip2 = "请您持续使用主食把关，并按推荐量吃（管家已根据血糖值，为您调好该主食的量）！";
			addData(tip2, 2, R.drawable.ic_blood_control_food);
		}

		if ("超量".equals(calString9) || !TextUtils.isEmpty(noon_nianmi) || !TextUtils.isEmpty(noon_zhouhu)
				|| !TextUtils.isEmpty(noon_youda)) {
			String tip = "餐前使用主食把关工具，并按推荐量吃！";
			addData(tip, 2, R.drawable.ic_blood_control_food);
		}

		// 是否运动
		if (!isNoSport) {
			// 早餐后无运动
			if (sugerSportLogic.isNoSportAftereat("早")) {
				removeWithCheck("12");
				String tip0 = "早餐后未运动";
				addData(tip0, 1);
				String tip1 = "早餐后1~2小时运动，并养成习惯";
				addData(tip1, 2, R.drawable.ic_blood_sport);
			} else {
				// 早餐后运动量不足
				if (sugerSportLogic.insufficientStep("早", planStep)) {
					removeWithCheck("13");
					String xiwaidiantip_tip = "早餐后运动量不足";
					addData(xiwaidiantip_tip, 1);
					String tip = "增加早餐后运动量";
					addData(tip, 2, R.drawable.ic_blood_sport);

				}
			}

			// 是否早餐后运动量偏少
			if (sugerSportLogic.isLessStep("早", planStep)) {

				String notice = "早餐后运动量偏少";
				addData(notice, 1);

				String notice1 = "餐后查看运动计划，并按运动计划执行！";
				addData(notice1, 2, R.drawable.ic_blood_sport);
				removeWithCheck("12");
				removeWithCheck("13");
			}
		} else {
			removeWithCheck("12");
			removeWithCheck("13");
		}
		// Must stay before the list is emitted, as in the lunch path.
		afterBreakfastHighAntiSameLogic(stapleFoodSMorning, planStep, sugerEatLogic, sugerSportLogic, calString9, bloodCase);

		addData(getString(list), 4, questionCode);

		String afterTip = todayMap.get(questionCode);// 早餐后提示语
		addData(afterTip, 6, questionCode);
	}
}
