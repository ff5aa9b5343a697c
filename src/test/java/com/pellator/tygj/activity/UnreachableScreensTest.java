/*
 * Opens, under Robolectric, screens that are built here straight from intents carrying the extras
 * each one reads, then clicks through them and checks what they start, show and store. The server
 * JobTestSupport starts is shared by the whole class, and JobTestSupport.reset runs before every
 * test. Most tests log in, sometimes create an archive, and seed base-data rows through row(),
 * sexQuestion() or todaysTask(). Each intent a screen fires is taken by started() and fed into the
 * next buildActivity call, so control passes from screen to screen as in the app. Stored results
 * are read back through latest() or today(), and work finished off the test thread is waited for
 * through JobTestSupport.await with a Condition.
 */
package com.pellator.tygj.activity;

import static com.pellator.tygj.jobs.JobTestSupport.await;
import static com.pellator.tygj.jobs.JobTestSupport.createArchive;
import static com.pellator.tygj.jobs.JobTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DBHelper;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.RiskAssessHistoryDao;
import com.pellator.tygj.db.dao.SearchHistoryDao;
import com.pellator.tygj.db.entity.ArchiveOption;
import com.pellator.tygj.db.entity.ArchiveOptionArchiveItem;
import com.pellator.tygj.db.entity.ArchiveQuestion;
import com.pellator.tygj.db.entity.ArchiveQuestionnaire;
import com.pellator.tygj.db.entity.Articles;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ProductMall;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.db.entity.TreeTaskDetail;
import com.pellator.tygj.fragment.BasisFileStandardFragment;
import com.pellator.tygj.fragment.BasisFileSummaryFragment;
import com.pellator.tygj.fragment.BloodSugarMeasureFragment;
import com.pellator.tygj.fragment.DiseaseConfirmedFragment;
import com.pellator.tygj.fragment.NutritionalSupplementFragment;
import com.pellator.tygj.fragment.PedometerFragment;
import com.pellator.tygj.fragment.TreeMedicationFragment;
import com.pellator.tygj.jobs.JobTestSupport;
import com.pellator.tygj.pabulumlibrary.pabulum.PabulumService;
import com.pellator.tygj.stepfunction.step.pojo.EffectiveStepData;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.foodRecord.MeatClassEntity;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;
import com.pellator.tygj.view.BloodSugarCircleView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The screens nothing in the app starts, each opened from an intent with
 * the extras its code reads and driven through the work it sets out to do, against the backend stand-in. Screens that
 * only show fixed or passed-in content (the old charts, the static consult pages) are opened by ScreensAGTest and
 * ScreensHZTest.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachableScreensTest {

    /**
     * JUnit runs this once before the first test and needs it static, so every test talks to the
     * same server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        JobTestSupport.startServer();
    }

    /**
     * Runs once after the last test, so the server stays up between tests.
     */
    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer();
    }

    /**
     * Runs before each test, so a test starts from whatever JobTestSupport.reset leaves rather
     * than from the rows and screens an earlier test made.
     */
    @Before
    public void reset() throws Exception {
        JobTestSupport.reset();
    }

    /** 冠心病 picked from the list, its questionnaire answered and saved: the report shows and is kept in the history. */
    @Test
    public void riskAssessmentIsAnsweredReportedAndKept() throws Exception {
        login("13900000505");
        // the questionnaire sync fetches 冠心病's questions (AQ-00000004: 性别, 男/女 answering AI-00000330)
        SyncBaseDataUtil.sendSynMsg(9);
        // The explicit type arguments fix the result as a Dao of ArchiveQuestionnaire, so
        // queryBuilder() below is typed.
        final Dao<ArchiveQuestionnaire, ?> questionnaires =
                DBHelper.<Dao<ArchiveQuestionnaire, ?>, ArchiveQuestionnaire>getDao(App.mApp, ArchiveQuestionnaire.class);
        // The sync sent above stores its rows off the test thread, so the list is opened only once
        // the row with id 304 is present.
        await("the questionnaires", new JobTestSupport.Condition() {
            @Override
            public boolean met() throws Exception {
                // countOf() is greater than zero only after that row has been written; before that
                // the condition keeps failing.
                return questionnaires.queryBuilder().where().eq("id", 304L).countOf() > 0;
            }
        });
        RiskAssessActivity list = Robolectric.buildActivity(RiskAssessActivity.class).setup().get();
        ListView ills = (ListView) list.findViewById(R.id.lv_riskAssess);
        // A null view with position 3 and id 3 clicks the list's fourth entry, which the assertion
        // below shows is 冠心病.
        ills.performItemClick(null, 3, 3);
        // started() both asserts the class of the screen the click fired and hands back its
        // intent, so its extras can be checked and passed on.
        Intent ask = started(list, QuestionnaireActivity.class);
        assertEquals("冠心病", ask.getStringExtra("illName"));

        // Building from the list's own intent gives the questionnaire the same illName extra the
        // list put in.
        final QuestionnaireActivity questions = Robolectric.buildActivity(QuestionnaireActivity.class, ask).setup().get();
        // The option views are added only after the questions load, so layout0 is null until then.
        await("the questions", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return questions.findViewById(R.id.layout0) != null;
            }
        });
        questions.findViewById(R.id.layout0).performClick();  // 男
        // The submit button is found by its text through button(), since no id is used for it
        // here.
        button(questions.findViewById(android.R.id.content), "提交").performClick();
        // The answer is stored only after the confirm dialog's positive button is pressed, which
        // the next assertion relies on.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive_risk_assess).performClick();
        assertEquals("1", latest("AI-00000330"));
        Intent report = started(questions, ReportDetailsActivity.class);
        // The report screen is told by type 3 and saveType 1 what to show and how to save; the
        // assertions pin both values.
        assertEquals(3, report.getIntExtra("type", -1));
        assertEquals(1, report.getIntExtra("saveType", -1));

        final ReportDetailsActivity details = Robolectric.buildActivity(ReportDetailsActivity.class, report).setup().get();
        final RiskAssessHistoryDao history = DaoManager.getDao(RiskAssessHistoryDao.class, details);
        // The report is saved off the test thread, so the history row with id 1003 is waited for
        // before reading the screen.
        await("the saved report", new JobTestSupport.Condition() {
            @Override
            public boolean met() throws Exception {
                return history.queryById(1003L) != null;
            }
        });
        assertEquals("冠心病风险评估", ((TextView) details.findViewById(R.id.titleText)).getText().toString());
        GridView elements = (GridView) details.findViewById(R.id.gv_rd_elements);
        // texts() follows every TextView's text with a space, hence the trailing space after 男.
        assertEquals("男 ", texts(elements.getAdapter().getView(0, null, elements)));

        // The history screen gets no extras; it loads the saved reports itself.
        RiskReportActivity reports = Robolectric.buildActivity(RiskReportActivity.class).setup().get();
        final ListView rows = (ListView) reports.findViewById(R.id.lv_report_history);
        // The adapter is set only once the history has loaded, so a null adapter means not ready
        // yet.
        await("the report history", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return rows.getAdapter() != null;
            }
        });
        // Position 0 is the newest report saved just above in this test.
        rows.performItemClick(null, 0, 0);
        Intent again = started(reports, ReportDetailsActivity.class);
        // Coming from the history, the intent has fromWhere 1 and the stored answers as a
        // serializable map keyed by item code, in which AI-00000330 still holds the "1" saved
        // above.
        assertEquals(1, again.getIntExtra("fromWhere", -1));
        assertEquals(3, again.getIntExtra("type", -1));
        assertEquals("1", ((Map<?, ?>) again.getSerializableExtra("historyMap")).get("AI-00000330"));
    }

    /** The last archive question stores the confirmed disease and the archive date, the report leads to the task tree. */
    @Test
    public void lastArchiveQuestionStoresDiseaseAndOpensTheReport() throws Exception {
        login("13900000506");
        // The archive has to exist before the last question can store into it.
        createArchive();
        Intent intent = new Intent(App.mApp, BasisFileLastQuestionActivity.class);
        // An empty allDataMap means no answers from earlier pages are passed on, so only what this
        // page writes is stored.
        intent.putExtra("allDataMap", new HashMap<String, String>());
        BasisFileLastQuestionActivity last = Robolectric.buildActivity(BasisFileLastQuestionActivity.class, intent).setup().get();
        last.findViewById(R.id.cb_bf_lq_disease0).performClick();  // 冠心病
        last.findViewById(R.id.btn_bf_last_que_commit).performClick();
        assertEquals("Y", latest("AI-00000002"));
        // Only the first ten characters of both values are compared, so a stored value that
        // differs from format5 of now after them, such as a later time, still matches.
        assertEquals(DateUtil.format5(new Date()).substring(0, 10), latest("AI-00001337").substring(0, 10));

        // The intent the commit button fired is fed straight into the report screen.
        BasisFileReportActivity report = Robolectric.buildActivity(BasisFileReportActivity.class,
                started(last, BasisFileReportActivity.class)).setup().get();
        // The report's commit is expected to move on to the task tree, which started() asserts.
        report.findViewById(R.id.tv_bf_report_commit).performClick();
        started(report, NewTaskTreeActivity.class);
    }

    /** After the archive, the summary card opens a risk's principles; closing both cards goes on to today's tasks. */
    @Test
    public void summaryCardsOpenPrinciplesAndLeadToTodaysTasks() throws Exception {
        login("13900000516");
        createArchive();
        Intent intent = new Intent(App.mApp, BasisFileSummaryActivity.class);
        // Type 0 is the value this summary screen is opened with in this test.
        intent.putExtra("type", 0);
        BasisFileSummaryActivity summary = Robolectric.buildActivity(BasisFileSummaryActivity.class, intent).setup().get();
        // Idling the main looper runs the work the screen posted during setup, such as adding its
        // cards, before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // the summary card lists the archive's disease risks; a risk opens its principles
        View risks = fragment(summary, BasisFileSummaryFragment.class).getView().findViewById(R.id.mlv_disease_situation);
        // The first row of the risk list is the one checked to be 冠心病风险.
        View heart = ((ViewGroup) risks).getChildAt(0);
        // The row's own text is the failure message, so a wrong row shows what it did hold.
        assertTrue(texts(heart), texts(heart).contains("冠心病风险"));
        heart.findViewById(R.id.ll_show_issues).performClick();
        Intent principle = started(summary, SmallPrincipleActivity.class);
        assertEquals("冠心病风险", principle.getStringExtra("name"));
        // The principles screen is only set up, which fails the test if it cannot open with this
        // intent.
        Robolectric.buildActivity(SmallPrincipleActivity.class, principle).setup();

        // the standard card lies on top: it is closed first, then the summary card left under it
        closeCard(summary, BasisFileStandardFragment.class, R.id.tv_standard_close);
        closeCard(summary, BasisFileSummaryFragment.class, R.id.tv_summary_close);
        started(summary, TodayTaskAnimActivity.class);
    }

    /** 200 g of meat, all of it pork, is stored as today's pork. */
    @Test
    public void meatWeightKindAndRatioAreStored() throws Exception {
        login("13900000507");
        // Two kinds are offered, pork first, so pork is child 0 on the kind screen below.
        MeatClassEntity pork = new MeatClassEntity();
        pork.setName("猪肉");
        pork.setImgId(R.drawable.img_choose_meat0);
        MeatClassEntity beef = new MeatClassEntity();
        beef.setName("牛肉");
        beef.setImgId(R.drawable.img_choose_meat1);
        Intent intent = new Intent(App.mApp, ChooseMeatActivity.class);
        // The list is copied into a java.util.ArrayList, which putExtra accepts as a Serializable.
        intent.putExtra("allMeatList", new ArrayList<MeatClassEntity>(Arrays.asList(pork, beef)));
        ChooseMeatActivity weight = Robolectric.buildActivity(ChooseMeatActivity.class, intent).setup().get();
        ((SeekBar) weight.findViewById(R.id.seek_bar_plate_staple_temp)).setProgress(20);
        assertEquals("200克", ((TextView) weight.findViewById(R.id.tv_choose_meat_w)).getText().toString());
        weight.findViewById(R.id.tv_choose_meat_commit).performClick();
        Intent kinds = started(weight, ChooseMeatClassActivity.class);
        // The weight goes on as a plain int of grams, 200, not as the shown text.
        assertEquals(200, kinds.getIntExtra("weight", 0));

        ChooseMeatClassActivity kind = Robolectric.buildActivity(ChooseMeatClassActivity.class, kinds).setup().get();
        ((ViewGroup) kind.findViewById(R.id.ll_choose_meat_class)).getChildAt(0).performClick();  // 猪肉
        kind.findViewById(R.id.tv_choose_meat_class_commit).performClick();
        Intent ratios = started(kind, ChooseMeatRatioActivity.class);

        final ChooseMeatRatioActivity ratio = Robolectric.buildActivity(ChooseMeatRatioActivity.class, ratios).setup().get();
        // The ratio is committed unchanged, so all 200 g is stored as pork.
        ratio.findViewById(R.id.tv_choose_meat_ratio_commit).performClick();
        // The save finishes off the test thread; the ratio screen finishes once it is done.
        await("the meat saved", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return ratio.isFinishing();
            }
        });
        assertEquals("200", today("AI-00001403"));
        // The weight and kind screens are expected to finish as well, so the whole chain closes
        // once the meat is stored.
        assertTrue(weight.isFinishing() && kind.isFinishing());
    }

    /** One cooking method picked for today is stored at 100%. */
    @Test
    public void cookingMethodIsStoredAtFullRatio() throws Exception {
        login("13900000517");
        CookingMethodActivity methods = Robolectric.buildActivity(CookingMethodActivity.class).setup().get();
        GridView grid = (GridView) methods.findViewById(R.id.gv_cooking_method);
        // getView builds the second cell detached from the grid, and clicking its checkbox runs
        // the listener the adapter set on it.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.cb_item_cooking_method).performClick();  // 炸/煎
        methods.findViewById(R.id.tv_cooking_method_commit).performClick();
        final CookingMethodRatioActivity ratio = Robolectric.buildActivity(CookingMethodRatioActivity.class,
                started(methods, CookingMethodRatioActivity.class)).setup().get();
        // With only one method picked, the unchanged ratio gives it all of the share, stored as
        // 100.
        ratio.findViewById(R.id.tv_cooking_method_ratio_commit).performClick();
        await("the method saved", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return ratio.isFinishing();
            }
        });
        assertEquals("100", today("AI-00001417"));
    }

    /**
     * The plate week assessment shows the plate report the stand-in made from last week's synced staple records:
     * the dish eaten above its recommended weight, with that weight, the mean excess and the meals above it.
     */
    @Test
    public void plateWeekAssessmentShowsTheServersReport() throws Exception {
        final CustArchive user = login("13900000507");
        // Sets the app's current user id to the logged-in user's id for the DAO calls below.
        App.setUserId(user.getId());
        final CustArchiveDao accounts = DaoManager.getDao(CustArchiveDao.class, App.mApp);
        // The sync date is set one second back, before saved below, so the wait can only pass
        // after a new sync has written a later date.
        accounts.updateDateSynById(DateUtil.format5(new Date(System.currentTimeMillis() - 1000)), user.getId());
        Calendar monday = Calendar.getInstance();  // this week's Monday, the day last week's report is made
        // DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday, so (d + 5) % 7 is the days since
        // Monday: Monday 2 gives 0, Wednesday 4 gives 2, Sunday 1 gives 6.
        monday.add(Calendar.DATE, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        // two lunches of last week as the plate records them: 杂粮饭 (cookbook 2), 150 g recommended, 200 g and 180 g eaten
        for (String[] lunch : new String[][]{{"-6", "2,150,200"}, {"-4", "2,150,180"}}) {
            CustArchiveValueOld old = new CustArchiveValueOld();
            // Each record is tied to item AI-00001237, looked up by its code, so the sync sends it
            // as a plate record.
            old.setArchiveItem(DaoManager.getDao(ArchiveItemDao.class, App.mApp).queryByCode("AI-00001237"));
            old.setValue(lunch[1]);
            // The first element of each pair, -6 or -4, is the day offset from this Monday, which
            // puts both lunches in last week.
            old.setMeasureDate(DateUtil.getSomeDate(monday.getTime(), Integer.parseInt(lunch[0])));
            DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp).saveORUpdate(old);
        }
        final Date saved = new Date();
        // Each check sends the customer data again and runs the delayed messages of the sync
        // thread, until the stored sync date is later than saved.
        await("the records synced", new JobTestSupport.Condition() {
            @Override
            public boolean met() throws Exception {
                SyncBaseDataUtil.sendSyncMsgCustData();
                // idleFor advances the looper's clock by 200 ms, so messages posted with a delay
                // up to then run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));  // the sync thread's delayed messages
                return accounts.queryByCustArchiveId(user.getId()).getSyncDate().after(saved);
            }
        });
        Intent intent = new Intent(App.mApp, PlateWeekAssessActivity.class);
        // report_id is Monday's date as an eight-digit number, year then month then day, parsed
        // from the yyyyMMdd format.
        intent.putExtra("report_id", Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(monday.getTime())));
        // The range runs from Monday minus 7 to Monday minus 1, last Monday to last Sunday, joined
        // by a hyphen.
        intent.putExtra("dateRange", DateUtil.dateAddDaysBy9(monday.getTime(), -7) + "-" + DateUtil.dateAddDaysBy9(monday.getTime(), -1));
        PlateWeekAssessActivity assess = Robolectric.buildActivity(PlateWeekAssessActivity.class, intent).setup().get();
        final ViewGroup modules = (ViewGroup) assess.findViewById(R.id.lv_plate_week_assess);
        // The report's modules are added only once the report arrives, so zero children means not
        // ready yet.
        await("the plate report", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return modules.getChildCount() > 0;
            }
        });
        assertEquals(1, modules.getChildCount());
        // Both lunches exceed 150 g, by 50 and 30, so the mean excess is (50 + 30) / 2 = 40 and
        // the count of meals over is 2.
        for (String shown : new String[]{"1.主食", "超量", "杂粮饭", "标准：150克/顿", "平均每顿约超量40克", "共2顿超量"}) {
            assertTrue(texts(modules), texts(modules).contains(shown));
        }
    }

    /** The knowledge base lists the stand-in's recommended articles; a search by title finds one and is remembered. */
    @Test
    public void knowledgeBaseRecommendsAndFindsArticles() throws Exception {
        login("13900000508");
        // The article is stored before the screen opens; its title holds 监测, the term typed into
        // the search below.
        row(Articles.class, "{id:2,title:'如何监测血糖',description:'血糖监测的时间点',type:'1',auditStatus:'2'}");
        ProblemActivity problems = Robolectric.buildActivity(ProblemActivity.class).setup().get();
        final ListView recommended = (ListView) problems.findViewById(R.id.xlistview);
        await("the recommended articles", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                // It waits for more than two entries, not merely for an adapter, so the click
                // below has loaded rows to land on.
                return recommended.getAdapter() != null && recommended.getAdapter().getCount() > 2;
            }
        });
        recommended.performItemClick(null, 1, 1);
        // The recommended list opens the details with skip_articles_source 1; the search result
        // below opens them with 2.
        assertEquals(1, started(problems, DiabetesWikiDetailsActivity.class).getIntExtra("skip_articles_source", 0));

        problems.findViewById(R.id.ll_search_problem).performClick();
        final SearchProblemActivity search = Robolectric.buildActivity(SearchProblemActivity.class,
                started(problems, SearchProblemActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.et_earch_problem)).setText("监测");
        // The same button works as search once text has been typed, so this click runs the search.
        search.findViewById(R.id.tv_cancel).performClick();  // now 搜索
        final ListView found = (ListView) search.findViewById(R.id.lv_problem);
        await("the search result", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return found.getAdapter() != null;
            }
        });
        assertEquals(1, found.getAdapter().getCount());
        // Exactly one search of type 0 is kept in the history, the one just made.
        assertEquals(1, DaoManager.getDao(SearchHistoryDao.class, search).queryByType(0).size());
        found.performItemClick(null, 0, 0);
        assertEquals(2, started(search, DiabetesWikiDetailsActivity.class).getIntExtra("skip_articles_source", 0));
    }

    /** Feedback is refused while empty and accepted by the stand-in once written; the old consult page opens a doctor. */
    @Test
    public void feedbackIsSentAndConsultOpensDoctor() throws Exception {
        login("13900000509");
        final AdviceFeedbackActivity feedback = Robolectric.buildActivity(AdviceFeedbackActivity.class).setup().get();
        // With the text box empty the save is refused; idling the looper lets the toast be posted
        // before it is read.
        feedback.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入意见或建议", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_advice)).setText("希望增加提醒");
        feedback.findViewById(R.id.btn_save).performClick();
        // The filled-in feedback is sent off the test thread; the screen finishing marks that the
        // server accepted it.
        await("the feedback accepted", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return feedback.isFinishing();
            }
        });
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());

        MyConsultActivity consult = Robolectric.buildActivity(MyConsultActivity.class).setup().get();
        consult.findViewById(R.id.rl_doctor1).performClick();
        // The doctor page is only set up, which fails the test if it cannot open from the intent
        // the first doctor row fired.
        Robolectric.buildActivity(DoctorIntroduceActivity.class, started(consult, DoctorIntroduceActivity.class)).setup();
    }

    /** The pedometer's history shows the steps counted today in two spells as one day's total. */
    @Test
    public void stepHistoryAddsUpEachDay() throws Exception {
        login("13900000510");
        String today = DateUtil.format(new Date());
        // Two records on the same day, 1200 and 800 steps, should be summed to one row of 2000.
        row(EffectiveStepData.class, "{date:'" + today + "',step:'1200'}");
        row(EffectiveStepData.class, "{date:'" + today + "',step:'800'}");
        // A bare FragmentActivity hosts the fragment so its history button can be clicked without
        // the screen it usually lives in.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PedometerFragment pedometer = new PedometerFragment();
        // commitNow adds the fragment at once, so getView() below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pedometer).commitNow();
        pedometer.getView().findViewById(R.id.iv_step_history).performClick();
        // The fragment starts the history through its host, so the host's shadow records the
        // intent.
        StepHistoryActivity history = Robolectric.buildActivity(StepHistoryActivity.class,
                started(host, StepHistoryActivity.class)).setup().get();
        final ListView days = (ListView) history.findViewById(R.id.lv_step_history);
        await("the step history", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return days.getAdapter() != null;
            }
        });
        // Both records fall on today and show as a single row.
        assertEquals(1, days.getAdapter().getCount());
        String shown = texts(days.getAdapter().getView(0, null, days));
        assertTrue(shown, shown.contains("今天") && shown.contains("2000"));
    }

    /** The behaviours handed to the list show once each, with the diseases they bear on. */
    @Test
    public void behaviourListShowsEachBehaviourOnce() throws Exception {
        login("13900000512");
        // The list gets three entries in the order blank, again, oil: a blank name and the same
        // name twice, the second copy with no diseases.
        HealthStatusBean.Behavior oil = new HealthStatusBean.Behavior();
        oil.setName("油超标");
        oil.setDiseaseNames("冠心病,高血压,冠心病");
        HealthStatusBean.Behavior again = new HealthStatusBean.Behavior();
        again.setName("油超标");
        HealthStatusBean.Behavior blank = new HealthStatusBean.Behavior();
        blank.setName("");
        Intent intent = new Intent(App.mApp, BehaviorListActivity.class);
        intent.putExtra("behaviorList", new ArrayList<HealthStatusBean.Behavior>(Arrays.asList(blank, again, oil)));
        BehaviorListActivity list = Robolectric.buildActivity(BehaviorListActivity.class, intent).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.lv_behavior);
        // The blank entry shows no row and the two 油超标 entries show as one, leaving one row.
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("油超标", ((TextView) row.findViewById(R.id.tv_mistakes_name)).getText().toString());
        // the age cell, then 冠心病 and 高血压 once each
        assertEquals(3, ((GridView) row.findViewById(R.id.gv_disease_list)).getAdapter().getCount());
    }

    /** An ABI typed on the keypad is stored for today; the title bar opens its records. */
    @Test
    public void abiIsEnteredAndStored() throws Exception {
        login("13900000511");
        ABIInputActivity abi = Robolectric.buildActivity(ABIInputActivity.class).setup().get();
        // Tapping the value area opens a number pad as a popup window, taken below as the
        // application's latest popup.
        abi.findViewById(R.id.layout_Value_ABI).performClick();
        View pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Keys 0, point, 9, then sure, build the text 0.9 shown in the value field.
        pad.findViewById(R.id.popup_num0).performClick();
        pad.findViewById(R.id.popup_numPoint).performClick();
        pad.findViewById(R.id.popup_num9).performClick();
        pad.findViewById(R.id.popup_sure).performClick();
        assertEquals("0.9", ((TextView) abi.findViewById(R.id.tv_Value_ABI)).getText().toString());
        abi.findViewById(R.id.btn_save).performClick();
        // Idling lets the save's toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.9", latest("AI-00001451"));
        abi.findViewById(R.id.titleBar_rightLayout).performClick();
        // The title bar's right button opens the records screen for the same item code.
        assertEquals("AI-00001451", started(abi, InspectOneRecordActivity.class).getStringExtra("itemCode"));
    }

    /** The kitchen scale's weight notification shows on the scale screen until the listener is removed. */
    @Test
    public void scaleWeightShowsOnTheScaleScreen() throws Exception {
        login("13900000513");
        // the scan has found the scale and started its service, which the screen binds to
        String address = "11:22:33:44:55:66";
        Intent start = new Intent(App.mApp, PabulumService.class);
        start.putExtra("aicare.net.cn.EXTRA_DEVICE_ADDRESS", address);
        // The service is created and started with that device extra, flags 0 and start id 1.
        PabulumService service = Robolectric.buildService(PabulumService.class, start).create().startCommand(0, 1).get();
        // Binding to the service's component now returns this service's binder, so the scale
        // screen binds to the service already started.
        shadowOf(App.mApp).setComponentNameAndServiceForBindService(start.getComponent(), service.onBind(start));
        SmarteScaleActivity scale = Robolectric.buildActivity(SmarteScaleActivity.class).setup().get();
        // The first GATT connection opened on that device is the one the service made.
        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)).getBluetoothGatts().get(0);
        // The GATT shadow reports the device as connected before any reading arrives.
        shadowOf(gatt).notifyConnection(address);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(
                UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_INDICATE, 0);
        // 0xAC, type 4, weight: unit 0, 0x04D2 = 1234 tenths of a gram, positive, checksum 0xD7
        notify.setValue(new byte[]{(byte) 0xAC, 0x04, 0x01, 0x00, 0x04, (byte) 0xD2, 0x00, (byte) 0xD7});
        // The reading is handed straight to the GATT callback, the path a real device notification
        // would take.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = (TextView) scale.findViewById(R.id.et_text);
        assertEquals("123.4", shown.getText().toString());

        // After this button is pressed, a further reading should no longer reach the screen.
        scale.findViewById(R.id.btn_connect).performClick();
        // 0x0010 = 1.6 g
        notify.setValue(new byte[]{(byte) 0xAC, 0x04, 0x01, 0x00, 0x00, 0x10, 0x00, 0x11});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        shadowOf(Looper.getMainLooper()).idle();
        // The screen still shows 123.4, not the 1.6 just sent.
        assertEquals("123.4", shown.getText().toString());
    }

    /** A glucose meter's IMEI typed in is bound on the stand-in and kept in the local archive. */
    @Test
    public void imeiEnteredBindsTheMeter() throws Exception {
        login("13900000514");
        Intent intent = new Intent(App.mApp, ManualInputActivity.class);
        // whattype 5 chooses the meter this test binds; its binding is stored with the prefix 2_.
        intent.putExtra("whattype", 5);
        ActivityController<ManualInputActivity> screen = Robolectric.buildActivity(ManualInputActivity.class, intent).setup();
        ManualInputActivity input = screen.get();
        input.findViewById(R.id.titleBar_rightLayout).performClick();
        // An empty IMEI is refused with a toast, read after idling the looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入IMEI码，绑定设备", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_sn)).setText("860000000000001");
        input.findViewById(R.id.titleBar_rightLayout).performClick();
        // A screen that called finish() is taken through pause, stop and destroy before the wait,
        // as the platform would do.
        closeIfFinishing(screen);
        await("the bind reply", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return "绑定成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        CustArchive stored = DaoManager.getDao(CustArchiveDao.class, App.mApp).getCustArchive();
        // The binding is stored as "2_" followed by the typed IMEI.
        assertEquals("2_860000000000001", stored.getBindBloodSugar());
        assertTrue(input.isFinishing());
    }

    /** A pulse-wave meter's barcode binds it; the screen shows the meter's notice and closes once it is read. */
    @Test
    public void pulseWaveBarcodeBindsAndShowsItsNotice() throws Exception {
        login("13900000521");
        Intent intent = new Intent(App.mApp, ManualInputActivity.class);
        // whattype 6 chooses the pulse-wave meter; its binding is stored with the prefix 1_.
        intent.putExtra("whattype", 6);
        ActivityController<ManualInputActivity> screen = Robolectric.buildActivity(ManualInputActivity.class, intent).setup();
        ((EditText) screen.get().findViewById(R.id.et_sn)).setText("MBB\n123");
        screen.get().findViewById(R.id.titleBar_rightLayout).performClick();
        closeIfFinishing(screen);
        await("the bind reply", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return "绑定成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("1_123", DaoManager.getDao(CustArchiveDao.class, App.mApp).getCustArchive().getBindBloodPressure());
        // The notice dialog's positive button is what closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(screen.get().isFinishing());
    }

    /** Android closes a finishing screen on its own, which Robolectric leaves to the test. */
    private static void closeIfFinishing(ActivityController<? extends Activity> screen) {
        // Only a screen that called finish() is taken down, in the platform's order pause, stop,
        // destroy; a running screen is left as it is.
        if (screen.get().isFinishing()) {
            screen.pause().stop().destroy();
        }
    }

    /** The menu button slides the content aside to show the menu. */
    @Test
    public void slidingMenuOpensOnItsButton() throws Exception {
        // No login is needed here; the menu only moves views.
        SlidingMenuActivity menu = Robolectric.buildActivity(SlidingMenuActivity.class).setup().get();
        View button = button(menu.findViewById(android.R.id.content), "菜单");
        button.performClick();
        // One second of looper time lets the slide animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("点击事件", ShadowToast.getTextOfLatestToast());
        // The button's grandparent is the content that slides, so a translationX other than zero
        // means it has moved.
        assertTrue(((View) button.getParent().getParent()).getTranslationX() != 0);
    }

    /** Today's supplement task names its product; its button opens the product page on the product's address. */
    @Test
    public void supplementTaskOpensItsProductPage() throws Exception {
        CustArchive user = login("13900000515");
        createArchive();
        // The product row's id 5 is the one the task below names with setProductId.
        row(ProductMall.class, "{id:5,name:'鱼油',productAddress:'http://127.0.0.1:9/product/5.html',imageAddress:'5.png',auditStatus:'2'}");
        TreeTaskDetail task = new TreeTaskDetail();
        task.setName("补充鱼油");
        task.setDescription("每天一粒");
        task.setProductId(5L);
        // Type 3 is stored for the task that NutritionalSupplementFragment is shown for in this
        // test.
        todaysTask(user, 3, task);

        NutritionalSupplementFragment supplement = new NutritionalSupplementFragment();
        // The page is shown in the task tree's right drawer, which hosts it and records the intent
        // it fires.
        NewTaskTreeActivity host = inDrawer(supplement);
        supplement.getView().findViewById(R.id.btn_product_detail).performClick();
        Intent product = started(host, ProductInfoActivity.class);
        assertEquals("鱼油", product.getStringExtra("productName"));
        ProductInfoActivity page = Robolectric.buildActivity(ProductInfoActivity.class, product).setup().get();
        // The product page loads the productAddress of the stored row into its web view.
        assertEquals("http://127.0.0.1:9/product/5.html",
                shadowOf((WebView) page.findViewById(R.id.wv_product_info)).getLastLoadedUrl());
    }

    /**
     * Today's disease-confirmation task shows its questionnaire with the archive's answer; a changed answer and
     * the task's own item are stored.
     */
    @Test
    public void diseaseConfirmationAnswersAreStored() throws Exception {
        CustArchive user = login("13900000518");
        createArchive();
        // The questionnaire id 21 is the one the task below points to.
        sexQuestion(21, "AQ-00000021");
        TreeTaskDetail task = new TreeTaskDetail();
        task.setArchiveQuestionnaireId(21);
        // Type 7 is stored for the disease-confirmation task in this test.
        todaysTask(user, 7, task);
        DiseaseConfirmedFragment page = new DiseaseConfirmedFragment();
        inDrawer(page);
        final View form = page.getView();
        // The archive made above already holds 男, so the form shows it checked once the answers
        // have loaded.
        await("the archive's 男 shown", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                View man = form.findViewById(R.id.cb0);
                return man != null && ((CheckBox) man).isChecked();
            }
        });
        // the echo posts its options one at a time from its own thread: let the rest arrive
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // 女 is the second option, whose content is "2".
        form.findViewById(R.id.layout1).performClick();  // 女
        form.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The changed answer replaces 男's "1" with 女's "2".
        assertEquals("2", latest("AI-00000330"));
        // The task's own item is stored as Y when the form is saved.
        assertEquals("Y", latest("AI-00001358"));
    }

    /** The old glucose entry: the dial turned to 7.5 and stepped once with +, saved, is stored as 睡前's 7.6. */
    @Test
    public void oldGlucoseEntryStoresTheSteppedValue() throws Exception {
        login("13900000519");
        createArchive();
        // The fragment reads taskName from its arguments; 睡前 is the slot the value is stored
        // under.
        BloodSugarMeasureFragment page = new BloodSugarMeasureFragment();
        Bundle args = new Bundle();
        args.putString("taskName", "睡前");
        page.setArguments(args);
        inDrawer(page);
        View form = page.getView();
        ((BloodSugarCircleView) form.findViewById(R.id.bloodSugarCircleView)).setValue(7.5f);
        View add = form.findViewById(R.id.btn_add_bloodSugar);
        // Touch events, not a click, drive the + button, since holding it repeats; down at time 0
        // and up at 100 make one step of 0.1, 7.5 to 7.6.
        add.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Thread.sleep(100);  // a tap: released before the 300 ms after which holding repeats
        add.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 1, 1, 0));
        form.findViewById(R.id.btn_save).performClick();
        // Idling lets the save finish on the main looper before the stored value is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7.6", today("AI-00000085"));
    }

    /** On the old medication page a diabetes drug ticked under 吃药 is stored; 不吃药 deletes it again. */
    @Test
    public void medicineTickedIsStoredAndNoMedicationDeletesIt() throws Exception {
        login("13900000520");
        createArchive();
        // id 2: the product sync that the main screen starts serves its own drug 1
        row(ProductProperty.class, "{id:2,name:'格列美脲片',model:'2mg',type:0,archiveItemCode:'AI-00000088',"
                + "archiveItemId:200088,medicationOptions:'餐前,餐中,餐后',correctOption:'餐中',judgeOptions:'餐中',"
                + "measureOptions:'1片,2片',measureCorrectOptions:'1片',auditStatus:'2'}");
        TreeMedicationFragment page = new TreeMedicationFragment();
        inDrawer(page);
        // The first block of the medication page is the diabetes one, as the next assertion
        // checks.
        View diabetes = ((ViewGroup) page.getView().findViewById(R.id.ll_tree_medication)).getChildAt(0);
        assertEquals("糖尿病", ((TextView) diabetes.findViewById(R.id.tv_medication_disease_name)).getText().toString());
        // Choosing 吃药 loads the drug list, which arrives off the test thread.
        diabetes.findViewById(R.id.rl_medication_eat).performClick();
        final ViewGroup drugs = (ViewGroup) diabetes.findViewById(R.id.lv_medication_list);
        await("the drugs", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return texts(drugs).contains("格列美脲片");
            }
        });
        View drug = drugs.getChildAt(0);
        // The loop stops at the first child whose text holds the name; the wait above shows some
        // child does, since the name has no space and texts() puts a space after each text.
        for (int i = 0; !texts(drug).contains("格列美脲片"); i++) {
            drug = drugs.getChildAt(i);
        }
        // Ticking the drug opens the dialog for its time and dose.
        drug.findViewById(R.id.cb_treemedication_ifchecked).performClick();
        View choose = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        GridView times = (GridView) choose.findViewById(R.id.gv_medication_timeoptions);
        // Index 1 of the options 餐前,餐中,餐后 is 餐中, the row's correctOption.
        times.performItemClick(times.getAdapter().getView(1, null, times), 1, 1);
        GridView doses = (GridView) choose.findViewById(R.id.gv_medication_dosages);
        // Index 0 of the doses 1片,2片 is 1片.
        doses.performItemClick(doses.getAdapter().getView(0, null, doses), 0, 0);
        choose.findViewById(R.id.tv_save_medication_options).performClick();
        assertEquals("餐中;1片;false", today("AI-00000088"));  // the right time: no misuse

        // Choosing 不吃药 deletes the diabetes drugs stored for today, confirmed by the toast.
        diabetes.findViewById(R.id.rl_medication_noeat).performClick();
        await("the drug deleted", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return "您已删除糖尿病类用药".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // No current medication of type 0, the type of the drug row above, is left.
        assertTrue(DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp).queryCurrentMedicationByType(0).isEmpty());
    }

    /** A task of this type for today, as the task-tree sync stores it. */
    private static void todaysTask(CustArchive user, int type, TreeTaskDetail task) throws Exception {
        // The task is given the user, the type and today as its creation date, so it counts as
        // today's task of this type for this user.
        task.setCustArchiveId(user.getId());
        task.setType(type);
        task.setCreatedDate(new Date());
        // create fails rather than overwrite if a task with the same id is already stored.
        DBHelper.<Dao<TreeTaskDetail, ?>, TreeTaskDetail>getDao(App.mApp, TreeTaskDetail.class).create(task);
    }

    /** The main screen with this page in its right drawer, where the task tree puts its pages. */
    private static NewTaskTreeActivity inDrawer(Fragment page) {
        NewTaskTreeActivity host = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        // The page replaces whatever the drawer held and is committed at once, so page.getView()
        // is ready on return, allowing state loss should state already be saved.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.layout_drawerRight, page)
                .commitNowAllowingStateLoss();
        return host;
    }

    /** The summary screen's card of this type. */
    private static Fragment fragment(BasisFileSummaryActivity summary, Class<? extends Fragment> type) {
        // The first card of the class is returned; none at all fails with the class name instead
        // of a null pointer later.
        for (Fragment card : summary.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(card)) {
                return card;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the close button of the summary screen's card of this type and lets its closing animations run. */
    private static void closeCard(BasisFileSummaryActivity summary, Class<? extends Fragment> type, int close) {
        fragment(summary, type).getView().findViewById(close).performClick();
        // Two seconds of looper time let the card's closing animations and what they post run
        // before the next card is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The next screen this one started, checked to be of the given class. */
    private static Intent started(Activity from, Class<? extends Activity> type) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next one
        // the screen started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue(from.getClass().getSimpleName() + " started nothing", next != null);
        // The class is checked through the intent's component name, so an intent with a different
        // target fails here.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The newest stored value of an archive item. */
    private static String latest(String code) throws Exception {
        // The newest stored value of the item, whatever its date.
        return DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp).queryLatestByCode(code).getValue();
    }

    /** Today's stored value of an archive item. */
    private static String today(String code) throws Exception {
        // Only today's value of the item, so older records do not count.
        return DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp).queryToadyByCode(code).getValue();
    }

    /** A base-data row as the sync stores it: parsed from the server's JSON, written to its table. */
    private static <T> void row(Class<T> type, String json) throws Exception {
        // Gson reads the single-quoted JSON with unquoted names, and createOrUpdate overwrites a
        // row with the same id instead of failing.
        T row = new Gson().fromJson(json, type);
        DBHelper.<Dao<T, ?>, T>getDao(App.mApp, type).createOrUpdate(row);
    }

    /**
     * A questionnaire as the questionnaire sync stores it: one yes/no question 性别 whose options 男 ("1") and
     * 女 ("2") both answer archive item AI-00000330.
     */
    private static void sexQuestion(long id, String code) throws Exception {
        // The JSON row stores the questionnaire itself; the object built next carries only its id,
        // as the question's reference to it.
        row(ArchiveQuestionnaire.class, "{id:" + id + ",code:'" + code + "',auditStatus:'2'}");
        ArchiveQuestionnaire questionnaire = new ArchiveQuestionnaire();
        questionnaire.setId(id);
        ArchiveQuestion question = new ArchiveQuestion();
        // Ids are derived from the questionnaire's: for 21 the question is 210 and the options and
        // links are 210 and 211.
        question.setId(id * 10);
        question.setName("性别");
        question.setType("3");
        question.setSort(1);
        question.setAuditStatus("2");
        question.setArchiveQuestionnaire(questionnaire);
        DBHelper.<Dao<ArchiveQuestion, ?>, ArchiveQuestion>getDao(App.mApp, ArchiveQuestion.class).createOrUpdate(question);
        String[] names = {"男", "女"};
        for (int i = 0; i < 2; i++) {
            ArchiveOption option = new ArchiveOption();
            option.setId(id * 10 + i);
            option.setArchiveQuestion(question);
            option.setName(names[i]);
            // The options' contents are "1" for 男 and "2" for 女, the values stored for
            // AI-00000330.
            option.setContent(String.valueOf(i + 1));
            option.setSort((long) i + 1);
            option.setAuditStatus("2");
            DBHelper.<Dao<ArchiveOption, ?>, ArchiveOption>getDao(App.mApp, ArchiveOption.class).createOrUpdate(option);
            ArchiveOptionArchiveItem link = new ArchiveOptionArchiveItem();
            link.setId(id * 10 + i);
            link.setArchiveOption(option);
            link.setArchiveItem(DaoManager.getDao(ArchiveItemDao.class, App.mApp).queryByCode("AI-00000330"));
            link.setAuditStatus("2");
            DBHelper.<Dao<ArchiveOptionArchiveItem, ?>, ArchiveOptionArchiveItem>getDao(App.mApp,
                    ArchiveOptionArchiveItem.class).createOrUpdate(link);
        }
    }

    /** The first button under root that shows exactly this text. */
    private static View button(View root, String text) {
        // Only a Button whose whole text equals the given text matches; the cast to TextView works
        // because Button extends it.
        if (root instanceof Button && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Children are searched depth-first in order, and the first match wins; null means nothing
        // under root matched.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** All texts under a view, joined. */
    private static String texts(View view) {
        // Any TextView, Buttons and EditTexts included, gives its text followed by a space, so
        // texts from sibling views never run together.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        // A view that is neither a TextView nor a ViewGroup adds an empty string.
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
