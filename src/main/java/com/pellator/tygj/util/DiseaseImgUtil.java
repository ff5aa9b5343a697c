/*
 * Maps a disease or health-indicator label to an Android drawable resource id for display, and
 * falls back to the app launcher icon when nothing matches. getDiseaseImg first tries four labels
 * that return at once. It then runs a long chain of exact-string groups, which include variants
 * ending in a full-width ！ or ？, plus two substring tests. Labels that match none of these go to
 * getDiseaseByBigDisease, which matches broader category labels. The class keeps no fields, so the
 * same label always gives the same id and calls need no particular order.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.R;

/**
 * Stateless helper. Its methods are instance methods, so callers must create an instance, but
 * nothing carries over between calls.
 */
public class DiseaseImgUtil {


    /**
     * 查询图像，先个别去查，要都没查询到，先根据大疾病查询一遍，再么就是默认的。
     */
    public int getDiseaseImg(String diseaseName) {
        // Default result: a label that no branch claims, including null and empty, yields the
        // launcher icon.
        int imgId=R.mipmap.ic_launcher;
        // These four checks run before the emptiness test. Calling equals on the literal lets a
        // null label fall through instead of throwing. Because they return at once, a label
        // matched here never reaches the later groups, so "动脉硬化" resolves to the arteriosclerosis
        // image rather than the cerebrovascular one listed further down.
        if ("动脉硬化".equals(diseaseName)) {
            imgId = R.drawable.articles_disease_arteriosclerosis;
            return imgId;
        } else if ("代谢紊乱".equals(diseaseName)) {
            imgId = R.drawable.articles_disease_metabolic_disorders;
            return imgId;
        } else if ("神经病变".equals(diseaseName)) {
            imgId = R.drawable.articles_disease_neuropathy;
            return imgId;
        } else if ("微血管病变".equals(diseaseName)) {
            imgId = R.drawable.articles_disease_microangiopathy;
            return imgId;
        }

        // TextUtils.isEmpty is true for null and for a zero-length string, so both keep the
        // launcher icon. This guard is also what keeps the contains calls below from throwing a
        // NullPointerException.
        if (!TextUtils.isEmpty(diseaseName)) {
            if ("高尿酸".equals(diseaseName) || "尿酸轻度升高！".equals(diseaseName) || "尿酸中度升高！".equals(diseaseName) || "尿酸重度升高！".equals(diseaseName)
                    || "尿酸轻度升高".equals(diseaseName) || "尿酸中度升高".equals(diseaseName) || "尿酸重度升高".equals(diseaseName)
                    || "尿酸".equals(diseaseName)
                    ) {
                // Most groups match whole strings only, so a label with extra spaces or a
                // different suffix misses its group. For example, "尿酸轻度升高 " with a trailing space
                // matches nothing here or in the fallback lookup, and returns the launcher icon.
                imgId = R.drawable.health_disease_gaoniaosuan;
            } else if ("痛风？".equals(diseaseName) || "痛风".equals(diseaseName) || "痛风缓解期".equals(diseaseName) || "痛风发作期".equals(diseaseName)
                    || "痛风风险极高".equals(diseaseName)) {
                imgId = R.drawable.health_disease_tongfeng;
            } else if ("收缩压低！".equals(diseaseName) || "高血压".equals(diseaseName) || "收缩压轻度升高！".equals(diseaseName)
                    || "收缩压中度升高！".equals(diseaseName) || "收缩压重度升高！".equals(diseaseName)
                    || "舒张压轻度升高！".equals(diseaseName) || "舒张压中度升高！".equals(diseaseName) || "舒张压重度升高！".equals(diseaseName)
                    || "收缩压低".equals(diseaseName) || "收缩压轻度升高".equals(diseaseName) || "收缩压中度升高".equals(diseaseName)
                    || "收缩压重度升高".equals(diseaseName) || "舒张压轻度升高".equals(diseaseName) || "舒张压中度升高".equals(diseaseName)
                    || "舒张压重度升高".equals(diseaseName)
                    ) {
                // Systolic and diastolic readings, low or raised, with or without the ！ mark, all
                // share the hypertension image.
                imgId = R.drawable.indicator_gaoxueya;
            } else if ("冠心病高危".equals(diseaseName) || "冠心病？".equals(diseaseName) || "冠心病".equals(diseaseName)
                    || "冠心病风险高".equals(diseaseName) || "冠心病风险极高".equals(diseaseName)) {
                imgId = R.drawable.health_disease_guanxinbing;
            } else if ("心肌缺血！".equals(diseaseName) || "心肌缺血".equals(diseaseName)) {
                imgId = R.drawable.ic_disease_xjqx;
            } else if ("心绞痛！".equals(diseaseName) || "心绞痛".equals(diseaseName)) {
                imgId = R.drawable.ic_disease_xjt;
            } else if ("心肌梗死！".equals(diseaseName) || "心肌梗死".equals(diseaseName)) {
                imgId = R.drawable.ic_disease_xg;
            } else if ("冠心病术后".equals(diseaseName)) {
                imgId = R.drawable.ic_disease_gxbsh;
            } else if ("心功能1级".equals(diseaseName) || "心功能2级".equals(diseaseName)
                    || "心功能3级".equals(diseaseName) || "心功能4级".equals(diseaseName)) {
                // Only grades 1 to 4 are listed. "心功能5级" matches no branch here, reaches
                // getDiseaseByBigDisease, matches nothing there either and returns the launcher
                // icon. The bare category "心功能" is mapped by the fallback.
                imgId = R.drawable.health_disease_xingongneng;
            } else if ("便秘".equals(diseaseName) || "慢性传输型便秘".equals(diseaseName) || "直肠性便秘".equals(diseaseName)
                    || "混合性便秘".equals(diseaseName) || "器质性便秘".equals(diseaseName)) {
                imgId = R.drawable.mistakes_bianmi;
            } else if ("高血脂高危".equals(diseaseName) || "高血脂极高危".equals(diseaseName)
                    || "高血脂".equals(diseaseName) || "高血脂(血脂异常)".equals(diseaseName)
                    || "胆固醇轻度升高！".equals(diseaseName) || "胆固醇中重度升高！".equals(diseaseName) || "胆固醇高".equals(diseaseName)
                    || "甘油三酯轻度升高！".equals(diseaseName) || "甘油三酯中度升高！".equals(diseaseName) || "甘油三酯高".equals(diseaseName)
                    || "甘油三酯重度升高！".equals(diseaseName)
                    || "低密度脂蛋白正常偏高！".equals(diseaseName) || "低密度脂蛋白高".equals(diseaseName) || "低密度脂蛋白轻度升高！".equals(diseaseName)
                    || "低密度脂蛋白中重度升高！".equals(diseaseName) || "高密度脂蛋白低！".equals(diseaseName) || "高密度脂蛋白低".equals(diseaseName)
                    || "血脂异常高风险".equals(diseaseName) || "血脂异常极高风险".equals(diseaseName)
                    ) {
                // Cholesterol, triglyceride, LDL and HDL labels, plus the lipid risk labels, all
                // map to one lipid image.
                imgId = R.drawable.indicator_gaoxuezhi;
            } else if ("末梢神经炎".equals(diseaseName) || "末梢神经炎？".equals(diseaseName)
                    || "末梢神经炎！".equals(diseaseName) || "末梢神经炎风险极高".equals(diseaseName)) {
                imgId = R.drawable.health_moshaoshenjingyan;
            } else if ("糖尿病肾病高危".equals(diseaseName) || "糖尿病肾病？".equals(diseaseName)
                    || "糖尿病肾病".equals(diseaseName) || "糖尿病肾病3期！".equals(diseaseName)
                    || "糖尿病肾病3期".equals(diseaseName) || "糖尿病肾病4期！".equals(diseaseName)
                    || "糖尿病肾病4期".equals(diseaseName) || "糖尿病肾病5期！".equals(diseaseName)
                    || "糖尿病肾病5期".equals(diseaseName) || "尿毒症！".equals(diseaseName)
                    || "尿毒症".equals(diseaseName) || "糖尿病肾病风险高".equals(diseaseName)
                    || "糖尿病肾病风险极高".equals(diseaseName)) {
                imgId = R.drawable.health_disease_shenbing;
            } else if ("消化性溃疡".equals(diseaseName) || "消化性溃疡有幽门螺旋杆菌！".equals(diseaseName)
                    || "消化性溃疡无幽门螺旋杆菌！".equals(diseaseName)
                    ) {
                imgId = R.drawable.health_disease_xiaohuaxingkuiyang;
            } else if ("同型半胱氨酸轻度升高！".equals(diseaseName) || "同型半胱氨酸中度升高！".equals(diseaseName)
                    || "同型半胱氨酸高".equals(diseaseName) || "同型半胱氨酸重度升高！".equals(diseaseName)) {
                imgId = R.drawable.health_disease_hcy;
            } else if ("失眠".equals(diseaseName) || "短暂性失眠".equals(diseaseName) || "短期性失眠".equals(diseaseName)
                    || "长期性失眠".equals(diseaseName)) {
                imgId = R.drawable.health_disease_losesleep;
            } else if ("脑血管病高危".equals(diseaseName) || "脑血管病？".equals(diseaseName) || "脑血管病".equals(diseaseName)
                    || "脑动脉硬化".equals(diseaseName)
                    || "脑血管病风险高".equals(diseaseName) || "脑血管病风险极高".equals(diseaseName)
                    || "动脉硬化".equals(diseaseName)) {
                // Cerebrovascular risk labels and cerebral arteriosclerosis share one image. The
                // brain ischemia, infarction, bleeding and stroke-sequelae labels that follow each
                // get their own.
                imgId = R.drawable.health_disease_naoxueguanbing;
            } else if ("脑供血不足！".equals(diseaseName) || "脑供血不足".equals(diseaseName)) {
                imgId = R.drawable.ic_disease_ngxbz;
            } else if ("短暂性脑缺血发作！".equals(diseaseName) || "短暂性脑缺血发作".equals(diseaseName)) {
                imgId = R.drawable.ic_disease_dzxnqx;
            } else if ("脑梗塞！".equals(diseaseName) || "脑梗塞".equals(diseaseName)) {
                imgId = R.drawable.ic_disease_ng;
            } else if ("脑出血！".equals(diseaseName) || "脑出血".equals(diseaseName)) {
                imgId = R.drawable.ic_disease_ncx;
            } else if ("脑中风后遗症！".equals(diseaseName) || "脑中风后遗症".equals(diseaseName)) {
                imgId = R.drawable.ic_disease_nzf;
            } else if ("视网膜病变高危".equals(diseaseName) || "视网膜病变？".equals(diseaseName) || "视网膜病变".equals(diseaseName)
                    || "视网膜病变1期！".equals(diseaseName) || "视网膜病变1期".equals(diseaseName)
                    || "视网膜病变2期！".equals(diseaseName) || "视网膜病变2期".equals(diseaseName)
                    || "视网膜病变3期！".equals(diseaseName) || "视网膜病变3期".equals(diseaseName)
                    || "视网膜病变4期！".equals(diseaseName) || "视网膜病变4期".equals(diseaseName)
                    || "视网膜病变5期！".equals(diseaseName) || "视网膜病变5期".equals(diseaseName)
                    || "视网膜病变6期！".equals(diseaseName) || "视网膜病变6期".equals(diseaseName)
                    || "白内障？".equals(diseaseName) || "白内障".equals(diseaseName)
                    || "青光眼？".equals(diseaseName) || "青光眼".equals(diseaseName)
                    || "黄斑变性？".equals(diseaseName) || "黄斑变性".equals(diseaseName)
                    || "视网膜病变风险高".equals(diseaseName) || "视网膜病变风险极高".equals(diseaseName)) {
                imgId = R.drawable.health_disease_yanbing;
            } else if ("腹泻".equals(diseaseName)) {
                imgId = R.drawable.health_disease_fx;
            } else if ("骨质疏松高危".equals(diseaseName) || "骨量减少！".equals(diseaseName) || "骨质疏松？".equals(diseaseName)
                    || "骨质疏松！".equals(diseaseName) || "骨量减少".equals(diseaseName) || "骨质疏松".equals(diseaseName)
                    || "骨密度下降".equals(diseaseName) || "骨质疏松风险高".equals(diseaseName) || "骨质疏松风险极高".equals(diseaseName)
                    || "严重骨质疏松！".equals(diseaseName) || "严重骨质疏松".equals(diseaseName)) {
                // Bone-mass and osteoporosis labels share one image, with and without the ！ or ？
                // marks.
                imgId = R.drawable.health_disease_guguanjie;
            } else if (diseaseName.contains("糖尿病足")) {
                // Substring test, so any label containing "糖尿病足", such as "糖尿病足1级", lands here. It
                // sits before the diabetes group, but that group needs exact matches, so their
                // relative order changes no result.
                imgId = R.drawable.health_disease_tangzu;
            } else if ("便秘腹泻交替！".equals(diseaseName) || "便秘腹泻交替".equals(diseaseName)) {
                imgId = R.drawable.health_disease_bmfxjiaoti;
            } else if ("免疫力低下".equals(diseaseName) || "免疫失调".equals(diseaseName)) {
                imgId = R.drawable.health_disease_mianyilidixia;
            } else if ("超重！".equals(diseaseName) || "轻中度肥胖！".equals(diseaseName) || "重度肥胖！".equals(diseaseName)
                    || "极重度肥胖！".equals(diseaseName) || "超重".equals(diseaseName)
                    || "轻中度肥胖".equals(diseaseName) || "重度肥胖".equals(diseaseName) || "极重度肥胖".equals(diseaseName)) {
                // Weight labels. Three weight branches further down assign this same drawable, so
                // the order among these branches changes no result.
                imgId = R.drawable.indicator_chaozhongfeipang;
            } else if ("糖尿病高危".equals(diseaseName) || "糖尿病极高危".equals(diseaseName)
                    || "糖尿病前期！".equals(diseaseName) || "糖尿病前期".equals(diseaseName)
                    || "糖尿病！".equals(diseaseName) || "糖尿病".equals(diseaseName)
                    || "1型糖尿病".equals(diseaseName) || "2型糖尿病".equals(diseaseName) || "糖尿病高风险".equals(diseaseName)
                    || "糖尿病极高风险".equals(diseaseName)) {
                imgId = R.drawable.health_disease_diabetes;
            } else if ("年龄".equals(diseaseName)) {
                imgId = R.drawable.health_disease_birthday;
            } else if ("体重正常".equals(diseaseName) || "超重".equals(diseaseName) || "轻中度肥胖".equals(diseaseName) || "重度肥胖".equals(diseaseName) || "极重度肥胖".equals(diseaseName)
                    || "超重！".equals(diseaseName) || "轻中度肥胖！".equals(diseaseName) || "重度肥胖！".equals(diseaseName) || "极重度肥胖！".equals(diseaseName)) {
                // Assigns the same drawable as the earlier obesity branch. A label listed in both
                // is claimed by the earlier one, but the outcome is identical either way.
                imgId = R.drawable.indicator_chaozhongfeipang;
            } else if ("腹型肥胖1级".equals(diseaseName) || "腹型肥胖2级".equals(diseaseName) || "腹型肥胖3级".equals(diseaseName)
                    ) {
                imgId = R.drawable.indicator_chaozhongfeipang;
            } else if (diseaseName.contains("腹型肥胖")) {
                // Catch-all for any other label containing "腹型肥胖", for example "腹型肥胖4级". It runs
                // after the exact grade list, and both give the same image.
                imgId = R.drawable.indicator_chaozhongfeipang;
            } else {
                // Labels that no group claimed, such as the category names "血压" or "体重", get a
                // second lookup. Whatever it returns, including the launcher icon, is the final
                // result.
                imgId = getDiseaseByBigDisease(diseaseName);
            }

        }

        // Only the four early matches return above. Every other path, including null and empty
        // input, ends here.
        return imgId;
    }

