package com.pellator.tygj.fragment.bloodsuger;

import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.utilLogic.DateUtil;
import java.util.Date;
import java.util.HashMap;

/**
 * Builds low-blood-sugar advice after each meal and prunes advice entries that conflict with
 * recorded medication codes. todayMap must be set before any of the today-based contradiction
 * checks run, because they read it without a null check.
 */
public class BloodSugerLogic {

    private HashMap<String, String> todayMap;
    private SharedPreferencesUtils sharedPreferencesUtils;

    /**
     * Used only by the breakfast branch when it flags the low reading as a likely medication
     * overdose.
     */
    private String anticodeM = "AI-00002034";

    /**
     * Used only by the lunch branch when it flags the low reading as a likely medication overdose.
     */
    private String anticodeN = "AI-00002035";

    /**
     * Used only by the dinner branch when it flags the low reading as a likely medication
     * overdose.
     */
    private String anticodeD = "AI-00002036";


    /**
     * Both advice pairs need at least one sport state, so a meal with no sport state adds nothing.
     * An empty staple-food record gives the "too little food" pair. A staple amount of "超量" or
     * "合理" gives the overdose pair, marks anticodeD and stores the lantern entry.
     */
    private void afterDinnerLowAntiSameLogic(String stapleFoodSDinner, int[] planStep,
                                             SugerSportLogic sugerSportLogic, String calString14) {

        if (isantiLogic()) {
            boolean nouse = TextUtils.isEmpty(stapleFoodSDinner);// 晚餐主食
            boolean moreS = sugerSportLogic.isNoSportAfterDinner();// 晚餐未运动
            boolean les = sugerSportLogic.insufficientStep("晚", planStep);// 晚餐运动量不足
            boolean heli = sugerSportLogic.isequalPlanStep("晚", planStep);// 晚餐运动量合理
            boolean chaoliang = "超量".equals(calString14);// 晚餐主食量：超量
            boolean zshl = "合理".equals(calString14);// 晚餐主食量：合理

            boolean S = moreS || les || heli;// 运动量
            boolean wancanzs = chaoliang || zshl;// 晚餐主食量

            // The order is checked first, so "未运动" wins over "不足" and "合理". Inside the S-gated
            // branches ws is never empty.
            String ws = "";
            if (moreS) {
                ws = "【未运动】";
            } else if (les) {
                ws = "【运动量不足】";
            } else if (heli) {
                ws = "【运动合理】";
            } else {
                ws = "";
            }
            String zs = "";
            if (chaoliang) {
                zs = "【晚餐主食量过多】";
            } else if (zshl) {
                zs = "【晚餐主食量正常】";
            } else {
                zs = "";
            }
            // Each pair adds the explanation first, at 1, and then the advice with its icon, at 2.
            if (nouse && S) {// 晚餐主食未记录
                addData("晚餐后" + ws + "，血糖却低，这很可能是您晚餐主食过少造成的，请您今后使用主食把关工具。", 1);
                addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
            }

            if (wancanzs && S) {
                addData(zs + ws + "，这种情况下反而出现了低血糖，这往往是本餐用药过量造成的！", 1);
                addData(" 及早就医，减少【降糖药、胰岛素】用量！", 2, R.drawable.ic_blood_medication);
                saveAntiToGuolin(anticodeD, "Y");
                // The stored value is "date;advice;explanation". The advice and explanation text
                // must match what addData received above.
                sharedPreferencesUtils.setParam(App.getUserId_2() + "yy_lantern", DateUtil.format(new
                                Date()) + ";" + "及早就医，减少【降糖药、胰岛素】用量！" + ";" + zs + ws + "，这种情况下反而出现了低血糖，这往往是本餐用药过量造成的！");
            }
        }

    }

    /**
     * This mirrors the dinner logic for breakfast and marks anticodeM.
     */
    private void afterBreakfastLowAntiSameLogic(String stapleFoodSMorning, int[] planStep,
                                                SugerSportLogic sugerSportLogic, String calString12) {
        if (isantiLogic()) {
            boolean nouse = TextUtils.isEmpty(stapleFoodSMorning);// 早餐主食
            boolean moreS = sugerSportLogic.isNoSportAftereat("早");// 早餐未运动
            boolean les = sugerSportLogic.insufficientStep("早", planStep);// 早餐运动量不足
            boolean heli = sugerSportLogic.isequalPlanStep("早", planStep);// 早餐运动量合理
            boolean chaoliang = "超量".equals(calString12);// 早餐主食量：超量
            boolean zshl = "合理".equals(calString12);// 早餐主食量：合理
            boolean S = moreS || les || heli;// 运动量
            boolean zaocanzs = chaoliang || zshl;// 早餐主食量

            String ws = "";
            if (moreS) {
                ws = "【未运动】";
            } else if (les) {
                ws = "【运动量不足】";
            } else if (heli) {
                ws = "【运动合理】";
            } else {
                ws = "";
            }
            String zs = "";
            if (chaoliang) {
                zs = "【早餐主食量过多】";
            } else if (zshl) {
                zs = "【早餐主食量正常】";
            } else {
                zs = "";
            }
            if (nouse && S) {// 早餐主食未记录
                addData("早餐后" + ws + "，血糖却低，这很可能是您早餐主食过少造成的，请您今后使用主食把关工具。", 1);
                addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
            }

            if (zaocanzs && S) {
                addData(zs + ws + "，这种情况下反而出现了低血糖，这往往是本餐用药过量造成的！", 1);
                addData("及早就医，减少【降糖药、胰岛素】用量！", 2, R.drawable.ic_blood_medication);
                saveAntiToGuolin(anticodeM, "Y");
                // This key has a space before yy_lantern, while the dinner key has none. Readers
                // must use the exact string written here.
                sharedPreferencesUtils.setParam(App.getUserId_2() + " yy_lantern", DateUtil.format
                        (new Date()) + ";" + "及早就医，减少【降糖药、胰岛素】用量！" + ";" +
                        zs + ws + "，这种情况下反而出现了低血糖，这往往是本餐用药过量造成的！");
            }

        }
    }

