/*
 * Builds follow-up question sets of two kinds, behavior and symptom, each keyed by its own submit
 * code. getBehQuesMap and getSymQuesMap look up the last submit date for their code, ask
 * getBehQues or getSymQues for candidate questions, and keep those that isDBSXQues accepts for
 * that date and the question's cycle day. Both candidate builders share the lazily filled
 * tnbzDiseases labels, computed by a Tnbz given the inherited latest and history item values, and
 * take the branch for the first label that matches. The symptom options also depend on
 * itemValuesLatest, which decides whether a code is asked as a new symptom or as a latest-state
 * item.
 */
package com.pellator.tygj.utilLogic.callbackQues;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;
import com.pellator.tygj.utilLogic.disease.Tnbz;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TnbzBackOption extends BaseBackOption {

    /**
     * Used as the key of the map from getBehQuesMap, passed with baseCode to getLastSubmitDate,
     * and added to the history params.
     */
    private String submitCode_beh = "AI-00001963";
    /**
     * The symptom counterpart of submitCode_beh, used the same three ways by getSymQuesMap and
     * getHistoryParams.
     */
    private String submitCode_sym = "AI-00001351";
    /**
     * Null until getBehQues or getSymQues first runs; after that both reuse it, so it reflects the
     * item values present at that first call.
     */
    private String[] tnbzDiseases;

    @Override
    public Set<String> getHistoryParams() {
        // A null result from Tnbz is replaced by an empty set, so the three codes below are always
        // added to whatever set is returned.
        Set<String> historyParams = new Tnbz().getHistoryParams();
        if (historyParams==null) {
            historyParams = new HashSet<>();
        }
        historyParams.add(baseCode);
        historyParams.add(submitCode_beh);
        historyParams.add(submitCode_sym);
        return historyParams;
    }

    @Override
    public String getStartDateHistory() {
        // Returns null rather than the inherited start date, while the end date below keeps the
        // base class behavior.
        return null;
    }

    @Override
    public String getEndDateHistory() {
        return super.getEndDateHistory();
    }

    @Override
    public Map<String, List<BackQuestionBean>> getBehQuesMap() {
        Map<String, List<BackQuestionBean>> myBehMap = null;
        // With no last submit date the filter loop is skipped, myBehList stays empty and the
        // method returns null.
        Date lastDate = getLastSubmitDate(submitCode_beh, baseCode);
        List<BackQuestionBean> myBehList = new ArrayList<>();
        if (lastDate!=null) {
            List<BackQuestionBean> behList = getBehQues();
            // Returns null, not an empty map, when there are no candidate questions; callers must
            // handle null from every path here.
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
        // The map is created only when at least one question passed, so its only entry is
        // submitCode_beh mapped to a non-empty list.
        if (myBehList.size()>0) {
            myBehMap = new HashMap<>();
            myBehMap.put(submitCode_beh,myBehList);
        }
        return myBehMap;
    }

    @Override
    public Map<String, List<BackQuestionBean>> getSymQuesMap() {
        Map<String, List<BackQuestionBean>> mySymMap = null;
        // Same flow as getBehQuesMap: null when there is no last date, no candidates, or no
        // candidate passes isDBSXQues.
        Date lastDate = getLastSubmitDate(submitCode_sym, baseCode);
        List<BackQuestionBean> mySymList = new ArrayList<>();
        if (lastDate!=null) {
            List<BackQuestionBean> symList = getSymQues();
            if (symList==null||symList.size()==0) {
                return mySymMap;
            }
            for (int i = 0; i < symList.size(); i++) {
                BackQuestionBean backBean = symList.get(i);
                if (backBean!=null
                        &&isDBSXQues(lastDate,backBean.getCycleDay())) {
                    mySymList.add(backBean);
                }
            }
        }
        if (mySymList.size()>0) {
            mySymMap = new HashMap<>();
            mySymMap.put(submitCode_sym,mySymList);
        }
        return mySymMap;
    }

    /**
     * 行为随访问题
     * @return
     */
    public List<BackQuestionBean> getBehQues() {
            // Fills the shared label array once; if getManagerDiseases returns null, the Tnbz is
            // rebuilt on each later call.
            if (tnbzDiseases == null) {
                Tnbz diabeticFootDisease = new Tnbz();
                diabeticFootDisease.setItemValuesLatest(itemValuesLatest);
                diabeticFootDisease.setItemValueHistory(itemValueHistory);
                tnbzDiseases = diabeticFootDisease.getManagerDiseases();
            }
            return getQuestion_beh(tnbzDiseases);
    }

    /**
     * 症状随访问题
     * @return
     */
    public List<BackQuestionBean> getSymQues() {
        // Shares the cached tnbzDiseases with getBehQues, so whichever runs first fixes the labels
        // for both.
        if (tnbzDiseases == null) {
            Tnbz diabeticFootDisease = new Tnbz();
            diabeticFootDisease.setItemValuesLatest(itemValuesLatest);
            diabeticFootDisease.setItemValueHistory(itemValueHistory);
            tnbzDiseases = diabeticFootDisease.getManagerDiseases();
        }
        return getQuestion_sym(tnbzDiseases);
    }

    /**
     * 糖尿病足症状信息
     * @param tnbzDiseases --糖尿病足相关的疾病
     * @return
     */
    private List<BackQuestionBean> getQuestion_sym(String[] tnbzDiseases) {
        List<BackQuestionBean> questionList = new ArrayList<>();
        // Branches are tested in order and only the first match is used, so labels holding both
        // "糖尿病足2级！" and "糖尿病足1级！" get only the grade-2 questions. Cycle days are 7 for these two
        // grades, 14 for grade 0 or the plain label, 30 for the high-risk label; no match gives an
        // empty list.
        if (isHave("糖尿病足2级！", tnbzDiseases)) {
            String[] codeArray1 = { "AI-00001150", "AI-00001514"};
            // Type 2 makes AI-00001150 start from the options "4,5,6"; a question is added only if
            // its option list is not empty.
            List<BackOption1Bean> sym_new = getSym_new(codeArray1,2);
            if (sym_new.size()>0) {
                questionList.add(getBackQuesBean(7,
                        "请问您是否有以下新发症状？", sym_new));
            }
            String[] codeArray2 = {"AI-00001514"};
            List<BackOption1Bean> sym_last = getSym_last(codeArray2);
            if (sym_last.size()>0) {
                questionList.add(getBackQuesBean(7,
                        "请问您以下症状最新情况是？", sym_last));
            }
        }else  if(isHave("糖尿病足1级！", tnbzDiseases)){
            String[] codeArray1 = { "AI-00001513", "AI-00001514","AI-00001150"};
            // Type 1 gives AI-00001150 the base options "3,5,6" instead.
            List<BackOption1Bean> sym_new = getSym_new(codeArray1,1);
            if (sym_new.size()>0) {
                questionList.add(getBackQuesBean(7,
                        "请问您是否有以下新发症状？", sym_new));
            }
            String[] codeArray2 = { "AI-00001513" , "AI-00001514"};
            List<BackOption1Bean> sym_last = getSym_last(codeArray2);
            if (sym_last.size()>0) {
                questionList.add(getBackQuesBean(7,
                        "请问您以下症状最新情况是？", sym_last));
            }
        }else if (isHave("糖尿病足0级！", tnbzDiseases)||
                isHave("糖尿病足", tnbzDiseases)){
            String[] codeArray1 = {"AI-00001504","AI-00001505", "AI-00001506","AI-00001507",
                    "AI-00001508","AI-00001509","AI-00001510","AI-00001512"};
            // Type 0 leaves the AI-00001150 value empty, but the arrays for the last two branches
            // do not contain that code.
            List<BackOption1Bean> sym_new = getSym_new(codeArray1,0);
            if (sym_new.size()>0) {
                questionList.add(getBackQuesBean(14,
                        "请问您是否有以下新发症状？", sym_new));
            }
            String[] codeArray2 = { "AI-00001504","AI-00001505", "AI-00001506","AI-00001507",
                    "AI-00001508","AI-00001509","AI-00001510","AI-00001512" };
            List<BackOption1Bean> sym_last = getSym_last(codeArray2);
            if (sym_last.size()>0) {
                questionList.add(getBackQuesBean(14,
                        "请问您以下症状最新情况是？", sym_last));
            }
        }else if (isHave("糖尿病足高危",tnbzDiseases)){
            String[] codeArray1 = { "AI-00001496", "AI-00001514","AI-00001516","AI-00001517","AI-00001518",
                    "AI-00001519","AI-00001520","AI-00001521","AI-00001522","AI-00001523","AI-00001524","AI-00001525" };
            List<BackOption1Bean> sym_new = getSym_new(codeArray1,0);
            if (sym_new.size()>0) {
                questionList.add(getBackQuesBean(30,
                        "请问您是否有以下新发症状？", sym_new));
            }
            String[] codeArray2 = { "AI-00001496", "AI-00001514","AI-00001516","AI-00001517","AI-00001518",
                    "AI-00001519","AI-00001520","AI-00001521","AI-00001522","AI-00001523","AI-00001524","AI-00001525" };
            List<BackOption1Bean> sym_last = getSym_last(codeArray2);
            if (sym_last.size()>0) {
                questionList.add(getBackQuesBean(30,
                        "请问您以下症状最新情况是？", sym_last));
            }
        }

        return questionList;
    }

    /**
     * Needs a non-null itemValuesLatest. A code whose latest value is "Y", "1", "2" or "4" is
     * skipped, except AI-00001150, which is always listed. Example: a code with latest value "3"
     * or no value becomes a type 0 option with value "1"; the same code with value "2" is skipped
     * here and picked up by getSym_last.
     */
    private List<BackOption1Bean> getSym_new(String[] codeArray,int type) {
        List<BackOption1Bean> list = new ArrayList<>();
        for (String s : codeArray) {
            String value = itemValuesLatest.get(s);
            if (!"AI-00001150".equals(s)&&("Y".equals(value)||"1".equals(value)||"2".equals(value)||"4".equals(value))){
                continue;
            }
            BackOption1Bean bean1Option = new BackOption1Bean();
            bean1Option.setCbOption1Code(s);
            bean1Option.setOption1Type(0);
            if ("AI-00001150".equals(s)) {
                String myOptionValue = "";
                if (type==1) {
                    myOptionValue = "3,5,6";
                }else if (type==2) {
                    myOptionValue = "4,5,6";
                }
                if (value != null) {
                    // Removes the current value from the option string and tidies the commas.
                    // Example with type 1 and value "5": "3,5,6" becomes "3,,6", then "3,6"; value
                    // "3" gives ",5,6", and the regex strips the leading comma to leave "5,6".
                    myOptionValue = myOptionValue.replace(value,"").replace(",,",",").replaceAll("^,|,$","");
                }
                bean1Option.setCbOption1Value(myOptionValue);
            }else {
                bean1Option.setCbOption1Value("1");
            }
            list.add(bean1Option);
        }
        return list;
    }

    /**
     * Lists only codes whose latest value is "1", "2" or "4", as type 1 options with second-level
     * choices from getBackOption2Bean_sym; a "Y" value appears neither here nor in getSym_new.
     */
    private List<BackOption1Bean> getSym_last(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<>();
        for (String s : codeArray) {
            String value = itemValuesLatest.get(s);
            if ("1".equals(value)||"2".equals(value)||"4".equals(value)){
                BackOption1Bean bean1Option = new BackOption1Bean();
                bean1Option.setCbOption1Code(s);
                bean1Option.setOption1Type(1);
                bean1Option.setCbOption2List(getBackOption2Bean_sym(s));
                list.add(bean1Option);
            }
        }
        return list;
    }

    /**
     * 获得行为随访问题
     * @param tnbzDiseases
     * @return
     */
    private List<BackQuestionBean> getQuestion_beh(String[] tnbzDiseases) {
        List<BackQuestionBean> questionList = new ArrayList<>();
        // First match wins, checked from grade 5 down to the plain and high-risk labels; every
        // branch adds two questions with a 30-day cycle even if an option list is empty, and no
        // match gives an empty list.
        if (isHave("糖尿病足5级！", tnbzDiseases)) {
            String[] codeArray = { "AI-00000891", "AI-00000958"};
            questionList.add(getBackQuesBean(30,
                    "请问您以下行为最新情况是？", getBehavior_Last(codeArray)));
            String[] codeArray2 = { "AI-00001619"};
            questionList.add(getBackQuesBean(30,
                    "您最近是否有以下行为？", getBehavior_New(codeArray2)));
        } else if (isHave("糖尿病足4级！", tnbzDiseases)){
            String[] codeArray2 = { "AI-00000891", "AI-00000958","AI-00001467"};
            questionList.add(getBackQuesBean(30,
                    "请问您以下行为最新情况是？", getBehavior_Last(codeArray2)));
            String[] codeArray = { "AI-00001619"};
            questionList.add(getBackQuesBean(30,
                    "您最近是否有以下行为？", getBehavior_New(codeArray)));
        } else if (isHave("糖尿病足3级！", tnbzDiseases)) {
            String[] codeArray = { "AI-00000891", "AI-00000958","AI-00001467"};
            questionList.add(getBackQuesBean(30,
                    "请问您以下行为最新情况是？", getBehavior_Last(codeArray)));
            String[] codeArray2 = {"AI-00001619"};
            questionList.add(getBackQuesBean(30,
                    "您最近是否有以下行为？", getBehavior_New(codeArray2)));
        } else if (isHave("糖尿病足2级！", tnbzDiseases)||
                isHave("糖尿病足1级！", tnbzDiseases)) {
            String[] codeArray2 = {"AI-00000891", "AI-00000958","AI-00001467"};
            questionList.add(getBackQuesBean(30,
                    "请问您以下行为最新情况是？", getBehavior_Last(codeArray2)));
            // Built as one comma-joined string so the extra codes from getMyAddCode, which start
            // with a comma, can be appended before splitting.
            String codes = "AI-00001619,AI-00000981,AI-00000982,AI-00000983,AI-00000988" +
                    ",AI-00000989,AI-00000992,AI-00000993,AI-00001609";
            String myAddCode = getMyAddCode();
            if (!TextUtils.isEmpty(myAddCode)) {
                codes += myAddCode;
            }
            questionList.add(getBackQuesBean(30,
                    "糖足最怕脚受伤，您最近是否还有以下行为或情况？", getBehavior_New(codes.split(","))));
        } else if (isHave("糖尿病足0级！", tnbzDiseases)) {
            String[] codeArray = { "AI-00000891", "AI-00000958"};
            questionList.add(getBackQuesBean(30,
                    "请问您以下行为最新情况是？", getBehavior_Last(codeArray)));
            // Unlike the branch for the plain and high-risk labels, this list also holds
            // AI-00000986.
            String codes = "AI-00000980,AI-00000981,AI-00000982,AI-00000983,AI-00000984"
                    +",AI-00000986,AI-00000988,AI-00000989,AI-00000991,AI-00000992"
                    +",AI-00000993,AI-00001609";
            String myAddCode = getMyAddCode();
            if (!TextUtils.isEmpty(myAddCode)) {
                codes += myAddCode;
            }
            questionList.add(getBackQuesBean(30,
                    "糖足最怕脚受伤，您最近是否还有以下行为或情况？", getBehavior_New(codes.split(","))));
        } else if (isHave("糖尿病足", tnbzDiseases)||
                isHave("糖尿病足高危", tnbzDiseases)) {
            String[] codeArray = { "AI-00000891", "AI-00000958"};
            questionList.add(getBackQuesBean(30,
                    "请问您以下行为最新情况是？", getBehavior_Last(codeArray)));
            String codes = "AI-00000980,AI-00000981,AI-00000982,AI-00000983,AI-00000984"
                    +",AI-00000988,AI-00000989,AI-00000991,AI-00000992"
                    +",AI-00000993,AI-00001609";
            String myAddCode = getMyAddCode();
            if (!TextUtils.isEmpty(myAddCode)) {
                codes += myAddCode;
            }
            questionList.add(getBackQuesBean(30,
                    "您最近是否有以下行为？", getBehavior_New(codes.split(","))));
        }


        return questionList;
    }

    /**
     * 根据最新症状值追加的行为随访项目编码
     * @return
     */
    private String getMyAddCode() {
        // Returns "" or a chain of ",code" parts. Example: AI-00001505 = "2" and AI-00001158 = "Y"
        // give ",AI-00001626,AI-00001627". A null map also returns "".
        String code = "";
        // This local shadows the inherited field and is read through the getter.
        HashMap<String, String> itemValuesLatest = getItemValuesLatest();
        if (itemValuesLatest!=null) {
            String value = itemValuesLatest.get("AI-00001505");
            if ("1".equals(value)||"2".equals(value)||"4".equals(value)) {
                code += ",AI-00001626";
            }
            value = itemValuesLatest.get("AI-00001158");
            if ("Y".equals(value)) {
                code += ",AI-00001627";
            }
            value = itemValuesLatest.get("AI-00001160");
            if ("Y".equals(value)) {
                code += ",AI-00001628";
            }
            value = itemValuesLatest.get("AI-00001522");
            if ("1".equals(value)||"2".equals(value)||"4".equals(value)) {
                code += ",AI-00001629";
            }
        }
        return code;
    }

    /**
     * The eleven codes tested below get option value "1"; every other code, including those
     * appended by getMyAddCode, gets "Y". All are type 0.
     */
    private List<BackOption1Bean> getBehavior_New(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList<>();
        for (String s : codeArray) {
            BackOption1Bean bean1Option = new BackOption1Bean();

            if ("AI-00000980".equals(s)||"AI-00000981".equals(s)||"AI-00000982".equals(s)||
                    "AI-00000983".equals(s)||"AI-00000984".equals(s)||"AI-00000986".equals(s)||
                    "AI-00000988".equals(s)||"AI-00000989".equals(s)||"AI-00000991".equals(s)||
                    "AI-00000992".equals(s)||"AI-00000993".equals(s)){
                bean1Option.setCbOption1Value("1");
            }else {
                bean1Option.setCbOption1Value("Y");
            }
            bean1Option.setCbOption1Code(s);
            bean1Option.setOption1Type(0);
            list.add(bean1Option);
        }
        return list;
    }

    /**
     * Every code becomes a type 1 option with value "1" and second-level choices from
     * getBackOption2Bean, so a non-empty code array always yields a non-empty list.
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
}
