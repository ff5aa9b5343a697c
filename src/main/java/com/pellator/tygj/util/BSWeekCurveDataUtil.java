/*
 * Computes weekly blood-glucose summary counts from a map that groups CustArchiveValueOld records
 * by item code, where three codes are before-meal readings and three are after-meal readings. The
 * constructor fetches the fasting and two-hour post-meal standards once from StandardManagerUtil,
 * and getReachRatio judges each reading against them. getBigWave pairs each before-meal reading
 * with an after-meal reading of the same meal and day through getBSCoupleBean, while getWaring
 * applies fixed thresholds instead of the standards. All three return null for a null or empty
 * map, and otherwise a new map from which groups with nothing counted are left out.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血糖周报  数据处理工具类
 */

public class BSWeekCurveDataUtil {

	/**
	 * Either standard may be null when StandardManagerUtil has none, so getReachRatio checks each
	 * one before calling it.
	 */
	private FBGIndicatorStandard fbgStandard; // 空腹血糖达标范围值
	private PBGIndicatorStandard pbgStandard; // 餐后2小时血糖达标范围值

	public BSWeekCurveDataUtil() {
		fbgStandard = StandardManagerUtil.getStandard(FBGIndicatorStandard.class);
		pbgStandard = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
	}

	/**
	 * 获取餐前、餐后高于达标血糖和低于达标血糖的次数 (如：返回值  餐前<4,1,6> 每个餐段的数据分别是 高于达标血糖次数，低于达标血糖次数，该餐段记录总次数)
	 * @param weekBeanMap
	 * @return
	 */
	public Map<String, int[]> getReachRatio(HashMap<String, List<CustArchiveValueOld>> weekBeanMap) {
		Map<String, int[]> reachRatio = null;
		if(weekBeanMap == null || weekBeanMap.size() == 0) return reachRatio;

		int cqHighNum = 0;
		int cqLowNum = 0;
		int cqNum = 0;

		int chHighNum = 0;
		int chLowNum = 0;
		int chNum = 0;

		for(String keyCode:weekBeanMap.keySet()){
			List<CustArchiveValueOld> valueOldList = weekBeanMap.get(keyCode);
			// Codes outside the six meal codes get an empty meal name from getCodeName, so their
			// readings fall through both branches and are never counted.
			if(valueOldList == null || valueOldList.size() == 0) continue;

			// 判断是餐前还是餐后
			String codeName = getCodeName(keyCode);

			for(int i=0;i<valueOldList.size();i++){
				CustArchiveValueOld valueOldBean = valueOldList.get(i);
				if(valueOldBean == null) continue;

				String value = valueOldBean.getValue();
				if(TextUtils.isEmpty(value)) continue;

				// 判断数据在偏高，正常，偏低的范围
				String result = "";
				// Each non-empty value raises the total; the standard's result then decides the
				// side: 低 or 正常偏低 count as low, 达标 counts as neither, and any other string,
				// including the empty one left without a standard, counts as high.
				if("餐前".equals(codeName)){
					cqNum ++;
					if(fbgStandard != null){
						result = fbgStandard.getRelust(value);
					}
					if("低".equals(result) || "正常偏低".equals(result)){
						cqLowNum ++;
					}else{
						if(!"达标".equals(result)) cqHighNum ++;
					}
				}else if("餐后".equals(codeName)){
					chNum ++;
					if(pbgStandard != null){
						result = pbgStandard.getRelust(value);
					}
					if("低".equals(result) || "正常偏低".equals(result)){
						chLowNum ++;
					}else{
						if(!"达标".equals(result)) chHighNum ++;
					}
				}
			}
		}

		// Example: three before-meal readings judged high, 达标 and low give 餐前 → {1, 1, 3}; a meal
		// side with no readings gets no key at all, so callers must handle a missing key.
		reachRatio = new HashMap<String, int[]>();
		if(cqNum != 0){
			int[] cqArr = new int[]{cqHighNum, cqLowNum, cqNum};
			reachRatio.put("餐前", cqArr);
		}
		if(chNum != 0){
			int[] chArr = new int[]{chHighNum, chLowNum, chNum};
			reachRatio.put("餐后", chArr);
		}
		return reachRatio;
	}

