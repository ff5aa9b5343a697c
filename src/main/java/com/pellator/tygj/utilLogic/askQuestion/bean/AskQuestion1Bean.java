/*
 * Holds one question: its text, an int type and its option list. getList returns the stored list
 * itself, so changes made through it show in the bean.
 */
package com.pellator.tygj.utilLogic.askQuestion.bean;

import java.util.List;

/**
 * 问询的一道题及其选项
 */
public class AskQuestion1Bean {

    private String questionName;
    private int questionType;
    private List<AskOption1Bean> list;

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public List<AskOption1Bean> getList() {
        return list;
    }

    public void setList(List<AskOption1Bean> list) {
        this.list = list;
    }
}
