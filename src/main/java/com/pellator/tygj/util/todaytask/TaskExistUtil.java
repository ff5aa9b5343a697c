package com.pellator.tygj.util.todaytask;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.TreeMedicationDiseaseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.AddTaskDao;
import com.pellator.tygj.db.dao.ArticlesContiationsDao;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.MeatWeightDao;
import com.pellator.tygj.db.entity.AddTask;
import com.pellator.tygj.db.entity.ArticlesContiations;
import com.pellator.tygj.db.entity.BloodSugarPlan;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.fragment.drink.DrinkUtil;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.CallbackManageUtil;
import com.pellator.tygj.util.CallbackManageUtilNew;
import com.pellator.tygj.util.MyMedicationUtils;
import com.pellator.tygj.util.QZWJManageUtil;
import com.pellator.tygj.util.QZWJOptionUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.WarningNoticeUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.askQuestion.GetAskQuestion1;
import com.pellator.tygj.utilLogic.askQuestion.bean.AskQuestion1Bean;
import com.pellator.tygj.utilLogic.askQuestionNew.BackAllQuestionBeanNew;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;
import com.pellator.tygj.utilLogic.confirmedQues.BaseOption;
import com.pellator.tygj.utilLogic.confirmedQues.bean.QuestionnaireBean;
import com.pellator.tygj.utilLogic.healthStatus.HealthDiseaseUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;
import com.pellator.tygj.utilLogic.inspect.InspectInfoBean;
import com.pellator.tygj.utilLogic.inspect.InspectInfoUtil;
import com.pellator.tygj.utilLogic.updateAuto.unMistake.ArticlesRecommend;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Helpers that decide which of today's tasks exist or are pending, each reading the current
 * archive values or preferences at call time.
 */
public class TaskExistUtil {

    /**
     * 获取当天已添加的内容
     */
    public String getAddedToadyTask() {
        String todayAddedTaskNames = null;
        // 添加的任务--直接新增
        AddTaskDao addTaskDao = DaoManager.getDao(AddTaskDao.class, App.mApp.getApplicationContext());
        if (addTaskDao != null) {
            List<AddTask> todayAddTasks = addTaskDao.getTodayAllOfTask(new Date());
            if (todayAddTasks != null) {
                int todaySize = todayAddTasks.size();
                if (todaySize != 0) {
                	todayAddedTaskNames = "";
                    for (int i = 0; i < todaySize; i++) {
                        AddTask task = todayAddTasks.get(i);
                        if (task != null) {
                            String name = task.getTaskName();
                            if (!TextUtils.isEmpty(name)) {
                                // A snack task is reported as the generic "加餐" only when its name
                                // matches the snack slot for the current time of day.
                                if (name.contains("加餐")) {
                                    String addedName = getAddDietName();
                                    if (addedName.equals(name)) {
                                        todayAddedTaskNames = "加餐" + ","
                                                + todayAddedTaskNames;
                                    }
                                } else {
                                    // Names are prepended, so the result is in reverse order with
                                    // a trailing comma. Example: tasks A then B give "B,A,". The
                                    // result is null when there is no DAO or no task today, and ""
                                    // when no name qualifies.
                                    todayAddedTaskNames = name + ","
                                            + todayAddedTaskNames;
                                }
                            }
                        }
                    }
                }
            }
        }
        return todayAddedTaskNames;
    }

    /**
     * 根据当前时间返回对应时段的加餐名称
     */
    String getAddDietName() {
        Date morningTimeEnd = DateUtil.parse4("12:00");
        Date afternoonTimeEnd = DateUtil.parse4("17:00");
        // The current time goes through format4 and parse4 so it is compared on the same basis as
        // the parsed "12:00"/"17:00". Before 12:00 is the morning snack, 12:00 to 16:59 is the
        // afternoon snack, and later is the evening snack.
        Date now = DateUtil.parse4(DateUtil.format4(new Date()));
        if (now == null) {
            return "";
        }
        if (now.before(morningTimeEnd)) {
            return "早加餐";
        } else if (now.before(afternoonTimeEnd)) {
            return "午加餐";
        } else {
            return "晚加餐";
        }
    }

