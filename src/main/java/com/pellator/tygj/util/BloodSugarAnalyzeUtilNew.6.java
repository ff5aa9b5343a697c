package com.pellator.tygj.util;

import android.content.Context;

import com.pellator.tygj.R;
import com.pellator.tygj.bean.BloodSugerTipBean;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.StepDataDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.stepfunction.step.pojo.EffectiveStepData;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Builds blood sugar tip lists for meal periods and looks up standard-based results.
 */
public class BloodSugarAnalyzeUtilNew {
    private final CookBookDao cookBookDao;
    private StepDataDao stepDataDao;
    private PBGIndicatorStandard standard_AD;
    private FBGIndicatorStandard standard_BD;
    private BBGIndicatorStandard standard_BS;
    private String[] behindCodes = {"AI-00000080", "AI-00000081", "AI-00000082"};//餐后
    private String[] frontCodes = {"AI-00000079", "AI-00000083", "AI-00000084", "AI-00000359"};//餐前
    private String[] sleepfrontCodes = {"AI-00000085"};//睡前
    private boolean isNoSport = false;
    private Context context;

    /**
     * Returns "" when code is in none of the lists or its standard is null. The checks are
     * independent, so a code listed in two arrays would take the result of the later matching
     * standard.
     */
    public String getStand(String v, String code) {
        String result = "";
        if (Arrays.asList(behindCodes).contains(code) && standard_AD != null) {
            result = standard_AD.getRelust(v);
        }
        if (Arrays.asList(frontCodes).contains(code) && standard_BD != null) {
            result = standard_BD.getRelust(v);
        }
        if (Arrays.asList(sleepfrontCodes).contains(code) && standard_BS != null) {
            result = standard_BS.getRelust(v);
        }
        return result;
    }


