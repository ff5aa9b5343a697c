/*
 * Builds a short Chinese text listing the contributing causes and symptoms behind one of four
 * high-risk or suspected diagnoses (bone, heart, brain, eye), using a customer's stored archive
 * answers. getCause loads the archive value map into allCache and then dispatches by disease name
 * to one private builder. Each builder reads keyed answers from that map and queries the disease
 * helpers from DiseaseManagerUtil and the indicator standards from StandardManagerUtil. Builders
 * append each matching label followed by "、", so the text keeps the order of the checks and ends
 * with a separator when it is not empty. Disease lists and the Tnb helper are loaded lazily into
 * fields and then shared by all builders and by later calls on the same instance.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Txbgas;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HSCRPIndicatorStandard;

import java.util.HashMap;

public class SymCauseUtil {

    /**
     * Archive answers keyed by item codes such as "AI-00000073". Every builder reads it without a
     * null check, so builders must only run after getCause has set it.
     */
    private HashMap<String, String> allCache;
    /**
     * Each disease array is fetched from its helper on first use and kept while non-null. A null
     * result, when there is no helper, is retried on the next use. Once set, later calls reuse the
     * array without refreshing it.
     */
    private String[] xyDiseases;
    private String[] xzDiseases;
    private String[] gnsDiseases;
    /**
     * Lazily obtained diabetes helper shared by all four builders and asked with isDisease about
     * the three diabetes labels; when it stays null the diabetes label is skipped.
     */
    private Tnb tnb;
    private String[] tzDiseases;
    private String[] ywDiseases;
    private String[] txbgasDiseases;

    /**
     *
     * @param diseaseName
     *            疾病(高危)名称:骨质疏松高危.......
     * @return 诱因文本，档案缓存不可用时为 null
     */
    public String getCause(String diseaseName) {
        String cause = null;
        // If getDao returns null, allCache is left as it was, so a map loaded by an earlier call
        // is used again. Only when no map was ever loaded does the method return null.
        CustArchiveValueOldDao crd = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        if(crd != null){
            allCache = crd.getStrValuesAllCache();
        }
        if (allCache == null) {
            return cause;
        } else {
            // From here the result is non-null: a name that matches no case returns the empty
            // string. diseaseName must not be null, because switching on a null String throws
            // NullPointerException.
            cause = "";
            // 根据疾病返回辅助指标
            switch (diseaseName) {

                case "骨质疏松高危":
                case "骨质疏松？":

                    // Each pair of cases shares one builder. The builder uses the name only to
                    // decide whether to add the symptom items for the "？" variant.
                    cause = getBoneCause(diseaseName);

                    break;
                case "冠心病高危":
                case "冠心病？":

                    cause = getHeartCause(diseaseName);

                    break;
                case "脑血管病高危":
                case "脑血管病？":

                    cause = getBrainCause(diseaseName);
                    break;
                case "视网膜病变高危":
                case "视网膜病变？":
                    cause = getEyeCause(diseaseName);
                    break;
            }
        }
        return cause;
    }

    /**
     * 脑血管病诱因
     *
     * @param diseaseName
     */
    private String getBrainCause(String diseaseName) {

        String cause = "";

        // Diabetes duration in years, taken from AgeUtil.getAge on item AI-00000073. Five years or
        // more is listed: 7 gives "糖龄7年、", while 4 adds nothing.
        int tage = AgeUtil.getAge(allCache.get("AI-00000073"));

        if (tage >= 5) {

            cause += "糖龄" + tage + "年、";
        }
        if(xyDiseases == null){
            Xy xY = DiseaseManagerUtil.getDiseaseUtil(Xy.class);
            if (xY != null) {
                xyDiseases = xY.getManagerDiseases();
            }
        }
        // Any non-empty hypertension list counts, whatever labels it holds. Lipids, uric acid and
        // obesity below need specific labels instead.
        if(xyDiseases != null && xyDiseases.length > 0){
            cause += "高血压、";
        }
        if(xzDiseases == null){
            Xz xZ = DiseaseManagerUtil.getDiseaseUtil(Xz.class);
            if (xZ != null) {
                xzDiseases = xZ.getManagerDiseases();
            }
        }
        // isHave returns false for a null array, so a missing lipid helper simply adds nothing
        // here.
        if (isHave(xzDiseases, "胆固醇轻度升高！") ||
                isHave(xzDiseases, "胆固醇中重度升高！") || isHave(xzDiseases, "甘油三酯轻度升高！")
                || isHave(xzDiseases, "甘油三酯中度升高！") || isHave(xzDiseases, "甘油三酯重度升高！")
                || isHave(xzDiseases, "低密度脂蛋白正常偏高！") || isHave(xzDiseases, "低密度脂蛋白轻度升高！")
                || isHave(xzDiseases, "低密度脂蛋白中重度升高！") || isHave(xzDiseases, "高密度脂蛋白低！")
                || isHave(xzDiseases, "高血脂(血脂异常)")) {
            cause += "高血脂、";
        }
        if(gnsDiseases == null){
            Gns gnS = DiseaseManagerUtil.getDiseaseUtil(Gns.class);
            if (gnS != null) {
                gnsDiseases = gnS.getManagerDiseases();
            }
        }
        if (isHave(gnsDiseases, "尿酸轻度升高！") ||
                isHave(gnsDiseases, "尿酸中度升高！") ||
                isHave(gnsDiseases, "尿酸重度升高！")) {
            cause += "高尿酸、";
        }
        if(tnb == null){
            tnb = DiseaseManagerUtil.getDiseaseUtil(Tnb.class);
        }
        if (tnb != null && (tnb.isDisease("1型糖尿病") || tnb.isDisease("2型糖尿病") || tnb.isDisease("糖尿病！"))) {
            cause += "糖尿病、";

        }
        if(tzDiseases == null){
            Tz tZ = DiseaseManagerUtil.getDiseaseUtil(Tz.class);
            if (tZ != null) {
                tzDiseases = tZ.getManagerDiseases();
            }
        }
        if (isHave(tzDiseases, "轻中度肥胖！") ||
                isHave(tzDiseases, "重度肥胖！") ||
                isHave(tzDiseases, "极重度肥胖！")
                ) {
            cause += "肥胖、";

        }
        if(ywDiseases == null){
            Yw ywZ = DiseaseManagerUtil.getDiseaseUtil(Yw.class);
            if (ywZ != null) {
                ywDiseases = ywZ.getManagerDiseases();
            }
        }
        // As with hypertension, any non-empty waist or homocysteine list adds its label.
        if(ywDiseases != null && ywDiseases.length > 0){
            cause += "腰围超标、";
        }
        if(txbgasDiseases == null){
            Txbgas txbgAS = DiseaseManagerUtil.getDiseaseUtil(Txbgas.class);
            if (txbgAS != null) {
                txbgasDiseases = txbgAS.getManagerDiseases();
            }
        }
        if(txbgasDiseases != null && txbgasDiseases.length > 0){
            cause += "同型半胱氨酸高、";
        }

        HSCRPIndicatorStandard hssRP = StandardManagerUtil.getStandard(HSCRPIndicatorStandard.class);

        if (hssRP != null) {
            // getRelust grades the value of AI-00001450. Only the results "中危" and "高危" add the
            // label, and a null standard skips the check entirely.
            String s = hssRP.getRelust(allCache.get("AI-00001450"));
            // 返回为中危，高危
            if ("中危".equals(s) || "高危".equals(s)) {
                cause += "超敏C反应蛋白高、";
            }
        }
        if ("脑血管病？".equals(diseaseName))
        {
            // key and value are parallel arrays: value[i] is appended when the answer for key[i]
            // is "Y". Both must keep the same length and order.
            String key[] = new String[] {"AI-00000274", "AI-00000273",
                    "AI-00000824", "AI-00000450"};
            String value[] = new String[] {"记忆力下降","头痛","反应迟钝","注意力不集中"};
            for (int i = 0; i < key.length; i++) {
                String mss = allCache.get(key[i]);
                if ("Y".equals(mss)) {
                    cause += value[i] + "、";
                }
            }
            // 爱瞌睡，打哈欠，常迷糊
            // AI-00001499
            String s = allCache.get("AI-00001499");
            // These items are frequency answers rather than yes/no. Only "1", "2" and "4" count;
            // any other value, including null or "3", adds nothing.
            if ("1".equals(s) || "2".equals(s) || "4".equals(s)) {
                cause += "爱瞌睡、打哈欠、常迷糊、";

            }
            // 头晕头昏
            String n = allCache.get("AI-00001495");
            if ("1".equals(n) || "2".equals(n) || "4".equals(n)) {
                cause += "头晕头昏、";
            }
        }
        // Example: a diabetes duration of 6, a non-empty hypertension list, AI-00000274 set to "Y"
        // and the name "脑血管病？" give "糖龄6年、高血压、记忆力下降、".
        return cause;
    }

    /**
     * 冠心病诱因
     *
     * @param diseaseName
     */
