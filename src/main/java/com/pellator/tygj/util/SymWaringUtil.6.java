package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.bean.SymBean;
import com.pellator.tygj.utilLogic.disease.Tnbyb;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds eye-symptom warnings from the answers in valueMap, looked up by item code.
 */
public class SymWaringUtil {
	
	/**
	 * Must be set before getEyeWaring runs. A missing key reads as null, so that symptom counts as
	 * absent.
	 */
	Map<String, String> valueMap;
	
	/**
	 * 获取眼科预警信息
	 */
	private List<SymBean> getEyeWaring(){
		// Stays null when there is no disease object or no managed diseases, so callers get null
		// rather than an empty list.
		List<SymBean> symBeanList = null;
		
		Tnbyb disease = DiseaseManagerUtil.getDiseaseUtil(Tnbyb.class);
		
		if(null != disease){
			String[] diseases = disease.getManagerDiseases();
			
			if(null != diseases && diseases.length != 0){
				
				// From here the result is never null, but it is empty when no group matches or no
				// symptom is answered "1" or "4".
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
					
					 
					// Each found symptom appends its name plus "、". The last separator is cut off
					// before the name list is saved.
					String symNames = ""; // 症状名称
					String assess = "眼病加重了";  // 评估
					 
					
					// Each group gets new collections, so the two SymBeans never share knowledge
					// or article lists.
					knowledge = new ArrayList<String>();
					// A set, so a title added by several symptoms appears only once. Insertion
					// order is not kept.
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
					
					// When both visual-field symptoms are present they merge into one knowledge
					// entry instead of two.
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
						// Drops the trailing "、", so "视力下降、眼前黑影、" becomes "视力下降、眼前黑影". symNames is
						// not empty here, so its length is at least 1.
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
					
					// This group is checked independently of the first one, so both groups can add
					// a bean.
					String symNames = ""; // 症状名称
					String assess = "";  // 评估
					
					
					knowledge = new ArrayList<String>();
					articleSet = new HashSet<String>();
					
					String syms = valueMap.get("AI-00001476");  // 视物模糊
					if("1".equals(syms) || "4".equals(syms)){
						
						symNames += "视物模糊、";
						// Blurred vision or vision loss always overwrites assess with the stronger
						// wording. The later symptoms only fill assess while it is still empty, so
						// the stronger text wins whatever the order.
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
						
						// When both diseases are listed, the cause for the high-risk one is used.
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
		// Either null or a list of zero to two beans.
		return symBeanList;
	}
}
