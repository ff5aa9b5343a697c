/*
 * Follows the same questionnaire scheme, driven by the label array of the Tnbz logic, which each
 * method fetches through getBaseLogic. isTriggerOption accepts graded, plain or high-risk labels,
 * and getTriggerName reports the single highest-ranked match. getOption picks the symptom,
 * behavior and 'other situations' question groups according to which kind of label is present. The
 * private group builders create new lists of coded items on every call.
 */
package com.pellator.tygj.utilLogic.confirmedQues;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option1Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option2Bean;
import com.pellator.tygj.utilLogic.disease.Tnbz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TnbzOption extends BaseOption{

    @Override
    public String getSubmitCode() {
        return "AI-00001373";
    }

    /**
     * Returns a fresh Tnbz on every call; that is the class the other methods look up with
     * getBaseLogic.
     */
    @Override
    public ILogic[] getLogicForParams() {
        return new ILogic[]{new Tnbz()};
    }

    @Override
    public boolean isTriggerOption() {
        Tnbz diabeticFootDisease = getBaseLogic(Tnbz.class);
        String[] diseases = diabeticFootDisease.getManagerDiseases();
        // Only the '！'-suffixed graded labels are checked, for grades 0 to 5, together with the
        // plain 糖尿病足 label and the high-risk label; any one match triggers the option.
        boolean R = isHave("糖尿病足0级！", diseases) 
                 || isHave("糖尿病足1级！", diseases) || isHave("糖尿病足2级！", diseases) || isHave("糖尿病足3级！", diseases) 
                 || isHave("糖尿病足4级！", diseases) || isHave("糖尿病足5级！", diseases) || isHave("糖尿病足", diseases)
                 || isHave("糖尿病足高危", diseases);
        
        return R;
    }

    @Override
    public String getTriggerName() {
        String tiggerName = null;
        Tnbz diabeticFootDisease = getBaseLogic(Tnbz.class);
        String[] diseases = diabeticFootDisease.getManagerDiseases();
        if (diseases == null || diseases.length == 0){
            return tiggerName;
        }
        // Returns the single first match rather than a joined list. The scan runs from grade 5
        // down to 0, then the plain label, then high-risk, so {糖尿病足高危, 糖尿病足2级！} gives '糖尿病足2级！'.
        // If nothing matches, the result is null.
        String[] illNameArray = new String[]{"糖尿病足5级！", "糖尿病足4级！", "糖尿病足3级！", "糖尿病足2级！", "糖尿病足1级！", "糖尿病足0级！","糖尿病足","糖尿病足高危"};
        for(String illName:illNameArray){
            if (isHave(illName, diseases)){
                return illName;
            }
        }
        return tiggerName;
    }

    @Override
    public Map<String, List<Option1Bean>> getOption() {
        Map<String, List<Option1Bean>> map = new HashMap();
        List<Option1Bean> symptomList = null;
        List<Option1Bean> behaviorList = null;
        List<Option1Bean> otherList = null;
        Tnbz diabeticFootDisease = getBaseLogic(Tnbz.class);
        String[] diseases = diabeticFootDisease.getManagerDiseases();
        // illR covers only the graded labels, so the plain and high-risk labels fall through to
        // the later branches.
        boolean illR = isHave("糖尿病足0级！", diseases) 
                || isHave("糖尿病足1级！", diseases) || isHave("糖尿病足2级！", diseases) || isHave("糖尿病足3级！", diseases) 
                || isHave("糖尿病足4级！", diseases) || isHave("糖尿病足5级！", diseases);
       boolean healthR = isHave("糖尿病足", diseases);
       boolean unHealthR = isHave("糖尿病足高危", diseases);
       // The branches are exclusive and graded labels win. A graded label gives symptoms and
       // behaviors. The plain 糖尿病足 label adds the 'other situations' group on top of those two. A
       // high-risk label on its own gives behaviors only.
       if (illR){
           symptomList = getSymptomOption();
           behaviorList = getBehaviorOption();
       }else if (healthR){
           symptomList = getSymptomOption();
           behaviorList = getBehaviorOption();
           otherList = getOtherOption();
       } else if (unHealthR){
           behaviorList = getBehaviorOption();
       }
       // Null or empty groups are skipped, so a list with no matching label yields an empty map.
       if (symptomList != null && symptomList.size() > 0){
           map.put("您是否有以下症状？", symptomList);
       }
       if (behaviorList != null && behaviorList.size() > 0){
           map.put("您是否有以下行为？", behaviorList);
       }
       if (otherList != null && otherList.size() > 0){
           map.put("您是否有以下情况？", otherList);
       }
        return map;
    }
    
    /**
     * Produces 29 entries: eighteen codes valued '1', then eleven valued 'Y'.
     */
    private List<Option1Bean> getSymptomOption() {
        String[] symptom1Codes = new String[]{"AI-00001496", "AI-00001504", "AI-00001505", "AI-00001506", "AI-00001507", 
                "AI-00001512", "AI-00001513", "AI-00001514",
                "AI-00001516", "AI-00001517", "AI-00001518", "AI-00001519",
                "AI-00001520", "AI-00001521", "AI-00001522", "AI-00001523",
                "AI-00001524", "AI-00001525"};
        List<Option1Bean> option1List = new ArrayList<>();
        for (String code:symptom1Codes) {
            Option1Bean option1Bean = new Option1Bean();
            option1Bean.setOption1Code(code);
            option1Bean.setOption1Value("1");
            option1List.add(option1Bean);
        }
        symptom1Codes = new String[]{"AI-00000222", "AI-00000321", "AI-00000828", "AI-00000829", "AI-00001158", "AI-00001159", 
                "AI-00001160", "AI-00001164", "AI-00001165", "AI-00001583", "AI-00001584"};
        for (String code:symptom1Codes) {
            Option1Bean option1Bean = new Option1Bean();
            option1Bean.setOption1Code(code);
            option1Bean.setOption1Value("Y");
            option1List.add(option1Bean);
        }
        return option1List;
    }
    
    /**
     * All eighteen codes get the value '1' and a sub-option list from getOption2Bean for that
     * code; unlike other behavior builders, there is no trailing group of 'Y' items.
     */
    private List<Option1Bean> getBehaviorOption() {
        String[] behavior1Codes = new String[]{"AI-00000958", "AI-00000987", "AI-00000891", "AI-00000998", 
                "AI-00000980", "AI-00000988", "AI-00000989", "AI-00000990",
                "AI-00000984", "AI-00000991", "AI-00000983", "AI-00000981",
                "AI-00000992", "AI-00000993", "AI-00000994", "AI-00000995",
                "AI-00000996", "AI-00001467"};
        List<Option1Bean> option1List = new ArrayList<>();
        for (String code:behavior1Codes) {
            List<Option2Bean> option2List = getOption2Bean(code);
            Option1Bean option1Bean = new Option1Bean();
            option1Bean.setOption1Code(code);
            option1Bean.setOption1Value("1");
            option1Bean.setOption2List(option2List);
            option1List.add(option1Bean);
        }
        return option1List;
    }
    
    /**
     * Returns a single entry whose value is the comma-separated string '1,2,3,4,5,6'; only the
     * plain-label branch of getOption asks for it.
     */
    private List<Option1Bean> getOtherOption() {
        List<Option1Bean> option1List = new ArrayList<>();
        Option1Bean myBean = new Option1Bean();
        myBean.setOption1Code("AI-00001150");
        myBean.setOption1Value("1,2,3,4,5,6");
        option1List.add(myBean);
        return option1List;
    }

}
