package com.pellator.tygj.util;
import android.text.TextUtils;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.BloodSugerTipBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.EffectiveStepDataDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.stepfunction.step.pojo.EffectiveStepData;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

// Builds blood sugar tips tied to the empty-stomach, lunch and dinner meal windows,
// using recorded meals and steps.
public class BloodSugarAnalyzeUtil {
	private String[] stapleFoodS = {"AI-00001236", "AI-00001237", "AI-00001238"};
	private String[] eatTimes = {"AI-00001137", "AI-00001138", "AI-00001139"};
	private final CookBookDao cookBookDao;
	
	
	
	/**
	 * Builds tips for the empty-stomach reading: the night-time test reminder, steps in the hour
	 * before the time under eatTimes[0], and the staple entries under stapleFoodS[2]. It also
	 * checks steps around the time under eatTimes[2], whose tip texts refer to dinner. It ends by
	 * adding tipBean with the codes still left.
	 */
	private void getEmptyEtc(HashMap<String, String> todayStringHashMap, HashMap<String, String> valueByItemCode,
			HashSet<BloodSugerTipBean> stringArrayList, HashSet<String> stepTip) {
		// Starts with codes 1 to 16. Each problem found removes its code, and whatever remains is
		// written back into the tip at the end; removing "12" leaves "1,...,11,13,...,16,".
		BloodSugerTipBean tipBean = new BloodSugerTipBean("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16", 4);
		String tip2 = tipBean.getTip();
		String[] split2 = tip2.split(",");
		ArrayList<String> arraylist = new ArrayList<>(Arrays.asList(split2));

		String code = "AI-00001243";
		tipBean.setCode(code);
		
		String stapleFood = stapleFoodS[2];
		String eatTime2 = eatTimes[2];
		String eatTime1 = eatTimes[0];
		double allKcal = 0;
		double minKcal = 0;
		double maxKcal = 0;
		boolean isEatzhl = false;
		String todayCookbook = "";
		String lunchTime = "";
		String morningTime = "";
		String yds = "";
		if (todayStringHashMap != null) {
			todayCookbook = todayStringHashMap.get(stapleFood);
		}
		if (valueByItemCode != null) {
			lunchTime = valueByItemCode.get(eatTime2);
			morningTime = valueByItemCode.get(eatTime1);
			yds = valueByItemCode.get("AI-00000090");
		}
		
		
		
		// Only the exact value "Y" adds the night-time test reminder.
		if (!TextUtils.isEmpty(yds) && "Y".equals(yds)) {
			stringArrayList.add(new BloodSugerTipBean("明日凌晨2~3时测血糖", 2));
		}
		
		//空腹だけのコード
		if (!TextUtils.isEmpty(morningTime)) {
			Date date = DateUtil.parse4(morningTime);
			int hours = date.getHours();
			String today = DateUtil.format(new Date());
			Date calendarTime = DateUtil.getTimeByHour(date,-1);
			List<EffectiveStepData> stepDatas = new ArrayList<>();
			try {
				// On SQLException the empty list stays, so the step checks below are skipped.
				stepDatas = DaoManager.getDao(EffectiveStepDataDao.class, App.getApp()).getQueryByWhere(today);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			if(stepDatas!=null&&stepDatas.size()>0){
				int stepSum = 0;
				for (int i = 0; i < stepDatas.size(); i++) {
					EffectiveStepData stepData = stepDatas.get(i);
					Date date1 = DateUtil.parse4(stepData.getTime());
					// Bounds are exclusive. A step record timed exactly at the meal, or exactly
					// one hour before it, is not counted.
					if(date1.after(calendarTime)&&date1.before(date)){
						stepSum += Integer.parseInt(stepData.getStep());
					}
				}
				if(stepSum>0){
					// remove gets a String here, so it removes by value, not by index. Removing a
					// code that is already gone does nothing.
					arraylist.remove("12");
					stepTip.add("不要空腹运动！");
					stringArrayList.add(new BloodSugerTipBean("不要空腹运动！", 2));
					stringArrayList.add(new BloodSugerTipBean("空腹运动", 1));
				}
			}
		}
		if(!TextUtils.isEmpty(todayCookbook)){
			
			
			// Entries are separated by ";" and each holds id, recommended weight, actual weight
			// and a "min-max" range. The id goes through Double, so "12.0" also parses. Only
			// SQLException is caught, so a short entry or a range without "-" throws out of the
			// method.
			String[] sfs = todayCookbook.split(";");
			for (int i = 0; i < sfs.length; i++) {
				String[] info = sfs[i].split(",");
				try {
					Cookbook cb = this.cookBookDao.getCookBookById((long) (Double
							.parseDouble(info[0])));
					if (cb != null) {
						cb.setRecommendW(Integer.parseInt(info[1]));
						cb.setActualW(Integer.parseInt(info[2]));
						cb.setRecommendRange(info[3]);
						// Scales energy by the share of the whole weight; 50 of a 100 weight at
						// 200 kcal adds 100.
						allKcal += cb.getActualW()/cb.getAllWeight()*cb.getEnergyKcal();
						int minW = Integer.parseInt(cb.getRecommendRange().split("-")[0]);
						int maxW = Integer.parseInt(cb.getRecommendRange().split("-")[1]);
						minKcal += minW/cb.getAllWeight()*cb.getEnergyKcal();
						maxKcal += maxW/cb.getAllWeight()*cb.getEnergyKcal();
						// Level "3" is what triggers the porridge-type staple tip below.
						if(cb.getLevel().equals("3")){
							isEatzhl = true;
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if(allKcal<minKcal){
				stringArrayList.add(new BloodSugerTipBean("晚餐主食量少", 1));
				arraylist.remove("3");
			}
			if(isEatzhl){
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【粥糊类主食】", 1));
				arraylist.remove("4");
			}
			if(allKcal<minKcal||isEatzhl){
				stringArrayList.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2));
			}
		}
		if(!TextUtils.isEmpty(lunchTime)){
			Date date = DateUtil.parse4(lunchTime);
			int hours = date.getHours();
			//22点之后吃晚饭不报
			if(hours<=22){
				String today = DateUtil.format(new Date());
				Date calendarTime = DateUtil.getTimeByHour(date, 2);
				int timesofStep = 0;
				int effectStep = 0;
				List<EffectiveStepData> stepDatas = new ArrayList<>();
				int stepSum = 0;
				try {
					stepDatas = DaoManager.getDao(EffectiveStepDataDao.class, App.getApp()).getQueryByWhere(today);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				if(stepDatas!=null&&stepDatas.size()>0){
					for (int i = 0; i < stepDatas.size(); i++) {
						EffectiveStepData stepData = stepDatas.get(i);
						String times = stepData.getTimes();
						String thisStep = stepData.getStep();
						Date date1 = DateUtil.parse4(stepData.getTime());
						String s2 = "23:59";
						Date date2 = DateUtil.parse4(s2);
						// Counts steps from two hours after the meal until 23:59.
						if(date1.after(calendarTime)&&date1.before(date2)){
							stepSum += Integer.parseInt(stepData.getStep());
						}
						if(date1.before(calendarTime)&&date1.after(date)){
							int x1 = Integer.parseInt(times);
							int stepValue= Integer.parseInt(thisStep);
							// Each times unit counts as 2 toward a limit of 60, which the tip text
							// calls one hour. So 31 units give 62 and trigger it. Either limit
							// alone is enough.
							timesofStep += x1*2;
							effectStep += stepValue;
						}
					}
					if(stepSum>0){
						arraylist.remove("11");
						stepTip.add("将运动时间选择在餐后1-2小时！");
						stringArrayList.add(new BloodSugerTipBean("将运动时间选择在餐后1-2小时！", 2));
						stringArrayList.add(new BloodSugerTipBean("晚餐2小时以后仍在运动", 1));
					}
					if(timesofStep>60||effectStep>7500){
						arraylist.remove("10");
						stringArrayList.add(new BloodSugerTipBean("晚餐后运动超过【1小时、7500步】", 1));
						stringArrayList.add(new BloodSugerTipBean("减少晚餐后运动量！", 2));
					}
				}
			}
		}
		
		
		// The joined string keeps a trailing comma. String.split drops the empty last piece, so
		// splitting it again yields just the codes.
		String string ="";
		for (int i = 0; i < arraylist.size(); i++) {
			string =string+ arraylist.get(i) + ",";
		}
		tipBean.setTip(string);
		stringArrayList.add(tipBean);
		
		
		
	}

	
	/**
	 * Reviews breakfast using the staple entries under stapleFoodS[0] and the steps in the two
	 * hours after breakfast. It also checks steps before the time under eatTimes[1]. Unlike
	 * getEmptyEtc, the step records come from the caller, and todayStringHashMap must not be null.
	 */
	private void getLunchEtc(HashMap<String, String> todayStringHashMap , HashMap<String, String> valueByItemCode,
			HashSet<BloodSugerTipBean> stringArrayList,HashSet<String> stepTip, List<EffectiveStepData> stepDatas) {
		BloodSugerTipBean tipBean = new BloodSugerTipBean("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16", 4);
		String tip2 = tipBean.getTip();
		String[] split2 = tip2.split(",");
		ArrayList<String> arraylist = new ArrayList<>(Arrays.asList(split2));

		String code = "AI-00001247";
		tipBean.setCode(code);
		
		String stapleFood = stapleFoodS[0];
		String lunchCode = eatTimes[1];
		String morningCode = eatTimes[0];
		double allKcal = 0;
		double minKcal = 0;
		double maxKcal = 0;
		boolean isEatzhl = false;
		String todayCookbook = todayStringHashMap.get(stapleFood);
		String morningTime = null;
		String lunchTime = null;
		if (valueByItemCode != null) {
			morningTime = valueByItemCode.get(morningCode);
			lunchTime = valueByItemCode.get(lunchCode);
		}
		if(todayCookbook!=null){
			String[] sfs = todayCookbook.split(";");
			for (int i = 0; i < sfs.length; i++) {
				String[] info = sfs[i].split(",");
				try {
					Cookbook cb = this.cookBookDao.getCookBookById((long) (Double
							.parseDouble(info[0])));
					if (cb != null) {
						cb.setRecommendW(Integer.parseInt(info[1]));
						cb.setActualW(Integer.parseInt(info[2]));
						cb.setRecommendRange(info[3]);
						allKcal += cb.getActualW()/cb.getAllWeight()*cb.getEnergyKcal();
						int minW = Integer.parseInt(cb.getRecommendRange().split("-")[0]);
						int maxW = Integer.parseInt(cb.getRecommendRange().split("-")[1]);
						minKcal += minW/cb.getAllWeight()*cb.getEnergyKcal();
						maxKcal += maxW/cb.getAllWeight()*cb.getEnergyKcal();
						if(cb.getLevel().equals("3")){
							String name = cb.getName();
							isEatzhl = true;
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if(allKcal<minKcal){
				stringArrayList.add(new BloodSugerTipBean("早餐主食量少", 1));
				arraylist.remove("4");
			}
			if(isEatzhl){
				stringArrayList.add(new BloodSugerTipBean("早餐吃了【粥糊类主食】", 1));
				arraylist.remove("1");
			}
			if(allKcal<minKcal||isEatzhl){
				stringArrayList.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2));
			}
		}
		
		String today = DateUtil.format3(new Date());
		if(morningTime!=null){
			Date date = DateUtil.parse4(morningTime);
			date.getHours();
			Date calendarTime = DateUtil.getTimeByHour(date,2);
			int timesofStep = 0;
			int effectStep = 0;
			if(stepDatas!=null&&stepDatas.size()>0){
				for (int i = 0; i < stepDatas.size(); i++) {
					EffectiveStepData stepData = stepDatas.get(i);
					String times = stepData.getTimes();
					String thisStep = stepData.getStep();
					Date date1 = DateUtil.parse4(stepData.getTime());
					if(date1.after(date)&&date1.before(calendarTime)){
						int timesValue = Integer.parseInt(times);
						int stepValue= Integer.parseInt(thisStep);
						timesofStep += timesValue*2;
						effectStep += stepValue;
					}
				}
				if(timesofStep>60||effectStep>7500){
					arraylist.remove("10");
					stringArrayList.add(new BloodSugerTipBean("早餐后运动超过【1小时、7500步】", 1));
					stringArrayList.add(new BloodSugerTipBean("减少早餐后运动量！", 2));
				}
			}
		}
		if(lunchTime!=null){
			Date date = DateUtil.parse4(lunchTime);
			date.getHours();
			Date calendarTime = DateUtil.getTimeByHour(date,-1);
			if(stepDatas!=null&&stepDatas.size()>0){
				int stepSum = 0;
				for (int i = 0; i < stepDatas.size(); i++) {
					EffectiveStepData stepData = stepDatas.get(i);
					String thisStep = stepData.getStep();
					Date date1 = DateUtil.parse4(stepData.getTime());
					// steps within the hour before lunch
					if(date1.after(calendarTime)&&date1.before(date)){
						stepSum += Integer.parseInt(thisStep);
					}
				}
				if(stepSum>0){
					arraylist.remove("12");
					stringArrayList.add(new BloodSugerTipBean("午餐前运动（餐前1小时内）", 1));
					stringArrayList.add(new BloodSugerTipBean("将运动时间选择在餐后1-2小时！", 2));
					stepTip.add("将运动时间选择在餐后1-2小时！");
				}
			}
			// Covers the gap from two hours after breakfast up to lunch.
			if(morningTime!=null){
				Date date0 = DateUtil.parse4(morningTime);
				Date calendar2Time = DateUtil.getTimeByHour(date0,2);
				if(stepDatas!=null&&stepDatas.size()>0){
					int stepSum = 0;
					for (int i = 0; i < stepDatas.size(); i++) {
						EffectiveStepData stepData = stepDatas.get(i);
						String thisStep = stepData.getStep();
						Date date1 = DateUtil.parse4(stepData.getTime());
						if(date1.after(calendar2Time)&&date1.before(date)){
							stepSum += Integer.parseInt(thisStep);
						}
					}
					if(stepSum>0){
						// Both lunch checks remove "12". stepTip is a set of strings, so the
						// repeated advice is kept only once.
						arraylist.remove("12");
						stringArrayList.add(new BloodSugerTipBean("早餐2小时以后仍在运动", 1));
						stringArrayList.add(new BloodSugerTipBean("将运动时间选择在餐后1-2小时！", 2));
						stepTip.add("将运动时间选择在餐后1-2小时！");
					}
				}
			}
		}
		
		
		String string ="";
		for (int i = 0; i < arraylist.size(); i++) {
			string =string + arraylist.get(i) + ",";
		}
		tipBean.setTip(string);
		stringArrayList.add(tipBean);
		
	}


	/**
	 * Reviews the lunch staple entries in s1 and the steps in the two hours after lunch. It also
	 * checks steps from then until an hour before dinner, and steps in the last hour before
	 * dinner.
	 */
	private void getDinnerEtc(String s1, String lunchEatTime, String dinnerEatTime,
			HashSet<BloodSugerTipBean> stringArrayList,List<EffectiveStepData> todayStepSituation, 
			HashSet<String> stepTip) {
		BloodSugerTipBean tipBean = new BloodSugerTipBean("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16", 4);
		String tip2 = tipBean.getTip();
		String[] split2 = tip2.split(",");
		ArrayList<String> arraylist = new ArrayList<>(Arrays.asList(split2));

		String code = "AI-00001251";
		tipBean.setCode(code);
		
		double allKcal = 0;
		double minKcal = 0;
		double maxKcal = 0;
		boolean isEatzhl = false;
		if(s1!=null){
			String[] sfs = s1.split(";");
			for (int i = 0; i < sfs.length; i++) {
				String[] info = sfs[i].split(",");
				try {
					Cookbook cb = this.cookBookDao.getCookBookById((long) (Double
							.parseDouble(info[0])));
					if (cb != null) {
						cb.setRecommendW(Integer.parseInt(info[1]));
						cb.setActualW(Integer.parseInt(info[2]));
						cb.setRecommendRange(info[3]);
						allKcal += cb.getActualW()/cb.getAllWeight()*cb.getEnergyKcal();
						int minW = Integer.parseInt(cb.getRecommendRange().split("-")[0]);
						int maxW = Integer.parseInt(cb.getRecommendRange().split("-")[1]);
						minKcal += minW/cb.getAllWeight()*cb.getEnergyKcal();
						maxKcal += maxW/cb.getAllWeight()*cb.getEnergyKcal();
						if(cb.getLevel().equals("3")){
							isEatzhl = true;
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if(allKcal<minKcal){
				stringArrayList.add(new BloodSugerTipBean("午餐主食量少", 1));
				arraylist.remove("4");
			}
			if(isEatzhl){
				stringArrayList.add(new BloodSugerTipBean("午餐吃了【粥糊类主食】", 1));
				arraylist.remove("2");
			}
			if(allKcal<minKcal||isEatzhl){
				stringArrayList.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2));
			}
		}
		if(lunchEatTime!=null){
			Date lunchData = DateUtil.parse4(lunchEatTime);
			Date calendarTime = DateUtil.getTimeByHour(lunchData, 2);
			//点评午餐
			if(todayStepSituation!=null&&todayStepSituation.size()>0){
				int timesofStep = 0;
				int effectStep = 0;
				for (int i = 0; i < todayStepSituation.size(); i++) {
					EffectiveStepData stepData = todayStepSituation.get(i);
					String time = stepData.getTime();
					String times = stepData.getTimes();
					String thisStep = stepData.getStep();
					Date date1 = DateUtil.parse4(time);
					if(date1.after(lunchData)&&date1.before(calendarTime)){
						int timesValue = Integer.parseInt(times);
						int stepValue= Integer.parseInt(thisStep);
						timesofStep += timesValue*2;
						effectStep += stepValue;
					}
				}
				if(timesofStep>60||effectStep>7500){
					arraylist.remove("10");
					stringArrayList.add(new BloodSugerTipBean("午餐后运动超过【1小时、7500步】", 1));
					stringArrayList.add(new BloodSugerTipBean("减少午餐后运动量！", 2));
				}
			}
			//点评晚餐
			if(dinnerEatTime!=null){
				Date dinnerData = DateUtil.parse4(dinnerEatTime);
				// one hour before dinner
				Date calendar2Time = DateUtil.getTimeByHour(dinnerData,-1);
				
				if(todayStepSituation!=null&&todayStepSituation.size()>0){
					int stepSum1 = 0;
					int stepSum2 = 0;
					for (int i = 0; i < todayStepSituation.size(); i++) {
						EffectiveStepData stepData = todayStepSituation.get(i);
						String time = stepData.getTime();
						String times = stepData.getTimes();
						String thisStep = stepData.getStep();
						Date date1 = DateUtil.parse4(time);
						if(date1.after(calendar2Time)&&date1.before(dinnerData)){
							stepSum1 += Integer.parseInt(thisStep);
						}
						// If dinner falls three hours or less after lunch, this window is empty
						// and stepSum2 stays 0.
						if(date1.after(calendarTime)&&date1.before(calendar2Time)){
							stepSum2 += Integer.parseInt(thisStep);
						}
					}
					if(stepSum1>0){
						arraylist.remove("12");
						stringArrayList.add(new BloodSugerTipBean("晚餐前运动（餐前1小时内）", 1));
						stringArrayList.add(new BloodSugerTipBean("将运动时间选择在餐后1-2小时！", 2));
						stepTip.add("将运动时间选择在餐后1-2小时！");
					}
					if(stepSum2>0){
						arraylist.remove("11");
						stringArrayList.add(new BloodSugerTipBean("午餐2小时以后仍在运动", 1));
						stringArrayList.add(new BloodSugerTipBean("将运动时间选择在餐后1-2小时！", 2));
						stepTip.add("将运动时间选择在餐后1-2小时！");
					}
				}
				
			}
			
		}
		
		String string ="";
		for (int i = 0; i < arraylist.size(); i++) {
			string =string+ arraylist.get(i) + ",";
		}
		tipBean.setTip(string);
		stringArrayList.add(tipBean);
		
	}
}
