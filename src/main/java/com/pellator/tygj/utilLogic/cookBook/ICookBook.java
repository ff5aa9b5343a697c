package com.pellator.tygj.utilLogic.cookBook;

import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CookbookHistoryEntry;

import java.util.List;

/**
 * 主食种类/量配方的Interface，具备的通用方法
 */
public interface ICookBook {
	/**
	 * 配方推荐的粗粮占比
	 */
	public int getCoarseRatio();

	/**
	 * 主食配方推荐的蔬菜量
	 * 
	 * @return 毫升
	 */
	public int getVegetablesWeight();

	/**
	 * 总推荐主食的克数
	 */
	public double getKcalOfDay();

	/**
	 * 获取推荐量的范围值
	 * 
	 * @param recipeEntitys 用户最新配方信息
	 * @return double[0] warning-min，double[1] warning-max
	 */
	public double[] getRecommendRange(long[] userId, List<Cookbook> recipeEntitys, int days);

	/**
	 * 获取推荐量
	 * 
	 * @param recipeEntitys 用户最新配方信息
	 */
	public double getRecommendKcal(long[] userId,List<Cookbook> recipeEntitys, int days);

	/**
	 * 得到历史配方数据
	 */
	public List<CookbookHistoryEntry> getHistory(List<Cookbook> entries, int days);

	/**
	 * 返回血糖倾向标识
	 * 
	 * @param days
	 * @return true 为血糖忽高忽低，false 为血糖持续高或低
	 */
	public boolean timesAndBSHigh(long userId, int days,double value,int ratio);
}
