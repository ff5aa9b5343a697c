/*
 * Adds no field to the base reply; it only defines the nested task type, which holds a question
 * id.
 */
package com.pellator.tygj.bean.responseBean;

/**
 * 习惯问卷任务的回复。
 */
public class HabitTaskResponseBean extends BaseResponse {
    /**
     * 一个习惯问卷任务。
     */
    public static class TaskInfosBean {
        private int questionId;

        public int getQuestionId() {
            return questionId;
        }
    }
}
