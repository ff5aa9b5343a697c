/*
 * Judges sustained high readings of AI-00000382. isExist grades each value with
 * SBPIndicatorStandard and is true only when more than 80% are graded 轻度, 中度 or 重度升高. The history
 * start steps back four whole weeks plus the leftover days since registration, and is combined
 * with the base window by togetherDate.
 */
package com.pellator.tygj.utilLogic.evaluate;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 持续高血压
 * 
 */
public class Xycxg extends BaseEvaluate {

	@Override
	public String getEndDateHistory() {
		String registerDate = getEndDateByRegisterDate();
		if (registerDate == null) {
			return super.getEndDateHistory();
		}	
		return togetherDate(true, super.getEndDateHistory(), registerDate);
	}
	@Override
	public String getStartDateHistory() {
		// Four weeks back, aligned so the start is a multiple of 7 days from registration.
		String registerDate = getStartDateByRegisterDate(4);
		if (registerDate == null) {
			return super.getStartDateHistory();
		}
		return togetherDate(false, super.getStartDateHistory(), registerDate);
	}
	@Override
	public Set<String> getHistoryParams() {
		Set<String> paramList = new HashSet<>();
		paramList.add("AI-00000382");
		paramList.add("AI-00000383");
		paramList.addAll(super.getHistoryParams());
		return paramList;
	}
	@Override
	public boolean isExist(String bizCode) {
		SBPIndicatorStandard sbp = new SBPIndicatorStandard();;
		//收缩压历史值
		List<CustArchiveValueOld> sbpValueHistory = getItemValueHistory().get("AI-00000382");
		double compare = 0;
		if (sbpValueHistory !=null && sbpValueHistory.size() > 0) {
			for (CustArchiveValueOld cust : sbpValueHistory) {
				String value = cust.getValue();
				String result = sbp.getRelust(value);
				if ("轻度升高".equals(result)||
						"中度升高".equals(result)||
						"重度升高".equals(result)) { // 轻度升高以上
					compare += 1;
				}
			}
			// Strictly greater: 8 of 10 gives 0.8 and is false, while 9 of 10 is true.
			if (compare /sbpValueHistory.size() > 0.8) {
				return true;
			}
		}
		return false;
	}
	@Override
	protected BaseDisease[] getBaseDiseases() {
		return null;
	}
	/**
	 *  按登记日期计算历史查询的开始日期
	 * @param week 向前取的周数
	 * @return 开始日期，登记不足7天或日期无法解析时为null
	 */
	private String getStartDateByRegisterDate(int week){
		// Unlike the glucose version, a missing registration date returns null here, so the base
		// start date is used. Only an absent latest-value map yields the fixed default date.
		// Example: registered 17 days ago with week 4 gives 17 % 7 = 3, so the start is today
		// minus 31 days.
		String startDate = null;
		if (getItemValuesLatest() == null) {
			startDate = "2017-01-01";
		}else{
			String date = getItemValuesLatest().get("AI-00001337");
			if (date == null) {
				return startDate;
			}
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date regis = df.parse(date);
				int day = DateUtil.daysBetween(regis	,new Date());
				if (day < 7) {
					return startDate;
				}
				int result= day%7;//余数
				startDate = DateUtil.dateAddDays(new Date(), -(7*week+ (result)));
			} catch (ParseException e) {
				// A parse failure leaves startDate null, so the base start date is used.
				e.printStackTrace();
			}
		}
		return startDate;
	}

}
