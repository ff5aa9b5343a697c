/*
 * Builds periodic behaviour questions from disease labels that an Xy helper derives from the
 * latest and historical item values. getBehQuesMap looks up the last submission for
 * submitCode_beh, builds the list via getBehQues and keeps the questions whose 30-day cycle
 * isDBSXQues accepts. getSymQuesMap always returns null, so this class yields no symptom
 * questions. History is requested with no start bound and with tomorrow's date as the end bound.
 */
package com.pellator.tygj.utilLogic.callbackQues;

import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;
import com.pellator.tygj.utilLogic.disease.Xy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 功能：高血压召回问题
 */
public class GxyBackOption extends BaseBackOption {

    /**
     * Key of the returned map, the code passed to getLastSubmitDate, and one of the history
     * parameters.
     */
    private String submitCode_beh = "AI-00001374";

    @Override
    public Set<String> getHistoryParams() {
        Set<String> historyParams = null;
        Set<String> historyParams_xy = new Xy().getHistoryParams();
        // Extends the Xy history set in place, or a new set when that is null, with the base code
        // and the submit code.
        if (historyParams_xy == null) {
            historyParams = new HashSet<String>();
        } else {
            historyParams = historyParams_xy;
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
        // The end bound is one day after the current time. Calendar.add rolls over into months and
        // years, so 31 December becomes 1 January of the next year.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return DateUtil.format(calendar.getTime());
    }

    @Override
    public Map<String, List<BackQuestionBean>> getBehQuesMap() {
        Map<String, List<BackQuestionBean>> myBehMap = null;
        // Returns null when there is no earlier submission or when no question passes isDBSXQues.
        // Every question built here uses a 30-day cycle.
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

        if (myBehList.size() > 0) {
            myBehMap = new HashMap<>();
            myBehMap.put(submitCode_beh, myBehList);
        }
        return myBehMap;
    }

    @Override
    public Map<String, List<BackQuestionBean>> getSymQuesMap() {
        return null;
    }

    /**
     * Labels are recomputed on every call; unlike the coronary builder, nothing is cached in a
     * field.
     */
    public List<BackQuestionBean> getBehQues() {
        Xy xy = new Xy();
        xy.setItemValuesLatest(itemValuesLatest);
        xy.setItemValueHistory(itemValueHistory);
        String[] xyDiseases = xy.getManagerDiseases();

        return getQuestion_beh(xyDiseases);
    }

    private List<BackQuestionBean> getQuestion_beh(String[] xyDiseases) {
        List<BackQuestionBean> questionList = new ArrayList<>();

        // Any of the four moderate or severe labels (with ！) takes the else branch: the
        // latest-status question comes first, and the new-behaviour list gains AI-00001536 and
        // AI-00001453. Otherwise a mild label or 高血压 gives the four-plus-four set, and with none
        // of these labels the list stays empty.
        if (!isHave("舒张压重度升高！", xyDiseases) && !isHave("舒张压中度升高！", xyDiseases) && !isHave("收缩压重度升高！", xyDiseases) && !isHave("收缩压中度升高！", xyDiseases)) {
            if (isHave("舒张压轻度升高！", xyDiseases) || isHave("收缩压轻度升高！", xyDiseases) || isHave("高血压", xyDiseases)) {
                String[] codeArray = {"AI-00001465", "AI-00000238", "AI-00001534", "AI-00000998"};
                questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray)));

                String[] codeArray1 = {"AI-00000891", "AI-00000958", "AI-00000940", "AI-00000913"};
                questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray1)));
            }
        } else {
            String[] codeArray = {"AI-00000891", "AI-00000958", "AI-00000940", "AI-00000913"};
            questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray)));

            String[] codeArray1 = {"AI-00001465", "AI-00000238", "AI-00001534", "AI-00000998", "AI-00001536", "AI-00001453"};
            questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray1)));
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
     * Preset answers differ by code: "1" for AI-00000998, "N" for AI-00000238 and AI-00001453, and
     * "Y" for all others, all as type 0 options.
     */
    private List<BackOption1Bean> getBehavior_New(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<>();
        for (String code : codeArray) {
            BackOption1Bean bean1Option = new BackOption1Bean();
            bean1Option.setCbOption1Code(code);
            bean1Option.setOption1Type(0);
            if ("AI-00000998".equals(code)) {
                bean1Option.setCbOption1Value("1");
            } else if ("AI-00000238".equals(code)) {
                bean1Option.setCbOption1Value("N");
            } else if ("AI-00001453".equals(code)) {
                bean1Option.setCbOption1Value("N");
            } else {
                bean1Option.setCbOption1Value("Y");
            }
            list.add(bean1Option);
        }
        return list;
    }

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
