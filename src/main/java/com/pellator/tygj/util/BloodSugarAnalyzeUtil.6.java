package com.pellator.tygj.util;

import android.content.Context;
import com.pellator.tygj.bean.BloodSugerTipBean;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.stepfunction.step.pojo.EffectiveStepData;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Turns meal-record and step data into tip beans, and maps a glucose reading to a level label. In
 * the beans, type 1 holds a finding, type 2 holds advice, and type 4 holds the comma-joined item
 * ids that were not flagged.
 */
public class BloodSugarAnalyzeUtil {
	private final CookBookDao cookBookDao;
	private PBGIndicatorStandard standard_AD;
	private FBGIndicatorStandard standard_BD;
	private BBGIndicatorStandard standard_BS;
	private Context context;
	private String[] behindCodes = new String[] { "AI-00000080",
//		AI-00000080	早餐后
		"AI-00000081",
//		AI-00000081	午餐后
		"AI-00000082"
//		AI-00000082	晚餐后
		};
	private String[] frontCodes = new String[] { "AI-00000079",
//		AI-00000079	空腹血糖
		"AI-00000083",
//		AI-00000083	早餐前
		"AI-00000084",
//		AI-00000084	午餐前
		"AI-00000359"
//		AI-00000359	晚餐前
		};
	private String[] sleepfrontCodes = new String[] { "AI-00000085"
//		AI-00000085	睡前血糖
		};

