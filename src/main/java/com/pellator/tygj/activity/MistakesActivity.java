/*
 * Builds a detail screen for one unhealthy habit, passed in as a serialized
 * HealthStatusBean.Behavior, and picks one of three layouts by the habit's name. The six
 * staple-food names lead to a table built from a 28-day window of archive records. It counts meals
 * whose computed calories fall outside a cookbook-based recommended range, and how many of those
 * meals share their day with a glucose reading classified in the matching abnormal direction. The
 * meat name leads to a list of each meat type's share and a count of days whose meat weight
 * exceeded 1.5 times a recommended amount. Every other name shows related disease names plus
 * education texts, kept only when AllDiseaseUtil reports a matching condition for the user. Inner
 * BaseAdapter classes render each list, and all of them inflate a fresh row on every getView call.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.DiseaseEducationDao;
import com.pellator.tygj.db.dao.EatEducationDao;
import com.pellator.tygj.db.dao.MeatWeightDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.DiseaseEducation;
import com.pellator.tygj.db.entity.EatEducation;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.cookBook.CookBookUtil;
import com.pellator.tygj.utilLogic.foodRecord.FoodRecordUtil;
import com.pellator.tygj.utilLogic.healthStatus.AllDiseaseUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.view.DiseaseProgress;
import com.pellator.tygj.view.MeatProportionView;
import com.pellator.tygj.view.MostHeightGridView;
import com.pellator.tygj.view.TitleBar;
import com.pellator.tygj.view.TrigonView;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 误区详情
 *
 */
public class MistakesActivity extends AutoLayoutActivity {
    private LinearLayout ll_mistakes_diseases;
    private TextView tv_title;
    private TextView tv_avoid;
    private TextView tv_daozhi;
    private TitleBar titleBar;
    /**
     * mlv_status is bound to DiseaseAdapter in initData and mlv_meat to MeatAdapter in
     * initData_meat.
     */
    private MyListView mlv_notice, mlv_status, mlv_meat;
    private DiseaseProgress dp_recommend, dp_shiji;
    private TextView tv_result, tv_reason;
    private OtherAdapter adapter;
    private TextView tv_mistakes_name;
    private MostHeightGridView gv_disease_list;
    private MyListView mlv_education;
    /**
     * Disease names parsed from the behavior with repeats dropped. DiseaseAdapter reads this field
     * directly, so initData assigns it before attaching that adapter.
     */
    private List<String> diseaseList;
    /**
     * Read from the "behavior" intent extra in onCreate. Every branch and helper reads its name,
     * so the extra has to be present before any layout is chosen.
     */
    private HealthStatusBean.Behavior behavior;
    private View v_mistakes_diseases_bottom;
    private View v_standard_v;
    /**
     * Summary line of the meat layout, filled with the record-day count and the over-limit day
     * count.
     */
    private TextView tv_meat_cond;
    /**
     * List of the staple-food layout, bound to FoodAssessAdapter at the end of initData_food.
     */
    private MyListView my_food_listview;

