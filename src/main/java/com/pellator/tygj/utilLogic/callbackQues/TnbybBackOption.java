/*
 * Builds the long-term follow-up behaviour and symptom questionnaires for an eye-disease group,
 * each keyed by its own submit code. getBehQuesMap and getSymQuesMap look up when that
 * questionnaire was last submitted, fetch candidate questions through getBehQues or getSymQues,
 * and keep only the ones isDBSXQues reports as due for that date and the question's cycle day.
 * Both question getters share one cached disease array that Tnbyb computes from the inherited
 * itemValuesLatest and itemValueHistory, so those maps must be filled before the first call.
 * Question content is chosen by matching disease strings, and symptom options are further split by
 * each code's latest value.
 */
package com.pellator.tygj.utilLogic.callbackQues;

import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Xgn;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @Description 远期回访选项内容 视网膜病变
 */
public class TnbybBackOption extends BaseBackOption {
    //远期回访疾病名
    private String[] tnbybDiseases;
    /**
     * Used in three ways: added to the history query codes, passed to getLastSubmitDate, and used
     * as the only key of the map getBehQuesMap returns; submitCode_sym plays the same three roles
     * for symptoms.
     */
    private String submitCode_beh = "AI-00001959";
    private String submitCode_sym = "AI-00001353";

    /**
     * 需要查询的codeList（last、first）
     */
    @Override
    public Set<String> getHistoryParams() {
        // Starts from the Gxb set and adds the Xgn set and this class's three codes into it, so a
        // null from either source is tolerated; the Gxb result is added to directly rather than
        // copied here.
        Set<String> set_codeList_his = new Gxb().getHistoryParams();
        Set<String> set = new Xgn().getHistoryParams();
        if (set_codeList_his == null) {
            set_codeList_his = new HashSet<>();
        }
        if (set != null) {
            set_codeList_his.addAll(set);
        }
        set_codeList_his.add(baseCode);
        set_codeList_his.add(submitCode_beh);
        set_codeList_his.add(submitCode_sym);
        return set_codeList_his;

    }

    /**
     * @return 查询曾经检出项的起始时间 yyyy-MM-dd HH:mm:ss
     */
    @Override
    public String getStartDateHistory() {
        // Gives no start time, while the end time is taken from the base class.
        return null;
    }

    /**
     * @return 查询曾经检出项的截止时间 yyyy-MM-dd HH:mm:ss
     */
    @Override
    public String getEndDateHistory() {
        return super.getEndDateHistory();
    }

    /**
     * @return 远期回访问题 行为
     * @Description 远期回访问题 行为
     */
    @Override
    public Map<String, List<BackQuestionBean>> getBehQuesMap() {
        Map<String, List<BackQuestionBean>> myBehMap = null;
        // With no earlier behaviour submission the loop is skipped and null is returned, so
        // follow-up behaviour questions appear only after one submission exists.
        Date lastDate = getLastSubmitDate(submitCode_beh, baseCode);
        List<BackQuestionBean> myBehList = new ArrayList<>();
        if (lastDate != null) {
            List<BackQuestionBean> behList = getBehQues();
            if (behList == null || behList.size() == 0) {
                return myBehMap;
            }
            for (int i = 0; i < behList.size(); i++) {
                BackQuestionBean backBean = behList.get(i);
                if (backBean == null) {
                    continue;
                }
                // Each question carries its own cycle day (30 for every behaviour question built
                // below), and isDBSXQues decides from it and lastDate whether that question is due
                // now.
                if (isDBSXQues(lastDate, backBean.getCycleDay())) {
                    myBehList.add(backBean);
                }
            }
        }

        // Callers get null rather than an empty map, both when nothing is due and when no question
        // was built.
        if (myBehList.size() > 0) {
            myBehMap = new HashMap<>();
            myBehMap.put(submitCode_beh, myBehList);
        }
        return myBehMap;
    }

    /**
     * Symptom counterpart of getBehQuesMap, with the same null rules and due check, but keyed by
     * submitCode_sym and drawing on getSymQues, whose cycle days can be 30, 90 or 180.
     */
    @Override
    public Map<String, List<BackQuestionBean>> getSymQuesMap() {
        Map<String, List<BackQuestionBean>> mySymMap = null;
        Date lastDate = getLastSubmitDate(submitCode_sym, baseCode);
        List<BackQuestionBean> mySymList = new ArrayList<>();
        if (lastDate != null) {
            List<BackQuestionBean> symList = getSymQues();
            if (symList == null || symList.size() == 0) {
                return mySymMap;
            }
            for (int i = 0; i < symList.size(); i++) {
                BackQuestionBean backBean = symList.get(i);
                if (backBean == null) {
                    continue;
                }
                if (isDBSXQues(lastDate, backBean.getCycleDay())) {
                    mySymList.add(backBean);
                }
            }
        }

        if (mySymList.size() > 0) {
            mySymMap = new HashMap<>();
            mySymMap.put(submitCode_sym, mySymList);
        }
        return mySymMap;
    }