    /**
     *  根据大疾病来会造成的一些症状
     */
    private int getDiseaseByBigDisease(String diseaseName) {
        // Same default as the caller, so a label unknown to both lookups yields the launcher icon.
        int imgId = R.mipmap.ic_launcher;
        // The caller only passes non-empty labels, but this check keeps the contains call below
        // from throwing if a null label ever arrives.
        if (!TextUtils.isEmpty(diseaseName)) {
            if ("高尿酸".equals(diseaseName)) {
                imgId = R.drawable.health_disease_gaoniaosuan;
            } else if ("血压".equals(diseaseName)){
                // "血压" is a category label. The specific systolic and diastolic readings are
                // matched by the caller and never get here.
                imgId= R.drawable.indicator_gaoxueya;
            } else if ("冠心病".equals(diseaseName)){
                imgId= R.drawable.health_disease_guanxinbing;
            } else if ("心功能".equals(diseaseName)){
                // Example: "心功能" is absent from the caller's graded list, so it arrives here and
                // gets the heart-function image.
                imgId= R.drawable.health_disease_xingongneng;
            } else if ("便秘".equals(diseaseName)){
                imgId= R.drawable.mistakes_bianmi;
            } else if ("血脂".equals(diseaseName)){
                imgId= R.drawable.indicator_gaoxuezhi;
            } else if ("末梢神经炎".equals(diseaseName)){
                imgId= R.drawable.health_moshaoshenjingyan;
            } else if ("糖尿病肾病".equals(diseaseName)){
                imgId= R.drawable.health_disease_shenbing;
            } else if ("消化性溃疡".equals(diseaseName)){
                imgId= R.drawable.health_disease_xiaohuaxingkuiyang;
            } else if ("同型半胱氨酸".equals(diseaseName)){
                imgId = R.drawable.health_disease_hcy;
            } else if ("失眠".equals(diseaseName)){
                imgId = R.drawable.health_disease_losesleep;
            } else if ("脑血管病".equals(diseaseName)){
                imgId = R.drawable.health_disease_naoxueguanbing;
            } else if ("糖尿病眼病".equals(diseaseName)
                    || "青光眼风险极高".equals(diseaseName)
                    || "白内障风险极高".equals(diseaseName)) {
                // Eye image. The two risk labels here are not in the caller's eye group, so only
                // this branch maps them.
                imgId = R.drawable.health_disease_yanbing;
            } else if ("腹泻".equals(diseaseName)) {
                imgId = R.drawable.health_disease_fx;
            } else if ("骨质疏松".equals(diseaseName)) {
                imgId = R.drawable.health_disease_guguanjie;
            } else if (diseaseName.contains("糖尿病足")){
                imgId= R.drawable.health_disease_tangzu;
            } else if ("便秘腹泻交替".equals(diseaseName)) {
                imgId = R.drawable.health_disease_bmfxjiaoti;
            } else if ("免疫".equals(diseaseName)) {
                imgId = R.drawable.health_disease_mianyilidixia;
            } else if ("体重".equals(diseaseName) || "腰围".equals(diseaseName)) {
                // Both body-measure categories, "体重" and "腰围", share the weight image that the
                // caller's obesity branches also use.
                imgId = R.drawable.indicator_chaozhongfeipang;
        } else if ("糖尿病".equals(diseaseName)) {
                imgId = R.drawable.health_disease_diabetes;
            } }
        // Returns the matched id or the launcher default. The value itself does not say whether a
        // match happened, except by comparing it with R.mipmap.ic_launcher.
        return imgId;
    }


}
