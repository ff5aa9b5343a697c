/*
 * Picks a tip text for one blood glucose item. When the latest record of archive item AI-00001337
 * was modified fewer than 7 days ago, per DateUtil.getBetweenDay, one of four fixed education
 * sentences is returned at random. Otherwise, or when that record or its date is missing,
 * getString returns today's add-task notice for the item code, falling back to the notice paired
 * with the item name in a tree task. That path can return null, so callers must handle it.
 */
package com.pellator.tygj.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.AddTaskDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.TreeTaskDao;
import com.pellator.tygj.db.entity.AddTask;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.TreeTask;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

public class BloodSugerTipUtil {

    private AddTask todayAddTask;
    private CustArchiveValueOld custArchiveValueOld;
    /**
     * code keys the lookup of today's add-task; name keys the tree task's name-to-notice pairing.
     */
    private String code;
    private String name;
    public BloodSugerTipUtil(String itemCode,String name) {
        this.code = itemCode;
        this.name = name;
    }
    public String getTipString(){
        try {
            // A SQLException is logged and leaves the field's earlier value, null on a fresh
            // instance, which then selects the task-notice path.
            custArchiveValueOld = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext()).queryLatestByCode("AI-00001337");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        String tipString = "";
        Date modiDate;
        if(custArchiveValueOld!=null){
            modiDate = custArchiveValueOld.getModiDate();
            if(modiDate!=null){
                // Example: a record modified 3 days ago gives 3 < 7 and an education sentence; at
                // 7 or more the task notice is used instead.
                int day = DateUtil.getBetweenDay(modiDate);
                if (day < 7){
                    tipString = CommonEdu();
                }else{
                    tipString = getString();
                }
            }else{
                tipString = getString();
            }
        }else {
            tipString = getString();
        }
        return tipString;
    }

    /**
     * An add-task found for today always wins, and its blank notice becomes null rather than
     * falling back to the tree task. A failed query is logged and keeps the field's earlier value,
     * null on first use.
     */
    @Nullable
    private String getString() {
        String tip;
        try {
             todayAddTask = DaoManager.getDao(AddTaskDao.class, App.mApp.getApplicationContext()).getTodaySugarAddTask(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(todayAddTask!=null){
            tip = todayAddTask.getNotice();
            if(TextUtils.isEmpty(tip)){
                tip = null;
            }
        }else{
            tip = getSugarTaskNotice(name);
        }
        return tip;
    }


    /**
     * Pairs names and notices by position and stops at the shorter list. Example: content "A,B,C"
     * with notice "n1@n2" maps A to n1 and B to n2, so "C" or any unknown name returns null. A
     * repeated name keeps its last notice, and a missing task or blank field also gives null.
     */
    public String getSugarTaskNotice(String name) {
        String content = null;
        TreeTaskDao treeTaskDao = DaoManager.getDao(TreeTaskDao.class, App.mApp.getApplicationContext());
        TreeTask treeTaskBean = null;
        try {
            treeTaskBean = treeTaskDao.getTaskByName(4);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (treeTaskBean != null) {
            String gluPointNames = treeTaskBean.getContent();
            String notices = treeTaskBean.getNotice();
            if (!TextUtils.isEmpty(gluPointNames) && !TextUtils.isEmpty(notices)) {
                String[] gluTaskNameArray = gluPointNames.split(","); // 名称集
                String[] noticeArray = notices.split("@"); // 要点集
                HashMap<String, String> gluMap = new HashMap<>(); // 存放名称和其要点
                for (int i = 0; i < gluTaskNameArray.length && i < noticeArray.length; i++) {
                    gluMap.put(gluTaskNameArray[i], noticeArray[i]);
                }
               content = gluMap.get(name);
           }
        }
        return content;
    }
    /**
     * 随机返回一条血糖监测科普
     * @return
     */
    private String CommonEdu() {
        String es = "";
        String[] normalEdc = {
                "血糖监测计划是管家根据您的血糖控制现状及用药现状制定出来的，按此计划测血糖，您会用最少的次数，获得最全、最有意义的血糖数据！",
                "通过血糖监测了解血糖浓度，可以帮助您随时调整饮食、运动及用药！",
                "按时测血糖，可以监督您生活上的坏毛病，且能有力的督促您及时改正！",
                "糖尿病及并发症的防治是从监测开始的，它是紧盯糖尿病发展的一双眼睛！有着不可替代的作用！",};
        // A new Random on each call picks an index from 0 to 3, each sentence equally likely.
        Random random = new Random();
        int index;
        if (normalEdc != null) {
            index = random.nextInt(normalEdc.length);
            es = normalEdc[index];
        }
        return es;
    }
}
