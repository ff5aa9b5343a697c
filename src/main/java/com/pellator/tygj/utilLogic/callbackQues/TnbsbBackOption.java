/*
 * Builds the diabetic-nephropathy follow-up questionnaire from a patient's latest item values and
 * returns it as maps keyed by submit code. getBehQues and getSymQues compute the disease labels
 * once through Tnbsb and cache them in tnbsbDiseases. The labels choose which fixed item-code
 * arrays become questions, each with its own cycle day. Both map methods need a previous submit
 * date for their own submit code. They keep only the questions isDBSXQues accepts for that date
 * and the question's cycle day, and return null when nothing remains.
 */
package com.pellator.tygj.utilLogic.callbackQues;

import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;
import com.pellator.tygj.utilLogic.disease.Tnbsb;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description:糖尿病肾病数据
 */
public class TnbsbBackOption extends BaseBackOption {
    private String submitCode_beh = "AI-00001955";// 行为状态回访AI-00001955
    private String submitCode_sym = "AI-00001350";// 糖尿病肾病回访AI-00001350
    private String[] tnbsbDiseases = null;// 所属疾病

    @Override
    public Set<String> getHistoryParams() {
        // Adds baseCode and both submit codes to Tnbsb's history codes, so the submit dates read
        // by getLastSubmitDate are loaded; a null set is replaced first.
        Set<String> historyCodes = new Tnbsb().getHistoryParams();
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
        return null;
    }

    @Override
    public String getEndDateHistory() {
        // The end of the history window is one day after the current date as formatted by
        // DateUtil, so records stamped later on the current day still fall inside the window.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return DateUtil.format(calendar.getTime());
    }

    @Override
    public Map<String, List<BackQuestionBean>> getBehQuesMap() {
        Map<String, List<BackQuestionBean>> myBehMap = null;
        // 上次提交日期
        Date lastDate = getLastSubmitDate(submitCode_beh, baseCode);
        // 判断
        List<BackQuestionBean> myBehList = new ArrayList<BackQuestionBean>();
        if(lastDate != null) {
            List<BackQuestionBean> behList = getBehQues();
            if(behList == null || behList.size() == 0) return myBehMap;
            for(int i = 0; i < behList.size(); i++) {
                BackQuestionBean backBean = behList.get(i);
                if(backBean == null) continue;
                // Keeps a question only when isDBSXQues accepts its cycle day, for example 7 for
                // the water and urine question or 30 for the others, against the last behaviour
                // submit.
                boolean isAdd = isDBSXQues(lastDate, backBean.getCycleDay());
                if(isAdd) myBehList.add(backBean);
            }
        }
        if(myBehList != null && myBehList.size() > 0) {
            myBehMap = new HashMap<String, List<BackQuestionBean>>();
            myBehMap.put(submitCode_beh, myBehList);
        }
        return myBehMap;
    }

    @Override
    public Map<String, List<BackQuestionBean>> getSymQuesMap() {
        Map<String, List<BackQuestionBean>> mySymMap = null;
        Date lastDate = getLastSubmitDate(submitCode_sym, baseCode);
        List<BackQuestionBean> mySymList = new ArrayList<BackQuestionBean>();
        if(lastDate != null) {
            List<BackQuestionBean> symList = getSymQues();
            if(symList == null || symList.size() == 0) return mySymMap;
            for(int i = 0; i < symList.size(); i++) {
                BackQuestionBean backBean = symList.get(i);
                if(backBean == null) continue;
                boolean isAdd = isDBSXQues(lastDate, backBean.getCycleDay());
                if(isAdd) mySymList.add(backBean);
            }
        }

        if(mySymList != null && mySymList.size() > 0) {
            mySymMap = new HashMap<String, List<BackQuestionBean>>();
            mySymMap.put(submitCode_sym, mySymList);
        }
        return mySymMap;
    }

    /**
     * 行为状态回访 AI-00001955
     *
     * @return
     */
    public List<BackQuestionBean> getBehQues() {
        // This cache is shared by both getter paths, and a null disease result is recomputed on
        // each call.
        if(this.tnbsbDiseases == null) {
            Tnbsb tnbsb = new Tnbsb();
            tnbsb.setItemValuesLatest(this.itemValuesLatest);
            tnbsb.setItemValueHistory(this.itemValueHistory);
            this.tnbsbDiseases = tnbsb.getManagerDiseases();
        }
        return getQuestion_beh(tnbsbDiseases);
    }

