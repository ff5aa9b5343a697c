/*
 * Setter-only body; type is a plain int code, not checked against 1, 2 or 3 here.
 */
package com.pellator.tygj.request;

/**
 * 单份报告的请求体。type 1 周报，2 月报，3 餐盘周评估；reportId 为历史列表中的 id。
 */
public class WeekOrMonthReportRequest {
    private String token;
    private int type;
    private long reportId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }
}
