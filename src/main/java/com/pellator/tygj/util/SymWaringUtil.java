/*
 * Builds the list of symptom warnings for a patient by matching the recorded symptom answers in
 * valueMap against the diagnosis labels that each disease helper returns from getManagerDiseases.
 * getSymWaringData runs one private check per body system in a fixed order and gathers whatever
 * each check returns. Most checks first ask DiseaseManagerUtil for their helper and return null
 * when it, or its diagnosis array, is missing or empty. They then choose a branch by exact label
 * matches through isHave. Inside a branch, each answer key holding an accepted value adds a
 * symptom label, guidance sentences and article titles, and a SymBean is built only when something
 * matched. The map given to the constructor is the only state the checks share, and none of them
 * writes to it.
 */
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
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Mssjy;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.Xhxky;

/**
 * 获取症状预警信息
 */
public class SymWaringUtil {

	/**
	 * Symptom answers keyed by item code. "Y", "1" or "4" mark a symptom as present, depending on
	 * the check. This map must be assigned before getBrainWaring runs, since it is read without a
	 * null check.
	 */
    // model界面保存的值
	Map<String, String> valueMap;

	public SymWaringUtil(Map<String, String> valueMap) {
		super();
		// Stores the caller's map reference as it is, so answers the caller changes later are seen
		// by the next getSymWaringData call. A null map makes any check that gets as far as
		// valueMap.get throw NullPointerException.
		this.valueMap = valueMap;
	}

	public List<SymBean> getSymWaringData() {

		// The checks run in a fixed order: getBMWaring, getXHXKYWaring, getEyeWaring, getUAWaring,
		// getBoneWaring, getMSSJYWaring, getFootWaring, getKidneyWaring, getHeartWaring and
		// getBrainWaring. Entries in the result keep that order. The checks do not depend on one
		// another, so moving a call changes only the display order. The returned list is never
		// null but can be empty when no check produced a bean.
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

		// getEyeWaring and getUAWaring create their list as soon as the diagnosis array is
		// non-empty, so they can return an empty list as well as null. The size test skips both
		// cases.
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
		// Coronary diagnoses come from the Gxb helper and cardiac-function grades from the Xgn
		// helper. Only a missing coronary list ends the method early. A null cardiac list makes
		// every grade test below false, because isHave returns false for null. The blocks are
		// tried in order: prior angina, infarction or post-surgery with grade 3, otherwise grade
		// 2; then the grade-1 or plain coronary block; then the high-risk block. A block whose
		// diagnosis matches but which collects no symptom does not return, so control falls
		// through to the next block.
		SymBean symBean = null;
		Gxb ch = DiseaseManagerUtil
				.getDiseaseUtil(Gxb.class);
		Xgn cardiac = DiseaseManagerUtil
				.getDiseaseUtil(Xgn.class);
		String coronaryDs[] = null;
		String cardiacDs[] = null;
		if (cardiac != null) {
			cardiacDs = cardiac.getManagerDiseases();
		}

		if (ch != null) {
			coronaryDs = ch.getManagerDiseases();
		}
		// The Xgn result is not needed for this early exit. Heart checks run whenever coronary
		// diagnoses exist, even if no grade is known.
		if (coronaryDs == null || coronaryDs.length == 0) {
			return null;
		}

		// 既往有心绞痛、心肌梗死或冠心病术后
		if (isHave(coronaryDs, "心绞痛")
				|| isHave(coronaryDs, "心肌梗死")
				|| isHave(coronaryDs, "冠心病术后")) {

			//存在心功能3级的时候
			if (isHave(cardiacDs, "心功能3级")) {
				// Grade-3 block. Four answers are checked. The first two keys accept "1" or "4"
				// and the last two accept only "Y". Matching uses equals, so it is exact and case
				// sensitive: "y", " 1" or a missing key all count as absent.
				String sysNames = "";
				String assess = "";
				List<String> knowledge = new ArrayList<String>();
				Set<String> articleSet = new HashSet<String>();
				String AI = "AI-00001494";
				String value = valueMap.get(AI);
				boolean isEnable = "1".equals(value) || "4".equals(value);
				if (isEnable) {
					sysNames += "呼吸困难、";
					// Breathing difficulty and leg swelling set assess without checking it first.
					// The two later checks fill assess only while it is still empty, so the
					// heart-failure wording wins. Example: AI-00001494="1" and AI-00000332="Y"
					// give the labels "呼吸困难、胸痛（压榨性、绞缩性疼痛）" with the assess "极有可能出现了心衰".
					assess = "极有可能出现了心衰";
					knowledge
							.add("冠心病若出现呼吸困难应高度怀疑心衰、心梗，一旦出现应立即就医治疗。");
					// articleSet is a HashSet, so a title added by two symptoms appears once, and
					// the titles have no defined order.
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
					articleSet.add("怎样捕捉冠心病危险信号，避免“发作突袭”？");
				}

				if (!TextUtils.isEmpty(sysNames)) {
					// Every appended label ends with the one-character separator "、", so cutting
					// one character removes only the last separator. For example, "呼吸困难、下肢水肿、"
					// becomes "呼吸困难、下肢水肿". The emptiness check above guarantees the string has at
					// least one character to cut.
					sysNames = sysNames.substring(0, sysNames.length() - 1);
					symBean = new SymBean();
					symBean.setSymNames(sysNames);
					symBean.setAssess(assess);
					symBean.setKnowledge(knowledge);
					symBean.setArticleSet(articleSet);
					// Returns at once, so the later blocks cannot add to or replace this bean.
					// When nothing matched here, execution continues to the grade-1 and high-risk
					// blocks, which apply their own diagnosis tests.
					return symBean;
				}

			}

			//心功能2级
			else if(isHave(cardiacDs, "心功能2级")){

				// Grade-2 block. It is reached only when grade 3 is absent, because of the
				// else-if. It repeats the four grade-3 checks and adds three "Y" checks: exertion
				// discomfort, palpitations and chest tightness. Those three fill assess only when
				// no earlier symptom has set it.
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
					// In this block the chest-pain symptom adds one article title, where the
					// grade-3 block adds two.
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

				// The trim and build steps are the same as in the grade-3 block. The bean carries
				// the last unconditional assess written, or else the first conditional one.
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
			// && binds tighter than ||. The condition above therefore means: myocardial ischaemia
			// with grade 1, or post-surgery with grade 1, or the plain coronary label alone. A
			// patient with the plain coronary label enters this block whatever the grade.
			String sysNames = "";
			String assess = "";
			List<String> knowledge = new ArrayList<String>();
			Set<String> articleSet = new HashSet<String>();
            String AI = "AI-00001172";
            String value = valueMap.get(AI);
            boolean isEnable = "Y".equals(value);
            if (isEnable) {
                sysNames += "不明原因的牙疼、上腹痛、";
                // The toothache and epigastric-pain answer sets assess without checking it. Every
                // later symptom in this block sets assess only while it is empty. Example:
                // AI-00001172="Y" and AI-00000361="Y" give the assess "极有可能心绞痛发作", not "冠心病加重了".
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
				// The palpitation symptom here adds the chest-pain article title, which may
				// already be present; the HashSet keeps a single copy.
				articleSet.add("突发胸闷、胸痛，怎么应对最科学？");
			}

            AI = "AI-00001492";
            value = valueMap.get(AI);
            // In this block AI-00001492 accepts "1" or "4", while the grade-2 block above accepts
            // "Y" for the same key. The accepted codes depend on the block, not on the key.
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
				// Returning here skips the high-risk block even when the patient also carries a
				// high-risk label.
				return symBean;
			}
		}

		if (isHave(coronaryDs, "冠心病高危") || isHave(coronaryDs, "冠心病？")) {
			// High-risk block. It needs the exact label "冠心病高危" or "冠心病？" and runs only when no
			// earlier block returned. Chest pain sets assess unconditionally; the other four
			// symptoms fill it only when empty.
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
            // AI-00001492 again accepts "1" or "4" here, matching the grade-1 block.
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

			// This block does not return early: the bean it builds reaches the caller through the
			// final return below.
			if (!TextUtils.isEmpty(sysNames)) {
				sysNames = sysNames.substring(0, sysNames.length() - 1);
				symBean = new SymBean();
				symBean.setKnowledge(knowledge);
				symBean.setArticleSet(articleSet);
                symBean.setSymNames(sysNames);
                symBean.setAssess(assess);
                // Among the heart beans, only this high-risk bean gets a cause text from
                // SymCauseUtil.
                symBean.setBecause(new SymCauseUtil().getCause(""));

			}
		}
		// symBean is still null unless the high-risk block built one. Every earlier bean was
		// returned directly from its own block.
		return symBean;
	}



	/**
	 * 症状提醒
	 * */

