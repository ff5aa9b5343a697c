/*
 * Builds, saves and reads a seven-day step plan stored as one archive value under code
 * "AI-00001334", whose ';'-separated sections hold five cached archive values, the day offsets,
 * the morning, noon and night step targets, a carried flag and a habit flag. Each public getter
 * shares the static cached plan pre_old and first calls createPlanStep when the cache is null,
 * more than six days old, or belongs to another user id. createPlanStep either creates a first
 * plan from cached values or, once a plan has expired, counts the planned days whose recorded
 * steps reached the daily total and raises or rebuilds the meal targets. Every new plan passes
 * through checkSportsHabit and is saved by addCav, which also replaces the cache. Getters can add
 * per-meal temporary extra steps stored under three other codes for the requested date.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.StepDataDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.Sports;
import com.pellator.tygj.stepfunction.step.pojo.StepData;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 计算计划步数
 */

public class PlanStep {

    /**
     * Cached current plan record. It is replaced by createPlanStep's return value and also by
     * addCav after each successful save. A refresh is forced when its measure date is more than
     * six days back or its customer archive id differs from App.getUserId_2().
     */
    private static CustArchiveValueOld pre_old = null;
    private static Map<String, Sports> sportsMap = new HashMap<>();

    /**
     * Sums the three meal targets in section 2 of the cached plan and, when asked, adds today's
     * three temporary extras. Example: value "...;0,1,2,3,4,5,6;2000,1000,2000;N;N" with extras
     * 0,500,0 gives 5500.
     */
    public static int getPlanStep(Context context, boolean is_add_gl_temporary) {
        int gl_total_extra_step = 0;
        int i = 0;
        if (is_add_gl_temporary) {//1 血糖数据补运动 ~ 加一起 最后加到 步数上
            int[] gl_extra_step_arr = getTemporaryExtraStep(new Date());
            gl_total_extra_step = gl_extra_step_arr[0] + gl_extra_step_arr[1] + gl_extra_step_arr[2];
        }
        // A plan covers its measure date plus offsets 0–6, so a gap of seven or more days, or a
        // user switch, makes createPlanStep advance, rebuild or create and save a plan.
        if (pre_old == null || DateUtil.getBetweenDay(pre_old.getMeasureDate()) > 6
                || pre_old.getCustArchiveId().longValue() != App.getUserId_2().longValue()) {
            pre_old = createPlanStep(context);
            // When createPlanStep can save nothing, for example because itemValues 0–4 are
            // incomplete, the total is 0.
            if (pre_old == null)
                return i;
        }
        // This overload indexes section 2 directly, so it needs a value in the format written by
        // updateStep, initStep or initStep_have_habit.
        String[] arr = pre_old.getValue().split(";");
        String[] arr_2_arr = arr[2].split(",");
        int count_step = 0;
        for (int i1 = 0; i1 < arr_2_arr.length; i1++) {
            count_step = count_step + Integer.parseInt(arr_2_arr[i1]);
        }
        i = count_step + gl_total_extra_step;
        return i;
    }


