/*
 * Decides for each of breakfast, lunch and dinner whether staple food intake is low, and returns a
 * label for each meal that is. getResultList maps the dishes by id and gets a rounded kcal
 * recommendation per meal from CookBookUtil. getStapleFoodLess then costs each recorded meal
 * through getMoreOrLow, and falls back to xtCount, which compares meal records in a 28-day window
 * with rated blood glucose readings. Every step reads the inherited item-value history and
 * latest-value maps, so these must be filled before getResultList runs.
 */
package com.pellator.tygj.utilLogic.evaluate;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.cookBook.CookBookUtil;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * 三餐主食摄入评估
 */
public class Tshhwbz extends BaseEvaluate {

    /**
     * One shared static FBG standard that adds its own history codes and date bounds to this
     * evaluation's.
     */
    private static FBGIndicatorStandard gLUBaseIndicatorStandard = new FBGIndicatorStandard();

    /**
     * With no registration-based end date, the superclass bound is used as is; otherwise
     * togetherDate merges three candidates, with true marking the end-bound case.
     */
    @Override
    public String getEndDateHistory() {
        String endDateByRegisterDate = getEndDateByRegisterDate();
        if (endDateByRegisterDate == null) {
            return super.getEndDateHistory();
        } else {
            return togetherDate(true, super.getEndDateHistory(), endDateByRegisterDate, gLUBaseIndicatorStandard.getEndDateHistory());
        }
    }

    /**
     * Mirrors getEndDateHistory, passing false to togetherDate for the start bound.
     */
    @Override
    public String getStartDateHistory() {
        String startDateByRegisterDate = getStartDateByRegisterDate();
        if (startDateByRegisterDate == null) {
            return super.getStartDateHistory();
        } else {
            return togetherDate(false, super.getStartDateHistory(), startDateByRegisterDate, gLUBaseIndicatorStandard.getStartDateHistory());
        }
    }

    /**
     * Collects the three meal codes and the glucose codes that getResultList and xtCount look up,
     * plus the codes needed by the superclass and the shared FBG standard.
     */
    @Override
    public Set<String> getHistoryParams() {
        Set<String> set = new HashSet<String>();
        set.add("AI-00001244");
        set.add("AI-00001246");
        set.add("AI-00001248");
        set.add("AI-00001250");
        set.add("AI-00001248");
        set.add("AI-00001252");
        set.add("AI-00001254");
        set.add("AI-00001256");
        set.add("AI-00001242");
        set.add("AI-00001236");// 早餐主食
        set.add("AI-00001237");// 午餐主食
        set.add("AI-00001238");// 晚餐主食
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

    @Override
    protected BaseDisease[] getBaseDiseases() {
        return null;
    }

    @Override
    public boolean isExist(String code) {
        return false;
    }

    // 判断主食结果集
    public ArrayList<String> getResultList(ArrayList<Cookbook> all) {
        // Keys are the string form of each dish id so they can match the first comma field of a
        // meal record; a null list leaves the map empty.
        HashMap<String, Cookbook> cookBookInfoMap = new HashMap<>();
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; all != null && i < all.size(); i++) {
            Cookbook cookbook = all.get(i);
            cookBookInfoMap.put(String.valueOf(cookbook.getId()), cookbook);
        }
        HashMap<String, List<CustArchiveValueOld>> itemValueHistory = getItemValueHistory();
        List<CustArchiveValueOld> zaoc = new ArrayList<>();
        List<CustArchiveValueOld> wuc = new ArrayList<>();
        List<CustArchiveValueOld> wanc = new ArrayList<>();
        // 判断主食是不是吃的少
        if (itemValueHistory != null && itemValueHistory.get("AI-00001236") != null) {
            String value = "1";
            // Requires a latest value for this meal's code, since getRecommendUtil splits it
            // without a null check.
            double recommendUtil = getRecommendUtil(value, cookBookInfoMap);
            boolean stapleFoodLess = getStapleFoodLess(itemValueHistory.get("AI-00001236"), cookBookInfoMap, recommendUtil, 1);
            if (stapleFoodLess) {
                result.add("早餐主食吃的少");
            }
        }
        if (itemValueHistory != null && itemValueHistory.get("AI-00001237") != null) {
            String value = "2";
            double recommendUtil = getRecommendUtil(value, cookBookInfoMap);
            boolean stapleFoodLess = getStapleFoodLess(itemValueHistory.get("AI-00001237"), cookBookInfoMap, recommendUtil, 2);
            if (stapleFoodLess) {
                result.add("午餐主食吃的少");
            }
        }
        if (itemValueHistory != null && itemValueHistory.get("AI-00001238") != null) {
            String value = "3";
            double recommendUtil = getRecommendUtil(value, cookBookInfoMap);
            boolean stapleFoodLess = getStapleFoodLess(itemValueHistory.get("AI-00001238"), cookBookInfoMap, recommendUtil, 3);
            if (stapleFoodLess) {
                result.add("晚餐主食吃的少");
            }
        }
        return result;
    }

