/*
 * Builds the list of health issues shown for a user. getMyIssue gathers diet, sport and other
 * mistakes, both past and present, from three pairs of helper classes and merges them into one
 * list. It then turns each merged mistake into a HealthIssueEntity that holds the issue name, an
 * advice text picked by setPrinciple, and the behaviour records flattened out of a two-level map.
 * The Context given to the constructor is passed to every helper, and the code-to-archive-value
 * map is read only by zhuanhuan. The merged list is kept in a field that each getMyIssue call
 * replaces.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.bean.MistakeBean;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthIssueUtils {
	/**
	 * Maps a manifestation code to its archive value. zhuanhuan looks codes up here and gets null
	 * for any code absent from the map. The map is stored as given, so later changes the caller
	 * makes to it are seen here.
	 */
	private Map<String, CustArchiveValueOld> codeValue;
	/**
	 * Passed unchanged to each mistakes helper created in getHealthIssueEntity and getMyIssue.
	 */
	private Context context;
	/**
	 * Null until the first getMyIssue call; each call replaces it with a fresh merge, and it keeps
	 * the last merge afterwards.
	 */
	private List<MistakeBean> allHistoryMistakesList;

	/**
	 * Both arguments are kept as given with no null check, so a null map only shows up later as a
	 * NullPointerException inside zhuanhuan.
	 */
	public HealthIssueUtils(Context context, Map<String, CustArchiveValueOld> codeValue) {
		super();
		this.context = context;
		this.codeValue = codeValue;
	}

	/**
	 * Runs the diet, sport and other current-mistake lookups in that order but stores none of
	 * their results. Nothing is ever added to entityList, so the returned list is always empty.
	 */
	public List<HealthIssueEntity> getHealthIssueEntity() {
		List<HealthIssueEntity> entityList = new ArrayList<>();

		MistakesUtils mistakesUtils = new MistakesUtils(context);
		// 饮食   现存的问题
		mistakesUtils.getCurrentMistakes();

		// 运动
		SportMistakesUtil sportMistakesUtil = new SportMistakesUtil(context);
		sportMistakesUtil.getAllSportMistakes();
		// 其他
		OtherMistakesUtil otherMistakesUtil = new OtherMistakesUtil(context);
		otherMistakesUtil.getAllOtherMistakes();

		return entityList;
	}
	/**
	 * 饮食、运动、其他，所有目前存在 和 历史出现过的问题。
	 */
	public List<HealthIssueEntity> getMyIssue() {
		// Gets one entity per merged mistake, in merge order. It stays empty when every source
		// list is null or empty.
		List<HealthIssueEntity> myIssueEntity = new ArrayList<>();
		// 饮食   现存的问题安排
		MistakesUtils mistakesUtils = new MistakesUtils(context);
		// Diet results come back as MistakesEntity and need changeData to become MistakeBean
		// lists, whereas the sport and other helpers already return MistakeBean lists.
		List<MistakesEntity> entityList = mistakesUtils.getHistoryMistakes();// 饮食的历史问题记录
		List<MistakesEntity> currentList = mistakesUtils.getCurrentMistakes();// 饮食的目前问题记录
		// 需要处理的数据集中在这里,将对象转化为 List<MistakeBean>
		List<MistakeBean> cList_diet =  mistakesUtils.changeData(currentList);
		List<MistakeBean> hList_diet = mistakesUtils.changeData(entityList);;

		// 运动
		SportHistoryMistakesUtil sHistoryMistakesUtil = new SportHistoryMistakesUtil(context);
		// Sport history comes from one helper and current sport mistakes from another, mirroring
		// the history/current pair on the diet side.
		List<MistakeBean> hList_sport = sHistoryMistakesUtil.getAllHistorySportMistakes();
		SportMistakesUtil sportMistakesUtil = new SportMistakesUtil(context);
		List<MistakeBean> sportMistakesList = sportMistakesUtil.getAllSportMistakes();

		// 其他  以前的问题
		OtherHistoryMistakesUtil otherHMistakesUtil = new OtherHistoryMistakesUtil(context);
		// Other-category history and current mistakes are likewise fetched from two separate
		// helpers.
		List<MistakeBean> hList_other = otherHMistakesUtil.getAllOtherHistoryMistakes();
		// 其他已有问题
		OtherMistakesUtil otherMistakesUtil = new OtherMistakesUtil(context);
		List<MistakeBean> otherHabitMistakesList = otherMistakesUtil.getAllOtherMistakes();

		// 历史问题的所有 问题，饮食、运动、其他
		allHistoryMistakesList = new ArrayList<>();
		// Null or empty sources are skipped, so addAll is never handed null.
		if (hList_diet != null && hList_diet.size()>0){
			allHistoryMistakesList.addAll(hList_diet);
		}
		if (cList_diet != null && cList_diet.size()>0){
			allHistoryMistakesList.addAll(cList_diet);
		}
		if (hList_sport != null && hList_sport.size()>0){
			allHistoryMistakesList.addAll(hList_sport);
		}
		if (sportMistakesList != null && sportMistakesList.size()>0){
			allHistoryMistakesList.addAll(sportMistakesList);
		}
		if (hList_other != null && hList_other.size()>0){
			allHistoryMistakesList.addAll(hList_other);
		}
		if (otherHabitMistakesList != null && otherHabitMistakesList.size()>0){
			allHistoryMistakesList.addAll(otherHabitMistakesList);
		}

		// 开始计算
		if (allHistoryMistakesList == null || allHistoryMistakesList.size() == 0){

		}else{
			// Each MistakeBean in the merged list becomes exactly one HealthIssueEntity.
			for (int i=0; i<allHistoryMistakesList.size(); i++){
				MistakeBean mistakeBean = allHistoryMistakesList.get(i);
				// Only the behaviour lists at the leaves of this two-level map are used; neither
				// the outer nor the inner keys are read.
				HashMap<String, HashMap<String, List<MistakeBean.BehaveBean>>> secondMistakesMap = mistakeBean.getSecondMistakesMap();

				// 开始处理每一个问题
				HealthIssueEntity entity = new HealthIssueEntity();
				// issue_name must be set before setPrinciple runs, because the advice text is
				// chosen by this name.
				entity.issue_name = mistakeBean.getFirstMistakeName();
				// Starting with an empty list means an issue with a null or empty second-level map
				// still gets a non-null, empty oldList.
				entity.oldList = new ArrayList<>();
				// 处理得出结论放入  healthIssueEntity.principle 中 方法

				setPrinciple(entity);
				// 解析数据得到 oldList
				if (secondMistakesMap != null && secondMistakesMap.size()>0){
					// HashMap iteration order is not defined, so the order of behaviours in
					// oldList need not match the order in which they were recorded.
					for ( Map.Entry<String, HashMap<String, List<MistakeBean.BehaveBean>>> map_v : secondMistakesMap.entrySet()) {
						HashMap<String, List<MistakeBean.BehaveBean>> map_1 = map_v.getValue();
						if (map_1 != null && map_1.size()>0){
							// 二级map的key不使用，只取其中的行为列表
							for ( Map.Entry<String, List<MistakeBean.BehaveBean>> map_1_v : map_1.entrySet()) {
								List<MistakeBean.BehaveBean> beanList = map_1_v.getValue();
								// Each leaf list must be non-null, since addAll(null) throws
								// NullPointerException. Example: one outer entry whose inner map
								// has two lists of 2 and 3 behaviours adds 5 items to oldList.
								entity.oldList.addAll(beanList);
							}
						}
					}
				}
				// The entity is added even when no principle matched and oldList is empty.
				myIssueEntity.add(entity);
			}
		}
		return myIssueEntity;
	}
	// 设置不同问题的处理原理
	private void setPrinciple(HealthIssueEntity entity){
		// Compares issue_name with each known name in turn, and the first matching branch wins.
		// Null or empty names are skipped by this check, and a name that matches no branch leaves
		// principle unassigned. Diet, sport and other issue names all go through this single
		// chain, whatever list they came from.
		if (!TextUtils.isEmpty(entity.issue_name)) {
			// Every branch except the fatty-acid one needs an exact, whole-string match, so a name
			// differing by even one character or punctuation mark gets no text.
			if ("很少用主食把关工具".equals(entity.issue_name)) {
				entity.principle = "主食把关工具可根据您的身体状况，筛选最适合的主食，并计算每餐主食量。使用主食把关工具，对主食种类和量进行合理控制，可以减少饮食导致的血糖波动。尤其当血糖控制不好，或首次吃某种新主食时，建议使用主食把关工具。";
			} else if ("很少用副食指导".equals(entity.issue_name)) {
				entity.principle = "副食指导会结合您的身体状况，告诉您每天该吃什么，各种食物的比例是多少。特别是血糖、血脂等指标控制不好时，建议使用副食指导，优化饮食结构。";
			} else if ("不控制饮食".equals(entity.issue_name)) {
				entity.principle = "饮食是影响血糖水平的重要因素。轻型糖尿病患者单纯采用营养治疗即可达到控制血糖的目的。合理控制饮食可保持血糖平稳，延缓高血脂、冠心病、脑卒中等并发症的发生。\n" +
						"1.使用主食把关工具，合理控制主食种类和量；\n" +
						"2.使用副食指导，优化饮食结构；\n" +
						"3.区分宜忌食物。宜吃食物：玉米、荞麦、燕麦、糙米等粗杂粮，大豆及豆制品，新鲜的蔬菜；忌吃食物：白糖、甜点心、蜜饯、甜饮料等，猪油、牛油、奶油等动物油脂，枣、香蕉、荔枝等含糖量高的水果；\n" +
						"4.合理分配餐次，定时、定量就餐，至少一日3餐，经常出现低血糖者考虑在正餐之间加餐；\n" +
						"5.慎选水果，柑橘、柚子、草莓、猕猴桃、梨等水果，适合在两餐之间食用，每天100-200克。\n" +
						"6.科学选肉类，首选鱼虾等水产品，次选禽肉，最后选畜肉，肉类总量控制在1-2两/天。";
			} else if ("过度节食".equals(entity.issue_name)) {
				entity.principle = "过度节食容易导致低血糖、乏力、营养不良、贫血等不良后果，还会加重糖、脂肪、蛋白质的代谢紊乱，不利于糖尿病病情的控制。\n" +
						"1.使用主食把关工具，合理控制主食种类和量；\n" +
						"2.使用副食指导，优化饮食结构；\n" +
						"3.合理选择主食，用糙米、玉米、杂豆或土豆、红薯等，代替1/3-1/2的精米白面类主食；\n" +
						"4.摄入足量蔬菜，每天吃300-500克新鲜蔬菜，尤其是绿叶蔬菜。";
			} else if ("经常在外就餐".equals(entity.issue_name)) {
				entity.principle = "一般吃同样的食物，在外就餐的餐后血糖比在家吃饭至少高出2mmol/L。经常在外就餐，容易加重糖尿病病情，所以，要尽量减少在外就餐次数。\n" +
						"1.注意荤素搭配。点餐时，注意荤素搭配，并提醒厨师不放糖、少放油；\n" +
						"2.巧选菜肴。选择蒸、煮、炖等方式烹调的菜，避免油炸或过油的菜；\n" +
						"3.改变进餐顺序。进餐时，先吃蔬菜类再吃主食；\n" +
						"4.合理选择饮品，用白开水或茶，代替酒和甜饮料；\n" +
						"5.餐后测血糖，逐渐筛选出适合的食物种类；\n" +
						"6.下一餐清淡饮食。在外就餐后，下一餐尽量清淡饮食。";
			} else if ("吃饭快".equals(entity.issue_name)) {
				entity.principle = "食物到达胃20分钟后，大脑才会收到吃饱的信号。如果吃饭太快，感觉到吃饱时，通常已经吃多了。餐后血糖高、肥胖、胃肠不适都与吃饭过快有关。\n" +
						"1.规律用餐。定时定量用餐，不要等特别饿了再吃饭；\n" +
						"2.增加膳食纤维丰富的食物，如粗杂粮、薯类、蔬菜等；\n" +
						"3.细嚼慢咽，小口吃饭，一口饭至少咀嚼20次；\n" +
						"4.控制就餐时间。早餐以15-20分钟为宜，中晚餐以30分钟左右为宜；\n" +
						"5.换只手用餐，换平时不习惯用的手，拿餐具用餐。";
			} else if ("晚餐丰盛".equals(entity.issue_name)) {
				entity.principle = "晚餐太丰盛，不利于血糖控制，容易导致热量摄入过多，引起超重或肥胖，增加冠心病、高血压等慢性病的发病风险。所以，应该合理安排晚餐，避免摄入过多热量。\n" +
						"1.晚餐采用偏素饮食，避免太油腻或肉类太多；\n" +
						"2.合理安排就餐时间，晚上8点以前吃晚餐，与睡觉时间最好间隔3小时以上；\n" +
						"3.保持七八分饱，避免过饱；\n" +
						"4.餐后运动。晚餐吃多了，要出去散步0.5-1小时。";
			} else if ("爱吃升糖快主食".equals(entity.issue_name)) {
				entity.principle = "黏米类（如糯米、黄黏米等）、白米粥或白面条等食物，会导致餐后血糖快速升高或下餐前的低血糖，不利于血糖控制，所以，应该尽量少吃或不吃这几类食物。\n" +
						"1.使用主食把关工具，计算此类食物的最佳食用量；\n" +
						"2.添加其它食材。做黏米类或白米粥时，添加糙米、燕麦、小红豆、绿豆等粗杂粮；\n" +
						"3.搭配蔬菜食用。黏米类、白米粥或白面条等作为主食时，搭配蔬菜或膳食纤维补充剂一起食用；\n" +
						"4.监测血糖。吃完升糖快的食物，注意监测血糖。";
			} else if ("饮酒".equals(entity.issue_name)) {
				entity.principle = "饮酒不利于血糖控制，过量饮酒会引起脂肪肝、肝硬化，增加高血压、心梗、脑卒中、猝死的风险。空腹饮酒还可导致低血糖。因此，不建议饮酒。\n" +
						"1.避免空腹饮酒，饮酒前至少吃些淀粉类的食物；\n" +
						"2.饮酒不过量。女性饮酒的酒精量不超过15克/天，男性不超过25克/天，每周不超过2次；\n" +
						"3.饮酒减主食，每喝1标准份酒（含10克酒精）需要减少20克主食（生重）；\n" +
						"4.监测血糖。饮酒后要监测血糖，注意区分醉酒和低血糖的表现。";
			} else if ("晚餐与入睡间隔过短".equals(entity.issue_name)) {
				entity.principle = "晚餐与睡觉时间间隔过短，一是影响食物的消化吸收，二是影响睡眠质量。晚餐后活动较少，还容易引起肥胖，不利于糖尿病病情的控制。因此，要合理安排就餐和睡觉时间。\n" +
						"1.合理安排晚餐时间，尽量在晚上8点以前吃晚餐；\n" +
						"2.晚餐采用偏素饮食，避免太油腻或肉类太多；\n" +
						"3.餐后运动。晚餐吃多了，要出去散步0.5-1小时；\n" +
						"4.控制好时间间隔，睡觉距离晚餐的时间间隔至少要3小时。";
			} else if ("碳水化合物超量".equals(entity.issue_name)) {
				entity.principle = "碳水化合物超量会直接引起血糖偏高，增加胰岛负担，不利于糖尿病病情控制。所以，应该严格控制主食、薯类或水果摄入量，避免碳水化合物超标。\n" +
						"1.换用较小餐具，进餐时，选用较小的碗、碟；\n" +
						"2.使用主食把关工具，计算每餐主食量；\n" +
						"3.改变进食顺序。进餐时，先吃蔬菜再吃主食，两餐之间吃水果；\n" +
						"4.添加主食伴侣。在主食中加入主食伴侣（主要是膳食纤维），增加饱腹感；\n" +
						"5.合理搭配主食。增加糙米、玉米、杂豆等粗杂粮的比例，减少精米白面类主食；\n" +
						"6.吃薯类减主食。比如：吃了一个蒸土豆（约100克），需要减掉30克的米饭或馒头。";
			} else if ("碳水化合物不足".equals(entity.issue_name)) {
				entity.principle = "碳水化合物是人体能量的主要来源。碳水化合物不足时，人体就会分解蛋白质和脂肪供能，引起代谢紊乱，加重糖尿病病情。所以，碳水化合物的摄入应该充足。\n" +
						"1.使用主食把关工具，计算每餐主食量；\n" +
						"2.合理选择主食。用糙米、玉米、杂豆或土豆、红薯等，代替1/3-1/2的精米白面类主食；\n" +
						"3.吃适量水果。每天吃100-200克低糖水果（柑橘、柚子、草莓、猕猴桃、梨等）。";
			} else if ("脂肪超标".equals(entity.issue_name)) {
				entity.principle = "脂肪为人体提供能量和必须脂肪酸，但是摄入过多不利于健康，会增加动脉硬化、冠心病、脑卒中等疾病的风险。因此，应该限制脂肪的摄入，尤其是饱和脂肪与反式脂肪。\n" +
						"1.合理选用烹调油。炒菜可选用菜籽油、花生油等，凉拌菜选择橄榄油或亚麻籽油；\n" +
						"2.限制烹调油量，每人每天烹调油用量25-30克；\n" +
						"3.改善烹饪方式，多用蒸、煮、炖等方法做菜，避免煎、炸等方式；\n" +
						"4.少吃猪肉，用鱼肉、鸡肉等代替；\n" +
						"5.每天吃坚果的量不超过50克；\n" +
						"6.远离反式脂肪，少吃或不吃各种点心、饼干、甜点、奶茶、薯片、方便面等食物。";
			} else if (entity.issue_name.contains("脂肪酸不足")) {
				// Only this branch tests containment instead of equality. Any name that includes
				// 脂肪酸不足 gets this text, provided no earlier exact-match branch has already taken
				// it, so moving it up the chain could change which text such names receive.
				entity.principle = "EPA、DHA等ω-3脂肪酸有益于人体健康，对糖尿病并发症的防治具有重要作用，植物油和鱼油是其主要来源。我国成年人日平均摄入量仅为37.6mg，远远低于推荐量。\n" +
						"1.通过食物补充。每天一把坚果、一周吃两次深海鱼、凉拌菜用亚麻籽油；\n" +
						"2.通过保健品补充。服用高含量深海鱼油进行补充。";
			} else if ("优质蛋白不足".equals(entity.issue_name)) {
				entity.principle = "优质蛋白缺乏会导致营养不良、贫血、抵抗力下降等。糖尿病人缺乏优质蛋白还会造成血糖忽高忽低，因此，应该保证每天有足够的优质蛋白摄入。\n" +
						"1.每天吃鱼虾等水产品75-100克；\n" +
						"2.每天吃畜禽肉50-75克（瘦肉最好）；\n" +
						"3.每天一个鸡蛋，300ml牛奶或相当量的奶制品；\n" +
						"4.每天40克大豆，或相当量的豆制品（120克北豆腐或80克豆腐干等）。";
			} else if ("喝水少".equals(entity.issue_name)) {
				entity.principle = "水是我们生命活动必需的物质。饮水过少，不仅会引起便秘、尿液减少，还容易引起感冒、口舌干裂、烦躁等。\n" +
						"1.要主动饮水，不要等口渴了再饮水；\n" +
						"2.合理选择饮品。最好选择白开水，避免甜饮料或酒精饮料；\n" +
						"3.足量饮水，每天饮用1500-1700ml水，天气热、出汗时，要多补充水分；\n" +
						"4.可以适量饮茶，避免饮用浓茶。";
			} else if ("膳食纤维不足".equals(entity.issue_name)) {
				entity.principle = "膳食纤维吸水膨胀，可以增加饱腹感，具有降低餐后血糖、促进排便、减重等作用。《中国糖尿病医学营养治疗指南（2013）》推荐每人每天摄入25-30克膳食纤维。\n" +
						"1.增加粗杂粮。用全麦面粉、杂豆、燕麦、玉米等粗杂粮代替精米白面；\n" +
						"2.常吃薯类。用土豆、地瓜等薯类代替部分谷类主食；\n" +
						"3.用大豆或豆芽，代替豆腐、豆浆等豆制品；\n" +
						"4.多吃芹菜、韭菜、洋葱、菠菜等膳食纤维丰富的蔬菜；\n" +
						"5.饮食中膳食纤维摄入不足时，可选择膳食纤维补充剂进行补充。";
			} else if ("加餐时间不合理".equals(entity.issue_name)) {
				entity.principle = "加餐距离上一餐或下一餐时间过短，可能会和正餐后的血糖上升有叠加效应，使餐后血糖过高，不利于病情控制。合理安排加餐时间才有利于血糖水平的稳定。\n" +
						"1.合理安排加餐。一般在正餐后3小时左右加餐。如果睡前需要用胰岛素，打完胰岛素后也要加餐；\n" +
						"2.出现以下情况时，要及时加餐：感到明显的饥饿，检测到血糖过低，大量运动后，出现低血糖症状；\n" +
						"3.适量运动。加餐导致餐后血糖高时，可在餐后适量运动，如散步半小时。";
			} else if ("加餐种类不合理".equals(entity.issue_name)) {
				entity.principle = "含糖量高的水果（香蕉、荔枝、枣等）和多数点心，升糖极快。无糖点心即使不含精制糖，也有大量淀粉和脂肪，热量非常高，升糖也很快。加餐时，不建议选择这些食物。\n" +
						"1.正餐中分出部分主食用于加餐，如1片全麦面包或2片苏打饼干；\n" +
						"2.可选择奶类、蛋类或豆制品（豆腐、豆浆、豆腐干等），用于加餐；\n" +
						"3.用花生、核桃、开心果、瓜子等坚果加餐，最好选择天然、少加工、低盐低糖类，每天不超过50克；\n" +
						"4.选择西红柿、黄瓜等蔬菜，或含糖量低的水果（柑橘、柚子、草莓等）加餐。蔬菜类可以吃半斤，低糖水果100-200克；\n" +
						"5.一旦出现低血糖，可通过喝糖水、蜂蜜水，或吃饼干、面包等及时补充糖分。";
			} else if ("加餐吃的多".equals(entity.issue_name)) {
				entity.principle = "加餐吃的多，不仅会导致餐前血糖过高，还会造成体重难控制，不利于糖尿病及并发症的控制。因此，要合理控制加餐量，少食多餐、加餐不加量。\n" +
						"1.控制食物量。可任选一项下列食物用于加餐：1把生坚果、2-3块豆腐干、200ml豆浆、1个鸡蛋、200ml牛奶、100ml酸奶、1片全麦面包、2片苏打饼干、1个拳头大的低糖水果等；\n" +
						"2.餐后适量运动。吃的过多，加餐后可进行适量运动，如散步半小时；\n" +
						"3.加餐吃的多，下一正餐要适当减量，保证总热量不超标。";
			} else if ("两餐间隔过短".equals(entity.issue_name)) {
				entity.principle = "两餐间隔过短，可能导致餐后血糖过高，不利于血糖水平的稳定。因此，应该规律用餐，避免两餐间隔过短，加重病情。\n" +
						"1.控制两餐间隔时间。早餐和午餐、午餐和晚餐最好间隔4-6小时；\n" +
						"2.下一餐减量。两餐间隔时间过短，下一餐要适当减量，减少的量可用于加餐；\n" +
						"3.两餐间隔过短，注意监测餐后血糖；\n" +
						"4.适量运动。餐后血糖高时，可进行适量运动，如散步0.5-1小时。";
			} else if ("两餐间隔过长".equals(entity.issue_name)) {
				entity.principle = "两餐间隔时间过长，很容易引起低血糖，因此要合理安排三餐，定时定量就餐。\n" +
						"1.控制两餐间隔时间。早餐和午餐、午餐和晚餐最好间隔4-6小时；\n" +
						"2.早餐和午餐或者午餐和晚餐间隔超过6小时，应加餐。晚餐与上床睡觉时间间隔超过5小时，也需要适当加餐；\n" +
						"3.两餐间隔过长，注意监测血糖，防止出现严重低血糖。";
			} else if ("饮食不规律".equals(entity.issue_name)) {
				entity.principle = "饮食不规律是造成血糖忽高忽低最主要的原因，所以要合理安排三餐和加餐。\n" +
						"1.定时定量进餐，至少一日3餐，经常出现低血糖者考虑在正餐之间加餐；\n" +
						"2.使用主食把关工具；\n" +
						"3.吃多了或吃新食物时，注意监测血糖。";
			} else if ("经常吃辛辣食品".equals(entity.issue_name)) {
				entity.principle = "辛辣食物对胃具有较强的刺激作用，经常食用可导致便秘、上火等不适，甚至可能影响一些药物的药效。因此，应该清淡饮食，尽量少吃或不吃辛辣食物。";
			} else if ("爱喝冷饮".equals(entity.issue_name)) {
				entity.principle = "冷饮对胃有刺激作用，且含有较多的糖，经常喝会导致能量过剩，不利于血糖控制，加重糖尿病病情。应该尽量少喝或不喝冷饮。";
			} else if ("胃部不舒服，还喝冷饮".equals(entity.issue_name)) {
				// Carries the same text as the previous branch as a separate literal, so editing
				// one does not change the other.
				entity.principle = "冷饮对胃有刺激作用，且含有较多的糖，经常喝会导致能量过剩，不利于血糖控制，加重糖尿病病情。应该尽量少喝或不喝冷饮。";
			} else if ("经常喝浓茶咖啡".equals(entity.issue_name)) {
				entity.principle = "1.尽管有研究显示，喝咖啡有益健康。但是经常喝咖啡也可增加骨折风险，或导致血压短暂性升高。所以要控制喝咖啡的量，不超过3杯/天，尤其不要喝含糖咖啡；\n" +
						"2.茶叶中含有茶多酚、茶多糖等对人体有益的成分，适量饮用淡茶有益健康。但是喝浓茶则会造成神经过度兴奋，导致心跳加快、失眠、胃酸分泌增加等。不建议经常喝浓茶。";
			} else if ("口味偏咸".equals(entity.issue_name)) {
				entity.principle = "吃盐过多，增加高血压和心脑血管疾病的患病风险。多吃1克盐，血压平均升高2mmHg。中国营养学会推荐每人每天食盐量不超过6克，即1啤酒瓶盖。\n" +
						"1.在家炒菜时，使用控盐勺；\n" +
						"2.炒菜时，少放盐、酱油及各种酱，用葱姜蒜提味；\n" +
						"3.炒菜起锅时再放盐；\n" +
						"4.吃饭时，不要喝咸汤；\n" +
						"5.尽量不吃加盐的主食；\n" +
						"6.少吃加工食品，如火腿肠、腊肉、香肠等。";
			} else if ("营养不均衡".equals(entity.issue_name)) {
				entity.principle = "人体需要的营养素有40多种，没有任何一种天然食物可以提供我们所需的全部营养素，所以需要食用多种食物。\n" +
						"1.保证食物多样化。每天吃谷薯类、果蔬类、肉蛋奶类、大豆坚果类食物。每天至少吃12种以上食物，每周25种以上；\n" +
						"2.每天吃一斤蔬菜。每天午、晚餐采用3：2：1的蔬菜模式，即3两叶菜、2两其它蔬菜、1两菌藻类蔬菜；\n" +
						"3.饮食不能保证营养素摄入时，可通过膳食补充剂（如维生素、矿物质、膳食纤维）补充相关营养素。";
			} else if ("骨质疏松，常喝碳酸饮料".equals(entity.issue_name)) {
				entity.principle = "碳酸饮料中的磷、精制糖会降低钙的吸收和利用，导致骨骼对钙的储存减少，从而加重骨质疏松的病情。因此，骨质疏松者应该尽量少喝或不喝碳酸饮料。";
			} else if ("尿酸高，吃高嘌呤食物".equals(entity.issue_name)) {
				entity.principle = "吃高嘌呤食物，可使血尿酸浓度升高，促使痛风发作。对于尿酸偏高的人，应该禁食高嘌呤的食物，适量选用中或低嘌呤的食物。应禁食的高嘌呤食物包括：\n" +
						"1.畜禽内脏：牛肝、牛肾、胰、脑；\n" +
						"2.鱼贝类：鲢鱼、白带鱼、乌鱼、鲨鱼、海鳗、沙丁鱼、凤尾鱼、草虾、牡蛎、蛤蜊、干贝、小鱼干、扁鱼干等；\n" +
						"3.蔬菜类：芦笋、紫菜、香菇等；\n" +
						"4.其它：肉汁、浓肉汤、鸡精、酵母粉等。";
			} else if ("有肾病，蛋白摄入多".equals(entity.issue_name)) {
				entity.principle = "蛋白摄入过多会增加肾脏负担，加重病情。肾病患者应严格限制蛋白摄入量，一般不超过0.5~0.8g/（kg•d），并且要多选鸡蛋、鱼肉、禽肉或瘦肉等含有优质蛋白的食物。";
			} else if ("经常晚餐吃的多".equals(entity.issue_name)) {
				entity.principle = "晚餐吃得多会直接引起血糖偏高，增加胰岛负担。摄入过多的热量还会导致超重或肥胖，增加冠心病、高血压等慢性病的发病风险。所以，应该合理安排晚餐，避免摄入过多热量。\n" +
						"1.采用偏素饮食。晚餐尽量偏素，避免太油腻或肉类太多；\n" +
						"2.使用主食把关工具，计算晚餐主食量；\n" +
						"3.合理安排就餐时间。晚上8点以前吃晚餐，与睡觉时间最好间隔3小时以上；\n" +
						"4.进餐时，选用较小的碗、碟；\n" +
						"5.晚餐保持七八分饱；\n" +
						"6.晚餐后运动，要出去散步0.5-1小时。";
			} else if ("运动量不足".equals(entity.issue_name)) {
				// The exercise-related names start here. Several of their texts share wording with
				// each other but are separate literals that must be edited one by one.
				entity.principle = "规律运动可增加胰岛素敏感性，有助于控制血糖、降低心脑血管疾病风险。运动量过少达不到锻炼效果，对于糖尿病人来说，每天至少进行30分钟中等强度的运动，每周至少运动5天。中等强度运动的自我感觉是：微微发热、微微气喘、能说话不能唱歌。\n" +
						"1.选择合适的运动方式。选择自己感兴趣，又容易坚持的运动；\n" +
						"2.制定运动计划，并设置可实现的运动目标和自我奖励；\n" +
						"3.做好运动准备。买一套新运动衣或一双运动鞋，作为坚持运动的动力；\n" +
						"4.寻找一个运动伙伴，或加入一些运动团体；\n" +
						"5.利用碎片化时间。上班途中、午休时间或工作间歇的碎片时间运动，每次10分钟就有效；\n" +
						"6.有意识增加日常体力活动，如用走路代替开车或爬楼梯代替电梯等。";
			} else if ("运动频次不合理".equals(entity.issue_name)) {
				entity.principle = "运动间歇超过2天，已经获得的胰岛素敏感性就会降低，运动效果及积累作用也会减弱。所以，应该合理安排运动频率。\n" +
						"1.有氧运动，每周至少5天；\n" +
						"2.力量训练，每间隔1-2天做一次；\n" +
						"3.禁忌连续2天进行同一肌肉群的力量训练。";
			} else if ("运动量大".equals(entity.issue_name)) {
				entity.principle = "运动量过大，对身体的损害也会增加。大强度运动，可导致血糖应激性升高。运动时间过长，可导致低血糖或运动损伤。可以参考糖友管家提供的运动方案。\n" +
						"1.一般适宜运动量。每周至少5天，每天30-60分钟的中等强度的有氧运动，或者每天走一万步左右；\n" +
						"2.合理的运动时间。每次持续运动的时间尽量不超过1小时；\n" +
						"3.适宜的运动强度。中等强度运动最合适，以感觉稍累、微微出汗，能说话不能唱歌为宜；\n" +
						"4.从专业的运动管理或健康管理机构处，获得专业的运动处方；\n" +
						"5.使用智能设备。通过手环或手表，监测运动心率，超过80%（220-年龄）时，需要留意身体的不适；\n" +
						"6.出现低血糖症状，要马上补充糖分，可以吃面包、饼干、糖块，或喝糖水、蜂蜜水等。";
			} else if ("运动时间不合理".equals(entity.issue_name)) {
				entity.principle = "运动时机选择不对可能会导致低血糖，或引起身体不适，所以，为保证血糖稳定，必须选择合适的运动时间段。\n" +
						"1.餐后1-2小时是最佳运动时间段；\n" +
						"2.禁忌空腹运动、餐后立即运动，或餐后2小时继续运动。";
			} else if ("运动不规律".equals(entity.issue_name)) {
				entity.principle = "运动不规律，可能是导致血糖忽高忽低的原因之一。应该规律运动，尽量固定运动时间段、运动时间和运动强度。运动应该从简单到困难、从低强度到高强度、从短时间到长时间渐进。可以参考糖友管家提供的运动计划。\n" +
						"1.设置运动提醒。通过手机或糖友管家APP，设置固定时间段的运动提醒；\n" +
						"2.确定适合的运动强度，以运动时感觉稍累、微微出汗，能说话不能唱歌为宜；\n" +
						"3.定期组织家庭成员一起参加的运动，如爬山、户外骑行等。";
			} else if ("运动方式不合理".equals(entity.issue_name)) {
				entity.principle = "糖尿病患者的最佳运动方案为有氧运动与力量训练相结合，混合运动对2型糖尿病患者的血糖控制效果更好。\n" +
						"1.根据身体状况选择运动。年龄大、体质弱者选择散步等低强度的运动；身体条件好、无并发症者，可选择慢跑、骑自行车等中等偏高强度的运动；\n" +
						"2.选择易坚持的运动。根据自己兴趣，及环境条件选择运动方式。如住高层建筑者，可选择爬楼梯；\n" +
						"3.可选择适合自己的多项运动，交替进行；\n" +
						"4.禁忌短跑、比赛篮球或足球等剧烈运动。";
			} else if ("糖尿病足，常进行负重运动"
					.equals(entity.issue_name)) {
				// The name compared here is split across two source lines only for layout; the
				// literal is a single string with no line break.
				entity.principle = "负重运动会加重糖尿病患者足部的损伤，不利于病情控制。因此，糖尿病足患者应尽量避免进行负重运动，尤其是有足部损伤或开放性伤口的患者，可考虑进行上肢的力量训练。";
			} else if ("运动前不热身".equals(entity.issue_name)) {
				entity.principle = "运动前要进行必要的热身活动，可使身体逐渐从安静状态进入运动状态，适应较大强度的运动，预防肌肉、韧带、关节等运动器官的损伤。\n" +
						"热身活动常采用小强度的有氧运动或伸展性动作，如徒手操、跳跃等，具体可参考糖友管家的运动方案。";
			} else if ("运动后不做整理活动".equals(entity.issue_name)) {
				entity.principle = "运动后进行充分的整理活动，可加快代谢废物排出，消除身体疲劳，使身体从运动状态逐渐恢复到安静状态，避免因突然停止运动而引发的身体不适，如头晕、恶心、重力性休克等。\n" +
						"整理活动常采用散步、放松体操、自我按摩等，具体可参考糖友管家的运动方案。";
			}
		}
	}

	/**
	 * 判断对象的value是否为 1,2,3
	 */
	private boolean isCurrAndHis(CustArchiveValueOld old){
		// The literal is compared first, so a null value yields false. Only the strings 1, 2 and 3
		// return true; any other value, including 0 or an empty string, returns false, and a null
		// old throws NullPointerException.
		return "1".equals(old.getValue()) || "2".equals(old.getValue()) || "3".equals(old.getValue());
	}

	/**
	 * 按问题中各表现的code取出对应的档案值，没有时返回null
	 */
	private List<CustArchiveValueOld> zhuanhuan(MistakesEntity entity){
		// Collects archive values by walking every explanation of the mistake and every
		// manifestation within it, in list order.
		List<CustArchiveValueOld> oldList = new ArrayList<>();
		List<MistakesEntity.MistakesExplain> explainList = entity.mistakesExplainList;
		// A null explanation list returns null rather than an empty list.
		if (explainList == null){
			oldList = null;
		}else {
			for (MistakesEntity.MistakesExplain explain : explainList){
				List<MistakesEntity.ManifMistakes> manifList = explain.manifestationList;
				if (manifList != null && manifList.size()>0){
					for (MistakesEntity.ManifMistakes manif : manifList){
						// Manifestations with a null or empty code are skipped and add nothing to
						// the result.
						if (!TextUtils.isEmpty(manif.code)){
							// A code missing from codeValue adds a null element, and null elements
							// count toward the size. Example: codes A and B where only A is mapped
							// give [valueA, null], size 2, which is returned as is. A null
							// codeValue throws here on the first non-empty code.
							oldList.add(codeValue.get(manif.code));
						}
					}
				}
			}
			// When no code was looked up at all, the result is also reported as null, so callers
			// must check for null in both this case and the null explanation-list case.
			if (oldList.size() == 0){
				oldList = null;
			}
		}
		return oldList;
	}
}
