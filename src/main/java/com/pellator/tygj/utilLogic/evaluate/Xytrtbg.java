/*
 * Flags a crisis level in the AI-00000382 history by counting values of 180 or more. isExist is
 * true when there are at least three such values, or when they make up more than half of all
 * values. It keeps the base date window.
 */
package com.pellator.tygj.utilLogic.evaluate;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.BaseDisease;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 血压危象突患
 * 
 */
public class Xytrtbg extends BaseEvaluate{

	@Override
	public Set<String> getHistoryParams() {
		Set<String> paramList = new HashSet<>();
		paramList.add("AI-00000382");
		paramList.addAll(super.getHistoryParams());
		return paramList;
	}
	
	@Override
	public boolean isExist(String name) {
		List<CustArchiveValueOld> sbpValueHistory = getItemValueHistory().get("AI-00000382");
		if (sbpValueHistory == null || sbpValueHistory.size() <=0) {
			return false;
		}
		double compare = 0;
		for (CustArchiveValueOld cust : sbpValueHistory) {
			String value = cust.getValue();
			// Empty values are never counted but still add to the divisor below.
			if (!TextUtils.isEmpty(value)&&Double.parseDouble(value) >= 180) { // 数值>=180计数
				compare += 1;
			}
		}
		// Example: 2 of 3 values at 180 or more give 0.67 and hold, 1 of 2 gives exactly 0.5 and
		// does not, and 3 of 10 holds on the count alone.
		if (compare >= 3 || compare / sbpValueHistory.size() > 0.5) { // 大于等于3或者比例大于0.5判断为血压危象
			return true;
		}
		return false;
	}
	@Override
	protected BaseDisease[] getBaseDiseases() {
		return null;
	}

}
