/*
 * Plain int figures and a string date, built and filled in memory. With no ORMLite annotations, it
 * is never read from or written to a table.
 */
package com.pellator.tygj.db.entity;

import java.io.Serializable;

/**
 * 每天的饮食记录对比的封装类
 */
public class FoodRecordComparisonEntity implements Serializable{
	/**
	 * No serialVersionUID is declared, so Java derives one from the class shape, and any change to
	 * the members changes it.
	 */
	private int coarseRatio;
	private int meatWeight;
	private int vegetablesRatio;
	/**
	 * egg, bean, nut and milk start at 1, while the other ints start at 0. A new object reports 1
	 * for these four until a setter changes them.
	 */
	private int egg = 1;
	private int bean = 1;
	private int nut = 1;
	private int milk = 1;
	private int oil;
	private int salt;
	/**
	 * Kept as a String, so no date parsing or format check happens here and callers decide its
	 * format.
	 */
	private String measureDate;

	public int getCoarseRatio() {
		return coarseRatio;
	}

	public void setCoarseRatio(int coarseRatio) {
		this.coarseRatio = coarseRatio;
	}

	public int getMeatWeight() {
		return meatWeight;
	}

	public void setMeatWeight(int meatWeight) {
		this.meatWeight = meatWeight;
	}

	public int getVegetablesRatio() {
		return vegetablesRatio;
	}

	public void setVegetablesRatio(int vegetablesRatio) {
		this.vegetablesRatio = vegetablesRatio;
	}

	public int getEgg() {
		return egg;
	}

	public void setEgg(int egg) {
		this.egg = egg;
	}

	public int getBean() {
		return bean;
	}

	public void setBean(int bean) {
		this.bean = bean;
	}

	public int getNut() {
		return nut;
	}

	public void setNut(int nut) {
		this.nut = nut;
	}

	public int getMilk() {
		return milk;
	}

	public void setMilk(int milk) {
		this.milk = milk;
	}

	public int getOil() {
		return oil;
	}

	public void setOil(int oil) {
		this.oil = oil;
	}

	public int getSalt() {
		return salt;
	}

	public void setSalt(int salt) {
		this.salt = salt;
	}

	public String getMeasureDate() {
		return measureDate;
	}

	public void setMeasureDate(String measureDate) {
		this.measureDate = measureDate;
	}



	
}
