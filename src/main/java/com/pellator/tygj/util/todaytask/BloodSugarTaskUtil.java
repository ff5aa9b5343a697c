/*
 * Works out which blood-sugar check points are due today and hands their names to a
 * GetBSTaskInterface callback. getBloodSugarTask tries its sources in a fixed order. First comes a
 * default plan when the newest AI-00001337 value is dated within seven days. Next come today's
 * saved type-4 TreeTask, then the stored BloodSugarPlan if it is under seven days old, and finally
 * a network request whose null result falls back to a default plan. Each plan path goes through
 * handlerTodayBSTask, which maps plan codes to today's point names, saves them as today's task and
 * then calls the listener.
 */
package com.pellator.tygj.util.todaytask;

import android.app.Activity;
import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.BloodSugarPlanDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.TreeTaskDao;
import com.pellator.tygj.db.entity.BloodSugarPlan;
import com.pellator.tygj.db.entity.TreeTask;
import com.pellator.tygj.myInterface.GetBloodSugarPlanListener;
import com.pellator.tygj.util.GetBloodSugarPlanByNetUtil;
import com.pellator.tygj.util.GetDefaultBloodSugarPlanUtil;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

/**
 * 描述：血糖任务工具类
 *
 */

public class BloodSugarTaskUtil {

    private Activity context;

    public BloodSugarTaskUtil(Activity context, GetBSTaskInterface listener) {
        this.context = context;
        myInterface = listener;
    }