    /**
     * 糖尿病肾病回访 AI-00001350
     *
     * @return
     */
    public List<BackQuestionBean> getSymQues() {
        if(this.tnbsbDiseases == null) {
            Tnbsb tnbsb = new Tnbsb();
            tnbsb.setItemValuesLatest(this.itemValuesLatest);
            tnbsb.setItemValueHistory(this.itemValueHistory);
            this.tnbsbDiseases = tnbsb.getManagerDiseases();
        }
        return getQuestion_sym(tnbsbDiseases);
    }

    /*************************
     * 症状
     *******************************/
    // 有跳出题目 答案为是的选项 跳出题目
    private List<BackQuestionBean> getQuestion_sym(String[] tnbsbDiseases) {
        List<BackQuestionBean> questionList = new ArrayList<BackQuestionBean>();
        // Each stage is checked with the plain label and the label ending in ！. Only the first
        // match from stage 5 down to stage 3 builds questions, and any other label yields an empty
        // list.
        if(isHave("糖尿病肾病5期", tnbsbDiseases) || isHave("糖尿病肾病5期！", tnbsbDiseases)) {// 糖尿病肾病5期
            String[] codeArray = {"AI-00001226", "AI-00000321", "AI-00000451", "AI-00000361",
                    "AI-00001494"};
            List<BackOption1Bean> sym = getSym_new(codeArray);
            if(sym.size() > 0)
                questionList.add(getBackQuesBean(90, "请问您是否有以下新发症状？", sym));
        } else if(isHave("糖尿病肾病4期", tnbsbDiseases)
                || isHave("糖尿病肾病4期！", tnbsbDiseases)) {
            String[] codeArray = {"AI-00001226", "AI-00001493", "AI-00000321", "AI-00000452"};
            List<BackOption1Bean> sym_new = getSym_new(codeArray);
            if(sym_new.size() > 0)
                questionList.add(getBackQuesBean(180, "请问您是否有以下新发症状？", sym_new));

            codeArray = new String[]{"AI-00001493"};
            List<BackOption1Bean> sym_last = getSym_last(codeArray);
            if(sym_last.size() > 0)
                questionList.add(getBackQuesBean(14, "请问您以下症状最新情况是？", sym_last));
        } else if(isHave("糖尿病肾病3期", tnbsbDiseases) || isHave("糖尿病肾病3期！", tnbsbDiseases)) {// 糖尿病肾病3期
            String[] codeArray = {"AI-00001493", "AI-00001226"};
            List<BackOption1Bean> sym_new = getSym_new(codeArray);
            if(sym_new.size() > 0)
                questionList.add(getBackQuesBean(360, "请问您是否有以下新发症状？", sym_new));

            codeArray = new String[]{"AI-00001493"};
            List<BackOption1Bean> sym_last = getSym_last(codeArray);
            if(sym_last.size() > 0)
                questionList.add(getBackQuesBean(14, "请问您以下症状最新情况是？", sym_last));
        }
        return questionList;
    }

