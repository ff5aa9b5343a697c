/*
 * Builds the insomnia follow-up questionnaire from a patient's latest item values and returns it
 * as maps keyed by submit code. The behaviour and symptom paths both call getManagerDiseases on a
 * fresh Sm once and cache the result in smDiseases. When that result is non-empty, they turn fixed
 * item-code arrays into option beans. getBehQuesMap passes every behaviour question through.
 * getSymQuesMap keeps only symptom questions that isDBSXQues accepts for the last symptom submit
 * date and each question's cycle day. An empty result becomes null rather than an empty map.
 */
package com.pellator.tygj.utilLogic.callbackQues;

import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;
import com.pellator.tygj.utilLogic.disease.Sm;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description:失眠管理数据
 */
public class SmBackOption extends BaseBackOption {
    private String submitCode_beh = "AI-00001962";// 行为状态回访AI-00001962
    private String submitCode_sym = "AI-00001357";// 失眠回访AI-00001357
    private String[] smDiseases = null;// 所属疾病

    @Override
    public Set<String> getHistoryParams() {
        // Extends Sm's history code set with baseCode and both submit codes, so that history
        // loading also covers the dates getLastSubmitDate needs; a null set from Sm is replaced so
        // the adds cannot fail.
        Set<String> historyCodes = new Sm().getHistoryParams();
        if(historyCodes == null) {
            historyCodes = new HashSet<String>();
        }
        historyCodes.add(baseCode);
        historyCodes.add(submitCode_beh);
        historyCodes.add(submitCode_sym);
        return historyCodes;
    }

    @Override
    public String getStartDateHistory() {
        // Null leaves the start of the history window open.
        return null;
    }

    @Override
    public String getEndDateHistory() {
        return super.getEndDateHistory();
    }

    @Override
    public Map<String, List<BackQuestionBean>> getBehQuesMap() {
        // Unlike getSymQuesMap, no submit-date or cycle-day filter is applied, so every built
        // behaviour question is returned under submitCode_beh.
        Map<String, List<BackQuestionBean>> myBehMap = null;
        List<BackQuestionBean> behList = getBehQues();
        if(behList == null || behList.size() == 0) return myBehMap;
        if(behList != null && behList.size() > 0) {
            myBehMap = new HashMap<String, List<BackQuestionBean>>();
            myBehMap.put(submitCode_beh, behList);
        }
        return myBehMap;
    }

    @Override
    public Map<String, List<BackQuestionBean>> getSymQuesMap() {
        Map<String, List<BackQuestionBean>> mySymMap = null;
        // 提交日期
        Date lastDate = getLastSubmitDate(submitCode_sym, baseCode);
        // 过滤
        List<BackQuestionBean> mySymList = new ArrayList<BackQuestionBean>();
        if(lastDate != null) {
            List<BackQuestionBean> symList = getSymQues();
            if(symList == null || symList.size() == 0) return mySymMap;
            for(int i = 0; i < symList.size(); i++) {
                BackQuestionBean backBean = symList.get(i);
                if(backBean == null) continue;
                // Each question carries its own cycle day (90 for both symptom questions here),
                // and only questions isDBSXQues accepts for that day and lastDate are kept.
                boolean isAdd = isDBSXQues(lastDate, backBean.getCycleDay());
                if(isAdd) {
                    mySymList.add(backBean);
                }
            }
        }

        if(mySymList != null && mySymList.size() > 0) {
            mySymMap = new HashMap<String, List<BackQuestionBean>>();
            mySymMap.put(submitCode_sym, mySymList);
        }
        return mySymMap;
    }

    /**
     * 行为状态回访 AI-00001962
     *
     * @return
     */
    public List<BackQuestionBean> getBehQues() {
        // Disease lookup runs once per instance and is shared with getSymQues; later changes to
        // itemValuesLatest do not refresh it, while a null result is recomputed on every call.
        if(this.smDiseases == null) {
            Sm sm = new Sm();
            sm.setItemValuesLatest(this.itemValuesLatest);
            sm.setItemValueHistory(this.itemValueHistory);
            this.smDiseases = sm.getManagerDiseases();
        }
        return getQuestion_beh(smDiseases);
    }

    /**
     * 失眠回访 AI-00001357
     *
     * @return
     */
    public List<BackQuestionBean> getSymQues() {
        if(this.smDiseases == null) {
            Sm sm = new Sm();
            sm.setItemValuesLatest(this.itemValuesLatest);
            sm.setItemValueHistory(this.itemValueHistory);
            this.smDiseases = sm.getManagerDiseases();
        }
        return getQuestion_sym(smDiseases);
    }


