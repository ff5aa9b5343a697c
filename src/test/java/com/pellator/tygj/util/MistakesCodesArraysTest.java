/*
 * Robolectric tests that save answers through the app's own DAOs and then read them back through
 * the mistake utilities, QuestionnaireStatusUtil and the daily diet screen. answer first registers
 * an ArchiveItem for the code and then saves the value with the current date through
 * SaveValueOldUtil. habitQuestionnaire adds a TreeTaskDetail for customer 7. codesOf and explainOf
 * walk the nested map a MistakeBean returns, from group to explanation to behaviours. In each test
 * the answers are saved before the utility or activity that must see them is built.
 */
package com.pellator.tygj.util;

import android.view.View;
import android.view.ViewGroup;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.DailyDietAssessActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.MistakeBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.TreeTaskDetailDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.TreeTaskDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * otherMistakesCodes and sportMistakesCodes: an answer saved under a code the rules test is
 * loaded by the util's lookup and reported, with its own habit's explanation; and a confirmed
 * habit questionnaire of today counts as done; and the day's other non-staple foods are assessed
 * from their answers.
 */
@RunWith(RobolectricTestRunner.class)
public class MistakesCodesArraysTest {

    @Test
    public void smokingIsReportedThroughOtherMistakesCodes() throws Exception {
        // The answer is saved before OtherMistakesUtil is constructed, so the util's lookup can
        // find it in the stored values.
        answer("AI-00000958", "1"); // 吸烟
        MistakeBean habit = new OtherMistakesUtil(App.mApp).otherMistakesHabit();
        // Only membership is checked, because the order of codesOf follows HashMap iteration.
        assertTrue(codesOf(habit).contains("AI-00000958"));
    }

    /** The rule needs AI-00000012 (糖尿病足) as well, a code read only by isValueY. */
    @Test
    public void loadBearingExerciseWithDiabeticFootIsReportedThroughSportMistakesCodes() throws Exception {
        // Both answers are needed; with only AI-00000996 the rule has no diabetic-foot answer to
        // pair it with.
        answer("AI-00000012", "Y");
        answer("AI-00000996", "1");
        MistakeBean other = new SportMistakesUtil(App.mApp).getSportMistakes_other();
        assertTrue(codesOf(other).contains("AI-00000996"));
    }

    @Test
    public void eachHabitIsShownWithItsOwnExplanation() throws Exception {
        answer("AI-00000989", "1"); // 脚干，且不涂润足霜
        answer("AI-00000991", "1"); // 擦脚不注意擦干脚趾缝
        answer("AI-00000935", "1"); // 运动时间段不固定
        MistakeBean foot = new OtherMistakesUtil(App.mApp).footMistakesHabit();
        // explainOf returns the explanation key under which the code's behaviour sits, so each
        // check fails if a habit is filed under another habit's explanation.
        assertTrue(explainOf(foot, "AI-00000989").contains("保湿"));
        assertTrue(explainOf(foot, "AI-00000991").contains("脚趾缝"));
        assertTrue(explainOf(new SportMistakesUtil(App.mApp).getSportMistakes_other(), "AI-00000935").contains("固定运动时间段"));
        // The same three codes get a second answer, "3", and the History variants of both
        // utilities must still file each habit under its own explanation.
        answer("AI-00000989", "3");
        answer("AI-00000991", "3");
        answer("AI-00000935", "3");
        assertTrue(explainOf(new SportHistoryMistakesUtil(App.mApp).getSportMistakes_other(), "AI-00000935").contains("固定运动时间段"));
        foot = new OtherHistoryMistakesUtil(App.mApp).footMistakesHabit();
        assertTrue(explainOf(foot, "AI-00000989").contains("保湿"));
        assertTrue(explainOf(foot, "AI-00000991").contains("脚趾缝"));
    }

