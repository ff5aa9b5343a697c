/*
 * Setter-only body that links a user token to one article id and a wanted state; status is a
 * string, not an int or boolean.
 */
package com.pellator.tygj.request;

/**
 * 收藏文章(collectArticle.do)，status "1" 为收藏。
 */
public class CollectArticlesRequest {
    private String token;
    private int articleId;
    private String status;

    public void setToken(String token) {
        this.token = token;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
