/*
 * Holds the display data for one disease: its name, one tip for the medicated case, one for the
 * unmedicated case, and an int drawable id.
 */
package com.pellator.tygj.bean;

public class TreeMedicationDiseaseBean {

    private String diseaseName;
    /**
     * The two tips are kept separately, and the caller picks which one applies.
     */
    private String medicationDiseaseTip;
    private String noMedicationDiseaseTip;
    /**
     * Defaults to 0 until set.
     */
    private int diseaseDrawableId;
    public String getNoMedicationDiseaseTip() {
        return noMedicationDiseaseTip;
    }

    public void setNoMedicationDiseaseTip(String noMedicationDiseaseTip) {
        this.noMedicationDiseaseTip = noMedicationDiseaseTip;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getMedicationDiseaseTip() {
        return medicationDiseaseTip;
    }

    public void setMedicationDiseaseTip(String medicationDiseaseTip) {
        this.medicationDiseaseTip = medicationDiseaseTip;
    }

    public int getDiseaseDrawableId() {
        return diseaseDrawableId;
    }

    public void setDiseaseDrawableId(int diseaseDrawableId) {
        this.diseaseDrawableId = diseaseDrawableId;
    }
}
