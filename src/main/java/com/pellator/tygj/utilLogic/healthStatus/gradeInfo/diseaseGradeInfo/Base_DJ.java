/*
 * Gives the disease grade classes a shared three-way rating built from two lists of boolean flags
 * and an entry-record check. getLevel returns "较好", "较差" or "极差". getZblr compares each
 * indicator's history against the current cycle counted from the registration date. Subclasses
 * gather flags from logic objects and archive values and then call getLevel. Two static helpers
 * shift a date by whole days.
 */
package com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public abstract class Base_DJ extends BaseFastLogic {

    /**
     * Returns "较好" when wj holds, some indicator was entered this cycle and no yellow flag is set.
     * Otherwise, with no white flag set it also returns "较好"; with white flags it returns "极差" if
     * any yellow flag is set or at least two white flags are set, else "较差". Example: wj false,
     * one white flag true and no yellow flags gives "较差".
     */
    public String getLevel(boolean wj, HashMap<String, Integer> zblr, ArrayList<Boolean> yellow, ArrayList<Boolean> white) throws ParseException {
        boolean zblr_bool = getZblr(zblr);

        if (wj && zblr_bool && !yellow.contains(true)) {
            return "较好";
        } else if (white.contains(true)) {
            if (yellow.contains(true) || listHaveTrueMore2(white)) {
                return "极差";
            } else {
                return "较差";
            }
        } else {
            return "较好";
        }
    }

    /**
     * Counts true entries and skips nulls, so a null list or one holding only nulls gives false.
     */
    private boolean listHaveTrueMore2(ArrayList<Boolean> list) {
        int times = 0;
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i) != null && list.get(i)) {
                times++;
            }
        }
        return times >= 2;
    }

    /**
     * 判断各指标在以注册日期起算的当前周期内是否有录入记录
     */
    public boolean getZblr(HashMap<String, Integer> zblr) throws ParseException {
        if (zblr == null) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        ArrayList<String> codes = new ArrayList<>(zblr.keySet());

        String registerDate1 = getItemValuesLatest().get("AI-00001337");
        // An empty value or "Y" falls back to the fixed start date 2017-01-01, so every cycle is
        // counted from that day.
        if (TextUtils.isEmpty(registerDate1) || "Y".equals(registerDate1)) {
            registerDate1 = "2017-01-01";
        }
        Date registerDate = sdf.parse(registerDate1);
        for (int i = 0; codes != null && i < codes.size(); i++) {
            // Each period must be a positive number of days: a null value fails when unboxed, and
            // zero fails on the modulo below.
            int period = zblr.get(codes.get(i));
            int days = 0;
            // If daysBetween throws, days stays 0, so the cycle starts today.
            try {
                days = DateUtil.daysBetween(registerDate, new Date());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Steps back to the start of the current cycle. Example: 100 days since registration
            // with a 30-day period gives 100 % 30 = 10, so the cycle starts 10 days ago and ends
            // 30 days after that start, which is 20 days from now.
            String startDate = DateUtil.dateAddDays(new Date(), -(days % period));
            String endDate = DateUtil.dateAddDays(sdf.parse(startDate), period);

            long startTime = sdf.parse(startDate).getTime();
            long endTime = sdf.parse(endDate).getTime();
            List<CustArchiveValueOld> olds = itemValueHistory.get(codes.get(i));
            for (int j = 0; olds != null && j < olds.size(); j++) {
                if (olds.get(j) != null) {
                    long measureTimes = olds.get(j).getMeasureDate().getTime();
                    // Both bounds are inclusive and start is midnight of its day; the first
                    // matching record of any code returns true at once.
                    if (startTime <= measureTimes && endTime >= measureTimes) {
                        return true;
                    }
                }
            }
        }


        return false;
    }

    /**
     * The Calendar set call accepts an out-of-range day and rolls it into the previous month, so
     * subtracting 5 days from the 2nd lands late in the prior month; getDateAfter rolls forward
     * the same way.
     */
    public static Date getDateBefore(Date d, int day) {
        Calendar now = Calendar.getInstance();
        now.setTime(d);
        now.set(Calendar.DATE, now.get(Calendar.DATE) - day);
        return now.getTime();
    }

    public static Date getDateAfter(Date d, int day) {
        Calendar now = Calendar.getInstance();
        now.setTime(d);
        now.set(Calendar.DATE, now.get(Calendar.DATE) + day);
        return now.getTime();
    }
}
