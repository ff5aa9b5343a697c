package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Builds the lists of health principle entries for each condition group.
public class PrincipleUtils {
	/**
	 * A mutable title and text pair. Several entries are built with empty placeholders and have
	 * name or desc assigned later, so both fields stay public and non-final.
	 */
	public static class PrincipleEntity {
		public PrincipleEntity(String name, String desc) {
			this.name = name;
			this.desc = desc;
		}

		public String name;
		public String desc;
	}

	/**
	 * This must be set before principle_one runs. It must hold an entry for every code read
	 * directly, because Map.get returns null for a missing key and the chained getValue() then
	 * throws NullPointerException.
	 */
	public Map<String, CustArchiveValueOld> codeValue;

	// 按所选病种（大血管、微血管、神经、其他、免疫）生成防治原则条目
	private List<PrincipleEntity> principle_one(boolean daxueguan,
			boolean weixueguan, boolean shenjing, boolean qita, boolean mianyi) {
		// Groups are handled in a fixed order, and each true flag appends its own entries, so
		// several flags give one concatenated list and no flags give an empty list. Entry counts
		// per group are 6, 6, 7, 7, and 5 or 6.
		List<PrincipleEntity> principles = new ArrayList<PrincipleUtils.PrincipleEntity>();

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
			// "Y".equals(...) accepts a null value and treats it as not set, so a code present in
			// the map but with no value just skips the extra text.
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
			if ("Y".equals(codeValue.get("AI-00000891").getValue())
					|| "Y".equals(codeValue.get("AI-00001058").getValue())
					|| "Y".equals(codeValue.get("AI-00000892").getValue())) {
				entity_sex_str += "戒酒";
			}
			// This sentence is appended with no separator, so a smoker who drinks gets
			// "戒烟戒酒保持良好心态…".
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
		if (weixueguan == true) {
			// 一、防治重点
			entity_one = new PrincipleEntity(
					"防治重点",
					"1）稳定血糖、血压，阻止病情进展；\n2）改善微循环，减少微血栓，缓解症状。"

			);
			// 二、低糖、低盐、高维生素饮食
			String entity_two_str = "主食吃什么、吃多少，参考管家推荐；食盐＜6克/天；食用油＜25克/天；";
			String entity_two_name = "";
			// A negated equals passes on null, so a missing value for this code takes the
			// protein-restriction title. The same "2"/"3" values force the no-exercise entry
			// below.
			if (!"2".equals(codeValue.get("AI-00000281").getValue())
					&& !"3".equals(codeValue.get("AI-00000281").getValue())) {
				entity_two_name += "低糖、低盐、高维生素饮食，限制蛋白质摄入";
			} else {
				entity_two_name += "低糖、低盐、高维生素饮食";
			}
			if (!"Y".equals(codeValue.get("AI-00000284").getValue())
					&& !"Y".equals(codeValue.get("AI-00000286").getValue())) {
				entity_two_str += "多吃蔬菜及粗杂粮，补充维生素C、B、；";
			} else {
				entity_two_str += "多吃蔬菜及粗杂粮，尤其是黄绿色蔬菜补充维生素C、B、叶黄素；";
			}
			entity_two = new PrincipleEntity(entity_two_name, entity_two_str);
			// 3、每天活动，避免剧烈运动
			boolean is_jinzhiyundong = false;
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
				entity_there = new PrincipleEntity(
						"每天活动，避免剧烈运动",
						"忌举重、搬重物、打球等高强度运动，并且头不能低于腰。");
			}

			// 四、定期监测
			entity_four = new PrincipleEntity("定期监测", "");
			String entity_four_str = "定期检测血糖、血压等关键指标，并达标；";
			// A null AI-00000280 counts as not "N" and so takes the first, shorter check list.
			if (!"N".equals(codeValue.get("AI-00000280").getValue())
					&& !"1".equals(codeValue.get("AI-00000281").getValue())) {
				entity_four_str += "定期做尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
			} else {
				entity_four_str += "定期做尿微量白蛋白、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
			}
			// Java strings are immutable, so the text built after the constructor reaches the
			// entry only through this assignment.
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
		if (shenjing == true) {
			// 一、防治重点
			entity_one = new PrincipleEntity("防治重点",
					"1）稳定血糖、血压，阻止病情进展；\n2）改善微循环，修复损伤的神经，缓解症状。"

			);
			String entity_one_str = "主食吃什么、吃多少，参考管家推荐；";

			entity_two = new PrincipleEntity("低糖、高B族维生素饮食，忌辛辣",
					""

			);
			// This chain adds at most one diet sentence. Both flags plus a stage "2"–"5" take the
			// first branch. Stage "6" adds nothing here but still adds the exercise sentence
			// below.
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
			// The string named entity_one_str is the diet text of the second entry, while
			// entity_one keeps its constructor text.
			entity_two.desc = entity_one_str;

			// 三、坚持运动
			String entity_there_str = "";
			entity_there = new PrincipleEntity("坚持运动", entity_there_str);
			// Both exercise sentences can apply together, for example AI-00000012 set with stage
			// "3". If neither applies, the desc stays empty.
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

			// entity_there was built from the empty string, and later += calls create new strings,
			// so this reassignment is required.
			entity_there.desc = entity_there_str;

			// 四、定期监测
			entity_four = new PrincipleEntity(
					"定期监测",
					"定期检测血糖、血压、血脂等关键指标，并达标；\n1）定期做足部、下肢血管彩超、神经肌电图等检查。\n2）每天洗脚后自己检查双脚，看有无干裂、伤口、鸡眼、胼胝等；"

			);
			// 五、改善微循环、营养神经
			String entity_five_str = "";
			entity_five_str += "改善微循环：蜂胶；";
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
				// The AI-00001131 text is used only when none of the three codes above are set.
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

		if (qita == true) {
			// 一、防治重点
			String entity_one_str = "";
			entity_one = new PrincipleEntity("防治重点", "");
			// This uric-acid condition is repeated at 343, 402 and, through helpers, 463. The bone
			// condition below is repeated at 412, 446 and 488. The copies must change together so
			// the headline, diet, checks and supplements stay consistent.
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
			String t_val = codeValue.get("AI-00000410").getValue();
			entity_two_str += "主食吃什么、吃多少，参考管家推荐；";
			entity_two_str += "食用油＜25克/天；新鲜蔬菜500克/天，粗粮≥1餐/天。";
			if ("Y".equals(codeValue.get("AI-00000354").getValue())
					|| ("Y".equals(codeValue.get("AI-00000015").getValue()))) {
				entity_two_str += "常吃牛奶、豆类等高钙食物！";
			}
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

			if ("Y".equals(codeValue.get("AI-00000425").getValue())) {
				diet_txt += "、低嘌呤";
			}
			if ("Y".equals(codeValue.get("AI-00000015").getValue())
					|| "Y".equals(codeValue.get("AI-00000354").getValue())) {
				diet_txt += "、高钙";
			}
			// This drops the leading "、". With no flags the title is "低糖、低脂、高纤维饮食".
			if (!TextUtils.isEmpty(diet_txt))
				diet_txt = diet_txt.substring(1);
			String diet_head = "低糖、低脂";
			String diet_tail = "高纤维饮食";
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
			String weight_val = codeValue.get("AI-00000037").getValue();
			codeValue.get("AI-00000036").getValue();
			String waist_res = "";
			if (!TextUtils.isEmpty(codeValue.get("AI-00000268").getValue())) {
				waist_res = waist_result(codeValue.get("AI-00000268").getValue());
			}
			String bmi_res = bmi_result();
			// waist_res stays "" when the waist value is empty, so only the BMI result can trigger
			// the weight-loss line.
			if ("腹型肥胖".equals(waist_res) || "超重".equals(bmi_res)
					|| "肥胖".equals(bmi_res)) {
				// 建议减重量为体重的7%，无体重时直接显示“7%”
				String ftm = "7%";
				if (!TextUtils.isEmpty(weight_val)) {
					// Double.parseDouble throws NumberFormatException on a non-numeric weight. For
					// 70 kg, 0.7 × 7 gives 4.8999999999999995.
					double one_percent = Double.parseDouble(weight_val) / 100;
					ftm = one_percent * 7 + "";
				}
				// The "7%" fallback is text, not a number, so it must bypass parsing. Numeric
				// values are rounded to two decimals, for example 4.8999999999999995 becomes
				// "4.90".
				if (!"7%".equals(ftm)) {
					DecimalFormat df = new DecimalFormat("#.00");
					double xx = Double.parseDouble(ftm);
					ftm = df.format(xx);
				}
				entity_four_str += "减重" + ftm + "公斤，每天量一次体重、腰围；";
			}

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

			// Each check_txt item already ends in "、". With both items the result is
			// "定期检查尿酸、骨密度、心电图，超声心动、脑彩超。".
			entity_four_str += "定期检查" + check_txt + "心电图，超声心动、脑彩超。";
			entity_four.desc = entity_four_str;

			// 五、保护血管
			String entity_five_str = "保护血管：蜂胶；";

			entity_five = new PrincipleEntity("", "");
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
			entity_seven = new PrincipleEntity("", "");
			if ((is_have("AI-00001208"))
					|| (is_have("AI-00000015"))
					|| (is_have("AI-00000354"))
					|| eq_indicator("AI-00000410", "骨密度下降", "骨质疏松", "严重骨质疏松")) {
				entity_seven_str += "多晒太阳，做好日常防护，避免摔倒。";
			} else {
				entity_seven_str += "多晒太阳。";
			}
			// The sun advice goes into name, and desc stays empty.
			entity_seven.name = entity_seven_str;

			principles.add(entity_one);
			principles.add(entity_two);
			principles.add(entity_there);
			principles.add(entity_four);
			principles.add(entity_five);
			principles.add(entity_sex);
			principles.add(entity_seven);

		}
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

			// The mouth-rinse entry is added only when one of these codes is "Y", so this group
			// yields 5 or 6 entries.
			if ("Y".equals(codeValue.get("AI-00000323").getValue())
					|| "Y".equals(codeValue.get("AI-00000325").getValue())) {
				entity_sex = new PrincipleEntity("饭后使用漱口水，保持口腔清洁",
						"");
				principles.add(entity_sex);
			}

		}
		return principles;
	}
}