private String getHeartCause(String diseaseName) {

        String cause = "";

        // Same five-year threshold as the brain builder, so the duration label leads the text
        // whenever it applies.
        int tage = AgeUtil.getAge(allCache.get("AI-00000073"));

        if (tage >= 5) {

            cause += "糖龄" + tage + "年、";
        }
            // These yes/no items are checked before the disease helpers, so in the text they come
            // right after the duration and before hypertension.
            String v = allCache.get("AI-00000013");
            if ("Y".equals(v)) {
                cause += "脑血管病、";
            }

            String s = allCache.get("AI-00000236");
            if ("Y".equals(s)) {
                cause += "心脑血管病家族史、";
            }
            String l = allCache.get("AI-00000958");
            if ("Y".equals(l)) {
                cause += "吸烟、";
            }
        // A list loaded by another builder or by an earlier call is reused here, so the lookup
        // runs at most once per non-null result.
        if(xyDiseases == null){
            Xy xY = DiseaseManagerUtil.getDiseaseUtil(Xy.class);
            if (xY != null) {
                xyDiseases = xY.getManagerDiseases();
            }
        }
        if(xyDiseases != null && xyDiseases.length > 0){
            cause += "高血压、";
        }
        if(xzDiseases == null){
            Xz xZ = DiseaseManagerUtil.getDiseaseUtil(Xz.class);
            if (xZ != null) {
                xzDiseases = xZ.getManagerDiseases();
            }
        }
        if (isHave(xzDiseases, "胆固醇轻度升高！") ||
                isHave(xzDiseases, "胆固醇中重度升高！") || isHave(xzDiseases, "甘油三酯轻度升高！")
                || isHave(xzDiseases, "甘油三酯中度升高！") || isHave(xzDiseases, "甘油三酯重度升高！")
                || isHave(xzDiseases, "低密度脂蛋白正常偏高！") || isHave(xzDiseases, "低密度脂蛋白轻度升高！")
                || isHave(xzDiseases, "低密度脂蛋白中重度升高！") || isHave(xzDiseases, "高密度脂蛋白低！")
                || isHave(xzDiseases, "高血脂(血脂异常)")) {
            cause += "高血脂、";
        }
        if(gnsDiseases == null){
            Gns gnS = DiseaseManagerUtil.getDiseaseUtil(Gns.class);
            if (gnS != null) {
                gnsDiseases = gnS.getManagerDiseases();
            }
        }
        if (isHave(gnsDiseases, "尿酸轻度升高！") ||
                isHave(gnsDiseases, "尿酸中度升高！") ||
                isHave(gnsDiseases, "尿酸重度升高！")) {
            cause += "高尿酸、";
        }
        if(tnb == null){
            tnb = DiseaseManagerUtil.getDiseaseUtil(Tnb.class);
        }
        if (tnb != null && (tnb.isDisease("1型糖尿病") || tnb.isDisease("2型糖尿病") || tnb.isDisease("糖尿病！"))) {
            cause += "糖尿病、";

        }
        if(tzDiseases == null){
            Tz tZ = DiseaseManagerUtil.getDiseaseUtil(Tz.class);
            if (tZ != null) {
                tzDiseases = tZ.getManagerDiseases();
            }
        }
        if (isHave(tzDiseases, "轻中度肥胖！") ||
                isHave(tzDiseases, "重度肥胖！") ||
                isHave(tzDiseases, "极重度肥胖！")
                ) {
            cause += "肥胖、";

        }
        if(ywDiseases == null){
            Yw ywZ = DiseaseManagerUtil.getDiseaseUtil(Yw.class);
            if (ywZ != null) {
                ywDiseases = ywZ.getManagerDiseases();
            }
        }
        if(ywDiseases != null && ywDiseases.length > 0){
            cause += "腰围超标、";
        }
        if(txbgasDiseases == null){
            Txbgas txbgAS = DiseaseManagerUtil.getDiseaseUtil(Txbgas.class);
            if (txbgAS != null) {
                txbgasDiseases = txbgAS.getManagerDiseases();
            }
        }
        if(txbgasDiseases != null && txbgasDiseases.length > 0){
            cause += "同型半胱氨酸高、";
        }
        // Same grading as in the brain builder: only a result of "中危" or "高危" adds the label.
        HSCRPIndicatorStandard hssRP = StandardManagerUtil.getStandard(HSCRPIndicatorStandard.class);
        if (hssRP != null) {
            String hscrp = hssRP.getRelust(allCache.get("AI-00001450"));
            if ("中危".equals(hscrp) || "高危".equals(hscrp)) {
                cause += "超敏C反应蛋白高、";
            }
        }
        // 冠心病
        if ("冠心病？".equals(diseaseName)) {
            // Parallel arrays again: each "Y" answer appends the label at the same index, in array
            // order.
            String key[] = new String[] {"AI-00000248", "AI-00000332",
                    "AI-00001172","AI-00000361"};

            String value[] = new String[] {"劳累后心前区不适","胸痛",
                    "无原因的上腹部（胃部）、咽部、牙齿等部位的疼痛", "心悸心慌"};
            for (int i = 0; i < key.length; i++) {
                String mss = allCache.get(key[i]);
                if ("Y".equals(mss)) {
                    cause += value[i] + "、";
                }
            }
            String n = allCache.get("AI-00001492");
            // 胸闷气短
            if ("1".equals(n) || "2".equals(n) || "4".equals(n)) {

                cause += "胸闷气短、";

            }
            // 呼吸困难
            String x = allCache.get("AI-00001494");
            // The frequency rule applies here too: only "1", "2" or "4" list the symptom.
            if ("1".equals(x) || "2".equals(x) || "4".equals(x)) {
                cause += "呼吸困难、";
            }
        }
        return cause;
    }

    /**
     * 骨质疏松诱因
     *
     * @param diseaseName
     */
    private String getBoneCause(String diseaseName) {
        String cause = "";
    // A value of "2" selects the female branch, where menopause and an age above 50 count. Any
    // other value, including null, uses the threshold of 65. For example, a 55-year-old woman gets
    // "＞50岁、", while a 55-year-old man gets nothing.
    String sex = allCache.get("AI-00000330");
    int tage = AgeUtil.getAge(allCache.get("AI-00000073"));
    int age = AgeUtil.getAge(allCache.get("AI-00000388"));
    if ("2".equals(sex)) {
        //女
        //是否已绝经
        String list = allCache.get("AI-00000016");
        if ("Y".equals(list)) {
            cause += "绝经、";
        }
        if (age > 50) {
            cause += "＞50岁、";
        }
    } else {
        if (age > 65) {
            cause += "＞65岁、";
        }
    }
    // Both branches append the same text, so any duration above 10 is listed. A duration of 12
    // gives "糖龄12年、", 20 gives "糖龄20年、", and 10 adds nothing.
    if (tage > 15) {
        cause += "糖龄" + tage + "年、";
    } else if (tage > 10) {
        cause += "糖龄" + tage + "年、";
    }

        String d = allCache.get("AI-00000017");
        if ("Y".equals(d)) {
            cause += "正在服用或曾经连续服用3个月以上激素类药物、";
        }
        // 有家族史
        String x = allCache.get("AI-00000135");
        if ("Y".equals(x)) {
            cause += "骨质疏松家族史、";
        }
        // 肾功能不全或衰竭
        String c = allCache.get("AI-00000281");
        if ("Y".equals(c)) {
            cause += "肾功能不全或衰竭、";
        }
        // 经常腹泻
        String f = allCache.get("AI-00000843");
        if ("Y".equals(f)) {
            cause += "经常腹泻、";
        }
        // 经常熬夜
        String smoke = allCache.get("AI-00000940");
        // For these lifestyle items the matching code is "2", but AI-00000997 matches "1". The
        // codes differ by item, so check each one before changing a value.
        if ("2".equals(smoke)) {
            cause += "经常熬夜、";
        }
        String a = allCache.get("AI-00000997");
        if ("1".equals(a)) {
            cause += "很少晒太阳、";
        }
        // 经常喝浓茶咖啡
        String b = allCache.get("AI-00000999");
        if ("2".equals(b)) {
            cause += "经常喝浓茶咖啡、";
        }
        // 经常喝碳酸饮料
        String h = allCache.get("AI-00001000");
        if ("2".equals(h)) {
            cause += "经常喝碳酸饮料、";
        }
        // 指甲变软易裂
        String Q = allCache.get("AI-00001207");
        if ("Y".equals(Q)) {
            cause += "指甲变软易裂、";
        }
        // 牙齿松动
        String l = allCache.get("AI-00001428");
        String k = allCache.get("AI-00000325");
        // The label is added when AI-00001428 is "Y" or when AI-00000325 is "N". A null
        // AI-00000325 does not count.
        if ("Y".equals(l) || "N".equals(k)) {
            cause += "牙齿松动、";
        }
        // 小腿经常抽筋
        String Z = allCache.get("AI-00001491");
        if ("1".equals(Z) || "2".equals(Z) || "4".equals(Z)) {
            cause += "小腿经常抽筋、";
        }

        // Unlike the heart and brain builders, this one checks only diabetes among the disease
        // helpers.
        if (tnb == null) {
            tnb = DiseaseManagerUtil.getDiseaseUtil(Tnb.class);
        }
        if (tnb != null && (tnb.isDisease("1型糖尿病") || tnb.isDisease("2型糖尿病") || tnb.isDisease("糖尿病！"))) {
            cause += "糖尿病、";
        }

    if ("骨质疏松？".equals(diseaseName)) {
        String mState = allCache.get("AI-00000329");
        if ("Y".equals(mState)) {
            cause += "身高缩短或驼背（比年轻时降低超过3厘米）、";
        }
        // 未受伤或轻微受伤即发生骨折
        // AI-00000414
        String mss = allCache.get("AI-00000414");
        if ("Y".equals(mss)) {
            cause += "未受伤或轻微受伤即发生骨折（脆性骨折）、";
        }
        // 胸廓畸形，呼吸功能下降
        // AI-00001427
        String s = allCache.get("AI-00001427");
        if ("Y".equals(s)) {
            cause += "胸廓畸形，呼吸功能下降、";
        }
        // 腰背或四肢骨骼疼痛
        // AI-00001490
        String y = allCache.get("AI-00001490");
        if ("1".equals(y) || "2".equals(y) || "4".equals(y)) {
            cause += "腰背或四肢骨骼疼痛、";
        }
        BMIIndicatorStandard s1 = StandardManagerUtil.getStandard(BMIIndicatorStandard.class);
        if (s1 != null) {
            double v = s1.getbmiValue();
            // A BMI of 0 or less is treated as unavailable and skipped. A BMI of 18.0 adds "消瘦、",
            // while 18.45 does not.
            if (v > 0 && v <= 18.4) {
                // 小于18.5
                cause += "消瘦、";
            }

        }
    }
    return cause;
}

    /**
     * 眼睛（视网膜病变）诱因
     *
     * @param diseaseName
     * @return
     */

    private String getEyeCause(String diseaseName) {
        String cause = "";
        // 糖尿病肾病
        String[] key = new String[]{"AI-00000280", "AI-00000535",
                "AI-00000012"};
        String[] value = new String[]{"糖尿病肾病", "眼病家族史",
                "糖尿病足",};
        for (int i = 0; i < key.length; i++) {
            String s1 = allCache.get(key[i]);
            if ("Y".equals(s1)) {
                cause += value[i] + "、";
            }
        }
        // 糖龄AI-00000073
        String tage = allCache.get("AI-00000073");
        // Empty or null values are skipped before parsing. The text shows the parsed year count,
        // not the stored string.
        if (!TextUtils.isEmpty(tage)) {
            int age = AgeUtil.getAge(tage);
            // Both ranges append the same text, so the duration is listed from 5 years up: 5 gives
            // "糖龄5年、" and 12 gives "糖龄12年、". Below 5 nothing is added.
            if (age >= 5 && age < 10) {
                cause += "糖龄" + age + "年、";
            } else if (age >= 10) {
                cause += "糖龄" + age + "年、";
            }
        }
        // 年龄AI-00000388
        String a = allCache.get("AI-00000388");
        if (!TextUtils.isEmpty(a)) {
            int age = AgeUtil.getAge(a);
            // An age of exactly 70 counts, and an empty answer skips the check before parsing.
            if (age >= 70) {
                cause += "≥70岁、";
            }
        }
        if(tnb == null){
            tnb = DiseaseManagerUtil.getDiseaseUtil(Tnb.class);
        }

        if (tnb != null && (tnb.isDisease("1型糖尿病") || tnb.isDisease("2型糖尿病")
                || tnb.isDisease("糖尿病！"))) {
            cause += "糖尿病、";
        }
        //高血压
        if(xyDiseases == null){
            Xy xY = DiseaseManagerUtil.getDiseaseUtil(Xy.class);
            if (xY != null) {
                xyDiseases = xY.getManagerDiseases();
            }
        }
        if(xyDiseases != null && xyDiseases.length > 0){
            cause += "高血压、";
        }

        //高血脂
        if(xzDiseases == null){
            Xz xZ = DiseaseManagerUtil.getDiseaseUtil(Xz.class);
            if (xZ != null) {
                xzDiseases = xZ.getManagerDiseases();
            }
        }
        if (isHave(xzDiseases, "胆固醇轻度升高！") ||
                isHave(xzDiseases, "胆固醇中重度升高！") || isHave(xzDiseases, "甘油三酯轻度升高！")
                || isHave(xzDiseases, "甘油三酯中度升高！") || isHave(xzDiseases, "甘油三酯重度升高！")
                || isHave(xzDiseases, "低密度脂蛋白正常偏高！") || isHave(xzDiseases, "低密度脂蛋白轻度升高！")
                || isHave(xzDiseases, "低密度脂蛋白中重度升高！") || isHave(xzDiseases, "高密度脂蛋白低！")
                || isHave(xzDiseases, "高血脂(血脂异常)")) {
            cause += "高血脂、";
        }

        // 视网膜病变
        if ("视网膜病变？".equals(diseaseName)) {
            // kfjnValue and kfjnKey are parallel 16-item arrays. Labels are appended in array
            // order, so both arrays must be edited together at the same index.
            String kfjnValue[] = new String[]{"视野变小", "视物变形", "视野缺损",
                    "视物重影", "闪光感", "眼睛发红", "眼屎或分泌物增多", "经常流泪",
                    "眼睛畏光", "眼前黑影", "视物模糊", "眼睛干涩", "眼睛发痒",
                    "视物疲劳，不想睁眼", "视力下降", "眼睛异物感"};
            String kfjnKey[] = new String[]{"AI-00001482", "AI-00001484",
                    "AI-00001483", "AI-00001488", "AI-00001485", "AI-00000189",
                    "AI-00000192", "AI-00000295", "AI-00000294", "AI-00001481",
                    "AI-00001476", "AI-00001475", "AI-00001478", "AI-00001479",
                    "AI-00001477", "AI-00001480",};
            for (int i = 0; i < kfjnKey.length; i++) {
                String s = allCache.get(kfjnKey[i]);
                // 这四项按是/否判断，其余按频率判断
                if ("AI-00000189".equals(kfjnKey[i])
                        || "AI-00000192".equals(kfjnKey[i])
                        || "AI-00000295".equals(kfjnKey[i])
                        || "AI-00000294".equals(kfjnKey[i])) {
                    if ("Y".equals(s)) {
                        cause += kfjnValue[i] + "、";
                    }
                } else {
                    // For the frequency items only "1", "2" or "4" add the label; null or any
                    // other code adds nothing.
                    if ("1".equals(s) || "2".equals(s) || "4".equals(s)) {
                        cause += kfjnValue[i] + "、";
                    }
                }
            }

        }
        return cause;
    }

    /**
     * Linear search that returns true on the first entry equal to value, and false for a null or
     * empty array. value must be non-null because equals is called on it; a null entry in values
     * just fails to match.
     */
    private boolean isHave(String[] values, String value) {
        boolean is = false;
        if (values == null || values.length == 0) {
            return is;
        }
        for (String va : values) {
            if (value.equals(va)) {
                return true;
            }
        }
        return is;
    }
}
