/*
 * Grades blood glucose readings against thresholds that depend on the patient profile supplied by
 * the parent class: diabetes type, hypoglycemia, age and complication names. getStard,
 * getStard_arr and getRelust walk the same decision tree and return, in turn, the band text, a
 * two-value bound pair and the grade for one reading. A change to any branch must be made in all
 * three methods, or the displayed standard and the computed grade will disagree. Type 1 is split
 * by hypoglycemia, then by age 70 and then by the complication checks. Type 2 is split only by
 * age, and any other type code uses a single set of bands.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.List;

public class BBGIndicatorStandard extends GLUBaseIndicatorStandard {

    @Override
    public void initData() {

    }

    /**
     * For type 1 there are only two band sets: the looser one (达标 6.4–8.0) and the stricter one
     * (达标 5.5–7.0). The branches choose between them, and the two age branches under 50 and from
     * 50 upward return the same text.
     */
    @Override
    public String getStard() {
        String stand = "";
        int typeDaibetes = getTypeOfDiabetes();
        // Under 70, an empty or null complication list gives the stricter set. A list for which
        // containsK5_Eye5_6 is true gives the looser set. From 70 upward the choice reverses on
        // containsTNBZ2_5: true gives the stricter set and false the looser one.
        if (typeDaibetes == 1) {
            if (isHypoglycemia()) {
                stand = "低:X≤3.8;正常偏低:3.8<X≤6.4;达标:6.4<X≤8.0;轻中度升高:8.0<X≤11.1;重度升高:X>11.1";
            } else {
                if (getAge() < 70) {
                    List<String> illNames = getComplicationNames();
                    if (illNames == null || illNames.size() == 0) {
                        if (getAge() < 50) {
                            stand = "低:X≤3.8;正常偏低:3.8<X≤5.5;达标:5.5<X≤7.0;轻中度升高:7.0<X≤10.0;重度升高:X>10.0";
                        } else {
                            stand = "低:X≤3.8;正常偏低:3.8<X≤5.5;达标:5.5<X≤7.0;轻中度升高:7.0<X≤10.0;重度升高:X>10.0";
                        }
                    } else {
                        if (containsK5_Eye5_6(illNames)) {
                            stand = "低:X≤3.8;正常偏低:3.8<X≤6.4;达标:6.4<X≤8.0;轻中度升高:8.0<X≤11.1;重度升高:X>11.1";
                        } else {
                            stand = "低:X≤3.8;正常偏低:3.8<X≤5.5;达标:5.5<X≤7.0;轻中度升高:7.0<X≤10.0;重度升高:X>10.0";

                        }
                    }
                } else {
                    List<String> illNames = getComplicationNames();
                    if (containsTNBZ2_5(illNames)) {
                        stand = "低:X≤3.8;正常偏低:3.8<X≤5.5;达标:5.5<X≤7.0;轻中度升高:7.0<X≤10.0;重度升高:X>10.0";
                    } else {
                        stand = "低:X≤3.8;正常偏低:3.8<X≤6.4;达标:6.4<X≤8.0;轻中度升高:8.0<X≤11.1;重度升高:X>11.1";
                    }
                }

            }
        } else if (typeDaibetes == 2) {
            if (getAge() < 70) {

                stand = "低:X≤3.8;正常偏低:3.8<X≤4.3;达标:4.3<X≤6.1;偏高:6.1<X≤6.9;轻中度升高:6.9<X≤10.0;重度升高:X>10.0";
            } else {
                stand = "低:X≤3.8;正常偏低:3.8<X≤4.3;达标:4.3<X≤6.9;轻中度升高:6.9<X≤10.0;重度升高:X>10.0";
            }
        } else {
            stand = "低:X≤3.8;达标:3.8<X≤6.1;偏高:6.1<X≤6.9;轻中度升高:6.9<X≤10.0;重度升高:X>10.0";

        }

        return stand;
    }

    /**
     * Returns a lower/upper pair for the same branch that getStard takes. The upper value equals
     * the top of that branch's 达标 range, for example {5.6, 7.0} against 5.5<X≤7.0. Every branch
     * assigns a pair, so the initial empty array is never returned.
     */
    public float[] getStard_arr() {
        float[] stand = new float[0];
        int typeDaibetes = getTypeOfDiabetes();
        if (typeDaibetes == 1) {
            if (isHypoglycemia()) {
                stand = new float[]{6.5f, 8.0f};
            } else {
                if (getAge() < 70) {
                    List<String> illNames = getComplicationNames();
                    if (illNames == null || illNames.size() == 0) {
                        if (getAge() < 50) {
                            stand = new float[]{5.6f, 7.0f};
                        } else {
                            stand = new float[]{5.6f, 7.0f};

                        }
                    } else {
                        if (containsK5_Eye5_6(illNames)) {
                            stand = new float[]{6.5f, 8.0f};
                        } else {
                            stand = new float[]{5.6f, 7.0f};

                        }
                    }
                } else {
                    List<String> illNames = getComplicationNames();
                    if (containsTNBZ2_5(illNames)) {
                        stand = new float[]{5.6f, 7.0f};
                    } else {
                        stand = new float[]{6.5f, 8.0f};
                    }
                }

            }
        } else if (typeDaibetes == 2) {
            if (getAge() < 70) {

                stand = new float[]{4.4f, 6.1f};
            } else {
                stand = new float[]{4.4f, 6.9f};
            }
        } else {
            stand = new float[]{3.9f, 6.1f};

        }
        return stand;
    }

    /**
     * Upper bounds are inclusive (≤), unlike ABI. For type 2 under 70, a reading of 6.1 is "达标",
     * while 6.5 fails ≤ 6.1, passes ≤ 6.9 and gives "偏高". From 70 upward the same 6.5 falls in
     * "达标", because that branch has no 偏高 band. A null or empty value returns the NULLPARAMETER
     * text.
     */
    @Override
    public String getRelust(String value) {
        String reValue = IndicatorStandardEnum.NULLPARAMETER.getValue();
        if (value != null && !"".equals(value)) {
            double bbgValue = Double.parseDouble(value);
            int typeDaibetes = getTypeOfDiabetes();
            if (typeDaibetes == 1) {
                if (isHypoglycemia()) {
                    reValue = bbgValue <= 3.8 ? "低" : (bbgValue <= 6.4 ? "正常偏低" : (bbgValue <= 8.0 ? "达标" : (bbgValue <= 11.1 ? "轻中度升高" : "重度升高")));
                } else {
                    if (getAge() < 70) {
                        List<String> illNames = getComplicationNames();
                        if (illNames == null || illNames.size() == 0) {
                            if (getAge() < 50) {
                                reValue = bbgValue <= 3.8 ? "低" : (bbgValue <= 5.5 ? "正常偏低" : (bbgValue <= 7.0 ? "达标" : (bbgValue <= 10.0 ? "轻中度升高" : "重度升高")));
                            } else {
                                reValue = bbgValue <= 3.8 ? "低" : (bbgValue <= 5.5 ? "正常偏低" : (bbgValue <= 7.0 ? "达标" : (bbgValue <= 10.0 ? "轻中度升高" : "重度升高")));

                            }
                        } else {
                            if (containsK5_Eye5_6(illNames)) {
                                reValue = bbgValue <= 3.8 ? "低" : (bbgValue <= 6.4 ? "正常偏低" : (bbgValue <= 8.0 ? "达标" : (bbgValue <= 11.1 ? "轻中度升高" : "重度升高")));
                            } else {
                                reValue = bbgValue <= 3.8 ? "低" : (bbgValue <= 5.5 ? "正常偏低" : (bbgValue <= 7.0 ? "达标" : (bbgValue <= 10.0 ? "轻中度升高" : "重度升高")));

                            }
                        }
                    } else {
                        List<String> illNames = getComplicationNames();
                        if (containsTNBZ2_5(illNames)) {
                            reValue = bbgValue <= 3.8 ? "低" : (bbgValue <= 5.5 ? "正常偏低" : (bbgValue <= 7.0 ? "达标" : (bbgValue <= 10.0 ? "轻中度升高" : "重度升高")));
                        } else {
                            reValue = bbgValue <= 3.8 ? "低" : (bbgValue <= 6.4 ? "正常偏低" : (bbgValue <= 8.0 ? "达标" : (bbgValue <= 11.1 ? "轻中度升高" : "重度升高")));
                        }
                    }

                }
            } else if (typeDaibetes == 2) {
                if (getAge() < 70) {

                    // This is the only type-specific chain with six bands. It matches the six
                    // entries in the type 2, under-70 getStard string.
                    reValue = bbgValue <= 3.8 ? "低" : (bbgValue <= 4.3 ? "正常偏低" : (bbgValue <= 6.1 ? "达标" : (bbgValue <= 6.9 ? "偏高" : (bbgValue <= 10.0 ? "轻中度升高" : "重度升高"))));
                } else {
                    reValue = bbgValue <= 3.8 ? "低" : (bbgValue <= 4.3 ? "正常偏低" : (bbgValue <= 6.9 ? "达标" : (bbgValue <= 10.0 ? "轻中度升高" : "重度升高")));
                }
            } else {
                // This profile has no 正常偏低 band, so anything above 3.8 up to 6.1 counts as 达标.
                reValue = bbgValue <= 3.8 ? "低" : (bbgValue <= 6.1 ? "达标" : (bbgValue <= 6.9 ? "偏高" : (bbgValue <= 10.0 ? "轻中度升高" : "重度升高")));

            }
        }
        return reValue;

    }


}
