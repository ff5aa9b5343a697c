/*
 * Plain holder for a diet record tip: a title string and a content string, with getters and
 * setters and no other logic.
 */
package com.pellator.tygj.utilLogic.foodRecord;

/**
 * 饮食记录提示：标题和内容
 */
public class FrTipEntity {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
