/*
 * Analyses one blood sugar reading against the user's logged meals, meal times and step counts,
 * and produces display colours, warning text and a set of tip beans. getAllData loads the selected
 * day's and the previous day's archive values plus the stored meal times, then hands them to
 * getShowString. getShowString matches the task name plus the result label against fixed case
 * strings and calls one of several helper analysers, which add finding, advice and
 * remaining-option beans to one shared HashSet. Many cases also write follow-up tasks through
 * AddTaskDao, either a snack today or an extra reading tomorrow, and notify a NewTaskTreeActivity
 * context. getOptions later turns a remaining-option list back into named, selectable options, so
 * the numbers the helpers remove must match the option arrays there.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.BloodSugerTipBean;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.EffectiveStepDataDao;
import com.pellator.tygj.db.dao.StepDataDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.fragment.bloodsuger.BloodSugerUtil;
import com.pellator.tygj.stepfunction.step.pojo.EffectiveStepData;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.db.dao.AddTaskDao;
import com.pellator.tygj.db.entity.AddTask;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.bean.BloodSugerOptionsBean;

/**
 * Instance state feeds every analysis: the three standards decide how getStand grades a stored
 * reading, the DAOs back each lookup, and isNoSport is rewritten at the start of each
 * getShowString call before any helper reads it, so the helpers give matching sport advice only
 * when reached through getShowString.
 */
public class BloodSugarAnalyzeUtilNew {
    /**
     * Holds the same archive code that getCode returns for the task name 随机 (random).
     */
    private String suijicode = "AI-00000402";
    /**
     * getShowString calls its startMedia with R.raw clips in several low, low-normal and very high
     * cases; getBloodSugerUtil hands out this same instance.
     */
    private BloodSugerUtil bloodSugerUtil = new BloodSugerUtil();
    /**
     * Grading standards read only by getStand: standard_AD grades the post-meal codes in
     * behindCodes, standard_BD the fasting, pre-meal and night codes in frontCodes, and
     * standard_BS the bedtime code in sleepfrontCodes. A null standard leaves its codes graded as
     * the empty string.
     */
    private PBGIndicatorStandard standard_AD;
    private FBGIndicatorStandard standard_BD;
    private BBGIndicatorStandard standard_BS;
    /**
     * Archive-value DAO: getDamage reads its cached string values and today's pre-meal readings,
     * and getAllData reads the per-day values and the stored meal times through it.
     */
    private final CustArchiveValueOldDao custArchiveValueOldDao;
    /**
     * Resolves the numeric staple ids found in stored meal strings to Cookbook rows, whose weight,
     * energy and level drive every staple check in the helpers.
     */
    private final CookBookDao cookBookDao;
    /**
     * Source of step totals for a time window; every exercise check in the helpers passes a start
     * and end Date built by the getReFormat methods and compares the returned count with a
     * threshold.
     */
    private StepDataDao stepDataDao;
    /**
     * Kept for PlanStep's daily step target, for the preferences helper and for the task-list
     * refresh, which only runs when this context is a NewTaskTreeActivity.
     */
    private Context context;
    /**
     * Stores the per-user entry under App.getUserId_2() + "xtg", written in getShowString as date,
     * flag and task name joined by ';'.
     */
    private SharedPreferencesUtils sharedPreferencesUtils;
    /**
     * Takes the standards in the order BD, AD, BS, which differs from the field order; each has
     * its own type, so a swapped pair would not compile.
     */
    public BloodSugarAnalyzeUtilNew(Context context, FBGIndicatorStandard standard_BD, PBGIndicatorStandard standard_AD, BBGIndicatorStandard standard_BS) {
        this.context = context;
        // The DAOs are fetched with the application context rather than the passed one.
        this.custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        this.cookBookDao = DaoManager.getDao(CookBookDao.class, App.mApp.getApplicationContext());
        this.stepDataDao = DaoManager.getDao(StepDataDao.class, App.mApp.getApplicationContext());
        sharedPreferencesUtils = new SharedPreferencesUtils(context);
        this.standard_AD = standard_AD;
        this.standard_BD = standard_BD;
        this.standard_BS = standard_BS;
    }


