/*
 * Computes BMI from the latest height (cm) and weight (kg) and grades it into six bands. It also
 * derives the weight range that keeps BMI within 18.5–24 for the stored height. initData must run
 * first, through setItemValuesLatest, because getbmiValue, getRelust() and getWeightNormalStand
 * all read the height and bmiValue it stores. For height 170 and weight 65 the BMI is 65 / 2.89 ≈
 * 22.49, which gives "正常".
 */
package com.pellator.tygj.utilLogic.standard;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.Set;

/**
 * 体质指数
 *
 */
public class BMIIndicatorStandard extends BaseIndicatorStandard {

    /**
     * Height in metres, or -1 when the height value is missing. getWeightNormalStand checks this
     * sentinel.
     */
    private double height;
    /**
     * Raw BMI. It is negative when a value is missing: -1 when height is missing, and weight/h² is
     * negative when only weight is missing.
     */
    private double bmiValue;

    @Override
    public void initData() {
        String myHeight = itemValuesLatest.get("AI-00000036");
        String myWeight = itemValuesLatest.get("AI-00000037");
        if (TextUtils.isEmpty(myHeight)) {
            height = -1;
        } else {
            // 计算BMI指数 cm转成m
            height = Double
                    .parseDouble(myHeight) / 100;
        }
        double weight;
        if (TextUtils.isEmpty(myWeight)) {
            weight = -1;
        } else {
            weight = Double.parseDouble(myWeight);
        }
        // With both values missing, height is -1, so bmiValue becomes -1 rather than -1/1.
        double temp = 0;
        temp = height * height;// 转换成平方米
        // 身高缺失时BMI无效
        bmiValue = height < 0 ? -1 : weight / temp;
    }

    /**
     * Truncates toward zero to one decimal, for example 22.49 to 22.4, and writes the result back
     * into bmiValue. Later calls to getRelust() therefore grade the truncated value.
     */
    public double getbmiValue() {
        if (bmiValue > 0) {
            BigDecimal b = new BigDecimal(bmiValue);
            bmiValue = b.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
            return bmiValue;
        } else {
            return -1;
        }
    }

    public String getNormalStand() {
        return "18.5~23.9";
    }

    @Override
    public String getStard() {
        return "消瘦:X<18.5;正常,18.5≤X<24;超重:24≤X<28;轻中度肥胖:28≤X<32;重度肥胖:32≤X<40;极重度肥胖:X≥40";
    }

    /**
     * Truncates before grading, so 23.96 becomes 23.9 and grades "正常" rather than "超重".
     */
    @Override
    public String getRelust(String value) {
        String reValue = IndicatorStandardEnum.NULLPARAMETER.getValue();
        if (value != null && !"".equals(value)) {
            BigDecimal b = new BigDecimal(Double.parseDouble(value));
            double bMI = b.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
            reValue = bMI < 18.5 ? "消瘦" : (bMI >= 18.5 && bMI < 24.0 ? "正常" : ((bMI >= 24.0 && bMI < 28.0 ? "超重" : ((bMI >= 28.0 && bMI < 32.0) ? "轻中度肥胖" : ((bMI >= 32.0 && bMI < 40.0) ? "重度肥胖" : "极重度肥胖")))));

        }
        return reValue;

    }

    /**
     * For height 1.7 m: 18.5 × 2.89 = 53.465, rounded half-up to 53.5, and 24 × 2.89 = 69.36,
     * rounded to 69.4, giving "53.5~69.4".
     */
    public String getWeightNormalStand() {
        if (height < 0) {
            return IndicatorStandardEnum.NULLPARAMETER.getValue();
        }
        double leftW = 18.5 * height * height;
        double rightW = 24 * height * height;
        leftW = new BigDecimal(leftW).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        rightW = new BigDecimal(rightW)
                .setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return leftW + "~" + rightW;
    }


    /**
     * Grades the stored bmiValue instead of an argument. A negative value means input was missing
     * and yields the NULLPARAMETER text.
     */
    public String getRelust() {
        return bmiValue < 0 ? IndicatorStandardEnum.NULLPARAMETER
                .getValue() : (bmiValue < 18.5 ? "消瘦" : (bmiValue >= 18.5 && bmiValue < 24.0 ? "正常" : ((bmiValue >= 24.0 && bmiValue < 28.0 ? "超重" : ((bmiValue >= 28.0 && bmiValue < 32.0) ? "轻中度肥胖" : ((bmiValue >= 32.0 && bmiValue < 40.0) ? "重度肥胖" : "极重度肥胖"))))));
    }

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
}
