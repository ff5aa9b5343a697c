/*
 * Decides whether a customer's stored glucose and blood-pressure readings show the pattern named
 * by the Chinese label passed to isExist: persistently high glucose, large glucose swings,
 * frequent lows, persistently high, suddenly very high, fast-dropping or strongly swinging
 * pressure, or a high-glucose warning. getHistoryParams lists the item codes whose history the
 * class needs, and isExist reads that history, fixes an end date from the start date, then either
 * buckets readings into one-, two- and four-week sets through setHistoryValue and tests them with
 * judgeXTValue, or slides a window back a day at a time through substringMapByHistory and tests
 * each slice with the counting helpers. Readings are graded by the indicator-standard classes
 * where a category such as "重度升高" matters, and compared with fixed limits otherwise. isExist
 * returns true on the first check that passes and false when none does.
 */
package com.pellator.tygj.utilLogic.evaluateNew;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.GLUBaseIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends BaseFastLogic; setHistoryValue and singlePointBGWaveTimes read the inherited
 * itemValueHistory and itemValuesLatest fields directly, while isExist fetches history through
 * getItemValueHistory().
 */
public class BloodPressureBloodSugar extends BaseFastLogic {

	@Override
	public Set<String> getHistoryParams() {
		Set<String> set = new HashSet<String>();
		set.addAll(super.getHistoryParams());
		// 空腹/餐前血糖
		set.add("AI-00000079");
		set.add("AI-00000083");
		set.add("AI-00000084");
		set.add("AI-00000359");
		// 餐后血糖
		set.add("AI-00000080");
		set.add("AI-00000081");
		set.add("AI-00000082");
		// 收缩压
		set.add("AI-00000382");
		// 舒张压
		set.add("AI-00000383");
		set.add("AI-00000085");
		return set;
	}

