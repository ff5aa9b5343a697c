/*
 * Decides which of ten labels in diseaseNames apply to the person described by the latest-value
 * and history maps inherited from BaseDisease. ConditionS supplies rule rows for each label.
 * isDisease hand-codes a cascade for the first label that combines item codes, a BMI category from
 * BMIIndicatorStandard, an age from AgeUtil and five helper disease objects; every label then
 * falls back to conditionJude. getDiseases and getManagerDiseases call isDisease per label, and
 * getManagerType maps labels to ManagerType values by position.
 */
package com.pellator.tygj.utilLogic.disease;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Gxb extends BaseDisease {
	/**
	 * Order matters: getManagerDiseases scans from the end so that a later label wins, and
	 * getManagerType maps by index. Inserting or reordering entries changes both.
	 */
	public String[] diseaseNames = new String[] { "冠心病高危", "冠心病？", "冠心病",
			"心肌缺血！", "心肌缺血", "心绞痛！", "心绞痛", "心肌梗死！", "心肌梗死", "冠心病术后" };

	@Override
	public String[][] ConditionS(String diseaseName) {
		// Each inner array is one rule row, and each string lists semicolon-separated code:value
		// pairs. Values are Y, a comma-separated option list such as 1,2,4, or a T-prefixed
		// comparison such as T>45. An unknown label leaves null.
		String[][] result = null;
		if (diseaseName.equals(diseaseNames[0])) {
			// These rows restate parts of the hand-coded cascade in isDisease, e.g. AI-00000330 of
			// 1 with AI-00000388 above 45, or 2 with above 50.
			result = new String[][] {
					{ "AI-00000072:3;AI-00000388:T>45;AI-00000330:1;AI-00000268:T>=90" },
					{
							"AI-00000072:3;AI-00000388:T>50;AI-00000330:2;AI-00000268:T>=85" },
					{ "AI-00000236:Y;AI-00000330:1;AI-00000388:T>45" },
					{ "AI-00000236:Y;AI-00000330:2;AI-00000388:T>50" },
					{ "AI-00000013:Y" },
					{ "AI-00001445:T>15;AI-00000388:T>45;AI-00000330:1" },
					{ "AI-00001445:T>15;AI-00000388:T>50;AI-00000330:2" } };
		} else if (diseaseName.equals(diseaseNames[1])) {
			result = new String[][] {
					{ "AI-00000248:Y" },
					{ "AI-00000332:Y" },
					{ "AI-00001172:Y" },
					{ "AI-00001492:1,2,4" },
					{ "AI-00000361:Y" },
					{ "AI-00001494:1,2,4" },
					{ "AI-00001905:Y" },
					{ "AI-00001579:Y" },

			};
		} else if (diseaseName.equals(diseaseNames[2])) {
			result = new String[][] { { "AI-00000002:Y" } };
		} else if (diseaseName.equals(diseaseNames[3])) {
			result = new String[][] { { "AI-00000002:Y;AI-00000332:N;AI-00001492:0;AI-00000248:N;AI-00001579:N" } };
		} else if (diseaseName.equals(diseaseNames[4])) {
			result = new String[][] { { "AI-00000794:Y" } };
		} else if (diseaseName.equals(diseaseNames[5])) {
			// Unlike the other labels, this label's single row holds two strings.
			result = new String[][] { { "AI-00000002:Y",
					"AI-00000248:Y;AI-00000332:Y;AI-00001492:1,2,4;AI-00001172:Y;AI-00000361:Y;AI-00001579:Y;AI-00001396:2,3" } };
		} else if (diseaseName.equals(diseaseNames[6])) {
			result = new String[][] { { "AI-00000793:Y" } };
		} else if (diseaseName.equals(diseaseNames[7])) {
			result = new String[][] { { "AI-00000002:Y;AI-00000332:Y;AI-00001173:Y;AI-00001171:Y" } };
		} else if (diseaseName.equals(diseaseNames[8])) {
			result = new String[][] { { "AI-00000795:Y" } };
		} else if (diseaseName.equals(diseaseNames[9])) {
			result = new String[][] { { "AI-00001213:Y" } };
		}
		return result;
	}

	@Override
	public boolean isDisease(String diseaseName) {
		// Only the first label gets the hand-coded cascade. Any other label, and this one when no
		// branch returns true, reaches conditionJude at the end.
		if(diseaseName.equals("冠心病高危")){
			// The BMI category, the age and five helper objects are built up front. Each helper
			// gets the same latest and history maps, so its isDisease calls see the same data as
			// this object.
			BMIIndicatorStandard bMINormalIndex = new BMIIndicatorStandard();
			bMINormalIndex.setItemValuesLatest(getItemValuesLatest());
			String bmi=bMINormalIndex.getRelust();//bmi
			// Age comes from AI-00000388. Every age test below is strict, so 45 fails the >45 test
			// and 46 passes.
			int age = AgeUtil.getAge(this.getItemValuesLatest().get("AI-00000388"));
			Xz lipidDisease = new Xz();
			lipidDisease.setItemValueHistory(itemValueHistory);
			lipidDisease.setItemValuesLatest(itemValuesLatest);
			Xy hypertensionGradeDisease = new Xy();
			hypertensionGradeDisease.setItemValueHistory(itemValueHistory);
			hypertensionGradeDisease.setItemValuesLatest(itemValuesLatest);
			
			Tnb diabetesDisease = new Tnb();
			diabetesDisease.setItemValueHistory(itemValueHistory);
			diabetesDisease.setItemValuesLatest(itemValuesLatest);
			Gns goutDisease = new Gns();
			goutDisease.setItemValueHistory(itemValueHistory);
			goutDisease.setItemValuesLatest(itemValuesLatest);
			Tnbz diabeticFootDisease = new Tnbz();
			diabeticFootDisease.setItemValueHistory(itemValueHistory);
			diabeticFootDisease.setItemValuesLatest(itemValuesLatest);
			// First gate: AI-00000173 of Y or any of six Xz labels. Inside it, each block returns
			// true on its first satisfied test and otherwise falls through to the next block, then
			// to the top-level gates after it.
			if("Y".equals(this.getItemValuesLatest().get("AI-00000173"))||
					lipidDisease.isDisease("胆固醇轻度升高！")||
					lipidDisease.isDisease("胆固醇中重度升高！")||
					lipidDisease.isDisease("甘油三酯中度升高！")||
					lipidDisease.isDisease("甘油三酯重度升高！")||
					lipidDisease.isDisease("低密度脂蛋白轻度升高！")||
					lipidDisease.isDisease("低密度脂蛋白中重度升高！")){
				if("Y".equals(this.getItemValuesLatest().get("AI-00000009"))||
						hypertensionGradeDisease.isDisease("高血压1级！")||
						hypertensionGradeDisease.isDisease("高血压2级！")||
						hypertensionGradeDisease.isDisease("高血压3级！")){
					// This pairing repeats throughout: AI-00000330 of 1 needs an age above 45, and
					// 2 needs an age above 50. E.g. value 2 at age 48 fails both tests.
					if (judgeByStandard("AI-00000330", "1", null) && age > 45) {
						return true;
					}
					if (judgeByStandard("AI-00000330", "2", null) && age > 50) {
						return true;
					}
					if("Y".equals(this.getItemValuesLatest().get("AI-00000318"))||
							goutDisease.isDisease("尿酸轻度升高！")||
							goutDisease.isDisease("尿酸中度升高！")||
							goutDisease.isDisease("尿酸重度升高！")){
						return true;
					}
					if(judgeByStandard("AI-00000072", "1", "2")||diabetesDisease.isDisease("糖尿病！")){
						return true;
					}
					
				}
				// When AI-00001445 is present it must parse as a whole number. 16 passes and 15
				// does not.
				if(!TextUtils.isEmpty(this.getItemValuesLatest().get("AI-00001445"))&&
						Integer.valueOf(this.getItemValuesLatest().get("AI-00001445"))>15){
					return true;
				}
				if(judgeByStandard("AI-00000072", "1", "2")||diabetesDisease.isDisease("糖尿病！")){
					if (judgeByStandard("AI-00000330", "1", null) && age > 45) {
						return true;
					}
					if (judgeByStandard("AI-00000330", "2", null) && age > 50) {
						return true;
					}
					if("Y".equals(this.getItemValuesLatest().get("AI-00000318"))||
							goutDisease.isDisease("尿酸轻度升高！")||
							goutDisease.isDisease("尿酸中度升高！")||
							goutDisease.isDisease("尿酸重度升高！")){
						return true;
					}
				}
				if(judgeByStandard("AI-00000072", "3", null)){
					if (judgeByStandard("AI-00000330", "1", null) && age > 45) {
						return true;
					}
					if (judgeByStandard("AI-00000330", "2", null) && age > 50) {
						return true;
					}
				}
				if(judgeByStandard("AI-00000073", "Y", null)){
					if (judgeByStandard("AI-00000330", "1", null) && age > 45) {
						return true;
					}
					if (judgeByStandard("AI-00000330", "2", null) && age > 50) {
						return true;
					}
				}
				// The AI-00000268 threshold depends on AI-00000330: at least 90 with value 1 and
				// age over 45, at least 85 with value 2 and age over 50. E.g. 88 passes only the
				// second.
				if (judgeByStandard("AI-00000330", "1", null) && age > 45) {
					if(!TextUtils.isEmpty(this.getItemValuesLatest().get("AI-00000268"))&&
							Double.valueOf(this.getItemValuesLatest().get("AI-00000268"))>=90){
						return true;
					}
				}
				if (judgeByStandard("AI-00000330", "2", null) && age > 50) {
					if(!TextUtils.isEmpty(this.getItemValuesLatest().get("AI-00000268"))&& 
							Double.valueOf(this.getItemValuesLatest().get("AI-00000268"))>=85){
						return true;
					}
				}
			}
			// Second gate, independent of the first: AI-00000072 of 1 or 2, or Tnb reporting the
			// given label. Here an age above 60 alone suffices, whatever AI-00000330 holds.
			if(judgeByStandard("AI-00000072", "1", "2")||diabetesDisease.isDisease("糖尿病！")){
				if (age > 60) {
					return true;
				}
				if (judgeByStandard("AI-00000330", "1", null) && age > 45) {
					if(!TextUtils.isEmpty(this.getItemValuesLatest().get("AI-00000268"))&&Double.valueOf(this.getItemValuesLatest().get("AI-00000268"))>=90){
						return true;
					}
				}
				if (judgeByStandard("AI-00000330", "2", null) && age > 50) {
					if(!TextUtils.isEmpty(this.getItemValuesLatest().get("AI-00000268"))&&Double.valueOf(this.getItemValuesLatest().get("AI-00000268"))>=85){
						return true;
					}
				}
				
				if ("Y".equals(this.getItemValuesLatest().get("AI-00000009"))||
						hypertensionGradeDisease.isDisease("高血压1级！")||
						hypertensionGradeDisease.isDisease("高血压2级！")||
						hypertensionGradeDisease.isDisease("高血压3级！")){
					if (judgeByStandard("AI-00000330", "1", null) && age > 45) {
						return true;
					}
					if (judgeByStandard("AI-00000330", "2", null) && age > 50) {
						return true;
					}
					if("Y".equals(this.getItemValuesLatest().get("AI-00000318"))||
							goutDisease.isDisease("尿酸轻度升高！")||
							goutDisease.isDisease("尿酸中度升高！")||
							goutDisease.isDisease("尿酸重度升高！")){
						return true;
					}
				}
				if(!TextUtils.isEmpty(this.getItemValuesLatest().get("AI-00001445"))&&
						Integer.valueOf(this.getItemValuesLatest().get("AI-00001445"))>15){
					return true;
				}
			}
			// Third gate: AI-00000009 of Y or Xy at any of three levels. It then needs AI-00000072
			// of 3 with the AI-00000330 age pair, or AI-00001445 above 15.
			if("Y".equals(this.getItemValuesLatest().get("AI-00000009"))||
					hypertensionGradeDisease.isDisease("高血压1级！")||
					hypertensionGradeDisease.isDisease("高血压2级！")||
					hypertensionGradeDisease.isDisease("高血压3级！")){
				if(judgeByStandard("AI-00000072", "3", null)){
					if (judgeByStandard("AI-00000330", "1", null) && age > 45) {
						return true;
					}
					if (judgeByStandard("AI-00000330", "2", null) && age > 50) {
						return true;
					}
				}if(!TextUtils.isEmpty(this.getItemValuesLatest().get("AI-00001445"))&&
						Integer.valueOf(this.getItemValuesLatest().get("AI-00001445"))>15){
					return true;
				}
			}
			// Fourth gate, on the category string from BMIIndicatorStandard. Any of these four
			// results enters the block.
			if("超重".equals(bmi)||"轻中度肥胖".equals(bmi)||"重度肥胖".equals(bmi)||"极重度肥胖".equals(bmi)){
				if(judgeByStandard("AI-00000072", "3", null)){
					if (judgeByStandard("AI-00000330", "1", null) && age > 45) {
						return true;
					}
					if (judgeByStandard("AI-00000330", "2", null) && age > 50) {
						return true;
					}
				}if (judgeByStandard("AI-00000330", "1", null) && age > 45) {
					if(!TextUtils.isEmpty(this.getItemValuesLatest().get("AI-00000268"))&&Double.valueOf(this.getItemValuesLatest().get("AI-00000268"))>=90){
						return true;
					}
				}
				if (judgeByStandard("AI-00000330", "2", null) && age > 50) {
					if(!TextUtils.isEmpty(this.getItemValuesLatest().get("AI-00000268"))&&Double.valueOf(this.getItemValuesLatest().get("AI-00000268"))>=85){
						return true;
					}
				}
				
				if(judgeByStandard("AI-00000330", "1", null) && age > 45&&(judgeByStandard("AI-00000072", "1", "2")||diabetesDisease.isDisease("糖尿病！"))){
					return true;
				}
				if(judgeByStandard("AI-00000330", "2", null) && age > 50&&(judgeByStandard("AI-00000072", "1", "2")||diabetesDisease.isDisease("糖尿病！"))){
					return true;
				}
			}
			// The last gate returns true with no age test at all.
			if(judgeByStandard("AI-00000012", "Y", null)||
					diabeticFootDisease.isDisease("糖尿病足0级！")||
					diabeticFootDisease.isDisease("糖尿病足1级！")||
					diabeticFootDisease.isDisease("糖尿病足2级！")||
					diabeticFootDisease.isDisease("糖尿病足3级！")||
					diabeticFootDisease.isDisease("糖尿病足4级！")||
					diabeticFootDisease.isDisease("糖尿病足5级！")){//足部问题-诊断为糖尿病足0～5级
				return true;
			}
		}
		return conditionJude(diseaseName);
	}
	// true when the latest value of standardcode equals itemvalue1, or itemvalue2 if given
	private boolean judgeByStandard(String standardcode,String itemvalue1,String itemvalue2) {
		// Gives false when the latest map is null or has no entry for the code, since equals on a
		// non-null string with a null argument is false.
		boolean flag = false;
		if (this.getItemValuesLatest() != null) {
			String ssy = this.getItemValuesLatest().get(standardcode);
			if (null!=itemvalue2) {
				if (itemvalue1.equals(ssy)||itemvalue2.equals(ssy)) {
					flag = true;
				}
			} else {
				if (itemvalue1.equals(ssy)) {
					flag = true;
				}
			}
		}
		return flag;
	}
	@Override
	public Set<String> getLastestParams() {
		return null;
	}

	@Override
	public Set<String> getHistoryParams() {
		// Union of the five helpers' history codes, skipping any helper that returns null.
		// Duplicate codes collapse in the set.
		Set<String> result = new HashSet<String>();
		if(new Xz().getHistoryParams()!=null){
			result.addAll(new Xz().getHistoryParams());
		}
		
		if(new Xy().getHistoryParams()!=null){
			result.addAll(new Xy().getHistoryParams());
		}
		
		if(new Tnb().getHistoryParams()!=null){
			result.addAll(new Tnb().getHistoryParams());
		}
		
		if(new Gns().getHistoryParams()!=null){
			result.addAll(new Gns().getHistoryParams());
		}
		
		if(new Tnbz().getHistoryParams()!=null){
			result.addAll(new Tnbz().getHistoryParams());
		}
		return result;
	}

	@Override
	public String getStartDateHistory() {
		return null;
	}

	@Override
	public String getEndDateHistory() {
		return null;
	}

	@Override
	public String[] getManagerDiseases() {
		String [] result = null;
		 // Scans from the last label down and keeps only the first hit, so a higher index wins.
		 // E.g. if labels 0 and 2 both match, the result holds just label 2. Null when nothing
		 // matches.
		 for(int i = diseaseNames.length-1;i>=0;i--){
			 if(isDisease(diseaseNames[i])){
				 result = new String[]{diseaseNames[i]};
				 break;
			 }
		 }
		return result;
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
	public String getStartDateHistory(String diseaseName) {
		return null;
	}

	@Override
	public String getEndDateHistory(String diseaseName) {
		return null;
	}
	@Override
	public ManagerType getManagerType(String diseaseName) {
		// Index 0 maps to GW, 1 to YSB, and 2, 4, 6 and 8 to GXB. Indexes 3, 5, 7 and 9, and any
		// unlisted name, fall to PGQZB.
		ManagerType result = null;
		if(diseaseName.equals(diseaseNames[0])){
			result = ManagerType.GW;
		}else if(diseaseName.equals(diseaseNames[1])){
			result = ManagerType.YSB;
		}else if(diseaseName.equals(diseaseNames[2])||diseaseName.equals(diseaseNames[4])||diseaseName.equals(diseaseNames[6])||diseaseName.equals(diseaseNames[8])){
			result = ManagerType.GXB;
		}else{
			result = ManagerType.PGQZB;
		}
		return result;
	}

	@Override
	public String[] getDiseases() {
		List<String> result = new ArrayList<String>();
		// Evaluates isDisease for every label in array order, so the results keep that order.
		// Gives an empty array, not null, when nothing matches.
		for(int i = 0;i<diseaseNames.length;i++){
			 if(isDisease(diseaseNames[i])){
				result.add(diseaseNames[i]);
			 }
		 }
		return result.toArray(new String[0]);
	}
}
