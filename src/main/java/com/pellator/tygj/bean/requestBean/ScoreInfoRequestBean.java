/*
 * Write-only body; the setter stores the token unchanged, null included.
 */
package com.pellator.tygj.bean.requestBean;

/**
 * 只带 token 的请求体(积分记录、兑换记录、商品组)。
 */
public class ScoreInfoRequestBean {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