    /**
     * Runs the base status bar setup first, then tints the status bar with the white color
     * resource through StatusBarUtil. Only the general layout later also calls statusBarLightMode
     * in onCreate.
     */
    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    /**
     * Each branch calls setContentView before its view-binding method, because findViewById only
     * sees the inflated layout. The view-binding method runs before the data method, because the
     * data methods write into the fields it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast expects a HealthStatusBean.Behavior under "behavior". Its name drives every
        // branch below.
        behavior = (HealthStatusBean.Behavior) getIntent().getSerializableExtra("behavior");

        // Matches any of the six staple-food names (breakfast, lunch or dinner, each eaten too
        // much or too little). initData_food later derives the meal and the direction from
        // substrings of the same name.
        if ("早餐主食吃的多".equals(behavior.getName()) ||
                "午餐主食吃的多".equals(behavior.getName()) ||
                "晚餐主食吃的多".equals(behavior.getName()) ||
                "早餐主食吃的少".equals(behavior.getName()) ||
                "午餐主食吃的少".equals(behavior.getName()) ||
                "晚餐主食吃的少".equals(behavior.getName())) {
            //主食情况
            setContentView(R.layout.activity_mistakes_food_cond);
            initViews_food();
            initData_food();
        } else if ("吃肉多".equals(behavior.getName())) {
            setContentView(R.layout.activity_mistakes_meat_cond);
            initViews_meat();
            initData_meat();
        } else {
            setContentView(R.layout.activity_mistakes);
            // Only the general layout calls statusBarLightMode.
            SetStatusBarTextDarkUtil.statusBarLightMode(this);
            initViews();
            initData();
        }
    }

    /**
     * Aggregates the meat records of the 28-day window. It groups each record's value by measure
     * date and archive code, and converts each value with a per-code coefficient. It counts the
     * days whose total exceeds 1.5 times getRecommend, sums the amounts per meat name through
     * converName, and hands one MeatBean per name to MeatAdapter.
     */
    private void initData_meat() {
        MeatWeightDao meatWeightDao = DaoManager.getDao(MeatWeightDao.class, App.getApp());
        //查询标准肉类数据
        List<MeatWeight> meatWeightList = meatWeightDao.queryMeatWeightList();
        // Codes to query. AI-00001397 is the record-days item: it is skipped in the totals and
        // used only for the record count. The others are the meat codes that also appear in
        // codeToUnit and converName.
        Set<String> set = new HashSet<>();
        set.add("AI-00001397");

        set.add("AI-00001403");
        set.add("AI-00001404");
        set.add("AI-00001405");

        set.add("AI-00001918");
        set.add("AI-00001918");
        set.add("AI-00001406");

        set.add("AI-00001919");
        set.add("AI-00001920");
        set.add("AI-00001407");

        set.add("AI-00001921");
        set.add("AI-00001408");
        set.add("AI-00001409");

        set.add("AI-00001412");
        set.add("AI-00001413");
        set.add("AI-00001414");
        set.add("AI-00001411");
        set.add("AI-00001410");
        set.add("AI-00001425");

        // The window ends at the last millisecond of today and starts at the beginning of the day
        // DateUtil returns for 28 days before. Both bounds are passed to the DAO as strings.
        String end_date = DateUtil.format(new Date()) + " 23:59:59.999";
        String start_date = DateUtil.getSomeDate(end_date, -28) + " 00:00:00.000";
        HashMap<String, List<CustArchiveValueOld>> data_map = null;
        try {
            // Returns a map from archive code to that code's records inside the window. Later
            // reads go through entrySet and get on this map.
            data_map = DaoManager.getDao(CustArchiveValueOldDao.class, this)
                    .getHistoryBeanBetweenTime(start_date, end_date, set);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        //所有吃肉的日期
        Set<String> eatMeatDates = new HashSet<>();
        //key=日期，value=map<key=档案项目编码，value=档案项目值>
        HashMap<String, HashMap<String, String>> map = new HashMap<>();
        //key=档案项目编码，value=该项目的历史记录
        Set<Map.Entry<String, List<CustArchiveValueOld>>> entry = data_map.entrySet();
        // Pivots code-to-history into date-to-(code-to-value). If one code has two records on the
        // same date, the later one in the list overwrites the earlier one in the inner map.
        for (Map.Entry<String, List<CustArchiveValueOld>> next : entry) {
            //记录天数项，不参与肉量统计
            if ("AI-00001397".equals(next.getKey())) {
                // The record-days item carries no meat amount, so it is kept out of both
                // eatMeatDates and map.
                continue;
            }
            List<CustArchiveValueOld> values = next.getValue();
            // A null history list for a code is tolerated and adds nothing.
            for (int i = 0; values != null && i < values.size(); i++) {
                // The formatted day string becomes the key shared by eatMeatDates and map, so
                // every value of one calendar day ends up in one inner map.
                String date = DateUtil.format(values.get(i).getMeasureDate());
                //肉类日期
                eatMeatDates.add(date);
                // The first code seen for a date creates the inner map, and later codes for that
                // date are added to it.
                if (map.get(date) == null) {
                    HashMap<String, String> meat = new HashMap<>();
                    meat.put(next.getKey(), values.get(i).getValue());
                    map.put(date, meat);
                } else {
                    //档案项目编码与值
                    map.get(date).put(next.getKey(), values.get(i).getValue());
                }
            }
        }

        //key=档案项目编码，value=单位换算系数
        HashMap<String, Integer> codeToUnit = new HashMap<>();
        // Each recorded value is multiplied by its code's coefficient and by 0.01 in the daily
        // loop. Every non-record-days code in set needs an entry here, otherwise codeToUnit.get
        // returns null and unboxing it throws.
        codeToUnit.put("AI-00001403", 143);
        codeToUnit.put("AI-00001404", 395);
        codeToUnit.put("AI-00001405", 807);
        codeToUnit.put("AI-00001918", 125);
        codeToUnit.put("AI-00001406", 125);
        codeToUnit.put("AI-00001919", 106);
        codeToUnit.put("AI-00001920", 203);
        codeToUnit.put("AI-00001407", 203);
        codeToUnit.put("AI-00001921", 118);
        codeToUnit.put("AI-00001408", 133);
        codeToUnit.put("AI-00001409", 181);
        codeToUnit.put("AI-00001412", 113);
        codeToUnit.put("AI-00001413", 93);
        codeToUnit.put("AI-00001414", 78);
        codeToUnit.put("AI-00001411", 129);
        codeToUnit.put("AI-00001410", 212);
        codeToUnit.put("AI-00001425", 116);

        //过量次数
        int moreTimes = 0;
        //推荐量
        double recommend = getRecommend(data_map, meatWeightList);
        //key=肉类名称，value=该类肉克数
        Map<String, Double> meat_map = new HashMap<>();
        //所有肉类的量
        double allSumEatMeat = 0;
        // For each day with meat entries, sums the converted amounts across codes, adds them to
        // the per-name and overall totals, and compares the day total with the limit.
        for (String eatDate : eatMeatDates) {
            //key=档案项目编码，value=档案项目值
            HashMap<String, String> eatMeats = map.get(eatDate);
            //求当天吃的肉重量
            double sumEatMeat = 0;
            Set<Map.Entry<String, String>> entrySet = eatMeats.entrySet();
            for (Iterator<Map.Entry<String, String>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
                Map.Entry<String, String> next = iterator.next();
                // Converted amount for one code on one day is value × coefficient × 0.01. For
                // example, value "2" for AI-00001403 gives 2 × 143 × 0.01 = 2.86.
                double danci = Double.parseDouble(next.getValue()) * codeToUnit.get(next.getKey()) * 0.01;
                //求每天肉总量
                sumEatMeat += danci;
                // Totals accumulate per display name across all days. A code that converName does
                // not know would be summed under the empty-string name.
                String name = converName(next.getKey());
                if (meat_map.get(name) == null) {
                    meat_map.put(name, danci);
                } else {
                    meat_map.put(name, meat_map.get(name) + danci);
                }
            }
            allSumEatMeat += sumEatMeat;
            // Worked example: with recommend 100 the threshold is 150, so a day totalling 150.0 is
            // not counted and a day totalling 150.1 is.
            if (sumEatMeat > recommend * 1.5) {
                moreTimes += 1;
            }
        }
        // The record count is the number of record-days entries in the window, independent of how
        // many days actually hold meat values.
        int recordTimes = data_map.get("AI-00001397") == null ? 0 : data_map.get("AI-00001397").size();
        tv_meat_cond.setText("近28天，记录" + recordTimes + "天，" + moreTimes + "天超量，记录的各种肉比例如下：");
        // Each MeatBean carries the overall total, so the adapter can compute its share without
        // summing the list again.
        List<MeatBean> meatBeanList = new ArrayList<>();
        for (Map.Entry<String, Double> meat : meat_map.entrySet()) {
            String key = meat.getKey();
            Double value = meat.getValue();
            MeatBean meatBean = new MeatBean();
            meatBean.meat_name = key;
            meatBean.meat_weight = value;
            meatBean.all_sum = allSumEatMeat;
            meatBeanList.add(meatBean);
        }
        MeatAdapter meatAdapter = new MeatAdapter(meatBeanList);
        mlv_meat.setAdapter(meatAdapter);

    }

    /**
     * 名称转化
     */
    private String converName(String key) {
        // Maps a meat archive code to its display name through a fixed chain of comparisons. Any
        // other key, including AI-00001397 and null, yields an empty string.
        return "AI-00001403".equals(key) ? "猪肉瘦肉" :
                "AI-00001404".equals(key) ? "猪肉肥瘦均等" :
                        "AI-00001405".equals(key) ? "猪肉肥肉" :
                                "AI-00001918".equals(key) ? "牛肉瘦肉" :
                                        "AI-00001406".equals(key) ? "牛肉肥瘦均等" :
                                                "AI-00001919".equals(key) ? "牛肉偏肥" :
                                                        "AI-00001920".equals(key) ? "羊肉瘦肉" :
                                                                "AI-00001407".equals(key) ? "羊肉肥瘦均等" :
                                                                        "AI-00001921".equals(key) ? "羊肉偏肥" :
                                                                                "AI-00001408".equals(key) ? "禽类不带皮" :
                                                                                        "AI-00001409".equals(key) ? "禽类带皮" :
                                                                                                "AI-00001412".equals(key) ? "鱼类" :
                                                                                                        "AI-00001413".equals(key) ? "虾类" :
                                                                                                                "AI-00001414".equals(key) ? "蟹贝类" :
                                                                                                                        "AI-00001411".equals(key) ? "动物内脏" :
                                                                                                                                "AI-00001410".equals(key) ? "加工肉类" :
                                                                                                                                        "AI-00001425".equals(key) ? "其它畜肉" :
                                                                                                                                                "";
    }

    /**
     * 求推荐量
     */
    public double getRecommend(HashMap<String, List<CustArchiveValueOld>> data_map, List<MeatWeight> meatWeightList) {
        // A new FoodRecordUtil receives the latest cached archive values through
        // setItemValuesLatest before getMeatReW computes the amount from the standard meat
        // weights. This set-then-compute order matches the other utility classes used here.
        FoodRecordUtil foodRecordUtil = new FoodRecordUtil();
        CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
        HashMap<String, String> values_all = oldDao.getStrValuesAllCache();
        foodRecordUtil.setItemValuesLatest(values_all);
        return foodRecordUtil.getMeatReW(meatWeightList);
    }

    /**
     * Binds the meat layout's views and fixes the title to the meat habit label. It has to run
     * after setContentView with the meat layout.
     */
    private void initViews_meat() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitText("吃肉多");
        mlv_meat = (MyListView) findViewById(R.id.mlv_meat);
        tv_meat_cond = (TextView) findViewById(R.id.tv_meat_cond);
    }

