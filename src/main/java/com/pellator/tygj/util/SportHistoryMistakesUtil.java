/*
 * Turns a user's saved questionnaire answers into grouped advice about exercise mistakes. The
 * constructor loads the saved records once into valueMap, and every builder method afterwards
 * reads only that map. Each getSportMistakes_ method checks its own set of item codes. An answer
 * of "2" on any of them cancels the whole category, while an answer of "3" adds a behaviour under
 * an explanation text, grouped in some categories under a second-level heading.
 * getAllHistorySportMistakes calls the four builders in a fixed order and gathers their non-null
 * results.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.MistakeBean;
import com.pellator.tygj.bean.MistakeBean.BehaveBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Each instance is a snapshot: valueMap is filled only in the constructor, so answers saved later
 * are seen only by a new instance.
 */
public class SportHistoryMistakesUtil {

    /**
     * Looked up by item code, such as "AI-00000925", by every helper below. It stays null if the
     * query in the constructor throws. A code that has no record gives null from get, and the
     * helpers treat that as an empty answer.
     */
    private HashMap<String, CustArchiveValueOld> valueMap;
    
    public SportHistoryMistakesUtil(Context mContext){
        try {
            // The codes to load come from a resource array, while the builders test hard-coded
            // codes. A tested code whose record the query does not return simply reads as "", so
            // it neither cancels nor adds anything.
            String[] sportMistakesCodes = mContext.getResources().getStringArray(R.array.sportMistakesCodes);
            // The DAO is obtained with the application context from App.mApp; mContext is used
            // only to read the resource array.
            CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
            valueMap = valueOldDao.getMeasureDateByItemCode(sportMistakesCodes);
        } catch (SQLException e) {
            // The error is only printed and valueMap stays null. Every public builder then returns
            // null, so getAllHistorySportMistakes also returns null and the failure looks like
            // having no mistakes.
            e.printStackTrace();
        }
    }
    
    /**
     * Returns the record's measure date, or null when the code has no record or the record has no
     * date.
     */
    private Date findMeasureDate(String code){
        CustArchiveValueOld cv = valueMap.get(code);
        return cv != null && cv.getMeasureDate() != null ? cv.getMeasureDate() : null;
    }
    private String getValueOrEmpty(String code){
        CustArchiveValueOld cv = valueMap.get(code);
        // Folds a missing record, a null value and an empty value all into "". This lets callers
        // write "3".equals(...) without null checks: a record holding "3" gives "3", and no record
        // gives "". It throws NullPointerException if valueMap is null, so it may only be called
        // after the builders' null check.
        return cv != null && cv.getValue() != null ? TextUtils.isEmpty(cv.getValue()) ? "" : cv.getValue() : "";
    }
    /**
     * 是Y的话，返回true
     * @param code
     * @return
     */
    private boolean isYValue(String code){
        CustArchiveValueOld cv = valueMap.get(code);
        // The comparison is exact and case-sensitive: "y" or " Y" give false, and a missing record
        // gives false.
        return (cv != null && !TextUtils.isEmpty(cv.getValue()) && cv.getValue().equals("Y")) ? true : false;
    }
    
