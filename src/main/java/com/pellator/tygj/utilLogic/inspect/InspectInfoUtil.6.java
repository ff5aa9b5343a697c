package com.pellator.tygj.utilLogic.inspect;

import android.text.TextUtils;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Tnbz;

import java.util.ArrayList;
import java.util.List;

public class InspectInfoUtil extends BaseInspectInfo {


	/**
	 * Each array is filled from its disease logic on first use and then shared by all the getters.
	 * Null means not fetched yet, so a null result is fetched again on the next call.
	 */
	private String[] tnbzArray;
	private String[] tnbsbArray;
	private String[] tnbybArray;
	private String[] gnsArray;
	private String[] tnbArray;
	/**
	 * Used only as a threshold: 60 or under slows the uremia hemoglobin cycle, and over 80 slows
	 * the stage 5–6 retina cycle.
	 */
	private int age;
	//获取血红蛋白的检查周期和项目
	private List<InspectInfoBean> getHBInspectInfo(String projectName) {
		List<InspectInfoBean> list = null;
		if (tnbsbArray == null) {
			Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
			 tnbsbArray = tnbsb.getManagerDiseases();
		}
		String condition = "";
		String cycle = "";
		if (tnbsbArray != null && tnbsbArray.length > 0) {
			// Severity order matters: the first matching branch wins, and each group yields at
			// most one bean. The "！" spelling is treated as the same stage.
			if (isContain("尿毒症", tnbsbArray) || isContain("尿毒症！", tnbsbArray)) {
				condition = "尿毒症";
				if (age <= 60) {
					cycle = "1次/90天";
				} else {
					cycle = "1次/30天";
				}
			} else if (isContain("糖尿病肾病5期", tnbsbArray) || isContain("糖尿病肾病5期！", tnbsbArray)) {
				condition = "糖尿病肾病5期";
				cycle = "1次/90天";
			} else if (isContain("糖尿病肾病4期", tnbsbArray) || isContain("糖尿病肾病4期！", tnbsbArray)) {
				condition = "糖尿病肾病4期";
				cycle = "1次/180天";
			} else if (isContain("糖尿病肾病", tnbsbArray)) {
				condition = "糖尿病肾病";
				cycle = "1次/180天";
			} else if (isContain("糖尿病肾病？", tnbsbArray)) {
				condition = "糖尿病肾病风险极高";
				cycle = "1次/180天";
			}
			// An empty cycle means no marker matched, so no bean is added for this group.
			if (!TextUtils.isEmpty(cycle)) {
				list = new ArrayList<>();
				InspectInfoBean bean = getInspectInfoBean(cycle, condition, projectName);
				list.add(bean);
			}
		}
			if (tnbzArray == null) {
				Tnbz tnbz = getBaseLogic(Tnbz.class);
				tnbzArray = tnbz.getManagerDiseases();
			}
			//判断是否是糖尿病足
			if (tnbzArray != null && tnbzArray.length > 0) {
				// Cleared so the kidney result cannot be reused for the foot group.
				condition = "";
				cycle = "";
				if (isContain("糖尿病足4级！", tnbzArray)) {
					condition = "糖尿病足4级";
					cycle = "1次/30天";
				} else if (isContain("糖尿病足3级！", tnbzArray)) {
					condition = "糖尿病足3级";
					cycle = "1次/30天";
				}
				if (!TextUtils.isEmpty(cycle)) {
					if (list == null) {
						list = new ArrayList<>();
					}
					InspectInfoBean bean = getInspectInfoBean(cycle, condition, projectName);
					list.add(bean);
				}
			}
		return list;
	}
	
	//获取足部检查的周期和项目
	private List<InspectInfoBean> getFootInspectInfo(String projectName) {
		List<InspectInfoBean> list = null;
			if (tnbzArray == null) {
				Tnbz tnbz = getBaseLogic(Tnbz.class);
				tnbzArray = tnbz.getManagerDiseases();
			}
			//判断是否是糖尿病足
			if (tnbzArray != null && tnbzArray.length > 0) {
				String condition = "";
				String cycle = "";
				if (isContain("糖尿病足2级！", tnbzArray)) {
					cycle = "1次/30天";
					condition = "糖尿病足2级";
				} else if (isContain("糖尿病足1级！", tnbzArray)) {
					cycle = "1次/30天";
					condition = "糖尿病足1级";
				} else if (isContain("糖尿病足0级！", tnbzArray)) {
					cycle = "1次/90天";
					condition = "糖尿病足0级";
				} else if (isContain("糖尿病足", tnbzArray)) {
					cycle = "1次/90天";
					condition = "糖尿病足";
				} else if (isContain("糖尿病足？", tnbzArray)) {
					cycle = "1次/90天";
					condition = "糖尿病足风险极高";
				}else if (isContain("糖尿病足高危", tnbzArray)) {
					cycle = "1次/180天";
					condition = "糖尿病足风险高";
				} 
				if (!TextUtils.isEmpty(cycle)) {
					if (list == null) {
						list = new ArrayList<>();
					}
					InspectInfoBean bean = getInspectInfoBean(cycle, condition, projectName);
					list.add(bean);
				}
			}
		return list;
	}
	