    /**
     * 获取当天计划步数
     *
     * @param is_add_gl_temporary
     * @return int[] 三个数依次为 早 中 晚
     */
    public static int[] getEveryMeal(boolean is_add_gl_temporary) {
        // Converts getPlanStepData's strings to ints in morning, noon, night order, with today's
        // extras already added. A missing plan yields three zeros.
        String[] strings = getPlanStepData(App.getApp(), is_add_gl_temporary);
        int[] data = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            data[i] = Integer.parseInt(strings[i]);
        }
        return data;
    }

    /**
     * 获当天的计划整体步数，
     * 用于计算 剩余步数
     */
    public static int getPlanStep(boolean is_add_gl_temporary) {
        // Gives the same daily total as the context overload but uses the application context. It
        // returns 0 for no plan, an empty value, fewer than three sections, or an empty meal list.
        int i = 0;
        // Preset to three zeros so the sum below works whether or not extras were requested.
        int[] gl_extra_step_arr = new int[3];
        if (is_add_gl_temporary) {//1 血糖数据补运动 ~ 加一起 最后加到 步数上
            gl_extra_step_arr = getTemporaryExtraStep(new Date());
        }
        int gl_total_extra_step = gl_extra_step_arr[0] + gl_extra_step_arr[1] + gl_extra_step_arr[2];
        if (pre_old == null || DateUtil.getBetweenDay(pre_old.getMeasureDate()) > 6 || pre_old.getCustArchiveId().longValue() != App.getUserId_2().longValue()) {
            pre_old = createPlanStep(App.getApp());
            if (pre_old == null)
                return i;
        }
        String pre_value = pre_old.getValue();
        if (TextUtils.isEmpty(pre_value)) {
            return i;
        }
        String[] arr = pre_value.split(";");
        if (arr == null || arr.length < 3) {
            return i;
        }
        String[] arr_2_arr = arr[2].split(",");
        if (arr_2_arr == null || arr_2_arr.length == 0) {
            return i;
        }
        int count_step = 0;
        for (int i1 = 0; i1 < arr_2_arr.length; i1++) {
            count_step = count_step + Integer.parseInt(arr_2_arr[i1]);
        }
        i = count_step + gl_total_extra_step;
        return i;
    }
    /**
     * 获取当前计划的每餐数据（不要超过6天）
     *
     * @param date 日期
     * @return 计算的每餐数据
     */
    public static int[] getDateEveryMeal(Date date, boolean is_add_gl_temporary) {
        // Finds the plan for a given date, using today when the date is null. It takes the first
        // plan record in a window of seven days either side whose value is non-empty, and adds
        // that date's extras per meal.
        if (date == null) {
            date = new Date();
        }
        // Refreshing first lets createPlanStep save any plan that is due, so the window query
        // below can return it. The cache is not read again in this method.
        if (pre_old == null || DateUtil.getBetweenDay(pre_old.getMeasureDate()) > 6 || pre_old.getCustArchiveId().longValue() != App.getUserId_2().longValue()) {
            pre_old = createPlanStep(App.getApp());
        }
        int[] data;
        Date start_date = DateUtil.getSomeDate(date, -7);//开始时间 为 选定日期之前 7天
        Date end_date = DateUtil.getSomeDate(date, 7);//结束时间 为 选定日期之后 7天
        // The loop takes the first qualifying record in the order the DAO returns them.
        List<CustArchiveValueOld> planList = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp()).queryBloodByDate(new String[]{"AI-00001334"}, start_date, end_date);
        if (planList == null || planList.size() == 0) {
            data = new int[]{3};
        } else {
            // Formatting and then parsing drops the time of day, so the bounds and the measure
            // dates compare as whole days.
            Date d_start = DateUtil.parse(DateUtil.format(start_date));
            Date d_end = DateUtil.parse(DateUtil.format(end_date));//若是时间 在 范围内 则取第一条
            data = new int[3];
            int gl_morning_extra_step = 0;
            int gl_noon_extra_step = 0;
            int gl_night_extra_step = 0;
            if (is_add_gl_temporary) {//3 血糖数据补运动 ~ 加一起 最后加到 步数上
                int[] gl_extra_step_arr = getTemporaryExtraStep(date);
                gl_morning_extra_step = gl_extra_step_arr[0];
                gl_noon_extra_step = gl_extra_step_arr[1];
                gl_night_extra_step = gl_extra_step_arr[2];
            }
            for (int i = 0; i < planList.size(); i++) {
                CustArchiveValueOld old = planList.get(i);
                Date measureDate = old.getMeasureDate();
                Date d_m = DateUtil.parse(DateUtil.format(measureDate));
                // Both bounds are inclusive.
                if (d_m.getTime() >= d_start.getTime() && d_m.getTime() <= d_end.getTime()) {
                    String value = old.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        String[] arr = value.split(";");
                        // Example: section 2 "0,1000,2000" with a noon extra of 500 gives
                        // 0,1500,2000.
                        String[] arr_2 = arr[2].split(",");//0,1000,2000
                        data[0] = Integer.parseInt(arr_2[0]) + gl_morning_extra_step;
                        data[1] = Integer.parseInt(arr_2[1]) + gl_noon_extra_step;
                        data[2] = Integer.parseInt(arr_2[2]) + gl_night_extra_step;
                        data = new int[]{data[0], data[1], data[2]};
                        return data;
                    }
                }
            }
            // When no record in the window has a value, only that date's extras are returned.
            data = new int[]{gl_morning_extra_step, gl_noon_extra_step, gl_night_extra_step};
        }
        return data;
    }

    /**
     * Holds the records from getMotionPlanLimit2. Entry 0 is matched against the cached plan's id
     * to decide whether to reload, and entry 1 is read as the plan before it.
     */
    private static List<CustArchiveValueOld> now_yester_list;
    /**
     * 昨天计划数据
     * @return
     */
    public static int[] getYesterdayEveryMeal(boolean is_add_gl_temporary) {
        // Gives the per-meal targets for yesterday. On the current plan's first day, yesterday can
        // only belong to the previous plan. On any other day it falls inside the current plan,
        // whose meal targets are the same every day.
        int[] data ;
        if (pre_old==null || DateUtil.getBetweenDay(pre_old.getMeasureDate()) > 6 || pre_old.getCustArchiveId().longValue() != App.getUserId_2().longValue()) {
            pre_old = createPlanStep(App.getApp());
            if (pre_old == null)
                return new int[3];
        }
        // Dates are compared as formatted day strings, so this holds only on the plan's measure
        // date.
        if (DateUtil.format(new Date()).equals(DateUtil.format(pre_old.getMeasureDate()))){//现在是当前计划时间内
            int[] gl_extra_step_arr = new int[3];
            if (is_add_gl_temporary) {//2 血糖数据补运动 ~ 加一起 最后加到 步数上
                // The extras are read for yesterday's date, because the values returned here
                // belong to yesterday.
                gl_extra_step_arr = getTemporaryExtraStep(DateUtil.parse(DateUtil.getSomeDate(-1)));
            }

            // The list is reloaded only when it is absent or its first entry is not the cached
            // plan, so repeated calls reuse it.
            if (now_yester_list==null|| now_yester_list.get(0).getId()!=pre_old.getId()){
                try {
                    now_yester_list = DaoManager.getDao(CustArchiveValueOldDao.class,App.getApp()).getMotionPlanLimit2("AI-00001334");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            // With fewer than two records there is no previous plan, and all three meals are 0.
            if (now_yester_list==null || now_yester_list.size()==0 || now_yester_list.size()==1){
                return new int[3];
            }

            CustArchiveValueOld yesterday_old = now_yester_list.get(1);
            // A plan ends six days after its measure date. Example: a previous plan dated the 3rd
            // ends on the 9th, which matches yesterday when today is the 10th.
            Date end_date = DateUtil.getSomeDate(yesterday_old.getMeasureDate(), 6);//制定日期后6天
             String yesterday_date = DateUtil.getSomeDate(-1);
            if (yesterday_date.equals(DateUtil.format(end_date))){
                String[] arr_2_arr = yesterday_old.getValue().split(";")[2].split(",");
                data = new int[arr_2_arr.length];
                for (int i=0;i<arr_2_arr.length;i++){
                    // Each meal gets the extra at the same index, in morning, noon, night order.
                    data[i] =Integer.parseInt(arr_2_arr[i]) +gl_extra_step_arr[i];
                }
            }else{
                // Yesterday was not the previous plan's last day, so there were no planned steps
                // for it.
                data = new int[3];
            }
        }else {
            // Yesterday lies inside the current plan. getEveryMeal adds the extras read for the
            // current date.
            data = getEveryMeal(is_add_gl_temporary);
        }
        return data;
    }

    /**
     * Snapshot of six cached values, taken each time createPlanStep runs. updateStep, initStep,
     * initStep_have_habit, checkSportsHabit and getStepNumber read it, so createPlanStep must fill
     * it first. Indices 0–4 become section 0 of a saved plan, and index 5 selects the slot in
     * checkSportsHabit.
     */
    private static String[] itemValues;
    /**
     * 计算每日计划数据
     *
     * @param context
     * @return
     */
    public static String[] getPlanStepData(Context context, boolean is_add_gl_temporary) {
        // Returns the current plan's meal targets as strings, each increased by today's extra at
        // the same index. Returns "0","0","0" when no plan can be built.
        int[] gl_extra_step_arr = new int[3];
        if (is_add_gl_temporary) {//4 血糖数据补运动 ~ 加一起 最后加到 步数上
            gl_extra_step_arr = getTemporaryExtraStep(new Date());
        }
        if (pre_old == null || DateUtil.getBetweenDay(pre_old.getMeasureDate()) > 6 || pre_old.getCustArchiveId().longValue() != App.getUserId_2().longValue()) {
            pre_old = createPlanStep(context);
            if (pre_old == null)
                return new String[]{"0", "0", "0"};
        }
        String value = pre_old.getValue();
        String[] arr = value.split(";");
        String[] arr_2 = arr[2].split(",");
        for (int i=0;i<arr_2.length;i++){
            // Only the array produced by split is overwritten; the cached plan's value string
            // keeps its stored targets.
            arr_2[i] = String.valueOf(Integer.parseInt(arr_2[i])+gl_extra_step_arr[i]);
        }
        return arr_2;
    }

    /**
     * 显示 计划步数 一 周运动 3 天 每天步数 500
     *
     * @param context
     * @return
     */
    public static String getWeekStep(Context context) {
        // Builds the display text from the number of day offsets in section 1 and the daily total
        // from section 2. Returns null when there is no plan or its value is empty.
        if (pre_old == null || DateUtil.getBetweenDay(pre_old.getMeasureDate()) > 6 || pre_old.getCustArchiveId().longValue() != App.getUserId_2().longValue()) {
            pre_old = createPlanStep(context);
            if (pre_old == null)
                return null;
        }
        String value = pre_old.getValue();
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String[] arr = value.split(";");
        String[] arr_1 = arr[1].split(",");
        String[] arr_2 = arr[2].split(",");
        int stepNum = Integer.parseInt(arr_2[0]) + Integer.parseInt(arr_2[1]) + Integer.parseInt(arr_2[2]);
        // Plans written by this class always have section 1 "0,1,2,3,4,5,6", so the count is 7.
        // Example: meals 2000,1000,2000 give "一周运动7天，一天运动5000步".
        return "一周运动" + arr_1.length + "天，一天运动" + stepNum + "步";
    }

    /**
     * Computes the upper bound for a daily total. TargetStep receives the latest values of its own
     * parameter codes and their history between its start and end dates. If a query throws, the
     * setters are skipped and TargetStep computes the bound from whatever it already holds.
     */
    private static int getMaxTargetStep() {
        TargetStep ts = new TargetStep();
        CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
        try {
            HashMap<String, String> itemValuesLatest = dao.getValueByItemCode(ts.getLastestParams());
            HashMap<String, List<CustArchiveValueOld>> itemValuesHistory = dao.getHistoryBeanBetweenTime(ts.getStartDateHistory(), ts.getEndDateHistory(), ts.getHistoryParams());
            ts.setItemValuesLatest(itemValuesLatest);
            ts.setItemValueHistory(itemValuesHistory);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ts.getMaxTargetStep();
    }

    /**
     * 扫描历史动作 看计划是否需要推进
     */
    public static CustArchiveValueOld createPlanStep(Context context) {
        // Decides which plan applies. The record from queryLatestByCode is returned unchanged
        // while it is still current; once it is older than six days it is advanced or rebuilt, and
        // with no record at all a first plan is made. This local pre_old shadows the static cache,
        // which addCav updates on each save.
        CustArchiveValueOld pre_old = null;
        try {
            pre_old = DaoManager.getDao(CustArchiveValueOldDao.class,context).queryLatestByCode("AI-00001334");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        //最新的默认档案数据
        CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, context);
        // The cache map feeds both the itemValues snapshot and the first-plan inputs read further
        // down.
        Map<String, String> valueCache = dao.getStrValuesAllCache();
        itemValues = new String[]{valueCache.get("AI-00000036"), valueCache.get("AI-00000037"),
                valueCache.get("AI-00000330"), valueCache.get("AI-00000388"),
                valueCache.get("AI-00000093"), valueCache.get("AI-00001380")};

        String[] userData = null;
        if (pre_old != null) {
            // Section 0 of the stored plan holds the five values it was built with.
            userData = pre_old.getValue().split(";")[0].split(",");
        }

        Map<String, Integer> stepDataMap = new HashMap<String, Integer>();
        Float avg_0 = null;
        Float avg_1 = null;
        Float avg_2 = null;
        if (pre_old != null) {//做过计划且超过7天
            // Step history is gathered only for an expired plan whose section 0 is empty or
            // matches the current values as paired here. Otherwise stepDataMap stays empty and
            // every later finished-day count is 0.
            if (DateUtil.getBetweenDay(pre_old.getMeasureDate()) > 6 && (userData.length == 0 || (userData[0].equals(itemValues[2]) && userData[1].equals(itemValues[3]) && userData[2].equals(itemValues[0]) && userData[3].equals(itemValues[1]) && userData[4].equals(itemValues[4])))) {
                // Covers the old plan's seven days, from midnight of its measure date to the last
                // millisecond of measure date plus six.
                Date start_date = DateUtil.parse5(DateUtil.format(pre_old.getMeasureDate()) + " 00:00:00.000");
                Date end_date = DateUtil.parse5(DateUtil.format(DateUtil.getSomeDate(pre_old.getMeasureDate(), 6)) + " 23:59:59.999");
                List<StepData> stepList = DaoManager.getDao(StepDataDao.class,App.getApp()).getBetweenStep(start_date, end_date);
                if (stepList != null && stepList.size() > 0) {
                    for (int i = 0; i < stepList.size(); i++) {
                        StepData stepData = stepList.get(i);
                        String date = stepData.getDate();
                        // Several StepData rows can share a date, so their steps are added up per
                        // date string.
                        Integer step_number = stepDataMap.get(date);
                        if (step_number == null) {
                            stepDataMap.put(date, Integer.parseInt(stepData.getdStep()));
                        } else {
                            stepDataMap.put(date, Integer.parseInt(stepData.getdStep()) + step_number);
                        }
                    }
                } else {
                    // With no step rows at all, each planned day is entered with 0 steps, so none
                    // counts as finished.
                    String[] date_arr = pre_old.getValue().split(";")[1].split(",");
                    for (String d : date_arr) {
                        Date date = DateUtil.getSomeDate(pre_old.getMeasureDate(), Integer.parseInt(d));
                        stepDataMap.put(DateUtil.format(date), 0);
                    }
                }

                String[] arr_1_arr = pre_old.getValue().split(";")[1].split(",");//改过 1,2,3,4,5,6
                String[] arr_2_arr = pre_old.getValue().split(";")[2].split(",");//改过 5000,5000,5000

                // The daily goal is the sum of the three meal targets, and a day is finished only
                // when its whole-day steps reach it.
                int target = 0;
                for (int i = 0; i < arr_2_arr.length; i++) {
                    target += Integer.parseInt(arr_2_arr[i]);
                }
                //计划完成天数
                int finishDay = 0;
                for (String d : arr_1_arr) {
                    Date date = DateUtil.getSomeDate(pre_old.getMeasureDate(), Integer.parseInt(d));
                    String date_str = DateUtil.format(date);
                    Integer stepCount = stepDataMap.get(date_str);
                    // A planned day with no entry in the map counts as not finished.
                    if (stepCount != null && stepCount >= target) {//完成计划
                        finishDay++;
                    }
                }
                // With five or more finished days, averages for three codes over the plan's week
                // are fetched for promoted_no_add_meal to classify. With fewer finished days the
                // averages stay null.
                if (finishDay >= 5) {//不少于五天 计划数据升级
                    CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, context);
                    avg_0 = valueOldDao.queryByCodeAndDate("AI-00000080", pre_old.getMeasureDate(), DateUtil.getSomeDate(pre_old.getMeasureDate(), 7));
                    avg_1 = valueOldDao.queryByCodeAndDate("AI-00000081", pre_old.getMeasureDate(), DateUtil.getSomeDate(pre_old.getMeasureDate(), 7));
                    avg_2 = valueOldDao.queryByCodeAndDate("AI-00000082", pre_old.getMeasureDate(), DateUtil.getSomeDate(pre_old.getMeasureDate(), 7));
                }
            }
        }
        if (pre_old != null) {//做过计划且超过7天
            // Only an expired plan is changed; a current plan falls through and is returned as
            // read.
            if (DateUtil.getBetweenDay(pre_old.getMeasureDate()) > 6) {
                int stepNum = getStepNumber();
                String[] arr = pre_old.getValue().split(";");
                // Section 4 "Y" is written by initStep_have_habit and kept when such a plan is
                // advanced here. A "Y" plan is raised by promoted_have_add_meal only when
                // itemValues[4] is "2" with a total under 6000, or is "3". It is then saved again
                // with section 3 carried forward.
                if (arr.length >= 5 && "Y".equals(arr[4])) {
                    String[] arr_1_arr = arr[1].split(",");//改过 1,2,3,4,5,6
                    String[] arr_2_arr = arr[2].split(",");//改过 5000,5000,5000
                    int target = 0;
                    for (int i = 0; i < arr_2_arr.length; i++) {
                        target += Integer.parseInt(arr_2_arr[i]);
                    }

                    if ("2".equals(itemValues[4]) && target < 6000) {
                        // promoted_have_add_meal changes arr_2_arr in place, so updateStep below
                        // picks up any raised meal.
                        promoted_have_add_meal(pre_old, stepDataMap, arr_1_arr, arr_2_arr, target);
                    }if ("3".equals(itemValues[4])) {
                        promoted_have_add_meal(pre_old, stepDataMap, arr_1_arr, arr_2_arr, target);
                    }
                    // updateStep applies checkSportsHabit again and returns null when any of
                    // itemValues 0–4 is empty.
                    pre_old = updateStep(Integer.parseInt(arr_2_arr[0]), Integer.parseInt(arr_2_arr[1]), Integer.parseInt(arr_2_arr[2]), context, arr[3], "Y");
                } else {
                    String[] arr_0 = arr[0].split(",");
                    // When section 0 is non-empty and differs from the current values as paired
                    // here, the plan restarts from getStepNumber via initStep. Otherwise it is
                    // advanced and saved with habit "N".
                    if (arr_0.length != 0 && !(arr_0[0].equals(itemValues[2]) && arr_0[1].equals(itemValues[3]) && arr_0[2].equals(itemValues[0]) && arr_0[3].equals(itemValues[1]) && arr_0[4].equals(itemValues[4]))) {
                        pre_old = initStep(stepNum, context);
                    } else {
                        String[] arr_2_arr = promoted_no_add_meal(pre_old, stepDataMap, avg_0, avg_1, avg_2, arr);
                        pre_old = updateStep(Integer.parseInt(arr_2_arr[0]), Integer.parseInt(arr_2_arr[1]), Integer.parseInt(arr_2_arr[2]), context, arr[3], "N");
                    }
                }
            }
        } else {
            // For a first plan, when cached AI-00001378 is "Y", the target is computed from
            // AI-00000108, AI-00000109 and AI-00000110. Otherwise it comes from getStepNumber's
            // table.
            if ("Y".equals(valueCache.get("AI-00001378"))) {
                int week_day = 0;
                int day_time = 0;
                String day_time_str = valueCache.get("AI-00000109");
                if (!TextUtils.isEmpty(day_time_str)) {
                    // A missing value stays 0, which reduces the formula to the 3000 floor.
                    day_time = Integer.parseInt(day_time_str);
                }
                String week_day_str = valueCache.get("AI-00000108");
                if (!TextUtils.isEmpty(week_day_str)) {
                    week_day = Integer.parseInt(week_day_str);
                }



                double met = 0;
                // Any value other than "1", "2" or "3" leaves met at 0, which also gives 3000.
                if ("1".equals(valueCache.get("AI-00000110"))) {//1：轻度2：中度3：重度
                    met = 3.3D;
                } else if ("2".equals(valueCache.get("AI-00000110"))) {
                    met = 4D;
                } else if ("3".equals(valueCache.get("AI-00000110"))) {
                    met = 8D;
                }
                // Example: 3, 30 and met 4 give (3000 + 3*30*4/21*90)/100 = 45.43. That rounds to
                // 45, and times 100 is 4500, before the cap from getMaxTargetStep.
                double target_step = (3000D + ((week_day * day_time * met) / 21D) * 90D) / 100D;
                long targetLong = Math.round(target_step) * 100;//取整 到百位
                target_step = targetLong;
                int maxtargetStep = getMaxTargetStep();
                if (target_step > maxtargetStep) {
                    target_step = maxtargetStep;
                }
                // The cast is exact because target_step holds either a whole number of hundreds or
                // the int cap.
                pre_old = initStep_have_habit((int) target_step, context);
            } else {
                int stepNum = getStepNumber();
                pre_old = initStep(stepNum, context);
            }
        }

        return pre_old;
    }

    /**
     * 根据指标 提升运动 形成新的计划 (每天)
     *
     * @param pre_old
     * @param stepDataMap
     * @param arr_1_arr
     * @param arr_2_arr
     * @param target
     */
    private static void promoted_have_add_meal(CustArchiveValueOld pre_old, Map<String, Integer> stepDataMap, String[] arr_1_arr, String[] arr_2_arr, int target) {
        int finishDay;
        finishDay = 0;
        // Raises one meal by 1000 when at least five planned days reached the daily total and that
        // total is under 15000. Night is raised if it is at most 7500, else morning if it is at
        // most 7500; noon is never raised here. The change is made in arr_2_arr in place.
        for (String d : arr_1_arr) {
            Date date = DateUtil.getSomeDate(pre_old.getMeasureDate(), Integer.parseInt(d));
            String date_str = DateUtil.format(date);
            Integer stepCount = stepDataMap.get(date_str);
            if (stepCount != null && stepCount >= target) {//完成计划
                finishDay++;
            }
        }
        // Example: 1500,1000,2000 (total 4500) with five finished days becomes 1500,1000,3000.
        if (finishDay >= 5 && target < 15000) {
            int night_step = Integer.parseInt(arr_2_arr[2]);
            if (night_step <= 7500) {
                night_step = night_step + 1000;
                arr_2_arr[2] = night_step + "";
            } else {
                int morning_step = Integer.parseInt(arr_2_arr[0]);
                if (morning_step <= 7500) {
                    morning_step = morning_step + 1000;
                    arr_2_arr[0] = morning_step + "";
                }
            }
        }
    }

    /**
     * 根据指标 提升运动 形成新的计划 (每天)
     *
     * @param pre_old
     * @param stepDataMap
     * @param avg_0
     * @param avg_1
     * @param avg_2
     * @param arr
     */
    private static String[] promoted_no_add_meal(CustArchiveValueOld pre_old, Map<String, Integer> stepDataMap, Float avg_0, Float avg_1, Float avg_2, String[] arr) {

        // Advances a plan without the habit flag. It recounts the finished days; with five or
        // more, it classifies the three averages and may raise meal targets. It returns the
        // section-2 array, changed or not.
        String[] arr_1_arr = arr[1].split(",");//改过 1,2,3,4,5,6
        String[] arr_2_arr = arr[2].split(",");//改过 5000,5000,5000

        int target = 0;
        for (int i = 0; i < arr_2_arr.length; i++) {
            target += Integer.parseInt(arr_2_arr[i]);
        }
        int finishDay = 0;
        for (String d : arr_1_arr) {//看9000:0,3000,3000 是否完成
            Date date = DateUtil.getSomeDate(pre_old.getMeasureDate(), Integer.parseInt(d));
            String date_str = DateUtil.format(date);
            Integer stepCount = stepDataMap.get(date_str);
            if (stepCount != null && stepCount >= target) {//完成计划
                finishDay++;
            }
        }
        if (finishDay >= 5) {
            String result_0 = "";
            String result_1 = "";
            String result_2 = "";
            // A missing standard or a null average leaves that result empty. An empty result
            // matches none of the labels below, so unless another meal is elevated the plan stays
            // unchanged.
            PBGIndicatorStandard pb = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
            if (pb != null) {
                if (avg_0 != null) {
                    result_0 = pb.getRelust(avg_0 + "");
                }
                if (avg_1 != null) {
                    result_1 = pb.getRelust(avg_1 + "");
                }
                if (avg_2 != null) {
                    result_2 = pb.getRelust(avg_2 + "");
                }
            }
            int i = Integer.parseInt(arr_2_arr[0]) + Integer.parseInt(arr_2_arr[1]) + Integer.parseInt(arr_2_arr[2]);
            // Every meal rated "正常偏低" or "达标" advances the plan only while the total is below both
            // getMaxTargetStep() and 15000.
            if (("正常偏低".equals(result_0) || "达标".equals(result_0)) && ("正常偏低".equals(result_1) || "达标".equals(result_1)) && ("正常偏低".equals(result_2) || "达标".equals(result_2))) {
                //都达标 且未达到上限 才对计划进行推进
                if (target < getMaxTargetStep() && target < 15000) {
                    // Totals up to 9000 rise by 1000 and higher totals by 500, added to the first
                    // of night, morning and noon that is at most 7500. Example: 3000,2000,3000
                    // (8000) becomes 3000,2000,4000.
                    if (target <= 9000) {
                        if (Integer.parseInt(arr_2_arr[2]) <= 7500) {
                            arr_2_arr[2] = (Integer.parseInt(arr_2_arr[2]) + 1000) + "";
                        } else if (Integer.parseInt(arr_2_arr[0]) <= 7500) {
                            arr_2_arr[0] = (Integer.parseInt(arr_2_arr[0]) + 1000) + "";
                        } else if (Integer.parseInt(arr_2_arr[1]) <= 7500) {
                            arr_2_arr[1] = (Integer.parseInt(arr_2_arr[1]) + 1000) + "";
                        }
                    } else {
                        if (Integer.parseInt(arr_2_arr[2]) <= 7500) {
                            arr_2_arr[2] = (Integer.parseInt(arr_2_arr[2]) + 500) + "";
                        } else if (Integer.parseInt(arr_2_arr[0]) <= 7500) {
                            arr_2_arr[0] = (Integer.parseInt(arr_2_arr[0]) + 500) + "";
                        } else if (Integer.parseInt(arr_2_arr[1]) <= 7500) {
                            arr_2_arr[1] = (Integer.parseInt(arr_2_arr[1]) + 500) + "";
                        }
                    }
                }
            } else if (("轻中度升高".equals(result_0) || "重度升高".equals(result_0)) || ("轻中度升高".equals(result_1) || "重度升高".equals(result_1)) || ("轻中度升高".equals(result_2) || "重度升高".equals(result_2))) {
                //有升高: 已达上限则给升高的那餐增加 否则按常规推进
                if(target < 15000) {
                    if (target >= getMaxTargetStep()) {
                        if ("轻中度升高".equals(result_0) || "重度升高".equals(result_0)) {
                            arr_2_arr[0] = (Integer.parseInt(arr_2_arr[0]) + 500) + "";
                        }
                        if ("轻中度升高".equals(result_1) || "重度升高".equals(result_1)) {
                            arr_2_arr[1] = (Integer.parseInt(arr_2_arr[1]) + 500) + "";
                        }
                        if ("轻中度升高".equals(result_2) || "重度升高".equals(result_2)) {
                            arr_2_arr[2] = (Integer.parseInt(arr_2_arr[2]) + 500) + "";
                        }
                    } else {
                        if (target <= 9000) {
                            if (Integer.parseInt(arr_2_arr[2]) <= 7500) {
                                arr_2_arr[2] = (Integer.parseInt(arr_2_arr[2]) + 1000) + "";
                            } else if (Integer.parseInt(arr_2_arr[0]) <= 7500) {
                                arr_2_arr[0] = (Integer.parseInt(arr_2_arr[0]) + 1000) + "";
                            } else if (Integer.parseInt(arr_2_arr[1]) <= 7500) {
                                arr_2_arr[1] = (Integer.parseInt(arr_2_arr[1]) + 1000) + "";
                            }
                        } else {
                            if (Integer.parseInt(arr_2_arr[2]) <= 7500) {
                                arr_2_arr[2] = (Integer.parseInt(arr_2_arr[2]) + 500) + "";
                            } else if (Integer.parseInt(arr_2_arr[0]) <= 7500) {
                                arr_2_arr[0] = (Integer.parseInt(arr_2_arr[0]) + 500) + "";
                            } else if (Integer.parseInt(arr_2_arr[1]) <= 7500) {
                                arr_2_arr[1] = (Integer.parseInt(arr_2_arr[1]) + 500) + "";
                            }
                        }
                    }
                }
            } else if ("低".equals(result_0) || "低".equals(result_1) || "低".equals(result_2)) {
                // A "低" rating keeps the targets as they are; this block changes nothing.
                if (target < 15000 && target < getMaxTargetStep()) {
                    //偏低 计划保持不变
                }
            } else {
                //计算 最好 则继续不变

            }
        }
        // Returns the same array that was split from arr[2].
        return arr_2_arr;
    }

    /**
     * Writes a new plan. Section 0 comes from itemValues 0–4, section 1 lists every offset 0–6,
     * section 2 holds the targets after checkSportsHabit, and the given demotion and habit strings
     * follow. Returns null without saving when any of itemValues 0–4 is empty.
     */
    private static CustArchiveValueOld updateStep(int morning, int noon, int night, Context context, String demotion, String habit) {
        String userData;
        CustArchiveValueOld old = null;
        if (itemValues != null && !TextUtils.isEmpty(itemValues[0]) && !TextUtils.isEmpty(itemValues[1]) && !TextUtils.isEmpty(itemValues[2]) && !TextUtils.isEmpty(itemValues[3]) && !TextUtils.isEmpty(itemValues[4])) {
            userData = itemValues[0] + "," + itemValues[1] + "," + itemValues[2] + "," + itemValues[3] + "," + itemValues[4];
            int morning_habit = morning;
            int noon_habit = noon;
            int night_habit = night;
            int[] check_habit_step = checkSportsHabit(morning, noon, night);
            morning_habit = check_habit_step[0];
            noon_habit = check_habit_step[1];
            night_habit = check_habit_step[2];
            String value = userData;
            value += ";" + 0 + "," + 1 + "," + 2 + "," + 3 + "," + 4 + "," + 5 + "," + 6;//有氧周一到周日 都有
            value += ";" + morning_habit + "," + noon_habit + "," + night_habit;
            value += ";" + demotion;
            value += ";" + habit;//0;N
            old = addCav("AI-00001334", value, context);
        }
        return old;
    }

    /**
     * Moves steps toward the slot in itemValues[5] and keeps the daily total; any other value
     * returns the inputs unchanged. Slot "2" puts up to 7500 in the morning and the rest at night,
     * "3" puts up to 7500 at noon and the rest at night, and "4" puts up to 7500 at night and the
     * rest in the morning. Example: 9000 with "2" gives 7500,0,1500.
     */
    private static int[] checkSportsHabit(int morning, int noon, int night) {
        int morning_habit = morning;
        int noon_habit = noon;
        int night_habit = night;
        String ai_00001380 = itemValues[5];//习惯 1-时间均匀，2-上午，3-中午，4-下午）
        if (TextUtils.equals("2", ai_00001380) || TextUtils.equals("3", ai_00001380) || TextUtils.equals("4", ai_00001380)) {
            int step = morning_habit + noon_habit + night_habit;
            if (TextUtils.equals("2", ai_00001380)) {
                if (step < 7500) {
                    morning_habit = step;
                    noon_habit = 0;
                    night_habit = 0;
                } else {
                    morning_habit = 7500;
                    noon_habit = 0;
                    night_habit = step - 7500;
                }

            } else if (TextUtils.equals("3", ai_00001380)) {
                if (step < 7500) {
                    morning_habit = 0;
                    noon_habit = step;
                    night_habit = 0;
                } else {
                    morning_habit = 0;
                    noon_habit = 7500;
                    night_habit = step - 7500;
                }
            } else if (TextUtils.equals("4", ai_00001380)) {
                if (step < 7500) {
                    morning_habit = 0;
                    noon_habit = 0;
                    night_habit = step;
                } else {
                    morning_habit = step - 7500;
                    noon_habit = 0;
                    night_habit = 7500;
                }
            }

        }
        return new int[]{morning_habit, noon_habit, night_habit};
    }

    /**
     * 有习惯的计划  按早、中、晚分配步数
     *
     * @param stepNum
     * @return
     */
    private static CustArchiveValueOld initStep_have_habit(int stepNum, Context context) {
        // Splits a total so each meal gets 1000 per full 3000. The remainder r = stepNum % 3000
        // goes to night when r ≤ 1000; otherwise night gets 1000 and the rest goes to morning,
        // then noon, so the sum is kept. Example 4500: r = 1500 gives 1500,1000,2000. The plan is
        // saved with sections "N" and "Y".
        int morning = 0;
        int noon = 0;
        int night = 0;
        int extra_step = stepNum % 3000;
        morning = stepNum / 3000 * 1000;
        noon = morning;
        night = noon;
        if (extra_step <= 1000) {
            night = night + extra_step;
        } else {
            if (extra_step >= 2000) {
                night = night + 1000;
                morning = morning + 1000;
                noon = noon + (extra_step - 2000);
            } else {
                night = night + 1000;
                morning = morning + (extra_step - 1000);
            }
        }
        String userData;
        CustArchiveValueOld old = null;
        if (itemValues != null && !TextUtils.isEmpty(itemValues[0]) && !TextUtils.isEmpty(itemValues[1]) && !TextUtils.isEmpty(itemValues[2]) && !TextUtils.isEmpty(itemValues[3]) && !TextUtils.isEmpty(itemValues[4])) {
            userData = itemValues[0] + "," + itemValues[1] + "," + itemValues[2] + "," + itemValues[3] + "," + itemValues[4];
            int morning_habit = morning;
            int noon_habit = noon;
            int night_habit = night;
            int[] check_habit_step = checkSportsHabit(morning, noon, night);
            morning_habit = check_habit_step[0];
            noon_habit = check_habit_step[1];
            night_habit = check_habit_step[2];
            String value = userData;
            value += ";" + 0 + "," + 1 + "," + 2 + "," + 3 + "," + 4 + "," + 5 + "," + 6;//有氧周一到周日 都有
            value += ";" + morning_habit + "," + noon_habit + "," + night_habit;
            value += ";" + "N";
            value += ";" + "Y";//0;N
            old = addCav("AI-00001334", value, context);
        }
        return old;
    }

    /**
     * 无问卷/正常/偏低 重置【未知问卷、不规律】均走此原则
     */
    private static CustArchiveValueOld initStep(int stepNum, Context context) {
        // Looks up fixed splits for totals 2000–10000 in steps of 1000 and 10500–15000 in steps of
        // 500; any other total leaves all three meals at 0. Example: 5000 gives 2000,1000,2000.
        // The plan is saved with both flags "N".
        int morning = 0;
        int noon = 0;
        int night = 0;
        if (stepNum == 2000) {
            morning = 1000;
            night = 1000;
        } else if (stepNum == 3000) {
            morning = 1000;
            noon = 1000;
            night = 1000;
        } else if (stepNum == 4000) {
            morning = 1000;
            noon = 1000;
            night = 2000;
        } else if (stepNum == 5000) {
            morning = 2000;
            noon = 1000;
            night = 2000;
        } else if (stepNum == 6000) {
            morning = 2000;
            noon = 2000;
            night = 2000;
        } else if (stepNum == 7000) {
            morning = 2000;
            noon = 2000;
            night = 3000;
        } else if (stepNum == 8000) {
            morning = 3000;
            noon = 2000;
            night = 3000;
        } else if (stepNum == 9000) {
            morning = 3000;
            noon = 3000;
            night = 3000;
        } else if (stepNum == 10000) {
            morning = 3000;
            noon = 3000;
            night = 4000;
        } else if (stepNum == 10500) {
            morning = 3500;
            noon = 3000;
            night = 4000;
        } else if (stepNum == 11000) {
            morning = 3500;
            noon = 3500;
            night = 4000;
        } else if (stepNum == 11500) {
            morning = 3500;
            noon = 3500;
            night = 4500;
        } else if (stepNum == 12000) {
            morning = 4000;
            noon = 3500;
            night = 4500;
        } else if (stepNum == 12500) {
            morning = 4000;
            noon = 4000;
            night = 4500;
        } else if (stepNum == 13000) {
            morning = 4000;
            noon = 4000;
            night = 5000;
        } else if (stepNum == 13500) {
            morning = 4500;
            noon = 4000;
            night = 5000;
        } else if (stepNum == 14000) {
            morning = 4500;
            noon = 4500;
            night = 5000;
        } else if (stepNum == 14500) {
            morning = 4500;
            noon = 4500;
            night = 5500;
        } else if (stepNum == 15000) {
            morning = 5000;
            noon = 4500;
            night = 5500;
        }

        String userData;
        CustArchiveValueOld old = null;
        if (itemValues != null && !TextUtils.isEmpty(itemValues[0]) && !TextUtils.isEmpty(itemValues[1]) && !TextUtils.isEmpty(itemValues[2]) && !TextUtils.isEmpty(itemValues[3]) && !TextUtils.isEmpty(itemValues[4])) {
            userData = itemValues[0] + "," + itemValues[1] + "," + itemValues[2] + "," + itemValues[3] + "," + itemValues[4];//AI-00000036,AI-00000037,AI-00000330,AI-00000388,AI-00000093
            int morning_habit = morning;
            int noon_habit = noon;
            int night_habit = night;
            int[] check_habit_step = checkSportsHabit(morning, noon, night);
            morning_habit = check_habit_step[0];
            noon_habit = check_habit_step[1];
            night_habit = check_habit_step[2];
            String value = userData;
            value += ";" + 0 + "," + 1 + "," + 2 + "," + 3 + "," + 4 + "," + 5 + "," + 6;//有氧周一到周日 都有
            value += ";" + morning_habit + "," + noon_habit + "," + night_habit;
            value += ";" + "N";
            value += ";" + "N";//0;N
            old = addCav("AI-00001334", value, context);
        }
        return old;
    }

    /**
     * 获取 计划运动步数 的第一个步.
     *
     * @return 生成步数
     */
    private static int getStepNumber() {
        // Picks a starting daily total of 3000–6000 from the BMI result, itemValues[2], the age
        // from itemValues[3], and itemValues[4]. It stays 3000 when any of itemValues 0–4 is
        // empty. It reads itemValues without a null check, so createPlanStep must set it first.
        String spgFlag = "";//BMI 判定结果

        HashMap<String, String> data = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp()).getStrValuesAllCache();

        BMIIndicatorStandard indicatorStandard = StandardManagerUtil.getStandard(BMIIndicatorStandard.class);
        if (indicatorStandard != null) {
            indicatorStandard.initData();
            spgFlag = indicatorStandard.getRelust();
            // An empty cached AI-00000036 or AI-00000037 forces the result to "正常", but only when
            // the standard was found.
            if (TextUtils.isEmpty(data.get("AI-00000036")) || TextUtils.isEmpty(data.get("AI-00000037"))) {
                spgFlag = "正常";
            }
        }

        int stepNumber = 3000;
        if (!TextUtils.isEmpty(itemValues[0]) && !TextUtils.isEmpty(itemValues[1]) && !TextUtils.isEmpty(itemValues[2]) && !TextUtils.isEmpty(itemValues[3]) && !TextUtils.isEmpty(itemValues[4])) {
            // itemValues[3] is parsed as a birth date, and getAge throws IllegalArgumentException
            // when that date lies in the future.
            int age = getAge(DateUtil.parse(itemValues[3]));
            //按 BMI 结果、itemValues[2]、年龄段、itemValues[4] 取步数
            if ("消瘦".equals(spgFlag) || "体重偏低".equals(spgFlag)) {
                if ("1".equals(itemValues[2])) {
                    if (age >= 0 && age < 60) {
                        stepNumber = "1".equals(itemValues[4]) ? 3000 : "2".equals(itemValues[4]) ? 6000 : 5000;
                    } else if (age >= 60 && age <= 80) {
                        stepNumber = "1".equals(itemValues[4]) ? 3000 : "2".equals(itemValues[4]) ? 5000 : 4000;
                    } else {
                        stepNumber = "1".equals(itemValues[4]) ? 3000 : "2".equals(itemValues[4]) ? 4000 : 3000;
                    }
                } else {
                    if (age >= 0 && age < 60) {
                        stepNumber = "1".equals(itemValues[4]) ? 3000 : "2".equals(itemValues[4]) ? 5000 : 4000;
                    } else if (age >= 60 && age <= 80) {
                        stepNumber = "1".equals(itemValues[4]) ? 3000 : "2".equals(itemValues[4]) ? 4000 : 3000;
                    } else {
                        stepNumber = 3000;
                    }
                }
            } else if ("正常".equals(spgFlag) || "体重正常".equals(spgFlag)) {
                // Example: "正常", itemValues[2] "1" and age 45 give 3000 when itemValues[4] is "1",
                // otherwise 6000.
                if ("1".equals(itemValues[2])) {
                    if (age >= 0 && age < 60) {
                        stepNumber = "1".equals(itemValues[4]) ? 3000 : 6000;
                    } else if (age >= 60 && age <= 80) {
                        stepNumber = "1".equals(itemValues[4]) ? 3000 : "2".equals(itemValues[4]) ? 6000 : 5000;
                    } else {
                        stepNumber = "1".equals(itemValues[4]) ? 3000 : "2".equals(itemValues[4]) ? 5000 : 4000;
                    }
                } else {
                    // In this branch age 60 falls in the first band, whereas with itemValues[2]
                    // "1" it falls in the second.
                    if (age >= 0 && age <= 60) {
                        stepNumber = "1".equals(itemValues[4]) ? 3000 : "2".equals(itemValues[4]) ? 6000 : 5000;
                    } else if (age >= 60 && age <= 80) {
                        stepNumber = "1".equals(itemValues[4]) ? 3000 : "2".equals(itemValues[4]) ? 5000 : 4000;
                    } else {
                        stepNumber = "1".equals(itemValues[4]) ? 3000 : "2".equals(itemValues[4]) ? 4000 : 3000;
                    }
                }
            } else {
                // Any other BMI result, including the empty one left when no standard exists, uses
                // this table.
                if ("1".equals(itemValues[2])) {
                    if (age >= 0 && age < 60) {
                        stepNumber = "1".equals(itemValues[4]) ? 3000 : "2".equals(itemValues[4]) ? 6000 : 5000;
                    } else if (age >= 60 && age <= 80) {
                        stepNumber = "1".equals(itemValues[4]) ? 3000 : "2".equals(itemValues[4]) ? 5000 : 4000;
                    } else {
                        stepNumber = "1".equals(itemValues[4]) ? 3000 : "2".equals(itemValues[4]) ? 4000 : 3000;
                    }
                } else {
                    if (age >= 0 && age <= 60) {
                        stepNumber = "1".equals(itemValues[4]) ? 3000 : "2".equals(itemValues[4]) ? 5000 : 4000;
                    } else if (age >= 60 && age <= 80) {
                        stepNumber = "1".equals(itemValues[4]) ? 3000 : "2".equals(itemValues[4]) ? 4000 : 3000;
                    } else {
                        stepNumber = 3000;
                    }
                }
            }
        }
        return stepNumber;
    }

    private static CustArchiveValueOld addCav(String code, String value, Context context) {
        ArchiveItemDao archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, App.mApp.getApplicationContext());
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        CustArchiveValueOld cav = null;
        // An empty code or value, or a value of "-1" or "0", is not stored, and null is returned.
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(value) && !"-1".equals(value) && !"0".equals(value)) {
            cav = new CustArchiveValueOld();
            try {
                // The measure date is today's midnight, which the six-day age checks and the day
                // comparisons count from.
                Date date = DateUtil.parse5(DateUtil.format(new Date()) + " 00:00:00.000");
                if (code.equals("AI-00001334")) {
                    ArchiveItem archiveItem = new ArchiveItem();
                    // Plan records get an ArchiveItem with only this fixed id set, while other
                    // codes load their item by code.
                    archiveItem.setId(102383L);
                    cav.setArchiveItem(archiveItem);
                } else {
                    cav.setArchiveItem(archiveItemDao.queryByCode(code));
                }
                cav.setMeasureDate(date);
                cav.setModiDate(new Date());
                cav.setValue(value);
                valueOldDao.saveORUpdate(cav);
                // The cache is replaced only after saveORUpdate returns. On SQLException the
                // unsaved object is still returned.
                pre_old = cav;
            } catch (SQLException e) {
                e.printStackTrace();
                System.out.println(code + "保存失败");
            }
        }
        return cav;
    }


    /**
     * 根据生日计算年龄 此处用于 计算 规律计划
     *
     * @return
     */
    private static int getAge(Date dateOfBirth) {
        // Counts whole years as the year difference, minus one when today's day of year is earlier
        // than the birth's. Example: born on day 200 of 1980 and now day 150 of 2020 gives 39. A
        // null date gives 0.
        int age = 0;
        Calendar born = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        if (dateOfBirth != null) {
            now.setTime(new Date());// 当前时间
            born.setTime(dateOfBirth);
            if (born.after(now)) {
                throw new IllegalArgumentException("年龄不能超过当前日期");
            }
            age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            int nowDayOfYear = now.get(Calendar.DAY_OF_YEAR);
            int bornDayOfYear = born.get(Calendar.DAY_OF_YEAR);
            System.out.println("nowDayOfYear:" + nowDayOfYear + " bornDayOfYear:" + bornDayOfYear);
            if (nowDayOfYear < bornDayOfYear) {
                age -= 1;// 前推一年
            }
        }
        return age;
    }

    /**
     * 获取临时补充运动数据 
     */
    private static int[] getTemporaryExtraStep(Date date){
        // Reads that date's temporary extras for the three codes into the morning, noon and night
        // slots. A later record with the same code overwrites an earlier one, and empty values or
        // a failed query leave zeros.
        int[] step_extra = new int[3];//临时补充数据
        List<CustArchiveValueOld> temporaryStepList = null;
        CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class,App.getApp());
        try {
            temporaryStepList = oldDao.queryByMeasureDateAndCode(date, "AI-00001995", "AI-00001996", "AI-00001997");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (temporaryStepList != null && temporaryStepList.size()!=0){
            for (int i=0;i<temporaryStepList.size();i++){
                CustArchiveValueOld old = temporaryStepList.get(i);
                String value = old.getValue();
                if ("AI-00001995".equals(old.getArchiveItem().getCode()) && !TextUtils.isEmpty(value)){
                    step_extra[0] = Integer.parseInt(value);
                }else if ("AI-00001996".equals(old.getArchiveItem().getCode()) && !TextUtils.isEmpty(value)){
                    step_extra[1] = Integer.parseInt(value);
                }else if ("AI-00001997".equals(old.getArchiveItem().getCode()) && !TextUtils.isEmpty(value)){
                    step_extra[2] = Integer.parseInt(value);
                }
            }
        }
        return step_extra;
    }
}
