/*
 * Reports which bad-habit labels apply to a person, based on a map from answer codes to recorded
 * answers. getAllMistakeSet walks four fixed label arrays (exercise, medication, diet, other) and
 * passes each label to the matching category predicate. That predicate picks one answer code and
 * an expected answer for the label, or two for one medication label, and asks isCheck whether the
 * map holds that answer. The map is set in the constructor and only read afterwards, and each
 * label that matches is gathered into one result set.
 */
package com.pellator.tygj.util;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * <p/>
 * 描述：误区判断
 * </p>
 */

public class GetAllMistakes {

    /**
     * Keys are answer codes such as "AI-00000958". Values are answer strings, and the predicates
     * expect "1", "2", "Y" or "N" depending on the code.
     */
    Map<String, String> valueMap;

    /**
     * Stores the caller's map reference as given, so later changes the caller makes to that map
     * are seen by the next call. A null map is accepted and makes getAllMistakeSet return null.
     */
    public GetAllMistakes(Map<String, String> valueMap) {
        this.valueMap = valueMap;
    }

    /**
     * 返回所有误区的set集合，valueMap为空时返回null
     */
    public Set<String> getAllMistakeSet() {
        // A null or empty map gives null, not an empty set, so callers must check for null. A
        // non-empty map in which no answer matches gives an empty set instead.
        if (valueMap == null || valueMap.size() == 0) {
            return null;
        }

        // A HashSet does not keep the order of the label arrays, so callers cannot rely on the
        // order of the results.
        Set<String> set = new HashSet<>();

        // 第一类运动
        String[] sportMistake = new String[]{"剧烈运动", "爆发性运动", "负重运动",
                "长时间站立"};
        // Each label is tested on its own and the label text itself is added. It must equal a
        // literal in the predicate character for character, or the predicate falls through to
        // false and the label is never reported.
        for (String str : sportMistake) {
            if (isSportMistake(str)) {
                set.add(str);
            }
        }

        // 第二类用药
        String[] drugMistake = new String[]{"不吃降糖药", "不吃降脂药或含红曲的产品",
                "不吃降压药", "不吃降尿酸药", "不按时服用降压药", "不按时服用降尿酸药",
                "未吃辅酶Q10", "服用损害肾脏的药物", "未改善微循环", "未营养神经",
                "长期吃泻药助排便", "未吃益生菌", "未服用钙",
                "未服用维生素D", "滥用抗生素", "未吃B族维生素", "未吃叶酸",
                "不按时透析"};
        // Medication labels are resolved by isDrugMistake. For several of these codes an answer of
        // "N" is what counts as the mistake.
        for (String str : drugMistake) {
            if (isDrugMistake(str)) {
                set.add(str);
            }
        }

        // 第三类饮食
        String[] eatMistake = new String[]{"吃甜食", "吃饭不节制，每餐十分饱",
                "吃辛辣食物", "吃生冷食物", "吃粗纤维或较硬的食物",
                "吃滚烫食物", "喝浓茶/咖啡", "喝碳酸饮料", "吃动物油",
                "吃油炸食品", "长期吃一种植物油", "喝水少", "经常在外就餐",
                "常吃鱼虾等海鲜", "常吃豆制品", "常吃火锅", "常喝肉汤", "吃饭快",};

        // The trailing comma in the array initializer above is legal Java and adds no extra
        // element.
        for (String str : eatMistake) {
            if (isEatMistake(str)) {
                set.add(str);
            }
        }

        // 第四类其他
        String[] otherMistake = new String[]{"吸烟", "很少晒太阳", "卫生间没有安全扶手",
                "浴室没有铺防滑垫", "桌椅有滑轮未固定", "地上有裸露的电线",
                "提物猛起", "暴怒", "不良情绪", "熬夜", "过度劳累", "晚上工作、思考", "工作生活压力大",
                "睡眠环境有光线", "睡前看电视、电影、娱乐", "对睡眠过度关注",
                "长时间看手机等电子产品", "在黑暗环境看电影、看书",
                "在阳光强烈的地方不戴墨镜", "未做视网膜光凝手术", "戴隐形眼镜",
                "躺在床上看手机、看书报", "忍便不排", "用力排便",
                "穿不透气的衣服", "洗澡水过热", "用碱性强的肥皂洗浴", "赤脚走路",
                "用干硬的旧毛巾擦脚", "用较烫的水泡脚", "使用按摩脚盆泡脚",
                "擦脚不注意擦干脚趾缝", "趾甲过长不修剪",
                "趾甲喜欢剪得很短", "穿不合适的鞋袜", "不每天检查双脚",
                "穿鞋前不检查里面有无异物", "足部有伤口还泡脚",
                "脚上有水泡未及时就医", "脚气未及时治疗", "足部鸡眼未及时就医",
                "足部干裂未处理"};

        // This is the largest group and covers smoking, home safety, emotion, sleep, eyes, bowel
        // habits, bathing and foot care, all resolved by isOtherMistake.
        for (String str : otherMistake) {
            if (isOtherMistake(str)) {
                set.add(str);
            }
        }

        return set;
    }

