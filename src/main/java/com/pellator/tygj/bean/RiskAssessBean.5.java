package com.pellator.tygj.bean;
import com.pellator.tygj.utilLogic.standard.AgeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiskAssessBean {

    /**
     * 存放患者数据
     */
    private Map<String, String> valueMap = new HashMap<String, String>();

    /**
     * 评估结果
     */
    private String tips = "";

    /**
     * 风险评估总分
     */
    private double score = 0.0;

    /**
     * 风险因子
     */
    private List<String> elementsList = new ArrayList<String>();

    /**
     * 风险因子对应的危害
     */
    private Map<String, String> harmsMap = new HashMap<String, String>();

    /**
     * 因子比重列表
     */
    private float[] itemList = new float[9];

    /**
     * 各个因子比分
     */
    private double[] itemScores = {0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * 风险等级
     */
    private int level = 0;

    /**
     * 糖尿病肾病评估
     */
    private void nephropathyDisease() {
        try {
            // Each code is read by its position below, so the order here fixes which answer feeds
            // which factor. Index 0 is diabetes type, 5 is the diagnosis year, and 8 and 9 are
            // smoking and drinking.
            String[] illnessCodes = new String[]{
                    "AI-00000072",
                    "AI-00000009",
                    "AI-00000284",
                    "AI-00000155",
                    "AI-00000427",
                    "AI-00000073",
                    "AI-00001135",
                    "AI-00000146",
                    "AI-00000958",
                    "AI-00000891",
                    "AI-00000343",
                    "AI-00001230",
                    "AI-00000283",
                    "AI-00000166",
                    "AI-00000451",
                    "AI-00000335",
                    "AI-00000167",
                    "AI-00000321"
            };
            // With a null or empty map no factor is added, but scoring below still runs. That
            // gives level 0 and every share 0.
            if (valueMap != null && valueMap.size() != 0) {
                String diabetType = valueMap.get(illnessCodes[0]);
                if (diabetType != null) {
                    // Types 1, 2 and 3 all add 4 to slot 5, and all three share one harm text. Any
                    // other value adds nothing.
                    if (diabetType.equals("1")) {// I型糖尿病
                        itemScores[5] += 4;
                        elementsList.add("I型糖尿病");
                        harmsMap.put("I型糖尿病", "1型糖尿病比2型糖尿病更容易发生糖尿病肾病。血糖越高，血管内炎症因子就越多，对血管的伤害就越大，肾脏发生疾病的可能就越大。");
                    } else if (diabetType.equals("2")) {// II型糖尿病
                        itemScores[5] += 4;
                        elementsList.add("II型糖尿病");
                        harmsMap.put("II型糖尿病", "1型糖尿病比2型糖尿病更容易发生糖尿病肾病。血糖越高，血管内炎症因子就越多，对血管的伤害就越大，肾脏发生疾病的可能就越大。");
                    } else if (diabetType.equals("3")) {// 糖尿病前期
                        itemScores[5] += 4;
                        elementsList.add("糖尿病前期");
                        harmsMap.put("糖尿病前期", "1型糖尿病比2型糖尿病更容易发生糖尿病肾病。血糖越高，血管内炎症因子就越多，对血管的伤害就越大，肾脏发生疾病的可能就越大。");
                    }
                }
                // Most answers count only on "Y". Smoking, drinking and foamy urine count on "1"
                // instead.
                String hypertension = valueMap.get(illnessCodes[1]);
                if (hypertension != null && hypertension.equals("Y")) {// 高血压
                    itemScores[5] += 5;
                    elementsList.add("高血压");
                    harmsMap.put("高血压", "高血压会透支血管弹性，导致肾小动脉硬化。血压越高、持续时间越长，对肾脏血管伤害越大。另外，高血压也会加重肾脏负担，加速肾病恶化。");
                }
                String retinopathy = valueMap.get(illnessCodes[2]);
                if (retinopathy != null && retinopathy.equals("Y")) {// 糖尿病视网膜病变
                    itemScores[5] += 7;
                    elementsList.add("视网膜病变");
                    harmsMap.put("视网膜病变", "糖尿病肾病与糖尿病视网膜病变都是糖尿病特有的，同属于微血管病变，因此，视网膜一旦病变，肾脏病变的几率也比较大。");
                }
                String renalTumors = valueMap.get(illnessCodes[3]);
                if (renalTumors != null && renalTumors.equals("Y")) {// 肾囊肿
                    itemScores[5] += 3;
                    elementsList.add("肾囊肿");
                    harmsMap.put("肾囊肿", "合并肾囊肿时，患糖尿病肾病风险增大。");
                }
                String renalCalculus = valueMap.get(illnessCodes[4]);
                if (renalCalculus != null && renalCalculus.equals("Y")) {// 肾结石
                    itemScores[5] += 3;
                    elementsList.add("肾结石");
                    harmsMap.put("肾结石", "合并肾结石时，患糖尿病肾病风险增大。");
                }
                String diabetYear = valueMap.get(illnessCodes[5]);
                if (diabetYear != null) {// 患糖尿病年份
                    // The stored year gets "-01" appended so AgeUtil can parse it as a year-month
                    // date.
                    int age = AgeUtil.getAge(diabetYear + "-01");
                    // Ages from 1 to 4 score 3 and ages from 5 to 9 score 5. Ages below 1, as well
                    // as 10 and above, fall through to the last branch and score 7.
                    if (age >= 1 && age < 5) {
                        itemScores[4] += 3;
                    } else if (age >= 5 && age < 10) {
                        itemScores[4] += 5;
                    } else {
                        itemScores[4] += 7;
                    }
                    // The label is the computed years, for example "3年". It is used as the key in
                    // both elementsList and harmsMap.
                    elementsList.add(age + "年");
                    harmsMap.put(age + "年", "病龄越长，肾病等并发症的发病率越高。");
                }
                String highSugar = valueMap.get(illnessCodes[6]);
                if (highSugar != null && highSugar.equals("Y")) {// 血糖长期高
                    itemScores[7] += 7;
                    elementsList.add("血糖长期高");
                    harmsMap.put("血糖长期高", "血糖越高，血管内炎症因子就越多，对血管的伤害就越大，肾脏发生疾病的可能就越大。");
                }
                String kdfamilyhistory = valueMap.get(illnessCodes[7]);
                if (kdfamilyhistory != null && kdfamilyhistory.equals("Y")) {// 肾病家族史
                    itemScores[3] += 5;
                    elementsList.add("肾病家族史");
                    harmsMap.put("肾病家族史", "糖尿病肾病有明显的遗传倾向。");
                }
                String smoke = valueMap.get(illnessCodes[8]);
                if (smoke != null && smoke.equals("1")) {// 吸烟
                    itemScores[8] += 3;
                    elementsList.add("吸烟");
                    harmsMap.put("吸烟", "香烟中的尼古丁、一氧化碳等会损伤血管内壁，造成肾脏病变。");
                }
                String drink = valueMap.get(illnessCodes[9]);
                if (drink != null && drink.equals("1")) {// 饮酒
                    itemScores[8] += 3;
                    elementsList.add("饮酒");
                    harmsMap.put("饮酒", "大量饮酒会增加蛋白质分解，使血尿素氮、肌酐、尿酸含量增高，可能会使病情突然加重，因此，糖尿病肾病患者尽量不要饮酒。");
                }
                String urinaryInfection = valueMap.get(illnessCodes[10]);
                if (urinaryInfection != null && urinaryInfection.equals("Y")) {// 易尿路感染
                    itemScores[6] += 5;
                    elementsList.add("易尿路感染");
                    harmsMap.put("易尿路感染", "反复泌尿系感染，会明显增加患糖尿病肾病风险。");
                }
                String morningEyelidsFloatingEdema = valueMap.get(illnessCodes[11]);
                if (morningEyelidsFloatingEdema != null && morningEyelidsFloatingEdema.equals("Y")) {// 晨起眼睑浮肿
                    itemScores[6] += 7;
                    elementsList.add("晨起眼睑浮肿");
                    harmsMap.put("晨起眼睑浮肿", "晨起眼睑轻度浮肿，经休息后减轻或消失，多提示肾脏病变。");
                }
                String legsEdema = valueMap.get(illnessCodes[12]);
                if (legsEdema != null && legsEdema.equals("Y")) {// 下肢水肿
                    itemScores[6] += 7;
                    elementsList.add("下肢水肿");
                    harmsMap.put("下肢水肿", "下肢水肿是肾病的典型症状，尤其是肾病后期。因此，糖尿病患者出现下肢水肿，应考虑肾脏病变。");
                }
                String nocturia = valueMap.get(illnessCodes[13]);
                if (nocturia != null && nocturia.equals("Y")) {// 夜尿多
                    itemScores[6] += 5;
                    elementsList.add("夜尿多");
                    harmsMap.put("夜尿多", "夜尿增多是肾小管损伤的表现，在糖尿病肾病早期即可出现，可能还会伴有尿比重下降等，因此，通过检查肾小管功能也有助于及早发现糖尿病肾病。");
                }
                String easyCramp = valueMap.get(illnessCodes[14]);
                if (easyCramp != null && easyCramp.equals("Y")) {// 易抽筋
                    itemScores[6] += 3;
                    elementsList.add("易抽筋");
                    harmsMap.put("易抽筋", "肾脏受损时合成活性维生素D3 减少，肠道对钙的吸收降低，形成低钙血症，从而导致神经肌肉兴奋性增加出现抽搐。");
                }
                String flankPain = valueMap.get(illnessCodes[15]);
                if (flankPain != null && flankPain.equals("Y")) {// 腰背酸痛
                    itemScores[6] += 4;
                    elementsList.add("腰背酸痛");
                    harmsMap.put("腰背酸痛", "糖尿病肾病，容易出现肾脏肿胀变大，这会引起肾区酸痛和肿胀感。");
                }
                String foamyUrine = valueMap.get(illnessCodes[16]);
                if (foamyUrine != null && foamyUrine.equals("1")) {// 尿中泡沫多
                    itemScores[6] += 7;
                    elementsList.add("尿中泡沫多");
                    harmsMap.put("尿中泡沫多", "尿中出现有细小泡沫，长时间不能自动消散，甚至放置一夜仍然存在，往往提示蛋白尿的存在。当尿中泡沫明显增多时，说明病情加重，要及早就医。");
                }
                String weakness = valueMap.get(illnessCodes[17]);
                if (weakness != null && weakness.equals("Y")) {// 乏力
                    itemScores[6] += 2;
                    elementsList.add("乏力");
                    harmsMap.put("乏力", "肾脏出现疾病，容易劳累。");
                }
            }
            // Slots 3 to 8 collect family history, disease duration, comorbidities, symptoms,
            // blood sugar and lifestyle. Slots 0 to 2 are never raised here. This adds onto the
            // current score field, and nothing in this method resets score or itemScores first.
            for (int i = 0; i < itemScores.length; i++) {
                score += itemScores[i];
            }
            // Below 35 is level 0, 35 to 65 inclusive is level 1, and above 65 is level 2.
            if (score < 35) {
                level = 0;
                tips = "虽然您目前糖尿病管理较好，但未来3年仍有患糖尿病肾病的风险，请继续保持，推迟肾病到来的时间。";
            } else if (score >= 35 && score <= 65) {
                level = 1;
                tips = "您未来3年患糖尿病肾病的风险较大，应每年至少检查一次尿微量白蛋白、尿蛋白、肾功能，并积极控制血糖、血压、血脂，减少患肾病的危险。";
            } else {
                level = 2;
                tips = "您未来3年患糖尿病肾病的可能很大，应尽早到医院做相关检查，并积极采取措施保护肾脏，减少因肾脏损伤带来的其他病症。";
            }
            // itemList is indexed by itemScores.length, so both arrays must keep the same length
            // of 9.
            for (int i = 0; i < itemScores.length; i++) {
                // This is each slot's percentage of the total. For example, 9 of 36 gives 25. When
                // score is 0, each share is 0/0 = NaN, and Math.round turns that into 0.
                itemList[i] = Math.round(itemScores[i] / score * 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
