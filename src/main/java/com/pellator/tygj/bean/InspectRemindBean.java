/*
 * Carries the texts of one inspection reminder dialog. Every field starts null and is set
 * separately, so a dialog may get any subset of them filled.
 */
package com.pellator.tygj.bean;

import java.util.Set;

/**
 * 检查提醒弹窗的内容
 */
public class InspectRemindBean {

    private String title;
    private String currentState;
    private String cause;
    private Set<String> reasonSet;
    private String goal;
    private String summary;
    private String tip;
    private String suggest;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCurrentState() {
        return currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public Set<String> getReasonSet() {
        return reasonSet;
    }

    /**
     * Stores the caller's set itself, not a copy, so later changes to that set show through
     * getReasonSet; being a Set, a repeated reason appears only once.
     */
    public void setReasonSet(Set<String> reasonSet) {
        this.reasonSet = reasonSet;
    }

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }
}
