/*
 * Decides whether recorded intake of one nutrient falls short of a recommended amount.
 * getRecommend asks FoodRecordUtil for recommended carbohydrate, fat and protein values from the
 * stored history and latest values. getEatBuNaiLess takes the history entries for the given code,
 * counts those below 80% of that value and totals them. The number of records comes from the
 * history list under AI-00001397.
 */
package com.pellator.tygj.utilLogic.evaluateNew.methodClass;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.foodRecord.FoodRecordUtil;

import java.util.HashMap;
import java.util.List;

public class BuNaiLess {
	
	private HashMap<String, String> itemValuesLatest;
	
	private HashMap<String, List<CustArchiveValueOld>> itemValueHistory;
	
	public BuNaiLess(HashMap<String, String> itemValuesLatest,HashMap<String, List<CustArchiveValueOld>> itemValueHistory){
		this.itemValuesLatest=itemValuesLatest;
		this.itemValueHistory=itemValueHistory;
	}
	
	/**
	 * Uses the map passed in, not the field; returns 0 when AI-00001397 has no list.
	 */
	public int getRecordTimes(HashMap<String, List<CustArchiveValueOld>> itemValueHistory){
		List<CustArchiveValueOld> list=itemValueHistory.get("AI-00001397");
		return list !=null?list.size():0;
		
	}
	
	/**
	 * Codes other than the three handled here give a recommendation of 0, and a null array slot
	 * also becomes 0.
	 */
	public double getRecommend(String code){
		FoodRecordUtil cbUtil=new FoodRecordUtil();
		cbUtil.setItemValueHistory(itemValueHistory);
		cbUtil.setItemValuesLatest(itemValuesLatest);
		Double[] rel=cbUtil.getOthersReW();
		double recommend=0;
		if("AI-00001399".equals(code)){
			//碳水化合物推荐摄入量
			recommend=(rel[0] !=null? rel[0]:0);
		}else if("AI-00001402".equals(code)){
			//脂肪
			recommend=(rel[1] !=null? rel[1]:0);
		}else if("AI-00001401".equals(code)){
			//蛋白质
			recommend=(rel[2] !=null? rel[2]:0);
		}
		return recommend;
	}
	
	public boolean getEatBuNaiLess(HashMap<String, List<CustArchiveValueOld>> itemValueHistory,String code){
		List<CustArchiveValueOld> list=itemValueHistory.get(code);
		// No history at all for the code counts as too little intake.
		if(list ==null){
			return true;
		}else{
			double recommend=getRecommend(code);
			int lessTimes=0;
			double sumBuNai=0;
			int recordTimes=getRecordTimes(itemValueHistory);
			for(int i=0;i<list.size();i++){
				// Each stored value must parse as a number, or parseDouble throws
				// NumberFormatException.
				double BuNai=Double.parseDouble(list.get(i).getValue());
				if(BuNai<0.8*recommend){
					lessTimes++;
				}
				sumBuNai+=BuNai;
			}
			// Fewer than 10 records always gives false. Example: recommend 100 and recordTimes 20,
			// with 12 entries below 80, gives 12 >= 12; the result is true only if the total of
			// all entries is also below list.size()*100.
			if(recordTimes>=10&&(lessTimes>=recordTimes*0.6||lessTimes>15)&&sumBuNai<list.size()*recommend){
				return true;
			}
		}
		return false;
		
	}
}