    /**
     * Uses a chain of exact string comparisons in which each branch reads one answer code. The
     * expected value differs per code ("1", "2" or "Y"), and the comparison is case- and
     * space-sensitive, so "y" or " Y" does not match.
     */
    private boolean isOtherMistake(String str) {
        if ("吸烟".equals(str)) {
            // For example, if the map holds "AI-00000958" → "1", then "吸烟" is reported. If it
            // holds "2", or the key is absent, the label is not reported.
            return isCheck("AI-00000958", "1");
        } else if ("很少晒太阳".equals(str)) {
            return isCheck("AI-00000997", "1");
        } else if ("卫生间没有安全扶手".equals(str)) {
            return isCheck("AI-00001540", "Y");
        } else if ("浴室没有铺防滑垫".equals(str)) {
            return isCheck("AI-00001541", "Y");
        } else if ("桌椅有滑轮未固定".equals(str)) {
            return isCheck("AI-00001542", "Y");
        } else if ("地上有裸露的电线".equals(str)) {
            return isCheck("AI-00001543", "Y");
        } else if ("提物猛起".equals(str)) {
            return isCheck("AI-00001466", "2");
        } else if ("暴怒".equals(str)) {
            return isCheck("AI-00001473", "2");
        } else if ("不良情绪".equals(str)) {
            return isCheck("AI-00000939", "2");
        } else if ("熬夜".equals(str)) {
            return isCheck("AI-00000940", "2");
        } else if ("过度劳累".equals(str)) {
            return isCheck("AI-00000959", "2");
        } else if ("晚上工作、思考".equals(str)) {
            return isCheck("AI-00000972", "2");
        } else if ("工作生活压力大".equals(str)) {
            return isCheck("AI-00001546", "Y");
        } else if ("睡眠环境有光线".equals(str)) {
            return isCheck("AI-00001198", "Y");
        } else if ("睡前看电视、电影、娱乐".equals(str)) {
            return isCheck("AI-00001630", "Y");
        } else if ("对睡眠过度关注".equals(str)) {
            return isCheck("AI-00000970", "1");
        } else if ("长时间看手机等电子产品".equals(str)) {
            return isCheck("AI-00000973", "2");
        } else if ("在黑暗环境看电影、看书".equals(str)) {
            return isCheck("AI-00000974", "2");
        } else if ("在阳光强烈的地方不戴墨镜".equals(str)) {
            return isCheck("AI-00000976", "2");
        } else if ("未做视网膜光凝手术".equals(str)) {
            return isCheck("AI-00001612", "Y");
        } else if ("戴隐形眼镜".equals(str)) {
            return isCheck("AI-00000978", "1");
        } else if ("躺在床上看手机、看书报".equals(str)) {
            return isCheck("AI-00000975", "2");
        } else if ("忍便不排".equals(str)) {
            return isCheck("AI-00000961", "1");
        } else if ("用力排便".equals(str)) {
            return isCheck("AI-00001465", "2");
        } else if ("穿不透气的衣服".equals(str)) {
            return isCheck("AI-00000966", "1");
        } else if ("洗澡水过热".equals(str)) {
            return isCheck("AI-00001631", "Y");
        } else if ("用碱性强的肥皂洗浴".equals(str)) {
            return isCheck("AI-00001618", "Y");
        } else if ("赤脚走路".equals(str)) {
            return isCheck("AI-00000980", "1");
        } else if ("用干硬的旧毛巾擦脚".equals(str)) {
            return isCheck("AI-00000988", "1");
        } else if ("用较烫的水泡脚".equals(str)) {
            return isCheck("AI-00000984", "1");
        } else if ("使用按摩脚盆泡脚".equals(str)) {
            return isCheck("AI-00000986", "1");
        } else if ("擦脚不注意擦干脚趾缝".equals(str)) {
            return isCheck("AI-00000991", "1");
        } else if ("趾甲过长不修剪".equals(str)) {
            return isCheck("AI-00000982", "1");
        } else if ("趾甲喜欢剪得很短".equals(str)) {
            return isCheck("AI-00000983", "1");
        } else if ("穿不合适的鞋袜".equals(str)) {
            return isCheck("AI-00000981", "1");
        } else if ("不每天检查双脚".equals(str)) {
            return isCheck("AI-00000992", "1");
        } else if ("穿鞋前不检查里面有无异物".equals(str)) {
            return isCheck("AI-00000993", "1");
        } else if ("足部有伤口还泡脚".equals(str)) {
            return isCheck("AI-00001619", "Y");
        } else if ("脚上有水泡未及时就医".equals(str)) {
            return isCheck("AI-00001626", "Y");
        } else if ("脚气未及时治疗".equals(str)) {
            return isCheck("AI-00001627", "Y");
        } else if ("足部鸡眼未及时就医".equals(str)) {
            return isCheck("AI-00001628", "Y");
        } else if ("足部干裂未处理".equals(str)) {
            return isCheck("AI-00001629", "Y");
        }

        // A label not listed in this chain returns false rather than raising an error.
        return false;
    }

