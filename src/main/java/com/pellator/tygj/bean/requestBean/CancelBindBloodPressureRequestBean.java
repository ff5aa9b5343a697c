/*
 * A request body carrying only the session token for unbinding the blood pressure meter.
 */
package com.pellator.tygj.bean.requestBean;

/**
 * 解绑血压计(cancelBindPressure.do)的请求体。
 */
public class CancelBindBloodPressureRequestBean {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
