/*
 * Write-only request body for an incremental fetch: type and whereType are plain ints passed
 * through, and the two max numbers tell the server which messages the client already stores, so
 * the reply carries only newer ones.
 */
package com.pellator.tygj.bean.requestBean;

/**
 * 会诊详情(GetConsultDetail.do)的请求体: 会诊 id 和本地已有的双方最大消息序号。
 */
public class GetConsultDetailRequestBean {
    private String token;
    private int type;
    private int whereType;
    private int id;
    private int maxNumber;
    private int maxOtherNumber;

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWhereType(int whereType) {
        this.whereType = whereType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public void setMaxOtherNumber(int maxOtherNumber) {
        this.maxOtherNumber = maxOtherNumber;
    }
}
