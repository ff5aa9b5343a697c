/*
 * Turns a task short name into an education tip string, with getTaskExplainByShortName as the
 * public entry and getExplain doing all the branching. The constructor sets up a SharedPreferences
 * wrapper, the archive-value DAO and an inspect helper. getExplain uses the first two either to
 * reuse a tip already stored for today and the current user, or to load the latest and historical
 * archive values into the meal and side-food helpers before asking them for a tip. Unknown names
 * return null.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.fragment.drink.DrinkUtil;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.cookBook.CBLocalUtil;
import com.pellator.tygj.utilLogic.foodRecord.FoodRecordUtil;
import com.pellator.tygj.utilLogic.inspect.InspectInfoUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 根据任务简称（血糖、血压、体重、饮水、用药、三餐把关、加餐、运动、副食指导）生成对应的教育提示。
 */
public class MyMaskUtil {
	/**
	 * Used by the meal-check and side-food branches to load the latest cached values and a history
	 * window; the exercise branch fetches its own local DAO instead.
	 */
	private CustArchiveValueOldDao oldDao = null;
	private SharedPreferencesUtils sharedPreferencesUtils;
	public InspectInfoUtil inspectUtil;

	public MyMaskUtil() {
		sharedPreferencesUtils = new SharedPreferencesUtils(
				App.getApp().getApplicationContext());
		oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
		inspectUtil = InspectManager.getInspectUtil();
	}

	
	/**
	 * 获取某一任务的医学解释
	 */
	public String getTaskExplainByShortName(String taskShortName){
		return getExplain(taskShortName);
	}
		
	
	/**
	 * 获取本地生成的医学解释，未知任务返回 null
	 */

