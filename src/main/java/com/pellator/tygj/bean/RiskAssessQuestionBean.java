/*
 * Describes one questionnaire question: its id and name, an int type, two int sort keys, and its
 * options in a map keyed by String.
 */
package com.pellator.tygj.bean;

import java.util.Map;

/**
 * 问卷的一道题，map 按选项保存该题的选项
 */
public class RiskAssessQuestionBean {

    private String questionId;
    private String questionName;
    private int type;
    /**
     * typeSort and quesSort are plain ints; nothing in this class orders questions by them.
     */
    private int typeSort;
    private int quesSort;
    /**
     * The Map interface promises no iteration order, so a display order has to come from each
     * option's sort field or from the map implementation passed in.
     */
    private Map<String, RiskAssessQuestionOptionBean> map;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeSort() {
        return typeSort;
    }

    public void setTypeSort(int typeSort) {
        this.typeSort = typeSort;
    }

    public int getQuesSort() {
        return quesSort;
    }

    public void setQuesSort(int quesSort) {
        this.quesSort = quesSort;
    }

    public Map<String, RiskAssessQuestionOptionBean> getMap() {
        return map;
    }

    public void setMap(Map<String, RiskAssessQuestionOptionBean> map) {
        this.map = map;
    }
}
