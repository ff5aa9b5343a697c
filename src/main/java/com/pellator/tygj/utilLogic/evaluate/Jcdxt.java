/*
 * Reports frequent low glucose. The check is true when any one of eight glucose codes has at least
 * two history readings below 3.9. The history comes straight from the inherited itemValueHistory
 * field, and getHistoryParams asks for those same eight codes to be loaded. Any other name gives
 * false.
 */
package com.pellator.tygj.utilLogic.evaluate;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.BaseDisease;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
经常血糖低
*/
public class Jcdxt extends BaseEvaluate {

	@Override
	public boolean isExist(String name) {
		if("经常血糖低".equals(name)){
			// The inherited field is read directly; a null history means false.
			HashMap<String, List<CustArchiveValueOld>> itemValueHistory = this.itemValueHistory;
			HashMap<String, List<CustArchiveValueOld>> bgValueHistory = new HashMap<String, List<CustArchiveValueOld>>();
			
			if(itemValueHistory==null){
				return false;
			}else{
				// Only the eight glucose codes are copied. A code absent from the history is
				// stored as a null list, which the counter treats as zero readings.
				bgValueHistory.put("AI-00000080", itemValueHistory.get("AI-00000080"));
				bgValueHistory.put("AI-00000083", itemValueHistory.get("AI-00000083"));
				bgValueHistory.put("AI-00000081", itemValueHistory.get("AI-00000081"));
				bgValueHistory.put("AI-00000084", itemValueHistory.get("AI-00000084"));
				bgValueHistory.put("AI-00000082", itemValueHistory.get("AI-00000082"));
				bgValueHistory.put("AI-00000085", itemValueHistory.get("AI-00000085"));
				bgValueHistory.put("AI-00000359", itemValueHistory.get("AI-00000359"));
				bgValueHistory.put("AI-00000079", itemValueHistory.get("AI-00000079"));
				
				// Each code is judged on its own, so lows do not add up across codes. For example,
				// readings 3.5 and 3.8 under AI-00000080 give 2, which is true. One low under
				// AI-00000080 and one under AI-00000083 give false.
				if(getBgMeetTheConditionsTimes(bgValueHistory, "AI-00000080", "<", 3.9)>=2||
						getBgMeetTheConditionsTimes(bgValueHistory, "AI-00000083", "<", 3.9)>=2||
						getBgMeetTheConditionsTimes(bgValueHistory, "AI-00000081", "<", 3.9)>=2||
						getBgMeetTheConditionsTimes(bgValueHistory, "AI-00000084", "<", 3.9)>=2||
						getBgMeetTheConditionsTimes(bgValueHistory, "AI-00000082", "<", 3.9)>=2||
						getBgMeetTheConditionsTimes(bgValueHistory, "AI-00000085", "<", 3.9)>=2||
						getBgMeetTheConditionsTimes(bgValueHistory, "AI-00000359", "<", 3.9)>=2||
						getBgMeetTheConditionsTimes(bgValueHistory, "AI-00000079", "<", 3.9)>=2){
					
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 该血糖项满足条件的次数
	 * @param bgValueHistory
	 * @param code
	 * @param Conditions
	 * @param value
	 * @return
	 */
	private int getBgMeetTheConditionsTimes(HashMap<String, List<CustArchiveValueOld>> bgValueHistory,String code,String Conditions,double value){
		int result = 0;
		// The guard re-reads the map each pass. Values go through Double.parseDouble, so a
		// non-numeric value throws NumberFormatException. An operator other than the four listed
		// counts nothing. The four tests exclude each other, so a reading is counted at most once.
		for (int i=0;bgValueHistory!=null && bgValueHistory.get(code)!=null&&i<bgValueHistory.get(code).size();i++) {
			if(">".equals(Conditions)&&Double.parseDouble(bgValueHistory.get(code).get(i).getValue())>value){
				result++;
			}
			if(">=".equals(Conditions)&&Double.parseDouble(bgValueHistory.get(code).get(i).getValue())>=value){
				result++;
			}
			if("<".equals(Conditions)&&Double.parseDouble(bgValueHistory.get(code).get(i).getValue())<value){
				result++;
			}
			if("<=".equals(Conditions)&&Double.parseDouble(bgValueHistory.get(code).get(i).getValue())<=value){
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
		// The parent's params are merged in so that shared inputs are loaded too.
		Set<String> set =new HashSet<String>();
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
