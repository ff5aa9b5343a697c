/*
 * Reply for the order list: each order carries its time, total, shipping number and company, plus
 * the products in it. Orders and products are separate nested types, and all values are exposed
 * through getters only.
 */
package com.pellator.tygj.bean.responseBean;

import java.util.List;

/**
 * 订单列表的回复。
 */
public class GetOrderDetailsInfoResponseBean extends BaseResponse {
    /**
     * The orders arrive under the name result; the nested type is called Data.
     */
    private List<Data> result;

    public List<Data> getResult() {
        return result;
    }

    /**
     * 一个订单: 下单时间、总价、快递单号和快递公司，以及订单中的商品。
     */
    public static class Data {
        private String orderTime;
        /**
         * Kept as text as sent, whereas each product's price is a double, so the two need not be
         * formatted alike.
         */
        private String totalPrice;
        private String fastMailNo;
        private String fastMailName;
        private List<ProductVO> produceDetails;

        public String getOrderTime() {
            return orderTime;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getFastMailNo() {
            return fastMailNo;
        }

        public String getFastMailName() {
            return fastMailName;
        }

        public List<ProductVO> getProduceDetails() {
            return produceDetails;
        }
    }

    /**
     * 订单中的一种商品。
     */
    public static class ProductVO {
        private String image;
        /**
         * integral and price are doubles, so sums over many products can show binary rounding and
         * need formatting before display.
         */
        private double integral;
        private String name;
        private int num;
        private double price;

        public String getImage() {
            return image;
        }

        public double getIntegral() {
            return integral;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public double getPrice() {
            return price;
        }
    }
}
