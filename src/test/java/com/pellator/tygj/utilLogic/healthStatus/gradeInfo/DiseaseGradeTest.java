package com.pellator.tygj.utilLogic.healthStatus.gradeInfo;

import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.DiseaseBean;
import com.pellator.tygj.bean.RiskAssessBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.DbTestSupport;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.util.LogicManagerUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Gxb_DJ;
import com.pellator.tygj.utilLogic.healthStatus.gradeInfo.diseaseGradeInfo.Yb_DJ;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;

/**
 * A customer's recorded diseases and their grades are read from the answers saved in the archive.
 */
@RunWith(RobolectricTestRunner.class)
public class DiseaseGradeTest {

    @Before
    public void setUp() throws Exception {
        DbTestSupport.reset();
    }

    /** A check's later codes count even when its first code was never answered. */
    @Test
    public void anyCodeOfACheckAddsItsDisease() throws Exception {
        answer("AI-00001168", "Y"); // the nerve inspection found neuritis
        assertEquals("末梢神经炎", new DiseaseBean(App.mApp).getDisease("神经2"));
        answer("AI-00000321", "Y"); // the last of the immunity codes
        assertEquals("免疫力低下", new DiseaseBean(App.mApp).getDisease("免疫"));
    }

    /** A grade loaded on the logics it declares has the history its checks read. */
    @Test
    public void coronaryGradeCountsTheSaltyDays() throws Exception {
        for (int day = 0; day < 10; day++) {
            Date date = new Date(System.currentTimeMillis() - day * 24 * 3600 * 1000L);
            answer("AI-00001397", "1", date); // a day's meals recorded
            answer("AI-00001416", "200", date); // all of them stir-fried
        }
        assertEquals("较差", LogicManagerUtil.getClassUtil(Gxb_DJ.class).getGrade());
    }

    /** A sudden very high blood pressure makes the coronary and eye disease grades the worst. */
    @Test
    public void suddenVeryHighPressureMakesTheGradesWorst() throws Exception {
        answer("AI-00000382", "190"); // systolic
        assertEquals("极差", LogicManagerUtil.getClassUtil(Gxb_DJ.class).getGrade());
        assertEquals("极差", LogicManagerUtil.getClassUtil(Yb_DJ.class).getGrade());
    }

    /** The foot assessment (type 7) of someone who lives alone and wears fitting shoes scores only living alone. */
    @Test
    public void footRiskReportScoresLivingAloneApartFromUnsuitableShoes() {
        HashMap<String, String> answers = new HashMap<>();
        answers.put("AI-00000987", "1");
        answers.put("AI-00000981", "0");
        RiskAssessBean report = new RiskAssessBean(App.mApp, answers);
        report.getDetails(7);
        assertEquals(Arrays.asList("独自居住"), report.getElementsList());
    }

    private static void answer(String code, String value) throws Exception {
        answer(code, value, new Date());
    }

    /** an archive answer as the entry screens store it; the blood-sugar analysis tests share it */
    public static void answer(String code, String value, Date date) throws Exception {
        ArchiveItem item = new ArchiveItem();
        item.setId(Long.parseLong(code.substring(3)));
        item.setCode(code);
        DaoManager.getDao(ArchiveItemDao.class, App.mApp).getDao().createOrUpdate(item);
        new SaveValueOldUtil().saveToValueOldTable(code, value, date);
    }
}
