package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.standard.BUNIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.CreaIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TIndicatorStandard;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns archive values in codeValue into the grouped entries of the "other dietary mistakes" card.
 * Each section below adds at most one MistakesExplain, and sections are appended in source order,
 * so that order is the display order.
 */
public class MistakesUtils {

    private List<CustArchiveValueOld> oldList;
    /**
     * Keyed by archive item code, as in "AI-00000947". It must be filled before getQiTaYinShiWuQu
     * runs. Several sections call getValue() on an entry with no null check, so codes such as
     * AI-00001220, AI-00000015, AI-00000410 and AI-00000455 to AI-00000457 must be present.
     */
    private Map<String, CustArchiveValueOld> codeValue;

    /**
     * Builds the "other dietary mistakes" entry. type 1 checks current values, type 2 history values.
     * Returns null when no mistake applies.
     */
    public MistakesEntity getQiTaYinShiWuQu(int type) {
        // Built up front, but returned only if at least one section adds an explanation; see the
        // final check.
        MistakesEntity mistakesEntity = new MistakesEntity();
        mistakesEntity.name = "其他饮食误区";
        mistakesEntity.draw_res_id = R.drawable.mistakes_qitayinshiwuqu;

        List<MistakesEntity.MistakesExplain> mistakesExplainList = new ArrayList<>();
        mistakesEntity.mistakesExplainList = mistakesExplainList;

        // 1 营养不均衡

        List<CustArchiveValueOld> oldList = new ArrayList<>();
        // type 1 tests isCurrent and type 2 tests isHistory, and the two branches exclude each
        // other. Any other type adds nothing from checks written this way.
        if (type==1&&isCurrent(codeValue.get("AI-00000947"))) {
            oldList.add(codeValue.get("AI-00000947"));
        } else if (type==2&&isHistory(codeValue.get("AI-00000947"))) {
            oldList.add(codeValue.get("AI-00000947"));
        }

        if (type==1&&isCurrent(codeValue.get("AI-00000948"))) {
            oldList.add(codeValue.get("AI-00000948"));
        } else if (type==2&&isHistory(codeValue.get("AI-00000948"))) {
            oldList.add(codeValue.get("AI-00000948"));
        }

        if (type==1&&isCurrent(codeValue.get("AI-00000949"))) {
            oldList.add(codeValue.get("AI-00000949"));
        } else if (type==2&&isHistory(codeValue.get("AI-00000949"))) {
            oldList.add(codeValue.get("AI-00000949"));
        }

        if (type==1&&isCurrent(codeValue.get("AI-00000950"))) {
            oldList.add(codeValue.get("AI-00000950"));
        } else if (type==2&&isHistory(codeValue.get("AI-00000950"))) {
            oldList.add(codeValue.get("AI-00000950"));
        }

        if (type==1&&isCurrent(codeValue.get("AI-00000951"))) {
            oldList.add(codeValue.get("AI-00000951"));
        } else if (type==2&&isHistory(codeValue.get("AI-00000951"))) {
            oldList.add(codeValue.get("AI-00000951"));
        }

        // One grouped explanation per section, with one manifestation per matched code. The code
        // then picks its label in the loop.
        if (oldList.size() > 0) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "营养不均衡";
            mistakesExplain.explain_name = "人类需要的营养素有40多种，没有任何一种天然食物可以提供我们所需的全部营养素，所以需要食用多种食物。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            MistakesEntity.ManifMistakes manifMistakes;
            // Each ManifMistakes copies code, value and modiDate out of the archive value. This is
            // why oldList can be cleared and reused by later sections without changing entries
            // already built.
            for (CustArchiveValueOld old : oldList) {
                manifMistakes = new MistakesEntity.ManifMistakes();
                manifMistakes.code = old.getArchiveItem().getCode();
                manifMistakes.value = old.getValue();
                manifMistakes.modiDate = old.getModiDate();
                if (manifMistakes.code.equals("AI-00000947")) {
                    manifMistakes.manif_name = "挑食、偏食";
                } else if (manifMistakes.code.equals("AI-00000948")) {
                    manifMistakes.manif_name = "每天食物种类不足15种";
                } else if (manifMistakes.code.equals("AI-00000949")) {
                    manifMistakes.manif_name = "每天蔬菜颜色＜4种";
                } else if (manifMistakes.code.equals("AI-00000950")) {
                    manifMistakes.manif_name = "每天叶菜占蔬菜比例不足1/2";
                } else if (manifMistakes.code.equals("AI-00000951")) {
                    manifMistakes.manif_name = "不常吃菌藻类食物（＜4次/周）";
                }
                manifMistakesList.add(manifMistakes);
            }
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        }

