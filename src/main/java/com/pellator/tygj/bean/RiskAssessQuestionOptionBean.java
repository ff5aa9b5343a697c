/*
 * Holds one option of a questionnaire question: ids tying it to an archive item, its data type and
 * unit, text fields, a String value, an int sort key and the View that shows it. Plain getters and
 * setters move each value in and out, and nothing validates the values or links one to another.
 */
package com.pellator.tygj.bean;

import android.view.View;

/**
 * 问卷题目的一个选项，view 为界面上显示该选项的控件
 */
public class RiskAssessQuestionOptionBean {

    private String optionId;
    private String optionName;
    private String archiveItemId;
    private String itemCode;
    private String dataTypeId;
    private String unitName;
    private String content;
    private String contentN;
    /**
     * A String whatever dataTypeId says, so numeric use means parsing it according to that type.
     */
    private String value;
    /**
     * Sort key among one question's options; ties are not resolved here.
     */
    private int sort;
    /**
     * Holds a live Android View, which keeps that view and its Context reachable for as long as
     * this bean is, tying the object to the screen that made the view.
     */
    private View view;

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getArchiveItemId() {
        return archiveItemId;
    }

    public void setArchiveItemId(String archiveItemId) {
        this.archiveItemId = archiveItemId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getDataTypeId() {
        return dataTypeId;
    }

    public void setDataTypeId(String dataTypeId) {
        this.dataTypeId = dataTypeId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentN() {
        return contentN;
    }

    public void setContentN(String contentN) {
        this.contentN = contentN;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
