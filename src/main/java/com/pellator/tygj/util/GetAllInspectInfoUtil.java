/*
 * Works out which health inspections are due, from the shared inspection definitions and the
 * stored measurement records. The constructor fetches records once for every item code the
 * definitions name. Each query then walks allInspectMap and finds the newest past measurement date
 * among an inspection's comma-separated item codes in myValueOldMap. It compares the days since
 * then with the day count parsed from the inspection's cycle text. Both maps are set only in the
 * constructor, so results reflect that moment. If InspectManager returns null, both maps stay null
 * and the queries return null or false.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.inspect.InspectInfoBean;
import com.pellator.tygj.utilLogic.inspect.InspectInfoUtil;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GetAllInspectInfoUtil {
	
	private Map<String, InspectInfoBean> allInspectMap;// 需要显示的检查
	/**
	 * Records keyed by item code, as returned by the DAO; stays null when there are no codes or
	 * the query fails.
	 */
	private HashMap<String, CustArchiveValueOld> myValueOldMap;
	/**
	 * Fixed extra code that getAllInspectCode adds to the lookup set so its record is fetched as
	 * well.
	 */
	private String baseCode = "AI-00001337";
	private InspectInfoUtil inspectInfoUtil;

	public GetAllInspectInfoUtil(){
		inspectInfoUtil = InspectManager.getInspectUtil();
		if(null != inspectInfoUtil){
			// allInspectMap must be assigned before getAllInspectCode runs, because that method
			// reads the field rather than taking a parameter.
			allInspectMap = inspectInfoUtil.getAllInspectMap();
			// 获取所有检查的ItemCode
			Set<String> allInspectCode = getAllInspectCode();
			// 通过ItemCode获取ValueOld集合
			myValueOldMap = getAllInspectCodeValue(allInspectCode);
		}
	}
	
	public InspectInfoUtil getInspectInfoUtil(){
		return inspectInfoUtil;
	}
	
	public HashMap<String, CustArchiveValueOld> getMyValueOldMap() {
		return myValueOldMap;
	}
	
	/**
	 * 根据检查项的ItemCode获取检查表的数据
	 * @param allInspectCode
	 * @return 检查项数据集合
	 */
	private HashMap<String, CustArchiveValueOld> getAllInspectCodeValue(Set<String> allInspectCode) {
		HashMap<String, CustArchiveValueOld> myValueOldMap = null;
		if (allInspectCode != null&&allInspectCode.size()!=0) {
			CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
			// The set has already merged codes shared by several inspections, so the array passed
			// to the query holds each code once.
			String[] arrayCode = new String[allInspectCode.size()];
			allInspectCode.toArray(arrayCode);
			try {
				if(dao != null) {
					myValueOldMap = dao.getMeasureDateByItemCode(arrayCode);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return myValueOldMap;
	}
	
	/**
	 * 获取所有检查的ItemCode
	 * @return 所有检查的ItemCode
	 */
	private Set<String> getAllInspectCode() {
		Set<String> allInspectCode = null;
		// Returns null for a null or empty definition map; baseCode is added only on the non-empty
		// path.
		if(allInspectMap != null&&allInspectMap.size()!=0) {
			allInspectCode = new HashSet<String>();
			Set<String> keySet = allInspectMap.keySet();
			Iterator<String> it = keySet.iterator();
			while(it.hasNext()) {
				String key = it.next();
				InspectInfoBean inspectInfoBean = allInspectMap.get(key);
				if(inspectInfoBean != null) {
					String itemCode = inspectInfoBean.getItemCode();
					if(!TextUtils.isEmpty(itemCode)) {
						// An item code such as "A,B" contributes both A and B.
						String[] itemCodes = itemCode.split(",");
						Collections.addAll(allInspectCode, itemCodes);
					}
				}
			}
			// 存入定制的后面需要的ItemCode
			allInspectCode.add(baseCode);
		}
		return allInspectCode;
	}
	
	/**
	 * 获取一月内有检查计划的检查项
	 * @return 有检查计划的检查项
	 */
	public Map<String,InspectInfoBean> getOneMonthInspect() {
		// Returns null when there are no definitions, but an empty map when none qualify.
		Map<String,InspectInfoBean> myAllInspectMap = null;
		if(allInspectMap != null&&allInspectMap.size()!=0) {
			myAllInspectMap = new HashMap<String,InspectInfoBean>();
			Set<String> keySet = allInspectMap.keySet();
			Iterator<String> it = keySet.iterator();
			while(it.hasNext()) {
				String key = it.next();
				InspectInfoBean inspectInfoBean = allInspectMap.get(key);
				if(inspectInfoBean != null) {
					String inspectName = inspectInfoBean.getInspectName();
					if(!TextUtils.isEmpty(inspectName)) {
						String cycle = inspectInfoBean.getCycle();
						if(!TextUtils.isEmpty(cycle)) {
							// 获取并处理需要的检查
							String itemCode = inspectInfoBean.getItemCode();
							// 上次的时间
							Date lastMeasureDate = getLastMeasureDate(itemCode);
							// An inspection with no usable past record is always included.
							if(null == lastMeasureDate) {
								myAllInspectMap.put(key, inspectInfoBean);
								continue;
							}
							// The cycle text must contain a '/' followed by a number ending at 天.
							// For example, text ending "/30天" yields cycles[1] "30天", then "30",
							// then 30.
							String[] cycles = cycle.split("/");
							String splictDays = cycles[1].split("天")[0];
							int intDays = Integer.parseInt(splictDays);
							if(isHavePlanInOneMonth(lastMeasureDate, intDays)) {
								myAllInspectMap.put(key, inspectInfoBean);
							}
						}
					}
				}
			}
		}
		return myAllInspectMap;
	}
	
	/**
	 * 判断是否一个月内是否有此项的检查计划
	 * @param lastMeasureDate 最后检查日期
	 * @param days 周期天数
	 * @return 距上次检查的天数是否已达到周期天数
	 */
	private boolean isHavePlanInOneMonth(Date lastMeasureDate, int days) {
		Date todayDate = DateUtil.parse(DateUtil.format(new Date()));
		
		// Due once the day count DateUtil reports since lastMeasureDate reaches the cycle. With a
		// 30-day cycle, 29 days gives false and 30 gives true.
		int betweenDay = DateUtil.getBetweenDay(lastMeasureDate);
		
		if(betweenDay>=days) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 判断今日是否为这项的检查日
	 * @param inspectName 检查名称
	 * @return 今日是否需要检查
	 */
	public boolean isTodayInspect(String inspectName) {
		boolean flag = false;
		if(allInspectMap != null&&allInspectMap.size()!=0) {
			// Lookup is by map key, so inspectName must equal the key, not merely the bean's
			// display name.
			InspectInfoBean inspectInfoBean = allInspectMap.get(inspectName);
			if(inspectInfoBean != null) {
				String cycle = inspectInfoBean.getCycle();
				if(!TextUtils.isEmpty(cycle)) {
					// 获取并处理需要的检查
					String itemCode = inspectInfoBean.getItemCode();
					// 上次的时间
					Date lastMeasureDate = getLastMeasureDate(itemCode);
					if(null == lastMeasureDate) {
						flag = true;
					} else {
						String[] cycles = cycle.split("/");
						String splictDays = cycles[1].split("天")[0];
						int intDays = Integer.parseInt(splictDays);
						// Passing the name lets 体重 or 血压 measured earlier today still count as
						// today's inspection.
						if(isShowTheInspect(lastMeasureDate,intDays,inspectName)) {
							flag = true;
						}
					}
				}
			}
		}
		return flag;
	}
	
	/**
	 * 获取无最新检查数据的检查项
	 * @return 需要检查的检查项
	 */
	public Map<String,InspectInfoBean> getNoInspectMap()
	{
		Map<String,InspectInfoBean> myAllInspectMap = null;
		if(allInspectMap != null&&allInspectMap.size()!=0) {
			myAllInspectMap = new HashMap<String,InspectInfoBean>();
			Set<String> keySet = allInspectMap.keySet();
			Iterator<String> it = keySet.iterator();
			while(it.hasNext()) {
				String key = it.next();
				InspectInfoBean inspectInfoBean = allInspectMap.get(key);
				if(inspectInfoBean != null) {
					String inspectName = inspectInfoBean.getInspectName();
					if(!TextUtils.isEmpty(inspectName)) {
						// 体重，血压，腰围不计入
						if("体重".equals(inspectName)||"血压".equals(inspectName)||"腰围".equals(inspectName)) {
							continue;
						}
						String cycle = inspectInfoBean.getCycle();
						if(!TextUtils.isEmpty(cycle)) {
							if("足部检查".equals(inspectName)) {
								double r=Math.random();
								double g = r*20;
							}
							// 获取并处理需要的检查
							String itemCode = inspectInfoBean.getItemCode();
							// 上次的时间
							Date lastMeasureDate = getLastMeasureDate(itemCode);
							if(null == lastMeasureDate) {
								myAllInspectMap.put(key, inspectInfoBean);
								continue;
							}
							String[] cycles = cycle.split("/");
							String splictDays = cycles[1].split("天")[0];
							int intDays = Integer.parseInt(splictDays);
							// The name is passed as null, so an inspection measured today is never
							// included here, even 体重 or 血压.
							if(isShowTheInspect(lastMeasureDate,intDays,null)) {
								myAllInspectMap.put(key, inspectInfoBean);
							}
						}
					}
				}
			}
		}
		return myAllInspectMap;
	}
	
	/**
	 * 获取并处理需要的检查
	 * @param itemCode ItemCode集合
	 * @return 最后测量时间Date（无数据时为null）
	 */
	private Date getLastMeasureDate(String itemCode) {
		Date lastMeasureDate = null;
		// Returns null when the code text is empty or no records were loaded.
		if(!TextUtils.isEmpty(itemCode)&&myValueOldMap != null && myValueOldMap.size()!=0) {
			String[] itemCodes = itemCode.split(",");
			Date tempLastMeasureDate = null;
			for (String code : itemCodes) {
				CustArchiveValueOld data = myValueOldMap.get(code);
				if(null == data) {
					continue;
				}
				// Records missing from the map or without a date are skipped. Dates after now are
				// ignored. The first remaining date seeds the result and later codes replace it
				// only with a later date. For codes A (5th) and B (9th), B's date wins.
				Date measureDate = data.getMeasureDate();
				if(null == measureDate) {
					continue;
				}
				// 检查时间大于当前时间的数据不做处理
				if(!measureDate.after(new Date())) {
					// 如果为空则赋值
					if(null == tempLastMeasureDate) {
						lastMeasureDate = measureDate;
						tempLastMeasureDate = measureDate;
					}
					// 如果检查时间大于之前的时间则赋值为最后的时间
					if(measureDate.after(tempLastMeasureDate)) {
						lastMeasureDate = measureDate;
						tempLastMeasureDate = measureDate;
					}
				}
			}
		}
		return lastMeasureDate;
	}
	
	/**
	 * 判断当前是否该去检查了
	 * @param  lastMeasureDate 最后测量时间
	 * @param intDays 之隔天数
	 * @return 是否该去检查了 
	 */
	private boolean isTodayToInspect(Date lastMeasureDate, int intDays) {
		boolean flag = false;
		// A zero cycle never triggers. A gap of zero days also returns false, even though 0 would
		// otherwise satisfy intDays.
		if(intDays != 0) {
			Date currentDate = DateUtil.parse(DateUtil.format(new Date()));
			Date oldDate = DateUtil.parse(DateUtil.format(lastMeasureDate));
			int betweenDay = DateUtil.getBetweenDay(oldDate,currentDate);
			if (betweenDay!=0&&betweenDay>=intDays) {
				flag = true;
			}
		}
		return flag;
	}
	
	/**
	 * 判断是否应该显示该新式提示检查
	 * @param  lastMeasureDate 最后检查日期
	 * @param days 周期天数
	 * @param inspectName 检查名称，可为null
	 * @return 是否应该显示该新式提示检查
	 */
	private boolean isShowTheInspect(Date lastMeasureDate,int days,String inspectName) {
		boolean showInspect = false;
		// 上次的时间是不是和今天一样
		if(DateUtil.format(lastMeasureDate).equals(DateUtil.format(new Date()))) {
			// 体重和血压当天已测也显示
			if("体重".equals(inspectName)||"血压".equals(inspectName)) {
				// 需要显示的检查
				showInspect = true;
			} else {
				showInspect = false;
			}
		} else {// 与今天不同的时间按他的检查周期规则做处理
			// Both dates go through DateUtil's format and parse round trip, so they are compared
			// at the same granularity as the same-day check above.
			Date currentDate = DateUtil.parse(DateUtil.format(new Date()));
			Date oldDate = DateUtil.parse(DateUtil.format(lastMeasureDate));
			int betweenDay = DateUtil.getBetweenDay(oldDate,currentDate);
			// With days 7, a gap of 6 hides the inspection and a gap of 7 shows it.
			if(betweenDay < days) {
				showInspect = false;
			} else {
				showInspect = true;
			}
		}
		return showInspect;
	}
}
