/*
 * Classifies blood-sugar readings and reads and saves the stored values behind the blood-sugar
 * screen. The constructor loads four indicator standards and four DAOs, and later calls depend on
 * them. The task name picks the standard: "睡前" (bedtime), "空腹" (fasting), "夜间" (night), "餐前"
 * (before a meal), "餐后" (after a meal) or "随机" (random). getSugerCircleStand turns that standard
 * into colour thresholds. getValueResult turns a reading into a result label, and getDamage turns
 * that label into a warning text. The other methods query values inside a date window and keep the
 * last entry of each code's list; save writes a record and then sends a sync message.
 */
package com.pellator.tygj.fragment.bloodsuger;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.StepDataDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.RBGIndicatorStandard;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the contract's Model side; none of its methods throw, because SQLExceptions are
 * caught and printed, and the method then returns a fallback value.
 */
public class BloodSugerModel implements IBloodSugerContract.Model{
    /**
     * The three meal standards can be null; the methods below check them before use, leaving the
     * result empty or the standard null.
     */
    private FBGIndicatorStandard standard_BD;
    private PBGIndicatorStandard standard_AD;
    private BBGIndicatorStandard standard_BS;
    private RBGIndicatorStandard standard_rbg;
    private CustArchiveValueOldDao custArchiveValueOldDao;
    private ArchiveItemDao archiveItemDao;
    private CookBookDao cookBookDao;
    private StepDataDao stepDataDao;

    /**
     * Holds the 30 item codes queried for one day's overview; its last six entries are the same
     * codes as stapleFoodS.
     */
    private String[] allTodayCodes = new String[]{
            "AI-00001242",
            "AI-00001243",
            "AI-00001244",
            "AI-00001245",
            "AI-00001246",
            "AI-00001247",
            "AI-00001248",
            "AI-00001249",
            "AI-00001250",
            "AI-00001251",
            "AI-00001252",
            "AI-00001253",
            "AI-00001254",
            "AI-00001255",
            "AI-00001256",
            "AI-00001257",
            "AI-00000079",
            "AI-00000080",
            "AI-00000083",
            "AI-00000081",
            "AI-00000084",
            "AI-00000082",
            "AI-00000085",
            "AI-00000359",
            "AI-00001236",
            "AI-00001237",
            "AI-00001238",
            "AI-00002042",
            "AI-00002043",
            "AI-00002044",
    };
    /**
     * Holds the six codes read by getThreeMealChecks and getThreeMealChecksDate.
     */
    private String []stapleFoodS = new String[]{
            "AI-00001236",
            "AI-00001237",
            "AI-00001238",
            "AI-00002042",
            "AI-00002043",
            "AI-00002044",
    };

