/*
 * Carries a notice title and detail; only setters exist, so nothing here reads the values back.
 */
package com.pellator.tygj.bean;

/**
 * 通知的标题和详情。
 */
public class WarningNoticeBean {
    private String notice_title;
    private String notice_detail;

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }

    public void setNotice_detail(String notice_detail) {
        this.notice_detail = notice_detail;
    }
}