	//根据糖尿病足分级获取检查周期和项目
	private List<InspectInfoBean> getHGZSInspectInfo(String projectName) {
		List<InspectInfoBean> list = null;
			if (tnbzArray == null) {
				Tnbz tnbz = getBaseLogic(Tnbz.class);
				tnbzArray = tnbz.getManagerDiseases();
			}
			//判断是否是糖尿病足
			if (tnbzArray != null && tnbzArray.length > 0) {
				String condition = "";
				String cycle = "";
				if (isContain("糖尿病足4级！", tnbzArray)) {
					cycle = "1次/30天";
					condition = "糖尿病足4级";
				} else if (isContain("糖尿病足3级！", tnbzArray)) {
					cycle = "1次/90天";
					condition = "糖尿病足3级";
				} else if (isContain("糖尿病足2级！", tnbzArray)) {
					cycle = "1次/90天";
					condition = "糖尿病足2级";
				} else if (isContain("糖尿病足1级！", tnbzArray)) {
					cycle = "1次/90天";
					condition = "糖尿病足1级";
				} else if (isContain("糖尿病足0级！", tnbzArray)) {
					cycle = "1次/180天";
					condition = "糖尿病足0级";
				} else if (isContain("糖尿病足", tnbzArray)) {
					cycle = "1次/180天";
					condition = "糖尿病足";
				} else if (isContain("糖尿病足？", tnbzArray)) {
					cycle = "1次/180天";
					condition = "糖尿病足风险极高";
				} else if (isContain("糖尿病足高危", tnbzArray)) {
					cycle = "1次/180天";
					condition = "糖尿病足风险高";
				}
				if (!TextUtils.isEmpty(cycle)) {
						list = new ArrayList<>();
						InspectInfoBean bean = getInspectInfoBean(cycle, condition, projectName);
						list.add(bean);
				}
			}
		return list;
	}
	
	
	//获取眼底检查的周期和项目
	private List<InspectInfoBean> getEyeYdInspectInfo(String projectName) {
		List<InspectInfoBean> list = new ArrayList<>();
		if (tnbybArray == null) {
			Tnbyb tnbybUtil = getBaseLogic(Tnbyb.class);
			if (tnbybUtil != null) {
				tnbybArray = tnbybUtil.getManagerDiseases();
			}
		}
		String condition = "";
		String cycle = "";
		if (isContain("视网膜病变6期", tnbybArray) || isContain("视网膜病变6期！", tnbybArray)) {
			// For over 80, the condition text gets a trailing "、" and the cycle doubles from 90 to
			// 180 days.
			if (age > 80) {
				condition = "视网膜病变6期、";
				cycle = "1次/180天";
			} else {
				condition = "视网膜病变6期";
				cycle = "1次/90天";
			}
		} else if (isContain("视网膜病变5期", tnbybArray) || isContain("视网膜病变5期！", tnbybArray)) {
			if (age > 80) {
				condition = "视网膜病变5期、";
				cycle = "1次/180天";
			} else {
				condition = "视网膜病变5期";
				cycle = "1次/90天";
			}
		} else if (isContain("视网膜病变4期", tnbybArray) || isContain("视网膜病变4期！", tnbybArray)) {
			condition = "视网膜病变4期";
			cycle = "1次/180天";
		} else if (isContain("视网膜病变3期", tnbybArray) || isContain("视网膜病变3期！", tnbybArray)) {
			condition = "视网膜病变3期";
			cycle = "1次/180天";
		} else if (isContain("视网膜病变2期", tnbybArray) || isContain("视网膜病变2期！", tnbybArray)) {
			condition = "视网膜病变2期";
			cycle = "1次/360天";
		} else if (isContain("视网膜病变1期", tnbybArray) || isContain("视网膜病变1期！", tnbybArray)) {
			condition = "视网膜病变1期";
			cycle = "1次/360天";
		} else if (isContain("视网膜病变", tnbybArray)) {
			condition = "视网膜病变";
			cycle = "1次/180天";
		} else if (isContain("视网膜病变？", tnbybArray)) {
			condition = "视网膜病变风险";
			cycle = "1次/180天";
		} else if (isContain("视网膜病变高危", tnbybArray)) {
			condition = "视网膜病变风险高";
			cycle = "1次/360天";
		}
		if (!TextUtils.isEmpty(cycle)) {
			InspectInfoBean bean = getInspectInfoBean(cycle, condition, projectName);
			list.add(bean);
		}
		
		// Reset between groups so an earlier match does not produce a second bean.
		condition = "";
		cycle = "";
		// A suspected macular marker gets the same condition and cycle as a confirmed one.
		if (isContain("黄斑变性", tnbybArray) || isContain("黄斑变性？", tnbybArray)) {
			condition = "黄斑变性";
			cycle = "1次/180天";
		}
		if (!TextUtils.isEmpty(cycle)) {
			InspectInfoBean bean = getInspectInfoBean(cycle, condition, projectName);
			list.add(bean);
		}
		
		if (tnbsbArray == null) {
			Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
			tnbsbArray = tnbsb.getManagerDiseases();
		}
		if (tnbsbArray != null && tnbsbArray.length > 0) {
			cycle = "";
			condition = "";
			// Kidney stages here all give 180 days, and stage 3 is matched too, unlike the
			// hemoglobin check.
			if (isContain("糖尿病肾病5期", tnbsbArray) || isContain("糖尿病肾病5期！", tnbsbArray)) {
				cycle = "1次/180天";
				condition = "糖尿病肾病5期";
			} else if (isContain("糖尿病肾病4期", tnbsbArray) || isContain("糖尿病肾病4期！", tnbsbArray)) {
				cycle = "1次/180天";
				condition = "糖尿病肾病4期";
			} else if (isContain("糖尿病肾病3期", tnbsbArray) || isContain("糖尿病肾病3期！", tnbsbArray)) {
				cycle = "1次/180天";
				condition = "糖尿病肾病3期";
			} else if (isContain("糖尿病肾病", tnbsbArray)) {
				cycle = "1次/180天";
				condition = "糖尿病肾病";
			} else if (isContain("糖尿病肾病？", tnbsbArray)) {
				cycle = "1次/180天";
				condition = "糖尿病肾病风险";
			}
			if (!TextUtils.isEmpty(cycle)) {
				InspectInfoBean bean = getInspectInfoBean(cycle, condition, projectName);
				list.add(bean);
			}
		}

		if (tnbArray == null) {
			Tnb disease = getBaseLogic(Tnb.class);
			tnbArray = disease.getManagerDiseases();
		}
		if (tnbArray != null && tnbArray.length > 0) {
			cycle = "";
			condition = "";
			if (isContain("1型糖尿病", tnbArray)) {
				cycle = "1次/360天";
				condition = "1型糖尿病";
			} else if (isContain("2型糖尿病", tnbArray)) {
				cycle = "1次/360天";
				condition = "2型糖尿病";
			} else if (isContain("糖尿病！", tnbArray)) {
				cycle = "1次/360天";
				condition = "糖尿病";
			}
			if (!TextUtils.isEmpty(cycle)) {
				InspectInfoBean bean = getInspectInfoBean(cycle, condition, projectName);
				list.add(bean);
			}
		}
		return list;
	}

	
	// 尿酸的复诊周期
	private List<InspectInfoBean> getUAInspectInfo(String projectName) {
		
		List<InspectInfoBean> list = new ArrayList<>();
		if (gnsArray == null) {
			Gns gnsUtil = getBaseLogic(Gns.class);
			gnsArray = gnsUtil.getManagerDiseases();
		}
		String condition = "";
		String cycle = "";
		// The remission marker is checked before plain gout, and all branches give 90 days, so the
		// order only changes the condition text.
		if (isContain("痛风缓解期", gnsArray)) {
			condition = "痛风缓解期";
			cycle = "1次/90天";
		}else if (isContain("痛风", gnsArray)) {
			condition = "痛风";
			cycle = "1次/90天";
		}else if (isContain("痛风？", gnsArray)) {
			condition = "痛风风险";
			cycle = "1次/90天";
		}else if (isContain("尿酸重度升高！", gnsArray)) {
			condition = "尿酸重度升高";
			cycle = "1次/90天";
		}else if (isContain("尿酸中度升高！", gnsArray)) {
			condition = "尿酸中度升高";
			cycle = "1次/90天";
		}else if (isContain("尿酸轻度升高！", gnsArray)) {
			condition = "尿酸轻度升高";
			cycle = "1次/90天";
		}else if (isContain("高尿酸", gnsArray)) {
			condition = "高尿酸";
			cycle = "1次/90天";
		}
		if (!TextUtils.isEmpty(cycle)) {
			InspectInfoBean bean = getInspectInfoBean(cycle, condition, projectName);
			list.add(bean);
		}
		InspectInfoBean tnbCycleBean = getTnbCycleBean(projectName);
		if (tnbCycleBean != null) {
			list.add(tnbCycleBean);
		}
		return list;
	}

}
