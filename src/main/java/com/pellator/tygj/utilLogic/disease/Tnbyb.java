/*
 * Screens a person's latest item values for diabetic eye disease: retinopathy risk, suspicion and
 * stages, plus suspected or confirmed cataract, glaucoma and macular degeneration. isDisease
 * answers for one name from diseaseNames. For the high-risk rule it builds the sibling checkers
 * Tnb, Tnbsb, Xy, Xz and Tnbz over the same itemValueHistory and itemValuesLatest maps, so their
 * verdicts feed into this class. getDiseases and getManagerDiseases run isDisease over every name.
 * The remaining overrides supply per-name parameters, manager types, date offsets and condition
 * tables. Those maps must be set before isDisease is called, since with no latest values every
 * name is false.
 */
package com.pellator.tygj.utilLogic.disease;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.standard.AgeUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 糖尿病眼病：视网膜病变、白内障、青光眼、黄斑变性
 */

public class Tnbyb extends BaseDisease {
	/**
	 * Names are matched by index throughout the class, so order matters: 0 is high risk, 1
	 * suspected, 2 confirmed, then each stage n from 1 to 6 has a "！" entry at 2n+1 and a plain
	 * entry at 2n+2, and 15 to 20 are suspected and confirmed cataract, glaucoma and macular
	 * degeneration in turn.
	 */
	public String[] diseaseNames = new String[] {
		"视网膜病变高危", "视网膜病变？", "视网膜病变", "视网膜病变1期！", "视网膜病变1期", "视网膜病变2期！", "视网膜病变2期", "视网膜病变3期！", "视网膜病变3期", "视网膜病变4期！", "视网膜病变4期", "视网膜病变5期！", "视网膜病变5期", "视网膜病变6期！", "视网膜病变6期", "白内障？", "白内障", "青光眼？", "青光眼", "黄斑变性？", "黄斑变性" };