    /**
     * This mirrors the dinner logic for lunch and marks anticodeN. The ws labels already carry
     * "午餐后", so no meal prefix is added to the message.
     */
    private void afterLunchLowAntiSameLogic(String stapleFoodSNoon, int[] planStep,
                                            SugerSportLogic sugerSportLogic, String calString) {
        if (isantiLogic()) {

            boolean nouse = TextUtils.isEmpty(stapleFoodSNoon);// 午餐主食
            boolean moreS = sugerSportLogic.isNoSportAftereat("午");// 午餐未运动
            boolean les = sugerSportLogic.insufficientStep("午", planStep);// 午餐运动量不足
            boolean heli = sugerSportLogic.isequalPlanStep("午", planStep);// 午餐运动量合理
            boolean chaoliang = "超量".equals(calString);// 午餐主食量：超量
            boolean zshl = "合理".equals(calString);// 午餐主食量：合理
            boolean S = moreS || les || heli;// 运动量

            String ws = "";
            if (moreS) {
                ws = "【午餐后未运动】";
            } else if (les) {
                ws = "【午餐后运动量不足】";
            } else if (heli) {
                ws = "【午餐后运动合理】";
            } else {
                ws = "";
            }

            if (nouse && S) {// 午餐主食未记录
                addData(ws + "，血糖却低，这很可能是您午餐主食过少造成的，请您今后使用主食把关工具。", 1);
                addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
            }

            String zs = "";
            if (chaoliang) {
                zs = "【午餐主食量过多】";
            } else if (zshl) {
                zs = "【午餐主食量正常】";
            } else {
                zs = "";
            }
            if ((zshl || chaoliang) && S) {

                addData(zs + ws + "，这种情况下反而出现了低血糖，这往往是本餐用药过量造成的！", 1);
                addData("及早就医，减少【降糖药、胰岛素】用量！", 2, R.drawable.ic_blood_medication);
                saveAntiToGuolin(anticodeN, "Y");
                sharedPreferencesUtils.setParam(App.getUserId_2() + " yy_lantern", DateUtil.format
                        (new Date()) + ";" + "及早就医，减少【降糖药、胰岛素】用量！" + ";" +
                        zs + ws + "，这种情况下反而出现了低血糖，这往往是本餐用药过量造成的！");
            }

        }
    }

    /**
     * Only the codes recorded yesterday are checked. A null map or an empty value removes nothing.
     */
    private void wanchgkfdContradiction() {
        // drop advice entries that conflict with yesterday's recorded AI-00001252 medication codes
        BloodSugerModel bloodSugerModel = new BloodSugerModel();
        // This is one day before the current moment, not before the day being viewed.
        Date yesterday = DateUtil.getDateByDay(new Date(), -1);

        HashMap<String, String> yestMap = bloodSugerModel.getValueByDate(yesterday, "AI-00001252");
        if (yestMap != null) {
            String yestValueYP = yestMap.get("AI-00001252");
            if (!TextUtils.isEmpty(yestValueYP)) {
                // contains() matches substrings, so multi-digit codes also fire single-digit
                // checks. For example, "15" removes 6 through the "1" check and also removes 9 and
                // 10.
                if (yestValueYP.contains("1")) {
                    removeWithCheck("6");
                }
                if (yestValueYP.contains("2") || yestValueYP.contains("3")) {
                    removeWithCheck("4");
                }
                if (yestValueYP.contains("7")) {
                    removeWithCheck("6");
                    removeWithCheck("8");
                }
                if (yestValueYP.contains("9")) {
                    removeWithCheck("5");
                }
                // Both "15" and "16" request removal of "10", so the same id can be requested
                // twice.
                if (yestValueYP.contains("15")) {
                    removeWithCheck("9");
                    removeWithCheck("10");
                }
                if (yestValueYP.contains("16")) {
                    removeWithCheck("10");
                }
                if (yestValueYP.contains("12")) {
                    removeWithCheck("7");
                }
                if (yestValueYP.contains("18") || yestValueYP.contains("19")) {
                    removeWithCheck("13");
                }
            }
        }
    }

