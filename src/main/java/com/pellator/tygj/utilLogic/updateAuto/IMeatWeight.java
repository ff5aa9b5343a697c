/*
 * Contract that reduces a list of MeatWeight rules to one suggested weight as an int.
 */
package com.pellator.tygj.utilLogic.updateAuto;

import com.pellator.tygj.db.entity.MeatWeight;

import java.util.List;

public interface IMeatWeight {

	/**
	 * 获取肉类建议重量
	 * 
	 * @param src
	 * @return
	 */
	public int getMeatWeight(List<MeatWeight> src);

}
