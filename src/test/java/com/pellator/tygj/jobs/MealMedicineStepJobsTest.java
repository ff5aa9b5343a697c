/*
 * Drives the app's medication, meal guard and step screens through Robolectric as a signed-in user
 * would, then checks what they store, schedule, start or show, and in some cases what the backend
 * then returns. Most tests follow one path: signIn, open a page under the task list with task,
 * work its views, then read back preferences, scheduled alarms, started intents or view texts. One
 * backend server is shared by the whole class. The closing tests call the education and cookbook
 * logic directly with hand-built archive maps and no screen. The private helpers wrap the repeated
 * touches, sensor events and reflection.
 */
package com.pellator.tygj.jobs;

import static com.pellator.tygj.jobs.DailyJobSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.iflytek.cloud.SpeechRecognizer;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.EmptyActivity;
import com.pellator.tygj.activity.GTBlurryEstimateActivity;
import com.pellator.tygj.activity.GuardToolsHistoryActivity;
import com.pellator.tygj.activity.MoreMotionActivity;
import com.pellator.tygj.activity.MusicActivity;
import com.pellator.tygj.activity.MyAlarmActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.activity.OtherSuggestDetailActivity;
import com.pellator.tygj.activity.PedometerHistoryActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.requestBean.InspectImgRequestBean;
import com.pellator.tygj.bean.responseBean.InspectImgResponseBean;
import com.pellator.tygj.clock.ClockAlarmActivity;
import com.pellator.tygj.clock.LoongggAlarmReceiver;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.StepDataDao;
import com.pellator.tygj.db.entity.Sports;
import com.pellator.tygj.fragment.GuardToolsEnteringWeightFragment;
import com.pellator.tygj.fragment.GuardToolsFragment;
import com.pellator.tygj.fragment.GuardToolsSuggestionFragment;
import com.pellator.tygj.fragment.PedometerFragmentNew;
import com.pellator.tygj.fragment.medication.MVPTreeMedicationFragment;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.request.DownloadInspectImgRequest;
import com.pellator.tygj.stepfunction.step.pojo.StepData;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.pickerview.WheelListView;
import com.pellator.tygj.jobs.JobTestSupport.Reply;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The parts of medication, the meal guard and steps beyond DailyTaskJobsTest: alarms, the drug
 * photo, the estimated portion and the meal history, voice input, and the step page's counts and screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MealMedicineStepJobsTest {

    /**
     * The Robolectric application of the running test, used for system services, the cache
     * directory and shadowed activity starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The server is started once for the whole class and shared by every test, so each test signs
     * in with its own phone number.
     */
    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    /**
     * A medication alarm set to 23:59 and switched on in the alarm screen (opened from the medication page) is
     * kept, set by the medication and water clock as a daily alarm, and when it rings the alarm screen shows its text.
     */
    @Test
    public void medicationAlarmIsSetAndRingsWithItsMessage() throws Exception {
        // A phone number no other test uses keeps this user's stored alarms apart from the rest.
        signIn("13900001111");
        MVPTreeMedicationFragment<?> page = new MVPTreeMedicationFragment<>();
        NewTaskTreeActivity main = task("用药", page);
        // Opening the alarm screen only records an intent in Robolectric, so the test builds the
        // screen itself from that intent.
        page.getView().findViewById(R.id.ll_medication_alarm).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyAlarmActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MyAlarmActivity> screen = Robolectric.buildActivity(MyAlarmActivity.class, next).setup();
        // The first row is the first of the three medication alarms, the one the stored string
        // below shows as changed.
        View first = ((ViewGroup) screen.get().findViewById(R.id.ll_all_medication_alarm)).getChildAt(0);
        first.findViewById(R.id.tv_if_alarm).performClick();
        // Children 3 and 4 of the picker are taken as the hour and minute wheels; indexes 23 and
        // 59 give the 23:59 checked below.
        ViewGroup wheels = (ViewGroup) screen.get().findViewById(R.id.timepicker);
        ((WheelListView) wheels.getChildAt(3)).setSelectedIndex(23);
        ((WheelListView) wheels.getChildAt(4)).setSelectedIndex(59);
        screen.get().findViewById(R.id.tv_finish).performClick();
        // Real touch events are sent instead of performClick, so a switch that reacts to touches
        // is also toggled.
        tap(first.findViewById(R.id.mtv_switch));
        // The stored list is read only after the whole lifecycle ends, so anything the screen
        // writes up to destroy is included.
        screen.pause().stop().destroy();
        // Three alarms are kept as "time,on;" entries: only the first moved to 23:59 and turned
        // on, while the other two keep their times and stay off.
        assertEquals("23:59,true;12:00,false;18:00,false;", new SharedPreferencesUtils(app)
                .getParam(App.getUserId_2() + "allMedicationAlarm", ""));

        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        // Other alarms may be scheduled too, so only the one whose intent has the clock's action
        // and id 91 is taken.
        for (ShadowAlarmManager.ScheduledAlarm set : shadowOf(am).getScheduledAlarms()) {
            Intent fires = shadowOf(set.operation).getSavedIntent();
            if ("com.loonggg.alarm.clock".equals(fires.getAction()) && fires.getIntExtra("id", 0) == 91) {
                alarm = set;
            }
        }
        assertNotNull("no alarm 91 set", alarm);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(23, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, at.get(Calendar.MINUTE));
        // The alarm is made to ring by handing its saved intent straight to the receiver, which
        // must then start the ringing screen.
        new LoongggAlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        Intent ring = shadowOf(app).getNextStartedActivity();
        assertEquals(ClockAlarmActivity.class.getName(), ring.getComponent().getClassName());
        ClockAlarmActivity clock = Robolectric.buildActivity(ClockAlarmActivity.class, ring).setup().get();
        assertEquals("该吃药了", text(clock.getWindow().getDecorView(), R.id.tv_alarm_msg));
    }

    /** A drug photo picked on the diabetes card is uploaded, and the backend keeps it under the card's type. */
    @Test
    public void drugPhotoIsUploaded() throws Exception {
        signIn("13900001112");
        MVPTreeMedicationFragment<?> page = new MVPTreeMedicationFragment<>();
        NewTaskTreeActivity main = task("用药", page);
        View card = diabetesCard(page.getView());
        card.findViewById(R.id.rl_medication_edit).performClick();
        // The first cell of the card's image grid is the add-photo cell, which must start the
        // picture chooser for a result.
        row((RecyclerView) card.findViewById(R.id.recycler), 0).findViewById(R.id.iv_grid_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, pick.requestCode);

        File photo = new File(app.getCacheDir(), "drug.png");
        FileOutputStream out = new FileOutputStream(photo);
        // An 8 by 8 PNG is written so the picked media points at a real, readable image file.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ArrayList<LocalMedia> picked = new ArrayList<LocalMedia>();
        picked.add(new LocalMedia(photo.getPath(), photo.getPath(), "image/png"));
        // Requests go back to the backend only from here, so the upload sent when the result
        // arrives can succeed.
        online();
        tapped(main, "用药");
        // The chooser's result is delivered by hand, with the request intent, RESULT_OK and the
        // picked list as the selection extra.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        await(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // The backend is asked for the diabetes card's images: the user's login token, model type
        // "1", the card's label and today's date.
        InspectImgRequestBean query = new InspectImgRequestBean();
        query.setToken(DaoManager.getDao(CustArchiveDao.class, app).getLoginData().getLogonToken());
        query.setTypeModel("1");
        query.setLabel("降糖或胰岛素");
        query.setMeasureDate(DateUtil.format(new Date()));
        Reply<InspectImgResponseBean> reply = new Reply<InspectImgResponseBean>();
        // Exactly one image must come back, the photo uploaded above.
        assertEquals(1, reply.await(new DownloadInspectImgRequest(query, reply, reply)).getImginfos().size());
    }

    /**
     * The breakfast rice is estimated on the ruler (300 g at 20 cm, so a 12 cm standard portion is 180 g) instead
     * of weighed; the estimate is stored and reviewed, the timer sets the post-meal glucose alarm, and with the glucose
     * after breakfast the history shows the meal.
     */
    @Test
    public void estimatedPortionIsReviewedAndKeptInHistory() throws Exception {
        signIn("13900001211");
        GuardToolsFragment page = new GuardToolsFragment();
        page.setArguments(args("type", 0));
        NewTaskTreeActivity main = task("早餐把关", page);
        // Example of the ruler: 300 g at 20 cm scales to 300 × 12 / 20 = 180 g for the 12 cm
        // portion.
        View weighing = weigh(main, page.getView(), "米饭");

        weighing.findViewById(R.id.tv_item_entering_weight_estimate0).performClick();
        ShadowActivity.IntentForResult estimate = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GTBlurryEstimateActivity.class.getName(), estimate.intent.getComponent().getClassName());
        // not laid out: its bowl's layout listener sets the shadow's size on every layout, which lays it out again
        GTBlurryEstimateActivity ruler = Robolectric.buildActivity(GTBlurryEstimateActivity.class, estimate.intent)
                .create().start().resume().get();
        // The figure shown on the ruler is read before committing, so the test does not depend on
        // how the screen computes it.
        String estimated = text(ruler.getWindow().getDecorView(), R.id.tv_gt_blurry_num0);
        ruler.findViewById(R.id.btn_blurry_estimate_commit).performClick();
        // The ruler returns result code 1002; the main screen gets it only through receiveResult,
        // since Robolectric never delivers it on its own.
        assertEquals(1002, shadowOf(ruler).getResultCode());
        shadowOf(main).receiveResult(estimate.intent, 1002, shadowOf(ruler).getResultIntent());
        assertEquals(estimated, ((EditText) weighing.findViewById(R.id.edt_item_entering_weight_ac_weight0))
                .getText().toString());

        weighing.findViewById(R.id.tv_gt_enterting_weight_commit).performClick();
        confirm();
        // The stored breakfast value is comma-separated with the staple id first (see the
        // "12,150,150,1-2" value below); its third field must be the estimate.
        assertEquals(estimated, today("AI-00001236").split(",")[2]);
        await(() -> {
            // Each poll moves the main looper on by one second, so delayed posts that add the
            // review page get to run.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return fragment(main, GuardToolsSuggestionFragment.class) != null;
        });
        View review = fragment(main, GuardToolsSuggestionFragment.class).getView();
        assertTrue(texts(review).contains(estimated + "g"));
        review.findViewById(R.id.btn_gt_sugt_begin_time_picker).performClick();
        boolean postMealAlarm = false;
        for (ShadowAlarmManager.ScheduledAlarm set : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms()) {
            Intent fires = shadowOf(set.operation).getSavedIntent();
            // The post-meal reminder is found by id 11 together with its message, not by when it
            // fires.
            postMealAlarm |= fires.getIntExtra("id", 0) == 11 && "该测早餐后血糖啦！".equals(fires.getStringExtra("msg"));
        }
        assertTrue("no post-meal alarm 11 set", postMealAlarm);

        // A glucose reading of 7.8 for today gives the breakfast a value to show in the history.
        value("AI-00000080", "7.8", new Date());
        review.findViewById(R.id.imgv_gt_suggestion_history).performClick();
        GuardToolsHistoryActivity history = Robolectric.buildActivity(GuardToolsHistoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ViewGroup days = (ViewGroup) history.findViewById(R.id.lv_gt_history);
        // The history list fills after loading, so the test waits for its first day row before
        // reading texts.
        await(() -> days.getChildCount() > 0);
        List<String> kept = texts(days.getChildAt(0));
        assertTrue(kept.toString(), kept.contains("早餐") && kept.contains("米饭") && kept.contains("7.8"));
    }

    /** A staple said into the talk button reaches the dictation engine and its words fill the search box. */
    @Test
    public void spokenStapleFillsTheSearch() throws Exception {
        signIn("13900001212");
        GuardToolsFragment page = new GuardToolsFragment();
        page.setArguments(args("type", 0));
        task("早餐把关", page);
        // Without the granted audio permission the talk button might not start dictation at all.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View talk = page.getView().findViewById(R.id.ibtn_iflytek);
        // The words are given while the button is held: pressed at time 0, spoken, released at 100
        // ms at the same point.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        SpeechRecognizer.speak("馒头");
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("馒头", text(page.getView(), R.id.edt_cookbook_search));
    }

    /** The steps the step service counts (100 since its first reading) are shown against the day's target. */
    @Test
    public void countedStepsAreShownAgainstTarget() throws Exception {
        signIn("13900001611");
        pedometer();
        // Totals 5000 then 5100 count since boot; the page should show the 100 steps between the
        // first reading and the latest.
        walk(5000, 5100);
        PedometerFragmentNew page = new PedometerFragmentNew();
        task("运动", page);
        View view = page.getView();
        await(() -> {
            // Every poll runs two seconds of main-looper time so the page's periodic step refresh
            // gets a turn.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return "100".equals(text(view, R.id.tv_already_step));
        });
        // The target must read "目标", optional spaces and a positive whole number without leading
        // zeros.
        assertTrue(text(view, R.id.tv_target_step), text(view, R.id.tv_target_step).matches("目标\\s*[1-9]\\d*"));
    }

    /** A closed main screen lets the step service go and asks it for no more steps. */
    @Test
    public void closedMainScreenStopsAskingForSteps() throws Exception {
        signIn("13900001616");
        pedometer();
        walk(5000, 5100);
        // The main screen is built by hand here so the test keeps its controller and can destroy
        // it later.
        ActivityController<NewTaskTreeActivity> main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup();
        PedometerFragmentNew page = new PedometerFragmentNew();
        // commitNowAllowingStateLoss attaches the step page at once, so its view exists on the
        // next line.
        main.get().getSupportFragmentManager().beginTransaction().replace(R.id.layout_drawerRight, page, "运动")
                .commitNowAllowingStateLoss();
        View view = page.getView();
        await(() -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return "100".equals(text(view, R.id.tv_already_step));
        });
        main.pause().stop().destroy();
        // A further total of 5200 is sent after the screen is gone; if the page still listened it
        // would show 200.
        walk(5200);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("100", text(view, R.id.tv_already_step));
        // An empty list of bound connections shows the step service was unbound when the screen
        // closed.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    /** 更多运动 lists every sport, not only the recommended one, and a sport picked there opens its page. */
    @Test
    public void otherSportsAreListedAndOpened() throws Exception {
        signIn("13900001612");
        PedometerFragmentNew page = new PedometerFragmentNew();
        NewTaskTreeActivity main = task("运动", page);
        Intent more = next(main, page.getView().findViewById(R.id.tv_more_motion));
        assertEquals(MoreMotionActivity.class.getName(), more.getComponent().getClassName());
        MoreMotionActivity list = Robolectric.buildActivity(MoreMotionActivity.class, more).setup().get();
        ListView all = (ListView) list.findViewById(R.id.lv_suggest);
        // Seven sports in all; position 6 is the last one.
        assertEquals(7, all.getAdapter().getCount());
        all.performItemClick(row(all, 6), 6, 6);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OtherSuggestDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The picked sport travels in the intent's "bundle" extra under the key "sports".
        assertEquals("篮球", ((Sports) detail.getBundleExtra("bundle").getSerializable("sports")).getName());
    }

    /**
     * The sport history shows yesterday's counted steps plus the sport done (30 light minutes of 快步走,
     * 4423 steps) against the stage's target (2000+2000+3000).
     */
    @Test
    public void sportHistoryShowsStepsAgainstPlan() throws Exception {
        signIn("13900001613");
        Date yesterday = new Date(System.currentTimeMillis() - 24L * 3600 * 1000);
        // The plan value is dated three days back, so it is already in effect yesterday.
        value("AI-00001334", "1;1;2000,2000,3000", new Date(System.currentTimeMillis() - 3L * 24 * 3600 * 1000));
        value("AI-00001446", "快步走,轻度,30,早餐后", yesterday);
        // One thousand counted steps are stored directly for yesterday; the history adds the
        // sport's 4423 to get 5423.
        StepData counted = new StepData();
        counted.setDate(DateUtil.format(yesterday));
        counted.setStep("1000");
        counted.setdStep("1000");
        counted.setSaveDate(yesterday);
        DaoManager.getDao(StepDataDao.class, app).insert(counted);
        PedometerFragmentNew page = new PedometerFragmentNew();
        NewTaskTreeActivity main = task("运动", page);
        Intent open = next(main, page.getView().findViewById(R.id.iv_history));
        PedometerHistoryActivity history = Robolectric.buildActivity(PedometerHistoryActivity.class, open).setup().get();
        View day = row((RecyclerView) history.findViewById(R.id.rv_step_history), 0);
        assertEquals(DateUtil.format(yesterday), text(day, R.id.tv_history_date));
        // Worked figures: 1000 + 4423 = 5423 done against 2000 + 2000 + 3000 = 7000.
        assertEquals("5423/7000", text(day, R.id.tv_history_schedule));
    }

    /** The music screen sorts the sport music into tracks on the phone and tracks still to download. */
    @Test
    public void musicScreenSortsDownloadedTracks() throws Exception {
        signIn("13900001614");
        // A file named after a track in the tygj folder of external storage marks that track as
        // already on the phone.
        File dir = new File(Environment.getExternalStorageDirectory(), "tygj");
        dir.mkdirs();
        // The empty file is enough: only its presence under that name is what the list is checked
        // against.
        new FileOutputStream(new File(dir, "轻音乐")).close();
        PedometerFragmentNew page = new PedometerFragmentNew();
        NewTaskTreeActivity main = task("运动", page);
        page.getView().findViewById(R.id.iv_music).performClick();
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        ListView onPhone = (ListView) music.findViewById(R.id.lv_already_download);
        ListView toDownload = (ListView) music.findViewById(R.id.lv_un_download);
        // With one of the two tracks present, each list holds one entry: "轻音乐" on the phone, "散步"
        // still to download.
        assertEquals(1, onPhone.getAdapter().getCount());
        assertEquals("轻音乐", text(row(onPhone, 0), R.id.tv_music_name));
        assertEquals(1, toDownload.getAdapter().getCount());
        assertEquals("散步", text(row(toDownload, 0), R.id.tv_music_name));
    }

    /** The equipment button opens the (empty) equipment screen. */
    @Test
    public void equipmentButtonOpensEquipmentScreen() throws Exception {
        signIn("13900001615");
        PedometerFragmentNew page = new PedometerFragmentNew();
        NewTaskTreeActivity main = task("运动", page);
        page.getView().findViewById(R.id.iv_equipment).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(EmptyActivity.class.getName(), open.getComponent().getClassName());
        EmptyActivity equipment = Robolectric.buildActivity(EmptyActivity.class, open).setup().get();
        // The screen is empty of content, so a view with the text "设备" is the only thing checked.
        assertNotNull(withText(equipment.getWindow().getDecorView(), "设备"));
    }

    /** Finds the staple on the meal guard page, as DailyTaskJobsTest does, and commits it to the weighing page. */
    private static View weigh(NewTaskTreeActivity main, View guard, String name) throws Exception {
        // The text is set again on every poll, so a search typed before the cookbook loads is
        // repeated until the selection appears.
        EditText search = (EditText) guard.findViewById(R.id.edt_cookbook_search);
        await(() -> {
            search.setText(name);
            idle();
            return guard.findViewById(R.id.ll_gt_selected).getVisibility() == View.VISIBLE;
        });
        // outside the breakfast hours the page asks for an entry or a make-up once its loading thread ends
        Thread.sleep(300);
        idle();
        // The prompt's visibility is read again before each button, so once one button closes the
        // prompt the other is not pressed.
        for (int button : new int[]{R.id.tv_entry, R.id.tv_make_up}) {
            if (guard.findViewById(R.id.rl_gt_entry_or_make_up).getVisibility() == View.VISIBLE
                    && guard.findViewById(button).getVisibility() == View.VISIBLE) {
                guard.findViewById(button).performClick();
            }
        }
        // After the commit the queued work is run, so the weighing page is attached before its
        // view is returned.
        guard.findViewById(R.id.btn_sf_commit).performClick();
        idle();
        return fragment(main, GuardToolsEnteringWeightFragment.class).getView();
    }

    /** The user agrees to the reminder the meal guard shows about the amount (a new meal or one over the advice). */
    private static void confirm() {
        // No dialog or a dismissed one means no reminder was shown, and nothing is clicked.
        Dialog shown = ShadowDialog.getLatestDialog();
        if (shown != null && shown.isShowing()) {
            // The dialog can use either of two layouts, so whichever positive button exists is
            // clicked.
            for (int ok : new int[]{R.id.tv_positive_cd_new, R.id.tv_positive_cd_new_center}) {
                if (shown.findViewById(ok) != null) {
                    shown.findViewById(ok).performClick();
                }
            }
        }
    }

    /** Clicks a button of the step page until its sports have loaded and it opens its screen. */
    private static Intent next(NewTaskTreeActivity main, View button) throws Exception {
        // A one-element array holds the intent, because the lambda can only write to an
        // effectively final variable.
        Intent[] started = new Intent[1];
        await(() -> {
            // The click is repeated on every poll, since clicks before the sports load start
            // nothing.
            button.performClick();
            started[0] = shadowOf(main).getNextStartedActivity();
            return started[0] != null;
        });
        return started[0];
    }

    /** The step counter reports these totals since boot, as the phone walks. */
    private static void walk(float... totals) {
        // The application is taken from RuntimeEnvironment because this helper is static and has
        // no test instance.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Each total goes out as its own event in the order given, so listeners see the readings
        // grow step by step.
        for (float total : totals) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{total}).build());
        }
    }

    /** A finger taps the view. */
    private static void tap(View view) {
        // Down and up at the same point 50 ms apart make a tap, not a drag; idle then runs what
        // the tap posted.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** The task list's state after the user tapped this task: its page is the one results are passed to. */
    private static void tapped(NewTaskTreeActivity main, String taskName) throws Exception {
        // The list's private state is set by reflection, so the next result is routed to the page
        // with this tag.
        Object tasks = field(NewTaskTreeActivity.class, "todayTaskUtil").get(main);
        field(tasks.getClass(), "fragmentTag").set(tasks, taskName);
    }

    /** The app's requests go to the backend stand-in again (signIn points them at a closed port). */
    private static void online() throws Exception {
        // The root address is read by reflection from a private static field, then set both as the
        // constant and through setBaseUrl.
        String root = (String) field(DailyJobSupport.class, "serverRoot").get(null);
        CRMBaseRequest.BASE_URL_ROOT = root;
        CRMBaseRequest.setBaseUrl(root);
    }

    /**
     * getDeclaredField finds only fields declared on this exact class, not inherited ones, and
     * throws NoSuchFieldException when absent.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * A time picked in one medicine's dialog, which is then closed with the other button, is not saved for the
     * next medicine ticked: that one keeps only its own picks (and a shorter option list does not crash the save).
     */
    @Test
    public void closedDialogPickIsNotSavedForTheNextMedicine() throws Exception {
        signIn("13900001131");
        // Two diabetes drugs are loaded: the first offers three timing options, the second only
        // two, both with doses "1片" and "2片".
        DaoManager.getDao(com.pellator.tygj.db.dao.ProductPropertyDao.class, app).updateData(rows(
                com.pellator.tygj.db.entity.ProductProperty.class,
                "[{id:1,name:'二甲双胍片',model:'0.5g',type:0,archiveItemCode:'AI-00000088',archiveItemId:200088,"
                        + "medicationOptions:'餐前,餐中,餐后',judgeOptions:'餐中',correctOption:'餐中',"
                        + "measureOptions:'1片,2片',measureCorrectOptions:'1片',auditStatus:'2'},"
                        + "{id:2,name:'阿卡波糖片',model:'50mg',type:0,archiveItemCode:'AI-00000089',archiveItemId:200089,"
                        + "medicationOptions:'餐前,餐后',judgeOptions:'餐前',correctOption:'餐前',"
                        + "measureOptions:'1片,2片',measureCorrectOptions:'1片',auditStatus:'2'}]"));
        MVPTreeMedicationFragment<?> page = new MVPTreeMedicationFragment<>();
        task("用药", page);
        final View diabetes = diabetesCard(page.getView());
        diabetes.findViewById(R.id.rl_medication_edit).performClick();
        await(() -> withText(diabetes, "阿卡波糖片") != null);

        ((View) withText(diabetes, "二甲双胍片").getParent()).findViewById(R.id.cb_treemedication_ifchecked).performClick();
        View first = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.widget.GridView firstTimes = (android.widget.GridView) first.findViewById(R.id.gv_medication_timeoptions);
        // Index 2 is the third timing of the first drug; it does not exist among the second drug's
        // two options.
        firstTimes.performItemClick(row(firstTimes, 2), 2, 2);
        // This button closes the dialog without saving, so the pick above must be dropped.
        first.findViewById(R.id.rl_konw).performClick();

        ((View) withText(diabetes, "阿卡波糖片").getParent()).findViewById(R.id.cb_treemedication_ifchecked).performClick();
        View second = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.widget.GridView doses = (android.widget.GridView) second.findViewById(R.id.gv_medication_dosages);
        // Only a dose is picked for the second drug, index 0, "1片", and no timing.
        doses.performItemClick(row(doses, 0), 0, 0);
        second.findViewById(R.id.tv_save_medication_options).performClick();
        // The empty first field shows no timing was carried over from the first drug's closed
        // dialog; "1片" is the dose picked here.
        assertEquals(";1片;false", today("AI-00000089"));
    }

    /**
     * The sport education shown day after day within one plan (each day's sentence kept in the history, so it
     * is not repeated) goes on once every sentence was shown, starting again from the general ones.
     */
    @Test
    public void sportEducationGoesOnAfterEverySentenceWasShown() {
        // The seven general sentences, any of which may start the cycle again.
        List<String> general = java.util.Arrays.asList("运动可增强体质，延长寿命。", "运动可改善亚健康状态，提高生活质量。",
                "运动是主动防治肥胖、糖尿病、高血压、冠心病的一味“良药”。", "运动降血糖，效果与饮食、药物治疗相当。",
                "运动为血糖“开后门”，使更多血糖不依赖胰岛素而被利用。", "运动能提高基础代谢，增加糖的消耗，从而有效降低血糖。",
                "一次运动就能明显改善胰岛素降糖作用，并可持续2~72小时。");
        com.pellator.tygj.utilLogic.lightEducation.motion.MotionEducation education =
                new com.pellator.tygj.utilLogic.lightEducation.motion.MotionEducation();
        // Empty value maps leave the history string as the only input that changes from day to
        // day.
        education.setItemValuesLatest(new java.util.HashMap<String, String>());
        education.setItemValueHistory(new java.util.HashMap<String, List<com.pellator.tygj.db.entity.CustArchiveValueOld>>());
        // The history starts as today's date alone; each day's sentence is then put in front of
        // it, separated by ";".
        String history = DateUtil.format7(new Date());
        String shown = null;
        // Sixty rounds are run so the sentences are used up and the cycle has to go on.
        for (int day = 0; day < 60; day++) {
            shown = education.getEducationOne(history, new ArrayList<com.pellator.tygj.db.entity.MeatWeight>());
            history = shown + ";" + history;
        }
        // The last sentence must again be a general one; the sentence is also the assertion's
        // message on failure.
        assertTrue(shown, general.contains(shown));
    }

    /**
     * The meal guard's history for a chosen staple lists only meals with that staple: a breakfast of staple 12
     * is no history of staple 1.
     */
    @Test
    public void guardHistoryOfAStapleLeavesOutOtherStaplesWithTheSameDigits() {
        // The meal and its glucose share one time, a day ago, so they pair up as one breakfast.
        Date breakfast = new Date(System.currentTimeMillis() - 24L * 3600 * 1000);
        java.util.HashMap<String, List<com.pellator.tygj.db.entity.CustArchiveValueOld>> history = new java.util.HashMap<>();
        // The value starts with staple id 12, whose digits begin with those of staple 1.
        history.put("AI-00001236", java.util.Collections.singletonList(archiveValue("12,150,150,1-2", breakfast)));
        history.put("AI-00000080", java.util.Collections.singletonList(archiveValue("7.2", breakfast)));
        com.pellator.tygj.utilLogic.cookBook.CookBookUtil util = new com.pellator.tygj.utilLogic.cookBook.CookBookUtil();
        util.setItemValuesLatest(new java.util.HashMap<String, String>());
        util.setItemValueHistory(history);
        // Only the id is set on the chosen staple, since the id is what is matched against the
        // stored meals.
        com.pellator.tygj.db.entity.Cookbook staple = new com.pellator.tygj.db.entity.Cookbook();
        staple.setId(1);
        // Type 0 asks for breakfast; the list must be empty because staple 12 is not staple 1.
        assertTrue(util.getHistory(java.util.Collections.singletonList(staple), 0).isEmpty());
    }

    /**
     * Builds an archive row with only its value and measure date set.
     */
    private static com.pellator.tygj.db.entity.CustArchiveValueOld archiveValue(String value, Date measured) {
        com.pellator.tygj.db.entity.CustArchiveValueOld old = new com.pellator.tygj.db.entity.CustArchiveValueOld();
        old.setValue(value);
        old.setMeasureDate(measured);
        return old;
    }
}
