package com.pellator.tygj.bean;

/**
 * 我的订单列表中的一行。
 */
public class MyOrderBean {
}
