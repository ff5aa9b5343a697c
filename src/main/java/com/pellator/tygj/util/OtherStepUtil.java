/*
 * Computes today's extra step count from activity records stored under the "AI-00001446" archive
 * item, each record being one entry "name,degree,amount[,meal]" or several such entries joined by
 * ";". Both public methods query the records between 00:00:00 and 23:59:59 today and lazily fill
 * sportsMap from the sports table. They pick the METs value for the entry's intensity with getMets
 * and convert it to steps through SportsImpl.getSteps. getStepByList sums every record, while
 * convertStepArr reads only the first record and splits its steps by meal label.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.SportsDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.Sports;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.sports.SportsImpl;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @类说明: 得到当天其它监测的步数的工具类
 */
public class OtherStepUtil {

	/**
	 * Cache of sports keyed by name, filled once per instance by setSportsMap and shared by both
	 * public methods.
	 */
	public Map<String, Sports> sportsMap = new HashMap<>();

	/**
	 * Returns 0 when today has no records; entries whose name is unknown or that have fewer than
	 * three fields add nothing.
	 */
	public int getStepByList(Context mContext) {
		// The bounds are built from today's formatted date plus fixed times, so the query covers
		// exactly the current calendar day.
		Date date_before = DateUtil.parse7(DateUtil.format(new Date())+" 00:00:00");
		Date date_after = DateUtil.parse7(DateUtil.format(new Date())+" 23:59:59");
		List<CustArchiveValueOld> otherList = DaoManager.getDao(CustArchiveValueOldDao.class,
				mContext).queryBloodByDate(
				new String[] { "AI-00001446" },
				date_before, date_after);
		int num_step = 0;

		if(otherList!=null &&otherList.size()!=0){

			// Loaded only when records exist, so a day without records never touches the sports
			// table.
			setSportsMap(mContext);

			SportsImpl sportsImpl = new SportsImpl();
			for(int i=0;i<otherList.size();i++){
				CustArchiveValueOld old = otherList.get(i);
				String value = old.getValue();
				if (value.contains(";")) {
					String[] motion_arr = value.split(";");
					for (int y = 0; y < motion_arr.length; y++) {
						String motion = motion_arr[y];
						// Fields are name, intensity and amount; a non-numeric amount makes
						// Integer.parseInt throw out of the method.
						String[] arr = motion.split(",");
						String name = arr[0];
						Sports sports = sportsMap.get(name);
						if (arr != null && arr.length >= 3 && sports != null) {
							String mets = sports.getMets();
							// getMets gets the raw intensity, which it already treats like "轻松"
							// when it is "轻度".
							mets = getMets(mets, sports.getName(), arr[1]);
							String degree = arr[1];
							// Only the value passed to getSteps is renamed from "轻度" to "轻松".
							if ("轻度".equals(degree)) {
								degree = "轻松";
							}
							int step = sportsImpl.getSteps(name, mets,  degree,
									Integer.parseInt(arr[2]));
							num_step = num_step + step;
						}
					}

				} else {
					// A record without ";" is handled as a single entry under the same rules as
					// each part above.
					String[] arr = value.split(",");
					String name = arr[0];
					Sports sports = sportsMap.get(name);
					if (arr != null && arr.length >= 3 && sports != null) {
						String mets = sports.getMets();
						mets = getMets(mets, sports.getName(), arr[1]);
						String degree = arr[1];
						if ("轻度".equals(degree)) {
							degree = "轻松";
						}
						int step = sportsImpl.getSteps(name, mets, degree, Integer.parseInt(arr[2]));
						num_step = num_step + step;
					}
				}
			}

		}
		return num_step;
	}

