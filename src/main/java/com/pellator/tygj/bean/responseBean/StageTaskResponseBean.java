/*
 * Adds no field to the base reply; it only defines the nested disease type, an int id with its
 * display name.
 */
package com.pellator.tygj.bean.responseBean;

/**
 * 阶段任务(管理病种)的回复。
 */
public class StageTaskResponseBean extends BaseResponse {
    /**
     * 一个管理病种。
     */
    public static class DiseaseInfosBean {
        private int diseaseId;
        private String name;

        public int getDiseaseId() {
            return diseaseId;
        }

        public String getName() {
            return name;
        }
    }
}
