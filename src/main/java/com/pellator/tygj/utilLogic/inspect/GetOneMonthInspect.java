/*
 * Selects which inspection items are due. For each item in the InspectInfoUtil map, it finds the
 * earliest stored measurement date across the item's comma-separated codes. The item is included
 * if there is no such date, or if the days elapsed reach the cycle's day count. All state is fixed
 * at construction, and the result keeps the source map's keys.
 */
package com.pellator.tygj.utilLogic.inspect;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GetOneMonthInspect {
	private Map<String, InspectInfoBean> allInspectMap;
	private HashMap<String, CustArchiveValueOld> myValueOldMap;
	private InspectInfoUtil inspectInfoUtil;
	
	/**
	 * @param myValueOldMap 各项目的历史测量值
	 * @param inspectInfoUtil 提供全部检查项目
	 */
	public GetOneMonthInspect(HashMap<String, CustArchiveValueOld> myValueOldMap,InspectInfoUtil inspectInfoUtil) {
		this.inspectInfoUtil = inspectInfoUtil;
		// With a null util both maps stay null, and getOneMonthInspect then returns null instead
		// of an empty map.
		if(this.inspectInfoUtil!=null){
			allInspectMap = this.inspectInfoUtil.getAllInspectMap();
			this.myValueOldMap = myValueOldMap;
		}
	}
	
	/** 1. 拿到上次某一个项目检查时间
	* 2. 如果从未检查过，或距上次检查的天数已达到检查周期，则加入该项检查
	* */
	public Map<String, InspectInfoBean> getOneMonthInspect(){
		Map<String, InspectInfoBean> map = null;
		if(allInspectMap==null||allInspectMap.size()==0){
			return map;
		}
		map = new HashMap<>();
		for (String key : allInspectMap.keySet()) {
			InspectInfoBean bean = allInspectMap.get(key);
			if(bean==null)
				continue;;
			String inspectName = bean.getInspectName();
			if(TextUtils.isEmpty(inspectName))
				continue;
			String cycle = bean.getCycle();
			if(TextUtils.isEmpty(cycle))
				continue;
			//从myValueOldMap之中获取 itemCode对应的检查时间
			Date lastMeasureDate = getLastMeasureDate(bean.getItemCode());
			if(lastMeasureDate==null){//如果从来没有检查过，直接添加
				map.put(key, bean);
				continue;
			}
			//根据类型获取天
			int days = 0;
			// Expects a cycle such as "a/30" followed by the unit character: the text after the
			// first slash, cut at that character, must parse as an int, here 30. A cycle with no
			// slash throws ArrayIndexOutOfBoundsException, and a non-number throws
			// NumberFormatException.
			String d = cycle.split("/")[1];	
			String daysStr = d.split("\u5929")[0];
			days = Integer.parseInt(daysStr);
			//一个月之内是有检查计划的话，该项目加入到map
			if(isHavePlanInOneMonth(lastMeasureDate,days)){
				map.put(key, bean);
			}
		}
		return map;
	}
	
	private boolean isHavePlanInOneMonth(Date lastMeasureDate, int days) {
		int betweenDay = DateUtil.getBetweenDay(lastMeasureDate);
		// Inclusive: an item with a 90-day cycle is due once getBetweenDay reports 90 or more.
		if(betweenDay>=days){
			return true;
		}else{
			return false;
		} 
	}

	private Date getLastMeasureDate(String itemCode) {
		Date myDate = null;
		if(TextUtils.isEmpty(itemCode)||myValueOldMap==null||myValueOldMap.size()==0){
			return myDate;
		}
		// Codes with no stored value or no date are skipped; if none of the codes has a date, the
		// item counts as never measured.
		String[] itemCodes = itemCode.split(",");
		for(String s : itemCodes){
			CustArchiveValueOld custArchiveValueOld = myValueOldMap.get(s);
			if(custArchiveValueOld==null)
				continue;
			Date date = custArchiveValueOld.getMeasureDate();
			if(date==null){
				continue;
			}
			if(myDate==null)
				myDate = date;
			//取最早的检查日期
			if(myDate.after(date)){
				myDate = date;
			}
		}
		return myDate;
	}
}
