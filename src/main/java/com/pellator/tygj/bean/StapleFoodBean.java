/*
 * Computes how much staple food (rice, noodles, buns and similar) to recommend for one meal, and
 * rebalances that advice once the user records what was actually eaten. It reads archived
 * measurements and cookbook rows through the DAOs into shared fields: the daily calorie total, the
 * meal window minKcal/maxKcal, the baseline allReKcalThis, and the previous matching meal's
 * calorie sums and blood-glucose readings. Results are written back onto the Cookbook objects in
 * stapleFoods through setRecommendRange and setRecommendW. Call order matters: set totalKcal
 * before getRecommendWOfNew, and load history with getHistory then getRecordList(list) before the
 * old-model methods. A separate group of helpers derives daily energy, CPF tiers and food-group
 * calories from body data and static share tables.
 */
package com.pellator.tygj.bean;

import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.StepDataDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.GTASuggestionEntry;
import com.pellator.tygj.util.PlanStep;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.cookBook.CookBookUtil;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.util.CharacterParser;
import com.pellator.tygj.util.PinyinComparatorStaple;
import java.util.Collections;
import java.util.Comparator;

/**
 * Instances are stateful: almost every public method reads fields written by an earlier call and
 * overwrites others, so the same inputs can give different results depending on what ran before.
 */
public class StapleFoodBean {
    //当前餐主食区
    private List<Cookbook> stapleFoods;
    /**
     * Stored when a Context-taking constructor runs; the DAOs below are obtained with the same
     * context.
     */
    private Context mContext;
    private CustArchive mCustArchive;
    //扩展项DAO
    private ArchiveItemDao mArchiveItemDao;
    //扩展项老数据DAO
    private CustArchiveValueOldDao mArchiveValueOldDao;
    //食谱DAO
    private CookBookDao mCookBookDao;

    //算法计算总热量
    /**
     * 非主食类
     * @return 非主食类质量
     */
    // 当前主食总热量
    private double totalKcal = 0;
    //可以推荐下次主食的下限值
    // 主食餐热量下限
    private double minKcal = 0;
    //主食区间推荐热量
    //可以推荐下次主食的上限值
    // 主食餐热量上限
    private double maxKcal = 0;

    /**
     * 相似性原因
     * @return String
     */
    private String oldMatchReason = "";

    /**
     * 提示信息
     * @return tips
     */
    private String tips = "";

    /**
     * 上一次餐后血糖
     * @return int
     */
    private int isLastExceed = 0;

    private int lastExceedInfo = 0;
    /**
     *  预期餐后血糖
     * @return int
     *
     */
    private int thisExceedInfo = 0;
    /**
     * 预期餐后血糖结果
     * @return int
     */
    private int thisExceedInfo0 = 0;

    // 本次餐前血糖
    private double bsBeforeThis = 0;
    // 本次餐后血糖
    private double bsAfterThis = 0;
    //上餐 餐前血糖
    private double bsBeforeLast = 0;
    //上餐后血糖
    private double bsAfterLast = 0;
    // 前7天平均餐前血糖
    private double bsBeforeAvg = 0;
    /**BG历史值 预测今天的早餐前后血糖值*/
    private double forecastBsThis0 = 0;
    /**
     * Set equal to forecastBsThis0 in getStapleFoodSuggestion, since no step-to-glucose conversion
     * is applied between the two forecasts.
     */
    private double forecastBsThis1 = 0;

    /**
     * One index is used across all four code arrays, so the arrays must stay the same length and
     * stay aligned.
     */
    //各扩展项代码数组的下标
    private int type = 0;

    /**
     * 得到历史数据列表
     */
    private String[] gtCodes = { "AI-00001236",
                                 "AI-00001237",
                                 "AI-00001238"};
    /**
     * Same positions as gtCodes: index 0, 1 and 2 are used for the meal chosen by type, so every
     * code array must have one entry per meal in the same order.
     */
    private String[] bsBeforeCodes = { "AI-00000079",
                                       "AI-00000083",
                                       "AI-00000084"};
    /**
     * Post-meal readings for the same three meals, looked up by getBSValue and getHistory with the
     * type index.
     */
    private String[] bsAfterCodes = { "AI-00000080",
                                      "AI-00000081",
                                      "AI-00000082"};

    /**
     * Per-meal flag item; getHistory treats a stored value of "Y" as reverse and anything else as
     * not reverse.
     */
    private String[] bsReverseCodes = { "AI-00002034",
                                        "AI-00002035",
                                        "AI-00002036" };

    /**
     * 符合条件的RecordList
     * @param cookbooks 今天的食谱列表
     * @return List
     */
    private int oldCount = 0;

    /**
     * Branch marker written by getRecommendWOfOld for three-food mixed meals and read by the
     * switch in getRecommendWeightOfOldMatch; at -1, or when getRecommendWOfOld took a path that
     * does not assign it, no case runs and the mixed three-food rebalance is skipped.
     */
    private int stapleIndex = -1;

    private StepDataDao stepDao;

    /**
     * Planned step counts per meal as strings, indexed by the meal index; each entry must parse as
     * an int or the constructor throws NumberFormatException.
     */
    private String[] planStepArr;;
    /**
     * 预期计划步数
     * @return 预期计划步数
     */
    private int planStep;

    private List<Cookbook> cbsBackup = new ArrayList<Cookbook>();

    /**
     * Cookbooks of the previous meal whose foods match the current ones, each carrying the
     * recommended weight, actual weight and range restored from history; read by the old-model
     * methods with the same positions as stapleFoods.
     */
    private List<Cookbook> recordList = new ArrayList<Cookbook>();

    /**
     * History rows for the meal's gt code, each annotated by getHistory with the same-day pre-meal
     * value, post-meal value and reverse flag; getRecordList scans it in order.
     */
    private List<CustArchiveValueOld> gtValueOld = new ArrayList<CustArchiveValueOld>();

    /**
     * Post-meal rows collected alongside gtValueOld, one per matching same-day pair, so the two
     * lists grow together.
     */
    private List<CustArchiveValueOld> bsValueOld = new ArrayList<CustArchiveValueOld>();

    //上餐实际执行主食热量之和
    // 上一餐实际摄入的热量
    private double allAcKcalLast = 0;
    // 上一餐推荐的热量
    private double allReKcalLast = 0;
    //当前餐主食区推荐的基线热量
    /**
     * 推荐食物热量
     * @return double
     */
    private double allReKcalThis = 0;
    private double allReKcalThisOld = 0;
    //当前餐主食区提供的实际热量
    /**
     * 实际食物热量
     * @return double
     */
    private double allAcKcalThis = 0;

    private int sportStepLast = 0;
    /**
     * 运动步数
     */
    private int increaseStep = 0;

    // 上一餐禁忌主食(等级>=3)摄入的热量
    private double allForbiddenKcalLast = 0;

    // 上一餐推荐摄入热量范围
    private double minKcalLast = 0;
    /**
     * Together with minKcalLast this holds the previous meal's summed range in kcal after
     * setRecordList widens it by 5% each way; getStapleFoodSuggestion compares allAcKcalLast
     * against it to set isLastExceed.
     */
    private double maxKcalLast = 0;

    //非主食类质量
    private double[] noneStapleWeightList = new double[7];

    /**
     * 是否有BG预测
     * @return boolean
     */
    private boolean forecastBs = false;

	// 教育信息
    private String relationTip = "";

    /**
     * Copied from the reverse flag of history rows during getRecordList; it ends as the flag of
     * the last past-dated row scanned, which may not be the row that matched.
     */
    private boolean isReverse = false;

	/****************************************************************************************************
	 ***************************************      各类食物供能占比表           *******************************
	 ****************************************************************************************************/
	// 分母数组
    // 主食比例分配
    private static double[] CPF60DenominatorArray = { 17.0, 15.5, 15.0, 13.0 };
    /**
     * Each denominator array has four divisors: index 0 is used by milkKcal, 1 by fruitsKcal, 2 by
     * oilKcal and 3 by stapleFoodKcal and otherKcal. The first four fields share the same values
     * for CPF60 and CPF55.
     */
    private static double[] CPF55DenominatorArray = { 17.0, 15.5, 15.0, 13.0 };
    private static double[] CPF50DenominatorArray = { 17.0, 15.0, 14.5, 12.5 };
    private static double[] CPF45DenominatorArray = { 17.0, 15.0, 14.5, 12.5 };
    private static double[] CPF40DenominatorArray = { 17.0, 15.0, 14.5, 12.5 };
	// 份数数组
    private static double[] CPF40Array = { 1.0, 2.0, 0.5, 2.0, 5.5, 1.5, 2.0, 1.5, 2.5 };
    /**
     * Share arrays have nine entries each; milkKcal reads index 1, fruitsKcal index 2, oilKcal
     * index 3, stapleFoodKcal index 4, and otherKcal whatever index it is given. For CPF50, staple
     * calories are 7.5/12.5 = 0.6 of the daily amount.
     */
    private static double[] CPF45Array = { 1.0, 2.0, 0.5, 2.0, 6.5, 1.5, 1.0, 1.0, 2.5 };
    private static double[] CPF50Array = { 1.0, 2.0, 0.5, 2.0, 7.5, 1.0, 1.0, 1.0, 2.0 };
    private static double[] CPF55Array = { 1.0, 1.5, 0.5, 2.0, 8.5, 0.5, 1.0, 1.0, 2.0 };
    private static double[] CPF60Array = { 1.0, 1.5, 0.5, 2.0, 9.5, 0.5, 0.7, 1.0, 1.3 };

    // 身体参数
    private double height = 0;
    /**
     * Filled by getTotalKcal from the latest archived values; a missing or empty value leaves the
     * earlier field value, so these start at zero on a new instance.
     */
    private double weight = 0;
    private double age = 0;
    private double activity = 0;
    private double mulRange = 0;
    private double mulForbidden = 0;

    /**
     * Measure date of the last history row that getRecordList looked at, whether or not that row
     * matched the current foods.
     */
    private Date lastDate;

    /**
     * Sets up the DAOs and the planned step for meal index 0, because the type field still holds
     * its default here; stapleFoods stays null until a setter provides it, and getBSValue is not
     * run, so today's readings stay at zero.
     */
    public StapleFoodBean(Context context) {
        mContext = context;
        mArchiveItemDao = DaoManager
                .getDao(ArchiveItemDao.class, context);
        mArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
                context);
        mCookBookDao = DaoManager.getDao(CookBookDao.class, context);
        stepDao = DaoManager.getDao(StepDataDao.class, context);

