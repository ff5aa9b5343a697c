/*
 * Decides whether named eating-habit findings apply. Three names are true when a latest value is
 * "1" or "2". One compares two latest numbers. One checks "Y" flags and then ratios of history
 * list sizes against the size of the AI-00001397 list. getHistoryParams adds codes read by the
 * ratio checks to the parent's set, and an aggregate name is true when any listed finding is.
 */
package com.pellator.tygj.utilLogic.evaluate;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.BaseDisease;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Ysqtwq extends BaseEvaluate {

    @Override
    protected BaseDisease[] getBaseDiseases() {
        // Returns null, so this evaluation supplies no BaseDisease entries.
        return null;
    }

    @Override
    public Set<String> getHistoryParams() {
        // These history codes are added to the parent's set; the set keeps each code once.
        Set<String> needHistoryParamCodes = new HashSet<>();
        needHistoryParamCodes.add("AI-00001397");
        needHistoryParamCodes.add("AI-00001402");
        needHistoryParamCodes.add("AI-00001399");
        needHistoryParamCodes.add("AI-00001401");
        needHistoryParamCodes.add("AI-00001412");
        needHistoryParamCodes.add("AI-00001400");
        needHistoryParamCodes.addAll(super.getHistoryParams());
        return needHistoryParamCodes;
    }

    @Override
    public boolean isExist(String name) {
        if ("爱喝甜饮料".equals(name)) {
            // A missing key gives null, which matches neither value, so the finding is false.
            if ("1".equals(getItemValuesLatest().get("AI-00001010")) || "2".equals(getItemValuesLatest().get("AI-00001010"))) {//选择
                return true;
            }
        } else if ("吃饭快".equals(name)) {
            if ("1".equals(getItemValuesLatest().get("AI-00000914")) || "2".equals(getItemValuesLatest().get("AI-00000914"))) {//选择
                return true;
            }
        } else if ("口味偏咸（吃盐多）".equals(name)) {
            if ("1".equals(getItemValuesLatest().get("AI-00000998")) || "2".equals(getItemValuesLatest().get("AI-00000998"))) {//选择
                return true;
            }
        } else if ("吃不耐受的食物".equals(name)) {
            HashMap<String, String> valuesLatest = getItemValuesLatest();
            // An empty latest map gives false before any flag or history is read.
            if (valuesLatest == null || valuesLatest.isEmpty()) {
                return false;
            }
            if ("Y".equals(valuesLatest.get("AI-00001552"))) {
                return true;
            } else {
                HashMap<String, List<CustArchiveValueOld>> valueHistory = getItemValueHistory();
                if (valueHistory == null || valueHistory.isEmpty()) {
                    return false;
                }
                if (valueHistory.get("AI-00001397") == null || valueHistory.get("AI-00001397").size() <= 0) {
                    return false;
                }
                // The AI-00001397 record count is the denominator for every ratio below. It is at
                // least 1 here, so there is no division by zero. Example: count 10 with 4 records
                // under AI-00001402 gives 0.4 > 0.30, so the result is true; 3 records gives
                // exactly 0.30, which is not greater, so false.
                int count = valueHistory.get("AI-00001397").size();
                // Each "Y" flag enables one ratio check. The checks run in order, and the first
                // that passes returns true.
                if ("Y".equals(valuesLatest.get("AI-00001551"))) {
                    if (valueHistory.get("AI-00001402") != null
                            && ((valueHistory.get("AI-00001402").size() * 1.0) / count) > 0.30) {
                        return true;
                    }
                }
                if ("Y".equals(valuesLatest.get("AI-00001553"))) {
                    if (valueHistory.get("AI-00001399") != null
                            && ((valueHistory.get("AI-00001399").size() * 1.0) / count) > 0.30) {
                        return true;
                    }
                }
                if ("Y".equals(valuesLatest.get("AI-00001554"))) {
                    if (valueHistory.get("AI-00001401") != null
                            && ((valueHistory.get("AI-00001401").size() * 1.0) / count) > 0.30) {
                        return true;
                    }
                }
                if ("Y".equals(valuesLatest.get("AI-00001555"))) {
                    // This check needs all three lists present and sums their sizes. Example: 1 +
                    // 1 + 2 = 4 over a count of 10 gives 0.4, so the result is true.
                    if (valueHistory.get("AI-00001412") != null && valueHistory.get("AI-00001413") != null
                            && valueHistory.get("AI-00001414") != null) {
                        int j = valueHistory.get("AI-00001412").size() + valueHistory.get("AI-00001413").size();
                        int i = valueHistory.get("AI-00001414").size() + j;
                        if (((i * 1.0) / count) > 0.30) {
                            return true;
                        }
                    }
                }
                if ("Y".equals(valuesLatest.get("AI-00001556"))) {
                    if (valueHistory.get("AI-00001400") != null
                            && valueHistory.get("AI-00001400").size() > 0) {
                        if ((valueHistory.get("AI-00001400").size() * 1.0) / count > 0.3) {
                            return true;
                        }
                    }
                }
            }
        } else if ("喝水多".equals(name)) {
            // Reads the itemValuesLatest field directly; both values must be non-empty to compare.
            if (itemValuesLatest == null || TextUtils.isEmpty(itemValuesLatest.get("AI-00001471")) || TextUtils.isEmpty(itemValuesLatest.get("AI-00001472"))) {
                return false;
            } else {
                // Example: 2000 minus 1400 gives 600, which is at least 500, so the result is
                // true. Non-numeric text throws NumberFormatException.
                Double change = Double.parseDouble(itemValuesLatest.get("AI-00001471")) - Double.parseDouble(itemValuesLatest.get("AI-00001472"));
                if (change >= 500) {//差值达到500即为多
                    return true;
                }
            }
        } else if ("饮食其他误区".equals(name)) {
            // The result is true at the first listed finding that holds.
            String[] evaluateNames = {"爱喝甜饮料", "吃饭快", "口味偏咸（吃盐多）", "吃不耐受的食物", "喝水多"};
            for (String evaluateName : evaluateNames) {
                if (isExist(evaluateName)) {
                    return true;
                }
            }
        }
        return false;
    }

}
