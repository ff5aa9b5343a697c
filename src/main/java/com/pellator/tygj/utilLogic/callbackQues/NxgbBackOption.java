/*
 * Builds follow-up questionnaires for a user, one for behaviour and one for symptoms, using the
 * disease list that Nxgb derives from the user's latest and historical item values. getBehQuesMap
 * and getSymQuesMap each look up the last submission date for their own submit code. When that
 * date exists, they build the questions for the user's diseases and keep only the ones isDBSXQues
 * accepts for that date and the question's cycle day. They return the kept questions in a map
 * keyed by the submit code, or null. itemValuesLatest and itemValueHistory must be filled before
 * either method runs, because the disease list is computed from them once and then cached.
 */
package com.pellator.tygj.utilLogic.callbackQues;

import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;
import com.pellator.tygj.utilLogic.disease.Nxgb;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NxgbBackOption extends BaseBackOption {
    /**
     * Stays null until the first getBehQues or getSymQues call, then holds Nxgb's managed
     * diseases. Later calls reuse it, so item values set after that call do not change the disease
     * list.
     */
    private String[] nxgbDiseases;
    /**
     * Submit codes that are added to the history parameters, passed to getLastSubmitDate and used
     * as the single key of the returned question maps.
     */
    private String submitCode_beh = "AI-00001961";
    private String submitCode_sym = "AI-00001349";

    @Override
    public Set<String> getHistoryParams() {
        // A null set from Nxgb is replaced with an empty one, so baseCode and both submit codes
        // are always in the returned set.
        Set<String> historyParams = new Nxgb().getHistoryParams();
        if (historyParams == null) {
            historyParams = new HashSet<>();
        }
        historyParams.add(baseCode);
        historyParams.add(submitCode_beh);
        historyParams.add(submitCode_sym);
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

        // With no earlier behaviour submission, lastDate is null, the list stays empty and the
        // method returns null.
        Date lastDate = getLastSubmitDate(submitCode_beh, baseCode);

        List<BackQuestionBean> myBehList = new ArrayList<BackQuestionBean>();
        if (lastDate != null) {
            List<BackQuestionBean> behList = getBehQues();
            // An empty question list returns the still-null map straight away.
            if (behList == null || behList.size() == 0) {
                return myBehMap;
            }
            for (int i = 0; i < behList.size(); i++) {
                BackQuestionBean backBean = behList.get(i);
                // Null beans are skipped. A question is kept only when isDBSXQues accepts the last
                // submit date together with the question's cycle day, such as 30 for the monthly
                // questions built below.
                if (backBean != null && isDBSXQues(lastDate, backBean.getCycleDay())) {
                    myBehList.add(backBean);
                }
            }
        }
        // Callers get null, never an empty map, when nothing is due.
        if (myBehList.size() > 0) {
            myBehMap = new HashMap<String, List<BackQuestionBean>>();
            myBehMap.put(submitCode_beh, myBehList);
        }
        return myBehMap;
    }

    @Override
    public Map<String, List<BackQuestionBean>> getSymQuesMap() {
        Map<String, List<BackQuestionBean>> mySymMap = null;
        // Mirrors getBehQuesMap but uses the symptom submit code, so the two questionnaires are
        // timed separately.
        Date lastDate = getLastSubmitDate(submitCode_sym, baseCode);
        List<BackQuestionBean> mySymList = new ArrayList<BackQuestionBean>();
        if (lastDate != null) {
            List<BackQuestionBean> symList = getSymQues();
            if (symList == null || symList.size() == 0) {
                return mySymMap;
            }
            for (int i = 0; i < symList.size(); i++) {
                BackQuestionBean backBean = symList.get(i);
                if (backBean != null && isDBSXQues(lastDate, backBean.getCycleDay())) {
                    mySymList.add(backBean);
                }
            }
        }
        // As with behaviour, nothing due means a null map.
        if (mySymList.size() > 0) {
            mySymMap = new HashMap<String, List<BackQuestionBean>>();
            mySymMap.put(submitCode_sym, mySymList);
        }
        return mySymMap;
    }

    //行为
    public List<BackQuestionBean> getBehQues() {
        // The same lazy block appears in getSymQues, so whichever method runs first fills the
        // shared cache.
        if (nxgbDiseases == null) {
            Nxgb nxgb = new Nxgb();
            nxgb.setItemValuesLatest(itemValuesLatest);
            nxgb.setItemValueHistory(itemValueHistory);
            nxgbDiseases = nxgb.getManagerDiseases();
        }
        return getQuestion_beh(nxgbDiseases);
    }

    //症状
    public List<BackQuestionBean> getSymQues() {
        if (nxgbDiseases == null) {
            Nxgb nxgb = new Nxgb();
            nxgb.setItemValuesLatest(itemValuesLatest);
            nxgb.setItemValueHistory(itemValueHistory);
            nxgbDiseases = nxgb.getManagerDiseases();
        }
        return getQuestion_sym(nxgbDiseases);
    }

    /**
     * 获取随访症状问题
     */
    private List<BackQuestionBean> getQuestion_sym(String[] nxgbDiseases) {
        List<BackQuestionBean> questionList = new ArrayList<BackQuestionBean>();
        // The branches are tested in order and only the first match builds questions, so a list
        // that matches two branches gets only the earlier branch's set. Most labels are also
        // tested with a trailing full-width exclamation mark.
        if (isHave("脑中风后遗症", nxgbDiseases) || isHave("脑中风后遗症！", nxgbDiseases)
                || isHave("脑出血", nxgbDiseases) || isHave("脑出血！", nxgbDiseases)
                || isHave("脑梗塞", nxgbDiseases) || isHave("脑梗塞！", nxgbDiseases)) {
            String[] codeArray = {"AI-00001495", "AI-00001496", "AI-00001497", "AI-00001499", "AI-00001501", "AI-00001502", "AI-00001503"};
            List<BackOption1Bean> sym_new = getSym_new(codeArray);
            // The new-symptom question is added only when at least one code has no positive latest
            // value.
            if (sym_new.size() > 0) {
                questionList.add(getBackQuesBean(30, "请问您是否有以下新发症状？", sym_new));
            }
            // getSym_new and getSym_last split the same codes by latest value, so a code appears
            // in at most one question. For example, if AI-00001495 was last "2", it goes to the
            // latest-situation question; if it has no value, it goes to the new-symptom question.
            String[] codeArray1 = {"AI-00001495", "AI-00001496", "AI-00001497", "AI-00001499", "AI-00001501", "AI-00001502", "AI-00001503"};
            List<BackOption1Bean> sym_last = getSym_last(codeArray1);
            if (sym_last.size() > 0) {
                questionList.add(getBackQuesBean(30, "请问您以下症状最新情况是？", sym_last));
            }
        } else if (isHave("短暂性脑缺血发作", nxgbDiseases) || isHave("短暂性脑缺血发作！", nxgbDiseases)) {
            // This branch also asks about new AI-00001180 through AI-00001436, which the follow-up
            // list does not cover.
            String[] codeArray = {"AI-00001180", "AI-00001181", "AI-00001432", "AI-00001434", "AI-00001435", "AI-00001436", "AI-00001495", "AI-00001496", "AI-00001497", "AI-00001499", "AI-00001501", "AI-00001502", "AI-00001503"};
            List<BackOption1Bean> sym_new = getSym_new(codeArray);
            if (sym_new.size() > 0) {
                questionList.add(getBackQuesBean(30, "请问您是否有以下新发症状？", sym_new));
            }
            String[] codeArray1 = {"AI-00001495", "AI-00001496", "AI-00001497", "AI-00001499", "AI-00001501", "AI-00001502", "AI-00001503"};
            List<BackOption1Bean> sym_last = getSym_last(codeArray1);
            if (sym_last.size() > 0) {
                questionList.add(getBackQuesBean(30, "请问您以下症状最新情况是？", sym_last));
            }
        } else if (isHave("脑供血不足", nxgbDiseases) || isHave("脑供血不足！", nxgbDiseases)) {
            String[] codeArray = {"AI-00001180", "AI-00001181", "AI-00001432", "AI-00001434", "AI-00001435", "AI-00001436", "AI-00001495", "AI-00001496", "AI-00001497", "AI-00001499", "AI-00001501"};
            List<BackOption1Bean> sym_new = getSym_new(codeArray);
            if (sym_new.size() > 0) {
                // Cycle days differ by branch: 90 here, 30 in the branches above.
                questionList.add(getBackQuesBean(90, "请问您是否有以下新发症状？", sym_new));
            }
            String[] codeArray1 = {"AI-00001495", "AI-00001496", "AI-00001497", "AI-00001499", "AI-00001501"};
            List<BackOption1Bean> sym_last = getSym_last(codeArray1);
            if (sym_last.size() > 0) {
                questionList.add(getBackQuesBean(90, "请问您以下症状最新情况是？", sym_last));
            }
        } else if (isHave("脑动脉硬化", nxgbDiseases)) {
            String[] codeArray = {"AI-00001180", "AI-00001181", "AI-00001432", "AI-00001434", "AI-00001435", "AI-00001436", "AI-00001495", "AI-00001497", "AI-00001499"};
            List<BackOption1Bean> sym_new = getSym_new(codeArray);
            if (sym_new.size() > 0) {
                // In this branch and the last one, the new-symptom question uses 180 days and the
                // latest-situation question uses 14.
                questionList.add(getBackQuesBean(180, "请问您是否有以下新发症状？", sym_new));
            }
            String[] codeArray1 = {"AI-00001495", "AI-00001497", "AI-00001499"};
            List<BackOption1Bean> sym_last = getSym_last(codeArray1);
            if (sym_last.size() > 0) {
                questionList.add(getBackQuesBean(14, "请问您以下症状最新情况是？", sym_last));
            }
        } else if (isHave("脑血管病", nxgbDiseases)) {
            String[] codeArray = {"AI-00001181", "AI-00001434", "AI-00001495", "AI-00001496", "AI-00001497", "AI-00001499", "AI-00001501"};
            List<BackOption1Bean> sym_new = getSym_new(codeArray);
            if (sym_new.size() > 0) {
                questionList.add(getBackQuesBean(30, "请问您是否有以下新发症状？", sym_new));
            }
            String[] codeArray1 = {"AI-00001495", "AI-00001496", "AI-00001497", "AI-00001499", "AI-00001501"};
            List<BackOption1Bean> sym_last = getSym_last(codeArray1);
            if (sym_last.size() > 0) {
                questionList.add(getBackQuesBean(30, "请问您以下症状最新情况是？", sym_last));
            }
        } else if (isHave("脑血管病高危", nxgbDiseases)) {
            String[] codeArray = {"AI-00001495", "AI-00001496"};
            List<BackOption1Bean> sym_new = getSym_new(codeArray);
            if (sym_new.size() > 0) {
                questionList.add(getBackQuesBean(180, "请问您是否有以下新发症状？", sym_new));
            }
            String[] codeArray1 = {"AI-00001495", "AI-00001496"};
            List<BackOption1Bean> sym_last = getSym_last(codeArray1);
            if (sym_last.size() > 0) {
                questionList.add(getBackQuesBean(14, "请问您以下症状最新情况是？", sym_last));
            }
        }
        return questionList;
    }


    /**
     * 获取各类型是否有新发症状
     */
    private List<BackOption1Bean> getSym_new(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
        for (String code : codeArray) {
            // A missing or null value fails every equals check and is treated as not yet reported.
            String value = itemValuesLatest.get(code);
            if (!"Y".equals(value) && !"1".equals(value) && !"2".equals(value) && !"4".equals(value)) {
                BackOption1Bean bean1Option = new BackOption1Bean();
                bean1Option.setCbOption1Code(code);
                bean1Option.setOption1Type(0);
                // These six codes are offered with answer value "Y" and all others with "1". For
                // example, AI-00001180 gets "Y" and AI-00001495 gets "1". Both are type 0 options.
                if ("AI-00001180".equals(code) || "AI-00001181".equals(code) || "AI-00001432".equals(code)
                        || "AI-00001434".equals(code) || "AI-00001435".equals(code) || "AI-00001436".equals(code)) {
                    bean1Option.setCbOption1Value("Y");
                } else {
                    bean1Option.setCbOption1Value("1");
                }
                list.add(bean1Option);
            }
        }
        return list;
    }

    /**
     * 获取各类型症状的最新情况
     */
    private List<BackOption1Bean> getSym_last(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
        for (String code : codeArray) {
            String value = itemValuesLatest.get(code);
            // Only values "1", "2" and "4" qualify, so "Y" and null are excluded. The option is
            // type 1 and carries second-level choices from getBackOption2Bean_sym for that code.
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
     * 获取行为问题
     */
    private List<BackQuestionBean> getQuestion_beh(String[] nxgbDiseases) {
        List<BackQuestionBean> questionList = new ArrayList<BackQuestionBean>();
        // Branch order matters as in the symptom method: the first branch takes only the
        // stroke-sequel labels, and the high-risk branch is reached only when nothing earlier
        // matches. Each matching branch always adds exactly two questions, and no match leaves the
        // list empty, so getBehQuesMap returns null.
        if (isHave("脑中风后遗症", nxgbDiseases) || isHave("脑中风后遗症！", nxgbDiseases)) {
            String[] codeArray = {"AI-00000958", "AI-00000891", "AI-00001466", "AI-00000940", "AI-00000913", "AI-00001473"};
            questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray)));
            String[] codeArray1 = {"AI-00000998", "AI-00001465"};
            questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray1)));
        } else if (isHave("脑出血", nxgbDiseases) || isHave("脑出血！", nxgbDiseases)
                || isHave("脑梗塞", nxgbDiseases) || isHave("脑梗塞！", nxgbDiseases)
                || isHave("短暂性脑缺血发作", nxgbDiseases) || isHave("短暂性脑缺血发作！", nxgbDiseases)
                || isHave("脑供血不足", nxgbDiseases) || isHave("脑供血不足！", nxgbDiseases)
                || isHave("脑动脉硬化", nxgbDiseases) || isHave("脑血管病", nxgbDiseases)) {
            // Uses the same codes as the first branch in a different order, and options appear in
            // array order. The new-behaviour question here also adds AI-00001534 and AI-00001536.
            String[] codeArray = {"AI-00000958", "AI-00000891", "AI-00000940", "AI-00000913", "AI-00001473", "AI-00001466"};
            questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray)));
            String[] codeArray1 = {"AI-00000998", "AI-00001465", "AI-00001534", "AI-00001536"};
            questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray1)));
        } else if (isHave("脑血管病高危", nxgbDiseases)) {
            String[] codeArray = {"AI-00000958", "AI-00000891", "AI-00000940", "AI-00000913"};
            questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray)));
            String[] codeArray1 = {"AI-00000998"};
            questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray1)));
        }
        return questionList;
    }


    /**
     * 获取各类型行为的最新情况
     */
    private List<BackOption1Bean> getBehavior_Last(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
        for (String code : codeArray) {
            // Every code is included whatever its latest value, unlike getSym_last. Each option is
            // type 1 with value "1" and has second-level choices from getBackOption2Bean.
            BackOption1Bean bean1Option = new BackOption1Bean();
            bean1Option.setCbOption1Code(code);
            bean1Option.setOption1Type(1);
            bean1Option.setCbOption1Value("1");
            bean1Option.setCbOption2List(getBackOption2Bean(code));
            list.add(bean1Option);
        }
        return list;
    }

    /**
     * 获取各类型行为是否有新情况
     */
    private List<BackOption1Bean> getBehavior_New(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
        for (String code : codeArray) {
            BackOption1Bean bean1Option = new BackOption1Bean();
            bean1Option.setCbOption1Code(code);
            bean1Option.setOption1Type(0);
            // AI-00000998 takes answer value "1" and every other code takes "Y", all as type 0
            // options.
            if ("AI-00000998".equals(code)) {
                bean1Option.setCbOption1Value("1");
            } else {
                bean1Option.setCbOption1Value("Y");
            }
            list.add(bean1Option);
        }
        return list;
    }


}
