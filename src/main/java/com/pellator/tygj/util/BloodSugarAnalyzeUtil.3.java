package com.pellator.tygj.util;

import android.content.Context;
import android.text.TextUtils;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.BloodSugerTipBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.AddTaskDao;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.EffectiveStepDataDao;
import com.pellator.tygj.db.entity.AddTask;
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

/**
 * Builds blood sugar analysis tips for one meal or the night from stored staple food records and
 * step data. Tips are added to a caller-supplied set as BloodSugerTipBean entries: type 1 holds a
 * finding, type 2 holds advice, and type 4 holds the comma list of item numbers still left after
 * the findings.
 */
public class BloodSugarAnalyzeUtil {
	/**
	 * Ordered like eatTimes: breakfast, lunch, dinner. getNightEtc uses index 2 of both arrays.
	 */
	private String[] stapleFoodS={"AI-00001236", "AI-00001237", "AI-00001238"};
	/**
	 * 三餐时间
	 */
	private String[] eatTimes={"AI-00001137", "AI-00001138", "AI-00001139"};
	private Context context;
	private final CookBookDao cookBookDao;


	/**
	 * 保存任务
	 */
	private void saveAndupdateTree(Date measureDate, String code, String name, String content){
		AddTask dailyTask = new AddTask();
		dailyTask.setModiDate(measureDate);
		dailyTask.setMeasureDate(measureDate);
		dailyTask.setArchiveItemCode(code);
		dailyTask.setNotice(content);
		dailyTask.setTaskName(name);
		AddTaskDao dao = DaoManager.getDao(AddTaskDao.class, App.mApp
				.getApplicationContext());
		dao.saveOrUpdate(dailyTask);
		// 通知任务树刷新
		if (context instanceof NewTaskTreeActivity) {
			((NewTaskTreeActivity) context).addedTaskListener();
		}
	}
	private void getCommonEtc(String s, String time1,
			                  String time2, HashSet<BloodSugerTipBean> stringArrayList, List<EffectiveStepData> todayStepSituation, HashSet<String> stepTip, String codeOfChoose, boolean isStep) {
		// Only the three meal codes below set a tip list. For any other code the tip stays as it
		// was constructed.
		BloodSugerTipBean tipBean=new BloodSugerTipBean("",4);
		if("AI-00001244".equals(codeOfChoose)){
			tipBean.setTip("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20");
		}else if("AI-00001248".equals(codeOfChoose)){
			tipBean.setTip("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23");
		}else if("AI-00001252".equals(codeOfChoose)){
			tipBean.setTip("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23");
		}
		String tip=tipBean.getTip();
		String[] split = tip.split(",");
		ArrayList<String> list=new ArrayList<String>(Arrays.asList(split)) ;
		tipBean.setCode(codeOfChoose);
		Cookbook cb;
		int minW;
		int maxW;
		double allKcal=0;
		double minKcal=0;
		double maxKcal=0;
		boolean isEatNianmi=false,isEatYouDa=false,isEatZhouhu=false;
		String nianmi="";
		String youda="";
		String zhouhu="";
		//判断主食轻重
		if(s!=null){
			// Each ";" entry reads "id,recommendW,actualW,min-max". The id goes through Double
			// then long, so "12.0" resolves to 12. Only SQLException is caught per entry. A bad
			// number, or a range without "-", throws out of the whole method.
			String[] sfs = s.split(";");
			for(int i=0;i<sfs.length;i++){
				String[] info = sfs[i].split(",");
				try {
					cb=cookBookDao.getCookBookById((long)Double.parseDouble(info[0]));
					if(cb!=null){
						cb.setRecommendW(Integer.parseInt(info[1]));
						cb.setActualW(Integer.parseInt(info[2]));
						cb.setRecommendRange(info[3]);
						allKcal+=cb.getActualW()/cb.getAllWeight()*cb.getEnergyKcal();
						minW=Integer.parseInt(cb.getRecommendRange().split("-")[0]);
						maxW=Integer.parseInt(cb.getRecommendRange().split("-")[1]);
						minKcal+=minW/cb.getAllWeight()*cb.getEnergyKcal();
						maxKcal+=maxW/cb.getAllWeight()*cb.getEnergyKcal();
						// Levels map to groups: 4 is the sticky rice group, 5 and 6 are the oily
						// group, 3 and 7 are the porridge group. Names are joined with "." as they
						// are added.
						if(cb.getLevel().equals("4")){
							isEatNianmi=true;
							nianmi=nianmi+cb.getName()+".";
						}
						if(cb.getLevel().equals("6")){
							isEatYouDa=true;
							youda=youda+cb.getName()+".";
						}
						if(cb.getLevel().equals("5")){
							isEatYouDa=true;
							youda=youda+cb.getName()+".";
						}
						if(cb.getLevel().equals("3")){
							isEatZhouhu=true;
							zhouhu=zhouhu+cb.getName()+".";
						}
						if(cb.getLevel().equals("7")){
							isEatZhouhu=true;
							zhouhu=zhouhu+cb.getName()+".";
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		// Over-eating is judged against the summed upper bound of each entry's recommended range.
		if(allKcal>maxKcal){
			if("AI-00001244".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("早餐主食超量", 1));
				list.remove("1");
			}else if("AI-00001248".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("午餐主食超量",1));
				list.remove("1");
			}else if("AI-00001252".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("晚餐主食超量",1));
				list.remove("1");
			}
		}
		if(isEatNianmi){
			if("AI-00001244".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("早餐吃了【"+nianmi+"】等黏米类主食", 1));
				// The number removed per group differs by meal. Breakfast and dinner remove "3"
				// for sticky rice and "4" for porridge, and lunch swaps them.
				list.remove("3");
			}else if("AI-00001248".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("午餐吃了【"+nianmi+"】等黏米类主食",1));
				list.remove("4");
			}else if("AI-00001252".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【"+nianmi+"】等黏米类主食",1));
				list.remove("3");
			}
		}
		if(isEatYouDa){
			if("AI-00001244".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("早餐吃了【"+youda+"】等油大类主食", 1));
				list.remove("2");
			}else if("AI-00001248".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("午餐吃了【"+youda+"】等油大类主食",1));
				list.remove("2");
			}else if("AI-00001252".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【"+youda+"】等油大类主食",1));
				list.remove("2");
			}
		}
		if(isEatZhouhu){
			if("AI-00001244".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("早餐吃了【"+zhouhu+"】等粥糊类主食", 1));
				list.remove("4");
			}else if("AI-00001248".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("午餐吃了【"+zhouhu+"】等粥糊类主食",1));
				list.remove("3");
			}else if("AI-00001252".equals(codeOfChoose)){
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【"+zhouhu+"】等粥糊类主食",1));
				list.remove("4");
			}
		}
		if(allKcal>maxKcal||isEatNianmi||isEatYouDa||isEatZhouhu){
			stringArrayList.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2));
		}
		// With no time1, or with isStep false, no step tips are produced at all.
		if(time1!=null&&isStep){
			Date timeFirst = DateUtil.parse4(time1);
			Date calendarTime = DateUtil.getTimeByHour(timeFirst, 2);
			int effectStep=0;
			int effectStep1=0;
			if(todayStepSituation!=null&&todayStepSituation.size()>0){
				EffectiveStepData stepData;
				for(int i=0;i<todayStepSituation.size();i++) {
					stepData= todayStepSituation.get(i);
					String time = stepData.getTime();
					String step = stepData.getStep();
					Date date1 = DateUtil.parse4(time);
					// Both windows use strict bounds, so a record exactly at a boundary is not
					// counted. For a meal at 07:00 and a next meal at 12:00, steps after 07:00 and
					// before 09:00 go into effectStep. Steps after 09:00 and before 11:00 go into
					// effectStep1.
					if (date1.after(timeFirst) && date1.before(calendarTime)) {
						effectStep += Integer.parseInt(step);
					}
					if(time2!=null){
						Date lunchDate = DateUtil.parse4(time2);
						Date beforeTime = DateUtil.getTimeByHour(lunchDate, -1);
						// With "23:59" as the next meal time, the second window runs right up to
						// 23:59 instead of stopping an hour earlier.
						if("23:59".equals(time2)){
							beforeTime=lunchDate;
						}
						if (date1.after(calendarTime) && date1.before(beforeTime)) {
							effectStep1 += Integer.parseInt(step);
						}
					}
				}
				int planStep = PlanStep.getPlanStep(context, true);//计划步数
				if(effectStep<planStep){//未完成计划步数 显示
					if("AI-00001244".equals(codeOfChoose)){
						stringArrayList.add(new BloodSugerTipBean("早餐后运动量不足", 1));
						stringArrayList.add(new BloodSugerTipBean("增加早餐后运动量", 2));
						list.remove("13");
					}else if("AI-00001248".equals(codeOfChoose)){
						stringArrayList.add(new BloodSugerTipBean("午餐后运动量不足", 1));
						stringArrayList.add(new BloodSugerTipBean("增加午餐后运动量", 2));
						list.remove("16");
					}else if("AI-00001252".equals(codeOfChoose)){
						stringArrayList.add(new BloodSugerTipBean("晚餐后运动量不足", 1));
						stringArrayList.add(new BloodSugerTipBean("增加晚餐后运动量", 2));
						list.remove("16");
					}
				}
				if(effectStep1==0){
					if("AI-00001244".equals(codeOfChoose)){
						stringArrayList.add(new BloodSugerTipBean("早餐后未运动", 1));
						stringArrayList.add(new BloodSugerTipBean("早餐后1~2小时运动，并养成习惯", 2));
						list.remove("12");
					}else if("AI-00001248".equals(codeOfChoose)){
						stringArrayList.add(new BloodSugerTipBean("午餐后未运动", 1));
						stringArrayList.add(new BloodSugerTipBean("午餐后1~2小时运动，并养成习惯", 2));
						list.remove("15");
					}else if("AI-00001252".equals(codeOfChoose)){
						stringArrayList.add(new BloodSugerTipBean("晚餐后未运动", 1));
						stringArrayList.add(new BloodSugerTipBean("晚餐后1~2小时运动，并养成习惯", 2));
						list.remove("15");
					}
				}

			}
		}
		// The result keeps a trailing comma, e.g. "2,4,5,...,20,".
		String c="";
		for(int i=0;i<list.size();i++){
			c=c+list.get(i)+",";
		}
		tipBean.setTip(c);
		stringArrayList.add(tipBean);
	}

	private void getNightEtc(HashMap<String, String> todayStringHashMap,
			HashMap<String, String> valueByItemCode, HashSet<BloodSugerTipBean> stringArrayList, HashSet<String> stepTip) {
		BloodSugerTipBean tipBean=new BloodSugerTipBean("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15", 4);
		String tip=tipBean.getTip();
		String[] split = tip.split(",");
		ArrayList<String> list=new ArrayList<String>(Arrays.asList(split)) ;
		tipBean.setCode("AI-00001255");
		String s=stapleFoodS[2];
		String timeCode=eatTimes[2];
		Cookbook cb;
		int minW;
		int maxW;
		double allKcal=0;
		double minKcal=0;
		double maxKcal=0;
		String s1 = "";
		String s2 = "";
		boolean isEatzhl=false;
		if(todayStringHashMap!=null){
			s1 = todayStringHashMap.get(s);
		}
		if(valueByItemCode!=null){
			s2 = valueByItemCode.get(timeCode);
		}
		// For dinner, only too little staple food is checked here, unlike the over-limit check in
		// getCommonEtc.
		if(!TextUtils.isEmpty(s1)){
			String[] sfs = s1.split(";");
			for(int i=0;i<sfs.length;i++){
				String[] info = sfs[i].split(",");
				try {
					cb=cookBookDao.getCookBookById((long)Double.parseDouble(info[0]));
					if(cb!=null){
						cb.setRecommendW(Integer.parseInt(info[1]));
						cb.setActualW(Integer.parseInt(info[2]));
						cb.setRecommendRange(info[3]);
						allKcal+=cb.getActualW()/cb.getAllWeight()*cb.getEnergyKcal();
						minW=Integer.parseInt(cb.getRecommendRange().split("-")[0]);
						maxW=Integer.parseInt(cb.getRecommendRange().split("-")[1]);
						minKcal+=minW/cb.getAllWeight()*cb.getEnergyKcal();
						maxKcal+=maxW/cb.getAllWeight()*cb.getEnergyKcal();
						if(cb.getLevel().equals("3")){
							isEatzhl=true;
						}
					}
					
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if(allKcal<minKcal){
				stringArrayList.add(new BloodSugerTipBean("晚餐主食量少", 1));
				list.remove("3");
			}
			if(isEatzhl){
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【粥糊类主食】", 1));
				list.remove("1");
			}
			if(allKcal<minKcal||isEatzhl){
				stringArrayList.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2));
			}
		}
		if(!TextUtils.isEmpty(s2)){
			Date date = DateUtil.parse4(s2);
			int hours = date.getHours();
			// A dinner time at 23:00 or later skips all step checks. getHours reads the device
			// time zone.
			if(hours<=22){
				String s3 = DateUtil.format(new Date());
				Date calendarTime = DateUtil.getTimeByHour(date, 2);
				int t1=0,t2=0,t=0;
				List<EffectiveStepData> stepDatas=new ArrayList<>();
				// Steps are queried for the current date, not for any date passed in.
				try {
					stepDatas = DaoManager.getDao(EffectiveStepDataDao.class, App.getApp()).getQueryByWhere(s3);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				if(stepDatas!=null&&stepDatas.size()>0){
					for(int i=0;i<stepDatas.size();i++) {
						EffectiveStepData stepData = stepDatas.get(i);
						String times = stepData.getTimes();
						String step = stepData.getStep();
						Date date1 = DateUtil.parse4(stepData.getTime());
						Date date2 = DateUtil.parse4("23:59");
						// t sums steps logged after dinner plus 2 hours and before 23:59. t1 and
						// t2 sum the doubled times and the steps between dinner and dinner plus 2
						// hours.
						if (date1.after(calendarTime) && date1.before(date2)) {
							t += Integer.parseInt(stepData.getStep());
						}
						if(date1.before(calendarTime)&&date1.after(date)){
							t1 += Integer.parseInt(times) * 2;
							t2 += Integer.parseInt(step);
						}
					}
					if (t1 >60||t2>7500) {
						list.remove("11");
						stringArrayList.add(new BloodSugerTipBean("晚餐后运动超过【1小时、7500步】", 1));
						stringArrayList.add(new BloodSugerTipBean("减少晚餐后运动量！", 2));
					}
					if(t>0){
						// This removes by position, index 10, not by the value "11". In an
						// untouched list, index 10 holds "11".
						list.remove(10);
						stepTip.add("将运动时间选择在餐后1-2小时！");
						stringArrayList.add(new BloodSugerTipBean("将运动时间选择在餐后1-2小时！", 2));
						stringArrayList.add(new BloodSugerTipBean("晚餐2小时以后仍在运动", 1));
					}
				}
			}
		}
		String c="";
		for(int i=0;i<list.size();i++){
			c=c+list.get(i)+",";
		}
		tipBean.setTip(c);
		stringArrayList.add(tipBean);
	}
}
