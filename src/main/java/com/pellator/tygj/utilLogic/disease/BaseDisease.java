/*
 * Shared base for the disease checks. A subclass supplies condition rows per name through
 * ConditionS, and conditionJude converts them into ConditionBean lists once per name, caches them
 * in mapCons and tests them against the latest item values through JudgeDisease. The date methods
 * derive a weekly window from the value under AI-00001337.
 */
package com.pellator.tygj.utilLogic.disease;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.BaseLogic;
import com.pellator.tygj.utilLogic.DateUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 所有疾病推送  抽象类
 */
public abstract class BaseDisease extends BaseLogic implements IDisease {
    /**
     * Filled lazily by conditionJude and not cleared here, so each name keeps the list built on
     * its first lookup.
     */
    public Map<String,List<ConditionBean>> mapCons = new HashMap<>();

    /**
     * 把条件数组转换成条件对象
     */
    public List<ConditionBean> arrayToBean(String[][] conditionS) {
        List<ConditionBean> lists = new ArrayList<>();

        // A null array yields an empty list. Each row needs at least one element, and condition2
        // is set only for rows of exactly two elements.
        for (int i = 0; conditionS != null && i < conditionS.length; i++) {

            ConditionBean conBean = new ConditionBean();
            conBean.condition1 = conditionS[i][0];
            if (conditionS[i].length == 2) {
                conBean.condition2 = conditionS[i][1];
            }

            lists.add(conBean);
        }

        return lists;
    }

    /**
     * 判断疾病是否符合条件
     */
    public boolean conditionJude(String disName) {
        boolean b = false;
        // A null ConditionS result is cached as an empty list, so a name with no conditions simply
        // judges false.
        if (!mapCons.containsKey(disName)){
            mapCons.put(disName, arrayToBean(ConditionS(disName)));
        }

        List<ConditionBean> list = mapCons.get(disName);

        if (list != null && list.size() != 0) {

            HashMap<String, String> map = getItemValuesLatest();
            if (map != null && JudgeDisease.isDisease(list, map)) {
                b = true;
            }
        }
        return b;
    }

    /**
     * 判断单位疾病清单中是否包含并发症清单中至少一条记录
     *
     * @param diseaseNames 疾病名称  诊断的疾病 已存在
     * @param names2       待诊断的疾病
     */
    public boolean hasDiseases(String[] diseaseNames, String[] names2) {
        boolean b = false;
        // Both arrays must be non-null. The loop stops at the first name of names2 found in
        // diseaseNames, so an empty names2 gives false.
        List<String> list = Arrays.asList(diseaseNames);
        for (int i = 0; i < names2.length; i++) {
            if (list.contains(names2[i])) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * 根据用户注册日期计算一个起始日期
     */
    public String getStartDateByRegisterDate() {
        String str = null;
        if (getItemValuesLatest() == null) {
            str = "2017-01-01";
        } else {
            // A missing, empty or "Y" value falls back to a fixed default date. With no latest
            // values at all, that default is returned unaligned.
            String date = getItemValuesLatest().get("AI-00001337");
            if (TextUtils.isEmpty(date) || "Y".equals(date)) {
                date = "2017-01-01";
            }

            DateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date d = ft.parse(date);
                int days = DateUtil.daysBetween(d, new Date());
                // Fewer than seven days returns null, because str is still unset. A parse failure
                // also ends with null.
                if (days < 7) {
                    return str;
                }
                // Aligns to whole weeks counted from the stored date. With days = 20, e = 6 and
                // the start is today minus 13 days, the first day of the last complete week.
                int e = days % 7;
                str = DateUtil.dateAddDays(new Date(), -(7 + e));

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return str;
    }
    /**
     * 根据用户注册日期计算一个结束日期
     */
    public String getEndDateByRegisterDate() {
        String str = null;
        if (getItemValuesLatest() == null) {
            str = DateUtil.format(new Date());
        } else {
            String date = getItemValuesLatest().get("AI-00001337");
            if (TextUtils.isEmpty(date) || "Y".equals(date)) {
                date = "2017-01-01";
            }

            DateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date d = ft.parse(date);
                int days = DateUtil.daysBetween(d, new Date());
                if (days < 7) {
                    return str;
                }
                int e = days % 7;
                // Mirrors the start method: with days = 20, e = 6 and the end is today minus 7
                // days, so start and end span seven days.
                str = DateUtil.dateAddDays(new Date(), -e - 1);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return str;
    }


    /** 给参数缓存  获取所有疾病的历史参数
     * @param hashKeys
     * @param diseases
     */
    public Set<String> setAllParamsAndValues(Set<String> hashKeys , BaseDisease ... diseases ) {
        if (diseases != null && diseases.length > 0) {
            for (BaseDisease bd : diseases){
                // Each disease first receives this object's history and latest values, so its
                // getHistoryParams sees the same data. Its keys are merged into hashKeys, which
                // must be non-null, and that same set is returned.
                bd.setItemValueHistory(getItemValueHistory());
                bd.setItemValuesLatest(getItemValuesLatest());
                Set<String> historyParams = bd.getHistoryParams();
                if (historyParams!=null && historyParams.size()>0) {
                    hashKeys.addAll(historyParams);
                }
            }
        }
        return hashKeys;
    }

    @Override
    public abstract String[][] ConditionS(String disName);

}