        // 2 喝水少


        if (isCurrent(codeValue.get("AI-00001004"))) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "喝水少";
            mistakesExplain.explain_name =
                    "水是我们生命活动必需的物质。饮水过少，不仅容易便秘，尿液也相应减少。尿是排泄废物的，因此，喝水少，身体容易上火，导致易感冒、口舌干裂、烦躁等。\n提示：一般成年人每天约需饮用1500~2000ml水，天气热、出汗，还要多补充水分，防止脱水引发严重后果。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
            manifMistakes.code = codeValue.get("AI-00001004").getArchiveItem().getCode();
            manifMistakes.value = codeValue.get("AI-00001004").getValue();
            manifMistakes.modiDate = codeValue.get("AI-00001004").getModiDate();
            manifMistakes.manif_name = "每天＜1500毫升水";
            manifMistakesList.add(manifMistakes);
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        }

        // 3 饮食不规律

        oldList.clear();
        if (type==1&&isCurrent(codeValue.get("AI-00000908"))) {
            oldList.add(codeValue.get("AI-00000908"));
        } else if (type==2&&isHistory(codeValue.get("AI-00000908"))) {
            oldList.add(codeValue.get("AI-00000908"));
        }

        if (type==1&&isCurrent(codeValue.get("AI-00000895"))) {
            oldList.add(codeValue.get("AI-00000895"));
        } else if (type==2&&isHistory(codeValue.get("AI-00000895"))) {
            oldList.add(codeValue.get("AI-00000895"));
        }

        if (type==1&&isCurrent(codeValue.get("AI-00001231"))) {
            oldList.add(codeValue.get("AI-00001231"));
        } else if (type==2&&isHistory(codeValue.get("AI-00001231"))) {
            oldList.add(codeValue.get("AI-00001231"));
        }

        if (type==1&&isCurrent(codeValue.get("AI-00001232"))) {
            oldList.add(codeValue.get("AI-00001232"));
        } else if (type==2&&isHistory(codeValue.get("AI-00001232"))) {
            oldList.add(codeValue.get("AI-00001232"));
        }

        if (type==1&&isCurrent(codeValue.get("AI-00001233"))) {
            oldList.add(codeValue.get("AI-00001233"));
        } else if (type==2&&isHistory(codeValue.get("AI-00001233"))) {
            oldList.add(codeValue.get("AI-00001233"));
        }

        if (type==1&&isCurrent(codeValue.get("AI-00000921"))) {
            oldList.add(codeValue.get("AI-00000921"));
        } else if (type==2&&isHistory(codeValue.get("AI-00000921"))) {
            oldList.add(codeValue.get("AI-00000921"));
        }

        if (type==1&&isCurrent(codeValue.get("AI-00000922"))) {
            oldList.add(codeValue.get("AI-00000922"));
        } else if (type==2&&isHistory(codeValue.get("AI-00000922"))) {
            oldList.add(codeValue.get("AI-00000922"));
        }

        if (type==1&&isCurrent(codeValue.get("AI-00000923"))) {
            oldList.add(codeValue.get("AI-00000923"));
        } else if (type==2&&isHistory(codeValue.get("AI-00000923"))) {
            oldList.add(codeValue.get("AI-00000923"));
        }

        if (oldList.size() > 0) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "饮食不规律";
            mistakesExplain.explain_name =
                    "饮食不规律是造成血糖忽高忽低的最主要原因，您平时血糖波动较大，应尽量做到：定时、定量进餐或加餐。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            MistakesEntity.ManifMistakes manifMistakes;
            for (CustArchiveValueOld old : oldList) {
                manifMistakes = new MistakesEntity.ManifMistakes();
                manifMistakes.code = old.getArchiveItem().getCode();
                manifMistakes.value = old.getValue();
                manifMistakes.modiDate = old.getModiDate();
                if (manifMistakes.code.equals("AI-00000908")) {
                    manifMistakes.manif_name = "进餐时间不规律";
                } else if (manifMistakes.code.equals("AI-00000895")) {
                    manifMistakes.manif_name = "加餐不规律（有时加有时不加）";
                } else if (manifMistakes.code.equals("AI-00001231")) {
                    manifMistakes.manif_name = "加餐时间不定（时早时晚）";
                } else if (manifMistakes.code.equals("AI-00001232")) {
                    manifMistakes.manif_name = "加餐种类不固定";
                } else if (manifMistakes.code.equals("AI-00001233")) {
                    manifMistakes.manif_name = "加餐量时多时少";
                } else if (manifMistakes.code.equals("AI-00000921")) {
                    manifMistakes.manif_name = "三餐主食不定量";
                } else if (manifMistakes.code.equals("AI-00000922")) {
                    manifMistakes.manif_name = "三餐主食品种不固定";
                } else if (manifMistakes.code.equals("AI-00000923")) {
                    manifMistakes.manif_name = "喜欢就多吃，不喜欢就少吃";
                }
                manifMistakesList.add(manifMistakes);
            }
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        }

        // 5 晚餐与入睡间隔过短

        if ((type==1&&isCurrent(codeValue.get("AI-00000905")))
                || (type==2&&isHistory(codeValue.get("AI-00000905")))) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "晚餐与入睡间隔过短";
            mistakesExplain.explain_name =
                    "错误原因：\n1、影响食物的消化吸收。\n2、胃里过多食物会影响睡眠质量。\n3、晚餐后活动较少，吃饱就睡很容易引起肥胖，不利于糖尿病的控制。\n提示：晚餐与睡觉间隔至少要3小时。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
            manifMistakes.code = codeValue.get("AI-00000905").getArchiveItem().getCode();
            manifMistakes.value = codeValue.get("AI-00000905").getValue();
            manifMistakes.modiDate = codeValue.get("AI-00000905").getModiDate();
            manifMistakes.manif_name = "晚餐与入睡间隔＜2小时（吃饱就睡）";
            manifMistakesList.add(manifMistakes);
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        }

        // 6 经常在外就餐

        if ((type==1&&isCurrent(codeValue.get("AI-00000912")))
                || (type==2&&isHistory(codeValue.get("AI-00000912")))) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "经常在外就餐";
            mistakesExplain.explain_name =
                    "餐馆的菜不仅油多、盐多，为了提鲜还会放很多糖，一般情况下，吃同样的食物，在外就餐的餐后血糖要比在家吃饭至少高出2mmol/L。"
                            + "您一定要减少在外就餐的次数，实在避免不了，点菜时要注意荤素搭配，同时提出您的要求（不放糖、少放油）。\n提醒：在外就餐后测血糖，逐渐找到适合您的食物种类。";
            // Single-code sections like this one assign only the title and text, and leave
            // manifestationList unassigned here.
            mistakesExplainList.add(mistakesExplain);
        }

        // 7 吃饭快

        if ((type==1&&isCurrent(codeValue.get("AI-00000914")))
                || (type==2&&isHistory(codeValue.get("AI-00000914")))) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "吃饭快";
            mistakesExplain.explain_name = "肥胖、餐后血糖高、胃肠不适都与吃饭过快有关。\n"
                    + "食物到达胃20分钟后，大脑才会收到吃饱的信号。如果吃饭太快，感觉吃饱时，通常已经吃多了。"
                    + "您一定要细嚼慢咽（一口饭嚼30次最好），早餐以15~20分钟为宜，中餐以30分钟作用为宜。";
            mistakesExplainList.add(mistakesExplain);
        }

        // 8 晚餐丰盛

        if ((type==1&&isCurrent(codeValue.get("AI-00000916")))
                || (type==2&&isHistory(codeValue.get("AI-00000916")))) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "晚餐丰盛";
            mistakesExplain.explain_name =
                    "晚餐太丰盛，不利于血糖的控制，容易导致能量摄入过多，引起超重或肥胖，增加冠心病、高血压等慢性病的发病风险。"
                            + "正确的三餐安排：\n早餐：多水分、高蛋白（有蛋/豆/瘦肉）、低碳水化合物（少精细主食）。\n"
                            + "午餐：丰盛，有鱼/肉/豆、蔬菜。\n晚餐：偏素。";
            mistakesExplainList.add(mistakesExplain);
        }

        // 9 晚餐吃的多

        if ((type==1&&isCurrent(codeValue.get("AI-00001061")))
                || (type==2&&isHistory(codeValue.get("AI-00001061")))) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "晚餐吃的多";
            mistakesExplain.explain_name = "晚餐吃的过多，不仅会引起超重或肥胖，还会增加冠心病、高血压等慢性病的发病风险。";
            mistakesExplainList.add(mistakesExplain);
        }

        // 10 口味偏咸

        if ((type==1&&isCurrent(codeValue.get("AI-00000998")))
                || (type==2&&isHistory(codeValue.get("AI-00000998")))) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "口味偏咸";
            mistakesExplain.explain_name =
                    "多吃盐，易患高血压、心脑血管病。多吃1克盐，血压平均升高2mmHg，中国营养学会推荐每人每天食盐量不超过6g即：1啤酒瓶盖。";
            mistakesExplainList.add(mistakesExplain);
        }

        // 12 经常吃辛辣食品

        oldList.clear();
        if ((type==1&&isCurrent(codeValue.get("AI-00001001")))
                || (type==2&&isHistory(codeValue.get("AI-00001001")))) {
            oldList.add(codeValue.get("AI-00001001"));
        }
        if ((type==1&&isCurrent(codeValue.get("AI-00001055")))
                || (type==2&&isHistory(codeValue.get("AI-00001055")))) {
            oldList.add(codeValue.get("AI-00001055"));
        }
        if (oldList.size() > 0) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "经常吃辛辣食品";
            mistakesExplain.explain_name =
                    "辛辣食物对胃具有较强的刺激作用，经常食用可导致便秘、上火等不适，甚至可能影响一些药物的药效。"
                            + "您应尽量少吃辛辣食物，清淡饮食。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            MistakesEntity.ManifMistakes manifMistakes;
            for (CustArchiveValueOld old : oldList) {
                manifMistakes = new MistakesEntity.ManifMistakes();
                manifMistakes.code = old.getArchiveItem().getCode();
                manifMistakes.value = old.getValue();
                manifMistakes.modiDate = old.getModiDate();
                if (manifMistakes.code.equals("AI-00001001")) {
                    manifMistakes.manif_name = "爱吃辛辣食品";
                } else if (manifMistakes.code.equals("AI-00001055")) {
                    manifMistakes.manif_name = "睡前吃辛辣食品 ";
                }
                manifMistakesList.add(manifMistakes);
            }
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        }

        // 13 胃肠受凉
        oldList.clear();
        // For type 1 this section triggers on either a current AI-00001010 or AI-00001220 equal to
        // "Y". For type 2 it triggers only on a historical AI-00001010.
        if ((type==1&&(isCurrent(codeValue.get("AI-00001010"))
                || "Y".equals(codeValue.get("AI-00001220").getValue())))
                || (type==2&&isHistory(codeValue.get("AI-00001010")))) {
            // Each part is prefixed with "，" and the first separator is stripped afterwards. For
            // example, "，胃肠受凉，爱喝冷饮" becomes "胃肠受凉，爱喝冷饮".
            String name = "";
            if (isCurrent(codeValue.get("AI-00001010"))) {
                name += "，胃肠受凉";
            }
            if ("Y".equals(codeValue.get("AI-00001220").getValue())) {
                name += "，爱喝冷饮";
            }
            // The guard matters because substring(1) on an empty string throws
            // StringIndexOutOfBoundsException.
            if (!TextUtils.isEmpty(name)) {
                name = name.substring(1);
            }
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            MistakesEntity.ManifMistakes manifMistakes;
            // Here the AI-00001010 manifestation is added when that value is either current or
            // history, whatever the type.
            if (isCurrent(codeValue.get("AI-00001010"))
                    || isHistory(codeValue.get("AI-00001010"))) {
                manifMistakes = new MistakesEntity.ManifMistakes();
                manifMistakes.code = "AI-00001010";
                manifMistakes.value = codeValue.get("AI-00001010").getValue();
                manifMistakes.modiDate = codeValue.get("AI-00001010").getModiDate();
                manifMistakes.manif_name = "胃肠受凉";
                manifMistakesList.add(manifMistakes);
            }
            if ("Y".equals(codeValue.get("AI-00001220").getValue())) {
                manifMistakes = new MistakesEntity.ManifMistakes();
                manifMistakes.code = "AI-00001220";
                manifMistakes.value = codeValue.get("AI-00001220").getValue();
                manifMistakes.modiDate = codeValue.get("AI-00001220").getModiDate();
                manifMistakes.manif_name = "爱喝冷饮";
                manifMistakesList.add(manifMistakes);
            }
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            // The title is the joined name built above, not a fixed string.
            mistakesExplain.secondMistakes = name;
            mistakesExplain.explain_name = "冷饮不仅对胃有刺激，还含大量的糖，造成血糖失控。";
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);
        }

        // 15 经常喝浓茶或咖啡

        if ((type==1&&isCurrent(codeValue.get("AI-00000999")))
                || (type==2&&isHistory(codeValue.get("AI-00000999")))) {
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = "经常喝浓茶咖啡";
            mistakesExplain.explain_name =
                    "茶叶中含有茶多酚、茶多糖等对人体有益的成分，适量饮用淡茶有益健康。但是喝浓茶则会造成神经过度兴奋，"
                            + "导致心跳加快、失眠、胃酸分泌增加等。\n尽管有研究显示，喝咖啡有益健康。但是经常喝咖啡也有增加骨折风险，导致血压短暂性升高等不利影响。"
                            + "所以要适当控制饮用咖啡的量，不超过3杯/天，尤其不要喝含糖咖啡。";
            mistakesExplainList.add(mistakesExplain);
        }
        // 16 常喝碳酸饮料
        boolean is_exception = false;
        // An empty AI-00000410 value leaves is_exception false. Any non-empty value whose standard
        // result is anything other than "正常" sets it.
        if (!TextUtils.isEmpty(codeValue.get("AI-00000410").getValue())) {
            TIndicatorStandard standard = new TIndicatorStandard();
            String result = standard.getRelust(codeValue.get("AI-00000410").getValue());
            if (!"正常".equals(result))
                is_exception = true;
        }
        // For type 1, any of the three "Y" flags, an abnormal T result or a current AI-00001000
        // triggers this section. For type 2, only a historical AI-00001000 does.
        if ((type==1&&("Y".equals(codeValue.get("AI-00000015").getValue())
                || "Y".equals(codeValue.get("AI-00001208").getValue())
                || "Y".equals(codeValue.get("AI-00000354").getValue()) || is_exception
                || isCurrent(codeValue.get("AI-00001000"))))
                || (type==2&&isHistory(codeValue.get("AI-00001000")))) {
            // Conditions are joined with "/" and the drink habit with "，", and then the first
            // character is dropped. For example, "/骨质疏松/T值异常，且常喝碳酸饮料" becomes "骨质疏松/T值异常，且常喝碳酸饮料".
            // With type 2, "，且常喝碳酸饮料" becomes "且常喝碳酸饮料".
            String name = "";
            if (type==1) {
                if ("Y".equals(codeValue.get("AI-00000015").getValue())) {
                    name += "/骨质疏松";
                }
                if ("Y".equals(codeValue.get("AI-00001208").getValue())) {
                    name += "/严重骨质疏松";
                }
                if ("Y".equals(codeValue.get("AI-00000354").getValue())) {
                    name += "/骨密度下降";
                }
                if (is_exception) {
                    name += "/T值异常";
                }
                if ((type==1&&isCurrent(codeValue.get("AI-00001000")))) {
                    name += "，且常喝碳酸饮料";
                }
            } else if (type==2&&isHistory(codeValue.get("AI-00001000"))) {
                name += "，且常喝碳酸饮料";
            }
            // This guards substring(1) for the case where no part was appended.
            if (!TextUtils.isEmpty(name)) {
                name = name.substring(1);
            }
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = name;
            mistakesExplain.explain_name =
                    "碳酸饮料中的磷、精制糖会降低钙的吸收和利用，导致骨骼对钙的储存减少，从而加重骨质疏松的病情。"
                            + "因此，骨质疏松者应该尽量不喝碳酸饮料。";
            mistakesExplainList.add(mistakesExplain);
        }

        // 17 蛋白摄入过多

        String val = codeValue.get("AI-00000455").getValue();
        String jigan_val = codeValue.get("AI-00000456").getValue();
        String niaosudan_val = codeValue.get("AI-00000457").getValue();
        boolean is_jigan = false, is_niao = false;
        if (!TextUtils.isEmpty(jigan_val)) {
            // The standard is looked up through StandardManagerUtil and may be null.
            CreaIndicatorStandard jigan_standrad = StandardManagerUtil
                    .getStandard(CreaIndicatorStandard.class);
            // Starts as "", so if no standard is returned, any non-empty jigan_val is treated as
            // abnormal. This is because "" never equals "正常".
            String result = "";
            if (jigan_standrad != null) {
                result = jigan_standrad.getRelust(jigan_val);
            }
            if (!"正常".equals(result))
                is_jigan = true;
        }
        // The same rule applies as for jigan_val: an empty niaosudan_val leaves is_niao false, and
        // any result other than "正常" sets it.
        if (!TextUtils.isEmpty(niaosudan_val)) {
            BUNIndicatorStandard standard = new BUNIndicatorStandard();
            String result = standard.getRelust(niaosudan_val);
            if (!"正常".equals(result))
                is_niao = true;
        }

        // val is checked for emptiness before parsing, and the || short-circuits, so an empty val
        // is never parsed. A non-empty val must be numeric, or Double.parseDouble throws
        // NumberFormatException. The range is inclusive: "3" and "4.5" match, while "2.9" and
        // "6.1" do not.
        if ((type==1&&("Y".equals(codeValue.get("AI-00000280").getValue())
                || "Y".equals(codeValue.get("AI-00000428").getValue())
                || "Y".equals(codeValue.get("AI-00000454").getValue())
                || (!TextUtils.isEmpty(val) && Double.parseDouble(val) >= 3 && Double.parseDouble(val) <= 6)
                || is_jigan || is_niao || (type==1&&isCurrent(codeValue.get("AI-00001007")))))
                || (type==2&&isHistory(codeValue.get("AI-00001007")))) {
            // Built the same way as the carbonated-drink name. For example, "/有肾病/肌酐异常，蛋白摄入多"
            // becomes "有肾病/肌酐异常，蛋白摄入多".
            String name = "";
            if (type==1) {
                if ("Y".equals(codeValue.get("AI-00000280").getValue())) {
                    name += "/有肾病";
                }
                if ("Y".equals(codeValue.get("AI-00000428").getValue())) {
                    name += "/痛风性肾病";
                }
                if ("Y".equals(codeValue.get("AI-00000454").getValue())) {
                    name += "/尿微量白蛋白异常";
                }
                if (is_jigan) {
                    name += "/肌酐异常";
                }
                if (is_niao) {
                    name += "/尿素氮异常";
                }
                if ((type==1&&isCurrent(codeValue.get("AI-00001007")))) {
                    name += "，蛋白摄入多";
                }
            } else if ((type==2&&isHistory(codeValue.get("AI-00001007")))) {
                name += "，蛋白摄入多";
            }
            // This protects substring(1) when the name is empty.
            if (!TextUtils.isEmpty(name)) {
                name = name.substring(1);
            }
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.secondMistakes = name;
            mistakesExplain.explain_name = "蛋白摄入过多，会增加肾脏负担。";
            mistakesExplainList.add(mistakesExplain);
        }

        // 18 食高嘌呤食物危害

        oldList.clear();
        if ((type==1&&isCurrent(codeValue.get("AI-00001008")))
                || (type==2&&isHistory(codeValue.get("AI-00001008")))) {
            oldList.add(codeValue.get("AI-00001008"));
        }
        if ((type==1&&isCurrent(codeValue.get("AI-00001009")))
                || (type==2&&isHistory(codeValue.get("AI-00001009")))) {
            oldList.add(codeValue.get("AI-00001009"));
        }
        if ((type==1&&isCurrent(codeValue.get("AI-00001003")))
                || (type==2&&isHistory(codeValue.get("AI-00001003")))) {
            oldList.add(codeValue.get("AI-00001003"));
        }
        if ((type==1&&isCurrent(codeValue.get("AI-00000875")))
                || (type==2&&isHistory(codeValue.get("AI-00000875")))) {
            oldList.add(codeValue.get("AI-00000875"));
        }

        if (oldList.size() > 0) {
            // This section sets only explain_name and the manifestation list. secondMistakes is
            // not assigned here.
            MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();
            mistakesExplain.explain_name = "吃高嘌呤食物，可使血尿酸浓度升高，促使痛风发作。";
            List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
            MistakesEntity.ManifMistakes manifMistakes;
            for (CustArchiveValueOld old : oldList) {
                manifMistakes = new MistakesEntity.ManifMistakes();
                manifMistakes.code = old.getArchiveItem().getCode();
                manifMistakes.value = old.getValue();
                manifMistakes.modiDate = old.getModiDate();
                if (manifMistakes.code.equals("AI-00001008")) {
                    manifMistakes.manif_name = "常吃鱼虾等海鲜（每周＞3次）";
                } else if (manifMistakes.code.equals("AI-00001009")) {
                    manifMistakes.manif_name = "常吃豆制品（每周＞4次）";
                } else if (manifMistakes.code.equals("AI-00001003")) {
                    manifMistakes.manif_name = "常吃火锅（每周＞3次）";
                } else if (manifMistakes.code.equals("AI-00000875")) {
                    manifMistakes.manif_name = "吃肉多（每天吃肉超过2两）";
                }
                manifMistakesList.add(manifMistakes);
            }
            mistakesExplain.manifestationList = manifMistakesList;
            mistakesExplainList.add(mistakesExplain);

        }

        // Callers must handle null, which means no section matched for this type.
        if (mistakesExplainList.size() > 0)
            return mistakesEntity;
        return null;
    }

}
