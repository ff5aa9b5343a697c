/*
 * Works out, for each daily task short name, a display time window built from today's breakfast,
 * lunch and dinner times, using fixed defaults that the customer archive, the day's last diet
 * record and per-user preferences can override. getTaskPeriod asks getTaskStartTime and
 * getTaskEndTime for the two ends. Most tasks offset a meal by a fixed number of minutes through
 * switchTime. 饮水 and 用药 instead take the next upcoming time from DrinkUtil or MedicationUtil and
 * widen it to five minutes either side. The meal times are loaded once per instance by
 * getTodayDietTimes and kept in timeForTable, so later changes to the stored values are not seen
 * by an existing instance.
 */
package com.pellator.tygj.util.todaytask;

import android.text.TextUtils;
import android.util.Log;

import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.WaterTimeBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.fragment.drink.DrinkUtil;
import com.pellator.tygj.fragment.medication.MedicationUtil;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TaskTimePointUtil {
    /**
     * Lazily filled by getTodayDietTimes and then reused as-is; index 0 breakfast, 1 lunch, 2
     * dinner.
     */
    private String[] timeForTable;  //存储今日饮食时间点的数组（早餐，午餐，晚餐）
    /**
     * Defaults used whenever no stored value exists for a meal, or the lookup throws SQLException.
     */
    private String breakfast = "7:00";
    private String lunch = "11:30";
    private String dinner = "18:00";

    /**
     * 根据时间点 得到任务的时间段
     *
     * @param taskShortName 任务名字
     */
    String getTaskPeriod(String taskShortName) {
        if ("空腹".equals(taskShortName)) {
            Log.i("ss", "df");
        }
        //生成时间
        String taskStartTime = getTaskStartTime(taskShortName);
        // Both ends are computed even for 饮水 and 用药, but only the start is used for those two.
        String taskEndTime = getTaskEndTime(taskShortName);
        String result = "";
        // A missing end time on 饮水 or 用药 does not matter, because their window is derived from the
        // start alone; every other task needs both ends, otherwise the result stays "".
        if ("饮水".equals(taskShortName) && !TextUtils.isEmpty(taskStartTime)) {
            result = getDrinkPeriod(taskStartTime);
        } else if ("用药".equals(taskShortName) && !TextUtils.isEmpty(taskStartTime)) {
            result = getMedicationPeriod(taskStartTime);
        } else if (!TextUtils.isEmpty(taskStartTime) && !TextUtils.isEmpty(taskEndTime)) {
            result = taskStartTime + "~" + taskEndTime;
        }
        return result;
    }

    /**
     * Builds a window from five minutes (300000 ms) before the alarm time to five minutes after
     * it. For example, 8:00 becomes 7:55 and 8:05, joined by "~".
     */
    private String getMedicationPeriod(String taskStartTime) {
        String result = "";
        if (!TextUtils.isEmpty(taskStartTime)) {
            Date startDate = DateUtil.parse4(taskStartTime);
            long time = startDate.getTime();
            long startTime = time - 5 * 60 * 1000;
            long endTime = time + 5 * 60 * 1000;
            String startString = DateUtil.format4(new Date(startTime));
            String endString = DateUtil.format4(new Date(endTime));
            result = startString + "~" + endString;
        }
        return result;
    }

    private String getDrinkPeriod(String timepoint) {
        //如果时间点是空的
        if (TextUtils.isEmpty(timepoint)) {
            // Fixed fallback windows in ascending order, so the first one whose end is not yet
            // past is the next one due.
            String[] drinkTimes = {
                    "6:00~6:30", "9:25~9:35", "10:55~11:05", "11:50~12:00", "12:55~13:05",
                    "13:55~14:05", "14:55~15:05",
                    "16:55~17:05",
                    "18:50~19:00",
                    "20:55~21:05"
            };
            String nowTime = DateUtil.format4(new Date());
            Date nowDate = DateUtil.parse4(nowTime);
            for (String drinkTime : drinkTimes) {
                String[] myDrinkTimes = drinkTime.split("~");
                String temp = myDrinkTimes[1];
                Date tempDate = DateUtil.parse4(temp);
                // An end equal to now still counts as current. For example, at 10:00 the 9:35 end
                // is already past, so "10:55~11:05" is returned.
                if (!nowDate.after(tempDate)) {
                    return drinkTime;
                }
            }
            // Past the last window's end, the last window is still shown rather than nothing.
            return "20:55~21:05";
        }

        // Same ±5 minute widening as getMedicationPeriod.
        long time = DateUtil.parse4(timepoint).getTime();
        long startTime = time - 5 * 60 * 1000;
        long endTime = time + 5 * 60 * 1000;
        String startString = DateUtil.format4(new Date(startTime));
        String endString = DateUtil.format4(new Date(endTime));
        return startString + "~" + endString;
    }

    /**
     * 得到任务的时间点  如果时间点是时间段，则返回开始时间
     *
     * @param taskShortName 任务简写
     */
    public String getTaskStartTime(String taskShortName) {
        // Stays null for 饮水 or 用药 when no time later than now is found; getTaskPeriod then returns
        // "".
        String result = null;
        if ("睡前".equals(taskShortName)) {
            result = "22:00";
        } else if ("夜间".equals(taskShortName)) {
            result = "0:00";
        } else if ("饮水".equals(taskShortName)) {
            DrinkUtil drinkUtil = new DrinkUtil();
            List<WaterTimeBean> drinkTimes = drinkUtil.getDrinkTimes();
            if (drinkTimes != null && drinkTimes.size() != 0) {
                for (int i = 0; i < drinkTimes.size(); i++) {
                    WaterTimeBean bean = drinkTimes.get(i);
                    if (bean != null) {
                        Date date = bean.getDate();
                        // Now is round-tripped through format4/parse4 so that it compares on the
                        // same basis as the stored time points.
                        Date nowHour = DateUtil.parse4(DateUtil.format4(new Date()));
                        // Takes the first entry in list order that lies strictly after now, so the
                        // list order decides which time is "next".
                        if (date != null && nowHour != null && nowHour.before(date)) {
                            return DateUtil.format4(date);
                        }
                    }
                }
            }
        } else if ("用药".equals(taskShortName)) {
            MedicationUtil util = new MedicationUtil();
            ArrayList<Date> times = util.getAllAlarmTime();

            if (times != null && times.size() != 0) {
                for (int i = 0; i < times.size(); i++) {
                    Date myTime = times.get(i);
                    if (myTime != null) {
                        Date nowHour = DateUtil.parse4(DateUtil.format4(new Date()));
                        // Strictly before: an alarm at exactly the current minute is skipped in
                        // favour of the next one.
                        if (nowHour != null && nowHour.before(myTime)) {
                            return DateUtil.format4(myTime);
                        }
                    }
                }
            }
        } else {
            String[] todayDietTimes = getTodayDietTimes();
            result = getTaskStartTime(todayDietTimes, taskShortName);
        }

        return result;
    }

    /**
     * @param dietTimes     一天的饮食时间
     * @param taskShortName 任务简名
     */
    private String getTaskStartTime(String[] dietTimes, String taskShortName) {
        String result = "";
        //早餐时间 午餐时间 晚餐时间
        if (!TextUtils.isEmpty(taskShortName)) {
            Date nowDate = null;
            //得到当前时间
            nowDate = DateUtil.parse4(DateUtil.format4(new Date()));
            Date b_Date = null;
            String b = dietTimes[0];
            if (!TextUtils.isEmpty(b)) {
                b_Date = DateUtil.parse4(b);
            }
            Date l_Date = null;
            String l = dietTimes[1];
            if (!TextUtils.isEmpty(l)) {
                l_Date = DateUtil.parse4(l);
            }
            Date d_Date = null;
            String d = dietTimes[2];
            if (!TextUtils.isEmpty(d)) {
                d_Date = DateUtil.parse4(d);
            }
            Date myDate = null;
            if ("体重".equals(taskShortName)) {
                myDate = switchTime(b_Date, -60);
            } else if ("血压".equals(taskShortName)) {
                myDate = switchTime(b_Date, -45);
            } else if ("空腹".equals(taskShortName)) {
                myDate = switchTime(b_Date, -30);
            } else if ("早餐把关".equals(taskShortName)) {
                myDate = b_Date;
            } else if ("早餐后".equals(taskShortName)) {
                myDate = switchTime(b_Date, 120);
            } else if ("午餐前".equals(taskShortName)) {
                myDate = switchTime(l_Date, -60);
            } else if ("午餐把关".equals(taskShortName)) {
                myDate = l_Date;
            } else if ("午餐后".equals(taskShortName)) {
                myDate = switchTime(l_Date, 120);
            } else if ("晚餐前".equals(taskShortName)) {
                myDate = switchTime(d_Date, -60);
            } else if ("晚餐把关".equals(taskShortName)) {
                myDate = d_Date;
            } else if ("晚餐后".equals(taskShortName)) {
                myDate = switchTime(d_Date, 120);
            } else if ("副食指导".equals(taskShortName)) {
                myDate = switchTime(d_Date, 210);
            } else if ("运动".equals(taskShortName)) {
                // 运动 and 加餐 follow whichever meal period now falls in: before lunch they key off
                // breakfast, before dinner off lunch, otherwise off dinner.
                if (nowDate.before(l_Date)) {
                    myDate = switchTime(b_Date, 60);
                } else if (nowDate.before(d_Date)) {
                    myDate = switchTime(l_Date, 60);
                } else {
                    myDate = switchTime(d_Date, 60);
                }
            } else if ("加餐".equals(taskShortName)) {
                if (nowDate.before(l_Date)) {
                    myDate = switchTime(b_Date, 180);
                } else if (nowDate.before(d_Date)) {
                    myDate = switchTime(l_Date, 180);
                } else {
                    myDate = switchTime(d_Date, 180);
                }
            }
            // myDate is null when no name matched or switchTime received a missing meal; both
            // cases leave "".
            if (myDate != null) {
                result = DateUtil.format4(myDate);
            }
        }
        return result;
    }

    /**
     * 得到任务的结束时间
     *
     * @param taskShortName 任务简写
     */
    String getTaskEndTime(String taskShortName) {
        String result = null;
        // 睡前 and 夜间 have fixed windows, 22:00~23:59 and 0:00~3:00, that do not depend on meals.
        if ("睡前".equals(taskShortName)) {
            result = "23:59";
        } else if ("夜间".equals(taskShortName)) {
            result = "3:00";
        } else {
            String[] todayDietTimes = getTodayDietTimes();
            // Any name without an end here yields "", including 饮水 and 用药, whose windows
            // getTaskPeriod builds from the start time instead.
            result = getTaskEndTime(todayDietTimes, taskShortName);
        }
        return result;
    }

    /**
     * The end-side counterpart of getTaskStartTime(String[], String), with the same meal
     * selection. Each end pairs with the start offset there. For example, with breakfast at 7:00,
     * 体重 spans 6:00~6:15 and 早餐后 spans 9:00~10:00. For 加餐 the lunch window is 180~240 minutes,
     * while the breakfast and dinner windows are 180~210.
     */
    private String getTaskEndTime(String[] dietTimes, String taskShortName) {
        String result = "";
        //早餐时间 午餐时间 晚餐时间
        if (!TextUtils.isEmpty(taskShortName)) {
            Date nowDate = null;
            //得到当前时间
            nowDate = DateUtil.parse4(DateUtil.format4(new Date()));
            Date b_Date = null;
            String b = dietTimes[0];
            if (!TextUtils.isEmpty(b)) {
                b_Date = DateUtil.parse4(b);
            }
            Date l_Date = null;
            String l = dietTimes[1];
            if (!TextUtils.isEmpty(l)) {
                l_Date = DateUtil.parse4(l);
            }
            Date d_Date = null;
            String d = dietTimes[2];
            if (!TextUtils.isEmpty(d)) {
                d_Date = DateUtil.parse4(d);
            }
            Date myEndDate = null;
            if ("体重".equals(taskShortName)) {
                myEndDate = switchTime(b_Date, -45);
            } else if ("血压".equals(taskShortName)) {
                myEndDate = switchTime(b_Date, -30);
            } else if ("空腹".equals(taskShortName)) {
                myEndDate = b_Date;
            } else if ("早餐把关".equals(taskShortName)) {
                myEndDate = switchTime(b_Date, 60);
            } else if ("早餐后".equals(taskShortName)) {
                myEndDate = switchTime(b_Date, 180);
            } else if ("午餐前".equals(taskShortName)) {
                myEndDate = switchTime(l_Date, -30);
            } else if ("午餐把关".equals(taskShortName)) {
                myEndDate = switchTime(l_Date, 60);
            } else if ("午餐后".equals(taskShortName)) {
                myEndDate = switchTime(l_Date, 150);
            } else if ("晚餐前".equals(taskShortName)) {
                myEndDate = d_Date;
            } else if ("晚餐把关".equals(taskShortName)) {
                myEndDate = switchTime(d_Date, 60);
            } else if ("晚餐后".equals(taskShortName)) {
                myEndDate = switchTime(d_Date, 180);
            } else if ("副食指导".equals(taskShortName)) {
                myEndDate = switchTime(d_Date, 240);
            } else if ("运动".equals(taskShortName)) {
                if (nowDate.before(l_Date)) {
                    myEndDate = switchTime(b_Date, 120);
                } else if (nowDate.before(d_Date)) {
                    myEndDate = switchTime(l_Date, 120);
                } else {
                    myEndDate = switchTime(d_Date, 120);
                }
            } else if ("加餐".equals(taskShortName)) {
                if (nowDate.before(l_Date)) {
                    myEndDate = switchTime(b_Date, 210);
                } else if (nowDate.before(d_Date)) {
                    myEndDate = switchTime(l_Date, 240);
                } else {
                    myEndDate = switchTime(d_Date, 210);
                }
            }
            if (myEndDate != null) {
                result = DateUtil.format4(myEndDate);
            }
        }
        return result;
    }

    /**
     * 分钟加减的功能
     *
     * @param date   要加减的时间
     * @param minute 加或者减多少
     */
    private Date switchTime(Date date, int minute) {
        if (date == null) {
            return null;
        }
        return DateUtil.getTimeByMinute(date, minute);
    }

    /**
     * 得到今日的餐时
     */
    public String[] getTodayDietTimes() {
        // Computed only on the first call for this instance; callers that need fresh values must
        // create a new TaskTimePointUtil.
        if (timeForTable == null) {
            timeForTable = getOneDayDietTimes(new Date());
        }
        return timeForTable;
    }

    /**
     * Returns the three meal times from defaults overlaid with archive values only, without the
     * day's diet-record override that getOneDayDietTimes applies.
     */
    public String[] getOneDayDietTimesOnly(Date date) {
        String[] timeArray = new String[3];
        timeArray[0] = breakfast;
        timeArray[1] = lunch;
        timeArray[2] = dinner;
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        if (valueOldDao != null) {
            try {
                String[] itemCodeForTimes = {"AI-00001137", "AI-00001138", "AI-00001139"};
                HashMap<String, String> timesMap = valueOldDao.getValueByItemCode(itemCodeForTimes);
                if (timesMap != null) {
                    for (int i = 0; i < itemCodeForTimes.length; i++) {
                        // Each item code fills the slot at the same index; an absent or empty
                        // value keeps that slot's default.
                        String dietTime = timesMap.get(itemCodeForTimes[i]);
                        if (!TextUtils.isEmpty(dietTime)) {
                            timeArray[i] = dietTime;
                        }
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return timeArray;
    }

    /**
     * 得到一天的饮食时间点
     *
     * @param date 那一天
     * @return 饮食时间点的数组（早餐，午餐，晚餐）
     */
    public String[] getOneDayDietTimes(Date date) {
        //时间的默认值
        String[] timeArray = new String[3];
        //早餐时间
        timeArray[0] = breakfast;
        //午餐时间
        timeArray[1] = lunch;
        //晚餐时间
        timeArray[2] = dinner;
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        if (valueOldDao != null) {
            try {
                String[] itemCodeForTimes = {"AI-00001137", "AI-00001138", "AI-00001139"};
                HashMap<String, String> timesMap = valueOldDao.getValueByItemCode(itemCodeForTimes);
                if (timesMap != null) {
                    for (int i = 0; i < itemCodeForTimes.length; i++) {
                        String dietTime = timesMap.get(itemCodeForTimes[i]);
                        if (!TextUtils.isEmpty(dietTime)) {
                            timeArray[i] = dietTime;
                        }
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // The day range runs from 00:00:00.000 to 23:59:59.999 of the given date, so only
            // records from that calendar day can override.
            String beginTime;
            String endTime;
            HashMap<String, CustArchiveValueOld> dietMap = null;

            String[] itemCodeForDiets = {"AI-00001236", "AI-00001237", "AI-00001238"};

            try {
                String today = DateUtil.format(date);
                beginTime = today + " 00:00:00.000";
                endTime = today + " 23:59:59.999";
                dietMap = valueOldDao.getLastBeanBetweenDate(beginTime, endTime, itemCodeForDiets);
            } catch (SQLException e) {
                e.printStackTrace();
            }

            if (dietMap != null) {
                SharedPreferencesUtils preferencesUtils = new SharedPreferencesUtils(App.mApp.getApplicationContext());
                //读取用户记录方式的缓存
                String typeKey = App.getUserId_2() + DateUtil.format(date) + "录入类型";
                String bTypeKey = typeKey + 0;
                String bType = (String) preferencesUtils.getParam(bTypeKey, "");
                String lTypeKey = typeKey + 1;
                String lType = (String) preferencesUtils.getParam(lTypeKey, "");
                String dTypeKey = typeKey + 2;
                String dType = (String) preferencesUtils.getParam(dTypeKey, "");
                for (int i = 0; i < itemCodeForDiets.length; i++) {
                    CustArchiveValueOld valueOld = dietMap.get(itemCodeForDiets[i]);
                    if (valueOld != null) {
                        Date measureDate = valueOld.getMeasureDate();
                        if (measureDate != null) {

                            // Keeps only the time-of-day part of the measure date, which matches
                            // the form of the other entries in timeForTable.
                            measureDate = DateUtil.parse4(DateUtil.format4(measureDate));
                            //根据记录类型，显示不同的时间点
                            if ("AI-00001236".equals(itemCodeForDiets[i])
                                    && "1".equals(bType)) {
                                continue;
                            }

                            if ("AI-00001237".equals(itemCodeForDiets[i])
                                    && "1".equals(lType)) {
                                continue;
                            }

                            if ("AI-00001238".equals(itemCodeForDiets[i])
                                    && "1".equals(dType)) {
                                continue;
                            }

                            String timeFormat = DateUtil.format4(measureDate);
                            if (!TextUtils.isEmpty(timeFormat)) {
                                timeArray[i] = timeFormat;
                            }
                        }
                    }
                }
            }
        }

        return timeArray;

    }

    /**
     * 判断当前的这天，用户是否有改动餐时
     */
    public String[] getChangedDietTimes() {
        String[] keyArray = {"早餐把关时间", "午餐把关时间", "晚餐把关时间"};
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(App.mApp.getApplicationContext());
        String[] changedDietTimes = new String[3];
        for (int i = 0; i < keyArray.length; i++) {
            String typeKey = keyArray[i];
            String prefix = App.getUserId_2() + "";
            String key = prefix + typeKey;
            String defaultStr = "";
            String dataStr = (String) sharedPreferencesUtils.getParam(key, defaultStr);
            if (!TextUtils.isEmpty(dataStr)) {
                // Both sides are formatted with DateUtil.format, so the comparison is by calendar
                // day and ignores the time.
                String today = DateUtil.format(DateUtil.parse5(dataStr));
                String todayBracket = DateUtil.format(new Date());
                //如果获取到的是今天
                if (today.equals(todayBracket)) {
                    //取出具体的时间
                    String timeStr = DateUtil.format4(DateUtil.parse5(dataStr));
                    changedDietTimes[i] = timeStr;
                }
            }
        }
        return changedDietTimes;
    }
}
