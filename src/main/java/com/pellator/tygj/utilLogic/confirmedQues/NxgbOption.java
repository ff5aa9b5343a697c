/*
 * Builds the confirmation questions for cerebrovascular conditions from the managed disease names
 * of the Nxgb logic, fetched with getBaseLogic. isTriggerOption accepts any of thirteen names.
 * getTriggerName picks one label by a fixed precedence, joining 脑出血 and 脑梗塞 when both occur.
 * getOption chooses one of five exclusive cases to decide which of up to four questions to ask.
 * The private builders assemble the answer beans, and getRejectCodes attaches the codes that each
 * disease or symptom answer excludes.
 */
package com.pellator.tygj.utilLogic.confirmedQues;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option1Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option2Bean;
import com.pellator.tygj.utilLogic.disease.Nxgb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 脑血管病的问题
 *
 */
public class NxgbOption extends BaseOption {
    @Override
    public String getSubmitCode() {
        return "AI-00001369";
    }

    @Override
    public ILogic[] getLogicForParams() {
        // Declares Nxgb as the single logic this option reads; every lookup below uses
        // getBaseLogic(Nxgb.class).
        return new ILogic[]{new Nxgb()};
    }

    @Override
    public boolean isTriggerOption() {
        Nxgb cerebrovascular = getBaseLogic(Nxgb.class);
        String[] diseases = cerebrovascular.getManagerDiseases();
        // Each base name and, where one exists, its variant ending in ！ is listed separately;
        // 脑动脉硬化, 脑血管病 and 脑血管病高危 have no such variant.
        return isHave("脑中风后遗症", diseases)
                || isHave("脑中风后遗症！", diseases)
                || isHave("脑出血", diseases)
                || isHave("脑出血！", diseases)
                || isHave("脑梗塞", diseases)
                || isHave("脑梗塞！", diseases)
                || isHave("脑供血不足", diseases)
                || isHave("脑供血不足！", diseases)
                || isHave("短暂性脑缺血发作", diseases)
                || isHave("短暂性脑缺血发作！", diseases)
                || isHave("脑动脉硬化", diseases)
                || isHave("脑血管病", diseases)
                || isHave("脑血管病高危", diseases);
    }

    @Override
    public String getTriggerName() {
        Nxgb cerebrovascular = getBaseLogic(Nxgb.class);
        String[] diseases = cerebrovascular.getManagerDiseases();
        // Guards the loop below so a missing or empty disease array yields null at once.
        if(diseases == null || diseases.length == 0){
            return null;
        }

        // Array order is the precedence: the first name found decides the label, so 脑中风后遗症 beats
        // every other name.
        String[] illNameArray = {"脑中风后遗症", "脑中风后遗症！", "脑出血", "脑梗塞", "脑出血！", "脑梗塞！","短暂性脑缺血发作","短暂性脑缺血发作！","脑供血不足","脑供血不足！","脑动脉硬化","脑血管病","脑血管病高危"};
        // Returns on the first name that produces a value; with 脑中风后遗症 and 脑出血 both present only
        // "脑中风后遗症" comes back.
        for (String illName : illNameArray) {
            String value = "";
            //脑出血与脑梗塞同时存在时一起返回
            if("脑出血".equals(illName) || "脑出血！".equals(illName)){
                if(isHave(illName, diseases)){
                    // The plain 脑梗塞 is preferred over 脑梗塞！ as the partner; e.g. 脑出血 with 脑梗塞 gives
                    // "脑出血,脑梗塞".
                    if(isHave("脑梗塞", diseases)){
                        value = illName + ",脑梗塞";
                    }else if(isHave("脑梗塞！", diseases)){
                        value = illName + ",脑梗塞！";
                    }else {
                        value = illName;
                    }
                }
            }else if("脑梗塞".equals(illName) || "脑梗塞！".equals(illName)){
                // Reached first when 脑出血 is absent: diseases holding 脑梗塞 and 脑出血！ skip the 脑出血
                // step and give "脑梗塞,脑出血！" here.
                if (isHave(illName, diseases)) {
                    if(isHave("脑出血", diseases)){
                        value = illName + ",脑出血";
                    }else if(isHave("脑出血！", diseases)){
                        value = illName + ",脑出血！";
                    }else {
                        value = illName;
                    }
                }
            }else {
                if (isHave(illName, diseases)) {
                    value = illName;
                }
            }
            if(!TextUtils.isEmpty(value)){
                return value;
            }
        }
        // Reached when the array is non-empty but contains none of the listed names.
        return null;
    }

