/*
 * Answers a set of drinking-related checks by name from a customer's latest item values and item
 * history. isExist compares latest answers against fixed amount limits, and for the three meal
 * checks weighs how often glucose readings were rated into chosen results by the FBG, PBG and BBG
 * indicator standards against how often chosen answers were recorded for meal items. "饮酒不当" is
 * true when any of the other five checks is. getHistoryParams and the date-range overrides set
 * which items and period of history must be loaded before isExist runs, partly borrowing them from
 * a shared FBG standard.
 */
package com.pellator.tygj.utilLogic.evaluate;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Yjbd extends BaseEvaluate {

    /**
     * Shared by every instance and used only to add its history items and date bounds to this
     * evaluator's, while isExist builds its own standard objects in getBGWrongTimes.
     */
    private static FBGIndicatorStandard gLUBaseIndicatorStandard = new FBGIndicatorStandard();

    @SuppressWarnings("unchecked")
    @Override
    public boolean isExist(String name) {
        // Only checked when latest AI-00001458 is "2". AI-00000330 then picks the limit set: "1"
        // uses 50, 250 and 150, and "2" uses 50, 500 and 100, for AI-00001462, -1463 and -1464.
        // Each limit must be strictly exceeded, so 250 under "1" does not count but 251 does.
        // Absent items are skipped, any other AI-00000330 value falls through, and a present value
        // that is not numeric throws NumberFormatException.
        if ("饮酒超量".equals(name) && "2".equals(getItemValuesLatest().get("AI-00001458"))) {
            if ("1".equals(getItemValuesLatest().get("AI-00000330"))) {
                if (((itemValuesLatest.get("AI-00001462") != null && (50 < Double.parseDouble(itemValuesLatest.get("AI-00001462")))) || (itemValuesLatest.get("AI-00001463") != null && 250 < Double.parseDouble(itemValuesLatest.get("AI-00001463"))) || (itemValuesLatest.get("AI-00001464") != null && (150 < Double.parseDouble(itemValuesLatest.get("AI-00001464")))))) {
                    return true;
                }
            } else if ("2".equals(getItemValuesLatest().get("AI-00000330"))) {
                if (((itemValuesLatest.get("AI-00001462") != null && (50 < Double.parseDouble(itemValuesLatest.get("AI-00001462")))) || (itemValuesLatest.get("AI-00001463") != null && 500 < Double.parseDouble(itemValuesLatest.get("AI-00001463"))) || (itemValuesLatest.get("AI-00001464") != null && (100 < Double.parseDouble(itemValuesLatest.get("AI-00001464")))))) {
                    return true;
                }
            }
        }

        // A latest AI-00000892 of "1" or "2" makes "空腹饮酒" true; other answers fall through and end
        // false.
        if ("空腹饮酒".equals(name) && ("1".equals(getItemValuesLatest().get("AI-00000892")) || "2".equals(getItemValuesLatest().get("AI-00000892")))) {
            return true;
        }

        HashMap<String, List<CustArchiveValueOld>> valueHistory = itemValueHistory;

        // Standard results counted in two separate groups; both maps are built on every call that
        // reaches this point, whatever the name, before the meal branches read them.
        ArrayList<String> answerList = new ArrayList<String>();
        answerList.add("轻中度升高");
        answerList.add("重度升高");
        answerList.add("糖尿病前期?");
        answerList.add("2型糖尿病?");

        ArrayList<String> answerList2 = new ArrayList<String>();
        answerList2.add("低");
        answerList2.add("正常偏低");

        HashMap<String, Integer> bgWrongMap = getBGWrongTimes(valueHistory,
                answerList);
        HashMap<String, Integer> bgWrongMap2 = getBGWrongTimes(valueHistory,
                answerList2);

        if ("早餐饮酒".equals(name)) {
            // Both maps hold all eight glucose codes preset to 0, so these unboxings never meet
            // null. The check is true when twice the counted glucose readings exceed the matched
            // meal answers. Example: one counted reading (2) against one answer matched across
            // AI-00001244, -1247 and -1246 (1) gives true, but against two matched answers gives
            // false.
            int code1 = bgWrongMap.get("AI-00000080");
            int code2 = bgWrongMap.get("AI-00000083");
            int code1_2 = bgWrongMap2.get("AI-00000080");
            int code2_2 = bgWrongMap2.get("AI-00000083");
            int code3 = getWrongTimes(valueHistory, "AI-00001244", "11");
            int code4 = getWrongTimes(valueHistory, "AI-00001247", "2");
            int code5 = getWrongTimes(valueHistory, "AI-00001246", "12");
            if (((code1 + code2 + code1_2 + code2_2) * 2) > (code3 + code4 + code5)) {
                return true;
            }
        }

        if ("午餐饮酒".equals(name)) {
            int code1 = bgWrongMap.get("AI-00000081");
            int code2 = bgWrongMap.get("AI-00000084");
            int code1_2 = bgWrongMap2.get("AI-00000081");
            int code2_2 = bgWrongMap2.get("AI-00000084");
            int code3 = getWrongTimes(valueHistory, "AI-00001248", "13");
            int code4 = getWrongTimes(valueHistory, "AI-00001251", "3");
            int code5 = getWrongTimes(valueHistory, "AI-00001250", "25");
            if (((code1 + code2 + code1_2 + code2_2) * 2) > (code3 + code4 + code5)) {
                return true;
            }
        }
        if ("晚餐饮酒".equals(name)) {
            // The dinner check also adds the AI-00000359 and AI-00000079 glucose counts and weighs
            // them against seven meal answer counts.
            int code1 = bgWrongMap.get("AI-00000082");
            int code2 = bgWrongMap.get("AI-00000085");
            int code3 = bgWrongMap.get("AI-00000359");
            int code4 = bgWrongMap.get("AI-00000079");

            int code1_2 = bgWrongMap2.get("AI-00000082");
            int code2_2 = bgWrongMap2.get("AI-00000085");
            int code3_3 = bgWrongMap2.get("AI-00000359");
            int code4_4 = bgWrongMap2.get("AI-00000079");
            int code5 = getWrongTimes(valueHistory, "AI-00001252", "14");
            int code6 = getWrongTimes(valueHistory, "AI-00001255", "2");
            int code7 = getWrongTimes(valueHistory, "AI-00001254", "14");
            int code8 = getWrongTimes(valueHistory, "AI-00001243", "1");
            int code9 = getWrongTimes(valueHistory, "AI-00001242", "36");
            int code10 = getWrongTimes(valueHistory, "AI-00001257", "2");
            int code11 = getWrongTimes(valueHistory, "AI-00001256", "14");
            if (((code1 + code2 + code3 + code4 + code1_2 + code2_2 + code3_3 + code4_4) * 2) > (code5 + code6 + code7 + code8 + code9 + code10 + code11)) {
                return true;
            }
        }
        if ("饮酒不当".equals(name)) {
            // Each recursive call rebuilds both maps; "饮酒不当" matches no other branch, so the
            // recursion stops after one level.
            if (isExist("饮酒超量") || isExist("空腹饮酒") || isExist("午餐饮酒") || isExist("晚餐饮酒") || isExist("早餐饮酒")) {
                return true;
            }
        }


        return false;
    }

    /**
     * Counts, for each of the eight glucose codes, the history readings whose standard result is
     * in answerList. The three standards share this evaluator's history and latest values. Codes
     * outside the eight leave relust null, which neither answer list contains, so only preset keys
     * are incremented and the unboxing in the put never sees null.
     */
    private HashMap<String, Integer> getBGWrongTimes(
            HashMap<String, List<CustArchiveValueOld>> valueHistory,
            ArrayList<String> answerList) {
        HashMap<String, Integer> resultMap = new HashMap<String, Integer>();
        resultMap.put("AI-00000080", 0);
        resultMap.put("AI-00000083", 0);
        resultMap.put("AI-00000081", 0);
        resultMap.put("AI-00000084", 0);
        resultMap.put("AI-00000082", 0);
        resultMap.put("AI-00000085", 0);
        resultMap.put("AI-00000359", 0);
        resultMap.put("AI-00000079", 0);
        if (valueHistory != null) {
            ArrayList<String> codes = new ArrayList<String>(
                    valueHistory.keySet());
            FBGIndicatorStandard fB = new FBGIndicatorStandard();
            fB.setItemValueHistory(itemValueHistory);
            fB.setItemValuesLatest(itemValuesLatest);

            BBGIndicatorStandard fB2 = new BBGIndicatorStandard();
            fB2.setItemValueHistory(itemValueHistory);
            fB2.setItemValuesLatest(itemValuesLatest);

            PBGIndicatorStandard fB3 = new PBGIndicatorStandard();
            fB3.setItemValueHistory(itemValueHistory);
            fB3.setItemValuesLatest(itemValuesLatest);

            for (int i = 0; codes != null && i < codes.size(); i++) {
                List<CustArchiveValueOld> values = valueHistory.get(codes
                        .get(i));
                for (int j = 0; values != null && j < values.size(); j++) {
                    String relust=null;
                    // The code picks the standard: AI-00000080, -81 and -82 go to PBG; -83, -84,
                    // -359 and -79 go to FBG; -85 goes to BBG.
                    if ("AI-00000080".equals(codes.get(i))||"AI-00000081".equals(codes.get(i))||"AI-00000082".equals(codes.get(i))) {
                        relust = fB3.getRelust(values.get(j).getValue());
                    }
                    if ("AI-00000083".equals(codes.get(i))||"AI-00000084".equals(codes.get(i))||"AI-00000359".equals(codes.get(i))||"AI-00000079".equals(codes.get(i))) {
                        relust = fB.getRelust(values.get(j).getValue());
                    }
                    if ("AI-00000085".equals(codes.get(i))) {
                        relust = fB2.getRelust(values.get(j).getValue());
                    }

                    if (answerList != null
                            && answerList.contains(relust)) {
                        resultMap.put(codes.get(i),
                                resultMap.get(codes.get(i)) + 1);

                    }
                }

            }
        }
        return resultMap;
    }

    /**
     * Counts the history records of code whose comma-separated value holds enu as a whole element:
     * with enu "2", "11,2" counts but "12" does not. A code with no history gives 0, and a null
     * enu skips counting and gives 0.
     */
    private int getWrongTimes(
            HashMap<String, List<CustArchiveValueOld>> valueHistory,
            String code, String enu) {
        int result = 0;
        List<CustArchiveValueOld> valueHistoryOfCode = valueHistory.get(code);
        if (enu != null) {
            for (int i = 0; valueHistoryOfCode != null
                    && i < valueHistoryOfCode.size(); i++) {

                List<String> strings = Arrays.asList(valueHistoryOfCode.get(i)
                        .getValue().split(","));

                if (strings.contains(enu)) {
                    result += 1;
                }
            }
        }

        return result;
    }

    @Override
    protected BaseDisease[] getBaseDiseases() {
        return null;
    }

    @Override
    public Set<String> getHistoryParams() {
        // History items that the meal checks read through getBGWrongTimes and getWrongTimes,
        // merged with the parent's and the shared standard's. An item left out here has no
        // history, so its counts are 0 and a check can turn false.
        Set<String> set = new HashSet<String>();
        set.add("AI-00001244");
        set.add("AI-00001247");
        set.add("AI-00001246");

        set.add("AI-00000080");
        set.add("AI-00000083");
        set.add("AI-00001248");
        set.add("AI-00001251");
        set.add("AI-00001250");

        set.add("AI-00000081");
        set.add("AI-00000084");
        set.add("AI-00001252");
        set.add("AI-00001255");
        set.add("AI-00001254");
        set.add("AI-00001243");
        set.add("AI-00001242");
        set.add("AI-00001257");
        set.add("AI-00001256");

        set.add("AI-00000082");
        set.add("AI-00000085");
        set.add("AI-00000359");
        set.add("AI-00000079");

        set.addAll(super.getHistoryParams());
        set.addAll(gLUBaseIndicatorStandard.getHistoryParams());

        return set;
    }

    @Override
    public String getEndDateHistory() {
        // Without a register-based end date, the parent's bound is used as is. Otherwise
        // togetherDate gets the parent's end date, the register-based one and the shared
        // standard's, with true marking the end bound.
        String endDateByRegisterDate = getEndDateByRegisterDate();
        if (endDateByRegisterDate == null) {
            return super.getEndDateHistory();
        }
        return togetherDate(true, super.getEndDateHistory(),
                endDateByRegisterDate,
                gLUBaseIndicatorStandard.getEndDateHistory());
    }

    @Override
    public String getStartDateHistory() {
        // Mirrors getEndDateHistory for the start bound, passing false to togetherDate.
        String startDateByRegisterDate = getStartDateByRegisterDate();
        if (startDateByRegisterDate == null) {
            return super.getStartDateHistory();
        }
        return togetherDate(false, super.getStartDateHistory(),
                startDateByRegisterDate,
                gLUBaseIndicatorStandard.getStartDateHistory());
    }
}
