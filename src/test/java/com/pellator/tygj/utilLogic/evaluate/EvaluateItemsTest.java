package com.pellator.tygj.utilLogic.evaluate;

import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import static com.pellator.tygj.utilLogic.healthStatus.HealthDiseaseUtilTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The evaluation items judge a user's habits from the latest answers and the recorded history.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateItemsTest {

    @Test
    public void plateRecordsOnMostOfTheLastSevenDaysAreNoRareUseOfTheGuidance() {
        // vegetables recorded on each of the last seven days
        HashMap<String, List<CustArchiveValueOld>> history = new HashMap<>();
        for (int day = 0; day < 7; day++) {
            record(history, "AI-00001398", "100", DateUtil.getSomeDate(new Date(), -day));
        }
        Yycp yycp = new Yycp();
        yycp.setItemValuesLatest(new HashMap<String, String>());
        yycp.setItemValueHistory(history);
        assertFalse(yycp.isExist("很少用副食指导"));

        // on two days only
        history.get("AI-00001398").subList(2, 7).clear();
        assertTrue(yycp.isExist("很少用副食指导"));
    }

    @Test
    public void aDoseChangeChosenAsTheReasonForMostReadingsIsSelfAdjustedMedication() {
        // one fasting reading, low, for which the user chose early exercise and a raised dose
        HashMap<String, List<CustArchiveValueOld>> history = new HashMap<>();
        record(history, "AI-00000079", "3.5", new Date());
        record(history, "AI-00001243", "12,13,", new Date());
        assertTrue(medication(history).isExist("自行调药"));

        // two high fasting readings, one put down to a lowered dose and one to a raised dose
        history = new HashMap<>();
        Date yesterday = DateUtil.getSomeDate(new Date(), -1);
        record(history, "AI-00000079", "9.0", yesterday);
        record(history, "AI-00000079", "9.5", new Date());
        record(history, "AI-00001242", "33,", yesterday);
        record(history, "AI-00001242", "11,", new Date());
        assertTrue(medication(history).isExist("自行调药"));

        // a high reading after breakfast put down to a lowered dose, then one after dinner put down to
        // no exercise
        history = new HashMap<>();
        record(history, "AI-00000080", "11.5", new Date());
        record(history, "AI-00001244", "15,", new Date());
        assertTrue(medication(history).isExist("自行调药"));
        history.remove("AI-00001244");
        record(history, "AI-00001256", "15,", new Date());
        assertFalse(medication(history).isExist("自行调药"));
    }

    private static Jtysyffbd medication(HashMap<String, List<CustArchiveValueOld>> history) {
        Jtysyffbd jtysyffbd = new Jtysyffbd();
        jtysyffbd.setItemValuesLatest(new HashMap<String, String>());
        jtysyffbd.setItemValueHistory(history);
        return jtysyffbd;
    }

    @Test
    public void eachIrregularEatingItemReadsItsOwnAnswer() {
        // item, its question and the question before it
        String[][] items = {
                {"加餐不规律（有时加有时不加）", "AI-00000895", "AI-00000908"},
                {"加餐时间不定（时早时晚）", "AI-00001231", "AI-00000895"},
                {"加餐种类不固定", "AI-00001232", "AI-00001231"},
                {"加餐量时多时少", "AI-00001233", "AI-00001232"},
                {"同一餐主食品种不固定", "AI-00000922", "AI-00000921"}};
        for (String[] item : items) {
            Ysbgl ysbgl = new Ysbgl();
            ysbgl.setItemValueHistory(new HashMap<String, List<CustArchiveValueOld>>());
            HashMap<String, String> latest = new HashMap<>();
            latest.put(item[1], "1");
            ysbgl.setItemValuesLatest(latest);
            assertTrue(item[0], ysbgl.isExist(item[0]));
            latest.clear();
            latest.put(item[2], "1");
            assertFalse(item[0], ysbgl.isExist(item[0]));
        }
    }

    @Test
    public void beefFarAboveTheMeatAdviceOnEveryRecordedDayIsSevere() {
        // a gout patient, whose meat advice is 50 a day, had 100 g of beef (125 per 100 g) on each of
        // three days
        HashMap<String, String> latest = new HashMap<>();
        latest.put("AI-00000425", "Y");
        HashMap<String, List<CustArchiveValueOld>> history = new HashMap<>();
        for (int day = 0; day < 3; day++) {
            record(history, "AI-00001406", "100", DateUtil.getSomeDate(new Date(), -day));
        }
        MeatWeight advice = new MeatWeight();
        advice.setContiationList("痛风");
        advice.setWeight(50);
        List<MeatWeight> meats = Arrays.asList(advice);
        Zfcb zfcb = new Zfcb();
        zfcb.setItemValuesLatest(latest);
        zfcb.setItemValueHistory(history);
        assertTrue(zfcb.isExist("吃牛肉多（重度）", meats));
        assertFalse(zfcb.isExist("吃牛肉多（轻中度）", meats));
        assertEquals(Arrays.asList("牛肉多"), zfcb.getResultList("吃【**肉】多（重度）", meats));
    }

    @Test
    public void aLowBeforeDinnerPutDownToASmallLunchIsEatingTooLittleAtLunch() {
        HashMap<String, List<CustArchiveValueOld>> history = new HashMap<>();
        record(history, "AI-00001251", "5,", new Date());
        Gdjs gdjs = new Gdjs();
        gdjs.setItemValuesLatest(new HashMap<String, String>());
        gdjs.setItemValueHistory(history);
        assertTrue(gdjs.isExist("午餐吃的少"));

        // put down to drinking at lunch
        history.get("AI-00001251").get(0).setValue("3,");
        assertFalse(gdjs.isExist("午餐吃的少"));
    }

    @Test
    public void stapleFoodSomewhatAboveTheRecommendationAtEveryMealIsModerateExcess() {
        // 360 g of rice (116 kcal per 100 g) at each meal, where a 170 cm, 65 kg person born in 1970
        // with middle activity is recommended about 379 kcal
        Cookbook rice = new Cookbook();
        rice.setId(1);
        rice.setLevel("3");
        rice.setRecommendKcal("25%-50%");
        rice.setEnergyKcal(116.0);
        rice.setAllWeight(100.0);
        HashMap<String, String> latest = new HashMap<>();
        latest.put("AI-00000036", "170");
        latest.put("AI-00000037", "65");
        latest.put("AI-00000093", "2");
        latest.put("AI-00000388", "1970-01-01");
        HashMap<String, List<CustArchiveValueOld>> history = new HashMap<>();
        for (String meal : new String[]{"AI-00001236", "AI-00001237", "AI-00001238"}) {
            latest.put(meal, "1,150,360,100-200");
            record(history, meal, "1,150,360,100-200", new Date());
        }
        Tshhwcl tshhwcl = new Tshhwcl();
        tshhwcl.setItemValuesLatest(latest);
        tshhwcl.setItemValueHistory(history);
        ArrayList<Cookbook> cookbooks = new ArrayList<>(Arrays.asList(rice));
        assertEquals(Arrays.asList("主食轻中度超量"), tshhwcl.getResultList("主食轻中度超量", cookbooks));

        // no breakfast recorded: lunch and dinner alone set the recommendation
        latest.remove("AI-00001236");
        history.remove("AI-00001236");
        assertEquals(Arrays.asList("主食轻中度超量"), tshhwcl.getResultList("主食轻中度超量", cookbooks));

        // 100 g of rice at lunch, far below what the same person is recommended for it
        latest.put("AI-00001237", "1,150,100,100-200");
        history.get("AI-00001237").get(0).setValue("1,150,100,100-200");
        Tshhwbz tshhwbz = new Tshhwbz();
        tshhwbz.setItemValuesLatest(latest);
        tshhwbz.setItemValueHistory(history);
        assertTrue(tshhwbz.getResultList(cookbooks).contains("午餐主食吃的少"));
    }
}