	/**
	 * Morning or lunch check after a high reading. codeOfChoose selects the meal: "AI-00001246"
	 * gives the breakfast texts and "AI-00001250" gives the lunch texts. Any other code leaves the
	 * tip empty, so the type-4 bean ends up holding just ",".
	 */
	private void getLunchHighEtc(String cookBookInfo, String morningEatTime,
			String lunchEatTime, HashSet<BloodSugerTipBean> stringArrayList,
			List<EffectiveStepData> todayStepSituation,
			HashSet<String> stepTip, String codeOfChoose) {
		boolean isEatYouDa;
		BloodSugerTipBean tipBean = new BloodSugerTipBean("", 4);
		if ("AI-00001246".equals(codeOfChoose)) {
			tipBean.setTip("1,2,3,4,5,6,7,8,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
		} else if ("AI-00001250".equals(codeOfChoose)) {
			tipBean.setTip("1,2,3,4,5,6,7,8,9,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25");
		}
		String tip = tipBean.getTip();
		// Each id that gets flagged is removed from this list, and whatever remains is written
		// back to the type-4 bean at the end.
		String[] split = tip.split(",");
		ArrayList<String> list = new ArrayList<String>(Arrays.asList(split));
		tipBean.setCode(codeOfChoose);
		double allKcal = 0;
		double minKcal = 0;
		double maxKcal = 0;
		boolean isEatNianmi = false;
		isEatYouDa = false;
		if (cookBookInfo != null) {
			// Each entry must carry four fields, and the range must be "min-max". A short or
			// non-numeric entry throws out of the method. An SQLException only skips that entry.
			String[] sfs = cookBookInfo.split(";");
			// 每项格式: 菜谱id,推荐量,实际量,推荐范围
			for (int i = 0; i < sfs.length; i++) {
				String[] info = sfs[i].split(",");
				Cookbook cb;
				try {
					cb = cookBookDao.getCookBookById((long)Double.parseDouble(info[0]));
					if (cb != null) {
						cb.setRecommendW(Integer.parseInt(info[1]));
						cb.setActualW(Integer.parseInt(info[2]));
						cb.setRecommendRange(info[3]);
						allKcal += cb.getActualW() / cb.getAllWeight()
								* cb.getEnergyKcal();
						int minW = Integer
								.parseInt(cb.getRecommendRange().split("-")[0]);
						int maxW = Integer
								.parseInt(cb.getRecommendRange().split("-")[1]);
						minKcal += minW / cb.getAllWeight()
								* cb.getEnergyKcal();
						maxKcal += maxW / cb.getAllWeight()
								* cb.getEnergyKcal();
						if (cb.getLevel().equals("4")) {
							isEatNianmi = true;
						}
						if (cb.getLevel().equals("6")) {
							isEatYouDa = true;
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		// When cookBookInfo is null, allKcal and maxKcal both stay 0, so no excess is reported.
		if (allKcal > maxKcal) {
			if ("AI-00001246".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("早餐主食超量", 1));
				list.remove("1");
			} else if ("AI-00001250".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("午餐主食超量", 1));
				list.remove("1");
			}
		}
		if (isEatNianmi) {
			if ("AI-00001246".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("早餐吃了【黏米类主食】", 1));
				list.remove("2");
			} else if ("AI-00001250".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("午餐吃了【黏米类主食】", 1));
				list.remove("3");
			}
			
		}
		if (isEatYouDa) {
			if ("AI-00001246".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean(
						"早餐吃了【油饼、炒饭、汉堡等高热量，油大主食】", 1));
				list.remove("3");
			} else if ("AI-00001250".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean(
						"午餐吃了【油饼、炒饭、汉堡等高热量，油大主食】", 1));
				list.remove("2");
			}
			
		}
		// The shared advice is added once, even when several food findings matched.
		if (allKcal > maxKcal || isEatNianmi || isEatYouDa) {
			stringArrayList.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2));
		}
		if (morningEatTime != null) {
			Date dinnerDate = DateUtil.parse4(morningEatTime);
			// Post-meal window: from the meal time to two hours later. Both ends are exclusive,
			// because after() and before() are strict, so a record stamped exactly at either end
			// is not counted.
			Date calendarTime = DateUtil.getTimeByHour(dinnerDate, 2);
//			餐后两个小时
			// 餐后步数
			if (todayStepSituation != null && todayStepSituation.size() > 0) {
				int effectStep = 0;
				int effectStep1 = 0;
				for (int i = 0; i < todayStepSituation.size(); i++) {
					EffectiveStepData stepData = todayStepSituation.get(i);
					String time = stepData.getTime();
					stepData.getTimes();
					String thisStep = stepData.getStep();
					Date stepDate = DateUtil.parse4(time);
					if (stepDate.after(dinnerDate)
							&& stepDate.before(calendarTime)) {
						int stepNum = Integer.parseInt(thisStep);
						effectStep += stepNum;
					}
					// Second window: from two hours after the first meal time to one hour before
					// lunchEatTime. If lunchEatTime is null, effectStep1 stays 0, which is
					// reported as "no exercise".
					if (lunchEatTime != null) {
						Date lunchDate = DateUtil.parse4(lunchEatTime);
						Date lunchLimitTime = DateUtil.getTimeByHour(lunchDate,
								-1);
						if (stepDate.after(calendarTime)
								&& stepDate.before(lunchLimitTime)) {
							int stepNum = Integer.parseInt(thisStep);
							effectStep1 += stepNum;
						}
					}
				}
				// Step checks run only when at least one step record exists. An empty list
				// produces no step findings.
				int planStep = PlanStep.getPlanStep(context, true);
				if (effectStep < planStep) {
					if ("AI-00001246".equals(codeOfChoose)) {
						list.remove("11");
						stringArrayList.add(new BloodSugerTipBean("早餐后运动量不足", 1));
						stringArrayList.add(new BloodSugerTipBean("增加早餐后运动量", 2));
					} else if ("AI-00001250".equals(codeOfChoose)) {
						list.remove("17");
						stringArrayList.add(new BloodSugerTipBean("午餐后运动量不足", 1));
						stringArrayList.add(new BloodSugerTipBean("增加午餐后运动量", 2));
					}
				}
				if (effectStep1 == 0) {
					if ("AI-00001246".equals(codeOfChoose)) {
						list.remove("10");
						stringArrayList.add(new BloodSugerTipBean("早餐后未运动", 1));
						stringArrayList.add(new BloodSugerTipBean(
								"早餐后1~2小时运动，并养成习惯", 2));
					} else if ("AI-00001250".equals(codeOfChoose)) {
						list.remove("16");
						stringArrayList.add(new BloodSugerTipBean("午餐后未运动", 1));
						stringArrayList.add(new BloodSugerTipBean(
								"午餐后1~2小时运动，并养成习惯", 2));
					}
					// stepTip is a set of strings, so the same advice added from several checks is
					// kept once.
					stepTip.add("餐后1~2小时运动，并养成习惯");
				}
			}
		}
		// The remaining ids are rejoined with a trailing comma. For example, "1,2,3" with "2"
		// removed becomes "1,3,".
		String c = "";
		for (int i = 0; i < list.size(); i++) {
			c += list.get(i) + ",";
		}
		tipBean.setTip(c);
		stringArrayList.add(tipBean);
	}

	/**
	 * Dinner check. "x1" uses a shorter id list (1 to 12) but is tagged with the same code as
	 * "AI-00001242". The code is replaced only after the list has been chosen.
	 */
	private void getSpecicalEtc(String cookBookInfo, String dinnerEatTime,
			HashSet<BloodSugerTipBean> stringArrayList,
			List<EffectiveStepData> todayStepSituation,
			HashSet<String> stepTip, String codeOfChoose) {
		boolean isEatZhouhu;
		BloodSugerTipBean tipBean = new BloodSugerTipBean("", 4);
		if ("AI-00001242".equals(codeOfChoose)) {
			tipBean.setTip("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,23,24,25,26,27,28,29,30,31,32,33,34,35");
		} else if ("x1".equals(codeOfChoose)) {
			codeOfChoose = "AI-00001242";
			tipBean.setTip("1,2,3,4,5,6,7,8,9,10,11,12");
		}
		String tip = tipBean.getTip();
		String[] split = tip.split(",");
		ArrayList<String> list = new ArrayList<String>(Arrays.asList(split));
		tipBean.setCode(codeOfChoose);
		double allKcal = 0;
		double minKcal = 0;
		double maxKcal = 0;
		isEatZhouhu = false;
		if (cookBookInfo != null) {
			String[] sfs = cookBookInfo.split(";");
			// 每项格式: 菜谱id,推荐量,实际量,推荐范围
			for (int i = 0; i < sfs.length; i++) {
				String[] info = sfs[i].split(",");
				Cookbook cb;
				try {
					cb = cookBookDao.getCookBookById((long)Double.parseDouble(info[0]));
					if (cb != null) {
						cb.setRecommendW(Integer.parseInt(info[1]));
						cb.setActualW(Integer.parseInt(info[2]));
						cb.setRecommendRange(info[3]);
						allKcal += cb.getActualW() / cb.getAllWeight()
								* cb.getEnergyKcal();
						int minW = Integer
								.parseInt(cb.getRecommendRange().split("-")[0]);
						int maxW = Integer
								.parseInt(cb.getRecommendRange().split("-")[1]);
						minKcal += minW / cb.getAllWeight()
								* cb.getEnergyKcal();
						maxKcal += maxW / cb.getAllWeight()
								* cb.getEnergyKcal();
						if (cb.getLevel().equals("3")) {
//							吃了粥
							isEatZhouhu = true;
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// Here the findings are evaluated only when cookBookInfo is present. This checks for
			// too little food, not too much.
			if (allKcal < minKcal) {
				stringArrayList.add(new BloodSugerTipBean("晚餐主食量少", 1));
				list.remove("3");
			}
			if (isEatZhouhu) {
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【粥糊类主食】", 1));
				list.remove("4");
			}
			if (allKcal < minKcal || isEatZhouhu) {
				stringArrayList.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2));
			}
		}
		if (dinnerEatTime != null) {
//			晚餐
			Date dinnerDate = DateUtil.parse4(dinnerEatTime);
			Date calendarTime = DateUtil.getTimeByHour(dinnerDate, 2);
//			餐后2小时
			// 晚餐后步数及次数;
			if (todayStepSituation != null && todayStepSituation.size() > 0) {
				int timesofStep = 0;
				int effectStep = 0;
				int effectStep1 = 0;
				for (int i = 0; i < todayStepSituation.size(); i++) {
					EffectiveStepData stepData = todayStepSituation.get(i);
					String time = stepData.getTime();
					String times = stepData.getTimes();
					String thisStep = stepData.getStep();
					Date stepDate = DateUtil.parse4(time);
					if (stepDate.after(dinnerDate)
							&& stepDate.before(calendarTime)) {
						int timesNum = Integer.parseInt(times);
						int stepNum = Integer.parseInt(thisStep);
						effectStep += stepNum;
						// Each times value counts double. For example, times summing to 31 gives
						// 62, which exceeds the limit of 60 even when there are few steps.
						timesofStep += timesNum * 2;
					}
					// Late window: from two hours after dinner up to "23:59", exclusive. Any steps
					// in this window count as exercise continuing too late.
					Date endOfDay = DateUtil.parse4("23:59");
					if (stepDate.after(calendarTime)
							&& stepDate.before(endOfDay)) {
						int stepNum = Integer.parseInt(thisStep);
						effectStep1 += stepNum;
					}
				}
				if (effectStep > 7500 || timesofStep > 60) {
					list.remove("9");
					stringArrayList.add(new BloodSugerTipBean(
							"晚餐后运动超过【1小时、7500步】", 1));
					stringArrayList.add(new BloodSugerTipBean("减少晚餐后运动量！", 2));
				}
				if (effectStep1 > 0) {
					list.remove("10");
					stringArrayList.add(new BloodSugerTipBean("晚餐2小时以后仍在运动", 1));
					stringArrayList.add(new BloodSugerTipBean(
							"将运动时间选择在餐后1-2小时！", 2));
					stepTip.add("将运动时间选择在餐后1-2小时！");
				}
			}
		}
		String c = "";
		for (int i = 0; i < list.size(); i++) {
			c += list.get(i) + ",";
		}
		tipBean.setTip(c);
		stringArrayList.add(tipBean);
	}

	/**
	 * Low-reading check. The same id list and the same removal of "5" apply to breakfast, lunch
	 * and dinner codes. Only the texts differ.
	 */
	private void getMorningLowEtc(String cookBookInfo, String morningEatTime,
			HashSet<BloodSugerTipBean> stringArrayList,
			List<EffectiveStepData> todayStepSituation, String codeOfChoose) {
		BloodSugerTipBean tipBean = new BloodSugerTipBean("1,2,3,4,5,6,7,8,9", 4);
		String tip = tipBean.getTip();
		String[] split = tip.split(",");
		ArrayList<String> list = new ArrayList<String>(Arrays.asList(split));
		tipBean.setCode(codeOfChoose);
		double allKcal = 0;
		double minKcal = 0;
		double maxKcal = 0;
		if (cookBookInfo != null) {
			String[] sfs = cookBookInfo.split(";");
			for (int i = 0; i < sfs.length; i++) {
				String[] info = sfs[i].split(",");
				Cookbook cb;
				try {
					cb = cookBookDao.getCookBookById((long)Double.parseDouble(info[0]));
					if (cb != null) {
						cb.setRecommendW(Integer.parseInt(info[1]));
						cb.setActualW(Integer.parseInt(info[2]));
						cb.setRecommendRange(info[3]);
						allKcal += cb.getActualW() / cb.getAllWeight()
								* cb.getEnergyKcal();
						int minW = Integer
								.parseInt(cb.getRecommendRange().split("-")[0]);
						int maxW = Integer
								.parseInt(cb.getRecommendRange().split("-")[1]);
						minKcal += minW / cb.getAllWeight()
								* cb.getEnergyKcal();
						maxKcal += maxW / cb.getAllWeight()
								* cb.getEnergyKcal();
						if (cb.getLevel().equals("4")) {
						}
						cb.getLevel().equals("6");
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (allKcal < minKcal) {
				if ("AI-00001245".equals(codeOfChoose)) {
					stringArrayList.add(new BloodSugerTipBean("早餐主食量少", 1));
					list.remove("1");
				} else if ("AI-00001249".equals(codeOfChoose)) {
					stringArrayList.add(new BloodSugerTipBean("午餐主食量少", 1));
					list.remove("1");
				} else if ("AI-00001253".equals(codeOfChoose)) {
					stringArrayList.add(new BloodSugerTipBean("晚餐主食量少", 1));
					list.remove("1");
				}
			}
			if (allKcal < minKcal) {
				stringArrayList
						.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2));
			}
		}
		if (morningEatTime != null) {
			Date dinnerDate = DateUtil.parse4(morningEatTime);
			Date calendarTime = DateUtil.getTimeByHour(dinnerDate, 2);
//			餐后两个小时
			// 餐后步数及次数;
			if (todayStepSituation != null && todayStepSituation.size() > 0) {
				int timesofStep = 0;
				int effectStep = 0;
				for (int i = 0; i < todayStepSituation.size(); i++) {
					EffectiveStepData stepData = todayStepSituation.get(i);
					String time = stepData.getTime();
					String times = stepData.getTimes();
					String thisStep = stepData.getStep();
					Date stepDate = DateUtil.parse4(time);
					if (stepDate.after(dinnerDate)
							&& stepDate.before(calendarTime)) {
						int timesNum = Integer.parseInt(times);
						int stepNum = Integer.parseInt(thisStep);
						effectStep += stepNum;
						timesofStep += timesNum * 2;
					}
				}
				// Either limit alone triggers the finding: more than 7500 steps, or a doubled
				// times total above 60.
				if (effectStep > 7500 || timesofStep > 60) {
					if ("AI-00001245".equals(codeOfChoose)) {
						list.remove("5");
						stringArrayList.add(new BloodSugerTipBean(
								"早餐后运动超过【1小时、7500步】", 1));
						stringArrayList.add(new BloodSugerTipBean("减少早餐后运动量！", 2));
					} else if ("AI-00001249".equals(codeOfChoose)) {
						stringArrayList.add(new BloodSugerTipBean(
								"午餐后运动超过【1小时、7500步】", 1));
						stringArrayList.add(new BloodSugerTipBean("减少午餐后运动量！", 2));
						list.remove("5");
					} else if ("AI-00001253".equals(codeOfChoose)) {
						stringArrayList.add(new BloodSugerTipBean(
								"晚餐后运动超过【1小时、7500步】", 1));
						stringArrayList.add(new BloodSugerTipBean("减少晚餐后运动量！", 2));
						list.remove("5");
					}
				}
			}
		}
		String c = "";
		for (int i = 0; i < list.size(); i++) {
			c += list.get(i) + ",";
		}
		tipBean.setTip(c);
		stringArrayList.add(tipBean);
	}

	/**
	 * Picks the standard by the reading's code group. The groups share no code, so at most one
	 * standard applies. An unknown code, or a group whose standard is null, returns "".
	 */
	public String getStand(String v, String code) {
		String result = "";
		if (Arrays.asList(behindCodes).contains(code)) {
			if (standard_AD != null)
				result = standard_AD.getRelust(v);
		}
		if (Arrays.asList(frontCodes).contains(code)) {
			if (standard_BD != null)
				result = standard_BD.getRelust(v);
		}
		if (Arrays.asList(sleepfrontCodes).contains(code)) {
			if (standard_BS != null)
				result = standard_BS.getRelust(v);
		}
		// Two of the standard's labels are renamed to severity labels. All other labels pass
		// through unchanged.
		if ("2型糖尿病?".equals(result)) {
			result = "重度升高";
		}
		if ("偏高".equals(result)) {
			result = "轻中度升高";
		}
		return result;
	}
}
