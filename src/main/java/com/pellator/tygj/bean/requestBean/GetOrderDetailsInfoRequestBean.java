/*
 * Write-only request body: token plus the list filter; type is stored as given, so values outside
 * 0 to 2 are not rejected here.
 */
package com.pellator.tygj.bean.requestBean;

/**
 * 订单列表(GetOrderDetailsInfo.do)的请求体。type 0 全部，1 待发货，2 待收货。
 */
public class GetOrderDetailsInfoRequestBean {
    private String token;
    private int type;

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }
}