    /**
     * Binds the staple-food layout's views and titles the bar with the behavior's own name.
     */
    private void initViews_food() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitText(behavior.getName());
        my_food_listview = (MyListView) findViewById(R.id.my_food_listview);
    }

    /**
     * Walks each staple-food record of the chosen meal in the 28-day window and computes its
     * calories from cookbook energy per gram. It compares the calories with that record's
     * recommended range. Each meal outside the range adds one to an excess count keyed by the
     * joined food names. A same-day glucose reading classified in the matching abnormal direction
     * also adds one to a glucose count. The counts become FoodAssess rows.
     */
    private void initData_food() {
        ArrayList<Cookbook> cookbooks = null;
        CookBookDao cookBookDao = DaoManager.getDao(CookBookDao.class, App.getApp());
        try {
            cookbooks = (ArrayList<Cookbook>) cookBookDao.getAllCookBooks();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Cookbooks are keyed by their id as a string, so ids split from record values can be
        // looked up directly.
        HashMap<String, Cookbook> cookBookInfoMap = new HashMap<>();
        for (int i = 0; cookbooks != null && i < cookbooks.size(); i++) {
            Cookbook cookbook = cookbooks.get(i);
            cookBookInfoMap.put(String.valueOf(cookbook.getId()), cookbook);
        }
        Set<String> set = new HashSet<>();
        //主食早餐
        set.add("AI-00001236");
        //主食午餐
        set.add("AI-00001237");
        //主食晚餐
        set.add("AI-00001238");
        //血糖早餐后2小时血糖
        set.add("AI-00000080");
        //血糖午餐后2小时血糖
        set.add("AI-00000081");
        //血糖晚餐后2小时血糖
        set.add("AI-00000082");
        // Same 28-day window as the meat view: the end of today back to the start of the day 28
        // days earlier.
        String end_date = DateUtil.format(new Date()) + " 23:59:59.999";
        String start_date = DateUtil.getSomeDate(end_date, -28) + " 00:00:00.000";
        Map<String, List<CustArchiveValueOld>> map = null;
        try {
            map = DaoManager.getDao(CustArchiveValueOldDao.class, this)
                    .getHistoryBeanBetweenTime(start_date, end_date, set);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        //近28天的（早中晚）主食
        List<CustArchiveValueOld> data = new ArrayList<>();
        //近28天的（早中晚）2小时餐后血糖
        List<CustArchiveValueOld> blood_data = new ArrayList<>();
        // If the name contains none of the three meal words, data stays an empty list and no rows
        // are produced.
        String type = "";
        //1表示早餐，2表示午餐，3表示晚餐
        if (behavior.getName().contains("早餐")) {
            type = "1";
            // map.get returns null when the meal has no records. data is null-checked before the
            // loop, and blood_data is checked before it is used.
            data = map.get("AI-00001236");
            blood_data = map.get("AI-00000080");
        } else if (behavior.getName().contains("午餐")) {
            type = "2";
            data = map.get("AI-00001237");
            blood_data = map.get("AI-00000081");
        } else if (behavior.getName().contains("晚餐")) {
            type = "3";
            data = map.get("AI-00001238");
            blood_data = map.get("AI-00000082");
        }
        //1表示吃的多，2表示吃的少
        String moreOrLess = "";
        // Names containing the character for "much" count as eating too much. Every other name is
        // treated as too little, and the three column headers are relabelled to the shortfall
        // wording.
        if (behavior.getName().contains("多")) {
            moreOrLess = "1";
        } else {
            moreOrLess = "2";
            TextView tv_food_name = (TextView) findViewById(R.id.tv_food_name);
            tv_food_name.setText("不足主食种类");
            TextView tv_beyond_count = (TextView) findViewById(R.id.tv_beyond_count);
            tv_beyond_count.setText("不足次数");
            TextView tv_blood_high = (TextView) findViewById(R.id.tv_blood_high);
            tv_blood_high.setText("导致血糖低");
        }
        //key=主食品种名称，value=“超标次数，耐量异常次数”
        Map<String, String> hashMap = new HashMap<>();
        if (data != null && data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                CustArchiveValueOld valueOld = data.get(i);
                // The range is recomputed for every record, because it depends on the cookbook ids
                // in that record; see getSomeStapleFoodRecommendUtil.
                double[] recommendRange = getSomeStapleFoodRecommendUtil(type, cookBookInfoMap, valueOld);
                //所有主食品种的热量和
                double sumKC = 0;
                CustArchiveValueOld valueOld2 = data.get(i);
                // A record value is a list of entries separated by ';', each in the form shown
                // below. Only field 0 (cookbook id) and field 2 (amount) are read.
                String[] values = valueOld2.getValue().split(";");
                String cl_name = "";
                for (int j = 0; j < values.length; j++) {
                    String[] value = values[j].split(",");
                    //值：3，100，1
                    if (cookBookInfoMap.get(value[0]) != null) {
                        // Each name is prefixed with the enumeration comma, and the leading one is
                        // stripped afterwards. For example, ids naming A then B give "、A、B",
                        // trimmed to "A、B". Unknown ids add no name, and the joined string becomes
                        // the map key, so the same food combination accumulates under one row.
                        cl_name = cl_name + "、" + cookBookInfoMap.get(value[0]).getName();
                    }
                    //每克的热量
                    double d = cookBookInfoMap.get(value[0]) != null &&
                            cookBookInfoMap.get(value[0]).getEnergyKcal() != null &&
                            cookBookInfoMap.get(value[0]).getAllWeight() != null ? cookBookInfoMap.get(value[0]).getEnergyKcal() / cookBookInfoMap.get(value[0]).getAllWeight() : 0;
                    // Energy per gram d is energyKcal / allWeight of the cookbook, or 0 when the
                    // cookbook or either field is missing. For example, 200 kcal over 400 g gives
                    // 0.5, and an amount of 1 adds 0.5 to sumKC.
                    sumKC += Double.parseDouble(value[2]) * d;
                }
                if (!TextUtils.isEmpty(cl_name)) {
                    cl_name = cl_name.substring(1);
                }
                //吃的多
                if ("1".equals(moreOrLess)) {
                    // Too much means above 105% of the upper bound, index 1. With an upper bound
                    // of 500 the limit is 525, so 525 is not counted and 525.1 is.
                    if (sumKC > (recommendRange[1] * 1.05)) {
                        String food_date = DateUtil.format(valueOld2.getMeasureDate());
                        // Every glucose reading dated on the meal's day is classified, and each
                        // match updates this food's counts. Only when no reading matched does the
                        // meal fall through to the no-glucose case below.
                        if (blood_data != null && blood_data.size() > 0) {
                            boolean is_appear = false;
                            for (int k = 0; k < blood_data.size(); k++) {
                                CustArchiveValueOld old = blood_data.get(k);
                                if (food_date.equals(DateUtil.format(old.getMeasureDate()))) {
                                    is_appear = true;
                                    //血糖结果
                                    FBGIndicatorStandard fbgIndicatorStandard = new FBGIndicatorStandard();
                                    // A classifier is built and loaded with the latest cached
                                    // values before getRelust, once per matching reading.
                                    CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
                                    HashMap<String, String> values_all = oldDao.getStrValuesAllCache();
                                    fbgIndicatorStandard.setItemValuesLatest(values_all);
                                    String result = fbgIndicatorStandard.getRelust(old.getValue());
                                    // In the too-much case, only the two raised results increase
                                    // the glucose count.
                                    if ("轻中度升高".equals(result) || "重度升高".equals(result)) {
                                        // Counts are stored as "excess,glucose". A new key starts
                                        // at "1,1", and an existing "2,0" becomes "3,1".
                                        String content = hashMap.get(cl_name);
                                        if (TextUtils.isEmpty(content)) {
                                            hashMap.put(cl_name, "1,1");
                                        } else {
                                            String[] cond_arr = content.split(",");
                                            content = (Integer.parseInt(cond_arr[0]) + 1) + "," + (Integer.parseInt(cond_arr[1]) + 1);
                                            hashMap.put(cl_name, content);
                                        }
                                    } else {
                                        // Other classifications still count as an excess meal but
                                        // leave the glucose count unchanged, so "2,1" becomes
                                        // "3,1".
                                        String content = hashMap.get(cl_name);
                                        if (TextUtils.isEmpty(content)) {
                                            hashMap.put(cl_name, "1,0");
                                        } else {
                                            String[] cond_arr = content.split(",");
                                            content = (Integer.parseInt(cond_arr[0]) + 1) + "," + cond_arr[1];
                                            hashMap.put(cl_name, content);
                                        }
                                    }
                                }
                            }
                            //有主食，无血糖
                            if (!is_appear) {
                                // No same-day reading was found, so the meal counts as excess with
                                // no glucose hit.
                                String content = hashMap.get(cl_name);
                                if (TextUtils.isEmpty(content)) {
                                    hashMap.put(cl_name, "1,0");
                                } else {
                                    String[] cond_arr = content.split(",");
                                    content = (Integer.parseInt(cond_arr[0]) + 1) + "," + cond_arr[1];
                                    hashMap.put(cl_name, content);
                                }
                            }
                        } else {
                            //有主食，无血糖
                            String content = hashMap.get(cl_name);
                            // The meal has no glucose records at all in the window, so only the
                            // excess count grows.
                            if (TextUtils.isEmpty(content)) {
                                hashMap.put(cl_name, "1,0");
                            } else {
                                String[] cond_arr = content.split(",");
                                content = (Integer.parseInt(cond_arr[0]) + 1) + "," + cond_arr[1];
                                hashMap.put(cl_name, content);
                            }
                        }
                    }
                    //吃的少
                } else if ("2".equals(moreOrLess)) {
                    // Too little mirrors the too-much path against 95% of the lower bound, index
                    // 0. With a lower bound of 300 the limit is 285, so 285 is not counted and
                    // 284.9 is.
                    if (sumKC < (recommendRange[0] * 0.95)) {
                        String food_date = DateUtil.format(valueOld2.getMeasureDate());
                        if (blood_data != null && blood_data.size() > 0) {
                            boolean is_appear = false;
                            for (int k = 0; k < blood_data.size(); k++) {
                                CustArchiveValueOld old = blood_data.get(k);
                                if (food_date.equals(DateUtil.format(old.getMeasureDate()))) {
                                    is_appear = true;
                                    //血糖结果
                                    FBGIndicatorStandard fbgIndicatorStandard = new FBGIndicatorStandard();
                                    CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
                                    HashMap<String, String> values_all = oldDao.getStrValuesAllCache();
                                    fbgIndicatorStandard.setItemValuesLatest(values_all);
                                    String result = fbgIndicatorStandard.getRelust(old.getValue());
                                    // In the too-little case, only the two low results increase
                                    // the glucose count.
                                    if ("正常偏低".equals(result) || "低".equals(result)) {
                                        String content = hashMap.get(cl_name);
                                        if (TextUtils.isEmpty(content)) {
                                            hashMap.put(cl_name, "1,1");
                                        } else {
                                            String[] cond_arr = content.split(",");
                                            content = (Integer.parseInt(cond_arr[0]) + 1) + "," + (Integer.parseInt(cond_arr[1]) + 1);
                                            hashMap.put(cl_name, content);
                                        }
                                    } else {
                                        String content = hashMap.get(cl_name);
                                        if (TextUtils.isEmpty(content)) {
                                            hashMap.put(cl_name, "1,0");
                                        } else {
                                            String[] cond_arr = content.split(",");
                                            content = (Integer.parseInt(cond_arr[0]) + 1) + "," + (Integer.parseInt(cond_arr[1]));
                                            hashMap.put(cl_name, content);
                                        }
                                    }
                                }
                            }
                            //有主食，无血糖
                            if (!is_appear) {
                                String content = hashMap.get(cl_name);
                                if (TextUtils.isEmpty(content)) {
                                    hashMap.put(cl_name, "1,0");
                                } else {
                                    String[] cond_arr = content.split(",");
                                    content = (Integer.parseInt(cond_arr[0]) + 1) + "," + cond_arr[1];
                                    hashMap.put(cl_name, content);
                                }
                            }
                        } else {
                            //有主食，无血糖
                            String content = hashMap.get(cl_name);
                            if (TextUtils.isEmpty(content)) {
                                hashMap.put(cl_name, "1,0");
                            } else {
                                String[] cond_arr = content.split(",");
                                content = (Integer.parseInt(cond_arr[0]) + 1) + "," + cond_arr[1];
                                hashMap.put(cl_name, content);
                            }
                        }
                    }
                }
            }
        }
        // Converts the accumulated map into rows. HashMap iteration order decides the row order,
        // so rows are not sorted.
        List<FoodAssess> foodAssessesList = new ArrayList<>();
        Set<Map.Entry<String, String>> entries = hashMap.entrySet();
        for (Iterator<Map.Entry<String, String>> iterator = entries.iterator(); iterator.hasNext(); ) {
            FoodAssess foodAssess = new FoodAssess();
            Map.Entry<String, String> next = iterator.next();
            foodAssess.food_name = next.getKey();
            String value = next.getValue();
            // Splitting "3,1" gives excess_count "3" and blood_count "1", which are shown as text
            // without numeric conversion.
            foodAssess.excess_count = value.split(",")[0];
            foodAssess.blood_count = value.split(",")[1];
            foodAssessesList.add(foodAssess);
        }
        FoodAssessAdapter foodAssessAdapter = new FoodAssessAdapter(foodAssessesList);
        my_food_listview.setAdapter(foodAssessAdapter);

    }

    /**
     * 推荐主食量计算
     */
    private double[] getSomeStapleFoodRecommendUtil(
            String type, HashMap<String, Cookbook> cookBookInfoMap, CustArchiveValueOld valueOld) {
        // Collects all cookbooks into a list and extracts the cookbook ids from the record's
        // value. It then loads a CookBookUtil with history for the utility's own date range and
        // parameters plus the latest cached values. The result is getRecommendRange for those ids
        // with a final argument of 0. The caller reads index 0 as the lower bound and index 1 as
        // the upper bound.
        List<Cookbook> cookbooks = new ArrayList<>();
        Collection<Cookbook> cookbookCollections = cookBookInfoMap.values();
        for (Cookbook cb : cookbookCollections) {
            cookbooks.add(cb);
        }
        // Stays {0, 0} when type is not "1", "2" or "3".
        double recommendRange[] = new double[2];
        if ("1".equals(type)) {
            // Ids come from field 0 of each ';'-separated entry, so "3,100,1;7,50,2" gives [3, 7].
            // A non-numeric id makes Long.parseLong throw NumberFormatException.
            String bf[] = valueOld.getValue().split(";");
            long[] bfIds = new long[bf.length];
            for (int i = 0; i < bf.length; i++) {
                String str = bf[i];
                String id = str.split(",")[0];
                bfIds[i] = Long.parseLong(id);
            }
            CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
            CookBookUtil cbUtil = new CookBookUtil();
            HashMap<String, List<CustArchiveValueOld>> history_map = null;
            try {
                history_map = oldDao.getHistoryBeanBetweenTime(
                        cbUtil.getStartDateHistory(), cbUtil.getEndDateHistory(), cbUtil.getHistoryParams());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Both history and latest values are set on cbUtil before getRecommendRange reads
            // them.
            cbUtil.setItemValueHistory(history_map);
            HashMap<String, String> values_all = oldDao.getStrValuesAllCache();
            cbUtil.setItemValuesLatest(values_all);
            recommendRange = cbUtil.getRecommendRange(bfIds, cookbooks, 0);
        }
        // The lunch branch repeats the breakfast steps with the same CookBookUtil calls; only the
        // variable names differ.
        if ("2".equals(type)) {
            String lu[] = valueOld.getValue().split(";");
            long[] luIds = new long[lu.length];
            for (int i = 0; i < lu.length; i++) {
                String str = lu[i];
                String id = str.split(",")[0];
                luIds[i] = Long.parseLong(id);
            }
            CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
            CookBookUtil cbUtil = new CookBookUtil();
            HashMap<String, List<CustArchiveValueOld>> history_map = null;
            try {
                history_map = oldDao.getHistoryBeanBetweenTime(
                        cbUtil.getStartDateHistory(), cbUtil.getEndDateHistory(), cbUtil.getHistoryParams());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            cbUtil.setItemValueHistory(history_map);
            HashMap<String, String> values_all = oldDao.getStrValuesAllCache();
            cbUtil.setItemValuesLatest(values_all);
            recommendRange = cbUtil.getRecommendRange(luIds, cookbooks, 0);
        }
        // The dinner branch repeats the same steps for type "3".
        if ("3".equals(type)) {
            String di[] = valueOld.getValue().split(";");
            long[] diIds = new long[di.length];
            for (int i = 0; i < di.length; i++) {
                String str = di[i];
                String id = str.split(",")[0];
                diIds[i] = Long.parseLong(id);
            }
            CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
            CookBookUtil cbUtil = new CookBookUtil();
            HashMap<String, List<CustArchiveValueOld>> history_map = null;
            try {
                history_map = oldDao.getHistoryBeanBetweenTime(
                        cbUtil.getStartDateHistory(), cbUtil.getEndDateHistory(), cbUtil.getHistoryParams());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            cbUtil.setItemValueHistory(history_map);
            HashMap<String, String> values_all = oldDao.getStrValuesAllCache();
            cbUtil.setItemValuesLatest(values_all);
            recommendRange = cbUtil.getRecommendRange(diIds, cookbooks, 0);
        }
        return recommendRange;
    }

    /**
     * One row of the staple-food table: the joined food names, the excess-meal count and the
     * glucose-hit count. Both counts are kept as the strings split from the "excess,glucose"
     * value.
     */
    class FoodAssess {
        public String food_name;
        public String excess_count;
        public String blood_count;
    }

    /**
     * Adapter for the staple-food table. A null list yields zero rows, and getItem returns the
     * position rather than the FoodAssess.
     */
    class FoodAssessAdapter extends BaseAdapter {
        private List<FoodAssess> foodAssessesList;

        public FoodAssessAdapter(List<FoodAssess> foodAssessesList) {
            this.foodAssessesList = foodAssessesList;
        }

        @Override
        public int getCount() {
            return foodAssessesList == null ? 0 : foodAssessesList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated and scaled by AutoUtils on every call; convertView is not
            // reused.
            View view = View.inflate(MistakesActivity.this, R.layout.item_mistakes_food_cond, null);
            AutoUtils.autoSize(view);
            TextView tv_food_name = (TextView) view.findViewById(R.id.tv_food_name);
            TextView tv_beyond_count = (TextView) view.findViewById(R.id.tv_beyond_count);
            TextView tv_blood_high = (TextView) view.findViewById(R.id.tv_blood_high);
            FoodAssess foodAssess = foodAssessesList.get(position);
            tv_food_name.setText(foodAssess.food_name);
            tv_beyond_count.setText(foodAssess.excess_count);
            tv_blood_high.setText(foodAssess.blood_count);
            return view;
        }
    }


    /**
     * 条目实体类
     */
    class MeatBean {
        /**
         * The amount for one meat name and the total of all meats over the window. The adapter
         * derives the percentage from the two.
         */
        public String meat_name;
        public double meat_weight;
        public double all_sum;
    }

    /**
     * 肉类适配器
     */
    class MeatAdapter extends BaseAdapter {
        /**
         * Rows come from the list built in initData_meat, one per meat name.
         */
        private List<MeatBean> meatBeanList;

        public MeatAdapter(List<MeatBean> meatBeanList) {
            this.meatBeanList = meatBeanList;
        }

        @Override
        public int getCount() {
            return meatBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(MistakesActivity.this, R.layout.item_meat_proportion, null);
            AutoUtils.autoSize(view);
            MeatBean meatBean = meatBeanList.get(position);
            TextView tv_meat_name = (TextView) view.findViewById(R.id.tv_meat_name);
            MeatProportionView mpv_proportion = (MeatProportionView) view.findViewById(R.id.mpv_proportion);
            TextView tv_meat_proportion = (TextView) view.findViewById(R.id.tv_meat_proportion);
            tv_meat_name.setText(meatBean.meat_name);
            // The percentage is weight × 100 truncated to two decimals, divided by the total to
            // two decimals (half-even), then truncated. For example, 28.6 of 143 gives 2860.00 /
            // 143 = 20.00, shown as "20.00%".
            BigDecimal bd_meat_weight = new BigDecimal(meatBean.meat_weight * 100).setScale(2, BigDecimal.ROUND_DOWN);
            BigDecimal result = bd_meat_weight.divide(new BigDecimal(meatBean.all_sum), 2, BigDecimal.ROUND_HALF_EVEN).setScale(2, BigDecimal.ROUND_DOWN);
            tv_meat_proportion.setText(result + "%");
            // The proportion view gets the raw weight and total rather than the rounded
            // percentage.
            mpv_proportion.setData(meatBean.meat_weight, meatBean.all_sum);
            return view;
        }
    }

    /**
     * Fills the general layout with the title, the de-duplicated disease names and the avoid and
     * lead texts. It then builds an education list chosen by isEatEducation: diet education for 0
     * or disease education for 1. Each entry is kept only if AllDiseaseUtil reports a condition
     * from its contiationList.
     */
    private void initData() {
        titleBar.setTitText(behavior.getName());
        String diseaseNames = behavior.getDiseaseNames();
        // A result of -1 means neither education table applies. Both branches below are skipped
        // and mlv_education gets no adapter.
        int isEat = isEatEducation(behavior.getName());
        diseaseList = new ArrayList<>();
        //疾病名称
        if (!TextUtils.isEmpty(diseaseNames)) {
            //糖尿病,高血压
            String[] disease_name_arr = diseaseNames.split(",");
            if (disease_name_arr != null && disease_name_arr.length > 0) {
                // ArraySet drops repeated names, so "A,B,A" yields the two names A and B.
                Set<String> set = new ArraySet<>();
                for (int i = 0; i < disease_name_arr.length; i++) {
                    String disease_name = disease_name_arr[i];
                    set.add(disease_name);
                }
                for (String name : set) {
                    diseaseList.add(name);
                }
            }
        } else {
            // With no names, the disease block and its bottom divider are hidden, and diseaseList
            // stays empty so DiseaseAdapter shows no rows.
            ll_mistakes_diseases.setVisibility(View.GONE);
            v_mistakes_diseases_bottom.setVisibility(View.GONE);
        }

        //避免
        tv_avoid.setText(behavior.getDetail_title());
        tv_daozhi.setText(behavior.getDetail_boot());
        // tv_daozhi starts hidden and becomes visible only when the chosen education list ends up
        // non-empty.
        tv_daozhi.setVisibility(View.GONE);
        DiseaseAdapter diseaseAdapter = new DiseaseAdapter();
        // diseaseList is filled above, before the adapter that reads it is attached.
        mlv_status.setAdapter(diseaseAdapter);

        //饮食教育
        if (isEat == 0) {
            List<EatEducation> all = new ArrayList<>();
            EatEducationDao eatEducationDao = DaoManager.getDao(EatEducationDao.class, this);
            List<EatEducation> eatEducationList = eatEducationDao.queryEatEducation(behavior.getName());
            // AllDiseaseUtil is loaded with the latest cached values and then with history for its
            // own range, before isHaveDisease is asked. If the history query throws, the utility
            // still holds the latest values, because those were set first.
            AllDiseaseUtil allDiseaseUtil = new AllDiseaseUtil();
            try {
                CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
                HashMap<String, String> values_all = oldDao.getStrValuesAllCache();
                allDiseaseUtil.setItemValuesLatest(values_all);
                HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime = oldDao.getHistoryBeanBetweenTime(
                        allDiseaseUtil.getStartDateHistory(), allDiseaseUtil.getEndDateHistory(), allDiseaseUtil.getHistoryParams());
                allDiseaseUtil.setItemValueHistory(historyValueBetweenTime);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (eatEducationList != null && eatEducationList.size() > 0) {
                for (EatEducation eatEducation : eatEducationList) {
                    String contiationList = eatEducation.getContiationList();
                    boolean is_disease = allDiseaseUtil.isHaveDisease(contiationList);
                    if (is_disease) {
                        all.add(eatEducation);
                    }
                }
            }
            List<Education> educationList = new ArrayList<>();
            if (all.size() > 0) {
                //key=标题，value=内容
                Map<String, List<String>> history = new HashMap<>();
                for (EatEducation eatEducation : all) {
                    Education education = new Education();
                    String education1 = eatEducation.getEducation1();
                    String education2 = eatEducation.getEducation2();
                    if (history.get(education1) == null) {
                        education.education_1 = education1;
                        education.education_2 = education2;
                        educationList.add(education);
                        List<String> dataList = new ArrayList<>();
                        dataList.add(education2);
                        history.put(education1, dataList);
                    } else {
                        List<String> dataList = history.get(education1);
                        boolean is_his = false;
                        if (dataList != null && dataList.size() > 0) {
                            for (int i = 0; i < dataList.size(); i++) {
                                String data = dataList.get(i);
                                // A null education2 never equals a stored text, so a repeated
                                // title with null text is added again.
                                if (education2 != null && education2.equals(data)) {
                                    is_his = true;
                                }
                            }
                        }
                        if (!is_his) {
                            education.education_1 = education1;
                            education.education_2 = education2;
                            educationList.add(education);
                            dataList.add(education2);
                            history.put(education1, dataList);
                        }
                    }
                }
            }
            OtherAdapter otherAdapter = new OtherAdapter(educationList);
            mlv_education.setAdapter(otherAdapter);
            if (educationList != null && educationList.size() > 0) {
                tv_daozhi.setVisibility(View.VISIBLE);
            }
            //疾病教育
        } else if (isEat == 1) {
            List<DiseaseEducation> all = new ArrayList<>();
            DiseaseEducationDao diseaseEducationDao = DaoManager.getDao(DiseaseEducationDao.class, this);
            List<DiseaseEducation> diseaseEducationList = diseaseEducationDao.queryEducationByMistakesNameAndAge(behavior.getName());
            AllDiseaseUtil allDiseaseUtil = new AllDiseaseUtil();
            try {
                CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
                HashMap<String, String> values_all = oldDao.getStrValuesAllCache();
                allDiseaseUtil.setItemValuesLatest(values_all);
                HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime = oldDao.getHistoryBeanBetweenTime(
                        allDiseaseUtil.getStartDateHistory(), allDiseaseUtil.getEndDateHistory(), allDiseaseUtil.getHistoryParams());
                allDiseaseUtil.setItemValueHistory(historyValueBetweenTime);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (diseaseEducationList != null && diseaseEducationList.size() > 0) {
                for (DiseaseEducation education : diseaseEducationList) {
                    String contiationList = education.getContiationList();
                    if (allDiseaseUtil.isHaveDisease(contiationList)) {
                        all.add(education);
                    }
                }
            }
            // Disease education rows are copied as they are, without the title and text
            // de-duplication used for diet education.
            List<Education> educationList = new ArrayList<>();
            if (all.size() > 0) {
                for (DiseaseEducation diseaseEducation : all) {
                    Education education = new Education();
                    education.education_1 = diseaseEducation.getEducation1();
                    education.education_2 = diseaseEducation.getEducation2();
                    educationList.add(education);
                }
            }
            OtherAdapter otherAdapter = new OtherAdapter(educationList);
            mlv_education.setAdapter(otherAdapter);
            if (educationList != null && educationList.size() > 0) {
                tv_daozhi.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Classifies a behavior name by exact string comparison: 0 for the diet-education names, 1 for
     * the disease-education names and -1 for anything else.
     */
    private int isEatEducation(String name) {
        //属于饮食教育
        if ("吃甜食".equals(name) ||
                "吃油炸食品".equals(name) ||
                "吃饭不节制，每餐十分饱".equals(name) ||
                "饮酒超量".equals(name) ||
                "盐超标".equals(name) ||
                "粗粮吃的少".equals(name) ||
                "蔬菜吃的少".equals(name) ||
                "喝水多".equals(name) ||
                "喝水少".equals(name) ||
                "吃辛辣食物".equals(name) ||
                "吃生冷食物".equals(name) ||
                "吃不耐受食物".equals(name) ||
                "喝浓茶/咖啡".equals(name) ||
                "喝碳酸饮料".equals(name) ||
                "吃粗纤维或较硬的食物".equals(name) ||
                "吃滚烫食物".equals(name) ||
                "吃饭快".equals(name) ||
                "经常在外就餐".equals(name) ||
                "长期吃一种植物油".equals(name) ||
                "很少吃鱼虾贝类".equals(name) ||
                "常吃肥肉".equals(name) ||
                "吃动物油".equals(name) ||
                "常吃带皮鸡鸭肉".equals(name) ||
                "常吃动物内脏".equals(name) ||
                "吃肉少".equals(name) ||
                "很少吃蛋类".equals(name) ||
                "很少喝牛奶".equals(name) ||
                "很少吃大豆及豆制品".equals(name)
                ) {
            return 0;
            //属于疾病教育
        } else if ("吸烟".equals(name) ||
                "熬夜".equals(name) ||
                "暴怒".equals(name) ||
                "用力排便".equals(name) ||
                "提物猛起".equals(name) ||
                "过度劳累".equals(name) ||
                "穿不透气的衣服".equals(name) ||
                "洗澡水过热".equals(name) ||
                "用碱性强的肥皂洗浴".equals(name) ||
                "忍便不排".equals(name) ||
                "长期吃泻药助排便".equals(name) ||
                "不良情绪".equals(name) ||
                "长时间看手机等电子产品".equals(name) ||
                "在黑暗环境看电影、看书".equals(name) ||
                "在阳光强烈的地方不戴墨镜".equals(name) ||
                "躺在床上看手机、书报".equals(name) ||
                "躺在床上看手机、看书报".equals(name) ||
                "戴隐形眼镜".equals(name) ||
                "卫生间没有安全扶手".equals(name) ||
                "浴室没有铺防滑垫".equals(name) ||
                "桌椅有滑轮未固定".equals(name) ||
                "地上有裸露的电线".equals(name) ||
                "工作生活压力大".equals(name) ||
                "很少晒太阳".equals(name) ||
                "晚上工作、思考".equals(name) ||
                "对睡眠过度关注".equals(name) ||
                "睡眠环境有光线".equals(name) ||
                "睡前看电视、电影、娱乐".equals(name) ||
                "不每天检查双脚".equals(name) ||
                "用干硬的旧毛巾擦脚".equals(name) ||
                "使用按摩脚盆泡脚".equals(name) ||
                "赤脚走路".equals(name) ||
                "用较烫的水泡脚".equals(name) ||
                "趾甲喜欢剪得很短".equals(name) ||
                "趾甲过长不修剪".equals(name) ||
                "擦脚不注意擦干脚趾缝".equals(name) ||
                "穿不合适的鞋袜".equals(name) ||
                "穿鞋前不检查鞋内有无异物".equals(name) ||
                "长时间站立".equals(name) ||
                "穿鞋前不检查里面有无异物".equals(name)
                ) {
            return 1;
        }
        return -1;
    }

    /**
     * Binds the general layout's views. titleBar has to be assigned here before initData sets its
     * title.
     */
    private void initViews() {
        mlv_education = (MyListView) findViewById(R.id.mlv_education);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_avoid = (TextView) findViewById(R.id.tv_avoid);
        tv_daozhi = (TextView) findViewById(R.id.tv_daozhi);
        ll_mistakes_diseases = (LinearLayout) findViewById(R.id.ll_mistakes_diseases);
        v_mistakes_diseases_bottom = findViewById(R.id.v_mistakes_diseases_bottom);
        tv_mistakes_name = (TextView) findViewById(R.id.tv_mistakes_name);
        v_standard_v = findViewById(R.id.v_standard_v);
        gv_disease_list = (MostHeightGridView) findViewById(R.id.gv_disease_list);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        mlv_notice = (MyListView) findViewById(R.id.mlv_notice);
        mlv_status = (MyListView) findViewById(R.id.mlv_status);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        tv_result = (TextView) findViewById(R.id.tv_result);
        dp_recommend = (DiseaseProgress) findViewById(R.id.dp_recommend);
        dp_shiji = (DiseaseProgress) findViewById(R.id.dp_shiji);
    }

    /**
     * Reads the activity's diseaseList directly, so it shows whatever that list holds when the
     * list view asks for rows.
     */
    class DiseaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return diseaseList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // One text row per disease name.
            View view = View.inflate(MistakesActivity.this, R.layout.item_mistakes_disease_1, null);
            AutoUtils.autoSize(view);
            TextView tv_disease = (TextView) view.findViewById(R.id.tv_disease);
            String disease_name = diseaseList.get(position);
            tv_disease.setText(disease_name);
            return view;
        }
    }

    /**
     * Title (education_1) and body (education_2) of one education entry, filled from either diet
     * or disease education.
     */
    class Education {
        public String education_1;
        public String education_2;
    }

    /**
     * Reports a single item and renders every Education entry inside that item's ll_content
     * container, so the list view holds one tall row.
     */
    class OtherAdapter extends BaseAdapter {
        private List<Education> educationList;

        public OtherAdapter(List<Education> educationList) {
            this.educationList = educationList;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(MistakesActivity.this, R.layout.item_mistakes, null);
            AutoUtils.autoSize(view);

            LinearLayout ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
            // A null or empty list leaves ll_content empty, but the single row is still returned.
            if (educationList != null && educationList.size() > 0) {
                for (int i = 0; i < educationList.size(); i++) {
                    // Each entry gets its own child view, with the title in tv_reason and the body
                    // in tv_result, appended in list order.
                    View view_child = View.inflate(MistakesActivity.this, R.layout.item_item_mistakes_1_new, null);
                    AutoUtils.autoSize(view_child);
                    TextView tv_reason = (TextView) view_child.findViewById(R.id.tv_reason);
                    TextView tv_result = (TextView) view_child.findViewById(R.id.tv_result);
                    TrigonView view1 = (TrigonView) view_child.findViewById(R.id.iv_triangle_mistake);

                    Education eatEducation = educationList.get(i);
                    tv_reason.setText(eatEducation.education_1);
                    tv_result.setText(eatEducation.education_2);
                    ll_content.addView(view_child);
                }
            }

            return view;
        }
    }

}
