package com.pellator.tygj.utilLogic.inspect;

import android.text.TextUtils;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.BmFxJT;
import com.pellator.tygj.utilLogic.disease.Fx;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;

import java.util.ArrayList;
import java.util.List;

/**
 * Each disease array is fetched once from its logic object and then kept for the life of this
 * instance, so later calls reuse the first result.
 */
public class InspectInfoUtil extends BaseInspectInfo {
	
	/**
	 * Age bands below mix strict and non-strict bounds; e.g. for 心肌梗死, age 60 falls in the first
	 * band and 61 in the second.
	 */
	private int age;
	
	// 疾病判断
	private String[] gxbArray ; // 【判断是否有冠心病、心肌梗死、心绞痛、心肌缺血】
	private String[] tnbybArray ; // 【判断是否有青光眼、白内障、视网膜病】
	private String[] tnbsbArray ; // 【判断是否有尿毒症、糖尿病肾病】
	private String[] gnsArray ; // 【判断是否有痛风】
	
	private String[] bmArray;//便秘
	private String[] bmFxJTArray;//便秘腹泻交替
	private String[] fxArray;//腹泻
	
	/** 获取糖尿病眼病的检查方案，包括青光眼和白内障，按年龄定周期 */
	private List<InspectInfoBean> getEyeSyLxdInspectInfo(String projectName) {
		
		List<InspectInfoBean> list = new ArrayList<InspectInfoBean>();
		
		// Left null when no Tnbyb logic is returned, so the lookup is tried again on the next
		// call.
		if (tnbybArray == null) {
			Tnbyb tnbyb = getBaseLogic(Tnbyb.class);
			if (tnbyb != null) {
				tnbybArray = tnbyb.getManagerDiseases();
			}
		}
		
		String condition = "";
		// The exact name is checked before the "？" form, so a confirmed entry is never reported as
		// a risk.
		if (isContain("青光眼", tnbybArray)) {
			condition = "青光眼";
		} else if (isContain("青光眼？", tnbybArray)) {
			condition = "青光眼风险极高";
		}
		if (!TextUtils.isEmpty(condition)) {
			String period = "";
			if (age < 60) {
				period = "1次/90天";//每3个月检查一次                              
			} else {
				period = "1次/180天";//每6个月检查一次
			}

			InspectInfoBean bean = getInspectInfoBean(period, condition,
					projectName);
			list.add(bean);
		}

		// Reset so the cataract check does not reuse the glaucoma label; this method returns up to
		// two beans, one per condition.
		condition = "";
		if (isContain("白内障", tnbybArray)) {
			condition = "白内障";
		} else if (isContain("白内障？", tnbybArray)) {
			condition = "白内障风险极高";
		}
		if (!TextUtils.isEmpty(condition)) {
			String period = "1次/180天";//每6个月检查一次
			
			InspectInfoBean bean =  getInspectInfoBean(period, condition, projectName);
			list.add(bean);
		}

		return list;
	}
	
	/** 获取糖尿病眼病的检查方案（青光眼） */
	private List<InspectInfoBean> getEyeSyInspectInfo(String projectName) {

		List<InspectInfoBean> list = new ArrayList<InspectInfoBean>();

		if (tnbybArray == null) {
			Tnbyb tnbyb = getBaseLogic(Tnbyb.class);
			if (tnbyb != null) {
				tnbybArray = tnbyb.getManagerDiseases();
			}
		}

		String condition = "";
		if (isContain("青光眼", tnbybArray)) {
			condition = "青光眼";
		} else if (isContain("青光眼？", tnbybArray)) {
			condition = "青光眼风险极高";
		}
		if (!TextUtils.isEmpty(condition)) {
			String period = "";
			if (age < 60) {
				period = "1次/90天";//每3个月检查一次
			} else {
				period = "1次/180天";//每6个月
			}

			InspectInfoBean bean = getInspectInfoBean(period, condition,
					projectName);
			list.add(bean);
		}
		
		return list;
	}
	
