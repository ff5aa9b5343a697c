/*
 * Judges one name against a single condition row keyed on AI-00001134 via conditionJude, and maps
 * that name to ManagerType.PGQZB. The parameter and history-date getters all return null.
 */
package com.pellator.tygj.utilLogic.disease;

import java.util.ArrayList;
import java.util.Set;

/**
 * 便秘腹泻交替 疾病
 */

public class BmFxJT extends BaseDisease {

    public String[] diseaseNames = {"便秘腹泻交替"};

    @Override
    public String[][] ConditionS(String disName) {
        String[][] diseaseCondition = null;

        // Other names get a null result, which conditionJude caches as an empty list, so they
        // never match.
        if (diseaseNames[0].equals(disName)) {
            diseaseCondition = new String[][]{
                    {"AI-00001134:1,2,4"}

            };
        }

        return diseaseCondition;
    }

    @Override
    public boolean isDisease(String diseaseName) {
        return conditionJude(diseaseName);
    }

    @Override
    public String[] getManagerDiseases() {
        String[] strings = null;
        // Backward scan: the last matching name in diseaseNames is returned alone in an array, or
        // null if none match.
        for (int i = diseaseNames.length -1; i >= 0; i --) {
            if (isDisease(diseaseNames[i])) {
                strings = new String[] {diseaseNames[i]};
                break;
            }
        }
        return strings;
    }

    @Override
    public Set<String> getLastestParams(String disease) {
        return null;
    }

    @Override
    public Set<String> getHistoryParams(String disease) {
        return null;
    }

    @Override
    public ManagerType getManagerType(String disease) {
        // disease must be non-null. With only one name in diseaseNames, the second branch below is
        // not taken and other names give null.
        if (disease.equals(diseaseNames[0])) {
            return ManagerType.PGQZB;
        }
        if (diseaseNames.length > 1 && disease.equals(diseaseNames[1])) {
            return ManagerType.GXB;
        }
        return null;
    }

    @Override
    public String getStartDateHistory(String disease) {
        return null;
    }

    @Override
    public String getEndDateHistory(String disease) {
        return null;
    }

    @Override
    public String[] getDiseases() {
        ArrayList<String> list = new ArrayList<>();
        // Collects every matching name in order, returning an empty array instead of null when
        // nothing matches.
        for (int i = 0; i < diseaseNames.length; i++) {
            if (isDisease(diseaseNames[i])) {
                list.add(diseaseNames[i]);
            }
        }
        return list.toArray(new String[0]);
    }

    @Override
    public Set<String> getLastestParams() {
        return null;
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
