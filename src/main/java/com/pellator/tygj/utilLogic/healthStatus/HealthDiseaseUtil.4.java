package com.pellator.tygj.utilLogic.healthStatus;

import android.text.TextUtils;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Sb_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Yb_DJ;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds one DiseaseEntity per condition group from the disease strings the logic classes report.
 * Each entity goes into its group list (dxgDiseaseList, wxgDiseaseList or qtDiseaseList), and its
 * clone() result goes into diseaseEntityList, so the combined list never holds the same reference.
 */
public class HealthDiseaseUtil extends BaseFastLogic implements IHealthDisease {

    /**
     * Only the value 1 makes the kidney, retina and cataract entities also get a grade.
     */
    private int type = 0;
    private List<MeatWeight> meatWeightList;

    private List<HealthStatusBean.DiseaseEntity> diseaseEntityList = new ArrayList<>();
    private List<HealthStatusBean.DiseaseEntity> dxgDiseaseList = new ArrayList<>();
    private List<HealthStatusBean.DiseaseEntity> wxgDiseaseList = new ArrayList<>();
    private List<HealthStatusBean.DiseaseEntity> qtDiseaseList = new ArrayList<>();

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

        // Every recognised entry overwrites the fields, so the last matching entry in strs decides
        // the result, not the most severe one. Entries that match nothing leave the fields as they
        // were.
        for (int i = 0; i < strs.length; i++) {
            str = str + strs[i];
            if (strs[i].equals("脑血管病高危") || strs[i].equals("脑血管病？")) {
                // nowLevel is a 1-based position in levels. For example, "高危" gives 3, which is
                // "高", and "？" gives 4, which is "极高".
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
                // A confirmed disease with no stage gets levels null and nowLevel 0. The notice
                // asks for an examination instead.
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

        // This check runs on the concatenated text, after the loop, so it applies whatever the
        // entry order was. contains("脑梗塞") already matches "脑梗塞！". When a sequela appears together
        // with an infarct or a haemorrhage, it replaces the fourth level label with the sequela
        // form, at level 4 of 5.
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

        // If no entry was recognised, no entity is added to any list.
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
            // The group list keeps the original and the combined list gets the copy.
            diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
        }
    }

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
            // The risk form uses order 6, and the diagnosed forms use order 8.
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
                // Stages 3, 4 and 5 map to nowLevel 1, 2 and 3, and 尿毒症 maps to 4. For example,
                // "糖尿病肾病4期" shows "4期".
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

        if (type == 1) {
            // The grade is only computed for type 1. It is given meatWeightList as it stands.
            String grade = getBaseLogic(Sb_DJ.class).getGrade(meatWeightList);
            disease.setGrade(grade);
        }

        if (disease != null) {
            wxgDiseaseList.add(disease);
            diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
        }
    }

    private void swmbbDisease() {
        // This reads the same Tnbyb list as bnzDisease. Each method picks out only its own
        // strings.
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
                // Stage N maps directly to nowLevel N, from 1 to 6.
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

        for (int i = 0; i < strs.length; i++) {
            // This branch leaves levels and notice unchanged, so an earlier "白内障？" entry's levels
            // stay when "白内障" comes later. nowLevel is never set for cataract.
            if ("白内障".equals(strs[i])) {
                name = "白内障";
                order = 30;
            } else if ("白内障？".equals(strs[i])) {
                // The risk form takes order 24, and a confirmed cataract takes 30.
                name = "白内障风险";
                levels = new String[]{"低", "中", "高", "极高"};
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
}
