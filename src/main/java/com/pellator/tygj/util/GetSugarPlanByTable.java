/*
 * Converts the locally saved blood sugar plan into a map from measurement period name to the list
 * of day indexes on which that period is measured. getSugarPlan loads the plan through
 * BloodSugarPlanDao and passes it to getSugarPlanMap, which splits the comma-separated cell IDs in
 * the check content and converts each one. Only SQLException is caught, so a non-numeric ID makes
 * Integer.parseInt throw NumberFormatException out of either method.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.BloodSugarPlanDao;
import com.pellator.tygj.db.entity.BloodSugarPlan;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 根据血糖检测表格ID，返回检测时段和对应的天数
 */

public class GetSugarPlanByTable {

    /**
     * 取本地保存的血糖检测方案，返回检测时段和对应的天数
     *
     * @return 检测时段和天数
     */
    public HashMap<String, List<Integer>> getSugarPlan() {
        HashMap<String, List<Integer>> sugarPlanMap = null;
        try {
            BloodSugarPlanDao sugarPlanDao = DaoManager.getDao(BloodSugarPlanDao.class, App.mApp.getApplicationContext());
            BloodSugarPlan sugarPlan = sugarPlanDao.getPlan();
            sugarPlanMap = getSugarPlanMap(sugarPlan);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return sugarPlanMap;
    }

    /**
     * 根据血糖检测表格ID，返回检测时段和对应的天数
     *
     * @param sugarPlan 血糖检测对象
     * @return 检测时段和对应的天数
     */
    public HashMap<String, List<Integer>> getSugarPlanMap(BloodSugarPlan sugarPlan) {
        HashMap<String, List<Integer>> map;
        // A null plan, a missing creation date or empty check content gives null. Empty pieces
        // between commas are skipped.
        if (sugarPlan == null) {
            return null;
        }

        Date createDate = sugarPlan.getCreateDate();
        String checkContent = sugarPlan.getCheckContent();
        if (createDate == null || TextUtils.isEmpty(checkContent)) {
            return null;
        }
        String[] sugarName = {"夜间", "空腹", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前"};
        String[] contentSplit = checkContent.split(",");
        map = new HashMap<>();
        for (String s : contentSplit) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }

            List<String> sugarList = Arrays.asList(sugarName);

            // 表格ID按每天7格编号，换算成每天8个时段的序号
            int num = Integer.parseInt(s);
            // Adds one slot for each started row of 7, so row k's cells 7k+1 to 7k+7 become 8k+2
            // to 8k+8, and 夜间 is never selected. Example: 19 becomes 19 + 3 = 22, and 7 becomes 7
            // + 1 = 8.
            if (num % 7 == 0) {
                num += (num / 7);
            } else {
                num += (num / 7 + 1);
            }
            // 22 % 8 = 6 selects 晚餐前. A remainder of 0, as for 8, selects the eighth name, 睡前.
            int nameIndex = num % 8;
            if (nameIndex == 0) {
                nameIndex = 8;
            }
            String keyName = sugarList.get(nameIndex - 1);
            List<Integer> list = map.get(keyName);
            if (list == null) {
                list = new ArrayList<>();
            }
            // The day index is zero-based. For 22, 22 / 8 = 2; for 8, 8 / 8 = 1, minus one for the
            // exact multiple, gives day 0. An ID of 0 gives day -1.
            int indexDay = num / 8;
            if (num % 8 == 0) {
                indexDay -= 1;
            }

            // Days appear in the order their IDs occur in the check content, and a duplicate ID
            // adds the same day twice.
            list.add(indexDay);
            if (list.size() > 0) {
                map.put(keyName, list);
            }
        }

        return map;
    }

}
