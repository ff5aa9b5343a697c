/*
 * Decides which diabetic-foot labels in diseaseNames apply to one person, using the latest item
 * values and value history held by the base class. Three labels first pass a prerequisite built
 * from a fresh Tnb evaluator fed the same two maps. The high-risk label also consults Tnbyb, Tnbsb
 * and Mssjy the same way before falling back to the ConditionS rule rows through conditionJude.
 * getDiseases lists every matching label, while getManagerDiseases keeps only the match with the
 * highest index.
 */
package com.pellator.tygj.utilLogic.disease;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

//糖尿病足
public class Tnbz extends BaseDisease {

	/**
	 * Order matters: getManagerDiseases scans from the last entry back, and ConditionS and
	 * getManagerType pick labels by index. isDisease compares three of these texts as literals, so
	 * changing an entry means changing those literals too.
	 */
	public String[] diseaseNames = { "糖尿病足高危", "糖尿病足？","糖尿病足","糖尿病足0级！", "糖尿病足1级！",
			"糖尿病足2级！", "糖尿病足3级！", "糖尿病足4级！", "糖尿病足5级！" };

	/**
	 * Returns the rule rows for one label, or null for a name outside diseaseNames. Each row
	 * string joins criteria with ';'; each criterion is an item code, ':' and a test such as a
	 * threshold (T>10), a list of accepted values (1,2,4) or a single value (Y).
	 */
	public String[][] ConditionS(String diseaseName) {
		String[][] condition = null;
		if (diseaseNames[0].equals(diseaseName)) { // 糖尿病足高危
			condition = new String[][] {
					{ "AI-00000073:T>10;AI-00000388:T>60" },
					{ "AI-00000073:T>15" }
				};
		}
		if (diseaseNames[1].equals(diseaseName)) { // 糖尿病足？
			condition = new String[][] { 
					{ "AI-00001517:1,2,4" },//足与躯干：皮肤无明显异常
					{ "AI-00001518:1,2,4" },//足与躯干：皮肤干燥并可出现皲裂
					{ "AI-00001519:1,2,4" },//足与躯干：皮肤脱屑并出现足癣
					{ "AI-00001520:1,2,4" },//足与躯干：皮肤裂口疼痛
					{ "AI-00001522:1,2,4" },//足与躯干：皮肤萎缩和皮温低
					{ "AI-00000829:Y" },//有无变形
					{ "AI-00001523:1,2,4" },//足与躯干：压痛感异常
					{ "AI-00001514:1,2,4" },//足与躯干：压迫感异常
					{ "AI-00001524:1,2,4" },//足与躯干：震动感异常
					{ "AI-00001506:1,2,4" },//足与躯干：AI-00001506
					{ "AI-00001507:1,2,4" },//足与躯干：溃疡
					{ "AI-00001513:1,2,4" },//足与躯干：AI-00001513
				};
		}
		if (diseaseNames[2].equals(diseaseName)) { // 糖尿病足
			condition = new String[][] { 
					{ "AI-00000012:Y" } // 糖尿病足
				};
		}
		
		// isDisease accepts this label before these rows are read when AI-00000012 is "Y" and
		// AI-00001150 is "1".
		if (diseaseNames[3].equals(diseaseName)) { // 糖尿病足0级 
			condition = new String[][] { //糖尿病足0级，足背动脉踝肱指数（ABPI）<0.9  AI-00001451
				{ "AI-00001451:T<0.9" },
				{ "AI-00001154:Y" },//足背动脉搏动减弱(AI-00001154) 
				{ "AI-00001151:Y" },//胫后动脉减弱(AI-00001151）。
				{ "AI-00001508:1,2,4" },//足与躯干：AI-00001508
				{ "AI-00001509:1,2,4" },//足与躯干：供血不足
				
				{ "AI-00001155:Y" },//静息疼痛(AI-00001155)  
				{ "AI-00001168:Y" },//皮肤缺血性改变（AI-00001168）
			};
		}

		// Grades 1 to 5 all need AI-00000012 = "Y" and differ by AI-00001150. A value of 2 gives
		// grade 1, as does 1 with AI-00001504 of 1 or 2, and 3 to 6 give grades 2 to 5; for
		// example "4" matches only the grade 3 row.
		if (diseaseNames[4].equals(diseaseName)) { // 糖尿病足1级 
			condition = new String[][] { 
					{ "AI-00000012:Y;AI-00001150:2" }, // 糖尿病足1级
					{ 	"AI-00000012:Y;AI-00001150:1;AI-00001504:1" }, // 糖尿病足1级 
					{ 	"AI-00000012:Y;AI-00001150:1;AI-00001504:2" }, // 糖尿病足1级 
					};
		}

		if (diseaseNames[5].equals(diseaseName)) { // 糖尿病足2级 
			condition = new String[][] { 
					{ "AI-00000012:Y;AI-00001150:3" }, // 糖尿病足2级
			};
		}

		if (diseaseNames[6].equals(diseaseName)) { // 糖尿病足3级 
			condition = new String[][] { 
					{ "AI-00000012:Y;AI-00001150:4" }, // 糖尿病足3级
			};
		}

		if (diseaseNames[7].equals(diseaseName)) { // 糖尿病足4级 
			condition = new String[][] { 
					{ "AI-00000012:Y;AI-00001150:5" }, // 糖尿病足4级
			};
		}
	
		if (diseaseNames[8].equals(diseaseName)) { // 糖尿病足5级 
			condition = new String[][] { 
					{ "AI-00000012:Y;AI-00001150:6" }, // 糖尿病足5级
			};
		}
	
		return condition;
	}

