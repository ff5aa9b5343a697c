/*
 * Decides whether a customer's blood glucose has stayed high, using the history window and item
 * codes it supplies to the base evaluation. isExist needs at least one full week since
 * registration and a non-empty history before it goes on. setHistoryValue then sorts each item's
 * measurements into four cumulative age buckets: at least 1, 2, 4 and 12 whole weeks old.
 * judgeXTValue tests a bucket against a value range, a grade from the FBG or PBG standard, and a
 * minimum share of matching values. The more whole weeks have passed since registration, the more
 * of these rules are tried.
 */
package com.pellator.tygj.utilLogic.evaluate;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.GLUBaseIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 根据登记后的周数分段统计血糖历史值，判断血糖是否持续偏高
 */
public class Xtcxg  extends BaseEvaluate{
	
	/**
	 * Used here only for the history dates and parameter codes it inherits. Its own grading and
	 * standard methods return null, so it cannot serve as the grading standard passed to
	 * judgeXTValue.
	 */
	private static GLUBaseIndicatorStandard gLUBaseIndicatorStandard = new GLUBaseIndicatorStandard() {
		
		@Override
		public void initData() {
			
		}
		
		@Override
		public String getStard() {
			
			return null;
		}
		
		@Override
		public String getRelust(String value) {
			
			return null;
		}
	};

	@Override
	public String getEndDateHistory() {
		String registerDate = getEndDateByRegisterDate();
		if (registerDate == null) {
			return super.getEndDateHistory();
		}
		// The registration-based end date is combined with the base end date and the glucose
		// standard's end date; the true flag selects the end-date combination in togetherDate.
		return togetherDate(true, super.getEndDateHistory(), registerDate , gLUBaseIndicatorStandard.getEndDateHistory());
	}
	
	@Override
	public String getStartDateHistory() {
		// Looks back 12 weeks, which matches the oldest bucket that isExist uses.
		String registerDate = getStartDateByRegisterDate(12);
		if (registerDate == null) {
			return super.getStartDateHistory();
		}
		// The false flag selects the start-date combination, with the glucose standard's start
		// date as the extra input.
		return togetherDate(false, super.getStartDateHistory(), registerDate,gLUBaseIndicatorStandard.getStartDateHistory());
	}
	
