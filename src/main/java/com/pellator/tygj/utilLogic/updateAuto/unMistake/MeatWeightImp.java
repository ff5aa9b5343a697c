package com.pellator.tygj.utilLogic.updateAuto.unMistake;

import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.updateAuto.BaseUpdateAuto;
import com.pellator.tygj.utilLogic.updateAuto.IMeatWeight;

import java.util.List;

/**
 * <p>
 * Description:肉类建议
 */

public class MeatWeightImp extends BaseUpdateAuto implements IMeatWeight {

	@Override
	public int getMeatWeight(List<MeatWeight> src) {
		int weight = 0;
		boolean isFind = false;
		for (MeatWeight meatWeight : src) {
			boolean existContiation = isExistContiation(meatWeight);
			if (existContiation) {
				// Keeps the smallest matching weight; the first match is taken as it is, so weights
				// 0 then 150 give 0.
				if (!isFind) {
					weight = meatWeight.getWeight();
				} else {
					if (meatWeight.getWeight() < weight) {
						weight = meatWeight.getWeight();
					}
				}
				isFind = true;
			}
		}
		// An empty src, or no matching row, returns 99999999.
		if (!isFind) {
			weight = 99999999;
		}
		return weight;
	}

}
