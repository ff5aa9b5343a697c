/*
 * Write-only request body: session token plus a numeric type, both passed on exactly as set.
 */
package com.pellator.tygj.bean.requestBean;

/**
 * 积分和收藏数(GetExtraInfo.do)的请求体。
 */
public class ExtraInfoRequestBean {
    private String token;
    private int type;

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }
}
