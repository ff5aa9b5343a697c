package com.pellator.tygj.fragment.bloodsuger;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.BloodSugerTipBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.AddTaskDao;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.AddTask;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;

public class BloodSugerLogic {
    private Activity activity;
    private BloodSugerUtil bloodSugerUtil;
    private HashMap<String, String> todayMap;
    ArrayList<String> list;

    private SharedPreferencesUtils sharedPreferencesUtils;
    /**
     * Keeps insertion order. Duplicates fold only where BloodSugerTipBean equality says so.
     */
    private HashSet<BloodSugerTipBean> stringArrayList = new LinkedHashSet<>();
    private void wchdkfgContradiction() {
        // 根据昨天 AI-00001253 的记录，从 list 中移除对应的选项
        String dateString2 = DateUtil.getDateByDay(new Date(), -1);
        BloodSugerModel bloodSugerModel = new BloodSugerModel();
        String str = "AI-00001253";
        HashMap<String, String> map2 = bloodSugerModel.getValueByDate(dateString2, str);

        if (map2 != null) {
            String type = map2.get(str);
            if (!TextUtils.isEmpty(type)) {
                // These are substring checks, so a value such as "15" matches both "1" and "5".
                // Option 26 may be removed twice, and removeWithCheck turns the second removal
                // into a no-op.
                if (type.contains("1")) {
                    removeWithCheck("13");
                }
                if (type.contains("3")) {
                    removeWithCheck("17");
                }
                if (type.contains("2")) {
                    removeWithCheck("18");
                    removeWithCheck("19");
                }
                if (type.contains("4")) {
                    removeWithCheck("26");
                }
                if (type.contains("5")) {
                    removeWithCheck("26");
                    removeWithCheck("27");
                }
                if (type.contains("7")) {
                    removeWithCheck("31");
                    removeWithCheck("33");
                }
            }
        }
    }

    // 合并两组逗号分隔的选项并去重
    private ArrayList<String> getwithChooseCommon(String dateCode, String norcode) {
        ArrayList<String> list;
        // On this path norcode is only split, so any duplicates in it are kept.
        if (TextUtils.isEmpty(dateCode) || "empty".equals(dateCode)) {
            list = getQlist(norcode);
        } else {
            // dateCode is joined with no separator, so it must end with a comma, as getString
            // output does. For example "13,17," + "17,26" gives [13, 17, 26].
            String totalCode = dateCode + norcode;
            String[] totalCodes = totalCode.split(",");
            list = new ArrayList<>();
            for (int i = 0; i < totalCodes.length; i++) {
                boolean tag = false;
                for (int j = 0; j < list.size(); j++) {
                    if (totalCodes[i].equals(list.get(j))) {
                        tag = true;
                        break;
                    }
                }
                if (!tag) {
                    list.add(totalCodes[i]);
                }
            }
        }
        return list;
    }


