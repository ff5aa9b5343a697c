/*
 * Turns a patient's managed disease labels and latest indicator values into recurring inspection
 * reminders. Each reminder is an InspectInfoBean whose cycle string reads like 1次/90天, a count
 * before 次 and a number of days before 天. getOneInspectInfo refreshes valuesLatest and age, then
 * dispatches a project name to one builder; the builder lazily loads label arrays from the disease
 * logic objects into fields, tests labels with isContain in priority order and wraps the chosen
 * cycle and condition with getInspectInfoBean. mergeBeanList folds all beans of one inspect name
 * into a single bean that keeps the shortest cycle and joins every condition, and getInspectDays
 * reads the day count back out of that merged cycle. The label arrays stay cached for the object's
 * lifetime once loaded, while age and valuesLatest are reassigned for every project.
 */
package com.pellator.tygj.utilLogic.inspect;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.BmFxJT;
import com.pellator.tygj.utilLogic.disease.Fx;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Mssjy;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Tnbz;
import com.pellator.tygj.utilLogic.disease.Xgn;
import com.pellator.tygj.utilLogic.disease.Xhxky;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HCYIndicatorStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.pellator.tygj.utilLogic.disease.Tnbsb;

public class InspectInfoUtil extends BaseInspectInfo{

    /**
     * Stays 0 until assigned, and 0 falls into the youngest band of every age check below.
     */
    //患者的年龄
	private int age;
	/**
	 * Labels returned by the Bm logic's getManagerDiseases, loaded on first use by the rectal-exam
	 * or occult-blood builder. Only its emptiness is ever tested, never which labels it holds.
	 */
	private String[] bmArray;
	/**
	 * Labels from the BmFxJT logic, loaded by the same two builders as bmArray. As with bmArray,
	 * only whether it is non-empty matters.
	 */
	private String[] bmFxJTArray;
	/**
	 * Labels from the Fx logic, loaded by the rectal-exam and occult-blood builders and tested
	 * only for emptiness.
	 */
	private String[] fxArray;
	// 【判断是否有痛风】
    // 痛风的管理诊断
	private String[] gnsArray;
	// 疾病判断
	// 【判断是否有冠心病、心肌梗死、心绞痛、心肌缺血】
    /**
     * Managed coronary diseases, filled on first use by the echocardiogram or ECG builder.
     */
	//冠心病相关的管理疾病
	// 冠心病
	private String[] gxbArray;
	/**
	 * Filled only by getBPInspectInfo from the Xy logic. It is kept apart from xyArray, which the
	 * urine-albumin, kidney-function and HCY builders fill from the same logic class.
	 */
	private String[] gxyDiseases;
	/**
	 * Labels from the Gzss logic, read only by getBMDInspectInfo. A null logic leaves it null, and
	 * that builder then returns null.
	 */
	private String[] gzssArray;
	// 末梢神经炎
	private String[] mssjyDiseases;
   /**
    * Managed cerebral diseases, filled on first use by whichever cerebral builder runs first.
    */
	//脑血管病相关的管理疾病
	// 脑血管病
	private String[] nxgbArray;
	// 糖尿病
	private String[] tnbArray;
	// 【判断是否有尿毒症、糖尿病肾病】
    // 糖尿病肾病的管理诊断
	private String[] tnbsbArray;
	// 【判断是否有青光眼、白内障、视网膜病】
	private String[] tnbybArray;
	/**
	 * Diabetic-foot labels shared by the foot, ankle-brachial, lower-limb ultrasound, foot imaging
	 * and blood-routine builders. Whichever of them runs first loads it, and the others reuse that
	 * result.
	 */
	private String[] tnbzArray;
	/**
	 * Replaced on every getOneInspectInfo call. getHCYInspectInfo_hcyHigh reads it, while
	 * getGgnInspectInfo and getBPInspectInfo call getItemValuesLatest() directly instead.
	 */
	private HashMap<String, String> valuesLatest;
	/**
	 * Heart-function labels from the Xgn logic, read only by getWeightInspectInfo.
	 */
	private String[] xgnArray;
    // 消化性溃疡的管理诊断
	private String[] xhxkyArray;
    // 高血压的管理诊断
	private String[] xyArray;
	/**
	 * Lipid labels from the Xz logic, read only by getBloodFatByHigh.
	 */
	private String[] xzArray;
	/**
	 * Waist labels from the Yw logic, read only by getWaistlineInspectInfo.
	 */
	private String[] ywArray;

	/** 控制哪些元素要参与逻辑运算 */
	public ILogic[] getLogicForParams() {
		// Builds a new array of fifteen fresh logic instances on every call, so callers never
		// share instances through this method. Several of these classes are also the ones the
		// builders below look up with getBaseLogic.
		ILogic[] logicArray = {
				new Gxb(), new Gzss(), new Gns(), 
				new Nxgb(), new Mssjy(), 
				new Tnbz(), new Tnbyb(), 
				new Tnb(), new Xgn(), new Xz(), 
				new Xy(),new Xhxky(), new Yw(),
				new HCYIndicatorStandard(), new BMIIndicatorStandard()
		};
		return logicArray;
	}

	/** 控制哪些元素的历史值要参与逻辑计算 */
	public Set<String> getHistoryParams() {
		// Returns the base class value unchanged.
		return super.getHistoryParams();
	}

	/** 开始日期, 历史值的时间段, 用于查询历史值 */
	public String getStartDateHistory() {
		return super.getStartDateHistory();
	}

	/** 结束日期, 历史值的时间段, 用于查询历史值 */
	public String getEndDateHistory() {
		return super.getEndDateHistory();
	}

	/** 获取检测周期的天数, 参数为检测名称 */
	public int getInspectDays(String inspectName) {
		// Stays 0 when the project yields no merged bean or the merged bean has an empty cycle, so
		// 0 stands for no reminder.
		int flag = 0;
		// getOneInspectMap rebuilds the project's beans from scratch. As a side effect it also
		// refreshes valuesLatest and age.
		Map<String, InspectInfoBean> beanMap = getOneInspectMap(inspectName);
		if(beanMap != null && beanMap.size() != 0) {
			// The merged map is keyed by each bean's getInspectName(), so this lookup finds the
			// entry only when that name equals inspectName.
			InspectInfoBean infoBean = beanMap.get(inspectName);
			if(infoBean != null) {
				String cycle = infoBean.getCycle();
				if(!TextUtils.isEmpty(cycle)) {
					// Keeps the text after / and before 天. For 1次/180天, split("/")[1] is 180天 and
					// split("天")[0] is 180, giving 180. The count before / is ignored. The cycle
					// must contain / and a number before 天, or the split index or Integer.parseInt
					// throws.
					flag = Integer.parseInt(cycle.split("/")[1].split("天")[0]);
				}
			}
		}
		return flag;
	}

	/** 把检测项目合并为每项不同检测都只保留一条 */
	private Map<String, InspectInfoBean> mergeBeanList(List<InspectInfoBean> beanList) {
		// Returns null, not an empty map, for a null or empty list. Callers such as getInspectDays
		// therefore check for null as well as for size.
		Map<String, InspectInfoBean> mergeMap = null;
		if(beanList != null && beanList.size() != 0) {
			mergeMap = new HashMap<String, InspectInfoBean>();
			// Holds the cycle of the bean currently kept for the inspect name being merged. It is
			// reset only when a name is first seen, so the merge relies on one name's beans
			// arriving together. That holds for both callers: getAllInspectInfo appends one
			// project's list at a time, and getOneInspectMap handles a single project.
			String myCycle = "";
			for (InspectInfoBean bean : beanList) {
				if(bean != null) {
					String myInspectName = bean.getInspectName();
					// The first bean of a name creates an empty accumulator under that name. Later
					// beans of the same name extend its condition or replace its cycle fields.
					InspectInfoBean myBean = mergeMap.get(myInspectName);
					if(myBean == null) {
						myBean = new InspectInfoBean();
						mergeMap.put(myInspectName, myBean);
						myCycle = "";
					}

					String condition = bean.getCondition();
					// Conditions are joined in input order, with 有 placed before the first one.
					// For example, conditions 糖尿病 and then 痛风 become 有糖尿病、痛风. A bean with an empty
					// condition adds no text, but it still competes on cycle below.
					if(!TextUtils.isEmpty(condition)) {
						String myCon = myBean.getCondition();
						if(TextUtils.isEmpty(myCon)) {
							myCon = "有" + condition;
						} else {
							myCon = myCon + "、" + condition;
						}
						myBean.setCondition(myCon);
					}

					// Cycle, name, item code and explanation all come from the winning bean, so
					// the explanation of a losing bean is dropped. The first bean always wins
					// because myCycle is empty then. On equal days a later bean replaces the kept
					// one unless it has a smaller count: 1次/90天 after 1次/90天 replaces it, but
					// 1次/90天 after 2次/90天 does not.
					if(isSmallCycle(bean.getCycle(), myCycle)) {
						myBean.setCycle(bean.getCycle());
						myBean.setInspectName(bean.getInspectName());
						myBean.setItemCode(bean.getItemCode());
						myBean.setExplain(bean.getExplain());
						myCycle = bean.getCycle();
					}
				}
			}
		}
		return mergeMap;
	}


	/** 周期格式如 "1次/180天"; 新周期天数更少, 或天数相同且次数不少于中间周期时返回true */
	private boolean isSmallCycle(String newCycle, String middleCycle) {
		// Starts true, so an empty middleCycle, meaning nothing kept yet, always lets the new
		// cycle in without parsing either string.
		boolean flag = true;
		if(!TextUtils.isEmpty(middleCycle)) {
			// 新数据的时间间隔
			String[] split = newCycle.split("/");
			// hz is the count before 次 and cy the days before 天. Both parts must parse as
			// integers, or Integer.parseInt throws NumberFormatException. newCycle is parsed only
			// when middleCycle is non-empty.
			int hz = Integer.parseInt(split[0].split("次")[0]);
			int cy = Integer.parseInt(split[1].split("天")[0]);
			// 中间数据的时间间隔
			String[] split_mid = middleCycle.split("/");
			int hz_mid = Integer.parseInt(split_mid[0].split("次")[0]);
			int cy_mid = Integer.parseInt(split_mid[1].split("天")[0]);

			// Rejects the new cycle when it has more days, or the same days with a smaller count.
			// For new 1次/180天 against kept 1次/90天, 180 >= 90 and 180 != 90, so the result is
			// false. For new 1次/30天 against 1次/90天, 30 >= 90 already fails, so it stays true.
			if(cy >= cy_mid && (cy != cy_mid || hz < hz_mid)) {
				flag = false;
			}
		}
		return flag;
	}


	/** 获取所有的InspectInfoBean集合数据 */
	public Map<String, InspectInfoBean> getAllInspectMap() {
		// Builds every project's beans and merges them into one bean per inspect name. The result
		// is null rather than empty when no project produced any bean.
		List<InspectInfoBean> beanList = getAllInspectInfo();
		return mergeBeanList(beanList);
	}


	public Map<String, InspectInfoBean> getOneInspectMap(String inspectName) {
		// Merges the beans of a single project. The result is null when its builder returns null
		// or an empty list.
		List<InspectInfoBean> beanList = getOneInspectInfo(inspectName);
		return mergeBeanList(beanList);
	}


	/** 获取所有检测项目的InspectInfoBean */
	private List<InspectInfoBean> getAllInspectInfo() {
		// 所有检测项目
		String allName[] = {"血压" ,"体重" ,"腰围" ,"糖化血红蛋白" ,"血脂" ,"骨密度" ,"尿酸" ,"尿微量白蛋白" ,"尿蛋白" ,"肾功能" ,"肾脏超声" ,"电解质" ,"眼底检查" ,"眼压" ,"视野" ,"裂隙灯检查" ,"足部检查" ,"踝肱指数" ,"下肢血管彩超" ,"足X线检查/CT/MRI",
							"心率" ,"心电图" ,"超声心动图" ,"颈部血管超声" ,"TCD" ,"血常规" ,"HP检测" ,"胃镜" ,"神经肌电图" ,"超敏C反应蛋白" ,"同型半胱氨酸","肝功能","粪便潜血","肛门-直肠指诊"};

		// Null and empty builder results are skipped, so the combined list holds only real
		// reminders, grouped by project in allName order.
		List<InspectInfoBean> allList = new ArrayList<InspectInfoBean>();
		for (String one_iname : allName) {
			// Each call re-reads the latest values and recomputes age before the builder runs.
			// Disease arrays cached by earlier projects are reused.
			List<InspectInfoBean> infoBeanList = getOneInspectInfo(one_iname);
			if(infoBeanList != null && infoBeanList.size() > 0) {
				allList.addAll(infoBeanList);
			}
		}
		return allList;
	}

	/** 获取某一项目的InspectInfoBean */
	private List<InspectInfoBean> getOneInspectInfo(String projectName) {
		// Stays null when projectName matches none of the names below.
		List<InspectInfoBean> list = null;
		// 获取最新的指标
		valuesLatest = getItemValuesLatest();
		// 年龄
		age = 0;
		// age was just reset to 0 and is set from the value under AI-00000388 only when a
		// latest-value map exists. Without that map, every age band in this project's builder sees
		// 0.
		if(valuesLatest != null) {
			age = AgeUtil.getAge(valuesLatest.get("AI-00000388"));
		}
		// An exact string match on the project name picks one builder. The builder reads the age
		// and valuesLatest set just above, and any disease array it loads here stays cached for
		// later projects.
		if("血压".equals(projectName)) {
			// 血压
			list = getBPInspectInfo(projectName);
		} else if("体重".equals(projectName)) {
			// 体重
			list = getWeightInspectInfo(projectName);
		} else if("腰围".equals(projectName)) {
			// 腰围
			list = getWaistlineInspectInfo(projectName);
		} else if("糖化血红蛋白".equals(projectName)) {
			// 糖化血红蛋白
			list = getHBALCInspectInfo(projectName);
		} else if("血脂".equals(projectName)) {
			// 血脂
			list = getBloodFatInspectInfo(projectName);
		}  else if("骨密度".equals(projectName)) {
			// 骨密度
			list = getBMDInspectInfo(projectName);
		} else if("尿酸".equals(projectName)) {
			// 尿酸
			list = getUAInspectInfo(projectName);
		} else if("尿微量白蛋白".equals(projectName)) {
			// 尿微量白蛋白
			list = getUAEInspectInfo(projectName);
		} else if("尿蛋白".equals(projectName)) {
			// 尿蛋白
			list = getNCGInspectInfo(projectName);
		} else if("肾功能".equals(projectName)) {
			// 肾功能
			list = getSGNInspectInfo(projectName);
		} else if("肾脏超声".equals(projectName)) {
			// 肾脏超声检查
			list = getSzcsInspectInfo(projectName);
		} else if("电解质".equals(projectName)) {
			// 电解质
			list = getDjzInspectInfo(projectName);
		} else if("眼底检查".equals(projectName)) {
			// 眼底检查
			list = getEyeYdInspectInfo(projectName);
		} else if("眼压".equals(projectName)) {
			// 眼压
			list = getEyeYyInspectInfo(projectName);
		} else if("视野".equals(projectName)) {
			// 视野
			list = getEyeSyInspectInfo(projectName);
		} else if("裂隙灯检查".equals(projectName)) {
			// 裂隙灯检查
			list = getEyeSyLxdInspectInfo(projectName);
		} else if("足部检查".equals(projectName)) {
			// 足部检查
			list = getFootInspectInfo(projectName);
		} else if("踝肱指数".equals(projectName)) {
			// 踝肱指数
			list = getHGZSInspectInfo(projectName);
		} else if("下肢血管彩超".equals(projectName)) {
			// 下肢血管彩超
			list = getXZXGCCInspectInfo(projectName);
		} else if("足X线检查/CT/MRI".equals(projectName)) {
			// 足X线检查/CT/MRI
			list = getFootCTInspectInfo(projectName);
		} else if("心率".equals(projectName)) {
			// 心率
			list = getXLInspectInfo(projectName);
		} else if("心电图".equals(projectName)) {
			// 心电图
			list = getXDTInspectInfo(projectName);
		} else if("超声心动图".equals(projectName)) {
			// 超声心动图
			list = getCSXDTInspectInfo(projectName);
		} else if("颈部血管超声".equals(projectName)) {
			// 颈部血管超声
			list = getCVUSInspectInfo(projectName);
		} else if("TCD".equals(projectName)) {
			// TCD
			list = getTCDInspectInfo(projectName);
		} else if("血常规".equals(projectName)) {
			// 血常规
			list = getHBInspectInfo(projectName);
		} else if("HP检测".equals(projectName)) {
			// HP检测
			list = getHPInspectInfo(projectName);
		} else if("胃镜".equals(projectName)) {
			// 胃镜
			list = getWJInspectInfo(projectName);
		} else if("神经肌电图".equals(projectName)) {
			// 神经肌电图
			list = getNerveInspectInfo(projectName);
		} else if("超敏C反应蛋白".equals(projectName)) {
			// 超敏C反应蛋白
			list = getCRPInspectInfo(projectName);
		}  else if("同型半胱氨酸".equals(projectName)) {
			// 同型半胱氨酸
			list = getHCYInspectInfo(projectName);
		}  else if("肝功能".equals(projectName)) {
			// 肝功能
			list = getGgnInspectInfo(projectName);
		}   else if("粪便潜血".equals(projectName)) {
			// 粪便潜血
			list = getDBQXInspectInfo(projectName);
		}  else if("肛门-直肠指诊".equals(projectName)) {
			// 肛门-直肠指诊
			list = getZCZZInspectInfo(projectName);
		}
		// May be null, empty or filled. mergeBeanList treats null and empty the same, as no
		// reminder.
		return list;
	}

