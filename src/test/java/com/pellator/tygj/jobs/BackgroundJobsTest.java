/*
 * Robolectric tests for the app's background entry points: the base-data and user-data sync
 * messages, the update check, task and glucose alarms, and pushed commands. A test server is
 * started once per class by JobTestSupport and reset before each test, so every test logs in first
 * and then triggers one entry point. Most work finishes on other threads, so tests poll with await
 * until a database row, preference or observer event appears. Alarms and pushes are delivered and
 * then the main looper is idled, so their receivers have run before the assertions read the
 * notification manager.
 */
package com.pellator.tygj.jobs;

import static com.pellator.tygj.jobs.JobTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.j256.ormlite.dao.Dao;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.BloodSugarInputActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.app.Constants;
import com.pellator.tygj.clock.AlarmManagerUtil;
import com.pellator.tygj.db.DBHelper;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.DbTestSupport;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.TreeTaskDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.ArchiveQuestionnaire;
import com.pellator.tygj.db.entity.Articles;
import com.pellator.tygj.db.entity.BloodSugarPlan;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ForbiddenFruit;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.db.entity.ReturnVisitInfos;
import com.pellator.tygj.db.entity.Sports;
import com.pellator.tygj.db.entity.TreeTask;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.CmdCenter;
import com.pellator.tygj.util.HandlerNotificationUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.todaytask.TaskAlarmUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.tencent.android.tpush.XGPushBaseReceiver;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The background and system entry points: the base-data and user-data sync of SyncBaseDataUtil, the update check,
 * TaskAlarmReceiver's task reminders and MessageReceiver's push commands, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * Set in setUp and shared by every helper for system services, preferences and DAOs.
     */
    private Application app;

    /**
     * The server lives for the whole class, so any state it keeps between tests is cleared by
     * JobTestSupport.reset in setUp.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before anything else in each test so that no login, rows or queued jobs carry over
        // from the previous test.
        JobTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        // App.onCreate derives the update URL from R.string.server_root; this class's stand-in has a port of its own
        Constants.updateURL = CRMBaseRequest.BASE_URL_ROOT + "CheckUpdate.do";
        // the main screen's sound clips play as short clips
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                // Every data source gets the same info, 300 ms long with no preparation delay, so
                // any clip the main screen loads has a known length.
                return new ShadowMediaPlayer.MediaInfo(300, 0);
            }
        });
    }

    // ------------------------------------------------------------------ SyncBaseDataUtil

    /** Messages 1, 2, 3, 9, 11, 15 and 17 each fetch their base tables from the stand-in and store them. */
    @Test
    public void baseDataMessagesFillTheirTables() throws Exception {
        JobTestSupport.login("13900001701");
        // Clearing these rows makes the countOf() > 0 check for message 1 prove that message 1
        // fetched and stored them itself.
        table(ArchiveItem.class).deleteBuilder().delete();  // the login's own item fetch, undone
        // Pairs of message id and the entity table that message fills. They are sent one at a
        // time, each waited for before the next.
        Object[][] jobs = {{1, ArchiveItem.class}, {2, Cookbook.class}, {3, Articles.class},
                {9, ArchiveQuestionnaire.class}, {11, ProductProperty.class}, {15, ForbiddenFruit.class},
                {17, Sports.class}};
        for (final Object[] job : jobs) {
            // sendSynMsg returns before the fetch finishes, so the await below polls the table
            // until at least one row exists.
            SyncBaseDataUtil.sendSynMsg((Integer) job[0]);
            await("message " + job[0], new JobTestSupport.Condition() {
                @Override
                public boolean met() throws Exception {
                    return table((Class<?>) job[1]).countOf() > 0;
                }
            });
        }
    }

    /**
     * Message 20, the daily-use marker, stores a "Y" under item 102384 and starts message 7, which uploads the
     * day's values to the stand-in and stores what it sends back (the rows with their server ids).
     */
    @Test
    public void dailyMarkerIsStoredAndSyncedWithTheUserData() throws Exception {
        final CustArchive user = JobTestSupport.login("13900001702");
        // One second before now, so a sync date later than this shows that message 7 really ran.
        // Example: with now at T, the stored date is T minus 1 s, and any sync completed after
        // this line stores a later one.
        final Date loggedIn = new Date(System.currentTimeMillis() - 1000);
        // Overwrites the login's own sync date with this earlier value before the sync runs.
        DaoManager.getDao(CustArchiveDao.class, app).updateDateSynById(DateUtil.format5(loggedIn), user.getId());

        SyncBaseDataUtil.sendSynMsg(20);
        await("the marker synced", new JobTestSupport.Condition() {
            @Override
            public boolean met() throws Exception {
                CustArchiveValueOld marker = marker();
                // A marker row can exist before the upload returns. Only the row stored from the
                // server's reply carries an id, so a non-null id means the round trip finished.
                return marker != null && marker.getId() != null;
            }
        });
        assertEquals("Y", marker().getValue());
        assertEquals(user.getId(), marker().getCustArchiveId());
        // The sync date is written separately from the returned rows, so it is waited for on its
        // own.
        await("the sync date moved on", new JobTestSupport.Condition() {
            @Override
            public boolean met() throws Exception {
                return DaoManager.getDao(CustArchiveDao.class, app).queryByCustArchiveId(user.getId())
                        .getSyncDate().after(loggedIn);
            }
        });
    }

    /** The update check (message 13, sent on each resume of the main screen) finds a newer version; the next resume offers it. */
    @Test
    public void updateCheckOffersTheNewerVersion() throws Exception {
        JobTestSupport.login("13900001703");
        JobTestSupport.createArchive();
        // an install older than the stand-in's version 1 ("1.0")
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;

        // setup() creates, starts and resumes the screen, and the resume sends message 13.
        ActivityController<NewTaskTreeActivity> main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup();
        startUp();
        final SharedPreferencesUtils prefs = new SharedPreferencesUtils(app);
        await("the update info", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                // upgradeInfo stays empty until the update check stores the server's answer.
                return !"".equals(prefs.getParam("upgradeInfo", ""));
            }
        });
        assertTrue(String.valueOf(prefs.getParam("upgradeInfo", "")).contains("/download/tygj.apk"));

        // The offer is shown only from stored update info, so a second resume is needed after the
        // check has written it.
        main.pause().resume();
        Dialog offer = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Keeps the last showing dialog that has a text_notice view, which skips any other
            // dialogs the screen has opened.
            offer = shown.isShowing() && shown.findViewById(R.id.text_notice) != null ? shown : offer;
        }
        assertNotNull("the update offer", offer);
        assertEquals("发现新版本1.0", ((TextView) offer.findViewById(R.id.progress_message)).getText().toString());
        assertEquals("修复已知问题", ((TextView) offer.findViewById(R.id.text_notice)).getText().toString());
        // Drains the dialog's and screen's looper work before teardown, so none spills into the
        // next test.
        startUp();
        main.pause().stop().destroy();
    }

    // ------------------------------------------------------------------ TaskAlarmReceiver

    /** A task alarm that goes off on time posts the 管家提示 reminder, which opens the main screen on that task. */
    @Test
    public void taskAlarmPostsTheReminder() throws Exception {
        JobTestSupport.login("13900001704");
        // The alarm is due now, so it falls inside the on-time window the receiver accepts.
        new TaskAlarmUtil().setAlarm(app, System.currentTimeMillis(), "早餐把关", "该吃早餐了");
        fireAlarm();

        // Notification id 0 is where the task reminder is posted.
        Notification notice = shadowOf(notices()).getNotification(0);
        assertEquals("管家提示", shadowOf(notice).getContentTitle().toString());
        assertEquals("该吃早餐了", shadowOf(notice).getContentText().toString());
        // The saved intent is the one the PendingIntent would launch when the notice is tapped.
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(NewTaskTreeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("早餐把关", open.getStringExtra("taskNameAlarm"));
    }

    /** The rule: an alarm more than 10 minutes late, or a sport task while sport is forbidden, posts nothing. */
    @Test
    public void lateAlarmOrForbiddenSportPostsNothing() throws Exception {
        JobTestSupport.login("13900001705");
        // The alarm is due 11 × 60 × 1000 = 660000 ms ago, one minute past the 10-minute limit.
        new TaskAlarmUtil().setAlarm(app, System.currentTimeMillis() - 11 * 60 * 1000, "早餐把关", "该吃早餐了");
        fireAlarm();
        // A null notification at id 0 means the receiver dropped the alarm.
        assertNull(shadowOf(notices()).getNotification(0));

        // glucose analysis flagged a severe rise today: the sport education forbids sport
        new SharedPreferencesUtils(app).setParam(App.getUserId_2() + "xtg", DateUtil.format(new Date()) + ";true;早餐后");
        new TaskAlarmUtil().setAlarm(app, System.currentTimeMillis(), "运动", "饭后散步30分钟");
        fireAlarm();
        assertNull(shadowOf(notices()).getNotification(0));
    }

    /**
     * The post-meal glucose alarm posts its reminder, which opens the glucose entry screen on that meal's slot
     * (two meals, so one of them is never the slot of the hour).
     */
    @Test
    public void postMealAlarmOpensTheEntryScreenOnItsSlot() throws Exception {
        JobTestSupport.login("13900001710");
        // Each row holds the alarm and notification id, the reminder text, and the expected slot
        // index. Index 2 is 早餐后 and index 6 is 晚餐后 in the slot list below.
        Object[][] meals = {{11, "该测早餐后血糖啦！", 2}, {13, "该测晚餐后血糖啦！", 6}};
        for (Object[] meal : meals) {
            // meal[0] is passed as the alarm's id and is read back as the notification id, so the
            // two meals do not overwrite each other.
            AlarmManagerUtil.setAlarm(app, 0, 12, 0, (Integer) meal[0], 0, (String) meal[1], 1);
            fireAlarm();
            Notification notice = shadowOf(notices()).getNotification((Integer) meal[0]);
            assertEquals(meal[1], shadowOf(notice).getContentText().toString());
            Intent open = shadowOf(notice.contentIntent).getSavedIntent();
            assertEquals(BloodSugarInputActivity.class.getName(), open.getComponent().getClassName());
            // Starting the entry screen with the notice's intent checks that the intent really
            // selects the slot, not only that it names the screen.
            BloodSugarInputActivity entry = Robolectric.buildActivity(BloodSugarInputActivity.class, open).setup().get();
            // the slots: 夜间, 空腹, 早餐后, 午餐前, 午餐后, 晚餐前, 晚餐后, 睡前, 随机
            assertEquals(meal[2], ((Gallery) entry.findViewById(R.id.gallery)).getSelectedItemPosition());
        }
    }

    // ------------------------------------------------------------------ MessageReceiver

    /** Push commands 3, 2000-2002, 3006-3020 and unknown ones post a notice that opens the main screen with their extras. */
    @Test
    public void pushedTaskNoticesOpenTheMainScreen() throws Exception {
        JobTestSupport.login("13900001706");
        JobTestSupport.createArchive();
        String today = DateUtil.format(new Date());
        // Each push is handled in full before the next one, because push idles the main looper
        // after sending the broadcast.
        push("{cmd:3,msg:'今日任务已更新'}");
        push("{cmd:2001,msg:'午餐把关提醒'}");
        // The sugar field has three parts split by semicolons: the plan's check content, the date,
        // and the comma-separated notes that are read back at the end of this test.
        push("{cmd:3006,msg:'空腹血糖已测',title:'空腹血糖5.6',measuredate:'" + today + "',sugar:'1,2;" + today + ";空腹测前洗手,餐后两小时测'}");
        push("{cmd:3008,msg:'运动提醒',title:'该运动了',measuredate:'" + today + "'}");
        push("{cmd:4242,msg:'新消息'}");

        Intent plain = opens(3, "今日任务已更新");
        // The xg extra marks intents that come from a push.
        assertTrue(plain.getBooleanExtra("xg", false));
        Intent guard = opens(2001, "午餐把关提醒");
        // Command 2001 is turned into the guard meal name 午餐把关 rather than sent as plain text.
        assertEquals("午餐把关", guard.getStringExtra("guardMealName"));
        Intent sugar = opens(3006, "空腹血糖5.6");
        // For 3006, msg becomes the title and the push's title becomes the text, which is why
        // opens matched 空腹血糖5.6.
        assertEquals("空腹血糖已测", shadowOf(shadowOf(notices()).getNotification(3006)).getContentTitle().toString());
        assertEquals("空腹", sugar.getStringExtra("taskName"));
        assertEquals(today, sugar.getStringExtra("measuredate"));
        assertEquals("运动", opens(3008, "该运动了").getStringExtra("taskName"));
        assertTrue(opens(4242, "新消息").getBooleanExtra("xg", false));

        // tapping the glucose notice stores the measuring plan it carries
        ActivityController<NewTaskTreeActivity> main = Robolectric.buildActivity(NewTaskTreeActivity.class, sugar).setup();
        startUp();
        List<BloodSugarPlan> plans = table(BloodSugarPlan.class).queryForEq("checkContent", "1,2");
        // The comma-separated notes come back joined by @. Example: "空腹测前洗手,餐后两小时测" is stored as
        // "空腹测前洗手@餐后两小时测".
        assertEquals("空腹测前洗手@餐后两小时测", plans.get(0).getNotice());
        main.pause().stop().destroy();
    }

    /**
     * Pushes 5001, 5000 and 6000 go to SyncBaseDataUtil.executePushMsg: observers hear of a consult reply (1003) and a
     * return visit (1001), whose list is fetched and stored (1000) and whose details follow (1002); 6000 only syncs.
     */
    @Test
    public void pushedSyncCommandsReachTheObservers() throws Exception {
        // The office account is used because it has return visits on the server.
        final CustArchive user = JobTestSupport.login(ServiceJobSupport.OFFICE_PHONE);
        final List<CmdCenter> heard = new ArrayList<CmdCenter>();
        Observer observer = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                // Observers can be called from the sync's worker thread, so the list is locked
                // here and in heard.
                synchronized (heard) {
                    heard.add((CmdCenter) arg);
                }
            }
        };
        // The sync utility is a shared singleton, so the observer is removed in the finally block
        // or it would keep collecting in later tests.
        SyncBaseDataUtil.getSyncBaseDataUtil().addObserver(observer);
        try {
            push("{cmd:5001,msg:'管家回复了您的咨询'}");
            // Checked without waiting: 1003 must already be reported while the broadcast is
            // handled.
            assertNotNull(heard(heard, 1003));
            // The consult reply notice is posted with no content intent, so tapping it opens
            // nothing.
            assertNull(shadowOf(notices()).getNotification(5001).contentIntent);

            push("{cmd:5000,msg:'您有新的复查提醒',visitDate:'2024-05-01'}");
            // The 1001 event carries the push's visitDate as its detail.
            assertEquals("2024-05-01", heard(heard, 1001).getCmdDetail());
            // 1000 follows only after the list request returns and its rows are stored, so it has
            // to be awaited.
            awaitHeard(heard, 1000);
            List<ReturnVisitInfos> visits = table(ReturnVisitInfos.class).queryForAll();
            assertEquals("2024-05-01", visits.get(0).getVisitDate());

            SyncBaseDataUtil.getVisitDetail("2024-05-01");  // as the reminders screen does on 1001
            // The visit detail for that date comes back as a list of two entries.
            assertEquals(2, ((List<?>) awaitHeard(heard, 1002).getCmdDetail()).size());

            // a user-data sync still running (message 7 until its 8) drops the push's 7 and then stores its own older date
            await("the running user data sync", new JobTestSupport.Condition() {
                @Override
                public boolean met() throws Exception {
                    // Reflection reads the private static handler and lock, since neither is
                    // exposed otherwise.
                    Handler sync = (Handler) DbTestSupport.field(SyncBaseDataUtil.class, "handler", null);
                    Object lock = DbTestSupport.field(SyncBaseDataUtil.class, "lockCustData", null);
                    // The sync counts as idle only when neither message 7 nor 8 is queued and the
                    // lock's isLock flag is false.
                    return !sync.hasMessages(7) && !sync.hasMessages(8)
                            && !(Boolean) DbTestSupport.field(lock.getClass(), "isLock", lock);
                }
            });
            final Date before = new Date(System.currentTimeMillis() - 1000);
            // The sync date is moved back only once idle is reached, so no running sync overwrites
            // it with a newer date.
            DaoManager.getDao(CustArchiveDao.class, app).updateDateSynById(DateUtil.format5(before), user.getId());
            push("{cmd:6000,msg:'同步'}");
            // Command 6000 posts no notice at all and only starts the user-data sync.
            assertNull(shadowOf(notices()).getNotification(6000));
            await("the user data synced", new JobTestSupport.Condition() {
                @Override
                public boolean met() throws Exception {
                    return DaoManager.getDao(CustArchiveDao.class, app).queryByCustArchiveId(user.getId())
                            .getSyncDate().after(before);
                }
            });
        } finally {
            SyncBaseDataUtil.getSyncBaseDataUtil().deleteObserver(observer);
        }
    }

    /** Rule: a return-visit push whose list comes back empty still frees the list job, so the next push fetches its list. */
    @Test
    public void emptyVisitListLeavesTheNextPushWorking() throws Exception {
        JobTestSupport.login("13900001707");  // an account without return visits
        final List<String> answered = new ArrayList<String>();
        // The listener is attached to the same queue that the sync utility sends its requests
        // through.
        RequestQueue queue = SyncBaseDataUtil.initVolleyQueue(app);
        RequestQueue.RequestEventListener listener = new RequestQueue.RequestEventListener() {
            @Override
            public void onRequestEvent(Request<?> request, int event) {
                // Only finished requests are recorded, so the list holds every URL that got an
                // answer, empty or not.
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    synchronized (answered) {
                        answered.add(request.getUrl());
                    }
                }
            }
        };
        queue.addRequestEventListener(listener);
        try {
            push("{cmd:5000,msg:'您有新的复查提醒'}");
            await("the empty visit list", new JobTestSupport.Condition() {
                @Override
                public boolean met() {
                    synchronized (answered) {
                        // Matches the list endpoint by name within the recorded URLs.
                        return answered.toString().contains("GetReturnVisitList.do");
                    }
                }
            });

            // Logging in again switches to an account that has visits, so a second stored list
            // proves the list job was freed.
            JobTestSupport.login(ServiceJobSupport.OFFICE_PHONE);
            push("{cmd:5000,msg:'您有新的复查提醒',visitDate:'2024-05-01'}");
            await("the office account's visit list", new JobTestSupport.Condition() {
                @Override
                public boolean met() throws Exception {
                    return table(ReturnVisitInfos.class).countOf() > 0;
                }
            });
        } finally {
            queue.removeRequestEventListener(listener);
        }
    }

    // ------------------------------------------------------------------ helpers

    @SuppressWarnings("unchecked")
    private <T> Dao<T, ?> table(Class<T> type) {
        // DBHelper.getDao is called with explicit type arguments so one helper can serve every
        // entity class.
        return DBHelper.<Dao<T, ?>, T>getDao(app, type);
    }

    private CustArchiveValueOld marker() throws Exception {
        // Returns the first value row for item 102384, or null while no such row exists.
        return table(CustArchiveValueOld.class).queryBuilder().where().eq(CustArchiveValueOld.ARCHIVE_ITEM_ID, 102384L)
                .queryForFirst();
    }

    /** Lets the main screen's opening animations run out, so that none is left for the next test's looper. */
    private static void startUp() {
        // Advances the main looper by 10 seconds of its clock, running everything posted within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private NotificationManager notices() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void fireAlarm() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Fires the earliest scheduled alarm, which in these tests is the one just set.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        // Idling runs the alarm receiver before the test reads the notification manager.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A push message as the push stand-in delivers it: a broadcast to the app's MessageReceiver. */
    private void push(String content) {
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content));
        // Idling makes the receiver finish, including any notice it posts, before push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the notice with this id and text opens: the main screen. */
    private Intent opens(int id, String text) {
        // The notice is looked up by the same id as the pushed cmd.
        Notification notice = shadowOf(notices()).getNotification(id);
        assertEquals(text, shadowOf(notice).getContentText().toString());
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(NewTaskTreeActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    /**
     * Returns the first event with this command id, or null when none has arrived. It locks the
     * list the observer writes to.
     */
    private static CmdCenter heard(List<CmdCenter> heard, int cmdId) {
        synchronized (heard) {
            for (CmdCenter cmd : heard) {
                if (cmd.getCmdId() == cmdId) {
                    return cmd;
                }
            }
        }
        return null;
    }

    private static CmdCenter awaitHeard(final List<CmdCenter> heard, final int cmdId) throws Exception {
        // Polls until the observer has recorded the command.
        await("command " + cmdId, new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return heard(heard, cmdId) != null;
            }
        });
        // Searches again, since the condition only reports whether a match was found.
        return heard(heard, cmdId);
    }

    /** A tapped glucose notice whose plan has a notice for the first of today's two points stores both points. */
    @Test
    public void glucoseNoticeWithOneNoticeForTwoPointsStoresBoth() throws Exception {
        JobTestSupport.login("13900001706");
        JobTestSupport.createArchive();
        String today = DateUtil.format(new Date());
        // The notes part ends in a comma, so only the first of the two points has a note.
        push("{cmd:3006,msg:'空腹血糖已测',title:'空腹血糖5.6',measuredate:'" + today + "',sugar:'1,2;" + today + ";空腹测前洗手,'}");
        // handlerNotification is called directly with the notice's intent instead of opening the
        // main screen.
        new HandlerNotificationUtil().handlerNotification(opens(3006, "空腹血糖5.6"));
        TreeTask task = DaoManager.getDao(TreeTaskDao.class, app).getTaskByName(4);
        // The task content lists its points separated by commas. Both points must be present even
        // though the second one has no note.
        List<String> points = Arrays.asList(task.getContent().split(","));
        assertTrue(points.toString(), points.size() == 2 && points.contains("空腹") && points.contains("早餐后"));
    }
}
