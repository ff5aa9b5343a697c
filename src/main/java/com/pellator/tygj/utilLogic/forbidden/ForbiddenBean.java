/*
 * Plain holder for one snack food: a name, two image strings, a standard string and an int
 * recommended amount. It has no logic, so callers interpret the amount.
 */
package com.pellator.tygj.utilLogic.forbidden;

/**
 * 加餐食物：名称、图片、标准及推荐量(克)，推荐量为0表示禁忌
 */
public class ForbiddenBean {

    private String name;
    private String imgThumbnail;
    private String imgDetail;
    private String standard;
    /**
     * Stored as whole grams, so fractional amounts cannot be kept.
     */
    private int recommend;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgThumbnail() {
        return imgThumbnail;
    }

    public void setImgThumbnail(String imgThumbnail) {
        this.imgThumbnail = imgThumbnail;
    }

    public String getImgDetail() {
        return imgDetail;
    }

    public void setImgDetail(String imgDetail) {
        this.imgDetail = imgDetail;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }
}
