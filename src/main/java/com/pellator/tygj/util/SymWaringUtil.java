package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.bean.SymBean;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Xgn;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 获取症状预警信息
 */
public class SymWaringUtil {

	Map<String, String> valueMap;

	/**
	 * Holds the caller's map itself, not a copy, so changes made to it later are seen by the next
	 * getSymWaringData call. A missing key reads as null and counts as an absent symptom.
	 */
	public SymWaringUtil(Map<String, String> valueMap) {
		super();
		this.valueMap = valueMap;
	}

	/**
	 * Adds at most one SymBean per single-bean checker, and possibly several from the list
	 * checkers. Output order follows the call order below. Checkers that return null or an empty
	 * list add nothing, so the result may be empty but is never null.
	 */
	public List<SymBean> getSymWaringData() {

		List<SymBean> symList = new ArrayList<SymBean>();
		SymBean symBean;
		List<SymBean> symBeans;

		//以下是各系统异常症状汇总
		symBean = getBMWaring();
		if (symBean != null) {
			symList.add(symBean);
		}

		symBean = getXHXKYWaring();
		if (symBean != null) {
			symList.add(symBean);
		}

		symBeans = getEyeWaring();
		if (symBeans != null && symBeans.size() > 0) {
			symList.addAll(symBeans);
		}

		symBeans = getUAWaring();
		if (symBeans != null && symBeans.size() > 0) {
			symList.addAll(symBeans);
		}

		symBean = getBoneWaring();
		if (symBean != null) {
			symList.add(symBean);
		}

		symBean = getMSSJYWaring();
		if (symBean != null) {
			symList.add(symBean);
		}

		symBean = getFootWaring();
		if (symBean != null) {
			symList.add(symBean);
		}

		symBean = getKidneyWaring();
		if (symBean != null) {
			symList.add(symBean);
		}

		symBean = getHeartWaring();
		if (symBean != null) {
			symList.add(symBean);
		}

		symBean = getBrainWaring();
		if (symBean != null) {
			symList.add(symBean);
		}
		return symList;
	}

