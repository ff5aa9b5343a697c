/*
 * Computes step counts for the three after-meal windows (breakfast, lunch, dinner). getNowStep
 * gets six alternating start and end times from getRecommendDate, sums the recorded step samples
 * that fall in each window via getStepByParagraph, and adds steps converted from the day's logged
 * temporary exercise via getOtherStepByDate and convertStepArr. Each window starts 60 minutes
 * after the day's meal time and lasts one hour, with 08:00, 13:00 and 19:00 as the defaults when
 * no start time can be computed. sportsMap caches the sports table by name on first need and is
 * reused by later conversions on the same instance.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.SportsDao;
import com.pellator.tygj.db.dao.StepDataDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.Sports;
import com.pellator.tygj.stepfunction.step.pojo.StepData;
import com.pellator.tygj.util.todaytask.TaskTimePointUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.sports.SportsImpl;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐步数时间段，默认为 早餐后：8:00-9:00 午餐后：13:00-14:00 晚餐后：19:00-20:00
 *
 */
public class RecommendStepUtil {

	/**
	 * Filled lazily by getOtherStepByDate, and only when an exercise record exists; convertStepArr
	 * looks up sports here, so a sport name missing from this map contributes no steps.
	 */
	private Map<String, Sports> sportsMap = new HashMap<String, Sports>();