    /**
     * Follows the same pattern as isOtherMistake. Most diet codes treat "2" as the mistake answer
     * and some treat "1", so the expected value must be copied exactly when adding a label.
     */
    private boolean isEatMistake(String str) {
        if ("吃甜食".equals(str)) {
            return isCheck("AI-00000874", "2");
        } else if ("吃饭不节制，每餐十分饱".equals(str)) {
            return isCheck("AI-00000913", "2");
        } else if ("吃辛辣食物".equals(str)) {
            return isCheck("AI-00001001", "2");
        } else if ("吃生冷食物".equals(str)) {
            return isCheck("AI-00001474", "2");
        } else if ("吃粗纤维或较硬的食物".equals(str)) {
            return isCheck("AI-00001468", "2");
        } else if ("吃滚烫食物".equals(str)) {
            return isCheck("AI-00001469", "2");
        } else if ("喝浓茶/咖啡".equals(str)) {
            return isCheck("AI-00000999", "2");
        } else if ("喝碳酸饮料".equals(str)) {
            return isCheck("AI-00001000", "2");
        } else if ("吃动物油".equals(str)) {
            return isCheck("AI-00000878", "1");
        } else if ("吃油炸食品".equals(str)) {
            return isCheck("AI-00000870", "1");
        } else if ("长期吃一种植物油".equals(str)) {
            return isCheck("AI-00000883", "1");
        } else if ("喝水少".equals(str)) {
            return isCheck("AI-00001004", "1");
        } else if ("经常在外就餐".equals(str)) {
            return isCheck("AI-00000912", "2");
        } else if ("常吃鱼虾等海鲜".equals(str)) {
            return isCheck("AI-00001008", "1");
        } else if ("常吃豆制品".equals(str)) {
            return isCheck("AI-00001009", "1");
        } else if ("常吃火锅".equals(str)) {
            return isCheck("AI-00001003", "1");
        } else if ("常喝肉汤".equals(str)) {
            // This is the only diet label checked against "Y" instead of a numeric answer.
            return isCheck("AI-00001544", "Y");
        } else if ("吃饭快".equals(str)) {
            return isCheck("AI-00000914", "1");
        }
        // An unknown diet label returns false.
        return false;
    }

