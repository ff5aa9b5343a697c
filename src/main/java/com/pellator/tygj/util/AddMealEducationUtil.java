/*
 * Chooses the text shown as snack education for the current meal. getEducation loads the latest
 * cached archive values and primes an AddMealEducation with latest values and a history window,
 * then picks the meal with getDietType from today's meal times. For that meal it reads a stored
 * education string from shared preferences, keyed by date, meal index and user id. If one is
 * stored and today's matching post-meal glucose record is absent, that string is returned at once.
 * Otherwise getFirstDocumentEducation tries temporary glucose, temporary diet, history-based
 * priority and normal education in that order, and getEducation falls back to a fixed default
 * sentence.
 */
package com.pellator.tygj.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.todaytask.TaskTimePointUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 加餐教育获取
 * （先看本餐已保存的临时教育，没有时依次查临时的血糖和饮食教育、历史判断的教育，
 * 最后取普通教育，都没有时给默认教育）
 */
public class AddMealEducationUtil {

    /**
     * Returns the first non-empty text found; the result is never null or empty when it returns
     * normally, because the last step substitutes the default.
     */
    public String getEducation() {
        String education = null;
        //1、当前的数据
        CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
        // These cached values are passed to both the glucose standard and
        // getFirstDocumentEducation, so both judge the same snapshot.
        HashMap<String, String> itemValuesLatest = dao.getStrValuesAllCache();//最新
        //2、加餐专业判断
        PBGIndicatorStandard pbgIndicatorStandard = new PBGIndicatorStandard();
        pbgIndicatorStandard.setItemValuesLatest(itemValuesLatest);//临时判断

        AddMealEducation addMealEducation = new AddMealEducation();
        // Any failure while loading is printed and swallowed, so addMealEducation may go on with
        // its latest values or history left unset.
        try {
            // The code set, the history start and end dates and the history code set all come from
            // AddMealEducation itself, so it decides what it is fed.
            HashMap<String, String> stringStringHashMap = dao.getValueByItemCode(addMealEducation.getLastestParams());
            String getStartDateHistory = addMealEducation.getStartDateHistory();
            String getEndDateHistory = addMealEducation.getEndDateHistory();
            HashMap<String, List<CustArchiveValueOld>> history_data;
            Set<String> historyParams = addMealEducation.getHistoryParams();
            history_data = dao.getHistoryBeanBetweenTime(getStartDateHistory, getEndDateHistory, historyParams);
            addMealEducation.setItemValuesLatest(stringStringHashMap);
            addMealEducation.setItemValueHistory(history_data);//判断史
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferencesUtils sp = new SharedPreferencesUtils(App.getApp().getApplicationContext());
        // A stored entry is only found if its key was built from this same formatted date, meal
        // index and user id.
        String date = DateUtil.format(new Date());

        // The meal index in the key is dietType minus one: breakfast 0, lunch 1, dinner 2.
        int dietType = getDietType();//三餐类型 使用餐后血糖,1早，2中，3晚
        if (dietType == 1) {
            // For date D and user U the breakfast key reads D-0-<label>U; the empty default means
            // nothing is stored for this meal today.
            String key = date + "-" + 0 + "-" + "把关触发加餐灯泡教育" + App.getUserId_2();
            String documentcodes = (String) sp.getParam(key, "");
            // The stored education wins only while today's matching post-meal reading is missing;
            // once a reading exists it is evaluated and control falls through to the other
            // sources.
            if (!TextUtils.isEmpty(documentcodes)) {
                //查看血糖的数据
                HashMap<String, CustArchiveValueOld> beans = getStringCustArchiveValueOldHashMap(dao);
                CustArchiveValueOld bean = beans.get("AI-00000080");//早餐后血糖
                //临时判断标
                if (bean != null) {
                    String value = bean.getValue();
                    pbgIndicatorStandard.getRelust(value);
                }
                //显示临时教育
                if (bean == null) {
                    education = documentcodes;
                    return education;
                }
            }
        } else if (dietType == 2) {
            // Same flow as breakfast, with index 1 in the key and the lunch post-meal code.
            String key = date + "-" + 1 + "-" + "把关触发加餐灯泡教育" + App.getUserId_2();
            String documentcodes = (String) sp.getParam(key, "");
            if (!TextUtils.isEmpty(documentcodes)) {
                //查看血糖的数据
                Map<String, CustArchiveValueOld> beans = getStringCustArchiveValueOldHashMap(dao);
                CustArchiveValueOld bean = beans.get("AI-00000081");//中餐后
                if (bean != null) {
                    String value = bean.getValue();
                    pbgIndicatorStandard.getRelust(value);
                }
                //显示临时教育
                if (bean == null) {
                    education = documentcodes;
                    return education;
                }
            }
        } else if (dietType == 3) {
            // Same flow again, with index 2 and the dinner post-meal code.
            String key = date + "-" + 2 + "-" + "把关触发加餐灯泡教育" + App.getUserId_2();
            String documentcodes = (String) sp.getParam(key, "");
            if (!TextUtils.isEmpty(documentcodes)) {
                //查看血糖的数据
                Map<String, CustArchiveValueOld> beans = getStringCustArchiveValueOldHashMap(dao);
                CustArchiveValueOld bean = beans.get("AI-00000082");//晚餐后
                if (bean != null) {
                    String value = bean.getValue();
                    pbgIndicatorStandard.getRelust(value);
                }
                //显示临时教育
                if (bean == null) {
                    education = documentcodes;
                    return education;
                }
            }
        }

        //临时显示判断之后，历史判断，通过历史取出教育
        String firstDocumentEducation = getFirstDocumentEducation(dao, itemValuesLatest, addMealEducation);
        if(!TextUtils.isEmpty(firstDocumentEducation)){
            return firstDocumentEducation;
        }

        // On every path that gets here education is still null, so the default sentence is what is
        // returned.
        if (TextUtils.isEmpty(education)) {//临时教育与实时的都没有
            education = "少食多餐是控制血糖的有效方法。";
        }
        return education;
    }

    /**
     * 从加餐教育文档中获取教育编码。
     * @param dao
     * @param itemValuesLatest
     * @param addMealEducation
     * @return
     */
    @Nullable
    private String getFirstDocumentEducation(CustArchiveValueOldDao dao, HashMap<String, String> itemValuesLatest, AddMealEducation addMealEducation) {
        // These eight glucose codes select the latest records that the temporary glucose rule
        // judges.
        String[] arr1 = new String[]{"AI-00000079",//空腹血糖
                "AI-00000080",//早餐后血糖
                "AI-00000081",//中餐后血糖
                "AI-00000082",//晚餐后血糖
                "AI-00000083",//凌晨血糖
                "AI-00000084",//夜间血糖
                "AI-00000085",
                "AI-00000359",
                };
        String temporaryEducation = null;
        Map<String, CustArchiveValueOld> temporaryMap = dao.queryByCodes(arr1);
        //1临时的血糖教育
        temporaryEducation = addMealEducation.getTemporaryBloodEducation(temporaryMap,itemValuesLatest);

        // Temporary glucose text comes first; only if it is empty is the temporary diet text
        // tried, and an empty diet result falls through to the history step.
        if (TextUtils.isEmpty(temporaryEducation)) {
            //2临时的饮食教育
            String temporaryEat = addMealEducation.getTemporaryEatEducation();
            if (!TextUtils.isEmpty(temporaryEat)) {
                return temporaryEat;
            }
        } else {
            return temporaryEducation;
        }
        // The archive's item creation date decides whether a week of history can exist.
        CustArchiveDao dao1 = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext());
        CustArchive cust_archive = dao1.getCustArchive();
        Date startIntegrityTime = cust_archive.getCreateItemDate();
        int betweenDay = DateUtil.getBetweenDay(startIntegrityTime);
        HashMap<String, List<CustArchiveValueOld>> history_data = null;
        // Under seven days since that date no history is queried, and getPriorityEducation
        // receives a null map together with the day count.
        if (betweenDay >= 7) {
            //3历史判断
            //1.时间
            String end = DateUtil.format(new Date()) + " 23:59:59.999";
            // The start is the day given by getSomeDate(-7), parsed and formatted again so only
            // its date part is kept, then fixed to midnight; the end is the last millisecond of
            // today.
            String someDate = DateUtil.getSomeDate(-7);
            Date parse = DateUtil.parse(someDate);
            String start = DateUtil.format(parse) + " " + "00:00:00.000";
            //2.参数
            Set<String> set = new HashSet<>();

            set.add("AI-00000079");//空腹血糖
            set.add("AI-00000080");//早餐后血糖
            set.add("AI-00000083");//凌晨血糖

            set.add("AI-00000081");//中餐后血糖
            set.add("AI-00000084");//夜间血糖

            set.add("AI-00000082");//晚餐后血糖
            set.add("AI-00000085");
            set.add("AI-00000359");

            // A failed query leaves history_data null, the same as the under-seven-days case.
            try {
                history_data = dao.getHistoryBeanBetweenTime(start, end, set);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        String priorityEducation = addMealEducation.getPriorityEducation(betweenDay, history_data, itemValuesLatest);
        if (!TextUtils.isEmpty(priorityEducation)) {
            return priorityEducation;
        }
        String normal = addMealEducation.getNormalEducation(itemValuesLatest);
        if (!TextUtils.isEmpty(normal)) {
            return normal;
        }

        // Null means no source produced text; getEducation then uses its default sentence.
        return null;
    }

    @Nullable
    private HashMap<String, CustArchiveValueOld> getStringCustArchiveValueOldHashMap(CustArchiveValueOldDao dao) {
        // Returns the latest record of each code within today, from 00:00:00.000 to 23:59:59.000,
        // or null when dao is null or the query throws.
        String date = DateUtil.format(new Date());
        String start = date + " " + "00:00:00.000";
        String end = date + " " + "23:59:59.000";
        // Of these six codes, getEducation reads only the three post-meal ones.
        String[] arr1 = new String[]{"AI-00001421",
                "AI-00001422",
                "AI-00001423",
                "AI-00000080",//早餐后
                "AI-00000081",//中餐后
                "AI-00000082",//晚餐后
        };
        HashMap<String, CustArchiveValueOld> beans = null;
        if (dao != null) {
            try {
                beans = dao.getLastBeanBetweenDate(start, end, arr1);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return beans;
    }

    /**
     * 获得当前是哪一餐 1早，2中，3晚
     * @return
     */
    private int getDietType() {
        // Stays 1 if no branch below matches, so the result is always 1, 2 or 3.
        int dietType = 1;
        TaskTimePointUtil taskTimePointUtil = new TaskTimePointUtil();
        String[] todayDietTimes = taskTimePointUtil.getTodayDietTimes();
        Date now_date = new Date();
        // The first three of today's meal time strings are appended to today's date to give
        // breakfast x, lunch y and dinner z.
        Date x = DateUtil.parse11(DateUtil.format(now_date) + " " + todayDietTimes[0]);
        Date y = DateUtil.parse11(DateUtil.format(now_date) + " " + todayDietTimes[1]);
        Date z = DateUtil.parse11(DateUtil.format(now_date) + " " + todayDietTimes[2]);
        // Times before breakfast also count as breakfast; with times 07:00, 12:00 and 18:00, 06:00
        // gives 1, 13:30 gives 2 and 20:00 gives 3.
        if (now_date.getTime() < x.getTime() || now_date.getTime() >= x.getTime() && now_date.getTime() < y.getTime()) {//早餐后
            dietType = 1;
        } else if (now_date.getTime() >= y.getTime() && now_date.getTime() < z.getTime()) {//中餐后
            dietType = 2;
        } else if (now_date.getTime() >= z.getTime()) {//晚餐后
            dietType = 3;
        }
        return dietType;
    }
}