	/**
	 * Dispatches on the name: high risk has its own cascade of rules, the suspected name needs a
	 * diabetes signal before conditionJude, the "！" stage names try explicit stage tests first,
	 * and every other name goes straight to conditionJude.
	 */
	@Override
	public boolean isDisease(String disease) {
		boolean result = false;
		if (getItemValuesLatest() == null) {
			return result;
		}
		if (diseaseNames[0].equals(disease)) {
			// Each helper receives the same history and latest maps, so its isDisease reads the
			// same person's data.
			Tnb dd = new Tnb();
			dd.setItemValueHistory(itemValueHistory);
			dd.setItemValuesLatest(itemValuesLatest);
			Tnbsb dn = new Tnbsb();
			dn.setItemValueHistory(itemValueHistory);
			dn.setItemValuesLatest(itemValuesLatest);
			Xy ghd = new Xy();
			ghd.setItemValueHistory(itemValueHistory);
			ghd.setItemValuesLatest(itemValuesLatest);
			Xz ld = new Xz();
			ld.setItemValueHistory(itemValueHistory);
			ld.setItemValuesLatest(itemValuesLatest);
			Tnbz df = new Tnbz();
			df.setItemValueHistory(itemValueHistory);
			df.setItemValuesLatest(itemValuesLatest);
			// Both values go through AgeUtil.getAge; per the inline labels, sugerAge is the
			// diabetes duration and age is the person's age.
			int sugerAge = AgeUtil.getAge(getItemValuesLatest().get("AI-00000073"));// 糖尿病病程
			int age = AgeUtil.getAge(getItemValuesLatest().get("AI-00000388"));// 年龄
			// First branch: AI-00000072 equal to "1" or a positive Tnb "糖尿病！" verdict. Any one of
			// the tests inside returns true; if none does, control moves to the second branch and
			// then to the general path below.
			if (judgeByStandard("AI-00000072", "1", null) || dd.isDisease("糖尿病！")) {
				if (judgeByStandard("AI-00000280", "Y", null)
					|| dn.isDisease("糖尿病肾病3期！")
					|| dn.isDisease("糖尿病肾病4期！")
					|| dn.isDisease("糖尿病肾病5期！")
					|| dn.isDisease("尿毒症！")) {
					return true;
				}
				// Duration alone decides from ten years up, while five to nine years needs one
				// more finding. Example: sugerAge 7 with AI-00000087 "9.5" returns true in the
				// next block. A non-numeric AI-00000087 makes Double.valueOf throw
				// NumberFormatException.
				if (sugerAge >= 10) {
					return true;
				}
				if (sugerAge >= 5) {
					if (!TextUtils.isEmpty(itemValuesLatest.get("AI-00000087"))
						&& Double.valueOf(itemValuesLatest.get("AI-00000087")) >= 9) {
						return true;
					}
					else if ("Y".equals(getItemValuesLatest().get("AI-00000012"))
						|| df.isDisease("糖尿病足0级！")
						|| df.isDisease("糖尿病足1级！")
						|| df.isDisease("糖尿病足2级！")
						|| df.isDisease("糖尿病足3级！")
						|| df.isDisease("糖尿病足4级！")
						|| df.isDisease("糖尿病足5级！")) {
						return true;
					}
					else if ("Y".equals(getItemValuesLatest().get("AI-00000009"))
						|| ghd.isDisease("高血压1级！")
						|| ghd.isDisease("高血压2级！")
						|| ghd.isDisease("高血压3级！")) {
						return true;
					}
				}
				// Lipid findings from AI-00000173 or the Xz checker count at any duration, but
				// only in this first branch.
				if (("Y".equals(getItemValuesLatest().get("AI-00000173"))
					|| ld.isDisease("胆固醇轻度升高！")
					|| ld.isDisease("胆固醇中重度升高！")
					|| ld.isDisease("甘油三酯中度升高！")
					|| ld.isDisease("甘油三酯重度升高！")
					|| ld.isDisease("低密度脂蛋白轻度升高！")
					|| ld.isDisease("低密度脂蛋白中重度升高！"))) {
					return true;
				}
				// Without enough duration, AI-00000087 of at least 9 still qualifies once age is
				// 70 or more; e.g. 9.0 at age 72 returns true, at age 65 it does not.
				if (!TextUtils.isEmpty(itemValuesLatest.get("AI-00000087"))
					&& Double.valueOf(itemValuesLatest.get("AI-00000087")) >= 9
					&& age >= 70) {
					return true;
				}
			}
			// Runs the same tests as above except the lipid one and is reached only when the first
			// branch returned nothing, so a value of "2" never qualifies through lipids.
			if (judgeByStandard("AI-00000072", "2", null) || dd.isDisease("糖尿病！")) {
				if (judgeByStandard("AI-00000280", "Y", null)
					|| dn.isDisease("糖尿病肾病3期！")
					|| dn.isDisease("糖尿病肾病4期！")
					|| dn.isDisease("糖尿病肾病5期！")
					|| dn.isDisease("尿毒症！")) {
					return true;
				}
				if (sugerAge >= 10) {
					return true;
				}
				if (sugerAge >= 5) {
					if (!TextUtils.isEmpty(itemValuesLatest.get("AI-00000087"))
						&& Double.valueOf(itemValuesLatest.get("AI-00000087")) >= 9) {
						return true;
					}
					else if ("Y".equals(getItemValuesLatest().get("AI-00000012"))
						|| df.isDisease("糖尿病足0级！")
						|| df.isDisease("糖尿病足1级！")
						|| df.isDisease("糖尿病足2级！")
						|| df.isDisease("糖尿病足3级！")
						|| df.isDisease("糖尿病足4级！")
						|| df.isDisease("糖尿病足5级！")) {
						return true;
					}
					else if ("Y".equals(getItemValuesLatest().get("AI-00000009"))
						|| ghd.isDisease("高血压1级！")
						|| ghd.isDisease("高血压2级！")
						|| ghd.isDisease("高血压3级！")) {
						return true;
					}
				}
				if (!TextUtils.isEmpty(itemValuesLatest.get("AI-00000087"))
					&& Double.valueOf(itemValuesLatest.get("AI-00000087")) >= 9
					&& age >= 70) {
					return true;
				}
			}
		}
		// A fresh Tnb supplies the diabetes check for the suspected and staged names; a high-risk
		// request that returned nothing above also reaches this point and ends in conditionJude.
		Tnb dd = new Tnb();
		dd.setItemValueHistory(itemValueHistory);
		dd.setItemValuesLatest(itemValuesLatest);
		// For the suspected name with neither "1"/"2" nor diabetes, no branch runs and the result
		// stays false.
		if (diseaseNames[1].equals(disease)
			&& (judgeByStandard("AI-00000072", "1", "2") || dd
				.isDisease("糖尿病！"))) {
			// 可疑患者
			result = conditionJude(disease);
		}
		else if (!diseaseNames[1].equals(disease)) {
			if ((diseaseNames[3].equals(disease)
				|| diseaseNames[5].equals(disease)
				|| diseaseNames[7].equals(disease)
				|| diseaseNames[9].equals(disease)
				|| diseaseNames[11].equals(disease) || diseaseNames[13]
					.equals(disease))
				&& (judgeByStandard("AI-00000072", "1", "2") || dd
					.isDisease("糖尿病！"))) {
				// The stage tests are layered so at most one fits: stage n needs its own flag to
				// be "Y" and each higher-stage flag among AI-00002039, AI-00002040 and AI-00002041
				// to be empty or "N". Example: AI-00002040 "Y" with AI-00002041 "N" matches stage
				// 5, while stages 1 to 4 fail because they need AI-00002040 empty or "N".
				if (disease.equals(diseaseNames[3])// 1
					&& (TextUtils.isEmpty(getItemValuesLatest().get("AI-00002039")) || judgeByStandard(
						"AI-00002039", "N", null))
					&& (TextUtils.isEmpty(getItemValuesLatest().get("AI-00002040")) || judgeByStandard(
						"AI-00002040", "N", null))
					&& (TextUtils.isEmpty(getItemValuesLatest().get("AI-00002041")) || judgeByStandard(
						"AI-00002041", "N", null))
					&& (judgeByStandard("AI-00001140", "Y", null) || judgeByStandard(
						"AI-00001141", "Y", null))) {
					return true;
				}
				else if (disease.equals(diseaseNames[5])// 2
					&& (TextUtils.isEmpty(getItemValuesLatest().get("AI-00002039")) || judgeByStandard(
						"AI-00002039", "N", null))
					&& (TextUtils.isEmpty(getItemValuesLatest().get("AI-00002040")) || judgeByStandard(
						"AI-00002040", "N", null))
					&& (TextUtils.isEmpty(getItemValuesLatest().get("AI-00002041")) || judgeByStandard(
						"AI-00002041", "N", null))
					&& (judgeByStandard("AI-00001142", "Y", null) || judgeByStandard(
						"AI-00001143", "Y", null))) {
					return true;
				}
				else if (disease.equals(diseaseNames[7])// 3
					&& (TextUtils.isEmpty(getItemValuesLatest().get("AI-00002039")) || judgeByStandard(
						"AI-00002039", "N", null))
					&& (TextUtils.isEmpty(getItemValuesLatest().get("AI-00002040")) || judgeByStandard(
						"AI-00002040", "N", null))
					&& (TextUtils.isEmpty(getItemValuesLatest().get("AI-00002041")) || judgeByStandard(
						"AI-00002041", "N", null))
					&& judgeByStandard("AI-00001144", "Y", null)) {
					return true;
				}
				else if (disease.equals(diseaseNames[9])// 4
					&& (TextUtils.isEmpty(getItemValuesLatest().get("AI-00002040")) || judgeByStandard(
						"AI-00002040", "N", null))
					&& (TextUtils.isEmpty(getItemValuesLatest().get("AI-00002041")) || judgeByStandard(
						"AI-00002041", "N", null))
					&& judgeByStandard("AI-00002039", "Y", null)) {
					return true;
				}
				else if (disease.equals(diseaseNames[11])// 5
					&& (TextUtils.isEmpty(getItemValuesLatest().get("AI-00002041")) || judgeByStandard(
						"AI-00002041", "N", null))
					&& judgeByStandard("AI-00002040", "Y", null)) {
					return true;
				}
				else if (disease.equals(diseaseNames[13])// 6
					&& judgeByStandard("AI-00002041", "Y", null)) {
					return true;
				}
			}
			// Any staged name whose test failed, and each plain name, falls back to conditionJude;
			// ConditionS has no entry for the "！" names and returns null for them.
			result = conditionJude(disease);
		}
		return result;
	}

