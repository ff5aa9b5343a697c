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
import com.pellator.tygj.util.PlanStep;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.cookBook.CookBookUtil;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class StapleFoodBean {
    private List<Cookbook> stapleFoods;
    private Context mContext;
    private CustArchive mCustArchive;
    private ArchiveItemDao mArchiveItemDao;
    private CustArchiveValueOldDao mArchiveValueOldDao;
    private CookBookDao mCookBookDao;

    // 当前主食总热量
    private double totalKcal = 0;
    private double minKcal = 0;
    private double maxKcal = 0;

    private String oldMatchReason = "";

    private String tips = "";

    private int isLastExceed = 0;

    private int lastExceedInfo = 0;
    private int thisExceedInfo = 0;
    private int thisExceedInfo0 = 0;

    // 本次餐前血糖
    private double bsBeforeThis = 0;
    // 本次餐后血糖
    private double bsAfterThis = 0;
    private double bsBeforeLast = 0;
    private double bsAfterLast = 0;
    // 前7天平均餐前血糖
    private double bsBeforeAvg = 0;
    private double forecastBsThis0 = 0;
    private double forecastBsThis1 = 0;

    private int type = 0;

    private String[] gtCodes = { "AI-00001236",
                                 "AI-00001237",
                                 "AI-00001238"};
    private String[] bsBeforeCodes = { "AI-00000079",
                                       "AI-00000083",
                                       "AI-00000084"};
    private String[] bsAfterCodes = { "AI-00000080",
                                      "AI-00000081",
                                      "AI-00000082"};

    private String[] bsReverseCodes = { "AI-00002034",
                                        "AI-00002035",
                                        "AI-00002036" };

    private int oldCount = 0;

    private int stapleIndex = -1;

    private StepDataDao stepDao;

    private String[] planStepArr;;
    private int planStep;

    private List<Cookbook> cbsBackup = new ArrayList<Cookbook>();

    private List<Cookbook> recordList = new ArrayList<Cookbook>();

    private List<CustArchiveValueOld> gtValueOld = new ArrayList<CustArchiveValueOld>();

    private List<CustArchiveValueOld> bsValueOld = new ArrayList<CustArchiveValueOld>();

    // 上一餐实际摄入的热量
    private double allAcKcalLast = 0;
    // 上一餐推荐的热量
    private double allReKcalLast = 0;
    private double allReKcalThis = 0;
    private double allReKcalThisOld = 0;
    private double allAcKcalThis = 0;

    private int sportStepLast = 0;
    private int increaseStep = 0;

    // 上一餐禁忌主食(等级>=3)摄入的热量
    private double allForbiddenKcalLast = 0;

    // 上一餐推荐摄入热量范围
    private double minKcalLast = 0;
    private double maxKcalLast = 0;

    private double[] noneStapleWeightList = new double[7];

    private boolean forecastBs = false;

    private String relationTip = "";

    private boolean isReverse = false;

    // 主食比例分配
    private static double[] CPF60DenominatorArray = { 17.0, 15.5, 15.0, 13.0 };
    private static double[] CPF55DenominatorArray = { 17.0, 15.5, 15.0, 13.0 };
    private static double[] CPF50DenominatorArray = { 17.0, 15.0, 14.5, 12.5 };
    private static double[] CPF45DenominatorArray = { 17.0, 15.0, 14.5, 12.5 };
    private static double[] CPF40DenominatorArray = { 17.0, 15.0, 14.5, 12.5 };
    private static double[] CPF40Array = { 1.0, 2.0, 0.5, 2.0, 5.5, 1.5, 2.0, 1.5, 2.5 };
    private static double[] CPF45Array = { 1.0, 2.0, 0.5, 2.0, 6.5, 1.5, 1.0, 1.0, 2.5 };
    private static double[] CPF50Array = { 1.0, 2.0, 0.5, 2.0, 7.5, 1.0, 1.0, 1.0, 2.0 };
    private static double[] CPF55Array = { 1.0, 1.5, 0.5, 2.0, 8.5, 0.5, 1.0, 1.0, 2.0 };
    private static double[] CPF60Array = { 1.0, 1.5, 0.5, 2.0, 9.5, 0.5, 0.7, 1.0, 1.3 };

    // 身体参数
    private double height = 0;
    private double weight = 0;
    private double age = 0;
    private double activity = 0;
    private double mulRange = 0;
    private double mulForbidden = 0;

    private Date lastDate;

    public StapleFoodBean(Context context) {
        mContext = context;
        mArchiveItemDao = DaoManager
                .getDao(ArchiveItemDao.class, context);
        mArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
                context);
        mCookBookDao = DaoManager.getDao(CookBookDao.class, context);
        stepDao = DaoManager.getDao(StepDataDao.class, context);

        planStepArr = PlanStep.getPlanStepData(App.getApp(), false);
        if (planStepArr != null && planStepArr.length != 0) {
            // In this constructor the type field is still 0, so the plan step always comes from
            // the first entry of planStepArr, whatever the meal.
            planStep = Integer.parseInt(planStepArr[type]);
        }
    }

    /**
     * This constructor creates no DAOs. Any method that queries the database needs one of the
     * Context constructors.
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

        planStepArr = PlanStep.getPlanStepData(App.getApp(), false);
        if (planStepArr != null && planStepArr.length != 0) {
            // Here type is the parameter, so the plan step for the requested meal is read. type
            // must be a valid index into planStepArr.
            planStep = Integer.parseInt(planStepArr[type]);
        }
        this.stapleFoods = stapleFoods;
        this.type = type;
        // getBSValue picks its codes by the field type, so type must be assigned before this call.
        // Only 0, 1 and 2 are valid, because each code array has three entries.
        getBSValue();
    }

    public void setStapleFoods(List<Cookbook> stapleFoods, int type) {
        this.stapleFoods = stapleFoods;
        this.type = type;
    }

    public void setStapleFoods(List<Cookbook> stapleFoods) {
        this.stapleFoods = stapleFoods;
    }

    /**
     * 根据上一餐的食谱列表计算上一餐的热量及推荐热量范围
     * 
     * @param recordList 上一餐的食谱列表
     */
    public void setRecordList(List<Cookbook> recordList) {
        // A null or empty list returns early and keeps the figures from the previous call instead
        // of zeroing them.
        if (recordList == null || recordList.size() == 0) {
            return;
        }
        this.recordList = recordList;
        allAcKcalLast = 0;
        allReKcalLast = 0;
        minKcalLast = 0;
        maxKcalLast = 0;
        allForbiddenKcalLast = 0;
        for (int i = 0; i < recordList.size(); i++) {
            Cookbook cookbook = recordList.get(i);
            // Each item's kcal scales its energy by weight over total weight. For example, actualW
            // 100 of allWeight 200 at 300 kcal gives 150 kcal.
            allAcKcalLast += cookbook.getActualW()/cookbook.getAllWeight()*cookbook.getEnergyKcal(); 
            allReKcalLast += cookbook.getRecommendW()/cookbook.getAllWeight()*cookbook.getEnergyKcal();
            String range = cookbook.getRecommendRange();
            // The range is expected as "min-max", for example "50-100". Both parts must be
            // integers or parseInt throws. Ranges without two parts add nothing to the bounds.
            if (!TextUtils.isEmpty(range)
                    && range.split("-").length > 1) {
                int minRange = Integer.parseInt(range
                        .split("-")[0]);
                int maxRange = Integer.parseInt(range
                        .split("-")[1]);
                minKcalLast += minRange/cookbook.getAllWeight()*cookbook.getEnergyKcal(); 
                maxKcalLast += maxRange/cookbook.getAllWeight()*cookbook.getEnergyKcal(); 
            }
            // 计算上一餐禁忌主食的热量
            if(!TextUtils.isEmpty(cookbook.getLevel())){
                // Level 3 and above counts as forbidden. A non-numeric level throws
                // NumberFormatException.
                if (Integer.parseInt(cookbook.getLevel()) >= 3){
                    allForbiddenKcalLast += cookbook.getActualW()/cookbook.getAllWeight()*cookbook.getEnergyKcal(); 
                }
            }
        }

        // 留下一些余量
        minKcalLast *= 0.95;
        maxKcalLast *= 1.05;
    }

    public void setTotalKcal(double totalKcal) {
        this.totalKcal = totalKcal;
    }

    /**
     * 获取血糖值
     */
    private void getBSValue() {
        try {
            CustArchiveValueOld beforcCavo = mArchiveValueOldDao
                    .queryToadyByCode(bsBeforeCodes[type]);
            CustArchiveValueOld afterCavo = mArchiveValueOldDao
                    .queryToadyByCode(bsAfterCodes[type]);
            // Averages the before-meal readings for this meal's code between the two dates. For
            // example, 6.0, 7.0 and 8.0 give 7.0. If none are found, bsBeforeAvg keeps its
            // previous value.
            Date startDate = DateUtil.getSomeDateType(-7);
            Date endDate = DateUtil.getSomeDateType(-1);
            List<CustArchiveValueOld> cavos = mArchiveValueOldDao
                    .queryByMeasureDateAndCode(startDate, endDate, bsBeforeCodes[type]);
            if (cavos != null && cavos.size() != 0) {
                double bsCount = 0;
                for (int i = 0; i < cavos.size(); i++) {
                    bsCount += Double.parseDouble(cavos.get(i).getValue());
                }
                bsBeforeAvg = bsCount/cavos.size();
            }
            // A reading missing today leaves its field at the earlier value, which is 0 initially.
            // Only SQLException is caught, so a non-numeric stored value propagates
            // NumberFormatException.
            if (beforcCavo != null) {
                bsBeforeThis = Double.parseDouble(beforcCavo.getValue());
            }
            if (afterCavo != null) {
                bsAfterThis = Double.parseDouble(afterCavo.getValue());
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 总热量,获取后全局变量
     * 
     * @return
     */
    public double getTotalKcal() {
        try {
            CustArchiveValueOld cavoH = mArchiveValueOldDao
                    .queryLatestByCode("AI-00000036");
            CustArchiveValueOld cavoW = mArchiveValueOldDao
                    .queryLatestByCode("AI-00000037");
            CustArchiveValueOld cavoA = mArchiveValueOldDao
                    .queryLatestByCode("AI-00000388");
            CustArchiveValueOld cavoActive = mArchiveValueOldDao
                    .queryLatestByCode("AI-00000093");

            // These body parameters are only stored in fields. The day total comes from
            // CookBookUtil below.
            if (cavoH != null && !TextUtils.isEmpty(cavoH.getValue())) {
                height = Double.parseDouble(cavoH.getValue());
            }
            if (cavoW != null && !TextUtils.isEmpty(cavoW.getValue())) {
                weight = Double.parseDouble(cavoW.getValue());
            }
            if (cavoA != null && !TextUtils.isEmpty(cavoA.getValue())) {
                age = AgeUtil.getAge(cavoA.getValue());
            }

            if (cavoActive != null && !TextUtils.isEmpty(cavoActive.getValue())) {
                activity = Double.parseDouble(cavoActive.getValue());
            }

            CookBookUtil cookBookUtil = new CookBookUtil();
            cookBookUtil.setItemValuesLatest(mArchiveValueOldDao.getStrValuesAllCache());
            cookBookUtil.setItemValueHistory(mArchiveValueOldDao.getHistoryBeanBetweenTime(
                    cookBookUtil.getStartDateHistory(), cookBookUtil.getEndDateHistory(),
                    cookBookUtil.getHistoryParams()));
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
        // stapleFoods must be non-null. More than three foods leaves tips unchanged from before.
        int length = stapleFoods.size();
        Cookbook cookbook[] = new Cookbook[length];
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
            tips = "主食对血糖和糖尿病管理十分重要，餐前录入想吃的主食，让管家告诉您哪些适合吃？能吃多少？";
        }
    }

    /**
     * 一种主食时的提示语
     */
    private String getIndexTipOne(Cookbook cookbook) {
        String tipsLittle = "";
        // The level must be a numeric string. 1 is preferred, 2 is secondary, and any other value
        // is treated as forbidden.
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
            // This fallback name is used when the lookup fails or finds nothing.
            String stapleFoodName = "素馅包子";
            if (stapleFoodsArr != null && stapleFoodsArr.length != 0) {
                Random rand = new Random();
                // A random partner is chosen on each call, so the tip can differ between calls for
                // the same food.
                int index = rand.nextInt(stapleFoodsArr.length);
                Cookbook cb = null;
                try {
                    cb = mCookBookDao.getCookBookById(Integer
                            .parseInt(stapleFoodsArr[index]));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                if (cb != null) {
                    stapleFoodName = cb.getName();
                }
            }
            // Level 3 gets the fast-absorption text. Every other forbidden level, including 0 or
            // negatives, gets the high-calorie text.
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

}
