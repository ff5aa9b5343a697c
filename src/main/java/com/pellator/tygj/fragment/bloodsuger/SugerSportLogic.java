/*
 * Judges, for one day, whether a person's walking around each meal met the rules of a blood-sugar
 * exercise assessment. Each public method answers one yes/no question for breakfast (早), lunch (午)
 * or dinner (晚). Every check first settles a meal time from three sources in order: the day's
 * staple-food record map, then the cached archive values, then a fixed default. It then builds a
 * timestamp on the assessed date and asks BloodSugerModel for the step total in a window around
 * that time. Some checks add that meal's manual replacement steps and compare against a plan
 * value, the 7500 cap or a 3000 threshold. Call setToday before the checks to assess a day other
 * than the one current at construction.
 */
package com.pellator.tygj.fragment.bloodsuger;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.util.OtherStepUtil;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.Date;
import java.util.HashMap;

/**
 * 血糖运动评估判断
 */
public class SugerSportLogic {

    /**
     * 餐后统计步数的小时数
     */
    private int StartTavail = 2;

    /**
     * 有效步数上限
     */
    private final int StepTodayEffe = 7500;

    /**
     * 早餐起始时间code
     */
    private String mornEatTimeCode = "AI-00001137";
    /**
     * 午餐开始时间code
     */
    private String noonEatTimeCode = "AI-00001138";
    /**
     * 晚餐开始时间code
     */
    private String dinnerEatTimeCode = "AI-00001139";

    /**
     * 早餐主食
     */
    private String stapleMcode = "AI-00001236";
    /**
     * 午餐主食
     */
    private String stapleNcode = "AI-00001237";
    /**
     * 晚餐主食
     */
    private String stapleDcode = "AI-00001238";

    /**
     * Manual replacement steps per meal, read at index 0 for breakfast, 1 for lunch and 2 for
     * dinner. It is filled once in the constructor and never refreshed, so setToday does not
     * change it. Every read first checks the length, so a null or short array just means zero
     * manual steps.
     */
    private int[] convertStepArr = null;

