/*
 * Decides whether the single condition 血糖波动大 is present, using measurement history keyed by
 * indicator code. isExist first calls hasPari, which uses haveSameTime to find the dates on which
 * both codes of each of three pairs were measured: AI-00000079 with AI-00000080, AI-00000083 with
 * AI-00000081, and AI-00000084 with AI-00000082. bgWaveTimes then counts on how many of those
 * dates the second code's value exceeds the first's by more than 3.3. If those counts reach 60% of
 * the paired dates the result is true. Otherwise singlePointBGWaveTimes checks eight codes one by
 * one for readings labelled both low and raised by the FBG, PBG or BBG standards.
 */
package com.pellator.tygj.utilLogic.evaluate;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Xtbdd extends BaseEvaluate {
    /**
     * Shared by all instances and used only by getHistoryParams, to add the codes the FBG standard
     * reads; singlePointBGWaveTimes builds its own standards instead.
     */
    private static FBGIndicatorStandard gLUBaseIndicatorStandard = new FBGIndicatorStandard();

    /**
     * Returns false for any disease name other than 血糖波动大. Otherwise the paired-date rule is tried
     * first, and the single-code rule runs only when that rule fails or finds no paired dates. A
     * null or empty history makes every step find nothing, so the result is false.
     */
    @Override
    public boolean isExist(String disease) {
        boolean bloodSugarTarget = false;


        //血糖波动大
        if ("血糖波动大".equals(disease)) {
            //家里测量的血糖波动大次数
            int bgWaveTimesMon = 0;
            int bgWaveTimesLun = 0;
            int bgWaveTimesNig = 0;
            //测量频率
            int sumceshi = 0;
            // This is the same map object as the inherited field, so the standards in
            // singlePointBGWaveTimes, which are given the field, read the same data they are
            // checked against.
            HashMap<String, List<CustArchiveValueOld>> valueHistory = itemValueHistory;
            //是否有配对数据
            HashMap<String, ArrayList<String>> pariCodeDate =hasPari(valueHistory);
            //血糖波动大
            HashMap<String,Integer> bgWaveTimes=bgWaveTimes(pariCodeDate, valueHistory, 3.3);
            // A pair with no paired dates has no key here, so its count stays 0.
            if (bgWaveTimes!=null&&bgWaveTimes.size()>0){
                if (bgWaveTimes.get("AI-00000080")!=null&&bgWaveTimes.get("AI-00000080")>0){
                    bgWaveTimesMon = bgWaveTimes.get("AI-00000080");
                }
                if (bgWaveTimes.get("AI-00000081")!=null&&bgWaveTimes.get("AI-00000081")>0){
                    bgWaveTimesLun = bgWaveTimes.get("AI-00000081");
                }
                if (bgWaveTimes.get("AI-00000082")!=null&&bgWaveTimes.get("AI-00000082")>0){
                    bgWaveTimesNig = bgWaveTimes.get("AI-00000082");
                }
            }
            // The denominator counts paired dates, not readings. A date repeats in these lists
            // when the pair's first code has several readings that day, so such a day counts more
            // than once.
            if (pariCodeDate!=null&&pariCodeDate.size()>0){
                if (pariCodeDate.get("AI-00000080")!=null&&pariCodeDate.get("AI-00000080").size()>0){
                    sumceshi+=pariCodeDate.get("AI-00000080").size();
                }
                if (pariCodeDate.get("AI-00000081")!=null&&pariCodeDate.get("AI-00000081").size()>0){
                    sumceshi+=pariCodeDate.get("AI-00000081").size();
                }
                if (pariCodeDate.get("AI-00000082")!=null&&pariCodeDate.get("AI-00000082").size()>0){
                    sumceshi+=pariCodeDate.get("AI-00000082").size();
                }
            }

            //血糖波动大次数大于等于测量频率的60%
            if (sumceshi > 0 && (bgWaveTimesMon + bgWaveTimesLun + bgWaveTimesNig) >= 0.6 * sumceshi) {
                // Example: 5 paired dates with 3 counted rises gives 3 >= 0.6 * 5 = 3.0, so the
                // result is true; with 2 rises the else branch runs. The sumceshi > 0 test keeps a
                // history with no paired dates from passing as 0 >= 0.
                bloodSugarTarget = true;
            } else {
                // condition1 holds the low labels and condition2 the raised ones. The strings must
                // equal exactly what the standards' getRelust returns, trailing question marks
                // included.
                ArrayList<String> condition1 = new ArrayList<>();
                condition1.add("低");
                condition1.add("正常偏低");
                ArrayList<String> condition2 = new ArrayList<>();
                condition2.add("轻中度升高");
                condition2.add("重度升高");
                condition2.add("糖尿病前期?");
                condition2.add("2型糖尿病?");
                //任一指标的测量结果中既有偏低又有升高
                if (singlePointBGWaveTimes(valueHistory, "AI-00000080", condition1, condition2) ||
                        singlePointBGWaveTimes(valueHistory, "AI-00000083", condition1, condition2) ||
                        singlePointBGWaveTimes(valueHistory, "AI-00000081", condition1, condition2) ||
                        singlePointBGWaveTimes(valueHistory, "AI-00000084", condition1, condition2) ||
                        singlePointBGWaveTimes(valueHistory, "AI-00000082", condition1, condition2) ||
                        singlePointBGWaveTimes(valueHistory, "AI-00000085", condition1, condition2) ||
                        singlePointBGWaveTimes(valueHistory, "AI-00000359", condition1, condition2) ||
                        singlePointBGWaveTimes(valueHistory, "AI-00000079", condition1, condition2)) {
                    // Because || short-circuits, checking stops at the first code whose history
                    // has both kinds of label.
                    bloodSugarTarget = true;
                }
            }
        }

        return bloodSugarTarget;
    }


    //查询该指标的血糖是否既有满足条件1的记录，又有满足条件2的记录
    private boolean singlePointBGWaveTimes(HashMap<String, List<CustArchiveValueOld>> valueHistory, String code, ArrayList<String> condition1, ArrayList<String> condition2) {
        // Counts the readings of one code whose label is in condition1 and those whose label is in
        // condition2, and returns true only if both counts are positive. A code missing from the
        // map gives false.
        int satisfyCondition1Times = 0;
        int satisfyCondition2Times = 0;
        // Fresh standards are built on every call and given the inherited history and latest
        // values, so their getRelust works on the same state as isExist.
        FBGIndicatorStandard fbg = new FBGIndicatorStandard();
        fbg.setItemValueHistory(itemValueHistory);
        fbg.setItemValuesLatest(itemValuesLatest);

        BBGIndicatorStandard bbg = new BBGIndicatorStandard();
        bbg.setItemValueHistory(itemValueHistory);
        bbg.setItemValuesLatest(itemValuesLatest);

        PBGIndicatorStandard pbg = new PBGIndicatorStandard();
        pbg.setItemValueHistory(itemValueHistory);
        pbg.setItemValuesLatest(itemValuesLatest);
        // The inner loop runs to the longer list's size and checks j against each list's own size.
        // With 2 and 4 labels, j runs from 0 to 3 and condition1 is tested only at j 0 and 1. A
        // null reading is skipped.
        for (int i = 0; valueHistory != null && valueHistory.get(code) != null && i < valueHistory.get(code).size(); i++) {
            for (int j = 0; condition1 != null && j < Math.max(condition1.size(), condition2.size()); j++) {
                // The code decides which standard labels a reading: these four codes use FBG, the
                // next three use PBG, and AI-00000085 uses BBG. A code in none of these groups
                // never matches and returns false.
                if ("AI-00000079".equals(code) || "AI-00000083".equals(code) || "AI-00000084".equals(code) || "AI-00000359".equals(code)) {
                    if (valueHistory.get(code).get(i) != null && j < condition1.size() && (condition1.get(j)).equals(fbg.getRelust(valueHistory.get(code).get(i).getValue()))) {
                        satisfyCondition1Times++;
                    }
                    if (valueHistory.get(code).get(i) != null && j < condition2.size() && (condition2.get(j)).equals(fbg.getRelust(valueHistory.get(code).get(i).getValue()))) {
                        satisfyCondition2Times++;
                    }
                }
                if ("AI-00000080".equals(code) || "AI-00000081".equals(code) || "AI-00000082".equals(code)) {
                    if (valueHistory.get(code).get(i) != null && j < condition1.size() && (condition1.get(j)).equals(pbg.getRelust(valueHistory.get(code).get(i).getValue()))) {
                        satisfyCondition1Times++;
                    }
                    if (valueHistory.get(code).get(i) != null && j < condition2.size() && (condition2.get(j)).equals(pbg.getRelust(valueHistory.get(code).get(i).getValue()))) {
                        satisfyCondition2Times++;
                    }
                }
                if ("AI-00000085".equals(code)) {
                    if (valueHistory.get(code).get(i) != null && j < condition1.size() && (condition1.get(j)).equals(bbg.getRelust(valueHistory.get(code).get(i).getValue()))) {
                        satisfyCondition1Times++;
                    }
                    if (valueHistory.get(code).get(i) != null && j < condition2.size() && (condition2.get(j)).equals(bbg.getRelust(valueHistory.get(code).get(i).getValue()))) {
                        satisfyCondition2Times++;
                    }

                }
            }
        }
        return (satisfyCondition1Times > 0 && satisfyCondition2Times > 0) ? true : false;
    }


    //计算日期配对后的指标血糖波动的次数
    private HashMap<String, Integer> bgWaveTimes(HashMap<String, ArrayList<String>> pariCodeDate, HashMap<String, List<CustArchiveValueOld>> valueHistory, double differenceValue) {
        // For each key of pariCodeDate, counts the paired dates on which the key's own reading
        // minus its partner's reading exceeds differenceValue. Only a rise counts; a drop of any
        // size does not. Every key gets an entry, possibly 0.
        ArrayList<String> keySet = new ArrayList<>();
        if (pariCodeDate != null) {
            keySet = new ArrayList<>(pariCodeDate.keySet());
        }
        HashMap<String, Integer> bgWaveTimes = new HashMap<>();
        ArrayList<String> dates;
        for (String code : keySet) {
            //血糖波动次数
            int times = 0;
            //取配对日期上两个指标的测量值计算差值
            if ("AI-00000080".equals(code)) {
                // On each date the last matching record in each list wins, because later matches
                // overwrite the value. Example: partner 5.0 and key 8.5 gives 3.5 > 3.3, which
                // counts; 8.3 gives exactly 3.3, which does not.
                dates = pariCodeDate.get(code);
                for (int i = 0; dates != null && i < dates.size(); i++) {
                    String date = dates.get(i);
                    double cqValue = 0;
                    double chValue = 0;
                    List<CustArchiveValueOld> bgMapList1 = valueHistory.get("AI-00000079");
                    List<CustArchiveValueOld> bgMapList2 = valueHistory.get("AI-00000080");
                    for (int j = 0; bgMapList1 != null && j < bgMapList1.size(); j++) {
                        // Dates are compared as the part of getMeasureDate().toString() before the
                        // first space, the same key hasPari builds, so the two must stay in step.
                        // A non-numeric value makes parseDouble throw NumberFormatException out of
                        // isExist.
                        if (date.equals(bgMapList1.get(j).getMeasureDate().toString().split(" ")[0])) {
                            cqValue = Double.parseDouble(bgMapList1.get(j).getValue());
                        }
                    }
                    for (int j = 0; bgMapList2 != null && j < bgMapList2.size(); j++) {
                        if (date.equals(bgMapList2.get(j).getMeasureDate().toString().split(" ")[0])) {
                            chValue = Double.parseDouble(bgMapList2.get(j).getValue());
                        }
                    }
                    if ((chValue - cqValue) > differenceValue) {
                        times += 1;
                    }
                }
            }
            // Same steps for AI-00000081, measured against AI-00000083.
            if ("AI-00000081".equals(code)) {
                dates = pariCodeDate.get(code);
                for (int i = 0; dates != null && i < dates.size(); i++) {
                    String date = dates.get(i);
                    double cqValue = 0;
                    double chValue = 0;
                    List<CustArchiveValueOld> bgMapList1 = valueHistory.get("AI-00000083");
                    List<CustArchiveValueOld> bgMapList2 = valueHistory.get("AI-00000081");
                    for (int j = 0; bgMapList1 != null && j < bgMapList1.size(); j++) {
                        if (date.equals(bgMapList1.get(j).getMeasureDate().toString().split(" ")[0])) {
                            cqValue = Double.parseDouble(bgMapList1.get(j).getValue());
                        }
                    }
                    for (int j = 0; bgMapList2 != null && j < bgMapList2.size(); j++) {
                        if (date.equals(bgMapList2.get(j).getMeasureDate().toString().split(" ")[0])) {
                            chValue = Double.parseDouble(bgMapList2.get(j).getValue());
                        }
                    }
                    if ((chValue - cqValue) > differenceValue) {
                        times += 1;
                    }
                }
            }

            // Same steps for AI-00000082, measured against AI-00000084.
            if ("AI-00000082".equals(code)) {
                dates = pariCodeDate.get(code);
                for (int i = 0; dates != null && i < dates.size(); i++) {
                    String date = dates.get(i);
                    double cqValue = 0;
                    double chValue = 0;
                    List<CustArchiveValueOld> bgMapList1 = valueHistory.get("AI-00000084");
                    List<CustArchiveValueOld> bgMapList2 = valueHistory.get("AI-00000082");
                    for (int j = 0; bgMapList1 != null && j < bgMapList1.size(); j++) {
                        if (date.equals(bgMapList1.get(j).getMeasureDate().toString().split(" ")[0])) {
                            cqValue = Double.parseDouble(bgMapList1.get(j).getValue());
                        }
                    }
                    for (int j = 0; bgMapList2 != null && j < bgMapList2.size(); j++) {
                        if (date.equals(bgMapList2.get(j).getMeasureDate().toString().split(" ")[0])) {
                            chValue = Double.parseDouble(bgMapList2.get(j).getValue());
                        }
                    }
                    if ((chValue - cqValue) > differenceValue) {
                        times += 1;
                    }
                }
            }
            // hasPari produces only these three keys, so each stored entry is a count from one of
            // the branches above.
            bgWaveTimes.put(code, times);
        }
        return bgWaveTimes;
    }


    /**
     * 判断指标是否有同一天的配对值，
     * 返回以配对指标为键、配对日期为值的结果
     */
    private HashMap<String, ArrayList<String>> hasPari(HashMap<String, List<CustArchiveValueOld>> valueHistory) {
        //存放是否有配对数据结果
        HashMap<String, ArrayList<String>> result = new HashMap<>();
        //存放指标名称和对应的日期
        HashMap<String, ArrayList<String>> codeDate = new HashMap<>();
        //存放指标名称
        ArrayList<String> keySet;
        ArrayList<String> dates;
        ArrayList<String> haveSameTimeMon;
        ArrayList<String> haveSameTimeLun;
        ArrayList<String> haveSameTimeNig;
        List<CustArchiveValueOld> list;
        // A null or empty history returns an empty map, which leaves sumceshi at 0 in isExist.
        if (valueHistory != null && valueHistory.size() > 0) {
            keySet = new ArrayList<>(valueHistory.keySet());
            //各指标测量值的日期
            for (int i = 0; keySet != null && i < keySet.size(); i++) {
                list = valueHistory.get(keySet.get(i));
                dates = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (int j = 0; j < list.size(); j++) {
                        // One date is kept per record, so a code measured several times on one day
                        // leaves that date in the list more than once.
                        String date = list.get(j).getMeasureDate().toString().split(" ")[0];
                        dates.add(date);
                    }
                }
                codeDate.put(keySet.get(i), dates);
            }
            // The first argument's dates drive the intersection, so the argument order decides
            // whose repeated dates are kept.
            haveSameTimeMon = haveSameTime(codeDate.get("AI-00000079"), codeDate.get("AI-00000080"));
            haveSameTimeLun = haveSameTime(codeDate.get("AI-00000083"), codeDate.get("AI-00000081"));
            haveSameTimeNig = haveSameTime(codeDate.get("AI-00000084"), codeDate.get("AI-00000082"));
            // A pair with no common date gets no key, which bgWaveTimes and isExist treat as zero.
            if (haveSameTimeMon != null && haveSameTimeMon.size() > 0) {
                result.put("AI-00000080", haveSameTimeMon);
            }
            if (haveSameTimeLun != null && haveSameTimeLun.size() > 0) {
                result.put("AI-00000081", haveSameTimeLun);
            }
            if (haveSameTimeNig != null && haveSameTimeNig.size() > 0) {
                result.put("AI-00000082", haveSameTimeNig);
            }
        }
        return result;
    }

    //将两个list取交集返回
    private ArrayList<String> haveSameTime(ArrayList<String> dates1, ArrayList<String> dates2) {
        // Keeps dates1's order and repeats: ["d1","d1","d2"] against ["d1"] gives ["d1","d1"].
        // Null on either side gives an empty list.
        ArrayList<String> dates = new ArrayList<>();
        for (int i = 0; dates1 != null && i < dates1.size(); i++) {
            if (dates2 != null && dates2.contains(dates1.get(i))) {
                dates.add(dates1.get(i));
            }
        }
        return dates;
    }

    @Override
    protected BaseDisease[] getBaseDiseases() {
        return null;
    }

    @Override
    public Set<String> getHistoryParams() {
        // Combines the eight codes this class reads with the superclass's list and the FBG
        // standard's list. The set collapses any codes that appear in more than one.
        Set<String> set = new HashSet<>();
        set.add("AI-00000080");
        set.add("AI-00000083");
        set.add("AI-00000081");
        set.add("AI-00000084");
        set.add("AI-00000082");
        set.add("AI-00000085");
        set.add("AI-00000359");
        set.add("AI-00000079");
        set.addAll(super.getHistoryParams());
        set.addAll(gLUBaseIndicatorStandard.getHistoryParams());
        return set;
    }
}
