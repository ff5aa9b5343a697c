/*
 * Works out whether the archived item values show a W3 fatty acid shortfall. isExist answers one
 * named check at a time. Each sub-check first looks at the latest answer to a questionnaire item,
 * then falls back to counting records in the item history, and the combined check ORs the three
 * sub-checks. getHistoryParams lists the item codes whose history that counting reads. The two
 * date overrides merge the inherited history window with one derived from the register date, and
 * the seafood check also asks the Gns disease object from getBaseDiseases about uric-acid
 * conditions.
 */
package com.pellator.tygj.utilLogic.evaluate;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.disease.Gns;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 *          W3脂肪酸不足
 */
public class W3zfsbz extends BaseEvaluate {
    @Override
    public String getEndDateHistory() {
        // When a register-date end date exists it is merged with the inherited one through
        // togetherDate, with true marking the end bound; otherwise the inherited value is used
        // unchanged.
        String str = getEndDateByRegisterDate();
        if (str == null) {
            str = super.getEndDateHistory();
        } else {
            str = togetherDate(true, super.getEndDateHistory(), str);
        }
        return str;
    }

    @Override
    public String getStartDateHistory() {
        // Mirrors getEndDateHistory for the start bound, passing false to togetherDate.
        String str = getStartDateByRegisterDate();
        if (str == null) {
            str = super.getStartDateHistory();
        } else {
            str = togetherDate(false, super.getStartDateHistory(), str);
        }
        return str;
    }


    @Override
    public Set<String> getHistoryParams() {
        // These are the history items read by isExist; AI-00001401 is added twice but the set
        // keeps one copy, and the inherited parameters are merged in last.
        Set<String> params = new HashSet<String>();
        params.add("AI-00001401");
        params.add("AI-00001397");
        params.add("AI-00001398");

        params.add("AI-00001447");
        params.add("AI-00001448");
        params.add("AI-00001449");

        params.add("AI-00001403");
        params.add("AI-00001404");
        params.add("AI-00001405");
        params.add("AI-00001406");
        params.add("AI-00001407");
        params.add("AI-00001408");
        params.add("AI-00001409");
        params.add("AI-00001412");
        params.add("AI-00001413");
        params.add("AI-00001414");
        params.add("AI-00001411");
        params.add("AI-00001410");
        params.add("AI-00001425");
        params.add("AI-00001399");
        params.add("AI-00001400");
        params.add("AI-00001402");
        params.add("AI-00001401");
        params.add("AI-00001416");
        params.add("AI-00001417");
        params.add("AI-00001419");
        params.add("AI-00001420");
        params.add("AI-00001418");
        params.add("AI-00001424");
        params.addAll(super.getHistoryParams());
        return params;
    }

    @Override
    protected BaseDisease[] getBaseDiseases() {
        // Gns is the only base disease here, and the seafood check queries it through
        // getDisease(Gns.class).
        BaseDisease[] baseDiseases = {new Gns()};
        return baseDiseases;
    }