    /**
     * 获取今日血糖任务，必要时使用默认方案、本地方案或网络方案
     */
    public void getBloodSugarTask() {
        /*
         判断是否有生成默认血糖计划的条件，如果有进行计划制定
         */
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        // Each lookup below is null-checked; a missing DAO or a SQLException only skips that
        // source and control falls through to the next one.
        if (valueOldDao != null) {
            HashMap<String, String> newestValueByItemCode = null;
            try {
                newestValueByItemCode = valueOldDao.getValueByItemCode("AI-00001337");
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (newestValueByItemCode != null) {
                String valueByMap = newestValueByItemCode.get("AI-00001337");
                // An empty value or the literal Y carries no date, so a fixed fallback date string
                // is substituted and DateUtil.parse always receives a date.
                if (TextUtils.isEmpty(valueByMap) || "Y".equals(valueByMap)) {
                    valueByMap = "2017-01-01";
                }

                Date measureDate = DateUtil.parse(valueByMap);
                int betweenDay = DateUtil.getBetweenDay(measureDate);
                // A measurement under seven days old, as DateUtil.getBetweenDay counts it, wins
                // over any saved task or stored plan: the default plan is built from that date and
                // the method returns without consulting them.
                if (betweenDay < 7) {
                    BloodSugarPlan plan = new GetDefaultBloodSugarPlanUtil().defaultPlan(measureDate);
                    handlerTodayBSTask(plan);
                    return;
                }
            }
        }

        /* 首先查询本地数据库中是否有今日任务，如果今日没有进行 血糖方案
        *  的制定，如果已经制定血糖方案，获取血糖方案，然后对血糖方案进行
        *  解析，显示任务
         */
        TreeTaskDao treeTaskDao = DaoManager.getDao(TreeTaskDao.class, App.mApp.getApplicationContext());

        TreeTask treeTaskBean = null;
        if (treeTaskDao != null) {
            try {
                // Today's bounds are the formatted day plus start-of-day and end-of-day times, so
                // a type-4 task saved at any time today matches.
                String format = DateUtil.format(new Date());
                Date startDate = DateUtil.parse(format + " 00:00:00.000");
                Date endDate = DateUtil.parse(format + " 23:59:59.999");
                treeTaskBean = treeTaskDao.getTaskBetweenDate(4, startDate, endDate);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        //如果今天有保存的要显示的血糖任务，直接使用
        if (treeTaskBean != null) {
            String bloodSugarNames = treeTaskBean.getContent();
            // A saved task with empty content is treated as absent and control falls through to
            // the plan lookup; the same happens when no listener is set.
            if (!TextUtils.isEmpty(bloodSugarNames) && myInterface != null) {
                String[] names = bloodSugarNames.split(",");
                myInterface.getBSTaskListener(names);
                return;//如果本地查询到了保存的今日显示任务，就直接返回
            }
        }


        /*
            血糖制定方案,如果已满七天或者没有方案，就需要重新获取血糖方案
         */
        BloodSugarPlanDao bloodSugarPlanDao = DaoManager.getDao(BloodSugarPlanDao.class, App.mApp.getApplicationContext());
        BloodSugarPlan sugarPlan = null;
        if (bloodSugarPlanDao != null) {
            try {
                sugarPlan = bloodSugarPlanDao.getPlan();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // Stays true when there is no stored plan or it is seven or more days old, which sends the
        // lookup to the network.
        boolean getNetBloodSugarPlan = true;

        if (sugarPlan != null) {
            Date createDate = sugarPlan.getCreateDate();//血糖方案制定时间

            int betweenDay = DateUtil.getBetweenDay(createDate);

            if (betweenDay < 7) {//不获取网络血糖数据，使用本地血糖就行
                getNetBloodSugarPlan = false;
                handlerTodayBSTask(sugarPlan);
            }
        }
        if (getNetBloodSugarPlan) {
            /*如果没有血糖方案或者血糖方案已满七天*/
            getSugarPlanByNetwork();
        }

    }

    /**
     * 对获取血糖方案进行处理
     */
    private void handlerTodayBSTask(BloodSugarPlan sugarPlan) {
        // The task string is computed and saved before the listener check, so today's task is
        // stored even with no listener; an empty string, meaning no point is due today, skips the
        // listener.
        String bloodSugarTask = getToadyBloodSugarTask(sugarPlan);
        if (!TextUtils.isEmpty(bloodSugarTask) && myInterface != null) {
            String[] taskNames = bloodSugarTask.split(",");
            myInterface.getBSTaskListener(taskNames);
        }
    }

    /**
     * 网络获取血糖方案
     */
    private void getSugarPlanByNetwork() {
        GetBloodSugarPlanByNetUtil planByNetUtil = new GetBloodSugarPlanByNetUtil();
        planByNetUtil.setListener(new GetBloodSugarPlanListener() {
            @Override
            public void GetBloodSugarPlan(BloodSugarPlan myBloodSugarPlan) {
                // A null network plan is replaced by the no-argument default plan, so the listener
                // can still receive today's points.
                BloodSugarPlan result = myBloodSugarPlan;
                if (result == null) {
                    /*没有获取到用户血糖方案，制定默认血糖方案*/
                    result = new GetDefaultBloodSugarPlanUtil().defaultPlan();

                }
                handlerTodayBSTask(result);
            }
        });
        // Results arrive only through the listener registered above, which is set before this
        // request is made.
        planByNetUtil.requestSugarPlan();
    }


    /**
     * 根据血糖方案，获取当天的血糖任务，并保存到本地
     */
    private String getToadyBloodSugarTask(BloodSugarPlan myBloodSugarPlan) {
        String toadyGluNames = "";
        HashMap<String, String> todayGluTaskMap = getTodaySugarTask(myBloodSugarPlan);
        if (todayGluTaskMap != null && todayGluTaskMap.size() > 0) {
            String toadyGluNotice = "";
            Set<String> strings = todayGluTaskMap.keySet();
            // Names and notices are appended in the same loop, so the n-th name and n-th notice
            // stay paired even though HashMap iteration order is unspecified.
            for (String key : strings) {
                toadyGluNames += key + ",";
                toadyGluNotice += todayGluTaskMap.get(key) + "@";
            }
            if (!TextUtils.isEmpty(toadyGluNames)) {
                // Drops the trailing comma and at-sign; keys 空腹 and 睡前 give 空腹,睡前 plus a matching
                // two-part notice string.
                toadyGluNames = toadyGluNames.substring(0, toadyGluNames.length() - 1);
                toadyGluNotice = toadyGluNotice.substring(0, toadyGluNotice.length() - 1);
            }

            TreeTaskDao treeTaskDao = DaoManager.getDao(TreeTaskDao.class, App.mApp.getApplicationContext());
            if (treeTaskDao != null) {
                try {
                    // Saved as task type 4 under today's date, the same type getBloodSugarTask
                    // reads back for the current day.
                    treeTaskDao.saveTask(4, toadyGluNames, toadyGluNotice, DateUtil.format(new Date()));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }

        // Stays empty when the plan is null, incomplete or has no point for today, and in that
        // case nothing is saved.
        return toadyGluNames;
    }

    /**
     * 根据保存的血糖方案，获取今日的血糖任务
     *
     * @return 如果没有血糖方案，返回null
     */
    private HashMap<String, String> getTodaySugarTask(BloodSugarPlan sugarPlanBean) {
        HashMap<String, String> gluMap;
        if (sugarPlanBean == null) {
            gluMap = null;
        } else {


            Date createDate = sugarPlanBean.getCreateDate();

            String gluPointNames = sugarPlanBean.getCheckContent();//血糖检测标示

            String notices = sugarPlanBean.getNotice();

            if (createDate == null || TextUtils.isEmpty(gluPointNames) || TextUtils.isEmpty(notices)) {
                //如果没有制定方案或者获取的方案为空
                gluMap = null;
            } else {
                // Both dates go through format and parse to drop the time of day, so a plan
                // created earlier today compares equal and is accepted, while a future create date
                // yields null.
                Date myCreateDate = DateUtil.parse(DateUtil.format(createDate));
                Date myNowDate = DateUtil.parse(DateUtil.format(new Date()));
                long time1 = myCreateDate.getTime();
                long time2 = myNowDate.getTime();
                if (time2 - time1 >= 0) {


                    String[] allGluNames = {"空腹", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前", "夜间"};

                    //制定方案到今天的天数
                    int betweenDay = DateUtil.getBetweenDay(createDate, new Date());
                    // Each plan day owns eight codes: day 0 covers 1 to 8, day 1 covers 9 to 16.
                    // With betweenDay 2, minValue is 16 and maxValue 24, so only codes 17 to 24
                    // are kept.
                    int maxValue = (betweenDay + 1) * 8;//包括当天的最大血糖检测标识

                    int minValue = betweenDay * 8;//不包括当天的最大血糖检测标识+1，即为今天的最小value
                    String[] gluTaskNameArray = gluPointNames.split(",");//获取的血糖检测标识
                    String[] noticeArray = notices.split("@");

                    gluMap = new HashMap<>();
                    for (int i = 0; i < gluTaskNameArray.length; i++) {

                        // Each checkContent entry must be an integer; parseInt throws
                        // NumberFormatException otherwise, and nothing here catches it.
                        int tempValue = Integer.parseInt(gluTaskNameArray[i]);
                        if (tempValue > minValue && tempValue <= maxValue) {
                            // Maps a code to 1 to 8 within its day: code 19 gives (18 % 8) + 1 =
                            // 3, the third name 午餐前, and a multiple of eight gives 8, the last
                            // name.
                            int gluIndex = (tempValue - 1) % 8 + 1;//血糖点的如700%8=4
                            if (gluIndex != 0) {
                                // The notice is chosen by the code's position in checkContent, not
                                // by point name; if notice has fewer parts, an empty string is
                                // stored. A repeated point name keeps the last notice.
                                gluMap.put(allGluNames[gluIndex - 1], i < noticeArray.length ? noticeArray[i] : "");
                            }
                        }
                    }
                } else {
                    gluMap = null;
                }
            }
        }


        return gluMap;
    }

    /**
     * Callback for today's names, set only in the constructor; when null, results are still
     * computed and saved but not delivered.
     */
    private GetBSTaskInterface myInterface;

    /**
     * 描述：获得今天血糖任务的接口
     */
    public interface GetBSTaskInterface {

        /**
         * Receives point names such as 空腹 or 晚餐后, split from a comma-joined string.
         */
        void getBSTaskListener(String[] taskVisibility);
    }
}
