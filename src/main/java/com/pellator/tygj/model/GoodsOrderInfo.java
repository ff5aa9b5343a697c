/*
 * Plain holder for an order header. The id can only be set, while the order date and status are
 * kept as strings with getters and setters.
 */
package com.pellator.tygj.model;

/**
 * 订单列表中一个订单的表头: 下单时间和状态。
 */
public class GoodsOrderInfo {
    private int id;
    private String orderdate;
    private String status;

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
