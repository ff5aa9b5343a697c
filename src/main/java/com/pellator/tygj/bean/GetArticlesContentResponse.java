/*
 * Adds the article body string to the BaseResponse fields.
 */
package com.pellator.tygj.bean;

import com.pellator.tygj.bean.responseBean.BaseResponse;

/**
 * 文章正文(GetArticlesContent.do)的回复。
 */
public class GetArticlesContentResponse extends BaseResponse {
    private String content;

    public String getContent() {
        return content;
    }
}
