package com.pellator.tygj.utilLogic.healthStatus;

import android.text.TextUtils;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.Fx;
import com.pellator.tygj.utilLogic.disease.Mssjy;
import com.pellator.tygj.utilLogic.disease.My;
import com.pellator.tygj.utilLogic.disease.Sm;
import com.pellator.tygj.utilLogic.disease.Xhxky;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Bm_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Fx_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Mssjy_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.My_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Sm_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Xhxky_DJ;
import java.util.ArrayList;
import java.util.List;

/**
 * Each builder below turns one disease's diagnosis strings and latest answers into at most one
 * DiseaseEntity. nowLevel 0 with null levels means the disease is present but its degree is
 * unknown, and the entry carries the prompt to finish the questionnaire. A qualifying score
 * replaces this with a three-step level and clears the notice.
 */
public class HealthDiseaseUtil extends BaseFastLogic implements IHealthDisease {

    /**
     * Passed unchanged to the My_DJ and Fx_DJ grade lookups, which run only when type is 1.
     */
    private List<MeatWeight> meatWeightList;

    /**
     * Grades are looked up and set on entries only when this is 1.
     */
    private int type = 0;

    /**
     * Receives disease.clone() for every entry added to sjDiseaseList or qtDiseaseList, rather
     * than the instance the category list holds.
     */
    private List<HealthStatusBean.DiseaseEntity> diseaseEntityList = new ArrayList<>();

    /**
     * Filled by the neuritis, insomnia, constipation and diarrhoea builders. Peptic ulcer and low
     * immunity go to qtDiseaseList.
     */
    private List<HealthStatusBean.DiseaseEntity> sjDiseaseList = new ArrayList<>();

    //其他疾病相关
    private List<HealthStatusBean.DiseaseEntity> qtDiseaseList = new ArrayList<>();

    /**
     * 外周神经炎
     */
    private void mssjyDisease() {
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
        // The first string that matches any of the three checks decides the result, because each
        // branch breaks. A risk string listed before the diagnosis string yields a risk entry even
        // when the diagnosis string is also present.
        for (int i = 0; i < strs.length; i++) {
            allStrs += strs[i];
            if (strs[i].equals("末梢神经炎高危")) {
                levels = new String[]{"低", "中", "高", "极高"};
                name = "末梢神经炎风险";
                // Risk entries use four levels. nowLevel 3 or 4 is read against them counting from
                // 1, the same way the three-step levels use 1 for 轻度.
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

            // Weights of 1 to 3 per answered item give a maximum of 21. Only "1" or "Y", as each
            // item requires, counts.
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
            if (score > 0) {
                name = "末梢神经炎";
                levels = new String[]{"轻度", "中度", "重度"};
                rightName = "";
                notice = "";
                order = 11;

                // 1 is mild, 2–5 moderate and 6 or more severe. For example, AI-00000830 and
                // AI-00000784 both "Y" give 5, moderate.
                if (score <= 1) {
                    nowLevel = 1;
                } else if (score >= 2 && score <= 5) {
                    nowLevel = 2;
                } else {
                    nowLevel = 3;
                }
            }
        }
        // With neither a risk string nor a diagnosis string, name stays empty and nothing is
        // added.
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
        // The category list keeps this instance. diseaseEntityList gets a clone.
        if (disease != null) sjDiseaseList.add(disease);
        if (disease != null) diseaseEntityList.add((HealthStatusBean.DiseaseEntity) disease.clone());
    }

    /**
     * 消化性溃疡
     */
    private void xhxkyDisease() {
        String[] strs = getBaseLogic(Xhxky.class).getDiseases();
        boolean flag = false;
        // A null or empty strs leaves flag false.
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

            // Scoring happens only when the diagnosis string was found. Otherwise score stays 0
            // and the check below cannot pass.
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
            // Either or both of these answers add 2 only once.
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
        // Every weight is at least 2, so any scored answer qualifies. The maximum is 60.
        if (score >= 2) {
            name = "消化性溃疡";
            levels = new String[]{"轻度", "中度", "重度"};
            notice = "";
            rightName="癌变/大出血";
            order = 29;

            // 2–10 is mild, 11–20 moderate and 21 or more severe. AI-00000266 alone gives 10,
            // mild. Either AI-00001211 or AI-00001210 alone gives 20, moderate, and any further
            // answer makes it severe.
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

            // Scored only when diagnosed. The maximum is 66.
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
        if (score > 0) {
            name = "失眠";
            levels = new String[]{"轻度", "中度", "重度"};
            notice = "";
            order = 13;

            // 1–19 is mild, 20–29 moderate and 30 or more severe. AI-00000807 plus AI-00001910
            // give 13, mild. AI-00001912 alone reaches severe.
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
        // Without the diagnosis string no entry is produced, whatever the answers.
        if (!flag) {
            return;
        }

        String name = "免疫力低下";
        String[] levels = null;
        int nowLevel = 0;
        String notice = "目前无法确定程度，请去“待办事项”完善问卷！";
        // Stays 0 for an ungraded entry. Graded ones get 27.
        int order = 0;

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
        // Every weight is at least 5, so this holds whenever any answer scored. 5–9 is mild, 10–19
        // moderate and 20 or more severe. AI-00000323 plus AI-00000325 give 10, moderate.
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
        // Unlike the other builders, scoring runs whether or not 便秘 was diagnosed, so
        // questionnaire answers alone can create a graded entry.
        int score = 0;
        {
            // "1", "2" and "3" add 1, 10 and 20. Any other value or null adds nothing.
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
        if (score > 0) {
            // With two items, 1–19 is mild, 20–39 moderate and 40 severe. Only both items answered
            // "3" reach 40. "3" with "1" gives 21, moderate.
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
        // Without the diagnosis string no entry is produced, whatever the answer.
        if (!flag) return;

        String name = "腹泻";
        String[] levels = null;
        int nowLevel = 0;
        String notice = "目前无法确定程度，请去“待办事项”完善问卷！";
        // Stays 0 for an ungraded entry. Graded ones get 15.
        int order = 0;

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
            // The single item can only give 10, 20 or 30, so "3" reaches severe through the else
            // branch.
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

}
