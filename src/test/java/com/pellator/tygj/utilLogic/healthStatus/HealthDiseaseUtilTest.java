/*
 * Tests the health-status logic that turns answers into report entries: behaviorQuestion, the
 * habit, disease and indicator lists of HealthDiseaseUtil.getBasisFileReport, FatImpl, two
 * evaluate items, BloodGlucoseDetailUtil and EatHowMany. Every calculator takes the same two
 * inputs: a map of latest answers by code, and a history map from code to dated
 * CustArchiveValueOld lists, which record fills one entry at a time. The HealthDiseaseUtil tests
 * set the meat list, latest answers and history before calling getBasisFileReport. record is
 * public and static, so other test classes build history the same way.
 */
package com.pellator.tygj.utilLogic.healthStatus;

import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.fat.FatImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * behaviorQuestion tells a healthy habit from one of the listed harmful behaviours; the report's bad habits
 * include too little or too much meat judged from the diet records, with the daily figures for too little.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDiseaseUtilTest {

    @Test
    public void aBehaviourNamingAHarmfulHabitIsNotHealthy() {
        // A habit with no harmful wording counts as healthy.
        assertTrue(HealthDiseaseUtil.behaviorQuestion("按时吃早餐"));
        // A name containing a listed harmful behaviour counts as not healthy.
        assertFalse(HealthDiseaseUtil.behaviorQuestion("每天油超标"));
        // two words that only count together
        assertFalse(HealthDiseaseUtil.behaviorQuestion("只靠饮食控制降糖"));
        // The same text without 降糖 is healthy, so the match needs both parts, not just the first.
        assertTrue(HealthDiseaseUtil.behaviorQuestion("只靠饮食控制"));
        // An empty behaviour is not treated as healthy.
        assertFalse(HealthDiseaseUtil.behaviorQuestion(""));
    }

    @Test
    public void meatAndVegetablesUnderTheRecommendationAreHabitsWithTheirDailyAmounts() {
        // ten recorded days, 100 g of vegetables each and beef (5 units, 40.35 g) on one of them
        HashMap<String, HealthStatusBean.Behavior> habits = habits(new String[]{"5"});
        HealthStatusBean.Behavior meat = habits.get("吃肉少");
        // The 40.35 g of beef spread over the ten recorded days gives 4.035 g a day, reported as
        // "4".
        assertEquals("4", meat.getReality0());
        // The message argument prints the standard if the check fails; the check only requires the
        // recommendation to exceed the 4 g actually eaten.
        assertTrue(meat.getStandard0(), Double.parseDouble(meat.getStandard0()) > 4);
        HealthStatusBean.Behavior vegetables = habits.get("蔬菜吃的少");
        // Vegetables are 100 on every recorded day, so the daily average is exactly "100".
        assertEquals("100", vegetables.getReality0());
        assertTrue(vegetables.getStandard0(), Double.parseDouble(vegetables.getStandard0()) > 100);
        // Having too little meat excludes the too-much row for the same report.
        assertFalse(habits.containsKey("吃肉多"));

        // 50 units of beef (403.5 g) every day is too much, and that row carries no figures
        String[] everyDay = new String[10];
        // 50 units on each of the ten days is 403.5 g a day, using the same 8.07 g per unit as the
        // 5-unit case.
        Arrays.fill(everyDay, "50");
        habits = habits(everyDay);
        assertFalse(habits.containsKey("吃肉少"));
        // The too-much row exists but leaves its standard unset, so getStandard0 returns null.
        assertNull(habits.get("吃肉多").getStandard0());
    }

    /** the report's habits, by name, for ten recorded days with the given beef amounts on the first days */
    private static HashMap<String, HealthStatusBean.Behavior> habits(String[] beef) {
        HashMap<String, String> latest = new HashMap<>();
        latest.put("AI-00000330", "1");
        latest.put("AI-00000388", "1960-01-01");
        latest.put("AI-00000036", "170");
        latest.put("AI-00000037", "80");
        latest.put("AI-00000093", "2");
        latest.put("AI-00000072", "2");
        HashMap<String, List<CustArchiveValueOld>> history = new HashMap<>();
        // Day 0 is today and day 9 is nine days back, so the ten days end one day after the date
        // passed to the constructor.
        for (int day = 0; day < 10; day++) {
            Date date = DateUtil.getSomeDate(new Date(), -day);
            record(history, "AI-00001397", "50", date);
            record(history, "AI-00001398", "100", date);
            // Beef is recorded only on the first beef.length days, so {"5"} puts beef on today
            // alone.
            if (day < beef.length) {
                record(history, "AI-00001405", beef[day], date);
            }
        }
        HealthDiseaseUtil util = new HealthDiseaseUtil(0, DateUtil.getSomeDate(new Date(), -10));
        // An empty meat list means the report has no MeatWeight rows to apply.
        util.setMeatList(new ArrayList<MeatWeight>());
        util.setItemValuesLatest(latest);
        util.setItemValueHistory(history);
        HashMap<String, HealthStatusBean.Behavior> byName = new HashMap<>();
        List<HealthStatusBean.Behavior> list = util.getBasisFileReport().getBehaviorList();
        // The null check lets a report with no behaviour list produce an empty map instead of
        // failing.
        for (int i = 0; list != null && i < list.size(); i++) {
            byName.put(list.get(i).getName(), list.get(i));
        }
        return byName;
    }

    @Test
    public void eachRecordedDayIsJudgedOnItsOwnCookingRecords() {
        // two days ago stir-fried 1 and cold-dressed 1 (half oily), yesterday cold-dressed 0 only
        Date twoDaysAgo = DateUtil.getSomeDate(new Date(), -2);
        Date yesterday = DateUtil.getSomeDate(new Date(), -1);
        HashMap<String, List<CustArchiveValueOld>> history = new HashMap<>();
        record(history, "AI-00001416", "1", twoDaysAgo);
        record(history, "AI-00001418", "1", twoDaysAgo);
        record(history, "AI-00001418", "0", yesterday);
        HashMap<String, String> latest = new HashMap<>();
        latest.put("AI-00000330", "1");
        latest.put("AI-00000388", "1960-01-01");
        FatImpl fat = new FatImpl();
        fat.setItemValuesLatest(latest);
        fat.setItemValueHistory(history);
        // Each day's records are judged alone, so the stir-fried and half-oily records of two days
        // ago are not added to yesterday's; neither day counts as over the oil limit.
        assertEquals(0, fat.isExistTimes("油超标"));
    }

    /**
     * Appends one dated value to the code's list, creating the list on first use; the order of
     * calls becomes the list order, and the attached ArchiveItem carries the same code as the key.
     */
    public static void record(HashMap<String, List<CustArchiveValueOld>> history, String code, String v, Date date) {
        CustArchiveValueOld value = new CustArchiveValueOld();
        value.setValue(v);
        value.setMeasureDate(date);
        ArchiveItem item = new ArchiveItem();
        item.setCode(code);
        value.setArchiveItem(item);
        if (history.get(code) == null) {
            history.put(code, new ArrayList<CustArchiveValueOld>());
        }
        history.get(code).add(value);
    }

    @Test
    public void glucoseWithoutPairedDaysIsNotAFluctuation() {
        // one normal fasting reading: no paired days and no mix of low and raised grades
        HashMap<String, List<CustArchiveValueOld>> history = new HashMap<>();
        record(history, "AI-00000079", "6.0", new Date());
        com.pellator.tygj.utilLogic.evaluate.Xtbdd xtbdd = new com.pellator.tygj.utilLogic.evaluate.Xtbdd();
        xtbdd.setItemValuesLatest(new HashMap<String, String>());
        xtbdd.setItemValueHistory(history);
        // A single normal fasting reading gives nothing to compare, so no large fluctuation is
        // reported.
        assertFalse(xtbdd.isExist("血糖波动大"));
    }

    @Test
    public void bloodPressureHistoryStartsWithoutARegisterDate() {
        com.pellator.tygj.utilLogic.evaluate.Xycxg xycxg = new com.pellator.tygj.utilLogic.evaluate.Xycxg();
        xycxg.setItemValuesLatest(new HashMap<String, String>());
        xycxg.setItemValueHistory(new HashMap<String, List<CustArchiveValueOld>>());
        // The test passes as long as getStartDateHistory returns without throwing when no register
        // date and no history exist.
        xycxg.getStartDateHistory();
    }

    @Test
    public void glucoseDetailWithEveryPeriodAverageInRangeNamesNoPeriod() {
        // a type 2 diabetic of 66 (after-meal standard 6.1-10): after breakfast 10.5 misses it, 8.5 meets it,
        // so their 9.5 average is in range and no period stands out; no reading before breakfast
        HashMap<String, String> latest = new HashMap<>();
        latest.put("AI-00000072", "2");
        latest.put("AI-00000388", "1960-01-01");
        HashMap<String, List<CustArchiveValueOld>> glucose = new HashMap<>();
        // Readings are dated a minute before now so they fall after the start date, which is 30
        // days back.
        Date now = new Date(System.currentTimeMillis() - 60000);
        record(glucose, "AI-00000080", "10.5", now);
        record(glucose, "AI-00000080", "8.5", now);
        BloodGlucoseDetailUtil util = new BloodGlucoseDetailUtil(DateUtil.getSomeDate(new Date(), -30));
        util.setItemValuesLatest(latest);
        util.setItemValueHistory(glucose);
        // The same map is used as both the general history and the glucose map, so both views see
        // the same two readings.
        util.setBloodGlucoseMap(glucose);
        BloodGlucoseDetailBean bean = util.getDetailBean("优秀");
        String analysis = "";
        for (BloodGlucoseDetailBean.SimpleBean simple : bean.mlv_data_analyze) {
            for (BloodGlucoseDetailBean.DetailBean detail : simple.sb_content) {
                analysis += detail.title + "\n";
            }
        }
        // The 10.5 reading must still be reported as not meeting the standard.
        assertTrue(analysis, analysis.contains("不达标"));
        // With the 9.5 average inside range, no period may be named as the one with the biggest
        // effect.
        assertFalse(analysis, analysis.contains("影响最大"));
    }

    @Test
    public void blurredVisionWithoutDiabetesIsNoRetinopathyRisk() {
        // a user with no diabetes who answered that his sight is blurred
        HashMap<String, String> latest = new HashMap<>();
        latest.put("AI-00000330", "1");
        latest.put("AI-00000388", "1960-01-01");
        latest.put("AI-00000036", "170");
        latest.put("AI-00000037", "60");
        latest.put("AI-00000294", "Y");
        HealthDiseaseUtil util = new HealthDiseaseUtil(0, DateUtil.getSomeDate(new Date(), -10));
        util.setMeatList(new ArrayList<MeatWeight>());
        util.setItemValuesLatest(latest);
        util.setItemValueHistory(new HashMap<String, List<CustArchiveValueOld>>());
        String names = "";
        List<HealthStatusBean.DiseaseEntity> diseases = util.getBasisFileReport().getDiseaseEntityList();
        for (int i = 0; diseases != null && i < diseases.size(); i++) {
            names += diseases.get(i).getName() + " ";
        }
        // Without a diabetes answer, blurred sight must not add retinopathy to the disease list.
        assertFalse(names, names.contains("视网膜病变"));
    }

    @Test
    public void microalbuminAboveTheShownNormalRangeIsRaised() {
        // 25 lies above the normal range the report shows for urine microalbumin
        HashMap<String, String> latest = new HashMap<>();
        latest.put("AI-00000330", "1");
        latest.put("AI-00000388", "1960-01-01");
        latest.put("AI-00000454", "25");
        HealthDiseaseUtil util = new HealthDiseaseUtil(0, DateUtil.getSomeDate(new Date(), -10));
        util.setMeatList(new ArrayList<MeatWeight>());
        util.setItemValuesLatest(latest);
        util.setItemValueHistory(new HashMap<String, List<CustArchiveValueOld>>());
        HealthStatusBean.DiseaseEntity microalbumin = null;
        // The loop keeps the last entry named 尿微量白蛋白; if there is none, microalbumin stays null
        // and the next assertion throws.
        for (HealthStatusBean.DiseaseEntity entity : util.getBasisFileReport().getIndicatorEntityList()) {
            if ("尿微量白蛋白".equals(entity.getName())) {
                microalbumin = entity;
            }
        }
        assertEquals("正常:0≤X<20", microalbumin.getStandard());
        // A value of 25 is above the shown normal range of 0 to under 20, so the entity's level is
        // 2 rather than the normal level.
        assertEquals(2, microalbumin.getNowLevel());
    }

    @Test
    public void aMeatRowOfNoneForTheUsersConditionAdvisesAgainstMeat() {
        // a man with gout, whose two meat rows allow none and 50 g
        HashMap<String, String> latest = new HashMap<>();
        latest.put("AI-00000330", "1");
        latest.put("AI-00000388", "1960-01-01");
        latest.put("AI-00000036", "170");
        latest.put("AI-00000037", "70");
        latest.put("AI-00000093", "2");
        latest.put("AI-00000425", "Y");
        List<MeatWeight> rows = new ArrayList<>();
        // Two rows share the 痛风 condition, with weights 0 and 50.
        for (int weight : new int[]{0, 50}) {
            MeatWeight row = new MeatWeight();
            row.setContiationList("痛风");
            row.setWeight(weight);
            rows.add(row);
        }
        EatHowMany eatHowMany = new EatHowMany();
        eatHowMany.setItemValuesLatest(latest);
        eatHowMany.setItemValueHistory(new HashMap<String, List<CustArchiveValueOld>>());
        eatHowMany.setMeatWeightList(rows);
        // The none row takes precedence over the 50 g row for the same condition, so the advice is
        // not to eat meat instead of a gram figure.
        assertEquals("不建议吃肉", eatHowMany.getEatHowMany("肉【】克/天"));
    }

    @Test
    public void theNutAmountIsGivenWithoutAnyListedCondition() {
        HashMap<String, String> latest = new HashMap<>();
        latest.put("AI-00000330", "1");
        latest.put("AI-00000388", "1960-01-01");
        EatHowMany eatHowMany = new EatHowMany();
        eatHowMany.setItemValuesLatest(latest);
        eatHowMany.setItemValueHistory(new HashMap<String, List<CustArchiveValueOld>>());
        // No meat list is set and no condition is answered, yet the nut advice still comes back as
        // a fixed range.
        assertEquals("每天吃坚果25-35克", eatHowMany.getEatHowMany("每天吃坚果【】克"));
    }
}
