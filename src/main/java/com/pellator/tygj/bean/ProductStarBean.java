/*
 * Pairs a product name with its star rating, which is kept as a String, so any count has to be
 * parsed where it is shown.
 */
package com.pellator.tygj.bean;

/**
 * 产品名称及推荐星级
 */
public class ProductStarBean {

    private String productName;
    private String star;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }
}
