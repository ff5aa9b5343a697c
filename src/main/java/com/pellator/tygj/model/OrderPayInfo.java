/*
 * Plain holder for an order's footer: total amount, status, and the courier number and name, each
 * with a getter and setter.
 */
package com.pellator.tygj.model;

/**
 * 订单列表中一个订单的表尾: 总价、状态和快递信息。
 */
public class OrderPayInfo {
    private int id;
    /**
     * Kept as a String, not a number; nothing here parses or checks it.
     */
    private String totalAmount;
    private String status;
    /**
     * Courier tracking number, paired with fastMailName for the courier's name.
     */
    private String fastMailNo;
    private String fastMailName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFastMailNo() {
        return fastMailNo;
    }

    public void setFastMailNo(String fastMailNo) {
        this.fastMailNo = fastMailNo;
    }

    public String getFastMailName() {
        return fastMailName;
    }

    public void setFastMailName(String fastMailName) {
        this.fastMailName = fastMailName;
    }
}