    /**
     * Resolves every standard and DAO once, so each DAO query below runs against these instances.
     */
    public BloodSugerModel() {
        standard_BD =  StandardManagerUtil.getStandard(FBGIndicatorStandard.class); //空腹血糖
        standard_AD =  StandardManagerUtil.getStandard(PBGIndicatorStandard.class); //餐后血糖
        standard_BS =  StandardManagerUtil.getStandard(BBGIndicatorStandard.class); //睡前
        standard_rbg = StandardManagerUtil.getStandard(RBGIndicatorStandard.class);
        custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp().getApplicationContext());
        archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, App.getApp().getApplicationContext());
        cookBookDao = DaoManager.getDao(CookBookDao.class, App.getApp().getApplicationContext());
        stepDataDao = DaoManager.getDao(StepDataDao.class, App.mApp.getApplicationContext());

    }

    /**
     * Returns the thresholds used to colour the reading circle for a task. The first matching
     * branch wins: exact "睡前", then exact "空腹" or "夜间" or any name containing "餐前", then "餐后",
     * then "随机".
     */
    @Override
    public float[] getSugerCircleStand(String taskname) {
        // If no branch matches, or the chosen standard is null, null and type 0 go to
        // BloodSugerUtil.
        String standard = null;
        int typeofDere = 0;
        if (taskname.equals("睡前")) {
            if (standard_BS != null) {
                standard = standard_BS.getStard();
                typeofDere = standard_BS.getTypeOfDiabetes();
            }
        } else if (taskname.equals("空腹") || taskname.equals("夜间") || taskname.contains("餐前")) {
            if (standard_BD != null) {
                standard = standard_BD.getStard();
                typeofDere = standard_BD.getTypeOfDiabetes();
            }
            // 餐后
        } else if (taskname.contains("餐后")) {
            if (standard_AD != null) {
                standard = standard_AD.getStard();
                typeofDere = standard_AD.getTypeOfDiabetes();
            }
        } else if (taskname.contains("随机")) {
            standard = standard_rbg.getStard();
        }
        float[] sugarColorIndexs = null;
        // Random tasks skip the standard and always get the fixed triple 3.8, 11.1, 11.1.
        if(taskname.contains("随机")){
            sugarColorIndexs = new float[]{3.8f,11.1f,11.1f};
        }else{
            sugarColorIndexs = BloodSugerUtil.getSugarStandardColor(standard,typeofDere);
        }

        return sugarColorIndexs;
    }

    /**
     * Resolves the task name to an item code and reports today's record for it. onResultSuccess
     * runs even when the query finds nothing and passes null; onFail runs only on a SQLException.
     */
    @Override
    public void getTodayVauleByName(String taskname, final ICommonCallback commonCallback) {
        String code = BloodSugerUtil.getCode(taskname);
        CustArchiveValueOld custArchiveValueOld = null;
        try {
            custArchiveValueOld = custArchiveValueOldDao.queryToadyByCode(code);
            commonCallback.onResultSuccess(custArchiveValueOld);
        } catch (SQLException e) {
            commonCallback.onFail(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns the standard's label for the reading, such as "低" (low) or "达标" (on target). It
     * returns an empty string when the record or its value is empty, when no task branch matches,
     * or when the matching standard is null.
     */
    @Override
    public String getValueResult(CustArchiveValueOld custArchiveValueOld,String taskName) {
        String result = "";
        if(custArchiveValueOld != null){
            String value = custArchiveValueOld.getValue();
            if(!TextUtils.isEmpty(value)) {
                if(taskName.equals("睡前")){
                    //睡前
                    if(standard_BS != null){
                        result = standard_BS.getRelust(value);
                    }
                } else if (taskName.equals("空腹") || taskName.equals("夜间") || taskName.contains("餐前")) {
                    if (standard_BD != null) {
                        result = standard_BD.getRelust(value);
                    }
                    // 餐后
                } else if (taskName.contains("餐后")) {
                    if (standard_AD != null) {
                        result = standard_AD.getRelust(value);
                    }
                    // 随机
                } else if (taskName.contains("随机")) {
                    result = standard_rbg.getRelust(value);
                }
            }
        }

        return result;
    }

    /**
     * Builds the warning text for a result label. The record must be non-null and its value must
     * parse as a float. Labels outside the handled set leave the text empty.
     */
    @Override
    public String getDamage(String result, CustArchiveValueOld custArchiveValueOld, String taskName) {
        String value = custArchiveValueOld.getValue();
        float v = Float.parseFloat(value);

        String damage = "";
        String damage1 = "危害：有发生低血糖的风险，尤其夜间！";
        String damage2 = "危害：可引起低血糖反应，甚至昏迷，尤其夜间！";
        String damage3 = "危害：有发生低血糖的风险！";
        String damage4 = "危害：可发生低血糖昏迷！";
        String damage5 = "危害：易引发酮症酸中毒!";
        String damage6 = "易引起血管病变，导致心梗、脑梗等意外发生！";
        String damage7 = "血糖达标，请坚持控制饮食、合理运动，继续保持良好习惯";
        String damage8 = "危害：怀疑您糖尿病前期！";
        String damage9 = "危害：怀疑您有糖尿病！";
        String damage10 = "危害：怀疑您有糖尿病！易引发酮症酸中毒!";
        // The cached string for code AI-00000072 decides the warning for the raised labels. "4"
        // and "3" are the only values handled; any other value, null included, falls to the
        // default branch.
        HashMap<String, String> strValuesAllCache = custArchiveValueOldDao.getStrValuesAllCache();
        String s = strValuesAllCache.get("AI-00000072");
        // This branch needs the exact name "随机", while getValueResult and getSugerCircleStand
        // match any name containing it. It gives a low message, damage7 for "达标", and a high
        // message for every other label.
        if("随机".equals(taskName)){
            if("低".equals(result)){
                damage = "血糖低，有发生低血糖的风险，请注意及时补糖，并监测餐前、餐后血糖，控制饮食合理运动保持健康。";
            }else if("达标".equals(result)){
                damage = damage7;
            }else{
                damage = "血糖高，易引发酮症酸中毒! 请坚持控制饮食、合理运动，并监测餐前、餐后血糖，保持健康。";
            }
        }else{
            // The empty string set here is replaced by any of the label branches below.
            if(TextUtils.isEmpty(s)) {
                damage = "";
            }
            if("低".equals(result)){
                if(taskName.contains("睡前")){
                    damage = damage2;
                }else{
                    damage = damage4;
                }
            } else if("达标".equals(result)) {
                // An on-target after-meal reading is compared with today's reading of another
                // code. Example: 8.0 after the meal and 4.5 stored gives 3.5 > 3.3, so damage6;
                // 7.5 gives 3.0, so damage7. If that reading is missing or the query fails,
                // damage7 is used.
                if(taskName.contains("早餐后")){
                    CustArchiveValueOld valueOld=null;
                    try {
                        valueOld= custArchiveValueOldDao.queryToadyByCode("AI-00000079");
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    if(valueOld!=null && !TextUtils.isEmpty(valueOld.getValue())){
                        String value1 = valueOld.getValue();
                        float aFloat = Float.parseFloat(value1);
                        //判断差值是否超3.3
                        if(v-aFloat>3.3){
                            damage= damage6;
                        }else{
                            damage= damage7;
                        }
                    }else{
                        damage= damage7;
                    }
                }else if (taskName.contains("晚餐后")) {
                    CustArchiveValueOld valueOld=null;
                    try {
                        valueOld= custArchiveValueOldDao.queryToadyByCode("AI-00000084");
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    if(valueOld!=null && !TextUtils.isEmpty(valueOld.getValue())){
                        String value1 = valueOld.getValue();
                        float aFloat = Float.parseFloat(value1);
                        //判断差值是否超3.3
                        if(v-aFloat>3.3){
                            damage= damage6;
                        }else{
                            damage= damage7;
                        }
                    }else{
                        damage= damage7;
                    }
                }else if(taskName.contains("午餐后")){
                    CustArchiveValueOld valueOld=null;
                    try {
                        valueOld= custArchiveValueOldDao.queryToadyByCode("AI-00000083");
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    if(valueOld!=null && !TextUtils.isEmpty(valueOld.getValue())){
                        String value1 = valueOld.getValue();
                        float aFloat = Float.parseFloat(value1);
                        //判断差值是否超3.3
                        if(v-aFloat>3.3){
                            damage= damage6;
                        }else{
                            damage= damage7;
                        }
                    }else{
                        damage= damage7;
                    }
                }else{
                    damage = damage7;
                }
            } else if("正常偏低".equals(result)){
                if(taskName.contains("睡前")){
                    damage = damage1;
                }else{
                    damage = damage3;
                }
            } else if("偏高".equals(result)){
                if("4".equals(s)){
                    damage = damage8;
                }else{
                    damage="";
                }
            } else if("轻中度升高".equals(result)){
                if("4".equals(s)||"3".equals(s)){
                    damage = damage9;
                }else{
                    damage="";
                }
            } else if("重度升高".equals(result)) {
                if ("4".equals(s)) {
                    damage = damage9;
                } else if ("3".equals(s)) {
                    damage = damage10;
                }else{
                    damage = damage5;
                }
            }
        }
        return damage;
    }

    /**
     * Returns code → value for every code in allTodayCodes recorded on the given day. The window
     * runs from 00:00:00.000 to 23:59:59.000, appended to DateUtil.format's day text. Only the
     * last element of each code's list is kept. Codes with no entries are left out, and a query
     * failure returns an empty map.
     */
    @Override
    public HashMap<String, String> getAllCustArchiveValueOldData(Date date) {
        String startDate = DateUtil.format(date);
        String end = " 00:00:00.000";
        String endDate = DateUtil.format(date);
        String end1 = " 23:59:59.000";
        String startDateTxt = startDate+end;
        String endDateTxt = endDate + end1;
        HashMap<String,String> todayStringHashMap = new HashMap<>();
        try {
            HashMap<String, List<MyValueOldBean>> todayData = custArchiveValueOldDao.getValueBetweenTime(startDateTxt,endDateTxt,allTodayCodes);
            if(todayData != null){
                for (Map.Entry<String, List<MyValueOldBean>> todayDataEntry : todayData.entrySet()) {
                    List<MyValueOldBean> todayValueOldList = todayDataEntry.getValue();
                    if(todayValueOldList != null && todayValueOldList.size() > 0){
                        todayStringHashMap.put(todayDataEntry.getKey(),todayValueOldList.get(todayValueOldList.size() - 1).getValue());
                    }
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return todayStringHashMap;
    }

    /**
     * Passes the two dates straight to the step DAO and returns its count; it returns 0 if the
     * query throws.
     */
    @Override
    public int getAllStepData(Date date,Date date1) {
        int queryByWhere = 0;
        try {
            queryByWhere = stepDataDao.getQueryByWhere(date,date1);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return queryByWhere;
    }

    /**
     * Looks up cookbook rows by id; it returns null if the query throws.
     */
    @Override
    public List<Cookbook> getAllEatData(Long[] integers) {
        List<Cookbook> cookBookById = null;
        try {
            cookBookById = cookBookDao.getCookBookById(integers);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cookBookById;
    }

    /**
     * Averages the last stored value of each entry returned for the code over the window from
     * seven days back up to now, both formatted with format14. Example: last values 6.0, 7.0 and
     * 8.0 give 21.0 / 3 = 7.0. It returns 0 when the query yields no map.
     */
    @Override
    public float getAverageValue(String code) {
        float averageValue = 0;
        Date currentDate = new Date();
        String currentDateTxt = DateUtil.format14(currentDate);

        Date parseDate = DateUtil.getDateByDay(currentDate, -7);

        String parseDateTxt = DateUtil.format14(parseDate);
        List<Float> floats = new ArrayList<>();
        HashMap<String, List<MyValueOldBean>> myValueOldBeans = null;
        try {
            myValueOldBeans = custArchiveValueOldDao.getValueBetweenTime(parseDateTxt,currentDateTxt,code);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(myValueOldBeans==null){
            return averageValue;
        }
        for (Map.Entry<String, List<MyValueOldBean>> stringListEntry : myValueOldBeans.entrySet()) {
            List<MyValueOldBean> value = stringListEntry.getValue();
            if(value != null && value.size() > 0){
                String value1 = value.get(value.size() - 1).getValue();
                // Empty value strings are skipped, so they count neither in the total nor in the
                // divisor.
                if(!TextUtils.isEmpty(value1)){
                    float value2 = Float.parseFloat(value1);
                    floats.add(value2);
                }
            }
        }
        float total = 0;
        for (int i = 0; i < floats.size(); i++) {
            total = total + floats.get(i);
        }
        averageValue = total/floats.size();
        return averageValue;
    }

    /**
     * Works like getAllCustArchiveValueOldData but for one code; it returns that code's last value
     * for the day, or an empty map.
     */
    @Override
    public HashMap<String, String> getValueByDate(Date date, String code) {
        String startDate = DateUtil.format(date);
        String end = " 00:00:00.000";
        String endDate = DateUtil.format(date);
        String end1 = " 23:59:59.000";
        String startDateTxt = startDate+end;
        String endDateTxt = endDate + end1;
        HashMap<String,String> todayStringHashMap = new HashMap<>();
        try {
            HashMap<String, List<MyValueOldBean>> todayData = custArchiveValueOldDao.getValueBetweenTime(startDateTxt,endDateTxt,code);
            if(todayData != null){
                for (Map.Entry<String, List<MyValueOldBean>> todayDataEntry : todayData.entrySet()) {
                    List<MyValueOldBean> todayValueOldList = todayDataEntry.getValue();
                    if(todayValueOldList != null && todayValueOldList.size() > 0){
                        todayStringHashMap.put(todayDataEntry.getKey(),todayValueOldList.get(todayValueOldList.size() - 1).getValue());
                    }
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return todayStringHashMap;
    }

    /**
     * Writes or updates the record. A positive row count reports success and then sends sync
     * message 7; zero reports failure. The callback may be null. A SQLException is only printed,
     * so neither callback method runs and no sync is sent.
     */
    @Override
    public void save(CustArchiveValueOld custArchiveValueOld, ICommonCallback commonCallback) {
        try {
            int i = custArchiveValueOldDao.saveORUpdate(custArchiveValueOld);
            if (i > 0) {
                if (commonCallback != null)
                    commonCallback.onResultSuccess("保存成功!");
                SyncBaseDataUtil.sendSynMsg(7);
            } else {
                if (commonCallback != null){
                    commonCallback.onFail("保存失败!");
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns code → last value for the six stapleFoodS codes recorded on the given day; codes
     * with no entries are left out.
     */
    @Override
    public HashMap<String, String> getThreeMealChecks(Date date) {
        String startDate = DateUtil.format(date);
        String end = " 00:00:00.000";
        String endDate = DateUtil.format(date);
        String end1 = " 23:59:59.000";
        String startDateTxt = startDate+end;
        String endDateTxt = endDate + end1;
        HashMap<String,String> todayStringHashMap = new HashMap<>();
        HashMap<String, List<MyValueOldBean>> stringListHashMap= null;
        try {
            stringListHashMap = custArchiveValueOldDao.getValueBetweenTime(startDateTxt,endDateTxt,stapleFoodS);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(stringListHashMap!=null){
            //查询结果放入值
            for (Map.Entry<String, List<MyValueOldBean>> stringListEntry : stringListHashMap.entrySet()) {
                List<MyValueOldBean> value1 = stringListEntry.getValue();
                if(value1 != null && value1.size() > 0){
                    todayStringHashMap.put(stringListEntry.getKey(), value1.get(value1.size() - 1).getValue());
                }
            }
        }
        return todayStringHashMap;
    }

    /**
     * Uses the same query as getThreeMealChecks but maps each code to the measure date of its last
     * entry instead of its value.
     */
    @Override
    public HashMap<String, String> getThreeMealChecksDate(Date date) {
        String startDate = DateUtil.format(date);
        String end = " 00:00:00.000";
        String endDate = DateUtil.format(date);
        String end1 = " 23:59:59.000";
        String startDateTxt = startDate+end;
        String endDateTxt = endDate + end1;
        HashMap<String,String> todayStringHashMap = new HashMap<>();
        HashMap<String, List<MyValueOldBean>> stringListHashMap= null;
        try {
            stringListHashMap = custArchiveValueOldDao.getValueBetweenTime(startDateTxt,endDateTxt,stapleFoodS);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(stringListHashMap!=null){
            //查询结果放入值
            for (Map.Entry<String, List<MyValueOldBean>> stringListEntry : stringListHashMap.entrySet()) {
                List<MyValueOldBean> value1 = stringListEntry.getValue();
                if(value1 != null && value1.size() > 0){
                    String measureDate = value1.get(value1.size() - 1).getMeasureDate();
                    // A non-empty date is parsed with parse5 and rewritten with format4; an empty
                    // or null date is stored unchanged.
                    if(!TextUtils.isEmpty(measureDate)) {
                        Date date1 = DateUtil.parse5(measureDate);
                        measureDate = DateUtil.format4(date1);
                    }
                    todayStringHashMap.put(stringListEntry.getKey(), measureDate);
                }
            }
        }
        return todayStringHashMap;
    }


}
