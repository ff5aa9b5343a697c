/*
 * Decides which of the twelve labels in diseaseNames apply to one set of latest item values, then
 * ranks or groups the labels for management. isDisease does the core work. Every label goes to the
 * inherited conditionJude, but index 0 first runs a long cascade of OR'ed risk groups. That
 * cascade draws on the latest values, a BMIIndicatorStandard result and the helper checkers Xz,
 * Xy, Tnb, Gns and Tnbz, which receive this object's own history and latest maps. getDiseases and
 * getManagerDiseases call isDisease once per label, so the latest map must be set before either
 * runs.
 */
package com.pellator.tygj.utilLogic.disease;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Nxgb extends BaseDisease {
    /**
     * Order matters: getManagerDiseases scans from the end, and getManagerType and ConditionS
     * choose by position, so inserting or moving an entry changes which ManagerType and which rule
     * rows each label gets.
     */
    public String[] diseaseNames = {"脑血管病高危", "脑血管病？", "脑血管病", "脑动脉硬化",
            "脑供血不足！", "脑供血不足", "短暂性脑缺血发作！", "短暂性脑缺血发作", "脑梗塞！", "脑梗塞", "脑出血","脑中风后遗症"};

    @Override
    public boolean isDisease(String str) {
        // With no latest map every label is reported absent, including those that would only be
        // checked by conditionJude.
        if (getItemValuesLatest() == null) {
            return false;
        }
        // Only index 0 uses the cascade below. Any group that matches returns true at once; when
        // none does, control falls through to conditionJude for the same label.
        if (str.equals("脑血管病高危")) {

            BMIIndicatorStandard bMIIndicatorStandard = new BMIIndicatorStandard();
            bMIIndicatorStandard.setItemValuesLatest(getItemValuesLatest());
            String bMIResult = bMIIndicatorStandard.getRelust();
            // Age is derived once from the AI-00000388 value through AgeUtil and reused by every
            // threshold below.
            int age = AgeUtil.getAge(getItemValuesLatest().get("AI-00000388"));
            // Each helper gets this object's history and latest maps, so its isDisease calls read
            // the same data as this method.
            Xz xz = new Xz();
            xz.setItemValueHistory(itemValueHistory);
            xz.setItemValuesLatest(itemValuesLatest);
            Xy xy = new Xy();
            xy.setItemValueHistory(itemValueHistory);
            xy.setItemValuesLatest(itemValuesLatest);
            Tnb tnb = new Tnb();
            tnb.setItemValueHistory(itemValueHistory);
            tnb.setItemValuesLatest(itemValuesLatest);
            Gns gns = new Gns();
            gns.setItemValueHistory(itemValueHistory);
            gns.setItemValuesLatest(itemValuesLatest);
            Tnbz tnbz = new Tnbz();
            tnbz.setItemValueHistory(itemValueHistory);
            tnbz.setItemValuesLatest(itemValuesLatest);

            // First group: AI-00000173 "Y" or any listed Xz result. Inside it one more factor is
            // still needed, such as the Xy pairing, AI-00001445 above 15, a Tnb pairing,
            // AI-00000072 "3" with age, or an AI-00000268 threshold.
            if ("Y".equals(getItemValuesLatest().get("AI-00000173"))
                    || xz.isDisease("胆固醇轻度升高！")
                    || xz.isDisease("胆固醇中重度升高！")
                    || xz.isDisease("甘油三酯中度升高！")
                    || xz.isDisease("甘油三酯重度升高！")
                    || xz.isDisease("低密度脂蛋白轻度升高！")
                    || xz.isDisease("低密度脂蛋白中重度升高！")) {
                if ("Y".equals(getItemValuesLatest().get("AI-00000009"))
                        || xy.isDisease("高血压1级！")
                        || xy.isDisease("高血压2级！")
                        || xy.isDisease("高血压3级！") ) {
                    // Throughout this method AI-00000330 "1" is paired with age above 45 and "2"
                    // with age above 50. For example, value "1" with age 46 passes, while age 45
                    // does not.
                    if (judgeByStandard("AI-00000330", "1",null)&& age > 45) {
                        return true;
                    }
                    if (judgeByStandard("AI-00000330", "2",null) && age > 50) {
                        return true;
                    }
                    if ("Y".equals(getItemValuesLatest().get("AI-00000318"))
                            || gns.isDisease("尿酸轻度升高！")
                            || gns.isDisease("尿酸中度升高！")
                            || gns.isDisease("尿酸重度升高！")) {
                        return true;
                    }
                    if (judgeByStandard("AI-00000072", "1", "2")
                            || tnb.isDisease("糖尿病！")) {
                        return true;
                    }
                }


                // TextUtils.isEmpty short-circuits the &&, so Integer.valueOf never sees null or
                // an empty string. A value of "16" passes and "15" does not.
                if (!TextUtils.isEmpty(getItemValuesLatest().get("AI-00001445"))
                        && Integer.valueOf(getItemValuesLatest().get("AI-00001445")) > 15) {
                    return true;
                }

                if (judgeByStandard("AI-00000072", "1", "2") || tnb.isDisease("糖尿病！")) {
                    if (judgeByStandard("AI-00000330", "1",null) && age > 45) {
                        return true;
                    }
                    if (judgeByStandard("AI-00000330", "2",null) && age > 50) {
                        return true;
                    }
                    if ("Y".equals(getItemValuesLatest().get("AI-00000318"))
                                 || gns.isDisease("尿酸轻度升高！")
                                || gns.isDisease("尿酸中度升高！")
                               || gns.isDisease("尿酸重度升高！")) {
                        return true;
                    }
                }

                // AI-00000072 "3" is tested on its own, apart from the "1"/"2" pair used together
                // with Tnb.
                if ( judgeByStandard("AI-00000072", "3",null)) {
                    if ( judgeByStandard("AI-00000330", "1",null) && age > 45) {
                        return true;
                    }
                    if ( judgeByStandard("AI-00000330", "2",null) && age > 50) {
                        return true;
                    }
                }
                // AI-00000268 must be 90 or more in the "1"/over-45 case and 85 or more in the
                // "2"/over-50 case. For example, "1", age 50 and "92" return true; "89.5" parses
                // but fails.
                if (judgeByStandard("AI-00000330", "1",null) && age > 45
                        && !TextUtils.isEmpty(getItemValuesLatest().get("AI-00000268"))
                        && Double.valueOf(getItemValuesLatest().get("AI-00000268")) >= 90) {
                    return true;
                }
                if (judgeByStandard("AI-00000330", "2",null) && age > 50
                        && !TextUtils.isEmpty(getItemValuesLatest().get("AI-00000268"))
                        && Double.valueOf(getItemValuesLatest().get("AI-00000268")) >= 85) {
                    return true;
                }


            }

            // Second group, reached when the first did not return: AI-00000072 "1"/"2" or a Tnb
            // match. Here age above 60 suffices by itself.
            if ( judgeByStandard("AI-00000072", "1", "2") || tnb.isDisease("糖尿病！")) {
                if (age > 60) {
                    return true;
                }
                if ( judgeByStandard("AI-00000330", "1",null) && age > 45
                        && !TextUtils.isEmpty(getItemValuesLatest().get("AI-00000268"))
                        && Double.valueOf(getItemValuesLatest().get("AI-00000268")) >= 90) {
                    return true;
                }
                if (judgeByStandard("AI-00000330", "2",null) && age > 50
                        && !TextUtils.isEmpty(getItemValuesLatest().get("AI-00000268"))
                        && Double.valueOf(getItemValuesLatest().get("AI-00000268")) >= 85) {
                    return true;
                }
                if ("Y".equals(getItemValuesLatest().get("AI-00000009"))
                        || xy.isDisease("高血压1级！")
                                || xy.isDisease("高血压2级！")
                                || xy.isDisease("高血压3级！")) {
                    if (judgeByStandard("AI-00000330", "1",null) && age > 45) {
                        return true;
                    }
                    if (judgeByStandard("AI-00000330", "2",null) && age > 50) {
                        return true;
                    }
                    if ("Y".equals(getItemValuesLatest().get("AI-00000318"))
                                    || gns.isDisease("尿酸轻度升高！")
                                    || gns.isDisease("尿酸中度升高！")
                                    || gns.isDisease("尿酸重度升高！")) {
                        return true;
                    }
                }

                if (!TextUtils.isEmpty(getItemValuesLatest().get("AI-00001445"))
                        && Integer.valueOf(getItemValuesLatest().get("AI-00001445")) > 15) {
                    return true;
                }
            }

            // Third group: AI-00000009 "Y" or an Xy grade, combined either with AI-00000072 "3"
            // and the age pairing or with AI-00001445 above 15.
            if ("Y".equals(getItemValuesLatest().get("AI-00000009"))
                    || xy.isDisease("高血压1级！")
                                    || xy.isDisease("高血压2级！")
                                    || xy.isDisease("高血压3级！")) {
                if (judgeByStandard("AI-00000072", "3",null)) {
                    if (judgeByStandard("AI-00000330", "1",null) && age > 45) {
                        return true;
                    }
                    if (judgeByStandard("AI-00000330", "2",null) && age > 50) {
                        return true;
                    }
                }

                if (!TextUtils.isEmpty(getItemValuesLatest().get("AI-00001445"))
                        && Integer.valueOf(getItemValuesLatest().get("AI-00001445")) > 15) {
                    return true;
                }

            }

            // Fourth group keys on the BMI result equalling one of four category strings. Any
            // other result, including null, skips the whole group.
            if ("超重".equals(bMIResult) || "轻中度肥胖".equals(bMIResult)
                    || "重度肥胖".equals(bMIResult) || "极重度肥胖".equals(bMIResult)) {
                if ( judgeByStandard("AI-00000072", "3",null)) {
                    if (age > 45 && judgeByStandard("AI-00000330", "1",null)) {
                        return true;
                    }
                    if (age > 50 && judgeByStandard("AI-00000330", "2",null)) {
                        return true;
                    }
                }
                if (judgeByStandard("AI-00000330", "1",null) && age > 45
                        && !TextUtils.isEmpty(getItemValuesLatest().get("AI-00000268"))
                        && Double.valueOf(getItemValuesLatest().get("AI-00000268")) >= 90) {
                    return true;
                }
                if (judgeByStandard("AI-00000330", "2",null) && age > 50
                        && !TextUtils.isEmpty(getItemValuesLatest().get("AI-00000268"))
                        && Double.valueOf(getItemValuesLatest().get("AI-00000268")) >= 85) {
                    return true;
                }

                if (judgeByStandard("AI-00000330", "1",null) && age > 45
                        && (judgeByStandard("AI-00000072", "1", "2")
                                    || tnb.isDisease("糖尿病！"))) {
                    return true;
                }
                if (judgeByStandard("AI-00000330", "2",null) && age > 50
                        && (judgeByStandard("AI-00000072", "1", "2")
                                    || tnb.isDisease("糖尿病！"))) {
                    return true;
                }

            }

            // The last group needs no second factor: AI-00000012 "Y" or any of the six Tnbz levels
            // returns true by itself.
            if (judgeByStandard("AI-00000012", "Y",null)
                    || tnbz.isDisease("糖尿病足0级！")
                    || tnbz.isDisease("糖尿病足1级！")
                    || tnbz.isDisease("糖尿病足2级！")
                    || tnbz.isDisease("糖尿病足3级！")
                    || tnbz.isDisease("糖尿病足4级！")
                    || tnbz.isDisease("糖尿病足5级！")) {
                return true;
            }
        }

        // Reached by every label other than index 0, and by index 0 when no group above matched.
        return conditionJude(str);
    }

    /**
     * Returns at most one label. Walking down from index 11, the first label isDisease accepts is
     * added and the loop stops, so the highest-index match wins. For example, if indices 2 and 9
     * both match, the result is {"脑梗塞"}. With no match the array is empty. Every branch adds and
     * breaks in the same way.
     */
    @Override
    public String[] getManagerDiseases() {
        List<String> manageNameList = new ArrayList<>();
        for (int i = diseaseNames.length - 1; i >= 0; i--) {
            if (!isDisease(diseaseNames[i])) {
                continue;
            }
            if ("脑出血".equals(diseaseNames[i])) {
                manageNameList.add(diseaseNames[i]);
                break;
            } else if ("脑梗塞".equals(diseaseNames[i])) {
                manageNameList.add(diseaseNames[i]);
                break;
            } else if ("脑梗塞！".equals(diseaseNames[i])) {
                manageNameList.add(diseaseNames[i]);
                break;
            } else {
                manageNameList.add(diseaseNames[i]);
                break;
            }
        }
        return manageNameList.toArray(new String[manageNameList.size()]);
    }

    @Override
    public Set<String> getLastestParams(String str) {
        return null;
    }

    @Override
    public Set<String> getHistoryParams(String str) {
        // Ignores str and returns the union of the no-arg history sets of the five helpers that
        // isDisease uses, skipping any helper that returns null. The HashSet collapses keys that
        // several helpers share.
        Set<String> paramSet = new HashSet<>();
        if (new Xz().getHistoryParams() != null) {
            paramSet.addAll(new Xz().getHistoryParams());
        }
        if (new Xy().getHistoryParams() != null) {
            paramSet.addAll(new Xy().getHistoryParams());
        }
        if (new Tnb().getHistoryParams() != null) {
            paramSet.addAll(new Tnb().getHistoryParams());
        }
        if (new Gns().getHistoryParams() != null) {
            paramSet.addAll(new Gns().getHistoryParams());
        }
        if (new Tnbz().getHistoryParams() != null) {
            paramSet.addAll(new Tnbz().getHistoryParams());
        }
        return paramSet;
    }

    @Override
    public ManagerType getManagerType(String str) {
        // Chosen by position. Index 0 gives GW and index 1 gives YSB. Indices 2, 3, 5, 7, 9, 10
        // and 11 give GXB. Everything else, meaning indices 4, 6, 8 or a name outside the list,
        // gives PGQZB. A null str throws NullPointerException because equals is called on it.
        return str.equals(diseaseNames[0]) ? ManagerType.GW
                : (str.equals(diseaseNames[1]) ? ManagerType.YSB
                : (str.equals(diseaseNames[2]) || str.equals(diseaseNames[3])
                || str.equals(diseaseNames[5]) || str.equals(diseaseNames[7])
                || str.equals(diseaseNames[9]) || str.equals(diseaseNames[10])
                || str.equals(diseaseNames[11]) ? ManagerType.GXB
                : ManagerType.PGQZB));

    }

    /**
     * No history date range is kept for these labels; both date getters return null.
     */
    @Override
    public String getStartDateHistory(String str) {
        return null;
    }

    @Override
    public String getEndDateHistory(String str) {
        return null;
    }

    @Override
    public String[] getDiseases() {
        // Unlike getManagerDiseases, this keeps every accepted label in array order.
        ArrayList<String> resultList = new ArrayList<>();
        for (int i = 0; i < diseaseNames.length; i++) {
            if (isDisease(diseaseNames[i])) {
                resultList.add(diseaseNames[i]);
            }
        }
        return resultList.toArray(new String[0]);
    }

    /**
     * True when the latest value for key equals standard1, or standard2 when one is given. It is
     * false with no latest map or a missing key, since equals(null) is false. For example,
     * AI-00000072 = "2" gives true with ("1","2") and false with ("3", null).
     */
    private boolean judgeByStandard(String key,String standard1,String  standard2) {
        boolean isOrMeet =false;
        if (getItemValuesLatest() != null) {
            String realValue =getItemValuesLatest().get(key);
            if (standard2 != null) {
                isOrMeet = standard1.equals(realValue)
                        || standard2.equals(realValue);
            } else {
                isOrMeet = standard1.equals(realValue);
            }
        }
        return isOrMeet;
    }

    /**
     * The no-arg parameter and date getters all return null here, unlike getHistoryParams(String),
     * which builds a set.
     */
    @Override
    public Set<String> getLastestParams() {
        return null;
    }

    @Override
    public Set<String> getHistoryParams() {
        return null;
    }

    @Override
    public String getStartDateHistory() {
        return null;
    }

    @Override
    public String getEndDateHistory() {
        return null;
    }

    @Override
    public String[][] ConditionS(String str) {
        // Returns the rule rows for a label, or null for a name not in diseaseNames. Each row is
        // one string of semicolon-separated key:value terms. A value is "Y", a comma list such as
        // "1,2,4", or a comparison prefixed with T such as "T>45".
        String[][] condisiton = null;
        if (str.equals(diseaseNames[0])) {
            // These rows reuse the over-45/90 and over-50/85 pairings from the isDisease cascade,
            // joined with other keys such as AI-00000236 and AI-00000002.
            condisiton = new String[][]{
                    {"AI-00000072:3;AI-00000388:T>45;AI-00000330:1;AI-00000268:T>=90"},
                    {"AI-00000072:3;AI-00000388:T>50;AI-00000330:2;AI-00000268:T>=85"},
                    {"AI-00000236:Y;AI-00000388:T>45;AI-00000330:1"},
                    {"AI-00000236:Y;AI-00000388:T>50;AI-00000330:2"},
                    {"AI-00000002:Y"},
                    {"AI-00000388:T>45;AI-00000330:1;AI-00001445:T>15"},
                    {"AI-00000388:T>50;AI-00000330:2;AI-00001445:T>15"}};
        }else if (str.equals(diseaseNames[1])) {
            condisiton = new String[][]{
                    {"AI-00000274:Y"},
                    {"AI-00000273:Y"},
                    {"AI-00000824:Y"},
                    {"AI-00000450:Y"},
                    {"AI-00001499:1,2,4"},
                    {"AI-00001495:1,2,4"}};
        }else if (str.equals(diseaseNames[2])) {
            condisiton = new String[][]{
                    {"AI-00000013:Y"}};
        }else if (str.equals(diseaseNames[3])) {
            condisiton = new String[][]{
                    {"AI-00001179:Y"}};
        }else if (str.equals(diseaseNames[4])) {
            condisiton = new String[][]{
                    {"AI-00000013:Y;AI-00001495:1,2,4"},
                    {"AI-00000013:Y;AI-00000274:Y"}};
        }else if (str.equals(diseaseNames[5])) {
            condisiton = new String[][]{
                    {"AI-00000271:Y"}};
        }else if (str.equals(diseaseNames[6])) {
            condisiton = new String[][]{
                    {"AI-00000013:Y;AI-00001180:Y"},
                    {"AI-00000013:Y;AI-00001434:Y"},
                    {"AI-00000013:Y;AI-00001435:Y"},
                    {"AI-00000013:Y;AI-00001436:Y"},
                    {"AI-00000013:Y;AI-00001181:Y"}};
        }else if (str.equals(diseaseNames[7])) {
            condisiton = new String[][]{
                    {"AI-00001176:Y"}};
        }else if (str.equals(diseaseNames[8])) {
            condisiton = new String[][]{
                    {"AI-00000013:Y;AI-00001503:1,2,4"},
                    {"AI-00000013:Y;AI-00001496:1,2,4"},
                    {"AI-00000013:Y;AI-00001501:1,2,4"},
                    {"AI-00000013:Y;AI-00001499:1,2,4"},
                    {"AI-00000013:Y;AI-00001497:1,2,4"},
                    {"AI-00000013:Y;AI-00001502:1,2,4"}};
        }else if (str.equals(diseaseNames[9])) {
            condisiton = new String[][]{
                    {"AI-00000003:Y"}};
        }else if (str.equals(diseaseNames[10])) {
            condisiton = new String[][]{
                    {"AI-00000270:Y"}};
        }else if (str.equals(diseaseNames[11])) {
            condisiton = new String[][]{
                    {"AI-00001228:Y"}};
        }

        return condisiton;

    }
}