	/** 获取糖尿病眼眼压检查方案（眼压） */
	private List<InspectInfoBean> getEyeYyInspectInfo(String projectName) {

		List<InspectInfoBean> list = new ArrayList<InspectInfoBean>();

		if (tnbybArray == null) {
			Tnbyb tnbyb = getBaseLogic(Tnbyb.class);
			if (tnbyb != null) {
				tnbybArray = tnbyb.getManagerDiseases();
			}
		}
		
		String period = "";
		String condition = "";
		// Stages are checked from 5 down to 3, so only the highest listed stage yields a bean; the
		// "！" form maps to the same label, and stages below 3 yield nothing.
		if (isContain("视网膜病变5期", tnbybArray) || isContain("视网膜病变5期！", tnbybArray)) {
			condition = "视网膜病变5期";
			period = "1次/180天";//每6个月
		} else if (isContain("视网膜病变4期", tnbybArray) || isContain("视网膜病变4期！", tnbybArray)) {
			condition = "视网膜病变4期";
			period = "1次/180天";//每6个月
		} else if (isContain("视网膜病变3期", tnbybArray) || isContain("视网膜病变3期！", tnbybArray)) {
			condition = "视网膜病变3期";
			period = "1次/180天";//每6个月
		}
		if (!TextUtils.isEmpty(period)) {
			InspectInfoBean bean =  getInspectInfoBean(period, condition, projectName);
			list.add(bean);
		}
		
		// Cleared so the glaucoma check starts fresh; a retinopathy bean already added stays in
		// the list.
		period = "";
		condition = "";
		if (isContain("青光眼", tnbybArray)) {
			condition = "青光眼";
		} else if (isContain("青光眼？", tnbybArray)) {
			condition = "青光眼风险极高";
		}
		if (!TextUtils.isEmpty(condition)) {
			if (age < 60) {
				period = "1次/90天";//每3个月检查一次
			} else {
				period = "1次/180天";//每6个月
			}

			InspectInfoBean bean = getInspectInfoBean(period, condition,
					projectName);
			list.add(bean);
		}

		return list;
	}
	
	/** 获取需要进行检查的项目 */
	private List<InspectInfoBean> getXLInspectInfo(String projectName) {
		
		// Returns null, not an empty list, when no condition matches.
		List<InspectInfoBean> inspectInfoList = null;
		String period = "";
		String condition = "";
		
		if (gxbArray == null) {
			Gxb gxb = getBaseLogic(Gxb.class);
			gxbArray = gxb.getManagerDiseases();
		}

		// Branch order sets priority: the first match decides, so an entry list holding both 心绞痛
		// and 冠心病 gets the 心绞痛 period.
		if (isContain("冠心病术后", gxbArray)) {
			period = "1次/30天";
			condition = "冠心病术后";
		} else if (isContain("心肌梗死", gxbArray) || isContain("心肌梗死！", gxbArray)) {
			condition = "心肌梗死";
			// Ages up to 60 and above 80 get 7 days; 61 to 80 gets 30 days.
			if (age <= 60) {
				period = "1次/7天";
			} else if (age <= 80) {
				period = "1次/30天";
			} else {
				period = "1次/7天";
			}

		} else if (isContain("心绞痛", gxbArray) || isContain("心绞痛！", gxbArray)) {
			condition = "心绞痛";
			if (age <= 80) {
				period = "1次/7天";
			} else {
				period = "1次/30天";
			}	
		} else if (isContain("心肌缺血", gxbArray) || isContain("心肌缺血！", gxbArray)) {
			condition = "心肌缺血";
			if (age <= 80) {
				period = "1次/30天";
			} else {
				period = "1次/90天";
			}	
		} else if (isContain("冠心病", gxbArray)) {
			condition = "冠心病";
			if (age > 80) {
				period = "1次/90天";
			} else {
				period = "1次/30天";
			}
		} else if (isContain("冠心病？", gxbArray)) {
			condition = "冠心病风险极高";
			if (age > 80) {
				period = "1次/90天";
			} else {
				period = "1次/30天";
			}
		} else if (isContain("冠心病高危", gxbArray)) {
			period = "1次/180天";
			condition = "冠心病风险高";
		}
		
		if (!TextUtils.isEmpty(period)) {
			inspectInfoList = new ArrayList<>();
			InspectInfoBean infoBean = getInspectInfoBean(period, condition, projectName);
			inspectInfoList.add(infoBean);
		}
		return inspectInfoList;
	}
	
