/*
 * Detects frequent eating out at work meals. For every code in the history, it counts the entries
 * whose value is exactly 2. The name is true when AI-00000912 has more than twelve such entries,
 * and 经常在外就餐 is an alias for it. Any other name is false.
 */
package com.pellator.tygj.utilLogic.evaluate;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.BaseDisease;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
经常在外就餐——工作餐
*/
public class Jczwjc extends BaseEvaluate {

	@Override
	public boolean isExist(String name) {
		HashMap<String, List<CustArchiveValueOld>> itemValueHistory = this.itemValueHistory;
		ArrayList<String> grades = new ArrayList<String>();
		grades.add("2");
		// Every code in the history is counted on each call, even though only AI-00000912 is read.
		Map<String, Integer> wrongTimes = wrongTimes(itemValueHistory, grades);
		if("经常在外就餐——工作餐".equals(name)){
			// Example: thirteen entries of 2 give true, and twelve give false. The null check
			// covers a code missing from the history.
			if(wrongTimes.get("AI-00000912")!=null&&wrongTimes.get("AI-00000912")>12){
				return true;
			}
		}else if("经常在外就餐".equals(name)){
			return isExist("经常在外就餐——工作餐");
		}
		return false;
	}

	@Override
	protected BaseDisease[] getBaseDiseases() {
		return null;
	}
	
	private Map<String,Integer> wrongTimes(HashMap<String,List<CustArchiveValueOld>> valueHistory,ArrayList<String> enums) {
		Map<String,Integer> resultMap = new HashMap<String, Integer>();//code，异常次数
		ArrayList<String> codes = new ArrayList<String>(valueHistory.keySet());
		for (int i = 0; codes != null && i < codes.size(); i++) {// 遍历所有代码
			int empt=0;
			// A value counts when it equals any grade exactly; a null value never matches.
			for (int j=0;valueHistory.get(codes.get(i))!=null&&j<valueHistory.get(codes.get(i)).size();j++) {
				boolean flg=false;
				for(int k=0;enums!=null&&k<enums.size();k++){
					if(enums.get(k).equals(valueHistory.get(codes.get(i)).get(j).getValue())){
						flg = true;
					}
				}
				if(flg){
					empt++;
				}
			}
			// Codes with no matches still get an entry of 0.
			resultMap.put(codes.get(i),empt);
		}
		return resultMap;
	}
	
	@Override
	public Set<String> getHistoryParams() {
		Set<String> set=new HashSet<String>();
		set.add("AI-00000912");
		set.addAll(super.getHistoryParams());
		return set;
	}
}
