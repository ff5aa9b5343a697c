/*
 * Decides whether a customer's recorded meat intake counts as too much or too little.
 * getEatMeatSituation collects the history lists of seventeen meat item codes and groups their
 * records by calendar day. It converts each day's amounts with a per-code factor and compares
 * daily and total intake with the amount from getRecommend. getRecommend reads the maps given to
 * the constructor, while the day grouping and record count use the history map passed to
 * getEatMeatSituation. The record count comes from getRecordTimes, which counts entries under one
 * fixed item code rather than meat records.
 */
package com.pellator.tygj.utilLogic.evaluateNew.methodClass;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.foodRecord.FoodRecordUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 评估过多吃肉、过少吃肉
 */
public class MeatMoreOrLess {
	/**
	 * Latest value per item code; only handed to FoodRecordUtil when the recommendation is
	 * computed.
	 */
	private HashMap<String, String> itemValuesLatest;
	private HashMap<String, List<CustArchiveValueOld>> itemValueHistory;
	/**
	 * List handed to FoodRecordUtil.getMeatReW; read only by getRecommend.
	 */
	private List<MeatWeight> srcList;
	
	public MeatMoreOrLess(HashMap<String, String> itemValuesLatest, HashMap<String, List<CustArchiveValueOld>> itemValueHistory, List<MeatWeight> srcList) {
		this.itemValuesLatest = itemValuesLatest;
		this.itemValueHistory = itemValueHistory;
		this.srcList = srcList;
	}
	
	/**
	 * Counts the history entries stored under AI-00001397 and returns 0 when that code has no
	 * list; this count, not the number of meat days, is the base for both verdicts.
	 */
	public int getRecordTimes(HashMap<String, List<CustArchiveValueOld>> itemValueHistory) {
		List<CustArchiveValueOld> list = itemValueHistory.get("AI-00001397");
		return list != null ? list.size() : 0;
	}
	
	/** 获取每日推荐肉摄入量 */
	public double getRecommend() {
		// Builds a fresh FoodRecordUtil from the constructor fields on each call;
		// getEatMeatSituation calls this once per evaluation.
		FoodRecordUtil foodRecordUtil = new FoodRecordUtil();
		foodRecordUtil.setItemValuesLatest(itemValuesLatest);
		foodRecordUtil.setItemValueHistory(itemValueHistory);
		double recommendKiloCalorie2 = foodRecordUtil.getMeatReW(srcList);
		// The FoodRecordUtil result is divided by 0.7, so a result of 70 becomes a recommendation
		// of 100.
		recommendKiloCalorie2 /= 0.7;
		return recommendKiloCalorie2;
	}
	
