/*
 * Splits the ForbiddenOther entries given to the constructor into ones shown as forbidden and ones
 * shown as allowed for a category type from 0 to 3. The decision uses archive values in the
 * inherited BaseLogic fields itemValuesLatest and itemValueHistory. For types 2 and 3,
 * getForbidden and getNoForbidden test the same conditions in opposite directions: when any
 * condition holds, getForbidden returns that type's entries with recommend set to 0 and
 * getNoForbidden returns an empty list; otherwise the reverse. Types 0 and 1 come back only from
 * getNoForbidden. The overridden BaseLogic methods at the end return the item codes in the two
 * arrays and a history range from getXDay(-7) to getXDay(-1).
 */
package com.pellator.tygj.utilLogic.forbidden;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ForbiddenOther;
import com.pellator.tygj.utilLogic.BaseLogic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Describe：其它禁忌实现类
 * 
 */
public class OtherForbidden extends BaseLogic implements IOtherForbidden{
	/**
	 * Codes whose single latest value is read from itemValuesLatest and compared as strings, so a
	 * stored value must be exactly "1", "2", "3" or "Y" to count.
	 */
	private String[] itemCodes_latest = { // 其它禁忌几个最近数据的数据项
			"AI-00000281", // 术后阶段
			"AI-00000318", // 食物过敏
			"AI-00000425",// 过敏原
			"AI-00000087",// 负荷餐后2小时血糖
			"AI-00000076"// 低血糖
	};
	/**
	 * Codes read as value lists from itemValueHistory; isRiseAndFall gives the first five the
	 * bounds 4.4 to 7 and the last three the bounds 5.5 to 10.
	 */
	private String[] itemCodes_lastweek = {
			"AI-00000079", //空腹血糖
			"AI-00000083", //午餐前血糖
			"AI-00000084",// 晚餐前血糖
			"AI-00000085",// 睡前血糖
			"AI-00000359",// 夜间血糖
			"AI-00000080", //早餐后
			"AI-00000081",// 午餐后
			"AI-00000082",// 晚餐后

	};
	
	// 禁忌项
	private List<ForbiddenOther> ForbiddenOthers;
	
	public List<ForbiddenOther> getForbiddenOthers() {
		return ForbiddenOthers;
	}