	/** 获取尿毒症检查方案 */
	private List<InspectInfoBean> getDjzInspectInfo(String projectName) {
		
		List<InspectInfoBean> inspectInfoList = null;
		String period = "";
		String condition = "";
		
		if (tnbsbArray == null) {
			Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
			tnbsbArray = tnbsb.getManagerDiseases();
		}
		// A null or empty array returns null before any matching.
		if (tnbsbArray == null || tnbsbArray.length == 0) {
			return inspectInfoList;
		}
		
		if (isContain("尿毒症", tnbsbArray) || isContain("尿毒症！", tnbsbArray)) {
			if (age <= 60) {
				period = "1次/90天";
				condition = "尿毒症";
			} else if (age <= 80) {
				period = "1次/30天";
				condition = "尿毒症";
			} else {
				period = "1次/60天";
				condition = "尿毒症";
			}
			
		}
		
		if (!TextUtils.isEmpty(period)) {
			inspectInfoList = new ArrayList<>();
			InspectInfoBean infoBean = getInspectInfoBean(period, condition, projectName);
			inspectInfoList.add(infoBean);
		}
		return inspectInfoList;
	}
	
	/** 获取肾病、痛风相关的检查方案 */
	private List<InspectInfoBean> getSzcsInspectInfo(String projectName) {
		
		// Always returns a list, empty when nothing matches, holding at most one kidney bean and
		// one gout bean.
		List<InspectInfoBean> inspectInfoList = new ArrayList<>();
		
		String period = "";
		String condition = "";
		
		
		if (tnbsbArray == null) {
			Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
			tnbsbArray = tnbsb.getManagerDiseases();
		}
		
		if (tnbsbArray != null && tnbsbArray.length > 0) {
			if (isContain("尿毒症", tnbsbArray) || isContain("尿毒症！", tnbsbArray)) {
				if (age <= 60) {
					period = "1次/180天";
					condition = "尿毒症";
				} else {
					period = "1次/360天";
					condition = "尿毒症";
				}
				
			} else if (isContain("糖尿病肾病5期", tnbsbArray) || isContain("糖尿病肾病5期！", tnbsbArray)) {
				period = "1次/360天";
				condition = "糖尿病肾病5期";
			} else if (isContain("糖尿病肾病4期", tnbsbArray) || isContain("糖尿病肾病4期！", tnbsbArray)) {
				
				if (age <= 60) {
					period = "1次/180天";
					condition = "糖尿病肾病4期";
				} else {
					period = "1次/360天";
					condition = "糖尿病肾病4期";
				}
				
			} else if (isContain("糖尿病肾病3期", tnbsbArray) || isContain("糖尿病肾病3期！", tnbsbArray)) {
				period = "1次/360天";
				condition = "糖尿病肾病3期";
			} else if (isContain("糖尿病肾病", tnbsbArray)) {
				period = "1次/360天";
				condition = "糖尿病肾";
			} else if (isContain("糖尿病肾病？", tnbsbArray)) {
				period = "1次/360天";
				condition = "糖尿病肾风险极高";
			}
			if (!TextUtils.isEmpty(period)) {
				InspectInfoBean infoBean = getInspectInfoBean(period, condition, projectName);
				inspectInfoList.add(infoBean);
			}
		}
		
	
		// 【判断是否有痛风】
		if (gnsArray == null) {
			Gns g = getBaseLogic(Gns.class);
			gnsArray = g.getManagerDiseases();
		}
		if (gnsArray != null && gnsArray.length > 0) {
			// Cleared so the kidney period and label are not re-added when no gout rule matches.
			period = "";
			condition = "";
			if (isContain("痛风缓解期", gnsArray)) {
				period = "1次/180天";//每6个月检查一次
				condition = "痛风缓解期";
			} else if (isContain("痛风", gnsArray) ) {
				period = "1次/180天";
				condition = "痛风";
			} else if (isContain("痛风？", gnsArray)) {
				period = "1次/180天";
				condition = "痛风风险极高";
			}
			
			if (!TextUtils.isEmpty(period)) {
				InspectInfoBean infoBean = getInspectInfoBean(period, condition, projectName);
				inspectInfoList.add(infoBean);
			}
		}
		
		return inspectInfoList;
	}
	