    @Override
    public boolean isExist(String name) {
        // Fetched once and shared by the nut and seafood branches; the combined check reaches it
        // again through its recursive calls.
        HashMap<String, List<CustArchiveValueOld>> itemValueHistory = getItemValueHistory();
        if ("很少吃坚果".equals(name)) {
            // A latest answer of 1 or 2 on this item makes the nut check true without consulting
            // history.
            String itemValue = getItemValuesLatest().get("AI-00000882");
            if ("1".equals(itemValue) ||
                    "2".equals(itemValue)) {
                return true;
            }
            // Without a register-date end date, or with no history at all, the check is false.
            String endDate = getEndDateByRegisterDate();
            if (endDate == null) {
                return false;
            }
            if (itemValueHistory == null || itemValueHistory.isEmpty()) {
                return false;
            }
            // Counts Y answers in AI-00001401, and a second Y returns false at once, so reaching
            // the final return means fewer than two: Y, N gives 1 and true, while Y, N, Y stops at
            // the third entry with false. A missing list counts as zero and yields true.
            int countNum = 0;
            List<CustArchiveValueOld> archiveValueListA = itemValueHistory.get("AI-00001401");
            for (int i = 0; archiveValueListA != null && i < archiveValueListA.size(); i++) {
                if ("Y".equals(archiveValueListA.get(i).getValue())) {
                    countNum++;
                    if (countNum >= 2) {
                        return false;
                    }
                }
            }
            return countNum < 2;
        } else if ("长期吃一种植物油（＞1个月）".equals(name)) {
            // This sub-check is always false, so it never contributes to the combined result.
            return false;
        } else if ("很少吃鱼虾贝类等水产品".equals(name)){

            // Any of these uric-acid or gout diagnoses reported by Gns rules the seafood check out
            // before the answers are examined.
            Gns od = getDisease(Gns.class);
            String[] DiseaseNames2 = {
                    "高尿酸", "尿酸轻度升高！", "尿酸中度升高！", "尿酸重度升高！", "痛风", "痛风缓解期", "痛风发作期"
            };
            for (String diseaseName :  DiseaseNames2) {
                boolean isBaseDisease =  od.isDisease(diseaseName);
                if (isBaseDisease) {
                    return false;
                }
            }
            // A latest answer of 1 or 2 on this item makes the seafood check true before any
            // history counting.
            String itemValue = getItemValuesLatest().get("AI-00000884");
            if ("1".equals(itemValue) ||
                    "2".equals(itemValue)) {
                return true;
            }

            String endDate = getEndDateByRegisterDate();
            if (endDate == null) {
                return false;
            }
            // Unlike the nut branch, an empty but non-null history is allowed through to the
            // counting below.
            if (itemValueHistory == null) {
                return false;
            }
            // Gathers the history lists for the wider item set; getRecodeTimes counts distinct
            // measurement days across them and skips the null lists of absent items.
            HashMap<String, List<CustArchiveValueOld>> CountMap = new HashMap<String, List<CustArchiveValueOld>>();
            CountMap.put("AI-00001397", itemValueHistory.get("AI-00001397"));
            CountMap.put("AI-00001398", itemValueHistory.get("AI-00001398"));
            CountMap.put("AI-00001447", itemValueHistory.get("AI-00001447"));
            CountMap.put("AI-00001448", itemValueHistory.get("AI-00001448"));
            CountMap.put("AI-00001449", itemValueHistory.get("AI-00001449"));
            CountMap.put("AI-00001403", itemValueHistory.get("AI-00001403"));
            CountMap.put("AI-00001404", itemValueHistory.get("AI-00001404"));
            CountMap.put("AI-00001405", itemValueHistory.get("AI-00001405"));

            CountMap.put("AI-00001406", itemValueHistory.get("AI-00001406"));
            CountMap.put("AI-00001407", itemValueHistory.get("AI-00001407"));
            CountMap.put("AI-00001408", itemValueHistory.get("AI-00001408"));

            CountMap.put("AI-00001409", itemValueHistory.get("AI-00001409"));
            CountMap.put("AI-00001412", itemValueHistory.get("AI-00001412"));
            CountMap.put("AI-00001413", itemValueHistory.get("AI-00001413"));

            CountMap.put("AI-00001414", itemValueHistory.get("AI-00001414"));
            CountMap.put("AI-00001411", itemValueHistory.get("AI-00001411"));
            CountMap.put("AI-00001410", itemValueHistory.get("AI-00001410"));

            CountMap.put("AI-00001425", itemValueHistory.get("AI-00001425"));
            CountMap.put("AI-00001399", itemValueHistory.get("AI-00001399"));
            CountMap.put("AI-00001400", itemValueHistory.get("AI-00001400"));

            CountMap.put("AI-00001402", itemValueHistory.get("AI-00001402"));
            CountMap.put("AI-00001401", itemValueHistory.get("AI-00001401"));
            CountMap.put("AI-00001416", itemValueHistory.get("AI-00001416"));

            CountMap.put("AI-00001417", itemValueHistory.get("AI-00001417"));
            CountMap.put("AI-00001419", itemValueHistory.get("AI-00001419"));
            CountMap.put("AI-00001420", itemValueHistory.get("AI-00001420"));

            CountMap.put("AI-00001418", itemValueHistory.get("AI-00001418"));
            CountMap.put("AI-00001424", itemValueHistory.get("AI-00001424"));

            int countNum = getRecodeTimes(CountMap);

            // AI-00001412 to AI-00001414 are also in CountMap, so countRevisit can never exceed
            // countNum.
            HashMap<String, List<CustArchiveValueOld>> CountMap1 = new HashMap<String, List<CustArchiveValueOld>>();
            CountMap1.put("AI-00001412", itemValueHistory.get("AI-00001412"));
            CountMap1.put("AI-00001413", itemValueHistory.get("AI-00001413"));
            CountMap1.put("AI-00001414", itemValueHistory.get("AI-00001414"));
            int countRevisit = getRecodeTimes(CountMap1);

            // Since && binds tighter than ||, this is true when there are fewer than two revisit
            // days, or when revisit days are under a fifth of all days. With 3 revisit days, 10
            // total days gives 0.3 and false, while 20 gives 0.15 and true; countNum > 0 keeps the
            // division from dividing by zero.
            return countRevisit < 2 || countNum > 0 && countRevisit * 1.0 / countNum < 0.2;
        } else if ("W3脂肪酸不足".equals(name)) {
            // The three sub-checks are tried in order, and the first one that is true ends the
            // loop.
            String[] evaluates = new String[]{"很少吃坚果", "长期吃一种植物油（＞1个月）", "很少吃鱼虾贝类等水产品"};
            for (String evaluate : evaluates) {
                if (isExist(evaluate)){
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 统计各指标历史记录中不同测量日期的个数
     * */
    private int getRecodeTimes(HashMap<String, List<CustArchiveValueOld>> itemValueHistory) {
        // Dates become yyyy-MM-dd strings in a set, so several records on the same day, even under
        // different items, count once; null lists, null records and null measure dates are
        // skipped.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        ArrayList<String> arrList = new ArrayList<String>(itemValueHistory.keySet());
        Set<String> ds = new HashSet<String>();
        for (int i = 0; arrList != null && i < arrList.size(); i++) {
            for (int j = 0; itemValueHistory.get(arrList.get(i)) != null && j < itemValueHistory.get(arrList.get(i)).size(); j++) {
                if (itemValueHistory.get(arrList.get(i)).get(j) != null && itemValueHistory.get(arrList.get(i)).get(j).getMeasureDate() != null)
                    ds.add(df.format(itemValueHistory.get(arrList.get(i)).get(j).getMeasureDate()));
            }
        }
        return ds.size();
    }
}
