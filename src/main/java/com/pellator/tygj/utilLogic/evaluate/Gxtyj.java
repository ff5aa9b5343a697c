/*
 * Raises a high-blood-glucose warning when any of eight glucose item codes has at least two stored
 * readings strictly above its limit. isExist copies those codes' histories out of
 * itemValueHistory. It then asks getBgMeetTheConditionsTimes for each code's count in turn and
 * returns at the first code that reaches two. getHistoryParams lists the same eight codes together
 * with the inherited ones.
 */
package com.pellator.tygj.utilLogic.evaluate;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.BaseDisease;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Gxtyj extends BaseEvaluate {

	@Override
	public boolean isExist(String name) {
		
		if("高血糖预警".equals(name)){
			
			// Without any history the warning is false; a code missing from the history is copied
			// as null and counts zero.
			HashMap<String, List<CustArchiveValueOld>> latestValueHistory = itemValueHistory;
			HashMap<String, List<CustArchiveValueOld>> bgValueHistory = new HashMap<String, List<CustArchiveValueOld>>();
			if(latestValueHistory == null)
				return false;
			bgValueHistory.put("AI-00000080",latestValueHistory.get("AI-00000080"));
			bgValueHistory.put("AI-00000083",latestValueHistory.get("AI-00000083"));
			bgValueHistory.put("AI-00000081",latestValueHistory.get("AI-00000081"));
			bgValueHistory.put("AI-00000084",latestValueHistory.get("AI-00000084"));
			bgValueHistory.put("AI-00000082",latestValueHistory.get("AI-00000082"));
			bgValueHistory.put("AI-00000085",latestValueHistory.get("AI-00000085"));
			bgValueHistory.put("AI-00000359",latestValueHistory.get("AI-00000359"));
			bgValueHistory.put("AI-00000079",latestValueHistory.get("AI-00000079"));
			// The limit is 16.7 for AI-00000080, AI-00000081 and AI-00000082 and 15.0 for the
			// other five. The comparison is strict, so a reading of exactly 16.7 does not count.
			// Example: AI-00000080 readings of 17.0, 16.8 and 12.0 give 2, which is true.
			int fhistime = this.getBgMeetTheConditionsTimes(bgValueHistory, "AI-00000080", ">", 16.7);
			if(fhistime>=2)
				return true;
			int shihistime = this.getBgMeetTheConditionsTimes(bgValueHistory, "AI-00000083", ">", 15.0);
			if(shihistime>=2)
				return true;
			int zcwhistime0 = this.getBgMeetTheConditionsTimes(bgValueHistory, "AI-00000081", ">", 16.7);
			if(zcwhistime0>=2)
				return true;
			int wchistime0 = this.getBgMeetTheConditionsTimes(bgValueHistory, "AI-00000084", ">", 15.0);
			if(wchistime0>=2)
				return true;
			int wchistime = this.getBgMeetTheConditionsTimes(bgValueHistory, "AI-00000082", ">", 16.7);
			if(wchistime>=2)
				return true;
			int lchistime = this.getBgMeetTheConditionsTimes(bgValueHistory, "AI-00000085", ">", 15.0);
			if(lchistime>=2)
				return true;
			int nahistime = this.getBgMeetTheConditionsTimes(bgValueHistory, "AI-00000359", ">", 15.0);
			if(nahistime>=2)
				return true;
			int wshhistime = this.getBgMeetTheConditionsTimes(bgValueHistory, "AI-00000079", ">", 15.0);
			if(wshhistime>=2)
				return true;
			
		}
		return false;
	}

	
	/**
	 * Counts the readings of code that satisfy Conditions against value. Conditions must be one of
	 * ">", ">=", "<" or "<=", and anything else counts nothing; a missing code gives 0. Each value
	 * goes through Double.parseDouble, so a non-numeric value throws NumberFormatException and a
	 * null value throws NullPointerException.
	 */
	private int getBgMeetTheConditionsTimes(HashMap<String, List<CustArchiveValueOld>> bgValueHistory,String code,String Conditions,double value){
		int result = 0;
		for (int i = 0; bgValueHistory != null&&bgValueHistory.get(code)!=null&& i <bgValueHistory.get(code).size(); i++) {
			if (">".equals(Conditions)&&Double.parseDouble(bgValueHistory.get(code).get(i).getValue()) > value) {
				result++;
			}
			if (">=".equals(Conditions)&&Double.parseDouble(bgValueHistory.get(code).get(i).getValue()) >= value) {
				result++;
			}
			if ("<".equals(Conditions)&&Double.parseDouble(bgValueHistory.get(code).get(i).getValue()) < value) {
				result++;
			}
			if ("<=".equals(Conditions)&&Double.parseDouble(bgValueHistory.get(code).get(i).getValue()) <= value) {
				result++;
			}
		}
		return result;
	}
	@Override
	protected BaseDisease[] getBaseDiseases() {
		return null;
	}

	@Override
	public Set<String> getHistoryParams() {
		// These are the same eight codes that isExist copies, plus the inherited ones.
		Set<String> set = new HashSet<String>();
		set.add("AI-00000080");
		set.add("AI-00000083");
		set.add("AI-00000081");
		set.add("AI-00000084");
		set.add("AI-00000082");
		set.add("AI-00000085");
		set.add("AI-00000359");
		set.add("AI-00000079");
		set.addAll(super.getHistoryParams());
		return set;
	}
}
