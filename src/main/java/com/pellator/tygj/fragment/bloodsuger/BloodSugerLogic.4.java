package com.pellator.tygj.fragment.bloodsuger;
import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.utilLogic.DateUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class BloodSugerLogic {

    /**
     * Shared between the night and before-sleep paths. Each path reassigns it before removing
     * codes, so no codes carry over from the previous call.
     */
    ArrayList<String> list;

    private SharedPreferencesUtils sharedPreferencesUtils;

    private HashMap<String, String> todayMap;
    private HashMap<String, String> strValuesAllCache;

    private String nianmiLevel = "4";
    private String youdaLevrl = "6";
    private String sleepfrontCode = "AI-00000085";
    private String wanchCode = "AI-00000082";
    private String anticodeM = "AI-00002034";

    private boolean isMorningMainFood = false;
    private boolean isDinnerMainFood = false;

    /**
     * 早餐后高血糖相同逻辑
     */
    private void afterBreakfastHighAntiSameLogic(String stapleFoodSMorning, int[] planStep,
                                                 SugerEatLogic sugerEatLogic, SugerSportLogic sugerSportLogic,
                                                 String MorningSuggest, String type) {
        // Nothing is produced unless isantiLogic() holds.
        if (isantiLogic()) {
            boolean ydld = sugerSportLogic.isLessStep("早", planStep);
            boolean gaoxian = sugerSportLogic.isOverAmount("早");

            // The label prefers "不足", then "正常偏低", then the no-staple flag, matching the order of
            // the conditions in zccz.
            boolean zccz = "不足".equals(MorningSuggest) || "正常偏低".equals(MorningSuggest) || isMorningMainFood;
            String zaocanzhushi = "";
            if ("不足".equals(MorningSuggest)) {
                zaocanzhushi = "【早餐主食量少】";
            } else if ("正常偏低".equals(MorningSuggest)) {
                zaocanzhushi = "【早餐主食量正常偏低】";
            } else if (isMorningMainFood) {
                zaocanzhushi = "【早餐未吃主食】";
            }

            String ydsj = "";
            boolean ydlybxgzch = (ydld || gaoxian);
            // Large exercise wins over the high-limit label when both are true.
            if (ydld) {
                ydsj = "【早餐后运动量大】";
            } else if (gaoxian) {
                ydsj = "【早餐后运动量已达正常高限】";
            }

            String pingbangocu = "";
            boolean geoxian = sugerEatLogic.hasJInji(stapleFoodSMorning);
            if (geoxian) {
                pingbangocu = "【未吃高热量、升糖快主食】";
            }
            // The medication advice needs all three conditions: low or missing breakfast staple
            // food, large or high-limit exercise, and hasJInji being true.
            if (zccz && ydlybxgzch && geoxian) {
                if ("早餐后血糖达标".equals(type)) {
                    addData(zaocanzhushi + ydsj + "，且" + pingbangocu + "，这种情况下反而血糖波动大，这往往与药量不足、用药时间不合理有关！", 1);
                    // The key includes a space after the user id. The value is
                    // "date;advice;reason" split by ';'. Each call overwrites the previous entry.
                    sharedPreferencesUtils.setParam(App.getUserId_2() + " yy_lantern",
                            DateUtil.format(new Date()) + ";尽早就医，调整用药！;" + zaocanzhushi + ydsj + "，且"
                                    + pingbangocu + "，这种情况下反而血糖波动大，这往往与药量不足、用药时间不合理有关！");
                } else {
                    addData(zaocanzhushi + ydsj + "，且" + pingbangocu + "，这种情况下反而餐后血糖高，这往往与药量不足、选药不合理有关！", 1);
                    sharedPreferencesUtils.setParam(App.getUserId_2() + " yy_lantern",
                            DateUtil.format(new Date()) + ";尽早就医，调整用药！;" + zaocanzhushi + ydsj + "，且"
                                    + pingbangocu + "，这种情况下反而餐后血糖高，这往往与药量不足、选药不合理有关！");
                }
                addData("尽早就医，调整用药！", 2, R.drawable.ic_blood_medication);
                saveAntiToGuolin(anticodeM, "Y");
            }
            if (ydlybxgzch && TextUtils.isEmpty(stapleFoodSMorning)) {
                if ("早餐后血糖达标".equals(type)) {
                    addData(ydsj + "，血糖波动却大，这很可能是您早餐主食过多造成的，请您今后使用主食把关工具。", 1);
                } else {
                    addData(ydsj + "，血糖却高，这很可能是您早餐主食过多造成的，请您今后使用主食把关工具。", 1);
                }
            }
            // This is not exclusive with the check above. When ydld is true and no food is
            // recorded, both reason messages are added.
            if (ydld) {
                if (TextUtils.isEmpty(stapleFoodSMorning)) {
                    if ("早餐后血糖达标".equals(type)) {
                        addData("【早餐后已运动】，但血糖波动却大，这很可能与您早餐主食过多有关，请您今后使用主食把关工具。", 1);
                    } else {
                        addData("【早餐后已运动】，但血糖却高，这很可能与您早餐主食过多有关，请您今后使用主食把关工具。", 1);
                    }
                }

            }
            // ydld already implies ydlybxgzch, so this adds the food-gate advice once whenever
            // exercise is flagged and no morning staple food is recorded.
            if (ydlybxgzch && TextUtils.isEmpty(stapleFoodSMorning) || ydld && TextUtils.isEmpty(stapleFoodSMorning)) {
                addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
            }
        }
    }

    /**
     * 夜间与睡前空腹血糖推送逻辑相同逻辑
     */
    private void nightSameLogic(String stapleFoodSDinner, final int[] planStep,
                                SugerEatLogic sugerEatLogic, SugerSportLogic sugerSportLogic, float average) {
        String remindString = "";
        String dinnersit = "";
        String remindString12 = "";
        String languageCode = "AI-00001256";
        //昨日晚餐主食信息：nianmi(), youda();
        String noon_nianmi3 = "", noon_youda3 = "";
        String c = strValuesAllCache.get(languageCode);

        boolean isCommonIndex = isFirstMisunderstandings("yjg");
        if (isCommonIndex) {
            // With the first-misunderstanding flag, every code from 1 to 24 except 10 is offered.
            // Otherwise only the common codes pass through getwithChooseCommon.
            list = getQlist("1,2,3,4,5,6,7,8,9,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
        } else {
            String common = "1,2,3,4,5,11,12,13,14,15,16,18,24";
            list = getwithChooseCommon(c, common);
            float wanchaverage = new BloodSugerModel().getAverageValue(wanchCode);
            // Replaces the filtered list with a fixed order that starts with 6, 7, 8 when the
            // stored evening average is non-zero and at least 2 away from the given average. For
            // example, 9.5 against 7.0 differs by 2.5 and switches; 8.9 against 7.0 does not.
            if (wanchaverage != 0 && Math.abs(wanchaverage - Float.valueOf(average)) >= 2)
                list = getQlist("6,7,8,9,17,19,20,21,22,23,1,2,3,4,5,11,12,13,14,15,16,18");
        }

        // Must run after list is assigned and before getString(list), because it removes codes
        // from whichever list was chosen above.
        wchdyjgContradiction();

        // 提示数据
        boolean zhushi = !TextUtils.isEmpty(stapleFoodSDinner) || isDinnerMainFood;
        // A recorded dinner staple, or the dinner flag, removes codes 1, 2, 3 and 24 before they
        // are joined into the list.
        if (zhushi) {
            removeWithCheck("1");
            removeWithCheck("2");
            removeWithCheck("3");
            removeWithCheck("24");
        }
        dinnersit = sugerEatLogic.getCalString(stapleFoodSDinner);
        if ("超量".equals(dinnersit)) {
            remindString = "昨日晚餐主食超量";
            addData(remindString, 1);
        }
        noon_nianmi3 = sugerEatLogic.getEatFoodString(stapleFoodSDinner, nianmiLevel);
        noon_youda3 = sugerEatLogic.getEatFoodString(stapleFoodSDinner, youdaLevrl);
        if (!TextUtils.isEmpty(noon_youda3))
            addData("昨日晚餐吃了【" + noon_youda3 + "】等油" + "大类主食", 1);
        if (!TextUtils.isEmpty(noon_nianmi3))
            addData("昨日晚餐吃了【" + noon_nianmi3 + "】等" + "黏米类主食", 1);

        if ("超量".equals(dinnersit) || !TextUtils.isEmpty(noon_youda3) || !TextUtils.isEmpty(noon_nianmi3)) {
            addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
        }

        //运动提示数据
        if (!isNoSport) {
            // No exercise and insufficient steps are exclusive. The first removes code 15 and the
            // second removes code 16.
            boolean sportA = sugerSportLogic.isNoSportAfterDinner();
            //没有运动
            if (sportA) {
                //血糖高，未运动
                remindString12 = "昨日晚餐后未运动";
                removeWithCheck("15");
                addData(remindString12, 1);
                addData("晚餐后1~2小时运动，并养成习惯", 2, R.drawable.ic_blood_sport);

            }
            //运动量不够
            else if (sugerSportLogic.insufficientStep("晚", planStep)) {
                remindString12 = "昨日晚餐后运动量不足";
                removeWithCheck("16");
                addData(remindString12, 1);
                addData("增加晚餐后运动量", 2, R.drawable.ic_blood_sport);
            }
        } else {
            removeWithCheck("15");
            removeWithCheck("16");
        }
        // Emits the remaining codes, then today's stored value under the same language code.
        addData(getString(list), 4, languageCode);
        addData(todayMap.get(languageCode), 6, languageCode);
    }

    private void wchdyjgContradiction() {
        String data = todayMap.get("AI-00001253");
        if (!TextUtils.isEmpty(data)) {
            // contains() matches single characters anywhere in the stored string, so a value such
            // as "12" triggers both the "1" and the "2" removals. Each digit drops a fixed set of
            // codes: 1→1, 3→5, 2→6 and 7, 4→15, 5→15 and 16, 7→18 and 19.
            if (data.contains("1")) {
                removeWithCheck("1");
            }
            if (data.contains("3")) {
                removeWithCheck("5");
            }
            if (data.contains("2")) {
                removeWithCheck("7");
                removeWithCheck("6");
            }
            if (data.contains("4")) {
                removeWithCheck("15");
            }
            if (data.contains("5")) {
                removeWithCheck("15");
                removeWithCheck("16");
            }
            if (data.contains("7")) {
                removeWithCheck("18");
                removeWithCheck("19");
            }
        }
    }

    private void beforeSleepSameLogic(String stapleFoodSDinner, final int[] planStep,
                                      SugerEatLogic sugerEatLogic, SugerSportLogic sugerSportLogic,
                                      float average) {
        String remindString = "";
        String dinnersit = "";
        String remindString12 = "";
        String languageCode = "AI-00001254";
        //昨日晚餐主食信息：nianmi(), youda();
        String dinner_nianmi3 = "", dinner_youda3 = "";
        String c = strValuesAllCache.get(languageCode);
        boolean sqc = isFirstMisunderstandings("sqg");
        if (sqc) {
            list = getQlist("1,2,3,4,5,6,7,8,9,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
        } else {
            // Unlike the night path, this common set and its fallback list keep 24 and omit 18.
            String common = "1,2,3,4,5,11,12,13,14,15,16,24";
            list = getwithChooseCommon(c, common);
            float wanchaverage = new BloodSugerModel().getAverageValue(sleepfrontCode);
            if (wanchaverage != 0 && Math.abs(wanchaverage - Float.valueOf(average)) >= 2)
                list = getQlist("6,7,8,9,17,19,20,21,22,23,1,2,3,4,5,11,12,13,14,15,16,24");
        }
        wchdsqgContradiction();


        // Added on every before-sleep call, whatever the dinner and exercise data show.
        addData("睡前不吃任何食物！", 2, R.drawable.ic_blood_add_meal);
        // 提示数据
        boolean zhushi = !TextUtils.isEmpty(stapleFoodSDinner) || isDinnerMainFood;
        if (zhushi) {
            removeWithCheck("1");
            removeWithCheck("2");
            removeWithCheck("3");
            removeWithCheck("24");
        }
        dinnersit = sugerEatLogic.getCalString(stapleFoodSDinner);
        if ("超量".equals(dinnersit)) {
            remindString = "晚餐主食超量";
            addData(remindString, 1);
        }
        dinner_nianmi3 = sugerEatLogic.getEatFoodString(stapleFoodSDinner, nianmiLevel);
        dinner_youda3 = sugerEatLogic.getEatFoodString(stapleFoodSDinner, youdaLevrl);
        if (!TextUtils.isEmpty(dinner_youda3))
            addData("晚餐吃了【" + dinner_youda3 + "】等油大类主食", 1);
        if (!TextUtils.isEmpty(dinner_nianmi3))
            addData("晚餐吃了【" + dinner_nianmi3 + "】等黏米类主食", 1);

        if ("超量".equals(dinnersit) || !TextUtils.isEmpty(dinner_youda3) || !TextUtils.isEmpty(dinner_nianmi3)) {
            addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
        }


        //运动提示数据
        if (!isNoSport) {
            boolean sportA = sugerSportLogic.isNoSportAfterDinner();
            //没有运动
            if (sportA) {
                //血糖高，未运动
                remindString12 = "晚餐后未运动";
                removeWithCheck("15");
                addData(remindString12, 1);
                addData("晚餐后1~2小时运动，并养成习惯", 2, R.drawable.ic_blood_sport);

            }
            //运动量不够
            else if (sugerSportLogic.insufficientStep("晚", planStep)) {
                remindString12 = "晚餐后运动量不足";
                removeWithCheck("16");
                addData(remindString12, 1);
                addData("增加晚餐后运动量", 2, R.drawable.ic_blood_sport);
            }
        } else {
            removeWithCheck("15");
            removeWithCheck("16");
        }
        addData(getString(list), 4, languageCode);
        addData(todayMap.get(languageCode), 6, languageCode);
    }

    private boolean isNoSport = false;

}