    @NonNull
    private String getString(ArrayList<String> list) {
        // Every item gets a trailing comma, so [13, 17] becomes "13,17,". An empty list gives "".
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            str += list.get(i) + ",";
        }
        return str;
    }

    @NonNull
    private ArrayList<String> getQlist(String norcode) {
        // split drops trailing empty strings, so "13,17," gives [13, 17]. No duplicates are
        // removed.
        String[] total = norcode.split(",");
        return new ArrayList<>(Arrays.asList(total));
    }

    private void addData(String type, int num, int ResourceId, String code) {
        BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean(type, num);

        // Zero and empty are treated as unset, so the bean keeps its own defaults.
        if (ResourceId != 0) {
            bloodSugerTipBean.setResourceId(ResourceId);
        }
        if (!TextUtils.isEmpty(code)) {
            bloodSugerTipBean.setCode(code);
        }
        stringArrayList.add(bloodSugerTipBean);
    }

    private void addData(String type, int num, int ResourceId) {
        addData(type, num, ResourceId, null);
    }

    private void addData(String type, int num) {
        addData(type, num, 0);
    }

    private void addData(String type, int num, String code) {
        addData(type, num, 0, code);
    }

    // 把加餐任务写入任务树
    private void addExtramealToTasktree(String extraMeal, Date date) {
        AddTask addTask = new AddTask();
        addTask.setModiDate(date);
        addTask.setMeasureDate(date);
        // The code is the literal text "null", not a null reference.
        addTask.setArchiveItemCode("null");
        addTask.setNotice("加餐，缓解低血糖。");
        addTask.setTaskName(extraMeal);
        DaoManager.getDao(AddTaskDao.class, App.mApp.getApplicationContext()).saveOrUpdate(addTask);

        // The listener is posted to the UI thread, and only a NewTaskTreeActivity host is told of
        // the new task.
        if ((activity instanceof NewTaskTreeActivity)) {
            ((NewTaskTreeActivity) activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((NewTaskTreeActivity) activity).addedTaskListener();
                }
            });
        }
    }

    private void saveAndupdateTree(Date measureDate, String archiveItem, String antihypertensive, String sequence) {
        AddTask addTask = new AddTask();
        addTask.setModiDate(measureDate);
        addTask.setMeasureDate(measureDate);
        addTask.setArchiveItemCode(archiveItem);
        addTask.setNotice(sequence);
        addTask.setTaskName(antihypertensive);
        DaoManager.getDao(AddTaskDao.class, App.mApp.getApplicationContext()).saveOrUpdate(addTask);
        if ((activity instanceof NewTaskTreeActivity)) {
            ((NewTaskTreeActivity) activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((NewTaskTreeActivity) activity).addedTaskListener();
                }
            });
        }
    }

    private void saveAntiToGuolin(String code, String s) {
        CustArchiveValueOld valueOld = new CustArchiveValueOld();
        ArchiveItem aItem = null;
        try {
            aItem = DaoManager.getDao(ArchiveItemDao.class, App.getApp().getApplicationContext()).queryByCode(code);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // If the lookup throws, the value is still saved, with a null archive item.
        valueOld.setArchiveItem(aItem);
        valueOld.setValue(s);
        valueOld.setMeasureDate(new Date());
        try {
            DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext()).saveORUpdate(valueOld);
        } catch (SQLException e) {
            e.printStackTrace();

        }
    }

    private boolean b;

    private void play(int voiceId) {
        // Sound plays only when b is set and a util exists.
        if (bloodSugerUtil != null && b) {
            bloodSugerUtil.startMedia(voiceId);
        }
    }

    private String analyzeTip;

    public String getAnalyzeTip() {
        return analyzeTip;
    }

    // 没有类型为 1 的提示时返回 true 并设置分析提示
    private boolean isantiLogic() {
        boolean flag = true;
        ArrayList<BloodSugerTipBean> resons = new ArrayList<>();
        for (BloodSugerTipBean bloodSugerTipBean : stringArrayList) {
            int type = bloodSugerTipBean.getType();
            if (1 == type) {
                resons.add(bloodSugerTipBean);
            }
        }
        // analyzeTip is only written when no type-1 tip exists. Otherwise it keeps its earlier
        // value.
        if (resons.size() > 0) {
            flag = false;
        } else {
            analyzeTip = "管家监测到您";
        }
        return flag;
    }

    private void removeWithCheck(String money) {
        // Acts on the field list and drops only the first matching entry. A null list is ignored.
        if (list != null && list.contains(money)) {
            list.remove(money);
        }
    }

    private boolean isFirstMisunderstandings(String key) {
        boolean flag = true;
        Long userId = App.getUserId_2();
        if (sharedPreferencesUtils != null) {
            // The key is the user id followed by key, so each user gets one first time per key.
            // Without preferences this returns true on every call and stores nothing.
            String param = (String) sharedPreferencesUtils.getParam(userId + key, "empty");
            if ("empty".equals(param)) {
                sharedPreferencesUtils.setParam(userId + key, "notEmpty");
            } else {
                flag = false;
            }
        }
        return flag;
    }

    private boolean isTodayNoEatMainFood(String code) {
        if (todayMap != null) {
            String s = todayMap.get(code);
            // Only an exact "Y" counts. A missing map or code gives false.
            if ("Y".equals(s)) {
                return true;
            }
        }
        return false;
    }

}
