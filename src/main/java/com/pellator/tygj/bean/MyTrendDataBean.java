/*
 * Holds summary figures for one code: maximum, minimum and average values, a deviation value with
 * an int type, a standard level text, and the counts allTimes, highTimes and lowTimes. Every
 * setter stores its value as given, so no rule such as minValue <= avgValue <= maxValue or
 * highTimes + lowTimes <= allTimes is enforced here.
 */
package com.pellator.tygj.bean;

public class MyTrendDataBean {
    private String code;
    private double maxValue;
    private double minValue;
    private double avgValue;
    //偏差值
    private double deviationValue;
    /**
     * Accepts any int with no check and starts at 0, like the other numeric fields.
     */
    private int deviationType;
    /**
     * Starts as an empty string rather than null, unlike code, which stays null until setCode
     * runs.
     */
    private String standardLevel = "";
    private int allTimes;
    private int highTimes;
    private int lowTimes;

    public double getDeviationValue() {
        return deviationValue;
    }

    public void setDeviationValue(double deviationValue) {
        this.deviationValue = deviationValue;
    }

    public int getDeviationType() {
        return deviationType;
    }

    public void setDeviationType(int deviationType) {
        this.deviationType = deviationType;
    }

    public String getStandardLevel() {
        return standardLevel;
    }

    public void setStandardLevel(String standardLevel) {
        this.standardLevel = standardLevel;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public double getMinValue() {
        return minValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public double getAvgValue() {
        return avgValue;
    }

    public void setAvgValue(double avgValue) {
        this.avgValue = avgValue;
    }

    public int getAllTimes() {
        return allTimes;
    }

    public void setAllTimes(int allTimes) {
        this.allTimes = allTimes;
    }

    public int getHighTimes() {
        return highTimes;
    }

    public void setHighTimes(int highTimes) {
        this.highTimes = highTimes;
    }

    public int getLowTimes() {
        return lowTimes;
    }

    public void setLowTimes(int lowTimes) {
        this.lowTimes = lowTimes;
    }
}