	/**
	 * Returns steps as {after breakfast, after lunch, after dinner}, reading only the first of
	 * today's records; with no record or an empty value it returns {0, 0, 0}.
	 */
	public int[] convertStepArr(Context mContext){
		Date date_before = DateUtil.parse7(DateUtil.format(new Date())+" 00:00:00");
		Date date_after = DateUtil.parse7(DateUtil.format(new Date())+" 23:59:59");
		List<CustArchiveValueOld> otherList = DaoManager.getDao(CustArchiveValueOldDao.class,
				mContext).queryBloodByDate(
				new String[] { "AI-00001446" },
				date_before, date_after);
		// Stays all zeros when no records are found today.
		int[] stepArr = new int[3];

		if(otherList!=null &&otherList.size()!=0){
			setSportsMap(mContext);
			String value = otherList.get(0).getValue();
			if (TextUtils.isEmpty(value)) {
				return new int[] { 0, 0, 0 };
			}
			int morning_step = 0;
			int noon_step = 0;
			int night_step = 0;
			SportsImpl sportsImpl = new SportsImpl();
			if(value.contains(";")){
				String[] motion_arr = value.split(";");
				for(int y=0;y<motion_arr.length;y++){
					String motion = motion_arr[y];
					String[] arr = motion.split(",");
					String name = arr[0];
					Sports sports = sportsMap.get(name);
					// Entries here need a fourth field, the meal label, so three-field entries
					// that getStepByList counts are skipped.
					if(arr==null||arr.length<4){
						continue;
					}if(sports == null){
						continue;
					}
					String mets = sports.getMets();
					mets = getMets(mets, sports.getName(), arr[1]);
					String degree = arr[1];
					if ("轻度".equals(degree)) {
						degree = "轻松";
					}
					String meal_str = arr[3];
					int step = sportsImpl.getSteps(name, mets, degree, Integer.parseInt(arr[2]));
					// A label other than the three meal labels computes steps but adds them to no
					// slot.
					if ("早餐后".equals(meal_str)) {
						morning_step = morning_step + step;
					} else if ("午餐后".equals(meal_str)) {
						noon_step = noon_step + step;
					} else if ("晚餐后".equals(meal_str)) {
						night_step = night_step + step;
					}
				}
				stepArr = new int[]{morning_step,noon_step,night_step};

			}else{
				String[] arr = value.split(",");
				String name = arr[0];
				Sports sports = sportsMap.get(name);
				// With a single entry, a missing meal field or an unknown sport returns all zeros
				// at once.
				if(arr==null||arr.length<4){
					return new int[]{0,0,0};
				}else if(sports == null){
					return new int[]{0,0,0};
				}else{
					String mets = sports.getMets();

					mets = getMets(mets, sports.getName(), arr[1]);
					String degree = arr[1];
					if ("轻度".equals(degree)) {
						degree = "轻松";
					}
					String meal_str = arr[3];
					int step = sportsImpl.getSteps(name, mets, degree, Integer.parseInt(arr[2]));
					if ("早餐后".equals(meal_str)) {
						morning_step = morning_step + step;
					} else if ("午餐后".equals(meal_str)) {
						noon_step = noon_step + step;
					} else if ("晚餐后".equals(meal_str)) {
						night_step = night_step + step;
					}
					stepArr = new int[]{morning_step,noon_step,night_step};
				}
			}
		}
		return stepArr;
	}

	/**
	 * Runs only while the map is empty, so the table is read once per instance; duplicate names
	 * keep the last row.
	 */
	private void setSportsMap(Context mContext) {
		if(sportsMap.size()==0){
			SportsDao sportsDao = DaoManager.getDao(SportsDao.class,
					mContext);
			try {
				List<Sports> sportsList = sportsDao.getAllSports();
				if(sportsList!=null&&sportsList.size()>0){
					for(int i=0;i<sportsList.size();i++){
						Sports sports_c = sportsList.get(i);
						sportsMap.put(sports_c.getName(), sports_c);
					}
				}

			} catch (SQLException e) {
				// After an SQLException the map stays empty, so the next call tries the query
				// again.
				e.printStackTrace();
			}
		}
	}

	// 过滤处理一份mets，多份mets数据（轻松;散步;快走或者低,中,高）
	private String getMets(String mets, String sportItemName, String strIntensity) {
		//带有逗号的mets中，以下项目直接使用原值
		if (mets.contains(",")) {
			// These items pass the whole comma-separated string on to getSteps without choosing
			// one value.
			if ("快步走".equals(sportItemName) || "原地小跑".equals(sportItemName)|| "慢跑".equals(sportItemName)
					|| "快跑".equals(sportItemName)|| "乒乓球".equals(sportItemName)|| "高尔夫球".equals(sportItemName)
					|| "举重".equals(sportItemName)|| "手摇车".equals(sportItemName)) {
				return mets;
			}

			// 功夫类的mets数据，只取轻和中度两份mets
			String[] metsArr = mets.split(",");
			// Any other intensity, such as "重度", falls through to the general rule below.
			if ("气功".equals(sportItemName) || "太极拳".equals(sportItemName)) {
				if ("轻松".equals(strIntensity) || "轻柔".equals(strIntensity) || "轻度".equals(strIntensity)) {
					return metsArr[0];
				}
				if ("中度".equals(strIntensity)) {
					return metsArr[1];
				}
			}

			//羽毛球和 篮球 和 足球的强度有些不一样
			if ("羽毛球".equals(sportItemName) || "篮球".equals(sportItemName) || "足球".equals(sportItemName)) {
				// "中度" and other intensities for these items fall through to the general rule,
				// which also returns the second value for "中度".
				if ("轻松".equals(strIntensity) || "轻柔".equals(strIntensity) || "轻度".equals(strIntensity)) {
					return metsArr[0];
				}
				if ("重度".equals(strIntensity)) {
					//重度取第二份mets
					return metsArr[1];
				}
			}

			String[] metsArr1 = mets.split(",");
			if ("轻松".equals(strIntensity) || "轻柔".equals(strIntensity) || "轻度".equals(strIntensity)) {
				//轻松取第一份mets
				return metsArr1[0];
			} else if ("中度".equals(strIntensity)) {
				return metsArr1[1];
			} else {
				if (metsArr1.length >= 3) {
					//有第三份时取第三份mets
					return metsArr1[2];
				}
				//其他情况取第二份mets
				return metsArr1[1];
			}
		} else {
			//不带逗号的直接返回
			return mets;
		}

	}

}
