package com.pellator.tygj.fragment.bloodsuger;

import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.utilLogic.DateUtil;
import java.util.Date;

/**
 * addData with 1 adds an explanation line; with 2 and an icon it adds an action tip.
 */
public class BloodSugerLogic {

    /**
     * 反向提醒本地保存数据
     */
    private SharedPreferencesUtils sharedPreferencesUtils;

    private String anticodeN = "AI-00002035";//用药反向提醒习惯码，午
    private String anticodeD = "AI-00002036";//用药反向提醒习惯码，晚

    private boolean isDinnerMainFood = false;//当日晚餐不吃主食
    private boolean isNoonMainFood = false;//当日午餐不吃主食

    /**
     * 晚餐后高血糖反向提醒逻辑
     *
     * @param SStapleFoodDinner 晚餐主食
     * @param ydStepInfo        运动步数
     * @param sugerEatLogic     食物逻辑
     * @param sugerSportLogic   运动逻辑
     * @param calStatusDinner  晚餐营养量判断
     * @param type              血糖状态
     */
    private void afterDinnerHighAntiSameLogic(String SStapleFoodDinner, int[] ydStepInfo, SugerEatLogic sugerEatLogic,
                                              SugerSportLogic sugerSportLogic, String calStatusDinner, String type) {
        // When isantiLogic() is false, nothing is added or saved.
        if (isantiLogic()) {
            //晚餐主食
            boolean zsls = "不足".equals(calStatusDinner) ? true : false;//晚餐主食量少
            boolean zslzcpd = "正常偏低".equals(calStatusDinner) ? true : false;//晚餐主食量正常偏低
            boolean lowMainFood = zsls || zslzcpd || isDinnerMainFood;//主食量少、偏低或不吃主食
            //运动
            boolean ydld = sugerSportLogic.isLessStep("晚", ydStepInfo);//餐后运动量大
            boolean zcgx = sugerSportLogic.isOverAmount("晚");//餐后运动量正常高限
            boolean moreSport = ydld || zcgx;//运动量大或已达正常高限
            boolean hasJInjiwan = sugerEatLogic.hasJInji(SStapleFoodDinner);
            boolean hasZsEmpty = TextUtils.isEmpty(SStapleFoodDinner);
            String strZsMsg = "";//晚餐主食部分内容
            // The order is insufficient, then normal-low, then no staple. Whenever lowMainFood is
            // true, exactly one tag is set.
            if (zsls) {
                strZsMsg = "【晚餐主食量少】";
            } else if (zslzcpd) {
                strZsMsg = "【晚餐主食量正常偏低】";
            } else if (isDinnerMainFood) {
                strZsMsg = "【晚餐不吃主食】";
            }
            String strYdMsg = "";//晚餐后运动部分内容
            if (ydld) {
                strYdMsg = "【晚餐后运动量大】";
            } else if (zcgx) {
                strYdMsg = "【晚餐后运动量已达正常高限】";
            }
            // The medication advice needs all three together: a low or skipped staple, enough
            // exercise, and the hasJInji check on the staple text. Only then is the dinner habit
            // code saved as "Y".
            if (lowMainFood && moreSport && hasJInjiwan) {
                // Only the exact "target met" status gets the "fluctuation" wording. Any other or
                // null type gets the "high after meal" wording.
                if ("晚餐后血糖达标".equals(type)) {
                    addData(strZsMsg + strYdMsg + "，且【未吃高热量、升糖快主食】，这种情况下反而血糖波动大，这往往与药量不足、用药时间不合理有关！", 1);
                    // Saved as "date;advice;reason" under the user id plus " yy_lantern". Each hit
                    // overwrites the previous entry, so only the latest medication reminder is
                    // kept.
                    sharedPreferencesUtils.setParam(App.getUserId_2() + " yy_lantern", DateUtil.format(new Date())
                            + ";尽早就医，调整用药！" + ";" + strZsMsg + strYdMsg + "，且【未吃高热量、升糖快主食】，这种情况下反而血糖波动大，这往往与药量不足、用药时间不合理有关！");
                } else {
                    addData(strZsMsg + strYdMsg + "，且【未吃高热量、升糖快主食】，这种情况下反而餐后血糖高，这往往与药量不足、选药不合理有关！", 1);
                    sharedPreferencesUtils.setParam(App.getUserId_2() + " yy_lantern", DateUtil.format(new Date())
                            + ";尽早就医，调整用药！" + ";" + strZsMsg + strYdMsg + "，且【未吃高热量、升糖快主食】，这种情况下反而餐后血糖高，这往往与药量不足、选药不合理有关！");
                }
                addData("尽早就医，调整用药！", 2, R.drawable.ic_blood_medication);
                saveAntiToGuolin(anticodeD, "Y");
            }
            // moreSport guarantees that strYdMsg is not empty here. An empty or null staple text
            // is read as the staple not having been recorded.
            if (moreSport && hasZsEmpty) {
                if ("晚餐后血糖达标".equals(type)) {
                    addData(strYdMsg + "，血糖波动却大，这很可能是您晚餐主食过多造成的，请您今后使用主食把关工具。", 1);
                } else {
                    addData(strYdMsg + "，血糖却高，这很可能是您晚餐主食过多造成的，请您今后使用主食把关工具。", 1);
                }
            }
            // This can fire together with the block above, so the user may get two explanation
            // lines for the same empty staple.
            if (ydld && hasZsEmpty) {
                if ("晚餐后血糖达标".equals(type)) {
                    addData("【晚餐后已运动】，但血糖波动却大，这很可能与您晚餐主食过多有关，请您今后使用主食把关工具。", 1);
                } else {
                    addData("【晚餐后已运动】，但血糖却高，这很可能与您晚餐主食过多有关，请您今后使用主食把关工具。", 1);
                }
            }
            // The food-control tip is added only once, even when both explanations above were
            // added. Because moreSport already includes ydld, the tip shows whenever moreSport
            // holds and no staple was entered.
            if (moreSport && hasZsEmpty || ydld && hasZsEmpty) {
                addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
            }
        }
    }

