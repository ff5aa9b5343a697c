/*
 * Picks the daily exercise-advice text for the logged-in user and caches it in SharedPreferences
 * under a per-user key as "newest;older;...;timestamp". getEducation returns today's cached text
 * if there is one. Otherwise it asks getTabooEducation for a stop-exercise warning, which takes
 * priority. Failing that, it uses isMotionStandard to judge whether the previous plan week met its
 * step target, and asks MotionEducation for advice that fits. isMotionStandard fills the stepMap
 * and sportsMap fields, which getStepByList reads afterwards, so the calls must run in that order.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.MeatWeightDao;
import com.pellator.tygj.db.dao.SportsDao;
import com.pellator.tygj.db.dao.StepDataDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.db.entity.Sports;
import com.pellator.tygj.stepfunction.step.pojo.StepData;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.todaytask.TaskTimePointUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.lightEducation.motion.MotionEducation;
import com.pellator.tygj.utilLogic.sports.SportsImpl;
import com.pellator.tygj.utilLogic.standard.IndicatorStandardEnum;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MotionEducationUtil {
    /**
     * Built lazily by whichever of getEducation or getTabooEducation runs first, then reused by
     * both, so its latest and history values are loaded once per instance.
     */
    private MotionEducation motionEducation;
    /**
     * Combined with the user id to form the preference key, so each user keeps a separate cache.
     */
    private final String motion_name="motion_education";


    public MotionEducationUtil() {

    }

    public String getEducation() throws SQLException {
        SharedPreferencesUtils sharedPreferencesUtils=new SharedPreferencesUtils(App.getApp());
        // The stored value is a ';'-separated list whose first segment is the most recent advice
        // and whose last segment is the time it was written; it is empty when nothing has been
        // cached.
        String motion_education= (String) sharedPreferencesUtils.getParam(motion_name+App.getUserId_2(),"");
        String motion_type_education="";
        List<CustArchiveValueOld> plan_list=null;
        try {
            PlanStep.getPlanStep(App.getApp(),true); //获取计划步数
            // Entry 0 is treated as the current plan and entry 1 as the previous one;
            // isMotionStandard needs both.
            plan_list = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp()).getMotionPlanLimit2("AI-00001334");

        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(!TextUtils.isEmpty(motion_education)){
            // Midnight of the current plan's measure date; null when there is no plan, which turns
            // off the reset below.
            Date start_date=(plan_list!=null&&!plan_list.isEmpty())?DateUtil.parse5(DateUtil.format(plan_list.get(0).getMeasureDate())+" 00:00:00.000"):null;
            String data_arr[]=motion_education.split(";");
            Date edu_date=DateUtil.parse7(data_arr[data_arr.length-1]);
            // A cache written earlier today is returned as is, including a taboo warning stored by
            // an earlier call, so the advice stays stable for the whole day.
            if(DateUtil.format(new Date()).equals(DateUtil.format(edu_date))&&!TextUtils.isEmpty(data_arr[0])){
                return data_arr[0];
            }else if(start_date!=null&&edu_date.getTime()<start_date.getTime()){
                //上次教育早于本期计划开始，重新教育
                motion_education="";
                // Clearing both the local copy and the preference means the code below starts a
                // new chain instead of appending to the last plan's history.
                sharedPreferencesUtils.setParam(motion_name+App.getUserId_2(),motion_education);
            }
        }

        if(motionEducation==null){
            motionEducation=new MotionEducation();
            CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
            try {
                HashMap<String, String> itemValues = oldDao.getValueByItemCode(motionEducation.getLastestParams());
                HashMap<String, List<CustArchiveValueOld>> itemHistory = oldDao.getHistoryBeanBetweenTime(motionEducation.getStartDateHistory(),
                        motionEducation.getEndDateHistory(), motionEducation.getHistoryParams());
                motionEducation.setItemValuesLatest(itemValues);
                motionEducation.setItemValueHistory(itemHistory);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //禁忌教育优先
        String taboo=getTabooEducation();
        if(!TextUtils.isEmpty(taboo)) {
            String now = DateUtil.format7(new Date());
            if(!TextUtils.isEmpty(motion_education)){
                // 将上一次时间去掉再组合新的。
                String type=motion_education.substring(0,motion_education.lastIndexOf(";"));
                motion_education=type+";"+now;
                sharedPreferencesUtils.setParam(motion_name+App.getUserId_2(),taboo+";"+motion_education);
            }else {
                motion_education = now;
                sharedPreferencesUtils.setParam(motion_name+App.getUserId_2(),taboo+";"+motion_education);
            }
            return taboo;
        }

        //是否达标
        boolean is_standard=isMotionStandard(plan_list);
        if(is_standard){//达标
            List<MeatWeight> meatList = DaoManager.getDao(MeatWeightDao.class,App.getApp()).queryMeatWeightList();
            // The past chain, timestamp included, is passed so MotionEducation can take earlier
            // advice into account.
            motion_type_education = motionEducation.getEducationOne(motion_education,meatList);
        }else{//未达标
            CookBookDao cookBookDao = DaoManager.getDao(CookBookDao.class, App.getApp());
            List<Cookbook> food_book_list = null;
            try {
                food_book_list = cookBookDao.getAllCookBooks();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            List<MeatWeight> meatList = DaoManager.getDao(MeatWeightDao.class,App.getApp()).queryMeatWeightList();
            motion_type_education = motionEducation.getEducationTwo(motion_education,food_book_list,meatList);
        }

        String now = DateUtil.format7(new Date());
        // The same prepend-and-restamp step as for the taboo warning, here storing the chosen
        // advice as the newest segment.
        if(!TextUtils.isEmpty(motion_education)){
            // 将上一次时间去掉再组合新的。
            String type=motion_education.substring(0,motion_education.lastIndexOf(";"));
            motion_education=type+";"+now;
            sharedPreferencesUtils.setParam(motion_name+App.getUserId_2(),motion_type_education+";"+motion_education);
        }else {
            motion_education = now;
            sharedPreferencesUtils.setParam(motion_name+App.getUserId_2(),motion_type_education+";"+motion_education);
        }

        return motion_type_education;
    }

    /**
     * Returns true when the user's combined pedometer and logged-sport steps met the daily plan on
     * at least five days of the previous plan's week. It also rebuilds stepMap and sportsMap as a
     * side effect.
     */
    public boolean isMotionStandard(List<CustArchiveValueOld> plan_list) throws SQLException {
        boolean is_standard=true;
        // A null list, or one with fewer than two entries, has no previous week to judge and
        // counts as met.
        if(plan_list!=null&&plan_list.size()!=0&&plan_list.size()!=1){
            CustArchiveValueOld value2=plan_list.get(0);
            CustArchiveValueOld value1=plan_list.get(1);
            Date start_date=DateUtil.parse5(DateUtil.format(value1.getMeasureDate())+" 00:00:00.000");
            // The week runs from the previous plan's start date through six days later, seven
            // calendar days in total.
            Date end_date=DateUtil.parse5(DateUtil.format(DateUtil.getSomeDate(value1.getMeasureDate(),6))+" 23:59:59.999");
            // If the week reaches today or later, the end is pulled back to the end of yesterday
            // so a day still in progress is not counted; the window can then be shorter than seven
            // days.
            if(DateUtil.parse(DateUtil.format(end_date)).getTime()>=DateUtil.parse(DateUtil.format(new Date())).getTime()){
                end_date=DateUtil.parse5(DateUtil.format(DateUtil.getSomeDate(new Date(),-1))+" 23:59:59.999");
            }
            List<StepData> steplist = DaoManager.getDao(StepDataDao.class,App.getApp()).getBetweenStep(start_date,end_date);
            // Several step rows can share a date, so their dStep values are summed per date
            // string; the key must match DateUtil.format output, because the day loop looks it up
            // that way.
            stepMap=new HashMap<>();
            if(steplist!=null&&steplist.size()>0){
                for(int i=0;i<steplist.size();i++){
                    StepData s_data=steplist.get(i);
                    String key=s_data.getDate();
                    Integer step=stepMap.get(key);
                    if(step==null){
                        stepMap.put(key,new Integer(s_data.getdStep()));
                    }else {
                        step+=Integer.parseInt(s_data.getdStep());
                        stepMap.put(key,step);
                    }
                }
            }

            // The third ';' field of the plan value is a comma list of step counts summed into one
            // daily target, for example "a;b;4000,2000" gives 6000; a non-numeric part throws
            // NumberFormatException.
            String plan_arr[]=value1.getValue().split(";");
            String step=plan_arr[2];
            String step_plan_arr[]=step.split(",");
            int step_number_plan=0;
            for(int i=0;i<step_plan_arr.length;i++){
                step_number_plan+=Integer.parseInt(step_plan_arr[i]);
            }

            sportsMap=new HashMap<>();
            List<Sports> s_list=null;
            SportsDao sportsDao=DaoManager.getDao(SportsDao.class,App.getApp());
            s_list=sportsDao.getAllSports();
            CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
            SportsImpl sportsImpl=new SportsImpl();

            List<Sports> sList_week = null;
            try {
                HashMap<String, String> itemValues = oldDao.getValueByItemCode(sportsImpl.getLastestParams());
                HashMap<String, List<CustArchiveValueOld>> itemHistory = oldDao.getHistoryBeanBetweenTime(sportsImpl.getStartDateHistory(),
                        sportsImpl.getEndDateHistory(), sportsImpl.getHistoryParams());
                sportsImpl.setItemValuesLatest(itemValues);
                sportsImpl.setItemValueHistory(itemHistory);
                // The sports catalogue plus the daily target give the week's sports, keyed by name
                // below for getStepByList; after an SQLException the map stays empty and logged
                // sports add no steps.
                sList_week = sportsImpl.getSportsDetail(s_list,step_number_plan);
            } catch (SQLException e) {
                e.printStackTrace();
            }

            if(sList_week!=null&&sList_week.size()>0){
                for(int j=0;j<sList_week.size();j++){
                    Sports sports=sList_week.get(j);
                    sportsMap.put(sports.getName(),sports);
                }
            }


            // Records under this code hold logged sports whose values getStepByList parses as
            // "name,intensity,amount".
            List<CustArchiveValueOld> otherList=DaoManager.getDao(CustArchiveValueOldDao.class,App.getApp()).queryBloodByDate(new String[]{"AI-00001446"},start_date,end_date);

            int day=DateUtil.getBetweenDay_2(start_date,end_date);
            int finish_day=0;
            // Walks the dates from start+day back to start, counting each one whose pedometer
            // steps plus converted sport steps reach the target. A window shortened to under five
            // dates can therefore never return true.
            for(int j=day;j>=0;j--){
                // Filled for each date but not kept after the iteration.
                HistoryBean historyBean=new HistoryBean();
                historyBean.step_date=DateUtil.getSomeDate(start_date,j);
                List<CustArchiveValueOld> listOthers=getOtherPedometer(historyBean.step_date,otherList);

                int step2=getStepByList(listOthers);
                int step1=0;
                if(stepMap.get(DateUtil.format(historyBean.step_date))!=null){
                    step1=stepMap.get(DateUtil.format(historyBean.step_date)).intValue();
                }
                historyBean.step_num=step1+step2;
                historyBean.step_plan=step_number_plan;
                historyBean.otherList=listOthers;
                if(step1+step2>=step_number_plan){
                    finish_day++;
                }
            }
            if(finish_day>=5){
                return true;
            }

            return false;
        }
        return is_standard;
    }

    /**
     * One day's step total, daily target and the sport records for that date.
     */
    class HistoryBean{
        public Date step_date;
        public int step_num;
        public int step_plan;
        public List<CustArchiveValueOld>otherList;
    }

    /**
     * Date string to summed pedometer steps, replaced on each isMotionStandard call.
     */
    private Map<String,Integer> stepMap=null;
    /**
     * Sport name to Sports entry for the current week; null until isMotionStandard has run, and
     * getStepByList must not run before that.
     */
    private Map<String,Sports> sportsMap;

    /**
     * Converts logged sport records into steps and sums them; null or empty input gives 0.
     */
    private int getStepByList(List<CustArchiveValueOld> aList) {
        int num_step=0;
        if(aList!=null&&aList.size()!=0){
            SportsImpl sportsImpl=new SportsImpl();
            for(int i=0;i<aList.size();i++){
                CustArchiveValueOld bean=aList.get(i);
                String value_arr[]=bean.getValue().split(",");
                String name=value_arr[0];
                Sports sports=sportsMap.get(name);
                // Records with fewer than three fields, or naming a sport missing from sportsMap,
                // add nothing.
                if(value_arr!=null&&value_arr.length>=3&&sports!=null){
                    String mets=sports.getMets();
                    mets=getMets(mets,sports.getName(),value_arr[1]);
                    int step=sportsImpl.getSteps(name,mets,value_arr[1],Integer.parseInt(value_arr[2]));
                    num_step+=step;
                }

            }
        }
        return num_step;
    }


    /**
     * Returns the records measured on the same calendar day as step_date. It returns null when
     * otherList is null or empty, and an empty list when no record matches.
     */
    private List<CustArchiveValueOld> getOtherPedometer(Date step_date,List<CustArchiveValueOld> otherList) {
        List<CustArchiveValueOld> list=null;
        if(otherList!=null&&otherList.size()>0){
            list=new ArrayList<>();
            for(int i=0;i<otherList.size();i++){
                CustArchiveValueOld old=otherList.get(i);
                if(DateUtil.format(old.getMeasureDate()).equals(DateUtil.format(step_date))){
                    list.add(old);
                }
            }
        }
        return list;
    }

    /**
     * Picks one MET value from a comma list by intensity. For a sport outside every named group
     * with "3.0,4.5,6.0", "轻度" gives 3.0, "中度" gives 4.5 and any other level gives 6.0; with only
     * two values, any other level gives the second.
     */
    private String getMets(String value0,String sport,String value1) {
        String mets=value0;
        // 以下几项运动保持原值不拆分
        if(mets.contains(",")&&!"快步走".equals(sport)&&!"原地小跑".equals(sport)&&!"慢跑".equals(sport)&&!"快跑".equals(sport)&&!"乒乓球".equals(sport)&&!"高尔夫球".equals(sport)&&!"举重".equals(sport)&&!"手摇车".equals(sport)){
            // For these two sports, an intensity other than light or "中度" falls through to the
            // general choice below.
            if("气功".equals(sport)||"太极拳".equals(sport)){
                if("轻松".equals(value1)||"轻柔".equals(value1)||"轻度".equals(value1)){
                    return mets.split(",")[0];
                }else if("中度".equals(value1)){
                    return mets.split(",")[1];
                }
            }else if("羽毛球".equals(sport)||"篮球".equals(sport)||"足球".equals(sport)){
                if("轻松".equals(value1)||"轻柔".equals(value1)||"轻度".equals(value1)){
                    return mets.split(",")[0];
                }else if("重度".equals(value1)){
                    return mets.split(",")[1];
                }
            }
            String mets_arr[]=mets.split(",");
            if("轻松".equals(value1)||"轻柔".equals(value1)||"轻度".equals(value1)){
                mets=mets_arr[0];
            }else if("中度".equals(value1)){
                mets=mets_arr[1];
            }else if(mets_arr.length>=3){
                mets=mets_arr[2];
            }else {
                mets=mets_arr[1];
            }
        }
        return mets;
    }

    /**
     * Returns a warning to skip exercise after the current meal when today's forecast for that
     * meal is low. Otherwise it returns MotionEducation's general taboo text, with the role name
     * inserted after each "您". It returns "" when no user is logged in.
     */
    public String getTabooEducation(){
        CustArchiveDao dao;
        String name="";
        try {
            dao = DaoManager.getDao(CustArchiveDao.class,App.getContext());
            CustArchive custArchive = dao.getLoginData();
            if (custArchive==null){
                return "";
            }
            name=custArchive.getRoleName()+"";
        } catch (SQLException e) {
            e.printStackTrace();
        }

        String day = DateUtil.format(new Date());
        String start_date = day+" 00:00:00.000";
        // Bounds of today's window for fetching the latest value of each code.
        String end_date = day+ " 23:59:59.000";

        // In each group of three, the entries map to breakfast, lunch and dinner. The first three
        // are checked as the forecast values and the last three as the measured counterparts.
        String code[] = {"AI-00001421", "AI-00001422","AI-00001423","AI-00000080","AI-00000081","AI-00000082"};
        HashMap<String, CustArchiveValueOld> oldMap = null;
        CustArchiveValueOldDao oldDao = null;
        try {
            oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
            if(oldDao!=null) {
                oldMap = oldDao.getLastBeanBetweenDate(start_date, end_date, code);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        String zao_val=null;
        String wu_val=null;
        String wan_val=null;
        String reality_zao_val=null;
        String reality_wu_val=null;
        String reality_wan_val=null;
        Date reality_zao_date=null;
        Date reality_wu_date=null;
        Date reality_wan_date=null;
        Date zao_date=null;
        Date wu_date=null;
        Date wan_date=null;
        // 1, 2 or 3 selects which meal's pair of values is checked below.
        int diettype = getDietType();

        // With no records today, the meal checks are skipped and only the general taboo text can
        // be returned.
        if(oldMap != null&&oldMap.size()>0) {
            HashMap<String, String> stringValueLastCache = oldDao.getStrValuesAllCache();
            PBGIndicatorStandard pbgIndicatorStandard = new PBGIndicatorStandard();
            // The standard classifies values against the latest cached archive values rather than
            // against today's window.
            pbgIndicatorStandard.setItemValuesLatest(stringValueLastCache);

            if (oldMap.get("AI-00001421") != null) {
                zao_val = oldMap.get("AI-00001421").getValue();
                zao_date = oldMap.get("AI-00001421").getModiDate();
            }
            if (oldMap.get("AI-00001422") != null) {
                wu_val = oldMap.get("AI-00001422").getValue();
                wu_date = oldMap.get("AI-00001422").getModiDate();
            }
            if (oldMap.get("AI-00001423") != null) {
                wan_val = oldMap.get("AI-00001423").getValue();
                wan_date = oldMap.get("AI-00001423").getModiDate();
            }
            if (oldMap.get("AI-00000080") != null) {
                reality_zao_val = oldMap.get("AI-00000080").getValue();
                reality_zao_date = oldMap.get("AI-00000080").getModiDate();
            }
            if (oldMap.get("AI-00000081") != null) {
                reality_wu_val = oldMap.get("AI-00000081").getValue();
                reality_wu_date = oldMap.get("AI-00000081").getModiDate();
            }
            if (oldMap.get("AI-00000082") != null) {
                reality_wan_val = oldMap.get("AI-00000082").getValue();
                reality_wan_date = oldMap.get("AI-00000082").getModiDate();
            }

            if (diettype == 1) {//早
                // An empty forecast, or one of "0.0" or "0", is treated as not entered, and no
                // warning is given.
                if (!TextUtils.isEmpty(zao_val) && !"0.0".equals(zao_val)&&!"0".equals(zao_val)) {
                    String result = pbgIndicatorStandard.getRelust(zao_val);
                    String reality_result = pbgIndicatorStandard.getRelust(reality_zao_val);
                    if ("正常偏低".equals(result) || "低".equals(result)) {

                        // && binds tighter than ||. The warning fires when there is no measured
                        // value, or when the measured value is also low and was modified after the
                        // forecast.
                        if (IndicatorStandardEnum.NULLPARAMETER.getValue().equals(reality_result)||
                                "低".equals(reality_result)&&reality_zao_date.getTime()>zao_date.getTime()) {
                            // When the role name is exactly "您", it is left out so the sentence
                            // does not repeat the word.
                            if(!"您".equals(name)){
                            return "管家预测您"+name+"早餐后血糖可能会低，因此，请暂停本餐后运动！";
                            }
                            return "管家预测您早餐后血糖可能会低，因此，请暂停本餐后运动！";
                        }
                    }
                }
            }else if(diettype==2){//午
                if (!TextUtils.isEmpty(wu_val) && !"0.0".equals(wu_val)&&!"0".equals(wu_val)) {
                    String result = pbgIndicatorStandard.getRelust(wu_val);
                    String reality_result = pbgIndicatorStandard.getRelust(reality_wu_val);
                    if ("正常偏低".equals(result) || "低".equals(result)) {

                        if (IndicatorStandardEnum.NULLPARAMETER.getValue().equals(reality_result)||
                                "低".equals(reality_result)&&reality_wu_date.getTime()>wu_date.getTime()) {
                            if(!"您".equals(name)){
                            return "管家预测您"+name+"午餐后血糖可能会低，因此，请暂停本餐后运动！";
                            }
                            return "管家预测您午餐后血糖可能会低，因此，请暂停本餐后运动！";
                        }
                    }
                }
            }else if(diettype==3){//晚
                if (!TextUtils.isEmpty(wan_val) && !"0.0".equals(wan_val)&&!"0".equals(wan_val)) {
                    String result = pbgIndicatorStandard.getRelust(wan_val);
                    String reality_result = pbgIndicatorStandard.getRelust(reality_wan_val);
                    if ("正常偏低".equals(result) || "低".equals(result)) {

                        if (IndicatorStandardEnum.NULLPARAMETER.getValue().equals(reality_result)||
                                "低".equals(reality_result)&&reality_wan_date.getTime()>wan_date.getTime()) {
                            if(!"您".equals(name)){
                                return "管家预测您"+name+"晚餐后血糖可能会低，因此，请暂停本餐后运动！";
                            }
                        return "管家预测您晚餐后血糖可能会低，因此，请暂停本餐后运动！";
                        }
                    }
                }
            }
        }

        // Same lazy load as in getEducation, so this public method also works when called on its
        // own.
        if (motionEducation == null) {
            motionEducation = new MotionEducation();
            try {
                HashMap<String, String> itemValues = oldDao.getValueByItemCode(motionEducation.getLastestParams());
                HashMap<String, List<CustArchiveValueOld>> itemHistory = oldDao.getHistoryBeanBetweenTime(motionEducation.getStartDateHistory(),
                        motionEducation.getEndDateHistory(), motionEducation.getHistoryParams());
                motionEducation.setItemValuesLatest(itemValues);
                motionEducation.setItemValueHistory(itemHistory);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        SharedPreferencesUtils util = new SharedPreferencesUtils(App.getApp());
        // A per-user preference value, passed as is to MotionEducation's taboo rule.
        String xtg = (String) util.getParam(App.getUserId_2()+"xtg", "");
        String result = motionEducation.getTabooEducation(xtg);
        // With role name "X", each "您" becomes "您X"; replaceAll treats the first argument as a
        // regular expression.
        if(!"您".equals(name)) {
            if(!TextUtils.isEmpty(result)){
                result = result.replaceAll("您", "您" + name);
            }
        }
        return result;
    }

    /**
     * 餐类型时间段 1早餐；2午餐；3晚餐
     *
     * @return 餐类型
     */
    private int getDietType() {
        TaskTimePointUtil taskTimePointUtil = new TaskTimePointUtil();
        String[] todayDietTimes = taskTimePointUtil.getTodayDietTimes();
        Date now = new Date();
        // Meal times are taken as today's times: index 0 starts breakfast, index 1 ends breakfast
        // and index 2 ends lunch. Anything after the end of lunch counts as dinner.
        Date zao_begin = DateUtil.parse11(DateUtil.format(now) + " " + todayDietTimes[0]);
        Date zao_end = DateUtil.parse11(DateUtil.format(now) + " " + todayDietTimes[1]);
        Date wu_end = DateUtil.parse11(DateUtil.format(now) + " " + todayDietTimes[2]);

        // Before breakfast begins, none of the branches match, so the default 1 is returned; with
        // bounds at 6, 10 and 15 o'clock, 5 o'clock gives 1 and noon gives 2.
        int result = 1;
        if (now.getTime() >= zao_begin.getTime() && now.getTime() < zao_end.getTime()) {
            //早餐
            result = 1;
        } else if (now.getTime() >= zao_end.getTime() && now.getTime() < wu_end.getTime()) {
            //午餐
            result = 2;
        } else if (now.getTime() >= wu_end.getTime()) {
            //晚餐
            result = 3;
        }
        return result;
    }

    /**
     * Callback type for delivering an advice string to a caller; nothing in this class calls it.
     */
    public interface MotionEducationListener{
        void getEducation(String result);
    }
}