    /**
     * 下面是获取历史问答中出来的错误行为
     * @return
     */
    public List<MistakeBean> getAllHistorySportMistakes(){
        // The builders are independent and each reads only valueMap. The call order therefore only
        // fixes the order of the result: too little exercise, too much exercise, other mistakes,
        // then blood sugar.
        MistakeBean shortMistake = getSportMistakes_short();
        MistakeBean largeMistake = getSportMistakes_large();
        MistakeBean otherMistake = getSportMistakes_other();
        MistakeBean sugarMistake = getSportMistakes_sugar();
        List<MistakeBean> sportMistakesList = new ArrayList<MistakeBean>();
        if(shortMistake != null){
            sportMistakesList.add(shortMistake);
        }
        if(largeMistake != null){
            sportMistakesList.add(largeMistake);
        }
        if(otherMistake != null){
            sportMistakesList.add(otherMistake);
        }
        if(sugarMistake != null){
            sportMistakesList.add(sugarMistake);
        }
        // An empty result is returned as null, not as an empty list, so callers must check for
        // null. Since getSportMistakes_sugar always returns null, the list holds at most three
        // entries.
        return sportMistakesList.size() > 0 ? sportMistakesList : null;
    }
    
    
    /**
     * 历史问题中运动量不足的情况
     * @return
     */
    public MistakeBean getSportMistakes_short() {
        // Stays null when valueMap is null or empty. The caller treats that as "no mistake in this
        // category".
        MistakeBean shortMistake = null;
        if(valueMap !=null && valueMap.size() > 0){
            //判断是2的话，则直接结束,不再判断其他字段
            if("2".equals(getValueOrEmpty("AI-00000925")) || "2".equals(getValueOrEmpty("AI-00000926")) ||
                    "2".equals(getValueOrEmpty("AI-00000927"))){
                // One "2" wins over any "3" in the group. For example, 925="3" and 926="2" return
                // null, and no advice is built for 925.
                return null;
            }
            shortMistake = new MistakeBean();
            // The nesting is second-level heading, then explanation text, then the list of
            // behaviours. This category uses only the heading "", which means the behaviours
            // appear without a second-level title.
            HashMap<String, HashMap<String, List<BehaveBean>>> secondMistakesMap = new HashMap<String, HashMap<String,List<BehaveBean>>>();
            //二级标题
            String second = "";
            
            HashMap<String, List<BehaveBean>> explainMap = secondMistakesMap.get(second);
            if(explainMap == null){
                explainMap = new HashMap<String, List<BehaveBean>>();
            }
            
            // Code 927 has its own explanation text. Codes 925 and 926 share the one below.
            if("3".equals(getValueOrEmpty("AI-00000927"))){
                String explain = "运动是一味不花钱的良药！规律运动可增加胰岛素敏感性，有助于控制血糖、降低心脑血管疾病风险。强度较低的运动，以消耗脂肪为主；强度中等的运动，才具有明显的降糖效果。中等强度运动的自我感觉是：微微发热、微微气喘、能说话不能唱歌。";
                List<BehaveBean> list = explainMap.get(explain);
                if(list == null){
                    list = new ArrayList<MistakeBean.BehaveBean>();
                }
                BehaveBean behaveBean = getBehaveBean("AI-00000927", "运动很轻松，没有发热、气喘的感觉");
                list.add(behaveBean);
                if(list.size() > 0){
                    explainMap.put(explain, list);
                }
            }
            // Both codes feed one list under the same explanation. With 925="3" and 926="3" the
            // list has two behaviours, in the order 925 then 926.
            if("3".equals(getValueOrEmpty("AI-00000925")) ||
                    "3".equals(getValueOrEmpty("AI-00000926"))){
                String explain = "运动是一味不花钱的良药！规律运动可增加胰岛素敏感性，有助于控制血糖、降低心脑血管疾病风险。运动量过小达不到锻炼效果，健康收益也很有限。每天中等强度运动至少要达到30分钟。";
                List<BehaveBean> list = explainMap.get(explain);
                if(list == null){
                    list = new ArrayList<MistakeBean.BehaveBean>();
                }
                if("3".equals(getValueOrEmpty("AI-00000925"))){
                    BehaveBean behaveBean = getBehaveBean("AI-00000925", "久坐不动、活动较少");
                    list.add(behaveBean);
                }
                if("3".equals(getValueOrEmpty("AI-00000926"))){
                    BehaveBean behaveBean = getBehaveBean("AI-00000926", "每周运动＜3天，且有效运动＜150分钟");
                    list.add(behaveBean);
                }
                if(list.size() > 0){
                    explainMap.put(explain, list);
                }
            }
            
            // The heading is added only if some explanation was recorded. If all three codes are
            // blank or hold other values, explainMap stays empty and the category ends up null.
            if(explainMap.keySet().size() > 0){
                secondMistakesMap.put(second, explainMap);
            }
            
            // This holds exactly when the heading was added just above, so a category is never
            // returned with an empty map.
            if(secondMistakesMap.values().size() > 0){
                shortMistake.setFirstMistakeName("运动量不足");
                shortMistake.setSecondMistakesMap(secondMistakesMap);
            }else{
                // The bean created earlier is thrown away so that a MistakeBean with no name and
                // no map never reaches the caller.
                shortMistake = null;
            }
        }
        return shortMistake;
    }
    
    
    
    
    /**
     * 历史问题中运动量过大的情况
     * @return
     */
    public MistakeBean getSportMistakes_large() {
        // Follows the same pattern as getSportMistakes_short, with a different set of codes and
        // texts.
        MistakeBean mistake = null;
        if(valueMap !=null && valueMap.size() > 0){
            //判断是2的话，则直接结束,不再判断其他字段
            if("2".equals(getValueOrEmpty("AI-00000928")) || "2".equals(getValueOrEmpty("AI-00000929")) ||
                "2".equals(getValueOrEmpty("AI-00000930")) || "2".equals(getValueOrEmpty("AI-00001058"))){
                // Four codes guard this category, including 1058, which lies outside the 928–930
                // run. A "2" on any of them hides all advice about too much exercise.
                return null;
            }
            
            mistake = new MistakeBean();
            
            HashMap<String, HashMap<String, List<BehaveBean>>> secondMistakesMap = new HashMap<String, HashMap<String,List<BehaveBean>>>();
            //二级标题
            String second = "";
            HashMap<String, List<BehaveBean>> explainMap = secondMistakesMap.get(second);
            if(explainMap == null){
                explainMap = new HashMap<String, List<BehaveBean>>();
            }
            
            // Code 928 alone fills its explanation with one behaviour.
            if("3".equals(getValueOrEmpty("AI-00000928"))){
                String explain = "大强度运动，可导致血糖应激性升高。中等强度运动才可降低血糖，改善胰岛素抵抗。中等强度为：感觉稍累、微微出汗，能说话不能唱歌。";
                List<BehaveBean> list = explainMap.get(explain);
                if(list == null){
                    list = new ArrayList<MistakeBean.BehaveBean>();
                }
                BehaveBean behaveBean = getBehaveBean("AI-00000928", "运动后感觉累，强度大");
                list.add(behaveBean);
                if(list.size() > 0){
                    explainMap.put(explain, list);
                }
            }
            
            // Codes 929 and 930 share one explanation text. When both are "3", that text gets two
            // behaviours, 929 first.
            if("3".equals(getValueOrEmpty("AI-00000929")) ||
                 "3".equals(getValueOrEmpty("AI-00000930"))){
                String explain = "运动时间过长，可导致低血糖或运动损伤。您持续运动的时间尽量不超过1小时，可以参考糖友管家提供的运动方案。运动中或运动后一旦出现低血糖症状，要马上补充糖分，可以吃面包、饼干、糖块，或喝糖水、蜂蜜水等。";
                List<BehaveBean> list = explainMap.get(explain);
                if(list == null){
                    list = new ArrayList<MistakeBean.BehaveBean>();
                }
                if("3".equals(getValueOrEmpty("AI-00000929"))){
                    BehaveBean behaveBean = getBehaveBean("AI-00000929", "中等强度运动，每天＞2小时");
                    list.add(behaveBean);
                }
                if("3".equals(getValueOrEmpty("AI-00000930"))){
                    BehaveBean behaveBean = getBehaveBean("AI-00000930", "中等强度运动，每次＞1小时");
                    list.add(behaveBean);
                }
                if(list.size() > 0){
                    explainMap.put(explain, list);
                }
            }
            // Code 1058 has its own explanation text, stored under the same empty heading as the
            // entries above.
            if("3".equals(getValueOrEmpty("AI-00001058"))){
                String explain = "睡前剧烈运动会使大脑兴奋，造成睡眠质量下降。";
                List<BehaveBean> list = explainMap.get(explain);
                if(list == null){
                    list = new ArrayList<MistakeBean.BehaveBean>();
                }
                BehaveBean behaveBean = getBehaveBean("AI-00001058", "睡前剧烈运动");
                list.add(behaveBean);
                if(list.size() > 0){
                    explainMap.put(explain, list);
                }
            }
            if(explainMap.keySet().size() > 0){
                secondMistakesMap.put(second, explainMap);
            }
            
            // Names the category only when at least one explanation was collected. Otherwise the
            // method returns null.
            if(secondMistakesMap.values().size() > 0){
                mistake.setFirstMistakeName("运动量过大");
                mistake.setSecondMistakesMap(secondMistakesMap);
            }else{
                mistake = null;
            }
        }
        return mistake;
    }
    

