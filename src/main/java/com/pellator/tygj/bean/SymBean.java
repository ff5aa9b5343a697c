/*
 * Bundles one symptom warning: the symptom names as one string, an assessment, a cause, knowledge
 * lines in order and a set of related articles.
 */
package com.pellator.tygj.bean;

import java.util.List;
import java.util.Set;

/**
 * 症状预警：症状名称、评估、原因、知识及相关文章
 */
public class SymBean {

    private String symNames;
    private String assess;
    private String because;
    private List<String> knowledge;
    /**
     * A Set, so the same article added twice is kept once, and its iteration order depends on the
     * implementation passed in.
     */
    private Set<String> articleSet;

    public String getSymNames() {
        return symNames;
    }

    public void setSymNames(String symNames) {
        this.symNames = symNames;
    }

    public String getAssess() {
        return assess;
    }

    public void setAssess(String assess) {
        this.assess = assess;
    }

    public String getBecause() {
        return because;
    }

    public void setBecause(String because) {
        this.because = because;
    }

    public List<String> getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(List<String> knowledge) {
        this.knowledge = knowledge;
    }

    public Set<String> getArticleSet() {
        return articleSet;
    }

    public void setArticleSet(Set<String> articleSet) {
        this.articleSet = articleSet;
    }
}
