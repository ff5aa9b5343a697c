/*
 * Builds the principle content for a tapped disease, risk or indicator. Both builders first fill
 * the inherited latest-value map from the records given at construction. They then fetch
 * FearIndicatorBehavior through getBaseLogic and pass it the cookbooks and meat weights set here.
 * getSmall pairs each existing fear behavior with its objective, and getSmallPrinciple_v2 adds
 * risk factors and a reverse-derived diagnosis.
 */
package com.pellator.tygj.utilLogic.healthStatus;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease_reverse.DiseaseReverse;
import com.pellator.tygj.utilLogic.riskFactor.RiskFactorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：点击健康状态中的疾病、风险、指标后，生成其原则内容
 * 恐惧因素来自 FearIndicatorBehavior，风险因素来自 RiskFactorUtils，诊断依据来自 DiseaseReverse，
 * 行为目标来自 HealthConst
 */
public class HealthClick extends BaseFastLogic implements IHealthClick {

    /**
     * 所有指标的最新记录，最新值未设置时从这里取值
     */
    private HashMap<String, CustArchiveValueOld> itemValuesLatestObj;
    private ArrayList<Cookbook> cookbooks;
    private List<MeatWeight> meatWeightList;

    /**
     * With this constructor there are no fallback records until setItemValuesLatestObj is called.
     */
    public HealthClick() {
    }

    public HealthClick(HashMap<String, CustArchiveValueOld> itemValuesLatestObj) {
        this.itemValuesLatestObj = itemValuesLatestObj;
    }

    /**
     * 各小项（疾病、风险、指标）的预防原则：小项名称下列出已有的恐惧行为，及其目标
     *
     * @param name_arr  小项名称，指标以"_"结尾
     * @param level_arr 与 name_arr 同下标的当前等级，可为空
     */
    public SmallBeanList getSmall(String[] name_arr, String[] level_arr) {
        SmallBeanList result = new SmallBeanList();
        // A null name array returns a bean whose list is left unset, not an empty list.
        if (name_arr == null) {
            return result;
        }
        setLatestFromObj();
        FearIndicatorBehavior fearIndicatorBehavior = getFearIndicatorBehavior();
        result.list = new ArrayList<>();
        for (int i = 0; i < name_arr.length; i++) {
            String name = name_arr[i].replace("_", "");
            // When level_arr is given, it must be at least as long as name_arr.
            String level = level_arr == null ? null : level_arr[i];
            SmallBean smallBean = new SmallBean();
            // The level is appended to the display name, so "血压_" with level "高" becomes "血压高".
            smallBean.name = TextUtils.isEmpty(level) ? name : name + level;
            smallBean.twoBeanList = new ArrayList<>();
            // Each existing behavior becomes one row, and a behavior without a usable objective
            // gets a null right side.
            List<String> you_b_i = fearIndicatorBehavior.getIndicatorBehavior(name, level).you_behavior_indicator;
            for (String behavior : you_b_i) {
                SmallTwoBean twoBean = new SmallTwoBean();
                twoBean.two_left = behavior;
                twoBean.two_right = getObjective(behavior);
                smallBean.twoBeanList.add(twoBean);
            }
            result.list.add(smallBean);
        }
        return result;
    }

