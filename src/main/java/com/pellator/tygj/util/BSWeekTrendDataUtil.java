/*
 * Builds the per-code statistics table shown under the weekly blood-glucose trend chart and picks
 * the single code that most affects the result. getTrendViewData turns the code-to-records map
 * into MyTrendDataBean entries holding count, mean, extremes, high and low counts, the standard's
 * verdict on the mean, and the mean's distance outside the target range from getDeviationValue.
 * getInfluenceBean then narrows that map by largest deviation, then low before high, then
 * before-meal before after-meal, then dinner over lunch over breakfast. The fasting and post-meal
 * standards are fetched once in the constructor and chosen per code through getCodeName.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.bean.MyTrendDataBean;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.GLUBaseIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血糖周报  数据处理工具类
 *
 */

public class BSWeekTrendDataUtil {

	private FBGIndicatorStandard fbgStandard; // 空腹血糖达标范围值
	private PBGIndicatorStandard pbgStandard; // 餐后2小时血糖达标范围值

	public BSWeekTrendDataUtil() {
		fbgStandard = StandardManagerUtil.getStandard(FBGIndicatorStandard.class);
		pbgStandard = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
	}

	/**
	 * 趋势折线图下方的表格 数据处理
	 * @param weekBeanMap
	 * @return
	 */
	public Map<String, MyTrendDataBean> getTrendViewData(HashMap<String, List<CustArchiveValueOld>> weekBeanMap) {
		Map<String, MyTrendDataBean> trendDataMap = null;
		if(weekBeanMap == null || weekBeanMap.size() == 0) return trendDataMap;

		trendDataMap = new HashMap<String,MyTrendDataBean>();
		for(String keyCode:weekBeanMap.keySet()){
			List<CustArchiveValueOld> valueOldList = weekBeanMap.get(keyCode);
			if(valueOldList == null || valueOldList.size() == 0) continue;

			double max = 0;
			double min = 0;
			double sum = 0; // 一段时间内血糖值总和
			int allNum = 0; // 一段时间内血糖的测量总次数
			int highNum = 0;// 高于达标值血糖的测量总次数
			int lowNum = 0; // 低于达标值血糖的测量总次数

			// 判断是餐前还是餐后
			String codeName = getCodeName(keyCode);

			// 判断数据在偏高，正常，偏低的范围
			GLUBaseIndicatorStandard standard = null;
			// Codes that getCodeName does not recognise keep a null standard, so each of their
			// readings counts as high and their mean gets an empty verdict.
			if("餐前".equals(codeName)){
				standard = fbgStandard;
			}else if("餐后".equals(codeName)){
				standard = pbgStandard;
			}

			for(int i=0;i<valueOldList.size();i++){
				CustArchiveValueOld valueOldBean = valueOldList.get(i);
				if(valueOldBean == null) continue;

				String value = valueOldBean.getValue();
				if(TextUtils.isEmpty(value)) continue;

				double myValue = Double.parseDouble(value);
				allNum ++;
				sum += myValue;

				// 计算最小值血糖测量值
				if(min == 0 || min > myValue){
					min = myValue;
				}

				// 计算最大值血糖测量值
				if(max == 0 || max < myValue){
					max = myValue;
				}

				String result = "";
				if(standard != null){
					result = standard.getRelust(value);
				}
				// Readings judged 达标 add only to the total and the sum; other results count as low
				// for 低 or 正常偏低 and as high for any other string.
				if("达标".equals(result)) continue;

				if("低".equals(result) || "正常偏低".equals(result)){
					lowNum ++;
				}else{
					highNum ++;
				}
			}

			// 没有有效数据时跳过
			if(allNum == 0) continue;
			// Example: readings 5.0, 6.0 and 7.6 give sum 18.6, avg 6.2, min 5.0 and max 7.6; the
			// mean is turned into a string by concatenation before the standard judges it.
			double avg = sum / allNum;

			String avgResult = ""; // 平均血糖的达标水平
			if(standard != null){
				avgResult = standard.getRelust(avg+"");
			}

			double deviationValue = getDeviationValue(keyCode,avg); // 平均血糖偏离达标范围的值 >0偏高 < 0偏低

			// 设置平均值大小和对应的达标等级
			MyTrendDataBean myTrendDataBean = new MyTrendDataBean();
			myTrendDataBean.setCode(keyCode);
			myTrendDataBean.setAllTimes(allNum);
			myTrendDataBean.setAvgValue(avg);
			myTrendDataBean.setHighTimes(highNum);
			myTrendDataBean.setLowTimes(lowNum);
			myTrendDataBean.setMaxValue(max);
			myTrendDataBean.setMinValue(min);
			myTrendDataBean.setStandardLevel(avgResult);
			myTrendDataBean.setDeviationValue(Math.abs(deviationValue));
			// The bean stores the deviation as a magnitude and keeps its sign in the type: 2 above
			// the range, 1 below, 0 inside.
			if(deviationValue > 0){ // 偏离血糖 > 0
				myTrendDataBean.setDeviationType(2);
			}else if(deviationValue < 0){ // 偏离血糖 < 0
				myTrendDataBean.setDeviationType(1);
			}else{
				myTrendDataBean.setDeviationType(0);
			}

			trendDataMap.put(keyCode, myTrendDataBean);
		}
		return trendDataMap;
	}

