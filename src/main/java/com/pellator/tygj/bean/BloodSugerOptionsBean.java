/*
 * Holds one selectable analysis option with its code, display name and value, plus a choosed flag
 * that starts false.
 */
package com.pellator.tygj.bean;

/**
 * 血糖分析的一个可选项，choosed 表示已选中
 */
public class BloodSugerOptionsBean {

    private String code;
    private String name;
    private String value;
    private boolean choosed;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