    // 尚未填写的症状作为新发症状选项
    private List<BackOption1Bean> getSym_new(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
        for(String code : codeArray) {
            String value = itemValuesLatest.get(code);
            // A code with a latest value of Y, 1, 2 or 4 is skipped as already reported. Any other
            // value, including a missing key, becomes a type 0 option.
            if("Y".equals(value) || "1".equals(value) || "2".equals(value) || "4".equals(value))
                continue;// 已填写
            else {
                BackOption1Bean bean1Option = new BackOption1Bean();
                bean1Option.setCbOption1Code(code);
                bean1Option.setOption1Type(0);
                // AI-00001494 and AI-00001493 are answered with 1 rather than Y.
                if("AI-00001494".equals(code)){
                    bean1Option.setCbOption1Value("1");
                }else if("AI-00001493".equals(code)){
                    bean1Option.setCbOption1Value("1");
                } else{
                    bean1Option.setCbOption1Value("Y");
                }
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
            // Only codes with a latest value of 1, 2 or 4 (not Y) get a type 1 option with
            // second-level choices from getBackOption2Bean_sym.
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

    // 最新情况
    private List<BackOption1Bean> getBehavior_Last(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
        for(String code : codeArray) {
            // Options are built for every code without looking at its latest value, each with
            // value 1 and second-level choices from getBackOption2Bean.
            BackOption1Bean bean1Option = new BackOption1Bean();
            bean1Option.setCbOption1Code(code);
            bean1Option.setOption1Type(1);
            bean1Option.setCbOption1Value("1");
            bean1Option.setCbOption2List(getBackOption2Bean(code));
            list.add(bean1Option);
        }
        return list;
    }

    // 新发行为
    private List<BackOption1Bean> getBehavior_New(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
        for(String code : codeArray) {
            BackOption1Bean bean1Option = new BackOption1Bean();
            bean1Option.setCbOption1Code(code);
            bean1Option.setOption1Type(0);
            // AI-00000998 is the one behaviour answered with 1, and every other code is answered
            // with Y.
            if("AI-00000998".equals(code)){
                bean1Option.setCbOption1Value("1");
            }else{
                bean1Option.setCbOption1Value("Y");
            }
            list.add(bean1Option);
        }
        return list;
    }

    // 其他
    private List<BackOption1Bean> getBehavior_other(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
        for(String code : codeArray) {
            // Type 2 options get neither an answer value nor second-level choices, unlike the type
            // 0 and type 1 builders.
            BackOption1Bean bean1Option = new BackOption1Bean();
            bean1Option.setCbOption1Code(code);
            bean1Option.setOption1Type(2);
            list.add(bean1Option);
        }
        return list;
    }

    /*******************************
     * 行为状态
     * **************************/
    // 按尿毒症、糖尿病肾病5/4期、3期或糖尿病肾病、高危的顺序取第一个命中的分支
    private List<BackQuestionBean> getQuestion_beh(String[] tnbsbDiseases) {
        List<BackQuestionBean> questionList = new ArrayList<BackQuestionBean>();
        // The uremia branch only asks about new behaviours, and because of the else-if chain it
        // masks every later stage.
        if(isHave("尿毒症", tnbsbDiseases) || isHave("尿毒症！", tnbsbDiseases)) {// 尿毒症
            String[] codeArray_new = {"AI-00001617", "AI-00000461"};
            questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray_new)));
        } else if(isHave("糖尿病肾病5期", tnbsbDiseases)
                || isHave("糖尿病肾病5期！", tnbsbDiseases)
                || isHave("糖尿病肾病4期", tnbsbDiseases)
                || isHave("糖尿病肾病4期！", tnbsbDiseases)) {
            // Stages 5 and 4 share three questions: new behaviours and latest status every 30
            // days, plus the daily water and urine question every 7 days.
            String[] codeArray_new = {"AI-00000461", "AI-00001534", "AI-00000998", "AI-00001609"};
            questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray_new)));
            // 30天 AI-00000959、AI-00000958、AI-00000891的最新情况
            String[] codeArray_last_02 = {"AI-00000959", "AI-00000958", "AI-00000891"};
            questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray_last_02)));
            //7天
            String[] codeArray_other = {"AI-00001471", "AI-00001472"};
            questionList.add(getBackQuesBean(7, "您最近每天的饮水量及尿量是多少？", getBehavior_other(codeArray_other)));
        } else if(isHave("糖尿病肾病3期", tnbsbDiseases) || isHave("糖尿病肾病3期！", tnbsbDiseases)
                || isHave("糖尿病肾病", tnbsbDiseases)) {// 糖尿病肾病3期或糖尿病肾病
            String[] codeArray_01 = {"AI-00001609", "AI-00001534", "AI-00000461", "AI-00000998"};
            // 30 a:是b:否判断 最近是否有以下行为？
            questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray_01)));
            //30天   最新情况
            String[] codeArray_02 = {"AI-00000959", "AI-00000958", "AI-00000891"};
            questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray_02)));
        } else if(isHave("糖尿病肾病高危", tnbsbDiseases)) {// 糖尿病肾病高危
            String[] codeArray_new = {"AI-00000998"};
            questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", getBehavior_New(codeArray_new)));
            // 最新情况
            String[] codeArray_last = {"AI-00000958", "AI-00000891"};
            questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", getBehavior_Last(codeArray_last)));
        }

        // When no branch matches, the list is empty and getBehQuesMap returns null.
        return questionList;
    }
}
