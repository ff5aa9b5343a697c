/*
 * Holds a tip title and tip text, both starting as empty strings rather than null, plus a set of
 * article strings that stays null until set.
 */
package com.pellator.tygj.bean;

import java.util.Set;

public class InspectTipBean {
    private String tipTitle = "";
    private String tip = "";
    /**
     * Because this is a Set, adding the same string twice keeps only one copy. It stays null until
     * setTipArticle runs.
     */
    private Set<String> tipArticle;

    public InspectTipBean() {

    }

    public String getTipTitle() {
        return tipTitle;
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public Set<String> getTipArticle() {
        return tipArticle;
    }

    public void setTipArticle(Set<String> tipArticle) {
        this.tipArticle = tipArticle;
    }
}