	/** 足X线检查/CT/MRI */
	private List<InspectInfoBean> getFootCTInspectInfo(String projectName) {
		// Shares tnbzArray with the other foot builders and blood routine. If an earlier builder
		// already loaded the array, it is not reloaded here.
		if( tnbzArray == null) {
			Tnbz tnbz = getBaseLogic(Tnbz.class);
			tnbzArray = tnbz.getManagerDiseases();
		}
		List<InspectInfoBean> beanList = null;
		if(tnbzArray != null && tnbzArray.length != 0) {
			String cycle = "";
			String condition = "";
			// Only grades 5 down to 2 with the ！ suffix qualify, all at 1次/360天. Grades are tested
			// from the highest down, so the condition names the highest grade present. Grades 0
			// and 1 and labels without ！ leave the result null.
			if(isContain("糖尿病足5级！", tnbzArray)) {
				cycle = "1次/360天";
				condition = "糖尿病足5级";
			} else if(isContain("糖尿病足4级！", tnbzArray)) {
				cycle = "1次/360天";
				condition = "糖尿病足4级";
			} else if(isContain("糖尿病足3级！", tnbzArray)) {
				cycle = "1次/360天";
				condition = "糖尿病足3级";
			} else if(isContain("糖尿病足2级！", tnbzArray)) {
				cycle = "1次/360天";
				condition = "糖尿病足2级";
			}
			if(!TextUtils.isEmpty(cycle)) {
				beanList = new ArrayList<InspectInfoBean>();
				InspectInfoBean bean = getInspectInfoBean(cycle, condition, projectName);
				beanList.add(bean);
			}
		}
		return beanList;
	}

	/** 下肢血管彩超 */
	private List<InspectInfoBean> getXZXGCCInspectInfo(String projectName) {
		if( tnbzArray == null) {
			Tnbz tnbz = getBaseLogic(Tnbz.class);
			tnbzArray = tnbz.getManagerDiseases();
		}
		List<InspectInfoBean> beanList = null;
		if(tnbzArray != null && tnbzArray.length != 0) {
			String cycle = "";
			String condition = "";
			// Grades 5 to 1 share 1次/180天, and grade 0 drops to 1次/360天. After the graded labels
			// come the plain 糖尿病足 label and then 糖尿病足？, which is reported as 糖尿病足风险极高. Order
			// matters: a list with both 糖尿病足2级！ and 糖尿病足 is reported at grade 2.
			if(isContain("糖尿病足5级！", tnbzArray)) {
				cycle = "1次/180天";
				condition = "糖尿病足5级";
			} else if(isContain("糖尿病足4级！", tnbzArray)) {
				cycle = "1次/180天";
				condition = "糖尿病足4级";
			} else if(isContain("糖尿病足3级！", tnbzArray)) {
				cycle = "1次/180天";
				condition = "糖尿病足3级";
			} else if(isContain("糖尿病足2级！", tnbzArray)) {
				cycle = "1次/180天";
				condition = "糖尿病足2级";
			} else if(isContain("糖尿病足1级！", tnbzArray)) {
				cycle = "1次/180天";
				condition = "糖尿病足1级";
			} else if(isContain("糖尿病足0级！", tnbzArray)) {
				cycle = "1次/360天";
				condition = "糖尿病足0级";
			} else if(isContain("糖尿病足", tnbzArray)) {
				cycle = "1次/360天";
				condition = "糖尿病足";
			} else if(isContain("糖尿病足？", tnbzArray)) {
				cycle = "1次/360天";
				condition = "糖尿病足风险极高";
			}
			if(!TextUtils.isEmpty(cycle)) {
				beanList = new ArrayList<InspectInfoBean>();
				InspectInfoBean bean = getInspectInfoBean(cycle, condition, projectName);
				beanList.add(bean);
			}
		}
		return beanList;
	}