	private String getExplain(String taskShortName) {
		// Stays null unless a branch assigns it, so an unrecognised short name yields null.
		String educatuibStr = null;
		if ("空腹".equals(taskShortName) || "早餐后".equals(taskShortName)
				|| "午餐前".equals(taskShortName) || "午餐后".equals(taskShortName)
				|| "晚餐前".equals(taskShortName) || "晚餐后".equals(taskShortName)
				|| "睡前".equals(taskShortName) || "夜间".equals(taskShortName)
				|| "随机".equals(taskShortName)) {
			// Post-meal readings first look for a tip stored under a per-day, per-meal, per-user
			// key, and build a fresh BloodSugerTipUtil tip only when none is stored.
			if ("早餐后".equals(taskShortName) || "午餐后".equals(taskShortName)
					|| "晚餐后".equals(taskShortName)) {
				// sbType 0, 1 and 2 stand for breakfast, lunch and dinner; -1 never survives
				// because this block is entered only for those three names.
				int sbType = -1;
				if ("早餐后".equals(taskShortName)) {
					sbType = 0;
				} else if ("午餐后".equals(taskShortName)) {
					sbType = 1;
				} else if ("晚餐后".equals(taskShortName)) {
					sbType = 2;
				}
				String date = DateUtil.format(new Date());
				// For example, a lunch post-meal task gives today's date + "-1-把关触发血糖灯泡教育" + the
				// user id, so the stored tip differs for each day, meal and user.
				String keyEdu = date + "-" + sbType
						+ "-把关触发血糖灯泡教育"
						+ App.getUserId_2();
				String con = (String) sharedPreferencesUtils.getParam(keyEdu, "");
				// An empty stored value, which is also the default, counts as no stored tip.
				if(!TextUtils.isEmpty(con)){
					educatuibStr = con;
				}else{
					BloodSugerTipUtil bloodSugerTipUtil = new BloodSugerTipUtil(
							getCode(taskShortName), taskShortName);
					educatuibStr = bloodSugerTipUtil.getTipString();
				}
			} else {
				// Fasting, pre-meal, bedtime, night and random readings always build a fresh tip
				// from the item code chosen by getCode.
				BloodSugerTipUtil bloodSugerTipUtil = new BloodSugerTipUtil(
						getCode(taskShortName), taskShortName);
				educatuibStr = bloodSugerTipUtil.getTipString();
			}
		} else if ("血压".equals(taskShortName)) {
			// Blood pressure, weight and medication all go through LightEduUtil, with the short
			// name itself as the key.
			LightEduUtil lightEduUtil = new LightEduUtil();
			educatuibStr = lightEduUtil.getLightTip(taskShortName);
		} else if ("体重".equals(taskShortName)) {
			LightEduUtil lightEduUtil = new LightEduUtil();
			educatuibStr = lightEduUtil.getLightTip(taskShortName);
		} else if ("饮水".equals(taskShortName)) {
			DrinkUtil drinkUtil = new DrinkUtil();
			educatuibStr = drinkUtil.getDrinkTip();
		} else if ("用药".equals(taskShortName)) {
			LightEduUtil lightEduUtil = new LightEduUtil();
			educatuibStr = lightEduUtil.getLightTip(taskShortName);
		} else if ("早餐把关".equals(taskShortName)
				|| "午餐把关".equals(taskShortName)
				|| "晚餐把关".equals(taskShortName)) {
			// The meal checks give CBLocalUtil the latest cached values and the history range it
			// asks for before getTeachTips; on SQLException the trace is printed and the tip is
			// still requested with whatever data was set.
			CBLocalUtil cbUtill = new CBLocalUtil();
			try {
				cbUtill.setItemValuesLatest(oldDao.getStrValuesAllCache());
				HashMap<String, List<CustArchiveValueOld>> olds = oldDao.getHistoryBeanBetweenTime(
						cbUtill.getStartDateHistory(),
						cbUtill.getEndDateHistory(), cbUtill.getHistoryParams());
				cbUtill.setItemValueHistory(olds);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// mealTime 0, 1 and 2 map the breakfast, lunch and dinner checks.
			int mealTime = 0;
			if ("早餐把关".equals(taskShortName)) {
				mealTime = 0;
			} else if ("午餐把关".equals(taskShortName)) {
				mealTime = 1;
			} else if ("晚餐把关".equals(taskShortName)) {
				mealTime = 2;
			}
			educatuibStr = cbUtill.getTeachTips(mealTime);
		} else if ("加餐".equals(taskShortName)) {
			AddMealEducationUtil addMealEducationUtil = new AddMealEducationUtil();
			educatuibStr = addMealEducationUtil.getEducation();
		} else if ("运动".equals(taskShortName)) {
			MotionEducationUtil motionEducationUtil = new MotionEducationUtil();
			// Exercise falls back in three steps: the taboo tip, then a tip stored today for this
			// user, then a check of today's records.
			educatuibStr = motionEducationUtil.getTabooEducation();
			
			if (TextUtils.isEmpty(educatuibStr)) {
				String date = DateUtil.format(new Date());
				String keyEdu=date+"-把关触发运动灯泡教育"+App.getUserId_2();
				educatuibStr = (String) sharedPreferencesUtils.getParam(keyEdu, "");
			
				if (TextUtils.isEmpty(educatuibStr)) {
					// This local DAO shadows the field of the same name.
					CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
					Date now = new Date();
					// The window runs from midnight to the last millisecond of today's date.
					String start = DateUtil.format(now) + " 00:00:00.000";
					String end = DateUtil.format(now) + " 23:59:59.999";
					HashMap<String, CustArchiveValueOld> hashMap = null;
				
					try {
						hashMap = oldDao.getLastBeanBetweenDate(start, end,
								"AI-00001236", "AI-00001237", "AI-00001238");
					} catch (SQLException e) {
						e.printStackTrace();
					}
					// No record today, or a failed query, leads to the general exercise education;
					// any record yields the fixed reminder text.
					if (hashMap==null || hashMap.size()<=0) {
						try {
							educatuibStr = motionEducationUtil.getEducation();
						} catch (SQLException e) {
							e.printStackTrace();
						}
					} else {
						educatuibStr = "运动可平稳餐后血糖，运动时打开软件并随身携带手机";
					}
				}
			}
		} else if ("副食指导".equals(taskShortName)) {
			// Follows the same loading pattern as the meal checks, using FoodRecordUtil's own
			// history range and parameters.
			FoodRecordUtil foodRecordUtil = new FoodRecordUtil();
			try {
				foodRecordUtil.setItemValuesLatest(oldDao.getStrValuesAllCache());
				HashMap<String, List<CustArchiveValueOld>> olds = oldDao.getHistoryBeanBetweenTime(
						foodRecordUtil.getStartDateHistory(),
						foodRecordUtil.getEndDateHistory(),
						foodRecordUtil.getHistoryParams());
				foodRecordUtil.setItemValueHistory(olds);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			educatuibStr = foodRecordUtil.getEducation();
		}
		return educatuibStr;
	}



	private String getCode(String taskShortName) {
		// Names without a mapping fall back to the literal "随机" rather than its code; getExplain
		// calls this only for the nine blood-sugar names, all of which have mappings.
		String code = "随机";
		if ("空腹".equals(taskShortName)) {
			code = "AI-00000079";
		} else if ("早餐后".equals(taskShortName)) {
			code = "AI-00000080";
		} else if ("午餐前".equals(taskShortName)) {
			code = "AI-00000083";
		} else if ("午餐后".equals(taskShortName)) {
			code = "AI-00000081";
		} else if ("晚餐前".equals(taskShortName)) {
			code = "AI-00000084";
		} else if ("晚餐后".equals(taskShortName)) {
			code = "AI-00000082";
		} else if ("夜间".equals(taskShortName)) {
			code = "AI-00000359";
		} else if ("睡前".equals(taskShortName)) {
			code = "AI-00000085";
		} else if ("随机".equals(taskShortName)) {
			code = "AI-00000402";
		}
		return code;
	}
}