	/**
	 * Takes only an ArrayList, while the constructor takes any List; either way this list is what
	 * both query methods filter.
	 */
	public void setForbiddenOthers(ArrayList<ForbiddenOther> forbiddenOthers) {
		ForbiddenOthers = forbiddenOthers;
	}
	/**
	 * The list must be non-null, since every filtering branch calls size() on it without checking.
	 */
	public OtherForbidden(List<ForbiddenOther> forbiddenOthers) {
		super();
		ForbiddenOthers = forbiddenOthers;
	}
	/**
	 * Builds a new list on each call and leaves it empty for types other than 2 and 3. Each bean
	 * copies the name, standard and both images from an entry of the requested type but always
	 * gets recommend 0.
	 */
	@Override
	public List<ForbiddenBean> getForbidden(int type) {
		//type: 0,烹调方式 1,食材 2,疾病或症状 3,症状或症状
		List<ForbiddenBean> list = new ArrayList<>();
		double emptyBlood;
		double beforeLunchBlood;
		double beforedinnerBlood;
		double beforebedBlood;
		double nightBlood;
		double afterbreakfastBlood;
		double afterLunchBlood;
		double afterdinnerBlood;
		boolean breakfast;
		boolean lunch;
		boolean dinner;
		boolean flag;
		// Both branches add the same type-2 entries, so the result is the same whether the
		// AI-00000281 test or one of the "Y" tests matched.
		if(type == 2){
			if("1".equals(itemValuesLatest.get("AI-00000281")) || "2".equals(itemValuesLatest.get("AI-00000281")) || "3".equals(itemValuesLatest.get("AI-00000281"))){
				if(ForbiddenOthers.size() > 0){
					for (ForbiddenOther forbiddenOther : ForbiddenOthers) {
						ForbiddenBean forbiddenBean= new ForbiddenBean();
						if(forbiddenOther.getType() == 2){
							forbiddenBean.setName(forbiddenOther.getName());
							forbiddenBean.setRecommend(0);
							forbiddenBean.setStandard(forbiddenOther.getStandard());
							forbiddenBean.setImgDetail(forbiddenOther.getImgDetail());
							forbiddenBean.setImgThumbnail(forbiddenOther.getImgThumbnail());
							list.add(forbiddenBean);
						}
					}
				}
			}else if("Y".equals(itemValuesLatest.get("AI-00000318")) || "Y".equals(itemValuesLatest.get("AI-00000425"))){
				if(ForbiddenOthers.size() > 0){
					for (ForbiddenOther forbiddenOther : ForbiddenOthers) {
						ForbiddenBean forbiddenBean= new ForbiddenBean();
						if(forbiddenOther.getType() == 2){
							forbiddenBean.setName(forbiddenOther.getName());
							forbiddenBean.setRecommend(0);
							forbiddenBean.setStandard(forbiddenOther.getStandard());
							forbiddenBean.setImgDetail(forbiddenOther.getImgDetail());
							forbiddenBean.setImgThumbnail(forbiddenOther.getImgThumbnail());
							list.add(forbiddenBean);
						}
					}
				}
			}
		}else if(type == 3){
			// All eight averages and the four flags are computed before any test, so a non-numeric
			// stored value makes Double.valueOf throw even when an earlier condition would already
			// decide. A code with no history averages to 0 and never crosses a bound.
			emptyBlood = getAverageValue(itemValueHistory.get("AI-00000079"));
			beforeLunchBlood = getAverageValue(itemValueHistory.get("AI-00000083"));
			beforedinnerBlood = getAverageValue(itemValueHistory.get("AI-00000084"));
			beforebedBlood = getAverageValue(itemValueHistory.get("AI-00000085"));
			nightBlood = getAverageValue(itemValueHistory.get("AI-00000359"));
			afterbreakfastBlood = getAverageValue(itemValueHistory.get("AI-00000080"));
			afterLunchBlood = getAverageValue(itemValueHistory.get("AI-00000081"));
			afterdinnerBlood = getAverageValue(itemValueHistory.get("AI-00000082"));
			// Each flag passes the after-meal code first and the fasting or pre-meal code of the
			// same meal second.
			breakfast = isWave("AI-00000080","AI-00000079");
			lunch = isWave("AI-00000081","AI-00000083");
			dinner = isWave("AI-00000082","AI-00000084");
			flag = isRiseAndFall();
			// The branches are tried in order and each adds the same type-3 entries, so the
			// entries appear if any one condition holds. Example: fasting readings 7.5 and 9.0
			// average 8.25, which is above 8.1, so the first branch fires.
			if(emptyBlood > 8.1 || beforeLunchBlood > 8.1 || beforedinnerBlood > 8.1 || beforebedBlood > 8.1 || nightBlood > 8.1){
				if(ForbiddenOthers.size() > 0){
					for (ForbiddenOther forbiddenOther : ForbiddenOthers) {
						ForbiddenBean forbiddenBean= new ForbiddenBean();
						if(forbiddenOther.getType() == 3){
							forbiddenBean.setName(forbiddenOther.getName());
							forbiddenBean.setRecommend(0);
							forbiddenBean.setStandard(forbiddenOther.getStandard());
							forbiddenBean.setImgDetail(forbiddenOther.getImgDetail());
							forbiddenBean.setImgThumbnail(forbiddenOther.getImgThumbnail());
							list.add(forbiddenBean);
						}
					}
				}
			}else if(afterbreakfastBlood > 11.2 || afterLunchBlood > 11.2 || afterdinnerBlood > 11.2){
				if(ForbiddenOthers.size() > 0){
					for (ForbiddenOther forbiddenOther : ForbiddenOthers) {
						ForbiddenBean forbiddenBean= new ForbiddenBean();
						if(forbiddenOther.getType() == 3){
							forbiddenBean.setName(forbiddenOther.getName());
							forbiddenBean.setRecommend(0);
							forbiddenBean.setStandard(forbiddenOther.getStandard());
							forbiddenBean.setImgDetail(forbiddenOther.getImgDetail());
							forbiddenBean.setImgThumbnail(forbiddenOther.getImgThumbnail());
							list.add(forbiddenBean);
						}
					}
				}
			}else if(breakfast || lunch || dinner){
				if(ForbiddenOthers.size() > 0){
					for (ForbiddenOther forbiddenOther : ForbiddenOthers) {
						ForbiddenBean forbiddenBean= new ForbiddenBean();
						if(forbiddenOther.getType() == 3){
							forbiddenBean.setName(forbiddenOther.getName());
							forbiddenBean.setRecommend(0);
							forbiddenBean.setStandard(forbiddenOther.getStandard());
							forbiddenBean.setImgDetail(forbiddenOther.getImgDetail());
							forbiddenBean.setImgThumbnail(forbiddenOther.getImgThumbnail());
							list.add(forbiddenBean);
						}
					}
				}
			}else if(getValue(itemValuesLatest.get("AI-00000087")) > 8.3){
				if(ForbiddenOthers.size() > 0){
					for (ForbiddenOther forbiddenOther : ForbiddenOthers) {
						ForbiddenBean forbiddenBean= new ForbiddenBean();
						if(forbiddenOther.getType() == 3){
							forbiddenBean.setName(forbiddenOther.getName());
							forbiddenBean.setRecommend(0);
							forbiddenBean.setStandard(forbiddenOther.getStandard());
							forbiddenBean.setImgDetail(forbiddenOther.getImgDetail());
							forbiddenBean.setImgThumbnail(forbiddenOther.getImgThumbnail());
							list.add(forbiddenBean);
						}
					}
				}
			}else if("Y".equals(itemValuesLatest.get("AI-00000076")) || flag){
				if(ForbiddenOthers.size() > 0){
					for (ForbiddenOther forbiddenOther : ForbiddenOthers) {
						ForbiddenBean forbiddenBean= new ForbiddenBean();
						if(forbiddenOther.getType() == 3){
							forbiddenBean.setName(forbiddenOther.getName());
							forbiddenBean.setRecommend(0);
							forbiddenBean.setStandard(forbiddenOther.getStandard());
							forbiddenBean.setImgDetail(forbiddenOther.getImgDetail());
							forbiddenBean.setImgThumbnail(forbiddenOther.getImgThumbnail());
							list.add(forbiddenBean);
						}
					}
				}
			}
		}
		// Callers get an empty list, never null, when no condition matches.
		return list;
	}