        // PlanStep may return null or an empty array; in that case planStep stays 0 and the
        // suggestion text later shows only increaseStep.
        planStepArr = PlanStep.getPlanStepData(App.getApp(), false);
        if (planStepArr != null && planStepArr.length != 0) {
            planStep = Integer.parseInt(planStepArr[type]);
        }
    }

    /**
     * Leaves every DAO null, so only the pure arithmetic helpers (BMI, CPF and food-group
     * calories, formatInteger) can be used on an instance built this way.
     */
    public StapleFoodBean() {

    }

    /**
     * @param context
     * @param stapleFoods
     * @param type 餐别
     */
    public StapleFoodBean(Context context, List<Cookbook> stapleFoods, int type) {
        mContext = context;
        mArchiveItemDao = DaoManager
                .getDao(ArchiveItemDao.class, context);
        mArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
                context);
        mCookBookDao = DaoManager.getDao(CookBookDao.class, context);
        stepDao = DaoManager.getDao(StepDataDao.class, context);

        // Inside this constructor type refers to the parameter, so the planned step matches the
        // requested meal even though the field is assigned a few lines later; the index must be
        // below the array length.
        planStepArr = PlanStep.getPlanStepData(App.getApp(), false);
        if (planStepArr != null && planStepArr.length != 0) {
            planStep = Integer.parseInt(planStepArr[type]);
        }
        this.stapleFoods = stapleFoods;
        this.type = type;
        // Must run after this.type is assigned, because getBSValue indexes bsBeforeCodes and
        // bsAfterCodes with the field.
        getBSValue();
    }

    /**
     * Changing type here does not refresh planStep or re-read the readings taken by getBSValue;
     * those still belong to the meal given at construction.
     */
    public void setStapleFoods(List<Cookbook> stapleFoods, int type) {
        this.stapleFoods = stapleFoods;
        this.type = type;
    }

    /**
     * Keeps the current meal index, so only the food list changes.
     */
    public void setStapleFoods(List<Cookbook> stapleFoods) {
        this.stapleFoods = stapleFoods;
    }

    /**
     * 根据上一餐的食谱列表计算上一餐的热量及推荐热量范围
     * 
     * @param recordList 上一餐的食谱列表
     */
    public void setRecordList(List<Cookbook> recordList) {
        // An empty or null list returns early and leaves recordList and every last-meal sum from
        // the previous call in place, so the last-meal state is never reset to zero by this
        // method.
        if (recordList == null || recordList.size() == 0) {
            return;
        }
        // Stores the caller's list itself; later clear and add calls in getRecordList therefore
        // act on the same list object.
        this.recordList = recordList;
        allAcKcalLast = 0;
        allReKcalLast = 0;
        minKcalLast = 0;
        maxKcalLast = 0;
        allForbiddenKcalLast = 0;
        for (int i = 0; i < recordList.size(); i++) {
            Cookbook cookbook = recordList.get(i);
            // Calories scale linearly with weight against the cookbook's base weight. For example,
            // 150 g eaten of a food listed at 116 kcal per 100 g gives 150/100*116 = 174 kcal.
            allAcKcalLast += cookbook.getActualW()/cookbook.getAllWeight()*cookbook.getEnergyKcal(); 
            allReKcalLast += cookbook.getRecommendW()/cookbook.getAllWeight()*cookbook.getEnergyKcal();
            // Ranges are stored as "min-max" grams; anything without a dash is skipped, and a
            // non-numeric side throws NumberFormatException that is not caught.
            String range = cookbook.getRecommendRange();
            if (!TextUtils.isEmpty(range)
                    && range.split("-").length > 1) {
                int minRange = Integer.parseInt(range
                        .split("-")[0]);
                int maxRange = Integer.parseInt(range
                        .split("-")[1]);
                // Each bound is converted to kcal the same way as a weight: "50-100" for a 346
                // kcal per 100 g food adds 173 to minKcalLast and 346 to maxKcalLast.
                minKcalLast += minRange/cookbook.getAllWeight()*cookbook.getEnergyKcal(); 
                maxKcalLast += maxRange/cookbook.getAllWeight()*cookbook.getEnergyKcal(); 
            }
            // 计算上一餐禁忌主食的热量
            if(!TextUtils.isEmpty(cookbook.getLevel())){
                // Grades 3 and above count as restricted staples here; their eaten calories are
                // summed separately in allForbiddenKcalLast.
                if (Integer.parseInt(cookbook.getLevel()) >= 3){
                    allForbiddenKcalLast += cookbook.getActualW()/cookbook.getAllWeight()*cookbook.getEnergyKcal(); 
                }
            }
        }

        // 留下一些余量
        minKcalLast *= 0.95;
        // The window is loosened 5% each way before comparison, so a 400–600 kcal range becomes
        // 380–630 kcal when getStapleFoodSuggestion decides whether the last meal was over or
        // under.
        maxKcalLast *= 1.05;
    }

    /**
     * Lets a caller supply the daily total directly instead of the database lookup done by
     * getTotalKcal; getRecommendWOfNew divides this value by three per meal.
     */
    public void setTotalKcal(double totalKcal) {
        this.totalKcal = totalKcal;
    }

    /**
     * 获取血糖值
     */
    private void getBSValue() {
        // Reads today's pre-meal and post-meal values for the current meal, plus the pre-meal
        // values between the two dates from DateUtil.getSomeDateType(-7) and (-1); a non-numeric
        // stored value throws NumberFormatException, which this catch does not handle.
        try {
            CustArchiveValueOld beforcCavo = mArchiveValueOldDao
                    .queryToadyByCode(bsBeforeCodes[type]);
            CustArchiveValueOld afterCavo = mArchiveValueOldDao
                    .queryToadyByCode(bsAfterCodes[type]);
            Date startDate = DateUtil.getSomeDateType(-7);
            Date endDate = DateUtil.getSomeDateType(-1);
            List<CustArchiveValueOld> cavos = mArchiveValueOldDao
                    .queryByMeasureDateAndCode(startDate, endDate, bsBeforeCodes[type]);
            // With no history rows the seven-day average keeps its earlier value, zero on a fresh
            // instance.
            if (cavos != null && cavos.size() != 0) {
                double bsCount = 0;
                for (int i = 0; i < cavos.size(); i++) {
                    bsCount += Double.parseDouble(cavos.get(i).getValue());
                }
                // Plain arithmetic mean of the stored values; readings 6.0, 7.0 and 8.0 give 7.0.
                bsBeforeAvg = bsCount/cavos.size();
            }
            // A missing reading leaves the field unchanged, so zero means "not recorded"
            // throughout the rest of the class.
            if (beforcCavo != null) {
                bsBeforeThis = Double.parseDouble(beforcCavo.getValue());
            }
            if (afterCavo != null) {
                bsAfterThis = Double.parseDouble(afterCavo.getValue());
            }

        } catch (SQLException e) {
            // On a database error the method only logs, and any fields already assigned before the
            // failure keep their new values.
            e.printStackTrace();
        }
    }

    /**
     * 总热量,获取后全局变量
     * 
     * @return
     */
    public double getTotalKcal() {
        // Loads four latest archived values into the body fields, then asks CookBookUtil for the
        // day's calories using the latest-value cache and a history window that CookBookUtil
        // itself defines. The result comes only from CookBookUtil; the parsed body values just
        // update the fields.
        try {
            CustArchiveValueOld cavoH = mArchiveValueOldDao
                    .queryLatestByCode("AI-00000036");
            CustArchiveValueOld cavoW = mArchiveValueOldDao
                    .queryLatestByCode("AI-00000037");
            CustArchiveValueOld cavoA = mArchiveValueOldDao
                    .queryLatestByCode("AI-00000388");
            CustArchiveValueOld cavoActive = mArchiveValueOldDao
                    .queryLatestByCode("AI-00000093");

            // Empty values are skipped so parseDouble is not called on them; non-numeric content
            // still throws.
            if (cavoH != null && !TextUtils.isEmpty(cavoH.getValue())) {
                height = Double.parseDouble(cavoH.getValue());
            }
            if (cavoW != null && !TextUtils.isEmpty(cavoW.getValue())) {
                weight = Double.parseDouble(cavoW.getValue());
            }
            if (cavoA != null && !TextUtils.isEmpty(cavoA.getValue())) {
                // AgeUtil.getAge turns the stored value into an age number; age is then held as a
                // double.
                age = AgeUtil.getAge(cavoA.getValue());
            }

            if (cavoActive != null && !TextUtils.isEmpty(cavoActive.getValue())) {
                activity = Double.parseDouble(cavoActive.getValue());
            }

            // The utility needs both the latest values and the history before getKcalOfDay is
            // called; calling getKcalOfDay earlier would compute without those inputs.
            CookBookUtil cookBookUtil = new CookBookUtil();
            cookBookUtil.setItemValuesLatest(mArchiveValueOldDao.getStrValuesAllCache());
            cookBookUtil.setItemValueHistory(mArchiveValueOldDao.getHistoryBeanBetweenTime(
                    cookBookUtil.getStartDateHistory(), cookBookUtil.getEndDateHistory(),
                    cookBookUtil.getHistoryParams()));
            // totalKcal is overwritten only on success; on SQLException the earlier value (zero on
            // a new instance) is returned by the line after the catch.
            double ret = cookBookUtil.getKcalOfDay();
            totalKcal = ret;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return totalKcal;
    }

    /**
     * 根据主食数量获取提示语
     */
    public void getIndexTips() {
        // Chooses the tip by the number of foods in stapleFoods; with more than three foods tips
        // keeps whatever text it held, and a null list throws.
        int length = stapleFoods.size();
        Cookbook cookbook[] = new Cookbook[length];
        // Each branch passes the foods in list order, which decides the order of names in the
        // resulting text.
        if (length == 1) {
            tips = getIndexTipOne(stapleFoods.get(0));
        } else if (length == 2) {
            cookbook[0] = stapleFoods.get(0);
            cookbook[1] = stapleFoods.get(1);
            tips = getIndexTipTwo(cookbook[0], cookbook[1]);
        } else if (length == 3) {
            cookbook[0] = stapleFoods.get(0);
            cookbook[1] = stapleFoods.get(1);
            cookbook[2] = stapleFoods.get(2);
            tips = getIndexTipThree(cookbook[0], cookbook[1], cookbook[2]);
        } else if (length == 0) {
            // Fixed prompt shown when nothing has been chosen yet.
            tips = "主食对血糖和糖尿病管理十分重要，餐前录入想吃的主食，让管家告诉您哪些适合吃？能吃多少？";
        }
    }

    /**
     * 一种主食时的提示语
     */
    private String getIndexTipOne(Cookbook cookbook) {
        // Builds the tip for a single food from its grade: 1 and 2 get fixed praise or caution
        // texts, 3 and above get a warning that names a partner food taken from the food's matchA
        // list.
        String tipsLittle = "";
        // The grade must be a numeric string; an empty or null grade throws NumberFormatException
        // or NullPointerException here.
        int level = Integer.parseInt(cookbook.getLevel());
        if (level == 1) {
            tipsLittle = "【" + cookbook.getName()
                    + "】饱腹感强，升糖不快，是糖友优选主食，推荐您经常使用。";
        } else if (level == 2) {
            tipsLittle = "【" + cookbook.getName() + "】升糖速度较快，是糖友次选主食，您要注意控量。";
        } else {
            // 随机取一个搭配的优选主食
            String[] stapleFoodsArr = cookbook.getMatchA()
                    .split(",");
            // Fallback partner name kept when the partner row cannot be loaded or has no match.
            String stapleFoodName = "素馅包子";
            if (stapleFoodsArr != null && stapleFoodsArr.length != 0) {
                Random rand = new Random();
                // matchA must be a comma list of numeric cookbook ids; one entry is picked
                // uniformly at random, so repeated calls can name different partners.
                int index = rand.nextInt(stapleFoodsArr.length);
                Cookbook cb = null;
                try {
                    // A non-numeric entry, including an empty one, throws NumberFormatException;
                    // only SQLException is caught.
                    cb = mCookBookDao.getCookBookById(Integer
                            .parseInt(stapleFoodsArr[index]));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                if (cb != null) {
                    stapleFoodName = cb.getName();
                }
            }
            // Grade 3 and grades above 3 get different warning sentences but the same partner
            // suggestion.
            if (level == 3) {
                tipsLittle = "【" + cookbook.getName()
                        + "】吸收快、不抗饿（餐后2小时高血糖，4小时低血糖），是糖友禁忌主食，不建议您常吃。如果想吃，应搭配【"
                        + stapleFoodName + "】等优选主食。";
            } else {
                tipsLittle = "【" + cookbook.getName()
                        + "】高热量、升糖快，是糖友禁忌主食，不建议您常吃！如果想吃，应搭配【"
                        + stapleFoodName + "】等优选主食。";
            }
        }
        return tipsLittle;
    }


	/**
	 * Builds diet tip text for staple foods and computes recommended weight
	 * ranges from the energy targets.
	 */
	
	private String getIndexTipTwo(Cookbook stapleFood1,Cookbook stapleFood2){
		// Combines two foods: both grade 1, both grade 2, both above 2, or any other mix, in which
		// case the single-food tips are joined by a newline. A 1 and 2 pair therefore falls into
		// the mixed branch.
		Cookbook[] stapleFoods = {stapleFood1,stapleFood2};
		String tip = "";
		int[] levels = new int[2];
		levels[0] = Integer.parseInt(stapleFoods[0].getLevel());
		levels[1] = Integer.parseInt(stapleFoods[1].getLevel());;
		// Raw grades are compared here, so grades 3 and 4 together still take the restricted
		// branch below.
		if (levels[0] == 1 && levels[1] == 1) {
			tip = "【"+stapleFoods[0].getName()+"】和【"+
					stapleFoods[1].getName()+"】饱腹感强，升糖不快，是糖友优选主食，推荐您经常食用。";
		}else if (levels[0] == 2 && levels[1] == 2) {
			tip = "【"+stapleFoods[0].getName()+"】和【"+
					stapleFoods[1].getName()+"】升糖速度较快，是糖友次选主食，您要注意控量。";
		}else if (levels[0] > 2 && levels[1] > 2) {
			// Default partner name used when the chosen id is empty or not found.
			String mmName = "素馅包子";//数据匹配有问题时的默认处理
			Random rand = new Random();
			// First a random one of the two foods is chosen, then a random id from its matchA
			// list; the two draws use separate Random instances.
			int a = rand.nextInt(stapleFoods.length);
			String[] matchAs = stapleFoods[a].getMatchA().split(",");
			//搭配主食只取其中一个
			Random r0 = new Random();
			int r = r0.nextInt(matchAs.length);
			Cookbook stapleFoodG;
			try {
				// An empty id entry, such as one produced by a leading comma, skips the lookup and
				// keeps the default name.
				if (!TextUtils.isEmpty(matchAs[r])) {
					stapleFoodG = mCookBookDao.getCookBookById(Integer.parseInt(matchAs[r]));
				}else {
					stapleFoodG =null;
				}
				if (stapleFoodG != null) {
					mmName = stapleFoodG.getName();
				}else {
					mmName = "素馅包子";//数据匹配有问题时的默认处理
				}
			} catch (SQLException e) {
				// On a database error mmName keeps the default set at the top of the branch.
				e.printStackTrace();
			}
			tip = "【"+stapleFoods[0].getName()+"】和【"+
					stapleFoods[1].getName()+"】都属于糖友禁忌主食，管家建议您只吃1种，"+
					"且要搭配【"+mmName+"】等优选主食，这样才能保证吃得饱，餐后血糖又不会过高。";
		}else {
			// Mixed grades reuse the single-food tip for each food, each of which may itself pick
			// a random partner.
			tip = getIndexTipOne(stapleFoods[0])+"\n"+getIndexTipOne(stapleFoods[1]);
		}
		return tip;
	}
	/**
	 * Handles three foods by grouping grades: all three in one group, all in different groups, or
	 * exactly two sharing a group.
	 */
	private String getIndexTipThree(Cookbook stapleFood1,Cookbook stapleFood2,Cookbook stapleFood3){
		String tip = "";
		Cookbook[] stapleFoods = {
				stapleFood1
				,stapleFood2
				,stapleFood3
				};
		int[] levels = new int[3];
		// Grades above 2 collapse to 3, so grades 3 and 4 count as the same group for matching;
		// only the three values 1, 2 and 3 remain.
		levels[0] = Integer.parseInt(stapleFoods[0].getLevel());
		if (levels[0] > 2) {
			levels[0] = 3;
		}
		levels[1] = Integer.parseInt(stapleFoods[1].getLevel());;
		if (levels[1] > 2 ) {
			levels[1] = 3;
		}
		levels[2] = Integer.parseInt(stapleFoods[2].getLevel());;
		if (levels[2] > 2) {
			levels[2] = 3;
		}
		// All three share a group: two grade-1 foods plus one grade-1 food give the preferred
		// text, and so on.
		if (levels[0]  == levels[1] && levels[0]  == levels[2] ) {
			if (levels[0]  == 1) {
				tip = "【"+stapleFoods[0].getName()+"】、【"+
						stapleFoods[1].getName()+"】、【"+stapleFoods[2].getName()+"】饱腹感强，升糖不快，是糖友优选主食，推荐您经常食用。";
			}else if (levels[0]  == 2) {
				tip = "【"+stapleFoods[0].getName()+"】、【"+
						stapleFoods[1].getName()+"】、【"+stapleFoods[2].getName()+"】升糖速度较快，是糖友次选主食，您要注意控量。";
			}else {
				String mmName = "";
				Random rand = new Random();
				// Random choice of which restricted food supplies the partner list, then a random
				// partner id from it.
				int a = rand.nextInt(stapleFoods.length);
				String[] matchAs = stapleFoods[a].getMatchA().split(",");
				//搭配主食只取其中一个
				Random r0 = new Random();
				int r = r0.nextInt(matchAs.length);
				Cookbook stapleFoodG = null;
				try {
					if (!TextUtils.isEmpty(matchAs[r])) {
						stapleFoodG = mCookBookDao.getCookBookById(Integer.parseInt(matchAs[r]));
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
				if (stapleFoodG != null) {
					mmName = stapleFoodG.getName();
				}else {
					mmName = "素馅包子";//数据匹配有问题时的默认处理
				}
				tip = "【"+stapleFoods[0].getName()+"】、【"+
						stapleFoods[1].getName()+"】、【"+stapleFoods[2].getName()
						+"】都属于糖友禁忌主食，管家建议您只吃1种，"+
						"且要搭配【"+mmName+"】等优选主食，这样才能保证吃得饱，餐后血糖又不会过高。";
			}
		//三种等级各不相同
		}else if (levels[0]  != levels[1] && levels[0]  != levels[2] && levels[1] != levels[2]) {
			// Only reachable when the grades are exactly 1, 2 and 3 in some order.
			tip = getIndexTipOne(stapleFoods[0])+"\n"+getIndexTipOne(stapleFoods[1])+"\n"+getIndexTipOne(stapleFoods[2]);
		}else {
			// Exactly two match: the pair goes to getIndexTipTwo with their raw grades and the odd
			// one gets its own tip. For grades 1, 2, 1 the pair is foods 0 and 2, followed by the
			// tip for food 1.
			if (levels[0]  == levels[1]) {
				//up 0,1
				tip = getIndexTipTwo(stapleFoods[0], stapleFoods[1])+"\n"+getIndexTipOne(stapleFoods[2]);
			}else if (levels[0]  == levels[2]) {
				//up 0,2
				tip = getIndexTipTwo(stapleFoods[0], stapleFoods[2])+"\n"+getIndexTipOne(stapleFoods[1]);
			}else if (levels[1] == levels[2]) {
				//up 1,2
				tip = getIndexTipTwo(stapleFoods[1], stapleFoods[2])+"\n"+getIndexTipOne(stapleFoods[0]);
			}
		}
		return tip;
	}
	
	/**
	 * New-model calculation. It sets minKcal and maxKcal from a third of totalKcal and the foods'
	 * calorie bands, writes each food's gram range, and when num is 0 also sets every recommended
	 * weight to the top of its range and allReKcalThis to maxKcal. Any other num leaves weights
	 * and allReKcalThis untouched, which is how getRecommendWOfOld calls it.
	 */
	public void getRecommendWOfNew(int num){
		int stapleFoodsNum = stapleFoods.size();
		Cookbook[] stapleFoodOs = new Cookbook[stapleFoodsNum];
		int[] stapleFoodLevels = new int[stapleFoodOs.length];
		int[] minRecommendW = new int[stapleFoodOs.length];//主食最小推荐重量
		int[] maxRecommendW = new int[stapleFoodOs.length];//主食最大推荐重量
		
		// Summing starts from zero because the field outlives each call.
		allAcKcalThis = 0;//当用户第二次进入页面时，需要重新置零，否则会继续累加前面的值
		for (int i = 0; i < stapleFoodsNum; i++) {//当前餐已经吃过的算提供热量
			// Calories already eaten in this meal are summed first, using the same
			// weight/base-weight scaling as elsewhere.
			allAcKcalThis = allAcKcalThis + (stapleFoods.get(i).getActualW()/stapleFoods.get(i).getAllWeight())*stapleFoods.get(i).getEnergyKcal();
		}
		
		// Empty lists and lists longer than three skip every branch, so minKcal, maxKcal and the
		// ranges keep their values from the previous call.
		if (stapleFoodsNum == 1) {
			stapleFoodOs[0] = stapleFoods.get(0);
			stapleFoodLevels[0] = Integer.parseInt(stapleFoodOs[0].getLevel());
			// The band string must match exactly; any other value leaves minKcal and maxKcal as
			// they were. With totalKcal 1800 the meal share is 600 kcal, so "25%-50%" gives
			// 150–300 kcal.
			if ("25%-50%".equals(stapleFoodOs[0].getRecommendKcal())) {
				  minKcal = totalKcal/3 *0.25;
				  maxKcal = totalKcal/3 * 0.50;
			}
			else if ("50%-75%".equals(stapleFoodOs[0].getRecommendKcal())) {
				  minKcal = totalKcal/3 * 0.50;
				  maxKcal = totalKcal/3 *0.75;
			}
			// Converts kcal to grams against the base weight and rounds: 300 kcal of a food at 116
			// kcal per 100 g is 258.6, stored as 259 g.
			minRecommendW[0] = (int) Math.round(minKcal/stapleFoodOs[0].getEnergyKcal() * stapleFoodOs[0].getAllWeight());// 总重量 * ( 最小热量 /   每100g重量所对应的热量)
			maxRecommendW[0] = (int) Math.round(maxKcal/stapleFoodOs[0].getEnergyKcal() * stapleFoodOs[0].getAllWeight());
			// The "min-max" string written here is parsed later by getRecommendWOfOld,
			// setRecordList and getStapleFoodSuggestion, so the format must stay two integers
			// joined by a dash.
			stapleFoods.get(0).setRecommendRange(minRecommendW[0]+"-"+maxRecommendW[0]);
			// Only the full calculation writes a default weight; num other than 0 refreshes just
			// the range.
			if (num==0) {
				stapleFoods.get(0).setRecommendW(maxRecommendW[0]);
			}
		}else if (stapleFoodsNum == 2) {
			stapleFoodOs[0] = stapleFoods.get(0);
			stapleFoodOs[1] = stapleFoods.get(1);
			stapleFoodLevels[0] = Integer.parseInt(stapleFoodOs[0].getLevel());
			stapleFoodLevels[1] = Integer.parseInt(stapleFoodOs[1].getLevel());
			// Both foods in the same class (both grade 1–2 or both grade 3+) get the higher band
			// only when both carry "50%-75%"; otherwise the lower band is used.
			if (stapleFoodLevels[0] < 3 && stapleFoodLevels[1] < 3 || stapleFoodLevels[0] > 2 && stapleFoodLevels[1] > 2) {
				if ("50%-75%".equals(stapleFoodOs[0].getRecommendKcal()) && "50%-75%".equals(stapleFoodOs[1].getRecommendKcal())) {
					  minKcal = totalKcal/3 * 0.50;
					  maxKcal = totalKcal/3 * 0.75;
				}else {
					  minKcal = totalKcal/3 * 0.25;
					  maxKcal = totalKcal/3 * 0.50;
				}
			}else {
				// Mixed pair: the band of the grade 1–2 food decides the window, whichever
				// position it is in.
				Cookbook stapleFoodF;
				if (stapleFoodLevels[0] < 3) {
					stapleFoodF = stapleFoodOs[0];
				}else {
					stapleFoodF = stapleFoodOs[1];
				}
				if ("25%-50%".equals(stapleFoodF.getRecommendKcal())) {
					  minKcal = totalKcal/3 *0.25;
					  maxKcal = totalKcal/3 * 0.50;
				}else if ("50%-75%".equals(stapleFoodF.getRecommendKcal())) {
					  minKcal = totalKcal/3 * 0.50;
					  maxKcal = totalKcal/3 * 0.75;
				}
			}
			// The window is split evenly between the two foods before converting to grams; a 450
			// kcal maximum gives each food 225 kcal.
			minRecommendW[0] = (int) Math.round(minKcal/2/stapleFoodOs[0].getEnergyKcal() * stapleFoodOs[0].getAllWeight());// 总重量 * ( 最小热量 /   每100g重量所对应的热量)
			maxRecommendW[0] = (int) Math.round(maxKcal/2/stapleFoodOs[0].getEnergyKcal() * stapleFoodOs[0].getAllWeight());
			minRecommendW[1] = (int) Math.round(minKcal/2/stapleFoodOs[1].getEnergyKcal() * stapleFoodOs[1].getAllWeight());// 总重量 * ( 最小热量 /   每100g重量所对应的热量)
			maxRecommendW[1] = (int) Math.round(maxKcal/2/stapleFoodOs[1].getEnergyKcal() * stapleFoodOs[1].getAllWeight());
			stapleFoods.get(0).setRecommendRange(minRecommendW[0]+"-"+maxRecommendW[0]);
			stapleFoods.get(1).setRecommendRange(minRecommendW[1]+"-"+maxRecommendW[1]);
			if (num==0) {
				stapleFoods.get(0).setRecommendW(maxRecommendW[0]);
				stapleFoods.get(1).setRecommendW(maxRecommendW[1]);
			}
		}else if (stapleFoodsNum == 3) {
			stapleFoodOs[0] = stapleFoods.get(0);
			stapleFoodOs[1] = stapleFoods.get(1);
			stapleFoodOs[2] = stapleFoods.get(2);
			// Counts foods tagged with the lower band; two or three such tags pick the lower
			// window, otherwise the higher one.
			int count = 0;
			if ("25%-50%".equals(stapleFoodOs[0].getRecommendKcal())) {
				count = count+1;
			}
			if ("25%-50%".equals(stapleFoodOs[1].getRecommendKcal())) {
				count = count+1;
			}
			if ("25%-50%".equals(stapleFoodOs[2].getRecommendKcal())) {
				count = count+1;
			}
			if (count >= 2) {
				  minKcal = totalKcal/3 *0.25;
				  maxKcal = totalKcal/3 * 0.50;
			}else {
				  minKcal = totalKcal/3 * 0.50;
				  maxKcal = totalKcal/3 * 0.75;
			}
			// Each of the three foods gets a third of the window, converted to its own grams.
			minRecommendW[0] = (int) Math.round(minKcal/3/stapleFoodOs[0].getEnergyKcal() * stapleFoodOs[0].getAllWeight());// 总重量 * ( 最小热量 /   每100g重量所对应的热量)
			maxRecommendW[0] = (int) Math.round(maxKcal/3/stapleFoodOs[0].getEnergyKcal() * stapleFoodOs[0].getAllWeight());
			minRecommendW[1] = (int) Math.round(minKcal/3/stapleFoodOs[1].getEnergyKcal() * stapleFoodOs[1].getAllWeight());// 总重量 * ( 最小热量 /   每100g重量所对应的热量)
			maxRecommendW[1] = (int) Math.round(maxKcal/3/stapleFoodOs[1].getEnergyKcal() * stapleFoodOs[1].getAllWeight());
			minRecommendW[2] = (int) Math.round(minKcal/3/stapleFoodOs[2].getEnergyKcal() * stapleFoodOs[2].getAllWeight());// 总重量 * ( 最小热量 /   每100g重量所对应的热量)
			maxRecommendW[2] = (int) Math.round(maxKcal/3/stapleFoodOs[2].getEnergyKcal() * stapleFoodOs[2].getAllWeight());
			//获取推荐值的范围
			stapleFoods.get(0).setRecommendRange(minRecommendW[0]+"-"+maxRecommendW[0]);
			stapleFoods.get(1).setRecommendRange(minRecommendW[1]+"-"+maxRecommendW[1]);
			stapleFoods.get(2).setRecommendRange(minRecommendW[2]+"-"+maxRecommendW[2]);
			
			if (num==0) {
				stapleFoods.get(0).setRecommendW(maxRecommendW[0]);
				stapleFoods.get(1).setRecommendW(maxRecommendW[1]);
				stapleFoods.get(2).setRecommendW(maxRecommendW[2]);
			}
		}
		// Console trace of the window; it has no effect on the results.
		System.out.println("new_minKcal = "+minKcal+"---maxKcal = "+maxKcal);
		if (num==0) {
			if (allReKcalThis!=0) {
				allReKcalThis = 0;
			}
			// allReKcalThis becomes the top of the window; the 5% cut-offs and the
			// remaining-calorie arithmetic in the match methods are measured against it.
			allReKcalThis = maxKcal;
			System.out.println("allReKcalThis__new = "+allReKcalThis);
		}
	}
	

	
	
	//旧算法
	public void getRecommendWOfOld(int isROrN) {
		// Old-model calculation that reuses the previous meal. It first refreshes the window,
		// chooses a target resultKcal from how much was eaten last time and the last post-meal
		// glucose class, then splits that target across the foods and converts it to grams. isROrN
		// 0 writes weights; other values only update sums, stapleIndex and allReKcalThis.
		int stapleFoodSize = stapleFoods.size();
		Cookbook cbs[] = new Cookbook[stapleFoodSize];
		double resultKcal = 0.0;
		// The class label comes from getBSResult; if it is empty or matches none of the three
		// compared labels, resultKcal stays 0.0 whenever a previous meal exists.
		String bsResult = getBSResult(bsAfterLast);
		for (int i = 0; i < stapleFoods.size(); i++) {
			cbs[i] = stapleFoods.get(i);
		}
		//根据本餐实际执行主食热量之和等来推荐这顿的主食热量
		getRecommendWOfNew(1);
		System.out.println("old_minKcal = " + minKcal + "---maxKcal = " + maxKcal);
		// Five percent tolerance around the window: for 150–300 kcal the comparisons use 142.5 and
		// 315 kcal.
		double newMin = minKcal * 0.95;
		double newMax = maxKcal * 1.05;
		// Without a previous meal the target is simply the top of the window.
		if(allAcKcalLast == 0){//没有上一次
			resultKcal = maxKcal;
		} else if (bsResult.contains("高")) {//高
			if (allAcKcalLast > newMax) {
				resultKcal = allAcKcalLast * 0.8;
				if (resultKcal < minKcal) resultKcal = minKcal;
			} else if (allAcKcalLast >= newMin && allAcKcalLast <= newMax) {
				if (bsAfterLast <= 15) resultKcal = allAcKcalLast * 0.9;
				else resultKcal = allAcKcalLast * 0.8;
				if (resultKcal < minKcal) resultKcal = minKcal;
			} else {
				resultKcal = minKcal;
			}
		} else if (bsResult.contains("低")) {//低
			// Low class: over the window cuts to 90% but not below maxKcal, within it repeats last
			// intake, and under it adds 30%, raised to minKcal when still too small.
			if (allAcKcalLast > newMax) {
				resultKcal = allAcKcalLast * 0.9;		
				if (resultKcal < maxKcal) resultKcal = maxKcal;
			} else if (allAcKcalLast >= newMin && allAcKcalLast <= newMax) {
				resultKcal = allAcKcalLast;
			} else {
				resultKcal = allAcKcalLast * 1.3;	
				if (resultKcal <= minKcal) resultKcal = minKcal;//上次比最小推荐热量小，0.3系数后还比最小小
			}
		} else if (bsResult.equals("达标")) {//达标
			// On-target class: a rise of more than 3.3 between last pre- and post-meal readings
			// (both recorded) forces a cut even inside the window; without such a rise an
			// in-window meal is repeated unchanged and an under-window meal goes to minKcal.
			if (allAcKcalLast > newMax) {
				if (bsBeforeLast != 0 && bsAfterLast != 0 && (bsAfterLast - bsBeforeLast) > 3.3) {
					resultKcal = allAcKcalLast * 0.8;		
					if (resultKcal < maxKcal) resultKcal = maxKcal;
				} else {
					resultKcal = allAcKcalLast * 0.8;	
					if (resultKcal < minKcal) resultKcal = minKcal;
				}
			} else if (allAcKcalLast >= newMin && allAcKcalLast <= newMax) {
				if (bsBeforeLast != 0 && bsAfterLast != 0 && (bsAfterLast - bsBeforeLast) > 3.3) {
					resultKcal = allAcKcalLast * 0.9;
					if (resultKcal < minKcal) resultKcal = minKcal;
				} else {
					resultKcal = allAcKcalLast;				
				}
			} else {
				resultKcal = minKcal;				
			}
		}

		// Per-food calorie targets, gram results and grades, all in the order of cbs.
		double reKcal[] = new double[stapleFoodSize];
		int recommendW[] = new int[stapleFoodSize];
		int level[] = new int[stapleFoodSize];
		// goodCount counts grade 1–2 foods; the rest are restricted foods whose eaten calories and
		// range bounds are summed below.
		int goodCount = 0;//level1、level2 的个数
		double fReMinKcal = 0;//某个主食最小推荐热量
		
		double fMinKcal = 0;//level3 以上最低推荐热量
		double fMaxKcal = 0;//level3 以上最高推荐热量
		double fAllKcal = 0;//level3 以上所有热量之和
		allAcKcalThis = 0;//本次实际执行主食热量之和
		// Range bounds are converted to kcal, so fMinKcal is the smallest allowed calories across
		// all restricted foods together.
		for (int i = 0; i < stapleFoodSize; i++) {
			level[i] = Integer.parseInt(cbs[i].getLevel());
			if (level[i] <= 2) {
				goodCount = goodCount + 1;
			} else {
				fAllKcal = fAllKcal + (cbs[i].getActualW() / (double)cbs[i].getAllWeight() * cbs[i].getEnergyKcal());
				// Needs a "min-max" range on every restricted food; the call to getRecommendWOfNew
				// above provides one for one to three foods.
				String temp[] = cbs[i].getRecommendRange().split("-");
				fMinKcal = fMinKcal + (Integer.parseInt(temp[0]) / (double)cbs[i].getAllWeight() * cbs[i].getEnergyKcal());
				fMaxKcal = fMaxKcal + (Integer.parseInt(temp[1]) / (double)cbs[i].getAllWeight() * cbs[i].getEnergyKcal());
			}
			allAcKcalThis = allAcKcalThis + (cbs[i].getActualW() / (double)cbs[i].getAllWeight() * cbs[i].getEnergyKcal());
		}
		
		// Only a previous meal with eaten calories reaches the detailed split; with none, the even
		// split near the end applies.
		if (allAcKcalLast > 0) {//有上一次
			// A single food takes the whole target. Unlike the two- and three-food cases, this
			// write happens for any isROrN.
			if (stapleFoodSize == 1) {
				reKcal[0] = resultKcal;
				recommendW[0] = (int) Math.round(reKcal[0] / cbs[0].getEnergyKcal() * cbs[0].getAllWeight());
				cbs[0].setRecommendW(recommendW[0]);
			} else if (stapleFoodSize == 2) {
				// Both foods in the same class: if last time was under the window, the first food
				// keeps its current intake and the second fills up to minKcal, unless glucose was
				// low, in which case they split evenly; otherwise the target is split evenly.
				if (goodCount == stapleFoodSize ||//全是 level1、level2
						goodCount == 0//没有 level1、level2
						) {
					if (allAcKcalLast < newMin) {
						reKcal[0] = cbs[0].getActualW() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
						reKcal[1] = minKcal - reKcal[0];
						if (bsResult.contains("低")) {
							reKcal[0] = resultKcal / stapleFoodSize;
							reKcal[1] = resultKcal / stapleFoodSize;
						}
						// A restricted first food is raised to at least its minimum amount
						// converted to kcal.
						if(!cbs[0].getLevel().equals("1") && !cbs[0].getLevel().equals("2")) {
							if (reKcal[0] < cbs[0].getMinimumAmount() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal()) {
								reKcal[0] = cbs[0].getMinimumAmount() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
							}	
						}
					} else {
						reKcal[0] = resultKcal / stapleFoodSize;
						reKcal[1] = resultKcal / stapleFoodSize;
					}
				} else {
					// Reorders so cbs[0] is the restricted food and cbs[1] the grade 1–2 food; for
					// grades {1, 3}, cbs[0] becomes food 1 and cbs[1] food 0.
					cbs[0] = level[0] > 2 ? stapleFoods.get(0) : stapleFoods.get(1);
					cbs[1] = level[1] < 3 ? stapleFoods.get(1) : stapleFoods.get(0);
					if (bsResult.contains("高")) {
						if (allAcKcalLast > newMax) {
							// mulKcal is the cut from last intake to the target, applied first to
							// the restricted food by adjustReW2.
							double mulKcal = allAcKcalLast - resultKcal;
							reKcal = adjustReW2(mulKcal, cbs[0], cbs[1]);
						} else if (allAcKcalLast >= newMin && allAcKcalLast <= newMax) {
							// Within the tolerance band a cut is applied unless intake equals
							// newMin exactly, in which case the restricted food is held at its
							// minimum range and the good food fills to minKcal.
							if (allAcKcalLast > newMin) {
								double mulKcal = allAcKcalLast - resultKcal;
								reKcal = adjustReW2(mulKcal, cbs[0], cbs[1]);
							} else {
								// If the restricted food was eaten above its minimum range it
								// keeps that minimum; otherwise the restricted food gets nothing
								// and the good food takes all of minKcal.
								if (fAllKcal > fMinKcal) {
									reKcal[0] = fMinKcal;
									reKcal[1] = minKcal - fMinKcal;
								} else {
									reKcal[0] = 0;
									reKcal[1] = minKcal;
								}
							}
						} else {
							reKcal[0] = 0;
							reKcal[1] = minKcal;
						}
					} else if (bsResult.contains("低")) {
						// Low class: over the window cuts through adjustReW2, within it repeats
						// both current intakes, and under it adds the shortfall between the target
						// and last intake to the good food.
						if (allAcKcalLast > newMax) {
							double mulKcal = allAcKcalLast - resultKcal;
							reKcal = adjustReW2(mulKcal, cbs[0], cbs[1]);
						} else if (allAcKcalLast >= newMin && allAcKcalLast <= newMax) {

							reKcal[0] = cbs[0].getActualW() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
							reKcal[1] = cbs[1].getActualW() / (double)cbs[1].getAllWeight() * cbs[1].getEnergyKcal();
						} else {
							reKcal[0] = cbs[0].getActualW() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
							reKcal[1] = cbs[1].getActualW() / (double)cbs[1].getAllWeight() * cbs[1].getEnergyKcal() +
									(resultKcal - allAcKcalLast);
						}
					} else if (bsResult.equals("达标")) {
						// On-target class mirrors the high class when the rise exceeded 3.3, and
						// otherwise keeps current intakes, adding the shortfall to minKcal onto
						// the good food when last intake was under the window.
						if (allAcKcalLast > newMax) {
							double mulKcal = allAcKcalLast - resultKcal;
							reKcal = adjustReW2(mulKcal, cbs[0], cbs[1]);
						} else if (allAcKcalLast >= newMin && allAcKcalLast <= newMax) {
							if (bsBeforeLast != 0 && bsAfterLast != 0 && (bsAfterLast - bsBeforeLast) > 3.3) {
								if (allAcKcalLast > newMin) {
									double mulKcal = allAcKcalLast - resultKcal;
									reKcal = adjustReW2(mulKcal, cbs[0], cbs[1]);
								} else {
									if (fAllKcal > fMinKcal) {
										reKcal[0] = fMinKcal;
										reKcal[1] = minKcal - fMinKcal;
									} else {
										reKcal[0] = 0;
										reKcal[1] = minKcal;
									}
								}
							} else {
								reKcal[0] = cbs[0].getActualW() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
								reKcal[1] = cbs[1].getActualW() / (double)cbs[1].getAllWeight() * cbs[1].getEnergyKcal();
							}
						} else {
							if (bsBeforeLast != 0 && bsAfterLast != 0 && (bsAfterLast - bsBeforeLast) > 3.3) {
								reKcal[0] = 0;
								reKcal[1] = minKcal;								
							} else {
								reKcal[0] = cbs[0].getActualW() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
								reKcal[1] = cbs[1].getActualW() / (double)cbs[1].getAllWeight() * cbs[1].getEnergyKcal() + 
										(minKcal - allAcKcalLast);
							}
						}
					}
					// A restricted food whose share falls below its minimum amount in kcal is
					// dropped and its calories move to the good food, so the total is unchanged.
					fReMinKcal = cbs[0].getMinimumAmount() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
					if (reKcal[0] < fReMinKcal) {//最小推荐热量高于推荐热量
						reKcal[1] += reKcal[0];
						reKcal[0] = 0;
					}
				}
				// Grams come from kcal and base weight, rounded; a negative kcal share produces a
				// negative gram value here.
				recommendW[0] = (int) Math.round(reKcal[0] / cbs[0].getEnergyKcal() * cbs[0].getAllWeight());
				recommendW[1] = (int) Math.round(reKcal[1] / cbs[1].getEnergyKcal() * cbs[1].getAllWeight());
				// Weights are written only on a full run; getRecommendWeightOfOldMatch calls with
				// 1 to get stapleIndex and the target without touching weights.
				if (isROrN == 0) {
					cbs[0].setRecommendW(recommendW[0]);
					cbs[1].setRecommendW(recommendW[1]);
				}
			} else if (stapleFoodSize == 3) {
				if (goodCount == stapleFoodSize ||//全是 level1、level2
						goodCount == 0//没有 level1、level2
						) {
					if (allAcKcalLast < newMin) {
						reKcal[0] = cbs[0].getActualW() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
						reKcal[1] = cbs[1].getActualW() / (double)cbs[1].getAllWeight() * cbs[1].getEnergyKcal();
						reKcal[2] = minKcal - reKcal[0] - reKcal[1];
						if (bsResult.contains("低")) {
							reKcal[0] = resultKcal / stapleFoodSize;
							reKcal[1] = resultKcal / stapleFoodSize;
							reKcal[2] = resultKcal / stapleFoodSize;
						}
						if(!cbs[0].getLevel().equals("1") && !cbs[0].getLevel().equals("2") &&
								!cbs[1].getLevel().equals("1") && !cbs[1].getLevel().equals("2")) {
							if (reKcal[0] < cbs[0].getMinimumAmount() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal()) {
								reKcal[0] = cbs[0].getMinimumAmount() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
							}	
							if (reKcal[1] < cbs[1].getMinimumAmount() / (double)cbs[1].getAllWeight() * cbs[1].getEnergyKcal()) {
								reKcal[1] = cbs[1].getMinimumAmount() / (double)cbs[1].getAllWeight() * cbs[1].getEnergyKcal();
							}	
						}
					} else {
						reKcal[0] = resultKcal / stapleFoodSize;
						reKcal[1] = resultKcal / stapleFoodSize;
						reKcal[2] = resultKcal / stapleFoodSize;
					}
				} else {
					// Two good foods and one restricted food: cbs[0] is the restricted one, cbs[1]
					// the first good food by index and cbs[2] the last good food by index. For
					// grades {1, 3, 2}: cbs[0] is food 1, cbs[1] food 0, cbs[2] food 2.
					if (goodCount == 2) {
						cbs[0] = level[0] > 2 ? stapleFoods.get(0) : (level[1] > 2 ? stapleFoods.get(1) : stapleFoods.get(2));
						cbs[1] = level[0] < 3 ? stapleFoods.get(0) : (level[1] < 3 ? stapleFoods.get(1) : stapleFoods.get(2));
						cbs[2] = level[2] < 3 ? stapleFoods.get(2) : (level[1] < 3 ? stapleFoods.get(1) : stapleFoods.get(0));
						if (allAcKcalLast > newMax) {
							double mulKcal = allAcKcalLast - resultKcal;
							reKcal = adjustReW3(mulKcal, cbs[0], cbs[1], cbs[2]);
							// stapleIndex records which branch ran so getRecommendWeightOfOldMatch
							// can redo the split the same way: 0 or 1 after an adjustReW3 cut (1
							// when glucose was low, or high with bsAfterLast at most 15, or on
							// target with a large rise), 2 for the minimum-range split, 3 below
							// the window, 4 when current intakes are kept, 5 for low glucose below
							// the window.
							stapleIndex = 0;
							if (bsResult.contains("低")) {
								stapleIndex = 1;
							}
						} else if (allAcKcalLast >= newMin && allAcKcalLast <= newMax) {
							if (bsResult.contains("高")) {
								if (allAcKcalLast > newMin) {
									double mulKcal = allAcKcalLast - resultKcal;
									reKcal = adjustReW3(mulKcal, cbs[0], cbs[1], cbs[2]);
									if (bsAfterLast <= 15) {
										stapleIndex = 1;
									} else {
										stapleIndex = 0;
									}
								} else {
									// Restricted food held at the sum of restricted minimum
									// ranges, the remainder of minKcal split between the two good
									// foods.
									if (fAllKcal > fMinKcal) {
										reKcal[0] = fMinKcal;
										reKcal[1] = reKcal[2] = (minKcal - fMinKcal) / 2;
									} else {
										reKcal[0] = 0;
										reKcal[1] = reKcal[2] = minKcal / 2;
									}
									stapleIndex = 2;
								}
							} else if (bsResult.equals("达标")) {
								// A rise above 3.3 forces the cut path; an intake exactly at
								// newMin uses the minimum-range split, and an intake strictly
								// above newMin uses adjustReW3.
								if (bsBeforeLast != 0 && (bsAfterLast - bsBeforeLast) > 3.3) {
									if (allAcKcalLast > newMin) {
										double mulKcal = allAcKcalLast - resultKcal;
										reKcal = adjustReW3(mulKcal, cbs[0], cbs[1], cbs[2]);
										stapleIndex = 1;
									} else if (allAcKcalLast == newMin) {
										if (fAllKcal > fMinKcal) {
											reKcal[0] = fMinKcal;
											reKcal[1] = reKcal[2] = (minKcal - fMinKcal) / 2;
										} else {
											reKcal[0] = 0;
											reKcal[1] = reKcal[2] = minKcal / 2;
										}
										stapleIndex = 2;
									}
								}	else {
									// No large rise: every food keeps its current intake as its
									// target.
									for (int i = 0; i < 3; i++) {
										reKcal[i] = cbs[i].getActualW() / (double)cbs[i].getAllWeight() * cbs[i].getEnergyKcal();
									}
									stapleIndex = 4;
								}
							} else if (bsResult.contains("低")) {
								for (int i = 0; i < 3; i++) {
									reKcal[i] = cbs[i].getActualW() / (double)cbs[i].getAllWeight() * cbs[i].getEnergyKcal();
								}
								stapleIndex = 4;
							}
						} else {
							// Below the window: high glucose gives the restricted food nothing and
							// splits minKcal between the good foods, low glucose keeps the
							// restricted intake and splits the target between them.
							if (bsResult.contains("高")) {
								reKcal[0] = 0;
								reKcal[1] = reKcal[2] = minKcal / 2;
								stapleIndex = 3;
							} else if (bsResult.equals("达标")) {
								if (bsBeforeLast != 0 && (bsAfterLast - bsBeforeLast) > 3.3) {
									reKcal[0] = 0;
									reKcal[1] = reKcal[2] = minKcal / 2;									
								} else {
									reKcal[0] = cbs[0].getActualW() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
									reKcal[1] = reKcal[2] = resultKcal / 2;
								}
								stapleIndex = 3;
							} else if (bsResult.contains("低")) {
								reKcal[0] = cbs[0].getActualW() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
								reKcal[1] = reKcal[2] = resultKcal / 2;
								stapleIndex = 5;
							}
						}
						// The restricted food is dropped when under its minimum amount, half of
						// its kcal going to each good food.
						fReMinKcal = cbs[0].getMinimumAmount() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
						if (reKcal[0] < fReMinKcal) {//最小推荐热量高于推荐热量
							reKcal[1] += (reKcal[0] / 2);
							reKcal[2] += (reKcal[0] / 2);
							reKcal[0] = 0;
						}
					} else if (goodCount == 1) {
						// One good food and two restricted ones: cbs[0] and cbs[1] are the
						// restricted foods and cbs[2] the good one. For grades {3, 1, 4}: cbs[0]
						// is food 0, cbs[1] food 2, cbs[2] food 1.
						cbs[0] = level[0] > 2 ? stapleFoods.get(0) : (level[1] > 2 ? stapleFoods.get(1) : stapleFoods.get(2));
						cbs[1] = level[2] > 2 ? stapleFoods.get(2) : (level[1] > 2 ? stapleFoods.get(1) : stapleFoods.get(0));
						cbs[2] = level[0] < 3 ? stapleFoods.get(0) : (level[1] < 3 ? stapleFoods.get(1) : stapleFoods.get(2));
						// Same decision tree as the two-good case, but minimum-range shares are
						// split across the two restricted foods and the remainder goes to the
						// single good food.
						if (allAcKcalLast > newMax) {

							double mulKcal = allAcKcalLast - resultKcal;
							reKcal = adjustReW3(mulKcal, cbs[0], cbs[1], cbs[2]);
							
							stapleIndex = 0;
							if (bsResult.contains("低")) {
								stapleIndex = 1;
							}
						} else if (allAcKcalLast >= newMin && allAcKcalLast <= newMax) {

							if (bsResult.contains("高")) {
								if (allAcKcalLast > newMin) {
									double mulKcal = allAcKcalLast - resultKcal;
									reKcal = adjustReW3(mulKcal, cbs[0], cbs[1], cbs[2]);
									if (bsAfterLast <= 15) {
										stapleIndex = 1;
									} else {
										stapleIndex = 0;
									}
								} else {
									// Each restricted food gets half of the summed restricted
									// minimum, and the good food gets minKcal minus that sum.
									if (fAllKcal > fMinKcal) {
										reKcal[0] = reKcal[1] = fMinKcal / 2;
										reKcal[2] = minKcal - fMinKcal;
									} else {
										reKcal[0] = reKcal[1] = 0;
										reKcal[2] = minKcal;
									}
									stapleIndex = 2;
								}
							} else if (bsResult.equals("达标")) {
								if (bsBeforeLast != 0 && (bsAfterLast - bsBeforeLast) > 3.3) {
									if (allAcKcalLast > newMin) {
										double mulKcal = allAcKcalLast - resultKcal;
										reKcal = adjustReW3(mulKcal, cbs[0], cbs[1], cbs[2]);
										stapleIndex = 1;
									} else {
										if (fAllKcal > fMinKcal) {
											reKcal[0] = reKcal[1] = fMinKcal / 2;
											reKcal[2] = minKcal - fMinKcal;
										} else {
											reKcal[0] = reKcal[1] = 0;
											reKcal[2] = minKcal;
										}
										stapleIndex = 2;
									}
									
								}	else {
									for (int i = 0; i < 3; i++) {
										reKcal[i] = cbs[i].getActualW() / (double)cbs[i].getAllWeight() * cbs[i].getEnergyKcal();
									}
									stapleIndex = 4;
								}
							} else if (bsResult.contains("低")) {
								for (int i = 0; i < 3; i++) {
									reKcal[i] = cbs[i].getActualW() / (double)cbs[i].getAllWeight() * cbs[i].getEnergyKcal();
								}
								stapleIndex = 4;
							}
						} else {
							// Below the window with high glucose, or on target with a large rise,
							// both restricted foods get nothing and the good food takes all of
							// minKcal.
							if (bsResult.contains("高")) {
								reKcal[1] = reKcal[0] = 0;
								reKcal[2] = minKcal;
								stapleIndex = 3;								
							} else if (bsResult.equals("达标")) {
								if (bsBeforeLast != 0 && (bsAfterLast - bsBeforeLast) > 3.3) {
									reKcal[1] = reKcal[0] = 0;
									reKcal[2] = minKcal;								
								}
								else {
									reKcal[0] = cbs[0].getActualW() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
									reKcal[1] = cbs[1].getActualW() / (double)cbs[1].getAllWeight() * cbs[1].getEnergyKcal();
									reKcal[2] = minKcal;
								}
								stapleIndex = 3;
							} else if (bsResult.contains("低")) {
								reKcal[0] = cbs[0].getActualW() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
								reKcal[1] = cbs[1].getActualW() / (double)cbs[1].getAllWeight() * cbs[1].getEnergyKcal();
								reKcal[2] = resultKcal;
								stapleIndex = 5;
							}
						}
						// Each restricted food is checked against its own minimum amount; a food
						// below it is dropped and its calories added to the good food.
						double fReMinKcal0 = cbs[0].getMinimumAmount() / (double)cbs[0].getAllWeight() * cbs[0].getEnergyKcal();
						double fReMinKcal1 = cbs[1].getMinimumAmount() / (double)cbs[1].getAllWeight() * cbs[1].getEnergyKcal();
						if (reKcal[0] < fReMinKcal0) {
							reKcal[2] += reKcal[0];
							reKcal[0] = 0;
						}
						if (reKcal[1] < fReMinKcal1) {
							reKcal[2] += reKcal[1];
							reKcal[1] = 0;
						}
					}
				}
				// All three targets convert to grams with each food's own energy and base weight.
				recommendW[0] = (int) Math.round(reKcal[0] / cbs[0].getEnergyKcal() * cbs[0].getAllWeight());
				recommendW[1] = (int) Math.round(reKcal[1] / cbs[1].getEnergyKcal() * cbs[1].getAllWeight());
				recommendW[2] = (int) Math.round(reKcal[2] / cbs[2].getEnergyKcal() * cbs[2].getAllWeight());
				
				if (isROrN == 0) {
					cbs[0].setRecommendW(recommendW[0]);
					cbs[1].setRecommendW(recommendW[1]);
					cbs[2].setRecommendW(recommendW[2]);
				}
			}					
		} else if(allAcKcalLast == 0 && isROrN == 0 ){//没有上一餐//首次计算推荐量
			for(int i = 0; i < stapleFoodSize; i++){
				cbs[i].setRecommendW((int)Math.round(resultKcal / stapleFoodSize / cbs[i].getEnergyKcal() * cbs[i].getAllWeight()));
			}			
		}
		// Final pass on a full run: a grade 1–2 food below 5% of allReKcalThis, or a restricted
		// food below its minimum amount, is set to zero, and results are copied into stapleFoods
		// by id. allReKcalThis still holds the value from before this call here, since it is
		// updated only below.
		if (isROrN == 0) {
			for (int i = 0; i < stapleFoodSize; i++) {
				for (int j = 0; j < stapleFoodSize; j++) {
					Cookbook cb = cbs[j];
					double kcal = cb.getRecommendW() / (double) cb.getAllWeight()
							* cb.getEnergyKcal();
					String temp[] = cb.getRecommendRange().split("-");
					double minkcal = cb.getMinimumAmount() / (double) cb.getAllWeight()
							* cb.getEnergyKcal();
					// The comparison uses the grade string, so only exactly "1" or "2" count as
					// good foods in this pass.
					if (cb.getLevel().equals("1") || cb.getLevel().equals("2")) {
						if (kcal < allReKcalThis * 0.05) {
							cb.setRecommendW(0);
						}
					} else {
						if(kcal < minkcal) {
							cb.setRecommendW(0);
						}
					}	
					// cbs holds the same objects as stapleFoods but possibly reordered, so
					// matching by id puts each weight on the right list entry.
					if (cb.getId() == stapleFoods.get(i).getId()){
						stapleFoods.get(i).setRecommendW(cb.getRecommendW());
					}
				}
			}
		}
		// The target replaces the baseline for later match calls and for getStapleFoodSuggestion's
		// 5% band.
		allReKcalThis = resultKcal;
		System.out.println("allReKcalThis__old0 = " + allReKcalThis);
	}
	

	

	
	/**
	 * 专门算2个主食餐的微调热量
	 */
	private double[] adjustReW2(double mulKcal,Cookbook cb0,
			Cookbook cb1){
		// Takes the cut out of the restricted food cb0 first; if the cut exceeds what cb0
		// supplied, cb0 goes to zero and the rest comes off cb1. With cb0 at 100 kcal and cb1 at
		// 200, a 60 kcal cut gives [40, 200] and a 150 kcal cut gives [0, 150].
		double[] reKcal=new double[2];
		//先找到已选择的
		double fKcal=cb0.getActualW()/cb0.getAllWeight()*cb0.getEnergyKcal();
		// The comparison is strict, so a cut exactly equal to cb0's calories goes to the else
		// branch and leaves cb0 at zero.
		if(fKcal<mulKcal){
			//已选择较小
			reKcal[0]=0;
			double mulKcal1=mulKcal-fKcal;
			reKcal[1]=(cb1.getActualW()/cb1.getAllWeight()*cb1.getEnergyKcal()-mulKcal1);
		}else{
			//已选择较大
			reKcal[0]=(fKcal-mulKcal);
			reKcal[1]=(cb1.getActualW()/cb1.getAllWeight()*cb1.getEnergyKcal());
		
		}
		
		return reKcal;
	}
	
	/**
	 * 专门算3个主食餐的微调热量
	 */
	private double[] adjustReW3(double mulKcal,Cookbook cb0,
			Cookbook cb1,Cookbook cb2){
		// Same idea for three foods with cb0 restricted; cb1 is also treated as restricted when
		// its grade is above 2, and cb2 is never cut unless the cut exceeds what the restricted
		// foods supplied.
		double[] reKcal=new double[3];
		//先找到已选择的
		double fKcal=cb0.getActualW()/cb0.getAllWeight()*cb0.getEnergyKcal();
		// cb1's grade must be numeric; it decides both whether its calories join fKcal and how the
		// remainder is shared.
		int level1=Integer.parseInt(cb1.getLevel());
		if(level1>2){
			//级别大于2时第二个也计入
			fKcal=fKcal+cb1.getActualW()/cb1.getAllWeight()*cb1.getEnergyKcal();
		}
		// Cut larger than the restricted supply: restricted shares go to zero and the excess comes
		// off the good foods, halved between cb1 and cb2 when cb1 is good. For cb0 at 100 kcal and
		// a 160 kcal cut, each good food loses 30 kcal.
		if(fKcal<mulKcal){
			reKcal[0]=0;
			double mulKcal1=mulKcal-fKcal;
			if(level1<3){
				//差额由后两个平分
				double mulKcal3=mulKcal1/2;
				double mulKcal2=mulKcal1/2;
				reKcal[1]=(cb1.getActualW()/cb1.getAllWeight()*cb1.getEnergyKcal()-mulKcal3);
				reKcal[2]=(cb2.getActualW()/cb2.getAllWeight()*cb2.getEnergyKcal()-mulKcal2);
			}else{
				reKcal[1]=0;
				reKcal[2]=(cb2.getActualW()/cb2.getAllWeight()*cb2.getEnergyKcal()-mulKcal1);
			}
			
		}else{
			// Cut covered by restricted supply: with one restricted food it absorbs the cut alone;
			// with two, what remains is split evenly, so 100 + 50 kcal with a 60 kcal cut leaves
			// 45 kcal each.
			if(level1<3){
				reKcal[0]=(fKcal-mulKcal);
				reKcal[1]=(cb1.getActualW()/cb1.getAllWeight()*cb1.getEnergyKcal());
			}else{
				//前两个平分剩余
				reKcal[0]=(fKcal-mulKcal)/2;
				reKcal[1]=(fKcal-mulKcal)/2;
			}
			reKcal[2]=(cb2.getActualW()/cb2.getAllWeight()*cb2.getEnergyKcal());
		
		}
		
		return reKcal;
	}
	
	/**
	 * 混搭条件下的主食餐列表主食餐的算法 选完一个微调其他主食的克数
	 * 总原则是保持选中的不变，微调其他的
	 */
	public void getRecommendWeightOfNewMatch(int position) {    
		// Rebalances the other foods after the user enters an amount for the food at position, in
		// the new model: the entered food keeps its amount and the others share what remains of
		// the window from the last getRecommendWOfNew call. One food, or an empty list, changes
		// nothing.
		int size = stapleFoods.size();
		Cookbook[] cbs = new Cookbook[size];
		System.out.println("newMatch_minKcal = " + minKcal + "---maxKcal = " + maxKcal);
		// Both size branches read minKcal and maxKcal as left by the most recent window
		// calculation.
		if (size > 1) {
			if (size == 2) {
				// Two foods: only the entered-but-not-other case and the neither-entered case
				// change anything; if the other food already has an amount, both weights stay as
				// they are.
				int acw0 = stapleFoods.get(position).getActualW();
				int acw1 = stapleFoods.get(1 - position).getActualW();
				if(acw0>0&&acw1==0){
					//第一个已经选中，微调第二个
					cbs[0]=stapleFoods.get(position);
					cbs[1]=stapleFoods.get(1 - position);
					double cbKcal = 0;
					if (cbs != null && cbs.length != 0 && cbs[0] != null) {
						cbKcal = cbs[0].getActualW() / cbs[0].getAllWeight()
								* cbs[0].getEnergyKcal();
					}
					double minc1;
					double maxc1;
					// The other food is sized to fill up to the top of the window: with a 150–300
					// kcal window and 120 kcal entered, it gets 180 kcal; above the window it gets
					// zero.
					if (cbKcal < this.minKcal) {
						minc1 = minKcal - cbKcal;
						maxc1 = maxKcal - cbKcal;
					} else if (cbKcal >= this.minKcal && cbKcal <= maxKcal) {
						minc1 = 0;
						maxc1 = maxKcal - cbKcal;
					} else {
						minc1 = 0;
						maxc1 = 0;
					}
					//第二个的修正量
					int minW1 = (int) Math.round(minc1 / cbs[1].getEnergyKcal() * cbs[1].getAllWeight());
					int maxw1 = (int) Math.round(maxc1 / cbs[1].getEnergyKcal() * cbs[1].getAllWeight());
					// Only the top of the remaining range is written as the recommended weight.
					final int tw = maxw1;
					// 记录第二个的微调克数
					stapleFoods.get(1 - position).setRecommendW(tw);
				}else if(acw0==0&&acw1==0){
					//都没有选中，微调各占一半
					double d=minKcal / 2 / stapleFoods.get(0).getEnergyKcal();
					int minW0 = (int) Math.round(stapleFoods.get(0).getAllWeight() * d);
					double d1=maxKcal / 2 / stapleFoods.get(0).getEnergyKcal();
					int ma0 = (int) Math.round(stapleFoods.get(0).getAllWeight() * d1);
					stapleFoods.get(0).setRecommendW(ma0);
					//第2个
					 d=minKcal / 2 / stapleFoods.get(1).getEnergyKcal();
					int minW1 = (int) Math.round(stapleFoods.get(1).getAllWeight() * d);
					d1=maxKcal / 2 / stapleFoods.get(1).getEnergyKcal();
					int ma1 = (int) Math.round(stapleFoods.get(1).getAllWeight() * d1);
					stapleFoods.get(1).setRecommendW(ma1);
				}
					
			} else if (size == 3) {
				// Three foods: the switch orders cbs so entered foods come first and the food to
				// adjust is last; isFirst marks that only the entered food has an amount. If both
				// other foods already have amounts, the method returns without changes.
				int acw0 = stapleFoods.get(0).getActualW();
				int acw1 = stapleFoods.get(1).getActualW();
				int acw2 = stapleFoods.get(2).getActualW();
				boolean isFirst = true;
				// The entered food's own amount is not checked here; only the other two decide the
				// arrangement.
				switch (position) {
				case 0:
					if ((acw1 == 0) && (acw2 == 0)) {
						cbs[0] = stapleFoods.get(position);
						cbs[1] = stapleFoods.get(1);
						cbs[2] = stapleFoods.get(2);
						isFirst = true;
					} else if ((acw1 > 0) && (acw2 == 0)) {
						cbs[0] = stapleFoods.get(1);
						cbs[1] = stapleFoods.get(position);
						cbs[2] = stapleFoods.get(2);
						isFirst = false;
					} else if ((acw2 > 0) && (acw1 == 0)) {
						cbs[0] = stapleFoods.get(2);
						cbs[1] = stapleFoods.get(position);
						cbs[2] = stapleFoods.get(1);
						isFirst = false;
					} else if ((acw1 > 0) && (acw2 > 0)) {
						return;
					}
					break;

				case 1:
					if ((acw0 == 0) && (acw2 == 0)) {
						cbs[0] = stapleFoods.get(position);
						cbs[1] = stapleFoods.get(0);
						cbs[2] = stapleFoods.get(2);
						isFirst = true;
					} else if ((acw0 > 0) && (acw2 == 0)) {
						cbs[0] = stapleFoods.get(0);
						cbs[1] = stapleFoods.get(position);
						cbs[2] = stapleFoods.get(2);
						isFirst = false;
					} else if ((acw2 > 0) && (acw0 == 0)) {
						cbs[0] = stapleFoods.get(2);
						cbs[1] = stapleFoods.get(position);
						cbs[2] = stapleFoods.get(0);
						isFirst = false;
					} else if ((acw0 > 0) && (acw2 > 0)) {
						return;
					}
					break;
				case 2:
					if ((acw0 == 0) && (acw1 == 0)) {
						cbs[0] = stapleFoods.get(position);
						cbs[1] = stapleFoods.get(0);
						cbs[2] = stapleFoods.get(1);
						isFirst = true;
					} else if ((acw0 > 0) && (acw1 == 0)) {
						cbs[0] = stapleFoods.get(0);
						cbs[1] = stapleFoods.get(position);
						cbs[2] = stapleFoods.get(1);
						isFirst = false;
					} else if ((acw1 > 0) && (acw0 == 0)) {
						cbs[0] = stapleFoods.get(1);
						cbs[1] = stapleFoods.get(position);
						cbs[2] = stapleFoods.get(0);
						isFirst = false;
					} else if ((acw0 > 0) && (acw1 > 0)) {
						return;
					}
					break;
				default:
					break;
				}
				
				// No amounts at all: every food goes back to a third of the window's top.
				if (acw0 == 0 && acw1 == 0 && acw2 == 0) {
					double d=minKcal / 3 / stapleFoods.get(0).getEnergyKcal();
					int minW0 = (int) Math.round(stapleFoods.get(0).getAllWeight() * d);
					double d1=maxKcal / 3 / stapleFoods.get(0).getEnergyKcal();
					int ma0 = (int) Math.round(stapleFoods.get(0).getAllWeight() * d1);
					stapleFoods.get(0).setRecommendW(ma0);
					//第2个
					 d=minKcal / 3 / stapleFoods.get(1).getEnergyKcal();
					int minW1 = (int) Math.round(stapleFoods.get(1).getAllWeight() * d);
					d1=maxKcal / 3 / stapleFoods.get(1).getEnergyKcal();
					int ma1 = (int) Math.round(stapleFoods.get(1).getAllWeight() * d1);
					stapleFoods.get(1).setRecommendW(ma1);
					//第3个
					 d=minKcal / 3 / stapleFoods.get(2).getEnergyKcal();
					int minW2 = (int) Math.round(stapleFoods.get(2).getAllWeight() * d);
					d1=maxKcal / 3 / stapleFoods.get(2).getEnergyKcal();
					int ma2 = (int) Math.round(stapleFoods.get(2).getAllWeight() * d1);
					stapleFoods.get(2).setRecommendW(ma2);
				} else {
					double cbKcal0 = cbs[0].getActualW() / cbs[0].getAllWeight()
							* cbs[0].getEnergyKcal();
					double cbKcal1 = cbs[1].getActualW() / cbs[1].getAllWeight()
							* cbs[1].getEnergyKcal();
					int maxw2;
					// One food entered: the remaining room up to maxKcal is halved between the
					// other two. With window 150–300 and 100 kcal entered, each gets 100 kcal.
					if(isFirst){
						//只选中第一个，其余两个平分剩余热量
						double minc1;
						double maxc1;
						if (cbKcal0 < this.minKcal) {
							minc1 = (minKcal - cbKcal0)/2;
							maxc1 = (maxKcal - cbKcal0)/2;
						} else if (cbKcal0 >= this.minKcal && cbKcal0 <= maxKcal) {
							minc1 = 0;
							maxc1 = (maxKcal - cbKcal0)/2;
						} else {
							minc1 = 0;
							maxc1 = 0;
						}

						int minW1 = (int) Math.round(minc1
								/ cbs[1].getEnergyKcal()
								* cbs[1].getAllWeight());

						int maxw1 = (int) Math.round(maxc1
								/ cbs[1].getEnergyKcal()
								* cbs[1].getAllWeight());

						int minW2 = (int) Math.round(minc1
								/ cbs[2].getEnergyKcal()
								* cbs[2].getAllWeight());

						maxw2 = (int) Math.round(maxc1
								/ cbs[2].getEnergyKcal()
								* cbs[2].getAllWeight());
						final int tw1 = maxw1;
						final int tw2 = maxw2;
						cbs[1].setRecommendW(tw1);
						// 记录第三个微调克数
						cbs[2].setRecommendW(tw2);
					}else{
						//已选中两个，只微调第三个
						double minc2;
						double maxc2;
						// Two foods entered: the third gets whatever is left up to maxKcal, or
						// zero when the two already exceed it.
						double allKcal = cbKcal0 + cbKcal1;
						if (allKcal < this.minKcal) {
							minc2 = minKcal - allKcal;
							maxc2 = maxKcal - allKcal;
						} else if (allKcal >= this.minKcal && allKcal <= maxKcal) {
							minc2 = 0;
							maxc2 = maxKcal - allKcal;
						} else {
							minc2 = 0;
							maxc2 = 0;
						}

						int minW2 = (int) Math.round(minc2
								/ cbs[2].getEnergyKcal()
								* cbs[2].getAllWeight());

						maxw2 = (int) Math.round(maxc2
								/ cbs[2].getEnergyKcal()
								* cbs[2].getAllWeight());
						final int tw2 = maxw2;
						// 记录第三个微调克数
						cbs[2].setRecommendW(tw2);
					}

					// cbs entries are the list's own objects, so this id match copies each weight
					// back onto the same entry.
					for (int i = 0; i < cbs.length; i++) {
						for (int j = 0; j < stapleFoods.size(); j++) {
							if (cbs[i].getId() == stapleFoods.get(j).getId())
								stapleFoods.get(j).setRecommendW(
										cbs[i].getRecommendW());
						}
					}
				}
			}
		}
	}

	// 旧匹配模型：根据已吃主食的实际量，计算其余餐次主食的推荐量
	public void getRecommendWeightOfOldMatch(int position) {
		// Old-model counterpart of getRecommendWeightOfNewMatch: keeps the amount entered at
		// position and sizes the others from the baseline and the branch recorded in stapleIndex,
		// using recordList for last meal's per-food amounts. recordList must hold the previous
		// meal's foods in the same order as stapleFoods.
		System.out.println("allReKcalThis__old1 = " + allReKcalThis);
		Cookbook cookbook;
		Cookbook[] cbs;
		int[] cbsIndex;
		double[] allRange = new double[2];
		double[] acKcal; // 各主食的实际摄入热量
		double[] reKcal;
		double[] fKcal;
		boolean isFirst = true;
		int goodCount = 0;
		int i, j;

		// Refreshes allReKcalThis, the window and stapleIndex without writing weights, so the
		// switch below follows the current glucose class.
		getRecommendWOfOld(1);
		System.out.println("oldMatch_minKcal = " + minKcal + "---maxKcal = "
				+ maxKcal);

		int size = stapleFoods.size();
		acKcal = new double[size];
		reKcal = new double[size];
		fKcal = new double[2];

		// allRange sums every food's range in kcal and fKcal sums only the restricted ones; every
		// food needs a "min-max" range here.
		for (i = 0; i < size; i++) {
			cookbook = stapleFoods.get(i);
			String[] ranges = cookbook.getRecommendRange().split("-");
			allRange[0] += (Integer.parseInt(ranges[0])
					/ cookbook.getAllWeight() * cookbook.getEnergyKcal());
			allRange[1] += (Integer.parseInt(ranges[1])
					/ cookbook.getAllWeight() * cookbook.getEnergyKcal());
			if (Integer.parseInt(cookbook.getLevel()) <= 2) {
				goodCount += 1; // 计数，优质食材的出现次数
			} else {
				fKcal[0] += Integer.parseInt(ranges[0])
						/ cookbook.getAllWeight() * cookbook.getEnergyKcal();
				fKcal[1] += Integer.parseInt(ranges[1])
						/ cookbook.getAllWeight() * cookbook.getEnergyKcal();
			}
		}

		// Single-food or empty lists skip everything below.
		if (size > 1) {
			if (size == 2) {
				acKcal[0] = stapleFoods.get(position).getActualW()
						/ stapleFoods.get(position).getAllWeight()
						* stapleFoods.get(position).getEnergyKcal();
				acKcal[1] = stapleFoods.get(1 - position).getActualW()
						/ stapleFoods.get(1 - position).getAllWeight()
						* stapleFoods.get(1 - position).getEnergyKcal();

				// Nothing eaten in either food: stapleFoods is emptied and refilled with clones of
				// the previous meal's cookbooks, then fully recomputed. This replaces the contents
				// of the caller's list in place.
				if (acKcal[0] == 0 && acKcal[1] == 0) // 主食无实际量
				{
					stapleFoods.clear();
					for (i = 0; i < recordList.size(); i++) {
						cookbook = (Cookbook) recordList.get(i).clone();
						stapleFoods.add(cookbook);
					}
					getRecommendWOfOld(0); // 按原记录重新计算
				} else {
					// Entered food eaten, other not: the other gets what remains of the baseline,
					// or zero if the baseline is used up.
					if (acKcal[0] > 0 && acKcal[1] == 0) {
						if (acKcal[0] < allReKcalThis) {
							reKcal[1] = allReKcalThis - acKcal[0];
						} else {
							reKcal[1] = 0;
						}
					} else if (acKcal[1] > 0) {
						return;
					}
					// Remainders under 5% of the baseline are dropped; with a 300 kcal baseline
					// and 290 kcal eaten, the 10 kcal left is below 15 and becomes zero.
					if (reKcal[1] < allReKcalThis * 0.05) {
						reKcal[1] = 0;
					}

					
					double d=reKcal[1] / stapleFoods.get(1 - position).getEnergyKcal();
					int reW1=(int) Math.round(stapleFoods.get(1 - position).getAllWeight()*d);
					stapleFoods.get(1 - position).setRecommendW(reW1);
				}
			} 
			else if (size == 3) 
			{
				// cbsIndex maps positions in cbs to indices in stapleFoods and, by the same index,
				// in recordList.
				cbs = new Cookbook[size];
				cbsIndex = new int[size];
				acKcal[0] = stapleFoods.get(0).getActualW()
						/ stapleFoods.get(0).getAllWeight()
						* stapleFoods.get(0).getEnergyKcal();
				acKcal[1] = stapleFoods.get(1).getActualW()
						/ stapleFoods.get(1).getAllWeight()
						* stapleFoods.get(1).getEnergyKcal();
				acKcal[2] = stapleFoods.get(2).getActualW()
						/ stapleFoods.get(2).getAllWeight()
						* stapleFoods.get(2).getEnergyKcal();

				// Nothing eaten in any food: the previous meal is restored and recomputed, as in
				// the two-food case.
				if (acKcal[0] == 0 && acKcal[1] == 0 && acKcal[2] == 0) 
				{
					stapleFoods.clear();
					for (i = 0; i < recordList.size(); i++) {
						cookbook = (Cookbook) recordList.get(i).clone();
						stapleFoods.add(cookbook);
					}
					getRecommendWOfOld(0); // 按原记录重新计算
				} 
				else
				{
					// cbsIndex[0] 为已吃的餐次，其余两个为待推荐的餐次
					switch (position) 
					{
					// cbsIndex[0] is an eaten food, cbsIndex[1] the entered one when another food
					// was already eaten, and cbsIndex[2] the food to size; if both others were
					// eaten, nothing changes.
					case 0:
						if (acKcal[0] > 0 && acKcal[1] == 0 && acKcal[2] == 0)
						{
							cbsIndex[0] = position;
							cbsIndex[1] = 1;
							cbsIndex[2] = 2;
							isFirst = true;
						} 
						else if (acKcal[1] > 0 && acKcal[2] == 0)
						{
							cbsIndex[0] = 1;
							cbsIndex[1] = position;
							cbsIndex[2] = 2;
							isFirst = false;
						} 
						else if (acKcal[2] > 0 && acKcal[1] == 0) 
						{
							cbsIndex[0] = 2;
							cbsIndex[1] = position;
							cbsIndex[2] = 1;
							isFirst = false;
						} 
						else if (acKcal[1] > 0 && acKcal[2] > 0) 
						{
							return;
						}
						break;

					case 1:
						if (acKcal[1] > 0 && acKcal[0] == 0 && acKcal[2] == 0) {
							cbsIndex[0] = position;
							cbsIndex[1] = 0;
							cbsIndex[2] = 2;
							isFirst = true;
						} else if (acKcal[0] > 0 && acKcal[2] == 0) {
							cbsIndex[0] = 0;
							cbsIndex[1] = position;
							cbsIndex[2] = 2;
							isFirst = false;
						} else if (acKcal[2] > 0 && acKcal[0] == 0) {
							cbsIndex[0] = 2;
							cbsIndex[1] = position;
							cbsIndex[2] = 0;
							isFirst = false;
						} else if (acKcal[0] > 0 && acKcal[2] > 0) {
							return;
						}
						break;

					case 2:
						if (acKcal[2] > 0 && acKcal[0] == 0 && acKcal[1] == 0) {
							cbsIndex[0] = position;
							cbsIndex[1] = 0;
							cbsIndex[2] = 1;
							isFirst = true;
						} else if (acKcal[0] > 0 && acKcal[1] == 0) {
							cbsIndex[0] = 0;
							cbsIndex[1] = position;
							cbsIndex[2] = 1;
							isFirst = false;
						} else if (acKcal[1] > 0 && acKcal[0] == 0) {
							cbsIndex[0] = 1;
							cbsIndex[1] = position;
							cbsIndex[2] = 0;
							isFirst = false;
						} else if (acKcal[0] > 0 && acKcal[1] > 0) {
							return;
						}
						break;
					}
					// Combinations not covered by the switch leave cbsIndex all zeros, so all
					// three cbs slots then refer to the first food.
					cbs[0] = stapleFoods.get(cbsIndex[0]);
					cbs[1] = stapleFoods.get(cbsIndex[1]);
					cbs[2] = stapleFoods.get(cbsIndex[2]);

					// All foods in one class: with one food eaten the rest of the baseline is
					// halved between the other two, otherwise the third food gets what remains;
					// only the third food is subject to the 5% cut-off here.
					if (goodCount == size || goodCount == 0) 
					{
						if (isFirst) {
							if (acKcal[cbsIndex[0]] < allReKcalThis) {
								reKcal[1] = reKcal[2] = (allReKcalThis- acKcal[cbsIndex[0]]) / 2;
							} else {
								reKcal[2] = 0;
								reKcal[1] = 0;
							}
							cbs[1].setRecommendW((int) Math
									.round(reKcal[1]
											/ cbs[1].getEnergyKcal()
													.doubleValue()* cbs[1].getAllWeight().doubleValue()));
						} 
						else if ((acKcal[cbsIndex[0]] + acKcal[cbsIndex[1]]) < allReKcalThis) 
						{
							reKcal[2] = allReKcalThis - acKcal[cbsIndex[0]]- acKcal[cbsIndex[1]];
						} 
						else 
						{
							reKcal[2] = 0;
						}
						if (reKcal[2] < allReKcalThis * 0.05) {
							reKcal[2] = 0;
						}
						cbs[2].setRecommendW((int) Math.round(reKcal[2]
								/ cbs[2].getEnergyKcal().doubleValue()
								* cbs[2].getAllWeight().doubleValue()));
					} 
					else if (goodCount == 2)
					{
						// Two good foods and one restricted: each case below matches the
						// stapleIndex branch taken in getRecommendWOfOld.
						switch (stapleIndex) {
						// Case 0: when a good food was eaten first, the restricted remaining food
						// gets its last-meal amount minus 20% of last meal's total, floored at
						// zero, and the other good food gets the rest of the baseline.
						case 0:
							if (isFirst)
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal();
								if (cbs[0].getLevel().equals("1")|| cbs[0].getLevel().equals("2"))
								{
									if (ac < allReKcalThis)
									{
										if (!cbs[1].getLevel().equals("1")
												&& !cbs[1].getLevel().equals("2"))
										{
											// Last meal's amount is read by the same index as in
											// stapleFoods, relying on recordList having matching
											// order.
											cookbook = recordList.get(cbsIndex[1]);
											reKcal[1] = (cookbook
													.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal() - (allAcKcalLast * 0.2));
											if (reKcal[1] <= 0) {
												reKcal[1] = 0;
											}
											reKcal[2] = allReKcalThis- ac - reKcal[1];
										} 
										else
										{
											cookbook = recordList.get(cbsIndex[2]);
											reKcal[2] = (cookbook
													.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal() - (allAcKcalLast * 0.2));
											if (reKcal[2] <= 0) {
												reKcal[2] = 0;
											}
											reKcal[1] = allReKcalThis - ac- reKcal[2];
										}
									}
									else
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								else
								{
									if (ac < allReKcalThis)
									{
										reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
									}
									else
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							} 
							else 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[2] = allReKcalThis- ac;
								} else {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						// Case 1: same as case 0 but the restricted food is reduced by 10% of last
						// meal's total instead of 20%.
						case 1:
							if (isFirst) {
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal();
								if (cbs[0].getLevel().equals("1")|| cbs[0].getLevel().equals("2"))
								{
									if (ac < allReKcalThis) 
									{
										if (!cbs[1].getLevel().equals("1") && !cbs[1].getLevel().equals("2")) 
										{
											cookbook = recordList.get(cbsIndex[1]);
											reKcal[1] = (cookbook
													.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal() - (allAcKcalLast * 0.1));
											if (reKcal[1] <= 0)
											{
												reKcal[1] = 0;
											}
											reKcal[2] = allReKcalThis- ac - reKcal[1];
										}
										else
										{
											cookbook = recordList.get(cbsIndex[2]);
											reKcal[2] = (cookbook
													.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal() - (allAcKcalLast * 0.1));
											if (reKcal[2] <= 0) {
												reKcal[2] = 0;
											}
											reKcal[1] = allReKcalThis - ac- reKcal[2];
										}
									}
									else
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								else
								{
									if (ac < allReKcalThis)
									{
										reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
									}
									else
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							} 
							else
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[2] = allReKcalThis- ac;
								} else {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						// Case 2: restricted food eaten first splits the rest evenly; good food
						// eaten first gives the restricted remaining food the summed restricted
						// minimum fKcal[0] if its current recommendation reaches that, else zero.
						case 2:
							if (isFirst) 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal();
								if (!cbs[0].getLevel().equals("1") && !cbs[0].getLevel().equals("2"))
								{
									if (ac < allReKcalThis)
									{
										reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
									}
									else
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								else
								{
									if (ac < allReKcalThis)
									{
										if (!cbs[1].getLevel().equals("1")
												&& !cbs[1].getLevel().equals("2"))
										{
											// Uses the food's current recommended weight in kcal,
											// i.e. the value left by the last full calculation.
											double recommendWeight = cbs[1].getRecommendW()
															/ cbs[1].getAllWeight()
															* cbs[1].getEnergyKcal();
											if (recommendWeight >= fKcal[0]) 
											{
												reKcal[1] = fKcal[0];
											} 
											else
											{
												reKcal[1] = 0;
											}
											reKcal[2] = allReKcalThis - ac- reKcal[1];
										}
										else
										{
											double recommendWeight = cbs[2].getRecommendW()
													/ cbs[2].getAllWeight()
													* cbs[2].getEnergyKcal();
											if (recommendWeight >= fKcal[0]) 
											{
												reKcal[2] = fKcal[0];
											} 
											else
											{
												reKcal[2] = 0;
											}
											reKcal[1] = allReKcalThis - ac- reKcal[2];
										}
									}
									else
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							}
							else
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) 
								{
									reKcal[2] = allReKcalThis - ac;
								} else {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						// Case 3: restricted food eaten first splits the rest; good food eaten
						// first puts all of the rest on the other good food and nothing on the
						// restricted one.
						case 3:
							if (isFirst) {
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal();

								if (!cbs[0].getLevel().equals("1") && !cbs[0].getLevel().equals("2")) 
								{
									if (ac < allReKcalThis) {
										reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
									} else {
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								else
								{
									if (ac < allReKcalThis) {
										if (!cbs[1].getLevel().equals("1")&& !cbs[1].getLevel().equals("2"))
										{
											reKcal[2] = allReKcalThis - ac;
											reKcal[1] = 0;
										}
										else
										{
											reKcal[1] = allReKcalThis - ac;
											reKcal[2] = 0;
										}
									} else {
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							} 
							else 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[2] = allReKcalThis - ac;
								} else {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						// Case 4 keeps the previous meal's overall size: the two remaining foods
						// share last meal's total minus what is now eaten, and a negative share
						// becomes zero for both.
						case 4:
							if (isFirst) 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal();
								if (ac < allReKcalThis) 
								{
									// Here the reference is allAcKcalLast rather than
									// allReKcalThis, unlike the other cases.
									reKcal[1] = reKcal[2] = (allAcKcalLast - ac) / 2;

									if (reKcal[1] < 0) 
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								} 
								else 
								{
									reKcal[2] = 0;
									reKcal[1] = 0;
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							} 
							else {
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[2] = allReKcalThis - ac;
								} else {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						// Case 5 allows the meal to grow by up to 30% of last meal's total.
						// increKcal is last meal's amount of the eaten food minus what is eaten
						// now.
						case 5:
							if (isFirst) 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal();
								cookbook = recordList.get(cbsIndex[0]);
								// Positive increKcal means less of this food was eaten than last
								// time.
								double increKcal = cookbook.getActualW()
										/ cookbook.getAllWeight()
										* cookbook.getEnergyKcal() - ac;
								if (cbs[0].getLevel().equals("1")|| cbs[0].getLevel().equals("2")) 
								{
									// Below the 30% allowance the restricted remaining food keeps
									// its last amount; beyond it, that food is cut by the excess,
									// floored at zero, and the rest of the baseline fills the
									// other slot.
									if (increKcal < (allAcKcalLast * 0.3)) 
									{
										if (!cbs[1].getLevel().equals("1")&& !cbs[1].getLevel().equals("2"))
										{
											cookbook = recordList.get(cbsIndex[1]);
											reKcal[1] = (cookbook.getActualW()
															/ cookbook.getAllWeight()
															* cookbook.getEnergyKcal());
											reKcal[2] = allReKcalThis - ac - reKcal[1];
										} 
										else
										{
											cookbook = recordList.get(cbsIndex[2]);
											reKcal[2] = (cookbook.getActualW()
															/ cookbook.getAllWeight()
															* cookbook.getEnergyKcal());
											reKcal[1] = allReKcalThis - ac - reKcal[2];
										}
									} 
									else
									{
										if (!cbs[1].getLevel().equals("1")&& !cbs[1].getLevel().equals("2")) 
										{
											cookbook = recordList.get(cbsIndex[1]);
											double recommendWeight = (cookbook.getActualW()/ cookbook.getAllWeight()* cookbook.getEnergyKcal());
											reKcal[1] = recommendWeight- (increKcal - (allAcKcalLast * 0.3));
											if (reKcal[1] <= 0) {
												reKcal[1] = 0;
											}
											reKcal[2] = allReKcalThis - ac- reKcal[1];
										} 
										else
										{
											cookbook = recordList.get(cbsIndex[1]);
											double recommendWeight = cookbook.getActualW()
															/ cookbook.getAllWeight()
															* cookbook.getEnergyKcal();
											reKcal[1] = recommendWeight- (increKcal - (allAcKcalLast * 0.3));
											if (reKcal[1] <= 0) {
												reKcal[1] = 0;
											}
											reKcal[2] = allReKcalThis- ac - reKcal[1];
										}
									}
								} 
								else
								{
									if (ac < allReKcalThis) 
									{
										reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
									}
									else
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							} 
							else 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) 
								{
									reKcal[2] = allReKcalThis- ac;
								}
								else
								{
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						}
					}
					else if (goodCount == 1)
					{
						// One good food and two restricted: the cases mirror the goodCount 2 block
						// but the reference amounts and cuts apply to the restricted foods.
						switch (stapleIndex) {
						case 0:
							if (isFirst) 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal();

								if (cbs[0].getLevel().equals("1")|| cbs[0].getLevel().equals("2"))
								{
									if (ac < allReKcalThis) {
										reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
									} else {
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								else
								{
									// A restricted food was eaten first; increKcal compares its
									// last-meal amount with the amount now entered.
									cookbook = recordList.get(cbsIndex[0]);
									double increKcal = cookbook.getActualW()
											/ cookbook.getAllWeight()
											* cookbook.getEnergyKcal() - ac;

									// Under the 20% threshold the other restricted food is cut by
									// (20% of last total − increKcal), floored at zero, and the
									// good food gets the rest; otherwise one remaining food keeps
									// its last amount and the other takes what is left.
									if (increKcal < allAcKcalLast * 0.2)
									{
										if (!cbs[1].getLevel().equals("1")
												&& !cbs[1].getLevel().equals("2"))
										{
											cookbook = recordList.get(cbsIndex[1]);
											double recommendWeight = cookbook.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal();
											reKcal[1] = recommendWeight- (allAcKcalLast * 0.2 - increKcal);
											if (reKcal[1] <= 0) {
												reKcal[1] = 0;
											}
											reKcal[2] = allReKcalThis - ac- reKcal[1];
										}
										else
										{
											cookbook = recordList.get(cbsIndex[2]);
											double recommendWeight2 = cookbook.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal();
											reKcal[2] = recommendWeight2- (allAcKcalLast * 0.2 - increKcal);
											if (reKcal[2] <= 0) {
												reKcal[2] = 0;
											}
											reKcal[1] = allReKcalThis - ac- reKcal[2];
										}
									} 
									else
									{
										// In this branch the food that keeps its last-meal amount
										// is the one in the last slot when cbs[1] is restricted,
										// and cbs[1] otherwise.
										if (!cbs[1].getLevel().equals("1") && !cbs[1].getLevel().equals("2")) 
										{
											cookbook = recordList.get(cbsIndex[2]);
											double recommendWeight = cookbook.getActualW() / cookbook.getAllWeight()* cookbook.getEnergyKcal();
											reKcal[2] = recommendWeight;
											reKcal[1] = allReKcalThis- ac - reKcal[2];
										}
										else
										{
											cookbook = recordList.get(cbsIndex[1]);
											double recommendWeight = cookbook.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal();
											reKcal[1] = recommendWeight;
											reKcal[2] = allReKcalThis - ac- reKcal[1];
										}
									}
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							}
							else 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[2] = allReKcalThis - ac;
								} else {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						// Case 1: same rules as case 0 with a 10% threshold.
						case 1:
							if (isFirst) 
							{
								double ac = cbs[0].getActualW() / cbs[0].getAllWeight()* cbs[0].getEnergyKcal();
								if (cbs[0].getLevel().equals("1")|| cbs[0].getLevel().equals("2")) 
								{
									if (ac < allReKcalThis) 
									{
										reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
									} 
									else 
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								} 
								else 
								{
									cookbook = recordList.get(cbsIndex[0]);
									double increKcal = cookbook.getActualW()
											/ cookbook.getAllWeight()* cookbook.getEnergyKcal() - ac;
		
									if (increKcal < allAcKcalLast * 0.1)
									{
										if (!cbs[1].getLevel().equals("1")&& !cbs[1].getLevel().equals("2"))
										{
											cookbook = recordList.get(cbsIndex[1]);
											double recommendWeight = cookbook.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal();
											reKcal[1] = recommendWeight- (allAcKcalLast * 0.1 - increKcal);
											if (reKcal[1] <= 0) {
												reKcal[1] = 0;
											}
											reKcal[2] = allReKcalThis- ac - reKcal[1];
										} 
										else
										{
											cookbook = recordList.get(cbsIndex[2]);
											double recommendWeight2 = cookbook.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal();
											reKcal[2] = recommendWeight2- (allAcKcalLast * 0.1 - increKcal);
											if (reKcal[2] <= 0) {
												reKcal[2] = 0;
											}
											reKcal[1] = allReKcalThis - ac- reKcal[2];
										}
									}
									else
									{
										if (!cbs[1].getLevel().equals("1")
												&& !cbs[1].getLevel().equals("2"))
										{
											cookbook = recordList.get(cbsIndex[2]);
											double recommendWeight = cookbook.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal();
											reKcal[2] = recommendWeight;
											reKcal[1] = allReKcalThis- ac - reKcal[2];
										}
										else
										{
											cookbook = recordList.get(cbsIndex[1]);
											double recommendWeight = cookbook.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal();
											reKcal[1] = recommendWeight;
											reKcal[2] = allReKcalThis- ac - reKcal[1];
										}
									}
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							} 
							else 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[2] = allReKcalThis- ac;
								} else {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						// Case 2: a restricted food eaten first gives the other restricted food
						// its own range minimum in kcal if its current recommendation reaches it,
						// else zero; the good food gets the rest.
						case 2:
							if (isFirst) {
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal();

								if (cbs[0].getLevel().equals("1")
										|| cbs[0].getLevel().equals("2")) {
									if (ac < allReKcalThis) {
										reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
									} else {
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								else
								{
									if (ac < allReKcalThis) 
									{
										if (!cbs[1].getLevel().equals("1") && !cbs[1].getLevel().equals("2"))
										{
											// This local minKcal is the food's range minimum in
											// kcal and hides the field of the same name inside
											// this block.
											double minKcal = Integer.parseInt(cbs[1].getRecommendRange().split("-")[0])
															/ cbs[1].getAllWeight()* cbs[1].getEnergyKcal();
											double k1 = (cbs[1].getRecommendW()/ cbs[1].getAllWeight()* cbs[1].getEnergyKcal());
											if (k1 >= minKcal) {
												reKcal[1] = minKcal;
											} else {
												reKcal[1] = 0;
											}
											reKcal[2] = allReKcalThis- ac - reKcal[1];
										} 
										else 
										{
											double minKcal = Integer.parseInt(cbs[2].getRecommendRange().split("-")[0])
															/ cbs[2].getAllWeight()* cbs[2].getEnergyKcal();
											double k2 = (cbs[2].getRecommendW()
													/ cbs[2].getAllWeight() * cbs[2].getEnergyKcal());
											if (k2 >= minKcal) {
												reKcal[2] = minKcal;
											} else {
												reKcal[2] = 0;
											}
											reKcal[1] = allReKcalThis- ac - reKcal[2];
										}
									} 
									else
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							} 
							else 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[2] = allReKcalThis- ac;
								} else {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						// Case 3: a restricted food eaten first gives the good food all of
						// allRange[0], the summed minimum of every food, minus what is eaten, and
						// the restricted remaining food nothing.
						case 3:
							if (isFirst) {
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal();
								if (cbs[0].getLevel().equals("1")|| cbs[0].getLevel().equals("2")) 
								{
									if (ac < allReKcalThis)
									{
										reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
									} 
									else 
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								else
								{
									if (ac < allReKcalThis) 
									{
										if (!cbs[1].getLevel().equals("1") && !cbs[1].getLevel().equals("2")) 
										{
											reKcal[1] = 0;
											// allRange[0] includes the eaten food's own minimum,
											// so the good food's share shrinks by the eaten amount
											// beyond that minimum.
											reKcal[2] = allRange[0] - ac;
										} 
										else
										{
											reKcal[2] = 0;
											reKcal[1] = allRange[0] - ac;
										}
									} 
									else
									{
										reKcal[2] = 0;
										reKcal[1] = 0;
									} 
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							} 
							else 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[2] = allReKcalThis- ac;
								} else {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						// Case 4 splits the rest of the baseline evenly, or gives the third food
						// the rest; only the third food is checked against the 5% cut-off.
						case 4:
							if (isFirst) 
							{
								double ac = cbs[0].getActualW()/ cbs[0].getAllWeight()* cbs[0].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
								} else {
									reKcal[2] = 0;
									reKcal[1] = 0;
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							} 
							else 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[2] = allReKcalThis- ac;
									
								} else {
									reKcal[2] = 0;
								}
								// Applies only when two foods were eaten; a third food under 5% of
								// the baseline gets zero.
								if (reKcal[2] < allReKcalThis * 0.05) {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						// Case 5: a restricted food eaten below last time leaves unused allowance
						// up to 30% of last total, which is added to the good food while the other
						// restricted food keeps its last amount; beyond 30% the restricted food is
						// cut by the excess.
						case 5:
							if (isFirst) {
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal();
								cookbook = recordList.get(cbsIndex[0]);
								double increKcal = cookbook.getActualW()
										/ cookbook.getAllWeight()
										* cookbook.getEnergyKcal() - ac;

								if (!cbs[0].getLevel().equals("1") && !cbs[0].getLevel().equals("2"))
								{
									// Positive (allAcKcalLast * 0.3 − increKcal) is extra calories
									// handed to the good food.
									if (increKcal < (allAcKcalLast * 0.3)) 
									{
										if (!cbs[1].getLevel().equals("1")&& !cbs[1].getLevel().equals("2")) 
										{
											cookbook = recordList.get(cbsIndex[1]);
											reKcal[1] = cookbook.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal();
											cookbook = recordList.get(cbsIndex[2]);
											reKcal[2] = cookbook.getActualW()
															/ cookbook.getAllWeight()
															* cookbook.getEnergyKcal()
															+ ((allAcKcalLast * 0.3) - increKcal);
										}
										else
										{
											cookbook = recordList.get(cbsIndex[2]);
											reKcal[2] = cookbook.getActualW()
															/ cookbook.getAllWeight()
															* cookbook.getEnergyKcal();
											cookbook = recordList.get(cbsIndex[1]);
											reKcal[1] = cookbook.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal()
													+ ((allAcKcalLast * 0.3) - increKcal);
										}
									} 
									else 
									{
										if (!cbs[1].getLevel().equals("1") && !cbs[1].getLevel().equals("2")) 
										{
											cookbook = recordList.get(cbsIndex[1]);
											double recommendWeight = cookbook.getActualW()
													/ cookbook.getAllWeight()
													* cookbook.getEnergyKcal();
											reKcal[1] = recommendWeight- (increKcal - (allAcKcalLast * 0.3));
											if (reKcal[1] <= 0) {
												reKcal[1] = 0;
											}
											reKcal[2] = allReKcalThis - ac- reKcal[1];
										}
										else
										{
											cookbook = recordList.get(cbsIndex[2]);
											double recommendWeight = cookbook.getActualW()
															/ cookbook.getAllWeight()
															* cookbook.getEnergyKcal();
											reKcal[2] = recommendWeight- (increKcal - (allAcKcalLast * 0.3));
											if (reKcal[2] <= 0) {
												reKcal[2] = 0;
											}
											reKcal[1] = allReKcalThis - ac- reKcal[2];
										}
									}
								} 
								else 
								{
									if (ac < allReKcalThis) {
										reKcal[1] = reKcal[2] = (allReKcalThis - ac) / 2;
									} else {
										reKcal[2] = 0;
										reKcal[1] = 0;
									}
								}
								cbs[1].setRecommendW((int) Math
										.round(reKcal[1]
												/ cbs[1].getEnergyKcal()
														.doubleValue()
												* cbs[1].getAllWeight()
														.doubleValue()));
							} 
							else 
							{
								double ac = cbs[0].getActualW()
										/ cbs[0].getAllWeight()
										* cbs[0].getEnergyKcal()
										+ cbs[1].getActualW()
										/ cbs[1].getAllWeight()
										* cbs[1].getEnergyKcal();
								if (ac < allReKcalThis) {
									reKcal[2] = allReKcalThis- ac;
								} else {
									reKcal[2] = 0;
								}
							}
							cbs[2].setRecommendW((int) Math.round(reKcal[2]
									/ cbs[2].getEnergyKcal().doubleValue()
									* cbs[2].getAllWeight().doubleValue()));
							break;
						}
					}

					// Final pass like the one in getRecommendWOfOld: good foods under 5% of the
					// baseline and restricted foods under their minimum amount get zero, then
					// weights copy to stapleFoods by id.
					for (i = 0; i < stapleFoods.size(); i++)
					{
						for (j = 0; j < cbs.length; j++) 
						{
							// Skips the cbs slot whose index equals position; cbs is ordered by
							// cbsIndex, so that slot need not be the entered food.
							if (position != j) 
							{
								cookbook = cbs[j];
								double kcal = cookbook.getRecommendW()
																/ cookbook.getAllWeight()
																* cookbook.getEnergyKcal();
								String[] range = cookbook.getRecommendRange().split("-");
								double minkcal = cookbook.getMinimumAmount() / cookbook.getAllWeight() * cookbook.getEnergyKcal();
								if (cookbook.getLevel().equals("1")	|| cookbook.getLevel().equals("2"))
								{
									// 低于本次推荐总热量的5%时不推荐
									if (kcal < allReKcalThis * 0.05) {
										cookbook.setRecommendW(0);
									}
								}
								else
								{
									// 低于最小标准量时不推荐
									if (kcal < minkcal)
									{
										cookbook.setRecommendW(0);
									}
								}
								if (cookbook.getId() == stapleFoods.get(i).getId())
								{
									stapleFoods.get(i).setRecommendW(cookbook.getRecommendW());
								}
							}
						}
					}
				}
			}
		}
	}
    /**
     * Returns seven gram amounts for the non-staple groups, in the order of the group comments
     * below, scaled from the day's calories; it calls getTotalKcal first, so it needs the DAOs and
     * overwrites totalKcal.
     */
    public double[] getNoneStapleWeight(){
        totalKcal = getTotalKcal();
        //蔬菜类
        noneStapleWeightList[0] = (int)(totalKcal*5.55/9);
        // Vegetables are clamped to 300–1000 g and rounded to the nearest 10 only inside that
        // range; with 1800 kcal the raw 1110 g is capped at 1000.
        if(noneStapleWeightList[0] < 300){
            noneStapleWeightList[0] = 300;
        }else if(noneStapleWeightList[0] > 1000){
            noneStapleWeightList[0] = 1000;
        }else{
            noneStapleWeightList[0] = formatInteger((int)noneStapleWeightList[0], 10);
        }
        //非发酵豆制品
        noneStapleWeightList[1] = (int)(totalKcal*0.55/9);
        // Bean products round to the nearest 10 g without a clamp; 1800 kcal gives 110 g.
        noneStapleWeightList[1] = formatInteger((int)noneStapleWeightList[1], 10);
        //去壳坚果
        noneStapleWeightList[2] = 25;
        //畜禽瘦肉
        noneStapleWeightList[3] = (int)(totalKcal*1.77*3/18);
        // Lean meat snaps to four steps at 125 g intervals; 1800 kcal gives 531 raw, which becomes
        // 500.
        if(noneStapleWeightList[3] <= 187.5){
            noneStapleWeightList[3] = 125;
        }else if(noneStapleWeightList[3] <= 312.5){
            noneStapleWeightList[3] = 250;
        }else if(noneStapleWeightList[3] <= 437.5){
            noneStapleWeightList[3] = 375;
        }else{
            noneStapleWeightList[3] = 500;
        }
        //鱼虾类
        noneStapleWeightList[4] = (int)(totalKcal*0.55/9);
        // Fish snaps to 30, 60, 90 or 120 g; 1800 kcal gives 110 raw, which becomes 120.
        if(noneStapleWeightList[4] <= 45){
            noneStapleWeightList[4] = 30;
        }else if(noneStapleWeightList[4] <= 60){
            noneStapleWeightList[4] = 60;
        }else if(noneStapleWeightList[4] <= 90){
            noneStapleWeightList[4] = 90;
        }else{
            noneStapleWeightList[4] = 120;
        }
        //蛋类
        noneStapleWeightList[5] = 0;
        //油脂
        noneStapleWeightList[6] = (int)(totalKcal*0.16*0.05);
        // Oil snaps to 7.5 g steps up to 30 g; 1800 kcal gives 14 after truncation, which becomes
        // 15.
        if(noneStapleWeightList[6] <= 11.25){
            noneStapleWeightList[6] = 7.5;
        }else if(noneStapleWeightList[6] <= 18.75){
            noneStapleWeightList[6] = 15;
        }else if(noneStapleWeightList[6] <= 26.25){
            noneStapleWeightList[6] = 22.5;
        }else{
            noneStapleWeightList[6] = 30;
        }
        return noneStapleWeightList;
    }
    public void getHistory(){

        // Loads every history row of the current user for the meal's four item codes and joins
        // them by measure date onto the gt rows; each item code must exist, or getId on the
        // missing item throws NullPointerException.
        try {
            // queryByCode must return an item for each code; the user id comes from
            // App.getUserId_2.
            List<CustArchiveValueOld> tempGTList = mArchiveValueOldDao.queryByArchiveLocalIdAndAIid(App.getUserId_2(), mArchiveItemDao.queryByCode(gtCodes[type]).getId());
            List<CustArchiveValueOld> tempBSBeforeList = mArchiveValueOldDao.queryByArchiveLocalIdAndAIid(App.getUserId_2(), mArchiveItemDao.queryByCode(bsBeforeCodes[type]).getId());
            List<CustArchiveValueOld> tempBSList = mArchiveValueOldDao.queryByArchiveLocalIdAndAIid(App.getUserId_2(), mArchiveItemDao.queryByCode(bsAfterCodes[type]).getId());
            List<CustArchiveValueOld> tempReverseList = mArchiveValueOldDao.queryByArchiveLocalIdAndAIid(App.getUserId_2(), mArchiveItemDao.queryByCode(bsReverseCodes[type]).getId());
            // Old results are cleared only when new gt rows exist; with none, gtValueOld and
            // bsValueOld keep the previous run's rows.
            if (tempGTList != null && tempGTList.size() != 0) {
                if (gtValueOld != null && gtValueOld.size() != 0) {
                    gtValueOld.clear();
                }
                if (bsValueOld != null && bsValueOld.size() != 0) {
                    bsValueOld.clear();
                }
                for (int i = 0; i < tempGTList.size(); i++) {
                    CustArchiveValueOld gtOld = tempGTList.get(i);
                    if (DateUtil.isSameDate(gtOld.getMeasureDate(), new Date())) {
                    }
                    if (tempBSBeforeList != null && tempBSBeforeList.size() != 0) {
                        for (int j = 0; j < tempBSBeforeList.size(); j++){
                            CustArchiveValueOld bsBeforeOld = tempBSBeforeList.get(j);
                            if(DateUtil.isSameDate(gtOld.getMeasureDate(), bsBeforeOld.getMeasureDate())){
                                gtOld.setBsBeforeValue(Double.parseDouble(bsBeforeOld.getValue()));
                            }
                        }
                    }
                    if (tempReverseList != null && tempReverseList.size() != 0) {
                        for (int j = 0; j < tempReverseList.size(); j++){
                            CustArchiveValueOld bsReverse = tempReverseList.get(j);
                            if(DateUtil.isSameDate(gtOld.getMeasureDate(), bsReverse.getMeasureDate())){
                                // Only the exact value "Y" sets reverse; any other value on the
                                // same date clears it.
                                if("Y".equals(bsReverse.getValue())){
                                    gtOld.setReverse(true);
                                }else{
                                    gtOld.setReverse(false);
                                }
                            }
                        }
                    }
                    if (tempBSList != null && tempBSList.size() != 0) {
                        for (int j = 0; j < tempBSList.size(); j++){
                            CustArchiveValueOld bsOld = tempBSList.get(j);
                            // A gt row is added once for every post-meal row on the same date, so
                            // two same-day post-meal values add it twice, and its post-meal value
                            // ends as the last one seen.
                            if(DateUtil.isSameDate(gtOld.getMeasureDate(), bsOld.getMeasureDate())){
                                gtOld.setBsAfterValue(Double.parseDouble(bsOld.getValue()));
                                gtValueOld.add(gtOld);
                                bsValueOld.add(bsOld);
                            }
                            // Today's post-meal value overrides bsAfterThis, repeated once for
                            // each gt row.
                            if(DateUtil.isSameDate(new Date(), bsOld.getMeasureDate())){
                                bsAfterThis = Double.parseDouble(bsOld.getValue());
                            }
                        }
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public List<Cookbook> getRecordList(List<Cookbook> cookbooks){
        // Scans history for a past meal with the same foods as cookbooks and restores its per-food
        // amounts into recordList; later matching rows replace earlier ones, so the last match in
        // gtValueOld order wins.
        for(int i = 0;i < gtValueOld.size(); i++){
            CustArchiveValueOld cavo = gtValueOld.get(i);
            lastDate = cavo.getMeasureDate();
            // Only rows that pass DateUtil.compareDay against now and are not dated today are
            // considered.
            if((DateUtil.compareDay(new Date(), lastDate) && !DateUtil.isSameDate(new Date(), lastDate))){
                if(cavo.isReverse()){
                    isReverse = true;
                }else{
                    isReverse = false;
                }
                double afterValue = cavo.getBsAfterValue();
                double beforeValue = cavo.getBsBeforeValue();
                // The stored value is one entry per food separated by ";", each entry
                // "id,recommendW,actualW,range" with commas.
                String[] sfs = cavo.getValue().split(";");
                //餐次相同
                if(sfs.length == cookbooks.size()){
                    // Only the id field of each entry is kept for matching.
                    String[] ids = new String[sfs.length];
                    for(int j = 0; j < sfs.length; j++){
                        ids[j] = sfs[j].split(",")[0];
                    }
                    // sNum counts id matches across all pairs; a match needs it to equal the
                    // number of entries.
                    int sNum = 0;
                    for(int k = 0; k < cookbooks.size(); k++){
                        for(int l = 0; l < ids.length; l++){
                            if(!TextUtils.isEmpty(ids[l])){
                                // Ids are parsed as doubles and truncated, so "12.0" matches
                                // cookbook id 12.
                                long id = (long)Double.parseDouble(ids[l]);
                                if(cookbooks.get(k).getId() == id){
                                    sNum ++;
                                }
                            }
                        }
                    }
                   // A match also needs a positive post-meal value; the pre-meal value is taken
                   // only when positive, leaving bsBeforeLast unchanged otherwise.
                   if(sNum == sfs.length && afterValue > 0){
                        bsAfterLast = afterValue;
                        if(beforeValue > 0){
                            bsBeforeLast = beforeValue;
                        }
                        // Clears the shared recordList before refilling, so no foods from an
                        // earlier match remain.
                        if(recordList != null && recordList.size() != 0){
                            recordList.clear();
                        }
                        for(int m = 0; m < ids.length; m++){
                            long cbId = (long)Double.parseDouble(ids[m]);
                            try {
                                Cookbook cb = mCookBookDao.getCookBookById(cbId);
                                if(cb != null){
                                    // Restores the weights and range from the history entry onto a
                                    // freshly loaded cookbook; an entry with fewer than four
                                    // fields throws ArrayIndexOutOfBoundsException.
                                    cb.setRecommendW(Integer.parseInt(sfs[m].split(",")[1]));
                                    cb.setActualW(Integer.parseInt(sfs[m].split(",")[2]));
                                    cb.setRecommendRange(sfs[m].split(",")[3]);
                                    recordList.add(cb);
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                   }
                }
                 }
        }
        // Recomputes last-meal sums; with no match recordList is empty and setRecordList returns
        // early, keeping the earlier sums.
        setRecordList(recordList);
        return recordList;
    }

    /**
     * 得到符合要求的记录列表
     * @return List<Cookbook>
     */
    public List<Cookbook> getRecordList(){
        return recordList;
    }

    /**
     * 得到上次餐后血糖.
     * @return double.
     */
    public double getBsAfterLast(){
        return bsAfterLast;
    }

    /**
     * 得到今天餐后血糖
     * @return double
     */
    public double getBsAfterThis(){
        return bsAfterThis;
    }
    public int getSportStepLast(){
        return sportStepLast;
    }

    public  int getIncreaseStep(){
        return increaseStep;
    }
    public double getForecastBsThis0(){
        return forecastBsThis0;
    }
    public double getForecastBsThis1(){
        return forecastBsThis1;
    }
    public Date getLastDate(){
        return lastDate;
    }


    /**
     * Classifies a post-meal value through the registered PBGIndicatorStandard; with no standard
     * available it returns an empty string.
     */
    public String getBSResult(double bsAfter){
        PBGIndicatorStandard pd = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
        if(pd == null){
            return "";
        }else{
            String result =  pd.getRelust(String.valueOf(bsAfter));
            // Two particular results from the standard are rewritten to a single other label
            // before returning.
            if("\u7cd6\u5c3f\u75c5\u524d\u671f?".equals(result)||"2\u578b\u7cd6\u5c3f\u75c5?".equals(result)){
                result = "\u5347\u9ad8";
            }
            return result;
        }
    }

    public void setOldCount(int oldCount){
        this.oldCount = oldCount;
    }

    public void setBsAfterLast(double bsAfterLast){
        this.bsAfterLast = bsAfterLast;
    }

    public void setBsBeforeLast(double bsBeforeLast){
        this.bsBeforeLast = bsBeforeLast;
    }

    public double getBsBeforeLast(){
        return bsBeforeLast;
    }
    public int getIsLastExceed(){
        return isLastExceed;
    }
    public int getPlanStep(){
        return planStep;
    }
    public String getTips(){
        return tips;
    }
    public int getThisExceedInfo0(){
        return thisExceedInfo0;
    }
    public String getOldMatchReason(){
        return oldMatchReason;
    }
    /**
     * 主食把关建议
     * index 0、2 为新手，1、3 为老手；2、3 已录入当餐餐后血糖，不再给建议。
     * 同时算出：本餐实际热量与推荐热量(上下5%)、与推荐范围的比较，上一餐与其推荐范围的比较，
     * 老手上次未成功的原因，及老手按上次同样主食的餐前餐后血糖、热量比例预测的本餐餐后血糖。
     * 项目中没有步数与热量、血糖的换算，increaseStep 保持0，运动后的预测等于计划步数下的预测；
     * 也没有“严重超量”的界限，thisExceedInfo 只取 -1、0、1。
     */
    public List<GTASuggestionEntry> getStapleFoodSuggestion(int index){
        // Summarises this meal for display. It recomputes the meal's eaten calories and range,
        // sets three over/under flags, builds the reason text for index 1, computes a forecast
        // post-meal value when last-meal data exists, and for index 0 or 1 returns up to two
        // suggestion entries; index 2 and 3 return an empty list.
        List<GTASuggestionEntry> list = new ArrayList<GTASuggestionEntry>();
        double minKcalThis = 0;
        double maxKcalThis = 0;
        allAcKcalThis = 0;
        for (int i = 0; i < stapleFoods.size(); i++) {
            Cookbook cookbook = stapleFoods.get(i);
            allAcKcalThis += cookbook.getActualW()/cookbook.getAllWeight()*cookbook.getEnergyKcal();
            String range = cookbook.getRecommendRange();
            if (!TextUtils.isEmpty(range) && range.split("-").length > 1) {
                minKcalThis += Integer.parseInt(range.split("-")[0])/cookbook.getAllWeight()*cookbook.getEnergyKcal();
                maxKcalThis += Integer.parseInt(range.split("-")[1])/cookbook.getAllWeight()*cookbook.getEnergyKcal();
            }
        }
        // Baseline check with 5% tolerance: with allReKcalThis 300, eating 320 kcal gives 1, 290
        // kcal gives 0 and 280 kcal gives -1.
        thisExceedInfo0 = allAcKcalThis > allReKcalThis*1.05 ? 1 : (allAcKcalThis < allReKcalThis*0.95 ? -1 : 0);
        // Range check against the summed "min-max" ranges converted to kcal, with no tolerance.
        thisExceedInfo = allAcKcalThis > maxKcalThis ? 1 : (allAcKcalThis < minKcalThis ? -1 : 0);
        // Uses the last-meal window already widened by setRecordList; with no last meal all three
        // values are zero and the result is 0.
        isLastExceed = allAcKcalLast > maxKcalLast ? 1 : (allAcKcalLast < minKcalLast ? -1 : 0);
        // The reason text is built only for index 1; other indexes keep the previous
        // oldMatchReason.
        if (index == 1) {
            String reason = "";
            if (isLastExceed != 0) {
                reason += isLastExceed == 1 ? "，主食大于推荐量" : "，主食小于推荐量";
            }
            String bsResult = getBSResult(bsAfterLast);
            // A rise of 3.3 or more between last pre- and post-meal values takes precedence over
            // the glucose class label.
            if (bsBeforeLast != 0 && bsAfterLast - bsBeforeLast >= 3.3) {
                reason += "，餐后血糖波动大";
            } else if (!TextUtils.isEmpty(bsResult) && !"达标".equals(bsResult)) {
                reason += "，餐后血糖" + bsResult;
            }
            // Each part starts with a separator character, and substring(1) removes the first one
            // so the text does not start with it.
            oldMatchReason = TextUtils.isEmpty(reason) ? "" : reason.substring(1);
        }
        // A forecast needs index 1, eaten calories last time and a recorded last post-meal value.
        forecastBs = index == 1 && allAcKcalLast > 0 && bsAfterLast > 0;
        if (forecastBs) {
            // 有上次餐前血糖时按升幅推算，加在本餐(无则上次)餐前血糖上
            double before = bsBeforeLast > 0 ? (bsBeforeThis > 0 ? bsBeforeThis : bsBeforeLast) : 0;
            // Forecast = base + last rise × this/last calories, rounded to one decimal. Base 6.0,
            // last 5.5→9.5 (rise 4.0), 240 of 300 kcal: 6.0 + 3.2 = 9.2. With no last pre-meal
            // value the base is 0 and the rise is bsAfterLast itself, giving bsAfterLast × the
            // calorie ratio.
            forecastBsThis0 = Math.round((before + (bsAfterLast - bsBeforeLast)*allAcKcalThis/allAcKcalLast)*10)/10.0;
            forecastBsThis1 = forecastBsThis0;
        }
        // The measure-later entry is always first for index 0 and 1; an over-baseline meal adds an
        // exercise entry, an under-baseline meal adds a snack entry.
        if (index == 0 || index == 1) {
            list.add(getSuggestionEntry(2, "测餐后2小时血糖", "记录真实血糖值，将主食调整到最佳量！"));
            if (thisExceedInfo0 == 1) {
                // Meal name is chosen by type, which must be 0, 1 or 2; with increaseStep at 0 the
                // shown target is the planned step count.
                list.add(getSuggestionEntry(1, "增加" + new String[]{"早餐", "午餐", "晚餐"}[type] + "后运动量：" + (planStep + increaseStep), ""));
            } else if (thisExceedInfo0 == -1) {
                list.add(getSuggestionEntry(3, "主食不足，若血糖偏低请及时加餐", "加餐食物可选鸡蛋、坚果等，如15克杏仁。"));
            }
        }
        return list;
    }

    private GTASuggestionEntry getSuggestionEntry(int type, String title, String content){
        GTASuggestionEntry entry = new GTASuggestionEntry();
        entry.setType(type);
        entry.setTitle(title);
        entry.setContent(content);
        return entry;
    }
    public double getAllReKcalThis(){
        return allReKcalThis;
    }
    public double getAllAcKcalThis(){
        return allAcKcalThis;
    }
    public int getThisExceedInfo(){
        return thisExceedInfo;
    }
    public boolean isForecastBs(){
        return forecastBs;
    }

    public boolean isReverse(){
        return isReverse;
    }

    /**
     * 1.BMI计算
     * @param height double
     * @param weight double
     * @return double
     */
    private double getBMI (double height, double weight){
        // Height in centimetres: 170 cm and 65 kg give 65 / (28900 × 0.0001) = 22.5; either value
        // at zero or below returns 0.
        double bmi = 0.0;
        if(height > 0.0 && weight > 0.0){
            bmi = weight/(Math.pow(height,2)*0.0001);
        }
        return bmi;
    }

    /**
     * 2.标准体重计算
     * @param height double
     * @return double
     */
    private double getStandardBodyWeight(double height){
        // Height minus 105: 170 cm gives 65 kg; zero or negative height returns 0.
        double standardBodyWeight = 0.0;
        if(height > 0.0){
            standardBodyWeight = height - 105;
        }
        return standardBodyWeight;
    }

    /**
     * 活动量
     * 1：重体力 2：中体力 3：轻体力
     * @param activity double
     * @return String
     */
    public String getActivity(double activity){
        // Values other than 1, 2 or 3 fall back to the same label as 3.
        String activityAmount = "\u8f7b\u4f53\u529b";
        if(activity == 1d){
            activityAmount = "\u91cd\u4f53\u529b";
        }else if(activity == 2d){
            activityAmount = "\u4e2d\u4f53\u529b";
        }else if(activity == 3d){
            activityAmount = "\u8f7b\u4f53\u529b";
        }
        return activityAmount;
    }

    /**
     * 4.BMI状态
     * @param bmi double
     * @return String
     */
    private String getBmiStatus (double bmi){
        // Three labels for at most 18.5, between 18.5 and 24, and 24 or more; a BMI of exactly 0
        // takes the middle label.
        if(bmi != 0.0){
            if(bmi <= 18.5){
                return "\u6d88\u7626";
            }else if(bmi > 18.5 && bmi < 24){
                return "\u6b63\u5e38";
            }else if(bmi >= 24){
                return "\u80a5\u80d6";
            }
        }
        return "\u6b63\u5e38";
    }

    /**
     *  5、活动系数
     * @param bmiStatus String
     * @param activityAmount String
     * @return double
     */
    private double activityCoefficient (String bmiStatus, String activityAmount){
        // Strings are compared by reference, so the arguments must be the very values returned by
        // getBmiStatus and getActivity; any other string gives 0.
        double activityCoefficient = 0.0;
        if(bmiStatus == "\u6d88\u7626"){
            if(activityAmount == "\u8f7b\u4f53\u529b"){
                activityCoefficient = 35;
            }else if(activityAmount == "\u4e2d\u4f53\u529b"){
                activityCoefficient = 40;
            }else if(activityAmount == "\u91cd\u4f53\u529b"){
                activityCoefficient = 42;
            }
        }else if(bmiStatus == "\u6b63\u5e38"){
            if(activityAmount == "\u8f7b\u4f53\u529b"){
                activityCoefficient = 25;
            }else if(activityAmount == "\u4e2d\u4f53\u529b"){
                activityCoefficient = 35;
            }else if(activityAmount == "\u91cd\u4f53\u529b"){
                activityCoefficient = 40;
            }
        }else if(bmiStatus == "\u80a5\u80d6"){
            if(activityAmount == "\u8f7b\u4f53\u529b"){
                activityCoefficient = 20;
            }else if(activityAmount == "\u4e2d\u4f53\u529b"){
                activityCoefficient = 30;
            }else if(activityAmount == "\u91cd\u4f53\u529b"){
                activityCoefficient = 35;
            }
        }
        return activityCoefficient;
    }

    /**
     * 每日总热量kcal
     * 热量随年龄进行校正：年龄60-70岁X0.90；年龄70-80岁X0.80；年龄大于80岁X0.70
     * 总热量限定在1100kcal到3000kcal之间
     */
    private double totalCaloriesADayOfCalories(double age, double standardBodyWeight,double activityCoefficient){
        // Age bands: under 60 no change, 60–70 ×0.9, above 70 to 80 ×0.8, above 80 ×0.7. Example:
        // 65 kg × 30 at age 65 gives 1755 kcal.
        double totalCaloriesADayOfCalories = 0.0;

        if(age < 60){
            totalCaloriesADayOfCalories = standardBodyWeight*activityCoefficient;
        }else if(age>=60&&age<=70){
            totalCaloriesADayOfCalories = standardBodyWeight*activityCoefficient*0.90;
        }else if(age>70&&age<=80){
            totalCaloriesADayOfCalories = standardBodyWeight*activityCoefficient*0.80;
        }else {
            totalCaloriesADayOfCalories = standardBodyWeight*activityCoefficient*0.70;
        }

        // Clamped to 1100–3000 kcal, so a zero standard weight still yields 1100.
        if(totalCaloriesADayOfCalories > 3000){
            totalCaloriesADayOfCalories = 3000;
        }else if(totalCaloriesADayOfCalories < 1100){
            totalCaloriesADayOfCalories = 1100;
        }
        return totalCaloriesADayOfCalories;
    }

    /**
     * 总热量KJ
     * @param totalCaloriesADayOfCalories double
     * @return double
     */
    public  double totalCaloriesADayOfKilojoule(double totalCaloriesADayOfCalories){
        // Converts kcal to kJ at 4.18 per kcal.
        return totalCaloriesADayOfCalories*4.18;
    }

    /**
     * 总热量交换单位
     * @param staplefoodOfExchange double
     * @return double
     */
    public double totalCaloriesADayOfExchange(double staplefoodOfExchange){
        // Divides by 90, the kcal per exchange used throughout these helpers; 270 gives 3
        // exchanges.
        return staplefoodOfExchange/90;
    }

    /**
     *主食Kcal = 主食交换份*90
     * @param staplefoodOfExchange double
     * @return double
     */
    public double staplefoodOfCalories(double staplefoodOfExchange){
        // Inverse of the exchange conversion: 3 exchanges give 270 kcal.
        return staplefoodOfExchange*90;
    }

    /**
     * 每日主食摄入
     * @param staplefoodOfCalories double
     * @return double
     */
    public double stapleFoodOfEveryDay(double staplefoodOfCalories){
        // Multiplies a per-meal amount by three meals.
        return staplefoodOfCalories*3;
    }

    /**
     * 主食摄入比例
     * @param stapleFoodOfEveryDay double
     * @param totalCaloriesADayOfKilojoule double
     * @return double
     */
    public double stapleFoodProportion(double stapleFoodOfEveryDay, double totalCaloriesADayOfKilojoule) {
        // Percentage of the first value in the second; the second must be non-zero or the result
        // is infinite or NaN.
        return (stapleFoodOfEveryDay / totalCaloriesADayOfKilojoule)*100;
    }

    /**
     * 主食总能量KJ
     * @param staplefoodOfCalories double
     * @return double
     */
    public double staplefoodOfKilojoule(double staplefoodOfCalories){
        return staplefoodOfCalories*4.18;
    }

    /**
     *  主食exchange
     * @param riceAppetite int (array数据代号)
     * @return double
     */
    public double staplefoodOfExchange(int riceAppetite){
        // riceAppetite is 1-based: 1 gives 1 exchange, 5 gives 4, 9 gives 9; anything outside 1–9
        // throws ArrayIndexOutOfBoundsException.
        double[] staplefoodOfExchange = {1,1.5,2,3,4,4.5,6,7.5,9};
        return staplefoodOfExchange[riceAppetite-1];
    }


    /**
     *应变处理后的主食供能比例，做一次推荐
     * @param stapleFoodProportion double
     * @param isNephropathy boolean
     * @param isGout boolean
     * @param isBloodHigh boolean
     * @return int
     */
    public int getCPF(double stapleFoodProportion, boolean isNephropathy, boolean isGout, boolean isBloodHigh){
        // Picks a CPF tier of 40–60 in steps of 5 from the staple share. The upper scale rounds to
        // the nearest tier (57 gives 55 only from 57.5 up, else 50), the lower scale floors (57
        // gives 55).
        int ratioTierUpper; //高血压CPF档值
        int ratioTierLower; //非高血压CPF档值
        int baseTier;       //基础CPF档值
        int tempCPF;        //最终CPF档值

        if (stapleFoodProportion >= 62.5){
            ratioTierUpper = 60;
        }else if(stapleFoodProportion >= 57.5){
            ratioTierUpper = 55;
        }else if(stapleFoodProportion >= 52.5){
            ratioTierUpper = 50;
        }else if(stapleFoodProportion >= 47.5){
            ratioTierUpper = 45;
        }else{
            ratioTierUpper = 40;
        }

        if (stapleFoodProportion >= 60){
            ratioTierLower = 60;
        }else if(stapleFoodProportion >= 55){
            ratioTierLower = 55;
        }else if(stapleFoodProportion >= 50){
            ratioTierLower = 50;
        }else if(stapleFoodProportion >= 45){
            ratioTierLower = 45;
        }else{
            ratioTierLower = 40;
        }

        // Nephropathy forces 60 regardless of the share; otherwise hypertension selects the
        // rounding scale and the flooring scale applies.
        if (isNephropathy) {
            baseTier = 60;
        }else if(isBloodHigh){
            baseTier = ratioTierUpper;
        }else{
            baseTier = ratioTierLower;
        }

        // Gout raises any tier at or below 50 to 50, leaving 55 and 60 unchanged.
        if (isGout) {
            tempCPF = (baseTier <= 50) ? 50 : baseTier;
        }else{
            tempCPF = baseTier;
        }
        return tempCPF;
    }

	// 鸡蛋热量
	public double eggKcal(){
		// Fixed daily egg calories.
		return 90;
	}
	// 牛奶热量
	public double milkKcal(double kcalAllDay, int CPF)
	{
		// Milk share is index 1 of the tier's share array over denominator index 0; an unknown CPF
		// uses the 60 tables. With 1800 kcal and CPF 50: 1800 × 2.0/17 = 212, which lands in the
		// top bucket.
		int milkLocal = 1;
		double tempMilkKcal;
		switch (CPF)
		{
		case 60:
			tempMilkKcal = kcalAllDay * (CPF60Array[milkLocal] / CPF60DenominatorArray[0]);
			break;
		case 55:
			tempMilkKcal = kcalAllDay * (CPF55Array[milkLocal] / CPF55DenominatorArray[0]);
			break;
		case 50:
			tempMilkKcal = kcalAllDay * (CPF50Array[milkLocal] / CPF50DenominatorArray[0]);
			break;
		case 45:
			tempMilkKcal = kcalAllDay * (CPF45Array[milkLocal] / CPF45DenominatorArray[0]);
			break;
		case 40:
			tempMilkKcal = kcalAllDay * (CPF40Array[milkLocal] / CPF40DenominatorArray[0]);
			break;
		default:
			tempMilkKcal = kcalAllDay * (CPF60Array[milkLocal] / CPF60DenominatorArray[0]);
			break;
		}
		// Results snap to three buckets: above 207 gives 270, above 135 gives 207, otherwise 135.
		if (tempMilkKcal > 207.0){
			tempMilkKcal = 270;
		}else if(tempMilkKcal > 135.0){
			tempMilkKcal = 207;
		}else{
			tempMilkKcal = 135;
		}
		return tempMilkKcal;
	}

	// 水果热量
	public double fruitsKcal(double kcalAllDay, int CPF)
	{
		// Fruit uses share index 2 over denominator index 1; 1800 kcal at CPF 50 gives 60, which
		// snaps to 45.
		int fruitsLocal = 2;
		double tempFruitsKcal;
		switch (CPF)
		{
		case 60:
			tempFruitsKcal = kcalAllDay * (CPF60Array[fruitsLocal] / CPF60DenominatorArray[1]);
			break;
		case 55:
			tempFruitsKcal = kcalAllDay * (CPF55Array[fruitsLocal] / CPF55DenominatorArray[1]);
			break;
		case 50:
			tempFruitsKcal = kcalAllDay * (CPF50Array[fruitsLocal] / CPF50DenominatorArray[1]);
			break;
		case 45:
			tempFruitsKcal = kcalAllDay * (CPF45Array[fruitsLocal] / CPF45DenominatorArray[1]);
			break;
		case 40:
			tempFruitsKcal = kcalAllDay * (CPF40Array[fruitsLocal] / CPF40DenominatorArray[1]);
			break;
		default:
			tempFruitsKcal = kcalAllDay * (CPF60Array[fruitsLocal] / CPF60DenominatorArray[1]);
			break;
		}
		// Only two outcomes: 90 when the raw value reaches 90, otherwise 45.
		if (tempFruitsKcal >= 90){
			tempFruitsKcal = 90;
		}else{
			tempFruitsKcal = 45;
		}
		return tempFruitsKcal;
	}

	// 油脂热量
	public double oilKcal(double kcalAllDay, int CPF)
	{
		// Oil uses share index 3 over denominator index 2; 1800 kcal at CPF 50 gives 248, capped
		// to 225.
		int oilLocal = 3;
		double tempOilKcal;
		switch (CPF)
		{
		case 60:
			tempOilKcal = kcalAllDay * (CPF60Array[oilLocal] / CPF60DenominatorArray[2]);
			break;
		case 55:
			tempOilKcal = kcalAllDay * (CPF55Array[oilLocal] / CPF55DenominatorArray[2]);
			break;
		case 50:
			tempOilKcal = kcalAllDay * (CPF50Array[oilLocal] / CPF50DenominatorArray[2]);
			break;
		case 45:
			tempOilKcal = kcalAllDay * (CPF45Array[oilLocal] / CPF45DenominatorArray[2]);
			break;
		case 40:
			tempOilKcal = kcalAllDay * (CPF40Array[oilLocal] / CPF40DenominatorArray[2]);
			break;
		default:
			tempOilKcal = kcalAllDay * (CPF60Array[oilLocal] / CPF60DenominatorArray[2]);
			break;
		}
		if (tempOilKcal >= 225){
			tempOilKcal = 225;
		}
		return tempOilKcal;
	}

	// 主食热量
	public double stapleFoodKcal(double totalCaloriesADayOfCalories, double kcalAllDay, int CPF, double stapleFoodRate)
	{ // stapleFoodRate 低于40时直接按用户输入的比例计算
		// Staple calories either follow the user's own rate directly or the tier tables with share
		// index 4 over denominator index 3.
		double tempStapleFoodKcal;
		int stapleFoodLocal = 4;
		// Below 40 the rate is a percentage of the first argument: 1800 kcal at 35 gives 630 kcal,
		// and CPF is ignored.
		if (stapleFoodRate < 40){
			tempStapleFoodKcal = totalCaloriesADayOfCalories * stapleFoodRate / 100;
		}else{
			// From 40 up the tables apply: 1800 kcal at CPF 50 gives 1800 × 7.5/12.5 = 1080 kcal.
			switch (CPF)
			{
			case 60:
				tempStapleFoodKcal = kcalAllDay * (CPF60Array[stapleFoodLocal] / CPF60DenominatorArray[3]);
				break;
			case 55:
				tempStapleFoodKcal = kcalAllDay * (CPF55Array[stapleFoodLocal] / CPF55DenominatorArray[3]);
				break;
			case 50:
				tempStapleFoodKcal = kcalAllDay * (CPF50Array[stapleFoodLocal] / CPF50DenominatorArray[3]);
				break;
			case 45:
				tempStapleFoodKcal = kcalAllDay * (CPF45Array[stapleFoodLocal] / CPF45DenominatorArray[3]);
				break;
			case 40:
				tempStapleFoodKcal = kcalAllDay * (CPF40Array[stapleFoodLocal] / CPF40DenominatorArray[3]);
				break;
			default:
				tempStapleFoodKcal = kcalAllDay * (CPF60Array[stapleFoodLocal] / CPF60DenominatorArray[3]);
				break;
			}
		}
		return tempStapleFoodKcal;
	}

	// 除以上外的几种食物热量-local，零食 - 水果并列
	public double otherKcal(double kcalAllDay, int CPF, int local)
	{
		// Generic share for any group: local must be 0–8, the share array's index range, and
		// denominator index 3 is used for every group.
		double tempKcal;
		switch (CPF)
		{
		case 60:
			tempKcal = kcalAllDay * (CPF60Array[local] / CPF60DenominatorArray[3]);
			break;
		case 55:
			tempKcal = kcalAllDay * (CPF55Array[local] / CPF55DenominatorArray[3]);
			break;
		case 50:
			tempKcal = kcalAllDay * (CPF50Array[local] / CPF50DenominatorArray[3]);
			break;
		case 45:
			tempKcal = kcalAllDay * (CPF45Array[local] / CPF45DenominatorArray[3]);
			break;
		case 40:
			tempKcal = kcalAllDay * (CPF40Array[local] / CPF40DenominatorArray[3]);
			break;
		default:
			tempKcal = kcalAllDay * (CPF60Array[local] / CPF60DenominatorArray[3]);
			break;
		}
		return tempKcal;
	}
	
	// 辅食热量
	public double subsidiaryfoodOfCalories(double totalCaloriesADayOfCalories)
	{
		// Fixed 53.75% of daily calories.
		return 0.5375 * totalCaloriesADayOfCalories;
	}

	// 辅食换算千焦
	public double subsidiaryfoodOfKilojoule(double subsidiaryfoodOfCalories)
	{
		// Same 4.18 kcal-to-kJ factor as the other conversions.
		return (subsidiaryfoodOfCalories * 4.18);
	}

	// 辅食换算交换份定量：1份=90卡
	public double subsidiaryfoodOfExchange(double subsidiaryfoodOfCalories)
	{
		// One exchange is 90 kcal, so 900 kcal gives 10 exchanges.
		return (subsidiaryfoodOfCalories / 90.0);
	}
	
	/*
	 * 处理主食集合
	 */
	public static ArrayList<Cookbook> handleStapleList(List<Cookbook> allStaples){
		// Tags each cookbook with the upper-case first letter from CharacterParser, or "#" when it
		// is not A–Z, then returns a new list sorted by PinyinComparatorStaple; null or empty
		// input gives an empty list. The input cookbooks themselves are modified.
		ArrayList<Cookbook> resultList = new ArrayList<Cookbook>();
		
		CharacterParser characterParser = CharacterParser.getInstance(); 
		PinyinComparatorStaple pinyinComparator = new PinyinComparatorStaple();
		if(null == allStaples || allStaples.size() == 0){
			resultList = new ArrayList<Cookbook>();
		}else{
			
			for(Cookbook cb : allStaples){
			}
			
			ArrayList<Cookbook> review = new ArrayList<Cookbook>();
			for (Cookbook foods : allStaples) {
				String name = foods.getName();
				if (TextUtils.isEmpty(name)) {
					name = "#";
				}
				// An empty name becomes "#" first; CharacterParser.getSelling must return a
				// non-empty string or substring(0, 1) throws.
				String pinyin = characterParser.getSelling(name).substring(0, 1)
						.toUpperCase();
				if (pinyin.matches("[A-Z]")) {
					foods.setNamePinYin(pinyin.toUpperCase());
				} else {
					foods.setNamePinYin("#");
				}
				review.add(foods);
			}
			// Sorts the copy, so the caller's list keeps its original order.
			Collections.sort(review, pinyinComparator);
			resultList = review;
		}
		return resultList;
	}
	
	// 主食根据选择次数和序号来排序
	public static void handleBySelectCountOrSerialNumber(List<Cookbook> allStaples){
		// Sorts in place: higher selectCount first, and for equal counts lower serialNumber first;
		// equal on both gives 0.
		Collections.sort(allStaples, new Comparator<Cookbook>(){
			@Override
			public int compare(Cookbook arg0, Cookbook arg1) {
				int flag = -1; //  arg0 在前、相等为0（不换位置）；arg1在前为1
				// When arg0 has the higher count this block is skipped and the initial -1 places
				// arg0 first.
				if(arg0.getSelectCount() <= arg1.getSelectCount()){
					if(arg0.getSelectCount() < arg1.getSelectCount()){
						flag = 1;
					}else{
						if(arg0.getSerialNumber() < arg1.getSerialNumber()){
							flag = -1;
						}else{
							flag = (arg0.getSerialNumber() > arg1.getSerialNumber()) ? 1 : 0;
						}
					}
				}
				return flag;
			}
		});
		
	}
	
	// 获取主食/主食热量  的教育
	public String getRelationTip(){
		return this.relationTip;
	}
	
	/**
	 * 格式化整数 传进来和需要的整数即可4舍5入
	 */
	public static int formatInteger(int num,int fnum) {
		// Rounds num to the nearest multiple of fnum, halves rounding up: 114 with 10 gives 110
		// and 115 gives 120; fnum 0 returns 0.
		if (fnum == 0) {
			return 0;
		}
		int quotient = num / fnum;
		int remainder = num % fnum;
		// For odd fnum, fnum/2 uses integer division, so with fnum 5 a remainder of 2 already
		// rounds up.
		if (remainder >= (fnum / 2)) {
			quotient++;
		}
		quotient = quotient * fnum;
		return quotient;
	}
	
	
	// 主食把关的教育信息，随机取一条
	public static String getGTEducation(){
		String normalEdc[] = {"使用主食把关，能帮您找到控制好血糖的最佳主食量！",
				"使用主食把关，控制好血糖的同时还能让您吃饱不饿！",
				"主食把关，能帮您控制好主食量，达到减少用药量的目标！",
				"每日主食把关，是您重视血糖管理的一种正确态度！",
				"主食把关，能督促您长期坚持主食控制！",
				"主食把关能快自动为您估算餐后血糖值，让您不测血糖也能了解自己的血糖情况！",
				"血糖（尤其餐后血糖），受主食影响最大。只有主食把关合理，血糖才能达标！",
				"使用主食把关，提升的是您对主食的认知能力（了解是否推荐、能吃多少），而这种认知直接关系着您血糖的好坏！",
				"主食把关，就是量化了您的“吃与动”，真正做到“吃、动两平衡，确保您的血糖平稳！",
				"正确的主食把关，可成功的将您的饮食、运动，用药量指导到“恰到好处”！",
				"主食把关能指导您将“主食与运动量”自由搭配，维持血糖达标！",
				"糖尿病最可怕的是并发症！主食把关不仅看住了您的血糖，更重要的是重心前移，守住了并发症的关口！",
				"用把关工具适当控制主食可减轻体重，减轻胰岛素的负担，让其休养生息，有利于疾病的恢复。",
				"主食把关工具可以告诉您哪些是优选主食，哪些是次选主食，哪些是禁忌主食，帮助您轻松选对主食并进行搭配。",
				"使用把关工具能够让您认清哪些是升糖快、高热量的禁忌主食，让您知道如何选择对的主食。",
				"想吃禁忌主食又害怕血糖失控怎么办？主食把关能够给您禁忌主食的最高摄入量，让您满足口福又不会血糖飙升。"};
		// Picks one message uniformly at random on each call.
		Random random = new Random();
		int index = random.nextInt(normalEdc.length);
		return normalEdc[index];
	}
}
