/*
 * Grades the diabetic kidney names in diseaseNames from one customer's archive values, combining
 * its own ConditionS rows with diagnoses from sibling classes. For several names isDisease first
 * requires diabetes: either AI-00000072 is "1" or "2", or a Tnb instance that has been given this
 * object's history and latest maps reports Tnb's diseaseNames[1]. Some staged names add sex-split
 * thresholds on latest values, while others go straight to conditionJude. getDiseases lists all
 * matches in order; getManagerDiseases keeps the highest-index one.
 */
package com.pellator.tygj.utilLogic.disease;

import com.pellator.tygj.utilLogic.standard.AgeUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 
 * 糖尿病肾病
 *
 */
public class Tnbsb extends BaseDisease {

	/**
	 * Order matters: getManagerDiseases reads the array backwards and getManagerType keys on
	 * indices, so inserting a name shifts both.
	 */
	public String[] diseaseNames = { "糖尿病肾病高危", "糖尿病肾病？", "糖尿病肾病", "糖尿病肾病3期！", "糖尿病肾病3期", "糖尿病肾病4期！", "糖尿病肾病4期", "糖尿病肾病5期！", "糖尿病肾病5期", "尿毒症！", "尿毒症" };

	@Override
	public String[][] ConditionS(String diseaseName) {
		// A row may join several code tests with semicolons. Indices 5 and 7 get an empty matrix
		// rather than null, and an unknown name gets null.
		String[][] condition = null;
		if (diseaseNames[0].equals(diseaseName)) {
			condition = new String[][] { 
					{ "AI-00000073:T>=10" }, 
					{ "AI-00000388:T>=70;AI-00000073:T>=5" }, 
					{ "AI-00000072:1;AI-00000073:T>=5"}, 
					{ "AI-00000087:T>=9;AI-00000073:T>=5" }, 
					{ "AI-00000343:Y;AI-00000073:T>=5" },
					{ "AI-00000073:T>=5;AI-00000146:Y" } };
		}
		if (diseaseNames[1].equals(diseaseName)) {
			condition = new String[][] { 
					{ "AI-00000166:Y" },
					{ "AI-00001230:Y" },
					{ "AI-00001493:1,2,4" },
					{ "AI-00001581:Y" },
					{ "AI-00000814:Y" },
					{ "AI-00001226:Y" },};
		}
		if (diseaseNames[2].equals(diseaseName)) {
			condition = new String[][] { { "AI-00000280:Y" } };
		}
		if (diseaseNames[3].equals(diseaseName)) {
			condition = new String[][] { { "AI-00000280:Y", "AI-00000166:Y;AI-00001230:Y" } };
		}
		if (diseaseNames[4].equals(diseaseName)) {
			condition = new String[][] { { "AI-00000281:1" } };
		}
		if (diseaseNames[5].equals(diseaseName)) {
			condition = new String[][] {};
		}
		if (diseaseNames[6].equals(diseaseName)) {
			condition = new String[][] { { "AI-00000281:2" } };
		}
		if (diseaseNames[7].equals(diseaseName)) {
			condition = new String[][] {};
		}
		if (diseaseNames[8].equals(diseaseName)) {
			condition = new String[][] { { "AI-00000281:3" } };
		}
		if (diseaseNames[9].equals(diseaseName)) {
			condition = new String[][] {{"AI-00002038:T>=707"}};
		}
		if (diseaseNames[10].equals(diseaseName)) {
			condition = new String[][] { { "AI-00000281:4" } };
		}

		return condition;

	}

