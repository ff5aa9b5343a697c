/*
 * Turns one glucose reading into an ordered set of tip beans; the reading arrives as a time-slot
 * name, a classification string and a numeric value. Type 1 beans hold findings, type 2 hold
 * advice with an icon, type 4 hold a comma-joined question-number list and type 6 hold the stored
 * answer text. getShowHashSet resets the per-call state and then switches on the classification.
 * Each branch prunes the shared list field through removeWithCheck, appends tips through addData,
 * and may write tasks, archive values and shared-preference flags. The reverse-reminder helpers
 * must run after a branch's findings, because isantiLogic lets them act only while no type-1 tip
 * exists yet.
 */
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
import android.support.annotation.NonNull;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.db.dao.AddTaskDao;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.entity.AddTask;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import java.sql.SQLException;
import java.util.Arrays;

/**
 * Each instance is bound to the one reading passed to its constructor. getShowHashSet can be
 * called again: it clears the same set object and fills it again from scratch.
 */
public class BloodSugerLogic {

	private String bloodCase;//血糖情况
	private String taskname;//时间节点
	/**
	 * getShowHashSet parses this with Float.parseFloat before any branch runs, so it must be
	 * numeric text; null or non-numeric text throws there, before any tip is added.
	 */
	private String value;//血糖值

	/**
	 * Used only to refresh the task tree. When it is a NewTaskTreeActivity, each task insert calls
	 * its addedTaskListener on the UI thread; any other activity gets no refresh.
	 */
	private Activity activity;
	/**
	 * May be null; play checks for null before starting any audio, so a missing util only silences
	 * the voice cues.
	 */
	private BloodSugerUtil bloodSugerUtil;
	private boolean playVoice;
	/**
	 * Loaded once in the constructor. The shared-logic helpers read a question code's stored
	 * choices from it and merge them into the question list through getwithChooseCommon; a missing
	 * entry falls back to the common numbers alone.
	 */
	private HashMap<String, String> strValuesAllCache;

    //餐后
	//黏米类
	/**
	 * 黏米类
	 */
	private String nianmiLevel = "4";
	//油大类
	/**
	 * 油大类
	 */
	private String youdaLevrl = "6";
	//粥糊类
	/**
	 * 粥糊
	 */
	private String zhouhuLevel = "3";

	/**
	 * saveAndupdateTree files tomorrow's retest task under one of these slot codes. The
	 * shared-logic helpers also pass a slot code to BloodSugerModel.getAverageValue to get the
	 * mean that the current reading is compared with.
	 */
	private String yejiancode = "AI-00000359";//夜间
	private String sleepfrontCode = "AI-00000085";//睡前
	private String kongfuCode = "AI-00000079";//空腹
	private String wcqianCode = "AI-00000083";//午餐前
	private String wancqianCode = "AI-00000084";//晚餐前
	private String zchCode = "AI-00000080";//早餐后
	private String wchCode = "AI-00000081";//午餐后
	private String wanchCode = "AI-00000082";//晚餐后

	/**
	 * isTodayNoEatMainFood looks these up in todayMap. Only the exact value "Y" sets the matching
	 * no-staple flag for the meal.
	 */
	private String stapleMMaincode = "AI-00002042";// 早餐当日是否吃主食
	private String stapleNMaincode = "AI-00002043";// 午餐当日是否吃主食
	private String stapleDMaincode = "AI-00002044";// 晚餐当日是否吃主食

	/**
	 * Keys for each meal's staple-food record, read from todayMap (or from yesterday's three-meal
	 * checks). SugerEatLogic grades the text found under them.
	 */
	private String stapleMcode = "AI-00001236";// 早餐当日主食
	private String stapleNcode = "AI-00001237";// 午餐当日主食
	private String stapleDcode = "AI-00001238";// 晚餐当日主食
    //添加反馈的id
	private String anticodeM = "AI-00002034";// 早餐后反馈
    /**
     * Used only by the lunch branch when it flags the low reading as a likely medication overdose.
     */
	//用药反向提醒习惯码，午
	private String anticodeN = "AI-00002035";// 午餐后反馈
    /**
     * Used only by the dinner branch when it flags the low reading as a likely medication
     * overdose.
     */
	//用药反向提醒习惯码，晚
	private String anticodeD = "AI-00002036";// 晚餐后反馈


	/**
	 * A LinkedHashSet keeps the tips in the order they were added. The same object is cleared and
	 * returned by every getShowHashSet call, so a caller that kept an earlier result sees it
	 * rebuilt.
	 */
	private HashSet<BloodSugerTipBean> stringArrayList = new LinkedHashSet<>();

	/**
	 * Holds the constructor value until isantiLogic overwrites it with a fixed prefix, which
	 * happens whenever it finds no type-1 tip.
	 */
	private String analyzeTip;
	/**
	 * Today's recorded values keyed by archive code. It must be non-null, because getShowHashSet
	 * reads staple records from it before any null check.
	 */
	private HashMap<String,String> todayMap;
	/**
	 * Question numbers kept as strings. Each branch reassigns it through getQlist or
	 * getwithChooseCommon before pruning it, and its final content becomes the type-4 tip.
	 */
	ArrayList<String> list;

    /**
     * 反向提醒本地保存数据
     */
	private SharedPreferencesUtils sharedPreferencesUtils;

