/*
 * Turns one archive map, keyed by indicator code, into an ordered list of PrincipleEntity
 * heading-and-text pairs of Chinese health guidance. getPrinciple asks five checks (daxueguan,
 * weixueguan, shenjing, qitajibing, mianyijibing) whether their group is present, counts the true
 * answers, and passes the flags to one of principle_one through principle_five according to that
 * count. Every builder assembles its strings from is_have, is_val and eq_indicator. eq_indicator
 * grades raw values through the indicator standard classes. The map is the only shared state, and
 * code in this class only reads it.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import java.util.List;
import java.util.Map;
import android.text.TextUtils;
import java.text.DecimalFormat;
import java.util.ArrayList;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.LDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.UAIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.WaistlineIndicatorStandard;

/**
 * Besides the map there is no state, so one instance can answer repeated calls. Each call to
 * getPrinciple, or to one of the five checks, reads the map and asks the standards again, and
 * nothing is cached between calls. A change to the map or to a registered standard therefore shows
 * up on the next call.
 */
public class PrincipleUtils {

	/** Holds a health-principle entry */
    public static class PrincipleEntity {
		/** Principle category */
        public String name;
		/** Detailed guidance */
        public String desc;

        /**
         * Both fields are public and writable because several builders create an entity with empty
         * strings and set name or desc later, once the text is complete. Reassigning a builder's
         * local String afterwards does not reach the entity, because Strings are immutable. That
         * is why those builders copy the finished string into the field explicitly.
         */
        public PrincipleEntity(String name, String desc) {
            this.name = name;
            this.desc = desc;
        }
    }

    private static final String have = "Y";

	/**
	 * Keyed by indicator code. The entries for AI-00000280, AI-00000268 and AI-00000037 are read
	 * through get(...).getValue() with no null check. A map missing any of those keys therefore
	 * throws NullPointerException in the blocks that read them.
	 */
    //基础档案实体
    /**
     * Keyed by indicator code. Every code a method reads must be present, because each lookup
     * calls getValue() on the entry with no null check, and a missing key throws
     * NullPointerException.
     */
    // 标题编码 --- 键值对（类别编码 值）
    public Map<String, CustArchiveValueOld> codeValue;

    /**
     * Keeps the caller's map itself rather than a copy, so entries the caller changes afterwards
     * are seen by later calls. A null map makes the first lookup in any check throw
     * NullPointerException, since nothing here tests for it.
     */
    public PrincipleUtils(Map<String, CustArchiveValueOld> codeValue) {
        this.codeValue = codeValue;
    }

    /**
     * All five checks run before a builder is chosen. The codes each check reads must therefore be
     * present even when an earlier check has already returned true. The count of true flags
     * selects the builder, and that builder then matches the exact combination. When no flag is
     * true the method returns null, not an empty list, so callers must test for null before
     * iterating.
     */
    public List<PrincipleEntity> getPrinciple() {
        int num_count = 0;
        boolean daxueguan = daxueguan();
        if (daxueguan) {
            num_count += 1;
        }
        boolean weixueguan = weixueguan();
        if (weixueguan) {
            num_count += 1;
        }
        boolean shenjing = shenjing();
        if (shenjing) {
            num_count += 1;
        }
        boolean qita = qitajibing();
        if (qita) {
            num_count += 1;
        }
        boolean mianyi = mianyijibing();
        if (mianyi) {
            num_count += 1;
        }
        // Stays null for a count of zero. Each count from one to five has its own branch below,
        // and the count cannot exceed five because only five flags add to it. Any true flag
        // therefore yields a non-null list, though a builder can still return a list with few
        // entries.
        List<PrincipleEntity> list = null;
        if (num_count != 0) {
            if (num_count == 1) {
                // Exactly one flag is true here, so exactly one of principle_one's five
                // independent if blocks adds entries, and the other four conditions are false.
                list = principle_one(daxueguan, weixueguan, shenjing, qita, mianyi);
            } else if (num_count == 2) {
                // principle_two has one block for each of the ten possible pairs of flags. With
                // exactly two flags true, exactly one pair block runs and the other nine add
                // nothing.
                list = principle_two(daxueguan, weixueguan, shenjing, qita, mianyi);
            } else if (num_count == 3) {
                // Same scheme with the ten possible triples: with exactly three flags true,
                // exactly one triple block in principle_thress matches.
                list = principle_thress(daxueguan, weixueguan, shenjing, qita, mianyi);
            } else if (num_count == 4) {
                // Each of principle_four's five blocks requires every flag but one. With four
                // flags true, exactly one block runs, namely the one written for the single false
                // flag.
                list = principle_four(daxueguan, weixueguan, shenjing, qita, mianyi);
            } else if (num_count == 5) {
                // All five flags are true, so principle_five needs no arguments. It decides every
                // optional text from the map alone.
                list = principle_five();
            }
        }
        return list;
    }


