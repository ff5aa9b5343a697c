package com.pellator.tygj.util;

import android.content.Context;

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
import java.util.HashSet;
import java.util.List;

public class BloodSugarAnalyzeUtilNew {

	private Context context;

	private StepDataDao stepDataDao;

	private boolean isNoSport = false;

	private final CookBookDao cookBookDao;

	/**
	 * Builds the dinner evaluation from the food record and the step counts after dinner. Any
	 * problems found are added to tips, and each problem removes its number from the evaluation
	 * list. The remaining numbers go in one type-4 bean, added last. When fastType is "空腹", the
	 * texts say "昨日" and the step windows fall on yesterday.
	 */
	private void getSleepEtc(String foods, String dinnerEatTime, HashSet<BloodSugerTipBean> tips, List<EffectiveStepData> todayEffecStep, HashSet<String> sportTitle, String code, String fastType) {
		// 根据血糖分系的评价列表
		BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("", 4);
		// 血糖分析的评价列表
		String bloodSugarTipStr = "";
		if ("AI-00001242".equals(code)) {
			bloodSugarTipStr = "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,23,24,25,26,27,28,29,30,31,32,33,34,35";
		} else if ("x2".equals(code)) {
			// "x2" is rewritten so the removals below use the AI-00001242 numbering and the bean
			// carries that code. Its list starts at 13, so removing a lower number would change
			// nothing.
			code = "AI-00001242";
			bloodSugarTipStr = "13,14,15,16,17,18,19,20,21,23,24,25,26,27,28,29,30,31,32,33,34,35,36";
		} else {
			bloodSugarTipStr = "1,2,3,4,5,6,7,8,9,11,12,13,14,15,16,17,18,19,20,21,22,23";
		}
		bloodSugerTipBean.setTip(bloodSugarTipStr);
		// 取出所有血糖评价
		String tip = bloodSugerTipBean.getTip();
		String[] sTips = tip.split(",");
		// Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
		// remove() on it would throw UnsupportedOperationException.
		ArrayList<String> tipList = new ArrayList<String>(Arrays.asList(sTips));
		bloodSugerTipBean.setCode(code);
		double total = 0;
		double minTotal = 0;
		double maxTotal = 0;
		// 晚餐的菜中是否有黏米类主食
		boolean isEatNianmi = false;
		boolean isEatYouDa = false;
		// 判断是否有吃高热量食物
		if (foods != null) {
			// Each entry has the form "id,recommendW,actualW,min-max". The id is parsed as a
			// double and then cast, so "12.0" works. Only SQLException is caught, so a short entry
			// or a non-numeric field ends the whole call.
			String[] fs = foods.split(";");
			for (int i = 0; i < fs.length; i++) {
				String[] fs2 = fs[i].split(",");
				try {
					Cookbook cookBookById = cookBookDao.getCookBookById((long) Double.parseDouble(fs2[0]));
					// An id with no cookbook row is skipped, and it adds nothing to either total.
					if (cookBookById != null) {
						cookBookById.setRecommendW(Integer.parseInt(fs2[1]));
						cookBookById.setActualW(Integer.parseInt(fs2[2]));
						cookBookById.setRecommendRange(fs2[3]);
						// Each dish adds its energy scaled by weight. For example, actualW 200,
						// allWeight 100 and 110 kcal give 220. A range of "100-200" puts 220 into
						// maxTotal, so the dish is not counted as over.
						total += cookBookById.getActualW() / (cookBookById.getAllWeight()) * cookBookById.getEnergyKcal();
						int minRange = Integer.parseInt(cookBookById.getRecommendRange().split("-")[0]);
						int maxRange = Integer.parseInt(cookBookById.getRecommendRange().split("-")[1]);
						minTotal += minRange / (cookBookById.getAllWeight()) * cookBookById.getEnergyKcal();
						maxTotal += maxRange / (cookBookById.getAllWeight()) * cookBookById.getEnergyKcal();
						if (cookBookById.getLevel().equals("4")) {
							isEatNianmi = true;
						}
						if (cookBookById.getLevel().equals("6")) {
							isEatYouDa = true;
						}

					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// 判断主食超量
			if (total > maxTotal) {
				if ("空腹".equals(fastType)) {
					tips.add(new BloodSugerTipBean("昨日晚餐主食超量", 1));
				} else {
					tips.add(new BloodSugerTipBean("晚餐主食超量", 1));
				}
				if ("AI-00001242".equals(code)) {
					// remove(Object) drops the first matching string. It does nothing if the
					// number is missing.
					tipList.remove("13");
				} else {
					tipList.remove("1");

				}
			}
			// 判断是否有黏米类主食
			if (isEatNianmi) {
				if ("空腹".equals(fastType)) {
					tips.add(new BloodSugerTipBean("昨日晚餐吃了【黏米类主食】", 1));
				} else {
					tips.add(new BloodSugerTipBean("晚餐吃了【黏米类主食】", 1));
				}
				if ("AI-00001242".equals(code)) {
					tipList.remove("15");
				} else {
					tipList.remove("3");

				}
			}
			// 判断是否有吃高热量食物
			if (isEatYouDa) {
				if ("空腹".equals(fastType)) {
					tips.add(new BloodSugerTipBean("昨日晚餐吃了【油饼、炒饭、汉堡等高热量，油大主食】", 1));
				} else {
					tips.add(new BloodSugerTipBean("晚餐吃了【油饼、炒饭、汉堡等高热量，油大主食】", 1));
				}
				if ("AI-00001242".equals(code)) {
					tipList.remove("14");
				} else {
					tipList.remove("2");
				}
			}

			// 主食超量、黏米类或高热量主食时给出主食建议
			if (total > maxTotal || isEatNianmi || isEatYouDa) {
				BloodSugerTipBean adviceBean = new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2);
				adviceBean.setResourceId(R.drawable.ic_blood_control_food);
				tips.add(adviceBean);
			}
		}
		// 运动评价
		if (dinnerEatTime != null) {
			// There are two windows. The first runs from d to d2, and the second runs from d2 to
			// 23:59:59 of the same day.
			Date d, d2, d3;
			if ("空腹".equals(fastType)) {
				d = getReFormatDateYestoday(dinnerEatTime);
				d2 = getReFormat2DateYesterday(dinnerEatTime);
				d3 = getReFormat24DateYesterday();
			} else {
				d = getReFormatDate(dinnerEatTime);
				d2 = getReFormat2Date(dinnerEatTime);
				d3 = getReFormat24Date();
			}
			// 步数计划
			int step = PlanStep.getPlanStep(context, true);
			try {
				// 晚餐后第一时段的步数
				int stepNum = stepDataDao.getQueryByWhere(d, d2);
				// 第二时段至当日24点的步数
				int stepNum2 = stepDataDao.getQueryByWhere(d2, d3);
				// Steps in the first window are checked against the planned step count.
				if (stepNum < step) {
					if ("AI-00001242".equals(code)) {
						tipList.remove("27");
					} else {
						tipList.remove("16");

					}
					if ("空腹".equals(fastType)) {
						tips.add(new BloodSugerTipBean("昨日晚餐后运动量不足", 1));
					} else {
						tips.add(new BloodSugerTipBean("晚餐后运动量不足", 1));
					}
					// isNoSport hides only the advice. The problem tip and the removal of its
					// number still happen.
					if (!isNoSport) {
						BloodSugerTipBean adviceBean = new BloodSugerTipBean("增加晚餐后运动量", 2);
						adviceBean.setResourceId(R.drawable.ic_blood_sport);
						tips.add(adviceBean);
					}
				}
				// The second window counts as no exercise only at exactly zero steps.
				if (stepNum2 == 0) {
					if ("AI-00001242".equals(code)) {
						tipList.remove("26");
					} else {
						tipList.remove("15");
					}
					if ("空腹".equals(fastType)) {
						tips.add(new BloodSugerTipBean("昨日晚餐后未运动", 1));
					} else {
						tips.add(new BloodSugerTipBean("晚餐后未运动", 1));
					}
					if (!isNoSport) {
						BloodSugerTipBean adviceBean = new BloodSugerTipBean("晚餐后1~2小时运动，并养成习惯", 2);
						adviceBean.setResourceId(R.drawable.ic_blood_sport);
						tips.add(adviceBean);
						// 加上了晚餐后1-2小时运动量，此提示的小标题
						sportTitle.add("晚餐后1~2小时运动，并养成习惯！");
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}
		// 组装成字符串
		String tipStr = "";
		// Every number is followed by a comma, so ["1","2"] gives "1,2,". An empty list gives "".
		for (int i = 0; i < tipList.size(); i++) {
			tipStr += tipList.get(i) + ",";
		}
		// 评价的个性化编码
		bloodSugerTipBean.setTip(tipStr);
		// 添加到列表中
		tips.add(bloodSugerTipBean);

	}

	/**
	 * Formats today's date and parses it again with a fixed time, giving the last second of the
	 * day.
	 */
	private Date getReFormat24Date() {
		String toDate = DateUtil.format(new Date());
		Date toDate1 = DateUtil.parse14(toDate + " 23:59:59.000");
		return toDate1;
	}

	private Date getReFormat24DateYesterday() {
		String toDate = DateUtil.format(DateUtil.getDateTimeByDay(new Date(), -1));
		Date toDate1 = DateUtil.parse14(toDate + " 23:59:59.000");
		return toDate1;
	}

	/**
	 * Same food evaluation as getSleepEtc, with the same code rewriting and numbering, but without
	 * the step checks.
	 */
	private void getSleepHighEtc(String foods, HashSet<BloodSugerTipBean> tips, String code, String fastType) {
		// 根据血糖分系的评价列表
		BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("", 4);
		// 血糖分析的评价列表
		String bloodSugarTipStr = "";
		if ("AI-00001242".equals(code)) {
			bloodSugarTipStr = "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,23,24,25,26,27,28,29,30,31,32,33,34,35";
		} else if ("x2".equals(code)) {
			code = "AI-00001242";
			bloodSugarTipStr = "13,14,15,16,17,18,19,20,21,23,24,25,26,27,28,29,30,31,32,33,34,35,36";
		} else {
			bloodSugarTipStr = "1,2,3,4,5,6,7,8,9,11,12,13,14,15,16,17,18,19,20,21,22,23";
		}
		bloodSugerTipBean.setTip(bloodSugarTipStr);
		// 取出所有血糖评价
		String tip = bloodSugerTipBean.getTip();
		String[] sTips = tip.split(",");
		ArrayList<String> tipList = new ArrayList<String>(Arrays.asList(sTips));
		bloodSugerTipBean.setCode(code);
		double total = 0;
		double minTotal = 0;
		double maxTotal = 0;
		// 晚餐的菜中是否有黏米类主食
		boolean isEatNianmi = false;
		boolean isEatYouDa = false;
		// 判断是否有吃高热量食物
		if (foods != null) {
			String[] fs = foods.split(";");
			for (int i = 0; i < fs.length; i++) {
				String[] fs2 = fs[i].split(",");
				try {
					Cookbook cookBookById = cookBookDao.getCookBookById((long) Double.parseDouble(fs2[0]));
					if (cookBookById != null) {
						cookBookById.setRecommendW(Integer.parseInt(fs2[1]));
						cookBookById.setActualW(Integer.parseInt(fs2[2]));
						cookBookById.setRecommendRange(fs2[3]);
						total += cookBookById.getActualW() / (cookBookById.getAllWeight()) * cookBookById.getEnergyKcal();
						int minRange = Integer.parseInt(cookBookById.getRecommendRange().split("-")[0]);
						int maxRange = Integer.parseInt(cookBookById.getRecommendRange().split("-")[1]);
						minTotal += minRange / (cookBookById.getAllWeight()) * cookBookById.getEnergyKcal();
						maxTotal += maxRange / (cookBookById.getAllWeight()) * cookBookById.getEnergyKcal();
						if (cookBookById.getLevel().equals("4")) {
							isEatNianmi = true;
						}
						if (cookBookById.getLevel().equals("6")) {
							isEatYouDa = true;
						}

					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// 判断主食超量
			if (total > maxTotal) {
				if ("空腹".equals(fastType)) {
					tips.add(new BloodSugerTipBean("昨日晚餐主食超量", 1));
				} else {
					tips.add(new BloodSugerTipBean("晚餐主食超量", 1));
				}
				if ("AI-00001242".equals(code)) {
					tipList.remove("13");
				} else {
					tipList.remove("1");

				}
			}
			// 判断是否有黏米类主食
			if (isEatNianmi) {
				if ("空腹".equals(fastType)) {
					tips.add(new BloodSugerTipBean("昨日晚餐吃了【黏米类主食】", 1));
				} else {
					tips.add(new BloodSugerTipBean("晚餐吃了【黏米类主食】", 1));
				}
				if ("AI-00001242".equals(code)) {
					tipList.remove("15");
				} else {
					tipList.remove("3");

				}
			}
			// 判断是否有吃高热量食物
			if (isEatYouDa) {
				if ("空腹".equals(fastType)) {
					tips.add(new BloodSugerTipBean("昨日晚餐吃了【油饼、炒饭、汉堡等高热量，油大主食】", 1));
				} else {
					tips.add(new BloodSugerTipBean("晚餐吃了【油饼、炒饭、汉堡等高热量，油大主食】", 1));
				}
				if ("AI-00001242".equals(code)) {
					tipList.remove("14");
				} else {
					tipList.remove("2");
				}
			}

			// 主食超量、黏米类或高热量主食时给出主食建议
			if (total > maxTotal || isEatNianmi || isEatYouDa) {
				BloodSugerTipBean adviceBean = new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2);
				adviceBean.setResourceId(R.drawable.ic_blood_control_food);
				tips.add(adviceBean);
			}
		}

		// 组装成字符串
		String tipStr = "";
		for (int i = 0; i < tipList.size(); i++) {
			tipStr += tipList.get(i) + ",";
		}
		// 评价的个性化编码
		bloodSugerTipBean.setTip(tipStr);
		// 添加到列表中
		tips.add(bloodSugerTipBean);

	}

	/**
	 * 早餐或午餐后血糖高时的饮食观察
	 */
	private void getLunchHighOfFoodEtc(String foods, HashSet<BloodSugerTipBean> tips, String code) {
		// 根据血糖分系的评价列表
		BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("", 4);
		// 取出所有血糖评价
		if ("AI-00001246".equals(code)) {// 早餐高
			bloodSugerTipBean.setTip("1,2,3,4,5,6,7,8,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
		} else if ("AI-00001250".equals(code)) {// 午餐高
			// The two meals start from different lists. Breakfast lacks 9, and lunch lacks 10.
			bloodSugerTipBean.setTip("1,2,3,4,5,6,7,8,9,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25");
		}

		String tip = bloodSugerTipBean.getTip();
		String[] sTips = tip.split(",");
		ArrayList<String> tipList = new ArrayList<String>(Arrays.asList(sTips));
		bloodSugerTipBean.setCode(code);
		double total = 0;
		double minTotal = 0;
		double maxTotal = 0;
		// 餐中是否有黏米类主食
		boolean isEatNianmi = false;
		boolean isEatYouDa = false;
		// 判断是否有吃高热量食物
		if (foods != null) {
			String[] fs = foods.split(";");
			for (int i = 0; i < fs.length; i++) {
				String[] fs2 = fs[i].split(",");
				try {
					Cookbook cookBookById = cookBookDao.getCookBookById((long) Double.parseDouble(fs2[0]));
					if (cookBookById != null) {
						cookBookById.setRecommendW(Integer.parseInt(fs2[1]));
						cookBookById.setActualW(Integer.parseInt(fs2[2]));
						cookBookById.setRecommendRange(fs2[3]);
						total += cookBookById.getActualW() / (cookBookById.getAllWeight()) * cookBookById.getEnergyKcal();
						int minRange = Integer.parseInt(cookBookById.getRecommendRange().split("-")[0]);
						int maxRange = Integer.parseInt(cookBookById.getRecommendRange().split("-")[1]);
						minTotal += minRange / (cookBookById.getAllWeight()) * cookBookById.getEnergyKcal();
						maxTotal += maxRange / (cookBookById.getAllWeight()) * cookBookById.getEnergyKcal();
						if (cookBookById.getLevel().equals("4")) {
							isEatNianmi = true;
						}
						if (cookBookById.getLevel().equals("6")) {
							isEatYouDa = true;
						}

					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		// 判断主食超量
		if (total > maxTotal) {
			if ("AI-00001246".equals(code)) {// 早餐高
				tips.add(new BloodSugerTipBean("早餐主食超量", 1));
				tipList.remove("1");
			} else if ("AI-00001250".equals(code)) {// 午餐高
				tips.add(new BloodSugerTipBean("午餐主食超量", 1));
				tipList.remove("1");
			}
		}
		// 判断是否有黏米类主食
		if (isEatNianmi) {
			if ("AI-00001246".equals(code)) {// 早餐高
				tips.add(new BloodSugerTipBean("早餐吃了【黏米类主食】", 1));
				// The sticky-rice and high-fat checks use swapped numbers for the two meals.
				// Breakfast removes 2 and 3, and lunch removes 3 and 2.
				tipList.remove("2");
			} else if ("AI-00001250".equals(code)) {// 午餐高
				tips.add(new BloodSugerTipBean("午餐吃了【黏米类主食】", 1));
				tipList.remove("3");
			}
		}
		// 判断是否有吃高热量食物
		if (isEatYouDa) {
			if ("AI-00001246".equals(code)) {// 早餐高
				tips.add(new BloodSugerTipBean("早餐吃了【油饼、炒饭、汉堡等高热量，油大主食】", 1));
				tipList.remove("3");
			} else if ("AI-00001250".equals(code)) {// 午餐高
				tips.add(new BloodSugerTipBean("午餐吃了【油饼、炒饭、汉堡等高热量，油大主食】", 1));
				tipList.remove("2");
			}
		}

		// 主食超量、黏米类或高热量主食时给出主食建议
		if (total > maxTotal || isEatNianmi || isEatYouDa) {
			BloodSugerTipBean adviceBean = new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2);
			adviceBean.setResourceId(R.drawable.ic_blood_control_food);
			tips.add(adviceBean);
		}

		// 组装成字符串
		String tipStr = "";
		for (int i = 0; i < tipList.size(); i++) {
			tipStr += tipList.get(i) + ",";
		}
		// 评价的个性化编码
		bloodSugerTipBean.setTip(tipStr);
		// 添加到列表中
		tips.add(bloodSugerTipBean);

	}

}
