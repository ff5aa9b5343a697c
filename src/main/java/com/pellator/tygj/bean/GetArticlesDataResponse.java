/*
 * Carries one reply that holds a status code, a message and ten separate lists of article-related
 * entity rows, each filled through its own setter. IResponse declares getCode and getMsg, the only
 * overrides here, so code working through that interface sees just the status pair, while the
 * lists need this concrete type. Every field starts empty: code at 0, and msg and all lists at
 * null until set. Setters store the caller's list reference without copying it, and nothing ties
 * one list to another or checks their contents.
 */
package com.pellator.tygj.bean;

import com.pellator.tygj.db.entity.Articles;
import com.pellator.tygj.db.entity.ArticlesArticlesClass;
import com.pellator.tygj.db.entity.ArticlesArticlesOption;
import com.pellator.tygj.db.entity.ArticlesArticlesTag;
import com.pellator.tygj.db.entity.ArticlesClass;
import com.pellator.tygj.db.entity.ArticlesOption;
import com.pellator.tygj.db.entity.ArticlesTag;
import com.pellator.tygj.db.entity.ArticlesTask;
import com.pellator.tygj.db.entity.ArticlesTaskClass;
import com.pellator.tygj.db.entity.ArticlesTaskTaskClass;
import com.pellator.tygj.request.IResponse;

import java.util.List;

public class GetArticlesDataResponse implements IResponse{

    /**
     * Returned by getCode through IResponse. It stays 0 if setCode is never called, so a reader
     * cannot tell an unset code from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Field names mix plural and singular forms, such as articlesArticlesOptions beside
     * articlesArticlesClass. Each getter and setter repeats its field's form exactly, so callers
     * must use the names as written rather than assume a uniform pattern.
     */
    private List<ArticlesArticlesOption> articlesArticlesOptions;
    private List<ArticlesOption> articlesOptions;
    private List<Articles> articles;
    private List<ArticlesArticlesClass> articlesArticlesClass;
    private List<ArticlesArticlesTag> articlesArticlesTag;
    private List<ArticlesClass> articlesClass;
    private List<ArticlesTag> articlesTag;
    private List<ArticlesTask> articlesTask;
    private List<ArticlesTaskClass> articlesTaskClass;
    private List<ArticlesTaskTaskClass> articlesTaskTaskClass;

    /**
     * Returns the stored list itself, so edits made through it change this response's contents. It
     * returns null if the list was never set.
     */
    public List<ArticlesArticlesOption> getArticlesArticlesOptions() {
        return articlesArticlesOptions;
    }

    public void setArticlesArticlesOptions(List<ArticlesArticlesOption> articlesArticlesOptions) {
        this.articlesArticlesOptions = articlesArticlesOptions;
    }

    public List<ArticlesOption> getArticlesOptions() {
        return articlesOptions;
    }

    public void setArticlesOptions(List<ArticlesOption> articlesOptions) {
        this.articlesOptions = articlesOptions;
    }

    public List<Articles> getArticles() {
        return articles;
    }

    public void setArticles(List<Articles> articles) {
        this.articles = articles;
    }

    public List<ArticlesArticlesClass> getArticlesArticlesClass() {
        return articlesArticlesClass;
    }

    public void setArticlesArticlesClass(List<ArticlesArticlesClass> articlesArticlesClass) {
        this.articlesArticlesClass = articlesArticlesClass;
    }

    public List<ArticlesArticlesTag> getArticlesArticlesTag() {
        return articlesArticlesTag;
    }

    public void setArticlesArticlesTag(List<ArticlesArticlesTag> articlesArticlesTag) {
        this.articlesArticlesTag = articlesArticlesTag;
    }

    public List<ArticlesClass> getArticlesClass() {
        return articlesClass;
    }

    public void setArticlesClass(List<ArticlesClass> articlesClass) {
        this.articlesClass = articlesClass;
    }

    public List<ArticlesTag> getArticlesTag() {
        return articlesTag;
    }

    public void setArticlesTag(List<ArticlesTag> articlesTag) {
        this.articlesTag = articlesTag;
    }

    public List<ArticlesTask> getArticlesTask() {
        return articlesTask;
    }

    public void setArticlesTask(List<ArticlesTask> articlesTask) {
        this.articlesTask = articlesTask;
    }

    public List<ArticlesTaskClass> getArticlesTaskClass() {
        return articlesTaskClass;
    }

    public void setArticlesTaskClass(List<ArticlesTaskClass> articlesTaskClass) {
        this.articlesTaskClass = articlesTaskClass;
    }

    public List<ArticlesTaskTaskClass> getArticlesTaskTaskClass() {
        return articlesTaskTaskClass;
    }

    public void setArticlesTaskTaskClass(List<ArticlesTaskTaskClass> articlesTaskTaskClass) {
        this.articlesTaskTaskClass = articlesTaskTaskClass;
    }

    /**
     * Satisfies IResponse, which lets generic reply handling read the status without knowing which
     * entity lists this type carries.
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