    @Override
    public Map<String, List<Option1Bean>> getOption() {
        // Up to four question keys; a HashMap keeps them in no particular order, and a list left
        // null or empty adds no key.
        Map<String, List<Option1Bean>> map = new HashMap<>();
        List<Option1Bean> illOptionList = null;
        List<Option1Bean> symptomOptionList = null;
        List<Option1Bean> behaviorOptionList = null;
        List<Option1Bean> otherOptionList = null;

        Nxgb cerebrovascular = getBaseLogic(Nxgb.class);
        String[] diseases = cerebrovascular.getManagerDiseases();
        // The branches are exclusive and tested in order, so only the first match counts; e.g.
        // 脑中风后遗症 together with 脑血管病 takes this branch and never gets the disease question.
        if ((isHave("脑中风后遗症", diseases)) || (isHave("脑中风后遗症！", diseases))) {
            symptomOptionList = getSymptomOption();
            // addAll is possible because getSymptomOption returns a fresh ArrayList; the extra
            // symptoms from getSymptomOption1 are asked only in this branch.
            symptomOptionList.addAll(getSymptomOption1());
            behaviorOptionList = getBehaviorOption();
            // The 您中风多长时间了？ question is added here only when 脑出血 or 脑梗塞, in either spelling, is
            // also present.
            if(isHave("脑出血", diseases) || isHave("脑出血！", diseases) || isHave("脑梗塞", diseases) || isHave("脑梗塞！", diseases)){
                otherOptionList = getOtherOption();
            }
        } else if ((isHave("脑出血", diseases)) || (isHave("脑出血！", diseases)) || (isHave("脑梗塞", diseases)) || (isHave("脑梗塞！", diseases))) {
            symptomOptionList = getSymptomOption();
            behaviorOptionList = getBehaviorOption();
            otherOptionList = getOtherOption();
        } else if ((isHave("短暂性脑缺血发作", diseases)) || (isHave("短暂性脑缺血发作！", diseases)) || (isHave("脑供血不足", diseases)) || (isHave("脑供血不足！", diseases)) || (isHave("脑动脉硬化", diseases))) {
            symptomOptionList = getSymptomOption();
            behaviorOptionList = getBehaviorOption();
        } else if (isHave("脑血管病", diseases)) {
            // Only plain 脑血管病 gets the 您是否有以下疾病？ question, in addition to symptoms, behaviour and
            // stroke duration.
            illOptionList = getIllOption();
            symptomOptionList = getSymptomOption();
            behaviorOptionList = getBehaviorOption();
            otherOptionList = getOtherOption();
        } else if (isHave("脑血管病高危", diseases)) {
            // The lowest-precedence case asks behaviour questions only.
            behaviorOptionList = getBehaviorOption();
        }

        if (illOptionList != null &&  illOptionList.size() > 0){
            map.put("您是否有以下疾病？", illOptionList);
        }
        if (symptomOptionList != null && symptomOptionList.size() > 0) {
            map.put("您是否有以下症状？", symptomOptionList);
        }
        if (behaviorOptionList != null && behaviorOptionList.size() > 0) {
            map.put("您是否有以下行为？", behaviorOptionList);
        }
        if (otherOptionList != null && otherOptionList.size() > 0) {
            map.put("您中风多长时间了？", otherOptionList);
        }
        return map;
    }

    private List<Option1Bean> getIllOption() {
        List<Option1Bean> option1List = new ArrayList<>();
        // The first three codes each reject the other two through getRejectCodes; the last three
        // get a null reject value.
        String[] illCodes = {"AI-00000003", "AI-00000270", "AI-00000271","AI-00001176","AI-00001179","AI-00001228"};
        for (String illCode : illCodes) {
            String rejectCode = getRejectCodes(illCode);
            Option1Bean bean1 = new Option1Bean();
            bean1.setOption1Code(illCode);
            bean1.setOption1Value("Y");
            bean1.setOption1Reject(rejectCode);
            option1List.add(bean1);
        }
        return option1List;
    }

    private List<Option1Bean> getSymptomOption() {
        // Eleven symptom codes answered Y come first, then seven answered 1 are appended below.
        String[] sym1Codes = {"AI-00001580", "AI-00000273", "AI-00000816", "AI-00001180",
                "AI-00001181", "AI-00001431", "AI-00001432", "AI-00001433", "AI-00001434",
                "AI-00001435", "AI-00001436"};
        List<Option1Bean> option1List = new ArrayList<>();
        for (String sym1Code : sym1Codes) {
            Option1Bean bean1 = new Option1Bean();
            bean1.setOption1Code(sym1Code);
            bean1.setOption1Value("Y");
            option1List.add(bean1);
        }

        String[] sym1Codes1 = {"AI-00001495", "AI-00001496", "AI-00001497", "AI-00001499", "AI-00001501", "AI-00001502", "AI-00001503"};
        for (String sym1Code : sym1Codes1) {
            Option1Bean bean1 = new Option1Bean();
            bean1.setOption1Code(sym1Code);
            bean1.setOption1Value("1");
            option1List.add(bean1);
        }

        return option1List;
    }

