package com.pellator.tygj.utilLogic.healthStatus;

import android.text.TextUtils;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HBALCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.IndicatorStandardEnum;
import com.pellator.tygj.utilLogic.standard.LDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.WaistlineIndicatorStandard;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds one HealthStatusBean.DiseaseEntity per condition (blood glucose, HbA1c, blood lipids,
 * blood pressure) into indicatorEntityList. Each builder overwrites its own result in stages, so
 * the last stage that applies decides the entry.
 */
public class HealthDiseaseUtil extends BaseFastLogic implements IHealthDisease {

	/**
	 * Standard text is written onto an entry only while this is 0.
	 */
	private int type = 0;
	/**
	 * Appended to by every builder and never cleared here, so running a builder twice adds a
	 * second entry for the same condition.
	 */
	private List<HealthStatusBean.DiseaseEntity> indicatorEntityList = new ArrayList<>();
	/**
	 * Graded results (six levels) are fetched only when this is above 7; at 7 or less only the
	 * risk-based states apply.
	 */
	private int days = 0;

	/**
	 * Null becomes 0. A non-numeric string still throws NumberFormatException.
	 */
	private double StringToDouble(String num) {
		if (num != null) {
			return Double.parseDouble(num);
		} else {
			return 0;
		}
	}

	/**
	 * 血糖
	 */
	private void xtIndicator() {
		itemValueHistory.size();
		String TYPE = itemValuesLatest.get("AI-00000072");//糖尿病类型
		String diseaseTypeOther = itemValuesLatest.get("AI-00001382");
		String IDF_Year = itemValuesLatest.get("AI-00000073");
		String IDF_Month = itemValuesLatest.get("AI-00001385");
		String WHO_Year = itemValuesLatest.get("AI-00001386");
		String UNDERINSULINEMIA = itemValuesLatest.get("AI-00000571");
		String HYPOGLYCEMIA = itemValuesLatest.get("AI-00000567");
		String HYPERGLYCEMIA = itemValuesLatest.get("AI-00000566");
		BMIIndicatorStandard bmiIndicatorStandard = getBaseLogic(BMIIndicatorStandard.class);
		double bmiValue = bmiIndicatorStandard.getbmiValue();
		String Waistline = itemValuesLatest.get("AI-00000268");
		WaistlineIndicatorStandard waistlineIndicatorStandard = getBaseLogic(WaistlineIndicatorStandard.class);
		String waistlineLevel = waistlineIndicatorStandard.getRelust(Waistline);
		String FHBG = itemValuesLatest.get("AI-00001378");
		String exercise = itemValuesLatest.get("AI-00000109");
		// Defaults to 0, so a missing exercise value counts as under 20 minutes when the
		// irregular-exercise answer is "1". xzIndicator defaults to -1 and does not count that
		// case.
		int exerciseM = 0;
		if (!TextUtils.isEmpty(exercise)) {
			exerciseM = Integer.parseInt(exercise);
		}
		String Irregularexercise = itemValuesLatest.get("AI-00000110");
		String lowCarbohydrates = itemValuesLatest.get("AI-00000866");
		String coarseGrain = itemValuesLatest.get("AI-00000912");
		String fruit = itemValuesLatest.get("AI-00000870");
		String dietaryFiber = itemValuesLatest.get("AI-00000913");
		String heavyTasteFood = itemValuesLatest.get("AI-00000908");
		String artificialAddSugar = itemValuesLatest.get("AI-00000913");
		String vegetable = itemValuesLatest.get("AI-00000874");
		String smoke = itemValuesLatest.get("AI-00000088");
		String ModifySugarLevel = itemValuesLatest.get("AI-00001383");
		String FHBG_GLU = itemValuesLatest.get("AI-00001381");
		String[] status = null;
		int nowStatus = 0;
		String value = "";
		String standardLine = "";
		String pre = "";
		String msg = "";
		boolean appearRight = false;
		int IDFYears = 0;
		// Years since diagnosis come from IDF_Year for types 1 and 2 and from FHBG_GLU for type 3.
		// Any other type leaves 0, so the smoking factor can never count.
		if ("1".equals(TYPE) || "2".equals(TYPE)) {
			if (TextUtils.isEmpty(IDF_Year)) {
				IDFYears = 0;
			} else {
				IDFYears = DateUtil.getYears(DateUtil.parse(IDF_Year), new Date());
			}
		} else if ("3".equals(TYPE)) {
			if (TextUtils.isEmpty(FHBG_GLU)) {
				IDFYears = 0;
			} else {
				IDFYears = DateUtil.getYears(DateUtil.parse(FHBG_GLU), new Date());
			}
		}
		if ("1".equals(TYPE) || "2".equals(TYPE) || "3".equals(TYPE)) {
			appearRight = false;
			pre = "血糖";
			msg = "待记录数值，请按计划测血糖，并记录";
		}
		boolean flg = false;
		// Either answer being 2, 3 or 4 forces the worst risk state below, whatever the risk count
		// is.
		if ((!TextUtils.isEmpty(WHO_Year) && ("2".equals(WHO_Year) || "3".equals(WHO_Year) || "4".equals(WHO_Year))) || (!TextUtils.isEmpty(IDF_Month) && ("2".equals(IDF_Month) || "3".equals(IDF_Month) || "4".equals(IDF_Month)))) {
			flg = true;
		}
		// TYPE only has to be non-empty here, not 1 to 3. An unlisted type still gets an entry
		// once two risk factors are present.
		if (!TextUtils.isEmpty(TYPE) && !flg) {
			int count = 0;
			if (bmiValue >= 28) {
				count++;
			}
			if ("腹型肥胖2级".equals(waistlineLevel)) {
				count++;
			}
			if ("N".equals(FHBG)) {
				count++;
			}
			if (exerciseM < 20 && "1".equals(Irregularexercise)) {
				count++;
			}
			if ("1".equals(lowCarbohydrates)) {
				count++;
			}
			if ("2".equals(coarseGrain)) {
				count++;
			}
			if ("1".equals(fruit)) {
				count++;
			}
			if ("2".equals(dietaryFiber)) {
				count++;
			}
			if ("1".equals(heavyTasteFood)) {
				count++;
			}
			if ("2".equals(artificialAddSugar)) {
				count++;
			}
			if ("2".equals(vegetable)) {
				count++;
			}
			if (IDFYears > 5 && "N".equals(smoke)) {
				count++;
			}
			// Risk factors map to levels: 2 gives 1, 3 gives 2, 4 or more gives 3. For example,
			// BMI 29 plus waistline level 2 gives count 2 and level 1. With fewer than 2 factors,
			// status stays null.
			if (count >= 2) {
				status = new String[]{"可能不好",
						"应该不好",
						"绝对不好"};
				appearRight = true;
				if (count == 2) {
					nowStatus = 1;
				} else if (count == 3) {
					nowStatus = 2;
				} else if (count >= 4) {
					nowStatus = 3;
				}
				pre = "血糖";
				msg = "待记录数值，请按计划测血糖，并记录";
			}
		}
		// Runs after the count, so it replaces the count result with level 3 on a scale whose top
		// label is "不好".
		if (flg) {
			pre = "血糖";
			status = new String[]{"可能不好",
					"应该不好",
					"不好"};
			nowStatus = 3;
			appearRight = true;
			msg = "待记录数值，请按计划测血糖，并记录";
		}
		// A non-empty graded result replaces every earlier state. If the text matches none of the
		// six labels, the earlier nowStatus and appearRight are kept but now index the six-label
		// array.
		if (days > 7) {
			try {
				String SRG_BloodGlucoseConditionDes = getBaseLogic(BloodGlucoseUtil.class).getResult();
				if (!TextUtils.isEmpty(SRG_BloodGlucoseConditionDes)) {
					pre = "血糖";
					status = new String[]{"优秀",
							"良好",
							"及格",
							"不及格", "差",
							"极差"};
					for (int i = 0; i < status.length; i++) {
						if (status[i].equals(SRG_BloodGlucoseConditionDes)) {
							nowStatus = i + 1;
							appearRight = true;
							break;
						}
					}
					msg = "";
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// An entry is added only when some stage set a name. Without a diabetes type, flag or
		// graded result, nothing is added.
		if (!TextUtils.isEmpty(pre)) {
			/**
			 * 组装bean
			 */
			HealthStatusBean.DiseaseEntity bloodPressureIndicator = new HealthStatusBean.DiseaseEntity();
			bloodPressureIndicator.setName(pre);
			bloodPressureIndicator.setLevels(status);
			bloodPressureIndicator.setNowLevel(nowStatus);
			bloodPressureIndicator.setObjective(standardLine);
			bloodPressureIndicator.setHasQuestions(appearRight);
			if (type == 0) {
				bloodPressureIndicator.setStandard(value);
			}
			bloodPressureIndicator.setNotice(msg);
			// The entity was just created, so only the name check can fail here.
			if (bloodPressureIndicator != null && !TextUtils.isEmpty(bloodPressureIndicator.getName())) {
				indicatorEntityList.add(bloodPressureIndicator);
			}

		}
	}

	/**
	 * 糖化血红蛋白
	 */
	private void thxhdbIndicator() {
		String HBA1C = itemValuesLatest.get("AI-00000087");
		HBALCIndicatorStandard hba1Cstandard = getBaseLogic(HBALCIndicatorStandard.class);
		String level = hba1Cstandard.getRelust(HBA1C);
		// An empty result or the NULLPARAMETER marker means there is no HbA1c value, and no entry
		// is made.
		if (!TextUtils.isEmpty(level) && !IndicatorStandardEnum.NULLPARAMETER.getValue().equals(level)) {
			String pre = "糖化血红蛋白";
			String[] status = new String[]{"低",
					"正常偏低",
					"达标",
					"轻中度升高",
					"重度升高"};
			String standardLine = "";
			int nowStatus = 0;
			// If several segments contain "达标", the last one wins.
			String[] standards = hba1Cstandard.getStard().split(";");
			String objective = "达标";
			if (standards != null && standards.length != 0) {
				for (int i = 0; i < standards.length; i++) {
					if (standards[i].contains("达标")) {
						standardLine = standards[i];
					}
				}
			}
			// Levels are 1-based. "达标" gives 3. An unknown level leaves 0. This entry never sets
			// hasQuestions or notice.
			for (int i = 0; i < status.length; i++) {
				if (status[i].equals(level)) {
					nowStatus = i + 1;
				}
			}
			HealthStatusBean.DiseaseEntity bloodPressureIndicator = new HealthStatusBean.DiseaseEntity();
			bloodPressureIndicator.setName(pre);
			bloodPressureIndicator.setLevels(status);
			bloodPressureIndicator.setNowLevel(nowStatus);
			bloodPressureIndicator.setObjective(objective);
			if (type == 0) {
				bloodPressureIndicator.setStandard(standardLine);
			}
			if (bloodPressureIndicator != null && !TextUtils.isEmpty(bloodPressureIndicator.getName())) {
				indicatorEntityList.add(bloodPressureIndicator);
			}
		}
	}

	/**
	 * 血脂
	 * 胆固醇(TC)
	 * 甘油三酯(TG)
	 * 低密度脂蛋白(LDL-c)
	 * 高密度脂蛋白(HDL-c)
	 */
	private void xzIndicator() {
		String LIFE_HI = itemValuesLatest.get("AI-00000240");
		String CHD = itemValuesLatest.get("AI-00000065");
		String STROKE = itemValuesLatest.get("AI-00000063");
		String HEART_FAILURE = itemValuesLatest.get("AI-00000062");
		String HEART_ATTACK = itemValuesLatest.get("AI-00000064");
		String HYPERLIPIDEMIA = itemValuesLatest.get("AI-00000173");
		String TYPE = itemValuesLatest.get("AI-00000072");//糖尿病类型
		String pathologicState = itemValuesLatest.get("AI-00001382");
		String Waistline = itemValuesLatest.get("AI-00000268");
		String FHBG = itemValuesLatest.get("AI-00001378");
		String exercise = itemValuesLatest.get("AI-00000109");
		// -1 marks a missing value so the low-exercise factor needs an actual number from 0 to 19.
		int exerciseM = -1;
		if (!TextUtils.isEmpty(exercise)) {
			exerciseM = Integer.parseInt(exercise);
		}
		String Irregularexercise = itemValuesLatest.get("AI-00000110");
		String lowCarbohydrates = itemValuesLatest.get("AI-00000866");
		String coarseGrain = itemValuesLatest.get("AI-00000912");
		boolean isDrinkAlcohol = getBaseLogic(Eat.class).isExist("饮酒超量", null, null);
		String vegetable = itemValuesLatest.get("AI-00000874");
		String dietaryFiber = itemValuesLatest.get("AI-00000913");
		String vegetableOilIntake = itemValuesLatest.get("AI-00000876");
		String nutsIntake = itemValuesLatest.get("AI-00000878");
		String eggs = itemValuesLatest.get("AI-00000879");
		String fishIntake = itemValuesLatest.get("AI-00000877");
		String milkIntake = itemValuesLatest.get("AI-00000880");
		String fruit = itemValuesLatest.get("AI-00000870");
		BMIIndicatorStandard bmiIndicatorStandard = getBaseLogic(BMIIndicatorStandard.class);
		double bmiValue = bmiIndicatorStandard.getbmiValue();
		String pre = "";
		String[] status = null;
		int nowStatus = 0;
		String value = "";
		String standardLine = "";
		String msg = "";
		boolean appearRight = true;
		// A known diagnosis gives an entry with null levels and a prompt to measure, and it skips
		// the risk count.
		if ("Y".equals(HYPERLIPIDEMIA)) {
			pre = "血脂";
			status = null;
			nowStatus = 0;
			msg = "待记录数值，请按计划测血脂，并记录";
			appearRight = false;
		}
		// Same scale as blood glucose, but the count of 4 or more falls into the else branch: 2
		// gives 1, 3 gives 2, higher gives 3.
		int count = 0;
		if (!"Y".equals(HYPERLIPIDEMIA)) {
			if ("1".equals(TYPE) || "2".equals(TYPE)) {
				count++;
			}
			if ("4".equals(pathologicState)) {
				count++;
			}
			if (bmiValue >= 28) {
				count++;
			}
			boolean AbdominalObesity = getBaseLogic(Yw.class).isDisease("腹型肥胖2级！");
			if (AbdominalObesity) {
				count++;
			}
			if ("N".equals(FHBG)) {
				count++;
			}
			if (exerciseM >= 0 && exerciseM < 20 && "1".equals(Irregularexercise)) {
				count++;
			}
			if ("1".equals(lowCarbohydrates)) {
				count++;
			}
			if ("2".equals(coarseGrain)) {
				count++;
			}
			//是否有饮酒量
			if (isDrinkAlcohol) {
				count++;
			}
			if ("2".equals(vegetable)) {
				count++;
			}
			if ("2".equals(dietaryFiber)) {
				count++;
			}
			if ("1".equals(vegetableOilIntake)) {
				count++;
			}
			if ("1".equals(nutsIntake)) {
				count++;
			}
			if ("1".equals(eggs)) {
				count++;
			}
			if ("1".equals(fishIntake)) {
				count++;
			}
			if ("1".equals(milkIntake)) {
				count++;
			}
			if ("1".equals(fruit)) {
				count++;
			}
			if (count >= 2) {
				status = new String[]{"可能不好",
						"应该不好",
						"绝对不好"};
				if (count == 2) {
					nowStatus = 1;
				} else if (count == 3) {
					nowStatus = 2;
				} else {
					nowStatus = 3;
				}
				appearRight = true;
				pre = "血脂";
				msg = "待记录数值，请按计划测血脂，并记录";
			}
		}
		// Cardiovascular history overrides both the diagnosis state and the risk count with level
		// 3.
		if ("Y".equals(CHD) || "Y".equals(STROKE) || "Y".equals(HEART_FAILURE) || "Y".equals(HEART_ATTACK)) {
			status = new String[]{"可能不好",
					"应该不好",
					"不好"};
			nowStatus = 3;
			appearRight = true;
			pre = "血脂";
			msg = "待记录数值，请按计划测血脂，并记录";
		}
		/**
		 * 胆固醇
		 */
		String TC = itemValuesLatest.get("AI-00000067");
		TCIndicatorStandard tcIndicatorStandard = getBaseLogic(TCIndicatorStandard.class);
		String tcLevel = tcIndicatorStandard.getRelust(TC);
		/**
		 * 甘油三酯
		 */
		String TG = itemValuesLatest.get("AI-00000068");
		TGIndicatorStandard tgIndicatorStandard = getBaseLogic(TGIndicatorStandard.class);
		String tgLevel = tgIndicatorStandard.getRelust(TG);
		/**
		 * 低密度脂蛋白
		 */
		String LDL_C = itemValuesLatest.get("AI-00000069");
		LDL_CIndicatorStandard ldl_cIndicatorStandard = getBaseLogic(LDL_CIndicatorStandard.class);
		String ldl_cLevel = ldl_cIndicatorStandard.getRelust(LDL_C);
		/**
		 * 高密度脂蛋白
		 */
		String HDL_C = itemValuesLatest.get("AI-00000070");
		HDL_CIndicatorStandard hdl_cIndicatorStandard = getBaseLogic(HDL_CIndicatorStandard.class);
		String hdl_cLevel = hdl_cIndicatorStandard.getRelust(HDL_C);


		// Any measured lipid value overrides all earlier states with the four-level scale.
		// Branches are checked from most severe down.
		if (!TextUtils.isEmpty(TC) || !TextUtils.isEmpty(TG) || !TextUtils.isEmpty(LDL_C) || !TextUtils.isEmpty(HDL_C)) {
			// The most severe lipid findings go to level 4.
			if ("重度升高".equals(tgLevel) || "中重度升高".equals(ldl_cLevel)) {
				status = new String[]{"达标",
						"轻度异常",
						"中度异常",
						"重度异常"};
				nowStatus = 4;
				appearRight = true;
				pre = "血脂";
				msg = "";
			} else if ("中重度升高".equals(tcLevel) || "中度升高".equals(tgLevel) || "轻度升高".equals(ldl_cLevel) || "低".equals(hdl_cLevel)) {
				status = new String[]{"达标",
						"轻度异常",
						"中度异常",
						"重度异常"};
				nowStatus = 3;
				appearRight = true;
				pre = "血脂";
				msg = "";
			} else if ("正常".equals(tcLevel) && "正常".equals(tgLevel) && "正常".equals(ldl_cLevel) && "正常".equals(hdl_cLevel)) {
				status = new String[]{"达标",
						"轻度异常",
						"中度异常",
						"重度异常"};
				nowStatus = 1;
				appearRight = false;
				pre = "血脂";
				msg = "";
			} else {
				status = new String[]{"达标",
						"轻度异常",
						"中度异常",
						"重度异常"};
				nowStatus = 2;
				appearRight = true;
				pre = "血脂";
				msg = "";
			}
		}
		if (!TextUtils.isEmpty(pre)) {
			HealthStatusBean.DiseaseEntity bloodPressureIndicator = new HealthStatusBean.DiseaseEntity();
			bloodPressureIndicator.setName(pre);
			bloodPressureIndicator.setLevels(status);
			bloodPressureIndicator.setNowLevel(nowStatus);
			bloodPressureIndicator.setObjective(standardLine);
			bloodPressureIndicator.setHasQuestions(appearRight);
			if (type == 0) {
				bloodPressureIndicator.setStandard(value);
			}
			bloodPressureIndicator.setNotice(msg);
			if (bloodPressureIndicator != null && !TextUtils.isEmpty(bloodPressureIndicator.getName())) {
				indicatorEntityList.add(bloodPressureIndicator);
			}
		}

	}

	/**
	 * 血压
	 */
	private void xyIndicator() {
		int nowStatus = 0;
		String standardLine = "";
		String msg = "";
		boolean appearRight = true;
		String pre = "";
		String[] status = null;
		String value = "";
		String HYPERTENSION = itemValuesLatest.get("AI-00000009");
		String value1 = itemValuesLatest.get("AI-00000149");
		String value2 = itemValuesLatest.get("AI-00001904");
		// With hypertension, the entry keeps null levels and a prompt to measure, unless a graded
		// result replaces it below.
		if ("Y".equals(HYPERTENSION)) {
			pre = "血压";
			status = null;
			nowStatus = 0;
			msg = "待记录数值，请按计划测血压，并记录";
			appearRight = true;
		}
		if (days > 7) {
			try {
				String bloodPressureCondition = getBaseLogic(BloodPressureUtil.class).getResult();
				if (!TextUtils.isEmpty(bloodPressureCondition)) {
					pre = "血压";
					status = new String[]{"优秀",
							"良好",
							"及格",
							"不及格", "差",
							"极差"};
					// An unmatched result text leaves nowStatus at 0 alongside the six-label
					// array.
					for (int i = 0; i < status.length; i++) {
						if (status[i].equals(bloodPressureCondition)) {
							nowStatus = i + 1;
							break;
						}
					}
					msg = "";
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		if (!TextUtils.isEmpty(pre)) {
			HealthStatusBean.DiseaseEntity bloodPressureIndicator = new HealthStatusBean.DiseaseEntity();
			bloodPressureIndicator.setName(pre);
			bloodPressureIndicator.setLevels(status);
			bloodPressureIndicator.setNowLevel(nowStatus);
			bloodPressureIndicator.setObjective(standardLine);
			bloodPressureIndicator.setHasQuestions(appearRight);
			if (type == 0) {
				bloodPressureIndicator.setStandard(value);
			}
			bloodPressureIndicator.setNotice(msg);
			if (bloodPressureIndicator != null && !TextUtils.isEmpty(bloodPressureIndicator.getName())) {
				indicatorEntityList.add(bloodPressureIndicator);
			}

		}
	}
}
