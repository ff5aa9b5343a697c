/*
 * Adds no field to the base reply; it defines two nested task types, a general one that may point
 * to an article, cookbooks, a questionnaire or a product, and one with only a questionnaire id.
 */
package com.pellator.tygj.bean.responseBean;

/**
 * 其它任务的回复。
 */
public class OtherTaskResponseBean extends BaseResponse {
    /**
     * 一个任务。createdDate 为 "yy-MM-dd"。
     */
    public static class taskInfosBean {
        private String type;
        private int archiveQuestionnaireId;
        /**
         * Boxed Long, so a task without an article has null here; productId works the same way,
         * while archiveQuestionnaireId is an int and falls back to 0.
         */
        private Long articlesId;
        private String name;
        /**
         * Several cookbook ids packed in one string; this class does not define the separator.
         */
        private String cookbookIds;
        private String description;
        private String descriptionRel;
        /**
         * Two-digit year, so text order of this field matches time order only within one century.
         */
        private String createdDate;
        private Long productId;

        public String getType() {
            return type;
        }

        public int getArchiveQuestionnaireId() {
            return archiveQuestionnaireId;
        }

        public Long getArticlesId() {
            return articlesId;
        }

        public String getName() {
            return name;
        }

        public String getCookbookIds() {
            return cookbookIds;
        }

        public String getDescription() {
            return description;
        }

        public String getDescriptionRel() {
            return descriptionRel;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public Long getProductId() {
            return productId;
        }
    }

    /**
     * 一个问卷任务。
     */
    public static class QuesQzTaskBean {
        private int archiveQuestionnaireId;

        public int getArchiveQuestionnaireId() {
            return archiveQuestionnaireId;
        }
    }
}
