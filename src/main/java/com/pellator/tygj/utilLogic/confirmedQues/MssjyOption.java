/*
 * Builds the confirmation questions for 末梢神经炎, accepting both the plain name and the variant
 * ending in ！. The trigger, name and option methods each fetch the Mssjy logic declared in
 * getLogicForParams through getBaseLogic and test its managed disease names with isHave. getOption
 * returns a symptom list and a behaviour list keyed by question text. Both lists are filled only
 * when one of the two names is present.
 */
package com.pellator.tygj.utilLogic.confirmedQues;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option1Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option2Bean;
import com.pellator.tygj.utilLogic.disease.Mssjy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 末梢神经炎的问题
 *
 */
public class MssjyOption extends BaseOption {
    @Override
    public String getSubmitCode() {
        return "AI-00001368";
    }

    @Override
    public ILogic[] getLogicForParams() {
        // Declares Mssjy as the only logic needed; the methods below retrieve it by class with
        // getBaseLogic(Mssjy.class).
        return new ILogic[]{new Mssjy()};
    }

    @Override
    public boolean isTriggerOption() {
        Mssjy peripheralNeuritis = getBaseLogic(Mssjy.class);
        String[] diseases = peripheralNeuritis.getManagerDiseases();
        // Both spellings trigger the same questions, so either one present is enough.
        return isHave("末梢神经炎", diseases)
                || isHave("末梢神经炎！", diseases);
    }

    @Override
    public String getTriggerName() {
        Mssjy peripheralNeuritis = getBaseLogic(Mssjy.class);
        String[] diseases = peripheralNeuritis.getManagerDiseases();
        // The plain name wins when both are present; null, not an empty string, comes back when
        // neither is.
        return (isHave("末梢神经炎", diseases)) ? "末梢神经炎"
                : ((isHave("末梢神经炎！", diseases)) ? "末梢神经炎！" : null);
    }

    @Override
    public Map<String, List<Option1Bean>> getOption() {
        // Question keys have no fixed order in a HashMap; the map is empty when neither name
        // matches, because both lists then stay null.
        Map<String, List<Option1Bean>> map = new HashMap<>();
        List<Option1Bean> symptomOptionList = null;
        List<Option1Bean> behaviorOptionList = null;

        Mssjy peripheralNeuritis = getBaseLogic(Mssjy.class);
        String[] diseases = peripheralNeuritis.getManagerDiseases();
        // Mirrors isTriggerOption, so questions are produced exactly when the option triggers.
        if ((isHave("末梢神经炎", diseases)) || (isHave("末梢神经炎！", diseases))) {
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
        // Ten symptom codes are added first with value 1, before the Y-valued ones below, so the
        // list keeps that order.
        String[] sym1Codes = {"AI-00001496", "AI-00001508", "AI-00001509", "AI-00001516",
                "AI-00001517", "AI-00001518", "AI-00001520", "AI-00001521",
                "AI-00001522", "AI-00001524"};
        List<Option1Bean> option1List = new ArrayList<>();
        for (String sym1Code : sym1Codes) {
            Option1Bean bean1 = new Option1Bean();
            bean1.setOption1Code(sym1Code);
            bean1.setOption1Value("1");
            option1List.add(bean1);
        }

        // Eight further symptom codes are appended as plain Y answers with no second-level
        // options.
        String[] sym1CodesY = {"AI-00000230", "AI-00000828", "AI-00000829", "AI-00000830",
                "AI-00001583", "AI-00001584", "AI-00001595","AI-00001596"};
        for (String sym1CodeY : sym1CodesY) {
            Option1Bean bean1 = new Option1Bean();
            bean1.setOption1Code(sym1CodeY);
            bean1.setOption1Value("Y");
            option1List.add(bean1);
        }

        return option1List;
    }

    private List<Option1Bean> getBehaviorOption() {
        String[] beh1Codes = {"AI-00000889", "AI-00000890", "AI-00000891", "AI-00000912",
                "AI-00000947", "AI-00000958", "AI-00000966", "AI-00000980",
                "AI-00000981", "AI-00000984", "AI-00000985", "AI-00001001"};
        List<Option1Bean> option1List = new ArrayList<>();
        for (String beh1Code : beh1Codes) {
            // Each of the twelve behaviour codes carries second-level options fetched by the same
            // code from the inherited getOption2Bean, and the value 1.
            List<Option2Bean> option2List = getOption2Bean(beh1Code);
            Option1Bean bean1 = new Option1Bean();
            bean1.setOption1Code(beh1Code);
            bean1.setOption1Value("1");
            bean1.setOption2List(option2List);
            option1List.add(bean1);
        }

        // A single behaviour code is appended last as a plain Y answer without second-level
        // options.
        String[] beh1CodesY = {"AI-00001548"};
        for (String beh1CodeY : beh1CodesY) {
            Option1Bean bean1 = new Option1Bean();
            bean1.setOption1Code(beh1CodeY);
            bean1.setOption1Value("Y");
            option1List.add(bean1);
        }
        return option1List;
    }

}
