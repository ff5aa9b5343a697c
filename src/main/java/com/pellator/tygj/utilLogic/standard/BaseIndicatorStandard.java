/*
 * Base for the indicator graders. It adds batch grading on top of each subclass's single-value
 * getRelust, and it ties setting the latest values to re-running initData.
 */
package com.pellator.tygj.utilLogic.standard;

import com.pellator.tygj.utilLogic.BaseLogic;

import java.util.HashMap;

/**
 * 指标标准抽象接口
 *
 */
public abstract class BaseIndicatorStandard extends BaseLogic implements IndicatorStandard {

    // 获取多个结果
    @Override
    public String[] getRelust(String[] value) {
        // A null or empty input array returns null rather than an empty array. Otherwise each
        // element is graded in order, one by one.
        String reValue[] = null;
        if (value != null && value.length != 0) {
            reValue = new String[value.length];
            for (int i = 0; i < value.length; i++) {
                reValue[i] = getRelust(value[i]);
            }
        }
        return reValue;
    }

    /**
     * 设置最新指标值，并重新初始化数据
     *
     * @param itemValuesLatest
     */
    @Override
    public void setItemValuesLatest(HashMap<String, String> itemValuesLatest) {
        // The map is assigned before initData runs, because subclasses such as the BMI grader read
        // it there to compute derived state.
        this.itemValuesLatest = itemValuesLatest;
        initData();
    }

    @Override
    public abstract String getStard();

    @Override
    public abstract String getRelust(String value);

}
