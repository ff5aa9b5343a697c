/*
 * Builds the behaviour questionnaire result from a customer's archive data. getBehQues loads the
 * inherited latest and history item values into a new My instance and asks it for the managed
 * disease names. It passes them to getQuestion_beh, which fills an icon map and turns it into a
 * BackAllQuestionBeanNew through the inherited getBackAllQuestionBenNew. History parameter keys
 * also come from My, with null turned into an empty set.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.My;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class AAStandardOptionNew extends BaseBackOptionNew {

    HashMap<String, CustArchiveValueOld> itemValuesLatestObj;

    public AAStandardOptionNew() {

    }

    private BackAllQuestionBeanNew getQuestion_beh(String[] xzDiseases) {
        HashMap<String, String[]> hashMapIcon = new HashMap<>();
        if (isHave("免疫力低下", xzDiseases)) {

        }
        return getBackAllQuestionBenNew(hashMapIcon);
    }

    public BackAllQuestionBeanNew getBehQues() {
        // A new My per call, so no disease state carries over between calls.
        My immuneDeficiencyDisease = new My();
        //疾病设置档案数据
        immuneDeficiencyDisease.setItemValuesLatest(itemValuesLatest);
        immuneDeficiencyDisease.setItemValueHistory(itemValueHistory);
        //获取指导病种
        String[] xzDiseases = immuneDeficiencyDisease.getManagerDiseases();
        return getQuestion_beh(xzDiseases);
    }

    //本次问询依赖的所有参数Key
    @Override
    public Set<String> getHistoryParams() {
        // This My is given no archive data before getHistoryParams is called on it.
        My immuneDeficiencyDisease = new My();
        Set<String> result = immuneDeficiencyDisease.getHistoryParams();

        // Callers always get a set they can iterate, even when My returns null.
        if (result == null) {
            result = new HashSet<>();
        }

        return result;
    }

    @Override
    public String getStartDateHistory() {
        // Returns no start date for the history range.
        return null;
    }

    @Override
    protected HashMap<String, CustArchiveValueOld> getItemValuesLatestObj(){
        return itemValuesLatestObj;
    }

    @Override
    public String getEndDateHistory() {
        return super.getEndDateHistory();
    }

    @Override
    public BackAllQuestionBeanNew getBehQuesMap(HashMap<String, CustArchiveValueOld> itemValuesLatestObj) {
        // The map passed in is not used here; the result comes from getBehQues and the inherited
        // item values.
        return getBehQues();
    }

}
