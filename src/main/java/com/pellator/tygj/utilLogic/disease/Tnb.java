/*
 * Decides which of the four diabetes names in diseaseNames apply to one customer, using the
 * history and latest values held by BaseDisease. isDisease returns false when no latest values are
 * set. For diseaseNames[1] it first counts history readings against fixed glucose thresholds, and
 * otherwise it defers to conditionJude, which is fed by the rows ConditionS supplies. getDiseases
 * collects every match in array order, getManagerDiseases keeps only the highest-index match, and
 * getHistoryParams lists the item codes that the history check reads.
 */
package com.pellator.tygj.utilLogic.disease;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Tnb extends BaseDisease {
	
	/**
	 * Order matters: getManagerDiseases scans from the end, so a later entry outranks an earlier
	 * one when several apply.
	 */
	public String[] diseaseNames = { "糖尿病前期", "糖尿病！", "1型糖尿病", "2型糖尿病" };

	@Override
	public String[][] ConditionS(String diseaseName) {
		
		// Each row holds code:value strings. diseaseNames[1] and unknown names get null; that name
		// is first checked against history counts in isDisease.
		String[][] condition = null;
		if(diseaseNames[0].equals(diseaseName)){
			condition = new String[][] { { "AI-00000072:3"  } };
		}
		
		if (diseaseNames[2].equals(diseaseName)) {
			condition = new String[][] { { "AI-00000072:1"  } };
		}
		if (diseaseNames[3].equals(diseaseName)) { 
			condition = new String[][] { { "AI-00000072:2"  } };
		}
		return condition;
	}

	@Override
	public boolean isDisease(String diseaseName) {
		// Without latest values no name can match, not even diseaseNames[1], whose own check reads
		// only history.
		if(this.getItemValuesLatest()==null){
			return false;
		} 
	
		if("糖尿病！".equals(diseaseName)){
			HashMap<String, List<CustArchiveValueOld>> map = this.getItemValueHistory();
			// A null history means none of the six lists can be read, so the name fails outright
			// instead of reaching conditionJude.
			if (this.getItemValueHistory() == null) {
				return false;
			}
			if ("糖尿病！".equals(diseaseName)){
				// One item with at least three readings at or above its threshold is enough, so
				// 7.1, 7.0 and 8.2 in AI-00000079 alone give true.
				if (// 三次或三次以上血糖 ≥ 7.0 mmol/L
						meetConditions(map.get("AI-00000079"), 7.0, null)
						|| meetConditions(map.get("AI-00000083"), 7.0, null)
						|| meetConditions(map.get("AI-00000084"), 7.0, null)
						// 三次或三次以上血糖 ≥ 11.1 mmol/L
						|| meetConditions(map.get("AI-00000080"), 11.1, null)
						|| meetConditions(map.get("AI-00000081"), 11.1, null)
						|| meetConditions(map.get("AI-00000082"), 11.1, null)) {
					return true;
				} 
	}
	
		}
			// Reached for every other name, and for diseaseNames[1] when no item has three
			// qualifying readings.
			return conditionJude(diseaseName);
		
	}
	

	/**
	 * Counts readings in two modes: with v2 null a value counts when it is at least v1, and with
	 * both set it counts when v1 < value <= v2. A null list counts zero, and a non-numeric value
	 * makes Double.parseDouble throw NumberFormatException. Example: readings 6.5, 11.1, 12.0 and
	 * 11.5 with v1 11.1 give three counts and true.
	 */
	private boolean meetConditions(List<CustArchiveValueOld> volds, Double v1, Double v2) {
		int times = 0;
		for (int i = 0; volds != null && i < volds.size(); i++) {
			if (v1 != null && v2 == null && v1 <= Double.parseDouble(volds.get(i).getValue())) {
				times++;
			}
			if (v1 != null && v2 != null && v1 < Double.parseDouble(volds.get(i).getValue()) && Double.parseDouble(volds.get(i).getValue()) <= v2) {
				times++;
			}
		}
		return times >= 3 ;
	}
	/**
	 * Range-only variant with a caller-chosen count. With v1 4.0, v2 6.0 and timesStandard 2,
	 * readings 5.0 and 6.0 qualify but 4.0 does not, giving true.
	 */
	private boolean meetConditions(List<CustArchiveValueOld> volds, Double v1, Double v2,int timesStandard) {
		int times = 0;
		for (int i = 0; volds != null &&  i < volds.size(); i++) {
			if (v1 != null && v2 != null && v1 < Double.parseDouble(volds.get(i).getValue()) && Double.parseDouble(volds.get(i).getValue()) <= v2) {
				times++;
		}
		}
		return times >= timesStandard ;
	}

	@Override
	public String[] getManagerDiseases() {
		// Walks from the highest index down and returns only the first match, so diseaseNames[3]
		// wins over [0]. Returns null rather than an empty array when nothing matches.
		for (int i = diseaseNames.length - 1; i >= 0; i--) {
			if ( isDisease(diseaseNames[i])){
				return new String[]{diseaseNames[i]};
			}
		}
		return null;
	}

	@Override
	public Set<String> getLastestParams(String diseaseName) {
		return null;
	}

	@Override
	public Set<String> getHistoryParams(String diseaseName) {
		// Returns a fresh set on each call; any name other than the two compared gets it empty.
		Set<String> set = new HashSet<String>();
		if ("糖尿病前期！".equals(diseaseName)) {
			set.add("AI-00000079");
			set.add("AI-00000083");
			set.add("AI-00000084");
			set.add("AI-00000359"); set.add("AI-00000080");
			set.add("AI-00000081");
			set.add("AI-00000082");
			set.add("AI-00000085");
		}
		if ("糖尿病！".equals(diseaseName)) {
			set.add("AI-00000079");
			set.add("AI-00000083");
			set.add("AI-00000084");
			set.add("AI-00000359");
			set.add("AI-00000080");
			set.add("AI-00000081");
			set.add("AI-00000082");
			set.add("AI-00000085");
		}
		return set;
	}

	@Override
	public ManagerType getManagerType(String diseaseName) {
		// Calls equals on diseaseName, so null throws NullPointerException. diseaseNames[1] maps
		// to PGQZB, the other three names to GXB, and anything else to null.
		if(diseaseName.equals(diseaseNames[1]))
			return ManagerType.PGQZB;
		else if(diseaseName.equals(diseaseNames[0]) || diseaseName.equals(diseaseNames[2]) || diseaseName.equals(diseaseNames[3]) )
			return ManagerType.GXB;
		else
			return null;
	}

	@Override
	public String getStartDateHistory(String diseaseName) {
		return null;
	}

	@Override
	public String getEndDateHistory(String diseaseName) {
		return null;
	}

	@Override
	public String[] getDiseases() {
		List<String> resultList = new ArrayList<String>();
		// Keeps array order and returns an empty array, never null, when nothing matches. Each
		// step re-runs isDisease and its history scans.
		for (int i = 0; i < diseaseNames.length; i++) {
			if ( isDisease(diseaseNames[i])){
				resultList.add(diseaseNames[i]);
			}
		} 
		return resultList.toArray(new String[0]);
	}

	@Override
	public Set<String> getLastestParams() {
		return null;
	}

	@Override
	public Set<String> getHistoryParams() {
		Set<String> set = new HashSet<String>(); 
			set.add("AI-00000079");
			set.add("AI-00000083");
			set.add("AI-00000084");
			set.add("AI-00000359");
			set.add("AI-00000080");
			set.add("AI-00000081");
			set.add("AI-00000082");
			set.add("AI-00000085"); 
		return set;
	}

	@Override
	public String getStartDateHistory() {
		// Returns the current system date as yyyy-MM-dd, in the JVM default time zone.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(new Date());// new Date()为获取当前系统时间
					}

	@Override
	public String getEndDateHistory() {
			// Passes the current date and -7 to DateUtil.dateAddDays and returns its string
			// unchanged.
			return DateUtil.dateAddDays(new Date(), -7); 
		}
}
