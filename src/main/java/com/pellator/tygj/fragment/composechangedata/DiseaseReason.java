/*
 * Plain holder pairing a list of disease names with one reason string; the list reference is kept,
 * not copied, so later changes to it show through.
 */
package com.pellator.tygj.fragment.composechangedata;

import java.util.List;

/**
 * 推荐产品的一条原因：相关疾病（标红显示）和原因说明
 */
public class DiseaseReason {
    //相关疾病
    private List<String> diseases;
    //原因
    private String reason;

    public List<String> getDiseases() {
        return diseases;
    }

    public void setDiseases(List<String> diseases) {
        this.diseases = diseases;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
