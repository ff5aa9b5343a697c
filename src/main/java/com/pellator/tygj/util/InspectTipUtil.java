/*
 * Turns an inspection item name and its raw result into an optional InspectTipBean holding a title
 * and advice text for the user. The two public getTipBean overloads dispatch on the exact item
 * name to one private builder per item. Most builders ask StandardManagerUtil for an indicator
 * standard whose getRelust grades the reading into a label. Several also read the disease labels
 * already on record from DiseaseManagerUtil, so the same grade gets different advice depending on
 * that record. A builder returns null whenever its branches leave the tip empty, so null from any
 * public call means there is nothing to show.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.bean.InspectTipBean;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.standard.ABIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.BUNIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.BxbIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.CreaIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.GCzamIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.GbzamIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HBALCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HCYIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HSCRPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HbIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.LDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.MALBIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.UAIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.XlIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.ZxlxbIndicatorStandard;

import java.util.Map;

/**
 * 检查类的指标的提示语工具类
 */
public class InspectTipUtil {
	/**
	 * Holds no state of its own. Every call reads the standards and the disease records afresh, so
	 * one instance can serve any number of calls in any order.
	 */
	public InspectTipUtil() {
	}

	/**
	 * Single-value entry point. It returns null for an empty name or value, and for any name that
	 * has no case below. Names must match exactly: "尿素氮、肌酐" uses the Chinese enumeration comma,
	 * and a stray space or different punctuation misses every case. Most items pass one reading.
	 * Liver function and urea nitrogen/creatinine pass two readings joined by an ASCII comma.
	 * Occult blood and urine protein pass a code string instead of a reading.
	 */
	public InspectTipBean getTipBean(String inspectName, String value) {
		// Starting at null lets a name that matches no case fall through the switch and return
		// null without a default branch.
		InspectTipBean tipBean = null;
		if (TextUtils.isEmpty(inspectName) || TextUtils.isEmpty(value)) {
			return tipBean;
		}
		// 按检查项名称取对应的提示语
		switch (inspectName) {
			case "踝肱指数":
				// The ankle-brachial builder also consults the foot-disease record, so its result
				// depends on stored labels as well as on the value.
				tipBean = getHgzsPTipBean(value);
				break;
		case "心率":
			tipBean = getXLTipBean(value);
			break;
		case "肝功能":
			// The value for this case must hold two readings, first then second, split on ",", for
			// example "55,30".
			tipBean = getGGNTipBean(value);
			break;
		case "中性粒细胞":
			tipBean = getZxXbTipBean(value);
			break;
		case "白细胞":
			tipBean = getBXBTipBean(value);
			break;
		case "血红蛋白":
			tipBean = getCBCTipBean(value);
			break;
		case "粪便潜血":
			// The value here is a code string that is compared literally, not a numeric reading.
			tipBean = getFbQxTipBean(value);
			break;
		case "尿蛋白":
			tipBean = getNdbTipBean(value);
			break;
			case "糖化血红蛋白":
				tipBean = getHBATipBean(value);
				break;
			case "甘油三酯":
				tipBean = getTGTipBean(value);
				break;
			case "尿酸":
				tipBean = getUATipBean(value);
				break;
			case "尿微量白蛋白":
				tipBean = getUMATipBean(value);
				break;
			case "骨密度":
				tipBean = getBMDTipBean(value);
				break;
			case "同型半胱氨酸":
				tipBean = getHCYTipBean(value);
				break;
			case "超敏C反应蛋白":
				tipBean = getHSCRPTipBean(value);
				break;
			case "低密度脂蛋白":
				tipBean = getLDLTipBean(value);
				break;
			case "高密度脂蛋白":
				tipBean = getHDLTipBean(value);
				break;
		case "尿素氮、肌酐":
			// The value must be "urea nitrogen,creatinine" in that order, for example "8.2,150";
			// the builder indexes both halves.
			tipBean = getBUNCRTipBean(value);
			break;
		case "胆固醇":
			tipBean = getTCTipBean(value);
			break;
		}
		// Null is a normal result here, meaning that either the name is unknown or the builder
		// found nothing worth saying.
		return tipBean;
	}

	/**
	 * 便潜血的提示语
	 */
	private InspectTipBean getFbQxTipBean(String instructions) {
		// Only the literal codes count. "2" gives a tip with an empty title, and "3" through "6"
		// give the positive title and text. Any other code, including "1", "0" or a padded " 3",
		// leaves the tip empty and the method returns null.
		String tip = "";
		String tipTitle = "";
		if ("2".equals(instructions)) {
			tip = "及时复查，排除肠道疾病";
		} else if ("3".equals(instructions) || "4".equals(instructions)
				|| "5".equals(instructions) || "6".equals(instructions)) {
			tipTitle = "便潜血阳性";
			tip = "多提示胃肠道出血，也是排查消化道肿瘤的首选指标。建议您结合症状，必要时进一步进行胃肠镜检查，明确诊断。";
		}
		InspectTipBean tipBean = null;
		// The tip alone decides whether a bean is built; a title without a tip never reaches the
		// caller. The same guard closes most builders below.
		if (!TextUtils.isEmpty(tip)) {
			tipBean = new InspectTipBean();
			tipBean.setTip(tip);
			tipBean.setTipTitle(tipTitle);
		}
		return tipBean;
	}

	/**
	 * 心率的提示语
	 */
	private InspectTipBean getXLTipBean(String instructions) {
	    // getRelust grades the raw reading, and only the two labels tested below produce text. Any
	    // other grade, such as a normal one, ends with a null result.
	    XlIndicatorStandard standard = StandardManagerUtil.getStandard(XlIndicatorStandard.class);
	    String relust = standard.getRelust(instructions);
		String tip = "";
		String tipTitle = "";
		if ("心动过缓".equals(relust)) {
			tip = "您的心率偏慢，这可能与您自身的体质、用药等都有关系。请您密切关注自我感觉，且无论有无不适，维持心率都不要低于40次/分，以免心脑供血不足，引发心绞痛、晕厥等意外发生。";
		} else if ("心动过速".equals(relust)) {
			tip = "心率过快，心脏供血会减少，建议您将心率控制在65-80次/分。";
		}
		InspectTipBean tipBean = null;
		if (!TextUtils.isEmpty(tip)) {
			tipBean = new InspectTipBean();
			tipBean.setTip(tip);
			tipBean.setTipTitle(tipTitle);
		}
		return tipBean;
	}

	/**
	 * 肝功能的提示语，值为“谷丙转氨酶,谷草转氨酶”
	 */
	private InspectTipBean getGGNTipBean(String instructions) {
		// The first part goes to the first standard and the second part to the second, so "55,30"
		// grades 55 and 30 separately. A value with no comma splits into one element, and reading
		// gbgc[1] then throws ArrayIndexOutOfBoundsException. Extra parts after the second are
		// ignored.
		String[] gbgc = instructions.split(",");
        GbzamIndicatorStandard gbStandard = StandardManagerUtil.getStandard(GbzamIndicatorStandard.class);
        GCzamIndicatorStandard gcStandard = StandardManagerUtil.getStandard(GCzamIndicatorStandard.class);
		String gbRelust = gbStandard.getRelust(gbgc[0]);
		String gcRelust = gcStandard.getRelust(gbgc[1]);
		String tip = "";
		String tipTitle = "";
		// The both-raised test has to come before the single ones. Otherwise a result of "升高" and
		// "升高" would stop at the first single branch and the combined title would never show.
		// Traced: raised/raised gives the combined title, raised/normal gives the first title, and
		// normal/raised gives the second.
		if ("升高".equals(gbRelust)
				&& "升高".equals(gcRelust)) {
			tipTitle = "谷丙转氨酶高、谷草转氨酶高";
			tip = "该指标增高提示肝细胞受损，建议查找原因，并定期复查。"
					+ "\n备注：肝细胞受损的可能原因有：药物（降脂药等）、脂肪肝、肝炎等。";
		} else if ("升高".equals(gbRelust)) {
			tipTitle = "谷丙转氨酶高";
			tip = "该指标增高提示肝细胞受损，建议查找原因，并定期复查。"
					+ "\n备注：肝细胞受损的可能原因有：药物（降脂药等）、脂肪肝、肝炎等。";
		} else if ("升高".equals(gcRelust)) {
			tipTitle = "谷草转氨酶高";
			tip = "该指标增高提示肝细胞受损，建议查找原因，并定期复查。"
					+ "\n备注：肝细胞受损的可能原因有：药物（降脂药等）、脂肪肝、肝炎等。";
		}
		InspectTipBean tipBean = null;
		if (!TextUtils.isEmpty(tip)) {
			tipBean = new InspectTipBean();
			tipBean.setTip(tip);
			tipBean.setTipTitle(tipTitle);
		}
		return tipBean;
	}

