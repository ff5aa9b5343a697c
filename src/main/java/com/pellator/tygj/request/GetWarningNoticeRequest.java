/*
 * Setter-only body whose one field is the user token; no filter or paging is sent.
 */
package com.pellator.tygj.request;

/**
 * 预警通知(GetWarningNotice.do)的请求体。
 */
public class GetWarningNoticeRequest {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