	/** 肛门-直肠指诊 */
	private List<InspectInfoBean> getZCZZInspectInfo(String projectName) {
		// All three arrays are loaded before any test. Only their emptiness decides the reminder,
		// never their contents.
		if( bmFxJTArray == null) {
			BmFxJT bm = getBaseLogic(BmFxJT.class);
			bmFxJTArray = bm.getManagerDiseases();
		}
		if( fxArray == null) {
			Fx fx = getBaseLogic(Fx.class);
			fxArray = fx.getManagerDiseases();
		}
		if( bmArray == null) {
			Bm bm = getBaseLogic(Bm.class);
			bmArray = bm.getManagerDiseases();
		}
		List<InspectInfoBean> beanList = null;
		String cycle = "";
		String condition = "";
		// 腹泻
		if(fxArray != null && fxArray.length > 0) {
			cycle = "1次/360天";
			condition = "腹泻";
			// 便秘腹泻交替
		} else if(bmFxJTArray != null && bmFxJTArray.length > 0) {
			cycle = "1次/360天";
			condition = "便秘腹泻交替";
			// 便秘
		} else if(bmArray != null && bmArray.length > 0) {
			cycle = "1次/360天";
			condition = "便秘";
		}
		if(!TextUtils.isEmpty(cycle)) {
			beanList = new ArrayList<InspectInfoBean>();
			InspectInfoBean bean = getInspectInfoBean(cycle, condition, projectName);
			beanList.add(bean);
		}

		// Null when all three arrays are null or empty.
		return beanList;
	}


	
	/** 获取糖尿病眼病的检查方案，包括青光眼和白内障，按年龄定周期 */
	private List<InspectInfoBean> getEyeSyLxdInspectInfo(String projectName) {
		
		// Starts as an empty list, so this builder returns an empty list rather than null when
		// nothing matches.
		List<InspectInfoBean> list = new ArrayList<InspectInfoBean>();
		
		// A null Tnbyb logic leaves tnbybArray null, so the next eye builder tries to load it
		// again.
		if (tnbybArray == null) {
			Tnbyb tnbyb = getBaseLogic(Tnbyb.class);
			if (tnbyb != null) {
				tnbybArray = tnbyb.getManagerDiseases();
			}
		}
		
		String condition = "";
		// The plain 青光眼 label is tested before 青光眼？, so a confirmed label wins over the suspected
		// one.
		if (isContain("青光眼", tnbybArray)) {
			condition = "青光眼";
		} else if (isContain("青光眼？", tnbybArray)) {
			condition = "青光眼风险极高";
		}
		if (!TextUtils.isEmpty(condition)) {
			String period = "";
			// Strictly under 60 gets 1次/90天. Age 60 therefore falls into 1次/180天, unlike the <= 60
			// splits used by many other builders.
			if (age < 60) {
				period = "1次/90天";//每3个月检查一次                              
			} else {
				period = "1次/180天";//每6个月检查一次
			}

			InspectInfoBean bean = getInspectInfoBean(period, condition,
					projectName);
			list.add(bean);
		}

		// The cataract check is independent of the glaucoma check. At age 50, 青光眼 and 白内障 give two
		// beans, 1次/90天 and 1次/180天, which mergeBeanList folds into 1次/90天 with condition
		// 有青光眼、白内障.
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

		// Applies the same glaucoma rule as the slit-lamp builder without the cataract part. It
		// returns an empty list, never null.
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
		// Retinopathy stages 5 to 3, each with or without ！, all give 1次/180天. Stages are tested
		// from 5 down, so the condition names the highest stage present. Lower stages add nothing
		// in this builder.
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
		
		// Both strings are cleared so the retinopathy result cannot carry into the glaucoma block.
		// That block tests condition, and period is always set whenever condition is. For example,
		// stage 4 plus 青光眼 at age 45 gives 1次/180天 and 1次/90天, merged later to 1次/90天.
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
		
		// Returns null, not an empty list, when no label matches.
		List<InspectInfoBean> inspectInfoList = null;
		String period = "";
		String condition = "";
		
		// gxbArray is also read by the ECG, echocardiogram, blood-fat, HCY, CRP and blood-pressure
		// builders. A load here serves all of them.
		if (gxbArray == null) {
			Gxb gxb = getBaseLogic(Gxb.class);
			gxbArray = gxb.getManagerDiseases();
		}

		// 冠心病术后 is tested first and overrides every other coronary label. The chain then runs from
		// infarction down to the 高危 risk label, and the first match decides both cycle and
		// condition.
		if (isContain("冠心病术后", gxbArray)) {
			period = "1次/30天";
			condition = "冠心病术后";
		} else if (isContain("心肌梗死", gxbArray) || isContain("心肌梗死！", gxbArray)) {
			condition = "心肌梗死";
			// Infarction uses three bands: 60 or younger gets 1次/7天, 61 to 80 gets 1次/30天, and
			// over 80 gets 1次/7天 again. For example, age 70 with 心肌梗死！ gives 1次/30天.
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
			// The 高危 risk label has a fixed 1次/180天 with no age band.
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
		// Returns null early when there are no renal labels. Even with labels, only 尿毒症, with or
		// without ！, produces a bean.
		if (tnbsbArray == null || tnbsbArray.length == 0) {
			return inspectInfoList;
		}
		
		if (isContain("尿毒症", tnbsbArray) || isContain("尿毒症！", tnbsbArray)) {
			// Bands: 60 or younger gets 1次/90天, 61 to 80 gets 1次/30天, and over 80 gets 1次/60天. For
			// example, age 75 gives 1次/30天.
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
		
		// Starts empty. The renal block and the gout block can each add one bean, so the result
		// holds zero, one or two beans.
		List<InspectInfoBean> inspectInfoList = new ArrayList<>();
		
		String period = "";
		String condition = "";
		
		
		if (tnbsbArray == null) {
			Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
			tnbsbArray = tnbsb.getManagerDiseases();
		}
		
		if (tnbsbArray != null && tnbsbArray.length > 0) {
			// Order is 尿毒症, nephropathy stage 5, stage 4, stage 3, the plain 糖尿病肾病 label, then the
			// suspected label. The first match decides the renal bean.
			if (isContain("尿毒症", tnbsbArray) || isContain("尿毒症！", tnbsbArray)) {
				// Only uremia and stage 4 have age bands: 60 or younger gets 1次/180天, older gets
				// 1次/360天. Every other renal label here is fixed at 1次/360天.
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
			// gnsArray is shared with the kidney-function and uric-acid builders.
			Gns g = getBaseLogic(Gns.class);
			gnsArray = g.getManagerDiseases();
		}
		if (gnsArray != null && gnsArray.length > 0) {
			// Clearing both strings matters. Without it, a leftover renal period would pass the
			// isEmpty test and add the renal condition a second time when no gout label matches.
			period = "";
			condition = "";
			// 痛风缓解期 is tested before 痛风, and all three gout labels share 1次/180天, so the order
			// only chooses the text.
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
	
	/**
	 * Gives one liver-function reminder at 1次/90天 when any listed code has a non-empty latest
	 * value. It calls getItemValuesLatest() for each code instead of using the cached valuesLatest
	 * field.
	 */
	private List<InspectInfoBean> getGgnInspectInfo(String projectName) {
		// 服用他汀类降脂药的记录项
		String codes[] = {"AI-00001308", "AI-00001309", "AI-00001310", "AI-00001311", "AI-00001312", "AI-00001313", 
				"AI-00001314", "AI-00001315", "AI-00001316", "AI-00001317", "AI-00001318", "AI-00001319",
				"AI-00001320", "AI-00001321", "AI-00001322", "AI-00001323", "AI-00001324", "AI-00001325",
				"AI-00001882", "AI-00001883", "AI-00001884"};
		// The loop stops at the first non-empty value, since one is enough to trigger the
		// reminder.
		boolean hasValue = false;
		for (String code : codes) {
			String value = getItemValuesLatest().get(code);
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
		
		// Here the variable named condition carries the cycle string and classify carries the
		// condition text. They are passed to getInspectInfoBean in that order, matching its
		// cycle-then-condition parameters.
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
		
		// Priority is 便秘, then 腹泻, then 便秘腹泻交替, all at 1次/360天.
		if (bmArray != null && bmArray.length > 0) {
			classify = "便秘";
			condition = "1次/360天";
		} else if (fxArray != null && fxArray.length > 0) {
			classify = "腹泻";
			condition = "1次/360天";
		}else if (bmFxJTArray != null && bmFxJTArray.length > 0) {
			classify = "便秘腹泻交替";
			condition = "1次/360天";
		}
		
		if (!TextUtils.isEmpty(condition)) {
			inspectInfoList = new ArrayList<>();
			InspectInfoBean infoBean = getInspectInfoBean(condition, classify, projectName);
			inspectInfoList.add(infoBean);
		}
		
		return inspectInfoList;
	}
	
	

	/*
	 * Private helpers that build the inspection lists for cerebral and coronary-related
	 * examinations, choosing the cycle and condition from the patient's disease list and age.
	 */

    /**
     * 头颅CT/MRI
     */
    private List<InspectInfoBean> getCTMRIInspectInfo(String name) {
        // Loads nxgbArray if absent. It is also read by the carotid, TCD, HCY, CRP, blood-fat and
        // blood-pressure builders.
        if (nxgbArray == null) {
            Nxgb cerebrovascular = getBaseLogic(Nxgb.class);
            nxgbArray = cerebrovascular.getManagerDiseases();
        }
        List<InspectInfoBean> result = null;
        if (nxgbArray != null
                && nxgbArray.length != 0) {
            String cycle = "";
            String parameterText = "";
            // Five labels, confirmed or with ！, from 脑中风后遗症 down to 短暂性脑缺血发作, all give 1次/360天 at
            // any age.
            if (isContain("脑中风后遗症", nxgbArray)||isContain("脑中风后遗症！", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑中风后遗症";
            } else if (isContain("脑出血", nxgbArray)||isContain("脑出血！", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑出血";
            } else if (isContain("脑梗塞", nxgbArray)||isContain("脑梗塞！", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑梗塞";
            } else if (isContain("短暂性脑缺血发作", nxgbArray)||isContain("短暂性脑缺血发作！", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "短暂性脑缺血发作";
            } else if (isContain("脑供血不足", nxgbArray)||isContain("脑供血不足！", nxgbArray)) {
                // 脑供血不足 gives a reminder only at 60 or younger, and plain 脑血管病 only at 80 or
                // younger. Above those ages cycle stays empty and the method returns null.
                if (age <= 60) {
                    cycle = "1次/360天";
                    parameterText = "脑供血不足";
                }
            } else if (isContain("脑血管病", nxgbArray)) {
                if (age <= 80) {
                    cycle = "1次/360天";
                    parameterText = "脑血管病";
                }
            }
            if (!TextUtils.isEmpty(cycle)) {
                result = new ArrayList<>();
                InspectInfoBean inspectInfo =  getInspectInfoBean(cycle, parameterText, name);
                result.add(inspectInfo);
            }
        }
        return result;
    }

    /**
     * 头颈部血管多普勒超声
     */
    private List<InspectInfoBean> getCVUSInspectInfo(String name) {
        if (nxgbArray == null) {
            Nxgb cerebrovascular = getBaseLogic(Nxgb.class);
            nxgbArray = cerebrovascular.getManagerDiseases();
        }
        List<InspectInfoBean> result = null;
        if (nxgbArray != null
                && nxgbArray.length != 0) {
            String cycle = "";
            String parameterText = "";
            // Each confirmed cerebral label splits at 60: 60 or younger gets 1次/180天, older gets
            // 1次/360天. For example, age 61 with 脑梗塞 gives 1次/360天.
            if (isContain("脑中风后遗症", nxgbArray)||isContain("脑中风后遗症！", nxgbArray)) {
                if (age <= 60) {
                    cycle = "1次/180天";
                    parameterText = "脑中风后遗症";
                } else {
                    cycle = "1次/360天";
                    parameterText = "脑中风后遗症";
                }
            } else if (isContain("脑出血", nxgbArray)||isContain("脑出血！", nxgbArray)) {
                if (age <= 60) {
                    cycle = "1次/180天";
                    parameterText = "脑出血";
                } else {
                    cycle = "1次/360天";
                    parameterText = "脑出血";
                }
            } else if (isContain("脑梗塞", nxgbArray)||isContain("脑梗塞！", nxgbArray)) {
                if (age <= 60) {
                    cycle = "1次/180天";
                    parameterText = "脑梗塞";
                } else {
                    cycle = "1次/360天";
                    parameterText = "脑梗塞";
                }
            } else if (isContain("短暂性脑缺血发作", nxgbArray)||isContain("短暂性脑缺血发作！", nxgbArray)) {
                // Transient ischaemic attack uses 80 as its cut-off instead of 60.
                if (age <= 80) {
                    cycle = "1次/180天";
                    parameterText = "短暂性脑缺血发作";
                } else {
                    cycle = "1次/360天";
                    parameterText = "短暂性脑缺血发作";
                }
            } else if (isContain("脑供血不足", nxgbArray)||isContain("脑供血不足！", nxgbArray)) {
                if (age <= 60) {
                    cycle = "1次/180天";
                    parameterText = "脑供血不足";
                } else {
                    cycle = "1次/360天";
                    parameterText = "脑供血不足";
                }
            } else if (isContain("脑动脉硬化", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑动脉硬化";
            } else if (isContain("脑血管病", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑血管病";
            } else if (isContain("脑血管病？", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑血管病风险极高";
            } else if (isContain("脑血管病高危", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑血管病风险高";
            }
            if (!TextUtils.isEmpty(cycle)) {
                result = new ArrayList<>();
                InspectInfoBean inspectInfo =  getInspectInfoBean(cycle, parameterText, name);
                result.add(inspectInfo);
            }
        }
        return result;
    }

    /**
     * 经颅多普勒检查
     */
    private List<InspectInfoBean> getTCDInspectInfo(String name) {
        // The label order, age cut-offs and cycles match getCVUSInspectInfo label for label, so
        // both reminders come out with the same cycle for the same patient.
        if (nxgbArray == null) {
            Nxgb cerebrovascular = getBaseLogic(Nxgb.class);
            nxgbArray = cerebrovascular.getManagerDiseases();
        }
        List<InspectInfoBean> result = null;
        if (nxgbArray != null
                && nxgbArray.length != 0) {
            String cycle = "";
            String parameterText = "";
            if (isContain("脑中风后遗症", nxgbArray)||isContain("脑中风后遗症！", nxgbArray)) {
                if (age <= 60) {
                    cycle = "1次/180天";
                    parameterText = "脑中风后遗症";
                } else {
                    cycle = "1次/360天";
                    parameterText = "脑中风后遗症";
                }
            } else if (isContain("脑出血", nxgbArray)||isContain("脑出血！", nxgbArray)) {
                if (age <= 60) {
                    cycle = "1次/180天";
                    parameterText = "脑出血";
                } else {
                    cycle = "1次/360天";
                    parameterText = "脑出血";
                }
            } else if (isContain("脑梗塞", nxgbArray)||isContain("脑梗塞！", nxgbArray)) {
                if (age <= 60) {
                    cycle = "1次/180天";
                    parameterText = "脑梗塞";
                } else {
                    cycle = "1次/360天";
                    parameterText = "脑梗塞";
                }
            } else if (isContain("短暂性脑缺血发作", nxgbArray)||isContain("短暂性脑缺血发作！", nxgbArray)) {
                if (age <= 80) {
                    cycle = "1次/180天";
                    parameterText = "短暂性脑缺血发作";
                } else {
                    cycle = "1次/360天";
                    parameterText = "短暂性脑缺血发作";
                }
            } else if (isContain("脑供血不足", nxgbArray)||isContain("脑供血不足！", nxgbArray)) {
                if (age <= 60) {
                    cycle = "1次/180天";
                    parameterText = "脑供血不足";
                } else {
                    cycle = "1次/360天";
                    parameterText = "脑供血不足";
                }
            } else if (isContain("脑动脉硬化", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑动脉硬化";
            } else if (isContain("脑血管病", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑血管病";
            } else if (isContain("脑血管病？", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑血管病风险极高";
            } else if (isContain("脑血管病高危", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑血管病风险高";
            }
            if (!TextUtils.isEmpty(cycle)) {
                result = new ArrayList<>();
                InspectInfoBean inspectInfo =  getInspectInfoBean(cycle, parameterText, name);
                result.add(inspectInfo);
            }
        }
        return result;
    }

    /**
     * 超声心动图
     */
    private List<InspectInfoBean> getCSXDTInspectInfo(String name) {
        if (gxbArray == null) {
            Gxb coronaryHeart = getBaseLogic(Gxb.class);
            gxbArray = coronaryHeart.getManagerDiseases();
        }
        String cycle = "";
        String parameterText = "";
        List<InspectInfoBean> result = null;
        // Post-surgery, ischaemia and the plain and suspected coronary labels split at 80: 80 or
        // younger gets 1次/180天, older gets 1次/360天. Infarction and angina stay at 1次/180天 at any
        // age.
        if (isContain("冠心病术后", gxbArray)) {
            if (age <= 80) {
                cycle = "1次/180天";
                parameterText = "冠心病术后";
            } else {
                cycle = "1次/360天";
                parameterText = "冠心病术后";
            }
        } else if (isContain("心肌梗死", gxbArray)||isContain("心肌梗死！", gxbArray)) {
            cycle = "1次/180天";
            parameterText = "心肌梗死";
        } else if (isContain("心绞痛", gxbArray)||isContain("心绞痛！", gxbArray)) {
            cycle = "1次/180天";
            parameterText = "心绞痛";
        } else if (isContain("心肌缺血", gxbArray)||isContain("心肌缺血！", gxbArray)) {
            if (age <= 80) {
                cycle = "1次/180天";
                parameterText = "心肌缺血";
            } else {
                cycle = "1次/360天";
                parameterText = "心肌缺血";
            }
        } else if (isContain("冠心病", gxbArray)) {
            parameterText = "冠心病";
            if (age <= 80) {
                cycle = "1次/180天";
            } else {
                cycle = "1次/360天";
            }
        } else if (isContain("冠心病？", gxbArray)) {
            parameterText = "冠心病风险极高";
            if (age <= 80) {
                cycle = "1次/180天";
            } else {
                cycle = "1次/360天";
            }
        } else if (isContain("冠心病高危", gxbArray)) {
            cycle = "1次/360天";
            parameterText = "冠心病风险高";
        }
        if (!TextUtils.isEmpty(cycle)) {
            result = new ArrayList<>();
            InspectInfoBean inspectInfo =  getInspectInfoBean(cycle, parameterText, name);
            result.add(inspectInfo);
        }
        return result;
    }

    /**
     * 心电图
     */
    private List<InspectInfoBean> getXDTInspectInfo(String name) {
        if (gxbArray == null) {
            Gxb coronaryHeart = getBaseLogic(Gxb.class);
            gxbArray = coronaryHeart.getManagerDiseases();
        }
        String cycle = "";
        String parameterText = "";
        List<InspectInfoBean> result = null;
        // 冠心病术后 takes a fixed 1次/180天 and skips every later test.
        if (isContain("冠心病术后", gxbArray)) {
            cycle = "1次/180天";
            parameterText = "冠心病术后";
        } else if (isContain("心肌梗死", gxbArray)||isContain("心肌梗死！", gxbArray)) {
            // Infarction uses three bands: 60 or younger gets 1次/30天, 61 to 80 gets 1次/180天, and
            // over 80 gets 1次/90天. For example, age 85 gives 1次/90天.
            if (age <= 60) {
                cycle = "1次/30天";
                parameterText = "心肌梗死";
            } else {
                if (age <= 80) {
                    cycle = "1次/180天";
                    parameterText = "心肌梗死";
                } else {
                    cycle = "1次/90天";
                    parameterText = "心肌梗死";
                }
            }
        } else if (isContain("心绞痛", gxbArray)||isContain("心绞痛！", gxbArray)) {
            // Angina and both coronary labels split at 60: 60 or younger gets 1次/90天, otherwise
            // 1次/180天. Ischaemia is fixed at 1次/180天.
            if (age <= 60) {
                cycle = "1次/90天";
                parameterText = "心绞痛";
            } else {
                cycle = "1次/180天";
                parameterText = "心绞痛";
            }
        } else if (isContain("心肌缺血", gxbArray)||isContain("心肌缺血！", gxbArray)) {
            cycle = "1次/180天";
            parameterText = "心肌缺血";
        } else if (isContain("冠心病", gxbArray)) {
            parameterText = "冠心病";
            if (age <= 60) {
                cycle = "1次/90天";
            } else {
                cycle = "1次/180天";
            }
        } else if (isContain("冠心病？", gxbArray)) {
            parameterText = "冠心病风险极高";
            if (age <= 60) {
                cycle = "1次/90天";
            } else {
                cycle = "1次/180天";
            }
        } else if (isContain("冠心病高危", gxbArray)) {
            cycle = "1次/180天";
            parameterText = "冠心病风险高";
        }
        if (!TextUtils.isEmpty(cycle)) {
            result = new ArrayList<>();
            InspectInfoBean inspectInfo =  getInspectInfoBean(cycle, parameterText, name);
            result.add(inspectInfo);
        }
        return result;
    }


	/*
	 * Builds the lists of inspection reminders for several projects, based on each disease's
	 * managed sub-conditions and the patient's age.
	 */

    /**
     * 尿微量白蛋白采集
     * @param projectName
     * 项目名称
     * @return 检查提醒列表
     */
    private List<InspectInfoBean> getUAEInspectInfo(String projectName) {
        // Up to three beans can be added: one from the nephropathy labels, one from the
        // hypertension grade and one from diabetes via getTnbCycleBean. mergeBeanList later keeps
        // the shortest cycle.
        List<InspectInfoBean> beanList = new ArrayList<>();

        InspectInfoBean bean;
        String cycle = "";
        String zd = "";
        // 糖尿病肾病 如果存在3期 按年龄确定周期
        if (null == tnbsbArray) {
            Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
            tnbsbArray = tnbsb.getManagerDiseases();
        }
        if (null != tnbsbArray && tnbsbArray.length > 0) {
            // 80岁及以下 1次/90天  80岁以上 1次/180天
            if (isContain("糖尿病肾病3期", tnbsbArray)
                    || isContain("糖尿病肾病3期！", tnbsbArray)) {
                if (age <= 80) {
                    cycle = "1次/90天";
                } else {
                    cycle = "1次/180天";
                }
                zd = "糖尿病肾病3期";
            } else if (isContain("糖尿病肾病", tnbsbArray)) {
                // The plain and suspected nephropathy labels use the same 80-year split as stage
                // 3, 1次/90天 or 1次/180天.
                zd = "糖尿病肾病";
                if (age <= 80) {
                    cycle = "1次/90天";
                } else {
                    cycle = "1次/180天";
                }
            } else  if (isContain("糖尿病肾病？", tnbsbArray)) {
                zd = "糖尿病肾病风险极高";
                if (age <= 80) {
                    cycle = "1次/90天";
                } else {
                    cycle = "1次/180天";
                }
            } else  if (isContain("糖尿病肾病高危", tnbsbArray)) {
                // 80岁及以下 1次/180天  80岁以上 1次/360天
                if (age <= 80) {
                    cycle = "1次/180天";
                } else {
                    cycle = "1次/360天";
                }
                zd = "糖尿病肾病风险高";
            }
            if (!TextUtils.isEmpty(cycle)) {
                bean = getInspectInfoBean(cycle, zd, projectName);
                beanList.add(bean);
            }
        }

        // 高血压 如果存在
        if (null == xyArray) {
            // xyArray is shared with the kidney-function and HCY builders. getBPInspectInfo keeps
            // its own gxyDiseases instead.
            Xy xy = getBaseLogic(Xy.class);
            xyArray = xy.getManagerDiseases();
        }
        if (null != xyArray && xyArray.length > 0) {
            // Cleared so an unmatched hypertension grade does not add the nephropathy bean a
            // second time.
            cycle = "";
            zd = "";
            // 3级血压 1次/180天
            if (isContain("高血压3级", xyArray) || isContain("高血压3级！", xyArray)) {
                zd = "高血压3级";
                cycle = "1次/180天";
            } else if (isContain("高血压2级", xyArray) || isContain("高血压2级！", xyArray)) {
                // 2级血压 1次/180天
                cycle = "1次/180天";
                zd = "高血压2级";
            } else if (isContain("高血压1级", xyArray) || isContain("高血压1级！", xyArray)) {
                // 1级血压 1次/360天
                cycle = "1次/360天";
                zd = "高血压1级";
            }

            if (!TextUtils.isEmpty(cycle)) {
                bean = getInspectInfoBean(cycle, zd, projectName);
                beanList.add(bean);
            }
        }

        // getTnbCycleBean returns null without a diabetes label. Otherwise it adds 1次/180天 at 80
        // or younger and 1次/360天 above.
        InspectInfoBean tnbBean = getTnbCycleBean(projectName);
        if (tnbBean != null) {
            beanList.add(tnbBean);
        }

        return beanList;
    }

    /**
     * 尿常规
     * @param projectName
     * 项目名称
     * @return 检查提醒列表
     */
    private List<InspectInfoBean> getNCGInspectInfo(String projectName) {
        List<InspectInfoBean> beanList = new ArrayList<>();

        InspectInfoBean bean;
        String cycle = "";
        String zd = "";
        // 糖尿病肾病 按分期与年龄确定周期
        if (null == tnbsbArray) {
            Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
            tnbsbArray = tnbsb.getManagerDiseases();
        }
        if (null != tnbsbArray && tnbsbArray.length > 0) {
            // 尿毒症与5期不提示，但优先于其他分期
            if(isContain("尿毒症", tnbsbArray) || isContain("尿毒症！", tnbsbArray)) {
            } else if (isContain("糖尿病肾病5期", tnbsbArray)
                    || isContain("糖尿病肾病5期！", tnbsbArray)){
            } else if (isContain("糖尿病肾病4期", tnbsbArray)
                    || isContain("糖尿病肾病4期！", tnbsbArray)) {
                // 60岁及以下：14天（半个月）
                // 60-80岁：30天（1个月）
                // 80岁以上：90天
                if (age <= 60) {
                    // Stage 4 is the only renal case here with three age bands. For example, age
                    // 70 falls into the second band.
                    cycle = "1次/14天";
                } else if (age <= 80){
                    cycle = "1次/30天";
                } else {
                    cycle = "1次/90天";
                }
                zd = "糖尿病肾病4期";
            } else if (isContain("糖尿病肾病3期", tnbsbArray)
                    || isContain("糖尿病肾病3期！", tnbsbArray)) {
                // 60岁及以下：30天（1个月）
                // 60岁以上：60天（2个月）
                if (age <= 60) {
                    cycle = "1次/30天";
                } else {
                    cycle = "1次/60天";
                }
                zd = "糖尿病肾病3期";
            } else if (isContain("糖尿病肾病", tnbsbArray)) {
                zd = "糖尿病肾病";
                if (age <= 60) {
                    cycle = "1次/30天";
                } else {
                    cycle = "1次/60天";
                }
            } else  if (isContain("糖尿病肾病？", tnbsbArray)) {
                zd = "糖尿病肾病风险极高";
                if (age <= 60) {
                    cycle = "1次/30天";
                } else {
                    cycle = "1次/60天";
                }
            } else  if (isContain("糖尿病肾病高危", tnbsbArray)) {
                // 60岁及以下 1次/180天  60岁以上 1次/360天
                if (age <= 60) {
                    cycle = "1次/180天";
                } else {
                    cycle = "1次/360天";
                }
                zd = "糖尿病肾病风险高";
            }

            if (!TextUtils.isEmpty(cycle)) {
                // A fresh list replaces the empty one created at the top before the renal bean
                // goes in. The diabetes bean is appended to it afterwards.
                beanList = new ArrayList<>();
                bean = getInspectInfoBean(cycle, zd, projectName);
                beanList.add(bean);
            }
        }

        // A patient with uremia and diabetes still gets this diabetes reminder. The empty uremia
        // and stage-5 branches suppress only the renal bean.
        InspectInfoBean tnbBean = getTnbCycleBean(projectName);
        if (tnbBean != null) {
            beanList.add(tnbBean);
        }

        return beanList;
    }

    // 按糖尿病肾病、高血压、痛风的诊断确定开展周期
    private List<InspectInfoBean> getSGNInspectInfo(String projectName) {
        // Loads the renal, hypertension and gout arrays up front. Each of the three blocks below
        // adds at most one bean, in renal, hypertension, gout order.
        if (null == tnbsbArray) {
            Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
            tnbsbArray = tnbsb.getManagerDiseases();
        }
        if (null == xyArray) {
            Xy xy = getBaseLogic(Xy.class);
            xyArray = xy.getManagerDiseases();
        }
        if (null == gnsArray) {
            Gns gns = getBaseLogic(Gns.class);
            gnsArray = gns.getManagerDiseases();
        }

        List<InspectInfoBean> beanList = new ArrayList<>();

        InspectInfoBean bean;
        String cycle = "";
        String zd = "";

        // 糖尿病肾病 按分期与年龄确定周期
        if (null != tnbsbArray && tnbsbArray.length > 0) {
            // 尿毒症 60岁及以下 1次/7天  60岁以上 1次/90天
            if(isContain("尿毒症", tnbsbArray) || isContain("尿毒症！", tnbsbArray)) {
                if (age <= 60) {
                    cycle = "1次/7天";
                } else {
                    cycle = "1次/90天";
                }
                zd = "尿毒症";
            } else if (isContain("糖尿病肾病5期", tnbsbArray)
                    || isContain("糖尿病肾病5期！", tnbsbArray)){
                //90天（3个月） 糖尿病肾病5期
                cycle = "1次/90天";
                zd = "糖尿病肾病5期";
            } else if (isContain("糖尿病肾病4期", tnbsbArray)
                    || isContain("糖尿病肾病4期！", tnbsbArray)) {
                // 80岁及以下：90天  80岁以上：180天 糖尿病肾病4期
                if (age <= 80) {
                    cycle = "1次/90天";
                } else {
                    cycle = "1次/180天";
                }
                zd = "糖尿病肾病4期";
            } else if (isContain("糖尿病肾病3期", tnbsbArray)
                    || isContain("糖尿病肾病3期！", tnbsbArray)) {
                // 80岁及以下：180天  80岁以上：360天 糖尿病肾病3期
                if (age <= 80) {
                    cycle = "1次/180天";
                } else {
                    cycle = "1次/360天";
                }
                zd = "糖尿病肾病3期";
            } else if (isContain("糖尿病肾病", tnbsbArray)) {
                zd = "糖尿病肾病";
                if (age <= 80) {
                    cycle = "1次/180天";
                } else {
                    cycle = "1次/360天";
                }
            } else  if (isContain("糖尿病肾病？", tnbsbArray)) {
                zd = "糖尿病肾病风险极高";
                if (age <= 80) {
                    cycle = "1次/180天";
                } else {
                    cycle = "1次/360天";
                }
            } else  if (isContain("糖尿病肾病高危", tnbsbArray)) {
                //360天（1年） 糖尿病肾病风险高
                cycle = "1次/360天";
                zd = "糖尿病肾病风险高";
            }

            if (!TextUtils.isEmpty(cycle)) {
                bean = getInspectInfoBean(cycle, zd, projectName);
                beanList.add(bean);
            }
        }

        // 血压 3级血压1次/180天  2级血压1次/180天  1级血压1次/360天
        if (null != xyArray && xyArray.length > 0) {
            // Cleared so the renal bean is not added again when no hypertension grade matches.
            cycle = "";
            zd = "";
            if (isContain("高血压3级", xyArray) || isContain("高血压3级！", xyArray)) {
                cycle = "1次/180天";
                zd = "高血压3级";
            } else if (isContain("高血压2级", xyArray) || isContain("高血压2级！", xyArray)) {
                // Grade 2 is the only hypertension grade here that depends on age: 80 or younger
                // gets 1次/180天, older gets 1次/360天.
                zd = "高血压2级";
                if (age <= 80) {
                    cycle = "1次/180天";
                } else {
                    cycle = "1次/360天";
                }
            } else if (isContain("高血压1级", xyArray) || isContain("高血压1级！", xyArray)) {
                cycle = "1次/360天";
                zd = "高血压1级";
            }

            if (!TextUtils.isEmpty(cycle)) {
                bean = getInspectInfoBean(cycle, zd, projectName);
                beanList.add(bean);
            }
        }

        // 痛风  有痛风  痛风缓解期   痛风风险极高 1次/180天
        if (null != gnsArray && gnsArray.length > 0) {
            // Cleared for the same reason, so neither earlier bean is repeated when no gout label
            // matches.
            cycle = "";
            zd = "";
            if (isContain("痛风缓解期", gnsArray)) {
                cycle = "1次/180天";
                zd = "痛风缓解期";
            } else if (isContain("痛风", gnsArray)) {
                cycle = "1次/180天";
                zd = "痛风";
            } else if (isContain("痛风？", gnsArray)) {
                cycle = "1次/180天";
                zd = "痛风风险极高";
            }

            if (!TextUtils.isEmpty(cycle)) {
                bean = getInspectInfoBean(cycle, zd, projectName);
                beanList.add(bean);
            }
        }

        return beanList;
    }

    /**
     * Gives an endoscopy reminder only for the two Helicobacter labels ending in ！, both at
     * 1次/720天. Any other Xhxky label leaves the result null.
     */
    private List<InspectInfoBean> getWJInspectInfo(String projectName) {
        List<InspectInfoBean> beanList = null;

        InspectInfoBean bean;

        if (null == xhxkyArray) {
            Xhxky xhxky = getBaseLogic(Xhxky.class);
            xhxkyArray = xhxky.getManagerDiseases();
        }
        if (null != xhxkyArray && xhxkyArray.length > 0) {
            String cycle = "";
            String zd = "";
            if (isContain("消化性溃疡有幽门螺旋杆菌！", xhxkyArray)) {
                zd = "消化性溃疡有幽门螺旋杆菌";
                cycle = "1次/720天";
            } else if (isContain("消化性溃疡无幽门螺旋杆菌！", xhxkyArray)) {
                zd = "消化性溃疡无幽门螺旋杆菌";
                cycle = "1次/720天";
            }
            if (!TextUtils.isEmpty(cycle)) {
                beanList = new ArrayList<>();
                bean = getInspectInfoBean(cycle, zd, projectName);
                beanList.add(bean);
            }
        }

        return beanList;
    }

    private List<InspectInfoBean> getHPInspectInfo(String projectName) {
        List<InspectInfoBean> beanList = null;

        InspectInfoBean bean;

        if (null == xhxkyArray) {
            Xhxky xhxky = getBaseLogic(Xhxky.class);
            xhxkyArray = xhxky.getManagerDiseases();
        }
        // Any non-empty Xhxky label list gives one 1次/360天 reminder labelled 消化性溃疡, whatever
        // labels it holds.
        if (null != xhxkyArray && xhxkyArray.length > 0) {
            beanList = new ArrayList<>();
            bean = getInspectInfoBean("1次/360天", "消化性溃疡", projectName);
            beanList.add(bean);
        }

        return beanList;
    }
    /**
     * Collects beans from four helpers plus a diabetes check. The list starts empty, so the method
     * never returns null.
     */
    private List<InspectInfoBean> getHCYInspectInfo(String projectName) {
        List<InspectInfoBean> beanList = new ArrayList<>();

        if (null == gxbArray) {
            Gxb gxb = getBaseLogic(Gxb.class);
            gxbArray = gxb.getManagerDiseases();
        }
        if (null == nxgbArray) {
            Nxgb nxgb = getBaseLogic(Nxgb.class);
            nxgbArray = nxgb.getManagerDiseases();
        }
        if (null == xyArray) {
            Xy xy = getBaseLogic(Xy.class);
            xyArray = xy.getManagerDiseases();
        }

        // 冠心病对应的提醒
        List<InspectInfoBean> beanList_gxb = getHCYInspectInfo_GXB(gxbArray, projectName);
        if (beanList_gxb != null && beanList_gxb.size() > 0) {
            beanList.addAll(beanList_gxb);
        }

        // 脑血管病对应的提醒
        List<InspectInfoBean> beanList_nxgb = getHCYInspectInfo_Nxgb(nxgbArray, projectName);
        if (beanList_nxgb != null && beanList_nxgb.size() > 0) {
            beanList.addAll(beanList_nxgb);
        }

        // 高血压对应的提醒
        List<InspectInfoBean> beanList_xy = getHCYInspectInfo_xy(xyArray, projectName);
        if (beanList_xy != null && beanList_xy.size() > 0) {
            beanList.addAll(beanList_xy);
        }

        // 检测值偏高对应的提醒
        List<InspectInfoBean> beanList_valueHigh = getHCYInspectInfo_hcyHigh(projectName);
        // The measured-value helper is the only source here that can go below 1次/180天, down to
        // 1次/30天. It therefore usually decides the merged cycle when it fires.
        if (beanList_valueHigh != null && beanList_valueHigh.size() > 0) {
            beanList.addAll(beanList_valueHigh);
        }

        // 存在糖尿病  糖尿病1次/180天
        if (null == tnbArray) {
            Tnb tnb = getBaseLogic(Tnb.class);
            tnbArray = tnb.getManagerDiseases();
        }
        String zd = "";
        String cycle = "";
        // This diabetes bean uses a fixed 1次/180天, not the age-dependent getTnbCycleBean.
        if (isContain("1型糖尿病", tnbArray) || isContain("2型糖尿病", tnbArray)
                || isContain("糖尿病！", tnbArray)) {
            zd = "糖尿病";
            cycle = "1次/180天";
        }

        if (!TextUtils.isEmpty(cycle)) {
            InspectInfoBean bean = getInspectInfoBean(cycle, zd, projectName);
            beanList.add(bean);
        }

        return beanList;
    }



    /**
     * Reads the value under AI-00001445 from valuesLatest, which getOneInspectInfo has just set,
     * and maps the HCYIndicatorStandard grade to a cycle. 极重度升高 gives 1次/30天, 重度升高 1次/60天, 轻中度升高
     * 1次/90天 and 正常偏高 1次/180天. Any other grade, an empty value or a missing standard gives null.
     */
    private List<InspectInfoBean> getHCYInspectInfo_hcyHigh(String itemName) {

        List<InspectInfoBean> beanList = null;


        // 1. 同型半胱氨酸降低心血管病风险的适应症
        String honmocy = null;
        if (valuesLatest != null) {
            honmocy = valuesLatest.get("AI-00001445");
        }

        if (!TextUtils.isEmpty(honmocy)) {

            HCYIndicatorStandard base = getBaseLogic(HCYIndicatorStandard.class);
            if (null != base) {
                String relust = base.getRelust(honmocy);
                String frequency = "";
                String value = "";
                if ("极重度升高".equals(relust)) {
                    frequency = "1次/30天";
                    value = "同型半胱氨酸极重度升高";
                } else if ("重度升高".equals(relust)) {
                    frequency = "1次/60天";
                    value = "同型半胱氨酸重度升高";
                } else if ("轻中度升高".equals(relust)) {
                    frequency = "1次/90天";
                    value = "同型半胱氨酸轻中度升高";
                } else if ("正常偏高".equals(relust)) {
                    frequency = "1次/180天";
                    value = "同型半胱氨酸正常偏高";
                }
                if (!TextUtils.isEmpty(frequency)) {
                    beanList = new ArrayList<>();
                    InspectInfoBean bean = getInspectInfoBean(frequency, value, itemName);
                    beanList.add(bean);
                }
            }
        }
        return beanList;
    }

    private List<InspectInfoBean> getHCYInspectInfo_xy(String[] xyDiseases, String itemName) {

        List<InspectInfoBean> beanList = null;

        // 2. 同型半胱氨酸降低血压的适应症
        if (null != xyDiseases && xyDiseases.length != 0) {

            String frequency = "";
            String value = "";
            // Grades 1 to 3, each with or without ！, all give 1次/180天. Grade 1 is tested first
            // here, so a list holding several grades names the lowest one. The urine-albumin and
            // kidney-function builders test grade 3 first.
            if (isContain("高血压1级", xyDiseases) || isContain("高血压1级！", xyDiseases)) {
                frequency = "1次/180天";
                value = "高血压1级";
            } else if (isContain("高血压2级", xyDiseases) || isContain("高血压2级！", xyDiseases)) {
                frequency = "1次/180天";
                value = "高血压2级";
            } else if (isContain("高血压3级", xyDiseases) || isContain("高血压3级！", xyDiseases)) {
                frequency = "1次/180天";
                value = "高血压3级";
            }
            if (!TextUtils.isEmpty(frequency)) {
                beanList = new ArrayList<>();
                InspectInfoBean bean = getInspectInfoBean(frequency, value, itemName);
                beanList.add(bean);
            }
        }
        return beanList;
    }


    /**
     * Every cerebral label maps to 1次/180天. The chain order only decides which label the condition
     * text names, the first found from 脑中风后遗症 down.
     */
    private List<InspectInfoBean> getHCYInspectInfo_Nxgb(String[] nxgbDiseases, String itemName) {

        List<InspectInfoBean> beanList = null;

        // 3. 同型半胱氨酸降低脑血管病的相关适应症
        if (null != nxgbDiseases && nxgbDiseases.length != 0) {

            String frequency = "";
            String value = "";
            if (isContain("脑中风后遗症", nxgbDiseases) || isContain("脑中风后遗症！", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑中风后遗症";
            } else if (isContain("脑出血", nxgbDiseases) || isContain("脑出血！", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑出血";
            } else if (isContain("脑梗塞", nxgbDiseases) || isContain("脑梗塞！", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑梗塞";
            } else if (isContain("短暂性脑缺血发作", nxgbDiseases) || isContain("短暂性脑缺血发作！", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "短暂性脑缺血发作";
            } else if (isContain("脑供血不足", nxgbDiseases) || isContain("脑供血不足！", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑供血不足";
            } else if (isContain("脑动脉硬化", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑动脉硬化";
            } else if (isContain("脑血管病", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑血管病";
            } else if (isContain("脑血管病？", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑血管病风险极高";
            } else if (isContain("脑血管病高危", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑血管病风险高";
            }
            if (!TextUtils.isEmpty(frequency)) {
                beanList = new ArrayList<>();
                InspectInfoBean bean = getInspectInfoBean(frequency, value, itemName);
                beanList.add(bean);
            }
        }
        return beanList;
    }


    /**
     * Every coronary label gives 1次/180天. 冠心病术后 is tested first, so it names the condition
     * whenever it is present.
     */
    private List<InspectInfoBean> getHCYInspectInfo_GXB(String[] gxbDiseases, String itemName) {


        List<InspectInfoBean> beanList = null;

        // 4. 同型半胱氨酸降低冠心病的相关适应症
        String frequency = "";
        String value = "";
        if (isContain("冠心病术后", gxbDiseases)) {
            frequency = "1次/180天";
            value = "冠心病术后";
        } else if (isContain("心肌梗死", gxbDiseases) || isContain("心肌梗死！", gxbDiseases)) {
            frequency = "1次/180天";
            value = "心肌梗死";
        } else if (isContain("心绞痛", gxbDiseases) || isContain("心绞痛！", gxbDiseases)) {
            frequency = "1次/180天";
            value = "心绞痛";
        } else if (isContain("心肌缺血", gxbDiseases) || isContain("心肌缺血！", gxbDiseases)) {
            frequency = "1次/180天";
            value = "心肌缺血";
        } else if (isContain("冠心病", gxbDiseases)) {
            frequency = "1次/180天";
            value = "冠心病";
        } else if (isContain("冠心病？", gxbDiseases)) {
            frequency = "1次/180天";
            value = "冠心病风险极高";
        } else if (isContain("冠心病高危", gxbDiseases)) {
            frequency = "1次/180天";
            value = "冠心病风险高";
        }
        if (!TextUtils.isEmpty(frequency)) {
            beanList = new ArrayList<>();
            InspectInfoBean bean = getInspectInfoBean(frequency, value, itemName);
            beanList.add(bean);
        }
        return beanList;
    }


    /**
     * The list stays null until the coronary, cerebral or diabetes check adds a bean, so the
     * method can return null.
     */
    private List<InspectInfoBean> getCRPInspectInfo(String itemName) {

        List<InspectInfoBean> beanList = null;

//        1. 有心脏病,1次/180天
        //  1. 有冠心病
        if (gxbArray == null) {
            Gxb gxb = getBaseLogic(Gxb.class);
            gxbArray = gxb.getManagerDiseases();
        }
        if (nxgbArray == null) {
            Nxgb nxgb = getBaseLogic(Nxgb.class);
            nxgbArray = nxgb.getManagerDiseases();
        }

        List<InspectInfoBean> beanList_gxb = getCRPInspectInfo_GXB(gxbArray, itemName);
        if (null != beanList_gxb && beanList_gxb.size() > 0) {
            // The coronary helper's new list is adopted directly, and later beans are appended to
            // it.
            beanList = beanList_gxb;
        }
//        2. 有脑血管病；1次/180天
        //  2. 有脑血管病
        List<InspectInfoBean> beanList_nxgb = getCRPInspectInfo_Nxgb(nxgbArray, itemName);
        if (null != beanList_nxgb && beanList_nxgb.size() > 0) {
            if (null == beanList) {
                beanList = new ArrayList<>();
            }
            beanList.addAll(beanList_nxgb);
        }

        if (tnbArray == null) {
            Tnb tnbUtil = getBaseLogic(Tnb.class);
            tnbArray = tnbUtil.getManagerDiseases();
        }
//        3. 有糖尿病。1次/180天
        String frequency = "";
        String value = "";
        // Any of the three diabetes labels gives 1次/180天 with condition 糖尿病. Prediabetes labels
        // are not counted here.
        if (isContain("1型糖尿病", tnbArray) || isContain("2型糖尿病", tnbArray) || isContain("糖尿病！", tnbArray)) {
            frequency = "1次/180天";
            value = "糖尿病";
        }
        if (!TextUtils.isEmpty(frequency)) {
            if (null == beanList) {
                beanList = new ArrayList<>();
            }
            InspectInfoBean bean = getInspectInfoBean(frequency, value, itemName);
            beanList.add(bean);
        }
        return beanList;
    }

    /**
     * Uses the same label table and cycles as getHCYInspectInfo_Nxgb, so CRP and HCY give the same
     * cerebral reminder.
     */
    private List<InspectInfoBean> getCRPInspectInfo_Nxgb(String[] nxgbDiseases, String itemName) {

        List<InspectInfoBean> beanList = null;

        // 有脑血管病
        if (null != nxgbDiseases && nxgbDiseases.length != 0) {

            String frequency = "";
            String value = "";
            if (isContain("脑中风后遗症", nxgbDiseases) || isContain("脑中风后遗症！", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑中风后遗症";
            } else if (isContain("脑出血", nxgbDiseases) || isContain("脑出血！", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑出血";
            } else if (isContain("脑梗塞", nxgbDiseases) || isContain("脑梗塞！", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑梗塞";
            } else if (isContain("短暂性脑缺血发作", nxgbDiseases) || isContain("短暂性脑缺血发作！", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "短暂性脑缺血发作";
            } else if (isContain("脑供血不足", nxgbDiseases) || isContain("脑供血不足！", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑供血不足";
            } else if (isContain("脑动脉硬化", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑动脉硬化";
            } else if (isContain("脑血管病", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑血管病";
            } else if (isContain("脑血管病？", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑血管病风险极高";
            } else if (isContain("脑血管病高危", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑血管病风险高";
            }
            if (!TextUtils.isEmpty(frequency)) {
                beanList = new ArrayList<>();
                InspectInfoBean bean = getInspectInfoBean(frequency, value, itemName);
                beanList.add(bean);
            }
        }
        return beanList;
    }


    /**
     * Uses the same label table and cycles as getHCYInspectInfo_GXB.
     */
    private List<InspectInfoBean> getCRPInspectInfo_GXB(String[] gxbDiseases, String itemName) {

        List<InspectInfoBean> beanList = null;

        // 有冠心病
        String frequency = "";
        String value = "";
        if (isContain("冠心病术后", gxbDiseases)) {
            frequency = "1次/180天";
            value = "冠心病术后";
        } else if (isContain("心肌梗死", gxbDiseases) || isContain("心肌梗死！", gxbDiseases)) {
            frequency = "1次/180天";
            value = "心肌梗死";
        } else if (isContain("心绞痛", gxbDiseases) || isContain("心绞痛！", gxbDiseases)) {
            frequency = "1次/180天";
            value = "心绞痛";
        } else if (isContain("心肌缺血", gxbDiseases) || isContain("心肌缺血！", gxbDiseases)) {
            frequency = "1次/180天";
            value = "心肌缺血";
        } else if (isContain("冠心病", gxbDiseases)) {
            frequency = "1次/180天";
            value = "冠心病";
        } else if (isContain("冠心病？", gxbDiseases)) {
            frequency = "1次/180天";
            value = "冠心病风险极高";
        } else if (isContain("冠心病高危", gxbDiseases)) {
            frequency = "1次/180天";
            value = "冠心病风险高";
        }
        if (!TextUtils.isEmpty(frequency)) {
            beanList = new ArrayList<>();
            InspectInfoBean bean = getInspectInfoBean(frequency, value, itemName);
            beanList.add(bean);
        }
        return beanList;
    }

    /**
     * Confirmed or ！ 末梢神经炎 and the suspected label both give 1次/180天. mssjyDiseases is loaded only
     * here.
     */
    private List<InspectInfoBean> getNerveInspectInfo(String itemName) {


        if (mssjyDiseases == null) {
            Mssjy mssjy = getBaseLogic(Mssjy.class);
            mssjyDiseases = mssjy.getManagerDiseases();
        }

        List<InspectInfoBean> beanList = null;

        String frequency = "";
        String value = "";
        if (isContain("末梢神经炎", mssjyDiseases) || isContain("末梢神经炎！", mssjyDiseases)) {
            frequency = "1次/180天";
            value = "末梢神经炎";
        } else if (isContain("末梢神经炎？", mssjyDiseases)) {
            frequency = "1次/180天";
            value = "末梢神经炎风险极高";
        }
        if (!TextUtils.isEmpty(frequency)) {
            beanList = new ArrayList<>();
            InspectInfoBean bean = getInspectInfoBean(frequency, value, itemName);
            beanList.add(bean);
        }
        return beanList;
    }
	//获取血红蛋白的检查周期和项目
	private List<InspectInfoBean> getHBInspectInfo(String projectName) {
		// The renal and diabetic-foot blocks each add at most one bean. The list is created only
		// when a block matches, so null means neither did.
		List<InspectInfoBean> list = null;
		if (tnbsbArray == null) {
			Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
			 tnbsbArray = tnbsb.getManagerDiseases();
		}
		String condition = "";
		String cycle = "";
		if (tnbsbArray != null && tnbsbArray.length > 0) {
			if (isContain("尿毒症", tnbsbArray) || isContain("尿毒症！", tnbsbArray)) {
				condition = "尿毒症";
				// Uremia's bands are 60 or younger at 1次/90天 and older at 1次/30天. For example, age
				// 65 gives 1次/30天.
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
			if (!TextUtils.isEmpty(cycle)) {
				list = new ArrayList<>();
				InspectInfoBean bean = getInspectInfoBean(cycle, condition, projectName);
				list.add(bean);
			}
		}
			// tnbzArray is loaded here when no foot builder ran earlier for this object.
			if (tnbzArray == null) {
				Tnbz tnbz = getBaseLogic(Tnbz.class);
				tnbzArray = tnbz.getManagerDiseases();
			}
			//判断是否是糖尿病足
			if (tnbzArray != null && tnbzArray.length > 0) {
				condition = "";
				cycle = "";
				// Only foot grades 4 and 3 with ！ give 1次/30天. Lower grades add nothing to blood
				// routine.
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
				// Grades 2 and 1 give 1次/30天. Grade 0 and the plain and suspected labels give
				// 1次/90天, and the 高危 label gives 1次/180天. A list holding only 糖尿病足3级！ or a higher
				// grade gives null here.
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
				// Grade 4 gives 1次/30天, grades 3 to 1 give 1次/90天, and grade 0 down to the 高危
				// label give 1次/180天. The first match from the top decides.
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
		// Up to four beans come out, one each from the retinopathy, macular, nephropathy and
		// diabetes blocks. Each block runs independently, and the list is never null.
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
			// Stages 6 and 5 split at 80: over 80 gets 1次/180天, 80 or younger gets 1次/90天. Stages
			// 4 and 3 are fixed at 1次/180天, stages 2 and 1 at 1次/360天.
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
		
		condition = "";
		cycle = "";
		// 黄斑变性 and 黄斑变性？ are both reported as 黄斑变性 at 1次/180天.
		if (isContain("黄斑变性", tnbybArray) || isContain("黄斑变性？", tnbybArray)) {
			condition = "黄斑变性";
			cycle = "1次/180天";
		}
		if (!TextUtils.isEmpty(cycle)) {
			InspectInfoBean bean = getInspectInfoBean(cycle, condition, projectName);
			list.add(bean);
		}
		
		// tnbsbArray is loaded here if no renal builder has run yet. All five renal labels give
		// 1次/180天.
		if (tnbsbArray == null) {
			Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
			tnbsbArray = tnbsb.getManagerDiseases();
		}
		if (tnbsbArray != null && tnbsbArray.length > 0) {
			cycle = "";
			condition = "";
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
			// Type 1 is tested before type 2, and the generic 糖尿病！ label last. All three give
			// 1次/360天.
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
		
		// A gout or uric-acid bean and the age-dependent diabetes bean can both be added. The list
		// is never null.
		List<InspectInfoBean> list = new ArrayList<>();
		if (gnsArray == null) {
			Gns gnsUtil = getBaseLogic(Gns.class);
			gnsArray = gnsUtil.getManagerDiseases();
		}
		String condition = "";
		String cycle = "";
		// Seven labels, in priority order from 痛风缓解期 down to 高尿酸, all give 1次/90天, so the order
		// only chooses the text.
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



    /**
     * Returns null when the Gzss logic gives no labels or none match. Severe, confirmed, suspected
     * and osteopenia labels give 1次/180天, and only the 高危 label drops to 1次/360天. The 骨量减少 labels
     * are reported as 骨量低下.
     */
    private List<InspectInfoBean> getBMDInspectInfo(String projectName) {
        List<InspectInfoBean> beanList = null;
        //骨密度检查
        if (gzssArray == null) {
            Gzss gzss = getBaseLogic(Gzss.class);
            if (gzss != null)
                gzssArray = gzss.getManagerDiseases();
        }
        if (gzssArray == null || gzssArray.length == 0)
            return beanList;

        String suggestContent = "";
        String suggestCycle = "";
        if (isContain("严重骨质疏松", gzssArray) || isContain("严重骨质疏松！", gzssArray)) {
            suggestContent = "严重骨质疏松";
            suggestCycle = "1次/180天";
        } else if (isContain("骨质疏松", gzssArray) || isContain("骨质疏松！", gzssArray)) {
            suggestContent = "骨质疏松";
            suggestCycle = "1次/180天";
        } else if (isContain("骨质疏松？", gzssArray)) {
            suggestContent = "骨质疏松风险极高";
            suggestCycle = "1次/180天";
        } else if (isContain("骨量减少", gzssArray) || isContain("骨量减少！", gzssArray)) {
            suggestContent = "骨量低下";
            suggestCycle = "1次/180天";
        } else if (isContain("骨质疏松高危", gzssArray)) {
            suggestContent = "骨质疏松风险高";
            suggestCycle = "1次/360天";
        }
        if (!TextUtils.isEmpty(suggestCycle)) {
            beanList = new ArrayList<InspectInfoBean>();
            InspectInfoBean bean = getInspectInfoBean(suggestCycle, suggestContent, projectName);
            beanList.add(bean);
        }
        return  beanList;
    }

    /**
     * Concatenates the coronary, cerebral, lipid-value and diabetes helpers in that order. The
     * list is created by the first helper that returns non-null, so the result is null when all
     * four return null.
     */
    private List<InspectInfoBean> getBloodFatInspectInfo(String projectName) {
        List<InspectInfoBean> beanList = null;

        List<InspectInfoBean> beanList_gxb = getBloodFatByGxb(projectName);
        if (beanList_gxb != null) {
            beanList = new ArrayList<InspectInfoBean>();
            beanList.addAll(beanList_gxb);
        }

        List<InspectInfoBean> beanList_nxgb = getBloodFatByNxgb(projectName);
        if (beanList_nxgb != null) {
            if (beanList == null)
                beanList = new ArrayList<InspectInfoBean>();
            beanList.addAll(beanList_nxgb);
        }

        List<InspectInfoBean> beanList_highValue = getBloodFatByHigh(projectName);
        if (beanList_highValue != null) {
            if (beanList == null)
                beanList = new ArrayList<InspectInfoBean>();
            beanList.addAll(beanList_highValue);
        }

        List<InspectInfoBean> beanList_ByTnb = getBloodFatByTnb(projectName);
        if (beanList_ByTnb != null) {
            if (beanList == null)
                beanList = new ArrayList<InspectInfoBean>();
            beanList.addAll(beanList_ByTnb);
        }

        return beanList;
    }

    /**
     * 根据糖尿病判断血脂筛查频率
     */
    private List<InspectInfoBean> getBloodFatByTnb(String projectName) {
        List<InspectInfoBean> beanList = null;
        if (tnbArray == null) {
            Tnb tnbUtil = getBaseLogic(Tnb.class);
            if (tnbUtil != null)
                tnbArray = tnbUtil.getManagerDiseases();
        }
        if (tnbArray == null || tnbArray.length == 0)
            return beanList;

        String suggestCycle = "";
        String suggestContent = "";
        if (isContain("1型糖尿病", tnbArray) || isContain("2型糖尿病", tnbArray)
                || isContain("糖尿病！", tnbArray)) {
            // Over 80 gets 1次/360天, otherwise 1次/180天. These are the same bands as
            // getTnbCycleBean.
            if (age > 80) {
                suggestCycle = "1次/360天";
                suggestContent = "糖尿病";
            } else {
                suggestCycle = "1次/180天";
                suggestContent = "糖尿病";
            }
        }
        if (!TextUtils.isEmpty(suggestCycle)) {
            beanList = new ArrayList<InspectInfoBean>();
            InspectInfoBean bean = getInspectInfoBean(suggestCycle, suggestContent, projectName);
            beanList.add(bean);
        }
        return beanList;
    }

    /**
     * 根据高血脂判断血脂筛查频率
     */
    private List<InspectInfoBean> getBloodFatByHigh(String projectName) {
        List<InspectInfoBean> beanList = null;
        if (xzArray == null) {
            Xz xz = getBaseLogic(Xz.class);
            if (xz != null)
                xzArray = xz.getManagerDiseases();
        }
        if (xzArray == null || xzArray.length == 0)
            return beanList;

        String suggestCycle = "";
        String suggestContent = "";

        //高密度脂蛋白低
        if (isContain("高密度脂蛋白低！", xzArray)) {
            // HDL uses three bands: under 60 gets 1次/90天, 60 to 80 gets 1次/180天, above 80 gets
            // 1次/360天. For example, age 60 lands in the middle band.
            if (age < 60) {
                suggestContent = "高密度脂蛋白低";
                suggestCycle = "1次/90天";
            } else if (age <= 80) {
                suggestContent = "高密度脂蛋白低";
                suggestCycle = "1次/180天";
            } else {
                suggestContent = "高密度脂蛋白低";
                suggestCycle = "1次/360天";
            }
        }
        if (!TextUtils.isEmpty(suggestCycle)) {
            beanList = new ArrayList<InspectInfoBean>();
            InspectInfoBean bean = getInspectInfoBean(suggestCycle, suggestContent, projectName);
            beanList.add(bean);
        }


        //低密度脂蛋白升高
        suggestCycle = "";
        suggestContent = "";
        // The LDL, triglyceride and cholesterol blocks each reset the strings and may append one
        // more bean. Up to four beans can therefore come from the separate lipid labels.
        if (isContain("低密度脂蛋白中重度升高！", xzArray)) {
            if (age < 60) {
                suggestContent = "低密度脂蛋白中重度升高";
                suggestCycle = "1次/90天";
            } else {
                suggestContent = "低密度脂蛋白中重度升高";
                suggestCycle = "1次/180天";
            }
        } else if (isContain("低密度脂蛋白轻度升高！", xzArray)) {
            if (age <= 80) {
                suggestContent = "低密度脂蛋白轻度升高";
                suggestCycle = "1次/180天";
            } else {
                suggestContent = "低密度脂蛋白轻度升高";
                suggestCycle = "1次/360天";
            }
        } else if (isContain("低密度脂蛋白正常偏高！", xzArray)) {
            if (age <= 80) {
                suggestContent = "低密度脂蛋白正常偏高";
                suggestCycle = "1次/180天";
            } else {
                suggestContent = "低密度脂蛋白正常偏高";
                suggestCycle = "1次/360天";
            }
        }
        if (!TextUtils.isEmpty(suggestCycle)) {
            if (beanList == null)
                beanList = new ArrayList<InspectInfoBean>();
            InspectInfoBean bean = getInspectInfoBean(suggestCycle, suggestContent, projectName);
            beanList.add(bean);
        }
        //甘油三酯升高
        suggestCycle = "";
        suggestContent = "";
        // Severe and mild triglyceride labels split at 80. The moderate label uses the same three
        // bands as HDL.
        if (isContain("甘油三酯重度升高！", xzArray)) {
            if (age <= 80) {
                suggestContent = "甘油三酯重度升高";
                suggestCycle = "1次/90天";
            } else {
                suggestContent = "甘油三酯重度升高";
                suggestCycle = "1次/180天";
            }
        } else if (isContain("甘油三酯中度升高！", xzArray)) {
            if (age < 60) {
                suggestContent = "甘油三酯中度升高";
                suggestCycle = "1次/90天";
            } else if (age <= 80) {
                suggestContent = "甘油三酯中度升高";
                suggestCycle = "1次/180天";
            } else {
                suggestContent = "甘油三酯中度升高";
                suggestCycle = "1次/360天";
            }
        } else if (isContain("甘油三酯轻度升高！", xzArray)) {
            if (age <= 80) {
                suggestContent = "甘油三酯轻度升高";
                suggestCycle = "1次/180天";
            } else {
                suggestContent = "甘油三酯轻度升高";
                suggestCycle = "1次/360天";
            }
        }
        if (!TextUtils.isEmpty(suggestCycle)) {
            if (beanList == null)
                beanList = new ArrayList<InspectInfoBean>();
            InspectInfoBean bean = getInspectInfoBean(suggestCycle, suggestContent, projectName);
            beanList.add(bean);
        }
        //胆固醇升高
        suggestCycle = "";
        suggestContent = "";
        if (isContain("胆固醇中重度升高！", xzArray)) {
            if (age < 60) {
                suggestContent = "胆固醇中重度升高";
                suggestCycle = "1次/90天";
            } else {
                suggestContent = "胆固醇中重度升高";
                suggestCycle = "1次/180天";
            }
        } else if (isContain("胆固醇轻度升高！", xzArray)) {
            if (age <= 80) {
                suggestContent = "胆固醇轻度升高";
                suggestCycle = "1次/180天";
            } else {
                suggestContent = "胆固醇轻度升高";
                suggestCycle = "1次/360天";
            }
        }
        if (!TextUtils.isEmpty(suggestCycle)) {
            if (beanList == null)
                beanList = new ArrayList<InspectInfoBean>();
            InspectInfoBean bean = getInspectInfoBean(suggestCycle, suggestContent, projectName);
            beanList.add(bean);
        }

        //高血脂
        if (beanList == null) {
            // The general 高血脂(血脂异常) label is considered only when no specific lipid bean was
            // added, so it never appears alongside them.
            suggestCycle = "";
            suggestContent = "";
            if (isContain("高血脂(血脂异常)", xzArray)) {
                if (age < 60) {
                    suggestContent = "高血脂";
                    suggestCycle = "1次/90天";
                } else if (age <= 80) {
                    suggestContent = "高血脂";
                    suggestCycle = "1次/180天";
                } else {
                    suggestContent = "高血脂";
                    suggestCycle = "1次/360天";
                }
            }
            if (!TextUtils.isEmpty(suggestCycle)) {
                beanList = new ArrayList<InspectInfoBean>();
                InspectInfoBean bean = getInspectInfoBean(suggestCycle, suggestContent, projectName);
                beanList.add(bean);
            }
        }
        return  beanList;
    }

    /**
     * 根据脑血管病判断血脂筛查频率
     */
    private List<InspectInfoBean> getBloodFatByNxgb(String projectName) {
        List<InspectInfoBean> beanList = null;
        if (nxgbArray == null) {
            Nxgb nxgb = getBaseLogic(Nxgb.class);
            if (nxgb != null)
                nxgbArray = nxgb.getManagerDiseases();
        }
        if (nxgbArray == null || nxgbArray.length == 0)
            return beanList;

        String suggestContent = "";
        String suggestCycle = "";
        // Confirmed cerebral labels split at 60: under 60 gets 1次/90天, otherwise 1次/180天. The
        // remaining labels use 1次/180天 at any age.
        if (isContain("脑中风后遗症", nxgbArray) || isContain("脑中风后遗症！", nxgbArray)) {
            if (age < 60) {
                suggestContent = "脑中风后遗症";
                suggestCycle = "1次/90天";
            } else {
                suggestContent = "脑中风后遗症";
                suggestCycle = "1次/180天";
            }
        } else if (isContain("脑出血", nxgbArray) || isContain("脑出血！", nxgbArray)) {
            if (age < 60) {
                suggestContent = "脑出血";
                suggestCycle = "1次/90天";
            } else {
                suggestContent = "脑出血";
                suggestCycle = "1次/180天";
            }
        } else if (isContain("脑梗塞", nxgbArray) || isContain("脑梗塞！", nxgbArray)) {
            if (age < 60) {
                suggestContent = "脑梗塞";
                suggestCycle = "1次/90天";
            } else {
                suggestContent = "脑梗塞";
                suggestCycle = "1次/180天";
            }
        } else if (isContain("短暂性脑缺血发作", nxgbArray) || isContain("短暂性脑缺血发作！", nxgbArray)) {
            if (age < 60) {
                suggestContent = "短暂性脑缺血发作";
                suggestCycle = "1次/90天";
            } else {
                suggestContent = "短暂性脑缺血发作";
                suggestCycle = "1次/180天";
            }
        } else if (isContain("脑供血不足", nxgbArray) || isContain("脑供血不足！", nxgbArray)) {
            if (age < 60) {
                suggestContent = "脑供血不足";
                suggestCycle = "1次/90天";
            } else {
                suggestContent = "脑供血不足";
                suggestCycle = "1次/180天";
            }
        } else if (isContain("脑动脉硬化", nxgbArray)) {
            suggestContent = "脑动脉硬化";
            suggestCycle = "1次/180天";
        } else if (isContain("脑血管病", nxgbArray)) {
            suggestContent = "脑血管病";
            suggestCycle = "1次/180天";
        } else if (isContain("脑血管病？", nxgbArray)) {
            suggestContent = "脑血管病风险极高";
            suggestCycle = "1次/180天";
        } else if (isContain("脑血管病高危", nxgbArray)) {
            suggestContent = "脑血管病风险高";
            suggestCycle = "1次/180天";
        }
        if (!TextUtils.isEmpty(suggestCycle)) {
            beanList = new ArrayList<InspectInfoBean>();
            InspectInfoBean bean = getInspectInfoBean(suggestCycle, suggestContent, projectName);
            beanList.add(bean);
        }
        return  beanList;
    }


        /**
         * 血脂异常
         */
        private List<InspectInfoBean> getBloodFatByGxb(String projectName){

            if(gxbArray == null) {
                Gxb gxb = getBaseLogic(Gxb.class);
                gxbArray = gxb.getManagerDiseases();
            }
            String name = "";
            String cycle = "";

            // This chain tests 心肌缺血 before 心绞痛, unlike the heart-rate and ECG builders. A list
            // holding both therefore yields 心肌缺血 at 1次/180天.
            if(isContain("冠心病术后", gxbArray)) {
                name = "冠心病术后";
                cycle = "1次/180天";
            } else if (isContain("心肌梗死", gxbArray) || isContain("心肌梗死！", gxbArray))   {
                // Infarction: 60 or younger gets 1次/90天, 61 to 80 gets 1次/180天, over 80 gets
                // 1次/90天.
                if (age <= 60) {
                    name = "心肌梗死";
                    cycle = "1次/90天";
                } else if (age <= 80) {
                    name = "心肌梗死";
                    cycle = "1次/180天";
                } else {
                    name = "心肌梗死";
                    cycle = "1次/90天";
                }
            } else if (isContain("心肌缺血", gxbArray) || isContain("心肌缺血！", gxbArray)) {
                name = "心肌缺血";
                cycle = "1次/180天";
            } else if (isContain("心绞痛", gxbArray) || isContain("心绞痛！", gxbArray)) {
                // Angina uses age < 60, so age 60 gets 1次/180天.
                if (age < 60) {
                    name = "心绞痛";
                    cycle = "1次/90天";
                } else {
                    name = "心绞痛";
                    cycle = "1次/180天";
                }
            } else if (isContain("冠心病", gxbArray)) {
                name = "冠心病";
                cycle = "1次/180天";
            } else if (isContain("冠心病？", gxbArray)) {
                name = "冠心病风险极高";
                cycle = "1次/180天";
            } else if (isContain("冠心病高危", gxbArray)) {
                name = "冠心病风险高";
                cycle = "1次/180天";
            }

            List<InspectInfoBean> list = null;
            if(!TextUtils.isEmpty(cycle)) {
                list = new ArrayList<InspectInfoBean>();
                InspectInfoBean item = getInspectInfoBean(cycle, name, projectName);
                list.add(item);
            }
            return list;
        }
        /**
         *
         * @方法名：getHBALCInspectInfo
         * @功能描述：糖尿病及糖尿病前期
         */
        private List<InspectInfoBean> getHBALCInspectInfo(String projectName){
            if(tnbArray == null) {
                Tnb tnbUtil = getBaseLogic(Tnb.class);
                tnbArray = tnbUtil.getManagerDiseases();
            }
            List<InspectInfoBean> list = null;
            if(tnbArray != null && tnbArray.length != 0) {
                String name = "";
                String cycle = "";
                // Confirmed diabetes (type 1, type 2 or 糖尿病！) is tested before prediabetes, and
                // both give 1次/90天. The result is null when neither matches.
                if(isContain("1型糖尿病", tnbArray) || isContain("2型糖尿病", tnbArray) || isContain("糖尿病！", tnbArray)) {
                    name = "糖尿病";
                    cycle = "1次/90天";
                } else if(isContain("糖尿病前期", tnbArray) || isContain("糖尿病前期！", tnbArray)) {
                    name = "糖尿病前期";
                    cycle = "1次/90天";
                }
                if(!TextUtils.isEmpty(cycle)) {
                    list = new ArrayList<InspectInfoBean>();
                    InspectInfoBean item =  getInspectInfoBean(cycle, name, projectName);
                    list.add(item);
                }
            }
            return list;
        }
        /**
         * 腰围
         */
        private List<InspectInfoBean> getWaistlineInspectInfo(String projectName){

            List<InspectInfoBean> list = null;
            if(ywArray == null) {
               Yw ywUtil = getBaseLogic(Yw.class);
                ywArray = ywUtil.getManagerDiseases();
            }
            String name = "";
            String cycle = "";
            String explain = "";
            // Grade 1 is tested before grades 2 and 3, and all three give 1次/30天. Any other case,
            // including an empty label list, falls to 无腹型肥胖 at 1次/90天, so this builder always
            // returns one bean.
            if(isContain("腹型肥胖1级！", ywArray)) {
                cycle = "1次/30天";
                name = "腹型肥胖1级";
            } else if(isContain("腹型肥胖2级！", ywArray)) {
                cycle = "1次/30天";
                name = "腹型肥胖2级";
            } else if(isContain("腹型肥胖3级！",ywArray)){
                cycle = "1次/30天";
                name = "腹型肥胖3级";
            } else {
                cycle = "1次/90天";
                name = "无腹型肥胖";
            }

            if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(cycle)) {
                list = new ArrayList<>();
                InspectInfoBean item = getInspectInfoBean(cycle, name, projectName);
                // explain is never changed from the empty string, so the bean's explanation is set
                // to empty.
                item.setExplain(explain);
                list.add(item);
            }
            return list;
        }
    /**
     * 体重
     */
    private List<InspectInfoBean> getWeightInspectInfo(String projectName){

        // Both the renal and heart-function arrays are loaded before the combined check below
        // reads them.
        if(tnbsbArray == null) {
            Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
            tnbsbArray = tnbsb.getManagerDiseases();
        }
        if(xgnArray == null) {
            Xgn xgn = getBaseLogic(Xgn.class);
            xgnArray =  xgn.getManagerDiseases();
        }
        List<InspectInfoBean> list = null;
        //<editor-fold desc="心功能4级或3级">
        if(isContain("心功能4级", xgnArray) || isContain("心功能3级", xgnArray)) {
            // Heart-function grade 3 or 4 combined with uremia or nephropathy stage 5 or 4 gives
            // one daily reminder naming both, for example 心功能4级、尿毒症, and the method returns at
            // once.
            String name = "";
            String xinStr = "";
            if(isContain("心功能4级", xgnArray)) {
                xinStr = "心功能4级";
            } else if(isContain("心功能3级", xgnArray)) {
                xinStr = "心功能3级";
            }

            if(isContain("尿毒症", tnbsbArray) || isContain("尿毒症！", tnbsbArray)) {
                name = "尿毒症";
            } else if (isContain("糖尿病肾病5期", tnbsbArray) || isContain("糖尿病肾病5期！", tnbsbArray)) {
                name = "糖尿病肾病5期";
            } else if (isContain("糖尿病肾病4期", tnbsbArray) || isContain("糖尿病肾病4期！", tnbsbArray)) {
                name = "糖尿病肾病4期";
            }

            // Without a matching renal label the combined case is skipped. The chain below still
            // gives a daily reminder for grade 3 or 4 alone.
            if(!TextUtils.isEmpty(name)) {
                String cycle = "1次/1天";
                String explain = "心功能异常、糖尿病肾病或尿毒症时，常有水钠潴留、水肿，体重会明显增加。密切监测体重，有助于及时了解病情变化。";
                name = xinStr+"、"+name;
                list = new ArrayList<InspectInfoBean>();
                InspectInfoBean item = getInspectInfoBean(cycle, name, projectName);
                item.setExplain(explain);
                list.add(item);
                return list;
            }
        }
        //</editor-fold>
        //<editor-fold desc="按肾病、心功能及BMI确定周期">
        String cycle = "";
        String name = "";
        String explain = "";
        // Priority is uremia, stage 5, heart grade 4, heart grade 3, then stage 4, each at 1次/1天
        // with its own explanation. The BMI grade is used only when none of these match.
        if(isContain("尿毒症", tnbsbArray) || isContain("尿毒症！", tnbsbArray)) {
            name = "尿毒症";
            cycle = "1次/1天";
            explain = "尿毒症时，肾脏衰竭，水液及毒素不能排出，必须透析，监测体重可以了解水钠潴留情况，有助于制定透析间隔周期，防止病情加重。";
        } else if(isContain("糖尿病肾病5期", tnbsbArray) || isContain("糖尿病肾病5期！", tnbsbArray)) {
            explain = "肾病5期，肾功能逐渐衰竭，尿量减少、水钠潴留，导致体重明显增加，密切监测体重，可及时了解病情变化情况，防止病情继续恶化！";
            cycle = "1次/1天";
            name = "糖尿病肾病5期";
        } else if(isContain("心功能4级", xgnArray)) {
            explain = "心衰严重时，常有水钠潴留、水肿，使体重明显增加。密切监测体重，有助于及时了解病情变化，防止心衰恶化。";
            cycle = "1次/1天";
            name = "心功能4级";
        } else if(isContain("心功能3级", xgnArray)) {
            explain = "心功能不全，易引发水肿，使体重增加。密切监测体重，可及时发现体内水钠潴留情况，利于早期控制，防止病情加重。";
            cycle = "1次/1天";
            name = "心功能3级";
        } else if(isContain("糖尿病肾病4期", tnbsbArray) || isContain("糖尿病肾病4期！", tnbsbArray)) {
            explain = "肾病4期，肾功能进一步下降，易引发水钠潴留，出现水肿、体重增加，监测体重有助于早期发现，及时治疗。";
            cycle = "1次/1天";
            name = "糖尿病肾病4期";
        } else {
            // getRelust() is called without arguments here. The three obese grades give 1次/3天, 超重
            // and 消瘦 give 1次/7天, and any other result, including a missing logic, gives 体重正常 at
            // 1次/30天.
            BMIIndicatorStandard bmiLogic = getBaseLogic(BMIIndicatorStandard.class);
            String relust = "";
            if(bmiLogic != null) {
                relust = bmiLogic.getRelust();
            }
            if("轻中度肥胖".equals(relust)) {
                explain = "肥胖是“万病之源”，与糖尿病、心血管疾病高度相关，定期测体重，可早发现、治疗相关疾病。";
                cycle = "1次/3天";
                name = "轻中度肥胖";
            } else if("重度肥胖".equals(relust)) {
                explain = "肥胖是“万病之源”，与糖尿病、心血管疾病高度相关，定期测体重，可早发现、治疗相关疾病。";
                cycle = "1次/3天";
                name = "重度肥胖";
            } else if("极重度肥胖".equals(relust)) {
                explain = "肥胖是“万病之源”，与糖尿病、心血管疾病高度相关，定期测体重，可早发现、治疗相关疾病。";
                cycle = "1次/3天";
                name = "极重度肥胖";
            } else if("超重".equals(relust)) {
                explain = "体重超标者，发生慢性病的风险高，定期测体重，有利于体重控制、早发现和治疗相关疾病。";
                cycle = "1次/7天";
                name = "超重";
            } else if("消瘦".equals(relust)){
                explain = "体重偏低者体力差、免疫力弱，容易患多种疾病，定期测体重，可监测健康状态，早发现疾病。";
                cycle = "1次/7天";
                name = "消瘦";
            } else {
                explain = "体重是健康的风向标，体重过低、过高都不健康。定期测体重，可早发现身体异常，预防疾病。";
                cycle = "1次/30天";
                name = "体重正常";
            }
        }
        //</editor-fold>

        if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(cycle)) {
            // Every branch above sets both name and cycle, so the method always returns exactly
            // one bean.
            list = new ArrayList<InspectInfoBean>();
            InspectInfoBean item = getInspectInfoBean(cycle, name, projectName);
            item.setExplain(explain);
            list.add(item);
        }
        return list;
    }

	// Collects related diseases and the blood-pressure level to pick the blood-pressure inspection plan.
	private List<InspectInfoBean> getBPInspectInfo1(String projectName) {
		// Builds one blood-pressure bean from the related diseases and the Xy logic's isDisease
		// checks. myDisease ends with 、 after each group it names.
		Xy xyUtil = getBaseLogic(Xy.class);
		Tnb tnbUtil = getBaseLogic(Tnb.class);
		String myDisease = "";
		if (gxbArray == null) {
			Gxb gxbUtil = getBaseLogic(Gxb.class);
			if (gxbUtil != null) {
				gxbArray = gxbUtil.getManagerDiseases();
			}
		}
		// Coronary labels other than the suspected and risk ones add 冠心病、. The cerebral, renal and
		// retinal tests below follow the same pattern with their own groups.
		if (isContain("冠心病术后", gxbArray) || isContain("心肌梗死", gxbArray) || isContain("心肌梗死！", gxbArray) || isContain("心绞痛", gxbArray) || isContain("心绞痛！", gxbArray) || isContain("心肌缺血", gxbArray) || isContain("冠心病", gxbArray)) {
			myDisease += "冠心病、";
		}

		if (nxgbArray == null) {
			Nxgb nxgbUtil = getBaseLogic(Nxgb.class);
			if (nxgbUtil != null) {
				nxgbArray = nxgbUtil.getManagerDiseases();
			}
		}
		if (isContain("脑中风后遗症", nxgbArray) || isContain("脑中风后遗症！", nxgbArray) || isContain("脑出血", nxgbArray) || isContain("脑梗塞", nxgbArray) || isContain("脑梗塞！", nxgbArray)
			|| isContain("短暂性脑缺血发作", nxgbArray) || isContain("短暂性脑缺血发作！", nxgbArray) || isContain("脑供血不足", nxgbArray) || isContain("脑供血不足！", nxgbArray) || isContain("脑动脉硬化", nxgbArray)
			|| isContain("脑血管病", nxgbArray)) {
			myDisease += "脑血管病、";
		}
		if (tnbsbArray == null) {
			Tnbsb tnbsbUtil = getBaseLogic(Tnbsb.class);
			if (tnbsbUtil != null) {
				tnbsbArray = tnbsbUtil.getManagerDiseases();
			}
		}
		if (isContain("尿毒症", tnbsbArray) || isContain("尿毒症！", tnbsbArray) || isContain("糖尿病肾病5期", tnbsbArray) || isContain("糖尿病肾病5期！", tnbsbArray) || isContain("糖尿病肾病4期", tnbsbArray)
			|| isContain("糖尿病肾病4期！", tnbsbArray) || isContain("糖尿病肾病3期", tnbsbArray) || isContain("糖尿病肾病3期！", tnbsbArray) || isContain("糖尿病肾病", tnbsbArray)) {
			myDisease += "糖尿病肾病、";
		}
		if (tnbybArray == null) {
			Tnbyb tnbybUtil = getBaseLogic(Tnbyb.class);
			if (tnbybUtil != null) {
				tnbybArray = tnbybUtil.getManagerDiseases();
			}
		}
		if (isContain("视网膜病变6期", tnbybArray) || isContain("视网膜病变6期！", tnbybArray) || isContain("视网膜病变5期", tnbybArray) || isContain("视网膜病变5期！", tnbybArray) || isContain("视网膜病变4期", tnbybArray)
			|| isContain("视网膜病变4期！", tnbybArray) || isContain("视网膜病变3期", tnbybArray) || isContain("视网膜病变3期！", tnbybArray) || isContain("视网膜病变2期", tnbybArray) || isContain("视网膜病变2期！", tnbybArray)
			|| isContain("视网膜病变1期", tnbybArray) || isContain("视网膜病变1期！", tnbybArray) || isContain("视网膜病变", tnbybArray)) {
			myDisease += "视网膜病变、";
		}

		String inspectProject = projectName;
		String condition = "";
		String inspectPeriod = "";
		String bpLevel = "";
		String inspectExplain = "";
		if (null != xyUtil) {
			if (!TextUtils.isEmpty(myDisease)) {
				// The substring drops the trailing 、, so 冠心病、脑血管病、 becomes 冠心病、脑血管病 for the
				// explanation.
				String sDis = myDisease.substring(0, myDisease.length() - 1);

				// With related diseases, every blood-pressure level gives 1次/1天, and only the
				// explanation text changes.
				if (xyUtil.isDisease("收缩压重度升高！") || xyUtil.isDisease("舒张压重度升高！")) {
					bpLevel = "血压重度升高";
					inspectPeriod = "1次/1天";
					inspectExplain = "由于您血压重度升高，且有" + sDis + "，建议您每天至少监测1次血压，以防止心脑血管意外。";
				} else if (xyUtil.isDisease("收缩压中度升高！") || xyUtil.isDisease("舒张压中度升高！")) {
					bpLevel = "血压中度升高";
					inspectPeriod = "1次/1天";
					inspectExplain = "由于您血压中度升高，且有" + sDis + "，故建议您每天监至少测1次血压。";

				} else if (xyUtil.isDisease("收缩压轻度升高！") || xyUtil.isDisease("舒张压轻度升高！")) {
					bpLevel = "血压轻度升高";
					inspectPeriod = "1次/1天";
					inspectExplain = "由于您血压轻度升高，且有" + sDis + "，故建议您每天监至少测1次血压。";
				} else if (xyUtil.isDisease("高血压")) {
					bpLevel = "高血压";
					inspectPeriod = "1次/1天";
					inspectExplain = "由于您血压轻度升高，且有" + sDis + "，故建议您每天监至少测1次血压。";
				}
			} else {
				// Without related diseases, mild elevation still uses 1次/1天, while plain 高血压
				// relaxes to 1次/2天.
				if (xyUtil.isDisease("收缩压重度升高！") || xyUtil.isDisease("舒张压重度升高！")) {
					bpLevel = "血压重度升高";
					inspectPeriod = "1次/1天";
					inspectExplain = "由于您血压已重度升高，故建议您每天至少监测1次血压，以防止心脑血管意外。";
				} else if (xyUtil.isDisease("收缩压中度升高！") || xyUtil.isDisease("舒张压中度升高！")) {
					bpLevel = "血压中度升高";
					inspectPeriod = "1次/1天";
					inspectExplain = "由于您血压已中度升高，建议您每天至少监测1次血压。";
				} else if (xyUtil.isDisease("收缩压轻度升高！") || xyUtil.isDisease("舒张压轻度升高！")) {
					bpLevel = "血压轻度升高";
					inspectPeriod = "1次/1天";
					inspectExplain = "由于您血压轻度升高，建议您每周至少监测3次血压。";
				} else if (xyUtil.isDisease("高血压")) {
					bpLevel = "高血压";
					inspectPeriod = "1次/2天";
					inspectExplain = "您的血压已经升高，却还不知道程度，建议您尽快测量血压，我们帮您评估程度";

				}
			}
		}

		// condition joins the disease text and the level directly, and the trailing 、 of myDisease
		// becomes the separator. For example, 冠心病、 plus 血压重度升高 gives 冠心病、血压重度升高.
		if (!TextUtils.isEmpty(bpLevel)) {
			if (!TextUtils.isEmpty(myDisease)) {
				condition = myDisease + bpLevel;
			} else {
				condition = bpLevel;
			}
		} else {
			// Related diseases without any pressure level give a weekly reminder, with the disease
			// text as the condition.
			if (!TextUtils.isEmpty(myDisease)) {
				condition = myDisease;
				inspectPeriod = "1次/7天";
				String sDis = myDisease.substring(0, myDisease.length() - 1);
				inspectExplain = "您虽没有高血压病，但由于有" + sDis + "，其病情与血压密切相关，故建议您每周监测1次血压。";

			} else {
				// As a last case, any non-empty Tnb label list gives 1次/30天 labelled 糖尿病, not only
				// a confirmed diabetes label.
				String tnb = "";
				if (null != tnbUtil) {
					if (tnbArray == null) {
						tnbArray = tnbUtil.getManagerDiseases();
					}
					if (tnbArray != null && tnbArray.length > 0) {
						tnb = "糖尿病";
					}
				}
				if (!TextUtils.isEmpty(tnb)) {
					condition = tnb;
					inspectPeriod = "1次/30天";
					inspectExplain = "您虽没有高血压病，但糖尿病极易发生大血管病变，故建议您每月监测1次血压。";
				}
			}
		}

		if (!TextUtils.isEmpty(inspectPeriod)) {
			InspectInfoBean infoBean = getInspectInfoBean(inspectPeriod, condition, inspectProject);
			infoBean.setExplain(inspectExplain);

			List<InspectInfoBean> beans = new ArrayList<>();
			beans.add(infoBean);
			return beans;
		}

		// Null when no case above set a period.
		return null;
	}

	/**
	 * 检查/检验复查周期工具
	 */
	
	/**
	 * 高血压复查周期
	 */
	 private List<InspectInfoBean> getBPInspectInfo(String projectName)
    {
    	String cycle="";
    	String condition="";
    	String exlain="";
    	String gxybcause = "";
    	
    	
    	if(gxyDiseases==null){
    		Xy xyUtil=getBaseLogic(Xy.class);
    		gxyDiseases = xyUtil.getManagerDiseases();
    	}
    	
    	// gxybcause 保留末尾的“、”，以便后面与 condition 拼接；说明文字中使用去掉末尾的 myDisease
    	if(isContain("收缩压重度升高！",gxyDiseases)||isContain("舒张压重度升高！",gxyDiseases)){//重度高血压
    		// Severe or moderate elevation gives 1次/1天 whether or not related diseases exist. The
    		// related diseases change only the explanation text.
    		condition = "血压重度升高";
    		gxybcause = getBPDisease();
    		if(TextUtils.isEmpty(gxybcause)){
    			cycle = "1次/1天";
    			exlain = "由于您血压已重度升高，故建议您每天至少监测1次血压，以防止心脑血管意外。";
    		}else{
    			String myDisease = gxybcause.substring(0, gxybcause.length()-1);
    			cycle = "1次/1天";
    			exlain = "由于您血压重度升高，且有"+myDisease+"，建议您每天至少监测1次血压，以防止心脑血管意外。";
    		}
    		
    	}else if(isContain("收缩压中度升高！",gxyDiseases)||isContain("舒张压中度升高！",gxyDiseases)){//中度高血压
    		condition = "血压中度升高";
    		gxybcause = getBPDisease();
    		if(TextUtils.isEmpty(gxybcause)){
    			cycle = "1次/1天";
    			exlain = "由于您血压已中度升高，建议您每天至少监测1次血压。";
    		}
    		else{
    			String myDisease = gxybcause.substring(0, gxybcause.length()-1);
    			cycle = "1次/1天";
    			exlain = "由于您血压中度升高，且有"+myDisease+"，故建议您每天监至少测1次血压。";
    		}
    	}else if(isContain("收缩压轻度升高！",gxyDiseases)||isContain("舒张压轻度升高！",gxyDiseases)){//轻度高血压
    		condition = "血压轻度升高";
    		gxybcause = getBPDisease();
    		if(TextUtils.isEmpty(gxybcause)){
    			// Mild elevation without related diseases relaxes to 1次/2天. With related diseases
    			// it stays daily.
    			cycle = "1次/2天";
    			exlain = "由于您血压轻度升高，建议您每周至少监测3次血压。";
    		}
    		else{
    			String myDisease = gxybcause.substring(0, gxybcause.length()-1);
    			cycle = "1次/1天";
    			exlain = "由于您血压轻度升高，且有"+myDisease+"，故建议您每天监测1次血压。";
    		}
    	}else if(isContain("高血压",gxyDiseases)||isContain("高血压1级！",gxyDiseases)||isContain("高血压2级！",gxyDiseases)
    			||isContain("高血压3级！",gxyDiseases)||isContain("高血压1级",gxyDiseases)||isContain("高血压2级",gxyDiseases)
    			||isContain("高血压3级",gxyDiseases)){//高血压
    		condition = "高血压";
    		// For a 高血压 label without a measured level, the latest values under AI-00000382 and
    		// AI-00000383 decide. Both being empty counts as no recent reading.
    		String wuwsf=getItemValuesLatest().get("AI-00000382");
    		String wuwsnf =getItemValuesLatest().get("AI-00000383");
    			if(TextUtils.isEmpty(wuwsf)&&TextUtils.isEmpty(wuwsnf)){//没有最近的血压记录
    				gxybcause = getBPDisease();
    				if(TextUtils.isEmpty(gxybcause)){
    					cycle="1次/2天";
    	                exlain="及早明确血压程度有助于您更好的控制与达标，故建议您及时测量血压，以便帮您评估程度。";
    	    		}
    	    		else{
    	    			String myDisease = gxybcause.substring(0, gxybcause.length()-1);
    	    			cycle = "1次/1天";
    	    			exlain = "您有高血压，且有"+myDisease+"，故建议您尽快测量血压，并参与管理。";
    	    		}
    	        }
    	        else{        //有最近的血压记录
    	        	gxybcause = getBPDisease();
        			if(TextUtils.isEmpty(gxybcause)){
        				// A recent reading and no related disease relaxes to 1次/7天. Any related
        				// disease keeps the reminder daily.
        				cycle="1次/7天";
        	            exlain="您有高血压病，虽然最近控制较好，也应每周测1次血压。";
        			}
        			else{
        				String myDisease = gxybcause.substring(0, gxybcause.length()-1);
        				cycle="1次/1天";
        				exlain = "虽然您最近血压控制较好，但您有"+myDisease+"，所以您仍应您每天测血压，并参与管理。";
        			}
    		}
    	}
    	else{//无高血压
        	// Without any hypertension label, related diseases or a diabetes label still give
        	// 1次/30天. gxybcause then keeps its trailing 、 or becomes 糖尿病.
        	gxybcause = getBPDisease();
        	if(!TextUtils.isEmpty(gxybcause)){
        		String myDisease = gxybcause.substring(0, gxybcause.length()-1);
        		cycle = "1次/30天";
        		exlain ="您虽没有高血压病，但由于有"+myDisease+"，其病情与血压密切相关，故建议您每月监测1次血压。";
        	}else if(isHaveTnb()){
        		gxybcause="糖尿病";
        		cycle="1次/30天";
        		exlain="您虽没有高血压病，但糖尿病极易发生大血管病变，故建议您每月监测1次血压。";
        	}
        }
    	
        // condition is empty in the no-hypertension branch, so gxybcause alone becomes the bean's
        // condition there. Otherwise the level is appended: 冠心病、 plus 血压重度升高 gives 冠心病、血压重度升高, and
        // with no related disease only the level remains.
        if (!TextUtils.isEmpty(condition)) {
        	gxybcause=gxybcause+condition;
		}
        
        List<InspectInfoBean>beans= null;
        // cycle stays empty only when there is no hypertension label, no related disease and no
        // diabetes or prediabetes label. In that case null is returned.
        if (!TextUtils.isEmpty(cycle)) {
        	InspectInfoBean inspectInfoBean =  getInspectInfoBean( cycle,  gxybcause,  projectName);
        	inspectInfoBean.setExplain(exlain);
        	beans=new ArrayList<InspectInfoBean>();
        	beans.add(inspectInfoBean);
        	
		}
        
        return beans;
    
    }
	 
	 /**
	  * True for type 1, type 2, 糖尿病！ or either prediabetes label. It loads tnbArray first if no
	  * builder has done so.
	  */
	 private boolean isHaveTnb(){
		 if(tnbArray==null){
			 Tnb diseaseUtil = getBaseLogic(Tnb.class);
			 if (diseaseUtil != null) {
				 tnbArray = diseaseUtil.getManagerDiseases();
			 }
		 }
		return  isContain("2型糖尿病",tnbArray)||isContain( "1型糖尿病", tnbArray)
				 || isContain("糖尿病！", tnbArray) || isContain("糖尿病前期", tnbArray)|| isContain("糖尿病前期！", tnbArray);
	 }
	 
	 /**
	  * Appends 冠心病、, 脑血管病、, 糖尿病肾病、 and 视网膜病变、 in that fixed order, once per group found. For
	  * example, coronary plus retinal labels give 冠心病、视网膜病变、. An empty string means none. Callers
	  * strip the last character before using the text in sentences, so any non-empty result must
	  * keep ending with 、. As a side effect it loads the four label arrays it reads.
	  */
	 private String getBPDisease(){
		 String gxybcause="";
		 
		 if(gxbArray==null){
			 Gxb gxbUtil = getBaseLogic(Gxb.class);
			 if (gxbUtil != null) {
				 gxbArray = gxbUtil.getManagerDiseases();
			 } 
		 }
		 	if (isContain("冠心病术后", gxbArray)
					|| isContain("心肌梗死", gxbArray)
					|| isContain("心肌梗死！", gxbArray)
					|| isContain("心绞痛", gxbArray)
					|| isContain("心绞痛！", gxbArray)
					|| isContain("心肌缺血", gxbArray)
					|| isContain("冠心病", gxbArray)) {
				gxybcause = gxybcause + "冠心病、";
			}
			
			if(nxgbArray==null){
				 Nxgb nxgbUtil = getBaseLogic(Nxgb.class);
				 if (nxgbUtil != null) {
					 nxgbArray = nxgbUtil.getManagerDiseases();
				 } 
			 }
			if (isContain("脑中风后遗症", nxgbArray)
					|| isContain("脑中风后遗症！", nxgbArray)
					|| isContain("脑出血", nxgbArray)
					|| isContain("脑梗塞", nxgbArray)
					|| isContain("脑梗塞！", nxgbArray)
					|| isContain("短暂性脑缺血发作", nxgbArray)
					|| isContain("短暂性脑缺血发作！", nxgbArray)
					|| isContain("脑供血不足", nxgbArray)
					|| isContain("脑供血不足！", nxgbArray)
					|| isContain("脑动脉硬化", nxgbArray)
					|| isContain("脑血管病", nxgbArray)) {
				gxybcause = gxybcause + "脑血管病、";
			}
			
			if(tnbsbArray==null){
				 Tnbsb tnbsbUtil = getBaseLogic(Tnbsb.class);
				 if (tnbsbUtil != null) {
					 tnbsbArray = tnbsbUtil.getManagerDiseases();
				 } 
			 }
			if (isContain("尿毒症", tnbsbArray)
					|| isContain("尿毒症！", tnbsbArray)
					|| isContain("糖尿病肾病5期", tnbsbArray)
					|| isContain("糖尿病肾病5期！", tnbsbArray)
					|| isContain("糖尿病肾病4期", tnbsbArray)
					|| isContain("糖尿病肾病4期！", tnbsbArray)
					|| isContain("糖尿病肾病3期", tnbsbArray)
					|| isContain("糖尿病肾病3期！", tnbsbArray)
					|| isContain("糖尿病肾病", tnbsbArray)) {
				gxybcause = gxybcause + "糖尿病肾病、";
			}
			
			if(tnbybArray==null){
				 Tnbyb tnbybUtil = getBaseLogic(Tnbyb.class);
				 if (tnbybUtil != null) {
					 tnbybArray = tnbybUtil.getManagerDiseases();
				 } 
			 }
			if (isContain("视网膜病变6期", tnbybArray)
					|| isContain("视网膜病变6期！", tnbybArray)
					|| isContain("视网膜病变5期", tnbybArray)
					|| isContain("视网膜病变5期！", tnbybArray)
					|| isContain("视网膜病变4期", tnbybArray)
					|| isContain("视网膜病变4期！", tnbybArray)
					|| isContain("视网膜病变3期", tnbybArray)
					|| isContain("视网膜病变3期！", tnbybArray)
					|| isContain("视网膜病变2期", tnbybArray)
					|| isContain("视网膜病变2期！", tnbybArray)
					|| isContain("视网膜病变1期", tnbybArray)
					|| isContain("视网膜病变1期！", tnbybArray)
					|| isContain("视网膜病变", tnbybArray)) {
				gxybcause = gxybcause + "视网膜病变、";
			}
			
			return gxybcause;
	 }
	 
	 /**
	  * Returns one diabetes bean, 1次/180天 at 80 or younger and 1次/360天 above, or null when no type
	  * 1, type 2 or 糖尿病！ label is present. It is shared by the urine-albumin, urine-protein and
	  * uric-acid builders, so changing it changes all three.
	  */
	 private InspectInfoBean getTnbCycleBean(String projectName){
		 InspectInfoBean bean = null;
		 
		 if(tnbArray==null){
			 Tnb tnbUtil = getBaseLogic(Tnb.class);
			 tnbArray = tnbUtil.getManagerDiseases();
		 }

			String condition = "";
			String cycle = "";
			if (isContain("1型糖尿病", tnbArray)||isContain("2型糖尿病", tnbArray)
					||isContain("糖尿病！", tnbArray)) {
				if (age > 80) {
					cycle = "1次/360天";
					condition = "糖尿病";
				} else {
					cycle = "1次/180天";
					condition = "糖尿病";
				}
			}
			if (!TextUtils.isEmpty(cycle)) {
				bean = getInspectInfoBean(cycle, condition, projectName);
			}
			
			return bean;
	 }
	
}