    /**
     * Most branches test one code. "不吃降糖药", "不吃降压药", "不吃降尿酸药" and "不按时服用降压药" treat an answer of
     * "N" as the mistake.
     */
    private boolean isDrugMistake(String str) {
        if ("不吃降糖药".equals(str)) {
            return isCheck("AI-00000088", "N");
        } else if ("不吃降脂药或含红曲的产品".equals(str)) {
            // This is the only label backed by two codes, and either one matching is enough. With
            // {"AI-00001452":"1","AI-00001605":"Y"} the result is true. If the first code holds
            // "2", the second lookup is skipped by short-circuit evaluation.
            return isCheck("AI-00001452", "2")
                    || isCheck("AI-00001605", "Y");
        } else if ("不吃降压药".equals(str)) {
            return isCheck("AI-00001453", "N");
        } else if ("不吃降尿酸药".equals(str)) {
            return isCheck("AI-00001454", "N");
        } else if ("不按时服用降压药".equals(str)) {
            return isCheck("AI-00000238", "N");
        } else if ("不按时服用降尿酸药".equals(str)) {
            return isCheck("AI-00001608", "Y");
        } else if ("未吃辅酶Q10".equals(str)) {
            return isCheck("AI-00001606", "Y");
        } else if ("服用损害肾脏的药物".equals(str)) {
            return isCheck("AI-00000461", "Y");
        } else if ("未改善微循环".equals(str)) {
            return isCheck("AI-00001609", "Y");
        } else if ("未营养神经".equals(str)) {
            return isCheck("AI-00001610", "Y");
        } else if ("长期吃泻药助排便".equals(str)) {
            return isCheck("AI-00000962", "1");
        } else if ("未吃益生菌".equals(str)) {
            return isCheck("AI-00001611", "Y");
        } else if ("未服用钙".equals(str)) {
            return isCheck("AI-00001613", "Y");
        } else if ("未服用维生素D".equals(str)) {
            return isCheck("AI-00001614", "Y");
        } else if ("滥用抗生素".equals(str)) {
            return isCheck("AI-00001547", "Y");
        } else if ("未吃B族维生素".equals(str)) {
            return isCheck("AI-00001615", "Y");
        } else if ("未吃叶酸".equals(str)) {
            return isCheck("AI-00001616", "Y");
        } else if ("不按时透析".equals(str)) {
            return isCheck("AI-00001617", "Y");
        }
        // An unknown medication label returns false.
        return false;
    }

    /**
     * Resolves the four exercise labels. The codes use three answer styles: "Y" for the first two,
     * "1" for load-bearing exercise and "2" for long standing.
     */
    private boolean isSportMistake(String str) {
        if ("剧烈运动".equals(str)) {
            return isCheck("AI-00001534", "Y");
        } else if ("爆发性运动".equals(str)) {
            return isCheck("AI-00001536", "Y");
        } else if ("负重运动".equals(str)) {
            return isCheck("AI-00000996", "1");
        } else if ("长时间站立".equals(str)) {
            return isCheck("AI-00001467", "2");
        }

        // An unknown exercise label returns false.
        return false;
    }

    /**
     * Returns true only when the stored answer for aicode equals value. A missing key gives null,
     * and the comparison is false because it is called on value, not on the stored string. The
     * value argument must be non-null, or the call throws a NullPointerException.
     */
    public boolean isCheck(String aicode, String value) {
        // This is public, so it can be called directly. The null check gives false for a missing
        // map instead of throwing.
        if (valueMap == null) {
            return false;
        }
        String s = valueMap.get(aicode);
        return value.equals(s);
    }

}
