package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.bean.SymBean;
import com.pellator.tygj.utilLogic.disease.Nxgb;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 症状提醒
 * */
public class SymWaringUtil {
	/**
	 * Symptom answers keyed by item code. "Y", "1" or "4" mark a symptom as present, depending on
	 * the check. This map must be assigned before getBrainWaring runs, since it is read without a
	 * null check.
	 */
	Map<String, String> valueMap ;

	/**
	 * 脑血管病
	 * */
	private SymBean getBrainWaring() {
		
		// Stays null unless a branch matched at least one symptom. Every path that builds a bean
		// returns at once, so falling through to the end always yields null.
		SymBean symBean = null;
		Nxgb dUtil = DiseaseManagerUtil
				.getDiseaseUtil(Nxgb.class);
		// getDiseaseUtil may give null here. The method then returns null without touching
		// valueMap.
		if (dUtil != null) {
			String[] diseases = dUtil.getManagerDiseases();
			if (diseases != null && diseases.length != 0) {

				// Each diagnosis is tested both plain and with a trailing "！", since either form
				// can be in the managed list. Any stroke diagnosis sends the flow to the final
				// else block, and none of the branches below is tried.
				if (!isHave(diseases, "脑梗塞")
						&& !isHave(diseases, "脑梗塞！")
						&& !isHave(diseases, "脑出血")
						&& !isHave(diseases, "脑出血！")
						&& !isHave(diseases, "脑中风后遗症")
						&& !isHave(diseases, "脑中风后遗症！")) {

					// These branches are exclusive and tested in this order. A list holding both
					// 短暂性脑缺血发作 and 脑供血不足 only gets the first branch's reminders, so reordering
					// changes what a patient sees.
					if (isHave(diseases, "短暂性脑缺血发作")
							|| isHave(diseases, "短暂性脑缺血发作！")) {

						String symNames = "";
						String assess = "";
						/*症状提醒自定义小症的指导内容*/
						List<String> list = new ArrayList<String>();
						/*相关健康知识*/
						Set<String> articleSet = new HashSet<String>();

						/*肢体活动不利、口角歪斜或伸舌不正、走路不稳或踩棉花感、言语不利*/
						String sym1 = valueMap.get("AI-00001180");
						// Calling equals on the constant keeps a missing key (null) from throwing.
						// An absent answer simply counts as no symptom.
						if ("Y".equals(sym1) || "1".equals(sym1)
								|| "4".equals(sym1)) {
							symNames += "肢体活动不利" + "、";
							// Strong infarct signs overwrite assess unconditionally, while the
							// later, weaker signs only fill it when it is still empty. That gives
							// the priority 脑梗塞 > 短暂性脑缺血发作 > 脑部供血不足, which holds only while the
							// strong checks run first.
							assess = "脑梗塞的可能性极高";
							// articleSet is a HashSet, so a title added by several symptoms is
							// kept once. Its iteration order is not the insertion order.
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
						// Built before 流口水 and the later groups are appended, so the bracketed
						// text names only the signs checked above. Every name ends in "、", so
						// dropping the last char removes the trailing separator: "肢体活动不利、言语不利、"
						// becomes "肢体活动不利、言语不利". The emptiness check keeps substring from getting
						// an end index of -1.
						if (!TextUtils.isEmpty(symNames)) {
							String symName1 = "【";
							symName1 += symNames.substring(0, symNames.length() - 1);
							symName1 += "】应高度怀疑脑梗塞，若为新近出现，请及时神经内科就医，积极治疗。";
							list.add(symName1);
						}

						/*流口水*/
						String symName2 = "";
						// 流口水 joins symNames but gets its own guidance line instead of a place in
						// the bracketed one above.
						String sym5 = valueMap.get("AI-00001497");
						if ("Y".equals(sym5) || "1".equals(sym5)
								|| "4".equals(sym5)) {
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
						String symNames1 = "";
						String sym6 = valueMap.get("AI-00001180");
						// Transient signs count only for "Y", unlike the Y/1/4 test used for the
						// infarct signs.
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
							// Appended while it still ends in "、", so the single trim before the
							// bean is built stays correct. Trimming symNames1 first would glue the
							// next appended name to it with no separator.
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
							// Strips the one trailing "、" left by the last appended name. With
							// nothing matched, the branch falls through and the method returns
							// null.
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

						String symNames = "";
						String assess = "";
						/*症状提醒自定义小症的指导内容*/
						List<String> list = new ArrayList<String>();
						/*相关健康知识*/
						Set<String> articleSet = new HashSet<String>();

						/*流口水*/
						String symName1 = "";
						String sym1 = valueMap.get("AI-00001497");
						// In this branch drooling counts only for "1" or "4", and a "Y" answer is
						// ignored.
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

						// This branch reads only two items and only their "1" or "4" answers. It
						// builds its guidance per symptom, with no bracketed summary.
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
							// assess already holds the infarct text when 走路不稳 matched, so this
							// only sets it when dizziness occurs alone.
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
							// Only this branch fills the cause field. Beans from the other
							// branches leave it unset.
							symBean.setBecause(new SymCauseUtil().getCause(""));
							return symBean;
						}

					}

				} else {

					// Stroke-history block. Only "1" or "4" count here, and the assessment text
					// speaks of recurrence rather than a first event.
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
						// Set only when one of the three signs above matched. At this point
						// symNames holds just those signs, which is why the bracketed line is
						// built here.
						assess = "脑中风复发的可能性极高";
						list.add(symName1);
					}
					/*流口水*/
					String symName4 = "";
					String sym4 = valueMap.get("AI-00001497");
					if ("1".equals(sym4) || "4".equals(sym4)) {
						symNames += "流口水" + "、";
						// Overwrites assess with the same recurrence text. The dizziness and
						// sleepiness checks below only fill it when it is still empty.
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

		// Null here means no disease util, an empty or null disease list, no matching diagnosis,
		// or no matching symptom.
		return symBean;
	}

}