	/**
	 *
	 * @param date
	 *            如：2017-01-01
	 * @param recommend_paragraph
	 *            开始时间和结束时间交替排列，如：{ "08:00", "09:00", "13:00", "14:00" }
	 * @return 各时间段的步数，参数不合法时返回null
	 */
	public int[] getStepByParagraph(String date, String[] recommend_paragraph) {
		// A null or empty date falls back to today as yyyy-MM-dd, which is the prefix parse7
		// expects below.
		if (TextUtils.isEmpty(date)) {
			date = getTodayDate();
		}
		// Stays null when the array is null, empty or of odd length; otherwise it gets one zeroed
		// slot per start/end pair.
		int fen[] = null;
		// 只能传偶数个开始时间和结束时间
		if (recommend_paragraph != null && recommend_paragraph.length != 0 && recommend_paragraph.length % 2 == 0) {
			List<StepData> list = new ArrayList<StepData>();
			try {
				// If the query throws, list keeps the empty list and every slot stays 0.
				list = DaoManager.getDao(StepDataDao.class, App.getApp()).getQueryByWhere(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
			int step_length = recommend_paragraph.length / 2;
			fen = new int[step_length];
			if (list != null && list.size() != 0) {
				for (int i = 0; i < list.size(); i++) {
					StepData stepData = list.get(i);
					Date saveDate = stepData.getSaveDate();
					// k advances twice per pass, so each pair (k, k+1) is one window and (k-1)/2
					// is its slot: for the pair at indices 2 and 3, k ends at 4 and (4-1)/2 = 1.
					for (int k = 0; k < recommend_paragraph.length;) {
						String start_date_str = recommend_paragraph[k];
						k++;
						String end_date_str = recommend_paragraph[k];
						k++;
						Date start_date = DateUtil.parse7(date + " " + start_date_str + ":00");
						Date end_date = DateUtil.parse7(date + " " + end_date_str + ":00");
						// Both ends are inclusive, so a sample saved exactly at 09:00 counts for
						// 08:00–09:00 and also for any window starting at 09:00.
						if (saveDate.getTime() >= start_date.getTime() && saveDate.getTime() <= end_date.getTime()) {
							// dStep is stored as text; a non-numeric value throws
							// NumberFormatException out of this method.
							fen[(k - 1) / 2] += Integer.parseInt(stepData.getdStep());// k-1
						}
					}
				}
			}
		}
		return fen;
	}

	/**
	 * 返回今天早餐后、午餐后、晚餐后三段的步数（含临时运动折算的步数）
	 * 
	 * @return 步数
	 */
	public int[] getNowStep() {
		// Slots 0, 1 and 2 are after breakfast, after lunch and after dinner.
		int[] count_step = new int[3];
		String date = getTodayDate();
		// 求推荐步数的三段时间点
		String[] recommend_date = getRecommendDate();
		// getRecommendDate always returns six entries, so step_arr has three slots and is never
		// null here.
		int[] step_arr = getStepByParagraph(date, recommend_date);
		// A null date means today; the result always has three entries.
		int[] other_arr = getOtherStepByDate(null);
		count_step[0] = step_arr[0] + other_arr[0];
		count_step[1] = step_arr[1] + other_arr[1];
		count_step[2] = step_arr[2] + other_arr[2];
		return count_step;
	}

	//得到指定日期各时间段用户实际步数
	public int[] getTimeQuantumRealStep(Date oneDate,String[] times){
		// Each entry of times is start~end in hours and minutes, completed with seconds and
		// milliseconds below; empty or malformed entries give 0. A null date or empty times yields
		// three zeros, whatever the expected length.
		int[] realRestep;
		if(oneDate != null  && times != null && times.length != 0 ){
			realRestep = new int[times.length];
			StepDataDao stepDataDao = DaoManager.getDao(StepDataDao.class,App.mApp.getApplicationContext());
			for(int i=0;i<times.length;i++){
				if(TextUtils.isEmpty(times[i])){
					realRestep[i] = 0;
					continue;
				}
				String timeSplit[] = times[i].split("~");
				if(timeSplit.length < 2){
					realRestep[i] = 0;
					continue;
				}
				Date beginDate = DateUtil.parse5(DateUtil.format(oneDate) + " " + timeSplit[0] + ":00.000");
				Date finishDate = DateUtil.parse5(DateUtil.format(oneDate) + " " + timeSplit[1] + ":00.000");
				if(stepDataDao != null){
					try {
						// On SQLException this slot keeps its default 0.
						realRestep[i] = stepDataDao.getQueryByWhere(beginDate, finishDate);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}

			}
		}else{
			realRestep = new int[]{0,0,0};
		}
		return realRestep;
	}

	/**
	 * 求临时运动中有关步数的值
	 * 
	 * @param date 日期，为空时取当天
	 */
	public int[] getOtherStepByDate(Date date) {
		if (date == null) {
			date = new Date();
		}
		CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
		// Whole-day bounds of the given date, 00:00:00 to 23:59:59.
		Date date_before = DateUtil.parse7(DateUtil.format(date) + " 00:00:00");
		Date date_after = DateUtil.parse7(DateUtil.format(date) + " 23:59:59");
		// Only records for this one archive item are read, and only the first returned record's
		// value is converted.
		List<CustArchiveValueOld> otherStepList = oldDao.queryBloodByDate(new String[] { "AI-00001446" }, date_before,
				date_after);
		int result[];
		if (otherStepList != null && otherStepList.size() != 0) {
			// Loaded once per instance; if getAllSports fails or returns nothing, the map stays
			// empty and loading is retried on the next call.
			if (sportsMap.size() == 0) {
				// 将运动项目列表转换成map
				SportsDao sportsDao = DaoManager.getDao(SportsDao.class, App.getApp());
				List<Sports> sportsList = null;
				try {
					sportsList = sportsDao.getAllSports();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				if (sportsList != null && sportsList.size() > 0) {
					for (int i = 0; i < sportsList.size(); i++) {
						Sports sports = sportsList.get(i);
						sportsMap.put(sports.getName(), sports);
					}
				}
			}
			result = convertStepArr(otherStepList.get(0).getValue());
		} else {
			result = new int[3];
		}

		return result;

	}

	// value格式：运动项目,运动强度,运动时长(分钟),运餐状态，多组用;分隔
	// 如："散步,轻度,10,早餐后;慢跑,中度,5,午餐后;散步,轻度,5,午餐后;散步,轻度,5,晚餐后"
	private int[] convertStepArr(String value) {

		// Each entry's steps come from SportsImpl.getSteps with the sport name, the METs value
		// picked for its intensity, the intensity (轻度 renamed 轻松) and the minutes, and are added
		// to the slot named by the meal label. Entries with fewer than four fields, an unknown
		// sport or another meal label are skipped, and non-numeric minutes throw
		// NumberFormatException.
		int morning_step = 0;
		int noon_step = 0;
		int night_step = 0;

		if (TextUtils.isEmpty(value)) {
			morning_step = 0;
			noon_step = 0;
			night_step = 0;
			return new int[] { morning_step, noon_step, night_step };
		}

		int step = 0;

		SportsImpl sportsImpl = new SportsImpl();

		// Both branches do the same per-entry work; in the single-entry branch an invalid entry
		// returns three zeros at once.
		if (value.contains(";")) {
			// 多组数据
			String motion_arr[] = value.split(";");
			for (int y = 0; y < motion_arr.length; y++) {
				String motion = motion_arr[y];
				String arr[] = motion.split(",");
				String name = arr[0];// 运动项目
				// 得到运动项目对应的mets
				Sports sports = sportsMap.get(name);
				if (arr != null && arr.length >= 4 && sports != null) {

					String mets = sports.getMets(); // "mets":"6,8,10",
					// The raw intensity is passed before 轻度 is renamed; getMets accepts both 轻度
					// and 轻松.
					mets = getMets(mets, sports.getName(), arr[1]);
					String degree = arr[1];
					if ("轻度".equals(degree)) {
						degree = "轻松";
					}
					String meal_str = arr[3];
					step = sportsImpl.getSteps(name, mets, degree, Integer.parseInt(arr[2]));
					if ("早餐后".equals(meal_str)) {
						morning_step += step;
					} else if ("午餐后".equals(meal_str)) {
						noon_step += step;
					} else if ("晚餐后".equals(meal_str)) {
						night_step += step;
					}
				}
			}
		} else {
			// 单组数据
			String arr[] = value.split(",");
			String name = arr[0];// 运动项目
			// 得到运动项目对应的mets
			Sports sports = sportsMap.get(name);
			if (arr == null || arr.length < 4 || sports == null) {
				return new int[] { 0, 0, 0 };
			}

			String mets = sports.getMets(); // "mets":"6,8,10",
			mets = getMets(mets, sports.getName(), arr[1]);
			String degree = arr[1];
			if ("轻度".equals(degree)) {
				degree = "轻松";
			}
			String meal_str = arr[3];
			step = sportsImpl.getSteps(name, mets, degree, Integer.parseInt(arr[2]));
			if ("早餐后".equals(meal_str)) {
				morning_step += step;
			} else if ("午餐后".equals(meal_str)) {
				noon_step += step;
			} else if ("晚餐后".equals(meal_str)) {
				night_step += step;
			}
		}

		return new int[] { morning_step, noon_step, night_step };
	}

	/**
	 * Reduces a comma-separated METs list to one value by intensity: with "6,8,10", 中度 gives "8"
	 * and 重度 gives "10", while "6,8" with 重度 gives "8". A list without a comma, or any of the
	 * eight excluded sports, keeps the whole string.
	 */
	private String getMets(String mets, String name, String degree) {
		// mets有三个值的情况下，按顺序对应轻度、中度、重度；以下8项运动保持原值
		if (mets.contains(",") && !"快步走".equals(name) && !"原地小跑".equals(name) && !"慢跑".equals(name)
				&& !"快跑".equals(name) && !"乒乓球".equals(name) && !"高尔夫球".equals(name)
				&& !"举重".equals(name) && !"手摇车".equals(name)) {
			// 重度 is not handled here, so it falls through to the default choice, which takes the
			// third value when present.
			if ("气功".equals(name) || "太极拳".equals(name)) {
				if ("轻松".equals(degree) || "轻柔".equals(degree) || "轻度".equals(degree)) {
					mets = mets.split(",")[0] + "";
					return mets;
				}
				if ("中度".equals(degree)) {
					mets = mets.split(",")[1] + "";
					return mets;
				}
			}
			// 中度 falls through to the default, which also picks the second value.
			if ("羽毛球".equals(name) || "篮球".equals(name) || "足球".equals(name)) {
				// 当运动项目为羽毛球、篮球或足球时，按轻度和重度选mets值
				if ("轻松".equals(degree) || "轻柔".equals(degree) || "轻度".equals(degree)) {
					mets = mets.split(",")[0] + "";
					return mets;
				}
				if ("重度".equals(degree)) {
					mets = mets.split(",")[1] + "";
					return mets;
				}
			}
			// 默认
			String[] met_arr = mets.split(",");
			if ("轻松".equals(degree) || "轻柔".equals(degree) || "轻度".equals(degree)) {
				mets = met_arr[0] + "";
			} else if ("中度".equals(degree)) {// 中度
				mets = met_arr[1] + "";
			} else {// 重度
				if (met_arr.length >= 3) {
					mets = met_arr[2] + "";
				} else {
					mets = met_arr[1] + "";
				}
			}
		}
		return mets;
	}

	/**
	 * 返回早餐后、午餐后、晚餐后的推荐时间段
	 *
	 * @return 开始时间和结束时间交替排列的6个时间
	 */
	public String[] getRecommendDate() {
		// Used only to build a full date-time string for parse11.
		String CURRENTDATE = getTodayDate();
		String[] recommend_arr = new String[6];
		// 1,2,3表示早餐，午餐和晚餐
		String morning_date = getTaskStartTime(1);
		String noon_date = getTaskStartTime(2);
		String night_date = getTaskStartTime(3);

		if (!TextUtils.isEmpty(morning_date)) {
			String morning = CURRENTDATE + " " + morning_date;
			// The end is the start plus one hour: a 07:30 breakfast gives a start of 08:30 and an
			// end of 09:30.
			Date m_date_after = DateUtil.getTimeByHour(DateUtil.parse11(morning), 1);
			recommend_arr[0] = morning_date;
			recommend_arr[1] = DateUtil.format4(m_date_after);
		} else {
			recommend_arr[0] = "08:00";
			recommend_arr[1] = "09:00";
			String morning = CURRENTDATE + " " + "08:00";
		}

		if (!TextUtils.isEmpty(noon_date)) {
			String noon = CURRENTDATE + " " + noon_date;
			Date n_date_after = DateUtil.getTimeByHour(DateUtil.parse11(noon), 1);
			recommend_arr[2] = noon_date;
			recommend_arr[3] = DateUtil.format4(n_date_after);
		} else {
			recommend_arr[2] = "13:00";
			recommend_arr[3] = "14:00";
			String noon = CURRENTDATE + " " + "13:00";
		}

		if (!TextUtils.isEmpty(night_date)) {
			String night = CURRENTDATE + " " + night_date;
			Date n_date_after = DateUtil.getTimeByHour(DateUtil.parse11(night), 1);
			recommend_arr[4] = night_date;
			recommend_arr[5] = DateUtil.format4(n_date_after);
		} else {
			recommend_arr[4] = "19:00";
			recommend_arr[5] = "20:00";
			String noon = CURRENTDATE + " " + "19:00";
		}
		return recommend_arr;
	}

	/**
	 * 返回对应餐次推荐运动的开始时间（用餐时间后60分钟）
	 *
	 * @return 如：08:00，无法计算时返回空字符串
	 */
	private String getTaskStartTime(int type) {
		// Entries 0, 1 and 2 of today's diet times are breakfast, lunch and dinner; any type other
		// than 1 or 2 uses dinner.
		TaskTimePointUtil taskTimePointUtil = new TaskTimePointUtil();
		String[] todayDietTimes = taskTimePointUtil.getTodayDietTimes();
		String startTime = "";
		Date x = DateUtil.parse4(todayDietTimes[0]);
		Date y = DateUtil.parse4(todayDietTimes[1]);
		Date z = DateUtil.parse4(todayDietTimes[2]);
		Date myDate;
		if (type == 1) {
			myDate = switchTime(x, 60);
		} else if (type == 2) {
			myDate = switchTime(y, 60);
		} else {
			myDate = switchTime(z, 60);
		}
		// When the shifted time is null the empty string is returned, which makes getRecommendDate
		// use its default window.
		if (myDate != null) {
			startTime = DateUtil.format4(myDate);
		}
		return startTime;
	}

	/**
	 * 切换时间,将传入的时间推移指定的分钟数
	 *
	 * @return 推移后的时间
	 */
	private Date switchTime(Date date, int minute) {
		// Delegates to DateUtil; a negative minute count would shift backwards.
		return DateUtil.getTimeByMinute(date, minute);

	}

	/**
	 * Today's date in the device's default time zone, as yyyy-MM-dd.
	 */
	private String getTodayDate() {
		Date date = new Date(System.currentTimeMillis()); // 获取当前时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}

}