	@Override
	public boolean isDisease(String diseaseName) {
		if (this.getItemValuesLatest() == null) {
			return false;
		}
		if ("糖尿病足？".equals(diseaseName)) {
			Tnb tnb = new Tnb();
			tnb.setItemValueHistory(this.itemValueHistory);
			tnb.setItemValuesLatest(this.itemValuesLatest);
			boolean tnbYS = hasDiseases(tnb.getDiseases(), new String[] { "糖尿病！" });
			boolean tnb1 = "1".equals(itemValuesLatest.get("AI-00000072"));
			boolean tnb2 = "2".equals(itemValuesLatest.get("AI-00000072"));
			// Prerequisite: Tnb reports "糖尿病！", or AI-00000072 is "1" or "2"; failing all three,
			// the rule rows are never read.
			if (!tnbYS && !tnb1 && !tnb2) {
				return false;
			}
			return conditionJude(diseaseName);
		} else if ("糖尿病足高危".equals(diseaseName)) {
			Tnb tnb = new Tnb();
			tnb.setItemValueHistory(this.itemValueHistory);
			tnb.setItemValuesLatest(this.itemValuesLatest);
			boolean tnbYS = hasDiseases(tnb.getDiseases(), new String[] { "糖尿病！" });
			boolean tnb1 = "1".equals(itemValuesLatest.get("AI-00000072"));
			boolean tnb2 = "2".equals(itemValuesLatest.get("AI-00000072"));
			if (!tnbYS && !tnb1 && !tnb2) {
				return false;
			}
			Tnbyb tnbyb = new Tnbyb(); // 视网膜病变
			tnbyb.setItemValueHistory(this.itemValueHistory);
			tnbyb.setItemValuesLatest(this.itemValuesLatest);
			// Runs in order and stops at the first success: a Tnbyb retinopathy label with
			// AI-00000284 = "Y", then any of five Tnbsb labels, then a Mssjy label, and only then
			// the threshold rows.
			if (hasDiseases(tnbyb.getDiseases(), new String[] { "视网膜病变", "视网膜病变1期！", "视网膜病变2期！",
					"视网膜病变3期！", "视网膜病变4期！", "视网膜病变5期！", "视网膜病变6期！" })
					&& "Y".equals(itemValuesLatest.get("AI-00000284"))) {
				return true;
			} else {
				Tnbsb tnbsb = new Tnbsb(); // 糖尿病肾病
				tnbsb.setItemValueHistory(this.itemValueHistory);
				tnbsb.setItemValuesLatest(this.itemValuesLatest);
				String[] diseases = { "糖尿病肾病", "糖尿病肾病3期！", "糖尿病肾病4期！",
						"糖尿病肾病5期！", "尿毒症" };
				for (int i = 0; i < diseases.length; i++) {
					if (tnbsb.isDisease(diseases[i])) {
						return true;
					}
				}
				Mssjy mssjy = new Mssjy(); // 末梢神经病变
				mssjy.setItemValueHistory(this.itemValueHistory);
				mssjy.setItemValuesLatest(this.itemValuesLatest);
				String[] diseases2 = mssjy.getDiseases();
				if (hasDiseases(diseases2, new String[] { "末梢神经炎", "末梢神经炎！" })) {
					return true;
				} else {
					return conditionJude(diseaseName);
				}
			}
		} else if ("糖尿病足0级！".equals(diseaseName)) {
			Tnb tnb = new Tnb();
			tnb.setItemValueHistory(this.itemValueHistory);
			tnb.setItemValuesLatest(this.itemValuesLatest);
			boolean tnbYS = hasDiseases(tnb.getDiseases(), new String[] { "糖尿病！" });
			boolean tnb1 = "1".equals(itemValuesLatest.get("AI-00000072"));
			boolean tnb2 = "2".equals(itemValuesLatest.get("AI-00000072"));
			// Checked before the prerequisite, so grade 0 can hold without it; tnbYS is still
			// computed, so Tnb is evaluated on every call.
			if ("Y".equals(itemValuesLatest.get("AI-00000012"))
					&& "1".equals(itemValuesLatest.get("AI-00001150"))) {
				return true;
			}
			if (!tnbYS && !tnb1 && !tnb2) {
				return false;
			}
			return conditionJude(diseaseName);
		} else {
			return conditionJude(diseaseName);
		}
	}

