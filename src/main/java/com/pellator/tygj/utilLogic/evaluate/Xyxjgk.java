/*
 * Flags a wide daily swing in the readings stored under history item AI-00000382. The readings are
 * grouped by calendar day, and any day whose highest and lowest values differ by 40 or more makes
 * isExist true, whatever name it is given. getHistoryParams asks for that item's history on top of
 * the parent's, so the history map read by isExist must already hold it.
 */
package com.pellator.tygj.utilLogic.evaluate;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.BaseDisease;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Xyxjgk extends BaseEvaluate {
    /**
     * Turns a measure date into its day key, so the time of day is dropped when readings are
     * grouped.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public Set<String> getHistoryParams() {
        Set<String> codes = new HashSet<String>();

        // The only item isExist reads; if its history is not loaded, isExist finds no readings and
        // returns false.
        codes.add("AI-00000382");
        codes.addAll(super.getHistoryParams());

        return codes;
    }

    @Override
    public boolean isExist(String name) {
        // A null or empty history for the item goes straight to false.
        List<CustArchiveValueOld> s = getItemValueHistory().get("AI-00000382");
        if (s != null && s.size() > 0) {
            // Readings are keyed by measure date as yyyy-MM-dd, so readings at different times on
            // one day share a list. Blank values are skipped; a value that is not numeric text
            // throws NumberFormatException.
            Map<String, List<Double>> map = new HashMap<String, List<Double>>();
            for (CustArchiveValueOld val : s) {
                if (val.getValue() == null || val.getValue().trim().isEmpty()) {
                    continue;
                }
                if (map.get(sdf.format(val.getMeasureDate())) == null) {
                    List<Double> vo = new ArrayList<Double>();
                    vo.add(Double.valueOf(val.getValue().trim()));
                    map.put(sdf.format(val.getMeasureDate()), vo);
                } else {
                    List<Double> vo = map.get(sdf.format(val.getMeasureDate()));
                    vo.add(Double.valueOf(val.getValue().trim()));
                }
            }

            // true as soon as one day's readings span 40 or more
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, List<Double>> ent = (Map.Entry<String, List<Double>>) it
                        .next();
                // Each list was created holding its first reading, so it is never empty here, and
                // sorting ascending puts the minimum first and the maximum last. Example: one day
                // with 120, 95 and 140 sorts to 95, 120, 140, giving a spread of 45, which returns
                // true; 130 and 165 on another day give 35 and do not.
                List<Double> val = ent.getValue();
                if (val != null && val.size() > 0) {
                    Collections.sort(val);
                }
                double min = val.get(0);
                double max = val.get(val.size() - 1);
                double distance = max - min;
                if (distance >= 40) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    protected BaseDisease[] getBaseDiseases() {
        return null;
    }

}
