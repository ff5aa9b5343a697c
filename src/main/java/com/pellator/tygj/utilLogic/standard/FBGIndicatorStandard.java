/*
 * Classifies a fasting blood glucose reading into labelled bands whose cut-offs depend on the
 * patient's diabetes type, hypoglycemia flag, age and complication list, all read through
 * inherited getters at call time. getStard returns the band table as text, getStard_arr returns a
 * two-number range, and getRelust returns the band for one value. The three repeat the same branch
 * order, so a threshold or branch change has to be made in each. Type 1 reaches one of three
 * tables, called A (cut-offs 3.8/5.5/8.0/11.1), B (3.8/4.9/7.0/10.0) and C (3.8/4.3/6.1/10.0) in
 * these comments. Type 2 splits at age 70, and any other type value uses a single table.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.List;

/**
 * 空腹血糖达标值逻辑
 *
 *
 */
public class FBGIndicatorStandard extends GLUBaseIndicatorStandard {

    /**
     * Left empty: nothing is cached, so each call reads type, age and complications afresh through
     * the inherited getters.
     */
    @Override
    public void initData() {

    }

    /**
     * Checks type first, then hypoglycemia, then age and complications, to pick one table string;
     * the first matching branch wins, so a hypoglycemic type 1 patient gets table A whatever the
     * age.
     */
    @Override
    public String getStard() {
        String stard;
        //1型糖尿病
        if (getTypeOfDiabetes() == 1) {
            //合并低血糖症
            if (isHypoglycemia()) {
                stard = "低:X≤3.8;正常偏低:3.8<X≤5.5;达标:5.5<X≤8.0;轻中度升高:8.0<X≤11.1;重度升高:X>11.1";
            } else {
                //合并其他并发症的
                if (getAge() < 70) {
                    List<String> illNames = getComplicationNames();
                    // A null list and an empty list both count as no complications and fall
                    // through to the age-50 split below.
                    if (illNames != null && illNames.size() != 0) {
                        if (containsK5_Eye5_6(illNames)) {
                            stard = "低:X≤3.8;正常偏低:3.8<X≤5.5;达标:5.5<X≤8.0;轻中度升高:8.0<X≤11.1;重度升高:X>11.1";
                        } else {
                            stard = "低:X≤3.8;正常偏低:3.8<X≤4.9;达标:4.9<X≤7.0;轻中度升高:7.0<X≤10.0;重度升高:X>10.0";
                        }
                    } else {
                        //70岁以下的无并发症的，进行判断
                        if (getAge() < 50) {
                            // Under 50 with no complications gets the tightest type 1 table, C;
                            // ages 50 to 69 get B.
                            stard = "低:X≤3.8;正常偏低:3.8<X≤4.3;达标:4.3<X≤6.1;轻中度升高:6.1<X≤10.0;重度升高:X>10.0";
                        } else {
                            stard = "低:X≤3.8;正常偏低:3.8<X≤4.9;达标:4.9<X≤7.0;轻中度升高:7.0<X≤10.0;重度升高:X>10.0";
                        }
                    }
                } else {
                    //70岁以上的，有糖尿病肾病或者肾功能不全
                    List<String> illNames = getComplicationNames();
                    // From 70 on, the complication rule runs the other way from the under-70 path:
                    // a containsTNBZ2_5 match tightens to B, and otherwise the looser A applies,
                    // whereas under 70 a containsK5_Eye5_6 match loosens to A.
                    if (containsTNBZ2_5(illNames)) {
                        stard = "低:X≤3.8;正常偏低:3.8<X≤4.9;达标:4.9<X≤7.0;轻中度升高:7.0<X≤10.0;重度升高:X>10.0";
                    } else {
                        stard = "低:X≤3.8;正常偏低:3.8<X≤5.5;达标:5.5<X≤8.0;轻中度升高:8.0<X≤11.1;重度升高:X>11.1";
                    }
                }
            }
        } else if (getTypeOfDiabetes() == 2) {
            // Under 70, the type 2 tables add a 偏高 band between 6.1 and 6.9; from 70 on, 达标
            // stretches up to 6.9 instead.
            if (getAge() < 70) {
                stard = "低:X≤3.8;正常偏低:3.8<X≤4.3;达标:4.3<X≤6.1;偏高:6.1<X≤6.9;轻中度升高:6.9<X≤10.0;重度升高:X>10.0";
            } else {
                stard = "低:X≤3.8;正常偏低:3.8<X≤4.3;达标:4.3<X≤6.9;轻中度升高:6.9<X≤10.0;重度升高:X>10.0";
            }
        } else {
            // Any type other than 1 or 2 has no 正常偏低 band: 达标 starts just above 3.8.
            stard = "低:X≤3.8;达标:3.8<X≤6.1;偏高:6.1<X≤6.9;轻中度升高:6.9<X≤10.0;重度升高:X>10.0";
        }

        return stard;
    }

