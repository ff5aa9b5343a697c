/*
 * Plain holder for one weekly assessment item: three strings with getters and setters and no
 * database mapping.
 */
package com.pellator.tygj.db.entity;

/**
 * 周评估的一项：标题、评估内容和建议
 */
public class WeekAssessEntity {

    private String title;

    private String assessContent;

    private String suggestion;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAssessContent() {
        return assessContent;
    }

    public void setAssessContent(String assessContent) {
        this.assessContent = assessContent;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }
}
