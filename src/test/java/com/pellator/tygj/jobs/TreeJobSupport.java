/*
 * Test helpers that put the app into a signed-in state against the test backend server and then
 * drive its screens. logIn must come first: it resets the database and app state, asks for an SMS
 * code, logs in with the code the server recorded, points CRMBaseRequest at the account's domain
 * and fills the archive item and enum tables. archive and value depend on those tables to resolve
 * item codes. idleUntil, opens and drawFrame are used once screens exist: they pump the main
 * looper, capture started activities and force drawing, since the Robolectric looper neither runs
 * queued work nor draws by itself.
 */
package com.pellator.tygj.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.GetCaptchaResponse;
import com.pellator.tygj.bean.GetComplicationBaseDataRequest;
import com.pellator.tygj.bean.GetComplicationBaseDataResponse;
import com.pellator.tygj.bean.requestBean.CheckCodeRequestBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.DbTestSupport;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.ArchiveItemEnumDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.request.CaptchaRequest;
import com.pellator.tygj.request.GetComplicationBaseData;
import com.pellator.tygj.request.LoginDirect;
import com.pellator.tygj.request.LoginDirectRequest;
import com.pellator.tygj.request.LoginDirectResponse;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.jobs.JobTestSupport.Reply;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

/**
 * Set-up shared by the archive and task-tree job tests: an account signed in on the backend stand-in
 * the way the login screen does it, archive values as the archive form stores them, and waiting for
 * the app's worker threads and Volley replies on the main looper.
 */
class TreeJobSupport {

    /**
     * Condition polled by idleUntil; an exception thrown here is not caught and ends the wait by
     * leaving idleUntil.
     */
    interface Check {
        boolean done() throws Exception;
    }

    /**
     * Signs phone in with the SMS code the server sent (LoginDirect, as LoginActivityNew does for 本人,
     * role 1; a relative's role is 2 or 3), loads the archive items from the account's server as the
     * login sync chain does, and stores the login.
     */
    static LoginDirectResponse logIn(String phone, int role) throws Exception {
        // Runs before anything is written here, so the reset cannot wipe the login or the archive
        // items stored below.
        DbTestSupport.reset();
        // the app's voice clips are real resources; the test media player plays each for 300 ms
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                // MediaInfo takes the duration and then the preparation delay, so every clip lasts
                // 300 ms and is ready at once.
                return new ShadowMediaPlayer.MediaInfo(300, 0);
            }
        });
        // the task chosen in an earlier test would open its drawer again
        App.setTaskName("");
        App.setNotificationTaskName("");
        CheckCodeRequestBean codeRequest = new CheckCodeRequestBean();
        codeRequest.setPhone(phone);
        Reply<GetCaptchaResponse> sent = new Reply<GetCaptchaResponse>();
        // The code request has to reach the server before the login, because the login below sends
        // back the code the server recorded for this phone; await hands back the parsed response.
        sent.await(new CaptchaRequest(codeRequest, sent, sent));

        LoginDirectRequest request = new LoginDirectRequest();
        request.setPhone(phone);
        // Reads back the code the server issued for the request above.
        request.setCheckCode(BackendServer.smsCode(phone));
        request.setSn("test-sn");
        request.setVersion("1.0");
        Reply<LoginDirectResponse> reply = new Reply<LoginDirectResponse>();
        LoginDirectResponse login = reply.await(new LoginDirect(request, reply, reply));
        // Code 1 means success; any other code fails the test with the server's message as its
        // text.
        assertTrue(login.getMsg(), login.getCode() == 1);
        // Login type and role are set on the response locally, not taken from the server, and are
        // stored with it by saveLoginInfo below.
        login.setLoginType("1");
        login.setRole(role);
        App.setUserId(login.getId());
        // Later CRM requests go to the domain this login names; the trailing slash is appended so
        // request paths join onto it.
        CRMBaseRequest.setBaseUrl(login.getDomain() + "/");

        ArchiveItemDao itemDao = DaoManager.getDao(ArchiveItemDao.class, App.mApp);
        ArchiveItemEnumDao enumDao = DaoManager.getDao(ArchiveItemEnumDao.class, App.mApp);
        GetComplicationBaseDataRequest items = new GetComplicationBaseDataRequest();
        // Each table's last-modification request is what the server answers from when it sends
        // items and enums.
        items.setArchiveItem(itemDao.getLastModiDateRequest());
        items.setArchiveItemEnum(enumDao.getLastModiDateRequest());
        Reply<GetComplicationBaseDataResponse> base = new Reply<GetComplicationBaseDataResponse>();
        GetComplicationBaseDataResponse response = base.await(new GetComplicationBaseData(items, base, base));
        // The items must be stored before value is used, because value looks every code up in this
        // table.
        itemDao.updateData(response.getArchiveItems());
        enumDao.updateData(response.getArchiveItemEnums());

        // Saved last, after both item tables are filled.
        DaoManager.getDao(CustArchiveDao.class, App.mApp).saveLoginInfo(login);
        return login;
    }

    /**
     * The answers of a finished archive form (man born 1960, 170 cm, 80 kg, moderate activity, type 2
     * diabetes), with the archive date daysAgo days back.
     */
    static void archive(int daysAgo) throws Exception {
        // getSomeDate is passed -daysAgo, so 0 dates every value today and 3 dates them all three
        // days back; all seven values share this one date.
        Date created = DateUtil.getSomeDate(new Date(), -daysAgo);
        value("AI-00000330", "1", created);
        value("AI-00000388", "1960-01-01", created);
        value("AI-00000036", "170", created);
        value("AI-00000037", "80", created);
        value("AI-00000093", "2", created);
        value("AI-00000072", "2", created);
        // The last value holds the creation date itself, formatted by format5.
        value("AI-00001337", DateUtil.format5(created), created);
    }

    /** one archive value, stored as the app stores it */
    static void value(String code, String value, Date measureDate) throws Exception {
        CustArchiveValueOld old = new CustArchiveValueOld();
        // queryByCode only finds items that logIn loaded, so logIn must have run first.
        old.setArchiveItem(DaoManager.getDao(ArchiveItemDao.class, App.mApp).queryByCode(code));
        old.setValue(value);
        old.setMeasureDate(measureDate);
        DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp).saveORUpdate(old);
    }

    /** runs the main looper, letting worker threads and replies in, until check holds (20 s at most) */
    static void idleUntil(String what, Check check) throws Exception {
        // Deadline 20 000 ms from now; it is checked only between polls, so one slow check can run
        // past it.
        long end = System.currentTimeMillis() + 20000;
        while (!check.done()) {
            // Asserting before each idle fails the test with the waited-for description once the
            // deadline is past.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Advances the main looper's clock by 50 ms, running posted and delayed messages such
            // as Volley deliveries.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            // The real sleep gives background threads time to work, since idling the looper does
            // not run them.
            Thread.sleep(10);
        }
    }

    /** taps view and returns the screen that tap starts (null if none) */
    static Intent opens(View view) {
        // Cleared first so that an activity started earlier is not returned as this tap's.
        shadowOf(App.mApp).clearNextStartedActivities();
        view.performClick();
        return shadowOf(App.mApp).getNextStartedActivity();
    }

    /**
     * Draws one frame of the activity's window. Views that animate by scrolling (the task drawer sliding
     * out) move on only while they are drawn, and the test looper draws nothing by itself.
     */
    static void drawFrame(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Each size is at least 1, because a view not yet laid out has width or height 0 and a
        // bitmap cannot be created with a zero size.
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888)));
    }
}
