package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.bean.SymBean;
import com.pellator.tygj.utilLogic.disease.Tnbz;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the diabetic-foot warning from the disease labels Tnbz manages and from the answers held
 * in valueMap.
 */
public class SymWaringUtil {

    /**
     * Maps question codes to answer codes as strings. It must be non-null before getFootWaring
     * reaches a branch, or the first get throws NullPointerException. A missing key reads as no
     * symptom.
     */
    Map<String, String> valueMap;

    //糖尿病足预警
    private SymBean getFootWaring() {
        // Stays null, and is returned as null, in these cases: Tnbz has no util, the label array
        // is null or empty, no branch applies, or the chosen branch matched no symptom. Callers
        // must handle null.
        SymBean symBean = null;
        Tnbz diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Tnbz.class);
        if (null != diseaseUtil) {
            String[] disease = diseaseUtil.getManagerDiseases();
            if (null != disease && disease.length != 0) {
                List<String> knowledge = null;
                String symNames;
                String assess;
                Set<String> articleSet;

                // Grade 2 is tested first, so a label list holding both grade labels is handled as
                // grade 2 only.
                if (isHave(disease, "糖尿病足2级！")) {
                    // In this branch names are joined with a leading "、" rather than a trailing
                    // one, so no final trim is needed.
                    symNames = "";
                    assess = "";
                    knowledge = new ArrayList<>();
                    articleSet = new HashSet<>();
                    String myVa = valueMap.get("AI-00001150");
                    // Only codes 6, 5 and 4 of AI-00001150 count here. 6 and 5 both mean grade 4,
                    // and 4 means grade 3. Any other value leaves assess empty.
                    if ("6".equals(myVa)) {
                        assess = "糖足加重至4级";
                        symNames = "整只脚发黑、干硬、腐烂";
                        knowledge.add("足部发黑、干硬、腐烂，提示已经进展至糖足4级，病情严重，必须立即就医治疗，防止大截肢。");
                        articleSet.add("糖友双脚变色、脚趾发黑怎么治疗？");
                    } else if ("5".equals(myVa)) {
                        assess = "糖足加重至4级";
                        symNames = "趾甲（灰指甲除外）、脚趾、足跟等部位发黑、干硬、腐烂";
                        knowledge.add("足部发黑、干硬、腐烂，提示已经进展至糖足4级，病情严重，必须立即就医治疗，防止大截肢。");
                        articleSet.add("糖友双脚变色、脚趾发黑怎么治疗？");
                    } else if ("4".equals(myVa)) {
                        assess = "糖足加重至3级";
                        symNames = "伤口变深，且伴严重感染，常有骨组织病变或者脓肿";
                        knowledge.add("足部伤口变深，提示病情加重，应立即就医，清创、抗感染，促进伤口愈合。");
                        articleSet.add("糖尿病足溃烂千万不要乱敷药");
                    }


                    myVa = valueMap.get("AI-00001514");
                    if ("1".equals(myVa) || "4".equals(myVa)) {
                        // assess is non-empty exactly when a case above set symNames, so this test
                        // decides whether a separator is needed. For example, code 4 plus pale
                        // skin gives "…或者脓肿、足部皮肤发紫或苍白".
                        if (TextUtils.isEmpty(assess)) {
                            symNames = "足部皮肤发紫或苍白";
                            assess = "糖足加重了";
                        } else {
                            symNames += "、足部皮肤发紫或苍白";
                        }
                        knowledge.add("足部皮肤发紫或苍白，提示足部缺血较重，应及时就医，检查踝肱指数、下肢血管超声以明确，积极改善足部血液循环。");
                        articleSet.add("糖足引起足部皮肤变暗怎么办？");
                    }

                    // With no matching answer no bean is built and null is returned.
                    if (!TextUtils.isEmpty(symNames)) {
                        symBean = new SymBean();
                        symBean.setSymNames(symNames);
                        symBean.setAssess(assess);
                        symBean.setKnowledge(knowledge);
                        symBean.setArticleSet(articleSet);
                    }
                } else if (isHave(disease, "糖尿病足1级！")) {
                    symNames = "";
                    assess = "";
                    knowledge = new ArrayList<>();
                    articleSet = new HashSet<>();
                    String myVa = valueMap.get("AI-00001150");
                    if ("6".equals(myVa)) {
                        assess = "糖足加重至4级";
                        symNames += "整只脚发黑、干硬、腐烂、";
                        knowledge.add("足部发黑、干硬、腐烂，提示已经进展至糖足4级，病情严重，必须立即就医治疗，防止大截肢。");
                        articleSet.add("糖友双脚变色、脚趾发黑怎么治疗？");
                    } else if ("5".equals(myVa)) {
                        assess = "糖足加重至4级";
                        symNames += "趾甲（灰指甲除外）、脚趾、足跟等部位发黑、干硬、腐烂、";
                        knowledge.add("足部发黑、干硬、腐烂，提示已经进展至糖足4级，病情严重，必须立即就医治疗，防止大截肢。");
                        articleSet.add("糖友双脚变色、脚趾发黑怎么治疗？");
                    } else if ("4".equals(myVa)) {
                        // Code 4 adds no article in this branch, unlike the grade 2 branch.
                        assess = "糖足加重至3级";
                        symNames += "伤口变深，且伴严重感染，常有骨组织病变或者脓肿、";
                        knowledge.add("足部伤口变深，提示病情加重，应立即就医，清创、抗感染，促进伤口愈合。");
                    }  else if ("3".equals(myVa)) {
                        assess = "糖足加重至2级";
                        symNames += "伤口变深，但无深度感染、";
                        knowledge.add("足部伤口变深，提示病情加重，应立即就医，清创、抗感染，促进伤口愈合。");
                        articleSet.add("糖尿病足——小伤口，大隐患");
                        articleSet.add("糖尿病足伤口溃烂，千万不要乱敷药");
                    }


                    myVa = valueMap.get("AI-00001514");
                    if ("1".equals(myVa) || "4".equals(myVa)) {
                        symNames += "足部皮肤发紫或苍白、";
                        knowledge.add("足部皮肤发紫或苍白，提示足部缺血较重，应及时就医，检查踝肱指数、下肢血管超声以明确，积极改善足部血液循环。");
                        // The generic assessment is used only when no grade change was found, so a
                        // grade set from AI-00001150 is never overwritten.
                        if (TextUtils.isEmpty(assess)) {
                            assess = "糖足加重了";
                        }
                        articleSet.add("糖足引起足部皮肤变暗怎么办？");
                    }

                    myVa = valueMap.get("AI-00001513");
                    if ("1".equals(myVa) || "4".equals(myVa)) {
                        symNames += "足部水肿、";
                        knowledge.add("糖足患者出现足部水肿，常提示足部血液循环差，建议就医检查踝肱指数、下肢血管超声以明确，积极改善足部血液循环。");
                        if (TextUtils.isEmpty(assess)) {
                            assess = "糖足加重了";
                        }
                        articleSet.add("这些足部症状，糖友一定要警惕！");
                    }

                    if (!TextUtils.isEmpty(symNames)) {
                        // Drops the single trailing "、". The non-empty check guarantees there is
                        // one, e.g. "足部水肿、" becomes "足部水肿".
                        symNames = symNames.substring(0, symNames.length() - 1);
                        symBean = new SymBean();
                        symBean.setSymNames(symNames);
                        symBean.setAssess(assess);
                        symBean.setKnowledge(knowledge);
                        symBean.setArticleSet(articleSet);
                    }

                } else if (!isHave(disease, "糖尿病足0级！") && !isHave(disease, "糖尿病足")) {
                    if (isHave(disease, "糖尿病足高危") || isHave(disease, "糖尿病足？")) {
                        symNames = "";
                        knowledge = new ArrayList<>();
                        articleSet = new HashSet<>();

                        // 神经病变相关症状
                        String myVa = valueMap.get("AI-00001516");
                        // In this branch "Y" also counts as yes, alongside codes 1 and 4.
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "皮肤瘙痒、";
                            // articleSet is a HashSet, so a title added by several checks is kept
                            // once, and titles keep no order.
                            articleSet.add("哪些症状是糖尿足的“预告片”？");
                        }
                        myVa = valueMap.get("AI-00001517");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "针刺感、";
                            articleSet.add("哪些症状是糖尿足的“预告片”？");
                        }
                        myVa = valueMap.get("AI-00001518");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "脚上像有蚂蚁在爬、";
                            articleSet.add("总是脚麻？小心糖尿病足！");
                            articleSet.add("哪些症状是糖尿足的“预告片”？");
                        }
                        myVa = valueMap.get("AI-00001519");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "脚趾麻木、";
                            articleSet.add("总是脚麻？小心糖尿病足！");
                            articleSet.add("哪些症状是糖尿足的“预告片”？");
                        }
                        myVa = valueMap.get("AI-00001520");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "脚摸着比以往要热、";
                            articleSet.add("哪些症状是糖尿足的“预告片”？");
                        }
                        myVa = valueMap.get("AI-00001521");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "脚上不怎么出汗、";
                            articleSet.add("哪些症状是糖尿足的“预告片”？");
                        }
                        myVa = valueMap.get("AI-00001522");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "足部干燥、开裂、";
                            articleSet.add("经常脚裂，双脚也要擦“大宝”！");
                        }
                        myVa = valueMap.get("AI-00000829");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "腿或足部毛发脱落、";
                            articleSet.add("哪些症状是糖尿足的“预告片”？");
                        }
                        myVa = valueMap.get("AI-00001523");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "腿部肌肉萎缩、";
                            articleSet.add("哪些症状是糖尿足的“预告片”？");
                        }
                        // This runs before the later checks append to symNames, so the neuropathy
                        // sentence lists only the nine symptoms above. Moving a later check above
                        // this point would put it into that sentence. For example, itching and
                        // numb toes give "皮肤瘙痒、脚趾麻木".
                        if (!TextUtils.isEmpty(symNames)) {
                            // The trim applies to the sentence only. symNames keeps its trailing
                            // "、" for the final trim below.
                            String dkzh = symNames.substring(0, symNames.length() - 1);

                            knowledge.add("神经病变是糖足的根源！一旦出现【" + dkzh + "】等症状，说明存在神经病变，应及时去医院进行足部及神经检查，明确病变原因。");
                        }

                        myVa = valueMap.get("AI-00001496");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "走路不稳或踩棉花感、";
                            knowledge.add("走路不稳或踩棉花感，如果能排除脑血管病，应考虑足部神经病变，应及时去医院进行足部及神经检查，明确病变原因。");
                            articleSet.add("走路像“腾云驾雾”，可能是糖尿病足在招手");
                        }
                        myVa = valueMap.get("AI-00001158");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "脚气、";
                            knowledge.add("糖尿病患者脚气，是糖足的诱发因素，后果很严重，请及时到医院进行治疗，防治脚气破溃感染。");
                            articleSet.add("脚气反复不愈，可能是得了糖足了！ ");
                        }

                        myVa = valueMap.get("AI-00001160");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "鸡眼、";
                            knowledge.add("糖尿病患者脚上的鸡眼处理不当，很可能会导致糖尿病足，后果很严重，请及时到医院由专业医生处理。");
                            articleSet.add("长鸡眼了能自己切么？千万不要！！！");
                        }

                        // The same code read by the grade branches is matched here with "Y" as
                        // well, and gets a different article.
                        myVa = valueMap.get("AI-00001514");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "足部皮肤发紫或苍白、";
                            knowledge.add("足部皮肤发紫或苍白，提示足部缺血较重，应及时就医，检查踝肱指数、下肢血管超声以明确，积极改善足部血液循环。");
                            articleSet.add("这些足部症状，糖友一定要警惕！");
                        }

                        myVa = valueMap.get("AI-00001510");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "足背动脉搏动消失或减弱、";
                            knowledge.add("足背动脉搏动消失或减弱，提示足部血液循环极差，足部缺血严重，应应及时就医。");
                            articleSet.add("这些足部症状，糖友一定要警惕！");
                        }

                        myVa = valueMap.get("AI-00001524");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "足部冰凉、";
                            knowledge.add("足部冰凉，提示足部缺血，而足部缺血会诱发和加重足部神经病变，应及时就医，积极改善足部血液循环。");
                            articleSet.add("有双“冰块脚”，提防糖尿病足！");
                        }

                        myVa = valueMap.get("AI-00001525");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "足部疼痛、";
                            knowledge.add("足部疼痛，提示足部缺血较重，建议及时就医，积极改善足部血液循环。");
                            articleSet.add("觉得脚痛？先查糖尿病足！");
                        }

                        myVa = valueMap.get("AI-00001513");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "腿、脚有水肿、";
                            knowledge.add("足部水肿，如果除外肾病、心衰、药物副作用、下肢静脉血栓，常提示足部血液循环差，应及时就医，积极改善足部血液循环。");
                            articleSet.add("这些足部症状，糖友一定要警惕！");
                        }

                        myVa = valueMap.get("AI-00001506");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "行走后疼痛、酸胀,需要休息一会儿、";
                            knowledge.add("间歇性跛行，若排除腰椎疾病，多提示下肢血管狭窄、堵塞，可能已经患有糖尿病足，请及时就医，积极治疗。");
                            articleSet.add("走路时腿酸腿痛？可能是糖尿病足来敲门了！");
                        }

                        myVa = valueMap.get("AI-00001507");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "不走路时、晚上睡觉时脚也会痛、";
                            knowledge.add("睡觉时脚痛，提示足部缺血严重，可能已经患有糖尿病足，应及时就医，积极改善足部血液循环。");
                            articleSet.add("出现静息痛，当心糖尿病足！");
                        }

                        // The assessment is fixed for this branch whichever symptoms matched.
                        if (!TextUtils.isEmpty(symNames)) {
                            symNames = symNames.substring(0, symNames.length() - 1);
                            symBean = new SymBean();
                            symBean.setSymNames(symNames);
                            symBean.setAssess("糖尿病足的风险极高");
                            symBean.setKnowledge(knowledge);
                            symBean.setArticleSet(articleSet);
                        }
                    }
                } else {
                    // Reached when isHave reports the grade 0 label or the plain "糖尿病足" label.
                    symNames = "";
                    knowledge = new ArrayList<>();
                    articleSet = new HashSet<>();

                    String myVa = valueMap.get("AI-00001504");
                    String myVa2 = valueMap.get("AI-00001505");
                    // Blister and blood-blister answers merge into one symptom entry, one
                    // knowledge line and one article.
                    if ("1".equals(myVa) || "4".equals(myVa) || "1".equals(myVa2) || "4".equals(myVa2)) {
                        symNames += "水疱、血泡、";
                        knowledge.add("糖足患者一旦出现水泡、血泡，极易破溃，导致足部溃烂，建议就医治疗，不要自行处理。");
                        articleSet.add("糖足遇上小水疱，不可不防！");
                    }

                    myVa = valueMap.get("AI-00001160");
                    // Only "Y" counts here; codes 1 and 4 do not.
                    if ("Y".equals(myVa)) {
                        symNames += "鸡眼、";
                        knowledge.add("糖足患者脚上的鸡眼处理不当，很可能会导致足部溃烂，后果很严重，请及时到医院由专业医生处理。");
                        articleSet.add("长鸡眼了能自己切么？千万不要！！！");
                    }

                    myVa = valueMap.get("AI-00001150");
                    // Only code 2 of AI-00001150 is read in this branch, and it is reported as a
                    // wound without a grade.
                    if ("2".equals(myVa)) {
                        symNames += "足部伤口、";
                        knowledge.add("糖足患者一旦出现伤口，很难愈合，且很容易感染，导致足部溃烂。因此，应及时就医处理，促进伤口愈合。");
                        articleSet.add("不起眼的足部小伤口，可能会让你失去一只脚！");
                    }

                    myVa = valueMap.get("AI-00001506");
                    if ("1".equals(myVa) || "4".equals(myVa)) {
                        symNames += "间歇性跛行、";
                        knowledge.add("糖足患者出现间歇性跛行，若排除腰椎疾病，多提示下肢血管狭窄、堵塞严重，建议检查下肢血管超声或血管造影以明确，以免引发更严重后果。");
                        articleSet.add("得了糖尿病足，走路腰酸腿痛怎么办？");
                    }

                    myVa = valueMap.get("AI-00001507");
                    if ("1".equals(myVa) || "4".equals(myVa)) {
                        symNames += "睡觉时脚痛（静息痛）、";
                        knowledge.add("糖足患者出现睡觉时脚痛，提示足部缺血严重，应及时就医，积极改善足部血液循环，以免引发更严重后果。");
                        articleSet.add("糖尿病足导致睡觉时脚痛，怎么办？");
                    }

                    myVa = valueMap.get("AI-00001508");
                    // Collects the two sensory findings so they yield one combined knowledge line
                    // instead of two. The first check assigns and the second appends, which is the
                    // same thing since the string starts empty.
                    String knowledge2 = "";
                    if ("1".equals(myVa) || "4".equals(myVa)) {
                        symNames += "针刺痛觉减弱或消失、";
                        knowledge2 = "针刺痛觉减弱或消失、";
                        articleSet.add("脚部感觉迟钝了，变“笨”的双脚很容易受伤！");
                    }
                    myVa = valueMap.get("AI-00001509");
                    if ("1".equals(myVa) || "4".equals(myVa)) {
                        symNames += "温度觉减弱或消失、";
                        knowledge2 += "温度觉减弱或消失、";
                        articleSet.add("脚部感觉迟钝了，变“笨”的双脚很容易受伤！");
                    }

                    // Example: both findings give "针刺痛觉减弱或消失、温度觉减弱或消失" inside the brackets. A
                    // single finding leaves just its own name.
                    if (!TextUtils.isEmpty(knowledge2)) {
                        knowledge2 = knowledge2.substring(0, knowledge2.length() - 1);
                        knowledge.add("糖足患者出现【" + knowledge2 + "】，提示足部神经损伤，极易受伤而不知，应及时就医，积极改善足部血液循环，营养神经治疗。");
                    }

                    myVa = valueMap.get("AI-00001510");
                    if ("1".equals(myVa) || "4".equals(myVa)) {
                        symNames += "足背动脉搏动消失、";
                        knowledge.add("足背动脉搏动消失，提示足部血液循环极差，足部缺血严重，应及时就医，检查下肢血管超声以明确，以免引发严重后果。");
                        articleSet.add("这些足部症状，糖友一定要警惕！");
                    }

                    myVa = valueMap.get("AI-00001511");
                    if ("1".equals(myVa) || "4".equals(myVa)) {
                        symNames += "嵌甲、";
                        knowledge.add("嵌甲极易损伤足趾皮肤，造成伤口破溃，甚至足部坏疽，建议及时外科就医处理。");
                        articleSet.add("糖尿病患者出现嵌甲，千万不能掉以轻心！");
                    }

                    myVa = valueMap.get("AI-00001512");
                    if ("1".equals(myVa) || "4".equals(myVa)) {
                        symNames += "老茧过厚、";
                        knowledge.add("老茧过厚会导致足部局部受压缺血，是足部溃疡的诱发因素，因此，出现老茧过厚应及时处理，最好由专业医生处理。");
                        articleSet.add("老茧真无害？快认清它的真面目！");
                    }

                    if (!TextUtils.isEmpty(symNames)) {
                        symNames = symNames.substring(0, symNames.length() - 1);
                        symBean = new SymBean();
                        symBean.setSymNames(symNames);
                        // The assessment is fixed for this branch whichever symptoms matched.
                        symBean.setAssess("脚部溃疡的风险极高");
                        symBean.setKnowledge(knowledge);
                        symBean.setArticleSet(articleSet);
                    }
                }
            }
        }
        return symBean;
    }

}
