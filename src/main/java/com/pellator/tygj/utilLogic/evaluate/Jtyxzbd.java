/*
 * Decides whether a named finding about glucose-lowering drug choice applies to the current
 * archive values. isExist first averages the fasting history and the three post-meal glucose
 * histories, then grades them through the FBG and PBG standards. It then picks one rule by
 * matching the name against evaluateNames. Each rule combines those grades with disease checks
 * from judgeLogic and drug-code checks from isContain. The aggregate name runs every rule through
 * recursive isExist calls. All reads go through the inherited getItemValuesLatest and
 * getItemValueHistory, so these values need to be set before isExist runs.
 */
package com.pellator.tygj.utilLogic.evaluate;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 降糖药选择不当评价
 */
public class Jtyxzbd extends BaseEvaluate {



    /**
     * This field is static, so every instance shares it. Here it only contributes its history
     * codes in getHistoryParams, while isExist builds its own FBGIndicatorStandard.
     */
    private static FBGIndicatorStandard gLUBaseIndicatorStandard = new FBGIndicatorStandard();//血糖
    /**
     * isExist matches the incoming name against these entries by index 0 to 10, so reordering or
     * inserting entries changes which rule a name selects. The aggregate check walks the whole
     * array in order.
     */
    public  String[] evaluateNames ={
            "只靠（保健品/中药）降糖",
            "该用二甲双胍而未用",
            "糖尿病肾病4期，但仍未用胰岛素",
            "糖尿病肾病5期，但仍未用胰岛素",
            "糖尿病视网膜病变＞3期，但仍未用胰岛素",
            "糖尿病足≥3级，但仍未用胰岛素",
            "病程＞10年，空腹血糖高，但仍未用胰岛素",
            "病程＞5年，使用促泌剂，且空腹血糖高，但仍未用胰岛素",
            "使用促泌剂，空腹血糖仍高，却未用胰岛素",
            "病程＞5年，空腹餐后均高，却未用促泌剂或胰岛素",
            "空腹血糖高，餐后血糖正常，但未用中长效降糖药或中长效胰岛素"};

    /**
     * Every code from AI-00001113 to AI-00001130 is in both this array and insulin. SGI is used
     * only in the metformin rule, where !isContain(SGI) is true as soon as any one code here has a
     * latest value.
     */
    public String[] SGI = new String[]{
            "AI-00001071",
            "AI-00001069",
            "AI-00001070",
            "AI-00001066",
            "AI-00001067",
            "AI-00001068",
            "AI-00001072",
            "AI-00001073",
            "AI-00001062",
            "AI-00001063",
            "AI-00001064",
            "AI-00001075",
            "AI-00001076",
            "AI-00001077",
            "AI-00001080",
            "AI-00001081",
            "AI-00001082",
            "AI-00001083",
            "AI-00001084",
            "AI-00001085",
            "AI-00001086",
            "AI-00000090",
            "AI-00001113",
            "AI-00001114",
            "AI-00001115",
            "AI-00001116",
            "AI-00001117",
            "AI-00001118",
            "AI-00001119",
            "AI-00001120",
            "AI-00001121",
            "AI-00001122",
            "AI-00001123",
            "AI-00001124",
            "AI-00001125",
            "AI-00001126",
            "AI-00001127",
            "AI-00001128",
            "AI-00001129",
            "AI-00001130",
    };

    /**
     * Checked with isContain, so the metformin rule holds only when none of these codes has a
     * latest value.
     */
    public String[] metformin = new String[]{
            "AI-00001065",
            "AI-00001078",
            "AI-00001079",
            "AI-00001087",
            "AI-00001088",
            "AI-00001089",
            "AI-00001090",
            "AI-00001091",
            "AI-00001092",
            "AI-00001093",
            "AI-00001096",
            "AI-00001099",
            "AI-00001105",
            "AI-00001106",
            "AI-00001100",
            "AI-00001101",
            "AI-00001102",//口服药（双胍类）

    };

