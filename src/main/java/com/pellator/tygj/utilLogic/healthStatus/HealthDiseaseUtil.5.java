package com.pellator.tygj.utilLogic.healthStatus;

import android.text.TextUtils;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Gzss_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Tf_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Tz0j_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Tz1z5j_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Yb_DJ;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：健康状态的疾病相关信息
 */
public class HealthDiseaseUtil extends BaseFastLogic implements IHealthDisease {

    // 是否获取疾病分级字符串    0表示不获取、1表示获取
    private int type = 0;
    /**
     * Read only when type is 1, where it is passed to the gout grade.
     */
    private List<MeatWeight> meatWeightList;

    //公用信息
    private List<HealthStatusBean.DiseaseEntity> diseaseEntityList = new ArrayList<HealthStatusBean.DiseaseEntity>();

    // 疾病信息
    private List<HealthStatusBean.DiseaseEntity> sjDiseaseList = new ArrayList<HealthStatusBean.DiseaseEntity>();
    /**
     * Filled only by the gout check.
     */
    private List<HealthStatusBean.DiseaseEntity> dxwlDiseaseList = new ArrayList<HealthStatusBean.DiseaseEntity>();
    /**
     * Filled by the glaucoma, macular degeneration, other eye disease and bone checks.
     */
    private List<HealthStatusBean.DiseaseEntity> qtDiseaseList = new ArrayList<HealthStatusBean.DiseaseEntity>();


    /**
     * 其他中的青光眼
     */
    private void qgyDisease() {
        // Glaucoma and macular degeneration both read their strings from Tnbyb and share the Yb_DJ
        // grade.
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
            // Each matching string overwrites the fields it sets, so when several strings match,
            // the last one in the array decides.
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
                    // The "？" form always takes the top step of the four-step risk scale.
                    nowLevel = 4;
                    notice = "";
                    String s = strs[i];
                    order = 25;
                }
            }
            // The entity is built before matching but kept only when some string matched. A null
            // or empty array, or one with no known string, adds nothing.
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
        // Same source and grade as the glaucoma check. Only the "黄斑变性" and "黄斑变性？" strings are
        // matched here.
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
        // Only an exact "Y" adds this entry; a null, empty or other value adds nothing. The entry
        // has no levels and is marked as having no questions.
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
                        // On the four-step risk scale, "高危" maps to 3 (levels[2], "高") and "？"
                        // maps to 4 (levels[3], "极高").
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
                    // Every confirmed foot result, staged or not, gets the same rightName and
                    // order 12, while the risk results use order 10.
                    rightName = "截肢（趾）";
                    levels = null;
                    nowLevel = 0;
                    String s = strs[i];
                    // The unstaged "糖尿病足" result has no levels. Its notice sends the user to the
                    // to-do questionnaire to settle the stage.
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
                    // nowLevel is one past the index of the matching label. For example, "0级" is
                    // levels[0], so nowLevel is 1, and "5级" gives 6. A nowLevel of 0 is used where
                    // there are no levels.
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

                // Grades are looked up only when type is 1; otherwise the grade is left unset.
                if (type == 1) {
                    //获取分级信息
                    String str = getBaseLogic(Tz0j_DJ.class).getGrade();
                    if(TextUtils.isEmpty(str)){
                        str =  getBaseLogic(Tz1z5j_DJ.class).getGrade();
                    }
                    disease.setGrade(str);
                }

                if (disease != null) {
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
                // "高危" and "？" share the four-step risk scale and order 23, and differ only in
                // nowLevel: 3 for "高危" and 4 for "？".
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
                    // All three bone density results share this three-label scale, and nowLevel 1
                    // to 3 picks the label. The plain and "！" forms of a result map to the same
                    // level.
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
                    // Bone results go to qtDiseaseList, foot disease to sjDiseaseList and gout to
                    // dxwlDiseaseList. diseaseEntityList receives a clone of every entity added to
                    // any of these.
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
        Gns goutDisease = getBaseLogic(Gns.class);
        String[] strs = goutDisease.getDiseases();
        String name = "";
        int imgId = 0;
        String[] levels = null;
        int nowLevel = 0;
        String notice = "";
        String rightName = "";
        int order = 0;
        // Set by a plain "痛风" anywhere in the array and acted on only after the loop, so its
        // position does not matter.
        boolean isTFSP = false;
        if (strs != null && strs.length != 0) {
            HealthStatusBean.DiseaseEntity disease = new HealthStatusBean.DiseaseEntity();
            String temp = "";
            for (int i = 0; i < strs.length; i++) {
                temp = temp + strs[i];
                // A "痛风？" result stands only when no plain "痛风" is also present; see the stage
                // check after the loop.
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
                // Checked separately from the risk test above, so one pass can record both a risk
                // string and a confirmed string.
                if ("痛风".equals(strs[i])) {
                    isTFSP = true;
                }
            }
            // Every branch below sets name to "痛风" and order to 18, so a plain "痛风" entry
            // overrides any "痛风？" risk set in the loop, wherever it sits in the array. Fields a
            // branch does not set keep the values left by the loop.
            if (isTFSP) {
                String jrflag = itemValuesLatest.get("AI-00000430");
                String tytsbflag = itemValuesLatest.get("AI-00000433");
                String jrzz = itemValuesLatest.get("AI-00001489");
                String fywlt = itemValuesLatest.get("AI-00000431");
                String ywlt = itemValuesLatest.get("AI-00000432");
                // Stage 1 needs jrflag to be "Y", tytsbflag to be empty or "N", and jrzz to be
                // empty or anything but "1". A tytsbflag of "Y" or a jrzz of "1" moves the case to
                // the later stage checks.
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
}
