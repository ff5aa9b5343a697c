/*
 * Write-only request body; company and number are sent as given, with no trimming or validation
 * here.
 */
package com.pellator.tygj.bean.requestBean;

/**
 * 物流查询(getKuaiDiInfo.do)的请求体: 快递公司和单号。
 */
public class GetKuaiDiInfoRequestBean {
    private String name;
    private String no;

    public void setName(String name) {
        this.name = name;
    }

    public void setNo(String no) {
        this.no = no;
    }
}
