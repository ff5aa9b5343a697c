/*
 * Grades a reading as low, normal or raised, using fixed limits of 4.0 and 10.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.Set;

public class BxbIndicatorStandard extends BaseIndicatorStandard {

    @Override
    public void initData() {
    }

    @Override
    public String getStard() {
        return "低:X<4.0;正常:4.0≤X≤10;升高:X>10.0";
    }

    @Override
    public String getRelust(String value) {
        String reValue = IndicatorStandardEnum.NULLPARAMETER.getValue();
        if (value != null && !"".equals(value)) {
            double va = Double.parseDouble(value);
            // Both limits count as normal: 4.0 and 10 give "正常", while 3.9 gives "低" and 10.1
            // gives "升高".
            reValue = va < 4.0 ? "低" : (va <= 10 ? "正常" : "升高");
        }
        return reValue;
    }

    @Override
    public Set<String> getHistoryParams() {
        return null;
    }

    @Override
    public String getStartDateHistory() {
        return null;
    }

    @Override
    public String getEndDateHistory() {
        return null;
    }
}