	/**
	 * 判断历史记录中是否存在指定的血糖/血压异常情况
	 */
	public boolean isExist(String xtcd, Date historyValueStartDate) {

		Date startDate = historyValueStartDate;
		boolean result = false;

		// An absent or empty history ends the check before any date arithmetic.
		HashMap<String, List<CustArchiveValueOld>> itemValueHistory = getItemValueHistory();

		if (itemValueHistory == null || itemValueHistory.isEmpty()) {
			return result;
		}

		int qs = 0;
		int monthQS = 0;
		try {
			// qs is the day count from the start date to now and monthQS is that count in whole
			// weeks, e.g. 30 days gives 4; if DateUtil throws, both stay 0 and the next test
			// returns false.
			qs = DateUtil.daysBetween(startDate, new Date());
			monthQS = qs / 7;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Less than one whole week of history gives false, so every branch below runs with monthQS
		// of at least 1.
		if (qs < 7 || monthQS == 0) {
			return result;
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		// 统计截止日期，超过4周时取开始日期后第27天
		Date endDate = new Date();
		// Beyond four whole weeks (qs of 35 or more) evaluation is pinned to day 27 after the
		// start, parsed back through sdf so its time is midnight; e.g. a start 40 days ago gives
		// monthQS 5 and an endDate 13 days ago. Otherwise endDate stays at the current instant.
		if (monthQS > 4) {
			try {
				endDate = sdf.parse(DateUtil.dateAddDays(startDate, 27));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		// 按近一周、近两周、近四周分组
		HashMap<String, List<CustArchiveValueOld>> fastingValueHistory1 = new HashMap<String, List<CustArchiveValueOld>>();// 近一周
		HashMap<String, List<CustArchiveValueOld>> fastingValueHistory2 = new HashMap<String, List<CustArchiveValueOld>>();// 近两周
		HashMap<String, List<CustArchiveValueOld>> fastingValueHistory4 = new HashMap<String, List<CustArchiveValueOld>>();// 近四周

		// 空腹/餐前血糖
		setHistoryValue(endDate, "AI-00000079", fastingValueHistory1, fastingValueHistory2, fastingValueHistory4);
		setHistoryValue(endDate, "AI-00000083", fastingValueHistory1, fastingValueHistory2, fastingValueHistory4);
		setHistoryValue(endDate, "AI-00000084", fastingValueHistory1, fastingValueHistory2, fastingValueHistory4);
		setHistoryValue(endDate, "AI-00000359", fastingValueHistory1, fastingValueHistory2, fastingValueHistory4);
		// 餐后血糖
		setHistoryValue(endDate, "AI-00000080", fastingValueHistory1, fastingValueHistory2, fastingValueHistory4);
		setHistoryValue(endDate, "AI-00000081", fastingValueHistory1, fastingValueHistory2, fastingValueHistory4);
		setHistoryValue(endDate, "AI-00000082", fastingValueHistory1, fastingValueHistory2, fastingValueHistory4);

		// Grader for the checks that count readings by category ("重度升高", "轻中度升高") rather than by a
		// numeric limit alone.
		FBGIndicatorStandard fbgIndicatorStandard = getBaseLogic(FBGIndicatorStandard.class);

		// Checks go from the one-week bucket to the four-week bucket; each passes when, for some
		// single code, the share of that code's readings meeting the condition reaches the given
		// fraction.
		if ("血糖持续高".equals(xtcd)) {

			// Reached only with monthQS of 1 (7 to 13 days): only post-meal readings above 20.0 in
			// the last week are tested, at 40%.
			if (monthQS <= 1) {
				String[] sign_nums_sz = { ">", "20.0" };
				String[] codes = new String[] { "AI-00000080", "AI-00000081", "AI-00000082" };
				result = judgeXTValue(fastingValueHistory1, sign_nums_sz, 0.4D, codes, null, null);

				return result;
			}

			// Two or three whole weeks: post-meal above 20.0 over one week, post-meal in (16.7,
			// 20.0] over two weeks, fasting/pre-meal at 15.0 or more over two weeks, then
			// fasting/pre-meal below 15.0 that the grader still calls 重度升高, each at 40%.
			if (monthQS >= 2 && monthQS < 4) {
				String[] sign_nums_tz1 = { ">", "20.0" };
				String[] codes_tz1 = { "AI-00000080", "AI-00000081", "AI-00000082" };
				result = judgeXTValue(fastingValueHistory1, sign_nums_tz1, 0.4D, codes_tz1, null, null);
				if (result) {
					return result;
				}

				String[] sign_nums_tz2 = { "16.7", "<", "<=", "20.0" };
				String[] codes_tz2 = { "AI-00000080", "AI-00000081", "AI-00000082" };
				result = judgeXTValue(fastingValueHistory2, sign_nums_tz2, 0.4D, codes_tz2, null, null);
				if (result) {
					return result;
				}

				String[] sign_nums_tz3 = { ">=", "15.0" };
				String[] codes_tz3 = { "AI-00000079", "AI-00000083", "AI-00000084", "AI-00000359" };
				result = judgeXTValue(fastingValueHistory2, sign_nums_tz3, 0.4D, codes_tz3, null, null);
				if (result) {
					return result;
				}

				String[] sign_nums_tz4 = { "<", "15.0" };
				String[] codes_tz4 = { "AI-00000079", "AI-00000083", "AI-00000084", "AI-00000359" };
				result = judgeXTValue(fastingValueHistory2, sign_nums_tz4, 0.4D, codes_tz4, "重度升高",
						fbgIndicatorStandard);
				if (result) {
					return result;
				}
			} else if (monthQS >= 4 && monthQS < 12) {
				String[] sign_nums_fz1 = { ">", "20.0" };
				String[] codes_fz1 = { "AI-00000080", "AI-00000081", "AI-00000082" };
				result = judgeXTValue(fastingValueHistory1, sign_nums_fz1, 0.4D, codes_fz1, null, null);
				if (result) {
					return result;
				}

				String[] sign_nums_fz2 = { "16.7", "<", "<=", "20.0" };
				String[] codes_fz2 = { "AI-00000080", "AI-00000081", "AI-00000082" };
				result = judgeXTValue(fastingValueHistory2, sign_nums_fz2, 0.4D, codes_fz2, null, null);
				if (result) {
					return result;
				}

				String[] sign_nums_fz3 = { ">=", "15.0" };
				String[] codes_fz3 = { "AI-00000079", "AI-00000083", "AI-00000084", "AI-00000359" };
				result = judgeXTValue(fastingValueHistory2, sign_nums_fz3, 0.4D, codes_fz3, null, null);
				if (result) {
					return result;
				}

				String[] sign_nums_fz4 = { "<", "15.0" };
				String[] codes_fz4 = { "AI-00000079", "AI-00000083", "AI-00000084", "AI-00000359" };
				result = judgeXTValue(fastingValueHistory2, sign_nums_fz4, 0.4D, codes_fz4, "重度升高",
						fbgIndicatorStandard);
				if (result) {
					return result;
				}

				String[] codes_fz5 = { "AI-00000079", "AI-00000083", "AI-00000084", "AI-00000359" };
				// sign_nums is null, so only the grade decides; e.g. 3 of 5 readings graded 轻中度升高
				// gives 0.6 and passes.
				result = judgeXTValue(fastingValueHistory4, null, 0.6D, codes_fz5, "轻中度升高", fbgIndicatorStandard);
				if (result) {
					return result;
				}

				String[] sign_nums_fz6 = { "15.0", "<", "<=", "16.7" };
				String[] codes_fz6 = { "AI-00000080", "AI-00000081", "AI-00000082" };
				result = judgeXTValue(fastingValueHistory4, sign_nums_fz6, 0.5D, codes_fz6, null, null);
				if (result) {
					return result;
				}

			} else if (monthQS >= 12) {
				String[] sign_nums_msz1 = { ">", "20.0" };
				String[] codes_msz1 = { "AI-00000080", "AI-00000081", "AI-00000082" };
				result = judgeXTValue(fastingValueHistory1, sign_nums_msz1, 0.4D, codes_msz1, null, null);
				if (result) {
					return result;
				}

				String[] sign_nums_msz2 = { "16.7", "<", "<=", "20.0" };
				String[] codes_msz2 = { "AI-00000080", "AI-00000081", "AI-00000082" };
				result = judgeXTValue(fastingValueHistory2, sign_nums_msz2, 0.4D, codes_msz2, null, null);
				if (result) {
					return result;
				}

				String[] sign_nums_msz3 = { ">=", "15.0" };
				String[] codes_msz3 = { "AI-00000079", "AI-00000083", "AI-00000084", "AI-00000359" };
				result = judgeXTValue(fastingValueHistory2, sign_nums_msz3, 0.4D, codes_msz3, null, null);
				if (result) {
					return result;
				}

				String[] sign_nums_msz4 = { "<", "15.0" };
				String[] codes_msz4 = { "AI-00000079", "AI-00000083", "AI-00000084", "AI-00000359" };
				result = judgeXTValue(fastingValueHistory2, sign_nums_msz4, 0.4D, codes_msz4, "重度升高",
						fbgIndicatorStandard);
				if (result) {
					return result;
				}

				String[] codes_msz5 = { "AI-00000079", "AI-00000083", "AI-00000084", "AI-00000359" };
				result = judgeXTValue(fastingValueHistory4, null, 0.6D, codes_msz5, "轻中度升高", fbgIndicatorStandard);
				if (result) {
					return result;
				}

				String[] sign_nums_msz6 = { "15.0", "<", "<=", "16.7" };
				String[] codes_msz6 = { "AI-00000080", "AI-00000081", "AI-00000082" };
				result = judgeXTValue(fastingValueHistory4, sign_nums_msz6, 0.5D, codes_msz6, null, null);
				if (result) {
					return result;
				}

			}

		} else if ("血糖波动大".equals(xtcd)) {

			// Glucose swings: a 7-day window passes when post-meal rises over pre-meal on paired
			// days are frequent, or when one code has both a low and an elevated grade.
			Set<String> codes = new HashSet<String>();
			codes.add("AI-00000080");
			codes.add("AI-00000081");
			codes.add("AI-00000082");
			codes.add("AI-00000079");
			codes.add("AI-00000083");
			codes.add("AI-00000084");
			codes.add("AI-00000359");
			codes.add("AI-00000085");
			Date startDate2 = null;
			Date endDate2 = endDate;
			// 取截止日期前7天的数据
			try {
				// The first window reaches 7 days back from endDate; later ones end a day earlier
				// and start 6 days before their end, so with endDate on day 27 after the start the
				// windows run 20–27, 20–26, 19–25 and so on while the start is not before
				// startDate.
				startDate2 = sdf.parse(DateUtil.dateAddDays(endDate2, -7));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			HashMap<String, List<CustArchiveValueOld>> fastingSubstringhe = new HashMap<String, List<CustArchiveValueOld>>();
			while (startDate2.compareTo(startDate) >= 0) {

				// 定义hashMap封装子集
				fastingSubstringhe = substringMapByHistory(itemValueHistory, codes, startDate2, endDate2);
				// A null slice from substringMapByHistory ends the whole check with false, not
				// just this window.
				if (fastingSubstringhe == null) {
					return result;
				} else {
					// 窗口向前移动一天
					try {
						endDate2 = sdf.parse(DateUtil.dateAddDays(endDate2, -1));
						startDate2 = sdf.parse(DateUtil.dateAddDays(endDate2, -6));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				// 餐前餐后同一天都有测量的日期
				HashMap<String, ArrayList<String>> pariCodeDate = hasPari(fastingSubstringhe);
				int result1 = 0;
				int result2 = 0;
				int result3 = 0;

				// 餐后比餐前升高超过3.3mmol/L的次数
				HashMap<String, Integer> fastingBgPariTimeHe = bgWaveTimes(pariCodeDate, fastingSubstringhe, 3.3);
				// Only positive counts are taken; a missing key leaves its addend at 0.
				if (fastingBgPariTimeHe != null && fastingBgPariTimeHe.size() > 0) {
					if (fastingBgPariTimeHe.get("AI-00000080") != null
							&& fastingBgPariTimeHe.get("AI-00000080") > 0) {
						result1 = fastingBgPariTimeHe.get("AI-00000080");
					}
					if (fastingBgPariTimeHe.get("AI-00000081") != null
							&& fastingBgPariTimeHe.get("AI-00000081") > 0) {
						result2 = fastingBgPariTimeHe.get("AI-00000081");
					}
					if (fastingBgPariTimeHe.get("AI-00000082") != null
							&& fastingBgPariTimeHe.get("AI-00000082") > 0) {
						result3 = fastingBgPariTimeHe.get("AI-00000082");
					}
				}
				// 有几条相同的时段
				int sumceshi = 0;
				// sumceshi is the number of paired dates over all three pairs, the denominator of
				// the 60% rule below.
				if (pariCodeDate != null && pariCodeDate.size() > 0) {
					if (pariCodeDate.get("AI-00000080") != null
							&& pariCodeDate.get("AI-00000080").size() > 0) {
						sumceshi += pariCodeDate.get("AI-00000080").size();
					}
					if (pariCodeDate.get("AI-00000081") != null
							&& pariCodeDate.get("AI-00000081").size() > 0) {
						sumceshi += pariCodeDate.get("AI-00000081").size();
					}
					if (pariCodeDate.get("AI-00000082") != null
							&& pariCodeDate.get("AI-00000082").size() > 0) {
						sumceshi += pariCodeDate.get("AI-00000082").size();
					}
				}
				// 符合条件的记录/所有成对记录 >=0.6 成立
				if (sumceshi > 0 && (result1 + result2 + result3 >= (sumceshi * 0.60))) {
					result = true;
					return result;
				}

				// Grades counted as low; an elevated grade from listW on the same code together
				// with one of these marks a swing.
				ArrayList<String> list = new ArrayList<>();
				list.add("低");
				list.add("正常偏低");

				ArrayList<String> listW = new ArrayList<>();
				listW.add("轻中度升高");
				listW.add("重度升高");
				listW.add("糖尿病前期?");
				listW.add("2型糖尿病?");

				// 同一时点既出现偏低又出现升高即为波动
				if (singlePointBGWaveTimes(fastingSubstringhe, "AI-00000080", list, listW)
						|| singlePointBGWaveTimes(fastingSubstringhe, "AI-00000083", list, listW)
						|| singlePointBGWaveTimes(fastingSubstringhe, "AI-00000081", list, listW)
						|| singlePointBGWaveTimes(fastingSubstringhe, "AI-00000084", list, listW)
						|| singlePointBGWaveTimes(fastingSubstringhe, "AI-00000082", list, listW)
						|| singlePointBGWaveTimes(fastingSubstringhe, "AI-00000085", list, listW)
						|| singlePointBGWaveTimes(fastingSubstringhe, "AI-00000359", list, listW)
						|| singlePointBGWaveTimes(fastingSubstringhe, "AI-00000079", list, listW)) {
					result = true;
					return result;
				}
			}

		} else if ("经常低血糖".equals(xtcd)) {

			// Frequent lows: a window passes when any one of the eight glucose codes has at least
			// two readings below 3.9 mmol/L.
			Set<String> codes = new HashSet<String>();
			codes.add("AI-00000080");
			codes.add("AI-00000081");
			codes.add("AI-00000082");
			codes.add("AI-00000079");
			codes.add("AI-00000083");
			codes.add("AI-00000084");
			codes.add("AI-00000359");
			codes.add("AI-00000085");

			Date startDate2 = null;
			Date endDate2 = endDate;

			try {
				startDate2 = sdf.parse(DateUtil.dateAddDays(endDate2, -7));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			HashMap<String, List<CustArchiveValueOld>> fastingSubstringhe2 = new HashMap<String, List<CustArchiveValueOld>>();
			while (startDate2.compareTo(startDate) >= 0) {

				// 定义hashMap封装子集
				fastingSubstringhe2 = substringMapByHistory(itemValueHistory, codes, startDate2, endDate2);
				if (fastingSubstringhe2 == null) {
					return result;
				} else {
					// 窗口向前移动一天
					try {
						endDate2 = sdf.parse(DateUtil.dateAddDays(endDate2, -1));
						startDate2 = sdf.parse(DateUtil.dateAddDays(endDate2, -6));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				// Copies only the glucose codes out of the slice; a code with no readings maps to
				// null, which getBgMeetTheConditionsTimes counts as zero.
				HashMap<String, List<CustArchiveValueOld>> fastingSubbgSubstringhe2 = new HashMap<String, List<CustArchiveValueOld>>();
				fastingSubbgSubstringhe2.put("AI-00000080", fastingSubstringhe2.get("AI-00000080"));
				fastingSubbgSubstringhe2.put("AI-00000083", fastingSubstringhe2.get("AI-00000083"));
				fastingSubbgSubstringhe2.put("AI-00000081", fastingSubstringhe2.get("AI-00000081"));
				fastingSubbgSubstringhe2.put("AI-00000084", fastingSubstringhe2.get("AI-00000084"));
				fastingSubbgSubstringhe2.put("AI-00000082", fastingSubstringhe2.get("AI-00000082"));
				fastingSubbgSubstringhe2.put("AI-00000085", fastingSubstringhe2.get("AI-00000085"));
				fastingSubbgSubstringhe2.put("AI-00000359", fastingSubstringhe2.get("AI-00000359"));
				fastingSubbgSubstringhe2.put("AI-00000079", fastingSubstringhe2.get("AI-00000079"));

				// 任一时点有2次及以上低于3.9mmol/L
				if (getBgMeetTheConditionsTimes(fastingSubbgSubstringhe2, "AI-00000080", "<", 3.9) >= 2
						|| getBgMeetTheConditionsTimes(fastingSubbgSubstringhe2, "AI-00000083", "<", 3.9) >= 2
						|| getBgMeetTheConditionsTimes(fastingSubbgSubstringhe2, "AI-00000081", "<", 3.9) >= 2
						|| getBgMeetTheConditionsTimes(fastingSubbgSubstringhe2, "AI-00000084", "<", 3.9) >= 2
						|| getBgMeetTheConditionsTimes(fastingSubbgSubstringhe2, "AI-00000082", "<", 3.9) >= 2
						|| getBgMeetTheConditionsTimes(fastingSubbgSubstringhe2, "AI-00000085", "<", 3.9) >= 2
						|| getBgMeetTheConditionsTimes(fastingSubbgSubstringhe2, "AI-00000359", "<", 3.9) >= 2
						|| getBgMeetTheConditionsTimes(fastingSubbgSubstringhe2, "AI-00000079", "<", 3.9) >= 2) {
					result = true;
					return result;
				}
			}

		} else if ("血压持续高".equals(xtcd)) {
			// Persistent high pressure over 28-day windows; fresh graders are built here, unlike
			// the fbgIndicatorStandard above, and only their getRelust grade is used.
			DBPIndicatorStandard dy = new DBPIndicatorStandard();
			SBPIndicatorStandard gy = new SBPIndicatorStandard();
			// 收缩压或同一测量时间的舒张压达到轻度升高及以上的比例 >= 0.8 --> 血压持续高

			Date fastDate = null;
			Date endDate2 = endDate;

			// 取截止日期前28天的数据
			try {
				// Windows span 28 days back from endDate, then 27 days back from each shifted end,
				// so this loop only runs while such a window does not start before startDate.
				fastDate = sdf.parse(DateUtil.dateAddDays(endDate2, -28));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// 收缩压、舒张压
			Set<String> codesbp = new HashSet<String>();
			codesbp.add("AI-00000382");
			codesbp.add("AI-00000383");
			HashMap<String, List<CustArchiveValueOld>> firstSubstringhe4 = new HashMap<String, List<CustArchiveValueOld>>();
			while (fastDate.compareTo(startDate) >= 0) {
				// 定义hashMap封装子集
				firstSubstringhe4 = substringMapByHistory(itemValueHistory, codesbp, fastDate, endDate2);
				if (firstSubstringhe4 == null) {
					return result;
				} else {
					// 窗口向前移动一天
					try {
						endDate2 = sdf.parse(DateUtil.dateAddDays(endDate2, -1));
						fastDate = sdf.parse(DateUtil.dateAddDays(endDate2, -27));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				double qualifyCount = 0.0;
				// 所有收缩压
				List<CustArchiveValueOld> SBP1 = firstSubstringhe4.get("AI-00000382");
				// 所有舒张压
				List<CustArchiveValueOld> DBP1 = firstSubstringhe4.get("AI-00000383");

				// A systolic reading counts when its own grade is 轻度, 中度 or 重度升高, or else when the
				// first diastolic reading with an equal measure date has such a grade; diastolic
				// readings without a systolic at the same time never count.
				if (SBP1 != null && SBP1.size() > 0) {
					for (CustArchiveValueOld l : SBP1) {
						String valueSBP = l.getValue();
						String resultSBP = gy.getRelust(valueSBP);
						// 收缩压未达到轻度升高时，看同一测量时间的舒张压

						if (!("轻度升高".equals(resultSBP) || "中度升高".equals(resultSBP) || "重度升高".equals(resultSBP))) {
							if (DBP1 != null && DBP1.size() > 0) {
								for (CustArchiveValueOld l2 : DBP1) {
									// Date equality means the same instant, and the first
									// diastolic match decides this systolic reading whether it
									// qualifies or not.
									if (l.getMeasureDate().equals(l2.getMeasureDate())) {
										String valut = l2.getValue();
										String evaluate = dy.getRelust(valut);
										if ("轻度升高".equals(evaluate) || "中度升高".equals(evaluate)
												|| "重度升高".equals(evaluate)) {
											qualifyCount++;
											break;
										} else {
											break;
										}
									}
								}
							}

						} else {
							qualifyCount++;
						}
					}
					// The denominator is every systolic reading in the window; e.g. 10 readings, 6
					// elevated on their own and 2 more through their diastolic, gives 8/10 = 0.8,
					// which passes.
					if ((qualifyCount / SBP1.size()) >= 0.8) {
						result = true;
						return result;
					}
				}

			}

		} else if ("高血糖预警".equals(xtcd)) {

			Set<String> codes = new HashSet<String>();
			codes.add("AI-00000080");
			codes.add("AI-00000081");
			codes.add("AI-00000082");
			codes.add("AI-00000079");
			codes.add("AI-00000083");
			codes.add("AI-00000084");
			codes.add("AI-00000359");
			codes.add("AI-00000085");

			Date startDate2 = null;
			Date endDate2 = endDate;

			try {
				startDate2 = sdf.parse(DateUtil.dateAddDays(endDate2, -7));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			HashMap<String, List<CustArchiveValueOld>> highSubstringhe = new HashMap<String, List<CustArchiveValueOld>>();
			while (startDate2.compareTo(startDate) >= 0) {

				// 定义hashMap封装子集
				highSubstringhe = substringMapByHistory(itemValueHistory, codes, startDate2, endDate2);
				if (highSubstringhe == null) {
					return result;
				} else {
					// 窗口向前移动一天
					try {
						endDate2 = sdf.parse(DateUtil.dateAddDays(endDate2, -1));
						startDate2 = sdf.parse(DateUtil.dateAddDays(endDate2, -6));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				HashMap<String, List<CustArchiveValueOld>> highBgSubstringhe = new HashMap<String, List<CustArchiveValueOld>>();
				highBgSubstringhe.put("AI-00000080", highSubstringhe.get("AI-00000080"));
				highBgSubstringhe.put("AI-00000083", highSubstringhe.get("AI-00000083"));
				highBgSubstringhe.put("AI-00000081", highSubstringhe.get("AI-00000081"));
				highBgSubstringhe.put("AI-00000084", highSubstringhe.get("AI-00000084"));
				highBgSubstringhe.put("AI-00000082", highSubstringhe.get("AI-00000082"));
				highBgSubstringhe.put("AI-00000085", highSubstringhe.get("AI-00000085"));
				highBgSubstringhe.put("AI-00000359", highSubstringhe.get("AI-00000359"));
				highBgSubstringhe.put("AI-00000079", highSubstringhe.get("AI-00000079"));

				// 餐后高于16.7、其他时点高于15.0，任一时点有2次及以上
				if (getBgMeetTheConditionsTimes(highBgSubstringhe, "AI-00000080", ">", 16.7) >= 2
						|| getBgMeetTheConditionsTimes(highBgSubstringhe, "AI-00000083", ">", 15.0) >= 2
						|| getBgMeetTheConditionsTimes(highBgSubstringhe, "AI-00000081", ">", 16.7) >= 2
						|| getBgMeetTheConditionsTimes(highBgSubstringhe, "AI-00000084", ">", 15.0) >= 2
						|| getBgMeetTheConditionsTimes(highBgSubstringhe, "AI-00000082", ">", 16.7) >= 2
						|| getBgMeetTheConditionsTimes(highBgSubstringhe, "AI-00000085", ">", 15.0) >= 2
						|| getBgMeetTheConditionsTimes(highBgSubstringhe, "AI-00000359", ">", 15.0) >= 2
						|| getBgMeetTheConditionsTimes(highBgSubstringhe, "AI-00000079", ">", 15.0) >= 2) {
					result = true;
					return result;
				}
			}

		} else if ("血压突然特别高（高血压预警）".equals(xtcd)) {
			// 收缩压
			Set<String> codes = new HashSet<String>();
			// Sudden very high pressure: only systolic readings are examined in each 7-day window.
			codes.add("AI-00000382");

			Date startDate2 = null;
			Date endDate2 = endDate;

			try {
				startDate2 = sdf.parse(DateUtil.dateAddDays(endDate2, -7));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			HashMap<String, List<CustArchiveValueOld>> substringhe4 = new HashMap<String, List<CustArchiveValueOld>>();
			while (startDate2.compareTo(startDate) >= 0) {
				// 定义hashMap封装子集
				substringhe4 = substringMapByHistory(itemValueHistory, codes, startDate2, endDate2);
				if (substringhe4 == null) {
					return result;
				} else {
					// 窗口向前移动一天
					try {
						endDate2 = sdf.parse(DateUtil.dateAddDays(endDate2, -1));
						startDate2 = sdf.parse(DateUtil.dateAddDays(endDate2, -6));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}

				List<CustArchiveValueOld> SBP1 = substringhe4.get("AI-00000382");
				double qualifyInSBP = 0.0;
				if (SBP1 != null && SBP1.size() > 0) {
					for (CustArchiveValueOld l : SBP1) {
						String temp = l.getValue();
						// Empty values are skipped but still count in SBP1.size() below.
						if (TextUtils.isEmpty(temp)) {
							continue;
						}
						// The cast truncates, so 179.9 becomes 179 and stays below 180.
						int temp2 = (int) Double.parseDouble(temp);
						// 收缩压达到180及以上
						if (temp2 >= 180) {
							qualifyInSBP++;
							continue;
						}
					}

					// Passes on three or more readings at 180 or above, or on more than half of
					// them; e.g. 2 of 3 passes through the ratio (0.67) though the count is below
					// 3.
					if ((qualifyInSBP >= 3) || (qualifyInSBP / SBP1.size() > 0.5)) {
						result = true;
						return result;
					}
				}
				continue;
			}

		} else if ("血压下降过快".equals(xtcd)) {

			// Fast drop ignores startDate and endDate and looks only at systolic readings between
			// yesterday's midnight and now, as bounded by substringMapByHistory.
			Date onceStartDate = null;
			// 取前一天的日期
			try {
				onceStartDate = sdf.parse(DateUtil.dateAddDays(new Date(), -1));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			Date onceEndDate = new Date();

			Set<String> codes = new HashSet<String>();
			codes.add("AI-00000382");

			HashMap<String, List<CustArchiveValueOld>> onceHistory = new HashMap<String, List<CustArchiveValueOld>>();
			// 定义hashMap封装子集
			onceHistory = substringMapByHistory(itemValueHistory, codes, onceStartDate, onceEndDate);
			if (onceHistory == null) {
				return result;
			}

			List<CustArchiveValueOld> sbpValueHistory = onceHistory.get("AI-00000382");

			if (sbpValueHistory != null && sbpValueHistory.size() > 0) {
				// 按测量日期分组
				Map<String, List<Integer>> sbpMap = new HashMap<String, List<Integer>>();
				for (CustArchiveValueOld cust : sbpValueHistory) {
					if (sbpMap.get(sdf.format(cust.getMeasureDate())) == null) {
						List<Integer> tList = new ArrayList<Integer>();
						tList.add(Integer.valueOf(cust.getValue()));
						sbpMap.put(sdf.format(cust.getMeasureDate()), tList);
					} else {
						List<Integer> tList = sbpMap.get(sdf.format(cust.getMeasureDate()));
						tList.add(Integer.valueOf(cust.getValue()));
					}
				}

				for (Map.Entry<String, List<Integer>> entry : sbpMap.entrySet()) {
					List<Integer> value = entry.getValue();
					// 从小到大排列
					if (value != null && value.size() > 0) {
						// After sorting, index 0 is the day's minimum and the last index its
						// maximum; e.g. 150, 118, 105 sort to 105, 118, 150, a spread of 45 that
						// passes whatever order the readings were taken in.
						Collections.sort(value);
					}
					int min = value.get(0);
					// 同一天内最大值与最小值相差40及以上
					if (value.get(value.size() - 1) - min >= 40) {
						result = true;
						return result;
					}
					continue;
				}

			}

		} else if ("血压波动大".equals(xtcd)) {

			// Large pressure swings: a window passes when two consecutive systolic readings, in
			// the list order from substringMapByHistory, differ by 40 or more in either direction,
			// e.g. 120 then 165.
			Set<String> codes = new HashSet<String>();
			codes.add("AI-00000382");

			Date startDate2 = null;
			Date endDate2 = endDate;

			try {
				startDate2 = sdf.parse(DateUtil.dateAddDays(endDate2, -7));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			HashMap<String, List<CustArchiveValueOld>> substringhe6 = null;
			while (startDate2.compareTo(startDate) >= 0) {
				substringhe6 = new HashMap<String, List<CustArchiveValueOld>>();

				// 定义hashMap封装子集
				substringhe6 = substringMapByHistory(itemValueHistory, codes, startDate2, endDate2);
				if (substringhe6 == null) {
					return result;
				} else {
					// 窗口向前移动一天
					try {
						endDate2 = sdf.parse(DateUtil.dateAddDays(endDate2, -1));
						startDate2 = sdf.parse(DateUtil.dateAddDays(endDate2, -6));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}

				List<CustArchiveValueOld> sbpValueHistory1 = substringhe6.get("AI-00000382");

				String valueToday = null;
				String valueTomorrow = null;
				if (sbpValueHistory1 != null && sbpValueHistory1.size() > 0) {

					// 相邻两次收缩压相差40及以上
					for (int i = 0; i < sbpValueHistory1.size() - 1; i++) {
						valueToday = sbpValueHistory1.get(i).getValue();
						valueTomorrow = sbpValueHistory1.get(i + 1).getValue();
						// An empty value skips only this pair, so no reading is compared across a
						// blank to a non-neighbour.
						if (TextUtils.isEmpty(valueToday) || TextUtils.isEmpty(valueTomorrow)) {
							continue;
						}
						if (Math.abs(Double.parseDouble(valueToday) - Double.parseDouble(valueTomorrow)) >= 40) {
							result = true;
							return result;
						}

					}
				}
			}
		}

		// Reached when the label is unknown or no window or check qualified.
		return false;
	}

	/**
	 * Counts readings of one code whose parsed value satisfies Conditions against value;
	 * Conditions must be >, >=, < or <=, and any other string, a null map or a missing list yields
	 * 0. Values go through Double.parseDouble, so a blank value throws.
	 */
	private int getBgMeetTheConditionsTimes(HashMap<String, List<CustArchiveValueOld>> bg, String code,
			String Conditions, double value) {
		int result = 0;
		for (int i = 0; bg != null && bg.get(code) != null && i < bg.get(code).size(); i++) {
			if (">".equals(Conditions)) {
				if (Double.parseDouble(bg.get(code).get(i).getValue()) > value) {
					result = result + 1;
				}
			}
			if (">=".equals(Conditions)) {
				if (Double.parseDouble(bg.get(code).get(i).getValue()) >= value) {
					result = result + 1;
				}
			}
			if ("<".equals(Conditions)) {
				if (Double.parseDouble(bg.get(code).get(i).getValue()) < value) {
					result = result + 1;
				}
			}
			if ("<=".equals(Conditions)) {
				if (Double.parseDouble(bg.get(code).get(i).getValue()) <= value) {
					result = result + 1;
				}
			}
		}
		return result;
	}

	// 设置近一周,近两周,近四周的历史记录
	private void setHistoryValue(Date endDate, String itemCode,
			HashMap<String, List<CustArchiveValueOld>> fastingValueHistory1,
			HashMap<String, List<CustArchiveValueOld>> fastingValueHistory2,
			HashMap<String, List<CustArchiveValueOld>> fastingValueHistory4) {
		// 一周
		List<CustArchiveValueOld> fastingSZ = new ArrayList<>();
		// 两周
		List<CustArchiveValueOld> fastingTZ = new ArrayList<>();
		// 四周
		List<CustArchiveValueOld> fastingFZ = new ArrayList<>();

		// Buckets are nested: a reading 1–7 days before endDate goes into all three lists, 8–14
		// days into the two- and four-week lists, 15–28 days into the four-week list only; e.g.
		// one 10 days back lands in fastingValueHistory2 and fastingValueHistory4.
		List<CustArchiveValueOld> fastingList = itemValueHistory.get(itemCode);
		if (fastingList != null && fastingList.size() != 0) {
			for (CustArchiveValueOld fastings : fastingList) {
				Date mesuareDate = fastings.getMeasureDate();
				int qs = 0;
				try {
					// If daysBetween throws, qs stays 0 and the reading is dropped, as is any
					// reading whose count is 0 or less or above 28.
					qs = DateUtil.daysBetween(mesuareDate, endDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// 15~28天
				if (qs > 14 && qs <= 28) {
					fastingFZ.add(fastings);
					continue;
				}
				// 1~2周
				if (qs > 7 && qs <= 14) {
					fastingTZ.add(fastings);
					fastingFZ.add(fastings);
					continue;
				} else {
					if (qs > 0 && qs <= 7) {
						fastingSZ.add(fastings);
						fastingTZ.add(fastings);
						fastingFZ.add(fastings);
						continue;
					}
				}

			}
			// Keys are written only when the code had readings, and then even an empty bucket is
			// stored.
			fastingValueHistory1.put(itemCode, fastingSZ);
			fastingValueHistory2.put(itemCode, fastingTZ);
			fastingValueHistory4.put(itemCode, fastingFZ);
		}
	}

	/**
	 * Tests codes in order and returns true once one code's matching readings divided by that
	 * code's total reach percentage; shares are never pooled across codes. Two-element sign_nums
	 * is {operator, limit}; four-element is {low, op1, op2, high}, where op1 "<" means above low
	 * and "<=" at least low, and op2 bounds high the same way. When xtcd is set only readings
	 * graded xtcd by indicatorStandard are tested, so it must be non-null then; with sign_nums
	 * null the grade alone counts.
	 */
	private boolean judgeXTValue(HashMap<String, List<CustArchiveValueOld>> itemValueHistory, String[] sign_nums,
			Double percentage, String[] codes, String xtcd, GLUBaseIndicatorStandard indicatorStandard) {
		for (String code : codes) {
			List<CustArchiveValueOld> list = itemValueHistory.get(code);
			int i = 0;

			// An absent or empty list is skipped, so it cannot pass and no division by zero
			// occurs.
			if (list != null && list.size() > 0) {
				for (CustArchiveValueOld fastings : list) {
					String itemValue = fastings.getValue();
					if (sign_nums != null) {
						if (xtcd != null) {
							String relust = indicatorStandard.getRelust(itemValue);
							if (xtcd.equals(relust)) {
								if (sign_nums.length == 2) {
									if (">".equals(sign_nums[0])) {
										if (Double.parseDouble(itemValue) > (Double.parseDouble(sign_nums[1]))) {
											i++;
										}
										continue;
									}
									if ("<".equals(sign_nums[0])) {
										if (Double.parseDouble(itemValue) < (Double.parseDouble(sign_nums[1]))) {
											i++;
										}
										continue;
									}
									if (">=".equals(sign_nums[0])) {
										if (Double.parseDouble(itemValue) >= (Double.parseDouble(sign_nums[1]))) {
											i++;
										}
										continue;
									}
									if ("<=".equals(sign_nums[0])) {
										if (Double.parseDouble(itemValue) <= (Double.parseDouble(sign_nums[1]))) {
											i++;
										}
										continue;
									}
									continue;
								}

								// Same interval logic as the ungraded branch below; any other
								// array length or unknown operator leaves the count unchanged.
								if (sign_nums.length == 4) {
									if ("<".equals(sign_nums[1])) {
										if ("<".equals(sign_nums[2])) {
											if (Double.parseDouble(itemValue) > Double.parseDouble(sign_nums[0])
													&& Double.parseDouble(itemValue) < Double.parseDouble(sign_nums[3])) {
												i++;
											}
											continue;
										}
										if ("<=".equals(sign_nums[2])) {
											if (Double.parseDouble(itemValue) > Double.parseDouble(sign_nums[0])
													&& Double.parseDouble(itemValue) <= Double.parseDouble(sign_nums[3])) {
												i++;
											}
											continue;
										}
										continue;
									} else {
										if ("<=".equals(sign_nums[1])) {
											if ("<".equals(sign_nums[2])) {
												if (Double.parseDouble(itemValue) >= Double.parseDouble(sign_nums[0])
														&& Double.parseDouble(itemValue) < Double
																.parseDouble(sign_nums[3])) {
													i++;
												}
												continue;

											}
											if ("<=".equals(sign_nums[2])) {
												if (Double.parseDouble(itemValue) >= Double.parseDouble(sign_nums[0])
														&& Double.parseDouble(itemValue) <= Double
																.parseDouble(sign_nums[3])) {
													i++;
												}
												continue;

											}
											continue;
										}
									}
									continue;

								}
							} else {
								continue;
							}

							continue;
						} else {
							if (sign_nums.length == 2) {
								if (">".equals(sign_nums[0])) {
									if (Double.parseDouble(itemValue) > (Double.parseDouble(sign_nums[1]))) {
										i++;
									}
									continue;
								}
								if ("<".equals(sign_nums[0])) {
									if (Double.parseDouble(itemValue) < (Double.parseDouble(sign_nums[1]))) {
										i++;
									}
									continue;
								}
								if (">=".equals(sign_nums[0])) {
									if (Double.parseDouble(itemValue) >= (Double.parseDouble(sign_nums[1]))) {
										i++;
									}
									continue;
								}
								if ("<=".equals(sign_nums[0])) {
									if (Double.parseDouble(itemValue) <= (Double.parseDouble(sign_nums[1]))) {
										i++;
									}
									continue;
								}
								continue;
							}

							// Example: {"16.7", "<", "<=", "20.0"} counts 16.7 < v <= 20.0, so
							// 18.0 counts and 16.7 does not.
							if (sign_nums.length == 4) {
								if ("<".equals(sign_nums[1])) {
									if ("<".equals(sign_nums[2])) {
										if (Double.parseDouble(itemValue) > Double.parseDouble(sign_nums[0])
												&& Double.parseDouble(itemValue) < Double.parseDouble(sign_nums[3])) {
											i++;
										}
										continue;
									}
									if ("<=".equals(sign_nums[2])) {
										if (Double.parseDouble(itemValue) > Double.parseDouble(sign_nums[0])
												&& Double.parseDouble(itemValue) <= Double.parseDouble(sign_nums[3])) {
											i++;
										}
										continue;
									}
									continue;
								} else {
									if ("<=".equals(sign_nums[1])) {
										if ("<".equals(sign_nums[2])) {
											if (Double.parseDouble(itemValue) >= Double.parseDouble(sign_nums[0])
													&& Double.parseDouble(itemValue) < Double
															.parseDouble(sign_nums[3])) {
												i++;
											}
											continue;

										}
										if ("<=".equals(sign_nums[2])) {
											if (Double.parseDouble(itemValue) >= Double.parseDouble(sign_nums[0])
													&& Double.parseDouble(itemValue) <= Double
															.parseDouble(sign_nums[3])) {
												i++;
											}
											continue;
										}
										continue;
									}
								}
								continue;
							}
						}
					} else {
						if (xtcd != null) {
							String relust = indicatorStandard.getRelust(itemValue);
							if (xtcd.equals(relust)) {
								i++;
							}
						}
						continue;
					}
					continue;
				}

				// Example: 2 of 5 readings matching gives 0.4, which meets a 0.4D threshold; the
				// divisor also includes readings the grade filter skipped.
				if ((i * 1.0D / list.size()) >= percentage) {
					return true;
				}

			}
			continue;
		}

		return false;
	}

	/**
	 * Returns true when one code's readings include at least one graded into list and at least one
	 * graded into listW. FBG grades 079, 083, 084 and 359, PBG grades 080, 081 and 082, BBG grades
	 * 085; any other code never counts. Graders are rebuilt on every call and given the inherited
	 * history and latest values.
	 */
	private boolean singlePointBGWaveTimes(HashMap<String, List<CustArchiveValueOld>> fastingSubstringhe3, String code,
			ArrayList<String> list, ArrayList<String> listW) {
		// 统计该时点的评价结果落在 list 与 listW 中的次数
		int waveTimes = 0;
		int waveTimes1 = 0;
		FBGIndicatorStandard fbg = new FBGIndicatorStandard();
		fbg.setItemValueHistory(itemValueHistory);
		fbg.setItemValuesLatest(itemValuesLatest);

		BBGIndicatorStandard bbg = new BBGIndicatorStandard();
		bbg.setItemValueHistory(itemValueHistory);
		bbg.setItemValuesLatest(itemValuesLatest);

		PBGIndicatorStandard pbg = new PBGIndicatorStandard();
		pbg.setItemValueHistory(itemValueHistory);
		pbg.setItemValuesLatest(itemValuesLatest);

		for (int i = 0; fastingSubstringhe3 != null && fastingSubstringhe3.get(code) != null
				&& i < fastingSubstringhe3.get(code).size(); i++) {
			// list is read at index j, while every entry of listW is checked on each pass, so
			// listW may hold more entries than list.
			for (int j = 0; list != null && j < list.size(); j++) {
				if ("AI-00000079".equals(code) || "AI-00000083".equals(code)
						|| "AI-00000084".equals(code) || "AI-00000359".equals(code)) {
					if (fastingSubstringhe3.get(code).get(i) != null && list.get(j)
							.equals(fbg.getRelust(fastingSubstringhe3.get(code).get(i).getValue()))) {
						waveTimes = waveTimes + 1;
					}
					// This contains test repeats once per entry of list, so waveTimes1 grows by
					// list.size() for each elevated reading; only whether it is positive matters.
					if (fastingSubstringhe3.get(code).get(i) != null && listW
							.contains(fbg.getRelust(fastingSubstringhe3.get(code).get(i).getValue()))) {
						waveTimes1 = waveTimes1 + 1;
					}
				}
				if ("AI-00000080".equals(code) || "AI-00000081".equals(code)
						|| "AI-00000082".equals(code)) {
					if (fastingSubstringhe3.get(code).get(i) != null && list.get(j)
							.equals(pbg.getRelust(fastingSubstringhe3.get(code).get(i).getValue()))) {
						waveTimes = waveTimes + 1;
					}
					if (fastingSubstringhe3.get(code).get(i) != null && listW
							.contains(pbg.getRelust(fastingSubstringhe3.get(code).get(i).getValue()))) {
						waveTimes1 = waveTimes1 + 1;
					}
				}
				if ("AI-00000085".equals(code)) {
					if (fastingSubstringhe3.get(code).get(i) != null && list.get(j)
							.equals(bbg.getRelust(fastingSubstringhe3.get(code).get(i).getValue()))) {
						waveTimes = waveTimes + 1;
					}
					if (fastingSubstringhe3.get(code).get(i) != null && listW
							.contains(bbg.getRelust(fastingSubstringhe3.get(code).get(i).getValue()))) {
						waveTimes1 = waveTimes1 + 1;
					}
				}

			}

		}

		if (waveTimes > 0 && waveTimes1 > 0) {
			return true;
		}

		return false;
	}

	// 统计每个时段同一天餐后比餐前高出 differenceValue 以上的次数
	private HashMap<String, Integer> bgWaveTimes(HashMap<String, ArrayList<String>> fastingPariCodeDate,
			HashMap<String, List<CustArchiveValueOld>> fastingSubstringhe3, double differenceValue) {
		// Only keys 080, 081 and 082 are evaluated; any other key is stored with 0. When a code
		// has several readings under one date key, the last in list order supplies the value; e.g.
		// pre 6.1 and post 9.8 differ by 3.7, above 3.3, and count, while a difference of exactly
		// 3.3 does not.
		ArrayList<String> keySet = new ArrayList<>();
		if (fastingPariCodeDate != null) {
			keySet = new ArrayList<String>(fastingPariCodeDate.keySet());
		}
		HashMap<String, Integer> fastingBgPariTime = new HashMap<String, Integer>();

		for (String purColumnName : keySet) {

			int time = 0;
			// AI-00000079 与 AI-00000080
			if ("AI-00000080".equals(purColumnName)) {
				ArrayList<String> result = fastingPariCodeDate.get(purColumnName);
				for (int i = 0; result != null && i < result.size(); i++) {
					double cqValue = 0;
					double chValue = 0;
					String timeStr = result.get(i);
					List<CustArchiveValueOld> cqValueList = fastingSubstringhe3.get("AI-00000079");
					List<CustArchiveValueOld> chValueList = fastingSubstringhe3.get("AI-00000080");
					for (int a = 0; cqValueList != null && a < cqValueList.size(); a++) {
						// The date key is the text before the first space of
						// getMeasureDate().toString(), the same key hasPari builds, so the two
						// must stay in step.
						if (timeStr.equals(cqValueList.get(a).getMeasureDate().toString().split(" ")[0])) {
							cqValue = Double.parseDouble(cqValueList.get(a).getValue());
						}
					}
					for (int b = 0; chValueList != null && b < chValueList.size(); b++) {
						if (timeStr.equals(chValueList.get(b).getMeasureDate().toString().split(" ")[0])) {
							chValue = Double.parseDouble(chValueList.get(b).getValue());
						}
					}
					if (chValue - cqValue > differenceValue) {
						time = time + 1;
					}
				}
			}

			// AI-00000083 与 AI-00000081
			if ("AI-00000081".equals(purColumnName)) {
				ArrayList<String> result = fastingPariCodeDate.get(purColumnName);
				for (int i = 0; result != null && i < result.size(); i++) {
					double cqValue = 0;
					double chValue = 0;
					String timeStr = result.get(i);
					List<CustArchiveValueOld> cqValueList = fastingSubstringhe3.get("AI-00000083");
					List<CustArchiveValueOld> chValueList = fastingSubstringhe3.get("AI-00000081");
					for (int a = 0; cqValueList != null && a < cqValueList.size(); a++) {
						if (timeStr.equals(cqValueList.get(a).getMeasureDate().toString().split(" ")[0])) {
							cqValue = Double.parseDouble(cqValueList.get(a).getValue());
						}
					}
					for (int b = 0; chValueList != null && b < chValueList.size(); b++) {
						if (timeStr.equals(chValueList.get(b).getMeasureDate().toString().split(" ")[0])) {
							chValue = Double.parseDouble(chValueList.get(b).getValue());
						}
					}
					if (chValue - cqValue > differenceValue) {
						time = time + 1;
					}
				}
			}
			// AI-00000084 与 AI-00000082
			if ("AI-00000082".equals(purColumnName)) {
				ArrayList<String> result = fastingPariCodeDate.get(purColumnName);
				for (int i = 0; result != null && i < result.size(); i++) {
					double cqValue = 0;
					double chValue = 0;
					String timeStr = result.get(i);
					List<CustArchiveValueOld> cqValueList = fastingSubstringhe3.get("AI-00000084");
					List<CustArchiveValueOld> chValueList = fastingSubstringhe3.get("AI-00000082");
					for (int a = 0; cqValueList != null && a < cqValueList.size(); a++) {
						if (timeStr.equals(cqValueList.get(a).getMeasureDate().toString().split(" ")[0])) {
							cqValue = Double.parseDouble(cqValueList.get(a).getValue());
						}
					}
					for (int b = 0; chValueList != null && b < chValueList.size(); b++) {
						if (timeStr.equals(chValueList.get(b).getMeasureDate().toString().split(" ")[0])) {
							chValue = Double.parseDouble(chValueList.get(b).getValue());
						}
					}
					if (chValue - cqValue > differenceValue) {
						time = time + 1;
					}
				}
			}

			fastingBgPariTime.put(purColumnName, time);
		}
		return fastingBgPariTime;

	}

	// 找出餐前与餐后在同一天都有测量的日期
	private HashMap<String, ArrayList<String>> hasPari(HashMap<String, List<CustArchiveValueOld>> fastingPariMap) {
		// Collects a date key per reading for each code, keeping duplicates, then intersects each
		// pre-meal list with its post-meal partner: 079 with 080, 083 with 081, 084 with 082.
		// Results are keyed by the post-meal code and stored only when non-empty; duplicates in
		// the pre-meal list carry through, so two fasting readings on one paired day add that day
		// twice to the pair count in isExist.
		HashMap<String, ArrayList<String>> fastingPariCodeDate = new HashMap<String, ArrayList<String>>();
		HashMap<String, ArrayList<String>> fastingCodeDate = new HashMap<String, ArrayList<String>>();
		if (fastingPariMap != null && fastingPariMap.size() > 0) {
			ArrayList<String> keySetPari = new ArrayList<String>(fastingPariMap.keySet());
			// 获取日期
			for (int i = 0; keySetPari != null && i < keySetPari.size(); i++) {
				List<CustArchiveValueOld> list = fastingPariMap.get(keySetPari.get(i));
				// 定义ArrayList用来保存同一项数据的日期串
				ArrayList<String> fastingDate = new ArrayList<String>();
				if (list != null && list.size() > 0) {
					for (int j = 0; j < list.size(); j++) {
						CustArchiveValueOld l = list.get(j);
						String fastingDateStrHe = l.getMeasureDate().toString().split(" ")[0];
						fastingDate.add(fastingDateStrHe);
					}
				}
				fastingCodeDate.put(keySetPari.get(i), fastingDate);
			}
			ArrayList<String> fastingSZPariDateHe = haveSameTime(fastingCodeDate.get("AI-00000079"),
					fastingCodeDate.get("AI-00000080"));
			ArrayList<String> fastingZQPariDateHe = haveSameTime(fastingCodeDate.get("AI-00000083"),
					fastingCodeDate.get("AI-00000081"));
			ArrayList<String> fastingWQPariDateHe = haveSameTime(fastingCodeDate.get("AI-00000084"),
					fastingCodeDate.get("AI-00000082"));

			if (fastingSZPariDateHe != null && fastingSZPariDateHe.size() > 0) {
				fastingPariCodeDate.put("AI-00000080", fastingSZPariDateHe);
			}
			if (fastingZQPariDateHe != null && fastingZQPariDateHe.size() > 0) {
				fastingPariCodeDate.put("AI-00000081", fastingZQPariDateHe);
			}
			if (fastingWQPariDateHe != null && fastingWQPariDateHe.size() > 0) {
				fastingPariCodeDate.put("AI-00000082", fastingWQPariDateHe);
			}

		}

		return fastingPariCodeDate;
	}

	// 取两个日期列表的交集（日期精确到天）
	private ArrayList<String> haveSameTime(ArrayList<String> BaseList, ArrayList<String> PBList) {
		// Keeps BaseList order and duplicates, adding each entry also found in PBList; a null list
		// on either side gives an empty result.
		ArrayList<String> twoDate = new ArrayList<String>();
		for (int i = 0; BaseList != null && i < BaseList.size(); i++) {
			String BaseDate = BaseList.get(i);
			if (PBList != null && PBList.contains(BaseDate)) {
				twoDate.add(BaseList.get(i));
			}
		}
		return twoDate;
	}

	@Override
	public ILogic[] getLogicForParams() {
		// Builds a new BMI and a new systolic standard on every call.
		return new ILogic[] { new BMIIndicatorStandard(), new SBPIndicatorStandard() };
	}

}
