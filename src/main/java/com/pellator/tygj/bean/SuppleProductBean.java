/*
 * Gathers the data for one product on the supplement page: its name, its description, a set of
 * article strings, and a map from indicator to reason.
 */
package com.pellator.tygj.bean;

import java.util.Map;
import java.util.Set;

/**
 * 补剂页面产品容器
 */
public class SuppleProductBean {
    /**
     * Null until set; being a Set, duplicate strings collapse into one.
     */
    private Set<String> articleSet;
    private String titleName;//产品名称
    private String productExplain;//产品介绍
    /**
     * Holds one reason per indicator key, so a second reason for the same key replaces the first.
     */
    private Map<String, String> causeMap;//指标-原因

    public Set<String> getArticleSet() {
        return articleSet;
    }

    public void setArticleSet(Set<String> articleSet) {
        this.articleSet = articleSet;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getProductExplain() {
        return productExplain;
    }

    public void setProductExplain(String productExplain) {
        this.productExplain = productExplain;
    }

    public Map<String, String> getCauseMap() {
        return causeMap;
    }

    public void setCauseMap(Map<String, String> causeMap) {
        this.causeMap = causeMap;
    }
}
