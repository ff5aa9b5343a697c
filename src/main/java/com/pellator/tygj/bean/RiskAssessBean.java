package com.pellator.tygj.bean;

import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.utilLogic.standard.AgeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiskAssessBean {
	/**
	 * 性别
	 */
	private String sex;
	/**
	 * 出生日期
	 */
	private String birthday;
	/**
	 * 年龄
	 */
	private int age = 0;
	/**
	 * BMI
	 */
	private double bmi = 0;
	/**
	 * 档案项编码和对应的值
	 */
	private Map<String, String> valueMap = new HashMap<String, String>();
	/**
	 * 提示
	 */
	private String tips = "";
	/**
	 * 评分
	 */
	private double score = 0;
	/**
	 * 因素
	 */
	private List<String> elementsList = new ArrayList<String>();
	/**
	 * 危害
	 */
	private Map<String, String> harmsMap = new HashMap<String, String>();

	/**
	 * 各项得分占总分的百分比
	 */
	private float[] itemList = new float[9];
	/**
	 * 各项得分
	 */
	private double[] itemScores = { 0, 0, 0,
			0, 0, 0,
			0, 0, 0 };
	/**
	 * 风险级别
	 */
	private int level = 0;
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * ArchiveItemDao
	 */
	private ArchiveItemDao itemDao;
	/**
	 * 身高
	 */
	private String height;
	/**
	 * 体重
	 */
	private String weight;
	/**
	 * 活动
	 */
	private String activity;
	/**
	 * 糖尿病类型
	 */
	private String diabetesClass;
	private Map<String, String> historyMap = new HashMap<String, String>();

	public RiskAssessBean(Context context) {
		this.context = context;
		itemDao = DaoManager.getDao(ArchiveItemDao.class, context);
	}

	public RiskAssessBean(Context context, Map<String, String> valueMap) {
		this.context = context;
		this.valueMap = valueMap;
		itemDao = DaoManager.getDao(ArchiveItemDao.class, context);
	}

	/**
	 * 获得相关的各类内容及参数，从第一个开始：第0个为眼病，第1个为脑血管病。。。。。等等
	 * 
	 * @param analizeItemPosition 病种序号
	 */
	public void getDetails(int analizeItemPosition) {
		// Scores, elements and harms are added to and never reset, so one instance should serve
		// only one assessment.
		getCommonValues();
		// Positions outside 0 to 7 only load the common values.
		switch (analizeItemPosition) {
		case 0:
			eyesDisease();
			break;
		case 1:
			bloodVesselOfBrainDisease();
			break;
		case 2:
			hypeluricemiaDisease();
			break;
		case 3:
			coronaryHeartDisease();
			break;
		case 4:
			nephropathyDisease();
			break;
		case 5:
			rarefactionOfBoneDisease();
			break;
		case 6:
			diabetesDisease();
			break;
		case 7:
			diabeticFootDisease();
			break;
		}

	}

	/**
	 * 读取各病种共用的基本信息，并计算BMI。
	 */
	private void getCommonValues() {
		// valueMap must not be null: it is read here before the null check in eyesDisease.
		sex = valueMap.get("AI-00000330");
		birthday = valueMap.get("AI-00000388");
		height = valueMap.get("AI-00000036");
		weight = valueMap.get("AI-00000037");
		activity = valueMap.get("AI-00000093");
		diabetesClass = valueMap.get("AI-00000072");
		if (!TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)) {
			// Height is parsed as whole centimetres and turned into metres, e.g. 170 and 65 give
			// 65 / (1.7 × 1.7) ≈ 22.5. A height such as "170.5" throws here, and since this runs
			// before the try block in eyesDisease, the exception leaves getDetails.
			float hVal = Integer.parseInt(height) / 100.0f;
			double wVal = Double.parseDouble(weight);
			bmi = wVal / (hVal * hVal);
		}

	}

	// 眼病
	private void eyesDisease() {
		try {
			// Position in this array fixes the meaning of each codes[i] below, so order must not
			// change.
			String[] codes = new String[] { "AI-00000388", "AI-00000073",
					"AI-00000147", "AI-00001135", "AI-00000958", "AI-00000891",
					"AI-00000978", "AI-00000973", "AI-00000940", "AI-00000185",
					"AI-00000184", "AI-00000979", "AI-00000009", "AI-00000280",
					"AI-00000012", "AI-00000292", "AI-00000189", "AI-00000282",
					"AI-00000293", "AI-00000192", "AI-00000193", "AI-00000195",
					"AI-00000294", "AI-00000295", "AI-00000198", "AI-00000199",
					"AI-00000200", "AI-00000201", "AI-00000296", "AI-00000811" };

			// Without values, all scores stay 0, and the result is level 0 with the low-risk tip.
			if (valueMap != null && valueMap.size() != 0) {
				String br = valueMap.get(codes[0]);// 出生日期
				if(br!=null){
					age = AgeUtil.getAge(br);
					// Up to 29 scores 1, 30 to 39 scores 3, older scores 7. The score is always
					// above 0, so a known age is always listed as an element.
					if (age <= 29) {
						itemScores[2] = 1;
					} else if (age > 29 && age <= 39) {
						itemScores[2] = 3;
					} else {
						itemScores[2] = 7;
					}
					if (itemScores[2] > 0) {
						elementsList.add(age + "岁");
						harmsMap.put(age + "岁", "年龄越大，发病的几率越高。");
					}
				}

				String bd = valueMap.get(codes[1]);// 糖尿病诊断年月
				if (bd != null) {
					// The diagnosis value is a year and month, so a day is added to form a full
					// date. Under 5 years scores 3, 5 to 9 scores 5, 10 or more scores 7.
					int bdAge = AgeUtil.getAge(bd + "-01");// 糖龄
					if (bdAge < 5) {
						itemScores[4] = 3;
					} else if (bdAge >= 5 && bdAge <= 9) {
						itemScores[4] = 5;
					} else {
						itemScores[4] = 7;
					}
					if (itemScores[4] > 0) {
						elementsList.add(bdAge + "年");
						harmsMap.put(bdAge + "年", "糖龄与眼病发病率呈正比例关系，病龄超过10年，发病率超过50%。");
					}
				}

				String bloodSugar = valueMap.get(codes[2]);// 空腹血糖
				if (bloodSugar != null) {
					String bs = "";
					// Only the codes 1 to 4 score, adding 1, 3, 5 or 7 to slot 7. Any other value
					// leaves bs empty, and nothing is listed.
					if (bloodSugar.equals("1")) {
						itemScores[7] += 1;
						bs = "空腹正常";
					} else if (bloodSugar.equals("2")) {
						itemScores[7] += 3;
						bs = "空腹偏高";
					} else if (bloodSugar.equals("3")) {
						itemScores[7] += 5;
						bs = "空腹高";
					} else if (bloodSugar.equals("4")) {
						itemScores[7] += 7;
						bs = "空腹过高";
					}
					if (!TextUtils.isEmpty(bs) && !bs.equals("5")) {
						elementsList.add(bs);
						harmsMap.put(bs, "长期高血糖，尤其是空腹血糖高，是微血管病变的主要原因。");
					}
				}

				String isDCOM = valueMap.get(codes[3]);
				if (isDCOM != null && isDCOM.equals("Y")) {
					itemScores[7] += 5;
				}
				// Slot 7 sums the fasting level and the flag above. Any score here adds this label
				// as well, so a fasting label can appear next to it.
				if (itemScores[7] > 0) {
					elementsList.add("长期血糖高");
					harmsMap.put("长期血糖高", "长期高血糖，尤其是空腹血糖高，是微血管病变的主要原因。");
				}

				String smoke = valueMap.get(codes[4]);// 吸烟
				// Slot 8 holds lifestyle factors: 3 points each for the first five, 2 for each of
				// the three after them.
				if (smoke != null && smoke.equals("1")) {
					itemScores[8] += 3;
					elementsList.add("吸烟");
					harmsMap.put("吸烟",
							"吸烟不仅会损伤血管内皮，引起血管病变，而且还会引起眼底血管痉挛，导致视网膜缺血、缺氧，加重眼病病情。");
				}

				String drinking = valueMap.get(codes[5]);// 饮酒
				if (drinking != null && drinking.equals("1")) {
					itemScores[8] += 3;
					elementsList.add("饮酒");
					harmsMap.put("饮酒", "饮酒可使血管扩张，引起眼底出血。");
				}

				String mt = valueMap.get(codes[6]);// 戴隐形眼镜/美瞳
				if (mt != null && mt.equals("1")) {
					itemScores[8] += 3;
					elementsList.add("戴隐形眼镜/美瞳");
					harmsMap.put("戴隐形眼镜/美瞳", "戴隐形眼镜容易使使角膜缺氧，易被感染。");
				}

				String eu = valueMap.get(codes[7]);// 用眼过度
				if (eu != null && eu.equals("1")) {
					itemScores[8] += 3;
					elementsList.add("用眼过度");
					harmsMap.put("用眼过度",
							"长时间看电视、电脑及手机会加重眼睛负担，导致眼部疲劳，而电子产品产生的辐射亦会损伤眼睛角膜、晶状体、视网膜，促进眼部病变。");
				}

				String soft = valueMap.get(codes[8]);// 经常熬夜
				if (soft != null && soft.equals("1")) {
					itemScores[8] += 3;
					elementsList.add("经常熬夜");
					harmsMap.put("经常熬夜",
							"长时间用眼，易导致眼睛干涩、肿胀、疼痛，视疲劳加剧，造成视力下降、视物模糊等；还会影响黄斑区，造成视网膜缺氧，易导致视神经纤维发生变性；对青光眼患者而言，更会导致眼压升高，加重病情。");
				}

				String eyeGround = valueMap.get(codes[9]);// 眼底是否定期检查
				if (eyeGround != null && eyeGround.equals("N")) {
					itemScores[8] += 2;
					elementsList.add("不查眼底");
					harmsMap.put("不查眼底",
							"不能定期进行眼底检查容易导致忽视短期内眼睛出现症状，或原有症状突然加重，增加眼病加重及突发意外的风险，如眼底出血、视网膜脱离等。");
				}

				String eyesMassage = valueMap.get(codes[10]);// 不常做眼保健操
				if (eyesMassage != null && eyesMassage.equals("1")) {
					itemScores[8] += 2;
					elementsList.add("不常做眼保健操");
					harmsMap.put("不常做眼保健操",
							"每隔一段时间必须闭目养神、或看看远方景物，最好做做眼保健操，以达到美目与休息的功效，也可以减轻眼睛的不适。");
				}

				String hp = valueMap.get(codes[11]);// 久处烟尘/空调环境
				if (hp != null && hp.equals("1")) {
					itemScores[8] += 2;
					elementsList.add("久处烟尘/空调环境");
					harmsMap.put("久处烟尘/空调环境",
							"长时间处于空调、烟尘及日照环境中，会导致眼睛干涩、疲劳、充血以及视网膜损伤。");
				}

				String hy = valueMap.get(codes[12]);// 高血压
				// Slot 5 holds related illnesses and the graver eye signs further down; slot 6
				// holds the common eye symptoms.
				if (hy != null && hy.equals("Y")) {
					itemScores[5] += 5;
					elementsList.add("高血压");
					harmsMap.put("高血压",
							"高血压会促进动脉硬化，加速眼底血管的病变。");
				}

				String meKD = valueMap.get(codes[13]);// 糖尿病肾病
				if (meKD != null && meKD.equals("Y")) {
					itemScores[5] += 10;
					elementsList.add("糖尿病肾病");
					harmsMap.put("糖尿病肾病",
							"糖尿病肾病与糖尿病视网膜病变都是糖尿病特有的，同属于微血管病变，因此，视网膜一旦病变，肾脏病变的几率也比较大。");
				}

				String meFD = valueMap.get(codes[14]);// 糖尿病足
				if (meFD != null && meFD.equals("Y")) {
					itemScores[5] += 5;
					elementsList.add("糖尿病足");
					harmsMap.put("糖尿病足",
							"糖尿病足属于糖尿病引起的微循环和神经系统病变，糖尿病眼病也是微循环受损，因此一旦发现糖尿病足，需积极预防糖尿病眼病。");
				}

				String ed = valueMap.get(codes[15]);// 两眼干涩
				if (ed != null && ed.equals("Y")) {
					itemScores[6] += 3;
					elementsList.add("两眼干涩");
					harmsMap.put("两眼干涩",
							"可能的原因有:用眼过度、沙眼、结膜炎、干眼症、肝火旺等。");
				}

				String eb = valueMap.get(codes[16]);// 眼睛发红
				if (eb != null && eb.equals("Y")) {
					itemScores[6] += 3;
					elementsList.add("眼睛发红");
					harmsMap.put("眼睛发红",
							"可能的原因有：用眼过度、红眼病、麦粒肿、结膜炎、角膜炎、肝火上亢等。");
				}

				String ep = valueMap.get(codes[17]);// 眼睑肿
				if (ep != null && ep.equals("Y")) {
					itemScores[6] += 3;
					elementsList.add("眼睑肿");
					harmsMap.put("眼睑肿", "多为眼部炎症或眼压增高所致，可见于结膜炎、青光眼等。");
				}

				String ef = valueMap.get(codes[18]);// 眼部发痒
				if (ef != null && ef.equals("Y")) {
					itemScores[6] += 3;
					elementsList.add("眼部发痒");
					harmsMap.put("眼部发痒", "可能的原因有：沙眼、结膜炎等。");
				}

				String eDischar = valueMap.get(codes[19]);// 眼屎多
				if (eDischar != null && eDischar.equals("Y")) {
					itemScores[6] += 3;
					elementsList.add("眼屎多");
					harmsMap.put("眼屎多", "多见于各种眼部感染，如：沙眼、结膜炎、肝火旺等。");
				}

				String eo = valueMap.get(codes[20]);// 有异物感
				if (eo != null && eo.equals("Y")) {
					itemScores[6] += 3;
					elementsList.add("有异物感");
					harmsMap.put("有异物感", "可能的原因有：沙眼、结膜炎、干眼症、肝火旺等。");
				}

				String ebt = valueMap.get(codes[21]);// 眼疲劳
				if (ebt != null && ebt.equals("Y")) {
					itemScores[6] += 3;
					elementsList.add("眼疲劳");
					harmsMap.put("眼疲劳", "可能的原因有：用眼过度、干眼症、眼压高、青光眼等。");
				}

				String epd = valueMap.get(codes[22]);// 畏光
				if (epd != null && epd.equals("Y")) {
					itemScores[6] += 3;
					elementsList.add("畏光");
					harmsMap.put("畏光",
							"可能的原因有：沙眼、结膜炎、角膜炎、维生素缺乏、青光眼、白内障等。");
				}

				String es = valueMap.get(codes[23]);// 经常流泪
				if (es != null && es.equals("Y")) {
					itemScores[6] += 3;
					elementsList.add("经常流泪");
					harmsMap.put("经常流泪", "可能的原因有：结膜炎、角膜炎、维生素缺乏、青光眼等。");
				}

				String ea = valueMap.get(codes[24]);// 眼前黑影
				if (ea != null && ea.equals("Y")) {
					itemScores[6] += 5;
					elementsList.add("眼前黑影");
					harmsMap.put("眼前黑影", "可能患有：白内障、视网膜病变等疾病。");
				}

				String ewb = valueMap.get(codes[25]);// 视力下降
				if (ewb != null && ewb.equals("Y")) {
					itemScores[6] += 3;
					elementsList.add("视力下降");
					harmsMap.put("视力下降", "视力下降是眼病的典型表现，糖尿病患者应高度怀疑有视网膜病变。");
				}

				String ewdf = valueMap.get(codes[26]);// 视物变形
				if (ewdf != null && ewdf.equals("Y")) {
					itemScores[6] += 3;
					elementsList.add("视物变形");
					harmsMap.put("视物变形", "多见于白内障、视网膜病变等疾病。");
				}

				String esl = valueMap.get(codes[27]);
				if (esl != null && esl.equals("Y")) {
					itemScores[5] += 5;
					elementsList.add("视野缺损");
					harmsMap.put("视野缺损", "提示患有严重的眼病，可见于青光眼、视网膜病变等严重疾病。");
				}

				String egz = valueMap.get(codes[28]);
				if (egz != null && egz.equals("Y")) {
					itemScores[5] += 3;
					elementsList.add("眼睛胀痛");
					harmsMap.put("眼睛胀痛", "可能的原因有：用眼过度、青光眼、角膜炎等。");
				}

				String ed2 = valueMap.get(codes[29]);
				if (ed2 != null && ed2.equals("Y")) {
					itemScores[5] += 3;
					elementsList.add("视物不清");
					harmsMap.put("视物不清", "多提示眼部有器质性病变，应考虑青光眼、白内障、视网膜病变等疾病。");
				}
			}

			// Slots 0, 1 and 3 are never set in this method, so they stay 0 in the total.
			for (int i = 0; i < itemScores.length; i++) {
				score += itemScores[i];
			}

			// Level bands on the total: up to 15 is level 0, above 15 up to 40 is level 1, above
			// 40 is level 2.
			if (score <= 15) {
				level = 0;
				tips = "您未来5年患眼部并发症的风险较低，请保持正确的生活习惯，且不要忘记每年1次的视力检查。";
			} else if (score > 15 && score <= 40) {
				level = 1;
				tips = "您未来5年得糖尿病眼病的风险较高，建议改善生活习惯，如：远离烟尘、拒绝烟酒等，且至少1年做一次眼部检查，预防，减缓眼部并发症的发生。";
			} else {
				level = 2;
				tips = "您可能已经有糖尿病眼部病变，建议尽早去医院做相关检查（散瞳查眼底等），以便尽早诊断，尽早采取治疗措施，建议服用保护眼睛、改善微血管循环的产品，避免病情加重，导致不可挽回的后果。";
			}

			for (int j = 0; j < itemScores.length; j++) {
				// Gives each slot's share of the total as a whole percentage, e.g. 3 of 12 gives
				// 25. With no data the total is 0, 0/0 is NaN and Math.round(NaN) is 0, so every
				// share is 0.
				itemList[j] = Math.round(itemScores[j] / score * 100);
			}

		} catch (Exception e) {
			// Any exception ends scoring early. Points already added stay, and level and tips keep
			// their earlier values.
			e.printStackTrace();
		}

	}

}
