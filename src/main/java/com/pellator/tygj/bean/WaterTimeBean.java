/*
 * One water-drinking reminder, made of its time, a single water amount and the text to push.
 */
package com.pellator.tygj.bean;

import java.util.Date;

/**
 * 描述: 喝水提醒时间
 */
public class WaterTimeBean {
    private Date date;
    /**
     * An int that defaults to 0; no unit is fixed here.
     */
    private int singleWater;
    /**
     * Null until set.
     */
    private String pushContent;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getSingleWater() {
        return singleWater;
    }

    public void setSingleWater(int singleWater) {
        this.singleWater = singleWater;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }
}
