/*
 * Checks the single label "失眠" by delegating to the inherited conditionJude, with ConditionS
 * holding one rule row for it; all parameter and date getters return null.
 */
package com.pellator.tygj.utilLogic.disease;

import java.util.ArrayList;
import java.util.Set;

public class Sm extends BaseDisease {

    public String[] diseaseNames = {"失眠"};

    @Override
    public boolean isDisease(String str) {
        return conditionJude(str);

    }

    @Override
    public String[] getManagerDiseases() {
        // Returns null rather than an empty array when the label does not match; otherwise it
        // returns a one-element array.
        String[] manageName = null;
        for (int i = diseaseNames.length - 1; i >= 0; i--) {
            if (isDisease(diseaseNames[i])) {
                manageName = new String[]{diseaseNames[i]};
                break;
            }
        }
        return manageName;
    }

    @Override
    public Set<String> getLastestParams(String str) {
        return null;
    }

    @Override
    public Set<String> getHistoryParams(String str) {
        return null;
    }

    @Override
    public ManagerType getManagerType(String str) {
        // only one disease name exists, so only index 0 can be checked
        return str.equals(diseaseNames[0]) ? ManagerType.GXB
                : null;

    }

    @Override
    public String getStartDateHistory(String str) {
        return null;
    }

    @Override
    public String getEndDateHistory(String str) {
        return null;
    }

    @Override
    public String[] getDiseases() {
        // Yields an empty array, not null, when the label is absent, unlike getManagerDiseases.
        ArrayList<String> resultList = new ArrayList<>();
        for (int i = 0; i < diseaseNames.length; i++) {
            if (isDisease(diseaseNames[i])) {
                resultList.add(diseaseNames[i]);
            }
        }
        return resultList.toArray(new String[0]);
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

    @Override
    public String[][] ConditionS(String str) {
        String[][] condisiton = null;
        // Calling equals on the stored name means a null str gets null back instead of throwing,
        // unlike getManagerType.
        if (diseaseNames[0].equals(str)) {
            condisiton = new String[][]{{"AI-00001131:1,2,4"}};
        }
        return condisiton;
    }

}
