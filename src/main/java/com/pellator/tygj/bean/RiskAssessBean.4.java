package com.pellator.tygj.bean;

import com.pellator.tygj.utilLogic.standard.AgeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Risk assessment bean. Holds the indicator values, the recorded risk factors with their
 * explanations, the item scores and the resulting risk level and tips.
 */
public class RiskAssessBean {

    private int age = 0;// 年龄
    private double bmi = 0;// bmi指数
    private Map<String, String> valueMap = new HashMap<String, String>();// 指标值
    private String tips = ""; // 提示信息
    private double score = 0;// 得分
    private List<String> elementsList = new ArrayList<String>();// 存储风险因素的名称
    private Map<String, String> harmsMap = new HashMap<String, String>();// 存储风险因素的危害

    /**
     * Must have the same length as itemScores, because the percentage loop indexes both with
     * itemScores.length.
     */
    private float[] itemList = new float[9];// 各项分数占总分数的比率 共9类
    /**
     * Slot use in this method: 1 sex, 2 age, 3 family history, 5 diagnosed conditions, 6 symptoms,
     * 7 blood sugar and homocysteine, 8 lifestyle. Slots 0 and 4 are never written here and stay
     * 0.
     */
    private double[] itemScores = new double[]{0,0,0,0,0,0,0,0,0};// 存储个个项目的得分
    private int level = 0;// 风险等级

