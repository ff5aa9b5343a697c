/*
 * Declares what a food record supplies: recommended weights for grains, meat and vegetables, an
 * overload of getMeatReW that takes a list of MeatWeight entries, a Double array for nuts, dairy,
 * sugar and fat, an education text, and the lists of meat items and cooking methods.
 */
package com.pellator.tygj.utilLogic.foodRecord;

import com.pellator.tygj.db.entity.MeatWeight;

import java.util.List;

public interface IFoodRecord {

    /**
     * 
     * 功能描述:谷类/薯类等推荐重量
     * 
     */
    public int getCoarseRatio();

    /**
     * 
     * 功能描述:肉禽鱼蛋奶类推荐重量
     * 
     */
    public int getMeatReW();
    
    /**
     * 获取每日应吃肉禽蛋累计最大值
     * @param maxList
     * @return
     */
    public int getMeatReW(List<MeatWeight> maxList);

    /**
     * 
     * 功能描述:蔬菜类推荐重量
     * 
     */
    public int getVegetablesReW();

    /**
     * 
     * 功能描述:硬果类,乳制品,糖和脂类推荐重量
     * 
     */
    public Double[] getOthersReW();

    /**
     * 功能描述:获取评论内容
     */
    public String getEducation();

    /**
     * 功能描述:获取肉类信息
     */
    public List<MeatClassEntity> getMeatList();

    /**
     * 功能描述:获取食物烹调方式
     */
    public List<CookingMethodEntity> getCMList();
}
