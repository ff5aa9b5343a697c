/*
 * Classifies a reading against one fixed cut-off of 40 with no patient data: values from 0 to 40
 * inclusive are 正常 and anything above is 升高, so initData has nothing to load.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.Set;

/**
 * Gca1c的达标值逻辑
 *
 *
 */
public class GCzamIndicatorStandard extends BaseIndicatorStandard {

    @Override
    public void initData() {
    }

    @Override
    public String getStard() {
        return "正常:0≤X≤40;升高:X>40";
    }

    /**
     * 判断值所处的区间
     *
     * @param value
     * @return
     */
    @Override
    public String getRelust(String value) {
        String resu;
        if(value == null || "".equals(value)){
            resu = IndicatorStandardEnum.NULLPARAMETER.getValue();
        }else{
            double va = Double.parseDouble(value);
            if (va >= 0 && va <= 40) {
                resu = "正常";
            } else if (va > 40) {
                resu = "升高";
            } else {
                // Only a negative value reaches here, for example "-1", and it gets an empty
                // string instead of a band label.
                resu = "";
            }
        }
        return resu;
    }

    /**
     * 历史指标列表
     *
     * @return
     */
    @Override
    public Set<String> getHistoryParams() {
        // Returns null, not an empty set, so callers must check before iterating.
        return null;
    }

    /**
     * 指标周期里面的起始日期
     *
     * @return
     */
    @Override
    public String getStartDateHistory() {
        return null;
    }

    /**
     * 指标周期里面的截止日期
     *
     * @return
     */
    @Override
    public String getEndDateHistory() {
        return null;
    }
}
