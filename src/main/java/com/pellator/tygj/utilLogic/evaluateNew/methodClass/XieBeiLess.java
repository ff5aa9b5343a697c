/*
 * Decides whether foods identified by a caller-supplied list of item codes were eaten on too few
 * days. getEatXieBeiSituation gathers the history list of each code and collects the distinct
 * calendar days on which any of them was recorded. It compares that day count with the record
 * count from getRecordTimes, scaled by the caller's proportion.
 */
package com.pellator.tygj.utilLogic.evaluateNew.methodClass;

import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 饮食-过少吃给定编码的食物
 */
public class XieBeiLess {
	private HashMap<String, String> itemValuesLatest;
	private HashMap<String, List<CustArchiveValueOld>> itemValueHistory;
	
	public XieBeiLess(HashMap<String, String> itemValuesLatest, HashMap<String, List<CustArchiveValueOld>> itemValueHistory) {
		this.itemValuesLatest = itemValuesLatest;
		this.itemValueHistory = itemValueHistory;
	}
	
	/**
	 * Counts entries under AI-00001397, or 0 when absent.
	 */
	public int getRecordTimes(HashMap<String, List<CustArchiveValueOld>> itemValueHistory) {
		List<CustArchiveValueOld> list = itemValueHistory.get("AI-00001397");
		return list != null ? list.size() : 0;
	}
	
	/** 记录不少于10次，且吃过codes中食物的天数不超过记录次数的proportion倍时返回true */
	public boolean getEatXieBeiSituation(HashMap<String, List<CustArchiveValueOld>> itemValueHistory, ArrayList<String> codes, double proportion) {
		HashMap<String, List<CustArchiveValueOld>> XieBeis = new HashMap<String, List<CustArchiveValueOld>>();
		int recordTimes = getRecordTimes(itemValueHistory);
		
		// Fewer than 10 records returns false before any food history is read.
		if (recordTimes < 10) {
			return false;
		}
		// Duplicate codes collapse into one map key; codes with no history are stored with a null
		// list and skipped below.
		for (String code : codes) {
			XieBeis.put(code, itemValueHistory.get(code));
		}
		
		Set<String> eatXieBeiDates = new HashSet<String>();//有记录的日期
		
		Set<Map.Entry<String, List<CustArchiveValueOld>>> entry = XieBeis.entrySet();
	    Iterator<Map.Entry<String, List<CustArchiveValueOld>>> ite = entry.iterator();
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    while (ite.hasNext()) {
	    	Map.Entry<String, List<CustArchiveValueOld>> next = ite.next();
	    	List<CustArchiveValueOld> values = next.getValue();
	    	for (int i = 0; values != null && i < values.size(); i++) {
	    		// Days are formatted as yyyy-MM-dd, so records of several codes on one day count
	    		// once.
	    		String date = sdf.format(values.get(i).getMeasureDate());
	    		eatXieBeiDates.add(date);
	    	}
		}
	    
	    int eatTimes = eatXieBeiDates.size();
		
		// With 20 records and a proportion of 0.3 the limit is 6 days; an empty codes list gives 0
		// days and therefore true.
		if (eatTimes <= recordTimes * proportion) {
			return true;
		} else {
			return false;
		}
	}

}
