package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.bean.SymBean;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Mssjy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each warning method reads valueMap directly, so it must be filled before any of them runs, or
 * they throw NullPointerException.
 */
public class SymWaringUtil {
	Map<String, String> valueMap ;
	private SymBean getMSSJYWaring() {
		SymBean symBean=null;
		Mssjy mssjy=DiseaseManagerUtil.getDiseaseUtil(Mssjy.class);
		if(mssjy != null){
			String[] mssjyDiseases=mssjy.getManagerDiseases();
			if(mssjyDiseases != null && mssjyDiseases.length != 0 ){
				if(isHave(mssjyDiseases, "末梢神经炎") ||isHave(mssjyDiseases, "末梢神经炎！") ){
					String except= valueMap.get("AI-00001515");
					// Only a value equal to the empty string raises this warning. A missing key
					// gives null and the method returns null.
					if("".equals(except)){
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
					// Only the codes "1" and "4" count as having the symptom. Every other value,
					// or null, adds nothing.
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
						// Each symptom fragment ends with "、", so the last separator is cut. For
						// example, "小腿经常抽筋、身高变矮、" becomes "小腿经常抽筋、身高变矮".
						symNames=symNames.substring(0, symNames.length()-1);
						symBean=new SymBean();
						symBean.setAssess("骨量减少");
						symBean.setSymNames(symNames);
						symBean.setKnowledge(knowledge);
						symBean.setArticleSet(articleSet);
						// 骨质疏松高危 takes priority over 骨质疏松？. A match on the 骨量减少 entries alone
						// leaves the cause unset.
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

	/**
	 * Returns null when Gns is absent or has no diseases. Returns an empty list when diseases
	 * exist but no rule matches.
	 */
	private List<SymBean> getUAWaring() {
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
						// The knowledge text is built after trimming, so the brackets hold the
						// list without its trailing separator.
						knowledge.add("痛风患者出现【"+symNames+"】，提示痛风急性发作，应及时就医，抗炎止痛。");
						symBean.setKnowledge(knowledge);
						symBean.setArticleSet(articleSet);
						list.add(symBean);
					}
				}
				
				//痛风肾病
				String jglcngj=valueMap.get("AI-00001489");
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
					// articleSet is a Set, so the same title added by several symptoms is kept
					// once.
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
				symNames+=desc;
				
				if(!TextUtils.isEmpty(symNames)){
					// desc was already trimmed, so the trailing separator is present only when
					// just the toe-pain fragment was added. Cutting without this check would drop
					// a real character, e.g. from "足趾关节疼痛、关节红肿、明显触痛".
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
}
