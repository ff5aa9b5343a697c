/*
 * Setter-only body shaped like the article collect body, with cookBookId in place of articleId and
 * the same string status.
 */
package com.pellator.tygj.request;

/**
 * 收藏菜谱(collectCook.do)，status "1" 为收藏。
 */
public class CookBookCollectRequst {
    private String token;
    private int cookBookId;
    private String status;

    public void setToken(String token) {
        this.token = token;
    }

    public void setCookBookId(int cookBookId) {
        this.cookBookId = cookBookId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
