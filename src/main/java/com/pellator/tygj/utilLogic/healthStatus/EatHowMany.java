/*
 * Turns a person's managed disease names, age group and a few stored item values into daily
 * food-amount text for salt, coarse grains, vegetables, oil, water, meat, eggs, milk, beans and
 * nuts. getLogicForParams supplies the disease and record logic objects, and getEatHowMany fetches
 * them with the inherited getBaseLogic. It tests their managed disease names through getCase (name
 * plus age group), getReason (name collection) or hand-written loops. Inside each food branch the
 * checks run in a fixed order and the first hit returns, so reordering them changes results. The
 * meat answer needs setMeatWeightList to be called first.
 */
package com.pellator.tygj.utilLogic.healthStatus;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.fragment.drink.DrinkUtil;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.BmFxJT;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Mssjy;
import com.pellator.tygj.utilLogic.disease.My;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.disease.Txbgas;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.disease.Xhxky;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.foodRecord.FoodRecordUtil;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.UAIndicatorStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call recomputes its answer from the inherited itemValuesLatest lookup and the fetched logic
 * objects. The only state this class keeps itself is the meat weight list.
 */
public class EatHowMany extends BaseFastLogic {

    /**
     * Handed unchanged to FoodRecordUtil.getMeatReW in the meat branch. It stays null until
     * setMeatWeightList is called, and nothing in this class checks it.
     */
    private List<MeatWeight> meatWeightList;

    /**
     * A new array is built on every call. Every class that this file passes to getBaseLogic,
     * getCase or getReason appears in it: Nxgb, Gxb, Tnbsb, Tnbyb, Gzss, Bm, BmFxJT, Txbgas, Xz,
     * Tnbz, Mssjy, Tz, Yw, My, Gns, Xhxky, Tnb and FoodRecordUtil.
     */
    @Override
    public ILogic[] getLogicForParams() {
        ILogic[] logics = new ILogic[]{
                new Tnbsb(),                //糖尿病肾病
                new Nxgb(),                 //脑血管病
                new Gxb(),                  //冠心病
                new Tnbyb(),                //糖尿病视网膜病变
                new Xy(),                   //高血压
                new Gzss(),                 //骨质疏松
                new Bm(),                   //便秘
                new Txbgas(),               //同型半胱氨酸
                new Xz(),                   //血脂
                new Tnbz(),                 //糖尿病足
                new Mssjy(),                //末梢神经炎
                new BmFxJT(),               //便秘腹泻交替
                new Tz(),                   //肥胖
                new Yw(),                   //腹型肥胖
                new My(),                   //免疫力低下
                new UAIndicatorStandard(),  //尿酸测量值
                new Gns(),                  //痛风
                new Xhxky(),                //消化性溃疡
                new Tnb(),
                new FoodRecordUtil()
        };
        return logics;
    }

