/*
 * Provides a questionnaire option for the Txbgas logic that, unlike the other options, triggers on
 * any non-empty label list. The trigger name is the most severe of four graded labels, and the
 * only question group offered is a fixed behavior list.
 */
package com.pellator.tygj.utilLogic.confirmedQues;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option1Bean;
import com.pellator.tygj.utilLogic.confirmedQues.bean.Option2Bean;
import com.pellator.tygj.utilLogic.disease.Txbgas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TxbgasOption  extends BaseOption {
    
    @Override
    public String getSubmitCode() {
        return "AI-00001370";
    }
    
    @Override
    public ILogic[] getLogicForParams() {
        return new ILogic[]{new Txbgas()};
    }
    @Override
    public boolean isTriggerOption() {
        Txbgas homocysteineDisease = getBaseLogic(Txbgas.class);
        String[] diseases = homocysteineDisease.getManagerDiseases();
        // Triggers on any non-empty label list, without looking at which labels it contains.
        return diseases != null && diseases.length > 0;
    }
    
    @Override
    public String getTriggerName() {
        String tiggerName = null;
        Txbgas homocysteineDisease = getBaseLogic(Txbgas.class);
        String[] diseases = homocysteineDisease.getManagerDiseases();
        if (diseases == null || diseases.length == 0){
            return tiggerName;
        }
        // Scans from the most severe grade down and returns the first match. A list that triggered
        // but holds none of these four labels still gets null here.
        String[] illNameArray = new String[]{"同型半胱氨酸重度升高！", "同型半胱氨酸中度升高！", "同型半胱氨酸轻度升高！", "同型半胱氨酸高"};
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
        List<Option1Bean> behaviorList = null;
        Txbgas homocysteineDisease = getBaseLogic(Txbgas.class);
        String[] diseases = homocysteineDisease.getManagerDiseases();
        // Uses the same non-empty test as isTriggerOption. Since the builder always returns 21
        // items, the behavior group is added whenever the label list is non-empty.
        if (diseases != null && diseases.length > 0){
            behaviorList = getBehaviorOption();
        } 
        if (behaviorList != null && behaviorList.size() > 0){
            map.put("您是否有以下行为？", behaviorList);
        }
        return map;
    }
    
    
    /**
     * Twenty codes are valued '1', each with a sub-option list from getOption2Bean for that code;
     * then one code is valued 'Y' without a sub-option list, for 21 entries.
     */
    private List<Option1Bean> getBehaviorOption() {
        String[] behavior1Codes = new String[]{"AI-00000870", "AI-00000872", "AI-00000873", "AI-00000874", 
                "AI-00000875", "AI-00000876", "AI-00000877", "AI-00000878",
                "AI-00000879", "AI-00000880", "AI-00000881", "AI-00000889",
                "AI-00000890", "AI-00000891", "AI-00000925", "AI-00000939",
                "AI-00000947", "AI-00000958", "AI-00000998", "AI-00000999"};
        List<Option1Bean> option1List = new ArrayList<>();
        for (String code:behavior1Codes) {
            List<Option2Bean> option2List = getOption2Bean(code);
            Option1Bean option1Bean = new Option1Bean();
            option1Bean.setOption1Code(code);
            option1Bean.setOption1Value("1");
            option1Bean.setOption2List(option2List);
            option1List.add(option1Bean);
        }
        behavior1Codes = new String[] { "AI-00001550" };
        for (String code:behavior1Codes) {
            Option1Bean option1Bean = new Option1Bean();
            option1Bean.setOption1Code(code);
            option1Bean.setOption1Value("Y");
            option1List.add(option1Bean);
        }
        return option1List;
    }

}
