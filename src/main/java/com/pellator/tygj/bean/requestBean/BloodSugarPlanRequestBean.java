/*
 * A request body pairing the session token with an int plan type, which is 0 unless set.
 */
package com.pellator.tygj.bean.requestBean;

/**
 * 专家血糖监测方案(getPlan.do)的请求体。
 */
public class BloodSugarPlanRequestBean {
    private String token;
    private int type;

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }
}
