/*
 * Holds a mistake text and the disease it relates to, with plain getters and setters and no
 * checks.
 */
package com.pellator.tygj.bean;

/**
 * 一条不良行为误区及其相关疾病
 */
public class BehMistakeBean {

    private String mistake;
    private String diseaseName;

    public String getMistake() {
        return mistake;
    }

    public void setMistake(String mistake) {
        this.mistake = mistake;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }
}
