package com.pellator.tygj.util;

import com.pellator.tygj.R;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the diet "mistake" cards from the archive values in codeValue, which is keyed by archive
 * item code. Each card method returns null when none of its codes qualifies, so callers must check
 * for null before use.
 */
public class MistakesUtils {
    private List<CustArchiveValueOld> oldList;
    private Map<String, CustArchiveValueOld> codeValue;

    /**
     * 膳食纤维不足
     */
    public MistakesEntity getShanShiXianWeiBuZuHistory() {
        MistakesEntity mistakesEntity = new MistakesEntity();
        List<MistakesEntity.MistakesExplain> mistakesExplainList;
        mistakesEntity.name = "膳食纤维不足";
        mistakesEntity.draw_res_id = R.drawable.mistakes_shanshixianweibuzu;
        mistakesEntity.mistakesExplainList = mistakesExplainList = new ArrayList<>();

        // 生活方式或饮食中的隐含信息
        List<CustArchiveValueOld> oldList = new ArrayList<>();
        // The order of these checks fixes the order of lines on the card. For example, if
        // AI-00000889 and AI-00000885 both qualify, the vegetable line comes before the soy line.
        if (isHistory(codeValue.get("AI-00000889"))) {
            oldList.add(codeValue.get("AI-00000889"));
        }
        if (isHistory(codeValue.get("AI-00000890"))) {
            oldList.add(codeValue.get("AI-00000890"));
        }
        if (isHistory(codeValue.get("AI-00000885"))) {
            oldList.add(codeValue.get("AI-00000885"));
        }

        // An empty card is never returned. With no qualifying item the method returns null rather
        // than an entity with an empty mistakesExplainList.
        if (oldList.size() > 0) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.explain_name = "膳食纤维可以扩充食物体积，增加饱腹感，具有降低餐后血糖、促进排便、减重等作用。《中国糖尿病营养治疗指南》建议：每人每天不能少于30克膳食纤维。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            for (CustArchiveValueOld o : oldList) {
                MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
                // The label below is chosen from the record's own archive item code, not from the
                // map key it was found under. A code other than the three listed leaves manif_name
                // unset. Any record that passed a check needs a non-null getArchiveItem, or this
                // line throws.
                manifMistakes.code = o.getArchiveItem().getCode();
                manifMistakes.value = o.getValue();
                manifMistakes.modiDate = o.getModiDate();
                if (manifMistakes.code.equals("AI-00000889")) {
                    manifMistakes.manif_name = "蔬菜吃的少（每天不足1斤）";
                } else if (manifMistakes.code.equals("AI-00000890")) {
                    manifMistakes.manif_name = "粗粮吃的少（每天不足1次）";
                } else if (manifMistakes.code.equals("AI-00000885")) {
                    manifMistakes.manif_name = "很少吃大豆及豆制品";
                }
                manifMistakesList.add(manifMistakes);
            }
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        } else {
            mistakesEntity = null;
        }
        return mistakesEntity;
    }

    /**
     * 膳食纤维不足
     */
    public MistakesEntity getShanShiXianWeiBuZu() {
        MistakesEntity mistakesEntity = new MistakesEntity();
        List<MistakesEntity.MistakesExplain> mistakesExplainList;
        mistakesEntity.name = "膳食纤维不足";
        mistakesEntity.draw_res_id = R.drawable.mistakes_shanshixianweibuzu;
        mistakesEntity.mistakesExplainList = mistakesExplainList = new ArrayList<>();

        // 生活方式或饮食中的隐含信息
        List<CustArchiveValueOld> oldList = new ArrayList<>();
        // AI-00000885 also feeds the protein cards, so one record can appear on both the fiber
        // card and the protein card.
        if (isCurrent(codeValue.get("AI-00000889"))) {
            oldList.add(codeValue.get("AI-00000889"));
        }
        if (isCurrent(codeValue.get("AI-00000890"))) {
            oldList.add(codeValue.get("AI-00000890"));
        }
        if (isCurrent(codeValue.get("AI-00000885"))) {
            oldList.add(codeValue.get("AI-00000885"));
        }

        if (oldList.size() > 0) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.explain_name = "膳食纤维可以扩充食物体积，增加饱腹感，具有降低餐后血糖、促进排便、减重等作用。《中国糖尿病营养治疗指南》建议：每人每天不能少于30克膳食纤维。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            for (CustArchiveValueOld o : oldList) {
                MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
                manifMistakes.code = o.getArchiveItem().getCode();
                manifMistakes.value = o.getValue();
                manifMistakes.modiDate = o.getModiDate();
                if (manifMistakes.code.equals("AI-00000889")) {
                    manifMistakes.manif_name = "蔬菜吃的少（每天不足1斤）";
                } else if (manifMistakes.code.equals("AI-00000890")) {
                    manifMistakes.manif_name = "粗粮吃的少（每天不足1次）";
                } else if (manifMistakes.code.equals("AI-00000885")) {
                    manifMistakes.manif_name = "很少吃大豆及豆制品";
                }
                manifMistakesList.add(manifMistakes);
            }
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        } else {
            mistakesEntity = null;
        }
        return mistakesEntity;
    }

    /**
     * "优质蛋白不足";
     */
    public MistakesEntity getYouZhiDanBaiBuZuHistory() {
        MistakesEntity mistakesEntity = new MistakesEntity();
        List<MistakesEntity.MistakesExplain> mistakesExplainList;
        mistakesEntity.name = "优质蛋白不足";
        mistakesEntity.draw_res_id = R.drawable.mistakes_youzhidanbaibuzu;
        mistakesEntity.mistakesExplainList = mistakesExplainList = new ArrayList<>();

        // 生活方式或饮食中的隐含信息
        List<CustArchiveValueOld> oldList = new ArrayList<>();
        // Check order sets display order: soy, milk, meat, eggs, then seafood, even though
        // AI-00000884 is the lowest code.
        if (isHistory(codeValue.get("AI-00000885"))) {
            oldList.add(codeValue.get("AI-00000885"));
        }
        if (isHistory(codeValue.get("AI-00000886"))) {
            oldList.add(codeValue.get("AI-00000886"));
        }
        if (isHistory(codeValue.get("AI-00000887"))) {
            oldList.add(codeValue.get("AI-00000887"));
        }
        if (isHistory(codeValue.get("AI-00000888"))) {
            oldList.add(codeValue.get("AI-00000888"));
        }
        if (isHistory(codeValue.get("AI-00000884"))) {
            oldList.add(codeValue.get("AI-00000884"));
        }

        if (oldList.size() > 0) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.explain_name = "优质蛋白缺乏会导致：营养不良、贫血、抵抗力下降等。糖尿病人缺乏优质蛋白还会造成血糖难控，忽高忽低，因此，您需要保证每天有足够的优质蛋白摄入。大豆及其制品、鱼虾、禽类、蛋类、肉类等是优质蛋白的良好来源，您应该经常吃。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            for (CustArchiveValueOld o : oldList) {
                MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
                manifMistakes.code = o.getArchiveItem().getCode();
                manifMistakes.value = o.getValue();
                manifMistakes.modiDate = o.getModiDate();
                if (manifMistakes.code.equals("AI-00000885")) {
                    manifMistakes.manif_name = "很少吃大豆及豆制品";
                } else if (manifMistakes.code.equals("AI-00000886")) {
                    manifMistakes.manif_name = "很少吃奶类食物";
                } else if (manifMistakes.code.equals("AI-00000887")) {
                    manifMistakes.manif_name = "很少吃肉";
                } else if (manifMistakes.code.equals("AI-00000888")) {
                    manifMistakes.manif_name = "很少吃蛋类";
                } else if (manifMistakes.code.equals("AI-00000884")) {
                    manifMistakes.manif_name = "很少吃鱼虾贝类等水产品";
                }
                manifMistakesList.add(manifMistakes);
            }
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        } else {
            mistakesEntity = null;
        }
        return mistakesEntity;
    }

    /**
     * "优质蛋白不足";
     */
    public MistakesEntity getYouZhiDanBaiBuZu() {
        MistakesEntity mistakesEntity = new MistakesEntity();
        List<MistakesEntity.MistakesExplain> mistakesExplainList;
        mistakesEntity.name = "优质蛋白不足";
        mistakesEntity.draw_res_id = R.drawable.mistakes_youzhidanbaibuzu;
        mistakesEntity.mistakesExplainList = mistakesExplainList = new ArrayList<>();

        // 生活方式或饮食中的隐含信息
        List<CustArchiveValueOld> oldList = new ArrayList<>();
        if (isCurrent(codeValue.get("AI-00000885"))) {
            oldList.add(codeValue.get("AI-00000885"));
        }
        if (isCurrent(codeValue.get("AI-00000886"))) {
            oldList.add(codeValue.get("AI-00000886"));
        }
        if (isCurrent(codeValue.get("AI-00000887"))) {
            oldList.add(codeValue.get("AI-00000887"));
        }
        if (isCurrent(codeValue.get("AI-00000888"))) {
            oldList.add(codeValue.get("AI-00000888"));
        }
        if (isCurrent(codeValue.get("AI-00000884"))) {
            oldList.add(codeValue.get("AI-00000884"));
        }

        if (oldList.size() > 0) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.explain_name = "优质蛋白缺乏会导致：营养不良、贫血、抵抗力下降等。糖尿病人缺乏优质蛋白还会造成血糖难控，忽高忽低，因此，您需要保证每天有足够的优质蛋白摄入。大豆及其制品、鱼虾、禽类、蛋类、肉类等是优质蛋白的良好来源，您应该经常吃。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            for (CustArchiveValueOld o : oldList) {
                MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
                manifMistakes.code = o.getArchiveItem().getCode();
                manifMistakes.value = o.getValue();
                manifMistakes.modiDate = o.getModiDate();
                if (manifMistakes.code.equals("AI-00000885")) {
                    manifMistakes.manif_name = "很少吃大豆及豆制品";
                } else if (manifMistakes.code.equals("AI-00000886")) {
                    manifMistakes.manif_name = "很少吃奶类食物";
                } else if (manifMistakes.code.equals("AI-00000887")) {
                    manifMistakes.manif_name = "很少吃肉";
                } else if (manifMistakes.code.equals("AI-00000888")) {
                    manifMistakes.manif_name = "很少吃蛋类";
                } else if (manifMistakes.code.equals("AI-00000884")) {
                    manifMistakes.manif_name = "很少吃鱼虾贝类等水产品";
                }
                manifMistakesList.add(manifMistakes);
            }
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        } else {
            mistakesEntity = null;
        }
        return mistakesEntity;
    }

    /**
     * "W3脂肪酸不足";
     */
    public MistakesEntity getZhiFangSuanBuzuHistory() {
        MistakesEntity mistakesEntity = new MistakesEntity();
        List<MistakesEntity.MistakesExplain> mistakesExplainList;
        mistakesEntity.name = "W3脂肪酸不足";
        mistakesEntity.draw_res_id = R.drawable.mistakes_zhifangsuanbuzu;
        mistakesEntity.mistakesExplainList = mistakesExplainList = new ArrayList<>();

        // 生活方式或饮食中的隐含信息
        List<CustArchiveValueOld> oldList = new ArrayList<>();
        if (isHistory(codeValue.get("AI-00000882"))) {
            oldList.add(codeValue.get("AI-00000882"));
        }
        if (isHistory(codeValue.get("AI-00000883"))) {
            oldList.add(codeValue.get("AI-00000883"));
        }
        // AI-00000884 is shared with the protein cards, so one seafood record can appear on both.
        if (isHistory(codeValue.get("AI-00000884"))) {
            oldList.add(codeValue.get("AI-00000884"));
        }

        if (oldList.size() > 0) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            // The \n characters split this explanation into three paragraphs.
            mistakesExplain.explain_name = "ω-3脂肪酸有益于人体健康！据统计：（W6：W3）＞4，则会造成血管内皮发炎→动脉硬化。\n但中国人普遍（W6：W3）＞8，严重缺乏W3。因为我们日常吃的油（豆油、花生油、葵花籽油等）含大量W6，而不含W3。W3主要存在于深海鱼、坚果、亚麻籽油中，其中深海鱼中含的W3（深海鱼油）最为优质，因为其中的W3是以EPA、DHA的形式存在，而亚麻籽油、坚果中的W3，只有5%会转化为EPA、DHA。\n补充W3的方法如下：每天一把坚果、一周两次深海鱼、常换植物油（多用亚麻籽油）、选择高含量深海鱼油。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            for (CustArchiveValueOld o : oldList) {
                MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
                manifMistakes.code = o.getArchiveItem().getCode();
                manifMistakes.value = o.getValue();
                manifMistakes.modiDate = o.getModiDate();
                if (manifMistakes.code.equals("AI-00000882")) {
                    manifMistakes.manif_name = "很少吃坚果";
                } else if (manifMistakes.code.equals("AI-00000883")) {
                    manifMistakes.manif_name = "长期吃一种植物油";
                } else if (manifMistakes.code.equals("AI-00000884")) {
                    manifMistakes.manif_name = "很少吃鱼虾贝类等水产品";
                }
                manifMistakesList.add(manifMistakes);
            }
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        } else {
            mistakesEntity = null;
        }
        return mistakesEntity;
    }

}
