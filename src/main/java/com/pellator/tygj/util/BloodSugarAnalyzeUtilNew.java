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

public class BloodSugarAnalyzeUtilNew {
    private String suijicode = "AI-00000402";
    private BloodSugerUtil bloodSugerUtil = new BloodSugerUtil();
    private PBGIndicatorStandard standard_AD;
    private FBGIndicatorStandard standard_BD;
    private BBGIndicatorStandard standard_BS;
    private final CustArchiveValueOldDao custArchiveValueOldDao;
    private final CookBookDao cookBookDao;
    private StepDataDao stepDataDao;
    private Context context;
    private SharedPreferencesUtils sharedPreferencesUtils;
    /**
     * The DAOs come from the application context, while SharedPreferencesUtils uses the context
     * passed in. The three standards are stored as given.
     */
    public BloodSugarAnalyzeUtilNew(Context context, FBGIndicatorStandard standard_BD, PBGIndicatorStandard standard_AD, BBGIndicatorStandard standard_BS) {
        this.context = context;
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
     * Any unrecognised result, including null, keeps the default blue. Comparing with the literal
     * first means a null result never throws.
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
        HashMap<String, String> strValuesAllCache = custArchiveValueOldDao.getStrValuesAllCache();
        String value72 = strValuesAllCache.get("AI-00000072");
        // A random test only ever gives one of three messages: low, 达标, or a single high message.
        // value72 and the post-meal comparison do not apply to it.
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
            // Results not matched by any branch below keep the empty damage string.
            if ("低".equals(result)) {
                if (taskName.contains("睡前")) {
                    damage = damage2;
                } else {
                    damage = damage4;
                }

            } else if ("达标".equals(result)) {
                // 与餐前比较
                if (taskName.contains("早餐后")) {
                    float aFloat;
                    CustArchiveValueOld valueOld = null;
                    try {
                        valueOld = custArchiveValueOldDao.queryToadyByCode("AI-00000079");
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    if (valueOld != null) {
                        String value = valueOld.getValue();
                        aFloat = Float.parseFloat(value);
                        // A rise of more than 3.3 over today's stored value for this code turns a
                        // 达标 reading into the vascular warning; for example, 10.5 against 7.0
                        // gives 3.5, so damage6 is chosen. A stored value that is not a number
                        // throws NumberFormatException, which the SQLException catch above does
                        // not handle.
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
                    damage = normal;
                }
            } else if ("正常偏低".equals(result)) {
                if (taskName.contains("睡前")) {
                    damage = damage1;
                } else {
                    damage = damage3;
                }

            } else if ("偏高".equals(result)) {
                // For 偏高, a message appears only when value72 is "4". Any other value, including
                // null, gives an empty string.
                if ("4".equals(value72)) {
                    damage = damage8;
                } else {
                    damage = "";
                }

            } else if ("轻中度升高".equals(result)) {
                if ("4".equals(value72) || "3".equals(value72)) {
                    damage = damage9;
                } else {
                    damage = "";
                }

            } else if ("重度升高".equals(result)) {
                // For 重度升高, the message depends on value72: "4" gives damage9, "3" gives damage10,
                // and anything else falls back to damage5.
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
    public boolean getIsShowNext(String result, String damage) {
        if (!"达标".equals(result)
                || "易引起血管病变，导致心梗、脑梗等意外发生！".equals(damage)) {
            return true;
        }
        return false;
    }

    public String getAnalyzeTip(String result){
        String analyze = "";
        // Role 1 gets the same wording without the role name in the sentence.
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


    private String bloodSugercodes[] = {"AI-00000079", "AI-00000080", "AI-00000083", "AI-00000081", "AI-00000084", "AI-00000082", "AI-00000085", "AI-00000359"};
    private String stapleFoodS[] = {"AI-00001236", "AI-00001237", "AI-00001238"};
    private String allChosedOptions[] = {"AI-00001242", "AI-00001243", "AI-00001244", "AI-00001245", "AI-00001246", "AI-00001247", "AI-00001248", "AI-00001249"
            , "AI-00001250", "AI-00001251", "AI-00001252", "AI-00001253", "AI-00001254", "AI-00001255", "AI-00001256", "AI-00001257",};
    private String allSerchCodes[] = {"AI-00001137", "AI-00001138", "AI-00001139", "AI-00000090", "AI-00000901", "AI-00000904", "AI-00000907"};
    /**
     * This is the union of allChosedOptions, bloodSugercodes and stapleFoodS. Keep it in step with
     * those arrays, or the daily lookups in getAllData will miss codes that the other lists use.
     */
    private String allTodayCodes[] = {
            "AI-00001242", "AI-00001243", "AI-00001244", "AI-00001245", "AI-00001246", "AI-00001247", "AI-00001248", "AI-00001249"
            , "AI-00001250", "AI-00001251", "AI-00001252", "AI-00001253", "AI-00001254", "AI-00001255", "AI-00001256", "AI-00001257",
            "AI-00000079", "AI-00000080", "AI-00000083", "AI-00000081", "AI-00000084", "AI-00000082", "AI-00000085", "AI-00000359", "AI-00001236", "AI-00001237", "AI-00001238"};
    // 餐次code
    private String eatTimes[] = {"AI-00001137", "AI-00001138", "AI-00001139",};
    // 餐后血糖
    private String behindCodes[] = {"AI-00000080","AI-00000081","AI-00000082"};
    // 餐前血糖
    private String frontCodes[] = {"AI-00000079", "AI-00000083", "AI-00000084","AI-00000359"};
    private String sleepfrontCodes[] = {"AI-00000085"};

    private boolean isNoSport = false;
    /**
     * Blood sugar and food records are read for both myDate and the day before it, plus the latest
     * values for allSerchCodes and step data. All of these are passed to getShowString to build
     * the tip set.
     */
    public HashSet<BloodSugerTipBean> getAllData(float sugarValue, String taskName, String result, String damage, Date myDate) {
        List<String> bloodSugarCodeList = Arrays.asList(bloodSugercodes);
        List<String> stapleFoodList = Arrays.asList(stapleFoodS);
        List<String> chosenOptionList = Arrays.asList(allChosedOptions);
        ArrayList<String> codes = new ArrayList<>();
        codes.addAll(bloodSugarCodeList);
        codes.addAll(stapleFoodList);
        codes.addAll(chosenOptionList);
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
            // The upper bound is fixed at 23:59:59.000, and the same pattern is used for the
            // previous day below.
            String today2 = todayStr_1 + " 23:59:59.000";
            //前一天的时间范围
            String yesterday1 = yesterdayStr_1 + " 00:00:00.000";
            String yesterday2 = yesterdayStr_1 + " 23:59:59.000";

            HashMap<String, List<MyValueOldBean>> todayValuesBetweenTime = custArchiveValueOldDao.getValueBetweenTime(today1, today2, allTodayCodes);
            Set<Map.Entry<String, List<MyValueOldBean>>> entries = todayValuesBetweenTime.entrySet();
            Iterator<Map.Entry<String, List<MyValueOldBean>>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<MyValueOldBean>> next = iterator.next();
                // Only the first record of each code is kept, and codes whose list is null or
                // empty get no key at all. Later lookups must treat an absent key as "no record
                // that day".
                if (next.getValue() != null && next.getValue().size() > 0) {
                    todayValues.put(next.getKey(), next.getValue().get(0).getValue());
                }
            }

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
            valueByItemCode = custArchiveValueOldDao.getValueByItemCode(allSerchCodes);
            // 今天步数
            todaySteps = DaoManager.getDao(EffectiveStepDataDao.class,App.getApp()).getQueryByWhere(todayStr);
            yesterdaySteps = DaoManager.getDao(EffectiveStepDataDao.class,App.getApp()).getQueryByWhere(DateUtil.format(yesterDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashSet<BloodSugerTipBean> showString = getShowString(sugarValue, taskName, todayValues, valueByItemCode, result,
                todaySteps,damage,yesterdayValues,yesterdaySteps);
        return showString;
    }


}
