package com.pellator.tygj.bean;

import android.text.TextUtils;
import com.pellator.tygj.utilLogic.standard.AgeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects risk inputs in valueMap, scores them into itemScores, and derives the total, per-slot
 * percentages, a risk level and a tip text.
 */
public class RiskAssessBean {

	private String birthday;// 生日
	private int age = 0;// 年龄

	/****************** 自测风险评估 ********************/
	private String height;// 身高
	private String weight;// 体重
	private double bmi = 0;// bmi
	private String activity;// 体力活动
	private String sex;// 性别

	private Map<String, String> valueMap = new HashMap<String, String>();
	private String tips = "";// 提示
	private double score = 0;// 总分
	private List<String> elementsList = new ArrayList<String>();// 存放有的风险因子
	private Map<String, String> harmsMap = new HashMap<String, String>();// 存放每个风险因子的危害描述

	private float itemList[] = new float[9];// 存放所有风险因子百分比
	/**
	 * Slots used: 2 age, 3 family history, 5 related diseases, 7 glucose, 8 lifestyle and body
	 * shape; the others stay 0 unless set elsewhere.
	 */
	private double itemScores[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };// 存放所有风险因子加分情况

	private int level = 0;// 风险等级标识：0低，1中，2高

	// 糖尿病风险评估
	private void diabetesDisease() {
		// Totals and lists accumulate into fields with += and add, so a second call on the same
		// bean doubles score and repeats list entries. Any parse failure jumps to the catch,
		// leaving the scores added so far and skipping the totals and level.
		try {
			// Each code is read by its index below, so reordering this array changes which answer
			// feeds which factor.
			String valueCodeList[] = { "AI-00001059", "AI-00001060", "AI-00000034", "AI-00000009", "AI-00000173",
					"AI-00000002", "AI-00000013", "AI-00000021", "AI-00000022", "AI-00000958", "AI-00000891",
					"AI-00000938", "AI-00001131", "AI-00000268", "AI-00000874", "AI-00000917", "AI-00000908",
					"AI-00000913", "AI-00001061", "AI-00000912" };
			double KeFu = 0;
			double Chi = 0;
			// With an empty map no factor is scored, but totals, shares and level are still
			// computed from zero.
			if (valueMap != null && valueMap.size() != 0) {
				int sexValue = 0;
				if (!TextUtils.isEmpty(sex)) {
					// A non-numeric sex throws here and ends the whole assessment through the
					// catch.
					sexValue = Integer.parseInt(sex);
				}
				/*****************************************************************************************************************/
				if (!TextUtils.isEmpty(birthday)) {
					// Inputs held in fields are copied into valueMap under their own codes next to
					// the looked-up values, as at 203 and 235.
					valueMap.put("AI-00000388", birthday);
					age = AgeUtil.getAge(birthday);
					// 40岁以下：1分；40~60岁：2分；>60岁：3分
					if (age < 40) {
						// Assigned rather than added, so age is the only slot not doubled by a
						// repeat call. Both 40 and 60 fall into the middle band.
						itemScores[2] = 1.0;
					} else if (age >= 40 && age <= 60) {
						itemScores[2] = 2.0;
					} else {
						itemScores[2] = 3.0;
					}
					// The same label keys harmsMap, so each elementsList entry looks up its
					// description there.
					elementsList.add(age + "岁");
					harmsMap.put(
							age + "岁",
							"年龄与糖尿病发病率呈正相关，尤其是2型糖尿病，40岁以后糖尿病发病风险逐年增高，年龄越大，发病率越高。主要与增龄导致的代谢减低有关。");
				}
				/*****************************************************************************************************************/
				String kefu = valueMap.get(valueCodeList[0]);
				if (kefu != null) {
					KeFu = Double.parseDouble(kefu);
					// 6.1~6.9:20分；≥7.0:100分
					if (KeFu >= 6.1 && KeFu < 7.0) {
						// Fasting and postprandial both add to slot 7, so two high readings give
						// 200.
						itemScores[7] += 20.0;
						elementsList.add("空腹血糖偏高");
						harmsMap.put("空腹血糖偏高", "空腹血糖受损属糖尿病前期，未来5年发生糖尿病的几率高达60%以上。");
					} else if (KeFu >= 7.0) {
						itemScores[7] += 100.0;
						elementsList.add("空腹血糖高");
						harmsMap.put("空腹血糖高", "空腹血糖≥7.0已达糖尿病诊断标准。");
					}
				}
				/*****************************************************************************************************************/
				String chi = valueMap.get(valueCodeList[1]);
				if (chi != null) {
					Chi = Double.parseDouble(chi);
					// 7.8~10.9:20分；≥11.0:100分
					if (Chi >= 7.8 && Chi < 11.0) {
						itemScores[7] += 20.0;
						elementsList.add("餐后血糖偏高");
						harmsMap.put("餐后血糖偏高", "糖耐量减低为糖尿病前期，不治疗干预5年内近67%的患者可转变为糖尿病。");
					} else if (Chi >= 11.0) {
						itemScores[7] += 100.0;
						elementsList.add("餐后血糖高");
						harmsMap.put("餐后血糖高", "餐后血糖≥11.1已达糖尿病诊断标准。");
					}
				}
				/*****************************************************************************************************************/
				// 糖尿病家族史：7分
				String family = valueMap.get(valueCodeList[2]);
				if (family != null) {
					if (family.equals("Y")) {
						itemScores[3] += 7.0;
						elementsList.add("糖尿病家族史");
						harmsMap.put(
								"糖尿病家族史",
								"有糖尿病家族史的患者比没有家族史患者的发病率高出3~40倍。正常人群中，糖尿病的患病率为1%~5%，但对于双亲均患糖尿病的人来讲，其子女患糖尿病的几率超过50%。");
					}
				}
				/*****************************************************************************************************************/
				// 高血压：3分
				String shenggao = valueMap.get(valueCodeList[3]);
				if (shenggao != null) {
					if (shenggao.equals("Y")) {
						itemScores[5] += 3.0;
						elementsList.add("高血压");
						harmsMap.put("高血压",
								"糖尿病人中高血压的患病率约为非糖尿病人群的2倍，并随年龄增长、体重增加及病程延长而上升。");
					}
				}
				/*****************************************************************************************************************/
				String xuezhifang = valueMap.get(valueCodeList[4]);
				if (xuezhifang != null) {
					if (xuezhifang.equals("Y")) {
						itemScores[5] += 3.0;
						elementsList.add("高血脂");
						harmsMap.put("高血脂", "血脂代谢紊乱会引发糖尿病、高血压、脂肪肝甚至冠心病等多种疾病。");
					}
				}
				/*****************************************************************************************************************/
				String guanxinbing = valueMap.get(valueCodeList[5]);
				if (guanxinbing != null) {
					if (guanxinbing.equals("Y")) {
						itemScores[5] += 3.0;
						elementsList.add("冠心病");
						harmsMap.put("冠心病",
								"冠心病与糖尿病关系密切，互相影响。冠心病患者多有代谢紊乱，如血脂异常、肥胖等，而这些都是糖尿病的高危因素。");
					}
				}
				/*****************************************************************************************************************/
				String Nlxg = valueMap.get(valueCodeList[6]);
				if (Nlxg != null) {
					if (Nlxg.equals("Y")) {
						itemScores[5] += 3.0;
						elementsList.add("脑血管病");
						harmsMap.put("脑血管病",
								"脑血管病患者多有代谢紊乱，如血脂异常、肥胖等，而这些都是糖尿病的高危因素。因此，有脑血管病者，患糖尿病的风险较高。");
					}
				}
				/*****************************************************************************************************************/
				String Dnndzhz = valueMap.get(valueCodeList[7]);
				if (Dnndzhz != null) {
					// Only sexValue 2 scores this item, and the same holds for the item at 161; an
					// empty sex leaves sexValue at 0.
					if (Dnndzhz.equals("Y")&&sexValue == 2) {
						itemScores[5] += 3.0;
						elementsList.add("多囊卵巢综合症");
						harmsMap.put("多囊卵巢综合症",
								"多囊卵巢综合征主要由代谢紊乱引起，其主因是胰岛素抵抗，因此，多囊卵巢综合征是糖尿病的高危因素之一。");
					}
				}
				/*****************************************************************************************************************/
				String Jddejdhz = valueMap.get(valueCodeList[8]);
				if (Jddejdhz != null) {
					if (Jddejdhz.equals("Y")&&sexValue == 2) {
						itemScores[5] += 7.0;
						elementsList.add("巨大儿/妊娠糖尿病");
						harmsMap.put("巨大儿/妊娠糖尿病",
								"生过巨大儿或妊娠糖尿病是糖尿病的主要危险因素。其说明在妊娠期间摄入了过多的热量，代谢异常，胰岛负荷较重，出现了不同程度的损伤，未来发生糖尿病的几率很高。");
					}
				}
				/*****************************************************************************************************************/
				// 吸烟：3分
				String xiyan = valueMap.get(valueCodeList[9]);
				if (xiyan != null && xiyan.equals("1")) {
					itemScores[8] += 3.0;
					elementsList.add("吸烟");
					harmsMap.put("吸烟", "吸烟可能是血糖升高，使糖尿病更有机会引起其他炎症，还有可能糖尿病容易并发心血管疾病。");
				}// 吸烟0：无1：有
				/*****************************************************************************************************************/
				String yingjiu = valueMap.get(valueCodeList[10]);
				if (yingjiu != null && yingjiu.equals("1")) {
					itemScores[8] += 3.0;
					elementsList.add("饮酒");
					harmsMap.put("饮酒",
							"酒精容易导致患者血糖波动，继而加重血糖代谢紊乱，是糖尿病的危险因素之一。");
				}// 0：无1：有
				/*****************************************************************************************************************/
				String buliangqinxu = valueMap.get(valueCodeList[11]);
				if (buliangqinxu != null && buliangqinxu.equals("1")) {
					itemScores[8] += 3.0;
					elementsList.add("不良情绪");
					harmsMap.put("不良情绪",
							"心理压力大会导致神经内分泌的紊乱，导致胰岛素抵抗，代谢紊乱，诱发导致糖尿病。");
				}// 0：无1：有
				/*****************************************************************************************************************/
				String shimian = valueMap.get(valueCodeList[12]);
				if (shimian != null && shimian.equals("Y")) {
					itemScores[8] += 2.0;
					elementsList.add("失眠");
					harmsMap.put("失眠", "睡眠时间不足不仅增加糖尿病的发生，而且会增加糖尿病并心脑血管并发症的发病风险。睡眠时间每晚少于6小时，糖尿病的患病风险会增加约2倍。");
				}// N：无Y：有

				// bmi
				// 超重：1分；肥胖：3分
				if (!TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)) {
					valueMap.put("AI-00000036", height);
					valueMap.put("AI-00000037", weight);
					// bmi is read from the field and not computed here; left at 0 it never scores,
					// even when height and weight are present.
					if (bmi >= 24.0) {
						String bmiType = null;
						if (bmi >= 24.0 && bmi < 28.0) {
							itemScores[8] += 1.0;
							bmiType = "超重";
						} else {
							itemScores[8] += 3.0;
							bmiType = "肥胖";
						}
						elementsList.add(bmiType);
						harmsMap.put(bmiType, "超重、肥胖是糖尿病发病的重要危险因素。其糖尿病风险是体重正常者的2-3倍。");
					}
				}
				// 腰围
				// 男性腰围≥90厘米、女性腰围≥85厘米属于腹型肥胖，是糖尿病的重要危险因素。其糖尿病患病率分别是腰围正常者的2倍和2.5倍。
				String yaowai = valueMap.get(valueCodeList[13]);
				if (yaowai != null) {
					double waistline = Double.parseDouble(yaowai);
					// Compares the raw sex string, so a null or other value never scores waist.
					if (("1".equals(sex) && waistline >= 90.0)
							|| ("2".equals(sex) && waistline >= 85.0)) {
						itemScores[8] += 3.0;
						elementsList.add("腰围超标");
						harmsMap.put(
								"腰围超标",
								"男性腰围≥90厘米、女性腰围≥85厘米属于腹型肥胖，是糖尿病的重要危险因素。其糖尿病患病率分别是腰围正常者的2倍和2.5倍。");
					}
				}
				// 体力活动量是影响糖尿病发生的保护性因素
				// 体力活动"1"：0分；"3"：3分；其他：1分
				if (!TextUtils.isEmpty(activity) && !activity.equals("1")) {
					valueMap.put("AI-00000093", activity);
					String tiliType = null;
					if (activity.equals("3")) {
						itemScores[8] += 3.0;
						tiliType = "体力活动不足";
					} else {
						itemScores[8] += 1.0;
						tiliType = "体力活动减少";
					}
					elementsList.add(tiliType);
					harmsMap.put(tiliType, "体力活动不足，2型糖尿病的患病风险会增加约3倍。");
				}
				/*****************************************************************************************************************/
				// 喜食甜食：2分
				String qihuangan = valueMap.get(valueCodeList[14]);
				if (qihuangan != null) {
					if (qihuangan.equals("1")) {// 0否1是
						itemScores[8] += 2.0;
						elementsList.add("喜食甜食");
						harmsMap.put("喜食甜食", "甜食多为热量高、升糖快的食物，长吃会导致肥胖、血脂异常，并增加胰岛的负担，导致胰岛素抵抗，诱发促进糖尿病的发生！");
					}
				}
				/*****************************************************************************************************************/
				// 不吃早餐：1分
				String buchisanzao = valueMap.get(valueCodeList[15]);
				if (buchisanzao != null) {
					if (buchisanzao.equals("1")) {// 不吃早餐：0否1是
						itemScores[8] += 1.0;
						elementsList.add("不吃早餐");
						harmsMap.put("不吃早餐",
								"研究表明，不吃早餐会使将来罹患糖尿病的危险明显增加。不吃早餐可引起急性胰岛素抵抗和游离脂肪酸水平增高。");
					}
				}
				/*****************************************************************************************************************/
				// 三餐不规律：1分
				String sanshuju = valueMap.get(valueCodeList[16]);
				if (sanshuju != null) {
					if (sanshuju.equals("1")) {// 三餐不规律：0否1是
						itemScores[8] += 1.0;
						elementsList.add("三餐不规律");
						harmsMap.put("三餐不规律",
								"三餐不规律，对身体健康影响很大，是患糖尿病或糖代谢异常的一个重大隐患。");
					}
				}
				/*****************************************************************************************************************/
				// 暴饮暴食：1分
				String bygm = valueMap.get(valueCodeList[17]);
				if (bygm != null) {
					if (bygm.equals("1")) {// 暴饮暴食：0否1是
						itemScores[8] += 1.0;
						elementsList.add("暴饮暴食");
						harmsMap.put("暴饮暴食",
								"暴饮暴食导致摄取的热量大于消耗热量，导致身体肥胖，肥胖饮食是糖尿病的高危因素。");
					}
				}
				/*****************************************************************************************************************/
				// 晚餐吃得多：1分
				String wancancd = valueMap.get(valueCodeList[18]);
				if (wancancd != null) {
					if (wancancd.equals("1")) {// 晚餐吃得多：0否1是
						itemScores[8] += 1.0;
						elementsList.add("晚餐吃得多");
						harmsMap.put("晚餐吃得多",
								"晚餐若摄入过多的食物，会增加肥胖、高血压、糖尿病、尿结石以及大肠癌等疾病的发生率。");
					}
				}
				/*****************************************************************************************************************/
				// 经常在外就餐：2分
				String changzaijc = valueMap.get(valueCodeList[19]);
				if (changzaijc != null) {
					if (changzaijc.equals("1")) {// 经常在外就餐：0否1是
						itemScores[8] += 2.0;
						elementsList.add("经常在外就餐");
						harmsMap.put("经常在外就餐",
								"经常外出就餐饮食会增加肥胖风险，是糖尿病的潜在危险因素之一。");
					}
				}
				/*****************************************************************************************************************/
			}

			
			for (int i = 0; i < itemScores.length; i++) {
				score += itemScores[i];
			}

			// 计算百分比
			for (int i = 0; i < itemScores.length; i++) {
				// Shares are rounded to whole percent, so they need not sum to 100; e.g. scores 20
				// and 5 out of 25 give 80 and 20. With no factors, score is 0 and 0/0 is NaN,
				// which Math.round turns into 0, so every share is 0.
				itemList[i] = Math.round((itemScores[i] / score)*100);
			}
			// 判断风险等级
			// 糖尿病诊断标准
			if (KeFu >= 7.0 || Chi >= 11.1) {
				level = 2;
				tips = "您已经达到糖尿病诊断标准，请立即就医进行糖耐量、胰岛素分泌指数等检查，以明确诊断。（若已确诊过糖尿病请忽略此提醒）。";
			}
			// These bands run after the diagnosis check and overwrite its level and tips. A
			// diagnostic glucose adds 100, pushing score past 45, so the diagnosis text survives
			// only when both KeFu ≥ 7.0 and Chi ≥ 11.1 make the branch at 336 fail.
			if (score < 25) {
				level = 0;
				tips = "您目前患糖尿病的风险较低，只要您继续保持良好的生活方式，注意饮食，坚持运动，一定可以远离糖尿病！";
			} else if (score >= 25 && score <= 45) {
				level = 1;
				tips = "您目前患糖尿病的风险较高，必须长期控制饮食、加强锻炼、保护胰岛，方可推迟糖尿病的发生！同时，鉴于您属于糖尿病高危人群，因此建议您半年做一次糖尿病筛查（糖耐量试验），定期检测空腹及餐后两小时血糖，以便及早发现高血糖，及早采取治疗措施。";
			} else if (score > 45 && (KeFu < 7.0 || Chi < 11.1)) {
				level = 2;
				tips = "您患糖尿病的可能性极高，或可能已经出现血糖异常，建议马上做糖尿病筛查（检测空腹及餐后2小时血糖；或做糖耐量试验），以便尽早采取治疗措施，远离并发症。";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
}