	/**
	 * 心脏异常
	 */
	private SymBean getHeartWaring() {
		// Stays null unless some branch below finds at least one enabled symptom.
		SymBean symBean = null;
		Gxb ch = (Gxb) DiseaseManagerUtil
				.getDiseaseUtil(Gxb.class);
		Xgn cardiac = (Xgn) DiseaseManagerUtil
				.getDiseaseUtil(Xgn.class);
		String coronaryDs[] = null;
		String cardiacDs[] = null;
		if (cardiac != null) {
			cardiacDs = cardiac.getManagerDiseases();
		}

		if (ch != null) {
			coronaryDs = ch.getManagerDiseases();
		}
		// With no coronary diagnosis nothing is reported, even when heart-function grades exist.
		if (coronaryDs == null || coronaryDs.length == 0) {
			return null;
		}

		// 既往有心绞痛、心肌梗死或冠心病术后
		if (isHave(coronaryDs, "心绞痛")
				|| isHave(coronaryDs, "心肌梗死")
				|| isHave(coronaryDs, "冠心病术后")) {

			//存在心功能3级的时候
			if (isHave(cardiacDs, "心功能3级")) {
				// Every symptom name is appended with a trailing "、", which is trimmed once after
				// all checks.
				String sysNames = "";
				String assess = "";
				List<String> knowledge = new ArrayList<String>();
				Set<String> articleSet = new HashSet<String>();
				String AI = "AI-00001494";
				String value = valueMap.get(AI);
				// Some codes count as present for "1" or "4", others only for "Y". A null value
				// fails every equals, so unanswered codes are skipped.
				boolean isEnable = "1".equals(value) || "4".equals(value);
				if (isEnable) {
					sysNames += "呼吸困难、";
					assess = "极有可能出现了心衰";
					knowledge
							.add("冠心病若出现呼吸困难应高度怀疑心衰、心梗，一旦出现应立即就医治疗。");
					articleSet.add("如何察觉心脏“早衰”的蛛丝马迹");
				}

				AI = "AI-00001493";
				value = valueMap.get(AI);
				isEnable = "1".equals(value) || "4".equals(value);
				if (isEnable) {
					sysNames += "下肢水肿、";
					assess = "极有可能出现了心衰";
					knowledge
							.add("下肢水肿提示体内水钠潴留，多见于心衰、肾功能不全，此外某些降压药也可导致下肢水肿，但多轻微。若同时伴有胸闷气短、呼吸困难，则应考虑心衰，应及时就医。");
					articleSet.add("心源性水肿怎么办？");
				}

				AI = "AI-00001172";
				value = valueMap.get(AI);
				isEnable = "Y".equals(value);
				if (isEnable) {
					sysNames += "不明原因的牙疼、上腹痛、";
					// The first enabled symptom sets assess, and later symptoms fill it only while
					// it is still empty. Dyspnea and edema assign it unconditionally, so
					// reordering these checks changes the message shown.
					if (TextUtils.isEmpty(assess)) {
						assess = "极有可能心绞痛发作";
					}
					knowledge
							.add("不明原因的牙疼、上腹痛，应考虑是不典型的心绞痛发作，此种情况在糖尿病人中比较常见，请及时心内科就医！");
					articleSet.add("牙痛与心绞痛有关系吗？");
				}

				AI = "AI-00000332";
				value = valueMap.get(AI);
				isEnable = "Y".equals(value);
				if (isEnable) {
					sysNames += "胸痛（压榨性、绞缩性疼痛）、";
					if (TextUtils.isEmpty(assess)) {
						assess = "冠心病加重了";
					}

					knowledge
							.add("胸痛无论何时出现都应高度警惕，尤其是在劳累、饱餐或情绪激动后诱发的憋闷性或压榨性胸痛，应高度怀疑为心绞痛发作，应立即含服硝酸甘油或速效救心丸，并及时就医。频繁心绞痛极有可能是心梗前兆！");
					articleSet.add("突发胸闷、胸痛，怎么应对最科学？");
					articleSet.add("怎样捕捉冠心病危险信号，避免“发作突袭”？");
				}

				if (!TextUtils.isEmpty(sysNames)) {
					// Drops the final "、": "呼吸困难、下肢水肿、" becomes "呼吸困难、下肢水肿". sysNames is non-empty
					// here, so length() - 1 is at least 0.
					sysNames = sysNames.substring(0, sysNames.length() - 1);
					symBean = new SymBean();
					symBean.setSymNames(sysNames);
					symBean.setAssess(assess);
					symBean.setKnowledge(knowledge);
					symBean.setArticleSet(articleSet);
					return symBean;
				}

			}

			//心功能2级
			else if(isHave(cardiacDs, "心功能2级")){

				String sysNames = "";
				String assess = "";
				List<String> knowledge = new ArrayList<String>();
				Set<String> articleSet = new HashSet<String>();
				String AI = "AI-00001494";
				String value = valueMap.get(AI);
				boolean isEnable = "1".equals(value) || "4".equals(value);
				if (isEnable) {
					sysNames += "呼吸困难、";
					assess = "极有可能出现了心衰";
					knowledge
							.add("冠心病若出现呼吸困难应高度怀疑心衰、心梗，一旦出现应立即就医治疗。");
					articleSet.add("如何察觉心脏“早衰”的蛛丝马迹");
				}

				AI = "AI-00001493";
				value = valueMap.get(AI);
				isEnable = "1".equals(value) || "4".equals(value);
				if (isEnable) {
					sysNames += "下肢水肿、";
					assess = "极有可能出现了心衰";
					knowledge
							.add("下肢水肿提示体内水钠潴留，多见于心衰、肾功能不全，此外某些降压药也可导致下肢水肿，但多轻微。若同时伴有胸闷气短、呼吸困难，则应考虑心衰，应及时就医。");
					articleSet.add("心源性水肿怎么办？");
				}

				AI = "AI-00001172";
				value = valueMap.get(AI);
				isEnable = "Y".equals(value);
				if (isEnable) {
					sysNames += "不明原因的牙疼、上腹痛、";
					if (TextUtils.isEmpty(assess)) {
						assess = "极有可能心绞痛发作";
					}
					knowledge
							.add("不明原因的牙疼、上腹痛，应考虑是不典型的心绞痛发作，此种情况在糖尿病人中比较常见，请及时心内科就医！");
					articleSet.add("牙痛与心绞痛有关系吗？");
				}

				AI = "AI-00000332";
				value = valueMap.get(AI);
				isEnable = "Y".equals(value);
				if (isEnable) {
					sysNames += "胸痛（压榨性、绞缩性疼痛）、";
					if (TextUtils.isEmpty(assess)) {
						assess = "冠心病加重了";
					}

					knowledge
							.add("胸痛无论何时出现都应高度警惕，尤其是在劳累、饱餐或情绪激动后诱发的憋闷性或压榨性胸痛，应高度怀疑为心绞痛发作，应立即含服硝酸甘油或速效救心丸，并及时就医。频繁心绞痛极有可能是心梗前兆！");
					articleSet.add("突发胸闷、胸痛，怎么应对最科学？");

				}

				AI = "AI-00000248";
				value = valueMap.get(AI);
				isEnable = "Y".equals(value);
				if (isEnable) {
					sysNames += "劳累后心前区不适、";
					if (TextUtils.isEmpty(assess)) {
						assess = "冠心病加重了";
					}

					knowledge
							.add("劳累后的心前区不适，是心肌缺血缺氧、心绞痛发作的典型表现，提示冠状动脉狭窄已超过75%，应及时就医治疗。");
					articleSet.add("劳累后心脏不舒服，冠状动脉可能“堵车”了！");
				}

				AI = "AI-00000361";
				value = valueMap.get(AI);
				isEnable = "Y".equals(value);
				if (isEnable) {
					sysNames += "心慌心悸、";
					if (TextUtils.isEmpty(assess)) {
						assess = "冠心病加重了";
					}

					knowledge
							.add("糖尿病人和中老年人，若新近反复出现心慌心悸，在排除情绪、剧烈运动等原因时，应考虑心脏疾病，请及时就医，检查心电图、Holter以明确。");
					articleSet.add("总是心慌，警惕冠状动脉硬化！");
				}

				AI = "AI-00001492";
				value = valueMap.get(AI);
				isEnable = "Y".equals(value);
				if (isEnable) {
					sysNames += "胸闷气短、";
					if (TextUtils.isEmpty(assess)) {
						assess = "冠心病加重了";
					}

					knowledge
							.add("出现胸闷气短，在排除情绪、呼吸道疾病、雾霾等原因时，应高度怀疑为心脏疾病， 请及时心内科就医。糖尿病人易出现无痛性心梗，出现胸闷气短时应引起重视！");
					articleSet.add("突发胸闷、胸痛，怎么应对最科学？");
				}

				// If no grade 2 or grade 3 symptom is enabled, control falls through to the checks
				// below instead of returning null.
				if (!TextUtils.isEmpty(sysNames)) {
					sysNames = sysNames.substring(0, sysNames.length() - 1);
					symBean = new SymBean();
					symBean.setSymNames(sysNames);
					symBean.setAssess(assess);
					symBean.setKnowledge(knowledge);
					symBean.setArticleSet(articleSet);
					return symBean;
				}
			}
		}

		// 心功能1级或冠心病
		if (isHave(coronaryDs, "心肌缺血") && isHave(cardiacDs, "心功能1级")
				|| isHave(coronaryDs, "冠心病术后")
				&& isHave(cardiacDs, "心功能1级") || isHave(coronaryDs, "冠心病")) {
			// The condition above groups as (心肌缺血 && 心功能1级) || (冠心病术后 && 心功能1级) || 冠心病, because &&
			// binds tighter than ||.
			String sysNames = "";
			String assess = "";
			List<String> knowledge = new ArrayList<String>();
			// A HashSet collapses a title added by several symptoms, such as "突发胸闷、胸痛，怎么应对最科学？",
			// into one entry and keeps no insertion order.
			Set<String> articleSet = new HashSet<String>();
            String AI = "AI-00001172";
            String value = valueMap.get(AI);
            boolean isEnable = "Y".equals(value);
            if (isEnable) {
                sysNames += "不明原因的牙疼、上腹痛、";
                assess = "极有可能心绞痛发作";
                knowledge
                        .add("不明原因的牙疼、上腹痛，应考虑是不典型的心绞痛发作，此种情况在糖尿病人中比较常见，请及时心内科就医！");
                articleSet.add("女性冠心病症状经常“躲猫猫”，该怎么办？");
                articleSet.add("牙痛与心绞痛有关系吗？");
            }

            AI = "AI-00000332";
            value = valueMap.get(AI);
            isEnable = "Y".equals(value);
			if (isEnable) {
				sysNames += "胸痛（压榨性、绞缩性疼痛）、";
				if (TextUtils.isEmpty(assess)) {
					assess = "心绞痛发作了";
				}

				knowledge
						.add("胸痛无论何时出现都应高度警惕，尤其是在劳累、饱餐或情绪激动后诱发的憋闷性或压榨性胸痛，应高度怀疑为心绞痛发作，应立即含服硝酸甘油或速效救心丸，并及时就医。频繁心绞痛极有可能是心梗前兆！");
				articleSet.add("突发胸闷、胸痛，怎么应对最科学？");

			}

			AI = "AI-00000361";
            value = valueMap.get(AI);
            isEnable = "Y".equals(value);
            if (isEnable) {
				sysNames += "心慌心悸、";
				if (TextUtils.isEmpty(assess)) {
					assess = "冠心病加重了";
				}

				knowledge
						.add("糖尿病人和中老年人，若新近反复出现心慌心悸，在排除情绪、剧烈运动等原因时，应考虑心脏疾病，请及时就医，检查心电图、Holter以明确。");
				articleSet.add("突发胸闷、胸痛，怎么应对最科学？");
			}

            AI = "AI-00001492";
            value = valueMap.get(AI);
            isEnable = "1".equals(value) || "4".equals(value);
            if (isEnable) {
				sysNames += "胸闷气短、";
				if (TextUtils.isEmpty(assess)) {
					assess = "冠心病加重了";
				}

				knowledge
						.add("出现胸闷气短，在排除情绪、呼吸道疾病、雾霾等原因时，应高度怀疑为心脏疾病， 请及时心内科就医。糖尿病人易出现无痛性心梗，出现胸闷气短时应引起重视！");
				articleSet.add("突发胸闷、胸痛，怎么应对最科学？");
			}

            AI = "AI-00000248";
			value = valueMap.get(AI);
			isEnable = "Y".equals(value);
			if (isEnable) {
				sysNames += "劳累后心前区不适、";
				if (TextUtils.isEmpty(assess)) {
					assess = "冠心病加重了";
				}

				knowledge
						.add("劳累后的心前区不适，是心肌缺血缺氧，心绞痛发作的典型表现，提示冠状动脉狭窄已超过75%，应及时到心内科就医治疗。");
				articleSet.add("劳累后心脏不舒服，冠状动脉可能“堵车”了！");
			}

			if (!TextUtils.isEmpty(sysNames)) {
				sysNames = sysNames.substring(0, sysNames.length() - 1);
				symBean = new SymBean();
				symBean.setSymNames(sysNames);
				symBean.setAssess(assess);
				symBean.setKnowledge(knowledge);
				symBean.setArticleSet(articleSet);
				return symBean;
			}
		}

		// Reached last, including when an earlier branch matched the diagnoses but found no
		// enabled symptom.
		if (isHave(coronaryDs, "冠心病高危") || isHave(coronaryDs, "冠心病？")) {
			String sysNames = "";
			String assess = "";
			List<String> knowledge = new ArrayList<String>();
			Set<String> articleSet = new HashSet<String>();

            String AI = "AI-00000332";
            String value = valueMap.get(AI);
            boolean isEnable = "Y".equals(value);
            if (isEnable) {
                sysNames += "胸痛（压榨性、绞缩性疼痛）、";
                assess = "心绞痛发作的可能性大";
                knowledge
                        .add("胸痛无论何时出现都应高度警惕，尤其是在劳累、饱餐或情绪激动后诱发的憋闷性或压榨性胸痛，应高度怀疑为心绞痛发作，应立即含服硝酸甘油或速效救心丸，并及时就医检查心电图、心肌酶等以明确。");
                articleSet.add("拿什么拯救你的胸痛、胸闷、气短？");
                articleSet.add("冠心病有哪些早期信号？");
            }

            AI = "AI-00000361";
            value = valueMap.get(AI);
            isEnable = "Y".equals(value);
            if (isEnable) {
				sysNames += "心慌心悸、";
				if (TextUtils.isEmpty(assess)) {
					assess = "患冠心病的可能性大";
				}
				knowledge
						.add("糖尿病人和中老年人，若新近反复出现心慌心悸，在排除情绪、剧烈运动等原因时，应考虑心脏疾病，请及时就医，检查心电图、Holter以明确。");
				articleSet.add("总是心慌，警惕冠状动脉硬化！");
				articleSet.add("冠心病有哪些早期信号？");
			}

            AI = "AI-00001492";
            value = valueMap.get(AI);
            isEnable = "1".equals(value) || "4".equals(value);
            if (isEnable) {
				sysNames += "胸闷气短、";
				if (TextUtils.isEmpty(assess)) {
					assess = "患冠心病的可能性大";
				}

				knowledge
						.add("出现胸闷气短，在排除情绪、呼吸道疾病、雾霾等原因时，应高度怀疑为心脏疾病， 请及时心内科就医。糖尿病人易出现无痛性心梗，出现胸闷气短时应引起重视！");
				articleSet.add("拿什么拯救你的胸痛、胸闷、气短？");
				articleSet.add("冠心病有哪些早期信号？");
			}

            AI = "AI-00000248";
            value = valueMap.get(AI);
            isEnable = "Y".equals(value);
            if (isEnable) {
				sysNames += "劳累后心前区不适、";
				if (TextUtils.isEmpty(assess)) {
					assess = "患冠心病的可能性大";
				}

				knowledge
						.add("劳累后的心前区不适，是心肌缺血缺氧、心绞痛发作的典型表现，提示冠状动脉狭窄已超过75%，应及时到心内科就医治疗。");
				articleSet.add("劳累后心脏不舒服，冠状动脉可能“堵车”了！");
			}

            AI = "AI-00001172";
            value = valueMap.get(AI);
            isEnable = "Y".equals(value);
            if (isEnable) {
				sysNames += "不明原因的牙疼、上腹痛、";
				if (TextUtils.isEmpty(assess)) {
					assess = "患冠心病的可能性大";
				}

				knowledge
						.add("不明原因的牙疼、上腹痛，应考虑是不典型的心绞痛发作，此种情况在糖尿病人中比较常见，请及时心内科就医。");
				articleSet.add("女性冠心病症状经常“躲猫猫”，该怎么办？");
				articleSet.add("牙痛与心绞痛有关系吗？");
			}

			if (!TextUtils.isEmpty(sysNames)) {
				sysNames = sysNames.substring(0, sysNames.length() - 1);
				symBean = new SymBean();
				symBean.setKnowledge(knowledge);
				symBean.setArticleSet(articleSet);
                symBean.setSymNames(sysNames);
                symBean.setAssess(assess);
                // Only this branch sets a cause. Beans from the other branches are returned
                // without one.
                symBean.setBecause(new SymCauseUtil().getCause(""));

			}
		}
		// This branch has no early return, so whatever it built, or null, is returned here.
		return symBean;
	}


}
