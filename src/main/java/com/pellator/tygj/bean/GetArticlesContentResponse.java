package com.pellator.tygj.bean;

import com.pellator.tygj.request.IResponse;

/**
 * 文章正文(GetArticlesContent.do)的回复。
 */
public class GetArticlesContentResponse implements IResponse {
    private int code;
    private String msg;
    private String content;

    public String getContent() {
        return content;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }
}
