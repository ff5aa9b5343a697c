/*
 * Plain holder for one goods line in an order list, with name, image, quantity and two separate
 * double amounts, integral and price.
 */
package com.pellator.tygj.model;

/**
 * 订单列表中的一种商品。
 */
public class OrderGoodsItem {
    private int orderid;
    /**
     * Write-only in this class: setOrder stores it but no getter reads it back, and nothing ties
     * it to orderid.
     */
    private GoodsOrderInfo order;
    private String image;
    private String name;
    /**
     * Count of this goods item; no arithmetic combines it with price or integral here.
     */
    private int num;
    private double integral;
    private double price;

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public void setOrder(GoodsOrderInfo order) {
        this.order = order;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