    /*************************
     * 症状
     *******************************/
    private List<BackQuestionBean> getQuestion_sym(String[] smDiseases) {
        List<BackQuestionBean> questionList = new ArrayList<BackQuestionBean>();
        // With no managed disease, both symptom questions are skipped and an empty list is
        // returned; each question is also dropped when its option list is empty.
        if(smDiseases != null && smDiseases.length > 0) {
            String[] codeArray = new String[]{"AI-00000807", "AI-00000968", "AI-00001190",
                    "AI-00001191", "AI-00001192"};// 新发症状 。答案为是的选项 跳出题目
            List<BackOption1Bean> sym_new = getSym_new(codeArray);
            if(sym_new.size() > 0)
                questionList.add(getBackQuesBean(90, "请问您是否有以下新发症状？", sym_new));
            codeArray = new String[]{"AI-00001131"};// 看兄弟症状，答案判断 特征列表
            // 取最新特征
            List<BackOption1Bean> sym_last = getSym_last(codeArray);
            if(sym_last.size() > 0)
                questionList.add(getBackQuesBean(90, "请问您以下症状最新情况是？", sym_last));
        }

        return questionList;
    }

    // 尚未填写的症状作为新发症状选项
    private List<BackOption1Bean> getSym_new(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
        for(String code : codeArray) {
            // A code whose latest value is Y, 1, 2 or 4 counts as already reported and is skipped;
            // any other value, including a missing key (null), becomes a yes/no option answered
            // with Y. For example, null or 3 is offered, while 2 is not.
            String value = itemValuesLatest.get(code);
            if("Y".equals(value) || "1".equals(value) || "2".equals(value) || "4".equals(value))
                continue;// 已填写
            else {
                BackOption1Bean bean1Option = new BackOption1Bean();
                bean1Option.setCbOption1Code(code);

                bean1Option.setOption1Type(0);
                bean1Option.setCbOption1Value("Y");
                list.add(bean1Option);
            }
        }
        return list;
    }

    // 已有症状的最新情况
    private List<BackOption1Bean> getSym_last(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
        for(String code : codeArray) {
            String value = itemValuesLatest.get(code);
            // This is the inverse check, except that Y is not accepted, so only codes holding 1, 2
            // or 4 get a type 1 option whose second-level choices come from
            // getBackOption2Bean_sym.
            if("1".equals(value) || "2".equals(value) || "4".equals(value)) {
                BackOption1Bean bean1Option = new BackOption1Bean();
                bean1Option.setCbOption1Code(code);
                bean1Option.setOption1Type(1);
                bean1Option.setCbOption2List(getBackOption2Bean_sym(code));
                list.add(bean1Option);
            }
        }
        return list;
    }

    /*******************************
     * 行为状态
     * **************************/
    private List<BackQuestionBean> getQuestion_beh(String[] smDiseases) {
        List<BackQuestionBean> questionList = new ArrayList<BackQuestionBean>();
        if(smDiseases != null && smDiseases.length > 0) {
            // The two triggers are independent, so both blocks can run and AI-00000958 and
            // AI-00000939 then appear in two separate latest-status questions.
            if("Y".equals(itemValuesLatest.get("AI-00000807"))){
                String[] codeArray_last = {"AI-00000958", "AI-00000999", "AI-00000972", "AI-00000939", "AI-00000940"};
                String[] codeArray_new = {"AI-00000970","AI-00001056"};
                questionList
                        .add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray_last)));
                questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray_new)));
            }

            if("Y".equals(itemValuesLatest.get("AI-00001190"))
                    || "Y".equals(itemValuesLatest.get("AI-00001191"))) {
                String[] codeArray_last_02 = {"AI-00000958", "AI-00000939"};
                String[] codeArray_new_02 = {"AI-00001198"};
                questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray_last_02)));
                questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray_new_02)));
            }

            // The fallback fires only when neither trigger added anything, so a patient with
            // managed diseases always gets at least one behaviour question.
            if(questionList.size()==0){
                // 以上均未命中时只问行为最新情况
                String[] codeArray_last_03 = {"AI-00000958", "AI-00000939"};
                questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray_last_03)));
            }
        }
        return questionList;
    }

    // 最后一次的行为
    private List<BackOption1Bean> getBehavior_Last(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
        for(String code : codeArray) {
            // Every code becomes an option regardless of its latest value, with value 1 and
            // second-level choices from getBackOption2Bean.
            BackOption1Bean bean1Option = new BackOption1Bean();
            bean1Option.setCbOption1Code(code);
            bean1Option.setOption1Type(1);
            bean1Option.setCbOption1Value("1");
            bean1Option.setCbOption2List(getBackOption2Bean(code));
            list.add(bean1Option);
        }
        return list;
    }

    // 最近新发行为
    private List<BackOption1Bean> getBehavior_New(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
        for(String code : codeArray) {
            BackOption1Bean bean1Option = new BackOption1Bean();
            bean1Option.setCbOption1Code(code);
            bean1Option.setOption1Type(0);
            // AI-00000970 is answered with 1 and every other code with Y, so the expected answer
            // value differs per item.
            if("AI-00000970".equals(code)){
                bean1Option.setCbOption1Value("1");
            }else{
                bean1Option.setCbOption1Value("Y");
            }
            list.add(bean1Option);
        }
        return list;
    }

}
