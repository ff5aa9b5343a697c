/*
 * Holds one historical archive value together with its item code and name.
 */
package com.pellator.tygj.bean;

/**
 * 档案值的历史记录(CustArchiveValueOld 的一行)，测量时间为字符串 yyyy-MM-dd HH:mm:ss.SSS
 */
public class MyValueOldBean {

    private String itemCode;
    private String name;
    private String value;
    private String measureDate;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMeasureDate() {
        return measureDate;
    }

    /**
     * Every part of the format is zero-padded to a fixed width, so comparing two such strings
     * orders the records by time.
     */
    public void setMeasureDate(String measureDate) {
        this.measureDate = measureDate;
    }
}
