/*
 * Base for evaluators. It merges the history parameters and date ranges of the diseases a subclass
 * returns from getBaseDiseases, and computes 28-day reporting windows anchored on the profile's
 * register date. It also builds disease logics that share this evaluator's history and latest
 * values. isExist defaults to false, and getBaseDiseases is called several times per aggregation,
 * so it should return the same diseases each time.
 */
package com.pellator.tygj.utilLogic.evaluate;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.BaseLogic;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.disease.BaseDisease;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class BaseEvaluate extends BaseLogic implements IEvaluate {

    @Override
    public boolean isExist(String itemName) {
        return false;
    }

    /*汇总各疾病需要的历史参数*/
    @Override
    public Set<String> getHistoryParams() {
        // A HashSet drops a parameter that several diseases need; a null or empty disease array
        // gives an empty set rather than null.
        Set<String> set = new HashSet<String>();
        BaseDisease[] dis = getBaseDiseases();
        for (int i = 0; dis != null && i < dis.length; i++) {
            if (dis[i].getHistoryParams() != null) {
                set.addAll(dis[i].getHistoryParams());
            }
        }
        return set;
    }

    /**
     * May return null or an empty array, in which case the set is empty and both history dates are
     * null; individual elements must not be null.
     */
    protected abstract BaseDisease[] getBaseDiseases();

    @Override
    public String getStartDateHistory() {
        String startDate = null;
        if (getBaseDiseases() == null || getBaseDiseases().length <= 0) {
            return startDate;
        }
        BaseDisease[] dis = getBaseDiseases();
        String[] startDateHistorys = new String[dis.length];
        for (int i = 0; i < dis.length; i++) {
            startDateHistorys[i] = dis[i].getStartDateHistory();
        }
        // Start dates are combined with the flag false and end dates with true; how the flag picks
        // the result is decided by togetherDate.
        return togetherDate(false, startDateHistorys);

    }

    @Override
    public String getEndDateHistory() {
        String endDate = null;
        if (getBaseDiseases() == null || getBaseDiseases().length <= 0) {
            return endDate;
        }
        BaseDisease[] dis = getBaseDiseases();
        String[] endDateHistorys = new String[dis.length];
        for (int i = 0; i < dis.length; i++) {
            endDateHistorys[i] = dis[i].getEndDateHistory();
        }
        return togetherDate(true, endDateHistorys);
    }

    /**
     * Returns the first day of the most recent complete 28-day period since registration, paired
     * with getEndDateByRegisterDate. Returns null before 28 days have passed or if the date fails
     * to parse.
     */
    public String getStartDateByRegisterDate() {
        Map<String, ?> localProfileMap = getItemValuesLatest();
        String result = null;
        if (localProfileMap == null) {
            result = "2017-01-01";
            return result;
        }
        String registerDate = (String) localProfileMap
                .get("AI-00001337");
        // A missing or "Y" register date falls back to the same default date used when there is no
        // profile map.
        if (TextUtils.isEmpty(registerDate) || "Y".equals(registerDate)) {
            registerDate = "2017-01-01";
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date registDate = df.parse(registerDate);
            // 建档时间 距离过去的天数
            int days = DateUtil.daysBetween(registDate, new Date());
            if (days < 28) {
                return null;
            }
            int d = (days) % 28;
            // Example: registered 60 days ago gives d = 60 % 28 = 4, so the start is today minus
            // 32 days; the matching end is today minus 5, a 28-day window.
            result = DateUtil.dateAddDays(new Date(), -(28 + d));// 当前日期减少天数
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;

    }

    public String getEndDateByRegisterDate() {
        Map<String, ?> localProfileMap = getItemValuesLatest();
        String endDate = null;
        String nowDate = DateUtil.format(new Date());
        // Unlike the start date, a missing profile gives today's date here rather than the default
        // date.
        if (localProfileMap == null) {
            endDate = nowDate;
            return endDate;
        }
        String registerDate = (String) localProfileMap
                .get("AI-00001337");
        if (TextUtils.isEmpty(registerDate) || "Y".equals(registerDate)) {
            registerDate = "2017-01-01";
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date registDate = df.parse(registerDate);
            // 建档时间 距离过去的天数
            int days = DateUtil.daysBetween(registDate, new Date());
            if (days < 28) {
                return null;
            }
            int d = (days) % 28;
            // Steps back d + 1 days, e.g. 5 days when d is 4, so the window ends just before the
            // current partial period.
            endDate = DateUtil.dateAddDays(new Date(), -d - 1);// 当前日期减少天数
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return endDate;

    }

    /**
     * Creates a new instance of the class each call through its no-argument constructor and gives
     * it this evaluator's history and latest values, so every disease logic reads the same data.
     * Returns null if instantiation fails, so callers must check the result.
     */
    public <T extends BaseLogic> T getDisease(Class<T> className) {
        T t = null;
        try {
            t = className.newInstance();
            t.setItemValueHistory(getItemValueHistory());
            t.setItemValuesLatest(itemValuesLatest);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return t;

    }
}
