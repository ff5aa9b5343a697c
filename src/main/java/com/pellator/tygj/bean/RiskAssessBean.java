/*
 * Scores a person's risk for one of eight conditions from a map of archive item codes to answer
 * strings, and exposes the result through getters. A caller builds the bean with a Context, with
 * or without the answer map, then calls getDetails with a condition index. getDetails first copies
 * shared answers into fields and computes BMI, then dispatches to one scoring method. Each scoring
 * method adds points into nine category slots of itemScores, records each triggered factor in
 * elementsList with an explanation in harmsMap, sums the slots into score, picks level and tips
 * from score bands, and fills itemList with each slot's rounded share of the total. None of these
 * result fields is ever cleared, so one instance serves one assessment.
 */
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

/**
 * Holds both the inputs (valueMap plus the copied fields sex, birthday, height, weight, activity
 * and diabetesClass) and the outputs (score, level, tips, elementsList, harmsMap, itemScores,
 * itemList). Some scoring methods read the copied fields and others read the same codes straight
 * from valueMap, so changing how getCommonValues fills a field affects only the methods that use
 * fields. Result fields start at 0, empty or all-zero and are only ever added to or overwritten,
 * never reset.
 */
public class RiskAssessBean {
	//性别
	/**
	 * 性别
	 */
	private String sex;
	// 生日
	/**
	 * 出生日期
	 */
	private String birthday;
	/**
	 * Set only when the age item is present in valueMap.
	 */
	// 年龄
	/**
	 * 年龄
	 */
	private int age = 0;
	// 体指数
	// bmi指数
	//体质指数
	// bmi
	/**
	 * BMI
	 */
	private double bmi = 0;
	/**
	 * Keys are item codes and values are the raw answers as strings.
	 */
	// 得分元素map
	// 指标值
    /**
     * 存放患者数据
     */
	/**
	 * 档案项编码和对应的值
	 */
	private Map<String, String> valueMap = new HashMap<String, String>();
	// 结论提示
	// 提示信息
    /**
     * 评估结果
     */
	//最终结果提示信息
	// 提示
	/**
	 * 提示
	 */
	private String tips = "";
	// 总得分
	// 得分
    /**
     * 风险评估总分
     */
	//总评分
	// 总分
	/**
	 * 评分
	 */
	private double score = 0;
	// 得分元素列表——包含得分的元素名字的列表
	// 存储风险因素的名称
    /**
     * 风险因子
     */
	//患病风险因子
	// 存放有的风险因子
	/**
	 * 因素
	 */
	private List<String> elementsList = new ArrayList<String>();
	/**
	 * Keys are the names added to elementsList. A repeated name replaces the earlier description.
	 */
	// 得分元素描述——包含得分元素的体现形式及简单介绍
	// 存储风险因素的危害
    /**
     * 风险因子对应的危害
     */
	//记录每个字段的危害
	// 存放每个风险因子的危害描述
	/**
	 * 危害
	 */
	private Map<String, String> harmsMap = new HashMap<String, String>();

	/**
	 * Indexes match itemScores. Each entry is that category's rounded percent of the total score.
	 */
	// 各项得分占总分比例数组
    /**
     * Must have the same length as itemScores, because the percentage loop indexes both with
     * itemScores.length.
     */
	// 各项分数占总分数的比率 共9类
    /**
     * 因子比重列表
     */
	//九项各自占总分的百分比
	// 存放所有风险因子百分比
	/**
	 * 各项得分占总分的百分比
	 */
	private float[] itemList = new float[9];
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
	/**
	 * Slots used below: 0 menopause, 1 sex, 2 age and family history, 5 comorbidities, 6 joint
	 * pain, 7 uric acid, 8 weight and lifestyle.
	 */
	// 各项权重得分
    /**
     * Slot use in this method: 1 sex, 2 age, 3 family history, 5 diagnosed conditions, 6 symptoms,
     * 7 blood sugar and homocysteine, 8 lifestyle. Slots 0 and 4 are never written here and stay
     * 0.
     */
	// 存储个个项目的得分
    /**
     * 各个因子比分
     */
	//记录每个值中分别对应多少分
	/**
	 * Slots used: 2 age, 3 family history, 5 related diseases, 7 glucose, 8 lifestyle and body
	 * shape; the others stay 0 unless set elsewhere.
	 */
	// 存放所有风险因子加分情况
	/**
	 * 各项得分
	 */
	private double[] itemScores = { 0, 0, 0,
			0, 0, 0,
			0, 0, 0 };
	/**
	 * 风险等级 0:低风险，1:中风险，2:高风险
	 */
	// 风险等级
    /**
     * 风险等级
     */
	//患病风险等级
	// 风险等级标识：0低，1中，2高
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
	//身高
	/****************** 自测风险评估 ********************/
	/**
	 * 身高
	 */
	private String height;
	//体重
	/**
	 * 体重
	 */
	private String weight;
	// 体力活动
	/**
	 * 活动
	 */
	private String activity;
	//糖尿病分型
	/**
	 * 糖尿病类型
	 */
	private String diabetesClass;
	private Map<String, String> historyMap = new HashMap<String, String>();

	/**
	 * Keeps valueMap as the empty HashMap from the field initialiser. Each scoring method tests
	 * valueMap.size() before its factor checks, so with no answers they add nothing and score ends
	 * at 0 unless setValueMap supplies a map before getDetails runs.
	 */
	public RiskAssessBean(Context context) {
		this.context = context;
		itemDao = DaoManager.getDao(ArchiveItemDao.class, context);
	}

