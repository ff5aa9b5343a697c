/*
 * Setter-only body for the daily recommendation; the caller reports what it already holds through
 * articleId, type and createdDate.
 */
package com.pellator.tygj.request;

/**
 * 每日推荐文章(GetRecommendArticle.do)的请求体: 已缓存的最大文章 id、类型和日期。
 */
public class GetRecommendArticlesRequest {
    private String token;
    private int articleId;
    private String type;
    /**
     * A plain string; no date format is checked or applied here.
     */
    private String createdDate;

    public void setToken(String token) {
        this.token = token;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