    // 判断主食吃的少
    public boolean getStapleFoodLess(List<CustArchiveValueOld> valueHistories, HashMap<String, Cookbook> cookBookInfoMap, double recommendUtil, int flag) {
        if (valueHistories == null || valueHistories.size() == 0) {
            return false;
        }
        // 低于推荐量的次数超过总条数的60%即判定偏少，否则按血糖数据判断
        int sum = 0;
        for (int i = 0; i < valueHistories.size(); i++) {
            CustArchiveValueOld valueOld = valueHistories.get(i);
            boolean moreOrLow = getMoreOrLow(valueOld, cookBookInfoMap, recommendUtil);
            if(moreOrLow){
                sum++;
            }
        }
        boolean isLess = false;
        // Strictly more than 60% of records must be low: with 10 records, 7 low gives true, while
        // 6 low falls through to the glucose-based check.
        if (sum > valueHistories.size() * 0.6) {
            isLess = true;
        } else {
            // The flag selects which meal's glucose codes xtCount reads.
            isLess = xtCount(flag);
        }
        return isLess;
    }

    /**
     * 按血糖数据判断主食是否偏少：主食记录条数 >= 血糖异常次数的50%
     * @param flag 1早餐 2午餐 3晚餐
     * @return
     */
    public boolean xtCount(int flag) {
        PBGIndicatorStandard pbgIndicatorStandard = new PBGIndicatorStandard();
        FBGIndicatorStandard fbgIndicatorStandard = new FBGIndicatorStandard();
        String startDateByRegisterDate = getStartDateByRegisterDate();
        // Without a registration-based start date there is no window, so the glucose check cannot
        // flag the meal.
        if (startDateByRegisterDate == null) {
            return false;
        } else {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date before = null;
            try {
                before = format.parse(startDateByRegisterDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date after = null;
            try {
                // Adding 27 days and keeping both ends inclusive in substringList makes the window
                // 28 calendar days.
                after = format.parse(DateUtil.dateAddDays(before, 27));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = getItemValueHistory();
            if (1 == flag) {
                List<CustArchiveValueOld> zaoc_zsbg = substringList(itemValueHistory, "AI-00001236", before, after);
                List<CustArchiveValueOld> zaochxt = substringList(itemValueHistory, "AI-00000080", before, after);
                List<CustArchiveValueOld> wucqxt = substringList(itemValueHistory, "AI-00000083", before, after);
                int zaoc = 0;
                // For breakfast, low-rated readings are counted from two codes, the first rated by
                // the PBG standard and the second by the FBG standard.
                if (zaochxt.size() > 0) {
                    for (CustArchiveValueOld valueOld : zaochxt) {
                        String result = pbgIndicatorStandard.getRelust(valueOld.getValue());
                        if (result.contains("低")) {
                            zaoc+=1;
                        }
                    }
                }
                    if (wucqxt.size() > 0) {
                        for (CustArchiveValueOld valueOld : wucqxt) {
                            String result = fbgIndicatorStandard.getRelust(valueOld.getValue());
                            if (result.contains("低")) {
                                zaoc+=1;
                            }
                        }
                    }
                    // Compares the breakfast record count with half the low-reading count, e.g. 3
                    // low readings need at least 2 records (2 ≥ 1.5); with no low readings any
                    // count, even 0, returns true.
                    return zaoc_zsbg.size() >= 0.5 * (zaoc);
                }
                // Lunch follows the breakfast pattern with its own staple code and its own pair of
                // glucose codes.
                if (2 == flag) {
                    int wuc = 0;
                    List<CustArchiveValueOld> wuc_zsbg = substringList(itemValueHistory, "AI-00001237", before, after);
                    List<CustArchiveValueOld> wuchxt = substringList(itemValueHistory, "AI-00000081", before, after);
                    List<CustArchiveValueOld> wancqxt = substringList(itemValueHistory, "AI-00000084", before, after);
                    if (wuchxt.size() > 0) {
                        for (CustArchiveValueOld valueOld : wuchxt) {
                            String result = pbgIndicatorStandard.getRelust(valueOld.getValue());
                            if (result.contains("低")) {
                                wuc+=1;
                            }
                        }
                    }
                    if (wancqxt.size() > 0) {
                        for (CustArchiveValueOld valueOld : wancqxt) {
                            String result = fbgIndicatorStandard.getRelust(valueOld.getValue());
                            if (result.contains("低")) {
                                wuc+=1;
                            }
                        }
                    }
                    return wuc_zsbg.size() >= 0.5 * (wuc);
                }
                // Dinner counts readings from four glucose codes, and a reading counts if its
                // rating contains 高, ？ or 低, not only 低.
                if (3 == flag) {
                    List<CustArchiveValueOld> wanc_zsbg = substringList(itemValueHistory, "AI-00001238", before, after);
                    List<CustArchiveValueOld> wanchxt = substringList(itemValueHistory, "AI-00000082", before, after);
                    List<CustArchiveValueOld> wanqxt = substringList(itemValueHistory, "AI-00000085", before, after);
                    List<CustArchiveValueOld> rjqlc_xt = substringList(itemValueHistory, "AI-00000359", before, after);
                    List<CustArchiveValueOld> rjqjj_xt = substringList(itemValueHistory, "AI-00000079", before, after);
                    int wanc = 0;
                    if (wanchxt.size() > 0) {
                        for (CustArchiveValueOld valueOld : wanchxt) {
                            String result = pbgIndicatorStandard.getRelust(valueOld.getValue());
                            if (result.contains("高") || result.contains("？") || result.contains("低")) {
                                wanc+=1;
                            }
                        }
                    }
                    if (wanqxt.size() > 0) {
                        for (CustArchiveValueOld valueOld : wanqxt) {
                            String result = fbgIndicatorStandard.getRelust(valueOld.getValue());
                            if (result.contains("高") || result.contains("？") || result.contains("低")) {
                                wanc+=1;
                            }
                        }
                    }
                    if (rjqlc_xt.size() > 0) {
                        for (CustArchiveValueOld valueOld : rjqlc_xt) {
                            String result = fbgIndicatorStandard.getRelust(valueOld.getValue());
                            if (result.contains("高") || result.contains("？") || result.contains("低")) {
                                wanc+=1;
                            }
                        }
                    }
                    if (rjqjj_xt.size() > 0) {
                        for (CustArchiveValueOld kf_ValueOld : rjqjj_xt) {
                            String result = fbgIndicatorStandard.getRelust(kf_ValueOld.getValue());
                            if (result.contains("高") || result.contains("？") || result.contains("低")) {
                                wanc+=1;
                            }
                        }
                    }
                    // Same half rule as the other meals: e.g. 5 counted readings need at least 3
                    // dinner records.
                    return wanc_zsbg.size() >= 0.5 * (wanc);
                }
        }
        // Any flag other than 1, 2 or 3 returns false.
        return false;
    }

    /**
     * Returns a new list holding only the records for paramCode whose measure day lies within the
     * given dates; a missing or empty code yields an empty list.
     */
    private List<CustArchiveValueOld> substringList(HashMap<String, List<CustArchiveValueOld>> itemValueHistory, String paramCode, Date before, Date after) {
        List<CustArchiveValueOld> bg_list = itemValueHistory.get(paramCode);
        List<CustArchiveValueOld> valueOlds = new ArrayList<>();
        if (null != bg_list && bg_list.size() > 0) {
            for (CustArchiveValueOld custArchiveValueOld : bg_list) {
                DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // Formatting and reparsing cuts the measure time back to midnight, so a
                    // reading taken late on the window's last day still equals after.
                    Date parse = format1.parse(format1.format(custArchiveValueOld.getMeasureDate()));
                    if ((parse.equals(before) || parse.after(before)) && (parse.equals(after) || parse.before(after))) {
                        valueOlds.add(custArchiveValueOld);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return valueOlds;
    }

    /**
     * Takes the latest value of AI-00001337 as the start date, using a fixed default when it is
     * empty or "Y".
     */
    private Date getStartDateByRegisterDate(int number) {
        Map<String, String> itemValuesLatest = getItemValuesLatest();
        String finlStartDate = "";
        Date start = null;
        finlStartDate = itemValuesLatest.get("AI-00001337");
        if (TextUtils.isEmpty(finlStartDate) || finlStartDate.equals("Y")) {
            finlStartDate = "2017-01-01";
        }
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date beforeTime = format.parse(finlStartDate);
            //计算注册日期和今天相差天数
            long numberDay = DateUtil.daysBetween(beforeTime, new Date());
            // Fewer than seven days since that date gives null, so callers must expect no start
            // date.
            if (numberDay < 7) {//注册时间不足7天
                return null;
            } else {
                // Goes back number whole weeks plus the remainder days, which lines the start up
                // with the weekly cycle counted from that date. For example, 23 days gives a
                // remainder of 2, so number 1 starts 9 days before today. A parse failure returns
                // null.
                long day = numberDay % 7;
                start = format.parse(DateUtil.dateAddDays(new Date(), -(int) (number * 7 + day)));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return start;
    }

    /**
     * Each ';' entry is comma-separated: field 0 keys the dish map and field 2 is the amount,
     * multiplied by kcal per unit of the dish's total weight. An id absent from the map adds
     * nothing; fewer than three fields throws.
     */
    public boolean getMoreOrLow(CustArchiveValueOld valueOld, HashMap<String, Cookbook> cookBookInfoMap, double recommendUtil) {
        String value = valueOld.getValue();
        String[] split = value.split(";");
        double sumKC = 0;
        for (int j = 0; j < split.length; j++) {
            String[] split1 = split[j].split(",");
            if (cookBookInfoMap.get(split1[0]) == null) continue;
            double am = cookBookInfoMap.get(split1[0]).getEnergyKcal() / cookBookInfoMap.get(split1[0]).getAllWeight();
            sumKC+=Double.parseDouble(split1[2])*am;
        }
        // A record counts as low only below 95% of the recommendation, e.g. with 500 recommended
        // 470 is low but 475 is not.
        return sumKC < recommendUtil - 0.05 * recommendUtil ? true : false;
    }

    /**
     * Totals the same way as getMoreOrLow but returns the signed gap: a total of 420 against 500
     * recommended gives -80, so negative means below the recommendation.
     */
    public double getMoreOrLowKC(CustArchiveValueOld valueOld, HashMap<String, Cookbook> cookBookInfoMap, double recommendUtil) {
        String value = valueOld.getValue();
        String[] split = value.split(";");
        double sumKC = 0;
        for (int j = 0; j < split.length; j++) {
            String[] split1 = split[j].split(",");
            if (cookBookInfoMap.get(split1[0]) == null) continue;
            double am = cookBookInfoMap.get(split1[0]).getEnergyKcal() / cookBookInfoMap.get(split1[0]).getAllWeight();
            sumKC+=Double.parseDouble(split1[2])*am;
        }
        return sumKC - recommendUtil;
    }

    /**
     * Unlike the two methods above, it looks dishes up by the second comma field, so every such id
     * must be in the map. Levels "1" and "2" are counted separately and any other level is counted
     * as a third kind.
     */
    public double getMoreOrLowStandard(CustArchiveValueOld valueOld, HashMap<String, Cookbook> cookBookInfoMap) {
        String value = valueOld.getValue();
        String[] split = value.split(";");
        int you = 0;
        int ci = 0;
        int jin = 0;
        for (int j = 0; j < split.length; j++) {
            String[] split1 = split[j].split(",");
            String level = cookBookInfoMap.get(split1[1]).getLevel();
            switch (level) {
                case "1":
                    you+=1;
                    break;
                case "2":
                    ci+=1;
                    break;
                default:
                    jin+=1;
                    break;
            }
        }
        // Yields 0.2 when more than one dish has some other level, or when the only dish has such
        // a level; 0.3 when all dishes are level 2; 0.5 otherwise, e.g. levels 1 and 3 give 0.5.
        if(jin>1||(you==0&&ci==0&&jin==1)){
            return 0.2;
        }else if(you==0&&ci!=0&&jin==0){
            return 0.3;
        }
        else{
            return 0.5;
        }
    }

    private double getRecommendUtil(String value, HashMap<String, Cookbook> cookBookInfoMap) {
        Collection<Cookbook> values = cookBookInfoMap.values();
        List<Cookbook> cookbooks = new ArrayList<>(values);
        // The recommendation rests on this evaluation's height, age, activity and records.
        CookBookUtil cookBookUtil = new CookBookUtil();
        // The helper reads the same history and latest-value maps as this evaluation, so its
        // recommendation reflects the same records.
        cookBookUtil.setItemValueHistory(itemValueHistory);
        cookBookUtil.setItemValuesLatest(itemValuesLatest);
        double recommendKcal = 0;
        // Values "1" to "3" pick the breakfast, lunch or dinner code and pass meal index 0, 1 or
        // 2. The dish ids come from the first field of each entry in that meal's latest record and
        // must be numeric.
        if ("1".equals(value)) {
            String breakfast = itemValuesLatest.get("AI-00001236");
            String[] bf = breakfast.split(";");
            long[] bfIds = new long[bf.length];
            for (int i = 0; i < bf.length; i++) {
                bfIds[i] = Long.parseLong(bf[i].split(",")[0]);
            }
            recommendKcal = cookBookUtil.getRecommendKcal(bfIds, cookbooks, 0);
        }
        if ("2".equals(value)) {
            String breakfast = itemValuesLatest.get("AI-00001237");
            String[] lu = breakfast.split(";");
            long[] luIds = new long[lu.length];
            for (int i = 0; i < lu.length; i++) {
                luIds[i] = Long.parseLong(lu[i].split(",")[0]);
            }
            recommendKcal = cookBookUtil.getRecommendKcal(luIds, cookbooks, 1);
        }
        if ("3".equals(value)) {
            String breakfast = itemValuesLatest.get("AI-00001238");
            String[] di = breakfast.split(";");
            long[] diIds = new long[di.length];
            for (int i = 0; i < di.length; i++) {
                diIds[i] = Long.parseLong(di[i].split(",")[0]);
            }
            recommendKcal = cookBookUtil.getRecommendKcal(diIds, cookbooks, 2);
        }
        // "0" averages the three meal recommendations through recursive calls, and any other value
        // leaves the recommendation at 0.
        if ("0".equals(value)) {
            recommendKcal = (getRecommendUtil("1", cookBookInfoMap)+getRecommendUtil("2", cookBookInfoMap)+getRecommendUtil("3", cookBookInfoMap))/3;
        }
        // Rounds to a whole kcal with DecimalFormat's default half-even rule, so 512.5 becomes 512
        // and 513.5 becomes 514.
        DecimalFormat df = new DecimalFormat("######0");
        return Double.parseDouble(df.format(recommendKcal));
    }
}