    /**
     * 单个小项的原则：恐惧行为（已有/其它），风险的影响因素，疾病的诊断依据
     *
     * @param itemTitle 小项名称，指标以"_"结尾
     * @param level     当前等级，可为空
     */
    @Override
    public SmallPrincipleBeanV2 getSmallPrinciple_v2(String itemTitle, String level, boolean isGZ) {
        setLatestFromObj();
        // itemTitle must not be null; every underscore in it is removed.
        String name = itemTitle.replace("_", "");
        String now_level = level == null ? "" : level;
        SmallPrincipleBeanV2 smallPrincipleBean = getFearIndicatorBehavior().getIndicatorBehavior(name, level);
        // 风险等级"高"来自"**高危"，其余来自"**？"
        if (name.endsWith("风险")) {
            // For example, "血糖风险" with level "高" asks for "血糖高危", and any other level asks for
            // "血糖？".
            String risk = name.replace("风险", "") + ("高".equals(now_level) ? "高危" : "？");
            smallPrincipleBean.str_list = getBaseLogic(RiskFactorUtils.class).getRiskFator(risk, level);
        }
        // 逆推的病名有的是等级（如"心绞痛！"），有的是病名加等级（如"糖尿病肾病3期！"），也有只写病名的
        DiseaseReverse diseaseReverse = getBaseLogic(DiseaseReverse.class);
        // The candidates are tried in order and the first non-null answer wins; if
        // getIndicatorBehavior already filled judge_according, no lookup happens. For "糖尿病肾病" at
        // "3期" the order is "3期！", "糖尿病肾病3期！", "糖尿病肾病".
        for (String disease : new String[]{now_level + "！", name + now_level + "！", name}) {
            if (smallPrincipleBean.judge_according == null) {
                smallPrincipleBean.judge_according = diseaseReverse.getReverseByDiseaseName(disease);
            }
        }
        return smallPrincipleBean;
    }

    private FearIndicatorBehavior getFearIndicatorBehavior() {
        FearIndicatorBehavior fearIndicatorBehavior = getBaseLogic(FearIndicatorBehavior.class);
        // The lists are pushed on every call, so values set later only affect later calls, and
        // nulls are passed on as is.
        fearIndicatorBehavior.setCookbooks(cookbooks);
        fearIndicatorBehavior.setMeatWeightList(meatWeightList);
        return fearIndicatorBehavior;
    }

    /**
     * 行为的目标，取 HealthConst 中第一个同名行为；目标为"1"（无固定文字）或没有同名行为时为 null，
     * "【】"中填计划步数
     */
    private String getObjective(String behavior) {
        // BEHAVIOR_OBJECTIVE is read at the matching index, so the two arrays must stay aligned.
        for (int i = 0; i < HealthConst.BEHAVIOR_NAMES.length; i++) {
            if (HealthConst.BEHAVIOR_NAMES[i].equals(behavior)) {
                String objective = HealthConst.BEHAVIOR_OBJECTIVE[i];
                // itemValuesLatest must already be set here. With objective "X【】Y" and plan step
                // "8000" the result is "X【8000】Y"; an objective without 【】 comes back unchanged.
                String planStep = itemValuesLatest.get("AI-00001334");
                if ("1".equals(objective) || (objective.contains("【】") && TextUtils.isEmpty(planStep))) {
                    return null;
                }
                return objective.replace("【】", "【" + planStep + "】");
            }
        }
        return null;
    }

    /**
     * 最新值未设置时（如查询出错），用构造时传入的最新记录
     */
    private void setLatestFromObj() {
        // The map is filled only while it is null, so records given later through
        // setItemValuesLatestObj are not picked up once it exists.
        if (itemValuesLatest == null && itemValuesLatestObj != null) {
            itemValuesLatest = new HashMap<>();
            for (Map.Entry<String, CustArchiveValueOld> entry : itemValuesLatestObj.entrySet()) {
                // Only each record's value string is kept.
                itemValuesLatest.put(entry.getKey(), entry.getValue().getValue());
            }
        }
    }

    public void setItemValuesLatestObj(HashMap<String, CustArchiveValueOld> itemValuesLatestObj) {
        this.itemValuesLatestObj = itemValuesLatestObj;
    }

    public void setCookbooks(ArrayList<Cookbook> cookbooks) {
        this.cookbooks = cookbooks;
    }

    public void setMeatWeightList(List<MeatWeight> meatWeightList) {
        this.meatWeightList = meatWeightList;
    }

    /**
     * getSmall 与 getSmallPrinciple_v2 通过 getBaseLogic 取用的逻辑
     */
    @Override
    public ILogic[] getLogicForParams() {
        return new ILogic[]{new FearIndicatorBehavior(), new RiskFactorUtils(), new DiseaseReverse()};
    }

}
