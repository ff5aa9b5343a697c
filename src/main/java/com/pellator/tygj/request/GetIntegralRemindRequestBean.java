/*
 * Setter-only body; the lastDate sent here matches the lastDate field that
 * GetIntegralRemindResponseBean returns.
 */
package com.pellator.tygj.request;

/**
 * 积分提醒(GetIntegralRemind.do)的请求体。lastDate 为上次提醒的日期，可为空。
 */
public class GetIntegralRemindRequestBean {
    private String token;
    private String lastDate;

    public void setToken(String token) {
        this.token = token;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }
}
