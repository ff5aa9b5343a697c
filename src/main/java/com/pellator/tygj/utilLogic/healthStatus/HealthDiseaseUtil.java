/*
 * Builds one user's health-status report: disease entries grouped into five named systems,
 * indicator entries graded from the latest test and archive values, behavior mistakes with diet
 * figures, and principle items handed to HealthClick. The disease and indicator methods read the
 * inherited itemValuesLatest and itemValueHistory maps and the label arrays of logic objects
 * fetched with getBaseLogic. Each finding becomes a HealthStatusBean.DiseaseEntity with a level
 * scale, a 1-based current level and a sort order. getBasisFileReport runs diseases, indicators,
 * behaviors and principles in that order, because getAllPrinciple reads the disease and indicator
 * lists the earlier steps fill. The setters for cookbooks, meat weights and latest records must be
 * called before the report so that Eat, several grade classes and HealthClick receive them; the
 * result lists are instance fields, and only behaviorList is cleared before it is refilled.
 */
package com.pellator.tygj.utilLogic.healthStatus;

import com.pellator.tygj.bean.BehMistakeBean;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.util.GetMistakeBeh;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Mssjy;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.evaluate.Gbz;
import com.pellator.tygj.utilLogic.evaluate.Tshhwbz;
import com.pellator.tygj.utilLogic.evaluate.Tshhwcl;
import com.pellator.tygj.utilLogic.evaluate.Yjbd;
import com.pellator.tygj.utilLogic.evaluate.Ysqtwq;
import com.pellator.tygj.utilLogic.evaluate.Yzdbbz;
import com.pellator.tygj.utilLogic.evaluate.Zfcb;
import com.pellator.tygj.utilLogic.evaluateNew.BloodPressureBloodSugar;
import com.pellator.tygj.utilLogic.evaluateNew.Drug;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;
import com.pellator.tygj.utilLogic.evaluateNew.Sport;
import com.pellator.tygj.utilLogic.foodRecord.FoodRecordUtil;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Bm_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Bmfxjt_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Fx_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Gxb_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Gzss_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Mssjy_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.My_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Nxgb_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Sb_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Tf_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Tz0j_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Tz1z5j_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Xhxky_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Yb_DJ;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HSCRPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.LDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.UAIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.WaistlineIndicatorStandard;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import android.text.TextUtils;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.BmFxJT;
import com.pellator.tygj.utilLogic.disease.Fx;
import com.pellator.tygj.utilLogic.disease.My;
import com.pellator.tygj.utilLogic.disease.Sm;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Txbgas;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.disease.Xhxky;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.standard.HCYIndicatorStandard;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Sm_DJ;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import com.pellator.tygj.utilLogic.standard.HBALCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.IndicatorStandardEnum;
import java.text.ParseException;
import com.pellator.tygj.utilLogic.standard.ABIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.BUNIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.CreaIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.GCzamIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.GbzamIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HbIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.MALBIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TIndicatorStandard;
import com.pellator.tygj.utilLogic.cookBook.CookBookUtil;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The int type passed to the constructor selects the mode. With 1, disease entries also get grade
 * strings from the *_DJ classes, and the constructor sets a 28-day statistics window. With 0,
 * indicator entries get their standard text, and nsIndicator reads a yes/no answer instead of
 * grading a measured value.
 */
public class HealthDiseaseUtil extends BaseFastLogic implements IHealthDisease {

    private static final String NOTICE = "目前无法确定程度，请完善档案";
    private static final String NOTICE_INDICATOR = "待记录数值";
    /**
     * Created anew by each getBasisFileReport call; each step writes its list into it only when
     * that list is non-empty, so a list that stays empty leaves that property as the bean's
     * constructor set it.
     */
    private HealthStatusBean healthStatusBean;
    /**
     * Only the value 1 makes the kidney, retina and cataract entities also get a grade.
     */
    // 是否获取疾病分级字符串    0表示不获取、1表示获取
    /**
     * Grades are looked up and set on entries only when this is 1.
     */
    //为1时额外计算分级
    private int type = 0;
    // 获取全部疾病
    private List<HealthStatusBean.DiseaseSystem> diseaseSystemList = new ArrayList<>();
    //公用信息
    /**
     * Receives disease.clone() for every entry added to sjDiseaseList or qtDiseaseList, rather
     * than the instance the category list holds.
     */
    //健康问题清单列表结果
    private List<HealthStatusBean.DiseaseEntity> diseaseEntityList = new ArrayList<>();
	/**
	 * Each indicator method appends at most one entry here, in the order the methods are called.
	 */
    // 获取全部指标
    private List<HealthStatusBean.DiseaseEntity> indicatorEntityList = new ArrayList<>();
    // 获得全部健康影响行为
    private List<HealthStatusBean.Behavior> behaviorList = new ArrayList<>();
    private List<HealthStatusBean.BFPrinciple> principleList = new ArrayList<>();
    /**
     * Holds the list from the first HealthClick.getSmall call in getAllPrinciple; it is copied
     * into the bean only when it is non-null and non-empty.
     */
    private List<SmallBean> smallBeanList = new ArrayList<>();
    /**
     * Start of app use; the constructor measures days from it, and getStartDateHistory uses it as
     * the window start while fewer than 28 days have passed.
     */
    private Date appStartDate = null; // app使用起始日期
    /**
     * Start of the statistics window; the constructor sets it only in type 1 mode, and
     * getStartDateHistory replaces it once more than 7 days have passed.
     */
    private Date startDate = null; // 统计开始日期
    /**
     * End of the statistics window; the constructor sets it only in type 1 mode, and
     * getEndDateHistory replaces it with tomorrow once more than 7 days have passed.
     */
    private Date endDate = null; // 统计结束日期
    /**
     * Latest values keyed by item code, holding whole CustArchiveValueOld records; it is only
     * handed on to HealthClick, while the rest of this class reads the string map
     * itemValuesLatest.
     */
    private HashMap<String, CustArchiveValueOld> itemValuesLatestObj;
    /**
     * Passed to Eat.isExist when diet behaviors are checked and, cast to ArrayList, to
     * HealthClick; it stays null until setAllCookbooks is called.
     */
    private List<Cookbook> allCookbooks = null; // 建议定量菜的集合
    /**
     * Whole days between appStartDate and the moment of construction, fixed for the object's life.
     * The glucose and blood-pressure grades and both date-window getters act only when it is above
     * 7.
     */
    private int days = 0;

    //大血管病变
    private List<HealthStatusBean.DiseaseEntity> dxgDiseaseList = new ArrayList<>();
    //微血管病变
    private List<HealthStatusBean.DiseaseEntity> wxgDiseaseList = new ArrayList<>();
    //神经病变
    // 疾病信息
    private List<HealthStatusBean.DiseaseEntity> sjDiseaseList = new ArrayList<>();
    //代谢紊乱
    private List<HealthStatusBean.DiseaseEntity> dxwlDiseaseList = new ArrayList<>();
    /**
     * Filled by the glaucoma, macular degeneration, other eye disease and bone checks.
     */
    //其他疾病相关
    // 其他
    private List<HealthStatusBean.DiseaseEntity> qtDiseaseList = new ArrayList<>();

    /**
     * Example in type 1 mode: 60 days of use gives num = 2, so endDate = appStartDate + 56 days
     * and startDate = appStartDate + 28 days, the latest complete 28-day block. With under 28
     * days, or with any type other than 1, both dates stay null until the date getters run.
     */
    public HealthDiseaseUtil(int type, Date appStartDate) {
        this.type = type;
        this.appStartDate = appStartDate;
        days = DateUtil.getBetweenDay(appStartDate, new Date());
        if (type == 1) {
            int num = days / 28;
            if (num >= 1) {
                endDate = DateUtil.getDateByDay(appStartDate, num * 28);
                startDate = DateUtil.getDateByDay(endDate, -28);
            }
        }
    }

    /**
     * Each call makes a new bean, but the disease, indicator and principle lists are fields that
     * keep their earlier entries, so a second call on the same object appends the same entries
     * again. Diseases and indicators must be built before getAllPrinciple, which reads
     * diseaseEntityList and indicatorEntityList. The printed lines are timing marks written to
     * standard output.
     */
    @Override
    public HealthStatusBean getBasisFileReport() {
        healthStatusBean = new HealthStatusBean();
        // 获取所有疾病系统
        getAllDiseaseSystem();
        System.out.println("System.currentTimeMillis()_3_0 = " + System.currentTimeMillis());
        // 获得全部指标
        getAllIndicator();
        System.out.println("System.currentTimeMillis()_3_1 = " + System.currentTimeMillis());
        // 获得全部健康影响行为
        getAllBehavior();
        System.out.println("System.currentTimeMillis()_3_2 = " + System.currentTimeMillis());
        getAllPrinciple();
        System.out.println("System.currentTimeMillis()_3_3 = " + System.currentTimeMillis());
        return healthStatusBean;
    }


    /**
     * Returns null; the report is produced by getBasisFileReport instead.
     */
    @Override
    public String getHealthStatus() {
        return null;
    }

    /**
     * Each call returns a new array holding new instances of the listed classes.
     */
    @Override
    public ILogic[] getLogicForParams() {
        return new ILogic[]{
                new Gxb(),//冠状动脉心脏病
                new Nxgb(),
                new Tnbsb(),
                new Tnbyb(),
                new Tnbz(),
                new Gzss(),//骨质疏松
                new Gns(),
                new Mssjy(),
                new FBGIndicatorStandard(),//空腹血糖
                new PBGIndicatorStandard(),//口服葡萄糖负荷后两小时血浆葡萄糖
                new TCIndicatorStandard(),//总胆固醇
                new TGIndicatorStandard(),//甘油三酯
                new LDL_CIndicatorStandard(),//低密度脂蛋白胆固醇
                new HDL_CIndicatorStandard(),//高密度脂蛋白胆固醇
                new SBPIndicatorStandard(),//收缩压
                new DBPIndicatorStandard(),//舒张压
                new UAIndicatorStandard(),
                new BMIIndicatorStandard(),//BMI
                new WaistlineIndicatorStandard(),
                new Gbz(),
                new Tshhwbz(),
                new Tshhwcl(),
                new Yjbd(),
                new Ysqtwq(),
                new Yzdbbz(),
                new Zfcb(),
                new Bm_DJ(),
                new Bmfxjt_DJ(),
                new Fx_DJ(),
                new Gxb_DJ(),
                new Gzss_DJ(),
                new Mssjy_DJ(),
                new My_DJ(),
                new Nxgb_DJ(),
                new Sb_DJ(),
                new Tf_DJ(),
                new Tz0j_DJ(),
                new Tz1z5j_DJ(),
                new Xhxky_DJ(),
                new Yb_DJ(),
                new BloodGlucoseUtil(),
                new BloodPressureUtil(),
                new BloodPressureBloodSugar(),
                new HSCRPIndicatorStandard(),
                new Eat(),
                new Drug(),
                new Sport(),
                new FoodRecordUtil()
        };
    }

    /**
     * With more than 7 days of use, the start is appStartDate while under 28 days and today minus
     * 27 days after that, so the window covers 28 calendar days ending today. Example: 10 days
     * gives appStartDate, and 40 days gives today − 27. This overwrites the constructor's 28-day
     * block in type 1 mode. With 7 days or fewer, startDate is still null, because the constructor
     * needs at least 28 days, so the base class value is returned.
     */
    @Override
    public String getStartDateHistory() {
        if (days > 7) {
            if (days < 28) {
                startDate = appStartDate;
            } else {
                startDate = DateUtil.getDateByDay(new Date(), -27);
            }
        }
        if (startDate == null) {
            return super.getStartDateHistory();
        } else {
            System.out.println("appStartDate = " + appStartDate);
            System.out.println("startDate = " + startDate);
            return togetherDate(false, DateUtil.format(startDate));
        }
    }

    /**
     * With more than 7 days of use, the end becomes tomorrow (today plus one day), replacing any
     * constructor value. Otherwise the constructor's end date is used, or the base class value
     * when that is null.
     */
    @Override
    public String getEndDateHistory() {
        if (days > 7) {
            endDate = DateUtil.getDateByDay(new Date(), 1);
        }
        if (endDate == null) {
            return super.getEndDateHistory();
        } else {
            System.out.println("endDate = " + endDate);
            return togetherDate(true, DateUtil.format(endDate));
        }
    }

    /**
     * 设置所有的建议定量菜
     */
    public void setAllCookbooks(List<Cookbook> allCookbooks) {
        // Must be set before getBasisFileReport. getAllPrinciple casts this list to ArrayList
        // inside a try; another List type throws ClassCastException there, which is printed and
        // skips the two HealthClick setters after it.
        this.allCookbooks = allCookbooks;
    }

    /**
     * Meat weight records supplied from outside. They are passed to Eat.isExist, to HealthClick,
     * to FoodRecordUtil.getMeatReW for the meat recommendation, and to the grade methods of Sb_DJ,
     * Tf_DJ, My_DJ and Fx_DJ.
     */
    private List<MeatWeight> meatWeightList;

    public void setMeatList(List<MeatWeight> meatWeightList) {
        this.meatWeightList = meatWeightList;
    }

    /**
     * 设置最新化验数据
     */
    public void setItemValuesLatestObj(HashMap<String, CustArchiveValueOld> itemValuesLatestObj) {
        this.itemValuesLatestObj = itemValuesLatestObj;
    }

    /**
     * 获取所有的疾病系统
     */
    private void getAllDiseaseSystem() {
        // The five systems are built in this fixed order, which becomes the order of
        // diseaseSystemList in the report.
        dxgDiseaseSystem();
        wxgDiseaseSystem();
        sjDiseaseSystem();
        dxwlDiseaseSystem();
        qtDiseaseSystem();

        // A system whose list stays empty is never added, and an empty diseaseEntityList leaves
        // the bean's property unset.
        if (!(diseaseSystemList == null || diseaseSystemList.size() == 0)) {
            healthStatusBean.setDiseaseSystemList(diseaseSystemList);
        }
        if (!(diseaseEntityList == null || diseaseEntityList.size() == 0)) {
            // The combined list is sorted again because each system list was sorted on its own. An
            // unscored 腹泻 or 免疫力低下 entry keeps order 0, so here it moves ahead of every entry from
            // other systems with a higher order.
            sortList(diseaseEntityList);
            healthStatusBean.setDiseaseEntityList(diseaseEntityList);
        }
    }

    private void getAllDisease() {
        tnbDisease();
        xzycDisease();
        gnsDisease();
        gxyDisease();
        fpDisease();
        gxbDisease();
        nxgbDisease();
        tnbsbDisease();
        swmbbDisease();
        bnzDisease();
        qgyDisease();
        hbbxDisease();
        qtybDisease();
        tnbzDisease();
        gzssDisease();
        tfDisease();
        mssjyDisease();
        xhxkyDisease();
        smDisease();
        bmDisease();
        fxDisease();
        bmfxjtDisease();
        myldxDisease();
        if (!(diseaseEntityList == null || diseaseEntityList.size() == 0)) {
            sortList(diseaseEntityList);
            healthStatusBean.setDiseaseEntityList(diseaseEntityList);
        }
    }

    /**
     * Orders entries by ascending getOrder, with a pairwise exchange over every i < j. Entries
     * with equal order are never exchanged because the test is strict. Instead of moving
     * references, the exchange calls setObject on the elements already at positions i and j with
     * clones of each other, so the list keeps its element objects and only what setObject writes
     * into them changes. diseaseEntity0 is read once per i and is the same object setObject writes
     * into at position i. A null or empty list is left alone.
     */
    private void sortList(List<HealthStatusBean.DiseaseEntity> diseaseEntityList) {
        if (!(diseaseEntityList
                == null || diseaseEntityList.size() == 0)) {
            HealthStatusBean.DiseaseEntity diseaseEntity0;
            HealthStatusBean.DiseaseEntity diseaseEntity1;
            for (int i = 0; i < diseaseEntityList.size(); i++) {
                diseaseEntity0 = diseaseEntityList.get(i);
                for (int j = i + 1; j < diseaseEntityList.size(); j++) {
                    diseaseEntity1 = diseaseEntityList.get(j);
                    if (diseaseEntity0.getOrder() > diseaseEntity1.getOrder()) {
                        // 需要调换
                        HealthStatusBean.DiseaseEntity diseaseEntityTemp = (HealthStatusBean.DiseaseEntity) diseaseEntity0.clone();
                        diseaseEntityList.get(i).setObject((HealthStatusBean.DiseaseEntity) diseaseEntity1.clone());
                        diseaseEntityList.get(j).setObject((HealthStatusBean.DiseaseEntity) diseaseEntityTemp.clone());
                    }
                }
            }
        }
    }

    /**
     * 获得全部指标
     */
    private void getAllIndicator() {
        // Glucose and blood pressure come from xtIndicator and xyIndicator, whose graded form
        // needs more than 7 days of use; the other methods grade single latest values through
        // standard classes or read answers directly.
        xtIndicator();
        thxhdbIndicator();
        xzIndicator();
        xyIndicator();
        nsIndicator();
        tzIndicator();
        ywIndicator();
        gmdIndicator();
        ndbIndicator();
        sgnIndicator();
        xhdbIndicator();
        txbgasIndicator();
        cmcfydbIndicator();
        hgzsIndicator();
        ggnIndicator();
        dbqxIndicator();
        if (!(indicatorEntityList == null || indicatorEntityList.size() == 0)) {
            healthStatusBean.setIndicatorEntityList(indicatorEntityList);
        }
    }

    /**
     * 获得全部健康影响行为：问卷答出的误区及与之相关的本人疾病（GetMistakeBeh），加上按饮食记录评估的误区（Eat）。
     * 吃肉少、蔬菜吃的少另给出每天的推荐量和实际量（克）。
     */
    private void getAllBehavior() {
        // getBehaviorList 会再次调用，先清空以免重复
        behaviorList.clear();
        // Questionnaire mistakes come from a GetMistakeBeh built on the latest-values map. Each
        // one carries its related disease names, while the diet checks below add entries with null
        // disease names.
        List<BehMistakeBean> mistakes = new GetMistakeBeh(itemValuesLatest).getBehMistakeBeanList();
        // A null result from getBehMistakeBeanList adds no entries, because the loop condition
        // fails at once.
        for (int i = 0; mistakes != null && i < mistakes.size(); i++) {
            // 疾病名以逗号开头，如",冠心病,高血压"
            addBehavior(mistakes.get(i).getMistake(), mistakes.get(i).getDiseaseName().replaceFirst(",", ""));
        }
        Eat eat = getBaseLogic(Eat.class);
        // The array order is the order in which diet mistakes are appended after the questionnaire
        // mistakes; each name is first tested by Eat.isExist with the cookbooks and meat weights.
        String[] eatNames = {"早餐主食吃的多", "午餐主食吃的多", "晚餐主食吃的多", "早餐主食吃的少", "午餐主食吃的少", "晚餐主食吃的少",
                "吃肉多", "吃肉少", "蔬菜吃的少", "粗粮吃的少", "常吃肥肉", "很少吃鱼虾贝类", "常吃动物内脏", "常吃带皮鸡鸭肉",
                "油超标", "盐超标", "很少吃蛋类", "很少喝牛奶", "很少吃大豆及豆制品", "很少吃坚果", "吃不耐受食物", "喝水多", "饮酒超量"};
        for (String name : eatNames) {
            // Names rejected by Eat.isExist add nothing. For the rest, addBehavior sets
            // hasQuestions through behaviorQuestion, so "油超标" is added with hasQuestions false
            // while "盐超标" gets true.
            if (!eat.isExist(name, allCookbooks, meatWeightList)) {
                continue;
            }
            HealthStatusBean.Behavior behavior = addBehavior(name, null);
            // Only the two "too little" cases attach figures: standard0 holds the recommendation
            // and reality0 the daily figure, both passed through Math.round, which returns a long,
            // so the strings have no decimal part.
            if ("吃肉少".equals(name)) {
                // getRouReality 是各记录日之和，按记录天数（至少10天才会判为吃肉少）折成每天
                behavior.setStandard0(String.valueOf(Math.round(getRouRecommend())));
                // Example: a meat total of 1200 with 12 records under AI-00001397 gives a reality
                // of "100"; the divisor is that item's record count in itemValueHistory.
                behavior.setReality0(String.valueOf(Math.round(getRouReality() / itemValueHistory.get("AI-00001397").size())));
            } else if ("蔬菜吃的少".equals(name)) {
                // Vegetable amounts come from the history of AI-00001398 and are averaged over its
                // records.
                List<CustArchiveValueOld> cai = itemValueHistory.get("AI-00001398");
                double sumCai = 0;
                for (int i = 0; cai != null && i < cai.size(); i++) {
                    // Each stored value must be numeric; Double.parseDouble throws
                    // NumberFormatException otherwise, which ends getAllBehavior.
                    sumCai += Double.parseDouble(cai.get(i).getValue());
                }
                behavior.setStandard0(String.valueOf(Math.round(getCaiRecommend())));
                // Example: records of 150 and 250 give "200". A missing history gives "0", and an
                // empty list also gives "0", because 0/0 is NaN and Math.round(NaN) returns 0.
                behavior.setReality0(String.valueOf(cai == null ? 0 : Math.round(sumCai / cai.size())));
            }
        }
        if (!(behaviorList == null || behaviorList.size() == 0)) {
            healthStatusBean.setBehaviorList(behaviorList);
        }
    }