	private List<InspectInfoBean> getGgnInspectInfo(String projectName) {
		// 服用他汀类降脂药的记录项
		String codes[] = {"AI-00001308", "AI-00001309", "AI-00001310", "AI-00001311", "AI-00001312", "AI-00001313", 
				"AI-00001314", "AI-00001315", "AI-00001316", "AI-00001317", "AI-00001318", "AI-00001319",
				"AI-00001320", "AI-00001321", "AI-00001322", "AI-00001323", "AI-00001324", "AI-00001325",
				"AI-00001882", "AI-00001883", "AI-00001884"};
		boolean hasValue = false;
		for (String code : codes) {
			// The first non-empty value among the codes is enough to add the statin bean, so the
			// order of codes does not change the result.
			String value = (String) getItemValuesLatest().get(code);
			if (!TextUtils.isEmpty(value)) {
				hasValue = true;
				break;
			}
		}
		List<InspectInfoBean> inspectInfoList = null;
		if (hasValue) {
			inspectInfoList = new ArrayList<InspectInfoBean>();
			InspectInfoBean bean = getInspectInfoBean("1次/90天", "服用他汀类降脂药", projectName);
			inspectInfoList.add(bean);
		}
		return inspectInfoList;
	}
	
	/*便秘、腹泻、腹泻便秘交替*/
	private List<InspectInfoBean> getDBQXInspectInfo(String projectName) {
		
		List<InspectInfoBean> inspectInfoList = null;
		String condition = "";
		String classify = "";
		
		if (bmArray == null) {
			Bm bm = getBaseLogic(Bm.class);
			bmArray = bm.getManagerDiseases();
		}
		
		if (bmFxJTArray == null) {
			BmFxJT bmFxJT = getBaseLogic(BmFxJT.class);
			bmFxJTArray = bmFxJT.getManagerDiseases();
		}
		
		if (fxArray == null) {
			Fx fx = getBaseLogic(Fx.class);
			fxArray = fx.getManagerDiseases();
		}
		
		// Any non-empty array counts, whatever its entries; 便秘 takes priority over 腹泻, which takes
		// priority over 便秘腹泻交替.
		if (bmArray != null && bmArray.length > 0) {
			classify = "便秘";
			// Here condition carries the period and classify the label, matching the argument
			// order getInspectInfoBean(period, condition, projectName).
			condition = "1次/360天";
		} else if (fxArray != null && fxArray.length > 0) {
			classify = "腹泻";
			condition = "1次/360天";
		}else if (bmFxJTArray != null && bmFxJTArray.length > 0) {
			classify = "便秘腹泻交替";
			condition = "1次/360天";
		}
		
		// Returns null when none of the three arrays has entries.
		if (!TextUtils.isEmpty(condition)) {
			inspectInfoList = new ArrayList<>();
			InspectInfoBean infoBean = getInspectInfoBean(condition, classify, projectName);
			inspectInfoList.add(infoBean);
		}
		
		return inspectInfoList;
	}
	
	
}