    /**
     * Dispatches on the exact label text, where 【】 marks the slot the answer fills. A label must
     * match character for character, including full-width symbols such as ＞, or the method falls
     * through to the end. In most branches the returned text replaces the label rather than
     * filling its slot, for example "盐＜6克/天" for the salt label.
     */
    public String getEatHowMany(String eatName) {
        String data = null;
        // The age comes from item AI-00000388 through AgeUtil.getAge. getCase derives its own age
        // group the same way, so both bucketings must change together.
        int age = AgeUtil.getAge(itemValuesLatest.get("AI-00000388"));
        int ageType = 0;
        // The three ranges together cover every int, so ageType always ends as 1, 2 or 3 and the
        // initial 0 never survives. For example, 59 gives 1, both 60 and 80 give 2, and 81 gives
        // 3.
        if (age < 60) {
            ageType = 1;
        } else if (age >= 60 && age <= 80) {
            ageType = 2;
        } else if (age > 80) {
            ageType = 3;
        }
        // Returns constant text without reading any item or disease data.
        if ("盐【】克/天".equals(eatName)) {
            return "盐＜6克/天";
        } else if ("粗粮＞【】克/天".equals(eatName)) {
            // Every return in the grain branch, including its final fallback, yields
            // "粗粮50-100克/天". The checks decide only which return ends the branch, but each one
            // reached still calls getBaseLogic and getManagerDiseases. Here each name is repeated
            // with levels 1, 2 and 3. Because getCase pairs disease[y] with levels[y], such a name
            // matches for every age group.
            boolean nxgb_1 = getCase(Nxgb.class,
                    new String[]{"脑血管病高危", "脑血管病高危", "脑血管病高危", "脑血管病", "脑血管病", "脑血管病",
                            "脑动脉硬化", "脑动脉硬化", "脑动脉硬化", "脑供血不足！", "脑供血不足！", "脑供血不足！",
                            "脑供血不足", "脑供血不足", "脑供血不足", "短暂性脑缺血发作！", "短暂性脑缺血发作！", "短暂性脑缺血发作！",
                            "短暂性脑缺血发作", "短暂性脑缺血发作", "短暂性脑缺血发作", "脑梗塞！", "脑梗塞！", "脑梗塞！",
                            "脑梗塞", "脑梗塞", "脑梗塞", "脑出血！", "脑出血！", "脑出血！", "脑出血", "脑出血", "脑出血",
                            "脑中风后遗症！", "脑中风后遗症！", "脑中风后遗症！", "脑中风后遗症", "脑中风后遗症", "脑中风后遗症"},
                    new int[]{1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 13, 2, 3, 13, 2, 3, 1, 2, 3, 1, 2, 3});
            if (nxgb_1) {
                return "粗粮50-100克/天";
            }
            // The same pattern as the Nxgb check: each Gxb name is listed once per age group, so a
            // managed name from this list matches whatever the person's age.
            boolean gxb_1 = getCase(Gxb.class,
                    new String[]{"心肌缺血！", "心肌缺血！", "心肌缺血！", "心肌缺血", "心肌缺血", "心肌缺血",
                            "心绞痛！", "心绞痛！", "心绞痛！", "心绞痛", "心绞痛", "心绞痛",
                            "心肌梗死！", "心肌梗死！", "心肌梗死！", "心肌梗死", "心肌梗死", "心肌梗死",
                            "冠心病", "冠心病", "冠心病", "冠心病高危", "冠心病高危", "冠心病高危",
                            "冠心病术后", "冠心病术后", "冠心病术后"},
                    new int[]{1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3});
            if (gxb_1) {
                return "粗粮50-100克/天";
            }
            // Fetches the Gxb logic directly, so that its names can be combined with item
            // AI-00001396 as well as the age group. A null array from getManagerDiseases is
            // treated the same as an empty one by the guard below.
            Gxb gxb = getBaseLogic(Gxb.class);
            String[] manager_disease = gxb.getManagerDiseases();
            if (manager_disease != null && manager_disease.length > 0) {
                // Each test needs an exact name, an exact item string and an exact age group, and
                // it re-reads the item on every test. In this loop the 心肌缺血 forms pair with "1",
                // the 心绞痛 and 心肌梗死 forms with "2" to "4", and 冠心病术后 with "1" to "4". For example,
                // managed "心绞痛" with item value "1" matches no test.
                for (int i = 0; i < manager_disease.length; i++) {
                    String m_d_name = manager_disease[i];
                    // Names with and without the trailing full-width "！" are different strings to
                    // equals, which is why each form is tested separately.
                    if ("心肌缺血！".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌缺血！".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌缺血！".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌缺血".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌缺血".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌缺血".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "粗粮50-100克/天";
                    }
                    if ("心绞痛！".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "粗粮50-100克/天";
                    }
                    if ("心绞痛！".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "粗粮50-100克/天";
                    }
                    if ("心绞痛！".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "粗粮50-100克/天";
                    }
                    if ("心绞痛".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "粗粮50-100克/天";
                    }
                    if ("心绞痛".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "粗粮50-100克/天";
                    }
                    if ("心绞痛".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "粗粮50-100克/天";
                    }
                    if ("心绞痛！".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "粗粮50-100克/天";
                    }
                    if ("心绞痛！".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "粗粮50-100克/天";
                    }
                    if ("心绞痛！".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "粗粮50-100克/天";
                    }
                    if ("心绞痛".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "粗粮50-100克/天";
                    }
                    if ("心绞痛".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "粗粮50-100克/天";
                    }
                    if ("心绞痛".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "粗粮50-100克/天";
                    }
                    if ("心绞痛！".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "粗粮50-100克/天";
                    }
                    if ("心绞痛！".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "粗粮50-100克/天";
                    }
                    if ("心绞痛！".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "粗粮50-100克/天";
                    }
                    if ("心绞痛".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "粗粮50-100克/天";
                    }
                    if ("心绞痛".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "粗粮50-100克/天";
                    }
                    if ("心绞痛".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "粗粮50-100克/天";
                    }
                    // 心肌梗死 forms are checked only for item values "2", "3" and "4". A value of "1"
                    // with these names passes through the loop without a match.
                    if ("心肌梗死！".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌梗死".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌梗死".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌梗死".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌梗死".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌梗死".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌梗死".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌梗死".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌梗死".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "粗粮50-100克/天";
                    }
                    if ("心肌梗死".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "粗粮50-100克/天";
                    }
                    // 冠心病术后 is accepted with any item value from "1" to "4" and in any age group.
                    // A missing item (null) never equals a digit string, so it fails every test
                    // without throwing.
                    if ("冠心病术后".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "粗粮50-100克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "粗粮50-100克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "粗粮50-100克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "粗粮50-100克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "粗粮50-100克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "粗粮50-100克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "粗粮50-100克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "粗粮50-100克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "粗粮50-100克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "粗粮50-100克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "粗粮50-100克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "粗粮50-100克/天";
                    }
                }
            }
            // A null levels array makes getCase match on the name alone, so these 便秘 forms count
            // at any age.
            boolean sss_3 = getCase(Bm.class, new String[]{"便秘", "直肠性便秘", "混合性便秘", "慢性传输型便秘"}, null);
            if (sss_3) {
                return "粗粮50-100克/天";
            }
            boolean sss_4 = getCase(BmFxJT.class, new String[]{"便秘腹泻交替！", "便秘腹泻交替"}, null);
            if (sss_4) {
                return "粗粮50-100克/天";
            }
            // Only the three 升高！ forms are listed, so a Txbgas name outside this list does not
            // match here.
            boolean txbgas_1 = getCase(Txbgas.class, new String[]{"同型半胱氨酸轻度升高！", "同型半胱氨酸中度升高！", "同型半胱氨酸重度升高！"}, null);
            if (txbgas_1) {
                return "粗粮50-100克/天";
            }
            // Levels here are only 1 and 2, so none of these pairs can match for someone over 80
            // (ageType 3). Each name listed twice covers both younger groups. 低密度脂蛋白正常偏高！ appears
            // once, with level 1 only.
            boolean xz_2 = getCase(Xz.class, new String[]{"甘油三酯轻度升高！", "甘油三酯轻度升高！", "甘油三酯中度升高！", "甘油三酯中度升高！", "甘油三酯重度升高！", "甘油三酯重度升高！", "低密度脂蛋白正常偏高！", "低密度脂蛋白轻度升高！", "胆固醇轻度升高！", "低密度脂蛋白轻度升高！", "胆固醇轻度升高！", "低密度脂蛋白中重度升高！", "胆固醇中重度升高！", "低密度脂蛋白中重度升高！", "胆固醇中重度升高！", "高密度脂蛋白低！", "高密度脂蛋白低！", "高血脂(血脂异常)", "高血脂(血脂异常)"}, new int[]{1, 2, 1, 2, 1, 2, 1, 1, 1, 2, 2, 1, 1, 2, 2, 1, 2, 1, 2});
            if (xz_2) {
                return "粗粮50-100克/天";
            }
            // This list includes the plain 糖尿病足 name, the 0级 form and the 高危 form, and it has null
            // levels, so any of them matches at any age.
            boolean tnbz_1 = getCase(Tnbz.class, new String[]{"糖尿病足", "糖尿病足0级！", "糖尿病足1级！", "糖尿病足2级！", "糖尿病足3级！", "糖尿病足4级！", "糖尿病足5级！", "糖尿病足高危"}, null);
            if (tnbz_1) {
                return "粗粮50-100克/天";
            }
            boolean mssjy_1 = getCase(Mssjy.class, new String[]{"末梢神经炎！", "末梢神经炎"}, null);
            if (mssjy_1) {
                return "粗粮50-100克/天";
            }
            return "粗粮50-100克/天";
        } else if ("蔬菜＞【】克/天".equals(eatName)) {
            // The vegetable branch splits by age. Level-1 checks (under 60) and several age-free
            // checks return 500-750 g first; later level-2 and level-3 checks return 400-500 g for
            // people aged 60 and over. For example, a 70-year-old whose only managed name is "冠心病"
            // fails this check and the level-1 Gxb check, then matches the later Gxb check at
            // level 2 and gets 400-500 g.
            boolean nxgb_250 = getCase(Nxgb.class,
                    new String[]{"脑血管病高危", "脑血管病", "脑动脉硬化", "脑供血不足！", "脑供血不足", "短暂性脑缺血发作！", "短暂性脑缺血发作", "脑梗塞！", "脑梗塞", "脑出血！", "脑出血", "脑中风后遗症！", "脑中风后遗症"},
                    new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1});
            if (nxgb_250) {
                return "蔬菜500-750克/天";
            }
            // Every level is 1, so this check returns the higher range only for people under 60.
            boolean gxb_250 = getCase(Gxb.class,
                    new String[]{"心肌缺血！", "心肌缺血", "心绞痛！", "心绞痛", "心肌梗死！", "心肌梗死", "冠心病", "冠心病高危", "冠心病术后"},
                    new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1});
            if (gxb_250) {
                return "蔬菜500-750克/天";
            }
            // The array fetched here is reused by the second Gxb loop further down, so both loops
            // test one result of getManagerDiseases.
            Gxb gxb = getBaseLogic(Gxb.class);
            String[] manager_disease = gxb.getManagerDiseases();
            if (manager_disease != null && manager_disease.length > 0) {
                for (int i = 0; i < manager_disease.length; i++) {
                    String m_d_name = manager_disease[i];
                    // This first loop tests only ageType 1. Its pairings are narrower than the
                    // grain branch's: 心肌缺血 with "1", 心绞痛 with "2" or "3", 心肌梗死 only with "4", and
                    // 冠心病术后 with "1" to "4".
                    if ("心肌缺血！".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "蔬菜500-750克/天";
                    }
                    if ("心肌缺血".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "蔬菜500-750克/天";
                    }
                    if ("心绞痛！".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "蔬菜500-750克/天";
                    }
                    if ("心绞痛".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "蔬菜500-750克/天";
                    }
                    if ("心绞痛！".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "蔬菜500-750克/天";
                    }
                    if ("心绞痛".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "蔬菜500-750克/天";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "蔬菜500-750克/天";
                    }
                    if ("心肌梗死".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "蔬菜500-750克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "蔬菜500-750克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "蔬菜500-750克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "蔬菜500-750克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "蔬菜500-750克/天";
                    }
                }
            }
            // With null levels this returns 500-750 g at any age. Because it comes before the
            // older-age checks, an 85-year-old with 便秘 gets 500-750 g rather than 400-500 g.
            boolean bm = getCase(Bm.class, new String[]{"便秘", "直肠性便秘", "混合性便秘", "慢性传输型便秘"}, null);
            if (bm) {
                return "蔬菜500-750克/天";
            }
            boolean sss_1 = getCase(BmFxJT.class, new String[]{"便秘腹泻交替！", "便秘腹泻交替"}, null);
            if (sss_1) {
                return "蔬菜500-750克/天";
            }
            // Only level 1 is used, and 甘油三酯中度升高！ is not in this list. A person under 60 with that
            // name therefore passes here and later matches the level-1 pair in the Xz check that
            // returns 400-500 g.
            boolean xz_1 = getCase(Xz.class, new String[]{"甘油三酯轻度升高！", "甘油三酯重度升高！", "低密度脂蛋白正常偏高！", "低密度脂蛋白轻度升高！", "胆固醇轻度升高！", "低密度脂蛋白中重度升高！", "胆固醇中重度升高！", "高密度脂蛋白低！", "高血脂(血脂异常)"}, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1});
            if (xz_1) {
                return "蔬菜500-750克/天";
            }
            // Tz and Yw names at level 1 give the higher range to people under 60. Their level-2
            // and level-3 counterparts come later and give 400-500 g.
            boolean zfp_1 = getCase(Tz.class, new String[]{"超重！", "轻中度肥胖！", "重度肥胖！", "极重度肥胖！"}, new int[]{1, 1, 1, 1});
            if (zfp_1) {
                return "蔬菜500-750克/天";
            }
            boolean zfp_2 = getCase(Yw.class, new String[]{"腹型肥胖1级！", "腹型肥胖2级！", "腹型肥胖3级！"}, new int[]{1, 1, 1});
            if (zfp_2) {
                return "蔬菜500-750克/天";
            }
            // Each name is listed for levels 2 and 3, so this check covers everyone aged 60 and
            // over and never fires for someone under 60.
            boolean nxgb_2 = getCase(Nxgb.class,
                    new String[]{"脑血管病高危", "脑血管病高危", "脑血管病", "脑血管病", "脑动脉硬化", "脑动脉硬化", "脑供血不足！", "脑供血不足！", "脑供血不足", "脑供血不足", "短暂性脑缺血发作！", "短暂性脑缺血发作！", "短暂性脑缺血发作", "短暂性脑缺血发作", "脑梗塞！", "脑梗塞！", "脑梗塞", "脑梗塞", "脑出血！", "脑出血！", "脑出血", "脑出血", "脑中风后遗症！", "脑中风后遗症！", "脑中风后遗症", "脑中风后遗症"},
                    new int[]{2, 3, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3});
            if (nxgb_2) {
                return "蔬菜400-500克/天";
            }
            boolean gxb_2 = getCase(Gxb.class,
                    new String[]{"心肌缺血！", "心肌缺血！", "心肌缺血", "心肌缺血", "心绞痛！", "心绞痛！", "心绞痛", "心绞痛", "心肌梗死！", "心肌梗死！", "心肌梗死", "心肌梗死", "冠心病", "冠心病", "冠心病高危", "冠心病高危", "冠心病术后", "冠心病术后"},
                    new int[]{2, 3, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3});
            if (gxb_2) {
                return "蔬菜400-500克/天";
            }
            // The second pass over the same Gxb array handles age groups 2 and 3 and returns the
            // lower range. Its pairings are broader than the first loop's: 心肌缺血 with "1", 心绞痛 and
            // 心肌梗死 with "2" to "4", and 冠心病术后 with "1" to "4".
            if (manager_disease != null && manager_disease.length > 0) {
                for (int i = 0; i < manager_disease.length; i++) {
                    String m_d_name = manager_disease[i];
                    if ("心肌缺血！".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心肌缺血".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心肌缺血！".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心肌缺血".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心绞痛！".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心绞痛！".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心绞痛".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心绞痛".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心绞痛！".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心绞痛！".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心绞痛".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心绞痛".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心绞痛！".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心绞痛！".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心绞痛".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心绞痛".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心肌梗死".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心肌梗死".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心肌梗死".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心肌梗死".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心肌梗死".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "蔬菜400-500克/天";
                    }
                    if ("心肌梗死".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "蔬菜400-500克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "蔬菜400-500克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "蔬菜400-500克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "蔬菜400-500克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "蔬菜400-500克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "蔬菜400-500克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "蔬菜400-500克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "蔬菜400-500克/天";
                    }
                    if ("冠心病术后".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "蔬菜400-500克/天";
                    }
                }
            }
            // Most names are paired with levels 2 and 3, but 甘油三酯中度升高！ also has level 1. This is
            // the level-1 match described at the earlier Xz check, and it sends an under-60 person
            // to 400-500 g.
            boolean xz_2 = getCase(Xz.class, new String[]{"甘油三酯轻度升高！", "甘油三酯轻度升高！", "甘油三酯中度升高！", "甘油三酯中度升高！", "甘油三酯中度升高！", "甘油三酯重度升高！", "甘油三酯重度升高！", "低密度脂蛋白正常偏高！", "低密度脂蛋白正常偏高！", "低密度脂蛋白轻度升高！", "胆固醇轻度升高！", "胆固醇轻度升高！", "低密度脂蛋白轻度升高！", "低密度脂蛋白中重度升高！", "胆固醇中重度升高！", "低密度脂蛋白中重度升高！", "胆固醇中重度升高！", "高密度脂蛋白低！", "高密度脂蛋白低！", "高血脂(血脂异常)", "高血脂(血脂异常)"}, new int[]{2, 3, 1, 2, 3, 2, 3, 2, 3, 2, 2, 3, 3, 2, 2, 3, 3, 2, 3, 2, 3});
            if (xz_2) {
                return "蔬菜400-500克/天";
            }
            // Each Tnbyb name is listed for all three levels, and no earlier check looks at Tnbyb.
            // A person under 60 with, for example, 视网膜病变2期 therefore reaches this point and gets
            // 400-500 g.
            boolean yjmssys_1 = getCase(Tnbyb.class,
                    new String[]{"视网膜病变高危", "视网膜病变高危", "视网膜病变高危", "视网膜病变", "视网膜病变", "视网膜病变", "视网膜病变1期！", "视网膜病变1期！", "视网膜病变1期！", "视网膜病变1期", "视网膜病变1期", "视网膜病变1期", "视网膜病变2期！", "视网膜病变2期！", "视网膜病变2期！", "视网膜病变2期", "视网膜病变2期", "视网膜病变2期", "视网膜病变3期！", "视网膜病变3期！", "视网膜病变3期！", "视网膜病变3期", "视网膜病变3期", "视网膜病变3期", "视网膜病变4期！", "视网膜病变4期！", "视网膜病变4期！", "视网膜病变4期", "视网膜病变4期", "视网膜病变4期", "视网膜病变5期！", "视网膜病变5期！", "视网膜病变5期！", "视网膜病变5期", "视网膜病变5期", "视网膜病变5期", "黄斑变性", "黄斑变性", "黄斑变性"},
                    new int[]{1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3});
            if (yjmssys_1) {
                return "蔬菜400-500克/天";
            }
            // With null levels, 免疫力低下 gives 400-500 g at any age. It is reached only after all the
            // higher-range checks above have failed.
            boolean my_1 = getCase(My.class, new String[]{"免疫力低下"}, null);
            if (my_1) {
                return "蔬菜400-500克/天";
            }
            // The same eight Tnbz names as in the grain branch. Here a match gives the lower
            // vegetable range at any age.
            boolean tnbz_1 = getCase(Tnbz.class, new String[]{"糖尿病足", "糖尿病足0级！", "糖尿病足1级！", "糖尿病足2级！", "糖尿病足3级！", "糖尿病足4级！", "糖尿病足5级！", "糖尿病足高危"}, null);
            if (tnbz_1) {
                return "蔬菜400-500克/天";
            }
            boolean mssjy_1 = getCase(Mssjy.class, new String[]{"末梢神经炎！", "末梢神经炎"}, null);
            if (mssjy_1) {
                return "蔬菜400-500克/天";
            }
            // Levels 2 and 3 only, so weight categories for people aged 60 and over give 400-500
            // g. Under-60 cases were already handled by the level-1 Tz check.
            boolean zfp_3 = getCase(Tz.class, new String[]{"超重！", "超重！", "轻中度肥胖！", "轻中度肥胖！", "重度肥胖！", "重度肥胖！", "极重度肥胖！", "极重度肥胖！"}, new int[]{2, 3, 2, 3, 2, 3, 2, 3});
            if (zfp_3) {
                return "蔬菜400-500克/天";
            }
            boolean zfp_4 = getCase(Yw.class, new String[]{"腹型肥胖1级！", "腹型肥胖1级！", "腹型肥胖2级！", "腹型肥胖2级！", "腹型肥胖3级！", "腹型肥胖3级！"}, new int[]{2, 3, 2, 3, 2, 3});
            if (zfp_4) {
                return "蔬菜400-500克/天";
            }
            // getReason returns a non-null list whenever at least one name is passed, as here.
            // Both the 2型糖尿病 return and the fallback after it give 500-750 g.
            List<String> tnb_list = getReason(Tnb.class, "2型糖尿病");
            if (tnb_list != null && tnb_list.size() > 0) {
                if (tnb_list.contains("2型糖尿病")) {
                    return "蔬菜500-750克/天";
                }
            }
            return "蔬菜500-750克/天";
        } else if ("油【】克/天".equals(eatName)) {
            // Returns constant text; no item or disease data is read.
            return "油≤25克/天";
        } else if ("水【】毫升/天".equals(eatName)) {
            // A new DrinkUtil is created on each call, and its int total is inserted into the
            // slot. For example, 1500 yields "水1500毫升/天".
            int all = new DrinkUtil().getTodayTotalWater();
            return "水" + all + "毫升/天";
        } else if ("肉【】克/天".equals(eatName)) {
            // FoodRecordUtil is fetched like the disease logics, and the stored list is passed as
            // is, so it is null if setMeatWeightList was never called.
            FoodRecordUtil foodRecordUtil = getBaseLogic(FoodRecordUtil.class);
            double meatReW = foodRecordUtil.getMeatReW(meatWeightList);
            // An exact comparison with zero selects the refusal text. Any other value is
            // concatenated as a double and keeps the brackets: 75.5 yields "肉【75.5】克/天", and a
            // whole 75 yields "肉【75.0】克/天".
            if (meatReW == 0) {
                data = "不建议吃肉";
            } else {
                data = "肉【" + meatReW + "】克/天";
            }
            return data;
        } else if ("鸡蛋【】个/天".equals(eatName)) {
            // In the egg branch every return and the final fallback give "鸡蛋1个/天". The Tnbsb loop
            // accepts 尿毒症 with or without "！" when item AI-00001585 is "3". Its six conditions
            // cover ageType 1, 2 and 3, so age never narrows the match.
            Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
            String[] tnbsb_manager = tnbsb.getManagerDiseases();
            if (tnbsb_manager != null && tnbsb_manager.length > 0) {
                for (int i = 0; i < tnbsb_manager.length; i++) {
                    String disease = tnbsb_manager[i];
                    if ("尿毒症！".equals(disease) && ageType == 1 && "3".equals(itemValuesLatest.get("AI-00001585"))) {
                        return "鸡蛋1个/天";
                    } else if ("尿毒症".equals(disease) && ageType == 1 && "3".equals(itemValuesLatest.get("AI-00001585"))) {
                        return "鸡蛋1个/天";
                    } else if ("尿毒症！".equals(disease) && ageType == 2 && "3".equals(itemValuesLatest.get("AI-00001585"))) {
                        return "鸡蛋1个/天";
                    } else if ("尿毒症".equals(disease) && ageType == 2 && "3".equals(itemValuesLatest.get("AI-00001585"))) {
                        return "鸡蛋1个/天";
                    } else if ("尿毒症！".equals(disease) && ageType == 3 && "3".equals(itemValuesLatest.get("AI-00001585"))) {
                        return "鸡蛋1个/天";
                    } else if ("尿毒症".equals(disease) && ageType == 3 && "3".equals(itemValuesLatest.get("AI-00001585"))) {
                        return "鸡蛋1个/天";
                    }
                }
            }

            boolean my_1 = getCase(My.class, new String[]{"免疫力低下"}, null);
            if (my_1) {
                return "鸡蛋1个/天";
            }

            // Levels are only 1 and 2, so this Gzss check never matches for someone over 80.
            boolean gzss_1 = getCase(Gzss.class, new String[]{"骨质疏松高危", "骨质疏松高危", "骨量减少！", "骨量减少", "骨量减少！", "骨量减少", "骨质疏松！", "骨质疏松", "骨质疏松！", "骨质疏松", "严重骨质疏松！", "严重骨质疏松", "严重骨质疏松！", "严重骨质疏松"}, new int[]{1, 2, 1, 1, 2, 2, 1, 1, 2, 2, 1, 1, 2, 2});
            if (gzss_1) {
                return "鸡蛋1个/天";
            }

            // A plain equality test on item AI-00000072. A missing value compares unequal and
            // falls through to the default.
            if ("1".equals(itemValuesLatest.get("AI-00000072"))) {
                return "鸡蛋1个/天";
            }

            return "鸡蛋1个/天";
        } else if ("牛奶【】克/天".equals(eatName)) {
            // In the milk branch, the 300 g checks come before the 250 g kidney check. A person
            // who has 尿毒症 with item AI-00001585 equal to "3" but also 免疫力低下 therefore gets 300 g.
            boolean my_300 = getCase(My.class, new String[]{"免疫力低下"}, null);
            if (my_300) {
                return "牛奶300克/天";
            }
            // Each Gzss name is listed for levels 1, 2 and 3, so a listed name matches at every
            // age.
            boolean gzss_300 = getCase(Gzss.class, new String[]{"骨质疏松高危", "骨质疏松高危", "骨质疏松高危", "骨量减少！", "骨量减少", "骨量减少！", "骨量减少", "骨量减少！", "骨量减少", "骨质疏松！", "骨质疏松", "骨质疏松！", "骨质疏松", "骨质疏松！", "骨质疏松", "严重骨质疏松！", "严重骨质疏松", "严重骨质疏松！", "严重骨质疏松", "严重骨质疏松！", "严重骨质疏松"}, new int[]{1, 2, 3, 1, 1, 2, 2, 3, 3, 1, 1, 2, 2, 3, 3, 1, 1, 2, 2, 3, 3});
            if (gzss_300) {
                return "牛奶300克/天";
            }
            // Unlike the grain, vegetable and nut branches, this list omits the plain 糖尿病足 name,
            // the 0级 form and the 高危 form. Only 1级 to 5级 count here.
            boolean tnbz_300 = getCase(Tnbz.class, new String[]{"糖尿病足1级！", "糖尿病足2级！", "糖尿病足3级！", "糖尿病足4级！", "糖尿病足5级！"}, null);
            if (tnbz_300) {
                return "牛奶300克/天";
            }
            // Only the two 消化性溃疡 forms ending in "！" are listed, with null levels.
            boolean xhxky_300 = getCase(Xhxky.class, new String[]{"消化性溃疡无幽门螺旋杆菌！", "消化性溃疡有幽门螺旋杆菌！"}, null);
            if (xhxky_300) {
                return "牛奶300克/天";
            }
            boolean mssjy_300 = getCase(Mssjy.class, new String[]{"末梢神经炎！", "末梢神经炎"}, null);
            if (mssjy_300) {
                return "牛奶300克/天";
            }
            // Reached only when none of the 300 g checks matched. 尿毒症 with or without "！",
            // together with item AI-00001585 equal to "3", gives 250 g at any age, because the six
            // conditions cover all three age groups.
            Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
            String[] tnbsb_manager = tnbsb.getManagerDiseases();
            if (tnbsb_manager != null && tnbsb_manager.length > 0) {
                for (int i = 0; i < tnbsb_manager.length; i++) {
                    String disease = tnbsb_manager[i];
                    if ("尿毒症！".equals(disease) && ageType == 1 && "3".equals(itemValuesLatest.get("AI-00001585"))) {
                        return "牛奶250克/天";
                    } else if ("尿毒症".equals(disease) && ageType == 1 && "3".equals(itemValuesLatest.get("AI-00001585"))) {
                        return "牛奶250克/天";
                    } else if ("尿毒症！".equals(disease) && ageType == 2 && "3".equals(itemValuesLatest.get("AI-00001585"))) {
                        return "牛奶250克/天";
                    } else if ("尿毒症".equals(disease) && ageType == 2 && "3".equals(itemValuesLatest.get("AI-00001585"))) {
                        return "牛奶250克/天";
                    } else if ("尿毒症！".equals(disease) && ageType == 3 && "3".equals(itemValuesLatest.get("AI-00001585"))) {
                        return "牛奶250克/天";
                    } else if ("尿毒症".equals(disease) && ageType == 3 && "3".equals(itemValuesLatest.get("AI-00001585"))) {
                        return "牛奶250克/天";
                    }
                }
            }
            // The fallback uses 毫升 as its unit, while every matched return in this branch uses 克.
            return "牛奶300毫升/天";
        } else if ("豆类【】克/天或豆制品【】克/天".equals(eatName)) {
            // Both Txbgas checks return 50-70 g. Between them they cover the 轻度, 中度 and 重度 升高！
            // forms at any age, and they take priority over all 30-50 g checks.
            boolean txbgas_1 = getCase(Txbgas.class, new String[]{"同型半胱氨酸中度升高！", "同型半胱氨酸重度升高！"}, null);
            if (txbgas_1) {
                return "豆类50-70克/天";
            }
            boolean txbgas_2 = getCase(Txbgas.class, new String[]{"同型半胱氨酸轻度升高！"}, null);
            if (txbgas_2) {
                return "豆类50-70克/天";
            }

            // From here down, each listed condition gives 30-50 g and the fallback gives a single
            // 30 g value.
            boolean bmfxjt_1 = getCase(BmFxJT.class, new String[]{"便秘腹泻交替", "便秘腹泻交替！"}, null);
            if (bmfxjt_1) {
                return "豆类30-50克/天";
            }
            boolean bm_1 = getCase(Bm.class, new String[]{"慢性传输型便秘", "混合性便秘", "直肠性便秘", "便秘"}, null);
            if (bm_1) {
                return "豆类30-50克/天";
            }
            // With null levels, any listed Gxb name matches at any age. The list has no item-value
            // or age conditions, unlike the Gxb loops in other branches.
            boolean gxb_1 = getCase(Gxb.class, new String[]{"冠心病术后", "冠心病高危", "冠心病", "心肌梗死", "心肌梗死！", "心绞痛", "心绞痛！", "心肌缺血", "心肌缺血！"}, null);
            if (gxb_1) {
                return "豆类30-50克/天";
            }
            // This Nxgb list has no 脑动脉硬化 entry, so that name alone does not lead to 30-50 g here.
            boolean nxgb_1 = getCase(Nxgb.class, new String[]{"脑中风后遗症", "脑中风后遗症！", "脑出血", "脑出血！", "脑梗塞！", "脑梗塞", "短暂性脑缺血发作", "短暂性脑缺血发作！", "脑供血不足", "脑供血不足！", "脑血管病", "脑血管病高危"}, null);
            if (nxgb_1) {
                return "豆类30-50克/天";
            }
            // Only 高密度脂蛋白低！ and 高血脂(血脂异常) count for beans. Other Xz names fall through.
            boolean xz_0 = getCase(Xz.class, new String[]{"高密度脂蛋白低！", "高血脂(血脂异常)"}, null);
            if (xz_0) {
                return "豆类30-50克/天";
            }
            boolean my_1 = getCase(My.class, new String[]{"免疫力低下"}, null);
            if (my_1) {
                return "豆类30-50克/天";
            }
            boolean gzss_1 = getCase(Gzss.class, new String[]{"骨质疏松高危", "骨量减少！", "骨量减少", "骨质疏松！", "骨质疏松", "严重骨质疏松！", "严重骨质疏松"}, null);
            if (gzss_1) {
                return "豆类30-50克/天";
            }
            boolean tnbz_1 = getCase(Tnbz.class, new String[]{"糖尿病足1级！", "糖尿病足2级！", "糖尿病足3级！", "糖尿病足4级！", "糖尿病足5级！"}, null);
            if (tnbz_1) {
                return "豆类30-50克/天";
            }
            // The Gns loop handles age itself. 痛风缓解期 matches at any age; 尿酸重度升高！ and 尿酸中度升高！ match
            // only over 80; 尿酸轻度升高！ matches from age 60 up. For example, a 70-year-old with
            // 尿酸中度升高！ gets the 30 g fallback.
            Gns gns = getBaseLogic(Gns.class);
            String[] gns_manager = gns.getManagerDiseases();
            if (gns_manager != null && gns_manager.length > 0) {
                for (int i = 0; i < gns_manager.length; i++) {
                    String disease = gns_manager[i];
                    if ("痛风缓解期".equals(disease)) {
                        return "豆类30-50克/天";
                    } else if ("尿酸重度升高！".equals(disease) && ageType == 3) {
                        return "豆类30-50克/天";
                    } else if ("尿酸中度升高！".equals(disease) && ageType == 3) {
                        return "豆类30-50克/天";
                    } else if ("尿酸轻度升高！".equals(disease) && ageType == 3) {
                        return "豆类30-50克/天";
                    } else if ("尿酸轻度升高！".equals(disease) && ageType == 2) {
                        return "豆类30-50克/天";
                    }
                }

            }
            // Reached when no bean condition matched. It is the only bean answer given as a single
            // value rather than a range.
            return "豆类30克/天";
        } else if ("每天吃坚果【】克".equals(eatName)) {
            // The nut checks use null levels throughout, so age matters only in the Gxb loop
            // further down.
            boolean nxgb_25 = getCase(Nxgb.class,
                    new String[]{"脑血管病高危", "脑血管病", "脑动脉硬化", "脑供血不足！", "脑供血不足", "短暂性脑缺血发作！", "短暂性脑缺血发作", "脑梗塞！", "脑梗塞", "脑出血！", "脑出血", "脑中风后遗症！", "脑中风后遗症"},
                    null);
            if (nxgb_25) {
                return "每天吃坚果25-35克";
            }
            boolean gxb_25 = getCase(Gxb.class,
                    new String[]{"心肌缺血！", "心肌缺血", "心绞痛！", "心绞痛", "心肌梗死！", "心肌梗死", "冠心病", "冠心病高危", "冠心病术后"},
                    null);
            if (gxb_25) {
                return "每天吃坚果25-35克";
            }
            boolean sss_25 = getCase(Bm.class, new String[]{"便秘", "直肠性便秘", "混合性便秘", "慢性传输型便秘"}, null);
            if (sss_25) {
                return "每天吃坚果25-35克";
            }
            boolean txbgas_25 = getCase(Txbgas.class, new String[]{"同型半胱氨酸轻度升高！", "同型半胱氨酸中度升高！", "同型半胱氨酸重度升高！"}, null);
            if (txbgas_25) {
                return "每天吃坚果25-35克";
            }
            boolean tnbz_25 = getCase(Tnbz.class, new String[]{"糖尿病足", "糖尿病足0级！", "糖尿病足1级！", "糖尿病足2级！", "糖尿病足3级！", "糖尿病足4级！", "糖尿病足5级！", "糖尿病足高危"}, null);
            if (tnbz_25) {
                return "每天吃坚果25-35克";
            }

            boolean mssjy_25 = getCase(Mssjy.class, new String[]{"末梢神经炎！", "末梢神经炎"}, null);
            if (mssjy_25) {
                return "每天吃坚果25-35克";
            }

            // This loop uses the same name and item pairings as the grain branch's Gxb loop,
            // covering age groups 1 to 3.
            Gxb gxb = getBaseLogic(Gxb.class);
            String[] manager_disease = gxb.getManagerDiseases();
            if (manager_disease != null && manager_disease.length > 0) {
                for (int i = 0; i < manager_disease.length; i++) {
                    String m_d_name = manager_disease[i];
                    if ("心肌缺血！".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌缺血".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌缺血！".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌缺血".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌缺血！".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌缺血".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心绞痛！".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心绞痛！".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心绞痛！".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心绞痛".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心绞痛".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心绞痛".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心绞痛！".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心绞痛！".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心绞痛！".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心绞痛".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心绞痛".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心绞痛".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心绞痛！".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心绞痛！".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心绞痛！".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心绞痛".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心绞痛".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心绞痛".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌梗死".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌梗死".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌梗死".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌梗死".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌梗死".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌梗死".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌梗死！".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌梗死".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌梗死".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "每天吃坚果25-35克";
                    }
                    if ("心肌梗死".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "每天吃坚果25-35克";
                    }
                    if ("冠心病术后".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "每天吃坚果25-35克";
                    }
                    if ("冠心病术后".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "每天吃坚果25-35克";
                    }
                    if ("冠心病术后".equals(m_d_name) && "1".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "每天吃坚果25-35克";
                    }
                    if ("冠心病术后".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "每天吃坚果25-35克";
                    }
                    if ("冠心病术后".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "每天吃坚果25-35克";
                    }
                    if ("冠心病术后".equals(m_d_name) && "2".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "每天吃坚果25-35克";
                    }
                    if ("冠心病术后".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "每天吃坚果25-35克";
                    }
                    if ("冠心病术后".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "每天吃坚果25-35克";
                    }
                    if ("冠心病术后".equals(m_d_name) && "3".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "每天吃坚果25-35克";
                    }
                    if ("冠心病术后".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 1) {
                        return "每天吃坚果25-35克";
                    }
                    if ("冠心病术后".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 2) {
                        return "每天吃坚果25-35克";
                    }
                    if ("冠心病术后".equals(m_d_name) && "4".equals(itemValuesLatest.get("AI-00001396")) && ageType == 3) {
                        return "每天吃坚果25-35克";
                    }
                }
            }
            // Every nut check and this default return the same 25-35 g range.
            return "每天吃坚果25-35克";
        }
        // Reached only when eatName matches none of the labels. The method then returns null,
        // since data is only assigned in the meat branch.
        return data;
    }

    /**
     * Reads item AI-00001471 as a whole number. TextUtils.isEmpty is true for both null and "",
     * and either one gives 1000. Any other text goes through Integer.parseInt, which throws
     * NumberFormatException for values such as "1200.5" or " 800".
     */
    private int getNiao() {
        String value = itemValuesLatest.get("AI-00001471");
        int niao;
        if (TextUtils.isEmpty(value)) {
            niao = 1000;
        } else {
            niao = Integer.parseInt(value);
        }
        return niao;
    }

    /**
     * Returns true as soon as one managed name of the fetched logic equals one listed name. When
     * levels is non-null, the level at the same index must also equal the caller's age group.
     * Duplicated names with different levels act as "this name in any of these age groups". For
     * example, disease {"A","A"} with levels {2,3} and managed {"A"} is false at ageType 1 and
     * true at ageType 3.
     */
    private <T extends BaseDisease> boolean getCase(Class<T> clazz, String[] disease, int[] levels) {
        // Uses the same buckets as getEatHowMany (under 60, 60 to 80, over 80), so ageType here is
        // always 1, 2 or 3.
        int age = AgeUtil.getAge(itemValuesLatest.get("AI-00000388"));
        int ageType = 0;
        if (age < 60) {
            ageType = 1;
        } else if (age >= 60 && age <= 80) {
            ageType = 2;
        } else if (age > 80) {
            ageType = 3;
        }

        // The fetched logic is used without a null check, so the lookup must yield an instance for
        // the given class.
        BaseDisease baseDisease = getBaseLogic(clazz);
        String[] manager_diseases_arr = baseDisease.getManagerDiseases();
        // A null or empty managed array gives false without touching disease or levels.
        if (manager_diseases_arr != null && manager_diseases_arr.length != 0) {
            for (int i = 0; i < manager_diseases_arr.length; i++) {
                String small_disease_name = manager_diseases_arr[i];
                // disease must be non-null. When levels is non-null, it must be at least as long
                // as disease, because levels[y] is read for each y that reaches the comparison. A
                // null entry in the managed array would throw NullPointerException at the equals
                // call.
                for (int y = 0; y < disease.length; y++) {
                    String d_name = disease[y];
                    if (levels == null) {
                        if (small_disease_name.equals(d_name)) {
                            return true;
                        }
                    } else {
                        if (small_disease_name.equals(d_name) && levels[y] == ageType) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 获得原因
     */
    private <T extends BaseDisease> List<String> getReason(Class<T> clazz, String... needAddDiseaseName) {
        // Returns null only when no names are requested. Otherwise it returns a new list, which is
        // empty when the logic manages none of the requested names.
        List<String> result = null;
        if (needAddDiseaseName != null && needAddDiseaseName.length != 0) {
            result = new ArrayList<>();
            BaseDisease baseDisease = getBaseLogic(clazz);
            String[] management = baseDisease.getManagerDiseases();
            if (management != null && management.length > 0) {
                // The outer loop runs over requested names, so results follow the request order. A
                // managed name that occurs twice is added twice, and duplicated requests add their
                // matches again.
                for (String d_name : needAddDiseaseName) {
                    for (String disease : management) {
                        if (d_name.equals(disease)) {
                            result.add(disease);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Stores the caller's list reference without copying it. It must be set before the meat label
     * is requested for the records to reach getMeatReW.
     */
    public void setMeatWeightList(List<MeatWeight> meatWeightList) {
        this.meatWeightList = meatWeightList;
    }
}
