/*
 * Carries one articlesId string, which is null until setArticlesId is called.
 */
package com.pellator.tygj.bean;

public class GetArticlesContentRequest {
	private  String  articlesId;  //文章ID 

	public String getArticlesId() {
		return articlesId;
	}

	public void setArticlesId(String articlesId) {
		this.articlesId = articlesId;
	}
}
