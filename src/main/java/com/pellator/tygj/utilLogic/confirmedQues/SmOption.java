/*
 * Builds the insomnia follow-up question group. It names Sm as the logic to run, then reads that
 * logic's managed disease names to decide three things: whether the group shows, which name it is
 * shown under, and which questions it asks. All three methods read the same array from
 * getBaseLogic(Sm.class), so they rely on that logic having produced its disease names first.
 * Which questions appear depends on whether a typed insomnia (transient, short-term or long-term)
 * is present or only the plain 失眠 name.
 */
package com.pellator.tygj.utilLogic.confirmedQues;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option1Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option2Bean;
import com.pellator.tygj.utilLogic.disease.Sm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 失眠问诊的选项
 */
public class SmOption extends BaseOption {
    /**
     * 获得命令提交的code
     */
    @Override
    public String getSubmitCode() {
        // Fixed code that identifies this option group when its answers are submitted; the
        // diabetic-kidney group uses a different one.
        return "AI-00001371";
    }

    /**
     * 设置触发逻辑使用的参数
     */
    @Override
    public ILogic[] getLogicForParams() {
        return new ILogic[]{new Sm()};
    }

    /**
     * 判断是否显示本组选项
     */
    @Override
    public boolean isTriggerOption() {
        // The checks short-circuit, so the first of the four names found makes the group visible.
        Sm insomniaDisease = getBaseLogic(Sm.class);
        String[] diseases = insomniaDisease.getManagerDiseases();
        return isHave("短暂性失眠", diseases)
                || isHave("短期性失眠", diseases)
                || isHave("长期性失眠", diseases)
                || isHave("失眠", diseases);
    }

    /**
     * @return 显示名
     */
    @Override
    public String getTriggerName() {
        Sm insomniaDisease = getBaseLogic(Sm.class);
        String[] diseases = insomniaDisease.getManagerDiseases();
        if (diseases == null || diseases.length == 0) {
            return null;
        }
        // This array order sets priority and differs from the order in isTriggerOption. For
        // example, with both 短暂性失眠 and 长期性失眠 present, 长期性失眠 is checked first and returned. Null
        // means no listed name matched.
        String[] illNameArray = {"长期性失眠", "短期性失眠", "短暂性失眠", "失眠"};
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
        List<Option1Bean> symptomOptionList = null;
        List<Option1Bean> behaviorOptionList = null;
        List<Option1Bean> otherOptionList = null;
        Sm insomniaDisease = getBaseLogic(Sm.class);
        String[] diseases = insomniaDisease.getManagerDiseases();

        // 长期性失眠、短期性失眠、短暂性失眠、
        if (isHave("短暂性失眠", diseases)
                || isHave("短期性失眠", diseases)
                || isHave("长期性失眠", diseases)) {
            symptomOptionList = getSymptomOption();
            behaviorOptionList = getBehaviorOption();
        }
        // 失眠
        else if (isHave("失眠", diseases)) {
            symptomOptionList = getSymptomOption();
            behaviorOptionList = getBehaviorOption();
            otherOptionList = getOtherOption();
        }

        // A list becomes an entry only when it is non-null and non-empty, so with no insomnia name
        // the result is an empty map. Because this is a HashMap, the questions come back in no
        // fixed order.
        if (symptomOptionList != null && symptomOptionList.size() > 0) {
            map.put("您是否有以下症状？", symptomOptionList);
        }
        if (behaviorOptionList != null && behaviorOptionList.size() > 0) {
            map.put("您是否有以下行为？", behaviorOptionList);
        }
        if (otherOptionList != null && otherOptionList.size() > 0) {
            map.put("您失眠多长时间了？", otherOptionList);
        }
        return map;
    }

    /**
     * 症状
     */
    private List<Option1Bean> getSymptomOption() {
        // Each code becomes one option with value Y and no second-level list, so eleven codes give
        // eleven options in array order.
        String[] sym1Codes = {
                "AI-00000274",
                "AI-00000807",
                "AI-00000939",
                "AI-00000968",
                "AI-00001190",
                "AI-00001191",
                "AI-00001192",
                "AI-00001193",
                "AI-00001587",
                "AI-00001588",
                "AI-00001589",
        };
        List<Option1Bean> option1List = new ArrayList<>();
        for (String sym1Code : sym1Codes) {
            Option1Bean bean1 = new Option1Bean();
            bean1.setOption1Code(sym1Code);
            bean1.setOption1Value("Y");
            option1List.add(bean1);
        }
        return option1List;
    }

    /**
     * 行为
     */
    private List<Option1Bean> getBehaviorOption() {
        // These codes use value 1 and get second-level options fetched per code from
        // getOption2Bean.
        String[] beh1Codes = {
                "AI-00000940",
                "AI-00000958",
                "AI-00000969",
                "AI-00000970",
                "AI-00000971",
                "AI-00000972",
                "AI-00000973",
                "AI-00000999",
                "AI-00001005",
                "AI-00001058",
        };
        List<Option1Bean> option1List = new ArrayList<>();
        for (String beh1Code : beh1Codes) {
            List<Option2Bean> option2List = getOption2Bean(beh1Code);
            Option1Bean bean1 = new Option1Bean();
            bean1.setOption1Code(beh1Code);
            bean1.setOption1Value("1");
            bean1.setOption2List(option2List);
            option1List.add(bean1);
        }
        // Appended after the first group with value Y and no second-level list, giving thirteen
        // behaviour options in all.
        String[] beh1CodesY = {
                "AI-00001056",
                "AI-00001057",
                "AI-00001198",
        };
        for (String beh1CodeY : beh1CodesY) {
            Option1Bean bean1 = new Option1Bean();
            bean1.setOption1Code(beh1CodeY);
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
        Option1Bean bean1 = new Option1Bean();
        // This is the only option for the duration question; its value lists three comma-separated
        // choices.
        bean1.setOption1Code("AI-00001194");
        bean1.setOption1Value("1,2,3");
        option1List.add(bean1);
        return option1List;
    }

    /**
     * 获得规则定死的reject code
     */
    private String getRejectCodes(String code) {
        return null;
    }

}
