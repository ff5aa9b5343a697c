package com.pellator.tygj.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.AfterBasisFileActivity;
import com.pellator.tygj.activity.AssessHistoryActivity;
import com.pellator.tygj.activity.BasisFileActivity;
import com.pellator.tygj.activity.BodyTypeChartActivityNew;
import com.pellator.tygj.activity.DailyPlateComparisonActivity;
import com.pellator.tygj.activity.DiabetesWikiDetailsActivity;
import com.pellator.tygj.activity.IntegralMallActivityNew;
import com.pellator.tygj.activity.ManagerTargetActivity;
import com.pellator.tygj.activity.MessageRemindActivity;
import com.pellator.tygj.activity.MistakesActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.activity.SmallPrincipleActivity;
import com.pellator.tygj.activity.StewardRemindArticlesActivity;
import com.pellator.tygj.activity.WarningNoticeActivity;
import com.pellator.tygj.activity.WeekAssessNewActivity;
import com.pellator.tygj.activity.YesterdaySummaryActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.WarningNotice;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.fragment.FoodRecordIndexFragment;
import com.pellator.tygj.fragment.StewardRemindFragment;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.request.LoginDirectResponse;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.todaytask.TaskAlarmUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.CustomDialogNew;
import com.pellator.tygj.view.mydrawerlayout.MyDrawerLayout;
import com.pellator.tygj.wxapi.LoginActivityNew;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