    /**
     * This uses the same code families as wanchgkfdContradiction but maps them to different entry
     * ids. Here "1" removes 3 instead of 6.
     */
    private void wanchgyjdContradiction() {
        // drop advice entries that conflict with today's recorded AI-00001252 medication codes
        String yjhdYP = todayMap.get("AI-00001252");

        if (!TextUtils.isEmpty(yjhdYP)) {
            // A value like "12" also matches "1" and "2". It removes 3, then 1, then 6.
            if (yjhdYP.contains("1")) {
                removeWithCheck("3");
            }
            if (yjhdYP.contains("2") || yjhdYP.contains("3")) {
                removeWithCheck("1");
            }
            if (yjhdYP.contains("7")) {
                removeWithCheck("5");
                removeWithCheck("8");
            }
            if (yjhdYP.contains("9")) {
                removeWithCheck("4");
            }
            if (yjhdYP.contains("15")) {
                removeWithCheck("10");
                removeWithCheck("9");
            }
            if (yjhdYP.contains("16")) {
                removeWithCheck("10");
            }
            if (yjhdYP.contains("12")) {
                removeWithCheck("6");
            }
            if (yjhdYP.contains("18") || yjhdYP.contains("19")) {
                removeWithCheck("13");
            }

        }
    }

    /**
     * The mapping matches wanchgyjdContradiction entry for entry, so keep the two in step when
     * either changes.
     */
    private void wchgsqdContradiction() {
        // drop advice entries that conflict with today's recorded AI-00001252 medication codes
        String wchouYP = todayMap.get("AI-00001252");

        if (!TextUtils.isEmpty(wchouYP)) {
            if (wchouYP.contains("1")) {
                removeWithCheck("3");
            }
            if (wchouYP.contains("2") || wchouYP.contains("3")) {
                removeWithCheck("1");
            }
            if (wchouYP.contains("7")) {
                removeWithCheck("5");
                removeWithCheck("8");
            }
            if (wchouYP.contains("9")) {
                removeWithCheck("4");
            }
            if (wchouYP.contains("15")) {
                removeWithCheck("10");
                removeWithCheck("9");
            }
            if (wchouYP.contains("16")) {
                removeWithCheck("10");
            }
            if (wchouYP.contains("12")) {
                removeWithCheck("6");
            }
            if (wchouYP.contains("18") || wchouYP.contains("19")) {
                removeWithCheck("13");
            }

        }
    }

    /**
     * This reads AI-00001248. Its codes 4 and 11 have branches here that the AI-00001252 checks
     * lack.
     */
    private void wchgwcqdContradiction() {
        // drop advice entries that conflict with today's recorded AI-00001248 medication codes
        String wcqdYP = todayMap.get("AI-00001248");
        if (!TextUtils.isEmpty(wcqdYP)) {
            if (wcqdYP.contains("1")) {
                removeWithCheck("4");
            }
            if (wcqdYP.contains("2") || wcqdYP.contains("4")) {
                removeWithCheck("2");
            }
            if (wcqdYP.contains("7")) {
                removeWithCheck("5");
                removeWithCheck("7");
            }
            if (wcqdYP.contains("9")) {
                removeWithCheck("6");
            }
            if (wcqdYP.contains("15")) {
                removeWithCheck("10");
                removeWithCheck("9");
            }
            if (wcqdYP.contains("16")) {
                removeWithCheck("10");
            }
            if (wcqdYP.contains("11")) {
                removeWithCheck("8");
            }
            if (wcqdYP.contains("18") || wcqdYP.contains("19")) {
                removeWithCheck("14");
            }
        }
    }

    /**
     * This reads AI-00001244, which has its own numbering. Here 6, 8, 10, 12 and 13 take the roles
     * that other methods give to 7, 9, 11, 15 and 16.
     */
    private void zchgwcqdContradiction() {
        // drop advice entries that conflict with today's recorded AI-00001244 medication codes
        String zcqdYP = todayMap.get("AI-00001244");

        if (!TextUtils.isEmpty(zcqdYP)) {
            if (zcqdYP.contains("1")) {
                removeWithCheck("4");
            }
            if (zcqdYP.contains("2") || zcqdYP.contains("3")) {
                removeWithCheck("1");
            }
            if (zcqdYP.contains("6")) {
                removeWithCheck("5");
                removeWithCheck("7");
            }
            if (zcqdYP.contains("8")) {
                removeWithCheck("6");
            }
            if (zcqdYP.contains("12")) {
                removeWithCheck("10");
                removeWithCheck("9");
            }
            if (zcqdYP.contains("13")) {
                removeWithCheck("10");
            }
            // "10" also contains "1", so it removes 4 here as well as 8.
            if (zcqdYP.contains("10")) {
                removeWithCheck("8");
            }
            // "16" also matches "6" and "1", so it removes 14, 5, 7 and 4.
            if (zcqdYP.contains("15") || zcqdYP.contains("16")) {
                removeWithCheck("14");
            }

        }
    }

}
