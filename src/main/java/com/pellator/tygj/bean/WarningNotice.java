/*
 * Carries one warning notice between screens. Because it is Serializable, every list placed in its
 * fields must be a serializable implementation.
 */
package com.pellator.tygj.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 预警通知。字段公开，直接读写。
 */
public class WarningNotice implements Serializable {
    public Long id;
    /**
     * type, level and skip_target are boxed Integers, so a missing value stays null, and unboxing
     * it into an int throws NullPointerException.
     */
    public Integer type;
    public Integer level;
    public String title;
    public String content;
    /**
     * A primitive int, so an absent style reads as 0 rather than null.
     */
    public int style;
    public String audioFile;
    public String audioName;
    public String articles;
    /** 去了解: 0 直接关闭，2 小诊所原理 */
    public Integer skip_target;
    /** skip_target 2 的参数: "名称,等级" */
    public String small_data;
    /** 列表中展开的一条 */
    public boolean is_select;
    /** 本地通知: 指标 */
    public List<String> indicator_list;
    /** 本地通知: 行为 */
    public List<String> behavior_list;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getAudioFile() {
        return audioFile;
    }

    public void setAudioFile(String audioFile) {
        this.audioFile = audioFile;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getArticles() {
        return articles;
    }
}
