/*
 * Fills a panel that assesses today's staple food, built inside a parent view that the caller
 * supplies. All the work runs in the constructor. It finds the views, reads today's newest values
 * for nine item codes, loads the PBG standard, builds one row for each of three meals, and then
 * writes a summary notice. As each row is built, it appends to the shared strings dietOverload and
 * dietGluNotice. The summary reads those strings only after all three rows exist, so the rows must
 * be built before the summary text.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.StepDataDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.view.MyCircleTextView;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class StapleFoodAssessEverydayUtil {
    private Activity context;
    private View parentView;
    private CustArchiveValueOldDao valueOldDao;
    private CookBookDao cookBookDao;
    private HashMap<String, String> stapleFoodInfoMap;
    /**
     * The first three codes key the three meal rows. For each meal, setEveryMealAssessInfo also
     * looks up one code from the next three for the actual post-meal glucose and one from the last
     * three for the estimated value.
     */
    private final String[] stapleItemCodes = new String[]{"AI-00001236", "AI-00001237", "AI-00001238",
            "AI-00000080", "AI-00000081", "AI-00000082", "AI-00001441", "AI-00001442", "AI-00001443"};


    private PBGIndicatorStandard pbgStandardUtil;
    private LinearLayout ll_addFoodInfo0;
    private LinearLayout ll_addFoodInfo;
    HashMap<String, String> valueMap = null;

    private TextView tv_LevelNotice;
    private TextView tv_Notice;

    /**
     * Collects the meal names whose row has an over-amount food, in row order. For example,
     * breakfast and dinner over gives "早晚".
     */
    private String dietOverload = "";
    /**
     * Collects entries of the form "meal,低;" or "meal,高;" in row order, for example "早,高;晚,低;".
     * setDietAssessInfo parses this string back apart.
     */
    private String dietGluNotice = "";

    /**
     * Order matters here: the DAOs and the views must exist before setDietAssessInfo queries the
     * database and writes text. All of this runs on the calling thread.
     */
    public StapleFoodAssessEverydayUtil(Activity context, View parentView) {
        this.context = context;
        this.parentView = parentView;
        valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        cookBookDao = DaoManager.getDao(CookBookDao.class, App.mApp.getApplicationContext());
        initView();
        setDietAssessInfo();
    }

    private void initView() {
        ll_addFoodInfo0 = (LinearLayout) parentView.findViewById(R.id.ll_addFoodInfoAssess0);
        ll_addFoodInfo = (LinearLayout) parentView.findViewById(R.id.ll_addFoodInfoAssess);
        TextView tv_foodNumSymbol = (TextView) parentView.findViewById(R.id.tv_foodNumSymbol);
        TextView tv_dietProjectName = (TextView) parentView.findViewById(R.id.tv_dietProjectName);
        ll_addFoodInfo0.setBackground(null);

        tv_LevelNotice = (TextView) parentView.findViewById(R.id.tv_dietProjectLevelNotice);
        tv_Notice = (TextView) parentView.findViewById(R.id.tv_foodAssessNotice);
        tv_foodNumSymbol.setText("1");
        tv_dietProjectName.setText("1.主食量");
        // The parent of ll_addFoodInfo0 must give it LinearLayout.LayoutParams, or this cast
        // throws. The 20 passed to setMargins is a bottom margin in pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_addFoodInfo0.getLayoutParams();
        params.setMargins(0, 0, 0, 20);
        ll_addFoodInfo0.setLayoutParams(params);

    }

    private void setDietAssessInfo() {
        try {
            String startDate = DateUtil.format(new Date());
            // The end bound is the formatted date with " 23:59:59.999" appended. When
            // DateUtil.format yields a date-only string, the query therefore covers the whole of
            // today.
            String endDate = startDate + " 23:59:59.999";
            stapleFoodInfoMap = valueOldDao.getNewestValueBetweenDate(startDate, endDate, stapleItemCodes);

            // getStandard may return null. setEveryMealAssessInfo checks pbgStandardUtil for null
            // before it classifies any glucose value.
            pbgStandardUtil = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // With no values for today, no meal rows are added and only the "cannot assess" notice is
        // shown.
        if (stapleFoodInfoMap == null || stapleFoodInfoMap.size() == 0) {
            tv_Notice.setText("您未使用主食把关，无法评估！");
        } else {
            String[] dietCode = new String[]{"AI-00001236", "AI-00001237", "AI-00001238"};
            // The container is cleared, and then three rows are added in breakfast, lunch, dinner
            // order. That is also the order in which the shared strings are appended.
            ll_addFoodInfo.removeAllViews();
            for (String mealCode : dietCode) {
                View view = setEveryMealAssessInfo(mealCode);
                ll_addFoodInfo.addView(view);
            }
            String myMealOverload = "";
            // Example: a dietOverload of "早晚" gives "早晚餐主食量超量！".
            if (!TextUtils.isEmpty(dietOverload)) {
                myMealOverload = dietOverload + "餐主食量超量！";
            }
            if (!TextUtils.isEmpty(myMealOverload)) {
                tv_LevelNotice.setVisibility(View.VISIBLE);
                if (myMealOverload.contains("超量")) {
                    tv_LevelNotice.setText("超量");
                } else if (myMealOverload.contains("不足")) {
                    tv_LevelNotice.setText("不足");
                }
            } else {
                tv_LevelNotice.setVisibility(View.INVISIBLE);
            }

            String myGluLow = "";
            String myGluHigh = "";
            if (!TextUtils.isEmpty(dietGluNotice)) {
                // Example: "早,高;晚,低;" splits into "早,高" and "晚,低", because split drops the
                // trailing empty string. That sets myGluLow to "晚" and myGluHigh to "早", and the
                // notice reads "晚餐后血糖低！早餐后血糖高！".
                String[] split = dietGluNotice.split(";");
                for (String aSplit : split) {
                    if (!TextUtils.isEmpty(aSplit)) {
                        String[] mySplit = aSplit.split(",");
                        if ("低".equals(mySplit[1])) {
                            myGluLow = myGluLow + mySplit[0];
                        } else if ("高".equals(mySplit[1])) {
                            myGluHigh = myGluHigh + mySplit[0];
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(myGluLow)) {
                myGluLow = myGluLow + "餐后血糖低！";
            }
            if (!TextUtils.isEmpty(myGluHigh)) {
                myGluHigh = myGluHigh + "餐后血糖高！";
            }

            // The notice lists overload first, then low glucose, then high glucose. It is empty
            // when no meal was flagged.
            tv_Notice.setText(myMealOverload + myGluLow + myGluHigh);

        }
    }


    /**
     * Inflates a row with attachToRoot false, so the caller is the one who adds it. The method
     * fills in the food names, the glucose and the step count, and appends this meal's flags to
     * the shared strings.
     */
    private View setEveryMealAssessInfo(String mealCode) {
        View view = context.getLayoutInflater().inflate(R.layout.layout_everyday_diet_assess_staplefood, ll_addFoodInfo, false);
        MyCircleTextView tv_myCircleTV = (MyCircleTextView) view.findViewById(R.id.tv_myCircleTV);
        TextView tv_mealTitle = (TextView) view.findViewById(R.id.tv_stapleTitle);
        TextView tv_stapleNames = (TextView) view.findViewById(R.id.tv_stapleNames);
        TextView tv_sportAfterMeal = (TextView) view.findViewById(R.id.tv_sportAfterMeal);
        TextView tv_gluNum = (TextView) view.findViewById(R.id.tv_gluNum_dietAssess);
        TextView tv_gluArrow = (TextView) view.findViewById(R.id.tv_gluArrow);
        TextView tv_gluGuess = (TextView) view.findViewById(R.id.tv_gluGuess);
        TextView tv_gluName = (TextView) view.findViewById(R.id.tv_glu_dietAssess);

        // getStapleFoodInfo returns null when the meal has no entry or no cookbook matches. In
        // that case the row shows "主食未输入实际量".
        HashMap<String, Double[]> foodAmountMap = getStapleFoodInfo(stapleFoodInfoMap.get(mealCode));
        String myFoodNames = "";
        if (foodAmountMap != null && foodAmountMap.size() > 0) {
            for (String key : foodAmountMap.keySet()) {
                Double[] amounts = foodAmountMap.get(key);
                String level = "";
                // Index 0 holds the recommended amount and index 1 the actual amount. Foods whose
                // recommended amount is zero or less are left out. Example: recommended 50 and
                // actual 75 gives the name followed by a red " (超)".
                if (amounts[0] <= 0) {
                    continue;
                } else {
                    if (amounts[1] > amounts[0]) {
                        level = String.format("<font color=\"#e63310\">%s", " (超)");
                    }
                    key = String.format("<font color=\"#666666\">%s", key);
                    String s = String.format("<font color=\"#666666\">%s", "、");
                    // A "、" follows every name, including the last one. Names follow HashMap
                    // iteration order, not entry order.
                    myFoodNames = myFoodNames + key + level + s;
                }
            }
        }
        if (TextUtils.isEmpty(myFoodNames)) {
            myFoodNames = "主食未输入实际量";
        }
        tv_stapleNames.setText(Html.fromHtml(myFoodNames));
        String mealName = "";
        String actualGlum = "";
        String probablyGlum = "";
        int colorResourcesId = 0;

        // The meal code selects the meal name, the circle colour and the two glucose keys for that
        // meal.
        if ("AI-00001236".equals(mealCode)) {
            mealName = "早";
            colorResourcesId = R.color.lineBroken_blue1;
            actualGlum = stapleFoodInfoMap.get("AI-00000080");
            probablyGlum = stapleFoodInfoMap.get("AI-00001441");
        } else if ("AI-00001237".equals(mealCode)) {
            mealName = "午";
            colorResourcesId = R.color.line_yellow;
            actualGlum = stapleFoodInfoMap.get("AI-00000081");
            probablyGlum = stapleFoodInfoMap.get("AI-00001442");

        } else if ("AI-00001238".equals(mealCode)) {
            mealName = "晚";
            colorResourcesId = R.color.circlePurple;
            actualGlum = stapleFoodInfoMap.get("AI-00000082");
            probablyGlum = stapleFoodInfoMap.get("AI-00001443");
        }
        tv_mealTitle.setText(mealName + "餐");
        tv_myCircleTV.setCircleColor(context.getResources().getColor(colorResourcesId));


        tv_gluName.setText(mealName + "餐后血糖:");
        String myGluValue;
        // The actual glucose value takes precedence over the estimated one. When neither is
        // present, the row shows "无血糖数据" and no arrow.
        if (TextUtils.isEmpty(actualGlum) && TextUtils.isEmpty(probablyGlum)) {
            myGluValue = "无血糖数据";
            tv_gluGuess.setText("");
            tv_gluArrow.setVisibility(View.INVISIBLE);
        } else if (!TextUtils.isEmpty(actualGlum)) {
            tv_gluGuess.setText("(实际)");
            myGluValue = actualGlum;
        } else {
            tv_gluGuess.setText("(预估)");
            myGluValue = probablyGlum;
        }
        tv_gluNum.setText(myGluValue);
        String myGluLevel = "";
        // Results "低" and "正常偏低" give ↓, and "正常" and "达标" show no arrow. Any other result,
        // including null, gives ↑.
        if (pbgStandardUtil != null && !"无血糖数据".equals(myGluValue)) {
            String result = pbgStandardUtil.getRelust(myGluValue);
            if ("低".equals(result) || "正常偏低".equals(result)) {
                tv_gluArrow.setVisibility(View.VISIBLE);
                myGluLevel = "↓";
            } else if ("正常".equals(result) || "达标".equals(result)) {
                tv_gluArrow.setVisibility(View.INVISIBLE);
            } else {
                tv_gluArrow.setVisibility(View.VISIBLE);
                myGluLevel = "↑";
            }
        } else {
            tv_gluArrow.setVisibility(View.INVISIBLE);
        }
        tv_gluArrow.setText(myGluLevel);

        // Records the arrow as a "meal,level;" entry, which the summary later splits on ';' and
        // ','.
        if ("↓".equals(myGluLevel)) {
            dietGluNotice = dietGluNotice + mealName + ",低" + ";";
        } else if ("↑".equals(myGluLevel)) {
            dietGluNotice = dietGluNotice + mealName + ",高" + ";";
        }

        // Only a flagged food adds "(超)", so the fallback text never marks the meal as over.
        if (myFoodNames.contains("(超)")) {
            dietOverload = dietOverload + mealName;
        }

        tv_sportAfterMeal.setText(getSportStep(mealCode) + "步");

        return view;
    }


    /**
     * Uses the measure date of today's last record for the meal code as the meal time. It returns
     * 0 when there is no record or no date, or when either query throws SQLException.
     */
    private int getSportStep(String mealCode) {
        int sportStep = 0;
        String startDate = DateUtil.format(new Date());
        String endDate = startDate + " 59:59:59.999";
        HashMap<String, CustArchiveValueOld> map = null;
        try {
            map = valueOldDao.getLastBeanBetweenDate(startDate, endDate, mealCode);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (map != null && map.size() != 0) {
            Date measureDate = map.get(mealCode).getMeasureDate();
            if (measureDate == null) {
                sportStep = 0;
            } else {
                StepDataDao stepDao = DaoManager.getDao(StepDataDao.class, App.mApp.getApplicationContext());
                // steps counted from half an hour before the meal to two and a half hours after it
                Date stepStartDate = new Date(measureDate.getTime() - 30 * 60 * 1000);
                // Example: a meal measured at 12:00 gives a window from 11:30 to 14:30. The end
                // offset is 10,800,000 − 1,800,000 = 9,000,000 ms, which is 2.5 hours.
                Date stepEndDate = new Date(measureDate.getTime() + 3 * 3600 * 1000 - 30 * 60 * 1000);
                try {
                    sportStep = stepDao.getQueryByWhere(stepStartDate, stepEndDate);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        } else {
            sportStep = 0;
        }
        return sportStep;
    }

    private Date dateAddHours(Date date, float hours) {
        long time = date.getTime();
        long time1 = (long) (3600 * 1000 * hours);
        String s = DateUtil.format4(new Date(time + time1));
        return DateUtil.parse4(s);
    }

    // stapleInfo holds "foodId,recommendedAmount,actualAmount" entries separated by ';'
    private HashMap<String, Double[]> getStapleFoodInfo(String stapleInfo) {
        // Returns a map from cookbook name to {recommended, actual}. It returns null for an empty
        // input, for no matching cookbooks, or when the lookup throws SQLException.
        HashMap<String, Double[]> foodAmountMap = null;
        if (TextUtils.isEmpty(stapleInfo)) {
            return null;
        }
        try {
            String[] stapleFoodArray = stapleInfo.split(";");
            // Takes the first field of each entry as a food id, so all ids are looked up in a
            // single query.
            Object[] foodIds = new Object[stapleFoodArray.length];
            for (int i = 0; i < stapleFoodArray.length; i++) {
                String[] foodInfoArray = stapleFoodArray[i].split(",");
                foodIds[i] = foodInfoArray[0];
            }
            List<Cookbook> cookbookList = cookBookDao.getCookBookById(foodIds);
            if (cookbookList == null || cookbookList.size() <= 0) {
                return null;
            } else {
                foodAmountMap = new HashMap<>();
                for (int i = 0; i < cookbookList.size(); i++) {
                    // The i-th cookbook row is paired with the i-th entry, so the lookup's results
                    // must follow the order of foodIds. The limit of -1 keeps trailing empty
                    // fields: "12,50," yields three fields, so the actual amount stays 0 instead
                    // of index 2 being out of range.
                    String[] foodInfoArray = stapleFoodArray[i].split(",", -1);
                    Cookbook cookbook = cookbookList.get(i);
                    double recommendAmount = 0;
                    if (!TextUtils.isEmpty(foodInfoArray[1])) {
                        recommendAmount = NumberFormatUtil.formatDecimal(Double.parseDouble(foodInfoArray[1]), 1, 4);
                    }
                    double actualAmount = 0.0;
                    if (!TextUtils.isEmpty(foodInfoArray[2])) {
                        actualAmount = NumberFormatUtil.formatDecimal(Double.parseDouble(foodInfoArray[2]), 1, 4);
                    }
                    Double[] myArray = new Double[]{recommendAmount, actualAmount};
                    // Cookbooks with a blank name are skipped. If two cookbooks share a name, the
                    // later one overwrites the earlier.
                    if (cookbook != null) {
                        if (!TextUtils.isEmpty(cookbook.getName())) {
                            foodAmountMap.put(cookbook.getName(), myArray);
                        }
                    }

                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return foodAmountMap;
    }


}