	/**
	 * 影响血糖分析认知 数据处理
	 * @return
	 */
	public MyTrendDataBean getInfluenceBean(Map<String,MyTrendDataBean> trendDataMap,int type) {
		MyTrendDataBean bean = null;
		if(trendDataMap == null || trendDataMap.size() == 0) return bean;

		// 用于存放 偏离值最大的code集合 -有可能有多个
		List<String> codeList_PLMax = new ArrayList<String>();
		// Starting at -1 lets the first nonzero deviation become the maximum; because stored
		// deviations are magnitudes, high and low codes compete on distance alone.
		double tempDeviation = -1; // 偏离血糖值
		String codePLMax = null; // 偏离血糖值最大的code
		for(String code:trendDataMap.keySet()){
			bean = trendDataMap.get(code);
			if (bean == null) continue;

			// 偏离值为0的不是影响因素
			double deviationValue = bean.getDeviationValue();
			if(deviationValue == 0) continue;
			// A new maximum clears the tie list and is held apart in codePLMax, while codes equal
			// to the current maximum join the list; the maximum is appended after the loop.
			// Example: deviations A 1.2, B 0.5, C 1.2 in that iteration order end with the list C,
			// A.
			if(deviationValue > tempDeviation){
				tempDeviation = deviationValue;
				codePLMax = code;
				codeList_PLMax.clear();
			}else if(deviationValue == tempDeviation){
				codeList_PLMax.add(code);
			}
		}

		// 没有偏离达标范围的，不是影响因素
		if(TextUtils.isEmpty(codePLMax)) return null;

		// 偏差值最大的只有一个 则为影响因素
		codeList_PLMax.add(codePLMax);
		if (codeList_PLMax.size() == 1)
			return trendDataMap.get(codePLMax);

		// 偏高和偏低都有的，偏低优先考虑
		List<String> codeList_Low = new ArrayList<String>();  // 用于存放偏低的code
		for (String myCode : codeList_PLMax) {
			bean = trendDataMap.get(myCode);
			int deviationType = bean.getDeviationType(); // 取得偏离类型，1是偏低

			// 选择血糖平均值偏低的，成为影响因素的备选中
			if (deviationType == 1) {
				codeList_Low.add(myCode);
			}
		}

		// 偏低的只有一个 则它是影响因素
		if(codeList_Low.size() == 1){
			bean = trendDataMap.get(codeList_Low.get(0));
			return bean;
		}

		// 优先取餐前的code
		List<String> codeList_DietType;
		// With several low codes only they go on; with none, all tied codes go on, and
		// getDietTypeList keeps just the before-meal ones when there are any.
		if(codeList_Low.size() > 1){ // 偏低的类型不止一个
			codeList_DietType = getDietTypeList(codeList_Low);
		}else{ // 混合考虑
			codeList_DietType = getDietTypeList(codeList_PLMax);
		}

		// 只有一个 则它是影响因素
		String tempDietCode = "";
		int tempDietType = 0;
		if (codeList_DietType != null){
			if (codeList_DietType.size() == 1) {
				return trendDataMap.get(codeList_DietType.get(0));
			} else if (codeList_DietType.size() > 1) { // 不止一个就按餐段优先级取：晚餐高于午餐高于早餐
				// A code must beat the best rank so far, which starts at 0, so codes outside the
				// six meal codes never win and a list of only such codes ends in null; on equal
				// rank the first code seen stays.
				for (String myCode : codeList_DietType) {
					int dietType = getCodeName2(myCode);
					if (dietType > tempDietType) {
						tempDietCode = myCode;
						tempDietType = dietType;
					}
				}
			}
			if(!TextUtils.isEmpty(tempDietCode)) return trendDataMap.get(tempDietCode);
		}
		return null;
	}

