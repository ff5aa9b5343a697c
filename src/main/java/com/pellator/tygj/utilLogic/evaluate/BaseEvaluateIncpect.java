/*
 * Merges date ranges and history item codes from the logic objects a subclass returns in
 * getLogicForParams, and derives a seven-day window aligned to a register date held in the latest
 * values. The start and end getters collect each logic's date into an array and pass it to
 * togetherDate, with false for start dates and true for end dates. The two register-date methods
 * share the same parsing and week arithmetic. They return null when fewer than seven days have
 * passed or the date cannot be parsed, so callers can fall back to the merged history dates.
 */
package com.pellator.tygj.utilLogic.evaluate;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.BaseLogic;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 评估基类：历史参数和起止日期由 getLogicForParams 返回的各逻辑合并得出
 */
public abstract class BaseEvaluateIncpect extends BaseLogic implements
		IEvaluate {
	
	@Override
	public Set<String> getHistoryParams() {
		// The set removes codes that several logic objects share; a null array or a logic
		// returning null adds nothing, so the result is empty rather than null.
		Set<String> set = new HashSet<String>();
		ILogic[] dis = this.getLogicForParams();
		for (int i = 0; dis != null && i < dis.length; i++) {
			if(dis[i].getHistoryParams() == null) continue;
			set.addAll(dis[i].getHistoryParams());
		}
		return set;
	}

	@Override
	public String getStartDateHistory() {
		String result = null;
		// With no logic objects the result stays null, and togetherDate is never called on an
		// empty array.
		if(this.getLogicForParams() != null && this.getLogicForParams().length > 0) {
			ILogic[] dis = this.getLogicForParams();
			String[] startDateHistorys = new String[dis.length];
			for (int i = 0; i < dis.length; i++) {

				startDateHistorys[i] = dis[i].getStartDateHistory();
			}
			result = this.togetherDate(false, startDateHistorys);
		}
		return result;
	}
	
	@Override
	public String getEndDateHistory() {
		String result = null;
		if(this.getLogicForParams() != null && this.getLogicForParams().length > 0) {
			ILogic[] dis = this.getLogicForParams();
			String[] endDateHistorys = new String[dis.length];
			for (int i = 0; i < dis.length; i++) {
				endDateHistorys[i] = dis[i].getEndDateHistory();
				
			}
			result = this.togetherDate(true, endDateHistorys);
		}
		return result;
	}
	public String getStartDateByRegisterDate() {
		String result = null;

		// Without latest values the window starts at the fixed default date.
		if (this.getItemValuesLatest() == null) {
			result = "2017-01-01";
		} else {
			String registerDate = this.getItemValuesLatest().get(
					"AI-00001337");
			// An empty value or Y falls back to the default date as well, so the parser only sees
			// a date string.
			if (TextUtils.isEmpty(registerDate)||"Y".equals(registerDate)) {
				registerDate = "2017-01-01";
			} 

				DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				Date registDate;
				int days;
				try {
					registDate = df.parse(registerDate);
					days = DateUtil.daysBetween(registDate, new Date());
					if (days < 7) {
						return result;
					}
				} catch (ParseException e) {
					e.printStackTrace();
					return result;
				}
				// Going back remainDays lands on the latest day a whole number of weeks after
				// registration, and seven more days back begins the last full week; with days 23,
				// remainDays is 2 and the start is today minus 9.
				int remainDays = days % 7;

				result = DateUtil.dateAddDays(new Date(), -(remainDays + 7));

		}
		return result;
	}

	public String getEndDateByRegisterDate() {
		String result = null;
		if (this.getItemValuesLatest() == null) {
			result = DateUtil.format(new Date());
		} else {
			String registerDate = this.getItemValuesLatest().get(
					"AI-00001337");
			if (TextUtils.isEmpty(registerDate)||"Y".equals(registerDate)) {
				registerDate = "2017-01-01";
			}


				DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				Date registDate;
				int days;
				try {
					registDate = df.parse(registerDate);
					days = DateUtil.daysBetween(registDate, new Date());
					if (days < 7) {
						return result;
					}
				} catch (ParseException e) {
					e.printStackTrace();
					return result;
				}
				int remainDays = days % 7;

				// The end is one day before the current partial week: with days 23 it is today
				// minus 3, so the window covers the seven days from today minus 9.
				result = DateUtil.dateAddDays(new Date(), -remainDays-1);

		}
		return result;
	}
	
	/**
	 * 创建指定逻辑类的实例，并传入当前的历史值和最新值
	 */
	public <T extends BaseLogic> T getDisease(Class<T> className) {
		// Needs a public no-argument constructor; if reflection fails the error is printed and
		// null is returned, so callers must check the result.
		T disease = null;
		try {
			disease = className.newInstance();
		 disease.setItemValueHistory(getItemValueHistory());
		 disease.setItemValuesLatest(itemValuesLatest);
		 
		} catch (InstantiationException | IllegalAccessException e) {
			e.printStackTrace();
		}
		return disease;
	}
	

	// 需要实现公式的类的数组，
	public abstract ILogic[] getLogicForParams();

	
	boolean isContain(String myValue, String[] stringArray) {

		boolean result = false;
		// Gives false for an empty value or a null or empty array; matching uses exact string
		// equality.
		if (TextUtils.isEmpty(myValue) || stringArray == null || stringArray.length == 0) {
			return result;
		}
		for (String string : stringArray) {
			if (myValue.equals(string)) {
				return true;
			}
		}
		return result;
	}
}
