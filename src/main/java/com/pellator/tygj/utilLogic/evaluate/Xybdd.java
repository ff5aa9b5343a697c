/*
 * Flags a large swing between consecutive readings of AI-00000382 in history order: any adjacent
 * pair differing by 40 or more, in either direction, makes isExist true. The history window
 * combines the base dates with registration-based dates.
 */
package com.pellator.tygj.utilLogic.evaluate;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.BaseDisease;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 相邻两次血压值相差达到40即判定成立
 *
 */
public class Xybdd extends BaseEvaluate {

	@Override
	public String getStartDateHistory() {
		String registerDate = getStartDateByRegisterDate();
		if (registerDate == null) {
			return super.getStartDateHistory();
		}
		// false selects the start-date combination in togetherDate, and true selects the end-date
		// one below.
		return togetherDate(false, super.getStartDateHistory(), registerDate);
	}
	
	@Override
	public String getEndDateHistory() {
		String registerDate = getEndDateByRegisterDate();
		if (registerDate == null) {
			return super.getEndDateHistory();
		}
		return togetherDate(true, super.getEndDateHistory(), registerDate);
	}
	
	@Override
	public Set<String> getHistoryParams() {
		Set<String> paramList = new HashSet<>();
		paramList.add("AI-00000382");
		paramList.addAll(super.getHistoryParams());
		return paramList;
	}
	
	@Override
	public boolean isExist(String bizCode) {
		List<CustArchiveValueOld> sbpValueHistory = getItemValueHistory().get("AI-00000382");
		if (sbpValueHistory == null || sbpValueHistory.size() <=0) {
			return false;
		}
		// Stops at size-1 so that each value pairs with the next, and a single reading gives
		// false. Example: 150 then 108 differ by 42, so the result is true.
		for (int i = 0; i < sbpValueHistory.size()-1; i++) {
			String currentValue = sbpValueHistory.get(i).getValue();
			String lastValue =sbpValueHistory.get(i+1).getValue();
			// A pair with an empty value is skipped rather than bridged, so readings on either
			// side of a gap are never compared.
			if (TextUtils.isEmpty(currentValue)||TextUtils.isEmpty(lastValue)) {
				continue;
			}
			double n = Double.parseDouble(currentValue)-Double.parseDouble(lastValue);
			if (Math.abs(n)>= 40) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected BaseDisease[] getBaseDiseases() {
		return null;
	}

	

}
