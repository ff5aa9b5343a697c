package com.pellator.tygj.util;

import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.BloodSugerTipBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.AddTaskDao;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.StepDataDao;
import com.pellator.tygj.db.entity.AddTask;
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
 * Builds blood-sugar tips for one meal from the staple foods eaten and step counts. In the shown
 * code, tips of type 1 are findings, type 2 are advice with an icon, and type 4 holds the
 * comma-separated tip numbers still pending.
 */
public class BloodSugarAnalyzeUtilNew {
	// 主食类
	private String[] stapleFoodS = { "AI-00001236",
			"AI-00001237", "AI-00001238" };

	// 吃饭时间
	private String[] eatTimes = { "AI-00001137",
			"AI-00001138", "AI-00001139" };

	private final CookBookDao cookBookDao;
	private StepDataDao stepDataDao;

	private Context context;
	
	/**
	 * Saves a task-tree entry for this date and code. A NewTaskTreeActivity context is then told
	 * on its UI thread, so this may be called from a background thread.
	 */
	private void saveAndupdateTree(Date measureDate, String code, String modi,
			String out) {
		AddTask addTask = new AddTask();
		// 日期
		addTask.setModiDate(measureDate);
		addTask.setMeasureDate(measureDate);
		addTask.setArchiveItemCode(code);
		addTask.setNotice(out);
		addTask.setTaskName(modi);
		DaoManager
				.getDao(AddTaskDao.class, App.mApp.getApplicationContext())
				.saveOrUpdate(addTask);

		if (context instanceof NewTaskTreeActivity) {
			((NewTaskTreeActivity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((NewTaskTreeActivity) context).addedTaskListener();

				}
			});

		}
	}

	/**
	 * Checks one meal given by codeOfChoose. Each entry in breakFast is
	 * "id,recommendW,actualW,min-max", and entries are separated by ";". startSport and endTime
	 * are hour:minute times on today's date.
	 */
	private void getCommonEtc(String breakFast, String startSport,
			String endTime, HashSet<BloodSugerTipBean> stringArrayList,
			List<EffectiveStepData> todayStepSituation,
			HashSet<String> stepTip, String codeOfChoose, boolean ishappen) {
		// 按餐次初始化待处理的提示编号
		BloodSugerTipBean arrayValue = new BloodSugerTipBean("", 4);

		// Breakfast starts with tip numbers 1 to 20, lunch and dinner with 1 to 23. Any other code
		// leaves the tip as "", which splits to a single empty entry.
		if ("AI-00001244".equals(codeOfChoose)) {
			arrayValue.setTip("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20");

		} else if ("AI-00001248".equals(codeOfChoose)) {
			arrayValue.setTip("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23");
		} else if ("AI-00001252".equals(codeOfChoose)) {
			arrayValue.setTip("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23");
		}

		String s = arrayValue.getTip();
		String[] split = s.split(",");
		ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(split));

		arrayValue.setCode(codeOfChoose);

		double day_kcal = 0;
		double day_kcalmin = 0;
		double day_kcalmax = 0;

		boolean isNianmi = false;// 是否摄入了黏米类
		boolean isYouda = false;// 是否摄入了油大类
		boolean isZhouhu = false;// 是否摄入了粥糊类

		String nianmiString = "";
		String youdaString = "";
		String zhouhuString = "";

		if (breakFast != null) {
			String[] split2 = breakFast.split(";");
			for (int i = 0; i < split2.length; i++) {
				// Only SQLException is caught. A short entry or a non-numeric weight or range
				// throws out of this method. The id goes through Double, so "12.0" is read as 12.
				String[] split3 = split2[i].split(",");
				try {
					Cookbook cookBookById = cookBookDao
							.getCookBookById((long) Double
									.parseDouble(split3[0]));

					if (cookBookById != null) {
						cookBookById
								.setRecommendW(Integer.parseInt(split3[1]));
						cookBookById.setActualW(Integer.parseInt(split3[2]));
						cookBookById.setRecommendRange(split3[3]);

						// Energy is scaled by actual weight over total weight. The same scaling on
						// the range ends gives the min and max for the meal.
						day_kcal += (cookBookById.getActualW() / cookBookById
								.getAllWeight())
								* cookBookById.getEnergyKcal();

						int parseInt = Integer.parseInt(cookBookById
								.getRecommendRange().split("-")[0]);
						int parseInt2 = Integer.parseInt(cookBookById
								.getRecommendRange().split("-")[1]);

						day_kcalmin += (parseInt / cookBookById
								.getAllWeight())
								* cookBookById.getEnergyKcal();
						day_kcalmax += (parseInt2 / cookBookById
								.getAllWeight())
								* cookBookById.getEnergyKcal();

						// Level 4 counts as 黏米, levels 5 and 6 as 油大, and levels 3 and 7 as 粥糊.
						// Matching names are joined with ".".
						if (cookBookById.getLevel().equals("4")) {
							isNianmi = true;
							nianmiString = nianmiString + cookBookById.getName() + ".";
						}

						if (cookBookById.getLevel().equals("6")) {
							isYouda = true;
							youdaString = youdaString + cookBookById.getName()
									+ ".";
						}

						if (cookBookById.getLevel().equals("5")) {
							isYouda = true;
							youdaString = youdaString + cookBookById.getName()
							+ ".";
						}
						
						if (cookBookById.getLevel().equals("3")) {
							isZhouhu = true;
							zhouhuString = zhouhuString + cookBookById.getName()
									+ ".";
						}
						if (cookBookById.getLevel().equals("7")) {
							isZhouhu = true;
							zhouhuString = zhouhuString + cookBookById.getName()
									+ ".";
						}
					}

				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			
			// Drops the trailing separator, so "A.B." becomes "A.B".
			if(nianmiString.endsWith(".")){
				nianmiString = nianmiString.substring(0,nianmiString.length()-1);
			}
			
			if(youdaString.endsWith(".")){
				youdaString = youdaString.substring(0,youdaString.length()-1);
			}
			
			if(zhouhuString.endsWith(".")){
				zhouhuString = zhouhuString.substring(0,zhouhuString.length()-1);
			}
		}

		// Excess is judged only against the summed upper ends of the recommended ranges.
		if (day_kcal > day_kcalmax) {
			if ("AI-00001244".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("早餐主食超量",
						1));
				// Removal is by string value. The first equal entry goes, and a number that is
				// absent changes nothing.
				arrayList.remove("1");
			} else if ("AI-00001248".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("午餐主食超量",
						1));
				arrayList.remove("1");
			} else if ("AI-00001252".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("晚餐主食超量",
						1));
				arrayList.remove("1");
			}
		}

		if (isNianmi) {
			if ("AI-00001244".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("早餐吃了【"+nianmiString+"】等黏米类主食",
						1));
				arrayList.remove("3");
			} else if ("AI-00001248".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("午餐吃了【"+nianmiString+"】等黏米类主食",
						1));
				// For lunch, 黏米 clears tip 4 and 粥糊 clears tip 3. Breakfast and dinner clear them
				// the other way round.
				arrayList.remove("4");
			} else if ("AI-00001252".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【"+nianmiString+"】等黏米类主食",
						1));
				arrayList.remove("3");
			}
		}

		if (isYouda) {
			if ("AI-00001244".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("早餐吃了【"+youdaString+"】等油大类主食",
						1));
				arrayList.remove("2");
			} else if ("AI-00001248".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("午餐吃了【"+youdaString+"】等油大类主食",
						1));
				arrayList.remove("2");
			} else if ("AI-00001252".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【"+youdaString+"】等油大类主食",
						1));
				arrayList.remove("2");
			}
		}
		
		if (isZhouhu) {
			if ("AI-00001244".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("早餐吃了【"+zhouhuString+"】等粥糊类主食",
						1));
				arrayList.remove("4");
			} else if ("AI-00001248".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("午餐吃了【"+zhouhuString+"】等粥糊类主食",
						1));
				arrayList.remove("3");
			} else if ("AI-00001252".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【"+zhouhuString+"】等粥糊类主食",
						1));
				arrayList.remove("4");
			}
		}

		// One shared piece of food advice is added however many food findings there are.
		if (day_kcal > day_kcalmax || isNianmi || isYouda
				|| isZhouhu ) {
			BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean(
					"餐前使用主食把关工具，并按推荐量吃！",
					2);
			bloodSugerTipBean.setResourceId(R.drawable.ic_blood_control_food);
			stringArrayList.add(bloodSugerTipBean);
		}

		// Sport checks run only when a start time is given and ishappen is true.
		if (startSport != null) {
			if (ishappen) {
				int planStep = PlanStep.getPlanStep(context, true);

				String date = DateUtil.format(new Date());

				// The first window runs from the start time to two hours later, today. Fewer steps
				// than planned in it means too little exercise.
				Date t1 = getReFormatDate(startSport);
				Date getReFormat2Date = getReFormat2Date(startSport);
				DateUtil.parse14(date + " 23:59:59.000");

				// 计算 步数
				try {
					int queryByWhere1 = stepDataDao.getQueryByWhere(t1,
							getReFormat2Date);
					if (queryByWhere1 < planStep) {
						if ("AI-00001244".equals(codeOfChoose)) {
							stringArrayList.add(new BloodSugerTipBean("早餐后运动量不足",
									1));

							// isNoSport hides only the advice. The finding is still added and its
							// tip number still removed.
							if(!isNoSport){
								BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("增加早餐后运动量",
										2);
								bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
								stringArrayList.add(bloodSugerTipBean);
							}
							
							arrayList.remove("13");
						} else if ("AI-00001248".equals(codeOfChoose)) {
							stringArrayList.add(new BloodSugerTipBean("午餐后运动量不足",
									1));
							
							if(!isNoSport){
								BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("增加午餐后运动量",
										2);
								bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
								stringArrayList.add(bloodSugerTipBean);
							}
							arrayList.remove("16");
						} else if ("AI-00001252".equals(codeOfChoose)) {
							stringArrayList.add(new BloodSugerTipBean("晚餐后运动量不足",
									1));
							if(!isNoSport){
								BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("增加晚餐后运动量",
										2);
								bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
								stringArrayList.add(bloodSugerTipBean);
							}
							arrayList.remove("16");
						}
						
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}

				Date begintime2 = DateUtil.parse4(startSport);
				DateUtil.getTimeByHour(begintime2, 2);

				if (endTime != null) {
					Date t1beforHourOfEnd = getReFormatDate(endTime);
					Date beforHourOfEnd = getReFormatbefore1Date(endTime);

					// For "23:59" the window ends at that time itself instead of at the value from
					// getReFormatbefore1Date.
					if ("23:59".equals(endTime)) {
						beforHourOfEnd = t1beforHourOfEnd;
					}

					try {
						int queryByWhere1 = stepDataDao.getQueryByWhere(
								getReFormat2Date, beforHourOfEnd);
						// Zero steps between two hours after the start and the end time counts as
						// no exercise after the meal.
						if (queryByWhere1 == 0) {
							if ("AI-00001244".equals(codeOfChoose)) {
								stringArrayList.add(new BloodSugerTipBean("早餐后未运动",
										1));

								if(!isNoSport){
									BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("早餐后1~2小时运动，并养成习惯",
											2);
									bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
									stringArrayList.add(bloodSugerTipBean);
								}
								arrayList.remove("12");
							} else if ("AI-00001248".equals(codeOfChoose)) {
								stringArrayList.add(new BloodSugerTipBean("午餐后未运动",
										1));
								if(!isNoSport){
									BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("午餐后1~2小时运动，并养成习惯",
											2);
									bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
									stringArrayList.add(bloodSugerTipBean);
								}
								arrayList.remove("15");
							} else if ("AI-00001252".equals(codeOfChoose)) {
								stringArrayList.add(new BloodSugerTipBean("晚餐后未运动",
										1));

								if(!isNoSport){
									BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("晚餐后1~2小时运动，并养成习惯",
											2);
									bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
									stringArrayList.add(bloodSugerTipBean);
								}
								arrayList.remove("15");
							}

						}
					} catch (SQLException e) {
						e.printStackTrace();
					}

				}

			}

		}

		// 剩余的提示编号
		String s2 = "";
		// Remaining numbers are written back with a trailing comma, e.g. [2, 5] gives "2,5,". An
		// empty list gives "".
		for (int i = 0; i < arrayList.size(); i++) {
			s2 = s2 + arrayList.get(i) + ",";
		}
		arrayValue.setTip(s2);
		stringArrayList.add(arrayValue);
	}

	private void addExtramealToTasktree(String code, Date measureDate) {
		AddTask addTask = new AddTask();
		// 日期
		addTask.setModiDate(measureDate);
		addTask.setMeasureDate(measureDate);
		// The literal string "null" is stored, not a null reference.
		addTask.setArchiveItemCode("null");
		addTask.setNotice("加餐，缓解低血糖。");
		addTask.setTaskName(code);
		DaoManager
				.getDao(AddTaskDao.class, App.mApp.getApplicationContext())
				.saveOrUpdate(addTask);
		// Unlike saveAndupdateTree, the listener runs on the caller's thread here.
		if(context instanceof NewTaskTreeActivity)
			((NewTaskTreeActivity)context).addedTaskListener();
		
	}

	/*
     * 是否不适宜运动
     */
    private boolean isNoSport = false;

	/**
	 * Night check under code AI-00001255 with tip numbers 1 to 15. It uses the dinner entries of
	 * the staple-food and meal-time maps. A null map leaves the matching value empty, and that
	 * check is skipped.
	 */
	private void getNightEtc(HashMap<String, String> map,
			HashMap<String, String> timesHashMap,
			HashSet<BloodSugerTipBean> stringArrayList,
			HashSet<String> stepTip) {
		BloodSugerTipBean arrayValue = new BloodSugerTipBean("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15",
				4);

		String s = arrayValue.getTip();
		String[] split = s.split(",");
		ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(split));

		arrayValue.setCode("AI-00001255");

		String timeCode = eatTimes[2];
		String stapleFoodCode = stapleFoodS[2];
		String s2 = "";
		String s3 = "";

		double day_kcal = 0;
		double day_kcalmin = 0;
		double day_kcalmax = 0;
		boolean iszhl = false;

		if (map != null) {
			s2 = map.get(stapleFoodCode);
		}

		if (timesHashMap != null) {
			s3 = timesHashMap.get(timeCode);
		}

		if (!TextUtils.isEmpty(s2)) {

			String[] split2 = s2.split(";");
			for (int i = 0; i < split2.length; i++) {

				String[] split3 = split2[i].split(",");
				try {
					Cookbook cookBookById = cookBookDao
							.getCookBookById((long) Double
									.parseDouble(split3[0]));

					if (cookBookById != null) {
						cookBookById
								.setRecommendW(Integer.parseInt(split3[1]));
						cookBookById.setActualW(Integer.parseInt(split3[2]));
						cookBookById.setRecommendRange(split3[3]);

						day_kcal += (cookBookById.getActualW() / cookBookById
								.getAllWeight())
								* cookBookById.getEnergyKcal();

						int parseInt = Integer.parseInt(cookBookById
								.getRecommendRange().split("-")[0]);
						int parseInt2 = Integer.parseInt(cookBookById
								.getRecommendRange().split("-")[1]);

						day_kcalmin += (parseInt / cookBookById
								.getAllWeight())
								* cookBookById.getEnergyKcal();
						day_kcalmax += (parseInt2 / cookBookById
								.getAllWeight())
								* cookBookById.getEnergyKcal();

						// Only level 3 counts as 粥糊 here. Level 7 is not included.
						if (cookBookById.getLevel().equals("3")) {
							iszhl = true;
						}

					}

				} catch (SQLException e) {

					e.printStackTrace();
				}
			}

			// At night, too little food is the finding, judged against the summed lower range
			// ends.
			if (day_kcal < day_kcalmin) {
				stringArrayList.add(new BloodSugerTipBean("晚餐主食量少",
						1));
				arrayList.remove("3");
			}

			if (iszhl) {
				stringArrayList.add(new BloodSugerTipBean(
						"晚餐吃了【粥糊类主食】", 1));
				arrayList.remove("1");
			}

			if (day_kcal < day_kcalmin || iszhl) {
				BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean(
						"餐前使用主食把关工具，并按推荐量吃！",
						2);
				bloodSugerTipBean.setResourceId(R.drawable.ic_blood_control_food);
				stringArrayList.add(bloodSugerTipBean);
			}
		}

		if (!TextUtils.isEmpty(s3)) {
			Date begintime2 = DateUtil.parse4(s3);
			int hours = begintime2.getHours();

			// Step checks apply only when the dinner time's hour is 22 or earlier.
			if (hours <= 22) {
				String date = DateUtil.format(new Date());

				Date t1 = getReFormatDate(s3);
				Date getReFormat2Date = getReFormat2Date(s3);
				Date t2 = DateUtil.parse14(date + " 23:59:59.000");

				try {
					// The first count covers from two hours after dinner to the end of today. The
					// second covers the first two hours after dinner.
					int queryByWhere1 = stepDataDao.getQueryByWhere(
							getReFormat2Date, t2);
					int queryByWhere2 = stepDataDao.getQueryByWhere(t1,
							getReFormat2Date);

					if (queryByWhere1 > 0) {
						arrayList.remove("10");

						stepTip.add("将运动时间选择在餐后1-2小时！");
						if(!isNoSport){
							BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("将运动时间选择在餐后1-2小时！",2);
							bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_sport);
							stringArrayList.add(bloodSugerTipBean2);
						}
						
						stringArrayList.add(new BloodSugerTipBean("晚餐2小时以后仍在运动",
								1));
					}

					// More than 7500 steps in the first two hours after dinner counts as too much
					// exercise.
					if (queryByWhere2 > 7500) {
						stringArrayList.add(new BloodSugerTipBean(
								"晚餐后运动超过【1小时、7500步】", 1));
						arrayList.remove("11");

						if(!isNoSport){
							BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("减少晚餐后运动量！",2);
							bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_sport);
							stringArrayList.add(bloodSugerTipBean2);
						}
					}
				} catch (SQLException e) {

					e.printStackTrace();
				}

			}

		}

		// 剩余的提示编号
		String s4 = "";
		for (int i = 0; i < arrayList.size(); i++) {
			s4 = s4 + arrayList.get(i) + ",";

		}
		arrayValue.setTip(s4);
		stringArrayList.add(arrayValue);

	}

	/**
	 * Puts the hour:minute time on today's date with zero seconds and milliseconds.
	 */
	private Date getReFormatDate(String startSport) {

		String date = DateUtil.format(new Date());
		String start = date + " " + startSport + ":00.000";
		Date t1 = DateUtil.parse14(start);
		return t1;
	}
	
	/**
	 * Same as getReFormatDate, but on yesterday's date.
	 */
	private Date getReFormatDateYestoday(String startSport) {

		String date = DateUtil.format(DateUtil.getDateByDay(new Date(), -1));
		String start = date + " " + startSport + ":00.000";
		Date t1 = DateUtil.parse14(start);
		return t1;
	}

	/**
	 * Shifts the time by two hours, formats it with format4 and places it on today's date.
	 */
	private Date getReFormat2Date(String startSport) {
		String date = DateUtil.format(new Date());
		Date begintime2 = DateUtil.parse4(startSport);
		Date timeByHour = DateUtil.getTimeByHour(begintime2,
				2);
		String format4 = DateUtil.format4(timeByHour);
		String start = date + " " + format4 + ":00.000";
		Date getReFormat2Date = DateUtil.parse14(start);
		return getReFormat2Date;
	}

}