    public String[] insulin = new String[]{
            "AI-00001113",
            "AI-00001114",
            "AI-00001115",
            "AI-00001116",
            "AI-00001117",
            "AI-00001118",
            "AI-00001119",
            "AI-00001120",
            "AI-00001121",
            "AI-00001122",
            "AI-00001123",
            "AI-00001124",
            "AI-00001125",
            "AI-00001126",
            "AI-00001127",
            "AI-00001128",
            "AI-00001129",
            "AI-00001130",
    };

    /**
     * AI-00001078 and AI-00001079 appear twice. The repeats don't change isContain's result, since
     * it stops at the first non-empty value.
     */
    public String[] meglitinide = new String[]{
            "AI-00001062",
            "AI-00001063",
            "AI-00001064",
            "AI-00001071",
            "AI-00001066",
            "AI-00001067",
            "AI-00001068",
            "AI-00001069",
            "AI-00001070",
            "AI-00001072",
            "AI-00001073",
            "AI-00001074",
            "AI-00001075",
            "AI-00001076",
            "AI-00001077",
            "AI-00001078",
            "AI-00001079",
            "AI-00001080",
            "AI-00001081",
            "AI-00001082",
            "AI-00001083",
            "AI-00001084",
            "AI-00001085",
            "AI-00001086",
            "AI-00001104",
            "AI-00001105",
            "AI-00001106",
            "AI-00001107",
            "AI-00001108",
            "AI-00001109",
            "AI-00001110",
            "AI-00001111",
            "AI-00001112",
            "AI-00001065",
            "AI-00001078",
            "AI-00001079",
    };

    public String[] MLEHypoglycemicAgent = {//口服降糖药物
            "AI-00001062",
            "AI-00001063",
            "AI-00001064",
            "AI-00001066",
            "AI-00001067",
            "AI-00001068",
            "AI-00001070",
            "AI-00001072",
            "AI-00001073",
            "AI-00001074",
            "AI-00001104",
            "AI-00001105",
            "AI-00001106",
            "AI-00001107",
            "AI-00001108",
            "AI-00001109",
            "AI-00001110",
            "AI-00001111",
            "AI-00001112",
            "AI-00001065",
            "AI-00001078",
            "AI-00001079",
            "AI-00001087",
            "AI-00001088",
            "AI-00001089",
            "AI-00001090",
            "AI-00001091",
            "AI-00001092",
            "AI-00001093",
            "AI-00001094",
            "AI-00001095",
            "AI-00001096",
            "AI-00001097",
            "AI-00001098",
            "AI-00001099"
    };

    public String[] MLEInsulin = {//胰岛素类
            "AI-00001125",
            "AI-00001126",
            "AI-00001127",
            "AI-00001118",
            "AI-00001119",
            "AI-00001120",
            "AI-00001121",
            "AI-00001122",
            "AI-00001123",
            "AI-00001124",
            "AI-00001128",
            "AI-00001129",
            "AI-00001130"
    };

    @Override
    public Set<String> getHistoryParams() {
        // A HashSet keeps codes that the parent or the standard also return from appearing twice.
        Set<String> hIs = new HashSet<String>();
        // 空腹血糖
        hIs.add("AI-00000079");
        // 餐后血糖
        // 早餐后血糖
        hIs.add("AI-00000080");
        // 午餐后 血糖
        hIs.add("AI-00000081");
        // 晚餐后 血糖
        hIs.add("AI-00000082");
        // The parent and FBG standard codes are merged after the four glucose codes, and together
        // they tell the caller which histories isExist will read.
        hIs.addAll(super.getHistoryParams());
        hIs.addAll(gLUBaseIndicatorStandard.getHistoryParams());
        return hIs;
    }

