/*
 * Prepares signed-in test state against a local BackendServer and gives the service tests shared
 * helpers for waiting and for reading screens. startServer must run first, because signIn points
 * CRMBaseRequest at the root it records. signIn then resets the database, requests a captcha, logs
 * in with the SMS code read from BackendServer, stores the login row and seeds the basic archive
 * values through value and item. signInSyncing adds the current user id and a recent sync date.
 * Server replies reach the main looper from other threads, so await, settle and syncedValue poll
 * with real sleeps while idling that looper; withText and texts walk view trees depth first.
 */
package com.pellator.tygj.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.GetCaptchaResponse;
import com.pellator.tygj.bean.ScreeningSyncRequest;
import com.pellator.tygj.bean.ScreeningSyncResponse;
import com.pellator.tygj.bean.requestBean.CheckCodeRequestBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.DbTestSupport;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.request.CaptchaRequest;
import com.pellator.tygj.request.LoginDirect;
import com.pellator.tygj.request.LoginDirectRequest;
import com.pellator.tygj.request.LoginDirectResponse;
import com.pellator.tygj.request.ScreeningSync;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.jobs.JobTestSupport.Reply;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import server.BackendServer;

/** Shared set-up of the service job tests: a signed-in account on the backend stand-in, stored values, waiting. */
class ServiceJobSupport {

    /** the stand-in's account with back-office content (test plan, return visits, exchanges, orders) */
    static final String OFFICE_PHONE = "13800000000";

    /** the stand-in's root URL: a free port of its own, as other test classes may hold 8080 */
    private static String serverRoot;

    /**
     * Port 0 lets the operating system choose an unused port, so this class's server does not
     * collide with other test classes.
     */
    static void startServer() throws Exception {
        ServerSocket probe = new ServerSocket(0);
        int port = probe.getLocalPort();
        // The probe socket is closed before BackendServer.start so that the server can bind the
        // same port.
        probe.close();
        BackendServer.start(port);
        // The trailing "tygj/" is part of the root that signIn assigns to BASE_URL_ROOT;
        // ServiceJobsTest strips it with replaceAll("tygj/$", "") to reach pages served at the
        // host root.
        serverRoot = "http://127.0.0.1:" + port + "/tygj/";
    }

