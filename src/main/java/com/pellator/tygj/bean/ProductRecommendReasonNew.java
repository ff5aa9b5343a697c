/*
 * Holds the reasons reply as a list of entries, one per product, each with a title, a function
 * text and two lists read together by index.
 */
package com.pellator.tygj.bean;

import com.pellator.tygj.bean.responseBean.BaseResponse;

import java.util.List;

/**
 * GetProductGroupsRecommend.do 的应答：套餐推荐原因。explains 与 contions 按下标一一对应
 */
public class ProductRecommendReasonNew extends BaseResponse {

    private List<Reasons> reasons;

    public List<Reasons> getReasons() {
        return reasons;
    }

    public void setReasons(List<Reasons> reasons) {
        this.reasons = reasons;
    }

    /**
     * 一个产品的作用及推荐理由
     */
    public static class Reasons {

        private String title;
        private String function;
        /**
         * Each element is itself a list of strings. Element i goes with explains.get(i), so for
         * index 2 the strings in contions.get(2) sit beside explains.get(2). Sizes are not checked
         * here, so reading one list by the other's index can throw IndexOutOfBoundsException when
         * they differ.
         */
        private List<List<String>> contions;
        private List<String> explains;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFunction() {
            return function;
        }

        public void setFunction(String function) {
            this.function = function;
        }

        public List<List<String>> getContions() {
            return contions;
        }

        public void setContions(List<List<String>> contions) {
            this.contions = contions;
        }

        public List<String> getExplains() {
            return explains;
        }

        public void setExplains(List<String> explains) {
            this.explains = explains;
        }
    }
}