	/**
	 * 获取 餐段类型集合
	 * @param codeList
	 * @return
	 */
	private List<String> getDietTypeList(List<String> codeList) {
		List<String> codeList_DietType = new ArrayList<String>(); // 优先级高的餐段code
		String codeName;
		for (String code : codeList) {
			codeName = getCodeName(code);
			if("餐前".equals(codeName)) {
				codeList_DietType.add(code);
			}
		}
		// When no code is before-meal, the input list itself is returned rather than a new list.
		if(codeList_DietType.size() == 0) codeList_DietType = codeList;
		return codeList_DietType;
	}

	/**
	 * 获取平均血糖偏离达标范围的值
	 * @param code
	 * @param avgValue
	 * @return
	 */
	private double getDeviationValue(String code,double avgValue) {
		double valuePL = 0;
		String codeName = getCodeName(code);

		float[] stardArr = null;
		if("餐前".equals(codeName)){
			if(fbgStandard != null) stardArr = fbgStandard.getStard_arr();
		}else if("餐后".equals(codeName)){
			if(pbgStandard != null) stardArr = pbgStandard.getStard_arr();
		}
		if (stardArr == null || stardArr.length <= 0) return NumberFormatUtil.formatDecimal(valuePL, 1, 4);

		// 记录偏离值，0，则不是影响因素
        if(avgValue > stardArr[0] && avgValue <= stardArr[1]) return 0.0;
		if(avgValue <= stardArr[0]){ // 偏离下限的
			valuePL = avgValue - stardArr[0];
		}else if(avgValue > stardArr[1]){ // 偏离上限的
			valuePL = avgValue - stardArr[1];
		}
		return NumberFormatUtil.formatDecimal(valuePL, 1, 4);
	}

	/**
	 * 通过code 获取餐段
	 * @param code
	 * @return
	 */
	private String getCodeName(String code) {
		// Returns the empty string for unknown or null codes, which leaves getTrendViewData and
		// getDeviationValue without a standard.
		String name = "";
		if("AI-00000079".equals(code) || "AI-00000083".equals(code) || "AI-00000084".equals(code)){
			name = "餐前";
		}else if("AI-00000080".equals(code) || "AI-00000081".equals(code) || "AI-00000082".equals(code)){
			name = "餐后";
		}
		return name;
	}

	/**
	 * 通过code 获取餐段   1:早餐 2:午餐 3:晚餐，值越大优先级越高
	 * @param code
	 * @return
	 */
	private int getCodeName2(String code) {
		// The before-meal and after-meal code of one meal share a rank, so this ranking cannot
		// separate them; unknown codes rank 0.
		int dietType = 0;
		if("AI-00000079".equals(code) || "AI-00000080".equals(code)){
			dietType = 1;
		}else if("AI-00000083".equals(code) || "AI-00000081".equals(code)){
			dietType = 2;
		}else if("AI-00000084".equals(code) || "AI-00000082".equals(code)){
			dietType = 3;
		}
		return dietType;
	}
}
