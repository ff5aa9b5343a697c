package com.pellator.tygj.fragment.bloodsuger;
import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.utilLogic.DateUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Builds tips, methods and question lists through addData from today's fasting value, the label
 * for last night's reading, and yesterday's dinner and exercise records.
 */
public class BloodSugerLogic {
	/**
	 * The working question list is replaced on each call and trimmed by removeWithCheck.
	 */
	ArrayList<String> list;
	private SharedPreferencesUtils sharedPreferencesUtils;
	
	/**
	 * 黏米类
	 */
	private String nianmiLevel = "4";
	/**
	 * 油大类
	 */
	private String youdaLevrl = "6";
	/**
	 * 粥糊
	 */
	private String zhouhuLevel = "3";

	private String kongfuCode = "AI-00000079";
	private String stapleDMaincode = "AI-00002044";
	private String stapleDcode = "AI-00001238";
	private String taskname;
	private boolean isNoSport = false;
	private HashMap<String, String> todayMap;
	private boolean b;
	private HashMap<String, String> strValuesAllCache;
	
	/**
	 * 按昨日夜间血糖情况添加提示、方法和问答列表
	 */
	private void emptySameLogic(float v, String todayyejian,int[] yesplanStep, SugerEatLogic sugerEatLogic, SugerSportLogic sugerSportLogic, Date yesterday, String bloodCase) {
		// This code keys both the cached earlier answer and the entries added at the end.
		String questionCode = "AI-00001242";
		String chooseTip = strValuesAllCache.get(questionCode);
		// getStand turns the night reading into a label that selects one of the three branches
		// below.
		String yjresult = new BloodSugerUtil().getStand(todayyejian, "夜间");

		boolean isYesterdaystapleDMaincodeH = false;
		// Only an exact "Y" for yesterday sets the flag. A null map or any other value leaves it
		// false.
		HashMap<String, String> valueByDate = new BloodSugerModel().getValueByDate(DateUtil.getDateByDay(new Date(), -1), stapleDMaincode);
		if (valueByDate != null) {
			String yesterdayStapleValue = valueByDate.get(stapleDMaincode);
			if ("Y".equals(yesterdayStapleValue)) {
				isYesterdaystapleDMaincodeH = true;
			}
		}
		/***
		 * 夜间数据为空
		 */
		if (TextUtils.isEmpty(todayyejian)) {
			// When isFirstMisunderstandings("kfg") is true, a fixed full list is used and the
			// earlier answer in chooseTip is ignored.
			boolean kfg = isFirstMisunderstandings("kfg");
			if (kfg) {
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,23,24,25,26,27,28,29,30,31,32,33,34,35,37");
			} else {
				String common = "3,4,7,8,9,11,12,13,14,15,16,17,18,19,20,23,24,25,26,27,33,36,37";
				list = getwithChooseCommon(chooseTip, common);
				float mean = new BloodSugerModel().getAverageValue(kongfuCode);
				// A mean of 0 counts as no fasting history, so only a severe label can widen the
				// list. Otherwise a gap of 2 or more from the mean widens it: a mean of 7.0 and v
				// = 9.5 give 2.5, so the fixed list replaces the choice-based one.
				if ("空腹血糖重度升高".equals(bloodCase) || (mean != 0.0F && Math.abs(mean - v) >= 2)) {
					list = getQlist("1,2,6,10,21,28,29,30,31,32,33,34,35,3,4,7,8,9,11,13,14,15,16,17,18,19,20,21,23,24,25,26,27,33,36,37");
				}
			}
			wchdkfgContradiction();
			if (v >= 15.0F) {
				addData("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2, R.drawable.ic_blood_sport);
				// The value has the form "date;true;taskname" under the user id plus "xtg". It is
				// written on every pass where v is 15 or more, so today's entry is overwritten.
				sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";true;" + taskname);
			}
			HashMap<String, String> threeMealChecks = new BloodSugerModel().getThreeMealChecks(yesterday);
			if (isYesterdaystapleDMaincodeH) {
				addData("昨日晚餐未吃主食", 1);
				addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
				// Removals edit the list built above, so they must run after the list is assigned
				// and after wchdkfgContradiction. If the list were reassigned later, these
				// removals would be lost.
				removeWithCheck("3");
				removeWithCheck("4");
				removeWithCheck("13");
				removeWithCheck("14");
				removeWithCheck("15");
				removeWithCheck("37");
			}
			if (threeMealChecks != null) {
				String stapleFoodSDinnerYseterday = threeMealChecks.get(stapleDcode);
				// Questions are removed only when yesterday's dinner has a recorded staple value.
				// getCalString and getEatFoodString are still called when it is empty.
				if (!TextUtils.isEmpty(stapleFoodSDinnerYseterday)) {
					removeWithCheck("3");
					removeWithCheck("4");
					removeWithCheck("13");
					removeWithCheck("14");
					removeWithCheck("15");
					removeWithCheck("37");
				}
				if ("超量".equals(sugerEatLogic.getCalString(stapleFoodSDinnerYseterday))) {
					addData("昨日晚餐主食超量", 1);
				}
				if ("不足".equals(sugerEatLogic.getCalString(stapleFoodSDinnerYseterday))) {
					addData("昨日晚餐主食量少", 1);
				}
				String eatFoodString = sugerEatLogic.getEatFoodString(stapleFoodSDinnerYseterday, nianmiLevel);
				if (!TextUtils.isEmpty(eatFoodString)) {
					addData("昨日晚餐吃了【" + eatFoodString + "】等黏米类主食", 1);
				}
				String eatFoodString0 = sugerEatLogic.getEatFoodString(stapleFoodSDinnerYseterday, zhouhuLevel);
				if (!TextUtils.isEmpty(eatFoodString0)) {
					addData("昨日晚餐吃了【" + eatFoodString0 + "】等粥糊类主食", 1);
				}
				String eatFoodString1 = sugerEatLogic.getEatFoodString(stapleFoodSDinnerYseterday, youdaLevrl);
				if (!TextUtils.isEmpty(eatFoodString1)) {
					addData("昨日晚餐吃了【" + eatFoodString1 + "】等油大类主食", 1);
				}
				boolean isWarn = "不足".equals(sugerEatLogic.getCalString(stapleFoodSDinnerYseterday)) || "超量".equals(sugerEatLogic.getCalString(stapleFoodSDinnerYseterday)) || !TextUtils.isEmpty(eatFoodString) || !TextUtils.isEmpty(eatFoodString0) || !TextUtils.isEmpty(eatFoodString1);
				// The flag check keeps this tip from being added a second time when it was already
				// added for the staple flag above.
				if (isWarn && !isYesterdaystapleDMaincodeH) {
					addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
				}
			}
			// Sport checks read yesterday's data, so setToday must run before any of them.
			sugerSportLogic.setToday(yesterday);
			if (!isNoSport) {
				if (sugerSportLogic.isSportAfterDinner()) {
					removeWithCheck("10");
					addData("昨日晚餐2小时以后仍在运动", 1);
					addData("将运动时间选择在餐后1-2小时！", 2, R.drawable.ic_blood_sport);
				}

				if (sugerSportLogic.isOverAmount("晚")) {// 普通饭后运动7500以上！
					removeWithCheck("9");
					addData("昨日晚餐后运动超过【7500步】", 1);
					addData("减少晚餐后运动量！", 2, R.drawable.ic_blood_sport);
				}
				// Here a false result from isNoSportAfterDinner is treated as no exercise after
				// dinner. The else-if means insufficient steps are checked only when some exercise
				// was recorded.
				if (!sugerSportLogic.isNoSportAfterDinner()) {// 晚餐后未运动
					removeWithCheck("26");
					addData("昨日晚餐后未运动", 1);
					addData("晚餐后1~2小时运动，并养成习惯", 2, R.drawable.ic_blood_sport);
				} else if (sugerSportLogic.insufficientStep("晚",yesplanStep)) {
					removeWithCheck("27");
					addData("昨日晚餐后运动量不足", 1);
					addData("增加晚餐后运动量", 2, R.drawable.ic_blood_sport);
				}
			}else{
				removeWithCheck("9");
				removeWithCheck("10");
				removeWithCheck("26");
				removeWithCheck("27");
			}

			// The remaining question list goes out as type 4 and today's stored answer for the
			// same code as type 6. todayMap must be non-null by this point.
			addData(getString(list), 4, questionCode);
			addData(todayMap.get(questionCode), 6, questionCode);

		} else if (!"达标".equals(yjresult) && !"偏高".equals(yjresult) && !"轻中度升高".equals(yjresult) && !"重度升高".equals(yjresult)) {
			/**
			 * 夜间血糖偏低
			 */
			if ("低".equals(yjresult) || "正常偏低".equals(yjresult)) {
				boolean kfg = isFirstMisunderstandings("kfg");
				if (kfg) {
					list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12");
				} else {
					String common = "3,4,7,8,9,10,11,12";
					list = getwithChooseCommon(chooseTip, common);
					float mean = new BloodSugerModel().getAverageValue(kongfuCode);
					if ("空腹血糖重度升高".equals(bloodCase) || (mean != 0.0F && Math.abs(mean - v) >= 2)) {
						list = getQlist("1,2,6,10,3,4,7,8,9,10,11,12");
					}
				}
				wchdkfgContradiction();
				if(v>=15){
					addData("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2, R.drawable.ic_blood_sport);
					sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";true;" + taskname);							
				}
				if (!TextUtils.isEmpty(todayyejian)) {
					// The note depends on the raw reading being below 5, not on the label.
					// Float.parseFloat throws NumberFormatException on a non-numeric value.
					if (Float.parseFloat(todayyejian) < 5) {
						addData("昨日夜间血糖偏低", 1);
					}
				}
				if (isYesterdaystapleDMaincodeH) {
					addData("昨日晚餐未吃主食", 1);
					addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
					removeWithCheck("3");
					removeWithCheck("4");
				}
				HashMap<String, String> threeMealChecks = new BloodSugerModel().getThreeMealChecks(yesterday);
				if (threeMealChecks != null) {
					String stapleFoodSDinnerYseterday = threeMealChecks.get(stapleDcode);
					if (!TextUtils.isEmpty(stapleFoodSDinnerYseterday)) {
						removeWithCheck("3");
						removeWithCheck("4");
					}
					if ("不足".equals(sugerEatLogic.getCalString(stapleFoodSDinnerYseterday))) {
						addData("昨日晚餐主食量少", 1);
					}
					String eatFoodString0 = sugerEatLogic.getEatFoodString(stapleFoodSDinnerYseterday, zhouhuLevel);
					if (!TextUtils.isEmpty(eatFoodString0)) {
						addData("昨日晚餐吃了【" + eatFoodString0 + "】等粥糊类主食", 1);
					}
					boolean isWarn = "不足".equals(sugerEatLogic.getCalString(stapleFoodSDinnerYseterday)) || !TextUtils.isEmpty(eatFoodString0);
					if (isWarn && !isYesterdaystapleDMaincodeH) {
						addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
					}

				}

				if (!isNoSport) {
					sugerSportLogic.setToday(yesterday);
					if (sugerSportLogic.isSportAfterDinner()) {
						removeWithCheck("10");
						addData("昨日晚餐2小时以后仍在运动", 1);
						addData("将运动时间选择在餐后1-2小时！", 2, R.drawable.ic_blood_sport);
					}

					if (sugerSportLogic.isOverAmount("晚")) {// 普通饭后运动7500以上！
						removeWithCheck("9");
						addData("昨日晚餐后运动超过【7500步】", 1);
						addData("减少晚餐后运动量！", 2, R.drawable.ic_blood_sport);
					}
				}else{
					removeWithCheck("9");
					removeWithCheck("10");
				}
				addData(getString(list), 4, questionCode);
				addData(todayMap.get(questionCode), 6, questionCode);
			}

		} else {
			boolean kfg = isFirstMisunderstandings("kfg");
			if (kfg) {
				list = getQlist("13,14,15,16,17,18,19,20,21,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37");
			} else {
				String common = "13,14,15,16,17,18,19,20,23,24,25,26,27,33,36,37";
				list = getwithChooseCommon(chooseTip, common);
				float mean = new BloodSugerModel().getAverageValue(kongfuCode);
				if ("空腹血糖重度升高".equals(bloodCase) || (mean != 0.0F && Math.abs(mean - v) >= 2)) {
					list = getQlist("21,28,30,31,32,33,34,35,3,4,7,8,9,11,13,14,15,16,17,18,19,20,21,23,24,25,26,27,33,36,37");
				}
			}
			wchdkfgContradiction();
			HashMap<String, String> threeMealChecks = new BloodSugerModel().getThreeMealChecks(yesterday);
			// With a severe fasting label and v of 15 or more, after-dinner exercise is not
			// evaluated at all. Questions 26 and 27 are dropped instead, since exercise is advised
			// against today.
			if ("空腹血糖重度升高".equals(bloodCase)) {
				if(v >= 15){
					addData("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2, R.drawable.ic_blood_sport);
					sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";true;" + taskname);							
					
					removeWithCheck("26");
					removeWithCheck("27");
					if (isYesterdaystapleDMaincodeH) {
						removeWithCheck("13");
						removeWithCheck("14");
						removeWithCheck("15");
						removeWithCheck("37");
					}
					if (threeMealChecks != null) {
						String stapleFoodSDinnerYseterday = threeMealChecks.get(stapleDcode);
						if (!TextUtils.isEmpty(stapleFoodSDinnerYseterday)) {
							removeWithCheck("13");
							removeWithCheck("14");
							removeWithCheck("15");
							removeWithCheck("37");
						}
						if ("超量".equals(sugerEatLogic.getCalString(stapleFoodSDinnerYseterday))) {
							addData("昨日晚餐主食超量", 1);
						}
						String eatFoodString = sugerEatLogic.getEatFoodString(stapleFoodSDinnerYseterday, nianmiLevel);
						if (!TextUtils.isEmpty(eatFoodString)) {
							addData("昨日晚餐吃了【" + eatFoodString + "】等黏米类主食", 1);
						}
						String eatFoodString1 = sugerEatLogic.getEatFoodString(stapleFoodSDinnerYseterday, youdaLevrl);
						if (!TextUtils.isEmpty(eatFoodString1)) {
							addData("昨日晚餐吃了【" + eatFoodString1 + "】等油大类主食", 1);
						}
						boolean isWarn = "超量".equals(sugerEatLogic.getCalString(stapleFoodSDinnerYseterday)) || !TextUtils.isEmpty(eatFoodString) || !TextUtils.isEmpty(eatFoodString1);
						// In the elevated branch the staple flag only removes questions. Unlike
						// the other branches, it adds no note and does not suppress this tip.
						if (isWarn) {
							addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
						}
					}  	
				}else{
					if (isYesterdaystapleDMaincodeH) {
						removeWithCheck("13");
						removeWithCheck("14");
						removeWithCheck("15");
						removeWithCheck("37");
					}
					if (threeMealChecks != null) {
						String stapleFoodSDinnerYseterday = threeMealChecks.get(stapleDcode);
						if (!TextUtils.isEmpty(stapleFoodSDinnerYseterday)) {
							removeWithCheck("13");
							removeWithCheck("14");
							removeWithCheck("15");
							removeWithCheck("37");
						}
						if ("超量".equals(sugerEatLogic.getCalString(stapleFoodSDinnerYseterday))) {
							addData("昨日晚餐主食超量", 1);
						}
						String eatFoodString = sugerEatLogic.getEatFoodString(stapleFoodSDinnerYseterday, nianmiLevel);
						if (!TextUtils.isEmpty(eatFoodString)) {
							addData("昨日晚餐吃了【" + eatFoodString + "】等黏米类主食", 1);
						}
						String eatFoodString1 = sugerEatLogic.getEatFoodString(stapleFoodSDinnerYseterday, youdaLevrl);
						if (!TextUtils.isEmpty(eatFoodString1)) {
							addData("昨日晚餐吃了【" + eatFoodString1 + "】等油大类主食", 1);
						}
						boolean isWarn = "超量".equals(sugerEatLogic.getCalString(stapleFoodSDinnerYseterday)) || !TextUtils.isEmpty(eatFoodString) || !TextUtils.isEmpty(eatFoodString1);
						if (isWarn) {
							addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
						}
					}  	
					sugerSportLogic.setToday(yesterday);
					if(!isNoSport){
						if (!sugerSportLogic.isNoSportAfterDinner()) {// 晚餐后未运动
							removeWithCheck("26");
							addData("昨日晚餐后未运动", 1);
							addData("晚餐后1~2小时运动，并养成习惯", 2, R.drawable.ic_blood_sport);
						} else if (sugerSportLogic.insufficientStep("晚",yesplanStep)) {
							removeWithCheck("27");
							addData("昨日晚餐后运动量不足", 1);
							addData("增加晚餐后运动量", 2, R.drawable.ic_blood_sport);
						}	
					}else{
						removeWithCheck("26");
						removeWithCheck("27");
					}
				}
			} else {

				if (isYesterdaystapleDMaincodeH) {
					removeWithCheck("13");
					removeWithCheck("14");
					removeWithCheck("15");
					removeWithCheck("37");
				}
				if (threeMealChecks != null) {
					String stapleFoodSDinnerYseterday = threeMealChecks.get(stapleDcode);
					if (!TextUtils.isEmpty(stapleFoodSDinnerYseterday)) {
						removeWithCheck("13");
						removeWithCheck("14");
						removeWithCheck("15");
						removeWithCheck("37");
					}
					if ("超量".equals(sugerEatLogic.getCalString(stapleFoodSDinnerYseterday))) {
						addData("昨日晚餐主食超量", 1);
					}
					String eatFoodString = sugerEatLogic.getEatFoodString(stapleFoodSDinnerYseterday, nianmiLevel);
					if (!TextUtils.isEmpty(eatFoodString)) {
						addData("昨日晚餐吃了【" + eatFoodString + "】等黏米类主食", 1);
					}
					String eatFoodString1 = sugerEatLogic.getEatFoodString(stapleFoodSDinnerYseterday, youdaLevrl);
					if (!TextUtils.isEmpty(eatFoodString1)) {
						addData("昨日晚餐吃了【" + eatFoodString1 + "】等油大类主食", 1);
					}
					boolean isWarn = "超量".equals(sugerEatLogic.getCalString(stapleFoodSDinnerYseterday)) || !TextUtils.isEmpty(eatFoodString) || !TextUtils.isEmpty(eatFoodString1);
					if (isWarn) {
						addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
					}
				}  	

				// 运动
				sugerSportLogic.setToday(yesterday);

				if (!isNoSport) {
					if (!sugerSportLogic.isNoSportAfterDinner()) {// 晚餐后未运动
						removeWithCheck("26");
						addData("昨日晚餐后未运动", 1);
						addData("晚餐后1~2小时运动，并养成习惯", 2, R.drawable.ic_blood_sport);
					} else if (sugerSportLogic.insufficientStep("晚",yesplanStep)) {
						removeWithCheck("27");
						addData("昨日晚餐后运动量不足", 1);
						addData("增加晚餐后运动量", 2, R.drawable.ic_blood_sport);
					}
				}else{
					removeWithCheck("26");
					removeWithCheck("27");
				}

			}

			addData(getString(list), 4, questionCode);
			addData(todayMap.get(questionCode), 6, questionCode);
		}
	}

}