    /**
     * @return 远期回访问题
     * @Description 远期回访问题
     */
    public List<BackQuestionBean> getBehQues() {
        // Fills the shared disease cache on first use; getSymQues uses the same cache, so
        // whichever runs first fixes the diseases for both, and later changes to the item maps are
        // not seen. A null from getManagerDiseases leaves the cache unset, so it is computed again
        // on the next call.
        if (tnbybDiseases == null) {
            Tnbyb diabeticRetinopathy = new Tnbyb();
            diabeticRetinopathy.setItemValuesLatest(itemValuesLatest);
            diabeticRetinopathy.setItemValueHistory(itemValueHistory);
            tnbybDiseases = diabeticRetinopathy.getManagerDiseases();
        }

        return getQuestion_beh(tnbybDiseases);
    }

    /**
     * @return 远期回访问题
     * @Description 远期回访问题
     */
    public List<BackQuestionBean> getSymQues() {
        if (tnbybDiseases == null) {
            Tnbyb diabeticRetinopathy = new Tnbyb();
            diabeticRetinopathy.setItemValuesLatest(itemValuesLatest);
            diabeticRetinopathy.setItemValueHistory(itemValueHistory);
            tnbybDiseases = diabeticRetinopathy.getManagerDiseases();
        }

        return getQuestion_sym(tnbybDiseases);
    }

    /**
     * 症状
     */
    private List<BackQuestionBean> getQuestion_sym(String[] tnbybDiseases) {

        // Only the first matching disease group sets the cycles, so the order of the checks
        // matters: a disease set holding both 视网膜病变4期 and 白内障 gets 30 days, not 180.
        List<BackQuestionBean> questionList = new ArrayList<>();
        List<BackOption1Bean> sym_new;
        List<BackOption1Bean> sym_last;
        int cycleDay_new = 0;    //下次回访周期（新问题）
        int cycleDay_last = 0;    //下次回访周期（之前症状）
        /*
         * 远期回访疾病
         */
        if (isHave("视网膜病变5期", tnbybDiseases) || isHave("视网膜病变5期！", tnbybDiseases)
                || isHave("视网膜病变4期", tnbybDiseases) || isHave("视网膜病变4期！", tnbybDiseases)
                || isHave("青光眼", tnbybDiseases) || isHave("视网膜病变", tnbybDiseases)) {
            // The most severe group, which here also includes plain 视网膜病变 and 青光眼, asks about new
            // and previously reported symptoms every 30 days.
            cycleDay_new = 30;
            //以前的症状方法调用
            cycleDay_last = 30;
        } else if (isHave("视网膜病变3期", tnbybDiseases) || isHave("视网膜病变3期！", tnbybDiseases)
                || isHave("视网膜病变2期", tnbybDiseases) || isHave("视网膜病变2期！", tnbybDiseases)
                || isHave("视网膜病变1期", tnbybDiseases) || isHave("视网膜病变1期！", tnbybDiseases)
                || isHave("黄斑变性", tnbybDiseases)) {
            cycleDay_new = 90;
            //以前的症状方法调用
            cycleDay_last = 90;
        } else if (isHave("白内障", tnbybDiseases)) {
            // 白内障 alone splits the cycles: new symptoms every 180 days, previously reported ones
            // every 90.
            cycleDay_new = 90 * 2;
            //以前的症状方法调用
            cycleDay_last = 90;
        }

        //1.新问题
        if (cycleDay_new > 0) {
            // If no group matched, cycleDay_new stays 0 and an empty list is returned; the
            // previous-symptom question is inside this block too, so it is skipped as well.
            String[] codeArray = {
                    "AI-00001477",
                    "AI-00001481",
                    "AI-00001482",
                    "AI-00001483",
                    "AI-00001484",
                    "AI-00001485",
                    "AI-00001486",
                    "AI-00001487",
                    "AI-00001488"
            };
            // getSym_new and getSym_last read the same nine codes. A code whose latest value is 1,
            // 2 or 4 is asked about as an existing symptom, a missing or any other value as a
            // possible new one, and "Y" puts it in neither list. For example, values {A:"2",
            // B:null, C:"Y"} give last=[A] and new=[B].
            sym_new = getSym_new(codeArray);
            // A question is added only when it has at least one option, so this method can return
            // zero, one or two questions.
            if (sym_new.size() > 0) {
                questionList.add(getBackQuesBean(cycleDay_new, "请问您是否有以下新发症状？", sym_new));
            }
            codeArray = new String[]{
                    "AI-00001477",
                    "AI-00001481",
                    "AI-00001482",
                    "AI-00001483",
                    "AI-00001484",
                    "AI-00001485",
                    "AI-00001486",
                    "AI-00001487",
                    "AI-00001488"
            };
            sym_last = getSym_last(codeArray);
            if (sym_last.size() > 0) {
                questionList.add(getBackQuesBean(cycleDay_last, "请问您以下症状最新情况是？", sym_last));
            }
        }

        return questionList;
    }