    private List<Option1Bean> getSymptomOption1() {
        String[] sym1Codes = {"AI-00000274", "AI-00001177", "AI-00001182", "AI-00001183",
                "AI-00001184", "AI-00001185", "AI-00001186", "AI-00001188", "AI-00001483"};

        List<Option1Bean> option1List = new ArrayList<>();
        for (String sym1Code : sym1Codes) {
            // Only AI-00001182, AI-00001183 and AI-00001184 in this group receive reject codes;
            // getRejectCodes returns null for the rest.
            String rejectCodes = getRejectCodes(sym1Code);
            Option1Bean bean1 = new Option1Bean();
            bean1.setOption1Code(sym1Code);
            bean1.setOption1Reject(rejectCodes);
            // AI-00001483 is the one code here whose value is 1 rather than Y.
            if("AI-00001483".equals(sym1Code)){
                bean1.setOption1Value("1");
            }else {
                bean1.setOption1Value("Y");
            }
            option1List.add(bean1);
        }
        return option1List;
    }

    private List<Option1Bean> getBehaviorOption() {
        String[] beh1Codes = {"AI-00000870", "AI-00000871", "AI-00000875", "AI-00000876",
                "AI-00000877", "AI-00000878", "AI-00000879", "AI-00000880",
                "AI-00000882", "AI-00000883", "AI-00000884", "AI-00000885",
                "AI-00000923", "AI-00000889", "AI-00000890", "AI-00000891",
                "AI-00000905", "AI-00000912", "AI-00000913", "AI-00000925",
                "AI-00000940", "AI-00000958", "AI-00000998", "AI-00001004",
                "AI-00001465","AI-00001466"};
        List<Option1Bean> option1List = new ArrayList<>();
        for (String beh1Code : beh1Codes) {
            // Twenty-six behaviour codes carry second-level options from getOption2Bean by the
            // same code and the value 1; eight plain Y codes follow below.
            List<Option2Bean> option2List = getOption2Bean(beh1Code);
            Option1Bean bean1 = new Option1Bean();
            bean1.setOption1Code(beh1Code);
            bean1.setOption1Value("1");
            bean1.setOption2List(option2List);
            option1List.add(bean1);
        }

        String[] beh1Codes1 = {"AI-00001528", "AI-00001529", "AI-00001530", "AI-00001531", "AI-00001532", "AI-00001533", "AI-00001534", "AI-00001535"};
        for (String code : beh1Codes1) {
            Option1Bean bean1 = new Option1Bean();
            bean1.setOption1Code(code);
            bean1.setOption1Value("Y");
            option1List.add(bean1);
        }

        return option1List;
    }

    private List<Option1Bean> getOtherOption() {
        List<Option1Bean> otherList = new ArrayList<>();
        Option1Bean myBean1 = new Option1Bean();
        myBean1.setOption1Code("AI-00001214");
        // One bean whose value is the single comma-separated string 1,2,3, not three separate
        // beans.
        myBean1.setOption1Value("1,2,3");
        otherList.add(myBean1);
        return otherList;
    }

    /**
     * Maps a code to a comma-separated string of the codes it rejects; any code not listed here,
     * null included, yields null because each test calls equals on the literal.
     */
    private String getRejectCodes(String code){
        String rejectCodes = null;
        if("AI-00000003".equals(code)){
            rejectCodes = "AI-00000270,AI-00000271";
        }else if("AI-00000270".equals(code)){
            rejectCodes = "AI-00000003,AI-00000271";
        }else if("AI-00000271".equals(code)){
            rejectCodes = "AI-00000003,AI-00000270";
        }else if("AI-00001182".equals(code)){
            rejectCodes = "AI-00001182,AI-00001183,AI-00001184";
        }else if("AI-00001183".equals(code)){
            // AI-00001183 and AI-00001184 each name the other two codes of their trio as rejected.
            rejectCodes = "AI-00001182,AI-00001184";
        }else if("AI-00001184".equals(code)){
            rejectCodes = "AI-00001182,AI-00001183";
        }else if("".equals(code)){
            rejectCodes = "";
        }
        return rejectCodes;
    }
}
