/*
 * Plain holder for a weekly or monthly report whose only field, content, is read-only here.
 */
package com.pellator.tygj.db.entity;

/**
 * 周报或月报，content 为报告内容的 json
 */
public class WeeklyMonthly {

    private String content;

    public String getContent() {
        return content;
    }
}