	/** type=1：过多吃肉     type=2：过少吃肉 */
	public boolean getEatMeatSituation(HashMap<String, List<CustArchiveValueOld>> itemValueHistory, String type) {
		// Codes without history are stored with a null list and skipped by the null check in the
		// day loop below.
		HashMap<String, List<CustArchiveValueOld>> meats = new HashMap<String, List<CustArchiveValueOld>>();
		meats.put("AI-00001403", itemValueHistory.get("AI-00001403"));//猪肉(陕西)
		meats.put("AI-00001404", itemValueHistory.get("AI-00001404"));//羊肉(陕西)
		meats.put("AI-00001405", itemValueHistory.get("AI-00001405"));//牛肉(陕西)
		meats.put("AI-00001918", itemValueHistory.get("AI-00001918"));//兔肉(陕西)
		meats.put("AI-00001406", itemValueHistory.get("AI-00001406"));//花肉(陕西)
		meats.put("AI-00001919", itemValueHistory.get("AI-00001919"));//猪蹄(陕西)
		meats.put("AI-00001920", itemValueHistory.get("AI-00001920"));//肘子(陕西)
		meats.put("AI-00001407", itemValueHistory.get("AI-00001407"));//心肺肝(陕西)
		meats.put("AI-00001921", itemValueHistory.get("AI-00001921"));//舌头(陕西)
		meats.put("AI-00001408", itemValueHistory.get("AI-00001408"));//里脊肉(陕西)
		meats.put("AI-00001409", itemValueHistory.get("AI-00001409"));//五花肉(陕西)
		meats.put("AI-00001412", itemValueHistory.get("AI-00001412"));//鸡腿(陕西)
		meats.put("AI-00001413", itemValueHistory.get("AI-00001413"));//鸡胸(陕西)
		meats.put("AI-00001414", itemValueHistory.get("AI-00001414"));//鸡翅(陕西)
		meats.put("AI-00001411", itemValueHistory.get("AI-00001411"));//鸭肉(陕西)
		meats.put("AI-00001410", itemValueHistory.get("AI-00001410"));//鱼肉(陕西)
		meats.put("AI-00001425", itemValueHistory.get("AI-00001425"));//贝壳类(陕西)
		
		// Dates are formatted as yyyy-MM-dd, so several records on one day, from any codes,
		// collapse into a single meat day.
		Set<String> eatMeatDates = new HashSet<String>();//吃肉的日期
		HashMap<String, HashMap<String, String>> map = new HashMap<String, HashMap<String, String>>();//每个日期吃的肉的详情
		
		Set<Map.Entry<String, List<CustArchiveValueOld>>> entry = meats.entrySet();
	    Iterator<Map.Entry<String, List<CustArchiveValueOld>>> ite = entry.iterator();
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    while (ite.hasNext()) {
	    	Map.Entry<String, List<CustArchiveValueOld>> next = ite.next();
	    	List<CustArchiveValueOld> values = next.getValue();
	    	for (int i = 0; values != null && i < values.size(); i++) {
	    		String date = sdf.format(values.get(i).getMeasureDate());
	    		eatMeatDates.add(date);
	    		// Each day's map is keyed by item code; if one code has two records on the same
	    		// day, the later record in the list replaces the earlier value.
	    		if (map.get(date) == null) {
	    			HashMap<String, String> meat = new HashMap<String, String>();
	    			meat.put(next.getKey(), values.get(i).getValue());
	    			map.put(date, meat);
	    		} else {
	    			map.get(date).put(next.getKey(), values.get(i).getValue());
				}
	    	}
		}
	    
	    HashMap<String, Integer> codeURate = new HashMap<String, Integer>();
	    // Factor per meat code used to convert each recorded value in the daily sum below; it
	    // covers the same codes collected in meats, and every code recorded on a day is looked up
	    // here.
	    HashMap<String, Integer> codeToUnit = new HashMap<String, Integer>();//单位编码转码
	    codeToUnit.put("AI-00001403", 143);//猪肉(陕西)
	    codeToUnit.put("AI-00001404", 395);//羊肉(陕西)
	    codeToUnit.put("AI-00001405", 807);//牛肉(陕西)
	    codeToUnit.put("AI-00001918", 125);//兔肉(陕西)
	    codeToUnit.put("AI-00001406", 125);//花肉(陕西)
	    codeToUnit.put("AI-00001919", 106);//猪蹄(陕西)
	    codeToUnit.put("AI-00001920", 203);//肘子(陕西)
	    codeToUnit.put("AI-00001407", 203);//心肺肝(陕西)
	    codeToUnit.put("AI-00001921", 118);//舌头(陕西)
	    codeToUnit.put("AI-00001408", 133);//里脊肉(陕西)
	    codeToUnit.put("AI-00001409", 181);//五花肉(陕西)
	    codeToUnit.put("AI-00001412", 113);//鸡腿(陕西)
	    codeToUnit.put("AI-00001413", 93);//鸡胸(陕西)
	    codeToUnit.put("AI-00001414", 78);//鸡翅(陕西)
	    codeToUnit.put("AI-00001411", 129);//鸭肉(陕西)
	    codeToUnit.put("AI-00001410", 212);//鱼肉(陕西)
	    codeToUnit.put("AI-00001425", 116);//贝壳类(陕西)
	    
	    int moreTimes = 0;
	    double recommend = getRecommend();
	    double allSumEatMeat = 0;
	    for (Iterator<String> it = eatMeatDates.iterator(); it.hasNext();) {
			String eatDate = it.next();
			HashMap<String, String> eatMeats = map.get(eatDate);
			double sumEatMeat = 0;
			for (Iterator<Map.Entry<String, String>> iterator = eatMeats.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry<String, String> next = iterator.next();
				// Each value is parsed as a number and multiplied by its code's factor and by
				// 0.01; for example a value of 2 for AI-00001403 adds 2 × 143 × 0.01 = 2.86. A
				// non-numeric value throws NumberFormatException.
				sumEatMeat += (Double.parseDouble(next.getValue()) * codeToUnit.get(next.getKey()) * 0.01);
			}
			allSumEatMeat += sumEatMeat;
			// A day counts as excessive only when its total exceeds 1.5 times the recommendation,
			// e.g. above 150 for a recommendation of 100.
			if (sumEatMeat > recommend * 1.5) {
				moreTimes++;
			}
		}
		
	    int recordTimes = getRecordTimes(itemValueHistory);
	    int eatMeatTimes = eatMeatDates.size();
		if ("1".equals(type)) {
			// Too much needs at least 10 records, more than 15 excessive days or more than 60% of
			// records, and a total above records × recommendation; with 20 records and a
			// recommendation of 100 that means 13 or more excessive days and a total over 2000.
			if (recordTimes >= 10 && (moreTimes > 15 || moreTimes > recordTimes * 0.6) && (recordTimes*recommend) < allSumEatMeat) {
				return true;
			} else {
				return false;
			}
		} else if ("2".equals(type)) {
			// Too little needs at least 10 records, meat on no more days than 20% of records, and
			// a total below records × recommendation; with 20 records at most 4 meat days qualify.
			if (recordTimes >= 10 && eatMeatTimes <= recordTimes * 0.2 && allSumEatMeat < recordTimes*recommend) {
				return true;
			} else {
				return false;
			}
		}
		// Any type other than "1" or "2" yields false.
		return false;
	}
}
