package com.pellator.tygj.util;

import android.content.Context;
import com.pellator.tygj.bean.BloodSugerTipBean;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.stepfunction.step.pojo.EffectiveStepData;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class BloodSugarAnalyzeUtil {
	private Context context;
	private final CookBookDao cookBookDao;

    /**
     * 对当天晚餐的数据进行分析
     */
    private void getSleepEtc(String foodInfo, String dinnerEatTime, HashSet<BloodSugerTipBean> stringArrayList, List<EffectiveStepData> todayStepSituation, HashSet<String> stepTip,String codeofChoose) {
        BloodSugerTipBean tipBean = new BloodSugerTipBean("",4);

        if ("AI-00001242".equals(codeofChoose)) {
            tipBean.setTip("1,2,3,4,5,6,7,8,9,10,11,12," +
            		"13,14,15,16,17,18,19,20,21," +
            		"23,24,25,26,27,28,29,30,31," +
            		"32,33,34,35");
        } else if ("x2".equals(codeofChoose)) {
        	// The list above is picked while the code is still "x2". From here on it is handled as
        	// "AI-00001242", so the removals below use the AI-00001242 numbers, and the bean is
        	// stored under that code.
        	codeofChoose="AI-00001242";
            tipBean.setTip("13,14,15,16,17,18,19,20,21," +
            		"23,24,25,26,27,28,29,30,31," +
            		"32,33,34,35,36");
        } else {
            tipBean.setTip("1,2,3,4,5,6,7,8,9," +
                    "11,12,13,14,15,16,17,18,19," +
                    "20,21,22,23");
        }
        // Each detected problem removes its number from this list. The numbers left over are
        // written back into the type-4 bean at the end.
        String tip = tipBean.getTip();
        String[] split = tip.split(",");
        ArrayList<String> list = new ArrayList<String>(Arrays.asList(split));
        tipBean.setCode(codeofChoose);
        // 总能量
        double allKcal = 0;
        // 小值
        double minKcal = 0;
        // 大值
        double maxKcal = 0;

        boolean isEatNianmi = false;
        boolean isEatYouDa = false;

        if (foodInfo!=null) {
            // Entries are separated by ";" and each one reads "id,recommendW,actualW,min-max".
            // Only SQLException is caught, so a short entry or a non-numeric field throws out of
            // the method.
            String[] sfs = foodInfo.split(";");
            for (int i = 0; i < sfs.length; i++) {
                String[] info = sfs[i].split(",");
                try {
                    // The id is parsed as a double and then truncated to long, so "12.0" looks up
                    // recipe 12.
                    Cookbook cb=cookBookDao.getCookBookById((long) Double.parseDouble(info[0]));
					if (cb!=null) {
                            cb.setRecommendW(Integer.parseInt(info[1]));
                            cb.setActualW(Integer.parseInt(info[2]));
                            cb.setRecommendRange(info[3]);
                            // Energy scales with the weight eaten. For example, 200 eaten of a
                            // recipe weighing 100 with 150 kcal adds 300 kcal. maxKcal below
                            // scales the top of the recommended range the same way.
                            allKcal += (cb.getActualW() / cb.getAllWeight()) * cb.getEnergyKcal();
                            int minW = Integer.parseInt(cb.getRecommendRange().split("-")[0]);
                            int maxW = Integer.parseInt(cb.getRecommendRange().split("-")[1]);
                            minKcal += (minW / cb.getAllWeight()) * cb.getEnergyKcal();
                            maxKcal += (maxW / cb.getAllWeight()) * cb.getEnergyKcal();
                            if (cb.getLevel().equals("4")) {
                                isEatNianmi = true;
                            }
                            if (cb.getLevel().equals("6")) {
                                isEatYouDa = true;
                            }
                        }
                } catch (SQLException e) {
					e.printStackTrace();
				}
            }
            // Flags only when the total is strictly above the top of the range, so a total equal
            // to it adds no tip.
            if (allKcal > maxKcal) {
				stringArrayList.add(new BloodSugerTipBean("晚餐主食超量",1));
                if ("AI-00001242".equals(codeofChoose)) {
                	list.remove("13");
                } else {
                	list.remove("1");
				}
            }
			if (isEatNianmi) {
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【黏米类主食】",1));
                if ("AI-00001242".equals(codeofChoose)) {
                	list.remove("15");
                } else {
                	list.remove("3");
				}
			}
			if (isEatYouDa) {
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【油饼、炒饭、汉堡等高热量，油大主食】",1));
                if ("AI-00001242".equals(codeofChoose)) {
                	list.remove("14");
                } else {
                	list.remove("2");
				}
			}
			// A single advice tip (type 2) is added however many of the three findings hold.
			if (allKcal>maxKcal||isEatNianmi||isEatYouDa) {
				stringArrayList.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！",2));
			}
        }

        // 计算晚餐后步行量
        if (dinnerEatTime != null) {
            Date dinnerDate = DateUtil.parse4(dinnerEatTime);//晚餐时间
            // Window one runs from dinnerDate to this time, window two from this time to 23:59.
            // Both use strict after/before, so a record exactly on a boundary counts in neither.
            Date calendarTime = DateUtil.getTimeByHour(dinnerDate, 2);
            // With no dinner time or no step records, no step tips are added and numbers 27/26 (or
            // 16/15) stay in the list.
            if (todayStepSituation != null && todayStepSituation.size() > 0) {
                int effectStep = 0;
                int effectStep1 = 0;
                for (int i = 0; i < todayStepSituation.size(); i++) {
                    EffectiveStepData stepData = todayStepSituation.get(i);
                    String time = stepData.getTime();
                    stepData.getTimes();
                    String thisStep = stepData.getStep();
                    Date date1 = DateUtil.parse4(time);
                    if (date1.after(dinnerDate) && date1.before(calendarTime)) {
                        int thisStepCount = Integer.parseInt(thisStep);
                        effectStep += thisStepCount;
                    }
                    Date date24 = DateUtil.parse4("23:59");
                    if (date1.after(calendarTime) && date1.before(date24)) {
                        int thisStepCount = Integer.parseInt(thisStep);
                        effectStep1 += thisStepCount;
                    }
                }
                int planStep = PlanStep.getPlanStep(context, true);
				if (effectStep < planStep) {
					if ("AI-00001242".equals(codeofChoose)) {
						list.remove("27");
					} else {
						list.remove("16");
					}
					stringArrayList.add(new BloodSugerTipBean("晚餐后运动量不足",1));
					stringArrayList.add(new BloodSugerTipBean("增加晚餐后运动量",2));
				}
                // No steps at all in the later window counts as not exercising after dinner. The
                // same advice also goes into stepTip, with "！" added.
                if (effectStep1 == 0) {
					if ("AI-00001242".equals(codeofChoose)) {
						list.remove("26");
					} else {
						list.remove("15");
					}
                	stringArrayList.add(new BloodSugerTipBean("晚餐后未运动",1));
                    stringArrayList.add(new BloodSugerTipBean("晚餐后1~2小时运动，并养成习惯",2));
                    stepTip.add("晚餐后1~2小时运动，并养成习惯！");
                }
            }
        }
        // Joins the remaining numbers with a trailing comma, so ["1","2"] becomes "1,2,".
        String c="";
        for (int i = 0; i < list.size(); i++) {
        	c+=list.get(i)+",";
		}
        tipBean.setTip(c);
        stringArrayList.add(tipBean);
    }
    
    /**
     * 睡眠型血糖偏高的晚餐主食分析
     */
    private void getSleepHighEtc(String foodInfo, HashSet<BloodSugerTipBean> stringArrayList,String codeOfChoose) {
        BloodSugerTipBean tipBean = new BloodSugerTipBean("",4);
        if ("AI-00001242".equals(codeOfChoose)) {
            tipBean.setTip("1,2,3,4,5,6,7,8,9,10,11,12," +
            		"13,14,15,16,17," +
            		"18,19,20,21,23,24," +
            		"25,26,27,28,29,30,31," +
            		"32,33,34,35");
        } else if ("x2".equals(codeOfChoose)) {
        	// Same "x2" remapping as in getSleepEtc: the AI-00001242 numbers are used for the
        	// removals and for the bean code.
        	codeOfChoose="AI-00001242";
            tipBean.setTip("13,14,15,16,17,"
            		+ "18,19,20,21,23,24,"
            		+ "25,26,27,28,29,30,31,"
            		+ "32,33,34,35,36");
        } else {
            tipBean.setTip("1,2,3,4,5,6,7,8,9," +
                    "11,12,13,14,15,16,17,18,19," +
                    "20,21,22,23");
        }
        String tip = tipBean.getTip();
        String[] split = tip.split(",");
        ArrayList<String> list = new ArrayList<String>(Arrays.asList(split));
        tipBean.setCode(codeOfChoose);
        // 总能量
        double allKcal = 0;
        // 小值
        double minKcal = 0;
        // 大值
        double maxKcal = 0;

        boolean isEatNianmi = false;
        boolean isEatYouDa = false;

        if (foodInfo!=null) {
            String[] sfs = foodInfo.split(";");
            for (int i = 0; i < sfs.length; i++) {
                String[] info = sfs[i].split(",");
                try {
                    Cookbook cb=cookBookDao.getCookBookById((long) Double.parseDouble(info[0]));
					if (cb!=null) {
                            cb.setRecommendW(Integer.parseInt(info[1]));
                            cb.setActualW(Integer.parseInt(info[2]));
                            cb.setRecommendRange(info[3]);
                            allKcal += (cb.getActualW() / cb.getAllWeight()) * cb.getEnergyKcal();
                            int minW = Integer.parseInt(cb.getRecommendRange().split("-")[0]);
                            int maxW = Integer.parseInt(cb.getRecommendRange().split("-")[1]);
                            minKcal += (minW / cb.getAllWeight()) * cb.getEnergyKcal();
                            maxKcal += (maxW / cb.getAllWeight()) * cb.getEnergyKcal();
                            if (cb.getLevel().equals("4")) {
                                isEatNianmi = true;
                            }
                            if (cb.getLevel().equals("6")) {
                                isEatYouDa = true;
                            }
                        }
                } catch (SQLException e) {
					e.printStackTrace();
				}
            }
            if (allKcal > maxKcal) {
				stringArrayList.add(new BloodSugerTipBean("晚餐主食超量",1));
                if ("AI-00001242".equals(codeOfChoose)) {
                	list.remove("13");
                } else {
                	list.remove("1");
				}
            }
			if (isEatNianmi) {
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【黏米类主食】",1));
                if ("AI-00001242".equals(codeOfChoose)) {
                	list.remove("15");
                } else {
                	list.remove("3");
				}
			}
			if (isEatYouDa) {
				stringArrayList.add(new BloodSugerTipBean("晚餐吃了【油饼、炒饭、汉堡等高热量，油大主食】",1));
                if ("AI-00001242".equals(codeOfChoose)) {
                	list.remove("14");
                } else {
                	list.remove("2");
				}
			}
			if (allKcal>maxKcal||isEatNianmi||isEatYouDa) {
				stringArrayList.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！",2));
			}
        }
        String c="";
        for (int i = 0; i < list.size(); i++) {
        	c+=list.get(i)+",";
		}
        tipBean.setTip(c);
        stringArrayList.add(tipBean);
    }

    /**
     * 早餐或午餐后血糖偏高的主食分析
     */
    private void getLunchHighOfFoodEtc(String foodInfo, HashSet<BloodSugerTipBean> stringArrayList,String codeOfChoose) {
        BloodSugerTipBean tipBean = new BloodSugerTipBean("",4);
        // Only AI-00001246 (breakfast) and AI-00001250 (lunch) get a number list here.
        if ("AI-00001246".equals(codeOfChoose)) {
        	tipBean.setTip("1,2,3,4,5,6,7,8,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24");
        } else if ("AI-00001250".equals(codeOfChoose)) {
        	tipBean.setTip("1,2,3,4,5,6,7,8,9,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25");
        }
        String tip = tipBean.getTip();
        String[] split = tip.split(",");
        ArrayList<String> list = new ArrayList<String>(Arrays.asList(split));
        tipBean.setCode(codeOfChoose);
        // 总能量
        double allKcal = 0;
        // 小值
        double minKcal = 0;
        // 大值
        double maxKcal = 0;

        boolean isEatNianmi = false;
        boolean isEatYouDa = false;

        if (foodInfo!=null) {
            String[] sfs = foodInfo.split(";");
            for (int i = 0; i < sfs.length; i++) {
                String[] info = sfs[i].split(",");
                try {
                    Cookbook cb=cookBookDao.getCookBookById((long) Double.parseDouble(info[0]));
					if (cb!=null) {
                            cb.setRecommendW(Integer.parseInt(info[1]));
                            cb.setActualW(Integer.parseInt(info[2]));
                            cb.setRecommendRange(info[3]);
                            allKcal += (cb.getActualW() / cb.getAllWeight()) * cb.getEnergyKcal();
                            int minW = Integer.parseInt(cb.getRecommendRange().split("-")[0]);
                            int maxW = Integer.parseInt(cb.getRecommendRange().split("-")[1]);
                            minKcal += (minW / cb.getAllWeight()) * cb.getEnergyKcal();
                            maxKcal += (maxW / cb.getAllWeight()) * cb.getEnergyKcal();
                            if (cb.getLevel().equals("4")) {
                                isEatNianmi = true;
                            }
                            if (cb.getLevel().equals("6")) {
                                isEatYouDa = true;
                            }
                        }
                } catch (SQLException e) {
					e.printStackTrace();
				}
            }
        }
        // These checks sit outside the foodInfo null check. When foodInfo is null, both totals
        // stay 0 and both flags stay false, so nothing is added.
        if (allKcal > maxKcal) {
        	if ("AI-00001246".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("早餐主食超量",1));
            	list.remove("1");
        	} else if ("AI-00001250".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("午餐主食超量",1));
	        	list.remove("1");
			}
        }
		if (isEatNianmi) {
        	if ("AI-00001246".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("早餐吃了【黏米类主食】",1));
            	// For breakfast, sticky rice maps to 2 and greasy staple food to 3. For lunch the
            	// mapping is reversed (3 and 2).
            	list.remove("2");
        	} else if ("AI-00001250".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("午餐吃了【黏米类主食】",1));
	            list.remove("3");
			}
		}
		if (isEatYouDa) {
        	if ("AI-00001246".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("早餐吃了【油饼、炒饭、汉堡等高热量，油大主食】",1));
	            list.remove("3");
        	} else if ("AI-00001250".equals(codeOfChoose)) {
				stringArrayList.add(new BloodSugerTipBean("午餐吃了【油饼、炒饭、汉堡等高热量，油大主食】",1));
            	list.remove("2");
			}
		}
		if (allKcal>maxKcal||isEatNianmi||isEatYouDa) {
			stringArrayList.add(new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！",2));
		}
        String c="";
        for (int i = 0; i < list.size(); i++) {
        	c+=list.get(i)+",";
		}
        tipBean.setTip(c);
        stringArrayList.add(tipBean);
    }

}
