package com.pellator.tygj.fragment.bloodsuger;
import android.text.TextUtils;

import com.pellator.tygj.R;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the blood-sugar advice for one reading. Each *SameLogic method replaces the shared list
 * of question items, prunes it with removeWithCheck, then writes it out with addData.
 */
public class BloodSugerLogic {
    ArrayList<String> list;
    //餐后
    private String nianmiLevel = "4"; //黏米类
    private String youdaLevrl = "6"; //油大类
    private String zhouhuLevel = "3"; //粥糊类
    private String wancqianCode = "AI-00000084";
    private String wanchCode = "AI-00000082";
    private boolean isNoSport = false;
    private boolean isNoonMainFood = false;
    private boolean isDinnerMainFood = false;
    private String bloodCase;
    private HashMap<String, String> todayMap;
    private boolean b;
    private HashMap<String, String> strValuesAllCache;


    /**
     * 取出总结果中，前后矛盾项目
     */
    private void wchdsqgContradiction() {
        // The stored answer is tested with contains, so each option digit found anywhere in the
        // string drops its items.
        String lvContradiction = todayMap.get("AI-00001253");
        if (!TextUtils.isEmpty(lvContradiction)) {
            if (lvContradiction.contains("1")) {
                removeWithCheck("1");
            }
            if (lvContradiction.contains("3")) {
                removeWithCheck("5");
            }
            if (lvContradiction.contains("2")) {
                removeWithCheck("7");
                removeWithCheck("6");
            }
            if (lvContradiction.contains("4")) {
                removeWithCheck("15");
            }
            if (lvContradiction.contains("5")) {
                removeWithCheck("15");
                removeWithCheck("16");
            }
            if (lvContradiction.contains("7")) {
                removeWithCheck("18");
                removeWithCheck("19");
            }
        }
    }

