/*
 * Classifies a diastolic pressure reading into labelled bands with an age-dependent cut: patients
 * aged 80 or more get one scale, and younger ones a finer scale that splits off a 正常偏高 band.
 * initData must run first so that the age field is set. getStard, getNormalStand and getRelust
 * then read that age to pick the same branch.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.Set;

/**
 * 舒张压达标值的逻辑（80岁以下与80岁以上是不一样的）
 *
 *
 */
public class DBPIndicatorStandard extends BaseIndicatorStandard {

    private int age;//年龄

    @Override
    public void initData() {
        // Until this runs, age keeps the int default 0, so every method falls into the under-80
        // branch.
        age=AgeUtil.getAge(itemValuesLatest.get("AI-00000388"));//患者年龄
    }

    @Override
    public String getStard() {
        //80岁以上的
        if(age>=80){
            return "低:X<60;达标:60≤X<90;轻度升高:90≤X<100;中度升高:100≤X<110;重度升高:X≥110";
        }else{
            //80岁以下的
            return "低:X<60;正常:60≤X<85;正常偏高:85≤X<90;轻度升高:90≤X<100;中度升高:100≤X<110;重度升高:X≥110";
        }
    }

    /**
     * Gives the in-range band as inclusive integers: X<90 becomes 89 and X<85 becomes 84, so age
     * 80 returns "60~89".
     */
    public String getNormalStand() {
        if(age >=80){
            return "60~89";
        }else{
            return "60~84";
        }
    }

    @Override
    public String getRelust(String value) {
        String resu;
        if(value == null || "".equals(value)){
            resu = IndicatorStandardEnum.NULLPARAMETER.getValue();
        }else{
            // Integer.parseInt accepts only whole numbers; a string such as "85.5" throws
            // NumberFormatException out of this method.
            Integer dbpValue = Integer.parseInt(value);
            if(age>=80){
                if (dbpValue < 60) {
                    resu = "低";
                } else if (dbpValue >= 60 && dbpValue < 90) {
                    resu = "达标";
                } else if (dbpValue >= 90 && dbpValue < 100) {
                    resu = "轻度升高";
                } else if (dbpValue >= 100 && dbpValue < 110) {
                    resu = "中度升高";
                } else {
                    resu = "重度升高";
                }
            }else{
                // Bands are lower-inclusive and upper-exclusive: at age 60, "85" lands in 正常偏高 and
                // "90" in 轻度升高.
                if (dbpValue < 60) {
                    resu = "低";
                } else if (dbpValue >= 60 && dbpValue < 85) {
                    resu = "正常";
                } else if (dbpValue >= 85 && dbpValue < 90) {
                    resu = "正常偏高";
                } else if (dbpValue >= 90 && dbpValue < 100) {
                    resu = "轻度升高";
                } else if (dbpValue >= 100 && dbpValue < 110) {
                    resu = "中度升高";
                } else {
                    resu = "重度升高";
                }
            }


        }

        return resu;
    }

    /**
     * 历史指标列表
     *
     * @return
     */
    @Override
    public Set<String> getHistoryParams() {
        return null;
    }

    /**
     * 指标周期里面的起始日期
     *
     * @return
     */
    @Override
    public String getStartDateHistory() {
        return null;
    }

    /**
     * 指标周期里面的截止日期
     *
     * @return
     */
    @Override
    public String getEndDateHistory() {
        return null;
    }
}