	/**
	 * 血糖波动范围 (AI-00000079:早餐前  AI-00000083:午餐前 AI-00000084:晚餐前;
	 *               AI-00000080:早餐后  AI-00000081:午餐后 AI-00000082:晚餐后)
	 *  计算公式：波动范围 = 餐后血糖 - 餐前血糖
	 *  风险逻辑： 波动 > 3.3 为有餐后血糖波动风险
	 * @param weekBeanMap
	 * @return
	 */
	public Map<String, int[]> getBigWave(HashMap<String, List<CustArchiveValueOld>> weekBeanMap) {
		Map<String, int[]> bwMap = null;
		if(weekBeanMap == null || weekBeanMap.size() == 0) return bwMap;

		// Index i links each before-meal code to the after-meal code of the same meal, so the loop
		// compares 079 with 080, 083 with 081 and 084 with 082.
		String[] cqCode = new String[]{"AI-00000079", "AI-00000083", "AI-00000084"}; // 餐前血糖项code：早餐前  午餐前  晚餐前
		String[] chCode = new String[]{"AI-00000080", "AI-00000081", "AI-00000082"}; // 餐后血糖项code：早餐后  午餐后  晚餐后
		int bfcAllNum = 0; // 早餐
		int bfcNum = 0;

		int lucNum = 0;  // 午餐
		int lucAllNum = 0;

		int dcNum = 0;  // 晚餐
		int dcAllNum = 0;

		for(int i=0;i<cqCode.length;i++){
			List<CustArchiveValueOld> cqList = weekBeanMap.get(cqCode[i]);
			List<CustArchiveValueOld> chList = weekBeanMap.get(chCode[i]);
			// A missing after-meal list is not checked here; getBSCoupleBean returns null for it,
			// and that pair is skipped.
			if(cqList == null || cqList.size() == 0) continue;

			for(CustArchiveValueOld cqBean : cqList){
				if (cqBean == null) continue;
				String cqValue = cqBean.getValue();
				if (TextUtils.isEmpty(cqValue)) continue;

				Date cqDate = cqBean.getMeasureDate();
				// Only the first after-meal record of the same day is matched, so several
				// before-meal readings on one day all pair with that same record.
				CustArchiveValueOld chBean = getBSCoupleBean(cqDate,chList); // 获取对应的餐后血糖
				if(chBean == null) continue;
				String chValue = chBean.getValue();
				if (TextUtils.isEmpty(chValue)) continue;

				// 计算血糖波动范围
				float diff = Float.parseFloat(chValue) - Float.parseFloat(cqValue);
				switch (cqCode[i]) {
					case "AI-00000079":
						bfcAllNum ++; // 餐前血糖和餐后血糖都有的情况下，各自总次数++
						if(diff > 3.3f) bfcNum ++;
						break;
					case "AI-00000083":
						lucAllNum ++; // 餐前血糖和餐后血糖都有的情况下，各自总次数++
						if(diff > 3.3f) lucNum ++;
						break;
					case "AI-00000084":
						dcAllNum ++; // 餐前血糖和餐后血糖都有的情况下，各自总次数++
						if(diff > 3.3f) dcNum ++;
						break;
				}
			}
		}

		// key:餐段 value:int[]{血糖波动次数,总次数}
		bwMap = new HashMap<>();
		if(bfcAllNum != 0) bwMap.put("早餐", new int[]{bfcNum, bfcAllNum});
		if(lucAllNum != 0) bwMap.put("午餐", new int[]{lucNum, lucAllNum});
		if(dcAllNum != 0) bwMap.put("晚餐", new int[]{dcNum, dcAllNum});
		return bwMap;
	}

	/**
	 * 低血糖和严重高血糖
	 * @param weekBeanMap
	 * @return
	 */
	public Map<String, int[]> getWaring(HashMap<String, List<CustArchiveValueOld>> weekBeanMap) {
		Map<String, int[]> waringMap = null;
		if(weekBeanMap == null || weekBeanMap.size() == 0) return waringMap;

		waringMap = new HashMap<String, int[]>();
		for(String keyCode:weekBeanMap.keySet()){
			List<CustArchiveValueOld> valueOldList = weekBeanMap.get(keyCode);
			if(valueOldList == null || valueOldList.size() == 0) continue;

			// Counts restart for each code, and values between the thresholds add to neither
			// count.
			int highNum = 0; // 严重高
			int lowNum = 0;  // 低

			// 判断是餐前还是餐后
			String codeName = getCodeName(keyCode);

			for(int i=0;i<valueOldList.size();i++){
				CustArchiveValueOld valueOldBean = valueOldList.get(i);
				if(valueOldBean == null) continue;

				String value = valueOldBean.getValue();
				if(TextUtils.isEmpty(value)) continue;

				// 判断数据在严重高，低
				float aFloat = Float.parseFloat(value);
				// Before-meal values above 15 and after-meal values above 16.9 are severely high,
				// values below 3.9 are low for both; codes of neither kind are never counted.
				if("餐前".equals(codeName)){
					if(aFloat > 15){
						highNum ++;
					}else if(aFloat < 3.9f){
						lowNum ++;
					}
				}else if("餐后".equals(codeName)){
					if(aFloat > 16.9f){
						highNum ++;
					}else if(aFloat < 3.9f){
						lowNum ++;
					}
				}
				// Once a reading is counted, the entry is rewritten after every later reading, so
				// the final array holds the code's full totals; a code with no high or low reading
				// gets no key.
				if(highNum != 0 || lowNum != 0){
					waringMap.put(keyCode, new int[]{highNum,lowNum}); // key:血糖项code int[]:{严重高血糖记录次数,低血糖记录次数}
				}
			}
		}
		return waringMap;
	}

	/**
	 * 获取同一天对应的餐后血糖记录
	 * @param cqDate
	 * @param chList
	 * @return
	 */
	private CustArchiveValueOld getBSCoupleBean(Date cqDate,List<CustArchiveValueOld> chList) {
		// Two records match when DateUtil.format renders their measure dates as equal strings;
		// after-meal records with no date are passed over.
		if(cqDate == null || chList == null ||chList.size() == 0) return null;

		for(int i=0;i<chList.size();i++){
			CustArchiveValueOld bean = chList.get(i);
			if(bean == null) return null;
			Date chDate = bean.getMeasureDate();
			if(chDate == null) continue;
			if(DateUtil.format(chDate).equals(DateUtil.format(cqDate))) return bean;
		}
		return null;
	}

	/**
	 * 通过code 获取餐段
	 * @param code
	 * @return
	 */
	private String getCodeName(String code) {
		// Returns 餐前 for the three before-meal codes, 餐后 for the three after-meal codes, and the
		// empty string for anything else, including null.
		String name = "";
		if("AI-00000079".equals(code) || "AI-00000083".equals(code) || "AI-00000084".equals(code)){
			name = "餐前";
		}else if("AI-00000080".equals(code) || "AI-00000081".equals(code) || "AI-00000082".equals(code)){
			name = "餐后";
		}
		return name;
	}
}