    /**
     * 判断当前时段是否有未创建的餐计划
     */
    boolean getDietAddTask() {
        // 是否创建了今日饮食计划
        String[] tempCodes = new String[]{"AI-00000901", "AI-00000904", "AI-00000907"};
        CustArchiveValueOldDao customerValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        try {
            if (customerValueOldDao != null) {
                HashMap<String, String> valueMap = customerValueOldDao.getValueByItemCode(tempCodes);
                TaskTimePointUtil mTaskTimeUtil = new TaskTimePointUtil();
                String[] diets = mTaskTimeUtil.getOneDayDietTimesOnly(new Date());
                Date firstTimePoint = null;
                if (!TextUtils.isEmpty(diets[0])) {
                    firstTimePoint = DateUtil.parse4(diets[0]);
                }
                Date secondTimePoint = null;
                if (!TextUtils.isEmpty(diets[1])) {
                    secondTimePoint = DateUtil.parse4(diets[1]);
                }
                Date thirdTimePoint = null;
                if (!TextUtils.isEmpty(diets[2])) {
                    thirdTimePoint = DateUtil.parse4(diets[2]);
                }
                Date nowDate = DateUtil.parse4(DateUtil.format4(new Date()));

                if (valueMap != null && valueMap.size() > 0) {
                    // 按顺序找到第一个未创建(值为0)的餐计划,再按当前时间判断
                    for (String code : tempCodes) {
                        if ("0".equals(valueMap.get(code))) {
                            switch (code) {
                                case "AI-00000901": // 第一餐
                                    // 当前时间<第二餐时间
                                    if (nowDate.before(secondTimePoint)) {
                                        return true;
                                    }
                                    break;
                                case "AI-00000904": // 第二餐
                                    // 当前时间>第二餐时间 && 当前时间<第三餐时间
                                    if (nowDate.after(secondTimePoint) && nowDate.before(thirdTimePoint)) {
                                        return true;
                                    }
                                    break;
                                case "AI-00000907": // 第三餐
                                    // 当前时间>第三餐时间
                                    if (nowDate.after(thirdTimePoint)) {
                                        return true;
                                    }
                                    break;
                            }
                            // Only the first meal code whose value is "0" is examined. Its time
                            // check decides the result, and later meals are never considered. A
                            // time exactly equal to a meal point counts as neither before nor
                            // after it, so it returns false.
                            return false;
                        }
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    int getEducationTask() {
        ArticlesRecommend articlesRecommend = new ArticlesRecommend();
        CustArchiveValueOldDao customerValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
                App.mApp.getApplicationContext());
        try {
            HashMap<String, String> valueByItemCode = customerValueOldDao.getValueByItemCode(articlesRecommend
                    .getLastestParams());
            HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime = customerValueOldDao
                    .getHistoryBeanBetweenTime(articlesRecommend.getStartDateHistory(),
                            articlesRecommend.getEndDateHistory(), articlesRecommend.getHistoryParams());
            articlesRecommend.setItemValuesLatest(valueByItemCode);
            articlesRecommend.setItemValueHistory(historyValueBetweenTime);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        ArticlesContiationsDao articlesContiationsDao = DaoManager.getDao(ArticlesContiationsDao.class,
                App.mApp.getApplicationContext());
        List<ArticlesContiations> articles = articlesContiationsDao.queryArticlesContiationsList();
        HashMap<String, HashMap<String, ArrayList<String>>> educationHashMap = articlesRecommend
                .getDiseaseEducation(articles);

        int count = 0;
        Set<String> articleSet = new HashSet<>();
        // 含有未读文章的分组
        List<String> disease_name_list = new ArrayList<>();
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(App.getApp());
        // 统计未读文章数量
        for (Map.Entry<String, HashMap<String, ArrayList<String>>> map : educationHashMap.entrySet()) {
            String disease_name = map.getKey();
            for (Map.Entry<String, ArrayList<String>> entry : map.getValue().entrySet()) {
                ArrayList<String> list = entry.getValue();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        String articleName = list.get(i);
                        String is_read = (String) sharedPreferencesUtils.getParam(articleName + App.getUserId_2(), "");
                        // articleSet makes an article listed under several groups count only once.
                        // A group is recorded if any of its articles is unread, even one already
                        // counted elsewhere.
                        if (!"Y".equals(is_read) && !articleSet.contains(articleName)) {
                            count++;
                        }
                        if (!"Y".equals(is_read) && !disease_name_list.contains(disease_name)) {
                            disease_name_list.add(disease_name);
                        }
                        articleSet.add(articleName);
                    }
                }
            }
        }
        String current_article_group = (String) sharedPreferencesUtils.getParam("current_article_group" + App.getUserId_2(), "");
        // 当前分组为空或已没有未读文章时,从含未读文章的分组中随机选一个
        if (disease_name_list != null && disease_name_list.size() > 0) {
            if (!TextUtils.isEmpty(current_article_group)) {
                //当前值不为空，但是未读文章不包含当前值，随机选一个
                if (!disease_name_list.contains(current_article_group)) {
                    Random random = new Random();
                    int index = random.nextInt(disease_name_list.size());
                    String current_article_group1 = disease_name_list.get(index);
                    sharedPreferencesUtils.setParam("current_article_group" + App.getUserId_2(), current_article_group1);
                }
            } else {
                //第一次为空。
                Random random = new Random();
                int index = random.nextInt(disease_name_list.size());
                String current_article_group1 = disease_name_list.get(index);
                sharedPreferencesUtils.setParam("current_article_group" + App.getUserId_2(), current_article_group1);
            }
        }
        return count;
    }

    private void checkArticleLight(String groupName) {
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(App.getApp());
        String light_education_article = (String) sharedPreferencesUtils.getParam("light_education_article", "");
        String time = DateUtil.format(new Date());
        if (TextUtils.isEmpty(light_education_article)) {
            // 保存当前日期及选择的文章
            sharedPreferencesUtils.setParam("light_education_article", time + groupName);
        } else {
            //判断这文章是不是当天选择的。

            String s = light_education_article.substring(0, 10);
            //如果不是当天选择的。就换一个
            if (!time.equals(s)) {
                sharedPreferencesUtils.setParam("light_education_article", time + groupName);
            }
        }
    }

    boolean getDrinkTask() {
        DrinkUtil mDrinkUtil = new DrinkUtil();
        return mDrinkUtil.getifshowIcon();

    }

    boolean getMedicationTask() {
        boolean isExistMedi = false;
        CustArchiveValueOldDao customerValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
                App.mApp.getApplicationContext());
        if (customerValueOldDao != null) {
            // 用药提醒标志的制定规则
            MyMedicationUtils myMedicationUtils = new MyMedicationUtils();
            myMedicationUtils.setItemValuesLatest(customerValueOldDao.getStrValuesAllCache());
            Set<String> historyParams = myMedicationUtils.getHistoryParams();
            String startDateHistory = myMedicationUtils.getStartDateHistory();
            String endDateHistory = myMedicationUtils.getEndDateHistory();
            HashMap<String, List<CustArchiveValueOld>> historyBeans = null;
            try {
                historyBeans = customerValueOldDao.getHistoryBeanBetweenTime(startDateHistory, endDateHistory,
                        historyParams);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            myMedicationUtils.setItemValueHistory(historyBeans);
            List<TreeMedicationDiseaseBean> treeMedicationBeans = myMedicationUtils.getTreeMedicationDiseaseBeans();
            // A medication task exists when at least one medication tree entry is produced.
            if (treeMedicationBeans != null && treeMedicationBeans.size() > 0) {
                isExistMedi = true;
            }
        }
        return isExistMedi;
    }

    /**
     * 测试,将所有码值设为正常,存入oldvalue
     */
    private void myTest_SetNormal() {
        Map<String, String> map = new HashMap<>();
        // Every questionnaire submit code is saved with an empty value at the current time.
        for (String code : QZWJManageUtil.SubmitCode_Qzwj) {
            map.put(code, "");
        }
        new SaveValueOldUtil().saveToValueOldTable(map, new Date());
    }

    int getBehCallBackQues() {
        CallbackManageUtilNew manageUtilNew = new CallbackManageUtilNew();
        BackAllQuestionBeanNew backAlls = manageUtilNew.getBehBackMap();
        // This returns 1 only when steps one or two have questions AND steps three, four or five
        // also have questions.
        if (backAlls.getOneStep().size() == 0 && backAlls.getTwoStep().size() == 0) {
            return 0;
        }
        if (backAlls.getThreeStep().size() == 0 && backAlls.getFourStep().size() == 0 && backAlls.getFiveStep().size
                () == 0) {
            return 0;
        }
        return 1;

    }

    private CallbackManageUtilNew manageUtilnew;

    int getBehCallBackQuesNew() {
        // The manager is created once and reused on later calls of this instance.
        if (manageUtilnew == null) {
            manageUtilnew = new CallbackManageUtilNew();
        }
        BackAllQuestionBeanNew behBackMap = manageUtilnew.getBehBackMap();
        // Unlike getBehCallBackQues, any non-empty step is enough to return 1.
        if (behBackMap != null && (behBackMap.getOneStep().size() > 0 || behBackMap.getTwoStep().size() > 0 ||
                behBackMap.getThreeStep().size() > 0 || behBackMap.getFourStep().size() > 0 || behBackMap
                .getFiveStep().size() > 0)) {
            return 1;
        }

        return 0;
    }

    private CallbackManageUtil manageUtil;

    int getSymCallBackQues() {
        if (manageUtil == null) {
            manageUtil = new CallbackManageUtil();
        }
        int undo = 0;
        Map<String, List<BackQuestionBean>> symBackMap = manageUtil.getSymBackMap();
        if (symBackMap != null && symBackMap.size() > 0) {
            undo = 1;
        }
        return undo;
    }

    boolean isHaveAskBackQues() {
        GetAskQuestion1 getAskQuestion1 = new GetAskQuestion1();

        Set<String> historyParams = getAskQuestion1.getHistoryParams();
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp
                .getApplicationContext());
        HashMap<String, String> allCache = valueOldDao.getStrValuesAllCache();
        getAskQuestion1.setItemValuesLatest(allCache);
        HashMap<String, List<CustArchiveValueOld>> historyValue = null;
        try {
            String startDateHistory = getAskQuestion1.getStartDateHistory();
            String endDateHistory = getAskQuestion1.getEndDateHistory();
            historyValue = valueOldDao.getHistoryBeanBetweenTime(startDateHistory, endDateHistory, historyParams);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        getAskQuestion1.setItemValueHistory(historyValue);
        List<AskQuestion1Bean> allQues = getAskQuestion1.getAskQues();
        if (allQues != null && allQues.size() > 0) {
            return true;
        }
        return false;
    }

    public Set<String> getQZWJCode() {
        Set<String> noFinishCodes = new HashSet<>();
        QZWJManageUtil qzwjManageUtil1 = new QZWJManageUtil();
        HashMap<String, CustArchiveValueOld> noSubmitData = qzwjManageUtil1.getNoSubmit();
        if (noSubmitData == null || noSubmitData.size() == 0) {
            // null, not an empty set, signals that nothing is waiting for submission.
            noFinishCodes = null;
        } else {
            // code集合 -- 现在
            Set<String> noSubmitSet = new HashSet<>();
            // 验证未通过code集合 -- 历史
            Set<String> submitNSet = new HashSet<>();
            for (String code : noSubmitData.keySet()) {
                CustArchiveValueOld valueOld = noSubmitData.get(code);
                // value无 -- 现
                if (valueOld == null) {
                    noSubmitSet.add(code);
                }
                // value有
                else {
                    String value = valueOld.getValue();
                    // "Y" codes have already passed and are dropped. "N" codes failed before and
                    // go straight to the result. Any other value is re-evaluated through its
                    // option logic.
                    if ("Y".equals(value)) {
                        // 验证通过 -- 垃圾数据,从现在码集合中去除
                        continue;
                    } else if ("N".equals(value)) {
                        // 历史
                        submitNSet.add(code);
                    } else {
                        noSubmitSet.add(code);
                    }
                }
            }
            // 有现，需要通过BaseOption类确定是否需要验证，然后判断子项
            if (noSubmitSet.size() > 0) {
                // The set removes duplicates when several codes share the same option logic.
                Set<BaseOption> optionSet = new HashSet<>();
                for (String code : noSubmitSet) {
                    BaseOption baseOption = qzwjManageUtil1.getOptionLogic(code);
                    if (baseOption != null) {
                        optionSet.add(baseOption);
                    }
                }
                BaseOption[] arrayLogic = new BaseOption[optionSet.size()];
                BaseOption[] arrayLogic1 = optionSet.toArray(arrayLogic);
                QZWJOptionUtil optionUtil = qzwjManageUtil1.getQZWJOptionUtil(arrayLogic1);

                List<QuestionnaireBean> qzwjList = optionUtil.getQZWJList();
                if (qzwjList != null && qzwjList.size() > 0) {
                    for (int i = 0; i < qzwjList.size(); i++) {
                        QuestionnaireBean questionnaireBean = qzwjList.get(i);
                        if (questionnaireBean != null) {
                            String submitCode = questionnaireBean.getSubmitCode();
                            if (!TextUtils.isEmpty(submitCode)) {
                                // Each code that still needs a questionnaire is written as "N". On
                                // the next call it is picked up directly from submitNSet without
                                // being evaluated again.
                                new SaveValueOldUtil().saveToValueOldTable(submitCode, "N", new Date());
                                noFinishCodes.add(submitCode);
                            }
                        }
                    }
                }
            }
            // 将未通过的验证加到待解决集合中
            noFinishCodes.addAll(submitNSet);
        }
        return noFinishCodes;
    }

    boolean getTaskWeight(InspectInfoUtil inspectUtil) {
        boolean isNullInspectWeight = false;
        if (inspectUtil == null) {
            return isNullInspectWeight;
        }
        // 体重检查周期
        int cycleDay = inspectUtil.getInspectDays("体重");
        CustArchiveValueOldDao customerValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp
                .getApplicationContext());
        HashMap<String, CustArchiveValueOld> valueMap = null;
        if (customerValueOldDao != null) {
            try {
                valueMap = customerValueOldDao.getMeasureDateByItemCode("AI-00000037");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // No row for the item means no task. A row without a measure date means the task is due.
        if (valueMap == null || valueMap.size() == 0) {
            return isNullInspectWeight;
        }
        CustArchiveValueOld valueOld = valueMap.get("AI-00000037");
        Date measureDate = null;
        if (valueOld != null && valueOld.getMeasureDate() != null) {
            measureDate = valueOld.getMeasureDate();
        }
        if (measureDate == null) {
            return true;
        }
        // The measure date is cut to the start of its day, so the check falls due at midnight.
        // Example: weighed on the 3rd at 18:00 with a 7-day cycle, it is due once now is past the
        // 10th at 00:00.
        measureDate = DateUtil.parse(DateUtil.format(measureDate));
        isNullInspectWeight = isTimeToInspect(measureDate, cycleDay);
        return isNullInspectWeight;
    }

    boolean getBPTask(InspectInfoUtil inspectUtil) {
        boolean isNullBloodPressure = false;
        if (inspectUtil == null) {
            return isNullBloodPressure;
        }
        // 血压
        int cycleDay = inspectUtil.getInspectDays("血压");
        CustArchiveValueOldDao customerValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp
                .getApplicationContext());
        HashMap<String, CustArchiveValueOld> valueMap = null;
        if (customerValueOldDao != null) {
            try {
                valueMap = customerValueOldDao.getMeasureDateByItemCode("AI-00000382", "AI-00000383");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (valueMap == null || valueMap.size() == 0) {
            return isNullBloodPressure;
        }
        CustArchiveValueOld valueOld1 = valueMap.get("AI-00000382");
        Date measureDate = null;
        if (valueOld1 != null && valueOld1.getMeasureDate() != null) {
            measureDate = valueOld1.getMeasureDate();
        }
        CustArchiveValueOld valueOld2 = valueMap.get("AI-00000383");
        // The date for code 382 is used first. The date for 383 is used only when 382 has none.
        if (measureDate == null) {
            if (valueOld2 != null && valueOld2.getMeasureDate() != null) {
                measureDate = valueOld2.getMeasureDate();
            }
        }
        if (measureDate == null) {
            return true;
        }
        measureDate = DateUtil.parse(DateUtil.format(measureDate));
        isNullBloodPressure = isTimeToInspect(measureDate, cycleDay);
        return isNullBloodPressure;
    }

    /**
     * 今日时段的血糖的计划内容
     */

    public String getSugarTaskName(BloodSugarPlan sugarPlanBean) {
        String todayTaskNames = "";
        if (sugarPlanBean == null) {
            todayTaskNames = null;
        } else {
            Date createDate = sugarPlanBean.getCreateDate();
            String checkContent = sugarPlanBean.getCheckContent();
            if (createDate == null || TextUtils.isEmpty(checkContent)) {
                todayTaskNames = null;
            } else {
                String[] contentSplit = checkContent.split(",");
                String[] sugarName = new String[]{"夜间", "空腹", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前"};
                int betweenDay = DateUtil.getBetweenDay(createDate, new Date());
                int max = (betweenDay + 1) * 8;
                // The accepted range is the same eight slots as in getTodaySugarTask: 1..8 on the
                // creation day, 9..16 the next day, and so on.
                int min = (betweenDay + 1) * 8 - 7;
                List<String> sugarList = Arrays.asList(sugarName);
                for (String s : contentSplit) {
                    if (!TextUtils.isEmpty(s)) {
                        int num = Integer.parseInt(s);
                        if (num >= min && num <= max) {
                            // checkContent holds 1-based slot numbers, eight per day counted from
                            // createDate. A multiple of 8 gives index 0, so the name table starts
                            // with the night slot. Example: on day 0, entry 8 maps to "夜间" and
                            // entry 1 to "空腹"; on day 1, entries 9 to 16 apply.
                            int nameIndex = num % 8;
                            String keyName = sugarList.get(nameIndex);
                            if (!TextUtils.isEmpty(keyName)) {
                                todayTaskNames = todayTaskNames + keyName
                                        + ",";
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(todayTaskNames)) {
                    // 去除最后一个 ,
                    todayTaskNames = todayTaskNames.substring(0,
                            todayTaskNames.length() - 1);
                }
            }
        }

        return todayTaskNames;
    }

    /**
     * 当天血糖计划表
     */
    HashMap<String, String> getTodaySugarTask(BloodSugarPlan sugarPlanBean) {
        String[] allGluNames;
        int betweenDay;
        int max;
        int min;
        String[] gluTaskNameArray;
        String[] noticeArray;
        int index;
        HashMap<String, String> gluMap;
        int num;
        if (sugarPlanBean == null) {
            gluMap = null;
        } else {
            Date createDate = sugarPlanBean.getCreateDate();
            String gluPointNames = sugarPlanBean.getCheckContent();
            String notices = sugarPlanBean.getNotice();
            if (createDate == null || TextUtils.isEmpty(gluPointNames) || TextUtils.isEmpty(notices)) {
                gluMap = null;
            } else {
                allGluNames = new String[]{"空腹", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前", "夜间"};
                betweenDay = DateUtil.getBetweenDay(createDate, new Date());
                max = (betweenDay + 1) * 8;
                min = betweenDay * 8;
                gluTaskNameArray = gluPointNames.split(",");
                noticeArray = notices.split("@");
                gluMap = new HashMap<>();
                for (int i = 0; i < gluTaskNameArray.length; i++) {
                    num = Integer.parseInt(gluTaskNameArray[i]);
                    // Only slots numbered betweenDay*8 + 1 to (betweenDay+1)*8 count for today.
                    // Every entry must be numeric, since parseInt runs before the range test.
                    if (num <= min || num > max) {
                        continue;
                    }
                    // Same slot numbering as getSugarTaskName, but this table starts with "空腹", so
                    // a remainder of 0 becomes 8 and the name is read at index - 1. Example: entry
                    // 16 on day 1 gives index 8, which is "夜间".
                    index = num % 8;
                    if (index == 0) {
                        index = 8;
                    }
                    // Notices are split on '@' and paired with checkContent by position. A slot
                    // without a notice part gets "". A repeated slot keeps the later notice.
                    gluMap.put(allGluNames[index - 1], i < noticeArray.length ? noticeArray[i] : "");
                }
            }
        }

        return gluMap;
    }

    private boolean isTimeToInspect(Date measureDate, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(measureDate);
        // Adding to DAY_OF_YEAR rolls over into the next year correctly. The task is due only when
        // that point lies strictly before now.
        calendar.add(Calendar.DAY_OF_YEAR, day);
        Date time = calendar.getTime();
        if (time.before(new Date())) {
            return true;
        }
        return false;
    }

    /**
     * 用level确定哪个检测指标的时间间隔最短
     */
    private String getMinInspectCycle(List<InspectInfoBean> beanList) {
        if (beanList == null || beanList.size() == 0) {
            return null;
        }
        String cycle = null;
        int myLevel = 0;
        for (InspectInfoBean bean : beanList) {
            if (bean == null) {
                continue;
            }
            int cycleLevel = bean.getCycleLevel();
            // The highest cycleLevel wins, and on a tie the first bean keeps it. If no bean has a
            // level above 0, the result is null.
            if (cycleLevel > myLevel) {
                myLevel = cycleLevel;
                cycle = bean.getCycle();
            }
        }
        return cycle;
    }

    /**
     * 获取知情提醒数量
     */
    public int getNoticeTask() {
        //是否有知情提醒
        int noticeNum = 0;
        CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
        MeatWeightDao meatDao = DaoManager.getDao(MeatWeightDao.class, App.getApp());
        CookBookDao cookBookDao = DaoManager.getDao(CookBookDao.class, App.getApp());
        HealthDiseaseUtil healthDiseaseUtil = new HealthDiseaseUtil(1, App
                .getUserCreateItemDate());
        Gson gson = new Gson();
        HealthStatusBean healthStatusBean = null;
        if (oldDao != null) {
            try {
                Date now_date = new Date();
                // The health report uses a 28-day history window ending now.
                Date start_date = DateUtil.getSomeDate(now_date, -28);

                List<Cookbook> allCookBooks = cookBookDao.getAllCookBooks();
                List<MeatWeight> meatList = meatDao.queryMeatWeightList();
                healthDiseaseUtil.setAllCookbooks(allCookBooks);
                healthDiseaseUtil.setMeatList(meatList);
                healthDiseaseUtil.setItemValuesLatest(oldDao.getStrValuesAllCache());
                healthDiseaseUtil.setItemValueHistory(oldDao.getHistoryBeanBetweenTime(DateUtil.format5(start_date),
                        DateUtil.format5(now_date), healthDiseaseUtil.getHistoryParams()));
                healthStatusBean = healthDiseaseUtil.getBasisFileReport();

            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
        List<HealthStatusBean.DiseaseEntity> indicatorList = null;
        List<HealthStatusBean.Behavior> behaviorList = null;
        List<HealthStatusBean.DiseaseEntity> diseaseList = null;
        if (healthStatusBean != null) {
            indicatorList = healthStatusBean.getIndicatorEntityList();
            behaviorList = healthStatusBean.getBehaviorList();
            diseaseList = healthStatusBean.getDiseaseEntityList();
        }
        WarningNoticeUtil warningNoticeUtil = new WarningNoticeUtil(App.getApp(), false);
        warningNoticeUtil.setHealData(indicatorList, behaviorList, diseaseList);
        try {
            // Any failure while counting, or missing report lists left null after a SQLException,
            // ends with a count of 0 or whatever the util yields for null lists.
            int count = warningNoticeUtil.getCount();
            noticeNum = count;
        } catch (Exception e) {
            noticeNum = 0;
            e.printStackTrace();
        }

        return noticeNum;
    }
}