    private void afterDinnerSameLogic(float value, String stapleFoodsDinner, int[] planStep,
                                  SugerEatLogic sugerEatLogic, SugerSportLogic sugerSportLogic) {
        String questionCode = "AI-00001252";
        String chooseTip = strValuesAllCache.get(questionCode);
        // A first visit lists every item. Later visits start from the ones the user chose plus the
        // fixed common set.
        boolean isFirstMis = isFirstMisunderstandings("wanchg");
        if (isFirstMis) {
            list = getQlist("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
        } else {
            String Misunderstandings = "1,2,3,4,7,12,14,15,16,18,24";
            list = getwithChooseCommon(chooseTip, Misunderstandings);
            //与平均值偏差较大时，列出全部项目
            float averageValue = new BloodSugerModel().getAverageValue(wanchCode);
            if (averageValue != 0.0F && Math.abs(averageValue - value) >= 3.0F) {
                // This holds the same items as the first-visit list, reordered so the common set
                // comes last.
                list = getQlist("5,6,8,9,10,11,13,17,19,20,21,22,23,1,2,3,4,7,12,14,15,16,18,24");
            }
        }
        // Only readings strictly above 12.0 get the immediate-walk advice. A reading of exactly
        // 12.0 does not.
        if (value > 12.0F) {
            addData("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。",
                    2, R.drawable.ic_blood_sport);
        }
        // Once dinner staple intake is known, either from recorded foods or from the flag, the
        // items about it are dropped.
        if (!TextUtils.isEmpty(stapleFoodsDinner) || isDinnerMainFood) {
            removeWithCheck("1");
            removeWithCheck("2");
            removeWithCheck("3");
            removeWithCheck("4");
            removeWithCheck("6");
            removeWithCheck("24");
        }
        // getCalString answers are matched as exact strings here: "超量", "合理,有减量区间" and "不足". Any
        // other value adds no amount message.
        String calString = sugerEatLogic.getCalString(stapleFoodsDinner);
        if ("超量".equals(calString)) {
            addData("晚餐主食超量", 1);
        }
        String nianmiStr = sugerEatLogic.getEatFoodString(stapleFoodsDinner, nianmiLevel);
        String youdaStr = sugerEatLogic.getEatFoodString(stapleFoodsDinner, youdaLevrl);
        String zhouhuStr = sugerEatLogic.getEatFoodString(stapleFoodsDinner, zhouhuLevel);
        if (!TextUtils.isEmpty(youdaStr)) {
            addData("晚餐吃了【" + youdaStr + "】等油大类主食", 1);
        }
        if (!TextUtils.isEmpty(nianmiStr)) {
            addData("晚餐吃了【" + nianmiStr + "】等黏米类主食", 1);
        }
        if (!TextUtils.isEmpty(zhouhuStr)) {
            addData("晚餐吃了【" + zhouhuStr + "】等粥糊类主食", 1);
        }
        if ("合理,有减量区间".equals(calString)) {
            addData("晚餐主食量偏多", 1);
            addData("请您持续使用主食把关，并按推荐量吃（管家已根据血糖值，为您调好该主食的量）！",
                    2, R.drawable.ic_blood_control_food);
        }
        // One shared tool tip covers excess amount and all three staple categories, so it is added
        // once however many apply.
        if ("超量".equals(calString) || !TextUtils.isEmpty(youdaStr) || !TextUtils.isEmpty(nianmiStr)
                || !TextUtils.isEmpty(zhouhuStr)) {
            addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
        }

        if (isNoSport) {
            //不运动
            removeWithCheck("15");
            removeWithCheck("16");
        } else {
            //运动
            if (sugerSportLogic.isNoSportAfterDinner()) {
                removeWithCheck("15");
                addData("晚餐后未运动", 1);
                addData("晚餐后1~2小时运动，并养成习惯", 2, R.drawable.ic_blood_sport);
            } else if (sugerSportLogic.insufficientStep("晚", planStep)) {
                removeWithCheck("16");
                addData("晚餐后运动量不足", 1);
                addData("增加晚餐后运动量", 2, R.drawable.ic_blood_sport);
            }
            // This check is independent of the branch above, so "no exercise" and "too few steps"
            // messages can both appear.
            if (sugerSportLogic.isLessStep("晚", planStep)) {
                addData("晚餐后运动量偏少", 1);
                addData("餐后查看运动计划，并按运动计划执行！", 2, R.drawable.ic_blood_sport);
                removeWithCheck("15");
                removeWithCheck("16");
            }
        }
        // Runs before serialisation because it may still change the list. Removals made after
        // getString would not show.
        afterDinnerHighAntiSameLogic(stapleFoodsDinner, planStep, sugerEatLogic, sugerSportLogic, calString, bloodCase);
        // Type 4 carries the remaining item numbers and type 6 carries today's stored answer, both
        // keyed by the question code.
        addData(getString(list), 4, questionCode);
        addData(todayMap.get(questionCode), 6, questionCode);
    }

    /**
     * 晚餐前 餐前 血糖值相种判断
     *
     * @param stapleFoodsLunch
     * @param planStep
     * @param sugerEatLogic
     * @param sugerSportLogic
     * @param value
     */
    private void beforeDinnerSameLogic(String stapleFoodsLunch, int[] planStep,
                                       SugerEatLogic sugerEatLogic, SugerSportLogic sugerSportLogic,
                                       float value) {
        String questionCode = "AI-00001250";
        String chooseTip = strValuesAllCache.get(questionCode);
        boolean isFirstMis = isFirstMisunderstandings("wancqg");
        if (isFirstMis) {
            list = getQlist("1,2,3,4,5,6,7,8,9,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26");
        } else {
            String Misunderstandings = "1,2,3,4,5,11,12,13,16,17,19,25,26";
            list = getwithChooseCommon(chooseTip, Misunderstandings);
            //与平均值偏差较大时，列出全部项目
            float averageValue = new BloodSugerModel().getAverageValue(wancqianCode);
            // The pre-dinner threshold is 2.0, tighter than the 3.0 used after dinner.
            if (averageValue != 0.0F && Math.abs(averageValue - value) >= 2.0F) {
                list = getQlist("6,7,8,9,14,15,18,20,21,22,23,24,1,2,3,4,5,11,12,13,16,17,19,25,26");
            }
        }
        // Runs after the list is chosen, so contradictions prune whichever list was picked,
        // including the full one.
        wchdwcqgContradiction();
        // Lunch staples decide the pre-dinner reading, so known lunch intake drops items 1, 2, 3
        // and 26.
        if (!TextUtils.isEmpty(stapleFoodsLunch) || isNoonMainFood) {
            removeWithCheck("1");
            removeWithCheck("2");
            removeWithCheck("3");
            removeWithCheck("26");
        }

        String calStr = sugerEatLogic.getCalString(stapleFoodsLunch);
        String nzStr = sugerEatLogic.getEatFoodString(stapleFoodsLunch, nianmiLevel);
        String ydStr = sugerEatLogic.getEatFoodString(stapleFoodsLunch, youdaLevrl);
        if ("超量".equals(calStr)) {
            addData("午餐主食超量", 1);
        }
        if (!TextUtils.isEmpty(nzStr)) {
            addData("午餐吃了【" + nzStr + "】等黏米类主食", 1);
        }
        if (!TextUtils.isEmpty(ydStr)) {
            addData("午餐吃了【" + ydStr + "】等油大类主食", 1);
        }
        if ("超量".equals(calStr) || !TextUtils.isEmpty(nzStr) || !TextUtils.isEmpty(ydStr)) {
            addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
        }

        // With no exercise recorded, the exercise-related items cannot apply and are removed.
        if (isNoSport) {
            //不运动
            removeWithCheck("16");
            removeWithCheck("17");
        } else {
            //运动
            if (sugerSportLogic.isNoSportAftereat("午")) {
                removeWithCheck("16");
                addData("午餐后未运动", 1);
                addData("午餐后1~2小时运动，并养成习惯", 2, R.drawable.ic_blood_sport);
            } else if (sugerSportLogic.insufficientStep("午", planStep)) {
                removeWithCheck("17");
                addData("午餐后运动量不足", 1);
                addData("增加午餐后运动量", 2, R.drawable.ic_blood_sport);
            }
        }
        addData(getString(list), 4, questionCode);
        addData(todayMap.get(questionCode), 6, questionCode);
    }

    /**
     * 取出总结果中，前后矛盾项目
     */
    private void wchdwcqgContradiction() {
        String bloodLevelContradiction = todayMap.get("AI-00001249");
        if (!TextUtils.isEmpty(bloodLevelContradiction)) {
            if (bloodLevelContradiction.contains("1")) {
                removeWithCheck("1");
            }
            if (bloodLevelContradiction.contains("2")) {
                removeWithCheck("5");
            }
            if (bloodLevelContradiction.contains("3")) {
                removeWithCheck("7");
                removeWithCheck("6");
            }
            if (bloodLevelContradiction.contains("4")) {
                removeWithCheck("16");
            }
            if (bloodLevelContradiction.contains("5")) {
                removeWithCheck("16");
                removeWithCheck("17");
            }
            if (bloodLevelContradiction.contains("7")) {
                removeWithCheck("19");
                removeWithCheck("20");
            }
        }
    }


    private void beforeDinnerSameEatAndSportLogic(ArrayList<String> list,
                                                  String stapleFoodsLunch, SugerEatLogic sugerEatLogic,
                                                  SugerSportLogic sugerSportLogic) {
        // The message below shows that a true isNoonMainFood means no lunch staple. Either case
        // means lunch intake is known, so items 2 and 4 go.
        if (!TextUtils.isEmpty(stapleFoodsLunch) || isNoonMainFood) {
            removeWithCheck("2");
            removeWithCheck("4");
        }

        //已吃主食情况午餐
        String calLunchStr = sugerEatLogic.getCalString(stapleFoodsLunch);
        boolean isNoLunchZaoStr = "不足".equals(calLunchStr);
        if (isNoLunchZaoStr) {
            addData("午餐主食量少", 1);
        }
        String ninZhiStr = sugerEatLogic.getEatFoodString(stapleFoodsLunch, zhouhuLevel);
        boolean isNinZhiStr = !TextUtils.isEmpty(ninZhiStr);
        if (isNinZhiStr) {
            addData("午餐吃了【" + ninZhiStr + "】等粥糊类主食", 1);
        }
        if (isNoonMainFood) {
            addData("午餐未吃主食", 1);
        }
        // The same tool tip is shared by too little, porridge-type and missing lunch staple.
        if (isNoLunchZaoStr || isNinZhiStr || isNoonMainFood) {
            addData("餐前使用主食把关工具，并按推荐量吃！", 2, R.drawable.ic_blood_control_food);
        }

        if (isNoSport) {
            //不运动
            removeWithCheck("10");
            removeWithCheck("11");
            removeWithCheck("12");
            removeWithCheck("14");
        } else {
            //运动
            boolean is2SportAfterDiner = sugerSportLogic.isSportAfterEat2("午");//判断午餐2小时以后是否运动
            if (is2SportAfterDiner) {
                removeWithCheck("11");
                addData("午餐2小时以后仍在运动", 1);
            }
            boolean is1SportBeforeDiner = sugerSportLogic.isSportBeforeEat("晚");//晚餐前1小时是否有运动
            if (is1SportBeforeDiner) {
                removeWithCheck("12");
                addData("晚餐前运动（餐前1小时内）", 1);
            }

            // Exercising late after lunch and just before dinner share one timing tip, added once.
            if (is1SportBeforeDiner || is2SportAfterDiner) {
                addData("将运动时间选择在餐后1-2小时！", 2, R.drawable.ic_blood_sport);
            }

            boolean isOverSport = sugerSportLogic.isOverAmount("午");//午餐后运动是否过量
            if (isOverSport) {
                removeWithCheck("10");
                // The 7500-step figure is fixed in the message text. The threshold itself is
                // whatever isOverAmount applies.
                addData("午餐后运动超过【7500步】", 1);
                addData("减少午餐后运动量！", 2, R.drawable.ic_blood_sport);
            }
        }
    }
}
