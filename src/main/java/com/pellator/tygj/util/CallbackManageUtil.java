/*
 * Collects question logic objects, loads the archive data they need once, and merges their
 * question lists. The no-argument constructor adds a fixed list of option types. The String[]
 * constructor adds one option per archive item code through getOptionLogic. Both then call
 * getBaseDate, which must run after the list is filled because the history item set and date range
 * come from the options. getBehBackMap and getSymBackMap hand the loaded data to each option and
 * merge what it returns into one map.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.callbackQues.BaseBackOption;
import com.pellator.tygj.utilLogic.callbackQues.BmBackOption;
import com.pellator.tygj.utilLogic.callbackQues.BmFxJTBackOption;
import com.pellator.tygj.utilLogic.callbackQues.FxBackOption;
import com.pellator.tygj.utilLogic.callbackQues.GnsBackOption;
import com.pellator.tygj.utilLogic.callbackQues.GxbBackOption;
import com.pellator.tygj.utilLogic.callbackQues.GxyBackOption;
import com.pellator.tygj.utilLogic.callbackQues.GxzBackOption;
import com.pellator.tygj.utilLogic.callbackQues.GzssBackOption;
import com.pellator.tygj.utilLogic.callbackQues.MssjyBackOption;
import com.pellator.tygj.utilLogic.callbackQues.MyBackOption;
import com.pellator.tygj.utilLogic.callbackQues.NxgbBackOption;
import com.pellator.tygj.utilLogic.callbackQues.SmBackOption;
import com.pellator.tygj.utilLogic.callbackQues.TnbsbBackOption;
import com.pellator.tygj.utilLogic.callbackQues.TnbybBackOption;
import com.pellator.tygj.utilLogic.callbackQues.TnbzBackOption;
import com.pellator.tygj.utilLogic.callbackQues.TxbgasBackOption;
import com.pellator.tygj.utilLogic.callbackQues.TzBackOption;
import com.pellator.tygj.utilLogic.callbackQues.XhxkyBackOption;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 类描述 返回详情生成工具
 */

public class CallbackManageUtil {

    /**
     * Options in the order added; an unmapped code leaves a null entry, which every loop here
     * skips. In the merged maps, a later option overwrites an earlier option's list under the same
     * key.
     */
    private List<BaseBackOption> logics = new ArrayList<>();
    /**
     * Latest value per item code from the DAO's cache, replaced by an empty map when that cache is
     * null, so options are not handed null here.
     */
    private HashMap<String,String> itemValuesLatest;
    /**
     * History records per item between the merged start and end dates; stays null when the query
     * throws SQLException.
     */
    private HashMap<String,List<CustArchiveValueOld>> itemValueHistory;

    public CallbackManageUtil() {
        logics.add(new BmBackOption());
        logics.add(new BmFxJTBackOption());
        logics.add(new FxBackOption());
        logics.add(new GnsBackOption());
        logics.add(new GxbBackOption());
        logics.add(new GxyBackOption());
        logics.add(new GxzBackOption());
        logics.add(new GxzBackOption());
        logics.add(new GzssBackOption());
        logics.add(new MssjyBackOption());
        logics.add(new MyBackOption());
        logics.add(new NxgbBackOption());
        logics.add(new SmBackOption());
        logics.add(new TnbsbBackOption());
        logics.add(new TnbybBackOption());
        logics.add(new TnbzBackOption());
        logics.add(new TxbgasBackOption());
        logics.add(new TzBackOption());
        logics.add(new XhxkyBackOption());
        logics.add(new TzBackOption());
        getBaseDate();
    }

    /**
     * Each code is mapped separately, so two codes for the same option type, such as AI-00001338
     * and AI-00001954, add two instances of it.
     */
    public CallbackManageUtil(String[] code){
        for (int i = 0; i < code.length; i++) {
            BaseBackOption optionLogic = getOptionLogic(code[i]);
            logics.add(optionLogic);
        }
        getBaseDate();
    }

