/*
 * Grades a creatinine reading with thresholds that depend on the sex code in the latest-values
 * map. The code "2" uses a lower normal limit (98) than any other code (107). The grades above
 * normal share the limits 178, 445 and 707. getStard, getNormalStand and getRelust all read the
 * sex code from the map on every call, so setItemValuesLatest must have run first.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.Set;

public class CreaIndicatorStandard extends BaseIndicatorStandard {

    @Override
    public void initData() {
    }

    @Override
    public String getStard() {
        String sex = itemValuesLatest.get("AI-00000330");
        String standard = "";
        // A missing sex entry gives null, which is not equal to "2", so it falls back to the 107
        // thresholds.
        if ("2".equals(sex)) {
            standard = "正常:X<98;轻度高:98≤X<178;中度高:178≤X<445;"
                    + "重度高:445≤X<707;极重度高:X≥707";
        } else {
            standard = "正常:X<107;轻度高:107≤X<178;中度高:178≤X<445;"
                    + "重度高:445≤X<707;极重度高:X≥707";
        }
        return standard;
    }

    public String getNormalStand() {
        String sex = itemValuesLatest.get("AI-00000330");

        return ("2".equals(sex)) ? "<98" : "<107";
    }

    @Override
    public String getRelust(String value) {
        String reValue = IndicatorStandardEnum.NULLPARAMETER.getValue();
        if (value != null && !"".equals(value)) {
            String sex = itemValuesLatest.get("AI-00000330");
            double crValue = Double.parseDouble(value);
            // For a reading of 100, sex "2" gives "轻度高" (98 ≤ 100 < 178), while any other sex code
            // gives "正常" (100 < 107). The chains cover all real numbers, so the OUTOFRANGE text is
            // returned only for NaN.
            reValue = ("2".equals(sex)) ? (crValue < 98 ? "正常" : (crValue >= 98 && crValue < 178 ? "轻度高" : (crValue >= 178 && crValue < 445 ? "中度高" : (crValue >= 445 && crValue < 707 ? "重度高" : (crValue >= 707 ? "极重度高" : IndicatorStandardEnum.OUTOFRANGE.getValue())))))
                    : (crValue < 107 ? "正常" : (crValue >= 107 && crValue < 178 ? "轻度高" : (crValue >= 178 && crValue < 445 ? "中度高" : (crValue >= 445 && crValue < 707 ? "重度高" : (crValue >= 707 ? "极重度高"
                    : IndicatorStandardEnum.OUTOFRANGE.getValue())))));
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
