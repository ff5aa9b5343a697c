package com.pellator.tygj.utilLogic.forbidden;

/**
 * Describe：营养素禁忌接口类
 *
 */
public interface INutritionFobidden {

	/** 肉类是否为禁忌类*/
	public boolean forbiddenForMeat(String code);
	/** 蔬菜类是否为禁忌类*/
	public boolean forbiddenForVegetables(String code);
	/** 烹饪方式是否为禁忌类*/
	public boolean forbiddenForWay(String code);
	
}
