/*
 * Builds the diabetic-kidney-disease follow-up question group on the same pattern. Tnbsb is the
 * logic run first, and its managed disease names decide whether the group shows, which name it is
 * shown under and which questions it carries. Each name ending in ！ is handled exactly like its
 * plain form. Severity picks the questions: uremia adds a duration question, stages 3 to 5 ask
 * symptoms and behaviours, plain nephropathy adds a disease question, and high risk asks
 * behaviours only.
 */
package com.pellator.tygj.utilLogic.confirmedQues;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option1Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option2Bean;
import com.pellator.tygj.utilLogic.disease.Tnbsb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 糖尿病肾病问诊的选项
 */
public class TnbsbOption extends BaseOption {
    /**
     * 获得命令提交的code
     */
    @Override
    public String getSubmitCode() {
        return "AI-00001372";
    }

    /**
     * 设置触发逻辑使用的参数
     */
    @Override
    public ILogic[] getLogicForParams() {
        return new ILogic[]{new Tnbsb()};
    }

    /**
     * 判断是否显示本组选项
     */
    @Override
    public boolean isTriggerOption() {
        Tnbsb diabeticNephropathy = getBaseLogic(Tnbsb.class);
        String[] diseases = diabeticNephropathy.getManagerDiseases();
        // The ten names cover uremia, stages 5, 4 and 3 (each with and without ！), plain
        // nephropathy and high risk; any one of them shows the group.
        return isHave("尿毒症", diseases)
                || isHave("尿毒症！", diseases)
                || isHave("糖尿病肾病5期", diseases)
                || isHave("糖尿病肾病5期！", diseases)
                || isHave("糖尿病肾病4期", diseases)
                || isHave("糖尿病肾病4期！", diseases)
                || isHave("糖尿病肾病3期", diseases)
                || isHave("糖尿病肾病3期！", diseases)
                || isHave("糖尿病肾病", diseases)
                || isHave("糖尿病肾病高危", diseases);
    }

    /**
     * @return 显示名
     */
    @Override
    public String getTriggerName() {
        Tnbsb diabeticNephropathy = getBaseLogic(Tnbsb.class);
        String[] diseases = diabeticNephropathy.getManagerDiseases();
        if (diseases == null || diseases.length == 0) {
            return null;
        }
        // The names are checked from most to least severe, so the first hit wins. For example,
        // {糖尿病肾病高危, 糖尿病肾病4期} returns 糖尿病肾病4期.
        String[] illNameArray = {"尿毒症", "尿毒症！",
                "糖尿病肾病5期", "糖尿病肾病5期！",
                "糖尿病肾病4期", "糖尿病肾病4期！",
                "糖尿病肾病3期", "糖尿病肾病3期！",
                "糖尿病肾病", "糖尿病肾病高危"};
        for (String s : illNameArray) {
            if (isHave(s, diseases)) {
                return s;
            }
        }
        return null;
    }

    /**
     * 获得某个显示名的所有can选项
     *
     * @return key: 显示名
     */
    @Override
    public Map<String, List<Option1Bean>> getOption() {
        Map<String, List<Option1Bean>> map = new HashMap<>();
        List<Option1Bean> illOptionList = null;
        List<Option1Bean> symptomOptionList = null;
        List<Option1Bean> behaviorOptionList = null;
        List<Option1Bean> otherOptionList = null;
        Tnbsb diabeticNephropathy = getBaseLogic(Tnbsb.class);
        String[] diseases = diabeticNephropathy.getManagerDiseases();

        // 尿毒症、糖尿病肾病5期、糖尿病肾病4期、糖尿病肾病3期
        if (isHave("尿毒症", diseases)
                || isHave("尿毒症！", diseases)) {
            symptomOptionList = getSymptomOption();
            behaviorOptionList = getBehaviorOption();
            otherOptionList = getOtherOption();
        } else if (isHave("糖尿病肾病5期", diseases)
                || isHave("糖尿病肾病5期！", diseases)
                || isHave("糖尿病肾病4期", diseases)
                || isHave("糖尿病肾病4期！", diseases)
                || isHave("糖尿病肾病3期", diseases)
                || isHave("糖尿病肾病3期！", diseases)) {
            symptomOptionList = getSymptomOption();
            behaviorOptionList = getBehaviorOption();
        }
        // 糖尿病肾病
        else if (isHave("糖尿病肾病", diseases)) {
            illOptionList = getIllOption();
            symptomOptionList = getSymptomOption();
            behaviorOptionList = getBehaviorOption();
        }
        // 糖尿病肾病高危
        else if (isHave("糖尿病肾病高危", diseases)) {
            // High risk alone yields just the behaviour question, so the map then has a single
            // entry.
            behaviorOptionList = getBehaviorOption();
        }

        // Only non-empty lists become entries, so with no matching name the map is empty; HashMap
        // keeps no order among the questions.
        if (illOptionList != null && illOptionList.size() > 0) {
            map.put("您是否有以下疾病？", illOptionList);
        }
        if (symptomOptionList != null && symptomOptionList.size() > 0) {
            map.put("您是否有以下症状？", symptomOptionList);
        }
        if (behaviorOptionList != null && behaviorOptionList.size() > 0) {
            map.put("您是否有以下行为？", behaviorOptionList);
        }
        if (otherOptionList != null && otherOptionList.size() > 0) {
            map.put("您患尿毒症多长时间了？", otherOptionList);
        }
        return map;
    }

