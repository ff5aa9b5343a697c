/*
 * Grades the latest value of item AI-00001445 into three elevation labels by handing it to
 * HCYIndicatorStandard and comparing the returned text with a fixed grade string per label. Names
 * outside diseaseNames fall through to conditionJude, and every label gets the same manager type.
 */
package com.pellator.tygj.utilLogic.disease;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.standard.HCYIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.IndicatorStandard;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

//同型半胱氨酸
public class Txbgas extends BaseDisease{
	
	public String[] diseaseNames = {"同型半胱氨酸轻度升高！","同型半胱氨酸中度升高！","同型半胱氨酸重度升高！"};

	public String[][] ConditionS(String diseaseName){
		return null;
	}
	
	public boolean isDisease(String diseaseName){
		if(diseaseNames[0].equals(diseaseName) ){//同型半胱氨酸轻度升高！
			// Each label expects a different grade text: index 0 "轻中度升高", index 1 "重度升高", index 2
			// "极重度升高".
			return judgeByStandard("轻中度升高","AI-00001445",HCYIndicatorStandard.class);
		}else if(diseaseNames[1].equals(diseaseName)){//同型半胱氨酸中度升高！
			return judgeByStandard("重度升高","AI-00001445",HCYIndicatorStandard.class);
		}else if(diseaseNames[2].equals(diseaseName)){//同型半胱氨酸重度升高！
			return judgeByStandard("极重度升高","AI-00001445",HCYIndicatorStandard.class);
		}
		return this.conditionJude(diseaseName);
	}
	
	
	/**
	 * Builds the standard through its public no-argument constructor. A missing or empty value
	 * gives false, and any exception, such as a class without that constructor, is printed and
	 * also gives false.
	 */
	private boolean judgeByStandard(String condition, String iCode,Class<? extends IndicatorStandard> clazz) {
		boolean isDisease = false;
		String value = null;
		if (this.getItemValuesLatest()!=null) {
			value = this.getItemValuesLatest().get(iCode);
		}
		if(!TextUtils.isEmpty(value)){
			Constructor<? extends IndicatorStandard> constructor;
			try {
				constructor = clazz.getConstructor();
				IndicatorStandard standard = constructor.newInstance();
				String result = standard.getRelust(value);
				isDisease = condition.equals(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return isDisease;
	}
	
	/**
	 * Scans from the last label, returning a one-element array with the highest match, or an empty
	 * array when nothing matches.
	 */
	public String[] getManagerDiseases() {
		List<String> list = new ArrayList<String>();
		for (int i = diseaseNames.length - 1; i >= 0; i--) {
			if (isDisease(diseaseNames[i])) {
				list.add(diseaseNames[i]);
				return list.toArray(new String[list.size()]);
			}
		}
		return list.toArray(new String[list.size()]);
	}
	
	/**
	 * Also scans backwards, so matches come out highest grade first.
	 */
	public String[] getDiseases() {
		List<String> list = new ArrayList<String>();
		for (int i = diseaseNames.length - 1; i >= 0; i--) {
			if (isDisease(diseaseNames[i])) {
				list.add(diseaseNames[i]);
			}
		}
		return list.toArray(new String[list.size()]);
	}
	
	public ManagerType getManagerType(String diseaseName){
		return ManagerType.PGQZB;
	}
	
	public Set<String> getLastestParams(String diseaseName) {
		return null;
	}

	public Set<String> getHistoryParams(String diseaseName) {
		return null;
	}

	public String getStartDateHistory(String diseaseName) {
		return null;
	}

	public String getEndDateHistory(String diseaseName) {
		return null;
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