     /**
         * 冠心病风险评估
         */
        private void coronaryHeartDisease() {
            try {
                // The order of this array is fixed. Each check below reads a fixed position, so
                // reordering entries feeds answers into the wrong factor and score slot.
                String[] engineIndex = new String[]{
                        "AI-00000330", // 性别
                        "AI-00000388", // 出生日期
                        "AI-00000036", // 身高
                        "AI-00000037", // 体重
                        "AI-00000093",
                        "AI-00000958",
                        "AI-00000891",
                        "AI-00000998",

                        "AI-00000871",
                        "AI-00000877",
                        "AI-00000876",
                        "AI-00000870",
                        "AI-00000913",
                        "AI-00000236",
                        "AI-00000009",
                        "AI-00000173",
                        "AI-00000013",
                        "AI-00000318",
                        "AI-00000072",
                        "AI-00001135",
                        "AI-00001224",
                        "AI-00000362",
                        "AI-00000799",
                        "AI-00000797",
                        "AI-00000802",
                        "AI-00000827",
                        "AI-00000806"
                };

                // A null or empty map skips every factor. The total below then adds up whatever
                // itemScores already holds, so it is 0 on a fresh instance and the level is 0.
                if (valueMap != null && valueMap.size() != 0) {
                    String value = valueMap.get(engineIndex[0]);
                    if (value != null) {
                        // Only "1" and "2" are recognised. Any other value leaves slot 1 at 0 and
                        // records no factor.
                        if (value.equals("1")) {// 男
                            itemScores[1] = 3;
                            elementsList.add("男");
                            harmsMap.put("男", "冠心病发病率男性高于女性，在25--50岁以前，男女冠心病发生率之比为2～5∶1，女性在绝经期后逐年增加，60岁以后男女发病率之比基本相等。");
                        } else if (value.equals("2")) {// 女
                            itemScores[1] = 1;
                            elementsList.add("女");
                            harmsMap.put("女", "冠心病发病率男性高于女性，在25--50岁以前，男女冠心病发生率之比为2～5∶1，女性在绝经期后逐年增加，60岁以后男女发病率之比基本相等。");
                        }
                    }

                    // 年龄
                    value = valueMap.get(engineIndex[1]);
                    if (value != null) {
                        age = AgeUtil.getAge(value);
                        // Bands: under 40 scores 1, 40 to 59 scores 3, and 60 or over scores 5.
                        // The age is recorded as a factor even in the lowest band.
                        if (age < 40) {
                            itemScores[2] = 1;
                        } else if (age >= 40 && age < 60) {
                            itemScores[2] = 3;
                        } else {
                            itemScores[2] = 5;
                        }
                        // The label includes the number, e.g. "55岁", so it is also the harmsMap
                        // key for this entry.
                        elementsList.add(age + "岁");
                        harmsMap.put(age + "岁", "糖尿病人随着年龄的增长，冠心病的危险性持续增加,自40岁开始，每增加10岁，冠心病的发病率增加1倍。男性发病率高于女性，发病时间早于女性。");
                    }
                    //身高
                    String value1 = valueMap.get(engineIndex[2]);
                    //体重
                    String value2 = valueMap.get(engineIndex[3]);
                    //计算bmi指数
                    if (value1 != null && value2 != null) {
                        // Height must be whole centimetres: a value like "170.5" throws
                        // NumberFormatException, which jumps to the catch. All later factors, the
                        // total, the level and the percentages are then skipped.
                        float height = Integer.parseInt(value1) / 100f;
                        double weight = Double.parseDouble(value2);
                        // Example: 170 cm and 70 kg gives 70 / (1.7 * 1.7) ≈ 24.2, which falls in
                        // the overweight band and adds 3.
                        bmi = weight / (height * height);
                        String bmiStr = "";
                        // BMI below 24 adds no score and records no factor. Values of 28 and up
                        // take the obese branch and add 5.
                        if (bmi >= 24) {
                            if (bmi >= 24 && bmi < 28) {// bmi在24-28之间 超重
                                itemScores[8] += 3;
                                bmiStr = "超重";
                            } else {// bmi大于28 肥胖
                                itemScores[8] += 5;
                                bmiStr = "肥胖";
                            }
                            elementsList.add(bmiStr);
                            // Both BMI bands share one explanation. The key is the band label, so
                            // at most one of them is present.
                            harmsMap.put(bmiStr, "超重或肥胖是冠心病的主要危险因素之一。体重越大，心脏的负荷就越大，发生冠心病的几率越高。");
                        }
                    }

                    // 体力活动是否不足
                    value = valueMap.get(engineIndex[4]);
                    // "1" adds nothing. "3" adds 5. Any other non-null value, including an
                    // unrecognised code, counts as "较少" and adds 2.
                    if (value != null && !value.equals("1")) {
                        String str = "";
                        if (value.equals("3")) {// 不足
                            itemScores[8] += 5;
                            str = "体力活动不足";
                        } else {// 较少
                            itemScores[8] += 2;
                            str = "体力活动较少";
                        }
                        elementsList.add(str);
                        harmsMap.put(str, "调查研究表明，体力活动少的人比经常运动的人冠心病的发病率高2.5-4倍。");
                    }

                    // 您是否吸烟/二手烟
                    value = valueMap.get(engineIndex[5]);
                    if (value != null) {
                        if (value.equals("1")) {// 是
                            itemScores[8] += 6;
                            elementsList.add("吸烟/二手烟");
                            harmsMap.put("吸烟/二手烟", "吸烟是心血管病的主要危险因素之一。吸烟者冠心病和心肌梗死的风险增加3—4倍；被动吸烟也会增加患心血管病的危险。");
                        }
                    }

                    // 是否喝酒
                    value = valueMap.get(engineIndex[6]);
                    if (value != null) {
                        if (value.equals("1")) {// 是
                            itemScores[8] += 5;
                            elementsList.add("饮酒");
                            harmsMap.put("饮酒", "长期大量饮酒会促发冠心病，可增加心脏负担，能直接损害心肌，造成心肌能量代谢障碍。可诱发心绞痛、心梗。");
                        }
                    }

                    // 是否偏咸
                    value = valueMap.get(engineIndex[7]);
                    if (value != null) {
                        if (value.equals("1")) {// 是
                            itemScores[8] += 3;
                            elementsList.add("口味偏咸");
                            harmsMap.put("口味偏咸", "钠盐摄入过多，是导致动脉硬化的重要原因，也是冠心病的重要诱因。");
                        }
                    }

                    // 是否喜欢吃脂肪
                    value = valueMap.get(engineIndex[8]);
                    if (value != null) {
                        if (value.equals("1")) {// 是
                            itemScores[8] += 1;
                            elementsList.add("常吃油腻食物");
                            harmsMap.put("常吃油腻食物", "常吃油腻食物会促进血管硬化，导致脑血管病变加重，从而诱发和加重心血管病变。");
                        }
                    }

                    // 是否喜欢吃动物内脏
                    value = valueMap.get(engineIndex[9]);
                    if (value != null) {
                        if (value.equals("1")) {// 是
                            itemScores[8] += 1;
                            elementsList.add("吃动物内脏");
                            harmsMap.put("吃动物内脏", "动物内脏含有大量胆固醇，可使血脂进一步增高，血液粘稠度增加，动脉样硬化斑块容易形成，最终导致冠心病。");
                        }
                    }

                    // 是否喜欢吃肥肉
                    value = valueMap.get(engineIndex[10]);
                    if (value != null) {
                        if (value.equals("1")) {// 是
                            itemScores[8] += 1;
                            elementsList.add("吃肥肉");
                            harmsMap.put("吃肥肉", "肥肉含大量脂肪，不仅增加体重，还会增加血液中血脂的含量,使动脉硬化,加重心脏供血不足,也容易引起心肌梗塞.");
                        }
                    }

                    // 是否喜欢吃油炸食品
                    value = valueMap.get(engineIndex[11]);
                    if (value != null) {
                        if (value.equals("1")) {// 是
                            itemScores[8] += 1;
                            elementsList.add("吃油炸食品");
                            harmsMap.put("吃油炸食品", "油炸食品中含有大量的反式脂肪酸，而人体对这种脂肪酸摄入的量越高，心脏病猝死的危险就越大。");
                        }
                    }

                    // 是否暴饮暴食
                    value = valueMap.get(engineIndex[12]);
                    if (value != null) {
                        if (value.equals("1")) {// 是
                            itemScores[8] += 2;
                            elementsList.add("暴饮暴食");
                            harmsMap.put("暴饮暴食", "饮食过量，导致摄取的热量大于消耗热量，导致身体肥胖，肥胖饮食冠心病的高危因素。");
                        }
                    }

                    // 家族史
                    value = valueMap.get(engineIndex[13]);
                    if (value != null) {
                        // The diagnosis and symptom answers below use "Y" for yes, while the
                        // lifestyle answers above use "1". A "1" here is ignored.
                        if (value.equals("Y")) {// 是
                            itemScores[3] += 5;
                            elementsList.add("心脑血管病家族史");
                            harmsMap.put("心脑血管病家族史", "冠心病常表现为家族聚集性。冠心病患者其子女发生冠心病的危险性比无冠心病者的子女高5—7倍, 而且这些子女发生冠心病的时间比他们父母更早。");
                        }
                    }

                    // 高血压
                    value = valueMap.get(engineIndex[14]);
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[5] += 6;
                            elementsList.add("高血压");
                            harmsMap.put("高血压", "高血压是冠心病的独立危险因素。收缩压每升高20mmHg或舒张压每升高10mmHg，冠心病发生的风险增加1倍。");
                        }
                    }

                    // 高血脂
                    value = valueMap.get(engineIndex[15]);
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[5] += 6;
                            elementsList.add("血脂异常");
                            harmsMap.put("血脂异常", "大量研究已经证实血清总胆固醇（TC）、低密度脂蛋白（LDL）升高，高密度脂蛋白（HDL）降低与心脑血管病有密切关系。");
                        }
                    }

                    // 脑血管病
                    value = valueMap.get(engineIndex[16]);
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[5] += 6;
                            elementsList.add("脑血管病");
                            harmsMap.put("脑血管病", "心脑血管同属大血管系统，患有脑血管病说明大血管已经出现比较严重的病变，那么其患有冠心病的风险也很大。");
                        }
                    }

                    // 高尿酸
                    value = valueMap.get(engineIndex[17]);
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[5] += 4;
                            elementsList.add("高尿酸");
                            harmsMap.put("高尿酸", "尿酸高可促使动脉粥样硬化的形成。另外，尿酸增多还会加剧血小板聚集和钠的吸收，容易引发急性冠脉综合征患者冠脉内形成血栓。");
                        }
                    }

                    // 糖尿病
                    value = valueMap.get(engineIndex[18]);
                    if (value != null) {
                        if (value.equals("1")) {// Ⅰ型糖尿病
                            itemScores[5] += 5;
                            elementsList.add("I型糖尿病");
                            harmsMap.put("I型糖尿病", "糖尿病是冠心病的独立危险因素。糖尿病患者发生冠心病的危险比非糖尿病增加2~4倍。");
                        } else if (value.equals("2")) {// II型糖尿病
                            itemScores[5] += 5;
                            elementsList.add("II型糖尿病");
                            harmsMap.put("II型糖尿病", "糖尿病是冠心病的独立危险因素。糖尿病患者发生冠心病的危险比非糖尿病增加2~4倍。");
                        }
                    }

                    // 长期血糖高
                    value = valueMap.get(engineIndex[19]);
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[7] += 5;
                            elementsList.add("长期血糖高");
                            harmsMap.put("长期血糖高", "长期的慢性高血糖状态，可引起血管壁与内皮损害，促使血栓形成。");
                        }
                    }

                    // 同型半胱氨酸高
                    value = valueMap.get(engineIndex[20]);
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[7] += 3;
                            elementsList.add("同型半胱氨酸高");
                            harmsMap.put("同型半胱氨酸高", "同型半胱氨酸浓度的升高增加了冠心病的发生危险性，并增加不良事件发生几率。");
                        }
                    }

                    // 胸闷
                    value = valueMap.get(engineIndex[21]);
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[6] += 4;
                            elementsList.add("胸闷");
                            harmsMap.put("胸闷", "胸闷是冠心病发作时常见症状，冠心病的胸闷，好发于心前区，手掌大小的范围;多呈压榨样，但不是十分锐利，一般不超过30分钟;多在活动、劳累、情绪激动等因素下诱发。");
                        }
                    }

                    // 运动时气短
                    value = valueMap.get(engineIndex[22]);
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[6] += 4;
                            elementsList.add("运动时气短");
                            harmsMap.put("运动时气短", "运动时心脏的负荷加重，心肌需要更多的血氧供应，如果出现气短症状，多提示心肌供血不足，应考虑冠心病。");
                        }
                    }

                    // 夜间咳喘
                    value = valueMap.get(engineIndex[23]);
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[6] += 4;
                            elementsList.add("夜间咳喘");
                            harmsMap.put("夜间咳喘", "夜间咳喘若能排除气管及肺部疾病，应高度怀疑心脏病变，因为夜间平躺时回心血量增加，会增加心脏负担，引起肺部瘀血而出现咳喘不能平卧现象。");
                        }
                    }

                    // 雾霾天憋闷
                    value = valueMap.get(engineIndex[24]);
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[6] += 3;
                            elementsList.add("雾霾天憋闷");
                            harmsMap.put("雾霾天憋闷", "心肺功能不好时，雾霾天气容易出现憋闷的情况。因此，雾霾天憋闷应考虑心脏问题。");
                        }
                    }

                    // 安静时心率快
                    value = valueMap.get(engineIndex[25]);
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[6] += 3;
                            elementsList.add("安静时心率快");
                            harmsMap.put("安静时心率快", "心率的快慢除与神经因素有关外，还与心脏的血液供应有关。安静时心率快多提示心脏供血不好，应考虑冠心病。");
                        }
                    }

                    // 喝咖啡后心慌
                    value = valueMap.get(engineIndex[26]);
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[6] += 3;
                            elementsList.add("喝咖啡后心慌");
                            harmsMap.put("喝咖啡后心慌", "喝咖啡会刺激交感神经，引起心率增快、心肌氧耗量增加而出现心慌不适。经常喝咖啡后心慌应除外冠心病情况。");
                        }
                    }
                }

                // 累加各项目得分
                for (int i = 0; i < itemScores.length; i++) {
                    // score is never reset here. Slots 1 and 2 are assigned but the rest use +=,
                    // so a second call on the same instance adds onto the earlier totals and
                    // lists.
                    score += itemScores[i];
                }

                // 根据总分确定风险等级和提示
                if (score <= 30) {
                    level = 0;
                    tips = "您目前患冠心病的风险较低，这与您良好的生活方式密不可分，请您继续保持。";
                } else if (score > 30 && score <= 45) {
                    level = 1;
                    tips = "您目前患冠心病的风险较高，建议长期控制饮食、加强锻炼，定期监测血糖、血压、血脂、体重等指标，远离烟酒，以保护冠脉血管，延缓冠心病的发生。";
                } else {
                    level = 2;
                    tips = "您患冠心病的的可能性极高，请引起重视！建议尽早到医院心内科进行心电图、冠脉造影等相关检查。明确诊断，造作治疗。";
                }

                //各项目分比例
                for (int i = 0; i < itemScores.length; i++) {
                    // Each slot becomes a whole-number percentage of the total, e.g. 6 of 40 gives
                    // 15. Rounding means the nine values need not add up to exactly 100. If score
                    // is 0, every item is 0 too, so 0/0 gives NaN and Math.round(NaN) stores 0
                    // rather than throwing.
                    itemList[i] = (float) (Math.round((itemScores[i] / score) * 100));
                }

            } catch (Exception e) {
                // Any failure is printed and swallowed. Fields keep whatever values were set
                // before the exception, so the level and tips may stay at their earlier values.
                e.printStackTrace();
            }
        }

}
