package com.pellator.tygj.utilLogic.healthStatus;

import android.text.TextUtils;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.standard.ABIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.BUNIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.CreaIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.GCzamIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.GbzamIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HCYIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HSCRPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HbIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.IndicatorStandardEnum;
import com.pellator.tygj.utilLogic.standard.MALBIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.UAIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.WaistlineIndicatorStandard;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the list of health-status entries, one per indicator, from the latest item values. In
 * every entry nowLevel is a 1-based index into its levels, and 0 means no label matched.
 */
public class HealthDiseaseUtil extends BaseFastLogic implements IHealthDisease {

	/**
	 * Entries get their normal-range standard text only when this is 0.
	 */
	private int type = 0;


	/**
	 * Each indicator method appends at most one entry here, in the order the methods are called.
	 */
	private List<HealthStatusBean.DiseaseEntity> indicatorEntityList = new ArrayList<>();





	//尿酸
	private void nsIndicator() {

		String name = "";
		String[] levels = null;
		int nowLevel = 0;
		String standard = "";
		String objective = "";
		//是否需要询问数据
		boolean hasQuestions = true;
		// This item is only read as a "Y" flag, never as a number.
		String urineAcid = itemValuesLatest.get("AI-00000318");
		String notice = "";
		UAIndicatorStandard standard_UA = getBaseLogic(UAIndicatorStandard.class);

		if (type == 0) {
			// With type 0 only a "Y" flag is checked. It yields an entry with no levels and level
			// 0 that only asks the user to record a value.
			if (!TextUtils.isEmpty(urineAcid) && urineAcid.equals("Y")) {
				name = "尿酸";
				levels = null;
				nowLevel = 0;
				hasQuestions = false;
				notice = "待记录数值，请按计划测尿酸，并记录";
			}

		} else {
			// Otherwise the measured value is classified and matched against levels. Follow-up
			// questions are wanted only above the first level, "正常".
			String uricAcid = standard_UA.getRelust(itemValuesLatest.get("AI-00000381"));
			if (!TextUtils.isEmpty(uricAcid) && !IndicatorStandardEnum.NULLPARAMETER.getValue().equals(uricAcid)) {
				name = "尿酸";
				levels = new String[]{"正常", "正常偏高", "轻度升高", "中度升高", "重度升高"};
				objective = "";
				for (int i = 0; i < levels.length; i++) {
					if (levels[i].equals(uricAcid)) {
						nowLevel = i + 1;
						break;
					}
				}
				if (nowLevel > 1) {
					hasQuestions = true;
				} else {
					hasQuestions = false;
				}
			}

		}

		if (!TextUtils.isEmpty(name)) {
			HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
			indicator.setName(name);
			indicator.setLevels(levels);
			indicator.setNowLevel(nowLevel);
			indicator.setObjective(objective);
			indicator.setHasQuestions(hasQuestions);
			if (type == 0)
				indicator.setStandard(standard);

			indicator.setNotice(notice);
			// Entries without a name are never added, so an indicator with no usable result leaves
			// the list unchanged.
			if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
				indicatorEntityList.add(indicator);
			}
		}
	}


	private void tzIndicator() {
		BMIIndicatorStandard standard_bmi = getBaseLogic(BMIIndicatorStandard.class);
		// A missing BMI, or a BMI that is zero or below, adds no weight entry at all.
		if (standard_bmi == null || standard_bmi.getbmiValue() <= 0.0) return;
		String name = "体重";
		String[] levels = {"消瘦", "正常", "超重", "轻中度肥胖", "重度肥胖", "极重度肥胖"};
		int nowLevel = 0;
		String objective = "";
		boolean hasQuestions = true;
		// If the BMI result text matches no label, nowLevel stays 0 but the entry is still added.
		for (int i = 0; i < levels.length; i++) {
			if (standard_bmi.getRelust().equals(levels[i])) {
				nowLevel = i + 1;
				break;
			}
		}
		HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
		indicator.setName(name);
		indicator.setLevels(levels);
		indicator.setNowLevel(nowLevel);
		indicator.setObjective(objective);
		indicator.setHasQuestions(hasQuestions);
		if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
			indicatorEntityList.add(indicator);
		}
	}


	private void ywIndicator() {
		String name = "";
		String[] levels = null;
		int nowLevel = 0;
		String waistStr = "";
		boolean hasQuestions = true;
		String objective = "";
		// Without a waist value no entry is added.
		String waistValue = itemValuesLatest.get("AI-00000268");

		//腰围
		if (!TextUtils.isEmpty(waistValue)) {
			WaistlineIndicatorStandard standard_waistline = getBaseLogic(WaistlineIndicatorStandard.class);
			if (standard_waistline == null) return;
			name = "腰围";
			levels = new String[]{"正常", "腹型肥胖1级", "腹型肥胖2级", "腹型肥胖3级"};
			waistStr = "腰围：" + standard_waistline.getNormalStand();
			objective = "";
			for (int i = 0; i < levels.length; i++) {
				if (standard_waistline.getRelust(waistValue).equals(levels[i])) {
					nowLevel = i + 1;
					break;
				}
			}
			HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
			indicator.setName(name);
			indicator.setLevels(levels);
			indicator.setNowLevel(nowLevel);
			indicator.setObjective(objective);
			indicator.setHasQuestions(hasQuestions);
			if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
				indicatorEntityList.add(indicator);
			}

		}

	}


	private void gmdIndicator() {
		String name = "";
		String[] levels = null;
		int nowLevel = 0;
		String standard = "";

		String objective = "";
		TIndicatorStandard standard_T = getBaseLogic(TIndicatorStandard.class);
		String ti = "";
		if (standard_T != null) {
			// The standard is kept null-guarded, so a missing standard leaves ti empty and adds no
			// entry.
			String scoringRate = standard_T.getRelust(itemValuesLatest.get("AI-00000410"));
			ti = scoringRate;
		}

		if (!TextUtils.isEmpty(ti) && !IndicatorStandardEnum.NULLPARAMETER.getValue().equals(ti)) {
			name = "骨密度";
			levels = new String[]{"正常", "骨密度下降", "骨质疏松", "严重骨质疏松"};
			// Only the first ";"-separated segment of the standard text is shown.
			standard = standard_T.getStard().split(";")[0];
			objective = "";
			for (int i = 0; i < levels.length; i++) {

				if (levels[i].equals(ti)) {
					nowLevel = i + 1;
					break;
				}

			}

			HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
			indicator.setName(name);
			indicator.setLevels(levels);
			indicator.setNowLevel(nowLevel);
			indicator.setObjective(objective);
			if (type == 0)
				indicator.setStandard(standard);
			if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
				indicatorEntityList.add(indicator);
			}
		}
	}


	private void ndbIndicator() {
		//尿微量白蛋白
		String name = "";
		String[] levels = null;
		int nowLevel = 0;
		String standard = "";
		String objective = "";

		String urineAlb = itemValuesLatest.get("AI-00000454");
		// This standard is constructed directly rather than fetched through getBaseLogic.
		MALBIndicatorStandard standard_malb = new MALBIndicatorStandard();
		String urineAlbResult = standard_malb.getRelust(urineAlb);


		if (!TextUtils.isEmpty(urineAlbResult) && !IndicatorStandardEnum.NULLPARAMETER.getValue().equals(urineAlbResult)) {

			name = "尿微量白蛋白";
			levels = new String[]{"正常", "升高", "重度升高"};
			standard = standard_malb.getStard().split(";")[0];
			objective = "";
			for (int i = 0; i < levels.length; i++) {
				if (levels[i].equals(urineAlbResult)) {
					nowLevel = i + 1;
				}
			}
		}

		//尿蛋白

		String urineOccult = itemValuesLatest.get("AI-00000455");
		// When a urine-protein value is present it replaces the microalbumin name, levels and
		// standard set above, so only one entry is ever added. nowLevel is not reset here, so a
		// code outside "1" to "6" keeps whatever level the microalbumin block found.
		if (!TextUtils.isEmpty(urineOccult)) {
			name = "尿蛋白";
			levels = new String[]{"-", "±", "+", "++", "+++", "++++"};
			standard = "-";
			objective = "";
			for (int i = 0; i < levels.length; i++) {
				// The stored value is a 1-based code rather than the symbol, so "1" maps to "-"
				// (level 1) and "6" maps to "++++" (level 6).
				if (String.valueOf(i + 1).equals(urineOccult)) {
					nowLevel = i + 1;
				}
			}

		}
		HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
		indicator.setName(name);
		indicator.setLevels(levels);
		indicator.setNowLevel(nowLevel);
		indicator.setObjective(objective);
		if (type == 0)
			indicator.setStandard(standard);
		if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
			indicatorEntityList.add(indicator);
		}

	}


	private void sgnIndicator() {
		String name = "";
		String[] levels = null;
		int nowLevel = 0;
		String standard = "";
		String objective = "";
		String standard_belong = "";
		String crea = itemValuesLatest.get("AI-00000456");
		CreaIndicatorStandard standard_crea = getBaseLogic(CreaIndicatorStandard.class);
		String creaResult = standard_crea.getRelust(crea);
		// The standard text joins both tests: creatinine on the first line and urea nitrogen on
		// the second.
		standard_belong = ("肌酐：" + standard_crea.getNormalStand()) + "\n";


		String bun = itemValuesLatest.get("AI-00000457");
		BUNIndicatorStandard standard_bun = getBaseLogic(BUNIndicatorStandard.class);
		String bunResult = standard_bun.getRelust(bun);
		standard_belong = standard_belong + "尿素氮：" + standard_bun.getStard().split(";")[0];


		// Either test alone having a result is enough to add the kidney-function entry.
		if ((!TextUtils.isEmpty(creaResult) && !IndicatorStandardEnum.NULLPARAMETER.getValue().equals(creaResult))
				|| (!TextUtils.isEmpty(bunResult) && !IndicatorStandardEnum.NULLPARAMETER.getValue().equals(bunResult))) {
			name = "肾功能";
			levels = new String[]{"正常", "轻度异常", "中度异常", "重度异常", "尿毒症期"};


			standard = standard_belong;


			objective = "";
			// These checks run in rising order without else, so the most severe result from either
			// test wins. For example, creatinine "轻度高" with urea "中度高" gives level 3. Level 5 can
			// only come from creatinine.
			if ("正常".equals(creaResult) || "正常".equals(bunResult)) {
				nowLevel = 1;
			}
			if ("轻度高".equals(creaResult) || "轻度高".equals(bunResult)) {
				nowLevel = 2;
			}
			if ("中度高".equals(creaResult) || "中度高".equals(bunResult)) {
				nowLevel = 3;
			}
			if ("重度高".equals(creaResult) || "重度高".equals(bunResult)) {
				nowLevel = 4;
			}
			if ("极重度高".equals(creaResult)) {
				nowLevel = 5;
			}

			HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
			indicator.setName(name);
			indicator.setLevels(levels);
			indicator.setNowLevel(nowLevel);
			indicator.setObjective(objective);
			if (type == 0)
				indicator.setStandard(standard);
			if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
				indicatorEntityList.add(indicator);
			}
		}

	}

	private void xhdbIndicator() {
		String name = "";
		String[] levels = null;
		int nowLevel = 0;
		String standard = "";
		String objective = "";
		//血红蛋白
		String hb = itemValuesLatest.get("AI-00001169");
		HbIndicatorStandard standard_hb = getBaseLogic(HbIndicatorStandard.class);
		String hbResult = standard_hb.getRelust(hb);

		if (!TextUtils.isEmpty(hbResult) && !IndicatorStandardEnum.NULLPARAMETER.getValue().equals(hbResult)) {
			name = "血红蛋白";
			levels = new String[]{"正常", "轻度贫血", "中度贫血", "重度贫血", "极重度贫血"};
			String[] hbStandard = standard_hb.getStard().split(";");
			if (hbStandard != null && hbStandard.length != 0) {
				for (int i = 0; i < hbStandard.length; i++) {
					//取包含正常字样的标准
					if (hbStandard[i].contains("正常")) {
						standard = hbStandard[i];
					}
				}
			}

			// The labels are distinct, so the loop finding at most one match gives the same result
			// as a loop with break.
			for (int i = 0; i < levels.length; i++) {
				if (levels[i].equals(hbResult)) {
					nowLevel = i + 1;
				}
			}

			HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
			indicator.setName(name);
			indicator.setLevels(levels);
			indicator.setNowLevel(nowLevel);
			indicator.setObjective(objective);
			if (type == 0)
				indicator.setStandard(standard);
			if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
				indicatorEntityList.add(indicator);
			}
		}

	}

	private void txbgasIndicator() {
		//同型半胱氨酸
		String name = "";
		String[] levels = null;
		int nowLevel = 0;
		String standard = "";
		String objective = "";
		boolean hasQuestions = false;
		String hcy = itemValuesLatest.get("AI-00001445");

		HCYIndicatorStandard standard_hcy = getBaseLogic(HCYIndicatorStandard.class);
		String hcyResult = standard_hcy.getRelust(hcy);
		if (!TextUtils.isEmpty(hcyResult) && !IndicatorStandardEnum.NULLPARAMETER.getValue().equals(hcyResult)) {
			name = "同型半胱氨酸";
			levels = new String[]{"正常", "正常偏高", "轻中度升高", "重度升高", "极重度升高"};
			standard = standard_hcy.getStard().split(";")[0];
			objective = "";
			for (int i = 0; i < levels.length; i++) {
				if (levels[i].equals(hcyResult)) {
					nowLevel = i + 1;
				}
			}
			// Follow-up questions are wanted only when the result is above "正常". A result that
			// matches no label (0) also counts as not raised.
			if (nowLevel > 1) {
				hasQuestions = true;
			} else {
				hasQuestions = false;
			}

			HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
			indicator.setName(name);
			indicator.setLevels(levels);
			indicator.setNowLevel(nowLevel);
			indicator.setObjective(objective);
			indicator.setHasQuestions(hasQuestions);
			if (type == 0)
				indicator.setStandard(standard);
			if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
				indicatorEntityList.add(indicator);
			}
		}


	}

	private void cmcfydbIndicator() {
		//超敏C反应蛋白
		String name = "";
		String[] levels = null;
		int nowLevel = 0;
		String standard = "";
		String objective = "";
		boolean hasQuestions = false;
		String hscrp = itemValuesLatest.get("AI-00001450");
		HSCRPIndicatorStandard standard_hscrp = getBaseLogic(HSCRPIndicatorStandard.class);
		String hscrpResult = standard_hscrp.getRelust(hscrp);
		if (!TextUtils.isEmpty(hscrpResult) && !IndicatorStandardEnum.NULLPARAMETER.getValue().equals(hscrpResult)) {
			name = "超敏C反应蛋白";
			levels = new String[]{"正常", "中危", "高危"};
			standard = standard_hscrp.getStard().split(";")[0];
			objective = "";
			for (int i = 0; i < levels.length; i++) {
				if (levels[i].equals(hscrpResult)) {
					nowLevel = i + 1;
				}
			}
			// As with homocysteine, only "中危" and "高危" set hasQuestions.
			if (nowLevel > 1) {
				hasQuestions = true;
			} else {
				hasQuestions = false;
			}

			HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
			indicator.setName(name);
			indicator.setLevels(levels);
			indicator.setNowLevel(nowLevel);
			indicator.setObjective(objective);
			indicator.setHasQuestions(hasQuestions);
			if (type == 0)
				indicator.setStandard(standard);
			if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
				indicatorEntityList.add(indicator);
			}
		}
	}

	private void hgzsIndicator() {
		String name = "";
		String[] levels = null;
		int nowLevel = 0;
		String standard = "";
		String objective = "";
		//踝肱指数
		String abi = itemValuesLatest.get("AI-00001451");
		ABIIndicatorStandard standard_abi = getBaseLogic(ABIIndicatorStandard.class);
		String abiResult = standard_abi.getRelust(abi);
		if (!TextUtils.isEmpty(abiResult) && !IndicatorStandardEnum.NULLPARAMETER.getValue().equals(abiResult)) {
			name = "踝肱指数";
			levels = new String[]{"正常", "轻度异常", "中度异常", "重度异常", "动脉钙化"};
			// This takes the fourth ";"-separated segment of the standard text, so that text must
			// have at least four segments or the index throws.
			standard = standard_abi.getStard().split(";")[3];
			objective = "";
			// The result labels differ from the display labels, so each one is mapped to a
			// position in levels by hand. A result outside these five leaves nowLevel at 0.
			if ("正常".equals(abiResult)) {
				nowLevel = 1;
			} else if ("临界病变".equals(abiResult)) {
				nowLevel = 2;
			} else if ("轻中度病变".equals(abiResult)) {
				nowLevel = 3;
			} else if ("重度病变".equals(abiResult)) {
				nowLevel = 4;
			} else if ("动脉钙化".equals(abiResult)) {
				nowLevel = 5;
			}

			HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
			indicator.setName(name);
			indicator.setLevels(levels);
			indicator.setNowLevel(nowLevel);
			indicator.setObjective(objective);
			if (type == 0)
				indicator.setStandard(standard);
			if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
				indicatorEntityList.add(indicator);
			}
		}

	}

	private void ggnIndicator() {
		//肝功能
		String name = "";
		String[] levels = null;
		int nowLevel = 0;

		String gbzamResult = getBaseLogic(GbzamIndicatorStandard.class).getRelust(itemValuesLatest.get("AI-00001969"));
		String gcZamResult = getBaseLogic(GCzamIndicatorStandard.class).getRelust(itemValuesLatest.get("AI-00001970"));
		levels = new String[]{"正常", "异常"};
		// A raised value in either test marks the whole panel abnormal (level 2). Level 1 needs
		// both tests normal. Any other combination, such as one missing, adds no entry.
		if ("升高".equals(gbzamResult) || "升高".equals(gcZamResult)) {
			name = "肝功能";
			nowLevel = 2;
		} else if ("正常".equals(gbzamResult) && "正常".equals(gcZamResult)) {
			name = "肝功能";
			nowLevel = 1;
		}


		if (!TextUtils.isEmpty(name)) {
			HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
			indicator.setName(name);
			indicator.setLevels(levels);
			indicator.setNowLevel(nowLevel);
			if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
				indicatorEntityList.add(indicator);
			}
		}


	}


	private void dbqxIndicator() {
		String name = "";
		String[] levels = null;
		int nowLevel = 0;
		String occultValue = itemValuesLatest.get("AI-00001971");

		if (!TextUtils.isEmpty(occultValue)) {
			// The stored value is used directly as the 1-based level. Text that is not an integer
			// throws NumberFormatException, and zero or a negative number adds no entry.
			nowLevel = Integer.parseInt(occultValue);
			if (nowLevel > 0) {
				name = "粪便潜血";
				levels = new String[]{"-", "±", "+", "++", "+++", "++++"};
			}
		}

		if (!TextUtils.isEmpty(name)) {
			HealthStatusBean.DiseaseEntity indicator = new HealthStatusBean.DiseaseEntity();
			indicator.setName(name);
			indicator.setLevels(levels);
			indicator.setNowLevel(nowLevel);
			if (indicator != null && !TextUtils.isEmpty(indicator.getName())) {
				indicatorEntityList.add(indicator);
			}
		}

	}


}
