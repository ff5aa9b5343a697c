/*
 * Holds the same six String fields as UpLoadImgRequestBean, with accessors in field order. All of
 * them default to null until set, and the setters store values without any checks.
 */
package com.pellator.tygj.bean.requestBean;

//上传检查图片的请求实体类
public class UploadInspectImgRequestBean {
    private String token;
    /**
     * The image content is kept as a string with no length or encoding check here.
     */
    private String imgStr;
    private String imgFormat;//格式
    private String typeModel;//检查类型
    private String label;//检查精确到哪一部分
    private String measureDate;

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

    public String getTypeModel() {
        return typeModel;
    }

    public void setTypeModel(String typeModel) {
        this.typeModel = typeModel;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getMeasureDate() {
        return measureDate;
    }

    public void setMeasureDate(String measureDate) {
        this.measureDate = measureDate;
    }
}