    /**
     * Returns null only when no options were added, as with an empty code array; otherwise a map,
     * possibly empty. Each call first sets the options' data to the maps loaded at construction,
     * then collects their behaviour question maps. A key returned by several options keeps the
     * list from the last of them.
     */
    public Map<String, List<BackQuestionBean>> getBehBackMap(){
        Map<String,List<BackQuestionBean>> myMap = null;
        if(logics == null || logics.size() == 0){
            //返回空
        }else{
            myMap = new HashMap<>();
            for (BaseBackOption optionBean : logics) {
                if(optionBean != null){
                    optionBean.setItemValuesLatest(itemValuesLatest);
                    optionBean.setItemValueHistory(itemValueHistory);
                    Map<String, List<BackQuestionBean>> map = optionBean.getBehQuesMap();
                    if(map != null && map.size()>0){
                        for (String key : map.keySet()) {
                            myMap.put(key,map.get(key));
                        }
                    }
                }
            }
        }
        return myMap;
    }
    /**
     * Same merge as getBehBackMap, but over each option's symptom question map.
     */
    public Map<String, List<BackQuestionBean>> getSymBackMap(){
        Map<String,List<BackQuestionBean>> myMap = null;
        if(logics == null || logics.size() == 0){
            //返回空
        }else{
            myMap = new HashMap<>();
            for (BaseBackOption optionBean : logics) {
                if(optionBean != null){
                    optionBean.setItemValuesLatest(itemValuesLatest);
                    optionBean.setItemValueHistory(itemValueHistory);
                    Map<String, List<BackQuestionBean>> map = optionBean.getSymQuesMap();
                    if(map != null && map.size()>0){
                        for (String key : map.keySet()) {
                            myMap.put(key,map.get(key));
                        }
                    }
                }
            }
        }
        return myMap;
    }
    /**
     * Runs only from the constructors, so values saved afterwards are seen only by a new instance.
     */
    private void getBaseDate() {
        CustArchiveValueOldDao archiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
                App.mApp.getApplicationContext());
        if(archiveValueOldDao != null){
            itemValuesLatest = archiveValueOldDao.getStrValuesAllCache();
        }
        if (itemValuesLatest == null) {
            itemValuesLatest = new HashMap<>();
        }
        // An option with no history params or dates adds nothing to these three values.
        Set<String> historyParams = getHistoryParams();
        String startDateHistory = getStartDateHistory();
        String endDateHistory = getEndDateHistory();
        try {
            itemValueHistory = archiveValueOldDao
                    .getHistoryBeanBetweenTime(startDateHistory,endDateHistory, historyParams);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Union of every option's history item codes; codes shared by several options appear once, and
     * null options or null sets are skipped.
     */
    public Set<String> getHistoryParams(){
        Set<String> set = new HashSet<>();
        if(logics!=null && logics.size()>0){
            for (BaseBackOption iLogic : logics) {
                if(iLogic == null){
                    continue;
                }
                Set<String> historyParams = iLogic.getHistoryParams();
                if(historyParams != null){
                    set.addAll(historyParams);
                }
            }
        }
        return set;
    }

    /**
     * Earliest non-empty start date among the options, or null when none gives one; togetherDate's
     * default start is then not applied. Example: starts 2018-03-01 and 2017-12-31 give
     * 2017-12-31.
     */
    public String getStartDateHistory(){
        String start = null;
        if(logics!=null){
            List<String> dates = new ArrayList<>();
            for (BaseBackOption logic : logics) {
                if(logic == null){
                    continue;
                }
                String startDateHistory = logic.getStartDateHistory();
                if(!TextUtils.isEmpty(startDateHistory)){
                    dates.add(startDateHistory);
                }
            }
            String[] dateArray = null;
            if(dates.size()>0){
                dateArray = new String[dates.size()];
                dates.toArray(dateArray);
            }
            if(dateArray!=null){
                start =  togetherDate(false,dateArray);
            }
        }
        return start;
    }

    /**
     * Despite the local names, this gathers each option's end date; with none it also returns
     * null.
     */
    public String getEndDateHistory(){
        String start = null;
        if(logics!=null){
            List<String> dates = new ArrayList<>();
            for (BaseBackOption logic : logics) {
                if(logic == null){
                    continue;
                }
                String startDateHistory = logic.getEndDateHistory();
                if(!TextUtils.isEmpty(startDateHistory)){
                    dates.add(startDateHistory);
                }
            }
            String[] dateArray = null;
            if(dates.size()>0){
                dateArray = new String[dates.size()];
                dates.toArray(dateArray);
            }
            if(dateArray!=null){
                // 结束日期取最晚的一个
                start =  togetherDate(true,dateArray);
            }
        }
        return start;
    }


    /**
     * Returns the earliest date string when end is false and the latest when true, by sorting the
     * passed array in place. Order is plain string order, which matches date order only for
     * zero-padded year-first strings such as 2017-01-01. If the array is null or any entry is
     * empty, the others are ignored and it returns 2017-01-01 for a start or today's
     * DateUtil.format date for an end. A non-null array needs at least one entry; the callers here
     * pass only non-empty arrays.
     */
    public String togetherDate(boolean end,String ... dateS){
        if(dateS != null){
            for (String dateString : dateS) {
                if(TextUtils.isEmpty(dateString)){
                    String tStart = "2017-01-01";
                    if(end){
                        tStart = DateUtil.format(new Date()); //处理当前日期
                    }
                    return tStart;
                }
            }
            Arrays.sort(dateS);
            if(!end){
                return dateS[0];
            }else{
                return dateS[dateS.length-1];
            }
        }else{
            String tStart = "2017-01-01";
            if(end){
                tStart = DateUtil.format(new Date()); //处理当前日期
            }
            return tStart;
        }
    }



    /**
     * Several pairs of codes map to the same option class, and any unlisted code returns null. A
     * null code makes the switch throw NullPointerException.
     */
    private BaseBackOption getOptionLogic(String code) {

        BaseBackOption logic = null;
        switch (code) {
            case "AI-00001338":
            case "AI-00001954":
                logic = new GnsBackOption();
                break;
            case "AI-00001340":
            case "AI-00001956":
                logic = new MssjyBackOption();
                break;
            case "AI-00001341":
                logic = new TxbgasBackOption();
                break;
            case "AI-00001342":
                logic = new GxzBackOption();
                break;
            case "AI-00001346":
            case "AI-00001960":
                logic = new GzssBackOption();
                break;
            case "AI-00001347":
            case "AI-00001953":
                logic = new GxbBackOption();
                break;
            case "AI-00001348":
                logic = new MyBackOption();
                break;
            case "AI-00001349":
            case "AI-00001961":
                logic = new NxgbBackOption();
                break;
            case "AI-00001350":
            case "AI-00001955":
                logic = new TnbsbBackOption();
                break;
            case "AI-00001351":
            case "AI-00001963":
                logic = new TnbzBackOption();
                break;
            case "AI-00001352":
            case "AI-00001964":
                logic = new XhxkyBackOption();
                break;
            case "AI-00001353":
            case "AI-00001959":
                logic = new TnbybBackOption();
                break;
            case "AI-00001354":
            case "AI-00001957":
                logic = new BmBackOption();
                break;
            case "AI-00001355":
            case "AI-00001958":
                logic = new BmFxJTBackOption();
                break;
            case "AI-00001356":
            case "AI-00001965":
                logic = new FxBackOption();
                break;
            case "AI-00001357":
            case "AI-00001962":
                logic = new SmBackOption();
                break;
            case "AI-00001374":
                logic = new GxyBackOption();
                break;
            case "AI-00001966":
                logic = new TzBackOption();
                break;
            default:
                break;
        }
        return logic;
    }


}
