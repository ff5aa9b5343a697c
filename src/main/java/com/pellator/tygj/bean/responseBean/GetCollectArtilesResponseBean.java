/*
 * Reply listing collected articles; each entry holds only the article id and a Date, so the
 * article content itself has to be fetched by id elsewhere.
 */
package com.pellator.tygj.bean.responseBean;

import java.util.Date;
import java.util.List;

/**
 * 收藏文章列表的回复。
 */
public class GetCollectArtilesResponseBean extends BaseResponse {
    private List<collectArticles> collectArticles;

    public List<collectArticles> getCollectArticles() {
        return collectArticles;
    }

    /**
     * 一篇收藏的文章。
     */
    public static class collectArticles {
        private int articlesId;
        private Date modiDate;

        public int getArticlesId() {
            return articlesId;
        }

        public Date getModiDate() {
            return modiDate;
        }
    }
}