	@Override
	public String[] getManagerDiseases() {
		// Returns only the highest-index match; if indices 2 and 6 both match, only index 6 comes
		// back. With no match it returns null, not an empty array.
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
		Set<String> set = new HashSet<String>();
		// Ignores diseaseName and passes a new set and fresh instances of the four evaluators
		// isDisease consults to setAllParamsAndValues.
		return setAllParamsAndValues(set, new Tnb(),
				new Tnbyb(), new Tnbsb(),
				new Mssjy());
	}

	@Override
	public ManagerType getManagerType(String diseaseName) {
		// A null name throws NullPointerException; a name outside diseaseNames gives null.
		if (diseaseName.equals(diseaseNames[0])) { // 糖尿病足高危
			return ManagerType.GW;
		} else if (diseaseName.equals(diseaseNames[1])) { // 糖尿病足？
			return ManagerType.YSB;
		} else if (diseaseName.equals(diseaseNames[2])) { // 糖尿病足
			return ManagerType.GXB;
		} else if (diseaseName.equals(diseaseNames[3])) { // 糖尿病足0级！
			return ManagerType.PGQZB;
		} else if (diseaseName.equals(diseaseNames[4])) { // 糖尿病足1级！
			return ManagerType.PGQZB;
		} else if (diseaseName.equals(diseaseNames[5])) { // 糖尿病足2级！
			return ManagerType.PGQZB;
		} else if (diseaseName.equals(diseaseNames[6])) { // 糖尿病足3级！
			return ManagerType.PGQZB;
		} else if (diseaseName.equals(diseaseNames[7])) { // 糖尿病足4级！
			return ManagerType.PGQZB;
		} else if (diseaseName.equals(diseaseNames[8])) { // 糖尿病足5级！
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
		// Keeps every match in array order, so several grades can appear together; each call
		// rebuilds the related evaluators.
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