	/**
	 * Walks the names from last to first, so the eye conditions at indices 20 down to 15 are all
	 * collected, while the first retinopathy name that holds, the one with the highest index, is
	 * added and ends the loop. Example: if both stage 6 and stage 2 hold, only stage 6 appears,
	 * after any eye conditions. Output order is the reverse of diseaseNames.
	 */
	@Override
	public String[] getManagerDiseases() {
		List<String> resultList = new ArrayList<String>();
		for (int i = diseaseNames.length - 1; i >= 0; i--) {
			if (isDisease(diseaseNames[i])) {
				if (diseaseNames[20].equals(diseaseNames[i]) || diseaseNames[19].equals(diseaseNames[i])) {
					resultList.add(diseaseNames[i]);
				}
				else if (diseaseNames[18].equals(diseaseNames[i]) || diseaseNames[17].equals(diseaseNames[i])) {
					resultList.add(diseaseNames[i]);
				}
				else if (diseaseNames[16].equals(diseaseNames[i]) || diseaseNames[15].equals(diseaseNames[i])) {
					resultList.add(diseaseNames[i]);
				}
				else {
					// 视网膜病变只取最严重的一项
					resultList.add(diseaseNames[i]);
					break;
				}
			}
		}
		return resultList.toArray(new String[resultList.size()]);
	}

