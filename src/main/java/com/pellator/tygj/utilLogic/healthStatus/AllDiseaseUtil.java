/*
 * Decides whether a disease string matches the diseases managed by a class looked up for it.
 * isHaveDisease builds that class by reflection through MyDiseaseUtil.getUtilclass, gives it the
 * inherited latest and historical item values, then compares its getManagerDiseases array with the
 * input. getLogicForParams only forwards to the inherited getAllDiseaseForParams.
 */
package com.pellator.tygj.utilLogic.healthStatus;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.disease.MyDiseaseUtil;

import java.lang.reflect.Constructor;

public class AllDiseaseUtil extends BaseFastLogic {
    @Override
    public ILogic[] getLogicForParams() {
        return getAllDiseaseForParams();
    }

    public <T extends BaseDisease> boolean isHaveDisease(String small_diseases) {
        // A null or empty string counts as a match and returns true.
        if (TextUtils.isEmpty(small_diseases)) {
            return true;
        } else {
            T t = null;
            try {
                // The looked-up class needs a public no-argument constructor for getConstructor to
                // succeed.
                Class<T> tClass = (Class<T>) MyDiseaseUtil.getUtilclass(small_diseases);
                Constructor<T> c = tClass
                        .getConstructor();
                t = c.newInstance();
                t.setItemValuesLatest(itemValuesLatest);
                t.setItemValueHistory(itemValueHistory);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An exception before newInstance returns leaves t null, so the result is false.
            if (t == null) {
                return false;
            } else {
                String[] manager_diseases_arr = t.getManagerDiseases();
                if (manager_diseases_arr == null) {
                    return false;
                } else {
                    // a comma-separated list matches if any part contains a managed disease
                    if (small_diseases.contains(",")) {
                        // split does not trim, but contains still matches a part " Y" against a
                        // managed "Y".
                        String[] disease_arr = small_diseases.split(",");
                        for (String disease : disease_arr) {
                            for (String m_dis : manager_diseases_arr) {
                                if (disease.contains(m_dis)) {
                                    return true;
                                }
                            }
                        }
                    } else {
                        // Without a comma only exact, case-sensitive equality counts, so "X1" does
                        // not match a managed "X".
                        for (String disease : manager_diseases_arr) {
                            if (small_diseases.equals(disease)) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
            }

        }
    }
}