    /**
     * 疾病
     */
    private List<Option1Bean> getIllOption() {
        List<Option1Bean> option1List = new ArrayList<>();
        Option1Bean bean1 = new Option1Bean();
        bean1.setOption1Code("AI-00000281");
        // The single disease option; its value is a comma-separated list of five choices.
        bean1.setOption1Value("1,2,3,4,0");
        option1List.add(bean1);
        return option1List;
    }

    /**
     * 症状
     */
    private List<Option1Bean> getSymptomOption() {
        String[] sym1Codes = {
                "AI-00000166",
                "AI-00000321",
                "AI-00000448",
                "AI-00000449",
                "AI-00000450",
                "AI-00000451",
                "AI-00000452",
                "AI-00000814",
                "AI-00001226",
                "AI-00001230",
                "AI-00001433",
                "AI-00001493",
                "AI-00001581",
                "AI-00001582",
                "AI-00001583"
        };
        List<Option1Bean> option1List = new ArrayList<>();
        for (String sym1Code : sym1Codes) {
            // Each symptom carries its reject partner, which is null for codes without one.
            String rejectCodes = getRejectCodes(sym1Code);
            Option1Bean bean1 = new Option1Bean();
            bean1.setOption1Code(sym1Code);
            bean1.setOption1Reject(rejectCodes);
            // AI-00001493 is the one symptom answered with 1 rather than Y.
            if ("AI-00001493".equals(sym1Code)) {
                bean1.setOption1Value("1");
            } else {
                bean1.setOption1Value("Y");
            }
            option1List.add(bean1);
        }
        return option1List;
    }

    /**
     * Pairs AI-00000166 and AI-00001226 so that each rejects the other, marking them as exclusive.
     * Other symptom codes get null.
     */
    private String getRejectCodes(String code) {
        String rejectCodes = null;
        if ("AI-00000166".equals(code)) {
            rejectCodes = "AI-00001226";
        } else if ("AI-00001226".equals(code)) {
            rejectCodes = "AI-00000166";
        } else if ("".equals(code)) {
            rejectCodes = "";
        }
        return rejectCodes;
    }

    /**
     * 行为
     */
    private List<Option1Bean> getBehaviorOption() {
        String[] beh1Codes = {
                "AI-00000875",
                "AI-00000881",
                "AI-00000891",
                "AI-00000958",
                "AI-00000959",
                "AI-00000998"
        };
        List<Option1Bean> option1List = new ArrayList<>();
        for (String beh1Code : beh1Codes) {
            // The first six codes use value 1 plus second-level options from getOption2Bean.
            List<Option2Bean> option2List = getOption2Bean(beh1Code);
            Option1Bean bean1 = new Option1Bean();
            bean1.setOption1Code(beh1Code);
            bean1.setOption1Value("1");
            bean1.setOption2List(option2List);
            option1List.add(bean1);
        }
        String[] beh1Codes1 = {
                "AI-00001528",
                "AI-00001529",
                "AI-00001530",
                "AI-00001531",
                "AI-00001534",
                "AI-00001537"
        };
        // These six are appended after the first group with value Y and no second-level list,
        // giving twelve behaviour options in all.
        for (String code : beh1Codes1) {
            Option1Bean bean1 = new Option1Bean();
            bean1.setOption1Code(code);
            bean1.setOption1Value("Y");
            option1List.add(bean1);
        }
        return option1List;
    }

    /**
     * 其他
     */
    private List<Option1Bean> getOtherOption() {
        List<Option1Bean> option1List = new ArrayList<>();
        Option1Bean myBean1 = new Option1Bean();
        // This is the only option for the uremia-duration question; its value lists three
        // comma-separated choices.
        myBean1.setOption1Code("AI-00001585");
        myBean1.setOption1Value("1,2,3");
        option1List.add(myBean1);
        return option1List;
    }
}
