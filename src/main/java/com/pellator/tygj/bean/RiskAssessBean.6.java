package com.pellator.tygj.bean;

import android.text.TextUtils;
import com.pellator.tygj.utilLogic.standard.AgeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one person's inputs and the risk results derived from them. The nine slots of itemScores
 * and itemList line up by index.
 */
public class RiskAssessBean {
	
	private String birthday;   //出生日期
	
	private String sex;        //性别
	
	private int age=0;        //年龄
	
	private String height;     //身高
	
	private String weight;     //体重
	
	private double bmi=0;         //体质指数
	
	private Map<String, String> valueMap = new HashMap<String, String>();
	
	private String tips="";       //最终结果提示信息
	
	private String diabetesClass;  //糖尿病分型
	
	private double score=0.0;          //总评分
	
	private List<String> elementsList=new ArrayList<String>(); //患病风险因子
	
	private Map<String,String> harmsMap=new HashMap<String,String>(); //记录每个字段的危害
	
	private float[] itemList=new float[9];//九项各自占总分的百分比
	
	private double[] itemScores={0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0};//记录每个值中分别对应多少分
	
	private int level=0; //患病风险等级

	/**
	 * 根据录入的指标值评估骨质疏松症风险，生成风险因子、危害说明、等级和提示语。
	 */
	private void rarefactionOfBoneDisease() {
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
			
			// With a null or empty valueMap, no factor is scored, even when sex or birthday are
			// set. Score then stays 0 and the low-risk tips apply.
			if (null != valueMap && valueMap.size() != 0) {

				int sexVal = 0;
				// The sex and birthday fields are copied into valueMap under their codes. Later
				// reads of valueMap therefore see them.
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
					if (age >= 40) {
						
						// Age bands: 40–49 scores 3, 50–64 scores 5, and 65 or over scores 10.
						// Under 40 adds nothing.
						if(age>=40&&age<50){
							itemScores[2] = 3;
						}else if(age>=50&&age<65){
							itemScores[2] = 5;
						}else{
							itemScores[2] = 10;
						}
						
						// The label carries the age, e.g. "45岁". It is also the harmsMap key.
						elementsList.add(age + "岁");
						harmsMap.put(age + "岁",
								"40岁以后，骨量加速流失，随着年龄增长，骨质疏松症的发病率增加。 50岁以上人群中，大约每4个人中就有1人患骨质疏松。");
					}
				}
				if (!TextUtils.isEmpty(height)&&!TextUtils.isEmpty(weight)) {
					// Height and weight only gate this test. The value compared is the bmi field
					// as it stands.
					if(bmi<=18.4){
						valueMap.put("AI-00000036", height);
						valueMap.put("AI-00000037", weight);
						itemScores[8] += 1;
						elementsList.add("消瘦");
						harmsMap.put("消瘦", "体重较低者，骨质疏松症发生风险增加。");
					}	
				}
				String AI_000327Value=valueMap.get(AI_000327);
				// Lifestyle flags count when the value is "1". History and disease flags count
				// when it is "Y".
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
					// A non-numeric T value throws here. The catch below then skips every later
					// factor, the score and the level.
					double bone_mineral_density = Double.parseDouble(AI_000338Value);
					if (bone_mineral_density < -1) {
						// T strictly between -2 and -1, e.g. -1.5, scores 20. T of -2 or below,
						// e.g. -2 or -3, scores 100. T of -1 or above scores nothing.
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
				if (null != AI_000339Value && AI_000339Value.equals("Y")) {
					itemScores[6] += 20;
					elementsList.add("变矮或驼背");
					harmsMap.put("变矮或驼背", "身高缩短提示有可能已患上骨质疏松症。");
				}
				String AI_000340Value=valueMap.get(AI_000340);
				if (null != AI_000340Value && AI_000340Value.equals("Y")) {
					itemScores[3] += 3;
					elementsList.add("骨质疏松家族史");
					harmsMap.put("骨质疏松家族史", "有骨质疏松家族史者发生骨质疏松症的风险较高。");
				}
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
				// Kidney function counts only for the value "3".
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
				String AI_000351Value=valueMap.get(AI_000351);
				if (null != AI_000351Value && AI_000351Value.equals("Y")) {
					itemScores[0] += 5;
					elementsList.add("服激素类药物");
					harmsMap.put("服激素类药物",
							"激素类药物可引起药物性骨质疏松症。");
				}
				String AI_000349Value=valueMap.get(AI_000349);
				// Menopause is scored only when sex was "2".
				if (null != AI_000349Value&&AI_000349Value.equals("Y")&&sexVal == 2) {
					itemScores[0] += 5;
					elementsList.add("绝经");
					harmsMap.put("绝经",
							"绝经后，雌激素水平急剧下降。雌激素能够保持骨钙含量，维持骨质，雌激素水平降低是女性患骨质疏松症的主要原因。");
				}
			}
			for (int i = 0; i < itemScores.length; i++) {
				score += itemScores[i];
			}
			// A T value of -2 or below already adds 100 to itemScores[7]. The score ladder below
			// therefore lands on level 2 or 3 and replaces these tips.
			if(null!=valueMap&&null!=valueMap.get(AI_000338)&&Double.parseDouble(valueMap.get(AI_000338))<=-2){
				tips = "您已经达到骨质疏松症诊断标准，请立即就医进行糖耐量、胰岛素分泌指数等检查，以明确诊断。（若已确诊过骨质疏松症请忽略此提醒）。";
				level = 3;
			}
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
				// Each slot's share of the total, rounded. For example, 5 of 20 gives 25. With
				// score 0 the division is NaN, which Math.round turns into 0.
				itemList[j]=(float)Math.round(itemScores[j]/score*100);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
