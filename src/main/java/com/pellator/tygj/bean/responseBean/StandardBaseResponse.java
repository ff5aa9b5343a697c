/*
 * Extends BaseResponse with one list per content category, matching the thirteen categories of
 * StandardBaseRequest, plus an archiveItem list. Each list is stored and returned by reference, so
 * changes a caller makes to a returned list show up in this object. Every list stays null until
 * its setter runs, so a category absent from a response reads as null rather than as an empty
 * list.
 */
package com.pellator.tygj.bean.responseBean;

import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.ArticlesContiations;
import com.pellator.tygj.db.entity.DiseaseEducation;
import com.pellator.tygj.db.entity.DrugRecommend;
import com.pellator.tygj.db.entity.EatEducation;
import com.pellator.tygj.db.entity.ForbiddenFruit;
import com.pellator.tygj.db.entity.ForbiddenOther;
import com.pellator.tygj.db.entity.MallProduct;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.db.entity.Nutrients;
import com.pellator.tygj.db.entity.PlateEducation;
import com.pellator.tygj.db.entity.ProductRecommend;
import com.pellator.tygj.db.entity.Sports;
import com.pellator.tygj.db.entity.SportsMusic;

import java.util.List;

public class StandardBaseResponse extends BaseResponse {
    /**
     * The plural name forbiddenOthers differs from forbidenOther in the request; the accessors
     * keep each class's own spelling.
     */
    private List<ForbiddenOther> forbiddenOthers;
    //禁吃水果
    private List<ForbiddenFruit> forbiddenFruits;
    //商品
    private List<MallProduct> mallProduct;
    //音乐
    private List<SportsMusic> sportsMusic;
    //运动
    private List<Sports> sports;
    //医嘱教育
    private List<DiseaseEducation> diseaseEducation;
    //每日食用肉量
    private List<MeatWeight> meatWeight;
    //餐盘教育
    private List<PlateEducation> plateEducation;
    //根据复合原因分析
    private List<ArticlesContiations> articlesContiations;
    //产品推荐
    private List<ProductRecommend> productRecommend;
    //药物推荐
    private List<DrugRecommend> drugRecommend;
    //饮食教育
    private List<EatEducation> eatEducation;
    //营养素推荐
    private List<Nutrients> nutrients;

    /**
     * archiveItem is the one list with no matching category field in StandardBaseRequest.
     */
    private List<ArchiveItem> archiveItem;

    /**
     * The accessors are not in field order. For example, forbiddenFruits comes before
     * forbiddenOthers, and nutrients sits fourth although it is declared last among the
     * categories.
     */
    public List<ForbiddenFruit> getForbiddenFruits() {
        return forbiddenFruits;
    }

    public void setForbiddenFruits(List<ForbiddenFruit> forbiddenFruits) {
        this.forbiddenFruits = forbiddenFruits;
    }

    public List<ForbiddenOther> getForbiddenOthers() {
        return forbiddenOthers;
    }

    public void setForbiddenOthers(List<ForbiddenOther> forbiddenOthers) {
        this.forbiddenOthers = forbiddenOthers;
    }

    public List<MallProduct> getMallProduct() {
        return mallProduct;
    }

    /**
     * Like every setter here, it stores the caller's list without copying, so later changes to
     * that list are seen through getMallProduct.
     */
    public void setMallProduct(List<MallProduct> mallProduct) {
        this.mallProduct = mallProduct;
    }

    public List<Nutrients> getNutrients() {
        return nutrients;
    }

    public void setNutrients(List<Nutrients> nutrients) {
        this.nutrients = nutrients;
    }

    public List<MeatWeight> getMeatWeight() {
        return meatWeight;
    }

    public void setMeatWeight(List<MeatWeight> meatWeight) {
        this.meatWeight = meatWeight;
    }

    public List<PlateEducation> getPlateEducation() {
        return plateEducation;
    }

    public void setPlateEducation(List<PlateEducation> plateEducation) {
        this.plateEducation = plateEducation;
    }

    public List<ArticlesContiations> getArticlesContiations() {
        return articlesContiations;
    }

    public void setArticlesContiations(List<ArticlesContiations> articlesContiations) {
        this.articlesContiations = articlesContiations;
    }

    /**
     * Holds the items for the category whose single counterpart is productRecommend in
     * StandardBaseRequest.
     */
    public List<ProductRecommend> getProductRecommend() {
        return productRecommend;
    }

    public void setProductRecommend(List<ProductRecommend> productRecommend) {
        this.productRecommend = productRecommend;
    }

    public List<DrugRecommend> getDrugRecommend() {
        return drugRecommend;
    }

    public void setDrugRecommend(List<DrugRecommend> drugRecommend) {
        this.drugRecommend = drugRecommend;
    }

    public List<EatEducation> getEatEducation() {
        return eatEducation;
    }

    public void setEatEducation(List<EatEducation> eatEducation) {
        this.eatEducation = eatEducation;
    }

    public List<Sports> getSports() {
        return sports;
    }

    public void setSports(List<Sports> sports) {
        this.sports = sports;
    }

    public List<SportsMusic> getSportsMusic() {
        return sportsMusic;
    }

    public void setSportsMusic(List<SportsMusic> sportsMusic) {
        this.sportsMusic = sportsMusic;
    }

    public List<DiseaseEducation> getDiseaseEducation() {
        return diseaseEducation;
    }

    public void setDiseaseEducation(List<DiseaseEducation> diseaseEducation) {
        this.diseaseEducation = diseaseEducation;
    }

    /**
     * Null until setArchiveItem runs; callers iterating it need to handle that case.
     */
    public List<ArchiveItem> getArchiveItem() {
        return archiveItem;
    }

    public void setArchiveItem(List<ArchiveItem> archiveItem) {
        this.archiveItem = archiveItem;
    }
}
