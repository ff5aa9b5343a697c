/*
 * Reply carrying one monitoring plan as a nested object; every field of the plan, the flag
 * included, is a string with a getter only.
 */
package com.pellator.tygj.bean.responseBean;

/**
 * 专家血糖监测方案的回复(字段名 bloogSugar 与服务器一致)。
 */
public class BloodSugarPlanResponseBean extends BaseResponse {
    private BloodSugar bloogSugar;

    public BloodSugar getBloogSugar() {
        return bloogSugar;
    }

    /**
     * 监测方案。create 为 "true" 时才保存。
     */
    public static class BloodSugar {
        private String modiDate;
        private String checkContent;
        /**
         * Text, not a boolean: test it against the string "true", and expect null when it was
         * never set.
         */
        private String create;
        private String notice;

        public String getModiDate() {
            return modiDate;
        }

        public String getCheckContent() {
            return checkContent;
        }

        public String getCreate() {
            return create;
        }

        public String getNotice() {
            return notice;
        }
    }
}
