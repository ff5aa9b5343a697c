/*
 * Builds the confirmation questions for the conditions 免疫力低下 and 免疫失调. The trigger, name and
 * option methods each fetch the My logic declared in getLogicForParams through the inherited
 * getBaseLogic. They read its managed disease names and test them with isHave. isTriggerOption
 * decides whether to ask, getTriggerName labels what matched, and getOption returns the symptom
 * and behaviour question lists keyed by question text.
 */
package com.pellator.tygj.utilLogic.confirmedQues;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option1Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option2Bean;
import com.pellator.tygj.utilLogic.disease.My;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 免疫力的问题
 *
 */
public class MYOption extends BaseOption {
    @Override
    public String getSubmitCode() {
        return "AI-00001366";
    }

    @Override
    public ILogic[] getLogicForParams() {
        // Declares My as the only logic this option depends on; the methods below look it up by
        // class with getBaseLogic(My.class).
        return new ILogic[]{new My()};
    }

    @Override
    public boolean isTriggerOption() {
        My immuneDeficiencyDisease = getBaseLogic(My.class);
        String[] diseases = immuneDeficiencyDisease.getManagerDiseases();
        // Either name on its own is enough to trigger, because both conditions share one question
        // set.
        return isHave("免疫力低下", diseases)
                || isHave("免疫失调", diseases);
    }

    @Override
    public String getTriggerName() {
        My immuneDeficiencyDisease = getBaseLogic(My.class);
        String[] diseases = immuneDeficiencyDisease.getManagerDiseases();
        // Starts empty, so the result is an empty string rather than null when neither name
        // matches.
        String myName = "";
        if (isHave("免疫失调", diseases)) {
            myName = "免疫失调";
        }
        // 免疫失调 is checked first, so when both match the result is "免疫失调,免疫力低下"; with only 免疫力低下
        // present it is that name alone.
        if (isHave("免疫力低下", diseases)) {
            if (TextUtils.isEmpty(myName)) {
                myName = "免疫力低下";
            } else {
                myName = myName + ",免疫力低下";
            }
        }
        return myName;
    }

    @Override
    public Map<String, List<Option1Bean>> getOption() {
        // HashMap gives no order for the question keys; when neither condition matches, both lists
        // stay null and an empty map is returned.
        Map<String, List<Option1Bean>> map = new HashMap<>();
        List<Option1Bean> symptomOptionList = null;
        List<Option1Bean> behaviorOptionList = null;

        My immuneDeficiencyDisease = getBaseLogic(My.class);
        String[] diseases = immuneDeficiencyDisease.getManagerDiseases();
        // Same condition as isTriggerOption, so the questions are built exactly when the option is
        // triggered.
        if ((isHave("免疫力低下", diseases)) || (isHave("免疫失调", diseases))) {
            symptomOptionList = getSymptomOption();
            behaviorOptionList = getBehaviorOption();
        }

        if (symptomOptionList != null && symptomOptionList.size() > 0) {
            map.put("您是否有以下症状？", symptomOptionList);
        }
        if (behaviorOptionList != null && behaviorOptionList.size() > 0) {
            map.put("您是否有以下行为？", behaviorOptionList);
        }
        return map;
    }

    private List<Option1Bean> getSymptomOption() {
        // Eleven symptom codes, each offered as a plain answer with the fixed value Y and no
        // second-level options.
        String[] sym1Codes = {"AI-00000323", "AI-00000325", "AI-00000340", "AI-00000802",
                "AI-00000307", "AI-00000841", "AI-00000306", "AI-00000343",
                "AI-00000320", "AI-00000344", "AI-00000321"};
        List<Option1Bean> option1List = new ArrayList<>();
        for (String sym1Code : sym1Codes) {
            Option1Bean bean1 = new Option1Bean();
            bean1.setOption1Code(sym1Code);
            bean1.setOption1Value("Y");
            option1List.add(bean1);
        }
        return option1List;
    }

    private List<Option1Bean> getBehaviorOption() {
        String[] beh1Codes = {"AI-00000874", "AI-00000884", "AI-00000885", "AI-00000886",
                "AI-00000887", "AI-00000888","AI-00000889", "AI-00000890", "AI-00000891",
                "AI-00000947","AI-00000958", "AI-00000959", "AI-00000968", "AI-00000999",
                "AI-00000999", "AI-00001001", "AI-00001004", "AI-00001474"};
        List<Option1Bean> option1List = new ArrayList<>();
        for (String beh1Code : beh1Codes) {
            // Each behaviour code gets its second-level options from the inherited getOption2Bean,
            // looked up by the same code, and the value 1.
            List<Option2Bean> option2List = getOption2Bean(beh1Code);
            Option1Bean bean1 = new Option1Bean();
            bean1.setOption1Code(beh1Code);
            bean1.setOption1Value("1");
            bean1.setOption2List(option2List);
            option1List.add(bean1);
        }
        // These four behaviour codes are appended after the others as plain Y answers, without
        // second-level options.
        String[] beh1CodesY = {"AI-00001538", "AI-00001545", "AI-00001546", "AI-00001547"};
        for (String beh1CodeY : beh1CodesY) {
            Option1Bean bean1 = new Option1Bean();
            bean1.setOption1Code(beh1CodeY);
            bean1.setOption1Value("Y");
            option1List.add(bean1);
        }
        return option1List;
    }

}
