/*
 * Grades a reading against one of three cutoff sets. judgeCondition picks the set from item
 * AI-00000072, an age taken from item AI-00000388, and disease checks run through Gxb, Nxgb and
 * Tnbsb helpers. getStard, getNormalStand and getRelust each call judgeCondition again, so every
 * call can rebuild the three helpers. The history methods merge the helpers' history parameter
 * sets and their start and end dates.
 */
package com.pellator.tygj.utilLogic.standard;

import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;

import java.util.Set;

public class LDL_CIndicatorStandard extends BaseIndicatorStandard {

	/**
	 * Zero until initData runs, which keeps the age test in judgeCondition false.
	 */
	private int age;
	@Override
	public void initData() {
		age = AgeUtil.getAge(itemValuesLatest.get("AI-00000388"));
	}

	@Override
	public String getStard() {
		int i = judgeCondition();
		if(i == 1){
			return "达标:X<2.6;正常偏高:2.6≤X<3.4;轻度升高:3.4≤X<4.9;中重度升高:X≥4.9";
		}else if(i == 2){
			return "达标:X<1.8;正常偏高:1.8≤X<2.6;轻度升高:2.6≤X<3.5;中重度升高:X≥3.5";
		}else{
			return "达标:X<3.4;正常偏高:3.4≤X<4.2;轻度升高:4.2≤X<4.9;中重度升高:X≥4.9";
		}
	}

	public String getNormalStand() {
		int i = judgeCondition();
		// Example: case 2 gives "<1.8", the first bound of that set in getStard.
		return i==1 ? "<2.6" : i == 2 ? "<1.8" : "<3.4";
	}

	@Override
	public String getRelust(String value) {
		String relust;
		if(value == null || "".equals(value)){
			relust = IndicatorStandardEnum.NULLPARAMETER.getValue();
		}else{
			int i = judgeCondition();
			double dldcValue = Double.parseDouble(value);
			// Example: 2.0 gives 正常 in case 1, 正常偏高 in case 2 (1.8≤2.0<2.6) and 正常 in case 3.
			if(i == 1){
				if(dldcValue < 2.6){
					relust = "正常";
				}else if(dldcValue < 3.4){
					relust = "正常偏高";
				}else if(dldcValue < 4.9){
					relust = "轻度升高";
				}else{
					relust = "中重度升高";
				}
			}else if(i == 2){
				if(dldcValue < 1.8){
					relust = "正常";
				}else if(dldcValue < 2.6){
					relust = "正常偏高";
				}else if(dldcValue < 3.5){
					relust = "轻度升高";
				}else{
					relust = "中重度升高";
				}
			}else{
				if(dldcValue < 3.4){
					relust = "正常";
				}else if(dldcValue < 4.2){
					relust = "正常偏高";
				}else if(dldcValue < 4.9){
					relust = "轻度升高";
				}else{
					relust = "中重度升高";
				}
			}
		}
		return relust;
	}
	
