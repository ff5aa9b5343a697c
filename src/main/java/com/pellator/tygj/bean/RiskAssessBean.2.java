package com.pellator.tygj.bean;

import com.pellator.tygj.utilLogic.standard.AgeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scores stroke risk from answers in valueMap, keyed by item code. It fills the total score,
 * per-category scores, their percentage shares, the listed factors with descriptions, a level and
 * a tip.
 */
public class RiskAssessBean {
	/**
	 * Set only when the age item is present in valueMap.
	 */
	private int age = 0;// 年龄
	private double bmi = 0;// 体指数
	/**
	 * Keys are item codes and values are the raw answers as strings.
	 */
	private Map<String, String> valueMap = new HashMap<String, String>();// 得分元素map
	private String tips = "";// 结论提示
	private double score = 0;// 总得分
	private List<String> elementsList = new ArrayList<String>();// 得分元素列表——包含得分的元素名字的列表
	/**
	 * Keys are the names added to elementsList. A repeated name replaces the earlier description.
	 */
	private Map<String, String> harmsMap = new HashMap<String, String>();// 得分元素描述——包含得分元素的体现形式及简单介绍
	/**
	 * Indexes match itemScores. Each entry is that category's rounded percent of the total score.
	 */
	private float[] itemList = new float[9];// 各项得分占总分比例数组
	/**
	 * 每一项得分结果，数组index与其对应.<br>
	 * 0: 种族<br>
	 * 1: 性别<br>
	 * 2: 年龄<br>
	 * 3: 心脑血管病家族史<br>
	 * 4: 病史<br>
	 * 5: 可直接评估脑梗风险的病史情况<br>
	 * 6: 症状<br>
	 * 7: 体检指标<br>
	 * 8: 可调节危险因素
	 */
	private double[] itemScores = new double[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * 风险等级 0:低风险，1:中风险，2:高风险
	 */
	private int level = 0;

	/**
	 * 脑血管病风险评估<br>
	 * 青年：小于45岁<br>
	 * 中年：>=45岁 并且<= 55岁<br>
	 * 老年：> 55岁
	 */
	private void bloodVesselOfBrainDisease() {
		try {
			// 各评估项的编码，下标与下方取值一一对应
			String[] ids = new String[] { "AI-00000330", "AI-00000388", "AI-00000036", "AI-00000037",
					"AI-00000268", "AI-00000093", "AI-00000958", "AI-00000891", "AI-00000940", "AI-00000939",
					"AI-00000998", "AI-00000871", "AI-00000877", "AI-00000913", "AI-00000236", "AI-00001176",
					"AI-00000271", "AI-00000005", "AI-00000009", "AI-00000002", "AI-00000072", "AI-00000173",
					"AI-00001135", "AI-00001224", "AI-00000276", "AI-00001187", "AI-00000279", "AI-00000804",
					"AI-00000273", "AI-00000333", "AI-00000275", "AI-00000284", "AI-00000283", "AI-00001131" };
			// For a null or empty map no item is scored, so score stays 0 and the result falls in
			// the low band.
			if (valueMap != null && valueMap.size() != 0) {
				int sex = 1;// 性别 1 男 ，2 女
				if (valueMap.get(ids[0]) != null) {// 性别
					if (valueMap.get(ids[0]).equals("1")) {// 男
						sex = 1;
						itemScores[1] = 3;
						elementsList.add("男");
						harmsMap.put("男",
								"中国男性脑卒中的发病率和病死率是女性的1.5倍，中国男性脑卒中的病死率为148.6/10万人。");
					} else if (valueMap.get(ids[0]).equals("2")) {// 女
						sex = 2;
						itemScores[1] = 1;
						elementsList.add("女");
						harmsMap.put("女",
								"脑卒中是目前中国的主要死亡原因，每年新发脑卒中200万人，中国女性脑卒中的病死率为124.1/10万人。");
					}
				}
				if (valueMap.get(ids[1]) != null) {// 年龄
					age = AgeUtil.getAge(valueMap.get(ids[1]));
					String elementName;
					if (age < 45) {// 青年
						elementName = age + "岁";
						itemScores[2] = 1;
						harmsMap.put(elementName,
								"脑卒中有明显的年龄分布特点，发病率随着年龄的增加而增加，但值得注意的是，目前脑卒中的发病呈现“年轻化”趋势。");
					} else if (age >= 45 && age <= 55) {// 中年
						elementName = age + "岁";
						itemScores[2] = 3;
						harmsMap.put(elementName,
								"随着年龄的增加，脑卒中的发病率明显增加，45~55岁以上人群脑卒中发生率明显增高。");
					} else {// 老年
						elementName = age + "岁";
						itemScores[2] = 5;
						// Any exception is only printed. Fields already filled keep their values,
						// and the steps after the failing one do not run.
						harmsMap.put(elementName,
								"55岁以上人群最容易患脑卒中，呈现出高发病率、高致残率、高死亡率、高复发率、高经济负担五大特点。");
					}
					// Every age branch above sets a positive score, so the age entry is always
					// listed once an age is given.
					if (itemScores[2] > 0) {
						elementsList.add(age + "岁");
					}
				}
				// BMI is computed only when both height and weight are present.
				if (valueMap.get(ids[2]) != null && valueMap.get(ids[3]) != null) {// BMI体指数
					// Height must be an integer string in centimetres. For 170 cm and 80 kg,
					// height is 1.7 m and BMI is 80 / 2.89 ≈ 27.7, which scores as overweight
					// (+1).
					float height = Integer.parseInt(valueMap.get(ids[2])) / 100.0F;// 将身高厘米转化为米
					double weight = Double.parseDouble(valueMap.get(ids[3]));// 体重（千克）
					bmi = weight / (height * height);// BMI体指数计算
					// BMI cutoffs are 24 and 28. Values from 24 up to but not including 28 score
					// 1; 28 and above score 3.
					if (bmi >= 24) {// 超重或肥胖
						String elename = "";
						if (bmi >= 24 && bmi < 28) {
							itemScores[8] += 1;
							elename = "超重";
						} else {
							itemScores[8] += 3;
							elename = "肥胖";
						}
						elementsList.add(elename);
						harmsMap.put(elename,
								"超重或肥胖是脑血管病的主要危险之一，体重越高，其患病风险越大。");
					}
				}
				// Waist is compared in centimetres against 90 for men and 85 for women.
				if (valueMap.get(ids[4]) != null) {// 腰围
					double waistline = Double.parseDouble(valueMap.get(ids[4]));
					// This relies on sex being set above. When the sex item is absent, sex stays 1
					// and the 90 cm male threshold applies.
					if ((sex == 1 && waistline >= 90) || (sex == 2 && waistline >= 85)) {
						itemScores[8] += 2;
						elementsList.add("腰围超标");
						harmsMap.put("腰围超标",
								"腰围超标，提示有向心性肥胖，提示内脏脂肪多，易患高血压、糖尿病、高血脂，使脑卒中的患病率大大增加。");
					}
				}
				// Exercise code "1" scores nothing, "2" adds 1 and "3" adds 3.
				if (valueMap.get(ids[5]) != null && !valueMap.get(ids[5]).equals("1")) {// 运动方式
					String name = "";
					if (valueMap.get(ids[5]).equals("3")) {
						itemScores[8] += 3;
						name = "体力活动不足";
					} else if (valueMap.get(ids[5]).equals("2")) {
						name = "体力活动较少";
						itemScores[8] += 1;
					}
					elementsList.add(name);
					harmsMap.put(name,
							"大量研究证实，静坐少动的生活方式是导致心脑血管病的重要危险因素。");
				}
				// Lifestyle answers count only when the value is "1". The history, indicator and
				// symptom items below count on "Y".
				if (valueMap.get(ids[6]) != null
						&& valueMap.get(ids[6]).equals("1")) {// 吸烟
					itemScores[8] += 3;
					elementsList.add("吸烟/二手烟");
					harmsMap.put("吸烟/二手烟",
							"烟草中的尼古丁和一氧化碳能引起动脉粥样硬化及斑块，损伤血管内皮细胞，升高血压，从而引起脑卒中的发生。");
				}
				if (valueMap.get(ids[7]) != null
						&& valueMap.get(ids[7]).equals("1")) {// 饮酒
					itemScores[8] += 3;
					elementsList.add("饮酒");
					harmsMap.put("饮酒", "饮酒可使血管扩张，引起眼底出血。");
				}
				if (valueMap.get(ids[8]) != null
						&& valueMap.get(ids[8]).equals("1")) {// 熬夜
					itemScores[8] += 1;
					elementsList.add("熬夜");
					harmsMap.put("熬夜",
							"长期熬夜会导致过度劳累、脑供血不足血压升高、加速动脉硬化进程，是导致脑卒中发作的重要危险因素。");
				}
				if (valueMap.get(ids[9]) != null
						&& valueMap.get(ids[9]).equals("1")) {// 不良情绪
					itemScores[8] += 3;
					elementsList.add("不良情绪");
					harmsMap.put(
							"不良情绪",
							"不良情绪会使心跳急剧加快，血压骤升，耗氧量倍增，很容易导致脑血栓、脑出血等急症发生。");
				}
				if (valueMap.get(ids[10]) != null
						&& valueMap.get(ids[10]).equals("1")) {// 口味偏咸
					itemScores[8] += 2;
					elementsList.add("口味偏咸");
					harmsMap.put(
							"口味偏咸",
							"口味偏咸会使用血压升高，而高血压是脑卒中发生的最主要危险因素，因此这个习惯会间接促进脑卒中发生。");
				}
				if (valueMap.get(ids[11]) != null
						&& valueMap.get(ids[11]).equals("1")) {// 常吃油腻食物
					itemScores[8] += 1;
					elementsList.add("常吃油腻食物");
					harmsMap.put(
							"常吃油腻食物",
							"油腻食物多为高脂食物，而血脂异常会促进动脉硬化和血管内粥样斑块形成，使官腔变窄，血压升高，促进脑卒中发生。");
				}
				if (valueMap.get(ids[12]) != null
						&& valueMap.get(ids[12]).equals("1")) {// 吃动物内脏
					itemScores[8] += 1;
					elementsList.add("吃动物内脏");
					harmsMap.put(
							"吃动物内脏",
							"动物内脏为高胆固醇食物，会升高血胆固醇，当血胆固醇升高时容易形成动粥样斑块，使动脉管腔狭窄，阻塞血液流入相应部位，引发脑卒中发生。");
				}
				if (valueMap.get(ids[13]) != null
						&& valueMap.get(ids[13]).equals("1")) {// 暴饮暴食
					itemScores[8] += 1;
					elementsList.add("暴饮暴食");
					harmsMap.put(
							"暴饮暴食",
							"暴饮暴食会使血液浓缩粘稠，血流动缓慢，引发脑动脉闭塞，脑血流中断，促进脑梗塞的发生。");
				}
				// From here on, the items count only when the value is "Y".
				if (valueMap.get(ids[14]) != null
						&& valueMap.get(ids[14]).equals("Y")) {// 心脑血管病家族史
					itemScores[3] += 4;
					elementsList.add("心脑血管病家族史");
					harmsMap.put("心脑血管病家族史",
							"心脑血管病具有家族遗传性。父母有心脑血管病者，后代发生心脑血管病的几率会大大增加。");
				}
				if (valueMap.get(ids[15]) != null
						&& valueMap.get(ids[15]).equals("Y")) {// 短暂性脑缺血发作
					// A transient ischemic attack alone adds 100, which puts the total above the
					// high-risk bound of 45.
					itemScores[5] += 100;
					elementsList.add("短暂性脑缺血发作");
					harmsMap.put("短暂性脑缺血发作",
							"出现短暂性脑缺血发作即小中风，提示近一个月脑卒中很大发生可能。");
				}
				if (valueMap.get(ids[16]) != null
						&& valueMap.get(ids[16]).equals("Y")) { // 脑供血不足
					itemScores[5] += 7;
					elementsList.add("脑供血不足");
					harmsMap.put(
							"脑供血不足",
							"脑供血不足与脑动脉硬化、血压异常等情况有关，可引发脑部缺血缺氧而出现一系列脑部功能障碍临床表现。脑卒中发生率高。");
				}
				if (valueMap.get(ids[17]) != null
						&& valueMap.get(ids[17]).equals("Y")) { // 颈动脉斑块或狭窄
					itemScores[5] += 7;
					elementsList.add("颈动脉斑块或狭窄");
					harmsMap.put(
							"颈动脉斑块或狭窄",
							"颈动脉斑块或狭窄会使血压升高、血流减慢，60%以上的脑梗塞是由于颈动脉狭窄造成。");
				}
				if (valueMap.get(ids[18]) != null
						&& valueMap.get(ids[18]).equals("Y")) { // 高血压
					itemScores[5] += 7;
					elementsList.add("高血压");
					harmsMap.put(
							"高血压",
							"高血压病是脑卒中最主要的危险因素，收缩压每增加20mmHg[或舒张压增加10mmHg]都会导致脑卒中病死率增加2倍。");
				}
				if (valueMap.get(ids[19]) != null
						&& valueMap.get(ids[19]).equals("Y")) {// 冠心病
					itemScores[5] += 7;
					elementsList.add("冠心病");
					harmsMap.put("冠心病",
							"脑卒中与冠心病有着同样的危险因素，冠心病是脑卒中的等危症，冠心病患者，在10年内发生脑卒中的风险与冠心病相同。");
				}
				// Diabetes is coded "1" for type 1 and "2" for type 2. Both add 4, and any other
				// value scores nothing.
				if (valueMap.get(ids[20]) != null) {// 糖尿病
					if (valueMap.get(ids[20]).equals("1")) {// ,1为1型、2为2型
						itemScores[5] += 4;
						elementsList.add("I型糖尿病");
						harmsMap.put(
								"I型糖尿病",
								"糖尿病，特别是Ⅱ型糖尿病患者发生脑卒中的危险是非糖尿病者的2-4倍，胰岛素抵抗是动脉粥样硬化的重要原因，有助于血栓形成，糖尿病是脑卒中的独立危险因素。");
					} else if (valueMap.get(ids[20]).equals("2")) { // type2
						itemScores[5] += 4;
						elementsList.add("II型糖尿病");
						harmsMap.put(
								"II型糖尿病",
								"糖尿病，特别是Ⅱ型糖尿病患者发生脑卒中的危险是非糖尿病者的2-4倍，胰岛素抵抗是动脉粥样硬化的重要原因，有助于血栓形成，糖尿病是脑卒中的独立危险因素。");
					}
				}
				if (valueMap.get(ids[21]) != null
						&& valueMap.get(ids[21]).equals("Y")) {// 血脂异常
					itemScores[5] += 4;
					elementsList.add("血脂异常");
					harmsMap.put(
							"血脂异常",
							"血脂升高会促进动脉硬化，在血管内膜形成粥样斑块，久之破溃、出血、官腔变窄，使用血压升高，易形成脑卒中。");
				}
				if (valueMap.get(ids[22]) != null
						&& valueMap.get(ids[22]).equals("Y")) {// 长期血糖高
					itemScores[7] += 3;
					elementsList.add("长期血糖高");
					harmsMap.put("长期血糖高",
							"长期血糖高，糖代谢障碍，促使血浆脂蛋白沉积在动脉壁上，引起动脉硬化，动脉硬化对脑卒中的发生发展起着重要作用。");
				}
				if (valueMap.get(ids[23]) != null
						&& valueMap.get(ids[23]).equals("Y")) {// 同型半胱氨酸高
					itemScores[7] += 3;
					elementsList.add("同型半胱氨酸高");
					harmsMap.put("同型半胱氨酸高",
							"同型半胱氨酸高会损伤血管内皮，是导致动脉粥样硬化的独立危险因素，进而对脑卒中的发生会产生不良影响。");
				}
				if (valueMap.get(ids[24]) != null
						&& valueMap.get(ids[24]).equals("Y")) {// 流口水
					itemScores[6] += 4;
					elementsList.add("流口水");
					harmsMap.put("流口水",
							"流口水是面神经麻痹的表现，常伴口角歪斜，是脑卒中的先兆症状之一，出现此症状应高度怀疑脑卒中。");
				}
				String walkUnsteady = valueMap.get(ids[25]);// 走路不稳/偏身麻木
				if (walkUnsteady != null && walkUnsteady.equals("Y")) {
					itemScores[6] += 4;
					elementsList.add("走路不稳/偏身麻木");
					harmsMap.put("走路不稳/偏身麻木",
							"走路不稳/偏身麻木是脑血管病尤其是脑卒中的典型症状，出现此症状应考虑脑卒中。");
				}

				String age25 = valueMap.get(ids[26]);// 短暂性肢体不灵活
				if (age25 != null && age25.equals("Y")) {
					itemScores[6] += 4;
					elementsList.add("短暂性肢体不灵活");
					harmsMap.put("短暂性肢体不灵活", "脑中风先兆。");
				}

				String age26 = valueMap.get(ids[27]);// 精细动作有困难
				if (age26 != null && age26.equals("Y")) {
					itemScores[6] += 2;
					elementsList.add("精细动作有困难");
					harmsMap.put("精细动作有困难", "成年人出现手脚不灵活，应高度怀疑脑血管病。");
				}

				String age2 = valueMap.get(ids[28]);// 头痛
				if (age2 != null && age2.equals("Y")) {// 排除感冒、发热等原因的头痛，应考虑脑血管病，脑缺血或颅内压增高均为引起头痛。
					itemScores[6] += 2;
					elementsList.add("头痛");
					harmsMap.put(
							"头痛",
							"排除感冒、发热等原因的头痛，应考虑脑血管病，脑缺血或颅内压增高均为引起头痛。");
				}

				String age3 = valueMap.get(ids[29]);// 头晕、头昏
				if (age3 != null && age3.equals("Y")) {
					itemScores[6] += 2;
					elementsList.add("头晕、头昏");
					harmsMap.put("头晕、头昏", "头晕、头昏是脑供血不足的典型表现。");
				}

				String age4 = valueMap.get(ids[30]);// 嗜睡
				if (age4 != null && age4.equals("Y")) {
					itemScores[6] += 3;
					elementsList.add("嗜睡");
					harmsMap.put("嗜睡",
							"出现不明原因的嗜睡，困倦现象，一定要高度重视，很可能是 缺血性脑卒中的先兆。");
				}

				String age5 = valueMap.get(ids[31]);// 反应迟缓
				if (age5 != null && age5.equals("Y")) {
					itemScores[6] += 2;
					elementsList.add("反应迟缓");
					harmsMap.put("反应迟缓", "突然出现的反应迟缓，应高度怀疑脑血管病，多为脑缺血引起的运动功能下降有关。");
				}

				String age7 = valueMap.get(ids[32]);// 近期记忆减退
				if (age7 != null && age7.equals("Y")) {
					itemScores[6] += 2;
					elementsList.add("近期记忆减退");
					harmsMap.put("近期记忆减退", "近期记忆减退，多为脑供血不足引起。");
				}


				// Insomnia counts on "1", unlike the other symptoms, which count on "Y".
				String insomnia = valueMap.get(ids[33]);// 失眠;
				if (insomnia != null&&insomnia.equals("1")) {
					itemScores[6] += 2;
					elementsList.add("失眠");
					harmsMap.put("失眠",
							"失眠会引起神经内分泌紊乱，导致血压升高，焦虑、抑郁、紧张，易诱发加重脑血管病。");
				}
			}
			// The total is the plain sum of all nine category scores and is added onto the current
			// value of score.
			for (int i = 0; i < itemScores.length; i++) {
				score += itemScores[i];
			}
			if (valueMap != null) {
				if (
					   (valueMap.get(ids[16]) != null && valueMap.get(ids[16])
								.equals("Y"))//脑供血不足
					|| (valueMap.get(ids[17]) != null && valueMap.get(ids[17])
								.equals("Y"))//颈动脉斑块或狭窄
					) 
				{
					level = 2;
					tips = "您患脑卒中的可能性极高，请引起重视！建议尽早到医院神经内科检查，尽早治疗，推迟脑血管病的发生！";
				}
				
				if (valueMap.get(ids[15]) != null
						&& valueMap.get(ids[15]).equals("Y")) {
					level = 2;
					tips = "您出现过小中风，近一个月内很可能发生脑卒中，建议您尽快到医院心内科就诊，延缓脑中风发作。";
				}
			}
			// Bands on the summed score: 30 or less is low (0), 31 to 45 is medium (1), above 45
			// is high (2). For example, 5 + 3 + 7 + 7 + 4 = 26 is low.
			if (score <= 30) {// 低风险
				level = 0;
				tips = "您目前患脑卒中的风险较低，只要您继续保持良好的生活方式，注意饮食，坚持运动，一定可以远离脑血管疾病！";
			} else if (score > 30 && score <= 45) {// 中风险
				level = 1;
				tips = "您目前患脑卒中的风险较高，建议长期控制饮食、加强锻炼，积极治疗脑卒中相关疾病，以保护大血管，减缓微血管损伤，避免脑卒中的发生。";
			} else {// 高风险
				level = 2;
				tips = "您患脑卒中的可能性极高，请引起重视！建议尽早到医院神经内科检查，尽早治疗，推迟脑血管病的发生！";
			}

			for (int i = 0; i < itemScores.length; i++) {
				// Each item's share of the total is rounded to a whole percent. For example,
				// itemScores[2] = 5 with score = 20 gives 25. When score is 0, 0/0 is NaN and
				// Math.round(NaN) is 0, so every share becomes 0.
				itemList[i] = Math.round(itemScores[i] / score * 100);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
