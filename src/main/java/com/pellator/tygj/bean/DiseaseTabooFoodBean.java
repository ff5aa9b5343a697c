/*
 * Holds diseaseName, illName and tabooFood strings behind plain getters and setters; all three
 * start null, and the setters store values unchecked.
 */
package com.pellator.tygj.bean;

public class DiseaseTabooFoodBean {
	private String diseaseName;
	private String tabooFood;
	private String illName;
	public String getDiseaseName() {
		return diseaseName;
	}
	public void setDiseaseName(String diseaseName) {
		this.diseaseName = diseaseName;
	}
	public String getIllName() {
		return illName;
	}
	public void setIllName(String illName) {
		this.illName = illName;
	}
	public String getTabooFood() {
		return tabooFood;
	}
	public void setTabooFood(String tabooFood) {
		this.tabooFood = tabooFood;
	}
	
	
}
