/*
 * Setter-only body with the token and a type filter; values other than 0 and 3 are sent unchecked.
 */
package com.pellator.tygj.request;

/**
 * 历史报告列表的请求体。type 0 为全部，3 为周报。
 */
public class WeeklyMonthlyHistoryRequest {
    private String token;
    private int type;

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }
}
