/*
 * Flags a customer whose recorded history is sparse: isExist counts valid records under three
 * codes and returns true if there are fewer than 16, or if they exceed half the records under
 * three other codes. The history window is bounded using dates derived from the registration date,
 * and evaluation is skipped when no registration-based end date exists. The name passed to isExist
 * is not consulted.
 */
package com.pellator.tygj.utilLogic.evaluate;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.BaseDisease;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @ClassName: Zsbggj
 * @Description: 评估历史记录表评估的项目-对历史记录的次数进行评估
 */
public class Zsbggj extends BaseEvaluate {
    @Override
    protected BaseDisease[] getBaseDiseases() {
        // This evaluator supplies no disease objects and returns null rather than an empty array.
        return null;
    }

    @Override
    public String getEndDateHistory() {
        // The window end merges the parent's end date with one derived from the registration date;
        // togetherDate receives true here and false for the start.
        String endDateByRegister = getEndDateByRegisterDate();
        return togetherDate(true, super.getEndDateHistory(), endDateByRegister);
    }

    @Override
    public String getStartDateHistory() {
        String startDateByRegister = getStartDateByRegisterDate();
        return togetherDate(false, super.getStartDateHistory(), startDateByRegister);
    }

    @Override
    public Set<String> getHistoryParams() {
        Set<String> params = new HashSet<>();
        params.add("AI-00001236");
        params.add("AI-00001237");
        params.add("AI-00001238");
        params.add("AI-00000080");
        params.add("AI-00000081");
        params.add("AI-00000082");
        params.addAll(super.getHistoryParams());
        return params;
    }

    @Override
    public boolean isExist(String evaluateName) {
        // A null registration-based end date stops evaluation before history is read.
        String dateByRegisterDate = getEndDateByRegisterDate();
        if (dateByRegisterDate == null) { //注册时间不存在时不进行评估
            return false;
        }
        HashMap<String, List<CustArchiveValueOld>> historyValuesMap = getItemValueHistory();
        if (historyValuesMap == null || historyValuesMap.isEmpty())
            return false;
        String[] zs_codes = new String[]{"AI-00001236", "AI-00001237", "AI-00001238"};
        String[] xt_codes = new String[]{"AI-00000080", "AI-00000081", "AI-00000082"};
        int zs_count = getNum(zs_codes, historyValuesMap);
        boolean result = false;
        // Example: 10 valid records pass outright; with 20, 30 other records give 0.67 > 0.5 and
        // pass, while 50 give 0.4 and fail. xt_count > 0 avoids dividing by zero, and * 1.0 keeps
        // 20/30 from truncating to 0.
        if (zs_count < 16) {
            result = true;
        } else {
            int xt_count = getXtNum(xt_codes, historyValuesMap);
            if (xt_count > 0 && zs_count * 1.0 / xt_count > 0.5)
                result = true;
        }
        return result;
    }

    /**
     * 统计有效记录的条数
     *
     * @param codes           要统计的param
     * @param historyValueMap 值集合
     * @return 有效记录条数
     */
    private int getNum(String[] codes, HashMap<String, List<CustArchiveValueOld>> historyValueMap) {
        int count = 0;
        for (String code : codes) {
            List<CustArchiveValueOld> itemValue = historyValueMap.get(code);
            for (int i = 0; itemValue != null && i < itemValue.size(); i++) {
                String value = itemValue.get(i).getValue();
                if (!TextUtils.isEmpty(value)) {
                    // A value holds ';'-separated segments of ','-separated fields, e.g.
                    // "a,b,0;a,b,3" counts and "a,b,0" does not; a segment with fewer than three
                    // fields throws ArrayIndexOutOfBoundsException.
                    String[] split = value.split(";");
                    for (String s : split) {
                        if (!"0".equals(s.split(",")[2])) { //第三项不为0的都是有效数据
                            count++;
                            // Stopping at the first valid segment counts each record at most once.
                            break;
                        }
                    }
                }
            }
        }
        return count;
    }


    /**
     * Counts every record under the given codes regardless of content, skipping absent codes; this
     * is the denominator of the ratio in isExist.
     */
    private int getXtNum(String[] xt, HashMap<String, List<CustArchiveValueOld>> historyMap) {
        int count = 0;
        for (int i = 0; i < xt.length; i++) {
            List<CustArchiveValueOld> data = historyMap.get(xt[i]);
            if (data != null && data.size() > 0) {
                count += data.size();
            }
        }
        return count;
    }

}
