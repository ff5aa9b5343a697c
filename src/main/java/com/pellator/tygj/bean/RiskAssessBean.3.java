package com.pellator.tygj.bean;

import com.pellator.tygj.utilLogic.standard.AgeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiskAssessBean {

	private int age = 0;
	private double bmi = 0;

	private Map<String, String> valueMap = new HashMap<String, String>();

	private String tips = "";
	private double score = 0;

	private List<String> elementsList = new ArrayList<String>();
	private Map<String, String> harmsMap = new HashMap<String, String>();

	/**
	 * Same length as itemScores; filled at the end with each slot's rounded percentage of the
	 * total score.
	 */
	private float itemList[] = new float[9];
	/**
	 * Slots used below: 0 menopause, 1 sex, 2 age and family history, 5 comorbidities, 6 joint
	 * pain, 7 uric acid, 8 weight and lifestyle.
	 */
	private double itemScores[] = { 0, 0, 0, 0, 0, 0, 0, 0,  0 };// 各项权重得分
	private int level = 0;

	/**
	 *  高尿酸风险评估
	 */
	private void hypeluricemiaDisease() {
		// Any parse failure below lands in the catch and skips the summing, so score stays 0,
		// level stays 0 and tips stays empty.
		try {
			// The code relies on these positions: 0 sex, 1 birthday, 2 height, 3 weight, 15 uric
			// acid, and so on. Reordering changes which answer is scored.
			String[] itemCodes = { "AI-00000330", "AI-00000388", "AI-00000036", "AI-00000037", "AI-00000268",
						"AI-00000093", "AI-00000891", "AI-00000967", "AI-00000968", "AI-00001004", "AI-00000877", 
						"AI-00001008", "AI-00001003", "AI-00000875", "AI-00000958", "AI-00000381", 
						"AI-00000016", "AI-00000171", "AI-00000009", "AI-00000173", "AI-00000072", "AI-00000002", "AI-00000409",
						"AI-00000280", "AI-00000176","AI-00000177","AI-00000178","AI-00000179","AI-00000180"};

			// An empty or null map skips every factor, so score stays 0 and the low-risk branch is
			// taken.
			if (valueMap != null && valueMap.size() != 0) { // 患者已填充健康档案
				
				// Stays 0 when the answer is missing, and 0 matches neither the 1 nor the 2
				// thresholds below.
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

				String birthday = valueMap.get(itemCodes[1]); // 出生日期
				if (birthday != null) {
					age = AgeUtil.getAge(birthday);
					if (sex == 1 && age > 40) {
						// Assigned rather than added. It must run before the family-history "+= 4"
						// on the same slot, or that point would be lost.
						itemScores[2] = 3;
						// The label carries the age, for example "45岁", so it is also a distinct
						// harmsMap key.
						elementsList.add(age+"岁");
						harmsMap.put(age+"岁", "男性40周岁以后，痛风的发病率会明显提高。初次发病年龄一般在40-50周岁。");
					}
				}
				
				String height = valueMap.get(itemCodes[2]);// 身高
				String weight = valueMap.get(itemCodes[3]); // 体重
				if (height != null && weight != null) {
					// Height is read as whole centimetres, so "170.5" throws. Example: 170 cm and
					// 65 kg give 65 / (1.7 × 1.7) ≈ 22.5, which scores nothing.
					float h = Integer.parseInt(height)/100.0f;
					double w = Double.parseDouble(weight);
					bmi = w/(h*h);
					if (bmi >= 24) { // 体重（超重）
						String element = "";
						// 24 ≤ BMI < 28 adds 2. BMI ≥ 28 adds 4. Example: 170 cm and 80 kg give
						// about 27.7, which adds 2.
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
					// Adds to slot 8 on top of any BMI points, so an obese person with a large
					// waist gets 8.
					if ((sex == 1 && a >= 90) || ((sex == 2 && a >= 85))) { // 体重（腰围超标）
						itemScores[8] += 4;
						elementsList.add("腰围超标");
						harmsMap.put("腰围超标",  "肥胖者痛风的发生率约比正常人高50％。");
					}
				}
				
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
				
				// Set after the sex-dependent lifestyle checks. With no birthday, uric acid uses
				// the male thresholds and menopause cannot score.
				if (birthday == null) {
					sex = 1;
				}

				/**************** 血尿酸 ***************/
				value = valueMap.get(itemCodes[15]); // 血尿酸
				if (value != null) { 
					double a1 = Double.parseDouble(value);
					// Men score 21 above 350 and up to 420, and 100 above 420. Women score 21
					// above 320 and up to 360, and 100 above 360.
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
				if (value != null) { // 绝经
					if (value.equals("Y") && sex == 2) {
						itemScores[0] += 3;
						elementsList.add("绝经");
						harmsMap.put("绝经", "进入绝经期，雌激素迅速下降，使得痛风的发病率快速提高。备注：雌激素能促进尿酸排泄，并有抑制关节炎发作的作用。");
					}
				}

				/**************** 高尿酸家族史 ***************/
				value = valueMap.get(itemCodes[17]); // 高尿酸家族史
				if (value != null) { // 高尿酸家族史
					if (value.equals("Y")) {
						itemScores[2] += 4;
						elementsList.add("高尿酸家族史");
						harmsMap.put("高尿酸家族史", "如果父母一方患了痛风，子女40%~50%会患痛风；若父母双方均患痛风，则子女患痛风高达75%。");
					}
				}

				/**************** 高血压 ***************/
				value = valueMap.get(itemCodes[18]); // 患高血压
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
					// Types 1 and 2 score the same 2 points and differ only in the label.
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
				// score is never reset here, so it adds to whatever the field already holds.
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
				// Example: slot 8 = 6 with score = 25 gives 24. When score is 0, 0.0 / 0.0 is NaN
				// and Math.round returns 0.
				itemList[i] = Math.round(itemScores[i] / score * 100);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
