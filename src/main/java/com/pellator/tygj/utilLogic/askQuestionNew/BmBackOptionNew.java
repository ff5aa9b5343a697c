/*
 * Builds the constipation follow-up behaviour questions. getBehQuesMap stores the caller's
 * latest-value map, then getBehQues asks Bm for the managed diseases using the inherited latest
 * values and history. getQuestion_beh adds option descriptors only when "便秘" is among them, then
 * hands them to the base class for step sorting.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.disease.Bm;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 便秘回访选项
 */
public class BmBackOptionNew extends BaseBackOptionNew {

    /**
     * Set only by getBehQuesMap. Until then the base class sees null, and getOptionDetail returns
     * null.
     */
    HashMap<String, CustArchiveValueOld> itemValuesLatestObj;

    private BackAllQuestionBeanNew getQuestion_beh(String[] xzDiseases) {
        HashMap<String, String[]> hashMapIcon = new HashMap<>();
        // The three "部分改正" entries map to type 3, so each one is step one, step three with type
        // 21, or hidden. Only the laxative entry has isRed on, which hides it once its answer is
        // "0" or "3".
        if (isHave("便秘", xzDiseases)) {
            //--1.忍便不排
            hashMapIcon.put("AI-00000961", new String[]{"AI-00000961", "忍便不排", "部分改正", "false"});
            //--2.过度节食
            hashMapIcon.put("AI-00000915", new String[]{"AI-00000915", "过度节食", "部分改正", "false"});
            //--3.长期吃泻药
            hashMapIcon.put("AI-00000962", new String[]{"AI-00000962", "长期吃泻药助排便", "部分改正", "true"});
            //--4.未吃过益生菌
            String[] codeArray = new String[]{"AI-00001132"};
            List<BackOption1Bean> list = getSym_last(codeArray);
            if (list.size() > 0) {
                // The probiotic option is keyed by AI-00001611, but it is added only when
                // AI-00001132's latest value is "1", "2" or "4".
                hashMapIcon.put("AI-00001611", new String[]{"AI-00001611", "未吃益生菌", "是", "false"});
            }
        }
        return getBackAllQuestionBenNew(hashMapIcon);
    }


    /**
     * Bm receives the same inherited latest values and history before it works out the managed
     * diseases.
     */
    public BackAllQuestionBeanNew getBehQues() {
        Bm disease = new Bm();
        disease.setItemValuesLatest(itemValuesLatest);
        disease.setItemValueHistory(itemValueHistory);
        String[] xzDiseases = disease.getManagerDiseases();//1.获取这个病被管理的疾病
        return getQuestion_beh(xzDiseases);
    }

    @Override
    public Set<String> getHistoryParams() {
        Bm disease = new Bm();
        Set<String> historyParams = disease.getHistoryParams();
        if (historyParams == null) historyParams = new HashSet<>();
        return historyParams;
    }

    @Override
    public String getStartDateHistory() {
        // There is no start bound for the history range.
        return null;
    }

    @Override
    protected HashMap<String, CustArchiveValueOld> getItemValuesLatestObj() {
        return itemValuesLatestObj;
    }

    @Override
    public String getEndDateHistory() {
        return super.getEndDateHistory();
    }

    @Override
    public BackAllQuestionBeanNew getBehQuesMap(HashMap<String, CustArchiveValueOld> itemValuesLatestObj) {
        // Must be stored before getBehQues runs, because getOptionDetail reads it through
        // getItemValuesLatestObj.
        this.itemValuesLatestObj = itemValuesLatestObj;
        return getBehQues();
    }
}
