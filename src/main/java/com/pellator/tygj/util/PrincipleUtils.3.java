package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds lists of health principles from a patient's archived values in codeValue. codeValue must
 * be assigned before any list is built.
 */
public class PrincipleUtils {
	/**
	 * Keyed by indicator code. The entries for AI-00000280, AI-00000268 and AI-00000037 are read
	 * through get(...).getValue() with no null check. A map missing any of those keys therefore
	 * throws NullPointerException in the blocks that read them.
	 */
	public Map<String, CustArchiveValueOld> codeValue;

	/**
	 * One displayed principle: name is the heading and desc the detail text. desc is the empty
	 * string for entries that are a heading only.
	 */
	public static class PrincipleEntity {
		public String name;
		public String desc;

		public PrincipleEntity(String name, String desc) {
			this.name = name;
			this.desc = desc;
		}

	}

	/*
	 * 大血管病、微血管病、神经病变、其他合并症、免疫五类中任意四类同时存在时的健康原则
	 */
	private List<PrincipleEntity> principle_four(boolean isDxgb, boolean isWxgb,
			boolean isSjb, boolean isQtHzz, boolean isd) {
		// The five combination checks below are independent ifs, not an else-if chain. When all
		// five flags are true, every block runs, and the list collects entries from all five, so
		// headings such as "防治重点" appear more than once. With fewer than four flags true, no block
		// matches and the empty list is returned.
		List<PrincipleEntity> principleList = new ArrayList<>();
		// In every block, optional entries (exercise, foot care, sun, mouthwash) are added as soon
		// as they are decided, while the core entries are added at the end. The optional ones
		// therefore come first in the returned order.
		if (isDxgb && isWxgb && isSjb && isQtHzz) {// 四病齐全
			String fzzd_desc = "";
			
			// This uric-acid condition recurs in every block, and each copy decides one sentence
			// on its own. A change has to be made in every copy for the name, focus, diet and
			// monitoring texts to stay consistent.
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				fzzd_desc += "控制血糖、血脂、血压、体重、尿酸，保护血管，阻止病情进展；";
			} else {
				fzzd_desc += "控制血糖、血脂、血压、体重，保护血管，阻止病情进展；";
			}

			fzzd_desc += "改善微循环，营养神经，缓解症状；稳定斑块，避免斑块破裂造成血管堵塞！";
			// The bone-density condition also recurs throughout. It gates the calcium diet, the
			// bone-density checks, the supplement advice and the sun entry in each block.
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
			// Either condition replaces all exercise advice with a bare "禁止运动" heading. The
			// ordinary exercise entry is then not produced.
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
			String dqjc_desc = "";
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				dqjc_desc += "控制体重，定期检测血糖、血压、血脂、尿酸等关键指标，并达标；";
			} else {
				dqjc_desc += "控制体重，定期检测血糖、血压、血脂等关键指标，并达标；";
			}
			dqjc_desc += "定期做心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。";
			// "N".equals(...) makes a null value take the not-"N" branch. The map entry itself
			// must still exist.
			if (!"N".equals(codeValue.get("AI-00000280").getValue()) && !is_val("AI-00000281", new String[]{"1"})) {
				dqjc_desc += "定期做、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
			} else {
				dqjc_desc += "定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
			}
			if (is_have("AI-00000012") || is_have("AI-00000300")) {
				if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
					dqjc_desc += "定期做骨密度、足部、下肢血管彩超、神经肌电图等检查。每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；";
				} else {
					dqjc_desc += "定期做足部、下肢血管彩超、神经肌电图等检查。每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；";
				}			
			}
			// waist_result is called only for a non-empty value. Otherwise wst_result stays "" and
			// matches none of the labels below.
			String wst_result = "";
			if (!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
				wst_result = waist_result(codeValue.get("AI-00000268").getValue());
			}
			String bmi_result = bmi_result();
			if ("腹型肥胖".equals(wst_result) || "超重".equals(bmi_result)
					|| "肥胖".equals(bmi_result)) {
				// The weight-loss target is 7% of body weight in kilograms. Example: weight "80"
				// gives 80 / 100 * 7 = 5.6000000000000005, which "#.00" formats as "5.60". The
				// text then reads 减重5.60公斤.
				String gj = "7%";
				String weight = codeValue.get("AI-00000037").getValue();
				// With an empty weight, gj keeps the literal "7%" and the formatting step is
				// skipped, because "7%" would not parse as a double. A non-numeric weight makes
				// Double.parseDouble throw NumberFormatException.
				if (!TextUtils.isEmpty(weight)) {
					gj = Double.parseDouble(weight) / 100 * 7 + "";
				}
				if (!"7%".equals(gj)) {
					// "#.00" always prints two decimals but no leading zero below 1, so 0.35
					// prints as ".35". It rounds half-even and uses the default locale's decimal
					// separator.
					DecimalFormat df = new DecimalFormat("#.00");
					double xx = Double.parseDouble(gj);
					gj = df.format(xx);
				}
				dqjc_desc += "减重"+ gj +"公斤，每天量一次体重、腰围；";
			}
			PrincipleEntity dqjc = new PrincipleEntity("定期监测", dqjc_desc);
			String kxss_name = "保护血管、营养神经";
			String kxss_desc = "";
			// The same lipid condition is used again below to add the vessel-protection sentence.
			// The two copies must match for the name and desc to agree.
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
			if (is_have("AI-00000300")||is_have("AI-00000301")||is_have("AI-00000012")) {
				kxss_desc += "营养神经：硫辛酸、甲钴胺、复合维生素B、蜂王浆等。";
			} else {
				if (is_have("AI-00001131")) {
					kxss_desc += "营养神经：蜂王浆。";
				}
			}
			// These desc lines are keyed on text appended to kxss_name above. The name must be
			// complete before these checks, and the label strings must match exactly. Rewording a
			// label in only one place drops the matching advice.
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
			// "戒烟" and "戒酒" are appended with no separator before the following sentence.
			if (is_have("AI-00000958")) {
				jcblxg_desc += "戒烟";
			}
			if (is_have("AI-00000891") || is_have("AI-00001058") || is_have("AI-00000892")) {
				jcblxg_desc += "戒酒";
			}
			jcblxg_desc += "保持良好心态，避免情绪激动避免便秘、饱餐、寒冷刺激、熬夜等";
			PrincipleEntity jcblxg = new PrincipleEntity("戒除不良习惯，避免诱发心脑血管意外", jcblxg_desc);
			
			// 加强足部自我护理
			if (is_have("AI-00000012") || is_have("AI-00000300")) {
				// This entry's heading carries all the content; desc is left empty.
				PrincipleEntity jqzbzwhl_limit = new PrincipleEntity("加强足部自我护理", "");
				principleList.add(jqzbzwhl_limit);
			}
			// 多晒太阳(骨质疏松)
			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				PrincipleEntity dsty = new PrincipleEntity("多晒太阳，做好日常防护，避免摔倒。", "");
				principleList.add(dsty);
			}
			
			// The core entries are appended last, in this fixed order.
			principleList.add(fzzd);
			principleList.add(xzys);
			principleList.add(dqjc);
			principleList.add(kxss);
			principleList.add(jcblxg);
		}
		// This block, without 其他合并症, uses fixed focus and monitoring texts with no weight,
		// uric-acid or bone-density variants.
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
			// Here either condition adds the protein advice. Most other blocks require both
			// AI-00000012 and a matching AI-00001150 code.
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
			if (!"N".equals(codeValue.get("AI-00000280").getValue()) && !is_val("AI-00000281", new String[]{"1"})) {
				dqjc_desc += "定期做、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
			} else {
				dqjc_desc += "定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
			}
			if (is_have("AI-00000012") || is_have("AI-00000300")) {
				dqjc_desc += "定期做足部、下肢血管彩超、神经肌电图等检查。每天洗脚后自己检查双脚，看有无干裂、伤口、胼胝等；";
			}
			PrincipleEntity dqjc = new PrincipleEntity("定期监测", dqjc_desc);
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
			principleList.add(fzzd);
			principleList.add(xzys);
			principleList.add(dqjc);
			principleList.add(kxss);
			principleList.add(jcblxg);
		}
		// This block is without 神经病变. Its exercise advice leaves out the lower-limb and wound
		// sentences, and bone density moves into the monitoring sentence.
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
			// The staple-food advice is unconditional here, unlike the blocks that gate it on
			// AI-00000280 or AI-00000428.
			String xzys_desc ="主食吃什么、吃多少，参考管家推荐；食盐＜6克/天；食用油＜25克/天；新鲜蔬菜500克/天，粗粮≥1餐/天。";
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				xzys_name += "、低嘌呤";
			}
			if (is_have("AI-00001208")||is_have("AI-00000015") || is_have("AI-00000354") || eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				xzys_name += "、高钙";
			}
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
			// The vessel-protection sentence here depends on these eight codes, not on the lipid
			// indicators used in other blocks.
			if (is_have("AI-00000793") || is_have("AI-00000271") || is_have("AI-00001212") || is_have("AI-00000795")
					|| is_have("AI-00000003") || is_have("AI-00001176") || is_have("AI-00001228")||is_have("AI-00001213")) {
				kxss_desc += "保护血管内皮，增加血管弹性：蜂胶（蜂胶兼有提高抵抗力的作用）；";
			}
			kxss_desc += "降脂，避免斑块扩大：纳豆红曲、他汀类降脂药等；抑制血小板聚集，预防血管堵塞：阿司匹林；";
			// This block labels the item "增加骨密度", not "提高骨密度". The contains check must use this
			// block's own wording.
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

			principleList.add(fzzd);
			principleList.add(xzys);
			principleList.add(dqjc);
			principleList.add(kxss);
			principleList.add(jcblxg);
		}
		// This block is without 微血管病. It has no exercise ban and no kidney checks. The exercise
		// entry is always built and is added among the core entries.
		if (isDxgb && isSjb && isQtHzz && isd) {
			String fzzd_desc = "控制血糖、血压、血脂";
			// Weight here depends on eq_indicator labels for AI-00000268 and AI-00000037. The
			// weight-loss step further down derives its labels through waist_result and bmi_result
			// instead.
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

			if (is_have("AI-00001132") ||
			eq_indicator( "AI-00000067","高") ||
			eq_indicator("AI-00000068","轻度升高","中度升高","重度升高") ||
			eq_indicator("AI-00000069","高") ||
			eq_indicator("AI-00000070","低") ||
			is_have("AI-00000173") ||
			
			eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				xzys_desc += "蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。";
			}
			// This depends on "高钙" having been appended to xzys_name above, so it follows the
			// bone-density condition.
			if (xzys_name.contains("高钙")) {
				xzys_desc += "每天摄入钙1000m克,除了常吃高钙食物（牛奶、豆类），还应额外补充钙！";
			}
			
			if (eq_indicator("AI-00000381", "高") || is_have("AI-00000318") || is_have("AI-00000425") || is_have("AI-00000426") || is_have("AI-00000428") ) {
				xzys_desc += "忌吃动物内脏、肉汤、海鲜等高嘌呤食物！";
			}
			PrincipleEntity xzys = new PrincipleEntity(xzys_name, xzys_desc);

			String rddts_desc = "运动量以微微出汗，但不感到疲劳为好。";
			if (is_have("AI-00000012") || is_val("AI-00001150", new String[]{"1"})) {
				rddts_desc += "避免下肢参与高强度运动，如跑步、下蹲等。";
			}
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

			principleList.add(fzzd);
			principleList.add(xzys);
			// This is the only block where the exercise entry sits among the core entries, after
			// fzzd and xzys.
			principleList.add(rddts);
			principleList.add(dqjc);
			principleList.add(kxss);
			principleList.add(jcblxg);
		}
		// This block, without 大血管病, has no stent or plaque sentences. Its cardiac checks are
		// conditional, further down.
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
			// The calcium and purine advice is keyed on xzys_name text, so the name conditions
			// above decide it.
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

				// If none of the three conditions match, the entry is still added with an empty
				// desc.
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

			// Cardiac and bone-density checks are added only when a lipid or obesity indicator
			// matches. They come after the weight-loss sentence, and without a match this block
			// has no cardiac checks.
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
			if (is_have("AI-00000284")) {
				kxss_desc += "增加黄斑营养：叶黄素；";
			}
			if (is_have("AI-00001132") || is_have("AI-00001133") || is_have("AI-00001134")) {
				kxss_desc += "调整肠道菌群：益生菌；";
			}
			if (kxss_name.contains("提高骨密度")) {
				kxss_desc += "增加骨密度：乳钙；保护骨关节、缓解疼痛：硫酸软骨素、氨基葡萄糖；";
			}

			// In this block, lipid-lowering advice is keyed on "降低血脂" in the name. In the other
			// blocks, the lipid-lowering sentence is fixed text.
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
			// jcblxg_desc is empty when none of the conditions match, and the entry is then added
			// with the heading only. Unlike the other blocks, no fixed lifestyle sentence is
			// appended here.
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
		// Entries from several matching blocks are concatenated without deduplication.
		return principleList;
	}

}
