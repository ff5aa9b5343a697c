/*
 * Labels peptic ulcer from item AI-00000345 and splits it by AI-00001437, whose value 2 or 1
 * selects the with- or without-bacterium label. The base label is managed as GXB, the two
 * sub-labels as PGQZB.
 */
package com.pellator.tygj.utilLogic.disease;

import java.util.ArrayList;
import java.util.Set;

//消化性溃疡
public class Xhxky extends BaseDisease {

	public String[] diseaseNames = {"消化性溃疡","消化性溃疡有幽门螺旋杆菌！","消化性溃疡无幽门螺旋杆菌！"};

	/**
	 * Both sub-label rows repeat the AI-00000345 test, so neither can match without the base label
	 * also matching.
	 */
	public String[][] ConditionS(String diseaseName) {
		String[][] condition = null;
		if(diseaseNames[0].equals(diseaseName) ){// 消化性溃疡
			condition = new String[][]{
					{"AI-00000345:Y"} // 胃溃疡
			};
		}
		if(diseaseNames[1].equals(diseaseName) ){// 消化性溃疡有幽门螺旋杆菌
			condition = new String[][]{
					{"AI-00000345:Y;AI-00001437:2"} // 胃溃疡；幽门螺旋杆菌有
			};
		}
		if(diseaseNames[2].equals(diseaseName) ){// 消化性溃疡无幽门螺旋杆菌
			condition = new String[][]{
					{"AI-00000345:Y;AI-00001437:1"} // 胃溃疡；幽门螺旋杆菌无
			};
		}
		return condition;
	}

	@Override
	public boolean isDisease(String diseaseName) {
		return conditionJude(diseaseName);
	}
	
	@Override
	public String[] getManagerDiseases() {
		// Sub-labels sit after the base label, so with AI-00001437 = "1" index 2 is returned
		// alone; when it is neither 1 nor 2 only the base label comes back.
		for (int i = diseaseNames.length - 1; i >= 0; i--) {
			if (isDisease(diseaseNames[i])) {
				return new String[] { diseaseNames[i] };
			}
		}
		return null;
	}

	@Override
	public Set<String> getLastestParams(String diseaseName) {
		return null;
	}

	@Override
	public Set<String> getHistoryParams(String diseaseName) {
		return null;
	}
	
	@Override
	public ManagerType getManagerType(String diseaseName) {
		if (diseaseName.equals(diseaseNames[0])) {
			return ManagerType.GXB;
		}  else if (diseaseName.equals(diseaseNames[1])) {
			return ManagerType.PGQZB;
		}  else if (diseaseName.equals(diseaseNames[2])) {
			return ManagerType.PGQZB;
		}
		return null;
	}

	public String getStartDateHistory(String diseaseName) {
		return null;
	}

	public String getEndDateHistory(String diseaseName) {
		return null;
	}

	public String[] getDiseases() {
		ArrayList<String> resultList = new ArrayList<String>();
		for (int i = 0; i < diseaseNames.length; i++) {
			if (isDisease(diseaseNames[i])) {
				resultList.add(diseaseNames[i]);
			}
		}
		return resultList.toArray(new String[]{});
	}
	
	public Set<String> getLastestParams() {
		return null;
	}
	
	public Set<String> getHistoryParams() {
		return null;
	}
	
	public String getStartDateHistory() {
		return null;
	}

	public String getEndDateHistory() {
		return null;
	}
	
}
