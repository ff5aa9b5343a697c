/*
 * Judges whether recorded vegetable intake is too low by comparing each vegetable record with a
 * recommendation from CookBookUtil, which is built from the constructor's maps.
 */
package com.pellator.tygj.utilLogic.evaluateNew.methodClass;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.cookBook.CookBookUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 评估要做的过少吃蔬菜
 */
public class VegetableLess {
	private HashMap<String, String> itemValuesLatest;
	private HashMap<String, List<CustArchiveValueOld>> itemValueHistory;
	
	public VegetableLess(HashMap<String, String> itemValuesLatest, HashMap<String, List<CustArchiveValueOld>> itemValueHistory) {
		this.itemValuesLatest = itemValuesLatest;
		this.itemValueHistory = itemValueHistory;
	}
	
	/**
	 * Counts entries under AI-00001397, or 0 when absent; this is the record count tested against
	 * 10 and the 60% share.
	 */
	public int getRecordTimes(HashMap<String, List<CustArchiveValueOld>> itemValueHistory) {
		List<CustArchiveValueOld> list = itemValueHistory.get("AI-00001397");
		return list != null ? list.size() : 0;
	}
	
	/** 获取每日推荐蔬菜摄入量 */
	public double getRecommend() {
		CookBookUtil cbUtil = new CookBookUtil();
		cbUtil.setItemValueHistory(itemValueHistory);
		cbUtil.setItemValuesLatest(itemValuesLatest);
		return cbUtil.getVegetablesWeight();
	}
	
	/** 获取是否过少吃蔬菜 */
	public boolean getEatVegetableLess(HashMap<String, List<CustArchiveValueOld>> itemValueHistory) {
		List<CustArchiveValueOld> list = itemValueHistory.get("AI-00001398");
		// With no vegetable history at all the verdict is true at once, without checking the
		// record count.
		if (list == null) {
			return true;
		}
		double recommend = getRecommend();//获取推荐摄入量
		int lessTimes = 0;
		double sumVegetable = 0;
		int recordTimes = getRecordTimes(itemValueHistory);
		for (int i = 0; i < list.size(); i++) {
			double vegetable = Double.parseDouble(list.get(i).getValue());
			// A record below 80% of the recommendation counts as low; with a recommendation of
			// 300, anything under 240.
			if (vegetable < recommend * 0.8) {
				lessTimes++;
			}
			sumVegetable += vegetable;
		}
		// The low count is measured against the record count, e.g. 12 of 20 records, but the total
		// is compared with the number of vegetable records × recommendation.
		if (recordTimes >= 10 && (lessTimes >= recordTimes * 0.6 || lessTimes > 15) && sumVegetable < (list.size())*recommend) {
			return true;
		} else {
			return false;
		}
	}
}
