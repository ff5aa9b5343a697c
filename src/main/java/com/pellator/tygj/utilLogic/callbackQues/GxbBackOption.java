/*
 * Builds periodic follow-up questionnaires from a patient's latest item values, split into
 * behaviour questions and symptom questions, each keyed by its own submit code. Disease labels
 * come from Gxb and Xgn helpers that are given itemValuesLatest and itemValueHistory. The label
 * arrays are cached in fields, so the behaviour and symptom builders share them. getBehQuesMap and
 * getSymQuesMap find the last submission date for their submit code, build the full question list,
 * and keep only the questions whose cycle day isDBSXQues accepts for that date. Each question
 * wraps option beans whose type (0, 1 or 2) and preset value depend on the item code and, for
 * symptoms, on the stored answer.
 */
package com.pellator.tygj.utilLogic.callbackQues;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Xgn;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GxbBackOption extends BaseBackOption {

    /**
     * Used as the key of the behaviour map, as the code passed to getLastSubmitDate and as a
     * history parameter; submitCode_sym plays the same roles for symptom questions.
     */
    private String submitCode_beh = "AI-00001953";
    private String submitCode_sym = "AI-00001347";
    /**
     * Filled lazily by getBehQues or getSymQues and then reused; if getManagerDiseases returns
     * null the field stays null, so the helper is queried again on the next call.
     */
    private String[] gxbDiseases;
    private String[] xgnDiseases;

    @Override
    public Set<String> getHistoryParams() {
        Set<String> historyParams = null;
        Set<String> historyParams_gxb = new Gxb().getHistoryParams();
        Set<String> historyParams_xgn = new Xgn().getHistoryParams();

        // Starts from the Gxb history set when there is one, then adds the Xgn set and the three
        // codes below. The set returned by Gxb is extended in place; the code makes no copy of it.
        if (historyParams_gxb == null) {
            historyParams = new HashSet<String>();
        } else {
            historyParams = historyParams_gxb;
        }

        if (historyParams_xgn != null) {
            historyParams.addAll(historyParams_xgn);
        }

        historyParams.add(baseCode);
        historyParams.add(submitCode_beh);
        historyParams.add(submitCode_sym);

        return historyParams;
    }

    @Override
    public String getStartDateHistory() {
        // Returns null, so the start of the history range is left unset.
        return null;
    }

    @Override
    public String getEndDateHistory() {
        return super.getEndDateHistory();
    }

    @Override
    public Map<String, List<BackQuestionBean>> getBehQuesMap() {
        Map<String, List<BackQuestionBean>> myBehMap = null;
        // With no previous submission, lastDate is null: nothing is asked and null is returned.
        // Otherwise each non-null question is tested with its own cycle day. For example, a 30-day
        // question is kept only if isDBSXQues(lastDate, 30) is true.
        Date lastDate = getLastSubmitDate(submitCode_beh, baseCode);
        List<BackQuestionBean> myBehList = new ArrayList<BackQuestionBean>();
        if (lastDate != null) {
            List<BackQuestionBean> behList = getBehQues();
            if (behList == null || behList.size() == 0) {
                return myBehMap;
            }
            for (int i = 0; i < behList.size(); i++) {
                BackQuestionBean backBean = behList.get(i);
                if (backBean != null) {
                    if (isDBSXQues(lastDate, backBean.getCycleDay())) {
                        myBehList.add(backBean);
                    }
                }

            }
        }
        // Returns null rather than an empty map when no question passes the filter, so callers
        // must check for null.
        if (myBehList.size() > 0) {
            myBehMap = new HashMap<>();
            myBehMap.put(submitCode_beh, myBehList);
        }
        return myBehMap;
    }

    @Override
    public Map<String, List<BackQuestionBean>> getSymQuesMap() {
        Map<String, List<BackQuestionBean>> mySymMap = null;
        // Same flow as getBehQuesMap, but looked up and keyed by submitCode_sym and fed by
        // getSymQues.
        Date lastDate = getLastSubmitDate(submitCode_sym, baseCode);
        List<BackQuestionBean> mySymList = new ArrayList<BackQuestionBean>();
        if (lastDate != null) {
            List<BackQuestionBean> symList = getSymQues();
            if (symList == null || symList.size() == 0) {
                return mySymMap;
            }
            for (int i = 0; i < symList.size(); i++) {
                BackQuestionBean backBean = symList.get(i);
                if (backBean != null) {
                    if (isDBSXQues(lastDate, backBean.getCycleDay())) {
                        mySymList.add(backBean);
                    }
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
     * Both disease arrays are filled before building, because the behaviour rules check Gxb and
     * Xgn labels together.
     */
    public List<BackQuestionBean> getBehQues() {
        if (gxbDiseases == null) {
            Gxb gxb = new Gxb();
            gxb.setItemValuesLatest(itemValuesLatest);
            gxb.setItemValueHistory(itemValueHistory);
            gxbDiseases = gxb.getManagerDiseases();
        }
        if (xgnDiseases == null) {
            Xgn xgn = new Xgn();
            xgn.setItemValuesLatest(itemValuesLatest);
            xgn.setItemValueHistory(itemValueHistory);
            xgnDiseases = xgn.getManagerDiseases();
        }

        return getQuestion_beh(gxbDiseases, xgnDiseases);
    }

    public List<BackQuestionBean> getSymQues() {
        // Repeats the lazy fill from getBehQues, so either builder can be called first.
        if (gxbDiseases == null) {
            Gxb gxb = new Gxb();
            gxb.setItemValuesLatest(itemValuesLatest);
            gxb.setItemValueHistory(itemValueHistory);
            gxbDiseases = gxb.getManagerDiseases();
        }
        if (xgnDiseases == null) {
            Xgn xgn = new Xgn();
            xgn.setItemValuesLatest(itemValuesLatest);
            xgn.setItemValueHistory(itemValueHistory);
            xgnDiseases = xgn.getManagerDiseases();
        }

        return getQuestion_sym(gxbDiseases, xgnDiseases);
    }

    /**
     * Only one heart-function branch runs, checked from level 3 down to level 1, and the branch
     * sets the cycle: 7 days for level 3, 14 for level 2 and 30 for level 1. Levels 2 and 3 need a
     * 冠心病术后, 心肌梗死 or 心绞痛 label (plain or with ！). Level 1 needs 冠心病术后 or 心肌缺血.
     */
    private List<BackQuestionBean> getQuestion_sym(String[] gxbDiseases, String[] xgnDiseases) {
        List<BackQuestionBean> questionList = new ArrayList<>();
        if (isHave("心功能3级", xgnDiseases)) {
            if (isHave("冠心病术后", gxbDiseases) || isHave("心肌梗死", gxbDiseases) || isHave("心肌梗死！", gxbDiseases)
                    || isHave("心绞痛", gxbDiseases) || isHave("心绞痛！", gxbDiseases)) {
                String[] codeArray = {"AI-00000332", "AI-00001172", "AI-00001493", "AI-00001494"};
                List<BackOption1Bean> sym_new = getSym_new(codeArray);
                if (sym_new.size() > 0) {
                    questionList.add(getBackQuesBean(7, "请问您是否有以下新发症状？", sym_new));
                }

                // Codes already answered 1, 2 or 4 move to this latest-status question. For
                // example, if AI-00001493 is stored as "2", it is left out of the new-symptom list
                // above and appears here with its follow-up options.
                String[] codeArray1 = {"AI-00001493", "AI-00001494"};
                List<BackOption1Bean> sym_last = getSym_last(codeArray1);
                if (sym_last.size() > 0) {
                    questionList.add(getBackQuesBean(7, "请问您以下症状最新情况是？", sym_last));
                }
            }
        } else if (isHave("心功能2级", xgnDiseases)) {
            if (isHave("冠心病术后", gxbDiseases) || isHave("心肌梗死", gxbDiseases) || isHave("心肌梗死！", gxbDiseases)
                    || isHave("心绞痛", gxbDiseases) || isHave("心绞痛！", gxbDiseases)) {
                // Level 2 offers seven candidate codes. If AI-00001492 is stored as "1" and the
                // rest are empty, the new list holds six of them and the latest-status list below
                // holds only AI-00001492.
                String[] codeArray = {"AI-00000332", "AI-00000361", "AI-00001492", "AI-00001493", "AI-00001494", "AI-00000248", "AI-00001172"};
                List<BackOption1Bean> sym_new = getSym_new(codeArray);
                if (sym_new.size() > 0) {
                    questionList.add(getBackQuesBean(14, "请问您是否有以下新发症状？", sym_new));
                }

                String[] codeArray1 = {"AI-00001492", "AI-00001493", "AI-00001494"};
                List<BackOption1Bean> sym_last = getSym_last(codeArray1);
                if (sym_last.size() > 0) {
                    questionList.add(getBackQuesBean(14, "请问您以下症状最新情况是？", sym_last));
                }
            }

        } else if (isHave("心功能1级", xgnDiseases)) {
            if (isHave("冠心病术后", gxbDiseases) || isHave("心肌缺血", gxbDiseases) || isHave("心肌缺血！", gxbDiseases)) {
                String[] codeArray = {"AI-00000332", "AI-00000361", "AI-00001492", "AI-00000248", "AI-00001172"};
                List<BackOption1Bean> sym_new = getSym_new(codeArray);
                if (sym_new.size() > 0) {
                    questionList.add(getBackQuesBean(30, "请问您是否有以下新发症状？", sym_new));
                }
            }
        }

        // Fallback that runs only when no branch added a question, including when a branch matched
        // but every code was filtered out. A 冠心病 or 冠心病高危 label then yields one 30-day new-symptom
        // question.
        if (questionList.size() == 0) {
            if (isHave("冠心病", gxbDiseases) || isHave("冠心病高危", gxbDiseases)) {
                String[] codeArray = {"AI-00000332", "AI-00000361", "AI-00001492", "AI-00000248", "AI-00001172"};
                List<BackOption1Bean> sym_new = getSym_new(codeArray);
                if (sym_new.size() > 0) {
                    questionList.add(getBackQuesBean(30, "请问您是否有以下新发症状？", sym_new));
                }
            }
        }

        return questionList;
    }

    /**
     * Offers a code as a new symptom only when its latest value is not Y, 1, 2 or 4, which
     * includes a missing (null) value. The preset answer is "1" for the graded codes AI-00001492,
     * AI-00001493 and AI-00001494 and "Y" for all others, each as a type 0 option.
     */
    private List<BackOption1Bean> getSym_new(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<>();
        for (String code : codeArray) {
            String value = itemValuesLatest.get(code);

            if (!"Y".equals(value) && !"1".equals(value) && !"2".equals(value) && !"4".equals(value)) {
                BackOption1Bean bean1Option = new BackOption1Bean();
                bean1Option.setCbOption1Code(code);
                bean1Option.setOption1Type(0);
                if ("AI-00001492".equals(code) || "AI-00001493".equals(code) || "AI-00001494".equals(code)) {
                    bean1Option.setCbOption1Value("1");
                } else {
                    bean1Option.setCbOption1Value("Y");
                }
                list.add(bean1Option);
            }
        }
        return list;
    }

    /**
     * Keeps only codes stored as 1, 2 or 4, as type 1 options with second-level choices from
     * getBackOption2Bean_sym. A code stored as Y appears in neither this list nor the new-symptom
     * list.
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
     * The two disease groups are exclusive. Any listed coronary label gives six latest-status
     * items plus the new-behaviour list; only otherwise does 冠心病高危 give the shorter four-plus-one
     * set. The heart-function question is added independently of both.
     */
    private List<BackQuestionBean> getQuestion_beh(String[] gxbDiseases, String[] xgnDiseases) {
        List<BackQuestionBean> questionList = new ArrayList<>();
        if (isHave("冠心病术后", gxbDiseases) || isHave("心肌梗死", gxbDiseases) || isHave("心肌梗死！", gxbDiseases)
                || isHave("心绞痛", gxbDiseases) || isHave("心绞痛！", gxbDiseases) || isHave("心肌缺血", gxbDiseases) || isHave("心肌缺血！", gxbDiseases)
                || isHave("冠心病", gxbDiseases)) {
            String[] codeArray = {"AI-00000891", "AI-00000913", "AI-00000940", "AI-00000958", "AI-00001466", "AI-00001473"};
            // Added without a size check: the code array is non-empty, so the option list is never
            // empty.
            questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray)));

            String[] codeArray1;
            // eatTD becomes true as soon as any code in tdCodes has a non-empty latest value, and
            // only then is AI-00001606 appended. For example, a single value on AI-00001883 gives
            // six new-behaviour items instead of five.
            boolean eatTD = false;
            String[] tdCodes = {"AI-00001308", "AI-00001309", "AI-00001310", "AI-00001311", "AI-00001312", "AI-00001313",
                    "AI-00001314", "AI-00001315", "AI-00001316", "AI-00001317", "AI-00001318", "AI-00001319",
                    "AI-00001320", "AI-00001321", "AI-00001322", "AI-00001323", "AI-00001324", "AI-00001325",
                    "AI-00001882", "AI-00001883", "AI-00001884"};
            for (String code : tdCodes) {
                String va = itemValuesLatest.get(code);
                if (TextUtils.isEmpty(va)) {
                    continue;
                } else {
                    eatTD = true;
                    break;
                }
            }
            if (eatTD) {
                codeArray1 = new String[]{"AI-00001534", "AI-00001536", "AI-00000998", "AI-00001605", "AI-00001465", "AI-00001606"};
            } else {
                codeArray1 = new String[]{"AI-00001534", "AI-00001536", "AI-00000998", "AI-00001605", "AI-00001465"};
            }
            questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray1)));
        } else if (isHave("冠心病高危", gxbDiseases)) {
            String[] codeArray = {"AI-00000913", "AI-00000940", "AI-00000891", "AI-00000958"};
            questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray)));
            String[] codeArray1 = {"AI-00000998"};
            questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray1)));
        }

        // Level 3 or level 4 adds a 7-day question with type 2 options for AI-00001471 and
        // AI-00001472; these options carry no preset value and no second-level list.
        if (isHave("心功能3级", xgnDiseases) || isHave("心功能4级", xgnDiseases)) {
            String[] codeArray = {"AI-00001471", "AI-00001472"};
            questionList.add(getBackQuesBean(7, "心衰最怕喝水过多加重心脏负担，您最近每天的饮水量及尿量是多少？", getBehavior_other(codeArray)));
        }

        return questionList;
    }

    /**
     * Each code becomes a type 1 option preset to "1", with second-level choices from
     * getBackOption2Bean; no stored value is checked.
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

    /**
     * Type 0 options preset to "Y", except AI-00000998, which is preset to "1".
     */
    private List<BackOption1Bean> getBehavior_New(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<>();
        for (String code : codeArray) {
            BackOption1Bean bean1Option = new BackOption1Bean();
            bean1Option.setCbOption1Code(code);
            bean1Option.setOption1Type(0);
            if ("AI-00000998".equals(code)) {
                bean1Option.setCbOption1Value("1");
            } else {
                bean1Option.setCbOption1Value("Y");
            }
            list.add(bean1Option);
        }
        return list;
    }

    /**
     * Type 2 options carry only the code, with no preset value.
     */
    private List<BackOption1Bean> getBehavior_other(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<>();
        for (String code : codeArray) {
            BackOption1Bean bean1Option = new BackOption1Bean();
            bean1Option.setCbOption1Code(code);
            bean1Option.setOption1Type(2);
            list.add(bean1Option);
        }
        return list;
    }
}
