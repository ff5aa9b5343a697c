/*
 * Pairs a mistake description with an int type. Both start unset, as null and 0, and no method
 * constrains the type value.
 */
package com.pellator.tygj.bean;

/**
 * 用药安全
 */
public class MedicationMistakeBean {
    private String mistake;
    private int type;

    public String getMistake() {
        return mistake;
    }

    public void setMistake(String mistake) {
        this.mistake = mistake;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
