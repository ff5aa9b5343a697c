/*
 * Turns diagnostic name strings into display text, into a category class and into per-category
 * levels, and reduces a set of such names to the highest-level ones in each category.
 * getFilterDisease drives the work: it classifies each name with getUtilclass, and the class's
 * simple name picks both a switch case and a sub-map of the table from getDiseaseLevel. Levels are
 * parsed to double and compared. The class keeps no state, and the level table is rebuilt on every
 * call. getUtilclass and getDiseaseLevel must list the same names under matching category keys, or
 * level parsing throws a NullPointerException.
 */
package com.pellator.tygj.utilLogic.disease;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class MyDiseaseUtil {

    /**
     * 将疾病名称转换为显示用的名称，如
     * 冠心病高危 转为 冠心病风险高
     * 冠心病？ 转为 冠心病风险极高
     * 其余以！或？结尾的名称去掉该符号
     */
    public static String getDiseaseAlias(String name) {
        // result starts as the input, so a null, empty or unlisted name comes back unchanged.
        // TextUtils.isEmpty treats null and "" alike, so neither reaches the comparisons below.
        String result = name;
        if (!TextUtils.isEmpty(name)) {
            // Exact matches are tested before the generic suffix rules at the end. A listed name
            // such as "胆固醇轻度升高！" therefore gets its mapped text "胆固醇高" and does not merely lose
            // its "！". Listed names ending in "高危" map to a "…风险高" text and listed names ending in
            // "？" to a "…风险极高" text. An unlisted "高危" name with no trailing mark is returned as
            // is.
            if ("冠心病高危".equals(name)) {
                result = "冠心病风险高";
            } else if ("冠心病？".equals(name)) {
                result = "冠心病风险极高";
            } else if ("脑血管病高危".equals(name)) {
                result = "脑血管病风险高";
            } else if ("脑血管病？".equals(name)) {
                result = "脑血管病风险极高";
            } else if ("视网膜病变高危".equals(name)) {
                result = "视网膜病变风险高";
            } else if ("视网膜病变？".equals(name)) {
                result = "视网膜病变风险极高";
            } else if ("糖尿病肾病高危".equals(name)) {
                result = "糖尿病肾病风险高";
            } else if ("糖尿病肾病？".equals(name)) {
                result = "糖尿病肾病风险极高";
            } else if ("糖尿病足高危".equals(name)) {
                result = "糖尿病足风险高";
            } else if ("糖尿病足？".equals(name)) {
                result = "糖尿病足风险极高";
            } else if ("骨质疏松高危".equals(name)) {
                result = "骨质疏松风险高";
            } else if ("骨质疏松？".equals(name)) {
                result = "骨质疏松风险极高";
            } else if ("痛风？".equals(name)) {
                result = "痛风风险极高";
            } else if ("末梢神经炎？".equals(name)) {
                result = "末梢神经炎风险极高";
            } else if ("高血脂高危".equals(name)) {
                result = "血脂异常高风险";
            } else if ("高血脂极高危".equals(name)) {
                result = "血脂异常极高风险";
            } else if ("糖尿病高危".equals(name)) {
                result = "糖尿病高风险";
            } else if ("糖尿病极高危".equals(name)) {
                result = "糖尿病极高风险";
            } else if ("白内障？".equals(name)) {
                result = "白内障风险极高";
            } else if ("青光眼？".equals(name)) {
                result = "青光眼风险极高";
            } else if ("黄斑变性？".equals(name)) {
                result = "黄斑变性风险极高";
            } else if ("高血脂(血脂异常)".equals(name)) {
                result = "高血脂";
            } else if ("胆固醇轻度升高！".equals(name) || "胆固醇中重度升高！".equals(name)) {
                result = "胆固醇高";
            } else if ("甘油三酯轻度升高！".equals(name) || "甘油三酯中度升高！".equals(name) || "甘油三酯重度升高！".equals(name)) {
                result = "甘油三酯高";
            } else if ("低密度脂蛋白正常偏高！".equals(name) || "低密度脂蛋白轻度升高！".equals(name) || "低密度脂蛋白中重度升高！".equals(name)) {
                result = "低密度脂蛋白高";
            } else if ("同型半胱氨酸轻度升高！".equals(name) || "同型半胱氨酸中度升高！".equals(name) || "同型半胱氨酸重度升高！".equals(name)) {
                result = "同型半胱氨酸高";
            } else if ("消化性溃疡有幽门螺旋杆菌！".equals(name) || "消化性溃疡无幽门螺旋杆菌！".equals(name)) {
                result = "消化性溃疡";
            } else if (name.endsWith("！")) {
                result = name.replace("！", "");
            } else if (name.endsWith("？")) {
                result = name.replace("？", "");
            }

        }

        // Some aliases are themselves names that getUtilclass recognizes, such as "消化性溃疡" (Xhxky)
        // and stripped forms like "骨质疏松" (Gzss). Feeding aliases back into getFilterDisease can
        // therefore change a name's level: "骨质疏松！" has level 5, while its alias "骨质疏松" has 6.
        return result;
    }

    /**
     * 得到诊断类
     */
    public static Class getUtilclass(String name) {

        // utilclass stays null, so the final return yields null for a name found in no group, and
        // for null itself, since "literal".equals(null) is false. Each group returns as soon as it
        // matches. No name appears in two of the lists shown, so the order of the groups does not
        // change the result.
        Class utilclass = null;
        // Callers use the returned class only through getSimpleName(). getFilterDisease uses that
        // name as the switch label and as the key into getDiseaseLevel. A name added to a group
        // here therefore needs a level under that same key, or parsing its level fails.
        if ("高尿酸".equals(name) ||
                "尿酸轻度升高！".equals(name) ||
                "尿酸中度升高！".equals(name) ||
                "尿酸重度升高！".equals(name) ||
                "痛风？".equals(name) ||
                "痛风".equals(name) ||
                "痛风缓解期".equals(name) ||
                "痛风发作期".equals(name)) {//痛风

            return Gns.class;
        }

        // Systolic and diastolic grades share one group, so getFilterDisease later keeps only one
        // of them, chosen by level.
        if ("收缩压低！".equals(name) ||
                "高血压".equals(name) ||
                "收缩压轻度升高！".equals(name) ||
                "收缩压中度升高！".equals(name) ||
                "收缩压重度升高！".equals(name) ||
                "舒张压轻度升高！".equals(name) ||
                "舒张压中度升高！".equals(name) ||
                "舒张压重度升高！".equals(name)) {//高血压分级

            return Xy.class;

        }
        // Marked and unmarked forms, such as "心肌缺血！" and "心肌缺血", are separate entries with
        // different levels. Stripping the mark before this lookup would change the level that
        // getFilterDisease finds.
        if ("冠心病高危".equals(name) ||
                "冠心病？".equals(name) ||
                "冠心病".equals(name) ||
                "心肌缺血！".equals(name) ||
                "心肌缺血".equals(name) ||
                "心绞痛！".equals(name) ||
                "心绞痛".equals(name) ||
                "心肌梗死！".equals(name) ||
                "心肌梗死".equals(name) ||
                "冠心病术后".equals(name)) {//冠心病
            return Gxb.class;
        }

        // The "心功能" grades form their own group, separate from the Gxb names, so both can appear
        // in a filtered result.
        if ("心功能1级".equals(name) ||
                "心功能2级".equals(name) ||
                "心功能3级".equals(name) ||
                "心功能4级".equals(name)) {//心功能

            return Xgn.class;

        }
        if ("便秘".equals(name) ||
                "慢性传输型便秘".equals(name) ||
                "直肠性便秘".equals(name) ||
                "混合性便秘".equals(name) ||
                "器质性便秘".equals(name)) {//便秘
            return Bm.class;
        }

        // This group includes "高密度脂蛋白低！", which has no alias branch of its own; getDiseaseAlias
        // shows it by stripping the mark.
        if ("高血脂(血脂异常)".equals(name) ||
                "胆固醇轻度升高！".equals(name) ||
                "胆固醇中重度升高！".equals(name) ||
                "甘油三酯轻度升高！".equals(name) ||
                "甘油三酯中度升高！".equals(name) ||
                "甘油三酯重度升高！".equals(name) ||
                "低密度脂蛋白正常偏高！".equals(name) ||
                "低密度脂蛋白轻度升高！".equals(name) ||
                "低密度脂蛋白中重度升高！".equals(name) ||
                "高密度脂蛋白低！".equals(name)) {//血脂异常

            return Xz.class;
        }

        if ("末梢神经炎".equals(name) ||
                "末梢神经炎？".equals(name) ||
                "末梢神经炎！".equals(name)) {//末梢神经炎

            return Mssjy.class;
        }

        if (
                "糖尿病肾病高危".equals(name) ||
                        "糖尿病肾病？".equals(name) ||
                        "糖尿病肾病".equals(name) ||
                        "糖尿病肾病3期！".equals(name) ||
                        "糖尿病肾病3期".equals(name) ||
                        "糖尿病肾病4期！".equals(name) ||
                        "糖尿病肾病4期".equals(name) ||
                        "糖尿病肾病5期！".equals(name) ||
                        "糖尿病肾病5期".equals(name) ||
                        "尿毒症！".equals(name) ||
                        "尿毒症".equals(name)) {//糖尿病肾病

            return Tnbsb.class;
        }

        if ("消化性溃疡".equals(name) ||
                "消化性溃疡有幽门螺旋杆菌！".equals(name) ||
                "消化性溃疡无幽门螺旋杆菌！".equals(name)) {//消化性溃疡

            return Xhxky.class;
        }

        if ("同型半胱氨酸高".equals(name) ||
                "同型半胱氨酸轻度升高！".equals(name) ||
                "同型半胱氨酸中度升高！".equals(name) ||
                "同型半胱氨酸重度升高！".equals(name)) {//同型半胱氨酸

            return Txbgas.class;

        }

        if (
                "失眠".equals(name) ||
                        "短暂性失眠".equals(name) ||
                        "短期性失眠".equals(name) ||
                        "长期性失眠".equals(name)) {//失眠

            return Sm.class;
        }

        if (
                "脑血管病高危".equals(name) ||
                        "脑血管病？".equals(name) ||
                        "脑血管病".equals(name) ||
                        "脑动脉硬化".equals(name) ||
                        "脑供血不足！".equals(name) ||
                        "脑供血不足".equals(name) ||
                        "短暂性脑缺血发作！".equals(name) ||
                        "短暂性脑缺血发作".equals(name) ||
                        "脑梗塞！".equals(name) ||
                        "脑梗塞".equals(name) ||
                        "脑出血！".equals(name) ||
                        "脑出血".equals(name) ||
                        "脑中风后遗症！".equals(name) ||
                        "脑中风后遗症".equals(name)) {//脑血管病

            return Nxgb.class;
        }

        // The names "白内障", "青光眼" and "黄斑变性", with their "？" forms, share this group with the
        // staged "视网膜病变" names. getFilterDisease handles them in a separate branch so that several
        // of them can be kept at once.
        if (
                "视网膜病变高危".equals(name) ||
                        "视网膜病变？".equals(name) ||
                        "视网膜病变".equals(name) ||
                        "视网膜病变1期！".equals(name) ||
                        "视网膜病变1期".equals(name) ||
                        "视网膜病变2期！".equals(name) ||
                        "视网膜病变2期".equals(name) ||
                        "视网膜病变3期！".equals(name) ||
                        "视网膜病变3期".equals(name) ||
                        "视网膜病变4期！".equals(name) ||
                        "视网膜病变4期".equals(name) ||
                        "视网膜病变5期！".equals(name) ||
                        "视网膜病变5期".equals(name) ||
                        "视网膜病变6期！".equals(name) ||
                        "视网膜病变6期".equals(name) ||
                        "白内障？".equals(name) ||
                        "白内障".equals(name) ||
                        "青光眼？".equals(name) ||
                        "青光眼".equals(name) ||
                        "黄斑变性？".equals(name) ||
                        "黄斑变性".equals(name)) {//视网膜病变

            return Tnbyb.class;
        }

        // This is a single-name group. Its level table has one entry, so the set kept for this
        // group never holds more than that name.
        if ("腹泻".equals(name)) {//腹泻

            return Fx.class;
        }

        if (
                "骨质疏松高危".equals(name) ||
                        "骨量减少！".equals(name) ||
                        "骨量减少".equals(name) ||
                        "骨质疏松？".equals(name) ||
                        "骨质疏松！".equals(name) ||
                        "骨质疏松".equals(name) ||
                        "严重骨质疏松！".equals(name) ||
                        "严重骨质疏松".equals(name)) {//骨质疏松

            return Gzss.class;
        }

        // The graded "糖尿病足" names are listed only with "！". An unmarked graded form such as
        // "糖尿病足2级" is not listed and returns null.
        if (
                "糖尿病足高危".equals(name) ||
                        "糖尿病足？".equals(name) ||
                        "糖尿病足".equals(name) ||
                        "糖尿病足0级！".equals(name) ||
                        "糖尿病足1级！".equals(name) ||
                        "糖尿病足2级！".equals(name) ||
                        "糖尿病足3级！".equals(name) ||
                        "糖尿病足4级！".equals(name) ||
                        "糖尿病足5级！".equals(name)) {//糖尿病足


            return Tnbz.class;
        }
        if (
                "便秘腹泻交替！".equals(name) ||
                        "便秘腹泻交替".equals(name)) {//便秘腹泻交替

            return BmFxJT.class;
        }

        if (
                "免疫力低下".equals(name) ||
                        "免疫失调".equals(name)) {//免疫力失调

            return My.class;
        }

        // The Tz and Yw groups list only "！" forms, so a stripped alias such as "超重" is not
        // recognized and getFilterDisease drops it.
        if (
                "超重！".equals(name) ||
                        "轻中度肥胖！".equals(name) ||
                        "重度肥胖！".equals(name) ||
                        "极重度肥胖！".equals(name)) {//肥胖

            return Tz.class;
        }

        if (
                "腹型肥胖1级！".equals(name) ||
                        "腹型肥胖2级！".equals(name) ||
                        "腹型肥胖3级！".equals(name)) {//腹型肥胖

            return Yw.class;
        }

        // Matching is by whole-string equals, so names that only begin with "糖尿病", such as "糖尿病足"
        // or "糖尿病肾病3期", never land in this group.
        if (
                "糖尿病前期！".equals(name) ||
                        "糖尿病前期".equals(name) ||
                        "糖尿病！".equals(name) ||
                        "糖尿病".equals(name)) {//糖尿病

            return Tnb.class;
        }

        return utilclass;
    }

    /**
     * 得到疾病级别
     */
    public static HashMap<String, HashMap<String, String>> getDiseaseLevel() {
        // A new map is built on each call and nothing caches it, so changes a caller makes do not
        // reach later calls. Outer keys are the simple class names from getUtilclass. Inner values
        // are level strings that getFilterDisease parses as double, and a higher value wins.
        HashMap<String, HashMap<String, String>> diseaseLevelMap = new HashMap<String, HashMap<String, String>>();

        // Each unmarked name sits one level above its "！" form, for example "心肌缺血！" at 4 and
        // "心肌缺血" at 5, so the unmarked form wins when both occur.
        HashMap<String, String> gxbDiseaseLevelMap = new HashMap<String, String>();
        gxbDiseaseLevelMap.put("冠心病高危", "1");
        gxbDiseaseLevelMap.put("冠心病？", "2");
        gxbDiseaseLevelMap.put("冠心病", "3");
        gxbDiseaseLevelMap.put("心肌缺血！", "4");
        gxbDiseaseLevelMap.put("心肌缺血", "5");
        gxbDiseaseLevelMap.put("心绞痛！", "6");
        gxbDiseaseLevelMap.put("心绞痛", "7");
        gxbDiseaseLevelMap.put("心肌梗死！", "8");
        gxbDiseaseLevelMap.put("心肌梗死", "9");
        gxbDiseaseLevelMap.put("冠心病术后", "10");

        diseaseLevelMap.put("Gxb", gxbDiseaseLevelMap);

        HashMap<String, String> nxgbbDiseaseLevelMap = new HashMap<String, String>();
        nxgbbDiseaseLevelMap.put("脑血管病高危", "1");
        nxgbbDiseaseLevelMap.put("脑血管病？", "2");
        nxgbbDiseaseLevelMap.put("脑血管病", "3");
        nxgbbDiseaseLevelMap.put("脑动脉硬化", "4");
        nxgbbDiseaseLevelMap.put("脑供血不足！", "5");
        nxgbbDiseaseLevelMap.put("脑供血不足", "6");
        nxgbbDiseaseLevelMap.put("短暂性脑缺血发作！", "7");
        nxgbbDiseaseLevelMap.put("短暂性脑缺血发作", "8");
        // The fractional levels keep the two stroke kinds apart. Parsed as double, 9.1 < 9.2 <
        // 10.1 < 10.2, so both unmarked forms outrank both marked ones. Comparing the strings
        // instead would put "10.1" before "9.1". getFilterDisease places these four names by name,
        // so that one of each kind can be kept together.
        nxgbbDiseaseLevelMap.put("脑梗塞！", "9.1");
        nxgbbDiseaseLevelMap.put("脑梗塞", "10.1");
        nxgbbDiseaseLevelMap.put("脑出血！", "9.2");
        nxgbbDiseaseLevelMap.put("脑出血", "10.2");
        nxgbbDiseaseLevelMap.put("脑中风后遗症！", "11");
        nxgbbDiseaseLevelMap.put("脑中风后遗症", "12");

        diseaseLevelMap.put("Nxgb", nxgbbDiseaseLevelMap);

        HashMap<String, String> tnbyDiseaseLevelMap = new HashMap<String, String>();
        tnbyDiseaseLevelMap.put("视网膜病变高危", "1");
        tnbyDiseaseLevelMap.put("视网膜病变？", "2");
        tnbyDiseaseLevelMap.put("视网膜病变", "3");
        tnbyDiseaseLevelMap.put("视网膜病变1期！", "4");
        tnbyDiseaseLevelMap.put("视网膜病变1期", "5");
        tnbyDiseaseLevelMap.put("视网膜病变2期！", "6");
        tnbyDiseaseLevelMap.put("视网膜病变2期", "7");
        tnbyDiseaseLevelMap.put("视网膜病变3期！", "8");
        tnbyDiseaseLevelMap.put("视网膜病变3期", "9");
        tnbyDiseaseLevelMap.put("视网膜病变4期！", "10");
        tnbyDiseaseLevelMap.put("视网膜病变4期", "11");
        tnbyDiseaseLevelMap.put("视网膜病变5期！", "12");
        tnbyDiseaseLevelMap.put("视网膜病变5期", "13");
        tnbyDiseaseLevelMap.put("视网膜病变6期！", "14");
        tnbyDiseaseLevelMap.put("视网膜病变6期", "15");
        // The eye names rank above every staged name: 16.1 to 18.2 against at most 15. The ".1"
        // level is the "？" form and the ".2" level is the unmarked form.
        tnbyDiseaseLevelMap.put("白内障？", "16.1");
        tnbyDiseaseLevelMap.put("白内障", "16.2");
        tnbyDiseaseLevelMap.put("青光眼？", "17.1");
        tnbyDiseaseLevelMap.put("青光眼", "17.2");
        tnbyDiseaseLevelMap.put("黄斑变性？", "18.1");
        tnbyDiseaseLevelMap.put("黄斑变性", "18.2");

        diseaseLevelMap.put("Tnbyb", tnbyDiseaseLevelMap);

        HashMap<String, String> tnbsbDiseaseLevelMap = new HashMap<String, String>();
        tnbsbDiseaseLevelMap.put("糖尿病肾病高危", "1");
        tnbsbDiseaseLevelMap.put("糖尿病肾病？", "2");
        tnbsbDiseaseLevelMap.put("糖尿病肾病", "3");
        tnbsbDiseaseLevelMap.put("糖尿病肾病3期！", "4");
        tnbsbDiseaseLevelMap.put("糖尿病肾病3期", "5");
        tnbsbDiseaseLevelMap.put("糖尿病肾病4期！", "6");
        tnbsbDiseaseLevelMap.put("糖尿病肾病4期", "7");
        tnbsbDiseaseLevelMap.put("糖尿病肾病5期！", "8");
        tnbsbDiseaseLevelMap.put("糖尿病肾病5期", "9");
        tnbsbDiseaseLevelMap.put("尿毒症！", "10");
        tnbsbDiseaseLevelMap.put("尿毒症", "11");

        diseaseLevelMap.put("Tnbsb", tnbsbDiseaseLevelMap);

        HashMap<String, String> tnbzDiseaseLevelMap = new HashMap<String, String>();
        tnbzDiseaseLevelMap.put("糖尿病足高危", "1");
        tnbzDiseaseLevelMap.put("糖尿病足？", "2");
        tnbzDiseaseLevelMap.put("糖尿病足", "3");
        // The graded names 0级 to 5级 take levels 4 to 9, each one above the next lower grade and
        // above all three ungraded names.
        tnbzDiseaseLevelMap.put("糖尿病足0级！", "4");
        tnbzDiseaseLevelMap.put("糖尿病足1级！", "5");
        tnbzDiseaseLevelMap.put("糖尿病足2级！", "6");
        tnbzDiseaseLevelMap.put("糖尿病足3级！", "7");
        tnbzDiseaseLevelMap.put("糖尿病足4级！", "8");
        tnbzDiseaseLevelMap.put("糖尿病足5级！", "9");

        diseaseLevelMap.put("Tnbz", tnbzDiseaseLevelMap);

        HashMap<String, String> gzssDiseaseLevelMap = new HashMap<String, String>();
        gzssDiseaseLevelMap.put("骨质疏松高危", "1");
        // "骨量减少" (3) ranks below "骨质疏松？" (4), so the Gzss case replaces it when both appear.
        gzssDiseaseLevelMap.put("骨量减少！", "2");
        gzssDiseaseLevelMap.put("骨量减少", "3");
        gzssDiseaseLevelMap.put("骨质疏松？", "4");
        gzssDiseaseLevelMap.put("骨质疏松！", "5");
        gzssDiseaseLevelMap.put("骨质疏松", "6");
        gzssDiseaseLevelMap.put("严重骨质疏松！", "7");
        gzssDiseaseLevelMap.put("严重骨质疏松", "8");

        diseaseLevelMap.put("Gzss", gzssDiseaseLevelMap);

        HashMap<String, String> gnsDiseaseLevelMap = new HashMap<String, String>();
        gnsDiseaseLevelMap.put("高尿酸", "1");
        gnsDiseaseLevelMap.put("尿酸轻度升高！", "2");
        gnsDiseaseLevelMap.put("尿酸中度升高！", "3");
        gnsDiseaseLevelMap.put("尿酸重度升高！", "4");
        gnsDiseaseLevelMap.put("痛风？", "5");
        gnsDiseaseLevelMap.put("痛风", "6");
        gnsDiseaseLevelMap.put("痛风缓解期", "7");
        gnsDiseaseLevelMap.put("痛风发作期", "8");
        diseaseLevelMap.put("Gns", gnsDiseaseLevelMap);

        HashMap<String, String> fxDiseaseLevelMap = new HashMap<String, String>();
        fxDiseaseLevelMap.put("腹泻", "1");
        diseaseLevelMap.put("Fx", fxDiseaseLevelMap);

        HashMap<String, String> bmfxDiseaseLevelMap = new HashMap<String, String>();
        bmfxDiseaseLevelMap.put("便秘腹泻交替！", "1");
        bmfxDiseaseLevelMap.put("便秘腹泻交替", "2");
        diseaseLevelMap.put("BmFxJT", bmfxDiseaseLevelMap);

        HashMap<String, String> bmDiseaseLevelMap = new HashMap<String, String>();
        bmDiseaseLevelMap.put("便秘", "1");
        bmDiseaseLevelMap.put("慢性传输型便秘", "2");
        // Two names share level 2. The Bm case in getFilterDisease keeps both when they meet,
        // while a later name at level 3 or 4 replaces both.
        bmDiseaseLevelMap.put("直肠性便秘", "2");
        bmDiseaseLevelMap.put("混合性便秘", "3");
        bmDiseaseLevelMap.put("器质性便秘", "4");
        diseaseLevelMap.put("Bm", bmDiseaseLevelMap);

        HashMap<String, String> mssjybDiseaseLevelMap = new HashMap<String, String>();
        // The order here is "末梢神经炎？" 1, "末梢神经炎！" 2 and the unmarked name 3.
        mssjybDiseaseLevelMap.put("末梢神经炎？", "1");
        mssjybDiseaseLevelMap.put("末梢神经炎！", "2");
        mssjybDiseaseLevelMap.put("末梢神经炎", "3");
        diseaseLevelMap.put("Mssjy", mssjybDiseaseLevelMap);

        HashMap<String, String> xyDiseaseLevelMap = new HashMap<String, String>();
        // Systolic and diastolic grades interleave: 轻度 is 3 and 4, 中度 5 and 6, 重度 7 and 8, with
        // the systolic name first in each pair. Because the Xy case keeps one name, "舒张压轻度升高！" (4)
        // replaces "收缩压轻度升高！" (3) but yields to "收缩压中度升高！" (5).
        xyDiseaseLevelMap.put("收缩压低！", "1");
        xyDiseaseLevelMap.put("高血压", "2");
        xyDiseaseLevelMap.put("收缩压轻度升高！", "3");
        xyDiseaseLevelMap.put("收缩压中度升高！", "5");
        xyDiseaseLevelMap.put("收缩压重度升高！", "7");
        xyDiseaseLevelMap.put("舒张压轻度升高！", "4");
        xyDiseaseLevelMap.put("舒张压中度升高！", "6");
        xyDiseaseLevelMap.put("舒张压重度升高！", "8");
        diseaseLevelMap.put("Xy", xyDiseaseLevelMap);

        HashMap<String, String> xzDiseaseLevelMap = new HashMap<String, String>();
        // Every specific lipid name shares level 2, above the general "高血脂(血脂异常)" at 1. The Xz
        // case keeps all tied names, so several lipid names can be returned together.
        xzDiseaseLevelMap.put("高血脂(血脂异常)", "1");
        xzDiseaseLevelMap.put("胆固醇轻度升高！", "2");
        xzDiseaseLevelMap.put("胆固醇中重度升高！", "2");
        xzDiseaseLevelMap.put("甘油三酯轻度升高！", "2");
        xzDiseaseLevelMap.put("甘油三酯中度升高！", "2");
        xzDiseaseLevelMap.put("甘油三酯重度升高！", "2");
        xzDiseaseLevelMap.put("低密度脂蛋白正常偏高！", "2");
        xzDiseaseLevelMap.put("低密度脂蛋白轻度升高！", "2");
        xzDiseaseLevelMap.put("低密度脂蛋白中重度升高！", "2");
        xzDiseaseLevelMap.put("高密度脂蛋白低！", "2");
        diseaseLevelMap.put("Xz", xzDiseaseLevelMap);

        HashMap<String, String> txbTasDiseaseLevelMap = new HashMap<String, String>();
        // The three graded names share level 2, so the Txbgas case keeps every grade present and
        // drops only "同型半胱氨酸高" (1).
        txbTasDiseaseLevelMap.put("同型半胱氨酸高", "1");
        txbTasDiseaseLevelMap.put("同型半胱氨酸轻度升高！", "2");
        txbTasDiseaseLevelMap.put("同型半胱氨酸中度升高！", "2");
        txbTasDiseaseLevelMap.put("同型半胱氨酸重度升高！", "2");
        diseaseLevelMap.put("Txbgas", txbTasDiseaseLevelMap);
        HashMap<String, String> xhkyDiseaseLevelMap = new HashMap<String, String>();
        // The two "！" names share level 2 and both outrank the plain "消化性溃疡" at 1.
        xhkyDiseaseLevelMap.put("消化性溃疡", "1");
        xhkyDiseaseLevelMap.put("消化性溃疡有幽门螺旋杆菌！", "2");
        xhkyDiseaseLevelMap.put("消化性溃疡无幽门螺旋杆菌！", "2");
        diseaseLevelMap.put("Xhxky", xhkyDiseaseLevelMap);
        HashMap<String, String> myDiseaseLevelMap = new HashMap<String, String>();
        myDiseaseLevelMap.put("免疫力低下", "1");//免疫力低下与免疫失调级别相同
        myDiseaseLevelMap.put("免疫失调", "1");//免疫力低下与免疫失调级别相同
        diseaseLevelMap.put("My", myDiseaseLevelMap);
        HashMap<String, String> smDiseaseLevelMap = new HashMap<String, String>();
        smDiseaseLevelMap.put("失眠", "1");
        smDiseaseLevelMap.put("短暂性失眠", "2");
        smDiseaseLevelMap.put("短期性失眠", "3");
        smDiseaseLevelMap.put("长期性失眠", "4");
        diseaseLevelMap.put("Sm", smDiseaseLevelMap);
        HashMap<String, String> tzDiseaseLevelMap = new HashMap<String, String>();
        // The Tz and Yw tables rank separate name sets, so one name from each can appear in the
        // filtered result.
        tzDiseaseLevelMap.put("超重！", "1");
        tzDiseaseLevelMap.put("轻中度肥胖！", "2");
        tzDiseaseLevelMap.put("重度肥胖！", "3");
        tzDiseaseLevelMap.put("极重度肥胖！", "4");
        diseaseLevelMap.put("Tz", tzDiseaseLevelMap);
        HashMap<String, String> ywDiseaseLevelMap = new HashMap<String, String>();
        ywDiseaseLevelMap.put("腹型肥胖1级！", "1");
        ywDiseaseLevelMap.put("腹型肥胖2级！", "2");
        ywDiseaseLevelMap.put("腹型肥胖3级！", "3");
        diseaseLevelMap.put("Yw", ywDiseaseLevelMap);
        HashMap<String, String> tnbDiseaseLevelMap = new HashMap<String, String>();
        // The "糖尿病前期" forms (1 and 2) rank below the "糖尿病" forms (3 and 4), and in each pair the
        // "！" form ranks below the unmarked one.
        tnbDiseaseLevelMap.put("糖尿病前期！", "1");
        tnbDiseaseLevelMap.put("糖尿病前期", "2");
        tnbDiseaseLevelMap.put("糖尿病！", "3");
        tnbDiseaseLevelMap.put("糖尿病", "4");
        diseaseLevelMap.put("Tnb", tnbDiseaseLevelMap);

        HashMap<String, String> xgnDiseaseLevelMap = new HashMap<String, String>();
        // Each level equals the grade digit in the name.
        xgnDiseaseLevelMap.put("心功能1级", "1");
        xgnDiseaseLevelMap.put("心功能2级", "2");
        xgnDiseaseLevelMap.put("心功能3级", "3");
        xgnDiseaseLevelMap.put("心功能4级", "4");
        diseaseLevelMap.put("Xgn", xgnDiseaseLevelMap);

        // The returned map holds 21 category keys. Each inner map has exactly the names that
        // getUtilclass lists for that category.
        return diseaseLevelMap;
    }

    /**
     * 从该一组疾病中选择级别比较高的疾病
     */
    public static Set<String> getFilterDisease(Set<String> map) throws Exception {
        // Each set collects the names kept so far for one category, and the Gxb set later also
        // serves as the returned union. The parameter map is a Set of raw names: a null set throws
        // when iterated, and an empty set gives an empty result.
        Set<String> gxbResult = new HashSet<String>();
        Set<String> nxgbResult = new HashSet<String>();
        Set<String> tnbyResult = new HashSet<String>();
        Set<String> tnbsbResult = new HashSet<String>();
        Set<String> tnbzResult = new HashSet<String>();
        Set<String> gzssResult = new HashSet<String>();
        Set<String> gnsResult = new HashSet<String>();
        Set<String> fxResult = new HashSet<String>();
        Set<String> bmfxetResult = new HashSet<String>();
        Set<String> bmResult = new HashSet<String>();
        Set<String> mssjyResult = new HashSet<String>();
        Set<String> xyResult = new HashSet<String>();
        Set<String> xzResult = new HashSet<String>();
        Set<String> txbTasResult = new HashSet<String>();
        Set<String> xhkyResult = new HashSet<String>();
        Set<String> myResult = new HashSet<String>();
        Set<String> smResult = new HashSet<String>();
        Set<String> tzResult = new HashSet<String>();
        Set<String> ywResult = new HashSet<String>();
        Set<String> tnbResult = new HashSet<String>();
        Set<String> xgnResult = new HashSet<String>();
        // The table is built once here and only read below. A level lookup for a name the table
        // lacks returns null, and Double.parseDouble(null) then throws a NullPointerException out
        // of this method.
        HashMap<String, HashMap<String, String>> diseaseLevelMap = MyDiseaseUtil.getDiseaseLevel();
        // Each name is compared only with what its own category has kept so far. In the categories
        // that keep a single name, all levels are distinct, so the highest-level name wins
        // whatever order the set yields its elements in.
        for (String disease : map) {
            // getUtilclass returns null for any name it does not list, including the display forms
            // from getDiseaseAlias. Such a name is skipped and left out of the result.
            Class utilclass = getUtilclass(disease);
            if (utilclass == null) {
                continue;
            }
            // The simple name must match a case label and a key in diseaseLevelMap exactly. A
            // class added to getUtilclass without a matching case here matches no label, and its
            // names are dropped.
            String simpleName = utilclass.getSimpleName();
            switch (simpleName) {
                case "Gxb":
                    // Gxb keeps at most one name. The first one is added as is, and each later one
                    // replaces it unless the kept name has a strictly higher level. For example,
                    // with "心绞痛" (7) kept, "冠心病？" (2) is ignored, while "心肌梗死" (9) replaces it.
                    if (gxbResult.size() == 0) {
                        gxbResult.add(disease);
                        break;
                    } else {
                        boolean isExistLarge = false;
                        String previousGxbDisease = null;
                        String gxbDisease = diseaseLevelMap.get("Gxb").get(disease);
                        // The set holds at most one element here, so the loop runs once.
                        // previousGxbDisease ends as the kept name when that name does not outrank
                        // the new one. It is removed before the add, which keeps the set at one
                        // name.
                        for (String haveDisease : gxbResult) {
                            previousGxbDisease = null;
                            String shouldOneSelectLevel = diseaseLevelMap.get("Gxb").get(haveDisease);
                            if (Double.parseDouble(shouldOneSelectLevel) > Double.parseDouble(gxbDisease)) {//如果之前选中疾病级别大于现在的，则不用添加进去
                                isExistLarge = true;
                                break;
                            }
                            previousGxbDisease = haveDisease;
                        }
                        if (!isExistLarge) {//疾病级别一样或者疾病级别比之前选中的都小
                            gxbResult.remove(previousGxbDisease);
                            gxbResult.add(disease);
                        }
                        break;
                    }
                case "Nxgb":
                    // Nxgb can keep two names at once, one "脑梗塞" form and one "脑出血" form. Its
                    // other names compete by level and keep ties.
                    if (nxgbResult.size() == 0) {
                        nxgbResult.add(disease);
                        break;
                    } else {
                        // The four stroke names (levels 9.1 to 10.2) skip the level comparison and
                        // are placed by name, so one "脑梗塞" form and one "脑出血" form can be kept
                        // side by side. A kept "脑中风后遗症" form blocks them. So does a kept unmarked
                        // form of the same kind when the new name is the "！" form.
                        if ("脑梗塞！".equals(disease) || "脑梗塞".equals(disease) || "脑出血！".equals(disease) || "脑出血".equals(disease)) {
                            if ("脑梗塞！".equals(disease)) {
                                // For example, with {"脑供血不足"} kept and "脑梗塞！" arriving, no blocker
                                // and no "脑出血" form is present, so the set becomes {"脑梗塞！"}. Had
                                // "脑出血" been kept, the set would become {"脑出血", "脑梗塞！"}.
                                if (!nxgbResult.contains("脑梗塞") && !nxgbResult.contains("脑中风后遗症！") && !nxgbResult.contains("脑中风后遗症")) {
                                    if (nxgbResult.contains("脑出血！")) {
                                        // Assigning a fresh set, rather than changing the old one,
                                        // drops every other kept name, such as those at levels 1
                                        // to 8. The merge at the end reads the variable, so it
                                        // sees the new set.
                                        nxgbResult = new HashSet<String>();
                                        nxgbResult.add("脑出血！");
                                        nxgbResult.add(disease);
                                        break;
                                    } else if (nxgbResult.contains("脑出血")) {
                                        nxgbResult = new HashSet<String>();
                                        nxgbResult.add("脑出血");
                                        nxgbResult.add(disease);
                                        break;
                                    }
                                } else {
                                    break;
                                }
                                // This point is reached when no "脑出血" form is kept. The new name
                                // stands alone and replaces the lower-level names kept before it.
                                nxgbResult = new HashSet<String>();
                                nxgbResult.add(disease);
                                break;
                            } else if ("脑出血！".equals(disease)) {
                                if (!nxgbResult.contains("脑出血") && !nxgbResult.contains("脑中风后遗症！") && !nxgbResult.contains("脑中风后遗症")) {
                                    if (nxgbResult.contains("脑梗塞")) {
                                        nxgbResult = new HashSet<String>();
                                        nxgbResult.add("脑梗塞");
                                        nxgbResult.add(disease);
                                        break;
                                    } else if (nxgbResult.contains("脑梗塞！")) {
                                        nxgbResult = new HashSet<String>();
                                        nxgbResult.add("脑梗塞！");
                                        nxgbResult.add(disease);
                                        break;
                                    }
                                } else {
                                    break;
                                }
                                nxgbResult = new HashSet<String>();
                                nxgbResult.add(disease);
                                break;
                            } else if ("脑梗塞".equals(disease)) {
                                if (!nxgbResult.contains("脑中风后遗症！") && !nxgbResult.contains("脑中风后遗症")) {
                                    if (nxgbResult.contains("脑出血！")) {
                                        nxgbResult = new HashSet<String>();
                                        nxgbResult.add("脑出血！");
                                        nxgbResult.add(disease);
                                        break;
                                    } else if (nxgbResult.contains("脑出血")) {
                                        nxgbResult = new HashSet<String>();
                                        nxgbResult.add("脑出血");
                                        nxgbResult.add(disease);
                                        break;
                                    }
                                } else {
                                    break;
                                }
                                nxgbResult = new HashSet<String>();
                                nxgbResult.add(disease);
                                break;
                            } else if ("脑出血".equals(disease)) {
                                if (!nxgbResult.contains("脑中风后遗症！") && !nxgbResult.contains("脑中风后遗症")) {
                                    if (nxgbResult.contains("脑梗塞")) {
                                        nxgbResult = new HashSet<String>();
                                        nxgbResult.add("脑梗塞");
                                        nxgbResult.add(disease);
                                        break;
                                    } else if (nxgbResult.contains("脑梗塞！")) {
                                        nxgbResult = new HashSet<String>();
                                        nxgbResult.add("脑梗塞！");
                                        nxgbResult.add(disease);
                                        break;
                                    }
                                } else {
                                    break;
                                }
                                nxgbResult = new HashSet<String>();
                                nxgbResult.add(disease);
                                break;
                            }
                            break;
                        } else {
                            // Other Nxgb names are dropped as soon as a kept name outranks them,
                            // added when they tie, or else replace every kept name they outrank.
                            // Their levels are 1 to 8, 11 or 12, never inside the 9.1 to 10.2 span
                            // of a kept stroke pair, so the outcome does not depend on iteration
                            // order. For example, {"脑梗塞！", "脑出血"} plus "脑中风后遗症" (12) becomes
                            // {"脑中风后遗症"}.
                            String previousNxgbDisease = null;
                            String nxgbDisease = diseaseLevelMap.get("Nxgb").get(disease);
                            // Removals and additions are collected and applied after the loop,
                            // because changing a HashSet while iterating it throws
                            // ConcurrentModificationException.
                            Set<String> removeSet = new HashSet<String>();
                            Set<String> addSet = new HashSet<String>();
                            for (String haveDisease : nxgbResult) {
                                previousNxgbDisease = null;
                                String nxgbDiseaseLevel = diseaseLevelMap.get("Nxgb").get(haveDisease);
                                if (Double.parseDouble(nxgbDiseaseLevel) > Double.parseDouble(nxgbDisease)) {//如果之前选中疾病级别大于现在的，则不用添加进去
                                    break;
                                }
                                if (Double.parseDouble(nxgbDiseaseLevel) == Double.parseDouble(nxgbDisease)) {//如果之前选中疾病级别等于现在的，则直接添加
                                    addSet.add(disease);
                                    break;
                                }
                                previousNxgbDisease = haveDisease;
                                addSet.add(disease);
                                removeSet.add(previousNxgbDisease);
                            }
                            nxgbResult.removeAll(removeSet);
                            nxgbResult.addAll(addSet);
                            break;
                        }
                    }
                case "Tnbyb":
                    // The staged names compete by level with ties kept, as in Nxgb. The eye names
                    // are placed by name instead: one form per eye condition, and they never
                    // compete with each other.
                    if (tnbyResult.size() == 0) {
                        tnbyResult.add(disease);
                        break;
                    } else {
                        // A staged name (levels 1 to 15) never outranks a kept eye name (16.1 and
                        // above), and the eye branch keeps only eye names. So once any eye name is
                        // kept, later staged names are dropped at the first comparison.
                        if (!"白内障？".equals(disease) && !"白内障".equals(disease) && !"青光眼？".equals(disease) && !"青光眼".equals(disease) && !"黄斑变性？".equals(disease) && !"黄斑变性".equals(disease)) {
                            String previousTnbyDisease = null;
                            String tnbyDisease = diseaseLevelMap.get("Tnbyb").get(disease);
                            Set<String> removeSet = new HashSet<String>();
                            Set<String> addSet = new HashSet<String>();
                            for (String haveDisease : tnbyResult) {
                                previousTnbyDisease = null;
                                String tnbyDiseaseLevel = diseaseLevelMap.get("Tnbyb").get(haveDisease);
                                if (Double.parseDouble(tnbyDiseaseLevel) > Double.parseDouble(tnbyDisease)) {//如果之前选中疾病级别大于现在的，则不用添加进去
                                    break;
                                }
                                if (Double.parseDouble(tnbyDiseaseLevel) == Double.parseDouble(tnbyDisease)) {//如果之前选中疾病级别等于现在的，则直接添加
                                    addSet.add(disease);
                                    break;
                                }
                                previousTnbyDisease = haveDisease;
                                addSet.add(disease);
                                removeSet.add(previousTnbyDisease);
                            }
                            tnbyResult.removeAll(removeSet);
                            tnbyResult.addAll(addSet);
                            break;
                        } else {//疾病和加入的疾病是相同的类，所以需要考虑三个疾病存在情况
                            // Each eye branch rebuilds the set from the other two conditions' kept
                            // names plus the new one, so staged names are dropped and each
                            // condition keeps at most one form. The unmarked form replaces a kept
                            // "？" form, and a "？" form is ignored when the unmarked one is kept.
                            // For example, {"视网膜病变2期", "青光眼？"} plus "白内障" becomes {"青光眼？", "白内障"}.
                            if (!"白内障？".equals(disease)) {//如果不是白内障？
                                if (!"青光眼？".equals(disease)) {//既不是白内障？也不是青光眼？，所以做两个判断
                                    if (!"白内障".equals(disease)) {//如果不是白内障
                                        if (!"青光眼".equals(disease)) {//既不是白内障也不是青光眼
                                            if (!"黄斑变性？".equals(disease)) {//既不是白内障，也不是青光眼和黄斑变性?，所以只假设疾病是黄斑变性(没有问号)
                                                //保留之前可能有的白内障和青光眼，替换其余的
                                                Set<String> addTnbyDisease = new HashSet<>();
                                                if (tnbyResult.contains("白内障？")) {
                                                    addTnbyDisease.add("白内障？");
                                                }
                                                if (tnbyResult.contains("白内障")) {
                                                    addTnbyDisease.add("白内障");
                                                }
                                                if (tnbyResult.contains("青光眼？")) {
                                                    addTnbyDisease.add("青光眼？");
                                                }
                                                if (tnbyResult.contains("青光眼")) {
                                                    addTnbyDisease.add("青光眼");
                                                }
                                                addTnbyDisease.add("黄斑变性");
                                                tnbyResult = addTnbyDisease;
                                            } else {//已有黄斑变性时不添加
                                                if (!tnbyResult.contains("黄斑变性")) {//保留之前可能有的白内障和青光眼，替换其余的
                                                    Set<String> addTnbyDisease = new HashSet<>();
                                                    if (tnbyResult.contains("白内障？")) {
                                                        addTnbyDisease.add("白内障？");
                                                    }
                                                    if (tnbyResult.contains("白内障")) {
                                                        addTnbyDisease.add("白内障");
                                                    }
                                                    if (tnbyResult.contains("青光眼？")) {
                                                        addTnbyDisease.add("青光眼？");
                                                    }
                                                    if (tnbyResult.contains("青光眼")) {
                                                        addTnbyDisease.add("青光眼");
                                                    }
                                                    addTnbyDisease.add("黄斑变性？");
                                                    tnbyResult = addTnbyDisease;
                                                }
                                            }
                                        } else {//保留之前可能有的白内障和黄斑变性，替换其余的
                                            Set<String> addTnbyDisease = new HashSet<>();
                                            if (tnbyResult.contains("白内障？")) {
                                                addTnbyDisease.add("白内障？");
                                            }
                                            if (tnbyResult.contains("白内障")) {
                                                addTnbyDisease.add("白内障");
                                            }
                                            if (tnbyResult.contains("黄斑变性？")) {
                                                addTnbyDisease.add("黄斑变性？");
                                            }
                                            if (tnbyResult.contains("黄斑变性")) {
                                                addTnbyDisease.add("黄斑变性");
                                            }
                                            addTnbyDisease.add("青光眼");
                                            tnbyResult = addTnbyDisease;
                                        }
                                    } else {//保留之前可能有的青光眼和黄斑变性，替换其余的
                                        Set<String> addTnbyDisease = new HashSet<>();
                                        if (tnbyResult.contains("青光眼？")) {
                                            addTnbyDisease.add("青光眼？");
                                        }
                                        if (tnbyResult.contains("青光眼")) {
                                            addTnbyDisease.add("青光眼");
                                        }
                                        if (tnbyResult.contains("黄斑变性？")) {
                                            addTnbyDisease.add("黄斑变性？");
                                        }
                                        if (tnbyResult.contains("黄斑变性")) {
                                            addTnbyDisease.add("黄斑变性");
                                        }
                                        addTnbyDisease.add("白内障");
                                        tnbyResult = addTnbyDisease;
                                    }
                                } else {
                                    // For "青光眼？" the rebuild is skipped when "青光眼" is already
                                    // kept, so the unmarked form is never downgraded.
                                    if (!tnbyResult.contains("青光眼")) {//保留之前可能有的白内障和黄斑变性，替换其余的
                                        Set<String> addTnbyDisease = new HashSet<>();
                                        if (tnbyResult.contains("白内障？")) {
                                            addTnbyDisease.add("白内障？");
                                        }
                                        if (tnbyResult.contains("白内障")) {
                                            addTnbyDisease.add("白内障");
                                        }
                                        if (tnbyResult.contains("黄斑变性？")) {
                                            addTnbyDisease.add("黄斑变性？");
                                        }
                                        if (tnbyResult.contains("黄斑变性")) {
                                            addTnbyDisease.add("黄斑变性");
                                        }
                                        addTnbyDisease.add("青光眼？");
                                        tnbyResult = addTnbyDisease;
                                    }
                                }
                            } else {
                                // The same rule applies to "白内障？": nothing changes when "白内障" is
                                // kept.
                                if (!tnbyResult.contains("白内障")) {//保留之前可能有的青光眼和黄斑变性，替换其余的
                                    Set<String> addTnbyDisease = new HashSet<>();
                                    if (tnbyResult.contains("青光眼？")) {
                                        addTnbyDisease.add("青光眼？");
                                    }
                                    if (tnbyResult.contains("青光眼")) {
                                        addTnbyDisease.add("青光眼");
                                    }
                                    if (tnbyResult.contains("黄斑变性？")) {
                                        addTnbyDisease.add("黄斑变性？");
                                    }
                                    if (tnbyResult.contains("黄斑变性")) {
                                        addTnbyDisease.add("黄斑变性");
                                    }
                                    addTnbyDisease.add("白内障？");
                                    tnbyResult = addTnbyDisease;
                                }
                            }
                            // Every eye branch ends here, including those that left the set
                            // unchanged.
                            break;
                        }
                    }
                case "Tnbsb":
                    // This keeps one name, as Gxb does. For example, with "糖尿病肾病4期" (7) kept,
                    // "尿毒症！" (10) replaces it and "糖尿病肾病？" (2) is ignored.
                    if (tnbsbResult.size() == 0) {
                        tnbsbResult.add(disease);
                        break;
                    } else {
                        String previousTnbsbDisease = null;
                        boolean isExistLarge = false;
                        String tnbsbDisease = diseaseLevelMap.get("Tnbsb").get(disease);
                        for (String haveDisease : tnbsbResult) {
                            previousTnbsbDisease = null;
                            String shouldOneSelectLevel = diseaseLevelMap.get("Tnbsb").get(haveDisease);
                            if (Double.parseDouble(shouldOneSelectLevel) > Double.parseDouble(tnbsbDisease)) {//如果之前选中疾病级别大于现在的，则不用添加进去
                                isExistLarge = true;
                                break;
                            }
                            previousTnbsbDisease = haveDisease;
                        }
                        if (!isExistLarge) {//疾病级别一样或者疾病级别比之前选中的都小
                            tnbsbResult.remove(previousTnbsbDisease);
                            tnbsbResult.add(disease);
                        }
                        break;
                    }
                case "Tnbz":
                    // This keeps one name. The graded names outrank the three ungraded ones, so
                    // {"糖尿病足？", "糖尿病足2级！"} reduces to "糖尿病足2级！" (6) in either order.
                    if (tnbzResult.size() == 0) {
                        tnbzResult.add(disease);
                        break;
                    } else {
                        String previousTnbzDisease = null;
                        boolean isExistLarge = false;
                        String tnbzDisease = diseaseLevelMap.get("Tnbz").get(disease);
                        for (String haveDisease : tnbzResult) {
                            previousTnbzDisease = null;
                            String shouldOneSelectLevel = diseaseLevelMap.get("Tnbz").get(haveDisease);
                            if (Double.parseDouble(shouldOneSelectLevel) > Double.parseDouble(tnbzDisease)) {//如果之前选中疾病级别大于现在的，则不用添加进去
                                isExistLarge = true;
                                break;
                            }
                            previousTnbzDisease = haveDisease;
                        }
                        if (!isExistLarge) {//疾病级别一样或者疾病级别比之前选中的都小
                            tnbzResult.remove(previousTnbzDisease);
                            tnbzResult.add(disease);
                        }
                        break;
                    }
                case "Gzss":
                    // This keeps one name. For example, "骨量减少" (3) followed by "骨质疏松！" (5) leaves
                    // "骨质疏松！", and a later "骨质疏松高危" (1) leaves it in place.
                    if (gzssResult.size() == 0) {
                        gzssResult.add(disease);
                        break;
                    } else {
                        String previousGzssDisease = null;
                        boolean isExistLarge = false;
                        String gzssDisease = diseaseLevelMap.get("Gzss").get(disease);
                        for (String haveDisease : gzssResult) {
                            previousGzssDisease = null;
                            String shouldOneSelectLevel = diseaseLevelMap.get("Gzss").get(haveDisease);
                            if (Double.parseDouble(shouldOneSelectLevel) > Double.parseDouble(gzssDisease)) {//如果之前选中疾病级别大于现在的，则不用添加进去
                                isExistLarge = true;
                                break;
                            }
                            previousGzssDisease = haveDisease;
                        }
                        if (!isExistLarge) {//疾病级别一样或者疾病级别比之前选中的都小
                            gzssResult.remove(previousGzssDisease);
                            gzssResult.add(disease);
                        }
                        break;
                    }
                case "Gns":
                    // This keeps one name. "痛风发作期" (8) outranks every other name in this table, so
                    // when it is present it is the one returned.
                    if (gnsResult.size() == 0) {
                        gnsResult.add(disease);
                        break;
                    } else {
                        String previousGnsDisease = null;
                        boolean isExistLarge = false;
                        String gnsDisease = diseaseLevelMap.get("Gns").get(disease);
                        for (String haveDisease : gnsResult) {
                            previousGnsDisease = null;
                            String shouldOneSelectLevel = diseaseLevelMap.get("Gns").get(haveDisease);
                            if (Double.parseDouble(shouldOneSelectLevel) > Double.parseDouble(gnsDisease)) {//如果之前选中疾病级别大于现在的，则不用添加进去
                                isExistLarge = true;
                                break;
                            }
                            previousGnsDisease = haveDisease;
                        }
                        if (!isExistLarge) {//疾病级别一样或者疾病级别比之前选中的都小
                            gnsResult.remove(previousGnsDisease);
                            gnsResult.add(disease);
                        }
                        break;
                    }
                case "Fx":
                    // The table has one name and a Set input holds no duplicates, so this set ends
                    // with at most that one name.
                    if (fxResult.size() == 0) {
                        fxResult.add(disease);
                        break;
                    } else {
                        String previousFxDisease = null;
                        boolean isExistLarge = false;
                        String fxDisease = diseaseLevelMap.get("Fx").get(disease);
                        for (String haveDisease : fxResult) {
                            previousFxDisease = null;
                            String shouldOneSelectLevel = diseaseLevelMap.get("Fx").get(haveDisease);
                            if (Double.parseDouble(shouldOneSelectLevel) > Double.parseDouble(fxDisease)) {//如果之前选中疾病级别大于现在的，则不用添加进去
                                isExistLarge = true;
                                break;
                            }
                            previousFxDisease = haveDisease;
                        }
                        if (!isExistLarge) {//疾病级别一样或者疾病级别比之前选中的都小
                            fxResult.remove(previousFxDisease);
                            fxResult.add(disease);
                        }
                        break;
                    }
                case "BmFxJT":
                    // This keeps one name. The unmarked "便秘腹泻交替" (2) beats its "！" form (1).
                    if (bmfxetResult.size() == 0) {
                        bmfxetResult.add(disease);
                        break;
                    } else {
                        String previousbmfxetDisease = null;
                        boolean isExistLarge = false;
                        String bmfxetDisease = diseaseLevelMap.get("BmFxJT").get(disease);
                        for (String haveDisease : bmfxetResult) {
                            previousbmfxetDisease = null;
                            String shouldOneSelectLevel = diseaseLevelMap.get("BmFxJT").get(haveDisease);
                            if (Double.parseDouble(shouldOneSelectLevel) > Double.parseDouble(bmfxetDisease)) {//如果之前选中疾病级别大于现在的，则不用添加进去
                                isExistLarge = true;
                                break;
                            }
                            previousbmfxetDisease = haveDisease;
                        }
                        if (!isExistLarge) {//疾病级别一样或者疾病级别比之前选中的都小
                            bmfxetResult.remove(previousbmfxetDisease);
                            bmfxetResult.add(disease);
                        }
                        break;
                    }
                case "Bm":
                    // Ties are kept, as in the generic Nxgb path. "慢性传输型便秘" and "直肠性便秘" (both 2)
                    // are kept together, "混合性便秘" (3) replaces both, and "便秘" (1) is dropped
                    // against either.
                    if (bmResult.size() == 0) {
                        bmResult.add(disease);
                        break;
                    } else {
                        String previousBmDisease = null;
                        String bmDisease = diseaseLevelMap.get("Bm").get(disease);
                        Set<String> removeSet = new HashSet<String>();
                        Set<String> addSet = new HashSet<String>();
                        // All kept names share one level, so the first comparison decides the
                        // outcome. A higher kept level breaks and leaves the set alone, a tie adds
                        // the new name, and a lower level marks every kept name for removal.
                        for (String haveDisease : bmResult) {
                            previousBmDisease = null;
                            String bmDiseaseLevel = diseaseLevelMap.get("Bm").get(haveDisease);
                            if (Double.parseDouble(bmDiseaseLevel) > Double.parseDouble(bmDisease)) {//如果之前选中疾病级别大于现在的，则不用添加进去
                                break;
                            }
                            if (Double.parseDouble(bmDiseaseLevel) == Double.parseDouble(bmDisease)) {//如果之前选中疾病级别等于现在的，则直接添加
                                addSet.add(disease);
                                break;
                            }
                            previousBmDisease = haveDisease;
                            addSet.add(disease);
                            removeSet.add(previousBmDisease);
                        }
                        bmResult.removeAll(removeSet);
                        bmResult.addAll(addSet);
                        break;
                    }
                case "Mssjy":
                    // This keeps one name. "末梢神经炎" (3) beats "末梢神经炎！" (2), which beats "末梢神经炎？"
                    // (1).
                    if (mssjyResult.size() == 0) {
                        mssjyResult.add(disease);
                        break;
                    } else {
                        String previousMssjybDisease = null;
                        boolean isExistLarge = false;
                        String mssjyDisease = diseaseLevelMap.get("Mssjy").get(disease);
                        for (String haveDisease : mssjyResult) {
                            previousMssjybDisease = null;
                            String shouldOneSelectLevel = diseaseLevelMap.get("Mssjy").get(haveDisease);
                            if (Double.parseDouble(shouldOneSelectLevel) > Double.parseDouble(mssjyDisease)) {//如果之前选中疾病级别大于现在的，则不用添加进去
                                isExistLarge = true;
                                break;
                            }
                            previousMssjybDisease = haveDisease;
                        }
                        if (!isExistLarge) {//疾病级别一样或者疾病级别比之前选中的都小
                            mssjyResult.remove(previousMssjybDisease);
                            mssjyResult.add(disease);
                        }
                        break;
                    }
                case "Xy":
                    // This keeps one name across the systolic and diastolic names. For example,
                    // "舒张压重度升高！" (8) beats "收缩压重度升高！" (7).
                    if (xyResult.size() == 0) {
                        xyResult.add(disease);
                        break;
                    } else {
                        String previousXyDisease = null;
                        boolean isExistLarge = false;
                        String xyDisease = diseaseLevelMap.get("Xy").get(disease);
                        for (String haveDisease : xyResult) {
                            previousXyDisease = null;
                            String shouldOneSelectLevel = diseaseLevelMap.get("Xy").get(haveDisease);
                            if (Double.parseDouble(shouldOneSelectLevel) > Double.parseDouble(xyDisease)) {//如果之前选中疾病级别大于现在的，则不用添加进去
                                isExistLarge = true;
                                break;
                            }
                            previousXyDisease = haveDisease;
                        }
                        if (!isExistLarge) {//疾病级别一样或者疾病级别比之前选中的都小
                            xyResult.remove(previousXyDisease);
                            xyResult.add(disease);
                        }
                        break;
                    }
                case "Xz":
                    // Ties are kept. For the input {"胆固醇轻度升高！", "甘油三酯中度升高！", "高血脂(血脂异常)"}, the two
                    // level-2 names are returned in any order of arrival. If "高血脂(血脂异常)" comes
                    // first it is replaced; if it comes later, the first comparison drops it.
                    if (xzResult.size() == 0) {
                        xzResult.add(disease);
                        break;
                    } else {
                        String previousXzDisease = null;
                        String xzDisease = diseaseLevelMap.get("Xz").get(disease);
                        Set<String> removeSet = new HashSet<String>();
                        Set<String> addSet = new HashSet<String>();
                        for (String haveDisease : xzResult) {
                            previousXzDisease = null;
                            String xzDiseaseLevel = diseaseLevelMap.get("Xz").get(haveDisease);
                            if (Double.parseDouble(xzDiseaseLevel) > Double.parseDouble(xzDisease)) {//如果之前选中疾病级别大于现在的，则不用添加进去
                                break;
                            }
                            if (Double.parseDouble(xzDiseaseLevel) == Double.parseDouble(xzDisease)) {//如果之前选中疾病级别等于现在的，则直接添加
                                addSet.add(disease);
                                break;
                            }
                            previousXzDisease = haveDisease;
                            addSet.add(disease);
                            removeSet.add(previousXzDisease);
                        }
                        xzResult.removeAll(removeSet);
                        xzResult.addAll(addSet);
                        break;
                    }
                case "Txbgas":
                    // Ties are kept. The three graded names (level 2) are kept together and
                    // displace "同型半胱氨酸高" (1).
                    if (txbTasResult.size() == 0) {
                        txbTasResult.add(disease);
                        break;
                    } else {
                        String previousTxbgasDisease = null;
                        String txbTasDisease = diseaseLevelMap.get("Txbgas").get(disease);
                        Set<String> removeSet = new HashSet<String>();
                        Set<String> addSet = new HashSet<String>();
                        for (String haveDisease : txbTasResult) {
                            previousTxbgasDisease = null;
                            String txbTasDiseaseLevel = diseaseLevelMap.get("Txbgas").get(haveDisease);
                            if (Double.parseDouble(txbTasDiseaseLevel) > Double.parseDouble(txbTasDisease)) {//如果之前选中疾病级别大于现在的，则不用添加进去
                                break;
                            }
                            if (Double.parseDouble(txbTasDiseaseLevel) == Double.parseDouble(txbTasDisease)) {//如果之前选中疾病级别等于现在的，则直接添加
                                addSet.add(disease);
                                break;
                            }
                            previousTxbgasDisease = haveDisease;
                            addSet.add(disease);
                            removeSet.add(previousTxbgasDisease);
                        }
                        txbTasResult.removeAll(removeSet);
                        txbTasResult.addAll(addSet);
                        break;
                    }
                case "Xhxky":
                    // Ties are kept. Both "！" names (level 2) can be returned together, and
                    // "消化性溃疡" (1) is then left out.
                    if (xhkyResult.size() == 0) {
                        xhkyResult.add(disease);
                        break;
                    } else {
                        String previousXhxkyDisease = null;
                        String xhkyDisease = diseaseLevelMap.get("Xhxky").get(disease);
                        Set<String> removeSet = new HashSet<String>();
                        Set<String> addSet = new HashSet<String>();
                        for (String haveDisease : xhkyResult) {
                            previousXhxkyDisease = null;
                            String xhkyDiseaseLevel = diseaseLevelMap.get("Xhxky").get(haveDisease);
                            if (Double.parseDouble(xhkyDiseaseLevel) > Double.parseDouble(xhkyDisease)) {//如果之前选中疾病级别大于现在的，则不用添加进去
                                break;
                            }
                            if (Double.parseDouble(xhkyDiseaseLevel) == Double.parseDouble(xhkyDisease)) {//如果之前选中疾病级别等于现在的，则直接添加
                                addSet.add(disease);
                                break;
                            }
                            previousXhxkyDisease = haveDisease;
                            addSet.add(disease);
                            removeSet.add(previousXhxkyDisease);
                        }
                        xhkyResult.removeAll(removeSet);
                        xhkyResult.addAll(addSet);
                        break;
                    }
                case "My":
                    // Both names share level 1, so when both are present they tie and both are
                    // kept.
                    if (myResult.size() == 0) {
                        myResult.add(disease);
                        break;
                    } else {
                        String previousMyDisease = null;
                        String myDisease = diseaseLevelMap.get("My").get(disease);
                        Set<String> removeSet = new HashSet<String>();
                        Set<String> addSet = new HashSet<String>();
                        for (String haveDisease : myResult) {
                            previousMyDisease = null;
                            String myDiseaseLevel = diseaseLevelMap.get("My").get(haveDisease);
                            if (Double.parseDouble(myDiseaseLevel) > Double.parseDouble(myDisease)) {//如果之前选中疾病级别大于现在的，则不用添加进去
                                break;
                            }
                            if (Double.parseDouble(myDiseaseLevel) == Double.parseDouble(myDisease)) {//如果之前选中疾病级别等于现在的，则直接添加
                                addSet.add(disease);
                                break;
                            }
                            previousMyDisease = haveDisease;
                            addSet.add(disease);
                            removeSet.add(previousMyDisease);
                        }
                        myResult.removeAll(removeSet);
                        myResult.addAll(addSet);
                        break;
                    }
                case "Sm":
                    // This keeps one name. "长期性失眠" (4) outranks the other three.
                    if (smResult.size() == 0) {
                        smResult.add(disease);
                        break;
                    } else {
                        String previousSmDisease = null;
                        boolean isExistLarge = false;
                        String smDisease = diseaseLevelMap.get("Sm").get(disease);
                        for (String haveDisease : smResult) {
                            previousSmDisease = null;
                            String shouldOneSelectLevel = diseaseLevelMap.get("Sm").get(haveDisease);
                            if (Double.parseDouble(shouldOneSelectLevel) > Double.parseDouble(smDisease)) {//如果之前选中疾病级别大于现在的，则不用添加进去
                                isExistLarge = true;
                                break;
                            }
                            previousSmDisease = haveDisease;
                        }
                        if (!isExistLarge) {//疾病级别一样或者疾病级别比之前选中的都小
                            smResult.remove(previousSmDisease);
                            smResult.add(disease);
                        }
                        break;
                    }
                case "Tz":
                    // This keeps one name. Tz and Yw keep separate sets, so a Tz name and a Yw
                    // name can both be returned.
                    if (tzResult.size() == 0) {
                        tzResult.add(disease);
                        break;
                    } else {
                        String previousTzDisease = null;
                        boolean isExistLarge = false;
                        String tzDisease = diseaseLevelMap.get("Tz").get(disease);
                        for (String haveDisease : tzResult) {
                            previousTzDisease = null;
                            String shouldOneSelectLevel = diseaseLevelMap.get("Tz").get(haveDisease);
                            if (Double.parseDouble(shouldOneSelectLevel) > Double.parseDouble(tzDisease)) {//如果之前选中疾病级别大于现在的，则不用添加进去
                                isExistLarge = true;
                                break;
                            }
                            previousTzDisease = haveDisease;
                        }
                        if (!isExistLarge) {//疾病级别一样或者疾病级别比之前选中的都小
                            tzResult.remove(previousTzDisease);
                            tzResult.add(disease);
                        }
                        break;
                    }
                case "Yw":
                    // This keeps one name by grade: "腹型肥胖3级！" (3) beats grades 1 and 2.
                    if (ywResult.size() == 0) {
                        ywResult.add(disease);
                        break;
                    } else {
                        String previousYwDisease = null;
                        boolean isExistLarge = false;
                        String ywDisease = diseaseLevelMap.get("Yw").get(disease);
                        for (String haveDisease : ywResult) {
                            previousYwDisease = null;
                            String shouldOneSelectLevel = diseaseLevelMap.get("Yw").get(haveDisease);
                            if (Double.parseDouble(shouldOneSelectLevel) > Double.parseDouble(ywDisease)) {//如果之前选中疾病级别大于现在的，则不用添加进去
                                isExistLarge = true;
                                break;
                            }
                            previousYwDisease = haveDisease;
                        }
                        if (!isExistLarge) {//疾病级别一样或者疾病级别比之前选中的都小
                            ywResult.remove(previousYwDisease);
                            ywResult.add(disease);
                        }
                        break;
                    }
                case "Tnb":
                    // This keeps one name. For example, "糖尿病前期" (2) yields to "糖尿病！" (3), and
                    // "糖尿病" (4) beats all others.
                    if (tnbResult.size() == 0) {
                        tnbResult.add(disease);
                        break;
                    } else {
                        String previousTnbDisease = null;
                        boolean isExistLarge = false;
                        String tnbDisease = diseaseLevelMap.get("Tnb").get(disease);
                        for (String haveDisease : tnbResult) {
                            previousTnbDisease = null;
                            String shouldOneSelectLevel = diseaseLevelMap.get("Tnb").get(haveDisease);
                            if (Double.parseDouble(shouldOneSelectLevel) > Double.parseDouble(tnbDisease)) {//如果之前选中疾病级别大于现在的，则不用添加进去
                                isExistLarge = true;
                                break;
                            }
                            previousTnbDisease = haveDisease;
                        }
                        if (!isExistLarge) {//疾病级别一样或者疾病级别比之前选中的都小
                            tnbResult.remove(previousTnbDisease);
                            tnbResult.add(disease);
                        }
                        break;
                    }
                case "Xgn":
                    // This keeps one name. The level equals the grade digit, so the highest "心功能"
                    // grade present is kept.
                    if (xgnResult.size() == 0) {
                        xgnResult.add(disease);
                        break;
                    } else {
                        String previousXgnDisease = null;
                        String xgnDisease = diseaseLevelMap.get("Xgn").get(disease);
                        boolean isExistLarge = false;
                        for (String haveDisease : xgnResult) {
                            previousXgnDisease = null;
                            String xgnDiseaseLevel = diseaseLevelMap.get("Xgn").get(haveDisease);
                            if (Double.parseDouble(xgnDiseaseLevel) > Double.parseDouble(xgnDisease)) {
                                isExistLarge = true;
                                break;
                            }
                            previousXgnDisease = haveDisease;
                        }
                        if (!isExistLarge) {
                            xgnResult.remove(previousXgnDisease);
                            xgnResult.add(disease);
                        }
                        break;
                    }
            }

        }

        gxbResult.addAll(gxbResult);
        // The per-category picks are merged into gxbResult, which is the returned set. It holds
        // the Gxb pick plus every other category's picks, and is empty only when no input name is
        // recognized.
        gxbResult.addAll(nxgbResult);
        // The result is a HashSet, so it has no defined order. No name belongs to two categories,
        // so no merge step drops a name.
        gxbResult.addAll(tnbyResult);
        gxbResult.addAll(tnbsbResult);
        gxbResult.addAll(tnbzResult);
        gxbResult.addAll(gzssResult);
        gxbResult.addAll(gnsResult);
        gxbResult.addAll(fxResult);
        gxbResult.addAll(bmfxetResult);
        gxbResult.addAll(bmResult);
        gxbResult.addAll(mssjyResult);
        gxbResult.addAll(xyResult);
        gxbResult.addAll(xzResult);
        gxbResult.addAll(txbTasResult);
        gxbResult.addAll(xhkyResult);
        gxbResult.addAll(myResult);
        gxbResult.addAll(smResult);
        gxbResult.addAll(tzResult);
        gxbResult.addAll(ywResult);
        gxbResult.addAll(tnbResult);
        gxbResult.addAll(xgnResult);

        // The caller receives gxbResult itself; the other per-category sets are local and
        // discarded.
        return gxbResult;
    }

    /**
     * 将新疾病与集合中已选疾病比较级别，集合中没有更高级别的疾病时，替换掉较低的并加入新疾病
     *
     * @param disease     已选中的疾病集合
     * @param diseaseName 判断疾病级别的疾病名
     * @param dn          疾病级别表中的分类名
     */
    private static void getFilterDiseaseSet(Set<String> disease, String diseaseName,
                                            HashMap<String, HashMap<String, String>> diseaseLevelMap, String dn) {
        // Applies the single-name rule from the Gxb-style cases to any category key dn and changes
        // the set in place. The new name replaces the last kept name visited unless a kept name
        // has a strictly higher level. dn must be a key of diseaseLevelMap, or the lookup below
        // throws a NullPointerException.
        String simpleName = dn;
        String previousDisease = null;
        String Disease = diseaseLevelMap.get(simpleName).get(diseaseName);
        boolean isExistLarge = false;
        // On an empty set the loop is skipped, so diseaseName is added without its level being
        // parsed, after remove is called with null. On a non-empty set, a name missing from the dn
        // table makes Double.parseDouble throw.
        for (String haveDisease : disease) {
            previousDisease = null;
            String formerDisease = diseaseLevelMap.get(simpleName).get(haveDisease);
            if (Double.parseDouble(formerDisease) > Double.parseDouble(Disease)) {//如果之前选中疾病级别大于现在的，则不用添加进去
                isExistLarge = true;
                break;
            }
            // Only the last name visited is recorded for removal. With a set of at most one name,
            // which this rule itself keeps, that is the name being replaced.
            previousDisease = haveDisease;
        }
        if (!isExistLarge) {//疾病级别一样或者疾病级别比之前选中的都小
            disease.remove(previousDisease);
            disease.add(diseaseName);
        }
    }
}
