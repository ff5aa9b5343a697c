/*
 * Builds a read-only summary of the previous calendar day: blood-sugar readings per time slot,
 * step counts after each meal, and a staple-food rating per meal. onCreate starts initDate. On a
 * background thread, initDate loads into fields yesterday's task text, the newest archived value
 * per item code, the taboo food ids per meal, the three glucose standards and the step counts. It
 * then posts setDataToView to the UI thread, which fills the layout through handlerSugar,
 * handlerSport and handlerStapleFood, each picking its views by item code. Every query takes
 * yesterday from the device clock and bounds it from 00:00:00.000 to 23:59:59.999.
 */
package com.pellator.tygj.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.AddTaskDao;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.TreeTaskDao;
import com.pellator.tygj.db.entity.AddTask;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.TreeTask;
import com.pellator.tygj.util.PlanStep;
import com.pellator.tygj.util.RecommendStepUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The background thread in initDate writes the fields, and the UI handlers read them only after
 * runOnUiThread posts setDataToView, so nothing may call the handlers before that hand-off.
 */
public class YesterdaySummaryActivity extends AutoLayoutActivity {

    /**
     * Holds yesterday's tree task content joined with the names of added tasks. handlerSugar
     * searches it for a slot name to choose between showing 未录入 and hiding the row, so it starts
     * as "" rather than null.
     */
    public String yesterdaySugarTask="";
    /**
     * Maps each item code to its newest value for yesterday. It is null when the query fails, and
     * setDataToView then replaces it with an empty map.
     */
    public HashMap<String, String> allValueMap;