	/**
	 * Returns null rather than an empty set, so callers must handle null.
	 */
	@Override
	public Set<String> getLastestParams(String disease) {
		return null;
	}

	/**
	 * Only the high-risk name asks for the history of AI-00000079; every other name gets an empty
	 * set.
	 */
	@Override
	public Set<String> getHistoryParams(String disease) {
		Set<String> resultSet = new HashSet<String>();
		if (disease.equals(diseaseNames[0])) {
			resultSet.add("AI-00000079");
		}
		return resultSet;
	}

	/**
	 * High risk maps to GW, the "？" names to YSB and the plain names to GXB. Everything else,
	 * including the "！" stage names and unknown strings, maps to PGQZB.
	 */
	@Override
	public ManagerType getManagerType(String disease) {
		if (disease.equals(diseaseNames[0])) {
			return ManagerType.GW;
		}
		else if (disease.equals(diseaseNames[1]) || disease.equals(diseaseNames[15])
			|| disease.equals(diseaseNames[17]) || disease.equals(diseaseNames[19])) {
			return ManagerType.YSB;
		}
		else if (disease.equals(diseaseNames[2])
			|| disease.equals(diseaseNames[4]) || disease.equals(diseaseNames[6])
			|| disease.equals(diseaseNames[8]) || disease.equals(diseaseNames[10])
			|| disease.equals(diseaseNames[12]) || disease.equals(diseaseNames[14])
			|| disease.equals(diseaseNames[16]) || disease.equals(diseaseNames[18])
			|| disease.equals(diseaseNames[20])) {
			return ManagerType.GXB;
		}
		else {
			return ManagerType.PGQZB;
		}
	}

	/**
	 * Only high risk gets a date, from getXDay(-30); other names get an empty string.
	 */
	@Override
	public String getStartDateHistory(String disease) {
		String startDay = "";
		if (disease.equals(diseaseNames[0])) {
			startDay = getXDay(-30);
		}
		return startDay;
	}

	/**
	 * Mirrors the start date: high risk also gets getXDay(-30) here, and other names get an empty
	 * string.
	 */
	@Override
	public String getEndDateHistory(String disease) {
		String endDay = "";
		if (disease.equals(diseaseNames[0])) {
			endDay = getXDay(-30);
		}
		return endDay;
	}

