/*
 * Grades a BUN reading into four bands from normal to severely high, with fixed thresholds. No
 * latest values are needed, so initData is empty and the history queries return null.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.Set;

public class BUNIndicatorStandard extends BaseIndicatorStandard {

    @Override
    public void initData() {
    }

    @Override
    public String getStard() {
        return "正常:X<7.2;轻度高:7.2≤X<9.1;中度高:9.1≤X<21.4;重度高:X≥21.4";
    }

    public String getNormalStand() {
        return "<7.2";
    }

    @Override
    public String getRelust(String value) {
        String reValue = IndicatorStandardEnum.NULLPARAMETER.getValue();
        if (value != null && !"".equals(value)) {
            double bunValue = Double.parseDouble(value);
            // The four ranges cover every real number, so the OUTOFRANGE text is reached only when
            // parseDouble yields NaN, because every comparison with NaN is false. For example, 9.1
            // is "中度高", since the lower bounds are inclusive.
            reValue = bunValue < 7.2 ? "正常" : (bunValue >= 7.2 && bunValue < 9.1 ? "轻度高" : (bunValue >= 9.1 && bunValue < 21.4 ? "中度高" : (bunValue >= 21.4 ? "重度高" : IndicatorStandardEnum.OUTOFRANGE.getValue())));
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