    @Test
    public void oneConfirmedHabitQuestionnaireOfTodayIsDone() throws Exception {
        CustArchive user = new CustArchive();
        // The id 7 matches the custArchiveId that habitQuestionnaire writes, so the stored
        // questionnaire records belong to this current user.
        user.setId(7L);
        DaoManager.getDao(CustArchiveDao.class, App.mApp).setCustArchive(user);
        answer("AI-00001258", "Y"); // questionnaire 155 confirmed
        habitQuestionnaire(155);
        // The status comes back as the string "true", not a boolean.
        assertEquals("true", new QuestionnaireStatusUtil().getStatusHabit());
        habitQuestionnaire(160); // a second one of today, not confirmed
        // Adding a second, unconfirmed questionnaire for the same day must not undo the done
        // status set by the confirmed one.
        assertEquals("true", new QuestionnaireStatusUtil().getStatusHabit());
    }

    /** Eggs and beans after dinner, with no meat, are enough protein, as eggs alone are. */
    @Test
    public void eggsAndBeansAfterDinnerShowNoProteinLack() throws Exception {
        answer("AI-00001238", "1"); // dinner recorded
        answer("AI-00001399", "Y"); // 蛋类
        answer("AI-00001400", "Y"); // 豆类
        // setup drives the activity through create, start and resume, so the assessment rows are
        // built from the answers saved above before the views are read.
        DailyDietAssessActivity screen = Robolectric.buildActivity(DailyDietAssessActivity.class).setup().get();
        // Child 4 of the total-assessment container is the 其它副食 row, so this lookup depends on the
        // order in which the screen adds its rows.
        View nonStaple = ((ViewGroup) screen.findViewById(R.id.ll_addTotalDietAssess)).getChildAt(4); // 其它副食
        // GONE means the protein-lack warning is not shown for that row.
        assertEquals(View.GONE, nonStaple.findViewById(R.id.tv_albumenLack).getVisibility());
    }

    private static void habitQuestionnaire(int id) throws Exception {
        TreeTaskDetail detail = new TreeTaskDetail();
        detail.setCustArchiveId(7L);
        detail.setType(8);
        detail.setArchiveQuestionnaireId(id);
        // The creation date is now, which puts the record on today.
        detail.setCreatedDate(new Date());
        // getDao().create inserts a new row on each call, so calling this twice leaves two records
        // for the same day.
        DaoManager.getDao(TreeTaskDetailDao.class, App.mApp).getDao().create(detail);
    }

    private static String explainOf(MistakeBean bean, String code) {
        // The map nests group to explanation to behaviours; the outer keys are not needed here, so
        // only its values are walked.
        for (HashMap<String, List<MistakeBean.BehaveBean>> explains : bean.getSecondMistakesMap().values()) {
            for (String explain : explains.keySet()) {
                for (MistakeBean.BehaveBean behave : explains.get(explain)) {
                    if (code.equals(behave.getCode())) {
                        return explain;
                    }
                }
            }
        }
        // Returns null when no behaviour carries the code, so a caller's contains call then fails
        // with a NullPointerException rather than a false assertion.
        return null;
    }

    private static void answer(String code, String value) throws Exception {
        ArchiveItem item = new ArchiveItem();
        // The id is the number after the three-character prefix, so "AI-00000958" gives 958.
        item.setId(Long.parseLong(code.substring(3)));
        item.setCode(code);
        // createOrUpdate lets the same code be answered more than once in a test without a
        // duplicate item row.
        DaoManager.getDao(ArchiveItemDao.class, App.mApp).getDao().createOrUpdate(item);
        new SaveValueOldUtil().saveToValueOldTable(code, value, new Date());
    }

    private static List<String> codesOf(MistakeBean bean) {
        List<String> codes = new ArrayList<>();
        for (HashMap<String, List<MistakeBean.BehaveBean>> explains : bean.getSecondMistakesMap().values()) {
            for (List<MistakeBean.BehaveBean> behaves : explains.values()) {
                for (MistakeBean.BehaveBean behave : behaves) {
                    codes.add(behave.getCode());
                }
            }
        }
        // The codes follow HashMap iteration order and may repeat, so callers should only test
        // membership.
        return codes;
    }
}
