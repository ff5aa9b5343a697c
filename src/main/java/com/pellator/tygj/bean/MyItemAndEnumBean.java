/*
 * Describes one item code with its name, unit and data type, plus a map from enum value to display
 * name for enumerated items.
 */
package com.pellator.tygj.bean;

import java.util.Map;

/**
 * 扩展项及其枚举值名称(枚举值 -> 名称)
 */
public class MyItemAndEnumBean {

    private String itemCode;
    private String name;
    private String unit;
    private String dataType;
    private Map<String, String> enumNameMap;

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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public Map<String, String> getEnumNameMap() {
        return enumNameMap;
    }

    /**
     * Keeps the caller's map rather than a copy; getEnumNameMap returns null until this is called,
     * so lookups must check for that.
     */
    public void setEnumNameMap(Map<String, String> enumNameMap) {
        this.enumNameMap = enumNameMap;
    }
}