    //餐后血糖高：检查上一餐主食及餐后运动
    private void getLunchHighEtc(String food, String morningTime, String lunchTime, HashSet<BloodSugerTipBean> stringArrayList, List<EffectiveStepData> stepList, HashSet<String> stringArrayList2, String code) {

        BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("", 4);
        if ("AI-00001246".equals(code)) {
            bloodSugerTipBean.setTip("1,2,3,4,5,6,7,8,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24");//设置原执行方案
        } else if ("AI-00001250".equals(code)) {
            bloodSugerTipBean.setTip("1,2,3,4,5,6,7,8,9,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25");//设置原执行方案
        }
        String tip = bloodSugerTipBean.getTip();
        // When code matches neither meal code, the tip stays "". Split then yields one empty
        // entry, and the stored tip ends up as ",".
        String[] tipArray = tip.split(",");
        // The list is copied into an ArrayList because Arrays.asList is fixed-size and cannot
        // remove. The later remove calls pass a String, so they call remove(Object) and drop the
        // entry equal to that number, not the entry at that index.
        ArrayList<String> tipList = new ArrayList<String>(Arrays.asList(tipArray));
        bloodSugerTipBean.setCode(code);

        double allEnergyKcal = 0;
        double minEnergyKcal = 0;
        double maxEnergyKcal = 0;

        boolean isEatNianmi = false;
        boolean isEatYouDa = false;
        if (food != null) {
            String[] foodArray = food.split(";");
            for (int i = 0; i < foodArray.length; i++) {
                String[] foodsingle = foodArray[i].split(",");
                try {
                    // Each food entry is "id,recommended,actual,min-max", and entries are
                    // separated by ';'. The id is parsed as a double and truncated to long, so
                    // "12.0" reads as 12. Only SQLException is caught; a short or non-numeric
                    // entry throws out of the method.
                    Cookbook cookbook = cookBookDao.getCookBookById((long) Double.parseDouble(foodsingle[0]));//原料id
                    if (cookbook != null) {
                        cookbook.setRecommendW(Integer.parseInt(foodsingle[1]));//推荐量
                        cookbook.setActualW(Integer.parseInt(foodsingle[2]));//食用量
                        cookbook.setRecommendRange(foodsingle[3]);//推荐量范围
                        // Scales the item's listed energy to the eaten weight. For example, actual
                        // 200 with allWeight 100 and energyKcal 116 adds 232.
                        allEnergyKcal += cookbook.getActualW() / cookbook.getAllWeight() * cookbook.getEnergyKcal();

                        // The range field must be "min-max", so "50-100" gives min 50 and max 100.
                        // Both bounds are scaled by the same weight and energy as the eaten
                        // amount.
                        int min = Integer.parseInt(cookbook.getRecommendRange().split("-")[0]);
                        int max = Integer.parseInt(cookbook.getRecommendRange().split("-")[1]);
                        minEnergyKcal += min / cookbook.getAllWeight() * cookbook.getEnergyKcal();

                        maxEnergyKcal += max / cookbook.getAllWeight() * cookbook.getEnergyKcal();

                        if (cookbook.getLevel().equals("4")) {//是否吃了黏米类主食
                            isEatNianmi = true;
                        }

                        if (cookbook.getLevel().equals("6")) {//是否吃了油饼类高油食物
                            isEatYouDa = true;
                        }
                    }

                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // Compares meal totals, not single items. One item 60 kcal over its range and another 60
        // kcal under gives no tip.
        if (allEnergyKcal > maxEnergyKcal) {//主食超量
            if ("AI-00001246".equals(code)) {
                stringArrayList.add(new BloodSugerTipBean("早餐主食超量", 1));
                tipList.remove("1");
            } else if ("AI-00001250".equals(code)) {
                stringArrayList.add(new BloodSugerTipBean("午餐主食超量", 1));
                tipList.remove("1");
            }
        }
        if (isEatNianmi) {//如果吃了黏米类主食
            if ("AI-00001246".equals(code)) {
                stringArrayList.add(new BloodSugerTipBean("早餐吃了【黏米类主食】", 1));
                // Breakfast and lunch plans number their items differently. The sticky-rice
                // finding removes 2 for breakfast but 3 for lunch, and the oily-staple finding
                // does the reverse.
                tipList.remove("2");
            } else if ("AI-00001250".equals(code)) {
                stringArrayList.add(new BloodSugerTipBean("午餐吃了【黏米类主食】", 1));
                tipList.remove("3");
            }
        }

        if (isEatYouDa) {//如果吃了油饼、炒饭、汉堡等高热量，油大主食
            if ("AI-00001246".equals(code)) {
                stringArrayList.add(new BloodSugerTipBean("早餐吃了【油饼、炒饭、汉堡等高热量，油大主食】", 1));
                tipList.remove("3");
            } else if ("AI-00001250".equals(code)) {
                stringArrayList.add(new BloodSugerTipBean("午餐吃了【油饼、炒饭、汉堡等高热量，油大主食】", 1));
                tipList.remove("2");
            }
        }

        // The staple advice is added once, even when several staple findings apply.
        if (allEnergyKcal > maxEnergyKcal || isEatNianmi || isEatYouDa) {//主食超量或吃了黏米类、油大主食
            BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2);
            bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_control_food);
            stringArrayList.add(bloodSugerTipBean2);
        }

        if (morningTime != null) {
            // Steps between the two times derived from morningTime are compared with the planned
            // step target. Fewer steps than planned counts as too little exercise.
            Date morningDate = getReFormatDate(morningTime);
            Date date = getReFormat2Date(morningTime);
            int planStep = PlanStep.getPlanStep(context, true);
            try {
                int number = stepDataDao.getQueryByWhere(morningDate, date);
                if (number < planStep) {//餐后运动量不足
                    if ("AI-00001246".equals(code)) {
                        tipList.remove("11");
                        stringArrayList.add(new BloodSugerTipBean("早餐后运动量不足", 1));
                        // When isNoSport is true, only the finding is recorded and never the
                        // exercise advice.
                        if (!isNoSport) {
                            BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("增加早餐后运动量", 2);
                            bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_sport);
                            stringArrayList.add(bloodSugerTipBean2);
                        }
                    } else if ("AI-00001250".equals(code)) {
                        tipList.remove("17");
                        stringArrayList.add(new BloodSugerTipBean("午餐后运动量不足", 1));
                        if (!isNoSport) {
                            BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("增加午餐后运动量", 2);
                            bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_sport);
                            stringArrayList.add(bloodSugerTipBean2);
                        }
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // Only checked when morningTime is also present. The window starts where the previous
            // one ended and stops at secondDate. Zero steps means no exercise at all after the
            // meal.
            if (lunchTime != null) {
                Date firstDate = getReFormatDate(lunchTime);
                Date secondDate = getReFormatbefore1Date(lunchTime);//吃饭前一小时
                try {
                    int number = stepDataDao.getQueryByWhere(date, secondDate);
                    if (number == 0) {//下一餐一小时前无运动
                        if ("AI-00001246".equals(code)) {
                            tipList.remove("10");
                            stringArrayList.add(new BloodSugerTipBean("早餐后未运动", 1));
                            if (!isNoSport) {
                                BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("早餐后1~2小时运动，并养成习惯", 2);
                                bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_sport);
                                stringArrayList.add(bloodSugerTipBean2);
                            }
                        } else if ("AI-00001250".equals(code)) {
                            tipList.remove("16");
                            stringArrayList.add(new BloodSugerTipBean("午餐后未运动", 1));
                            if (!isNoSport) {
                                BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("午餐后1~2小时运动，并养成习惯", 2);
                                bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_sport);
                                stringArrayList.add(bloodSugerTipBean2);
                            }
                        }
                        // The general habit advice goes into the separate string set, only when
                        // isNoSport is false, and is the same text for either meal.
                        if (!isNoSport) {
                            stringArrayList2.add("餐后1~2小时运动，并养成习惯");
                        }

                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

        }

        // Joins the remaining plan numbers with a trailing comma, so "1,2,4" is stored as
        // "1,2,4,". The plan bean is added last, after all findings and advice.
        String s = "";
        for (int i = 0; i < tipList.size(); i++) {
            s += tipList.get(i) + ",";
        }
        bloodSugerTipBean.setTip(s);
        stringArrayList.add(bloodSugerTipBean);
    }


    //空腹血糖异常：检查昨日晚餐主食及晚餐后运动
    private void getSpecicalEtc(String food, String dinnerTime, HashSet<BloodSugerTipBean> stringArrayList, List<EffectiveStepData> stepList, HashSet<String> stringArrayList2, String code) {
        BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("", 4);
        // Each code has its own original plan; number 22 is absent from the long one.
        if ("AI-00001242".equals(code)) {
            bloodSugerTipBean.setTip("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,23,24,25,26,27,28,29,30,31,32,33,34,35");//设置原执行方案
        } else if ("x1".equals(code)) {
            // "x1" selects the shorter plan 1-12 and is then replaced by "AI-00001242", so the
            // bean carries the same code for both plans.
            code = "AI-00001242";
            bloodSugerTipBean.setTip("1,2,3,4,5,6,7,8,9,10,11,12");//设置原执行方案
        }
        String tip = bloodSugerTipBean.getTip();
        String[] tipArray = tip.split(",");
        ArrayList<String> tipList = new ArrayList<String>(Arrays.asList(tipArray));
        bloodSugerTipBean.setCode(code);

        double dinnerEnergyKcal = 0;
        double dinnerMinKcal = 0;
        double dinnerMaxKcal = 0;
        boolean isEatZhouhu = false;


        if (food != null) {
            String[] foodArray = food.split(";");
            for (int i = 0; i < foodArray.length; i++) {
                String[] foodsingle = foodArray[i].split(",");
                try {
                    Cookbook cookbook = cookBookDao.getCookBookById((long) Double.parseDouble(foodsingle[0]));//原料id
                    if (cookbook != null) {
                        cookbook.setRecommendW(Integer.parseInt(foodsingle[1]));//推荐量
                        cookbook.setActualW(Integer.parseInt(foodsingle[2]));//食用量
                        cookbook.setRecommendRange(foodsingle[3]);//推荐量范围
                        dinnerEnergyKcal += cookbook.getActualW() / cookbook.getAllWeight() * cookbook.getEnergyKcal();

                        int min = Integer.parseInt(cookbook.getRecommendRange().split("-")[0]);
                        int max = Integer.parseInt(cookbook.getRecommendRange().split("-")[1]);
                        dinnerMinKcal += min / cookbook.getAllWeight() * cookbook.getEnergyKcal();

                        dinnerMaxKcal += max / cookbook.getAllWeight() * cookbook.getEnergyKcal();

                        if (cookbook.getLevel().equals("3")) {//粥糊类主食
                            isEatZhouhu = true;
                        }
                    }

                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }

            // No tolerance here: any dinner total below the summed minimum counts as too little.
            if (dinnerEnergyKcal < dinnerMinKcal) {//昨日晚餐主食量少
                stringArrayList.add(new BloodSugerTipBean("昨日晚餐主食量少", 1));
                tipList.remove("3");
            }
            if (isEatZhouhu) {//如果吃了粥糊类主食
                stringArrayList.add(new BloodSugerTipBean("昨日晚餐吃了【粥糊类主食】", 1));
                tipList.remove("4");
            }

            // The staple advice is only considered when food is present.
            if (dinnerEnergyKcal < dinnerMinKcal || isEatZhouhu) {
                BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2);
                bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_control_food);
                stringArrayList.add(bloodSugerTipBean2);
            }
        }
        if (dinnerTime != null) {
            Date firstDate = getReFormatDateYestoday(dinnerTime);
            Date secondDate = getReFormatDateYestoday(dinnerTime);
            Date thirdDate = getReFormat24DateYesterday();
            try {
                int number1 = stepDataDao.getQueryByWhere(firstDate, secondDate);
                int number2 = stepDataDao.getQueryByWhere(secondDate, thirdDate);
                // More than 7500 steps counts as excessive exercise after dinner.
                if (number1 > 7500) {
                    tipList.remove("9");
                    stringArrayList.add(new BloodSugerTipBean("昨日晚餐后运动超过【1小时、7500步】", 1));
                    if (!isNoSport) {
                        BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("减少晚餐后运动量！", 2);
                        bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_sport);
                        stringArrayList.add(bloodSugerTipBean2);
                    }
                }
                // Any step at all in the later window counts as exercising too late.
                if (number2 > 0) {
                    tipList.remove("10");
                    stringArrayList.add(new BloodSugerTipBean("昨日晚餐2小时以后仍在运动", 1));
                    if (!isNoSport) {
                        BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("将运动时间选择在餐后1-2小时！", 2);
                        bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_sport);
                        stringArrayList.add(bloodSugerTipBean2);
                        // Unlike the other advice, this one is also copied into the string set.
                        stringArrayList2.add("将运动时间选择在餐后1-2小时！");
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        String s = "";
        for (int i = 0; i < tipList.size(); i++) {
            s += tipList.get(i) + ",";
        }
        bloodSugerTipBean.setTip(s);
        stringArrayList.add(bloodSugerTipBean);
    }

    //餐后血糖低：检查本餐主食量及餐后运动
    private void getMorningLowEtc(String food, String morningTime, HashSet<BloodSugerTipBean> stringArrayList, List<EffectiveStepData> stepList, String code) {
        // All three meal codes share plan 1-9 and remove the same numbers: 1 for too little staple
        // and 5 for too much exercise. A code outside the three adds no finding but still adds the
        // plan bean.
        BloodSugerTipBean bloodSugerTipBean = new BloodSugerTipBean("1,2,3,4,5,6,7,8,9", 4);//设置原执行方案
        String tip = bloodSugerTipBean.getTip();
        String[] tipArray = tip.split(",");
        ArrayList<String> tipList = new ArrayList<String>(Arrays.asList(tipArray));
        bloodSugerTipBean.setCode(code);
        double allEnergyKcal = 0;
        double minEnergyKcal = 0;
        double maxEnergyKcal = 0;

        boolean isEatNianmi = false;
        boolean isEatYouDa = false;
        if (food != null) {
            String[] foodArray = food.split(";");
            for (int i = 0; i < foodArray.length; i++) {
                String[] foodsingle = foodArray[i].split(",");
                try {
                    Cookbook cookbook = cookBookDao.getCookBookById((long) Double.parseDouble(foodsingle[0]));//原料id
                    if (cookbook != null) {
                        cookbook.setRecommendW(Integer.parseInt(foodsingle[1]));//推荐量
                        cookbook.setActualW(Integer.parseInt(foodsingle[2]));//食用量
                        cookbook.setRecommendRange(foodsingle[3]);//推荐量范围
                        allEnergyKcal += cookbook.getActualW() / cookbook.getAllWeight() * cookbook.getEnergyKcal();

                        int min = Integer.parseInt(cookbook.getRecommendRange().split("-")[0]);
                        int max = Integer.parseInt(cookbook.getRecommendRange().split("-")[1]);
                        minEnergyKcal += min / cookbook.getAllWeight() * cookbook.getEnergyKcal();

                        maxEnergyKcal += max / cookbook.getAllWeight() * cookbook.getEnergyKcal();

                        if (cookbook.getLevel().equals("4")) {//是否吃了黏米类主食
                            isEatNianmi = true;
                        }

                        if (cookbook.getLevel().equals("6")) {//是否吃了油饼类高油食物
                            isEatYouDa = true;
                        }
                    }

                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }


            // Allows 5% below the minimum before flagging. A minimum of 200 kcal gives a threshold
            // of 190, so 195 is not flagged.
            if (allEnergyKcal < minEnergyKcal * (1 - 0.05)) {//主食量少
                if ("AI-00001245".equals(code)) {
                    stringArrayList.add(new BloodSugerTipBean("早餐主食量少", 1));
                    tipList.remove("1");
                } else if ("AI-00001249".equals(code)) {

                    stringArrayList.add(new BloodSugerTipBean("午餐主食量少", 1));

                    tipList.remove("1");
                } else if ("AI-00001253".equals(code)) {

                    stringArrayList.add(new BloodSugerTipBean("晚餐主食量少", 1));

                    tipList.remove("1");
                }
            }

            if (allEnergyKcal > minEnergyKcal) {
                BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("餐前使用主食把关工具，并按推荐量吃！", 2);
                bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_control_food);
                stringArrayList.add(bloodSugerTipBean2);
            }
        }

        if (morningTime != null) {
            Date morningFirstDate = getReFormatDate(morningTime);
            Date morningSecondDate = getReFormat2Date(morningTime);
            try {
                int number = stepDataDao.getQueryByWhere(morningFirstDate, morningSecondDate);
                // More than 7500 steps after the meal counts as excessive exercise for every meal
                // code.
                if (number > 7500) {
                    if ("AI-00001245".equals(code)) {
                        tipList.remove("5");
                        stringArrayList.add(new BloodSugerTipBean("早餐后运动超过【1小时、7500步】", 1));
                        if (!isNoSport) {
                            BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("减少早餐后运动量！", 2);
                            bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_sport);
                            stringArrayList.add(bloodSugerTipBean2);
                        }

                    } else if ("AI-00001249".equals(code)) {

                        stringArrayList.add(new BloodSugerTipBean("午餐后运动超过【1小时、7500步】", 1));

                        if (!isNoSport) {
                            BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("减少午餐后运动量！", 2);
                            bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_sport);
                            stringArrayList.add(bloodSugerTipBean2);
                        }
                        tipList.remove("5");

                    } else if ("AI-00001253".equals(code)) {

                        stringArrayList.add(new BloodSugerTipBean("晚餐后运动超过【1小时、7500步】", 1));

                        if (!isNoSport) {
                            BloodSugerTipBean bloodSugerTipBean2 = new BloodSugerTipBean("减少晚餐后运动量！", 2);
                            bloodSugerTipBean2.setResourceId(R.drawable.ic_blood_sport);
                            stringArrayList.add(bloodSugerTipBean2);
                        }

                        tipList.remove("5");

                    }
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        String s = "";
        for (int i = 0; i < tipList.size(); i++) {
            s += tipList.get(i) + ",";
        }
        bloodSugerTipBean.setTip(s);
        stringArrayList.add(bloodSugerTipBean);

    }
}
