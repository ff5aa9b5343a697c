/*
 * Carries ten ModiDateRequest parts from GetComplicationBaseDataRequest plus a type string, each
 * filled by its setter and read back by its getter. No accessor checks or converts anything, so
 * the object holds exactly what callers put in, including shared references to the same
 * ModiDateRequest.
 */
package com.pellator.tygj.bean;

/**
 * Every ModiDateRequest field starts null, and its getter returns null until the matching setter
 * runs.
 */
public class GetArticlesDataRequest {
	private GetComplicationBaseDataRequest.ModiDateRequest  articles; //文章      List  Bean
	private GetComplicationBaseDataRequest.ModiDateRequest  articlesArticlesClass;  //文章分类      List  Bean
	/**
	 * articlesArticlesOption and articlesOption are distinct fields, set through
	 * setArticlesArticlesOption and setArticlesOption respectively.
	 */
	private GetComplicationBaseDataRequest.ModiDateRequest  articlesArticlesOption;  //多选题分类      List  Bean
	/**
	 * This is a separate field from articlesTag below, despite the shared comment; each has its
	 * own getter and setter.
	 */
	private GetComplicationBaseDataRequest.ModiDateRequest  articlesArticlesTag;  //文章标签      List  Bean
	private GetComplicationBaseDataRequest.ModiDateRequest  articlesClass;  //文章类型      List  Bean
	private GetComplicationBaseDataRequest.ModiDateRequest  articlesOption;  //文章多选题选项      List  Bean
	private GetComplicationBaseDataRequest.ModiDateRequest  articlesTag;  //文章标签      List  Bean
	private GetComplicationBaseDataRequest.ModiDateRequest  articlesTask;  //文章任务	    List  Bean
	private GetComplicationBaseDataRequest.ModiDateRequest  articlesTaskClass;  //文章任务分类	    List  Bean
	private GetComplicationBaseDataRequest.ModiDateRequest  articlesTaskTaskClass;  //文章任务与任务分类      List  Bean
	/**
	 * Kept as a String, so any text is accepted; nothing here limits it to the two values the
	 * comment names.
	 */
	private String type; //0替换方式，1补丁方式
	/**
	 * The accessors are not in field order; each getter returns the stored reference and each
	 * setter replaces it, so a second set keeps only the last value.
	 */
	public GetComplicationBaseDataRequest.ModiDateRequest getArticlesArticlesOption() {
		return articlesArticlesOption;
	}

	public void setArticlesArticlesOption(GetComplicationBaseDataRequest.ModiDateRequest articlesArticlesOption) {
		this.articlesArticlesOption = articlesArticlesOption;
	}

	public GetComplicationBaseDataRequest.ModiDateRequest getArticlesOption() {
		return articlesOption;
	}

	public void setArticlesOption(GetComplicationBaseDataRequest.ModiDateRequest articlesOption) {
		this.articlesOption = articlesOption;
	}

	/**
	 * Returns null until setType runs, since type has no initial value.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public GetComplicationBaseDataRequest.ModiDateRequest getArticles() {
		return articles;
	}

	/**
	 * Accepts null, which clears a part set earlier.
	 */
	public void setArticles(GetComplicationBaseDataRequest.ModiDateRequest articles) {
		this.articles = articles;
	}

	public GetComplicationBaseDataRequest.ModiDateRequest getArticlesArticlesClass() {
		return articlesArticlesClass;
	}

	public void setArticlesArticlesClass(GetComplicationBaseDataRequest.ModiDateRequest articlesArticlesClass) {
		this.articlesArticlesClass = articlesArticlesClass;
	}

	public GetComplicationBaseDataRequest.ModiDateRequest getArticlesArticlesTag() {
		return articlesArticlesTag;
	}

	public void setArticlesArticlesTag(GetComplicationBaseDataRequest.ModiDateRequest articlesArticlesTag) {
		this.articlesArticlesTag = articlesArticlesTag;
	}

	public GetComplicationBaseDataRequest.ModiDateRequest getArticlesClass() {
		return articlesClass;
	}

	public void setArticlesClass(GetComplicationBaseDataRequest.ModiDateRequest articlesClass) {
		this.articlesClass = articlesClass;
	}

	public GetComplicationBaseDataRequest.ModiDateRequest getArticlesTag() {
		return articlesTag;
	}

	public void setArticlesTag(GetComplicationBaseDataRequest.ModiDateRequest articlesTag) {
		this.articlesTag = articlesTag;
	}

	public GetComplicationBaseDataRequest.ModiDateRequest getArticlesTask() {
		return articlesTask;
	}

	public void setArticlesTask(GetComplicationBaseDataRequest.ModiDateRequest articlesTask) {
		this.articlesTask = articlesTask;
	}

	public GetComplicationBaseDataRequest.ModiDateRequest getArticlesTaskClass() {
		return articlesTaskClass;
	}

	public void setArticlesTaskClass(GetComplicationBaseDataRequest.ModiDateRequest articlesTaskClass) {
		this.articlesTaskClass = articlesTaskClass;
	}

	public GetComplicationBaseDataRequest.ModiDateRequest getArticlesTaskTaskClass() {
		return articlesTaskTaskClass;
	}

	public void setArticlesTaskTaskClass(GetComplicationBaseDataRequest.ModiDateRequest articlesTaskTaskClass) {
		this.articlesTaskTaskClass = articlesTaskTaskClass;
	}
}