    /**
     * Returns a new two-element float array chosen by the same branches as getStard; for example,
     * type 2 at age 75 yields {4.4, 6.9} and any other type yields {3.9, 6.1}.
     */
    public float[] getStard_arr(){
        float[] stard;
        //1型糖尿病
        if (getTypeOfDiabetes() == 1) {
            //合并低血糖症
            if (isHypoglycemia()) {
                stard = new float[]{5.6f,8.0f};
            } else {
                //合并其他并发症的
                if (getAge() < 70) {
                    List<String> illNames = getComplicationNames();
                    if (illNames != null && illNames.size() != 0) {
                        if (containsK5_Eye5_6(illNames)) {
                            stard = new float[]{5.6f,8.0f};
                        } else {
                            stard = new float[]{5.0f,7.0f};
                        }
                    } else {
                        //70岁以下的无并发症的，进行判断
                        if (getAge() < 50) {
                            stard = new float[]{4.4f,6.1f};
                        } else {
                            stard = new float[]{5.0f,7.0f};
                        }
                    }
                } else {
                    //70岁以上的，有糖尿病肾病或者肾功能不全
                    List<String> illNames = getComplicationNames();
                    if (containsTNBZ2_5(illNames)) {
                        stard = new float[]{5.0f,7.0f};
                    } else {
                        stard = new float[]{5.6f,8.0f};
                    }
                }
            }
        } else if (getTypeOfDiabetes() == 2) {
            if (getAge() < 70) {
                stard = new float[]{4.4f,6.1f};
            } else {
                stard = new float[]{4.4f,6.9f};
            }
        } else {
            stard = new float[]{3.9f,6.1f};
        }

        return stard;
    }