    /**
     * Day being assessed; it starts as the moment of construction. Field initializers run top to
     * bottom, so date and bloodSugerModel must stay declared above threeMealChecksDate, which
     * reads both.
     */
    private Date date = new Date();// 默认系统时间
    /**
     * Source of the meal map and of every step total, via getAllStepData over a start and an end
     * Date.
     */
    private BloodSugerModel bloodSugerModel = new BloodSugerModel();
    /**
     * Archive values loaded once when the object is built. The meal-start codes are looked up here
     * as the second fallback for a meal time, and setToday does not reload it.
     */
    private HashMap<String, String> strValuesAllCache = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp().getApplicationContext()).getStrValuesAllCache();
    /**
     * Map from staple-food codes to the time each staple was recorded on the date. The checks
     * append ':00.000' to these values, so they are expected in hour:minute form. This map is the
     * first source tried for every meal time.
     */
    private HashMap<String, String> threeMealChecksDate = bloodSugerModel.getThreeMealChecksDate(date);

    /**
     * The manual step array is computed here once; every later check reuses it for every meal and
     * any date set afterwards.
     */
    public SugerSportLogic() {
        //计算转换为有效步数
        convertStepArr = new OtherStepUtil().convertStepArr(App.getApp());
    }

    /**
     * Sets the day to assess; call it before the checks, since each one builds its timestamps from
     * date and threeMealChecksDate.
     */
    public void setToday(Date date) {
        this.date = date;
        // The date and the meal map must change together. Without this refresh the checks would
        // build timestamps on the new day from staple times recorded on the old one.
        threeMealChecksDate = bloodSugerModel.getThreeMealChecksDate(date);
    }

	/*
     * ####################以下为主食及运动评估方法####################################
	 */

    /**
     * 运动步数不足（主食后2小时 可信有效步数+手工置换步数<计划步数）
     */
    public boolean insufficientStep(String type, int[] planSteps) {
        // planSteps must hold an entry at the meal's index (0, 1 or 2), or the read below throws;
        // the other entries are not used.
        boolean result = false;
        int planStep = 0; // 早中晚餐时计划运动步数
        int xcStep = 0; // 早中晚餐时手工置换运动步数
        String mealStartTime = "";// 一餐开始时间

        // Meal time falls back in three steps: the staple recorded on the day, then the cached
        // meal start time, then a fixed hour. The same order repeats for every meal in every
        // check, so a change to one fallback has to be made in all of them.
        if ("早".equals(type)) {
            // 判断当前是否有主食，如果有则用此时间作为早餐第一口饭时间
            mealStartTime = threeMealChecksDate.get(stapleMcode);
            // 否则取缓存中早餐开始时间
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = strValuesAllCache.get(mornEatTimeCode);
            }
            // 如果还没有，取默认时间 早7点
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = "07:00";
            }
            planStep = planSteps[0];
            if (convertStepArr != null && convertStepArr.length > 0) {
                xcStep = convertStepArr[0];
            }

        } else if ("午".equals(type)) {
            mealStartTime = threeMealChecksDate.get(stapleNcode);
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = strValuesAllCache.get(noonEatTimeCode);
            }
            // 如果还没有，取默认时间 中12点
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = "12:00";
            }
            planStep = planSteps[1];
            if (convertStepArr != null && convertStepArr.length > 1) {
                xcStep = convertStepArr[1];
            }

        } else if ("晚".equals(type)) {
            mealStartTime = threeMealChecksDate.get(stapleDcode);
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = strValuesAllCache.get(dinnerEatTimeCode);
            }
            // 如果还没有，取默认时间 晚18点
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = "18:00";
            }
            planStep = planSteps[2];
            if (convertStepArr != null && convertStepArr.length > 2) {
                xcStep = convertStepArr[2];
            }

        }
        // Each matched branch ends with a non-empty time because of the defaults. This test is
        // false only when type is none of 早, 午, 晚, which is how an unknown type yields false.
        if (!TextUtils.isEmpty(mealStartTime)) {

            String today = DateUtil.format(date);
            // For a meal time of 07:30 this is the formatted day followed by ' 07:30:00.000',
            // which parse14 turns into the meal start.
            String startStr = today + " " + mealStartTime + ":00.000";
            Date startTime = DateUtil.parse14(startStr);
            // 餐后2小时作为结束时间
            Date endTime = DateUtil.getTimeByHour(startTime, StartTavail);
            // Counts steps from the meal start to StartTavail hours later, which is 2, so
            // breakfast at 07:30 counts 07:30 to 09:30.
            int curHourStep = bloodSugerModel.getAllStepData(startTime, endTime);
            // Example: 1200 counted plus 300 manual against a plan of 2000 gives 1500 < 2000, so
            // the result is true.
            if ((curHourStep + xcStep) < planStep) {
                result = true;
            }

        }
        return result;
    }

    /**
     * 运动步数恰好（主食后2小时 可信有效步数+手工置换步数=计划步数）
     */
    public boolean isequalPlanStep(String type, int[] planSteps) {
        // Uses the same meal-time lookup and two-hour window as insufficientStep; only the
        // comparison at the end differs.
        boolean result = false;
        int planStep = 0; // 早中晚餐时计划运动步数
        int xcStep = 0; // 早中晚餐时手工置换运动步数
        String mealStartTime = "";// 一餐开始时间

        if ("早".equals(type)) {
            // 判断当前是否有主食，如果有则用此时间作为早餐第一口饭时间
            mealStartTime = threeMealChecksDate.get(stapleMcode);
            // 否则取缓存中早餐开始时间
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = strValuesAllCache.get(mornEatTimeCode);
            }
            // 如果还没有，取默认时间 早7点
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = "07:00";
            }
            planStep = planSteps[0];
            if (convertStepArr != null && convertStepArr.length > 0) {
                xcStep = convertStepArr[0];
            }

        } else if ("午".equals(type)) {
            mealStartTime = threeMealChecksDate.get(stapleNcode);
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = strValuesAllCache.get(noonEatTimeCode);
            }
            // 如果还没有，取默认时间 中12点
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = "12:00";
            }
            planStep = planSteps[1];
            if (convertStepArr != null && convertStepArr.length > 1) {
                xcStep = convertStepArr[1];
            }

        } else if ("晚".equals(type)) {
            mealStartTime = threeMealChecksDate.get(stapleDcode);
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = strValuesAllCache.get(dinnerEatTimeCode);
            }
            // 如果还没有，取默认时间 晚18点
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = "18:00";
            }
            planStep = planSteps[2];
            if (convertStepArr != null && convertStepArr.length > 2) {
                xcStep = convertStepArr[2];
            }

        }
        if (!TextUtils.isEmpty(mealStartTime)) {

            String today = DateUtil.format(date);
            String startStr = today + " " + mealStartTime + ":00.000";
            Date startTime = DateUtil.parse14(startStr);
            // 餐后2小时作为结束时间
            Date endTime = DateUtil.getTimeByHour(startTime, StartTavail);
            int curHourStep = bloodSugerModel.getAllStepData(startTime, endTime);
            // The comparison is exact. 1700 counted plus 300 manual against a plan of 2000 is
            // true; 1701 plus 300 is false.
            if ((curHourStep + xcStep) == planStep) {
                result = true;
            }

        }
        return result;
    }

    /**
     * 运动超量（主食后2小时 可信有效步数+手工置换步数> 7500）
     */
    public boolean isOverAmount(String type) {
        // Takes no plan array, because the limit is the fixed cap StepTodayEffe rather than a
        // per-meal plan.
        boolean result = false;
        int xcStep = 0; // 早中晚餐时手工置换运动步数
        String mealStartTime = "";// 一餐开始时间

        if ("早".equals(type)) {
            // 判断当前是否有主食，如果有则用此时间作为早餐第一口饭时间
            mealStartTime = threeMealChecksDate.get(stapleMcode);
            // 否则取缓存中早餐开始时间
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = strValuesAllCache.get(mornEatTimeCode);
            }
            // 如果还没有，取默认时间 早7点
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = "07:00";
            }
            if (convertStepArr != null && convertStepArr.length > 0) {
                xcStep = convertStepArr[0];
            }

        } else if ("午".equals(type)) {
            mealStartTime = threeMealChecksDate.get(stapleNcode);
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = strValuesAllCache.get(noonEatTimeCode);
            }
            // 如果还没有，取默认时间 中12点
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = "12:00";
            }
            if (convertStepArr != null && convertStepArr.length > 1) {
                xcStep = convertStepArr[1];
            }

        } else if ("晚".equals(type)) {
            mealStartTime = threeMealChecksDate.get(stapleDcode);
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = strValuesAllCache.get(dinnerEatTimeCode);
            }
            // 如果还没有，取默认时间 晚18点
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = "18:00";
            }
            if (convertStepArr != null && convertStepArr.length > 2) {
                xcStep = convertStepArr[2];
            }

        }
        if (!TextUtils.isEmpty(mealStartTime)) {

            String today = DateUtil.format(date);
            String startStr = today + " " + mealStartTime + ":00.000";
            Date startTime = DateUtil.parse14(startStr);
            // 餐后2小时作为结束时间
            Date endTime = DateUtil.getTimeByHour(startTime, StartTavail);
            int curHourStep = bloodSugerModel.getAllStepData(startTime, endTime);
            // The total must be strictly above the cap. 7200 counted plus 400 manual is 7600 >
            // 7500, so the result is true; a total of exactly 7500 is false.
            if ((curHourStep + xcStep) > StepTodayEffe) {
                result = true;
            }

        }
        return result;
    }

    /**
     * 运动步数正常（计划步数 < 步数 < 有效步数上限，按主食后2小时计算）
     */
    public boolean isLessStep(String type, int[] planSteps) {
        // True only when the total lies strictly between the plan and the 7500 cap, with both ends
        // excluded.
        boolean result = false;
        int planStep = 0; // 早中晚餐时计划运动步数
        int xcStep = 0; // 早中晚餐时手工置换运动步数
        String mealStartTime = "";// 一餐开始时间

        if ("早".equals(type)) {
            // 判断当前是否有主食，如果有则用此时间作为早餐第一口饭时间
            mealStartTime = threeMealChecksDate.get(stapleMcode);
            // 否则取缓存中早餐开始时间
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = strValuesAllCache.get(mornEatTimeCode);
            }
            // 如果还没有，取默认时间 早7点
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = "07:00";
            }
            planStep = planSteps[0];
            if (convertStepArr != null && convertStepArr.length > 0) {
                xcStep = convertStepArr[0];
            }

        } else if ("午".equals(type)) {
            mealStartTime = threeMealChecksDate.get(stapleNcode);
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = strValuesAllCache.get(noonEatTimeCode);
            }
            // 如果还没有，取默认时间 中12点
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = "12:00";
            }
            planStep = planSteps[1];
            if (convertStepArr != null && convertStepArr.length > 1) {
                xcStep = convertStepArr[1];
            }

        } else if ("晚".equals(type)) {
            mealStartTime = threeMealChecksDate.get(stapleDcode);
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = strValuesAllCache.get(dinnerEatTimeCode);
            }
            // 如果还没有，取默认时间 晚18点
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = "18:00";
            }
            planStep = planSteps[2];
            if (convertStepArr != null && convertStepArr.length > 2) {
                xcStep = convertStepArr[2];
            }

        }
        if (!TextUtils.isEmpty(mealStartTime)) {

            String today = DateUtil.format(date);
            String startStr = today + " " + mealStartTime + ":00.000";
            Date startTime = DateUtil.parse14(startStr);
            // 餐后2小时作为结束时间
            Date endTime = DateUtil.getTimeByHour(startTime, StartTavail);
            int curHourStep = bloodSugerModel.getAllStepData(startTime, endTime);
            // Manual steps are folded into the count before both comparisons. Example: plan 2000,
            // 3000 counted and 500 manual gives 3500, true. A total equal to the plan is caught by
            // isequalPlanStep instead. With a plan below 7500, a total of exactly 7500 makes none
            // of the four plan or cap checks true.
            curHourStep = curHourStep + xcStep;
            if (curHourStep > planStep && curHourStep < StepTodayEffe) {
                result = true;
            }
        }
        return result;
    }

    /**
     * <餐后至下一餐前1小时无步行>
     *
     * @param type 餐别：早,午
     */
    public boolean isNoSportAftereat(String type) {
        // Only 早 and 午 have a following meal here. For 晚 or any other type, mealStartTime stays
        // empty and the method returns false.
        boolean result = false;
        int xcStep = 0; // 早中晚餐时手工置换运动步数
        String mealStartTime = "";// 一餐开始时间

        if ("早".equals(type)) {
            // 判断当前是否有主食，如果有则用此时间作为早餐第一口饭时间
            mealStartTime = threeMealChecksDate.get(stapleMcode);
            // 否则取缓存中早餐开始时间
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = strValuesAllCache.get(mornEatTimeCode);
            }
            // 如果还没有，取默认时间 早7点
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = "07:00";
            }
            if (convertStepArr != null && convertStepArr.length > 0) {
                xcStep = convertStepArr[0];
            }

        } else if ("午".equals(type)) {
            mealStartTime = threeMealChecksDate.get(stapleNcode);
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = strValuesAllCache.get(noonEatTimeCode);
            }
            // 如果还没有，取默认时间 中12点
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = "12:00";
            }
            if (convertStepArr != null && convertStepArr.length > 1) {
                xcStep = convertStepArr[1];
            }

        }
        if (!TextUtils.isEmpty(mealStartTime)) {

            String today = DateUtil.format(date);
            String startStr = today + " " + mealStartTime + ":00.000";
            Date startTime = DateUtil.parse14(startStr);
            // 结束时间为下一餐前一个小时
            Date endTime = null;
            // The window ends one hour before the next meal, whose time is found with the same
            // staple, cache, default order. Example: breakfast defaulting to 07:00 and lunch to
            // 12:00 give a window from 07:00 to 11:00.
            if ("早".equals(type)) {
                // 判断当前时间是否有主食，如果有则用此设置餐后为午餐时间前一个小时
                String stapleTime = threeMealChecksDate.get(stapleNcode);
                // 否则取缓存中午餐开始时间
                if (TextUtils.isEmpty(stapleTime)) {
                    stapleTime = strValuesAllCache.get(noonEatTimeCode);
                }
                // 如果还没有，取默认时间 中12点
                if (TextUtils.isEmpty(stapleTime)) {
                    stapleTime = "12:00";
                }
                if (TextUtils.isEmpty(stapleTime)) {
                    return result;
                }
                String endStr = today + " " + stapleTime + ":00.000";
                Date endNoonTime = DateUtil.parse14(endStr);
                // getTimeByHour with -1 moves back one hour; the same call adds StartTavail hours
                // in the other checks.
                endTime = DateUtil.getTimeByHour(endNoonTime, -1);
            } else if ("午".equals(type)) {
                // 判断当前时间是否有主食，如果有则用此时间直接作为晚餐时间
                String stapleTime = threeMealChecksDate.get(stapleDcode);
                // 否则取缓存中晚餐开始时间
                if (TextUtils.isEmpty(stapleTime)) {
                    stapleTime = strValuesAllCache.get(dinnerEatTimeCode);
                }
                // 如果还没有，取默认时间 晚18点
                if (TextUtils.isEmpty(stapleTime)) {
                    stapleTime = "18:00";
                }
                if (TextUtils.isEmpty(stapleTime)) {
                    return result;
                }
                String endStr = today + " " + stapleTime + ":00.000";
                // Lunch at 12:00 and dinner defaulting to 18:00 give a window from 12:00 to 17:00.
                Date endDinnerTime = DateUtil.parse14(endStr);
                // 晚餐时间往前推一个小时
                endTime = DateUtil.getTimeByHour(endDinnerTime, -1);
            }
            int curHourStep = bloodSugerModel.getAllStepData(startTime, endTime);
            // Counted steps plus manual steps must be exactly zero; a single counted step or any
            // manual entry makes the result false.
            if ((curHourStep + xcStep) == 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * <主食前健康步行>
     *
     * @param type 餐别：早，午，晚
     */
    public boolean isSportBeforeEat(String type) {
        // Manual replacement steps are not considered here; only counted steps in the hour before
        // the meal decide.
        boolean result = false;
        String mealStartTime = "";// 一餐开始时间

        if ("早".equals(type)) {
            // 判断当前是否有主食，如果有则用此时间作为早餐第一口饭时间
            mealStartTime = threeMealChecksDate.get(stapleMcode);
            // 否则取缓存中早餐开始时间
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = strValuesAllCache.get(mornEatTimeCode);
            }
            // 如果还没有，取默认时间 早7点
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = "07:00";
            }

        } else if ("午".equals(type)) {
            mealStartTime = threeMealChecksDate.get(stapleNcode);
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = strValuesAllCache.get(noonEatTimeCode);
            }
            // 如果还没有，取默认时间 中12点
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = "12:00";
            }

        } else if ("晚".equals(type)) {
            mealStartTime = threeMealChecksDate.get(stapleDcode);
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = strValuesAllCache.get(dinnerEatTimeCode);
            }
            // 如果还没有，取默认时间 晚18点
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = "18:00";
            }

        }
        if (!TextUtils.isEmpty(mealStartTime)) {

            String today = DateUtil.format(date);
            String startStr = today + " " + mealStartTime + ":00.000";
            Date mealTime = DateUtil.parse14(startStr);
            // 餐时往前推一个小时
            Date endTime = DateUtil.getTimeByHour(mealTime, -1);

            // endTime holds the earlier bound and is passed first, so the window runs from one
            // hour before the meal up to the meal. Example: lunch at 12:00 counts 11:00 to 12:00,
            // and 3000 or more steps gives true.
            int curHourStep = bloodSugerModel.getAllStepData(endTime, mealTime);
            if (curHourStep >= 3000) {
                result = true;
            }
        }
        return result;
    }

    /**
     * <餐后3-4小时健康步行>
     *
     * @return 晚餐开始时间后两个小时到当天结束期间 步行了3000步或以上
     */
    public boolean isSportAfterDinner() {
        // Looks only at the dinner time, found in the same three steps, and adds no manual steps.
        boolean result = false;
        String mealStartTime = "";// 一餐开始时间
        mealStartTime = threeMealChecksDate.get(stapleDcode);
        // 否则取缓存中晚餐开始时间
        if (TextUtils.isEmpty(mealStartTime)) {
            mealStartTime = strValuesAllCache.get(dinnerEatTimeCode);
        }
        // 如果还没有，取默认时间 晚18点
        if (TextUtils.isEmpty(mealStartTime)) {
            mealStartTime = "18:00";
        }
        if (!TextUtils.isEmpty(mealStartTime)) {

            String today = DateUtil.format(date);
            String startStr = today + " " + mealStartTime + ":00.000";
            Date mealTime = DateUtil.parse14(startStr);
            // 晚餐后2小时作为开始时间
            Date startTime = DateUtil.getTimeByHour(mealTime, 2);
            // The window runs from two hours after dinner to 23:59:59 of the same day. The 2 above
            // is a literal, so changing StartTavail does not move it. Example: dinner at 18:00
            // counts 20:00 to 23:59:59 and needs at least 3000 steps.
            Date endTime = DateUtil.parse14(today + " 23:59:59.000");

            int curHourStep = bloodSugerModel.getAllStepData(startTime, endTime);
            if (curHourStep >= 3000) {
                result = true;
            }

        }
        return result;
    }

    /**
     * <餐后3-4小时无健康步行>
     *
     * @return 晚餐开始时间到当天结束期间 可信步数+手工置换步数为0
     */
    public boolean isNoSportAfterDinner() {
        // Unlike isSportAfterDinner, the window starts at the dinner time itself, and the dinner
        // manual steps at index 2 are added.
        boolean result = false;
        String mealStartTime = "";// 一餐开始时间
        int xcStep = 0; // 手工置换运动步数
        if (convertStepArr != null && convertStepArr.length > 2) {
            xcStep = convertStepArr[2];
        }
        mealStartTime = threeMealChecksDate.get(stapleDcode);
        // 否则取缓存中晚餐开始时间
        if (TextUtils.isEmpty(mealStartTime)) {
            mealStartTime = strValuesAllCache.get(dinnerEatTimeCode);
        }
        // 如果还没有，取默认时间 晚18点
        if (TextUtils.isEmpty(mealStartTime)) {
            mealStartTime = "18:00";
        }
        if (!TextUtils.isEmpty(mealStartTime)) {

            String today = DateUtil.format(date);
            String startStr = today + " " + mealStartTime + ":00.000";
            Date mealTime = DateUtil.parse14(startStr);
            // 当天结束时间
            Date endTime = DateUtil.parse14(today + " 23:59:59.000");

            int curHourStep = bloodSugerModel.getAllStepData(mealTime, endTime);
            // True only when nothing at all was walked or entered from dinner to the end of the
            // day. With dinner at 18:00, the span 18:00 to 23:59:59 plus manual steps must total
            // zero.
            if ((curHourStep + xcStep) == 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 餐后2-3小时健康步行
     * <餐后2小时至下一餐前1小时有健康步行>
     *
     * @param type 餐别：早，午
     */
    public boolean isSportAfterEat2(String type) {
        // Only 早 and 午 are handled; other types leave mealStartTime empty and return false. Manual
        // steps are not counted in this check.
        boolean result = false;
        String mealStartTime = "";// 一餐开始时间

        if ("早".equals(type)) {
            // 判断当前是否有主食，如果有则用此时间作为早餐第一口饭时间
            mealStartTime = threeMealChecksDate.get(stapleMcode);
            // 否则取缓存中早餐开始时间
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = strValuesAllCache.get(mornEatTimeCode);
            }
            // 如果还没有，取默认时间 早7点
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = "07:00";
            }

        } else if ("午".equals(type)) {
            mealStartTime = threeMealChecksDate.get(stapleNcode);
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = strValuesAllCache.get(noonEatTimeCode);
            }
            // 如果还没有，取默认时间 中12点
            if (TextUtils.isEmpty(mealStartTime)) {
                mealStartTime = "12:00";
            }
        }
        if (!TextUtils.isEmpty(mealStartTime)) {

            String today = DateUtil.format(date);
            String startStr = today + " " + mealStartTime + ":00.000";
            Date mealTime = DateUtil.parse14(startStr);
            // 餐后2小时作为开始时间
            Date startTime = DateUtil.getTimeByHour(mealTime, 2);
            // The end is one hour before the next meal, resolved as in isNoSportAftereat. The
            // start is two hours after this meal, using a literal 2 rather than StartTavail.
            Date endTime = null;
            if ("早".equals(type)) {
                // 判断当前时间是否有主食，如果有则用此设置餐后为午餐时间前一个小时
                String stapleTime = threeMealChecksDate.get(stapleNcode);
                // 否则取缓存中午餐开始时间
                if (TextUtils.isEmpty(stapleTime)) {
                    stapleTime = strValuesAllCache.get(noonEatTimeCode);
                }
                // 如果还没有，取默认时间 中12点
                if (TextUtils.isEmpty(stapleTime)) {
                    stapleTime = "12:00";
                }
                if (TextUtils.isEmpty(stapleTime)) {
                    return result;
                }
                String endStr = today + " " + stapleTime + ":00.000";
                Date endNoonTime = DateUtil.parse14(endStr);
                endTime = DateUtil.getTimeByHour(endNoonTime, -1);
            } else if ("午".equals(type)) {
                // 判断当前时间是否有主食，如果有则用此时间直接作为晚餐时间
                String stapleTime = threeMealChecksDate.get(stapleDcode);
                // 否则取缓存中晚餐开始时间
                if (TextUtils.isEmpty(stapleTime)) {
                    stapleTime = strValuesAllCache.get(dinnerEatTimeCode);
                }
                // 如果还没有，取默认时间 晚18点
                if (TextUtils.isEmpty(stapleTime)) {
                    stapleTime = "18:00";
                }
                if (TextUtils.isEmpty(stapleTime)) {
                    return result;
                }
                String endStr = today + " " + stapleTime + ":00.000";
                Date endDinnerTime = DateUtil.parse14(endStr);
                // 晚餐时间往前推一个小时
                endTime = DateUtil.getTimeByHour(endDinnerTime, -1);
            }

            // Example: breakfast at 07:00 and lunch at 12:00 give a window from 09:00 to 11:00,
            // and 3000 or more counted steps there gives true.
            int curHourStep = bloodSugerModel.getAllStepData(startTime, endTime);
            if (curHourStep >= 3000) {
                result = true;
            }
        }
        return result;
    }

}
