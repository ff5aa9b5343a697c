/*
 * Decides whether a food group is rarely eaten, using dated history records under several codes.
 * It needs at least 10 records under AI-00001397. It then counts the days with no entry of value 2
 * or 3 under any code, plus how many records each code is short of that count. The result is true
 * when this total reaches the given proportion of the record count.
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
 * 豆类即每个食谱不包含豆类 1 带皮的是2 其他的是3 食谱包含若是豆类 （带皮的）占大于两份及以上
 */
public class DaDouLess {

	private HashMap<String, String> itemValuesLatest;
	
	private HashMap<String, List<CustArchiveValueOld>> itemValueHistory;
	
	public DaDouLess(HashMap<String, String> itemValuesLatest,HashMap<String, List<CustArchiveValueOld>> itemValueHistory){
		this.itemValuesLatest=itemValuesLatest;
		this.itemValueHistory=itemValueHistory;
	}
	
	/**
	 * Returns 0 when AI-00001397 has no list, which then fails the 10-record minimum.
	 */
	public int getRecordTimes(HashMap<String, List<CustArchiveValueOld>> itemValueHistory){
		List<CustArchiveValueOld> list=itemValueHistory.get("AI-00001397");
		return list !=null?list.size():0;
		
	}
	
	/**
	 * 一类豆 对应的编号，牛奶豆制品、大豆类及制品、坚果类
	 */
	public boolean getEatDaDouSituation(HashMap<String, List<CustArchiveValueOld>> itemValueHistory , ArrayList<String> codes , double proportion){
		HashMap<String, List<CustArchiveValueOld>> DaDous = new HashMap<String, List<CustArchiveValueOld>>();
		int recordTimes = getRecordTimes(itemValueHistory);
		if(recordTimes<10){
			return false;
		}else{
			for(String code : codes){
				DaDous.put(code, itemValueHistory.get(code));
			}
			Set<String> eatDaDouDates = new HashSet<String>();
			Set<Map.Entry<String,List<CustArchiveValueOld>>> entry = DaDous.entrySet();
			Iterator<Map.Entry<String,List<CustArchiveValueOld>>> ite = entry.iterator();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// Adds up, for each code that has history, how many fewer records it has than
			// recordTimes; codes with no history add nothing here.
			int NoRecord = 0;
			while (ite.hasNext()) {
				Map.Entry<String, List<CustArchiveValueOld>> next = ite.next();
				List<CustArchiveValueOld> values = next.getValue();
				if(values !=null){
					NoRecord += (recordTimes - values.size());
				}
				for (int i = 0; values !=null &&i < values.size(); i++) {
					// Dates are cut to yyyy-MM-dd, so several qualifying entries on one day are
					// counted once in the set.
					String date=sdf.format(values.get(i).getMeasureDate());
					if("2".equals(values.get(i).getValue())||"3".equals(values.get(i).getValue())){
						eatDaDouDates.add(date);
					}
				}
			}
			// Example: recordTimes 12, one code with 10 entries (NoRecord 2), eaten on 5 distinct
			// days: noEatTimes = 2 + 7 = 9, and with proportion 0.7, 9 >= 8.4 returns true.
			int noEatTimes = NoRecord + (recordTimes - eatDaDouDates.size());
			if(recordTimes>=10&&noEatTimes >= recordTimes*proportion){
				return true;
			}
		}
		return false;
	}
}