    /** A fresh database and the account signed in as after the SMS login: the stored login row and its server. */
    static CustArchive signIn(String phone) throws Exception {
        // Runs before any DAO write below, so the login row and the seeded values land in the
        // fresh database.
        DbTestSupport.reset();
        CRMBaseRequest.BASE_URL_ROOT = serverRoot;  // in place of R.string.server_root, set by App.onCreate
        // Empties the base URL that an earlier sign-in set from its login's domain; after the
        // login below it is set again from this account's reply.
        CRMBaseRequest.setBaseUrl("");
        // the app's sound clips play as short clips
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                // MediaInfo takes a duration and a preparation delay, so every clip reports 300 ms
                // and is ready at once.
                return new ShadowMediaPlayer.MediaInfo(300, 0);
            }
        });
        CheckCodeRequestBean codeRequest = new CheckCodeRequestBean();
        codeRequest.setPhone(phone);
        Reply<GetCaptchaResponse> sent = new Reply<GetCaptchaResponse>();
        // The captcha request has to succeed (code 1) first, since BackendServer.smsCode then
        // reads the code issued for this phone; Reply serves as both the success and the error
        // listener, and await blocks until one of them fires.
        assertEquals(1, sent.await(new CaptchaRequest(codeRequest, sent, sent)).getCode());
        LoginDirectRequest request = new LoginDirectRequest();
        request.setPhone(phone);
        request.setCheckCode(BackendServer.smsCode(phone));
        request.setSn("test-sn");
        request.setVersion("1.0");
        Reply<LoginDirectResponse> reply = new Reply<LoginDirectResponse>();
        LoginDirectResponse login = reply.await(new LoginDirect(request, reply, reply));
        assertEquals(1, login.getCode());
        // From here on, requests go to the domain the login returned, with "/" appended.
        CRMBaseRequest.setBaseUrl(login.getDomain() + "/");
        // saveLoginInfo stores the login reply as the account row; that row is returned and
        // carries the logon token the later server queries use.
        CustArchive user = DaoManager.getDao(CustArchiveDao.class, RuntimeEnvironment.getApplication()).saveLoginInfo(login);
        // the archive form's basic values: height, weight, sex, birthday, labour, and the day the archive was made
        Date now = new Date();
        // The archive date is today at midnight as text, for example a run on any day stores that
        // day followed by " 00:00:00.000", with today as its measure date.
        value("AI-00001337", new SimpleDateFormat("yyyy-MM-dd 00:00:00.000").format(now), now);
        value("AI-00000036", "170", now);
        value("AI-00000037", "65", now);
        value("AI-00000330", "1", now);
        value("AI-00000388", "1960-01-01", now);
        value("AI-00000093", "1", now);
        return user;
    }

    /** Signed in as the app is after the login's first user-data sync: the current user, with a sync date to sync on from. */
    static CustArchive signInSyncing(String phone) throws Exception {
        // the sync's job flags outlive a test; a job whose reply an earlier test dropped would keep its flag
        for (Field f : SyncBaseDataUtil.class.getDeclaredFields()) {
            f.setAccessible(true);
            // Only static fields can be read with a null target; each non-null ThreadLock found is
            // released through its private unlock method, so the next user-data sync is not
            // blocked by a flag an earlier test left set.
            if (f.getType().getSimpleName().equals("ThreadLock") && f.get(null) != null) {
                Method unlock = f.getType().getDeclaredMethod("unlock");
                unlock.setAccessible(true);
                unlock.invoke(f.get(null));
            }
        }
        CustArchive user = signIn(phone);
        // Makes this account the current user before the sync date is set on its row.
        App.setUserId(user.getId());
        // The sync date is set one second in the past, so values that later steps store carry
        // later times and are picked up by the next incremental sync.
        DaoManager.getDao(CustArchiveDao.class, RuntimeEnvironment.getApplication())
                .updateDateSynById(DateUtil.format5(new Date(System.currentTimeMillis() - 1000)), user.getId());
        return user;
    }

    /** An archive item as the base-data sync stores it (the stand-in's id for the code), for screens that save to it. */
    static ArchiveItem item(String code) throws Exception {
        ArchiveItem item = new ArchiveItem();
        // The id is 200000 plus the number after "AI-": "AI-00000036" gives substring "00000036",
        // then 36, then 200036. syncedValue uses the same rule, and both must match the ids
        // BackendServer uses; a code without a numeric tail throws NumberFormatException.
        item.setId(200000 + Long.parseLong(code.substring(3)));
        item.setCode(code);
        // createOrUpdate keys on the id, so calling item twice for one code leaves a single row.
        DaoManager.getDao(ArchiveItemDao.class, RuntimeEnvironment.getApplication()).getDao().createOrUpdate(item);
        return item;
    }

    /** One stored value of an archive item, as the entry screens and the sync write it. */
    static void value(String code, String value, Date measureDate) throws Exception {
        CustArchiveValueOld old = new CustArchiveValueOld();
        // item(code) stores the archive item first, so every value refers to a stored item row.
        old.setArchiveItem(item(code));
        old.setValue(value);
        old.setMeasureDate(measureDate);
        DaoManager.getDao(CustArchiveValueOldDao.class, RuntimeEnvironment.getApplication()).saveORUpdate(old);
    }

    /** The main screen with this task page in its right drawer, as TodayTaskUtil4.replaceTaskFragment puts it there. */
    static NewTaskTreeActivity inDrawer(Fragment page) {
        // setup runs the activity through create, start and resume; the idle that follows lets its
        // posted start-up work finish before the fragment swap.
        NewTaskTreeActivity activity = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        idle();
        // commitNowAllowingStateLoss performs the replacement synchronously, so the page's view
        // exists when this returns; the second idle then runs whatever the page posted while
        // starting.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_drawerRight, page)
                .commitNowAllowingStateLoss();
        idle();
        return activity;
    }

    /** Answers the picture picker the screen has just started: one photo picked (a PNG, its compressed copy the same). */
    static void pickPhoto(Activity host) throws Exception {
        File photo = File.createTempFile("photo", ".png");
        // The source path is relative to the working directory, so tests must run from the module
        // root; REPLACE_EXISTING is needed because createTempFile has already created the target
        // file.
        Files.copy(new File("src/main/res/drawable/logo_project.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ArrayList<LocalMedia> picked = new ArrayList<LocalMedia>();
        // The same path is passed as both the photo's path and its compressed path.
        picked.add(new LocalMedia(photo.getPath(), photo.getPath(), "image/png"));
        // getNextStartedActivity takes the most recent intent the host started, so this must be
        // called right after the screen opens the picker and before anything else starts an
        // activity.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    /** The value the server holds for the account's archive item once the app's user-data sync has sent it (at most 20 s). */
    static String syncedValue(CustArchive user, String code) throws Exception {
        // Uses the same 200000-plus-number rule as item.
        long id = 200000 + Long.parseLong(code.substring(3));  // the stand-in's id for the code
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            ScreeningSyncRequest request = new ScreeningSyncRequest();
            request.setLogonToken(user.getLogonToken());
            // A sync date of the epoch asks for the account's whole history on every pass, so a
            // value sent by any earlier sync is found.
            request.setSyncDate(new Date(0));
            request.setNowDate(new Date());
            request.setType("2");
            Reply<ScreeningSyncResponse> reply = new Reply<ScreeningSyncResponse>();
            List<CustArchiveValueOld> rows = reply.await(new ScreeningSync(request, reply, reply)).getCustArchiveValueOlds();
            for (CustArchiveValueOld row : rows) {
                // Returns the first row for the item, whatever its value is; the caller's
                // assertion decides whether it matches.
                if (row.getArchiveItem().getId() == id) {
                    return row.getValue();
                }
            }
            // The deadline is checked only after a miss, so a value already on the server is
            // returned even if the deadline has passed.
            assertTrue("not synced", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));  // the sync thread's delayed messages
            // idleFor advances the looper clock so delayed sync messages run, while the real sleep
            // gives the network threads time to work.
            Thread.sleep(100);
        }
    }

    /**
     * Indexed by digit: c - '0' turns '7' into 7, and any character other than 0 to 9 falls
     * outside the array and throws.
     */
    private static final int[] KEYS = {R.id.popup_num0, R.id.popup_num1, R.id.popup_num2, R.id.popup_num3, R.id.popup_num4,
            R.id.popup_num5, R.id.popup_num6, R.id.popup_num7, R.id.popup_num8, R.id.popup_num9};

    /** Types digits on the number keypad popup (PopupWindowNumberInputUtil) and confirms. */
    static void keypad(String digits) {
        // Takes the most recently shown popup, so the keypad must have been opened by the click
        // just before this call.
        View pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (char c : digits.toCharArray()) {
            pad.findViewById(KEYS[c - '0']).performClick();
        }
        pad.findViewById(R.id.popup_sure).performClick();
    }

    static void idle() {
        // Runs only the main-looper tasks that are due now; delayed ones need idleFor, as
        // syncedValue uses.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the replies still on their way arrive in the test that asked for them: idles the main looper
     * until it has stayed empty for half a second (at most 5 s).
     */
    static void settle() throws Exception {
        long end = System.currentTimeMillis() + 5000;
        for (int quiet = 0; quiet < 10 && System.currentTimeMillis() < end; ) {
            // The counter grows only while the looper was idle at the check and drops to 0 when
            // work was waiting; ten quiet checks 50 ms apart make the half second. The loop ends
            // at 5 s without failing.
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            idle();
            Thread.sleep(50);
        }
    }

    /** Idles the main looper (Volley and runOnUiThread deliver there) until the condition holds, at most 20 s. */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // The condition is checked before any wait, so one that already holds returns at once,
        // after a final idle.
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
        // Runs whatever the change that satisfied the condition posted, so assertions that follow
        // see its results.
        idle();
    }

    /** The first view under root that shows exactly this text. */
    static View withText(View root, String text) {
        // Depth first, with a parent checked before its children; exact match on the whole text,
        // with no visibility check, unlike collect.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no view in the subtree matches.
        return null;
    }

    /** The visible texts under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE (INVISIBLE or GONE) is skipped together with all its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so the list holds only texts that are shown on screen.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