	/**
	 * 根据档案指标生成健康原则条目列表
	 * @return 原则
	 */
	private List<PrincipleEntity> principle_five() {
		// Conditional entries (exercise, foot care, mouthwash, sun) go into list as soon as each
		// is decided. The five core entries are held in p1, p2, p, p3 and p4 and appended together
		// at the end. The returned order is therefore the conditional entries in code order, then
		// focus, diet, monitoring, supplements and habits.
		List<PrincipleEntity> list = new ArrayList<PrincipleEntity>();
		// desc is reused for the focus, diet, monitoring, supplement and habit texts in turn. Each
		// entity captures the string current at its construction. The later reset or overwrite
		// starts the next section without changing an entity already built, so the order of these
		// reassignments matters when moving code around.
		String desc = "";

		// a.控制血糖、血脂、血压、体重，保护血管，阻止病情进展；
		if (eq_indicator("AI-00000381", "高")
				|| is_have("AI-00000318")
				|| is_have("AI-00000425")
				|| is_have("AI-00000426")
				|| is_have("AI-00000428")) {
			// This branch is taken under the uric test that recurs throughout the file: an
			// AI-00000381 grade of 高 from UAIndicatorStandard, or a Y for AI-00000318,
			// AI-00000425, AI-00000426 or AI-00000428. The same test also chooses the 低嘌呤 tag, the
			// purine warning, the monitoring wording and the 降低尿酸 heading. A change to it must be
			// copied to every occurrence to keep these texts in step.
			desc += "控制血糖、血脂、血压、体重、尿酸，保护血管，阻止病情进展；";
		} else {
			desc += "控制血糖、血脂、血压、体重，保护血管，阻止病情进展；";
		}

		// b.改善微循环，营养神经，缓解症状；稳定斑块，避免斑块破裂造成血管堵塞！
		desc += "改善微循环，营养神经，缓解症状；稳定斑块，避免斑块破裂造成血管堵塞！";

		// c.有骨质疏松者，增加骨密度，避免骨折！
		if (is_have("AI-00001208")
				|| is_have("AI-00000015")
				|| is_have("AI-00000354")
				|| eq_indicator("AI-00000410", "骨密度下降",
						"骨质疏松", "严重骨质疏松")) {
			// Added under the bone test that recurs throughout the file: a Y for AI-00001208,
			// AI-00000015 or AI-00000354, or an AI-00000410 grade from TIndicatorStandard of
			// 骨密度下降, 骨质疏松 or 严重骨质疏松. An empty AI-00000410 value makes eq_indicator return false,
			// so only the three flags count then. The same test picks the 高钙 tag, calcium foods,
			// bone examinations, bone supplements and the sun entry.
			desc += "增加骨密度，避免骨折!";
		}

		// d.提高免疫力，避免反复感染。
		desc += "提高免疫力，避免反复感染。";

		// Built now but added to list only at the end, after any conditional entries, so the focus
		// entry is not necessarily first in the result.
		PrincipleEntity p1 = new PrincipleEntity("防治重点",
				desc);
		//维持均衡饮食
		String name = "低糖、低盐、低脂";
		desc = "";

		// a.尿酸偏高或相关疾病：低嘌呤
		if (eq_indicator("AI-00000381", "高")
				|| is_have("AI-00000318")
				|| is_have("AI-00000425")
				|| is_have("AI-00000426")
				|| is_have("AI-00000428")) {
			// Optional tags are appended with a leading 、 so the title reads as one list. With
			// both the uric and bone tests true the title becomes 低糖、低盐、低脂、低嘌呤、高钙、高纤维、高B族维生素饮食
			// before any protein clause. With neither test true it skips straight from 低脂 to the
			// fixed ending.
			name += "、低嘌呤";
		}

		// b.骨密度下降或骨质疏松：高钙
		if (is_have("AI-00001208")
				|| is_have("AI-00000015")
				|| is_have("AI-00000354")
				|| eq_indicator("AI-00000410", "骨密度下降",
						"骨质疏松", "严重骨质疏松")) {
			name += "、高钙";
		}

		name += "、高纤维、高B族维生素饮食";
		// The protein clause is joined with a full-width comma instead of 、, which sets it apart
		// from the tag list. It applies for an AI-00000281 value of 2 or 3, or a Y for
		// AI-00000428. The same AI-00000281 values also replace the exercise guidance with 禁止运动
		// further down, so these two sections move together.
		if (is_val("AI-00000281", new String[]{"2", "3"}) || is_have("AI-00000428")) {
			name += "，限制蛋白质摄入";
		}

		// The staple-food hint needs AI-00000280 or AI-00000428 to be exactly Y. N, null or any
		// other text leaves it out, and the diet text then opens with the salt and oil limits.
		if (is_have("AI-00000280") || is_have("AI-00000428")) {
			desc += "主食吃什么、吃多少，参考管家推荐；";
		}

		desc += "食盐＜6克/天；食用油＜25克/天。";

		// At most one of the two protein and B-vitamin lines is added. The wound-healing line
		// needs AI-00000012 to be Y and AI-00001150 to be one of 2 to 6. Only when that compound
		// test fails does a Y for AI-00000300 or AI-00000301 add the shorter B-vitamin line. For
		// example, AI-00000012 Y with AI-00001150 at 1 falls through to the second test.
		if (is_have("AI-00000012")
				&& is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
			desc += "常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
		} else if (is_have("AI-00000300")
				|| is_have("AI-00000301")) {
			desc += "常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
		}

		if (is_have("AI-00001208")
				|| is_have("AI-00000015")
				|| is_have("AI-00000354")
				|| eq_indicator("AI-00000410", "骨密度下降",
						"骨质疏松", "严重骨质疏松")) {
			// Uses the same bone test as the 高钙 tag, so the calcium foods line appears exactly
			// when the title carries 高钙.
			desc += "常吃牛奶、豆类等高钙食物！";
		}

		if (eq_indicator("AI-00000381", "高")
				|| is_have("AI-00000318")
				|| is_have("AI-00000425")
				|| is_have("AI-00000426")
				|| is_have("AI-00000428")) {
			// Same uric test as the 低嘌呤 tag, so the purine warning appears exactly when the title
			// carries that tag.
			desc += "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
		}

		if (is_have("AI-00001131")) {
			desc += "常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡；";
		}

		if (is_have("AI-00001132")) {
			desc += "蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
		}

		// p2 takes the finished title and text. desc is free from here and is reused for the
		// exercise section.
		PrincipleEntity p2 = new PrincipleEntity(name, desc);

		// 运动规则
		if (is_val("AI-00001227", new String[]{"5", "6"})
				|| is_val("AI-00000281", new String[]{"2", "3"})) {
			// An AI-00001227 value of 5 or 6, or an AI-00000281 value of 2 or 3, replaces all
			// exercise guidance with a single 禁止运动 entry with empty text. is_val compares strings
			// exactly, so a stored value such as 5.0 or " 5" would not match, and a null value
			// matches none.
			PrincipleEntity p = new PrincipleEntity("禁止运动", "");
			list.add(p);
		} else {
			// Otherwise the text starts from a fixed sentence about sweating lightly without
			// fatigue. The conditions below append to it with no separators beyond their own
			// punctuation, so their order here is the order shown.
			desc = "运动量以微微出汗，但不感到疲劳为好。";

			// The heavy-lifting and head-below-waist warning applies for AI-00001227 values 1 to
			// 4. Values 5 and 6 never reach here because they took the 禁止运动 branch.
			if (is_val("AI-00001227", new String[]{"1", "2", "3", "4"})) {
				desc += "忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
			}

			if (is_have("AI-00000012")
					|| is_val("AI-00001150", new String[]{"1"})) {
				// The two lower-limb conditions are independent of each other. A Y for AI-00000012
				// satisfies both this one and the next, so both sentences appear. Without that
				// flag, an AI-00001150 value of 1 adds only this sentence, and a value of 2 to 6
				// adds only the next.
				desc += "避免下肢参与高强度运动，如跑步、下蹲等。";
			}

			if (is_have("AI-00000012")
					|| is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
				desc += "在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；";
			}

			PrincipleEntity p = new PrincipleEntity("每天活动，避免剧烈运动",
					desc);
			// Added immediately, so in the returned list the exercise entry comes before foot
			// care, mouthwash, sun and the core entries.
			list.add(p);
		}

		// 定期监测
		desc = "";

		// desc was reset for monitoring. Its opening sentence names uric acid only under the same
		// uric test used by the diet section, so the two sections agree.
		if (eq_indicator("AI-00000381", "高")
				|| is_have("AI-00000318")
				|| is_have("AI-00000425")
				|| is_have("AI-00000426")
				|| is_have("AI-00000428")) {
			desc += "控制体重，定期检测血糖、血压、血脂、尿酸等关键指标，并达标；";
		} else {
			desc += "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；";
		}

		if (is_have("AI-00000012") || is_have("AI-00000300")) {
			// Foot examinations apply when AI-00000012 or AI-00000300 is Y. Within that, the bone
			// test decides whether bone density is listed with the foot, leg-vessel ultrasound and
			// electromyography checks. The daily self-inspection of the feet is part of both
			// wordings.
			if (is_have("AI-00001208")
					|| is_have("AI-00000015")
					|| is_have("AI-00000354")
					|| eq_indicator("AI-00000410", "骨密度下降",
							"骨质疏松", "严重骨质疏松")) {
				desc += "定期做骨密度、足部、下肢血管彩超、神经肌电图等检查。每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；";
			} else {
				desc += "定期做足部、下肢血管彩超、神经肌电图等检查。每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；";
			}
		}

		// The microalbumin wording is chosen when AI-00000280 equals N or AI-00000281 equals 1.
		// Because "N".equals(null) is false, an absent value for AI-00000280 takes the plain
		// kidney wording unless AI-00000281 is 1.
		if ("N".equals(codeValue.get(
				"AI-00000280").getValue())|| is_val("AI-00000281", new String[]{"1"})) {
			desc += "定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
		} else {
			desc += "定期做、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
		}

		if (is_have("AI-00000012") || is_have("AI-00000300")) {
			desc += "定期做足部、下肢血管彩超、神经肌电图等检查。每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；";
		}

		// 腹型肥胖、超重或肥胖：减去体重的7%
		String strValue = "";
		// 腰围判定
		if (!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
			strValue = waist_result(codeValue.get("AI-00000268").getValue());
		}
		//体重指数
		String strBMI = bmi_result();
		// Any one of three grades triggers the weight-loss line: a waist grade of 腹型肥胖, or a BMI
		// grade of 超重 or 肥胖. An empty grade, as returned when a standard is missing, matches none
		// of them.
		if ("腹型肥胖".equals(strValue)
				|| "超重".equals(strBMI)
				|| "肥胖".equals(strBMI)) {
			String val = "7%";
			if (!TextUtils.isEmpty(codeValue.get("AI-00000037").getValue())) {
				// val becomes the weight divided by 100 and multiplied by 7, a double turned into
				// a string; a weight of 50 gives 3.5. A non-numeric value makes Double.parseDouble
				// throw NumberFormatException, which nothing here catches, so the whole
				// getPrinciple call fails.
				val = Double.parseDouble(codeValue.get("AI-00000037").getValue()) / 100 * 7 + "";
			}
			// The literal 7% doubles as a marker that no weight was given, so only computed values
			// are reformatted. The #.00 pattern keeps exactly two decimals and forces no integer
			// digit: 3.5 prints as 3.50 and 0.7 as .70. Rounding is half-even, and the decimal
			// separator follows the default locale.
			if (!"7%".equals(val)) {
				DecimalFormat df = new DecimalFormat("#.00");
				double xx = Double.parseDouble(val);
				val = df.format(xx);
			}
			// The sentence is appended either way. With no weight recorded, the literal 7% stands
			// where the kilogram figure would otherwise be.
			desc += "减重" + val + "公斤，每天量一次体重、腰围；";
		}

		// Declared at method level after the exercise if/else has closed, so it does not clash
		// with the block-scoped p variables there. This p is the monitoring entry and is appended
		// third among the core entries.
		PrincipleEntity p = new PrincipleEntity("定期监测", desc);

		// 保护血管、营养神经原则
		name = "保护血管、营养神经";
		desc = "";

		// The lipid test recurs throughout the file. eq_indicator grades AI-00000067 with
		// TCIndicatorStandard (高), AI-00000068 with TGIndicatorStandard (轻度升高, 中度升高 or 重度升高),
		// AI-00000069 with LDL_CIndicatorStandard (高) and AI-00000070 with HDL_CIndicatorStandard
		// (低). A Y for AI-00000173 also counts. An empty value in any part just contributes false.
		if (eq_indicator("AI-00000067", "高")
				|| eq_indicator("AI-00000068", "轻度升高",
						"中度升高", "重度升高")
				|| eq_indicator("AI-00000069", "高")
				|| eq_indicator("AI-00000070", "低")
				|| is_have("AI-00000173")) {
			name += "、降低血脂";
		}

		if (eq_indicator("AI-00000381", "高")
				|| is_have("AI-00000318")
				|| is_have("AI-00000425")
				|| is_have("AI-00000426")
				|| is_have("AI-00000428")) {
			name += "、降低尿酸";
		}

		if (is_have("AI-00001208")
				|| is_have("AI-00000015")
				|| is_have("AI-00000354")
				|| eq_indicator("AI-00000410", "骨密度下降",
						"骨质疏松", "严重骨质疏松")) {
			name += "、提高骨密度";
		}

		// d.病症上增加补充肠胃菌群的
		if (is_have("AI-00001132") || is_have("AI-00001133")
				|| is_have("AI-00001134")) {
			// Any of the flags AI-00001132, AI-00001133 or AI-00001134 adds the gut-flora tag. The
			// probiotic line below is keyed on this tag's text, not on the flags.
			name += "、调整肠道菌群";
		}

		// The propolis line repeats the lipid test rather than reading the heading. It follows the
		// 降低血脂 tag only because the two conditions are identical.
		if (eq_indicator("AI-00000067", "高")
				|| eq_indicator("AI-00000068",
						"轻度升高", "中度升高",
						"重度升高")
				|| eq_indicator("AI-00000069", "高")
				|| eq_indicator("AI-00000070", "低")
				|| is_have("AI-00000173")) {
			desc += "保护血管内皮，增加血管弹性：蜂胶；";
		}

		// Added unconditionally, whatever the lipid results, right after the optional propolis
		// line.
		desc += "降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林；必要时做支架或搭桥手术。";

		// The full nerve-nutrition list needs a Y for AI-00000300, AI-00000301 or AI-00000012.
		// Only when none of these is set does a Y for AI-00001131 add the short royal-jelly line,
		// so at most one of the two appears.
		if (is_have("AI-00000300") || is_have("AI-00000301")
				|| is_have("AI-00000012")) {
			desc += "营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
		}
		else if (is_have("AI-00001131")) {
			desc += "营养神经：蜂王浆。";
		}

		// These three lines are keyed on the heading text built above. Renaming 调整肠道菌群, 提高骨密度 or
		// 降低尿酸 in the heading without updating these contains checks would drop the matching
		// supplement text without any error.
		if (name.contains("调整肠道菌群")) {
			desc += "调整肠道菌群：益生菌；";
		}
		if (name.contains("提高骨密度")) {
			desc += "增加骨密度：乳钙；保护骨关节、缓解疼痛：硫酸软骨素、氨基葡萄糖；";
		}
		if (name.contains("降低尿酸")) {
			desc += "抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
		}

		// A Y for AI-00000002 adds the coenzyme line. daxueguan tests the same code directly.
		if (is_have("AI-00000002")) {
			desc += "增加心肌细胞能量：辅酶Q10。";
		}

		PrincipleEntity p3 = new PrincipleEntity(name, desc);

		// 吸烟喝酒
		desc = "";
		// The habit pieces are joined with no separator, so with both flags set the text starts
		// 戒烟戒酒 and runs straight into the fixed sentence. Drinking counts if any of AI-00000891,
		// AI-00001058 or AI-00000892 is Y.
		if (is_have("AI-00000958")) {
			desc += "戒烟";
		}
		if (is_have("AI-00000891")
				|| is_have("AI-00001058")
				|| is_have("AI-00000892")) {
			desc += "戒酒";
		}

		desc += "保持良好心态，避免情绪激动避免便秘、饱餐、寒冷刺激、熬夜等";

		PrincipleEntity p4 = new PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外",
				desc);
		// Foot care uses the same AI-00000012 or AI-00000300 test as the foot examinations above.
		// The entry carries empty text, so only its heading is shown.
		if (is_have("AI-00000012") || is_have("AI-00000300")) {
			PrincipleEntity p5 = new PrincipleEntity("加强足部自我护理", "");
			list.add(p5);
		}
		// AI-00000323 and AI-00000325 are among the codes mianyijibing tests. A Y on either adds
		// the mouthwash entry with empty text, placed after foot care.
		if (is_have("AI-00000323") || is_have("AI-00000325")) {
			PrincipleEntity p6 = new PrincipleEntity("饭后使用漱口水，保持口腔清洁", "");
			list.add(p6);
		}
		// The bone test once more, now deciding the sun-and-fall-prevention entry. That entry
		// comes last among the conditional ones.
		if (is_have("AI-00001208")
				|| is_have("AI-00000015")
				|| is_have("AI-00000354")
				|| eq_indicator("AI-00000410", "骨密度下降",
						"骨质疏松", "严重骨质疏松")) {
			PrincipleEntity p7 = new PrincipleEntity("多晒太阳，做好日常防护，避免摔倒。", "");
			list.add(p7);
		}
		// The core entries go last in a fixed order: focus, diet, monitoring, supplements and
		// habits.
		list.add(p1);
		list.add(p2);
		list.add(p);
		list.add(p3);
		list.add(p4);
		return list;
	}




	/*
	 * 大血管病、微血管病、神经病变、其他合并症、免疫五类中任意四类同时存在时的健康原则
	 */
	private List<PrincipleEntity> principle_four(boolean isDxgb, boolean isWxgb,
			boolean isSjb, boolean isQtHzz, boolean isd) {
		// One list serves all five blocks. getPrinciple calls this method only when exactly four
		// flags are true, and each block needs four specific flags, so only one block adds to
		// principleList. The blocks are told apart by the flag they omit: mianyi, qita, shenjing,
		// weixueguan and daxueguan, in that order.
		List<PrincipleEntity> principleList = new ArrayList<>();
		// Block for every flag except mianyi. No immunity sentence or mouthwash entry is built,
		// and the texts follow principle_five closely, except that the cardiac and cerebral
		// examination line is unconditional.
		if (isDxgb && isWxgb && isSjb && isQtHzz) {// 四病齐全
			String fzzd_desc = "";
			
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				fzzd_desc += "控制血糖、血脂、血压、体重、尿酸，保护血管，阻止病情进展；";
			} else {
				fzzd_desc += "控制血糖、血脂、血压、体重，保护血管，阻止病情进展；";
			}

			fzzd_desc += "改善微循环，营养神经，缓解症状；稳定斑块，避免斑块破裂造成血管堵塞！";
			// Bone test as in principle_five. Here it also selects 高钙 in the diet title, the
			// calcium foods line, the bone-density monitoring wording, the 提高骨密度 heading tag and
			// the sun entry, so all five move together.
			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				fzzd_desc += "增加骨密度，避免骨折!";
			}
			PrincipleEntity fzzd = new PrincipleEntity("防治重点", fzzd_desc);
			// 限制饮食
			String xzys_name = "低糖、低盐、低脂";
			String xzys_desc = "";
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				xzys_name += "、低嘌呤";
			}
			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				xzys_name += "、高钙";
			}
			xzys_name += "、高纤维、高B族维生素饮食";
			// Same protein clause rule as principle_five: an AI-00000281 value of 2 or 3, or a Y
			// for AI-00000428.
			if (is_val("AI-00000281", new String[]{"2", "3"})||is_have("AI-00000428")) {
				xzys_name += "，限制蛋白质摄入";
			}
			if (is_have("AI-00000280")||is_have("AI-00000428")) {
				xzys_desc += "主食吃什么、吃多少，参考管家推荐；";
			}
			xzys_desc += "食盐＜6克/天；食用油＜25克/天。";
			if (is_have("AI-00000012") && is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
				xzys_desc += "常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
			} else {
				// Reached only when the compound wound-healing test above fails. It gives the same
				// one-of-two result as the else-if form used in other builders.
				if (is_have("AI-00000300")||is_have("AI-00000301")) {
					xzys_desc += "常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
				}
			}
			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				xzys_desc += "常吃牛奶、豆类等高钙食物！";
			}
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				xzys_desc += "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
			}
			if (is_have("AI-00001131")) {
				xzys_desc += "常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡；";
			}
			if (is_have("AI-00001132")) {
				xzys_desc += "蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
			}
			PrincipleEntity xzys = new PrincipleEntity(xzys_name, xzys_desc);
			// Same exercise rule as principle_five. Here the resulting entry enters principleList
			// before foot care, sun and the core entries.
			if (is_val("AI-00001227", new String[]{"5", "6"}) || is_val("AI-00000281", new String[]{"2", "3"})) {
				PrincipleEntity rddts_limit = new PrincipleEntity("禁止运动", "");
				principleList.add(rddts_limit);
			} else {
				String rddts_desc = "运动量以微微出汗，但不感到疲劳为好。";
				if (is_val("AI-00001227", new String[]{"1", "2", "3", "4"})) {
					rddts_desc += "忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
				}
				// The lower-limb sentences follow the same independence as in principle_five:
				// AI-00000012 alone adds both, while AI-00001150 adds only one depending on
				// whether it is 1 or 2 to 6.
				if (is_have("AI-00000012") || is_val("AI-00001150", new String[]{"1"})) {
					rddts_desc += "避免下肢参与高强度运动，如跑步、下蹲等。";
				}
				if (is_have("AI-00000012") || is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
					rddts_desc += "在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；";
				}
				PrincipleEntity rddts = new PrincipleEntity("每天活动，避免剧烈运动", rddts_desc);
				principleList.add(rddts);
			}
			// 定期监测
			String dqjc_desc = "";
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				dqjc_desc += "控制体重，定期检测血糖、血压、血脂、尿酸等关键指标，并达标；";
			} else {
				dqjc_desc += "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；";
			}
			// Unconditional in this block, unlike principle_thress's first block, where the same
			// sentence needs AI-00000794 or AI-00001179.
			dqjc_desc += "定期做心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
			// Negated form of the kidney choice: the plain wording needs AI-00000280 not equal to
			// N and AI-00000281 not equal to 1. A null AI-00000280 counts as not N, so it takes
			// the plain wording unless AI-00000281 is 1.
			if (!"N".equals(codeValue.get("AI-00000280").getValue()) && !is_val("AI-00000281", new String[]{"1"})) {
				dqjc_desc += "定期做、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
			} else {
				dqjc_desc += "定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
			}
			// Foot examinations only for AI-00000012 or AI-00000300, with the bone test choosing
			// whether bone density is named first.
			if (is_have("AI-00000012") || is_have("AI-00000300")) {
				if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
					dqjc_desc += "定期做骨密度、足部、下肢血管彩超、神经肌电图等检查。每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；";
				} else {
					dqjc_desc += "定期做足部、下肢血管彩超、神经肌电图等检查。每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；";
				}			
			}
			String wst_result = "";
			if (!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
				wst_result = waist_result(codeValue.get("AI-00000268").getValue());
			}
			String bmi_result = bmi_result();
			if ("腹型肥胖".equals(wst_result) || "超重".equals(bmi_result)
					|| "肥胖".equals(bmi_result)) {
				// Same weight-loss rule as principle_five. Without a weight the text keeps the
				// literal 7%. A weight of 100 gives the product 7.0, which #.00 turns into 7.00.
				String gj = "7%";
				String weight = codeValue.get("AI-00000037").getValue();
				if (!TextUtils.isEmpty(weight)) {
					gj = Double.parseDouble(weight) / 100 * 7 + "";
				}
				if (!"7%".equals(gj)) {
					DecimalFormat df = new DecimalFormat("#.00");
					double xx = Double.parseDouble(gj);
					gj = df.format(xx);
				}
				dqjc_desc += "减重"+ gj +"公斤，每天量一次体重、腰围；";
			}
			PrincipleEntity dqjc = new PrincipleEntity("定期监测", dqjc_desc);
			// As in principle_five, the tags appended to kxss_name drive the contains checks
			// further down, so the heading wording and those checks must change together.
			String kxss_name = "保护血管、营养神经";
			String kxss_desc = "";
			if (eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069", "高") || eq_indicator("AI-00000070", "低") || is_have("AI-00000173")) {
				kxss_name += "、降低血脂";
			}
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				kxss_name += "、降低尿酸";
			}
			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				kxss_name += "、提高骨密度";
			}
			if (is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
				kxss_name += "、调整肠道菌群";
			}
			if (eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069", "高") || eq_indicator("AI-00000070", "低") || is_have("AI-00000173")) {
				kxss_desc += "保护血管内皮，增加血管弹性：蜂胶；";
			}
			kxss_desc += "降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林；必要时做支架或搭桥手术。";
			// At most one nerve-nutrition line: the full list for AI-00000300, AI-00000301 or
			// AI-00000012, otherwise the royal-jelly line for AI-00001131.
			if (is_have("AI-00000300")||is_have("AI-00000301")||is_have("AI-00000012")) {
				kxss_desc += "营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
			} else {
				if (is_have("AI-00001131")) {
					kxss_desc += "营养神经：蜂王浆。";
				}
			}
			if (kxss_name.contains("调整肠道菌群")) {
				kxss_desc += "调整肠道菌群：益生菌；";
			}
			if (kxss_name.contains("提高骨密度")) {
				kxss_desc += "增加骨密度：乳钙；保护骨关节、缓解疼痛：硫酸软骨素、氨基葡萄糖；";
			}
			if (kxss_name.contains("降低尿酸")) {
				kxss_desc += "抑制尿酸合成，促进尿酸排泄：鲳鱼辣木。";
			}
			if (is_have("AI-00000002")) {
				kxss_desc += "增加心肌细胞能量：辅酶Q10。";
			}
			PrincipleEntity kxss = new PrincipleEntity(kxss_name, kxss_desc);
			// 戒除不良习惯
			String jcblxg_desc = "";
			if (is_have("AI-00000958")) {
				jcblxg_desc += "戒烟";
			}
			// Drinking counts for any of AI-00000891, AI-00001058 or AI-00000892. The pieces join
			// without separators before the fixed sentence.
			if (is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
				jcblxg_desc += "戒酒";
			}
			jcblxg_desc += "保持良好心态，避免情绪激动避免便秘、饱餐、寒冷刺激、熬夜等";
			PrincipleEntity jcblxg = new PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", jcblxg_desc);
			
			// 加强足部自我护理
			if (is_have("AI-00000012") || is_have("AI-00000300")) {
				PrincipleEntity jqzbzwhl_limit = new PrincipleEntity("加强足部自我护理", "");
				principleList.add(jqzbzwhl_limit);
			}
			// 多晒太阳(骨质疏松)
			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				PrincipleEntity dsty = new PrincipleEntity("多晒太阳，做好日常防护，避免摔倒。", "");
				principleList.add(dsty);
			}
			
			// The core entries follow the conditional ones, so in this block the list reads
			// exercise, foot care, sun, then focus, diet, monitoring, supplements and habits.
			principleList.add(fzzd);
			principleList.add(xzys);
			principleList.add(dqjc);
			principleList.add(kxss);
			principleList.add(jcblxg);
		}
		// Block for every flag except qita. The focus text is fixed, no purine or calcium tags are
		// built, and the immune group shows up as 提高抵抗力 in the supplement heading and as the
		// mouthwash entry.
		if (isDxgb && isWxgb && isSjb && isd) {
			PrincipleEntity fzzd = new PrincipleEntity("防治重点",
					"控制血糖、血压、血脂，阻止病情进展；改善微循环，营养神经，缓解症状；稳定斑块，避免斑块破裂造成血管堵塞！提高免疫力，避免反复感染！");

			// 限制饮食
			String xzys_name = "低糖、低盐、低脂、高纤维、高B族维生素饮食";
			String xzys_desc = "";
			if (is_val("AI-00000281", new String[]{"2", "3"})||is_have("AI-00000428")) {
				xzys_name += "限制蛋白质摄入";
			}
			if (is_have("AI-00000280")||is_have("AI-00000428")) {
				xzys_desc += "主食吃什么、吃多少，参考管家推荐；";
			}
			xzys_desc += "食盐＜6克/天；食用油＜25克/天。";
			// Here the wound-healing diet line uses ||, so either a Y for AI-00000012 or an
			// AI-00001150 value of 2 to 6 is enough. In the first block both were needed. For
			// example, AI-00001150 at 3 with AI-00000012 empty selects this line here but not
			// there.
			if (is_have("AI-00000012") || is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
				xzys_desc += "常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
			} else {
				if (is_have("AI-00000300")||is_have("AI-00000301")) {
					xzys_desc += "常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
				}
			}
			if (is_have("AI-00001131")) {
				xzys_desc += "常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡；";
			}
			if (is_have("AI-00001132")) {
				xzys_desc += "蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
			}
			PrincipleEntity xzys = new PrincipleEntity(xzys_name, xzys_desc);
		
			// Same exercise rule as the first block, with the same three conditional sentences.
			if (is_val("AI-00001227", new String[]{"5", "6"}) || is_val("AI-00000281", new String[]{"2", "3"})) {
				PrincipleEntity rddts_limit = new PrincipleEntity("禁止运动", "");
				principleList.add(rddts_limit);
			} else {
				String rddts_desc = "运动量以微微出汗，但不感到疲劳为好。";
				if (is_val("AI-00001227", new String[]{"1", "2", "3", "4"})) {
					rddts_desc += "忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
				}
				if (is_have("AI-00000012") || is_val("AI-00001150", new String[]{"1"})) {
					rddts_desc += "避免下肢参与高强度运动，如跑步、下蹲等。";
				}
				if (is_have("AI-00000012") || is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
					rddts_desc += "在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；";
				}
				PrincipleEntity rddts = new PrincipleEntity("每天活动，避免剧烈运动", rddts_desc);
				principleList.add(rddts);
			}
			// 定期监测
			String dqjc_desc = "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；定期做心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
			// Same kidney choice as the first block. The monitoring text otherwise starts from a
			// fixed string with no uric acid or bone wording.
			if (!"N".equals(codeValue.get("AI-00000280").getValue()) && !is_val("AI-00000281", new String[]{"1"})) {
				dqjc_desc += "定期做、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
			} else {
				dqjc_desc += "定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
			}
			// Foot examinations here ignore the bone test and use one fixed sentence.
			if (is_have("AI-00000012") || is_have("AI-00000300")) {
				dqjc_desc += "定期做足部、下肢血管彩超、神经肌电图等检查。每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；";
			}
			PrincipleEntity dqjc = new PrincipleEntity("定期监测", dqjc_desc);
			// Heading and text start with fixed immunity wording. The optional gut-flora tag comes
			// from the test below, and the probiotic line repeats that test rather than reading
			// the heading.
			String kxss_name = "保护血管、营养神经、提高抵抗力";
			String kxss_desc = "保护血管内皮，增加血管弹性：蜂胶（蜂胶兼有提高抵抗力的作用）；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林；必要时做支架或搭桥手术。";
			if (is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
				kxss_name += "、调整肠道菌群";
			}
			if (is_have("AI-00000300")||is_have("AI-00000301")||is_have("AI-00000012")) {
				kxss_desc += "营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
			} else {
				if (is_have("AI-00001131")) {
					kxss_desc += "营养神经：蜂王浆。";
				}
			}
			if (is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
				kxss_desc += "调整肠道菌群：益生菌；";
			}
			if (is_have("AI-00000002")) {
				kxss_desc += "增加心肌细胞能量：辅酶Q10。";
			}
			PrincipleEntity kxss = new PrincipleEntity(kxss_name, kxss_desc);
			
			// 戒除不良习惯
			String jcblxg_desc = "";
			if (is_have("AI-00000958")) {
				jcblxg_desc += "戒烟";
			}
			if (is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
				jcblxg_desc += "戒酒";
			}
			jcblxg_desc += "保持良好心态，避免情绪激动避免便秘、饱餐、寒冷刺激、熬夜等";
			PrincipleEntity jcblxg = new PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", jcblxg_desc);
			
			// 饭后使用漱口水，保持口腔清洁
			if (is_have("AI-00000323") || is_have("AI-00000325")) {
				PrincipleEntity fhsyskskq = new PrincipleEntity("饭后使用漱口水，保持口腔清洁", "");
				principleList.add(fhsyskskq);
			}
			// 加强足部自我护理
			if (is_have("AI-00000012") || is_have("AI-00000300")) {
				PrincipleEntity jqzbzwhl_limit = new PrincipleEntity("加强足部自我护理", "");
				principleList.add(jqzbzwhl_limit);
			}
			// Order for this block: exercise, mouthwash, foot care, then the five core entries.
			principleList.add(fzzd);
			principleList.add(xzys);
			principleList.add(dqjc);
			principleList.add(kxss);
			principleList.add(jcblxg);
		}
		// Block for every flag except shenjing. No nerve-nutrition or foot entries are built, and
		// the exercise text carries only the heavy-lifting warning.
		if (isDxgb && isWxgb && isQtHzz && isd) {
			String fzzd_desc = "";
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				fzzd_desc += "控制血糖、血脂、血压、体重、尿酸，保护血管，阻止病情进展；";
			} else {
				fzzd_desc += "控制血糖、血脂、血压、体重，保护血管，阻止病情进展；";
			}
			fzzd_desc += "改善微循环、营养神经，缓解症状。";
			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				fzzd_desc += "增加骨密度，避免骨折。";
			}
			PrincipleEntity fzzd = new PrincipleEntity("防治重点", fzzd_desc);

			// 限制饮食
			String xzys_name = "低糖、低盐、低脂";
			// The diet text opens with a fixed staple-food, salt, oil, vegetable and coarse-grain
			// sentence. Unlike the other blocks, the staple-food hint here does not depend on
			// AI-00000280.
			String xzys_desc ="主食吃什么、吃多少，参考管家推荐；食盐＜6克/天；食用油＜25克/天；新鲜蔬菜500克/天，粗粮≥1餐/天。";
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				xzys_name += "、低嘌呤";
			}
			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				xzys_name += "、高钙";
			}
			// 高纤维 joins the title only with a Y for AI-00001132. 高维生素饮食 closes the title
			// unconditionally, and the protein clause may follow it.
			if (is_have("AI-00001132")) {
				xzys_name += "、高纤维";
			}
			xzys_name += "、高维生素饮食";
			if (is_val("AI-00000281", new String[]{"2", "3"}) ||is_have("AI-00000428")) {
				xzys_name += "，限制蛋白质摄入";
			}
			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				xzys_desc += "常吃牛奶、豆类等高钙食物！";
			}
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				xzys_desc += "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
			}
			PrincipleEntity xzys = new PrincipleEntity(xzys_name, xzys_desc);
		
			if (is_val("AI-00001227", new String[]{"5", "6"}) || is_val("AI-00000281", new String[]{"2", "3"})) {
				PrincipleEntity rddts_limit = new PrincipleEntity("禁止运动", "");
				principleList.add(rddts_limit);
			} else {
				String rddts_desc = "运动量以微微出汗，但不感到疲劳为好。";
				if (is_val("AI-00001227", new String[]{"1", "2", "3", "4"})) {
					rddts_desc += "忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
				}
				PrincipleEntity rddts = new PrincipleEntity("每天活动，避免剧烈运动", rddts_desc);
				principleList.add(rddts);
			}
			// 定期监测
			String dqjc_desc = "";
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				dqjc_desc += "控制体重，定期检测血糖、血压、血脂、尿酸等关键指标，并达标；";
			} else {
				dqjc_desc += "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；";
			}
			// The bone test switches between two complete examination sentences, one of which
			// names bone density first.
			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				dqjc_desc += "定期做骨密度、心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
			} else {
				dqjc_desc += "定期做心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
			}
			if (!"N".equals(codeValue.get("AI-00000280").getValue()) && !is_val("AI-00000281", new String[]{"1"})) {
				dqjc_desc += "定期做、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
			} else {
				dqjc_desc += "定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
			}
			PrincipleEntity dqjc = new PrincipleEntity("定期监测", dqjc_desc);
			String kxss_name = "保护血管、提高抵抗力";
			String kxss_desc = "";
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				kxss_name += "、降低尿酸";
			}
			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				kxss_name += "、增加骨密度";
			}
			// The propolis line depends on a Y for any of eight codes (AI-00000793, AI-00000271,
			// AI-00001212, AI-00000795, AI-00000003, AI-00001176, AI-00001228, AI-00001213).
			// daxueguan also reads every one of these codes directly.
			if (is_have("AI-00000793") || is_have("AI-00000271") || is_have("AI-00001212") || is_have("AI-00000795")
					|| is_have("AI-00000003") || is_have("AI-00001176") || is_have("AI-00001228")||is_have("AI-00001213")) {
				kxss_desc += "保护血管内皮，增加血管弹性：蜂胶（蜂胶兼有提高抵抗力的作用）；";
			}
			kxss_desc += "降脂，避免斑块扩大：纳豆红曲、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林；";
			// Keyed on the heading tag 增加骨密度. Other blocks use 提高骨密度, so each contains text must
			// match the tag its own block appends.
			if (kxss_name.contains("增加骨密度")) {
				kxss_desc += "增加骨密度：乳钙；保护骨关节，缓解疼痛：硫酸软骨素、氨基葡萄糖；";
			}
			if (kxss_name.contains("降低尿酸")) {
				kxss_desc += "抑制尿酸合成，促进尿酸排泄：鲳鱼辣木。";
			}
			if (is_have("AI-00000002")) {
				kxss_desc += "增加心肌细胞能量：辅酶Q10。";
			}
			PrincipleEntity kxss = new PrincipleEntity(kxss_name, kxss_desc);

			// 戒除不良习惯
			String jcblxg_desc = "" ;
			if (is_have("AI-00000958")) {
				jcblxg_desc += "戒烟";
			}
			if (is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
				jcblxg_desc += "戒酒";
			}
			jcblxg_desc += "保持良好心态，避免情绪激动避免便秘、饱餐、寒冷刺激、熬夜等";
			PrincipleEntity jcblxg = new PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", jcblxg_desc);

			// 饭后使用漱口水，保持口腔清洁
			if (is_have("AI-00000323") || is_have("AI-00000325")) {
				PrincipleEntity fhsyskskq = new PrincipleEntity("饭后使用漱口水，保持口腔清洁", "");
				principleList.add(fhsyskskq);
			}
			
			// 多晒太阳，做好日常防护，避免摔倒。
			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				PrincipleEntity dsty = new PrincipleEntity("多晒太阳，做好日常防护，避免摔倒", "");
				principleList.add(dsty);
			}

			// Order for this block: exercise, mouthwash, sun, then the five core entries.
			principleList.add(fzzd);
			principleList.add(xzys);
			principleList.add(dqjc);
			principleList.add(kxss);
			principleList.add(jcblxg);
		}
		// Block for every flag except weixueguan. No kidney examination or protein clause appears,
		// and exercise guidance is never replaced by 禁止运动.
		if (isDxgb && isSjb && isQtHzz && isd) {
			String fzzd_desc = "控制血糖、血压、血脂";
			// For AI-00000268, eq_indicator grades the waist value. For AI-00000037 it only checks
			// that the weight is non-empty and then asks bmi_result, which reads no value. 、体重 is
			// therefore added for a waist grade of 腹型肥胖, or a BMI grade of 肥胖 or 超重 when a weight
			// is recorded.
			if(eq_indicator("AI-00000268", "腹型肥胖") || eq_indicator("AI-00000037", "肥胖", "超重") ){
				fzzd_desc += "、体重";
			}
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				fzzd_desc += "、尿酸";
			}
			fzzd_desc += "，保护血管，阻止病情进展；改善微循环、营养神经，缓解症状；稳定斑块，避免斑块破裂造成血管堵塞！";
			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				fzzd_desc += "增加骨密度，避免骨折。";
			}
			// The immunity sentence closes the focus text unconditionally, after the optional bone
			// sentence.
			fzzd_desc += "提高抵抗力，避免反复感染！";

			PrincipleEntity fzzd = new PrincipleEntity("防治重点", fzzd_desc);

			// 限制饮食
			String xzys_name = "低糖、低盐、低脂";
			String xzys_desc = "主食吃什么、吃多少，参考管家推荐；食盐＜6克/天；食用油＜25克/天。";

			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				xzys_name += "、低嘌呤";
			}
			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				xzys_name += "、高钙";
			}
			xzys_name += "高B族维生素饮食 ";
			// 常吃蛋白质，促进伤口愈合
			if (is_have("AI-00000012") && is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
				xzys_desc += "常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
			} else {
				if (is_have("AI-00000300")||is_have("AI-00000301")) {
					xzys_desc += "常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
				}
			}
			if (is_have("AI-00001131")) {
				xzys_desc += "常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡；";
			}

			// The vegetable line is added for a Y on AI-00001132, for any part of the lipid test,
			// or for any part of the uric test.
			if (is_have("AI-00001132") ||
			eq_indicator( "AI-00000067","高") ||
			eq_indicator("AI-00000068","轻度升高","中度升高","重度升高") ||
			eq_indicator("AI-00000069","高") ||
			eq_indicator("AI-00000070","低") ||
			is_have("AI-00000173") ||
			
			eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				xzys_desc += "蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
			}
			// Keyed on the 高钙 tag, so the calcium-intake sentence follows the bone test without
			// repeating it.
			if (xzys_name.contains("高钙")) {
				xzys_desc += "每天摄入钙1000m克,除了常吃高钙食物（牛奶、豆类），还应额外补充钙！";
			}
			
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				xzys_desc += "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
			}
			PrincipleEntity xzys = new PrincipleEntity(xzys_name, xzys_desc);

			// This block has no 禁止运动 path. The exercise entry is always built and is appended
			// among the core entries at the end rather than first.
			String rddts_desc = "运动量以微微出汗，但不感到疲劳为好。";
			if (is_have("AI-00000012") || is_val("AI-00001150", new String[]{"1"})) {
				rddts_desc += "避免下肢参与高强度运动，如跑步、下蹲等。";
			}
			// Here the wound sentence needs both the AI-00000012 flag and an AI-00001150 value of
			// 2 to 6. A Y for AI-00000012 alone adds only the lower-limb sentence above.
			if (is_have("AI-00000012") && is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
				rddts_desc += "在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；";
			}
			PrincipleEntity rddts = new PrincipleEntity("每天活动，避免剧烈运动", rddts_desc);

			String dqjc_desc = "";
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				dqjc_desc += "控制体重，定期检测血糖、血压、血脂、尿酸等关键指标，并达标；";
			} else {
				dqjc_desc += "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；";
			}
			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				dqjc_desc += "定期做骨密度、心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
			} else {
				dqjc_desc += "定期做心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
			}
			
			if (is_have("AI-00000012") || is_have("AI-00000300")) {
				dqjc_desc += "定期做足部、下肢血管彩超、神经肌电图等检查。每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；";
			}

			String wst_result = "";
			if (!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
				wst_result = waist_result(codeValue.get("AI-00000268").getValue());
			}
			String bmi_result = bmi_result();

			if ("腹型肥胖".equals(wst_result) || "超重".equals(bmi_result)
					|| "肥胖".equals(bmi_result)) {
				String gj = "7%";
				String weight = codeValue.get("AI-00000037").getValue();
				if (!TextUtils.isEmpty(weight)) {
					gj = Double.parseDouble(weight) / 100 * 7 + "";
				}
				if (!"7%".equals(gj)) {
					DecimalFormat df = new DecimalFormat("#.00");
					double xx = Double.parseDouble(gj);
					gj = df.format(xx);
				}
				dqjc_desc += "减重"+gj+"公斤，每天量一次体重、腰围；";
			}
			
			PrincipleEntity dqjc = new PrincipleEntity("定期监测", dqjc_desc);

			// The heading starts with three fixed parts. Gut flora, lipid, uric and bone tags
			// follow in that order when their tests hold, and only the bone and uric tags are read
			// back by contains checks below.
			String kxss_name = "保护血管、营养神经、提高免疫力";
			String kxss_desc = "保护血管内皮，增加血管弹性：蜂胶（蜂胶兼有提高抵抗力的作用）；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林；必要时做支架或搭桥手术。";
			if (is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
				kxss_name += "、调整肠道菌群";
			}
			if (eq_indicator("AI-00000067","高") || eq_indicator("AI-00000068","轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069","高") || eq_indicator("AI-00000070","低") || is_have("AI-00000173")) {
				kxss_name += "、降低血脂";
			}
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				kxss_name += "、降低尿酸";
			}
			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				kxss_name += "、提高骨密度";
			}

			if (is_have("AI-00000300")||is_have("AI-00000301")||is_have("AI-00000012")) {
				kxss_desc += "营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
			} else {
				if (is_have("AI-00001131")) {
					kxss_desc += "营养神经：蜂王浆。";
				}
			}
			if (is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
				kxss_desc += "调整肠道菌群：益生菌；";
			}
			if (kxss_name.contains("提高骨密度")) {
				kxss_desc += "增加骨密度：乳钙；保护骨关节，缓解疼痛：硫酸软骨素、氨基葡萄糖；";
			}

			if (kxss_name.contains("降低尿酸")) {
				kxss_desc += "抑制尿酸合成，促进尿酸排泄：鲳鱼辣木。";
			}
			if (is_have("AI-00000002")) {
				kxss_desc += "增加心肌细胞能量：辅酶Q10。";
			}
			PrincipleEntity kxss = new PrincipleEntity(kxss_name, kxss_desc);

			// 戒除不良习惯
			String jcblxg_desc = "";
			if (is_have("AI-00000958")) {
				jcblxg_desc += "戒烟";
			}
			if (is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
				jcblxg_desc += "戒酒";
			}
			jcblxg_desc += "保持良好心态，避免情绪激动避免便秘、饱餐、寒冷刺激、熬夜等";
			PrincipleEntity jcblxg = new PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", jcblxg_desc);

			// 多晒太阳
			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				PrincipleEntity dsty = new PrincipleEntity("多晒太阳，做好日常防护，避免摔倒。", "");
				principleList.add(dsty);
			}
			// 饭后使用漱口水，保持口腔清洁
			if (is_have("AI-00000323") || is_have("AI-00000325")) {
				PrincipleEntity fhsyskskq = new PrincipleEntity("饭后使用漱口水，保持口腔清洁", "");
				principleList.add(fhsyskskq);
			}
			// 加强足部自我护理
			if (is_have("AI-00000012") || is_have("AI-00000300")) {
				PrincipleEntity jqzbzwhl_limit = new PrincipleEntity("加强足部自我护理", "");
				principleList.add(jqzbzwhl_limit);
			}

			// Order for this block: sun, mouthwash, foot care, then focus, diet, exercise,
			// monitoring, supplements and habits.
			principleList.add(fzzd);
			principleList.add(xzys);
			principleList.add(rddts);
			principleList.add(dqjc);
			principleList.add(kxss);
			principleList.add(jcblxg);
		}
		// Block for every flag except daxueguan. The supplement heading opens with 改善微循环 instead
		// of 保护血管, and the cardiac and cerebral examinations are conditional.
		if (isWxgb && isSjb && isQtHzz && isd) {
			String fzzd_desc = "";
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				fzzd_desc += "控制血糖、血脂、血压、体重、尿酸，保护血管，阻止病情进展；";
			} else {
				fzzd_desc += "控制血糖、血脂、血压、体重，保护血管，阻止病情进展；";
			}
			fzzd_desc += "改善微循环、营养神经，缓解症状。";
			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				fzzd_desc += "增加骨密度，避免骨折。";
			}
			fzzd_desc += "提高免疫力，避免反复感染。";
			PrincipleEntity fzzd = new PrincipleEntity("防治重点", fzzd_desc);

			// 限制饮食
			String xzys_name = "低糖、低盐、低脂";
			String xzys_desc = "";
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				xzys_name += "、低嘌呤";
			}

			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				xzys_name += "、高钙";
			}
			xzys_name += "、高纤维、高B族维生素饮食";
			if (is_val("AI-00000281", new String[]{"2", "3"})||is_have("AI-00000428")) {
				xzys_name += "，限制蛋白质摄入";
			}

			if (is_have("AI-00000280")||is_have("AI-00000428")) {
				xzys_desc += "主食吃什么、吃多少，参考管家推荐；";
			}
			xzys_desc += "食盐＜6克/天；食用油＜25克/天；";
			if (is_have("AI-00001132")) {
				xzys_desc += "蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
			}
			// 常吃蛋白质，促进伤口愈合
			if (is_have("AI-00000012") && is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
				xzys_desc += "常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
			} else {
				if (is_have("AI-00000300")||is_have("AI-00000301")) {
					xzys_desc += "常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
				}
			}
			// The calcium and purine lines are keyed on the diet title's 高钙 and 低嘌呤 tags, so they
			// follow the bone and uric tests through the title.
			if (xzys_name.contains("高钙")) {
				xzys_desc += "常吃牛奶、豆类等高钙食物！";
			}
			
			if (xzys_name.contains("低嘌呤")) {
				xzys_desc += "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
			}

			if (is_have("AI-00001131")) {
				xzys_desc += "常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡；";
			}
			PrincipleEntity xzys = new PrincipleEntity(xzys_name, xzys_desc);

			if (is_val("AI-00001227", new String[]{"5", "6"}) || is_val("AI-00000281", new String[]{"2", "3"})) {
				// 禁止运动
				PrincipleEntity rddts_5 = new PrincipleEntity("禁止运动", "");
				principleList.add(rddts_5);
			} else {

				// The exercise text starts empty. With no matching condition the entry has a
				// heading and empty text.
				String rddts_desc = "";
				if (is_have("AI-00000012") || is_val("AI-00001150", new String[]{"1"})) {
					rddts_desc += "避免下肢参与高强度运动，如跑步、下蹲等。";
				}
				if (is_have("AI-00000012") && is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
					rddts_desc += "在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；";
				}
				if (is_val("AI-00001227", new String[]{"1", "2", "3", "4"})) {
					rddts_desc += "忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
				}
				PrincipleEntity rddts_1234 = new PrincipleEntity("每天活动，避免剧烈运动",
						rddts_desc);
				principleList.add(rddts_1234);
			}

			// Monitoring opens without the weight-control phrase the other blocks use. Weight
			// appears only through the weight-loss line below.
			String dqjc_desc = "";
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				dqjc_desc += "定期检测血糖、血压、血脂、尿酸等关键指标，并达标；";
			} else {
				dqjc_desc += "定期检测血糖、血压、血脂等关键指标，并达标；";
			}

			if (!"N".equals(codeValue.get("AI-00000280").getValue()) && !is_val("AI-00000281", new String[]{"1"})) {
				dqjc_desc += "定期做尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
			} else {
				dqjc_desc += "定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
			}

			if (is_have("AI-00000012") || is_have("AI-00000300")) {
				dqjc_desc += "定期做足部、下肢血管彩超、神经肌电图等检查。每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；";
			}

			String wst_result = "";
			if (!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
				wst_result = waist_result(codeValue.get("AI-00000268").getValue());
			}
			String bmi_result = bmi_result();

			if ("腹型肥胖".equals(wst_result) || "超重".equals(bmi_result)
					|| "肥胖".equals(bmi_result)) {
				String gj = "7%";
				String weight = codeValue.get("AI-00000037").getValue();
				if (!TextUtils.isEmpty(weight)) {
					gj = Double.parseDouble(weight) / 100 * 7 + "";
				}
				if (!"7%".equals(gj)) {
					DecimalFormat df = new DecimalFormat("#.00");
					double xx = Double.parseDouble(gj);
					gj = df.format(xx);
				}
				dqjc_desc += "减重"+gj+"公斤，每天量一次体重、腰围；";
			}

			// The cardiac and cerebral line is added for any part of the lipid test, a waist grade
			// of 腹型肥胖, or a BMI grade of 肥胖 when AI-00000037 is non-empty. The bone test then
			// picks one of two wordings.
			if (eq_indicator("AI-00000067","高") || eq_indicator("AI-00000068","轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069","高") || eq_indicator("AI-00000070","低") || is_have("AI-00000173") || eq_indicator("AI-00000268", "腹型肥胖") || eq_indicator("AI-00000037", "肥胖")) {
				if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
					dqjc_desc += "定期检查骨密度、心电图，超声心动、脑彩超";
				} else {
					dqjc_desc += "定期检查、心电图，超声心动、脑彩超";
				}
			}
			
			PrincipleEntity dqjc = new PrincipleEntity("定期监测", dqjc_desc);

			String kxss_name = "改善微循环、营养神经";
			String kxss_desc = "保护血管，改善微循环：蜂胶（蜂胶兼有提高抵抗力的作用）、沙棘葛根；";
			if (eq_indicator("AI-00000067","高") || eq_indicator("AI-00000068","轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069","高") || eq_indicator("AI-00000070","低") || is_have("AI-00000173")) {
				kxss_name += "、降低血脂";
			}
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				kxss_name += "、降低尿酸";
			}
			// 提高免疫力 is appended after the lipid and uric tags and before the gut-flora and bone
			// tags, which fixes the heading's order.
			kxss_name += "、提高免疫力";

			if (is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
				kxss_name += "、调整肠道菌群";
			}

			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				kxss_name += "、提高骨密度";
			}
			if (is_have("AI-00000300")||is_have("AI-00000301")||is_have("AI-00000012")) {
				kxss_desc += "营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
			} else {
				if (is_have("AI-00001131")) {
					kxss_desc += "营养神经：蜂王浆。";
				}
			}
			// A Y for AI-00000284 adds the lutein line here and the eye-care habit sentence
			// further down.
			if (is_have("AI-00000284")) {
				kxss_desc += "增加黄斑营养：叶黄素；";
			}
			if (is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
				kxss_desc += "调整肠道菌群：益生菌；";
			}
			if (kxss_name.contains("提高骨密度")) {
				kxss_desc += "增加骨密度：乳钙；保护骨关节、缓解疼痛：硫酸软骨素、氨基葡萄糖；";
			}

			if (kxss_name.contains("降低血脂")) {
				kxss_desc += "降脂：纳豆红曲、鱼油、他汀类降脂药；";
			}
			if (kxss_name.contains("降低尿酸")) {
				kxss_desc += "抑制尿酸合成，促进尿酸排泄：鲳鱼辣木。";
			}

			PrincipleEntity kxss = new PrincipleEntity(kxss_name, kxss_desc);

			// 戒除不良习惯
			String jcblxg_desc = "";
			if (is_have("AI-00000958")) {
				jcblxg_desc += "戒烟";
			}
			if (is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
				jcblxg_desc += "戒酒";
			}
			if (is_have("AI-00000284")) {
				jcblxg_desc += "注意用眼卫生，避免剧烈运动、搬重物、用力咳嗽、便秘。";
			}
			// The heading in this block has no accident wording. With none of the habit flags set,
			// the text is empty.
			PrincipleEntity jcblxg = new PrincipleEntity("戒除不良习惯", jcblxg_desc);

			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				PrincipleEntity dsty = new PrincipleEntity("多晒太阳，做好日常防护，避免摔倒。", "");
				principleList.add(dsty);
			}
			// 饭后使用漱口水，保持口腔清洁
			if (is_have("AI-00000323") || is_have("AI-00000325")) {
				PrincipleEntity fhsyskskq = new PrincipleEntity("饭后使用漱口水，保持口腔清洁", "");
				principleList.add(fhsyskskq);
			}
			// 加强足部自我护理
			if (is_have("AI-00000012") || is_have("AI-00000300")) {
				PrincipleEntity jqzbzwhl_limit = new PrincipleEntity("加强足部自我护理", "");
				principleList.add(jqzbzwhl_limit);
			}

			principleList.add(fzzd);
			principleList.add(xzys);
			principleList.add(dqjc);
			principleList.add(kxss);
			principleList.add(jcblxg);
		}
		// Holds only the entries of the one block that matched.
		return principleList;
	}



    /**
     * Ten blocks, one for each way of choosing three of the five flags. This method is called only
     * with exactly three flags true, so exactly one block adds to entityList. Within that block
     * the conditional entries go in as they are decided, and the core entries are added at the
     * block's end.
     */
    private List<PrincipleEntity> principle_thress(boolean daxueguan, boolean weixueguan,
                                                   boolean shenjing, boolean qita, boolean mianyi) {
        List<PrincipleEntity> entityList = new ArrayList<PrincipleEntity>();
        // Block for daxueguan, weixueguan and shenjing. The focus and staple-food texts are fixed,
        // and no uric or bone tags are built.
        if(daxueguan&&weixueguan&&shenjing) {
            //防治重点
            PrincipleEntity entity0 = new PrincipleEntity("防治重点", "控制血糖、血压、血脂，阻止病情进展；改善微循环，营养神经，缓解症状；稳定斑块，避免斑块破裂造成血管堵塞！");
            //饮食
            String name = "低糖、低盐、低脂、高纤维、高B族维生素饮食";
            String desc1 = "主食吃什么、吃多少，参考管家推荐；食盐＜6克/天；食用油＜25克/天。";
            if(is_val("AI-00000281",new String[]{"2","3"}) || is_have("AI-00000428")) {
                name = name + "，限制蛋白质摄入";
            }
            if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                desc1 = desc1 + "常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
            }
            // Not an else-if here: the wound-healing and B-vitamin lines are separate tests, so
            // both can appear together, for example with AI-00000012 Y, AI-00001150 at 2 and
            // AI-00000300 Y.
            if(is_have("AI-00000300") || is_have("AI-00000301")) {
                desc1 = desc1 + "常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
            }
            if(is_have("AI-00001131")) {
                desc1 = desc1 + "常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡。";
            }
            if(is_have("AI-00001132")) {
                desc1 = desc1 + "蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
            }
            PrincipleEntity entity1 = new PrincipleEntity(name, desc1);
            //运动
            if(is_val("AI-00001227",new String[]{"5","6"}) || is_val("AI-00000281",new String[]{"2","3"})) {
                PrincipleEntity entity2 = new PrincipleEntity("禁止运动","");
                entityList.add(entity2);
            } else {
                String desc2 = "运动量以微微出汗，但不感到疲劳为好。";
                if(is_have("AI-00000012") || is_val("AI-00001150",new String[]{"1"})) {
                    desc2 = desc2 + "避免下肢参与高强度运动，如跑步、下蹲等。";
                }
                if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                    desc2 = desc2 + "在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟。";
                }
                if(is_val("AI-00001227",new String[]{"1","2","3","4"})) {
                    desc2 = desc2 + "忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
                }
                PrincipleEntity entity2 = new PrincipleEntity("每天活动，避免剧烈运动", desc2);
                entityList.add(entity2);
            }
            //定期监测
            String desc3 = "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；";
            // The cardiac and cerebral line needs a Y for AI-00000794 or AI-00001179. Without
            // either, the monitoring text has no such line.
            if(is_have("AI-00000794") || is_have("AI-00001179")){
                desc3 = desc3 + "定期做心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
            }
            // Positive form of the kidney choice: an N for AI-00000280 or a 1 for AI-00000281
            // picks the microalbumin wording. This splits the cases the same way as the negated
            // form used in other blocks.
            if("N".equals(codeValue.get("AI-00000280").getValue()) || is_val("AI-00000281",new String[]{"1"})){
                desc3 = desc3 + "定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            } else {
                desc3 = desc3 + "定期做尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            }
            if(is_have("AI-00000012") || is_have("AI-00000300")){
                desc3 = desc3 + "每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；定期做足部、下肢血管彩超、神经肌电图等检查。";
            }
            PrincipleEntity entity3 = new PrincipleEntity("定期监测", desc3);
            //保护血管和神经
            String name4 = "保护血管、营养神经";
            String desc4 = "保护血管内皮，增加血管弹性：蜂胶；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林。必要时做支架或搭桥手术。";
            if(is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
                name4 = name4 + "、调整肠道菌群";
            }
            // Same nerve-nutrition choice as elsewhere: the full list for AI-00000300, AI-00000301
            // or AI-00000012, otherwise the short line for AI-00001131.
            if(is_have("AI-00000300") || is_have("AI-00000301") || is_have("AI-00000012")) {
                desc4 += "营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
            }else if(is_have("AI-00001131")){
                desc4 =desc4 +"营养神经：蜂王浆。";
            }

            if (name4.contains("调整肠道菌群")) {
                desc4 += "调整肠道菌群：益生菌。";
            }
            if(is_have("AI-00000002")) {
                desc4 = desc4 + "增加心肌细胞能量：辅酶Q10。";
            }
            PrincipleEntity entity4 = new PrincipleEntity(name4, desc4);
            //戒除不良习惯
            String desc5 = "";
            if(is_have("AI-00000958")) {
                desc5  = desc5 + "戒烟。";
            }
            if(is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
                desc5  = desc5 + "戒酒。";
            }
            desc5  = desc5 + "保持良好心态，避免情绪激动。避免便秘、饱餐、寒冷刺激、熬夜等。";
            PrincipleEntity entity5 = new PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", desc5);
            //加强足部自我护理
            if(is_have("AI-00000012") || is_have("AI-00000300")) {
                PrincipleEntity entity6 = new PrincipleEntity("加强足部自我护理","");
                entityList.add(entity6);
            }

            // The exercise entry was already added inside its branch, so it comes before foot care
            // and the core entries. The core order here is focus, diet, monitoring, supplements
            // and habits.
            entityList.add(entity0);
            entityList.add(entity1);
            entityList.add(entity3);
            entityList.add(entity4);
            entityList.add(entity5);
        }
        // Block for daxueguan, weixueguan and qita. Uric and bone texts appear, but no nerve texts
        // do.
        if(daxueguan&&weixueguan&&qita){
            //防治重点
            String desc0 = "";
            if(eq_indicator("AI-00000381","高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {//尿酸或痛风
                desc0 = desc0 + "控制血糖、血脂、血压、体重、尿酸，保护血管，阻止病情进展；";
            } else {
                desc0 = desc0 + "控制血糖、血脂、血压、体重，保护血管，阻止病情进展；";
            }
            desc0 = desc0 + "改善微循环，减少微血栓，缓解症状；稳定斑块，避免斑块破裂造成血管堵塞！";
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {//骨密度
                desc0 = desc0 + "增加骨密度，避免骨折。";
            }
            PrincipleEntity entity0 = new PrincipleEntity("防治重点", desc0);
            //饮食
            String name = "低糖、低盐、低脂";
            String desc1 = "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                name += "、低嘌呤";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {//骨密度
                name += "、高钙";
            }
            // Appended after any tags. The protein clause then follows with a full-width comma
            // under the usual AI-00000281 or AI-00000428 rule.
            name += "高纤维饮食";
            if(is_val("AI-00000281",new String[]{"2","3"}) || is_have("AI-00000428")) {
                name+= "，限制蛋白质摄入";
            }
            if(is_have("AI-00000280") || is_have("AI-00000428")){
                desc1 += "主食吃什么、吃多少，参考管家推荐；";
            }
            // A fixed salt, oil, vegetable and coarse-grain sentence, added after the optional
            // staple-food hint.
            desc1 += "食盐＜6克/天；食用油＜25克/天。新鲜蔬菜500克/天，粗粮≥1餐/天。";
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")){
                desc1 = desc1 + "常吃牛奶、豆类等高钙食物！";
            }
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                desc1 = desc1 + "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
            }
            PrincipleEntity entity1 = new PrincipleEntity(name, desc1);
            //运动
            if(is_val("AI-00001227",new String[]{"5","6"}) || is_val("AI-00000281",new String[]{"2","3"})) {
                PrincipleEntity entity2 = new PrincipleEntity("禁止运动","");
                entityList.add(entity2);
            } else {
                String desc2 = "运动量以微微出汗，但不感到疲劳为好。";
                if(is_val("AI-00001227",new String[]{"1","2","3","4"})) {
                    desc2 = desc2 + "忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
                }
                PrincipleEntity entity2 = new PrincipleEntity("每天活动，避免剧烈运动", desc2);
                entityList.add(entity2);
            }
            //定期监测
            String desc3 = "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                desc3 = desc3 + "控制体重，定期检测血糖、血压、血脂、尿酸等关键指标，并达标；";
            } else {
                desc3 = desc3 + "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；";
            }
            // In this test only the three flags AI-00001208, AI-00000015 and AI-00000354 choose
            // the bone-density wording; the AI-00000410 grade is not consulted.
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")){
                desc3 = desc3 + "定期做骨密度、心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
            }else{
                desc3 = desc3 + "定期做心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
            }
            if("N".equals(codeValue.get("AI-00000280").getValue()) || is_val("AI-00000281",new String[]{"1"})){
                desc3 = desc3 + "定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            } else {
                desc3 = desc3 + "定期做尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            }
            PrincipleEntity entity3 = new PrincipleEntity("定期监测", desc3);
            //保护血管
            String name4 = "保护血管";
            String desc4 = "保护血管内皮，增加血管弹性：蜂胶；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林。必要时做支架或搭桥手术。";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                name4 = name4 + "、降低尿酸";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                name4 = name4 + "、增加骨密度";
            }
            // Keyed on 增加骨密度 and 降低尿酸 in name4, so these lines follow the tags appended just
            // above.
            if(name4.contains("增加骨密度")) {
                desc4 = desc4 + "增加骨密度：乳钙；保护骨关节，缓解疼痛：硫酸软骨素、氨基葡萄糖。";
            }
            if(name4.contains("降低尿酸")) {
                desc4 = desc4 + "抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
            }
            if(is_have("AI-00000002")) {
                desc4 = desc4 + "增加心肌细胞能量：辅酶Q10。";
            }
            PrincipleEntity entity4 = new PrincipleEntity(name4, desc4);
            //戒除不良习惯
            String desc5 = "";
            if(is_have("AI-00000958")) {
                desc5  = desc5 + "戒烟。";
            }
            if(is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
                desc5  = desc5 + "戒酒。";
            }
            desc5  = desc5 + "保持良好心态，避免情绪激动。避免便秘、饱餐、寒冷刺激、熬夜等。";
            PrincipleEntity entity5 = new PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", desc5);
            //多晒太阳
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                // Sun entry under the full bone test. It is added before the core entries.
                PrincipleEntity entity7 = new PrincipleEntity("多晒太阳，做好日常防护，避免摔倒","");
                entityList.add(entity7);
            }

            entityList.add(entity0);
            entityList.add(entity1);
            entityList.add(entity3);
            entityList.add(entity4);
            entityList.add(entity5);
        }
        // Block for daxueguan, weixueguan and mianyi. The texts are mostly fixed, with lutein,
        // coenzyme and mouthwash additions.
        if(daxueguan&&weixueguan&&mianyi) {
            //防治重点
            PrincipleEntity entity0 = new PrincipleEntity("防治重点", "控制血糖、血压、血脂，阻止病情进展；改善微循环，减少微血栓，缓解症状；稳定斑块，避免斑块破裂造成血管堵塞！提高抵抗力，避免反复感染！");
            //饮食
            String name = "低糖、低盐、低脂、高纤维饮食";
            String desc1 = "";
            if(is_val("AI-00000281",new String[]{"2","3"}) || is_have("AI-00000428")) {
                name = name + "，限制蛋白质摄入";
            }
            if(is_have("AI-00000280") || is_have("AI-00000428")){
                desc1 += "主食吃什么、吃多少，参考管家推荐；";
            }
            desc1 += "食盐＜6克/天；食用油＜25克/天。";
            // A Y for AI-00000284 or AI-00000286 switches to the vegetable line that names lutein.
            if(is_have("AI-00000284") || is_have("AI-00000286")) {
                desc1 = desc1 + "多吃蔬菜，尤其是黄绿色蔬菜，补充叶黄素。";
            } else {
                desc1 = desc1 + "多吃蔬菜。";
            }
            PrincipleEntity entity1 = new PrincipleEntity(name, desc1);
            //运动
            if(is_val("AI-00001227",new String[]{"5","6"}) || is_val("AI-00000281",new String[]{"2","3"})) {
                PrincipleEntity entity2 = new PrincipleEntity("禁止运动","");
                entityList.add(entity2);
            } else {
                String desc2 = "运动量以微微出汗，但不感到疲劳为好。";
                if(is_val("AI-00001227",new String[]{"1","2","3","4"})) {
                    desc2 = desc2 + "忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
                }
                PrincipleEntity entity2 = new PrincipleEntity("每天活动，避免剧烈运动", desc2);
                entityList.add(entity2);
            }
            //定期监测
            String desc3 = "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；定期做心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
            if("N".equals(codeValue.get("AI-00000280").getValue()) || is_val("AI-00000281",new String[]{"1"})){
                desc3 = desc3 + "定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            } else {
                desc3 = desc3 + "定期做尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            }
            PrincipleEntity entity3 = new PrincipleEntity("定期监测", desc3);
            //保护血管
            String desc4 = "保护血管内皮，增加血管弹性：蜂胶；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林。必要时做支架或搭桥手术。";
            if(is_have("AI-00000284")) {
                desc4 = desc4 + "增加黄斑营养：叶黄素。";
            }
            if(is_have("AI-00000002")) {
                desc4 = desc4 + "增加心肌细胞能量：辅酶Q10。";
            }
            // The heading is fixed here. The lutein and coenzyme lines depend on AI-00000284 and
            // AI-00000002.
            PrincipleEntity entity4 = new PrincipleEntity("保护血管、改善微循环", desc4);
            //戒除不良习惯
            String desc5 = "";
            if(is_have("AI-00000958")) {
                desc5  = desc5 + "戒烟。";
            }
            if(is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
                desc5  = desc5 + "戒酒。";
            }
            desc5  = desc5 + "保持良好心态，避免情绪激动。避免便秘、饱餐、寒冷刺激、熬夜等。";
            PrincipleEntity entity5 = new PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", desc5);
            //漱口水
            if(is_have("AI-00000323") || is_have("AI-00000325")) {
                PrincipleEntity entity6 = new PrincipleEntity("饭后使用漱口水，保持口腔清洁","");
                entityList.add(entity6);
            }

            // Order for this block: exercise, mouthwash, then focus, diet, monitoring, supplements
            // and habits.
            entityList.add(entity0);
            entityList.add(entity1);
            entityList.add(entity3);
            entityList.add(entity4);
            entityList.add(entity5);
        }
        // Block for daxueguan, shenjing and qita. Exercise is never disabled, and its entry is
        // appended among the core entries.
        if(daxueguan&&shenjing&&qita) {
            //防治重点
            String desc0 = "控制血糖、血压、血脂";
            // Same weight-tag rule as principle_four's fourth block: a waist grade of 腹型肥胖, or a
            // BMI grade of 肥胖 or 超重 when AI-00000037 is non-empty.
            if(eq_indicator("AI-00000268", "腹型肥胖") || eq_indicator("AI-00000037", "肥胖", "超重")) {
                desc0 = desc0 + "、体重";
            }
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                desc0 = desc0 + "、尿酸";
            }
            desc0 = desc0 + "，保护血管，阻止病情进展；改善微循环、营养神经，缓解症状；稳定斑块，避免斑块破裂造成血管堵塞！";
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                desc0 = desc0 + "增加骨密度，避免骨折。";
            }
            PrincipleEntity entity0 = new PrincipleEntity("防治重点", desc0);
            //饮食
            String name1 = "低糖、低盐、低脂";
            String desc1 = "主食吃什么、吃多少，参考管家推荐；食盐＜6克/天；食用油＜25克/天。";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                name1 = name1 + "、低嘌呤";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                name1 = name1 + "、高钙";
            }
            if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                name1 = name1 + "、高蛋白";
            }
            name1 = name1 + "、高B族维生素饮食 ";
            // The same compound test adds 、高蛋白 to the title above and the wound-healing line here,
            // so the two always appear together.
            if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                desc1 = desc1 + "常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
            } else if(is_have("AI-00000300") || is_have("AI-00000301")) {
                desc1 = desc1 + "常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
            }
            if(is_have("AI-00001131")) {
                desc1 = desc1 + "常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡。";
            }
            // Vegetables are added for AI-00001132, for any part of the lipid test, or for any
            // part of the uric test.
            if(is_have("AI-00001132") || eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069", "高") || eq_indicator("AI-00000070","低") || is_have("AI-00000173") || eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                desc1 = desc1 + "蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
            }
            if(name1.contains("高钙")) {
                desc1 = desc1 + "每天摄入钙1000m克,除了常吃高钙食物（牛奶、豆类），还应额外补充钙！";
            }
            if(name1.contains("低嘌呤")) {
                desc1 = desc1 + "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
            }
            PrincipleEntity entity1 = new PrincipleEntity(name1, desc1);
            //适度运动
            String desc2 = "运动量以微微出汗，但不感到疲劳为好。";
            if(is_have("AI-00000012") || is_val("AI-00001150",new String[]{"1"})) {
                desc2 = desc2 + "避免下肢参与高强度运动，如跑步、下蹲等。";
            }
            if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                desc2 = desc2 + "在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟。";
            }
            PrincipleEntity entity2 = new PrincipleEntity("每天活动，避免剧烈运动", desc2);
            //定期监测
            String desc3 = "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                desc3 = desc3 + "控制体重，定期检测血糖、血压、血脂、尿酸等关键指标，并达标；";
            } else {
                desc3 = desc3 + "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；";
            }
            desc3 = desc3 + "定期检查心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
            if(is_have("AI-00000012") || is_have("AI-00000300")) {
                desc3 = desc3 + "每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；";
                if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                    desc3 = desc3 + "定期做骨密度、足部、下肢血管彩超、神经肌电图等检查。";
                } else {
                    desc3 = desc3 + "定期做足部、下肢血管彩超、神经肌电图等检查。";
                }
            }
            //超重、肥胖或腹型肥胖时，建议减重当前体重的7%
            String result = "";
            if(!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
                result = waist_result(codeValue.get("AI-00000268").getValue());
            }
            String bmi_result = bmi_result();
            if("腹型肥胖".equals(result) || "超重".equals(bmi_result) || "肥胖".equals(bmi_result)) {
                String gj = "7%";
                String weight_val = codeValue.get("AI-00000037").getValue();
                if(!TextUtils.isEmpty(weight_val)) {
                    // Uses 100.0 and 7.0 but gives the same double as the integer form elsewhere:
                    // a weight of 50 yields 3.5, formatted below as 3.50.
                    gj = Double.parseDouble(weight_val) / 100.0 * 7.0 + "";
                }
                if(!"7%".equals(gj)) {
                    DecimalFormat df = new DecimalFormat("#.00");
                    double xx = Double.parseDouble(gj);
                    gj = df.format(xx);
                }
                desc3 = desc3 + "减重" + gj + "公斤，每天量一次体重、腰围；";
            }
            PrincipleEntity entity3 = new PrincipleEntity("定期监测", desc3);
            //保护血管和神经
            String name4 = "保护血管、营养神经";
            String desc4 = "保护血管内皮，增加血管弹性：蜂胶；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林。必要时做支架或搭桥手术。";
            if(eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069", "高") || eq_indicator("AI-00000070","低") || is_have("AI-00000173")) {
                name4 = name4 + "、降低血脂";
            }
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                name4 = name4 + "、降低尿酸";
            }
            if(is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
                name4 = name4 + "、调整肠道菌群";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                name4 = name4 + "、提高骨密度";
            }
            if(is_have("AI-00000300") || is_have("AI-00000301") || is_have("AI-00000012")) {
                desc4 = desc4 + "营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
            } else if(is_have("AI-00001131")) {
                desc4 = desc4 + "营养神经：蜂王浆。";
            }
            if(name4.contains("调整肠道菌群")) {
                desc4 = desc4 + "调整肠道菌群：益生菌。";
            }
            if(name4.contains("提高骨密度")) {
                desc4 = desc4 + "增加骨密度：乳钙；保护骨关节，缓解疼痛：硫酸软骨素、氨基葡萄糖。";
            }
            // Repeats the uric test rather than checking name4, so it matches the 降低尿酸 tag only
            // because the conditions are the same.
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                desc4 = desc4 + "抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
            }
            if(is_have("AI-00000002")) {
                desc4 = desc4 + "增加心肌细胞能量：辅酶Q10。";
            }
            PrincipleEntity entity4 = new PrincipleEntity(name4, desc4);
            //戒除不良习惯
            String desc5 = "";
            if(is_have("AI-00000958")) {
                desc5  = desc5 + "戒烟。";
            }
            if(is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
                desc5  = desc5 + "戒酒。";
            }
            desc5  = desc5 + "保持良好心态，避免情绪激动。避免便秘、饱餐、寒冷刺激、熬夜等。";
            PrincipleEntity entity5 = new PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", desc5);
            //多晒太阳
            if(name4.contains("提高骨密度")) {
                // Keyed on name4 containing 提高骨密度, which the bone test added above.
                PrincipleEntity entity6 = new PrincipleEntity("多晒太阳，做好日常防护，避免摔倒","");
                entityList.add(entity6);
            }
            //加强足部自我护理
            if(is_have("AI-00000012") || is_have("AI-00000300")) {
                PrincipleEntity entity7 = new PrincipleEntity("加强足部自我护理","");
                entityList.add(entity7);
            }

            // This block adds six core entries, exercise among them, after the conditional sun and
            // foot entries.
            entityList.add(entity0);
            entityList.add(entity1);
            entityList.add(entity2);
            entityList.add(entity3);
            entityList.add(entity4);
            entityList.add(entity5);
        }
        // Block for daxueguan, shenjing and mianyi. The focus text and title are fixed, and the
        // protein advice sits in the diet text rather than the title.
        if(daxueguan&&shenjing&&mianyi) {
            //防治重点
            String desc = "控制血糖、血压、血脂，阻止病情进展；改善微循环、营养神经，缓解症状；稳定斑块，避免斑块破裂造成血管堵塞！提高免疫力，防止频繁感染！";
            PrincipleEntity entity0 = new PrincipleEntity("防治重点", desc);
            //饮食调节
            String name = "低糖、低盐、低脂、高B族维生素饮食 ";
            String desc1 = "主食吃什么、吃多少，参考管家推荐；食盐＜6克/天；食用油＜25克/天；适量摄入鱼肉、去皮鸡鸭肉、蛋、瘦肉等高蛋白食物。";
            // Uses ||: either a Y for AI-00000012 or an AI-00001150 value of 2 to 6 adds the
            // wound-healing line; otherwise the B-vitamin line is considered.
            if(is_have("AI-00000012") || is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                desc1 = desc1 + "常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
            } else if(is_have("AI-00000300") || is_have("AI-00000301")) {
                desc1 = desc1 + "常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
            }
            if(is_have("AI-00001131")) {
                desc1 = desc1 + "常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡；";
            }
            if(is_have("AI-00001132")) {
                desc1 = desc1 + "蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
            }
            PrincipleEntity entity1 = new PrincipleEntity(name, desc1);
            //适度运动
            String desc2 = "运动量以微微出汗，但不感到疲劳为好。";
            if(is_have("AI-00000012") || is_val("AI-00001150",new String[]{"1"})) {
                desc2 = desc2 + "避免下肢参与高强度运动，如跑步、下蹲等。";
            }
            if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                desc2 = desc2 + "在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；";
            }
            PrincipleEntity entity2 = new PrincipleEntity("每天活动，避免剧烈运动", desc2);

            //定期监测
            String desc3 = "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；定期做心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
            if(is_have("AI-00000012") || is_have("AI-00000300")) {
                desc3 = desc3 + "定期做足部、下肢血管彩超、神经肌电图等检查。每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；";
            }
            PrincipleEntity entity3 = new PrincipleEntity("定期监测", desc3);
            //保护血管和神经
            String desc4 = "保护血管内皮，增加血管弹性：蜂胶；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林；必要时做支架或搭桥手术。";
            String name4;
            // The heading is picked whole from two fixed strings rather than built by appending.
            if(is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
                name4 = "保护血管、营养神经、调整肠道菌群";
            } else {
                name4 = "保护血管、营养神经";
            }
            if(is_have("AI-00000300") || is_have("AI-00000301") || is_have("AI-00000012")) {
                desc4 += "营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
            } else if(is_have("AI-00001131")){
                desc4 += "营养神经：蜂王浆。";
            }
            if(is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
                desc4 += "调整肠道菌群：益生菌；";
            }
            if(is_have("AI-00000002")) {
                desc4 = desc4 + "增加心肌细胞能量：辅酶Q10。";
            }
            PrincipleEntity entity4 = new PrincipleEntity(name4, desc4);
            //戒除不良习惯
            String desc5 = "";
            if(is_have("AI-00000958")) {
                desc5  = desc5 + "戒烟";
            }
            if(is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
                desc5  = desc5 + "戒酒";
            }
            desc5  = desc5 + "保持良好心态，避免情绪激动避免便秘、饱餐、寒冷刺激、熬夜等";
            PrincipleEntity entity5 = new PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", desc5);
            //漱口水
            if(is_have("AI-00000323") || is_have("AI-00000325")) {
                PrincipleEntity entity6 = new PrincipleEntity("饭后使用漱口水，保持口腔清洁","");
                entityList.add(entity6);
            }
            //加强足部自我护理
            if(is_have("AI-00000012") || is_have("AI-00000300")) {
                PrincipleEntity entity7 = new PrincipleEntity("加强足部自我护理","");
                entityList.add(entity7);
            }

            // Order for this block: mouthwash, foot care, then focus, diet, exercise, monitoring,
            // supplements and habits.
            entityList.add(entity0);
            entityList.add(entity1);
            entityList.add(entity2);
            entityList.add(entity3);
            entityList.add(entity4);
            entityList.add(entity5);
        }
        // Block for daxueguan, qita and mianyi. Exercise is a fixed entry with empty text, and no
        // nerve wording is built.
        if(daxueguan&&qita&&mianyi) {
            //防治重点
            String desc0 = "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                desc0 = desc0 + "控制血糖、血压、血脂、尿酸，阻止病情进展；";
            } else {
                desc0 = desc0 + "控制血糖、血压、血脂，阻止病情进展；";
            }
            desc0 = desc0 + "稳定斑块、缓解症状，避免斑块破裂造成血管堵塞！";
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {//骨密度
                desc0 = desc0 + "增加骨密度，避免骨折！";
            }
            desc0 = desc0 + "提高抵抗力，避免反复感染！";
            PrincipleEntity entity0 = new PrincipleEntity("防治重点", desc0);
            //饮食
            String name = "低糖、低盐、低脂";
            // Starts with a fixed staple-food hint and oil limit. This block's diet text does not
            // mention salt.
            String desc1 = "主食吃什么、吃多少，参考管家推荐；食用油＜25克/天；";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                name += "、低嘌呤";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {//骨密度
                name += "、高钙";
            }
            name += "高纤维饮食";
            // Keyed on the title's tags, so the calcium and purine lines follow the bone and uric
            // tests.
            if(name.contains("高钙")){
                desc1 = desc1 + "常吃牛奶、豆类等高钙食物！";
            }
            if(name.contains("低嘌呤")){
                desc1 = desc1 + "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
            }
            PrincipleEntity entity1 = new PrincipleEntity(name, desc1);
            //运动
            PrincipleEntity entity2 = new PrincipleEntity("每天活动，避免剧烈运动", "");
            //定期监测
            String desc3 = "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                desc3 = desc3 + "控制体重，定期检测血糖、血压、血脂、尿酸等关键指标，并达标；";
            } else {
                desc3 = desc3 + "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                desc3 = desc3 + "定期做骨密度、心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
            } else {
                desc3 = desc3 + "定期做心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
            }
            //超重、肥胖或腹型肥胖时，建议减重当前体重的7%
            String result = "";
            if(!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
                result = waist_result(codeValue.get("AI-00000268").getValue());
            }
            String bmi_result = bmi_result();
            if("腹型肥胖".equals(result) || "超重".equals(bmi_result) || "肥胖".equals(bmi_result)) {
                String gj = "7%";
                String weight_val = codeValue.get("AI-00000037").getValue();
                if(!TextUtils.isEmpty(weight_val)) {
                    gj = Double.parseDouble(weight_val) / 100.0 * 7.0 + "";
                }
                if(!"7%".equals(gj)) {
                    DecimalFormat df = new DecimalFormat("#.00");
                    double xx = Double.parseDouble(gj);
                    gj = df.format(xx);
                }
                desc3 = desc3 + "减重" + gj + "公斤，每天量一次体重、腰围；";
            }
            PrincipleEntity entity3 = new PrincipleEntity("定期监测", desc3);
            //保护血管
            String name4 = "保护血管";
            String desc4 = "保护血管内皮，增加血管弹性：蜂胶（蜂胶兼有提高抵抗力的作用）；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林；必要时做支架或搭桥手术。";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                name4 = name4 + "、降低尿酸";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                name4 = name4 + "、提高骨密度";
            }
            if(name4.contains("提高骨密度")){
                desc4 = desc4 + "增加骨密度：乳钙；保护骨关节，缓解疼痛：硫酸软骨素、氨基葡萄糖；";
            }
            if(name4.contains("降低尿酸")) {
                desc4 = desc4 + "抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
            }
            if(is_have("AI-00000002")) {
                desc4 = desc4 + "增加心肌细胞能量：辅酶Q10。";
            }
            PrincipleEntity entity4 = new PrincipleEntity(name4, desc4);
            //戒除不良习惯
            String desc5 = "";
            if(is_have("AI-00000958")) {
                desc5  = desc5 + "戒烟";
            }
            if(is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
                desc5  = desc5 + "戒酒";
            }
            desc5  = desc5 + "保持良好心态，避免情绪激动避免便秘、饱餐、寒冷刺激、熬夜等";
            PrincipleEntity entity5 = new PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", desc5);
            //漱口水
            if(is_have("AI-00000323") || is_have("AI-00000325")) {
                PrincipleEntity entity6 = new PrincipleEntity("饭后使用漱口水，保持口腔清洁","");
                entityList.add(entity6);
            }
            //多晒太阳
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                PrincipleEntity entity7 = new PrincipleEntity("多晒太阳，做好日常防护，避免摔倒","");
                entityList.add(entity7);
            }
            // Order for this block: mouthwash, sun, then six core entries.
            entityList.add(entity0);
            entityList.add(entity1);
            entityList.add(entity2);
            entityList.add(entity3);
            entityList.add(entity4);
            entityList.add(entity5);
        }
        // Block for weixueguan, shenjing and qita. It builds kidney, foot and eye wording, plus
        // lipid-driven examinations.
        if(weixueguan&&shenjing&&qita) {
            //防治重点
            String desc0 = "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                desc0 = desc0 + "控制血糖、血脂、血压、体重、尿酸，保护血管，阻止病情进展；";
            } else {
                desc0 = desc0 + "控制血糖、血脂、血压、体重，保护血管，阻止病情进展；";
            }
            desc0 = desc0 + "改善微循环、营养神经，缓解症状。";
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {//骨密度
                desc0 = desc0 + "增加骨密度，避免骨折。";
            }
            PrincipleEntity entity0 = new PrincipleEntity("防治重点", desc0);
            //饮食
            String name = "低糖、低盐、低脂";
            String desc1 = "主食吃什么、吃多少，参考管家推荐；食盐＜6克/天；食用油＜25克/天；";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                name += "、低嘌呤";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {//骨密度
                name += "、高钙";
            }
            if(is_have("AI-00001132")){
                name += "、高纤维";
            }
            name += "、高维生素饮食";
            if(is_val("AI-00000281",new String[]{"2","3"}) || is_have("AI-00000428")) {
                name+= "，限制蛋白质摄入";
            }
            if(is_have("AI-00001132")) {
                desc1 = desc1 + "蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
            }
            // Uses ||: either a Y for AI-00000012 or an AI-00001150 value of 2 to 6 adds the
            // wound-healing line; otherwise a Y for AI-00000300 or AI-00000301 adds the B-vitamin
            // line.
            if(is_have("AI-00000012") || is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                desc1 = desc1 + "常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
            } else if(is_have("AI-00000300") || is_have("AI-00000301")) {
                desc1 = desc1 + "常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {//骨密度
                desc1 = desc1 + "常吃牛奶、豆类等高钙食物！";
            }
            if(name.contains("低嘌呤")){
                desc1 = desc1 + "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
            }
            if(is_have("AI-00001131")) {
                desc1 = desc1 + "常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡；";
            }
            PrincipleEntity entity1 = new PrincipleEntity(name, desc1);
            //运动
            if(is_val("AI-00001227",new String[]{"5","6"}) || is_val("AI-00000281",new String[]{"2","3"})) {
                PrincipleEntity entity2 = new PrincipleEntity("禁止运动","");
                entityList.add(entity2);
            } else {
                // The exercise text starts empty, so without any matching condition the entry has
                // only its heading.
                String desc2 = "";
                if(is_have("AI-00000012") || is_val("AI-00001150",new String[]{"1"})) {
                    desc2 = desc2 + "避免下肢参与高强度运动，如跑步、下蹲等。";
                }
                if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                    desc2 = desc2 + "在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；";
                }
                if(is_val("AI-00001227",new String[]{"1","2","3","4"})) {
                    desc2 = desc2 + "忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
                }
                PrincipleEntity entity2 = new PrincipleEntity("每天活动，避免剧烈运动", desc2);
                entityList.add(entity2);
            }
            //定期监测
            String desc3 = "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                desc3 = desc3 + "定期检测血糖、血压、血脂、尿酸等关键指标，并达标；";
            } else {
                desc3 = desc3 + "定期检测血糖、血压、血脂等关键指标，并达标；";
            }
            // The microalbumin wording applies for an N on AI-00000280 or an AI-00000281 value of
            // 1, 2 or 3. In several other blocks only the value 1 counts.
            if("N".equals(codeValue.get("AI-00000280").getValue()) || is_val("AI-00000281",new String[]{"1","2","3"})) {
                desc3 = desc3 + "定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            } else {
                desc3 = desc3 + "定期做尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            }
            if(is_have("AI-00000012") || is_have("AI-00000300")) {
                desc3 = desc3 + "定期做足部、下肢血管彩超、神经肌电图等检查。";
            }
            // The daily foot self-check sentence is added unconditionally in this block, after the
            // optional examination line.
            desc3 = desc3 + "每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；";
            //超重、肥胖或腹型肥胖时，建议减重当前体重的7%
            String result = "";
            if(!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
                result = waist_result(codeValue.get("AI-00000268").getValue());
            }
            String bmi_result = bmi_result();
            if("腹型肥胖".equals(result) || "超重".equals(bmi_result) || "肥胖".equals(bmi_result)) {
                String gj = "7%";
                String weight_val = codeValue.get("AI-00000037").getValue();
                if(!TextUtils.isEmpty(weight_val)) {
                    gj = Double.parseDouble(weight_val) / 100.0 * 7.0 + "";
                }
                if(!"7%".equals(gj)) {
                    DecimalFormat df = new DecimalFormat("#.00");
                    double xx = Double.parseDouble(gj);
                    gj = df.format(xx);
                }
                desc3 = desc3 + "减重" + gj + "公斤，每天量一次体重、腰围；";
            }
            // Adds cardiac and cerebral examinations for any part of the lipid test, a waist grade
            // of 腹型肥胖, or a BMI grade of 肥胖 with a non-empty AI-00000037. The bone test picks the
            // wording.
            if(eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069", "高")|| eq_indicator("AI-00000070","低") || is_have("AI-00000173") ||eq_indicator("AI-00000268","腹型肥胖") || eq_indicator("AI-00000037","肥胖")){
                if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                    desc3 = desc3 + "定期做骨密度、心电图，超声心动、脑彩超";
                } else {
                    desc3 = desc3 + "定期做心电图，超声心动、脑彩超";
                }
            }
            PrincipleEntity entity3 = new PrincipleEntity("定期监测", desc3);
            //改善微循环、营养神经
            String name4 = "改善微循环、营养神经";
            String desc4 = "保护血管，改善微循环：蜂胶、沙棘葛根；";
            if(eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069", "高")|| eq_indicator("AI-00000070","低") || is_have("AI-00000173")) {
                name4 += "、降低血脂";
            }
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                name4 = name4 + "、降低尿酸";
            }
            if(is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
                name4 = name4 + "、调整肠道菌群";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                name4 = name4 + "、提高骨密度";
            }
            // The two nerve-nutrition lines are separate ifs here, so both can be added together.
            if(is_have("AI-00000300") || is_have("AI-00000301") || is_have("AI-00000012")) {
                desc4 = desc4 + "营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
            }
            if(is_have("AI-00001131")){
                desc4 = desc4 + "营养神经：蜂王浆。";
            }
            if(is_have("AI-00000284")) {
                desc4 = desc4 + "增加黄斑营养：叶黄素；";
            }
            if(is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
                desc4 = desc4 + "调整肠道菌群：益生菌；";
            }
            if(name4.contains("提高骨密度")) {
                desc4 = desc4 + "增加骨密度：乳钙；保护骨关节、缓解疼痛：硫酸软骨素、氨基葡萄糖；";
            }
            if(name4.contains("降低血脂")) {
                desc4 = desc4 + "降脂：纳豆红曲、鱼油、他汀类降脂药；";
            }
            if(name4.contains("降低尿酸")) {
                desc4 = desc4 + "抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
            }
            PrincipleEntity entity4 = new PrincipleEntity(name4, desc4);
            //戒除不良习惯
            String desc5 = "";
            if(is_have("AI-00000958")) {
                desc5  = desc5 + "戒烟";
            }
            if(is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
                desc5  = desc5 + "戒酒";
            }
            if(is_have("AI-00000284")){
                desc5 = desc5 + "注意用眼卫生，避免剧烈运动、搬重物、用力咳嗽、便秘。";
            }
            PrincipleEntity entity5 = new PrincipleEntity("戒除不良习惯", desc5);
            //多晒太阳
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                PrincipleEntity entity6 = new PrincipleEntity("多晒太阳，做好日常防护，避免摔倒","");
                entityList.add(entity6);
            }
            //加强足部
            if(is_have("AI-00000012") || is_have("AI-00000300")) {
                PrincipleEntity entity7 = new PrincipleEntity("加强足部自我护理","");
                entityList.add(entity7);
            }

            // Order for this block: exercise, sun, foot care, then focus, diet, monitoring,
            // supplements and habits.
            entityList.add(entity0);
            entityList.add(entity1);
            entityList.add(entity3);
            entityList.add(entity4);
            entityList.add(entity5);
        }
        // Block for weixueguan, shenjing and mianyi. Mouthwash and foot care are unconditional
        // here and come last.
        if(weixueguan&&shenjing&&mianyi) {
            //防治重点
            String desc0 = "稳定血糖、血压，阻止病情进展；改善微循环、营养神经，缓解症状；提高抵抗力，防止频繁感染。";
            PrincipleEntity entity0 = new PrincipleEntity("防治重点", desc0);
            //饮食调节
            String name1 = "低糖、低盐、高维生素";
            String desc1 = "";
            if(is_have("AI-00001132")) {
                name1 = name1 + "、高纤维";
            }
            // The title's 饮食 ending is appended after the optional 高纤维 tag, and the protein clause
            // after that.
            name1 = name1 + "饮食";
            if(is_val("AI-00000281",new String[]{"2","3"}) || is_have("AI-00000428")) {
                name1 = name1 + "，限制蛋白质摄入";
            }
            if(is_have("AI-00000280") || is_have("AI-00000428")){
                desc1 += "主食吃什么、吃多少，参考管家推荐；";
            }
            desc1 = desc1 + "食盐＜6克/天；";
            if(is_have("AI-00001132")) {
                desc1 = desc1 + "蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
            }
            if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                desc1 = desc1 + "常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
            } else if(is_have("AI-00000300") || is_have("AI-00000301")) {
                desc1 = desc1 + "常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
            }
            if(is_have("AI-00001131")) {
                desc1 = desc1 + "常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡；";
            }
            PrincipleEntity entity1 = new PrincipleEntity(name1, desc1);
            //运动
            if(is_val("AI-00000281",new String[]{"2","3"}) || is_val("AI-00001227",new String[]{"5","6"})) {
                PrincipleEntity entity2 = new PrincipleEntity("禁止运动","");
                entityList.add(entity2);
            } else {
                String desc2 = "";
                if(is_have("AI-00000012") || is_val("AI-00001150",new String[]{"1"})) {
                    desc2 = desc2 + "避免下肢参与高强度运动，如跑步、下蹲等。";
                }
                if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                    desc2 = desc2 + "在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；";
                }
                if(is_val("AI-00001227",new String[]{"1","2","3","4"})) {
                    desc2 = desc2 + "忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
                }
                PrincipleEntity entity2 = new PrincipleEntity("每天活动，避免剧烈运动", desc2);
                entityList.add(entity2);
            }
            //定期监测
            String desc3 = "定期检测血糖、血压等关键指标，并达标；";
            // Appended only under this condition, with no else branch. Otherwise the monitoring
            // text has no kidney sentence.
            if("N".equals(codeValue.get("AI-00000280").getValue()) || is_val("AI-00000281",new String[]{"1","2","3"})) {
                desc3 = desc3 + "定期做【尿微量白蛋白、】尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            }
            if(is_have("AI-00000012") || is_have("AI-00000300")) {
                desc3 = desc3 + "定期做足部、下肢血管彩超、神经肌电图等检查。";
            }
            desc3 = desc3 + "每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；";
            PrincipleEntity entity3 = new PrincipleEntity("定期监测", desc3);
            //改善微循环、营养神经
            String name4 = "改善微循环、营养神经、提高免疫力";
            String desc4 = "保护血管，改善微循环：蜂胶（蜂胶兼有提高抵抗力作用）、沙棘葛根；";
            if(is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
                name4 = name4 + "、调整肠道菌群";
            }
            if(is_have("AI-00000300") || is_have("AI-00000301") || is_have("AI-00000012")) {
                desc4 = desc4 + "营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
            } else if(is_have("AI-00001131")){
                desc4 = desc4 + "营养神经：蜂王浆。";
            }
            if(is_have("AI-00000284")) {
                desc4 = desc4 + "增加黄斑营养：叶黄素；";
            }
            if(is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
                desc4 = desc4 + "调整肠道菌群：益生菌；";
            }
            PrincipleEntity entity4 = new PrincipleEntity(name4, desc4);
            //戒除不良习惯
            String desc5 = "";
            if(is_have("AI-00000958")) {
                desc5  = desc5 + "戒烟";
            }
            if(is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
                desc5  = desc5 + "戒酒";
            }
            if(is_have("AI-00000284")){
                desc5 = desc5 + "注意用眼卫生，避免剧烈运动、搬重物、用力咳嗽、便秘。";
            }
            PrincipleEntity entity5 = new PrincipleEntity("戒除不良习惯", desc5);
            //漱口水
            PrincipleEntity entity6 = new PrincipleEntity("饭后使用漱口水，保持口腔清洁","");
            //加强足部护理
            PrincipleEntity entity7 = new PrincipleEntity("加强足部自我护理","");
            // The core entries are followed by mouthwash and foot care. Both carry empty text and
            // are added regardless of flags.
            entityList.add(entity0);
            entityList.add(entity1);
            entityList.add(entity3);
            entityList.add(entity4);
            entityList.add(entity5);
            entityList.add(entity6);
            entityList.add(entity7);
        }
        // Block for weixueguan, qita and mianyi. The diet title gains 低脂 only under the lipid
        // test.
        if(weixueguan&&qita&&mianyi) {
            //防治重点
            String desc0= "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                desc0 = desc0 + "稳定血糖、血压、血脂、尿酸，阻止病情进展；";
            } else {
                desc0 = desc0 + "稳定血糖、血压、血脂，阻止病情进展；";
            }
            desc0 = desc0 + "改善微循环，缓解症状；";
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                desc0 = desc0 + "增加骨密度，避免骨折！";
            }
            desc0 += "提高免疫力，避免反复感染！";
            PrincipleEntity entity0 = new PrincipleEntity("防治重点", desc0);
            //饮食调节
            String name1 = "低糖、低盐";
            String desc1 = "";
            if(eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069", "高")|| eq_indicator("AI-00000070","低") || is_have("AI-00000173")) {
                name1 += "、低脂";
            }
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                name1 += "、低嘌呤";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {//骨密度
                name1 += "、高钙";
            }
            name1 += "高纤维饮食";
            if(is_val("AI-00000281",new String[]{"2","3"}) || is_have("AI-00000428")) {
                name1 = name1 + "，限制蛋白质摄入";
            }
            if(is_have("AI-00000280") || is_have("AI-00000428")){
                desc1 = desc1 + "主食吃什么、吃多少，参考管家推荐；";
            }
            desc1 += "食盐＜6克/天；食用油＜25克/天；新鲜蔬菜500克/天，粗粮≥1餐/天。";
            if(name1.contains("高钙")){
                desc1 = desc1 + "常吃牛奶、豆类等高钙食物！";
            }
            if(name1.contains("低嘌呤")) {
                desc1 = desc1 + "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
            }
            PrincipleEntity entity1 = new PrincipleEntity(name1, desc1);
            //运动
            if(is_val("AI-00001227",new String[]{"5","6"}) || is_val("AI-00000281",new String[]{"2","3"})) {
                PrincipleEntity entity2 = new PrincipleEntity("禁止运动","");
                entityList.add(entity2);
            } else {
                String desc2 = "";
                if(is_val("AI-00001227",new String[]{"1","2","3","4"})) {
                    desc2 = desc2 + "忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
                }
                PrincipleEntity entity2 = new PrincipleEntity("每天活动，避免剧烈运动", desc2);
                entityList.add(entity2);
            }

            //定期监测
            String desc3 = "定期检测血糖、血压、血脂等关键指标，并达标；定期做";
            //需额外检查的项目，以“、”分隔
            String desc3_f = "";
            // Each extra examination is prefixed with 、. The first prefix is dropped below, and a
            // trailing 、 is added before the fixed list. With both the uric and bone tests true
            // the text reads 定期做尿酸、骨密度、尿蛋白、肾功能.
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {//尿酸或痛风
                desc3_f += "、尿酸";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {//骨密度
                desc3_f += "、骨密度";
            }
            if("N".equals(codeValue.get("AI-00000280").getValue()) || is_val("AI-00000281",new String[]{"1"})) {
                desc3_f += "、尿微量白蛋白";
            }
            if(!TextUtils.isEmpty(desc3_f)) {
                // Removes the leading 、 of the first item. The emptiness guard keeps substring(1)
                // from running on an empty string.
                desc3_f = desc3_f.substring(1);
                desc3 = desc3 + desc3_f + "、";
            }
            desc3 = desc3 + "尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            //超重、肥胖或腹型肥胖时，建议减重当前体重的7%
            String result = "";
            if(!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
                result = waist_result(codeValue.get("AI-00000268").getValue());
            }
            String bmi_result = bmi_result();
            if("腹型肥胖".equals(result) || "超重".equals(bmi_result) || "肥胖".equals(bmi_result)) {
                String gj = "7%";
                String weight_val = codeValue.get("AI-00000037").getValue();
                if(!TextUtils.isEmpty(weight_val)) {
                    gj = Double.parseDouble(weight_val) / 100.0 * 7.0 + "";
                }
                if(!"7%".equals(gj)) {
                    DecimalFormat df = new DecimalFormat("#.00");
                    double xx = Double.parseDouble(gj);
                    gj = df.format(xx);
                }
                desc3 = desc3 + "减重" + gj + "公斤，每天量一次体重、腰围；";
            }
            // Adds the cardiac and cerebral line under the lipid test or a waist grade of 腹型肥胖,
            // among the listed conditions.
            if(eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069", "高")|| eq_indicator("AI-00000070","低") || is_have("AI-00000173") || eq_indicator("AI-00000268","腹型肥胖") || eq_indicator("AI-00000037")) {
                desc3 = desc3 + "定期检查心电图，超声心动、脑彩超";
            }
            PrincipleEntity entity3 = new PrincipleEntity("定期监测", desc3);
            //改善微循环
            String name4 = "改善微循环";
            String desc4 = "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {//尿酸或痛风
                name4 += "、降低尿酸";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                name4 += "、增加骨密度";
            }
            if(is_have("AI-00000284")) {
                desc4 = desc4 + "增加黄斑营养，缓解眼部不适：叶黄素。";
            }
            if(name4.contains("增加骨密度")) {
                desc4 = desc4 + "增加骨密度：乳钙；保护骨关节，缓解疼痛：硫酸软骨素、氨基葡萄糖；";
            }
            if(eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069", "高")|| eq_indicator("AI-00000070","低") || is_have("AI-00000173")) {
                desc4 = desc4 + "降脂：纳豆红曲、鱼油、他汀类降脂药；";
            }
            if(name4.contains("降低尿酸")) {
                desc4 = desc4 + "抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
            }
            PrincipleEntity entity4 = new PrincipleEntity(name4, desc4);
            //戒除不良习惯
            String desc5 = "";
            if(is_have("AI-00000958")) {
                desc5  = desc5 + "戒烟";
            }
            if(is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
                desc5  = desc5 + "戒酒";
            }
            if(is_have("AI-00000284")){
                desc5 = desc5 + "注意用眼卫生，避免剧烈运动、搬重物、用力咳嗽、便秘。";
            }
            // The heading here is the eye-care sentence itself. The same sentence is also appended
            // to the text when AI-00000284 is Y.
            PrincipleEntity entity5 = new PrincipleEntity("注意用眼卫生，避免剧烈运动、搬重物、用力咳嗽、便秘。", desc5);
            //漱口水
            if(is_have("AI-00000323") || is_have("AI-00000325")) {
                PrincipleEntity entity6 = new PrincipleEntity("饭后使用漱口水，保持口腔清洁","");
                entityList.add(entity6);
            }
            //多晒太阳
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                PrincipleEntity entity7 = new PrincipleEntity("多晒太阳，做好日常防护，避免摔倒","");
                entityList.add(entity7);
            }
            // Order for this block: exercise, mouthwash, sun, then focus, diet, monitoring,
            // supplements and habits.
            entityList.add(entity0);
            entityList.add(entity1);
            entityList.add(entity3);
            entityList.add(entity4);
            entityList.add(entity5);
        }
        // Block for shenjing, qita and mianyi. The exercise entry titled 坚持运动，控制体重 is never
        // disabled, and foot care is a core entry.
        if(shenjing&&qita&&mianyi) {
            //防治重点
            String desc0 = "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                desc0 = desc0 + "控制血糖、血脂、血压、体重、尿酸，阻止病情进展；";
            } else {
                desc0 = desc0 + "控制血糖、血脂、血压、体重，阻止病情进展；";
            }
            desc0 = desc0 + "改善微循环，营养神经，缓解症状；";
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                desc0 = desc0 + "增加骨密度，避免骨折；";
            }
            desc0 = desc0 + "提高免疫力，避免反复感染。";
            PrincipleEntity entity0 = new PrincipleEntity("防治重点", desc0);
            //饮食
            String name = "低糖、低脂";
            // The diet text has no salt limit here. The title starts from 低糖、低脂 and gets its fiber
            // and B-vitamin ending only after the text is built.
            String desc1 = "主食吃什么、吃多少，参考管家推荐；食用油＜25克/天；";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                name += "、低嘌呤";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                name += "、高钙";
            }
            if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                desc1 = desc1 + "常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
            } else if(is_have("AI-00000300") || is_have("AI-00000301")) {
                desc1 = desc1 + "常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
            }
            if(is_have("AI-00001131")) {
                desc1 = desc1 + "常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡；";
            }
            if(is_have("AI-00001132")) {
                desc1 = desc1 + "蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                desc1 = desc1 + "每天摄入钙1000m克,除了常吃高钙食物（牛奶、豆类），还应额外补充钙！";
            }
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")){
                desc1 = desc1 + "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
            }
            name = name + "高纤维、高B族维生素饮食";
            PrincipleEntity entity1 = new PrincipleEntity(name, desc1);
            //运动
            String desc2 = "";
            if(is_have("AI-00000012") || is_val("AI-00001150",new String[]{"1"})) {
                desc2 = desc2 + "避免下肢参与高强度运动，如跑步、下蹲等。";
            }
            if(is_have("AI-00000012") && is_val("AI-00001150",new String[]{"2","3","4","5","6"})) {
                desc2 = desc2 + "在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；";
            }
            PrincipleEntity entity2 = new PrincipleEntity("坚持运动，控制体重", desc2);
            //定期监测
            String desc3 = "";
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                desc3 = desc3 + "定期检测血糖、血压、血脂、尿酸等关键指标，并达标；";
            } else {
                desc3 = desc3 + "定期检测血糖、血压、血脂等关键指标，并达标；";
            }
            if(is_have("AI-00000012") || is_have("AI-00000300")) {
                desc3 = desc3 + "定期做足部、下肢血管彩超、神经肌电图等检查。";
            }
            desc3 = desc3 + "每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；";
            // Under the lipid test or the waist grade, among the listed conditions, the bone test
            // picks one of two cardiac and cerebral wordings.
            if(eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069", "高")|| eq_indicator("AI-00000070","低") || is_have("AI-00000173") || eq_indicator("AI-00000268","腹型肥胖") || eq_indicator("AI-00000037")) {
                if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                    desc3 = desc3 + "定期做骨密度、心电图，超声心动、脑彩超";
                } else {
                    desc3 = desc3 + "定期做心电图，超声心动、脑彩超";
                }
            }
            //超重、肥胖或腹型肥胖时，建议减重当前体重的7%
            String result = "";
            if(!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
                result = waist_result(codeValue.get("AI-00000268").getValue());
            }
            String bmi_result = bmi_result();
            if("腹型肥胖".equals(result) || "超重".equals(bmi_result) || "肥胖".equals(bmi_result)) {
                String gj = "7%";
                String weight_val = codeValue.get("AI-00000037").getValue();
                if(!TextUtils.isEmpty(weight_val)) {
                    gj = Double.parseDouble(weight_val) / 100.0 * 7.0 + "";
                }
                if(!"7%".equals(gj)) {
                    DecimalFormat df = new DecimalFormat("#.00");
                    double xx = Double.parseDouble(gj);
                    gj = df.format(xx);
                }
                desc3 = desc3 + "减重" + gj + "公斤，每天量一次体重、腰围；";
            }
            PrincipleEntity entity3 = new PrincipleEntity("定期监测", desc3);
            //改善微循环、营养神经
            String name4 = "改善微循环、营养神经";
            String desc4 = "改善微循环：蜂胶（兼有提高抵抗力的作用）；";
            if(eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高","中度升高","重度升高") || eq_indicator("AI-00000069", "高")|| eq_indicator("AI-00000070","低") || is_have("AI-00000173")) {
                name4 = name4 + "、降低血脂";
            }
            if(eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428")) {
                name4 = name4 + "、降低尿酸";
            }
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                name4 = name4 + "、提高骨密度";
            }
            if(is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
                name4 = name4 + "、调整肠道菌群";
            }
            if(is_have("AI-00000300") || is_have("AI-00000301") || is_have("AI-00000012")) {
                desc4 = desc4 + "营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
            } else if(is_have("AI-00001131")) {
                desc4 = desc4 + "营养神经：蜂王浆。";
            }
            if(name4.contains("调整肠道菌群")) {
                desc4 = desc4 + "调整肠道菌群：益生菌；";
            }
            if(name4.contains("提高骨密度")) {
                desc4 = desc4 + "增加骨密度：乳钙；保护骨关节，缓解疼痛：硫酸软骨素、氨基葡萄糖；";
            }
            if(name4.contains("降低血脂")) {
                desc4 = desc4 + "降脂：纳豆红曲、鱼油、他汀类降脂药；";
            }
            if(name4.contains("降低尿酸")) {
                desc4 = desc4 + "抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
            }
            PrincipleEntity entity4 = new PrincipleEntity(name4, desc4);
            //戒除不良习惯
            String desc5 = "";
            if(is_have("AI-00000958")) {
                desc5  = desc5 + "戒烟";
            }
            if(is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
                desc5  = desc5 + "戒酒";
            }
            // No fixed sentence follows here, so without habit flags the text is empty.
            PrincipleEntity entity5 = new PrincipleEntity("戒除不良习惯", desc5);
            //加强足部护理
            String desc6 = "";
            if(is_have("AI-00000012") || is_have("AI-00000300")) {
                desc6 = desc6 + "每日用温水洗脚（水温＜40℃），白毛巾擦脚，注意擦干趾缝；冬季注意脚的保温和防裂；趾甲不要修剪过短，轻轻磨平边缘；鞋子合脚，袜子无接缝，透气性好；";
            }
            // Foot care is a core entry in this block and is added regardless of flags. Its text
            // is filled only for AI-00000012 or AI-00000300.
            PrincipleEntity entity6 = new PrincipleEntity("加强足部自我护理", desc6);
            //多晒太阳
            if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
                PrincipleEntity entity7 = new PrincipleEntity("多晒太阳，做好日常防护，避免摔倒","");
                entityList.add(entity7);
            }
            entityList.add(entity0);
            entityList.add(entity1);
            entityList.add(entity2);
            entityList.add(entity3);
            entityList.add(entity4);
            entityList.add(entity5);
            entityList.add(entity6);
        }
        return entityList;

    }



	 /**
	  * Ten blocks, one for each pair of the five flags. This method is called only with exactly
	  * two flags true, so exactly one block adds to princi. As elsewhere, conditional entries go
	  * in first and the core entries at the end of the block.
	  */
	 private  List<PrincipleUtils.PrincipleEntity> principle_two(boolean daxueguan,
			 boolean weixueguan,
			 boolean shenjing, 
             boolean qita, 
             boolean mianyi) {
			List<PrincipleUtils.PrincipleEntity> princi = new ArrayList<PrincipleEntity>();
            // Block for daxueguan and weixueguan. The focus text is fixed, and the diet text is
            // built from AI-00000281, AI-00000280, AI-00000428 and the eye codes.
            if (daxueguan && weixueguan) {
                PrincipleUtils.PrincipleEntity entity0 = new PrincipleUtils.PrincipleEntity("防治重点",
                        ("控制血糖、血压、血脂，阻止病情进展；" + "改善微循环，减少微血栓，缓解症状；" + "稳定斑块，避免斑块破裂造成血管堵塞！"));

                String content1 = "低盐、低脂、高纤维饮食";
                String xinFu = "";
                if (is_val("AI-00000281", new String[]{"2", "3"})||is_have("AI-00000428")) {
                    content1 += "，限制蛋白质摄入";
                }
                // The salt limit applies only for an AI-00000281 value of 2 or 3, and the oil
                // sentence only for a Y on AI-00000280 or AI-00000428. With none of these set, the
                // text starts with the vegetable line.
                if (is_val("AI-00000281", new String[]{"2", "3"})) {
                    xinFu += "食盐＜6克/天；";
                }
                if (is_have("AI-00000280")||is_have("AI-00000428")) {
                    xinFu += "食用油＜25克/天。常吃W3多的油，可选择：亚麻籽油、核桃油、坚果、深海鱼油等；";
                }

                // A Y on AI-00000284 or AI-00000286 picks the vegetable line that names lutein.
                if (is_have("AI-00000284") || is_have("AI-00000286")) {
                    xinFu += "新鲜蔬菜500克/天，尤其是黄绿色蔬菜，补充叶黄素。";
                } else {
                    xinFu += "新鲜蔬菜500克/天。";
                }
                PrincipleUtils.PrincipleEntity entity1 = new PrincipleUtils.PrincipleEntity(content1, xinFu);

                if (is_val("AI-00001227", new String[]{"5", "6"}) || is_val("AI-00000281", new String[]{"2", "3"})) {
                    PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("禁止运动", "");
                    princi.add(entity2);
                } else {
                    String content3 = "每天活动，避免剧烈运动";
                    String exer = "运动量以微微出汗，但不感到疲劳为好。";
                    if (is_val("AI-00001227", new String[]{"1", "2", "3", "4"})) {
                        exer+="忌举重、搬重物、打球等高强度运动，并且头不能低于腰。";
                    }
                    PrincipleUtils.PrincipleEntity entity3 = new PrincipleUtils.PrincipleEntity(content3, exer);
                    princi.add(entity3);
                }

                String content4 = "定期监测";
                String jiancha = "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；定期检查心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
                if (!"N".equals(codeValue.get("AI-00000280").getValue())&&!is_val("AI-00000281", new String[]{"1"})) {
                    jiancha+="定期做尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
                }else {
                    jiancha+="定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
                }
                PrincipleUtils.PrincipleEntity entity4 = new PrincipleUtils.PrincipleEntity(content4, jiancha);
                String content5 = "保护血管、降脂溶栓";
                String bhtxg = "保护血管内皮，增加血管弹性：蜂胶；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林。必要时做支架或搭桥手术。";
                if (is_have("AI-00000002")) {
                    bhtxg +="增加心肌细胞能量：辅酶Q10。";
                }
                PrincipleUtils.PrincipleEntity entity5 = new PrincipleUtils.PrincipleEntity(content5, bhtxg);

                // Lutein becomes its own entry here, added right after the exercise entry and
                // before the core entries.
                if (is_have("AI-00000284")) {
                    PrincipleUtils.PrincipleEntity entity6 = new PrincipleUtils.PrincipleEntity("补充叶黄素，增加黄斑营养", "");
                    princi.add(entity6);
                }

                String content7 = "";
                if (is_have("AI-00000958")) {
                    content7+="戒烟。";
                }

                if (is_have("AI-00000891")||is_have("AI-00001058")||is_have("AI-00000892")) {
                    content7+="戒酒。";
                }
                content7+="保持良好心态，避免情绪激动。避免便秘、饱餐、寒冷刺激、熬夜等。";
                PrincipleUtils.PrincipleEntity entity7 = new PrincipleUtils.PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", content7);

                // entity4 is the monitoring entry, entity5 the supplements and entity7 the habits,
                // so the core order is focus, diet, monitoring, supplements and habits.
                princi.add(entity0);
                princi.add(entity1);
                princi.add(entity4);
                princi.add(entity5);
                princi.add(entity7);

            }
            // Block for daxueguan and shenjing. The diet title is fixed and passed straight to the
            // constructor.
            if (daxueguan && shenjing) {

                PrincipleUtils.PrincipleEntity entity0 = new PrincipleUtils.PrincipleEntity("防治重点", (
                "控制血糖、血压、血脂，阻止病情进展；" + "改善微循环、营养神经，缓解症状；" + "稳定斑块，避免斑块破裂造成血管堵塞！"));

                String content1 = "主食吃什么、吃多少，参考管家推荐；食盐＜6克/天；食用油＜25克/天。"
                        + "常吃W3多的油，可选择：亚麻籽油、核桃油、坚果、深海鱼油等。";
                // Uses ||: a Y for AI-00000012 or an AI-00001150 value of 2 to 6 adds the
                // wound-healing line.
                if (is_have("AI-00000012") || is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
                    content1+="常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
                } else if (is_have("AI-00000300") || is_have("AI-00000301")) {
                    content1+="常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
                }
                if(is_have("AI-00001131")){
                    content1+="常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡；";
                }
                if(is_have("AI-00001132")){
                    content1+="蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
                }
                PrincipleUtils.PrincipleEntity entity1 = new PrincipleUtils.PrincipleEntity("低糖、低盐、低脂、高B族维生素饮食 ", content1);

                String content2 = "运动量以微微出汗，但不感到疲劳为好。";

                if (is_have("AI-00000012") || is_val("AI-00001150", new String[]{"1"})) {
                    content2+="避免下肢参与高强度运动，如跑步、下蹲等。";
                    }
                if (is_have("AI-00000012")&& is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
                    content2 +="在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟。";
                }

                PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("每天活动，避免剧烈运动", content2);
                
                String content3 = "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；定期检查心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
                // Braces are omitted, so only the next statement depends on the condition. A
                // second statement added here would run unconditionally.
                if (is_have("AI-00000012") || is_have("AI-00000300"))
                    content3+="每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；定期检测足部、下肢血管彩超、神经肌电图等。";
                
                PrincipleUtils.PrincipleEntity entity3 = new PrincipleUtils.PrincipleEntity("定期监测", content3);
                
                String content4 = "保护血管内皮，增加血管弹性：蜂胶；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林。必要时做支架或搭桥手术。" ;
                if(is_have("AI-00000300") || is_have("AI-00000301")||is_have("AI-00000012")){
                    content4+="营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
                }else if(is_have("AI-00001131")){
                    content4+="营养神经：蜂王浆。";
                }
                if(is_have("AI-00001132")||is_have("AI-00001133")||is_have("AI-00001134")){
                    content4+="调整肠道菌群：益生菌。";
                }
                if (is_have("AI-00000002")) {
                   content4+="增加心肌细胞能量：辅酶Q10。";
                }
                PrincipleUtils.PrincipleEntity entity4 = new PrincipleUtils.PrincipleEntity("保护血管、营养神经",
                        content4);

                String content5 = "";
                if (is_have("AI-00000958")) {
                    content5 += "戒烟。";
                }
                if (is_have("AI-00000891")||is_have("AI-00001058")||is_have("AI-00000892")) {
                    content5 += "戒酒。";
                }
                content5+="保持良好心态，避免情绪激动。避免便秘、饱餐、寒冷刺激、熬夜等。";
                PrincipleUtils.PrincipleEntity entity5 = new PrincipleUtils.PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", content5);

                // The heading gets the 减少糖足风险 suffix only when AI-00000012 itself is Y, not for
                // AI-00000300 alone.
                if (is_have("AI-00000012") || is_have("AI-00000300"))
                    princi.add(new PrincipleUtils.PrincipleEntity("加强足部自我护理"+(is_have("AI-00000012")?"，减少糖足风险":""), ""));

                princi.add(entity0);
                princi.add(entity1);
                princi.add(entity2);
                princi.add(entity3);
                princi.add(entity4);
                princi.add(entity5);
            }
            // Block for daxueguan and qita. Later sections read the earlier strings, so text
            // choices carry over from the focus through diet, monitoring and supplements.
            if (daxueguan && qita) {
                String content0 = "";

                // A hand-written form of the uric test. The grade is read only for a non-empty
                // AI-00000381 value, and either the grade or any of the four flags sets the same
                // sentence, so the result matches the shared test.
                if (!TextUtils.isEmpty(codeValue.get("AI-00000381").getValue())) {
                    String niaosuan = niaosuan_result(codeValue.get("AI-00000381").getValue());
                    if ("高".equals(niaosuan)) {
                        content0 = "控制血糖、血压、血脂、尿酸，阻止病情进展；";
                    }
                    if(is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")){
                        content0 = "控制血糖、血压、血脂、尿酸，阻止病情进展；";
                    }
                } else {
                    if (is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428"))
                        content0 = "控制血糖、血压、血脂、尿酸，阻止病情进展；";
                }
                // Falls back to the sentence without uric acid when neither path above set
                // content0.
                if (TextUtils.isEmpty(content0)) {
                    content0 += "控制血糖、血压、血脂，阻止病情进展；";
                }              
                content0 += "稳定斑块，避免斑块破裂造成血管堵塞！";
                // A hand-written bone test. The AI-00000410 grade is consulted only for a
                // non-empty value, and the three flags count in both branches.
                if (!TextUtils.isEmpty(codeValue.get("AI-00000410").getValue())) {
                    String gugai = t_result(codeValue.get("AI-00000410").getValue());
                    if ("骨密度下降".equals(gugai)||"骨质疏松".equals(gugai)||"严重骨质疏松".equals(gugai)||
                            is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354"))
                         content0 += "增加骨密度，避免骨折！";
                } else {
                    if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354"))
                        content0 += "增加骨密度，避免骨折！";
                }
                PrincipleUtils.PrincipleEntity entity0 = new PrincipleUtils.PrincipleEntity("防治重点", content0);

                String content1 = "低糖、低盐、低脂";
                String xinFu1 = "主食吃什么、吃多少，参考管家推荐；食用油＜25克/天；蔬菜＞500克/天，粗粮≥1餐/天；";
                if (!TextUtils.isEmpty(codeValue.get("AI-00000381").getValue())) {
                    String niaosuan = niaosuan_result(codeValue.get("AI-00000381").getValue());
                    if ("高".equals(niaosuan)||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")) {
                        content1 += "、低嘌呤";
                    }
                } else {
                    if (is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428"))
                        content1 += "、低嘌呤";
                }

                // Depends on the exact sentence 增加骨密度，避免骨折！ in content0. The 高钙 tag then drives
                // the calcium line, the monitoring wording, the supplement heading and the sun
                // entry, so editing that sentence changes all of them.
                if (content0.contains("增加骨密度，避免骨折！")) {
                    content1 += "、高钙";
                }
                content1 += "、高纤维饮食";
                if (content1.contains("、高钙"))
                    xinFu1 += "常吃牛奶、豆类等高钙食物！";

                if (content1.contains("、低嘌呤"))
                    xinFu1 += "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";

                PrincipleUtils.PrincipleEntity entity1 = new PrincipleUtils.PrincipleEntity(content1, xinFu1);

                PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("每天活动，避免剧烈运动", "");

                String content3 = "";
                // The 、低嘌呤 tag in content1 stands in for the uric test here, and again for the
                // supplement heading below.
                if (content1.contains("、低嘌呤")) {
                    content3+="控制体重，定期检测血糖、血压、血脂、尿酸等关键指标，并达标；";
                } else {
                    content3+="控制体重，定期检测血糖、血压、血脂等关键指标，并达标；";
                }
                if (content1.contains("、高钙")) {
                    content3+="定期做骨密度、心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
                } else {
                    content3+="定期做心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
                }

                String shapeResult = "";
                if (!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
                    shapeResult = waist_result(codeValue.get("AI-00000268").getValue());
                }
                String bmi_result = bmi_result();
                if ("腹型肥胖".equals(shapeResult)||"超重".equals(bmi_result)||"肥胖".equals(bmi_result)) {
                    String jian_weight = "7%";
                    String weight_val = codeValue.get("AI-00000037").getValue();
                    if (!TextUtils.isEmpty(weight_val)) {
                        // 7d makes the product a double. A weight of 50 gives 3.5, which is
                        // formatted below as 3.50.
                        jian_weight = (Double.parseDouble(weight_val) / 100 * 7d)+"";
                    }
                    if(!"7%".equals(jian_weight)){
                        DecimalFormat df=new DecimalFormat("#.00");
                        double xx=Double.parseDouble(jian_weight);
                        jian_weight=df.format(xx);
                    }
                    content3+="减重" + jian_weight
                            + "公斤，每天量一次体重、腰围。";
                }

                PrincipleUtils.PrincipleEntity entity3 = new PrincipleUtils.PrincipleEntity("定期监测", content3);

                String content4 = "保护血管内皮，增加血管弹性：蜂胶；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林。必要时做支架或搭桥手术。";
                String name4="保护血管";
                if (content1.contains("、低嘌呤")) {
                    name4+="、降低尿酸";
                }
                if (content1.contains("、高钙")) {
                    name4+="、提高骨密度";
                }
                if(content1.contains("、高钙")){
                    content4+="增加骨密度：乳钙；保护骨关节，缓解疼痛：硫酸软骨素、氨基葡萄糖。";
                }
                if(content1.contains("、低嘌呤")) {
                    content4+="抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
                }
                if (is_have("AI-00000002")) {
                    content4+="增加心肌细胞能量：辅酶Q10。";
                }
                PrincipleUtils.PrincipleEntity entity4 = new PrincipleUtils.PrincipleEntity(name4, content4);

                String content5 = "";
                if (is_have("AI-00000958")) {
                    content5 += "戒烟。";
                }
                if (is_have("AI-00000891")||is_have("AI-00001058")||is_have("AI-00000892")) {
                    content5 += "戒酒。";
                }
                content5+="保持良好心态，避免情绪激动。避免便秘、饱餐、寒冷刺激、熬夜等。";
                PrincipleUtils.PrincipleEntity entity5 = new PrincipleUtils.PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", content5);

                if(content1.contains("、高钙"))
                    princi.add(new PrincipleUtils.PrincipleEntity("多晒太阳，做好日常防护，避免摔倒", ""));

                // Order for this block: sun, then focus, diet, exercise, monitoring, supplements
                // and habits.
                princi.add(entity0);
                princi.add(entity1);
                princi.add(entity2);
                princi.add(entity3);
                princi.add(entity4);
                princi.add(entity5);
            }
            // Block for daxueguan and mianyi. All core texts are fixed except the coenzyme line,
            // and mouthwash is the only conditional entry.
            if (daxueguan && mianyi) {
                PrincipleUtils.PrincipleEntity entity0 = new PrincipleUtils.PrincipleEntity("防治重点", "控制血糖、血压、血脂，阻止病情进展；稳定斑块，避免斑块破裂造成血管堵塞！提高抵抗力，避免频繁感染！");

                String content1 = "低糖、低盐、低脂、高蛋白、高纤维饮食";
                String xinfu = "主食吃什么、吃多少，参考管家推荐。食盐＜6克/天；食用油＜25克/天。常吃W3多的油，可选择：亚麻籽油、核桃油、坚果、深海鱼油等。蔬菜＞500克/天。适量摄入鱼肉，去皮鸡鸭肉、蛋、瘦肉等高蛋白食物。";
                PrincipleUtils.PrincipleEntity entity1 = new PrincipleUtils.PrincipleEntity(content1, xinfu);

                PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("每天活动，避免剧烈运动", "");

                PrincipleUtils.PrincipleEntity entity3 = new PrincipleUtils.PrincipleEntity("定期监测", "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；定期做心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。");

                String content4 = "保护血管内皮，增加血管弹性：蜂胶（蜂胶兼有提高抵抗力作用）；降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林。必要时做支架或搭桥手术。";
                if(is_have("AI-00000002")){
                    content4+="增加心肌细胞能量：辅酶Q10。";
                }
                PrincipleUtils.PrincipleEntity entity4 = new PrincipleUtils.PrincipleEntity("保护血管、提高抵抗力", content4);

                String content5 = "";
                if (is_have("AI-00000958")) {
                    content5 += "戒烟。";
                }
                if (is_have("AI-00000891")||is_have("AI-00001058")||is_have("AI-00000892")) {
                    content5 += "戒酒。";
                }
                content5+="保持良好心态，避免情绪激动。避免便秘、饱餐、寒冷刺激、熬夜等。";
                PrincipleUtils.PrincipleEntity entity5 = new PrincipleUtils.PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", content5);

                if(is_have("AI-00000323")||is_have("AI-00000325")){
                    PrincipleUtils.PrincipleEntity entity6 = new PrincipleUtils.PrincipleEntity("饭后使用漱口水，保持口腔清洁", "");
                    princi.add(entity6);
                }
                princi.add(entity0);
                princi.add(entity1);
                princi.add(entity2);
                princi.add(entity3);
                princi.add(entity4);
                princi.add(entity5);
            }
            // Block for weixueguan and shenjing. The diet and monitoring texts depend on the
            // kidney, wound and eye codes.
            if (weixueguan && shenjing) {
                PrincipleUtils.PrincipleEntity entity0 = new PrincipleUtils.PrincipleEntity("防治重点", "稳定血糖、血压，阻止病情进展；改善微循环、营养神经，缓解症状。");

                String content1 = "低糖、低盐、高维生素饮食";
                String xinFu1="";                
                if (is_val("AI-00000281", new String[]{"2", "3"})||is_have("AI-00000428")) {
                    content1+="，限制蛋白质摄入";
                }
                if (is_have("AI-00000280")||is_have("AI-00000428")) {
                    xinFu1+="主食吃什么、吃多少，参考管家推荐；";
                }
                xinFu1+="食盐＜6克/天。";
                if (is_have("AI-00001132")) {
                xinFu1+="蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
                }
                if(is_have("AI-00001131")){
                    xinFu1+="常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡。";
                }
                if (is_have("AI-00000012") && is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
                    xinFu1+="常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
                } else if (is_have("AI-00000300") || is_have("AI-00000301")) {
                    xinFu1+="常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
                }
                PrincipleUtils.PrincipleEntity entity1 = new PrincipleUtils.PrincipleEntity(content1, xinFu1);

                if (is_val("AI-00001227", new String[]{"5", "6"}) || is_val("AI-00000281", new String[]{"2", "3"})) {
                    PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("禁止运动", "");
                    princi.add(entity2);
                } else {
                    String xinfu3 = "";
                    if (is_have("AI-00000012") || is_val("AI-00001150", new String[]{"1"})) {
                        xinfu3+="避免下肢参与高强度运动，如跑步、下蹲等。";
                    }
                    // Uses ||, so a Y for AI-00000012 alone adds both lower-limb sentences.
                    if (is_have("AI-00000012") || is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) 
                        xinfu3+="在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；";

                    if (is_val("AI-00001227", new String[]{"1", "2", "3", "4"})) {
                        xinfu3+="忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
                    }
                    PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("每天活动，避免剧烈运动", xinfu3);
                    princi.add(entity2);
                }

                String content3 = "定期检测血糖、血压等关键指标，并达标。";
                if (!"N".equals(codeValue.get("AI-00000280").getValue())&&!is_val("AI-00000281", new String[]{"1"})) {
                    content3+="定期做尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
                }else {
                    content3+="定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
                }
                if (is_have("AI-00000012") || is_have("AI-00000300"))
                    content3+="每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；定期做足部、下肢血管彩超、神经肌电图等检查。";

                PrincipleUtils.PrincipleEntity entity3 = new PrincipleUtils.PrincipleEntity("定期监测", content3);
                
                String name4 = "";
                String content4 = "保护血管，改善微循环：蜂胶、沙棘葛根。";
                // A braceless if/else that chooses one of two fixed headings by the gut-flora
                // flags.
                if (is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134"))
                    name4+="改善微循环、营养神经、调整肠道菌群";
                else
                    name4+="改善微循环、营养神经";
                
                if(is_have("AI-00000300") || is_have("AI-00000301")||is_have("AI-00000012")){
                    content4 +="营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
                }else if(is_have("AI-00001131")){
                    content4 +="营养神经：蜂王浆。";
                }
                if (is_have("AI-00000284")) {
                    content4 +="增加黄斑营养：叶黄素。";
                }
                if (is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
                    content4 +="调整肠道菌群：益生菌。";
                }
                PrincipleUtils.PrincipleEntity entity4 = new PrincipleUtils.PrincipleEntity(name4, content4);

                String content5 = "";
                if (is_have("AI-00000958")) {
                    content5 += "戒烟。";
                }
                if (is_have("AI-00000891")||is_have("AI-00001058")||is_have("AI-00000892")) {
                    content5 += "戒酒。";
                }
                if (is_have("AI-00000284")) {
                    content5 += "注意用眼卫生，避免剧烈运动、搬重物、用力咳嗽、便秘。";
                }
                PrincipleUtils.PrincipleEntity entity5 = new PrincipleUtils.PrincipleEntity("戒除不良习惯", content5);

                // The foot care entry is added before the core entries; the exercise entry was
                // added earlier still.
                if(is_have("AI-00000012") || is_have("AI-00000300"))
                    princi.add(new PrincipleUtils.PrincipleEntity("加强足部自我护理", ""));

                princi.add(entity0);
                princi.add(entity1);
                princi.add(entity3);
                princi.add(entity4);
                princi.add(entity5);
            }
            // Block for weixueguan and qita. The uric and bone tests are written out by hand
            // several times and must stay equivalent to one another.
            if (weixueguan && qita) {

                String content0 = "";

                if (!TextUtils.isEmpty(codeValue.get("AI-00000381").getValue())) {
                    String niaosuan = niaosuan_result(codeValue.get("AI-00000381").getValue());
                    if ("高".equals(niaosuan)||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")) {
                        content0 += "稳定血糖、血压、血脂、尿酸，阻止病情进展；";
                    }
                    else{
                        content0 += "稳定血糖、血压、血脂，阻止病情进展；";
                    }
                } else {
                    if (is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428"))
                        content0 += "稳定血糖、血压、血脂、尿酸，阻止病情进展；";
                    else
                        content0 += "稳定血糖、血压、血脂，阻止病情进展；";
                }
                content0 += "改善微循环，缓解症状。";
                // Bone test with the same empty guard as in the daxueguan and qita block.
                if (!TextUtils.isEmpty(codeValue.get("AI-00000410").getValue())) {
                    String gugai = t_result(codeValue.get("AI-00000410").getValue());
                    if ("骨密度下降".equals(gugai)||"骨质疏松".equals(gugai)||"严重骨质疏松".equals(gugai)||
                            is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354"))
                        content0 += "增加骨密度，避免骨折！";
                } else {
                    if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354"))
                        content0 += "增加骨密度，避免骨折！";
                }
                
                PrincipleUtils.PrincipleEntity entity0 = new PrincipleUtils.PrincipleEntity("防治重点", content0);

                String content1 = "低糖、低盐、低脂";
                String xinFu1="";                
                if (!TextUtils.isEmpty(codeValue.get("AI-00000381").getValue())) {
                    String niaosuan = niaosuan_result(codeValue.get("AI-00000381").getValue());
                    if ("高".equals(niaosuan)||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")) {
                        content1+="、低嘌呤";
                    }
                } else {
                    if (is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428"))
                        content1+="、低嘌呤";
                }
                if (!TextUtils.isEmpty(codeValue.get("AI-00000410").getValue())) {
                    String gugai = t_result(codeValue.get("AI-00000410").getValue());
                    if ("骨密度下降".equals(gugai)||"骨质疏松".equals(gugai)||"严重骨质疏松".equals(gugai)||
                            is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354"))
                        content1+="、高钙";
                } else {
                    if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354"))
                        content1+="、高钙";
                }
                content1+="、高纤维饮食";
                if (is_val("AI-00000281", new String[]{"2", "3"})||is_have("AI-00000428")) {
                    content1+="，限制蛋白质摄入";
                }
                if (is_have("AI-00000280")||is_have("AI-00000428")) {
                    xinFu1+="主食吃什么、吃多少，参考管家推荐；";
                }
                xinFu1+="食盐＜6克/天；食用油＜25克/天；蔬菜＞500克/天，粗粮≥1餐/天。";
                if (!TextUtils.isEmpty(codeValue.get("AI-00000410").getValue())) {
                    String gugai = t_result(codeValue.get("AI-00000410").getValue());
                    if ("骨密度下降".equals(gugai)||"骨质疏松".equals(gugai)||"严重骨质疏松".equals(gugai)||
                            is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354"))
                         xinFu1+="、常吃牛奶、豆类等高钙食物！";
                } else {
                    if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354"))
                        xinFu1+="、常吃牛奶、豆类等高钙食物！";
                }
                if (!TextUtils.isEmpty(codeValue.get("AI-00000381").getValue())) {
                    String niaosuan = niaosuan_result(codeValue.get("AI-00000381").getValue());
                    if ("高".equals(niaosuan)||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")) {
                        xinFu1+="、忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
                    }
                } else {
                    if (is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428"))
                        xinFu1+="、忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
                }
                PrincipleUtils.PrincipleEntity entity1 = new PrincipleUtils.PrincipleEntity(content1, xinFu1);

                // Same exercise rule. The branch's text is only the heavy-lifting warning, set by
                // assignment because the string starts empty.
                if (is_val("AI-00001227", new String[]{"5", "6"}) || is_val("AI-00000281", new String[]{"2", "3"})){
                    PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("禁止运动", "");
                    princi.add(entity2);
                }else {
                String xinfu3="";
                    if (is_val("AI-00001227", new String[]{"1", "2", "3", "4"})){
                        xinfu3="忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
                    }
                    PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("每天活动，避免剧烈运动", xinfu3);
                    princi.add(entity2);
                }
                                
                String content3 = "";
                if (!TextUtils.isEmpty(codeValue.get("AI-00000381").getValue())) {
                    String niaosuan = niaosuan_result(codeValue.get("AI-00000381").getValue());
                    if ("高".equals(niaosuan)||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")){
                        content3+="定期检测血糖、血脂、血压、尿酸等关键指标，并达标。";
                    }else{
                        content3+="定期检测血糖、血脂、血压等关键指标，并达标。";
                    }
                } else {
                    if (is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428"))
                        content3+="定期检测血糖、血脂、血压、尿酸等关键指标，并达标。";
                    else
                        content3+="定期检测血糖、血脂、血压等关键指标，并达标。";
                }
                if (!"N".equals(codeValue.get("AI-00000280").getValue())&&!is_val("AI-00000281", new String[]{"1"})) {
                    content3+="定期做尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
                }else {
                    content3+="定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
                }
                
                codeValue.get("AI-00000268").getValue();
                // The weight is read here, ahead of the grade tests, and used only inside the
                // weight-loss branch.
                String weight_val = codeValue.get("AI-00000037").getValue();
                codeValue.get("AI-00000036").getValue();

                String shapeResult = "";
                if (!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
                    shapeResult = waist_result(codeValue.get("AI-00000268").getValue());
                }
                String bmi_result = bmi_result();
                if ("腹型肥胖".equals(shapeResult)||"超重".equals(bmi_result)||"肥胖".equals(bmi_result)) {
                    String jian_weight = "7%";
                    if (!TextUtils.isEmpty(weight_val)) {
                        jian_weight = (Double.parseDouble(weight_val) / 100 * 7d)+"";
                    }
                    if(!"7%".equals(jian_weight)){
                        DecimalFormat df=new DecimalFormat("#.00");
                        double xx=Double.parseDouble(jian_weight);
                        jian_weight=df.format(xx);
                    }
                    content3+="减重" + jian_weight
                            + "公斤，每天量一次体重、腰围；";
                }

                // No braces: the inner if/else is the body of the outer if, and the else binds to
                // the inner if. Nothing is added when the outer condition fails.
                if (eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高", "中度升高", "重度升高")
                        || eq_indicator("AI-00000069", "高") || eq_indicator("AI-00000070", "低")||is_have("AI-00000173")||
                        eq_indicator("AI-00000268", "腹型肥胖")||eq_indicator("AI-00000037"))
                    if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松"))
                        content3+="定期检查骨密度、心电图，超声心动、脑彩超。";
                    else
                        content3+="定期检查心电图，超声心动、脑彩超。";
                PrincipleUtils.PrincipleEntity entity3 = new PrincipleUtils.PrincipleEntity("定期监测", content3);

                String content4 = "改善微循环：蜂胶、沙棘葛根。";
                String name4 = "改善微循环";
                // Braceless ifs, so each tag depends only on the statement that follows it.
                if (eq_indicator("AI-00000381", "高")||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428"))
                    name4+="、降低尿酸";
                if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松"))
                    name4+="、增加骨密度";
                if(is_have("AI-00000284")){
                    content4+="增加黄斑营养，缓解眼部不适：叶黄素。";
                }
                if(name4.contains("增加骨密度"))
                    content4+="增加骨密度：乳钙；保护骨关节，缓解疼痛：硫酸软骨素、氨基葡萄糖。";
                if (eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高", "中度升高", "重度升高")
                        || eq_indicator("AI-00000069", "高") || eq_indicator("AI-00000070", "低")||is_have("AI-00000173"))
                    content4+="降脂：纳豆红曲、鱼油、他汀类降脂药。";
                if(name4.contains("降低尿酸"))
                    content4+="抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
                PrincipleUtils.PrincipleEntity entity4 = new PrincipleUtils.PrincipleEntity(name4, content4);

                String content5 = "";
                if (is_have("AI-00000958")) {
                    content5 += "戒烟。";
                }
                if (is_have("AI-00000891")||is_have("AI-00001058")||is_have("AI-00000892")) {
                    content5 += "戒酒。";
                }
                if (is_have("AI-00000284")) {
                    content5 += "注意用眼卫生，避免剧烈运动、搬重物、用力咳嗽、便秘。";
                }
                PrincipleUtils.PrincipleEntity entity5 = new PrincipleUtils.PrincipleEntity("戒除不良习惯", content5);

                if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松"))
                    princi.add(new PrincipleUtils.PrincipleEntity("多晒太阳，做好日常防护，避免摔倒", ""));

                
                princi.add(entity0);
                princi.add(entity1);
                princi.add(entity3);
                princi.add(entity4);
                princi.add(entity5);
            }
            // Block for weixueguan and mianyi. Mouthwash advice is folded into the habit text
            // rather than given as a separate entry.
            if (weixueguan && mianyi) {

                PrincipleUtils.PrincipleEntity entity0 = new PrincipleUtils.PrincipleEntity("防治重点", "稳定血糖、血压，阻止病情进展；改善微循环、减少微血栓，缓解症状；提高抵抗力，避免反复感染。");

                String content1 = "低糖、低盐、高维生素饮食";
                String xinfu = "主食吃什么、吃多少，参考管家推荐；食盐＜6克/天；";
                if (is_val("AI-00000281", new String[]{"2", "3"})||is_have("AI-00000428")) {
                    content1+="，限制蛋白质摄入";
                }
                if (is_have("AI-00000284") || is_have("AI-00000286")) {
                   xinfu+="多吃蔬菜及粗杂粮，尤其是黄绿色蔬菜，补充维生素C、B、叶黄素。";
                } else {
                    xinfu+="多吃蔬菜及粗杂粮，补充维生素C、B。";
                }
                // Protein advice is added only when neither AI-00000280 nor AI-00000428 is Y.
                if (!is_have("AI-00000280")&&!is_have("AI-00000428")) {
                    xinfu+="适量摄入鱼肉、去皮鸡鸭肉、蛋、瘦肉等高蛋白食物。";
                }
                PrincipleUtils.PrincipleEntity entity1 = new PrincipleUtils.PrincipleEntity(content1, xinfu);

                if (is_val("AI-00001227", new String[]{"5", "6"}) || is_val("AI-00000281", new String[]{"2", "3"})){
                    PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("禁止运动", "");
                    princi.add(entity2);
                }else {
                    String xinfu3 = "";
                    if (is_val("AI-00001227", new String[]{"1", "2", "3", "4"})) {
                        xinfu3 = "忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
                    }
                    PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("每天活动，避免剧烈运动", xinfu3);
                    princi.add(entity2);
                }

                String content3 = "定期检测血糖、血压等关键指标，并达标；";
                if (!"N".equals(codeValue.get("AI-00000280").getValue())&&!is_val("AI-00000281", new String[]{"1"})) {
                    content3+="定期做尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
                }else {
                    content3+="定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
                }
                PrincipleUtils.PrincipleEntity entity3 = new PrincipleUtils.PrincipleEntity("定期监测", content3);

                String content4 = "改善微循环：蜂胶（蜂胶兼有提高免疫力作用）、沙棘葛根。";
                if(is_have("AI-00000284"))
                    content4+="增加黄斑营养，缓解眼部不适：叶黄素。";
                PrincipleUtils.PrincipleEntity entity4 = new PrincipleUtils.PrincipleEntity("改善微循环、提高免疫力", content4);

                String content5 = "";
                if (is_have("AI-00000958")) {
                    content5 += "戒烟。";
                }
                if (is_have("AI-00000891")||is_have("AI-00001058")||is_have("AI-00000892")) {
                    content5 += "戒酒。";
                }
                if (is_have("AI-00000284")) {
                    content5 += "注意用眼卫生，避免剧烈运动、搬重物、用力咳嗽、便秘。";
                }
                if(is_have("AI-00000323")||is_have("AI-00000325")){
                    content5 += "饭后使用漱口水，保持口腔清洁。";
                }
                PrincipleUtils.PrincipleEntity entity5 = new PrincipleUtils.PrincipleEntity("戒除不良习惯", content5);

                princi.add(entity0);
                princi.add(entity1);
                princi.add(entity3);
                princi.add(entity4);
                princi.add(entity5);
            }
            // Block for shenjing and qita. content0 begins with the control sentence only under
            // the uric test; otherwise it opens with 改善微循环.
            if (shenjing && qita) {
                String content0 = "";
                if (eq_indicator("AI-00000381", "高")||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")) {
                    content0+="控制血糖、血脂、血压、体重【、尿酸】，阻止病情进展；";
                }
                content0+="改善微循环，营养神经，缓解症状。";
                if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松"))
                    content0+="增加骨密度，避免骨折。";
                PrincipleUtils.PrincipleEntity entity0 = new PrincipleUtils.PrincipleEntity("防治重点", content0);

                String content1 = "低糖、低脂";
                String xinfu1 = "主食吃什么、吃多少，参考管家推荐；食用油＜25克/天；";
                if (eq_indicator("AI-00000381", "高")||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")) {
                    content1+="、低嘌呤";
                }
                if (eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松") || is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")) {
                    content1+="、高钙";
                }
                content1+="、高纤维、高B族维生素饮食";
                if (is_have("AI-00000012") && is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
                	xinfu1+="常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
                 } else if (is_have("AI-00000300") || is_have("AI-00000301")) {
                     xinfu1+="常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
                 }
                if(is_have("AI-00001131")){
                    xinfu1+="常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡；";
                }
                 if(is_have("AI-00001132")){
                     xinfu1+="蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
                 }
                 
                 // Keyed on the title's 高钙 and 低嘌呤 tags.
                 if (content1.contains("高钙"))
                     xinfu1+="每天摄入钙1000m克,除了常吃高钙食物（牛奶、豆类），还应额外补充钙！";

                 if (content1.contains("低嘌呤")) {
                     xinfu1+="忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
                 }
                
                PrincipleUtils.PrincipleEntity entity1 = new PrincipleUtils.PrincipleEntity(content1, xinfu1);

                String content2 = "";
                if (is_have("AI-00000012") || is_val("AI-00001150", new String[]{"1"})) {
                    content2+="避免下肢参与高强度运动，如跑步、下蹲等。";
                }
                if (is_have("AI-00000012") && is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
                    content2+="在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟。";
                }
                // This block has no 禁止运动 path. The exercise entry has this heading and is added
                // among the core entries.
                PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("坚持运动，控制体重", content2);

                String content3 = "";
                if (eq_indicator("AI-00000381", "高")||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")) {
                    content3+="定期检测血糖、血脂、血压、尿酸等关键指标，并达标。";
                }else{
                    content3+="定期检测血糖、血脂、血压等关键指标，并达标。";
                }
                if (is_have("AI-00000012") || is_have("AI-00000300")){
                    content3 += "每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；定期做足部、下肢血管彩超、神经肌电图等检查。";
                }

                // A braceless nested if/else, as in the block above: the else belongs to the inner
                // if.
                if (eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高", "中度升高", "重度升高")
                        || eq_indicator("AI-00000069", "高") || eq_indicator("AI-00000070", "低")||is_have("AI-00000173")||
                        eq_indicator("AI-00000268", "腹型肥胖")||eq_indicator("AI-00000037", "肥胖"))
                	if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松"))
                		content3+="定期检查骨密度、心电图，超声心动、脑彩超。";
                	else
                		content3+="定期检查心电图，超声心动、脑彩超。";

                String shapeResult = "";
                if (!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
                    shapeResult = waist_result(codeValue.get("AI-00000268").getValue());
                }
                String bmi_result = bmi_result();
                if ("腹型肥胖".equals(shapeResult)||"超重".equals(bmi_result)||"肥胖".equals(bmi_result)) {
                    String jian_weight = "7%";
                    String weight_val = codeValue.get("AI-00000037").getValue();
                    if (!TextUtils.isEmpty(weight_val)) {
                        jian_weight = (Double.parseDouble(weight_val) / 100 * 7d)+"";
                    }
                    if(!"7%".equals(jian_weight)){
                        DecimalFormat df=new DecimalFormat("#.00");
                        double xx=Double.parseDouble(jian_weight);
                        jian_weight=df.format(xx);
                    }
                    content3+="减重" + jian_weight
                            + "公斤，每天量一次体重、腰围。";
                }

                PrincipleUtils.PrincipleEntity entity3 = new PrincipleUtils.PrincipleEntity("定期监测", content3);

                String content4 = "改善微循环：蜂胶；";
                String name4 = "改善微循环、营养神经";
                if (eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高", "中度升高", "重度升高")
                        || eq_indicator("AI-00000069", "高") || eq_indicator("AI-00000070", "低")||is_have("AI-00000173")) {
                    name4+="、降低血脂";
                }
                if (eq_indicator("AI-00000381", "高")||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")) {
                    name4+="、降低尿酸";
                }

                if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松")) {
                    name4+="、提高骨密度";
                }

                if (is_have("AI-00001132")||is_have("AI-00001133")||is_have("AI-00001134")) {
                    name4+="、调整肠道菌群";
                }
                
                //营养神经
                if(is_have("AI-00000300") || is_have("AI-00000301")||is_have("AI-00000012")){
                    // Royal jelly is listed first in this block; the condition and the fallback
                    // match the other blocks.
                    content4 +="营养神经：蜂王浆、硫辛酸、甲钴胺、复合维生素B等。";
                }else if(is_have("AI-00001131")){
                    content4 +="营养神经：蜂王浆。";
                }

                if (eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高", "中度升高", "重度升高")
                        || eq_indicator("AI-00000069", "高") || eq_indicator("AI-00000070", "低")||is_have("AI-00000173"))
                    content4 +="降脂：纳豆红曲、鱼油、他汀类降脂药。";
                if (eq_indicator("AI-00000381", "高")||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428"))
                    content4 +="抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
                if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松"))
                	content4+="增加骨密度：乳钙；保护骨关节，缓解疼痛：硫酸软骨素、氨基葡萄糖。";

                if( is_have("AI-00001132")||is_have("AI-00001133")||is_have("AI-00001134"))
                    content4+="调整肠道菌群：益生菌。";
                PrincipleUtils.PrincipleEntity entity4 = new PrincipleUtils.PrincipleEntity(name4, content4);

                String content5 = "";
                if (is_have("AI-00000958")) {
                    content5+="戒烟。";
                }
                if (is_have("AI-00000891")||is_have("AI-00001058")||is_have("AI-00000892")) {
                    content5+="戒酒。";
                }

                PrincipleUtils.PrincipleEntity entity5 = new PrincipleUtils.PrincipleEntity("戒除不良习惯", content5);

                String content6 = "";
                if (is_have("AI-00000012") || is_have("AI-00000300"))
                {
                content6 += "每日用温水洗脚（水温＜40℃），白毛巾擦脚，注意擦干趾缝；冬季注意脚的保温和防裂；趾甲不要修剪过短，轻轻磨平边缘；鞋子合脚，袜子无接缝，透气性好。";
                 }
                // Foot care is a core entry here, present regardless of flags, with text only for
                // AI-00000012 or AI-00000300.
                PrincipleUtils.PrincipleEntity entity6 = new PrincipleUtils.PrincipleEntity("加强足部自我护理", content6);

                if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松")) {
                    princi.add(new PrincipleUtils.PrincipleEntity("多晒太阳，做好日常防护，避免摔倒", ""));
                }

                princi.add(entity0);
                princi.add(entity1);
                princi.add(entity2);
                princi.add(entity3);
                princi.add(entity4);
                princi.add(entity5);
                princi.add(entity6);
            }
            // Block for shenjing and mianyi. The diet title is fixed, and foot care is added with
            // empty text regardless of flags.
            if (shenjing && mianyi) {
                PrincipleUtils.PrincipleEntity entity0 = new PrincipleUtils.PrincipleEntity("防治重点",
                        "稳定血糖、血压，阻止病情进展；改善微循环，修复损伤的神经，缓解症状；提高抵抗力，避免反复感染。");

                String content1 = "主食吃什么、吃多少，参考管家推荐；";
                if (is_have("AI-00000012") && is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
                	content1+="常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
                } else if (is_have("AI-00000300") || is_have("AI-00000301")) {
                	 content1 +="常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
                 }
                if(is_have("AI-00001131")){
                    content1+="常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡。";
                }
                if(is_have("AI-00001132")){
                    content1+="蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
                }

                PrincipleUtils.PrincipleEntity entity1 = new PrincipleUtils.PrincipleEntity("低糖、高B族维生素、高蛋白饮食",
                        content1);

                String content2 = "";
                if (is_have("AI-00000012") || is_val("AI-00001150", new String[]{"1"})) {
                    content2+="避免下肢参与高强度运动，如跑步、下蹲等。";
                }
                if (is_have("AI-00000012") && is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
                    content2+="在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟。";
                }
                PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("坚持运动", content2);

                String content3 = "定期检测血糖、血脂、血压等关键指标，并达标。";
                if (is_have("AI-00000012") || is_have("AI-00000300"))
                	content3+="每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；定期做足部、下肢血管彩超、神经肌电图等检查。";
                
                PrincipleUtils.PrincipleEntity entity3 = new PrincipleUtils.PrincipleEntity("定期监测", content3);

                String name4 = "改善微循环、营养神经";
                String content4 = "改善微循环：蜂胶（蜂胶兼有提高抵抗力的作用）。";
                if (is_have("AI-00001132")||is_have("AI-00001133")||is_have("AI-00001134")) {
                    name4+="、调整肠道菌群";
                }
                // 提高免疫力 is added unconditionally, after the optional gut-flora tag.
                name4+="、提高免疫力";
                if(is_have("AI-00000300") || is_have("AI-00000301")||is_have("AI-00000012")){
                    content4 +="营养神经：蜂王浆、硫辛酸、甲钴胺、复合维生素B等。";
                }else if(is_have("AI-00001131")){
                    content4 +="营养神经：蜂王浆。";
                }
                if( is_have("AI-00001132")||is_have("AI-00001133")||is_have("AI-00001134")){
                    content4+="调整肠道菌群：益生菌；";
                }
               
                PrincipleUtils.PrincipleEntity entity4 = new PrincipleUtils.PrincipleEntity(name4,
                        content4);

                String content5 = "";
                if (is_have("AI-00000958")) {
                    content5+="戒烟。";
                }
                if (is_have("AI-00000891")||is_have("AI-00001058")||is_have("AI-00000892")) {
                    content5+="戒酒。";
                }
                // Mouthwash advice goes into the habit text here instead of a separate entry.
                if(is_have("AI-00000323")||is_have("AI-00000325")){
                    content5+="饭后使用漱口水，保持口腔清洁。";
                }
                PrincipleUtils.PrincipleEntity entity5 = new PrincipleUtils.PrincipleEntity("戒除不良习惯", content5);

                PrincipleUtils.PrincipleEntity entity6 = new PrincipleUtils.PrincipleEntity("加强足部自我护理", "");

                princi.add(entity0);
                princi.add(entity1);
                princi.add(entity2);
                princi.add(entity3);
                princi.add(entity4);
                princi.add(entity5);
                princi.add(entity6);
            }
            // Block for qita and mianyi. Exercise is a fixed 坚持运动，控制体重 entry with empty text.
            if (qita && mianyi) {
                String content0 = "";

                // Negated uric test: the sentence without uric acid needs all five parts to be
                // false.
                if (!eq_indicator("AI-00000381", "高")&&!is_have("AI-00000318")&&!is_have("AI-00000425")&&!is_have("AI-00000426")&&!is_have("AI-00000428")) {
                    content0+="控制血糖、血脂、血压、体重，保护血管，阻止病情进展；";
                }else{
                    content0+="控制血糖、血脂、血压、体重、尿酸，保护血管，阻止病情进展；";
                }
                if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松"))
                    content0+="增加骨密度，避免骨折！";
                content0+="提高抵抗力，避免反复感染。";
                PrincipleUtils.PrincipleEntity entity0 = new PrincipleUtils.PrincipleEntity("防治重点", content0);

                String content1 = "低糖、低脂";
                String xinfu1="主食吃什么、吃多少，参考管家推荐；食用油＜25克/天；蔬菜＞500克/天，粗粮≥1餐/天。";
                if (eq_indicator("AI-00000381", "高")||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")) {
                    content1+="、低嘌呤";
                }
               
            	if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松")) {
                    content1+="、高钙";
                }
                content1+="、高纤维饮食";
                if (content1.contains("高钙")) {
                    xinfu1+="常吃牛奶、豆类等高钙食物。";
                }
            	if (content1.contains("低嘌呤"))
            		 xinfu1+="忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
                PrincipleUtils.PrincipleEntity entity1 = new PrincipleUtils.PrincipleEntity(content1, xinfu1);

                PrincipleUtils.PrincipleEntity entity2 = new PrincipleUtils.PrincipleEntity("坚持运动，控制体重", "");

                String content3 = "";
                // Without the uric test this text starts empty, so the monitoring entry may hold
                // only the weight-loss and examination lines, or nothing at all.
                if (eq_indicator("AI-00000381", "高")||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428")) {
                     content3 += "定期检测血糖、血脂、【尿酸、】血压等关键指标，并达标；";
                }

                String shapeResult = "";
                if (!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
                    shapeResult = waist_result(codeValue.get("AI-00000268").getValue());
                }
                String bmi_result = bmi_result();
                if ("腹型肥胖".equals(shapeResult)||"超重".equals(bmi_result)||"肥胖".equals(bmi_result)) {
                    String jian_weight = "7%";
                    String weight_val = codeValue.get("AI-00000037").getValue();
                    if (!TextUtils.isEmpty(weight_val)) {
                        jian_weight = (Double.parseDouble(weight_val) / 100 * 7d)+"";
                    }
                    if(!"7%".equals(jian_weight)){
                        DecimalFormat df=new DecimalFormat("#.00");
                        double xx=Double.parseDouble(jian_weight);
                        jian_weight=df.format(xx);
                    }
                    content3+="减重" + jian_weight
                            + "公斤，每天量一次体重、腰围；";
                }
                if (eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高", "中度升高", "重度升高")
                        || eq_indicator("AI-00000069", "高") || eq_indicator("AI-00000070", "低")||is_have("AI-00000173")||
                        eq_indicator("AI-00000268", "腹型肥胖")||eq_indicator("AI-00000037", "肥胖"))
                	if(is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松"))
                		content3+="定期检查骨密度、心电图，超声心动、脑彩超。";
                	else
                		content3+="定期检查心电图，超声心动、脑彩超。";

                PrincipleUtils.PrincipleEntity entity3 = new PrincipleUtils.PrincipleEntity("定期监测", content3);

                String content4 = "保护血管：蜂胶（蜂胶兼有提高抵抗力的作用）。";
                String name4="保护血管";
                if (eq_indicator("AI-00000067", "高") || eq_indicator("AI-00000068", "轻度升高", "中度升高", "重度升高")
                        || eq_indicator("AI-00000069", "高") || eq_indicator("AI-00000070", "低")||is_have("AI-00000173")) {
                    name4+="、降低血脂";
                }
                if(eq_indicator("AI-00000381", "高")||is_have("AI-00000318")||is_have("AI-00000425")||is_have("AI-00000426")||is_have("AI-00000428"))
                    name4+="、降低尿酸";
                if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松"))
                    name4+="、提高骨密度";
                // 提高抵抗力 is appended after the optional tags, so the contains checks below see the
                // lipid, uric and bone tags before it.
                name4+="、提高抵抗力";
                if(name4.contains("提高骨密度"))
                    content4+="增加骨密度：乳钙；保护骨关节，缓解疼痛：硫酸软骨素、氨基葡萄糖。";
                if(name4.contains("降低血脂"))
                    content4+="降脂：纳豆红曲、鱼油、他汀类降脂药。";
                if(name4.contains("降低尿酸"))
                    content4+="抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
                PrincipleUtils.PrincipleEntity entity4 = new PrincipleUtils.PrincipleEntity(name4, content4);

                String content5 = "";
                if (is_have("AI-00000958")) {
                    content5 += "戒烟。";
                }
                if (is_have("AI-00000891")||is_have("AI-00001058")||is_have("AI-00000892")) {
                    content5 += "戒酒。";
                }
                if(is_have("AI-00000323")||is_have("AI-00000325")){
                    content5 += "饭后使用漱口水，保持口腔清洁。";
                }

                PrincipleUtils.PrincipleEntity entity5 = new PrincipleUtils.PrincipleEntity("戒除不良习惯", content5);

                if (is_have("AI-00001208") || is_have("AI-00000015") || is_have("AI-00000354")||eq_indicator("AI-00000410", "骨密度下降", "骨质疏松","严重骨质疏松")) {
                    princi.add(new PrincipleUtils.PrincipleEntity("多晒太阳，做好日常防护，避免摔倒", ""));
                }
                princi.add(entity0);
                princi.add(entity1);
                princi.add(entity2);
                princi.add(entity3);
                princi.add(entity4);
                princi.add(entity5);
            }
        // Holds the entries of the single pair block that matched.
        return princi;
	 }

	// Builds the lists of health principle entries for each condition group.

	// 按所选病种（大血管、微血管、神经、其他、免疫）生成防治原则条目
	private List<PrincipleEntity> principle_one(boolean daxueguan,
			boolean weixueguan, boolean shenjing, boolean qita, boolean mianyi) {
		// Each flag has its own if block. getPrinciple calls this method only with exactly one
		// flag true, so exactly one block fills principles.
		List<PrincipleEntity> principles = new ArrayList<PrincipleUtils.PrincipleEntity>();

		// Declared without values. Each block assigns every entity it adds before the add, which
		// satisfies the compiler because the adds sit in the same block.
		PrincipleEntity entity_one;
		PrincipleEntity entity_two;
		PrincipleEntity entity_there;
		PrincipleEntity entity_four;
		PrincipleEntity entity_five;
		PrincipleEntity entity_sex;

		PrincipleEntity entity_seven;

		if (daxueguan == true) {
			// 1.防治重点
			entity_one = new PrincipleEntity(
					"防治重点",
					"控制血糖、血压、血脂，阻止病情进展；稳定斑块，避免斑块破裂造成血管堵塞！");

			// 2.低盐、低脂、高纤维饮食
			entity_two = new PrincipleEntity(
					"低盐、低脂、高纤维饮食",
					"食盐＜6克/天；食用油＜25克/天。常吃W3多的油，可选择：亚麻籽油、核桃油、坚果、深海鱼油等；新鲜蔬菜500克/天。");

			// 3.每天活動，避免劇烈運動
			entity_there = new PrincipleEntity("每天活动，避免剧烈运动",
					"运动量以微微出汗，但不感到疲劳为好。");

			// 4.定期监测
			entity_four = new PrincipleEntity(
					"定期监测",
					"控制体重，定期检测血糖、血压、血脂等关键指标，并达标；定期做心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。");

			// 5.保护血管
			String entity_five_str = "保护血管内皮，增加血管弹性：蜂胶；降脂，避免斑块扩大：纳豆红曲、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林；必要时做支架或搭桥手术。";
			// The direct "Y".equals calls here behave the same as is_have.
			if ("Y".equals(codeValue.get("AI-00000002").getValue())) {
				entity_five_str += "增加心肌细胞能量：辅酶Q10。";
			}
			entity_five = new PrincipleEntity("保护血管、降脂溶栓",
					entity_five_str);

			// 6.戒除不良习惯
			String entity_sex_str = "";
			if ("Y".equals(codeValue.get("AI-00000207").getValue())) {
				entity_sex_str += "戒烟";
			}
			// Drinking counts if any of AI-00000891, AI-00001058 or AI-00000892 is Y. The smoking
			// and drinking pieces join without separators before the fixed sentence.
			if ("Y".equals(codeValue.get("AI-00000891").getValue())
					|| "Y".equals(codeValue.get("AI-00001058").getValue())
					|| "Y".equals(codeValue.get("AI-00000892").getValue())) {
				entity_sex_str += "戒酒";
			}
			entity_sex_str += "保持良好心态，避免情绪激动避免便秘、饱餐、寒冷刺激、熬夜等";
			entity_sex = new PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外",
					entity_sex_str);

			principles.add(entity_one);
			principles.add(entity_two);
			principles.add(entity_there);
			principles.add(entity_four);
			principles.add(entity_five);

			principles.add(entity_sex);
		}
		// Block for weixueguan. Several entities are created with empty text and filled by
		// assigning desc once the string is finished.
		if (weixueguan == true) {
			// 一、防治重点
			entity_one = new PrincipleEntity(
					"防治重点",
					"1）稳定血糖、血压，阻止病情进展；\n2）改善微循环，减少微血栓，缓解症状。"

			);
			// 二、低糖、低盐、高维生素饮食
			String entity_two_str = "主食吃什么、吃多少，参考管家推荐；食盐＜6克/天；食用油＜25克/天；";
			String entity_two_name = "";
			// A null value matches neither "2" nor "3", so a missing value for this code takes
			// the plain title. The same "2"/"3" values force the no-exercise entry
			// below.
			if ("2".equals(codeValue.get("AI-00000281").getValue())
					|| "3".equals(codeValue.get("AI-00000281").getValue())) {
				entity_two_name += "低糖、低盐、高维生素饮食，限制蛋白质摄入";
			} else {
				entity_two_name += "低糖、低盐、高维生素饮食";
			}
			// The short vegetable line needs neither AI-00000284 nor AI-00000286 to be Y. A Y on
			// either picks the lutein wording.
			if (!"Y".equals(codeValue.get("AI-00000284").getValue())
					&& !"Y".equals(codeValue.get("AI-00000286").getValue())) {
				entity_two_str += "多吃蔬菜及粗杂粮，补充维生素C、B、；";
			} else {
				entity_two_str += "多吃蔬菜及粗杂粮，尤其是黄绿色蔬菜补充维生素C、B、叶黄素；";
			}
			entity_two = new PrincipleEntity(entity_two_name, entity_two_str);
			// 3、每天活动，避免剧烈运动
			boolean is_jinzhiyundong = false;
			// The flag is set by either of two tests: an AI-00001227 value of 5 or 6, or an
			// AI-00000281 value of 2 or 3.
			if ("5".equals(codeValue.get("AI-00001227").getValue())
					|| "6".equals(codeValue.get("AI-00001227").getValue())) {
				is_jinzhiyundong = true;
			}
			if ("2".equals(codeValue.get("AI-00000281").getValue())
					|| "3".equals(codeValue.get("AI-00000281").getValue())) {
				is_jinzhiyundong = true;
			}

			if (is_jinzhiyundong == true) {
				entity_there = new PrincipleEntity("禁止运动", "");
			} else {
				// The exercise text is fixed here; there is no AI-00001227 check.
				entity_there = new PrincipleEntity(
						"每天活动，避免剧烈运动",
						"忌举重、搬重物、打球等高强度运动，并且头不能低于腰。");
			}

			// 四、定期监测
			entity_four = new PrincipleEntity("定期监测", "");
			String entity_four_str = "定期检测血糖、血压等关键指标，并达标；";
			if (!"N".equals(codeValue.get("AI-00000280").getValue())
					&& !"1".equals(codeValue.get("AI-00000281").getValue())) {
				entity_four_str += "定期做尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
			} else {
				entity_four_str += "定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
			}
			// Needed because entity_four was built with empty text and Strings are immutable. The
			// appends to entity_four_str reach the entity only through this assignment.
			entity_four.desc = entity_four_str;

			// 五、保护血管、改善微循环
			String entity_five_str = "保护血管内皮，增加血管弹性：蜂胶；改善微循环：沙棘葛根；";
			entity_five = new PrincipleEntity("保护血管、改善微循环",
					""

			);
			if ("Y".equals(codeValue.get("AI-00000284").getValue())) {
				entity_five_str += "增加黄斑营养：叶黄素。";
			}
			entity_five.desc = entity_five_str;

			// 六、戒除不良习惯
			String entity_sex_str = "";
			entity_sex = new PrincipleEntity("戒除不良习惯", "");

			if ("Y".equals(codeValue.get("AI-00000207").getValue())) {
				entity_sex_str += "戒烟";
			}
			if ("Y".equals(codeValue.get("AI-00000891").getValue())
					|| "Y".equals(codeValue.get("AI-00001058").getValue())
					|| "Y".equals(codeValue.get("AI-00000892").getValue())) {
				entity_sex_str += "戒酒";
			}
			if ("Y".equals(codeValue.get("AI-00000284").getValue())) {
				entity_sex_str += "注意用眼卫生，避免剧烈运动、搬重物、用力咳嗽、便秘。";
			}
			// A Y for AI-00000280 adds the cold-and-fatigue sentence to the habit text.
			if ("Y".equals(codeValue.get("AI-00000280").getValue())) {
				entity_sex_str += "避免寒冷、避免劳累。";
			}
			entity_sex.desc = entity_sex_str;

			principles.add(entity_one);
			principles.add(entity_two);
			principles.add(entity_there);
			principles.add(entity_four);
			principles.add(entity_five);
			principles.add(entity_sex);

		}
		// Block for shenjing. It adds seven entries, including foot care, which is added whatever
		// its text.
		if (shenjing == true) {
			// 一、防治重点
			entity_one = new PrincipleEntity("防治重点",
					"1）稳定血糖、血压，阻止病情进展；\n2）改善微循环，修复损伤的神经，缓解症状。"

			);
			String entity_one_str = "主食吃什么、吃多少，参考管家推荐；";

			entity_two = new PrincipleEntity("低糖、高B族维生素饮食，忌辛辣",
					""

			);
			// The three branches reduce to one rule. An AI-00001150 value of 2, 3, 4 or 5 gives
			// the wound-healing line; otherwise a Y for AI-00000300 or AI-00000301 gives the
			// B-vitamin line. The value 6 is not among these four.
			if (("Y".equals(codeValue.get("AI-00000300").getValue())
					|| "Y".equals(codeValue.get("AI-00000301").getValue()))
					&& (("2".equals(codeValue.get("AI-00001150").getValue()))
					|| ("3".equals(codeValue.get("AI-00001150").getValue()))
					|| ("4".equals(codeValue.get("AI-00001150").getValue()))
					|| ("5".equals(codeValue.get("AI-00001150").getValue())))) {
				entity_one_str += "常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";

			} else if ("Y".equals(codeValue.get("AI-00000300").getValue())
					|| "Y".equals(codeValue.get("AI-00000301").getValue())) {
				entity_one_str += "常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";

			} else if (("2".equals(codeValue.get("AI-00001150").getValue()))
					|| ("3".equals(codeValue.get("AI-00001150").getValue()))
					|| ("4".equals(codeValue.get("AI-00001150").getValue()))
					|| ("5".equals(codeValue.get("AI-00001150").getValue()))) {
				entity_one_str += "常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
			}
			if ("Y".equals(codeValue.get("AI-00001131").getValue())) {
				entity_one_str += "常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡；";
			}
			if ("Y".equals(codeValue.get("AI-00001132").getValue())) {
				entity_one_str += "蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
			}
			// Assigns the finished string, since the entity was built with empty text.
			entity_two.desc = entity_one_str;

			// 三、坚持运动
			String entity_there_str = "";
			entity_there = new PrincipleEntity("坚持运动", entity_there_str);
			if ("Y".equals(codeValue.get("AI-00000012").getValue())
					|| ("1".equals(codeValue.get("AI-00001150").getValue()))) {
				entity_there_str += "避免下肢参与高强度运动，如跑步、下蹲等。";

			}
			if (("2".equals(codeValue.get("AI-00001150").getValue()))
					|| ("3".equals(codeValue.get("AI-00001150").getValue()))
					|| ("4".equals(codeValue.get("AI-00001150").getValue()))
					|| ("5".equals(codeValue.get("AI-00001150").getValue()))
					|| ("6".equals(codeValue.get("AI-00001150").getValue()))) {
				entity_there_str += "在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；";
			}

			// Required because entity_there received the empty string at construction, and each
			// append above built a new String. Without this assignment the entry would keep empty
			// text.
			entity_there.desc = entity_there_str;

			// 四、定期监测
			entity_four = new PrincipleEntity(
					"定期监测",
					"定期检测血糖、血压、血脂等关键指标，并达标；\n1）定期做足部、下肢血管彩超、神经肌电图等检查。\n2）每天洗脚后自己检查双脚，看有无干裂、伤口、鸡眼、胼胝等；"

			);
			// 五、改善微循环、营养神经
			String entity_five_str = "";
			entity_five_str += "改善微循环：蜂胶；";
			// Name and text are set below, once the flags have been read.
			entity_five = new PrincipleEntity("", "");

			if (!"Y".equals(codeValue.get("AI-00001132").getValue())
					&& !"Y".equals(codeValue.get("AI-00001133").getValue())
					&& !"Y".equals(codeValue.get("AI-00001134").getValue())) {
				entity_five.name = "改善微循环、营养神经";

			} else {
				entity_five.name = "改善微循环、营养神经、调整肠道菌群";

			}
			if ("Y".equals(codeValue.get("AI-00000300").getValue())
					|| "Y".equals(codeValue.get("AI-00000301").getValue())
					|| "Y".equals(codeValue.get("AI-00000012").getValue())) {
				entity_five_str += "营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
			} else if ("Y".equals(codeValue.get("AI-00001131").getValue())) {
				entity_five_str += "营养神经：蜂王浆。";
			}
			if ("Y".equals(codeValue.get("AI-00001132").getValue())
					|| "Y".equals(codeValue.get("AI-00001133").getValue())
					|| "Y".equals(codeValue.get("AI-00001134").getValue())) {
				entity_five_str += "调整肠道菌群：益生菌；";
			}
			entity_five.desc = entity_five_str;
			// 六、戒除不良习惯
			String entity_sex_str = "";
			entity_sex = new PrincipleEntity("戒除不良习惯", "");
			if ("Y".equals(codeValue.get("AI-00000207").getValue())) {
				entity_sex_str += "戒烟";
			}
			if ("Y".equals(codeValue.get("AI-00000891").getValue())
					|| "Y".equals(codeValue.get("AI-00001058").getValue())
					|| "Y".equals(codeValue.get("AI-00000892").getValue())) {
				entity_sex_str += "戒酒";
			}

			entity_sex.desc = entity_sex_str;
			// 加强足部自我护理
			String entity_seven_str = "";
			entity_seven = new PrincipleEntity("加强足部自我护理", "");
			// The foot-care text needs AI-00000300 or AI-00000301. The entry itself is added even
			// when the text stays empty.
			if ("Y".equals(codeValue.get("AI-00000300").getValue())
					|| "Y".equals(codeValue.get("AI-00000301").getValue())) {

				entity_seven_str += "1）每日用温水洗脚（水温＜40℃），白毛巾擦脚，注意擦干趾缝；\n2）冬季注意脚的保温和防裂；\n3）趾甲不要修剪过短，轻轻磨平边缘；\n4）鞋子合脚，袜子无接缝，透气性好；";

			}
			entity_seven.desc = entity_seven_str;
			principles.add(entity_one);
			principles.add(entity_two);
			principles.add(entity_there);
			principles.add(entity_four);
			principles.add(entity_five);
			principles.add(entity_sex);
			principles.add(entity_seven);
		}

		// Block for qita. The diet and supplement headings are built from tag fragments, and
		// several values are read once and reused.
		if (qita == true) {
			// 一、防治重点
			String entity_one_str = "";
			entity_one = new PrincipleEntity("防治重点", "");
			// The uric grade is computed from the raw value directly here, and any of four flags
			// can also choose the uric sentence.
			if ("高".equals(niaosuan_result(codeValue.get("AI-00000381")
					.getValue()))
					|| "Y".equals(codeValue.get("AI-00000318").getValue())
					|| ("Y".equals(codeValue.get("AI-00000425").getValue()))
					|| "Y".equals(codeValue.get("AI-00000426").getValue())
					|| "Y".equals(codeValue.get("AI-00000428").getValue())) {
				entity_one_str += "控制血糖、血脂、血压、体重、尿酸，保护血管，阻止病情进展；";
			} else {
				entity_one_str += "控制血糖、血脂、血压、体重，保护血管，阻止病情进展；";
			}
			if ("Y".equals(codeValue.get("AI-00001208").getValue())
					|| "Y".equals(codeValue.get("AI-00000015").getValue())
					|| "Y".equals(codeValue.get("AI-00000354").getValue())
					|| (!TextUtils.isEmpty(codeValue.get("AI-00000410")
							.getValue()) && ("骨密度下降".equals(t_result(codeValue
							.get("AI-00000410").getValue()))
							|| "骨质疏松".equals(t_result(codeValue
									.get("AI-00000410").getValue())) || "严重骨质疏松"
								.equals(t_result(codeValue
										.get("AI-00000410").getValue()))))) {
				entity_one_str += "增加骨密度，避免骨折。";
			}
			entity_one.desc = entity_one_str;

			// 二、低糖、低脂、高纤维饮食
			String entity_two_str = "";
			entity_two = new PrincipleEntity("", "");
			// Read once and reused by the bone tests for monitoring and supplements below.
			String t_val = codeValue.get("AI-00000410").getValue();
			entity_two_str += "主食吃什么、吃多少，参考管家推荐；";
			entity_two_str += "食用油＜25克/天；新鲜蔬菜500克/天，粗粮≥1餐/天。";
			// The calcium foods line here depends only on AI-00000354 or AI-00000015.
			if ("Y".equals(codeValue.get("AI-00000354").getValue())
					|| ("Y".equals(codeValue.get("AI-00000015").getValue()))) {
				entity_two_str += "常吃牛奶、豆类等高钙食物！";
			}
			// Read once and reused in the purine test below and the monitoring test further down,
			// both of which check for an empty value before grading.
			String niaosuan_val = codeValue.get("AI-00000381").getValue();
			if ((!TextUtils.isEmpty(niaosuan_val) && "高"
					.equals(niaosuan_result(niaosuan_val)))
					|| ("Y".equals(codeValue.get("AI-00000318").getValue()))
					|| ("Y".equals(codeValue.get("AI-00000425").getValue()))
					|| ("Y".equals(codeValue.get("AI-00000426").getValue()))
					|| ("Y".equals(codeValue.get("AI-00000428").getValue()))) {
				entity_two_str += "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
			}
			String diet_txt = "";

			// The title tags here come from AI-00000425 alone for 低嘌呤, and from AI-00000015 or
			// AI-00000354 for 高钙.
			if ("Y".equals(codeValue.get("AI-00000425").getValue())) {
				diet_txt += "、低嘌呤";
			}
			if ("Y".equals(codeValue.get("AI-00000015").getValue())
					|| "Y".equals(codeValue.get("AI-00000354").getValue())) {
				diet_txt += "、高钙";
			}
			// Drops the leading 、 of the first tag. The emptiness guard keeps substring(1) off an
			// empty string.
			if (!TextUtils.isEmpty(diet_txt))
				diet_txt = diet_txt.substring(1);
			String diet_head = "低糖、低脂";
			String diet_tail = "高纤维饮食";
			// With no tags, diet_txt is empty and the title reads 低糖、低脂、高纤维饮食.
			String diet_name = diet_head + diet_txt + "、" + diet_tail;
			entity_two.name = diet_name;
			entity_two.desc = entity_two_str;
			// 三、坚持运动，控制体重
			entity_there = new PrincipleEntity("坚持运动，控制体重",
					"");

			// 四、定期监测
			String entity_four_str = "定期检测血糖、血压、血脂等关键指标，并达标；";

			entity_four = new PrincipleEntity(
					"定期监测",
					"");
			codeValue.get("AI-00000268").getValue();
			// Read here and used only inside the weight-loss branch below.
			String weight_val = codeValue.get("AI-00000037").getValue();
			codeValue.get("AI-00000036").getValue();
			String waist_res = "";
			if (!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
				waist_res = waist_result(codeValue.get("AI-00000268").getValue());
			}
			String bmi_res = bmi_result();
			if ("腹型肥胖".equals(waist_res) || "超重".equals(bmi_res)
					|| "肥胖".equals(bmi_res)) {
				// 建议减重量为体重的7%，无体重时直接显示“7%”
				String ftm = "7%";
				if (!TextUtils.isEmpty(weight_val)) {
					// With a weight of 50, one_percent is 0.5 and ftm becomes 3.5, which is 3.50
					// after formatting.
					double one_percent = Double.parseDouble(weight_val) / 100;
					ftm = one_percent * 7 + "";
				}
				if (!"7%".equals(ftm)) {
					DecimalFormat df = new DecimalFormat("#.00");
					double xx = Double.parseDouble(ftm);
					ftm = df.format(xx);
				}
				entity_four_str += "减重" + ftm + "公斤，每天量一次体重、腰围；";
			}

			// Each examination name carries its own trailing 、. With both tests true the sentence
			// reads 定期检查尿酸、骨密度、心电图，超声心动、脑彩超。, and with neither it starts at 心电图.
			String check_txt = "";
			if ((!TextUtils.isEmpty(niaosuan_val) && "高"
					.equals(niaosuan_result(niaosuan_val)))
					|| ("Y".equals(codeValue.get("AI-00000318").getValue()))
					|| ("Y".equals(codeValue.get("AI-00000425").getValue()))
					|| ("Y".equals(codeValue.get("AI-00000426").getValue()))
					|| ("Y".equals(codeValue.get("AI-00000428").getValue()))) {
				check_txt += "尿酸、";

			}

			if ("Y".equals(codeValue.get("AI-00001208").getValue())
					|| "Y".equals(codeValue.get("AI-00000015").getValue())
					|| "Y".equals(codeValue.get("AI-00000354").getValue())
					|| (!TextUtils.isEmpty(t_val) && ("骨密度下降"
							.equals(t_result(t_val))
							|| "骨质疏松".equals(t_result(t_val)) || "严重骨质疏松"
								.equals(t_result(t_val))))) {
				check_txt += "骨密度、";
			}

			entity_four_str += "定期检查" + check_txt + "心电图，超声心动、脑彩超。";
			entity_four.desc = entity_four_str;

			// 五、保护血管
			String entity_five_str = "保护血管：蜂胶；";

			entity_five = new PrincipleEntity("", "");
			// The heading tags come only from flags here: AI-00000173 for lipids, AI-00000318 or
			// AI-00000425 for uric acid, and AI-00000015 or AI-00000354 for bone. With none set,
			// the heading is just 保护血管.
			String entity_five_name_txt = "";
			if (("Y".equals(codeValue.get("AI-00000173").getValue()))) {
				entity_five_name_txt += "、降低血脂";
			}
			if ("Y".equals(codeValue.get("AI-00000318").getValue())
					|| ("Y".equals(codeValue.get("AI-00000425").getValue()))) {
				entity_five_name_txt += "、降低尿酸";
			}
			if ("Y".equals(codeValue.get("AI-00000015").getValue())
					|| "Y".equals(codeValue.get("AI-00000354").getValue())) {
				entity_five_name_txt += "、提高骨密度";
			}
			if (!TextUtils.isEmpty(entity_five_name_txt))
				entity_five_name_txt = entity_five_name_txt.substring(1);
			String entity_five_name_head = "保护血管";
			String entity_five_name = entity_five_name_head.concat(entity_five_name_txt);

			if ("Y".equals(codeValue.get("AI-00001208").getValue())
					|| "Y".equals(codeValue.get("AI-00000015").getValue())
					|| "Y".equals(codeValue.get("AI-00000354").getValue())
					|| (!TextUtils.isEmpty(t_val) && ("骨密度下降"
							.equals(t_result(t_val))
							|| "骨质疏松".equals(t_result(t_val)) || "严重骨质疏松"
								.equals(t_result(t_val))))) {
				entity_five_str += "增加骨密度：乳钙；\n保护骨关节、缓解疼痛：硫酸软骨素、氨基葡萄糖；";
			}
			// The supplement text uses the full lipid and uric tests, which cover more cases than
			// the heading tags above.
			if (eq_indicator("AI-00000067", "高")
					|| eq_indicator("AI-00000068", "轻度升高", "中度升高",
							"重度升高") || eq_indicator("AI-00000069", "高")
					|| eq_indicator("AI-00000070", "低")
					|| is_have("AI-00000173")) {
				entity_five_str += "降脂：纳豆红曲、鱼油、他汀类降脂药；";
			}

			if (eq_indicator("AI-00000381", "高")
					|| (is_have("AI-00000318"))
					|| is_have("AI-00000425")
					|| is_have("AI-00000426")
					|| is_have("AI-00000428")) {
				entity_five_str += "抑制尿酸合成，促进尿酸排泄：鳕鱼辣木。";
			}

			entity_five.name = entity_five_name;
			entity_five.desc = entity_five_str;
			// 六、戒除不良习惯
			String entity_sex_str = "";
			entity_sex = new PrincipleEntity("戒除不良习惯", "");
			if ((is_have("AI-00000207"))) {
				entity_sex_str += "戒烟";
			}
			if ((is_have("AI-00000891"))
					|| (is_have("AI-00001058"))
					|| (is_have("AI-00000892"))) {
				entity_sex_str += "戒酒";
			}
			entity_sex.desc = entity_sex_str;
			// 七、多晒太阳
			String entity_seven_str = "";
			// Only the name is set; the text stays empty.
			entity_seven = new PrincipleEntity("", "");
			if ((is_have("AI-00001208"))
					|| (is_have("AI-00000015"))
					|| (is_have("AI-00000354"))
					|| eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				entity_seven_str += "多晒太阳，做好日常防护，避免摔倒。";
			} else {
				// Without the bone test the heading falls back to the shorter sun advice, so this
				// entry is present in every qita case.
				entity_seven_str += "多晒太阳。";
			}
			entity_seven.name = entity_seven_str;

			principles.add(entity_one);
			principles.add(entity_two);
			principles.add(entity_there);
			principles.add(entity_four);
			principles.add(entity_five);
			principles.add(entity_sex);
			principles.add(entity_seven);

		}
		// Block for mianyi. It adds five fixed entries, plus mouthwash last when AI-00000323 or
		// AI-00000325 is Y.
		if (mianyi == true) {
			// 一、防治重点
			entity_one = new PrincipleEntity("防治重点", "提高抵抗力，防止频繁感染。");
			// 2.低糖、高蛋白饮食
			entity_two = new PrincipleEntity(
					"低糖、高蛋白饮食",
					"1）主食吃什么、吃多少，参考管家推荐\n2）适量摄入鱼肉、去皮鸡鸭肉、蛋、瘦肉等高蛋白食物"
					);

			// 3.加强运动
			entity_there = new PrincipleEntity("加强运动", "");

			entity_four = new PrincipleEntity(
					"按计划测血糖，并使其达标",
					"");
			entity_five = new PrincipleEntity(
					"提高免疫力，并使其达标",
					"提高抵抗力、抗感染：蜂胶；\n补充优质蛋白及微量元素：蜂王浆；"

					);

			principles.add(entity_one);
			principles.add(entity_two);
			principles.add(entity_there);
			principles.add(entity_four);
			principles.add(entity_five);

			if ("Y".equals(codeValue.get("AI-00000323").getValue())
					|| "Y".equals(codeValue.get("AI-00000325").getValue())) {
				entity_sex = new PrincipleEntity("饭后使用漱口水，保持口腔清洁",
						"");
				principles.add(entity_sex);
			}

		}
		// Holds the entries of the one block that ran.
		return principles;
	}

	/**
	 * ！！原则拆分，此处服务基本标准化
	 */

    public boolean eq_indicator(String indicator_code,String... val){
        // Returns true when the grade for the given code equals any listed category. The value
        // must be non-empty. Known codes are graded by their standard, while AI-00000037 and
        // AI-00000036 ask bmi_result, which ignores the value. Any other code leaves result null,
        // which no item equals. Calling with no categories skips the loop, so both cases return
        // false.
        String result = null;
        // For AI-00000037 and AI-00000036, this emptiness check is the only place the raw value
        // matters: an empty weight or height yields false even when the BMI standard has a grade.
        if (!TextUtils.isEmpty(codeValue.get(indicator_code).getValue())){
            if ("AI-00000070".equals(indicator_code)) {
                result = gaomiduzhidanbai_result(codeValue.get(indicator_code).getValue());
            }else if("AI-00000069".equals(indicator_code)) {
                result = dimiduzhidanbai_result(codeValue.get(indicator_code).getValue());
            }else if("AI-00000068".equals(indicator_code)){
                result = ganyousanzhi_result(codeValue.get(indicator_code).getValue() );
            }else if("AI-00000067".equals(indicator_code)){
                result = danguchun_result(codeValue.get(indicator_code).getValue() );
            }else if("AI-00000410".equals(indicator_code)){
                result = t_result(codeValue.get(indicator_code).getValue() );
            }else if("AI-00000381".equals(indicator_code)){
                result = niaosuan_result(codeValue.get(indicator_code).getValue());
            }else if("AI-00000268".equals(indicator_code)){
                result = waist_result(codeValue.get(indicator_code).getValue() );
            }else if("AI-00000037".equals(indicator_code) ||
                    "AI-00000036".equals(indicator_code)){
                result = bmi_result();
            }
            // item.equals(result) keeps a null result from throwing; a null item in val would
            // throw NullPointerException.
            for (String item : val) {
                if(item.equals(result)){
                    return true;
                }
            }
            return  false;
        }
        return false;
    }


    /**
     * 低密度脂蛋白 槽点
     */
    public boolean eq_dimiduzhidanbai(String[] arr){
        // A standalone form of eq_indicator's AI-00000069 branch that takes an array instead of
        // varargs.
        if (!TextUtils.isEmpty(codeValue.get("AI-00000069").getValue())){
            String dimid = dimiduzhidanbai_result(codeValue.get("AI-00000069").getValue());

            for (String ar : arr) {
                if(ar.equals(dimid)){
                    return true;
                }
            }
            return  false;
        }
        return false;
    }


    /**
     * 甘油三脂 槽点
     */
    public boolean eq_ganyousanzhi(String[] arr){
        // Same pattern for AI-00000068 and TGIndicatorStandard.
        if (!TextUtils.isEmpty(codeValue.get("AI-00000068").getValue())){
            String ganyousanzhi = ganyousanzhi_result(codeValue.get("AI-00000068").getValue());

            for (String ar : arr) {
                if(ar.equals(ganyousanzhi)){
                    return true;
                }
            }
            return  false;
        }
        return false;
    }


    /**
     * 胆固醇 槽点
     */
    public boolean eq_danguchun(String[] arr){
        // Same pattern for AI-00000067 and TCIndicatorStandard.
        if (!TextUtils.isEmpty(codeValue.get("AI-00000067").getValue())){
            String danguchun = danguchun_result(codeValue.get("AI-00000067").getValue());

            for (String ar : arr) {
                if(ar.equals(danguchun)){
                    return true;
                }
            }
            return  false;
        }
        return false;
    }

    /**
     * 某值是否符合条件
     */
    private boolean is_val(String type,String[] values){
        // Exact string match of the stored value against each candidate. A null stored value
        // matches none, because val.equals(null) is false.
        String value = codeValue.get(type).getValue();
        for (String val : values){
            if (val.equals(value)){
                return  true;
            }
        }
        return  false;
    }

    /**
     * 是否有
     */
    private boolean is_have(String type){
        // True only for the exact string Y. N, null, lowercase y or any other text counts as
        // absent.
        String value = codeValue.get(type).getValue();
        if("Y".equals(value)){
            return  true;
        }
        return  false;
    }


    /*免疫疾病*/
    public String mianyijibing_health(){
        String result = "";
        // Delegates to HealthUnderlyingUtil. Any non-empty answer yields the label 免疫; otherwise
        // the result is the empty string.
        String ys_mianyilidixia = HealthUnderlyingUtil.getMianYiLiDiXia(codeValue);
        if (!TextUtils.isEmpty(ys_mianyilidixia)) {
            result = "免疫";
        }
        return result;
    }
    /**
     * Returns true at the first matching code, so the codes after it are not read. AI-00000344
     * counts only together with an AI-00000330 value of 2.
     */
    public boolean mianyijibing(){
        /*伤口不易愈合 AI-00000306*/
        String shangkoubuyiyuhe = codeValue.get("AI-00000306").getValue();
        if ("Y".equals(shangkoubuyiyuhe)) {
            return true;
        }
        /*皮肤 AI-00000307*/
        String pifuzhangpi = codeValue.get("AI-00000307").getValue();
        if ("Y".equals(pifuzhangpi)) {
            return true;
        }
        /*易感冒 AI-00000340*/
        String yiganmao = codeValue.get("AI-00000340").getValue();
        if ("Y".equals(yiganmao)) {
            return true;
        }
        /*易尿路感染 AI-00000343*/
        String yiniaoluganran = codeValue.get("AI-00000343").getValue();
        if ("Y".equals(yiniaoluganran)) {
            return true;
        }
        /*易患阴道炎 AI-00000344，且 AI-00000330 为 2*/
        String yihuanyindaoyan = codeValue.get("AI-00000344").getValue();
        if ("Y".equals(yihuanyindaoyan) &&
                "2".equals(codeValue.get("AI-00000330").getValue())) {
            return true;
        }
        /*口腔溃疡 AI-00000323*/
        String kouqiangkuiyang = codeValue.get("AI-00000323").getValue();
        if ("Y".equals(kouqiangkuiyang)) {
            return true;
        }
        /*牙周炎 AI-00000325*/
        String yazhouyan = codeValue.get("AI-00000325").getValue();
        if ("Y".equals(yazhouyan)) {
            return true;
        }
        /*肿瘤 AI-00000320*/
        String zhongliu = codeValue.get("AI-00000320").getValue();
        if ("Y".equals(zhongliu)) {
            return true;
        }
        return  false;
    }




    /*其他疾病*/
    public String qitajibing_health(){
        // Builds a 、-separated label from two parts: 骨 when the bone helper answers, and 血 when
        // any of four helpers does. The leading 、 is dropped at the end, so both parts give 骨、血.
        String result = "";
        boolean is_xue = false;
        String ys_guzhishusong = HealthUnderlyingUtil.getGuZhiShuSong(codeValue);
        if (!TextUtils.isEmpty(ys_guzhishusong)) {
            result += "、骨";
        }


        String tongfeng = HealthUnderlyingUtil.getTongfeng(codeValue);
        if (!TextUtils.isEmpty(tongfeng)) {
            is_xue = true;
        }
        String tongfengjiejie = HealthUnderlyingUtil.getTongfengjiejie(codeValue);
        if (!TextUtils.isEmpty(tongfengjiejie)) {
            is_xue = true;
        }
        String tongfengshenbing = HealthUnderlyingUtil.getTongfengShenBing(codeValue);
        if (!TextUtils.isEmpty(tongfengshenbing)) {
            is_xue = true;
        }
        String gaoniaosuan = HealthUnderlyingUtil.getGaoNiaoSuan(codeValue);
        if (!TextUtils.isEmpty(gaoniaosuan)) {
            is_xue = true;
        }
        if (is_xue){
            result += "、血";
        }

        if (!TextUtils.isEmpty(result)) {
            result = result.substring(1);
        }
        return  result;
    }
    /**
     * Tests graded lipid values, then flags and grades for AI-00000173, the uric codes,
     * AI-00000472, the bone codes, waist and BMI, returning true at the first hit. is_other stays
     * false, so reaching the end returns false.
     */
    public boolean qitajibing(){
        boolean is_other = false;
        /*胆固醇 AI-00000067*/
        String danguchun_val = codeValue.get("AI-00000067").getValue();
        if (!TextUtils.isEmpty(danguchun_val)) {
            String danguchun_result = danguchun_result(danguchun_val);
            if ("高".equals(danguchun_result)) {
                return true;
            }
        }
        /*甘油三脂 AI-00000068*/
        String ganyousanzhi_val = codeValue.get("AI-00000068").getValue();
        if (!TextUtils.isEmpty(ganyousanzhi_val)) {
            String ganyousanzhi_result = ganyousanzhi_result(ganyousanzhi_val);
            if ("轻度升高".equals(ganyousanzhi_result) ||
                    "中度升高".equals(ganyousanzhi_result) ||
                    "重度升高".equals(ganyousanzhi_result)) {
                return true;
            }
        }
        /*低密度脂蛋白 AI-00000069*/
        String dimiduzhidanbai_val = codeValue.get("AI-00000069").getValue();
        if (!TextUtils.isEmpty(dimiduzhidanbai_val)) {
            String dimiduzhidanbai_result = dimiduzhidanbai_result(dimiduzhidanbai_val);
            if ("高".equals(dimiduzhidanbai_result)) {
                return true;
            }
        }
        /*高密度脂蛋白 AI-00000070*/
        String gaomiduzhidanbai_val = codeValue.get("AI-00000070").getValue();
        if (!TextUtils.isEmpty(gaomiduzhidanbai_val)) {
            String gaomiduzhidanbai_result = gaomiduzhidanbai_result(gaomiduzhidanbai_val);
            if ("低".equals(gaomiduzhidanbai_result)) {
                return true;
            }
        }

        /*高血压 AI-00000173*/
        String gaoxueya = codeValue.get("AI-00000173").getValue();
        if ("Y".equals(gaoxueya)) {
            return true;
        }
        /*尿酸 AI-00000381*/
        String niaosuan_val = codeValue.get("AI-00000381").getValue();
        if (!TextUtils.isEmpty(niaosuan_val)) {
            String niaosuan_result = niaosuan_result(niaosuan_val);
            if ("高".equals(niaosuan_result)) {
                return true;
            }
        }
        /*高尿酸 AI-00000318*/
        String gaoniaosuan = codeValue.get("AI-00000318").getValue();
        if ("Y".equals(gaoniaosuan)) {
            return true;
        }
        /*痛风 AI-00000425*/
        String tongfeng = codeValue.get("AI-00000425").getValue();
        if ("Y".equals(tongfeng)) {
            return true;
        }
        /*痛风结节 AI-00000426*/
        String tongfengjiejie = codeValue.get("AI-00000426").getValue();
        if ("Y".equals(tongfengjiejie)) {
            return true;
        }
        /*痛风肾病 AI-00000428*/
        String tongfengshenbing = codeValue.get("AI-00000428").getValue();
        if ("Y".equals(tongfengshenbing)) {
            return true;
        }
        /*肾结石 AI-00000472*/
        String shenjieshi = codeValue.get("AI-00000472").getValue();
        if ("Y".equals(shenjieshi)) {
            return true;
        }
        /*骨密度 AI-00000410*/
        String t_val = codeValue.get("AI-00000410").getValue();
        if (!TextUtils.isEmpty(t_val)) {
            String t_result = t_result(t_val);
            if ("骨密度下降".equals(t_result)||
                    "骨质疏松".equals(t_result)||
                    "严重骨质疏松".equals(t_result)) {
                return true;
            }
        }


        /*严重骨质疏松 AI-00001208*/
        String yanzhongguzhishusong = codeValue.get("AI-00001208").getValue();
        if ("Y".equals(yanzhongguzhishusong)) {
            return true;
        }
        /*骨质疏松  AI-00000015*/
        String guzhishusong = codeValue.get("AI-00000015").getValue();
        if ("Y".equals(guzhishusong)) {
            return true;
        }

        /*骨量减少  AI-00000354*/
        String guliangjianshao = codeValue.get("AI-00000354").getValue();
        if ("Y".equals(guliangjianshao)) {
            return true;
        }
        /*腰围  AI-00000268*/
        String waist_val = codeValue.get("AI-00000268").getValue();
        if (!TextUtils.isEmpty(waist_val)) {
            String waist_result = waist_result(waist_val);
            if ("腹型肥胖".equals(waist_result)) {
                return true;
            }
        }

        /*体重  AI-00000037*/
        String weight = codeValue.get("AI-00000037").getValue();
        /*身高  AI-00000036*/
        String height = codeValue.get("AI-00000036").getValue();
        // BMI is checked only when both AI-00000037 and AI-00000036 hold non-empty values,
        // although bmi_result itself takes neither.
        if (!TextUtils.isEmpty(weight)
                && !TextUtils.isEmpty(height)) {
            String bmi_result = bmi_result();
            if ("超重".equals(bmi_result) || "肥胖".equals(bmi_result)) {
                return true;
            }
        }

        /*骨质疏松*/
        String ys_guzhishusong = HealthUnderlyingUtil.getGuZhiShuSong(codeValue);
        // Last check: a non-empty answer from the helper counts even when none of the direct codes
        // did.
        if (!TextUtils.isEmpty(ys_guzhishusong)) {
            return true;
        }
        return is_other;
    }


    /*神经疾病*/
    public String shenjing_health(){
        // Builds a 、-separated label of up to four parts, in the fixed order 足, 神经, 胃肠道, 失眠. The
        // gut and sleep parts each collapse several helper answers into one flag. With the foot
        // helper and one insomnia helper answering, the result is 足、失眠.
        String result = "";
        boolean is_weichang = false;
        boolean is_shimian = false;

        String feiganranxingfuxie = HealthUnderlyingUtil.getNoGanRanXingFuXie(codeValue);
        if (!TextUtils.isEmpty(feiganranxingfuxie)) {
            is_weichang = true;
        }
        String ganranxingfuxie = HealthUnderlyingUtil.getNoGanRanXingFuXie(codeValue);
        if (!TextUtils.isEmpty(ganranxingfuxie)) {
            is_weichang = true;
        }
        String ofabianmi = HealthUnderlyingUtil.getOfabianmi(codeValue);
        if (!TextUtils.isEmpty(ofabianmi)) {
            is_weichang = true;
        }
        String duanzanbianmi = HealthUnderlyingUtil.getDuanzanbianmi(codeValue);
        if (!TextUtils.isEmpty(duanzanbianmi)) {
            is_weichang = true;
        }
        String wangubianmi = HealthUnderlyingUtil.getWangubianmi(codeValue);
        if (!TextUtils.isEmpty(wangubianmi)) {
            is_weichang = true;
        }
        String qizhibianmi = HealthUnderlyingUtil.getQizhibianmi(codeValue);
        if (!TextUtils.isEmpty(qizhibianmi)) {
            is_weichang = true;
        }
        String duanzanshimian = HealthUnderlyingUtil.getDuanzanshimian(codeValue);
        if (!TextUtils.isEmpty(duanzanshimian)) {
            is_shimian = true;
        }
        String duanqixingshimian = HealthUnderlyingUtil.getDuanqixingshimian(codeValue);
        if (!TextUtils.isEmpty(duanqixingshimian)) {
            is_shimian = true;
        }
        String changqishimian = HealthUnderlyingUtil.getChangQishimian(codeValue);
        if (!TextUtils.isEmpty(changqishimian)) {
            is_shimian = true;
        }
        String ys_tangniaobingzu = HealthUnderlyingUtil.getTangNiaoBingZu(codeValue);
        if (!TextUtils.isEmpty(ys_tangniaobingzu)) {
            result += "、足";
        }
        String ys_moshaoshenjingyan = HealthUnderlyingUtil.getMoShaoShenjingYan(codeValue);
        if (!TextUtils.isEmpty(ys_moshaoshenjingyan)) {
            result += "、神经";
        }
        if (is_weichang){
            result += "、胃肠道";
        }
        if (is_shimian){
            result += "、失眠";
        }
        if (!TextUtils.isEmpty(result)) {
            result = result.substring(1);
        }
        return  result;
    }
    /**
     * Direct Y flags are tested first, then the HealthUnderlyingUtil helpers. The first hit
     * returns true, so later helpers run only when every earlier test fails.
     */
    public boolean shenjing(){

        /*末梢神经炎  AI-00000300*/
        String moshaoshenjingyan = codeValue.get("AI-00000300").getValue();
        if ("Y".equals(moshaoshenjingyan)) {
            return true;
        }
        /*糖尿病足    AI-00000012*/
        String tangniaobingzu = codeValue.get("AI-00000012").getValue();
        if ("Y".equals(tangniaobingzu)) {
            return true;
        }
        /*失眠    AI-00001131*/
        String shimian = codeValue.get("AI-00001131").getValue();
        if ("Y".equals(shimian)) {
            return true;
        }
        /*便秘    AI-00001132*/
        String bianmi = codeValue.get("AI-00001132").getValue();
        if ("Y".equals(bianmi)) {
            return true;
        }
        /*腹泻    AI-00001133*/
        String fuxie = codeValue.get("AI-00001133").getValue();
        if ("Y".equals(fuxie)) {
            return true;
        }
        /*便秘腹泻交替    AI-00001134*/
        String bianmifuxiejiaoti = codeValue.get("AI-00001134").getValue();
        if ("Y".equals(bianmifuxiejiaoti)) {
            return true;
        }
        /*皮肤瘙痒    AI-00000301*/
        String pifusaoyang = codeValue.get("AI-00000301").getValue();
        if ("Y".equals(pifusaoyang)) {
            return true;
        }
        /*非感染性腹泻*/
        String feiganranxingfuxie = HealthUnderlyingUtil.getNoGanRanXingFuXie(codeValue);
        if (!TextUtils.isEmpty(feiganranxingfuxie)) {
            return true;
        }
        /*感染性腹泻*/
        String ganranxingfuxie = HealthUnderlyingUtil.getNoGanRanXingFuXie(codeValue);
        if (!TextUtils.isEmpty(ganranxingfuxie)) {
            return true;
        }
        /*偶发便秘*/
        String ofabianmi = HealthUnderlyingUtil.getOfabianmi(codeValue);
        if (!TextUtils.isEmpty(ofabianmi)) {
            return true;
        }
        /*短暂性便秘*/
        String duanzanbianmi = HealthUnderlyingUtil.getDuanzanbianmi(codeValue);
        if (!TextUtils.isEmpty(duanzanbianmi)) {
            return true;
        }
        /*顽固性便秘*/
        String wangubianmi = HealthUnderlyingUtil.getWangubianmi(codeValue);
        if (!TextUtils.isEmpty(wangubianmi)) {
            return true;
        }
        /*器质性便秘*/
        String qizhibianmi = HealthUnderlyingUtil.getQizhibianmi(codeValue);
        if (!TextUtils.isEmpty(qizhibianmi)) {
            return true;
        }
        /*短暂性失眠*/
        String duanzanshimian = HealthUnderlyingUtil.getDuanzanshimian(codeValue);
        if (!TextUtils.isEmpty(duanzanshimian)) {
            return true;
        }
        /*短期性失眠*/
        String duanqixingshimian = HealthUnderlyingUtil.getDuanqixingshimian(codeValue);
        if (!TextUtils.isEmpty(duanqixingshimian)) {
            return true;
        }
        /*长期性失眠*/
        String changqishimian = HealthUnderlyingUtil.getChangQishimian(codeValue);
        if (!TextUtils.isEmpty(changqishimian)) {
            return true;
        }

        /*糖尿病足*/
        String ys_tangniaobingzu = HealthUnderlyingUtil.getTangNiaoBingZu(codeValue);
        if (!TextUtils.isEmpty(ys_tangniaobingzu)) {
            return true;
        }
        /*末梢神经炎*/
        String ys_moshaoshenjingyan = HealthUnderlyingUtil.getMoShaoShenjingYan(codeValue);
        if (!TextUtils.isEmpty(ys_moshaoshenjingyan)) {
            return true;
        }

        return  false;
    }



    /**
     * 微血管病变涉及的部位（眼、肾）
     * @return 以"、"分隔的部位，无则为空串
     */
    public String weixueguan_health() {
        // A label of up to two parts: 眼 if any of four eye helpers answers, 肾 if any of four
        // kidney helpers does. Both give 眼、肾 and neither gives an empty string. Only the helpers
        // are consulted, not the direct codes that weixueguan reads.
        String retStr = "";
        boolean is_yan = false;
        boolean is_shen = false;

        //眼
        String ys_tangNiaoBingShiWangmobingbian = HealthUnderlyingUtil.getTangNiaoBingShiWangmo(codeValue);
        if (!TextUtils.isEmpty(ys_tangNiaoBingShiWangmobingbian)) {
            is_yan = true;
        }

        String ys_qingguangyan = HealthUnderlyingUtil.getQingGuangYan(codeValue);
        if (!TextUtils.isEmpty(ys_qingguangyan)) {
            is_yan = true;
        }

        String ys_baineizhang = HealthUnderlyingUtil.getBaiNeiZhang(codeValue);
        if (!TextUtils.isEmpty(ys_baineizhang)) {
            is_yan = true;
        }
        String ys_huangbanbianxing = HealthUnderlyingUtil.getHuangBanBianXing(codeValue);
        if (!TextUtils.isEmpty(ys_huangbanbianxing)) {
            is_yan = true;
        }

        //肾
        String ys_tangniaobingshenbing = HealthUnderlyingUtil.getTangNiaoBingShenBing(codeValue);
        if (!TextUtils.isEmpty(ys_tangniaobingshenbing)) {
            is_shen = true;
        }

        String ys_shenbing_3 = HealthUnderlyingUtil.getShenBing_thress(codeValue);

        String ys_shenbing_4 = HealthUnderlyingUtil.getShenBing_four(codeValue);

        String ys_shenbing_5 = HealthUnderlyingUtil.getShenBing_five(codeValue);

        if (!TextUtils.isEmpty(ys_shenbing_3)) {
            is_shen = true;
        }
        if (!TextUtils.isEmpty(ys_shenbing_4)) {
            is_shen = true;
        }
        if (!TextUtils.isEmpty(ys_shenbing_5)) {
            is_shen = true;
        }

        if (is_yan == true) {
            retStr += "、眼";
        }

        if (is_shen == true) {
            retStr += "、肾";
        }

        if (!TextUtils.isEmpty(retStr)) {
            String temp = retStr.substring(1);
            retStr = temp;
        }

        return retStr;
    }

    /**
     * 微血管病变  如果眼或者肾有一个存在，都算
     * @return true：存在  false:不存在
     */
    public boolean weixueguan() {
        // The nested else chain is an OR over the direct Y codes AI-00000286, AI-00000287,
        // AI-00000289, AI-00000284 and AI-00000280, then the helper answers. Each test runs only
        // when all earlier ones failed, so a missing later code only throws when the chain reaches
        // it.
        boolean isWei = false;
        //眼
        String qingguangyan = codeValue.get("AI-00000286").getValue();
        if ("Y".equals(qingguangyan)) {
            isWei = true;
        } else {
            String baineizhang = codeValue.get("AI-00000287").getValue();
            if ("Y".equals(baineizhang)) {
                isWei = true;
            } else {
                String huangbanbianxing = codeValue.get("AI-00000289").getValue();
                if ("Y".equals(huangbanbianxing)) {
                    isWei = true;
                } else {
                    String shiwangmobingbian = codeValue.get("AI-00000284").getValue();
                    if ("Y".equals(shiwangmobingbian)) {
                        isWei = true;
                    } else {
                        //肾
                        String tangniaobingshenbing = codeValue.get("AI-00000280").getValue();
                        if ("Y".equals(tangniaobingshenbing)) {
                            isWei = true;
                        } else {
                            //眼：糖尿病视网膜病变
                            String ys_tangNiaoBingShiWangmobingbian = HealthUnderlyingUtil.getTangNiaoBingShiWangmo(codeValue);
                            if (!TextUtils.isEmpty(ys_tangNiaoBingShiWangmobingbian)) {
                                isWei = true;
                            } else {
                                //眼
                                String ys_qingguangyan = HealthUnderlyingUtil.getQingGuangYan(codeValue);
                                if (!TextUtils.isEmpty(ys_qingguangyan)) {
                                    isWei = true;
                                } else {

                                    String ys_baineizhang = HealthUnderlyingUtil.getBaiNeiZhang(codeValue);
                                    if (!TextUtils.isEmpty(ys_baineizhang)) {
                                        isWei = true;
                                    } else {
                                        String ys_huangbanbianxing = HealthUnderlyingUtil.getHuangBanBianXing(codeValue);
                                        if (!TextUtils.isEmpty(ys_huangbanbianxing)) {
                                            isWei = true;
                                        } else {

                                            //肾：糖尿病肾病
                                            String ys_tangniaobingshenbing = HealthUnderlyingUtil.getTangNiaoBingShenBing(codeValue);
                                            if (!TextUtils.isEmpty(ys_tangniaobingshenbing)) {
                                                isWei = true;
                                            } else {

                                                String ys_shenbing_3 = HealthUnderlyingUtil.getShenBing_thress(codeValue);

                                                String ys_shenbing_4 = HealthUnderlyingUtil.getShenBing_four(codeValue);

                                                String ys_shenbing_5 = HealthUnderlyingUtil.getShenBing_five(codeValue);

                                                // All three kidney helpers are called before any
                                                // result is tested; the first non-empty answer sets
                                                // the flag.
                                                if (!TextUtils.isEmpty(ys_shenbing_3)) {
                                                    isWei = true;
                                                } else if (!TextUtils.isEmpty(ys_shenbing_4)) {
                                                    isWei = true;
                                                } else if (!TextUtils.isEmpty(ys_shenbing_5)) {
                                                    isWei = true;
                                                }

                                            }
                                        }

                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        return isWei;
    }

    /**
     * 大血管病变涉及的部位（心、脑）
     * @return 以"、"分隔的部位，无则为空串
     */
    public String daxueguan_health() {
        // A label of up to two parts: 心 from the coronary helper, and 脑 when any of four brain
        // helpers answers. Both give 心、脑.
        String retStr = "";
        //心脏
        String ys_guanxinbing = HealthUnderlyingUtil.getGuanXinBing(codeValue);
        if (!TextUtils.isEmpty(ys_guanxinbing)) {
            retStr += "、心";
        }
        boolean is_nao = false;
        //脑
        String ys_naogongxuebuzu = HealthUnderlyingUtil.getNaoGongXueBuZu(codeValue);
        if (!TextUtils.isEmpty(ys_naogongxuebuzu)) {
            //脑
            is_nao = true;
        }

        String ys_naogengse = HealthUnderlyingUtil.getNaoGengSe(codeValue);
        if (!TextUtils.isEmpty(ys_naogengse)) {
            //脑
            is_nao = true;
        }

        String ys_duanzannaoquexue = HealthUnderlyingUtil.getDuanZanNaoQueXue(codeValue);
        if (!TextUtils.isEmpty(ys_duanzannaoquexue)) {
            //脑
            is_nao = true;
        }

        String ys_naoxueguanbing = HealthUnderlyingUtil.getNaoXueGuanBing(codeValue);
        if (!TextUtils.isEmpty(ys_naoxueguanbing)) {
            //脑
            is_nao = true;
        }

        if (is_nao == true) {
            retStr += "、脑";
        }

        if (!TextUtils.isEmpty(retStr)) {
            String temp = retStr.substring(1);
            retStr = temp;
        }

        return retStr;
    }

    /**
     * 大血管病变（血压升高、心、脑）
     * @return true：存在  false:不存在
     */
    public boolean daxueguan() {
        // AI-00000382 is graded by SBPIndicatorStandard and AI-00000383 by DBPIndicatorStandard;
        // either grade of 轻度升高, 中度升高 or 重度升高 returns true at once. Otherwise the nested chain ORs
        // the direct Y codes and then the helpers, stopping at the first match.
        boolean isDa = false;
        //收缩压
        String shousuoya_val = codeValue.get("AI-00000382").getValue();
        if (!TextUtils.isEmpty(shousuoya_val)) {
            String result = shousuoya_result(shousuoya_val);
            if ("轻度升高".equals(result) || "中度升高".equals(result) || "重度升高".equals(result)) {
                return true;
            }
        }

        //舒张压
        String shuzhangya_val = codeValue.get("AI-00000383").getValue();
        if (!TextUtils.isEmpty(shuzhangya_val)) {
            String result = shuzhangya_result(shuzhangya_val);
            if ("轻度升高".equals(result) || "中度升高".equals(result) || "重度升高".equals(result)) {
                return true;
            }
        }
        //高血压
        String gaoxueya = codeValue.get("AI-00000009").getValue();
        if ("Y".equals(gaoxueya)) {
            isDa = true;
        } else {
            //冠心病
            String guanxinbing = codeValue.get("AI-00000002").getValue();
            if ("Y".equals(guanxinbing)) {
                isDa = true;
            } else {
                //心脏：心绞痛
                String xinjiaotong = codeValue.get("AI-00000793").getValue();
                if ("Y".equals(xinjiaotong)) {
                    isDa = true;
                } else {
                    //心脏：心肌缺血
                    String xinjiquexue = codeValue.get("AI-00000794").getValue();
                    if ("Y".equals(xinjiquexue)) {
                        isDa = true;
                    } else {
                        //心脏：缺血性心肌病
                        String quexuexingxinjibing = codeValue.get("AI-00001212").getValue();
                        if ("Y".equals(quexuexingxinjibing)) {
                            isDa = true;
                        } else {
                            //心脏：心梗
                            String xingeng = codeValue.get("AI-00000795").getValue();
                            if ("Y".equals(xingeng)) {
                                isDa = true;
                            } else {
                                //冠心病术后
                                String guanxinbingshuhou = codeValue.get("AI-00001213").getValue();
                                if ("Y".equals(guanxinbingshuhou)) {
                                    isDa = true;
                                } else {
                                    //脑：脑血管病
                                    String naoxueguanbing = codeValue.get("AI-00000013").getValue();
                                    if ("Y".equals(naoxueguanbing)) {
                                        isDa = true;
                                    } else {
                                        //脑：脑梗塞
                                        String naogengse = codeValue.get("AI-00000003").getValue();
                                        if ("Y".equals(naogengse)) {
                                            isDa = true;
                                        } else {
                                            //脑：脑出血
                                            String naochuxue = codeValue.get("AI-00000270").getValue();
                                            if ("Y".equals(naochuxue)) {
                                                isDa = true;
                                            } else {
                                                //脑：脑供血不足
                                                String naogongxuebuzu = codeValue.get("AI-00000271").getValue();
                                                if ("Y".equals(naogongxuebuzu)) {
                                                    isDa = true;
                                                } else {
                                                    //脑：短暂性脑缺血发作
                                                    String duanzanxingnaoquexuefazuo = codeValue.get("AI-00001176").getValue();
                                                    if ("Y".equals(duanzanxingnaoquexuefazuo)) {
                                                        isDa = true;
                                                    } else {
                                                        //脑：脑动脉硬化
                                                        String naodongmaiyinghua = codeValue.get("AI-00001179").getValue();
                                                        if ("Y".equals(naodongmaiyinghua)) {
                                                            isDa = true;
                                                        } else {
                                                            //脑：脑中风后遗症
                                                            String naozhongfenghouyizheng = codeValue.get("AI-00001228").getValue();
                                                            if ("Y".equals(naozhongfenghouyizheng)) {
                                                                isDa = true;
                                                            } else {
                                                                String ys_guanxinbing = HealthUnderlyingUtil.getGuanXinBing(codeValue);
                                                                if (!TextUtils.isEmpty(ys_guanxinbing)) {
                                                                    isDa = true;
                                                                } else {
                                                                    //脑
                                                                    String ys_naogongxuebuzu = HealthUnderlyingUtil.getNaoGongXueBuZu(codeValue);
                                                                    if (!TextUtils.isEmpty(ys_naogongxuebuzu)) {
                                                                        isDa = true;
                                                                    } else {
                                                                        String ys_naogengse = HealthUnderlyingUtil.getNaoGengSe(codeValue);
                                                                        if (!TextUtils.isEmpty(ys_naogengse)) {
                                                                            isDa = true;
                                                                        } else {
                                                                            String ys_duanzannaoquexue = HealthUnderlyingUtil.getDuanZanNaoQueXue(codeValue);
                                                                            if (!TextUtils.isEmpty(ys_duanzannaoquexue)) {
                                                                                isDa = true;
                                                                            } else {
                                                                                String ys_naoxueguanbing = HealthUnderlyingUtil.getNaoXueGuanBing(codeValue);
                                                                                if (!TextUtils.isEmpty(ys_naoxueguanbing)) {
                                                                                    isDa = true;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                        }
                                                    }


                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
        return isDa;
    }


    /**
     * Asks the registered BMI standard for its grade with no argument, so the result does not
     * depend on any value passed from here. A missing standard gives the empty string, which
     * matches no category.
     */
    public String bmi_result() {
        BMIIndicatorStandard bmi_standard = StandardManagerUtil.getStandard(BMIIndicatorStandard.class);
        if (bmi_standard == null) {
            return "";
        }
        return bmi_standard.getRelust();
    }

    /**
     * Grades a waist value through WaistlineIndicatorStandard, returning the empty string when
     * that standard is not registered.
     */
    private String waist_result(String waist_val) {
        WaistlineIndicatorStandard waist_standard = StandardManagerUtil.getStandard(WaistlineIndicatorStandard.class);
        if (waist_standard == null) {
            return "";
        }
        return waist_standard.getRelust(waist_val);
    }

    /**
     * Same lookup using TIndicatorStandard, for AI-00000410.
     */
    private String t_result(String t_val) {
        TIndicatorStandard t_standard = StandardManagerUtil.getStandard(TIndicatorStandard.class);
        if (t_standard == null) {
            return "";
        }
        return t_standard.getRelust(t_val);
    }


    /**
     * Same lookup using UAIndicatorStandard, for AI-00000381.
     */
    private String niaosuan_result(String niaosuan_val) {
        UAIndicatorStandard ua_standard = StandardManagerUtil.getStandard(UAIndicatorStandard.class);
        if (ua_standard == null) {
            return "";
        }
        return ua_standard.getRelust(niaosuan_val);
    }


    /**
     * Uses HDL_CIndicatorStandard for AI-00000070; eq_indicator and qitajibing compare its result
     * with 低.
     */
    private String gaomiduzhidanbai_result(String gaomiduzhidanbai_val) {
        HDL_CIndicatorStandard hdl_standard = StandardManagerUtil.getStandard(HDL_CIndicatorStandard.class);
        if (hdl_standard == null) {
            return "";
        }
        return hdl_standard.getRelust(gaomiduzhidanbai_val);
    }

    /**
     * Uses LDL_CIndicatorStandard for AI-00000069, whose result is compared with 高.
     */
    private String dimiduzhidanbai_result(String val) {
        LDL_CIndicatorStandard ldl_standard = StandardManagerUtil.getStandard(LDL_CIndicatorStandard.class);
        if (ldl_standard == null) {
            return "";
        }
        return ldl_standard.getRelust(val);
    }

    /**
     * Uses TGIndicatorStandard for AI-00000068, whose result is compared with the three 升高 grades.
     */
    private String ganyousanzhi_result(String val) {
        TGIndicatorStandard tgIndicatorStandard = StandardManagerUtil.getStandard(TGIndicatorStandard.class);
        if (tgIndicatorStandard == null) {
            return "";
        }
        return tgIndicatorStandard.getRelust(val);
    }

    /**
     * Uses TCIndicatorStandard for AI-00000067, whose result is compared with 高.
     */
    private String danguchun_result(String val) {
        TCIndicatorStandard tcIndicatorStandard = StandardManagerUtil.getStandard(TCIndicatorStandard.class);
        if (tcIndicatorStandard == null) {
            return "";
        }
        return tcIndicatorStandard.getRelust(val);
    }

    /**
     * Uses DBPIndicatorStandard for AI-00000383; only daxueguan calls it.
     */
    private String shuzhangya_result(String val) {
        DBPIndicatorStandard dbpIndicatorStandard = StandardManagerUtil.getStandard(DBPIndicatorStandard.class);
        if (dbpIndicatorStandard == null) {
            return "";
        }
        return dbpIndicatorStandard.getRelust(val);
    }

    /**
     * Uses SBPIndicatorStandard for AI-00000382; only daxueguan calls it.
     */
    private String shousuoya_result(String val) {
        SBPIndicatorStandard sbpIndicatorStandard = StandardManagerUtil.getStandard(SBPIndicatorStandard.class);
        if (sbpIndicatorStandard == null) {
            return "";
        }
        return sbpIndicatorStandard.getRelust(val);
    }
}
