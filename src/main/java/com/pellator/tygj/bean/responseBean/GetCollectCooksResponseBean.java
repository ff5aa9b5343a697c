/*
 * Reply listing collected cookbooks, shaped like the article list: each entry holds only a
 * cookbook id and a Date, so recipe details come from elsewhere by id.
 */
package com.pellator.tygj.bean.responseBean;

import java.util.Date;
import java.util.List;

/**
 * 收藏菜谱列表的回复。
 */
public class GetCollectCooksResponseBean extends BaseResponse {
    private List<collectCooks> collectCooks;

    public List<collectCooks> getCollectCooks() {
        return collectCooks;
    }

    /**
     * 一个收藏的菜谱。
     */
    public static class collectCooks {
        private int cookbookId;
        private Date modiDate;

        public int getCookbookId() {
            return cookbookId;
        }

        public Date getModiDate() {
            return modiDate;
        }
    }
}
