/*
 * Reply wrapping one RecommendInfo, which groups the recommendation's date and type with a list of
 * Articles database entities.
 */
package com.pellator.tygj.request;

import com.pellator.tygj.bean.responseBean.BaseResponse;
import com.pellator.tygj.db.entity.Articles;
import java.util.Date;
import java.util.List;

/**
 * GetRecommendArticle.do 的回复。
 */
public class GetRecommendArticlesResponse extends BaseResponse {
    private RecommendInfo recommendInfo;

    public RecommendInfo getRecommendInfo() {
        return recommendInfo;
    }

    /**
     * 当天的推荐: 生成日期、类型和文章列表。
     */
    public static class RecommendInfo {
        /**
         * A Date, whereas GetRecommendArticlesRequest sends createdDate as a string.
         */
        private Date createDate;
        private String type;
        private List<Articles> articles;

        public Date getCreateDate() {
            return createDate;
        }

        public String getType() {
            return type;
        }

        /**
         * Returns the list held by the reply, not a copy, so changes made by a caller show in the
         * reply.
         */
        public List<Articles> getArticles() {
            return articles;
        }
    }
}
