/*
 * Builds behavior follow-up questions only, keyed by submitCode_beh; getSymQuesMap always returns
 * null. getBehQuesMap reads the last submit date for that code, takes the candidates from
 * getBehQues and keeps those isDBSXQues accepts for that date and each cycle day. getBehQues
 * computes the txbgasDiseases labels once from a Txbgas given the inherited latest and history
 * item values. Any one of four labels yields two 30-day questions, and any other label set yields
 * none.
 */
package com.pellator.tygj.utilLogic.callbackQues;

import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;
import com.pellator.tygj.utilLogic.disease.Txbgas;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TxbgasBackOption extends BaseBackOption {

    /**
     * Used as the result map's key, for the last submit date lookup with baseCode, and in the
     * history params.
     */
    private String submitCode_beh = "AI-00001341";

    /**
     * Filled on the first getBehQues call and reused after that.
     */
    private String[] txbgasDiseases;

    @Override
    public Set<String> getHistoryParams() {
        // A null set from Txbgas is replaced by an empty set before baseCode and submitCode_beh
        // are added.
        Set<String> historyParams = new Txbgas().getHistoryParams();
        if (historyParams==null) {
            historyParams = new HashSet<>();
        }
        historyParams.add(baseCode);
        historyParams.add(submitCode_beh);
        return historyParams;
    }

    @Override
    public String getStartDateHistory() {
        return null;
    }

    @Override
    public String getEndDateHistory() {
        return super.getEndDateHistory();
    }

    @Override
    public Map<String, List<BackQuestionBean>> getBehQuesMap() {
        Map<String, List<BackQuestionBean>> myBehMap = null;
        // Returns null when there is no last submit date, when there are no candidates, or when
        // isDBSXQues rejects every candidate.
        Date lastDate = getLastSubmitDate(submitCode_beh, baseCode);
        List<BackQuestionBean> myBehList = new ArrayList<>();
        if (lastDate!=null) {
            List<BackQuestionBean> behList = getBehQues();
            if (behList==null||behList.size()==0) {
                return myBehMap;
            }
            for (int i = 0; i < behList.size(); i++) {
                BackQuestionBean backBean = behList.get(i);
                if (backBean!=null
                        &&isDBSXQues(lastDate,backBean.getCycleDay())) {
                    myBehList.add(backBean);
                }
            }
        }
        if (myBehList.size()>0) {
            myBehMap = new HashMap<>();
            myBehMap.put(submitCode_beh,myBehList);
        }
        return myBehMap;
    }

    @Override
    public Map<String, List<BackQuestionBean>> getSymQuesMap() {
        // No symptom questions are defined here, so this is always null.
        return null;
    }

    /**
     * 行为随访问题
     * @return
     */
    public List<BackQuestionBean> getBehQues() {
        if (txbgasDiseases == null) {
            Txbgas homocysteineDisease = new Txbgas();
            homocysteineDisease.setItemValuesLatest(itemValuesLatest);
            homocysteineDisease.setItemValueHistory(itemValueHistory);
            txbgasDiseases = homocysteineDisease.getManagerDiseases();
        }
        return getQuestion_beh(txbgasDiseases);
    }

    /**
     * 获得行为随访问题
     * @param txbgasDiseases
     * @return
     */
    private List<BackQuestionBean> getQuestion_beh(String[] txbgasDiseases) {
        List<BackQuestionBean> questionList = new ArrayList<>();
        // The four labels share one question set, so which of them matched does not change the
        // result.
        if (isHave("同型半胱氨酸重度升高！",txbgasDiseases)||
                isHave("同型半胱氨酸中度升高！",txbgasDiseases)||
                isHave("同型半胱氨酸轻度升高！",txbgasDiseases)||
                isHave("同型半胱氨酸高",txbgasDiseases)) {
            String[] codeArray = {"AI-00000958", "AI-00000999","AI-00000891","AI-00000939"};
            questionList.add(getBackQuesBean(30,
                    "请问您以下行为最新情况是？", getBehavior_Last(codeArray)));
            String[] codeArray2 = {"AI-00000875","AI-00001615","AI-00001616"};
            questionList.add(getBackQuesBean(30,
                    "您最近是否有以下行为？", getBehavior_New(codeArray2)));
        }
        return questionList;
    }

    /**
     * Type 1 options with value "1" and second-level choices from getBackOption2Bean for each
     * code.
     */
    private List<BackOption1Bean> getBehavior_Last(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<>();
        for (String s : codeArray) {
            BackOption1Bean bean1Option = new BackOption1Bean();
            bean1Option.setCbOption1Code(s);
            bean1Option.setOption1Type(1);
            bean1Option.setCbOption1Value("1");
            bean1Option.setCbOption2List(getBackOption2Bean(s));
            list.add(bean1Option);
        }
        return list;
    }

    private List<BackOption1Bean> getBehavior_New(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<>();
        for (String s : codeArray) {
            BackOption1Bean bean1Option = new BackOption1Bean();
            bean1Option.setCbOption1Code(s);
            bean1Option.setOption1Type(0);
            // Only AI-00000875 gets "1"; the other codes get "Y", all as type 0.
            if ("AI-00000875".equals(s)) {
                bean1Option.setCbOption1Value("1");
            }else {
                bean1Option.setCbOption1Value("Y");
            }
            list.add(bean1Option);
        }
        return list;
    }
}
