/*
 * Declares two plate-education queries: a list of entries that takes entries to leave out, and a
 * yes/no check on a vegetable name.
 */
package com.pellator.tygj.utilLogic.plate;

import com.pellator.tygj.db.entity.PlateEducation;

import java.util.List;

public interface IPlateEducation
{
	/**
	 * 获取肉禁忌烹饪方法
	 * exclude=需要剔除的
	 * @param excludes
	 */
	public List<PlateEducation> forbiddenMeatWay(List<PlateEducation> excludes);
	/**
	 * 判断蔬菜是否禁忌
	 * @param name
	 */
	public boolean forbiddenForVegetables(String name);
}
