/*
 * Holds the four descriptive fields shared with the two upload-image beans: token, typeModel,
 * label and measureDate. It has no image data. measureDate is kept as a plain string and is not
 * checked against any date format.
 */
package com.pellator.tygj.bean.requestBean;

//获得图片的请求实体类
public class InspectImgRequestBean {
    private String token;
    private String typeModel;//检查类型
    private String label;//检查精确到哪一部分
    /**
     * Stored as given; no parsing happens here.
     */
    private String measureDate;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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