	/**
	 * Each inner array holds one "item key:value" string, where the part after the colon is a
	 * single value or a comma-separated list. High risk yields an empty table; the "！" stage names
	 * and unknown names yield null.
	 */
	@Override
	public String[][] ConditionS(String disease) {
		String[][] condition = null;
		if (disease.equals(diseaseNames[0])) {
			condition = new String[][] {};
		}
		else if (disease.equals(diseaseNames[1])) {// 视网膜病变？
			condition = new String[][] {
				{ "AI-00001482:1,2,4" }, { "AI-00001484:1,2,4" },
				{ "AI-00001483:1,2,4" }, { "AI-00001488:1,2,4" },
				{ "AI-00001485:1,2,4" }, { "AI-00000294:Y" }, { "AI-00001481:1,2,4" },
				{ "AI-00001476:1,2,4" }, { "AI-00001475:1,2,4" },
				{ "AI-00000189:Y" }, { "AI-00000192:Y" }, { "AI-00001478:1,2,4" },
				{ "AI-00001479:1,2,4" }, { "AI-00000295:Y" },
				{ "AI-00001477:1,2,4" }, { "AI-00001480:1,2,4" } };
		}
		else if (disease.equals(diseaseNames[2])) {// 视网膜病变
			condition = new String[][] { { "AI-00000284:Y" } };
		}
		else if (disease.equals(diseaseNames[4])) {// 1期
			condition = new String[][] { { "AI-00001227:1" } };
		}
		else if (disease.equals(diseaseNames[6])) {// 2期
			condition = new String[][] { { "AI-00001227:2" } };
		}
		else if (disease.equals(diseaseNames[8])) {// 3期
			condition = new String[][] { { "AI-00001227:3" } };
		}
		else if (disease.equals(diseaseNames[10])) {// 4期
			condition = new String[][] { { "AI-00001227:4" } };
		}
		else if (disease.equals(diseaseNames[12])) {// 5期
			condition = new String[][] { { "AI-00001227:5" } };
		}
		else if (disease.equals(diseaseNames[14])) {// 6期
			condition = new String[][] { { "AI-00001227:6" } };
		}
		else if (disease.equals(diseaseNames[15])) {// 白内障？
			condition = new String[][] { { "AI-00001488:1,2,4" } };
		}
		else if (disease.equals(diseaseNames[16])) {// 白内障
			condition = new String[][] { { "AI-00000287:Y" } };
		}
		else if (disease.equals(diseaseNames[17])) {// 青光眼？
			condition = new String[][] { { "AI-00001487:1,2,4" },
				{ "AI-00001486:1,2,4" } };
		}
		else if (disease.equals(diseaseNames[18])) {// 青光眼
			condition = new String[][] { { "AI-00000286:Y" } };
		}
		else if (disease.equals(diseaseNames[19])) {// 黄斑变性？
			condition = new String[][] { { "AI-00001484:1,2,4" } };
		}
		else if (disease.equals(diseaseNames[20])) {// 黄斑变性
			condition = new String[][] { { "AI-00000289:Y" } };
		}
		return condition;
	}

	/**
	 * Unlike getManagerDiseases, keeps every name that holds, in diseaseNames order, so several
	 * retinopathy levels can appear together. Each isDisease call builds new helper checkers.
	 */
	@Override
	public String[] getDiseases() {
		List<String> resultList = new ArrayList<String>();
		for (int i = 0; i < diseaseNames.length; i++) {
			if (isDisease(diseaseNames[i])) {
				resultList.add(diseaseNames[i]);
			}
		}
		return resultList.toArray(new String[resultList.size()]);
	}

	@Override
	public Set<String> getLastestParams() {
		return null;
	}

	/**
	 * Unions the history parameters of the five helper checkers used by the high-risk rule,
	 * skipping any that return null, and adds AI-00000079 for this class's own rule; the set drops
	 * duplicates shared between helpers.
	 */
	@Override
	public Set<String> getHistoryParams() {
		Set<String> set = new HashSet<String>();
		if (new Xz().getHistoryParams() != null) {
			set.addAll(new Xz().getHistoryParams());
		}
		if (new Xy().getHistoryParams() != null) {
			set.addAll(new Xy().getHistoryParams());
		}
		if (new Tnb().getHistoryParams() != null) {
			set.addAll(new Tnb().getHistoryParams());
		}
		if (new Tnbsb().getHistoryParams() != null) {
			set.addAll(new Tnbsb().getHistoryParams());
		}
		if (new Tnbz().getHistoryParams() != null) {
			set.addAll(new Tnbz().getHistoryParams());
		}
		set.add("AI-00000079");
		return set;
	}

	/**
	 * Passes -30 here and -1 in getEndDateHistory, whereas the per-name versions pass -30 for
	 * both.
	 */
	@Override
	public String getStartDateHistory() {
		return getXDay(-30);
	}

	@Override
	public String getEndDateHistory() {
		return getXDay(-1);
	}

	/**
	 * True when the latest value for key equals standard1, or standard2 when that is non-null. A
	 * missing key gives false because equals is called on the standard, not on the value. Example:
	 * with "2" stored, ("AI-00000072", "1", "2") is true and ("AI-00000072", "1", null) is false.
	 */
	private boolean judgeByStandard(String key, String standard1, String standard2) {
		boolean result = false;
		if (getItemValuesLatest() != null) {
			String foo = getItemValuesLatest().get(key);
			if (standard2 != null) {
				if (standard1.equals(foo) || standard2.equals(foo)) {
					result = true;
				}
			}
			else {
				if (standard1.equals(foo)) {
					result = true;
				}
			}
		}
		return result;
	}
}
