/*
 * Plain data holder for one disease option, with no logic of its own. It carries identity and
 * display text, two type numbers, check and edit flags for the UI, and fields for matching an enum
 * answer. Every field starts at its Java default. A new item is therefore unchecked, not editable
 * and not enum-based, and its strings are null.
 */
package com.pellator.tygj.adapter;

/**
 * 疾病选项：名称、档案编码、部位、疾病类型和选中状态
 */
public class HealthDisease {
    private String name;
    private String code;
    /** 部位，如“眼部”“肾脏” */
    private String location;
    private int diseaseType;
    private int bigDiseaseType;
    private boolean check;
    private boolean edit;
    /** true when the item is chosen by an enum answer: it applies when the stored value equals enumValue */
    private boolean isEnum;
    private String enumValue;
    private String value;
    private String smallPrin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDiseaseType(int diseaseType) {
        this.diseaseType = diseaseType;
    }

    public void setBigDiseaseType(int bigDiseaseType) {
        this.bigDiseaseType = bigDiseaseType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isEnum() {
        return isEnum;
    }

    public void setEnum(boolean isEnum) {
        this.isEnum = isEnum;
    }

    public String getEnumValue() {
        return enumValue;
    }

    public void setEnumValue(String enumValue) {
        this.enumValue = enumValue;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * 小原则提示，为空时不显示提示按钮
     */
    public String getSmallPrin() {
        return smallPrin;
    }
}