	/**
	 * Overload for items whose result is a set of keyed flags rather than one value. Only "眼底检查"
	 * is handled. A null or empty map returns null before the switch, and so does an unknown name.
	 */
	public InspectTipBean getTipBean(String inspectName, Map<String, String> valueMap) {
		InspectTipBean tipBean = null;
		if (TextUtils.isEmpty(inspectName) || valueMap == null || valueMap.size() == 0) {
			return tipBean;
		}
		switch (inspectName) {
		case "眼底检查":
			tipBean = getYdTipBean(valueMap);
			break;
		}
		return tipBean;
	}

	/**
	 * 眼底检查的提示语
	 */
	private InspectTipBean getYdTipBean(Map<String, String> valueMap) {
		// eyeArray holds the retinopathy labels already on record. A label with a trailing
		// full-width "！" counts the same as one without it. The chain is ordered, and only the
		// first matching branch sets the text. The first two branches cover a recorded stage 5 or
		// stage 4 where none of the listed higher keys is "Y". The next branches test keys from
		// AI-00001149 down to AI-00001140, and each needs some retinopathy label on record. The
		// last branch applies only when no such label exists.
		Tnbyb diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Tnbyb.class);
		String[] eyeArray = diseaseUtil.getManagerDiseases();
		String tipTitle = "";
		String tip = "";
		// 已是视网膜病变5期，本次检查未见Ⅴ期及以上的表现
		if ((isContain(eyeArray, "视网膜病变5期")
				|| isContain(eyeArray, "视网膜病变5期！"))
				&& !"Y".equals(valueMap.get("AI-00001147"))
				&& !"Y".equals(valueMap.get("AI-00001148"))
				&& !"Y".equals(valueMap.get("AI-00001149"))) {
			tipTitle = "您处于糖尿病视网膜病变Ⅴ期";
			tip = "经过积极治疗，眼底检测结果虽然较前明显好转，但您仍处于视网膜病变Ⅴ期，病情不可逆转，您能做的就是积极控制好血糖，血脂，持续改善眼底微循环，避免病情进一步发展。";
		// 已是视网膜病变4期，本次检查未见Ⅳ期及以上的表现
		} else if ((isContain(eyeArray, "视网膜病变4期")
				|| isContain(eyeArray, "视网膜病变4期！"))
				&& !"Y".equals(valueMap.get("AI-00001145"))
				&& !"Y".equals(valueMap.get("AI-00001146"))
				&& !"Y".equals(valueMap.get("AI-00001147"))
				&& !"Y".equals(valueMap.get("AI-00001148"))
				&& !"Y".equals(valueMap.get("AI-00001149"))) {
			// Reached only when the stage-5 branch failed. A record holding both stage 5 and stage
			// 4 labels therefore gets this text only if one of keys 1147 to 1149 is "Y". In that
			// case this branch also fails, because it excludes those keys as well.
			tipTitle = "您处于糖尿病视网膜病变Ⅳ期";
			tip = "经过积极治疗，眼底检测结果虽然较前明显好转，但您仍处于视网膜病变Ⅳ期，病情不可逆转，您能做的就是积极控制好血糖，血压，持续改善微循环，避免病情进一步发展。";
		} else if ("Y".equals(valueMap.get("AI-00001149"))
				&& (isContain(eyeArray, "视网膜病变6期")
				|| isContain(eyeArray, "视网膜病变6期！")
				|| isContain(eyeArray, "视网膜病变5期")
				|| isContain(eyeArray, "视网膜病变5期！")
				|| isContain(eyeArray, "视网膜病变4期")
				|| isContain(eyeArray, "视网膜病变4期！")
				|| isContain(eyeArray, "视网膜病变3期")
				|| isContain(eyeArray, "视网膜病变3期！")
				|| isContain(eyeArray, "视网膜病变2期")
				|| isContain(eyeArray, "视网膜病变2期！")
				|| isContain(eyeArray, "视网膜病变1期")
				|| isContain(eyeArray, "视网膜病变1期！")
				|| isContain(eyeArray, "视网膜病变"))) {
			// This is the only branch whose label list includes stage 6. Example: record "视网膜病变2期"
			// with AI-00001149 = "Y" skips both earlier branches and lands here with the Ⅵ title.
			tipTitle = "您可能处于糖尿病视网膜病变Ⅵ期";
			tip = "您失明已经在所难免，目前积极的控制糖尿病及其他并发症、保护其他重要器官是重中之重。";
		} else if ("Y".equals(valueMap.get("AI-00001148"))
				&& (isContain(eyeArray, "视网膜病变5期")
				|| isContain(eyeArray, "视网膜病变5期！")
				|| isContain(eyeArray, "视网膜病变4期")
				|| isContain(eyeArray, "视网膜病变4期！")
				|| isContain(eyeArray, "视网膜病变3期")
				|| isContain(eyeArray, "视网膜病变3期！")
				|| isContain(eyeArray, "视网膜病变2期")
				|| isContain(eyeArray, "视网膜病变2期！")
				|| isContain(eyeArray, "视网膜病变1期")
				|| isContain(eyeArray, "视网膜病变1期！")
				|| isContain(eyeArray, "视网膜病变"))) {
			// Key 1148 is tested before 1147, so when both are "Y" this text wins over the next
			// one, although both use the Ⅴ title. A record that holds only a stage-6 label does
			// not match this list.
			tipTitle = "您可能处于糖尿病视网膜病变Ⅴ期";
			tip = "您目前的情况非常危险，随时有可能造成视网膜脱离，引起失明，手术治疗迫在眉睫！";
		} else if ("Y".equals(valueMap.get("AI-00001147"))
				&& (isContain(eyeArray, "视网膜病变5期")
				|| isContain(eyeArray, "视网膜病变5期！")
				|| isContain(eyeArray, "视网膜病变4期")
				|| isContain(eyeArray, "视网膜病变4期！")
				|| isContain(eyeArray, "视网膜病变3期")
				|| isContain(eyeArray, "视网膜病变3期！")
				|| isContain(eyeArray, "视网膜病变2期")
				|| isContain(eyeArray, "视网膜病变2期！")
				|| isContain(eyeArray, "视网膜病变1期")
				|| isContain(eyeArray, "视网膜病变1期！")
				|| isContain(eyeArray, "视网膜病变"))) {
			// Reached only when key 1148 is not "Y". The title is the same as the branch above;
			// only the advice text differs.
			tipTitle = "您可能处于糖尿病视网膜病变Ⅴ期";
			tip = "请您务必引起重视，因为您的视力已经非常微弱，手术是唯一的治疗手段，请您积极地治疗，保护现有的宝贵视力。";
		} else if ("Y".equals(valueMap.get("AI-00001146"))
				&& (isContain(eyeArray, "视网膜病变4期")
				|| isContain(eyeArray, "视网膜病变4期！")
				|| isContain(eyeArray, "视网膜病变3期")
				|| isContain(eyeArray, "视网膜病变3期！")
				|| isContain(eyeArray, "视网膜病变2期")
				|| isContain(eyeArray, "视网膜病变2期！")
				|| isContain(eyeArray, "视网膜病变1期")
				|| isContain(eyeArray, "视网膜病变1期！")
				|| isContain(eyeArray, "视网膜病变"))) {
			// Key 1146 is tested before 1145, and both use the Ⅳ title. Their lists omit stages 5
			// and 6, so a record holding only those labels skips these branches.
			tipTitle = "您可能处于糖尿病视网膜病变Ⅳ期";
			tip = "此时视网膜病变已经进入增殖期，很可能伴有黄斑水肿，视力已经受到明显影响并且不可逆转，希望您高度重视！少量的出血还能采取激光治疗；如果出现积血，手术就在所难免，容易产生较大创伤。严重下降的视力会给您的生活带来极大地不便。";
		} else if ("Y".equals(valueMap.get("AI-00001145"))
				&& (isContain(eyeArray, "视网膜病变4期")
				|| isContain(eyeArray, "视网膜病变4期！")
				|| isContain(eyeArray, "视网膜病变3期")
				|| isContain(eyeArray, "视网膜病变3期！")
				|| isContain(eyeArray, "视网膜病变2期")
				|| isContain(eyeArray, "视网膜病变2期！")
				|| isContain(eyeArray, "视网膜病变1期")
				|| isContain(eyeArray, "视网膜病变1期！")
				|| isContain(eyeArray, "视网膜病变"))) {
			tipTitle = "您可能处于糖尿病视网膜病变Ⅳ期";
			tip = "此时您的视网膜病变已经进入增殖期，有可能伴有黄斑水肿，导致视力下降而且无法逆转。如果在管家的管理下通过积极控糖，控压等措施，结合药物及激光治疗，就可以延缓视力的进一步下降。";
		} else if ("Y".equals(valueMap.get("AI-00001144"))
				&& (isContain(eyeArray, "视网膜病变3期")
				|| isContain(eyeArray, "视网膜病变3期！")
				|| isContain(eyeArray, "视网膜病变2期")
				|| isContain(eyeArray, "视网膜病变2期！")
				|| isContain(eyeArray, "视网膜病变1期")
				|| isContain(eyeArray, "视网膜病变1期！")
				|| isContain(eyeArray, "视网膜病变"))) {
			// The list here narrows to stage 3 and below plus the plain label, and the lists stay
			// at that width for the remaining keyed branches.
			tipTitle = "您可能处于糖尿病视网膜病变Ⅲ期";
			tip = "这个阶段视力损害还不太严重，通过积极控糖及改善循环等治疗，病情还有可能逆转。如不及时治疗，将会很快进展至Ⅳ期甚至更严重，不仅影响视力，病情也再不可逆转。";
		} else if (("Y".equals(valueMap.get("AI-00001142"))
				|| "Y".equals(valueMap.get("AI-00001143")))
				&& (isContain(eyeArray, "视网膜病变3期")
				|| isContain(eyeArray, "视网膜病变3期！")
				|| isContain(eyeArray, "视网膜病变2期")
				|| isContain(eyeArray, "视网膜病变2期！")
				|| isContain(eyeArray, "视网膜病变1期")
				|| isContain(eyeArray, "视网膜病变1期！")
				|| isContain(eyeArray, "视网膜病变"))) {
			// Either key 1142 or key 1143 being "Y" is enough, matching how getMayLevel pairs
			// them.
			tipTitle = "您可能处于糖尿病视网膜病变II期";
			tip = "此期由于微血管闭塞，不仅导致眼底出血，且出现硬性渗出。此期是治疗的最佳时期，必须积极改善微循环，才可以逆转病情。";
		} else if (("Y".equals(valueMap.get("AI-00001140"))
				|| "Y".equals(valueMap.get("AI-00001141")))
				&& (isContain(eyeArray, "视网膜病变3期")
				|| isContain(eyeArray, "视网膜病变3期！")
				|| isContain(eyeArray, "视网膜病变2期")
				|| isContain(eyeArray, "视网膜病变2期！")
				|| isContain(eyeArray, "视网膜病变1期")
				|| isContain(eyeArray, "视网膜病变1期！")
				|| isContain(eyeArray, "视网膜病变"))) {
			// This is the lowest keyed branch. If no key from 1140 to 1149 is "Y" and a label is
			// on record, no branch matches and the method returns null.
			tipTitle = "您可能处于糖尿病视网膜病变I期";
			tip = "此期是治疗的最佳时期，积极的保护和修复受损的微血管细胞，是可以逆转病情的。";
		} else if (isNoTnbyb(eyeArray)) {
			// 尚无视网膜病变的诊断，按检查结果推测可能的分期
			String mayLevel = getMayLevel(valueMap);
			if (!TextUtils.isEmpty(mayLevel)) {
				// The level string is appended as it is. For example "Ⅳ期" yields
				// "您可能处于糖尿病视网膜病变Ⅳ期".
				tipTitle = "您可能处于糖尿病视网膜病变" + mayLevel;
				tip = "请明确有无糖尿病视网膜病变，并及早治疗，以免病情延误！";
			}
		}
		InspectTipBean tipBean = null;
		if (!TextUtils.isEmpty(tip)) {
			tipBean = new InspectTipBean();
			tipBean.setTip(tip);
			tipBean.setTipTitle(tipTitle);
		}
		return tipBean;
	}

	/**
	 * 根据眼底检查结果得出可能的视网膜病变分期
	 */
	private String getMayLevel(Map<String, String> valueMap) {
		// The highest-stage flag wins, because each else-if is skipped once an earlier one
		// matched. Example: keys 1145 and 1142 both "Y" gives "Ⅳ期". Only the exact string "Y"
		// counts, so "y" or "1" is treated as not set.
		String level = "";
		if (valueMap == null || valueMap.size() == 0) {
			return level;
		}
		if ("Y".equals(valueMap.get("AI-00001149"))) {
			level = "Ⅵ期";
		} else if ("Y".equals(valueMap.get("AI-00001147"))
				|| "Y".equals(valueMap.get("AI-00001148"))) {
			level = "Ⅴ期";
		} else if ("Y".equals(valueMap.get("AI-00001145"))
				|| "Y".equals(valueMap.get("AI-00001146"))) {
			level = "Ⅳ期";
		} else if ("Y".equals(valueMap.get("AI-00001144"))) {
			level = "Ⅲ期";
		} else if ("Y".equals(valueMap.get("AI-00001142"))
				|| "Y".equals(valueMap.get("AI-00001143"))) {
			level = "II期";
		} else if ("Y".equals(valueMap.get("AI-00001140"))
				|| "Y".equals(valueMap.get("AI-00001141"))) {
			level = "I期";
		}
		return level;
	}

	/**
	 * 是否没有任何视网膜病变
	 */
	private boolean isNoTnbyb(String[] eyeArray) {
		// && binds tighter than ||, so this reads as: the array is null, or it is empty, or it
		// holds none of the thirteen labels below. Labels outside this list, such as unrelated
		// entries, do not count as retinopathy.
		return eyeArray == null || eyeArray.length == 0
				|| !isContain(eyeArray, "视网膜病变6期")
				&& !isContain(eyeArray, "视网膜病变6期！")
				&& !isContain(eyeArray, "视网膜病变5期")
				&& !isContain(eyeArray, "视网膜病变5期！")
				&& !isContain(eyeArray, "视网膜病变4期")
				&& !isContain(eyeArray, "视网膜病变4期！")
				&& !isContain(eyeArray, "视网膜病变3期")
				&& !isContain(eyeArray, "视网膜病变3期！")
				&& !isContain(eyeArray, "视网膜病变2期")
				&& !isContain(eyeArray, "视网膜病变2期！")
				&& !isContain(eyeArray, "视网膜病变1期")
				&& !isContain(eyeArray, "视网膜病变1期！")
				&& !isContain(eyeArray, "视网膜病变");
	}

	/**
	 * 中性粒细胞的提示语
	 */
	private InspectTipBean getZxXbTipBean(String instructions) {
	    // Only "低" and "升高" from the standard produce a tip and title; every other grade returns
	    // null.
	    ZxlxbIndicatorStandard standard = StandardManagerUtil.getStandard(ZxlxbIndicatorStandard.class);
	    String relust = standard.getRelust(instructions);
		String tipTitle = "";
		String tip = "";
		if ("低".equals(relust)) {
			tip = "粒细胞的减少多见于药物、放射线、感染、毒素等引起，尤其是药物。建议您排除因素后，及时复查。";
			tipTitle = "中性粒细胞低";
		} else if ("升高".equals(relust)) {
			tip = "中性粒细胞增高，尤其是白细胞也增高的时候，多提示为细菌感染，您应在医生指导下，找到感染部位，积极抗炎治疗。";
			tipTitle = "中性粒细胞高";
		}
		InspectTipBean tipBean = null;
		if (!TextUtils.isEmpty(tip)) {
			tipBean = new InspectTipBean();
			tipBean.setTip(tip);
			tipBean.setTipTitle(tipTitle);
		}
		return tipBean;
	}

	/**
	 * 白细胞的提示语
	 */
	private InspectTipBean getBXBTipBean(String instructions) {
	    // Only "低" and "升高" produce text, and in each case the title names the direction of the
	    // change.
	    BxbIndicatorStandard standard = StandardManagerUtil.getStandard(BxbIndicatorStandard.class);
	    String relust = standard.getRelust(instructions);
		String tipTitle = "";
		String tip = "";
		if ("低".equals(relust)) {
			tip = "白细胞降低，很有可能是您因感染过度治疗而引起。建议您定期复查血常规，如果白细胞还低，则要积极寻找原因，并及时治疗。";
			tipTitle = "白细胞低";
		} else if ("升高".equals(relust)) {
			tipTitle = "白细胞高";
			tip = "白细胞增高最常见的原因就是感染！糖尿病最容易感染的部位：呼吸道、泌尿道、牙周、足部等。炎症与血糖相互影响，不易控制。因此，建议您尽早治疗，以免感染扩散引发严重后果！";
		}
		InspectTipBean tipBean = null;
		if (!TextUtils.isEmpty(tip)) {
			tipBean = new InspectTipBean();
			tipBean.setTip(tip);
			tipBean.setTipTitle(tipTitle);
		}
		return tipBean;
	}

	/**
	 * 血红蛋白的提示语
	 */
	private InspectTipBean getCBCTipBean(String instructions) {
	    // The two most severe anaemia grades share one text and title. Any grade outside the four
	    // tested here returns null.
	    HbIndicatorStandard standard = StandardManagerUtil.getStandard(HbIndicatorStandard.class);
	    String relust = standard.getRelust(instructions);
		String tipTitle = "";
		String tip = "";
		if ("极重度贫血".equals(relust) ||
			"重度贫血".equals(relust)
		) {
			tip = "严重贫血单纯通过饮食及口服药已经很难纠正，您需要在医生的建议下注射促红细胞生成素才可能改善贫血。";
			tipTitle = "血红蛋白低（严重贫血）";
		} else if ("中度贫血".equals(relust)) {
			tip = "贫血与饮食控制过严、或者肾脏受损有关，建议您及时补充含蛋白质、叶酸、铁剂的营养物质，并关注肾功能，以免贫血继续加重！";
			tipTitle = "血红蛋白低（中度贫血）";
		} else if ("轻度贫血".equals(relust)) {
			tip = "贫血会使您常感到疲乏无力、食欲欠佳，时间久了会给您的身体造成严重影响。建议您及时补充富含蛋白质、叶酸、铁剂的营养物质，可以使贫血很快得到纠正。";
			tipTitle = "血红蛋白低（轻度贫血）";
		}
		InspectTipBean tipBean = null;
		if (!TextUtils.isEmpty(tip)) {
			tipBean = new InspectTipBean();
			tipBean.setTip(tip);
			tipBean.setTipTitle(tipTitle);
		}
		return tipBean;
	}

	/**
	 * 尿蛋白的提示语
	 */
	private InspectTipBean getNdbTipBean(String instructions) {
		// tnsbs holds the kidney-related labels on record. The first branch requires none of the
		// nine labels below, so any one of them, with or without "！", switches to the second set
		// of texts. The code mapping is the same as for occult blood: "2" gives a tip with no
		// title, and "3" to "6" give both a title and a tip.
		Tnbsb diseaseUtil = DiseaseManagerUtil
				.getDiseaseUtil(Tnbsb.class);
		String[] tnsbs = diseaseUtil.getManagerDiseases();
		String tipTitle = "";
		String tip = "";
		// 不是糖尿病肾病
		if (!isContain(tnsbs, "糖尿病肾病")
				&& !isContain(tnsbs, "尿毒症")
				&& !isContain(tnsbs, "尿毒症！")
				&& !isContain(tnsbs, "糖尿病肾病5期")
				&& !isContain(tnsbs, "糖尿病肾病5期！")
				&& !isContain(tnsbs, "糖尿病肾病4期")
				&& !isContain(tnsbs, "糖尿病肾病4期！")
				&& !isContain(tnsbs, "糖尿病肾病3期")
				&& !isContain(tnsbs, "糖尿病肾病3期！")
				) {
			// Example: code "4" with no kidney label on record gives the "likely nephropathy"
			// title.
			if ("3".equals(instructions) || "4".equals(instructions)
					|| "5".equals(instructions) || "6".equals(instructions)) {
				tipTitle = "您很有可能患有糖尿病肾病";
				tip = "尿蛋白阳性是糖尿病肾病进入临床阶段的标志，且不可逆转，请您及时检查肾功能，明确诊断，以免延误病情！";
			} else if ("2".equals(instructions)) {
				tip = "请及时复查，排除肾脏疾病！";
			}
		} else { // 是糖尿病肾病
			// Same codes as the first branch; only the wording changes once a kidney label is on
			// record.
			if ("3".equals(instructions) || "4".equals(instructions)
					|| "5".equals(instructions) || "6".equals(instructions)) {
				tipTitle = "您需积极治疗糖尿病肾病！";
				tip = "请您及时检查肾功能，以保护健存肾单位，延缓肾衰竭！";
			} else if ("2".equals(instructions)) {
				tip = "请及时复查，排除肾脏疾病";
			}
		}
		InspectTipBean tipBean = null;
		if (!TextUtils.isEmpty(tip)) {
			tipBean = new InspectTipBean();
			tipBean.setTip(tip);
			tipBean.setTipTitle(tipTitle);
		}

		return tipBean;
	}

	/**
	 * 尿素氮和肌酐的提示语
	 */
	private InspectTipBean getBUNCRTipBean(String instructions) {
		// 尿素氮，肌酐
		String[] bundCr = instructions.split(",");
		// bundCr[0] is urea nitrogen and bundCr[1] is creatinine. A value without a comma has only
		// one element, and reading index 1 throws ArrayIndexOutOfBoundsException.
		String valueBUN = bundCr[0];
		String valueCr = bundCr[1];
	    CreaIndicatorStandard indicatorStandard = StandardManagerUtil.getStandard(CreaIndicatorStandard.class);
	    // Creatinine drives the advice text. Urea nitrogen below only adds to the title, or
	    // supplies text when creatinine gives none.
	    String crRelust = indicatorStandard.getRelust(valueCr);

	    BUNIndicatorStandard bunStandard = StandardManagerUtil.getStandard(BUNIndicatorStandard.class);
	    String bunRelust = bunStandard.getRelust(valueBUN);
		Tnbsb tnsbUtil = DiseaseManagerUtil
				.getDiseaseUtil(Tnbsb.class);
		String[] tnsbs = tnsbUtil.getManagerDiseases();
		String tipContent = "";
		// 肌酐的提示语按已有的肾病分期区分
		if (isContain(tnsbs, "尿毒症")
				|| isContain(tnsbs, "尿毒症！")) {
			if ("极重度高".equals(crRelust)) {
				tipContent = "肌酐未得到有效控制，会导致高钾血症、心衰、呼吸衰竭等，危及生命，请坚持透析！"
						+ "\n1、尿毒症期>95%肾小球凋亡，不能完成滤过排毒功能，导致毒素在体内大量聚集，必须透析或肾移植才能维持生命。"
						+ "\n2、此期治疗重点是：减轻痛苦。";
			} else if ("重度高".equals(crRelust)) {
				tipContent = "肌酐未得到有效控制，会导致高钾血症、心衰、呼吸衰竭等，危及生命，请坚持透析！"
						+ "\n1、尿毒症期>95%肾小球凋亡，不能完成滤过排毒功能，导致毒素在体内大量聚集，必须透析或肾移植才能维持生命。"
						+ "\n2、此期治疗重点是：减轻痛苦。";
			} else if ("中度高".equals(crRelust)) {
				tipContent = "肌酐应得到有效控制，否则会导致高钾血症、心衰、呼吸衰竭等，危及生命，请坚持透析！"
						+ "\n1、尿毒症期>95%肾小球凋亡，不能完成滤过排毒功能，导致毒素在体内大量聚集，必须透析或肾移植才能维持生命。"
						+ "\n2、此期治疗重点是：减轻痛苦。";
			} else if ("轻度高".equals(crRelust)) {
				tipContent = "肌酐得到一定控制，但尿毒症仍存在！"
						+ "\n1、尿毒症期>95%肾小球凋亡，不能完成滤过排毒功能，导致毒素在体内大量聚集，必须透析或肾移植才能维持生命。"
						+ "\n2、此期治疗重点是：减轻痛苦。";
			}
		} else if (isContain(tnsbs, "糖尿病肾病5期")
				|| isContain(tnsbs, "糖尿病肾病5期！")) {
			if ("极重度高".equals(crRelust)) {
				tipContent = "提示肾病已进入尿毒症期"
						+ "\n1、此期>95%肾小球凋亡，不能完成滤过排毒功能，导致毒素在体内大量聚集，必须透析或肾移植才能维持生命。"
						+ "\n2、此期治疗重点是：减轻痛苦。";
			} else if ("重度高".equals(crRelust)) {
				tipContent = "提示肾病5期-肾功能衰竭期"
						+ "\n1、此期75%-90%肾小球凋亡，失去滤过排毒功能，导致毒素在体内聚集，透析和肾移植是最有效的治疗方法。"
						+ "\n2、此期治疗重点是：减轻痛苦、防止突发疾病。";
			} else if ("中度高".equals(crRelust)) {
				tipContent = "提示肾病5期-肾功能失代偿期"
						+ "\n1、此期已无逆转可能，且肾功能也处于“失代偿”阶段。即：60%-70%肾小球凋亡，使得“健存”肾小球不能维持身体的最低要求，病情会越来越严重。"
						+ "\n2、此期治疗重点是：保护“健存”肾小球，避免应激因素造成肾功能突然恶化。";
			} else if ("轻度高".equals(crRelust)) {
				tipContent = "提示肾病5期-肾功能代偿期"
						+ "\n1、此期已无逆转可能，但肾功能尚处于“代偿”阶段。即：虽然50%肾小球凋亡，但“健存”的肾小球仍能维持身体的最低要求。"
						+ "\n2、此期治疗重点是：保护“健存”肾小球，避免应激因素造成肾功能突然恶化。";
			}
		} else if (isContain(tnsbs, "糖尿病肾病4期")
				|| isContain(tnsbs, "糖尿病肾病4期！")
				|| isContain(tnsbs, "糖尿病肾病3期")
				|| isContain(tnsbs, "糖尿病肾病3期！")
				|| isContain(tnsbs, "糖尿病肾病")) {
			if ("极重度高".equals(crRelust)) {
				tipContent = "提示肾病极有可能处于尿毒症期"
						+ "\n1、此期>95%肾小球凋亡，不能完成滤过排毒功能，导致毒素在体内大量聚集，必须透析或肾移植才能维持生命。"
						+ "\n2、此期治疗重点是：减轻痛苦";
			} else if ("重度高".equals(crRelust)) {
				tipContent = "提示肾病极有可能处于5期-肾功能衰竭期"
						+ "\n1、此期75%-90%肾小球凋亡，失去滤过排毒功能，导致毒素在体内聚集，透析和肾移植是最有效的治疗方法。"
						+ "\n2、此期治疗重点是：减轻痛苦、防止突发疾病。";
			} else if ("中度高".equals(crRelust)) {
				tipContent = "提示肾病极有可能处于5期-肾功能失代偿期"
						+ "\n1、此期已无逆转可能，且肾功能也处于“失代偿”阶段。即：60%-70%肾小球凋亡，使得“健存”肾小球不能维持身体的最低要求，病情会越来越严重。"
						+ "\n2、此期治疗重点是：保护“健存”肾小球，避免应激因素造成肾功能突然恶化。";
			} else if ("轻度高".equals(crRelust)) {
				tipContent = "提示肾病可能处于5期-肾功能代偿期"
						+ "\n1、此期已无逆转可能，但肾功能尚处于“代偿”阶段。即：虽然50%肾小球凋亡，但“健存”的肾小球仍能维持身体的最低要求。"
						+ "\n2、此期治疗重点是：保护“健存”肾小球，避免应激因素造成肾功能突然恶化。";
			}
		} else {
			// With no kidney label on record, the texts only point to further checks. The two
			// middle grades share one text.
			if ("极重度高".equals(crRelust)) {
				tipContent = "提示可能尿毒症，请立即就医，及早治疗，以免病情延误！";
			} else if ("重度高".equals(crRelust)) {
				tipContent = "说明肾脏受损较重，建议结合尿蛋白等检查结果，明确有无肾病，并及早治疗，以免病情延误！";
			} else if ("中度高".equals(crRelust)) {
				tipContent = "说明肾脏受损较重，建议结合尿蛋白等检查结果，明确有无肾病，并及早治疗，以免病情延误！";
			} else if ("轻度高".equals(crRelust)) {
				tipContent = "说明肾脏受损，建议结合尿蛋白等检查结果，明确有无肾病，并及早治疗，以免病情延误！";
			}
		}

		// 尿素氮升高时加入标题，肌酐无提示时用尿素氮的提示
		String currTitle = "";
		// Only these three urea nitrogen grades add a title part, and "极重度高" is not among them.
		// Example: urea nitrogen "中度高" and creatinine "轻度高" with no record give the title
		// "尿素氮中度高、肌酐轻度高" and the creatinine text. With a normal creatinine, the same urea nitrogen
		// gives the title "尿素氮中度高" and the urea nitrogen text.
		if ("重度高".equals(bunRelust)
				|| "中度高".equals(bunRelust)
				|| "轻度高".equals(bunRelust)) {
			currTitle = "尿素氮" + bunRelust + "、";
			// tipContent starts as "" and is never null, so isEmpty is enough here. The urea
			// nitrogen text is used only when no creatinine branch set text.
			if (tipContent.isEmpty()) {
				tipContent = "尿素氮所受的影响因素较多，如感染、高热、血容量不足、消化道出血、高蛋白饮食、甲亢、剧烈运动等均可导致血尿素氮升高。建议您安排亲属进一步检查，查找原因，并及早治疗，以免病情延误！";
			}
		}

		if ("极重度高".equals(crRelust)
				|| "重度高".equals(crRelust)
				|| "中度高".equals(crRelust)
				|| "轻度高".equals(crRelust)) {
			// Appended after the urea nitrogen part, so the title always lists urea nitrogen
			// first.
			currTitle = currTitle + "肌酐" + crRelust + "、";
		}
		// 去掉末尾的顿号
		if (!TextUtils.isEmpty(currTitle)) {
			// Each part ends with "、", so dropping the last character removes the trailing
			// separator. This is only done when the title is non-empty, which avoids substring(0,
			// -1).
			currTitle = currTitle.substring(0, currTitle.length() - 1);
		}
		InspectTipBean tipBean=null;
		// Unlike the other builders, a bean is built when either the tip or the title is
		// non-empty.
		if(!TextUtils.isEmpty(tipContent) || !TextUtils.isEmpty(currTitle)){
			tipBean = new InspectTipBean();
			tipBean.setTip(tipContent);
			tipBean.setTipTitle(currTitle);
		}
		return tipBean;
	}

	/**
	 * 微量蛋白的提示语
	 */
	private InspectTipBean getUMATipBean(String instructions) {
		// Only "升高" and "重度升高" are acted on below. The nesting tests the record from the worst
		// label down: uremia, then stage 5, then stage 4, then stage 3. The innermost branch
		// handles a record with none of these eight labels.
		MALBIndicatorStandard malbIndicatorStandard = StandardManagerUtil.getStandard(MALBIndicatorStandard.class);
		String relust = malbIndicatorStandard.getRelust(instructions);
		// 糖尿病肾病
		Tnbsb tnsbUtil = DiseaseManagerUtil
				.getDiseaseUtil(Tnbsb.class);
		String[] tnsbs = tnsbUtil.getManagerDiseases();
		String tip = "";
		String tipTitle = "";
		if (!isContain(tnsbs, "尿毒症") && !isContain(tnsbs, "尿毒症！")) {
			// 糖尿病肾病五期
			if (!isContain(tnsbs, "糖尿病肾病5期")
					&& !isContain(tnsbs, "糖尿病肾病5期！")) {
				// 糖尿病肾病四期
				if (!isContain(tnsbs, "糖尿病肾病4期")
						&& !isContain(tnsbs, "糖尿病肾病4期！")) {
					// 糖尿病肾病三期
					if (!isContain(tnsbs, "糖尿病肾病3期")
							&& !isContain(tnsbs, "糖尿病肾病3期！")) {
						// No staged label is on record here, so the grade alone picks the message.
						// "升高" suggests early nephropathy, while "重度升高" suggests at least stage 4.
						if ("升高".equals(relust)) {
							tipTitle = "您早期肾病可能性大";
							tip = "这个时期非常关键，如果能积极的改变诱因，调整生活方式，同时配合药物治疗，尚有逆转的可能，否则进一步发展进入临床肾病阶段，治疗难度就会大大增加。";
						} else if ("重度升高".equals(relust)) {
							tipTitle = "肾病可能至少在4期";
							tip = "您的尿微量白蛋白严重升高，此时肾病预计已经进展到临床期，建议您及早诊断，检查肾功能，以免延误病情！";
						}
					} else {
						// With stage 3 on record, only "升高" sets a tip.
						if ("升高".equals(relust)) {
							tipTitle = "糖尿病肾病3期";
							tip = "您处于糖尿病肾病早期，如果能积极控制血糖、血压，改善微循环，调整生活方式，尚有逆转的可能，否则进一步发展进入临床肾病阶段，治疗难度就会大大增加。";
						}
					}
				} else { // 糖尿病肾病四期
					// From stage 4 upward, both raised grades share one text, and only the stage
					// named in the title changes.
					if ("升高".equals(relust)
							|| "重度升高".equals(relust)) {
						tipTitle = "您目前处于【糖尿病肾病4期】阶段";
						tip = "积极控制该指标，延缓肾病的发展进程！";
					}
				}
			} else { 
				if ("升高".equals(relust)
						|| "重度升高".equals(relust)) {
					tipTitle = "您目前处于【糖尿病肾病5期】阶段";
					tip = "积极控制该指标，延缓肾病的发展进程！";
				}
			}
		} else {
			if ("升高".equals(relust)
					|| "重度升高".equals(relust)) {
				tipTitle = "您目前处于【尿毒症】阶段";
				tip = "积极控制该指标，延缓肾病的发展进程！";
			}
		}
		InspectTipBean tipBean=null;
		if(!TextUtils.isEmpty(tip)){
			tipBean = new InspectTipBean();
			tipBean.setTip(tip);
			tipBean.setTipTitle(tipTitle);
		}
		return tipBean;
	}

	/**
	 * 踝肱指数的提示语
	 */
	private InspectTipBean getHgzsPTipBean(String instructions) {
		// The foot-disease record is matched against seven labels exactly as written: the plain
		// label and grades 0 to 5 with a trailing "！". A record holding none of them gets the
		// first set of texts.
		ABIIndicatorStandard standard = StandardManagerUtil.getStandard(ABIIndicatorStandard.class);
		String relust = standard.getRelust(instructions);
		String tip = "";
		String tipTitle = "";
		Tnbz diseaseUtil = DiseaseManagerUtil
				.getDiseaseUtil(Tnbz.class);
		String[] footArray = diseaseUtil.getManagerDiseases();
		// 不是糖尿病足
		if (!isContain(footArray, "糖尿病足")
				&& !isContain(footArray, "糖尿病足0级！")
				&& !isContain(footArray, "糖尿病足1级！")
				&& !isContain(footArray, "糖尿病足2级！")
				&& !isContain(footArray, "糖尿病足3级！")
				&& !isContain(footArray, "糖尿病足4级！")
				&& !isContain(footArray, "糖尿病足5级！")) {
			// With no foot label on record, "临界病变" gets the hardening text, and both stenosis
			// grades share the narrowing text.
			if ("临界病变".equals(relust)) {
				tipTitle = "您的下肢血管已经出现硬化";
				tip = "若不及时改善血管弹性，继续发展至下肢血管狭窄，就会诱发糖尿病足。";
			} else if ("轻中度病变".equals(relust)
					|| "重度病变".equals(relust)) {
				tipTitle = "您的下肢血管存在狭窄";
				tip = "下肢血管堵塞不仅会导致足部严重缺血，引发糖尿病足。还会加重神经病变，使下肢对于外界的微小刺激不敏感，致使足部极易受伤，继而感染、坏疽，甚至面临截肢的风险。请您及时就医，咨询能否进行血管支架手术。";
			}
		} else { // 是糖尿病足
			// Once a foot label is on record, borderline and mild-to-moderate grades share the
			// supply text, and only "重度病变" gets the severe one.
			if ("临界病变".equals(relust)
					|| "轻中度病变".equals(relust)) {
				tipTitle = "您的下肢有供血不足的表现！";
				tip = "您需及时改善血管弹性、扩张血管，促进血液循环，以免加重糖足进展！";
			} else if ("重度病变".equals(relust)) {
				tipTitle = "您的下肢供血严重不足！";
				tip = "请您及时就医，咨询能否进行血管支架手术，否则会引发下肢静息疼痛、足部缺血性溃疡或导致溃疡久不愈！";
			}
		}
		InspectTipBean tipBean = null;
		if (!TextUtils.isEmpty(tip)) {
			tipBean = new InspectTipBean();
			tipBean.setTip(tip);
			tipBean.setTipTitle(tipTitle);
		}
		return tipBean;
	}

	/**
	 * 胆固醇的提示语
	 */
	private InspectTipBean getTCTipBean(String instructions) {
        // Low and the two raised grades each carry their own title. A normal grade returns null.
        TCIndicatorStandard standard = StandardManagerUtil.getStandard(TCIndicatorStandard.class);
        String relust = standard.getRelust(instructions);
		String tip = "";
		String tipTitle = "";
		if ("低".equals(relust)) {
			tipTitle = "胆固醇低";
			tip = "胆固醇是人体必需的营养成分，不仅参与形成细胞膜，而且是合成胆汁酸，维生素D以及甾体激素的原料，并不是越低越好。"
					+ "建议您不要过度控制油脂类食物。";
		} else if ("轻度升高".equals(relust)) {
			tipTitle = "胆固醇轻度升高";
			tip = "胆固醇增高是引发动脉硬化，冠心病的重要原因，您要坚持使用副食指导，尽快找到适合您自己的饮食搭配！";
		} else if ("中重度升高".equals(relust)) {
			tipTitle = "胆固醇中重度升高";
			tip = "过高的胆固醇危害巨大，会形成斑块造成动脉硬化，堵塞血管，引发心梗，脑梗等意外发生。"
					+ "建议您坚持使用副食指导的同时，一定要规律服用有降脂、稳定斑块作用的红曲或他汀类药物。";
		}
		InspectTipBean tipBean = null;
		if (!TextUtils.isEmpty(tip)) {
			tipBean = new InspectTipBean();
			tipBean.setTip(tip);
			tipBean.setTipTitle(tipTitle);
		}
		return tipBean;
	}

	/**
	 * 尿酸的提示语
	 */
	private InspectTipBean getUATipBean(String instructions) {
	    // gnsbs holds the gout-related labels on record. The first branch requires neither "痛风缓解期"
	    // nor "痛风". Within it, a tip is set only if "痛风发作期" is also absent, so a record with only
	    // that label gets no text. No title is set on that side.
	    UAIndicatorStandard standard = StandardManagerUtil.getStandard(UAIndicatorStandard.class);
	    String relust = standard.getRelust(instructions);
		Gns diseaseUtil = DiseaseManagerUtil
				.getDiseaseUtil(Gns.class);
		String[] gnsbs = diseaseUtil.getManagerDiseases();
		String tip = "";
		String tipTitle = "";
		// 不是痛风，痛风缓解期

		if (!isContain(gnsbs, "痛风缓解期") && !isContain(gnsbs, "痛风")) {
			// 不在痛风发作期，且并非同时有痛风缓解期、痛风、痛风？
			if (!isContain(gnsbs, "痛风发作期") && (!isContain(gnsbs, "痛风缓解期")
					|| !isContain(gnsbs, "痛风") || !isContain(gnsbs, "痛风？"))) {
				// Moderate and severe share one text, and a low grade also gets a tip here.
				if ("中度升高".equals(relust)
						|| "重度升高".equals(relust)) {
					tip = "体内尿酸过多，尿酸盐结晶会在您的肾脏和关节部位逐渐形成，"
							+ "目前虽然没有痛风发作，但随时可能出现！"
							+ "痛风一旦发作，对您的关节会造成严重的损伤。"
							+ "建议您在管家的指导下严格控制饮食，同时服用降尿酸药物治疗，可以有效的避免痛风发作。";
				} else if ("轻度升高".equals(relust)) {
					tip = "您只要坚持使用副食指导，并按计划运动，您的尿酸是可以达标的！";
				} else if ("偏低".equals(relust)) {
					tip = "尿酸偏低，与过度节食或服用药物有关，请咨询医生，3月后复查血尿酸！";
				}
			}
		} else { // 痛风或痛风缓解期
			// With gout or remission on record, even "正常偏高" triggers the warning. Example: "正常偏高"
			// without such a record produces no tip in the branch above, but here it produces the
			// title and text.
			if ("正常偏高".equals(relust) 
					|| "轻度升高".equals(relust)
					|| "中度升高".equals(relust)
					|| "重度升高".equals(relust)) {
				tipTitle = "您很有可能再次发生痛风";
				tip = "即使您处于痛风缓解期，体内的痛风结石也依然存在，必须长期保持尿酸达标（尿酸值控制在300umol/l以下），"
						+ "尿酸结石才会崩解融化;如果超标就就无法溶解结石，仍然可能出现痛风。";
			}
		}
		InspectTipBean tipBean = null;
		if (!TextUtils.isEmpty(tip)) {
			tipBean = new InspectTipBean();
			tipBean.setTip(tip);
			tipBean.setTipTitle(tipTitle);
		}
		return tipBean;
	}

	/**
	 * 同型半胱氨酸的提示语
	 */
	private InspectTipBean getHCYTipBean(String instructions) {
        // No branch sets a title, so any bean built here carries an empty title. The three raised
        // grades share one text.
        HCYIndicatorStandard standard = StandardManagerUtil.getStandard(HCYIndicatorStandard.class);
        String relust = standard.getRelust(instructions);
		String tip = "";
		String tipTitle = "";
		if ("正常偏高".equals(relust)) {
			tip = "同型半胱氨酸是公认的引发心脑血管疾病的重要因素！"
					+ "您只要调整生活方式，避免吸烟，并及时补充B族维生素及叶酸，该指标可以恢复正常！";
		} else if ("轻中度升高".equals(relust)
				|| "重度升高".equals(relust)
				|| "极重度升高".equals(relust)) {
			tip = "同型半胱氨酸过高会直接损伤您的血管内皮，导致动脉硬化、斑块不稳定，"
					+ "通过改善不良的生活习惯、补充B族维生素及叶酸就可以使同型半胱氨酸恢复正常。";
		}
		InspectTipBean tipBean = null;
		if (!TextUtils.isEmpty(tip)) {
			tipBean = new InspectTipBean();
			tipBean.setTip(tip);
			tipBean.setTipTitle(tipTitle);
		}
		return tipBean;
	}

	/**
	 * 超敏C反应蛋白的提示语
	 */
	private InspectTipBean getHSCRPTipBean(String instructions) {
        // Only "中危" and "高危" produce a tip, and the title always stays empty.
        HSCRPIndicatorStandard standard = StandardManagerUtil.getStandard(HSCRPIndicatorStandard.class);
        String relust = standard.getRelust(instructions);
		String tip = "";
		String tipTitle = "";
		if ("中危".equals(relust)) {
			tip = "超敏c反应蛋白是一种血管炎症因子。该指标控制不好，会促使动脉斑块扩大，甚至破裂，引发心脑血管意外事件。";
		} else if ("高危".equals(relust)) {
			tip = "超敏C反应蛋白是说明血管内存在炎症反应，炎症会导致斑块不稳定，甚至随时破裂，引发心脑血管意外。"
					+ "建议您积极控制“三高”，配合蜂胶、鱼油等抗炎物质，将超敏c反应蛋白控制在安全范围。";
		}
		InspectTipBean tipBean = null;
		if (!TextUtils.isEmpty(tip)) {
			tipBean = new InspectTipBean();
			tipBean.setTip(tip);
			tipBean.setTipTitle(tipTitle);
		}
		return tipBean;
	}

	/**
	 * 低密度脂蛋白的提示语
	 */
	private InspectTipBean getLDLTipBean(String instructions) {
        // Each title is built from the grade itself. For example "轻度升高" gives "低密度脂蛋白轻度升高".
        LDL_CIndicatorStandard standard = StandardManagerUtil.getStandard(LDL_CIndicatorStandard.class);
        String relust = standard.getRelust(instructions);
		String tip = "";
		String tipTitle = "";
		if ("正常偏高".equals(relust)) {
			tipTitle ="低密度脂蛋白"+ relust ;
			tip = "您只要坚持主食把关和副食指导的使用，并按计划坚持运动，你的低密度是可以转为正常的。";
		} else if ("轻度升高".equals(relust)) {
			tipTitle = "低密度脂蛋白"+ relust ;	
			tip = "在坚持饮食运动的同时，建议您规律服用具有降脂、稳定斑块作用的红曲或他汀类降脂药，"
					+ "以免该指标持续增高，危及心脑血管！";
		}else if ("中重度升高".equals(relust)){
			tipTitle ="低密度脂蛋白"+ relust ;	
			tip ="低密度脂蛋白是动脉粥样硬化的重要预测因子，是血管斑块的主要成分，建议您尽早选择具有降脂、"
				+ "稳定斑块作用的他汀类药物治疗，推荐天然他汀（红曲）能大大减少副作用如肝损伤。";
		}
		InspectTipBean tipBean = null;
		if (!TextUtils.isEmpty(tip)) {
			tipBean = new InspectTipBean();
			tipBean.setTip(tip);
			tipBean.setTipTitle(tipTitle);
		}
		return tipBean;
	}
	
	
	/**
	 * 高密度脂蛋白的提示语
	 */
	private InspectTipBean getHDLTipBean(String instructions) {
        // Only "低" produces anything, with the title "高密度脂蛋白低". Every other grade returns null.
        HDL_CIndicatorStandard standard = StandardManagerUtil.getStandard(HDL_CIndicatorStandard.class);
        String relust = standard.getRelust(instructions);
		String tip = "";
		String tipTitle = "";
		if ("低".equals(relust)) {
			tipTitle ="高密度脂蛋白"+ relust ;
			tip ="高密度脂蛋白降低和胰岛素抵抗及腹型肥胖直接相关！";
		}

		InspectTipBean tipBean = null;
		if (!TextUtils.isEmpty(tip)) {
			tipBean = new InspectTipBean();
			tipBean.setTip(tip);
			tipBean.setTipTitle(tipTitle);
		}
		return tipBean;
	}
	
	/**
	 * 甘油三酯的提示语
	 */
	private InspectTipBean getTGTipBean(String instructions) {
        // Each of the three raised grades has its own title and text. Lower grades return null.
        TGIndicatorStandard standard = StandardManagerUtil.getStandard(TGIndicatorStandard.class);
        String relust = standard.getRelust(instructions);
		String tip = "";
		String tipTitle = "";
		if ("轻度升高".equals(relust)) {
			tipTitle = "甘油三酯"+ "轻度升高" ;
			tip ="甘油三酯轻度升高主要和饮食热量过高有关！您只要重视副食指导及主食把关的使用，并按标准去吃，您的这个指标就有望达标！";
		} else if ("中度升高".equals(relust)) {
			tipTitle = "甘油三酯"+ "中度升高" ;
			tip="甘油三酯中度升高主要和饮食热量过高、长期缺乏运动等因素相关！此时您虽无不适，但需重度重视，"
					+ "您不仅要调整饮食运动，还需规律服用降脂药，以免重度增高引发胰腺炎等严重后果。";
		}else if ("重度升高".equals(relust)){
			tipTitle = "甘油三酯"+ "重度升高" ;
			tip ="甘油三酯高不仅能导致动脉硬化、心脑血管病，甘油三酯重度高还可诱发急性胰腺炎，危及生命。"
					+ "您一定要按照主食把关和副食指导的推荐量吃，坚持运动，并遵医嘱服用降脂药。";
		}
		InspectTipBean tipBean = null;
		if (!TextUtils.isEmpty(tip)) {
			tipBean = new InspectTipBean();
			tipBean.setTip(tip);
			tipBean.setTipTitle(tipTitle);
		}
		return tipBean;
	}

	
	
	/**
	 * 骨密度的提示语
	 */
	private InspectTipBean getBMDTipBean(String instructions) {
        // The three graded outcomes each have a tip. No title is ever set.
        TIndicatorStandard standard = StandardManagerUtil.getStandard(TIndicatorStandard.class);
        String relust = standard.getRelust(instructions);
		String tip = "";
		String tipTitle = "";
		if ("骨密度下降".equals(relust)) {
			tip ="骨密度下降是骨质疏松的最初阶段，您如果不加以改善，很有可能下一步就会发展为骨质疏松甚至骨折。"
					+ "及时的补充钙剂及维生素D可以有效的改善骨密度，让您远离骨质疏松。";
		} else if ("骨质疏松".equals(relust)) {
			tip="您应按副食指导推荐去吃，积极运动，及时的补充钙剂及维生素D，以改善骨密度，阻止骨质疏松的进一步发展！";
		}else if ("严重骨质疏松".equals(relust)){
			tip ="严重骨质疏松时，生活中一些不起眼的小动作，都有可能导致骨折。您一定要按照管家建议，日常做好防护措施，降低骨折风险。";
		}
		InspectTipBean tipBean = null;
		if (!TextUtils.isEmpty(tip)) {
			tipBean = new InspectTipBean();
			tipBean.setTip(tip);
			tipBean.setTipTitle(tipTitle);
		}
		return tipBean;
	}
	

	/**
	 * 糖化血红蛋白的提示语
	 */
	private InspectTipBean getHBATipBean(String instructions) {
        // Unlike most builders, the on-target grade "达标" also returns a bean with encouraging
        // text. "低" and "正常偏低" share one warning. Any other grade returns null.
        HBALCIndicatorStandard standard=StandardManagerUtil.getStandard(HBALCIndicatorStandard.class);
        String relust = standard.getRelust(instructions);
		String tip = "";
		String tipTitle = "";
		if("低".equals(relust)){
			tip="要警惕低血糖的发生！";
		}else if("正常偏低".equals(relust)){
			tip="要警惕低血糖的发生！";
		}else if("达标".equals(relust)){
			tip="表示您近3月来，血糖的平均值尚可，要继续保持！";
		}else if("轻中度升高".equals(relust)){
			tip="您还需加强饮食，运动管理，控制好血糖！";
		}else if("重度升高".equals(relust)){
			tip="您的糖化已超过9%，这说明目前的治疗手段无法控制血糖，"
					+ "您需要及时就医，在医生指导下开始胰岛素治疗，或调整已用胰岛素，以免随之而来的并发症引起严重后果。";
		}
		InspectTipBean tipBean = null;
		if (!TextUtils.isEmpty(tip)) {
			tipBean = new InspectTipBean();
			tipBean.setTip(tip);
			tipBean.setTipTitle(tipTitle);
		}
		return tipBean;
	}
	
	
	/**
	 * 判断数组中是否包含与str相同的字符串
	 */
	private boolean isContain(String[] stirngs, String str) {
		// A null or empty array returns false. A disease record that is missing therefore behaves
		// exactly like one with no labels.
		if (stirngs == null || stirngs.length == 0) {
			return false;
		}
		for (String s : stirngs) {
			// The call is made on str, which every caller passes as a literal, so null entries in
			// the array are skipped without an exception. The match is exact, with no trimming, so
			// "尿毒症" and "尿毒症！" are distinct labels.
			if (str.equals(s)) {
				return true;
			}
		}
		return false;
	}

}