	@Override
	public boolean isDisease(String diseaseName) {
		// Every branch reads latest values, so a missing map rejects all names before any sibling
		// object is built.
		if(this.getItemValuesLatest()==null){
			return false;
		}
		if ("糖尿病肾病高危".equals(diseaseName)){
			Tnb tnb = new Tnb();// ‘糖尿病’
			// The Tnb instance sees data only through these setters, so both maps must be passed
			// before getDiseases, which runs all four Tnb checks.
			tnb.setItemValueHistory(this.itemValueHistory);
			tnb.setItemValuesLatest(this.itemValuesLatest);
			boolean tnbYS = hasDiseases(tnb.getDiseases(), new String[] { 
					"糖尿病！"});
			
			boolean tnb1 = "1".equals(this.itemValuesLatest.get("AI-00000072")); 
			boolean tnb2 = "2".equals(this.itemValuesLatest.get("AI-00000072"));
			// Without a diabetes signal this branch falls through to the final return false and
			// skips conditionJude.
			if (tnbYS|| tnb1 || tnb2) {
				// 视网膜病变病例列表
				Tnbyb tnbyb = new Tnbyb();// ‘糖尿病视网膜病变’
				tnbyb.setItemValueHistory(this.itemValueHistory);
				tnbyb.setItemValuesLatest(this.itemValuesLatest);
				String[] diseases2 = tnbyb.getDiseases();
				String[] caseAl1 = { "视网膜病变","视网膜病变1期！","视网膜病变2期！","视网膜病变3期！","视网膜病变4期！","视网膜病变5期！","视网膜病变6期！"};
				for(int i = 0;i<caseAl1.length;i++){
					// Any one retinopathy name from Tnbyb returns true at once.
					if (tnbyb.isDisease(caseAl1[i])) {
						return true;
					}
				}
				// 伴高血压
				Xy  xy = new Xy ();// ‘高血压’
				xy.setItemValueHistory(this.itemValueHistory);
				xy.setItemValuesLatest(this.itemValuesLatest);
				// AgeUtil.getAge on AI-00000073 must give at least 5, together with a listed
				// hypertension name. The age is read even when no hypertension name applies.
				int tl= AgeUtil.getAge(this.itemValuesLatest.get("AI-00000073"));
				String[] caseAl5 = { "高血压", "高血压1级！", "高血压2级！", "高血压3级！"};
				if(hasDiseases(xy.getDiseases(),caseAl5 ) && (tl>=5)){
				
					return true;
				}
				
				/*糖尿病足病*/

				Tnbz  tnbz = new Tnbz ();// ‘糖尿病足病’
				tnbz.setItemValueHistory(this.itemValueHistory);
				tnbz.setItemValuesLatest(this.itemValuesLatest);
				String[] diseases3 = tnbz .getDiseases();
				
				// Last fallback: a foot-disease name from Tnbz, or else conditionJude with this
				// name's six rows.
				return hasDiseases(
						diseases3,
						new String[] { "糖尿病足", "糖尿病足0级！", "糖尿病足1级！", "糖尿病足2级！",
								"糖尿病足3级！", "糖尿病足4级！", "糖尿病足5级！" }) || conditionJude(diseaseName);// 条件判断

			}	
		}else if ("糖尿病肾病？".equals(diseaseName)){
			Tnb tnb = new Tnb();// ‘糖尿病’
			tnb.setItemValueHistory(this.itemValueHistory);
			tnb.setItemValuesLatest(this.itemValuesLatest);
			boolean tnbYS = hasDiseases(tnb.getDiseases(), new String[] { 
					"糖尿病！"});
			
			boolean tnb1 = "1".equals(this.itemValuesLatest.get("AI-00000072")); 
			boolean tnb2 = "2".equals(this.itemValuesLatest.get("AI-00000072"));
			if (tnbYS|| tnb1 || tnb2) {
				// With a diabetes signal the answer comes wholly from the six single-code rows;
				// without one the name fails.
				return conditionJude(diseaseName);// 条件判断
			}
		}
		else if ("糖尿病肾病3期！".equals(diseaseName)) {
			if (itemValuesLatest == null) {
				return false;
			}
			// Values come only from latest readings, and Double.parseDouble throws on non-numeric
			// text.
			String nwldb = itemValuesLatest.get("AI-00000454");
			String tnblx = itemValuesLatest.get("AI-00000072");
			String jgMax = itemValuesLatest.get("AI-00002038");
			String ndbMax = itemValuesLatest.get("AI-00002037");
			String sex = itemValuesLatest.get("AI-00000330");
			Tnb tnb = new Tnb();
			tnb.setItemValueHistory(this.itemValueHistory);
			tnb.setItemValuesLatest(this.itemValuesLatest);
			// All four clauses must hold. Example: AI-00000454 "45", AI-00000072 "2", AI-00002038
			// "90" and sex "2". 45 lies in [30, 300), type 2 meets the diabetes clause, and 90 is
			// under the 98 cap for sex "2", leaving the AI-00002037 test against 3 to 6. A null
			// AI-00002038 passes the cap, but a sex other than "1" or "2" fails it.
			if (// 尿微量白蛋白 30~300
					(nwldb != null && Double.parseDouble(nwldb) >= 30 && Double.parseDouble(nwldb) < 300)
							&& (tnblx != null && ("1".equals(tnblx) || "2".equals(tnblx)) || hasDiseases(tnb.getDiseases(), new String[] { "糖尿病！" }))
							&& ((jgMax == null || Double.parseDouble(jgMax) <= 107) && "1".equals(sex) || (jgMax == null || Double.parseDouble(jgMax) <= 98) && "2".equals(sex))
							&& !hasDiseases(new String[] { "3", "4", "5", "6" }, new String[] { ndbMax })
			) {
				return true; 
			}
			// If the thresholds fail, the ConditionS row can still confirm the name.
			return conditionJude(diseaseName);
		} else if ("糖尿病肾病4期！".equals(diseaseName)) {

			if (itemValuesLatest == null) {
				return false;
			}
			String ndb = itemValuesLatest.get("AI-00002037");
			String tnblx = itemValuesLatest.get("AI-00000072");
			String jgMax = itemValuesLatest.get("AI-00002038");
			String sex = itemValuesLatest.get("AI-00000330");
			Tnb tnb = new Tnb();
			tnb.setItemValueHistory(this.itemValueHistory);
			tnb.setItemValuesLatest(this.itemValuesLatest);
			// Needs AI-00002037 tested against 3 to 6, a diabetes signal or AI-00000280 "Y", and
			// the same sex-split cap as above. There is no conditionJude fallback, so a failure
			// returns false.
			if (
					hasDiseases(new String[] { "3", "4", "5", "6" }, new String[] { ndb })
							&& (tnblx != null && ("1".equals(tnblx) || "2".equals(tnblx)) || hasDiseases(tnb.getDiseases(), new String[] { "糖尿病！" }) || "Y".equals(itemValuesLatest.get("AI-00000280")))
							&& ((jgMax == null || Double.parseDouble(jgMax) <= 107) && "1".equals(sex) || (jgMax == null || Double.parseDouble(jgMax) <= 98) && "2".equals(sex))
			) {
				return true;
			}
		} else if ("糖尿病肾病5期！".equals(diseaseName)) {
			if (itemValuesLatest == null) {
				return false;
			}
			String jg = itemValuesLatest.get("AI-00002038");
			String tnblx = itemValuesLatest.get("AI-00000072");
			String jgMax = itemValuesLatest.get("AI-00002038");
			String sex = itemValuesLatest.get("AI-00000330");
			Tnb tnb = new Tnb();
			tnb.setItemValueHistory(this.itemValueHistory);
			tnb.setItemValuesLatest(this.itemValuesLatest);
			// jg and jgMax read the same item, so it must reach 107 for sex "1" or 98 for sex "2"
			// and stay at most 707. For example, sex "1" with 300 passes but 80 does not. A
			// failure returns false without conditionJude.
			if (
			jg != null &&
					(("1".equals(sex) && Double.parseDouble(jg) >= 107) || ("2".equals(sex) && Double.parseDouble(jg) >= 98))
							&& (tnblx != null && ("1".equals(tnblx) || "2".equals(tnblx)) || hasDiseases(tnb.getDiseases(), new String[] { "糖尿病！" }) || "Y".equals(itemValuesLatest.get("AI-00000280")))
							&& jgMax != null && Double.parseDouble(jgMax) <= 707) {
				return true;
			}
	}
		else {
			// Covers indices 2, 4, 6, 8, 9 and 10 and any unlisted name, decided only by
			// conditionJude.
			return conditionJude(diseaseName);
		}
		return false;
	}