    /**
     * Appends a new Behavior to behaviorList and returns it so that the caller can add the
     * standard and reality figures. hasQuestions comes from behaviorQuestion on the name, and
     * diseaseNames is null for diet mistakes.
     */
    private HealthStatusBean.Behavior addBehavior(String name, String diseaseNames) {
        HealthStatusBean.Behavior behavior = new HealthStatusBean.Behavior();
        behavior.setName(name);
        behavior.setDiseaseNames(diseaseNames);
        behavior.setHasQuestions(behaviorQuestion(name));
        behaviorList.add(behavior);
        return behavior;
    }

	/**
	 * Returns disease_big when at least one disease_small label supports it, and null otherwise.
	 * Each block compares disease_big with its own names, and no name is shared between blocks, so
	 * at most one block does any work. Most blocks return on an exact match between a small label
	 * and an entry of the matching logic object's getManagerDiseases(); a null or empty manager
	 * array matches nothing. Some blocks also accept special labels whose match depends on a
	 * latest item value or an indicator standard.
	 */
	public String getDiseaseName(String disease_big,String... disease_small) {
		// The four heart-function labels match only when item AI-00001396 holds the same digit;
		// for example, "心功能2级！" needs "2". Either way they then continue to the next label, so
		// they are never compared with Gxb's manager list.
		if ("冠心病风险".equals(disease_big)||"冠心病".equals(disease_big)) {
			Gxb gxb = getBaseLogic(Gxb.class);
			String[] managerDisease=gxb.getManagerDiseases();
			for (String small_str: disease_small) {
				if ("心功能1级！".equals(small_str)) {
					if ("1".equals(itemValuesLatest.get("AI-00001396"))) {
						return disease_big;
					}
					continue;
				}
				if ("心功能2级！".equals(small_str)) {
					if ("2".equals(itemValuesLatest.get("AI-00001396"))) {
						return disease_big;
					}
					continue;
				}
				if ("心功能3级！".equals(small_str)) {
					if ("3".equals(itemValuesLatest.get("AI-00001396"))) {
						return disease_big;
					}
					continue;
				}
				if ("心功能4级！".equals(small_str)) {
					if ("4".equals(itemValuesLatest.get("AI-00001396"))) {
						return disease_big;
					}
					continue;
				}
				// Any other label passes when Gxb.getManagerDiseases() contains it exactly.
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("脑血管病风险".equals(disease_big)||"脑血管病".equals(disease_big)){
			Nxgb nxgb= getBaseLogic(Nxgb.class);
			String[] managerDisease=nxgb.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("糖尿病肾病风险".equals(disease_big)||"糖尿病肾病".equals(disease_big)){
			Tnbsb tnbsb= getBaseLogic(Tnbsb.class);
			String[] managerDisease=tnbsb.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		// All eight eye names, in both risk and diagnosed form, are checked against the same Tnbyb
		// manager list.
		if ("糖尿病视网膜病变风险".equals(disease_big)||"糖尿病视网膜病变".equals(disease_big)||"白内障风险".equals(disease_big)||"白内障".equals(disease_big)||"青光眼风险".equals(disease_big)
				||"青光眼".equals(disease_big)||"黄斑变性风险".equals(disease_big)||"黄斑变性".equals(disease_big)) {
			Tnbyb tnbyb=getBaseLogic(Tnbyb.class);
			String[] managerDisease=tnbyb.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("糖尿病足风险".equals(disease_big)||"糖尿病足".equals(disease_big)) {
			Tnbz tnbz=getBaseLogic(Tnbz.class);
			String[] managerDisease=tnbz.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("末梢神经炎风险".equals(disease_big)||"末梢神经炎".equals(disease_big)) {
			Mssjy mssjy=getBaseLogic(Mssjy.class);
			String[] managerDisease=mssjy.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		// "骨密度下降", the name gzssDisease gives to bone-density entries, is accepted here alongside
		// the two 骨质疏松 names.
		if ("骨质疏松风险".equals(disease_big)||"骨质疏松".equals(disease_big)||"骨密度下降".equals(disease_big)) {
			Gzss gzss=getBaseLogic(Gzss.class);
			String[] managerDisease=gzss.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("痛风风险".equals(disease_big)||"痛风".equals(disease_big)) {
			Gns gns=getBaseLogic(Gns.class);
			String[] managerDisease=gns.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("糖尿病风险".equals(disease_big)||"糖尿病".equals(disease_big)) {
			Tnb tnb=getBaseLogic(Tnb.class);
			String[] managerDisease=tnb.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		// Labels containing "腹型肥胖" are looked up in the Yw manager list and all other labels in
		// the Tz list; the logic object is fetched again for each label.
		if ("肥胖".equals(disease_big)) {
			for (String small_str : disease_small) {
				if (small_str.contains("腹型肥胖")) {
					Yw yw=getBaseLogic(Yw.class);
					String[] managerDisease=yw.getManagerDiseases();
					if(managerDisease!=null&&managerDisease.length>0){
						for(int i=0;i<managerDisease.length;i++){
							if(managerDisease[i].equals(small_str)){
								return disease_big;
							}
						}
					}
				}else {
					Tz tz = getBaseLogic(Tz.class);
					String[] managerDisease = tz.getManagerDiseases();
					if (managerDisease != null && managerDisease.length > 0) {
						for (int i = 0; i < managerDisease.length; i++) {
							if (managerDisease[i].equals(small_str)) {
								return disease_big;
							}
						}
					}
				}
			}
		}
		if ("消化性溃疡".equals(disease_big)) {
			Xhxky xhxky=getBaseLogic(Xhxky.class);
			String[] managerDisease=xhxky.getManagerDiseases();
			if(managerDisease!=null&&managerDisease.length>0){
				for (String small_str: disease_small) {
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		// "尿酸正常偏高" is decided by the UA standard's result for item AI-00000381 and matches only
		// when that result is "正常偏高". Other labels use the Gns manager list, the same one the 痛风
		// block uses.
		if ("高尿酸".equals(disease_big)) {
			Gns gns=getBaseLogic(Gns.class);
			String[] managerDisease=gns.getManagerDiseases();
			for (String small_str: disease_small) {
				if("尿酸正常偏高".equals(small_str)){
					UAIndicatorStandard uaIndicatorStandard= getBaseLogic(UAIndicatorStandard.class);
					String result=uaIndicatorStandard.getRelust(itemValuesLatest.get("AI-00000381"));
					if("正常偏高".equals(result)){
						return disease_big;
					}
				}else {
					if (managerDisease != null && managerDisease.length > 0) {
						for (int i = 0; i < managerDisease.length; i++) {
							if (managerDisease[i].equals(small_str)) {
								return disease_big;
							}
						}
					}
				}
			}
		}
		if ("免疫力低下".equals(disease_big)) {
			My my=getBaseLogic(My.class);
			String[] managerDisease=my.getManagerDiseases();
			if(managerDisease!=null&&managerDisease.length>0){
				for(int i=0;i<managerDisease.length;i++){
					for (String small_str: disease_small) {
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("高血压".equals(disease_big)) {
			Xy xy=getBaseLogic(Xy.class);
			String[] managerDisease=xy.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		// "同型半胱氨酸正常偏高！" is decided by the HCY standard returning "正常偏高" for item AI-00001445;
		// other labels go through the Txbgas manager list.
		if ("同型半胱氨酸高".equals(disease_big)) {
			Txbgas txbgas=getBaseLogic(Txbgas.class);
			String[] managerDisease=txbgas.getManagerDiseases();
			for (String small_str: disease_small) {
				if("同型半胱氨酸正常偏高！".equals(small_str)){
					HCYIndicatorStandard hcyIndicatorStandard= getBaseLogic(HCYIndicatorStandard.class);
					String result=hcyIndicatorStandard.getRelust(itemValuesLatest.get("AI-00001445"));
					if("正常偏高".equals(result)){
						return disease_big;
					}
				}else {
					if (managerDisease != null && managerDisease.length > 0) {
						for (int i = 0; i < managerDisease.length; i++) {
							if (managerDisease[i].equals(small_str)) {
								return disease_big;
							}
						}
					}
				}
			}
		}
		// No manager list is used here: a label matches when it equals the HSCRP standard's result
		// for item AI-00001450, the same result string cmcfydbIndicator grades. An empty result
		// matches nothing.
		if ("超敏C反应蛋白高".equals(disease_big)) {
			HSCRPIndicatorStandard hscrpIndicatorStandard= getBaseLogic(HSCRPIndicatorStandard.class);
			String result=hscrpIndicatorStandard.getRelust(itemValuesLatest.get("AI-00001450"));
			if(!TextUtils.isEmpty(result)){
				for(String small_str:disease_small){
					if(result.equals(small_str)){
						return disease_big;
					}
				}
			}
		}
		if ("高血脂风险".equals(disease_big)||"血脂异常".equals(disease_big)) {
			Xz xz=getBaseLogic(Xz.class);
			String[] managerDisease=xz.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("便秘腹泻交替".equals(disease_big)) {
			BmFxJT bmFxJT=getBaseLogic(BmFxJT.class);
			String[] managerDisease=bmFxJT.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("便秘".equals(disease_big)) {
			Bm bm=getBaseLogic(Bm.class);
			String[] managerDisease=bm.getManagerDiseases();
			for (String small_str: disease_small) {
				if(managerDisease!=null&&managerDisease.length>0){
					for(int i=0;i<managerDisease.length;i++){
						if(managerDisease[i].equals(small_str)){
							return disease_big;
						}
					}
				}
			}
		}
		if ("腹泻".equals(disease_big)) {
			Fx fx=getBaseLogic(Fx.class);
			String[] managerDisease=fx.getManagerDiseases();
			if(managerDisease!=null&&managerDisease.length>0){
				for (String small_str: disease_small) {
					if("过敏性腹泻".equals(small_str)){
						// the checks below have no effect; this case always matches
						for(int i=0;i<managerDisease.length;i++){
							if("腹泻".equals(managerDisease[i])){
								if(!"Y".equals(itemValuesLatest.get("AI-00001591"))&&!"Y".equals(itemValuesLatest.get("AI-00001599"))
										&&!"Y".equals(itemValuesLatest.get("AI-00001551"))&&!"Y".equals(itemValuesLatest.get("AI-00001552"))
										&&!"Y".equals(itemValuesLatest.get("AI-00001553"))&&!"Y".equals(itemValuesLatest.get("AI-00001554"))
										&&!"Y".equals(itemValuesLatest.get("AI-00001555"))&&"Y".equals(itemValuesLatest.get("AI-00001556"))){
								}
							}
						}
						return disease_big;
					}else {
						// Labels other than "过敏性腹泻" need an exact match in the Fx manager list.
						for(int i=0;i<managerDisease.length;i++){
							if(managerDisease[i].equals(small_str)){
								return disease_big;
							}
						}
					}
				}
			}
		}
		// The two compound labels need "失眠" in the Sm manager list plus a latest answer. "失眠+入睡困难"
		// needs AI-00000807 = "Y", and "失眠+早醒/夜间易醒" needs AI-00001191 or AI-00001190 = "Y". Any
		// other label must pass sm.isDisease and also appear exactly in the manager list.
		if ("失眠".equals(disease_big)) {
			Sm sm=getBaseLogic(Sm.class);
			String[] managerDisease=sm.getManagerDiseases();
			if(managerDisease!=null&&managerDisease.length>0){
				for (String small_str: disease_small) {
					if("失眠+入睡困难".equals(small_str)){
						for(int i=0;i<managerDisease.length;i++){
							if("失眠".equals(managerDisease[i])){
								if("Y".equals(itemValuesLatest.get("AI-00000807"))){
									return disease_big;
								}
							}
						}
					}else if("失眠+早醒/夜间易醒".equals(small_str)){
						for(int i=0;i<managerDisease.length;i++){
							if("失眠".equals(managerDisease[i])){
								if("Y".equals(itemValuesLatest.get("AI-00001191"))||"Y".equals(itemValuesLatest.get("AI-00001190"))){
									return disease_big;
								}
							}
						}
					}else {
						if(sm.isDisease(small_str)){
							for(int i=0;i<managerDisease.length;i++){
								if(small_str.equals(managerDisease[i])){
									return disease_big;
								}
							}
						}
					}
				}
			}
		}
		// Reached when no block matched, which includes an unknown disease_big and an empty
		// disease_small.
		return null;
	}
	
	/**
	 * 大血管病变
	 */
	private void dxgDiseaseSystem() {
		HealthStatusBean.DiseaseSystem dxgDiseaseSystem = new HealthStatusBean.DiseaseSystem();
		dxgDiseaseSystem.setName("大血管病变");
		// The 冠心病, 脑血管病 and 高血压 entries are built in this order and appended to dxgDiseaseList
		// before it is sorted.
		gxbDisease();
		nxgbDisease();
		gxyDisease();
		
		// The system is added to diseaseSystemList only when at least one entry was found, so the
		// report can hold fewer than five systems.
		if (null != dxgDiseaseList && 0 != dxgDiseaseList.size()) {
			sortList(dxgDiseaseList);
			dxgDiseaseSystem.setDiseaseEntityList(dxgDiseaseList);
			diseaseSystemList.add(dxgDiseaseSystem);
		}
	}
	
	/**
	 * 微血管病变
	 */
	private void wxgDiseaseSystem() {
		HealthStatusBean.DiseaseSystem wxgDiseaseSystem = new HealthStatusBean.DiseaseSystem();
		wxgDiseaseSystem.setName("微血管病变");
		// The two checks draw on different logic objects, Tnbyb for the retinopathy entry and
		// Tnbsb for the kidney entry, so either can appear alone.
		swmbbDisease();
		tnbsbDisease();
		
		if (null != wxgDiseaseList && 0 != wxgDiseaseList.size()) {
			sortList(wxgDiseaseList);
			wxgDiseaseSystem.setDiseaseEntityList(wxgDiseaseList);
			diseaseSystemList.add(wxgDiseaseSystem);
		}
	}
	
	/**
	 * 神经病变
	 */
	private void sjDiseaseSystem() {
		HealthStatusBean.DiseaseSystem sjDiseaseSystem = new HealthStatusBean.DiseaseSystem();
		sjDiseaseSystem.setName("神经病变");
		// Six checks feed this system. The 失眠, 便秘, 腹泻 and 便秘腹泻交替 checks score their levels from
		// answers read straight from itemValuesLatest.
		mssjyDisease();
		tnbzDisease();
		smDisease();
		bmDisease();
		fxDisease();
		bmfxjtDisease();
		
		if (null != sjDiseaseList && 0 != sjDiseaseList.size()) {
			sortList(sjDiseaseList);
			sjDiseaseSystem.setDiseaseEntityList(sjDiseaseList);
			diseaseSystemList.add(sjDiseaseSystem);
		}
	}
	
	/**
	 * 代谢紊乱
	 */
	private void dxwlDiseaseSystem() {
		HealthStatusBean.DiseaseSystem dxwlDiseaseSystem = new HealthStatusBean.DiseaseSystem();
		dxwlDiseaseSystem.setName("代谢紊乱");
		// tfDisease and gnsDisease both read Gns.getDiseases(), so one label list can yield both a
		// 痛风 entry and a 高尿酸 entry here.
		tfDisease();
		tnbDisease();
		xzycDisease();
		gnsDisease();
		fpDisease();
		
		if (null != dxwlDiseaseList && 0 != dxwlDiseaseList.size()) {
			sortList(dxwlDiseaseList);
			dxwlDiseaseSystem.setDiseaseEntityList(dxwlDiseaseList);
			diseaseSystemList.add(dxwlDiseaseSystem);
		}
	}
	
	/**
	 * 其他
	 */
	private void qtDiseaseSystem() {
		HealthStatusBean.DiseaseSystem qtDiseaseSystem = new HealthStatusBean.DiseaseSystem();
		qtDiseaseSystem.setName("其他");
		// bnzDisease, qgyDisease and hbbxDisease reuse the Tnbyb labels that swmbbDisease already
		// read for the 微血管病变 system, each picking out its own names.
		gzssDisease();
		bnzDisease();
		qgyDisease();
		hbbxDisease();
		myldxDisease();
		xhxkyDisease();
		qtybDisease();
		
		if (null != qtDiseaseList && 0 != qtDiseaseList.size()) {
			sortList(qtDiseaseList);
			qtDiseaseSystem.setDiseaseEntityList(qtDiseaseList);
			diseaseSystemList.add(qtDiseaseSystem);
		}
	}
	
	/**
	 * Must run after the disease and indicator steps, because it only sees what diseaseEntityList
	 * and indicatorEntityList already hold. Returns null when both lists are empty.
	 */
	public SmallBeanList getAllPrinciple() {
		HealthClick healthClick = this.getBaseLogic(HealthClick.class);
		
		// The three setters share one try, so an exception in any of them is printed, the setters
		// after it are skipped, and the method goes on with whatever HealthClick already holds.
		try {
			healthClick.setCookbooks((ArrayList<Cookbook>) allCookbooks);
			healthClick.setMeatWeightList(meatWeightList);
			healthClick.setItemValuesLatestObj(itemValuesLatestObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Disease entries go first, followed by the indicator entries. Each indicator's name gets
		// "_" appended on diseaseEntity.clone(), so the indicator 尿酸 reaches HealthClick as "尿酸_".
		List<HealthStatusBean.DiseaseEntity> list = new ArrayList<HealthStatusBean.DiseaseEntity>();
		if (diseaseEntityList != null && diseaseEntityList.size() > 0) {
			list.addAll(diseaseEntityList);
		}
		System.out.println("System.currentTimeMillis()_3_2_0 = "+System.currentTimeMillis());
		if (indicatorEntityList != null && indicatorEntityList.size() > 0) {
			List<HealthStatusBean.DiseaseEntity> entitiesList = new ArrayList<HealthStatusBean.DiseaseEntity>();
			for (int i = 0; i < indicatorEntityList.size(); i++) {
				HealthStatusBean.DiseaseEntity diseaseEntity = indicatorEntityList.get(i);
				HealthStatusBean.DiseaseEntity diseaseEntity_clone = (HealthStatusBean.DiseaseEntity) diseaseEntity.clone();
				diseaseEntity_clone.setName(diseaseEntity.getName()+"_");
				entitiesList.add(diseaseEntity_clone);
			}
			list.addAll(entitiesList);
		}
		System.out.println("System.currentTimeMillis()_3_2_1 = "+System.currentTimeMillis());
		SmallBeanList small;
		if (list==null || list.size()<=0) {
			small = null;
		}else {
			String[] name_arr = new String[list.size()];
			String[] level_arr = new String[list.size()];
			for (int i =0;i<list.size();i++) {
				HealthStatusBean.DiseaseEntity diseaseEntity = list.get(i);
				String principle_name = diseaseEntity.getName();
				String now_level = null;
				// The level text is levels[nowLevel − 1]. Example: levels {"低","中","高","极高"} with
				// nowLevel 3 gives "高". nowLevel 0, used for entries of unknown degree, gives "",
				// and an entry without levels gives null.
				if (diseaseEntity.getLevels()!=null) {
					if((diseaseEntity.getNowLevel()-1)>=0 && (diseaseEntity.getNowLevel()-1)<diseaseEntity.getLevels().length) {
						now_level = diseaseEntity.getLevels()[diseaseEntity.getNowLevel()-1];
					} else {
						now_level = "";
					}
				}
				name_arr[i] = principle_name;
				level_arr[i] = now_level;
			}
			System.out.println("System.currentTimeMillis()_3_2_2 = "+System.currentTimeMillis());
			// The bean receives the list from this first getSmall call, and the method returns the
			// result of a second call made with the same arrays.
			SmallBeanList result = healthClick.getSmall(name_arr,level_arr);
			smallBeanList = result.list;
			if (smallBeanList != null && smallBeanList.size() != 0) {
				healthStatusBean.setSmallBeanList(smallBeanList);
			}
			small = healthClick.getSmall(name_arr,level_arr);
		}
		return small;
	}
	
	/******************大血管病变*********************/
	/**
	 * 冠心病
	 */
	private void gxbDisease() {
		// Labels from Gxb.getDiseases() are read in order, and each recognised label overwrites
		// the fields set by earlier ones, so the last recognised label decides the entry, except
		// that "冠心病术后" below overrides wherever it appears. No entry is made when the array is
		// null or empty or when no label is recognised.
		String[] strs = getBaseLogic(Gxb.class).getDiseases();
		if (null == strs || 0 == strs.length) {
			return;
		}
		
		HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();
		// Concatenation of every label, searched with contains after the loop so that label
		// position stops mattering.
		String allStrs = "";
		String name = "";
		String[] levels = null;
		String rightName = "";
		int nowLevel = 0;
		int imgId = 0;
		String objective = "";
		String notice = "";
		int order = 0;
		
		for (int i = 0; i < strs.length; i++) {
			allStrs = allStrs + strs[i];
			
			// The risk form uses a four-step scale, with nowLevel 3 for "冠心病高危" and 4 for "冠心病？",
			// and takes order 0, the lowest, so it sorts first in its system.
			if (strs[i].equals("冠心病？") || strs[i].equals("冠心病高危")) {
				levels = new String[] {"低","中","高","极高"};
				name = "冠心病风险";
				rightName = "冠心病";
				notice = "";
				order = 0;
				
				if (strs[i].equals("冠心病高危")) {
					nowLevel = 3;
					notice = "";
				} else if (strs[i].equals("冠心病？")) {
					nowLevel = 4;
					notice = "";
				}
			}
			
			// This branch does not reset rightName. For example, ["冠心病高危", "冠心病"] gives name 冠心病,
			// no levels, nowLevel 0 and rightName still "冠心病" from the risk branch.
			if (strs[i].equals("冠心病")) {
				name = "冠心病";
				levels = null;
				nowLevel = 0;
				notice = "目前无法确定程度，请去“待办事项”完善问卷！";
				order = 2;
			}
			
			// The diagnosed forms share a three-step scale, with nowLevel 1 for 心肌缺血 and 2 for
			// 心绞痛. 心肌梗死 adds a fourth step "再发心肌梗死" and sits at level 3.
			if (strs[i].equals("心肌缺血") || strs[i].equals("心肌缺血！")) {
				name = "冠心病";
				levels = new String[] {"心肌缺血","心绞痛","心肌梗死"};
				nowLevel = 1;
				rightName = "心肌梗死";
				notice = "";
				order = 2;
			}
			
			if (strs[i].equals("心绞痛") || strs[i].equals("心绞痛！")) {
				name = "冠心病";
				levels = new String[] {"心肌缺血","心绞痛","心肌梗死"};
				nowLevel = 2;
				rightName = "心肌梗死";
				notice = "";
				order = 2;
			}
			
			if (strs[i].equals("心肌梗死") || strs[i].equals("心肌梗死！")) {
				name = "冠心病";
				levels = new String[] {"心肌缺血","心绞痛","心肌梗死","再发心肌梗死"};
				nowLevel = 3;
				rightName = "再发心肌梗死";
				notice = "";
				order = 2;
			}
		}
		
		// After surgery, the scale's middle step becomes "术后". If 心绞痛 appears anywhere in the
		// labels, the middle step reads "心绞痛（术后）" at level 2. Otherwise 心肌梗死 gives level 3 on
		// "心肌梗死（术后）", and 心绞痛 wins when both appear. Example: ["心肌梗死", "冠心病术后"] gives level 3 with
		// rightName 心肌梗死（术后）.
		if (allStrs.contains("冠心病术后")) {
			levels = new String[] {"心肌缺血","术后","心肌梗死"};
			name = "冠心病";
			nowLevel = 2;
			rightName = "心肌梗死";
			notice = "";
			order = 2;
			
			if (allStrs.contains("心绞痛") || allStrs.contains("心绞痛！")) {
				levels = new String[] {"心肌缺血","心绞痛（术后）","心肌梗死"};
				nowLevel = 2;
				rightName = "心肌梗死";
				notice = "";
			} else if (allStrs.contains("心肌梗死") || allStrs.contains("心肌梗死！")) {
				levels = new String[] {"心肌缺血","心绞痛（术后）","心肌梗死（术后）"};
				nowLevel = 3;
				rightName = "心肌梗死（术后）";
				notice = "";
			}
		}
		
		if (!TextUtils.isEmpty(name)) {
			disease.setName(name);
			disease.setRightName(rightName);
			disease.setImgId(imgId);
			disease.setLevels(levels);
			disease.setNowLevel(nowLevel);
			disease.setObjective(objective);
			disease.setNotice(notice);
			disease.setOrder(order);
			
			// In type 1 mode the grade string from Gxb_DJ is stored as well; in other modes the
			// grade stays unset.
			if (type == 1) {
				String grade = getBaseLogic(Gxb_DJ.class).getGrade();
				disease.setGrade(grade);
			}
			
			if (null != disease) {
				dxgDiseaseList.add(disease);
				diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
			}
		}
	}

	/**
	 * 高血压
	 */
	private void gxyDisease() {

		HealthStatusBean.DiseaseEntity disease = null;
		String name = "";
		// Unlike most disease checks, this one reads getManagerDiseases(). "高血压", or any of its
		// 1级–3级 forms with or without "！", yields the same single entry named 高血压, with order 4,
		// hasQuestions true and no level scale.
		String[] strs = getBaseLogic(Xy.class).getManagerDiseases();
		if (null == strs || 0 == strs.length) {
			return;
		}

		for (int i = 0; i < strs.length; i++) {
			if ("高血压".equals(strs[i])) {
				name = "高血压";
			} else if ("高血压1级！".equals(strs[i]) || "高血压1级".equals(strs[i])) {
				name = "高血压";
			} else if ("高血压2级！".equals(strs[i]) || "高血压2级".equals(strs[i])) {
				name = "高血压";
			} else if ("高血压3级！".equals(strs[i]) || "高血压3级".equals(strs[i])) {
				name = "高血压";
			}
		}

		if (!TextUtils.isEmpty(name)) {
			disease = new HealthStatusBean.DiseaseEntity();
			disease.setName(name);
			disease.setHasQuestions(true);
			disease.setOrder(4);
		}

		if (null != disease) {
			dxgDiseaseList.add(disease);
			diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
		}
	}
	
	/*****************代谢紊乱*********************/
	/**
	 * 糖尿病
	 */
	private void tnbDisease() {
		// When several labels match, the last one wins. For example, ["糖尿病前期", "2型糖尿病"] reports
		// 2型糖尿病, and "糖尿病！" is also reported as 2型糖尿病. The entry has no scale and order 19.
		String[] strs = getBaseLogic(Tnb.class).getDiseases();
		if (null == strs || 0 == strs.length) {
			return;
		}
		
		HealthStatusBean.DiseaseEntity disease = null;
		String name = "";
		
		for (int i = 0; i < strs.length; i++) {
			if (strs[i].equals("糖尿病前期")) {
				name = "糖尿病前期";
			} else if (strs[i].equals("1型糖尿病")) {
				name = "1型糖尿病";
			} else if (strs[i].equals("2型糖尿病") || strs[i].equals("糖尿病！")) {
				name = "2型糖尿病";
			}
		}
		
		if (!TextUtils.isEmpty(name)) {
			disease = new HealthStatusBean.DiseaseEntity();
			disease.setName(name);
			disease.setHasQuestions(true);
			disease.setOrder(19);
		}
		
		if (null != disease) {
			dxwlDiseaseList.add(disease);
			diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
		}
	}
	
	/**
	 * 血脂异常
	 */
	private void xzycDisease() {
		String[] strs = getBaseLogic(Xz.class).getDiseases();
		if (null == strs || 0 == strs.length) {
			return;
		}
		
		HealthStatusBean.DiseaseEntity disease = null;
		String name = "";
		
		// The first label that does not contain "高危" is enough for an entry. If every label
		// contains "高危", nothing is added.
		for (int i = 0; i < strs.length; i++) {
			if (strs[i].contains("高危")) {
				
			} else {
				name = "血脂异常";
				break;
			}
		}
		
		if (!TextUtils.isEmpty(name)) {
			disease = new HealthStatusBean.DiseaseEntity();
			disease.setName(name);
			disease.setHasQuestions(true);
			disease.setOrder(20);
		}
		
		if (null != disease) {
			dxwlDiseaseList.add(disease);
			diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
		}
	}
	
	/**
	 * 高尿酸
	 */
	private void gnsDisease() {
		String[] strs = getBaseLogic(Gns.class).getDiseases();
		if (null == strs || 0 == strs.length) {
			return;
		}
		
		HealthStatusBean.DiseaseEntity disease = null;
		String name = "";
		
		for (int i = 0; i < strs.length; i++) {
			// Any one of the four uric-acid labels is enough; the entry has no scale and order 21.
			if (strs[i].equals("高尿酸") || strs[i].equals("尿酸轻度升高！") || strs[i].equals("尿酸中度升高！")
					|| strs[i].equals("尿酸重度升高！")) {
				name = "高尿酸";
				break;
			}
		}
		
		if (!TextUtils.isEmpty(name)) {
			disease = new HealthStatusBean.DiseaseEntity();
			disease.setName(name);
			disease.setHasQuestions(true);
			disease.setOrder(21);
		}
		
		if (null != disease) {
			dxwlDiseaseList.add(disease);
			diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
		}
	}
	
	/**
	 * 肥胖
	 */
	private void fpDisease() {
		String[] strs = getBaseLogic(Tz.class).getDiseases();
		if (null == strs || 0 == strs.length) {
			return;
		}
		
		HealthStatusBean.DiseaseEntity disease = null;
		String name = "";
		
		// Any label other than exactly "超重！" yields 肥胖. So ["超重！"] alone adds nothing, while
		// ["超重！", "轻中度肥胖！"] adds the entry.
		for (int i = 0; i < strs.length; i++) {
			if (strs[i].equals("超重！")) {
				
			} else {
				name = "肥胖";
				break;
			}
		}
		
		if (!TextUtils.isEmpty(name)) {
			disease = new HealthStatusBean.DiseaseEntity();
			disease.setName(name);
			disease.setHasQuestions(true);
			disease.setOrder(22);
		}
		
		if (null != disease) {
			dxwlDiseaseList.add(disease);
			diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
		}
	}



    /**
     * Builds the 脑血管病 entry from Nxgb.getDiseases() with the same last-label-wins loop as
     * gxbDisease. The risk forms take order 1 and the diagnosed forms order 3. With the coronary
     * orders 0 and 2 and 高血压 at 4, the risk entries sort ahead of the diagnosed ones in this
     * system.
     */
    private void nxgbDisease() {
        //脑血管病
        String[] strs = getBaseLogic(Nxgb.class).getDiseases();
        if (strs == null || strs.length == 0) {
            return;
        }
        HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();

        String str = "";
        String name = "";
        String rightName = "";
        String[] levels = null;
        int nowLevel = 0;
        int imgId = 0;
        String objective = "";
        String notice = "";
        int order = 0;

        for (int i = 0; i < strs.length; i++) {
            str = str + strs[i];
            if (strs[i].equals("脑血管病高危") || strs[i].equals("脑血管病？")) {
                levels = new String[]{"低", "中", "高", "极高"};
                name = "脑血管病风险";
                rightName = "脑血管病";
                notice = "";
                order = 1;
                if (strs[i].equals("脑血管病高危")) {
                    nowLevel = 3;
                    notice = "";
                } else if (strs[i].equals("脑血管病？")) {
                    nowLevel = 4;
                    notice = "";
                }
            } else if (strs[i].equals("脑血管病")) {
                name = "脑血管病";
                levels = null;
                nowLevel = 0;
                rightName = "脑卒中";
                order = 3;
                notice = "目前无法确定程度，请做脑血管方面的检查！";
            } else if (strs[i].equals("脑动脉硬化")) {
                name = "脑血管病";
                levels = new String[]{"脑动脉硬化", "脑供血不足", "短暂性脑缺血发作", "脑卒中"};
                nowLevel = 1;
                rightName = "脑卒中";
                notice = "";
                order = 3;
            } else if (strs[i].equals("脑供血不足") || strs[i].equals("脑供血不足！")) {
                name = "脑血管病";
                levels = new String[]{"脑动脉硬化", "脑供血不足", "短暂性脑缺血发作", "脑卒中"};
                nowLevel = 2;
                rightName = "脑卒中";
                notice = "";
                order = 3;
            } else if (strs[i].equals("短暂性脑缺血发作") || strs[i].equals("短暂性脑缺血发作！")) {
                name = "脑血管病";
                levels = new String[]{"脑动脉硬化", "脑供血不足", "短暂性脑缺血发作", "脑卒中"};
                nowLevel = 3;
                rightName = "脑卒中";
                notice = "";
                order = 3;
            } else if (strs[i].equals("脑梗塞") || strs[i].equals("脑梗塞！") || strs[i].equals("脑出血")) {
                name = "脑血管病";
                levels = new String[]{"脑动脉硬化", "脑供血不足", "短暂性脑缺血发作", "脑卒中", "再发脑卒中"};
                nowLevel = 4;
                rightName = "再发脑卒中";
                notice = "";
                order = 3;
            }
        }

        // The sequelae override needs a sequelae label and a stroke label anywhere in the list,
        // and it only renames step 4 to "脑卒中（后遗症）". It can create the entry on its own. For
        // example, with ["脑出血！", "脑中风后遗症"] the loop matches nothing, since it compares only "脑出血",
        // yet the entry here still gets level 4.
        if (str.contains("脑中风后遗症") || str.contains("脑中风后遗症！")) {
            if (str.contains("脑梗塞") || str.contains("脑梗塞！") || str.contains("脑出血") || str.contains("脑出血！")) {
                levels = new String[]{"脑动脉硬化", "脑供血不足", "短暂性脑缺血发作", "脑卒中（后遗症）", "再发脑卒中"};
                name = "脑血管病";
                nowLevel = 4;
                rightName = "再发脑卒中";
                notice = "";
                order = 3;
            }
        }

        if (TextUtils.isEmpty(name)) {
            return;
        }

        disease.setName(name);
        disease.setRightName(rightName);
        disease.setImgId(imgId);
        disease.setLevels(levels);
        disease.setNowLevel(nowLevel);
        disease.setObjective(objective);
        disease.setNotice(notice);
        disease.setOrder(order);

        if (type == 1) {
        }

        if (disease != null) {
            dxgDiseaseList.add(disease);
            diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
        }
    }

    /**
     * Reads Tnbsb.getManagerDiseases() rather than getDiseases() and keeps the last recognised
     * label. Risk labels take order 6 and diagnosed stages order 8. Stages 3–5 and 尿毒症 map to
     * levels 1–4, so "糖尿病肾病4期！" shows level 2 of {"3期","4期","5期","尿毒症"}.
     */
    private void tnbsbDisease() {
        String[] strs = getBaseLogic(Tnbsb.class).getManagerDiseases();
        if (strs == null || strs.length == 0) {
            return;
        }

        HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();

        String str = "";
        String name = "";
        String rightName = "";
        String[] levels = null;
        int nowLevel = 0;
        int imgId = 0;
        String notice = "";
        int order = 0;

        for (int i = 0; i < strs.length; i++) {
            str = str + strs[i];
            if (strs[i].equals("糖尿病肾病高危") || strs[i].equals("糖尿病肾病？")) {
                name = "糖尿病肾病风险";
                levels = new String[]{"低", "中", "高", "极高"};
                notice = "";
                rightName = "肾病";
                order = 6;
                if (strs[i].equals("糖尿病肾病高危")) {
                    nowLevel = 3;
                } else {
                    nowLevel = 4;
                }
            } else if (strs[i].equals("糖尿病肾病")) {
                levels = null;
                name = "糖尿病肾病";
                nowLevel = 0;
                notice = "目前无法确定程度，请做尿微量白蛋白等肾脏检查！";
                order = 8;
            } else if (strs[i].equals("糖尿病肾病3期") || strs[i].equals("糖尿病肾病3期！")) {
                levels = new String[]{"3期", "4期", "5期", "尿毒症"};
                nowLevel = 1;
                name = "糖尿病肾病";
                notice = "";
                rightName = "尿毒症";
                order = 8;
            } else if (strs[i].equals("糖尿病肾病4期") || strs[i].equals("糖尿病肾病4期！")) {
                levels = new String[]{"3期", "4期", "5期", "尿毒症"};
                nowLevel = 2;
                name = "糖尿病肾病";
                notice = "";
                rightName = "尿毒症";
                order = 8;
            } else if (strs[i].equals("糖尿病肾病5期") || strs[i].equals("糖尿病肾病5期！")) {
                levels = new String[]{"3期", "4期", "5期", "尿毒症"};
                nowLevel = 3;
                name = "糖尿病肾病";
                notice = "";
                rightName = "尿毒症";
                order = 8;
            } else if (strs[i].equals("尿毒症") || strs[i].equals("尿毒症！")) {
                levels = new String[]{"3期", "4期", "5期", "尿毒症"};
                nowLevel = 4;
                name = "糖尿病肾病";
                notice = "";
                rightName = "尿毒症";
                order = 8;
            }
        }

        if (TextUtils.isEmpty(name)) {
            return;
        }

        disease.setName(name);
        disease.setRightName(rightName);
        disease.setImgId(imgId);
        disease.setLevels(levels);
        disease.setNowLevel(nowLevel);
        disease.setNotice(notice);
        disease.setOrder(order);

        // The kidney grade is computed from meatWeightList, which must be set beforehand through
        // setMeatList.
        if (type == 1) {
            String grade = getBaseLogic(Sb_DJ.class).getGrade(meatWeightList);
            disease.setGrade(grade);
        }

        if (disease != null) {
            wxgDiseaseList.add(disease);
            diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
        }
    }

    /**
     * Builds the retinopathy entry from Tnbyb.getDiseases(), with the last recognised label
     * winning. Stage n, with or without "！", gives nowLevel n on a six-step scale. The plain
     * diagnosis has no scale and a notice asking for an eye examination. Risk labels take order 5
     * and diagnosed forms order 7.
     */
    private void swmbbDisease() {
        String[] strs = getBaseLogic(Tnbyb.class).getDiseases();
        if (strs == null || strs.length == 0) {
            return;
        }

        HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();

        String str = "";
        String name = "";
        String rightName = "";
        String[] levels = null;
        int nowLevel = 0;
        int imgId = 0;
        String notice = "";
        int order = 0;

        for (int i = 0; i < strs.length; i++) {
            str = str + strs[i];
            if (strs[i].equals("视网膜病变高危") || strs[i].equals("视网膜病变？")) {
                name = "视网膜病变风险";
                levels = new String[]{"低", "中", "高", "极高"};
                notice = "";
                rightName = "眼病";
                order = 5;
                if (strs[i].equals("视网膜病变高危")) {
                    nowLevel = 3;
                } else {
                    nowLevel = 4;
                }
            } else if (strs[i].equals("视网膜病变")) {
                levels = null;
                name = "视网膜病变";
                nowLevel = 0;
                rightName = "失明";
                notice = "目前无法确定程度，请做眼底等检查！";
                order = 7;
            } else if (strs[i].equals("视网膜病变1期") || strs[i].equals("视网膜病变1期！")) {
                levels = new String[]{"1期", "2期", "3期", "4期", "5期", "6期"};
                name = "视网膜病变";
                nowLevel = 1;
                rightName = "失明";
                notice = "";
                order = 7;
            } else if (strs[i].equals("视网膜病变2期") || strs[i].equals("视网膜病变2期！")) {
                levels = new String[]{"1期", "2期", "3期", "4期", "5期", "6期"};
                name = "视网膜病变";
                nowLevel = 2;
                rightName = "失明";
                notice = "";
                order = 7;
            } else if (strs[i].equals("视网膜病变3期") || strs[i].equals("视网膜病变3期！")) {
                levels = new String[]{"1期", "2期", "3期", "4期", "5期", "6期"};
                name = "视网膜病变";
                nowLevel = 3;
                rightName = "失明";
                notice = "";
                order = 7;
            } else if (strs[i].equals("视网膜病变4期") || strs[i].equals("视网膜病变4期！")) {
                levels = new String[]{"1期", "2期", "3期", "4期", "5期", "6期"};
                name = "视网膜病变";
                nowLevel = 4;
                rightName = "失明";
                notice = "";
                order = 7;
            } else if (strs[i].equals("视网膜病变5期") || strs[i].equals("视网膜病变5期！")) {
                levels = new String[]{"1期", "2期", "3期", "4期", "5期", "6期"};
                name = "视网膜病变";
                nowLevel = 5;
                rightName = "失明";
                notice = "";
                order = 7;
            } else if (strs[i].equals("视网膜病变6期") || strs[i].equals("视网膜病变6期！")) {
                levels = new String[]{"1期", "2期", "3期", "4期", "5期", "6期"};
                name = "视网膜病变";
                nowLevel = 6;
                rightName = "失明";
                notice = "";
                order = 7;
            }
        }

        if (TextUtils.isEmpty(name)) {
            return;
        }

        disease.setName(name);
        disease.setRightName(rightName);
        disease.setImgId(imgId);
        disease.setLevels(levels);
        disease.setNowLevel(nowLevel);
        disease.setNotice(notice);
        disease.setOrder(order);

        if (type == 1) {
            String grade = getBaseLogic(Yb_DJ.class).getGrade();
            disease.setGrade(grade);
        }

        if (disease != null) {
            wxgDiseaseList.add(disease);
            diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
        }
    }

    /**
     * Reads the same Tnbyb labels as swmbbDisease but looks only for "白内障" and "白内障？"; the entry
     * goes to qtDiseaseList with order 24 for the risk form and 30 for the diagnosis.
     */
    private void bnzDisease() {
        String[] strs = getBaseLogic(Tnbyb.class).getDiseases();
        if (strs == null || strs.length == 0) {
            return;
        }

        HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();

        String name = "";
        String[] levels = null;
        int imgId = 0;
        String notice = "";
        int order = 0;
        int nowLevel = 0;

        for (int i = 0; i < strs.length; i++) {
            // This branch leaves levels and notice unchanged, so an earlier "白内障？" entry's levels
            // stay when "白内障" comes later, as does its nowLevel.
            if ("白内障".equals(strs[i])) {
                name = "白内障";
                order = 30;
            } else if ("白内障？".equals(strs[i])) {
                name = "白内障风险";
                levels = new String[]{"低", "中", "高", "极高"};
                nowLevel = 4;
                notice = "";
                order = 24;
            }
        }

        if (TextUtils.isEmpty(name)) {
            return;
        }

        disease.setName(name);
        disease.setImgId(imgId);
        disease.setLevels(levels);
        disease.setNowLevel(nowLevel);
        disease.setNotice(notice);
        disease.setOrder(order);

        if (type == 1) {
            String grade = getBaseLogic(Yb_DJ.class).getGrade();
            disease.setGrade(grade);
        }

        if (disease != null) {
            qtDiseaseList.add(disease);
            diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
        }
    }

	/**
	 * 类描述：健康状态的疾病相关信息
	 */


    /**
     * 其他中的青光眼
     */
    private void qgyDisease() {
        // Same pattern as the cataract check, for "青光眼" and "青光眼？": the diagnosis branch sets only
        // name and order, so levels and nowLevel 4 from an earlier "青光眼？" remain on the diagnosed
        // entry. Orders are 31 for the diagnosis and 25 for the risk form.
        Tnbyb diabeticRetinopathy = getBaseLogic(Tnbyb.class);
        String[] strs = diabeticRetinopathy.getDiseases();
        String name = "";
        int imgId = 0;
        String[] levels = null;
        int nowLevel = 0;
        String notice = "";
        int order = 0;
        if (strs != null && strs.length != 0) {
            HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();
            for (int i = 0; i < strs.length; i++) {
                if ("青光眼".equals(strs[i])) {
                    name = "青光眼";
                    String s = strs[i];
                    order = 31;
                } else if ("青光眼？".equals(strs[i])) {
                    name = "青光眼风险";
                    levels = new String[4];
                    levels[0] = "低";
                    levels[1] = "中";
                    levels[2] = "高";
                    levels[3] = "极高";
                    nowLevel = 4;
                    notice = "";
                    String s = strs[i];
                    order = 25;
                }
            }
            if (!TextUtils.isEmpty(name)) {
                disease.setName(name);
                disease.setImgId(imgId);
                disease.setLevels(levels);
                disease.setNowLevel(nowLevel);
                disease.setNotice(notice);
                disease.setOrder(order);

                if (type == 1) {
                    //获取分级信息
                    String str = getBaseLogic(Yb_DJ.class).getGrade();
                    disease.setGrade(str);
                }

                if (disease != null) {
                    qtDiseaseList.add(disease);
                    diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
                }
            }
        }
    }

    /**
     * 其他中的黄斑变性
     */
    private void hbbxDisease() {
        // Unlike the cataract and glaucoma checks, the "黄斑变性" branch clears levels and nowLevel,
        // so the diagnosed entry never carries the risk scale, whatever label came before it.
        // Orders are 32 for the diagnosis and 26 for the risk form.
        Tnbyb diabeticRetinopathy = getBaseLogic(Tnbyb.class);
        String[] strs = diabeticRetinopathy.getDiseases();
        String name = "";
        int imgId = 0;
        String[] levels = null;
        int nowLevel = 0;
        String notice = "";
        int order = 0;
        if (strs != null && strs.length != 0) {
            HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();
            for (int i = 0; i < strs.length; i++) {
                if ("黄斑变性".equals(strs[i])) {
                    name = "黄斑变性";
                    levels = null;
                    String s = strs[i];
                    nowLevel = 0;
                    order = 32;
                } else if ("黄斑变性？".equals(strs[i])) {
                    name = "黄斑变性风险";
                    levels = new String[4];
                    levels[0] = "低";
                    levels[1] = "中";
                    levels[2] = "高";
                    levels[3] = "极高";
                    nowLevel = 4;
                    notice = "";
                    String s = strs[i];
                    order = 26;
                }
            }
            if (!TextUtils.isEmpty(name)) {
                disease.setName(name);
                disease.setImgId(imgId);
                disease.setLevels(levels);
                disease.setNowLevel(nowLevel);
                disease.setNotice(notice);
                disease.setOrder(order);

                if (type == 1) {
                    //获取分级信息
                    String str = getBaseLogic(Yb_DJ.class).getGrade();
                    disease.setGrade(str);
                }
                if (disease != null) {
                    qtDiseaseList.add(disease);
                    diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
                }
            }
        }
    }

    /**
     * 其他中的其他眼疾
     */
    private void qtybDisease() {
        // Needs no disease label: a "Y" answer for AI-00001908 alone adds 其他眼病, with order 33, no
        // scale, no grade and hasQuestions false.
        if ("Y".equals(itemValuesLatest.get("AI-00001908"))) {
            HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();
            disease.setName("其他眼病");
            disease.setHasQuestions(false);
            disease.setOrder(33);

            if (disease != null) {
                qtDiseaseList.add(disease);
                diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
            }
        }
    }

    /**
     * 糖尿病足
     */
    private void tnbzDisease() {
        // The last recognised label wins. Grades 0级 to 5级 map to nowLevel 1 to 6, one above the
        // grade, because nowLevel is a 1-based index into the level names; for example, "糖尿病足2级！"
        // gives nowLevel 3, shown as "2级". Risk labels take order 10 and diagnosed forms order 12.
        Tnbz diabeticFootDisease = getBaseLogic(Tnbz.class);
        String[] strs = diabeticFootDisease.getDiseases();
        String name = "";
        int imgId = 0;
        String[] levels = null;
        int nowLevel = 0;
        String notice = "";
        String rightName = "";
        int order = 0;
        if (strs != null && strs.length != 0) {
            HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();
            String temp = "";
            for (int i = 0; i < strs.length; i++) {
                temp = temp + strs[i];
                if (strs[i].equals("糖尿病足高危")
                        || strs[i].equals("糖尿病足？")) {
                    name = "糖尿病足风险";
                    rightName = "糖尿病足";
                    levels = new String[4];
                    levels[0] = "低";
                    levels[1] = "中";
                    levels[2] = "高";
                    levels[3] = "极高";
                    order = 10;
                    if (strs[i].equals("糖尿病足高危")) {
                        nowLevel = 3;
                        String s = strs[i];
                        notice = "";
                    } else {
                        nowLevel = 4;
                        String s = strs[i];
                        notice = "";
                    }

                } else if (strs[i].equals("糖尿病足")) {
                    name = "糖尿病足";
                    rightName = "截肢（趾）";
                    levels = null;
                    nowLevel = 0;
                    String s = strs[i];
                    notice = "目前无法确定程度，请去“待办事项”完善问卷！";
                    order = 12;
                } else if (strs[i].equals("糖尿病足0级！")) {
                    name = "糖尿病足";
                    rightName = "截肢（趾）";
                    levels = new String[6];
                    levels[0] = "0级";
                    levels[1] = "1级";
                    levels[2] = "2级";
                    levels[3] = "3级";
                    levels[4] = "4级";
                    levels[5] = "5级";
                    nowLevel = 1;
                    String s = strs[i];
                    notice = "";
                    order = 12;
                } else if (strs[i].equals("糖尿病足1级！")) {
                    name = "糖尿病足";
                    rightName = "截肢（趾）";
                    levels = new String[6];
                    levels[0] = "0级";
                    levels[1] = "1级";
                    levels[2] = "2级";
                    levels[3] = "3级";
                    levels[4] = "4级";
                    levels[5] = "5级";
                    nowLevel = 2;
                    String s = strs[i];
                    notice = "";
                    order = 12;
                } else if (strs[i].equals("糖尿病足2级！")) {
                    name = "糖尿病足";
                    rightName = "截肢（趾）";
                    levels = new String[6];
                    levels[0] = "0级";
                    levels[1] = "1级";
                    levels[2] = "2级";
                    levels[3] = "3级";
                    levels[4] = "4级";
                    levels[5] = "5级";
                    nowLevel = 3;
                    String s = strs[i];
                    notice = "";
                    order = 12;
                } else if (strs[i].equals("糖尿病足3级！")) {
                    name = "糖尿病足";
                    rightName = "截肢（趾）";
                    levels = new String[6];
                    levels[0] = "0级";
                    levels[1] = "1级";
                    levels[2] = "2级";
                    levels[3] = "3级";
                    levels[4] = "4级";
                    levels[5] = "5级";
                    nowLevel = 4;
                    String s = strs[i];
                    notice = "";
                    order = 12;
                } else if (strs[i].equals("糖尿病足4级！")) {
                    name = "糖尿病足";
                    rightName = "截肢（趾）";
                    levels = new String[6];
                    levels[0] = "0级";
                    levels[1] = "1级";
                    levels[2] = "2级";
                    levels[3] = "3级";
                    levels[4] = "4级";
                    levels[5] = "5级";
                    nowLevel = 5;
                    String s = strs[i];
                    notice = "";
                    order = 12;
                } else if (strs[i].equals("糖尿病足5级！")) {
                    name = "糖尿病足";
                    rightName = "截肢（趾）";
                    levels = new String[6];
                    levels[0] = "0级";
                    levels[1] = "1级";
                    levels[2] = "2级";
                    levels[3] = "3级";
                    levels[4] = "4级";
                    levels[5] = "5级";
                    nowLevel = 6;
                    String s = strs[i];
                    notice = "";
                    order = 12;
                }
            }
            if (!TextUtils.isEmpty(name)) {
                disease.setName(name);
                disease.setRightName(rightName);
                disease.setImgId(imgId);
                disease.setLevels(levels);
                disease.setNowLevel(nowLevel);
                disease.setNotice(notice);
                disease.setOrder(order);

                if (type == 1) {
                    //获取分级信息
                    String str = getBaseLogic(Tz0j_DJ.class).getGrade();
                    if(TextUtils.isEmpty(str)){
                        str =  getBaseLogic(Tz1z5j_DJ.class).getGrade();
                    }
                    disease.setGrade(str);
                }

                if (disease != null) {
                    // Entries from this check go to sjDiseaseList, the 神经病变 system.
                    sjDiseaseList.add(disease);
                    diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
                }
            }
        }
    }

    /**
     * 其他中的骨质疏松
     */
    private void gzssDisease() {
        // Risk labels give 骨质疏松风险 on a four-step scale with order 23. Diagnosed labels are
        // reported under the name "骨密度下降" on {"骨量减少","骨质疏松","严重骨质疏松"} with order 28, so "骨质疏松！"
        // shows level 2. The last recognised label wins.
        Gzss diabeticFootDisease = getBaseLogic(Gzss.class);
        String[] strs = diabeticFootDisease.getDiseases();
        String name = "";
        int imgId = 0;
        String[] levels = null;
        int nowLevel = 0;
        String notice = "";
        String rightName = "";
        int order = 0;
        if (strs != null && strs.length != 0) {
            HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();
            String temp = "";
            for (int i = 0; i < strs.length; i++) {
                temp = temp + strs[i];
                if (strs[i].equals("骨质疏松高危")
                        || strs[i].equals("骨质疏松？")) {
                    name = "骨质疏松风险";
                    rightName = "骨质疏松";
                    levels = new String[4];
                    levels[0] = "低";
                    levels[1] = "中";
                    levels[2] = "高";
                    levels[3] = "极高";
                    order = 23;
                    if (strs[i].equals("骨质疏松高危")) {
                        nowLevel = 3;
                        String s = strs[i];
                        notice = "";
                    } else {
                        nowLevel = 4;
                        String s = strs[i];
                        notice = "";
                    }

                } else if (strs[i].equals("骨量减少")
                        || strs[i].equals("骨量减少！")) {
                    name = "骨密度下降";
                    rightName = "骨折";
                    levels = new String[]{"骨量减少", "骨质疏松", "严重骨质疏松"};
                    nowLevel = 1;
                    order = 28;
                    String s = strs[i];
                    notice = "";

                } else if (strs[i].equals("骨质疏松")
                        || strs[i].equals("骨质疏松！")) {
                    name = "骨密度下降";
                    rightName = "骨折";
                    levels = new String[]{"骨量减少", "骨质疏松", "严重骨质疏松"};
                    nowLevel = 2;
                    order = 28;
                    String s = strs[i];
                    notice = "";

                } else if (strs[i].equals("严重骨质疏松")
                        || strs[i].equals("严重骨质疏松！")) {
                    name = "骨密度下降";
                    rightName = "骨折";
                    levels = new String[]{"骨量减少", "骨质疏松", "严重骨质疏松"};
                    nowLevel = 3;
                    order = 28;
                    String s = strs[i];
                    notice = "";

                }
            }
            if (!TextUtils.isEmpty(name)) {
                disease.setName(name);
                disease.setRightName(rightName);
                disease.setImgId(imgId);
                disease.setLevels(levels);
                disease.setNowLevel(nowLevel);
                disease.setNotice(notice);
                disease.setOrder(order);

                if (type == 1) {
                    //获取分级信息
                    String str = getBaseLogic(Gzss_DJ.class).getGrade();
                    disease.setGrade(str);
                }

                if (disease != null) {
                    qtDiseaseList.add(disease);
                    diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
                }
            }
        }
    }

    /**
     * 代谢慢性病中的痛风
     */
    private void tfDisease() {
        // "痛风？" gives a risk entry at level 4. A plain "痛风" label anywhere sets isTFSP, and after
        // the loop the stage decided from latest answers replaces the risk form, whatever the
        // label order.
        Gns goutDisease = getBaseLogic(Gns.class);
        String[] strs = goutDisease.getDiseases();
        String name = "";
        int imgId = 0;
        String[] levels = null;
        int nowLevel = 0;
        String notice = "";
        String rightName = "";
        int order = 0;
        boolean isTFSP = false;
        if (strs != null && strs.length != 0) {
            HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();
            String temp = "";
            for (int i = 0; i < strs.length; i++) {
                temp = temp + strs[i];
                if (strs[i].equals("痛风？")) {
                    levels = new String[4];
                    levels[0] = "低";
                    levels[1] = "中";
                    levels[2] = "高";
                    levels[3] = "极高";
                    name = "痛风风险";
                    nowLevel = 4;
                    rightName = "痛风";
                    String s = strs[i];
                    notice = "";
                    order = 17;

                }
                if ("痛风".equals(strs[i])) {
                    isTFSP = true;
                }
            }
            // The stage rules are tried in order. AI-00000430 "Y", with AI-00000433 empty or "N"
            // and AI-00001489 not "1", gives 早期 (1). Otherwise AI-00000431 or AI-00000432 "Y",
            // under the same two conditions, gives 中期 (2). Otherwise AI-00000433 "Y" or
            // AI-00001489 "1" gives 晚期 (3). Example: 430 "Y", 433 "N" and 1489 "2" give 1.
            if (isTFSP) {
                String jrflag = itemValuesLatest.get("AI-00000430");
                String tytsbflag = itemValuesLatest.get("AI-00000433");
                String jrzz = itemValuesLatest.get("AI-00001489");
                String fywlt = itemValuesLatest.get("AI-00000431");
                String ywlt = itemValuesLatest.get("AI-00000432");
                if (!TextUtils.isEmpty(jrflag) && "Y".equals(jrflag)
                        && (TextUtils.isEmpty(tytsbflag) || "N".equals(tytsbflag))
                        && (TextUtils.isEmpty(jrzz) || !"1".equals(jrzz))) {
                    name = "痛风";
                    levels = new String[]{"早期", "中期", "晚期"};
                    nowLevel = 1;
                    rightName = "关节变形/肾脏病变";
                    notice = "";
                    order = 18;
                } else if (((!TextUtils.isEmpty(fywlt) && "Y".equals(fywlt)) || (!TextUtils.isEmpty(ywlt)
                        && "Y".equals(ywlt))) && (TextUtils.isEmpty(tytsbflag) || "N".equals(tytsbflag))
                        && (TextUtils.isEmpty(jrzz) || !"1".equals(jrzz))) {
                    name = "痛风";
                    levels = new String[]{"早期", "中期", "晚期"};
                    nowLevel = 2;
                    rightName = "关节变形/肾脏病变";
                    notice = "";
                    order = 18;
                } else if (!TextUtils.isEmpty(tytsbflag) && "Y".equals(tytsbflag)) {
                    name = "痛风";
                    levels = new String[]{"早期", "中期", "晚期"};
                    nowLevel = 3;
                    rightName = "关节变形/肾脏病变";
                    notice = "";
                    order = 18;
                } else if (!TextUtils.isEmpty(jrzz) && "1".equals(jrzz)) {
                    name = "痛风";
                    levels = new String[]{"早期", "中期", "晚期"};
                    nowLevel = 3;
                    rightName = "关节变形/肾脏病变";
                    notice = "";
                    order = 18;
                } else {
                    // When no rule applies, the entry gets nowLevel 0 and a notice asking for a
                    // uric acid test. levels is not reset, so after an earlier "痛风？" the four-step
                    // risk scale stays with nowLevel 0.
                    name = "痛风";
                    nowLevel = 0;
                    rightName = "";
                    notice = "目前无法确定程度，请做尿酸检查！";
                    order = 18;
                }
            }

            if (!TextUtils.isEmpty(name)) {
                disease.setName(name);
                disease.setRightName(rightName);
                disease.setImgId(imgId);
                disease.setLevels(levels);
                disease.setNowLevel(nowLevel);
                disease.setNotice(notice);
                disease.setOrder(order);

                if (type == 1) {
                    //获取分级信息
                    String str = getBaseLogic(Tf_DJ.class).getGrade(meatWeightList);
                    disease.setGrade(str);
                }

                if (disease != null) {
                    dxwlDiseaseList.add(disease);
                    diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
                }
            }
        }
    }


    /**
     * 外周神经炎
     */
    private void mssjyDisease() {
        // Labels are scanned only until the first of "末梢神经炎高危", "末梢神经炎？" or the diagnosis appears,
        // so the earliest one decides, unlike the last-label-wins loops elsewhere. With no
        // recognised label the name stays empty and nothing is added.
        String[] strs = getBaseLogic(Mssjy.class).getDiseases();
        if (strs == null || strs.length == 0)
            return;

        HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();
        String allStrs = "";
        String name = "";
        String[] levels = null;
        String rightName = "";
        int nowLevel = 0;
        int imgId = 0;
        String notice = "";
        boolean flag = false;
        int order = 0;
        for (int i = 0; i < strs.length; i++) {
            allStrs += strs[i];
            if (strs[i].equals("末梢神经炎高危")) {
                levels = new String[]{"低", "中", "高", "极高"};
                name = "末梢神经炎风险";
                nowLevel = 3;
                rightName = "末梢神经炎";
                String s = strs[i];
                notice = "";
                order = 9;
                break;
            }
            if (strs[i].equals("末梢神经炎？")) {
                levels = new String[]{"低", "中", "高", "极高"};
                name = "末梢神经炎风险";
                nowLevel = 4;
                rightName = "末梢神经炎";
                String s = strs[i];
                notice = "";
                order = 9;
                break;
            }
            if (strs[i].equals("末梢神经炎") || strs[i].equals("末梢神经炎！")) {
                flag = true;
                break;
            }
            rightName = notice = "";
        }

        if (flag) {
            name = "末梢神经炎";
            nowLevel = 0;
            notice = "目前无法确定程度，请去“待办事项”完善问卷！";
            order = 11;

            // Score weights: AI-00001516 and AI-00001522 add 1, AI-00000830 and AI-00001189 add 2,
            // and AI-00000784, AI-00001518, AI-00001517, AI-00000302 and AI-00001521 add 3, for a
            // maximum of 21.
            int score = 0;
            {
                String s0 = itemValuesLatest.get("AI-00001516");
                if ("1".equals(s0)) {
                    score += 1;
                }
            }
            {
                String s2 = itemValuesLatest.get("AI-00000830");
                if ("Y".equals(s2)) {
                    score += 2;
                }
            }
            {
                String s3 = itemValuesLatest.get("AI-00001189");
                if ("Y".equals(s3)) {
                    score += 2;
                }
            }
            {
                String s8 = itemValuesLatest.get("AI-00000784");
                if ("Y".equals(s8)) {
                    score += 3;
                }
            }
            {
                String s13 = itemValuesLatest.get("AI-00001518");
                if ("1".equals(s13)) {
                    score += 3;
                }
            }
            {
                String s14 = itemValuesLatest.get("AI-00001517");
                if ("1".equals(s14)) {
                    score += 3;
                }
            }
            {
                String s15 = itemValuesLatest.get("AI-00000302");
                if ("1".equals(s15)) {
                    score += 3;
                }
            }
            {
                String s16 = itemValuesLatest.get("AI-00001521");
                if ("1".equals(s16)) {
                    score += 3;
                }
            }
            {
                String s17 = itemValuesLatest.get("AI-00001522");
                if ("1".equals(s17)) {
                    score += 1;
                }
            }
            // Score 1 is 轻度, 2–5 is 中度, and 6 or more is 重度. Example: AI-00001516 "1" with
            // AI-00000830 "Y" gives 3, which is 中度. A score of 0 keeps nowLevel 0, no scale and
            // the questionnaire notice.
            if (score > 0) {
                name = "末梢神经炎";
                levels = new String[]{"轻度", "中度", "重度"};
                rightName = "";
                notice = "";
                order = 11;

                if (score <= 1) {
                    nowLevel = 1;
                } else if (score >= 2 && score <= 5) {
                    nowLevel = 2;
                } else {
                    nowLevel = 3;
                }
            }
        }
        if (TextUtils.isEmpty(name))
            return;
        disease.setName(name);
        disease.setRightName(rightName);
        disease.setImgId(imgId);
        disease.setLevels(levels);
        disease.setNowLevel(nowLevel);
        disease.setNotice(notice);
        disease.setOrder(order);
        if (type == 1) {
            String grade = getBaseLogic(Mssjy_DJ.class).getGrade();
            disease.setGrade(grade);
        }
        // The 末梢神经炎 entry goes to sjDiseaseList.
        if (disease != null) sjDiseaseList.add(disease);
        if (disease != null) diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
    }

    /**
     * 消化性溃疡
     */
    private void xhxkyDisease() {
        // The entry exists only when "消化性溃疡" is among Xhxky.getDiseases(); the score below is
        // counted only in that case.
        String[] strs = getBaseLogic(Xhxky.class).getDiseases();
        boolean flag = false;
        if (strs != null && strs.length != 0) {
            for (int i = 0; i < strs.length; i++) {
                if ("消化性溃疡".equals(strs[i])){
                    flag = true;
                    break;
                }
            }
        }
        String name = "";
        String[] levels = null;
        int nowLevel = 0;
        int score = 0;
        String notice = "";
        String rightName = "";
        int order = 0;

        if (flag) {
            name = "消化性溃疡";
            nowLevel = 0;
            notice = "目前无法确定程度，请去“待办事项”完善问卷！";
            order = 29;

            // Weights: AI-00000266 adds 10, AI-00001598, AI-00000312, AI-00000267 and AI-00001209
            // add 2 each, AI-00000261 or AI-00000263 together add 2 once, and AI-00001211 and
            // AI-00001210 add 20 each.
            String s0 = itemValuesLatest.get("AI-00000266");
            if ("Y".equals(s0)) {
                score += 10;
            }
            String s1 = itemValuesLatest.get("AI-00001598");
            if ("Y".equals(s1)) {
                score += 2;
            }
            String s2 = itemValuesLatest.get("AI-00000312");
            if ("Y".equals(s2)) {
                score += 2;
            }
            String s3 = itemValuesLatest.get("AI-00000267");
            if ("Y".equals(s3)) {
                score += 2;
            }
            String s4 = itemValuesLatest.get("AI-00001209");
            if ("Y".equals(s4)) {
                score += 2;
            }
            String s5 = itemValuesLatest.get("AI-00000261");
            String s6 = itemValuesLatest.get("AI-00000263");
            if ("Y".equals(s5) || "Y".equals(s6)) {
                score += 2;
            }
            String s7 = itemValuesLatest.get("AI-00001211");
            if ("Y".equals(s7)) {
                score += 20;
            }
            String s8 = itemValuesLatest.get("AI-00001210");
            if ("Y".equals(s8)) {
                score += 20;
            }
        }
        // Score 2–10 is 轻度, 11–20 is 中度, and above 20 is 重度. Examples: AI-00000266 alone gives 10,
        // 轻度; adding AI-00001598 gives 12, 中度; AI-00001211 with AI-00001210 gives 40, 重度. Without
        // any answer the entry keeps nowLevel 0 and the questionnaire notice.
        if (score >= 2) {
            name = "消化性溃疡";
            levels = new String[]{"轻度", "中度", "重度"};
            notice = "";
            rightName="癌变/大出血";
            order = 29;

            if (score <= 10) {
                nowLevel = 1;
            } else if (score >= 11 && score <= 20) {
                nowLevel = 2;
            } else {
                nowLevel = 3;
            }
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();
        disease.setName(name);
        disease.setLevels(levels);
        disease.setNowLevel(nowLevel);
        disease.setNotice(notice);
        disease.setRightName(rightName);
        disease.setOrder(order);
        if (type == 1) {
            String grade = getBaseLogic(Xhxky_DJ.class).getGrade();
            disease.setGrade(grade);
        }

        if (disease != null && TextUtils.isEmpty(disease.getName())) return;

        if (disease != null) qtDiseaseList.add(disease);
        if (disease != null) diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
    }

    /**
     * 失眠
     */
    private void smDisease() {
        // The entry exists only when "失眠" is among Sm.getDiseases(). Weights are: AI-00000807 adds
        // 3; AI-00001190, AI-00001191 and AI-00001192 add 1 each; AI-00001910, AI-00001911 and
        // AI-00001912 add 10, 20 and 30.
        String[] strs = getBaseLogic(Sm.class).getDiseases();
        boolean flag = false;
        if (strs != null && strs.length != 0) {
            for (int i = 0; i < strs.length; i++) {
                if ("失眠".equals(strs[i])) {
                    flag = true;
                    break;
                }
            }
        }
        String name = "";
        String[] levels = null;
        int nowLevel = 0;
        int score = 0;
        String notice = "";
        int order = 0;

        if (flag) {
            name = "失眠";
            nowLevel = 0;
            notice = "目前无法确定程度，请去“待办事项”完善问卷！";
            order = 13;

            String s0 = itemValuesLatest.get("AI-00000807");
            if ("Y".equals(s0)) {
                score += 3;
            }
            String s1 = itemValuesLatest.get("AI-00001190");
            if ("Y".equals(s1)) {
                score += 1;
            }
            String s2 = itemValuesLatest.get("AI-00001191");
            if ("Y".equals(s2)) {
                score += 1;
            }
            String s3 = itemValuesLatest.get("AI-00001192");
            if ("Y".equals(s3)) {
                score += 1;
            }

            String s11 = itemValuesLatest.get("AI-00001910");
            if ("Y".equals(s11)) {
                score += 10;
            }
            String s12 = itemValuesLatest.get("AI-00001911");
            if ("Y".equals(s12)) {
                score += 20;
            }
            String s13 = itemValuesLatest.get("AI-00001912");
            if ("Y".equals(s13)) {
                score += 30;
            }

        }
        // Score 1–19 is 轻度, 20–29 is 中度, and 30 or more is 重度. Examples: AI-00000807 with
        // AI-00001190 gives 4, 轻度; AI-00001911 alone gives 20, 中度; AI-00001910 with AI-00001911
        // gives 30, 重度.
        if (score > 0) {
            name = "失眠";
            levels = new String[]{"轻度", "中度", "重度"};
            notice = "";
            order = 13;

            if (score >= 1 && score <= 19) {
                nowLevel = 1;
            } else if (score >= 20 && score <= 29) {
                nowLevel = 2;
            } else if (score >= 30) {
                nowLevel = 3;
            }
        }

        if (TextUtils.isEmpty(name))
            return;

        HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();
        disease.setName(name);
        disease.setLevels(levels);
        disease.setNowLevel(nowLevel);
        disease.setNotice(notice);
        disease.setOrder(order);
        if (type == 1) {
            String grade = getBaseLogic(Sm_DJ.class).getGrade();
            disease.setGrade(grade);
        }

        if (disease != null && TextUtils.isEmpty(disease.getName())) return;
        if (disease != null) sjDiseaseList.add(disease);
        if (disease != null) diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
    }

    /**
     * 免疫力低下
     */
    private void myldxDisease() {
        // The entry exists only when "免疫力低下" is among My.getDiseases(); without it the method
        // returns before reading any answer.
        String[] strs = getBaseLogic(My.class).getDiseases();
        boolean flag = false;
        if (strs != null && strs.length != 0) {
            for (int i = 0; i < strs.length; i++) {
                if ("免疫力低下".equals(strs[i])) {
                    flag = true;
                    break;
                }
            }
        }
        if (!flag) {
            return;
        }

        String name = "免疫力低下";
        String[] levels = null;
        int nowLevel = 0;
        String notice = "目前无法确定程度，请去“待办事项”完善问卷！";
        int order = 0;

        // Weights: AI-00000323 and AI-00000325 add 5 each, and AI-00000340, AI-00000306 and
        // AI-00000343 add 10 each.
        int score = 0;
        {
            String s0 = itemValuesLatest.get("AI-00000323");
            if ("Y".equals(s0)) {
                score += 5;
            }
        }
        {
            String s1 = itemValuesLatest.get("AI-00000325");
            if ("Y".equals(s1)) {
                score += 5;
            }
        }
        {
            String s2 = itemValuesLatest.get("AI-00000340");
            if ("Y".equals(s2)) {
                score += 10;
            }
        }
        {
            String s3 = itemValuesLatest.get("AI-00000306");
            if ("Y".equals(s3)) {
                score += 10;
            }
        }
        {
            String s4 = itemValuesLatest.get("AI-00000343");
            if ("Y".equals(s4)) {
                score += 10;
            }
        }
        // Score 5–9 is 轻度, 10–19 is 中度, and 20 or more is 重度; for example, AI-00000323 with
        // AI-00000325 gives 10, 中度. Order becomes 27 only here, so an unscored entry keeps order 0
        // and sorts ahead of every entry with a higher order.
        if (score >= 5) {
            if (score <= 9) {
                nowLevel = 1;
            } else if (score >= 10 && score <= 19) {
                nowLevel = 2;
            } else {
                nowLevel = 3;
            }

            name = "免疫力低下";
            levels = new String[]{"轻度", "中度", "重度"};
            notice = "";
            order = 27;
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }

        HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();
        disease.setName(name);
        disease.setLevels(levels);
        disease.setNowLevel(nowLevel);
        disease.setNotice(notice);
        disease.setOrder(order);
        if (type == 1) {
            String grade = getBaseLogic(My_DJ.class).getGrade(meatWeightList);
            disease.setGrade(grade);
        }

        if (disease != null && TextUtils.isEmpty(disease.getName())) return;
        if (disease != null) qtDiseaseList.add(disease);
        if (disease != null) diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
    }

    /**
     * 便秘
     */
    private void bmDisease() {
        // The score is counted even when "便秘" is absent from Bm.getDiseases(), so an answer alone
        // can create the 便秘 entry.
        String name = "";
        int nowLevel = 0;
        String[] levels = null;
        String notice = "";
        int order = 0;

        String[] strs = getBaseLogic(Bm.class).getDiseases();
        boolean flag = false;
        if (strs != null && strs.length != 0) {
            for (int i = 0; i < strs.length; i++) {
                if ("便秘".equals(strs[i])) {
                    flag = true;
                    break;
                }
            }
        }
        if (flag) {
            name = "便秘";
            nowLevel = 0;
            notice = "目前无法确定程度，请去“待办事项”完善问卷！";
            order = 14;
        }
        // Each of AI-00001602 and AI-00001601 adds 1, 10 or 20 for the answers "1", "2" or "3";
        // any other answer adds nothing.
        int score = 0;
        {
            String s0 = itemValuesLatest.get("AI-00001602");
            if ("1".equals(s0)) {
                score += 1;
            } else if ("2".equals(s0)) {
                score += 10;
            } else if ("3".equals(s0)) {
                score += 20;
            }
        }
        {
            String s1 = itemValuesLatest.get("AI-00001601");
            if ("1".equals(s1)) {
                score += 1;
            } else if ("2".equals(s1)) {
                score += 10;
            } else if ("3".equals(s1)) {
                score += 20;
            }
        }
        // Score up to 19 is 轻度, 20–39 is 中度, and 40 is 重度. Examples: "2" and "1" give 11, 轻度; "2"
        // and "2" give 20, 中度; "3" and "3" give 40, 重度.
        if (score > 0) {
            if (score <= 19) {
                nowLevel = 1;
            } else if (score >= 20 && score <= 39) {
                nowLevel = 2;
            } else {
                nowLevel = 3;
            }

            name = "便秘";
            levels = new String[]{"轻度", "中度", "重度"};
            notice = "";
            order = 14;
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();
        disease.setName(name);
        disease.setLevels(levels);
        disease.setNowLevel(nowLevel);
        disease.setNotice(notice);
        disease.setOrder(order);
        if (type == 1) {
            String grade = getBaseLogic(Bm_DJ.class).getGrade();
            disease.setGrade(grade);
        }

        if (disease != null && TextUtils.isEmpty(disease.getName())) return;
        if (disease != null) sjDiseaseList.add(disease);
        if (disease != null) diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
    }

    /**
     * 腹泻
     */
    private void fxDisease() {
        // The entry exists only when "腹泻" is among Fx.getDiseases(), and it returns before reading
        // any answer otherwise.
        String[] strs = getBaseLogic(Fx.class).getDiseases();
        boolean flag = false;
        if (strs != null && strs.length != 0) {
            for (int i = 0; i < strs.length; i++) {
                if ("腹泻".equals(strs[i])) {
                    flag = true;
                    break;
                }
            }
        }
        if (!flag) return;

        String name = "腹泻";
        String[] levels = null;
        int nowLevel = 0;
        String notice = "目前无法确定程度，请去“待办事项”完善问卷！";
        int order = 0;

        // AI-00001604 gives 10, 20 or 30 for the answers "1" to "3", mapped straight to levels
        // 1–3. Order becomes 15 only when scored, so an unscored entry keeps order 0. The grade
        // from Fx_DJ uses meatWeightList.
        int score = 0;
        {
            String s0 = itemValuesLatest.get("AI-00001604");
            if ("1".equals(s0)) {
                score += 10;
            } else if ("2".equals(s0)) {
                score += 20;
            } else if ("3".equals(s0)) {
                score += 30;
            }
        }
        if (score > 0) {
            if (score == 10) {
                nowLevel = 1;
            } else if (score == 20) {
                nowLevel = 2;
            } else {
                nowLevel = 3;
            }

            name = "腹泻";
            levels = new String[]{"轻度", "中度", "重度"};
            notice = "";
            order = 15;
        }
        if (TextUtils.isEmpty(name)) return;
        HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();
        disease.setName(name);
        disease.setLevels(levels);
        disease.setNowLevel(nowLevel);
        disease.setNotice(notice);
        disease.setOrder(order);
        if (type == 1) {
            String grade = getBaseLogic(Fx_DJ.class).getGrade(meatWeightList);
            disease.setGrade(grade);
        }
        if (disease != null && TextUtils.isEmpty(disease.getName())) return;
        if (disease != null) sjDiseaseList.add(disease);
        if (disease != null) diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
    }


	/**
	 * 纬度疾病判断类
	 */

    /**
     * 便秘腹泻交替评估
     */
    private void bmfxjtDisease() {
        // Any non-empty label array from BmFxJT triggers the entry, whatever the labels say.
        // AI-00001600 then sets level 1–3 for the answers "1" to "3"; the order is 16 either way.
        String[] strs = this.<BmFxJT>getBaseLogic(BmFxJT.class).getDiseases();
        String name = "";
        String[] levels = null;
        int nowLevel = 0;
        String notice = "";
        int order = 0;

        int score = 0;
        if (strs != null && strs.length != 0) {
            //便秘腹泻交替
            name = "便秘腹泻交替";
            notice = "目前无法确定程度，请去“待办事项”完善问卷！";
            order = 16;
            String result = itemValuesLatest.get("AI-00001600");
            if ("1".equals(result)) {
                score += 10;
            } else if ("2".equals(result)) {
                score += 20;
            } else if ("3".equals(result)) {
                score += 30;
            }
            if (score > 0) {
                if (score == 10) {
                    nowLevel = 1;
                } else if (score == 20) {
                    nowLevel = 2;
                } else {
                    nowLevel = 3;
                }
                name = "便秘腹泻交替";
                levels = new String[]{"轻度", "中度", "重度"};
                notice = "";
                order = 16;
            }
        }
        if (!TextUtils.isEmpty(name)) {
            HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();
            disease.setName(name);
            disease.setLevels(levels);
            disease.setNowLevel(nowLevel);
            disease.setNotice(notice);
            disease.setOrder(order);
            if (1 == type) {
                //计算分级
                String grade = this.<Bmfxjt_DJ>getBaseLogic(Bmfxjt_DJ.class).getGrade();
                disease.setGrade(grade);
            }
            if (disease != null && !TextUtils.isEmpty(disease.getName())) {
                sjDiseaseList.add(disease);
                diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
            }
        }
    }

    /**
     * 按测量日期统计盐或油超标的次数
     *
     * @param str
     * @return
     */
    private int isExistTimes(String str) {
        HashMap<String, List<CustArchiveValueOld>> map = new HashMap<>();
        map.put("AI-00001416", itemValueHistory.get("AI-00001416"));
        map.put("AI-00001417", itemValueHistory.get("AI-00001417"));
        map.put("AI-00001419", itemValueHistory.get("AI-00001419"));
        map.put("AI-00001420", itemValueHistory.get("AI-00001420"));
        map.put("AI-00001418", itemValueHistory.get("AI-00001418"));
        map.put("AI-00001424", itemValueHistory.get("AI-00001424"));

        int times = 0;
        List<String> items = new ArrayList<String>(map.keySet());
        List<String> date = new ArrayList<String>();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; items != null && i < items.size(); i++) {
            for (int j = 0; map.get(items.get(i)) != null && j < map.get(items.get(i)).size(); j++) {
                date.add(dateFormat.format(map.get(items.get(i)).get(j).getMeasureDate()));
            }
        }
        HashMap<String, String> NewItemValuesLatest = new HashMap<>();
        for (int i = 0; date != null && i < date.size(); i++) {
            for (int j = 0; items != null && j < items.size(); j++) {
                if (itemValueHistory.get(items.get(j)) != null) {
                    for (int k = 0; k < itemValueHistory.get(items.get(j)).size(); k++) {
                        String latest = dateFormat.format(itemValueHistory.get(items.get(j)).get(k).getMeasureDate());
                        if (latest.equals(date.get(i))) {
                            NewItemValuesLatest.put(items.get(j), latest);
                        }
                    }
                } else {
                    NewItemValuesLatest.put(items.get(j), null);
                }
            }
            if (str.equals("盐超标")) {
                if (getSaltMore()) {
                    times++;
                }
            }
            if (str.equals("油超标")) {
                if (getOilMore()) {
                    times++;
                }
            }
        }
        return times;
    }

    /**
     * 油过多
     *
     * @return true/false
     */
    private boolean getOilMore() {
        Tz tz = this.<Tz>getBaseLogic(Tz.class);
        Yw yw = this.<Yw>getBaseLogic(Yw.class);
        //是否肥胖
        boolean bl = tz.isDisease("超重！")
                || tz.isDisease("轻中度肥胖！")
                || tz.isDisease("重度肥胖！")
                || tz.isDisease("极重度肥胖！")
                || yw.isDisease("腹型肥胖1级！")
                || yw.isDisease("腹型肥胖2级！")
                || yw.isDisease("腹型肥胖3级！");

        Xz xz = this.<Xz>getBaseLogic(Xz.class);
        //高血脂
        boolean bl1 = xz.isDisease("高血脂(血脂异常)")
                || xz.isDisease("胆固醇轻度升高！")
                || xz.isDisease("胆固醇中重度升高！")
                || xz.isDisease("甘油三酯轻度升高！")
                || xz.isDisease("甘油三酯中度升高！")
                || xz.isDisease("甘油三酯重度升高！")
                || xz.isDisease("低密度脂蛋白正常偏高！")
                || xz.isDisease("低密度脂蛋白轻度升高！")
                || xz.isDisease("低密度脂蛋白中重度升高！")
                || xz.isDisease("高密度脂蛋白低！");

        Xy xy = this.<Xy>getBaseLogic(Xy.class);
        //高血压
        boolean bl2 = xy.isDisease("高血压")
                || xy.isDisease("收缩压轻度升高！")
                || xy.isDisease("收缩压中度升高！")
                || xy.isDisease("收缩压重度升高！")
                || xy.isDisease("舒张压轻度升高！")
                || xy.isDisease("舒张压中度升高！")
                || xy.isDisease("舒张压重度升高！");

        Gxb gxb = this.getBaseLogic(Gxb.class);
        //是否是冠心病
        boolean bl3 = gxb.isDisease("冠心病高危")
                || gxb.isDisease("冠心病？")
                || gxb.isDisease("冠心病")
                || gxb.isDisease("心肌缺血！")
                || gxb.isDisease("心肌缺血")
                || gxb.isDisease("心绞痛！")
                || gxb.isDisease("心绞痛")
                || gxb.isDisease("心肌梗死！")
                || gxb.isDisease("心肌梗死")
                || gxb.isDisease("冠心病术后");
        Nxgb nxgb = this.<Nxgb>getBaseLogic(Nxgb.class);
        //是否脑血管病
        boolean bl4 = nxgb.isDisease("脑血管病高危")
                || nxgb.isDisease("脑血管病？")
                || nxgb.isDisease("脑血管病")
                || nxgb.isDisease("脑动脉硬化")
                || nxgb.isDisease("脑供血不足！")
                || nxgb.isDisease("脑供血不足")
                || nxgb.isDisease("短暂性脑缺血发作！")
                || nxgb.isDisease("短暂性脑缺血发作")
                || nxgb.isDisease("脑梗塞！")
                || nxgb.isDisease("脑梗塞")
                || nxgb.isDisease("脑出血！")
                || nxgb.isDisease("脑出血")
                || nxgb.isDisease("脑中风后遗症！")
                || nxgb.isDisease("脑中风后遗症");

        //获取各烹饪方式的摄入情况
        double oil1 = 0;
        double oil2 = 0;
        double oil3 = 0;
        double oil4 = 0;
        double oil5 = 0;
        double oil6 = 0;
        oil1 = StringToDouble(getItemValuesLatest().get("AI-00001416"));
        oil2 = StringToDouble(getItemValuesLatest().get("AI-00001417"));
        oil3 = StringToDouble(getItemValuesLatest().get("AI-00001419"));
        oil4 = StringToDouble(getItemValuesLatest().get("AI-00001420"));
        oil5 = StringToDouble(getItemValuesLatest().get("AI-00001418"));
        oil6 = StringToDouble(getItemValuesLatest().get("AI-00001424"));
        double sun = oil1 + oil2 + oil3 + oil4 + oil5 + oil6;


        if (bl || bl1 || bl2 || bl3 || bl4) {
            boolean bl5 = oil3 != 0 && oil4 != 0 && oil5 != 0 ? false : true;
            boolean bl6 = sun != 0 && oil1 / sun >= 0.80;
            boolean bl7 = sun != 0 && oil2 / sun >= 0.25;
            if (bl5 || bl6 || bl7) {
                return true;
            }
        } else {
            boolean bl5 = oil3 != 0 && oil4 != 0 && oil5 != 0 ? false : true;
            boolean bl6 = sun != 0 && oil1 / sun >= 0.75;
            boolean bl7 = sun != 0 && oil2 / sun >= 0.20;
            if (bl5 || bl6 || bl7) {
                return true;
            }
        }

        return false;
    }

    /**
     * 盐过多
     *
     * @return true/false
     */
    private boolean getSaltMore() {
        Xy xy = this.<Xy>getBaseLogic(Xy.class);
        boolean bl = xy.isDisease("高血压")
                || xy.isDisease("收缩压轻度升高！")
                || xy.isDisease("收缩压中度升高！")
                || xy.isDisease("收缩压重度升高！")
                || xy.isDisease("舒张压轻度升高！")
                || xy.isDisease("舒张压中度升高！")
                || xy.isDisease("舒张压重度升高！");

        Tnbsb tnbsb = this.<Tnbsb>getBaseLogic(Tnbsb.class);
        //是否糖尿病肾病
        boolean bl2 = tnbsb.isDisease("糖尿病肾病高危")
                || tnbsb.isDisease("糖尿病肾病？")
                || tnbsb.isDisease("糖尿病肾病")
                || tnbsb.isDisease("糖尿病肾病3期！")
                || tnbsb.isDisease("糖尿病肾病3期")
                || tnbsb.isDisease("糖尿病肾病4期！")
                || tnbsb.isDisease("糖尿病肾病4期")
                || tnbsb.isDisease("糖尿病肾病5期！")
                || tnbsb.isDisease("糖尿病肾病5期")
                || tnbsb.isDisease("尿毒症！")
                || tnbsb.isDisease("尿毒症");

        Nxgb nxgb = this.<Nxgb>getBaseLogic(Nxgb.class);
        //是否脑血管病
        boolean bl3 = nxgb.isDisease("脑血管病高危")
                || nxgb.isDisease("脑血管病？")
                || nxgb.isDisease("脑血管病")
                || nxgb.isDisease("脑动脉硬化")
                || nxgb.isDisease("脑供血不足！")
                || nxgb.isDisease("脑供血不足")
                || nxgb.isDisease("短暂性脑缺血发作！")
                || nxgb.isDisease("短暂性脑缺血发作")
                || nxgb.isDisease("脑梗塞！")
                || nxgb.isDisease("脑梗塞")
                || nxgb.isDisease("脑出血！")
                || nxgb.isDisease("脑出血")
                || nxgb.isDisease("脑中风后遗症！")
                || nxgb.isDisease("脑中风后遗症");

        Tnbz tnbz = this.getBaseLogic(Tnbz.class);
        //是否是糖尿病足
        boolean bl4 = tnbz.isDisease("糖尿病足高危")
                || tnbz.isDisease("糖尿病足？")
                || tnbz.isDisease("糖尿病足")
                || tnbz.isDisease("糖尿病足0级！")
                || tnbz.isDisease("糖尿病足1级！")
                || tnbz.isDisease("糖尿病足2级！")
                || tnbz.isDisease("糖尿病足3级！")
                || tnbz.isDisease("糖尿病足4级！")
                || tnbz.isDisease("糖尿病足5级！");

        Gxb gxb = this.getBaseLogic(Gxb.class);
        //是否是冠心病
        boolean bl5 = gxb.isDisease("冠心病高危")
                || gxb.isDisease("冠心病？")
                || gxb.isDisease("冠心病")
                || gxb.isDisease("心肌缺血！")
                || gxb.isDisease("心肌缺血")
                || gxb.isDisease("心绞痛！")
                || gxb.isDisease("心绞痛")
                || gxb.isDisease("心肌梗死！")
                || gxb.isDisease("心肌梗死")
                || gxb.isDisease("冠心病术后");

        //获取各烹饪方式的摄入情况
        double oil1 = 0;
        double oil2 = 0;
        double oil3 = 0;
        double oil4 = 0;
        double oil5 = 0;
        double oil6 = 0;
        oil1 = StringToDouble(getItemValuesLatest().get("AI-00001416"));
        oil2 = StringToDouble(getItemValuesLatest().get("AI-00001417"));
        oil3 = StringToDouble(getItemValuesLatest().get("AI-00001419"));
        oil4 = StringToDouble(getItemValuesLatest().get("AI-00001420"));
        oil5 = StringToDouble(getItemValuesLatest().get("AI-00001418"));
        oil6 = StringToDouble(getItemValuesLatest().get("AI-00001424"));
        double sun = oil1 + oil2 + oil3 + oil4 + oil5 + oil6;

        if (bl || bl2 || bl3 || bl4 || bl5) {
            boolean bl6 = oil6 != 0;
            boolean bl7 = oil3 != 0 && oil4 != 0 && oil5 != 0 ? false : true;
            boolean bl8 = sun != 0 && (oil1 + oil2) / sun >= 0.75;
            if (bl6 || bl7 || bl8) {
                return true;
            }
        } else {
            boolean bl6 = oil6 != 0;
            boolean bl7 = oil3 != 0 && oil4 != 0 && oil5 != 0 ? false : true;
            boolean bl8 = sun != 0 && (oil1 + oil2) / sun >= 0.7;
            if (bl6 || bl7 || bl8) {
                return true;
            }
        }
        return false;
    }




	private double StringToDouble(String num) {
		if (num != null) {
			return Double.parseDouble(num);
		} else {
			return 0;
		}
	}

	/**
	 * 血糖
	 */
	private void xtIndicator() {
		// Produces the 血糖 entry in stages that overwrite each other. Diabetes types "1" to "3" get
		// a placeholder, questionnaire answers give a risk count or a forced top level, and after
		// 7 days of use BloodGlucoseUtil gives a six-step grade. Nothing is added when no stage
		// sets pre.
		itemValueHistory.size();
		String TYPE = itemValuesLatest.get("AI-00000072");//糖尿病类型
		String diseaseTypeOther = itemValuesLatest.get("AI-00001382");
		String IDF_Year = itemValuesLatest.get("AI-00000073");
		String IDF_Month = itemValuesLatest.get("AI-00001385");
		String WHO_Year = itemValuesLatest.get("AI-00001386");
		String UNDERINSULINEMIA = itemValuesLatest.get("AI-00000571");
		String HYPOGLYCEMIA = itemValuesLatest.get("AI-00000567");
		String HYPERGLYCEMIA = itemValuesLatest.get("AI-00000566");
		BMIIndicatorStandard bmiIndicatorStandard = getBaseLogic(BMIIndicatorStandard.class);
		double bmiValue = bmiIndicatorStandard.getbmiValue();
		String Waistline = itemValuesLatest.get("AI-00000268");
		WaistlineIndicatorStandard waistlineIndicatorStandard = getBaseLogic(WaistlineIndicatorStandard.class);
		String waistlineLevel = waistlineIndicatorStandard.getRelust(Waistline);
		String FHBG = itemValuesLatest.get("AI-00001378");
		String exercise = itemValuesLatest.get("AI-00000109");
		int exerciseM = 0;
		// Integer.parseInt throws NumberFormatException for a non-integer answer. A missing answer
		// leaves 0 minutes, which meets the under-20 test below when AI-00000110 is "1".
		if (!TextUtils.isEmpty(exercise)) {
			exerciseM = Integer.parseInt(exercise);
		}
		String Irregularexercise = itemValuesLatest.get("AI-00000110");
		String lowCarbohydrates = itemValuesLatest.get("AI-00000866");
		String coarseGrain = itemValuesLatest.get("AI-00000912");
		String fruit = itemValuesLatest.get("AI-00000870");
		String dietaryFiber = itemValuesLatest.get("AI-00000913");
		String heavyTasteFood = itemValuesLatest.get("AI-00000908");
		String artificialAddSugar = itemValuesLatest.get("AI-00000913");
		String vegetable = itemValuesLatest.get("AI-00000874");
		String smoke = itemValuesLatest.get("AI-00000088");
		String ModifySugarLevel = itemValuesLatest.get("AI-00001383");
		String FHBG_GLU = itemValuesLatest.get("AI-00001381");
		String[] status = null;
		int nowStatus = 0;
		String value = "";
		String standardLine = "";
		String pre = "";
		String msg = "";
		boolean appearRight = false;
		int IDFYears = 0;
		// IDFYears counts years since the date in AI-00000073 for types "1" and "2", or since
		// AI-00001381 for type "3", and is 0 when that date is empty. It feeds only the "more than
		// 5 years and AI-00000088 is N" condition below.
		if ("1".equals(TYPE) || "2".equals(TYPE)) {
			if (TextUtils.isEmpty(IDF_Year)) {
				IDFYears = 0;
			} else {
				IDFYears = DateUtil.getYears(DateUtil.parse(IDF_Year), new Date());
			}
		} else if ("3".equals(TYPE)) {
			if (TextUtils.isEmpty(FHBG_GLU)) {
				IDFYears = 0;
			} else {
				IDFYears = DateUtil.getYears(DateUtil.parse(FHBG_GLU), new Date());
			}
		}
		// The placeholder has no levels and hasQuestions false, and asks the user to record
		// glucose.
		if ("1".equals(TYPE) || "2".equals(TYPE) || "3".equals(TYPE)) {
			appearRight = false;
			pre = "血糖";
			msg = "待记录数值，请按计划测血糖，并记录";
		}
		boolean flg = false;
		// flg is set when AI-00001386 or AI-00001385 is "2", "3" or "4"; it skips the risk count
		// and forces level 3 below.
		if ((!TextUtils.isEmpty(WHO_Year) && ("2".equals(WHO_Year) || "3".equals(WHO_Year) || "4".equals(WHO_Year))) || (!TextUtils.isEmpty(IDF_Month) && ("2".equals(IDF_Month) || "3".equals(IDF_Month) || "4".equals(IDF_Month)))) {
			flg = true;
		}
		// Each of the twelve conditions adds one. A count of 2 gives level 1, 3 gives 2, and 4 or
		// more gives 3 on the "可能不好" to "绝对不好" scale. Example with a non-empty TYPE: BMI 29 plus
		// fruit answer "1" gives count 2, level 1. Below 2 nothing changes, so for types 1–3 the
		// placeholder stands.
		if (!TextUtils.isEmpty(TYPE) && !flg) {
			int count = 0;
			if (bmiValue >= 28) {
				count++;
			}
			if ("腹型肥胖2级".equals(waistlineLevel)) {
				count++;
			}
			if ("N".equals(FHBG)) {
				count++;
			}
			if (exerciseM < 20 && "1".equals(Irregularexercise)) {
				count++;
			}
			if ("1".equals(lowCarbohydrates)) {
				count++;
			}
			if ("2".equals(coarseGrain)) {
				count++;
			}
			if ("1".equals(fruit)) {
				count++;
			}
			if ("2".equals(dietaryFiber)) {
				count++;
			}
			if ("1".equals(heavyTasteFood)) {
				count++;
			}
			if ("2".equals(artificialAddSugar)) {
				count++;
			}
			if ("2".equals(vegetable)) {
				count++;
			}
			if (IDFYears > 5 && "N".equals(smoke)) {
				count++;
			}
			if (count >= 2) {
				status = new String[]{"可能不好",
						"应该不好",
						"绝对不好"};
				appearRight = true;
				if (count == 2) {
					nowStatus = 1;
				} else if (count == 3) {
					nowStatus = 2;
				} else if (count >= 4) {
					nowStatus = 3;
				}
				pre = "血糖";
				msg = "待记录数值，请按计划测血糖，并记录";
			}
		}
		// Forces level 3 of 3 on a scale whose last step reads "不好", with hasQuestions true.
		if (flg) {
			pre = "血糖";
			status = new String[]{"可能不好",
					"应该不好",
					"不好"};
			nowStatus = 3;
			appearRight = true;
			msg = "待记录数值，请按计划测血糖，并记录";
		}
		// After more than 7 days of use, a non-empty BloodGlucoseUtil result replaces the scale
		// with six grades from 优秀 to 极差 and clears the notice. A result that is none of the six
		// names changes the scale but leaves nowStatus and appearRight as before. getResult
		// declares ParseException, which is printed and leaves the earlier state.
		if (days > 7) {
			try {
				String SRG_BloodGlucoseConditionDes = getBaseLogic(BloodGlucoseUtil.class).getResult();
				if (!TextUtils.isEmpty(SRG_BloodGlucoseConditionDes)) {
					pre = "血糖";
					status = new String[]{"优秀",
							"良好",
							"及格",
							"不及格", "差",
							"极差"};
					for (int i = 0; i < status.length; i++) {
						if (status[i].equals(SRG_BloodGlucoseConditionDes)) {
							nowStatus = i + 1;
							appearRight = true;
							break;
						}
					}
					msg = "";
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// standardLine and value stay "" in this method, so the objective and, in type 0 mode, the
		// standard are empty strings.
		if (!TextUtils.isEmpty(pre)) {
			/**
			 * 组装bean
			 */
			HealthStatusBean.DiseaseEntity bloodPressureIndicator = new HealthStatusBean.DiseaseEntity();
			bloodPressureIndicator.setName(pre);
			bloodPressureIndicator.setLevels(status);
			bloodPressureIndicator.setNowLevel(nowStatus);
			bloodPressureIndicator.setObjective(standardLine);
			bloodPressureIndicator.setHasQuestions(appearRight);
			if (type == 0) {
				bloodPressureIndicator.setStandard(value);
			}
			bloodPressureIndicator.setNotice(msg);
			if (bloodPressureIndicator != null && !TextUtils.isEmpty(bloodPressureIndicator.getName())) {
				indicatorEntityList.add(bloodPressureIndicator);
			}

		}
	}

	/**
	 * 糖化血红蛋白
	 */
	private void thxhdbIndicator() {
		// Nothing is added when the HBALCIndicatorStandard result is empty or equals
		// NULLPARAMETER's value. The standard text is the last ";" part of getStard() that
		// contains "达标". nowLevel is the 1-based position of the result among the five names, so
		// "达标" gives 3 and an unlisted result leaves 0.
		String HBA1C = itemValuesLatest.get("AI-00000087");
		HBALCIndicatorStandard hba1Cstandard = getBaseLogic(HBALCIndicatorStandard.class);
		String level = hba1Cstandard.getRelust(HBA1C);
		if (!TextUtils.isEmpty(level) && !IndicatorStandardEnum.NULLPARAMETER.getValue().equals(level)) {
			String pre = "糖化血红蛋白";
			String[] status = new String[]{"低",
					"正常偏低",
					"达标",
					"轻中度升高",
					"重度升高"};
			String standardLine = "";
			int nowStatus = 0;
			String[] standards = hba1Cstandard.getStard().split(";");
			String objective = "达标";
			if (standards != null && standards.length != 0) {
				for (int i = 0; i < standards.length; i++) {
					if (standards[i].contains("达标")) {
						standardLine = standards[i];
					}
				}
			}
			for (int i = 0; i < status.length; i++) {
				if (status[i].equals(level)) {
					nowStatus = i + 1;
				}
			}
			HealthStatusBean.DiseaseEntity bloodPressureIndicator = new HealthStatusBean.DiseaseEntity();
			bloodPressureIndicator.setName(pre);
			bloodPressureIndicator.setLevels(status);
			bloodPressureIndicator.setNowLevel(nowStatus);
			bloodPressureIndicator.setObjective(objective);
			if (type == 0) {
				bloodPressureIndicator.setStandard(standardLine);
			}
			if (bloodPressureIndicator != null && !TextUtils.isEmpty(bloodPressureIndicator.getName())) {
				indicatorEntityList.add(bloodPressureIndicator);
			}
		}
	}

	/**
	 * 血脂
	 * 胆固醇(TC)
	 * 甘油三酯(TG)
	 * 低密度脂蛋白(LDL-c)
	 * 高密度脂蛋白(HDL-c)
	 */
	private void xzIndicator() {
		// Builds the 血脂 entry in layers, each overwriting the one before. A "Y" for AI-00000173
		// gives a placeholder; otherwise a risk-answer count applies. A "Y" in any of four history
		// items forces level 3. Any lipid value present replaces all of this with a four-step
		// grade.
		String LIFE_HI = itemValuesLatest.get("AI-00000240");
		String CHD = itemValuesLatest.get("AI-00000065");
		String STROKE = itemValuesLatest.get("AI-00000063");
		String HEART_FAILURE = itemValuesLatest.get("AI-00000062");
		String HEART_ATTACK = itemValuesLatest.get("AI-00000064");
		String HYPERLIPIDEMIA = itemValuesLatest.get("AI-00000173");
		String TYPE = itemValuesLatest.get("AI-00000072");//糖尿病类型
		String pathologicState = itemValuesLatest.get("AI-00001382");
		String Waistline = itemValuesLatest.get("AI-00000268");
		String FHBG = itemValuesLatest.get("AI-00001378");
		String exercise = itemValuesLatest.get("AI-00000109");
		// Defaults to −1 so that a missing exercise answer never meets the 0–19 minute test,
		// whereas xtIndicator defaults to 0.
		int exerciseM = -1;
		if (!TextUtils.isEmpty(exercise)) {
			exerciseM = Integer.parseInt(exercise);
		}
		String Irregularexercise = itemValuesLatest.get("AI-00000110");
		String lowCarbohydrates = itemValuesLatest.get("AI-00000866");
		String coarseGrain = itemValuesLatest.get("AI-00000912");
		// Eat.isExist is called here with null cookbooks and meat weights.
		boolean isDrinkAlcohol = getBaseLogic(Eat.class).isExist("饮酒超量", null, null);
		String vegetable = itemValuesLatest.get("AI-00000874");
		String dietaryFiber = itemValuesLatest.get("AI-00000913");
		String vegetableOilIntake = itemValuesLatest.get("AI-00000876");
		String nutsIntake = itemValuesLatest.get("AI-00000878");
		String eggs = itemValuesLatest.get("AI-00000879");
		String fishIntake = itemValuesLatest.get("AI-00000877");
		String milkIntake = itemValuesLatest.get("AI-00000880");
		String fruit = itemValuesLatest.get("AI-00000870");
		BMIIndicatorStandard bmiIndicatorStandard = getBaseLogic(BMIIndicatorStandard.class);
		double bmiValue = bmiIndicatorStandard.getbmiValue();
		String pre = "";
		String[] status = null;
		int nowStatus = 0;
		String value = "";
		String standardLine = "";
		String msg = "";
		boolean appearRight = true;
		if ("Y".equals(HYPERLIPIDEMIA)) {
			pre = "血脂";
			status = null;
			nowStatus = 0;
			msg = "待记录数值，请按计划测血脂，并记录";
			appearRight = false;
		}
		int count = 0;
		// Seventeen conditions each add one; a count of 2 gives level 1, 3 gives 2, and more gives
		// 3. Example: TYPE "2" plus a BMI of 30 gives count 2, level 1.
		if (!"Y".equals(HYPERLIPIDEMIA)) {
			if ("1".equals(TYPE) || "2".equals(TYPE)) {
				count++;
			}
			if ("4".equals(pathologicState)) {
				count++;
			}
			if (bmiValue >= 28) {
				count++;
			}
			boolean AbdominalObesity = getBaseLogic(Yw.class).isDisease("腹型肥胖2级！");
			if (AbdominalObesity) {
				count++;
			}
			if ("N".equals(FHBG)) {
				count++;
			}
			if (exerciseM >= 0 && exerciseM < 20 && "1".equals(Irregularexercise)) {
				count++;
			}
			if ("1".equals(lowCarbohydrates)) {
				count++;
			}
			if ("2".equals(coarseGrain)) {
				count++;
			}
			//是否有饮酒量
			if (isDrinkAlcohol) {
				count++;
			}
			if ("2".equals(vegetable)) {
				count++;
			}
			if ("2".equals(dietaryFiber)) {
				count++;
			}
			if ("1".equals(vegetableOilIntake)) {
				count++;
			}
			if ("1".equals(nutsIntake)) {
				count++;
			}
			if ("1".equals(eggs)) {
				count++;
			}
			if ("1".equals(fishIntake)) {
				count++;
			}
			if ("1".equals(milkIntake)) {
				count++;
			}
			if ("1".equals(fruit)) {
				count++;
			}
			if (count >= 2) {
				status = new String[]{"可能不好",
						"应该不好",
						"绝对不好"};
				if (count == 2) {
					nowStatus = 1;
				} else if (count == 3) {
					nowStatus = 2;
				} else {
					nowStatus = 3;
				}
				appearRight = true;
				pre = "血脂";
				msg = "待记录数值，请按计划测血脂，并记录";
			}
		}
		// A "Y" in AI-00000065, AI-00000063, AI-00000062 or AI-00000064 forces level 3, even when
		// the count was lower or AI-00000173 gave the placeholder.
		if ("Y".equals(CHD) || "Y".equals(STROKE) || "Y".equals(HEART_FAILURE) || "Y".equals(HEART_ATTACK)) {
			status = new String[]{"可能不好",
					"应该不好",
					"不好"};
			nowStatus = 3;
			appearRight = true;
			pre = "血脂";
			msg = "待记录数值，请按计划测血脂，并记录";
		}
		/**
		 * 胆固醇
		 */
		String TC = itemValuesLatest.get("AI-00000067");
		TCIndicatorStandard tcIndicatorStandard = getBaseLogic(TCIndicatorStandard.class);
		String tcLevel = tcIndicatorStandard.getRelust(TC);
		/**
		 * 甘油三酯
		 */
		String TG = itemValuesLatest.get("AI-00000068");
		TGIndicatorStandard tgIndicatorStandard = getBaseLogic(TGIndicatorStandard.class);
		String tgLevel = tgIndicatorStandard.getRelust(TG);
		/**
		 * 低密度脂蛋白
		 */
		String LDL_C = itemValuesLatest.get("AI-00000069");
		LDL_CIndicatorStandard ldl_cIndicatorStandard = getBaseLogic(LDL_CIndicatorStandard.class);
		String ldl_cLevel = ldl_cIndicatorStandard.getRelust(LDL_C);
		/**
		 * 高密度脂蛋白
		 */
		String HDL_C = itemValuesLatest.get("AI-00000070");
		HDL_CIndicatorStandard hdl_cIndicatorStandard = getBaseLogic(HDL_CIndicatorStandard.class);
		String hdl_cLevel = hdl_cIndicatorStandard.getRelust(HDL_C);


		// Results are checked from worst down. TG "重度升高" or LDL "中重度升高" gives 4. TC "中重度升高", TG
		// "中度升高", LDL "轻度升高" or HDL "低" gives 3. All four "正常" gives 1 with hasQuestions false.
		// Anything else gives 2. Example: all normal except TG "轻度升高" gives 2.
		if (!TextUtils.isEmpty(TC) || !TextUtils.isEmpty(TG) || !TextUtils.isEmpty(LDL_C) || !TextUtils.isEmpty(HDL_C)) {
			if ("重度升高".equals(tgLevel) || "中重度升高".equals(ldl_cLevel)) {
				status = new String[]{"达标",
						"轻度异常",
						"中度异常",
						"重度异常"};
				nowStatus = 4;
				appearRight = true;
				pre = "血脂";
				msg = "";
			} else if ("中重度升高".equals(tcLevel) || "中度升高".equals(tgLevel) || "轻度升高".equals(ldl_cLevel) || "低".equals(hdl_cLevel)) {
				status = new String[]{"达标",
						"轻度异常",
						"中度异常",
						"重度异常"};
				nowStatus = 3;
				appearRight = true;
				pre = "血脂";
				msg = "";
			} else if ("正常".equals(tcLevel) && "正常".equals(tgLevel) && "正常".equals(ldl_cLevel) && "正常".equals(hdl_cLevel)) {
				status = new String[]{"达标",
						"轻度异常",
						"中度异常",
						"重度异常"};
				nowStatus = 1;
				appearRight = false;
				pre = "血脂";
				msg = "";
			} else {
				status = new String[]{"达标",
						"轻度异常",
						"中度异常",
						"重度异常"};
				nowStatus = 2;
				appearRight = true;
				pre = "血脂";
				msg = "";
			}
		}
		if (!TextUtils.isEmpty(pre)) {
			HealthStatusBean.DiseaseEntity bloodPressureIndicator = new HealthStatusBean.DiseaseEntity();
			bloodPressureIndicator.setName(pre);
			bloodPressureIndicator.setLevels(status);
			bloodPressureIndicator.setNowLevel(nowStatus);
			bloodPressureIndicator.setObjective(standardLine);
			bloodPressureIndicator.setHasQuestions(appearRight);
			if (type == 0) {
				bloodPressureIndicator.setStandard(value);
			}
			bloodPressureIndicator.setNotice(msg);
			if (bloodPressureIndicator != null && !TextUtils.isEmpty(bloodPressureIndicator.getName())) {
				indicatorEntityList.add(bloodPressureIndicator);
			}
		}

	}

	/**
	 * 血压
	 */
	private void xyIndicator() {
		// The entry appears as a placeholder when AI-00000009 is "Y", or after 7 days of use when
		// BloodPressureUtil returns a non-empty grade; hasQuestions is true in every case. A grade
		// that is not one of the six names leaves nowLevel 0 on the six-step scale.
		int nowStatus = 0;
		String standardLine = "";
		String msg = "";
		boolean appearRight = true;
		String pre = "";
		String[] status = null;
		String value = "";
		String HYPERTENSION = itemValuesLatest.get("AI-00000009");
		String value1 = itemValuesLatest.get("AI-00000149");
		String value2 = itemValuesLatest.get("AI-00001904");
		if ("Y".equals(HYPERTENSION)) {
			pre = "血压";
			status = null;
			nowStatus = 0;
			msg = "待记录数值，请按计划测血压，并记录";
			appearRight = true;
		}
		if (days > 7) {
			try {
				String bloodPressureCondition = getBaseLogic(BloodPressureUtil.class).getResult();
				if (!TextUtils.isEmpty(bloodPressureCondition)) {
					pre = "血压";
					status = new String[]{"优秀",
							"良好",
							"及格",
							"不及格", "差",
							"极差"};
					for (int i = 0; i < status.length; i++) {
						if (status[i].equals(bloodPressureCondition)) {
							nowStatus = i + 1;
							break;
						}
					}
					msg = "";
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		if (!TextUtils.isEmpty(pre)) {
			HealthStatusBean.DiseaseEntity bloodPressureIndicator = new HealthStatusBean.DiseaseEntity();
			bloodPressureIndicator.setName(pre);
			bloodPressureIndicator.setLevels(status);
			bloodPressureIndicator.setNowLevel(nowStatus);
			bloodPressureIndicator.setObjective(standardLine);
			bloodPressureIndicator.setHasQuestions(appearRight);
			if (type == 0) {
				bloodPressureIndicator.setStandard(value);
			}
			bloodPressureIndicator.setNotice(msg);
			if (bloodPressureIndicator != null && !TextUtils.isEmpty(bloodPressureIndicator.getName())) {
				indicatorEntityList.add(bloodPressureIndicator);
			}

		}
	}






	//尿酸
	private void nsIndicator() {

		// In type 0 mode the entry is only a placeholder driven by a "Y" for AI-00000318, with no
		// scale and hasQuestions false. In any other mode the UA standard grades AI-00000381 on
		// five steps, and an empty or NULLPARAMETER result adds nothing.
		String name = "";
		String[] levels = null;
		int nowLevel = 0;
		String standard = "";
		String objective = "";
		//是否需要询问数据
		boolean hasQuestions = true;
		String urineAcid = itemValuesLatest.get("AI-00000318");
		String notice = "";
		UAIndicatorStandard standard_UA = getBaseLogic(UAIndicatorStandard.class);

		if (type == 0) {
			if (!TextUtils.isEmpty(urineAcid) && urineAcid.equals("Y")) {
				name = "尿酸";
				levels = null;
				nowLevel = 0;
				hasQuestions = false;
				notice = "待记录数值，请按计划测尿酸，并记录";
			}

		} else {
			String uricAcid = standard_UA.getRelust(itemValuesLatest.get("AI-00000381"));
			if (!TextUtils.isEmpty(uricAcid) && !IndicatorStandardEnum.NULLPARAMETER.getValue().equals(uricAcid)) {
				name = "尿酸";
				levels = new String[]{"正常", "正常偏高", "轻度升高", "中度升高", "重度升高"};
				objective = "";
				for (int i = 0; i < levels.length; i++) {
					if (levels[i].equals(uricAcid)) {
						nowLevel = i + 1;
						break;
					}
				}
				// Only levels above 正常 ask questions. For example, "轻度升高" is level 3 and sets
				// hasQuestions true, while "正常" or an unlisted result gives false.
				if (nowLevel > 1) {
					hasQuestions = true;
				} else {
					hasQuestions = false;
				}
			}

		}

		if (!TextUtils.isEmpty(name)) {
			HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
			indicator.setName(name);
			indicator.setLevels(levels);
			indicator.setNowLevel(nowLevel);
			indicator.setObjective(objective);
			indicator.setHasQuestions(hasQuestions);
			if (type == 0)
				indicator.setStandard(standard);

			indicator.setNotice(notice);
			if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
				indicatorEntityList.add(indicator);
			}
		}
	}


	/**
	 * Nothing is added when the BMI standard is missing or its value is not positive; otherwise
	 * the entry is always added, with hasQuestions true. Here getRelust() is called with no
	 * argument, and its name picks the level, so "超重" gives 3 and an unlisted result leaves 0.
	 */
	private void tzIndicator() {
		BMIIndicatorStandard standard_bmi = getBaseLogic(BMIIndicatorStandard.class);
		if (standard_bmi == null || standard_bmi.getbmiValue() <= 0.0) return;
		String name = "体重";
		String[] levels = {"消瘦", "正常", "超重", "轻中度肥胖", "重度肥胖", "极重度肥胖"};
		int nowLevel = 0;
		String objective = "";
		boolean hasQuestions = true;
		for (int i = 0; i < levels.length; i++) {
			if (standard_bmi.getRelust().equals(levels[i])) {
				nowLevel = i + 1;
				break;
			}
		}
		HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
		indicator.setName(name);
		indicator.setLevels(levels);
		indicator.setNowLevel(nowLevel);
		indicator.setObjective(objective);
		indicator.setHasQuestions(hasQuestions);
		if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
			indicatorEntityList.add(indicator);
		}
	}


	/**
	 * Only a non-empty AI-00000268 produces an entry; the waistline standard grades it on four
	 * steps, so "腹型肥胖2级" gives 3. getRelust is called again on each loop pass with the same value.
	 */
	private void ywIndicator() {
		String name = "";
		String[] levels = null;
		int nowLevel = 0;
		String waistStr = "";
		boolean hasQuestions = true;
		String objective = "";
		String waistValue = itemValuesLatest.get("AI-00000268");

		//腰围
		if (!TextUtils.isEmpty(waistValue)) {
			WaistlineIndicatorStandard standard_waistline = getBaseLogic(WaistlineIndicatorStandard.class);
			if (standard_waistline == null) return;
			name = "腰围";
			levels = new String[]{"正常", "腹型肥胖1级", "腹型肥胖2级", "腹型肥胖3级"};
			waistStr = "腰围：" + standard_waistline.getNormalStand();
			objective = "";
			for (int i = 0; i < levels.length; i++) {
				if (standard_waistline.getRelust(waistValue).equals(levels[i])) {
					nowLevel = i + 1;
					break;
				}
			}
			HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
			indicator.setName(name);
			indicator.setLevels(levels);
			indicator.setNowLevel(nowLevel);
			indicator.setObjective(objective);
			indicator.setHasQuestions(hasQuestions);
			if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
				indicatorEntityList.add(indicator);
			}

		}

	}


	/**
	 * TIndicatorStandard grades AI-00000410, and empty or NULLPARAMETER results add nothing. The
	 * standard text is the first ";" part of getStard(). The level is the result's 1-based
	 * position among 正常, 骨密度下降, 骨质疏松 and 严重骨质疏松.
	 */
	private void gmdIndicator() {
		String name = "";
		String[] levels = null;
		int nowLevel = 0;
		String standard = "";

		String objective = "";
		TIndicatorStandard standard_T = getBaseLogic(TIndicatorStandard.class);
		String ti = "";
		if (standard_T != null) {
			String scoringRate = standard_T.getRelust(itemValuesLatest.get("AI-00000410"));
			ti = scoringRate;
		}

		if (!TextUtils.isEmpty(ti) && !IndicatorStandardEnum.NULLPARAMETER.getValue().equals(ti)) {
			name = "骨密度";
			levels = new String[]{"正常", "骨密度下降", "骨质疏松", "严重骨质疏松"};
			standard = standard_T.getStard().split(";")[0];
			objective = "";
			for (int i = 0; i < levels.length; i++) {

				if (levels[i].equals(ti)) {
					nowLevel = i + 1;
					break;
				}

			}

			HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
			indicator.setName(name);
			indicator.setLevels(levels);
			indicator.setNowLevel(nowLevel);
			indicator.setObjective(objective);
			if (type == 0)
				indicator.setStandard(standard);
			if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
				indicatorEntityList.add(indicator);
			}
		}
	}


	/**
	 * Two sources feed one entry. MALBIndicatorStandard, built with new rather than getBaseLogic,
	 * grades AI-00000454 on three steps. A non-empty AI-00000455 then replaces the name, scale and
	 * standard with the six-step 尿蛋白 scale. If neither applies, the name stays empty and nothing
	 * is added.
	 */
	private void ndbIndicator() {
		//尿微量白蛋白
		String name = "";
		String[] levels = null;
		int nowLevel = 0;
		String standard = "";
		String objective = "";

		String urineAlb = itemValuesLatest.get("AI-00000454");
		MALBIndicatorStandard standard_malb = new MALBIndicatorStandard();
		String urineAlbResult = standard_malb.getRelust(urineAlb);


		if (!TextUtils.isEmpty(urineAlbResult) && !IndicatorStandardEnum.NULLPARAMETER.getValue().equals(urineAlbResult)) {

			name = "尿微量白蛋白";
			levels = new String[]{"正常", "升高", "重度升高"};
			standard = standard_malb.getStard().split(";")[0];
			objective = "";
			for (int i = 0; i < levels.length; i++) {
				if (levels[i].equals(urineAlbResult)) {
					nowLevel = i + 1;
				}
			}
		}

		//尿蛋白

		String urineOccult = itemValuesLatest.get("AI-00000455");
		if (!TextUtils.isEmpty(urineOccult)) {
			name = "尿蛋白";
			levels = new String[]{"-", "±", "+", "++", "+++", "++++"};
			standard = "-";
			objective = "";
			for (int i = 0; i < levels.length; i++) {
				// For 尿蛋白, the stored answer "1" to "6" is itself the level, so "3" shows "+". An
				// answer outside that range leaves nowLevel as the MALB part set it, or 0.
				if (String.valueOf(i + 1).equals(urineOccult)) {
					nowLevel = i + 1;
				}
			}

		}
		HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
		indicator.setName(name);
		indicator.setLevels(levels);
		indicator.setNowLevel(nowLevel);
		indicator.setObjective(objective);
		if (type == 0)
			indicator.setStandard(standard);
		if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
			indicatorEntityList.add(indicator);
		}

	}


	/**
	 * The standard text always combines the 肌酐 normal range and the first 尿素氮 standard part, and
	 * the entry needs at least one usable result. The checks run from mild to severe, so the worst
	 * matching result wins; for example, 肌酐 "正常" with 尿素氮 "中度高" gives 3. Only the 肌酐 result can
	 * reach level 5 with "极重度高", and results matching no listed word leave 0.
	 */
	private void sgnIndicator() {
		String name = "";
		String[] levels = null;
		int nowLevel = 0;
		String standard = "";
		String objective = "";
		String standard_belong = "";
		String crea = itemValuesLatest.get("AI-00000456");
		CreaIndicatorStandard standard_crea = getBaseLogic(CreaIndicatorStandard.class);
		String creaResult = standard_crea.getRelust(crea);
		standard_belong = ("肌酐：" + standard_crea.getNormalStand()) + "\n";


		String bun = itemValuesLatest.get("AI-00000457");
		BUNIndicatorStandard standard_bun = getBaseLogic(BUNIndicatorStandard.class);
		String bunResult = standard_bun.getRelust(bun);
		standard_belong = standard_belong + "尿素氮：" + standard_bun.getStard().split(";")[0];


		if ((!TextUtils.isEmpty(creaResult) && !IndicatorStandardEnum.NULLPARAMETER.getValue().equals(creaResult))
				|| (!TextUtils.isEmpty(bunResult) && !IndicatorStandardEnum.NULLPARAMETER.getValue().equals(bunResult))) {
			name = "肾功能";
			levels = new String[]{"正常", "轻度异常", "中度异常", "重度异常", "尿毒症期"};


			standard = standard_belong;


			objective = "";
			if ("正常".equals(creaResult) || "正常".equals(bunResult)) {
				nowLevel = 1;
			}
			if ("轻度高".equals(creaResult) || "轻度高".equals(bunResult)) {
				nowLevel = 2;
			}
			if ("中度高".equals(creaResult) || "中度高".equals(bunResult)) {
				nowLevel = 3;
			}
			if ("重度高".equals(creaResult) || "重度高".equals(bunResult)) {
				nowLevel = 4;
			}
			if ("极重度高".equals(creaResult)) {
				nowLevel = 5;
			}

			HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
			indicator.setName(name);
			indicator.setLevels(levels);
			indicator.setNowLevel(nowLevel);
			indicator.setObjective(objective);
			if (type == 0)
				indicator.setStandard(standard);
			if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
				indicatorEntityList.add(indicator);
			}
		}

	}

	/**
	 * HbIndicatorStandard grades AI-00001169 on five steps. The standard text is the last ";" part
	 * containing "正常", and the level is the result's position, so "中度贫血" gives 3.
	 */
	private void xhdbIndicator() {
		String name = "";
		String[] levels = null;
		int nowLevel = 0;
		String standard = "";
		String objective = "";
		//血红蛋白
		String hb = itemValuesLatest.get("AI-00001169");
		HbIndicatorStandard standard_hb = getBaseLogic(HbIndicatorStandard.class);
		String hbResult = standard_hb.getRelust(hb);

		if (!TextUtils.isEmpty(hbResult) && !IndicatorStandardEnum.NULLPARAMETER.getValue().equals(hbResult)) {
			name = "血红蛋白";
			levels = new String[]{"正常", "轻度贫血", "中度贫血", "重度贫血", "极重度贫血"};
			String[] hbStandard = standard_hb.getStard().split(";");
			if (hbStandard != null && hbStandard.length != 0) {
				for (int i = 0; i < hbStandard.length; i++) {
					//取包含正常字样的标准
					if (hbStandard[i].contains("正常")) {
						standard = hbStandard[i];
					}
				}
			}

			for (int i = 0; i < levels.length; i++) {
				if (levels[i].equals(hbResult)) {
					nowLevel = i + 1;
				}
			}

			HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
			indicator.setName(name);
			indicator.setLevels(levels);
			indicator.setNowLevel(nowLevel);
			indicator.setObjective(objective);
			if (type == 0)
				indicator.setStandard(standard);
			if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
				indicatorEntityList.add(indicator);
			}
		}

	}

	/**
	 * HCYIndicatorStandard grades AI-00001445 on five steps, and the first ";" part is the
	 * standard text. hasQuestions is set only above 正常, so "正常偏高", level 2, already asks
	 * questions. getDiseaseName uses the same result for its "同型半胱氨酸正常偏高！" label.
	 */
	private void txbgasIndicator() {
		//同型半胱氨酸
		String name = "";
		String[] levels = null;
		int nowLevel = 0;
		String standard = "";
		String objective = "";
		boolean hasQuestions = false;
		String hcy = itemValuesLatest.get("AI-00001445");

		HCYIndicatorStandard standard_hcy = getBaseLogic(HCYIndicatorStandard.class);
		String hcyResult = standard_hcy.getRelust(hcy);
		if (!TextUtils.isEmpty(hcyResult) && !IndicatorStandardEnum.NULLPARAMETER.getValue().equals(hcyResult)) {
			name = "同型半胱氨酸";
			levels = new String[]{"正常", "正常偏高", "轻中度升高", "重度升高", "极重度升高"};
			standard = standard_hcy.getStard().split(";")[0];
			objective = "";
			for (int i = 0; i < levels.length; i++) {
				if (levels[i].equals(hcyResult)) {
					nowLevel = i + 1;
				}
			}
			if (nowLevel > 1) {
				hasQuestions = true;
			} else {
				hasQuestions = false;
			}

			HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
			indicator.setName(name);
			indicator.setLevels(levels);
			indicator.setNowLevel(nowLevel);
			indicator.setObjective(objective);
			indicator.setHasQuestions(hasQuestions);
			if (type == 0)
				indicator.setStandard(standard);
			if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
				indicatorEntityList.add(indicator);
			}
		}


	}

	/**
	 * HSCRPIndicatorStandard grades AI-00001450 on three steps, with the first ";" part as the
	 * standard text. "中危" is level 2 and "高危" level 3, and both set hasQuestions.
	 */
	private void cmcfydbIndicator() {
		//超敏C反应蛋白
		String name = "";
		String[] levels = null;
		int nowLevel = 0;
		String standard = "";
		String objective = "";
		boolean hasQuestions = false;
		String hscrp = itemValuesLatest.get("AI-00001450");
		HSCRPIndicatorStandard standard_hscrp = getBaseLogic(HSCRPIndicatorStandard.class);
		String hscrpResult = standard_hscrp.getRelust(hscrp);
		if (!TextUtils.isEmpty(hscrpResult) && !IndicatorStandardEnum.NULLPARAMETER.getValue().equals(hscrpResult)) {
			name = "超敏C反应蛋白";
			levels = new String[]{"正常", "中危", "高危"};
			standard = standard_hscrp.getStard().split(";")[0];
			objective = "";
			for (int i = 0; i < levels.length; i++) {
				if (levels[i].equals(hscrpResult)) {
					nowLevel = i + 1;
				}
			}
			if (nowLevel > 1) {
				hasQuestions = true;
			} else {
				hasQuestions = false;
			}

			HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
			indicator.setName(name);
			indicator.setLevels(levels);
			indicator.setNowLevel(nowLevel);
			indicator.setObjective(objective);
			indicator.setHasQuestions(hasQuestions);
			if (type == 0)
				indicator.setStandard(standard);
			if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
				indicatorEntityList.add(indicator);
			}
		}
	}

	/**
	 * The ABI result names differ from the displayed level names and are mapped one by one: "临界病变"
	 * gives 2 (轻度异常), "轻中度病变" 3, "重度病变" 4 and "动脉钙化" 5. The standard text is the fourth ";" part
	 * of getStard(), so that string needs at least four parts or split(";")[3] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void hgzsIndicator() {
		String name = "";
		String[] levels = null;
		int nowLevel = 0;
		String standard = "";
		String objective = "";
		//踝肱指数
		String abi = itemValuesLatest.get("AI-00001451");
		ABIIndicatorStandard standard_abi = getBaseLogic(ABIIndicatorStandard.class);
		String abiResult = standard_abi.getRelust(abi);
		if (!TextUtils.isEmpty(abiResult) && !IndicatorStandardEnum.NULLPARAMETER.getValue().equals(abiResult)) {
			name = "踝肱指数";
			levels = new String[]{"正常", "轻度异常", "中度异常", "重度异常", "动脉钙化"};
			standard = standard_abi.getStard().split(";")[3];
			objective = "";
			if ("正常".equals(abiResult)) {
				nowLevel = 1;
			} else if ("临界病变".equals(abiResult)) {
				nowLevel = 2;
			} else if ("轻中度病变".equals(abiResult)) {
				nowLevel = 3;
			} else if ("重度病变".equals(abiResult)) {
				nowLevel = 4;
			} else if ("动脉钙化".equals(abiResult)) {
				nowLevel = 5;
			}

			HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
			indicator.setName(name);
			indicator.setLevels(levels);
			indicator.setNowLevel(nowLevel);
			indicator.setObjective(objective);
			if (type == 0)
				indicator.setStandard(standard);
			if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
				indicatorEntityList.add(indicator);
			}
		}

	}

	/**
	 * Two standards grade AI-00001969 and AI-00001970. Either one "升高" gives 异常 (2), both "正常"
	 * give 正常 (1), and any other pair of results adds no entry. Neither a standard text nor
	 * hasQuestions is set.
	 */
	private void ggnIndicator() {
		//肝功能
		String name = "";
		String[] levels = null;
		int nowLevel = 0;

		String gbzamResult = getBaseLogic(GbzamIndicatorStandard.class).getRelust(itemValuesLatest.get("AI-00001969"));
		String gcZamResult = getBaseLogic(GCzamIndicatorStandard.class).getRelust(itemValuesLatest.get("AI-00001970"));
		levels = new String[]{"正常", "异常"};
		if ("升高".equals(gbzamResult) || "升高".equals(gcZamResult)) {
			name = "肝功能";
			nowLevel = 2;
		} else if ("正常".equals(gbzamResult) && "正常".equals(gcZamResult)) {
			name = "肝功能";
			nowLevel = 1;
		}


		if (!TextUtils.isEmpty(name)) {
			HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
			indicator.setName(name);
			indicator.setLevels(levels);
			indicator.setNowLevel(nowLevel);
			if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
				indicatorEntityList.add(indicator);
			}
		}


	}


	/**
	 * The stored number is used directly as the 1-based level, so "3" shows "+" on the six-step
	 * scale. "0" or a negative value adds nothing, and Integer.parseInt throws
	 * NumberFormatException for a non-integer. A value above 6 points past the scale, and
	 * getAllPrinciple then sends "" as its level text.
	 */
	private void dbqxIndicator() {
		String name = "";
		String[] levels = null;
		int nowLevel = 0;
		String occultValue = itemValuesLatest.get("AI-00001971");

		if (!TextUtils.isEmpty(occultValue)) {
			nowLevel = Integer.parseInt(occultValue);
			if (nowLevel > 0) {
				name = "粪便潜血";
				levels = new String[]{"-", "±", "+", "++", "+++", "++++"};
			}
		}

		if (!TextUtils.isEmpty(name)) {
			HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
			indicator.setName(name);
			indicator.setLevels(levels);
			indicator.setNowLevel(nowLevel);
			if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
				indicatorEntityList.add(indicator);
			}
		}

	}



    /**
     * 统计满足条件的指标数量
     * @param type 0 与其他值统计的后几项指标不同
     */
    private int speculateIndicator(int type) {
        int count = 0;
        BMIIndicatorStandard bmi = getBaseLogic(BMIIndicatorStandard.class);
        double bmiValue = 0;
        if (bmi != null) {
            bmiValue = bmi.getbmiValue();
        }
        if (bmiValue >= 28) { // BMI不小于28,记一个指标
            count++;
        }

        String waistlineCode = itemValuesLatest.get("AI-00000268");// 腰围
        String waistlineResult = "";
        WaistlineIndicatorStandard wl = getBaseLogic(WaistlineIndicatorStandard.class);
        if (wl != null) {
            waistlineResult= wl.getRelust(waistlineCode);
        }
        if ("腹型肥胖2级".equals(waistlineResult)) { // 腹型肥胖2级,记一个指标
            count++;
        }

        String value1378 = itemValuesLatest.get("AI-00001378");
        if ("Y".equals(value1378)) {
            count++;
        }

        String value1379 = itemValuesLatest.get("AI-00001379");
        String value110 = itemValuesLatest.get("AI-00000110");
        if ("1".equals(value1379) && "1".equals(value110)) {
            count++;
        }

        String value1137 = itemValuesLatest.get("AI-00001137");
        if ("1".equals(value1137)) {
            count++;
        }

        String value866 = itemValuesLatest.get("AI-00000866");
        if ("1".equals(value866)) {
            count++;
        }

        String value912 = itemValuesLatest.get("AI-00000912");
        if ("1".equals(value912)) {
            count++;
        }

        if (type == 0) {
            String value910 = itemValuesLatest.get("AI-00000910");
            if ("1".equals(value910)) {
                count++;
            }
            String value870 = itemValuesLatest.get("AI-00000870");
            if ("1".equals(value870)) {
                count++;
            }
            String value923 = itemValuesLatest.get("AI-00000923");
            if ("1".equals(value923)) {
                count++;
            }
        } else {
            String value72 = itemValuesLatest.get("AI-00000072");
            if ("1".equals(value72) || "2".equals(value72) || "3".equals(value72)) {
                count++;
            }
            String value1382 = itemValuesLatest.get("AI-00001382");
            if ("4".equals(value1382)) {
                count++;
            }
            String value875 = itemValuesLatest.get("AI-00000875");
            if ("1".equals(value875)) {
                count++;
            }
            String value891 = itemValuesLatest.get("AI-00000891");
            if ("1".equals(value891)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 异常血脂
     */
    private void getBFPrinciple() {


    }

    /**
     * Sums meat intake over every recorded date in the history of the seventeen item codes below.
     * Records are first grouped by "yyyy-MM-dd" date; if one code has two records on the same
     * date, only the later one in its list is kept. Each kept value is multiplied by its code's
     * factor and by 0.01, so "50" under AI-00001403 adds 143 × 50 × 0.01 = 71.5. A code with no
     * history adds nothing, and a non-numeric value throws NumberFormatException.
     */
    public double getRouReality() {
        HashMap<String, List<CustArchiveValueOld>> meats = new HashMap<>();
        meats.put("AI-00001403", itemValueHistory.get("AI-00001403"));
        meats.put("AI-00001404", itemValueHistory.get("AI-00001404"));
        meats.put("AI-00001405", itemValueHistory.get("AI-00001405"));
        meats.put("AI-00001918", itemValueHistory.get("AI-00001918"));
        meats.put("AI-00001406", itemValueHistory.get("AI-00001406"));
        meats.put("AI-00001919", itemValueHistory.get("AI-00001919"));
        meats.put("AI-00001920", itemValueHistory.get("AI-00001920"));
        meats.put("AI-00001407", itemValueHistory.get("AI-00001407"));
        meats.put("AI-00001921", itemValueHistory.get("AI-00001921"));
        meats.put("AI-00001408", itemValueHistory.get("AI-00001408"));
        meats.put("AI-00001409", itemValueHistory.get("AI-00001409"));
        meats.put("AI-00001412", itemValueHistory.get("AI-00001412"));
        meats.put("AI-00001413", itemValueHistory.get("AI-00001413"));
        meats.put("AI-00001414", itemValueHistory.get("AI-00001414"));
        meats.put("AI-00001411", itemValueHistory.get("AI-00001411"));
        meats.put("AI-00001410", itemValueHistory.get("AI-00001410"));
        meats.put("AI-00001425", itemValueHistory.get("AI-00001425"));
        HashMap<String, HashMap<String, String>> map = new HashMap<>();// key是年月日key2是肉code,value是每天每种肉摄入量
        Set<String> eatMeatDates = new HashSet<>(); // 每种肉都按照年月日记录摄入量，要将这些按照日期分割开来
        Set<Map.Entry<String, List<CustArchiveValueOld>>> entry = meats.entrySet();
        Iterator<Map.Entry<String, List<CustArchiveValueOld>>> ite = entry.iterator();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        while (ite.hasNext()) {
            Map.Entry<String, List<CustArchiveValueOld>> next = ite.next();
            List<CustArchiveValueOld> values = next.getValue();
            for (int i = 0; values != null && i < values.size(); i++) {
                String date = sdf.format(values.get(i).getMeasureDate());
                eatMeatDates.add(date);
                if (map.get(date) == null) {
                    HashMap<String, String> meat = new HashMap<>();
                    meat.put(next.getKey(), values.get(i).getValue());
                    map.put(date, meat);
                } else {
                    map.get(date).put(next.getKey(), values.get(i).getValue());
                }
            }
        }

        HashMap<String, HashMap<String, Double>> caculation = new HashMap<>();
        HashMap<String, Integer> codeToUnit = new HashMap<>();
        codeToUnit.put("AI-00001403", 143);
        codeToUnit.put("AI-00001404", 395);
        codeToUnit.put("AI-00001405", 807);
        codeToUnit.put("AI-00001918", 125);
        codeToUnit.put("AI-00001406", 125);
        codeToUnit.put("AI-00001919", 106);
        codeToUnit.put("AI-00001920", 203);
        codeToUnit.put("AI-00001407", 203);
        codeToUnit.put("AI-00001921", 118);
        codeToUnit.put("AI-00001408", 133);
        codeToUnit.put("AI-00001409", 181);
        codeToUnit.put("AI-00001412", 113);
        codeToUnit.put("AI-00001413", 93);
        codeToUnit.put("AI-00001414", 78);
        codeToUnit.put("AI-00001411", 129);
        codeToUnit.put("AI-00001410", 212);
        codeToUnit.put("AI-00001425", 116);
        double allSumEatMeat = 0;
        Iterator<String> it = eatMeatDates.iterator();// 每个元素都是日期
        while (it.hasNext()) {
            String eatDate = it.next();
            HashMap<String, String> eatMeats = map.get(eatDate);
            double sumEatMeat = 0;// 当天所吃肉量折算之和
            Iterator<Map.Entry<String, String>> iterator = eatMeats.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                double amount = Double.parseDouble(next.getValue());
                sumEatMeat += codeToUnit.get(next.getKey()) * amount * 0.01;
            }
            allSumEatMeat += sumEatMeat;
        }
        return allSumEatMeat;
    }

    /**
     * 肉类推荐值
     */
    public double getRouRecommend() {
        // Delegates to FoodRecordUtil.getMeatReW with meatWeightList, which must be set beforehand
        // through setMeatList.
        FoodRecordUtil foodRecordUtil = getBaseLogic(FoodRecordUtil.class);

        return foodRecordUtil.getMeatReW(meatWeightList);
    }

    /**
     * Builds a new CookBookUtil on every call and gives it this object's history and latest-value
     * maps before getVegetablesWeight runs.
     */
    public double getCaiRecommend() {
        CookBookUtil cbUtil = new CookBookUtil();
        cbUtil.setItemValueHistory(itemValueHistory);
        cbUtil.setItemValuesLatest(itemValuesLatest);
        return cbUtil.getVegetablesWeight();
    }
    /**
     * 统计记录中数值低于40的次数
     * @param list 记录列表
     * @param standard  标准
     */
    private int getLessTimes(List<CustArchiveValueOld> list, int standard) {
        int lessTimes = 0;
        for (int i = 0; i < list.size(); i++) {
            CustArchiveValueOld record = list.get(i);
            double value = Double.parseDouble(record.getValue());
            if (value < 40) {
                lessTimes++;
            }
        }
        return lessTimes;
    }

    private <T extends BaseDisease> List<String> getReason(Class<T> clazz, String... arr) {
        if (arr == null || arr.length == 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        BaseDisease baseDisease = getBaseLogic(clazz);
        final String[] managerDiseases = baseDisease.getManagerDiseases();
        if(managerDiseases != null && managerDiseases.length > 0) {
            for (String disease : arr) {
                for (String managerDisease : managerDiseases) {
                    if (disease.equals(managerDisease)) {
                        list.add(managerDisease);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Recomputes the behaviors on every call. Because getAllBehavior clears behaviorList first,
     * repeated calls refill and return the same list object instead of growing it, and each call
     * also writes the list into the current bean.
     */
    public List<HealthStatusBean.Behavior> getBehaviorList() {
        getAllBehavior();
        return behaviorList;
    }

    /**
     * Returns true only for a non-empty name that contains none of the listed phrases and none of
     * the three word pairs. Matching uses contains, so a longer name holding a listed phrase also
     * returns false. Examples: "油超标" gives false, "盐超标" gives true, and "只靠饮食降糖" gives false.
     */
    public static boolean behaviorQuestion(String name) {
        boolean isHealthDiet;
        if (TextUtils.isEmpty(name)) {
            isHealthDiet = false;
        } else {
            String[] arr = new String[]{"运动量少", "降糖药量不足或种类不当", "同类降糖药合用", "用磺脲类降糖药", "血糖高，仍用磺脲类降糖药", "血糖高，仍用格列奈类降糖药",
                    "用双胍类降糖药", "呼吸困难，用双胍类降糖药", "用噻唑烷二酮类降糖药", "呼吸困难，用噻唑烷二酮类降糖药", "贫血，用噻唑烷二酮类降糖药",
                    "该用二甲双胍而未用", "但仍未用胰岛素", "糖龄长，血糖高，未用胰岛素", "用促泌剂，空腹血糖高，未用胰岛素", "糖龄长，血糖高，未用促泌剂或胰岛素",
                    "空腹血糖高，未用中长效降糖药或胰岛素", "超量使用降糖药", "服药时间不正确", "油超标", "剧烈运动", "爆发性运动", "未吃辅酶Q10",
                    "不吃降压药", "不按时服用降压药", "不吃降尿酸药", "不按时服用降尿酸药", "服用损害肾脏的药物", "未改善微循环", "不按时透析", "未营养神经",
                    "未吃益生菌", "未做视网膜光凝手术", "未服用钙", "未服用维生素D", "滥用抗生素", "足部有伤口还泡脚", "脚上有水泡未及时就医", "脚气未及时治疗",
                    "足部鸡眼未及时就医", "足部干裂未处理", "未吃B族维生素", "未吃叶酸", "不吃降脂药或含红曲的产品", "负重运动", "常吃鱼虾等海鲜", "常吃豆制品",
                    "常吃火锅", "常喝肉汤", "很少吃坚果", "运动量多", "运动天数少", "不吃降糖药",};
            isHealthDiet = true;
            forReombe:
            for (int i = 0; i < arr.length; i++) {
                if (name.contains(arr[i])) {
                    isHealthDiet = false;
                    break;
                }
                // The pair checks do not depend on i, so they decide on the first pass; break and
                // break forReombe leave the same single loop.
                if (name.contains("只靠") && name.contains("降糖")) {
                    isHealthDiet = false;
                    break forReombe;
                }
                if (name.contains("视网膜病变") && name.contains("未用胰岛素")) {
                    isHealthDiet = false;
                    break forReombe;
                }
                if (name.contains("糖尿病足") && name.contains("未用胰岛素")) {
                    isHealthDiet = false;
                    break forReombe;
                }
            }
        }
        return isHealthDiet;
    }

}
