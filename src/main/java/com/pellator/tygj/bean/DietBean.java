/*
 * Holds state, foodIds and tabooFood as strings behind plain accessors.
 */
package com.pellator.tygj.bean;

public class DietBean {
	/**
	 * state and tabooFood start as "", while foodIds starts null.
	 */
	private String state = "";
	private String foodIds;
	//食物的多条数据放在前面，单条放在后面
	private String tabooFood = "";
	public String getFoodIds() {
		return foodIds;
	}
	public void setFoodIds(String foodIds) {
		this.foodIds = foodIds;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getTabooFood() {
		return tabooFood;
	}
	public void setTabooFood(String tabooFood) {
		this.tabooFood = tabooFood;
	}
	
}
