package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrincipleUtils {
	/**
	 * Must be filled before building principles; AI-00000280, AI-00000268 and AI-00000037 are read
	 * straight from it, so each needs an entry or a NullPointerException follows.
	 */
	public Map<String, CustArchiveValueOld> codeValue;
	/** Holds a health-principle entry */
	public static class PrincipleEntity {
		/** Principle category */
		public String name;
		/** Detailed guidance */
		public String desc;

		public PrincipleEntity(String name, String desc) {
			super();
			this.name = name;
			this.desc = desc;
		}
	}

	/**
	 * 根据档案指标生成健康原则条目列表
	 * @return 原则
	 */
	private List<PrincipleEntity> principle_five() {
		List<PrincipleEntity> list = new ArrayList<PrincipleEntity>();
		String desc = "";

		// a.控制血糖、血脂、血压、体重，保护血管，阻止病情进展；
		if (eq_indicator("AI-00000381", "高")
				|| is_have("AI-00000318")
				|| is_have("AI-00000425")
				|| is_have("AI-00000426")
				|| is_have("AI-00000428")) {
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
			desc += "增加骨密度，避免骨折!";
		}

		// d.提高免疫力，避免反复感染。
		desc += "提高免疫力，避免反复感染。";

		PrincipleEntity p1 = new PrincipleEntity("防治重点",
				desc);
		//维持均衡饮食
		String name = "低糖、低盐、低脂";
		// p1 already holds its text, so desc is reused for the diet section.
		desc = "";

		// a.尿酸偏高或相关疾病：低嘌呤
		if (eq_indicator("AI-00000381", "高")
				|| is_have("AI-00000318")
				|| is_have("AI-00000425")
				|| is_have("AI-00000426")
				|| is_have("AI-00000428")) {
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
		if (is_val("AI-00000281", new String[]{"2", "3"}) || is_have("AI-00000428")) {
			name += "，限制蛋白质摄入";
		}

		if (is_have("AI-00000280") || is_have("AI-00000428")) {
			desc += "主食吃什么、吃多少，参考管家推荐；";
		}

		desc += "食盐＜6克/天；食用油＜25克/天。";

		// Wound-healing text takes priority; the plainer B-vitamin text is used only when it does
		// not apply.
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
			desc += "常吃牛奶、豆类等高钙食物！";
		}

		if (eq_indicator("AI-00000381", "高")
				|| is_have("AI-00000318")
				|| is_have("AI-00000425")
				|| is_have("AI-00000426")
				|| is_have("AI-00000428")) {
			desc += "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
		}

		if (is_have("AI-00001131")) {
			desc += "常吃核桃、莲子、百合等有养心安神作用的食物，避免喝浓茶咖啡；";
		}

		if (is_have("AI-00001132")) {
			desc += "蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
		}

		PrincipleEntity p2 = new PrincipleEntity(name, desc);

		// 运动规则
		if (is_val("AI-00001227", new String[]{"5", "6"})
				|| is_val("AI-00000281", new String[]{"2", "3"})) {
			// This entry carries no description, and the other exercise texts are skipped.
			PrincipleEntity p = new PrincipleEntity("禁止运动", "");
			list.add(p);
		} else {
			desc = "运动量以微微出汗，但不感到疲劳为好。";

			if (is_val("AI-00001227", new String[]{"1", "2", "3", "4"})) {
				desc += "忌举重、搬重物、打球等高强度运动，并且运动时头不能低于腰。";
			}

			if (is_have("AI-00000012")
					|| is_val("AI-00001150", new String[]{"1"})) {
				desc += "避免下肢参与高强度运动，如跑步、下蹲等。";
			}

			if (is_have("AI-00000012")
					|| is_val("AI-00001150", new String[]{"2", "3", "4", "5", "6"})) {
				desc += "在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；";
			}

			PrincipleEntity p = new PrincipleEntity("每天活动，避免剧烈运动",
					desc);
			list.add(p);
		}

		// 定期监测
		desc = "";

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

		// "N".equals tolerates a null value, though the entry itself must exist.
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
		if ("腹型肥胖".equals(strValue)
				|| "超重".equals(strBMI)
				|| "肥胖".equals(strBMI)) {
			String val = "7%";
			if (!TextUtils.isEmpty(codeValue.get("AI-00000037").getValue())) {
				// Seven percent of the AI-00000037 value, e.g. 80 gives 5.6, shown as "5.60"; a
				// non-numeric value throws NumberFormatException.
				val = Double.parseDouble(codeValue.get("AI-00000037").getValue()) / 100 * 7 + "";
			}
			// "7%" marks that no number was computed, so only a computed value is reformatted to
			// two decimals.
			if (!"7%".equals(val)) {
				DecimalFormat df = new DecimalFormat("#.00");
				double xx = Double.parseDouble(val);
				val = df.format(xx);
			}
			desc += "减重" + val + "公斤，每天量一次体重、腰围；";
		}

		PrincipleEntity p = new PrincipleEntity("定期监测", desc);

		// 保护血管、营养神经原则
		name = "保护血管、营养神经";
		desc = "";

		// Same lipid condition as the description check further down; both must match so title and
		// advice agree.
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
			name += "、调整肠道菌群";
		}

		if (eq_indicator("AI-00000067", "高")
				|| eq_indicator("AI-00000068",
						"轻度升高", "中度升高",
						"重度升高")
				|| eq_indicator("AI-00000069", "高")
				|| eq_indicator("AI-00000070", "低")
				|| is_have("AI-00000173")) {
			desc += "保护血管内皮，增加血管弹性：蜂胶；";
		}

		desc += "降脂，避免斑块扩大：纳豆红曲（纳豆激酶兼有溶栓作用）、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林；必要时做支架或搭桥手术。";

		if (is_have("AI-00000300") || is_have("AI-00000301")
				|| is_have("AI-00000012")) {
			desc += "营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
		}
		else if (is_have("AI-00001131")) {
			desc += "营养神经：蜂王浆。";
		}

		// Keys on the suffixes appended to name above; renaming those texts silently drops these
		// lines.
		if (name.contains("调整肠道菌群")) {
			desc += "调整肠道菌群：益生菌；";
		}
		if (name.contains("提高骨密度")) {
			desc += "增加骨密度：乳钙；保护骨关节、缓解疼痛：硫酸软骨素、氨基葡萄糖；";
		}
		if (name.contains("降低尿酸")) {
			desc += "抑制尿酸合成，促进尿酸排泄：鲣鱼辣木。";
		}

		if (is_have("AI-00000002")) {
			desc += "增加心肌细胞能量：辅酶Q10。";
		}

		PrincipleEntity p3 = new PrincipleEntity(name, desc);

		// 吸烟喝酒
		desc = "";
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
		if (is_have("AI-00000012") || is_have("AI-00000300")) {
			// Entries added here have empty descriptions and precede the main sections in the
			// list.
			PrincipleEntity p5 = new PrincipleEntity("加强足部自我护理", "");
			list.add(p5);
		}
		if (is_have("AI-00000323") || is_have("AI-00000325")) {
			PrincipleEntity p6 = new PrincipleEntity("饭后使用漱口水，保持口腔清洁", "");
			list.add(p6);
		}
		if (is_have("AI-00001208")
				|| is_have("AI-00000015")
				|| is_have("AI-00000354")
				|| eq_indicator("AI-00000410", "骨密度下降",
						"骨质疏松", "严重骨质疏松")) {
			PrincipleEntity p7 = new PrincipleEntity("多晒太阳，做好日常防护，避免摔倒。", "");
			list.add(p7);
		}
		// Returned order is the exercise entry first, then the optional foot, mouthwash and
		// sunlight entries, then these five; callers see that order.
		list.add(p1);
		list.add(p2);
		list.add(p);
		list.add(p3);
		list.add(p4);
		return list;
	}


}