    /**
     * 判断值所处的区间
     *
     * @param value
     * @return
     */
    @Override
    public String getRelust(String value) {
        String resu;
        if (value == null || "".equals(value)) {
            resu = IndicatorStandardEnum.NULLPARAMETER.getValue();
        } else {
            // Double.parseDouble accepts decimals such as "6.5"; a non-numeric string throws
            // NumberFormatException.
            double vfloat = Double.parseDouble(value);
            if (getTypeOfDiabetes() == 1) {
                //合并低血糖症
                if (isHypoglycemia()) {
                    // Each chain tests upper bounds in ascending order with <=, so every band is
                    // lower-exclusive and upper-inclusive, as in the "a<X≤b" text: here 5.5 is
                    // 正常偏低 and 5.51 is 达标.
                    if (vfloat <= 3.8) {
                        resu = "低";
                    } else if (vfloat <= 5.5) {
                        resu = "正常偏低";
                    } else if (vfloat <= 8.0) {
                        resu = "达标";
                    } else if (vfloat <= 11.1) {
                        resu = "轻中度升高";
                    } else {
                        resu = "重度升高";
                    }
                } else {
                    //无低血糖合并症
                    //合并其他并发症的
                    if (getAge() < 70) {
                        // The complication list is fetched again here rather than shared with
                        // getStard, so it reflects the inherited state at the moment of this call.
                        List<String> illNames = getComplicationNames();
                        if (illNames != null && illNames.size() != 0) {
                            if (containsK5_Eye5_6(illNames)) {
                                //存在。。
                                if (vfloat <= 3.8) {
                                    resu = "低";
                                } else if (vfloat <= 5.5) {
                                    resu = "正常偏低";
                                } else if (vfloat <= 8.0) {
                                    resu = "达标";
                                } else if (vfloat <= 11.1) {
                                    resu = "轻中度升高";
                                } else {
                                    resu = "重度升高";
                                }
                            } else {
                                //不存在上述并发症
                                if (vfloat <= 3.8) {
                                    resu = "低";
                                } else if (vfloat <= 4.9) {
                                    resu = "正常偏低";
                                } else if (vfloat <= 7.0) {
                                    resu = "达标";
                                } else if (vfloat <= 10.0) {
                                    resu = "轻中度升高";
                                } else {
                                    resu = "重度升高";
                                }
                            }
                        } else {
                            //70岁以下的无并发症的，进行判断
                            //无其他并发症
                            if (getAge() < 50) {
                                // Example: type 1, no hypoglycemia, age 45, no complications,
                                // value "6.5" passes 3.8, 4.3 and 6.1 and stops at 10.0, giving
                                // 轻中度升高.
                                if (vfloat <= 3.8) {
                                    resu = "低";
                                } else if (vfloat <= 4.3) {
                                    resu = "正常偏低";
                                } else if (vfloat <= 6.1) {
                                    resu = "达标";
                                } else if (vfloat <= 10.0) {
                                    resu = "轻中度升高";
                                } else {
                                    resu = "重度升高";
                                }
                            } else {
                                //50岁以上的判断
                                if (vfloat <= 3.8) {
                                    resu = "低";
                                } else if (vfloat <= 4.9) {
                                    resu = "正常偏低";
                                } else if (vfloat <= 7.0) {
                                    resu = "达标";
                                } else if (vfloat <= 10.0) {
                                    resu = "轻中度升高";
                                } else {
                                    resu = "重度升高";
                                }
                            }

                        }
                    } else {
                        //70岁以上的，有糖尿病肾病或者肾功能不全
                        List<String> illNames = getComplicationNames();
                        // This is the same reversed rule as in getStard: a containsTNBZ2_5 match
                        // at 70 or over selects the tighter B cut-offs.
                        if (containsTNBZ2_5(illNames)) {
                            //有      特殊的标准
                            if (vfloat <= 3.8) {
                                resu = "低";
                            } else if (vfloat <= 4.9) {
                                resu = "正常偏低";
                            } else if (vfloat <= 7.0) {
                                resu = "达标";
                            } else if (vfloat <= 10.0) {
                                resu = "轻中度升高";
                            } else {
                                resu = "重度升高";
                            }
                        } else {
                            //无
                            if (vfloat <= 3.8) {
                                resu = "低";
                            } else if (vfloat <= 5.5) {
                                resu = "正常偏低";
                            } else if (vfloat <= 8.0) {
                                resu = "达标";
                            } else if (vfloat <= 11.1) {
                                resu = "轻中度升高";
                            } else {
                                resu = "重度升高";
                            }
                        }
                    }
                }
            } else if (getTypeOfDiabetes() == 2) {
                if (getAge() < 70) {
                    // Example: type 2, age 60, "6.5" is above 6.1 and at most 6.9, so it is 偏高; at
                    // age 70 the same value would be 达标.
                    if (vfloat <= 3.8) {
                        resu = "低";
                    } else if (vfloat <= 4.3) {
                        resu = "正常偏低";
                    } else if (vfloat <= 6.1) {
                        resu = "达标";
                    } else if (vfloat <= 6.9) {
                        resu = "偏高";
                    } else if (vfloat <= 10.0) {
                        resu = "轻中度升高";
                    } else {
                        resu = "重度升高";
                    }
                } else {
                    if (vfloat <= 3.8) {
                        resu = "低";
                    } else if (vfloat <= 4.3) {
                        resu = "正常偏低";
                    } else if (vfloat <= 6.9) {
                        resu = "达标";
                    } else if (vfloat <= 10.0) {
                        resu = "轻中度升高";
                    } else {
                        resu = "重度升高";
                    }
                }
            } else {
                //空腹血糖值
                if (vfloat <= 3.8) {
                    // Fallback for any type value other than 1 or 2; "3.8" is 低 and "3.9" is 达标.
                    resu = "低";
                } else if (vfloat <= 6.1) {
                    resu = "达标";
                } else if (vfloat <= 6.9) {
                    resu = "偏高";
                } else if (vfloat <= 10.0) {
                    resu = "轻中度升高";
                } else {
                    resu = "重度升高";
                }
            }
        }


        return resu;
    }
}
