/*
 * Wraps inherited BaseFastLogic behaviour: parameter logic comes from getDiseaseForParams, history
 * settings pass through to the parent unchanged, and getAllDisease returns the managed disease
 * set.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;

import java.util.HashSet;
import java.util.Set;

public class GetAllDiseaseOfPerson extends BaseFastLogic {


    @Override
    public ILogic[] getLogicForParams() {
        return getDiseaseForParams();
    }

    @Override
    public Set<String> getHistoryParams() {
        return super.getHistoryParams();
    }

    @Override
    public String getStartDateHistory() {
        return super.getStartDateHistory();
    }

    public HashSet<String> getAllDisease() {
        return getManagerDiseaseSet();
    }
}
