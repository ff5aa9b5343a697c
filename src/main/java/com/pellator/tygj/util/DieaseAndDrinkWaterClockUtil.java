/*
 * Schedules and cancels daily medication reminder alarms, and cancels drink reminders, using
 * per-user strings kept in shared preferences. Each stored list is separated by semicolons, and
 * each entry's position i sets its alarm slot: 91+i for medication, 1000+i for drinking. Setting
 * and cancelling must split the same string to reach the same alarms.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.clock.AlarmManagerUtil;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.Date;

/**
 * 用药喝水提醒类
 */
public class DieaseAndDrinkWaterClockUtil {
	private SharedPreferencesUtils sharedPreferencesUtils;

	public DieaseAndDrinkWaterClockUtil() {
		sharedPreferencesUtils = new SharedPreferencesUtils(App.mApp.getApplicationContext());
	}

	/**
	 * 设置所有用药提醒
	 */
	public void setDiaseaseAndDrinkWater() {
		String allMedicationAlarm=(String) sharedPreferencesUtils.getParam(App.getUserId_2()+"allMedicationAlarm", "");
		int dieaseAlarmNo = 91;
		if(!TextUtils.isEmpty(allMedicationAlarm)){
			String[] alarms=allMedicationAlarm.split(";");
			if(alarms.length>0){
				for (int i = 0; i < alarms.length; i++) {
					String alarm=alarms[i];
					// Empty entries are skipped but still use up an index, which keeps each slot
					// number tied to its list position.
					if(TextUtils.isEmpty(alarm)){
						continue;
					}
					// A medication entry is a time string and a true/false flag, separated by a
					// comma.
					String[] date=alarm.split(",");
					if(date.length>1){
						String dateString=date[0];
						Date curDate=DateUtil.parse4(dateString);
						int hour=curDate.getHours();
						int minute=curDate.getMinutes();
						String measureDate=date[1];
						// Only a case-insensitive "true" enables the entry; any other flag cancels
						// its slot.
						boolean ismeasureDate=Boolean.parseBoolean(measureDate);
						if(ismeasureDate){
							Date nowDate=new Date();
							// The time is joined to today's date, and an alarm is set only when
							// that moment is still ahead; a time already past today is not
							// scheduled here.
							if(DateUtil.parse11(DateUtil.format(nowDate)+" "+dateString).after(nowDate)){
								AlarmManagerUtil.setAlarm(App.getApp(), 1, hour, minute,
										dieaseAlarmNo+i, 0, "该吃药了",1);
							}
						}else{
							AlarmManagerUtil.cancelAlarm(App.getApp(), "com.loonggg.alarm.clock",dieaseAlarmNo+i);
						}
					}
				}
			}
		}
	}
	
	public void cancelDrinkAndMedicationAlarm(){
		String allDrinkAlarm=(String) sharedPreferencesUtils.getParam(App.getUserId_2()+"allDrinkAlarm",  "");
		// An empty stored string splits into one empty element, so slot 1000 is still cancelled.
		String[] drinkArr=allDrinkAlarm.split(";");
		if(drinkArr.length>0){
			for(int i=0;i<drinkArr.length;i++){
				AlarmManagerUtil.cancelAlarm(App.getApp(), "com.loonggg.alarm.clock", 1000+i);
			}
		}
		
		String allMedicationAlarm=(String) sharedPreferencesUtils.getParam(App.getUserId_2()+"allMedicationAlarm","");
		String[] medicationArr=allMedicationAlarm.split(";");
		if(medicationArr.length>0){
			for(int i=0;i<medicationArr.length;i++){
				String alarm=medicationArr[i];
				if(TextUtils.isEmpty(alarm)){
					continue;
				}
				AlarmManagerUtil.cancelAlarm(App.getApp(), "com.loonggg.alarm.clock", 91+i);
			}
		}
	}
	
}
