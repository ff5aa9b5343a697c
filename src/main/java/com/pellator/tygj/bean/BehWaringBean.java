/*
 * Holds two string sets, diseaseSet and articleSet, plus the assess, tip and badBeh texts, each
 * behind a plain getter and setter.
 */
package com.pellator.tygj.bean;

import java.util.Set;

public class BehWaringBean {
	private Set<String> diseaseSet; 
	private Set<String> articleSet; 
	private String assess;
	private String tip;
	/**
	 * Starts as "", so it reads non-null until set; the other fields start null.
	 */
	private String badBeh = "";
	public Set<String> getDiseaseSet() {
		return diseaseSet;
	}

	public void setDiseaseSet(Set<String> diseaseSet) {
		this.diseaseSet = diseaseSet;
	}

	public Set<String> getArticleSet() {
		return articleSet;
	}

	public void setArticleSet(Set<String> articleSet) {
		this.articleSet = articleSet;
	}

	public String getAssess() {
		return assess;
	}

	public void setAssess(String assess) {
		this.assess = assess;
	}

	public String getBadBeh() {
		return badBeh;
	}

	public void setBadBeh(String badBeh) {
		this.badBeh = badBeh;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}
	
	
}