    /**
     * Makes a type-0 option preset to "1" for each code whose latest value is none of Y, 1, 2 or
     * 4, including codes absent from itemValuesLatest.
     */
    private List<BackOption1Bean> getSym_new(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<>();
        for (String code : codeArray) {
            String value = itemValuesLatest.get(code);
            if (!"Y".equals(value) && !"1".equals(value) && !"2".equals(value) && !"4".equals(value)) {
                BackOption1Bean bean1Option = new BackOption1Bean();
                bean1Option.setCbOption1Code(code);
                bean1Option.setOption1Type(0);
                bean1Option.setCbOption1Value("1");
                list.add(bean1Option);
            }
        }
        return list;
    }

    /**
     * Makes type-1 options only for codes whose latest value is 1, 2 or 4, with sub-options from
     * getBackOption2Bean_sym and no preset value.
     */
    private List<BackOption1Bean> getSym_last(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<>();
        for (String code : codeArray) {
            String value = itemValuesLatest.get(code);
            if ("1".equals(value) || "2".equals(value) || "4".equals(value)) {
                BackOption1Bean bean1Option = new BackOption1Bean();
                bean1Option.setCbOption1Code(code);
                bean1Option.setOption1Type(1);
                bean1Option.setCbOption2List(getBackOption2Bean_sym(code));
                list.add(bean1Option);
            }
        }
        return list;
    }