	/**
	 * 3: AI-00000072 不为1或2，或年龄≥80
	 * 1: 无冠心病、脑血管疾病、糖尿病肾病
	 * 2: 其余情况
	 */
	public int judgeCondition(){
		// hasNoneDisease runs only when this test fails, so case 3 never builds the disease
		// helpers.
		if(!("1".equals(itemValuesLatest.get("AI-00000072")) || "2".equals(itemValuesLatest.get("AI-00000072")))
				|| age >= 80){
			return 3;
		}else if(hasNoneDisease()){
			return 1;
		}else{
			return 2;
		}
		
	}
	/**
	 * Each helper gets the latest values, and it gets history only when its own getHistoryParams
	 * is non-null. The method returns false at the first listed name that any helper's isDisease
	 * reports, and returns true only if no name matches.
	 */
	private boolean hasNoneDisease() {
		Gxb gxb = new Gxb();
		gxb.setItemValuesLatest(itemValuesLatest);
		if(gxb.getHistoryParams()!=null){
			gxb.setItemValueHistory(itemValueHistory);
		}
		Nxgb nxgb = new Nxgb();
		nxgb.setItemValuesLatest(itemValuesLatest);
		if(nxgb.getHistoryParams()!=null){
			nxgb.setItemValueHistory(itemValueHistory);
		}
		Tnbsb tnbsb = new Tnbsb();
		tnbsb.setItemValuesLatest(itemValuesLatest);
		if(tnbsb.getHistoryParams()!=null){
			tnbsb.setItemValueHistory(itemValueHistory);
		}
		String[] diseasesNames = {
				//冠心病
				"冠心病",
				"心肌缺血！",
				"心肌缺血",
				"心绞痛！",
				"心绞痛",
				"心肌梗死！",
				"心肌梗死",
				"冠心病术后",
			};
		// Names are tried in list order, and each name is tried both with and without the trailing
		// ！.
		for(String diseasesName : diseasesNames){
			if(gxb.isDisease(diseasesName)){
				return false;
			}
		}
		String[] diseasesNames1 = {	
				//脑血管疾病
				"脑梗塞！",
				"脑梗塞",
				"脑出血！",
				"脑出血",
				"脑中风后遗症！",
				"脑中风后遗症"
		};
		for(String diseasesName : diseasesNames1){
			if(nxgb.isDisease(diseasesName)){
				return false;
			}
		}
		String[] diseasesNames2 = {
				//糖尿病肾病
				"糖尿病肾病4期！",
				"糖尿病肾病4期",
				"糖尿病肾病5期！",
				"糖尿病肾病5期",
				"尿毒症！",
				"尿毒症",
		};
		for(String diseasesName : diseasesNames2){
			if(tnbsb.isDisease(diseasesName)){
				return false;
			}
		}
		return true;
	}
	
	@Override
	public Set<String> getHistoryParams() {
		// Stays null if no helper reports history parameters. Otherwise the first non-null set
		// returned is kept, and the later sets are added into that same object with addAll.
		Set<String> mySet = null;
		Gxb gxb = new Gxb();
		Tnbsb tnbsb = new Tnbsb();
		Nxgb nxgb = new Nxgb();
		if(gxb.getHistoryParams()!=null){
			mySet = gxb.getHistoryParams();
		}
		if(tnbsb.getHistoryParams()!=null){
			if(mySet==null){
				mySet = tnbsb.getHistoryParams();
			}else{
				mySet.addAll(tnbsb.getHistoryParams());
			}
		}
		if(nxgb.getHistoryParams()!=null){
			if(mySet==null){
				mySet = nxgb.getHistoryParams();
			}else{
				mySet.addAll(nxgb.getHistoryParams());
			}
		}
		return mySet;
	}
	@Override
	public String getStartDateHistory() {
		Gxb gxb = new Gxb();
		Tnbsb tnbsb = new Tnbsb();
		Nxgb nxgb = new Nxgb();
		// Null dates become empty strings before they reach togetherDate. The flag is false here
		// for start dates and true in getEndDateHistory.
		return togetherDate(false,gxb.getStartDateHistory()==null?"":gxb.getStartDateHistory(),
				tnbsb.getStartDateHistory()==null?"":tnbsb.getStartDateHistory(),
				nxgb.getStartDateHistory()==null?"":nxgb.getStartDateHistory());
	}
	
	@Override
	public String getEndDateHistory() {
		Gxb gxb = new Gxb();
		Tnbsb tnbsb = new Tnbsb();
		Nxgb nxgb = new Nxgb();
		return togetherDate(true,gxb.getEndDateHistory()==null?"":gxb.getEndDateHistory(),
				tnbsb.getEndDateHistory()==null?"":tnbsb.getEndDateHistory(),
						nxgb.getEndDateHistory()==null?"":nxgb.getEndDateHistory());
	}
}
