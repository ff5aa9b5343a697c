/*
 * Write-only request body; the visit date is a plain string whose format is not checked here, and
 * maxNumber marks which messages the client already stores.
 */
package com.pellator.tygj.bean.requestBean;

/**
 * 回访详情(GetReturnDetail.do)的请求体: 回访日期和本地已有的最大序号。
 */
public class GetReturnDetailRequestBean {
    private String token;
    private String returnVisitDate;
    private int maxNumber;

    public void setToken(String token) {
        this.token = token;
    }

    public void setReturnVisitDate(String returnVisitDate) {
        this.returnVisitDate = returnVisitDate;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }
}
