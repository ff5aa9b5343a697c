/*
 * Plain in-memory record for one day of history, never mapped to a table; callers fill it through
 * the setters and read it back through the getters.
 */
package com.pellator.tygj.db.entity;

import java.util.Date;
import java.util.List;

/**
 * 主食把关历史中的一天：所选食谱、血糖、步数及是否达标
 */
public class CookbookHistoryEntry {

    private Date date;

    /**
     * Stays null until setCookbookList is called, because no empty list is created here.
     */
    private List<Cookbook> cookbookList;

    private double bsValue;

    private int step;

    /**
     * An int rather than a boolean, so the meaning of each value is left to the code that sets it.
     */
    private int success;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public List<Cookbook> getCookbookList() {
        return cookbookList;
    }

    public void setCookbookList(List<Cookbook> cookbookList) {
        this.cookbookList = cookbookList;
    }

    public double getBsValue() {
        return bsValue;
    }

    public void setBsValue(double bsValue) {
        this.bsValue = bsValue;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
