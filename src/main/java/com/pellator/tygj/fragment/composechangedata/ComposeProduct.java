/*
 * Holds one titled section for display: a title, a paragraph of content and a list of
 * DiseaseReason entries, each stored and returned through plain accessors with no checks.
 */
package com.pellator.tygj.fragment.composechangedata;

import java.util.List;

/**
 * 治疗特点
 */
public class ComposeProduct {
    //标题
    private String title;
    //包含的内容
    private List<DiseaseReason> diseaseReasons;
    //段落内容
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DiseaseReason> getDiseaseReasons() {
        return diseaseReasons;
    }

    /**
     * Keeps the caller's list reference as given, null included, so later changes to that list
     * show through here.
     */
    public void setDiseaseReasons(List<DiseaseReason> diseaseReasons) {
        this.diseaseReasons = diseaseReasons;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