    /**
     * 行为
     */
    private List<BackQuestionBean> getQuestion_beh(String[] tnbybDiseases) {

        // The first if/else chain picks at most one retinopathy group, checked from 6期 down to 高危;
        // plain 视网膜病变 falls in with stages 1 to 3 here, although the symptom chain places it in
        // the 30-day group. Every behaviour question uses a 30-day cycle, and each matched group
        // adds a previous-behaviour question followed by a new-behaviour question.
        List<BackQuestionBean> questionList = new ArrayList<>();
        List<BackOption1Bean> beh_new;
        List<BackOption1Bean> beh_last;
        /*
         * 1.远期回访疾病
         */
        if (isHave("视网膜病变6期", tnbybDiseases) || isHave("视网膜病变6期！", tnbybDiseases)) {
            // Stage 6 asks about fewer codes than the lower stages: four previous behaviours and
            // one new one.
            String[] codeArray = {
                    "AI-00000891",
                    "AI-00000940",
                    "AI-00000958",
                    "AI-00001473"
            };
            //以前的行为方法调用
            questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray)));
            //新行为
            codeArray = new String[]{
                    "AI-00001465"
            };

            //新行为方法调用
            questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray)));
        } else if (isHave("视网膜病变4期", tnbybDiseases) || isHave("视网膜病变4期！", tnbybDiseases)
                || isHave("视网膜病变5期", tnbybDiseases) || isHave("视网膜病变5期！", tnbybDiseases)) {
            String[] codeArray = {
                    "AI-00000891",
                    "AI-00000940",
                    "AI-00000958",
                    "AI-00000974",
                    "AI-00000975",
                    "AI-00000976",
                    "AI-00001473"
            };
            //以前的行为方法调用
            questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray)));
            //新行为
            codeArray = new String[]{
                    "AI-00000973",
                    "AI-00000978",
                    "AI-00001465",
                    "AI-00001534",
                    "AI-00001536",
                    "AI-00001612"
            };
            //新行为方法调用
            questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray)));
        } else if (isHave("视网膜病变3期", tnbybDiseases) || isHave("视网膜病变3期！", tnbybDiseases)
                || isHave("视网膜病变2期", tnbybDiseases) || isHave("视网膜病变2期！", tnbybDiseases)
                || isHave("视网膜病变1期", tnbybDiseases) || isHave("视网膜病变1期！", tnbybDiseases)
                || isHave("视网膜病变", tnbybDiseases)) {
            //视网膜病变3级：每月进行一次行为的问卷问询
            String[] codeArray = {
                    "AI-00000891",
                    "AI-00000940",
                    "AI-00000958",
                    "AI-00000974",
                    "AI-00000975",
                    "AI-00000976",
                    "AI-00001473"
            };
            //以前的行为方法调用
            questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray)));
            //新行为
            codeArray = new String[]{
                    "AI-00000973",
                    "AI-00000978",
                    "AI-00001465",
                    "AI-00001534",
                    "AI-00001536",
                    "AI-00001609"
            };
            //新行为方法调用
            questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray)));
        } else if (isHave("视网膜病变高危", tnbybDiseases)) {
            //视网膜病变高危状态：每月进行一次行为的问卷问询
            String[] codeArray = {
                    "AI-00000891",
                    "AI-00000940",
                    "AI-00000958",
                    "AI-00000974",
                    "AI-00000975",
                    "AI-00000976",
            };
            //以前的行为方法调用
            questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray)));
            //新行为
            codeArray = new String[]{
                    "AI-00000973",
                    "AI-00000978"
            };
            //新行为方法调用
            questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray)));
        }

        //2.黄斑变性/白内障
        if (isHave("白内障", tnbybDiseases) || isHave("黄斑变性", tnbybDiseases)) {
            // This block and the 青光眼 block below are separate ifs outside the chain above, so
            // their question pairs are added on top of any retinopathy group, and the same code
            // can appear in several questions. For example, {视网膜病变4期, 青光眼} yields four questions:
            // the stage 4/5 pair, then the 青光眼 pair.
            String[] codeArray = {
                    "AI-00000891",
                    "AI-00000958",
                    "AI-00000974",
                    "AI-00000975",
                    "AI-00000976",
            };
            //以前的行为方法调用
            questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray)));
            //新行为
            codeArray = new String[]{
                    "AI-00000973",
                    "AI-00000978"
            };
            //新行为方法调用
            questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray)));
        }
        //3.青光眼
        if (isHave("青光眼", tnbybDiseases)) {
            String[] codeArray = {
                    "AI-00000891",
                    "AI-00000940",
                    "AI-00000958",
                    "AI-00000974",
                    "AI-00000975",
                    "AI-00000976",
                    "AI-00001473"
            };
            //以前的行为方法调用
            questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray)));
            //新行为
            codeArray = new String[]{
                    "AI-00000973",
                    "AI-00000978",
                    "AI-00001465",
                    "AI-00001534",
                    "AI-00001536",
                    "AI-00001609"
            };
            //新行为方法调用
            questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray)));
        }

        // Unlike on the symptom side, questions are not dropped for lacking options: every code
        // array is non-empty and both builders return one option per code. The list is therefore
        // empty only when no group matched.
        return questionList;
    }

    /**
     * Makes one type-1 option per code whatever its latest value, preset to "1" and carrying
     * sub-options from getBackOption2Bean; getSym_last, by contrast, filters codes by value.
     */
    private List<BackOption1Bean> getBehavior_Last(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<>();
        for (String code : codeArray) {
            BackOption1Bean bean1Option = new BackOption1Bean();
            bean1Option.setCbOption1Code(code);
            bean1Option.setOption1Type(1);
            bean1Option.setCbOption1Value("1");
            bean1Option.setCbOption2List(getBackOption2Bean(code));
            list.add(bean1Option);
        }
        return list;
    }

    private List<BackOption1Bean> getBehavior_New(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<>();
        for (String code : codeArray) {
            BackOption1Bean bean1Option = new BackOption1Bean();
            bean1Option.setCbOption1Code(code);
            bean1Option.setOption1Type(0);
            // Preset values differ by code: the two codes checked here take "1" and all others
            // take "Y", so a new behaviour code added to any array gets "Y" unless it is listed
            // here.
            if ("AI-00000978".equals(code) || "AI-00000973".equals(code)) {
                bean1Option.setCbOption1Value("1");
            } else {
                bean1Option.setCbOption1Value("Y");
            }
            list.add(bean1Option);
        }
        return list;
    }
}
