/*
 * Plain data holder for a disease entry: a class, a name, a symptom name and an int draw_id, each
 * with a getter and a setter. The two-argument constructor leaves diseaseClass null and draw_id at
 * 0, so code that uses it must not rely on those two fields.
 */
package com.pellator.tygj.adapter;

public class CurrentDisease {
    private String diseaseClass;
    private String diseaseName;
    private String symptomName;
    private int draw_id;

    public CurrentDisease(String diseaseName, String symptomName) {
        this.diseaseName = diseaseName;
        this.symptomName = symptomName;
    }


    public CurrentDisease(String diseaseClass, String diseaseName, String symptomName, int draw_id) {
        this.diseaseClass = diseaseClass;
        this.diseaseName = diseaseName;
        this.symptomName = symptomName;
        this.draw_id = draw_id;
    }

    public String getDiseaseClass() {
        return diseaseClass;
    }

    public void setDiseaseClass(String diseaseClass) {
        this.diseaseClass = diseaseClass;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getSymptomName() {
        return symptomName;
    }

    public void setSymptomName(String symptomName) {
        this.symptomName = symptomName;
    }

    public int getDraw_id() {
        return draw_id;
    }

    public void setDraw_id(int draw_id) {
        this.draw_id = draw_id;
    }
}