	/**
	 * 脑血管病
	 * */
	private SymBean getBrainWaring() {
		
		// The cerebral diagnoses come from the Nxgb helper. When none of the infarction,
		// haemorrhage or sequela labels is present, in either its plain form or its "！" form, the
		// first matching label wins, in this order: transient ischaemic attack, insufficient blood
		// supply, cerebral arteriosclerosis, cerebrovascular disease, then high-risk or "？".
		// Patients who carry any of those history labels go to the final else branch instead. Each
		// branch collects symptom labels in symNames and guidance sentences in a list, which
		// becomes the bean's knowledge.
		SymBean symBean = null;
		Nxgb dUtil = DiseaseManagerUtil
				.getDiseaseUtil(Nxgb.class);
		if (dUtil != null) {
			String[] diseases = dUtil.getManagerDiseases();
			if (diseases != null && diseases.length != 0) {

				// isHave needs an exact match, so each label is tested with and without the
				// trailing "！". Dropping one variant would send those patients into the wrong
				// branch.
				if (!isHave(diseases, "脑梗塞")
						&& !isHave(diseases, "脑梗塞！")
						&& !isHave(diseases, "脑出血")
						&& !isHave(diseases, "脑出血！")
						&& !isHave(diseases, "脑中风后遗症")
						&& !isHave(diseases, "脑中风后遗症！")) {

					if (isHave(diseases, "短暂性脑缺血发作")
							|| isHave(diseases, "短暂性脑缺血发作！")) {

						// Transient-ischaemic-attack branch. The first four keys accept "Y", "1"
						// or "4". Each one overwrites assess with the infarction wording, so any
						// hit in this group fixes that assess for the rest of the branch, because
						// later checks in the group only fill an empty assess.
						String symNames = "";
						String assess = "";
						/*症状提醒自定义小症的指导内容*/
						List<String> list = new ArrayList<String>();
						/*相关健康知识*/
						Set<String> articleSet = new HashSet<String>();

						/*肢体活动不利、口角歪斜或伸舌不正、走路不稳或踩棉花感、言语不利*/
						String sym1 = valueMap.get("AI-00001180");
						if ("Y".equals(sym1) || "1".equals(sym1)
								|| "4".equals(sym1)) {
							symNames += "肢体活动不利" + "、";
							assess = "脑梗塞的可能性极高";
							articleSet.add("脑血管意外的前兆症状，一旦出现请赶快就医！");
						}
						String sym2 = valueMap.get("AI-00001502");
						if ("Y".equals(sym2) || "1".equals(sym2)
								|| "4".equals(sym2)) {
							symNames += "口角歪斜或伸舌不正" + "、";
							assess = "脑梗塞的可能性极高";
							articleSet.add("脑血管意外的前兆症状，一旦出现请赶快就医！");
						}
						String sym3 = valueMap.get("AI-00001496");
						if ("Y".equals(sym3) || "1".equals(sym3)
								|| "4".equals(sym3)) {
							symNames += "走路不稳或踩棉花感" + "、";
							assess = "脑梗塞的可能性极高";
							articleSet.add("脑血管意外的前兆症状，一旦出现请赶快就医！");
						}
						String sym4 = valueMap.get("AI-00001501");
						if ("Y".equals(sym4) || "1".equals(sym4)
								|| "4".equals(sym4)) {
							symNames += "言语不利" + "、";
							assess = "脑梗塞的可能性极高";
							articleSet.add("脑血管意外的前兆症状，一旦出现请赶快就医！");
						}
						// The sentence is built from symNames as it stands now, which holds only
						// this group's labels. Example: AI-00001180="1" and AI-00001501="Y" give
						// "【肢体活动不利、言语不利】应高度怀疑脑梗塞…". symNames itself keeps its trailing separator
						// for the labels appended later.
						if (!TextUtils.isEmpty(symNames)) {
							String symName1 = "【";
							symName1 += symNames.substring(0, symNames.length() - 1);
							symName1 += "】应高度怀疑脑梗塞，若为新近出现，请及时神经内科就医，积极治疗。";
							list.add(symName1);
						}

						/*流口水*/
						String symName2 = "";
						String sym5 = valueMap.get("AI-00001497");
						if ("Y".equals(sym5) || "1".equals(sym5)
								|| "4".equals(sym5)) {
							// Drooling also overwrites assess and adds its own fixed guidance
							// sentence. The three string pieces are joined into one sentence.
							symNames += "流口水" + "、";
							assess = "脑梗塞的可能性极高";
							
							symName2 = "无意识的流口水，在排除面瘫之外，应考虑脑血管病，多为";
							symName2 += "脑梗塞";
							symName2 += "先兆，应及时去医院神经内科就医，防止贻误病机。";
							list.add(symName2);
							articleSet.add("脑血管意外的前兆症状，一旦出现请赶快就医！");
						}
						/*一过性失语、一过性肢体活动不利、一过性听力下降、一过性意识丧失、一过性黑矇、一过性眩晕、一过性站立或行走不稳*/
						String symName3 = "";
						// symNames1 gathers only the transient-episode labels, so their joint
						// guidance sentence lists just those labels. The labels are merged into
						// symNames afterwards.
						String symNames1 = "";
						// AI-00001180 is read a second time and this check accepts only "Y". A "Y"
						// answer therefore adds both 肢体活动不利 and 一过性肢体活动不利, while "1" or "4" add
						// only the first.
						String sym6 = valueMap.get("AI-00001180");
						if ("Y".equals(sym6)) {
							symNames1 += "一过性肢体活动不利" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "短暂性脑缺血发作的可能性极高";
							}
							articleSet.add("糖尿病及早发现小中风，避免脑梗");
						}
						String sym7 = valueMap.get("AI-00001434");
						if ("Y".equals(sym7)) {
							symNames1 += "一过性眩晕、站立或行走不稳" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "短暂性脑缺血发作的可能性极高";
							}
							articleSet.add("糖尿病及早发现小中风，避免脑梗");
						}
						String sym8 = valueMap.get("AI-00001435");
						if ("Y".equals(sym8)) {
							symNames1 += "一过性失语" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "短暂性脑缺血发作的可能性极高";
							}
							articleSet.add("糖尿病及早发现小中风，避免脑梗");
						}
						String sym9 = valueMap.get("AI-00001436");
						if ("Y".equals(sym9)) {
							symNames1 += "一过性听力下降" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "短暂性脑缺血发作的可能性极高";
							}
							articleSet.add("糖尿病及早发现小中风，避免脑梗");
						}
						String sym10 = valueMap.get("AI-00001181");
						if ("Y".equals(sym10)) {
							symNames1 += "一过性黑矇" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "短暂性脑缺血发作的可能性极高";
							}
							articleSet.add("糖尿病及早发现小中风，避免脑梗");
						}
						String sym11 = valueMap.get("AI-00001432");
						if ("Y".equals(sym11)) {
							symNames1 += "一过性意识丧失" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "短暂性脑缺血发作的可能性极高";
							}
							articleSet.add("糖尿病及早发现小中风，避免脑梗");
						}
						if (!TextUtils.isEmpty(symNames1)) {
							// Appended before symNames1 is trimmed, so symNames still ends with
							// "、" like the other labels. The single trim before the bean is built
							// then removes exactly one separator.
							symNames += symNames1;
							symNames1 = symNames1.substring(0,
									symNames1.length() - 1);
							symName3 = "【";
							symName3 += symNames1;
							symName3 += "】，是短暂性脑缺血发作的典型表现，应高度重视，因为此期极易发展为脑梗塞，一旦出现，即应立即就医，及时治疗。";
							list.add(symName3);
						}

						/*头晕、嗜睡*/
						String symName4 = "";
						String symName5 = "";
						String sym12 = valueMap.get("AI-00001495");
						// Dizziness and sleepiness set assess only when it is still empty.
						// Infarction or transient-episode wording from earlier checks therefore
						// takes precedence over "脑部供血不足加重了".
						if ("Y".equals(sym12)) {
							symNames += "头晕头昏" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "脑部供血不足加重了";
							}
							
							symName4 = "反复的头晕头昏，是脑血管病的典型症状，常由脑供血不足引起，除此之外，还见于颈椎病、高血压等，";
							symName4 += "建议及时就医，积极治疗。";
							list.add(symName4);
							articleSet.add("“小中风”后，要警惕出现头晕、嗜睡等症状！");
						}
						String sym13 = valueMap.get("AI-00001499");
						if ("Y".equals(sym13)) {
							symNames += "嗜睡/爱瞌睡" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "脑部供血不足加重了";
							}
							
							symName5 = "无明显原因的嗜睡/爱瞌睡，尤其是中老年人，应首先考虑脑部疾病，";
							symName5 += "脑部的炎症、脑瘤、脑萎缩、脑动脉硬化症和脑中风等，都会出现嗜睡状态，请及时就医，明确诊断。";
							list.add(symName5);
							articleSet.add("“小中风”后，要警惕出现头晕、嗜睡等症状！");
						}

						/*返回症状提醒数据*/
						if (!TextUtils.isEmpty(symNames)) {
							// Trims the one trailing separator left by the last label appended,
							// whichever group it came from.
							symNames = symNames.substring(0,
									symNames.length() - 1);
							symBean = new SymBean();
							symBean.setSymNames(symNames);
							symBean.setAssess(assess);
							symBean.setKnowledge(list);
							symBean.setArticleSet(articleSet);
							return symBean;
						}
					} else if (isHave(diseases, "脑供血不足")
							|| isHave(diseases, "脑供血不足！")) {

						// Insufficient-blood-supply branch. It has the same shape as the branch
						// above, but its first group checks only unsteady gait and slurred speech,
						// and dizziness and sleepiness add a different article title.
						String symNames = "";
						String assess = "";
						/*症状提醒自定义小症的指导内容*/
						List<String> list = new ArrayList<String>();
						/*相关健康知识*/
						Set<String> articleSet = new HashSet<String>();

						/*走路不稳或踩棉花感、言语不利*/
						String sym1 = valueMap.get("AI-00001496");
						if ("Y".equals(sym1) || "1".equals(sym1)
								|| "4".equals(sym1)) {
							symNames += "走路不稳或踩棉花感" + "、";
							assess = "脑梗塞的可能性极高";
							articleSet.add("脑血管意外的前兆症状，一旦出现请赶快就医！");
						}
						String sym2 = valueMap.get("AI-00001501");
						if ("Y".equals(sym2) || "1".equals(sym2)
								|| "4".equals(sym2)) {
							symNames += "言语不利" + "、";
							assess = "脑梗塞的可能性极高";
							articleSet.add("脑血管意外的前兆症状，一旦出现请赶快就医！");
						}
						if (!TextUtils.isEmpty(symNames)) {
							String symName2 = "【";
							// Example: AI-00001496="4" alone gives the sentence
							// "【走路不稳或踩棉花感】应高度怀疑脑梗塞…" and the assess "脑梗塞的可能性极高".
							symName2 += symNames.substring(0, symNames.length() - 1);
							symName2 += "】应高度怀疑脑梗塞，若为新近出现，请及时神经内科就医，积极治疗。";
							list.add(symName2);
						}

						/*流口水*/
						String symName1 = "";
						String sym3 = valueMap.get("AI-00001497");
						if ("Y".equals(sym3) || "1".equals(sym3)
								|| "4".equals(sym3)) {
							symNames += "流口水" + "、";
							assess = "脑梗塞的可能性极高";
							/*症状提醒指导内容*/
							symName1 = "无意识的流口水，在排除面瘫之外，应考虑脑血管病，多为";
							symName1 += "脑梗塞";
							symName1 += "先兆，应及时去医院神经内科就医，防止贻误病机。";
							list.add(symName1);
							articleSet.add("脑血管意外的前兆症状，一旦出现请赶快就医！");
						}
						/*一过性失语、一过性肢体活动不利、一过性听力下降、一过性意识丧失、一过性黑矇、一过性眩晕、一过性站立或行走不稳*/
						String symName4 = "";
						String symName3 = "";
						String symNames1 = "";
						String sym4 = valueMap.get("AI-00001180");
						if ("Y".equals(sym4)) {
							symNames1 += "一过性肢体活动不利" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "短暂性脑缺血发作的可能性极高";
							}
							articleSet.add("糖尿病及早发现小中风，避免脑梗");
						}
						String sym5 = valueMap.get("AI-00001434");
						if ("Y".equals(sym5)) {
							symNames1 += "一过性眩晕、站立或行走不稳" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "短暂性脑缺血发作的可能性极高";
							}
							articleSet.add("糖尿病及早发现小中风，避免脑梗");
						}
						String sym6 = valueMap.get("AI-00001435");
						if ("Y".equals(sym6)) {
							symNames1 += "一过性失语" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "短暂性脑缺血发作的可能性极高";
							}
							articleSet.add("糖尿病及早发现小中风，避免脑梗");
						}
						String sym7 = valueMap.get("AI-00001436");
						if ("Y".equals(sym7)) {
							symNames1 += "一过性听力下降" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "短暂性脑缺血发作的可能性极高";
							}
							articleSet.add("糖尿病及早发现小中风，避免脑梗");
						}
						String sym8 = valueMap.get("AI-00001181");
						if ("Y".equals(sym8)) {
							symNames1 += "一过性黑矇" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "短暂性脑缺血发作的可能性极高";
							}
							articleSet.add("糖尿病及早发现小中风，避免脑梗");
						}
						String sym9 = valueMap.get("AI-00001432");
						if ("Y".equals(sym9)) {
							symNames1 += "一过性意识丧失" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "短暂性脑缺血发作的可能性极高";
							}
							articleSet.add("糖尿病及早发现小中风，避免脑梗");
						}
						if (!TextUtils.isEmpty(symNames1)) {
							// The merge-then-trim order is the same as in the
							// transient-ischaemic-attack branch: symNames receives the labels with
							// their trailing separator, and symNames1 is trimmed only for the
							// sentence.
							symNames += symNames1;
							symNames1 = symNames1.substring(0,
									symNames1.length() - 1);
							symName3 = "【";
							symName3 += symNames1;
							symName3 += "】，是短暂性脑缺血发作的典型表现，应高度重视，因为此期极易发展为脑梗塞，一旦出现，即应立即就医，及时治疗。";
							list.add(symName3);
						}
						
						/*头晕、嗜睡*/
						String sym10 = valueMap.get("AI-00001495");
						if ("Y".equals(sym10)) {
							symNames += "头晕头昏" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "脑部供血不足加重了";
							}
							
							symName4 = "反复的头晕头昏，是脑血管病的典型症状，常由脑供血不足引起，除此之外，还见于颈椎病、高血压等，";
							symName4 += "建议及时就医，积极治疗。";
							list.add(symName4);
							articleSet.add("总是头晕、嗜睡，小心脑供血不足加重了！");
						}
						String sym11 = valueMap.get("AI-00001499");
						String symName5 = "";
						if ("Y".equals(sym11)) {
							symNames += "嗜睡/爱瞌睡" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "脑部供血不足加重了";
							}
							
							symName5 = "无明显原因的嗜睡/爱瞌睡，尤其是中老年人，应首先考虑脑部疾病，";
							symName5 += "脑部的炎症、脑瘤、脑萎缩、脑动脉硬化症和脑中风等，都会出现嗜睡状态，请及时就医，明确诊断。";
							list.add(symName5);
							articleSet.add("总是头晕、嗜睡，小心脑供血不足加重了！");
						}

						/*返回症状提醒数据*/
						if (!TextUtils.isEmpty(symNames)) {
							symNames = symNames.substring(0,
									symNames.length() - 1);
							symBean = new SymBean();
							symBean.setSymNames(symNames);
							symBean.setAssess(assess);
							symBean.setKnowledge(list);
							symBean.setArticleSet(articleSet);
							return symBean;
						}
					} else if (isHave(diseases, "脑动脉硬化")) {

						// Arteriosclerosis branch. It has no gait or speech group. Drooling here
						// accepts only "1" or "4", while the transient-episode keys accept only
						// "Y".
						String symNames = "";
						String assess = "";
						/*症状提醒自定义小症的指导内容*/
						List<String> list = new ArrayList<String>();
						/*相关健康知识*/
						Set<String> articleSet = new HashSet<String>();

						/*流口水*/
						String symName1 = "";
						String sym1 = valueMap.get("AI-00001497");
						if ("1".equals(sym1) || "4".equals(sym1)) {
							symNames += "流口水" + "、";
							assess = "脑梗塞的可能性极高";
							
							symName1 = "无意识的流口水，在排除面瘫之外，应考虑脑血管病，多为";
							symName1 += "脑梗塞";
							symName1 += "先兆，应及时去医院神经内科就医，防止贻误病机。";
							list.add(symName1);
							articleSet.add("脑血管意外的前兆症状，一旦出现请赶快就医！");
						}
						/*一过性失语、一过性肢体活动不利、一过性听力下降、一过性意识丧失、一过性黑矇、一过性眩晕、一过性站立或行走不稳*/
						String symName2 = "";
						String symNames1 = "";
						String sym2 = valueMap.get("AI-00001180");
						if ("Y".equals(sym2)) {
							symNames1 += "一过性肢体活动不利" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "短暂性脑缺血发作的可能性极高";
							}
							articleSet.add("糖尿病及早发现小中风，避免脑梗");
						}
						String sym3 = valueMap.get("AI-00001434");
						if ("Y".equals(sym3)) {
							symNames1 += "一过性眩晕、站立或行走不稳" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "短暂性脑缺血发作的可能性极高";
							}
							articleSet.add("糖尿病及早发现小中风，避免脑梗");
						}
						String sym4 = valueMap.get("AI-00001435");
						if ("Y".equals(sym4)) {
							symNames1 += "一过性失语" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "短暂性脑缺血发作的可能性极高";
							}
							articleSet.add("糖尿病及早发现小中风，避免脑梗");
						}
						String sym5 = valueMap.get("AI-00001436");
						if ("Y".equals(sym5)) {
							symNames1 += "一过性听力下降" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "短暂性脑缺血发作的可能性极高";
							}
							articleSet.add("糖尿病及早发现小中风，避免脑梗");
						}
						String sym6 = valueMap.get("AI-00001181");
						if ("Y".equals(sym6)) {
							symNames1 += "一过性黑矇" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "短暂性脑缺血发作的可能性极高";
							}
							articleSet.add("糖尿病及早发现小中风，避免脑梗");
						}
						String sym7 = valueMap.get("AI-00001432");
						if ("Y".equals(sym7)) {
							symNames1 += "一过性意识丧失" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "短暂性脑缺血发作的可能性极高";
							}
							articleSet.add("糖尿病及早发现小中风，避免脑梗");
						}
						if (!TextUtils.isEmpty(symNames1)) {
							symNames += symNames1;
							symNames1 = symNames1.substring(0,
									symNames1.length() - 1);
							symName2 = "【";
							symName2 += symNames1;
							symName2 += "】，是短暂性脑缺血发作的典型表现，应高度重视，因为此期极易发展为脑梗塞，一旦出现，即应立即就医，及时治疗。";
							list.add(symName2);
						}
						/*头晕、嗜睡*/
						String symName3 = "";
						String symName4 = "";
						// In this branch dizziness and sleepiness share one article title, and the
						// HashSet stores it once when both match.
						String sym8 = valueMap.get("AI-00001495");
						if ("Y".equals(sym8)) {
							symNames += "头晕头昏" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "脑部供血不足加重了";
							}
							symName3 = "反复的头晕头昏，是脑血管病的典型症状，常由脑供血不足引起，除此之外，还见于颈椎病、高血压等，";
							symName3 += "建议及时就医，积极治疗。";
							list.add(symName3);
							articleSet.add("糖尿病爱瞌睡、常迷糊，是脑供血不足吗");
						}
						String sym9 = valueMap.get("AI-00001499");
						if ("Y".equals(sym9)) {
							symNames += "嗜睡/爱瞌睡" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "脑部供血不足加重了";
							}
							
							symName4 = "无明显原因的嗜睡/爱瞌睡，尤其是中老年人，应首先考虑脑部疾病，";
							symName4 += "脑部的炎症、脑瘤、脑萎缩、脑动脉硬化症和脑中风等，都会出现嗜睡状态，请及时就医，明确诊断。";
							list.add(symName4);
							articleSet.add("糖尿病爱瞌睡、常迷糊，是脑供血不足吗");
						}

						/*返回症状提醒数据*/
						if (!TextUtils.isEmpty(symNames)) {
							symNames = symNames.substring(0,
									symNames.length() - 1);
							symBean = new SymBean();
							symBean.setSymNames(symNames);
							symBean.setAssess(assess);
							symBean.setKnowledge(list);
							symBean.setArticleSet(articleSet);
							return symBean;
						}

					} else if (isHave(diseases, "脑血管病")) {

						// Cerebrovascular-disease branch. Its transient group checks only two
						// keys, AI-00001434 and AI-00001181, so the other transient labels never
						// appear for these patients.
						String symNames = "";
						String assess = "";
						/*症状提醒自定义小症的指导内容*/
						List<String> list = new ArrayList<String>();
						/*相关健康知识*/
						Set<String> articleSet = new HashSet<String>();

						/*走路不稳或踩棉花感、言语不利*/
						String sym1 = valueMap.get("AI-00001496");
						if ("Y".equals(sym1) || "1".equals(sym1)
								|| "4".equals(sym1)) {
							symNames += "走路不稳或踩棉花感" + "、";
							assess = "脑梗塞的可能性极高";
							articleSet.add("脑血管意外的前兆症状，一旦出现请赶快就医！");
						}
						String sym2 = valueMap.get("AI-00001501");
						if ("Y".equals(sym2) || "1".equals(sym2)
								|| "4".equals(sym2)) {
							symNames += "言语不利" + "、";
							assess = "脑梗塞的可能性极高";
							articleSet.add("脑血管意外的前兆症状，一旦出现请赶快就医！");
						}
						if (!TextUtils.isEmpty(symNames)) {
							String symName1 = "【";
							symName1 += symNames.substring(0, symNames.length() - 1);
							symName1 += "】应高度怀疑脑梗塞，若为新近出现，请及时神经内科就医，积极治疗。";
							list.add(symName1);
						}

						/*流口水*/
						String symName2 = "";
						String sym3 = valueMap.get("AI-00001497");
						if ("Y".equals(sym3) || "1".equals(sym3)
								|| "4".equals(sym3)) {
							symNames += "流口水" + "、";
							assess = "脑梗塞的可能性极高";

							symName2 = "无意识的流口水，在排除面瘫之外，应考虑脑血管病，多为";
							symName2 += "脑梗塞";
							symName2 += "先兆，应及时去医院神经内科就医，防止贻误病机。";
							list.add(symName2);
							articleSet.add("脑血管意外的前兆症状，一旦出现请赶快就医！");
						}
						/*一过性眩晕、一过性站立或行走不稳、一过性黑矇*/
						String symName3 = "";
						String symNames1 = "";
						String sym4 = valueMap.get("AI-00001434");
						if ("Y".equals(sym4)) {
							symNames1 += "一过性眩晕、站立或行走不稳" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "短暂性脑缺血发作的可能性极高";
							}
							articleSet.add("糖尿病及早发现小中风，避免脑梗");
						}
						String sym5 = valueMap.get("AI-00001181");
						if ("Y".equals(sym5)) {
							symNames1 += "一过性黑矇" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "短暂性脑缺血发作的可能性极高";
							}
							articleSet.add("糖尿病及早发现小中风，避免脑梗");
						}
						if (!TextUtils.isEmpty(symNames1)) {
							symNames += symNames1;
							symNames1 = symNames1.substring(0,
									symNames1.length() - 1);
							symName3 = "【";
							symName3 += symNames1;
							symName3 += "】，是短暂性脑缺血发作的典型表现，应高度重视，因为此期极易发展为脑梗塞，一旦出现，即应立即就医，及时治疗。";
							list.add(symName3);
						}
						/*头晕、嗜睡*/
						String symName4 = "";
						String symName5 = "";
						String sym6 = valueMap.get("AI-00001495");
						if ("Y".equals(sym6)) {
							symNames += "头晕头昏" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "脑部供血不足加重了";
							}
							symName4 = "反复的头晕头昏，是脑血管病的典型症状，常由脑供血不足引起，除此之外，还见于颈椎病、高血压等，";
							symName4 += "建议及时就医，积极治疗。";
							list.add(symName4);
							articleSet.add("糖尿病爱瞌睡、常迷糊，是脑供血不足吗");
						}
						String sym7 = valueMap.get("AI-00001499");
						if ("Y".equals(sym7)) {
							symNames += "嗜睡/爱瞌睡" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "脑部供血不足加重了";
							}

							symName5 = "无明显原因的嗜睡/爱瞌睡，尤其是中老年人，应首先考虑脑部疾病，";
							symName5 += "脑部的炎症、脑瘤、脑萎缩、脑动脉硬化症和脑中风等，都会出现嗜睡状态，请及时就医，明确诊断。";
							list.add(symName5);
							articleSet.add("糖尿病爱瞌睡、常迷糊，是脑供血不足吗");
						}

						/*返回症状提醒数据*/
						if (!TextUtils.isEmpty(symNames)) {
							symNames = symNames.substring(0,
									symNames.length() - 1);
							symBean = new SymBean();
							symBean.setSymNames(symNames);
							symBean.setAssess(assess);
							symBean.setKnowledge(list);
							symBean.setArticleSet(articleSet);
							return symBean;
						}

					} else if (isHave(diseases, "脑血管病高危")
							|| isHave(diseases, "脑血管病？")) {

						// High-risk or "？" branch. Only two keys are checked, both accepting "1"
						// or "4". Gait sets assess unconditionally and dizziness fills it only
						// when empty. This is the only brain bean that gets a cause text from
						// SymCauseUtil.
						String symNames = "";
						String assess = "";
						/*症状提醒自定义小症的指导内容*/
						List<String> list = new ArrayList<String>();
						/*相关健康知识*/
						Set<String> articleSet = new HashSet<String>();

						/*走路不稳或踩棉花感*/
						String symName1 = "";
						String sym1 = valueMap.get("AI-00001496");
						if ("1".equals(sym1) || "4".equals(sym1)) {

							symNames += "走路不稳或踩棉花感" + "、";
							assess = "脑梗塞的可能性极高";
							/*病情评估指导内容*/
							symName1 = "走路不稳或踩棉花感，应高度怀疑脑梗塞，若为新近出现，请及时神经内科就医诊治。";
							list.add(symName1);
							articleSet.add("脑血管意外的前兆症状，一旦出现请赶快就医！");

						}

						/*头晕*/
						String symName2 = "";
						String sym2 = valueMap.get("AI-00001495");
						if ("1".equals(sym2) || "4".equals(sym2)) {
							symNames += "头晕头昏" + "、";
							if (TextUtils.isEmpty(assess)) {
								assess = "脑供血不足可能性大";
							}

							symName2 = "反复的头晕头昏，是脑血管病的典型症状，常由脑供血不足引起，除此之外，还见于颈椎病、高血压等，";
							symName2 += "建议及时就医，积极治疗。";
							list.add(symName2);
							articleSet.add("糖尿病爱瞌睡、常迷糊，是脑供血不足吗");
						}

						/*返回症状提醒数据*/
						if (!TextUtils.isEmpty(symNames)) {
							symNames = symNames.substring(0,
									symNames.length() - 1);

							symBean = new SymBean();
							symBean.setAssess(assess);
							symBean.setSymNames(symNames);
							symBean.setKnowledge(list);
							symBean.setArticleSet(articleSet);
							symBean.setBecause(new SymCauseUtil().getCause(""));
							return symBean;
						}

					}

				} else {

					// History branch, for patients who carry an infarction, haemorrhage or sequela
					// label. The first three keys accept only "1" or "4" and, unlike the other
					// branches, do not set assess themselves.
					String symNames = "";
					String assess = "";
					/*症状提醒自定义小症的指导内容*/
					List<String> list = new ArrayList<String>();
					/*相关健康知识*/
					Set<String> articleSet = new HashSet<String>();

					/*偏身麻木症状或者肢体无力*/
					String sym1 = valueMap.get("AI-00001503");
					if ("1".equals(sym1) || "4".equals(sym1)) {
						symNames += "偏身麻木症状或者肢体无力" + "、";
						articleSet.add("脑血管意外的前兆症状，一旦出现请赶快就医！");
					}
					/*走路不稳或踩棉花感*/
					String sym2 = valueMap.get("AI-00001496");
					if ("1".equals(sym2) || "4".equals(sym2)) {
						symNames += "走路不稳或踩棉花感" + "、";
						articleSet.add("脑血管意外的前兆症状，一旦出现请赶快就医！");
					}
					/*口角歪斜或伸舌不正*/
					String sym3 = valueMap.get("AI-00001502");
					if ("1".equals(sym3) || "4".equals(sym3)) {
						symNames += "口角歪斜或伸舌不正" + "、";
						articleSet.add("脑血管意外的前兆症状，一旦出现请赶快就医！");
					}
					if (!TextUtils.isEmpty(symNames)) {
						String symName1 = "【";
						symName1 += symNames.substring(0, symNames.length() - 1);
						symName1 += "】应高度怀疑脑梗塞，若为新近出现，请及时神经内科就医，积极治疗。";
						// assess is set here only when at least one of the three keys matched,
						// since the sentence and assess share this guard. Example: AI-00001503="1"
						// and AI-00001502="4" give "【偏身麻木症状或者肢体无力、口角歪斜或伸舌不正】…" with "脑中风复发的可能性极高".
						assess = "脑中风复发的可能性极高";
						list.add(symName1);
					}
					/*流口水*/
					String symName4 = "";
					String sym4 = valueMap.get("AI-00001497");
					if ("1".equals(sym4) || "4".equals(sym4)) {
						symNames += "流口水" + "、";
						assess = "脑中风复发的可能性极高";
						
						symName4 = "无意识的流口水，在排除面瘫之外，应考虑脑血管病，多为";
						symName4 += "脑梗塞";
						symName4 += "先兆，应及时去医院神经内科就医，防止贻误病机。";
						list.add(symName4);
						articleSet.add("脑血管意外的前兆症状，一旦出现请赶快就医！");
					}

					/*头晕、嗜睡*/
					String symName6 = "";
					String symName7 = "";
					String sym5 = valueMap.get("AI-00001495");
					// Dizziness and sleepiness here accept "1" or "4" rather than "Y". They fill
					// assess only when no earlier key in this branch set it.
					if ("1".equals(sym5) || "4".equals(sym5)) {
						symNames += "头晕头昏" + "、";
						if (TextUtils.isEmpty(assess)) {
							assess = "脑供血不足加重了";
						}
						
						symName6 = "反复的头晕头昏，是脑血管病的典型症状，常由脑供血不足引起，除此之外，还见于颈椎病、高血压等，";
						symName6 += "建议检查血压、TCD、头颅CT、颈椎片以明确。";
						list.add(symName6);
						articleSet.add("“中风”患者，要警惕出现头晕、嗜睡等症状！");
					}
					String sym6 = valueMap.get("AI-00001499");
					if ("1".equals(sym6) || "4".equals(sym6)) {
						symNames += "嗜睡/爱瞌睡" + "、";
						if (TextUtils.isEmpty(assess)) {
							assess = "脑供血不足加重了";
						}
						
						symName7 = "无明显原因的嗜睡/爱瞌睡，尤其是中老年人，应首先考虑脑部疾病，";
						symName7 += "脑部的炎症、脑瘤、脑萎缩、脑动脉硬化症和脑中风等，都会出现嗜睡状态，请及时就医，明确诊断。";
						list.add(symName7);
						articleSet.add("“中风”患者，要警惕出现头晕、嗜睡等症状！");
					}

					/*返回症状提醒数据*/
					if (!TextUtils.isEmpty(symNames)) {
						symNames = symNames.substring(0,
								symNames.length() - 1);
						symBean = new SymBean();
						symBean.setSymNames(symNames);
						symBean.setAssess(assess);
						symBean.setKnowledge(list);
						symBean.setArticleSet(articleSet);
						return symBean;
					}

				}

			}
		}

		// Still null when the diagnosis array is missing or empty, when no branch label matched,
		// or when the chosen branch matched no answer.
		return symBean;
	}


    // 肾病 肾病分期加重，对应症状体征加重提醒
    private SymBean getKidneyWaring() {
        // The Tnbsb diagnoses pick a stage. Stage 5 is tested first, then 4, then 3, and the
        // else-if chain means only the highest listed stage is evaluated. Each stage keeps its
        // symptoms in parallel arrays, and one loop turns every matching answer into a label, a
        // guidance sentence and an article title.
        SymBean resBean = null;
        Tnbsb diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Tnbsb.class);
        if (diseaseUtil == null)
            return null;
        String[] disease = diseaseUtil.getManagerDiseases();
        if (disease == null || disease.length == 0)
            return null;
        if (isHave(disease, "糖尿病肾病5期") || isHave(disease, "糖尿病肾病5期！")) {
            // The four arrays line up by index: syms[i] is the answer key, symName[i] its label,
            // consult[i] its guidance and knowledges[i] its article. The loop runs to syms.length
            // and indexes the others with the same i, so all four must keep the same length and
            // order.
            String[] syms = new String[]{"AI-00001226", "AI-00000321", "AI-00000451", "AI-00000361",
                    "AI-00001494"};
            String[] symName = new String[]{"少尿", "疲乏、嗜睡", "抽筋", "心慌、胸闷","呼吸困难"};
            String[] consult = new String[]{"肾病出现少尿、甚至无尿，常提示肾功能衰竭，病情危重，应立即就医，积极治疗。",
                    "肾病患者出现疲乏、嗜睡，多为肾病晚期精神、神经系统表现，应及时就医。",
                    "肾病出现抽筋，提示骨钙流失过多，血钙低，应尽早就医。",
                    "肾病出现胸闷气短，常提示合并心衰，应及时就医，遵医嘱治疗，纠正心衰。",
                    "肾病出现呼吸困难，常提示合并心衰，应及时就医，并遵医嘱治疗，纠正心衰。"};
            String[] knowledges = new String[]{"肾病出现少尿，小心肾功能衰竭！",
                    "没精神没力气？都是肾病惹的祸！","肾病需警惕腿抽筋！", "肾病+心血管问题，你得这么做！", "肾病+心血管问题，你得这么做！"};

            String symNamesStr = "";
            List<String> consultList = new ArrayList<>();
            Set<String> knowledgeSet = new HashSet<>();

            String value;
            for (int i = 0; i < syms.length; i++) {
                value = valueMap.get(syms[i]);
                // Every kidney key accepts "Y", "1" or "4".
                if ("Y".equals(value) || "1".equals(value) || "4".equals(value)) {
                    symNamesStr += symName[i] + "、";
                    consultList.add(consult[i]);
                    // Indexes 3 and 4 of stage 5 share one article title, so when both symptoms
                    // match, the HashSet keeps a single copy.
                    if (knowledges[i] != null) knowledgeSet.add(knowledges[i]);
                }
            }

            if (!TextUtils.isEmpty(symNamesStr)) {
                symNamesStr = symNamesStr.substring(0, symNamesStr.length() - 1);
                resBean = new SymBean();
                resBean.setSymNames(symNamesStr);
                // At stage 5 the assess is the same for every symptom combination.
                resBean.setAssess("肾病加重了");
                resBean.setKnowledge(consultList);
                resBean.setArticleSet(knowledgeSet);
            }
        } else if (isHave(disease, "糖尿病肾病4期") || isHave(disease, "糖尿病肾病4期！")) {
            String[] syms = new String[]{"AI-00001226", "AI-00001493", "AI-00000321", "AI-00000452"};
            String[] symName = new String[]{"少尿", "下肢水肿", "疲乏、嗜睡", "厌食、食欲不振"};
            String[] consult = new String[]{"肾病出现少尿，甚至无尿，常提示肾功能衰竭，病情危重，应立即就医，积极治疗。",
                    "肾病患者一旦出现水肿或水肿加重，多提示肾病进展加重，水钠潴留，肾功能失代偿，应及时肾内科就医。",
                    "肾病患者出现疲乏、嗜睡，多为肾病晚期精神、神经系统表现，应尽早就医。",
                    "肾病出现厌食、食欲不振，常提示肾病进展加重，可能已进入极重度高，应立即肾内科就医治疗。"};
            String[] knowledges = new String[]{"肾病出现少尿，小心肾功能衰竭！",
                    "有这几个重要信号，肾病可能加重了！","没精神没力气？都是肾病惹的祸！", "厌食、食欲不振？警惕肾病加重！"};

            String symNamesStr = "";
            List<String> consultList = new ArrayList<>();
            Set<String> knowledgeSet = new HashSet<>();

            String value;
            for (int i = 0; i < syms.length; i++) {
                value = valueMap.get(syms[i]);
                if ("Y".equals(value) || "1".equals(value) || "4".equals(value)) {
                    symNamesStr += symName[i] + "、";
                    consultList.add(consult[i]);
                    if (knowledges[i] != null) knowledgeSet.add(knowledges[i]);
                }
            }

            if (!TextUtils.isEmpty(symNamesStr)) {
                String assess = "肾病加重了";
                symNamesStr = symNamesStr.substring(0, symNamesStr.length() - 1);
                // The test runs on the joined label string after trimming. Example: a stage-4
                // patient with AI-00001226="1" and AI-00001493="Y" has "少尿、下肢水肿", which contains
                // "少尿", so the assess becomes "极有可能出现肾功能衰竭".
                if (symNamesStr.contains("少尿")) {
                    assess = "极有可能出现肾功能衰竭";
                }
                resBean = new SymBean();
                resBean.setSymNames(symNamesStr);
                resBean.setAssess(assess);
                resBean.setKnowledge(consultList);
                resBean.setArticleSet(knowledgeSet);
            }
        } else if (isHave(disease, "糖尿病肾病3期") || isHave(disease, "糖尿病肾病3期！")) {
            String[] syms = new String[]{"AI-00001493", "AI-00001226"};
            String[] symName = new String[]{"下肢水肿", "少尿"};
            String[] consult = new String[]{"肾病患者一旦出现水肿或水肿加重，多提示肾病进展加重，水钠潴留，肾功能失代偿，应及时肾内科就医。",
                    "肾病出现少尿，甚至无尿，常提示肾功能衰竭，病情危重，应立即就医，积极治疗。"};
            String[] knowledges = new String[]{"有这几个重要信号，肾病可能加重了！",
                    "肾病出现少尿，小心肾功能衰竭！"};

            String symNamesStr = "";
            List<String> consultList = new ArrayList<>();
            Set<String> knowledgeSet = new HashSet<>();

            String value;
            for (int i = 0; i < syms.length; i++) {
                value = valueMap.get(syms[i]);
                if ("Y".equals(value) || "1".equals(value) || "4".equals(value)) {
                    symNamesStr += symName[i] + "、";
                    consultList.add(consult[i]);
                    if (knowledges[i] != null) knowledgeSet.add(knowledges[i]);
                }
            }

            if (!TextUtils.isEmpty(symNamesStr)) {
                String assess = "肾病加重了";
                symNamesStr = symNamesStr.substring(0, symNamesStr.length() - 1);
                if (symNamesStr.contains("少尿")) {
                    assess = "极有可能出现肾功能衰竭";
                }
                resBean = new SymBean();
                resBean.setSymNames(symNamesStr);
                resBean.setAssess(assess);
                resBean.setKnowledge(consultList);
                resBean.setArticleSet(knowledgeSet);
            }
        }
        return resBean;
    }



    //糖尿病足预警
    private SymBean getFootWaring() {
        // The Tnbz diagnoses choose one of four paths: "糖尿病足2级！", then "糖尿病足1级！", then the
        // high-risk or "？" checks when neither "糖尿病足0级！" nor "糖尿病足" is present, and otherwise the
        // checks for patients who have one of those two labels. Only the "！" forms of grades 1 and
        // 2 are tested here.
        SymBean symBean = null;
        Tnbz diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Tnbz.class);
        if (null != diseaseUtil) {
            String[] disease = diseaseUtil.getManagerDiseases();
            if (null != disease && disease.length != 0) {
                List<String> knowledge = null;
                String symNames;
                String assess;
                Set<String> articleSet;

                if (isHave(disease, "糖尿病足2级！")) {
                    symNames = "";
                    assess = "";
                    knowledge = new ArrayList<>();
                    articleSet = new HashSet<>();
                    // AI-00001150 holds a single answer, so at most one of these graded cases can
                    // match. Each accepted value sets its own label, assess, guidance and article,
                    // and any other value adds nothing.
                    String myVa = valueMap.get("AI-00001150");
                    if ("6".equals(myVa)) {
                        assess = "糖足加重至4级";
                        symNames = "整只脚发黑、干硬、腐烂";
                        knowledge.add("足部发黑、干硬、腐烂，提示已经进展至糖足4级，病情严重，必须立即就医治疗，防止大截肢。");
                        articleSet.add("糖友双脚变色、脚趾发黑怎么治疗？");
                    } else if ("5".equals(myVa)) {
                        assess = "糖足加重至4级";
                        symNames = "趾甲（灰指甲除外）、脚趾、足跟等部位发黑、干硬、腐烂";
                        knowledge.add("足部发黑、干硬、腐烂，提示已经进展至糖足4级，病情严重，必须立即就医治疗，防止大截肢。");
                        articleSet.add("糖友双脚变色、脚趾发黑怎么治疗？");
                    } else if ("4".equals(myVa)) {
                        assess = "糖足加重至3级";
                        symNames = "伤口变深，且伴严重感染，常有骨组织病变或者脓肿";
                        knowledge.add("足部伤口变深，提示病情加重，应立即就医，清创、抗感染，促进伤口愈合。");
                        articleSet.add("糖尿病足溃烂千万不要乱敷药");
                    }


                    // In this branch labels are stored without a trailing separator, and the
                    // pale-skin label is prefixed with "、" when a graded label already exists. No
                    // trim is needed at the end. Example: "6" together with AI-00001514="1" gives
                    // "整只脚发黑、干硬、腐烂、足部皮肤发紫或苍白" with the assess "糖足加重至4级".
                    myVa = valueMap.get("AI-00001514");
                    if ("1".equals(myVa) || "4".equals(myVa)) {
                        // An empty assess here means no graded value matched, so the pale-skin
                        // label becomes the whole label string and sets the generic assess.
                        if (TextUtils.isEmpty(assess)) {
                            symNames = "足部皮肤发紫或苍白";
                            assess = "糖足加重了";
                        } else {
                            symNames += "、足部皮肤发紫或苍白";
                        }
                        knowledge.add("足部皮肤发紫或苍白，提示足部缺血较重，应及时就医，检查踝肱指数、下肢血管超声以明确，积极改善足部血液循环。");
                        articleSet.add("糖足引起足部皮肤变暗怎么办？");
                    }

                    if (!TextUtils.isEmpty(symNames)) {
                        symBean = new SymBean();
                        symBean.setSymNames(symNames);
                        symBean.setAssess(assess);
                        symBean.setKnowledge(knowledge);
                        symBean.setArticleSet(articleSet);
                    }
                } else if (isHave(disease, "糖尿病足1级！")) {
                    symNames = "";
                    assess = "";
                    knowledge = new ArrayList<>();
                    articleSet = new HashSet<>();
                    String myVa = valueMap.get("AI-00001150");
                    if ("6".equals(myVa)) {
                        assess = "糖足加重至4级";
                        // The grade-1 branch uses the trailing-separator style instead, and trims
                        // the last separator before building the bean. This graded list adds a "3"
                        // case that the grade-2 branch does not check.
                        symNames += "整只脚发黑、干硬、腐烂、";
                        knowledge.add("足部发黑、干硬、腐烂，提示已经进展至糖足4级，病情严重，必须立即就医治疗，防止大截肢。");
                        articleSet.add("糖友双脚变色、脚趾发黑怎么治疗？");
                    } else if ("5".equals(myVa)) {
                        assess = "糖足加重至4级";
                        symNames += "趾甲（灰指甲除外）、脚趾、足跟等部位发黑、干硬、腐烂、";
                        knowledge.add("足部发黑、干硬、腐烂，提示已经进展至糖足4级，病情严重，必须立即就医治疗，防止大截肢。");
                        articleSet.add("糖友双脚变色、脚趾发黑怎么治疗？");
                    } else if ("4".equals(myVa)) {
                        assess = "糖足加重至3级";
                        symNames += "伤口变深，且伴严重感染，常有骨组织病变或者脓肿、";
                        // The "4" case in this branch adds guidance but no article title.
                        knowledge.add("足部伤口变深，提示病情加重，应立即就医，清创、抗感染，促进伤口愈合。");
                    }  else if ("3".equals(myVa)) {
                        assess = "糖足加重至2级";
                        symNames += "伤口变深，但无深度感染、";
                        knowledge.add("足部伤口变深，提示病情加重，应立即就医，清创、抗感染，促进伤口愈合。");
                        articleSet.add("糖尿病足——小伤口，大隐患");
                        articleSet.add("糖尿病足伤口溃烂，千万不要乱敷药");
                    }


                    myVa = valueMap.get("AI-00001514");
                    if ("1".equals(myVa) || "4".equals(myVa)) {
                        symNames += "足部皮肤发紫或苍白、";
                        knowledge.add("足部皮肤发紫或苍白，提示足部缺血较重，应及时就医，检查踝肱指数、下肢血管超声以明确，积极改善足部血液循环。");
                        if (TextUtils.isEmpty(assess)) {
                            assess = "糖足加重了";
                        }
                        articleSet.add("糖足引起足部皮肤变暗怎么办？");
                    }

                    myVa = valueMap.get("AI-00001513");
                    if ("1".equals(myVa) || "4".equals(myVa)) {
                        symNames += "足部水肿、";
                        knowledge.add("糖足患者出现足部水肿，常提示足部血液循环差，建议就医检查踝肱指数、下肢血管超声以明确，积极改善足部血液循环。");
                        if (TextUtils.isEmpty(assess)) {
                            assess = "糖足加重了";
                        }
                        articleSet.add("这些足部症状，糖友一定要警惕！");
                    }

                    if (!TextUtils.isEmpty(symNames)) {
                        symNames = symNames.substring(0, symNames.length() - 1);
                        symBean = new SymBean();
                        symBean.setSymNames(symNames);
                        symBean.setAssess(assess);
                        symBean.setKnowledge(knowledge);
                        symBean.setArticleSet(articleSet);
                    }

                } else if (!isHave(disease, "糖尿病足0级！") && !isHave(disease, "糖尿病足")) {
                    // This path only adds something for a high-risk or "？" label; otherwise the
                    // method returns null. The assess is the fixed text set when the bean is
                    // built, so no symptom here changes it.
                    if (isHave(disease, "糖尿病足高危") || isHave(disease, "糖尿病足？")) {
                        symNames = "";
                        knowledge = new ArrayList<>();
                        articleSet = new HashSet<>();

                        // 神经病变相关症状
                        String myVa = valueMap.get("AI-00001516");
                        // Every check in this high-risk path accepts "1", "4" or "Y".
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "皮肤瘙痒、";
                            articleSet.add("哪些症状是糖尿足的“预告片”？");
                        }
                        myVa = valueMap.get("AI-00001517");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "针刺感、";
                            articleSet.add("哪些症状是糖尿足的“预告片”？");
                        }
                        myVa = valueMap.get("AI-00001518");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "脚上像有蚂蚁在爬、";
                            articleSet.add("总是脚麻？小心糖尿病足！");
                            articleSet.add("哪些症状是糖尿足的“预告片”？");
                        }
                        myVa = valueMap.get("AI-00001519");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "脚趾麻木、";
                            articleSet.add("总是脚麻？小心糖尿病足！");
                            articleSet.add("哪些症状是糖尿足的“预告片”？");
                        }
                        myVa = valueMap.get("AI-00001520");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "脚摸着比以往要热、";
                            articleSet.add("哪些症状是糖尿足的“预告片”？");
                        }
                        myVa = valueMap.get("AI-00001521");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "脚上不怎么出汗、";
                            articleSet.add("哪些症状是糖尿足的“预告片”？");
                        }
                        myVa = valueMap.get("AI-00001522");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "足部干燥、开裂、";
                            articleSet.add("经常脚裂，双脚也要擦“大宝”！");
                        }
                        myVa = valueMap.get("AI-00000829");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "腿或足部毛发脱落、";
                            articleSet.add("哪些症状是糖尿足的“预告片”？");
                        }
                        myVa = valueMap.get("AI-00001523");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "腿部肌肉萎缩、";
                            articleSet.add("哪些症状是糖尿足的“预告片”？");
                        }
                        if (!TextUtils.isEmpty(symNames)) {
                            // The neuropathy sentence is built from symNames before the later
                            // checks append to it, so it lists only the nine neuropathy labels
                            // above. Example: AI-00001516="Y" and AI-00001519="1" give
                            // "…一旦出现【皮肤瘙痒、脚趾麻木】等症状…". symNames keeps its trailing separator.
                            String dkzh = symNames.substring(0, symNames.length() - 1);

                            knowledge.add("神经病变是糖足的根源！一旦出现【" + dkzh + "】等症状，说明存在神经病变，应及时去医院进行足部及神经检查，明确病变原因。");
                        }

                        myVa = valueMap.get("AI-00001496");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "走路不稳或踩棉花感、";
                            knowledge.add("走路不稳或踩棉花感，如果能排除脑血管病，应考虑足部神经病变，应及时去医院进行足部及神经检查，明确病变原因。");
                            articleSet.add("走路像“腾云驾雾”，可能是糖尿病足在招手");
                        }
                        myVa = valueMap.get("AI-00001158");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "脚气、";
                            knowledge.add("糖尿病患者脚气，是糖足的诱发因素，后果很严重，请及时到医院进行治疗，防治脚气破溃感染。");
                            articleSet.add("脚气反复不愈，可能是得了糖足了！ ");
                        }

                        myVa = valueMap.get("AI-00001160");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "鸡眼、";
                            knowledge.add("糖尿病患者脚上的鸡眼处理不当，很可能会导致糖尿病足，后果很严重，请及时到医院由专业医生处理。");
                            articleSet.add("长鸡眼了能自己切么？千万不要！！！");
                        }

                        myVa = valueMap.get("AI-00001514");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "足部皮肤发紫或苍白、";
                            knowledge.add("足部皮肤发紫或苍白，提示足部缺血较重，应及时就医，检查踝肱指数、下肢血管超声以明确，积极改善足部血液循环。");
                            articleSet.add("这些足部症状，糖友一定要警惕！");
                        }

                        myVa = valueMap.get("AI-00001510");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "足背动脉搏动消失或减弱、";
                            knowledge.add("足背动脉搏动消失或减弱，提示足部血液循环极差，足部缺血严重，应应及时就医。");
                            articleSet.add("这些足部症状，糖友一定要警惕！");
                        }

                        myVa = valueMap.get("AI-00001524");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "足部冰凉、";
                            knowledge.add("足部冰凉，提示足部缺血，而足部缺血会诱发和加重足部神经病变，应及时就医，积极改善足部血液循环。");
                            articleSet.add("有双“冰块脚”，提防糖尿病足！");
                        }

                        myVa = valueMap.get("AI-00001525");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "足部疼痛、";
                            knowledge.add("足部疼痛，提示足部缺血较重，建议及时就医，积极改善足部血液循环。");
                            articleSet.add("觉得脚痛？先查糖尿病足！");
                        }

                        myVa = valueMap.get("AI-00001513");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "腿、脚有水肿、";
                            knowledge.add("足部水肿，如果除外肾病、心衰、药物副作用、下肢静脉血栓，常提示足部血液循环差，应及时就医，积极改善足部血液循环。");
                            articleSet.add("这些足部症状，糖友一定要警惕！");
                        }

                        myVa = valueMap.get("AI-00001506");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "行走后疼痛、酸胀,需要休息一会儿、";
                            knowledge.add("间歇性跛行，若排除腰椎疾病，多提示下肢血管狭窄、堵塞，可能已经患有糖尿病足，请及时就医，积极治疗。");
                            articleSet.add("走路时腿酸腿痛？可能是糖尿病足来敲门了！");
                        }

                        myVa = valueMap.get("AI-00001507");
                        if ("1".equals(myVa) || "4".equals(myVa) || "Y".equals(myVa)) {
                            symNames += "不走路时、晚上睡觉时脚也会痛、";
                            knowledge.add("睡觉时脚痛，提示足部缺血严重，可能已经患有糖尿病足，应及时就医，积极改善足部血液循环。");
                            articleSet.add("出现静息痛，当心糖尿病足！");
                        }

                        if (!TextUtils.isEmpty(symNames)) {
                            // A single trim removes the separator of whichever label came last,
                            // from either the neuropathy group or the later checks.
                            symNames = symNames.substring(0, symNames.length() - 1);
                            symBean = new SymBean();
                            symBean.setSymNames(symNames);
                            symBean.setAssess("糖尿病足的风险极高");
                            symBean.setKnowledge(knowledge);
                            symBean.setArticleSet(articleSet);
                        }
                    }
                } else {
                    // This path is for patients with "糖尿病足0级！" or "糖尿病足". Most keys accept only
                    // "1" or "4"; the corn check accepts only "Y", and the wound check accepts
                    // only "2" from AI-00001150.
                    symNames = "";
                    knowledge = new ArrayList<>();
                    articleSet = new HashSet<>();

                    String myVa = valueMap.get("AI-00001504");
                    String myVa2 = valueMap.get("AI-00001505");
                    // The two keys feed one label. When either matches, the blister label,
                    // guidance and article are added once.
                    if ("1".equals(myVa) || "4".equals(myVa) || "1".equals(myVa2) || "4".equals(myVa2)) {
                        symNames += "水疱、血泡、";
                        knowledge.add("糖足患者一旦出现水泡、血泡，极易破溃，导致足部溃烂，建议就医治疗，不要自行处理。");
                        articleSet.add("糖足遇上小水疱，不可不防！");
                    }

                    myVa = valueMap.get("AI-00001160");
                    if ("Y".equals(myVa)) {
                        symNames += "鸡眼、";
                        knowledge.add("糖足患者脚上的鸡眼处理不当，很可能会导致足部溃烂，后果很严重，请及时到医院由专业医生处理。");
                        articleSet.add("长鸡眼了能自己切么？千万不要！！！");
                    }

                    myVa = valueMap.get("AI-00001150");
                    if ("2".equals(myVa)) {
                        symNames += "足部伤口、";
                        knowledge.add("糖足患者一旦出现伤口，很难愈合，且很容易感染，导致足部溃烂。因此，应及时就医处理，促进伤口愈合。");
                        articleSet.add("不起眼的足部小伤口，可能会让你失去一只脚！");
                    }

                    myVa = valueMap.get("AI-00001506");
                    if ("1".equals(myVa) || "4".equals(myVa)) {
                        symNames += "间歇性跛行、";
                        knowledge.add("糖足患者出现间歇性跛行，若排除腰椎疾病，多提示下肢血管狭窄、堵塞严重，建议检查下肢血管超声或血管造影以明确，以免引发更严重后果。");
                        articleSet.add("得了糖尿病足，走路腰酸腿痛怎么办？");
                    }

                    myVa = valueMap.get("AI-00001507");
                    if ("1".equals(myVa) || "4".equals(myVa)) {
                        symNames += "睡觉时脚痛（静息痛）、";
                        knowledge.add("糖足患者出现睡觉时脚痛，提示足部缺血严重，应及时就医，积极改善足部血液循环，以免引发更严重后果。");
                        articleSet.add("糖尿病足导致睡觉时脚痛，怎么办？");
                    }

                    myVa = valueMap.get("AI-00001508");
                    // knowledge2 gathers the two sensory labels so that one joint guidance
                    // sentence lists them, trimmed, inside 【】. symNames receives the same labels
                    // separately.
                    String knowledge2 = "";
                    if ("1".equals(myVa) || "4".equals(myVa)) {
                        symNames += "针刺痛觉减弱或消失、";
                        knowledge2 = "针刺痛觉减弱或消失、";
                        articleSet.add("脚部感觉迟钝了，变“笨”的双脚很容易受伤！");
                    }
                    myVa = valueMap.get("AI-00001509");
                    if ("1".equals(myVa) || "4".equals(myVa)) {
                        symNames += "温度觉减弱或消失、";
                        knowledge2 += "温度觉减弱或消失、";
                        articleSet.add("脚部感觉迟钝了，变“笨”的双脚很容易受伤！");
                    }

                    if (!TextUtils.isEmpty(knowledge2)) {
                        knowledge2 = knowledge2.substring(0, knowledge2.length() - 1);
                        knowledge.add("糖足患者出现【" + knowledge2 + "】，提示足部神经损伤，极易受伤而不知，应及时就医，积极改善足部血液循环，营养神经治疗。");
                    }

                    myVa = valueMap.get("AI-00001510");
                    if ("1".equals(myVa) || "4".equals(myVa)) {
                        symNames += "足背动脉搏动消失、";
                        knowledge.add("足背动脉搏动消失，提示足部血液循环极差，足部缺血严重，应及时就医，检查下肢血管超声以明确，以免引发严重后果。");
                        articleSet.add("这些足部症状，糖友一定要警惕！");
                    }

                    myVa = valueMap.get("AI-00001511");
                    if ("1".equals(myVa) || "4".equals(myVa)) {
                        symNames += "嵌甲、";
                        knowledge.add("嵌甲极易损伤足趾皮肤，造成伤口破溃，甚至足部坏疽，建议及时外科就医处理。");
                        articleSet.add("糖尿病患者出现嵌甲，千万不能掉以轻心！");
                    }

                    myVa = valueMap.get("AI-00001512");
                    if ("1".equals(myVa) || "4".equals(myVa)) {
                        symNames += "老茧过厚、";
                        knowledge.add("老茧过厚会导致足部局部受压缺血，是足部溃疡的诱发因素，因此，出现老茧过厚应及时处理，最好由专业医生处理。");
                        articleSet.add("老茧真无害？快认清它的真面目！");
                    }

                    if (!TextUtils.isEmpty(symNames)) {
                        symNames = symNames.substring(0, symNames.length() - 1);
                        symBean = new SymBean();
                        symBean.setSymNames(symNames);
                        symBean.setAssess("脚部溃疡的风险极高");
                        symBean.setKnowledge(knowledge);
                        symBean.setArticleSet(articleSet);
                    }
                }
            }
        }
        return symBean;
    }


	private SymBean getMSSJYWaring() {
		// Needs the exact label "末梢神经炎" or "末梢神经炎！" from the Mssjy helper. The label, assess,
		// guidance and article are all fixed texts, so the bean's content never depends on which
		// accepted answer was given.
		SymBean symBean=null;
		Mssjy mssjy=DiseaseManagerUtil.getDiseaseUtil(Mssjy.class);
		if(mssjy != null){
			String[] mssjyDiseases=mssjy.getManagerDiseases();
			if(mssjyDiseases != null && mssjyDiseases.length != 0 ){
				if(isHave(mssjyDiseases, "末梢神经炎") ||isHave(mssjyDiseases, "末梢神经炎！") ){
					String except= valueMap.get("AI-00001515");
					// Only the answers "1", "4" or "Y" raise this warning. Any other value, or a
					// missing key, leaves the result null.
					if("1".equals(except) || "4".equals(except) || "Y".equals(except)){
						List<String> knowledge=new ArrayList<String>();
						Set<String> articleSet=new HashSet<String>();
						
						knowledge.add("肢体疼痛，夜间加重，难以入睡，提示神经病变较重，建议就医治疗。");
						articleSet.add("末梢神经炎，这么做最有效！");
						symBean=new SymBean();
						symBean.setSymNames("肢体疼痛，夜间加重，难以入睡");
						symBean.setAssess("神经病变加重了");
						symBean.setKnowledge(knowledge);
						symBean.setArticleSet(articleSet);
					}
					
				}
			}
		}
		
		return symBean;
	}

	private SymBean getBoneWaring() {
		// One of four exact Gzss labels opens the checks, and three keys each accept "1" or "4".
		// The assess is always "骨量减少", whichever label matched.
		SymBean symBean=null;
		Gzss gzss=DiseaseManagerUtil.getDiseaseUtil(Gzss.class);
		if(gzss != null){
			String[] gzssDiseases=gzss.getManagerDiseases();
			if(gzssDiseases != null && gzssDiseases.length != 0 ){
				if(isHave(gzssDiseases, "骨质疏松高危")
						||isHave(gzssDiseases, "骨质疏松？")
						||isHave(gzssDiseases, "骨量减少")
						||isHave(gzssDiseases, "骨量减少！") ){
					String symNames ="";
					List<String> knowledge=new ArrayList<String>();
					Set<String> articleSet=new HashSet<String>();
					
					String lbmyj=valueMap.get("AI-00001490");
					if("1".equals(lbmyj) || "4".equals(lbmyj)){
						symNames+="腰背或四肢骨骼疼痛、";
						knowledge.add("腰背或四肢骨骼疼痛，是骨质疏松的表现之一，建议检查骨密度以明确，可服用氨糖止痛，疼痛剧烈者可遵医嘱服用止痛药。");
						articleSet.add("应对骨质疏松之“痛”，这些方法最科学！");
					}
					
					String tjdjc=valueMap.get("AI-00001491");
					if("1".equals(tjdjc) || "4".equals(tjdjc)){
						symNames+="小腿经常抽筋、";
						knowledge.add("小腿经常抽筋，如果排除寒冷刺激、剧烈运动、出汗过多等原因，多提示身体缺钙，可骨科检查骨密度以明确。");
						articleSet.add("夜里抽筋，当心骨病");
					}
					
					
					String bgjs=valueMap.get("AI-00000329");
					if("1".equals(bgjs) || "4".equals(bgjs)){
						symNames+="身高变矮、";
						knowledge.add("身高变矮最常见的原因是骨质疏松，应去骨科检查骨密度以明确。");
						articleSet.add("身高变矮防骨病，教您重新变挺拔！");
					}
					
					if(!TextUtils.isEmpty(symNames)){
						symNames=symNames.substring(0, symNames.length()-1);
						symBean=new SymBean();
						symBean.setAssess("骨量减少");
						symBean.setSymNames(symNames);
						symBean.setKnowledge(knowledge);
						symBean.setArticleSet(articleSet);
						// A cause text is attached only for "骨质疏松高危" or "骨质疏松？", and "骨质疏松高危" is
						// tested first when both are present. Patients matched only by the
						// bone-loss labels get no cause.
						if(isHave(gzssDiseases, "骨质疏松高危")){
							symBean.setBecause(new SymCauseUtil().getCause("骨质疏松高危"));
						}else if(isHave(gzssDiseases, "骨质疏松？")){
							symBean.setBecause(new SymCauseUtil().getCause("骨质疏松？"));
						}
					}
				}
			}
		}
		return symBean;
	}

	private List<SymBean> getUAWaring() {
		// The list is created as soon as the Gns diagnoses are non-empty, so a patient with
		// diagnoses but no matching symptom receives an empty list rather than null. The "痛风"
		// branch is tested first; the hyperuricaemia labels are checked only when it is absent.
		List<SymBean> list=null;
		Gns gns=DiseaseManagerUtil.getDiseaseUtil(Gns.class);
		if(gns == null){
			return list;
		}
		String[] diseaseNames=gns.getManagerDiseases();
		if(diseaseNames != null && diseaseNames.length != 0){
			list=new ArrayList<SymBean>();
			//痛风
			if(isHave(diseaseNames, "痛风")){
				String jgghp=valueMap.get("AI-00001428");
				String jglz=valueMap.get("AI-00001426");
				// In the "痛风" branch, up to three independent beans can be added: acute attack,
				// kidney involvement and joint nodules. Each has its own guard.
				if("Y".equals(jgghp) || "Y".equals(jglz) ){
					String symNames="";
					String assess="极有可能痛风发作";
					List<String> knowledge=new ArrayList<String>();
					Set<String> articleSet=new HashSet<String>();
					
					if("Y".equals(jgghp)){
						symNames+="足趾关节疼痛、";
						articleSet.add("关节红肿痛麻热，警惕痛风发作");
					}
					if("Y".equals(jglz)){
						symNames+="关节红肿、明显触痛、";
						articleSet.add("这么做，痛风很容易发作哦！");
						articleSet.add("痛风发作，冷敷热敷都是大忌！");
					}
					
					if(!TextUtils.isEmpty(symNames)){
						symNames=symNames.substring(0, symNames.length()-1);
						SymBean symBean=new SymBean();
						symBean.setAssess(assess);
						symBean.setSymNames(symNames);
						// The guidance sentence is built after the trim, so the listed labels have
						// no trailing separator. Example: both keys "Y" give
						// "痛风患者出现【足趾关节疼痛、关节红肿、明显触痛】…".
						knowledge.add("痛风患者出现【"+symNames+"】，提示痛风急性发作，应及时就医，抗炎止痛。");
						symBean.setKnowledge(knowledge);
						symBean.setArticleSet(articleSet);
						list.add(symBean);
					}
				}
				
				//痛风肾病
				String jglcngj=valueMap.get("AI-00001489");
				// The kidney-involvement answer accepts only "1" or "4", while the other two "痛风"
				// answers accept only "Y".
				if("1".equals(jglcngj) || "4".equals(jglcngj) ){
					List<String> knowledge=new ArrayList<String>();
					Set<String> articleSet=new HashSet<String>();
					
					knowledge.add("90%的痛风患者有肾脏损伤，如果合并浮肿/少尿，高度怀疑痛风性肾病，应及时就医。");
					articleSet.add("患了痛风，出现浮肿/少尿应高度重视！");
					SymBean symBean=new SymBean();
					symBean.setAssess("极有可能患痛风性肾病");
					symBean.setSymNames("浮肿/少尿");
					symBean.setKnowledge(knowledge);
					symBean.setArticleSet(articleSet);
					list.add(symBean);
				}
				
				//痛风石
				String fsfs=valueMap.get("AI-00000433");
				if("Y".equals(fsfs)){
					List<String> knowledge=new ArrayList<String>();
					Set<String> articleSet=new HashSet<String>();
					
					knowledge.add("痛风发展至晚期，随着尿酸结晶在关节的沉积，会逐渐形成结节，并破坏关节，导致关节变形，应积极治疗。");
					articleSet.add("患了痛风，出现关节变形怎么办？");
					SymBean symBean=new SymBean();
					symBean.setAssess("已经出现痛风结节");
					symBean.setSymNames("关节经常疼痛，且疼痛关节已经变形，能触摸到硬结节");
					symBean.setKnowledge(knowledge);
					list.add(symBean);
				}
			}else if(isHave(diseaseNames, "高尿酸")
					|| isHave(diseaseNames, "尿酸轻度升高！")
					|| isHave(diseaseNames, "尿酸中度升高！")
					|| isHave(diseaseNames, "尿酸重度升高！")){
				// Hyperuricaemia branch. Toe pain adds its own guidance sentence, and the two
				// joint answers share one sentence built from desc. All three answers are "Y"
				// checks and yield one bean.
				String symNames="";
				List<String> knowledge=new ArrayList<String>();
				Set<String> articleSet=new HashSet<String>();
				String jgghp=valueMap.get("AI-00001428");
				if("Y".equals(jgghp)){
					symNames+="足趾关节疼痛、";
					knowledge.add("尿酸过高时，会在关节沉积，形成尿酸结晶。足趾关节疼痛是痛风病发早期的典型症状,多突发于深夜,患病部位集中在足下关节处,大脚趾外侧最为多见，应及时就医，抗炎止痛。");
					articleSet.add("关节红肿痛麻热，警惕痛风发作");
				}
				String desc="";
				String jglz=valueMap.get("AI-00001427");
				if("Y".equals(jglz)){
					desc+="关节呈剧痛，进行性加重，1-2天达顶点、";
					articleSet.add("关节红肿痛麻热，警惕痛风发作");
				}
				String jghz=valueMap.get("AI-00001426");
				if("Y".equals(jghz)){
					desc+="关节红肿、明显触痛、";
					articleSet.add("关节红肿痛麻热，警惕痛风发作");
				}
				if(!TextUtils.isEmpty(desc)){
					desc=desc.substring(0, desc.length()-1);
					knowledge.add("尿酸过高时，会在关节沉积，形成尿酸结晶。【"+desc+"】，提示痛风急性发作，应及时就医，抗炎止痛。");
				}
				// desc is already trimmed at this point, so symNames ends with "、" only when toe
				// pain matched and desc is empty. The endsWith test below handles both cases.
				// Example: toe pain alone gives "足趾关节疼痛、", trimmed to "足趾关节疼痛".
				symNames+=desc;
				
				if(!TextUtils.isEmpty(symNames)){
					if(symNames.endsWith("、")){
						symNames=symNames.substring(0, symNames.length()-1);
					}
					SymBean symBean=new SymBean();
					symBean.setSymNames(symNames);
					symBean.setAssess("可能发生痛风了");
					symBean.setKnowledge(knowledge);
					symBean.setArticleSet(articleSet);
					list.add(symBean);
				}
				
			}
		}
		return list;
	}

	
	/**
	 * 获取眼科预警信息
	 */
	private List<SymBean> getEyeWaring(){
		// Two independent if blocks: one for established eye disease and one for high-risk or "？".
		// A patient with labels from both can receive two beans. knowledge and articleSet are
		// replaced at the start of each block, so the two beans never share lists.
		List<SymBean> symBeanList = null;
		
		Tnbyb disease = DiseaseManagerUtil.getDiseaseUtil(Tnbyb.class);
		
		if(null != disease){
			String[] diseases = disease.getManagerDiseases();
			
			if(null != diseases && diseases.length != 0){
				
				symBeanList = new ArrayList<SymBean>();
				
				List<String> knowledge = null;
				Set<String> articleSet = null;
				//检索症状
				if(isHave(diseases, "视网膜病变") || isHave(diseases, "视网膜病变1期") 
						|| isHave(diseases, "视网膜病变1期！") || isHave(diseases, "视网膜病变2期")
						|| isHave(diseases, "视网膜病变2期！") || isHave(diseases, "视网膜病变3期")
						|| isHave(diseases, "视网膜病变3期！") || isHave(diseases, "视网膜病变4期")
						|| isHave(diseases, "视网膜病变4期！") || isHave(diseases, "视网膜病变5期")
						|| isHave(diseases, "视网膜病变5期！") || isHave(diseases, "白内障")
						|| isHave(diseases, "青光眼") || isHave(diseases, "黄斑变性")){
					
					 
					String symNames = ""; // 症状名称
					// The established-disease bean always uses this assess, whichever of its
					// symptoms matched. Every key in this block accepts "1" or "4".
					String assess = "眼病加重了";  // 评估
					 
					
					knowledge = new ArrayList<String>();
					articleSet = new HashSet<String>();
					
					String visionTest = valueMap.get("AI-00001477");  // 视力下降
					if("1".equals(visionTest) || "4".equals(visionTest)){
						
						symNames += "视力下降、";
						knowledge.add("很多眼部病变均可导致视力下降，但糖尿病病人如果新近出现视力下降或视力较前下降明显，应高度怀疑视网膜病变或视网膜病变进展加重，应及时眼科检查。");
						articleSet.add("视力越来越差，该怎么办呢？");
					}
					
					String ground = valueMap.get("AI-00001481");  // 眼前黑影
					if("1".equals(ground) || "4".equals(ground)){
						symNames += "眼前黑影、";
						knowledge.add("眼前黑影又叫飞蚊症，是玻璃体混浊的自觉症状，玻璃体液化和后脱离是飞蚊症的主要原因，严重者可导致视网膜裂孔或脱离。一旦出现或加重，应及时眼科检查，积极治疗。");
						articleSet.add("看东西有“黑点”请马上检查眼底！");
						articleSet.add("视物有黑影，怎么办");
					}
					
					boolean syShow = false;
					String sy = valueMap.get("AI-00001482");  // 视野变小
					if("1".equals(sy) || "4".equals(sy)){
						symNames += "视野变小、";
						syShow = true;
						
						articleSet.add("眼睛的视野越来越小，该怎么做？");
					}
					
					boolean qq = false;
					String qs = valueMap.get("AI-00001483");  // 视野缺损
					if("1".equals(qs) || "4".equals(qs)){
						symNames += "视野缺损、";
						qq = true;
						
						articleSet.add("视野缺损，怎么办");
						articleSet.add("视野不完整，您的眼睛怎么了？");
					}
					
					// The two visual-field flags select one of three sentences, so a patient with
					// both symptoms gets one combined sentence instead of two separate ones.
					if(syShow && qq){
						knowledge.add("一旦出现【视野变小、视野缺损】，如果能排除脑血管病，常提示眼病十分严重，多见于视网膜脱离、严重的青光眼、黄斑变性等，应及时就医，防止失明。");
					}else if(syShow){
						knowledge.add("一旦出现【视野变小】，如果能排除脑血管病，常提示眼病十分严重，多见于视网膜脱离、严重的青光眼、黄斑变性等，应及时就医，防止失明。");
					}else if(qq){
						knowledge.add("一旦出现【视野缺损】，如果能排除脑血管病，常提示眼病十分严重，多见于视网膜脱离、严重的青光眼、黄斑变性等，应及时就医，防止失明。");
					}
					
					String ws = valueMap.get("AI-00001484");  // 视物变形
					if("1".equals(ws) || "4".equals(ws)){
						symNames += "视物变形、";
						
						knowledge.add("视物变形临床主要见于视网膜病变及黄斑变性，病情较重，应及时眼科就诊，积极治疗。");
						articleSet.add("视物变形，怎么办");
					}
					
					String sg = valueMap.get("AI-00001485");  // 闪光感
					if("1".equals(sg) || "4".equals(sg)){
						symNames += "闪光感、";
						
						knowledge.add("闪光感是视网膜剥脱的典型表现，一旦出现，应立即去眼科就诊，及时治疗，防止失明。");
						articleSet.add("看东西有闪光感，可能是糖尿病眼病加重了！");
					}
					
					String bz = valueMap.get("AI-00001486");  // 眼睛胀痛
					if("1".equals(bz) || "4".equals(bz)){
						symNames += "眼睛胀痛、";
						
						knowledge.add("眼睛胀痛常提示眼压高，应考虑青光眼或青光眼病情加重，应检查眼压以明确。");
						articleSet.add("眼睛胀痛，怎么办");
					}
					
					String hb = valueMap.get("AI-00001487");  // 虹视
					if("1".equals(hb) || "4".equals(hb)){
						symNames += "虹视、";
						
						knowledge.add("虹视多见于青光眼，若近期出现此症状，提示病情加重，眼压增高，应及时眼科检查。");
						articleSet.add("有这些症状？当心青光眼！");
						articleSet.add("看一看你属于青光眼的哪一型？");
					}
					
					String hg = valueMap.get("AI-00001488");  // 视物重影
					if("1".equals(hg) || "4".equals(hg)){
						symNames += "视物重影、";
						
						knowledge.add("视物重影即复视，原因很多，分为单眼复视及双眼复视，单眼复视主要见于白内障、黄斑变性；而双眼复视则主要为脑部病变导致。建议及时就医，做眼科或头部相关检查以明确。");
						articleSet.add("视物有重影，怎么办");
					}
					
					if(!TextUtils.isEmpty(symNames)){
						SymBean symBean = new SymBean();
						symNames = symNames.substring(0, symNames.length() -1);
						symBean.setSymNames(symNames);
						symBean.setAssess(assess);
						symBean.setKnowledge(knowledge);
						symBean.setArticleSet(articleSet);
						
						symBeanList.add(symBean);
					}
					
				}
				
				//检索症状
				if(isHave(diseases, "视网膜病变高危") || isHave(diseases, "视网膜病变？")){
					
					String symNames = ""; // 症状名称
					String assess = "";  // 评估
					
					
					knowledge = new ArrayList<String>();
					articleSet = new HashSet<String>();
					
					String syms = valueMap.get("AI-00001476");  // 视物模糊
					if("1".equals(syms) || "4".equals(syms)){
						
						symNames += "视物模糊、";
						// Blurred vision and reduced acuity set assess without checking it. The
						// other symptoms fill it only while it is empty. Example: AI-00001475="1"
						// alone gives "患糖尿病眼病的风险较高".
						assess = "患糖尿病眼病的可能性很高";
						knowledge.add("视物模糊可见于多种眼病，如白内障、视网膜病变、青光眼、玻璃体混浊等。糖尿病人新近出现视物模糊或明显加重，应引起重视，建议眼科检查。");
						articleSet.add("突然视物模糊了，怎么办？");
						articleSet.add("眼睛有这些症状？可能是视网膜病变！");
					}
					
					String visionTest = valueMap.get("AI-00001477");  // 视力下降
					if("1".equals(visionTest) || "4".equals(visionTest)){
						symNames += "视力下降、";
						assess = "患糖尿病眼病的可能性很高";
						knowledge.add("很多眼部病变均可导致视力下降，但糖尿病病人如果新近出现视力下降或视力较前下降明显，应高度怀疑视网膜病变或视网膜病变进展加重，应及时眼科检查以明确。");
						articleSet.add("眼睛有这些症状？可能是视网膜病变！");
						articleSet.add("别小看视力下降，可能是糖尿病眼病在作怪！");
					}
					
					String dry = valueMap.get("AI-00001475");  // 眼睛干涩
					if("1".equals(dry) || "4".equals(dry)){
						symNames += "眼睛干涩、";
						if(TextUtils.isEmpty(assess)){
							assess = "患糖尿病眼病的风险较高";
						}
						knowledge.add("糖尿病人新近出现眼睛干涩或眼干明显加重，应引起重视，建议眼科检查明确，排除干眼症、视网膜病变。");
						articleSet.add("眼睛有这些症状？可能是视网膜病变！");
					}
					
					String itching = valueMap.get("AI-00001478");  // 眼睛发痒
					if("1".equals(itching) || "4".equals(itching)){
						symNames += "眼睛发痒、";
						if(TextUtils.isEmpty(assess)){
							assess = "患糖尿病眼病的风险较高";
						}
						knowledge.add("排除干眼症、过敏，眼睛发痒应考虑是否有炎症或者视网膜病变，尤其是糖尿病人，建议眼科检查以明确。");
						articleSet.add("眼睛有这些症状？可能是视网膜病变！");
						articleSet.add("眼睛痒，也和糖尿病眼病有关？");
					}
					
					String fatigue = valueMap.get("AI-00001479");  // 视物疲劳
					if("1".equals(fatigue) || "4".equals(fatigue)){
						symNames += "视物疲劳，不想睁眼、";
						if(TextUtils.isEmpty(assess)){
							assess = "患糖尿病眼病的风险较高";
						}
						knowledge.add("视物疲劳是一种常见的眼部症状，但若糖尿病人新近出现或视疲劳明显加重，就要及时就医检查，排除视网膜病变。");
						articleSet.add("眼睛有这些症状？可能是视网膜病变！");
					}
					
					String foreign = valueMap.get("AI-00001480");  // 眼睛异物感
					if("1".equals(foreign) || "4".equals(foreign)){
						symNames += "眼睛异物感、";
						if(TextUtils.isEmpty(assess)){
							assess = "患糖尿病眼病的风险较高";
						}
						knowledge.add("眼睛异物感，如果排除眼内进入异物，应考虑眼部炎症，如沙眼、结膜炎等，建议眼科就诊治疗。");
						articleSet.add("糖尿病患者眼睛异物感，怎么办？");
					}
					
					if(!TextUtils.isEmpty(symNames)){
						SymBean symBean = new SymBean();
						symNames = symNames.substring(0, symNames.length() -1);
						symBean.setSymNames(symNames);
						symBean.setAssess(assess);
						symBean.setKnowledge(knowledge);
						symBean.setArticleSet(articleSet);
						// 原因
						String becs = "";
						
						// The cause key follows the label: "视网膜病变高危" when present, otherwise
						// "视网膜病变？", since this block runs only when one of the two matched.
						if(isHave(diseases, "视网膜病变高危")){
							becs = new SymCauseUtil().getCause("视网膜病变高危");
						}else{
							becs = new SymCauseUtil().getCause("视网膜病变？");
						}
						symBean.setBecause(becs);
						
						symBeanList.add(symBean);
					}
					
				}
			}
		}
		return symBeanList;
	}

	private boolean isHave(String[] arrays, String s) {
		// The comparison is s.equals(temp), which is exact and case sensitive and skips null array
		// elements. Callers therefore have to list every label variant, such as the forms with and
		// without "！". s must not be null; every call here passes a literal. A null or empty array
		// gives false.
		boolean result = false;
		if (arrays == null || arrays.length == 0) {
			return result;
		}
		for (String temp : arrays) {
			if (s.equals(temp)) {
				return true;
			}
		}
		return result;
	}

	/**
	 * 症状预警(消化性溃疡)
	 */
	private SymBean getXHXKYWaring() {
		// Needs any Xhxky diagnosis, then checks one key, AI-00001211, for "Y". getBMWaring reads
		// the same key, so one answer can produce two beans in the final list when both helpers
		// report diagnoses.
		SymBean result = null;
		Xhxky diseaseUtil = DiseaseManagerUtil
				.getDiseaseUtil(Xhxky.class);
		if (diseaseUtil == null) {
			return result;
		}
		String[] managerDiseases = diseaseUtil.getManagerDiseases();
		if (managerDiseases == null || managerDiseases.length == 0) {
			return result;
		}
		// 知识
		List<String> knowledge = new ArrayList<String>();
		// 文章
		Set<String> articleSet = new HashSet<String>();
		// 症状名称
		String illsNames = "";
		String assess = "";
		// 是否出现 解黑便
		if ("Y".equals(valueMap.get("AI-00001211"))) {
			// The single label is appended without a separator, so the string already has its
			// final form and needs no trim.
			illsNames += "黑便";
			assess = "有消化道出血";
			knowledge.add("消化性溃疡患者出现黑便，如果排除食物及药物因素，应高度怀疑为上消化道出血，应及时到消化内科就医，以明确诊断。");
			articleSet.add("有这些症状？小心胃溃疡！");
			articleSet.add("有黑便了？可能是胃溃疡引起的胃出血！");
		}
		if (!TextUtils.isEmpty(illsNames)) {
			illsNames = illsNames.substring(0, illsNames.length());
			result = new SymBean();
			result.setSymNames(illsNames);
			result.setAssess(assess);
			result.setKnowledge(knowledge);
			result.setArticleSet(articleSet);
		}
		return result;
	}

	/**
	 * 症状预警
	 */
	private SymBean getBMWaring() {
		// Three "Y" answers add labels, guidance and articles. The assess is chosen only after all
		// three have been checked, and the stool-shape and weight-loss answers decide it.
		SymBean result = null;
		Bm diseaseUtil = DiseaseManagerUtil
				.getDiseaseUtil(Bm.class);
		if (diseaseUtil == null) {
			return result;
		}
		String[] managerDiseases = diseaseUtil.getManagerDiseases();
		if (managerDiseases == null || managerDiseases.length == 0) {
			return result;
		}
		// 知识
		List<String> knowledge = new ArrayList<String>();
		// 文章
		Set<String> articleSet = new HashSet<String>();
		// 症状名称
		String illsNames = "";
		// 是否出现大便变形
		String stoolShapeValue = valueMap.get("AI-00001441");
		if ("Y".equals(stoolShapeValue)) {
			illsNames += "大便变形、";
			knowledge.add("突发的大便变形，尤其是大便明显变细，在排除痔疮的情况下，应高度怀疑肠道肿瘤，请及时就医。");
			articleSet.add("糖友出现大便变形，须警惕肠道肿瘤！");
		}
		String value = valueMap.get("AI-00001211");
		if ("Y".equals(value)) {
			illsNames += "血便或黑便、";
			knowledge
					.add("血便多为下消化道（结肠、直肠）出血，病因主要为肛裂、痔疮、息肉、肠道肿瘤等；而黑便则多为上消化道出血，多见于胃十二指肠溃疡，也可见于胃及小肠的肿瘤出血。请及时就医确诊。");
			articleSet.add("糖友出现血便或黑便，须警惕消化道出血！");
		}
		value = valueMap.get("AI-00001952");
		if ("Y".equals(value)) {
			illsNames += "消瘦，贫血或发烧、";
			knowledge
					.add("短期内出现消瘦、贫血等症状，应考虑肿瘤等消耗性疾病，请及时就医。");
			articleSet.add("糖友出现消瘦、贫血或发烧，须警惕肠道肿瘤！");
		}
		if (!TextUtils.isEmpty(illsNames)) {
			illsNames = illsNames.substring(0, illsNames.length() - 1);
			String assess;
			if ("Y".equals(stoolShapeValue)
					|| "Y".equals(valueMap.get("AI-00001952"))) {
				assess = "有患肠道肿瘤的可能";
			} else {
				assess = "有消化道出血";
			}
			result = new SymBean();
			result.setAssess(assess);
			result.setSymNames(illsNames);
			result.setKnowledge(knowledge);
			result.setArticleSet(articleSet);
		}
		return result;
	}

	private String getArticle(String article) {
		// Returns its argument unchanged.
		return article;
	}
}
