package com.pellator.tygj.bean;

import android.text.TextUtils;
import com.pellator.tygj.utilLogic.standard.AgeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scores diabetic foot risk from answers in valueMap, which is keyed by item id. Points go into
 * nine slots of itemScores: 1 for sex, 2 for age, 4 for diabetes duration, 5 for related diseases,
 * 6 for foot symptoms, 7 for HbA1c, and 8 for habits and BMI. The 踩棉感 answer goes into slot 0.
 */
public class RiskAssessBean {

    private Map<String, String> valueMap = new HashMap<>();

    private String tips = "";

    private double score = 0;

    private List<String> elementsList = new ArrayList<>();

    private Map<String, String> harmsMap = new HashMap<>();

    /**
     * Holds each itemScores slot's share of the total, in percent, at the same index. Both arrays
     * have nine entries.
     */
    private float[] itemList = new float[9];
    private double itemScores[] = {0, 0, 0, 0, 0, 0, 0, 0, 0};

    private int level = 0;

    /**
     * Results pile onto score, elementsList and harmsMap and are never reset here, so each
     * instance gives one assessment. If valueMap is null or empty, nothing is scored, score stays
     * 0 and the low-risk tips are set.
     */
    private void diabeticFootDisease() {
        try {
            // Each block below reads its answer by position in this array. Reordering or inserting
            // ids changes which answer feeds which score and label.
            String[] ids = {"AI-00000073", "AI-00001229", "AI-00000280", "AI-00000284", "AI-00000300", "AI-00000009",
                    "AI-00000173", "AI-00000013", "AI-00000002", "AI-00000471", "AI-00000219", "AI-00000235",
                    "AI-00000234", "AI-00000342", "AI-00000830", "AI-00000231", "AI-00000229", "AI-00000230",
                    "AI-00000810", "AI-00000828", "AI-00001158", "AI-00001159", "AI-00001160", "AI-00001161",
                    "AI-00000222", "AI-00000233", "AI-00000958", "AI-00000981", "AI-00000980", "AI-00000984",
                    "AI-00000982", "AI-00000983", "AI-00000993", "AI-00000994", "AI-00000981"};
            if (valueMap != null && valueMap.size() != 0) {
                // 性别
                if (!TextUtils.isEmpty(sex)) {
                    // setValueMap stores the caller's map itself, so these puts are visible to
                    // whoever passed it in.
                    valueMap.put("AI-00000330", sex);
                    // Only "1" scores as male (3 points). Any other non-empty value scores as
                    // female (1 point).
                    if (sex.equals("1")) {
                        itemScores[1] = 3;
                        elementsList.add("男");
                        // harmsMap is keyed by the label added to elementsList. Putting the same
                        // label again replaces its text.
                        harmsMap.put("男", "有数据显示，男性比女性患足病的几率要高。");
                    } else {
                        itemScores[1] = 1;
                        elementsList.add("女");
                        harmsMap.put("女", "有数据显示，男性比女性患足病的几率要高。");
                    }
                }
                // 年龄
                if (!TextUtils.isEmpty(birthday)) {
                    valueMap.put("AI-00000388", birthday);
                    age = AgeUtil.getAge(birthday);
                    // Age bands are under 40 for 1 point, 40 to 60 inclusive for 3, and over 60
                    // for 5. Only ages of 40 and up are listed as a risk element.
                    if (age < 40) {
                        itemScores[2] = 1;
                    } else if (age >= 40 && age <= 60) {
                        itemScores[2] = 3;
                    } else {
                        itemScores[2] = 5;
                    }
                    if (age >= 40) {
                        elementsList.add(age + "岁");
                        harmsMap.put(age + "岁", "随着年龄的增大,老年人足部的韧带松弛,脚面会越来越宽，血液循环越来越差，同时糖友们的免疫功能会受到不同程度的影响，抗感染能力减弱，即使是很小的伤口都会引发严重感染。");

                    }
                }
                // 确诊糖尿病年份
                String keySur = ids[0];
                String surStr = valueMap.get(keySur);
                if (surStr != null) {
                    // The stored value gets "-01" appended before it goes to AgeUtil.getAge. The
                    // result is scored as whole years: under 5 gives 2, 5 to 9 gives 3, and 10 or
                    // more gives 5.
                    int yearSur = AgeUtil.getAge(surStr + "-01");
                    if (yearSur < 5) {
                        itemScores[4] += 2;
                    } else if (yearSur >= 5 && yearSur < 10) {
                        itemScores[4] += 3;
                    } else {
                        itemScores[4] += 5;
                    }
                    // The label carries the number, for example "7年".
                    elementsList.add(yearSur + "年");
                    harmsMap.put(yearSur + "年", "糖尿病人随着病程的增加，高血糖对下肢血管及神经的侵蚀越发严重，会引起下肢血管的狭窄或梗阻，致使下肢循环受阻，下肢逐渐出现疼痛、麻木、跛行、脚趾发凉等缺血缺氧症状，随着缺血的进一步加重，则会引起足部缺血性溃疡的发生，引发糖尿病足。");
                }
                // 最近一次糖化血红蛋白
                keySur = ids[1];
                surStr = valueMap.get(keySur);
                String out;
                if (surStr != null) {
                    // A value that is not numeric throws NumberFormatException here. The catch
                    // below then skips every later item and the total, so score stays 0, level
                    // stays 0 and tips stays empty.
                    double doubleHbAl = Double.parseDouble(surStr);
                    out = "";
                    // "1" adds 3 and "2" adds 5. "3" adds nothing and lists no element.
                    if (surStr.equals("1")) {
                        itemScores[7] += 3;
                        out = "糖化偏高";
                    } else if (surStr.equals("2")) {
                        itemScores[7] += 5;
                        out = "糖化高";
                    }
                    if (!surStr.equals("3")) {
                        elementsList.add(out);
                        harmsMap.put(out, "糖化血红蛋白（HbAlc）反映近2~3个月的血糖控制情况，是判断糖尿病长期控制的良好指标。一般控制在7%以下。HbAlc每升高1%，糖尿病并发症的发病风险就会增加30%。");
                    }
                }
                // 糖尿病肾病
                keySur = ids[2];
                surStr = valueMap.get(keySur);
                // Disease and symptom answers count only for the exact string "Y", which is
                // case-sensitive. Kidney disease and retinopathy share one explanation but keep
                // separate labels.
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[5] += 5;
                    out = "糖尿病肾病";
                    elementsList.add(out);
                    harmsMap.put(out, "已经有严重的肾功能衰竭或视网膜病变，这代表患者的血管、神经损伤已经非常严重，糖尿病足发病风险较高。");
                }
                // 视网膜病变
                keySur = ids[3];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[5] += 5;
                    out = "视网膜病变";
                    elementsList.add(out);
                    harmsMap.put(out, "已经有严重的肾功能衰竭或视网膜病变，这代表患者的血管、神经损伤已经非常严重，糖尿病足发病风险较高。");
                }
                // 末梢神经炎
                keySur = ids[4];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[5] += 5;
                    out = "末梢神经炎";
                    elementsList.add(out);
                    harmsMap.put(out, "出现末梢神经炎往往存在全身血管、神经病变，影响足部对危险因素的感知，并且供血减少，非常容易出现足部损伤和溃疡。");
                }
                // 高血压
                keySur = ids[5];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[5] += 3;
                    out = "高血压";
                    elementsList.add(out);
                    harmsMap.put(out, "高血压会促进动脉硬化，加速足部血管的病变。");
                }
                // 血脂异常
                keySur = ids[6];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[5] += 3;
                    out = "血脂异常";
                    elementsList.add(out);
                    harmsMap.put(out, "高血脂容易使血液流动不畅，进而可造成足部供血不足，甚至动脉/静脉阻塞，造成足部组织坏死。");
                }
                // 脑血管病
                keySur = ids[7];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[5] += 3;
                    out = "脑血管病";
                    elementsList.add(out);
                    harmsMap.put(out, "糖尿病足患者常合并冠心病，反之，有心脑血管病也应警惕糖尿病足。");
                }
                // 冠心病
                keySur = ids[8];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[5] += 3;
                    out = "冠心病";
                    elementsList.add(out);
                    harmsMap.put(out, "糖尿病足患者常合并冠心病，反之，有心脑血管病也应警惕糖尿病足。");
                }
                // 间歇性跛行
                keySur = ids[9];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    // Foot symptoms from here on add 2 or 3 points each to slot 6.
                    itemScores[6] += 3;
                    out = "间歇性跛行";
                    elementsList.add(out);
                    harmsMap.put(out, "“间歇性跛行”是下肢血流量严重不足的信号，如不加以正确治疗，下肢血管持续硬化、管腔进一步狭窄、闭塞，下肢严重缺血缺氧，极易发生糖尿病足。");
                }
                // 足部易受伤
                keySur = ids[10];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "足部易受伤";
                    elementsList.add(out);
                    harmsMap.put(out, "糖尿病患者足部的末梢神经反应迟钝,不会有明显的疼痛反应,易造成足部受伤；其次，糖尿病患者伤口难愈合，容易引起反复感染。");
                }
                // 足部疼痛
                keySur = ids[11];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "足部疼痛";
                    elementsList.add(out);
                    harmsMap.put(out, "长期高血糖使神经细胞受损，容易出现周围神经病变。周围神经病变不仅会造成足部疼痛，若不及时治疗，神经细胞进一步受损，还会引起足部对温度、触觉、痛觉等感知迟钝，极易受到外部损伤，而引起溃疡、感染。");
                }
                // 足部灼热
                keySur = ids[12];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "足部灼热";
                    elementsList.add(out);
                    harmsMap.put(out, "长期高血糖使神经细胞受损，容易出现周围神经病变。周围神经病变不仅会造成足部疼痛，若不及时治疗，神经细胞进一步受损，还会引起足部对温度、触觉、痛觉等感知迟钝，极易受到外部损伤，而引起溃疡、感染。");
                }
                // 足部踩棉感
                keySur = ids[13];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[0] += 2;
                    out = "踩棉感";
                    elementsList.add(out);
                    harmsMap.put(out, "长期高血糖使神经细胞受损，容易出现周围神经病变。周围神经病变不仅会造成足部疼痛，若不及时治疗，神经细胞进一步受损，还会引起足部对温度、触觉、痛觉等感知迟钝，极易受到外部损伤，而引起溃疡、感染。");
                }
                // 足部袜套感
                keySur = ids[14];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "足部袜套感";
                    elementsList.add(out);
                    harmsMap.put(out, "长期高血糖使神经细胞受损，容易出现周围神经病变。周围神经病变不仅会造成足部疼痛，若不及时治疗，神经细胞进一步受损，还会引起足部对温度、触觉、痛觉等感知迟钝，极易受到外部损伤，而引起溃疡、感染。");
                }
                // 足部感觉
                keySur = ids[15];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "感觉迟钝";
                    elementsList.add(out);
                    harmsMap.put(out, "痛觉减退非常危险，当足部受到：割伤、烧伤、碰伤、磨破、水泡等损害时，不能正确的传导信号，此时，发生糖尿病足的风险就会大大提高。");
                }
                // 足部冰凉
                keySur = ids[16];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "足部冰凉";
                    elementsList.add(out);
                    harmsMap.put(out, "末梢血液循环不好会导致皮肤干、冷、脱皮。而血管神经病变是糖尿病足的发病基础。");
                }
                // 足部麻木
                keySur = ids[17];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "足部麻木";
                    elementsList.add(out);
                    harmsMap.put(out, "足部麻木提示周围血管及神经出现病变，而血管神经病变是糖尿病足的发病基础。");
                }
                // 足部发紫
                keySur = ids[18];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "足部发紫";
                    elementsList.add(out);
                    harmsMap.put(out, "足部皮肤颜色发红甚至发紫是下肢血管病变、血液循环不畅的表现，多提示足部缺血缺氧，应立即就医治疗。");
                }
                // 足部皮肤变薄
                keySur = ids[19];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "足部皮肤变薄";
                    elementsList.add(out);
                    harmsMap.put(out, "足部皮肤发亮变薄提示周围血管病变，是糖尿病足的早期临床表现。");
                }
                // 足部脚气
                keySur = ids[20];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "有脚气";
                    elementsList.add(out);
                    harmsMap.put(out, "脚气反复发作，有时长水疱有时糜烂有时有裂口，病菌的侵袭、感染可能演变成溃疡，使糖足发作。");
                }
                // 灰趾甲
                keySur = ids[21];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "灰趾甲";
                    elementsList.add(out);
                    harmsMap.put(out, "糖尿病时，身体的抵抗力较低，比其他人更容易得灰趾甲，而脆弱的灰趾甲很容易损伤引起足部的溃疡。");
                }
                // 鸡眼
                keySur = ids[22];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "鸡眼";
                    elementsList.add(out);
                    harmsMap.put(out, "鸡眼让脚底局部皮肤受压增大，出现组织损伤，甚至溃疡。");
                }
                // 嵌甲
                keySur = ids[23];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "嵌甲";
                    elementsList.add(out);
                    harmsMap.put(out, "嵌在肉里的趾甲很容易刺伤皮肤，引起出血甚至感染。");
                }
                // 足部畸形
                keySur = ids[24];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "足部畸形";
                    elementsList.add(out);
                    harmsMap.put(out, "脚部畸形，行走时双脚不能正常受力，局部压力过大会引起皮肤破溃。");
                }
                // 皮肤干燥开裂
                keySur = ids[25];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "皮肤干燥开裂";
                    elementsList.add(out);
                    harmsMap.put(out, "皮肤干燥开裂会给细菌侵袭可乘之机，诱发足部溃疡。");
                }
                // 是否吸烟
                keySur = ids[26];
                surStr = valueMap.get(keySur);
                // Lifestyle answers count only for "1", not "Y". Each adds 2 points to slot 8.
                if (surStr != null && surStr.equals("1")) {
                    itemScores[8] += 2;
                    out = "吸烟";
                    elementsList.add(out);
                    harmsMap.put(out, "吸烟不仅会损伤血管内皮，引起血管病变，而且还会引起血管痉挛，加重足部的缺血、缺氧。");
                }
                // 是否独自居住
                keySur = ids[27];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("1")) {
                    itemScores[8] += 2;
                    out = "独自居住";
                    elementsList.add(out);
                    harmsMap.put(out, "单独生活的老年人，由于不能够很好的照顾自己，同时糖尿病治疗的依从性也较差，所以比较容易发生糖尿病足。");
                }
                // 是否赤足走路
                keySur = ids[28];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("1")) {
                    itemScores[8] += 2;
                    out = "赤足走路";
                    elementsList.add(out);
                    harmsMap.put(out, "对于糖尿病患者，任何时候都不要赤足行走。因为糖尿病患者大都存在神经病变，感觉较迟钝，不能及时的躲避伤害。");
                }
                // 是否有使用过或用热水泡脚
                keySur = ids[29];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("1")) {
                    itemScores[8] += 2;
                    out = "热水泡脚";
                    elementsList.add(out);
                    harmsMap.put(out, "糖足时由于神经受损，皮肤对于温度变化很可能不敏感，即使水温很热也不觉得，容易引起烫伤。");
                }
                // 是否有修剪脚趾甲
                keySur = ids[30];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("1")) {
                    itemScores[8] += 2;
                    out = "不爱修剪趾甲";
                    elementsList.add(out);
                    harmsMap.put(out, "趾甲勿留过长，留太长的趾甲,往往容易勾绊到异物,从而使趾甲和甲床之间产生受伤点,造成趾甲和甲床的分离。糖尿病患者勾绊到异物时,由于足部的末梢神经反应迟钝,不会有明显的疼痛反应,造成患者受伤而不自知。");
                }
                // 是否修剪脚趾甲过短
                keySur = ids[31];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("1")) {
                    itemScores[8] += 2;
                    out = "趾甲修剪过短";
                    elementsList.add(out);
                    harmsMap.put(out, "如果趾甲剪得过短过深,趾甲旁边的软组织失去了趾甲的约束就会向内“野蛮生长”，等趾甲再长出来就容易插到里面引起嵌甲。");
                }
                // 是否不检查鞋子
                keySur = ids[32];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("1")) {
                    itemScores[8] += 2;
                    out = "不检查鞋子";
                    elementsList.add(out);
                    harmsMap.put(out, "如果鞋内有异物，走路时就会摩擦脚部造成损伤，因此要在穿鞋前仔细检查鞋子，把异物倒出。");
                }
                // 是否鞋袜不常换洗
                keySur = ids[33];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("1")) {
                    itemScores[8] += 2;
                    out = "袜子不常换洗";
                    elementsList.add(out);
                    harmsMap.put(out, "脚每天都会分泌汗液等物质，如果不及时更换鞋袜，在又闷又湿的环境里，病菌大量繁殖很容易诱发脚气发作。");
                }
                // 是否穿鞋不合适
                keySur = ids[34];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("1")) {
                    itemScores[8] += 2;
                    out = "穿鞋不合适";
                    elementsList.add(out);
                    harmsMap.put(out, "鞋子挤脚或者穿起来不舒服，容易使脚趾受到挤压、脚掌受力过大，引起双脚的磨损和胼胝的形成，而这些都是溃疡的重要诱因。");
                }
                // BMI is scored only when both height and weight are non-empty. From 24 up to but
                // not including 28 adds 1 as overweight, 28 or more adds 2 as obese, and below 24
                // adds nothing.
                if (!TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)) {
                    valueMap.put("AI-00000036", height);
                    valueMap.put("AI-00000037", weight);
                    if (bmi >= 24) {
                        if (bmi < 28) {
                            itemScores[8] += 1;
                            out = "超重";
                        } else {
                            itemScores[8] += 2;
                            out = "肥胖";
                        }
                        elementsList.add(out);
                        harmsMap.put(out, "肥胖会增加下半身的负担，增加足部的压力。适当的减肥，可以降低足部的承受压力。");
                    }
                }
            }
            // The total adds onto score rather than replacing it. Every increment above is a whole
            // number, so the total is whole too.
            for (int q = 0; q < itemScores.length; q++) {
                score += itemScores[q];
            }
            // Bands are under 25 for level 0, 25 to 45 inclusive for level 1, and over 45 for
            // level 2. For example, 25 and 45 both give level 1, and 46 gives level 2.
            if (score < 25) {
                level = 0;
                tips = "您目前患糖足的风险较低，请继续保持正确的生活习惯，关注足部健康。";
            } else if (score >= 25 && score <= 45) {
                level = 1;
                tips = "您目前患糖足的风险较高，应尽早预防，延缓足部并发症的发生。因此建议一年做一次糖足筛查，控制好血糖，积极治疗相关疾病，做好足部的养护。";
            } else if (score > 45) {
                level = 2;
                tips = "您患糖足的可能性极高，建议马上做糖足筛查（下肢血管彩超、踝肱指数、神经肌电图等）以便尽早采取治疗措施，避免病情恶化。";
            }
            // 各项得分占总分的百分比
            for (int q = 0; q < itemScores.length; q++) {
                // Example: slot 6 = 6 and score = 30 give 20. Each share is rounded on its own, so
                // the shares need not add up to exactly 100. When score is 0 every quotient is
                // NaN, and Math.round turns NaN into 0.
                itemList[q] = Math.round(itemScores[q] / score * 100);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed. Fields keep whatever values were set before
            // it was thrown.
            e.printStackTrace();
        }
    }

    public String getTips() {
        return tips;
    }

    public double getScore() {
        return score;
    }

    /**
     * Returns the list itself, in the order the risk factors were found. Changes made by callers
     * show up in the bean.
     */
    public List<String> getElementsList() {
        return elementsList;
    }

    /**
     * Maps each label in elementsList to its explanation text. The map returned is the bean's own.
     */
    public Map<String, String> getHarmsMap() {
        return harmsMap;
    }

    /**
     * Returns the bean's own array. Values are whole percentages stored as floats.
     */
    public float[] getItemList() {
        return itemList;
    }

    public int getLevel() {
        return level;
    }

    private String sex;
    private int age = 0;
    private String birthday;
    private String height;
    private String weight;
    private double bmi = 0;

    public Map<String, String> getValueMap() {
        return valueMap;
    }

    public void setValueMap(Map<String, String> valueMap) {
        this.valueMap = valueMap;
    }
}
