/*
 * Groups six ModiDateRequest entries, one per questionnaire-related data set, each null until its
 * setter runs. The six names match, in singular form, the six lists of
 * GetQuestionnaireDataResponse; for example, archiveOption here pairs with archiveOptions there.
 * The class only stores the references it is given and does not build, validate or link the
 * entries.
 */
package com.pellator.tygj.bean;

public class GetQuestionnaireDataRequest {
    /**
     * The field order here differs from the list order in GetQuestionnaireDataResponse, where
     * archiveOptionRejects comes last. Pairing the two types must therefore go by name, not by
     * position.
     */
    private GetComplicationBaseDataRequest.ModiDateRequest archiveOption;

    private GetComplicationBaseDataRequest.ModiDateRequest archiveOptionReject;

    private GetComplicationBaseDataRequest.ModiDateRequest archiveOptionArchiveItem;

    private GetComplicationBaseDataRequest.ModiDateRequest archiveQuestion;

    private GetComplicationBaseDataRequest.ModiDateRequest archiveQuestionnaire;

    /**
     * Paired by name with questionnaireClassifys in the response, whose plural simply adds an s.
     */
    private GetComplicationBaseDataRequest.ModiDateRequest questionnaireClassify;
    

    /**
     * Returns the stored ModiDateRequest itself, so calling setModiDate on it alters this
     * request's entry.
     */
    public GetComplicationBaseDataRequest.ModiDateRequest getArchiveOption() {
        return archiveOption;
    }

    public void setArchiveOption(GetComplicationBaseDataRequest.ModiDateRequest archiveOption) {
        this.archiveOption = archiveOption;
    }

    public GetComplicationBaseDataRequest.ModiDateRequest getArchiveOptionReject() {
        return archiveOptionReject;
    }

    public void setArchiveOptionReject(GetComplicationBaseDataRequest.ModiDateRequest archiveOptionReject) {
        this.archiveOptionReject = archiveOptionReject;
    }

    public GetComplicationBaseDataRequest.ModiDateRequest getArchiveOptionArchiveItem() {
        return archiveOptionArchiveItem;
    }

    public void setArchiveOptionArchiveItem(GetComplicationBaseDataRequest.ModiDateRequest archiveOptionArchiveItem) {
        this.archiveOptionArchiveItem = archiveOptionArchiveItem;
    }

    public GetComplicationBaseDataRequest.ModiDateRequest getArchiveQuestion() {
        return archiveQuestion;
    }

    public void setArchiveQuestion(GetComplicationBaseDataRequest.ModiDateRequest archiveQuestion) {
        this.archiveQuestion = archiveQuestion;
    }

    public GetComplicationBaseDataRequest.ModiDateRequest getArchiveQuestionnaire() {
        return archiveQuestionnaire;
    }

    public void setArchiveQuestionnaire(GetComplicationBaseDataRequest.ModiDateRequest archiveQuestionnaire) {
        this.archiveQuestionnaire = archiveQuestionnaire;
    }

    public GetComplicationBaseDataRequest.ModiDateRequest getQuestionnaireClassify() {
        return questionnaireClassify;
    }

    public void setQuestionnaireClassify(GetComplicationBaseDataRequest.ModiDateRequest questionnaireClassify) {
        this.questionnaireClassify = questionnaireClassify;
    }
}
