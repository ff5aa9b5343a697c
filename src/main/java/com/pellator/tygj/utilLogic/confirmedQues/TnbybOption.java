/*
 * Builds a follow-up questionnaire for the Tnbyb logic from the labels its getManagerDiseases
 * returns. Each overridden method fetches that logic again through getBaseLogic, so all three read
 * the same label array. isTriggerOption decides whether the questionnaire applies, getTriggerName
 * turns the matched labels into a display string, and getOption chooses which question groups to
 * include. The groups come from private builders that pair fixed item codes with preset answer
 * values, and some items also get sub-options from getOption2Bean.
 */
package com.pellator.tygj.utilLogic.confirmedQues;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option1Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option2Bean;
import com.pellator.tygj.utilLogic.disease.Tnbyb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TnbybOption extends BaseOption{
    
    @Override
    public String getSubmitCode() {
        return "AI-00001376";
    }
    
    /**
     * Returns a new single-element array holding a fresh Tnbyb on every call; that is the same
     * class the other methods read back through getBaseLogic.
     */
    @Override
    public ILogic[] getLogicForParams() {
        return new ILogic[]{new Tnbyb()};
    }
    
    @Override
    public boolean isTriggerOption() {
        Tnbyb diabeticRetinopathy = getBaseLogic(Tnbyb.class);
        String[] diseases = diabeticRetinopathy.getManagerDiseases();
        // Checks the staged retinopathy labels 1 to 6 in both plain and '！'-suffixed forms, plus
        // the three other eye labels, the plain 视网膜病变 label and the high-risk one; any one match
        // makes the option trigger.
        boolean R = isHave("视网膜病变6期", diseases) || isHave("视网膜病变6期！", diseases) || isHave("视网膜病变5期", diseases) || isHave("视网膜病变5期！", diseases) || isHave("视网膜病变4期", diseases) || isHave("视网膜病变4期！", diseases)
                || isHave("视网膜病变3期", diseases) || isHave("视网膜病变3期！", diseases) || isHave("视网膜病变2期", diseases) || isHave("视网膜病变2期！", diseases) || isHave("视网膜病变1期", diseases) || isHave("视网膜病变1期！", diseases) 
                || isHave("白内障", diseases) || isHave("青光眼", diseases) || isHave("黄斑变性", diseases) || isHave("视网膜病变", diseases) || isHave("视网膜病变高危", diseases);
        return R;
    }
    
    @Override
    public String getTriggerName() {
        String tiggerName = null;
        Tnbyb diabeticRetinopathy = getBaseLogic(Tnbyb.class);
        String[] diseases = diabeticRetinopathy.getManagerDiseases();
        // A null or empty label list yields null rather than an empty string.
        if (diseases == null || diseases.length == 0){
            return tiggerName;
        }
        String[] illNameArray = new String[]{"黄斑变性", "青光眼", "白内障"};
        // Every matching label among the three non-retinopathy ones is appended, in the array's
        // fixed order, each followed by a comma.
        String myName = "";
        for(String illName:illNameArray){
            if (isHave(illName, diseases)){
                myName += illName + ",";
            }
        }
        // only the first (most severe) retinopathy entry is appended
        illNameArray = new String[]{"视网膜病变6期", "视网膜病变6期！", "视网膜病变5期", "视网膜病变5期！", "视网膜病变4期", "视网膜病变4期！", "视网膜病变3期", "视网膜病变3期！", "视网膜病变2期", "视网膜病变2期！",
                                    "视网膜病变1期", "视网膜病变1期！", "视网膜病变", "视网膜病变高危"};
        for(String illName:illNameArray){
            if (isHave(illName, diseases)){
                myName += illName + ",";
                break;
            }
        }
        // Drops the trailing comma: the labels {白内障, 视网膜病变3期, 视网膜病变1期} give '白内障,视网膜病变3期'. If
        // nothing matched, myName stays empty and null is returned.
        if (!TextUtils.isEmpty(myName)){
            tiggerName = myName.substring(0,myName.length() - 1);
        }
        return tiggerName;
    }
    
    
    @Override
    public Map<String, List<Option1Bean>> getOption() {
        Map<String, List<Option1Bean>> map = new HashMap();
        List<Option1Bean> illList = null;
        List<Option1Bean> symptomList = null;
        List<Option1Bean> behaviorList = null;
        Tnbyb diabeticRetinopathy = getBaseLogic(Tnbyb.class);
        String[] diseases = diabeticRetinopathy.getManagerDiseases();
        // illR differs from the trigger check: it leaves out the plain 视网膜病变 and 视网膜病变高危 labels,
        // which get their own branches below.
        boolean illR = isHave("视网膜病变6期", diseases) || isHave("视网膜病变6期！", diseases) || isHave("视网膜病变5期", diseases) || isHave("视网膜病变5期！", diseases) || isHave("视网膜病变4期", diseases) || isHave("视网膜病变4期！", diseases)
                || isHave("视网膜病变3期", diseases) || isHave("视网膜病变3期！", diseases) || isHave("视网膜病变2期", diseases) || isHave("视网膜病变2期！", diseases) || isHave("视网膜病变1期", diseases) || isHave("视网膜病变1期！", diseases) 
                || isHave("白内障", diseases) || isHave("青光眼", diseases) || isHave("黄斑变性", diseases);
        boolean healthR = isHave("视网膜病变", diseases);
        boolean unHealthR = isHave("视网膜病变高危", diseases);
        // The else-if chain makes the branches exclusive, with illR checked first. A list holding
        // both 白内障 and 视网膜病变高危 therefore gets symptom and behavior questions rather than behavior
        // only. Only the plain-retinopathy branch adds the disease question group.
        if (illR){
            symptomList = getSymptomOption();
            behaviorList = getBehaviorOption();
        }else if (healthR){
            illList = getIllOption();
            symptomList = getSymptomOption();
            behaviorList = getBehaviorOption();
        } else if (unHealthR){
            behaviorList = getBehaviorOption();
        }
        // Groups that are null or empty are left out, so the map is empty when no branch matched.
        // Because it is a HashMap, iterating it does not follow the order in which the question
        // groups were put.
        if (illList != null && illList.size() > 0){
            map.put("您是否有以下疾病？", illList);
        }
        if (symptomList != null && symptomList.size() > 0){
            map.put("您是否有以下症状？", symptomList);
        }
        if (behaviorList != null && behaviorList.size() > 0){
            map.put("您是否有以下行为？", behaviorList);
        }
        return map;
    }
    
    /**
     * Builds four entries: three codes answered 'Y', then one code whose value is the
     * comma-separated string '1,2,3,4,5,6'.
     */
    private List<Option1Bean> getIllOption() {
        List<Option1Bean> option1List = new ArrayList<>();
        String[] option1Codes = {"AI-00000286", "AI-00000287", "AI-00000289"};
        for (String code:option1Codes) {
            Option1Bean option1Bean = new Option1Bean();
            option1Bean.setOption1Code(code);
            option1Bean.setOption1Value("Y");
            option1List.add(option1Bean);
        }
        Option1Bean option1Bean = new Option1Bean();
        option1Bean.setOption1Code("AI-00001227");
        option1Bean.setOption1Value("1,2,3,4,5,6");
        option1List.add(option1Bean);
        return option1List;
    }

    /**
     * Returns 19 entries: five codes valued 'Y' followed by fourteen valued '1', in the order of
     * the two arrays.
     */
    private List<Option1Bean> getSymptomOption() {
        String[] symptom1Codes = new String[]{"AI-00000189", "AI-00000192", "AI-00000282", "AI-00000294", "AI-00000295"};
        List<Option1Bean> option1List = new ArrayList<>();
        for (String code:symptom1Codes) {
            Option1Bean option1Bean = new Option1Bean();
            option1Bean.setOption1Code(code);
            option1Bean.setOption1Value("Y");
            option1List.add(option1Bean);
        }
        symptom1Codes = new String[] { "AI-00001475", "AI-00001476", "AI-00001477", "AI-00001478", "AI-00001479", "AI-00001480",
                "AI-00001481", "AI-00001482", "AI-00001483", "AI-00001484", "AI-00001485", "AI-00001486", "AI-00001487",
                "AI-00001488" };
        for (String code:symptom1Codes) {
            Option1Bean option1Bean = new Option1Bean();
            option1Bean.setOption1Code(code);
            option1Bean.setOption1Value("1");
            option1List.add(option1Bean);
        }
        return option1List;
    }

    /**
     * Each of the sixteen codes in the first array gets the value '1' and a sub-option list
     * fetched from getOption2Bean for that code. The two trailing codes get 'Y' and no sub-option
     * list, making 18 entries in all.
     */
    private List<Option1Bean> getBehaviorOption() {
        String[] behavior1Codes = new String[]{"AI-00000871", "AI-00000889", "AI-00000891", "AI-00000940", 
                "AI-00000958", "AI-00000973", "AI-00000974", "AI-00000975",
                "AI-00000976", "AI-00000977", "AI-00000978", "AI-00000979",
                "AI-00000998", "AI-00001001", "AI-00001465", "AI-00001473"};
        List<Option1Bean> option1List = new ArrayList<>();
        for (String code:behavior1Codes) {
            List<Option2Bean> option2List = getOption2Bean(code);
            Option1Bean option1Bean = new Option1Bean();
            option1Bean.setOption1Code(code);
            option1Bean.setOption1Value("1");
            option1Bean.setOption2List(option2List);
            option1List.add(option1Bean);
        }
        behavior1Codes = new String[] { "AI-00001534", "AI-00001536" };
        for (String code:behavior1Codes) {
            Option1Bean option1Bean = new Option1Bean();
            option1Bean.setOption1Code(code);
            option1Bean.setOption1Value("Y");
            option1List.add(option1Bean);
        }
        return option1List;
    }

}
