package com.pellator.tygj.util;
import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.BloodSugerTipBean;
import com.pellator.tygj.fragment.bloodsuger.BloodSugerUtil;
import com.pellator.tygj.stepfunction.step.pojo.EffectiveStepData;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.utilLogic.DateUtil;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Turns a blood sugar reading, taken at a given point in the day, into tip
 * beans and schedules follow-up work.
 */
public class BloodSugarAnalyzeUtilNew {
    private String[] bloodSugercodes = {"AI-00000079", "AI-00000080", "AI-00000083", "AI-00000081", "AI-00000084", "AI-00000082", "AI-00000085", "AI-00000359"};
    /**
     * 早、中、晚主食中排
     */
    private String[] stapleFoodS = {"AI-00001236", "AI-00001237", "AI-00001238"};

    /**
     * The order is fixed. Index i must line up with s0..s15 and with the index checks in the final
     * loop of getShowString. The codeOfChoose values passed to helpers come from this list. For
     * example, AI-00001254 is index 12, so a bean carrying it gets s12.
     */
    private String[] allChosedOptions = {"AI-00001242", "AI-00001243", "AI-00001244", "AI-00001245", "AI-00001246", "AI-00001247",
            "AI-00001248", "AI-00001249", "AI-00001250", "AI-00001251", "AI-00001252", "AI-00001253", "AI-00001254", "AI-00001255", "AI-00001256", "AI-00001257"};
    /*
     * 早、中、晚就餐时间
     * */
    private String[] eatTimes = {"AI-00001137", "AI-00001138", "AI-00001139"};

    /**
     * These codes are also members of bloodSugercodes. Here they serve as targets for next-day
     * measurements.
     */
    private String[] behindCodes = {"AI-00000080", "AI-00000081", "AI-00000082"};

    /**
     * frontCodes[3] and bloodSugercodes[7] hold the same code. Changing one without the other
     * separates the night reading that is checked from the one that is scheduled.
     */
    private String[] frontCodes = {"AI-00000079", "AI-00000083", "AI-00000084", "AI-00000359"};

    private String[] sleepfrontCodes = {"AI-00000085"};


    /**
     * This is never assigned in this class, but getShowString reads and writes it on every call.
     */
    private SharedPreferencesUtils sharedPreferencesUtils;
    private boolean isNoSport = false;
    /**
     * This is created once per instance and used only to play the audio prompts.
     */
    private BloodSugerUtil bloodSugerUtil = new BloodSugerUtil();

