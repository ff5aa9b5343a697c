/*
 * Carries the product package reply as a list of packages, each holding its own list of products,
 * all read and written through plain getters and setters. A package carries its own integralCost
 * and discount beside those of its products. Nothing here sums the product figures into the
 * package or checks them against it. Nothing is scaled on the way in or out, so every price stays
 * an int at the stored scale until a caller converts it.
 */
package com.pellator.tygj.bean;

import com.pellator.tygj.bean.responseBean.BaseResponse;

import java.util.List;

/**
 * GetProductGroups.do 的应答：推荐的产品套餐。价格(integralCost、discount、originalCost)按十倍存放
 */
public class ProductRecommend extends BaseResponse {

    /**
     * Stays null until set, and the getter returns this same list, so changes made through it show
     * up in this object.
     */
    private List<ProductGroups> productGroups;

    public List<ProductGroups> getProductGroups() {
        return productGroups;
    }

    public void setProductGroups(List<ProductGroups> productGroups) {
        this.productGroups = productGroups;
    }

    /**
     * 一个套餐
     */
    public static class ProductGroups {

        private int id;
        private String name;
        /**
         * Tenfold int, so 125 stands for 12.5; divide by 10.0 rather than 10, or integer division
         * drops the tenth and gives 12.
         */
        private int integralCost;
        private int integral;
        /**
         * Same tenfold scale as integralCost: 85 reads as 8.5 once divided by 10.0.
         */
        private int discount;
        /**
         * Products of this package, in the order the reply gave them; nothing here checks the list
         * for null or empty.
         */
        private List<Products> products;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIntegralCost() {
            return integralCost;
        }

        public void setIntegralCost(int integralCost) {
            this.integralCost = integralCost;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public List<Products> getProducts() {
            return products;
        }

        public void setProducts(List<Products> products) {
            this.products = products;
        }
    }

    /**
     * 套餐中的一个产品
     */
    public static class Products {

        private String name;
        /**
         * Tenfold like the package prices, so originalCost 300 is 30.0 and discount 255 is 25.5.
         */
        private int originalCost;
        private int discount;
        private int integralCost;
        /**
         * Spelled intergral here and integral in ProductGroups; the getter and setter follow this
         * spelling, so callers must too.
         */
        private int intergral;
        private String imageAddress;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOriginalCost() {
            return originalCost;
        }

        public void setOriginalCost(int originalCost) {
            this.originalCost = originalCost;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public int getIntegralCost() {
            return integralCost;
        }

        public void setIntegralCost(int integralCost) {
            this.integralCost = integralCost;
        }

        public int getIntergral() {
            return intergral;
        }

        public void setIntergral(int intergral) {
            this.intergral = intergral;
        }

        /**
         * The getter is getimageAddress with a lowercase i, while the setter is setImageAddress;
         * calls must use these exact names.
         */
        public String getimageAddress() {
            return imageAddress;
        }

        public void setImageAddress(String imageAddress) {
            this.imageAddress = imageAddress;
        }
    }
}
