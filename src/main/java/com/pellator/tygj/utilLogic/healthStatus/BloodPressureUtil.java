/*
 * Scores a customer's stored blood-pressure history and returns a grade label. getResult takes the
 * inherited itemValueHistory and converts it with getCaMapPVOld28 into lists of date/value string
 * maps. It then copies two item codes into "SBP" and "DBP" entries and adds up points from
 * getBPAvg, the pulse pressure of those averages, getBpHighWarning and bpWaveTimes. The total, at
 * most 100, is mapped onto six labels. Dates travel as text: getCaMapPVOld28 writes the
 * "yyyy-MM-dd HH:mm:ss.SSS" pattern and bpWaveTimes parses it, so the two patterns must stay
 * equal.
 */
package com.pellator.tygj.utilLogic.healthStatus;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BloodPressureUtil extends BaseFastLogic {

	@Override
	public ILogic[] getLogicForParams() {
		return null;
	}

	/**
	 * Returns null only when neither SBP nor DBP has a reading; otherwise the chain below always
	 * picks a label. Example: averages of 130/80 give 40, a pulse pressure of 50 gives 15, no high
	 * readings give 20 and no swings give 25, for a total of 100.
	 */
	public String getResult() throws ParseException {
		HashMap<String, List<CustArchiveValueOld>> history = this.itemValueHistory;
		HashMap<String, String> result = new HashMap<String, String>();
		HashMap<String, ArrayList<HashMap<String, String>>> caMapPVOld28 = getCaMapPVOld28(history);
		HashMap<String, ArrayList<HashMap<String, String>>> bloodPressureOld28 = new HashMap<String, ArrayList<HashMap<String, String>>>();
		if (caMapPVOld28 != null) {
			// A code absent from history yields null here, and the check below treats that like an
			// empty list.
			bloodPressureOld28.put("SBP", caMapPVOld28.get("AI-00000382"));
			bloodPressureOld28.put("DBP", caMapPVOld28.get("AI-00000383"));
		}
		String bPGrade = null;
		if ((bloodPressureOld28.get("SBP") != null && bloodPressureOld28.get("SBP").size() != 0)
				|| (bloodPressureOld28.get("DBP") != null && bloodPressureOld28.get("DBP").size() != 0)) {
			int bloodPressureGrade = 0;// 血压得分
			HashMap<String, Double> BPAvg = getBPAvg(bloodPressureOld28);
			double SBPAvg;
			// A side with no readings has no average and counts as 0, so when SBP is missing the
			// first branch (SBPAvg < 90) always applies and scores 20.
			if (BPAvg.get("SBP") != null) {
				SBPAvg = BPAvg.get("SBP");
			} else {
				SBPAvg = 0;
			}
			double DBPAvg;
			if (BPAvg.get("DBP") != null) {
				DBPAvg = BPAvg.get("DBP");
			} else {
				DBPAvg = 0;
			}
			// Branch order matters: low values are tested first, so 85/95 scores 20 here even
			// though its DBP is elevated.
			if (SBPAvg < 90 || DBPAvg < 60) {
				bloodPressureGrade += 20;
			} else if (SBPAvg >= 90 && SBPAvg < 140 && DBPAvg >= 60 && DBPAvg < 90) {
				bloodPressureGrade += 40;
			} else if (SBPAvg >= 180 || DBPAvg >= 110) {
				bloodPressureGrade += 0;
			} else if ((SBPAvg >= 160 && SBPAvg < 180) || (DBPAvg >= 100 && DBPAvg < 110)) {
				bloodPressureGrade += 10;
			} else if ((SBPAvg >= 140 && SBPAvg < 160) || (DBPAvg >= 90 && DBPAvg < 100)) {
				bloodPressureGrade += 20;
			}
			// 脉压 : 脉压正常(30<脉压<60mmHg):15分 不正常：5分 脉压(=收缩压-舒张压)
			// 脉压差var = 收缩压均值-舒张压均值
			// 脉压正常 : 30<var<60 不正常 : （var>=60）||(var<=30)
			double var = SBPAvg - DBPAvg;
			// Example: 150/95 gives var 55 and scores 15; 170/100 gives 70 and scores 5.
			if ((var <= 30) || (var >= 60)) {
				bloodPressureGrade += 5;
			} else {
				bloodPressureGrade += 15;
			}

			// 0次：20分
			// 1～2次：15分
			// 3次：10分
			// 4～5次：5分
			// 6次及以上：0分
			int bpHighWarning = getBpHighWarning(bloodPressureOld28);
			// Six or more high readings match no branch and add nothing.
			if (bpHighWarning == 0) {
				bloodPressureGrade += 20;
			} else if (bpHighWarning > 0 && bpHighWarning <= 2) {
				bloodPressureGrade += 15;
			} else if (bpHighWarning > 2 && bpHighWarning <= 3) {
				bloodPressureGrade += 10;
			} else if (bpHighWarning > 3 && bpHighWarning <= 5) {
				bloodPressureGrade += 5;
			}
			// 血压波动：连续两天SBP相差40毫米汞柱以上
			// 0次：25分
			// 1～2次：15分
			// 3次：10分
			// 4～5次：5分
			// 6次及以上：0分
			int bpWaveTimes = bpWaveTimes(bloodPressureOld28);
			if (bpWaveTimes == 0) {
				bloodPressureGrade += 25;
			} else if (bpWaveTimes > 0 && bpWaveTimes <= 2) {
				bloodPressureGrade += 15;
			} else if (bpWaveTimes > 2 && bpWaveTimes <= 3) {
				bloodPressureGrade += 10;
			} else if (bpWaveTimes > 3 && bpWaveTimes <= 5) {
				bloodPressureGrade += 5;
			}
			// Ranges: 90 and above, 80–89, 70–79, 50–69, 30–49, below 30.
			if (bloodPressureGrade >= 90) {
				bPGrade = "优秀";
			} else if (bloodPressureGrade >= 80 && bloodPressureGrade < 90) {
				bPGrade = "良好";
			} else if (bloodPressureGrade >= 70 && bloodPressureGrade < 80) {
				bPGrade = "及格";
			} else if (bloodPressureGrade >= 50 && bloodPressureGrade < 70) {
				bPGrade = "不及格";
			} else if (bloodPressureGrade >= 30 && bloodPressureGrade < 50) {
				bPGrade = "差";
			} else if (bloodPressureGrade < 30) {
				bPGrade = "极差";
			}
		}
		return bPGrade;
	}

	/**
	 * Counts SBP swings of more than 40 between readings on consecutive days. Readings are keyed
	 * by their day distance from now, taken from DateUtil.daysBetween, so a later reading on the
	 * same day replaces an earlier one in the map. A date not in the pattern throws
	 * ParseException.
	 */
	public int bpWaveTimes(HashMap<String, ArrayList<HashMap<String, String>>> bloodPressureOld28) throws ParseException {
		ArrayList<HashMap<String, String>> SBPmapList = bloodPressureOld28.get("SBP");
		HashMap<String, Double> SBPdaysvalue = new HashMap<String, Double>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		if (SBPmapList != null) {
			for (HashMap<String, String> map : SBPmapList) {
				SBPdaysvalue.put(String.valueOf(DateUtil.daysBetween(sdf.parse(map.get("date")), new Date())),
						Double.parseDouble(map.get("value")));
			}
		}
		// The keys are numeric text, so the sort compares their parsed values: "10" then sorts
		// after "9", which string order would not do.
		ArrayList<String> keyList = new ArrayList<String>(SBPdaysvalue.keySet());
		int i, j;
		// 按距今天数升序排列
		for (i = 0; i < keyList.size(); i++)
			for (j = 0; j < keyList.size() - 1 - i; j++)
				if (Double.parseDouble(keyList.get(j)) > Double.parseDouble(keyList.get(j + 1))) {
					String temp = keyList.get(j);
					keyList.set(j, keyList.get(j + 1));
					keyList.set(j + 1, temp);
				}
		int times = 0;
		for (i = 0; i < keyList.size() - 1; i++) {
			// Only keys exactly one day apart are compared. For example, days 3 and 4 with values
			// 120 and 165 differ by 45 and count once, while days 3 and 5 are skipped.
			if (Double.parseDouble(keyList.get(i + 1)) - Double.parseDouble(keyList.get(i)) == 1) {
				if (Math.abs(SBPdaysvalue.get(keyList.get(i)) - SBPdaysvalue.get(keyList.get(i + 1))) > 40) {
					times++;
				}
			}
		}
		return times;
	}

	/**
	 * Counts each single reading with SBP >= 180 or DBP >= 110, so a 185/115 visit counts twice.
	 * Keys other than SBP and DBP are ignored.
	 */
	public int getBpHighWarning(HashMap<String, ArrayList<HashMap<String, String>>> bloodPressureOld28) {
		int result = 0;
		ArrayList<String> codes = new ArrayList<String>(bloodPressureOld28.keySet());
		for (String code : codes) {
			if ("SBP".equals(code) && bloodPressureOld28.get(code) != null) {
				for (HashMap<String, String> map : bloodPressureOld28.get(code)) {
					if (Double.parseDouble(map.get("value")) >= 180) {
						result++;
					}
				}
			}
			if ("DBP".equals(code) && bloodPressureOld28.get(code) != null) {
				for (HashMap<String, String> map : bloodPressureOld28.get(code)) {
					if (Double.parseDouble(map.get("value")) >= 110) {
						result++;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Averages each key's values. A key with a null or empty list gets no entry, which getResult
	 * reads as 0. A value that is not a number throws NumberFormatException.
	 */
	public HashMap<String, Double> getBPAvg(HashMap<String, ArrayList<HashMap<String, String>>> bloodPressureOld28) {
		HashMap<String, Double> result = new HashMap<String, Double>();
		ArrayList<String> codes = new ArrayList<String>(bloodPressureOld28.keySet());
		if (codes != null) {
			for (String code : codes) {
				double total = 0.0;
				int times = 0;
				for (int i = 0; bloodPressureOld28 != null && bloodPressureOld28.get(code) != null
						&& i < bloodPressureOld28.get(code).size(); i++) {
					total += Double.parseDouble(bloodPressureOld28.get(code).get(i).get("value"));
					times++;
				}
				if (times != 0) {
					result.put(code, total / times);
				}
			}
		}
		return result;
	}

	/**
	 * Turns each code's records into maps holding the formatted measure date and the raw value
	 * string. The put sits inside the inner loop, so a code with a null or empty list gets no
	 * entry.
	 */
	private HashMap<String, ArrayList<HashMap<String, String>>> getCaMapPVOld28(
			HashMap<String, List<CustArchiveValueOld>> history) {
		HashMap<String, ArrayList<HashMap<String, String>>> reslut = new HashMap<String, ArrayList<HashMap<String, String>>>();
		ArrayList<String> codes = new ArrayList<String>(history.keySet());
		for (int i = 0; codes != null && i < codes.size(); i++) {
			ArrayList<HashMap<String, String>> empty = new ArrayList<HashMap<String, String>>();
			List<CustArchiveValueOld> list = history.get(codes.get(i));
			for (int j = 0; list != null && j < list.size(); j++) {
				HashMap<String, String> map = new HashMap<String, String>();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
				map.put("date", sdf.format(list.get(j).getMeasureDate()));
				map.put("value", list.get(j).getValue());
				empty.add(map);
				reslut.put(codes.get(i), empty);
			}
		}
		return reslut;
	}

}