	/**
	 * Stores the caller's map object itself rather than a copy. Later changes by the caller show
	 * through, and the put calls made by the bone, diabetes and diabetic-foot methods (writing
	 * sex, birthday, height, weight, activity or diabetes type back under their codes) land in the
	 * caller's map.
	 */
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
		// Must run before the switch: rarefactionOfBoneDisease, diabetesDisease and
		// diabeticFootDisease read sex, birthday, height, weight, activity, diabetesClass and bmi
		// from the fields this call fills instead of looking the codes up in valueMap, so without
		// it they would see null strings and a bmi of 0.
		getCommonValues();
		// An index outside 0 to 7 matches no case, so only the shared fields and bmi are set,
		// while score, level and tips keep their initial 0, 0 and empty string and itemList stays
		// all zeros.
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
		// A code missing from the map leaves its field null; the TextUtils.isEmpty checks used
		// later treat null the same as an empty string, so a missing answer and a blank answer
		// both skip the related scoring.
		sex = valueMap.get("AI-00000330");
		birthday = valueMap.get("AI-00000388");
		height = valueMap.get("AI-00000036");
		weight = valueMap.get("AI-00000037");
		activity = valueMap.get("AI-00000093");
		diabetesClass = valueMap.get("AI-00000072");
		// Both strings must be non-empty; otherwise bmi keeps its previous value, which is 0 on a
		// new instance, so every overweight test (24 and above) fails and the bone method's
		// thinness test is not reached because it repeats this same emptiness check first.
		if (!TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)) {
			// Height is parsed as centimetres and turned into metres, e.g. 170 and 65 give
			// 65 / (1.7 × 1.7) ≈ 22.5. A height with a decimal part such as "170.5" is accepted.
			float hVal = Float.parseFloat(height) / 100.0f;
			double wVal = Double.parseDouble(weight);
			// hVal is a float, so the squared height is computed in float precision and then
			// widened to double for the division by the double weight.
			bmi = wVal / (hVal * hVal);
		}

	}

	// 眼病
	private void eyesDisease() {
		// Eye assessment. Age goes to slot 2, years since diagnosis to slot 4, glucose answers to
		// slot 7, lifestyle to slot 8, related diseases and three serious eye signs to slot 5, and
		// other eye symptoms to slot 6, after which the 15 and 40 cut-offs set level and tips.
		try {
			// Lookups below are positional: each block reads codes[n] for one question, so
			// inserting, removing or reordering an entry shifts every later lookup onto the wrong
			// question.
			String[] codes = new String[] { "AI-00000388", "AI-00000073",
					"AI-00000147", "AI-00001135", "AI-00000958", "AI-00000891",
					"AI-00000978", "AI-00000973", "AI-00000940", "AI-00000185",
					"AI-00000184", "AI-00000979", "AI-00000009", "AI-00000280",
					"AI-00000012", "AI-00000292", "AI-00000189", "AI-00000282",
					"AI-00000293", "AI-00000192", "AI-00000193", "AI-00000195",
					"AI-00000294", "AI-00000295", "AI-00000198", "AI-00000199",
					"AI-00000200", "AI-00000201", "AI-00000296", "AI-00000811" };

			// An empty map skips every factor check; score then stays 0 and lands in the lowest
			// band with level 0.
			if (valueMap != null && valueMap.size() != 0) {
				String br = valueMap.get(codes[0]);// 出生日期
				if(br!=null){
					// Writes the age field. Every branch below gives slot 2 a positive score (1, 3
					// or 7), so whenever a birthday is present the "<age>岁" label is added.
					// Example: age 35 is above 29 and at most 39, so slot 2 becomes 3 and the
					// label is "35岁"; age 29 scores 1 and age 40 scores 7.
					age = AgeUtil.getAge(br);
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
					// The diagnosis value gets "-01" appended before going to AgeUtil.getAge, the
					// same call used for birthdays, and the result is treated as years of
					// diabetes. Example: a result of 7 falls in 5 to 9, sets slot 4 to 5 and adds
					// the label "7年"; a result of 3 sets 3 and 12 sets 7.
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
				// Answers "1" to "4" add 1, 3, 5 or 7 to slot 7 and each picks its own label; any
				// other answer leaves bs empty, so the isEmpty test below keeps it out of
				// elementsList and adds no points.
				if (bloodSugar != null) {
					String bs = "";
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

				// A "Y" here adds 5 more to slot 7 without its own label. The combined slot-7 test
				// just below then adds the 长期血糖高 label whenever either this answer or the glucose
				// answer scored. Example: glucose "2" with this answer "Y" makes slot 7 equal 8
				// and lists both 空腹偏高 and 长期血糖高.
				String isDCOM = valueMap.get(codes[3]);
				if (isDCOM != null && isDCOM.equals("Y")) {
					itemScores[7] += 5;
				}
				if (itemScores[7] > 0) {
					elementsList.add("长期血糖高");
					harmsMap.put("长期血糖高", "长期高血糖，尤其是空腹血糖高，是微血管病变的主要原因。");
				}

				// Lifestyle answers treat "1" as yes and add to slot 8: smoking, drinking, contact
				// lenses, eye strain and late nights add 3 each; the eye-exam item counts "N" and
				// adds 2, as do no eye exercises and dusty or air-conditioned surroundings.
				String smoke = valueMap.get(codes[4]);// 吸烟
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

				// Diagnosed conditions count "Y" and add to slot 5: 5 for 高血压, 10 for 糖尿病肾病 and 5
				// for 糖尿病足.
				String hy = valueMap.get(codes[12]);// 高血压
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

				// Eye symptoms count "Y" and add 3 each to slot 6, except 眼前黑影 which adds 5; the
				// last three checks (视野缺损 at 5, 眼睛胀痛 at 3, 视物不清 at 3) add to slot 5 instead of
				// slot 6.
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

			// score is a field and is added to rather than assigned, so it holds this assessment's
			// slot total plus anything a previous getDetails call on the same instance left
			// behind.
			for (int i = 0; i < itemScores.length; i++) {
				score += itemScores[i];
			}

			// Bands: up to 15 gives level 0, above 15 up to 40 level 1, above 40 level 2. Example:
			// age 35 (3), diabetes for 7 years (5), glucose "2" with the extra "Y" (8) and smoking
			// (3) total 19, so level 1 with the second tip.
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

			// Each slot's share is rounded to a whole percent, so entries may not add to exactly
			// 100. With the 19-point example, slot 7 at 8 gives 8 / 19 × 100 ≈ 42.1, stored as 42.
			// When score is 0, every 0 / 0 is NaN and Math.round(NaN) returns 0, so all entries
			// are 0.
			for (int j = 0; j < itemScores.length; j++) {
				itemList[j] = Math.round(itemScores[j] / score * 100);
			}

		} catch (Exception e) {
			// Any exception, for example a NumberFormatException from a parse, ends the method
			// here; slots, labels, score, level and tips set before the failure keep their values
			// and later steps do not run.
			e.printStackTrace();
		}

	}



	/**
	 * 脑血管病风险评估<br>
	 * 青年：小于45岁<br>
	 * 中年：>=45岁 并且<= 55岁<br>
	 * 老年：> 55岁
	 */
	private void bloodVesselOfBrainDisease() {
		// Stroke assessment. Unlike the bone, diabetes and foot methods it reads every answer from
		// valueMap through ids, including sex and birthday, and recomputes bmi itself instead of
		// using the value from getCommonValues.
		try {
			// 各评估项的编码，下标与下方取值一一对应
			String[] ids = new String[] { "AI-00000330", "AI-00000388", "AI-00000036", "AI-00000037",
					"AI-00000268", "AI-00000093", "AI-00000958", "AI-00000891", "AI-00000940", "AI-00000939",
					"AI-00000998", "AI-00000871", "AI-00000877", "AI-00000913", "AI-00000236", "AI-00001176",
					"AI-00000271", "AI-00000005", "AI-00000009", "AI-00000002", "AI-00000072", "AI-00000173",
					"AI-00001135", "AI-00001224", "AI-00000276", "AI-00001187", "AI-00000279", "AI-00000804",
					"AI-00000273", "AI-00000333", "AI-00000275", "AI-00000284", "AI-00000283", "AI-00001131" };
			if (valueMap != null && valueMap.size() != 0) {
				// This local sex shadows the field and defaults to 1, so a missing answer or one
				// other than "1" and "2" is treated as male for the waist test, which then uses
				// the 90 limit.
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
				// Bands: under 45 scores 1, 45 to 55 scores 3, above 55 scores 5, and each branch
				// stores its own explanation under the same "<age>岁" key that is added to
				// elementsList just after. Example: age 50 gives 3; age 56 gives 5.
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
						harmsMap.put(elementName,
								"55岁以上人群最容易患脑卒中，呈现出高发病率、高致残率、高死亡率、高复发率、高经济负担五大特点。");
					}
					if (itemScores[2] > 0) {
						elementsList.add(age + "岁");
					}
				}
				if (valueMap.get(ids[2]) != null && valueMap.get(ids[3]) != null) {// BMI体指数
					// Height is a number string in centimetres. For 170 cm and 80 kg,
					// height is 1.7 m and BMI is 80 / 2.89 ≈ 27.7, which scores as overweight
					// (+1).
					float height = Float.parseFloat(valueMap.get(ids[2])) / 100.0F;// 将身高厘米转化为米
					double weight = Double.parseDouble(valueMap.get(ids[3]));// 体重（千克）
					bmi = weight / (height * height);// BMI体指数计算
					// At or above 24 adds 1 to slot 8 when below 28 (超重) and 3 from 28 up (肥胖);
					// below 24 adds nothing. Example: 170 cm and 90 kg give about 31.1, so 3
					// points and the 肥胖 label.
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
				// The waist limit depends on the local sex: 90 for 1 and 85 for 2. Example: a
				// woman with 86 adds 2 to slot 8 and the 腰围超标 label; a man with 86 adds nothing.
				if (valueMap.get(ids[4]) != null) {// 腰围
					double waistline = Double.parseDouble(valueMap.get(ids[4]));
					if ((sex == 1 && waistline >= 90) || (sex == 2 && waistline >= 85)) {
						itemScores[8] += 2;
						elementsList.add("腰围超标");
						harmsMap.put("腰围超标",
								"腰围超标，提示有向心性肥胖，提示内脏脂肪多，易患高血压、糖尿病、高血脂，使脑卒中的患病率大大增加。");
					}
				}
				// An activity answer of "1" skips the block; "3" adds 3 and "2" adds 1 to slot 8,
				// each with its own label and a shared explanation.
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
				// Lifestyle items count "1" as yes and add to slot 8: smoking 3, drinking 3, late
				// nights 1, bad mood 3, salty taste 2, greasy food 1, offal 1 and overeating 1.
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
				// Family history "Y" adds 4 to slot 3, the only write to slot 3 in this method.
				if (valueMap.get(ids[14]) != null
						&& valueMap.get(ids[14]).equals("Y")) {// 心脑血管病家族史
					itemScores[3] += 4;
					elementsList.add("心脑血管病家族史");
					harmsMap.put("心脑血管病家族史",
							"心脑血管病具有家族遗传性。父母有心脑血管病者，后代发生心脑血管病的几率会大大增加。");
				}
				// A "Y" adds 100 to slot 5, which alone puts score far past the 45 cut-off; the
				// same answer also triggers the urgent branch after the sum, which sets the level
				// directly.
				if (valueMap.get(ids[15]) != null
						&& valueMap.get(ids[15]).equals("Y")) {// 短暂性脑缺血发作
					itemScores[5] += 100;
					elementsList.add("短暂性脑缺血发作");
					harmsMap.put("短暂性脑缺血发作",
							"出现短暂性脑缺血发作即小中风，提示近一个月脑卒中很大发生可能。");
				}
				// Slot-5 conditions: 脑供血不足, carotid plaque or narrowing, hypertension and coronary
				// disease add 7 each on "Y"; diabetes type "1" or "2" and dyslipidaemia add 4
				// each.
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
				// Slot 7 takes the two lab-style answers: long-term high glucose and high
				// homocysteine add 3 each on "Y".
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
				// Symptoms from here on add to slot 6 and count "Y", except insomnia at the end,
				// which counts "1". Weights: drooling, unsteady walking and brief limb weakness 4
				// each; 嗜睡 3; the rest 2 each.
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


				// Insomnia is tested with "1", not "Y", so a "Y" answer for this code adds
				// nothing.
				String insomnia = valueMap.get(ids[33]);// 失眠;
				if (insomnia != null&&insomnia.equals("1")) {
					itemScores[6] += 2;
					elementsList.add("失眠");
					harmsMap.put("失眠",
							"失眠会引起神经内分泌紊乱，导致血压升高，焦虑、抑郁、紧张，易诱发加重脑血管病。");
				}
			}
			// urgent records that a diagnosis-type answer already chose level 2 and its tip; every
			// score band below tests !urgent so those choices are not overwritten by the total.
			boolean urgent = false;
			for (int i = 0; i < itemScores.length; i++) {
				score += itemScores[i];
			}
			if (valueMap != null) {
				// Either 脑供血不足 or carotid plaque answered "Y" forces level 2 with the high-risk
				// tip whatever the score, even though each of them adds only 7.
				if (
					   (valueMap.get(ids[16]) != null && valueMap.get(ids[16])
								.equals("Y"))//脑供血不足
					|| (valueMap.get(ids[17]) != null && valueMap.get(ids[17])
								.equals("Y"))//颈动脉斑块或狭窄
					) 
				{
					level = 2;
					urgent = true;
					tips = "您患脑卒中的可能性极高，请引起重视！建议尽早到医院神经内科检查，尽早治疗，推迟脑血管病的发生！";
				}
				
				// Tested after the previous block so that a 短暂性脑缺血发作 answer replaces any tip set
				// there with its own, more specific one; level is 2 either way.
				if (valueMap.get(ids[15]) != null
						&& valueMap.get(ids[15]).equals("Y")) {
					level = 2;
					urgent = true;
					tips = "您出现过小中风，近一个月内很可能发生脑卒中，建议您尽快到医院心内科就诊，延缓脑中风发作。";
				}
			}
			// Runs only when no urgent case fired. Bands: up to 30 level 0, above 30 up to 45
			// level 1, above 45 level 2. Example: a 50-year-old man (3 + 3) who smokes (3), is
			// overweight (1) and has hypertension (7) totals 17, so level 0.
			if (!urgent && score <= 30) {// 低风险
				level = 0;
				tips = "您目前患脑卒中的风险较低，只要您继续保持良好的生活方式，注意饮食，坚持运动，一定可以远离脑血管疾病！";
			} else if (!urgent && score > 30 && score <= 45) {// 中风险
				level = 1;
				tips = "您目前患脑卒中的风险较高，建议长期控制饮食、加强锻炼，积极治疗脑卒中相关疾病，以保护大血管，减缓微血管损伤，避免脑卒中的发生。";
			} else if (!urgent) {// 高风险
				level = 2;
				tips = "您患脑卒中的可能性极高，请引起重视！建议尽早到医院神经内科检查，尽早治疗，推迟脑血管病的发生！";
			}

			// Same per-slot percentage as the other methods, computed after the level so it does
			// not influence it; a 0 score gives NaN shares that Math.round turns into 0.
			for (int i = 0; i < itemScores.length; i++) {
				itemList[i] = Math.round(itemScores[i] / score * 100);
			}
		} catch (Exception e) {
			// An exception ends the method here with whatever was set before it, for example a
			// non-numeric height, weight or waist answer reaching a parse call.
			e.printStackTrace();
		}
	}

	/**
	 *  高尿酸风险评估
	 */
	private void hypeluricemiaDisease() {
		// Uric acid assessment. Sex, birthday, height and weight are read from valueMap into
		// locals that shadow the fields, and the sex read first decides the age, waist, uric acid
		// and menopause scoring further down.
		try {
			// Lookups are positional: each block reads itemCodes[n], so reordering or inserting an
			// entry moves every later question to the wrong code.
			String[] itemCodes = { "AI-00000330", "AI-00000388", "AI-00000036", "AI-00000037", "AI-00000268",
						"AI-00000093", "AI-00000891", "AI-00000967", "AI-00000968", "AI-00001004", "AI-00000877", 
						"AI-00001008", "AI-00001003", "AI-00000875", "AI-00000958", "AI-00000381", 
						"AI-00000016", "AI-00000171", "AI-00000009", "AI-00000173", "AI-00000072", "AI-00000002", "AI-00000409",
						"AI-00000280", "AI-00000176","AI-00000177","AI-00000178","AI-00000179","AI-00000180"};

			if (valueMap != null && valueMap.size() != 0) { // 患者已填充健康档案
				
				// sex starts at 0 and is replaced only by a present answer; Integer.parseInt
				// throws on a non-numeric answer, which sends control to the catch with nothing
				// scored. Only sex 1 scores here (2 in slot 1); no points are given for sex 2.
				int sex = 0;
				String value = "";
				value = valueMap.get(itemCodes[0]);  // 性别
				if (value != null) {
					sex = Integer.parseInt(value);
					if (sex == 1) { // 男
						itemScores[1] = 2;
						elementsList.add("男");
						harmsMap.put("男", "男性比较容易患痛风，男女发病比例为20：1。这主要是由于男性没有雌激素保护（雌激素能促进尿酸排泄，并有抑制关节炎发作的作用）。");
					}
				}

				// Age points need both sex 1 and an age above 40, so the sex block must run first.
				// Example: a man aged 45 adds 3 to slot 2 with the label "45岁"; a woman aged 60,
				// or a man aged 40, adds nothing here.
				String birthday = valueMap.get(itemCodes[1]); // 出生日期
				if (birthday != null) {
					age = AgeUtil.getAge(birthday);
					if (sex == 1 && age > 40) {
						itemScores[2] = 3;
						elementsList.add(age+"岁");
						harmsMap.put(age+"岁", "男性40周岁以后，痛风的发病率会明显提高。初次发病年龄一般在40-50周岁。");
					}
				}
				
				String height = valueMap.get(itemCodes[2]);// 身高
				String weight = valueMap.get(itemCodes[3]); // 体重
				if (height != null && weight != null) {
					// Height is read as centimetres, and "170.5" is accepted. Example: 170 cm and
					// 65 kg give 65 / (1.7 × 1.7) ≈ 22.5, which scores nothing.
					float h = Float.parseFloat(height)/100.0f;
					double w = Double.parseDouble(weight);
					bmi = w/(h*h);
					// 24 up to below 28 adds 2 (超重) and 28 and above adds 4 (肥胖) to slot 8, both
					// sharing one explanation; below 24 adds nothing.
					if (bmi >= 24) { // 体重（超重）
						String element = "";
						if (bmi >= 24 && bmi < 28) {
							itemScores[8] += 2;
							element = "超重";
						} else {
							itemScores[8] += 4;
							element = "肥胖";
						}
						elementsList.add(element);
						harmsMap.put(element,  "肥胖者痛风的发生率约比正常人高50％。");
					}
				}
				
				String waistline = valueMap.get(itemCodes[4]); // 腰围
				if (waistline != null) {
					double a = Double.parseDouble(waistline);
					// Needs sex 1 with at least 90 or sex 2 with at least 85; while sex is still 0
					// no waist points are possible. Example: a man with 92 adds 4 to slot 8.
					if ((sex == 1 && a >= 90) || ((sex == 2 && a >= 85))) { // 体重（腰围超标）
						itemScores[8] += 4;
						elementsList.add("腰围超标");
						harmsMap.put("腰围超标",  "肥胖者痛风的发生率约比正常人高50％。");
					}
				}
				
				// Activity "3" adds 3 and "2" adds 1 to slot 8; "1" and any other answer add
				// nothing and no label.
				value = valueMap.get(itemCodes[5]); // 体力活动
				if (value != null) { // 体力活动
					if (value.equals("3")) {
						itemScores[8] += 3;
						elementsList.add("体力活动不足");
						harmsMap.put("体力活动不足",  "运动除了可以消耗过多的热量，还可以调动机体的工作能力，协助尿酸的代谢。长期不运动，或者运动不足量，会导致血尿酸不能及时代谢，尿酸升高。");
					} else if (value.equals("2")) {
						itemScores[8] += 1;
						elementsList.add("体力活动较少");
						harmsMap.put("体力活动较少",  "适度的运动可以有效改善人体代谢，促进尿酸的排泄。反之，不运动或运动不足则会导致嘌呤代谢障碍，尿酸增高。");
					}
				}
				
				// Diet and lifestyle items count "1" as yes and add to slot 8: drinking 5, too
				// much sleep 2, too little sleep 2, little water 3, offal 3, seafood 3, meat broth
				// 3, much meat 2 and smoking 2.
				String currentDrinking = valueMap.get(itemCodes[6]); // 饮酒
				if (currentDrinking != null) {
					if (currentDrinking.equals("1")) { 
						itemScores[8] += 5;
						elementsList.add("饮酒");
						harmsMap.put("饮酒",  "酒精能够抑制尿酸的排泄促进尿酸的形成。");
					} 
				}
				
				value = valueMap.get(itemCodes[7]); // 睡眠过多
				if (value != null) {
					if (value.equals("1")) { 
						itemScores[8] += 2;
						elementsList.add("睡眠过多");
						harmsMap.put("睡眠过多",  "睡眠时间过长，机体长时间处于休息状态，尿酸的代谢会受到影响，易患痛风。");
					}
				}
				
				value = valueMap.get(itemCodes[8]); // 睡眠过少
				if (value != null) {
					if (value.equals("1")) { 
						itemScores[8] += 2;
						elementsList.add("睡眠过少");
						harmsMap.put("睡眠过少",  "长期睡眠不好、精神紧张，都会导致尿酸升高，是患痛风的危险因素。");
					}
				}
				
				value = valueMap.get(itemCodes[9]); // 喝水少
				if (value != null) {
					if (value.equals("1")) { 
						itemScores[8] += 3;
						elementsList.add("喝水少");
						harmsMap.put("喝水少",  "多喝水、多排尿，会带动尿酸排泄，降低血尿酸，减少痛风的发生。");
					}
				}
				
				value = valueMap.get(itemCodes[10]); // 常吃动物内脏
				if (value != null) {
					if (value.equals("1")) { 
						itemScores[8] += 3;
						elementsList.add("常吃动物内脏");
						harmsMap.put("常吃动物内脏",  "内脏是高嘌呤、高脂肪的食物，常吃不但会引起肥胖，还会导致血脂、血尿酸的升高。");
					}
				}
				
				value = valueMap.get(itemCodes[11]); // 常吃海鲜
				if (value != null) {
					if (value.equals("1")) { 
						itemScores[8] += 3;
						elementsList.add("常吃海鲜");
						harmsMap.put("常吃海鲜",  "鱼虾等海鲜属于高嘌呤食物，常吃或大量摄入会导致尿酸增高。");
					}
				}
				
				value = valueMap.get(itemCodes[12]); // 常喝肉汤
				if (value != null) { // 常喝肉汤
					if (value.equals("1")) { 
						itemScores[8] += 3;
						elementsList.add("常喝肉汤");
						harmsMap.put("常喝肉汤",  "嘌呤溶于水，在火锅汤和肉汤中含有较多的嘌呤，而且肉中的嘌呤更容易引起高尿酸血症。");
					}
				}
				
				value = valueMap.get(itemCodes[13]); // 吃肉多
				if (value != null) { // 吃肉多
					if (value.equals("1")) { 
						itemScores[8] += 2;
						elementsList.add("吃肉较多");
						harmsMap.put("吃肉较多",  "肉类食物含有的脂肪和嘌呤都多于其他食材，容易导致尿酸升高。另外，多吃肉会使体重增加，导致尿酸代谢异常。");
					}
				}
				
				value = valueMap.get(itemCodes[14]); // 吸烟
				if (value != null) { // 吸烟
					if (value.equals("1")) { 
						itemScores[8] += 2;
						elementsList.add("吸烟");
						harmsMap.put("吸烟",  "无论是主动吸烟还是被动吸烟都会对内分泌产生影响，自然也会影响到尿酸的代谢，使血尿酸升高。");
					}
				}
				
				// Set after the sex-dependent lifestyle checks. With no birthday and no sex answer,
				// uric acid uses the male thresholds.
				if (birthday == null && sex == 0) {
					sex = 1;
				}

				/**************** 血尿酸 ***************/
				value = valueMap.get(itemCodes[15]); // 血尿酸
				// Thresholds depend on sex: men above 350 up to 420 and women above 320 up to 360
				// add 21 to slot 7; men above 420 and women above 360 add 100. Example: a man at
				// 400 adds 21, at 430 adds 100. If a birthday was given but no sex answer, sex
				// stays 0 and neither band applies.
				if (value != null) { 
					double a1 = Double.parseDouble(value);
					if ((sex == 1 && a1 > 350 && a1 <= 420) || (sex == 2 && a1 > 320 && a1 <= 360)) {
						itemScores[7] += 21;
						elementsList.add("尿酸偏高");
						harmsMap.put("尿酸偏高",  "血尿酸值正常偏高，进一步将发展为高尿酸血症。");
					} else if ((sex == 1 && a1 > 420) || ((sex == 2 && a1 > 360))) {
						itemScores[7] += 100;
						elementsList.add("尿酸高");
						harmsMap.put("尿酸高", "在正常嘌呤饮食状态下，非同日两次空腹血尿酸水平男性高于420μmol/L，女性高于360μmol/L，即诊断为高尿酸血症。");
					}
				}

				/**************** 绝经 ***************/
				value = valueMap.get(itemCodes[16]); // 绝经
				// Menopause counts only when the answer is "Y" and sex is 2, and it is the only
				// score written to slot 0 in this method (3 points).
				if (value != null) { // 绝经
					if (value.equals("Y") && sex == 2) {
						itemScores[0] += 3;
						elementsList.add("绝经");
						harmsMap.put("绝经", "进入绝经期，雌激素迅速下降，使得痛风的发病率快速提高。备注：雌激素能促进尿酸排泄，并有抑制关节炎发作的作用。");
					}
				}

				/**************** 高尿酸家族史 ***************/
				value = valueMap.get(itemCodes[17]); // 高尿酸家族史
				// Family history "Y" adds 4 to slot 2, so slot 2 here mixes the age points with
				// family history and can reach 7.
				if (value != null) { // 高尿酸家族史
					if (value.equals("Y")) {
						itemScores[2] += 4;
						elementsList.add("高尿酸家族史");
						harmsMap.put("高尿酸家族史", "如果父母一方患了痛风，子女40%~50%会患痛风；若父母双方均患痛风，则子女患痛风高达75%。");
					}
				}

				/**************** 高血压 ***************/
				value = valueMap.get(itemCodes[18]); // 患高血压
				// Hypertension, hyperlipidaemia, diabetes type "1" or "2", coronary disease,
				// cerebrovascular disease and kidney disease each add 2 to slot 5, so all of them
				// together give 12.
				if (value != null) { // 高血压
					if (value.equals("Y")) {
						itemScores[5] += 2;
						elementsList.add("高血压");
						harmsMap.put("高血压", "高血压与高尿酸一样属于代谢性疾病。");
					}
				}

				/**************** 高血脂 ***************/
				value = valueMap.get(itemCodes[19]); // 患高血脂
				if (value != null) { // 高血脂
					if (value.equals("Y")) {
						itemScores[5] += 2;
						elementsList.add("高血脂");
						harmsMap.put("高血脂", "合并高血脂，身体代谢多处于紊乱的状态，尿酸的代谢必定受到影响。");
					}
				}

				/**************** 糖尿病 ***************/
				value = valueMap.get(itemCodes[20]); // 糖尿病类型
				if (value != null) { // 糖尿病
					if (value.equals("1")) {
						itemScores[5] += 2;
						elementsList.add("I型糖尿病");
						harmsMap.put("I型糖尿病",  "糖尿病属于代谢性疾病，容易合并高尿酸。高血糖，会影响尿酸的代谢，是高尿酸出现的重要原因。");
					} else if (value.equals("2")) {
						itemScores[5] += 2;
						elementsList.add("II型糖尿病");
						harmsMap.put("II型糖尿病", "糖尿病属于代谢性疾病，容易合并高尿酸。高血糖，会影响尿酸的代谢，是高尿酸出现的重要原因。");
					}
				}
				
				/**************** 冠心病 ***************/
				value = valueMap.get(itemCodes[21]); // 冠心病
				if (value != null) { // 冠心病
					if (value.equals("Y")) {
						itemScores[5] += 2;
						elementsList.add("冠心病");
						harmsMap.put("冠心病", "合并冠心病，身体代谢多处于紊乱的状态，尿酸的代谢必定受到影响。");
					}
				}
				
				/**************** 脑血管病 ***************/
				value = valueMap.get(itemCodes[22]); // 脑血管病
				if (value != null) { // 脑血管病
					if (value.equals("Y")) {
						itemScores[5] += 2;
						elementsList.add("脑血管病");
						harmsMap.put("脑血管病", "合并脑卒中，身体代谢多处于紊乱的状态，尿酸的代谢必定受到影响。");
					}
				}
				
				/**************** 肾病 ***************/
				value = valueMap.get(itemCodes[23]); // 肾病
				if (value != null) { // 肾病
					if (value.equals("Y")) {
						itemScores[5] += 2;
						elementsList.add("肾病");
						harmsMap.put("肾病", "肾脏疾病会影响尿酸的排泄，导致血尿酸升高。");
					}
				}
				
				/**************** 疼痛进展快 ***************/
				value = valueMap.get(itemCodes[24]);
				// Joint-pain answers count "Y" and add to slot 6: 4 each except 单个关节疼痛 at 3, so
				// all five together give 19.
				if (value != null) { // 疼痛进展快
					if (value.equals("Y")) {
						itemScores[6] += 4;
						elementsList.add("疼痛进展快");
						harmsMap.put("疼痛进展快",  "痛风引起的关节疼痛进展很快，1天内就达到高峰，随后逐渐缓解（像风一样，来的快去的也快）。另外，痛风除了会引发关节疼痛，还会伴有关节红、肿、热。");
					}
				}
				
				/**************** 单个关节疼痛 ***************/
				value = valueMap.get(itemCodes[25]);
				if (value != null) { // 单个关节疼痛
					if (value.equals("Y")) {
						itemScores[6] += 3;
						elementsList.add("单个关节疼痛");
						harmsMap.put("单个关节疼痛",  "痛风一般都是累及一个关节。");
					}
				}

				/**************** 大脚趾肿痛 ***************/
				value = valueMap.get(itemCodes[26]);
				if (value != null) { // 大脚趾肿痛
					if (value.equals("Y")) {
						itemScores[6] += 4;
						elementsList.add("大脚趾肿痛");
						harmsMap.put("大脚趾肿痛",  "大脚趾关节是痛风最容易累及的关节。因为重力作用使末梢血液循化差，以致于尿酸容易在此处沉积。");
					}
				}

				/**************** 单侧脚趾疼痛 ***************/
				value = valueMap.get(itemCodes[27]);
				if (value != null) { // 单侧脚趾疼痛
					if (value.equals("Y")) {
						itemScores[6] += 4;
						elementsList.add("单侧脚趾疼痛");
						harmsMap.put("单侧脚趾疼痛",  "足部位于身体最低处，受重力影响血液循环差，尿酸容易沉积，导致痛风。尿酸一般只沉积在一侧足部关节，不对称。也就是说，痛风通常只发生于一只脚。");
					}
				}
				
				/**************** 单侧足跟疼痛 ***************/
				value = valueMap.get(itemCodes[28]);
				if (value != null) { // 单侧足跟疼痛
					if (value.equals("Y")) {
						itemScores[6] += 4;
						elementsList.add("单侧足跟疼痛");
						harmsMap.put("单侧足跟疼痛",  "足跟、足背部位于身体最低处，受重力影响血液循环差，尿酸容易沉积，导致痛风。尿酸一般只沉积在一侧足部关节，不对称。也就是说，痛风通常只发生于一只脚。");
					}
				}
			}

			// 汇总各项得分
			for (int i = 0; i < itemScores.length; i++) {
				// The slot total is accumulated into the score field before any band is applied;
				// the bands and percentages below both read this total.
				score = score+itemScores[i];
			}

			// 血尿酸
			if (valueMap != null && valueMap.get(itemCodes[15]) != null) {
				double a1 = Double.parseDouble(valueMap.get(itemCodes[15]));
				if ((age == 1 && a1 > 420) || (age == 2 && a1 > 360)) {
					level = 2;
					tips = "您已经达到高尿酸血症的诊断标准，请立即就医做进一步检查，以明确诊断。（若已确诊过高尿酸血症或痛风请忽略此提醒）。";
				}
			}

			// 疼痛
			if (itemScores[6] > 25) {
				level = 2;
				tips = "您很有可能已经患有痛风，必须尽早检查，并采取积极的治疗措施，以免肾脏和关节受损。";
			}

			// 痛风评估
			if (score < 15) {
				level = 0;
				tips = "您目前患高尿酸血症的风险较低，只要您继续保持良好的生活方式，注意饮食，坚持运动，一定可以远离高尿酸！";
			} else if (score >= 15 && score <= 25) {
				level = 1;
				tips = "您目前患高尿酸血症的风险较高，保持良好的饮食、运动习惯可以避免痛风发生。另外，您应每年检查一次“血尿酸”，做到早预防、早发现、早治疗。";
			} else {
				level = 2;
				tips = "您患痛风的可能性极高，应尽早检查“血尿酸”，并采取积极的防治措施，避免高尿酸损伤关节和肾脏。";
			}

			// 各项得分占比
			for (int i = 0; i < itemScores.length; i++) {
				// Same rounded percentage per slot as elsewhere; with the 35-point example, slot 7
				// at 21 gives 60 and slot 8 at 9 gives 26.
				itemList[i] = Math.round(itemScores[i] / score * 100);
			}
		} catch (Exception e) {
			// An exception, such as a parse failure on a height, weight, waist or uric acid
			// answer, stops the method with the results reached so far.
			e.printStackTrace();
		}
	}


	/**
	 * Risk assessment bean. Holds the indicator values, the recorded risk factors with their
	 * explanations, the item scores and the resulting risk level and tips.
	 */

     /**
         * 冠心病风险评估
         */
        private void coronaryHeartDisease() {
            // Coronary heart disease assessment that reads sex, age and BMI answers from valueMap
            // through engineIndex rather than using the fields set by getCommonValues, and
            // recomputes bmi.
            try {
                // Positional code list: the blocks below read engineIndex[0] through
                // engineIndex[26] in this order, so an inserted entry misaligns every later
                // question.
                String[] engineIndex = new String[]{
                        "AI-00000330", // 性别
                        "AI-00000388", // 出生日期
                        "AI-00000036", // 身高
                        "AI-00000037", // 体重
                        "AI-00000093",
                        "AI-00000958",
                        "AI-00000891",
                        "AI-00000998",

                        "AI-00000871",
                        "AI-00000877",
                        "AI-00000876",
                        "AI-00000870",
                        "AI-00000913",
                        "AI-00000236",
                        "AI-00000009",
                        "AI-00000173",
                        "AI-00000013",
                        "AI-00000318",
                        "AI-00000072",
                        "AI-00001135",
                        "AI-00001224",
                        "AI-00000362",
                        "AI-00000799",
                        "AI-00000797",
                        "AI-00000802",
                        "AI-00000827",
                        "AI-00000806"
                };

                if (valueMap != null && valueMap.size() != 0) {
                    String value = valueMap.get(engineIndex[0]);
                    if (value != null) {
                        // "1" sets slot 1 to 3 and "2" sets it to 1, both with the same
                        // explanation; any other value leaves slot 1 untouched.
                        if (value.equals("1")) {// 男
                            itemScores[1] = 3;
                            elementsList.add("男");
                            harmsMap.put("男", "冠心病发病率男性高于女性，在25--50岁以前，男女冠心病发生率之比为2～5∶1，女性在绝经期后逐年增加，60岁以后男女发病率之比基本相等。");
                        } else if (value.equals("2")) {// 女
                            itemScores[1] = 1;
                            elementsList.add("女");
                            harmsMap.put("女", "冠心病发病率男性高于女性，在25--50岁以前，男女冠心病发生率之比为2～5∶1，女性在绝经期后逐年增加，60岁以后男女发病率之比基本相等。");
                        }
                    }

                    // 年龄
                    value = valueMap.get(engineIndex[1]);
                    if (value != null) {
                        // Bands: under 40 scores 1, 40 up to below 60 scores 3, 60 and above 5,
                        // and the age label is added in every case. Example: 59 gives 3 and 60
                        // gives 5.
                        age = AgeUtil.getAge(value);
                        if (age < 40) {
                            itemScores[2] = 1;
                        } else if (age >= 40 && age < 60) {
                            itemScores[2] = 3;
                        } else {
                            itemScores[2] = 5;
                        }
                        elementsList.add(age + "岁");
                        harmsMap.put(age + "岁", "糖尿病人随着年龄的增长，冠心病的危险性持续增加,自40岁开始，每增加10岁，冠心病的发病率增加1倍。男性发病率高于女性，发病时间早于女性。");
                    }
                    //身高
                    String value1 = valueMap.get(engineIndex[2]);
                    //体重
                    String value2 = valueMap.get(engineIndex[3]);
                    //计算bmi指数
                    if (value1 != null && value2 != null) {
                        // Height is in centimetres; a value like "170.5" is accepted.
                        float height = Float.parseFloat(value1) / 100f;
                        double weight = Double.parseDouble(value2);
                        bmi = weight / (height * height);
                        String bmiStr = "";
                        // 24 up to below 28 adds 3 (超重) and 28 and above adds 5 (肥胖) to slot 8;
                        // below 24 adds nothing and no label.
                        if (bmi >= 24) {
                            if (bmi >= 24 && bmi < 28) {// bmi在24-28之间 超重
                                itemScores[8] += 3;
                                bmiStr = "超重";
                            } else {// bmi大于28 肥胖
                                itemScores[8] += 5;
                                bmiStr = "肥胖";
                            }
                            elementsList.add(bmiStr);
                            harmsMap.put(bmiStr, "超重或肥胖是冠心病的主要危险因素之一。体重越大，心脏的负荷就越大，发生冠心病的几率越高。");
                        }
                    }

                    // 体力活动是否不足
                    value = valueMap.get(engineIndex[4]);
                    // "1" skips the block; "3" adds 5, and any other answer, including "2", falls
                    // to the else branch, adds 2 and is labelled 体力活动较少.
                    if (value != null && !value.equals("1")) {
                        String str = "";
                        if (value.equals("3")) {// 不足
                            itemScores[8] += 5;
                            str = "体力活动不足";
                        } else {// 较少
                            itemScores[8] += 2;
                            str = "体力活动较少";
                        }
                        elementsList.add(str);
                        harmsMap.put(str, "调查研究表明，体力活动少的人比经常运动的人冠心病的发病率高2.5-4倍。");
                    }

                    // 您是否吸烟/二手烟
                    value = valueMap.get(engineIndex[5]);
                    // Lifestyle items count "1" as yes and add to slot 8: smoking 6, drinking 5,
                    // salty taste 3, greasy food 1, offal 1, fat meat 1, fried food 1 and
                    // overeating 2.
                    if (value != null) {
                        if (value.equals("1")) {// 是
                            itemScores[8] += 6;
                            elementsList.add("吸烟/二手烟");
                            harmsMap.put("吸烟/二手烟", "吸烟是心血管病的主要危险因素之一。吸烟者冠心病和心肌梗死的风险增加3—4倍；被动吸烟也会增加患心血管病的危险。");
                        }
                    }

                    // 是否喝酒
                    value = valueMap.get(engineIndex[6]);
                    if (value != null) {
                        if (value.equals("1")) {// 是
                            itemScores[8] += 5;
                            elementsList.add("饮酒");
                            harmsMap.put("饮酒", "长期大量饮酒会促发冠心病，可增加心脏负担，能直接损害心肌，造成心肌能量代谢障碍。可诱发心绞痛、心梗。");
                        }
                    }

                    // 是否偏咸
                    value = valueMap.get(engineIndex[7]);
                    if (value != null) {
                        if (value.equals("1")) {// 是
                            itemScores[8] += 3;
                            elementsList.add("口味偏咸");
                            harmsMap.put("口味偏咸", "钠盐摄入过多，是导致动脉硬化的重要原因，也是冠心病的重要诱因。");
                        }
                    }

                    // 是否喜欢吃脂肪
                    value = valueMap.get(engineIndex[8]);
                    if (value != null) {
                        if (value.equals("1")) {// 是
                            itemScores[8] += 1;
                            elementsList.add("常吃油腻食物");
                            harmsMap.put("常吃油腻食物", "常吃油腻食物会促进血管硬化，导致脑血管病变加重，从而诱发和加重心血管病变。");
                        }
                    }

                    // 是否喜欢吃动物内脏
                    value = valueMap.get(engineIndex[9]);
                    if (value != null) {
                        if (value.equals("1")) {// 是
                            itemScores[8] += 1;
                            elementsList.add("吃动物内脏");
                            harmsMap.put("吃动物内脏", "动物内脏含有大量胆固醇，可使血脂进一步增高，血液粘稠度增加，动脉样硬化斑块容易形成，最终导致冠心病。");
                        }
                    }

                    // 是否喜欢吃肥肉
                    value = valueMap.get(engineIndex[10]);
                    if (value != null) {
                        if (value.equals("1")) {// 是
                            itemScores[8] += 1;
                            elementsList.add("吃肥肉");
                            harmsMap.put("吃肥肉", "肥肉含大量脂肪，不仅增加体重，还会增加血液中血脂的含量,使动脉硬化,加重心脏供血不足,也容易引起心肌梗塞.");
                        }
                    }

                    // 是否喜欢吃油炸食品
                    value = valueMap.get(engineIndex[11]);
                    if (value != null) {
                        if (value.equals("1")) {// 是
                            itemScores[8] += 1;
                            elementsList.add("吃油炸食品");
                            harmsMap.put("吃油炸食品", "油炸食品中含有大量的反式脂肪酸，而人体对这种脂肪酸摄入的量越高，心脏病猝死的危险就越大。");
                        }
                    }

                    // 是否暴饮暴食
                    value = valueMap.get(engineIndex[12]);
                    if (value != null) {
                        if (value.equals("1")) {// 是
                            itemScores[8] += 2;
                            elementsList.add("暴饮暴食");
                            harmsMap.put("暴饮暴食", "饮食过量，导致摄取的热量大于消耗热量，导致身体肥胖，肥胖饮食冠心病的高危因素。");
                        }
                    }

                    // 家族史
                    value = valueMap.get(engineIndex[13]);
                    // Family history "Y" adds 5 to slot 3.
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[3] += 5;
                            elementsList.add("心脑血管病家族史");
                            harmsMap.put("心脑血管病家族史", "冠心病常表现为家族聚集性。冠心病患者其子女发生冠心病的危险性比无冠心病者的子女高5—7倍, 而且这些子女发生冠心病的时间比他们父母更早。");
                        }
                    }

                    // 高血压
                    value = valueMap.get(engineIndex[14]);
                    // Diagnosed conditions add to slot 5: hypertension 6, dyslipidaemia 6,
                    // cerebrovascular disease 6 and high uric acid 4 on "Y", plus 5 for diabetes
                    // type "1" or "2".
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[5] += 6;
                            elementsList.add("高血压");
                            harmsMap.put("高血压", "高血压是冠心病的独立危险因素。收缩压每升高20mmHg或舒张压每升高10mmHg，冠心病发生的风险增加1倍。");
                        }
                    }

                    // 高血脂
                    value = valueMap.get(engineIndex[15]);
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[5] += 6;
                            elementsList.add("血脂异常");
                            harmsMap.put("血脂异常", "大量研究已经证实血清总胆固醇（TC）、低密度脂蛋白（LDL）升高，高密度脂蛋白（HDL）降低与心脑血管病有密切关系。");
                        }
                    }

                    // 脑血管病
                    value = valueMap.get(engineIndex[16]);
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[5] += 6;
                            elementsList.add("脑血管病");
                            harmsMap.put("脑血管病", "心脑血管同属大血管系统，患有脑血管病说明大血管已经出现比较严重的病变，那么其患有冠心病的风险也很大。");
                        }
                    }

                    // 高尿酸
                    value = valueMap.get(engineIndex[17]);
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[5] += 4;
                            elementsList.add("高尿酸");
                            harmsMap.put("高尿酸", "尿酸高可促使动脉粥样硬化的形成。另外，尿酸增多还会加剧血小板聚集和钠的吸收，容易引发急性冠脉综合征患者冠脉内形成血栓。");
                        }
                    }

                    // 糖尿病
                    value = valueMap.get(engineIndex[18]);
                    if (value != null) {
                        if (value.equals("1")) {// Ⅰ型糖尿病
                            itemScores[5] += 5;
                            elementsList.add("I型糖尿病");
                            harmsMap.put("I型糖尿病", "糖尿病是冠心病的独立危险因素。糖尿病患者发生冠心病的危险比非糖尿病增加2~4倍。");
                        } else if (value.equals("2")) {// II型糖尿病
                            itemScores[5] += 5;
                            elementsList.add("II型糖尿病");
                            harmsMap.put("II型糖尿病", "糖尿病是冠心病的独立危险因素。糖尿病患者发生冠心病的危险比非糖尿病增加2~4倍。");
                        }
                    }

                    // 长期血糖高
                    value = valueMap.get(engineIndex[19]);
                    // Slot 7 takes the lab-style answers: long-term high glucose adds 5 and high
                    // homocysteine adds 3 on "Y".
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[7] += 5;
                            elementsList.add("长期血糖高");
                            harmsMap.put("长期血糖高", "长期的慢性高血糖状态，可引起血管壁与内皮损害，促使血栓形成。");
                        }
                    }

                    // 同型半胱氨酸高
                    value = valueMap.get(engineIndex[20]);
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[7] += 3;
                            elementsList.add("同型半胱氨酸高");
                            harmsMap.put("同型半胱氨酸高", "同型半胱氨酸浓度的升高增加了冠心病的发生危险性，并增加不良事件发生几率。");
                        }
                    }

                    // 胸闷
                    value = valueMap.get(engineIndex[21]);
                    // Symptoms add to slot 6 on "Y": chest tightness, breathlessness on exertion
                    // and night cough 4 each; smog tightness, fast resting heart rate and
                    // palpitations after coffee 3 each.
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[6] += 4;
                            elementsList.add("胸闷");
                            harmsMap.put("胸闷", "胸闷是冠心病发作时常见症状，冠心病的胸闷，好发于心前区，手掌大小的范围;多呈压榨样，但不是十分锐利，一般不超过30分钟;多在活动、劳累、情绪激动等因素下诱发。");
                        }
                    }

                    // 运动时气短
                    value = valueMap.get(engineIndex[22]);
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[6] += 4;
                            elementsList.add("运动时气短");
                            harmsMap.put("运动时气短", "运动时心脏的负荷加重，心肌需要更多的血氧供应，如果出现气短症状，多提示心肌供血不足，应考虑冠心病。");
                        }
                    }

                    // 夜间咳喘
                    value = valueMap.get(engineIndex[23]);
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[6] += 4;
                            elementsList.add("夜间咳喘");
                            harmsMap.put("夜间咳喘", "夜间咳喘若能排除气管及肺部疾病，应高度怀疑心脏病变，因为夜间平躺时回心血量增加，会增加心脏负担，引起肺部瘀血而出现咳喘不能平卧现象。");
                        }
                    }

                    // 雾霾天憋闷
                    value = valueMap.get(engineIndex[24]);
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[6] += 3;
                            elementsList.add("雾霾天憋闷");
                            harmsMap.put("雾霾天憋闷", "心肺功能不好时，雾霾天气容易出现憋闷的情况。因此，雾霾天憋闷应考虑心脏问题。");
                        }
                    }

                    // 安静时心率快
                    value = valueMap.get(engineIndex[25]);
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[6] += 3;
                            elementsList.add("安静时心率快");
                            harmsMap.put("安静时心率快", "心率的快慢除与神经因素有关外，还与心脏的血液供应有关。安静时心率快多提示心脏供血不好，应考虑冠心病。");
                        }
                    }

                    // 喝咖啡后心慌
                    value = valueMap.get(engineIndex[26]);
                    if (value != null) {
                        if (value.equals("Y")) {// 是
                            itemScores[6] += 3;
                            elementsList.add("喝咖啡后心慌");
                            harmsMap.put("喝咖啡后心慌", "喝咖啡会刺激交感神经，引起心率增快、心肌氧耗量增加而出现心慌不适。经常喝咖啡后心慌应除外冠心病情况。");
                        }
                    }
                }

                // 累加各项目得分
                for (int i = 0; i < itemScores.length; i++) {
                    score += itemScores[i];
                }

                // 根据总分确定风险等级和提示
                if (score <= 30) {
                    level = 0;
                    tips = "您目前患冠心病的风险较低，这与您良好的生活方式密不可分，请您继续保持。";
                } else if (score > 30 && score <= 45) {
                    level = 1;
                    tips = "您目前患冠心病的风险较高，建议长期控制饮食、加强锻炼，定期监测血糖、血压、血脂、体重等指标，远离烟酒，以保护冠脉血管，延缓冠心病的发生。";
                } else {
                    level = 2;
                    tips = "您患冠心病的的可能性极高，请引起重视！建议尽早到医院心内科进行心电图、冠脉造影等相关检查。明确诊断，造作治疗。";
                }

                //各项目分比例
                for (int i = 0; i < itemScores.length; i++) {
                    // Math.round returns a long and the cast stores it as float; the value matches
                    // the other methods, where the long widens to float implicitly.
                    itemList[i] = (float) (Math.round((itemScores[i] / score) * 100));
                }

            } catch (Exception e) {
                // An exception ends the method here; parse failures on height or weight are the
                // likely source, and earlier results stay in place.
                e.printStackTrace();
            }
        }


    /**
     * 糖尿病肾病评估
     */
    private void nephropathyDisease() {
        // Diabetic kidney disease assessment. Sex and birth date are not scored here, so slots 0,
        // 1 and 2 receive nothing and the bands depend only on conditions, duration, glucose,
        // family history, lifestyle and symptoms.
        try {
            // Positional code list; each block below reads illnessCodes[n] in order, so reordering
            // entries changes which answer each block scores.
            String[] illnessCodes = new String[]{
                    "AI-00000072",
                    "AI-00000009",
                    "AI-00000284",
                    "AI-00000155",
                    "AI-00000427",
                    "AI-00000073",
                    "AI-00001135",
                    "AI-00000146",
                    "AI-00000958",
                    "AI-00000891",
                    "AI-00000343",
                    "AI-00001230",
                    "AI-00000283",
                    "AI-00000166",
                    "AI-00000451",
                    "AI-00000335",
                    "AI-00000167",
                    "AI-00000321"
            };
            if (valueMap != null && valueMap.size() != 0) {
                String diabetType = valueMap.get(illnessCodes[0]);
                // Types "1", "2" and "3" each add 4 to slot 5 with their own label and a shared
                // explanation; any other value adds nothing.
                if (diabetType != null) {
                    if (diabetType.equals("1")) {// I型糖尿病
                        itemScores[5] += 4;
                        elementsList.add("I型糖尿病");
                        harmsMap.put("I型糖尿病", "1型糖尿病比2型糖尿病更容易发生糖尿病肾病。血糖越高，血管内炎症因子就越多，对血管的伤害就越大，肾脏发生疾病的可能就越大。");
                    } else if (diabetType.equals("2")) {// II型糖尿病
                        itemScores[5] += 4;
                        elementsList.add("II型糖尿病");
                        harmsMap.put("II型糖尿病", "1型糖尿病比2型糖尿病更容易发生糖尿病肾病。血糖越高，血管内炎症因子就越多，对血管的伤害就越大，肾脏发生疾病的可能就越大。");
                    } else if (diabetType.equals("3")) {// 糖尿病前期
                        itemScores[5] += 4;
                        elementsList.add("糖尿病前期");
                        harmsMap.put("糖尿病前期", "1型糖尿病比2型糖尿病更容易发生糖尿病肾病。血糖越高，血管内炎症因子就越多，对血管的伤害就越大，肾脏发生疾病的可能就越大。");
                    }
                }
                // Conditions on "Y" add to slot 5: hypertension 5, retinopathy 7, renal cyst 3 and
                // kidney stones 3.
                String hypertension = valueMap.get(illnessCodes[1]);
                if (hypertension != null && hypertension.equals("Y")) {// 高血压
                    itemScores[5] += 5;
                    elementsList.add("高血压");
                    harmsMap.put("高血压", "高血压会透支血管弹性，导致肾小动脉硬化。血压越高、持续时间越长，对肾脏血管伤害越大。另外，高血压也会加重肾脏负担，加速肾病恶化。");
                }
                String retinopathy = valueMap.get(illnessCodes[2]);
                if (retinopathy != null && retinopathy.equals("Y")) {// 糖尿病视网膜病变
                    itemScores[5] += 7;
                    elementsList.add("视网膜病变");
                    harmsMap.put("视网膜病变", "糖尿病肾病与糖尿病视网膜病变都是糖尿病特有的，同属于微血管病变，因此，视网膜一旦病变，肾脏病变的几率也比较大。");
                }
                String renalTumors = valueMap.get(illnessCodes[3]);
                if (renalTumors != null && renalTumors.equals("Y")) {// 肾囊肿
                    itemScores[5] += 3;
                    elementsList.add("肾囊肿");
                    harmsMap.put("肾囊肿", "合并肾囊肿时，患糖尿病肾病风险增大。");
                }
                String renalCalculus = valueMap.get(illnessCodes[4]);
                if (renalCalculus != null && renalCalculus.equals("Y")) {// 肾结石
                    itemScores[5] += 3;
                    elementsList.add("肾结石");
                    harmsMap.put("肾结石", "合并肾结石时，患糖尿病肾病风险增大。");
                }
                String diabetYear = valueMap.get(illnessCodes[5]);
                if (diabetYear != null) {// 患糖尿病年份
                    // This local age shadows the field, so the age field is left unchanged by this
                    // method; the "-01" suffix turns the stored diagnosis value into the same date
                    // form passed for birthdays.
                    int age = AgeUtil.getAge(diabetYear + "-01");
                    // Ages below 5 score 3 and ages from 5 to 9 score 5. Ages of 10 and above fall
                    // through to the last branch and score 7.
                    if (age < 5) {
                        // Example: a result of 12 reaches the last branch, adds 7 to slot 4 and
                        // lists "12年"; the label is added for every duration, including short
                        // ones.
                        itemScores[4] += 3;
                    } else if (age >= 5 && age < 10) {
                        itemScores[4] += 5;
                    } else {
                        itemScores[4] += 7;
                    }
                    elementsList.add(age + "年");
                    harmsMap.put(age + "年", "病龄越长，肾病等并发症的发病率越高。");
                }
                // Long-term high glucose adds 7 to slot 7 and kidney family history adds 5 to slot
                // 3, both on "Y".
                String highSugar = valueMap.get(illnessCodes[6]);
                if (highSugar != null && highSugar.equals("Y")) {// 血糖长期高
                    itemScores[7] += 7;
                    elementsList.add("血糖长期高");
                    harmsMap.put("血糖长期高", "血糖越高，血管内炎症因子就越多，对血管的伤害就越大，肾脏发生疾病的可能就越大。");
                }
                String kdfamilyhistory = valueMap.get(illnessCodes[7]);
                if (kdfamilyhistory != null && kdfamilyhistory.equals("Y")) {// 肾病家族史
                    itemScores[3] += 5;
                    elementsList.add("肾病家族史");
                    harmsMap.put("肾病家族史", "糖尿病肾病有明显的遗传倾向。");
                }
                // Smoking and drinking count "1" as yes and add 3 each to slot 8.
                String smoke = valueMap.get(illnessCodes[8]);
                if (smoke != null && smoke.equals("1")) {// 吸烟
                    itemScores[8] += 3;
                    elementsList.add("吸烟");
                    harmsMap.put("吸烟", "香烟中的尼古丁、一氧化碳等会损伤血管内壁，造成肾脏病变。");
                }
                String drink = valueMap.get(illnessCodes[9]);
                if (drink != null && drink.equals("1")) {// 饮酒
                    itemScores[8] += 3;
                    elementsList.add("饮酒");
                    harmsMap.put("饮酒", "大量饮酒会增加蛋白质分解，使血尿素氮、肌酐、尿酸含量增高，可能会使病情突然加重，因此，糖尿病肾病患者尽量不要饮酒。");
                }
                // Symptoms add to slot 6: urinary infections 5, morning eyelid swelling 7, leg
                // swelling 7, night urination 5, cramps 3, back pain 4 and weakness 2 on "Y", and
                // foamy urine 7 on "1".
                String urinaryInfection = valueMap.get(illnessCodes[10]);
                if (urinaryInfection != null && urinaryInfection.equals("Y")) {// 易尿路感染
                    itemScores[6] += 5;
                    elementsList.add("易尿路感染");
                    harmsMap.put("易尿路感染", "反复泌尿系感染，会明显增加患糖尿病肾病风险。");
                }
                String morningEyelidsFloatingEdema = valueMap.get(illnessCodes[11]);
                if (morningEyelidsFloatingEdema != null && morningEyelidsFloatingEdema.equals("Y")) {// 晨起眼睑浮肿
                    itemScores[6] += 7;
                    elementsList.add("晨起眼睑浮肿");
                    harmsMap.put("晨起眼睑浮肿", "晨起眼睑轻度浮肿，经休息后减轻或消失，多提示肾脏病变。");
                }
                String legsEdema = valueMap.get(illnessCodes[12]);
                if (legsEdema != null && legsEdema.equals("Y")) {// 下肢水肿
                    itemScores[6] += 7;
                    elementsList.add("下肢水肿");
                    harmsMap.put("下肢水肿", "下肢水肿是肾病的典型症状，尤其是肾病后期。因此，糖尿病患者出现下肢水肿，应考虑肾脏病变。");
                }
                String nocturia = valueMap.get(illnessCodes[13]);
                if (nocturia != null && nocturia.equals("Y")) {// 夜尿多
                    itemScores[6] += 5;
                    elementsList.add("夜尿多");
                    harmsMap.put("夜尿多", "夜尿增多是肾小管损伤的表现，在糖尿病肾病早期即可出现，可能还会伴有尿比重下降等，因此，通过检查肾小管功能也有助于及早发现糖尿病肾病。");
                }
                String easyCramp = valueMap.get(illnessCodes[14]);
                if (easyCramp != null && easyCramp.equals("Y")) {// 易抽筋
                    itemScores[6] += 3;
                    elementsList.add("易抽筋");
                    harmsMap.put("易抽筋", "肾脏受损时合成活性维生素D3 减少，肠道对钙的吸收降低，形成低钙血症，从而导致神经肌肉兴奋性增加出现抽搐。");
                }
                String flankPain = valueMap.get(illnessCodes[15]);
                if (flankPain != null && flankPain.equals("Y")) {// 腰背酸痛
                    itemScores[6] += 4;
                    elementsList.add("腰背酸痛");
                    harmsMap.put("腰背酸痛", "糖尿病肾病，容易出现肾脏肿胀变大，这会引起肾区酸痛和肿胀感。");
                }
                // Unlike the other symptoms, foamy urine is tested with "1", so a "Y" answer for
                // this code adds nothing.
                String foamyUrine = valueMap.get(illnessCodes[16]);
                if (foamyUrine != null && foamyUrine.equals("1")) {// 尿中泡沫多
                    itemScores[6] += 7;
                    elementsList.add("尿中泡沫多");
                    harmsMap.put("尿中泡沫多", "尿中出现有细小泡沫，长时间不能自动消散，甚至放置一夜仍然存在，往往提示蛋白尿的存在。当尿中泡沫明显增多时，说明病情加重，要及早就医。");
                }
                String weakness = valueMap.get(illnessCodes[17]);
                if (weakness != null && weakness.equals("Y")) {// 乏力
                    itemScores[6] += 2;
                    elementsList.add("乏力");
                    harmsMap.put("乏力", "肾脏出现疾病，容易劳累。");
                }
            }
            for (int i = 0; i < itemScores.length; i++) {
                score += itemScores[i];
            }
            // Bands: below 35 level 0, 35 to 65 level 1, above 65 level 2. Example: type 2
            // diabetes (4), hypertension (5), retinopathy (7), 12 years (7), long high glucose (7)
            // and leg swelling (7) total 37, level 1.
            if (score < 35) {
                level = 0;
                tips = "虽然您目前糖尿病管理较好，但未来3年仍有患糖尿病肾病的风险，请继续保持，推迟肾病到来的时间。";
            } else if (score >= 35 && score <= 65) {
                level = 1;
                tips = "您未来3年患糖尿病肾病的风险较大，应每年至少检查一次尿微量白蛋白、尿蛋白、肾功能，并积极控制血糖、血压、血脂，减少患肾病的危险。";
            } else {
                level = 2;
                tips = "您未来3年患糖尿病肾病的可能很大，应尽早到医院做相关检查，并积极采取措施保护肾脏，减少因肾脏损伤带来的其他病症。";
            }
            for (int i = 0; i < itemScores.length; i++) {
                // Rounded per-slot shares; in the 37-point example slot 5 at 16 gives 43 and slot
                // 6 at 7 gives 19.
                itemList[i] = Math.round(itemScores[i] / score * 100);
            }
        } catch (Exception e) {
            // Exceptions end the method with the partial results already stored in the fields.
            e.printStackTrace();
        }
    }


	/**
	 * 根据录入的指标值评估骨质疏松症风险，生成风险因子、危害说明、等级和提示语。
	 */
	private void rarefactionOfBoneDisease() {
		// Osteoporosis assessment. Sex, birthday, height, weight, bmi and diabetesClass come from
		// the fields filled by getCommonValues and are written back into valueMap under their
		// codes when used; every other answer is read from valueMap through the local code
		// variables.
		try {
			//指标编码
			String AI_000327 = "AI-00000958"; // 吸烟
			String AI_000328 = "AI-00000891"; // 饮酒
			String AI_000329 = "AI-00000999"; // 常喝浓茶、咖啡
			String AI_000330 = "AI-00000330"; // 性别
			String AI_000331 = "AI-00000388"; // 出生日期
			String AI_000332 = "AI-00000940"; // 经常熬夜
			String AI_000333 = "AI-00000925"; // 运动量不足
			String AI_000334 = "AI-00000997"; // 很少晒太阳
			String AI_000335 = "AI-00000886"; // 牛奶喝得少
			String AI_000336 = "AI-00000885"; // 豆制品吃得少
			String AI_000337 = "AI-00000884"; // 鱼吃得少
			String AI_000350 = "AI-00000998"; // 吃盐多
			String AI_000338 = "AI-00000410"; // 骨密度T值
			String AI_000339 = "AI-00000329"; // 变矮或驼背
			String AI_000340 = "AI-00000135"; // 骨质疏松家族史
			String AI_000343 = "AI-00000140"; // 甲亢
			String AI_000344 = "AI-00000141"; // 类风湿性关节炎
			String AI_000345 = "AI-00000142"; // 慢性肝病
			String AI_000346 = "AI-00000281"; // 肾功能
			String AI_000347 = "AI-00000843"; // 经常腹泻
			String AI_000348 = "AI-00000072";//糖尿病分型
			String AI_000351 = "AI-00000017"; // 服激素类药物
			String AI_000349 = "AI-00000016"; // 绝经
			
			if (null != valueMap && valueMap.size() != 0) {

				int sexVal = 0;
				// Only sex "2" scores (1 in slot 1); sexVal records it for the menopause check
				// near the end, and the put writes the value back under the same code
				// getCommonValues read it from.
				if (!TextUtils.isEmpty(sex)&&sex.equals("2")) {
					sexVal = 2;
					valueMap.put(AI_000330, sex);
					itemScores[1] = 1;
					elementsList.add("女");
					harmsMap.put("女", "随着年龄的增长，女性发生骨质疏松的几率更高。");
				}
				if (!TextUtils.isEmpty(birthday)) {
					valueMap.put(AI_000331, birthday);
					age = AgeUtil.getAge(birthday);
					// Under 40 adds nothing and no label; 40 to 49 scores 3, 50 to 64 scores 5, 65
					// and above 10. Example: age 58 sets slot 2 to 5 and lists "58岁".
					if (age >= 40) {
						
						if(age>=40&&age<50){
							itemScores[2] = 3;
						}else if(age>=50&&age<65){
							itemScores[2] = 5;
						}else{
							itemScores[2] = 10;
						}
						
						elementsList.add(age + "岁");
						harmsMap.put(age + "岁",
								"40岁以后，骨量加速流失，随着年龄增长，骨质疏松症的发病率增加。 50岁以上人群中，大约每4个人中就有1人患骨质疏松。");
					}
				}
				if (!TextUtils.isEmpty(height)&&!TextUtils.isEmpty(weight)) {
					// Uses the bmi computed in getCommonValues; at or below 18.4 adds 1 to slot 8
					// as 消瘦. Example: 170 cm and 52 kg give 52 / 2.89 ≈ 18.0, which counts; 55 kg
					// gives about 19.0, which does not.
					if(bmi<=18.4){
						valueMap.put("AI-00000036", height);
						valueMap.put("AI-00000037", weight);
						itemScores[8] += 1;
						elementsList.add("消瘦");
						harmsMap.put("消瘦", "体重较低者，骨质疏松症发生风险增加。");
					}	
				}
				// Lifestyle items count "1" as yes and add to slot 8: smoking, drinking, strong
				// tea or coffee, late nights, little exercise, little sun and little milk 2 each;
				// few soy products, little fish and much salt 1 each.
				String AI_000327Value=valueMap.get(AI_000327);
				if (null != AI_000327Value && AI_000327Value.equals("1")) {
					itemScores[8] += 2;
					elementsList.add("吸烟");
					harmsMap.put("吸烟", "吸烟可抑制钙的吸收，还可导致骨量减少，增加骨质疏松症的发生风险。");
				}
				String AI_000328Value=valueMap.get(AI_000328);
				if (null != AI_000328Value && AI_000328Value.equals("1")) {
					itemScores[8] += 2;
					elementsList.add("饮酒");
					harmsMap.put("饮酒",
							"饮酒会减少钙的摄入，增加尿钙排泄，使骨质疏松症加重。");
				}
				String AI_000329Value=valueMap.get(AI_000329);
				if (null != AI_000329Value && AI_000329Value.equals("1")) {
					itemScores[8] += 2;
					elementsList.add("常喝浓茶、咖啡");
					harmsMap.put("常喝浓茶、咖啡",
							"喝咖啡、饮浓茶不但会增加尿中钙质的排泄；另外，可直接导致骨代谢紊乱，骨形成抑制，极易诱发骨质疏松症。");
				}
				String AI_000332Value=valueMap.get(AI_000332);
				if (null != AI_000332Value && AI_000332Value.equals("1")) {
					itemScores[8] += 2;
					elementsList.add("经常熬夜");
					harmsMap.put("经常熬夜",
							"最新研究发现，长期熬夜、失眠等，骨质代谢血液标志物水平会发生异常变化，骨沉积和骨吸收明显失衡，导致骨质流失。");
				}
				String AI_000333Value=valueMap.get(AI_000333);
				if (null != AI_000333Value && AI_000333Value.equals("1")) {
					itemScores[8] += 2;
					elementsList.add("运动量不足");
					harmsMap.put("运动量不足",
							"运动量小，会导致骨代谢率下降、骨弹性差、骨退化性萎缩；适当中等强度运动（微微出汗、微微气喘）可强壮骨骼，减缓由于年龄增长引起的骨量丢失，促进钙的吸收，从而促进骨骼健康。");
				}
				String AI_000334Value=valueMap.get(AI_000334);
				if (null != AI_000334Value && AI_000334Value.equals("1")) {
					itemScores[8] += 2;
					elementsList.add("很少晒太阳");
					harmsMap.put("很少晒太阳", "适当多晒太阳，有助于钙的吸收。");
				}
				String AI_000335Value=valueMap.get(AI_000335);
				if (null != AI_000335Value && AI_000335Value.equals("1")) {
					itemScores[8] += 2;
					elementsList.add("牛奶喝得少");
					harmsMap.put("牛奶喝得少", "牛奶含钙量高，是补钙、防治骨质疏松症的有效方法之一。");
				}
				String AI_000336Value=valueMap.get(AI_000336);
				if (null != AI_000336Value && AI_000336Value.equals("1")) {
					itemScores[8] += 1;
					elementsList.add("豆制品吃得少");
					harmsMap.put("豆制品吃得少",
							"豆腐等大豆类制品富含丰富的钙质，经常食用可有效的防治骨质疏松的发展。");
				}
				String AI_000337Value=valueMap.get(AI_000337);
				if (null != AI_000337Value && AI_000337Value.equals("1")) {
					itemScores[8] += 1;
					elementsList.add("鱼吃得少");
					harmsMap.put("鱼吃得少",
							"鱼类富含丰富的钙质和维生素D，尤其是带骨头的小鱼，经常食用可有效的防治骨质疏松的进一步发展。");
				}
				String AI_000350Value=valueMap.get(AI_000350);
				if (null != AI_000350Value && AI_000350Value.equals("1")) {
					itemScores[8] += 1;
					elementsList.add("吃盐多");
					harmsMap.put("吃盐多",
							"长期食盐量超标，多余的钠会排出体外，尿钠排出过多，尿钙的排出量也相应增加，造成骨质大量流失。");
				}
				String AI_000338Value=valueMap.get(AI_000338);
				if (null != AI_000338Value) {
					double bone_mineral_density = Double.parseDouble(AI_000338Value);
					// Only values below -1 score: strictly between -2 and -1 adds 20 to slot 7 as
					// 骨量减少, and -2 or lower adds 100 as 骨质疏松. Example: -1.5 gives 20, -2.0 gives
					// 100, -1.0 gives nothing.
					if (bone_mineral_density < -1) {
						if (bone_mineral_density > -2
								&& bone_mineral_density < -1) {
							itemScores[7] += 20;
							elementsList.add("骨量减少");
							harmsMap.put("骨量减少", "提示骨密度已下降，处于骨量低下阶段，进一步会发展为骨质疏松症。");
						} else {
							itemScores[7] += 100;
							elementsList.add("骨质疏松");
							harmsMap.put("骨质疏松", "诊断为骨质疏松症。");
						}
					}
				}
				String AI_000339Value=valueMap.get(AI_000339);
				// Height loss or stooping on "Y" adds 20 to slot 6, a weight close to the
				// low-density band above.
				if (null != AI_000339Value && AI_000339Value.equals("Y")) {
					itemScores[6] += 20;
					elementsList.add("变矮或驼背");
					harmsMap.put("变矮或驼背", "身高缩短提示有可能已患上骨质疏松症。");
				}
				// Family history "Y" adds 3 to slot 3.
				String AI_000340Value=valueMap.get(AI_000340);
				if (null != AI_000340Value && AI_000340Value.equals("Y")) {
					itemScores[3] += 3;
					elementsList.add("骨质疏松家族史");
					harmsMap.put("骨质疏松家族史", "有骨质疏松家族史者发生骨质疏松症的风险较高。");
				}
				// Types "1" and "2" add 3 each to slot 5; other non-empty values are only written
				// back to valueMap.
				if(!TextUtils.isEmpty(diabetesClass)){
					valueMap.put(AI_000348, diabetesClass);
					if(diabetesClass.equals("1")){
						itemScores[5] += 3;
						elementsList.add("I型糖尿病");
						harmsMap.put("I型糖尿病", "患糖尿病时，从尿中大量排出葡萄糖的同时，钙也从尿中排出，排出量比非糖尿病患者更多，因此糖尿病患者更容易发生骨质疏松症。");
					}else if(diabetesClass.equals("2")){
						itemScores[5] += 3;
						elementsList.add("II型糖尿病");
						harmsMap.put("II型糖尿病", "患糖尿病时，从尿中大量排出葡萄糖的同时，钙也从尿中排出，排出量比非糖尿病患者更多，因此糖尿病患者更容易发生骨质疏松症。");
					}
				}
				// Hyperthyroidism, rheumatoid arthritis, chronic liver disease and frequent
				// diarrhoea add 3 each to slot 5 on "Y"; the kidney function item counts only when
				// its answer is "3", also for 3.
				String AI_000343Value=valueMap.get(AI_000343);
				if (null != AI_000343Value && AI_000343Value.equals("Y")) {
					itemScores[5] += 3;
					elementsList.add("甲亢");
					harmsMap.put("甲亢",
							"甲亢会使钙的丢失量增加以及肠钙吸收减少，体内处于负钙平衡，为维持正常血钙浓度，大量骨钙释放入血，使骨质大量丢失，出现骨密度减低。");
				}
				String AI_000344Value=valueMap.get(AI_000344);
				if (null != AI_000344Value && AI_000344Value.equals("Y")) {
					itemScores[5] += 3;
					elementsList.add("类风湿性关节炎");
					harmsMap.put("类风湿性关节炎",
							"类风湿性关节炎常伴有骨质丢失、骨密度下降，引起继发性骨质疏松症。");
				}
				String AI_000345Value=valueMap.get(AI_000345);
				if (null != AI_000345Value && AI_000345Value.equals("Y")) {
					itemScores[5] += 3;
					elementsList.add("慢性肝病");
					harmsMap.put("慢性肝病",
							"各种病因导致的慢性肝病，如病毒性肝炎、肝硬化、酒精性肝病、肝移植术后均可并发不同程度的骨营养不良, 主要表现为骨质疏松症。");
				}
				String AI_000346Value=valueMap.get(AI_000346);
				if (null != AI_000346Value && AI_000346Value.equals("3")) {
					itemScores[5] += 3;
					elementsList.add("肾功能不全");
					harmsMap.put("肾功能不全",
							"长期慢性肾脏疾病，造成体内钙、磷代谢紊乱，易发生骨质疏松症。");
				}
				String AI_000347Value=valueMap.get(AI_000347);
				if (null != AI_000347Value && AI_000347Value.equals("Y")) {
					itemScores[5] += 3;
					elementsList.add("经常腹泻");
					harmsMap.put("经常腹泻",
							"经常腹泻，会导致肠钙吸收减少，发生负钙平衡、负磷平衡，使骨质丢失而易发生骨质疏松症。");
				}
				// Hormone drugs and menopause both go to slot 0 at 5 each; menopause also needs
				// sexVal 2, which is set only when the sex field was "2".
				String AI_000351Value=valueMap.get(AI_000351);
				if (null != AI_000351Value && AI_000351Value.equals("Y")) {
					itemScores[0] += 5;
					elementsList.add("服激素类药物");
					harmsMap.put("服激素类药物",
							"激素类药物可引起药物性骨质疏松症。");
				}
				String AI_000349Value=valueMap.get(AI_000349);
				if (null != AI_000349Value&&AI_000349Value.equals("Y")&&sexVal == 2) {
					itemScores[0] += 5;
					elementsList.add("绝经");
					harmsMap.put("绝经",
							"绝经后，雌激素水平急剧下降。雌激素能够保持骨钙含量，维持骨质，雌激素水平降低是女性患骨质疏松症的主要原因。");
				}
			}
			// Total over all nine slots; the bands below compare this total together with the age
			// field.
			for (int i = 0; i < itemScores.length; i++) {
				score += itemScores[i];
			}
			if(null!=valueMap&&null!=valueMap.get(AI_000338)&&Double.parseDouble(valueMap.get(AI_000338))<=-2){
				tips = "您已经达到骨质疏松症诊断标准，请立即就医进行糖耐量、胰岛素分泌指数等检查，以明确诊断。（若已确诊过骨质疏松症请忽略此提醒）。";
				level = 3;
			}
			// Bands mix score and the age field (0 when no birthday was given): below 10 level 0;
			// 10 to 19, or 20 to 30 at age 39 or under, level 1; 20 to 30 at 40 or over, or above
			// 30 under 40, level 2; above 30 at 40 or over, level 3. Example: a 58-year-old woman
			// (1 + 5) who smokes (2), drinks little milk (2) and has a T value of -1.5 (20) totals
			// 30, level 2.
			if (score<10) {
				level = 0;
				tips = "您患骨质疏松症的风险较低，请继续保持良好的生活方式，包括：保证饮食中钙的摄入、合理运动、多晒太阳等。";
			}else if((score >= 10 && score <= 19) || (age <= 39&& (score >=20 && score <= 30))){
				level = 1;
				tips = "您目前患骨质疏松症的风险较高，必须保持良好的生活习惯，避免骨质疏松症的发生。同时，鉴于您属于骨质疏松高危人群，建议您每年做一次骨密度检查，以便对于骨质疏松症早发现，早治疗。";
			}else if((age >= 40 && (score >=20 && score <= 30)) || (age < 40 && score > 30)){
				level = 2;
				tips = "您患骨质疏松症的风险很高，应尽早采取措施，避免骨质继续流失。建议您每年检查一次骨密度，长期保持良好的生活方式，保证饮食中钙和维生素D的摄入、合理运动、多晒太阳等，积极预防骨质疏松症。";
			}else if(age >= 40&&score > 30){
				tips = "您患骨质疏松症的可能性极高，或可能已经患有骨质疏松症，建议去医院做进一步检查，以便尽早采取治疗措施，避免骨量继续流失，预防骨折。";
				level = 3;
			}
			for(int j=0;j<itemScores.length;j++){
				// Rounded per-slot shares; in the 30-point example slot 7 at 20 gives 67 and slot
				// 2 at 5 gives 17.
				itemList[j]=(float)Math.round(itemScores[j]/score*100);
			}
		} catch (Exception e) {
			// An exception, for example from parsing the bone density answer, ends the method with
			// the values reached so far.
			e.printStackTrace();
		}
	}


	// 糖尿病风险评估
	private void diabetesDisease() {
		// Diabetes assessment. Sex, birthday, height, weight, bmi and activity come from the
		// fields filled by getCommonValues; the glucose readings and all other answers come from
		// valueMap through valueCodeList.
		try {
			String valueCodeList[] = { "AI-00001059", "AI-00001060", "AI-00000034", "AI-00000009", "AI-00000173",
					"AI-00000002", "AI-00000013", "AI-00000021", "AI-00000022", "AI-00000958", "AI-00000891",
					"AI-00000938", "AI-00001131", "AI-00000268", "AI-00000874", "AI-00000917", "AI-00000908",
					"AI-00000913", "AI-00001061", "AI-00000912" };
			// Declared outside the map check so the diagnosis test after the loop can read them;
			// they stay 0 when their answers are missing, which keeps that test false.
			double KeFu = 0;
			double Chi = 0;
			if (valueMap != null && valueMap.size() != 0) {
				// sexValue is only compared with 2 for the two female-only items; Integer.parseInt
				// throws on a non-numeric sex value, ending the method in the catch before
				// anything is scored.
				int sexValue = 0;
				if (!TextUtils.isEmpty(sex)) {
					sexValue = Integer.parseInt(sex);
				}
				/*****************************************************************************************************************/
				if (!TextUtils.isEmpty(birthday)) {
					// Writes the birthday back under the code getCommonValues read it from, then
					// uses it for the age field.
					valueMap.put("AI-00000388", birthday);
					age = AgeUtil.getAge(birthday);
					// 40岁以下：1分；40~60岁：2分；>60岁：3分
					if (age < 40) {
						itemScores[2] = 1.0;
					} else if (age >= 40 && age <= 60) {
						itemScores[2] = 2.0;
					} else {
						itemScores[2] = 3.0;
					}
					elementsList.add(age + "岁");
					harmsMap.put(
							age + "岁",
							"年龄与糖尿病发病率呈正相关，尤其是2型糖尿病，40岁以后糖尿病发病风险逐年增高，年龄越大，发病率越高。主要与增龄导致的代谢减低有关。");
				}
				/*****************************************************************************************************************/
				String kefu = valueMap.get(valueCodeList[0]);
				if (kefu != null) {
					// Example: a fasting reading of 6.5 adds 20 to slot 7 as 空腹血糖偏高, 7.2 adds 100
					// as 空腹血糖高, and 5.8 adds nothing.
					KeFu = Double.parseDouble(kefu);
					// 6.1~6.9:20分；≥7.0:100分
					if (KeFu >= 6.1 && KeFu < 7.0) {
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
					// Example: a post-meal reading of 9.0 adds 20 to slot 7 as 餐后血糖偏高 and 12.0
					// adds 100 as 餐后血糖高; 7.0 adds nothing.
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
				// Hyperlipidaemia, coronary disease and cerebrovascular disease each add 3 to slot
				// 5 on "Y", the same weight as hypertension.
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
				// The two pregnancy-related items count only when sexValue is 2: polycystic ovary
				// syndrome adds 3 and 巨大儿/妊娠糖尿病 adds 7, both to slot 5.
				if (Dnndzhz != null) {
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
				// Insomnia counts "Y" as yes, unlike the "1" answers of the three items before it.
				if (shimian != null && shimian.equals("Y")) {
					itemScores[8] += 2.0;
					elementsList.add("失眠");
					harmsMap.put("失眠", "睡眠时间不足不仅增加糖尿病的发生，而且会增加糖尿病并心脑血管并发症的发病风险。睡眠时间每晚少于6小时，糖尿病的患病风险会增加约2倍。");
				}// N：无Y：有

				// bmi
				// 超重：1分；肥胖：3分
				if (!TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)) {
					// Writes height and weight back under their codes, then reuses the bmi from
					// getCommonValues. Example: 170 cm and 80 kg give about 27.7, which adds 1 as
					// 超重.
					valueMap.put("AI-00000036", height);
					valueMap.put("AI-00000037", weight);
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
					// The sex string is compared directly; putting the constant first means a null
					// sex field makes equals return false instead of throwing. Example: a woman
					// with 86 adds 3 to slot 8.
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

			
			// Slot total added into the score field; both the percentages and the bands below read
			// it.
			for (int i = 0; i < itemScores.length; i++) {
				score += itemScores[i];
			}

			// 计算百分比
			for (int i = 0; i < itemScores.length; i++) {
				// Percentages are filled before the level is chosen here, unlike the other
				// methods; neither step changes score, so the order does not affect either result.
				itemList[i] = Math.round((itemScores[i] / score)*100);
			}
			// 判断风险等级
			// 糖尿病诊断标准
			if (KeFu >= 7.0 || Chi >= 11.1) {
				level = 2;
				tips = "您已经达到糖尿病诊断标准，请立即就医进行糖耐量、胰岛素分泌指数等检查，以明确诊断。（若已确诊过糖尿病请忽略此提醒）。";
			}
			// These bands run after the diagnosis check. A diagnostic glucose adds 100, pushing
			// score past 45, and the last band is skipped when KeFu ≥ 7.0 or Chi ≥ 11.1, so the
			// diagnosis text survives.
			if (score < 25) {
				// Example: age 50 (2), family history (7), overweight (1) and activity "3" (3)
				// total 13, level 0; a fasting reading of 6.5 adds 20 for 33, level 1.
				level = 0;
				tips = "您目前患糖尿病的风险较低，只要您继续保持良好的生活方式，注意饮食，坚持运动，一定可以远离糖尿病！";
			} else if (score >= 25 && score <= 45) {
				level = 1;
				tips = "您目前患糖尿病的风险较高，必须长期控制饮食、加强锻炼、保护胰岛，方可推迟糖尿病的发生！同时，鉴于您属于糖尿病高危人群，因此建议您半年做一次糖尿病筛查（糖耐量试验），定期检测空腹及餐后两小时血糖，以便及早发现高血糖，及早采取治疗措施。";
			} else if (score > 45 && (KeFu < 7.0 && Chi < 11.1)) {
				level = 2;
				tips = "您患糖尿病的可能性极高，或可能已经出现血糖异常，建议马上做糖尿病筛查（检测空腹及餐后2小时血糖；或做糖耐量试验），以便尽早采取治疗措施，远离并发症。";
			}
		} catch (Exception e) {
			// An exception ends the method here, for example when a glucose or waist answer is not
			// numeric, leaving earlier results in place.
			e.printStackTrace();
		}
	}

	


    /**
     * Diabetic foot assessment. Sex, birthday, height, weight and bmi come from the fields filled
     * by getCommonValues; every other answer is read from valueMap through ids into the reused
     * locals keySur, surStr and out, with one block per code.
     */
    private void diabeticFootDisease() {
        try {
            // Positional code list; each block reads ids[n] in order, so an inserted entry shifts
            // every later question onto the wrong code.
            String[] ids = {"AI-00000073", "AI-00001229", "AI-00000280", "AI-00000284", "AI-00000300", "AI-00000009",
                    "AI-00000173", "AI-00000013", "AI-00000002", "AI-00000471", "AI-00000219", "AI-00000235",
                    "AI-00000234", "AI-00000342", "AI-00000830", "AI-00000231", "AI-00000229", "AI-00000230",
                    "AI-00000810", "AI-00000828", "AI-00001158", "AI-00001159", "AI-00001160", "AI-00001161",
                    "AI-00000222", "AI-00000233", "AI-00000958", "AI-00000987", "AI-00000980", "AI-00000984",
                    "AI-00000982", "AI-00000983", "AI-00000993", "AI-00000994", "AI-00000981"};
            if (valueMap != null && valueMap.size() != 0) {
                // 性别
                if (!TextUtils.isEmpty(sex)) {
                    // Any non-empty sex other than "1" falls to the else branch and scores 1 as 女,
                    // unlike the methods that test for "2" explicitly.
                    valueMap.put("AI-00000330", sex);
                    if (sex.equals("1")) {
                        itemScores[1] = 3;
                        elementsList.add("男");
                        harmsMap.put("男", "有数据显示，男性比女性患足病的几率要高。");
                    } else {
                        itemScores[1] = 1;
                        elementsList.add("女");
                        harmsMap.put("女", "有数据显示，男性比女性患足病的几率要高。");
                    }
                }
                // 年龄
                if (!TextUtils.isEmpty(birthday)) {
                    valueMap.put("AI-00000388", birthday);
                    age = AgeUtil.getAge(birthday);
                    // Bands: under 40 scores 1, 40 to 60 scores 3, above 60 scores 5. The points
                    // are always added, but the label only from 40 up, so a 35-year-old gets 1
                    // point in slot 2 with no listed factor.
                    if (age < 40) {
                        itemScores[2] = 1;
                    } else if (age >= 40 && age <= 60) {
                        itemScores[2] = 3;
                    } else {
                        itemScores[2] = 5;
                    }
                    if (age >= 40) {
                        elementsList.add(age + "岁");
                        harmsMap.put(age + "岁", "随着年龄的增大,老年人足部的韧带松弛,脚面会越来越宽，血液循环越来越差，同时糖友们的免疫功能会受到不同程度的影响，抗感染能力减弱，即使是很小的伤口都会引发严重感染。");

                    }
                }
                // 确诊糖尿病年份
                String keySur = ids[0];
                String surStr = valueMap.get(keySur);
                if (surStr != null) {
                    // Bands: under 5 years adds 2, 5 to 9 adds 3, 10 and above adds 5 to slot 4,
                    // and the "<n>年" label is added for every duration. Example: 6 years adds 3
                    // and lists "6年".
                    int yearSur = AgeUtil.getAge(surStr + "-01");
                    if (yearSur < 5) {
                        itemScores[4] += 2;
                    } else if (yearSur >= 5 && yearSur < 10) {
                        itemScores[4] += 3;
                    } else {
                        itemScores[4] += 5;
                    }
                    elementsList.add(yearSur + "年");
                    harmsMap.put(yearSur + "年", "糖尿病人随着病程的增加，高血糖对下肢血管及神经的侵蚀越发严重，会引起下肢血管的狭窄或梗阻，致使下肢循环受阻，下肢逐渐出现疼痛、麻木、跛行、脚趾发凉等缺血缺氧症状，随着缺血的进一步加重，则会引起足部缺血性溃疡的发生，引发糖尿病足。");
                }
                // 最近一次糖化血红蛋白
                keySur = ids[1];
                surStr = valueMap.get(keySur);
                String out;
                if (surStr != null) {
                    // Parsing first means a non-numeric answer throws into the catch; the
                    // comparisons that follow use the original text, with "1" adding 3 and "2"
                    // adding 5 to slot 7, and "3" adding no label.
                    double doubleHbAl = Double.parseDouble(surStr);
                    out = "";
                    if (surStr.equals("1")) {
                        itemScores[7] += 3;
                        out = "糖化偏高";
                    } else if (surStr.equals("2")) {
                        itemScores[7] += 5;
                        out = "糖化高";
                    }
                    if (!surStr.equals("3")) {
                        elementsList.add(out);
                        harmsMap.put(out, "糖化血红蛋白（HbAlc）反映近2~3个月的血糖控制情况，是判断糖尿病长期控制的良好指标。一般控制在7%以下。HbAlc每升高1%，糖尿病并发症的发病风险就会增加30%。");
                    }
                }
                // 糖尿病肾病
                keySur = ids[2];
                surStr = valueMap.get(keySur);
                // Conditions on "Y" add to slot 5: diabetic kidney disease, retinopathy and
                // peripheral neuritis 5 each; hypertension, dyslipidaemia, cerebrovascular disease
                // and coronary disease 3 each.
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[5] += 5;
                    out = "糖尿病肾病";
                    elementsList.add(out);
                    harmsMap.put(out, "已经有严重的肾功能衰竭或视网膜病变，这代表患者的血管、神经损伤已经非常严重，糖尿病足发病风险较高。");
                }
                // 视网膜病变
                keySur = ids[3];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[5] += 5;
                    out = "视网膜病变";
                    elementsList.add(out);
                    harmsMap.put(out, "已经有严重的肾功能衰竭或视网膜病变，这代表患者的血管、神经损伤已经非常严重，糖尿病足发病风险较高。");
                }
                // 末梢神经炎
                keySur = ids[4];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[5] += 5;
                    out = "末梢神经炎";
                    elementsList.add(out);
                    harmsMap.put(out, "出现末梢神经炎往往存在全身血管、神经病变，影响足部对危险因素的感知，并且供血减少，非常容易出现足部损伤和溃疡。");
                }
                // 高血压
                keySur = ids[5];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[5] += 3;
                    out = "高血压";
                    elementsList.add(out);
                    harmsMap.put(out, "高血压会促进动脉硬化，加速足部血管的病变。");
                }
                // 血脂异常
                keySur = ids[6];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[5] += 3;
                    out = "血脂异常";
                    elementsList.add(out);
                    harmsMap.put(out, "高血脂容易使血液流动不畅，进而可造成足部供血不足，甚至动脉/静脉阻塞，造成足部组织坏死。");
                }
                // 脑血管病
                keySur = ids[7];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[5] += 3;
                    out = "脑血管病";
                    elementsList.add(out);
                    harmsMap.put(out, "糖尿病足患者常合并冠心病，反之，有心脑血管病也应警惕糖尿病足。");
                }
                // 冠心病
                keySur = ids[8];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[5] += 3;
                    out = "冠心病";
                    elementsList.add(out);
                    harmsMap.put(out, "糖尿病足患者常合并冠心病，反之，有心脑血管病也应警惕糖尿病足。");
                }
                // 间歇性跛行
                keySur = ids[9];
                surStr = valueMap.get(keySur);
                // 间歇性跛行 adds 3 to slot 6 on "Y", and each later foot sign up to 皮肤干燥开裂 adds 2.
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 3;
                    out = "间歇性跛行";
                    elementsList.add(out);
                    harmsMap.put(out, "“间歇性跛行”是下肢血流量严重不足的信号，如不加以正确治疗，下肢血管持续硬化、管腔进一步狭窄、闭塞，下肢严重缺血缺氧，极易发生糖尿病足。");
                }
                // 足部易受伤
                keySur = ids[10];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "足部易受伤";
                    elementsList.add(out);
                    harmsMap.put(out, "糖尿病患者足部的末梢神经反应迟钝,不会有明显的疼痛反应,易造成足部受伤；其次，糖尿病患者伤口难愈合，容易引起反复感染。");
                }
                // 足部疼痛
                keySur = ids[11];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "足部疼痛";
                    elementsList.add(out);
                    harmsMap.put(out, "长期高血糖使神经细胞受损，容易出现周围神经病变。周围神经病变不仅会造成足部疼痛，若不及时治疗，神经细胞进一步受损，还会引起足部对温度、触觉、痛觉等感知迟钝，极易受到外部损伤，而引起溃疡、感染。");
                }
                // 足部灼热
                keySur = ids[12];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "足部灼热";
                    elementsList.add(out);
                    harmsMap.put(out, "长期高血糖使神经细胞受损，容易出现周围神经病变。周围神经病变不仅会造成足部疼痛，若不及时治疗，神经细胞进一步受损，还会引起足部对温度、触觉、痛觉等感知迟钝，极易受到外部损伤，而引起溃疡、感染。");
                }
                // 足部踩棉感
                keySur = ids[13];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[0] += 2;
                    out = "踩棉感";
                    elementsList.add(out);
                    harmsMap.put(out, "长期高血糖使神经细胞受损，容易出现周围神经病变。周围神经病变不仅会造成足部疼痛，若不及时治疗，神经细胞进一步受损，还会引起足部对温度、触觉、痛觉等感知迟钝，极易受到外部损伤，而引起溃疡、感染。");
                }
                // 足部袜套感
                keySur = ids[14];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "足部袜套感";
                    elementsList.add(out);
                    harmsMap.put(out, "长期高血糖使神经细胞受损，容易出现周围神经病变。周围神经病变不仅会造成足部疼痛，若不及时治疗，神经细胞进一步受损，还会引起足部对温度、触觉、痛觉等感知迟钝，极易受到外部损伤，而引起溃疡、感染。");
                }
                // 足部感觉
                keySur = ids[15];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "感觉迟钝";
                    elementsList.add(out);
                    harmsMap.put(out, "痛觉减退非常危险，当足部受到：割伤、烧伤、碰伤、磨破、水泡等损害时，不能正确的传导信号，此时，发生糖尿病足的风险就会大大提高。");
                }
                // 足部冰凉
                keySur = ids[16];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "足部冰凉";
                    elementsList.add(out);
                    harmsMap.put(out, "末梢血液循环不好会导致皮肤干、冷、脱皮。而血管神经病变是糖尿病足的发病基础。");
                }
                // 足部麻木
                keySur = ids[17];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "足部麻木";
                    elementsList.add(out);
                    harmsMap.put(out, "足部麻木提示周围血管及神经出现病变，而血管神经病变是糖尿病足的发病基础。");
                }
                // 足部发紫
                keySur = ids[18];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "足部发紫";
                    elementsList.add(out);
                    harmsMap.put(out, "足部皮肤颜色发红甚至发紫是下肢血管病变、血液循环不畅的表现，多提示足部缺血缺氧，应立即就医治疗。");
                }
                // 足部皮肤变薄
                keySur = ids[19];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "足部皮肤变薄";
                    elementsList.add(out);
                    harmsMap.put(out, "足部皮肤发亮变薄提示周围血管病变，是糖尿病足的早期临床表现。");
                }
                // 足部脚气
                keySur = ids[20];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "有脚气";
                    elementsList.add(out);
                    harmsMap.put(out, "脚气反复发作，有时长水疱有时糜烂有时有裂口，病菌的侵袭、感染可能演变成溃疡，使糖足发作。");
                }
                // 灰趾甲
                keySur = ids[21];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "灰趾甲";
                    elementsList.add(out);
                    harmsMap.put(out, "糖尿病时，身体的抵抗力较低，比其他人更容易得灰趾甲，而脆弱的灰趾甲很容易损伤引起足部的溃疡。");
                }
                // 鸡眼
                keySur = ids[22];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "鸡眼";
                    elementsList.add(out);
                    harmsMap.put(out, "鸡眼让脚底局部皮肤受压增大，出现组织损伤，甚至溃疡。");
                }
                // 嵌甲
                keySur = ids[23];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "嵌甲";
                    elementsList.add(out);
                    harmsMap.put(out, "嵌在肉里的趾甲很容易刺伤皮肤，引起出血甚至感染。");
                }
                // 足部畸形
                keySur = ids[24];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "足部畸形";
                    elementsList.add(out);
                    harmsMap.put(out, "脚部畸形，行走时双脚不能正常受力，局部压力过大会引起皮肤破溃。");
                }
                // 皮肤干燥开裂
                keySur = ids[25];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("Y")) {
                    itemScores[6] += 2;
                    out = "皮肤干燥开裂";
                    elementsList.add(out);
                    harmsMap.put(out, "皮肤干燥开裂会给细菌侵袭可乘之机，诱发足部溃疡。");
                }
                // 是否吸烟
                keySur = ids[26];
                surStr = valueMap.get(keySur);
                // Lifestyle items count "1" as yes and each adds 2 to slot 8: smoking, living
                // alone, walking barefoot, hot foot soaks, untrimmed nails, nails cut too short,
                // unchecked shoes, unwashed socks and ill-fitting shoes.
                if (surStr != null && surStr.equals("1")) {
                    itemScores[8] += 2;
                    out = "吸烟";
                    elementsList.add(out);
                    harmsMap.put(out, "吸烟不仅会损伤血管内皮，引起血管病变，而且还会引起血管痉挛，加重足部的缺血、缺氧。");
                }
                // 是否独自居住
                keySur = ids[27];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("1")) {
                    itemScores[8] += 2;
                    out = "独自居住";
                    elementsList.add(out);
                    harmsMap.put(out, "单独生活的老年人，由于不能够很好的照顾自己，同时糖尿病治疗的依从性也较差，所以比较容易发生糖尿病足。");
                }
                // 是否赤足走路
                keySur = ids[28];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("1")) {
                    itemScores[8] += 2;
                    out = "赤足走路";
                    elementsList.add(out);
                    harmsMap.put(out, "对于糖尿病患者，任何时候都不要赤足行走。因为糖尿病患者大都存在神经病变，感觉较迟钝，不能及时的躲避伤害。");
                }
                // 是否有使用过或用热水泡脚
                keySur = ids[29];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("1")) {
                    itemScores[8] += 2;
                    out = "热水泡脚";
                    elementsList.add(out);
                    harmsMap.put(out, "糖足时由于神经受损，皮肤对于温度变化很可能不敏感，即使水温很热也不觉得，容易引起烫伤。");
                }
                // 是否有修剪脚趾甲
                keySur = ids[30];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("1")) {
                    itemScores[8] += 2;
                    out = "不爱修剪趾甲";
                    elementsList.add(out);
                    harmsMap.put(out, "趾甲勿留过长，留太长的趾甲,往往容易勾绊到异物,从而使趾甲和甲床之间产生受伤点,造成趾甲和甲床的分离。糖尿病患者勾绊到异物时,由于足部的末梢神经反应迟钝,不会有明显的疼痛反应,造成患者受伤而不自知。");
                }
                // 是否修剪脚趾甲过短
                keySur = ids[31];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("1")) {
                    itemScores[8] += 2;
                    out = "趾甲修剪过短";
                    elementsList.add(out);
                    harmsMap.put(out, "如果趾甲剪得过短过深,趾甲旁边的软组织失去了趾甲的约束就会向内“野蛮生长”，等趾甲再长出来就容易插到里面引起嵌甲。");
                }
                // 是否不检查鞋子
                keySur = ids[32];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("1")) {
                    itemScores[8] += 2;
                    out = "不检查鞋子";
                    elementsList.add(out);
                    harmsMap.put(out, "如果鞋内有异物，走路时就会摩擦脚部造成损伤，因此要在穿鞋前仔细检查鞋子，把异物倒出。");
                }
                // 是否鞋袜不常换洗
                keySur = ids[33];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("1")) {
                    itemScores[8] += 2;
                    out = "袜子不常换洗";
                    elementsList.add(out);
                    harmsMap.put(out, "脚每天都会分泌汗液等物质，如果不及时更换鞋袜，在又闷又湿的环境里，病菌大量繁殖很容易诱发脚气发作。");
                }
                // 是否穿鞋不合适
                keySur = ids[34];
                surStr = valueMap.get(keySur);
                if (surStr != null && surStr.equals("1")) {
                    itemScores[8] += 2;
                    out = "穿鞋不合适";
                    elementsList.add(out);
                    harmsMap.put(out, "鞋子挤脚或者穿起来不舒服，容易使脚趾受到挤压、脚掌受力过大，引起双脚的磨损和胼胝的形成，而这些都是溃疡的重要诱因。");
                }
                // Writes height and weight back, then uses the bmi from getCommonValues: 24 up to
                // below 28 adds 1 as 超重 and 28 and above adds 2 as 肥胖.
                if (!TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)) {
                    valueMap.put("AI-00000036", height);
                    valueMap.put("AI-00000037", weight);
                    if (bmi >= 24) {
                        if (bmi < 28) {
                            itemScores[8] += 1;
                            out = "超重";
                        } else {
                            itemScores[8] += 2;
                            out = "肥胖";
                        }
                        elementsList.add(out);
                        harmsMap.put(out, "肥胖会增加下半身的负担，增加足部的压力。适当的减肥，可以降低足部的承受压力。");
                    }
                }
            }
            for (int q = 0; q < itemScores.length; q++) {
                score += itemScores[q];
            }
            // Bands: below 25 level 0, 25 to 45 level 1, above 45 level 2. Example: a man (3) aged
            // 65 (5) with 12 years of diabetes (5), answer "2" for the HbA1c item (5),
            // hypertension (3), foot numbness (2) and smoking (2) totals 25, level 1.
            if (score < 25) {
                level = 0;
                tips = "您目前患糖足的风险较低，请继续保持正确的生活习惯，关注足部健康。";
            } else if (score >= 25 && score <= 45) {
                level = 1;
                tips = "您目前患糖足的风险较高，应尽早预防，延缓足部并发症的发生。因此建议一年做一次糖足筛查，控制好血糖，积极治疗相关疾病，做好足部的养护。";
            } else if (score > 45) {
                level = 2;
                tips = "您患糖足的可能性极高，建议马上做糖足筛查（下肢血管彩超、踝肱指数、神经肌电图等）以便尽早采取治疗措施，避免病情恶化。";
            }
            // 各项得分占总分的百分比
            for (int q = 0; q < itemScores.length; q++) {
                // Rounded per-slot shares; in the 25-point example slots 2, 4 and 7 at 5 each give
                // 20 apiece.
                itemList[q] = Math.round(itemScores[q] / score * 100);
            }
        } catch (Exception e) {
            // An exception ends the method here with whatever slots, labels and level were already
            // set.
            e.printStackTrace();
        }
    }

    /**
     * Empty until a scoring method reaches its band step; an index outside 0 to 7 leaves it empty.
     */
    public String getTips() {
        return tips;
    }

    /**
     * Sum of all nine slots; single answers can add 100, so the total is not capped at 100.
     */
    public double getScore() {
        return score;
    }

    /**
     * Returns the bean's own list, so changes made by the caller alter the stored factors; its
     * order follows the order in which the scoring method tested the answers.
     */
    public List<String> getElementsList() {
        return elementsList;
    }

    /**
     * Keyed by the labels in elementsList; putting the same label twice keeps only the last
     * explanation while the list keeps both entries.
     */
    public Map<String, String> getHarmsMap() {
        return harmsMap;
    }

    /**
     * Whole-number percentages stored as floats in the same index order as itemScores; rounding
     * means they need not add up to exactly 100.
     */
    public float[] getItemList() {
        return itemList;
    }

    /**
     * 0, 1 or 2 from most scoring methods; rarefactionOfBoneDisease can also set 3.
     */
    public int getLevel() {
        return level;
    }

    public Map<String, String> getValueMap() {
        return valueMap;
    }

    /**
     * Takes effect only for a later getDetails call; it replaces the map but leaves score, slots,
     * factors and level from any earlier call in place, so they keep accumulating.
     */
    public void setValueMap(Map<String, String> valueMap) {
        this.valueMap = valueMap;
    }
}