    public BloodSugerUtil getBloodSugerUtil(){
        return bloodSugerUtil;
    }
    /**
     * Maps a grading label to a colour resource. Red: 低 (low), 重度升高 (severely raised) and 2型糖尿病?
     * (type 2 diabetes?); orange: the mild, moderate, 偏高 (somewhat high) and 糖尿病前期? (prediabetes?)
     * labels. Anything else, including null or an unknown label, keeps the default
     * textColor_blue3, which is also what 达标 (on target) gets. Example: "轻中度升高" gives
     * textColor_orange1.
     */
    public int getColor(String result) {
        int color = R.color.textColor_blue3;
        if ("低".equals(result) || "重度升高".equals(result) || "2型糖尿病?".equals(result)) {
            color = R.color.textColor_red1;
        } else if ("达标".equals(result)|| "正常偏低".equals(result)) {
            color = R.color.textColor_blue3;
        } else if ("轻度升高".equals(result) || "中度升高".equals(result) || "糖尿病前期?".equals(result) || "轻中度升高".equals(result) || "偏高".equals(result)) {
            color = R.color.textColor_orange1;
        }
        return color;
    }
    /**
     * Builds the warning line shown with a graded reading. For 随机 (random) readings only a low /
     * on-target / other split matters; for every other task name the text depends on the result,
     * on whether taskName contains a meal or bedtime marker, and on the cached archive value
     * AI-00000072, whose values "3" and "4" pick stronger diabetes warnings. Results not listed
     * below, such as 轻度升高 or 中度升高, return the empty string.
     */
    public String getDamage(String result, float sugarValue, String taskName) {
        String damage = "";
        String damage1 = "危害：有发生低血糖的风险，尤其夜间！";
        String damage2 = "危害：可引起低血糖反应，甚至昏迷，尤其夜间！";
        String damage3 = "危害：有发生低血糖的风险！";
        String damage4 = "危害：可发生低血糖昏迷！";
        String damage5 = "危害：易引发酮症酸中毒!";
        String damage6 = "易引起血管病变，导致心梗、脑梗等意外发生！";
        String normal = "血糖达标，请坚持控制饮食、合理运动，继续保持良好习惯";
        String damage8 = "危害：怀疑您糖尿病前期！";
        String damage9 = "危害：怀疑您有糖尿病！";
        String damage10 = "危害：怀疑您有糖尿病！易引发酮症酸中毒!";
        // Lookup keyed by archive code; a missing AI-00000072 leaves value72 null, which none of
        // the "3"/"4" comparisons match, so the mildest wording of each case is chosen.
        HashMap<String, String> strValuesAllCache = custArchiveValueOldDao.getStrValuesAllCache();
        String value72 = strValuesAllCache.get("AI-00000072");
        // "随机" must equal the whole task name, while the later checks use contains, so a name such
        // as 夜间 (night) falls into the generic branches where only the low and low-normal cases
        // look for the 睡前 (bedtime) marker.
        if ("随机".equals(taskName)) {
            if ("低".equals(result))
                damage = "血糖低，有发生低血糖的风险，请注意及时补糖，并监测餐前、餐后血糖，控制饮食合理运动保持健康。";
            else if ("达标".equals(result))
                damage = normal;
            else
                damage = "血糖高，易引发酮症酸中毒! 请坚持控制饮食、合理运动，并监测餐前、餐后血糖，保持健康。";
        } else {
            if (TextUtils.isEmpty(value72)) {
                damage = "";
            }
            // Bedtime low readings get damage2, the wording that warns of low-sugar reactions up
            // to coma at night; every other non-random task name gets damage4.
            if ("低".equals(result)) {
                if (taskName.contains("睡前")) {
                    damage = damage2;
                } else {
                    damage = damage4;
                }

            } else if ("达标".equals(result)) {
                // 与餐前比较
                if (taskName.contains("早餐后")) {
                    // On-target post-meal readings are compared with today's matching pre-meal
                    // reading: after breakfast with AI-00000079, the code getCode returns for 空腹
                    // (fasting); after dinner with AI-00000084 (晚餐前); after lunch with AI-00000083
                    // (午餐前).
                    float aFloat;
                    CustArchiveValueOld valueOld = null;
                    try {
                        // A SQLException is printed and leaves valueOld null, which falls through
                        // to the normal on-target text.
                        valueOld = custArchiveValueOldDao.queryToadyByCode("AI-00000079");
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    if (valueOld != null) {
                        String value = valueOld.getValue();
                        // Only SQLException is caught above, so a stored value that
                        // Float.parseFloat cannot read throws NumberFormatException out of
                        // getDamage.
                        aFloat = Float.parseFloat(value);
                        // A rise of more than 3.3 over the pre-meal value swaps the on-target text
                        // for damage6. Example: fasting 5.0 and after-breakfast 8.5 give 3.5, so
                        // damage6; 8.2 gives 3.2 and keeps the normal text. The damage6 wording is
                        // also matched literally by getIsShowNext and getShowString, so it cannot
                        // be reworded here alone.
                        if ((sugarValue - aFloat) > 3.3) {
                            damage = damage6;
                        } else {
                            damage = normal;
                        }
                    } else {
                        damage = normal;
                    }
                } else if (taskName.contains("晚餐后")) {
                    CustArchiveValueOld valueOld = null;
                    float aFloat;
                    try {
                        // Same rise test against today's before-dinner reading.
                        valueOld = custArchiveValueOldDao.queryToadyByCode("AI-00000084");
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    if (valueOld != null) {
                        String value = valueOld.getValue();
                        aFloat = Float.parseFloat(value);
                        if ((sugarValue - aFloat) > 3.3) {
                            damage = damage6;
                        } else {
                            damage = normal;
                        }
                    } else {
                        damage = normal;
                    }
                } else if (taskName.contains("午餐后")) {
                    float aFloat;
                    CustArchiveValueOld valueOld = null;
                    try {
                        // Same rise test against today's before-lunch reading.
                        valueOld = custArchiveValueOldDao.queryToadyByCode("AI-00000083");
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    if (valueOld != null) {
                        String value = valueOld.getValue();
                        aFloat = Float.parseFloat(value);
                        if ((sugarValue - aFloat) > 3.3) {
                            damage = damage6;
                        } else {
                            damage = normal;
                        }
                    } else {
                        damage = normal;
                    }
                } else {
                    // On-target readings of other task names (fasting, pre-meal, bedtime, night)
                    // have no pre-meal baseline and get the normal text.
                    damage = normal;
                }
            } else if ("正常偏低".equals(result)) {
                // Low-normal readings: bedtime gets the night-risk wording damage1, every other
                // non-random name damage3.
                if (taskName.contains("睡前")) {
                    damage = damage1;
                } else {
                    damage = damage3;
                }

            } else if ("偏高".equals(result)) {
                // 偏高 (somewhat high) only warns of possible prediabetes when value72 is exactly
                // "4"; any other value, null included, gives the empty string.
                if ("4".equals(value72)) {
                    damage = damage8;
                } else {
                    damage = "";
                }

            } else if ("轻中度升高".equals(result)) {
                // 轻中度升高 warns of possible diabetes for value72 "3" or "4" and is otherwise empty.
                if ("4".equals(value72) || "3".equals(value72)) {
                    damage = damage9;
                } else {
                    damage = "";
                }

            } else if ("重度升高".equals(result)) {
                // 重度升高 always produces a warning: "4" gives damage9, "3" the
                // diabetes-plus-ketoacidosis text damage10, and anything else, null included, the
                // ketoacidosis text damage5.
                if ("4".equals(value72)) {
                    damage = damage9;
                } else if ("3".equals(value72)) {
                    damage = damage10;
                } else {
                    damage = damage5;
                }

            }
        }
        return damage;
    }
    /**
     * Returns true for every result except 达标, and also for 达标 when getDamage produced the
     * vascular warning, that is an on-target post-meal rise above 3.3. The literal must stay
     * identical to damage6 in getDamage; a null result counts as not on target and returns true.
     */
    public boolean getIsShowNext(String result, String damage) {
        if (!"达标".equals(result)
                || "易引起血管病变，导致心梗、脑梗等意外发生！".equals(damage)) {
            return true;
        }
        return false;
    }

    /**
     * Chooses the heading above the cause list. The checks run in order: an exact 低, then any
     * label containing 偏低 (such as 正常偏低), then any containing 高 (every raised label), and finally
     * the fluctuation heading, which is what 达标 gets. A null result that is not 低 throws
     * NullPointerException at contains.
     */
    public String getAnalyzeTip(String result){
        String analyze = "";
        // Roles other than 1 get App.getRoleName() inserted after 您, so the same four headings are
        // built twice, once with and once without that name.
        if (1 != App.getUserRole()) {
            if ("低".equals(result)) {
                analyze = "结合血糖值判断，您" + App.getRoleName() + "血糖低的原因如下:";
            } else if (result.contains("偏低")) {
                analyze = "结合血糖值判断，您" + App.getRoleName() + "血糖偏低的原因如下:";
            } else if (result.contains("高")) {
                analyze = "结合血糖值判断，您" + App.getRoleName() + "血糖高的原因如下:";
            } else {
                analyze = "经过分析，您" + App.getRoleName() + "血糖波动大的原因如下：";
            }
        } else {
            if ("低".equals(result)) {
                analyze = "结合血糖值判断，您血糖低的原因如下:";
            } else if (result.contains("偏低")) {
                analyze = "结合血糖值判断，您血糖偏低的原因如下:";
            } else if (result.contains("高")) {
                analyze = "结合血糖值判断，您血糖高的原因如下:";
            } else {
                analyze = "经过分析，您血糖波动大的原因如下：";
            }
        }
        return analyze;
    }


    /**
     * The eight reading codes in the same order as getCode's first eight cases: 空腹, 早餐后, 午餐前, 午餐后,
     * 晚餐前, 晚餐后, 睡前, 夜间. getShowString reads index 7, the night reading, when judging fasting
     * highs.
     */
    private String bloodSugercodes[] = {"AI-00000079", "AI-00000080", "AI-00000083", "AI-00000081", "AI-00000084", "AI-00000082", "AI-00000085", "AI-00000359"};
    /**
     * 早、中、晚主食中排
     */
	// 主食类
	// 早、午、晚餐主食节点
    private String stapleFoodS[] = {"AI-00001236", "AI-00001237", "AI-00001238"};
    /**
     * Codes for the sixteen option records; getShowString pulls today's value for each index into
     * s0..s15, and the summary loop matches a coded bean against these entries by index. The
     * helpers use codes between AI-00001242 and AI-00001256 for their beans, so every helper code
     * has a slot here.
     */
    private String allChosedOptions[] = {"AI-00001242", "AI-00001243", "AI-00001244", "AI-00001245", "AI-00001246", "AI-00001247", "AI-00001248", "AI-00001249"
            , "AI-00001250", "AI-00001251", "AI-00001252", "AI-00001253", "AI-00001254", "AI-00001255", "AI-00001256", "AI-00001257",};
    /**
     * Codes fetched through getValueByItemCode without a date range: the three meal times in
     * eatTimes, AI-00000090 (checked for "Y" in getEmptyEtc) and AI-00000901/904/907, whose "3" or
     * "0" values allow a low-calorie snack in the very-high post-meal cases.
     */
    private String allSerchCodes[] = {"AI-00001137", "AI-00001138", "AI-00001139", "AI-00000090", "AI-00000901", "AI-00000904", "AI-00000907"};
    /**
     * Union of allChosedOptions, bloodSugercodes and stapleFoodS, 27 codes, which getAllData
     * queries for the selected day and the day before.
     */
    private String allTodayCodes[] = {
            "AI-00001242", "AI-00001243", "AI-00001244", "AI-00001245", "AI-00001246", "AI-00001247", "AI-00001248", "AI-00001249"
            , "AI-00001250", "AI-00001251", "AI-00001252", "AI-00001253", "AI-00001254", "AI-00001255", "AI-00001256", "AI-00001257",
            "AI-00000079", "AI-00000080", "AI-00000083", "AI-00000081", "AI-00000084", "AI-00000082", "AI-00000085", "AI-00000359", "AI-00001236", "AI-00001237", "AI-00001238"};
    /*
     * 早、中、晚就餐时间
     * */
	// 吃饭时间
	// 早、午、晚餐时间节点
    // 餐次code
    private String eatTimes[] = {"AI-00001137", "AI-00001138", "AI-00001139",};
    /**
     * These codes are also members of bloodSugercodes. Here they serve as targets for next-day
     * measurements.
     */
    //餐后
    // 餐后血糖
    private String behindCodes[] = {"AI-00000080","AI-00000081","AI-00000082"};
    /**
     * frontCodes[3] and bloodSugercodes[7] hold the same code. Changing one without the other
     * separates the night reading that is checked from the one that is scheduled.
     */
    //餐前
    // 餐前血糖
    private String frontCodes[] = {"AI-00000079", "AI-00000083", "AI-00000084","AI-00000359"};
    //睡前
    private String sleepfrontCodes[] = {"AI-00000085"};

	/*
     * 是否不适宜运动
     */
    private boolean isNoSport = false;
    /**
     * Gathers what getShowString needs, then delegates to it. Values for myDate and the day before
     * are reduced to one string per code, meal times and the 901/904/907 values come from
     * getValueByItemCode, and step lists are read for the current date and the day before myDate.
     * Any exception while loading is printed and the maps gathered so far, possibly empty, are
     * still analysed, so a failed query yields fewer tips rather than an error.
     */
    public HashSet<BloodSugerTipBean> getAllData(float sugarValue, String taskName, String result, String damage, Date myDate) {
        // The same 27 codes as allTodayCodes, assembled in a list for queryAllToadyByCode.
        List<String> bloodSugarCodeList = Arrays.asList(bloodSugercodes);
        List<String> stapleFoodList = Arrays.asList(stapleFoodS);
        List<String> chosenOptionList = Arrays.asList(allChosedOptions);
        ArrayList<String> codes = new ArrayList<>();
        codes.addAll(bloodSugarCodeList);
        codes.addAll(stapleFoodList);
        codes.addAll(chosenOptionList);
        // todayStr is formatted from the current clock, not from myDate, and feeds the first step
        // query below.
        String todayStr = DateUtil.format(new Date());
        String yesterdayStr = DateUtil.format(new Date());
        HashMap<String,String> todayValues = new HashMap<>();
        HashMap<String,String> yesterdayValues = new HashMap<>();
        HashMap<String, String> valueByItemCode = new HashMap<>();
        List<EffectiveStepData> todaySteps = new ArrayList<>();
        List<EffectiveStepData> yesterdaySteps = new ArrayList<>();
        try {
            //所选日期字符串
            String todayStr_1 = DateUtil.format(myDate);
            //前一天日期
            Date yesterDate = DateUtil.getDateTimeByDay(myDate,-1);

            //前一天日期字符串
            String yesterdayStr_1 = DateUtil.format(yesterDate);
            //所选日期的时间范围
            String today1 = todayStr_1 + " 00:00:00.000";
            // The bounds are text built by appending fixed times to the formatted date, so
            // getValueBetweenTime receives D 00:00:00.000 and D 23:59:59.000 for a date D.
            String today2 = todayStr_1 + " 23:59:59.000";
            //前一天的时间范围
            String yesterday1 = yesterdayStr_1 + " 00:00:00.000";
            String yesterday2 = yesterdayStr_1 + " 23:59:59.000";

            // Returns a list of values per code for the selected day; codes missing from the map
            // or with empty lists are simply absent from todayValues, which the analysers treat as
            // not recorded.
            HashMap<String, List<MyValueOldBean>> todayValuesBetweenTime = custArchiveValueOldDao.getValueBetweenTime(today1, today2, allTodayCodes);
            Set<Map.Entry<String, List<MyValueOldBean>>> entries = todayValuesBetweenTime.entrySet();
            Iterator<Map.Entry<String, List<MyValueOldBean>>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<MyValueOldBean>> next = iterator.next();
                // Only the first element of each list is kept, so when a code has several values
                // that day the DAO's ordering decides which one is analysed.
                if (next.getValue() != null && next.getValue().size() > 0) {
                    todayValues.put(next.getKey(), next.getValue().get(0).getValue());
                }
            }

            // Same reduction for the day before myDate; getShowString reads only yesterday's
            // dinner staple from it, in the fasting cases.
            HashMap<String, List<MyValueOldBean>> yesterdayValuesBetweenTime = custArchiveValueOldDao.getValueBetweenTime(yesterday1, yesterday2, allTodayCodes);
            Set<Map.Entry<String, List<MyValueOldBean>>> yentries = yesterdayValuesBetweenTime.entrySet();
            Iterator<Map.Entry<String, List<MyValueOldBean>>> yiterator = yentries.iterator();
            while (yiterator.hasNext()) {
                Map.Entry<String, List<MyValueOldBean>> next = yiterator.next();
                if (next.getValue() != null && next.getValue().size() > 0) {
                    yesterdayValues.put(next.getKey(), next.getValue().get(0).getValue());
                }
            }

            custArchiveValueOldDao.queryAllToadyByCode(codes);
            // Meal times and snack values without a date range; this one map supplies today's meal
            // times and, in the fasting helpers, yesterday's dinner time as well.
            valueByItemCode = custArchiveValueOldDao.getValueByItemCode(allSerchCodes);
            // 今天步数
            todaySteps = DaoManager.getDao(EffectiveStepDataDao.class,App.getApp()).getQueryByWhere(todayStr);
            // The first step query used todayStr, the current date, while this one uses the day
            // before myDate.
            yesterdaySteps = DaoManager.getDao(EffectiveStepDataDao.class,App.getApp()).getQueryByWhere(DateUtil.format(yesterDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getShowString also writes tasks and preferences, so getAllData is not a pure query.
        HashSet<BloodSugerTipBean> showString = getShowString(sugarValue, taskName, todayValues, valueByItemCode, result,
                todaySteps,damage,yesterdayValues,yesterdaySteps);
        return showString;
    }



	/**
	 * Turns a blood sugar reading, taken at a given point in the day, into tip
	 * beans and schedules follow-up work.
	 */

    private HashSet<BloodSugerTipBean> getShowString(float bloodSugarValue, String taskName, HashMap<String, String> todayStringHashMap, HashMap<String, String> valueByItemCode, String result, List<EffectiveStepData> todayStepSituation, String damage, HashMap<String, String> yesterdayStringHashMap, List<EffectiveStepData> yesterdayStepSituation) {
        // The entry holds today's formatted date, "true" or "false", and a task name, joined by
        // ';'. The very-high branches below write "true" after adding the no-exercise tip; the
        // block here resets it to "false" when today's entry belongs to the same task.
        String param = (String) sharedPreferencesUtils.getParam(App.getUserId_2() + "xtg", "");
        // isNoSport is recomputed on every call from MotionEducationUtil: any non-empty taboo text
        // turns it on, and the helpers then skip their exercise advice beans while still adding
        // the matching finding beans.
        MotionEducationUtil motionEducationUtil = new MotionEducationUtil();
        String tabooEducation = motionEducationUtil.getTabooEducation();
        if (TextUtils.isEmpty(tabooEducation)) {
            isNoSport = false;
        }else{
            isNoSport = true;
        }
        // No entry yet: seed one for today with flag false and this task name.
        if (TextUtils.isEmpty(param)) {
            sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "false" + ";" + taskName);
        } else {
            // Entries with fewer than three ';' fields are left unchanged. For an entry dated
            // today with the same task name, both branches write the same reset value, so the flag
            // ends as "false" whatever it held; entries from another day or task are kept as they
            // are.
            String[] arr = param.split(";");
            if ((arr != null && arr.length >= 3)) {
                if ((DateUtil.format(new Date())).equals(arr[0]) && "true".equals(arr[1])) {
                    if (taskName.equals(arr[2])) {
                        sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "false" + ";" + taskName);
                    }
                } else if ((DateUtil.format(new Date())).equals(arr[0])) {
                    if (taskName.equals(arr[2])) {
                        sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "false" + ";" + taskName);
                    }
                }
            }
        }
        // Case key: task name + 血糖 + result, e.g. 空腹 + 血糖 + 低 gives 空腹血糖低. Each branch below
        // compares this whole string, so a task name or label outside the listed pairs, such as 随机
        // readings or 轻度升高, matches no branch and the result holds only the summary bean added at
        // the end.
        String bloodCase = taskName + "血糖" + result;
        // HashSet of tip beans shared by every helper; whether two equal-looking beans collapse
        // into one depends on BloodSugerTipBean's equals and hashCode, and iteration order is
        // unspecified.
        HashSet<BloodSugerTipBean> stringArrayList = new HashSet<>();
        // Collects exercise headings and the "zhihui" marker added by the very-high branches.
        HashSet<String> stepTip = new HashSet<String>();
        // Today's stored staple strings for breakfast, lunch and dinner, each a ';'-separated list
        // of items "id,recommended weight,actual weight,min-max" as the helpers parse them.
        String morningSituation = todayStringHashMap.get(stapleFoodS[0]);
        String lunchSituation = todayStringHashMap.get(stapleFoodS[1]);
        String dinnerSituation = todayStringHashMap.get(stapleFoodS[2]);

        // Yesterday's dinner staple, the only previous-day value the fasting branches pass to the
        // helpers.
        String dinnerSituationYesterday = yesterdayStringHashMap.get(stapleFoodS[2]);


        // Today's stored values for the sixteen option codes, in allChosedOptions order; the
        // summary loop copies one of them into the final bean.
        String s0 = todayStringHashMap.get(allChosedOptions[0]);
        String s1 = todayStringHashMap.get(allChosedOptions[1]);
        String s2 = todayStringHashMap.get(allChosedOptions[2]);
        String s3 = todayStringHashMap.get(allChosedOptions[3]);
        String s4 = todayStringHashMap.get(allChosedOptions[4]);
        String s5 = todayStringHashMap.get(allChosedOptions[5]);

        String s6 = todayStringHashMap.get(allChosedOptions[6]);
        String s7 = todayStringHashMap.get(allChosedOptions[7]);
        String s8 = todayStringHashMap.get(allChosedOptions[8]);
        String s9 = todayStringHashMap.get(allChosedOptions[9]);
        String s10 = todayStringHashMap.get(allChosedOptions[10]);

        String s11 = todayStringHashMap.get(allChosedOptions[11]);
        String s12 = todayStringHashMap.get(allChosedOptions[12]);
        String s13 = todayStringHashMap.get(allChosedOptions[13]);
        String s14 = todayStringHashMap.get(allChosedOptions[14]);
        String s15 = todayStringHashMap.get(allChosedOptions[15]);
        // Meal times as stored; null when the map is null or the code was never recorded, which
        // makes the helpers skip their step checks for that meal.
        String morningEatTime = null;
        String lunchEatTime = null;
        String dinnerEatTime = null;
        if (valueByItemCode != null) {
            morningEatTime = valueByItemCode.get(eatTimes[0]);
            lunchEatTime = valueByItemCode.get(eatTimes[1]);
            dinnerEatTime = valueByItemCode.get(eatTimes[2]);
        }

        // Bedtime low-normal: below 5.5 a carbohydrate snack is advised and an evening-snack task
        // (晚加餐) is written for today; e.g. 5.2 adds both, 5.6 adds neither. Either way getNightEtc
        // then looks at today's dinner.
        if (("睡前血糖正常偏低").equals(bloodCase)) {
            if (bloodSugarValue < 5.5) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("睡前加餐,选择含碳水化合物较多的食物\n可选：200毫升牛奶、100毫升酸奶、1片全麦面包、2片苏打饼干、1个拳头大的水果等。", 2);
                addExtramealToTasktree("晚加餐", new Date());
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            }
            getNightEtc(todayStringHashMap, valueByItemCode, stringArrayList, stepTip);
        } else if ("睡前血糖低".equals(bloodCase)) {
            // Bedtime low below 3.9: eat 15 g of sugar, re-test after 15 minutes, write today's
            // evening-snack task and schedule an extra bedtime reading for tomorrow with the
            // bedtime code. A 低 label at 3.9 or above adds no advice here and only runs
            // getNightEtc.
            if (bloodSugarValue < 3.9) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上进食含15克糖的食品！\n可选：1匙糖或2-3块糖，3片安糖、250mL可乐/橙汁、30g面包等。", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
                BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("15分钟后测血糖。", 2);
                bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_blood);
                stringArrayList.add(bloodSugerTipBean1);
                addExtramealToTasktree("晚加餐", new Date());
                saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), sleepfrontCodes[0], "睡前", "加测血糖是因为您昨日【睡前出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
            }
            getNightEtc(todayStringHashMap, valueByItemCode, stringArrayList, stepTip);
        } else if (("夜间血糖正常偏低").equals(bloodCase)) {
            // Night low-normal below 5.0 advises an immediate snack of nuts, tofu, soy milk or an
            // egg and writes an evening-snack task; e.g. 4.8 qualifies, 5.0 does not.
            if (bloodSugarValue < 5.0) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上加餐！！\n可选：1把生坚果、2~3块豆腐干、200毫升豆浆、1个鸡蛋等。", 2);
                addExtramealToTasktree("晚加餐", new Date());
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            }
            getNightEtc(todayStringHashMap, valueByItemCode, stringArrayList, stepTip);
        } else if (("夜间血糖低").equals(bloodCase)) {
            // Night low below 3.9: sugar, re-test, evening-snack task and a night reading
            // scheduled for tomorrow.
            if (bloodSugarValue < 3.9) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上进食含15克糖的食品！\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。如果血糖仍＜3.9，继续补充15克含糖食物。如果＞3.9，为防止再发低血糖，可补充以下任一种食物，如：200毫升牛奶、100毫升酸奶、1片全麦、2片苏打饼干、1个拳头大的水果等。", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);

                BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("15分钟后测血糖。", 2);
                bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_blood);
                stringArrayList.add(bloodSugerTipBean1);

                addExtramealToTasktree("晚加餐", new Date());
                saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), frontCodes[3], "夜间", "加测血糖是因为您昨日【夜间出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
            }
            getNightEtc(todayStringHashMap, valueByItemCode, stringArrayList, stepTip);
        } else if (("空腹血糖正常偏低").equals(bloodCase)) {
            // Fasting low-normal plays a clip, advises breakfast now below 4.4, and schedules a
            // night reading for tomorrow whatever the value, before getEmptyEtc looks at
            // yesterday's dinner and this morning's steps.
            bloodSugerUtil.startMedia(R.raw.cqxtzcpd);
            if (bloodSugarValue < 4.4) {
                BloodSugerTipBean tipBean = new BloodSugerTipBean("马上吃早饭", 2);
                tipBean.setResourceId(R.drawable.ic_blood_control_food);
                stringArrayList.add(tipBean);
            }
            saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), frontCodes[3], "夜间", "加测血糖是因为您昨天【血糖空腹正常偏低】，及时监测，有助于了解病情，避免意外发生，这非常重要！");

            getEmptyEtc(todayStringHashMap, valueByItemCode, stringArrayList, stepTip, yesterdayStringHashMap, yesterdayStepSituation);
        } else if ("空腹血糖低".equals(bloodCase)) {
            // Fasting low: below 3.9 adds the 15 g sugar advice and a morning-snack task (早加餐);
            // the next-night reading is scheduled in either case.
            bloodSugerUtil.startMedia(R.raw.cqxtd);
            if (bloodSugarValue < 3.9) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上进食含15克糖的食品\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。", 2);
                addExtramealToTasktree("早加餐", new Date());
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);

            }
            saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), frontCodes[3], "夜间", "加测血糖是因为您昨天【血糖空腹低】,及时监测，有助于了解病情，避免意外发生，这非常重要！");

            getEmptyEtc(todayStringHashMap, valueByItemCode, stringArrayList, stepTip, yesterdayStringHashMap, yesterdayStepSituation);
        } else if ("午餐前血糖正常偏低".equals(bloodCase)) {
            // Before-lunch low-normal: below 4.4 advises lunch now; getLunchEtc then checks
            // breakfast and the morning's step windows, and no reading is scheduled.
            bloodSugerUtil.startMedia(R.raw.cqxtzcpd);
            if (bloodSugarValue < 4.4) {
                BloodSugerTipBean bean = new BloodSugerTipBean("马上吃午饭", 2);
                bean.setResourceId(R.drawable.ic_blood_control_food);
                stringArrayList.add(bean);
            }
            getLunchEtc(todayStringHashMap, valueByItemCode, stringArrayList, stepTip, todayStepSituation);
        } else if ("午餐前血糖低".equals(bloodCase)) {
            // Before-lunch low below 3.9 also writes a lunch-snack task and schedules a
            // before-lunch reading tomorrow with frontCodes[1].
            bloodSugerUtil.startMedia(R.raw.cqxtd);
            if (bloodSugarValue < 3.9) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上进食含15克糖的食品\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
                addExtramealToTasktree("午加餐", new Date());
                saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), frontCodes[1], "午餐前", "加测血糖是因为您昨日【午餐前出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");

            }
            getLunchEtc(todayStringHashMap, valueByItemCode, stringArrayList, stepTip, todayStepSituation);
        } else if ("晚餐前血糖正常偏低".equals(bloodCase)) {
            // Before-dinner low-normal: below 4.4 advises dinner now; getDinnerEtc checks lunch
            // and the afternoon.
            bloodSugerUtil.startMedia(R.raw.cqxtzcpd);
            if (bloodSugarValue < 4.4) {
                BloodSugerTipBean bean = new BloodSugerTipBean("马上吃晚饭", 2);
                bean.setResourceId(R.drawable.ic_blood_control_food);
                stringArrayList.add(bean);
            }
            getDinnerEtc(lunchSituation, lunchEatTime, dinnerEatTime, stringArrayList, todayStepSituation, stepTip);
        } else if ("晚餐前血糖低".equals(bloodCase)) {
            // Before-dinner low below 3.9 schedules a before-dinner reading tomorrow with
            // frontCodes[2]; this branch writes no snack task.
            bloodSugerUtil.startMedia(R.raw.cqxtd);
            if (bloodSugarValue < 3.9) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上进食含15克糖的食品\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
                saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), frontCodes[2], "晚餐前", "加测血糖是因为您昨日【晚餐前出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
            }
            getDinnerEtc(lunchSituation, lunchEatTime, dinnerEatTime, stringArrayList, todayStepSituation, stepTip);
        } else if ("睡前血糖轻中度升高".equals(bloodCase)) {

            // Bedtime mild-to-moderate: advise eating nothing before bed, then getSleepEtc checks
            // tonight's dinner and after-dinner steps under option code AI-00001254.
            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("睡前不吃任何食物！", 2);
            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
            stringArrayList.add(bloodSugerTipBean);

            String codeOfChoose = "AI-00001254";
            getSleepEtc(dinnerSituation, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, "睡前");

        } else if ("睡前血糖重度升高".equals(bloodCase) && bloodSugarValue >= 15) {

            // Bedtime severe is split at 15: from 15 up only the food checks of getSleepHighEtc
            // run, below 15 getSleepEtc adds the after-dinner step checks. Example: 15.0 takes
            // this branch, 14.9 the next.
            String codeOfChoose = "AI-00001254";

            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("睡前不吃任何食物！", 2);
            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
            stringArrayList.add(bloodSugerTipBean);
            getSleepHighEtc(dinnerSituation, stringArrayList, codeOfChoose, "睡前");
        } else if ("睡前血糖重度升高".equals(bloodCase) && bloodSugarValue < 15) {
            String codeOfChoose = "AI-00001254";
            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("睡前不吃任何食物！", 2);
            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
            stringArrayList.add(bloodSugerTipBean);
            getSleepEtc(dinnerSituation, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, "睡前");

        } else if ("夜间血糖轻中度升高".equals(bloodCase)) {
            // Night readings use option code AI-00001256 with the same split at 15 as bedtime, but
            // give no no-eating tip.
            String codeOfChoose = "AI-00001256";
            getSleepEtc(dinnerSituation, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, "夜间");
        } else if ("夜间血糖重度升高".equals(bloodCase) && bloodSugarValue >= 15) {
            String codeOfChoose = "AI-00001256";
            getSleepHighEtc(dinnerSituation, stringArrayList, codeOfChoose, "夜间");
        } else if ("夜间血糖重度升高".equals(bloodCase) && bloodSugarValue < 15) {
            String codeOfChoose = "AI-00001256";
            getSleepEtc(dinnerSituation, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, "夜间");

        } else if ("空腹血糖轻中度升高".equals(bloodCase)) {
            // Fasting mild-to-moderate: the night reading stored today (bloodSugercodes[7]) is
            // graded through getStand to tell causes apart. A low or low-normal night grade leads
            // to getSpecicalEtc with "x1"; an on-target or raised night grade to getSleepEtc with
            // "x2"; any other grade, including the empty one from a null standard, adds no cause
            // list. No night reading runs both helpers with AI-00001242.
            String s = "";
            if (todayStringHashMap != null) {
                s = todayStringHashMap.get(bloodSugercodes[7]);
            }
            if (!TextUtils.isEmpty(s)) {
                String stand = getStand(s, bloodSugercodes[7]);
                if (!"达标".equals(stand) && !"轻中度升高".equals(stand) && !"重度升高".equals(stand)) {
                    if ("低".equals(stand) || "正常偏低".equals(stand)) {
                        if (bloodSugarValue >= 15) {
                            // The "zhihui" marker, the no-exercise tip and flag "true" in the xtg
                            // entry are written together in each very-high branch.
                            stepTip.add("zhihui");

                            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2);
                            sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "true" + ";" + taskName);
                            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
                            stringArrayList.add(bloodSugerTipBean);
                        }
                        // "x1" is rewritten to AI-00001242 inside getSpecicalEtc, with a shorter
                        // list aimed at a low night.
                        String codeOfChoose = "x1";
                        getSpecicalEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose);
                    }
                } else {
                    String codeOfChoose = "x2";
                    getSleepEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, "空腹");

                }
            } else {
                // Both helpers add a bean coded AI-00001242 with different remaining lists;
                // whether both survive in the set depends on the bean's equality.
                String codeOfChoose = "AI-00001242";
                getSleepEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, "空腹");

                getSpecicalEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose);

            }
        } else if ("空腹血糖重度升高".equals(bloodCase) && bloodSugarValue >= 15) {
            // Severe fasting from 15: the no-exercise tip is added when the night reading is
            // missing, when it is graded on target or raised, and on the low-night path as well
            // since the value is already at least 15. For a raised night, the food-only
            // getSleepHighEtc replaces getSleepEtc.
            String s = ("");
            if (todayStringHashMap != null) {
                s = todayStringHashMap.get(bloodSugercodes[7]);
            }
            if (!TextUtils.isEmpty(s)) {
                String stand = getStand(s, bloodSugercodes[7]);
                if (!"达标".equals(stand) && !"轻中度升高".equals(stand) && !"重度升高".equals(stand)) {
                    if ("低".equals(stand) || "正常偏低".equals(stand)) {
                        if (bloodSugarValue >= 15) {
                            stepTip.add("zhihui");
                            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2);
                            sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "true" + ";" + taskName);
                            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
                            stringArrayList.add(bloodSugerTipBean);
                        }
                        String codeOfChoose = "x1";
                        getSpecicalEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose);
                    }
                } else {
                    stepTip.add("zhihui");
                    BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2);
                    sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "true" + ";" + taskName);
                    bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
                    stringArrayList.add(bloodSugerTipBean);

                    String codeOfChoose = "x2";
                    getSleepHighEtc(dinnerSituationYesterday, stringArrayList, codeOfChoose, "空腹");
                }
            } else {
                stepTip.add("zhihui");
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2);
                sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "true" + ";" + taskName);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
                stringArrayList.add(bloodSugerTipBean);
                String codeOfChoose = "AI-00001242";
                getSleepEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, "空腹");
                getSpecicalEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose);
            }
        } else if ("空腹血糖重度升高".equals(bloodCase) && bloodSugarValue < 15) {
            String s = ("");
            if (todayStringHashMap != null) {
                s = todayStringHashMap.get(bloodSugercodes[7]);
            }
            if (!TextUtils.isEmpty(s)) {
                String stand = getStand(s, bloodSugercodes[7]);
                if (!"达标".equals(stand) && !"轻中度升高".equals(stand) && !"重度升高".equals(stand)) {
                    if ("低".equals(stand) || "正常偏低".equals(stand)) {
                        // Severe fasting below 15 with a low or low-normal night: a night value
                        // under 5.0 adds the finding 夜间血糖偏低, e.g. 4.6 does and 5.2 does not. The
                        // stored string is parsed here, so a non-numeric night value throws
                        // NumberFormatException.
                        float v = Float.parseFloat(s);
                        if (v < 5.0) {
                            stringArrayList.add(new BloodSugerTipBean("夜间血糖偏低", 1));
                        }
                        String codeOfChoose = "x1";
                        getSpecicalEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose);
                    }
                } else {
                    String codeOfChoose = "x2";
                    getSleepEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, "空腹");
                }
            } else {
                String codeOfChoose = "AI-00001242";
                getSleepEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, "空腹");
                getSpecicalEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose);
            }
        } else if (("午餐前血糖轻中度升高").equals(bloodCase) || ("午餐前血糖偏高").equals(bloodCase)) {
            // Before-lunch raised values look back at breakfast: getLunchHighEtc gets the
            // breakfast staple, breakfast time and lunch time with option code AI-00001246.
            String codeOfChoose = "AI-00001246";
            getLunchHighEtc(morningSituation, morningEatTime, lunchEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose);
        } else if ((("午餐前血糖重度升高")).equals(bloodCase) && bloodSugarValue >= 15) {
            // From 15 the exercise checks are dropped: no-exercise tip plus breakfast food checks
            // only.
            stepTip.add("zhihui");
            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2);
            sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "true" + ";" + taskName);
            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
            stringArrayList.add(bloodSugerTipBean);
            String codeOfChoose = "AI-00001246";
            getLunchHighOfFoodEtc(morningSituation, stringArrayList, codeOfChoose);
        } else if (("午餐前血糖重度升高").equals(bloodCase) && bloodSugarValue < 15) {
            String codeOfChoose = "AI-00001246";
            getLunchHighEtc(morningSituation, morningEatTime, lunchEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose);
        } else if (("晚餐前血糖轻中度升高").equals(bloodCase)) {
            // Before-dinner raised values look back at lunch in the same way with AI-00001250.
            String codeOfChoose = "AI-00001250";
            getLunchHighEtc(lunchSituation, lunchEatTime, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose);
        } else if (("晚餐前血糖重度升高").equals(bloodCase) && bloodSugarValue >= 15) {
            stepTip.add("zhihui");
            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2);
            sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "true" + ";" + taskName);
            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
            stringArrayList.add(bloodSugerTipBean);
            String codeOfChoose = "AI-00001250";
            getLunchHighOfFoodEtc(lunchSituation, stringArrayList, codeOfChoose);
        } else if (("晚餐前血糖重度升高").equals(bloodCase) && bloodSugarValue < 15) {
            String codeOfChoose = "AI-00001250";
            getLunchHighEtc(lunchSituation, lunchEatTime, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose);
        } else if (("早餐后血糖低").equals(bloodCase)) {
            // After-breakfast low: sugar now, re-test in 15 minutes, a snack in an hour and a
            // morning-snack task, with no value threshold; getMorningLowEtc then checks the
            // breakfast amount and the two hours after it.
            bloodSugerUtil.startMedia(R.raw.chxtd);

            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上进食含15克糖的食品\n可选1匙糖、3片安糖、250mL可乐/橙汁、30g面包等；", 2);
            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
            stringArrayList.add(bloodSugerTipBean);
            BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("15分钟后测血糖；", 2);
            bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_blood);
            stringArrayList.add(bloodSugerTipBean1);
            BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("1小时后加餐!\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！", 2);
            bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_add_meal);
            stringArrayList.add(bloodSugerTipBean2);

            addExtramealToTasktree("早加餐", new Date());
            String codeOfChoose = "AI-00001245";
            getMorningLowEtc(morningSituation, morningEatTime, stringArrayList, todayStepSituation, codeOfChoose);
        } else if ("早餐后血糖正常偏低".equals(bloodCase)) {
            bloodSugerUtil.startMedia(R.raw.chxtpd);
            // Both sides of 5.0 write a morning-snack task; below it the snack is advised now,
            // from 5.0 in an hour.
            if (bloodSugarValue < 5.0) {
                addExtramealToTasktree("早加餐", new Date());
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上加餐\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            } else if (bloodSugarValue >= 5.0) {
                addExtramealToTasktree("早加餐", new Date());
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("1小时后加餐\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            }

            String codeOfChoose = "AI-00001245";
            getMorningLowEtc(morningSituation, morningEatTime, stringArrayList, todayStepSituation, codeOfChoose);
        } else if (("午餐后血糖低").equals(bloodCase)) {
            // After-lunch low: the sugar steps need a value below 3.9, but the after-lunch reading
            // for tomorrow is scheduled for every 午餐后血糖低 result; no snack task is written in this
            // branch.
            bloodSugerUtil.startMedia(R.raw.chxtd);
            if (bloodSugarValue < 3.9) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上进食含15克糖的食品\n可选1匙糖、3片安糖、250mL可乐/橙汁、30g面包等；", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
                BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("15分钟后测血糖；", 2);
                bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_blood);
                stringArrayList.add(bloodSugerTipBean1);
                BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("1小时后加餐!\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！", 2);
                bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean2);
            }
            saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), behindCodes[1], "午餐后", "加测血糖是因为您昨日【午餐后出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
            String codeOfChoose = "AI-00001249";
            getMorningLowEtc(lunchSituation, lunchEatTime, stringArrayList, todayStepSituation, codeOfChoose);
        } else if ("午餐后血糖正常偏低".equals(bloodCase)) {
            // After-lunch low-normal mirrors the breakfast case with a lunch-snack task and also
            // schedules tomorrow's after-lunch reading.
            bloodSugerUtil.startMedia(R.raw.chxtpd);

            if (bloodSugarValue < 5.0) {
                addExtramealToTasktree("午加餐", new Date());
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上加餐\n可选择：含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全麦、2片苏打饼干、1个拳头大的水果等！", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            } else if (bloodSugarValue >= 5.0) {
                addExtramealToTasktree("午加餐", new Date());
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("1小时后加餐\n可选择：含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全麦、2片苏打饼干、1个拳头大的水果等！", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            }
            saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), behindCodes[1], "午餐后", "加测血糖是因为您昨天【午餐后血糖正常偏低】,及时监测，有助于了解病情，避免意外发生，这非常重要！");

            String codeOfChoose = "AI-00001249";
            getMorningLowEtc(lunchSituation, lunchEatTime, stringArrayList, todayStepSituation, codeOfChoose);
        } else if (("晚餐后血糖低").equals(bloodCase)) {
            // After-dinner low below 3.9 writes an evening-snack task along with the sugar steps;
            // tomorrow's after-dinner reading is scheduled regardless of the value.
            bloodSugerUtil.startMedia(R.raw.chxtd);

            if (bloodSugarValue < 3.9) {
                addExtramealToTasktree("晚加餐", new Date());
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上进食含15克糖的食品\n可选1匙糖、3片安糖、250mL可乐/橙汁、30g面包等；", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
                BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("15分钟后测血糖；", 2);
                bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_blood);
                stringArrayList.add(bloodSugerTipBean1);
                BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("1小时后加餐!\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！", 2);
                bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean2);
            }
            saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), behindCodes[2], "晚餐后", "加测血糖是因为您昨天【晚餐后血糖低】，及时监测，有助于了解病情，避免意外发生，这非常重要！");

            String codeOfChoose = "AI-00001253";
            getMorningLowEtc(dinnerSituation, dinnerEatTime, stringArrayList, todayStepSituation, codeOfChoose);

        } else if (("晚餐后血糖正常偏低").equals(bloodCase)) {
            bloodSugerUtil.startMedia(R.raw.chxtpd);

            if (bloodSugarValue < 5.0) {
                addExtramealToTasktree("晚加餐", new Date());
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上加餐\n可选择：含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全麦、2片苏打饼干、1个拳头大的水果等！", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            } else if (bloodSugarValue >= 5.0) {
                addExtramealToTasktree("晚加餐", new Date());
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("1小时后加餐\n可选择：含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全麦、2片苏打饼干、1个拳头大的水果等！", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            }
            saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), behindCodes[2], "晚餐后", "加测血糖是因为您昨天【晚餐后血糖正常偏低】,及时监测，有助于了解病情，避免意外发生，这非常重要！");

            String codeOfChoose = "AI-00001253";
            getMorningLowEtc(dinnerSituation, dinnerEatTime, stringArrayList, todayStepSituation, codeOfChoose);
        } else if (("早餐后血糖轻中度升高").equals(bloodCase) || ("早餐后血糖偏高").equals(bloodCase)) {
            // After-meal raised but not severe: over 12.0 a 30-minute walk is advised; e.g. 12.5
            // adds it, 12.0 does not. getCommonEtc then checks the meal with exercise checks
            // enabled.
            if (bloodSugarValue > 12.0) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
                stringArrayList.add(bloodSugerTipBean);
            }

            String codeOfChoose = "AI-00001244";
            getCommonEtc(morningSituation, morningEatTime, lunchEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, true);

        } else if (("早餐后血糖重度升高").equals(bloodCase) && bloodSugarValue >= 20) {
            // After-breakfast severe from 20: clip, no-exercise tip and flag, a morning snack rule
            // from AI-00000901 and getCommonEtc without exercise checks. No reading is scheduled
            // for tomorrow here, while the branch below 20 schedules one.
            bloodSugerUtil.startMedia(R.raw.chzdg20);

            stepTip.add("zhihui");

            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2);
            sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "true" + ";" + taskName);
            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
            stringArrayList.add(bloodSugerTipBean);
            String s = "";
            if (valueByItemCode != null) {
                s = valueByItemCode.get("AI-00000901");
            }
            if (!TextUtils.isEmpty(s)) {
                // "3" or "0" for AI-00000901 allows a low-calorie morning snack and writes a
                // morning-snack task; any other value, or none, gives 上午不加餐 (no morning snack).
                if ("3".equals(s) || "0".equals(s)) {

                    BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("上午加餐时，可选择西红柿，黄瓜等热量低的食物。", 2);
                    bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean1);
                    addExtramealToTasktree("早加餐", new Date());
                } else {
                    BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("上午不加餐！", 2);
                    bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean1);
                }
            } else {
                BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("上午不加餐！", 2);
                bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean1);
            }
            String codeOfChoose = "AI-00001244";
            getCommonEtc(morningSituation, morningEatTime, lunchEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, false);
        } else if (("早餐后血糖重度升高").equals(bloodCase) && bloodSugarValue < 20) {
            // Severe below 20: the walk tip is only added under 16.7, so e.g. 18.0 gets no walk
            // tip but still schedules tomorrow's after-breakfast reading.
            if (bloodSugarValue < 16.7) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
                stringArrayList.add(bloodSugerTipBean);
            }
            saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), behindCodes[0], "早餐后", "加测血糖是因为您昨天【早餐后血糖重度高】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
            String s = "";
            if (valueByItemCode != null) {
                s = valueByItemCode.get("AI-00000901");
            }
            if (!TextUtils.isEmpty(s)) {
                if ("3".equals(s) || "0".equals(s)) {
                    BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("上午加餐时，可选择西红柿，黄瓜等热量低的食物。", 2);
                    bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean);
                    addExtramealToTasktree("早加餐", new Date());
                } else {
                    BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("上午不加餐！", 2);
                    bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean);
                }
            } else {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("上午不加餐！", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            }

            String codeOfChoose = "AI-00001244";
            getCommonEtc(morningSituation, morningEatTime, lunchEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, true);
        } else if (("午餐后血糖轻中度升高").equals(bloodCase) || ("午餐后血糖偏高").equals(bloodCase)) {
            if (bloodSugarValue > 12.0) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
                stringArrayList.add(bloodSugerTipBean);
            }
            String codeOfChoose = "AI-00001248";
            getCommonEtc(lunchSituation, lunchEatTime, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, true);
        } else if ((("午餐后血糖重度升高")).equals(bloodCase) && bloodSugarValue >= 20) {
            // After-lunch severe from 20 uses AI-00000904 for the afternoon snack rule and writes
            // a lunch-snack task when the snack is allowed.
            bloodSugerUtil.startMedia(R.raw.chzdg20);

            stepTip.add("zhihui");
            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2);
            sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "true" + ";" + taskName);
            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
            stringArrayList.add(bloodSugerTipBean);
            String s = "";
            if (valueByItemCode != null) {
                s = valueByItemCode.get("AI-00000904");
            }
            if (!TextUtils.isEmpty(s)) {
                if ("3".equals(s) || "0".equals(s)) {
                    BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("下午加餐时，可选择西红柿，黄瓜等热量低的食物。", 2);
                    bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean1);
                    addExtramealToTasktree("午加餐", new Date());
                } else {
                    BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("下午不加餐！", 2);
                    bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean1);
                }
            } else {
                BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("下午不加餐！", 2);
                bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean1);
            }
            String codeOfChoose = "AI-00001248";
            getCommonEtc(lunchSituation, lunchEatTime, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, false);
        } else if ((("午餐后血糖重度升高")).equals(bloodCase) && bloodSugarValue < 20) {
            if (bloodSugarValue < 16.7) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
                stringArrayList.add(bloodSugerTipBean);
            }
            saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), behindCodes[1], "午餐后", "加测血糖是因为您昨天【午餐后血糖重度高】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
            String s = "";
            if (valueByItemCode != null) {
                s = valueByItemCode.get("AI-00000904");
            }
            if (!TextUtils.isEmpty(s)) {
                if ("3".equals(s) || "0".equals(s)) {
                    BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("下午加餐时，可选择西红柿，黄瓜等热量低的食物。", 2);
                    bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean);
                    addExtramealToTasktree("午加餐", new Date());
                } else {
                    BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("下午不加餐！", 2);
                    bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean);
                }
            } else {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("下午不加餐！", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            }
            String codeOfChoose = "AI-00001248";
            getCommonEtc(lunchSituation, lunchEatTime, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, true);
        } else if ((("晚餐后血糖轻中度升高")).equals(bloodCase) || ("晚餐后血糖偏高").equals(bloodCase)) {
            if (bloodSugarValue > 12.0) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
                stringArrayList.add(bloodSugerTipBean);
            }
            String codeOfChoose = "AI-00001252";
            // After dinner there is no next meal, so "23:59" is passed as the end time;
            // getCommonEtc treats that value specially and ends the no-exercise window at 23:59
            // instead of one hour earlier.
            getCommonEtc(dinnerSituation, dinnerEatTime, "23:59", stringArrayList, todayStepSituation, stepTip, codeOfChoose, true);
        } else if ((("晚餐后血糖重度升高")).equals(bloodCase) && bloodSugarValue >= 20) {
            // After-dinner severe from 20 reads AI-00000907 for the bedtime snack rule; unlike
            // breakfast and lunch, an allowed bedtime snack writes no task.
            bloodSugerUtil.startMedia(R.raw.chzdg20);

            stepTip.add("zhihui");

            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2);
            sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "true" + ";" + taskName);
            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
            stringArrayList.add(bloodSugerTipBean);
            String s = "";
            if (valueByItemCode != null) {
                s = valueByItemCode.get("AI-00000907");
            }
            if (!TextUtils.isEmpty(s)) {
                if ("3".equals(s) || "0".equals(s)) {

                    BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("睡前加餐时，可选择西红柿，黄瓜等热量低的食物。", 2);
                    bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean1);
                } else {
                    BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("睡前不加餐！", 2);
                    bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean1);
                }
            } else {
                BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("睡前不加餐！", 2);
                bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean1);
            }
            String codeOfChoose = "AI-00001252";
            getCommonEtc(dinnerSituation, dinnerEatTime, "23:59", stringArrayList, todayStepSituation, stepTip, codeOfChoose, false);
        } else if ((("晚餐后血糖重度升高")).equals(bloodCase) && bloodSugarValue < 20) {
            if (bloodSugarValue < 16.7) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
                stringArrayList.add(bloodSugerTipBean);
            }
            // Below 20 tomorrow's after-dinner reading is scheduled, with the same 16.7 limit for
            // the walk tip.
            saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), behindCodes[2], "晚餐后", "加测血糖是因为您昨天【晚餐后血糖重度高】，及时监测，有助于了解病情，避免意外发生，这非常重要！");

            String s = "";
            if (valueByItemCode != null) {
                s = valueByItemCode.get("AI-00000907");
            }
            if (!TextUtils.isEmpty(s)) {
                if ("3".equals(s) || "0".equals(s)) {
                    BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("睡前加餐时，可选择西红柿，黄瓜等热量低的食物。", 2);
                    bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean);
                } else {
                    BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("睡前不加餐！", 2);
                    bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean);
                }
            } else {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("睡前不加餐！", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            }
            String codeOfChoose = "AI-00001252";
            getCommonEtc(dinnerSituation, dinnerEatTime, "23:59", stringArrayList, todayStepSituation, stepTip, codeOfChoose, true);
        } else if (((("早餐后血糖达标")).equals(bloodCase) && "易引起血管病变，导致心梗、脑梗等意外发生！".equals(damage))) {
            String codeOfChoose = "AI-00001244";
            getCommonEtc(morningSituation, morningEatTime, lunchEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, true);
        } else if (((("午餐后血糖达标")).equals(bloodCase) && ("易引起血管病变，导致心梗、脑梗等意外发生！".equals(damage)))) {
            String codeOfChoose = "AI-00001248";
            getCommonEtc(lunchSituation, lunchEatTime, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, true);
        } else if (((("晚餐后血糖达标")).equals(bloodCase) && ("易引起血管病变，导致心梗、脑梗等意外发生！".equals(damage)))) {
            String codeOfChoose = "AI-00001252";
            getCommonEtc(dinnerSituation, dinnerEatTime, "23:59", stringArrayList, todayStepSituation, stepTip, codeOfChoose, true);
        }
        // Summary bean that carries today's stored value for one option code. It is added even
        // when no branch matched, in which case it keeps its empty tip and no code is set here.
        BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("", 6);
        for (BloodSugerTipBean bean : stringArrayList) {
            String code = bean.getCode();
            // Beans without a code, the findings and advice, are skipped; only the helpers'
            // option-list beans carry a code.
            if (TextUtils.isEmpty(code)) {
                continue;
            }
            // Each coded bean overwrites the summary's tip and code, so when several helpers ran,
            // as in the fasting branches that call two, the bean visited last wins and HashSet
            // order decides which that is. A code not in allChosedOptions leaves the summary
            // unchanged.
            if ((allChosedOptions[0].equals(code))) {
                bloodSugerTipBean.setTip(s0);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[1].equals(code))) {
                bloodSugerTipBean.setTip(s1);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[2].equals(code))) {
                bloodSugerTipBean.setTip(s2);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[3].equals(code))) {
                bloodSugerTipBean.setTip(s3);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[4].equals(code))) {
                bloodSugerTipBean.setTip(s4);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[5].equals(code))) {
                bloodSugerTipBean.setTip(s5);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[6].equals(code))) {
                bloodSugerTipBean.setTip(s6);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[7].equals(code))) {
                bloodSugerTipBean.setTip(s7);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[8].equals(code))) {
                bloodSugerTipBean.setTip(s8);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[9].equals(code))) {
                bloodSugerTipBean.setTip(s9);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[10].equals(code))) {
                bloodSugerTipBean.setTip(s10);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[11].equals(code))) {
                bloodSugerTipBean.setTip(s11);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[12].equals(code))) {
                bloodSugerTipBean.setTip(s12);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[13].equals(code))) {
                bloodSugerTipBean.setTip(s13);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[14].equals(code))) {
                bloodSugerTipBean.setTip(s14);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[15].equals(code))) {
                bloodSugerTipBean.setTip(s15);
                bloodSugerTipBean.setCode(code);
            }

        }
        // Added only after the loop has filled it.
        stringArrayList.add(bloodSugerTipBean);


        return stringArrayList;
    }

	
	/**
	 * Writes a follow-up task: the same Date is stored as both modification and measurement date,
	 * with the archive code to measure, the task name and the notice text. Every caller in
	 * getShowString passes tomorrow's date. When the context is a NewTaskTreeActivity, its
	 * addedTaskListener is posted through runOnUiThread so the refresh runs on the UI thread.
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
		// saveOrUpdate, so whether a second call for the same task replaces the first depends on
		// how AddTaskDao identifies rows.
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
	 * Cause analysis for raised after-meal readings. breakFast is the meal's staple string,
	 * startSport the meal time and endTime the next meal time or "23:59"; codeOfChoose is
	 * AI-00001244, 1248 or 1252 for breakfast, lunch or dinner and decides the option list, the
	 * wording and which numbers each finding removes. ishappen false skips both step checks.
	 */
	private void getCommonEtc(String breakFast, String startSport,
			String endTime, HashSet<BloodSugerTipBean> stringArrayList,
			List<EffectiveStepData> todayStepSituation,
			HashSet<String> stepTip, String codeOfChoose, boolean ishappen) {
		// 按餐次初始化待处理的提示编号
		BloodSugerTipBean arrayValue = new BloodSugerTipBean("", 4);

		// Starting lists are the option numbers getOptions can name for each code.
		if ("AI-00001244".equals(codeOfChoose)) {
			arrayValue.setTip("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20");

		} else if ("AI-00001248".equals(codeOfChoose)) {
			arrayValue.setTip("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23");
		} else if ("AI-00001252".equals(codeOfChoose)) {
			arrayValue.setTip("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23");
		}

		// Split into a mutable list; each finding removes the number of the option that names the
		// same cause in getOptions, and what remains is stored on arrayValue at the end.
		String s = arrayValue.getTip();
		String[] split = s.split(",");
		ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(split));

		arrayValue.setCode(codeOfChoose);

		// Energy totals for the meal: actual intake and the intake at the bottom and top of each
		// item's recommended range.
		double day_kcal = 0;
		double day_kcalmin = 0;
		double day_kcalmax = 0;

		boolean isNianmi = false;// 是否摄入了黏米类
		boolean isYouda = false;// 是否摄入了油大类
		boolean isZhouhu = false;// 是否摄入了粥糊类

		String nianmiString = "";
		String youdaString = "";
		String zhouhuString = "";

		// Each ';' item is "id,recommended weight,actual weight,min-max". A missing field throws
		// ArrayIndexOutOfBoundsException and a non-numeric one NumberFormatException; neither is
		// caught by the SQLException handler, so one malformed item ends the call and propagates
		// out of getAllData.
		if (breakFast != null) {
			String[] split2 = breakFast.split(";");
			for (int i = 0; i < split2.length; i++) {
				String[] split3 = split2[i].split(",");
				try {
					// The id is parsed as a double and truncated to long, so "12.0" and "12" look
					// up the same row; if the DAO returns null the item is skipped.
					Cookbook cookBookById = cookBookDao
							.getCookBookById((long) Double
									.parseDouble(split3[0]));

					if (cookBookById != null) {
						cookBookById
								.setRecommendW(Integer.parseInt(split3[1]));
						cookBookById.setActualW(Integer.parseInt(split3[2]));
						cookBookById.setRecommendRange(split3[3]);

						// Energy scales by weight as actualW / allWeight * energyKcal. Example:
						// 300 eaten of an item with allWeight 100 and energyKcal 116 gives 3 * 116
						// = 348; with range "100-200" the bounds add 116 and 232, so 348 > 232
						// marks the meal as over.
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

						// Levels decide the categories: "4" feeds the sticky-rice finding, "5" and
						// "6" the oily finding, "3" and "7" the porridge finding. Names are joined
						// with '.' and the last dot trimmed below, e.g. two level-4 items A and B
						// give "A.B".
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

		// Over the top of the range removes option 1, which names an oversized staple in all three
		// arrays.
		if (day_kcal > day_kcalmax) {
			if ("AI-00001244".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("早餐主食超量",
						1));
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

		// The same cause sits at different option numbers per meal: sticky rice is 3 for breakfast
		// and dinner but 4 for lunch, porridge the reverse, matching the arrays in getOptions.
		// Renumbering an array there means changing these removals too.
		if (isNianmi) {
			if ("AI-00001244".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("早餐吃了【"+nianmiString+"】等黏米类主食",
						1));
				arrayList.remove("3");
			} else if ("AI-00001248".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("午餐吃了【"+nianmiString+"】等黏米类主食",
						1));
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
				// Oily staples are option 2 in all three arrays.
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

		// One staple-control advice bean for any food finding, added once however many findings
		// fired.
		if (day_kcal > day_kcalmax || isNianmi || isYouda
				|| isZhouhu ) {
			BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean(
					"餐前使用主食把关工具，并按推荐量吃！",
					2);
			bloodSugerTipBean.setResourceId(R.drawable.ic_blood_control_food);
			stringArrayList.add(bloodSugerTipBean);
		}

		// Exercise checks need the meal time and run only when ishappen is true; getShowString
		// passes false exactly in the branches from 20 that already forbid exercise.
		if (startSport != null) {
			if (ishappen) {
				// Daily step target from PlanStep, compared with the steps in the first two hours
				// after the meal.
				int planStep = PlanStep.getPlanStep(context, true);

				String date = DateUtil.format(new Date());

				Date t1 = getReFormatDate(startSport);
				Date getReFormat2Date = getReFormat2Date(startSport);
				DateUtil.parse14(date + " 23:59:59.000");

				// 计算 步数
				try {
					// Steps from the meal time to two hours later; fewer than planStep removes 13
					// for breakfast or 16 for lunch and dinner, the option naming steps below the
					// target. Example: target 6000 and 4200 steps gives the finding.
					int queryByWhere1 = stepDataDao.getQueryByWhere(t1,
							getReFormat2Date);
					if (queryByWhere1 < planStep) {
						if ("AI-00001244".equals(codeOfChoose)) {
							stringArrayList.add(new BloodSugerTipBean("早餐后运动量不足",
									1));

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

				// Second window: from two hours after the meal to one hour before the next meal.
				// Zero steps there removes 12 for breakfast or 15 for lunch and dinner, the option
				// naming no exercise after the meal. Example: breakfast 07:30 and lunch 12:00 give
				// 09:30 to 11:00.
				if (endTime != null) {
					Date t1beforHourOfEnd = getReFormatDate(endTime);
					Date beforHourOfEnd = getReFormatbefore1Date(endTime);

					// For dinner the next meal is "23:59"; one hour before it would be 22:59, so
					// the end is moved to 23:59 itself.
					if ("23:59".equals(endTime)) {
						beforHourOfEnd = t1beforHourOfEnd;
					}

					try {
						int queryByWhere1 = stepDataDao.getQueryByWhere(
								getReFormat2Date, beforHourOfEnd);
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
		// Rebuilt with a trailing comma, e.g. "2,3,4,"; String.split in getOptions drops the
		// trailing empty piece.
		for (int i = 0; i < arrayList.size(); i++) {
			s2 = s2 + arrayList.get(i) + ",";
		}
		arrayValue.setTip(s2);
		stringArrayList.add(arrayValue);
	}

	/**
	 * Writes a snack task with the literal archive code "null" and a fixed notice; code is the
	 * task name such as 早加餐, 午加餐 or 晚加餐, and every caller passes the current date.
	 */
	private void addExtramealToTasktree(String code, Date measureDate) {
		AddTask addTask = new AddTask();
		// 日期
		addTask.setModiDate(measureDate);
		addTask.setMeasureDate(measureDate);
		addTask.setArchiveItemCode("null");
		addTask.setNotice("加餐，缓解低血糖。");
		addTask.setTaskName(code);
		DaoManager
				.getDao(AddTaskDao.class, App.mApp.getApplicationContext())
				.saveOrUpdate(addTask);
		// Unlike saveAndupdateTree, the listener is called directly on the current thread.
		if(context instanceof NewTaskTreeActivity)
			((NewTaskTreeActivity)context).addedTaskListener();
		
	}

	/**
	 * Cause analysis for low bedtime and night readings under option code AI-00001255 (15
	 * options). It checks today's dinner staple for too little energy or porridge items, then, if
	 * dinner was at or before 22 o'clock, steps from two hours after dinner to 23:59:59 and steps
	 * in the two hours after dinner. It reads the two maps itself instead of taking staple and
	 * time strings.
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

		// A null map leaves s2 or s3 as "", which the isEmpty checks below treat as not recorded.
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

						if (cookBookById.getLevel().equals("3")) {
							iszhl = true;
						}

					}

				} catch (SQLException e) {

					e.printStackTrace();
				}
			}

			// Below the range minimum removes option 3 (晚餐主食过少).
			if (day_kcal < day_kcalmin) {
				stringArrayList.add(new BloodSugerTipBean("晚餐主食量少",
						1));
				arrayList.remove("3");
			}

			// Here only level "3" sets iszhl; it removes option 1 (晚餐吃了粥/糊类主食).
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

			// Based on getHours of the parsed time: a dinner at 23:00 or later skips both step
			// checks. With dinner at 19:00 the windows are 19:00 to 21:00 and 21:00 to 23:59:59
			// today.
			if (hours <= 22) {
				String date = DateUtil.format(new Date());

				Date t1 = getReFormatDate(s3);
				Date getReFormat2Date = getReFormat2Date(s3);
				Date t2 = DateUtil.parse14(date + " 23:59:59.000");

				try {
					int queryByWhere1 = stepDataDao.getQueryByWhere(
							getReFormat2Date, t2);
					int queryByWhere2 = stepDataDao.getQueryByWhere(t1,
							getReFormat2Date);

					// Any step after the two-hour mark removes option 11 and adds the heading to
					// stepTip, whether or not isNoSport is set.
					if (queryByWhere1 > 0) {
						arrayList.remove("11");

						stepTip.add("将运动时间选择在餐后1-2小时！");
						if(!isNoSport){
							BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("将运动时间选择在餐后1-2小时！",2);
							bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_sport);
							stringArrayList.add(bloodSugerTipBean2);
						}
						
						stringArrayList.add(new BloodSugerTipBean("晚餐2小时以后仍在运动",
								1));
					}

					// More than 7500 steps in the first two hours removes option 10; e.g. 8000
					// steps does, exactly 7500 does not.
					if (queryByWhere2 > 7500) {
						stringArrayList.add(new BloodSugerTipBean(
								"晚餐后运动超过【1小时、7500步】", 1));
						arrayList.remove("10");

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
		// Remaining numbers joined with a trailing comma and stored on the AI-00001255 bean.
		for (int i = 0; i < arrayList.size(); i++) {
			s4 = s4 + arrayList.get(i) + ",";

		}
		arrayValue.setTip(s4);
		stringArrayList.add(arrayValue);

	}

	/**
	 * Joins today's formatted date with a meal time and ":00.000" and parses it with parse14, so
	 * the time string has to complete that pattern; the date comes from the current clock, not
	 * from the analysed day.
	 */
	private Date getReFormatDate(String startSport) {

		String date = DateUtil.format(new Date());
		String start = date + " " + startSport + ":00.000";
		return DateUtil.parse14(start);
	}
	
	/**
	 * Same join on the day before the current date; used for yesterday's dinner in the fasting
	 * analyses.
	 */
	private Date getReFormatDateYestoday(String startSport) {

		String date = DateUtil.format(DateUtil.getDateByDay(new Date(), -1));
		String start = date + " " + startSport + ":00.000";
		return DateUtil.parse14(start);
	}

	/**
	 * Shifts the meal time by two hours through parse4, getTimeByHour and format4, then attaches
	 * the result to today's date, so only the time of day moves and the date part is always
	 * today's.
	 */
	private Date getReFormat2Date(String startSport) {
		String date = DateUtil.format(new Date());
		Date begintime2 = DateUtil.parse4(startSport);
		Date timeByHour = DateUtil.getTimeByHour(begintime2,
				2);
		String format4 = DateUtil.format4(timeByHour);
		String start = date + " " + format4 + ":00.000";
		return DateUtil.parse14(start);
	}



	// 昨日对应时刻往后2小时
	private Date getReFormat2DateYesterday(String time) {
		// Two hours after the given time, placed on the day before the current date.
		String yesterday = DateUtil.format(DateUtil.getDateByDay(new Date(), -1));
		Date date = DateUtil.getTimeByHour(DateUtil.parse4(time), 2);
		String s = DateUtil.format4(date);
		String time2 = yesterday + " " + s + ":00.000";
		return DateUtil.parse14(time2);
	}
	// 今日对应时刻往前1小时
	private Date getReFormatbefore1Date(String time) {
		// One hour before the given time, placed on today's date; marks the start of the pre-meal
		// window.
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
		// Cause analysis for low and low-normal fasting readings under option code AI-00001243 (16
		// options). It looks at this morning's steps in the hour before breakfast, at yesterday's
		// dinner staple and at yesterday's after-dinner steps, and advises a 2-3 am test when
		// AI-00000090 is "Y".
		BloodSugerTipBean tipBean = new BloodSugerTipBean("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16", 4);
		String allTip = tipBean.getTip();
		String[] arr = allTip.split(",");
		ArrayList<String> tipStrings = new ArrayList<>(Arrays.asList(arr));
		tipBean.setCode("AI-00001243");
		// Dinner staple and dinner time are used for yesterday, breakfast time for today; the
		// times are whatever single value getValueByItemCode returned for each code.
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

		// Only the exact value "Y" triggers the night-test advice.
		if (!TextUtils.isEmpty(isTomorrowBlood)&&"Y".equals(isTomorrowBlood)) {
			BloodSugerTipBean chooseFood = new BloodSugerTipBean("明日凌晨2~3时测血糖", 2);
			chooseFood.setResourceId(R.drawable.ic_blood_blood);
			stringArrayList.add(chooseFood);
		}
		// Steps between one hour before breakfast and breakfast count as fasting exercise; any
		// step removes option 12 (空腹运动). Example: breakfast 07:30 gives 06:30 to 07:30.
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
			String[] yesterdayArr = yesterdayStple.split(";");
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
			// Yesterday's dinner below its range minimum removes 3 (晚餐主食过少); a level "3" item
			// removes 4 (晚餐吃了粥/糊类主食).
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
			// A dinner hour after 22 skips yesterday's step checks, as in getNightEtc.
			int localHour = DateUtil.parse4(yesterdayEatTime).getHours();// 获得晚餐时间
			if (localHour <= 22) {

				// The later window ends at yesterday 23:59:59, so this morning's steps are not counted.
				Date data = getReFormatDateYestoday(yesterdayEatTime);
				// Windows on yesterday's date: dinner to two hours after, and two hours after to
				// 23:59:59.
				Date endDate = getReFormat2DateYesterday(yesterdayEatTime);
				Date endDate3 = getReFormat24DateYesterday();

				int steps3 = 0;
				try {
					steps3 = stepDataDao.getQueryByWhere(endDate, endDate3);
					int steps = stepDataDao.getQueryByWhere(data, endDate);
					// Steps in the later window remove 11 (晚餐2小时后运动); more than 7500 in the first
					// remove 10 (晚餐后运动时间超过1小时).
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
		// Remaining numbers joined with a trailing comma and stored on the AI-00001243 bean.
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
		// Cause analysis for low before-lunch readings under option code AI-00001247 (16 options):
		// breakfast staple energy and porridge items, more than 7500 steps in the two hours after
		// breakfast, steps in the hour before lunch, and steps between two hours after breakfast
		// and one hour before lunch.
		BloodSugerTipBean tipBean = new BloodSugerTipBean("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16", 4);
		String allTip = tipBean.getTip();
		String[] arr = allTip.split(",");
		ArrayList<String> tipStrings = new ArrayList<>(Arrays.asList(arr));
		tipBean.setCode("AI-00001247");
		String stopleName = stapleFoodS[0];
		String lunchTimeCode = eatTimes[1];
		String todayTimeCode = eatTimes[0];

		double actualKcals = 0d;
		double minKcals = 0d;
		double maxKcals = 0d;
		boolean isEatzhl = false;

		String lunchEatTime = null; // 午餐时间
		String todayEatTime = null; // 早餐时间
		// Holds today's breakfast staple. todayStringHashMap is read without a
		// null check, unlike valueByItemCode, so callers must pass a map.
		String breakfastStaple = todayStringHashMap.get(stopleName); 
		if (valueByItemCode != null) {
			todayEatTime = valueByItemCode.get(todayTimeCode);
			lunchEatTime = valueByItemCode.get(lunchTimeCode);
		}
		// Breakfast staple below its range minimum removes 4 (早餐主食量过少); a level "3" item removes 1
		// (早餐吃了粥/糊类主食).
		if (breakfastStaple != null) {
			// 去早餐主食
			String[] breakfastArr = breakfastStaple.split(";");
			for (int i = 0; i < breakfastArr.length; i++) {
				String[] ss = breakfastArr[i].split(",");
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
		if (todayEatTime != null) {
			Date startDate = getReFormatDate(todayEatTime);
			Date endDate = getReFormat2Date(todayEatTime);
			int startSteps = 0;
			try {
				startSteps = stepDataDao.getQueryByWhere(startDate, endDate);
				// More than 7500 steps from breakfast to two hours after removes 10
				// (早餐后运动时间超过1小时).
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
		if (lunchEatTime != null) {
			Date eatDate = getReFormatDate(lunchEatTime);// 午餐时间
			Date before1Date = getReFormatbefore1Date(lunchEatTime);// 午餐1小时前
			int steps = 0;
			try {
				// Any step in the hour before lunch removes 12 (午餐前运动); lunch at 12:00 gives 11:00
				// to 12:00.
				steps = stepDataDao.getQueryByWhere(before1Date, eatDate);
				if (steps > 0) {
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

			// Needs both meal times: the window runs from two hours after breakfast to one hour
			// before lunch, and steps there remove 11 (早餐2小时后运动). The stepTip heading is added
			// here only when isNoSport is off.
			if (todayEatTime != null) {
				Date endDate2 = getReFormat2Date(todayEatTime);
				try {
					int steps3 = stepDataDao.getQueryByWhere(endDate2, before1Date);// 早餐2小时后到午餐1小时前的运动

					if (steps3 > 0) {
						tipStrings.remove("11");
						BloodSugerTipBean tip1 = new BloodSugerTipBean("早餐2小时以后仍在运动", 1);
						stringArrayList.add(tip1);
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

	// 晚餐前血糖相关提示
	private void getDinnerEtc(String lunchStaple, String lunchEatTime, String dinnerEatTime, HashSet<BloodSugerTipBean> stringArrayList, List<EffectiveStepData> todayStepSituation, HashSet<String> stepTip) {
		// Cause analysis for low before-dinner readings under option code AI-00001251 (16
		// options), one meal later than getLunchEtc: lunch staple, after-lunch steps, pre-dinner
		// steps and the steps in between. The pre-dinner checks sit inside the lunch-time check,
		// so with no lunch time recorded none of the step checks run.
		BloodSugerTipBean tipBean = new BloodSugerTipBean("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16", 4);
		String allTip = tipBean.getTip();
		String[] arr = allTip.split(",");
		ArrayList<String> tipStrings = new ArrayList<>(Arrays.asList(arr));
		tipBean.setCode("AI-00001251");
		double actualKcals = 0d;
		double minKcals = 0d;
		double maxKcals = 0d;
		boolean isEatzhl = false;
		if (lunchStaple != null) {
			String[] lunchArr = lunchStaple.split(";");
			for (int i = 0; i < lunchArr.length; i++) {
				String[] ss = lunchArr[i].split(",");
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

			// Lunch staple below its range minimum removes 4 (午餐主食量过少); porridge removes 2 here,
			// since this array lists 午餐吃了粥/糊类主食 second.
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
				// More than 7500 steps in the two hours after lunch removes 10 (午餐后运动时间超过1小时).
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
					// steps3 covers the hour before dinner and steps4 the span from two hours
					// after lunch to that hour; e.g. lunch 12:00 and dinner 18:00 give 17:00 to
					// 18:00 and 14:00 to 17:00.
					steps3 = stepDataDao.getQueryByWhere(endDate3, startDate3);
					// 午餐2小时后到晚餐1小时前的运动
					int steps4 = stepDataDao.getQueryByWhere(endDate, endDate3);
					// Pre-dinner exercise removes 12 (晚餐前运动).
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

					// Exercise between two hours after lunch and one hour before dinner removes 11
					// (午餐2小时后运动).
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

	/**
	 * Cause analysis from a dinner, today's for bedtime and night readings or yesterday's when
	 * fastType is 空腹, plus after-dinner steps. code picks the option list: AI-00001242 the full
	 * fasting-high list, "x2" the part of it from 13 on, stored under AI-00001242, and any other
	 * code (1254 or 1256 from getShowString) the bedtime/night list. Findings use 昨日 (yesterday)
	 * wording when fastType is 空腹.
	 */
	private void getSleepEtc(String foods, String dinnerEatTime, HashSet<BloodSugerTipBean> tips, List<EffectiveStepData> todayEffecStep, HashSet<String> sportTitle, String code, String fastType) {
		// 根据血糖分系的评价列表
		BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("", 4);
		// 血糖分析的评价列表
		String bloodSugarTipStr = "";
		// Numbers absent from a starting list are never offered for that code: 22 for AI-00001242,
		// 1 to 12 and 22 for x2, and 10 for the bedtime/night list.
		if ("AI-00001242".equals(code)) {
			bloodSugarTipStr = "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,23,24,25,26,27,28,29,30,31,32,33,34,35";
		} else if ("x2".equals(code)) {
			// Rewritten before setCode, so the bean and the summary loop only see AI-00001242.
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
						// Same energy sum as getCommonEtc; here level "4" sets isEatNianmi and
						// only "6" sets isEatYouDa.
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
				// Removal numbers per list: oversized staple 13 for AI-00001242 and 1 otherwise,
				// sticky rice 15 or 3, oily 14 or 2, matching 晚餐主食量过多, 晚餐吃了黏米类主食 and 晚餐吃了油大的主食 in
				// getOptions.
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
		// 运动评价
		if (dinnerEatTime != null) {
			Date d, d2, d3;
			// For 空腹 the windows sit on yesterday's date, otherwise on today's: dinner to two
			// hours after, then two hours after to 23:59:59.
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
				// Steps in the first window below planStep remove 27 or 16, the option naming
				// steps below the target.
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
					if (!isNoSport) {
						BloodSugerTipBean adviceBean = new BloodSugerTipBean("增加晚餐后运动量", 2);
						adviceBean.setResourceId(R.drawable.ic_blood_sport);
						tips.add(adviceBean);
					}
				}
				// Zero steps in the later window remove 26 or 15, the option naming no exercise
				// after dinner. Example: dinner 18:30 and nothing walked after 20:30 gives 晚餐后未运动.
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
		// Remaining numbers joined with a trailing comma and stored on the bean under the possibly
		// rewritten code.
		for (int i = 0; i < tipList.size(); i++) {
			tipStr += tipList.get(i) + ",";
		}
		// 评价的个性化编码
		bloodSugerTipBean.setTip(tipStr);
		// 添加到列表中
		tips.add(bloodSugerTipBean);

	}

	/**
	 * End of today as 23:59:59.000, the upper bound for today's after-dinner windows.
	 */
	private Date getReFormat24Date() {
		String toDate = DateUtil.format(new Date());
		return DateUtil.parse14(toDate + " 23:59:59.000");
	}

	/**
	 * End of the day before the current date, the upper bound for yesterday's after-dinner
	 * windows.
	 */
	private Date getReFormat24DateYesterday() {
		String toDate = DateUtil.format(DateUtil.getDateTimeByDay(new Date(), -1));
		return DateUtil.parse14(toDate + " 23:59:59.000");
	}

	/**
	 * Food-only variant of getSleepEtc for readings of 15 and above, where exercise is already
	 * ruled out: same lists, same rewrite of "x2", same removals, but no step windows.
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
				// Same removal numbers as getSleepEtc: 13, 15, 14 for AI-00001242 and 1, 3, 2 for
				// the bedtime/night list.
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
			// Food-only check of the previous meal for before-meal readings of 15 and above:
			// AI-00001246 reviews breakfast with a list lacking 9, AI-00001250 reviews lunch with
			// a list lacking 10. Only these two codes set a list, and getShowString passes only
			// them.
			bloodSugerTipBean.setTip("1,2,3,4,5,6,7,8,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
		} else if ("AI-00001250".equals(code)) {// 午餐高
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
			// Both codes remove 1 for an oversized staple, 3 for sticky rice and 2 for oily
			// staples, matching the first three entries of both option arrays.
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
				tipList.remove("3");
			} else if ("AI-00001250".equals(code)) {// 午餐高
				tips.add(new BloodSugerTipBean("午餐吃了【黏米类主食】", 1));
				tipList.remove("3");
			}
		}
		// 判断是否有吃高热量食物
		if (isEatYouDa) {
			if ("AI-00001246".equals(code)) {// 早餐高
				tips.add(new BloodSugerTipBean("早餐吃了【油饼、炒饭、汉堡等高热量，油大主食】", 1));
				tipList.remove("2");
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


	/**
	 * Builds blood sugar tip lists for meal periods and looks up standard-based results.
	 */

    public String getStand(String v, String code) {
        // Grades a stored reading string with the standard that owns its code. The three code
        // arrays share no code, so at most one branch applies; a code in none of them, or one
        // whose standard is null, returns the empty string, which getShowString treats as neither
        // low nor raised. Example: the night code AI-00000359 is in frontCodes, so standard_BD
        // grades it.
        String result = "";
        if (Arrays.asList(behindCodes).contains(code) && standard_AD != null) {
            result = standard_AD.getRelust(v);
        }
        if (Arrays.asList(frontCodes).contains(code) && standard_BD != null) {
            result = standard_BD.getRelust(v);
        }
        if (Arrays.asList(sleepfrontCodes).contains(code) && standard_BS != null) {
            result = standard_BS.getRelust(v);
        }
        return result;
    }


    //餐后血糖高：检查上一餐主食及餐后运动
    private void getLunchHighEtc(String food, String morningTime, String lunchTime, HashSet<BloodSugerTipBean> stringArrayList, List<EffectiveStepData> stepList, HashSet<String> stringArrayList2, String code) {

        // Cause analysis for raised before-lunch or before-dinner readings below 15. food and
        // morningTime are the previous meal's staple and time, lunchTime the current meal's time;
        // the checks are the previous meal's staple, its first two hours of steps against the
        // PlanStep target, and the steps from two hours after it to one hour before the current
        // meal.
        BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("", 4);
        if ("AI-00001246".equals(code)) {
            bloodSugerTipBean.setTip("1,2,3,4,5,6,7,8,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24");//设置原执行方案
        } else if ("AI-00001250".equals(code)) {
            bloodSugerTipBean.setTip("1,2,3,4,5,6,7,8,9,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25");//设置原执行方案
        }
        String tip = bloodSugerTipBean.getTip();
        String[] tipArray = tip.split(",");
        ArrayList<String> tipList = new ArrayList<String>(Arrays.asList(tipArray));
        bloodSugerTipBean.setCode(code);

        double allEnergyKcal = 0;
        double minEnergyKcal = 0;
        double maxEnergyKcal = 0;

        boolean isEatNianmi = false;
        boolean isEatYouDa = false;
        if (food != null) {
            String[] foodArray = food.split(";");
            for (int i = 0; i < foodArray.length; i++) {
                String[] foodsingle = foodArray[i].split(",");
                try {
                    Cookbook cookbook = cookBookDao.getCookBookById((long) Double.parseDouble(foodsingle[0]));//原料id
                    if (cookbook != null) {
                        cookbook.setRecommendW(Integer.parseInt(foodsingle[1]));//推荐量
                        cookbook.setActualW(Integer.parseInt(foodsingle[2]));//食用量
                        cookbook.setRecommendRange(foodsingle[3]);//推荐量范围
                        allEnergyKcal += cookbook.getActualW() / cookbook.getAllWeight() * cookbook.getEnergyKcal();

                        int min = Integer.parseInt(cookbook.getRecommendRange().split("-")[0]);
                        int max = Integer.parseInt(cookbook.getRecommendRange().split("-")[1]);
                        minEnergyKcal += min / cookbook.getAllWeight() * cookbook.getEnergyKcal();

                        maxEnergyKcal += max / cookbook.getAllWeight() * cookbook.getEnergyKcal();

                        if (cookbook.getLevel().equals("4")) {//是否吃了黏米类主食
                            isEatNianmi = true;
                        }

                        if (cookbook.getLevel().equals("6")) {//是否吃了油饼类高油食物
                            isEatYouDa = true;
                        }
                    }

                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // Removal numbers here match getLunchHighOfFoodEtc: 1 oversized, 3 sticky rice, 2 oily,
        // for both codes.
        if (allEnergyKcal > maxEnergyKcal) {//主食超量
            if ("AI-00001246".equals(code)) {
                stringArrayList.add(new BloodSugerTipBean("早餐主食超量", 1));
                tipList.remove("1");
            } else if ("AI-00001250".equals(code)) {
                stringArrayList.add(new BloodSugerTipBean("午餐主食超量", 1));
                tipList.remove("1");
            }
        }
        if (isEatNianmi) {//如果吃了黏米类主食
            if ("AI-00001246".equals(code)) {
                stringArrayList.add(new BloodSugerTipBean("早餐吃了【黏米类主食】", 1));
                tipList.remove("3");
            } else if ("AI-00001250".equals(code)) {
                stringArrayList.add(new BloodSugerTipBean("午餐吃了【黏米类主食】", 1));
                tipList.remove("3");
            }
        }

        if (isEatYouDa) {//如果吃了油饼、炒饭、汉堡等高热量，油大主食
            if ("AI-00001246".equals(code)) {
                stringArrayList.add(new BloodSugerTipBean("早餐吃了【油饼、炒饭、汉堡等高热量，油大主食】", 1));
                tipList.remove("2");
            } else if ("AI-00001250".equals(code)) {
                stringArrayList.add(new BloodSugerTipBean("午餐吃了【油饼、炒饭、汉堡等高热量，油大主食】", 1));
                tipList.remove("2");
            }
        }

        if (allEnergyKcal > maxEnergyKcal || isEatNianmi || isEatYouDa) {//主食超量或吃了黏米类、油大主食
            BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2);
            bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_control_food);
            stringArrayList.add(bloodSugerTipBean2);
        }

        if (morningTime != null) {
            Date morningDate = getReFormatDate(morningTime);
            Date date = getReFormat2Date(morningTime);
            int planStep = PlanStep.getPlanStep(context, true);
            try {
                int number = stepDataDao.getQueryByWhere(morningDate, date);
                // Below target removes 11 for breakfast or 17 for lunch, the option naming steps
                // below the target in each array.
                if (number < planStep) {//餐后运动量不足
                    if ("AI-00001246".equals(code)) {
                        tipList.remove("11");
                        stringArrayList.add(new BloodSugerTipBean("早餐后运动量不足", 1));
                        if (!isNoSport) {
                            BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("增加早餐后运动量", 2);
                            bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_sport);
                            stringArrayList.add(bloodSugerTipBean2);
                        }
                    } else if ("AI-00001250".equals(code)) {
                        tipList.remove("17");
                        stringArrayList.add(new BloodSugerTipBean("午餐后运动量不足", 1));
                        if (!isNoSport) {
                            BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("增加午餐后运动量", 2);
                            bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_sport);
                            stringArrayList.add(bloodSugerTipBean2);
                        }
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            if (lunchTime != null) {
                Date firstDate = getReFormatDate(lunchTime);
                Date secondDate = getReFormatbefore1Date(lunchTime);//吃饭前一小时
                try {
                    int number = stepDataDao.getQueryByWhere(date, secondDate);
                    // No steps between two hours after the previous meal and one hour before this
                    // one removes 10 or 16, the no-exercise option. Example: breakfast 07:00 and
                    // lunch 11:30 give 09:00 to 10:30.
                    if (number == 0) {//下一餐一小时前无运动
                        if ("AI-00001246".equals(code)) {
                            tipList.remove("10");
                            stringArrayList.add(new BloodSugerTipBean("早餐后未运动", 1));
                            if (!isNoSport) {
                                BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("早餐后1~2小时运动，并养成习惯", 2);
                                bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_sport);
                                stringArrayList.add(bloodSugerTipBean2);
                            }
                        } else if ("AI-00001250".equals(code)) {
                            tipList.remove("16");
                            stringArrayList.add(new BloodSugerTipBean("午餐后未运动", 1));
                            if (!isNoSport) {
                                BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("午餐后1~2小时运动，并养成习惯", 2);
                                bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_sport);
                                stringArrayList.add(bloodSugerTipBean2);
                            }
                        }
                        // This heading goes to the exercise set for both codes, but only when
                        // isNoSport is off.
                        if (!isNoSport) {
                            stringArrayList2.add("餐后1~2小时运动，并养成习惯");
                        }

                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

        }

        String s = "";
        for (int i = 0; i < tipList.size(); i++) {
            s += tipList.get(i) + ",";
        }
        bloodSugerTipBean.setTip(s);
        stringArrayList.add(bloodSugerTipBean);
    }


    //空腹血糖异常：检查昨日晚餐主食及晚餐后运动
    private void getSpecicalEtc(String food, String dinnerTime, HashSet<BloodSugerTipBean> stringArrayList, List<EffectiveStepData> stepList, HashSet<String> stringArrayList2, String code) {
        // Cause analysis for fasting highs whose night reading was low or is missing: yesterday's
        // dinner staple for too little energy or porridge items, then yesterday's after-dinner
        // steps. "x1" gives the short list 1 to 12 and is stored as AI-00001242, matching the
        // first twelve options of that array.
        BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("", 4);
        if ("AI-00001242".equals(code)) {
            bloodSugerTipBean.setTip("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,23,24,25,26,27,28,29,30,31,32,33,34,35");//设置原执行方案
        } else if ("x1".equals(code)) {
            code = "AI-00001242";
            bloodSugerTipBean.setTip("1,2,3,4,5,6,7,8,9,10,11,12");//设置原执行方案
        }
        String tip = bloodSugerTipBean.getTip();
        String[] tipArray = tip.split(",");
        ArrayList<String> tipList = new ArrayList<String>(Arrays.asList(tipArray));
        bloodSugerTipBean.setCode(code);

        double dinnerEnergyKcal = 0;
        double dinnerMinKcal = 0;
        double dinnerMaxKcal = 0;
        boolean isEatZhouhu = false;


        if (food != null) {
            String[] foodArray = food.split(";");
            for (int i = 0; i < foodArray.length; i++) {
                String[] foodsingle = foodArray[i].split(",");
                try {
                    Cookbook cookbook = cookBookDao.getCookBookById((long) Double.parseDouble(foodsingle[0]));//原料id
                    if (cookbook != null) {
                        cookbook.setRecommendW(Integer.parseInt(foodsingle[1]));//推荐量
                        cookbook.setActualW(Integer.parseInt(foodsingle[2]));//食用量
                        cookbook.setRecommendRange(foodsingle[3]);//推荐量范围
                        dinnerEnergyKcal += cookbook.getActualW() / cookbook.getAllWeight() * cookbook.getEnergyKcal();

                        int min = Integer.parseInt(cookbook.getRecommendRange().split("-")[0]);
                        int max = Integer.parseInt(cookbook.getRecommendRange().split("-")[1]);
                        dinnerMinKcal += min / cookbook.getAllWeight() * cookbook.getEnergyKcal();

                        dinnerMaxKcal += max / cookbook.getAllWeight() * cookbook.getEnergyKcal();

                        if (cookbook.getLevel().equals("3")) {//粥糊类主食
                            isEatZhouhu = true;
                        }
                    }

                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }

            // Below the range minimum removes 3 (晚餐主食过少); a level "3" item removes 4 (晚餐吃了粥/糊类主食).
            if (dinnerEnergyKcal < dinnerMinKcal) {//昨日晚餐主食量少
                stringArrayList.add(new BloodSugerTipBean("昨日晚餐主食量少", 1));
                tipList.remove("3");
            }
            if (isEatZhouhu) {//如果吃了粥糊类主食
                stringArrayList.add(new BloodSugerTipBean("昨日晚餐吃了【粥糊类主食】", 1));
                tipList.remove("4");
            }

            if (dinnerEnergyKcal < dinnerMinKcal || isEatZhouhu) {
                BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2);
                bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_control_food);
                stringArrayList.add(bloodSugerTipBean2);
            }
        }
        if (dinnerTime != null) {
            Date firstDate = getReFormatDateYestoday(dinnerTime);
            Date secondDate = getReFormat2DateYesterday(dinnerTime);
            Date thirdDate = getReFormat24DateYesterday();
            try {
                int number1 = stepDataDao.getQueryByWhere(firstDate, secondDate);
                int number2 = stepDataDao.getQueryByWhere(secondDate, thirdDate);
                // More than 7500 steps in the two hours after dinner removes 9 (晚餐后运动时间超过1小时); any
                // step from two hours after dinner to 23:59:59 removes 10 (晚餐2小时后运动). These differ
                // from getEmptyEtc's numbers because the AI-00001242 array orders the options
                // differently.
                if (number1 > 7500) {
                    tipList.remove("9");
                    stringArrayList.add(new BloodSugerTipBean("昨日晚餐后运动超过【1小时、7500步】", 1));
                    if (!isNoSport) {
                        BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("减少晚餐后运动量！", 2);
                        bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_sport);
                        stringArrayList.add(bloodSugerTipBean2);
                    }
                }
                if (number2 > 0) {
                    tipList.remove("10");
                    stringArrayList.add(new BloodSugerTipBean("昨日晚餐2小时以后仍在运动", 1));
                    if (!isNoSport) {
                        BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("将运动时间选择在餐后1-2小时！", 2);
                        bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_sport);
                        stringArrayList.add(bloodSugerTipBean2);
                        stringArrayList2.add("将运动时间选择在餐后1-2小时！");
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        // Remaining numbers joined with a trailing comma and stored under AI-00001242.
        String s = "";
        for (int i = 0; i < tipList.size(); i++) {
            s += tipList.get(i) + ",";
        }
        bloodSugerTipBean.setTip(s);
        stringArrayList.add(bloodSugerTipBean);
    }

    //餐后血糖低：检查本餐主食量及餐后运动
    private void getMorningLowEtc(String food, String morningTime, HashSet<BloodSugerTipBean> stringArrayList, List<EffectiveStepData> stepList, String code) {
        // Cause analysis for low or low-normal after-meal readings: nine options per code (1245
        // breakfast, 1249 lunch, 1253 dinner), checking whether the meal's staple fell below 95%
        // of its range minimum and whether more than 7500 steps were taken in the two hours after
        // it.
        BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("1,2,3,4,5,6,7,8,9", 4);//设置原执行方案
        String tip = bloodSugerTipBean.getTip();
        String[] tipArray = tip.split(",");
        ArrayList<String> tipList = new ArrayList<String>(Arrays.asList(tipArray));
        bloodSugerTipBean.setCode(code);
        double allEnergyKcal = 0;
        double minEnergyKcal = 0;
        double maxEnergyKcal = 0;

        boolean isEatNianmi = false;
        boolean isEatYouDa = false;
        if (food != null) {
            String[] foodArray = food.split(";");
            for (int i = 0; i < foodArray.length; i++) {
                String[] foodsingle = foodArray[i].split(",");
                try {
                    Cookbook cookbook = cookBookDao.getCookBookById((long) Double.parseDouble(foodsingle[0]));//原料id
                    if (cookbook != null) {
                        cookbook.setRecommendW(Integer.parseInt(foodsingle[1]));//推荐量
                        cookbook.setActualW(Integer.parseInt(foodsingle[2]));//食用量
                        cookbook.setRecommendRange(foodsingle[3]);//推荐量范围
                        allEnergyKcal += cookbook.getActualW() / cookbook.getAllWeight() * cookbook.getEnergyKcal();

                        int min = Integer.parseInt(cookbook.getRecommendRange().split("-")[0]);
                        int max = Integer.parseInt(cookbook.getRecommendRange().split("-")[1]);
                        minEnergyKcal += min / cookbook.getAllWeight() * cookbook.getEnergyKcal();

                        maxEnergyKcal += max / cookbook.getAllWeight() * cookbook.getEnergyKcal();

                        if (cookbook.getLevel().equals("4")) {//是否吃了黏米类主食
                            isEatNianmi = true;
                        }

                        if (cookbook.getLevel().equals("6")) {//是否吃了油饼类高油食物
                            isEatYouDa = true;
                        }
                    }

                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }


            // 5% tolerance below the minimum: with a minimum of 200 kcal the limit is 190, so 185
            // is flagged and 195 is not. Removes option 1, the staple-too-small option in each
            // array.
            if (allEnergyKcal < minEnergyKcal * (1 - 0.05)) {//主食量少
                if ("AI-00001245".equals(code)) {
                    stringArrayList.add(new BloodSugerTipBean("早餐主食量少", 1));
                    tipList.remove("1");
                } else if ("AI-00001249".equals(code)) {

                    stringArrayList.add(new BloodSugerTipBean("午餐主食量少", 1));

                    tipList.remove("1");
                } else if ("AI-00001253".equals(code)) {

                    stringArrayList.add(new BloodSugerTipBean("晚餐主食量少", 1));

                    tipList.remove("1");
                }
            }

            if (allEnergyKcal < minEnergyKcal * (1 - 0.05)) {
                BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2);
                bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_control_food);
                stringArrayList.add(bloodSugerTipBean2);
            }
        }

        if (morningTime != null) {
            Date morningFirstDate = getReFormatDate(morningTime);
            Date morningSecondDate = getReFormat2Date(morningTime);
            try {
                int number = stepDataDao.getQueryByWhere(morningFirstDate, morningSecondDate);
                // More than 7500 steps removes 5, the option naming exercise over one hour in all
                // three arrays.
                if (number > 7500) {
                    if ("AI-00001245".equals(code)) {
                        tipList.remove("5");
                        stringArrayList.add(new BloodSugerTipBean("早餐后运动超过【1小时、7500步】", 1));
                        if (!isNoSport) {
                            BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("减少早餐后运动量！", 2);
                            bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_sport);
                            stringArrayList.add(bloodSugerTipBean2);
                        }

                    } else if ("AI-00001249".equals(code)) {

                        stringArrayList.add(new BloodSugerTipBean("午餐后运动超过【1小时、7500步】", 1));

                        if (!isNoSport) {
                            BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("减少午餐后运动量！", 2);
                            bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_sport);
                            stringArrayList.add(bloodSugerTipBean2);
                        }
                        tipList.remove("5");

                    } else if ("AI-00001253".equals(code)) {

                        stringArrayList.add(new BloodSugerTipBean("晚餐后运动超过【1小时、7500步】", 1));

                        if (!isNoSport) {
                            BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("减少晚餐后运动量！", 2);
                            bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_sport);
                            stringArrayList.add(bloodSugerTipBean2);
                        }

                        tipList.remove("5");

                    }
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        // Remaining numbers joined with a trailing comma and stored under the meal's code.
        String s = "";
        for (int i = 0; i < tipList.size(); i++) {
            s += tipList.get(i) + ",";
        }
        bloodSugerTipBean.setTip(s);
        stringArrayList.add(bloodSugerTipBean);

    }


    /**
     * Turns a remaining-number list, the tip of a coded helper bean, into option beans named from
     * the array for code. chooseTip is a comma list of selected numbers; empty, or anything
     * containing "empty", means nothing is selected. An unknown code returns an empty list.
     */
    public ArrayList<BloodSugerOptionsBean> getOptions(String code, String tip, String chooseTip) {
        String[] tips = tip.split(",");
        String[] choosedTips = null;
        if (!TextUtils.isEmpty(chooseTip)&&!chooseTip.contains("empty")){
            choosedTips = chooseTip.split(",");
        }
        ArrayList<BloodSugerOptionsBean> result = new ArrayList<>();
        if ("AI-00001255".equals(code)) {
            // Array index i holds option i+1, as the trailing comments number them; getOptionBean
            // relies on that 1-based mapping, and the helpers' removal numbers refer to these
            // positions.
            String[] options = new String[]{
                    "晚餐吃了粥/糊类主食",//1
                    "晚餐饮酒",//2
                    "晚餐主食过少",//3
                    "晚餐抗饿食物少",//4
                    "晚餐吃的少",//5
                    "睡前未加餐",//6
                    "晚餐吃的早",//7
                    "未吃晚餐",//8
                    "晚餐后运动强度大，感觉累",//9
                    "晚餐后运动时间超过1小时",//10
                    "晚餐2小时后还在运动",//11
                    "未按时用药",//12
                    "增加降糖药（或胰岛素）用量",//13
                    "使用消炎或其他药物",//14
                    "腹泻"//15
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001242".equals(code)) {
            String[] options = new String[]{
                    "早餐与前一天晚餐间隔时间过长",//1
                    "未吃晚餐",//2
                    "晚餐主食过少",//3
                    "晚餐吃了粥/糊类主食",//4
                    "晚餐抗饿食物少",//5
                    "晚餐吃的少",//6
                    "晚餐饮酒（苏木杰反应）",//7
                    "晚餐后运动强度大，感觉累",//8
                    "晚餐后运动时间超过1小时",//9
                    "晚餐2小时后运动",//10
                    "增加降糖药（胰岛素）用量",//11
                    "睡前未加餐",//12
                    "晚餐主食量过多",//13
                    "晚餐吃了油大的主食",//14
                    "晚餐吃了黏米类主食",//15
                    "晚餐薯类当菜吃",//16
                    "晚餐吃的过多（晚餐丰盛）",//17
                    "晚餐的菜，油多",//18
                    "晚餐肉多",//19
                    "晚餐蔬菜少",//20
                    "晚上在外就餐",//21
                    "晚餐后，马上吃零食或水果",//22
                    "睡前加餐吃得过多",//23
                    "睡前加餐吃了高糖水果",//24
                    "睡前加餐吃了点心",//25
                    "晚餐后未运动",//26
                    "晚餐后运动步数＜推荐步数",//27
                    "失眠或睡眠不足",//28
                    "不良情绪",//29
                    "过度劳累（加班/熬夜）",//30
                    "忘记用药",//31
                    "未按时用药",//32
                    "减少降糖药（或胰岛素）用量",//33
                    "急性感染",//34
                    "疼痛，如：牙痛",//35
                    "晚餐饮酒（黎明现象）",//36
                    "吃了面条类主食",//37

            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001243".equals(code)) {
            String[] options = new String[]{
                    "晚餐饮酒",//1
                    "早餐与前一天晚餐间隔时间过长",//2
                    "晚餐主食过少",//3
                    "晚餐吃了粥/糊类主食",//4
                    "晚餐抗饿食物少",//5
                    "晚餐吃的少",//6
                    "睡前未加餐",//7
                    "未吃晚餐",//8
                    "晚餐后运动强度大，感觉累",//9
                    "晚餐后运动时间超过1小时",//10
                    "晚餐2小时后运动",//11
                    "空腹运动",//12
                    "增加降糖药（胰岛素）用量",//13
                    "未按时用药",//14
                    "使用消炎或其他药物",//15
                    "腹泻",//16
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001244".equals(code)) {
            String[] options = new String[]{
                    "早餐主食量过多",//1
                    "早餐吃了油大的主食",//2
                    "早餐吃了黏米类主食",//3
                    "早餐吃了粥/糊类主食",//4
                    "早餐薯类当菜吃",//5
                    "早餐吃的过多",//6
                    "早餐的菜，油多",//7
                    "早餐肉多",//8
                    "早餐没有蔬菜",//9
                    "早餐后，马上吃零食或水果",//10
                    "早餐饮酒",//11
                    "早餐后没有运动",//12
                    "早餐后运动步数＜推荐步数",//13
                    "不良情绪",//14
                    "减少降糖药（胰岛素）用量",//15
                    "忘记用药",//16
                    "未按时用药",//17
                    "急性感染",//18
                    "疼痛，如：牙痛",//19
                    "过度劳累（加班/熬夜）",//20
                    "吃了面条类主食"//21
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001245".equals(code)) {
            String[] options = new String[]{
                    "早餐主食量过少",//1
                    "早餐吃的过少",//2
                    "早餐抗饿食物少",//3
                    "早餐后运动强度大，感觉累",//4
                    "早餐后运动时间超过1小时",//5
                    "使用消炎或其他药物",//6
                    "增加降糖药（胰岛素）用量",//7
                    "腹泻",//8
                    "未按时用药",//9
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001246".equals(code)) {
            String[] options = new String[]{
                    "早餐主食量过多",//1
                    "早餐吃了油大的主食",//2
                    "早餐餐吃了黏米类主食",//3
                    "早餐薯类当菜吃",//4
                    "早餐吃的过多",//5
                    "早餐的菜，油多",//6
                    "早餐肉多",//7
                    "早餐没有蔬菜",//8
                    "早餐后，马上吃零食或水果",//9
                    "早餐后没有运动",//10
                    "早餐后运动步数＜推荐步数",//11
                    "早餐饮酒",//12
                    "上午加餐吃得过多",//13
                    "上午加餐吃了高糖水果",//14
                    "上午加餐吃了点心、油炸食品",//15
                    "加餐距离午餐不足1小时",//16
                    "午餐与早餐间隔时间短（＜4小时）",//17
                    "不良情绪",//18
                    "减少降糖药（胰岛素）用量",//19
                    "忘记用药",//20
                    "未按时用药",//21
                    "急性感染",//22
                    "疼痛，如：牙痛",//23
                    "过度劳累（加班/熬夜）",//24
                    "吃了面条类主食"//25
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001247".equals(code)) {
            String[] options = new String[]{
                    "早餐吃了粥/糊类主食",//1
                    "早餐饮酒",//2
                    "午餐与早餐间隔时间长（＞6小时）",//3
                    "早餐主食量过少",//4
                    "早餐吃的过少",//5
                    "早餐抗饿食物少",//6
                    "未吃早餐",//7
                    "上午未加餐",//8
                    "早餐后运动强度大，感觉累",//9
                    "早餐后运动时间超过1小时",//10
                    "早餐2小时后运动",//11
                    "午餐前运动",//12
                    "未按时用药",//13
                    "增加降糖药（或胰岛素）用量",//14
                    "使用消炎或其他药物",//15
                    "腹泻",//16
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001248".equals(code)) {
            String[] options = new String[]{
                    "午餐主食超量",//1
                    "午餐吃了油大的主食",//2
                    "午餐吃了粥/糊类主食",//3
                    "午餐吃了黏米类主食",//4
                    "午餐薯类当菜吃",//5
                    "午餐无粗杂粮",//6
                    "午餐吃的过多",//7
                    "午餐菜，油多",//8
                    "午餐肉多",//9
                    "午餐蔬菜少",//10
                    "午餐后，马上吃零食或水果",//11
                    "中午在外就餐",//12
                    "午餐饮酒",//13
                    "午餐与早餐间隔时间短（＜4小时）",//14
                    "午餐后没有运动",//15
                    "午餐后运动步数＜推荐步数",//16
                    "不良情绪",//17
                    "减少降糖药（胰岛素）用量",//18
                    "忘记用药",//19
                    "未按时用药",//20
                    "急性感染",//21
                    "疼痛，如：牙痛",//22
                    "过度劳累（加班/熬夜）",//23
                    "吃了面条类主食"//24
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001249".equals(code)) {
            String[] options = new String[]{
                    "午餐主食量过少",//1
                    "午餐吃的过少",//2
                    "午餐抗饿食物少",//3
                    "午餐后运动强度大，感觉累",//4
                    "午餐后运动时间超过1小时",//5
                    "使用消炎或其他药物",//6
                    "增加降糖药（或胰岛素）用量",//7
                    "腹泻",//8
                    "未按时用药",//9
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001250".equals(code)) {
            String[] options = new String[]{
                    "午餐主食超量",//1
                    "午餐吃了油大的主食",//2
                    "午餐吃了黏米类主食",//3
                    "午餐薯类当菜吃",//4
                    "午餐丰盛，吃的过多",//5
                    "午餐菜，油多",//6
                    "午餐肉多",//7
                    "午餐蔬菜少",//8
                    "中午在外就餐",//9
                    "午餐后，马上吃零食或水果",//10
                    "下午加餐吃得过多",//11
                    "下午加餐吃了高糖水果",//12
                    "下午加餐吃了点心",//13
                    "加餐距离晚餐不足1小时",//14
                    "晚餐与午餐间隔时间短（＜4小时）",//15
                    "午餐后没有运动",//16
                    "午餐后运动步数＜推荐步数",//17
                    "不良情绪",//18
                    "减少降糖药（或胰岛素）用量",//19
                    "忘记用药/胰岛素",//20
                    "急性感染",//21
                    "疼痛，如：牙痛",//22
                    "未按时用药",//23
                    "过度劳累（加班/熬夜）",//24
                    "午餐饮酒",//25
                    "吃了面条类主食"//26
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001251".equals(code)) {
            String[] options = new String[]{
                    "晚餐与午餐间隔时间长（＞6小时）",//1
                    "午餐吃了粥/糊类主食",//2
                    "午餐饮酒",//3
                    "午餐主食量过少",//4
                    "午餐吃的过少",//5
                    "午餐抗饿食物少",//6
                    "未吃午餐",//7
                    "下午未加餐",//8
                    "午餐后运动强度大，感觉累",//9
                    "午餐后运动时间超过1小时",//10
                    "午餐2小时后运动",//11
                    "晚餐前运动",//12
                    "未按时用药",//13
                    "增加降糖药（或胰岛素）用量",//14
                    "使用消炎或其他药物",//15
                    "腹泻",//16
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001252".equals(code)) {
            String[] options = new String[]{
                    "晚餐主食量过多",//1
                    "晚餐吃了油大的主食",//2
                    "晚餐吃了黏米类主食",//3
                    "晚餐吃了粥/糊类主食",//4
                    "晚餐薯类当菜吃",//5
                    "晚餐无粗杂粮",//6
                    "晚餐丰盛，吃的过多",//7
                    "晚餐的菜，油多",//8
                    "晚餐肉多",//9
                    "晚餐蔬菜少",//10
                    "晚上在外就餐",//11
                    "晚餐后，马上吃零食或水果",//12
                    "晚餐与午餐间隔时间短（＜4小时）",//13
                    "晚餐饮酒",//14
                    "晚餐后没有运动",//15
                    "晚餐后运动步数＜推荐步数",//16
                    "不良情绪",//17
                    "减少降糖药（或胰岛素）用量",//18
                    "忘记用药/胰岛素",//19
                    "未按时用药",//20
                    "急性感染",//21
                    "疼痛，如：牙痛",//22
                    "过度劳累（加班/熬夜）",//23
                    "吃了面条类主食",//24
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001253".equals(code)) {
            String[] options = new String[]{
                    "晚餐主食过少",//1
                    "晚餐抗饿食物少",//2
                    "晚餐吃的少",//3
                    "晚餐后运动强度大，感觉累",//4
                    "晚餐后运动时间超过1小时",//5
                    "使用消炎或其他药物",//6
                    "增加降糖药（或胰岛素）用量",//7
                    "腹泻",//8
                    "未按时用药",//9
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001254".equals(code)) {
            String[] options = new String[]{
                    "晚餐主食量过多",//1
                    "晚餐吃了油大的主食",//2
                    "晚餐吃了黏米类主食",//3
                    "晚餐薯类当菜吃",//4
                    "晚餐丰盛，吃的过多",//5
                    "晚餐的菜，油多",//6
                    "晚餐肉多",//7
                    "晚餐蔬菜少",//8
                    "晚上在外就餐",//9
                    "晚餐后，马上吃零食或水果",//10
                    "睡前加餐吃得过多",//11
                    "睡前加餐吃了高糖水果",//12
                    "睡前加餐吃了点心",//13
                    "晚餐饮酒",//14
                    "晚餐后没有运动",//15
                    "晚餐后运动步数＜推荐步数",//16
                    "不良情绪",//17
                    "减少降糖药（或胰岛素）用量",//18
                    "忘记用药/胰岛素",//19
                    "急性感染",//20
                    "疼痛，如：牙痛",//21
                    "未按时用药",//22
                    "过度劳累（加班/熬夜）",//23
                    "吃了面条类主食",//24
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001255".equals(code)) {
            String[] options = new String[]{
                    "晚餐吃了粥/糊类主食",//1
                    "晚餐饮酒",//2
                    "晚餐主食过少",//3
                    "晚餐抗饿食物少",//4
                    "晚餐吃的少",//5
                    "睡前未加餐",//6
                    "晚餐吃的早",//7
                    "未吃晚餐",//8
                    "晚餐后运动强度大，感觉累",//9
                    "晚餐后运动时间超过1小时",//10
                    "晚餐2小时后还在运动",//11
                    "未按时用药",//12
                    "增加降糖药（或胰岛素）用量",//13
                    "使用消炎或其他药物",//14
                    "腹泻"//15
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001256".equals(code)) {
            String[] options = new String[]{
                    "晚餐主食量过多",//1
                    "晚餐吃了油大的主食",//2
                    "晚餐吃了黏米类主食",//3
                    "晚餐薯类当菜吃",//4
                    "晚餐丰盛，吃的过多",//5
                    "晚餐的菜，油多",//6
                    "晚餐肉多",//7
                    "晚餐蔬菜少",//8
                    "晚上在外就餐",//9
                    "晚餐后，马上吃零食或水果",//10
                    "睡前加餐吃得过多",//11
                    "睡前加餐吃了高糖水果",//12
                    "睡前加餐吃了点心",//13
                    "晚餐饮酒",//14
                    "晚餐后没有运动",//15
                    "晚餐后运动步数＜推荐步数",//16
                    "不良情绪",//17
                    "减少降糖药（或胰岛素）用量",//18
                    "忘记用药/胰岛素",//19
                    "急性感染",//20
                    "疼痛，如：牙痛",//21
                    "未按时用药",//22
                    "过度劳累（加班/熬夜）",//23
                    "吃了面条类主食",//24
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001257".equals(code)) {
            String[] options = new String[]{
                    "晚餐吃了粥/糊类主食",//1
                    "晚餐饮酒",//2
                    "晚餐主食过少",//3
                    "晚餐抗饿食物少",//4
                    "晚餐吃的少",//5
                    "睡前未加餐",//6
                    "晚餐吃的早",//7
                    "未吃晚餐",//8
                    "晚餐后运动强度大，感觉累",//9
                    "晚餐后运动时间超过1小时",//10
                    "晚餐2小时后还在运动",//11
                    "未按时用药",//12
                    "增加降糖药（或胰岛素）用量",//13
                    "使用消炎或其他药物",//14
                    "腹泻"//15
            };
            getOptionBean(code, tips, choosedTips, result, options);
        }
        return result;
    }

    /**
     * Builds one bean per number in tips, in the given order, even for entries it cannot name.
     * Example: tips "2,5" and choosedTips {"5"} with code AI-00001245 give 早餐吃的过少 not chosen and
     * 早餐后运动时间超过1小时 chosen.
     */
    private void getOptionBean(String code, String[] tips, String[] choosedTips, ArrayList<BloodSugerOptionsBean> result, String[] options) {
        for (int i = 0; i < tips.length; i++) {
            BloodSugerOptionsBean bloodSugerOptionsBean = new BloodSugerOptionsBean();
            String tip = tips[i];
            int t1 = -1;
            // Empty or "null" entries keep t1 at -1, so they get no name; other non-numeric
            // entries throw NumberFormatException. A number larger than the array leaves the name
            // unset.
            if (!TextUtils.isEmpty(tip) && !"null".equals(tip)) {
                t1 = Integer.parseInt(tip);
                // option numbers are 1-based
                if (t1 <= options.length) {
                    String name = options[t1 - 1];
                    bloodSugerOptionsBean.setName(name);
                }
            }
            bloodSugerOptionsBean.setCode(code);
            // The value keeps the original string, not the parsed number.
            bloodSugerOptionsBean.setValue(tip);
            bloodSugerOptionsBean.setChoosed(false);
            // Chosen numbers are parsed one by one and compared with t1; a non-numeric one throws
            // NumberFormatException.
            if (choosedTips != null && choosedTips.length > 0) {
                for (int j = 0; j < choosedTips.length; j++) {
                    int t2 = Integer.parseInt(choosedTips[j]);
                    if (t1 == t2) {
                        bloodSugerOptionsBean.setChoosed(true);
                    }
                }
            }
            result.add(bloodSugerOptionsBean);
        }
    }

    /**
     * Maps a task name to its reading code; the first eight cases follow the order of
     * bloodSugercodes and 随机 gives the same code as suijicode. Unknown names return the empty
     * string, and a null name throws NullPointerException from the string switch.
     */
    public String getCode(String taskName) {
        String code = "";
        switch (taskName) {
            case "空腹":
                code = "AI-00000079";
                break;
            case "早餐后":
                code = "AI-00000080";
                break;
            case "午餐前":
                code = "AI-00000083";
                break;
            case "午餐后":
                code = "AI-00000081";
                break;
            case "晚餐前":
                code = "AI-00000084";
                break;
            case "晚餐后":
                code = "AI-00000082";
                break;
            case "睡前":
                code = "AI-00000085";
                break;
            case "夜间":
                code = "AI-00000359";
                break;
            case "随机":
                code = "AI-00000402";
                break;
            default:
                break;
        }
        return code;
    }
}
