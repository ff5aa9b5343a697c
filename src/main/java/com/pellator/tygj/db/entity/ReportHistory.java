/*
 * Plain holder for one history report: an int id and a modiDate kept as text, both read-only.
 */
package com.pellator.tygj.db.entity;

/**
 * 周报/月报历史中的一份报告
 */
public class ReportHistory {

    private int id;

    private String modiDate;

    public int getId() {
        return id;
    }

    public String getModiDate() {
        return modiDate;
    }
}
