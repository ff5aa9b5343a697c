/*
 * Bundles one GetComplicationBaseDataRequest.ModiDateRequest per content category, thirteen in
 * all, each with a getter and setter. The categories line up with the list fields of
 * StandardBaseResponse, which holds several items for each category where this class holds a
 * single object. Any field left unset stays null, and each setter stores the reference passed in
 * as it is, null included, without copying or checking.
 */
package com.pellator.tygj.bean.responseBean;

import com.pellator.tygj.bean.GetComplicationBaseDataRequest;

public class StandardBaseRequest {
    //其他禁忌
    private GetComplicationBaseDataRequest.ModiDateRequest forbidenOther;
    //禁吃水果
    private GetComplicationBaseDataRequest.ModiDateRequest forbiddenFruit;
    //商品
    private GetComplicationBaseDataRequest.ModiDateRequest mallProduct;
    //音乐
    private GetComplicationBaseDataRequest.ModiDateRequest sportsMusic;
    //运动
    private GetComplicationBaseDataRequest.ModiDateRequest sports;
    //医嘱教育
    private GetComplicationBaseDataRequest.ModiDateRequest diseaseEducation;
    //每日食用肉量
    private GetComplicationBaseDataRequest.ModiDateRequest meatWeight;
    //餐盘教育
    private GetComplicationBaseDataRequest.ModiDateRequest plateEducation;
    //根据复合原因分析
    private GetComplicationBaseDataRequest.ModiDateRequest articlesContiations;
    //产品推荐
    private GetComplicationBaseDataRequest.ModiDateRequest productRecommend;
    //药物推荐
    private GetComplicationBaseDataRequest.ModiDateRequest drugRecommend;
    //饮食教育
    private GetComplicationBaseDataRequest.ModiDateRequest eatEducation;
    //营养素推荐
    private GetComplicationBaseDataRequest.ModiDateRequest nutrients;

    /**
     * Accessor names follow the field spelling, so this pair is ForbidenOther with one d. The
     * response side uses ForbiddenOthers, so renaming either one means updating every caller of
     * that accessor.
     */
    public GetComplicationBaseDataRequest.ModiDateRequest getForbidenOther() {
        return forbidenOther;
    }

    public void setForbidenOther(GetComplicationBaseDataRequest.ModiDateRequest forbidenOther) {
        this.forbidenOther = forbidenOther;
    }

    /**
     * A single object per category; StandardBaseResponse keeps a List for the same category.
     */
    public GetComplicationBaseDataRequest.ModiDateRequest getForbiddenFruit() {
        return forbiddenFruit;
    }

    public void setForbiddenFruit(GetComplicationBaseDataRequest.ModiDateRequest forbiddenFruit) {
        this.forbiddenFruit = forbiddenFruit;
    }

    public GetComplicationBaseDataRequest.ModiDateRequest getMallProduct() {
        return mallProduct;
    }

    public void setMallProduct(GetComplicationBaseDataRequest.ModiDateRequest mallProduct) {
        this.mallProduct = mallProduct;
    }

    public GetComplicationBaseDataRequest.ModiDateRequest getSportsMusic() {
        return sportsMusic;
    }

    public void setSportsMusic(GetComplicationBaseDataRequest.ModiDateRequest sportsMusic) {
        this.sportsMusic = sportsMusic;
    }

    /**
     * sports and sportsMusic are separate fields with separate accessors, so setting one leaves
     * the other untouched.
     */
    public GetComplicationBaseDataRequest.ModiDateRequest getSports() {
        return sports;
    }

    public void setSports(GetComplicationBaseDataRequest.ModiDateRequest sports) {
        this.sports = sports;
    }

    public GetComplicationBaseDataRequest.ModiDateRequest getDiseaseEducation() {
        return diseaseEducation;
    }

    public void setDiseaseEducation(GetComplicationBaseDataRequest.ModiDateRequest diseaseEducation) {
        this.diseaseEducation = diseaseEducation;
    }

    /**
     * meatWeight here pairs with the meatWeight list in the response, and the two use the same
     * accessor name.
     */
    public GetComplicationBaseDataRequest.ModiDateRequest getMeatWeight() {
        return meatWeight;
    }

    public void setMeatWeight(GetComplicationBaseDataRequest.ModiDateRequest meatWeight) {
        this.meatWeight = meatWeight;
    }

    public GetComplicationBaseDataRequest.ModiDateRequest getPlateEducation() {
        return plateEducation;
    }

    public void setPlateEducation(GetComplicationBaseDataRequest.ModiDateRequest plateEducation) {
        this.plateEducation = plateEducation;
    }

    /**
     * The articlesContiations spelling is the same here and in the response accessors, so both
     * sides share getArticlesContiations.
     */
    public GetComplicationBaseDataRequest.ModiDateRequest getArticlesContiations() {
        return articlesContiations;
    }

    public void setArticlesContiations(GetComplicationBaseDataRequest.ModiDateRequest articlesContiations) {
        this.articlesContiations = articlesContiations;
    }

    public GetComplicationBaseDataRequest.ModiDateRequest getProductRecommend() {
        return productRecommend;
    }

    public void setProductRecommend(GetComplicationBaseDataRequest.ModiDateRequest productRecommend) {
        this.productRecommend = productRecommend;
    }

    /**
     * Each setter replaces the previous object outright; there is no merging of old and new
     * values.
     */
    public GetComplicationBaseDataRequest.ModiDateRequest getDrugRecommend() {
        return drugRecommend;
    }

    public void setDrugRecommend(GetComplicationBaseDataRequest.ModiDateRequest drugRecommend) {
        this.drugRecommend = drugRecommend;
    }

    public GetComplicationBaseDataRequest.ModiDateRequest getEatEducation() {
        return eatEducation;
    }

    public void setEatEducation(GetComplicationBaseDataRequest.ModiDateRequest eatEducation) {
        this.eatEducation = eatEducation;
    }

    /**
     * The last of the thirteen pairs. Accessors here follow field order, which differs from the
     * accessor order in StandardBaseResponse.
     */
    public GetComplicationBaseDataRequest.ModiDateRequest getNutrients() {
        return nutrients;
    }

    public void setNutrients(GetComplicationBaseDataRequest.ModiDateRequest nutrients) {
        this.nutrients = nutrients;
    }

}
