/*
 * Contract that filters a list of PlateEducation records down to the plate taboo entries.
 */
package com.pellator.tygj.utilLogic.updateAuto;

import com.pellator.tygj.db.entity.PlateEducation;

import java.util.List;

public interface IPlateTaboo {

	/**
	 * 获取餐盘禁忌列表
	 * 
	 * @param src
	 * @return
	 */
	public List<PlateEducation> getPlateTaboo(List<PlateEducation> src);

}