/**
 * The health archive, today's task tree and what hangs off it,
 * and the 我的体质 tab, each done the way the user does it on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveAndTreeJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
        CRMBaseRequest.setBaseUrl("");
    }

    /** A first login without an archive fills the one-page form; saving it unlocks the task tree. */
    @Test
    public void firstArchiveIsSavedAndLeadsOnToTheTaskTree() throws Exception {
        TreeJobSupport.logIn("13900000401", 1);
        CustArchiveValueOldDao values = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp);
        assertTrue(!values.isCreatedItem());
        BasisFileActivity form = firstArchiveForm("170");
        // the boxes read their words under their questions; the type box ticked is the one labelled 1型糖尿病
        assertEquals("蔬菜吃的少（每天不足1斤）", text(form.findViewById(R.id.cb_bf_behavior13)));
        String questions = text(form.findViewById(R.id.main_disease));
        assertTrue(questions, questions.contains("是否知道自己是糖尿病的哪种类型\n1型糖尿病\n2型糖尿病\n糖尿病前期\n"));
        assertEquals("1型糖尿病", text(form.findViewById(R.id.cb_bf_diabetes_class0)));
        // the box labelled 血脂异常 is the one that stores 血脂异常 (AI-00000173)
        ArrayList<View> lipids = new ArrayList<View>();
        form.findViewById(R.id.main_disease).findViewsWithText(lipids, "血脂异常", View.FIND_VIEWS_WITH_TEXT);
        lipids.get(0).performClick();
        // 吸烟 asks how many a day
        form.findViewById(R.id.cb_smoke_drink0).performClick();
        Dialog smoking = ShadowDialog.getLatestDialog();
        assertTrue(text(smoking.getWindow().getDecorView()).contains("每天吸多少根\n"));
        ((TextView) smoking.findViewById(R.id.edt_bf_xy)).setText("10");
        smoking.findViewById(R.id.tv_bf_xy_commit).performClick();
        // and so does the follow-up that ticking 1型糖尿病 opened
        Dialog diabetes = diabetesDialog();
        diabetes.findViewById(R.id.cb_bf_diabetes_medicine2).performClick();  // 注射胰岛素: how often a day?
        String words = text(diabetes.getWindow().getDecorView());
        assertTrue(words, words.contains("1次\n2次\n3次\n5次及以上") && !words.contains("选项"));
        saveAndWait(form);

        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(AfterBasisFileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
        assertTrue(values.isCreatedItem());
        Map<String, String> saved = values.getValueByItemCode("AI-00000330", "AI-00000388",
                "AI-00000036", "AI-00000037", "AI-00000093", "AI-00000072", "AI-00001457", "AI-00000173");
        assertEquals("1", saved.get("AI-00000330"));
        assertEquals("1960-05-20", saved.get("AI-00000388"));
        assertEquals("170", saved.get("AI-00000036"));
        assertEquals("65", saved.get("AI-00000037"));
        assertEquals("2", saved.get("AI-00000093"));
        assertEquals("1", saved.get("AI-00000072"));
        assertEquals("10", saved.get("AI-00001457"));
        assertEquals("Y", saved.get("AI-00000173"));
        assertTrue(((List<?>) next.getSerializableExtra("bfInfoList")).contains("1型糖尿病"));
        // the narration of the new archive plays to its end and opens today's task tree
        assertEquals(NewTaskTreeActivity.class.getName(), narrateToTheEnd(next).getComponent().getClassName());

        // from now on the stored login opens the task tree instead of the form
        shadowOf(form).clearNextStartedActivities();
        Robolectric.buildActivity(LoginActivityNew.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewTaskTreeActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * An archive that shows no disease and no indicator (only the sex is known) leaves both sections
     * out of the narration, which still ends on the task tree.
     */
    @Test
    public void narrationWithoutDiseasesOrIndicatorsStillLeadsOnToTheTaskTree() throws Exception {
        TreeJobSupport.logIn("13900000409", 1);
        TreeJobSupport.value("AI-00000330", "1", new Date());
        Intent start = new Intent(App.mApp, AfterBasisFileActivity.class).putExtra("type", 0);
        assertEquals(NewTaskTreeActivity.class.getName(), narrateToTheEnd(start).getComponent().getClassName());
    }

    /** The form refuses a height under 50 cm and saves nothing; a height typed over 250 becomes 250. */
    @Test
    public void archiveFormKeepsHeightWithin50To250() throws Exception {
        TreeJobSupport.logIn("13900000402", 1);
        BasisFileActivity form = firstArchiveForm("49");
        form.findViewById(R.id.btn_answer_over).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("身高范围为50-250！", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing() && form.findViewById(R.id.btn_answer_over).isClickable());
        assertTrue(!DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp).isCreatedItem());

        TextView height = (TextView) form.findViewById(R.id.edt_bf_height);
        height.setText("251");
        assertEquals("250", height.getText().toString());
        saveAndWait(form);
        assertEquals("250", DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp)
                .getValueByItemCode("AI-00000036").get("AI-00000036"));
    }

    /** 其他 > 档案编辑 opens the saved archive for editing; a changed answer is stored and the form just closes. */
    @Test
    public void archiveEditedFromTheTreeIsStored() throws Exception {
        TreeJobSupport.logIn("13900000403", 1);
        BasisFileActivity first = firstArchiveForm("170");
        // the diabetes follow-up, answered: found 2015-03, no low blood sugar, 不规则服药
        Dialog diabetes = diabetesDialog();
        ((TextView) diabetes.findViewById(R.id.tv_bf_diabete_time)).setText("2015年03月");
        diabetes.findViewById(R.id.cb_bf_diabetes_low4).performClick();
        diabetes.findViewById(R.id.cb_bf_diabetes_medicine1).performClick();
        diabetes.findViewById(R.id.tv_bf_diabetes_commit).performClick();
        saveAndWait(first);
        assertEquals("Y", DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp)
                .getValueByItemCode("AI-00000938").get("AI-00000938"));
        View row = archiveEditorRow();
        TextView entry = (TextView) row.findViewById(R.id.tv_base_info);
        assertEquals("档案编辑", entry.getText().toString());
        assertTrue(entry.isShown() && entry.getWidth() > 0);
        Intent edit = TreeJobSupport.opens(entry);
        assertEquals(BasisFileActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("type", -1));

        BasisFileActivity form = Robolectric.buildActivity(BasisFileActivity.class, edit).setup().get();
        // 1型糖尿病 ticked anew brings its follow-up back with the stored answers ticked, 不规则服药 among them
        ShadowDialog.reset();
        form.findViewById(R.id.cb_bf_diabetes_class0).performClick();
        form.findViewById(R.id.cb_bf_diabetes_class0).performClick();
        assertTrue(((CheckBox) diabetesDialog().findViewById(R.id.cb_bf_diabetes_medicine1)).isChecked());
        TextView weight = (TextView) form.findViewById(R.id.edt_bf_weight);
        assertEquals("65", weight.getText().toString());
        weight.setText("72");
        form.findViewById(R.id.cb_bf_diseases1).performClick();  // 高血压 asks how high it went
        Dialog pressure = ShadowDialog.getLatestDialog();
        TextView grade = (TextView) pressure.findViewById(R.id.cb_bf_gxy1);
        assertEquals("高压160~179，或低压100~109", grade.getText().toString());
        grade.performClick();
        pressure.findViewById(R.id.tv_bf_gxy_commit).performClick();
        saveAndWait(form);
        assertNull(shadowOf(form).getNextStartedActivity());
        Map<String, String> saved = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp)
                .getValueByItemCode("AI-00000037", "AI-00001904");
        assertEquals("72", saved.get("AI-00000037"));
        assertEquals("2", saved.get("AI-00001904"));
    }

    /** the latest diabetes follow-up that the form opened */
    private static Dialog diabetesDialog() {
        Dialog diabetes = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            diabetes = shown.findViewById(R.id.cb_bf_diabetes_medicine2) != null ? shown : diabetes;
        }
        return diabetes;
    }

    /** the first archive form, filled in: a man born 1960-05-20, this height, 65 kg, no diseases */
    private static BasisFileActivity firstArchiveForm(String height) {
        Intent start = new Intent(App.mApp, BasisFileActivity.class).putExtra("type", 0);
        BasisFileActivity form = Robolectric.buildActivity(BasisFileActivity.class, start).setup().get();
        form.findViewById(R.id.rb_basis_file_sex_man).performClick();
        // the birthday picker writes these two texts
        ((TextView) form.findViewById(R.id.tv_birthday_year)).setText("1960年");
        ((TextView) form.findViewById(R.id.tv_birthday_month_day)).setText("05月20日");
        ((TextView) form.findViewById(R.id.edt_bf_height)).setText(height);
        ((TextView) form.findViewById(R.id.edt_bf_weight)).setText("65");
        for (int id : new int[]{R.id.cb_bf_activity1, R.id.cb_bf_diabetes_class0, R.id.cb_bf_diseases6,
                R.id.cb_bf_diseases_eyes6, R.id.cb_bf_diseases_kidney1, R.id.cb_bf_diseases_tz1,
                R.id.cb_bf_diseases_mssjy1, R.id.cb_bf_diseases_gmdxj3, R.id.cb_bf_questions10}) {
            form.findViewById(id).performClick();
        }
        return form;
    }

    /**
     * Plays the narration that follows a first archive (each voice clip lasting as long as the shipped
     * file), drawing its frames so the lists' layout animations run, until it finishes; returns the
     * screen it opens at its end.
     */
    private static Intent narrateToTheEnd(Intent start) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(clipMillis(dataSource), 0);
            }
        });
        // frames come one at a time as the clock reaches them: the voice icon spins without end
        ShadowChoreographer.setPaused(true);
        AfterBasisFileActivity narration = Robolectric.buildActivity(AfterBasisFileActivity.class, start)
                .setup().get();
        // its stages follow a 50 ms timer of its own, about 30 s in all
        long end = System.currentTimeMillis() + 60000;
        while (!narration.isFinishing()) {
            assertTrue("the narration stopped", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            // the rows' layout animations go by the window's drawing time, which the test looper does not set
            ReflectionHelpers.setField(ReflectionHelpers.getField(narration.getWindow().getDecorView(), "mAttachInfo"),
                    "mDrawingTime", SystemClock.uptimeMillis());
            TreeJobSupport.drawFrame(narration);
            Thread.sleep(10);
        }
        return shadowOf(narration).getNextStartedActivity();
    }

    /**
     * The length of the raw wav resource that MediaPlayer.create opened as dataSource
     * ("android.resource://package/id"): its data chunk's bytes over the header's byte rate.
     */
    private static int clipMillis(DataSource dataSource) {
        String uri = ReflectionHelpers.getField(dataSource, "dataSource");
        int resourceId = Integer.parseInt(uri.substring(uri.lastIndexOf('/') + 1));
        try (InputStream in = App.mApp.getResources().openRawResource(resourceId)) {
            ByteBuffer wav = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
            int byteRate = wav.getInt(28);
            int chunk = 12;
            while (!"data".equals(new String(wav.array(), chunk, 4, StandardCharsets.US_ASCII))) {
                chunk += 8 + wav.getInt(chunk + 4);
            }
            return (int) (wav.getInt(chunk + 4) * 1000L / byteRate);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** taps 提交 and waits for the form to close (a first archive plays its score popup first) */
    private static void saveAndWait(final BasisFileActivity form) throws Exception {
        shadowOf(form).clearNextStartedActivities();
        form.findViewById(R.id.btn_answer_over).performClick();
        TreeJobSupport.idleUntil("the form to close", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return form.isFinishing();
            }
        });
    }

    /** Today's tree lists the day's tasks; tapping one opens its page in the right-hand drawer. */
    @Test
    public void todaysTasksAreListedAndOpenInTheDrawer() throws Exception {
        TreeJobSupport.logIn("13900000501", 1);
        TreeJobSupport.archive(1);
        NewTaskTreeActivity tree = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        Fragment page = openTask(tree, "副食指导");
        assertTrue(String.valueOf(page), page instanceof FoodRecordIndexFragment);
        assertEquals("副食指导", page.getTag());
        List<String> tasks = taskNames((LinearLayout) tree.findViewById(R.id.ll_addChildView));
        assertTrue(tasks.toString(), tasks.containsAll(Arrays.asList("早餐把关", "午餐把关", "晚餐把关", "副食指导", "运动")));
        // the page hides the tree's rows under it and keeps the taps that fall on it from the rows below
        View drawer = tree.findViewById(R.id.layout_drawerRight);
        assertEquals(PixelFormat.OPAQUE, drawer.getBackground() == null ? PixelFormat.TRANSPARENT
                : drawer.getBackground().getOpacity());
        assertTrue(drawer.isClickable());
    }

    /** Opening the tree sets an alarm at the start of each of today's tasks still to come. */
    @Test
    public void openingTheTreeSetsAlarmsForTheTasksToCome() throws Exception {
        TimeZone real = TimeZone.getDefault();
        // a zone where it is now 02:30, before the day's first task
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int offset = 150 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE);
        TimeZone.setDefault(new SimpleTimeZone((offset < -720 ? offset + 1440 : offset) * 60000, "test"));
        try {
            TreeJobSupport.logIn("13900000502", 1);
            TreeJobSupport.archive(1);
            NewTaskTreeActivity tree = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
            openTask(tree, "运动");
            final ShadowAlarmManager alarms = shadowOf((AlarmManager) App.mApp.getSystemService(Context.ALARM_SERVICE));
            Map<String, Long> set = new HashMap<String, Long>();
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                Intent fire = shadowOf(alarm.operation).getSavedIntent();
                assertEquals("com.task.alarm.action", fire.getAction());
                String name = fire.getStringExtra("taskName");
                assertEquals(new TaskAlarmUtil().getAlarmId(name), shadowOf(alarm.operation).getRequestCode());
                set.put(name, alarm.triggerAtTime);
            }
            assertTrue(set.toString(), set.keySet().containsAll(Arrays.asList("早餐把关", "午餐把关", "晚餐把关", "运动")));
            // each at the start of its task's time today
            LinearLayout tasks = (LinearLayout) tree.findViewById(R.id.ll_addChildView);
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            for (String name : set.keySet()) {
                String time = text(task(tasks, name).findViewById(R.id.tv_taskTime)).trim().split("~")[0];
                assertEquals(name, new SimpleDateFormat("yyyy-MM-dd H:mm").parse(today + " " + time).getTime(),
                        set.get(name).longValue());
            }
        } finally {
            TimeZone.setDefault(real);
        }
    }

    /** Back from the points centre or a sent consultation, the tree opens on its 管家咨询 tab. */
    @Test
    public void returnFromTheConsultationOpensTheStewardTab() throws Exception {
        TreeJobSupport.logIn("13900000503", 1);
        TreeJobSupport.archive(1);
        Intent back = new Intent(App.mApp, NewTaskTreeActivity.class)
                .putExtra("ChooseIntegralMallActivity", "ChooseIntegralMallActivity");
        NewTaskTreeActivity tree = Robolectric.buildActivity(NewTaskTreeActivity.class, back).setup().get();
        assertEquals(2, tree.selectType);
        assertEquals(View.VISIBLE, tree.findViewById(R.id.ll_vip_rootView).getVisibility());
        assertEquals(View.GONE, tree.findViewById(R.id.drawerLayout_todayTask).getVisibility());
    }

    /** The reminder of a task no longer on today's tree opens the tree with no other task's page. */
    @Test
    public void reminderOfATaskNotOnTheTreeOpensNoOtherTask() throws Exception {
        TreeJobSupport.logIn("13900000504", 1);
        TreeJobSupport.archive(1);
        Intent reminder = new Intent(App.mApp, NewTaskTreeActivity.class).putExtra("taskNameAlarm", "睡前");
        final NewTaskTreeActivity tree = Robolectric.buildActivity(NewTaskTreeActivity.class, reminder).setup().get();
        final SharedPreferencesUtils preferences = new SharedPreferencesUtils(App.mApp);
        // the tree picks the reminded task once the day's first-open animation has ended
        TreeJobSupport.idleUntil("today's tree", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return (DateUtil.format(new Date()) + App.getUserId_2()).equals(preferences.getParam("isTodayFirstOpen", ""));
            }
        });
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            TreeJobSupport.drawFrame(tree);
        }
        LinearLayout tasks = (LinearLayout) tree.findViewById(R.id.ll_addChildView);
        assertTrue(taskNames(tasks).toString(), taskNames(tasks).contains("运动") && !taskNames(tasks).contains("睡前"));
        assertNull(tree.getSupportFragmentManager().findFragmentById(R.id.layout_drawerRight));
        assertTrue(!((MyDrawerLayout) tree.findViewById(R.id.drawerLayout_todayTask)).isDrawerOpen(Gravity.RIGHT));
    }

    /**
     * The day's points reminder greets the user on the tree; the 管家提醒 task lists the warning
     * notices (the server's and the ones worked out on the phone), and closing a read one files it.
     */
    @Test
    public void pointsReminderAndStewardNoticesShowAndReadOnesAreFiled() throws Exception {
        final LoginDirectResponse login = TreeJobSupport.logIn("13900000601", 1);
        TreeJobSupport.archive(1);
        final NewTaskTreeActivity tree = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        TreeJobSupport.idleUntil("the points reminder", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return ShadowDialog.getLatestDialog() instanceof CustomDialogNew;
            }
        });
        Dialog points = ShadowDialog.getLatestDialog();
        assertTrue(text(points.findViewById(R.id.tv_content_cd_new)).startsWith("今日登录获得5积分"));
        assertEquals(IntegralMallActivityNew.class.getName(),
                TreeJobSupport.opens(points.findViewById(R.id.tv_positive_cd_new)).getComponent().getClassName());

        Fragment page = openTask(tree, "管家提醒");
        assertTrue(String.valueOf(page), page instanceof StewardRemindFragment);
        final ListView list = (ListView) page.getView().findViewById(R.id.lv_other_warning_notice);
        TreeJobSupport.idleUntil("the notices", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount();
            }
        });
        List<String> titles = rowTitles(list);
        // the server's notice, and the phone's own one for 80 kg at 170 cm
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("注意监测血糖", "请务必控制好【体重】！")));

        list.getChildAt(titles.indexOf("注意监测血糖")).findViewById(R.id.all_content).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("注意监测血糖", text(notice.findViewById(R.id.tv_title)));
        assertTrue(text(notice.findViewById(R.id.ll_voice_content)).contains("请每天监测空腹血糖。"));
        notice.findViewById(R.id.rl_iv_close_dialog).performClick();
        TreeJobSupport.idleUntil("the read notice to leave the list", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return !rowTitles(list).contains("注意监测血糖");
            }
        });
        assertEquals("1", new SharedPreferencesUtils(App.mApp).getParam("network_ids" + login.getId(), ""));
    }

    /** A steward notice that names articles links to them; an article once opened shows as read. */
    @Test
    public void stewardNoticeLeadsToItsArticles() throws Exception {
        TreeJobSupport.logIn("13900000604", 1);
        TreeJobSupport.archive(1);
        NewTaskTreeActivity tree = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        final ListView list = (ListView) openTask(tree, "管家提醒").getView().findViewById(R.id.lv_other_warning_notice);
        TreeJobSupport.idleUntil("the notices", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return rowTitles(list).contains("注意监测血糖");
            }
        });
        list.getChildAt(rowTitles(list).indexOf("注意监测血糖")).findViewById(R.id.all_content).performClick();
        Dialog notice = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            notice = shown.isShowing() && shown.findViewById(R.id.tv_recommend) != null ? shown : notice;
        }
        Intent open = TreeJobSupport.opens(notice.findViewById(R.id.tv_recommend));
        assertEquals(StewardRemindArticlesActivity.class.getName(), open.getComponent().getClassName());
        // the link also closes the notice, which is then filed as read
        assertTrue(!notice.isShowing());

        StewardRemindArticlesActivity articles = Robolectric.buildActivity(StewardRemindArticlesActivity.class, open)
                .setup().get();
        ListView rows = (ListView) articles.findViewById(R.id.lv_articles);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertEquals("如何监测血糖", text(first.findViewById(R.id.jtv_detail)));
        assertEquals("未读", text(first.findViewById(R.id.tv_read)));
        Intent read = TreeJobSupport.opens(first);
        assertEquals(DiabetesWikiDetailsActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("如何监测血糖", read.getStringExtra("WIKI_ID"));
        assertEquals("已读", text(first.findViewById(R.id.tv_read)));
    }

    /** A relative opens 消息 from the tree's header and reads the patient's summary of yesterday. */
    @Test
    public void relativeReadsMessagesAndYesterdaysSummary() throws Exception {
        TreeJobSupport.logIn("13900000602", 2);
        TreeJobSupport.archive(3);
        TreeJobSupport.value("AI-00000079", "12.0", DateUtil.getSomeDate(new Date(), -1));
        final NewTaskTreeActivity tree = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        final View messages = tree.findViewById(R.id.ll_hvMessage);
        TreeJobSupport.idleUntil("the 消息 button", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return messages.getVisibility() == View.VISIBLE && messages.hasOnClickListeners();
            }
        });
        Intent open = TreeJobSupport.opens(messages);
        assertEquals(MessageRemindActivity.class.getName(), open.getComponent().getClassName());

        final MessageRemindActivity remind = Robolectric.buildActivity(MessageRemindActivity.class, open)
                .setup().get();
        TreeJobSupport.idleUntil("yesterday's summary", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return remind.findViewById(R.id.rl_yesterday_summary).getVisibility() == View.VISIBLE;
            }
        });
        Intent more = TreeJobSupport.opens(remind.findViewById(R.id.ll_seeMore));
        assertEquals(YesterdaySummaryActivity.class.getName(), more.getComponent().getClassName());

        final YesterdaySummaryActivity summary = Robolectric.buildActivity(YesterdaySummaryActivity.class, more)
                .setup().get();
        TreeJobSupport.idleUntil("yesterday's fasting glucose", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return text(summary.findViewById(R.id.tv_sugar_beforeBreakfast)).startsWith("12.0(");
            }
        });
    }

    /** 管理目标 in the tree's header lists the user's targets, worked out from the archive. */
    @Test
    public void managementTargetsFollowFromTheArchive() throws Exception {
        TreeJobSupport.logIn("13900000701", 1);
        TreeJobSupport.archive(1);
        final NewTaskTreeActivity tree = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        final View manage = tree.findViewById(R.id.ll_hvManage);
        TreeJobSupport.idleUntil("the 管理目标 button", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return manage.getVisibility() == View.VISIBLE && manage.hasOnClickListeners();
            }
        });
        Intent open = TreeJobSupport.opens(manage);
        assertEquals(ManagerTargetActivity.class.getName(), open.getComponent().getClassName());

        final ManagerTargetActivity targets = Robolectric.buildActivity(ManagerTargetActivity.class, open)
                .setup().get();
        final ListView list = (ListView) targets.findViewById(R.id.lv_manager);
        TreeJobSupport.idleUntil("the targets", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return list.getAdapter() != null && list.getChildCount() > 0;
            }
        });
        // every row, also those below the screen
        String shown = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown += text(list.getAdapter().getView(i, null, list));
        }
        assertTrue(shown, shown.contains("按照主食把关、运动模块指导，把血糖控制平稳"));
        // 80 kg at 170 cm is overweight, so weight is among the values to keep under control
        assertTrue(shown, shown.contains("【体重】"));
    }

    /**
     * 我的体质 > 健康状态 shows the disease systems and diseases worked out from the archive; a risk's
     * 小原则 opens its page with the user's own risk factors.
     */
    @Test
    public void healthStatusShowsDiseasesAndOpensTheirPrinciples() throws Exception {
        TreeJobSupport.logIn("13900002001", 1);
        TreeJobSupport.archive(1);
        final NewTaskTreeActivity tree = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        tree.findViewById(R.id.rL_key_mine).performClick();
        tree.findViewById(R.id.tv_healthStatus).performClick();
        final ViewGroup systems = (ViewGroup) tree.findViewById(R.id.lv_health_status_disease);
        TreeJobSupport.idleUntil("the disease systems", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return systems.getChildCount() > 0;
            }
        });
        View risk = null;
        for (View name : views(systems, R.id.tv_item_disease_name)) {
            if ("冠心病风险".equals(text(name))) {
                risk = (View) name.getParent();
                while (risk.findViewById(R.id.tv_item_disease_principle) == null) {
                    risk = (View) risk.getParent();
                }
            }
        }
        assertTrue(text(systems), risk != null);
        Intent open = TreeJobSupport.opens(risk.findViewById(R.id.tv_item_disease_principle));
        assertEquals(SmallPrincipleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("冠心病风险", open.getStringExtra("name"));

        final SmallPrincipleActivity principle = Robolectric.buildActivity(SmallPrincipleActivity.class, open)
                .setup().get();
        TreeJobSupport.idleUntil("the risk factors", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return ((ViewGroup) principle.findViewById(R.id.mlv_risk)).getChildCount() > 0;
            }
        });
        String factors = text(principle.findViewById(R.id.mlv_risk));
        assertTrue(factors, factors.contains("糖尿病") && factors.contains("超重"));
    }

    /**
     * With 健康状态 opened out, a disease system opens its principles, the weight indicator its chart and
     * the smoking the archive form recorded its bad-habit page with the user's diseases it bears on (a
     * disease's principles: above).
     */
    @Test
    public void healthStatusRowsOpenTheirDetails() throws Exception {
        TreeJobSupport.logIn("13900002002", 1);
        TreeJobSupport.archive(1);
        // the form's 吸烟 box, and its 高血压 box for the seed's disease education on smoking
        TreeJobSupport.value("AI-00000958", "1", DateUtil.getSomeDate(new Date(), -1));
        TreeJobSupport.value("AI-00000009", "Y", DateUtil.getSomeDate(new Date(), -1));
        JobTestSupport.seedBaseData();
        NewTaskTreeActivity tree = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        tree.findViewById(R.id.rL_key_mine).performClick();
        tree.findViewById(R.id.tv_healthStatus).performClick();
        final ViewGroup systems = (ViewGroup) tree.findViewById(R.id.lv_health_status_disease);
        TreeJobSupport.idleUntil("the disease systems", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return systems.getChildCount() > 0;
            }
        });
        tree.findViewById(R.id.cb_health_status_disease_open).performClick();
        tree.findViewById(R.id.cb_health_status_indicator_open).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View indicators = tree.findViewById(R.id.lv_health_status_indicator);

        String system = text(views(systems, R.id.tv_item_hs_ds_name).get(0));
        Intent open = TreeJobSupport.opens(inRow(systems, R.id.tv_item_hs_ds_name, system, R.id.tv_item_hs_ds_detail));
        assertEquals(SmallPrincipleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(system, open.getStringExtra("name"));
        SmallPrincipleActivity principles = Robolectric.buildActivity(SmallPrincipleActivity.class, open).setup().get();
        assertEquals(system, text(principles.findViewById(R.id.titleText)));

        open = TreeJobSupport.opens(inRow(indicators, R.id.tv_item_disease_name, "体重", R.id.tv_item_disease_principle));
        assertEquals(BodyTypeChartActivityNew.class.getName(), open.getComponent().getClassName());
        assertEquals(0, open.getIntExtra("index", -1));
        Robolectric.buildActivity(BodyTypeChartActivityNew.class, open).setup();
        shadowOf(Looper.getMainLooper()).idle();

        open = TreeJobSupport.opens(inRow(tree.findViewById(R.id.lv_health_status_behavior), R.id.tv_item_behavior_name,
                "吸烟", R.id.tv_item_behavior_principle));
        assertEquals(MistakesActivity.class.getName(), open.getComponent().getClassName());
        MistakesActivity mistake = Robolectric.buildActivity(MistakesActivity.class, open).setup().get();
        assertEquals("吸烟", text(mistake.findViewById(R.id.titleText)));
        String diseases = text(mistake.findViewById(R.id.mlv_status));
        assertTrue(diseases, diseases.contains("冠心病风险"));
        String education = text(mistake.findViewById(R.id.mlv_education));
        assertTrue(education, education.contains("吸烟使血管收缩，加重胰岛素抵抗"));
    }

    /** the shown view with id target in the row of list whose name view (nameId) reads name */
    private static View inRow(View list, int nameId, String name, int target) {
        for (View shown : views(list, nameId)) {
            if (name.equals(text(shown))) {
                View row = shown;
                while (row.findViewById(target) == null) {
                    row = (View) row.getParent();
                }
                assertTrue(name, row.findViewById(target).isShown());
                return row.findViewById(target);
            }
        }
        throw new AssertionError(name + " is not in " + text(list));
    }

    /** 我的体质 > 其他 opens each personal standard in its row, worked out from the archive. */
    @Test
    public void personalStandardsOpenInTheirRows() throws Exception {
        TreeJobSupport.logIn("13900002101", 1);
        TreeJobSupport.archive(1);
        JobTestSupport.seedBaseData();
        final NewTaskTreeActivity tree = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        tree.findViewById(R.id.rL_key_mine).performClick();
        tree.findViewById(R.id.tv_myOther).performClick();
        // row, then a text its panel shows once filled (注意事项: the seed's disease education for type 2 diabetes)
        String[] rows = {"主食标准", "我的主食全天总摄入量", "副食标准", "蛋类", "水果标准", "能吃",
                "饮水标准", "毫升的水", "加餐标准", "必加", "饮食禁忌", "暂无禁忌食物", "运动标准", "建议您",
                "指标标准", "超敏C反应蛋白<1mg/L", "注意事项", "监测血糖"};
        for (int i = 0; i < rows.length; i += 2) {
            final View row = otherRow(tree, rows[i]);
            final String expected = rows[i + 1];
            row.performClick();
            TreeJobSupport.idleUntil(rows[i], new TreeJobSupport.Check() {
                @Override
                public boolean done() {
                    ViewGroup panel = (ViewGroup) row.findViewById(R.id.rL_myOtherAddView);
                    return panel.isShown() && panel.getChildCount() > 0 && text(panel).contains(expected);
                }
            });
        }
    }

    /**
     * 我的体质 > 其他 > 营养评估 lists the last week with plate records, which the server assessed from the synced
     * records, and the current 28 days; a row opens the plate assessment of its days, which leads on to the earlier
     * assessments.
     */
    @Test
    public void nutritionAssessmentCoversTheRecordedDays() throws Exception {
        TreeJobSupport.logIn("13900002203", 1);
        TreeJobSupport.archive(0);
        Calendar lastWeek = Calendar.getInstance();  // last week's Monday
        lastWeek.add(Calendar.DATE, -((lastWeek.get(Calendar.DAY_OF_WEEK) + 5) % 7) - 7);
        // a coarse-grain share of last week, as 副食指导 records it
        synced("AI-00001397", "50", DateUtil.getSomeDate(lastWeek.getTime(), 4));
        // and that day's 早餐把关: 杂粮饭 (the stand-in's cookbook 2), 150 g recommended and 60 g eaten
        JobTestSupport.seedBaseData();
        TreeJobSupport.value("AI-00001236", "2,150,60", DateUtil.getSomeDate(lastWeek.getTime(), 4));
        final NewTaskTreeActivity tree = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        tree.findViewById(R.id.rL_key_mine).performClick();
        tree.findViewById(R.id.tv_myOther).performClick();
        View row = otherRow(tree, "营养评估");
        row.performClick();
        final ViewGroup reports = (ViewGroup) row.findViewById(R.id.mlv_my_other_report);
        TreeJobSupport.idleUntil("the assessments", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return reports.getChildCount() == 2;
            }
        });
        assertTrue(text(reports.getChildAt(0)), text(reports.getChildAt(0)).contains(DateUtil.dateAddDaysBy9(lastWeek.getTime(), 0)
                + "-" + DateUtil.dateAddDaysBy9(lastWeek.getTime(), 6)));
        Intent open = TreeJobSupport.opens(reports.getChildAt(1));
        assertEquals(WeekAssessNewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("type", -1));
        String days = open.getStringExtra("dateRange");
        assertEquals(DateUtil.dateAddDaysBy9(new Date(), -28) + "-" + DateUtil.dateAddDaysBy9(new Date(), 0), days);

        final WeekAssessNewActivity assess = Robolectric.buildActivity(WeekAssessNewActivity.class, open)
                .setup().get();
        TreeJobSupport.idleUntil("the assessment", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return "实际记录1天".equals(text(assess.findViewById(R.id.tv_wa_new_title)));
            }
        });
        assertEquals(days + "（28天评估）", text(assess.findViewById(R.id.titleText)));
        assertTrue(text(assess.findViewById(R.id.tv_wa_new_ct_ac0)).contains("达标x1天"));
        // the actual 主食 bar is drawn to the scale of the recommended one, at most three times as long
        View stapleRe = assess.findViewById(R.id.tv_wa_new_staple_re);
        View stapleAc = assess.findViewById(R.id.tv_wa_new_staple_ac);
        int recommended = Integer.parseInt(text(assess.findViewById(R.id.tv_wa_new_staple_rew)).replace("千卡", ""));
        int actual = Integer.parseInt(text(assess.findViewById(R.id.tv_wa_new_staple_acw)).replace("千卡", ""));
        assertTrue(stapleAc.getLayoutParams().width > 0);
        assertEquals(Math.min(actual * stapleRe.getWidth() / recommended, 3 * stapleRe.getWidth()),
                stapleAc.getLayoutParams().width);
        assertTrue(text((View) stapleRe.getParent()).startsWith("推荐") && text((View) stapleAc.getParent()).startsWith("实际"));
        Intent history = TreeJobSupport.opens(assess.findViewById(R.id.titleBar_rightLayout));
        assertEquals(AssessHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(1, history.getIntExtra("type", -1));
    }

    /** Without an assessment from the back office the 营养评估 row says there is none yet. */
    @Test
    public void nutritionAssessmentSaysWhenThereIsNone() throws Exception {
        TreeJobSupport.logIn("13900002202", 1);
        TreeJobSupport.archive(0);
        NewTaskTreeActivity tree = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        tree.findViewById(R.id.rL_key_mine).performClick();
        tree.findViewById(R.id.tv_myOther).performClick();
        View row = otherRow(tree, "营养评估");
        row.performClick();
        final View none = row.findViewById(R.id.tv_report_notice);
        TreeJobSupport.idleUntil("the answer", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return none.isShown() && text(none).length() > 0;
            }
        });
        assertEquals("您暂时没有营养评估", text(none));
        assertEquals(View.GONE, row.findViewById(R.id.mlv_my_other_report).getVisibility());
    }

    /**
     * For an account of 30 days, 营养评估's 28-day row leads to the day-by-day comparison of the recorded days
     * and to the history of the whole 28-day periods, each opening its assessment again.
     */
    @Test
    public void assessmentLeadsToItsHistoryAndDailyComparison() throws Exception {
        TreeJobSupport.logIn("13900002204", 1);
        TreeJobSupport.archive(30);
        CustArchiveDao accounts = DaoManager.getDao(CustArchiveDao.class, App.mApp);
        CustArchive user = accounts.getLoginData();
        user.setCreateItemDate(DateUtil.getSomeDate(new Date(), -30));
        accounts.upDateCustArchive(user);
        synced("AI-00001397", "50", DateUtil.getSomeDate(new Date(), -7));  // in a week already over
        NewTaskTreeActivity tree = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        tree.findViewById(R.id.rL_key_mine).performClick();
        tree.findViewById(R.id.tv_myOther).performClick();
        View row = otherRow(tree, "营养评估");
        row.performClick();
        final ViewGroup reports = (ViewGroup) row.findViewById(R.id.mlv_my_other_report);
        TreeJobSupport.idleUntil("the assessments", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return reports.getChildCount() == 2;
            }
        });
        String days = DateUtil.dateAddDaysBy9(new Date(), -30) + "-" + DateUtil.dateAddDaysBy9(new Date(), -2);
        final WeekAssessNewActivity assess = Robolectric.buildActivity(WeekAssessNewActivity.class,
                TreeJobSupport.opens(reports.getChildAt(1))).setup().get();
        TreeJobSupport.idleUntil("the assessment", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return "实际记录1天".equals(text(assess.findViewById(R.id.tv_wa_new_title)));
            }
        });

        Intent compare = TreeJobSupport.opens(assess.findViewById(R.id.tv_wa_new_comparison));
        assertEquals(DailyPlateComparisonActivity.class.getName(), compare.getComponent().getClassName());
        DailyPlateComparisonActivity daily = Robolectric.buildActivity(DailyPlateComparisonActivity.class, compare)
                .setup().get();
        ListView perDay = (ListView) daily.findViewById(R.id.lv_dp_comp);
        shadowOf(Looper.getMainLooper()).idle();
        // one row a day
        assertEquals(29, perDay.getAdapter().getCount());

        final AssessHistoryActivity history = Robolectric.buildActivity(AssessHistoryActivity.class,
                TreeJobSupport.opens(assess.findViewById(R.id.titleBar_rightLayout))).setup().get();
        final ListView periods = (ListView) history.findViewById(R.id.lv_assess_history);
        TreeJobSupport.idleUntil("the history", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return periods.getChildCount() > 0;
            }
        });
        assertEquals("月评估历史", text(history.findViewById(R.id.titleText)));
        assertEquals(1, periods.getAdapter().getCount());
        assertTrue(text(periods.getChildAt(0)), text(periods.getChildAt(0)).contains(days));
        shadowOf(App.mApp).clearNextStartedActivities();
        periods.performItemClick(periods.getChildAt(0), 0, 0);
        Intent again = shadowOf(App.mApp).getNextStartedActivity();
        assertEquals(WeekAssessNewActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(days, again.getStringExtra("dateRange"));
        assertEquals(1, again.getIntExtra("type", -1));
    }

    /** stores a value as the app does and lets the app's user-data sync take it to the server */
    private static void synced(String code, String value, Date measured) throws Exception {
        final CustArchiveDao accounts = DaoManager.getDao(CustArchiveDao.class, App.mApp);
        final CustArchive user = accounts.getLoginData();
        accounts.updateDateSynById(DateUtil.format5(new Date(System.currentTimeMillis() - 1000)), user.getId());
        TreeJobSupport.value(code, value, measured);
        final Date saved = new Date();
        TreeJobSupport.idleUntil("the sync", new TreeJobSupport.Check() {
            @Override
            public boolean done() throws Exception {
                SyncBaseDataUtil.sendSyncMsgCustData();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));  // the sync thread's delayed messages
                return accounts.queryByCustArchiveId(user.getId()).getSyncDate().after(saved);
            }
        });
    }

    /** Opens the tree's 其他 > 档案编辑 row and gives it back unfolded. */
    private static View archiveEditorRow() {
        NewTaskTreeActivity tree = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        tree.findViewById(R.id.rL_key_mine).performClick();
        tree.findViewById(R.id.tv_myOther).performClick();
        View row = otherRow(tree, "档案编辑");
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    /** the row of 我的体质 > 其他 with this title */
    private static View otherRow(Activity tree, String title) {
        for (View name : views(tree.findViewById(R.id.ll_myOther_addProject), R.id.tv_myOther_titleTxt)) {
            if (title.equals(text(name))) {
                View row = name;
                while (row.getId() != R.id.ll_myOther_ProjectParent) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        throw new AssertionError(title + " is not in 其他");
    }

    /** the views with this id under parent, in order */
    private static List<View> views(View parent, int id) {
        List<View> found = new ArrayList<View>();
        if (parent.getId() == id) {
            found.add(parent);
        }
        if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) parent).getChildAt(i), id));
            }
        }
        return found;
    }

    /** After sign-in the tree's banner shows the day's unseen daily notice, and tapping it opens that notice. */
    @Test
    @SuppressWarnings("unchecked")
    public void dailyNoticeShowsInTheBannerAfterSignIn() throws Exception {
        TreeJobSupport.logIn("13900000609", 1);
        TreeJobSupport.archive(1);
        final NewTaskTreeActivity tree = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        final TextSwitcher banner = (TextSwitcher) tree.findViewById(R.id.ts_test);
        TreeJobSupport.idleUntil("the daily notice in the banner", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return tree.findViewById(R.id.notice_layout).isShown() && banner.getCurrentView() != null
                        && "今日提醒".equals(text(banner.getCurrentView()));
            }
        });
        // the white titles stand on a solid colour of their own, not on the window's near-white
        ColorDrawable back = (ColorDrawable) tree.findViewById(R.id.banner).getBackground();
        assertEquals(255, back.getAlpha());
        assertTrue(back.getColor() != ((TextView) banner.getCurrentView()).getCurrentTextColor());
        Intent open = TreeJobSupport.opens(banner.getCurrentView());
        assertEquals(WarningNoticeActivity.class.getName(), open.getComponent().getClassName());
        List<String> titles = new ArrayList<String>();
        for (WarningNotice notice : (List<WarningNotice>) open.getSerializableExtra("dataList")) {
            titles.add(notice.title);
        }
        // the steward's notice (type 2) stays in 管家提醒
        assertTrue(titles.toString(), titles.contains("今日提醒") && !titles.contains("注意监测血糖"));
    }

    /**
     * On the warning page (as the tree's banner opens it) 知道了 files the open notice; leaving the page
     * hands the rest back to the banner, and tapping the banner opens them again.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void noticeAcknowledgedOnTheWarningPageLeavesTheBanner() throws Exception {
        final LoginDirectResponse login = TreeJobSupport.logIn("13900000603", 1);
        TreeJobSupport.archive(1);
        final NewTaskTreeActivity tree = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        final TextSwitcher banner = (TextSwitcher) tree.findViewById(R.id.ts_test);
        // the tree's own notices reach its banner first
        TreeJobSupport.idleUntil("the tree's notices", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return banner.getCurrentView() != null && !text(banner.getCurrentView()).isEmpty();
            }
        });
        ArrayList<WarningNotice> notices = new ArrayList<WarningNotice>();
        notices.add(notice(1L, "注意监测血糖", false));
        notices.add(notice(-1001L, "请务必控制好【体重】！", true));
        Intent start = new Intent(App.mApp, WarningNoticeActivity.class).putExtra("dataList", notices);
        final WarningNoticeActivity page = Robolectric.buildActivity(WarningNoticeActivity.class, start)
                .setup().get();
        final ListView list = (ListView) page.findViewById(R.id.lv_warning_notice);
        shadowOf(Looper.getMainLooper()).idle();
        // the open notice comes first
        assertEquals("请务必控制好【体重】！", text(list.getChildAt(0).findViewById(R.id.tv_notice_title)));
        TextView know = (TextView) list.getChildAt(0).findViewById(R.id.tv_goto_know);
        assertEquals("知道了", text(know));
        know.performClick();
        assertEquals("-1001", new SharedPreferencesUtils(App.mApp).getParam("native_ids" + login.getId(), ""));

        page.onBackPressed();
        TreeJobSupport.idleUntil("the banner", new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                return tree.findViewById(R.id.notice_layout).isShown() && banner.getCurrentView() != null
                        && "注意监测血糖".equals(text(banner.getCurrentView()));
            }
        });
        Intent again = TreeJobSupport.opens(banner.getCurrentView());
        assertEquals(WarningNoticeActivity.class.getName(), again.getComponent().getClassName());
        List<WarningNotice> left = (List<WarningNotice>) again.getSerializableExtra("dataList");
        assertEquals(1, left.size());
        assertEquals(Long.valueOf(1), left.get(0).id);
        assertTrue(left.get(0).is_select);
    }

    /** a warning notice as the banner carries it */
    private static WarningNotice notice(long id, String title, boolean open) {
        WarningNotice notice = new WarningNotice();
        notice.id = id;
        notice.type = 2;
        notice.level = 1;
        notice.title = title;
        notice.content = title;
        notice.is_select = open;
        return notice;
    }

    /** the titles of the steward's notice rows */
    private static List<String> rowTitles(ListView list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i).findViewById(R.id.tv_title)));
        }
        return titles;
    }

    /** all text shown in view and below it */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(text(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return all.toString();
    }

    /** waits for the task on today's tree, taps it and waits for its page in the opened drawer */
    private static Fragment openTask(final NewTaskTreeActivity tree, final String name) throws Exception {
        final LinearLayout tasks = (LinearLayout) tree.findViewById(R.id.ll_addChildView);
        TreeJobSupport.idleUntil("the task " + name, new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                // rows come in hidden and are shown by the day's first-open animation
                return taskNames(tasks).contains(name) && task(tasks, name).isShown();
            }
        });
        task(tasks, name).performClick();
        final MyDrawerLayout drawer = (MyDrawerLayout) tree.findViewById(R.id.drawerLayout_todayTask);
        TreeJobSupport.idleUntil("the page of " + name, new TreeJobSupport.Check() {
            @Override
            public boolean done() {
                TreeJobSupport.drawFrame(tree);
                return tree.getSupportFragmentManager().findFragmentById(R.id.layout_drawerRight) != null
                        && drawer.isDrawerOpen(Gravity.RIGHT);
            }
        });
        return tree.getSupportFragmentManager().findFragmentById(R.id.layout_drawerRight);
    }

    /** names of the task rows on today's tree, top to bottom */
    private static List<String> taskNames(LinearLayout tasks) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < tasks.getChildCount(); i++) {
            Object name = tasks.getChildAt(i).getTag(R.id.taskName);
            if (name != null) {
                names.add((String) name);
            }
        }
        return names;
    }

    private static View task(LinearLayout tasks, String name) {
        for (int i = 0; i < tasks.getChildCount(); i++) {
            if (name.equals(tasks.getChildAt(i).getTag(R.id.taskName))) {
                return tasks.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not on today's tree");
    }

    /**
     * A stored 便秘腹泻交替 answered with no symptom (each one N) ticks 无 when 档案编辑 reopens its
     * follow-up.
     */
    @Test
    public void alternatingBowelFollowUpReopensWithNoSymptomTicked() throws Exception {
        TreeJobSupport.logIn("13900000431", 1);
        TreeJobSupport.archive(0);
        TreeJobSupport.value("AI-00001134", "1", new Date());
        for (String symptom : new String[]{"AI-00001591", "AI-00001593", "AI-00001599", "AI-00001913", "AI-00001914"}) {
            TreeJobSupport.value(symptom, "N", new Date());
        }
        Intent edit = new Intent(App.mApp, BasisFileActivity.class).putExtra("type", 1);
        BasisFileActivity form = Robolectric.buildActivity(BasisFileActivity.class, edit).setup().get();
        form.findViewById(R.id.cb_bf_questions3).performClick();
        form.findViewById(R.id.cb_bf_questions3).performClick();
        Dialog followUp = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            followUp = shown.findViewById(R.id.cb_bf_bmfxjt_times5) != null ? shown : followUp;
        }
        assertTrue(((CheckBox) followUp.findViewById(R.id.cb_bf_bmfxjt_times5)).isChecked());
    }

    /** A disease's 控制情况 page shows the stored indicator on its card, not 【未测】. */
    @Test
    public void diseaseControlShowsTheStoredIndicator() throws Exception {
        TreeJobSupport.logIn("13900002009", 1);
        TreeJobSupport.archive(1);
        TreeJobSupport.value("AI-00000381", "300", DateUtil.getSomeDate(new Date(), -1));
        Intent open = new Intent(App.mApp, com.pellator.tygj.activity.DiseaseControlActivity.class).putExtra("name", "痛风");
        Activity control = Robolectric.buildActivity(com.pellator.tygj.activity.DiseaseControlActivity.class, open)
                .setup().get();
        View card = null;
        for (View name : views(control.findViewById(R.id.ll_content), R.id.tv_title_name)) {
            if ("尿酸".equals(text(name))) {
                card = (View) name.getParent();
                while (card.findViewById(R.id.tv_title_result) == null) {
                    card = (View) card.getParent();
                }
            }
        }
        assertTrue(text(control.findViewById(R.id.ll_content)), card != null);
        assertEquals(View.GONE, card.findViewById(R.id.tv_title_result).getVisibility());
    }

    /** 骨质疏松's 控制情况 page flags 未补钙 from the stored 未服用钙 answer. */
    @Test
    public void osteoporosisControlFlagsCalciumFromItsOwnAnswer() throws Exception {
        TreeJobSupport.logIn("13900002010", 1);
        TreeJobSupport.archive(1);
        TreeJobSupport.value("AI-00001613", "Y", new Date());
        Intent open = new Intent(App.mApp, com.pellator.tygj.activity.DiseaseControlActivity.class).putExtra("name", "骨质疏松");
        Activity control = Robolectric.buildActivity(com.pellator.tygj.activity.DiseaseControlActivity.class, open)
                .setup().get();
        String shown = text(control.findViewById(R.id.ll_content));
        assertTrue(shown, shown.contains("未补钙"));
    }

    /**
     * 去了解 on a notice pointing to a principle without a level ("高血压,") opens that principle, and the page
     * then lists only the notices left.
     */
    @Test
    public void noticeToAPrincipleWithoutLevelOpensIt() throws Exception {
        TreeJobSupport.logIn("13900000611", 1);
        ArrayList<WarningNotice> notices = new ArrayList<WarningNotice>();
        WarningNotice pressure = notice(7L, "血压偏高", true);
        pressure.skip_target = 2;
        pressure.small_data = "高血压,";
        notices.add(pressure);
        notices.add(notice(8L, "注意监测血糖", false));
        Intent start = new Intent(App.mApp, WarningNoticeActivity.class).putExtra("dataList", notices);
        WarningNoticeActivity page = Robolectric.buildActivity(WarningNoticeActivity.class, start).setup().get();
        ListView list = (ListView) page.findViewById(R.id.lv_warning_notice);
        shadowOf(Looper.getMainLooper()).idle();
        TextView go = (TextView) list.getChildAt(0).findViewById(R.id.tv_goto_know);
        assertEquals("去了解", text(go));
        go.performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(SmallPrincipleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("高血压", open.getStringExtra("name"));
        assertEquals("", open.getStringExtra("level"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        assertEquals("注意监测血糖", text(list.getChildAt(0).findViewById(R.id.tv_notice_title)));
    }

    /** A relative's 其他 > 档案编辑 lists every medication taken, and its row opens the choice. */
    @Test
    public void relativesArchiveEditorListsEveryMedication() throws Exception {
        TreeJobSupport.logIn("13900000404", 2);
        TreeJobSupport.archive(1);
        TreeJobSupport.value("AI-00000089", "Y", new Date());
        TreeJobSupport.value("AI-00000090", "Y", new Date());
        View row = archiveEditorRow();
        assertEquals("吃降糖药、注射胰岛素", text(row.findViewById(R.id.tv_pharmacy_cond_result)));
        assertTrue(row.findViewById(R.id.rl_pharmacy_cond).hasOnClickListeners());
    }
}
