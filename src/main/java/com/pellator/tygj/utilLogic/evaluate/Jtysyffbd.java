/*
 * Decides whether a customer's archived answers show a named medication-use problem, in a window
 * tied to the customer's register date. getHistoryParams lists the item codes whose history is
 * wanted, and isExist reads that history through getItemValueHistory. For each problem, getNum
 * counts entries whose answers carry listed option codes, and that count is compared with the
 * entry total that getXtNum sums for a fixed second list of eight codes. Both date overrides
 * prefer the register-date bound and combine it with the base class bound through togetherDate.
 */
package com.pellator.tygj.utilLogic.evaluate;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.BaseDisease;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Jtysyffbd extends BaseEvaluate {
	@Override
	public String getEndDateHistory() {
		// 先根据入组时间判断
		String rtDate = getEndDateByRegisterDate();
		// 如果不存在
		if (rtDate == null) {
			rtDate = super.getEndDateHistory();
		} else {
			// When both bounds exist, togetherDate receives true for this end bound, while the
			// start override below passes false.
			rtDate = togetherDate(true, super.getEndDateHistory(), rtDate);
		}
		return rtDate;
	}
	
	@Override
	public String getStartDateHistory() {
		// 先根据入组时间判断
		String rtDate = getStartDateByRegisterDate();
		// 如果不存在
		if (rtDate == null) {
			rtDate = super.getStartDateHistory();
		} else {
			rtDate = togetherDate(false, super.getStartDateHistory(), rtDate);
		}
		return rtDate;
	}

	@Override
	public Set<String> getHistoryParams() {
		// A set, so codes added more than once below are kept only once, even when they belong to
		// several problem lists; the eight AI-00000xxx codes are the ones getXtNum counts in
		// isExist.
		Set<String> set = new HashSet<>();
//		用药不规律(AI-00001242, 32), (AI-00001243,14) ,(AI-00001244,17),(AI-00001245,9),
//		 (AI-00001246, 21),(AI-00001247,13),(AI-00001248,20) ,(AI-00001249,9),
//		 (AI-00001250, 23),(AI-00001251,13),(AI-00001252,20),
//		 (AI-00001254, 22),(AI-00001255,12),(AI-00001256,22),(AI-00001257,12)
		set.add("AI-00001242");
    	set.add("AI-00001246");
    	set.add("AI-00001250");
    	set.add("AI-00001254");
    	set.add("AI-00001256");
    	set.add("AI-00001244");
    	set.add("AI-00001248");
    	set.add("AI-00001252");	//8
    	set.add("AI-00001243");
    	set.add("AI-00001247");
    	set.add("AI-00001251");
    	set.add("AI-00001255");
    	set.add("AI-00001257");	//5
    	//自行调药(AI-00001242, 33/11),(AI-00001243,13),(AI-00001244,15) ,(AI-00001245,7),
    	//(AI-00001246, 19) ,(AI-00001247,14),(AI-00001248,18),(AI-00001249,7),(AI-00001250, 19),
    	//(AI-00001251,14),(AI-00001252,18),(AI-00001254, 18),(AI-00001255,13),(AI-00001256,18)
    	set.add("AI-00001242");
    	set.add("AI-00001245");
    	set.add("AI-00001249");	//3
    	set.add("AI-00001243");
    	set.add("AI-00001247");
    	set.add("AI-00001251");
    	set.add("AI-00001255");	//4
    	set.add("AI-00001257");
    	set.add("AI-00001242");
    	set.add("AI-00001246");
    	set.add("AI-00001250");
    	set.add("AI-00001254");
    	set.add("AI-00001256");	//6
    	set.add("AI-00001244");
    	set.add("AI-00001248");
    	set.add("AI-00001252");	//3
    	//忘记用药
    	set.add("AI-00001245");
    	set.add("AI-00001249");
    	set.add("AI-00001242");
		set.add("AI-00001246");
    	set.add("AI-00001250");
    	set.add("AI-00001254");
    	set.add("AI-00001256");	//6
    	set.add("AI-00001244");
    	set.add("AI-00001248");
    	set.add("AI-00001252");	//3
    	set.add("AI-00000079");
    	set.add("AI-00000083");
    	set.add("AI-00000084");
    	set.add("AI-00000085");
    	set.add("AI-00000359");
    	set.add("AI-00000080");
    	set.add("AI-00000081");
    	set.add("AI-00000082");
    	// Base class codes are added too, so the returned set always contains everything
    	// super.getHistoryParams() returns.
    	set.addAll(super.getHistoryParams());
		return set;
	}

	@Override
	protected BaseDisease[] getBaseDiseases() {
		return null;
	}

	@Override
	public boolean isExist(String name) {
		// 先根据入组时间判断
		String rtDate = getEndDateByRegisterDate();
		boolean isExist = false;
		// Only the end bound is checked here; with no register-date end, every name evaluates
		// false before any history is read.
		if (rtDate == null) {
			return false;
		}
		
		HashMap<String, List<CustArchiveValueOld>> valueHistory = getItemValueHistory();
		if (valueHistory == null || valueHistory.isEmpty()) {
			return false;
		}
		// The three counting branches share one rule: entries matching the map's option codes,
		// divided by entries of the xt codes, must exceed one half.
		if ("自行调药".equals(name)) {
			Map<String,String> zxty_map = new HashMap<String, String>(){
				{
	    	    	put("AI-00001242", "33,11");
	    	    	put("AI-00001246", "19");
	    	    	put("AI-00001250", "19");
	    	    	put("AI-00001254", "18");
	    	    	put("AI-00001256", "18"); //5
	    	    	put("AI-00001244", "15");
	    	    	put("AI-00001248", "18");
	    	    	put("AI-00001252", "18");
	    	    	put("AI-00001243", "13");
	    	    	put("AI-00001247", "14");
	    	    	put("AI-00001251", "14");
	    	    	put("AI-00001255", "13");
	    	    	put("AI-00001257", "13");
	    	    	put("AI-00001245", "7");
	    	    	put("AI-00001249", "7");
	    		}};
	    	String[] xt = new String[]{"AI-00000079","AI-00000083","AI-00000084","AI-00000085",
	    			"AI-00000359","AI-00000080","AI-00000081","AI-00000082"};
	    	
	    	int zxty_count = getNum(zxty_map,valueHistory);
	    	int xt_count = getXtNum(xt,valueHistory);
	    	// Returning early avoids dividing by zero when none of the xt codes has any history
	    	// entry.
	    	if(xt_count==0){
	    		return false;
	    	}
	    	// Multiplying by 1.0D forces floating division; 3 matches over 5 entries gives 0.6 and
	    	// returns true, while 3 over 6 gives exactly 0.5 and falls through to false (integer
	    	// division would give 0 for both).
	    	if((zxty_count*1.0D)/xt_count>0.5D){
	    		return true;
	    	}
		} else if ("用药时间不规律".equals(name)) {
			Map<String,String> map = new HashMap<String, String>(){
				{
	    	    	put("AI-00001243", "14");
	    	    	put("AI-00001247", "13");
	    	    	put("AI-00001251", "13");
	    	    	put("AI-00001255", "12");  //4
	    	    	put("AI-00001257", "12");  //5
	    	    	put("AI-00001242", "32");  
	    	    	put("AI-00001246", "21");
	    	    	put("AI-00001250", "23");
	    	    	put("AI-00001254", "22");
	    	    	put("AI-00001256", "22");  //10
	    	    	put("AI-00001244", "17");
	    	    	put("AI-00001248", "20");  
	    	    	put("AI-00001252", "20");
	    	    	put("AI-00001245", "9");
	    	    	put("AI-00001249", "9");   //15
	    		}};
	    	String[] xt = new String[]{"AI-00000079","AI-00000083","AI-00000084","AI-00000085",
	    			"AI-00000359","AI-00000080","AI-00000081","AI-00000082"};
	    	int zxty_count = getNum(map,valueHistory);
	    	int xt_count = getXtNum(xt,valueHistory);
	    	if(xt_count==0){
	    		return false;
	    	}
	    	if((zxty_count*1.0D)/xt_count>0.5D){
	    		return true;
	    	}
		} else if ("忘记用药".equals(name)) {
			Map<String,String> map = new HashMap<String, String>(){
				{
	    	    	put("AI-00001242", "31");
	    	    	put("AI-00001246", "20");
	    	    	put("AI-00001250", "20");
	    	    	put("AI-00001254", "19");
	    	    	put("AI-00001256", "19");
	    	    	put("AI-00001244", "16");
	    	    	put("AI-00001248", "19");
	    	    	put("AI-00001252", "19");
	    		}};
	    	String[] xt = new String[]{"AI-00000079","AI-00000083","AI-00000084","AI-00000085",
	    			"AI-00000359","AI-00000080","AI-00000081","AI-00000082"};
	    	
	    	int zxty_count = getNum(map,valueHistory);
	    	int xt_count = getXtNum(xt,valueHistory);
	    	if(xt_count==0){
	    		return false;
	    	}
	    	if((zxty_count*1.0D)/xt_count>0.5D){
	    		return true;
	    	}
		} else if ("超量使用降糖药".equals(name)) {
			
		} else if ("服药时间不正确".equals(name)) {
			
		} else if ("降糖药使用方法不当".equals(name)) {
			// Two of these names have empty branches above and so always yield false; the result
			// is true when any of the three counting checks passes, and each recursive call reads
			// the same history again.
			String[] diseaseNames = {"自行调药","用药时间不规律","忘记用药","超量使用降糖药","服药时间不正确"};
    		for(String en:diseaseNames){
    			if(isExist(en)){
    				return true;
    			}
    		}
		}
		// Reached for unknown names, for the empty branches and for ratios at or below one half;
		// the value is still its initial false.
		return isExist;
	}
	
	/**
	 * Sums history entries across the given codes; codes with a null or empty list add nothing, so
	 * zero means none of them has any entry.
	 */
	private int getXtNum(String[] xt,HashMap<String, List<CustArchiveValueOld>> valueHistory){
		int count = 0;
		for(int i=0;i<xt.length;i++){
			List<CustArchiveValueOld> list =  valueHistory.get(xt[i]);
			if(list!=null&&list.size()>0){
				count+=list.size();
			}
		}
		return count;
	}
	
	/**
	 * Counts every history entry whose chosen options include a code mapped to its key (codes are
	 * comma-separated, as "33,11"). A key with several matching entries counts once per entry.
	 */
	private int getNum(Map<String,String> map,HashMap<String, List<CustArchiveValueOld>> valueHistory){
		int count = 0;
		for(Map.Entry<String, String>entyty:map.entrySet()){
			List<CustArchiveValueOld> list =  valueHistory.get(entyty.getKey());
			for(int i=0;list!=null&&i<list.size();i++){
				// An answer is saved as the chosen option numbers, each followed by a comma, such
				// as "12,13,".
				List<String> chosen = Arrays.asList(String.valueOf(list.get(i).getValue()).split(","));
				// Codes are compared as whole tokens, so code 1 does not match an answer of 11;
				// with the answer "12,13," and mapped "13" the entry counts once, and split drops
				// the trailing empty token.
				for(String code:entyty.getValue().split(",")){
					if(chosen.contains(code)){
						count++;
						// The break keeps an entry that holds several mapped codes, such as both
						// 33 and 11, from counting more than once.
						break;
					}
				}
			}
		}
		return count;
	}
}
