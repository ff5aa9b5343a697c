/*
 * Carries an image as a string alongside its format and the same token, typeModel, label and
 * measureDate fields as InspectImgRequestBean. Its six fields match UploadInspectImgRequestBean
 * exactly, and only the accessor order differs.
 */
package com.pellator.tygj.bean.requestBean;

public class UpLoadImgRequestBean {
    private String token;
    /**
     * Every field is a String and defaults to null, so an unset image or format stays null.
     */
    private String imgStr;
    private String imgFormat;//格式
    private String typeModel;//检查类型
    private String label;//检查精确到哪一部分
    private String measureDate;

    /**
     * The accessors are listed in a different order from the fields; the order has no effect on
     * behaviour.
     */
    public String getMeasureDate() {
        return measureDate;
    }

    public void setMeasureDate(String measureDate) {
        this.measureDate = measureDate;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTypeModel() {
        return typeModel;
    }

    public void setTypeModel(String typeModel) {
        this.typeModel = typeModel;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getImgStr() {
        return imgStr;
    }

    public void setImgStr(String imgStr) {
        this.imgStr = imgStr;
    }

    public String getImgFormat() {
        return imgFormat;
    }

    public void setImgFormat(String imgFormat) {
        this.imgFormat = imgFormat;
    }
}