    /**
     * 下面另一项：其他运动误区
     * @return
     */
    public MistakeBean getSportMistakes_other() {
        // Thirteen codes guard this category. Each code tested in the sections below appears here.
        // A code tested below but missing from this list could hold "2" without cancelling the
        // category.
        String[] sportMistakesCodes = {"AI-00000952", "AI-00000953", "AI-00000954", "AI-00000931", "AI-00000932",
                "AI-00000933", "AI-00000934", "AI-00000935", "AI-00000936", "AI-00000937", "AI-00000996", "AI-00000956", "AI-00000957"};
        
        MistakeBean otherMistake = null;
        if(valueMap !=null && valueMap.size() > 0){
            //判断是2的话，则直接结束,不再判断其他字段
            for(String code : sportMistakesCodes){
                if("2".equals(getValueOrEmpty(code))){
                    return null;
                }
            }
            otherMistake = new MistakeBean();
            // Unlike the other builders, this map can hold several second-level headings, each
            // filled by its own block below. HashMap keeps no insertion order, so consumers see
            // headings and explanations in hash order, not in the order of these blocks.
            HashMap<String, HashMap<String, List<BehaveBean>>> secondMistakesMap = new HashMap<String, HashMap<String,List<BehaveBean>>>();
            
            // The outer condition is the union of the inner tests, so entering the block always
            // records at least one explanation.
            if("3".equals(getValueOrEmpty("AI-00000952")) ||
                    "3".equals(getValueOrEmpty("AI-00000953")) || "3".equals(getValueOrEmpty("AI-00000954"))){
                //二级标题
                String second = "运动方式不合理";
                HashMap<String, List<BehaveBean>> explainMap = secondMistakesMap.get(second);
                if(explainMap == null){
                    explainMap = new HashMap<String, List<BehaveBean>>();
                }
                
                // Code 954 gets its own explanation, placed before the shared one for 952 and 953.
                if("3".equals(getValueOrEmpty("AI-00000954"))){
                    String explain = "每天进行同一肌群的力量训练，肌肉得不到充分的休息和恢复，不但达不到预期的锻炼效果，还可能导致运动损伤。最好隔天做一次力量训练。";
                    List<BehaveBean> list = explainMap.get(explain);
                    if(list == null){
                        list = new ArrayList<MistakeBean.BehaveBean>();
                    }
                    BehaveBean behaveBean = getBehaveBean("AI-00000954", "每天都做同一肌肉群的力量训练");
                    list.add(behaveBean);
                    if(list.size() > 0){
                        explainMap.put(explain, list);
                    }
                }
                
                // Codes 952 and 953 share one explanation. Either one, or both, adds behaviours to
                // the same list.
                if("3".equals(getValueOrEmpty("AI-00000952")) ||
                        "3".equals(getValueOrEmpty("AI-00000953"))){
                    String explain = "糖尿病最佳运动方案是：有氧运动、力量训练相结合。因为混合运动具有更好的降糖效果。糖友经过一段时间的运动适应期，每周至少5天进行有氧运动（每天30~60分钟）；每隔1~2天进行一次力量训练。";
                    List<BehaveBean> list = explainMap.get(explain);
                    if(list == null){
                        list = new ArrayList<MistakeBean.BehaveBean>();
                    }
                    if("3".equals(getValueOrEmpty("AI-00000952"))){
                        BehaveBean behaveBean = getBehaveBean("AI-00000952", "不做有氧训练");
                        list.add(behaveBean);
                    }
                    if("3".equals(getValueOrEmpty("AI-00000953"))){
                        BehaveBean behaveBean = getBehaveBean("AI-00000953", "不做力量训练");
                        list.add(behaveBean);
                    }
                    if(list.size() > 0){
                        explainMap.put(explain, list);
                    }
                }
                
                if(explainMap.keySet().size() > 0){
                    secondMistakesMap.put(second, explainMap);
                }
            }
            
            // Three timing codes, each with its own explanation text, all under one heading. For
            // example, 931="3" and 933="3" give two explanations with one behaviour each.
            if("3".equals(getValueOrEmpty("AI-00000931")) ||
                    "3".equals(getValueOrEmpty("AI-00000932")) ||
                    "3".equals(getValueOrEmpty("AI-00000933") )){
                //二级标题
                String second = "运动时间不合理";
                HashMap<String, List<BehaveBean>> explainMap = secondMistakesMap.get(second);
                if(explainMap == null){
                    explainMap = new HashMap<String, List<BehaveBean>>();
                }
                
                if("3".equals(getValueOrEmpty("AI-00000931"))){
                    String explain = "餐前运动极易低血糖，应在餐后1~2小时运动。如果空腹运动，应在运动前吃一点食物，最好有同伴陪伴，一旦发生低血糖反应，马上补充糖分，如：糖果、饼干、蜂蜜水等。";
                    List<BehaveBean> list = explainMap.get(explain);
                    if(list == null){
                        list = new ArrayList<MistakeBean.BehaveBean>();
                    }
                    BehaveBean behaveBean = getBehaveBean("AI-00000931", "空腹运动/餐前运动");
                    list.add(behaveBean);
                    if(list.size() > 0){
                        explainMap.put(explain, list);
                    }
                }
                if("3".equals(getValueOrEmpty("AI-00000932"))){
                    String explain = "餐后立即运动，可能会影响食物的消化吸收，导致消化不良或胃肠道不适。最佳运动时间段是餐后1~2小时。";
                    List<BehaveBean> list = explainMap.get(explain);
                    if(list == null){
                        list = new ArrayList<MistakeBean.BehaveBean>();
                    }
                    BehaveBean behaveBean = getBehaveBean("AI-00000932", "餐后立即运动");
                    list.add(behaveBean);
                    if(list.size() > 0){
                        explainMap.put(explain, list);
                    }
                }
                if("3".equals(getValueOrEmpty("AI-00000933"))){
                    String explain = "就餐2小时后运动，容易发生低血糖。应在餐后1~2小时运动，如果餐后3小时仍在运动，应注意监测血糖，并随身携带糖果，应对突发的低血糖。";
                    List<BehaveBean> list = explainMap.get(explain);
                    if(list == null){
                        list = new ArrayList<MistakeBean.BehaveBean>();
                    }
                    BehaveBean behaveBean = getBehaveBean("AI-00000933", "就餐2小时后运动");
                    list.add(behaveBean);
                    if(list.size() > 0){
                        explainMap.put(explain, list);
                    }
                }
                
                if(explainMap.keySet().size() > 0){
                    secondMistakesMap.put(second, explainMap);
                }
            }
            
            // A single code drives this heading, so its explanation map always has exactly one
            // entry with one behaviour.
            if("3".equals(getValueOrEmpty("AI-00000934"))){
                //二级标题
                String second = "运动频次不合理";
                HashMap<String, List<BehaveBean>> explainMap = secondMistakesMap.get(second);
                if(explainMap == null){
                    explainMap = new HashMap<String, List<BehaveBean>>();
                }
                String explain = "运动间歇≥2天，已经获得的胰岛素敏感性就会降低，运动效果及积累作用也会减弱。您应该每周至少5天做有氧运动（快走、跳舞、健身操、游泳等），30~60分钟/天；每隔1~2天做一次力量训练。";
                List<BehaveBean> list = explainMap.get(explain);
                if(list == null){
                    list = new ArrayList<MistakeBean.BehaveBean>();
                }
                BehaveBean behaveBean = getBehaveBean("AI-00000934", "运动间隔≥2天");
                
                list.add(behaveBean);
                if(list.size() > 0){
                    explainMap.put(explain, list);
                }
                
                if(explainMap.keySet().size() > 0){
                    secondMistakesMap.put(second, explainMap);
                }
            }
            
            // One shared explanation gathers up to three behaviours. For example, 935="3" and
            // 937="3" give a list of two, in code order.
            if("3".equals(getValueOrEmpty("AI-00000935")) ||
                    "3".equals(getValueOrEmpty("AI-00000936")) || "3".equals(getValueOrEmpty("AI-00000937"))){
              //二级标题
                String second = "运动不规律";
                HashMap<String, List<BehaveBean>> explainMap = secondMistakesMap.get(second);
                if(explainMap == null){
                    explainMap = new HashMap<String, List<BehaveBean>>();
                }
                
                String explain = "运动不规律，可能是导致血糖忽高忽低的原因之一。应该规律运动，尽量固定运动时间段、运动时间和运动强度。运动应该从简单到困难、从低强度到高强度、从短时间到长时间渐进。可以参考糖友管家提供的运动计划。";
                List<BehaveBean> list = explainMap.get(explain);
                if(list == null){
                    list = new ArrayList<MistakeBean.BehaveBean>();
                }
                
                if("3".equals(getValueOrEmpty("AI-00000935"))){
                    BehaveBean behaveBean = getBehaveBean("AI-00000935", "运动时间段不固定");
                    list.add(behaveBean);
                }
                if("3".equals(getValueOrEmpty("AI-00000936"))){
                    BehaveBean behaveBean = getBehaveBean("AI-00000936", "运动时长不固定");
                    list.add(behaveBean);
                }
                if("3".equals(getValueOrEmpty("AI-00000937"))){
                    BehaveBean behaveBean = getBehaveBean("AI-00000937", "运动强度不固定");
                    list.add(behaveBean);
                }
                
                if(list.size() > 0){
                    explainMap.put(explain, list);
                }
                
                if(explainMap.keySet().size() > 0){
                    secondMistakesMap.put(second, explainMap);
                }
            }
            
            // These three codes go under the empty heading "", shown without a second-level title.
            // The key differs from the named headings above, so no blocks merge.
            if("3".equals(getValueOrEmpty("AI-00000956")) ||
                    "3".equals(getValueOrEmpty("AI-00000957")) || "3".equals(getValueOrEmpty("AI-00000996"))){
              //二级标题
                String second = "";
                HashMap<String, List<BehaveBean>> explainMap = secondMistakesMap.get(second);
                if(explainMap == null){
                    explainMap = new HashMap<String, List<BehaveBean>>();
                }
                // Each of the three codes has its own explanation text, so they stay separate
                // entries under "".
                if("3".equals(getValueOrEmpty("AI-00000956"))){
                    String explain = "热身活动可以使身体较快进入运动状态，逐渐适应强度较大的运动，避免运动过程中出现心血管意外，还可以预防肌肉、韧带、关节损伤。您在运动前应该进行5~10分钟的热身活动。";
                    List<BehaveBean> list = explainMap.get(explain);
                    if(list == null){
                        list = new ArrayList<MistakeBean.BehaveBean>();
                    }
                    BehaveBean behaveBean = getBehaveBean("AI-00000956", "运动前不热身");
                    list.add(behaveBean);
                    if(list.size() > 0){
                        explainMap.put(explain, list);
                    }
                }
                if("3".equals(getValueOrEmpty("AI-00000957"))){
                    String explain = "整理活动可有效避免因突然停止运动而引起的不适症状，同时有利于缓解肌肉酸痛和减轻疲劳。运动结束后应该安排10分钟左右的整理活动，可以做一些伸展动作、抖动或简易按摩等。";
                    List<BehaveBean> list = explainMap.get(explain);
                    if(list == null){
                        list = new ArrayList<MistakeBean.BehaveBean>();
                    }
                    BehaveBean behaveBean = getBehaveBean("AI-00000957", "运动后不做整理活动");
                    list.add(behaveBean);
                    if(list.size() > 0){
                        explainMap.put(explain, list);
                    }
                }
                if("3".equals(getValueOrEmpty("AI-00000996"))){
                    String explain = "适当的运动可改善下肢与足部的血液循环，促进神经细胞的活性，预防糖尿病足的进展，但各种负重运动如：短跑、举重、投掷、跳高等，反而会加重足部负担，引起缺血和损伤，要尽量避免。";
                    List<BehaveBean> list = explainMap.get(explain);
                    if(list == null){
                        list = new ArrayList<MistakeBean.BehaveBean>();
                    }
                    BehaveBean behaveBean = getBehaveBean("AI-00000996", "有糖尿病足，且常进行负重运动");
                    list.add(behaveBean);
                    if(list.size() > 0){
                        explainMap.put(explain, list);
                    }
                }
                
                if(explainMap.keySet().size() > 0){
                    secondMistakesMap.put(second, explainMap);
                }
            }
            
            // The category is returned only if at least one heading block was added. For example,
            // if only 934 is "3", the map holds just the frequency heading.
            if(secondMistakesMap.values().size() > 0){
                otherMistake.setFirstMistakeName("其他运动误区");
                otherMistake.setSecondMistakesMap(secondMistakesMap);
            }else{
                otherMistake = null;
            }
        }
        return otherMistake;
    }

    /**
     * 与血糖相关的运动误区，目前始终返回null
     * @return
     */
    public MistakeBean getSportMistakes_sugar() {
        // Always null here; getAllHistorySportMistakes skips null results, so this category never
        // appears.
        return null;
    }

    /**
     * 转为BehaveBean对象
     * @param code
     * @return
     */
    private BehaveBean getBehaveBean(String code, String behaveName){
        // The builders call this only after checking valueMap, and only for codes whose answer is
        // "3", so the stored value is in practice "3".
        BehaveBean behaveBean = new BehaveBean();
        behaveBean.setValue(getValueOrEmpty(code));
        behaveBean.setBehaveName(behaveName);
        behaveBean.setCode(code);
        Date modiDate;
        // Throws NullPointerException if valueMap is null. The public builders check it before
        // reaching this point.
        CustArchiveValueOld cv = valueMap.get(code);
        if(cv != null){
            // Uses the time of this call when there is no record or no modification date, so every
            // BehaveBean carries a non-null date. For example, a record with a null modiDate gets
            // the current time.
            modiDate = cv.getModiDate() != null ? cv.getModiDate() : new Date();
        }else{
            modiDate = new Date();
        }
        behaveBean.setModiDate(modiDate);
        return behaveBean;
    }
    
}
