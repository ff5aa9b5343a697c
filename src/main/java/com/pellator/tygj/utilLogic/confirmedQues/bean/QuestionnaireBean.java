/*
 * Carries a submit code and the questionnaire's options, grouped in a map from a string key to
 * that key's option list. The map passed in is stored as is.
 */
package com.pellator.tygj.utilLogic.confirmedQues.bean;

import java.util.List;
import java.util.Map;

/**
 * 确诊问卷：提交代码及各题选项
 */
public class QuestionnaireBean {

    private String submitCode;
    private Map<String, List<Option1Bean>> questionMap;

    public String getSubmitCode() {
        return submitCode;
    }

    public void setSubmitCode(String submitCode) {
        this.submitCode = submitCode;
    }

    public Map<String, List<Option1Bean>> getQuestionMap() {
        return questionMap;
    }

    public void setQuestionMap(Map<String, List<Option1Bean>> questionMap) {
        this.questionMap = questionMap;
    }
}
