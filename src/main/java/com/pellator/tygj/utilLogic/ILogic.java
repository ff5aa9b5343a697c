package com.pellator.tygj.utilLogic;

import java.util.Set;

/**
 * 用于逻辑的统一接口
 * 主要用于定义一个逻辑所需要的历史或最新数据的参数类型
 */
public interface ILogic {

    /**
     * 所需要的最新数据的参数name的Set集合
     */
    Set<String> getLastestParams();

    /**
     * 所需要的历史数据参数name的Set集合
     */
    Set<String> getHistoryParams();

    /**
     * 获取历史数据的开始日期
     */
    String getStartDateHistory();

    /**
     * 获取历史数据的结束日期
     */
    String getEndDateHistory();

}