	/**
	 * Types 0 and 1 are returned unconditionally. Types 2 and 3 are returned only when every
	 * condition getForbidden tests for that type is false. Every bean keeps the entry's own
	 * recommend value.
	 */
	@Override
	public List<ForbiddenBean> getNoForbidden(int type) {
		//type: 0,烹调方式 1,食材 2,疾病或症状 3,症状或症状
		List<ForbiddenBean> list = new ArrayList<>();
		double emptyBlood;
		double beforeLunchBlood;
		double beforedinnerBlood;
		double beforebedBlood;
		double nightBlood;
		double afterbreakfastBlood;
		double afterLunchBlood;
		double afterdinnerBlood;
		boolean breakfast;
		boolean lunch;
		boolean dinner;
		boolean flag;
		if(type==0){
			if(ForbiddenOthers.size() > 0){
				for (ForbiddenOther forbiddenOther : ForbiddenOthers) {
					ForbiddenBean forbiddenBean= new ForbiddenBean();
					if(forbiddenOther.getType() == 0){
						forbiddenBean.setName(forbiddenOther.getName());
						forbiddenBean.setRecommend(forbiddenOther.getRecommend());
						forbiddenBean.setStandard(forbiddenOther.getStandard());
						forbiddenBean.setImgDetail(forbiddenOther.getImgDetail());
						forbiddenBean.setImgThumbnail(forbiddenOther.getImgThumbnail());
						list.add(forbiddenBean);
					}
				}
			}
		}else if(type==1){
			if(ForbiddenOthers.size() > 0){
				for (ForbiddenOther forbiddenOther : ForbiddenOthers) {
					ForbiddenBean forbiddenBean= new ForbiddenBean();
					if(forbiddenOther.getType() == 1){
						forbiddenBean.setName(forbiddenOther.getName());
						forbiddenBean.setRecommend(forbiddenOther.getRecommend());
						forbiddenBean.setStandard(forbiddenOther.getStandard());
						forbiddenBean.setImgDetail(forbiddenOther.getImgDetail());
						forbiddenBean.setImgThumbnail(forbiddenOther.getImgThumbnail());
						list.add(forbiddenBean);
					}
				}
			}
		}else if(type==2){
			// The same test as the two type-2 branches of getForbidden joined by ||; when it
			// holds, the list stays empty because getForbidden reports these entries.
			if("1".equals(itemValuesLatest.get("AI-00000281")) || "2".equals(itemValuesLatest.get("AI-00000281")) || "3".equals(itemValuesLatest.get("AI-00000281"))
					|| "Y".equals(itemValuesLatest.get("AI-00000318")) || "Y".equals(itemValuesLatest.get("AI-00000425"))){
				  //提示禁忌
			}else{
				if(ForbiddenOthers.size() > 0){
					for (ForbiddenOther forbiddenOther : ForbiddenOthers) {
						ForbiddenBean forbiddenBean= new ForbiddenBean();
						if(forbiddenOther.getType() == 2){
							forbiddenBean.setName(forbiddenOther.getName());
							forbiddenBean.setRecommend(forbiddenOther.getRecommend());
							forbiddenBean.setStandard(forbiddenOther.getStandard());
							forbiddenBean.setImgDetail(forbiddenOther.getImgDetail());
							forbiddenBean.setImgThumbnail(forbiddenOther.getImgThumbnail());
							list.add(forbiddenBean);
						}
					}
				}
			}
		}else if(type==3){
			// Recomputes the values getForbidden uses. The combined condition below must stay
			// equal to the OR of getForbidden's five type-3 branches, or the two results stop
			// being complementary.
			emptyBlood = getAverageValue(itemValueHistory.get("AI-00000079"));
			beforeLunchBlood = getAverageValue(itemValueHistory.get("AI-00000083"));
			beforedinnerBlood = getAverageValue(itemValueHistory.get("AI-00000084"));
			beforebedBlood = getAverageValue(itemValueHistory.get("AI-00000085"));
			nightBlood = getAverageValue(itemValueHistory.get("AI-00000359"));
			afterbreakfastBlood = getAverageValue(itemValueHistory.get("AI-00000080"));
			afterLunchBlood = getAverageValue(itemValueHistory.get("AI-00000081"));
			afterdinnerBlood = getAverageValue(itemValueHistory.get("AI-00000082"));
			breakfast = isWave("AI-00000080","AI-00000079");
			lunch = isWave("AI-00000081","AI-00000083");
			dinner = isWave("AI-00000082","AI-00000084");
			flag = isRiseAndFall();
			if(emptyBlood > 8.1 || beforeLunchBlood > 8.1 || beforedinnerBlood > 8.1 || beforebedBlood > 8.1 || nightBlood > 8.1
					|| afterbreakfastBlood > 11.2 || afterLunchBlood > 11.2 || afterdinnerBlood > 11.2 
					|| breakfast || lunch || dinner
					|| getValue(itemValuesLatest.get("AI-00000087")) > 8.3
					|| "Y".equals(itemValuesLatest.get("AI-00000076")) || flag ){
				//提示禁忌项
			}else{
				if(ForbiddenOthers.size() > 0){
					for (ForbiddenOther forbiddenOther : ForbiddenOthers) {
						ForbiddenBean forbiddenBean= new ForbiddenBean();
						if(forbiddenOther.getType() == 3){
							forbiddenBean.setName(forbiddenOther.getName());
							forbiddenBean.setRecommend(forbiddenOther.getRecommend());
							forbiddenBean.setStandard(forbiddenOther.getStandard());
							forbiddenBean.setImgDetail(forbiddenOther.getImgDetail());
							forbiddenBean.setImgThumbnail(forbiddenOther.getImgThumbnail());
							list.add(forbiddenBean);
						}
					}
				}
			}
		}
		return list;
	}
	//平均值
	public double getAverageValue(List<CustArchiveValueOld> custArchiveValues){
		double averageValue = 0;
		if(custArchiveValues != null && custArchiveValues.size() > 0){
			for (CustArchiveValueOld custArchiveValue : custArchiveValues) {
				String str = custArchiveValue.getValue();
				double i = Double.valueOf(str);
				averageValue += i;
			}
			averageValue = averageValue/custArchiveValues.size();
		}
		return averageValue;
	}
	//取数值，为空时返回0
	public double getValue(String value){
		double i = 0;
		if(!TextUtils.isEmpty(value)){
			i =  Double.valueOf(value);
		}
		return i;
	}
	//判断是否是非空腹、餐后血糖差值大于3.3
	public boolean isWave(String itemCode1 , String itemCode2){
		boolean flag = false;
		if(itemValueHistory != null){
			List<CustArchiveValueOld> custArchiveValues_2 = itemValueHistory.get(itemCode1);
			List<CustArchiveValueOld> custArchiveValues_3 = itemValueHistory.get(itemCode2);
			if(custArchiveValues_2 != null && custArchiveValues_3 != null && custArchiveValues_2.size() > 0 && custArchiveValues_3.size() > 0){
				for (CustArchiveValueOld custArchiveValueOld_2 : custArchiveValues_2) {
					String date_2 = custArchiveValueOld_2.getMeasureDate().toString();
					String value_2 = custArchiveValueOld_2.getValue();
					for (CustArchiveValueOld custArchiveValueOld_3 : custArchiveValues_3) {
						String date_3 = custArchiveValueOld_3.getMeasureDate().toString();
						String value_3 = custArchiveValueOld_3.getValue();
						if(date_2.equals(date_3)){
							if(Double.valueOf(value_2) - Double.valueOf(value_3) > 3.3){
								flag = true;
								break;					
							}
						}
					}
				}
			}
		}
		return flag;
	}
	//判断同一时段的血糖是否既有偏高又有偏低
	public boolean isRiseAndFall(){
		boolean flag = false;
		if(itemValueHistory != null){
			for(Map.Entry<String, List<CustArchiveValueOld>> map:itemValueHistory.entrySet()){
				if("AI-00000079".equals(map.getKey()) || "AI-00000083".equals(map.getKey()) || "AI-00000084".equals(map.getKey()) || "AI-00000085".equals(map.getKey()) || "AI-00000359".equals(map.getKey())){
					List<CustArchiveValueOld> custArchiveValueOlds = map.getValue();
					if(custArchiveValueOlds.size() > 0){
						int recordNod_high = 0;
						int recordNod_low = 0;
						for (CustArchiveValueOld custArchiveValueOld : custArchiveValueOlds) {
							String value = custArchiveValueOld.getValue();
							double i = Double.valueOf(value);
							if(i > 7){
								recordNod_high += recordNod_high + 1;
							}else if(i < 4.4){
								recordNod_low += recordNod_low + 1;
							}
						}
						if(recordNod_high >= 1 && recordNod_low >= 1){
							return true;
						}
					}
				}else if("AI-00000080".equals(map.getKey()) || "AI-00000081".equals(map.getKey()) || "AI-00000082".equals(map.getKey())){
					List<CustArchiveValueOld> custArchiveValueOlds = map.getValue();
					if(custArchiveValueOlds.size() > 0){
						int recordNod_high = 0;
						int recordNod_low = 0;
						for (CustArchiveValueOld custArchiveValueOld : custArchiveValueOlds) {
							String value = custArchiveValueOld.getValue();
							double i = Double.valueOf(value);
							if(i > 10){
								recordNod_high += recordNod_high + 1;
							}else if(i < 5.5){
								recordNod_low += recordNod_low + 1;
							}
						}
						if(recordNod_high >= 1 && recordNod_low >= 1){
							return true;
						}
					}
				}
			}
		}
		return flag;
	}
	@Override
	public Set<String> getLastestParams() {
		Set<String> setLast = new HashSet<String>();
		addOtherItemCode(itemCodes_latest, setLast);
		return setLast;
	}
	@Override
	public Set<String> getHistoryParams() {
		Set<String> setHistory = new HashSet<String>();
		addOtherItemCode(itemCodes_lastweek, setHistory);
		return setHistory;
	}
	@Override
	public String getStartDateHistory() {
		return getXDay(-7);
	}
	@Override
	public String getEndDateHistory() {
		return getXDay(-1);
	}
}
