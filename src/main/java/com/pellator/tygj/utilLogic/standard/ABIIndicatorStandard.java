/*
 * Grades an ABI reading into five bands and supplies the band text and the normal range as display
 * strings. It needs none of the latest values, so initData does nothing and the history queries
 * return null.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.Set;

public class ABIIndicatorStandard extends BaseIndicatorStandard {

    @Override
    public void initData() {
    }

    @Override
    public String getStard() {
        return "重度病变:X<0.5;轻中度病变:0.5≤X<0.9;临界病变:0.9≤X<1.0;正常:1.0≤X<1.4;动脉钙化:X≥1.4";
    }

    public String getNormalStand() {
        return "1.0~1.3";
    }

    @Override
    public String getRelust(String value) {
        String reValue = IndicatorStandardEnum.NULLPARAMETER.getValue();
        if (value != null && !"".equals(value)) {
            double abiValue = Double.parseDouble(value);
            // The bands are chained from the lowest upward, so each test only checks the upper
            // bound. For example, 0.95 fails < 0.9 but passes < 1.0 and gives "临界病变". A
            // non-numeric value makes parseDouble throw.
            reValue = abiValue < 0.5 ? "重度病变" : (abiValue < 0.9 ? "轻中度病变" : (abiValue < 1.0 ? "临界病变" : (abiValue < 1.4 ? "正常" : "动脉钙化")));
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
