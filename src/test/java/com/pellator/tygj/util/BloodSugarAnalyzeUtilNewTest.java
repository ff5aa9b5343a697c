package com.pellator.tygj.util;

import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.BloodSugerOptionsBean;
import com.pellator.tygj.bean.BloodSugerTipBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.DbTestSupport;
import com.pellator.tygj.db.dao.AddTaskDao;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.StepDataDao;
import com.pellator.tygj.db.entity.AddTask;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.stepfunction.step.pojo.StepData;
import com.pellator.tygj.utilLogic.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import static com.pellator.tygj.utilLogic.healthStatus.gradeInfo.DiseaseGradeTest.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The blood sugar input screen lists the reasons the analysis offers for a reading as options.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodSugarAnalyzeUtilNewTest {

    @Test
    public void optionNumbersAreOneBasedAndChosenOnesAreMarked() {
        BloodSugarAnalyzeUtilNew util = new BloodSugarAnalyzeUtilNew(App.mApp, null, null, null);
        List<BloodSugerOptionsBean> options = util.getOptions("AI-00001255", "3,12", "12");
        assertEquals(2, options.size());
        assertEquals("晚餐主食过少", options.get(0).getName());
        assertFalse(options.get(0).isChoosed());
        assertEquals("未按时用药", options.get(1).getName());
        assertEquals("12", options.get(1).getValue());
        assertTrue(options.get(1).isChoosed());
        // "empty" in the chosen answer means nothing was chosen yet
        assertFalse(util.getOptions("AI-00001255", "12", "empty").get(0).isChoosed());
    }

    /** A low reading before dinner or after lunch adds tomorrow's extra measurement at the same point. */
    @Test
    public void lowReadingAddsTomorrowsMeasurementAtTheSamePoint() throws Exception {
        BloodSugarAnalyzeUtilNew util = fresh();
        util.getAllData(3.5f, "晚餐前", "低", "", new Date());
        util.getAllData(3.5f, "午餐后", "低", "", new Date());
        List<String> added = new ArrayList<String>();
        for (AddTask task : DaoManager.getDao(AddTaskDao.class, App.mApp).getDao().queryForAll()) {
            added.add(task.getTaskName() + " " + task.getArchiveItemCode());
        }
        assertEquals("[晚餐前 AI-00000084, 午餐后 AI-00000081]", added.toString());
    }

    /**
     * Yesterday's dinner at 18:00 and 8000 steps an hour later: too much exercise after dinner, none after two hours
     * (this morning's steps are not yesterday's).
     */
    @Test
    public void fastingReadingJudgesTheTwoHoursAfterYesterdaysDinner() throws Exception {
        BloodSugarAnalyzeUtilNew util = fresh();
        answer("AI-00001139", "18:00", at(-1, "18:00"));
        steps(at(-1, "19:00"), 8000);
        steps(at(0, "06:00"), 100);
        List<String> high = findings(util.getAllData(8.0f, "空腹", "轻中度升高", "", new Date()));
        assertTrue(high.toString(), high.contains("昨日晚餐后运动超过【1小时、7500步】"));
        assertFalse(high.toString(), high.contains("昨日晚餐2小时以后仍在运动"));
        List<String> low = findings(util.getAllData(3.5f, "空腹", "低", "", new Date()));
        assertTrue(low.toString(), low.contains("昨日晚餐后运动超过【1小时、7500步】"));
        assertFalse(low.toString(), low.contains("昨日晚餐2小时以后仍在运动"));
    }

    /** A low post-meal reading gives the staple advice when the meal's staple fell short, and not when it was enough. */
    @Test
    public void lowPostMealReadingAdvisesTheStapleOnlyWhenItFellShort() throws Exception {
        BloodSugarAnalyzeUtilNew util = fresh();
        staple(1, "1");
        answer("AI-00001236", "1,100,20,80-120", new Date());
        answer("AI-00001237", "1,100,100,80-120", new Date());
        String advice = "餐前使用主食把关工具，并按推荐量吃！";
        assertTrue(tips(util.getAllData(3.5f, "早餐后", "低", "", new Date())).contains(advice));
        assertFalse(tips(util.getAllData(3.5f, "午餐后", "低", "", new Date())).contains(advice));
    }

    /** Steps more than two hours after a meal take "still exercising two hours later" (11) off the options left to choose. */
    @Test
    public void lateExerciseTakesItsOwnOptionOffTheList() throws Exception {
        BloodSugarAnalyzeUtilNew util = fresh();
        answer("AI-00001137", "07:00", new Date());
        answer("AI-00001138", "12:00", new Date());
        answer("AI-00001139", "18:00", new Date());
        steps(at(0, "10:00"), 100);
        steps(at(0, "21:00"), 100);
        assertEquals("1,2,3,4,5,6,7,8,9,10,12,13,14,15,",
                left(util.getAllData(5.8f, "睡前", "正常偏低", "", new Date()), "AI-00001255"));
        assertEquals("1,2,3,4,5,6,7,8,9,10,12,13,14,15,16,",
                left(util.getAllData(4.5f, "午餐前", "正常偏低", "", new Date()), "AI-00001247"));
    }

    /** A sticky-rice breakfast takes "sticky-rice staple" (3) off the options of a high pre-lunch reading and keeps "oily staple" (2). */
    @Test
    public void stickyRiceBreakfastTakesItsOwnOptionOffTheList() throws Exception {
        BloodSugarAnalyzeUtilNew util = fresh();
        staple(1, "4");
        answer("AI-00001236", "1,100,100,80-120", new Date());
        String left = "1,2,4,5,6,7,8,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,";
        assertEquals(left, left(util.getAllData(9.0f, "午餐前", "轻中度升高", "", new Date()), "AI-00001246"));
        assertEquals(left, left(util.getAllData(16.0f, "午餐前", "重度升高", "", new Date()), "AI-00001246"));
    }

    /** a fresh database and analyser; the low cases play a sound, which Robolectric plays only when told its length */
    private static BloodSugarAnalyzeUtilNew fresh() throws Exception {
        DbTestSupport.reset();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(300, 0);
            }
        });
        return new BloodSugarAnalyzeUtilNew(App.mApp, null, null, null);
    }

    private static void steps(Date when, int count) throws Exception {
        StepData data = new StepData();
        data.setDate(DateUtil.format(when));
        data.setStep(String.valueOf(count));
        data.setdStep(String.valueOf(count));
        data.setSaveDate(when);
        DaoManager.getDao(StepDataDao.class, App.mApp).insert(data);
    }

    /** hh:mm on the day so many days from today */
    private static Date at(int days, String time) {
        return DateUtil.parse14(DateUtil.format(DateUtil.getDateByDay(new Date(), days)) + " " + time + ":00.000");
    }

    /** a staple of the given level, 100 kcal in 100 g */
    private static void staple(long id, String level) throws Exception {
        Cookbook cookbook = new Cookbook();
        cookbook.setId(id);
        cookbook.setAuditStatus("2");
        cookbook.setLevel(level);
        cookbook.setAllWeight(100d);
        cookbook.setEnergyKcal(100d);
        DaoManager.getDao(CookBookDao.class, App.mApp).getDao().createOrUpdate(cookbook);
    }

    /** the option numbers still offered (type 4) under the given code */
    private static String left(Set<BloodSugerTipBean> tips, String code) {
        for (BloodSugerTipBean tip : tips) {
            if (tip.getType() == 4 && code.equals(tip.getCode())) {
                return tip.getTip();
            }
        }
        return null;
    }

    /** the texts of all tips */
    private static List<String> tips(Set<BloodSugerTipBean> tips) {
        List<String> texts = new ArrayList<String>();
        for (BloodSugerTipBean tip : tips) {
            texts.add(tip.getTip());
        }
        return texts;
    }

    /** the reasons found (type 1) */
    private static List<String> findings(Set<BloodSugerTipBean> tips) {
        List<String> found = new ArrayList<String>();
        for (BloodSugerTipBean tip : tips) {
            if (tip.getType() == 1) {
                found.add(tip.getTip());
            }
        }
        return found;
    }
}