    @Override
    public boolean isExist(String name) {

        // Only checked for emptiness: rules 6 through 10 return false when it is null or empty.
        String startDay = getStartDateHistory();

        FBGIndicatorStandard fASTINGBLOODGLUCOSE = new FBGIndicatorStandard();
        fASTINGBLOODGLUCOSE.setItemValueHistory(getItemValueHistory());
        fASTINGBLOODGLUCOSE.setItemValuesLatest(getItemValuesLatest());

        // This value and all the glucose grades are computed once before branching, even for rules
        // that use none of them. They are recomputed on each recursive call from the aggregate
        // branch.
        int sugerAge = AgeUtil.getAge(getItemValuesLatest().get("AI-00000073"));
        // The average is passed as text, so a history averaging 7.9 is classified as "7.9".
        double empty = getAverageValue(getItemValueHistory().get("AI-00000079"));
        String strFbg = fASTINGBLOODGLUCOSE.getRelust(String.valueOf(empty));

        PBGIndicatorStandard pBG = new PBGIndicatorStandard();
        pBG.setItemValueHistory(getItemValueHistory());
        pBG.setItemValuesLatest(getItemValuesLatest());
        // A missing post-meal series averages to 0, which the PBG standard then grades like a real
        // reading of 0.
        double afterBreakfast = getAverageValue(getItemValueHistory().get("AI-00000080"));
        double afterLunch = getAverageValue(getItemValueHistory().get("AI-00000081"));
        double afterDinner = getAverageValue(getItemValueHistory().get("AI-00000082"));
        String afterBreakfastPbg = pBG.getRelust(String.valueOf(afterBreakfast));
        String afterLunchPbg = pBG.getRelust(String.valueOf(afterLunch));
        String afterDinnerPbg = pBG.getRelust(String.valueOf(afterDinner));

        //只依靠（保健品/中药）降糖：只依靠（保健品/中药）降糖
        if (name.equals(evaluateNames[0])) {

            // Either code holding exactly "Y" triggers the rule; any other value, including null,
            // leaves the result false.
            if ("Y".equals(getItemValuesLatest().get("AI-00000752")) || "Y".equals(getItemValuesLatest().get("AI-00001054"))) {
                return true;
            }
        }
        // 该用二甲双胍而未用
        else if (name.equals(evaluateNames[1])) {

            BMIIndicatorStandard bMIIndicatorStandard = new BMIIndicatorStandard();
            // strBmi must be one of the four weight grades tested below for this rule to fire.
            String strBmi = bMIIndicatorStandard.getRelust();

            int age = AgeUtil.getAge(getItemValuesLatest().get("AI-00000388"));

            // True only when AI-00000024 equals "N" and Tnbsb confirms one of the six listed
            // names.
            boolean isDisease = judgeLogic(new Tnbsb(),new String[]{"糖尿病肾病4期！","糖尿病肾病4期","糖尿病肾病5期！","糖尿病肾病5期","尿毒症！","尿毒症"}, "AI-00000024","N");
            // Example: BMI graded "超重", age 65, AI-00000024 = "N" with a confirmed name, some SGI
            // code recorded and no metformin code recorded gives true. The same case at age 70
            // fails the strict < 70.
            if (("超重".equals(strBmi)
                    || "轻中度肥胖".equals(strBmi)
                    || "重度肥胖".equals(strBmi)
                    || "极重度肥胖".equals(strBmi)) && isDisease && age < 70 && !isContain(SGI) && isContain(metformin)){
                return true;
            }

        }
        //糖尿病肾病4期，但仍未用胰岛素
        else if (name.equals(evaluateNames[2])) {
            // Rules 2 to 5 share one shape: AI-00000090 must equal "N", the disease class must
            // confirm a listed name, and no insulin code may have a value.
            boolean isDisease = judgeLogic(new Tnbsb(),new String[]{"糖尿病肾病4期！","糖尿病肾病4期"}, "AI-00000090","N");
            if (isDisease&& isContain(insulin)){
                return true;
            }

        }
        //糖尿病肾病5期，但仍未用胰岛素
        else if (name.equals(evaluateNames[3])) {
            boolean isDisease = judgeLogic(new Tnbsb(),new String[]{"糖尿病肾病5期！","糖尿病肾病5期"}, "AI-00000090","N");
            if (isDisease&& isContain(insulin)){
                return true;
            }

        }
        //糖尿病视网膜病变＞3期，但仍未用胰岛素
        else if (name.equals(evaluateNames[4])) {
            boolean isDisease = judgeLogic(new Tnbyb(),new String[]{"视网膜病变4期！","视网膜病变4期","视网膜病变5期！","视网膜病变5期","视网膜病变6期！","视网膜病变6期"}, "AI-00000090","N");
            if (isDisease && isContain(insulin)){
                return true;
            }
        }
        //糖尿病足≥3级，但仍未用胰岛素
        else if (name.equals(evaluateNames[5])) {
            // Only the three names ending in "！" are checked here.
            boolean isDisease = judgeLogic(new Tnbz(),new String[]{"糖尿病足3级！","糖尿病足4级！","糖尿病足5级！"}, "AI-00000090","N");
            if (isDisease && isContain(insulin)){
                return true;
            }
        }
        //病程＞10年，空腹血糖高，但仍未用胰岛素
        else if (name.equals(evaluateNames[6])) {
            if (TextUtils.isEmpty(startDay)) {
                return false;
            }

            // The fasting grade comes from the averaged history. For example, a "重度升高" grade with
            // sugerAge 12 and every insulin code empty gives true, while sugerAge exactly 10
            // fails.
            if (sugerAge > 10  && ("轻中度升高".equals(strFbg) || "重度升高".equals(strFbg)) && isContain(insulin)){
                return true;
            }
        }
        //病程＞5年，使用促泌剂，且空腹血糖高，但仍未用胰岛素
        else if (name.equals(evaluateNames[7])) {
            if (TextUtils.isEmpty(startDay)) {
                return false;
            }
            // !isContain(meglitinide) is true when at least one code in that array has a value,
            // and isContain(insulin) is true when none of the insulin codes has one.
            if (sugerAge > 5 && !isContain(meglitinide) && isContain(insulin) && ("轻中度升高".equals(strFbg) || "重度升高".equals(strFbg)) && isContain(insulin)){
                return true;
            }
        }
        //使用促泌剂，空腹血糖仍高，却未用胰岛素
        else if (name.equals(evaluateNames[8])) {
            if (TextUtils.isEmpty(startDay)) {
                return false;
            }
            if (!isContain(meglitinide) && isContain(insulin) && ("轻中度升高".equals(strFbg) || "重度升高".equals(strFbg)) && isContain(insulin)){
                return true;
            }
        }
        //病程＞5年，空腹餐后均高，却未用促泌剂或胰岛素
        else if (name.equals(evaluateNames[9])) {
            if (TextUtils.isEmpty(startDay)) {
                return false;
            }
            // All four grades must be elevated, every meglitinide and insulin code must be empty,
            // and sugerAge must exceed 5.
            if (sugerAge > 5 && isContain(meglitinide) && isContain(insulin) && ("轻中度升高".equals(strFbg) || "重度升高".equals(strFbg))
                    && ("轻中度升高".equals(afterBreakfastPbg) || "重度升高".equals(afterBreakfastPbg))
                    && ("轻中度升高".equals(afterLunchPbg) || "重度升高".equals(afterLunchPbg))
                    && ("轻中度升高".equals(afterDinnerPbg) || "重度升高".equals(afterDinnerPbg))){
                return true;
            }
        }
        //空腹血糖高，餐后血糖正常，但未用中长效降糖药或中长效胰岛素
        else if (name.equals(evaluateNames[10])) {
            if (TextUtils.isEmpty(startDay)) {
                return false;
            }
            // Fasting must be elevated and all three post-meal grades must be "正常偏低" or "达标". The
            // drug part passes when some meglitinide code has a value or when no insulin code has
            // one.
            if (("轻中度升高".equals(strFbg) || "重度升高".equals(strFbg)) && (!isContain(meglitinide) || isContain(insulin)) && (("正常偏低".equals(afterBreakfastPbg) || "达标".equals(afterBreakfastPbg)) && ("正常偏低".equals(afterLunchPbg) || "达标".equals(afterLunchPbg)) && ("正常偏低".equals(afterDinnerPbg) || "达标".equals(afterDinnerPbg)))){
                return true;
            }
        }

        //降糖药选择不当
        else if (name.equals("降糖药选择不当")) {

            // The recursion ends because no entry equals the aggregate name. The first rule that
            // holds returns true, so later rules are not evaluated.
            for (String evaluateName : evaluateNames) {
                if (isExist(evaluateName)){
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected BaseDisease[] getBaseDiseases() {
        // Builds a fresh array of the three disease checks on each call; judgeLogic uses its own
        // new instances instead of these.
        BaseDisease[] d = {
                new Tnbsb(),//糖尿病肾病
                new Tnbyb(),//糖尿病视网膜病变
                new Tnbz()//糖尿病足
        };
        return d;
    }

    /**
     * 项目 acode 的值等于 count 时，判断是否患有 case1 中任一疾病
     */
    private boolean judgeLogic(BaseDisease baseDisease,String[] case1, String acode,String count) {
        boolean isCase = false;
        // The disease object reads the same latest and history values as this evaluator, so it is
        // given them before isDisease is called.
        baseDisease.setItemValuesLatest(getItemValuesLatest());
        baseDisease.setItemValueHistory(getItemValueHistory());

        String mz = getItemValuesLatest().get(acode);
        // A null value for acode never equals count, so missing data gives false without
        // consulting the disease.
        boolean code = count.equals(mz);
        if (code && count.equals(mz)) {
            // Names are tried in array order, and the first confirmed one returns true.
            for (String name : case1) {
                isCase = baseDisease.isDisease(name);
                if (isCase) {
                    return true;
                }
            }
        }
        return false;
    }

    // 遇到第一个有值的编码即停止并返回false，全部编码均无值时返回true
    private boolean isContain(String[] code) {
        // Starts false, so an empty array yields false. Worked example: with all insulin codes
        // empty the result is true; if AI-00001115 is "Y", the loop breaks there and the result is
        // false.
        boolean isTure = false;
        if (code.length > 0) {
            for (String eitem : code) {
                String item = getItemValuesLatest().get(eitem);
                // TextUtils.isEmpty treats null and "" alike, so an absent code counts the same as
                // a blank one.
                if (TextUtils.isEmpty(item)) {
                    isTure = true;
                } else {
                    isTure = false;
                    break;
                }
            }
        }
        return isTure;
    }


    /**
     * Averages a history list. A null or empty list gives 0, so a missing series
     * cannot be told apart from a real average of 0.
     */
    private double getAverageValue(List<CustArchiveValueOld> custArchiveValueOlds) {
        double re = 0;
        if (custArchiveValueOlds != null && custArchiveValueOlds.size() > 0) {
            double sum = 0;
            for (CustArchiveValueOld custArchiveValueOld : custArchiveValueOlds) {
                String vstr = custArchiveValueOld.getValue();
                // Double.valueOf throws on a null or non-numeric value, so one bad history entry
                // aborts the whole isExist call.
                double v = java.lang.Double.valueOf(vstr);
                // The running sum is kept as a double. For example, values 7.8 and 8.6 give
                // 16.4 / 2 = 8.2.
                sum = sum + v;
            }
            // Divides by the full list size, so every entry counts equally in the average.
            re = sum / custArchiveValueOlds.size();
        }
        return re;
    }
}
