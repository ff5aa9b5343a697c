/*
 * Holds two labels whose rule rows come from ConditionS, plus a fixed set of six history item
 * codes returned by getHistoryParams. isDisease reports false for any name, and most other
 * overrides return null. The private judgeByStandard walks the history map looking for a numeric
 * value above a threshold.
 */
package com.pellator.tygj.utilLogic.disease;

import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Gxzfx extends BaseDisease {
	/**
	 * ConditionS matches labels by literal string, not by index into this array.
	 */
	public String[] diseaseNames = new String[] { "高血脂极高危", "高血脂高危", };

	@Override
	public String[][] ConditionS(String diseaseName) {
		String[][] result = null;
		if (diseaseName.equals("高血脂极高危")) {
			// Each row pairs a one-code string with a second string setting three codes to 1. The
			// second label's rows hold only the first string, and an unknown label yields null.
			result = new String[][] {
					{"AI-00000072:1,2","AI-00000875:1;AI-00000866:1;AI-00000880:1"},
					{"AI-00000073:Y","AI-00000875:1;AI-00000866:1;AI-00000880:1"},
					{"AI-00000318:Y","AI-00000875:1;AI-00000866:1;AI-00000880:1"},
					 };
		} else if (diseaseName.equals("高血脂高危")) {
			result = new String[][] {
					{"AI-00000072:1,2",},
					{"AI-00000073:Y"},
					{"AI-00000318:Y"},};
		}
		return result;
	}

	@Override
	public boolean isDisease(String diseaseName) {
		// Always false, so this class never reports a label through isDisease.
		return false;
	}

	// true when any historical value of the given codes exceeds dd
	private boolean judgeByStandard(String[] standardcode,double dd) {
		boolean flag = false;
		// A null history map gives false. Codes are checked in array order, and codes with a
		// missing or empty list are skipped.
		if (this.getItemValueHistory() != null) {
			for(String s:standardcode){
				List<CustArchiveValueOld> ssylist = this.getItemValueHistory().get(s);
				if(ssylist==null||ssylist.size()==0){
					continue;
				}
				for(CustArchiveValueOld c:ssylist){
					String value = c.getValue();
					// Each stored value must parse as a double. The comparison is strict, so a
					// value equal to dd does not count, and the method returns on the first hit.
					if(Double.parseDouble(value)>dd){
						return true;
					}
				}
			}
		}
		return flag;
	}

	@Override
	public Set<String> getHistoryParams() {
		Set<String> result = new HashSet<String>();
		result.add("AI-00000079");
		result.add("AI-00000083");
		result.add("AI-00000084");
		result.add("AI-00000080");
		result.add("AI-00000081");
		result.add("AI-00000082");
		return result;
	}

	@Override
	public String getStartDateHistory() {
		return null;
	}

	@Override
	public String getEndDateHistory() {
		return null;
	}

	@Override
	public String[] getManagerDiseases() {
		return null;
	}

	@Override
	public Set<String> getLastestParams(String diseaseName) {
		return null;
	}

	@Override
	public Set<String> getHistoryParams(String diseaseName) {
		return null;
	}

	@Override
	public ManagerType getManagerType(String diseaseName) {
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
		return null;
	}
}
