/*
 * A request body carrying only the session token for unbinding the glucose meter.
 */
package com.pellator.tygj.bean.requestBean;

/**
 * 解绑血糖仪(cancelBindSugar.do)的请求体。
 */
public class CancelBindBloodSugerRequestBean {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
