/*
 * Picks a target band from the patient profile built in GLUBaseIndicatorStandard and classifies a
 * reading against it. getStard, getStard_arr and getRelust walk the same decision tree: diabetes
 * type first, then for type 1 the hypoglycemia flag, age below 70 or 50, and the complication
 * list. They return, in turn, the band text, a two-number target range and the band label for one
 * value. Each call re-reads the latest values and rebuilds the complication list, so results
 * follow the current itemValuesLatest and itemValueHistory.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.List;

public class HBALCIndicatorStandard extends GLUBaseIndicatorStandard {

    @Override
    public void initData() {

    }

    @Override
    public String getStard() {
        // Type 1 splits further; type 2 depends only on age below 70; type 3 gets the same text as
        // type 2 under 70. Bands are left-open and right-closed, matching the comparisons in
        // getRelust.
        int type = getTypeOfDiabetes();
        String stard = "";
        List<String> sdList;
        if (type == 1) {
            if (isHypoglycemia()) stard = "低:X≤3.9;正常偏低:3.9<X≤5.5;达标:5.5<X≤8.0;轻中度升高:8.0<X≤10.0;重度升高:X>10.0";
            else if (getAge() < 70) {
                sdList = getComplicationNames();
                if (sdList == null || sdList.size() == 0) {
                    if (getAge() < 50)
                        stard = "低:X≤3.9;正常偏低:3.9<X≤4.3;达标:4.3<X≤6.4;轻中度升高:6.4<X≤9.0;重度升高:X>9.0";
                    else
                        stard = "低:X≤3.9;正常偏低:3.9<X≤4.9;达标:4.9<X≤7.0;轻中度升高:7.0<X≤9.0;重度升高:X>9.0";
                } else {
                    if (containsK5_Eye5_6(sdList))
                        stard = "低:X≤3.9;正常偏低:3.9<X≤5.5;达标:5.5<X≤8.0;轻中度升高:8.0<X≤9.0;重度升高:X>9.0";
                    else
                        stard = "低:X≤3.9;正常偏低:3.9<X≤4.9;达标:4.9<X≤7.0;轻中度升高:7.0<X≤9.0;重度升高:X>9.0";
                }
            } else {
                // From age 70 the list matters only for the Tnbz stage 2–5 labels, which select
                // the 4.9–7.0 target; otherwise the 5.5–8.0 target applies.
                sdList = getComplicationNames();
                if (containsTNBZ2_5(sdList))
                    stard = "低:X≤3.9;正常偏低:3.9<X≤4.9;达标:4.9<X≤7.0;轻中度升高:7.0<X≤9.0;重度升高:X>9.0";
                else
                    stard = "低:X≤3.9;正常偏低:3.9<X≤5.5;达标:5.5<X≤8.0;轻中度升高:8.0<X≤9.0;重度升高:X>9.0";
            }

        } else if (type == 2) {
            if (getAge() < 70)
                stard = "低:X≤3.9;达标:3.9<X≤6.0;偏高:6.0<X≤6.4;轻中度升高:6.4<X≤9.0;重度升高:X>9.0";
            else
                stard = "低:X≤3.9;达标:3.9<X≤6.4;轻中度升高:6.4<X≤9.0;重度升高:X>9.0";

        } else
            stard = "低:X≤3.9;达标:3.9<X≤6.0;偏高:6.0<X≤6.4;轻中度升高:6.4<X≤9.0;重度升高:X>9.0";
        return stard;
    }

    /**
     * Returns {lower, upper} of the target range along the same branches as getStard; every path
     * overwrites the starting {0, 0}, e.g. type 2 at 70 or over gives {4.0, 6.4}.
     */
    public float[] getStard_arr() {
        float[] stard = new float[]{0, 0};
        int type = getTypeOfDiabetes();
        List<String> sdList;
        if (type == 1) {
            if (isHypoglycemia()) stard = new float[]{5.6f, 8.0f};
            else if (getAge() < 70) {
                sdList = getComplicationNames();
                if (sdList == null || sdList.size() == 0) {
                    if (getAge() < 50)
                        stard = new float[]{4.4f, 6.4f};
                    else
                        stard = new float[]{5.0f, 7.0f};
                } else {
                    if (containsK5_Eye5_6(sdList))
                        stard = new float[]{5.6f, 8.0f};
                    else
                        stard = new float[]{5.0f, 7.0f};
                }
            } else {
                sdList = getComplicationNames();
                if (containsTNBZ2_5(sdList))
                    stard = new float[]{5.0f, 7.0f};
                else
                    stard = new float[]{5.6f, 8.0f};
            }

        } else if (type == 2) {
            if (getAge() < 70)
                stard = new float[]{4.0f, 6.0f};
            else
                stard = new float[]{4.0f, 6.4f};
        } else
            stard = new float[]{4.0f, 6.0f};
        return stard;
    }

    @Override
    public String getRelust(String val) {
        String valStr = "";
        // A null or empty value returns the NULLPARAMETER text without reading the profile.
        if (val == null || "".equals(val)) {
            valStr = IndicatorStandardEnum.NULLPARAMETER.getValue();
        } else {
            double num = Double.parseDouble(val);
            int type = getTypeOfDiabetes();
            List<String> sdList;
            if (type == 1) {
                if (isHypoglycemia()) {
                    // Each chain tests upper bounds in rising order, so the first bound not
                    // exceeded names the band.
                    valStr = num <= 3.9 ? "低" : (num <= 5.5 ? "正常偏低" : (num <= 8.0 ? "达标" : (num <= 10 ? "轻中度升高" : "重度升高")));
                } else if (getAge() < 70) {
                    sdList = getComplicationNames();
                    if (sdList == null || sdList.size() == 0) {
                        // Example: type 1 without hypoglycemia, age 45, no complications, val
                        // "6.8" is above 3.9, 4.3 and 6.4 but not 9, giving "轻中度升高"; "6.4" itself
                        // gives "达标".
                        if (getAge() < 50)
                            valStr = num <= 3.9 ? "低" : (num <= 4.3 ? "正常偏低" : (num <= 6.4 ? "达标" : (num <= 9 ? "轻中度升高" : "重度升高")));
                        else
                            valStr = num <= 3.9 ? "低" : (num <= 4.9 ? "正常偏低" : (num <= 7 ? "达标" : (num <= 9 ? "轻中度升高" : "重度升高")));
                    } else {
                        if (containsK5_Eye5_6(sdList))
                            valStr = num <= 3.9 ? "低" : (num <= 5.5 ? "正常偏低" : (num <= 8 ? "达标" : (num <= 9 ? "轻中度升高" : "重度升高")));
                        else
                            valStr = num <= 3.9 ? "低" : (num <= 4.9 ? "正常偏低" : (num <= 7 ? "达标" : (num <= 9 ? "轻中度升高" : "重度升高")));
                    }
                } else {
                    sdList = getComplicationNames();
                    if (containsTNBZ2_5(sdList))
                        valStr = num <= 3.9 ? "低" : (num <= 4.9 ? "正常偏低" : (num <= 7 ? "达标" : (num <= 9 ? "轻中度升高" : "重度升高")));
                    else
                        valStr = num <= 3.9 ? "低" : (num <= 5.5 ? "正常偏低" : (num <= 8 ? "达标" : (num <= 9 ? "轻中度升高" : "重度升高")));
                }
            } else if (type == 2) {
                // At 70 or over type 2 has no "偏高" band, so 6.2 is "达标" there but "偏高" under 70.
                if (getAge() < 70)
                    valStr = num <= 3.9 ? "低" : (num <= 6.0 ? "达标" : (num <= 6.4 ? "偏高" : (num <= 9 ? "轻中度升高" : "重度升高")));
                else
                    valStr = num <= 3.9 ? "低" : (num <= 6.4 ? "达标" : (num <= 9 ? "轻中度升高" : "重度升高"));
            } else
                valStr = num <= 3.9 ? "低" : (num <= 6.0 ? "达标" : (num <= 6.4 ? "偏高" : (num <= 9 ? "轻中度升高" : "重度升高")));
        }
        return valStr;
    }
}