    /**
     * Builds the tips for one reading. bloodSugarValue is the reading, and taskName plus result
     * select the case. todayStringHashMap and yesterdayStringHashMap must be non-null, because
     * they are read directly below. valueByItemCode may be null. Besides returning tips, a call
     * can play audio, add extra-meal tasks, write the "xtg" preference and schedule a measurement
     * for tomorrow. With no matching case, the result holds only the trailing type-6 bean.
     */
    private HashSet<BloodSugerTipBean> getShowString(float bloodSugarValue, String taskName, HashMap<String, String> todayStringHashMap, HashMap<String, String> valueByItemCode, String result, List<EffectiveStepData> todayStepSituation, String damage, HashMap<String, String> yesterdayStringHashMap, List<EffectiveStepData> yesterdayStepSituation) {
        // sharedPreferencesUtils is dereferenced without a check, so it must be assigned before
        // this method runs.
        String param = (String) sharedPreferencesUtils.getParam(App.getUserId_2() + "xtg", "");
        // isNoSport is true exactly when the taboo education text is non-empty. It is a field, so
        // it keeps this value after the call.
        MotionEducationUtil motionEducationUtil = new MotionEducationUtil();
        String tabooEducation = motionEducationUtil.getTabooEducation();
        if (TextUtils.isEmpty(tabooEducation)) {
            isNoSport = false;
        }else{
            isNoSport = true;
        }
        // The "xtg" preference holds "date;flag;taskName", where date comes from
        // DateUtil.format(new Date()). With no stored value, a record with flag false is written
        // for this task.
        if (TextUtils.isEmpty(param)) {
            sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "false" + ";" + taskName);
        } else {
            // A stored value with fewer than three fields, or one dated another day, is left as it
            // is. Only a record from today for the same taskName is reset to false.
            String[] arr = param.split(";");
            if ((arr != null && arr.length >= 3)) {
                // Both branches write the same record. So whether today's flag was "true" or not,
                // re-running the same task today clears the "true" marker set by a no-exercise
                // tip. That marker is written again further down if this run still qualifies.
                if ((DateUtil.format(new Date())).equals(arr[0]) && "true".equals(arr[1])) {
                    if (taskName.equals(arr[2])) {
                        sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "false" + ";" + taskName);
                    }
                } else if ((DateUtil.format(new Date())).equals(arr[0])) {
                    if (taskName.equals(arr[2])) {
                        sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "false" + ";" + taskName);
                    }
                }
            }
        }
        // The branch key is built by plain concatenation and matched by exact string equality. For
        // example, taskName "空腹" and result "低" give "空腹血糖低". Any change to a task name or result
        // label means no branch matches, and only the trailing type-6 bean is returned.
        String bloodCase = taskName + "血糖" + result;
        // Whether two beans with the same text collapse into one depends on BloodSugerTipBean's
        // equals and hashCode. The set keeps no insertion order.
        HashSet<BloodSugerTipBean> stringArrayList = new HashSet<>();
        HashSet<String> stepTip = new HashSet<String>();
        String morningSituation = todayStringHashMap.get(stapleFoodS[0]);
        String lunchSituation = todayStringHashMap.get(stapleFoodS[1]);
        String dinnerSituation = todayStringHashMap.get(stapleFoodS[2]);

        String dinnerSituationYesterday = yesterdayStringHashMap.get(stapleFoodS[2]);


        // These are read up front so that the final loop can map a bean's code at index i in
        // allChosedOptions to si. A missing entry yields null, which is then set as the tip.
        String s0 = todayStringHashMap.get(allChosedOptions[0]);
        String s1 = todayStringHashMap.get(allChosedOptions[1]);
        String s2 = todayStringHashMap.get(allChosedOptions[2]);
        String s3 = todayStringHashMap.get(allChosedOptions[3]);
        String s4 = todayStringHashMap.get(allChosedOptions[4]);
        String s5 = todayStringHashMap.get(allChosedOptions[5]);

        String s6 = todayStringHashMap.get(allChosedOptions[6]);
        String s7 = todayStringHashMap.get(allChosedOptions[7]);
        String s8 = todayStringHashMap.get(allChosedOptions[8]);
        String s9 = todayStringHashMap.get(allChosedOptions[9]);
        String s10 = todayStringHashMap.get(allChosedOptions[10]);

        // s11 to s15 follow the same index mapping. s15 corresponds to allChosedOptions[15], the
        // last entry.
        String s11 = todayStringHashMap.get(allChosedOptions[11]);
        String s12 = todayStringHashMap.get(allChosedOptions[12]);
        String s13 = todayStringHashMap.get(allChosedOptions[13]);
        String s14 = todayStringHashMap.get(allChosedOptions[14]);
        String s15 = todayStringHashMap.get(allChosedOptions[15]);
        // With a null valueByItemCode, all three meal times stay null and are passed to the
        // helpers as null.
        String morningEatTime = null;
        String lunchEatTime = null;
        String dinnerEatTime = null;
        if (valueByItemCode != null) {
            morningEatTime = valueByItemCode.get(eatTimes[0]);
            lunchEatTime = valueByItemCode.get(eatTimes[1]);
            dinnerEatTime = valueByItemCode.get(eatTimes[2]);
        }

        if (("睡前血糖正常偏低").equals(bloodCase)) {
            // In this case the evening snack is only added below 5.5. getNightEtc always runs, so
            // a reading of 5.8 still gets the night advice without the snack.
            if (bloodSugarValue < 5.5) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("睡前加餐,选择含碳水化合物较多的食物\n可选：200毫升牛奶、100毫升酸奶、1片全麦面包、2片苏打饼干、1个拳头大的水果等。", 2);
                addExtramealToTasktree("晚加餐", new Date());
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            }
            getNightEtc(todayStringHashMap, valueByItemCode, stringArrayList, stepTip);
        } else if ("睡前血糖低".equals(bloodCase)) {
            // The sugar tip, the 15-minute recheck, the extra-meal task and tomorrow's measurement
            // all need a value strictly below 3.9. A value labelled low but at or above 3.9 gets
            // only getNightEtc.
            if (bloodSugarValue < 3.9) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上进食含15克糖的食品！\n可选：1匙糖或2-3块糖，3片安糖、250mL可乐/橙汁、30g面包等。", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
                BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("15分钟后测血糖。", 2);
                bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_blood);
                stringArrayList.add(bloodSugerTipBean1);
                addExtramealToTasktree("晚加餐", new Date());
                // DateUtil.getDateByDay(new Date(), 1) targets tomorrow, so the extra measurement
                // and its explanation text are scheduled for the next day, not today.
                saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), sleepfrontCodes[0], "睡前", "加测血糖是因为您昨日【睡前出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
            }
            getNightEtc(todayStringHashMap, valueByItemCode, stringArrayList, stepTip);
        } else if (("夜间血糖正常偏低").equals(bloodCase)) {
            if (bloodSugarValue < 5.0) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上加餐！！\n可选：1把生坚果、2~3块豆腐干、200毫升豆浆、1个鸡蛋等。", 2);
                addExtramealToTasktree("晚加餐", new Date());
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            }
            getNightEtc(todayStringHashMap, valueByItemCode, stringArrayList, stepTip);
        } else if (("夜间血糖低").equals(bloodCase)) {
            if (bloodSugarValue < 3.9) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上进食含15克糖的食品！\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。如果血糖仍＜3.9，继续补充15克含糖食物。如果＞3.9，为防止再发低血糖，可补充以下任一种食物，如：200毫升牛奶、100毫升酸奶、1片全麦、2片苏打饼干、1个拳头大的水果等。", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);

                BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("15分钟后测血糖。", 2);
                bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_blood);
                stringArrayList.add(bloodSugerTipBean1);

                addExtramealToTasktree("晚加餐", new Date());
                saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), frontCodes[3], "夜间", "加测血糖是因为您昨日【夜间出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
            }
            getNightEtc(todayStringHashMap, valueByItemCode, stringArrayList, stepTip);
        } else if (("空腹血糖正常偏低").equals(bloodCase)) {
            // The slightly-low and low cases play different audio resources, before any tips are
            // built.
            bloodSugerUtil.startMedia(R.raw.cqxtzcpd);
            // The audio plays for every slightly low fasting case, but "eat breakfast now" needs a
            // value below 4.4.
            if (bloodSugarValue < 4.4) {
                BloodSugerTipBean tipBean = new BloodSugerTipBean("马上吃早饭", 2);
                tipBean.setResourceId(R.drawable.ic_blood_control_food);
                stringArrayList.add(tipBean);
            }
            // frontCodes[3] is the same code as bloodSugercodes[7], the night reading checked in
            // the fasting-high branches. A slightly low fasting value therefore schedules
            // tomorrow's night measurement, and it does so regardless of the value.
            saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), frontCodes[3], "夜间", "加测血糖是因为您昨天【血糖空腹正常偏低】，及时监测，有助于了解病情，避免意外发生，这非常重要！");

            getEmptyEtc(todayStringHashMap, valueByItemCode, stringArrayList, stepTip, yesterdayStringHashMap, yesterdayStepSituation);
        } else if ("空腹血糖低".equals(bloodCase)) {
            bloodSugerUtil.startMedia(R.raw.cqxtd);
            if (bloodSugarValue < 3.9) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上进食含15克糖的食品\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。", 2);
                addExtramealToTasktree("早加餐", new Date());
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);

            }
            saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), frontCodes[3], "夜间", "加测血糖是因为您昨天【血糖空腹低】,及时监测，有助于了解病情，避免意外发生，这非常重要！");

            getEmptyEtc(todayStringHashMap, valueByItemCode, stringArrayList, stepTip, yesterdayStringHashMap, yesterdayStepSituation);
        } else if ("午餐前血糖正常偏低".equals(bloodCase)) {
            bloodSugerUtil.startMedia(R.raw.cqxtzcpd);
            if (bloodSugarValue < 4.4) {
                BloodSugerTipBean bean = new BloodSugerTipBean("马上吃午饭", 2);
                bean.setResourceId(R.drawable.ic_blood_control_food);
                stringArrayList.add(bean);
            }
            getLunchEtc(todayStringHashMap, valueByItemCode, stringArrayList, stepTip, todayStepSituation);
        } else if ("午餐前血糖低".equals(bloodCase)) {
            bloodSugerUtil.startMedia(R.raw.cqxtd);
            if (bloodSugarValue < 3.9) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上进食含15克糖的食品\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
                addExtramealToTasktree("午加餐", new Date());
                saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), frontCodes[1], "午餐前", "加测血糖是因为您昨日【午餐前出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");

            }
            getLunchEtc(todayStringHashMap, valueByItemCode, stringArrayList, stepTip, todayStepSituation);
        } else if ("晚餐前血糖正常偏低".equals(bloodCase)) {
            bloodSugerUtil.startMedia(R.raw.cqxtzcpd);
            if (bloodSugarValue < 4.4) {
                BloodSugerTipBean bean = new BloodSugerTipBean("马上吃晚饭", 2);
                bean.setResourceId(R.drawable.ic_blood_control_food);
                stringArrayList.add(bean);
            }
            getDinnerEtc(lunchSituation, lunchEatTime, dinnerEatTime, stringArrayList, todayStepSituation, stepTip);
        } else if ("晚餐前血糖低".equals(bloodCase)) {
            bloodSugerUtil.startMedia(R.raw.cqxtd);
            if (bloodSugarValue < 3.9) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上进食含15克糖的食品\n可选：1匙糖、3片安糖、250mL可乐/橙汁、30g面包等。", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
                saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), frontCodes[1], "午餐前", "加测血糖是因为您昨日【晚餐前出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
            }
            getDinnerEtc(lunchSituation, lunchEatTime, dinnerEatTime, stringArrayList, todayStepSituation, stepTip);
        } else if ("睡前血糖轻中度升高".equals(bloodCase)) {

            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("睡前不吃任何食物！", 2);
            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
            stringArrayList.add(bloodSugerTipBean);

            String codeOfChoose = "AI-00001254";
            getSleepEtc(dinnerSituation, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, "睡前");

        } else if ("睡前血糖重度升高".equals(bloodCase) && bloodSugarValue >= 15) {

            String codeOfChoose = "AI-00001254";

            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("睡前不吃任何食物！", 2);
            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
            stringArrayList.add(bloodSugerTipBean);
            getSleepHighEtc(dinnerSituation, stringArrayList, codeOfChoose, "睡前");
        } else if ("睡前血糖重度升高".equals(bloodCase) && bloodSugarValue < 15) {
            String codeOfChoose = "AI-00001254";
            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("睡前不吃任何食物！", 2);
            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
            stringArrayList.add(bloodSugerTipBean);
            getSleepEtc(dinnerSituation, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, "睡前");

        } else if ("夜间血糖轻中度升高".equals(bloodCase)) {
            String codeOfChoose = "AI-00001256";
            getSleepEtc(dinnerSituation, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, "夜间");
        } else if ("夜间血糖重度升高".equals(bloodCase) && bloodSugarValue >= 15) {
            String codeOfChoose = "AI-00001256";
            getSleepHighEtc(dinnerSituation, stringArrayList, codeOfChoose, "夜间");
        } else if ("夜间血糖重度升高".equals(bloodCase) && bloodSugarValue < 15) {
            String codeOfChoose = "AI-00001256";
            getSleepEtc(dinnerSituation, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, "夜间");

        } else if ("空腹血糖轻中度升高".equals(bloodCase)) {
            // The night reading recorded today under bloodSugercodes[7] decides the path. It can
            // be low or slightly-low ("x1"), in target or high ("x2"), or absent, in which case
            // AI-00001242 goes through both helpers. TextUtils.isEmpty also covers a null from
            // get.
            String s = "";
            if (todayStringHashMap != null) {
                s = todayStringHashMap.get(bloodSugercodes[7]);
            }
            if (!TextUtils.isEmpty(s)) {
                String stand = getStand(s, bloodSugercodes[7]);
                // If getStand returns anything other than the five labels tested here, including
                // null, the outer test passes but the inner one fails. In that case nothing is
                // added for this reading.
                if (!"达标".equals(stand) && !"轻中度升高".equals(stand) && !"重度升高".equals(stand)) {
                    if ("低".equals(stand) || "正常偏低".equals(stand)) {
                        if (bloodSugarValue >= 15) {
                            stepTip.add("zhihui");

                            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2);
                            // This marks the no-exercise state for today and this taskName in the
                            // "xtg" preference. It stays "true" until the same task is analysed
                            // again on the same day.
                            sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "true" + ";" + taskName);
                            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
                            stringArrayList.add(bloodSugerTipBean);
                        }
                        // "x1" and "x2" are not in allChosedOptions, so the final loop attaches no
                        // chosen-option text for them.
                        String codeOfChoose = "x1";
                        getSpecicalEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose);
                    }
                } else {
                    String codeOfChoose = "x2";
                    // The fasting case uses yesterday's dinner staple answer, because the meal
                    // before a fasting reading was yesterday's dinner.
                    getSleepEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, "空腹");

                }
            } else {
                String codeOfChoose = "AI-00001242";
                getSleepEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, "空腹");

                getSpecicalEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose);

            }
        } else if ("空腹血糖重度升高".equals(bloodCase) && bloodSugarValue >= 15) {
            String s = ("");
            if (todayStringHashMap != null) {
                s = todayStringHashMap.get(bloodSugercodes[7]);
            }
            if (!TextUtils.isEmpty(s)) {
                String stand = getStand(s, bloodSugercodes[7]);
                if (!"达标".equals(stand) && !"轻中度升高".equals(stand) && !"重度升高".equals(stand)) {
                    if ("低".equals(stand) || "正常偏低".equals(stand)) {
                        if (bloodSugarValue >= 15) {
                            stepTip.add("zhihui");
                            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2);
                            sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "true" + ";" + taskName);
                            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
                            stringArrayList.add(bloodSugerTipBean);
                        }
                        String codeOfChoose = "x1";
                        getSpecicalEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose);
                    }
                } else {
                    stepTip.add("zhihui");
                    BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2);
                    sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "true" + ";" + taskName);
                    bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
                    stringArrayList.add(bloodSugerTipBean);

                    String codeOfChoose = "x2";
                    getSleepHighEtc(dinnerSituationYesterday, stringArrayList, codeOfChoose, "空腹");
                }
            } else {
                stepTip.add("zhihui");
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2);
                sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "true" + ";" + taskName);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
                stringArrayList.add(bloodSugerTipBean);
                String codeOfChoose = "AI-00001242";
                getSleepEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, "空腹");
                getSpecicalEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose);
            }
        } else if ("空腹血糖重度升高".equals(bloodCase) && bloodSugarValue < 15) {
            String s = ("");
            if (todayStringHashMap != null) {
                s = todayStringHashMap.get(bloodSugercodes[7]);
            }
            if (!TextUtils.isEmpty(s)) {
                String stand = getStand(s, bloodSugercodes[7]);
                if (!"达标".equals(stand) && !"轻中度升高".equals(stand) && !"重度升高".equals(stand)) {
                    if ("低".equals(stand) || "正常偏低".equals(stand)) {
                        // This is reached only when getStand classed the night reading as low or
                        // slightly low. Float.parseFloat throws NumberFormatException if the
                        // stored text is not a number.
                        float v = Float.parseFloat(s);
                        // A night reading below 5.0 adds a type-1 tip, unlike the type-2 advice
                        // used elsewhere. For example, a stored "4.6" adds it and "5.0" does not.
                        if (v < 5.0) {
                            stringArrayList.add(new BloodSugerTipBean("夜间血糖偏低", 1));
                        }
                        String codeOfChoose = "x1";
                        getSpecicalEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose);
                    }
                } else {
                    String codeOfChoose = "x2";
                    getSleepEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, "空腹");
                }
            } else {
                String codeOfChoose = "AI-00001242";
                getSleepEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, "空腹");
                getSpecicalEtc(dinnerSituationYesterday, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose);
            }
        } else if (("午餐前血糖轻中度升高").equals(bloodCase) || ("午餐前血糖偏高").equals(bloodCase)) {
            String codeOfChoose = "AI-00001246";
            getLunchHighEtc(morningSituation, morningEatTime, lunchEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose);
        } else if ((("午餐前血糖重度升高")).equals(bloodCase) && bloodSugarValue >= 15) {
            stepTip.add("zhihui");
            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2);
            sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "true" + ";" + taskName);
            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
            stringArrayList.add(bloodSugerTipBean);
            String codeOfChoose = "AI-00001246";
            getLunchHighOfFoodEtc(morningSituation, stringArrayList, codeOfChoose);
        } else if (("午餐前血糖重度升高").equals(bloodCase) && bloodSugarValue < 15) {
            String codeOfChoose = "AI-00001246";
            getLunchHighEtc(morningSituation, morningEatTime, lunchEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose);
        } else if (("晚餐前血糖轻中度升高").equals(bloodCase)) {
            String codeOfChoose = "AI-00001250";
            getLunchHighEtc(lunchSituation, lunchEatTime, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose);
        } else if (("晚餐前血糖重度升高").equals(bloodCase) && bloodSugarValue >= 15) {
            stepTip.add("zhihui");
            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2);
            sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "true" + ";" + taskName);
            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
            stringArrayList.add(bloodSugerTipBean);
            String codeOfChoose = "AI-00001250";
            getLunchHighOfFoodEtc(lunchSituation, stringArrayList, codeOfChoose);
        } else if (("晚餐前血糖重度升高").equals(bloodCase) && bloodSugarValue < 15) {
            String codeOfChoose = "AI-00001250";
            getLunchHighEtc(lunchSituation, lunchEatTime, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose);
        } else if (("早餐后血糖低").equals(bloodCase)) {
            bloodSugerUtil.startMedia(R.raw.chxtd);

            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上进食含15克糖的食品\n可选1匙糖、3片安糖、250mL可乐/橙汁、30g面包等；", 2);
            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
            stringArrayList.add(bloodSugerTipBean);
            BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("15分钟后测血糖；", 2);
            bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_blood);
            stringArrayList.add(bloodSugerTipBean1);
            BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("1小时后加餐!\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！", 2);
            bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_add_meal);
            stringArrayList.add(bloodSugerTipBean2);

            addExtramealToTasktree("早加餐", new Date());
            String codeOfChoose = "AI-00001245";
            getMorningLowEtc(morningSituation, morningEatTime, stringArrayList, todayStepSituation, codeOfChoose);
        } else if ("早餐后血糖正常偏低".equals(bloodCase)) {
            bloodSugerUtil.startMedia(R.raw.chxtpd);
            if (bloodSugarValue < 5.0) {
                addExtramealToTasktree("早加餐", new Date());
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上加餐\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            } else if (bloodSugarValue >= 5.0) {
                addExtramealToTasktree("早加餐", new Date());
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("1小时后加餐\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            }

            String codeOfChoose = "AI-00001245";
            getMorningLowEtc(morningSituation, morningEatTime, stringArrayList, todayStepSituation, codeOfChoose);
        } else if (("午餐后血糖低").equals(bloodCase)) {
            bloodSugerUtil.startMedia(R.raw.chxtd);
            if (bloodSugarValue < 3.9) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上进食含15克糖的食品\n可选1匙糖、3片安糖、250mL可乐/橙汁、30g面包等；", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
                BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("15分钟后测血糖；", 2);
                bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_blood);
                stringArrayList.add(bloodSugerTipBean1);
                BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("1小时后加餐!\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！", 2);
                bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean2);
            }
            // In this case the next-day measurement is scheduled regardless of the value. The
            // three immediate tips need a value below 3.9.
            saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), behindCodes[0], "午餐后", "加测血糖是因为您昨日【午餐后出现低血糖】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
            String codeOfChoose = "AI-00001249";
            getMorningLowEtc(lunchSituation, lunchEatTime, stringArrayList, todayStepSituation, codeOfChoose);
        } else if ("午餐后血糖正常偏低".equals(bloodCase)) {
            bloodSugerUtil.startMedia(R.raw.chxtpd);

            if (bloodSugarValue < 5.0) {
                addExtramealToTasktree("午加餐", new Date());
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上加餐\n可选择：含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全麦、2片苏打饼干、1个拳头大的水果等！", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            } else if (bloodSugarValue >= 5.0) {
                addExtramealToTasktree("午加餐", new Date());
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("1小时后加餐\n可选择：含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全麦、2片苏打饼干、1个拳头大的水果等！", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            }
            saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), behindCodes[1], "午餐后", "加测血糖是因为您昨天【午餐后血糖正常偏低】,及时监测，有助于了解病情，避免意外发生，这非常重要！");

            String codeOfChoose = "AI-00001249";
            getMorningLowEtc(lunchSituation, lunchEatTime, stringArrayList, todayStepSituation, codeOfChoose);
        } else if (("晚餐后血糖低").equals(bloodCase)) {
            bloodSugerUtil.startMedia(R.raw.chxtd);

            if (bloodSugarValue < 3.9) {
                addExtramealToTasktree("晚加餐", new Date());
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上进食含15克糖的食品\n可选1匙糖、3片安糖、250mL可乐/橙汁、30g面包等；", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
                BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("15分钟后测血糖；", 2);
                bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_blood);
                stringArrayList.add(bloodSugerTipBean1);
                BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("1小时后加餐!\n可选含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全面面包、2片苏打饼干、1个拳头大的水果等！", 2);
                bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean2);
            }
            saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), behindCodes[2], "晚餐后", "加测血糖是因为您昨天【晚餐后血糖低】，及时监测，有助于了解病情，避免意外发生，这非常重要！");

            String codeOfChoose = "AI-00001253";
            getMorningLowEtc(dinnerSituation, dinnerEatTime, stringArrayList, todayStepSituation, codeOfChoose);

        } else if (("晚餐后血糖正常偏低").equals(bloodCase)) {
            bloodSugerUtil.startMedia(R.raw.chxtpd);

            if (bloodSugarValue < 5.0) {
                addExtramealToTasktree("晚加餐", new Date());
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("马上加餐\n可选择：含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全麦、2片苏打饼干、1个拳头大的水果等！", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            } else if (bloodSugarValue >= 5.0) {
                addExtramealToTasktree("晚加餐", new Date());
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("1小时后加餐\n可选择：含碳水化合物较多的食物，如：200毫升牛奶、100毫升酸奶、1片全麦、2片苏打饼干、1个拳头大的水果等！", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            }
            saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), behindCodes[2], "晚餐后", "加测血糖是因为您昨天【晚餐后血糖正常偏低】,及时监测，有助于了解病情，避免意外发生，这非常重要！");

            String codeOfChoose = "AI-00001253";
            getMorningLowEtc(dinnerSituation, dinnerEatTime, stringArrayList, todayStepSituation, codeOfChoose);
        } else if (("早餐后血糖轻中度升高").equals(bloodCase) || ("早餐后血糖偏高").equals(bloodCase)) {
            // The walking tip here needs strictly more than 12.0. A reading of exactly 12.0 gets
            // only the getCommonEtc advice.
            if (bloodSugarValue > 12.0) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
                stringArrayList.add(bloodSugerTipBean);
            }

            String codeOfChoose = "AI-00001244";
            getCommonEtc(morningSituation, morningEatTime, lunchEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, true);

        } else if (("早餐后血糖重度升高").equals(bloodCase) && bloodSugarValue >= 20) {
            bloodSugerUtil.startMedia(R.raw.chzdg20);

            stepTip.add("zhihui");

            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2);
            sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "true" + ";" + taskName);
            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
            stringArrayList.add(bloodSugerTipBean);
            String s = "";
            if (valueByItemCode != null) {
                s = valueByItemCode.get("AI-00000901");
            }
            if (!TextUtils.isEmpty(s)) {
                // Only the stored answers "3" and "0" allow the low-calorie morning snack and add
                // the morning extra-meal task. Any other value, or no answer at all, gives "no
                // morning snack".
                if ("3".equals(s) || "0".equals(s)) {

                    BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("上午加餐时，可选择西红柿，黄瓜等热量低的食物。", 2);
                    bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean1);
                    addExtramealToTasktree("早加餐", new Date());
                } else {
                    BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("上午不加餐！", 2);
                    bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean1);
                }
            } else {
                BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("上午不加餐！", 2);
                bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean1);
            }
            String codeOfChoose = "AI-00001244";
            getCommonEtc(morningSituation, morningEatTime, lunchEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, false);
        } else if (("早餐后血糖重度升高").equals(bloodCase) && bloodSugarValue < 20) {
            // The walking tip applies only below 16.7. A post-meal severe reading of 18.0 gets the
            // next-day measurement and snack advice but no walking tip, while 15.0 gets all three.
            if (bloodSugarValue < 16.7) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
                stringArrayList.add(bloodSugerTipBean);
            }
            saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), behindCodes[0], "早餐后", "加测血糖是因为您昨天【早餐后血糖重度高】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
            String s = "";
            if (valueByItemCode != null) {
                s = valueByItemCode.get("AI-00000901");
            }
            if (!TextUtils.isEmpty(s)) {
                if ("3".equals(s) || "0".equals(s)) {
                    BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("上午加餐时，可选择西红柿，黄瓜等热量低的食物。", 2);
                    bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean);
                    addExtramealToTasktree("早加餐", new Date());
                } else {
                    BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("上午不加餐！", 2);
                    bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean);
                }
            } else {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("上午不加餐！", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            }

            String codeOfChoose = "AI-00001244";
            getCommonEtc(morningSituation, morningEatTime, lunchEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, true);
        } else if (("午餐后血糖轻中度升高").equals(bloodCase) || ("午餐后血糖偏高").equals(bloodCase)) {
            if (bloodSugarValue > 12.0) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
                stringArrayList.add(bloodSugerTipBean);
            }
            String codeOfChoose = "AI-00001248";
            getCommonEtc(lunchSituation, lunchEatTime, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, true);
        } else if ((("午餐后血糖重度升高")).equals(bloodCase) && bloodSugarValue >= 20) {
            bloodSugerUtil.startMedia(R.raw.chzdg20);

            stepTip.add("zhihui");
            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2);
            sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "true" + ";" + taskName);
            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
            stringArrayList.add(bloodSugerTipBean);
            String s = "";
            if (valueByItemCode != null) {
                s = valueByItemCode.get("AI-00000904");
            }
            if (!TextUtils.isEmpty(s)) {
                if ("3".equals(s) || "0".equals(s)) {
                    BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("下午加餐时，可选择西红柿，黄瓜等热量低的食物。", 2);
                    bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean1);
                    addExtramealToTasktree("午加餐", new Date());
                } else {
                    BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("下午不加餐！", 2);
                    bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean1);
                }
            } else {
                BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("下午不加餐！", 2);
                bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean1);
            }
            String codeOfChoose = "AI-00001248";
            getCommonEtc(lunchSituation, lunchEatTime, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, false);
        } else if ((("午餐后血糖重度升高")).equals(bloodCase) && bloodSugarValue < 20) {
            if (bloodSugarValue < 16.7) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
                stringArrayList.add(bloodSugerTipBean);
            }
            saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), behindCodes[1], "午餐后", "加测血糖是因为您昨天【午餐后血糖重度高】，及时监测，有助于了解病情，避免意外发生，这非常重要！");
            String s = "";
            if (valueByItemCode != null) {
                s = valueByItemCode.get("AI-00000904");
            }
            if (!TextUtils.isEmpty(s)) {
                if ("3".equals(s) || "0".equals(s)) {
                    BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("下午加餐时，可选择西红柿，黄瓜等热量低的食物。", 2);
                    bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean);
                    addExtramealToTasktree("午加餐", new Date());
                } else {
                    BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("下午不加餐！", 2);
                    bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean);
                }
            } else {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("下午不加餐！", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            }
            String codeOfChoose = "AI-00001248";
            getCommonEtc(lunchSituation, lunchEatTime, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, true);
        } else if ((("晚餐后血糖轻中度升高")).equals(bloodCase) || ("晚餐后血糖偏高").equals(bloodCase)) {
            if (bloodSugarValue > 12.0) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
                stringArrayList.add(bloodSugerTipBean);
            }
            String codeOfChoose = "AI-00001252";
            // There is no next meal after dinner, so "23:59" stands in as the end of the
            // post-dinner window.
            getCommonEtc(dinnerSituation, dinnerEatTime, "23:59", stringArrayList, todayStepSituation, stepTip, codeOfChoose, true);
        } else if ((("晚餐后血糖重度升高")).equals(bloodCase) && bloodSugarValue >= 20) {
            bloodSugerUtil.startMedia(R.raw.chzdg20);

            stepTip.add("zhihui");

            BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("今天不要运动\n血糖过高时运动，会造成血糖更高，甚至引发酮症酸中毒等严重并发症。", 2);
            sharedPreferencesUtils.setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";" + "true" + ";" + taskName);
            bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
            stringArrayList.add(bloodSugerTipBean);
            String s = "";
            if (valueByItemCode != null) {
                s = valueByItemCode.get("AI-00000907");
            }
            if (!TextUtils.isEmpty(s)) {
                if ("3".equals(s) || "0".equals(s)) {

                    BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("睡前加餐时，可选择西红柿，黄瓜等热量低的食物。", 2);
                    bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean1);
                } else {
                    BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("睡前不加餐！", 2);
                    bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean1);
                }
            } else {
                BloodSugerTipBean bloodSugerTipBean1 = new BloodSugerTipBean("睡前不加餐！", 2);
                bloodSugerTipBean1.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean1);
            }
            String codeOfChoose = "AI-00001252";
            getCommonEtc(dinnerSituation, dinnerEatTime, "23:59", stringArrayList, todayStepSituation, stepTip, codeOfChoose, false);
        } else if ((("晚餐后血糖重度升高")).equals(bloodCase) && bloodSugarValue < 20) {
            if (bloodSugarValue < 16.7) {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("避免静坐，起身活动30分钟！\n可立即散步30分钟，注意速度不用太快，以免低血糖，同时随身携带糖果，备用。", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_sport);
                stringArrayList.add(bloodSugerTipBean);
            }
            saveAndupdateTree(DateUtil.getDateByDay(new Date(), 1), behindCodes[2], "晚餐后", "加测血糖是因为您昨天【晚餐后血糖重度高】，及时监测，有助于了解病情，避免意外发生，这非常重要！");

            String s = "";
            if (valueByItemCode != null) {
                s = valueByItemCode.get("AI-00000907");
            }
            if (!TextUtils.isEmpty(s)) {
                if ("3".equals(s) || "0".equals(s)) {
                    BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("睡前加餐时，可选择西红柿，黄瓜等热量低的食物。", 2);
                    bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean);
                } else {
                    BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("睡前不加餐！", 2);
                    bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                    stringArrayList.add(bloodSugerTipBean);
                }
            } else {
                BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("睡前不加餐！", 2);
                bloodSugerTipBean.setResourceId(R.drawable.ic_blood_add_meal);
                stringArrayList.add(bloodSugerTipBean);
            }
            String codeOfChoose = "AI-00001252";
            getCommonEtc(dinnerSituation, dinnerEatTime, "23:59", stringArrayList, todayStepSituation, stepTip, codeOfChoose, true);
        } else if (((("早餐后血糖达标")).equals(bloodCase) && "易引起血管病变，导致心梗、脑梗等意外发生！".equals(damage))) {
            String codeOfChoose = "AI-00001244";
            getCommonEtc(morningSituation, morningEatTime, lunchEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, true);
        } else if (((("午餐后血糖达标")).equals(bloodCase) && ("易引起血管病变，导致心梗、脑梗等意外发生！".equals(damage)))) {
            String codeOfChoose = "AI-00001248";
            getCommonEtc(morningSituation, lunchEatTime, dinnerEatTime, stringArrayList, todayStepSituation, stepTip, codeOfChoose, true);
        } else if (((("晚餐后血糖达标")).equals(bloodCase) && ("易引起血管病变，导致心梗、脑梗等意外发生！".equals(damage)))) {
            String codeOfChoose = "AI-00001252";
            getCommonEtc(morningSituation, dinnerEatTime, "23:59", stringArrayList, todayStepSituation, stepTip, codeOfChoose, true);
        }
        // This type-6 bean collects the user's chosen-option text for at most one code. Each match
        // below overwrites tip and code. When several beans carry codes, the one visited last
        // wins, and HashSet iteration order, not insertion order, decides which.
        BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("", 6);
        // Beans without a code are skipped, so plain advice tips never change the collected text.
        for (BloodSugerTipBean bean : stringArrayList) {
            String code = bean.getCode();
            if (TextUtils.isEmpty(code)) {
                continue;
            }
            if ((allChosedOptions[0].equals(code))) {
                // setCode records which option supplied the text. A later match in the iteration
                // replaces both fields together.
                bloodSugerTipBean.setTip(s0);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[1].equals(code))) {
                bloodSugerTipBean.setTip(s1);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[2].equals(code))) {
                bloodSugerTipBean.setTip(s2);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[3].equals(code))) {
                bloodSugerTipBean.setTip(s3);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[4].equals(code))) {
                bloodSugerTipBean.setTip(s4);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[5].equals(code))) {
                bloodSugerTipBean.setTip(s5);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[6].equals(code))) {
                bloodSugerTipBean.setTip(s6);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[7].equals(code))) {
                bloodSugerTipBean.setTip(s7);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[8].equals(code))) {
                bloodSugerTipBean.setTip(s8);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[9].equals(code))) {
                bloodSugerTipBean.setTip(s9);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[10].equals(code))) {
                bloodSugerTipBean.setTip(s10);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[11].equals(code))) {
                bloodSugerTipBean.setTip(s11);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[12].equals(code))) {
                bloodSugerTipBean.setTip(s12);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[13].equals(code))) {
                bloodSugerTipBean.setTip(s13);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[14].equals(code))) {
                bloodSugerTipBean.setTip(s14);
                bloodSugerTipBean.setCode(code);
            } else if ((allChosedOptions[15].equals(code))) {
                bloodSugerTipBean.setTip(s15);
                bloodSugerTipBean.setCode(code);
            }

        }
        // This must stay after the loop. Adding to the HashSet while the for-each above iterates
        // it would throw ConcurrentModificationException. The bean is added even when its tip is
        // still empty, so the returned set is never empty.
        stringArrayList.add(bloodSugerTipBean);


        return stringArrayList;
    }
}
