package com.pellator.tygj.utilLogic.healthStatus;

import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.MeatWeight;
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

public class HealthDiseaseUtil extends BaseFastLogic implements IHealthDisease {

    private static final String NOTICE = "目前无法确定程度，请完善档案";
    private static final String NOTICE_INDICATOR = "待记录数值";
    private HealthStatusBean healthStatusBean;
    private int type = 0;
    // 获取全部疾病
    private List<HealthStatusBean.DiseaseSystem> diseaseSystemList = new ArrayList<>();
    private List<HealthStatusBean.DiseaseEntity> diseaseEntityList = new ArrayList<>();
    // 获取全部指标
    private List<HealthStatusBean.DiseaseEntity> indicatorEntityList = new ArrayList<>();
    // 获得全部健康影响行为
    private List<HealthStatusBean.Behavior> behaviorList = new ArrayList<>();
    private List<HealthStatusBean.BFPrinciple> principleList = new ArrayList<>();
    private List<SmallBean> smallBeanList = new ArrayList<>();
    private Date appStartDate = null; // app使用起始日期
    private Date startDate = null; // 统计开始日期
    private Date endDate = null; // 统计结束日期
    private HashMap<String, CustArchiveValueOld> itemValuesLatestObj;
    private List<Cookbook> allCookbooks = null; // 建议定量菜的集合
    private int days = 0;

    private List<HealthStatusBean.DiseaseEntity> dxgDiseaseList = new ArrayList<>();
    private List<HealthStatusBean.DiseaseEntity> wxgDiseaseList = new ArrayList<>();
    private List<HealthStatusBean.DiseaseEntity> sjDiseaseList = new ArrayList<>();
    private List<HealthStatusBean.DiseaseEntity> dxwlDiseaseList = new ArrayList<>();
    // 其他
    private List<HealthStatusBean.DiseaseEntity> qtDiseaseList = new ArrayList<>();

    /**
     * Type 1 snaps the report period to whole 28-day blocks counted from appStartDate. Under 28
     * days in use, num is 0, so startDate and endDate stay null.
     */
    public HealthDiseaseUtil(int type, Date appStartDate) {
        this.type = type;
        this.appStartDate = appStartDate;
        days = DateUtil.getBetweenDay(appStartDate, new Date());
        if (type == 1) {
            // For example, 60 days gives num = 2, so endDate is appStartDate + 56 and startDate is
            // appStartDate + 28. That is the last complete 28-day block, not the current partial
            // one.
            int num = days / 28;
            if (num >= 1) {
                endDate = DateUtil.getDateByDay(appStartDate, num * 28);
                startDate = DateUtil.getDateByDay(endDate, -28);
            }
        }
    }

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


    @Override
    public String getHealthStatus() {
        return null;
    }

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
     * This runs after the constructor and may overwrite startDate, so the history window can
     * differ from the type 1 block.
     */
    @Override
    public String getStartDateHistory() {
        // After more than 7 days, the start is recomputed on every call and replaces any value the
        // constructor set.
        if (days > 7) {
            if (days < 28) {
                // Between 8 and 27 days, the window starts at the first day of app use.
                startDate = appStartDate;
            } else {
                // Minus 27 days plus today gives a 28-day window. For example, used 40 days, the
                // window covers today and the 27 days before it.
                startDate = DateUtil.getDateByDay(new Date(), -27);
            }
        }
        // It is still null only when days is 7 or less and the constructor set no 28-day block.
        // The base class then supplies the date.
        if (startDate == null) {
            return super.getStartDateHistory();
        } else {
            System.out.println("appStartDate = " + appStartDate);
            System.out.println("startDate = " + startDate);
            return togetherDate(false, DateUtil.format(startDate));
        }
    }

    @Override
    public String getEndDateHistory() {
        // After more than 7 days, the end is always one day after today, whatever the constructor
        // set.
        if (days > 7) {
            endDate = DateUtil.getDateByDay(new Date(), 1);
        }
        // Null here means days is 7 or less and no type 1 block was set, so the base class default
        // applies.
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
        // Stores the caller's list itself, so later changes the caller makes are visible here.
        this.allCookbooks = allCookbooks;
    }

    private List<MeatWeight> meatWeightList;

    public void setMeatList(List<MeatWeight> meatWeightList) {
        this.meatWeightList = meatWeightList;
    }

    /**
     * 设置最新化验数据
     */
    public void setItemValuesLatestObj(HashMap<String, CustArchiveValueOld> itemValuesLatestObj) {
        // Stores the caller's map itself, not a copy.
        this.itemValuesLatestObj = itemValuesLatestObj;
    }

    /**
     * 获取所有的疾病系统
     */
    private void getAllDiseaseSystem() {
        // Each system method fills diseaseSystemList and diseaseEntityList before the empty checks
        // below.
        dxgDiseaseSystem();
        wxgDiseaseSystem();
        sjDiseaseSystem();
        dxwlDiseaseSystem();
        qtDiseaseSystem();

        // An empty list leaves the bean field unset rather than setting an empty list.
        if (!(diseaseSystemList == null || diseaseSystemList.size() == 0)) {
            healthStatusBean.setDiseaseSystemList(diseaseSystemList);
        }
        if (!(diseaseEntityList == null || diseaseEntityList.size() == 0)) {
            // Entities are sorted by getOrder before they are handed to the bean.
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
     * Ascending exchange sort by getOrder, O(n²). The list slots keep the same objects; only their
     * contents are swapped through setObject. A null or empty list is left as is.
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
                    // diseaseEntity0 is the same object as the entry at position i. After a swap
                    // it carries the new contents, so later comparisons use the smaller order.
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
        // Empty indicator results leave the bean's indicator list unset.
        if (!(indicatorEntityList == null || indicatorEntityList.size() == 0)) {
            healthStatusBean.setIndicatorEntityList(indicatorEntityList);
        }
    }
}
