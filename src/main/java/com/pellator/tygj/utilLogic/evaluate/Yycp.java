/*
 * Decides a single finding, "很少用副食指导", from how many recent days appear among the measure dates of
 * all loaded history records. getDates builds the last N day strings from getXDay. getMeasureDates
 * joins every history record's formatted date into one string. useDays counts how many of those
 * days occur in it. Every code from getHistoryParams that has history contributes dates, so the
 * code list sets what counts as a day of use.
 */
package com.pellator.tygj.utilLogic.evaluate;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.disease.BaseDisease;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Yycp extends BaseEvaluate {

    @Override
    protected BaseDisease[] getBaseDiseases() {
        // Returns null, so this evaluation supplies no BaseDisease entries.
        return null;
    }

    @Override
    public Set<String> getHistoryParams() {
        // Records under any of these codes mark their day as used. The parent's codes are merged
        // in, and duplicates drop out of the set.
        Set<String> needHistoryParamCodes = new HashSet<>();
        needHistoryParamCodes.add("AI-00001397");
        needHistoryParamCodes.add("AI-00001398");
        needHistoryParamCodes.add("AI-00001447");
        needHistoryParamCodes.add("AI-00001448");
        needHistoryParamCodes.add("AI-00001449");
        needHistoryParamCodes.add("AI-00001403");
        needHistoryParamCodes.add("AI-00001404");
        needHistoryParamCodes.add("AI-00001405");
        needHistoryParamCodes.add("AI-00001406");
        needHistoryParamCodes.add("AI-00001407");
        needHistoryParamCodes.add("AI-00001408");
        needHistoryParamCodes.add("AI-00001409");
        needHistoryParamCodes.add("AI-00001412");
        needHistoryParamCodes.add("AI-00001413");
        needHistoryParamCodes.add("AI-00001414");
        needHistoryParamCodes.add("AI-00001411");
        needHistoryParamCodes.add("AI-00001410");
        needHistoryParamCodes.add("AI-00001425");
        needHistoryParamCodes.add("AI-00001399");
        needHistoryParamCodes.add("AI-00001400");
        needHistoryParamCodes.add("AI-00001402");
        needHistoryParamCodes.add("AI-00001401");
        needHistoryParamCodes.add("AI-00001416");
        needHistoryParamCodes.add("AI-00001417");
        needHistoryParamCodes.add("AI-00001419");
        needHistoryParamCodes.add("AI-00001420");
        needHistoryParamCodes.add("AI-00001418");
        needHistoryParamCodes.add("AI-00001424");
        needHistoryParamCodes.addAll(super.getHistoryParams());
        return needHistoryParamCodes;
    }

    @Override
    public boolean isExist(String name) {
        // Only this name is evaluated; every other name gives false.
        if ("很少用副食指导".equals(name)) {//近7天记录
            // Counts how many of the last seven days, today included, occur in the joined measure
            // dates. The result lies between 0 and 7; fewer than 4 days is rare use.
            int useDays = useDays(getMeasureDates(itemValueHistory), getDates(7));
            if (useDays < 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * Index i goes from 0 to days − 1, passing offsets 0, −1, …, so the first entry comes from
     * getXDay(0). A count of 0 gives an empty list.
     */
    private ArrayList<String> getDates(int days) {
        ArrayList<String> dates = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            String xDay = getXDay(-i);
            // Keeps only the text before the first space of the getXDay result.
            dates.add(xDay.split(" ")[0]);
        }
        return dates;
    }

    public static void main(String[] args) {
        // Prints the five most recent day strings, one per line.
        ArrayList<String> dates = new Yycp().getDates(5);
        for (int i = 0; i < dates.size(); i++) {
            System.out.println(dates.get(i));
        }
    }

    private int useDays(String measureDates, ArrayList<String> dates) {
        int count = 0;
        // A null date list gives 0 used days.
        for (int i = 0; dates != null && i < dates.size(); i++) {
            // This is a substring match on the joined string, so each day counts at most once,
            // however many records fall on it.
            if (measureDates.contains(dates.get(i))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Joins the measure days (yyyy-MM-dd, as getDates gives them) of every record of every history
     * code, with no separator. An empty map gives an empty string and no used days.
     */
    private String getMeasureDates(HashMap<String, List<CustArchiveValueOld>> itemValueHistory) {
        String result = "";
        Set<String> keys = itemValueHistory.keySet();
        List<String> list = new ArrayList<>(keys);
        for (int i = 0; i < list.size(); i++) {
            // Each list is fetched again for every record. The string grows by one formatted date
            // per record, in key-set order.
            for (int j = 0; j < itemValueHistory.get(list.get(i)).size(); j++) {
                result += DateUtil.format(itemValueHistory.get(list.get(i)).get(j).getMeasureDate());
            }
        }
        return result;
    }
}
