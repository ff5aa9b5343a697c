/*
 * Pairs a disease name with an int that holds its icon, so each bean can fill one row of text
 * beside an image.
 */
package com.pellator.tygj.bean;

/**
 * 产品相关疾病名称及图标
 */
public class ProductDiseaseBean {

    private String name;
    private int resourceId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