    /**
     * 介入反向提醒逻辑
     *
     * @param SStapleFoodNoon 午餐主食
     * @param ydStepInfo      运动步数
     * @param sugerEatLogic   食物逻辑
     * @param sugerSportLogic 运动逻辑
     * @param calStatusNoon  午餐营养量判断
     * @param type            血糖状态
     */
    private void afterLunchHighAntiSameLogic(String SStapleFoodNoon, int[] ydStepInfo, SugerEatLogic sugerEatLogic,
                                             SugerSportLogic sugerSportLogic, String calStatusNoon, String type) {
        if (isantiLogic()) {
            boolean ydld = false;//午餐后运动量大
            boolean zcgx = sugerSportLogic.isOverAmount("早");//早餐后运动量正常高限
            boolean zsls = false;//午餐主食量少
            if ("不足".equals(calStatusNoon)) {
                zsls = true;
            } else if ("正常偏低".equals(calStatusNoon)) {
                zsls = true;
            } else if (isNoonMainFood) {
                zsls = true;
            } else {
                zsls = false;
            }
            ydld = sugerSportLogic.isLessStep("午", ydStepInfo);//餐后运动量大
            boolean moreSport = ydld || zcgx;//运动量大或已达正常高限
            boolean hasJInjiwan = sugerEatLogic.hasJInji(SStapleFoodNoon);
            String strZsMsg = "";//午餐主食部分内容
            if ("不足".equals(calStatusNoon)) {
                strZsMsg = "【午餐主食量少】";
            } else if ("正常偏低".equals(calStatusNoon)) {
                strZsMsg = "【午餐主食量正常偏低】";
            } else if (isNoonMainFood) {
                strZsMsg = "【午餐不吃主食】";
            }
            String strYdMsg = "";//午餐后运动部分内容
            if (ydld) {
                strYdMsg = "【午餐后运动量大】";
            } else if (zcgx) {
                strYdMsg = "【午餐后运动量已达正常高限】";
            }
            // zsls here already covers insufficient, normal-low and no staple, matching
            // lowMainFood in the dinner logic.
            if (zsls && moreSport && hasJInjiwan) {
                if ("午餐后血糖达标".equals(type)) {
                    addData(strZsMsg + strYdMsg + "，且【未吃高热量、升糖快主食】，这种情况下反而血糖波动大，这往往与药量不足、用药时间不合理有关！", 1);
                    sharedPreferencesUtils.setParam(App.getUserId_2() + " yy_lantern", DateUtil.format(new Date())
                            + ";尽早就医，调整用药！" + ";" + strZsMsg + strYdMsg + "，且【未吃高热量、升糖快主食】，这种情况下反而血糖波动大，这往往与药量不足、用药时间不合理有关！");
                } else {
                    addData(strZsMsg + strYdMsg + "，且【未吃高热量、升糖快主食】，这种情况下反而餐后血糖高，这往往与药量不足、选药不合理有关！", 1);
                    sharedPreferencesUtils.setParam(App.getUserId_2() + " yy_lantern", DateUtil.format(new Date())
                            + ";尽早就医，调整用药！" + ";" + strZsMsg + strYdMsg + "，且【未吃高热量、升糖快主食】，这种情况下反而餐后血糖高，这往往与药量不足、选药不合理有关！");
                }
                addData("尽早就医，调整用药！", 2, R.drawable.ic_blood_medication);
                // This saves the lunch habit code, where the dinner logic uses anticodeD.
                saveAntiToGuolin(anticodeN, "Y");
            }
            // This only reads the parameter, so computing it after the medication block changes no
            // result.
            boolean hasZsEmpty = TextUtils.isEmpty(SStapleFoodNoon);
            if (moreSport && hasZsEmpty) {
                if ("午餐后血糖达标".equals(type)) {
                    addData(strYdMsg + "，血糖波动却大，这很可能是您午餐主食过多造成的，请您今后使用主食把关工具。", 1);
                } else {
                    addData(strYdMsg + "，血糖却高，这很可能是您午餐主食过多造成的，请您今后使用主食把关工具。", 1);
                }
            }
            if (ydld && hasZsEmpty) {
                if ("午餐后血糖达标".equals(type)) {
                    addData("【午餐后已运动】，但血糖波动却大，这很可能与您午餐主食过多有关，请您今后使用主食把关工具。", 1);
                } else {
                    addData("【午餐后已运动】，但血糖却高，这很可能与您午餐主食过多有关，请您今后使用主食把关工具。", 1);
                }
            }
            if (moreSport && hasZsEmpty || ydld && hasZsEmpty) {
                addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
            }
        }
    }

}