	@Override
	public Set<String> getHistoryParams() {
		// These seven codes are the same ones isExist buckets and judges. The HashSet collapses
		// any duplicates that also come from the glucose standard or the base class.
		Set<String> paramList = new HashSet<>();
		paramList.add("AI-00000079");
		paramList.add("AI-00000083");
		paramList.add("AI-00000084");
		paramList.add("AI-00000359");
		paramList.add("AI-00000080");
		paramList.add("AI-00000081");
		paramList.add("AI-00000082");
		//血糖标准的历史参数集合
		paramList.addAll(gLUBaseIndicatorStandard.getHistoryParams());
		paramList.addAll(super.getHistoryParams());
		return paramList;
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
		// Stays null when registration is under 7 days old or the date fails to parse, so
		// getStartDateHistory falls back to the base start date.
		String startDate = null;
		if (getItemValuesLatest() == null) {
			// With no latest-value map at all, the fixed default date string itself is returned as
			// the start date, with no week arithmetic.
			startDate = "2017-01-01";
		}else{
			// Registration date item; a value of "Y" is handled the same way as an empty one.
			String date = getItemValuesLatest().get("AI-00001337");
			if (TextUtils.isEmpty(date)||"Y".equals(date)){//无登记日期时按2017-01-01计
				date = "2017-01-01";
			}
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date regis = df.parse(date);
				int day = DateUtil.daysBetween(regis	,new Date());
				if (day < 7) {
					return startDate;
				}
				int result= day%7;//余数
				// Steps back the whole weeks plus the leftover days, so the start date is a
				// multiple of 7 days away from the registration date. Example: with week 12 and
				// registration 30 days ago, 30 % 7 = 2, so the start is today minus 86 days.
				startDate = DateUtil.dateAddDays(new Date(), -(7*week+ (result)));
				
			} catch (ParseException e) {
				// On a parse failure startDate is still null here, so the base start date is used.
				e.printStackTrace();
			}
		}
		return startDate;
	}
	
	/**
	 * Whole weeks since registration by integer division. It returns 0 under 7 days or when
	 * parsing fails, with the same default-date handling as the start-date method. Example: 30
	 * days gives 4, which selects the 4 to 11 week branch of isExist.
	 */
	private int getWeeksByRegisterDate(){
		int week = 0;
		String date = getItemValuesLatest().get("AI-00001337");
		if (TextUtils.isEmpty(date)||"Y".equals(date)){//无登记日期时按2017-01-01计
			date = "2017-01-01";
		}
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date regis = df.parse(date);
			int day = DateUtil.daysBetween(regis	,new Date());
			if (day < 7) {
				return week;
			}
			week = day / 7;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return week;
	}

	/**
	 * 根据登记后的周数，按不同时间段的血糖值判断是否成立
	 */
	@Override
	public boolean isExist(String bizCode) {
		boolean result = false;
		// Calls the inherited no-argument overload, not the private 12-week method above.
		String startDate = getStartDateByRegisterDate();
		if (startDate == null) {//时间不足7天，直接返回
			return result;
		}
		HashMap<String, List<CustArchiveValueOld>> itemValueHistory = getItemValueHistory();
		if (itemValueHistory == null || itemValueHistory.isEmpty()) {//值为空直接返回
			return result;
		}
		int weeks =  getWeeksByRegisterDate();
		if (weeks == 0) {
			return result;
		}
		// One shared instant, so every item's measurement ages are counted against the same "now".
		Date date = new Date();//当前时间
		
		HashMap<String, List<CustArchiveValueOld>> itemValueHistoryOne = new HashMap<>();//测量距今满1周的值
		HashMap<String, List<CustArchiveValueOld>> itemValueHistoryTwo = new HashMap<>();//测量距今满2周的值
		HashMap<String, List<CustArchiveValueOld>> itemValueHistoryFour = new HashMap<>();//测量距今满4周的值
		HashMap<String, List<CustArchiveValueOld>> itemValueHistoryThreeMonths = new HashMap<>();//测量距今满12周的值
	
		// Each call fills the four maps for one code. A code with no history gets no key in any
		// map, and judgeXTValue skips it.
		setHistoryValue(date,"AI-00000079",itemValueHistoryOne,itemValueHistoryTwo,itemValueHistoryFour,itemValueHistoryThreeMonths);
		setHistoryValue(date,"AI-00000083",itemValueHistoryOne,itemValueHistoryTwo,itemValueHistoryFour,itemValueHistoryThreeMonths);
		setHistoryValue(date,"AI-00000084",itemValueHistoryOne,itemValueHistoryTwo,itemValueHistoryFour,itemValueHistoryThreeMonths);
		setHistoryValue(date,"AI-00000359",itemValueHistoryOne,itemValueHistoryTwo,itemValueHistoryFour,itemValueHistoryThreeMonths);
		setHistoryValue(date,"AI-00000080",itemValueHistoryOne,itemValueHistoryTwo,itemValueHistoryFour,itemValueHistoryThreeMonths);
		setHistoryValue(date,"AI-00000081",itemValueHistoryOne,itemValueHistoryTwo,itemValueHistoryFour,itemValueHistoryThreeMonths);
		setHistoryValue(date,"AI-00000082",itemValueHistoryOne,itemValueHistoryTwo,itemValueHistoryFour,itemValueHistoryThreeMonths);
		
		//FBG指标标准
		FBGIndicatorStandard fbg = getDisease(FBGIndicatorStandard.class);
		//PBG指标标准
		PBGIndicatorStandard pbg = getDisease(PBGIndicatorStandard.class);
		// Each later branch repeats all earlier rules with the same buckets, ranges and shares,
		// then adds its own. The first rule that holds returns true, so the outcome is the OR of
		// the branch's rules and order only decides which rule ends the scan.
		if (weeks == 1) {
			// Needs at least 40% of one code's values that are a week or more old to exceed 20.0,
			// checked for codes AI-00000080 to AI-00000082. Example: 2 of 5 values above 20.0
			// gives 0.4, which meets 0.4.
			result = judgeXTValue(itemValueHistoryOne, new String[]{">","20.0"},0.4, new String[]{"AI-00000080","AI-00000081","AI-00000082"}, null, null);
		}else if(weeks >= 2 && weeks <4){
			result = judgeXTValue(itemValueHistoryOne, new String[]{">","20.0"},0.4, new String[]{"AI-00000080","AI-00000081","AI-00000082"}, null, null);
			if (result)
				return true;
			// Four-element form reads as low bound, operator, operator, high bound, here 16.7 <
			// value <= 20.0 over values at least two weeks old.
			result = judgeXTValue(itemValueHistoryTwo, new String[]{"16.7","<","<=","20.0"},0.4, new String[]{"AI-00000080","AI-00000081","AI-00000082"}, null, null);
			if (result)
				return true;
			result = judgeXTValue(itemValueHistoryTwo, new String[]{">=","15.0"},0.4, new String[]{"AI-00000079","AI-00000083","AI-00000084","AI-00000359"}, null, null);
			if (result)
				return true;
			// With both a range and a grade given, a value counts only if the FBG standard grades
			// it 重度升高 and it is also below 15.0.
			result = judgeXTValue(itemValueHistoryTwo, new String[]{"<","15.0"},0.4, new String[]{"AI-00000079","AI-00000083","AI-00000084","AI-00000359"}, "重度升高", fbg);//按FBG标准判断等级
			if (result)
				return true;
			
				
		}else if(weeks >=4 && weeks < 12){
			result = judgeXTValue(itemValueHistoryOne, new String[]{">","20.0"},0.4, new String[]{"AI-00000080","AI-00000081","AI-00000082"}, null, null);
			if (result)
				return true;
			result = judgeXTValue(itemValueHistoryTwo, new String[]{"16.7","<","<=","20.0"},0.4, new String[]{"AI-00000080","AI-00000081","AI-00000082"}, null, null);
			if (result)
				return true;
			result = judgeXTValue(itemValueHistoryTwo, new String[]{">=","15.0"},0.4, new String[]{"AI-00000079","AI-00000083","AI-00000084","AI-00000359"}, null, null);
			if (result)
				return true;
			result = judgeXTValue(itemValueHistoryTwo, new String[]{"<","15.0"},0.4, new String[]{"AI-00000079","AI-00000083","AI-00000084","AI-00000359"}, "重度升高", fbg);//按FBG标准判断等级
			if (result)
				return true;
			// With no range array, only the FBG grade 轻中度升高 is counted, over values at least four
			// weeks old, and 60% is needed.
			result = judgeXTValue(itemValueHistoryFour, null,0.6, new String[]{"AI-00000079","AI-00000083","AI-00000084","AI-00000359"}, "轻中度升高", fbg);//按FBG标准判断等级
			if (result)
				return true;
			// 15.0 < value <= 16.7 on codes AI-00000080 to AI-00000082, needing half of a code's
			// values.
			result = judgeXTValue(itemValueHistoryFour, new String[]{"15.0","<","<=","16.7"},0.5, new String[]{"AI-00000080","AI-00000081","AI-00000082"}, null, null);
			if (result)
				return true;
			
		}else if(weeks>=12){

			result = judgeXTValue(itemValueHistoryOne, new String[]{">","20.0"},0.4, new String[]{"AI-00000080","AI-00000081","AI-00000082"}, null, null);
			if (result)
				return true;
			result = judgeXTValue(itemValueHistoryTwo, new String[]{"16.7","<","<=","20.0"},0.4, new String[]{"AI-00000080","AI-00000081","AI-00000082"}, null, null);
			if (result)
				return true;
			result = judgeXTValue(itemValueHistoryTwo, new String[]{">=","15.0"},0.4, new String[]{"AI-00000079","AI-00000083","AI-00000084","AI-00000359"}, null, null);
			if (result)
				return true;
			result = judgeXTValue(itemValueHistoryTwo, new String[]{"<","15.0"},0.4, new String[]{"AI-00000079","AI-00000083","AI-00000084","AI-00000359"}, "重度升高", fbg);//按FBG标准判断等级
			if (result)
				return true;
			result = judgeXTValue(itemValueHistoryFour, null,0.6, new String[]{"AI-00000079","AI-00000083","AI-00000084","AI-00000359"}, "轻中度升高", fbg);//按FBG标准判断等级
			if (result)
				return true;
			result = judgeXTValue(itemValueHistoryFour, new String[]{"15.0","<","<=","16.7"},0.5, new String[]{"AI-00000080","AI-00000081","AI-00000082"}, null, null);
			if (result)
				return true;
			// Only rule that uses the 12-week bucket and the PBG standard.
			result = judgeXTValue(itemValueHistoryThreeMonths, null,0.6, new String[]{"AI-00000080","AI-00000081","AI-00000082"}, "轻中度升高",pbg);// 按PBG标准判断等级
			if (result)
				return true;
		}
		
		
		// False here means no rule in the chosen branch reached its share.
		return result;
	}

	/**
	 * Age is the number of whole weeks between the measurement and date, and the buckets are
	 * cumulative. Example: a value 30 days old (week 4) lands in one, two and four but not months,
	 * while values under 7 days old land in none. Reads the inherited itemValueHistory field, not
	 * the local map in isExist.
	 */
	private void setHistoryValue(Date date, String bizCode,
			HashMap<String, List<CustArchiveValueOld>> one,
			HashMap<String, List<CustArchiveValueOld>> two,
			HashMap<String, List<CustArchiveValueOld>> four,
			HashMap<String, List<CustArchiveValueOld>> months) {
		List<CustArchiveValueOld> oneList = new ArrayList<>();//测量距今满1周的值
		List<CustArchiveValueOld> twoList = new ArrayList<>();//测量距今满2周的值
		List<CustArchiveValueOld> fourList = new ArrayList<>();//测量距今满4周的值
		List<CustArchiveValueOld> monthsList = new ArrayList<>();//测量距今满12周的值
		
		List<CustArchiveValueOld> configVal = itemValueHistory.get(bizCode);
		// The lists are put into the maps only when the code has history, even if every list ends
		// up empty.
		if (configVal != null && configVal.size() != 0) {
			for (CustArchiveValueOld customArchiveValue : configVal) {
				Date measure = customArchiveValue.getMeasureDate();
				int day = 0;
				try {
					// If the difference cannot be computed, day stays 0 and the value falls into
					// no bucket.
					day = DateUtil.daysBetween(measure, date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				int week = day / 7;
				if (week >= 12) {
					oneList.add(customArchiveValue);
					twoList.add(customArchiveValue);
					fourList.add(customArchiveValue);
					monthsList.add(customArchiveValue);
				}else if(week >= 4){
					oneList.add(customArchiveValue);
					twoList.add(customArchiveValue);
					fourList.add(customArchiveValue);
				}else if(week >= 2){
					oneList.add(customArchiveValue);
					twoList.add(customArchiveValue);
				}else if(week >= 1){
					oneList.add(customArchiveValue);
				}
			}
			one.put(bizCode, oneList);
			two.put(bizCode,twoList);
			four.put(bizCode,fourList);
			months.put(bizCode,monthsList);
		}
	}

	/**
	 *
	 * @param itemValueHistory  key（bizCode）： value（值的List）
	 * @param sign_nums 比较符号与数值的数组，为null时不比较数值
	 * @param percentage  满足条件的值所占比例需要达到的百分比
	 * @param codes  需要取值的bizCode数组
	 * @param LoW_TO_HI 需要匹配的血糖等级，为null时不判断等级
	 * @param standard 判断等级所用的指标标准
	 * @return 任一bizCode满足比例即为true
	 */
	private boolean judgeXTValue(HashMap<String, List<CustArchiveValueOld>> itemValueHistory,String[] sign_nums,
			Double percentage,String[] codes,String LoW_TO_HI,GLUBaseIndicatorStandard standard) {
		// Codes are judged one at a time and shares are never pooled across codes.
		for (String code : codes) {
			List<CustArchiveValueOld> list = itemValueHistory.get(code);
			if(list == null	|| list.size()==0){
				continue;//进行下次循环 
			}
			int flag = 0;
			for (CustArchiveValueOld cva : list) {
				String val = cva.getValue();
				// With no range, only grade matches count. If the grade is also null, nothing
				// counts and the share is 0.
				if (sign_nums == null) {//判断是否为null 
					if (LoW_TO_HI != null) {//LOW_TO_HI 不为null
						// standard must be non-null whenever a grade is given.
						String result = standard.getRelust(val);
						if(LoW_TO_HI.equals(result)){//等级匹配
							flag++;
						}
					}
				}else{
					// Starts true so that range-only rules count on the range alone.
					boolean matched = true;
					if (LoW_TO_HI != null) {//LOW_TO_HI不为null时需先匹配等级
						String result = standard.getRelust(val);
						matched = LoW_TO_HI.equals(result);
					}
					if(matched){
						// Values are parsed with Double.parseDouble, so each must be numeric text.
						// Operators or array lengths other than those handled count nothing.
						if(sign_nums.length == 2){//数组为一个符号和一个数值
							if(">".equals(sign_nums[0])){
								if (Double.parseDouble(val) > Double.parseDouble(sign_nums[1])) {
									flag++;
								}
							}else if("<".equals(sign_nums[0])){
								if (Double.parseDouble(val) < Double.parseDouble(sign_nums[1])) {
									flag++;
								}
							}else if(">=".equals(sign_nums[0])){
								if (Double.parseDouble(val) >= Double.parseDouble(sign_nums[1])) {
									flag++;
								}
							}else if("<=".equals(sign_nums[0])){
								if (Double.parseDouble(val) <= Double.parseDouble(sign_nums[1])) {
									flag++;
								}
							}
						}else if(sign_nums.length == 4){//数组为范围比较：下限、符号、符号、上限
							// Index 1 is the operator against the low bound and index 2 against
							// the high bound; "<" is exclusive and "<=" inclusive.
							if("<".equals(sign_nums[1])){
								if("<".equals(sign_nums[2])){
									if (Double.parseDouble(val) > Double.parseDouble(sign_nums[0]) && Double.parseDouble(val) < Double.parseDouble(sign_nums[3])) {
										flag++;
									}
								}else if("<=".equals(sign_nums[2])){
									if (Double.parseDouble(val) > Double.parseDouble(sign_nums[0]) && Double.parseDouble(val) <= Double.parseDouble(sign_nums[3])) {
										flag++;
									}
								}
							}else if("<=".equals(sign_nums[1])){
								if("<".equals(sign_nums[2])){
									if (Double.parseDouble(val) >= Double.parseDouble(sign_nums[0]) && Double.parseDouble(val) < Double.parseDouble(sign_nums[3])) {
										flag++;
									}
								}else if("<=".equals(sign_nums[2])){
									if (Double.parseDouble(val) >= Double.parseDouble(sign_nums[0]) && Double.parseDouble(val) <= Double.parseDouble(sign_nums[3])) {
										flag++;
									}
								}
							} 
						}
					}
				}
			}
			// The divisor is all of the code's values, including those that failed the grade.
			// Example: 3 of 5 gives 0.6, which meets 0.6.
			if (flag * 1.0 / list.size() >= percentage) {
				return true;
			}
		}
		return false;
	}
}
