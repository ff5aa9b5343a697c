/*
 * Builds reminder texts about a relative's health records, read from the archive value table
 * through CustArchiveValueOldDao by item code and time window. Each public entry point queries the
 * values it needs, and private helpers grade each value with an indicator standard from
 * StandardManagerUtil or with fixed thresholds, then return tip strings keyed by item code. Diet
 * checks read today's meal records, parse food ids and states, and then mark foods whose cookbook
 * level counts as taboo. Disease-name arrays from DiseaseManagerUtil are cached in instance fields
 * on their first successful lookup, so one instance reuses them across calls. Time windows are
 * formed by appending fixed start and end clock suffixes to DateUtil's date string.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.DietBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.disease.Txbgas;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.inspect.InspectInfoBean;
import com.pellator.tygj.utilLogic.standard.ABIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.BUNIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.BxbIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.CreaIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HCYIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HSCRPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HbIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.LDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.MALBIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.RBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.UAIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.WaistlineIndicatorStandard;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 消息提醒工具类
 */
public class MessageRemindUtil {

    /**
     * 最近一次总结记录是否早于今天
     */
    public boolean isHaveYesterdaySummary() {
        // Returns true only when the latest measure date of item AI-00001337 falls on an earlier
        // calendar day than today; a null map, a missing bean, a null date or a SQLException all
        // leave it false.
        boolean isHave = false;
        Date lastMeasureDate = null;
        Map<String, CustArchiveValueOld> valueOldMap = null;
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp);
        try {
            // The DAO returns a map keyed by item code, so the same code is used again below to
            // pull the record out of it.
            valueOldMap = valueOldDao.getMeasureDateByItemCode("AI-00001337");
            if (valueOldMap != null) {
                CustArchiveValueOld bean = valueOldMap.get("AI-00001337");
                if (bean != null) {
                    lastMeasureDate = bean.getMeasureDate();
                }
            }
        } catch (SQLException e) {
            // A query failure is only printed, lastMeasureDate stays null and the method falls
            // through to return false.
            e.printStackTrace();
        }
        if (lastMeasureDate != null) {
            // 不是同一天
            if (!DateUtil.format(lastMeasureDate).equals(DateUtil.format(new Date()))) {
                // Formatting then parsing drops the time of day, so two midnights are compared;
                // e.g. a record at 23:50 yesterday against 00:10 today compares yesterday 00:00
                // with today 00:00 and gives true.
                Date lastDay = DateUtil.parse(DateUtil.format(lastMeasureDate));
                Date today = DateUtil.parse(DateUtil.format(new Date()));
                // after() is strict, so a record dated on a later day than today also gives false.
                isHave = today.after(lastDay);
            }
            // 是同一天 不提示
            else {
                isHave = false;
            }
        }
        return isHave;
    }

    /**
     * 今日不正常指标提示消息
     */
    public Map<String, String> getTodayBadInspect() {
        // Result map keyed by item code, plus the extra key "血压波动大" for the fluctuation tip; only
        // non-empty tips are ever stored.
        Map<String, String> tempMap = new HashMap<String, String>();
        Map<String, String> myInspectValueMap = null;
        // Every code is passed to getInspectTip; codes that have no case there, such as
        // AI-00000037 and AI-00001968, get an empty tip and are not stored by the loop.
        String codes[] = new String[]{"AI-00000382", "AI-00000383", "AI-00000037", "AI-00000268", "AI-00000067",
                "AI-00000068", "AI-00000069", "AI-00000070", "AI-00000381", "AI-00000410", "AI-00001445",
                "AI-00000454", "AI-00000455", "AI-00000456", "AI-00000457", "AI-00001169", "AI-00001451",
                "AI-00001450", "AI-00001971", "AI-00001967", "AI-00001968"};
        // 今日起始日期
        String todayStr = DateUtil.format(new Date());
        // The bounds assume DateUtil.format yields a date-only string, so the suffixes turn it
        // into the first and last millisecond of today.
        String startTime = todayStr + " 00:00:00.000";
        String endTime = todayStr + " 23:59:59.999";
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp);
        // When the DAO is null the per-code tips are skipped, but the fluctuation and weight
        // checks further down still run and can still add entries.
        if (valueOldDao != null) {
            try {
                // 查询结果以code为key
                myInspectValueMap = valueOldDao.getNewestValueBetweenDate(startTime, endTime, codes);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (myInspectValueMap != null) {
            for (String code : codes) {
                // A code with no value today gives null, which getInspectTip treats as empty and
                // answers with "".
                String value = myInspectValueMap.get(code);
                String tip = getInspectTip(code, value);
                if (!TextUtils.isEmpty(tip)) {
                    tempMap.put(code, tip);
                }

            }
        }
        // 收缩压已有提示时，不再提示舒张压
        String va1 = tempMap.get("AI-00000382");
        // The two codes build the identical tip string when elevated, so removing AI-00000383
        // after the loop keeps the same message from being shown twice.
        if (!TextUtils.isEmpty(va1)) {
            tempMap.remove("AI-00000383");
        }
        // The fluctuation check runs independently of the per-code grading, so both a level tip
        // and a fluctuation tip can be present at once.
        String xyWaveTip = getXYWave();
        if (!TextUtils.isEmpty(xyWaveTip)) {
            tempMap.put("血压波动大", xyWaveTip);
        }
        String weightTip = getWeightTip();
        if (!TextUtils.isEmpty(weightTip)) {
            // Stored under AI-00000037, the same code getWeightTip queries; since getInspectTip
            // has no case for it, this put never replaces a level tip.
            tempMap.put("AI-00000037", weightTip);
        }
        return tempMap;
    }

    /**
     * 查看体重是否短期内变化大
     */
    private String getWeightTip() {
        // An empty string means no tip; the caller drops empty results.
        String tip = "";
        Date lastDay = null;
        // 今天日期
        Calendar calendar = Calendar.getInstance();
        // The window runs from the start of yesterday to the end of today, so readings from two
        // calendar days are compared.
        calendar.setTime(new Date());
        // 昨天日期
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        // Calendar.add rolls across month and year boundaries, e.g. on January 1 it yields
        // December 31 of the previous year.
        lastDay = calendar.getTime();
        // 昨天起始日期
        String startTime = DateUtil.format(lastDay) + " 00:00:00.000";
        // 今天的结束日期
        String endTime = DateUtil.format(new Date()) + " 23:59:59.999";
        List<String> myToDayInspectList = null;
        CustArchiveValueOldDao valueOldDao = null;
        try {
            valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp);
            if (valueOldDao != null) {
                // getValueBetweenDate returns every value of AI-00000037 in the window as strings,
                // not only the newest one.
                myToDayInspectList = valueOldDao.getValueBetweenDate("AI-00000037", startTime, endTime);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (myToDayInspectList != null) {
            // At least two readings are needed before a change between them can be measured; a
            // single reading never produces a tip.
            if (myToDayInspectList.size() > 1) {
                // -1 marks that no reading has been seen yet, so the first non-empty reading sets
                // both max and min.
                double max = -1d;
                double min = -1d;
                for (String value : myToDayInspectList) {
                    if (!TextUtils.isEmpty(value)) {
                        // A non-numeric reading throws NumberFormatException, which is not caught
                        // here and reaches the caller of getTodayBadInspect.
                        double va = Double.parseDouble(value);
                        if (max == -1 || va > max) {
                            max = va;
                        }
                        if (min == -1 || va < min) {
                            min = va;
                        }
                    }
                }
                // Both stay -1 only when every reading in the list was empty, and then no spread
                // is computed.
                if (max != -1 || min != -1) {
                    double sub = max - min;
                    // Only the spread between the largest and smallest reading is checked, not
                    // their order: readings 60.0 and 61.2 give 1.2 and set the tip, 60.0 and 60.9
                    // give 0.9 and do not.
                    if (sub >= 1) {
                        tip = "您的亲属体重较前一天增加较多，可能存在水钠潴留的情况，饮食应控制钠盐的摄入，减少饮水量，建议安排就医治疗，避免病情加重。";
                    }
                }
            }
        }
        return tip;
    }

    /**
     * 查看血压是否短期内波动大
     */
    private String getXYWave() {
        // Same max-minus-min scheme as getWeightTip, but over AI-00000382 readings from today only
        // and with a threshold of 40.
        String tip = "";
        String todayStr = DateUtil.format(new Date());
        // 今日起始日期
        String startTime = todayStr + " 00:00:00.000";
        String endTime = todayStr + " 23:59:59.999";
        List<String> mySbpValueList = null;
        CustArchiveValueOldDao valueOldDao = null;
        try {
            valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp);
            if (valueOldDao != null) {
                // All of today's readings are fetched, not just the newest, so the spread covers
                // the whole day.
                mySbpValueList = valueOldDao.getValueBetweenDate("AI-00000382", startTime, endTime);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (mySbpValueList != null) {
            // One reading alone cannot show a swing, so at least two are required.
            if (mySbpValueList.size() > 1) {
                double max = -1d;
                double min = -1d;
                for (String value : mySbpValueList) {
                    if (!TextUtils.isEmpty(value)) {
                        // A non-numeric reading throws NumberFormatException out of this method
                        // uncaught.
                        double va = Double.parseDouble(value);
                        if (max == -1 || va > max) {
                            max = va;
                        }
                        if (min == -1 || va < min) {
                            min = va;
                        }
                    }
                }
                if (max != -1 || min != -1) {
                    double sub = max - min;
                    // E.g. readings 170, 150 and 128 give max 170, min 128 and a spread of 42, so
                    // the tip is set; 160 and 125 give 35 and no tip; the order of the readings
                    // does not matter.
                    if (sub >= 40) {
                        tip = "您的亲属一天内存在血压下降过快，会造成多脏器的缺血，引发各种不适，严重时更有可能危及生命。建议您的亲属安排就医，在医生指导下坚持个体化用药原则，小剂量联合用药，缓慢降压。";
                    }
                }
            }
        }
        return tip;
    }

    /**
     * 获取异常指标提示消息
     */
    private String getInspectTip(String code, String value) {
        // Returns "" for an empty value, a code without a case, a null standard or a grade that no
        // branch matches; result holds the grade string returned by the standard's getRelust.
        String tip = "";
        String result = "";
        if (!TextUtils.isEmpty(value)) {

            // A switch on a String compares with equals and throws on null, so code must be
            // non-null; the only caller passes entries of its fixed array.
            switch (code) {
                // 舒张压
                case "AI-00000383":
                    // 舒张压只限制高值
                    DBPIndicatorStandard dStandard = StandardManagerUtil.getStandard(DBPIndicatorStandard.class);
                    if (dStandard != null) {
                        result = dStandard.getRelust(value);
                        // Only two of the grades the standard can return produce a tip; every
                        // other grade leaves tip as "".
                        if ("\u4e2d\u5ea6\u5347\u9ad8".equals(result) || "\u91cd\u5ea6\u5347\u9ad8".equals(result)) {
                            tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u3010\u8840\u538b\u3011\u5347\u9ad8\uff0c\u975e\u5e38\u5371\u9669\uff01\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\n1\u3001\u7acb\u5373\u505c\u6b62\u6d3b\u52a8\n2\u3001\u542b\u670d\u964d\u538b\u836f\u7269\u6216\u7acb\u5373\u5c31\u533b\n3\u3001\u907f\u514d\u53d1\u751f\u5fc3\u8111\u8840\u7ba1\u610f\u5916\u53ca\u773c\u5e95\u51fa\u8840\u3002";
                        }
                    }
                    break;
                // 收缩压
                case "AI-00000382":
                    SBPIndicatorStandard sStandard = StandardManagerUtil.getStandard(SBPIndicatorStandard.class);
                    if (sStandard != null) {
                        // Grading here mirrors the preceding case with the systolic standard, and
                        // builds the identical message string.
                        result = sStandard.getRelust(value);
                        if ("\u4e2d\u5ea6\u5347\u9ad8".equals(result) || "\u91cd\u5ea6\u5347\u9ad8".equals(result)) {
                            tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u3010\u8840\u538b\u3011\u5347\u9ad8\uff0c\u975e\u5e38\u5371\u9669\uff01\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\n1\u3001\u7acb\u5373\u505c\u6b62\u6d3b\u52a8\n2\u3001\u542b\u670d\u964d\u538b\u836f\u7269\u6216\u7acb\u5373\u5c31\u533b\n3\u3001\u907f\u514d\u53d1\u751f\u5fc3\u8111\u8840\u7ba1\u610f\u5916\u53ca\u773c\u5e95\u51fa\u8840\u3002";
                        }
                    }
                    break;
                // 肌酐
                case "AI-00000456":
                    CreaIndicatorStandard crStandard = StandardManagerUtil.getStandard(CreaIndicatorStandard.class);
                    if (crStandard != null) {
                        // Each recognised grade maps to its own message through the if-else chain;
                        // an unrecognised grade leaves tip empty.
                        result = crStandard.getRelust(value);
                        if ("\u8f7b\u5ea6\u9ad8".equals(result)) {
                            tip = "\u60a8\u7684\u4eb2\u5c5e\u3010\u808c\u9150\u3011\u5347\u9ad8\uff0c\u8bf4\u660e\u80be\u810f\u7ec6\u80de\u53d7\u635f\uff0c\u4ee3\u8c22\u529f\u80fd\u4e0b\u964d\uff0c\u4f1a\u9762\u4e34\u7740\u9ad8\u8840\u538b\u3001\u8d2b\u8840\u6c34\u3001\u80bf\u7b49\u4e00\u7cfb\u5217\u75c5\u75c7\u3002\u6b64\u65f6\uff0c\u4e00\u5b9a\u8981\u79ef\u6781\u6cbb\u7597\uff0c\u4e00\u65e6\u9519\u8fc7\u6cbb\u7597\uff0c\u80be\u75c5\u4fbf\u5f88\u5feb\u8fdb\u5165\u96be\u6cbb\u671f\uff0c\u5c3f\u6bd2\u75c7\u5f88\u5feb\u5c31\u4f1a\u5230\u6765\u3002";
                        } else if ("\u4e2d\u5ea6\u9ad8".equals(result)) {
                            tip = "\u60a8\u7684\u4eb2\u5c5e\u3010\u808c\u9150\u3011\u5347\u9ad8\uff0c\u8bf4\u660e\u80be\u529f\u80fd\u635f\u4f24\u5230\u4e00\u5b9a\u7a0b\u5ea6\uff0c\u996e\u98df\u8981\u9650\u5236\u86cb\u767d\u6444\u5165\uff0c\u4ee5\u4f18\u8d28\u86cb\u767d\u4e3a\u4e3b\u3002\u4e00\u5b9a\u8981\u79ef\u6781\u6cbb\u7597\uff0c\u5ef6\u7f13\u80be\u75c5\u8fdb\u7a0b\u3002";
                        } else if ("\u91cd\u5ea6\u9ad8".equals(result)) {
                            tip = "\u60a8\u7684\u4eb2\u5c5e\u3010\u808c\u9150\u3011\u5347\u9ad8\uff0c\u8bf4\u660e\u80be\u529f\u80fd\u635f\u4f24\u5230\u4e00\u5b9a\u7a0b\u5ea6\uff0c\u996e\u98df\u8981\u4e25\u683c\u9650\u5236\u86cb\u767d\u6444\u5165\uff0c\u4ee5\u4f18\u8d28\u86cb\u767d\u4e3a\u4e3b\u3002\u6709\u6761\u4ef6\u53ef\u4ee5\u8fdb\u884c\u80be\u810f\u900f\u6790\uff0c\u6539\u5584\u751f\u6d3b\u8d28\u91cf\u3002";
                        } else if ("\u6781\u91cd\u5ea6\u9ad8".equals(result)) {
                            tip = "\u60a8\u7684\u4eb2\u5c5e\u5df2\u7ecf\u662f\u6781\u91cd\u5ea6\u9ad8\uff0c\u80be\u810f\u4ec5\u5269\u5927\u7ea68%\u7684\u529f\u80fd\uff0c\u8651\u8fc7\u529f\u80fd\u4e25\u91cd\u4e0b\u964d\uff0c\u5927\u91cf\u7684\u4ee3\u8c22\u6bd2\u7d20\u65e0\u6cd5\u6392\u51fa\uff0c\u6cbb\u7597\u96be\u5ea6\u589e\u52a0\uff0c\u60a8\u9700\u8981\u505a\u597d\u5404\u65b9\u9762\u7ba1\u7406\uff0c\u63a7\u5236\u5404\u9879\u6307\u6807\uff0c\u5fc5\u8981\u65f6\u884c\u900f\u6790\u6cbb\u7597\u3002";
                        }
                    }
                    break;
                // 尿素氮
                case "AI-00000457":
                    BUNIndicatorStandard bunStandard = StandardManagerUtil.getStandard(BUNIndicatorStandard.class);
                    if (bunStandard != null) {
                        // Three grades are recognised for this code, each with its own message.
                        result = bunStandard.getRelust(value);
                        if ("\u8f7b\u5ea6\u9ad8".equals(result)) {
                            tip = "\u60a8\u7684\u4eb2\u5c5e\u3010\u5c3f\u7d20\u6c2e\u3011\u5347\u9ad8\uff0c\u8bf4\u660e\u80be\u810f\u7ec6\u80de\u53d7\u635f\uff0c\u4ee3\u8c22\u529f\u80fd\u4e0b\u964d\uff0c\u4f1a\u9762\u4e34\u7740\u9ad8\u8840\u538b\u3001\u8d2b\u8840\u6c34\u3001\u80bf\u7b49\u4e00\u7cfb\u5217\u75c5\u75c7\u3002\u6b64\u65f6\uff0c\u4e00\u65e6\u9519\u8fc7\u6cbb\u7597\uff0c\u80be\u75c5\u4fbf\u5f88\u5feb\u8fdb\u5165\u96be\u6cbb\u671f\uff0c\u5c3f\u6bd2\u75c7\u5f88\u5feb\u5c31\u4f1a\u5230\u6765\u3002";
                        } else if ("\u4e2d\u5ea6\u9ad8".equals(result)) {
                            tip = "\u60a8\u7684\u4eb2\u5c5e\u3010\u5c3f\u7d20\u6c2e\u3011\u5347\u9ad8\uff0c\u8bf4\u660e\u80be\u529f\u80fd\u635f\u4f24\u5230\u4e00\u5b9a\u7a0b\u5ea6\uff0c\u996e\u98df\u8981\u9650\u5236\u86cb\u767d\u6444\u5165\uff0c\u4ee5\u4f18\u8d28\u86cb\u767d\u4e3a\u4e3b\u3002\u4e00\u5b9a\u8981\u79ef\u6781\u6cbb\u7597\uff0c\u5ef6\u7f13\u80be\u75c5\u8fdb\u7a0b\u3002";
                        } else if ("\u91cd\u5ea6\u9ad8".equals(result)) {
                            tip = "\u60a8\u7684\u4eb2\u5c5e\u5df2\u7ecf\u662f\u6781\u91cd\u5ea6\u9ad8\uff0c\u80be\u810f\u4ec5\u5269\u5927\u7ea68%\u7684\u529f\u80fd\uff0c\u8651\u8fc7\u529f\u80fd\u4e25\u91cd\u4e0b\u964d\uff0c\u5927\u91cf\u7684\u4ee3\u8c22\u6bd2\u7d20\u65e0\u6cd5\u6392\u51fa\uff0c\u6cbb\u7597\u96be\u5ea6\u589e\u52a0\uff0c\u60a8\u9700\u8981\u505a\u597d\u5404\u65b9\u9762\u7ba1\u7406\uff0c\u63a7\u5236\u5404\u9879\u6307\u6807\uff0c\u5fc5\u8981\u65f6\u884c\u900f\u6790\u6cbb\u7597\u3002";
                        }
                    }
                    break;
                case "AI-00000454":
                    // Two grades of MALBIndicatorStandard are recognised, each with its own
                    // message.
                    MALBIndicatorStandard mStandard = StandardManagerUtil.getStandard(MALBIndicatorStandard.class);
                    if (mStandard != null) {
                        result = mStandard.getRelust(value);
                        if ("\u5347\u9ad8".equals(result)) {
                            tip = "\u60a8\u7684\u4eb2\u5c5e\u5c3f\u5fae\u91cf\u767d\u86cb\u767d\u589e\u9ad8\uff0c\u63d0\u793a\u8fdb\u5165\u80be\u75c5\u65e9\u671f\uff0c\u8fd9\u4e2a\u65f6\u671f\u975e\u5e38\u5173\u952e\uff0c\u79ef\u6781\u6539\u5584\u8bf1\u751f\u6d3b\u65b9\u5f0f\uff0c\u540c\u65f6\u914d\u5408\u836f\u7269\u6cbb\u7597\uff0c\u5c1a\u6709\u9006\u8f6c\u7684\u53ef\u80fd\uff0c\u5426\u5219\u8fdb\u4e00\u6b65\u53d1\u5c55\u8fdb\u5165\u4e34\u5e8a\u80be\u75c5\u9636\u6bb5\uff0c\u6cbb\u7597\u96be\u5ea6\u589e\u52a0\u3002";
                        } else if ("\u91cd\u5ea6\u5347\u9ad8".equals(result)) {
                            tip = "\u60a8\u7684\u4eb2\u5c5e\u5c3f\u5fae\u91cf\u767d\u86cb\u767d\u975e\u5e38\u9ad8\u4e86\uff0c\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\u8fdb\u5165\u4e34\u5e8a\u80be\u75c5\u9636\u6bb5\uff0c\u901a\u8fc7\u751f\u6d3b\u65b9\u5f0f\u7684\u6539\u53d8\u53ca\u79ef\u6781\u6cbb\u7597\uff0c\u53ef\u4ee5\u5ef6\u7f13\u80be\u75c5\u8fdb\u7a0b\u3002";
                        }
                    }
                    break;
                case "AI-00000381":
                    // Four grades of UAIndicatorStandard are recognised, each with a different
                    // message.
                    UAIndicatorStandard uAstandard = StandardManagerUtil.getStandard(UAIndicatorStandard.class);
                    if (uAstandard != null) {
                        result = uAstandard.getRelust(value);
                        if ("\u6b63\u5e38\u504f\u9ad8".equals(result)) {
                            tip = "\u60a8\u7684\u4eb2\u5c5e\u5c3f\u9178\u504f\u9ad8\uff0c\u5bb9\u6613\u8bf1\u53d1\u75db\u98ce\u53d1\u4f5c\uff0c\u4e00\u5b9a\u8981\u996e\u98df\u63a7\u5236\u9ad8\u560c\u5464\u7684\u98df\u7269\u6444\u5165\uff0c\u5fc5\u8981\u65f6\u670d\u836f\u964d\u4f4e\u5c3f\u9178\u3002";
                        } else if ("\u8f7b\u5ea6\u5347\u9ad8".equals(result)) {
                            tip = "\u60a8\u7684\u4eb2\u5c5e\u5c3f\u9178\u5347\u9ad8\uff0c\u5bb9\u6613\u8bf1\u53d1\u75db\u98ce\uff0c\u996e\u98df\u5e94\u6ce8\u610f\u63a7\u5236\u9ad8\u560c\u5464\u7684\u98df\u7269\u6444\u5165\u3002";
                        } else if ("\u4e2d\u5ea6\u5347\u9ad8".equals(result)) {
                            tip = "\u60a8\u7684\u4eb2\u5c5e\u5c3f\u9178\u8f83\u9ad8\uff0c\u5bb9\u6613\u8bf1\u53d1\u75db\u98ce\uff0c\u4e00\u5b9a\u8981\u996e\u98df\u63a7\u5236\u9ad8\u560c\u5464\u7684\u98df\u7269\u6444\u5165\uff0c\u5fc5\u8981\u65f6\u670d\u836f\u964d\u4f4e\u5c3f\u9178\u3002";
                        } else if ("\u91cd\u5ea6\u5347\u9ad8".equals(result)) {
                            tip = "\u60a8\u7684\u4eb2\u5c5e\u5c3f\u9178\u975e\u5e38\u9ad8\uff0c\u5bb9\u6613\u8bf1\u53d1\u75db\u98ce\uff0c\u4e00\u5b9a\u8981\u996e\u98df\u63a7\u5236\u9ad8\u560c\u5464\u7684\u98df\u7269\u6444\u5165\uff0c\u540c\u65f6\u670d\u836f\u964d\u4f4e\u5c3f\u9178\u3002";
                        }
                    }
                    break;
                case "AI-00001445":
                    // Three grades are recognised for AI-00001445; other grades give no tip.
                    HCYIndicatorStandard hStandard = StandardManagerUtil.getStandard(HCYIndicatorStandard.class);
                    if (hStandard != null) {
                        result = hStandard.getRelust(value);
                        if ("\u8f7b\u4e2d\u5ea6\u5347\u9ad8".equals(result)) {
                            tip = "\u540c\u578b\u534a\u80f1\u6c28\u9178\u662f\u5fc3\u8840\u7ba1\u75c5\u7684\u9ad8\u5371\u56e0\u7d20\uff0c\u60a8\u7684\u4eb2\u5c5e\u3010\u8f7b\u4e2d\u5ea6\u5347\u9ad8\u3011\uff0c\u53ef\u4ee5\u901a\u8fc7\u5c11\u5403\u8102\u80aa\u542b\u91cf\u9ad8\u7684\u98df\u7269\u3001\u591a\u5403\u6c34\u679c\u548c\u852c\u83dc\uff0c\u6216\u8005\u8865\u5145\u53f6\u9178\u6765\u6539\u5584\u3002";
                        } else if ("\u91cd\u5ea6\u5347\u9ad8".equals(result)) {
                            tip = "\u540c\u578b\u534a\u80f1\u6c28\u9178\u662f\u5fc3\u8840\u7ba1\u75c5\u7684\u9ad8\u5371\u56e0\u7d20\uff0c\u60a8\u7684\u4eb2\u5c5e\u3010\u91cd\u5ea6\u5347\u9ad8\u3011\uff0c\u9700\u8981\u8865\u5145\u53f6\u9178\uff0c\u65e5\u5e38\u6ce8\u610f\u5c11\u5403\u8102\u80aa\u542b\u91cf\u9ad8\u7684\u98df\u7269\u3001\u591a\u5403\u6c34\u679c\u548c\u852c\u83dc\u3002";
                        } else if ("\u6781\u91cd\u5ea6\u5347\u9ad8".equals(result)) {
                            tip = "\u540c\u578b\u534a\u80f1\u6c28\u9178\u662f\u5fc3\u8840\u7ba1\u75c5\u7684\u9ad8\u5371\u56e0\u7d20\uff0c\u60a8\u7684\u4eb2\u5c5e\u3010\u6781\u91cd\u5ea6\u5347\u9ad8\u3011\uff0c\u9700\u8981\u8865\u5145\u53f6\u9178\u6216\u8005\u751c\u83dc\u78b1\uff0c\u65e5\u5e38\u6ce8\u610f\u5c11\u5403\u8102\u80aa\u542b\u91cf\u9ad8\u7684\u98df\u7269\u3001\u591a\u5403\u6c34\u679c\u548c\u852c\u83dc\u3002";
                        }
                    }
                    break;
                case "AI-00000410":
                    // Three grades of TIndicatorStandard are recognised, each with its own
                    // message.
                    TIndicatorStandard tStandard = StandardManagerUtil.getStandard(TIndicatorStandard.class);
                    if (tStandard != null) {
                        result = tStandard.getRelust(value);
                        if ("\u9aa8\u5bc6\u5ea6\u4e0b\u964d".equals(result)) {
                            tip = "\u9aa8\u5bc6\u5ea6\u68c0\u67e5\uff0c\u60a8\u7684\u4eb2\u5c5e\u3010\u9aa8\u91cf\u51cf\u5c11\u3011\uff0c\u4e00\u5b9a\u8981\u5f15\u8d77\u91cd\u89c6\uff0c\u53ca\u65f6\u8865\u5145\u9499\u3001\u7ef4\u751f\u7d20D\u3001\u9aa8\u80f6\u539f\uff0c\u591a\u6652\u592a\u9633\uff0c\u907f\u514d\u9aa8\u8d28\u758f\u677e\u3002";
                        } else if ("\u9aa8\u8d28\u758f\u677e".equals(result)) {
                            tip = "\u9aa8\u5bc6\u5ea6\u68c0\u67e5\uff0c\u60a8\u7684\u4eb2\u5c5e\u3010\u9aa8\u8d28\u758f\u677e\u3011\uff0c\u6709\u9aa8\u6298\u7684\u98ce\u9669\uff0c\u4e00\u5b9a\u8981\u5f15\u8d77\u91cd\u89c6\uff0c\u6ce8\u610f\u8865\u5145\u9499\u3001\u7ef4\u751f\u7d20D\u3001\u9aa8\u80f6\u539f\uff0c\u591a\u6652\u592a\u9633\u3002";
                        } else if ("\u4e25\u91cd\u9aa8\u8d28\u758f\u677e".equals(result)) {
                            tip = "\u9aa8\u5bc6\u5ea6\u68c0\u67e5\uff0c\u60a8\u7684\u4eb2\u5c5e\u6709\u3010\u4e25\u91cd\u9aa8\u8d28\u758f\u677e\u3011\uff0c\u9aa8\u6298\u7684\u98ce\u9669\u975e\u5e38\u9ad8\uff0c\u4e00\u5b9a\u8981\u5f15\u8d77\u91cd\u89c6\uff0c\u6ce8\u610f\u9632\u6454\u5012\uff0c\u65e5\u5e38\u8865\u5145\u9499\u3001\u7ef4\u751f\u7d20D\u3001\u9aa8\u80f6\u539f\uff0c\u591a\u6652\u592a\u9633\u3002";
                        }
                    }
                    break;
                // 血红蛋白
                case "AI-00001169":
                    HbIndicatorStandard hbStandard = StandardManagerUtil.getStandard(HbIndicatorStandard.class);
                    if (hbStandard != null) {
                        result = hbStandard.getRelust(value);
                        // Each pair of grades shares one message: the first two listed share the
                        // first text, the next two share the second.
                        if ("\u6781\u91cd\u5ea6\u8d2b\u8840".equals(result) || "\u91cd\u5ea6\u8d2b\u8840".equals(result)) {
                            tip = "\u60a8\u7684\u4eb2\u5c5e\u6781\u91cd\u5ea6\u8d2b\u8840\uff0c\u591a\u79cd\u75be\u75c5\u90fd\u53ef\u4ee5\u9020\u6210\u8d2b\u8840\uff0c\u5c24\u5176\u80be\u75c5\u5f15\u8d77\u4e25\u91cd\u8d2b\u8840\u662f\u7531\u4e8e\u4fc3\u7ea2\u7ec6\u80de\u751f\u6210\u7d20\u5206\u6ccc\u4e0d\u8db3\u6240\u5bfc\u81f4\u7684\uff0c\u901a\u8fc7\u5355\u7eaf\u996e\u98df\u53ca\u53e3\u670d\u836f\u7269\u5df2\u7ecf\u5f88\u96be\u7ea0\u6b63\uff0c\u60a8\u9700\u8981\u5728\u533b\u751f\u7684\u5efa\u8bae\u4e0b\u6ce8\u5c04\u4fc3\u7ea2\u7ec6\u80de\u751f\u6210\u7d20\u624d\u6709\u53ef\u80fd\u5f97\u4ee5\u6539\u5584\u3002";
                        } else if ("\u4e2d\u5ea6\u8d2b\u8840".equals(result) || "\u8f7b\u5ea6\u8d2b\u8840".equals(result)) {
                            tip = "\u60a8\u7684\u4eb2\u5c5e\u4e2d\u5ea6\u8d2b\u8840\uff0c\u65f6\u95f4\u4e45\u4e86\uff0c\u4f1a\u7ed9\u60a8\u7684\u8eab\u4f53\u9020\u6210\u4e25\u91cd\u5f71\u54cd\uff0c\u8bf7\u8ba9\u4ed6\u53ca\u65f6\u8865\u5145\u5bcc\u542b\u86cb\u767d\u8d28\u3001\u53f6\u9178\u3001\u94c1\u5242\u7684\u8425\u517b\u7269\u8d28\uff0c\u53ef\u4ee5\u4f7f\u8d2b\u8840\u5f88\u5feb\u5f97\u5230\u7ea0\u6b63\u3002";
                        }
                    }
                    break;
                case "AI-00000070":
                    HDL_CIndicatorStandard hdl_CStandard = StandardManagerUtil.getStandard(HDL_CIndicatorStandard.class);
                    // In this and the following cases only the grading sits inside the null guard;
                    // with a null standard result stays "" and matches none of the labels, so tip
                    // stays empty.
                    if (hdl_CStandard != null) {
                        result = hdl_CStandard.getRelust(value);
                    }
                    // 高密度脂蛋白偏低
                    if ("\u4f4e".equals(result)) {
                        tip = "\u60a8\u7684\u4eb2\u5c5e\u8840\u8102\u5f02\u5e38\uff0c\u9ad8\u5bc6\u5ea6\u8102\u86cb\u767d\u4f4e\u3002\u9ad8\u5bc6\u5ea6\u8102\u86cb\u767d\u8d8a\u9ad8\u51a0\u5fc3\u75c5\u7684\u53d1\u75c5\u7387\u8d8a\u4f4e\uff0c\u8bf7\u60a8\u5e2e\u52a9\u60a8\u7684\u4eb2\u5c5e\u53c2\u7167\u7ba1\u5bb6\u63a8\u8350\u996e\u98df\u53ca\u8fd0\u52a8\u6307\u5bfc\u505a\uff0c\u53ef\u4ee5\u63d0\u9ad8\u9ad8\u5bc6\u5ea6\u8102\u86cb\u767d\u3002";
                    }
                    break;
                case "AI-00000069": {
                    LDL_CIndicatorStandard ldl_CStandard = StandardManagerUtil.getStandard(LDL_CIndicatorStandard.class);
                    if (ldl_CStandard != null) {
                        result = ldl_CStandard.getRelust(value);
                    }
                    // Two grades lead to a tip; its wording depends on which of four disease
                    // helpers report a disease.
                    if ("\u8f7b\u5ea6\u5347\u9ad8".equals(result) || "\u4e2d\u91cd\u5ea6\u5347\u9ad8".equals(result)) {
                        // Each found disease appends its name plus "、"; e.g. if only isHaveGXB and
                        // isHaveTNBZ are true, this becomes "冠心病、糖尿病足、".
                        String disease = "";
                        // Each isHave helper caches its disease array in an instance field on the
                        // first non-null answer, so later calls on the same instance skip
                        // DiseaseManagerUtil.
                        boolean haveGxb = isHaveGXB();// 冠心病
                        if (haveGxb) {
                            disease = disease + "冠心病、";
                        }
                        boolean haveNxgb = isHaveNXGB();// 脑血管疾病
                        if (haveNxgb) {
                            disease = disease + "脑血管病、";
                        }
                        boolean haveTnbzj = isHaveTNBZ();// 糖尿病足
                        if (haveTnbzj) {
                            disease = disease + "糖尿病足、";
                        }
                        boolean haveTxbgas = isHaveTXBGAS();// 同型半胱氨酸异常
                        if (haveTxbgas) {
                            disease = disease + "同型半胱氨酸异常、";
                        }
                        if (TextUtils.isEmpty(disease)) {
                            tip = "您的亲属血脂异常，低密度脂蛋白升高，它是动脉粥样硬化的重要预测因子，是血管斑块的主要成分。建议服用降脂、稳定斑块的产品或药物。";
                        } else {
                            // Removes the single trailing "、", turning "冠心病、糖尿病足、" into "冠心病、糖尿病足"
                            // before it is placed in the brackets.
                            disease = disease.substring(0, disease.length() - 1);
                            tip = "您的亲属血脂异常，低密度脂蛋白升高，它是动脉粥样硬化的重要预测因子，是血管斑块的主要成分。您的亲属现有【" + disease + "】都与此有关，建议服用降脂、稳定斑块的产品或药物。";
                        }
                    }
                    break;
                }
                case "AI-00000067":
                    TCIndicatorStandard tCStandard = StandardManagerUtil.getStandard(TCIndicatorStandard.class);
                    if (tCStandard != null) {
                        result = tCStandard.getRelust(value);
                    }

                    // Two grades lead to a tip; only isHaveTNBZ decides between the longer and the
                    // shorter message.
                    if ("\u8f7b\u5ea6\u5347\u9ad8".equals(result) || "\u4e2d\u91cd\u5ea6\u5347\u9ad8".equals(result)) {
                        boolean haveTnbz = isHaveTNBZ();// 糖尿病足
                        if (haveTnbz) {
                            tip = "您的亲属血脂异常，胆固醇升高。现有的【糖尿病足】都与此有关，把血脂降下来，可以控制这些疾病发展的速度。";

                        } else {
                            tip = "您的亲属血脂异常，胆固醇升高。";
                        }
                    }
                    break;
                case "AI-00000068": {
                    TGIndicatorStandard tgStandard = StandardManagerUtil.getStandard(TGIndicatorStandard.class);
                    if (tgStandard != null) {
                        result = tgStandard.getRelust(value);
                    }
                    // Three grades lead to a tip, and the grade string itself is inserted verbatim
                    // into the message inside the brackets.
                    if ("\u8f7b\u5ea6\u5347\u9ad8".equals(result) || "\u4e2d\u5ea6\u5347\u9ad8".equals(result)
                            || "\u91cd\u5ea6\u5347\u9ad8".equals(result)) {

                        // 症状
                        String disease = "";
                        // The order of these checks sets the order of names in the message, e.g.
                        // "糖尿病足、高尿酸" when both helpers return true.
                        boolean haveTnbz = isHaveTNBZ();// 糖尿病足
                        if (haveTnbz) {
                            disease = disease + "糖尿病足、";
                        }
                        boolean haveGns = isHaveGNS();// 高尿酸
                        if (haveGns) {
                            disease = disease + "高尿酸、";
                        }
                        if (TextUtils.isEmpty(disease)) {
                            tip = "您的亲属血脂异常，甘油三酯【" + result + "】。建议您帮助您的亲属尽量参照管家给的饮食及运动指导，并及时的药物治疗，使指标逐渐降至正常。";
                        } else {
                            // Drops the trailing "、" left by the last appended disease name.
                            disease = disease.substring(0, disease.length() - 1);
                            tip = "您的亲属血脂异常，甘油三酯【" + result + "】。您的亲属现有【" + disease + "】都与此有关，建议您帮助您的亲属尽量参照管家给的饮食及运动指导，并及时的药物治疗，使指标逐渐降至正常。";
                        }
                    }
                    break;
                }
                case "AI-00000268": {
                    WaistlineIndicatorStandard wStandard = StandardManagerUtil.getStandard(WaistlineIndicatorStandard.class);
                    if (wStandard != null) {
                        result = wStandard.getRelust(value);
                    }
                    // 腹型肥胖2级、3级时提示腰围超标
                    if ("\u8179\u578b\u80a5\u80d62\u7ea7".equals(result) || "\u8179\u578b\u80a5\u80d63\u7ea7".equals(result)) {
                        // Six helpers are consulted in a fixed order, and that order is the order
                        // of names in the message.
                        String disease = "";
                        boolean haveGxb = isHaveGXB();// 冠心病
                        if (haveGxb) {
                            disease = disease + "冠心病、";
                        }
                        boolean haveNxgb = isHaveNXGB();// 脑血管疾病
                        if (haveNxgb) {
                            disease = disease + "脑血管病、";
                        }
                        boolean haveTnb = isHaveTNB();// 糖尿病
                        if (haveTnb) {
                            disease = disease + "糖尿病、";
                        }
                        boolean haveXz = isHaveXZ();// 血脂异常
                        if (haveXz) {
                            disease = disease + "血脂异常、";
                        }
                        boolean haveXy = isHaveXY();// 高血压
                        if (haveXy) {
                            disease = disease + "高血压、";
                        }
                        boolean haveGns = isHaveGNS();// 高尿酸
                        if (haveGns) {
                            disease = disease + "高尿酸、";
                        }
                        if (TextUtils.isEmpty(disease)) {
                            tip = "您的亲属属于【腰围超标】，脂肪囤积内脏，促进血管炎症的发生，使血管内斑块变得不稳定，随时有可能发生破裂，引发脑梗或心梗等心脑血管意外。";
                        } else {
                            // Drops the trailing "、" so the joined names read cleanly inside the
                            // brackets.
                            disease = disease.substring(0, disease.length() - 1);
                            tip = "您的亲属属于【腰围超标】，脂肪囤积内脏，促进血管炎症的发生，使血管内斑块变得不稳定，随时有可能发生破裂，引发脑梗或心梗等心脑血管意外。您的亲属现有【" + disease + "】都与腰围超标有关，把腰围减下来，这些疾病就会有好转。";
                        }

                    }
                    break;
                }
                case "AI-00001450":
                    // Two grades lead to one shared message; every other grade gives no tip.
                    HSCRPIndicatorStandard hsCRPStandard = StandardManagerUtil.getStandard(HSCRPIndicatorStandard.class);
                    if (hsCRPStandard != null) {
                        result = hsCRPStandard.getRelust(value);
                    }

                    // 血管炎症反应（中危，高危）
                    if ("\u4e2d\u5371".equals(result) || "\u9ad8\u5371".equals(result)) {
                        tip = "您的亲属超敏C反应蛋白高，容易发生血管斑块脱落，有发生心脑血管意外的危险，需要引起重视。可以通过控制“三高”，来减轻血管炎症。";

                    }
                    break;
                case "AI-00001451":
                    // Four grades are recognised, each with its own message; any other grade
                    // leaves tip empty.
                    ABIIndicatorStandard aBIStandard = StandardManagerUtil.getStandard(ABIIndicatorStandard.class);
                    if (aBIStandard != null) {
                        result = aBIStandard.getRelust(value);
                    }
                    // 踝肱指数，不正常时
                    if ("\u4e34\u754c\u75c5\u53d8".equals(result)) {
                        // 临界病变
                        tip = "您的亲属踝肱指数低，说明已经有下肢动脉硬化，请一定要重视，寻找并改变（导致周围动脉阻塞性疾病的）危险因素";
                    } else if ("\u8f7b\u4e2d\u5ea6\u75c5\u53d8".equals(result)) {
                        // 轻中度病变
                        tip = "您的亲属踝肱指数低，说明已经有下肢动脉硬化，下肢血供血不足，容易导致下肢神经缺氧，加重糖尿病足的发展，请一定引起重视，进一步检查，采取戒烟、抗血小板和抗血栓等治疗。";
                    } else if ("\u91cd\u5ea6\u75c5\u53d8".equals(result)) {
                        // 重度病变
                        tip = "您的亲属踝肱指数非常低，说明下肢动脉硬化非常严重，下肢血供血不足，加重糖尿病足的发展，请一定引起重视，进一步检查，采取戒烟、抗血小板和抗血栓等治疗。";
                    } else if ("\u52a8\u8109\u9499\u5316".equals(result)) {
                        // 动脉钙化
                        tip = "您的亲属踝肱指数为【动脉钙化】可能是严重的周围血管疾病，建议进一步检查，及时治疗。";
                    }
                    break;

                case "AI-00001967":
                    BxbIndicatorStandard bxbStandard = StandardManagerUtil.getStandard(BxbIndicatorStandard.class);
                    if (bxbStandard != null) {
                        // Only one grade produces a tip; the explicit empty-grade branch keeps tip
                        // as "", the same outcome as any other unmatched grade.
                        result = bxbStandard.getRelust(value);
                        if ("\u5347\u9ad8".equals(result)) {
                            tip = "【白细胞/中性粒细胞】增高最常见的原因就是感染！糖尿病最容易感染的部位：呼吸道、泌尿道、牙周、足部等。炎症与血糖相互影响，不易控制。因此，建议您尽早安排亲属治疗，以免感染扩散引发严重后果！";
                        } else if ("".equals(result)) {
                            tip = "";
                        }
                    }
                    break;

                // 尿蛋白阳性提示
                case "AI-00000455":
                    // This code is judged on the raw value with no standard: exactly "3" gives one
                    // message, "4", "5" or "6" give another, and any other string, including
                    // "3.0", gives no tip.
                    if ("3".equals(value)) {
                        tip = "\u60a8\u7684\u4eb2\u5c5e\u5c3f\u86cb\u767d\u9633\u6027\uff0c\u662f\u7cd6\u5c3f\u75c5\u80be\u75c5\u8fdb\u5165\u4e34\u5e8a\u9636\u6bb5\u7684\u6807\u5fd7\uff0c\u76ee\u524d\u80be\u75c5\u5df2\u7ecf\u4e0d\u53ef\u9006\u8f6c\uff0c\u7ee7\u7eed\u53d1\u5c55\u5f88\u5feb\u4f1a\u8fdb\u5165\u80be\u529f\u80fd\u4e0d\u5168\u9636\u6bb5\uff0c\u9700\u8981\u5e2e\u52a9\u60a8\u7684\u4eb2\u5c5e\u6539\u8fdb\u751f\u6d3b\u65b9\u5f0f\u53ca\u79ef\u6781\u6cbb\u7597\uff0c\u5ef6\u7f13\u80be\u75c5\u7684\u8fdb\u5c55\u3002";
                    } else if ("4".equals(value) || "5".equals(value) || "6".equals(value)) {
                        tip = "\u60a8\u7684\u4eb2\u5c5e\u5c3f\u86cb\u767d\u9633\u6027\u8bf4\u660e\u5df2\u7ecf\u5165\u4e34\u5e8a\u80be\u75c5\uff0c\u76ee\u524d\u80be\u75c5\u5df2\u7ecf\u4e0d\u53ef\u9006\u8f6c\uff0c\u7ee7\u7eed\u53d1\u5c55\u5f88\u5feb\u4f1a\u8fdb\u5165\u80be\u529f\u80fd\u4e0d\u5168\u9636\u6bb5\uff0c\u9700\u8981\u5e2e\u52a9\u60a8\u7684\u4eb2\u5c5e\u6539\u8fdb\u751f\u6d3b\u65b9\u5f0f\u53ca\u79ef\u6781\u6cbb\u7597\uff0c\u5ef6\u7f13\u80be\u75c5\u7684\u8fdb\u5c55\u3002";
                    }
                    break;

                // 大便潜血阳性提示
                case "AI-00001971":
                    // Exact string match on "3" through "6"; other values, such as "2" or "3.0",
                    // give no tip.
                    if ("3".equals(value) || "4".equals(value) || "5".equals(value) || "6".equals(value)) {
                        tip = "\u60a8\u7684\u4eb2\u5c5e\u5927\u4fbf\u6f5c\u8840\u9633\u6027\uff0c\u8bf7\u53ca\u65f6\u590d\u67e5\uff0c\u6392\u9664\u80a0\u9053\u75be\u75c5\u3002";
                    }
                    break;

                // Reached by codes without a case, such as AI-00000037 and AI-00001968, which then
                // return "".
                default:
                    break;
            }
        }
        return tip;
    }


    /**
     * 获取今日餐前餐后血糖波动大的数据，进行提示
     */
    public Map<String, String> getTodaySugarBigWave() {
        // Returns null, not an empty map, when the query fails or yields no map, so callers must
        // check for null; an empty map means data was read but no meal showed a large swing.
        Map<String, String> tipMap = new HashMap<String, String>();
        String tip = "";
        Map<String, String> mySugarValueMap = null;
        // 空腹、早餐后、午餐后、晚餐后、午餐前、晚餐前血糖
        String codes[] = new String[]{"AI-00000079", "AI-00000080", "AI-00000081", "AI-00000082", "AI-00000083",
                "AI-00000084"};
        // 今日起始日期
        String todayStr = DateUtil.format(new Date());
        String startTime = todayStr + " 00:00:00.000";
        String endTime = todayStr + " 23:59:59.999";
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp);
        try {
            // The newest value per code today is fetched for all six codes because each post-meal
            // code is compared with a partner from the same query.
            mySugarValueMap = valueOldDao.getNewestValueBetweenDate(startTime, endTime, codes);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (mySugarValueMap != null) {
            // 早中晚三餐餐后血糖
            codes = new String[]{"AI-00000080", "AI-00000081", "AI-00000082"};
            for (String code : codes) {
                // tip is reused each pass, and only non-empty results go into the map.
                tip = getSugarWaveTip(code, mySugarValueMap);
                if (!TextUtils.isEmpty(tip)) {
                    tipMap.put(code, tip);
                }
            }
        } else {
            tipMap = null;
        }
        return tipMap;
    }

    /**
     * 获取餐前餐后，血糖波动异常时的提示消息
     *
     * @param inspectCode 餐后血糖检测指标code
     * @param inspectMap  今日血糖结果表
     */
    private String getSugarWaveTip(String inspectCode, Map<String, String> inspectMap) {
        // Pairs each post-meal code with a partner: AI-00000080 with AI-00000079, AI-00000081 with
        // AI-00000083 and AI-00000082 with AI-00000084; a difference strictly above 3.3 gives the
        // tip.
        String tip = "";
        // A missing post-meal value skips the switch entirely and returns "".
        String value = inspectMap.get(inspectCode);
        if (!TextUtils.isEmpty(value)) {
            switch (inspectCode) {
                case "AI-00000080":
                    // 早餐前后血糖差3.3以上，餐前使用主食把关工具
                    String bfbfValue = inspectMap.get("AI-00000079");
                    if (TextUtils.isEmpty(bfbfValue)) {
                        // 空腹值为空，不提示
                        break;
                    }
                    // Both strings are parsed only after the partner is known to be non-empty;
                    // non-numeric text throws NumberFormatException uncaught.
                    float f1 = Float.parseFloat(value);
                    float f2 = Float.parseFloat(bfbfValue);
                    // E.g. a partner value of 5.6 with 9.2 gives 3.6 and sets the tip; 8.8 gives
                    // 3.2 and does not; a post-meal value below its partner gives a negative
                    // difference and never tips.
                    if ((f1 - f2) > 3.3F) {
                        tip = "您的亲属今天有【早餐前后血糖波动大】的情况。血糖波动大对血管的损害比高血糖更严重，请提示您的亲属：\n餐前使用主食把关工具，并按推荐量吃！";
                    }
                    break;
                case "AI-00000081":
                    // 午餐前后血糖差3.3以上，餐前使用主食把关工具
                    float bflc_f1 = 0;
                    float bflc_f2 = 0;
                    String bflcbfValue = inspectMap.get("AI-00000083");
                    if (TextUtils.isEmpty(bflcbfValue)) {
                        // 午餐前值为空，不提示
                        break;
                    }
                    bflc_f1 = Float.parseFloat(value);
                    bflc_f2 = Float.parseFloat(bflcbfValue);
                    if ((bflc_f1 - bflc_f2) > 3.3F) {
                        tip = "您的亲属今天有【午餐前后血糖波动大】的情况。血糖波动大对血管的损害比高血糖更严重，请提示您的亲属：\n餐前使用主食把关工具，并按推荐量吃！";

                    }
                    break;
                case "AI-00000082":
                    // 晚餐前后血糖差3.3以上，餐前使用主食把关工具
                    float bfdn_f1 = -1;
                    // As above, the -1 start values are overwritten before the comparison.
                    float bfdn_f2 = -1;
                    String bfdnValue = inspectMap.get("AI-00000084");
                    if (TextUtils.isEmpty(bfdnValue)) {
                        // 晚餐前值为空，不提示
                        break;
                    }
                    bfdn_f1 = Float.parseFloat(value);
                    bfdn_f2 = Float.parseFloat(bfdnValue);
                    if ((bfdn_f1 - bfdn_f2) > 3.3F) {
                        tip = "您的亲属今天有【晚餐前后血糖波动大】的情况。血糖波动大对血管的损害比高血糖更严重，请提示您的亲属：\n餐前使用主食把关工具，并按推荐量吃！";

                    }
                    break;
                default:
                    break;
            }
        }
        return tip;
    }

    /**
     * 获取当日血糖异常提示
     */
    public Map<String, String> getTodaySugarTip() {
        // Same contract as getTodaySugarBigWave: null when the query fails or returns no map,
        // otherwise a map of code to non-empty tip.
        Map<String, String> tipMap = new HashMap<String, String>();
        String tip = "";
        Map<String, String> mySugarValueMap = null;
        // 空腹、早餐后、午餐后、晚餐后、午餐前、晚餐前、睡前、夜间、随机血糖
        String codes[] = new String[]{"AI-00000079", "AI-00000080", "AI-00000081", "AI-00000082", "AI-00000083",
                "AI-00000084", "AI-00000085", "AI-00000359", "AI-00000402"};
        // 今日起始日期
        String todayStr = DateUtil.format(new Date());
        String startTime = todayStr + " 00:00:00.000";
        String endTime = todayStr + " 23:59:59.999";
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp);
        try {
            // The newest value of each of the nine codes today is fetched in a single query.
            mySugarValueMap = valueOldDao.getNewestValueBetweenDate(startTime, endTime, codes);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (mySugarValueMap != null) {
            for (String code : codes) {
                String sugarValue = mySugarValueMap.get(code);
                // Empty values are skipped here, so getSugarTip never has to parse an empty
                // string.
                if (TextUtils.isEmpty(sugarValue)) {
                    continue;
                }
                // Codes are checked in array order; each code keeps at most one tip.
                tip = getSugarTip(code, sugarValue);
                if (!TextUtils.isEmpty(tip)) {
                    tipMap.put(code, tip);
                }
            }
        } else {
            tipMap = null;
        }
        return tipMap;
    }

    /**
     * 获取血糖异常时提示
     */
    private String getSugarTip(String code, String value) {
        // The standards are fetched on every call; the fasting-type one grades AI-00000079,
        // AI-00000083, AI-00000084 and AI-00000359, the post-meal one AI-00000080, AI-00000081 and
        // AI-00000082, the bedtime one AI-00000085, and AI-00000402 uses a fixed threshold.
        BBGIndicatorStandard beforeSleep_standard = StandardManagerUtil.getStandard(BBGIndicatorStandard.class);
        PBGIndicatorStandard afterDiet_standard = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
        FBGIndicatorStandard beforeDiet_standard = StandardManagerUtil.getStandard(FBGIndicatorStandard.class);
        RBGIndicatorStandard standard = StandardManagerUtil.getStandard(RBGIndicatorStandard.class);
        String tip = "";
        String result = "";
        float fa = 0;
        switch (code) {
            case "AI-00000079":
                // 空腹血糖
                String ffdfba1cResult = beforeDiet_standard.getRelust(value);
                if ("\u4f4e".equals(ffdfba1cResult)) {

                    tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u51fa\u73b0\u3010\u7a7a\u8179\u3011\u4f4e\u8840\u7cd6\uff0c\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\n1\u3001\u9a6c\u4e0a\u8fdb\u98df\u542b15\u514b\u7cd6\u7684\u98df\u54c1\uff01\u5e761\u5c0f\u65f6\u540e\u52a0\u9910\uff01\n2\u300115\u5206\u949f\u540e\u6d4b\u8840\u7cd6\u3002\n3\u3001\u907f\u514d\u7a7a\u8179\u8fd0\u52a8\uff08\u5728\u8fd0\u52a8\u524d\u5403\u4e00\u70b9\u98df\u7269\uff09,\u907f\u514d\u53d1\u751f\u4f4e\u8840\u7cd6\u660f\u8ff7\u3002";

                } else if ("\u91cd\u5ea6\u5347\u9ad8".equals(ffdfba1cResult)) {
                    fa = Float.parseFloat(value);
                    if (fa < 15.0F) {
                        tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u3010\u7a7a\u8179\u3011\u8840\u7cd6\u975e\u5e38\u9ad8\u3002\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\n1\u3001\u665a\u9910\u4e00\u5b9a\u8981\u8fdb\u884c\u4e3b\u98df\u628a\u5173\uff0c\u5e76\u4e14\u665a\u9910\u540e\u8981\u9002\u91cf\u8fd0\u52a8\uff0c\u4ee5\u964d\u4f4e\u7a7a\u8179\u8840\u7cd6\u3002";
                    } else {
                        tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u51fa\u73b0\u3010\u7a7a\u8179\u3011\u91cd\u5ea6\u9ad8\u8840\u7cd6\uff0c\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\n1\u3001\u4eca\u5929\u4e0d\u8981\u8fd0\u52a8\uff0c\u56e0\u4e3a\u8840\u7cd6\u8fc7\u9ad8\u65f6\u8fd0\u52a8\uff0c\u4f1a\u9020\u6210\u8840\u7cd6\u66f4\u9ad8\uff0c\u751a\u81f3\u5f15\u53d1\u916e\u75c7\u9178\u4e2d\u6bd2\u7b49\u4e25\u91cd\u5e76\u53d1\u75c7\u3002";
                    }
                }
                break;
            case "AI-00000080":
                // 早餐后血糖
                String pg2result = afterDiet_standard.getRelust(value);
                if ("\u4f4e".equals(pg2result)) {
                    tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u51fa\u73b0\u3010\u65e9\u9910\u540e\u3011\u4f4e\u8840\u7cd6\uff0c\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\n1\u3001\u9a6c\u4e0a\u8fdb\u98df\u542b15\u514b\u7cd6\u7684\u98df\u54c1\uff01\u5e761\u5c0f\u65f6\u540e\u52a0\u9910\uff01\n2\u300115\u5206\u949f\u540e\u6d4b\u8840\u7cd6\u3002\n3\u3001\u907f\u514d\u53d1\u751f\u4f4e\u8840\u7cd6\u660f\u8ff7\u3002";
                } else {
                    fa = Float.parseFloat(value);
                    if ((fa < 16.7F) && (fa > 12.0F)) {
                        tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u51fa\u73b0\u3010\u65e9\u9910\u540e\u3011\u8840\u7cd6\u9ad8\uff0c\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\u907f\u514d\u9759\u5750\uff0c\u8d77\u8eab\u6d3b\u52a830\u5206\u949f\uff01\n\u5efa\u8bae\uff1a\u6709\u4eba\u966a\u4f34\u8fd0\u52a8\uff0c\u5e2e\u52a9\u5b8c\u6210\u4efb\u52a1\u3002";
                    } else if (fa >= 20.0F) {
                        tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u51fa\u73b0\u3010\u65e9\u9910\u540e\u3011\u8840\u7cd6\u91cd\u5ea6\u9ad8\u3002\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\n\u4eca\u5929\u4e0d\u8981\u8fd0\u52a8\u3002\u56e0\u4e3a\u8840\u7cd6\u8fc7\u9ad8\u65f6\u8fd0\u52a8\uff0c\u4f1a\u9020\u6210\u8840\u7cd6\u66f4\u9ad8\uff0c\u751a\u81f3\u5f15\u53d1\u916e\u75c7\u9178\u4e2d\u6bd2\u7b49\u4e25\u91cd\u5e76\u53d1\u75c7\u3002";
                    }
                }
                break;
            case "AI-00000083":
                // 午餐前血糖
                String ffdfba1cResult2 = beforeDiet_standard.getRelust(value);
                if ("\u4f4e".equals(ffdfba1cResult2)) {
                    tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u51fa\u73b0\u3010\u5348\u9910\u524d\u3011\u4f4e\u8840\u7cd6\uff0c\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\n1\u3001\u9a6c\u4e0a\u8fdb\u98df\u542b15\u514b\u7cd6\u7684\u98df\u54c1\uff01\u5e761\u5c0f\u65f6\u540e\u52a0\u9910\uff01\n2\u300115\u5206\u949f\u540e\u6d4b\u8840\u7cd6\u3002\n3\u3001\u907f\u514d\u53d1\u751f\u4f4e\u8840\u7cd6\u660f\u8ff7\u3002";
                } else if ("\u91cd\u5ea6\u5347\u9ad8".equals(ffdfba1cResult2)) {
                    fa = Float.parseFloat(value);
                    if (fa < 15.0F) {
                        tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u3010\u5348\u9910\u524d\u3011\u8840\u7cd6\u975e\u5e38\u9ad8\u3002\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\n\u65e9\u9910\u4e00\u5b9a\u8981\u8fdb\u884c\u4e3b\u98df\u628a\u5173\uff0c\u5e76\u4e14\u65e9\u9910\u540e\u8981\u9002\u91cf\u8fd0\u52a8\uff0c\u4ee5\u964d\u4f4e\u5348\u9910\u524d\u8840\u7cd6\u3002";
                    } else {
                        tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u51fa\u73b0\u3010\u5348\u9910\u524d\u3011\u91cd\u5ea6\u9ad8\u8840\u7cd6\uff0c\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\n\u4eca\u5929\u4e0d\u8981\u8fd0\u52a8\uff0c\u56e0\u4e3a\u8840\u7cd6\u8fc7\u9ad8\u65f6\u8fd0\u52a8\uff0c\u4f1a\u9020\u6210\u8840\u7cd6\u66f4\u9ad8\uff0c\u751a\u81f3\u5f15\u53d1\u916e\u75c7\u9178\u4e2d\u6bd2\u7b49\u4e25\u91cd\u5e76\u53d1\u75c7\u3002";
                    }
                }
                break;
            case "AI-00000081":
                // 午餐后血糖
                pg2result = afterDiet_standard.getRelust(value);
                if ("\u4f4e".equals(pg2result)) {
                    tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u51fa\u73b0\u3010\u5348\u9910\u540e\u3011\u4f4e\u8840\u7cd6\uff0c\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\n1\u3001\u9a6c\u4e0a\u8fdb\u98df\u542b15\u514b\u7cd6\u7684\u98df\u54c1\uff01\u5e761\u5c0f\u65f6\u540e\u52a0\u9910\uff01\n2\u300115\u5206\u949f\u540e\u6d4b\u8840\u7cd6\u3002\n3\u3001\u907f\u514d\u53d1\u751f\u4f4e\u8840\u7cd6\u660f\u8ff7\u3002";
                } else {
                    fa = Float.parseFloat(value);
                    if ((fa < 16.7F) && (fa > 12.0F)) {
                        tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u51fa\u73b0\u3010\u5348\u9910\u540e\u3011\u8840\u7cd6\u9ad8\uff0c\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\u907f\u514d\u9759\u5750\uff0c\u8d77\u8eab\u6d3b\u52a830\u5206\u949f\uff01\n\u5efa\u8bae\uff1a\u6709\u4eba\u966a\u4f34\u8fd0\u52a8\uff0c\u5e2e\u52a9\u5b8c\u6210\u4efb\u52a1\u3002";
                    } else if (fa >= 20.0F) {
                        tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u51fa\u73b0\u3010\u5348\u9910\u540e\u3011\u8840\u7cd6\u91cd\u5ea6\u9ad8\u3002\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\n\u4eca\u5929\u4e0d\u8981\u8fd0\u52a8\u3002\u56e0\u4e3a\u8840\u7cd6\u8fc7\u9ad8\u65f6\u8fd0\u52a8\uff0c\u4f1a\u9020\u6210\u8840\u7cd6\u66f4\u9ad8\uff0c\u751a\u81f3\u5f15\u53d1\u916e\u75c7\u9178\u4e2d\u6bd2\u7b49\u4e25\u91cd\u5e76\u53d1\u75c7\u3002";
                    }
                }
                break;
            case "AI-00000084":
                // 晚餐前血糖
                String ffdfba1cResult4 = beforeDiet_standard.getRelust(value);
                if ("\u4f4e".equals(ffdfba1cResult4)) {
                    tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u51fa\u73b0\u3010\u665a\u9910\u524d\u3011\u4f4e\u8840\u7cd6\uff0c\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\n1\u3001\u9a6c\u4e0a\u8fdb\u98df\u542b15\u514b\u7cd6\u7684\u98df\u54c1\uff01\u5e761\u5c0f\u65f6\u540e\u52a0\u9910\uff01\n2\u300115\u5206\u949f\u540e\u6d4b\u8840\u7cd6\uff0c\n3\u3001\u907f\u514d\u53d1\u751f\u4f4e\u8840\u7cd6\u660f\u8ff7\u3002";
                } else if ("\u91cd\u5ea6\u5347\u9ad8".equals(ffdfba1cResult4)) {
                    fa = Float.parseFloat(value);
                    if (fa < 15.0F) {
                        tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u3010\u665a\u9910\u524d\u3011\u8840\u7cd6\u975e\u5e38\u9ad8\u3002\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\n\u65e9\u9910\u4e00\u5b9a\u8981\u8fdb\u884c\u4e3b\u98df\u628a\u5173\uff0c\u5e76\u4e14\u65e9\u9910\u540e\u8981\u9002\u91cf\u8fd0\u52a8\uff0c\u4ee5\u964d\u4f4e\u5348\u9910\u524d\u8840\u7cd6\u3002";
                    } else {
                        tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u51fa\u73b0\u3010\u665a\u9910\u524d\u3011\u91cd\u5ea6\u9ad8\u8840\u7cd6\uff0c\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\n\u4eca\u5929\u4e0d\u8981\u8fd0\u52a8\uff0c\u56e0\u4e3a\u8840\u7cd6\u8fc7\u9ad8\u65f6\u8fd0\u52a8\uff0c\u4f1a\u9020\u6210\u8840\u7cd6\u66f4\u9ad8\uff0c\u751a\u81f3\u5f15\u53d1\u916e\u75c7\u9178\u4e2d\u6bd2\u7b49\u4e25\u91cd\u5e76\u53d1\u75c7\u3002";
                    }
                }
                break;
            case "AI-00000082":
                // 晚餐后血糖
                pg2result = afterDiet_standard.getRelust(value);
                if ("\u4f4e".equals(pg2result)) {
                    tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u51fa\u73b0\u3010\u665a\u9910\u540e\u3011\u4f4e\u8840\u7cd6\uff0c\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\n1\u3001\u9a6c\u4e0a\u8fdb\u98df\u542b15\u514b\u7cd6\u7684\u98df\u54c1\uff01\u5e761\u5c0f\u65f6\u540e\u52a0\u9910\uff01\n2\u300115\u5206\u949f\u540e\u6d4b\u8840\u7cd6\u3002\n3\u3001\u907f\u514d\u53d1\u751f\u4f4e\u8840\u7cd6\u660f\u8ff7\u3002";
                } else {
                    // Same band rule as the AI-00000080 case: above 12.0 and below 16.7, or at
                    // least 20.0.
                    fa = Float.parseFloat(value);
                    if ((fa < 16.7F) && (fa > 12.0F)) {
                        tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u51fa\u73b0\u3010\u665a\u9910\u540e\u3011\u8840\u7cd6\u9ad8\uff0c\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\u907f\u514d\u9759\u5750\uff0c\u8d77\u8eab\u6d3b\u52a830\u5206\u949f\uff01\n\u5efa\u8bae\uff1a\u6709\u4eba\u966a\u4f34\u8fd0\u52a8\uff0c\u5e2e\u52a9\u5b8c\u6210\u4efb\u52a1\u3002";
                    } else if (fa >= 20.0F) {
                        tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u51fa\u73b0\u3010\u665a\u9910\u540e\u3011\u8840\u7cd6\u91cd\u5ea6\u9ad8\u3002\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\n\u4eca\u5929\u4e0d\u8981\u8fd0\u52a8\u3002\u56e0\u4e3a\u8840\u7cd6\u8fc7\u9ad8\u65f6\u8fd0\u52a8\uff0c\u4f1a\u9020\u6210\u8840\u7cd6\u66f4\u9ad8\uff0c\u751a\u81f3\u5f15\u53d1\u916e\u75c7\u9178\u4e2d\u6bd2\u7b49\u4e25\u91cd\u5e76\u53d1\u75c7\u3002";
                    }
                }
                break;
            case "AI-00000085":
                // 睡前血糖
                result = beforeSleep_standard.getRelust(value);
                if ("\u4f4e".equals(result)) {
                    tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u51fa\u73b0\u3010\u7761\u524d\u3011\u4f4e\u8840\u7cd6\uff0c\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\n1\u3001\u9a6c\u4e0a\u8fdb\u98df\u542b15\u514b\u7cd6\u7684\u98df\u54c1\uff01\u5e761\u5c0f\u65f6\u540e\u52a0\u9910\uff01\n2\u300115\u5206\u949f\u540e\u6d4b\u8840\u7cd6\u3002\n3\u3001\u907f\u514d\u53d1\u751f\u591c\u95f4\u4f4e\u8840\u7cd6\u660f\u8ff7\u3002";
                } else if ("\u91cd\u5ea6\u5347\u9ad8".equals(result)) {
                    tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u51fa\u73b0\u3010\u7761\u524d\u3011\u91cd\u5ea6\u9ad8\u8840\u7cd6\uff0c\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\n\u7761\u524d\u4e0d\u5403\u4efb\u4f55\u98df\u7269\uff01";
                }
                break;

            case "AI-00000359":
                // 夜间血糖
                result = beforeDiet_standard.getRelust(value);
                if ("\u91cd\u5ea6\u5347\u9ad8".equals(result)) {
                    tip = "\u60a8\u7684\u4eb2\u5c5e\u51fa\u73b0\u3010\u591c\u95f4\u3011\u8840\u7cd6\u975e\u5e38\u9ad8\u3002\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\n\u665a\u9910\u4e00\u5b9a\u8981\u8fdb\u884c\u4e3b\u98df\u628a\u5173\uff0c\u5e76\u4e14\u665a\u9910\u540e\u8981\u9002\u91cf\u8fd0\u52a8\uff0c\u4ee5\u964d\u4f4e\u591c\u95f4\u8840\u7cd6\u3002";
                }
                break;

            case "AI-00000402":
                // 随机血糖
                if (Float.parseFloat(value) <= 3.8F) {
                    tip = "\u60a8\u7684\u4eb2\u5c5e\u4eca\u5929\u51fa\u73b0\u4f4e\u8840\u7cd6\uff0c\u8bf7\u63d0\u793a\u60a8\u7684\u4eb2\u5c5e\uff1a\n1\u3001\u9a6c\u4e0a\u8fdb\u98df\u542b15\u514b\u7cd6\u7684\u98df\u54c1\uff01\u5e761\u5c0f\u65f6\u540e\u52a0\u9910\uff01\n2\u300115\u5206\u949f\u540e\u6d4b\u8840\u7cd6\u3002\n3\u3001\u907f\u514d\u7a7a\u8179\u8fd0\u52a8\uff08\u5728\u8fd0\u52a8\u524d\u5403\u4e00\u70b9\u98df\u7269\uff09\uff0c\u907f\u514d\u53d1\u751f\u4f4e\u8840\u7cd6\u660f\u8ff7\u3002";
                }
                break;
            default:
                break;
        }
        return tip;
    }

    /**
     * 获取当天还没有录入指标名称
     */
    public String getNoInspectName() {
        // Returns the names of items not yet entered today joined by "、", or "" when the map is
        // null or empty or no entry has a name.
        String title = "";
        GetAllInspectInfoUtil getAllInspectInfoUtil = new GetAllInspectInfoUtil();
        Map<String, InspectInfoBean> convertMap = getAllInspectInfoUtil.getNoInspectMap();
        getAllInspectInfoUtil.getMyValueOldMap();
        if (convertMap != null && convertMap.size() != 0) {
            String inspectNames = "";
            // The order of names follows the key order of whatever map getNoInspectMap returns.
            Iterator<String> iterator = convertMap.keySet().iterator();
            while (iterator.hasNext()) {
                String code = iterator.next();
                InspectInfoBean inspectInfoBean = convertMap.get(code);
                // Null beans and beans with an empty name are skipped, so the result can be ""
                // even when the map has entries.
                if (inspectInfoBean != null && !TextUtils.isEmpty(inspectInfoBean.getInspectName())) {
                    inspectNames = inspectNames + inspectInfoBean.getInspectName() + "、";
                }
            }
            if (!TextUtils.isEmpty(inspectNames)) {
                // E.g. names A and B build "A、B、", and dropping the last character yields "A、B".
                title = inspectNames.substring(0, inspectNames.length() - 1);
            }
        }
        return title;
    }


    /**
     * 获取今天饮食情况
     */
    public Map<String, DietBean> getTodayDietMap() {

        Map<String, String> myValueMap = null;
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp);
        // The three meal record codes; the returned map is keyed by these codes, with only those
        // that have a record today present.
        String[] date_codes = new String[]{"AI-00001236", "AI-00001237", "AI-00001238"};
        // 今日起始日期
        String todayStr = DateUtil.format(new Date());
        String startTime = todayStr + " 00:00:00.000";
        String endTime = todayStr + " 23:59:59.999";
        if (valueOldDao != null) {
            try {
                // Only the newest record of each code within today is returned.
                myValueMap = valueOldDao.getNewestValueBetweenDate(startTime, endTime, date_codes);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        // A null result becomes an empty map, so the loop skips every code and an empty dietMap is
        // returned after the taboo step.
        if (myValueMap == null) {
            myValueMap = new HashMap<String, String>();
        }
        String eatValue = "";
        // 记录以";"分隔，每条以","分隔，首项为食物ID，末项为状态
        String[] values = null;
        Map<String, DietBean> dietMap = new HashMap<String, DietBean>();
        // 所有吃过的食物ID
        Set<String> allFoodIds = new HashSet<String>();
        for (String code : date_codes) {
            eatValue = myValueMap.get(code);
            if (TextUtils.isEmpty(eatValue)) {
                continue;
            }
            // E.g. "101,a,0;205,b,1" splits into two entries whose first fields are 101 and 205.
            values = eatValue.split(";");
            // 本餐吃的食物ID
            String foodIds = "";
            // state is overwritten on each entry, so the meal's state reflects the last entry
            // only; in the example above it becomes "超量" from "1".
            String state = "";
            String[] contentArray = null;
            for (String content : values) {
                contentArray = content.split(",");
                // Every id keeps a trailing comma, giving "101,205,"; the taboo matcher depends on
                // that comma to match whole ids.
                foodIds = foodIds + contentArray[0] + ",";
                allFoodIds.add(contentArray[0]);
                // 确认状态
                String tempState = contentArray[contentArray.length - 1];
                // "0" maps to reasonable, "-1" to insufficient, and any other last field,
                // including a non-numeric one, maps to excess.
                if ("0".equals(tempState)) {
                    state = "合理";
                } else if ("-1".equals(tempState)) {
                    state = "不足";
                } else {
                    state = "超量";
                }
            }
            DietBean dietBean = new DietBean();
            dietBean.setFoodIds(foodIds);
            dietBean.setState(state);
            dietMap.put(code, dietBean);
        }
        // The taboo step edits the DietBean objects already in dietMap in place, so it must run
        // after all meals are built.
        setTabooFoodToMap(allFoodIds, dietMap);
        return dietMap;
    }

    /**
     * 设置禁忌食物
     */
    private void setTabooFoodToMap(Set<String> allFoodIds, Map<String, DietBean> map) {
        CookBookDao cookbookDao = DaoManager.getDao(CookBookDao.class, App.mApp.getApplicationContext());
        Cookbook cookbook = null;
        List<Cookbook> cookBooks = null;
        // 1、查询出所有食物信息
        try {
            // The set removes duplicate ids across meals; an empty set passes an empty array to
            // the DAO.
            Object[] idArray = allFoodIds.toArray();
            cookBooks = cookbookDao.getCookBookById(idArray);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // On a query failure cookBooks stays null and no taboo food is recorded.
        if (cookBooks != null) {
            for (int i = 0; i < cookBooks.size(); i++) {
                cookbook = cookBooks.get(i);
                if (cookbook != null) {
                    long cookId = cookbook.getId();
                    String level = cookbook.getLevel();
                    // 如果是禁忌
                    if (Integer.parseInt(level) >= 3) {
                        // 2、迭代出每餐，对比每个食物ID，如果存在，就加入禁忌食物
                        Iterator<String> iterator = map.keySet().iterator();
                        while (iterator.hasNext()) {
                            String code = iterator.next();
                            DietBean dietBean = map.get(code);
                            String foodId = dietBean.getFoodIds();
                            // Prefixing "," and the trailing commas make this a whole-id match:
                            // ",12,305," contains ",305," but not ",5,", so id 5 never matches
                            // 305.
                            if (("," + foodId).contains("," + cookId + ",")) {
                                // Names are appended with a trailing comma, and a taboo food eaten
                                // in several meals is added to each of those meals.
                                dietBean.setTabooFood(dietBean.getTabooFood() + cookbook.getName() + ",");
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 各类疾病的管理疾病名称缓存
     */
    public String[] gnsDiseases;
    /**
     * Each array is filled once by its isHave helper on the first non-null lookup; nothing in this
     * class resets it, so later changes are not seen by the same instance.
     */
    public String[] gxbDiseases;
    public String[] nxgbDiseases;
    public String[] tnbDiseases;
    public String[] tnbzDiseases;
    public String[] txbgasDiseases;
    public String[] xyDiseases;
    public String[] xzDiseases;

    /**
     * 是否有同型半胱氨酸异常
     */
    private boolean isHaveTXBGAS() {
        // True when the Txbgas util returned a non-empty disease array, whatever the names in it.
        boolean isHave = false;
        if (txbgasDiseases == null) {
            Txbgas d = DiseaseManagerUtil.getDiseaseUtil(Txbgas.class);
            if (d != null) {
                txbgasDiseases = d.getManagerDiseases();
            }
        }
        if (txbgasDiseases != null && txbgasDiseases.length > 0) {
            isHave = true;
        }
        return isHave;
    }

    /**
     * 是否有糖尿病足（不含高危及疑似）
     */
    private boolean isHaveTNBZ() {
        boolean isHave = false;
        // A null util leaves the field null, so the lookup is retried on the next call.
        if (tnbzDiseases == null) {
            Tnbz d = DiseaseManagerUtil.getDiseaseUtil(Tnbz.class);
            if (d != null) {
                tnbzDiseases = d.getManagerDiseases();
            }
        }
        if (tnbzDiseases != null && tnbzDiseases.length > 0) {
            List<String> tempList = new ArrayList<String>(Arrays.asList(tnbzDiseases));
            // List.remove drops only the first occurrence of each excluded name; e.g. ["糖尿病足高危"]
            // leaves an empty list and gives false, while ["糖尿病足？", "X"] gives true.
            tempList.remove("糖尿病足高危");
            tempList.remove("糖尿病足？");
            if (tempList.size() > 0) {
                isHave = true;
            }
        }
        return isHave;
    }

    /**
     * 是否有高尿酸（不含疑似痛风）
     */
    private boolean isHaveGNS() {
        boolean isHave = false;
        if (gnsDiseases == null) {
            Gns d = DiseaseManagerUtil.getDiseaseUtil(Gns.class);
            if (d != null) {
                gnsDiseases = d.getManagerDiseases();
            }
        }
        if (gnsDiseases != null && gnsDiseases.length > 0) {
            // A copy is made because the list from Arrays.asList is fixed-size and would throw on
            // remove; e.g. ["痛风？"] alone gives false.
            List<String> tempList = new ArrayList<String>(Arrays.asList(gnsDiseases));
            tempList.remove("痛风？");
            if (tempList.size() > 0) {
                isHave = true;
            }
        }
        return isHave;
    }

    /**
     * 是否有高血压
     */
    private boolean isHaveXY() {
        // True when DiseaseManagerUtil's Xy util returned any name at all, with no filtering by
        // name.
        boolean isHave = false;
        if (xyDiseases == null) {
            Xy d = DiseaseManagerUtil.getDiseaseUtil(Xy.class);
            if (d != null) {
                xyDiseases = d.getManagerDiseases();
            }
        }
        if (xyDiseases != null && xyDiseases.length > 0) {
            isHave = true;
        }
        return isHave;
    }


    /**
     * 是否有血脂异常：高血脂(血脂异常)，胆固醇轻度升高！，胆固醇中重度升高！，甘油三酯轻度升高！，甘油三酯中度升高！，
     * 甘油三酯重度升高！，低密度脂蛋白正常偏高！，低密度脂蛋白轻度升高！，低密度脂蛋白中重度升高！，高密度脂蛋白低！
     */
    private boolean isHaveXZ() {
        boolean isHave = false;
        if (xzDiseases == null) {
            Xz d = DiseaseManagerUtil.getDiseaseUtil(Xz.class);
            if (d != null) {
                xzDiseases = d.getManagerDiseases();
            }
        }
        if (xzDiseases != null && xzDiseases.length > 0) {
            // Only the exact names listed in the method's Javadoc count; any other name in the
            // array is ignored, so a non-empty array can still give false.
            for (String s : xzDiseases) {
                if ("高血脂(血脂异常)".equals(s) || "胆固醇轻度升高！".equals(s) || "胆固醇中重度升高！".equals(s) || "甘油三酯轻度升高！".equals(s)
                        || "甘油三酯中度升高！".equals(s) || "甘油三酯重度升高！".equals(s) || "低密度脂蛋白正常偏高！".equals(s) || "低密度脂蛋白轻度升高！".equals(s)
                        || "低密度脂蛋白中重度升高！".equals(s) || "高密度脂蛋白低！".equals(s)) {
                    isHave = true;
                    break;
                }
            }
        }
        return isHave;
    }

    /**
     * 是否有糖尿病：糖尿病前期！ 糖尿病前期 ，糖尿病！，1型糖尿病，2型糖尿病
     */
    private boolean isHaveTNB() {
        boolean isHave = false;
        if (tnbDiseases == null) {
            Tnb d = DiseaseManagerUtil.getDiseaseUtil(Tnb.class);
            if (d != null) {
                tnbDiseases = d.getManagerDiseases();
            }
        }
        if (tnbDiseases != null && tnbDiseases.length > 0) {
            // Exact string match, including the full-width exclamation variants; the loop stops at
            // the first match.
            for (String s : tnbDiseases) {
                if ("糖尿病前期！".equals(s) || "糖尿病前期".equals(s) || "糖尿病！".equals(s) || "1型糖尿病".equals(s)
                        || "2型糖尿病".equals(s)) {
                    isHave = true;
                    break;
                }
            }
        }
        return isHave;
    }

    /**
     * 脑血管病：脑血管病 ，脑动脉硬化，脑供血不足！，脑供血不足，短暂性脑缺血发作！
     * ，短暂性脑缺血发作，脑梗塞！，脑梗塞，脑出血！，脑出血，脑中风后遗症！，脑中风后遗症
     */
    private boolean isHaveNXGB() {
        boolean isHave = false;
        if (nxgbDiseases == null) {
            Nxgb d = DiseaseManagerUtil.getDiseaseUtil(Nxgb.class);
            if (d != null) {
                nxgbDiseases = d.getManagerDiseases();
            }
        }
        if (nxgbDiseases != null && nxgbDiseases.length > 0) {
            // Both the plain and the exclamation-marked variants of each name are listed, and any
            // one match gives true.
            for (String s : nxgbDiseases) {
                if ("脑血管病".equals(s) || "脑动脉硬化".equals(s) || "脑供血不足！".equals(s) || "脑供血不足".equals(s) || "短暂性脑缺血发作！".equals(s)
                        || "短暂性脑缺血发作".equals(s) || "脑梗塞！".equals(s) || "脑梗塞".equals(s) || "脑出血！".equals(s) || "脑出血".equals(s)
                        || "脑中风后遗症！".equals(s) || "脑中风后遗症".equals(s)) {
                    isHave = true;
                    break;
                }
            }
        }
        return isHave;
    }

    /**
     * 是否有冠心病
     */
    private boolean isHaveGXB() {
        boolean isHave = false;
        if (gxbDiseases == null) {
            Gxb d = DiseaseManagerUtil.getDiseaseUtil(Gxb.class);
            if (d != null) {
                gxbDiseases = d.getManagerDiseases();
            }
        }
        if (gxbDiseases != null && gxbDiseases.length > 0) {
            // The loop stops at the first listed name; other names in the array do not count.
            for (String s : gxbDiseases) {
                // 冠心病：冠心病 ，心肌缺血！，心肌缺血 ，心绞痛！，心绞痛
                // ，心肌梗死！，心肌梗死
                if ("冠心病".equals(s) || "心肌缺血！".equals(s) || "心肌缺血".equals(s) || "心绞痛！".equals(s) || "心绞痛"
                        .equals(s) || "心肌梗死！".equals(s) || "心肌梗死".equals(s)) {
                    isHave = true;
                    break;
                }
            }
        }
        return isHave;
    }
}
