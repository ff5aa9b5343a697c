package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.bean.BloodSugerTipBean;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.StepDataDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.stepfunction.step.pojo.EffectiveStepData;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Builds blood-sugar tips for the fasting, pre-lunch and pre-dinner readings from meal times,
 * staple records and step counts. Each method adds type-1 reason tips and type-2 advice tips to
 * the shared set. Last of all it adds one type-4 bean listing the codes 1 to 16 that were not
 * triggered.
 */
public class BloodSugarAnalyzeUtilNew {

	private final CookBookDao cookBookDao;
	private StepDataDao stepDataDao;

	// 早、午、晚餐时间节点
	private String[] eatTimes = new String[] { "AI-00001137", "AI-00001138", "AI-00001139"};

	private boolean isNoSport = false;
	// 早、午、晚餐主食节点
	private String[] stapleFoodS = { "AI-00001236", "AI-00001237", "AI-00001238" };

	// 昨日对应时刻往后2小时
	private Date getReFormat2DateYesterday(String time) {
		// The date always comes from yesterday. Only the clock time is taken from the meal time
		// shifted by 2 hours.
		String yesterday = DateUtil.format(DateUtil.getDateByDay(new Date(), -1));
		Date date = DateUtil.getTimeByHour(DateUtil.parse4(time), 2);
		String s = DateUtil.format4(date);
		String time2 = yesterday + " " + s + ":00.000";
		return DateUtil.parse14(time2);
	}
	// 今日对应时刻往前1小时
	private Date getReFormatbefore1Date(String time) {
		// The date always comes from today. Only the clock time is taken from the meal time
		// shifted back by 1 hour.
		String today = DateUtil.format(new Date());
		Date date = DateUtil.getTimeByHour(DateUtil.parse4(time), -1);
		String s = DateUtil.format4(date);
		String time2 = today + " " + s + ":00.000";
		return DateUtil.parse14(time2);
	}
	// 空腹血糖相关提示
	private void getEmptyEtc(HashMap<String, String> todayStringHashMap,
							 HashMap<String, String> valueByItemCode, HashSet<BloodSugerTipBean> stringArrayList, HashSet<String> stepTip,
							 HashMap<String, String> yesterdayStringHashMap, List<EffectiveStepData> yesterdayStepSituation) {
		// Starts with all sixteen codes. Each triggered check removes its own code, so what is
		// left at the end are the untriggered ones.
		BloodSugerTipBean tipBean = new BloodSugerTipBean("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16", 4);
		String allTip = tipBean.getTip();
		String[] arr = allTip.split(",");
		ArrayList<String> tipStrings = new ArrayList<>(Arrays.asList(arr));
		tipBean.setCode("AI-00001243");
		String stopleName = stapleFoodS[2];
		String yesterdayTimeCode = eatTimes[2];
		String todayEatTimeCode = eatTimes[0];

		double actualKcals = 0d;
		double minKcals = 0d;
		double maxKcals = 0d;
		boolean isEatzhl = false;

		String yesterdayStple = "";
		if (yesterdayStringHashMap != null) {
			yesterdayStple = yesterdayStringHashMap.get(stopleName);
		}
		String yesterdayEatTime = "";
		String todayEatTime = "";
		String isTomorrowBlood = "";
		if (valueByItemCode != null) {
			yesterdayEatTime = valueByItemCode.get(yesterdayTimeCode);
			todayEatTime = valueByItemCode.get(todayEatTimeCode);
			isTomorrowBlood = valueByItemCode.get("AI-00000090");
		}

		// The night-test reminder is independent of all other checks. equals("Y") already rejects
		// null and empty values.
		if (!TextUtils.isEmpty(isTomorrowBlood)&&"Y".equals(isTomorrowBlood)) {
			BloodSugerTipBean chooseFood = new BloodSugerTipBean("明日凌晨2~3时测血糖", 2);
			chooseFood.setResourceId(R.drawable.ic_blood_blood);
			stringArrayList.add(chooseFood);
		}
		if (!TextUtils.isEmpty(todayEatTime)) {
			// 早餐前1小时内有步数：空腹运动
			Date startDate = getReFormatDate(todayEatTime);// 早餐时间
			Date startDate3 = getReFormatbefore1Date(todayEatTime);// 早餐1小时前
			int steps = 0;
			try {
				steps = stepDataDao.getQueryByWhere(startDate3, startDate);
				if (steps > 0) {
					stepTip.add("不要空腹运动！");
					BloodSugerTipBean tip1 = new BloodSugerTipBean("空腹运动", 1);
					stringArrayList.add(tip1);
					tipStrings.remove("12");
					// isNoSport suppresses only the type-2 advice. The reason tip and the stepTip
					// entry are still added.
					if(!isNoSport) {
						BloodSugerTipBean weightBean = new BloodSugerTipBean("不要空腹运动！", 2);
						weightBean.setResourceId(R.drawable.ic_blood_sport);
						stringArrayList.add(weightBean);
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		if (!TextUtils.isEmpty(yesterdayStple)) {
			// Staple record format: items separated by ";", each
			// "cookbookId,recommendedWeight,actualWeight,min-max", e.g. "12.0,100,80,50-100". The
			// id goes through Double, so "12.0" parses. Only SQLException is caught, so an item
			// with too few fields or a non-numeric field throws out of the whole method.
			String[] yesterdayArr = yesterdayStple.split(";");
			for (int i = 0; i < yesterdayArr.length; i++) {
				String[] ss = yesterdayArr[i].split(",");
				try {
					Cookbook cookbook = cookBookDao
							.getCookBookById((long) Double.parseDouble(ss[0]));
					// An id with no cookbook row is skipped and adds nothing to the sums.
					if (cookbook != null) {
						cookbook.setRecommendW(Integer.parseInt(ss[1]));
						cookbook.setActualW(Integer.parseInt(ss[2]));
						cookbook.setRecommendRange(ss[3]);
						actualKcals += cookbook.getActualW()
								/ cookbook.getAllWeight()
								* cookbook.getEnergyKcal();

						// A range of "50-100" gives minW 50 and maxW 100. A range without "-"
						// throws.
						int minW = Integer.parseInt(cookbook.getRecommendRange()
								.split("-")[0]);// recnamgeL
						int maxW = Integer.parseInt(cookbook.getRecommendRange()
								.split("-")[1]);// recnamgeR

						minKcals += (minW / cookbook.getAllWeight())
								* cookbook.getEnergyKcal();
						maxKcals += (maxW / cookbook.getAllWeight())
								* cookbook.getEnergyKcal();

						if (cookbook.getLevel().equals("3")) {
							isEatzhl = true;
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}

			}
			// The comparison uses totals over all items, not each item on its own.
			if (actualKcals < minKcals) {
				BloodSugerTipBean chooseFood = new BloodSugerTipBean(
						"昨日晚餐主食量少", 1);
				stringArrayList.add(chooseFood);
				tipStrings.remove("3");
			}
			if (isEatzhl) {
				BloodSugerTipBean chooseFood = new BloodSugerTipBean(
						"昨日晚餐吃了【粥糊类主食】", 1);
				stringArrayList.add(chooseFood);
				tipStrings.remove("4");
			}
			// The advice is added once even when both conditions hold.
			if (actualKcals < minKcals || isEatzhl) {
				BloodSugerTipBean ruleTV = new BloodSugerTipBean(
						"餐前使用主食把关工具，并按推荐量吃！",
						2);
				ruleTV.setResourceId(R.drawable.ic_blood_control_food);
				stringArrayList.add(ruleTV);
			}
		}


		// 昨日晚餐后的运动
		if (!TextUtils.isEmpty(yesterdayEatTime)) {// 晚餐时间
			int localHour = DateUtil.parse4(yesterdayEatTime).getHours();// 获得晚餐时间
			// Only dinners starting at 22:xx or earlier are checked.
			if (localHour <= 22) {

				// Takes the date of one hour ago, so between 00:00 and 00:59 the window ends at
				// yesterday 23:59:59.
				String today = DateUtil.format(DateUtil.getTimeByHour(new Date(), -1));
				Date data = getReFormatDateYestoday(yesterdayEatTime);
				Date endDate = getReFormatDateYestoday(yesterdayEatTime);
				Date endDate3 = DateUtil.parse14(today+" 23:59:59.000");

				int steps3 = 0;
				try {
					steps3 = stepDataDao.getQueryByWhere(endDate, endDate3);
					int steps = stepDataDao.getQueryByWhere(data, endDate);
					if (steps3 > 0) {
						stepTip.add("将运动时间选择在餐后1-2小时！");
						BloodSugerTipBean tip1 = new BloodSugerTipBean("昨日晚餐2小时以后仍在运动", 1);
						stringArrayList.add(tip1);
						tipStrings.remove("11");
						if(!isNoSport) {
							BloodSugerTipBean weightBean = new BloodSugerTipBean("将运动时间选择在餐后1-2小时！", 2);
							weightBean.setResourceId(R.drawable.ic_blood_sport);
							stringArrayList.add(weightBean);
						}
					}

					// 7500 is the step threshold named in the tip text.
					if (steps > 7500) {
						BloodSugerTipBean chooseFood = new BloodSugerTipBean(
								"昨日晚餐后运动超过【1小时、7500步】", 1);
						stringArrayList.add(chooseFood);
						tipStrings.remove("10");
						if(!isNoSport) {
							BloodSugerTipBean weightBean = new BloodSugerTipBean("减少晚餐后运动量！", 2);
							weightBean.setResourceId(R.drawable.ic_blood_sport);
							stringArrayList.add(weightBean);
						}
					}

				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		// Every check must run before this point, because codes removed later would not reach the
		// bean. The result keeps a trailing comma. For example, with "3" and "12" removed it reads
		// "1,2,4,...,11,13,14,15,16,".
		String resultS = "";
		for (int i =0 ; i< tipStrings.size(); i++){
			resultS += tipStrings.get(i) + ",";
		}
		tipBean.setTip(resultS);
		stringArrayList.add(tipBean);

	}

	// 午餐前血糖相关提示
	private void getLunchEtc(HashMap<String, String> todayStringHashMap,
			HashMap<String, String> valueByItemCode, HashSet<BloodSugerTipBean> stringArrayList, HashSet<String> stepTip,
			List<EffectiveStepData> stepDatas) {
		BloodSugerTipBean tipBean = new BloodSugerTipBean("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16", 4);
		String allTip = tipBean.getTip();
		String[] arr = allTip.split(",");
		ArrayList<String> tipStrings = new ArrayList<>(Arrays.asList(arr));
		tipBean.setCode("AI-00001247");
		String stopleName = stapleFoodS[0];
		String yesterdayTimeCode = eatTimes[1];
		String todayTimeCode = eatTimes[0];

		double actualKcals = 0d;
		double minKcals = 0d;
		double maxKcals = 0d;
		boolean isEatzhl = false;

		String yesterdayEatTime = null; // 午餐时间
		String todayEatTime = null; // 早餐时间
		// Holds today's breakfast staple despite its name. todayStringHashMap is read without a
		// null check, unlike valueByItemCode, so callers must pass a map.
		String yesterdayStple = todayStringHashMap.get(stopleName); 
		if (valueByItemCode != null) {
			todayEatTime = valueByItemCode.get(todayTimeCode);
			yesterdayEatTime = valueByItemCode.get(yesterdayTimeCode);
		}
		if (yesterdayStple != null) {
			// 去早餐主食
			String[] yesterdayArr = yesterdayStple.split(";");
			for (int i = 0; i < yesterdayArr.length; i++) {
				String[] ss = yesterdayArr[i].split(",");
				try {
					Cookbook cookbook = cookBookDao
							.getCookBookById((long) Double.parseDouble(ss[0]));// 	去食谱
					if (cookbook != null) {
						cookbook.setRecommendW(Integer.parseInt(ss[1]));
						cookbook.setActualW(Integer.parseInt(ss[2]));
						cookbook.setRecommendRange(ss[3]);
						actualKcals += cookbook.getActualW()
								/ cookbook.getAllWeight()
								* cookbook.getEnergyKcal();

						int minW = Integer.parseInt(cookbook.getRecommendRange()
								.split("-")[0]);// recnamgeL
						int maxW = Integer.parseInt(cookbook.getRecommendRange()
								.split("-")[1]);// recnamgeR

						minKcals += (minW / cookbook.getAllWeight())
								* cookbook.getEnergyKcal();
						maxKcals += (maxW / cookbook.getAllWeight())
								* cookbook.getEnergyKcal();

						if (cookbook.getLevel().equals("3")) {
							cookbook.getName();
							isEatzhl = true;
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				} 
			}
			if (actualKcals < minKcals) {
				BloodSugerTipBean chooseFood = new BloodSugerTipBean("早餐主食量少",
						1);
				stringArrayList.add(chooseFood);
				// Here the low-amount tip removes code "4" and the porridge tip removes "1". The
				// codes differ per meal, so keep them matched to each method.
				tipStrings.remove("4");
			}
			if (isEatzhl) {
				BloodSugerTipBean chooseFood = new BloodSugerTipBean("早餐吃了【粥糊类主食】",
						1);
				stringArrayList.add(chooseFood);
				tipStrings.remove("1");
			}
			if (actualKcals < minKcals || isEatzhl) {
				
				BloodSugerTipBean ruleTV = new BloodSugerTipBean(
						"餐前使用主食把关工具，并按推荐量吃！",
						2);
				ruleTV.setResourceId(R.drawable.ic_blood_control_food);
				stringArrayList.add(ruleTV);
			}

		}

		// 早餐后步数超过7500步
		DateUtil.format3(new Date());
		// Checks steps in the window from breakfast time to getReFormat2Date of it.
		if (todayEatTime != null) {
			Date startDate = getReFormatDate(todayEatTime);
			Date endDate = getReFormat2Date(todayEatTime);
			int startSteps = 0;
			try {
				startSteps = stepDataDao.getQueryByWhere(startDate, endDate);
				if (startSteps > 7500) {
					BloodSugerTipBean chooseFood = new BloodSugerTipBean(
							"早餐后运动超过【1小时、7500步】", 1);
					stringArrayList.add(chooseFood);
					tipStrings.remove("10");
					if (!isNoSport) {
						BloodSugerTipBean weightBean = new BloodSugerTipBean("减少早餐后运动量！",2);
						weightBean.setResourceId(R.drawable.ic_blood_sport);
						stringArrayList.add(weightBean);
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		if (yesterdayEatTime != null) {
			Date eatDate = getReFormatDate(yesterdayEatTime);// 午餐时间
			Date before1Date = getReFormatbefore1Date(yesterdayEatTime);// 午餐1小时前
			int steps = 0;
			try {
				steps = stepDataDao.getQueryByWhere(before1Date, eatDate);
				if (steps > 0) {
					// stepTip is a set, so advice strings repeated across checks appear only once.
					stepTip.add("将运动时间选择在餐后1-2小时！");
					BloodSugerTipBean tip1 = new BloodSugerTipBean("午餐前运动（餐前1小时内）", 1);
					stringArrayList.add(tip1);
					tipStrings.remove("12");
					if(!isNoSport) {
						BloodSugerTipBean weightBean = new BloodSugerTipBean("将运动时间选择在餐后1-2小时！", 2);
						weightBean.setResourceId(R.drawable.ic_blood_sport);
						stringArrayList.add(weightBean);
					}
				}

			} catch (SQLException e) {
				e.printStackTrace();
			}

			if (todayEatTime != null) {
				Date endDate2 = getReFormat2Date(todayEatTime);
				try {
					int steps3 = stepDataDao.getQueryByWhere(endDate2, before1Date);// 早餐2小时后到午餐1小时前的运动

					if (steps3 > 0) {
						// Code "12" may already be gone after the pre-lunch check.
						// ArrayList.remove of a missing value does nothing, so removing it twice
						// is harmless.
						tipStrings.remove("12");
						BloodSugerTipBean tip1 = new BloodSugerTipBean("早餐2小时以后仍在运动", 1);
						stringArrayList.add(tip1);
						if (!isNoSport) {
							BloodSugerTipBean weightBean = new BloodSugerTipBean("将运动时间选择在餐后1-2小时！", 2);
							weightBean.setResourceId(R.drawable.ic_blood_sport);
							stringArrayList.add(weightBean);
							// In this branch the stepTip entry is added only when isNoSport is
							// false, unlike the pre-lunch check above.
							stepTip.add("将运动时间选择在餐后1-2小时！");
						}
					}

				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		String resultS = "";
		for (int i =0 ; i< tipStrings.size(); i++){
			resultS += tipStrings.get(i) + ",";
		}
		tipBean.setTip(resultS);
		stringArrayList.add(tipBean);
	}

	// 晚餐前血糖相关提示
	private void getDinnerEtc(String lunchStaple, String lunchEatTime, String dinnerEatTime, HashSet<BloodSugerTipBean> stringArrayList, List<EffectiveStepData> todayStepSituation, HashSet<String> stepTip) {
		BloodSugerTipBean tipBean = new BloodSugerTipBean("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16", 4);
		String allTip = tipBean.getTip();
		String[] arr = allTip.split(",");
		ArrayList<String> tipStrings = new ArrayList<>(Arrays.asList(arr));
		tipBean.setCode("AI-00001251");
		double actualKcals = 0d;
		double minKcals = 0d;
		double maxKcals = 0d;
		boolean isEatzhl = false;
		// Uses the same record format as the breakfast staple. Here a porridge-type item removes
		// code "2".
		if (lunchStaple != null) {
			String[] yesterdayArr = lunchStaple.split(";");
			for (int i = 0; i < yesterdayArr.length; i++) {
				String[] ss = yesterdayArr[i].split(",");
				try {
					Cookbook cookbook = cookBookDao
							.getCookBookById((long) Double.parseDouble(ss[0]));
					if (cookbook != null) {
						cookbook.setRecommendW(Integer.parseInt(ss[1]));
						cookbook.setActualW(Integer.parseInt(ss[2]));
						cookbook.setRecommendRange(ss[3]);
						actualKcals += cookbook.getActualW()
								/ cookbook.getAllWeight()
								* cookbook.getEnergyKcal();

						int minW = Integer.parseInt(cookbook.getRecommendRange()
								.split("-")[0]);// recnamgeL
						int maxW = Integer.parseInt(cookbook.getRecommendRange()
								.split("-")[1]);// recnamgeR

						minKcals += (minW / cookbook.getAllWeight())
								* cookbook.getEnergyKcal();
						maxKcals += (maxW / cookbook.getAllWeight())
								* cookbook.getEnergyKcal();

						if (cookbook.getLevel().equals("3")) {
							isEatzhl = true;
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			if (actualKcals < minKcals) {
				BloodSugerTipBean chooseFood = new BloodSugerTipBean("午餐主食量少", 1);
				stringArrayList.add(chooseFood);
				tipStrings.remove("4");
			}
			if (isEatzhl) {
				BloodSugerTipBean chooseFood = new BloodSugerTipBean("午餐吃了【粥糊类主食】", 1);
				stringArrayList.add(chooseFood);
				tipStrings.remove("2");
			}
			if (actualKcals < minKcals || isEatzhl) {
				BloodSugerTipBean ruleTV = new BloodSugerTipBean(
						"餐前使用主食把关工具，并按推荐量吃！", 2);
				ruleTV.setResourceId(R.drawable.ic_blood_control_food);
				stringArrayList.add(ruleTV);
			}
		}		

		// 	判断午餐后运动
		if (lunchEatTime != null) {// 午餐时间
			Date startDate = getReFormatDate(lunchEatTime);
			Date endDate = getReFormat2Date(lunchEatTime);
			int steps = 0;
			try {
				steps = stepDataDao.getQueryByWhere(startDate, endDate);
				if (steps > 7500) {
					tipStrings.remove("10");
					BloodSugerTipBean chooseFood = new BloodSugerTipBean("午餐后运动超过【1小时、7500步】", 1);
					stringArrayList.add(chooseFood);
					if (!isNoSport) {
						BloodSugerTipBean weightBean = new BloodSugerTipBean("减少午餐后运动量！", 2);
						weightBean.setResourceId(R.drawable.ic_blood_sport);
						stringArrayList.add(weightBean);
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}

			// 晚餐时间 //运动时间选择在餐后1-2小时
			if (dinnerEatTime != null) {
				Date startDate3 = getReFormatDate(dinnerEatTime);// 晚餐时间
				Date endDate3 = getReFormatbefore1Date(dinnerEatTime);// 晚餐1小时前
				int steps3 = 0;
				try {
					steps3 = stepDataDao.getQueryByWhere(endDate3, startDate3);
					// 午餐2小时后到晚餐1小时前的运动
					int steps4 = stepDataDao.getQueryByWhere(endDate, endDate3);
					if (steps3 > 0) {
						tipStrings.remove("12");
						BloodSugerTipBean chooseFood = new BloodSugerTipBean("晚餐前运动（餐前1小时内）", 1);
						stringArrayList.add(chooseFood);
						if (!isNoSport) {
							BloodSugerTipBean weightBean = new BloodSugerTipBean("将运动时间选择在餐后1-2小时！", 2);
							weightBean.setResourceId(R.drawable.ic_blood_sport);
							stringArrayList.add(weightBean);
							stepTip.add("将运动时间选择在餐后1-2小时！");
						}
					}

					if (steps4 > 0) {
						tipStrings.remove("11");
						BloodSugerTipBean chooseFood = new BloodSugerTipBean("午餐2小时以后仍在运动", 1);
						stringArrayList.add(chooseFood);
						if (!isNoSport) {
							BloodSugerTipBean weightBean = new BloodSugerTipBean("将运动时间选择在餐后1-2小时！", 2);
							weightBean.setResourceId(R.drawable.ic_blood_sport);
							stringArrayList.add(weightBean);
							stepTip.add("将运动时间选择在餐后1-2小时！");
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		String resultS = "";
		for (int i =0 ; i< tipStrings.size(); i++){
			resultS += tipStrings.get(i) + ",";
		}
		tipBean.setTip(resultS);
		stringArrayList.add(tipBean);

	}
}
