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

public class InspectInfoUtil extends BaseInspectInfo{

	private int age;
	private String[] bmArray;
	private String[] bmFxJTArray;
	private String[] fxArray;
	private String[] gnsArray;
	private String[] gxbArray;
	private String[] gxyDiseases;
	private String[] gzssArray;
	private String[] mssjyDiseases;
	private String[] nxgbArray;
	private String[] tnbArray;
	private String[] tnbsbArray;
	private String[] tnbybArray;
	private String[] tnbzArray;
	private HashMap<String, String> valuesLatest;
	private String[] xgnArray;
	private String[] xhxkyArray;
	private String[] xyArray;
	private String[] xzArray;
	private String[] ywArray;

	/** 控制哪些元素要参与逻辑运算 */
	public ILogic[] getLogicForParams() {
		// A new set of logic instances is built on every call.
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
		int flag = 0;
		Map<String, InspectInfoBean> beanMap = getOneInspectMap(inspectName);
		if(beanMap != null && beanMap.size() != 0) {
			InspectInfoBean infoBean = beanMap.get(inspectName);
			if(infoBean != null) {
				String cycle = infoBean.getCycle();
				if(!TextUtils.isEmpty(cycle)) {
					flag = Integer.parseInt(cycle.split("/")[1].split("天")[0]);
				}
			}
		}
		return flag;
	}

	/** 把检测项目合并为每项不同检测都只保留一条 */
	private Map<String, InspectInfoBean> mergeBeanList(List<InspectInfoBean> beanList) {
		Map<String, InspectInfoBean> mergeMap = null;
		if(beanList != null && beanList.size() != 0) {
			mergeMap = new HashMap<String, InspectInfoBean>();
			// Holds the cycle kept for the name seen most recently, and is cleared only when a
			// name is seen for the first time.
			String myCycle = "";
			for (InspectInfoBean bean : beanList) {
				if(bean != null) {
					String myInspectName = bean.getInspectName();
					InspectInfoBean myBean = mergeMap.get(myInspectName);
					if(myBean == null) {
						myBean = new InspectInfoBean();
						mergeMap.put(myInspectName, myBean);
						myCycle = "";
					}

					String condition = bean.getCondition();
					if(!TextUtils.isEmpty(condition)) {
						String myCon = myBean.getCondition();
						if(TextUtils.isEmpty(myCon)) {
							myCon = "有" + condition;
						} else {
							myCon = myCon + "、" + condition;
						}
						myBean.setCondition(myCon);
					}

					// A tie in days with at least as many times also replaces the kept fields, so
					// the later of equal beans wins.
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
		boolean flag = true;
		if(!TextUtils.isEmpty(middleCycle)) {
			// 新数据的时间间隔
			String[] split = newCycle.split("/");
			int hz = Integer.parseInt(split[0].split("次")[0]);
			int cy = Integer.parseInt(split[1].split("天")[0]);
			// 中间数据的时间间隔
			String[] split_mid = middleCycle.split("/");
			int hz_mid = Integer.parseInt(split_mid[0].split("次")[0]);
			int cy_mid = Integer.parseInt(split_mid[1].split("天")[0]);

			if(cy >= cy_mid && (cy != cy_mid || hz < hz_mid)) {
				flag = false;
			}
		}
		return flag;
	}


	/** 获取所有的InspectInfoBean集合数据 */
	public Map<String, InspectInfoBean> getAllInspectMap() {
		List<InspectInfoBean> beanList = getAllInspectInfo();
		return mergeBeanList(beanList);
	}


	public Map<String, InspectInfoBean> getOneInspectMap(String inspectName) {
		List<InspectInfoBean> beanList = getOneInspectInfo(inspectName);
		return mergeBeanList(beanList);
	}


	/** 获取所有检测项目的InspectInfoBean */
	private List<InspectInfoBean> getAllInspectInfo() {
		// 所有检测项目
		String allName[] = {"血压" ,"体重" ,"腰围" ,"糖化血红蛋白" ,"血脂" ,"骨密度" ,"尿酸" ,"尿微量白蛋白" ,"尿蛋白" ,"肾功能" ,"肾脏超声" ,"电解质" ,"眼底检查" ,"眼压" ,"视野" ,"裂隙灯检查" ,"足部检查" ,"踝肱指数" ,"下肢血管彩超" ,"足X线检查/CT/MRI",
							"心率" ,"心电图" ,"超声心动图" ,"颈部血管超声" ,"TCD" ,"血常规" ,"HP检测" ,"胃镜" ,"神经肌电图" ,"超敏C反应蛋白" ,"同型半胱氨酸","肝功能","粪便潜血","肛门-直肠指诊"};

		List<InspectInfoBean> allList = new ArrayList<InspectInfoBean>();
		for (String one_iname : allName) {
			List<InspectInfoBean> infoBeanList = getOneInspectInfo(one_iname);
			if(infoBeanList != null && infoBeanList.size() > 0) {
				allList.addAll(infoBeanList);
			}
		}
		return allList;
	}

	/** 获取某一项目的InspectInfoBean */
	private List<InspectInfoBean> getOneInspectInfo(String projectName) {
		List<InspectInfoBean> list = null;
		// 获取最新的指标
		valuesLatest = getItemValuesLatest();
		// 年龄
		age = 0;
		if(valuesLatest != null) {
			age = AgeUtil.getAge(valuesLatest.get("AI-00000388"));
		}
		// Names must match these branches exactly; an unknown name returns null.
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
		return list;
	}

	/** 足X线检查/CT/MRI */
	private List<InspectInfoBean> getFootCTInspectInfo(String projectName) {
		if( tnbzArray != null) {
			Tnbz tnbz = getBaseLogic(Tnbz.class);
			tnbzArray = tnbz.getManagerDiseases();
		}
		List<InspectInfoBean> beanList = null;
		if(tnbzArray != null && tnbzArray.length != 0) {
			String cycle = "";
			String condition = "";
			// Grades are checked from highest down and only the first match is used. Grades 2 to 5
			// all give 360 days. With no match the method returns null rather than an empty list.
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
		if( tnbzArray != null) {
			Tnbz tnbz = getBaseLogic(Tnbz.class);
			tnbzArray = tnbz.getManagerDiseases();
		}
		List<InspectInfoBean> beanList = null;
		if(tnbzArray != null && tnbzArray.length != 0) {
			String cycle = "";
			String condition = "";
			// Checked from most to least specific and only the first match counts. Grades 1 to 5
			// give 180 days. Grade 0, plain "糖尿病足" and "糖尿病足？" give 360 days.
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
		// Each disease array is fetched only while it is still null, so once loaded it is reused
		// for the life of this instance.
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
		// Null is returned when none of the three arrays has entries.
		if(!TextUtils.isEmpty(cycle)) {
			beanList = new ArrayList<InspectInfoBean>();
			InspectInfoBean bean = getInspectInfoBean(cycle, condition, projectName);
			beanList.add(bean);
		}

		return beanList;
	}

}
