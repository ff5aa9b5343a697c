/*
 * Holds one suggestion as plain serializable fields with no database mapping. type, title and
 * content can be read and written, notice and noticeLight can only be read, and name can only be
 * written, so callers set the display name after the entry is built.
 */
package com.pellator.tygj.db.entity;

import java.io.Serializable;

/**
 * 把关工具分析后的一条建议，type 为建议的种类
 */
public class GTASuggestionEntry implements Serializable {

    private int type;

    private String title;

    private String content;

    private String notice;

    private String noticeLight;

    /**
     * 显示用的分类名称
     */
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public String getNotice() {
        return notice;
    }

    public String getNoticeLight() {
        return noticeLight;
    }

    public void setName(String name) {
        this.name = name;
    }
}
