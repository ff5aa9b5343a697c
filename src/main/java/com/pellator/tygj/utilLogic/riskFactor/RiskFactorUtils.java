/*
 * Builds lists of risk-factor labels that explain why an assessment flagged a suspected condition
 * (names ending in ？), a high-risk condition (names ending in 高危), or poor blood sugar or blood
 * lipids. getRiskFator routes a disease name and level to one private builder. Each builder reads
 * the latest answers by item code from the inherited itemValuesLatest map and appends a fixed
 * label for every condition that holds, in a fixed order, so the output order is stable. Builders
 * also fetch other logic objects through getBaseLogic: disease classes whose managed disease names
 * are matched against the label arrays below, the BMI, waist and hs-CRP indicator standards, and
 * the Eat, Sport and BloodPressureBloodSugar evaluators. getSugarAge and getAge turn diabetes
 * duration and age into labels, and getLogicForParams returns the logic instances this class lists
 * for its parameters.
 */
package com.pellator.tygj.utilLogic.riskFactor;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Mssjy;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.disease.Txbgas;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.evaluateNew.BloodPressureBloodSugar;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;
import com.pellator.tygj.utilLogic.evaluateNew.Sport;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HSCRPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.WaistlineIndicatorStandard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RiskFactorUtils extends BaseFastLogic implements IRiskFactor {
	
	/**
	 * Label sets that getPublicString compares, by exact String.equals, against the managed
	 * disease names of a disease class. A name matches only if it is character for character
	 * identical, including the trailing full-width exclamation mark, so editing a label here
	 * silently stops its match.
	 */
	private final String[] gxy = {"高血压1级！", "高血压2级！", "高血压3级！"};
	private final String[] gxz = {"胆固醇轻度升高！", "胆固醇中重度升高！", "甘油三酯中度升高！", "甘油三酯重度升高！", 
			"低密度脂蛋白轻度升高！", "低密度脂蛋白中重度升高！", "高密度脂蛋白低！"};
	private final String[] gns = {"尿酸轻度升高！", "尿酸中度升高！", "尿酸重度升高！"};
	private final String[] tnbz = {"糖尿病足0级！", "糖尿病足1级！", "糖尿病足2级！", 
			"糖尿病足3级！", "糖尿病足4级！", "糖尿病足5级！"};
	/**
	 * Two of these entries have no trailing exclamation mark, so they match only managed names
	 * written without it.
	 */
	private final String[] tnb = {"糖尿病！", "1型糖尿病", "2型糖尿病"};
	/**
	 * chaozhong and fp are both matched against Tz, so the single Tz instance can add 超重, 肥胖 or
	 * both, depending on which of these labels it manages.
	 */
	private final String[] chaozhong = {"超重！"};
	private final String[] fp = {"轻中度肥胖！", "重度肥胖！", "极重度肥胖！"};
	private final String[] ywcb = {"腹型肥胖1级！", "腹型肥胖2级！", "腹型肥胖3级！"};
	private final String[] txbgasg = {"同型半胱氨酸轻度升高！", "同型半胱氨酸中度升高！", "同型半胱氨酸重度升高！"};
	private final String[] tnbyb = {"视网膜病变1期！", "视网膜病变2期！", "视网膜病变3期！", 
			"视网膜病变4期！", "视网膜病变5期！", "视网膜病变6期！"};
	/**
	 * Passed to getPublicString with Tnbsb wherever kidney disease may come from the disease class
	 * instead of a direct answer.
	 */
	private final String[] tnbsb = {"糖尿病肾病3期！", "糖尿病肾病4期！", "糖尿病肾病5期！", "尿毒症！"};
	private final String[] tnbsb_1 = {"糖尿病肾病5期！", "尿毒症！"};
	private final String[] mssjy = {"末梢神经炎！"};
	
	/**
	 * Chooses a builder by exact string match on diseaseName. Only 血糖 and 血脂 also read
	 * diseaseLevel: exactly 不好 selects the bh variant, and any other value, null included, selects
	 * the knbh variant. An unknown or null diseaseName matches no branch and the method returns
	 * null rather than an empty list, so callers must test for null. For example, ("血脂", "不好")
	 * returns the result of xz_bh().
	 */
	@Override
	public List<String> getRiskFator(String diseaseName, String diseaseLevel) {
		List<String> strFactor = null;
			if ("冠心病高危".equals(diseaseName)) {
				strFactor = gxb_fx();
			} else if ("冠心病？".equals(diseaseName)) {
				strFactor = gxb_w();
			} else if ("脑血管病高危".equals(diseaseName)) {
				strFactor = nxgb_gw();
			} else if ("脑血管病？".equals(diseaseName)) {
				strFactor = nxgb_w();
			} else if ("糖尿病肾病高危".equals(diseaseName)) {
				strFactor = tnbsb_gw();
			} else if ("糖尿病肾病？".equals(diseaseName)) {
				strFactor = tnbsb_w();
			} else if ("视网膜病变高危".equals(diseaseName)) {
				strFactor = swmbb_gw();
			} else if ("视网膜病变？".equals(diseaseName)) {
				strFactor = swmbb_w();
			} else if ("青光眼？".equals(diseaseName)) {
				strFactor = qgy_w();
			} else if ("白内障？".equals(diseaseName)) {
				strFactor = bnz_w();
			} else if ("黄斑变性？".equals(diseaseName)) {
				strFactor = hbbx_w();
			} else if ("糖尿病足？".equals(diseaseName)) {
				strFactor = tnbz_w();
			} else if ("糖尿病足高危".equals(diseaseName)) {
				strFactor = tnbz_gw();
			} else if ("骨质疏松？".equals(diseaseName)) {
				strFactor = gzss_w();
			} else if ("骨质疏松高危".equals(diseaseName)) {
				strFactor = gzss_gw();
			} else if ("痛风？".equals(diseaseName)) {
				strFactor = tf_w();
			} else if ("末梢神经炎？".equals(diseaseName)) {
				strFactor = mssjy_w();
			} else if ("末梢神经炎高危".equals(diseaseName)) {
				strFactor = mssjy_gw();
			} else if ("血糖".equals(diseaseName)) {
				if ("不好".equals(diseaseLevel)) {
					strFactor = xt_bh();
				} else {
					strFactor = xt_knbh();
				}
			} else if ("血脂".equals(diseaseName)) {
				if ("不好".equals(diseaseLevel)) {
					strFactor = xz_bh();
				} else {
					strFactor = xz_knbh();
				}
			}
		return strFactor;
	}
	
	/**
	 * Lipid list for the 不好 level. Each of four items that holds exactly Y adds one label, checked
	 * in the order 甘油三酯高, 胆固醇高, 高密度脂蛋白低, 低密度脂蛋白高. A missing item gives null from the map, which
	 * "Y".equals treats as false, so with no Y answers the result is an empty list, never null.
	 */
	private List<String> xz_bh() {
		List<String> fx = new ArrayList<String>();
		if ("Y".equals(itemValuesLatest.get("AI-00000063"))) {
			fx.add("甘油三酯高");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000062"))) {
			fx.add("胆固醇高");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000065"))) {
			fx.add("高密度脂蛋白低");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000064"))) {
			fx.add("低密度脂蛋白高");
		}
		return fx;
	}
	
	/**
	 * Each of the two items holds one value, so each adds at most one label: 2, 3 and 4 are
	 * exclusive choices, and 1 or anything else adds nothing. Example: AI-00001385 = 3 and
	 * AI-00001386 = 2 give [餐前血糖＞10, 餐后血糖10~15].
	 */
	private List<String> xt_bh() {
		List<String> fx = new ArrayList<String>();
		if ("2".equals(itemValuesLatest.get("AI-00001385"))) {
			fx.add("餐前血糖7~10");
		}
		if ("3".equals(itemValuesLatest.get("AI-00001385"))) {
			fx.add("餐前血糖＞10");
		}
		if ("4".equals(itemValuesLatest.get("AI-00001385"))) {
			fx.add("餐前血糖不稳定");
		}
		if ("2".equals(itemValuesLatest.get("AI-00001386"))) {
			fx.add("餐后血糖10~15");
		}
		if ("3".equals(itemValuesLatest.get("AI-00001386"))) {
			fx.add("餐后血糖＞15");
		}
		if ("4".equals(itemValuesLatest.get("AI-00001386"))) {
			fx.add("餐后血糖不稳定");
		}
		return fx;
	}
	
	/**
	 * High-risk list for 末梢神经炎高危, built only from diabetes status, its duration and two
	 * complications. Kidney and retinal disease come solely from the managed names of Tnbsb and
	 * Tnbyb through getReason; no direct answer is consulted for them here.
	 */
	private List<String> mssjy_gw() {
		List<String> gw = new ArrayList<String>();
				
		// True when Tnb manages any label of the tnb array; the result adds one 糖尿病 label however
		// many labels match.
		if(getPublicString(Tnb.class, tnb)) {
			gw.add("糖尿病");
		}
		
		// Type 2 comparison, so the duration must be strictly over 5 years: 5 years adds nothing
		// and 6 years adds 糖龄6年.
		String sugar_age_5 = getSugarAge(5, 2);
		if(!TextUtils.isEmpty(sugar_age_5)){
			gw.add(sugar_age_5);
		}
		
		// Only whether the returned list is non-empty is used, so any single match, for example
		// 尿毒症！ alone, adds the one summary label 糖尿病肾病.
		List<String> tnbsb_list = getReason(Tnbsb.class,"糖尿病肾病3期！", "糖尿病肾病4期！", "糖尿病肾病5期！", "尿毒症！");
		if(tnbsb_list != null && tnbsb_list.size() > 0) {
			gw.add("糖尿病肾病");
		}
		
		// Same pattern for retinal stages: any stage from 1期 to 6期 managed by Tnbyb adds the
		// single label 糖尿病视网膜病变.
		List<String> tnbyb_list = getReason(Tnbyb.class,"视网膜病变1期！", "视网膜病变2期！", "视网膜病变3期！", "视网膜病变4期！", "视网膜病变5期！", "视网膜病变6期！");
		if(tnbyb_list != null && tnbyb_list.size() > 0) {
			gw.add("糖尿病视网膜病变");
		}
		
		return gw;
	}
	
	/**
	 * Lipid list for any level other than 不好. It combines diabetes answers, BMI and waist classes,
	 * exercise answers and many eating habits; each check compares one item with a fixed code and
	 * adds one fixed label.
	 */
	private List<String> xz_knbh() {
		List<String> fx = new ArrayList<String>();
		// Answers 1 or 2 count as diabetes here; 3 is read by the cerebrovascular and coronary
		// builders as 糖尿病前期 and is not counted in this list.
		if ("1".equals(itemValuesLatest.get("AI-00000072"))
				|| "2".equals(itemValuesLatest.get("AI-00000072"))) {
			fx.add("糖尿病");
		}
		if ("4".equals(itemValuesLatest.get("AI-00001382"))) {
			fx.add("血糖情况一直不太好");
		}
		// initData is called before getRelust on every use of an indicator standard in this class,
		// and the order is kept here. Only the three obesity classes add a label, which embeds
		// whatever getbmiValue returns: a value of 31.5 with class 重度肥胖 gives 肥胖BMI31.5，重度肥胖.
		BMIIndicatorStandard bmiIndicatorStandard = getBaseLogic(BMIIndicatorStandard.class);
		bmiIndicatorStandard.initData();
		String result = bmiIndicatorStandard.getRelust();
		if ("轻中度肥胖".equals(result) || "重度肥胖".equals(result)
				|| "极重度肥胖".equals(result)) {
			fx.add("肥胖BMI" + bmiIndicatorStandard.getbmiValue() + "，" + result);
		}
		// The raw waist answer is both classified and copied into the label, so a waist entry of
		// 95 classed 腹型肥胖1级 becomes 腰围超标腰围95，腹型肥胖. Any other class, null included, adds nothing.
		WaistlineIndicatorStandard waistlineIndicatorStandard = getBaseLogic(WaistlineIndicatorStandard.class);
		waistlineIndicatorStandard.initData();
		String waist_result = waistlineIndicatorStandard.getRelust(itemValuesLatest.get("AI-00000268"));
		if ("腹型肥胖1级".equals(waist_result) || "腹型肥胖2级".equals(waist_result)
				|| "腹型肥胖3级".equals(waist_result)) {
			fx.add("腰围超标腰围" + itemValuesLatest.get("AI-00000268") + "，腹型肥胖");
		}
		// Independent of the next check, so 没有运动习惯 and 运动量少 can both appear for the same person.
		if ("N".equals(itemValuesLatest.get("AI-00001378"))) {
			fx.add("没有运动习惯");
		}
		// Either answer is enough; when both hold the label is still added only once.
		if ("Y".equals(itemValuesLatest.get("AI-00000109"))
				|| "1".equals(itemValuesLatest.get("AI-00000110"))) {
			fx.add("运动量少");
		}
		// The remaining diet checks each compare one item with 1 or 2, depending on the item, and
		// append their label in this order.
		if ("1".equals(itemValuesLatest.get("AI-00000866"))) {
			fx.add("主食吃得多");
		}
		if ("2".equals(itemValuesLatest.get("AI-00000912"))) {
			fx.add("在外就餐");
		}
		// Eat.isExist is called with null for its second and third arguments everywhere in this
		// class; a true result adds 饮酒过量.
		if (getBaseLogic(Eat.class).isExist("饮酒超量", null, null)) {
			fx.add("饮酒过量");
		}
		if ("2".equals(itemValuesLatest.get("AI-00000874"))) {
			fx.add("吃甜食");
		}
		if ("2".equals(itemValuesLatest.get("AI-00000913"))) {
			fx.add("暴饮暴食（每餐十分饱）");
		}
		if ("1".equals(itemValuesLatest.get("AI-00000876"))) {
			fx.add("爱吃肥肉");
		}
		if ("1".equals(itemValuesLatest.get("AI-00000878"))) {
			fx.add("爱吃动物油");
		}
		if ("1".equals(itemValuesLatest.get("AI-00000879"))) {
			fx.add("吃带皮的鸡鸭肉");
		}
		if ("1".equals(itemValuesLatest.get("AI-00000877"))) {
			fx.add("爱吃动物内脏");
		}
		if ("1".equals(itemValuesLatest.get("AI-00000880"))) {
			fx.add("吃油大的菜");
		}
		if ("1".equals(itemValuesLatest.get("AI-00000870"))) {
			fx.add("爱吃油炸食品");
		}
		return fx;
	}
	
	/**
	 * Blood-sugar list for any level other than 不好. It shares the BMI, waist, exercise and several
	 * diet checks with xz_knbh, then adds eating-pattern labels and an untreated long diabetes
	 * duration.
	 */
	private List<String> xt_knbh() {
		List<String> fx = new ArrayList<String>();
		// Same BMI classification and label format as in xz_knbh; initData runs first here as
		// well.
		BMIIndicatorStandard bmiIndicatorStandard = getBaseLogic(BMIIndicatorStandard.class);
		bmiIndicatorStandard.initData();
		String result = bmiIndicatorStandard.getRelust();
		if ("轻中度肥胖".equals(result) || "重度肥胖".equals(result)
				|| "极重度肥胖".equals(result)) {
			fx.add("肥胖BMI" + bmiIndicatorStandard.getbmiValue() + "，" + result);
		}
		WaistlineIndicatorStandard waistlineIndicatorStandard = getBaseLogic(WaistlineIndicatorStandard.class);
		waistlineIndicatorStandard.initData();
		String waist_result = waistlineIndicatorStandard.getRelust(itemValuesLatest.get("AI-00000268"));
		if ("腹型肥胖1级".equals(waist_result) || "腹型肥胖2级".equals(waist_result)
				|| "腹型肥胖3级".equals(waist_result)) {
			fx.add("腰围超标腰围" + itemValuesLatest.get("AI-00000268") + "，腹型肥胖");
		}
		if ("N".equals(itemValuesLatest.get("AI-00001378"))) {
			fx.add("没有运动习惯");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000109"))
				|| "1".equals(itemValuesLatest.get("AI-00000110"))) {
			fx.add("运动量少");
		}
		if ("1".equals(itemValuesLatest.get("AI-00000866"))) {
			fx.add("主食吃得多");
		}
		if ("2".equals(itemValuesLatest.get("AI-00000912"))) {
			fx.add("在外就餐");
		}
		// Same item and code as 爱吃油炸食品 in xz_knbh, with the wording 喜欢吃油炸食品 in this list.
		if ("1".equals(itemValuesLatest.get("AI-00000870"))) {
			fx.add("喜欢吃油炸食品");
		}
		// The answer 2 on AI-00000913 adds this label and also 暴饮暴食（每餐十分饱） below, so this one
		// answer yields two entries.
		if ("2".equals(itemValuesLatest.get("AI-00000913"))) {
			fx.add("遇到喜欢的就多吃");
		}
		if ("1".equals(itemValuesLatest.get("AI-00000908"))) {
			fx.add("进餐时间不规律");
		}

		if ("2".equals(itemValuesLatest.get("AI-00000913"))) {
			fx.add("暴饮暴食（每餐十分饱）");
		}
		if ("2".equals(itemValuesLatest.get("AI-00000874"))) {
			fx.add("爱吃甜食");
		}
		// Applies only when AI-00000088 is exactly N. The duration from AI-00000073 must be
		// strictly over 5: 5 years adds nothing and 7 years adds 糖龄7年，不用降糖药. The label is built
		// here with its own suffix instead of through getSugarAge.
		if ("N".equals(itemValuesLatest.get("AI-00000088"))) {
			int age = AgeUtil.getAge(itemValuesLatest.get("AI-00000073"));
			if (age > 5) {
				fx.add("糖龄" + age + "年，不用降糖药");
			}
		}
		return fx;
	}

	/**
	 * Suspected 末梢神经炎 list. Sensory and skin symptoms come first, then the foot, kidney and
	 * retinal complications, then diabetes status and duration, and last a long-term high-sugar
	 * check over a date window.
	 */
	private List<String> mssjy_w() {
		List<String> fx = new ArrayList<String>();
		
		if ("Y".equals(itemValuesLatest.get("AI-00000784"))) {
			fx.add("手足麻木");
		}
		// For these frequency-style items the answers 1, 2 and 4 count and 3 does not; every such
		// triple check in this class uses the same three codes.
		if ("1".equals(itemValuesLatest.get("AI-00001518")) 
				|| "2".equals(itemValuesLatest.get("AI-00001518"))
				|| "4".equals(itemValuesLatest.get("AI-00001518"))) {
			fx.add("皮肤蚁走感");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001517")) 
				|| "2".equals(itemValuesLatest.get("AI-00001517"))
				|| "4".equals(itemValuesLatest.get("AI-00001517"))) {
			fx.add("皮肤针刺感");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000302"))) {
			fx.add("灼热感");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000830"))) {
			fx.add("袜套样感觉");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001508")) 
				|| "2".equals(itemValuesLatest.get("AI-00001508"))
				|| "4".equals(itemValuesLatest.get("AI-00001508"))) {
			fx.add("温度觉减退或缺失");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001509")) 
				|| "2".equals(itemValuesLatest.get("AI-00001509"))
				|| "4".equals(itemValuesLatest.get("AI-00001509"))) {
			fx.add("痛觉减退或缺失");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001516")) 
				|| "2".equals(itemValuesLatest.get("AI-00001516"))
				|| "4".equals(itemValuesLatest.get("AI-00001516"))) {
			fx.add("皮肤瘙痒");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001521")) 
				|| "2".equals(itemValuesLatest.get("AI-00001521"))
				|| "4".equals(itemValuesLatest.get("AI-00001521"))) {
			fx.add("出汗异常（少汗、无汗、多汗）");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000829"))) {
			fx.add("（腿部、足部）毛发脱落");
		}
		
		// A complication counts from either source: a direct Y answer or the disease class
		// managing any label of its array. Either alone adds the label, and both together still
		// add it once.
		if ("Y".equals(itemValuesLatest.get("AI-00000012"))
				|| getPublicString(Tnbz.class, tnbz)) {
			fx.add("糖尿病足");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000280"))
				|| getPublicString(Tnbsb.class, tnbsb)) {
			fx.add("糖尿病肾病");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000284"))
				|| getPublicString(Tnbyb.class, tnbyb)) {
			fx.add("糖尿病视网膜病变");
		}
		
		if(getPublicString(Tnb.class, tnb)) {
			fx.add("糖尿病");
		}
		
		// Type 2 comparison: the duration must be over 5 years.
		String sugar_age = getSugarAge(5, 2);
		if(!TextUtils.isEmpty(sugar_age)){
			fx.add(sugar_age);
		}
		
		// The window start comes from getStartDateHistory. When that is empty, it falls back to
		// DateUtil.dateAddDays(now, -30) in yyyy-MM-dd form.
		String startDateHistory = getStartDateHistory();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (TextUtils.isEmpty(startDateHistory)) {
			startDateHistory = DateUtil.dateAddDays(new Date(), -30);
		}
		// startDate begins as the current moment. If parsing throws, the exception is only printed
		// and the window starts now, which leaves the history check almost no range.
		Date startDate = new Date();
		try {
			startDate = sdf.parse(startDateHistory);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// flag0 is computed before the test, so the evaluator is always queried. Answer 4 on
		// AI-00001382 or a 血糖持续高 finding since startDate adds 长期血糖高, and both together still add
		// it once.
		boolean flag0 = getBaseLogic(BloodPressureBloodSugar.class).isExist("血糖持续高", startDate);
		if ("4".equals(itemValuesLatest.get("AI-00001382")) || flag0) {
			fx.add("长期血糖高");
		}
		
		return fx;
	}
	
	/**
	 * Suspected gout list. High uric acid is counted from a direct Y answer or from any label of
	 * gns managed by Gns; each joint-pain item answered Y then adds its own description.
	 */
	private List<String> tf_w() {
		List<String> fx = new ArrayList<String>();
		// The || stops at the first true operand, so Gns is consulted only when the direct answer
		// is not Y.
		if ("Y".equals(itemValuesLatest.get("AI-00000318")) || getPublicString(Gns.class, gns)) {
			fx.add("高尿酸");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000430"))) {
			fx.add("只出现过一次大拇趾疼痛，10天左右自行消失");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000431"))) {
			fx.add("关节疼痛≥2次，且非疼痛期无关节不适");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000432"))) {
			fx.add("关节疼痛≥2次，且非疼痛期关节也不舒服");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00001426"))) {
			fx.add("关节红肿、明显触痛");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00001427"))) {
			fx.add("关节呈剧痛，进行性加重，1-2天达顶点");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00001428"))) {
			fx.add("疼痛好发于拇趾及第一跖趾关节");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000433"))) {
			fx.add("关节经常疼痛，且疼痛关节已经变形，能触摸到硬结节");
		}
		return fx;
	}

	/**
	 * High-risk osteoporosis list built from age, kidney function, family history, low BMI,
	 * diarrhoea, diabetes and its duration, milk and soy intake, and tea, sun, soft-drink and
	 * sleep habits.
	 */
	private List<String> gzss_gw() {
		List<String> fx = new ArrayList<String>();
		// Type 2 comparison with sex 0: any sex, age 50 or more, so 50 gives 50岁 and 49 gives
		// nothing.
		String age_str = getAge(0, 50, 2);
		if (!TextUtils.isEmpty(age_str)) {
			fx.add(age_str);
		}
		// Only the answers 3 or 4 add the label; this list does not consult Tnbsb, while gzss_w
		// does.
		if ("3".equals(itemValuesLatest.get("AI-00000281"))
				|| "4".equals(itemValuesLatest.get("AI-00000281"))) {
			fx.add("肾功能不全或衰竭");
		}
		
		if ("Y".equals(itemValuesLatest.get("AI-00000135"))) {
			fx.add("骨质疏松家族史");
		}
		
		BMIIndicatorStandard bmiIndicatorStandard = getBaseLogic(BMIIndicatorStandard.class);
		bmiIndicatorStandard.initData();
		String result = bmiIndicatorStandard.getRelust();
		// Only the exact class 消瘦 adds a label; the obesity classes are ignored in this list.
		if ("消瘦".equals(result)) {
			fx.add("消瘦");
		}
		
		// Frequency triple again: 1, 2 or 4 counts.
		if ("1".equals(itemValuesLatest.get("AI-00001133"))
				|| "2".equals(itemValuesLatest.get("AI-00001133"))
				|| "4".equals(itemValuesLatest.get("AI-00001133"))) {
			fx.add("经常腹泻");
		}
		if(getPublicString(Tnb.class, tnb)) {
			fx.add("糖尿病");
		}
		
		// Type 2 comparison: strictly more than 5 years.
		String sugar_age = getSugarAge(5, 2);
		if(!TextUtils.isEmpty(sugar_age)){
			fx.add(sugar_age);
		}
		
		// One Eat instance is fetched and reused for both the milk and the soy checks.
		Eat eat = getBaseLogic(Eat.class);
		if (eat.isExist("很少喝牛奶", null, null)) {
			fx.add("少喝或不喝牛奶");
		}
		if (eat.isExist("很少吃大豆及豆制品", null, null)) {
			fx.add("少吃或不吃豆制品");
		}
		// Each of these habit items uses its own triggering code, 2 or 1, so the codes must not be
		// swapped between items.
		if ("2".equals(itemValuesLatest.get("AI-00000999"))) {
			fx.add("经常喝浓茶咖啡");
		}
		if ("1".equals(itemValuesLatest.get("AI-00000997"))) {
			fx.add("很少晒太阳");
		}
		if ("2".equals(itemValuesLatest.get("AI-00001000"))) {
			fx.add("经常喝碳酸饮料");
		}
		if ("2".equals(itemValuesLatest.get("AI-00000940"))) {
			fx.add("经常熬夜");
		}
		
		
		return fx;
	}

	/**
	 * Suspected osteoporosis list. Skeletal and related symptoms come first, then the risk factors
	 * of gzss_gw; kidney disease may also come from Tnbsb, and low exercise comes from Sport.
	 */
	private List<String> gzss_w() {
		List<String> fx = new ArrayList<String>();
		if ("1".equals(itemValuesLatest.get("AI-00001490")) 
				|| "2".equals(itemValuesLatest.get("AI-00001490"))
				|| "4".equals(itemValuesLatest.get("AI-00001490"))) {
			fx.add("腰背或四肢骨骼疼痛");
		}

		if ("Y".equals(itemValuesLatest.get("AI-00000329"))) {
			fx.add("身高缩短或驼背（比年轻时降低超过3厘米）");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000414"))) {
			fx.add("未受伤或轻微受伤即发生骨折（脆性骨折）");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001491")) 
				|| "2".equals(itemValuesLatest.get("AI-00001491"))
				|| "4".equals(itemValuesLatest.get("AI-00001491"))) {
			fx.add("小腿经常抽筋");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00001207"))) {
			fx.add("指甲变软易裂");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00001429"))) {
			fx.add("胸廓畸形，呼吸功能下降");
		}
		// Needs both answers at once: Y on AI-00001430 and exactly N on AI-00000325. A missing
		// second answer is null, which does not equal N, so the label is withheld.
		if ("Y".equals(itemValuesLatest.get("AI-00001430"))
				&& "N".equals(itemValuesLatest.get("AI-00000325"))) {
			fx.add("牙齿松动");
		}
		
		// Type 2 comparison: any sex, age 50 or more.
		String age_str = getAge(0, 50, 2);
		if (!TextUtils.isEmpty(age_str)) {
			fx.add(age_str);
		}
		if (getPublicString(Tnb.class, tnb)) {
			fx.add("糖尿病");
		}
		
		String sugar_age_5 = getSugarAge(5, 2);
		if(!TextUtils.isEmpty(sugar_age_5)){
			fx.add(sugar_age_5);
		}
		
		// Kidney failure is counted from answers 3 or 4 or from Tnbsb managing any tnbsb label;
		// Tnbsb is consulted only when neither answer applies.
		if ("3".equals(itemValuesLatest.get("AI-00000281"))
				|| "4".equals(itemValuesLatest.get("AI-00000281")) || getPublicString(Tnbsb.class, tnbsb)) {
			fx.add("肾功能不全或衰竭");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000135"))) {
			fx.add("骨质疏松家族史");
		}
		BMIIndicatorStandard bmiIndicatorStandard = getBaseLogic(BMIIndicatorStandard.class);
		bmiIndicatorStandard.initData();
		String result = bmiIndicatorStandard.getRelust();
		if ("消瘦".equals(result)) {
			fx.add("消瘦");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001133"))
				|| "2".equals(itemValuesLatest.get("AI-00001133"))
				|| "4".equals(itemValuesLatest.get("AI-00001133"))) {
			fx.add("经常腹泻");
		}
		Eat eat = getBaseLogic(Eat.class);
		if (eat.isExist("很少喝牛奶", null, null)) {
			fx.add("少喝或不喝牛奶");
		}
		if (eat.isExist("很少吃大豆及豆制品", null, null)) {
			fx.add("少吃或不吃豆制品");
		}
		if ("2".equals(itemValuesLatest.get("AI-00000999"))) {
			fx.add("经常喝浓茶咖啡");
		}
		if ("1".equals(itemValuesLatest.get("AI-00000997"))) {
			fx.add("很少晒太阳");
		}
		if ("2".equals(itemValuesLatest.get("AI-00001000"))) {
			fx.add("经常喝碳酸饮料");
		}
		// Sport.isExist takes a single finding name; a true result adds 运动量少.
		Sport sport = getBaseLogic(Sport.class);
		if (sport.isExist("运动量少")) {
			fx.add("运动量少");
		}
		if ("2".equals(itemValuesLatest.get("AI-00000940"))) {
			fx.add("经常熬夜");
		}
		return fx;
	}

	/**
	 * High-risk diabetic-foot list: age, diabetes and duration, long-term high sugar, other
	 * diabetic complications, existing foot problems, smoking, alcohol, hypertension and
	 * hyperlipidemia.
	 */
	private List<String> tnbz_gw() {
		List<String> fx = new ArrayList<String>();
		// Type 2 comparison: any sex, age 60 or more.
		String age_str = getAge(0, 60, 2);
		if (!TextUtils.isEmpty(age_str)) {
			fx.add(age_str);
		}
		if(getPublicString(Tnb.class, tnb)) {
			fx.add("糖尿病");
		}
		
		// Type 2 comparison: the duration must be strictly over 10 years, so exactly 10 adds
		// nothing.
		String sugar_age_10 = getSugarAge(10, 2);
		if(!TextUtils.isEmpty(sugar_age_10)){
			fx.add(sugar_age_10);
		}
		
		// Same date window and parse fallback as in mssjy_w.
		String startDateHistory = getStartDateHistory();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (TextUtils.isEmpty(startDateHistory)) {
			startDateHistory = DateUtil.dateAddDays(new Date(), -30);
		}
		Date startDate = new Date();
		try {
			startDate = sdf.parse(startDateHistory);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Answer 4 or a 血糖持续高 finding since startDate adds 长期血糖高.
		boolean flag0 = getBaseLogic(BloodPressureBloodSugar.class).isExist("血糖持续高", startDate);
		if ("4".equals(itemValuesLatest.get("AI-00001382")) || flag0) {
			fx.add("长期血糖高");
		}
		
		if ("Y".equals(itemValuesLatest.get("AI-00000280")) ||
				getPublicString(Tnbsb.class, tnbsb)) {
			fx.add("糖尿病肾病");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000284")) ||
			    getPublicString(Tnbyb.class, tnbyb)) {
			fx.add("糖尿病视网膜病变");
		}

		// Neuritis is counted from a direct Y or from Mssjy managing 末梢神经炎！.
		if ("Y".equals(itemValuesLatest.get("AI-00000300")) ||
				getPublicString(Mssjy.class, mssjy)) {
			fx.add("末梢神经炎");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00001164"))) {
			fx.add("足部溃疡史");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00001165"))) {
			fx.add("足部截肢史");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001512")) 
				|| "2".equals(itemValuesLatest.get("AI-00001512"))
				|| "4".equals(itemValuesLatest.get("AI-00001512"))) {
			fx.add("胼胝");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000222"))) {
			fx.add("足趾畸形");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00001160"))) {
			fx.add("鸡眼");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00001158"))) {
			fx.add("脚气");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00001161"))) {
			fx.add("嵌甲");
		}
		if ("1".equals(itemValuesLatest.get("AI-00000958"))) {
			fx.add("吸烟");
		}
		// Eat is fetched again just for this check; a true result adds 饮酒过量.
		if (getBaseLogic(Eat.class).isExist("饮酒超量", null, null)) {
			fx.add("饮酒过量");
		}
		
		// Hypertension and hyperlipidemia each come from a direct Y answer or from Xy or Xz
		// managing any label of gxy or gxz.
		if ("Y".equals(itemValuesLatest.get("AI-00000009")) 
				|| getPublicString(Xy.class, gxy)) {
			fx.add("高血压");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000173"))
				|| getPublicString(Xz.class, gxz)) {
			fx.add("高血脂");
		}
		
		return fx;
	}

	/**
	 * Suspected diabetic-foot list: the factors of tnbz_gw plus a block of foot and leg symptoms,
	 * with different age and duration thresholds.
	 */
	private List<String> tnbz_w() {
		List<String> fx = new ArrayList<String>();
		// Default comparison: age must exceed 60, so 60 adds nothing and 61 adds 61岁, whereas
		// tnbz_gw already accepts 60.
		String age_str = getAge(0, 60);
		if (!TextUtils.isEmpty(age_str)) {
			fx.add(age_str);
		}
		if(getPublicString(Tnb.class, tnb)) {
			fx.add("糖尿病");
		}
		
		// Default comparison: 10 years or more, so exactly 10 adds 糖龄10年 here but nothing in
		// tnbz_gw.
		String sugar_age_10 = getSugarAge(10);
		if(!TextUtils.isEmpty(sugar_age_10)){
			fx.add(sugar_age_10);
		}
		
		String startDateHistory = getStartDateHistory();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (TextUtils.isEmpty(startDateHistory)) {
			startDateHistory = DateUtil.dateAddDays(new Date(), -30);
		}
		Date startDate = new Date();
		try {
			startDate = sdf.parse(startDateHistory);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		boolean flag0 = getBaseLogic(BloodPressureBloodSugar.class).isExist("血糖持续高", startDate);
		if ("4".equals(itemValuesLatest.get("AI-00001382")) || flag0) {
			fx.add("长期血糖高");
		}
		
		// Each foot or leg symptom counts on answers 1, 2 or 4 and adds its own label.
		if ("1".equals(itemValuesLatest.get("AI-00001517")) 
				|| "2".equals(itemValuesLatest.get("AI-00001517"))
				|| "4".equals(itemValuesLatest.get("AI-00001517"))) {
			fx.add("针刺感");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001518")) 
				|| "2".equals(itemValuesLatest.get("AI-00001518"))
				|| "4".equals(itemValuesLatest.get("AI-00001518"))) {
			fx.add("蚁走感");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001519")) 
				|| "2".equals(itemValuesLatest.get("AI-00001519"))
				|| "4".equals(itemValuesLatest.get("AI-00001519"))) {
			fx.add("足趾麻木");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001520")) 
				|| "2".equals(itemValuesLatest.get("AI-00001520"))
				|| "4".equals(itemValuesLatest.get("AI-00001520"))) {
			fx.add("足部灼热");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001522")) 
				|| "2".equals(itemValuesLatest.get("AI-00001522"))
				|| "4".equals(itemValuesLatest.get("AI-00001522"))) {
			fx.add("足部干燥、开裂");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000829"))) {
			fx.add("腿或足部毛发脱落");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001523")) 
				|| "2".equals(itemValuesLatest.get("AI-00001523"))
				|| "4".equals(itemValuesLatest.get("AI-00001523"))) {
			fx.add("腿部肌肉萎缩");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001514")) 
				|| "2".equals(itemValuesLatest.get("AI-00001514"))
				|| "4".equals(itemValuesLatest.get("AI-00001514"))) {
			fx.add("足部皮肤发紫或苍白");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001524")) 
				|| "2".equals(itemValuesLatest.get("AI-00001524"))
				|| "4".equals(itemValuesLatest.get("AI-00001524"))) {
			fx.add("足部冰凉");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001506")) 
				|| "2".equals(itemValuesLatest.get("AI-00001506"))
				|| "4".equals(itemValuesLatest.get("AI-00001506"))) {
			fx.add("走一段路，下肢即出现疼痛，休息好转");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001507")) 
				|| "2".equals(itemValuesLatest.get("AI-00001507"))
				|| "4".equals(itemValuesLatest.get("AI-00001507"))) {
			fx.add("夜间/不动时腿痛（静息痛）");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001513")) 
				|| "2".equals(itemValuesLatest.get("AI-00001513"))
				|| "4".equals(itemValuesLatest.get("AI-00001513"))) {
			fx.add("足部水肿");
		}
		
		// Complications accept a direct Y or a managed label from Tnbsb, Tnbyb or Mssjy, as in
		// tnbz_gw.
		if ("Y".equals(itemValuesLatest.get("AI-00000280")) ||
				getPublicString(Tnbsb.class, tnbsb)) {
			fx.add("糖尿病肾病");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000284")) ||
			    getPublicString(Tnbyb.class, tnbyb)) {
			fx.add("糖尿病视网膜病变");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000300")) ||
				getPublicString(Mssjy.class, mssjy)) {
			fx.add("末梢神经炎");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00001164"))) {
			fx.add("足部溃疡史");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00001165"))) {
			fx.add("足部截肢史");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001512")) 
				|| "2".equals(itemValuesLatest.get("AI-00001512"))
				|| "4".equals(itemValuesLatest.get("AI-00001512"))) {
			fx.add("胼胝");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000222"))) {
			fx.add("足趾畸形");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00001160"))) {
			fx.add("鸡眼");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00001158"))) {
			fx.add("脚气");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00001161"))) {
			fx.add("嵌甲");
		}
		if ("1".equals(itemValuesLatest.get("AI-00000958"))) {
			fx.add("吸烟");
		}
		if (getBaseLogic(Eat.class).isExist("饮酒超量", null, null)) {
			fx.add("饮酒过量");
		}
		
		if ("Y".equals(itemValuesLatest.get("AI-00000009")) 
				|| getPublicString(Xy.class, gxy)) {
			fx.add("高血压");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000173"))
				|| getPublicString(Xz.class, gxz)) {
			fx.add("高血脂");
		}
		
		return fx;
	}

	/**
	 * One check: 1, 2 or 4 on AI-00001484 adds 视物变形; any other value leaves the list empty.
	 */
	private List<String> hbbx_w() {
		List<String> fx = new ArrayList<String>();
		if ("1".equals(itemValuesLatest.get("AI-00001484")) 
				|| "2".equals(itemValuesLatest.get("AI-00001484"))
				|| "4".equals(itemValuesLatest.get("AI-00001484"))) {
			fx.add("视物变形");
		}
		return fx;
	}

	/**
	 * One check: 1, 2 or 4 on AI-00001488 adds 视物重影; otherwise the list is empty.
	 */
	private List<String> bnz_w() {
		List<String> fx = new ArrayList<String>();
		if ("1".equals(itemValuesLatest.get("AI-00001488")) 
				|| "2".equals(itemValuesLatest.get("AI-00001488"))
				|| "4".equals(itemValuesLatest.get("AI-00001488"))) {
			fx.add("视物重影");
		}
		return fx;
	}

	/**
	 * Two checks, each on answers 1, 2 or 4, adding 虹视 and 眼睛胀痛 in that order.
	 */
	private List<String> qgy_w() {
		List<String> fx = new ArrayList<String>();
		if ("1".equals(itemValuesLatest.get("AI-00001487")) 
				|| "2".equals(itemValuesLatest.get("AI-00001487"))
				|| "4".equals(itemValuesLatest.get("AI-00001487"))) {
			fx.add("虹视");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001486")) 
				|| "2".equals(itemValuesLatest.get("AI-00001486"))
				|| "4".equals(itemValuesLatest.get("AI-00001486"))) {
			fx.add("眼睛胀痛");
		}
		return fx;
	}

	/**
	 * Suspected retinopathy list: age, diabetes, duration, a 糖化血红蛋白 value, long-term high sugar,
	 * many eye symptoms, kidney disease, family history, blood pressure, lipids and diabetic foot.
	 */
	private List<String> swmbb_w() {
		List<String> fx = new ArrayList<String>();

		// Type 2 comparison: any sex, age 70 or more.
		String age_str = getAge(0, 70, 2);
		if (!TextUtils.isEmpty(age_str)) {
			fx.add(age_str);
		}
		if(getPublicString(Tnb.class, tnb)) {
			fx.add("糖尿病");
		}
		
		// Default comparison: 5 years or more, so 5 years adds 糖龄5年.
		String sugar_age_5 = getSugarAge(5);
		if(!TextUtils.isEmpty(sugar_age_5)){
			fx.add(sugar_age_5);
		}
		// An empty or missing value is skipped; otherwise it must be numeric text, because
		// Double.parseDouble throws on anything else. At 9 or more the parsed double goes into the
		// label, so 9 becomes 糖化血红蛋白9.0 and 10.5 stays 10.5.
		String ai_00000087 = itemValuesLatest.get("AI-00000087");
		if (!TextUtils.isEmpty(ai_00000087)) {
			double ai_00000087_int = Double.parseDouble(ai_00000087);
			if (ai_00000087_int >= 9) {
				fx.add("糖化血红蛋白" + ai_00000087_int);
			}
		}
		String startDateHistory = getStartDateHistory();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (TextUtils.isEmpty(startDateHistory)) {
			startDateHistory = DateUtil.dateAddDays(new Date(), -30);
		}
		Date startDate = new Date();
		try {
			startDate = sdf.parse(startDateHistory);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The evaluator is kept in a local so the same instance and startDate also answer the
		// 血压持续高 check further down.
		BloodPressureBloodSugar bloodPressureBloodSugar = getBaseLogic(BloodPressureBloodSugar.class);
		boolean flag0 = bloodPressureBloodSugar.isExist("血糖持续高", startDate);
		if ("4".equals(itemValuesLatest.get("AI-00001382")) || flag0) {
			fx.add("长期血糖高");
		}

		if ("1".equals(itemValuesLatest.get("AI-00001482")) 
				|| "2".equals(itemValuesLatest.get("AI-00001482"))
				|| "4".equals(itemValuesLatest.get("AI-00001482"))) {
			fx.add("视野变小");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001484")) 
				|| "2".equals(itemValuesLatest.get("AI-00001484"))
				|| "4".equals(itemValuesLatest.get("AI-00001484"))) {
			fx.add("视物变形");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001483")) 
				|| "2".equals(itemValuesLatest.get("AI-00001483"))
				|| "4".equals(itemValuesLatest.get("AI-00001483"))) {
			fx.add("视野缺损");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001488")) 
				|| "2".equals(itemValuesLatest.get("AI-00001488"))
				|| "4".equals(itemValuesLatest.get("AI-00001488"))) {
			fx.add("视物重影");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001485")) 
				|| "2".equals(itemValuesLatest.get("AI-00001485"))
				|| "4".equals(itemValuesLatest.get("AI-00001485"))) {
			fx.add("闪光感");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000294"))) {
			fx.add("眼睛畏光");
		}

		if ("1".equals(itemValuesLatest.get("AI-00001481")) 
				|| "2".equals(itemValuesLatest.get("AI-00001481"))
				|| "4".equals(itemValuesLatest.get("AI-00001481"))) {
			fx.add("眼前黑影");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001476")) 
				|| "2".equals(itemValuesLatest.get("AI-00001476"))
				|| "4".equals(itemValuesLatest.get("AI-00001476"))) {
			fx.add("视物模糊");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001475")) 
				|| "2".equals(itemValuesLatest.get("AI-00001475"))
				|| "4".equals(itemValuesLatest.get("AI-00001475"))) {
			fx.add("眼睛干涩");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001478")) 
				|| "2".equals(itemValuesLatest.get("AI-00001478"))
				|| "4".equals(itemValuesLatest.get("AI-00001478"))) {
			fx.add("眼睛发痒");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001479")) 
				|| "2".equals(itemValuesLatest.get("AI-00001479"))
				|| "4".equals(itemValuesLatest.get("AI-00001479"))) {
			fx.add("视物疲劳，不想睁眼");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001477")) 
				|| "2".equals(itemValuesLatest.get("AI-00001477"))
				|| "4".equals(itemValuesLatest.get("AI-00001477"))) {
			fx.add("视力下降");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001480")) 
				|| "2".equals(itemValuesLatest.get("AI-00001480"))
				|| "4".equals(itemValuesLatest.get("AI-00001480"))) {
			fx.add("眼睛异物感");
		}

		// Only the direct answer counts for kidney disease in this list; Tnbsb is not consulted,
		// while swmbb_gw does consult it.
		if ("Y".equals(itemValuesLatest.get("AI-00000280"))) {
			fx.add("糖尿病肾病");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000535"))) {
			fx.add("眼病家族史");
		}
		
		if ("Y".equals(itemValuesLatest.get("AI-00000009")) 
				|| getPublicString(Xy.class, gxy)) {
			fx.add("高血压");
		}
		// Uses the same startDate window as the sugar check, so a failed parse also narrows this
		// check to now.
		if (bloodPressureBloodSugar.isExist("血压持续高", startDate)) {
			fx.add("血压持续高");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000173"))
				|| getPublicString(Xz.class, gxz)) {
			fx.add("高血脂");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000012"))
				|| getPublicString(Tnbz.class, tnbz)) {
			fx.add("糖尿病足");
		}

		return fx;
	}

	/**
	 * High-risk retinopathy list: the factors of swmbb_w without the eye symptoms, and kidney
	 * disease may also come from Tnbsb.
	 */
	private List<String> swmbb_gw() {

		List<String> fx = new ArrayList<String>();

		String age_str = getAge(0, 70, 2);
		if (!TextUtils.isEmpty(age_str)) {
			fx.add(age_str);
		}
		if(getPublicString(Tnb.class, tnb)) {
			fx.add("糖尿病");
		}
		
		// Default comparison: 5 years or more.
		String sugar_age_5 = getSugarAge(5);
		if(!TextUtils.isEmpty(sugar_age_5)){
			fx.add(sugar_age_5);
		}
		String startDateHistory = getStartDateHistory();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (TextUtils.isEmpty(startDateHistory)) {
			startDateHistory = DateUtil.dateAddDays(new Date(), -30);
		}
		Date startDate = new Date();
		try {
			startDate = sdf.parse(startDateHistory);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		BloodPressureBloodSugar bloodPressureBloodSugar = getBaseLogic(BloodPressureBloodSugar.class);
		boolean flag0 = bloodPressureBloodSugar.isExist("血糖持续高", startDate);
		if ("4".equals(itemValuesLatest.get("AI-00001382")) || flag0) {
			fx.add("长期血糖高");
		}
		// Same numeric rule as in swmbb_w: non-numeric text throws, and 9 or more adds the parsed
		// double, for example 糖化血红蛋白9.0.
		String ai_00000087 = itemValuesLatest.get("AI-00000087");
		if (!TextUtils.isEmpty(ai_00000087)) {
			double ai_00000087_int = Double.parseDouble(ai_00000087);
			if (ai_00000087_int >= 9) {
				fx.add("糖化血红蛋白" + ai_00000087_int);
			}
		}
		// Any tnbsb label managed by Tnbsb adds 糖尿病肾病 even without a direct Y answer.
		if ("Y".equals(itemValuesLatest.get("AI-00000280"))
				|| getPublicString(Tnbsb.class, tnbsb)) {
			fx.add("糖尿病肾病");
		}
		
		if ("Y".equals(itemValuesLatest.get("AI-00000535"))) {
			fx.add("眼病家族史");
		}
		
		if ("Y".equals(itemValuesLatest.get("AI-00000009")) 
				|| getPublicString(Xy.class, gxy)) {
			fx.add("高血压");
		}
		if (bloodPressureBloodSugar.isExist("血压持续高", startDate)) {
			fx.add("血压持续高");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000173"))
				|| getPublicString(Xz.class, gxz)) {
			fx.add("高血脂");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000012"))
				|| getPublicString(Tnbz.class, tnbz)) {
			fx.add("糖尿病足");
		}

		return fx;
	}

	/**
	 * Suspected diabetic kidney disease list: age, diabetes and its control, urinary and swelling
	 * symptoms, retinal and foot complications, infections, blood pressure, lipids, family history
	 * and salt intake.
	 */
	private List<String> tnbsb_w() {
		List<String> fx = new ArrayList<String>();

		// Type 2 comparison: any sex, age 70 or more.
		String age_str = getAge(0, 70, 2);
		if (!TextUtils.isEmpty(age_str)) {
			fx.add(age_str);
		}
		// 糖尿病
		if(getPublicString(Tnb.class, tnb)) {
			fx.add("糖尿病");
		}
		
		// Default comparison: 5 years or more.
		String sugar_age_5 = getSugarAge(5);
		if(!TextUtils.isEmpty(sugar_age_5)){
			fx.add(sugar_age_5);
		}
		String startDateHistory = getStartDateHistory();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (TextUtils.isEmpty(startDateHistory)) {
			startDateHistory = DateUtil.dateAddDays(new Date(), -30);
		}
		Date startDate = new Date();
		try {
			startDate = sdf.parse(startDateHistory);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		BloodPressureBloodSugar bloodPressureBloodSugar = getBaseLogic(BloodPressureBloodSugar.class);
		boolean flag0 = bloodPressureBloodSugar.isExist("血糖持续高", startDate);
		if ("4".equals(itemValuesLatest.get("AI-00001382")) || flag0) {
			fx.add("长期血糖高");
		}
		String ai_00000087 = itemValuesLatest.get("AI-00000087");
		if (!TextUtils.isEmpty(ai_00000087)) {
			double ai_00000087_int = Double.parseDouble(ai_00000087);
			if (ai_00000087_int >= 9) {
				fx.add("糖化血红蛋白" + ai_00000087_int);
			}
		}

		// 尿中泡沫多
		String ai_00001581 = itemValuesLatest.get("AI-00001581");
		if ("Y".equals(ai_00001581)) {
			fx.add("尿中泡沫多");
		}
		// 少尿或无尿
		String ai_00001226 = itemValuesLatest.get("AI-00001226");
		if ("Y".equals(ai_00001226)) {
			fx.add("少尿或无尿");
		}
		// 夜尿增多
		String ai_00000166 = itemValuesLatest.get("AI-00000166");
		if ("Y".equals(ai_00000166)) {
			fx.add("夜尿增多（≥3次）");
		}
		// 晨起眼睑肿胀
		String ai_00001230 = itemValuesLatest.get("AI-00001230");
		if ("Y".equals(ai_00001230)) {
			fx.add("晨起眼睑肿胀");
		}
		// 下肢水肿
		if ("1".equals(itemValuesLatest.get("AI-00001493")) 
				|| "2".equals(itemValuesLatest.get("AI-00001493"))
				|| "4".equals(itemValuesLatest.get("AI-00001493"))) {
			fx.add("下肢水肿");
		}

		// 尿液浑浊
		String ai_00000814 = itemValuesLatest.get("AI-00000814");
		if ("Y".equals(ai_00000814)) {
			fx.add("尿液浑浊");
		}
		
		if ("Y".equals(itemValuesLatest.get("AI-00000284"))
				|| getPublicString(Tnbyb.class, tnbyb)) {
			fx.add("糖尿病视网膜病变");
		}
		
		if ("Y".equals(itemValuesLatest.get("AI-00000012"))
				|| getPublicString(Tnbz.class, tnbz)) {
			fx.add("糖尿病足");
		}
		
		// A Y answer adds 反复泌尿感染; no disease class is consulted for it.
		if ("Y".equals(itemValuesLatest.get("AI-00000343"))) {
			fx.add("反复泌尿感染");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000009")) 
				|| getPublicString(Xy.class, gxy)) {
			fx.add("高血压");
		}
		// Checked over the same startDate window used for the sugar trend above.
		if (bloodPressureBloodSugar.isExist("血压持续高", startDate)) {
			fx.add("血压持续高");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000173"))
				|| getPublicString(Xz.class, gxz)) {
			fx.add("高血脂");
		}
		
		if ("Y".equals(itemValuesLatest.get("AI-00000146"))) {
			fx.add("肾病家族史");
		}		
		
		// Because of ||, Eat is asked about 盐超标 only when the item answer is not 1; either source
		// adds the label once.
		Eat eat = getBaseLogic(Eat.class);
		if ("1".equals(itemValuesLatest.get("AI-00000998")) || 
				eat.isExist("盐超标", null, null)) {
			fx.add("盐超标");
		}

		return fx;
	}

	/**
	 * High-risk kidney list: the same factors as tnbsb_w without the urinary and swelling
	 * symptoms.
	 */
	private List<String> tnbsb_gw() {
		List<String> fx = new ArrayList<String>();

		String age_str = getAge(0, 70, 2);
		if (!TextUtils.isEmpty(age_str)) {
			fx.add(age_str);
		}
		// 糖尿病
		if(getPublicString(Tnb.class, tnb)) {
			fx.add("糖尿病");
		}
		
		String sugar_age_5 = getSugarAge(5);
		if(!TextUtils.isEmpty(sugar_age_5)){
			fx.add(sugar_age_5);
		}
		
		String startDateHistory = getStartDateHistory();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (TextUtils.isEmpty(startDateHistory)) {
			startDateHistory = DateUtil.dateAddDays(new Date(), -30);
		}
		Date startDate = new Date();
		try {
			startDate = sdf.parse(startDateHistory);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		BloodPressureBloodSugar bloodPressureBloodSugar = getBaseLogic(BloodPressureBloodSugar.class);
		boolean flag0 = bloodPressureBloodSugar.isExist("血糖持续高", startDate);
		if ("4".equals(itemValuesLatest.get("AI-00001382")) || flag0) {
			fx.add("长期血糖高");
		}

		// Same threshold of 9, but the label uses the raw text, so 9 appears as 糖化血红蛋白9, while the
		// other builders print the parsed double 9.0.
		String ai_00000087 = itemValuesLatest.get("AI-00000087");
		if (!TextUtils.isEmpty(ai_00000087)) {
			double ai_00000087_int = Double.parseDouble(ai_00000087);
			if (ai_00000087_int >= 9) {
				fx.add("糖化血红蛋白" + ai_00000087);
			}
		}

		// 糖尿病视网膜病变
		if ("Y".equals(itemValuesLatest.get("AI-00000284"))
		    || getPublicString(Tnbyb.class, tnbyb)) {
			fx.add("糖尿病视网膜病变");
		}
		// Diabetic foot comes from a direct Y or from Tnbz managing any stage label from 0级 to 5级.
		if ("Y".equals(itemValuesLatest.get("AI-00000012"))
				|| getPublicString(Tnbz.class, tnbz)) {
			fx.add("糖尿病足");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000343"))) {
			fx.add("反复泌尿感染");
		}

        if ("Y".equals(itemValuesLatest.get("AI-00000009"))
                || getPublicString(Xy.class, gxy)) {
            fx.add("高血压");
        }
        if (bloodPressureBloodSugar.isExist("血压持续高", startDate)) {
        	fx.add("血压持续高");
        }
        if ("Y".equals(itemValuesLatest.get("AI-00000173"))
                || getPublicString(Xz.class, gxz)) {
            fx.add("高血脂");
        }

        //家族史
        if ("Y".equals(itemValuesLatest.get("AI-00000146"))) {
            fx.add("肾病家族史");
        }

        Eat eat = getBaseLogic(Eat.class);
        if ("1".equals(itemValuesLatest.get("AI-00000998")) || 
        		eat.isExist("盐超标", null, null)) {
        	fx.add("盐超标");
        }

		return fx;
	}

	/**
	 * Suspected cerebrovascular list. Neurological symptoms come first, followed by the metabolic,
	 * age, weight, inflammation, family history, sugar and pressure trend, diet, exercise and
	 * smoking factors shared with nxgb_gw.
	 */
	private List<String> nxgb_w() {
		List<String> fx = new ArrayList<String>();
		if ("Y".equals(itemValuesLatest.get("AI-00000274"))) {
			fx.add("记忆力下降");
		}
		// 头痛
		if ("Y".equals(itemValuesLatest.get("AI-00000273"))) {
			fx.add("头痛");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000824"))) {
			fx.add("反应迟钝");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000450"))) {
			fx.add("注意力不集中");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001499")) 
				|| "2".equals(itemValuesLatest.get("AI-00001499"))
				|| "4".equals(itemValuesLatest.get("AI-00001499"))) {
			fx.add("爱瞌睡、打哈欠、常迷糊");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001495")) 
				|| "2".equals(itemValuesLatest.get("AI-00001495"))
				|| "4".equals(itemValuesLatest.get("AI-00001495"))) {
			fx.add("头晕头昏");
		}

		if ("Y".equals(itemValuesLatest.get("AI-00000009")) 
				|| getPublicString(Xy.class, gxy)) {
			fx.add("高血压");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000173"))
				|| getPublicString(Xz.class, gxz)) {
			fx.add("高血脂");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000318"))
				|| getPublicString(Gns.class, gns)) {
			fx.add("高尿酸");
		}
		if(getPublicString(Tnb.class, tnb)) {
			fx.add("糖尿病");
		}
		
		// Answer 3 adds 糖尿病前期 independently of the Tnb check above, so both 糖尿病 and 糖尿病前期 can
		// appear together.
		if ("3".equals(itemValuesLatest.get("AI-00000072"))) {
			fx.add("糖尿病前期");
		}
		
		String sugar_age_5 = getSugarAge(5);
		if(!TextUtils.isEmpty(sugar_age_5)){
			fx.add(sugar_age_5);
		}
		// 冠心病
		if ("Y".equals(itemValuesLatest.get("AI-00000002"))) {
			fx.add("冠心病");
		}
		// Two sex-specific checks with the default strict comparison: sex code 2 must be over 50
		// and sex code 1 over 45. AI-00000330 holds one value, so at most one applies; a
		// 48-year-old with code 1 gets 48岁, and with code 2 gets nothing.
		String age1 = getAge(2, 50);
		if (!TextUtils.isEmpty(age1)) {
			fx.add(age1);
		}
		String age2 = getAge(1, 45);
		if (!TextUtils.isEmpty(age2)) {
			fx.add(age2);
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000012"))
				|| getPublicString(Tnbz.class, tnbz)) {
			fx.add("糖尿病足");
		}
		// chaozhong and fp are matched against the same Tz instance, so both labels can appear if
		// Tz manages entries from both sets.
		if (getPublicString(Tz.class, chaozhong)) {
			fx.add("超重");
		}
		if (getPublicString(Tz.class, fp)) {
			fx.add("肥胖");
		}
		// Waist and homocysteine come only from their disease classes; no direct answer is read
		// for them.
		if (getPublicString(Yw.class, ywcb)) {
			fx.add("腰围超标");
		}
		if (getPublicString(Txbgas.class, txbgasg)) {
			fx.add("同型半胱氨酸高");
		}

		// The hs-CRP answer is classified directly; only 中危 or 高危 add 超敏C反应蛋白高, and any other
		// result, null included, adds nothing.
		HSCRPIndicatorStandard hscrpIndicatorStandard = getBaseLogic(HSCRPIndicatorStandard.class);
		String result = hscrpIndicatorStandard.getRelust(itemValuesLatest.get("AI-00001450"));
		if("中危".equals(result) || "高危".equals(result)) {
			fx.add("超敏C反应蛋白高");
		}

		if ("Y".equals(itemValuesLatest.get("AI-00000236"))) {
			fx.add("心脑血管病家族史");
		}

		String startDateHistory = getStartDateHistory();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (TextUtils.isEmpty(startDateHistory)) {
			startDateHistory = DateUtil.dateAddDays(new Date(), -30);
		}
		Date startDate = new Date();
		try {
			startDate = sdf.parse(startDateHistory);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// One evaluator instance answers all three trend checks with the same startDate.
		BloodPressureBloodSugar bloodPressureBloodSugar = getBaseLogic(BloodPressureBloodSugar.class);
		boolean flag0 = bloodPressureBloodSugar.isExist("血糖持续高", startDate);
		if ("4".equals(itemValuesLatest.get("AI-00001382")) || flag0) {
			fx.add("长期血糖高");
		}
		// 血糖波动大 is a separate finding from 血糖持续高, so both labels can appear.
		if (bloodPressureBloodSugar.isExist("血糖波动大", startDate)) {
			fx.add("血糖波动大");
		}
		if (bloodPressureBloodSugar.isExist("血压持续高", startDate)) {
			fx.add("血压持续高");
		}
		// The single Eat instance serves the alcohol, salt, oil, fat, offal and vegetable checks
		// below.
		Eat eat = getBaseLogic(Eat.class);
		if (eat.isExist("饮酒超量", null, null)) {
			fx.add("饮酒过量");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001137"))) {
			fx.add("吃夜宵");
		}
		if ("2".equals(itemValuesLatest.get("AI-00000912"))) {
			fx.add("在外就餐");
		}
		if ("1".equals(itemValuesLatest.get("AI-00000998")) || 
				eat.isExist("盐超标", null, null)) {
			fx.add("盐超标");
		}
		Sport sport = getBaseLogic(Sport.class);
		if (sport.isExist("运动量少")) {
			fx.add("运动量少");
		}
		// Each of these diet checks accepts the direct answer 1 or the matching Eat finding; ||
		// skips the Eat call when the answer already qualifies.
		if ("1".equals(itemValuesLatest.get("AI-00000870")) || 
				eat.isExist("油超标", null, null)) {
			fx.add("油超标");
		}
		// 肥肉
		if ("1".equals(itemValuesLatest.get("AI-00000876")) || 
				eat.isExist("常吃肥肉", null, null)) {
			fx.add("常吃肥肉");
		}
		// 食用动物内脏
		if ("1".equals(itemValuesLatest.get("AI-00000877")) || 
				eat.isExist("常吃动物内脏", null, null)) {
			fx.add("常吃动物内脏");
		}
		// 蔬菜少
		if ("1".equals(itemValuesLatest.get("AI-00000889")) || 
				eat.isExist("蔬菜吃的少", null, null)) {
			fx.add("蔬菜吃的少");
		}
		// The same Sport instance as for 运动量少; the two findings are checked independently.
		if (sport.isExist("运动天数少")) {
			fx.add("运动天数少");
		}
		if ("1".equals(itemValuesLatest.get("AI-00000958"))) {
			fx.add("吸烟");
		}
		
		return fx;
	}

	/**
	 * High-risk cerebrovascular list: the factors of nxgb_w without the symptom block, with the
	 * disease checks first and diabetic foot moved before the duration and age checks.
	 */
	private List<String> nxgb_gw() {
		List<String> fx = new ArrayList<String>();
		if ("Y".equals(itemValuesLatest.get("AI-00000009")) 
				|| getPublicString(Xy.class, gxy)) {
			fx.add("高血压");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000173"))
				|| getPublicString(Xz.class, gxz)) {
			fx.add("高血脂");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000318"))
				|| getPublicString(Gns.class, gns)) {
			fx.add("高尿酸");
		}
		// 冠心病
		if ("Y".equals(itemValuesLatest.get("AI-00000002"))) {
			fx.add("冠心病");
		}
		if(getPublicString(Tnb.class, tnb)) {
			fx.add("糖尿病");
		}
		// Answer 3 adds 糖尿病前期 even when 糖尿病 was already added from Tnb.
		if ("3".equals(itemValuesLatest.get("AI-00000072"))) {
			fx.add("糖尿病前期");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000012"))
				|| getPublicString(Tnbz.class, tnbz)) {
			fx.add("糖尿病足");
		}
		
		String sugar_age_5 = getSugarAge(5);
		if(!TextUtils.isEmpty(sugar_age_5)){
			fx.add(sugar_age_5);
		}
		// Sex code 2 over 50 or sex code 1 over 45, strict comparison; at most one of the two adds
		// an age label.
		String age1 = getAge(2, 50);
		if (!TextUtils.isEmpty(age1)) {
			fx.add(age1);
		}
		String age2 = getAge(1, 45);
		if (!TextUtils.isEmpty(age2)) {
			fx.add(age2);
		}
		if(getPublicString(Tz.class, chaozhong)) {
			fx.add("超重");
		}
		if(getPublicString(Tz.class, fp)) {
			fx.add("肥胖");
		}
		if(getPublicString(Yw.class, ywcb)) {
			fx.add("腰围超标");
		}
		if(getPublicString(Txbgas.class, txbgasg)) {
			fx.add("同型半胱氨酸高");
		}
		
		HSCRPIndicatorStandard hscrpIndicatorStandard = getBaseLogic(HSCRPIndicatorStandard.class);
		String result = hscrpIndicatorStandard.getRelust(itemValuesLatest.get("AI-00001450"));
		if("中危".equals(result) || "高危".equals(result)) {
			fx.add("超敏C反应蛋白高");
		}

		if ("Y".equals(itemValuesLatest.get("AI-00000236"))) {
			fx.add("心脑血管病家族史");
		}

		String startDateHistory = getStartDateHistory();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (TextUtils.isEmpty(startDateHistory)) {
			startDateHistory = DateUtil.dateAddDays(new Date(), -30);
		}
		Date startDate = new Date();
		try {
			startDate = sdf.parse(startDateHistory);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Same window and the same three trend findings as nxgb_w, in the same order.
		BloodPressureBloodSugar bloodPressureBloodSugar = getBaseLogic(BloodPressureBloodSugar.class);
		boolean flag0 = bloodPressureBloodSugar.isExist("血糖持续高", startDate);
		if ("4".equals(itemValuesLatest.get("AI-00001382")) || flag0) {
			fx.add("长期血糖高");
		}
		if (bloodPressureBloodSugar.isExist("血糖波动大", startDate)) {
			fx.add("血糖波动大");
		}
		if (bloodPressureBloodSugar.isExist("血压持续高", startDate)) {
			fx.add("血压持续高");
		}
		Eat eat = getBaseLogic(Eat.class);
		if (eat.isExist("饮酒超量", null, null)) {
			fx.add("饮酒过量");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001137"))) {
			fx.add("吃夜宵");
		}
		if ("2".equals(itemValuesLatest.get("AI-00000912"))) {
			fx.add("在外就餐");
		}
		if ("1".equals(itemValuesLatest.get("AI-00000998")) || 
				eat.isExist("盐超标", null, null)) {
			fx.add("盐超标");
		}
		Sport sport = getBaseLogic(Sport.class);
		if (sport.isExist("运动量少")) {
			fx.add("运动量少");
		}
		if ("1".equals(itemValuesLatest.get("AI-00000870")) || 
				eat.isExist("油超标", null, null)) {
			fx.add("油超标");
		}
		// 肥肉
		if ("1".equals(itemValuesLatest.get("AI-00000876")) || 
				eat.isExist("常吃肥肉", null, null)) {
			fx.add("常吃肥肉");
		}
		// 食用动物内脏
		if ("1".equals(itemValuesLatest.get("AI-00000877")) || 
				eat.isExist("常吃动物内脏", null, null)) {
			fx.add("常吃动物内脏");
		}
		// 蔬菜少
		if ("1".equals(itemValuesLatest.get("AI-00000889")) || 
				eat.isExist("蔬菜吃的少", null, null)) {
			fx.add("蔬菜吃的少");
		}
		if (sport.isExist("运动天数少")) {
			fx.add("运动天数少");
		}
		if ("1".equals(itemValuesLatest.get("AI-00000958"))) {
			fx.add("吸烟");
		}
		
		return fx;
	}

	/**
	 * 冠心病？的风险因素
	 * 
	 * @return
	 */
	private List<String> gxb_w() {
		// Cardiac symptoms come first, then the shared cardiovascular factors. A Y on AI-00000013
		// adds 脑血管病, which plays the role that 冠心病 plays in the cerebrovascular builders.
		List<String> fx = new ArrayList<String>();

		if ("Y".equals(itemValuesLatest.get("AI-00000248"))) {
			fx.add("劳累后心前区不适");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000332"))) {
			fx.add("胸痛");
		}
		// Frequency triple: 1, 2 or 4 counts.
		if ("1".equals(itemValuesLatest.get("AI-00001492")) 
				|| "2".equals(itemValuesLatest.get("AI-00001492"))
				|| "4".equals(itemValuesLatest.get("AI-00001492"))) {
			fx.add("胸闷气短");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00001172"))) {
			fx.add("无原因的上腹部（胃部）、咽部、牙齿等部位的疼痛");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000361"))) {
			fx.add("心悸心慌");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001494")) 
				|| "2".equals(itemValuesLatest.get("AI-00001494")) 
					|| "4".equals(itemValuesLatest.get("AI-00001494"))) {
			fx.add("呼吸困难");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00001579"))) {
			fx.add("向左肩臂的放射痛");
		}

		// 高血压
		if ("Y".equals(itemValuesLatest.get("AI-00000009")) 
				|| getPublicString(Xy.class, gxy)) {
			fx.add("高血压");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000173"))
				|| getPublicString(Xz.class, gxz)) {
			fx.add("高血脂");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000318"))
				|| getPublicString(Gns.class, gns)) {
			fx.add("高尿酸");
		}

		// Sex code 2 must be over 50 and sex code 1 over 45; a person with code 2 aged exactly 50
		// gets no age label.
		String age1 = getAge(2, 50);
		if (!TextUtils.isEmpty(age1)) {
			fx.add(age1);
		}
		String age2 = getAge(1, 45);
		if (!TextUtils.isEmpty(age2)) {
			fx.add(age2);
		}
		// 脑血管病
		if ("Y".equals(itemValuesLatest.get("AI-00000013"))) {
			fx.add("脑血管病");
		}
		if(getPublicString(Tnb.class, tnb)) {
			fx.add("糖尿病");
		}
		
		if ("3".equals(itemValuesLatest.get("AI-00000072"))) {
			fx.add("糖尿病前期");
		}

		if ("Y".equals(itemValuesLatest.get("AI-00000012"))
				|| getPublicString(Tnbz.class, tnbz)) {
			fx.add("糖尿病足");
		}

		String sugar_age_5 = getSugarAge(5);
		if(!TextUtils.isEmpty(sugar_age_5)){
			fx.add(sugar_age_5);
		}
		
		
		if(getPublicString(Tz.class, chaozhong)) {
			fx.add("超重");
		}
		if(getPublicString(Tz.class, fp)) {
			fx.add("肥胖");
		}
		if(getPublicString(Yw.class, ywcb)) {
			fx.add("腰围超标");
		}
		if(getPublicString(Txbgas.class, txbgasg)) {
			fx.add("同型半胱氨酸高");
		}

		HSCRPIndicatorStandard hscrpIndicatorStandard = getBaseLogic(HSCRPIndicatorStandard.class);
		String result = hscrpIndicatorStandard.getRelust(itemValuesLatest.get("AI-00001450"));
		if("中危".equals(result) || "高危".equals(result)) {
			fx.add("超敏C反应蛋白高");
		}

		if ("Y".equals(itemValuesLatest.get("AI-00000236"))) {
			fx.add("心脑血管病家族史");
		}

		// Same date window and parse fallback as the other builders; a parse failure leaves
		// startDate at now.
		String startDateHistory = getStartDateHistory();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (TextUtils.isEmpty(startDateHistory)) {
			startDateHistory = DateUtil.dateAddDays(new Date(), -30);
		}
		Date startDate = new Date();
		try {
			startDate = sdf.parse(startDateHistory);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		BloodPressureBloodSugar bloodPressureBloodSugar = getBaseLogic(BloodPressureBloodSugar.class);
		boolean flag0 = bloodPressureBloodSugar.isExist("血糖持续高", startDate);

		if ("4".equals(itemValuesLatest.get("AI-00001382")) || flag0) {
			fx.add("长期血糖高");
		}
		if (bloodPressureBloodSugar.isExist("血糖波动大", startDate)) {
			fx.add("血糖波动大");
		}
		if (bloodPressureBloodSugar.isExist("血压持续高", startDate)) {
			fx.add("血压持续高");
		}

		
		// Here the diet checks come before the sport check and the salt and alcohol checks, so the
		// output order differs from nxgb_w even for the same answers.
		Eat eat = getBaseLogic(Eat.class);
		if ("1".equals(itemValuesLatest.get("AI-00000870")) || 
				eat.isExist("油超标", null, null)) {
			fx.add("油超标");
		}
		// 肥肉
		if ("1".equals(itemValuesLatest.get("AI-00000876")) || 
				eat.isExist("常吃肥肉", null, null)) {
			fx.add("常吃肥肉");
		}
		// 食用动物内脏
		if ("1".equals(itemValuesLatest.get("AI-00000877")) || 
				eat.isExist("常吃动物内脏", null, null)) {
			fx.add("常吃动物内脏");
		}
		// 蔬菜少
		if ("1".equals(itemValuesLatest.get("AI-00000889")) || 
				eat.isExist("蔬菜吃的少", null, null)) {
			fx.add("蔬菜吃的少");
		}
		// Only 运动天数少 is checked in this list; 运动量少 is not requested from Sport here.
		Sport sport = getBaseLogic(Sport.class);
		if (sport.isExist("运动天数少")) {
			fx.add("运动天数少");
		}
		if ("1".equals(itemValuesLatest.get("AI-00000998")) || 
				eat.isExist("盐超标", null, null)) {
			fx.add("盐超标");
		}
		if (eat.isExist("饮酒超量", null, null)) {
			fx.add("饮酒过量");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001137"))) {
			fx.add("吃夜宵");
		}
		if ("2".equals(itemValuesLatest.get("AI-00000912"))) {
			fx.add("在外就餐");
		}
		if ("1".equals(itemValuesLatest.get("AI-00000958"))) {
			fx.add("吸烟");
		}
		
		return fx;
	}

	/**
	 * 冠心病高危的风险因素
	 * 
	 * @return
	 */
	private List<String> gxb_fx() {
		// The factor set of gxb_w without the symptom block; oil, fat, offal, vegetable and salt
		// checks accept either the direct answer or the Eat finding.
		List<String> fx = new ArrayList<String>();
		if ("Y".equals(itemValuesLatest.get("AI-00000009")) 
				|| getPublicString(Xy.class, gxy)) {
			fx.add("高血压");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000173"))
				|| getPublicString(Xz.class, gxz)) {
			fx.add("高血脂");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000318"))
				|| getPublicString(Gns.class, gns)) {
			fx.add("高尿酸");
		}
		// 脑血管病
		if ("Y".equals(itemValuesLatest.get("AI-00000013"))) {
			fx.add("脑血管病");
		}
		if ("Y".equals(itemValuesLatest.get("AI-00000012"))
				|| getPublicString(Tnbz.class, tnbz)) {
			fx.add("糖尿病足");
		}
		// Sex code 2 over 50 or sex code 1 over 45, strict comparison.
		String age1 = getAge(2, 50);
		if (!TextUtils.isEmpty(age1)) {
			fx.add(age1);
		}
		String age2 = getAge(1, 45);
		if (!TextUtils.isEmpty(age2)) {
			fx.add(age2);
		}
		if(getPublicString(Tnb.class, tnb)) {
			fx.add("糖尿病");
		}
		if ("3".equals(itemValuesLatest.get("AI-00000072"))) {
			fx.add("糖尿病前期");
		}
		String sugar_age_5 = getSugarAge(5);
		if(!TextUtils.isEmpty(sugar_age_5)){
			fx.add(sugar_age_5);
		}
		if(getPublicString(Tz.class, chaozhong)) {
			fx.add("超重");
		}
		if(getPublicString(Tz.class, fp)) {
			fx.add("肥胖");
		}
		if(getPublicString(Yw.class, ywcb)) {
			fx.add("腰围超标");
		}
		if(getPublicString(Txbgas.class, txbgasg)) {
			fx.add("同型半胱氨酸高");
		}

		HSCRPIndicatorStandard hscrpIndicatorStandard = getBaseLogic(HSCRPIndicatorStandard.class);
		String result = hscrpIndicatorStandard.getRelust(itemValuesLatest.get("AI-00001450"));
		if("中危".equals(result) || "高危".equals(result)) {
			fx.add("超敏C反应蛋白高");
		}

		if ("Y".equals(itemValuesLatest.get("AI-00000236"))) {
			fx.add("心脑血管病家族史");
		}

		String startDateHistory = getStartDateHistory();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (TextUtils.isEmpty(startDateHistory)) {
			startDateHistory = DateUtil.dateAddDays(new Date(), -30);
		}
		Date startDate = new Date();
		try {
			startDate = sdf.parse(startDateHistory);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Answer 4 or a 血糖持续高 finding adds 长期血糖高; 血糖波动大 and 血压持续高 are checked afterwards over the
		// same window.
		BloodPressureBloodSugar bloodPressureBloodSugar = getBaseLogic(BloodPressureBloodSugar.class);
		boolean flag0 = bloodPressureBloodSugar.isExist("血糖持续高", startDate);
		if ("4".equals(itemValuesLatest.get("AI-00001382")) || flag0) {
			fx.add("长期血糖高");
		}
		if (bloodPressureBloodSugar.isExist("血糖波动大", startDate)) {
			fx.add("血糖波动大");
		}
		if (bloodPressureBloodSugar.isExist("血压持续高", startDate)) {
			fx.add("血压持续高");
		}

		// One Eat instance is reused for every diet finding in this list.
		Eat eat = getBaseLogic(Eat.class);
		if ("1".equals(itemValuesLatest.get("AI-00000870")) || 
				eat.isExist("油超标", null, null)) {
			fx.add("油超标");
		}
		// 肥肉
		if ("1".equals(itemValuesLatest.get("AI-00000876")) || 
				eat.isExist("常吃肥肉", null, null)) {
			fx.add("常吃肥肉");
		}
		// 食用动物内脏
		if ("1".equals(itemValuesLatest.get("AI-00000877")) || 
				eat.isExist("常吃动物内脏", null, null)) {
			fx.add("常吃动物内脏");
		}
		// 蔬菜少
		if ("1".equals(itemValuesLatest.get("AI-00000889")) || 
				eat.isExist("蔬菜吃的少", null, null)) {
			fx.add("蔬菜吃的少");
		}
		if (eat.isExist("饮酒超量", null, null)) {
			fx.add("饮酒过量");
		}
		if ("1".equals(itemValuesLatest.get("AI-00001137"))) {
			fx.add("吃夜宵");
		}
		if ("2".equals(itemValuesLatest.get("AI-00000912"))) {
			fx.add("在外就餐");
		}
		if ("1".equals(itemValuesLatest.get("AI-00000998")) || 
				eat.isExist("盐超标", null, null)) {
			fx.add("盐超标");
		}
		// Unlike gxb_w, both Sport findings are checked here, so 运动量少 and 运动天数少 can both appear.
		Sport sport = getBaseLogic(Sport.class);
		if (sport.isExist("运动量少")) {
			fx.add("运动量少");
		}
		if (sport.isExist("运动天数少")) {
			fx.add("运动天数少");
		}
		if ("1".equals(itemValuesLatest.get("AI-00000958"))) {
			fx.add("吸烟");
		}
		
		return fx;
	}

	// Without a type (or type 1) the diabetes duration must reach maxAge; type 2 must exceed it.
	private String getSugarAge(int maxAge, int ...cttType) {
		// The duration comes from AgeUtil.getAge on AI-00000073. With maxAge 5, a 5-year duration
		// gives 糖龄5年 without a type but an empty string with type 2. A type other than 1 or 2
		// matches neither branch and always yields the empty string, which callers test with
		// TextUtils.isEmpty.
		int age = AgeUtil.getAge(itemValuesLatest.get("AI-00000073"));
		// A varargs parameter is never null when the method is called with zero or more ints, so
		// the first two tests cover a call with no type at all.
		if (cttType == null || cttType.length == 0 || cttType[0] == 1) {
			if (age >= maxAge) {
				return "糖龄" + age + "年";
			}
		} else if (cttType != null && cttType.length > 0 && cttType[0] == 2) {
			if (age > maxAge) {
				return "糖龄" + age + "年";
			}
		}
		return "";
	}
	
	// sex 0 matches anyone; without a type (or type 1) the age must exceed maxAge, type 2 must reach it.
	private String getAge(int sex, int maxAge, int ...cttType) {
		// Age comes from AgeUtil.getAge on AI-00000388, and sex is compared as text with
		// AI-00000330, so sex 1 matches only the answer 1. Example getAge(1, 45): answer 1 and age
		// 46 give 46岁, while age 45 gives the empty string; a type other than 1 or 2 always yields
		// the empty string.
		int age = AgeUtil.getAge(itemValuesLatest.get("AI-00000388"));
		if (cttType == null || cttType.length == 0 || cttType[0] == 1) {
			// sex + "" turns the int into its decimal text, for example 2 into "2", so it can be
			// compared with the stored answer string.
			if ((sex + "").equals(itemValuesLatest.get("AI-00000330")) || sex == 0) {
				if (age > maxAge) {
					return age + "岁";
				}
			}
		} else if (cttType != null && cttType.length > 0 && cttType[0] == 2) {
			if ((sex + "").equals(itemValuesLatest.get("AI-00000330")) || sex == 0) {
				if (age >= maxAge) {
					return age + "岁";
				}
			}
		}
		return "";
	}
	
	/**
	 * Fetches the disease instance through getBaseLogic and compares each of its managed disease
	 * names with every entry of diseaseNameArr, returning true at the first equal pair. Example:
	 * managed names {高血压2级！} against gxy return true on the second entry. A null or empty managed
	 * array yields false.
	 */
	private <T extends BaseDisease> boolean getPublicString(Class<T> clazz, String[] diseaseNameArr) {
		boolean flag = false;
		BaseDisease baseDisease = getBaseLogic(clazz);
		String[] manager_disease = baseDisease.getManagerDiseases();
		// The managed array is checked for null and empty before looping; diseaseNameArr is not
		// checked, which is fine here because every caller passes a non-empty field array.
		if(manager_disease != null && manager_disease.length != 0) {
			for (int i = 0; i < manager_disease.length; i++) {
				String small_disease_name = manager_disease[i];
				for (int t = 0; t < diseaseNameArr.length; t++) {
					String d_name = diseaseNameArr[t];
					if(small_disease_name.equals(d_name)) {
						return true;
					}
				}
			}
		}
		return flag;
	}

	
	//得到对应疾病中已存在的名称
	private <T extends BaseDisease> List<String> getReason(Class<T> clazz, String ...arr) {
		// Returns null only when arr is null or empty; otherwise it returns a list, which is empty
		// when the class manages nothing. Matches are collected in arr order, and a name listed
		// twice in managerDiseases is added twice. Example: arr {糖尿病肾病3期！, 尿毒症！} against managed
		// {尿毒症！} returns [尿毒症！].
		List<String> list = null;
		if (arr == null || arr.length == 0) {
			return list;
		}
		list = new ArrayList<String>();
		BaseDisease baseDisease = getBaseLogic(clazz);
		String[] managerDiseases = baseDisease.getManagerDiseases();
		if (managerDiseases != null && managerDiseases.length > 0) {
			// The outer loop runs over the requested names, so the result follows the caller's
			// order rather than the class's order.
			for (String disease : arr) {
				for (String m_disease : managerDiseases) {
					if (disease.equals(m_disease)) {
						list.add(m_disease);
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * Creates and returns a new array of fifteen logic instances on every call, one for each class
	 * listed, in this order.
	 */
	@Override
	public ILogic[] getLogicForParams() {
		return new ILogic[]{
				new Xy(),
				new Xz(),
				new Gns(),
				new Tnb(),
				new Tz(),
				new Yw(),
				new Txbgas(),
				new HSCRPIndicatorStandard(),
				new BloodPressureBloodSugar(),
				new Eat(),
				new Sport(),
				new BMIIndicatorStandard(),
				new WaistlineIndicatorStandard(),
				new Tnbsb(),
				new Tnbyb()
		};
	}

}
