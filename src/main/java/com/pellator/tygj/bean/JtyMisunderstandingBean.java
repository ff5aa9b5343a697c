/*
 * Holds the title and body text of one glucose-lowering drug misconception.
 */
package com.pellator.tygj.bean;

/**
 * 降糖药误区：标题和内容
 */
public class JtyMisunderstandingBean {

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
