package com.pellator.tygj.fragment.bloodsuger;

import android.app.Activity;
import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.BloodSugerTipBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.MotionEducationUtil;
import com.pellator.tygj.util.PlanStep;
import com.pellator.tygj.utilLogic.DateUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;

/**
 * Turns one classified glucose reading, given as a time point, a grade label and a value, into an
 * ordered set of tips. It also books extra meals, books next-day tests and writes feedback
 * defaults through the helpers it calls.
 */
public class BloodSugerLogic {

	private String bloodCase;//血糖情况
	private String taskname;//时间节点
	private String value;//血糖值

	private Activity activity;
	private BloodSugerUtil bloodSugerUtil;
	private boolean b;
	private HashMap<String, String> strValuesAllCache;

	/**
	 * These level strings are passed to getEatFoodString. The texts label hits for "4" as 黏米类, "3"
	 * as 粥糊类 and "6" as 油大类 staples.
	 */
	private String nianmiLevel = "4";
	private String youdaLevrl = "6";
	private String zhouhuLevel = "3";

	private String yejiancode = "AI-00000359";//夜间
	private String sleepfrontCode = "AI-00000085";//睡前
	private String kongfuCode = "AI-00000079";//空腹
	private String wcqianCode = "AI-00000083";//午餐前
	private String wancqianCode = "AI-00000084";//晚餐前
	private String zchCode = "AI-00000080";//早餐后
	private String wchCode = "AI-00000081";//午餐后
	private String wanchCode = "AI-00000082";//晚餐后

	private String stapleMMaincode = "AI-00002042";// 早餐当日是否吃主食
	private String stapleNMaincode = "AI-00002043";// 午餐当日是否吃主食
	private String stapleDMaincode = "AI-00002044";// 晚餐当日是否吃主食

	private String stapleMcode = "AI-00001236";// 早餐当日主食
	private String stapleNcode = "AI-00001237";// 午餐当日主食
	private String stapleDcode = "AI-00001238";// 晚餐当日主食
    //添加反馈的id
	private String anticodeM = "AI-00002034";// 早餐后反馈
	private String anticodeN = "AI-00002035";// 午餐后反馈
	private String anticodeD = "AI-00002036";// 晚餐后反馈


	/**
	 * Insertion-ordered set handed back to the caller. It is cleared at the start of every
	 * getShowHashSet call.
	 */
	private HashSet<BloodSugerTipBean> stringArrayList = new LinkedHashSet<>();

	private String analyzeTip;
	private HashMap<String,String> todayMap;
	ArrayList<String> list;

	private SharedPreferencesUtils sharedPreferencesUtils;