	/**
	 * Stores the inputs as given and loads the value cache. Nothing is validated here, so a bad
	 * value or a null map fails only later, inside getShowHashSet.
	 */
	public BloodSugerLogic(String taskname,String bloodCase,String value,Activity activity,HashMap<String,String> todayMap,BloodSugerUtil bloodSugerUtil,boolean playVoice,String analyzeTip) {
		this.bloodCase = bloodCase;
		this.taskname = taskname;
		this.value = value;
		this.activity = activity;
		this.todayMap = todayMap;
		this.bloodSugerUtil = bloodSugerUtil;
		this.analyzeTip = analyzeTip;
		this.playVoice = playVoice;
		this.strValuesAllCache = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp().getApplicationContext()).getStrValuesAllCache();
	}

	/**
	 * These flags are recomputed at the start of every getShowHashSet call. isNoSport comes from
	 * MotionEducationUtil and the three meal flags come from todayMap.
	 */
	private boolean isNoSport = false;//是否禁运动
	private boolean isMorningMainFood = false;//早餐是否未吃主食
	//当日午餐不吃主食
	private boolean isNoonMainFood = false;//午餐是否未吃主食
	//当日晚餐不吃主食
	private boolean isDinnerMainFood = false;//晚餐是否未吃主食

	/**
	 * Builds the tips for the stored reading and returns the shared set. A bloodCase that matches
	 * no case falls to default, so the set comes back empty apart from the side effects done
	 * before the switch.
	 */
	public HashSet<BloodSugerTipBean> getShowHashSet(){
		// Clearing first matters because both addData and isantiLogic work on this set. Type-1
		// tips left from an earlier call would otherwise block every reverse reminder.
		stringArrayList.clear();
		// The fasting branches use this date for yesterday's three-meal checks and to move
		// sugerSportLogic onto the previous day.
		Date yesterday = DateUtil.getDateTimeByDay(new Date(),-1);
		// The numeric reading decides every threshold below; for example, 3.5 in the fasting-low
		// case files a retest task and 16.7 in the severe post-meal cases files one too.
		float v = Float.parseFloat(value);


		// Any of these may be null when the meal has no record. They are passed as they are to
		// SugerEatLogic and to TextUtils.isEmpty, which treats null as empty.
		String stapleFoodSMorning = todayMap.get(stapleMcode);// 早餐当日主食
		String stapleFoodSNoon = todayMap.get(stapleNcode);// 午餐当日主食
		String stapleFoodSDinner = todayMap.get(stapleDcode);// 晚餐当日主食

		String todayyejian = todayMap.get(yejiancode);//夜间

		// Each flag is true only when today's stored value for the code is exactly "Y"; an absent
		// or different value leaves it false.
		isMorningMainFood = isTodayNoEatMainFood(stapleMMaincode);
		isNoonMainFood = isTodayNoEatMainFood(stapleNMaincode);
		isDinnerMainFood = isTodayNoEatMainFood(stapleDMaincode);

		// planStep holds today's step plan for each meal and yesplanStep yesterday's. Only
		// emptySameLogic, reached from the raised fasting classes, receives yesplanStep.
		int[] planStep = PlanStep.getEveryMeal(true);
		int[] yesplanStep = PlanStep.getYesterdayEveryMeal(true);

		// New helper objects are made on every call. sugerSportLogic keeps state, because setToday
		// changes which day its later checks examine.
		SugerEatLogic sugerEatLogic = new SugerEatLogic();
		SugerOtherLogic sugerOtherLogic = new SugerOtherLogic();
		SugerSportLogic sugerSportLogic = new SugerSportLogic();

		// Must be created before the switch: isFirstMisunderstandings and the reverse-reminder
		// helpers all use this field.
		sharedPreferencesUtils = new SharedPreferencesUtils(App.getContext());
		// The xtg entry has the form date;flag;taskname. For example, a stored "D;true;T", where D
		// is today and T this task, is rewritten as "D;false;T"; a high-reading branch may then
		// set it back to true. An entry for another day or task stays unchanged.
		String param = (String) sharedPreferencesUtils.getParam(App.getUserId_2() + "xtg", "");
		// On first use for this user, the entry is written with a false flag for today and this
		// task.
		if (TextUtils.isEmpty(param)) {
			sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + false + ";" + taskname);
		} else {
			String[] arr = param.split(";");
			if (arr != null && arr.length >= 3) {
				// Both inner branches write the same false entry, so the net rule is: the same day
				// and the same task reset the flag to false, whatever it held before.
				if (DateUtil.format(new Date()).equals(arr[0]) && "true".equals(arr[1]) && taskname.equals(arr[2])) {
					sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + false + ";" + taskname);
				} else {
					if (DateUtil.format(new Date()).equals(arr[0]) && taskname.equals(arr[2])) {
						sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + false + ";" + taskname);
					}
				}
			}
		}
		// A non-empty taboo education text marks sport as forbidden. Branches then drop the sport
		// question numbers instead of checking step data.
		String tabooEducation = new MotionEducationUtil().getTabooEducation();
		if(TextUtils.isEmpty(tabooEducation)){
			isNoSport = false;
		}else{
			isNoSport = true;
		}
		//处理血糖反馈，默认取N值
		saveAntiToGuolin(anticodeM,"N");
		// All three feedback codes are reset to N here, before the branch runs. A reverse-reminder
		// helper may then overwrite one of them with Y during this same call.
		saveAntiToGuolin(anticodeN,"N");
		saveAntiToGuolin(anticodeD,"N");
		// Cases match by exact string equality. Most branches end by adding the joined list as
		// type 4 and then todayMap's stored value for the question code as type 6, which may be
		// null.
		switch (bloodCase) {
			// Fasting low: adds immediate sugar advice and a same-day extra-meal task, may add a
			// retest for tomorrow, then checks yesterday's dinner staple and yesterday's sport to
			// explain the low value.
			case "空腹血糖低":
				play(R.raw.cqxtd);
				String kongfudi = "AI-00001243";

				// Starts from the full 1–16 list. wanchgkfdContradiction then drops numbers
				// already answered yesterday, before any food or sport pruning.
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16");

				wanchgkfdContradiction();

				addData("马上进食含15克糖的食品\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。",2, R.drawable.ic_blood_add_meal);
				// Writes today's extra-meal task and refreshes the task tree when the host
				// activity supports it.
				addExtramealToTasktree("早加餐",new Date());

				// Tomorrow's fasting retest is filed only below 3.9. For example, 3.5 files it and
				// 3.95 does not, even though this branch still runs.
				if (v < 3.9) {
					saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
							kongfuCode,
							"空腹",
							"加测血糖是因为您昨天【血糖空腹低】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
				}
				// The extra early-morning check advice depends on SugerOtherLogic.isYDS alone.
				if (sugerOtherLogic.isYDS()) {
					addData("明日凌晨2~3时测血糖",2, R.drawable.ic_blood_blood);
				}

				// Tracks whether yesterday's dinner had no staple. This lets the staple-tool
				// advice be added only once, either right below or in the three-meal block.
				boolean isYesterdaystapleDMaincode1 = false;
				BloodSugerModel bloodSugerModel1 = new BloodSugerModel();
				// The result may be null when yesterday has no record. The null check then skips
				// the no-staple finding.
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
				// threeMealChecks is null when yesterday's meals were not recorded, and the whole
				// food analysis is then skipped.
				if (threeMealChecks != null) {// 前一天的三餐记录
					String stapleFoodSDinnerYseterday = threeMealChecks
							.get(stapleDcode);//晚餐前一天的吃主食情况
					// A recorded dinner staple removes the what-to-eat questions 3 and 4. Removing
					// a number that is already gone does nothing, so repeating the removal after
					// the block above is harmless.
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

					// A 不足 grade or any porridge-type food triggers the advice, but only if the
					// no-staple block above has not already added it.
					if ("不足".equals(sugerEatLogic.getCalString(stapleFoodSDinnerYseterday))
							|| !TextUtils.isEmpty(eatFoodString)) {
						if (!isYesterdaystapleDMaincode1) {
							addData("餐前使用主食把关工具，并按推荐量吃！",2, R.drawable.ic_blood_control_food);
						}
					}
				}

				// When sport is forbidden, questions 10–12 are dropped instead of analysed, and no
				// sport finding is added.
				if (!isNoSport) {
					// 早餐前运动
					if (sugerSportLogic.isSportBeforeEat("早")) {
						addData("空腹运动", 1);
						removeWithCheck("12");

						addData("不要空腹运动！\n请在运动前吃一点食物，如：200毫升牛奶、100毫升酸奶、1片全麦、2片苏打饼干、1个拳头大的水果等。",2, R.drawable.ic_blood_sport);
					}

					// 运动习惯为晚餐后
					sugerSportLogic.setToday(yesterday);//设置前一日
					// The setToday(yesterday) call just above makes this check and isOverAmount
					// examine the previous evening. The object stays on yesterday for the rest of
					// the call.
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
				// getString joins the final list with a comma after each number, and the result is
				// tagged with the question code. The stored answer for the same code follows as
				// type 6.
				addData(getString(list), 4, kongfudi);
				addData(todayMap.get(kongfudi), 6, kongfudi);
				break;
			// Normal-low fasting: the same analysis as the low case, but without sugar advice, the
			// extra-meal task or the retest.
			case "空腹血糖正常偏低":
				play(R.raw.cqxtzcpd);
				String kongfuzc = "AI-00001243";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16");

				wanchgkfdContradiction();

				// Only a value below 4.4 adds the eat-breakfast-now advice; for example, 4.2 adds
				// it and 4.6 does not.
				if(v < 4.4){
					addData("马上吃早饭",2, R.drawable.ic_blood_control_food);
				}
				if (sugerOtherLogic.isYDS()) {
					addData("明日凌晨2~3时测血糖",2, R.drawable.ic_blood_blood);
				}

				// Keeps its own flag so that the staple-tool advice is added once, either here or
				// in the three-meal block below.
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
			// The three raised fasting classes share emptySameLogic, which picks its path from
			// last night's reading. bloodCase is passed so that the severe class can force the
			// expanded list.
			case "空腹血糖偏高":
				emptySameLogic(v, todayyejian, yesplanStep, sugerEatLogic, sugerSportLogic, yesterday, bloodCase);
				break;
			case "空腹血糖轻中度升高":
				emptySameLogic(v, todayyejian, yesplanStep, sugerEatLogic, sugerSportLogic, yesterday, bloodCase);
				break;
			case "空腹血糖重度升高":
				emptySameLogic(v, todayyejian, yesplanStep, sugerEatLogic, sugerSportLogic, yesterday, bloodCase);
				break;
			// Post-breakfast on target: still reports sticky, porridge or oily staples and short
			// post-breakfast sport. afterBreakfastHighAntiSameLogic then adds a medication
			// reminder only if no finding was made.
			case "早餐后血糖达标":
				String zbhpg = "AI-00001244";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21");
				// A breakfast staple record, or the no-staple flag, makes the questions about what
				// and how much staple (1–4 and 21) redundant.
				if (!TextUtils.isEmpty(stapleFoodSMorning) || isMorningMainFood) {
					removeWithCheck("1");
					removeWithCheck("2");
					removeWithCheck("3");
					removeWithCheck("4");
					removeWithCheck("21");
				}

				// getCalString grades the breakfast staple record. The branch reacts to 超量 with a
				// finding plus the tool advice, and to 合理,有减量区间 with its own finding and advice.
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

				if ("合理,有减量区间".equals(calString)) {
					addData("早餐主食量偏多",1);
					addData("请您持续使用主食把关，并按推荐量吃（管家已根据血糖值，为您调好该主食的量）！",2, R.drawable.ic_blood_control_food);
				}
				// The staple-tool advice is added once if the grade is 超量 or any of the three food
				// categories was found.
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
				// Called after the finding tips so that isantiLogic can see them. If any type-1
				// tip already exists, the reverse reminder is skipped.
				afterBreakfastHighAntiSameLogic(stapleFoodSMorning, planStep, sugerEatLogic, sugerSportLogic, calString, bloodCase);
				addData(getString(list),4,zbhpg);
				addData(todayMap.get(zbhpg),6,zbhpg);
				break;
			// The mildly raised and raised post-breakfast classes share afterBreakfastSameLogic,
			// which merges the stored choices and compares the reading with the post-breakfast
			// average.
			case "早餐后血糖轻中度升高":
				afterBreakfastSameLogic(v, stapleFoodSMorning, planStep, sugerEatLogic, sugerSportLogic);
				break;
			case "早餐后血糖偏高":
				afterBreakfastSameLogic(v, stapleFoodSMorning, planStep, sugerEatLogic, sugerSportLogic);
				break;
			// Severe post-breakfast: the order of the question list depends on whether this user
			// has seen the case before. The value then chooses between a no-sport path (20 and
			// above) and an activity path.
			case "早餐后血糖重度升高":
				String zchdwc = "AI-00001244";

				// Returns true only the first time the zchg key is seen for this user, and marks
				// the key as seen. Later readings get the reordered list.
				boolean zchg = isFirstMisunderstandings("zchg");
				if(zchg){
					list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21");
				}else{
					list = getQlist("7,8,9,14,16,17,18,19,20,1,2,3,4,5,6,10,11,12,13,15,21");
				}
				// At 16.7 or more, tomorrow's post-breakfast retest task is filed; for example,
				// 18.0 files it and 16.0 does not.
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

				// At 20 or above the sport advice becomes a ban and the xtg flag is set. Values
				// from 16.7 up to just below 20 take the else path but skip its walk advice, which
				// needs a value below 16.7.
				if(v >= 20){
					play(R.raw.chzdg20);
					addData("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。",2, R.drawable.ic_blood_sport);
					// Marks this day and task as flagged in the xtg entry. The next getShowHashSet
					// call for the same task on the same day resets the flag to false before
					// evaluating again.
					sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + true + ";" + taskname);

					// With a morning snack habit, the extra-meal task is still written, paired
					// with low-calorie advice. Without the habit, the advice is to skip the snack
					// and no task is written.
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

					// In the no-sport path only the less-step check runs; the no-sport and
					// insufficient-step findings are left out.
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
					// Only readings below 16.7 get the walk-now advice; 16.7 to just below 20 get
					// none of the sport advice from this line.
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
				// Both value paths end in the same high reverse reminder, placed after all
				// findings so that isantiLogic sees them.
				afterBreakfastHighAntiSameLogic(stapleFoodSMorning, planStep, sugerEatLogic, sugerSportLogic, calString1, bloodCase);
				addData(getString(list),4,zchdwc);
				addData(todayMap.get(zchdwc),6,zchdwc);
				break;
			// Post-breakfast normal-low: always files tomorrow's post-breakfast retest and today's
			// snack task. 5.0 splits eat-now advice from eat-in-an-hour advice; for example, 4.8
			// gives eat now.
			case "早餐后血糖正常偏低":
				play(R.raw.chxtpd);
				String zchzcpd = "AI-00001245";
				list = getQlist("1,2,3,4,5,6,7,8,9");
				addExtramealToTasktree("早加餐",new Date());
				saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
						zchCode,
						"早餐后",
						"加测血糖是因为您昨日【早餐后出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
				if(v < 5.0){
					addData("马上加餐\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！",2,R.drawable.ic_blood_add_meal);
				}else{
					addData("1小时后加餐\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！",2,R.drawable.ic_blood_add_meal);
				}
				// Only question 1 is removed here, less than in the high branches, because the low
				// lists hold only 1–9.
				if (!TextUtils.isEmpty(stapleFoodSMorning) || isMorningMainFood) {
					removeWithCheck("1");
				}

				String calString2 = sugerEatLogic
						.getCalString(stapleFoodSMorning);
				// The no-staple flag and a 不足 grade each add a finding, and either one triggers
				// the staple-tool advice once.
				if (isMorningMainFood) {
					addData("早餐未吃主食",1);
				}
				if ("不足".equals(calString2)) {
					addData("早餐主食量少",1);
				}
				if ("不足".equals(calString2) || isMorningMainFood) {
					addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
				}
				
				
				// Only overuse of sport after breakfast is checked here. Forbidden sport drops
				// question 5.
				if (!isNoSport) {
					if (sugerSportLogic.isOverAmount("早")) {
						removeWithCheck("5");
						addData("早餐后运动超过【7500步】",1);
						addData("减少早餐后运动量！",2, R.drawable.ic_blood_sport);
					}
				} else {
					removeWithCheck("5");
				}
				// The low reverse reminder runs last, so isantiLogic can see whether any type-1
				// finding was already added.
				afterBreakfastLowAntiSameLogic(stapleFoodSMorning, planStep, sugerSportLogic, calString2);
				addData(getString(list),4,zchzcpd);
				addData(todayMap.get(zchzcpd),6,zchzcpd);
				break;
			// Post-breakfast low: fixed sugar, retest and snack advice, then the same food, sport
			// and reverse-reminder steps as the normal-low branch, with no value split.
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
			// Pre-lunch low: breakfast is the meal analysed here. zchgwcqdContradiction first
			// removes the numbers matched by today's AI-00001244 value.
			case "午餐前血糖低":
				play(R.raw.cqxtd);
				String wcqd = "AI-00001247";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16");

				zchgwcqdContradiction();
				addExtramealToTasktree("午加餐",new Date());
				addData("马上进食含15克糖的食品\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。",2, R.drawable.ic_blood_add_meal);

				// Tomorrow's pre-lunch retest is filed only below 3.9.
				if (v < 3.9) {
					saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
							wcqianCode,
							"午餐前",
							"加测血糖是因为您昨日【午餐前出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
				}

				// A recorded breakfast staple removes only questions 1 and 4 in the pre-lunch low
				// lists.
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

				// The staple-tool advice covers three triggers: a 不足 grade, a porridge-type food,
				// or no staple at all.
				if ("不足".equals(calString4) || !TextUtils.isEmpty(eatFoodString)
						|| isMorningMainFood) {
					addData("餐前使用主食把关工具，并按推荐量吃！",2,R.drawable.ic_blood_control_food);
				}

				// The two timing checks are independent. In this branch the timing advice is added
				// whenever sport is allowed, even if neither check fired.
				if (!isNoSport) {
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
					addData("将运动时间选择在餐后1-2小时！", 2, R.drawable.ic_blood_sport);
					// Overuse of sport after breakfast is checked separately and removes question
					// 10 when found.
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
			// Pre-lunch normal-low: like the low branch, but without sugar advice, the snack task
			// or the retest. Here the timing advice requires at least one of the two sport checks
			// to fire.
			case "午餐前血糖正常偏低":
				play(R.raw.cqxtzcpd);
				String wcqzcpd = "AI-00001247";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16");

				zchgwcqdContradiction();

				// Below 4.4 the advice is to eat lunch now; for example, 4.3 adds it.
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
			// The morning staple record replaces the noon local here and reaches
			// beforeLunchSameLogic, whose parameter and messages treat it as breakfast.
			case "午餐前血糖偏高":
				stapleFoodSNoon = stapleFoodSMorning;
				beforeLunchSameLogic(stapleFoodSNoon, planStep, sugerEatLogic, sugerSportLogic, v);
				break;
			case "午餐前血糖轻中度升高":
				stapleFoodSNoon = stapleFoodSMorning;
				beforeLunchSameLogic(stapleFoodSNoon, planStep, sugerEatLogic, sugerSportLogic, v);
				break;
			// Severe pre-lunch: the list order depends on first-time status for the wcqg key. At
			// 15 or above sport is banned and the xtg flag is set; lower values analyse
			// post-breakfast sport.
			case "午餐前血糖重度升高":
				String wcqdwcqg = "AI-00001246";

				boolean wcqg = isFirstMisunderstandings("wcqg");
				if(wcqg){
					list = getQlist("1,2,3,4,5,6,7,8,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25");
				}else{
					list = getQlist("6,7,8,16,17,18,20,21,22,23,1,2,3,4,5,10,11,12,13,15,19,25");
				}
				// Prunes by today's AI-00001245 value before the staple pruning below.
				zchdwcqgContradiction();

				if (!TextUtils.isEmpty(stapleFoodSMorning) || isMorningMainFood) {
					removeWithCheck("1");
					removeWithCheck("2");
					removeWithCheck("3");
					removeWithCheck("25");
				}

				// At 15 or more, questions 10 and 11 go and no sport check runs; for example, 14.9
				// takes the else path, which includes the sport analysis.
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
			// Post-lunch on target: the same pattern as the breakfast case, using the lunch
			// staple, the lunch flag and numbers 15 and 16 for sport.
			case "午餐后血糖达标":
				String wchdb = "AI-00001248";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
				// A lunch staple record or the no-staple flag removes questions 1–4, 6 and 24.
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
				// The no-sport and insufficient-step checks exclude each other; the less-step
				// check then runs independently.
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
				// Runs after the findings so that isantiLogic can block the reminder when any
				// finding exists.
				afterLunchHighAntiSameLogic(stapleFoodSNoon, planStep, sugerEatLogic, sugerSportLogic, lunchCalString, bloodCase);
				addData(getString(list),4,wchdb);
				addData(todayMap.get(wchdb),6,wchdb);
				break;
			// Post-lunch low: fixed sugar, retest and snack advice, a snack task for the
			// afternoon, and tomorrow's post-lunch retest, then the lunch staple and sport
			// analysis.
			case "午餐后血糖低":
				play(R.raw.chxtd);
				String wch2 = "AI-00001249";
				list = getQlist("1,2,3,4,5,6,7,8,9");
				addData("马上进食含15克糖的食品\n可选1匙糖、3片安糖、250mL可乐/橙汁、30g面包等；",2, R.drawable.ic_blood_add_meal);
				addData("15分钟后测血糖；",2, R.drawable.ic_blood_blood);
				addData("1小时后加餐!\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！",2, R.drawable.ic_blood_add_meal);
				addExtramealToTasktree("午加餐",new Date());

				saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
						wchCode,
						"午餐后",
						"加测血糖是因为您昨日【午餐后出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");

				// Only question 1 depends on the lunch record in the 1–9 list.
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
				
				
				// Overuse after lunch removes question 5; forbidden sport removes 5 without
				// checking.
				if (!isNoSport) {
					if (sugerSportLogic.isOverAmount("午")) {
						removeWithCheck("5");

						addData("午餐后运动超过【7500步】",1);
						addData("减少午餐后运动量！",2, R.drawable.ic_blood_sport);
					}
				} else {
					removeWithCheck("5");
				}
				// The lunch low reverse reminder may set the lunch feedback code to Y and store a
				// yy_lantern reminder.
				afterLunchLowAntiSameLogic(stapleFoodSNoon, planStep, sugerSportLogic, calString6);
				addData(getString(list),4,wch2);
				addData(todayMap.get(wch2),6,wch2);
				break;
			// Post-lunch normal-low: always files tomorrow's retest. 5.0 splits eat-now advice
			// from one-hour advice; for example, 5.2 gives the one-hour advice.
			case "午餐后血糖正常偏低":
				play(R.raw.chxtpd);
				String wch3 = "AI-00001249";
				list = getQlist("1,2,3,4,5,6,7,8,9");

				saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
						wchCode,
						"午餐后",
						"加测血糖是因为您昨日【午餐后出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");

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
			// The raised and mildly raised post-lunch classes share afterlunchSameLogic, which
			// uses the post-lunch average with a gap of 3.
			case "午餐后血糖偏高":
				afterlunchSameLogic(v, stapleFoodSNoon, planStep, sugerEatLogic, sugerSportLogic);
				break;
			case "午餐后血糖轻中度升高":
				afterlunchSameLogic(v, stapleFoodSNoon, planStep, sugerEatLogic, sugerSportLogic);
				break;
			// Severe post-lunch: the list order depends on the wchg first-time flag. 16.7 files a
			// retest, and 20 or above bans sport and sets the xtg flag.
			case "午餐后血糖重度升高":
				String wchdwch = "AI-00001248";
				boolean wchg = isFirstMisunderstandings("wchg");
				if(wchg){
					list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
				}else{
					list = getQlist("6,8,9,10,12,14,17,19,20,21,22,23,1,2,3,4,5,7,11,13,15,16,18,24");
				}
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

					// An afternoon snack habit gives low-calorie advice and writes the lunch
					// extra-meal task; without the habit the advice is no snack.
					if(sugerOtherLogic.isHaveAfterNoonAddHabit()){
						addData("下午加餐时，可选择西红柿，黄瓜等热量低的食物。",2,R.drawable.ic_blood_add_meal);
						addExtramealToTasktree("午加餐",new Date());
					}else{
						addData("下午不加餐！",2,R.drawable.ic_blood_add_meal);
					}
					// In the 20-and-above path a lunch record removes questions 1–4, 6 and 24
					// before the food findings.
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
					// With sport allowed, only the less-step check runs in this path.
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


					// Below 16.7 the walk-now advice is added; for example, 17.5 skips it but
					// still gets the full sport checks below.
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
			// Pre-dinner low: prunes by today's AI-00001248 value, then
			// beforeDinnerSameEatAndSportLogic analyses the lunch staple and afternoon sport.
			case "晚餐前血糖低":
				play(R.raw.cqxtd);
				String wancqd = "AI-00001251";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16");

				wchgwcqdContradiction();
				addData("马上进食含15克糖的食品\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。",2, R.drawable.ic_blood_add_meal);
				// Tomorrow's pre-dinner retest is filed only below 3.9.
				if (v < 3.9) {
					saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
							wancqianCode,
							"晚餐前",
							"加测血糖是因为您昨日【晚餐前出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
				}
				addExtramealToTasktree("晚加餐",new Date());
				// Receives the list just built; the helper's removals go through the field, which
				// holds the same list.
				beforeDinnerSameEatAndSportLogic(list, stapleFoodSNoon, sugerEatLogic, sugerSportLogic);
				addData(getString(list),4,wancqd);
				addData(todayMap.get(wancqd),6,wancqd);
				break;
			// Pre-dinner normal-low: below 4.4 adds eat-dinner-now advice, and then the same lunch
			// analysis as the low branch.
			case "晚餐前血糖正常偏低":
				play(R.raw.cqxtzcpd);
				String wancqzcpd = "AI-00001251";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16");

				wchgwcqdContradiction();

				if(v < 4.4){
					addData("马上吃晚饭",2, R.drawable.ic_blood_add_meal);
				}
				beforeDinnerSameEatAndSportLogic(list, stapleFoodSNoon, sugerEatLogic, sugerSportLogic);
				addData(getString(list),4,wancqzcpd);
				addData(todayMap.get(wancqzcpd),6,wancqzcpd);
				break;
			// The raised and mildly raised pre-dinner classes share beforeDinnerSameLogic, which
			// compares with the pre-dinner average using a gap of 2.
			case "晚餐前血糖偏高":
				beforeDinnerSameLogic(stapleFoodSNoon, planStep, sugerEatLogic, sugerSportLogic, v);
				break;
			case "晚餐前血糖轻中度升高":
				beforeDinnerSameLogic(stapleFoodSNoon, planStep, sugerEatLogic, sugerSportLogic, v);
				break;
			// Severe pre-dinner: the list order depends on the wancqg flag. It prunes by today's
			// AI-00001249 value and analyses the lunch staple.
			case "晚餐前血糖重度升高":
				String wancqdwancqg = "AI-00001250";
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

				// At 15 or more, sport is banned, the xtg flag is set and questions 16 and 17 go;
				// below 15 the post-lunch sport checks run.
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
			// Post-dinner on target: the same pattern as the lunch case, but the no-sport test
			// uses isNoSportAfterDinner.
			case "晚餐后血糖达标":
				String wanchdb = "AI-00001252";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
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
				// The no-sport and insufficient-step checks exclude each other; the less-step
				// check runs on its own.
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
				afterDinnerHighAntiSameLogic(stapleFoodSDinner, planStep, sugerEatLogic, sugerSportLogic, dinnerCalString, bloodCase);
				addData(getString(list),4,wanchdb);
				addData(todayMap.get(wanchdb),6,wanchdb);
				break;
			// Post-dinner low: fixed sugar, retest and snack advice, tomorrow's post-dinner
			// retest, then the dinner staple and sport analysis.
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
					// When sport is forbidden, this branch also drops question 7, where the lunch
					// low branches drop only 5.
					removeWithCheck("5");
					removeWithCheck("7");
				}
				afterDinnerLowAntiSameLogic(stapleFoodSDinner, planStep, sugerSportLogic, calString11);
				addData(getString(list),4,wanch2);
				addData(todayMap.get(wanch2),6,wanch2);
				break;
			// Post-dinner normal-low: the snack task and tomorrow's retest are always written. 5.0
			// splits eat-now advice from one-hour advice.
			case "晚餐后血糖正常偏低":
				play(R.raw.chxtpd);
				String wanch3 = "AI-00001253";
				list = getQlist("1,2,3,4,5,6,7,8,9");

				addExtramealToTasktree("晚加餐",new Date());

				saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
						wanchCode,
						"晚餐后",
						"加测血糖是因为您昨日【晚餐后出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");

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
			// The raised and mildly raised post-dinner classes share afterDinnerSameLogic.
			case "晚餐后血糖偏高":
				afterDinnerSameLogic(v, stapleFoodSDinner, planStep, sugerEatLogic, sugerSportLogic);
				break;
			case "晚餐后血糖轻中度升高":
				afterDinnerSameLogic(v, stapleFoodSDinner, planStep, sugerEatLogic, sugerSportLogic);
				break;
			// Severe post-dinner: the list order depends on the wanchg flag. 16.7 files a retest,
			// and 20 or above bans sport and sets the xtg flag.
			case "晚餐后血糖重度升高":
				String wanchdwanch = "AI-00001252";
				boolean wanchg = isFirstMisunderstandings("wanchg");
				if(wanchg){
					list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
				}else{
					list = getQlist("5,6,8,9,10,11,13,17,19,20,21,22,23,1,2,3,4,7,12,14,15,16,18,24");
				}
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

					// A bedtime snack habit gives low-calorie advice and writes the dinner
					// extra-meal task; otherwise the advice is no snack.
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
					// Below 16.7 the walk-now advice is added; the dinner staple pruning below
					// runs in both value paths.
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
			// Bedtime low: no audio cue is played for bedtime or night classes. It prunes by
			// today's AI-00001252 value, adds sugar and retest advice, and files tomorrow's
			// bedtime retest.
			case "睡前血糖低":
				String sqd = "AI-00001255";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15");

				wchgsqdContradiction();
				addData("马上进食含15克糖的食品！\n可选：1匙糖或2-3块糖，3片安糖、250mL可乐/橙汁、30g面包等。",2, R.drawable.ic_blood_add_meal);
				addData("15分钟后测血糖。",2, R.drawable.ic_blood_blood);
				addExtramealToTasktree("晚加餐",new Date());
				saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1),
						sleepfrontCode,
						"睡前",
						"加测血糖是因为您昨日【睡前出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
				// A dinner staple record removes questions 1 and 3 from the 1–15 list.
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


				// Post-dinner timing and overuse are checked; forbidden sport drops 10, 11 and 13.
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
					removeWithCheck("10");
					removeWithCheck("11");
					removeWithCheck("13");
				}
				addData(getString(list),4,sqd);
				addData(todayMap.get(sqd),6,sqd);
				break;
			// Bedtime normal-low: no retest task is filed in this branch.
			case "睡前血糖正常偏低":
				String sqzcpd = "AI-00001255";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15");

				wchgsqdContradiction();

				// Only below 5.5 are the bedtime snack advice and the task added; for example, 5.2
				// adds both and 5.8 neither.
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
			// Severe bedtime: always advises no food before sleep. At 15 or more only food
			// findings are added; below 15 the post-dinner sport checks run too.
			case "睡前血糖重度升高":
				String sqdWchsqdwc = "AI-00001254";
				boolean sqg = isFirstMisunderstandings("sqg");
				if(sqg){
					list = getQlist("1,2,3,4,5,6,7,8,9,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
				}else{
					list = getQlist("6,7,8,9,17,19,20,21,22,23,1,2,3,4,5,11,12,13,14,15,16,24");
				}

				// Prunes by today's AI-00001253 value through wchdsqgContradiction before the
				// dinner staple pruning.
				wchdsqgContradiction();

				addData("睡前不吃任何食物！",2, R.drawable.ic_blood_add_meal);
				if (!TextUtils.isEmpty(stapleFoodSDinner) || isDinnerMainFood) {
					removeWithCheck("1");
					removeWithCheck("2");
					removeWithCheck("3");
					removeWithCheck("24");
				}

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
			// Night low: files tomorrow's night retest under yejiancode and writes the dinner
			// extra-meal task, then analyses the dinner staple and post-dinner sport.
			case "夜间血糖低":
				String yjdd = "AI-00001257";
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15");

				wanchgyjdContradiction();

				addData("马上进食含15克糖的食品！\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。如果血糖仍＜3.9，继续补充15克含糖食物。如果＞3.9，为防止再发低血糖，可补充以下任一种食物，如：200毫升牛奶、100毫升酸奶、1片全麦、2片苏打饼干、1个拳头大的水果等。",2, R.drawable.ic_blood_add_meal);
				addData("15分钟后测血糖。",2, R.drawable.ic_blood_blood);
				addExtramealToTasktree("晚加餐",new Date());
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

				// Below 5.0 a protein-snack advice and the task are added; for example, 4.7 adds
				// both.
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
			// The raised and mildly raised night classes share nightSameLogic.
			case "夜间血糖偏高":
				nightSameLogic(stapleFoodSDinner, planStep, sugerEatLogic, sugerSportLogic, v);
				break;
			case "夜间血糖轻中度升高":
				nightSameLogic(stapleFoodSDinner, planStep, sugerEatLogic, sugerSportLogic, v);
				break;
			// Severe night: food findings always run. Below 15 the post-dinner sport checks are
			// added; at 15 or more they are skipped and no ban is added.
			case "夜间血糖重度升高":
				String jjdWchjjdwc = "AI-00001256";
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
			// Random low adds only the sugar advice; no question list or stored answer is added.
			case "随机血糖低":
				addData("马上进食含15克糖的食品\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。",2, R.drawable.ic_blood_add_meal);
				break;
			default:
				break;
		}
		return stringArrayList;

	}



    /**
     * Low reverse reminder after dinner. Gated by isantiLogic, so it acts only when the branch
     * added no type-1 finding. It names a sport state and blames either too little staple or the
     * medication dose.
     */
    private void afterDinnerLowAntiSameLogic(String stapleFoodSDinner, int[] planStep,
                                             SugerSportLogic sugerSportLogic, String calString14) {

        if (isantiLogic()) {
            boolean nouse = TextUtils.isEmpty(stapleFoodSDinner);// 晚餐主食
            boolean moreS = sugerSportLogic.isNoSportAfterDinner();// 晚餐未运动
            boolean les = sugerSportLogic.insufficientStep("晚", planStep);// 晚餐运动量不足
            boolean heli = sugerSportLogic.isequalPlanStep("晚", planStep);// 晚餐运动量合理
            boolean chaoliang = "超量".equals(calString14);// 晚餐主食量：超量
            boolean zshl = "合理".equals(calString14);// 晚餐主食量：合理

            // S is true when any of the three sport states holds. ws names the first of them in
            // priority order: no sport, then insufficient, then on plan.
            boolean S = moreS || les || heli;// 运动量
            boolean wancanzs = chaoliang || zshl;// 晚餐主食量

            String ws = "";
            if (moreS) {
                ws = "【未运动】";
            } else if (les) {
                ws = "【运动量不足】";
            } else if (heli) {
                ws = "【运动合理】";
            } else {
                ws = "";
            }
            String zs = "";
            if (chaoliang) {
                zs = "【晚餐主食量过多】";
            } else if (zshl) {
                zs = "【晚餐主食量正常】";
            } else {
                zs = "";
            }
            // A missing dinner staple record combined with any sport state blames too little
            // staple and adds the tool advice.
            if (nouse && S) {// 晚餐主食未记录
                addData("晚餐后" + ws + "，血糖却低，这很可能是您晚餐主食过少造成的，请您今后使用主食把关工具。", 1);
                addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
            }

            // A staple graded 超量 or 合理 with any sport state points to medication. For example, 合理
            // plus no sport gives 【晚餐主食量正常】【未运动】 followed by the overdose text, sets the dinner
            // code to Y and saves date;advice;finding under the user's yy_lantern key.
            if (wancanzs && S) {
                addData(zs + ws + "，这种情况下反而出现了低血糖，这往往是本餐用药过量造成的！", 1);
                addData(" 及早就医，减少【降糖药、胰岛素】用量！", 2, R.drawable.ic_blood_medication);
                saveAntiToGuolin(anticodeD, "Y");
                sharedPreferencesUtils.setParam(App.getUserId_2() + "yy_lantern", DateUtil.format(new
                                Date()) + ";" + "及早就医，减少【降糖药、胰岛素】用量！" + ";" + zs + ws + "，这种情况下反而出现了低血糖，这往往是本餐用药过量造成的！");
            }
        }

    }

    /**
     * Breakfast version of the low reverse reminder. The same S and ws priority applies, using the
     * breakfast checks and anticodeM.
     */
    private void afterBreakfastLowAntiSameLogic(String stapleFoodSMorning, int[] planStep,
                                                SugerSportLogic sugerSportLogic, String calString12) {
        if (isantiLogic()) {
            boolean nouse = TextUtils.isEmpty(stapleFoodSMorning);// 早餐主食
            boolean moreS = sugerSportLogic.isNoSportAftereat("早");// 早餐未运动
            boolean les = sugerSportLogic.insufficientStep("早", planStep);// 早餐运动量不足
            boolean heli = sugerSportLogic.isequalPlanStep("早", planStep);// 早餐运动量合理
            boolean chaoliang = "超量".equals(calString12);// 早餐主食量：超量
            boolean zshl = "合理".equals(calString12);// 早餐主食量：合理
            boolean S = moreS || les || heli;// 运动量
            boolean zaocanzs = chaoliang || zshl;// 早餐主食量

            String ws = "";
            if (moreS) {
                ws = "【未运动】";
            } else if (les) {
                ws = "【运动量不足】";
            } else if (heli) {
                ws = "【运动合理】";
            } else {
                ws = "";
            }
            String zs = "";
            if (chaoliang) {
                zs = "【早餐主食量过多】";
            } else if (zshl) {
                zs = "【早餐主食量正常】";
            } else {
                zs = "";
            }
            if (nouse && S) {// 早餐主食未记录
                addData("早餐后" + ws + "，血糖却低，这很可能是您早餐主食过少造成的，请您今后使用主食把关工具。", 1);
                addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
            }

            // The overdose path sets anticodeM to Y and stores the same date;advice;finding layout
            // in preferences.
            if (zaocanzs && S) {
                addData(zs + ws + "，这种情况下反而出现了低血糖，这往往是本餐用药过量造成的！", 1);
                addData("及早就医，减少【降糖药、胰岛素】用量！", 2, R.drawable.ic_blood_medication);
                saveAntiToGuolin(anticodeM, "Y");
                sharedPreferencesUtils.setParam(App.getUserId_2() + " yy_lantern", DateUtil.format
                        (new Date()) + ";" + "及早就医，减少【降糖药、胰岛素】用量！" + ";" +
                        zs + ws + "，这种情况下反而出现了低血糖，这往往是本餐用药过量造成的！");
            }

        }
    }

    /**
     * Lunch version of the low reverse reminder. Here the ws texts already name lunch, so the
     * staple-missing finding has no meal prefix.
     */
    private void afterLunchLowAntiSameLogic(String stapleFoodSNoon, int[] planStep,
                                            SugerSportLogic sugerSportLogic, String calString) {
        if (isantiLogic()) {

            boolean nouse = TextUtils.isEmpty(stapleFoodSNoon);// 午餐主食
            boolean moreS = sugerSportLogic.isNoSportAftereat("午");// 午餐未运动
            boolean les = sugerSportLogic.insufficientStep("午", planStep);// 午餐运动量不足
            boolean heli = sugerSportLogic.isequalPlanStep("午", planStep);// 午餐运动量合理
            boolean chaoliang = "超量".equals(calString);// 午餐主食量：超量
            boolean zshl = "合理".equals(calString);// 午餐主食量：合理
            boolean S = moreS || les || heli;// 运动量

            String ws = "";
            if (moreS) {
                ws = "【午餐后未运动】";
            } else if (les) {
                ws = "【午餐后运动量不足】";
            } else if (heli) {
                ws = "【午餐后运动合理】";
            } else {
                ws = "";
            }

            if (nouse && S) {// 午餐主食未记录
                addData(ws + "，血糖却低，这很可能是您午餐主食过少造成的，请您今后使用主食把关工具。", 1);
                addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
            }

            String zs = "";
            if (chaoliang) {
                zs = "【午餐主食量过多】";
            } else if (zshl) {
                zs = "【午餐主食量正常】";
            } else {
                zs = "";
            }
            // Equivalent to the breakfast and dinner versions: a 合理 or 超量 grade with any sport
            // state sets anticodeN to Y.
            if ((zshl || chaoliang) && S) {

                addData(zs + ws + "，这种情况下反而出现了低血糖，这往往是本餐用药过量造成的！", 1);
                addData("及早就医，减少【降糖药、胰岛素】用量！", 2, R.drawable.ic_blood_medication);
                saveAntiToGuolin(anticodeN, "Y");
                sharedPreferencesUtils.setParam(App.getUserId_2() + " yy_lantern", DateUtil.format
                        (new Date()) + ";" + "及早就医，减少【降糖药、胰岛素】用量！" + ";" +
                        zs + ws + "，这种情况下反而出现了低血糖，这往往是本餐用药过量造成的！");
            }

        }
    }

    /**
     * Reads yesterday's value through BloodSugerModel rather than todayMap; a null map or an empty
     * value leaves the list untouched. The tests use String.contains: for example, a stored "12"
     * passes the "1", "2" and "12" tests and removes 6, 4 and 7.
     */
    private void wanchgkfdContradiction() {
        // drop advice entries that conflict with yesterday's recorded AI-00001252 medication codes
        BloodSugerModel bloodSugerModel = new BloodSugerModel();
        Date yesterday = DateUtil.getDateByDay(new Date(), -1);

        HashMap<String, String> yestMap = bloodSugerModel.getValueByDate(yesterday, "AI-00001252");
        if (yestMap != null) {
            String yestValueYP = yestMap.get("AI-00001252");
            if (!TextUtils.isEmpty(yestValueYP)) {
                if (yestValueYP.contains("1")) {
                    removeWithCheck("6");
                }
                if (yestValueYP.contains("2") || yestValueYP.contains("3")) {
                    removeWithCheck("4");
                }
                if (yestValueYP.contains("7")) {
                    removeWithCheck("6");
                    removeWithCheck("8");
                }
                if (yestValueYP.contains("9")) {
                    removeWithCheck("5");
                }
                if (yestValueYP.contains("15")) {
                    removeWithCheck("9");
                    removeWithCheck("10");
                }
                if (yestValueYP.contains("16")) {
                    removeWithCheck("10");
                }
                if (yestValueYP.contains("12")) {
                    removeWithCheck("7");
                }
                if (yestValueYP.contains("18") || yestValueYP.contains("19")) {
                    removeWithCheck("13");
                }
            }
        }
    }

    /**
     * The same substring tests on today's value, with other target numbers. For example, "19"
     * passes "1", "9" and "19" and removes 3, 4 and 13.
     */
    private void wanchgyjdContradiction() {
        // drop advice entries that conflict with today's recorded AI-00001252 medication codes
        String yjhdYP = todayMap.get("AI-00001252");

        if (!TextUtils.isEmpty(yjhdYP)) {
            if (yjhdYP.contains("1")) {
                removeWithCheck("3");
            }
            if (yjhdYP.contains("2") || yjhdYP.contains("3")) {
                removeWithCheck("1");
            }
            if (yjhdYP.contains("7")) {
                removeWithCheck("5");
                removeWithCheck("8");
            }
            if (yjhdYP.contains("9")) {
                removeWithCheck("4");
            }
            if (yjhdYP.contains("15")) {
                removeWithCheck("10");
                removeWithCheck("9");
            }
            if (yjhdYP.contains("16")) {
                removeWithCheck("10");
            }
            if (yjhdYP.contains("12")) {
                removeWithCheck("6");
            }
            if (yjhdYP.contains("18") || yjhdYP.contains("19")) {
                removeWithCheck("13");
            }

        }
    }

    /**
     * Same mapping as wanchgyjdContradiction; only the two bedtime low branches call it.
     */
    private void wchgsqdContradiction() {
        // drop advice entries that conflict with today's recorded AI-00001252 medication codes
        String wchouYP = todayMap.get("AI-00001252");

        if (!TextUtils.isEmpty(wchouYP)) {
            if (wchouYP.contains("1")) {
                removeWithCheck("3");
            }
            if (wchouYP.contains("2") || wchouYP.contains("3")) {
                removeWithCheck("1");
            }
            if (wchouYP.contains("7")) {
                removeWithCheck("5");
                removeWithCheck("8");
            }
            if (wchouYP.contains("9")) {
                removeWithCheck("4");
            }
            if (wchouYP.contains("15")) {
                removeWithCheck("10");
                removeWithCheck("9");
            }
            if (wchouYP.contains("16")) {
                removeWithCheck("10");
            }
            if (wchouYP.contains("12")) {
                removeWithCheck("6");
            }
            if (wchouYP.contains("18") || wchouYP.contains("19")) {
                removeWithCheck("13");
            }

        }
    }

    /**
     * Called by the pre-dinner low branches. For example, "11" passes "1" and "11" and removes 4
     * and 8.
     */
    private void wchgwcqdContradiction() {
        // drop advice entries that conflict with today's recorded AI-00001248 medication codes
        String wcqdYP = todayMap.get("AI-00001248");
        if (!TextUtils.isEmpty(wcqdYP)) {
            if (wcqdYP.contains("1")) {
                removeWithCheck("4");
            }
            if (wcqdYP.contains("2") || wcqdYP.contains("4")) {
                removeWithCheck("2");
            }
            if (wcqdYP.contains("7")) {
                removeWithCheck("5");
                removeWithCheck("7");
            }
            if (wcqdYP.contains("9")) {
                removeWithCheck("6");
            }
            if (wcqdYP.contains("15")) {
                removeWithCheck("10");
                removeWithCheck("9");
            }
            if (wcqdYP.contains("16")) {
                removeWithCheck("10");
            }
            if (wcqdYP.contains("11")) {
                removeWithCheck("8");
            }
            if (wcqdYP.contains("18") || wcqdYP.contains("19")) {
                removeWithCheck("14");
            }
        }
    }

    /**
     * Called by the pre-lunch low branches. For example, "13" passes "1" and "13" and removes 4
     * and 10.
     */
    private void zchgwcqdContradiction() {
        // drop advice entries that conflict with today's recorded AI-00001244 medication codes
        String zcqdYP = todayMap.get("AI-00001244");

        if (!TextUtils.isEmpty(zcqdYP)) {
            if (zcqdYP.contains("1")) {
                removeWithCheck("4");
            }
            if (zcqdYP.contains("2") || zcqdYP.contains("3")) {
                removeWithCheck("1");
            }
            if (zcqdYP.contains("6")) {
                removeWithCheck("5");
                removeWithCheck("7");
            }
            if (zcqdYP.contains("8")) {
                removeWithCheck("6");
            }
            if (zcqdYP.contains("12")) {
                removeWithCheck("10");
                removeWithCheck("9");
            }
            if (zcqdYP.contains("13")) {
                removeWithCheck("10");
            }
            if (zcqdYP.contains("10")) {
                removeWithCheck("8");
            }
            if (zcqdYP.contains("15") || zcqdYP.contains("16")) {
                removeWithCheck("14");
            }

        }
    }



    /**
     * 晚餐后高血糖反向提醒逻辑
     *
     * @param SStapleFoodDinner 晚餐主食
     * @param ydStepInfo        运动步数
     * @param sugerEatLogic     食物逻辑
     * @param sugerSportLogic   运动逻辑
     * @param calStatusDinner  晚餐营养量判断
     * @param type              血糖状态
     */
    private void afterDinnerHighAntiSameLogic(String SStapleFoodDinner, int[] ydStepInfo, SugerEatLogic sugerEatLogic,
                                              SugerSportLogic sugerSportLogic, String calStatusDinner, String type) {
        // Every step is gated by isantiLogic, so nothing happens once a type-1 finding exists.
        if (isantiLogic()) {
            //晚餐主食
            boolean zsls = "不足".equals(calStatusDinner) ? true : false;//晚餐主食量少
            boolean zslzcpd = "正常偏低".equals(calStatusDinner) ? true : false;//晚餐主食量正常偏低
            // lowMainFood combines a 不足 or 正常偏低 grade with the no-staple flag; strZsMsg names the
            // first of these that holds.
            boolean lowMainFood = zsls || zslzcpd || isDinnerMainFood;//主食量少、偏低或不吃主食
            //运动
            boolean ydld = sugerSportLogic.isLessStep("晚", ydStepInfo);//餐后运动量大
            boolean zcgx = sugerSportLogic.isOverAmount("晚");//餐后运动量正常高限
            boolean moreSport = ydld || zcgx;//运动量大或已达正常高限
            boolean hasJInjiwan = sugerEatLogic.hasJInji(SStapleFoodDinner);
            boolean hasZsEmpty = TextUtils.isEmpty(SStapleFoodDinner);
            String strZsMsg = "";//晚餐主食部分内容
            if (zsls) {
                strZsMsg = "【晚餐主食量少】";
            } else if (zslzcpd) {
                strZsMsg = "【晚餐主食量正常偏低】";
            } else if (isDinnerMainFood) {
                strZsMsg = "【晚餐不吃主食】";
            }
            String strYdMsg = "";//晚餐后运动部分内容
            if (ydld) {
                strYdMsg = "【晚餐后运动量大】";
            } else if (zcgx) {
                strYdMsg = "【晚餐后运动量已达正常高限】";
            }
            // All three conditions must hold: low staple, moreSport, and hasJInji on the dinner
            // record. The 达标 class gets the fluctuation wording and the other classes the
            // high-reading wording; both save the reminder and set anticodeD to Y.
            if (lowMainFood && moreSport && hasJInjiwan) {
                if ("晚餐后血糖达标".equals(type)) {
                    addData(strZsMsg + strYdMsg + "，且【未吃高热量、升糖快主食】，这种情况下反而血糖波动大，这往往与药量不足、用药时间不合理有关！", 1);
                    sharedPreferencesUtils.setParam(App.getUserId_2() + " yy_lantern", DateUtil.format(new Date())
                            + ";尽早就医，调整用药！" + ";" + strZsMsg + strYdMsg + "，且【未吃高热量、升糖快主食】，这种情况下反而血糖波动大，这往往与药量不足、用药时间不合理有关！");
                } else {
                    addData(strZsMsg + strYdMsg + "，且【未吃高热量、升糖快主食】，这种情况下反而餐后血糖高，这往往与药量不足、选药不合理有关！", 1);
                    sharedPreferencesUtils.setParam(App.getUserId_2() + " yy_lantern", DateUtil.format(new Date())
                            + ";尽早就医，调整用药！" + ";" + strZsMsg + strYdMsg + "，且【未吃高热量、升糖快主食】，这种情况下反而餐后血糖高，这往往与药量不足、选药不合理有关！");
                }
                addData("尽早就医，调整用药！", 2, R.drawable.ic_blood_medication);
                saveAntiToGuolin(anticodeD, "Y");
            }
            // An empty dinner record with more sport blames too much staple.
            if (moreSport && hasZsEmpty) {
                if ("晚餐后血糖达标".equals(type)) {
                    addData(strYdMsg + "，血糖波动却大，这很可能是您晚餐主食过多造成的，请您今后使用主食把关工具。", 1);
                } else {
                    addData(strYdMsg + "，血糖却高，这很可能是您晚餐主食过多造成的，请您今后使用主食把关工具。", 1);
                }
            }
            // ydld implies moreSport, so whenever this fires the previous block has also added its
            // finding.
            if (ydld && hasZsEmpty) {
                if ("晚餐后血糖达标".equals(type)) {
                    addData("【晚餐后已运动】，但血糖波动却大，这很可能与您晚餐主食过多有关，请您今后使用主食把关工具。", 1);
                } else {
                    addData("【晚餐后已运动】，但血糖却高，这很可能与您晚餐主食过多有关，请您今后使用主食把关工具。", 1);
                }
            }
            // Because ydld implies moreSport, this condition equals moreSport && hasZsEmpty, so
            // the tool advice follows exactly the earlier too-much-staple finding.
            if (moreSport && hasZsEmpty || ydld && hasZsEmpty) {
                addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
            }
        }
    }

    /**
     * 介入反向提醒逻辑
     *
     * @param SStapleFoodNoon 午餐主食
     * @param ydStepInfo      运动步数
     * @param sugerEatLogic   食物逻辑
     * @param sugerSportLogic 运动逻辑
     * @param calStatusNoon  午餐营养量判断
     * @param type            血糖状态
     */
    private void afterLunchHighAntiSameLogic(String SStapleFoodNoon, int[] ydStepInfo, SugerEatLogic sugerEatLogic,
                                             SugerSportLogic sugerSportLogic, String calStatusNoon, String type) {
        if (isantiLogic()) {
            boolean ydld = false;//午餐后运动量大
            boolean zcgx = sugerSportLogic.isOverAmount("午");//午餐后运动量正常高限
            // The if-chain amounts to zsls = 不足 or 正常偏低 or isNoonMainFood, the same rule as the
            // dinner version.
            boolean zsls = false;//午餐主食量少
            if ("不足".equals(calStatusNoon)) {
                zsls = true;
            } else if ("正常偏低".equals(calStatusNoon)) {
                zsls = true;
            } else if (isNoonMainFood) {
                zsls = true;
            } else {
                zsls = false;
            }
            ydld = sugerSportLogic.isLessStep("午", ydStepInfo);//餐后运动量大
            boolean moreSport = ydld || zcgx;//运动量大或已达正常高限
            boolean hasJInjiwan = sugerEatLogic.hasJInji(SStapleFoodNoon);
            String strZsMsg = "";//午餐主食部分内容
            if ("不足".equals(calStatusNoon)) {
                strZsMsg = "【午餐主食量少】";
            } else if ("正常偏低".equals(calStatusNoon)) {
                strZsMsg = "【午餐主食量正常偏低】";
            } else if (isNoonMainFood) {
                strZsMsg = "【午餐不吃主食】";
            }
            String strYdMsg = "";//午餐后运动部分内容
            if (ydld) {
                strYdMsg = "【午餐后运动量大】";
            } else if (zcgx) {
                strYdMsg = "【午餐后运动量已达正常高限】";
            }
            // The medication finding needs a low staple, more sport and hasJInji on the lunch
            // record; it sets anticodeN to Y.
            if (zsls && moreSport && hasJInjiwan) {
                if ("午餐后血糖达标".equals(type)) {
                    addData(strZsMsg + strYdMsg + "，且【未吃高热量、升糖快主食】，这种情况下反而血糖波动大，这往往与药量不足、用药时间不合理有关！", 1);
                    sharedPreferencesUtils.setParam(App.getUserId_2() + " yy_lantern", DateUtil.format(new Date())
                            + ";尽早就医，调整用药！" + ";" + strZsMsg + strYdMsg + "，且【未吃高热量、升糖快主食】，这种情况下反而血糖波动大，这往往与药量不足、用药时间不合理有关！");
                } else {
                    addData(strZsMsg + strYdMsg + "，且【未吃高热量、升糖快主食】，这种情况下反而餐后血糖高，这往往与药量不足、选药不合理有关！", 1);
                    sharedPreferencesUtils.setParam(App.getUserId_2() + " yy_lantern", DateUtil.format(new Date())
                            + ";尽早就医，调整用药！" + ";" + strZsMsg + strYdMsg + "，且【未吃高热量、升糖快主食】，这种情况下反而餐后血糖高，这往往与药量不足、选药不合理有关！");
                }
                addData("尽早就医，调整用药！", 2, R.drawable.ic_blood_medication);
                saveAntiToGuolin(anticodeN, "Y");
            }
            boolean hasZsEmpty = TextUtils.isEmpty(SStapleFoodNoon);
            if (moreSport && hasZsEmpty) {
                if ("午餐后血糖达标".equals(type)) {
                    addData(strYdMsg + "，血糖波动却大，这很可能是您午餐主食过多造成的，请您今后使用主食把关工具。", 1);
                } else {
                    addData(strYdMsg + "，血糖却高，这很可能是您午餐主食过多造成的，请您今后使用主食把关工具。", 1);
                }
            }
            if (ydld && hasZsEmpty) {
                if ("午餐后血糖达标".equals(type)) {
                    addData("【午餐后已运动】，但血糖波动却大，这很可能与您午餐主食过多有关，请您今后使用主食把关工具。", 1);
                } else {
                    addData("【午餐后已运动】，但血糖却高，这很可能与您午餐主食过多有关，请您今后使用主食把关工具。", 1);
                }
            }
            // Reduces to moreSport && hasZsEmpty, because ydld is part of moreSport.
            if (moreSport && hasZsEmpty || ydld && hasZsEmpty) {
                addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
            }
        }
    }


    /**
     * 早餐后高血糖相同逻辑
     */
    private void afterBreakfastHighAntiSameLogic(String stapleFoodSMorning, int[] planStep,
                                                 SugerEatLogic sugerEatLogic, SugerSportLogic sugerSportLogic,
                                                 String MorningSuggest, String type) {
        // Breakfast version of the high reverse reminder, gated by isantiLogic like the others.
        if (isantiLogic()) {
            boolean ydld = sugerSportLogic.isLessStep("早", planStep);
            boolean gaoxian = sugerSportLogic.isOverAmount("早");

            boolean zccz = "不足".equals(MorningSuggest) || "正常偏低".equals(MorningSuggest) || isMorningMainFood;
            String zaocanzhushi = "";
            if ("不足".equals(MorningSuggest)) {
                zaocanzhushi = "【早餐主食量少】";
            } else if ("正常偏低".equals(MorningSuggest)) {
                zaocanzhushi = "【早餐主食量正常偏低】";
            } else if (isMorningMainFood) {
                zaocanzhushi = "【早餐未吃主食】";
            }

            String ydsj = "";
            boolean ydlybxgzch = (ydld || gaoxian);
            if (ydld) {
                ydsj = "【早餐后运动量大】";
            } else if (gaoxian) {
                ydsj = "【早餐后运动量已达正常高限】";
            }

            String pingbangocu = "";
            // pingbangocu is filled only when hasJInji is true, and the medication finding
            // requires that too, so its bracket text is always present there.
            boolean geoxian = sugerEatLogic.hasJInji(stapleFoodSMorning);
            if (geoxian) {
                pingbangocu = "【未吃高热量、升糖快主食】";
            }
            // All three conditions are needed: low or missing breakfast staple, more sport, and
            // hasJInji; the result sets anticodeM to Y.
            if (zccz && ydlybxgzch && geoxian) {
                if ("早餐后血糖达标".equals(type)) {
                    addData(zaocanzhushi + ydsj + "，且" + pingbangocu + "，这种情况下反而血糖波动大，这往往与药量不足、用药时间不合理有关！", 1);
                    sharedPreferencesUtils.setParam(App.getUserId_2() + " yy_lantern",
                            DateUtil.format(new Date()) + ";尽早就医，调整用药！;" + zaocanzhushi + ydsj + "，且"
                                    + pingbangocu + "，这种情况下反而血糖波动大，这往往与药量不足、用药时间不合理有关！");
                } else {
                    addData(zaocanzhushi + ydsj + "，且" + pingbangocu + "，这种情况下反而餐后血糖高，这往往与药量不足、选药不合理有关！", 1);
                    sharedPreferencesUtils.setParam(App.getUserId_2() + " yy_lantern",
                            DateUtil.format(new Date()) + ";尽早就医，调整用药！;" + zaocanzhushi + ydsj + "，且"
                                    + pingbangocu + "，这种情况下反而餐后血糖高，这往往与药量不足、选药不合理有关！");
                }
                addData("尽早就医，调整用药！", 2, R.drawable.ic_blood_medication);
                saveAntiToGuolin(anticodeM, "Y");
            }
            if (ydlybxgzch && TextUtils.isEmpty(stapleFoodSMorning)) {
                if ("早餐后血糖达标".equals(type)) {
                    addData(ydsj + "，血糖波动却大，这很可能是您早餐主食过多造成的，请您今后使用主食把关工具。", 1);
                } else {
                    addData(ydsj + "，血糖却高，这很可能是您早餐主食过多造成的，请您今后使用主食把关工具。", 1);
                }
            }
            // Nested form of ydld && empty record; it adds the already-exercised finding next to
            // the one above.
            if (ydld) {
                if (TextUtils.isEmpty(stapleFoodSMorning)) {
                    if ("早餐后血糖达标".equals(type)) {
                        addData("【早餐后已运动】，但血糖波动却大，这很可能与您早餐主食过多有关，请您今后使用主食把关工具。", 1);
                    } else {
                        addData("【早餐后已运动】，但血糖却高，这很可能与您早餐主食过多有关，请您今后使用主食把关工具。", 1);
                    }
                }

            }
            // Reduces to ydlybxgzch && empty record, so the tool advice follows the
            // too-much-staple finding.
            if (ydlybxgzch && TextUtils.isEmpty(stapleFoodSMorning) || ydld && TextUtils.isEmpty(stapleFoodSMorning)) {
                addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
            }
        }
    }

    /**
     * 夜间与睡前空腹血糖推送逻辑相同逻辑
     */
    private void nightSameLogic(String stapleFoodSDinner, final int[] planStep,
                                SugerEatLogic sugerEatLogic, SugerSportLogic sugerSportLogic, float average) {
        // Handles the raised and mildly raised night readings; average here is the reading value
        // itself. It builds the list from stored choices or the full list, prunes by today's
        // AI-00001253 value and the dinner record, then adds the dinner staple and post-dinner
        // sport findings.
        String remindString = "";
        String dinnersit = "";
        String remindString12 = "";
        String languageCode = "AI-00001256";
        //昨日晚餐主食信息：nianmi(), youda();
        String noon_nianmi3 = "", noon_youda3 = "";
        String c = strValuesAllCache.get(languageCode);

        // The first time for this user, the full list is used and the yjg key is marked as seen.
        boolean isCommonIndex = isFirstMisunderstandings("yjg");
        if (isCommonIndex) {
            list = getQlist("1,2,3,4,5,6,7,8,9,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
        } else {
            // The stored choices for the night code come first, and the common numbers are merged
            // after them without duplicates.
            String common = "1,2,3,4,5,11,12,13,14,15,16,18,24";
            list = getwithChooseCommon(c, common);
            float wanchaverage = new BloodSugerModel().getAverageValue(wanchCode);
            // A zero after-dinner average counts as no baseline. Otherwise a gap of 2 or more
            // replaces the merged list; for example, an average of 9.0 and a reading of 11.5 give
            // 2.5.
            if (wanchaverage != 0 && Math.abs(wanchaverage - Float.valueOf(average)) >= 2)
                list = getQlist("6,7,8,9,17,19,20,21,22,23,1,2,3,4,5,11,12,13,14,15,16,18");
        }

        wchdyjgContradiction();

        // 提示数据
        boolean zhushi = !TextUtils.isEmpty(stapleFoodSDinner) || isDinnerMainFood;
        // A dinner record or the no-staple flag removes the staple questions 1–3 and 24.
        if (zhushi) {
            removeWithCheck("1");
            removeWithCheck("2");
            removeWithCheck("3");
            removeWithCheck("24");
        }
        dinnersit = sugerEatLogic.getCalString(stapleFoodSDinner);
        if ("超量".equals(dinnersit)) {
            remindString = "昨日晚餐主食超量";
            addData(remindString, 1);
        }
        noon_nianmi3 = sugerEatLogic.getEatFoodString(stapleFoodSDinner, nianmiLevel);
        noon_youda3 = sugerEatLogic.getEatFoodString(stapleFoodSDinner, youdaLevrl);
        if (!TextUtils.isEmpty(noon_youda3))
            addData("昨日晚餐吃了【" + noon_youda3 + "】等油" + "大类主食", 1);
        if (!TextUtils.isEmpty(noon_nianmi3))
            addData("昨日晚餐吃了【" + noon_nianmi3 + "】等" + "黏米类主食", 1);

        if ("超量".equals(dinnersit) || !TextUtils.isEmpty(noon_youda3) || !TextUtils.isEmpty(noon_nianmi3)) {
            addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
        }

        //运动提示数据
        if (!isNoSport) {
            boolean sportA = sugerSportLogic.isNoSportAfterDinner();
            //没有运动
            if (sportA) {
                //血糖高，未运动
                remindString12 = "昨日晚餐后未运动";
                removeWithCheck("15");
                addData(remindString12, 1);
                addData("晚餐后1~2小时运动，并养成习惯", 2, R.drawable.ic_blood_sport);

            }
            //运动量不够
            else if (sugerSportLogic.insufficientStep("晚", planStep)) {
                remindString12 = "昨日晚餐后运动量不足";
                removeWithCheck("16");
                addData(remindString12, 1);
                addData("增加晚餐后运动量", 2, R.drawable.ic_blood_sport);
            }
        } else {
            removeWithCheck("15");
            removeWithCheck("16");
        }
        addData(getString(list), 4, languageCode);
        addData(todayMap.get(languageCode), 6, languageCode);
    }

    /**
     * Reads today's AI-00001253 value. For example, "17" passes "1" and "7" and removes 1, 18 and
     * 19.
     */
    private void wchdyjgContradiction() {
        String data = todayMap.get("AI-00001253");
        if (!TextUtils.isEmpty(data)) {
            if (data.contains("1")) {
                removeWithCheck("1");
            }
            if (data.contains("3")) {
                removeWithCheck("5");
            }
            if (data.contains("2")) {
                removeWithCheck("7");
                removeWithCheck("6");
            }
            if (data.contains("4")) {
                removeWithCheck("15");
            }
            if (data.contains("5")) {
                removeWithCheck("15");
                removeWithCheck("16");
            }
            if (data.contains("7")) {
                removeWithCheck("18");
                removeWithCheck("19");
            }
        }
    }

    /**
     * Bedtime version of nightSameLogic. It compares the reading with the bedtime average and
     * always adds the no-food advice.
     */
    private void beforeSleepSameLogic(String stapleFoodSDinner, final int[] planStep,
                                      SugerEatLogic sugerEatLogic, SugerSportLogic sugerSportLogic,
                                      float average) {
        String remindString = "";
        String dinnersit = "";
        String remindString12 = "";
        String languageCode = "AI-00001254";
        //昨日晚餐主食信息：nianmi(), youda();
        String dinner_nianmi3 = "", dinner_youda3 = "";
        String c = strValuesAllCache.get(languageCode);
        boolean sqc = isFirstMisunderstandings("sqg");
        if (sqc) {
            list = getQlist("1,2,3,4,5,6,7,8,9,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
        } else {
            String common = "1,2,3,4,5,11,12,13,14,15,16,24";
            list = getwithChooseCommon(c, common);
            // A gap of 2 or more from the bedtime average selects the expanded list; a zero
            // average skips the comparison.
            float wanchaverage = new BloodSugerModel().getAverageValue(sleepfrontCode);
            if (wanchaverage != 0 && Math.abs(wanchaverage - Float.valueOf(average)) >= 2)
                list = getQlist("6,7,8,9,17,19,20,21,22,23,1,2,3,4,5,11,12,13,14,15,16,24");
        }
        wchdsqgContradiction();


        // Added before any other tip in this call, so it leads the bedtime output.
        addData("睡前不吃任何食物！", 2, R.drawable.ic_blood_add_meal);
        // 提示数据
        boolean zhushi = !TextUtils.isEmpty(stapleFoodSDinner) || isDinnerMainFood;
        if (zhushi) {
            removeWithCheck("1");
            removeWithCheck("2");
            removeWithCheck("3");
            removeWithCheck("24");
        }
        dinnersit = sugerEatLogic.getCalString(stapleFoodSDinner);
        if ("超量".equals(dinnersit)) {
            remindString = "晚餐主食超量";
            addData(remindString, 1);
        }
        dinner_nianmi3 = sugerEatLogic.getEatFoodString(stapleFoodSDinner, nianmiLevel);
        dinner_youda3 = sugerEatLogic.getEatFoodString(stapleFoodSDinner, youdaLevrl);
        if (!TextUtils.isEmpty(dinner_youda3))
            addData("晚餐吃了【" + dinner_youda3 + "】等油大类主食", 1);
        if (!TextUtils.isEmpty(dinner_nianmi3))
            addData("晚餐吃了【" + dinner_nianmi3 + "】等黏米类主食", 1);

        if ("超量".equals(dinnersit) || !TextUtils.isEmpty(dinner_youda3) || !TextUtils.isEmpty(dinner_nianmi3)) {
            addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
        }


        //运动提示数据
        if (!isNoSport) {
            boolean sportA = sugerSportLogic.isNoSportAfterDinner();
            //没有运动
            if (sportA) {
                //血糖高，未运动
                remindString12 = "晚餐后未运动";
                removeWithCheck("15");
                addData(remindString12, 1);
                addData("晚餐后1~2小时运动，并养成习惯", 2, R.drawable.ic_blood_sport);

            }
            //运动量不够
            else if (sugerSportLogic.insufficientStep("晚", planStep)) {
                remindString12 = "晚餐后运动量不足";
                removeWithCheck("16");
                addData(remindString12, 1);
                addData("增加晚餐后运动量", 2, R.drawable.ic_blood_sport);
            }
        } else {
            removeWithCheck("15");
            removeWithCheck("16");
        }
        addData(getString(list), 4, languageCode);
        addData(todayMap.get(languageCode), 6, languageCode);
    }




    /**
     * 取出总结果中，前后矛盾项目
     */
    private void wchdsqgContradiction() {
        // Same mapping as wchdyjgContradiction, used by the severe bedtime branch and
        // beforeSleepSameLogic. For example, "45" passes "4" and "5" and removes 15 and 16.
        String lvContradiction = todayMap.get("AI-00001253");
        if (!TextUtils.isEmpty(lvContradiction)) {
            if (lvContradiction.contains("1")) {
                removeWithCheck("1");
            }
            if (lvContradiction.contains("3")) {
                removeWithCheck("5");
            }
            if (lvContradiction.contains("2")) {
                removeWithCheck("7");
                removeWithCheck("6");
            }
            if (lvContradiction.contains("4")) {
                removeWithCheck("15");
            }
            if (lvContradiction.contains("5")) {
                removeWithCheck("15");
                removeWithCheck("16");
            }
            if (lvContradiction.contains("7")) {
                removeWithCheck("18");
                removeWithCheck("19");
            }
        }
    }

    /**
     * Shared by the raised and mildly raised post-dinner classes. The average gap here is 3.0: for
     * example, an average of 8.0 and a reading of 11.5 give 3.5, so the expanded list replaces the
     * merged one.
     */
    private void afterDinnerSameLogic(float value, String stapleFoodsDinner, int[] planStep,
                                  SugerEatLogic sugerEatLogic, SugerSportLogic sugerSportLogic) {
        String questionCode = "AI-00001252";
        String chooseTip = strValuesAllCache.get(questionCode);
        boolean isFirstMis = isFirstMisunderstandings("wanchg");
        if (isFirstMis) {
            list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
        } else {
            String Misunderstandings = "1,2,3,4,7,12,14,15,16,18,24";
            list = getwithChooseCommon(chooseTip, Misunderstandings);
            //与平均值偏差较大时，列出全部项目
            float averageValue = new BloodSugerModel().getAverageValue(wanchCode);
            if (averageValue != 0.0F && Math.abs(averageValue - value) >= 3.0F) {
                list = getQlist("5,6,8,9,10,11,13,17,19,20,21,22,23,1,2,3,4,7,12,14,15,16,18,24");
            }
        }
        // The walk advice appears only above 12.0; exactly 12.0 does not qualify.
        if (value > 12.0F) {
            addData("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。",
                    2, R.drawable.ic_blood_sport);
        }
        // A dinner record or the no-staple flag removes questions 1–4, 6 and 24.
        if (!TextUtils.isEmpty(stapleFoodsDinner) || isDinnerMainFood) {
            removeWithCheck("1");
            removeWithCheck("2");
            removeWithCheck("3");
            removeWithCheck("4");
            removeWithCheck("6");
            removeWithCheck("24");
        }
        String calString = sugerEatLogic.getCalString(stapleFoodsDinner);
        if ("超量".equals(calString)) {
            addData("晚餐主食超量", 1);
        }
        String nianmiStr = sugerEatLogic.getEatFoodString(stapleFoodsDinner, nianmiLevel);
        String youdaStr = sugerEatLogic.getEatFoodString(stapleFoodsDinner, youdaLevrl);
        String zhouhuStr = sugerEatLogic.getEatFoodString(stapleFoodsDinner, zhouhuLevel);
        if (!TextUtils.isEmpty(youdaStr)) {
            addData("晚餐吃了【" + youdaStr + "】等油大类主食", 1);
        }
        if (!TextUtils.isEmpty(nianmiStr)) {
            addData("晚餐吃了【" + nianmiStr + "】等黏米类主食", 1);
        }
        if (!TextUtils.isEmpty(zhouhuStr)) {
            addData("晚餐吃了【" + zhouhuStr + "】等粥糊类主食", 1);
        }
        if ("合理,有减量区间".equals(calString)) {
            addData("晚餐主食量偏多", 1);
            addData("请您持续使用主食把关，并按推荐量吃（管家已根据血糖值，为您调好该主食的量）！",
                    2, R.drawable.ic_blood_control_food);
        }
        if ("超量".equals(calString) || !TextUtils.isEmpty(youdaStr) || !TextUtils.isEmpty(nianmiStr)
                || !TextUtils.isEmpty(zhouhuStr)) {
            addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
        }

        // Forbidden sport removes 15 and 16 without any step checks.
        if (isNoSport) {
            //不运动
            removeWithCheck("15");
            removeWithCheck("16");
        } else {
            //运动
            if (sugerSportLogic.isNoSportAfterDinner()) {
                removeWithCheck("15");
                addData("晚餐后未运动", 1);
                addData("晚餐后1~2小时运动，并养成习惯", 2, R.drawable.ic_blood_sport);
            } else if (sugerSportLogic.insufficientStep("晚", planStep)) {
                removeWithCheck("16");
                addData("晚餐后运动量不足", 1);
                addData("增加晚餐后运动量", 2, R.drawable.ic_blood_sport);
            }
            // The less-step check runs even after one of the exclusive checks fired, and removes
            // both numbers.
            if (sugerSportLogic.isLessStep("晚", planStep)) {
                addData("晚餐后运动量偏少", 1);
                addData("餐后查看运动计划，并按运动计划执行！", 2, R.drawable.ic_blood_sport);
                removeWithCheck("15");
                removeWithCheck("16");
            }
        }
        // Passes the bloodCase field, so the wording depends on whether the class is 达标; these
        // callers never pass 达标.
        afterDinnerHighAntiSameLogic(stapleFoodsDinner, planStep, sugerEatLogic, sugerSportLogic, calString, bloodCase);
        addData(getString(list), 4, questionCode);
        addData(todayMap.get(questionCode), 6, questionCode);
    }

    /**
     * 晚餐前 餐前 血糖值相种判断
     *
     * @param stapleFoodsLunch
     * @param planStep
     * @param sugerEatLogic
     * @param sugerSportLogic
     * @param value
     */
    private void beforeDinnerSameLogic(String stapleFoodsLunch, int[] planStep,
                                       SugerEatLogic sugerEatLogic, SugerSportLogic sugerSportLogic,
                                       float value) {
        // Uses the pre-dinner average with a gap of 2.0, and judges lunch because lunch is the
        // meal before this reading.
        String questionCode = "AI-00001250";
        String chooseTip = strValuesAllCache.get(questionCode);
        boolean isFirstMis = isFirstMisunderstandings("wancqg");
        if (isFirstMis) {
            list = getQlist("1,2,3,4,5,6,7,8,9,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26");
        } else {
            String Misunderstandings = "1,2,3,4,5,11,12,13,16,17,19,25,26";
            list = getwithChooseCommon(chooseTip, Misunderstandings);
            //与平均值偏差较大时，列出全部项目
            float averageValue = new BloodSugerModel().getAverageValue(wancqianCode);
            if (averageValue != 0.0F && Math.abs(averageValue - value) >= 2.0F) {
                list = getQlist("6,7,8,9,14,15,18,20,21,22,23,24,1,2,3,4,5,11,12,13,16,17,19,25,26");
            }
        }
        // Prunes by today's AI-00001249 value before the lunch staple removal of 1–3 and 26.
        wchdwcqgContradiction();
        if (!TextUtils.isEmpty(stapleFoodsLunch) || isNoonMainFood) {
            removeWithCheck("1");
            removeWithCheck("2");
            removeWithCheck("3");
            removeWithCheck("26");
        }

        String calStr = sugerEatLogic.getCalString(stapleFoodsLunch);
        String nzStr = sugerEatLogic.getEatFoodString(stapleFoodsLunch, nianmiLevel);
        String ydStr = sugerEatLogic.getEatFoodString(stapleFoodsLunch, youdaLevrl);
        if ("超量".equals(calStr)) {
            addData("午餐主食超量", 1);
        }
        if (!TextUtils.isEmpty(nzStr)) {
            addData("午餐吃了【" + nzStr + "】等黏米类主食", 1);
        }
        if (!TextUtils.isEmpty(ydStr)) {
            addData("午餐吃了【" + ydStr + "】等油大类主食", 1);
        }
        if ("超量".equals(calStr) || !TextUtils.isEmpty(nzStr) || !TextUtils.isEmpty(ydStr)) {
            addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
        }

        // Forbidden sport drops 16 and 17; otherwise no post-lunch sport and insufficient steps
        // exclude each other.
        if (isNoSport) {
            //不运动
            removeWithCheck("16");
            removeWithCheck("17");
        } else {
            //运动
            if (sugerSportLogic.isNoSportAftereat("午")) {
                removeWithCheck("16");
                addData("午餐后未运动", 1);
                addData("午餐后1~2小时运动，并养成习惯", 2, R.drawable.ic_blood_sport);
            } else if (sugerSportLogic.insufficientStep("午", planStep)) {
                removeWithCheck("17");
                addData("午餐后运动量不足", 1);
                addData("增加午餐后运动量", 2, R.drawable.ic_blood_sport);
            }
        }
        addData(getString(list), 4, questionCode);
        addData(todayMap.get(questionCode), 6, questionCode);
    }

    /**
     * 取出总结果中，前后矛盾项目
     */
    private void wchdwcqgContradiction() {
        // Reads today's AI-00001249 value. For example, "35" passes "3" and "5" and removes 7, 6,
        // 16 and 17.
        String bloodLevelContradiction = todayMap.get("AI-00001249");
        if (!TextUtils.isEmpty(bloodLevelContradiction)) {
            if (bloodLevelContradiction.contains("1")) {
                removeWithCheck("1");
            }
            if (bloodLevelContradiction.contains("2")) {
                removeWithCheck("5");
            }
            if (bloodLevelContradiction.contains("3")) {
                removeWithCheck("7");
                removeWithCheck("6");
            }
            if (bloodLevelContradiction.contains("4")) {
                removeWithCheck("16");
            }
            if (bloodLevelContradiction.contains("5")) {
                removeWithCheck("16");
                removeWithCheck("17");
            }
            if (bloodLevelContradiction.contains("7")) {
                removeWithCheck("19");
                removeWithCheck("20");
            }
        }
    }


    /**
     * The list parameter is never read; removals go through the field, which both callers have
     * just set to this same list.
     */
    private void beforeDinnerSameEatAndSportLogic(ArrayList<String> list,
                                                  String stapleFoodsLunch, SugerEatLogic sugerEatLogic,
                                                  SugerSportLogic sugerSportLogic) {
        // A lunch record or the no-staple flag removes questions 2 and 4.
        if (!TextUtils.isEmpty(stapleFoodsLunch) || isNoonMainFood) {
            removeWithCheck("2");
            removeWithCheck("4");
        }

        //已吃主食情况午餐
        String calLunchStr = sugerEatLogic.getCalString(stapleFoodsLunch);
        boolean isNoLunchZaoStr = "不足".equals(calLunchStr);
        if (isNoLunchZaoStr) {
            addData("午餐主食量少", 1);
        }
        String ninZhiStr = sugerEatLogic.getEatFoodString(stapleFoodsLunch, zhouhuLevel);
        boolean isNinZhiStr = !TextUtils.isEmpty(ninZhiStr);
        if (isNinZhiStr) {
            addData("午餐吃了【" + ninZhiStr + "】等粥糊类主食", 1);
        }
        if (isNoonMainFood) {
            addData("午餐未吃主食", 1);
        }
        if (isNoLunchZaoStr || isNinZhiStr || isNoonMainFood) {
            addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
        }

        // Forbidden sport drops 10, 11, 12 and 14 together.
        if (isNoSport) {
            //不运动
            removeWithCheck("10");
            removeWithCheck("11");
            removeWithCheck("12");
            removeWithCheck("14");
        } else {
            //运动
            boolean is2SportAfterDiner = sugerSportLogic.isSportAfterEat2("午");//判断午餐2小时以后是否运动
            if (is2SportAfterDiner) {
                removeWithCheck("11");
                addData("午餐2小时以后仍在运动", 1);
            }
            boolean is1SportBeforeDiner = sugerSportLogic.isSportBeforeEat("晚");//晚餐前1小时是否有运动
            if (is1SportBeforeDiner) {
                removeWithCheck("12");
                addData("晚餐前运动（餐前1小时内）", 1);
            }

            // The timing advice is added once if either timing check fired.
            if (is1SportBeforeDiner || is2SportAfterDiner) {
                addData("将运动时间选择在餐后1-2小时！", 2, R.drawable.ic_blood_sport);
            }

            boolean isOverSport = sugerSportLogic.isOverAmount("午");//午餐后运动是否过量
            if (isOverSport) {
                removeWithCheck("10");
                addData("午餐后运动超过【7500步】", 1);
                addData("减少午餐后运动量！", 2, R.drawable.ic_blood_sport);
            }
        }
    }


	/**
	 * Shared by the raised and mildly raised post-lunch classes; its value parameter is the
	 * post-lunch reading.
	 */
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
			float zch_value = new BloodSugerModel().getAverageValue(wchCode);// 午餐后血糖平均值
			// 午餐后血糖和平均值相差大于等于3mmol/l时，显示全部问题
			if (zch_value != 0) {
				// For example, a post-lunch average of 9.0 and a reading of 12.5 give a gap of
				// 3.5, so the expanded list is used.
				if (Math.abs(zch_value - noonlunchBeforeSuger) >= 3) {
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

		if ("超量".equals(calString11) || !TextUtils.isEmpty(noon_youda1) || !TextUtils.isEmpty(noon_zhouhu1)
				|| !TextUtils.isEmpty(noon_nianmi1)) {
			String tip = "餐前使用主食把关工具，并按推荐量吃！";
			addData(tip, 2, R.drawable.ic_blood_control_food);
		}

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
		// Runs after the food and sport findings, so isantiLogic usually blocks it when any
		// finding was added.
		afterLunchHighAntiSameLogic(stapleFoodSNoon, planStep, sugerEatLogic, sugerSportLogic, calString11, bloodCase);

		addData(getString(list), 4, questionCode);

		String afterlunchTip = todayMap.get(questionCode);// 午餐后提示语
		addData(afterlunchTip, 6, questionCode);

	}

	/**
	 * Shared by the raised and mildly raised pre-lunch classes; the staple parameter holds the
	 * breakfast record passed by the caller.
	 */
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
				// A gap of 2 or more from the pre-lunch average selects the expanded list; for
				// example, an average of 6.0 and a reading of 8.4.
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

		// Forbidden sport drops 10 and 11; otherwise no post-breakfast sport and insufficient
		// steps exclude each other.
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

	/**
	 * Reads today's AI-00001245 value. For example, "23" passes "2" and "3" and removes 5, 7 and
	 * 6.
	 */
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
	
	/**
	 * Shared by the raised and mildly raised post-breakfast classes. It uses the post-breakfast
	 * average with a gap of 3, and adds the walk advice above 12.
	 */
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
				// For example, an average of 8.0 and a reading of 11.2 give 3.2, so the reordered
				// full list replaces the merged one.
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
		// The high reverse reminder follows the findings; bloodCase selects the wording.
		afterBreakfastHighAntiSameLogic(stapleFoodSMorning, planStep, sugerEatLogic, sugerSportLogic, calString9, bloodCase);

		addData(getString(list), 4, questionCode);

		String afterTip = todayMap.get(questionCode);// 早餐后提示语
		addData(afterTip, 6, questionCode);
	}

	
	/**
	 * 按昨日夜间血糖情况添加提示、方法和问答列表
	 */
	private void emptySameLogic(float v, String todayyejian,int[] yesplanStep, SugerEatLogic sugerEatLogic, SugerSportLogic sugerSportLogic, Date yesterday, String bloodCase) {
		// chooseTip is the stored choices for the fasting question code. It is merged into the
		// list in the paths for readers who have been here before.
		String questionCode = "AI-00001242";
		String chooseTip = strValuesAllCache.get(questionCode);
		// getStand classifies last night's reading. An empty night value takes the first path
		// before its result is looked at.
		String yjresult = new BloodSugerUtil().getStand(todayyejian, "夜间");

		boolean isYesterdaystapleDMaincodeH = false;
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
			// No night reading: the widest list is used, and yesterday's dinner and evening sport
			// are fully analysed.
			boolean kfg = isFirstMisunderstandings("kfg");
			if (kfg) {
				list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,23,24,25,26,27,28,29,30,31,32,33,34,35,37");
			} else {
				String common = "3,4,7,8,9,11,12,13,14,15,16,17,18,19,20,23,24,25,26,27,33,36,37";
				list = getwithChooseCommon(chooseTip, common);
				float mean = new BloodSugerModel().getAverageValue(kongfuCode);
				// The severe class always takes the expanded list. Other classes need a gap of 2
				// from the fasting average; for example, an average of 7.0 and a reading of 9.2.
				if ("空腹血糖重度升高".equals(bloodCase) || (mean != 0.0F && Math.abs(mean - v) >= 2)) {
					list = getQlist("1,2,6,10,21,28,29,30,31,32,33,34,35,3,4,7,8,9,11,13,14,15,16,17,18,19,20,21,23,24,25,26,27,33,36,37");
				}
			}
			wchdkfgContradiction();
			// At 15 or more, sport is banned and the xtg flag is set, whatever the class.
			if (v >= 15.0F) {
				addData("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2, R.drawable.ic_blood_sport);
				sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";true;" + taskname);
			}
			// Fetched before the no-staple block, so that both blocks can prune the same staple
			// questions.
			HashMap<String, String> threeMealChecks = new BloodSugerModel().getThreeMealChecks(yesterday);
			if (isYesterdaystapleDMaincodeH) {
				addData("昨日晚餐未吃主食", 1);
				addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
				removeWithCheck("3");
				removeWithCheck("4");
				removeWithCheck("13");
				removeWithCheck("14");
				removeWithCheck("15");
				removeWithCheck("37");
			}
			if (threeMealChecks != null) {
				String stapleFoodSDinnerYseterday = threeMealChecks.get(stapleDcode);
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
				// The warning covers 不足, 超量 and any food category. It is skipped when the
				// no-staple block already added the tool advice.
				boolean isWarn = "不足".equals(sugerEatLogic.getCalString(stapleFoodSDinnerYseterday)) || "超量".equals(sugerEatLogic.getCalString(stapleFoodSDinnerYseterday)) || !TextUtils.isEmpty(eatFoodString) || !TextUtils.isEmpty(eatFoodString0) || !TextUtils.isEmpty(eatFoodString1);
				if (isWarn && !isYesterdaystapleDMaincodeH) {
					addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
				}
			}
			// Here setToday(yesterday) runs before the sport gate, so the step checks always look
			// at the previous evening.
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
				// Here a true result from isNoSportAfterDinner means no exercise after
				// dinner. The else-if means insufficient steps are checked only when some exercise
				// was recorded.
				if (sugerSportLogic.isNoSportAfterDinner()) {// 晚餐后未运动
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

			addData(getString(list), 4, questionCode);
			addData(todayMap.get(questionCode), 6, questionCode);

		} else if (!"达标".equals(yjresult) && !"偏高".equals(yjresult) && !"轻中度升高".equals(yjresult) && !"重度升高".equals(yjresult)) {
			/**
			 * 夜间血糖偏低
			 */
			if ("低".equals(yjresult) || "正常偏低".equals(yjresult)) {
				// Low-night path: entered only for 低 or 正常偏低; any other result outside the high
				// set adds no tips at all.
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
					// todayyejian is non-empty in this path. A value under 5 adds the low-night
					// finding; for example, 4.6 adds it.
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
					// In this path setToday(yesterday) is called only when sport is allowed, since
					// only then are step checks made.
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
			// High-night path: for 达标 and the raised night results, the list is built from the
			// upper question numbers.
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
			// For the severe class at 15 or more, sport is banned, 26 and 27 are dropped, and only
			// food findings are made.
			if ("空腹血糖重度升高".equals(bloodCase)) {
				if(v >= 15){
					addData("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2, R.drawable.ic_blood_sport);
					sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";true;" + taskname);							
					
					removeWithCheck("26");
					removeWithCheck("27");
					// In the high-night path a dinner without staple only prunes questions; no
					// finding or advice is added for it.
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
					// The severe class below 15 analyses yesterday's evening sport with
					// yesterday's step plan.
					sugerSportLogic.setToday(yesterday);
					if(!isNoSport){
						if (sugerSportLogic.isNoSportAfterDinner()) {// 晚餐后未运动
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

				// The non-severe raised classes always check yesterday's evening sport when it is
				// allowed.
				if (!isNoSport) {
					if (sugerSportLogic.isNoSportAfterDinner()) {// 晚餐后未运动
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

    /**
     * Reads yesterday's AI-00001253 value through BloodSugerModel. For example, "25" passes "2"
     * and "5" and removes 18, 19, 26 and 27.
     */
    private void wchdkfgContradiction() {
        // 根据昨天 AI-00001253 的记录，从 list 中移除对应的选项
        Date dateString2 = DateUtil.getDateByDay(new Date(), -1);
        BloodSugerModel bloodSugerModel = new BloodSugerModel();
        String str = "AI-00001253";
        HashMap<String, String> map2 = bloodSugerModel.getValueByDate(dateString2, str);

        if (map2 != null) {
            String type = map2.get(str);
            if (!TextUtils.isEmpty(type)) {
                if (type.contains("1")) {
                    removeWithCheck("13");
                }
                if (type.contains("3")) {
                    removeWithCheck("17");
                }
                if (type.contains("2")) {
                    removeWithCheck("18");
                    removeWithCheck("19");
                }
                if (type.contains("4")) {
                    removeWithCheck("26");
                }
                if (type.contains("5")) {
                    removeWithCheck("26");
                    removeWithCheck("27");
                }
                if (type.contains("7")) {
                    removeWithCheck("31");
                    removeWithCheck("33");
                }
            }
        }
    }

    // 合并两组逗号分隔的选项并去重
    private ArrayList<String> getwithChooseCommon(String dateCode, String norcode) {
        // Merges stored choices with the common numbers, keeping the first occurrence of each and
        // the order in which it first appears.
        ArrayList<String> list;
        // A missing value, or the literal "empty", means no stored choices, so only the common
        // numbers are used.
        if (TextUtils.isEmpty(dateCode) || "empty".equals(dateCode)) {
            list = getQlist(norcode);
        } else {
            // The strings are joined with no separator, so dateCode must end with a comma. For
            // example, "7,9," plus "9,10" splits to 7, 9, 9, 10, and deduplication keeps 7, 9, 10.
            String totalCode = dateCode + norcode;
            String[] totalCodes = totalCode.split(",");
            list = new ArrayList<>();
            // Linear search per item keeps the list free of duplicates while preserving order.
            for (int i = 0; i < totalCodes.length; i++) {
                boolean tag = false;
                for (int j = 0; j < list.size(); j++) {
                    if (totalCodes[i].equals(list.get(j))) {
                        tag = true;
                        break;
                    }
                }
                if (!tag) {
                    list.add(totalCodes[i]);
                }
            }
        }
        return list;
    }


    /**
     * Appends a comma after every number; for example, [1, 5, 9] gives "1,5,9,". An empty list
     * gives the empty string.
     */
    @NonNull
    private String getString(ArrayList<String> list) {
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            str += list.get(i) + ",";
        }
        return str;
    }

    /**
     * Copies the Arrays.asList result into an ArrayList because the asList view is fixed-size and
     * removeWithCheck needs remove. Items are not trimmed, so spaces would stay in the strings.
     */
    @NonNull
    private ArrayList<String> getQlist(String norcode) {
        String[] total = norcode.split(",");
        return new ArrayList<>(Arrays.asList(total));
    }

    /**
     * Creates the bean with its text and type. A resource id of 0 and a null or empty code are
     * left unset. The text may be null, as with todayMap lookups for absent codes. Whether an
     * equal tip added twice is merged depends on BloodSugerTipBean's equals and hashCode.
     */
    private void addData(String type, int num, int ResourceId, String code) {
        BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean(type, num);

        if (ResourceId != 0) {
            bloodSugerTipBean.setResourceId(ResourceId);
        }
        if (!TextUtils.isEmpty(code)) {
            bloodSugerTipBean.setCode(code);
        }
        stringArrayList.add(bloodSugerTipBean);
    }

    /**
     * Icon overload, used for the type-2 advice tips; no code is attached.
     */
    private void addData(String type, int num, int ResourceId) {
        addData(type, num, ResourceId, null);
    }

    /**
     * Plain overload, used for the type-1 findings; resource 0 means no icon.
     */
    private void addData(String type, int num) {
        addData(type, num, 0);
    }

    /**
     * Code overload, used for the type-4 list and type-6 answer entries; no icon is attached.
     */
    private void addData(String type, int num, String code) {
        addData(type, num, 0, code);
    }

    // 把加餐任务写入任务树
    private void addExtramealToTasktree(String extraMeal, Date date) {
        // Builds a task dated now, with the literal string "null" as archive code and a fixed
        // snack notice, then hands it to AddTaskDao.saveOrUpdate.
        AddTask addTask = new AddTask();
        addTask.setModiDate(date);
        addTask.setMeasureDate(date);
        addTask.setArchiveItemCode("null");
        addTask.setNotice("加餐，缓解低血糖。");
        addTask.setTaskName(extraMeal);
        DaoManager.getDao(AddTaskDao.class, App.mApp.getApplicationContext()).saveOrUpdate(addTask);

        // runOnUiThread posts the refresh to the activity's main thread, whichever thread calls
        // this method.
        if ((activity instanceof NewTaskTreeActivity)) {
            ((NewTaskTreeActivity) activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((NewTaskTreeActivity) activity).addedTaskListener();
                }
            });
        }
    }

    /**
     * archiveItem becomes the task's archive code, antihypertensive its name and sequence its
     * notice. Callers pass tomorrow's date, so both dates point at the retest day.
     */
    private void saveAndupdateTree(Date measureDate, String archiveItem, String antihypertensive, String sequence) {
        AddTask addTask = new AddTask();
        addTask.setModiDate(measureDate);
        addTask.setMeasureDate(measureDate);
        addTask.setArchiveItemCode(archiveItem);
        addTask.setNotice(sequence);
        addTask.setTaskName(antihypertensive);
        DaoManager.getDao(AddTaskDao.class, App.mApp.getApplicationContext()).saveOrUpdate(addTask);
        if ((activity instanceof NewTaskTreeActivity)) {
            ((NewTaskTreeActivity) activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((NewTaskTreeActivity) activity).addedTaskListener();
                }
            });
        }
    }

    /**
     * Looks up the ArchiveItem by code. On SQLException the stack trace is printed and the value
     * is still saved with a null item; a failed save is only printed. The measure date is the
     * current time.
     */
    private void saveAntiToGuolin(String code, String s) {
        CustArchiveValueOld valueOld = new CustArchiveValueOld();
        ArchiveItem aItem = null;
        try {
            aItem = DaoManager.getDao(ArchiveItemDao.class, App.getApp().getApplicationContext()).queryByCode(code);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        valueOld.setArchiveItem(aItem);
        valueOld.setValue(s);
        valueOld.setMeasureDate(new Date());
        try {
            DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext()).saveORUpdate(valueOld);
        } catch (SQLException e) {
            e.printStackTrace();

        }
    }

    /**
     * Plays the given raw resource only when voice is enabled and a util was supplied; otherwise
     * it does nothing.
     */
    private void play(int voiceId) {
        // Sound plays only when playVoice is set and a util exists.
        if (bloodSugerUtil != null && playVoice) {
            bloodSugerUtil.startMedia(voiceId);
        }
    }

    /**
     * Returns the constructor value until isantiLogic sets its prefix during a getShowHashSet
     * call.
     */
    public String getAnalyzeTip() {
        return analyzeTip;
    }

    // 没有类型为 1 的提示时返回 true 并设置分析提示
    private boolean isantiLogic() {
        // Scans the whole set for type-1 tips; finding any makes the result false. For example,
        // once "早餐主食超量" is added as type 1, every later reverse reminder in the call is skipped
        // and analyzeTip keeps its earlier value.
        boolean flag = true;
        ArrayList<BloodSugerTipBean> resons = new ArrayList<>();
        for (BloodSugerTipBean bloodSugerTipBean : stringArrayList) {
            int type = bloodSugerTipBean.getType();
            if (1 == type) {
                resons.add(bloodSugerTipBean);
            }
        }
        if (resons.size() > 0) {
            flag = false;
        } else {
            analyzeTip = "管家监测到您";
        }
        return flag;
    }

    /**
     * A String argument resolves to List.remove(Object), so entries are removed by value, not by
     * index. Only the first equal entry goes, and a null list is ignored.
     */
    private void removeWithCheck(String money) {
        if (list != null && list.contains(money)) {
            list.remove(money);
        }
    }

    /**
     * True on the first call for each user and key, which also stores notEmpty so that every later
     * call returns false. Without a preferences object it returns true every time. The key is the
     * user id followed by the case key; for example, user 42 and zchg give 42zchg.
     */
    private boolean isFirstMisunderstandings(String key) {
        boolean flag = true;
        Long userId = App.getUserId_2();
        if (sharedPreferencesUtils != null) {
            String param = (String) sharedPreferencesUtils.getParam(userId + key, "empty");
            if ("empty".equals(param)) {
                sharedPreferencesUtils.setParam(userId + key, "notEmpty");
            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Returns true only for the exact value "Y" under the code; a null map or any other value
     * gives false.
     */
    private boolean isTodayNoEatMainFood(String code) {
        if (todayMap != null) {
            String s = todayMap.get(code);
            if ("Y".equals(s)) {
                return true;
            }
        }
        return false;
    }

}