    public FBGIndicatorStandard beforeDiet_standard;
    public PBGIndicatorStandard afterDiet_standard;
    public BBGIndicatorStandard beforeSleep_standard;
    /**
     * Maps each meal item code to a ','-terminated list of food ids whose cookbook level is 3 or
     * more. It is null when there are no values or no taboo foods.
     */
    private Map<String, String> dietTabooIdMap;
    /**
     * Measured and suggested step counts, compared index by index in handlerSport against the
     * breakfast, lunch and dinner views.
     */
    public int[] realStep;
    public int[] suggestStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yesterday_summary);


        initView();
        // Loading starts after setContentView, so the posted setDataToView can find its views.
        initDate();
    }

    @Override
    protected void setStatusBarColor() {
        // 设置黑色字体
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    private void initView() {

    }

    private void initDate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // allValueMap must load before getDietTaboo runs, because getDietTaboo returns
                // null while the map is still null.
                yesterdaySugarTask = getYesterdaySugarTask();
                allValueMap = getAllValueMap();
                dietTabooIdMap = getDietTaboo();
                // The standards are read before the UI post; getSugarResult returns an empty
                // result for any standard still null.
                beforeSleep_standard = StandardManagerUtil.getStandard(BBGIndicatorStandard.class);
                afterDiet_standard = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
                beforeDiet_standard = StandardManagerUtil.getStandard(FBGIndicatorStandard.class);
                // getSportData fills realStep and suggestStep as a side effect rather than
                // returning them.
                getSportData();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setDataToView();
                    }
                });
            }
        }).start();
    }

    private Map<String, String> getDietTaboo() {
        // Staple-food codes for the three meals; getDietTextView maps them to the breakfast, lunch
        // and dinner views.
        String[] dietCodes = new String[]{"AI-00001236", "AI-00001237", "AI-00001238"};
        Map<String, String> dietTabooIdMap = null;
        if (allValueMap == null) {
            return dietTabooIdMap;
        }
        Map<String, String> myFoodIdMap = new HashMap<>();
        String value;
        String[] split;
        String[] split1;
        Set<String> allFoodIds = new HashSet<>();
        // Each value is a set of ';'-separated records whose first ','-field is a food id. For
        // example, "12,3,-1;15,2,0" gives ids 12 and 15, stored as "12,15," for that code and
        // added to the set that is queried once for all meals.
        for (String code : dietCodes) {
            value = allValueMap.get(code);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            split = value.split(";");
            String foodIds = "";
            for (String myValue : split) {
                split1 = myValue.split(",");
                foodIds += split1[0] + ",";
                allFoodIds.add(split1[0]);
            }
            myFoodIdMap.put(code, foodIds);
        }
        // A null result (no dao or a failed query) and an empty result (no food reaches level 3)
        // both end in a null map, which handlerStapleFood reads as no taboo.
        String allTabooIds = getTabooIds(allFoodIds);
        if (TextUtils.isEmpty(allTabooIds)) {
            return dietTabooIdMap;
        }
        dietTabooIdMap = new HashMap<>();
        // Example: with allTabooIds "15," and a meal's ids "12,15,", ",15," contains ",15,", so
        // that meal gets "15," and id 12 is not matched. A meal whose foods are all below level 3
        // still gets an entry, holding an empty string.
        for (String dietCode : myFoodIdMap.keySet()) {
            String myFoodIds = myFoodIdMap.get(dietCode);
            split = myFoodIds.split(",");
            String myTabooIds="";
            for (String myFoodId : split) {
                // Each id is matched whole, with ',' on both sides, against the ','-joined id
                // string from getTabooIds.
                if (!TextUtils.isEmpty(myFoodId) && ("," + allTabooIds).contains("," + myFoodId + ",")) {
                    myTabooIds+=myFoodId+",";
                }
            }
            dietTabooIdMap.put(dietCode, myTabooIds);
        }
        return dietTabooIdMap;
    }

    private String getTabooIds(Set<String> allFoodIds) {
        // One query covers the food ids of all meals; the HashSet has already removed duplicates.
        CookBookDao cookbookDao = DaoManager.getDao(CookBookDao.class, App.mApp.getApplicationContext());
        List<Cookbook> cookBooks = null;
        try {
            Object[] objectIds = allFoodIds.toArray();
            if (cookbookDao != null) {
                cookBooks = cookbookDao.getCookBookById(objectIds);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null here means no dao or a failed query, while "" means no food qualified; getDietTaboo
        // treats the two alike.
        if (cookBooks == null) {
            return null;
        }
        String tabooIds="";
        for (int i = 0; i < cookBooks.size(); i++) {
            Cookbook cookbook = cookBooks.get(i);
            if (cookbook!=null) {
                long id = cookbook.getId();
                String level = cookbook.getLevel();
                // The level is parsed as a decimal integer, and a level of 3 or higher marks the
                // food as taboo: "3" and "4" qualify, "2" does not.
                int tabooLevel = Integer.parseInt(level);
                if (tabooLevel>=3) {
                    tabooIds+=id+",";
                }
            }

        }
        return tabooIds;
    }

    /**
     * 获取昨日运动量
     */
    private void getSportData() {
        // getYestDayDietTime returns the meal times in breakfast, lunch, dinner order, so meal i
        // fills window slots 2i and 2i+1.
        String[] yestDayDietTime = getYestDayDietTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        Date yesterday = calendar.getTime();
        //选取三餐后的运动开始与结束时间点
        String[] sportTimes = new String[6];
        // Each meal gets a window from 60 to 120 minutes after it; for example, a 7:00 breakfast
        // gives 8:00 to 9:00 in sportTimes[0] and sportTimes[1]. getYestDayDietTime always returns
        // three entries, which fill all six slots.
        for (int i = 0; i < yestDayDietTime.length; i++) {
            Date dietTime = DateUtil.parse4(yestDayDietTime[i]);
            if (i == 0) {
                sportTimes[0] = DateUtil.format4(DateUtil.getTimeByMinute(dietTime, 60));
                sportTimes[1] = DateUtil.format4(DateUtil.getTimeByMinute(dietTime, 120));
            } else if (i == 1) {
                sportTimes[2] = DateUtil.format4(DateUtil.getTimeByMinute(dietTime, 60));
                sportTimes[3] = DateUtil.format4(DateUtil.getTimeByMinute(dietTime, 120));
            } else {
                sportTimes[4] = DateUtil.format4(DateUtil.getTimeByMinute(dietTime, 60));
                sportTimes[5] = DateUtil.format4(DateUtil.getTimeByMinute(dietTime, 120));
            }
        }
        // Measured steps are read for yesterday's date within the six bounds, while the suggested
        // counts come from PlanStep independently of the meal times.
        realStep = new RecommendStepUtil().getStepByParagraph(DateUtil.format(yesterday), sportTimes);
        suggestStep = PlanStep.getYesterdayEveryMeal(true);
    }

    /**
     * 获得三餐的进餐时间
     */
    private String[] getYestDayDietTime() {

        // These defaults apply when neither the archived summary times nor yesterday's records
        // supply a meal time.
        String breakfast = "7:00";
        String lunch = "11:30";
        String dinner = "18:00";
        String[] timeArray = new String[]{breakfast, lunch, dinner};
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        if (valueOldDao != null) {
            try {
                String[] itemCodes = {"AI-00001137", "AI-00001138", "AI-00001139"};
                // First pass: summary meal times for the three codes override the defaults
                // position by position, and an empty value keeps the default.
                HashMap<String, String> valueMap = valueOldDao.getValueByItemCode(itemCodes);
                //如果汇总中有值,则用汇总的值
                if (valueMap != null) {
                    for (int i = 0; i < itemCodes.length; i++) {
                        String code = itemCodes[i];
                        String value = valueMap.get(code);
                        if (!TextUtils.isEmpty(value)) {
                            timeArray[i] = value;
                        }
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            try {
                // Second pass: the latest record of each meal's staple-food code from yesterday
                // can override the time left by the first pass.
                String[] dietCodes = {"AI-00001236", "AI-00001237", "AI-00001238"};
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                Date yestDay = calendar.getTime();
                String format = DateUtil.format(yestDay);
                //查找昨日最晚的一条数据
                String startDate = format + " 00:00:00.000";
                String endDate = format + " 23:59:59.999";
                //最晚时间的数据
                HashMap<String, CustArchiveValueOld> myMap = valueOldDao.getLastBeanBetweenDate(startDate, endDate, dietCodes);
                if (myMap != null) {
                    for (int i = 0; i < dietCodes.length; i++) {
                        String code = dietCodes[i];
                        CustArchiveValueOld valueOld = myMap.get(code);
                        if (valueOld != null) {
                            //记录的时间
                            Date measureDate = valueOld.getMeasureDate();
                            if (measureDate != null) {
                                //理论上三餐时间
                                Date date = DateUtil.parse4(timeArray[i]);
                                //将记录时间规整为只含时分,计算时间差值
                                Date date1 = DateUtil.parse4(DateUtil.format4(measureDate));
                                // 7200000 ms is two hours. A record up to two hours after the
                                // expected time replaces it, and an earlier record always does,
                                // because the difference is negative. For example, against an
                                // expected 11:30, a 13:00 record (90 minutes) replaces it, while
                                // 14:00 (150 minutes) keeps 11:30.
                                if (date1.getTime() - date.getTime() <= 7200000) {
                                    //判断时间
                                    String value = DateUtil.format4(measureDate);
                                    if (!TextUtils.isEmpty(value)) {
                                        timeArray[i] = value;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return timeArray;
    }

    /**
     * 获取所有的值
     */
    private HashMap<String, String> getAllValueMap() {
        CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        // The eight glucose slot codes used by handlerSugar come first, then the three meal codes
        // and one more code, all fetched in one query for yesterday.
        String[] codes = new String[]{"AI-00000079", "AI-00000083", "AI-00000084",
                "AI-00000080", "AI-00000081", "AI-00000082", "AI-00000085", "AI-00000359",
                "AI-00001236", "AI-00001237", "AI-00001238", "AI-00001239"
        };
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DAY_OF_YEAR, -1);
        Date yestDay = c.getTime();
        String format = DateUtil.format(yestDay);
        // Bounds given to the millisecond, so the query covers the whole of yesterday.
        String startDate = format + " 00:00:00.000";
        String endDate = format + " 23:59:59.999";
        HashMap<String, String> myValueMap = null;

        try {
            // Returns the newest value per code. A failure leaves the map null, which getDietTaboo
            // and setDataToView both handle.
            myValueMap = dao.getNewestValueBetweenDate(startDate, endDate, codes);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return myValueMap;
    }

    /**
     * 昨日血糖任务
     */
    private String getYesterdaySugarTask() {

        //获取昨日任务
        String treeTaskName="";
        TreeTaskDao treeTaskDao = DaoManager.getDao(TreeTaskDao.class, App.mApp.getApplicationContext());
        TreeTask treeTaskBean = null;
        try {
            if (treeTaskDao!=null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                Date yestDay = calendar.getTime();
                String format = DateUtil.format(yestDay);
                Date startDate = DateUtil.parse5(format+" 00:00:00.000");
                Date endDate = DateUtil.parse5(format+" 23:59:59.999");
                // The returned task's content is joined with the added task names, so handlerSugar
                // can find slot names such as 空腹 by substring.
                treeTaskBean = treeTaskDao.getTaskBetweenDate(4,startDate,endDate);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (treeTaskBean!=null) {
            treeTaskName = treeTaskBean.getContent();
        }

        //临时添加的任务
        String yesterdayAddedTask = getYesterdayAddedTask();

        // Either part may be empty; with no tasks at all the result is "", which contains no slot
        // name, so every slot without a value is hidden.
        return treeTaskName+yesterdayAddedTask;
    }

    private String getYesterdayAddedTask() {

        String allAddTaskName = "";
        AddTaskDao addTaskDao = DaoManager.getDao(AddTaskDao.class, App.mApp.getApplicationContext());

        if (addTaskDao != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            Date yestDay = calendar.getTime();
            List<AddTask> todayAddTask = addTaskDao.getTodayAllOfTask(yestDay);
            if (todayAddTask != null && todayAddTask.size() != 0) {
                for (int i = 0; i < todayAddTask.size(); i++) {
                    AddTask addTask = todayAddTask.get(i);
                    if (addTask != null) {
                        String taskName = addTask.getTaskName();
                        if (!TextUtils.isEmpty(taskName)) {
                            // Names are prepended with a trailing comma, so tasks A then B give
                            // "B,A,". Null entries and empty names are skipped.
                            allAddTaskName = taskName + "," + allAddTaskName;
                        }
                    }
                }
            }
        }
        return allAddTaskName;
    }

    private void setDataToView() {
        // Replacing a null map with an empty one lets the handlers call get without checks. In
        // that case every glucose row shows 未录入 or is hidden, and every meal shows 未使用.
        if (allValueMap==null) {
            allValueMap = new HashMap<>();
        }
        //各项血糖值
        handlerSugar();
        //各餐运动量
        handlerSport();
        //各餐主食量
        handlerStapleFood();
    }

    private void handlerSport() {
        LinearLayout ll_sport_breakfast = (LinearLayout) findViewById(R.id.ll_sport_breakfast);
        LinearLayout ll_sport_lunch = (LinearLayout) findViewById(R.id.ll_sport_lunch);
        LinearLayout ll_sport_dinner = (LinearLayout) findViewById(R.id.ll_sport_dinner);
        TextView tv_sport_breakfast = (TextView) findViewById(R.id.tv_sport_breakfast);
        TextView tv_sport_lunch = (TextView) findViewById(R.id.tv_sport_lunch);
        TextView tv_sport_dinner = (TextView) findViewById(R.id.tv_sport_dinner);
        // Without suggested counts, all three sport rows are hidden.
        if (suggestStep==null) {
            ll_sport_breakfast.setVisibility(View.GONE);
            ll_sport_lunch.setVisibility(View.GONE);
            ll_sport_dinner.setVisibility(View.GONE);
        }else {
            // Without measured counts, each meal shows zero steps as insufficient and keeps the
            // layout's text color.
            if (realStep==null) {
                tv_sport_breakfast.setText("0步(不足)");
                tv_sport_lunch.setText("0步(不足)");
                tv_sport_dinner.setText("0步(不足)");
            }else {
                //红色与灰色
                int red1 = getResources().getColor(R.color.textColor_red1);
                int gray = getResources().getColor(R.color.textColor_gray);
                // The insufficient case is tested first, then a fixed ceiling of 7500. With a
                // suggestion of 2000, for example, 1500 shows 不足, 8000 shows 超标, and 3000 shows 达标
                // in gray.
                if (realStep[0]<suggestStep[0]) {
                    tv_sport_breakfast.setText(realStep[0]+"步(不足)");
                    tv_sport_breakfast.setTextColor(red1);
                }
                else if (realStep[0]>7500) {
                    tv_sport_breakfast.setText(realStep[0]+"步(超标)");
                    tv_sport_breakfast.setTextColor(red1);
                } else {
                    tv_sport_breakfast.setText(realStep[0]+"步(达标)");
                    tv_sport_breakfast.setTextColor(gray);
                }
                if (realStep[1]<suggestStep[1]) {
                    tv_sport_lunch.setText(realStep[1]+"步(不足)");
                    tv_sport_lunch.setTextColor(red1);
                }
                else if (realStep[1]>7500) {
                    tv_sport_lunch.setText(realStep[1]+"步(超标)");
                    tv_sport_lunch.setTextColor(red1);
                } else {
                    tv_sport_lunch.setText(realStep[1]+"步(达标)");
                    tv_sport_lunch.setTextColor(gray);
                }
                if (realStep[2]<suggestStep[2]) {
                    tv_sport_dinner.setText(realStep[2]+"步(不足)");
                    tv_sport_dinner.setTextColor(red1);
                } else if (realStep[2]>7500) {
                    tv_sport_dinner.setText(realStep[2]+"步(超标)");
                    tv_sport_dinner.setTextColor(red1);
                }else {
                    tv_sport_dinner.setText(realStep[2]+"步(达标)");
                    tv_sport_dinner.setTextColor(gray);
                }
            }
        }
    }

    /**
     * 处理各餐主食量
     */
    private void handlerStapleFood() {
        String[] codes = new String[]{"AI-00001236", "AI-00001237", "AI-00001238"};
        for (String code : codes) {
            TextView dietTextView = getDietTextView(code);
            String str = allValueMap.get(code);
            if (!TextUtils.isEmpty(str)) {
                // Only the first ';' record is rated, by its last ','-field: "0" is reasonable,
                // "-1" is insufficient, and anything else is excess. For example, "12,3,-1;15,2,0"
                // reads -1 and shows 不足.
                String[] split = str.split(";");
                String[] split1 = split[0].split(",");
                String level = split1[split1.length - 1];
                String str1 = "";
                int color = R.color.textColor_gray;
                if ("0".equals(level)) {
                    str1 = "合理";
                    color = R.color.textColor_gray;
                } else if ("-1".equals(level)) {
                    str1 = "不足";
                    color = R.color.textColor_red1;
                } else {
                    str1 = "超量";
                    color = R.color.textColor_red1;
                }
                // The taboo suffix comes from the per-code list built by getDietTaboo; any
                // non-empty list adds it.
                String taboo = "";
                //是否有禁忌
                if (dietTabooIdMap != null) {
                    String tabooIds = dietTabooIdMap.get(code);
                    if (!TextUtils.isEmpty(tabooIds)) {
                        taboo = " (有禁忌)";
                    }
                }

                dietTextView.setText(str1+taboo);
                dietTextView.setTextColor(getResources().getColor(color));
                // The span text replaces the plain text set just above. The rating keeps the color
                // from setTextColor while the suffix range is always red; for example, "不足 (有禁忌)"
                // is red from character 2 to 8.
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.textColor_red1));
                SpannableStringBuilder spannableString = new SpannableStringBuilder(str1 + taboo);
                spannableString.setSpan(colorSpan, str1.length(), (str1 + taboo).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                dietTextView.setText(spannableString);
            } else {
                // A meal with no value shows 未使用 in red.
                dietTextView.setText("未使用");
                dietTextView.setTextColor(getResources().getColor(R.color.textColor_red1));
            }
        }

    }

    /**
     * Only the three meal codes map to views; any other code gives null.
     */
    private TextView getDietTextView(String code) {
        TextView tv_result=null;
        switch (code) {
            case "AI-00001236":
                tv_result = (TextView) findViewById(R.id.tv_breakfast);
                break;
            case "AI-00001237":
                tv_result = (TextView) findViewById(R.id.tv_lunch);
                break;
            case "AI-00001238":
                tv_result = (TextView) findViewById(R.id.tv_dinner);

                break;
        }
        return tv_result;
    }

    /**
     * 处理各餐血糖值
     */
    private void handlerSugar() {
        // The same eight slot codes that open getAllValueMap's list; each maps to one row through
        // getSugarTextView and getSugarLayout.
        String[] codes = new String[]{"AI-00000079", "AI-00000083", "AI-00000084",
                "AI-00000080", "AI-00000081", "AI-00000082", "AI-00000085", "AI-00000359"
        };
        for (String code : codes) {
            String value = allValueMap.get(code);
            //记录血糖对象
            TextView tv_sugarValue = getSugarTextView(code);

            if (!TextUtils.isEmpty(value)) {
                //血糖如果有值
                String result = getSugarResult(code, value);
                //超标的话为红色,没超标的话为灰色
                int color = R.color.textColor_gray;
                // Any result other than 达标 shows in red, including the empty result when a
                // standard is missing. For example, value "6.1" rated 达标 shows "6.1(达标)" in gray.
                if (!"达标".equals(result)) {
                    color = R.color.textColor_red1;
                }
                tv_sugarValue.setText(value + "(" + result + ")");
                tv_sugarValue.setTextColor(getResources().getColor(color));
            } else {
                String sugarName = getSugarName(code);
                //判断是否有该项血糖记录任务
                if (yesterdaySugarTask.contains(sugarName)) {
                    tv_sugarValue.setText("未录入");
                    tv_sugarValue.setTextColor(getResources().getColor(R.color.textColor_red1));
                } else {
                    LinearLayout sugarLayout = getSugarLayout(code);
                    sugarLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The fasting, pre-lunch, pre-dinner and night codes share beforeDiet_standard, the three
     * post-meal codes use afterDiet_standard, and bedtime uses beforeSleep_standard. An unknown
     * code or a missing standard returns "".
     */
    private String getSugarResult(String code, String value) {
        String result="";
        switch (code) {
            case "AI-00000079"://空腹
            case "AI-00000083"://午餐前
            case "AI-00000084"://晚餐前
            case "AI-00000359"://夜间
                if (beforeDiet_standard != null) {
                    result = beforeDiet_standard.getRelust(value);
                }
                break;
            case "AI-00000080"://早餐后
            case "AI-00000081"://午餐后
            case "AI-00000082"://晚餐后
                if (afterDiet_standard != null) {
                    result = afterDiet_standard.getRelust(value);
                }
                break;
            case "AI-00000085"://睡前
                if(beforeSleep_standard!=null){
                    result = beforeSleep_standard.getRelust(value);
                }
                break;
        }


        return result;
    }

    private TextView getSugarTextView(String code) {
        TextView tv_sugarValue=null;
        switch (code) {
            case "AI-00000079":
                tv_sugarValue = (TextView) findViewById(R.id.tv_sugar_beforeBreakfast);
                break;
            case "AI-00000083":
                tv_sugarValue = (TextView) findViewById(R.id.tv_sugar_beforeLunch);
                break;
            case "AI-00000084":
                tv_sugarValue = (TextView) findViewById(R.id.tv_sugar_beforeDinner);
                break;
            case "AI-00000080":
                tv_sugarValue = (TextView) findViewById(R.id.tv_sugar_afterBreakfast);
                break;
            case "AI-00000081":
                tv_sugarValue = (TextView) findViewById(R.id.tv_sugar_afterLunch);
                break;
            case "AI-00000082":
                tv_sugarValue = (TextView) findViewById(R.id.tv_sugar_afterDinner);
                break;
            case "AI-00000085":
                tv_sugarValue = (TextView) findViewById(R.id.tv_sugar_beforeSleep);
                break;
            case "AI-00000359":
                tv_sugarValue = (TextView) findViewById(R.id.tv_sugar_night);
                break;
        }
        return tv_sugarValue;
    }

    private LinearLayout getSugarLayout(String code) {
        LinearLayout sugarLayout=null;
        switch (code) {
            case "AI-00000079":
                sugarLayout = (LinearLayout) findViewById(R.id.ll_sugar_beforeBreakfast);
                break;
            case "AI-00000083":
                sugarLayout = (LinearLayout) findViewById(R.id.ll_sugar_beforeLunch);
                break;
            case "AI-00000084":
                sugarLayout = (LinearLayout) findViewById(R.id.ll_sugar_beforeDinner);
                break;

            case "AI-00000080":
                sugarLayout = (LinearLayout) findViewById(R.id.ll_sugar_afterBreakfast);
                break;
            case "AI-00000081":
                sugarLayout = (LinearLayout) findViewById(R.id.ll_sugar_afterLunch);
                break;
            case "AI-00000082":
                sugarLayout = (LinearLayout) findViewById(R.id.ll_sugar_afterDinner);
                break;

            case "AI-00000085":
                sugarLayout = (LinearLayout) findViewById(R.id.ll_sugar_beforeSleep);
                break;
            case "AI-00000359":
                sugarLayout = (LinearLayout) findViewById(R.id.ll_sugar_night);
                break;
        }
        return sugarLayout;
    }

    /**
     * handlerSugar looks for these names as substrings of yesterdaySugarTask; an unknown code
     * gives an empty name.
     */
    private String getSugarName(String code) {
        String sugarName="";
        switch (code) {
            case "AI-00000079":
                sugarName = "空腹";
                break;
            case "AI-00000083":
                sugarName = "午餐前";
                break;
            case "AI-00000084":
                sugarName = "晚餐前";
                break;

            case "AI-00000080":
                sugarName = "早餐后";
                break;
            case "AI-00000081":
                sugarName = "午餐后";
                break;
            case "AI-00000082":
                sugarName = "晚餐后";
                break;

            case "AI-00000085":
                sugarName = "睡前";
                break;
            case "AI-00000359":
                sugarName = "夜间";
                break;
        }
        return sugarName;
    }
}