	/**
	 * The grade, task and value are fixed here. Each getShowHashSet call works on them again from
	 * scratch.
	 */
	public BloodSugerLogic(String taskname,String bloodCase,String value,Activity activity,HashMap<String,String> todayMap,BloodSugerUtil bloodSugerUtil,boolean b,String analyzeTip) {
		this.bloodCase = bloodCase;
		this.taskname = taskname;
		this.value = value;
		this.activity = activity;
		this.todayMap = todayMap;
		this.bloodSugerUtil = bloodSugerUtil;
		this.analyzeTip = analyzeTip;
		this.b = b;
		// The archive value cache is fetched once per instance, not once per call.
		this.strValuesAllCache = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp().getApplicationContext()).getStrValuesAllCache();
	}

	private boolean isNoSport = false;//是否禁运动
	private boolean isMorningMainFood = false;//早餐是否未吃主食
	private boolean isNoonMainFood = false;//午餐是否未吃主食
	private boolean isDinnerMainFood = false;//晚餐是否未吃主食

	/**
	 * Rebuilds the tips for the reading fixed at construction and returns the same field instance
	 * every time, so a set the caller keeps is emptied and refilled by the next call. Insertion
	 * order is kept by the LinkedHashSet, and a tip equal to one already added, by
	 * BloodSugerTipBean's equals and hashCode, is dropped.
	 */
	public HashSet<BloodSugerTipBean> getShowHashSet(){
		stringArrayList.clear();
		Date yesterday = DateUtil.getDateTimeByDay(new Date(),-1);
		// Throws NumberFormatException when value is not a number, and NullPointerException when
		// it is null, before any preference or tip is written. Every threshold below is a strict
		// comparison on this float, so a reading of exactly 3.9 is not "below 3.9".
		float v = Float.parseFloat(value);


		String stapleFoodSMorning = todayMap.get(stapleMcode);// 早餐当日主食
		String stapleFoodSNoon = todayMap.get(stapleNcode);// 午餐当日主食
		String stapleFoodSDinner = todayMap.get(stapleDcode);// 晚餐当日主食

		String todayyejian = todayMap.get(yejiancode);//夜间

		// Fill the three no-staple flags for today. The meal cases read each flag together with
		// that meal's recorded staple.
		isMorningMainFood = isTodayNoEatMainFood(stapleMMaincode);
		isNoonMainFood = isTodayNoEatMainFood(stapleNMaincode);
		isDinnerMainFood = isTodayNoEatMainFood(stapleDMaincode);

		int[] planStep = PlanStep.getEveryMeal(true);
		// yesplanStep is yesterday's per-meal plan and goes only to the fasting-high path. Every
		// other case compares against today's planStep.
		int[] yesplanStep = PlanStep.getYesterdayEveryMeal(true);

		SugerEatLogic sugerEatLogic = new SugerEatLogic();
		SugerOtherLogic sugerOtherLogic = new SugerOtherLogic();
		SugerSportLogic sugerSportLogic = new SugerSportLogic();

		sharedPreferencesUtils = new SharedPreferencesUtils(App.getContext());
		// Per-user record stored as "date;flag;taskname". It is set back to false only when it is
		// from today and for this same task; a record from another day or another task, or one
		// with fewer than three parts, is left untouched. The severe-high branches later write
		// true for today and this task, so a repeated reading for the same task that is no longer
		// severe clears the flag first.
		String param = (String) sharedPreferencesUtils.getParam(App.getUserId_2() + "xtg", "");
		// No record yet: start one for today and this task, with the flag false.
		if (TextUtils.isEmpty(param)) {
			sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + false + ";" + taskname);
		} else {
			// Relies on taskname holding no ";". Otherwise arr[2] holds only part of it, the task
			// match fails and the record is never reset.
			String[] arr = param.split(";");
			if (arr != null && arr.length >= 3) {
				if (DateUtil.format(new Date()).equals(arr[0]) && "true".equals(arr[1]) && taskname.equals(arr[2])) {
					sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + false + ";" + taskname);
				} else {
					// Same day and same task with the flag already false: this writes the value
					// that is already stored.
					if (DateUtil.format(new Date()).equals(arr[0]) && taskname.equals(arr[2])) {
						sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + false + ";" + taskname);
					}
				}
			}
		}
		// A non-empty taboo education turns off all sport advice. Every case then removes its
		// sport-related question numbers instead of checking steps.
		String tabooEducation = new MotionEducationUtil().getTabooEducation();
		if(TextUtils.isEmpty(tabooEducation)){
			isNoSport = false;
		}else{
			isNoSport = true;
		}
		//处理血糖反馈，默认取N值
		saveAntiToGuolin(anticodeM,"N");
		saveAntiToGuolin(anticodeN,"N");
		saveAntiToGuolin(anticodeD,"N");
		// Switching on a String throws NullPointerException for a null bloodCase. A label not
		// listed falls to default and returns an empty set, although the preference record and the
		// three feedback defaults above have already been written.
		switch (bloodCase) {
			case "空腹血糖低":
				play(R.raw.cqxtd);
				// The low and low-normal fasting cases use the same code, both for the question
				// text and for today's answer.
				String kongfudi = "AI-00001243";

				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16");

				wanchgkfdContradiction();

				addData("马上进食含15克糖的食品\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。",2, R.drawable.ic_blood_add_meal);
				addExtramealToTasktree("早加餐",new Date());

				// The next-day fasting test is booked only below 3.9. A reading of exactly 3.9
				// still gets the sugar advice above.
				if (v < 3.9) {
					saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
							kongfuCode,
							"空腹",
							"加测血糖是因为您昨天【血糖空腹低】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
				}
				if (sugerOtherLogic.isYDS()) {
					addData("明日凌晨2~3时测血糖",2, R.drawable.ic_blood_blood);
				}

				// Looks at yesterday's dinner no-staple answer. When it is "Y", questions 3 and 4
				// are dropped and the staple-tool advice is added once.
				boolean isYesterdaystapleDMaincode1 = false;
				BloodSugerModel bloodSugerModel1 = new BloodSugerModel();
				HashMap<String, String> valueByDate1 = bloodSugerModel1.getValueByDate(
						DateUtil.getDateByDay(new Date(), -1), stapleDMaincode);
				if (valueByDate1 != null) {// 昨天有数据
					String s = valueByDate1.get(stapleDMaincode);//昨日晚餐是否未吃主食
					if ("Y".equals(s)) {
						isYesterdaystapleDMaincode1 = true;
						addData("昨日晚餐未吃主食",1);
						removeWithCheck("3");
						removeWithCheck("4");
					}
				}
				if (isYesterdaystapleDMaincode1) {
					addData("餐前使用主食把关工具，并按推荐量吃！",2, R.drawable.ic_blood_control_food);
				}

				BloodSugerModel bloodSugerModel = new BloodSugerModel();
				HashMap<String, String> threeMealChecks = bloodSugerModel
						.getThreeMealChecks(yesterday);//获取前一天的三餐记录情况
				if (threeMealChecks != null) {// 前一天的三餐记录
					String stapleFoodSDinnerYseterday = threeMealChecks
							.get(stapleDcode);//晚餐前一天的吃主食情况
					// Any recorded dinner staple from yesterday also drops 3 and 4, so both paths
					// may ask to remove the same numbers.
					if (!TextUtils.isEmpty(stapleFoodSDinnerYseterday)) {
						removeWithCheck("3");
						removeWithCheck("4");
					}
					if ("不足".equals(sugerEatLogic.getCalString(stapleFoodSDinnerYseterday))) {
						addData("昨日晚餐主食量少",1);
					}
					String eatFoodString = sugerEatLogic.getEatFoodString(stapleFoodSDinnerYseterday, zhouhuLevel);
					if (!TextUtils.isEmpty(eatFoodString)) {
						addData("昨日晚餐吃了【" + eatFoodString + "】等粥糊类主食", 1);
					}

					if ("不足".equals(sugerEatLogic.getCalString(stapleFoodSDinnerYseterday))
							|| !TextUtils.isEmpty(eatFoodString)) {
						// This guard keeps the staple-tool advice from being added a second time
						// when yesterday's no-staple path already added it.
						if (!isYesterdaystapleDMaincode1) {
							addData("餐前使用主食把关工具，并按推荐量吃！",2, R.drawable.ic_blood_control_food);
						}
					}
				}

				if (!isNoSport) {
					// 早餐前运动
					if (sugerSportLogic.isSportBeforeEat("早")) {
						addData("空腹运动", 1);
						removeWithCheck("12");

						addData("不要空腹运动！\n请在运动前吃一点食物，如：200毫升牛奶、100毫升酸奶、1片全麦、2片苏打饼干、1个拳头大的水果等。",2, R.drawable.ic_blood_sport);
					}

					// 运动习惯为晚餐后
					sugerSportLogic.setToday(yesterday);//设置前一日
					if (sugerSportLogic.isSportAfterDinner()) {
						removeWithCheck("11");
						addData("昨日晚餐2小时以后仍在运动",1);
						addData("将运动时间选择在餐后1-2小时！", 2, R.drawable.ic_blood_sport);
					}

					// 前一天运动总量
					if (sugerSportLogic.isOverAmount("晚")) {
						removeWithCheck("10");
						addData("昨日晚餐后运动超过【7500步】",1);
						addData("减少晚餐后运动量！",2, R.drawable.ic_blood_sport);
					}
				} else {
					removeWithCheck("10");
					removeWithCheck("11");
					removeWithCheck("12");
				}
				// Must stay after every removeWithCheck call in this case, since it reads list in
				// its final state. Every case below ends with the same pair in the same order.
				addData(getString(list), 4, kongfudi);
				// Yields null when today's map has no entry under this code, and that null is
				// passed on to addData.
				addData(todayMap.get(kongfudi), 6, kongfudi);
				break;
			case "空腹血糖正常偏低":
				play(R.raw.cqxtzcpd);
				String kongfuzc = "AI-00001243";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16");

				wanchgkfdContradiction();

				// Below 4.4 the user is told to eat breakfast now. At 4.4 or above only the
				// remaining tips apply.
				if(v < 4.4){
					addData("马上吃早饭",2, R.drawable.ic_blood_control_food);
				}
				if (sugerOtherLogic.isYDS()) {
					addData("明日凌晨2~3时测血糖",2, R.drawable.ic_blood_blood);
				}

				boolean isYesterdaystapleDMaincode = false;
				BloodSugerModel bloodSugerModelPd = new BloodSugerModel();
				HashMap<String, String> valueByDatePd = bloodSugerModelPd.getValueByDate(
						DateUtil.getDateByDay(new Date(), -1), stapleDMaincode);
				if (valueByDatePd != null) {// 昨天有数据
					String s = valueByDatePd.get(stapleDMaincode);
					if ("Y".equals(s)) {
						isYesterdaystapleDMaincode = true;
						addData("昨日晚餐未吃主食",1);
						removeWithCheck("3");
						removeWithCheck("4");
					}
				}
				if (isYesterdaystapleDMaincode) {
					addData("餐前使用主食把关工具，并按推荐量吃！",2, R.drawable.ic_blood_control_food);
				}
				BloodSugerModel bloodSugerModelP = new BloodSugerModel();
				HashMap<String, String> threeMealChecksP = bloodSugerModelP
						.getThreeMealChecks(yesterday);
				if (threeMealChecksP != null) {// 前一天的三餐记录
					String stapleFoodSDinnerYseterday = threeMealChecksP
							.get(stapleDcode);
					if (!TextUtils.isEmpty(stapleFoodSDinnerYseterday)) {
						removeWithCheck("3");
						removeWithCheck("4");
					}
					if ("不足".equals(sugerEatLogic.getCalString(stapleFoodSDinnerYseterday))) {
						addData("昨日晚餐主食量少",1);
					}
					String eatFoodString = sugerEatLogic.getEatFoodString(stapleFoodSDinnerYseterday, zhouhuLevel);
					if (!TextUtils.isEmpty(eatFoodString)) {
						addData("昨日晚餐吃了【" + eatFoodString + "】等粥糊类主食", 1);
					}

					if ("不足".equals(sugerEatLogic
							.getCalString(stapleFoodSDinnerYseterday))
							|| !TextUtils.isEmpty(eatFoodString)) {
						if (!isYesterdaystapleDMaincode) {
							addData("餐前使用主食把关工具，并按推荐量吃！",2, R.drawable.ic_blood_control_food);
						}
					}
				}
				if (!isNoSport) {
					// 早餐前运动
					if (sugerSportLogic.isSportBeforeEat("早")) {
						addData("空腹运动", 1);
						removeWithCheck("12");

						addData("不要空腹运动！\n请在运动前吃一点食物，如：200毫升牛奶、100毫升酸奶、1片全麦、2片苏打饼干、1个拳头大的水果等。",2, R.drawable.ic_blood_sport);
					}

					// 运动习惯为晚餐后
					sugerSportLogic.setToday(yesterday);
					if (sugerSportLogic.isSportAfterDinner()) {
						removeWithCheck("11");
						addData("昨日晚餐2小时以后仍在运动",1);
						addData("将运动时间选择在餐后1-2小时！",2, R.drawable.ic_blood_sport);
					}

					// 前一天运动总量
					if (sugerSportLogic.isOverAmount("晚")) {
						removeWithCheck("10");
						addData("昨日晚餐后运动超过【7500步】",1);
						addData("减少晚餐后运动量！",2, R.drawable.ic_blood_sport);
					}
				} else {
					removeWithCheck("10");
					removeWithCheck("11");
					removeWithCheck("12");
				}
				addData(getString(list), 4, kongfuzc);
				addData(todayMap.get(kongfuzc), 6, kongfuzc);
				break;
			case "空腹血糖偏高":
				// All three fasting-high grades take one shared path. bloodCase is passed so that
				// path can tell the grades apart, and yesterday's plan is used because the reading
				// follows the previous day.
				emptySameLogic(v, todayyejian, yesplanStep, sugerEatLogic, sugerSportLogic, yesterday, bloodCase);
				break;
			case "空腹血糖轻中度升高":
				emptySameLogic(v, todayyejian, yesplanStep, sugerEatLogic, sugerSportLogic, yesterday, bloodCase);
				break;
			case "空腹血糖重度升高":
				emptySameLogic(v, todayyejian, yesplanStep, sugerEatLogic, sugerSportLogic, yesterday, bloodCase);
				break;
			case "早餐后血糖达标":
				String zbhpg = "AI-00001244";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21");
				// Either a recorded breakfast staple or an explicit no-staple answer drops the
				// diet questions 1 to 4 and 21.
				if (!TextUtils.isEmpty(stapleFoodSMorning) || isMorningMainFood) {
					removeWithCheck("1");
					removeWithCheck("2");
					removeWithCheck("3");
					removeWithCheck("4");
					removeWithCheck("21");
				}

				String calString = sugerEatLogic
						.getCalString(stapleFoodSMorning);
				if ("超量".equals(calString)) {
					addData("早餐主食超量",1);
				}
				String eatnianmiString = sugerEatLogic.getEatFoodString(
						stapleFoodSMorning, nianmiLevel);
				String eatzhouhuString = sugerEatLogic.getEatFoodString(
						stapleFoodSMorning, zhouhuLevel);
				String eatyoudaString = sugerEatLogic.getEatFoodString(
						stapleFoodSMorning, youdaLevrl);
				if (!TextUtils.isEmpty(eatnianmiString)) {
					addData("早餐吃了【" + eatnianmiString + "】等黏米类主食", 1);
				}
				if (!TextUtils.isEmpty(eatzhouhuString)) {
					addData("早餐吃了【" + eatzhouhuString + "】等粥糊类主食", 1);
				}
				if (!TextUtils.isEmpty(eatyoudaString)) {
					addData("早餐吃了【" + eatyoudaString + "】等油大类主食", 1);
				}

				// "合理,有减量区间" is one literal that includes the comma, and it is compared whole.
				if ("合理,有减量区间".equals(calString)) {
					addData("早餐主食量偏多",1);
					addData("请您持续使用主食把关，并按推荐量吃（管家已根据血糖值，为您调好该主食的量）！",2, R.drawable.ic_blood_control_food);
				}
				if ("超量".equals(calString)
						|| !TextUtils.isEmpty(eatnianmiString)
						|| !TextUtils.isEmpty(eatzhouhuString)
						|| !TextUtils.isEmpty(eatyoudaString)) {
					addData("餐前使用主食把关工具，并按推荐量吃！",2, R.drawable.ic_blood_control_food);
				}

				
				if (!isNoSport) {
					// 早餐后未运动
					if (sugerSportLogic.isNoSportAftereat("早")) {
						removeWithCheck("12");
						addData("早餐后未运动",1);
						addData("早餐后1~2小时运动，并养成习惯", 2, R.drawable.ic_blood_sport);
					}
					// 运动量不足
					else if (sugerSportLogic.insufficientStep("早", planStep)) {
						removeWithCheck("13");
						addData("早餐后运动量不足",1);
						addData("增加早餐后运动量",2, R.drawable.ic_blood_sport);
					}

					// 运动量偏少
					boolean mS = sugerSportLogic.isLessStep("早", planStep);
					if (mS) {
						addData("早餐后运动量偏少",1);

						addData("餐后查看运动计划，并按运动计划执行！", 2, R.drawable.ic_blood_sport);
						removeWithCheck("12");
						removeWithCheck("13");
					}
				} else {
					removeWithCheck("12");
					removeWithCheck("13");
				}
				// Called after the tips above, so anything it adds comes later in the ordered set.
				afterBreakfastHighAntiSameLogic(stapleFoodSMorning, planStep, sugerEatLogic, sugerSportLogic, calString, bloodCase);
				addData(getString(list),4,zbhpg);
				addData(todayMap.get(zbhpg),6,zbhpg);
				break;
			case "早餐后血糖轻中度升高":
				afterBreakfastSameLogic(v, stapleFoodSMorning, planStep, sugerEatLogic, sugerSportLogic);
				break;
			case "早餐后血糖偏高":
				afterBreakfastSameLogic(v, stapleFoodSMorning, planStep, sugerEatLogic, sugerSportLogic);
				break;
			case "早餐后血糖重度升高":
				String zchdwc = "AI-00001244";

				// Picks the question order. Both lists hold 1 to 21, and the second puts 7 to 9,
				// 14 and 16 to 20 first.
				boolean zchg = isFirstMisunderstandings("zchg");
				if(zchg){
					list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21");
				}else{
					list = getQlist("7,8,9,14,16,17,18,19,20,1,2,3,4,5,6,10,11,12,13,15,21");
				}
				// The next-day test is booked from 16.7 upward. At 18.0, for example, the test is
				// booked and the else branch below runs, but it gives neither the sitting advice
				// (below 16.7 only) nor the no-sport advice (20 and above only).
				if(v >= 16.7){
					saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
							zchCode,
							"早餐后",
							"加测血糖是因为您昨日【早餐后出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
				}
				if (!TextUtils.isEmpty(stapleFoodSMorning) || isMorningMainFood) {
					removeWithCheck("1");
					removeWithCheck("2");
					removeWithCheck("3");
					removeWithCheck("4");
					removeWithCheck("21");
				}

				String calString1 = sugerEatLogic
						.getCalString(stapleFoodSMorning);

				// From 20 upward, sport is replaced by a no-sport tip and the preference flag is
				// set. Only the less-step check still runs in this branch.
				if(v >= 20){
					play(R.raw.chzdg20);
					addData("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。",2, R.drawable.ic_blood_sport);
					// Marks today's record for this task as true. The reset at the top of the next
					// call for the same day and task sets it back to false.
					sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + true + ";" + taskname);

					// The mid-morning extra meal is booked only for users who already have that
					// habit. Otherwise the tip says not to add a meal.
					if(sugerOtherLogic.isHaveBreakfastAddHabit()){
						addExtramealToTasktree("早加餐",new Date());
						addData("上午加餐时，可选择西红柿，黄瓜等热量低的食物。",2,R.drawable.ic_blood_add_meal);
					}else{
						addData("上午不加餐！",2,R.drawable.ic_blood_add_meal);
					}

					if ("超量".equals(calString1)) {
						addData("早餐主食超量",1);
					}
					String eatnianmiString1 = sugerEatLogic.getEatFoodString(
							stapleFoodSMorning, nianmiLevel);
					String eatzhouhuString1 = sugerEatLogic.getEatFoodString(
							stapleFoodSMorning, zhouhuLevel);
					String eatyoudaString1 = sugerEatLogic.getEatFoodString(
							stapleFoodSMorning, youdaLevrl);
					if (!TextUtils.isEmpty(eatnianmiString1)) {
						addData("早餐吃了【" + eatnianmiString1 + "】等黏米类主食", 1);
					}
					if (!TextUtils.isEmpty(eatzhouhuString1)) {
						addData("早餐吃了【" + eatzhouhuString1 + "】等粥糊类主食", 1);
					}
					if (!TextUtils.isEmpty(eatyoudaString1)) {
						addData("早餐吃了【" + eatyoudaString1 + "】等油大类主食", 1);
					}

					if ("合理,有减量区间".equals(calString1)) {
						addData("早餐主食量偏多",1);
						addData("请您持续使用主食把关，并按推荐量吃（管家已根据血糖值，为您调好该主食的量）！",2, R.drawable.ic_blood_control_food);
					}
					if ("超量".equals(calString1)
							|| !TextUtils.isEmpty(eatnianmiString1)
							|| !TextUtils.isEmpty(eatzhouhuString1)
							|| !TextUtils.isEmpty(eatyoudaString1)) {
						addData("餐前使用主食把关工具，并按推荐量吃！",2, R.drawable.ic_blood_control_food);
					}

					if (!isNoSport) {
						if (sugerSportLogic.isLessStep("早", planStep)) { //运动量偏少
							addData("早餐后运动量偏少",1);

							addData("餐后查看运动计划，并按运动计划执行！", 2, R.drawable.ic_blood_sport);
							removeWithCheck("12");
							removeWithCheck("13");
						}
					} else {
						removeWithCheck("12");
						removeWithCheck("13");
					}
				}else{
					// Within this else branch, only readings below 16.7 are told to get up and
					// walk.
					if(v < 16.7){
						addData("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。",2,R.drawable.ic_blood_sport);
					}

					if(sugerOtherLogic.isHaveBreakfastAddHabit()){
						addExtramealToTasktree("早加餐",new Date());
						addData("上午加餐时，可选择西红柿，黄瓜等热量低的食物。",2,R.drawable.ic_blood_add_meal);
					}else{
						addData("上午不加餐！",2,R.drawable.ic_blood_add_meal);
					}

					if ("超量".equals(calString1)) {
						addData("早餐主食超量",1);
					}
					String eatnianmiString1 = sugerEatLogic.getEatFoodString(
							stapleFoodSMorning, nianmiLevel);
					String eatzhouhuString1 = sugerEatLogic.getEatFoodString(
							stapleFoodSMorning, zhouhuLevel);
					String eatyoudaString1 = sugerEatLogic.getEatFoodString(
							stapleFoodSMorning, youdaLevrl);
					if (!TextUtils.isEmpty(eatnianmiString1)) {
						addData("早餐吃了【" + eatnianmiString1 + "】等黏米类主食", 1);
					}
					if (!TextUtils.isEmpty(eatzhouhuString1)) {
						addData("早餐吃了【" + eatzhouhuString1 + "】等粥糊类主食", 1);
					}
					if (!TextUtils.isEmpty(eatyoudaString1)) {
						addData("早餐吃了【" + eatyoudaString1 + "】等油大类主食", 1);
					}

					if ("合理,有减量区间".equals(calString1)) {
						addData("早餐主食量偏多",1);
						addData("请您持续使用主食把关，并按推荐量吃（管家已根据血糖值，为您调好该主食的量）！",2, R.drawable.ic_blood_control_food);
					}
					if ("超量".equals(calString1)
							|| !TextUtils.isEmpty(eatnianmiString1)
							|| !TextUtils.isEmpty(eatzhouhuString1)
							|| !TextUtils.isEmpty(eatyoudaString1)) {
						addData("餐前使用主食把关工具，并按推荐量吃！",2, R.drawable.ic_blood_control_food);
					}

					if (!isNoSport) {
						// 早餐后未运动
						if (sugerSportLogic.isNoSportAftereat("早")) {
							removeWithCheck("12");
							addData("早餐后未运动",1);
							addData("早餐后1~2小时运动，并养成习惯", 2, R.drawable.ic_blood_sport);
						}
						// 运动量不足
						else if (sugerSportLogic.insufficientStep("早", planStep)) {
							removeWithCheck("13");
							addData("早餐后运动量不足",1);
							addData("增加早餐后运动量",2, R.drawable.ic_blood_sport);
						}

						// 运动量偏少
						boolean mS1 = sugerSportLogic.isLessStep("早", planStep);
						if (mS1) {
							addData("早餐后运动量偏少",1);
							addData("餐后查看运动计划，并按运动计划执行！", 2, R.drawable.ic_blood_sport);
							removeWithCheck("12");
							removeWithCheck("13");
						}
					} else {
						removeWithCheck("12");
						removeWithCheck("13");
					}
				}
				// Both branches end here, each with its own calString1 computed from the same
				// breakfast staple.
				afterBreakfastHighAntiSameLogic(stapleFoodSMorning, planStep, sugerEatLogic, sugerSportLogic, calString1, bloodCase);
				addData(getString(list),4,zchdwc);
				addData(todayMap.get(zchdwc),6,zchdwc);
				break;
			case "早餐后血糖正常偏低":
				play(R.raw.chxtpd);
				String zchzcpd = "AI-00001245";
				list = getQlist("1,2,3,4,5,6,7,8,9");
				addExtramealToTasktree("早加餐",new Date());
				// For the low and low-normal post-breakfast grades, the next-day test is booked
				// regardless of the value.
				saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
						zchCode,
						"早餐后",
						"加测血糖是因为您昨日【早餐后出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
				// Below 5.0 the tip is to eat now. A reading of exactly 5.0 gets the one-hour
				// text.
				if(v < 5.0){
					addData("马上加餐\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！",2,R.drawable.ic_blood_add_meal);
				}else{
					addData("1小时后加餐\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！",2,R.drawable.ic_blood_add_meal);
				}
				// Only question 1 depends on breakfast having been logged in the low grades.
				if (!TextUtils.isEmpty(stapleFoodSMorning) || isMorningMainFood) {
					removeWithCheck("1");
				}

				String calString2 = sugerEatLogic
						.getCalString(stapleFoodSMorning);
				if (isMorningMainFood) {
					addData("早餐未吃主食",1);
				}
				if ("不足".equals(calString2)) {
					addData("早餐主食量少",1);
				}
				if ("不足".equals(calString2) || isMorningMainFood) {
					addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
				}
				
				
				if (!isNoSport) {
					if (sugerSportLogic.isOverAmount("早")) {
						removeWithCheck("5");
						addData("早餐后运动超过【7500步】",1);
						addData("减少早餐后运动量！",2, R.drawable.ic_blood_sport);
					}
				} else {
					removeWithCheck("5");
				}
				// The low grades use the low-feedback helper, which takes no eat logic, after the
				// tips above.
				afterBreakfastLowAntiSameLogic(stapleFoodSMorning, planStep, sugerSportLogic, calString2);
				addData(getString(list),4,zchzcpd);
				addData(todayMap.get(zchzcpd),6,zchzcpd);
				break;
			case "早餐后血糖低":
				play(R.raw.chxtd);
				String zch = "AI-00001245";
				list = getQlist("1,2,3,4,5,6,7,8,9");
				addData("马上进食含15克糖的食品\n可选1匙糖、3片安糖、250mL可乐/橙汁、30g面包等；",2, R.drawable.ic_blood_add_meal);
				addData("15分钟后测血糖；",2, R.drawable.ic_blood_blood);
				addData("1小时后加餐!\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！",2, R.drawable.ic_blood_add_meal);
				addExtramealToTasktree("早加餐",new Date());
				saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
						zchCode,
						"早餐后",
						"加测血糖是因为您昨日【早餐后出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
				if (!TextUtils.isEmpty(stapleFoodSMorning) || isMorningMainFood) {
					removeWithCheck("1");
				}

				String calString3 = sugerEatLogic
						.getCalString(stapleFoodSMorning);
				if (isMorningMainFood) {
					addData("早餐未吃主食",1);
				}
				if ("不足".equals(calString3)) {
					addData("早餐主食量少",1);
				}
				if ("不足".equals(calString3) || isMorningMainFood) {
					addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
				}
				
				
				if (!isNoSport) {
					if (sugerSportLogic.isOverAmount("早")) {
						removeWithCheck("5");
						addData("早餐后运动超过【7500步】",1);
						addData("减少早餐后运动量！",2, R.drawable.ic_blood_sport);
					}
				} else {
					removeWithCheck("5");
				}
				afterBreakfastLowAntiSameLogic(stapleFoodSMorning, planStep, sugerSportLogic, calString3);
				addData(getString(list),4,zch);
				addData(todayMap.get(zch),6,zch);
				break;
			case "午餐前血糖低":
				play(R.raw.cqxtd);
				String wcqd = "AI-00001247";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16");

				// The preceding meal is breakfast, so from here on the breakfast staple and
				// breakfast sport drive this case.
				zchgwcqdContradiction();
				addExtramealToTasktree("午加餐",new Date());
				addData("马上进食含15克糖的食品\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。",2, R.drawable.ic_blood_add_meal);

				// Same rule as fasting: the next-day pre-lunch test is booked only strictly below
				// 3.9.
				if (v < 3.9) {
					saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
							wcqianCode,
							"午餐前",
							"加测血糖是因为您昨日【午餐前出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
				}

				// A logged breakfast drops questions 1 and 4 in both pre-lunch low grades.
				if (!TextUtils.isEmpty(stapleFoodSMorning) || isMorningMainFood) {
					removeWithCheck("1");
					removeWithCheck("4");
				}

				String calString4 = sugerEatLogic
						.getCalString(stapleFoodSMorning);
				if ("不足".equals(calString4)) {
					addData("早餐主食量少",1);
				}
				String eatFoodString = sugerEatLogic.getEatFoodString(
						stapleFoodSMorning, zhouhuLevel);
				if (!TextUtils.isEmpty(eatFoodString)) {
					addData("早餐吃了【" + eatFoodString + "】等粥糊类主食", 1);
				}

				if (isMorningMainFood) {
					addData("早餐未吃主食",1);
				}

				if ("不足".equals(calString4) || !TextUtils.isEmpty(eatFoodString)
						|| isMorningMainFood) {
					addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
				}

				if (!isNoSport) {
					// Both checks are computed before either tip is added, and each drops its own
					// question number.
					boolean afterEat2 = sugerSportLogic.isSportAfterEat2("早");// 早餐后两小时运动
					boolean beforeEat = sugerSportLogic.isSportBeforeEat("午");// 午餐前一小时运动
					if (afterEat2) {
						removeWithCheck("11");
						addData("早餐2小时以后仍在运动",1);
					}
					if (beforeEat) {
						removeWithCheck("12");
						addData("午餐前运动（餐前1小时内）",1);
					}
					// Added whenever sport is allowed, whether or not either check above was true.
					addData("将运动时间选择在餐后1-2小时！", 2, R.drawable.ic_blood_sport);
					if (sugerSportLogic.isOverAmount("早")) {
						removeWithCheck("10");
						addData("早餐后运动超过【7500步】",1);
						addData("减少早餐后运动量！",2, R.drawable.ic_blood_sport);
					}
				} else {
					removeWithCheck("10");
					removeWithCheck("11");
					removeWithCheck("12");
				}
				addData(getString(list),4,wcqd);
				addData(todayMap.get(wcqd),6,wcqd);
				break;
			case "午餐前血糖正常偏低":
				play(R.raw.cqxtzcpd);
				String wcqzcpd = "AI-00001247";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16");

				zchgwcqdContradiction();

				if(v < 4.4){
					addData("马上吃午饭",2, R.drawable.ic_blood_control_food);
				}
				if (!TextUtils.isEmpty(stapleFoodSMorning) || isMorningMainFood) {
					removeWithCheck("1");
					removeWithCheck("4");
				}

				String calString5 = sugerEatLogic
						.getCalString(stapleFoodSMorning);
				if ("不足".equals(calString5)) {
					addData("早餐主食量少",1);
				}
				String zh = sugerEatLogic.getEatFoodString(
						stapleFoodSMorning, zhouhuLevel);
				if (!TextUtils.isEmpty(zh)) {
					addData("早餐吃了【" + zh + "】等粥糊类主食", 1);
				}
				if (isMorningMainFood) {
					addData("早餐未吃主食",1);
				}

				if ("不足".equals(calString5) || !TextUtils.isEmpty(zh)
						|| isMorningMainFood) {
					addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
				}

				if (!isNoSport) {
					boolean afterEat3 = sugerSportLogic.isSportAfterEat2("早");// 早餐后两小时运动
					if (afterEat3) {
						removeWithCheck("11");
						addData("早餐2小时以后仍在运动",1);
					}
					boolean beforeEat2 = sugerSportLogic.isSportBeforeEat("午");// 午餐前一小时运动
					if (beforeEat2) {
						removeWithCheck("12");
						addData("午餐前运动（餐前1小时内）",1);
					}
					// In the low-normal grade this timing tip appears only when at least one of
					// the two checks was true.
					if (afterEat3 || beforeEat2) {
						addData("将运动时间选择在餐后1-2小时！",2, R.drawable.ic_blood_sport);
					}
					if (sugerSportLogic.isOverAmount("早")) {
						removeWithCheck("10");
						addData("早餐后运动超过【7500步】",1);
						addData("减少早餐后运动量！",2, R.drawable.ic_blood_sport);
					}
				} else {
					removeWithCheck("10");
					removeWithCheck("11");
					removeWithCheck("12");
				}
				addData(getString(list),4,wcqzcpd);
				addData(todayMap.get(wcqzcpd),6,wcqzcpd);
				break;
			case "午餐前血糖偏高":
				// Before the shared pre-lunch logic runs, the lunch variable is set to the
				// breakfast staple, so those grades are judged on breakfast, the meal before the
				// reading. From here on the variable holds breakfast for the rest of this case.
				stapleFoodSNoon = stapleFoodSMorning;
				beforeLunchSameLogic(stapleFoodSNoon, planStep, sugerEatLogic, sugerSportLogic, v);
				break;
			case "午餐前血糖轻中度升高":
				stapleFoodSNoon = stapleFoodSMorning;
				beforeLunchSameLogic(stapleFoodSNoon, planStep, sugerEatLogic, sugerSportLogic, v);
				break;
			case "午餐前血糖重度升高":
				String wcqdwcqg = "AI-00001246";

				// Picks the question order for the severe pre-lunch grade. The first list keeps
				// ascending order and the second puts 6 to 8, 16 to 18 and 20 to 23 first.
				boolean wcqg = isFirstMisunderstandings("wcqg");
				if(wcqg){
					list = getQlist("1,2,3,4,5,6,7,8,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25");
				}else{
					list = getQlist("6,7,8,16,17,18,20,21,22,23,1,2,3,4,5,10,11,12,13,15,19,25");
				}
				zchdwcqgContradiction();

				if (!TextUtils.isEmpty(stapleFoodSMorning) || isMorningMainFood) {
					removeWithCheck("1");
					removeWithCheck("2");
					removeWithCheck("3");
					removeWithCheck("25");
				}

				// From 15 upward, sport is replaced by a no-sport tip, the flag is set and
				// questions 10 and 11 are dropped outright. Below 15, the step checks decide which
				// of them to drop.
				if(v>=15){
					addData("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。",2,R.drawable.ic_blood_sport);
					sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + true + ";" + taskname);

					removeWithCheck("10");
					removeWithCheck("11");

					String calString6 = sugerEatLogic
							.getCalString(stapleFoodSMorning);
					if ("超量".equals(calString6)) {
						addData("早餐主食超量",1);
					}
					String eatnianmiString2 = sugerEatLogic.getEatFoodString(
							stapleFoodSMorning, nianmiLevel);
					if (!TextUtils.isEmpty(eatnianmiString2)) {
						addData("早餐吃了【" + eatnianmiString2 + "】等黏米类主食", 1);
					}
					String eatyoudaString2 = sugerEatLogic.getEatFoodString(
							stapleFoodSMorning, youdaLevrl);
					if (!TextUtils.isEmpty(eatyoudaString2)) {
						addData("早餐吃了【" + eatyoudaString2 + "】等油大类主食", 1);
					}
					if ("超量".equals(calString6)
							|| !TextUtils.isEmpty(eatnianmiString2)
							|| !TextUtils.isEmpty(eatyoudaString2)) {
						addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
					}
				}else{
					String calString6 = sugerEatLogic
							.getCalString(stapleFoodSMorning);
					if ("超量".equals(calString6)) {
						addData("早餐主食超量",1);
					}
					String eatnianmiString2 = sugerEatLogic.getEatFoodString(
							stapleFoodSMorning, nianmiLevel);
					if (!TextUtils.isEmpty(eatnianmiString2)) {
						addData("早餐吃了【" + eatnianmiString2 + "】等黏米类主食", 1);
					}
					String eatyoudaString2 = sugerEatLogic.getEatFoodString(
							stapleFoodSMorning, youdaLevrl);
					if (!TextUtils.isEmpty(eatyoudaString2)) {
						addData("早餐吃了【" + eatyoudaString2 + "】等油大类主食", 1);
					}
					if ("超量".equals(calString6)
							|| !TextUtils.isEmpty(eatnianmiString2)
							|| !TextUtils.isEmpty(eatyoudaString2)) {
						addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
					}

					if (!isNoSport) {
						// 早餐后未运动
						if (sugerSportLogic.isNoSportAftereat("早")) {
							removeWithCheck("10");
							addData("早餐后未运动",1);
							addData("早餐后1~2小时运动，并养成习惯", 2, R.drawable.ic_blood_sport);
						}
						// 运动量不足
						else if (sugerSportLogic.insufficientStep("早", planStep)) {
							removeWithCheck("11");
							addData("早餐后运动量不足",1);
							addData("增加早餐后运动量",2, R.drawable.ic_blood_sport);
						}
					} else {
						removeWithCheck("10");
						removeWithCheck("11");
					}
				}

				addData(getString(list),4,wcqdwcqg);
				addData(todayMap.get(wcqdwcqg),6,wcqdwcqg);
				break;
			case "午餐后血糖达标":
				String wchdb = "AI-00001248";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
				// A recorded lunch staple or an explicit no-staple answer drops questions 1 to 4,
				// 6 and 24.
				if (!TextUtils.isEmpty(stapleFoodSNoon) || isNoonMainFood) {
					removeWithCheck("1");
					removeWithCheck("2");
					removeWithCheck("3");
					removeWithCheck("4");
					removeWithCheck("6");
					removeWithCheck("24");
				}
				String lunchCalString = sugerEatLogic
						.getCalString(stapleFoodSNoon);
				if ("超量".equals(lunchCalString)) {
					addData("午餐主食超量",1);
				}
				String lunchNianmi = sugerEatLogic.getEatFoodString(stapleFoodSNoon, nianmiLevel);
				String lunchYouda = sugerEatLogic.getEatFoodString(stapleFoodSNoon, youdaLevrl);
				String lunchZhouhu = sugerEatLogic.getEatFoodString(stapleFoodSNoon, zhouhuLevel);
				if (!TextUtils.isEmpty(lunchYouda)) {
					addData("午餐吃了【" + lunchYouda + "】等油大类主食", 1);
				}
				if (!TextUtils.isEmpty(lunchZhouhu)) {
					addData("午餐吃了【" + lunchZhouhu + "】等粥糊类主食", 1);
				}
				if (!TextUtils.isEmpty(lunchNianmi)) {
					addData("午餐吃了【" + lunchNianmi + "】等黏米类主食", 1);
				}
				if ("合理,有减量区间".equals(lunchCalString)) {
					addData("午餐主食量偏多",1);
					addData("请您持续使用主食把关，并按推荐量吃（管家已根据血糖值，为您调好该主食的量）！",2, R.drawable.ic_blood_control_food);
				}
				if ("超量".equals(lunchCalString)
						|| !TextUtils.isEmpty(lunchYouda)
						|| !TextUtils.isEmpty(lunchZhouhu)
						|| !TextUtils.isEmpty(lunchNianmi)) {
					addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
				}
				if (!isNoSport) {
					// 午餐后未运动
					if (sugerSportLogic.isNoSportAftereat("午")) {
						removeWithCheck("15");
						addData("午餐后未运动",1);
						addData("午餐后1~2小时运动，并养成习惯", 2, R.drawable.ic_blood_sport);
					}
					// 运动量不足
					else if (sugerSportLogic.insufficientStep("午", planStep)) {
						removeWithCheck("16");
						addData("午餐后运动量不足",1);
						addData("增加午餐后运动量",2, R.drawable.ic_blood_sport);
					}

					// 运动量偏少
					boolean lunchLessStep = sugerSportLogic.isLessStep("午", planStep);
					if (lunchLessStep) {
						addData("午餐后运动量偏少",1);
						addData("餐后查看运动计划，并按运动计划执行！", 2, R.drawable.ic_blood_sport);
						removeWithCheck("15");
						removeWithCheck("16");
					}
				} else {
					removeWithCheck("15");
					removeWithCheck("16");
				}
				// Receives the lunch cal string already computed above, so it is not worked out
				// again.
				afterLunchHighAntiSameLogic(stapleFoodSNoon, planStep, sugerEatLogic, sugerSportLogic, lunchCalString, bloodCase);
				addData(getString(list),4,wchdb);
				addData(todayMap.get(wchdb),6,wchdb);
				break;
			case "午餐后血糖低":
				play(R.raw.chxtd);
				String wch2 = "AI-00001249";
				list = getQlist("1,2,3,4,5,6,7,8,9");
				addData("马上进食含15克糖的食品\n可选1匙糖、3片安糖、250mL可乐/橙汁、30g面包等；",2, R.drawable.ic_blood_add_meal);
				addData("15分钟后测血糖；",2, R.drawable.ic_blood_blood);
				addData("1小时后加餐!\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！",2, R.drawable.ic_blood_add_meal);
				addExtramealToTasktree("午加餐",new Date());

				// The next-day post-lunch test is booked for both low grades, whatever the value.
				saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
						wchCode,
						"午餐后",
						"加测血糖是因为您昨日【午餐后出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");

				if (!TextUtils.isEmpty(stapleFoodSNoon) || isNoonMainFood) {
					removeWithCheck("1");
				}

				String calString6 = sugerEatLogic
						.getCalString(stapleFoodSNoon);
				if (isNoonMainFood) {
					addData("午餐未吃主食",1);
				}
				if ("不足".equals(calString6)) {
					addData("午餐主食量少",1);
				}
				if ("不足".equals(calString6) || isNoonMainFood) {
					addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
				}
				
				
				if (!isNoSport) {
					if (sugerSportLogic.isOverAmount("午")) {
						removeWithCheck("5");

						addData("午餐后运动超过【7500步】",1);
						addData("减少午餐后运动量！",2, R.drawable.ic_blood_sport);
					}
				} else {
					removeWithCheck("5");
				}
				afterLunchLowAntiSameLogic(stapleFoodSNoon, planStep, sugerSportLogic, calString6);
				addData(getString(list),4,wch2);
				addData(todayMap.get(wch2),6,wch2);
				break;
			case "午餐后血糖正常偏低":
				play(R.raw.chxtpd);
				String wch3 = "AI-00001249";
				list = getQlist("1,2,3,4,5,6,7,8,9");

				saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
						wchCode,
						"午餐后",
						"加测血糖是因为您昨日【午餐后出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");

				// Below 5.0 the tip is to eat now. Exactly 5.0 and above get the one-hour text.
				if(v < 5.0){
					addData("马上加餐！\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！",2,R.drawable.ic_blood_add_meal);
				}else{
					addData("1小时后加餐!\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！",2,R.drawable.ic_blood_add_meal);
				}
				addExtramealToTasktree("午加餐",new Date());
				if (!TextUtils.isEmpty(stapleFoodSNoon) || isNoonMainFood) {
					removeWithCheck("1");
				}

				String calString7 = sugerEatLogic
						.getCalString(stapleFoodSNoon);
				if (isNoonMainFood) {
					addData("午餐未吃主食",1);
				}
				if ("不足".equals(calString7)) {
					addData("午餐主食量少",1);
				}
				if ("不足".equals(calString7) || isNoonMainFood) {
					addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
				}

				if (!isNoSport) {
					if (sugerSportLogic.isOverAmount("午")) {
						removeWithCheck("5");

						addData("午餐后运动超过【7500步】",1);
						addData("减少午餐后运动量！",2, R.drawable.ic_blood_sport);
					}
				} else {
					removeWithCheck("5");
				}
				afterLunchLowAntiSameLogic(stapleFoodSNoon, planStep, sugerSportLogic, calString7);
				addData(getString(list),4,wch3);
				addData(todayMap.get(wch3),6,wch3);
				break;
			case "午餐后血糖偏高":
				afterlunchSameLogic(v, stapleFoodSNoon, planStep, sugerEatLogic, sugerSportLogic);
				break;
			case "午餐后血糖轻中度升高":
				afterlunchSameLogic(v, stapleFoodSNoon, planStep, sugerEatLogic, sugerSportLogic);
				break;
			case "午餐后血糖重度升高":
				String wchdwch = "AI-00001248";
				// Both lists hold 1 to 24. The second puts 6, 8 to 10, 12, 14, 17 and 19 to 23
				// first.
				boolean wchg = isFirstMisunderstandings("wchg");
				if(wchg){
					list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
				}else{
					list = getQlist("6,8,9,10,12,14,17,19,20,21,22,23,1,2,3,4,5,7,11,13,15,16,18,24");
				}
				// Same split as after breakfast. From 16.7 the next-day test is booked, from 20
				// the no-sport branch runs, and the walking advice only appears below 16.7.
				if(v >= 16.7){
					saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
							wchCode,
							"午餐后",
							"加测血糖是因为您昨日【午餐后出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
				}
				if(v >= 20){
					play(R.raw.chzdg20);
					addData("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。",2,R.drawable.ic_blood_sport);
					sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + true + ";" + taskname);

					// The afternoon extra meal is booked only when that habit exists. The tip is
					// added before the booking here, the reverse of the breakfast case.
					if(sugerOtherLogic.isHaveAfterNoonAddHabit()){
						addData("下午加餐时，可选择西红柿，黄瓜等热量低的食物。",2,R.drawable.ic_blood_add_meal);
						addExtramealToTasktree("午加餐",new Date());
					}else{
						addData("下午不加餐！",2,R.drawable.ic_blood_add_meal);
					}
					// In this case the lunch-logged removals sit inside each branch rather than
					// before the split.
					if (!TextUtils.isEmpty(stapleFoodSNoon) || isNoonMainFood) {
						removeWithCheck("1");
						removeWithCheck("2");
						removeWithCheck("3");
						removeWithCheck("4");
						removeWithCheck("6");
						removeWithCheck("24");
					}
					String calString8 = sugerEatLogic
							.getCalString(stapleFoodSNoon);
					if ("超量".equals(calString8)) {
						addData("午餐主食超量",1);
					}
					String noon_nianmi = sugerEatLogic.getEatFoodString(stapleFoodSNoon, nianmiLevel);
					String noon_youda = sugerEatLogic.getEatFoodString(stapleFoodSNoon, youdaLevrl);
					String noon_zhouhu = sugerEatLogic.getEatFoodString(stapleFoodSNoon, zhouhuLevel);
					if (!TextUtils.isEmpty(noon_youda)) {
						addData("午餐吃了【" + noon_youda + "】等油大类主食", 1);
					}
					if(!TextUtils.isEmpty(noon_zhouhu)){
						addData("午餐吃了【"+noon_zhouhu+"】等粥糊类主食",1);
					}
					if(!TextUtils.isEmpty(noon_nianmi)){
						addData("午餐吃了【"+noon_nianmi+"】等黏米类主食",1);
					}
					if ("超量".equals(calString8)
							|| !TextUtils.isEmpty(noon_youda)
							|| !TextUtils.isEmpty(noon_zhouhu)
							|| !TextUtils.isEmpty(noon_nianmi)) {
						addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
					}
					if ("合理,有减量区间".equals(calString8)) {
						addData("午餐主食量偏多",1);
						addData("请您持续使用主食把关，并按推荐量吃（管家已根据血糖值，为您调好该主食的量）！",2, R.drawable.ic_blood_control_food);
					}
					if (!isNoSport) {
						// 运动量偏少
						if (sugerSportLogic.isLessStep("午", planStep)) {
							addData("午餐后运动量偏少",1);
							addData("餐后查看运动计划，并按运动计划执行！", 2, R.drawable.ic_blood_sport);
							removeWithCheck("15");
							removeWithCheck("16");
						}
					} else {
						removeWithCheck("15");
						removeWithCheck("16");
					}
					afterLunchHighAntiSameLogic(stapleFoodSNoon, planStep, sugerEatLogic, sugerSportLogic, calString8, bloodCase);

				}else{


					if(v < 16.7){
						addData("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。",2,R.drawable.ic_blood_sport);
					}
					if(sugerOtherLogic.isHaveAfterNoonAddHabit()){
						addData("下午加餐时，可选择西红柿，黄瓜等热量低的食物。",2,R.drawable.ic_blood_add_meal);
						addExtramealToTasktree("午加餐",new Date());
					}else{
						addData("下午不加餐！",2,R.drawable.ic_blood_add_meal);
					}
					String calString9 = sugerEatLogic
							.getCalString(stapleFoodSNoon);
					if ("超量".equals(calString9)) {
						addData("午餐主食超量",1);
					}
					String noon_nianmi = sugerEatLogic.getEatFoodString(stapleFoodSNoon, nianmiLevel);
					String noon_youda = sugerEatLogic.getEatFoodString(stapleFoodSNoon, youdaLevrl);
					String noon_zhouhu = sugerEatLogic.getEatFoodString(stapleFoodSNoon, zhouhuLevel);
					if (!TextUtils.isEmpty(noon_youda)) {
						addData("午餐吃了【" + noon_youda + "】等油大类主食", 1);
					}
					if(!TextUtils.isEmpty(noon_zhouhu)){
						addData("午餐吃了【"+noon_zhouhu+"】等粥糊类主食",1);
					}
					if(!TextUtils.isEmpty(noon_nianmi)){
						addData("午餐吃了【"+noon_nianmi+"】等黏米类主食",1);
					}
					if ("超量".equals(calString9)
							|| !TextUtils.isEmpty(noon_youda)
							|| !TextUtils.isEmpty(noon_zhouhu)
							|| !TextUtils.isEmpty(noon_nianmi)) {
						addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
					}
					if ("合理,有减量区间".equals(calString9)) {
						addData("午餐主食量偏多",1);
						addData("请您持续使用主食把关，并按推荐量吃（管家已根据血糖值，为您调好该主食的量）！",2, R.drawable.ic_blood_control_food);
					}
					if (!isNoSport) {
						// 午餐后未运动
						if (sugerSportLogic.isNoSportAftereat("午")) {
							removeWithCheck("15");
							addData("午餐后未运动",1);
							addData("午餐后1~2小时运动，并养成习惯", 2, R.drawable.ic_blood_sport);
						}
						// 运动量不足
						else if (sugerSportLogic.insufficientStep("午", planStep)) {
							removeWithCheck("16");
							addData("午餐后运动量不足",1);
							addData("增加午餐后运动量",2, R.drawable.ic_blood_sport);
						}

						// 运动量偏少
						boolean sportAfterEat3 = sugerSportLogic.isLessStep("午", planStep);
						if (sportAfterEat3) {
							addData("午餐后运动量偏少",1);
							addData("餐后查看运动计划，并按运动计划执行！", 2, R.drawable.ic_blood_sport);
							removeWithCheck("15");
							removeWithCheck("16");
						}
					} else {
						removeWithCheck("15");
						removeWithCheck("16");
					}
					afterLunchHighAntiSameLogic(stapleFoodSNoon, planStep, sugerEatLogic, sugerSportLogic, calString9, bloodCase);

				}
				addData(getString(list),4,wchdwch);
				addData(todayMap.get(wchdwch),6,wchdwch);

				break;
			case "晚餐前血糖低":
				play(R.raw.cqxtd);
				String wancqd = "AI-00001251";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16");

				// Lunch is the meal before this reading, so lunch staple and lunch sport are
				// checked below.
				wchgwcqdContradiction();
				addData("马上进食含15克糖的食品\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。",2, R.drawable.ic_blood_add_meal);
				// The next-day pre-dinner test is booked only strictly below 3.9.
				if (v < 3.9) {
					saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
							wancqianCode,
							"晚餐前",
							"加测血糖是因为您昨日【晚餐前出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
				}
				addExtramealToTasktree("晚加餐",new Date());
				// list is passed explicitly so the shared logic can remove question numbers before
				// getString reads it on the next line.
				beforeDinnerSameEatAndSportLogic(list, stapleFoodSNoon, sugerEatLogic, sugerSportLogic);
				addData(getString(list),4,wancqd);
				addData(todayMap.get(wancqd),6,wancqd);
				break;
			case "晚餐前血糖正常偏低":
				play(R.raw.cqxtzcpd);
				String wancqzcpd = "AI-00001251";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16");

				wchgwcqdContradiction();

				// Below 4.4 the tip is to eat dinner now. It uses the extra-meal icon, unlike the
				// other "eat now" tips.
				if(v < 4.4){
					addData("马上吃晚饭",2, R.drawable.ic_blood_add_meal);
				}
				beforeDinnerSameEatAndSportLogic(list, stapleFoodSNoon, sugerEatLogic, sugerSportLogic);
				addData(getString(list),4,wancqzcpd);
				addData(todayMap.get(wancqzcpd),6,wancqzcpd);
				break;
			case "晚餐前血糖偏高":
				// The pre-dinner grades pass the lunch staple, lunch being the meal before the
				// reading.
				beforeDinnerSameLogic(stapleFoodSNoon, planStep, sugerEatLogic, sugerSportLogic, v);
				break;
			case "晚餐前血糖轻中度升高":
				beforeDinnerSameLogic(stapleFoodSNoon, planStep, sugerEatLogic, sugerSportLogic, v);
				break;
			case "晚餐前血糖重度升高":
				String wancqdwancqg = "AI-00001250";
				// Both lists hold 1 to 9 and 11 to 26. The second puts 6 to 9, 14, 15, 18 and 20
				// to 24 first.
				boolean wancqg = isFirstMisunderstandings("wancqg");
				if(wancqg){
					list = getQlist("1,2,3,4,5,6,7,8,9,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26");
				}else{
					list = getQlist("6,7,8,9,14,15,18,20,21,22,23,24,1,2,3,4,5,11,12,13,16,17,19,25,26");
				}
				wchdwcqgContradiction();

				if (!TextUtils.isEmpty(stapleFoodSNoon) || isNoonMainFood) {
					removeWithCheck("1");
					removeWithCheck("2");
					removeWithCheck("3");
					removeWithCheck("26");
				}

				// From 15 upward, questions 16 and 17 are dropped with the no-sport tip. Below 15,
				// the lunch step checks choose between them.
				if(v>=15){
					addData("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。",2,R.drawable.ic_blood_sport);
					sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + true + ";" + taskname);
					removeWithCheck("16");
					removeWithCheck("17");
					String calString10 = sugerEatLogic
							.getCalString(stapleFoodSNoon);
					if ("超量".equals(calString10)) {
						addData("午餐主食超量",1);
					}
					String eatnianmiString3 = sugerEatLogic.getEatFoodString(
							stapleFoodSNoon, nianmiLevel);
					if (!TextUtils.isEmpty(eatnianmiString3)) {
						addData("午餐吃了【" + eatnianmiString3 + "】等黏米类主食", 1);
					}
					String eatFoodString3 = sugerEatLogic.getEatFoodString(
							stapleFoodSNoon, youdaLevrl);
					if (!TextUtils.isEmpty(eatFoodString3)) {
						addData("午餐吃了【" + eatFoodString3 + "】等油大类主食", 1);
					}
					if ("超量".equals(calString10)
							|| !TextUtils.isEmpty(eatnianmiString3)
							|| !TextUtils.isEmpty(eatFoodString3)) {
						addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
					}
				}else{
					String calString10 = sugerEatLogic
							.getCalString(stapleFoodSNoon);
					if ("超量".equals(calString10)) {
						addData("午餐主食超量",1);
					}
					String eatnianmiString3 = sugerEatLogic.getEatFoodString(
							stapleFoodSNoon, nianmiLevel);
					if (!TextUtils.isEmpty(eatnianmiString3)) {
						addData("午餐吃了【" + eatnianmiString3 + "】等黏米类主食", 1);
					}
					String eatFoodString3 = sugerEatLogic.getEatFoodString(
							stapleFoodSNoon, youdaLevrl);
					if (!TextUtils.isEmpty(eatFoodString3)) {
						addData("午餐吃了【" + eatFoodString3 + "】等油大类主食", 1);
					}
					if ("超量".equals(calString10)
							|| !TextUtils.isEmpty(eatnianmiString3)
							|| !TextUtils.isEmpty(eatFoodString3)) {
						addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
					}

					if (!isNoSport) {
						// 午餐后未运动
						if (sugerSportLogic.isNoSportAftereat("午")) {
							removeWithCheck("16");
							addData("午餐后未运动",1);
							addData("午餐后1~2小时运动，并养成习惯", 2, R.drawable.ic_blood_sport);
						}
						// 运动量不足
						else if (sugerSportLogic.insufficientStep("午", planStep)) {
							removeWithCheck("17");
							addData("午餐后运动量不足",1);
							addData("增加午餐后运动量",2, R.drawable.ic_blood_sport);
						}
					}else{
						removeWithCheck("16");
						removeWithCheck("17");
					}
				}
				addData(getString(list),4,wancqdwancqg);
				addData(todayMap.get(wancqdwancqg),6,wancqdwancqg);
				break;
			case "晚餐后血糖达标":
				String wanchdb = "AI-00001252";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
				// A recorded dinner staple or an explicit no-staple answer drops questions 1 to 4,
				// 6 and 24.
				if (!TextUtils.isEmpty(stapleFoodSDinner) || isDinnerMainFood) {
					removeWithCheck("1");
					removeWithCheck("2");
					removeWithCheck("3");
					removeWithCheck("4");
					removeWithCheck("6");
					removeWithCheck("24");
				}
				String dinnerCalString = sugerEatLogic
						.getCalString(stapleFoodSDinner);
				if ("超量".equals(dinnerCalString)) {
					addData("晚餐主食超量",1);
				}
				String dinnerNianmi = sugerEatLogic.getEatFoodString(
						stapleFoodSDinner, nianmiLevel);
				String dinnerYouda = sugerEatLogic.getEatFoodString(
						stapleFoodSDinner, youdaLevrl);
				String dinnerZhouhu = sugerEatLogic.getEatFoodString(
						stapleFoodSDinner, zhouhuLevel);
				if (!TextUtils.isEmpty(dinnerYouda)) {
					addData("晚餐吃了【" + dinnerYouda + "】等油大类主食", 1);
				}
				if (!TextUtils.isEmpty(dinnerNianmi)) {
					addData("晚餐吃了【" + dinnerNianmi + "】等黏米类主食", 1);
				}
				if (!TextUtils.isEmpty(dinnerZhouhu)) {
					addData("晚餐吃了【" + dinnerZhouhu + "】等粥糊类主食", 1);
				}
				if ("合理,有减量区间".equals(dinnerCalString)) {
					addData("晚餐主食量偏多",1);
					addData("请您持续使用主食把关，并按推荐量吃（管家已根据血糖值，为您调好该主食的量）！",2, R.drawable.ic_blood_control_food);
				}
				if ("超量".equals(dinnerCalString)
						|| !TextUtils.isEmpty(dinnerYouda)
						|| !TextUtils.isEmpty(dinnerNianmi)
						|| !TextUtils.isEmpty(dinnerZhouhu)) {
					addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
				}
				if (!isNoSport) {
					// 晚餐后未运动
					if (sugerSportLogic.isNoSportAfterDinner()) {
						removeWithCheck("15");
						addData("晚餐后未运动",1);
						addData("晚餐后1~2小时运动，并养成习惯", 2, R.drawable.ic_blood_sport);
					}
					// 运动量不足
					else if (sugerSportLogic.insufficientStep("晚", planStep)) {
						removeWithCheck("16");
						addData("晚餐后运动量不足",1);
						addData("增加晚餐后运动量",2, R.drawable.ic_blood_sport);
					}

					// 运动量偏少
					if (sugerSportLogic.isLessStep("晚", planStep)) {
						addData("晚餐后运动量偏少",1);
						addData("餐后查看运动计划，并按运动计划执行！", 2, R.drawable.ic_blood_sport);
						removeWithCheck("15");
						removeWithCheck("16");
					}
				} else {
					removeWithCheck("15");
					removeWithCheck("16");
				}
				// Receives the dinner cal string already computed above.
				afterDinnerHighAntiSameLogic(stapleFoodSDinner, planStep, sugerEatLogic, sugerSportLogic, dinnerCalString, bloodCase);
				addData(getString(list),4,wanchdb);
				addData(todayMap.get(wanchdb),6,wanchdb);
				break;
			case "晚餐后血糖低":
				play(R.raw.chxtd);
				String wanch2 = "AI-00001253";
				list = getQlist("1,2,3,4,5,6,7,8,9");
				addData("马上进食含15克糖的食品\n可选1匙糖、3片安糖、250mL可乐/橙汁、30g面包等；",2, R.drawable.ic_blood_add_meal);
				addData("15分钟后测血糖；",2, R.drawable.ic_blood_blood);
				addData("1小时后加餐!\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！",2, R.drawable.ic_blood_add_meal);
				addExtramealToTasktree("晚加餐",new Date());
				saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
						wanchCode,
						"晚餐后",
						"加测血糖是因为您昨日【晚餐后出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");

				if (!TextUtils.isEmpty(stapleFoodSDinner) || isDinnerMainFood) {
					removeWithCheck("1");
				}

				String calString11 = sugerEatLogic
						.getCalString(stapleFoodSDinner);
				if (isDinnerMainFood) {
					addData("晚餐未吃主食",1);
				}
				if ("不足".equals(calString11)) {
					addData("晚餐主食量少",1);
				}
				if ("不足".equals(calString11) || isDinnerMainFood) {
					addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
				}

				if (!isNoSport) {
					if (sugerSportLogic.isOverAmount("晚")) {
						removeWithCheck("5");

						addData("晚餐后运动超过【7500步】",1);
						addData("减少晚餐后运动量！",2, R.drawable.ic_blood_sport);
					}
				} else {
					// With sport turned off, the post-dinner low grades drop 7 as well as 5.
					removeWithCheck("5");
					removeWithCheck("7");
				}
				afterDinnerLowAntiSameLogic(stapleFoodSDinner, planStep, sugerSportLogic, calString11);
				addData(getString(list),4,wanch2);
				addData(todayMap.get(wanch2),6,wanch2);
				break;
			case "晚餐后血糖正常偏低":
				play(R.raw.chxtpd);
				String wanch3 = "AI-00001253";
				list = getQlist("1,2,3,4,5,6,7,8,9");

				addExtramealToTasktree("晚加餐",new Date());

				saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
						wanchCode,
						"晚餐后",
						"加测血糖是因为您昨日【晚餐后出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");

				// Below 5.0 the tip is to eat now. Exactly 5.0 and above get the one-hour text.
				if(v < 5.0){
					addData("马上加餐！\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！",2,R.drawable.ic_blood_add_meal);
				}else{
					addData("1小时后加餐!\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！",2,R.drawable.ic_blood_add_meal);
				}
				if (!TextUtils.isEmpty(stapleFoodSDinner) || isDinnerMainFood) {
					removeWithCheck("1");
				}

				String calString12 = sugerEatLogic
						.getCalString(stapleFoodSDinner);
				if (isDinnerMainFood) {
					addData("晚餐未吃主食",1);
				}
				if ("不足".equals(calString12)) {
					addData("晚餐主食量少",1);
				}
				if ("不足".equals(calString12) || isDinnerMainFood) {
					addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
				}

				if (!isNoSport) {
					if (sugerSportLogic.isOverAmount("晚")) {
						removeWithCheck("5");

						addData("晚餐后运动超过【7500步】",1);
						addData("减少晚餐后运动量！",2, R.drawable.ic_blood_sport);
					}
				} else {
					removeWithCheck("5");
					removeWithCheck("7");
				}
				afterDinnerLowAntiSameLogic(stapleFoodSDinner, planStep, sugerSportLogic, calString12);
				addData(getString(list),4,wanch3);
				addData(todayMap.get(wanch3),6,wanch3);
				break;
			case "晚餐后血糖偏高":
				afterDinnerSameLogic(v, stapleFoodSDinner, planStep, sugerEatLogic, sugerSportLogic);
				break;
			case "晚餐后血糖轻中度升高":
				afterDinnerSameLogic(v, stapleFoodSDinner, planStep, sugerEatLogic, sugerSportLogic);
				break;
			case "晚餐后血糖重度升高":
				String wanchdwanch = "AI-00001252";
				// Both lists hold 1 to 24. The second puts 5, 6, 8 to 11, 13, 17 and 19 to 23
				// first.
				boolean wanchg = isFirstMisunderstandings("wanchg");
				if(wanchg){
					list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
				}else{
					list = getQlist("5,6,8,9,10,11,13,17,19,20,21,22,23,1,2,3,4,7,12,14,15,16,18,24");
				}
				// Same split as the other post-meal severe grades. 16.7 books the test, 20
				// switches to no-sport, and only readings below 16.7 get the walking advice.
				if(v >= 16.7){
					saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
							wanchCode,
							"晚餐后",
							"加测血糖是因为您昨日【晚餐后出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
				}
				if(v >= 20){
					play(R.raw.chzdg20);
					addData("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。",2,R.drawable.ic_blood_sport);
					sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + true + ";" + taskname);

					// The bedtime extra meal is booked only when that habit exists. Otherwise the
					// tip says no bedtime snack.
					if(sugerOtherLogic.isHaveBeforeSleepAddHabit()){
						addData("睡前加餐时，可选择西红柿，黄瓜等热量低的食物。",2,R.drawable.ic_blood_add_meal);
						addExtramealToTasktree("晚加餐",new Date());
					}else{
						addData("睡前不加餐！",2,R.drawable.ic_blood_add_meal);
					}
					if (!TextUtils.isEmpty(stapleFoodSDinner) || isDinnerMainFood) {
						removeWithCheck("1");
						removeWithCheck("2");
						removeWithCheck("3");
						removeWithCheck("4");
						removeWithCheck("6");
						removeWithCheck("24");
					}
					String calString13 = sugerEatLogic
							.getCalString(stapleFoodSDinner);
					if ("超量".equals(calString13)) {
						addData("晚餐主食超量",1);
					}
					String noon_nianmi2 = sugerEatLogic.getEatFoodString(
							stapleFoodSDinner, nianmiLevel);
					String noon_youda2 = sugerEatLogic.getEatFoodString(
							stapleFoodSDinner, youdaLevrl);
					String noon_zhouhu2 = sugerEatLogic.getEatFoodString(
							stapleFoodSDinner, zhouhuLevel);
					if (!TextUtils.isEmpty(noon_youda2)) {
						addData("晚餐吃了【" + noon_youda2 + "】等油大类主食", 1);
					}
					if (!TextUtils.isEmpty(noon_nianmi2)) {
						addData("晚餐吃了【" + noon_nianmi2 + "】等黏米类主食", 1);
					}
					if (!TextUtils.isEmpty(noon_zhouhu2)) {
						addData("晚餐吃了【" + noon_zhouhu2 + "】等粥糊类主食", 1);
					}

					if ("合理,有减量区间".equals(calString13)) {
						addData("晚餐主食量偏多",1);
						addData("请您持续使用主食把关，并按推荐量吃（管家已根据血糖值，为您调好该主食的量）！",2, R.drawable.ic_blood_control_food);
					}
					if ("超量".equals(calString13)
							|| !TextUtils.isEmpty(noon_youda2)
							|| !TextUtils.isEmpty(noon_nianmi2)
							|| !TextUtils.isEmpty(noon_zhouhu2)) {
						addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
					}
					if (!isNoSport) {
						// 运动量偏少
						if (sugerSportLogic.isLessStep("晚", planStep)) {
							addData("晚餐后运动量偏少",1);
							addData("餐后查看运动计划，并按运动计划执行！", 2, R.drawable.ic_blood_sport);
							removeWithCheck("15");
							removeWithCheck("16");
						}
					} else {
						removeWithCheck("15");
						removeWithCheck("16");
					}
					afterDinnerHighAntiSameLogic(stapleFoodSDinner, planStep, sugerEatLogic, sugerSportLogic, calString13, bloodCase);
				}else{
					if(v < 16.7){
						addData("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。",2,R.drawable.ic_blood_sport);
					}


					if(sugerOtherLogic.isHaveBeforeSleepAddHabit()){
						addData("睡前加餐时，可选择西红柿，黄瓜等热量低的食物。",2,R.drawable.ic_blood_add_meal);
						addExtramealToTasktree("晚加餐",new Date());
					}else{
						addData("睡前不加餐！",2,R.drawable.ic_blood_add_meal);
					}
					if (!TextUtils.isEmpty(stapleFoodSDinner) || isDinnerMainFood) {
						removeWithCheck("1");
						removeWithCheck("2");
						removeWithCheck("3");
						removeWithCheck("4");
						removeWithCheck("6");
						removeWithCheck("24");
					}
					String calString13 = sugerEatLogic
							.getCalString(stapleFoodSDinner);
					if ("超量".equals(calString13)) {
						addData("晚餐主食超量",1);
					}
					String noon_nianmi2 = sugerEatLogic.getEatFoodString(
							stapleFoodSDinner, nianmiLevel);
					String noon_youda2 = sugerEatLogic.getEatFoodString(
							stapleFoodSDinner, youdaLevrl);
					String noon_zhouhu2 = sugerEatLogic.getEatFoodString(
							stapleFoodSDinner, zhouhuLevel);
					if (!TextUtils.isEmpty(noon_youda2)) {
						addData("晚餐吃了【" + noon_youda2 + "】等油大类主食", 1);
					}
					if (!TextUtils.isEmpty(noon_nianmi2)) {
						addData("晚餐吃了【" + noon_nianmi2 + "】等黏米类主食", 1);
					}
					if (!TextUtils.isEmpty(noon_zhouhu2)) {
						addData("晚餐吃了【" + noon_zhouhu2 + "】等粥糊类主食", 1);
					}

					if ("合理,有减量区间".equals(calString13)) {
						addData("晚餐主食量偏多",1);
						addData("请您持续使用主食把关，并按推荐量吃（管家已根据血糖值，为您调好该主食的量）！",2, R.drawable.ic_blood_control_food);
					}
					if ("超量".equals(calString13)
							|| !TextUtils.isEmpty(noon_youda2)
							|| !TextUtils.isEmpty(noon_nianmi2)
							|| !TextUtils.isEmpty(noon_zhouhu2)) {
						addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
					}
					if (!isNoSport) {
						// 晚餐后未运动
						if (sugerSportLogic.isNoSportAfterDinner()) {
							removeWithCheck("15");
							addData("晚餐后未运动",1);
							addData("晚餐后1~2小时运动，并养成习惯", 2, R.drawable.ic_blood_sport);
						}
						// 运动量不足
						else if (sugerSportLogic.insufficientStep("晚", planStep)) {
							removeWithCheck("16");
							addData("晚餐后运动量不足",1);
							addData("增加晚餐后运动量",2, R.drawable.ic_blood_sport);
						}

						// 运动量偏少
						boolean sportAfterDinner = sugerSportLogic.isLessStep("晚", planStep);
						if (sportAfterDinner) {
							addData("晚餐后运动量偏少",1);
							addData("餐后查看运动计划，并按运动计划执行！", 2, R.drawable.ic_blood_sport);
							removeWithCheck("15");
							removeWithCheck("16");
						}
					} else {
						removeWithCheck("15");
						removeWithCheck("16");
					}
					afterDinnerHighAntiSameLogic(stapleFoodSDinner, planStep, sugerEatLogic, sugerSportLogic, calString13, bloodCase);


				}
				addData(getString(list),4,wanchdwanch);
				addData(todayMap.get(wanchdwanch),6,wanchdwanch);
				break;
			case "睡前血糖低":
				String sqd = "AI-00001255";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15");

				// Dinner is the meal before a bedtime reading, so dinner staple and dinner sport
				// are checked.
				wchgsqdContradiction();
				addData("马上进食含15克糖的食品！\n可选：1匙糖或2-3块糖，3片安糖、250mL可乐/橙汁、30g面包等。",2, R.drawable.ic_blood_add_meal);
				addData("15分钟后测血糖。",2, R.drawable.ic_blood_blood);
				addExtramealToTasktree("晚加餐",new Date());
				// The next-day bedtime test is booked for every bedtime low, with no threshold.
				saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
						sleepfrontCode,
						"睡前",
						"加测血糖是因为您昨日【睡前出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
				if (!TextUtils.isEmpty(stapleFoodSDinner) || isDinnerMainFood) {
					removeWithCheck("1");
					removeWithCheck("3");
				}

				String calString14 = sugerEatLogic
						.getCalString(stapleFoodSDinner);
				if ("不足".equals(calString14)) {
					addData("晚餐主食量少",1);
				}
				if (isDinnerMainFood) {
					addData("晚餐未吃主食",1);
				}
				String eatFoodString2 = sugerEatLogic.getEatFoodString(
						stapleFoodSDinner, zhouhuLevel);
				if (!TextUtils.isEmpty(eatFoodString2)) {
					addData("晚餐吃了【" + eatFoodString2 + "】等粥糊类主食", 1);
				}
				if ("不足".equals(calString14) || !TextUtils.isEmpty(eatFoodString2)
						|| isDinnerMainFood) {
					addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
				}


				if (!isNoSport) {
					// 运动习惯为晚餐后
					if (sugerSportLogic.isSportAfterDinner()) {
						removeWithCheck("11");
						addData("晚餐2小时以后仍在运动",1);
						addData("将运动时间选择在餐后1-2小时！", 2, R.drawable.ic_blood_sport);
					}
					if (sugerSportLogic.isOverAmount("晚")) {
						removeWithCheck("10");
						addData("晚餐后运动超过【7500步】", 1);
						addData("减少晚餐后运动量！", 2, R.drawable.ic_blood_sport);
					}
				} else {
					// With sport turned off, the bedtime and night low grades drop 13 as well as
					// 10 and 11.
					removeWithCheck("10");
					removeWithCheck("11");
					removeWithCheck("13");
				}
				addData(getString(list),4,sqd);
				addData(todayMap.get(sqd),6,sqd);
				break;
			case "睡前血糖正常偏低":
				String sqzcpd = "AI-00001255";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15");

				wchgsqdContradiction();

				// Only below 5.5 is a bedtime snack advised and an extra meal booked.
				if (v < 5.5) {
					addData("睡前加餐,选择含碳水化合物较多的食物\n可选：200毫升牛奶、100毫升酸奶、1片全麦面包、2片苏打饼干、1个拳头大的水果等。",2,R.drawable.ic_blood_add_meal);
					addExtramealToTasktree("晚加餐",new Date());
				}

				
				if (!TextUtils.isEmpty(stapleFoodSDinner) || isDinnerMainFood) {
					removeWithCheck("1");
					removeWithCheck("3");
				}

				String calString15 = sugerEatLogic
						.getCalString(stapleFoodSDinner);
				if ("不足".equals(calString15)) {
					addData("晚餐主食量少",1);
				}
				if (isDinnerMainFood) {
					addData("晚餐未吃主食",1);
				}
				String eatFoodString3 = sugerEatLogic.getEatFoodString(
						stapleFoodSDinner, zhouhuLevel);
				if (!TextUtils.isEmpty(eatFoodString3)) {
					addData("晚餐吃了【" + eatFoodString3 + "】等粥糊类主食", 1);
				}
				if ("不足".equals(calString15) || !TextUtils.isEmpty(eatFoodString3)
						|| isDinnerMainFood) {
					addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
				}


				if (!isNoSport) {
					// 运动习惯为晚餐后
					if (sugerSportLogic.isSportAfterDinner()) {
						removeWithCheck("11");
						addData("晚餐2小时以后仍在运动",1);
						addData("将运动时间选择在餐后1-2小时！", 2, R.drawable.ic_blood_sport);
					}
					if (sugerSportLogic.isOverAmount("晚")) {
						removeWithCheck("10");
						addData("晚餐后运动超过【7500步】",1);
						addData("减少晚餐后运动量！",2, R.drawable.ic_blood_sport);
					}
				} else {
					removeWithCheck("10");
					removeWithCheck("11");
					removeWithCheck("13");
				}
				addData(getString(list),4,sqzcpd);
				addData(todayMap.get(sqzcpd),6,sqzcpd);
				break;
			case "睡前血糖偏高":
				beforeSleepSameLogic(stapleFoodSDinner, planStep, sugerEatLogic, sugerSportLogic, v);
				break;
			case "睡前血糖轻中度升高":
				beforeSleepSameLogic(stapleFoodSDinner, planStep, sugerEatLogic, sugerSportLogic, v);
				break;
			case "睡前血糖重度升高":
				String sqdWchsqdwc = "AI-00001254";
				// Picks the question order for the severe bedtime grade. The second list puts 6 to
				// 9, 17 and 19 to 23 first.
				boolean sqg = isFirstMisunderstandings("sqg");
				if(sqg){
					list = getQlist("1,2,3,4,5,6,7,8,9,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
				}else{
					list = getQlist("6,7,8,9,17,19,20,21,22,23,1,2,3,4,5,11,12,13,14,15,16,24");
				}

				wchdsqgContradiction();

				// Added for every severe bedtime reading, before any value check.
				addData("睡前不吃任何食物！",2, R.drawable.ic_blood_add_meal);
				if (!TextUtils.isEmpty(stapleFoodSDinner) || isDinnerMainFood) {
					removeWithCheck("1");
					removeWithCheck("2");
					removeWithCheck("3");
					removeWithCheck("24");
				}

				// From 15 upward only food tips are given. Below 15 the dinner step checks are
				// added as well.
				if(v>=15){
					String calString16 = sugerEatLogic
							.getCalString(stapleFoodSDinner);
					if ("超量".equals(calString16)) {
						addData("晚餐主食超量",1);
					}
					String eatnianmiString4 = sugerEatLogic.getEatFoodString(
							stapleFoodSDinner, nianmiLevel);
					String eatyoudaString4 = sugerEatLogic.getEatFoodString(
							stapleFoodSDinner, youdaLevrl);
					if (!TextUtils.isEmpty(eatyoudaString4)) {
						addData("晚餐吃了【" + eatyoudaString4 + "】等油大类主食", 1);
					}
					if (!TextUtils.isEmpty(eatnianmiString4)) {
						addData("晚餐吃了【" + eatnianmiString4 + "】等黏米类主食", 1);
					}

					if ("超量".equals(calString16)
							|| !TextUtils.isEmpty(eatyoudaString4)
							|| !TextUtils.isEmpty(eatnianmiString4)) {
						addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
					}
				}else{
					String calString16 = sugerEatLogic
							.getCalString(stapleFoodSDinner);
					if ("超量".equals(calString16)) {
						addData("晚餐主食超量",1);
					}
					String eatnianmiString4 = sugerEatLogic.getEatFoodString(
							stapleFoodSDinner, nianmiLevel);
					String eatyoudaString4 = sugerEatLogic.getEatFoodString(
							stapleFoodSDinner, youdaLevrl);
					if (!TextUtils.isEmpty(eatyoudaString4)) {
						addData("晚餐吃了【" + eatyoudaString4 + "】等油大类主食", 1);
					}
					if (!TextUtils.isEmpty(eatnianmiString4)) {
						addData("晚餐吃了【" + eatnianmiString4 + "】等黏米类主食", 1);
					}

					if ("超量".equals(calString16)
							|| !TextUtils.isEmpty(eatyoudaString4)
							|| !TextUtils.isEmpty(eatnianmiString4)) {
						addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
					}

					if (!isNoSport) {
						// 晚餐后未运动
						if (sugerSportLogic.isNoSportAfterDinner()) {
							removeWithCheck("15");
							addData("晚餐后未运动",1);
							addData("晚餐后1~2小时运动，并养成习惯", 2, R.drawable.ic_blood_sport);
						}
						// 运动量不足
						else if (sugerSportLogic.insufficientStep("晚", planStep)) {
							removeWithCheck("16");
							addData("晚餐后运动量不足",1);
							addData("增加晚餐后运动量",2, R.drawable.ic_blood_sport);
						}
					}else{
						removeWithCheck("15");
						removeWithCheck("16");
					}
				}

				addData(getString(list),4,sqdWchsqdwc);
				addData(todayMap.get(sqdWchsqdwc),6,sqdWchsqdwc);
				break;
			case "夜间血糖低":
				String yjdd = "AI-00001257";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15");

				wanchgyjdContradiction();

				addData("马上进食含15克糖的食品！\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。如果血糖仍＜3.9，继续补充15克含糖食物。如果＞3.9，为防止再发低血糖，可补充以下任一种食物，如：200毫升牛奶、100毫升酸奶、1片全麦、2片苏打饼干、1个拳头大的水果等。",2, R.drawable.ic_blood_add_meal);
				addData("15分钟后测血糖。",2, R.drawable.ic_blood_blood);
				addExtramealToTasktree("晚加餐",new Date());
				// The next-day night test is booked for every night low, with no threshold.
				saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
						yejiancode,
						"夜间",
						"加测血糖是因为您昨日【夜间出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
				if (!TextUtils.isEmpty(stapleFoodSDinner) || isDinnerMainFood) {
					removeWithCheck("1");
					removeWithCheck("3");
				}

				String calString17 = sugerEatLogic
						.getCalString(stapleFoodSDinner);
				if ("不足".equals(calString17)) {
					// The night texts say "昨日晚餐" while reading the dinner staple taken from
					// todayMap.
					addData("昨日晚餐主食量少",1);
				}
				String eatFoodString4 = sugerEatLogic.getEatFoodString(
						stapleFoodSDinner, zhouhuLevel);
				if (!TextUtils.isEmpty(eatFoodString4)) {
					addData("昨日晚餐吃了【" + eatFoodString4 + "】等粥糊类主食", 1);
				}
				if (isDinnerMainFood) {
					addData("晚餐未吃主食",1);
				}
				if ("不足".equals(calString17) || !TextUtils.isEmpty(eatFoodString4)
						|| isDinnerMainFood) {
					addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
				}


				if (!isNoSport) {
					// 运动习惯为晚餐后
					if (sugerSportLogic.isSportAfterDinner()) {
						removeWithCheck("11");
						addData("昨日晚餐2小时以后仍在运动",1);
						addData("将运动时间选择在餐后1-2小时！", 2, R.drawable.ic_blood_sport);
					}

					if (sugerSportLogic.isOverAmount("晚")) {
						removeWithCheck("10");
						addData("昨日晚餐后运动超过【7500步】",1);
						addData("减少晚餐后运动量！",2, R.drawable.ic_blood_sport);
					}
				} else {
					removeWithCheck("10");
					removeWithCheck("11");
					removeWithCheck("13");
				}
				addData(getString(list),4,yjdd);
				addData(todayMap.get(yjdd),6,yjdd);
				break;
			case "夜间血糖正常偏低":
				String yjpd = "AI-00001257";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15");

				wanchgyjdContradiction();

				// Only below 5.0 is an extra meal advised and booked.
				if(v < 5.0){
					addData("马上加餐！！\n可选：1把生坚果、2~3块豆腐干、200毫升豆浆、1个鸡蛋等。",2,R.drawable.ic_blood_add_meal);
					addExtramealToTasktree("晚加餐",new Date());
				}
				if (!TextUtils.isEmpty(stapleFoodSDinner) || isDinnerMainFood) {
					removeWithCheck("1");
					removeWithCheck("3");
				}

				String calString18 = sugerEatLogic
						.getCalString(stapleFoodSDinner);
				if ("不足".equals(calString18)) {
					addData("晚餐主食量少",1);
				}
				String eatFoodString5 = sugerEatLogic.getEatFoodString(
						stapleFoodSDinner, zhouhuLevel);
				if (!TextUtils.isEmpty(eatFoodString5)) {
					addData("晚餐吃了【" + eatFoodString5 + "】等粥糊类主食", 1);
				}
				if (isDinnerMainFood) {
					addData("晚餐未吃主食",1);
				}
				if ("不足".equals(calString18) || !TextUtils.isEmpty(eatFoodString5)
						|| isDinnerMainFood) {
					addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
				}

				if (!isNoSport) {
					// 运动习惯为晚餐后
					if (sugerSportLogic.isSportAfterDinner()) {
						removeWithCheck("11");
						addData("晚餐2小时以后仍在运动",1);
						addData("将运动时间选择在餐后1-2小时！", 2, R.drawable.ic_blood_sport);
					}

					if (sugerSportLogic.isOverAmount("晚")) {
						removeWithCheck("10");
						addData("晚餐后运动超过【7500步】",1);
						addData("减少晚餐后运动量！",2, R.drawable.ic_blood_sport);
					}
				} else {
					removeWithCheck("10");
					removeWithCheck("11");
					removeWithCheck("13");
				}
				addData(getString(list),4,yjpd);
				addData(todayMap.get(yjpd),6,yjpd);
				break;
			case "夜间血糖偏高":
				// The night grades pass the dinner staple, as the bedtime grades do.
				nightSameLogic(stapleFoodSDinner, planStep, sugerEatLogic, sugerSportLogic, v);
				break;
			case "夜间血糖轻中度升高":
				nightSameLogic(stapleFoodSDinner, planStep, sugerEatLogic, sugerSportLogic, v);
				break;
			case "夜间血糖重度升高":
				String jjdWchjjdwc = "AI-00001256";
				// Both lists hold 1 to 9 and 11 to 24. The second puts 6 to 9, 17 and 19 to 23
				// first.
				boolean yjg = isFirstMisunderstandings("yjg");
				if(yjg){
					list = getQlist("1,2,3,4,5,6,7,8,9,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
				}else{
					list = getQlist("6,7,8,9,17,19,20,21,22,23,1,2,3,4,5,11,12,13,14,15,16,18,24");
				}

				wchdyjgContradiction();

				if (!TextUtils.isEmpty(stapleFoodSDinner) || isDinnerMainFood) {
					removeWithCheck("1");
					removeWithCheck("2");
					removeWithCheck("3");
					removeWithCheck("24");
				}

				String calString19 = sugerEatLogic
						.getCalString(stapleFoodSDinner);
				// Below 15 the dinner step checks run after the food tips. From 15 upward only the
				// food tips are given and no sport question is removed.
				if(v < 15){
					if ("超量".equals(calString19)) {
						addData("昨日晚餐主食超量",1);
					}
					String eatnianmiString5 = sugerEatLogic.getEatFoodString(
							stapleFoodSDinner, nianmiLevel);
					String eatyoudaString5 = sugerEatLogic.getEatFoodString(
							stapleFoodSDinner, youdaLevrl);
					if (!TextUtils.isEmpty(eatyoudaString5)) {
						addData("昨日晚餐吃了【" + eatyoudaString5 + "】等油大类主食", 1);
					}
					if (!TextUtils.isEmpty(eatnianmiString5)) {
						addData("昨日晚餐吃了【" + eatnianmiString5 + "】等黏米类主食", 1);
					}

					if ("超量".equals(calString19)
							|| !TextUtils.isEmpty(eatyoudaString5)
							|| !TextUtils.isEmpty(eatnianmiString5)) {
						addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
					}

					if (!isNoSport) {
						// 晚餐后未运动
						if (sugerSportLogic.isNoSportAfterDinner()) {
							removeWithCheck("15");
							addData("昨日晚餐后未运动",1);
							addData("晚餐后1~2小时运动，并养成习惯", 2, R.drawable.ic_blood_sport);
						}
						// 运动量不足
						else if (sugerSportLogic.insufficientStep("晚", planStep)) {
							removeWithCheck("16");
							addData("昨日晚餐后运动量不足",1);
							addData("增加晚餐后运动量",2, R.drawable.ic_blood_sport);
						}
					} else {
						removeWithCheck("15");
						removeWithCheck("16");
					}
				}else{
					if ("超量".equals(calString19)) {
						addData("昨日晚餐主食超量",1);
					}
					String eatnianmiString5 = sugerEatLogic.getEatFoodString(
							stapleFoodSDinner, nianmiLevel);
					String eatyoudaString5 = sugerEatLogic.getEatFoodString(
							stapleFoodSDinner, youdaLevrl);
					if (!TextUtils.isEmpty(eatyoudaString5)) {
						addData("昨日晚餐吃了【" + eatyoudaString5 + "】等油大类主食", 1);
					}
					if (!TextUtils.isEmpty(eatnianmiString5)) {
						addData("昨日晚餐吃了【" + eatnianmiString5 + "】等黏米类主食", 1);
					}

					if ("超量".equals(calString19)
							|| !TextUtils.isEmpty(eatyoudaString5)
							|| !TextUtils.isEmpty(eatnianmiString5)) {
						addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
					}
				}

				addData(getString(list),4,jjdWchjjdwc);
				addData(todayMap.get(jjdWchjjdwc),6,jjdWchjjdwc);
				break;
			case "随机血糖低":
				// The random low grade adds this one tip only. There is no question text, no today
				// answer and no next-day booking, and list keeps whatever an earlier call left in
				// it.
				addData("马上进食含15克糖的食品\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。",2, R.drawable.ic_blood_add_meal);
				break;
			default:
				break;
		}
		return stringArrayList;

	}
}
