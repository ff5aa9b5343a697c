/*
 * Carries a status code and message, read through IResponse, plus six lists of
 * questionnaire-related entity rows. Each list matches by name one entry of
 * GetQuestionnaireDataRequest, in plural form. The code defaults to 0 and every other field to
 * null, so a reply built without calling a setter reports a null list rather than an empty one.
 * Setters store the given references, and no method checks that the lists agree with each other.
 */
package com.pellator.tygj.bean;

import com.pellator.tygj.db.entity.ArchiveOption;
import com.pellator.tygj.db.entity.ArchiveOptionArchiveItem;
import com.pellator.tygj.db.entity.ArchiveOptionReject;
import com.pellator.tygj.db.entity.ArchiveQuestion;
import com.pellator.tygj.db.entity.ArchiveQuestionnaire;
import com.pellator.tygj.db.entity.QuestionnaireClassify;
import com.pellator.tygj.request.IResponse;

import java.util.List;

public class GetQuestionnaireDataResponse implements IResponse {
    private int code;
    private String msg;
    private List<ArchiveOption> archiveOptions;
    private List<ArchiveOptionArchiveItem> archiveOptionArchiveItems;
    private List<ArchiveQuestion> archiveQuestions;
    private List<ArchiveQuestionnaire> archiveQuestionnaires;
    /**
     * Named with a plain s suffix, so the accessors are getQuestionnaireClassifys and
     * setQuestionnaireClassifys.
     */
    private List<QuestionnaireClassify> questionnaireClassifys;
    private List<ArchiveOptionReject> archiveOptionRejects;

    /**
     * Returns the stored list, not a copy, so callers that change it change this reply.
     */
    public List<ArchiveOption> getArchiveOptions() {
        return archiveOptions;
    }

    public void setArchiveOptions(List<ArchiveOption> archiveOptions) {
        this.archiveOptions = archiveOptions;
    }

    public List<ArchiveOptionArchiveItem> getArchiveOptionArchiveItems() {
        return archiveOptionArchiveItems;
    }

    public void setArchiveOptionArchiveItems(List<ArchiveOptionArchiveItem> archiveOptionArchiveItems) {
        this.archiveOptionArchiveItems = archiveOptionArchiveItems;
    }

    public List<ArchiveQuestion> getArchiveQuestions() {
        return archiveQuestions;
    }

    public void setArchiveQuestions(List<ArchiveQuestion> archiveQuestions) {
        this.archiveQuestions = archiveQuestions;
    }

    public List<ArchiveQuestionnaire> getArchiveQuestionnaires() {
        return archiveQuestionnaires;
    }

    public void setArchiveQuestionnaires(List<ArchiveQuestionnaire> archiveQuestionnaires) {
        this.archiveQuestionnaires = archiveQuestionnaires;
    }

    public List<QuestionnaireClassify> getQuestionnaireClassifys() {
        return questionnaireClassifys;
    }

    public void setQuestionnaireClassifys(List<QuestionnaireClassify> questionnaireClassifys) {
        this.questionnaireClassifys = questionnaireClassifys;
    }

    public List<ArchiveOptionReject> getArchiveOptionRejects() {
        return archiveOptionRejects;
    }

    public void setArchiveOptionRejects(List<ArchiveOptionReject> archiveOptionRejects) {
        this.archiveOptionRejects = archiveOptionRejects;
    }

    /**
     * These two overrides are all that IResponse sees; the six lists can be reached only through
     * this concrete type.
     */
    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
