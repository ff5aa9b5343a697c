/*
 * Holds the condition rows and history item codes for two diabetes-risk names. isDisease always
 * answers false, and getDiseases and getManagerDiseases return null, so these overrides never
 * report a match themselves.
 */
package com.pellator.tygj.utilLogic.disease;

import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Tnbfx extends BaseDisease {

	public String[] diseaseNames = { "糖尿病极高危", "糖尿病高危" };

	@Override
	public String[][] ConditionS(String diseaseName) {

		// Uses diseaseName.equals, so a null name throws NullPointerException, and an unknown name
		// gets null. The second name has three one-code rows; the first has a single row.
		String[][] condition = null;

		if (diseaseName.equals("糖尿病极高危")) {
			condition = new String[][] { { "AI-00000073:Y" } };
		} else if (diseaseName.equals("糖尿病高危")) {
			condition = new String[][] { { "AI-00000009:Y" }, { "AI-00000173:Y" }, { "AI-00000318:Y" } };
		}
		return condition;

	}

	@Override
	public boolean isDisease(String diseaseName) {
		return false;
	}

	/**
	 * Returns true at the first reading of any listed code whose parsed value lies in the closed
	 * range from left to right; for example, 5.6 qualifies with 5.6 and 6.9. Codes with null or
	 * empty lists are skipped, a null history gives false, and a non-numeric value throws
	 * NumberFormatException.
	 */
	private boolean judgeByStandard(String[] codes, double left, double right) {
		if (this.getItemValueHistory() == null) {
			return false;
		}
		for (String iCode : codes) {
			List<CustArchiveValueOld> ssylist = this.getItemValueHistory().get(iCode);
			if (ssylist == null || ssylist.size() == 0) {
				continue;
			}
			for (CustArchiveValueOld cavo : ssylist) {
				String value = cavo.getValue();
				double parseDouble = Double.parseDouble(value);
				if (parseDouble >= left && parseDouble <= right) {
					return true;
				}

			}

		}
		return false;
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
		Set<String> set = new HashSet<String>();
		// Also accepts one name that is not in diseaseNames. The first branch collects six codes,
		// the second three, and any other name gets an empty set.
		if (diseaseName.equals("糖尿病极高危") || diseaseName.equals("糖尿病风险")) {
			set.add("AI-00000079");
			set.add("AI-00000083");
			set.add("AI-00000084");
			set.add("AI-00000080");
			set.add("AI-00000081");
			set.add("AI-00000082");
		} else if (diseaseName.equals("糖尿病高危")) {
			set.add("AI-00000079");
			set.add("AI-00000083");
			set.add("AI-00000084");
		}
		return set;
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

	@Override
	public Set<String> getHistoryParams() {
		return null;
	}

	@Override
	public String getStartDateHistory() {
		return null;
	}

	@Override
	public String getEndDateHistory() {
		return null;
	}

}
