package com.pellator.tygj.utilLogic.healthStatus;

import android.text.TextUtils;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.disease.BmFxJT;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Bmfxjt_DJ;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 纬度疾病判断类
 */
public class HealthDiseaseUtil extends BaseFastLogic implements IHealthDisease {
    //为1时额外计算分级
    private int type = 0;
    //健康问题清单列表结果
    private List<HealthStatusBean.DiseaseEntity> diseaseEntityList = new ArrayList<>();
    private List<HealthStatusBean.DiseaseEntity> sjDiseaseList = new ArrayList<>();

    /**
     * 便秘腹泻交替评估
     */
    private void bmfxjtDisease() {
        // A disease entry is produced only when this array is non-null and non-empty.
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
            // Only "1", "2" and "3" raise the score, to 10, 20 or 30. Any other answer keeps score
            // at 0.
            String result = itemValuesLatest.get("AI-00001600");
            if ("1".equals(result)) {
                score += 10;
            } else if ("2".equals(result)) {
                score += 20;
            } else if ("3".equals(result)) {
                score += 30;
            }
            // With score 0 the entry is still added, with nowLevel 0, null levels and the
            // questionnaire notice.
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
        // name stays empty unless strs was non-empty, so nothing is added otherwise.
        if (!TextUtils.isEmpty(name)) {
            HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();
            disease.setName(name);
            disease.setLevels(levels);
            disease.setNowLevel(nowLevel);
            disease.setNotice(notice);
            disease.setOrder(order);
            // The grade is filled only when type is 1; otherwise it is never set here.
            if (1 == type) {
                //计算分级
                String grade = this.<Bmfxjt_DJ>getBaseLogic(Bmfxjt_DJ.class).getGrade();
                disease.setGrade(grade);
            }
            if (disease != null && !TextUtils.isEmpty(disease.getName())) {
                sjDiseaseList.add(disease);
                // sjDiseaseList keeps this instance, and diseaseEntityList receives the result of
                // clone() instead.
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
        // The six keys are the same items that getSaltMore and getOilMore read from the latest
        // values.
        HashMap<String, List<CustArchiveValueOld>> map = new HashMap<>();
        map.put("AI-00001416", itemValueHistory.get("AI-00001416"));
        map.put("AI-00001417", itemValueHistory.get("AI-00001417"));
        map.put("AI-00001419", itemValueHistory.get("AI-00001419"));
        map.put("AI-00001420", itemValueHistory.get("AI-00001420"));
        map.put("AI-00001418", itemValueHistory.get("AI-00001418"));
        map.put("AI-00001424", itemValueHistory.get("AI-00001424"));

        int times = 0;
        List<String> items = new ArrayList<String>(map.keySet());
        // One entry per history record, duplicates kept. A day recorded under three items, or
        // three times under one item, adds three entries.
        List<String> date = new ArrayList<String>();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // HashMap key order is unspecified, so the order of entries in date follows no item order.
        for (int i = 0; items != null && i < items.size(); i++) {
            for (int j = 0; map.get(items.get(i)) != null && j < map.get(items.get(i)).size(); j++) {
                date.add(dateFormat.format(map.get(items.get(i)).get(j).getMeasureDate()));
            }
        }
        HashMap<String, String> NewItemValuesLatest = new HashMap<>();
        // Each entry in date is one pass, so times can be as large as the total record count
        // across the six items. Empty or missing histories give 0.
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
            // Only the exact strings "盐超标" and "油超标" count anything; any other str returns 0, and
            // a null str throws.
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
        oil1 = StringToDouble((String) getItemValuesLatest().get("AI-00001416"));
        oil2 = StringToDouble((String) getItemValuesLatest().get("AI-00001417"));
        oil3 = StringToDouble((String) getItemValuesLatest().get("AI-00001419"));
        oil4 = StringToDouble((String) getItemValuesLatest().get("AI-00001420"));
        oil5 = StringToDouble((String) getItemValuesLatest().get("AI-00001418"));
        oil6 = StringToDouble((String) getItemValuesLatest().get("AI-00001424"));
        double sun = oil1 + oil2 + oil3 + oil4 + oil5 + oil6;


        // The five risk flags pick the looser thresholds. With oil1=9, oil2=0, oil3=oil4=oil5=1
        // and oil6=0, sun is 12 and 9/12 = 0.75. That is over in the else branch but not here,
        // where 0.80 is needed.
        if (bl || bl1 || bl2 || bl3 || bl4) {
            // bl5 is false only when oil3, oil4 and oil5 are all non-zero, so a zero in any one of
            // them alone marks oil as over.
            boolean bl5 = oil3 != 0 && oil4 != 0 && oil5 != 0 ? false : true;
            // The sun != 0 check keeps the ratio from ever being computed as 0/0 when no intake is
            // recorded.
            boolean bl6 = sun != 0 && oil1 / sun >= 0.80;
            // Share of oil2 in all six values. The thresholds are 0.25 for the risk group and 0.20
            // otherwise.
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
        oil1 = StringToDouble((String) getItemValuesLatest().get("AI-00001416"));
        oil2 = StringToDouble((String) getItemValuesLatest().get("AI-00001417"));
        oil3 = StringToDouble((String) getItemValuesLatest().get("AI-00001419"));
        oil4 = StringToDouble((String) getItemValuesLatest().get("AI-00001420"));
        oil5 = StringToDouble((String) getItemValuesLatest().get("AI-00001418"));
        oil6 = StringToDouble((String) getItemValuesLatest().get("AI-00001424"));
        double sun = oil1 + oil2 + oil3 + oil4 + oil5 + oil6;

        // The risk branch needs (oil1+oil2)/sun of at least 0.75, the other branch 0.7. With
        // oil1=5, oil2=2, oil3=oil4=oil5=1 and oil6=0, 7/10 = 0.7 counts only in the else branch.
        if (bl || bl2 || bl3 || bl4 || bl5) {
            // Any non-zero AI-00001424 value alone marks salt as over, whatever the disease flags.
            boolean bl6 = oil6 != 0;
            // As in getOilMore, this is true unless oil3, oil4 and oil5 are all non-zero.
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


}