	@Override
	public String[] getManagerDiseases() {
		// Returns the highest-index match alone, for example index 10 over index 2, or null when
		// none match. Each probe may rebuild sibling objects.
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
		// Ignores diseaseName. Passes the new set with fresh Tnb, Tnbyb, Tnbz and Xy instances to
		// setAllParamsAndValues and returns its result.
		Set<String> setAllParamsAndValues = setAllParamsAndValues(set,
				new Tnb(), new Tnbyb(), new Tnbz() ,new Xy ());
	
		return setAllParamsAndValues;
	}

	@Override
	public ManagerType getManagerType(String diseaseName) {
		// diseaseName.equals throws NullPointerException on null. Index 0 maps to GW, 1 to YSB,
		// even indices 2 to 10 to GXB, odd indices 3 to 9 to PGQZB, and others to null.
		if (diseaseName.equals(diseaseNames[0]))
			return ManagerType.GW;
		else if (diseaseName.equals(diseaseNames[1]))
			return ManagerType.YSB;
		else if (diseaseName.equals(diseaseNames[2]) || diseaseName.equals(diseaseNames[4]) || diseaseName.equals(diseaseNames[6]) || diseaseName.equals(diseaseNames[8]) || diseaseName.equals(diseaseNames[10]))
			return ManagerType.GXB;
		else if (diseaseName.equals(diseaseNames[3]) || diseaseName.equals(diseaseNames[5]) || diseaseName.equals(diseaseNames[7]) || diseaseName.equals(diseaseNames[9]))
			return ManagerType.PGQZB;
		else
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
	public String[] getDiseases() {
		ArrayList<String> resultList = new ArrayList<String>();
		// Keeps array order and returns an empty array when nothing matches. Each isDisease call
		// may construct several sibling classifiers.
		for (int i = 0; i < diseaseNames.length; i++) {
			if (isDisease(diseaseNames[i])) {
				resultList.add(diseaseNames[i]);
			}
		}
		return resultList.toArray(new String[0]);
	}

	@Override
	public Set<String> getLastestParams() {
		return null;
	}

	@Override
	public Set<String> getHistoryParams() {
		return null;
	}

	@Override
	public String getStartDateHistory() {
		return null;
	}

	@Override
	public String getEndDateHistory() {
		return null;
	}
}
