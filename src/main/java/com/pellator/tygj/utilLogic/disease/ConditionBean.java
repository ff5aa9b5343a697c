/*
 * Holds two condition strings in public fields read through getters; there are no setters, so
 * callers assign the fields directly.
 */
package com.pellator.tygj.utilLogic.disease;

/**
 * 疾病判断条件：condition1 须全部满足，condition2 须满足其一(见 JudgeDisease)
 */
public class ConditionBean {

    public String condition1;
    public String condition2;

    public String getCondition1() {
        return condition1;
    }

    public String getCondition2() {
        return condition2;
    }
}
