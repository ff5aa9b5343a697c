package com.pellator.tygj.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.NewTaskTreeActivity;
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
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.request.CaptchaRequest;
import com.pellator.tygj.request.GetComplicationBaseData;
import com.pellator.tygj.request.LoginDirect;
import com.pellator.tygj.request.LoginDirectRequest;
import com.pellator.tygj.request.LoginDirectResponse;
import com.pellator.tygj.stepfunction.step.service.NewStepService;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.jobs.JobTestSupport.Reply;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import server.BackendServer;

/**
 * Shared set-up of the daily task job tests: an account signed in on the backend stand-in with the archive items of
 * its first sync and a filled-in archive, a task page in the main screen's drawer, and waiting for the app's threads.
 */
class DailyJobSupport {

    /** the stand-in's root URL; a free port of its own, as other test classes may hold 8080 */
    private static String serverRoot;

    /** Starts the backend stand-in for a test class. */
    static void startServer() throws Exception {
        // Port 0 lets the OS pick a free port. The probe is closed at once so BackendServer can
        // bind the same number.
        ServerSocket probe = new ServerSocket(0);
        int port = probe.getLocalPort();
        probe.close();
        BackendServer.start(port);
        serverRoot = "http://127.0.0.1:" + port + "/tygj/";
    }

    static void stopServer() {
        BackendServer.stop();
        CRMBaseRequest.setBaseUrl("");
    }

    /**
     * A fresh database and the account signed in as after the SMS login, with the archive items that the first sync
     * (GetArchiveItemRel.do) stores, and the archive filled in a month ago: 170 cm, 65 kg, male, born 1960, light
     * labour, type 2 diabetes. Afterwards the app's requests go to a closed port: the main screen starts the
     * base-data syncs, and their writers on several threads at once have hung Robolectric's SQLite connection pool
     * (once in about 40 runs), so the tests keep them off and store the seed's base data themselves, on one thread.
     */
    static void signIn(String phone) throws Exception {
        DbTestSupport.reset();
        CRMBaseRequest.BASE_URL_ROOT = serverRoot;
        CheckCodeRequestBean codeRequest = new CheckCodeRequestBean();
        codeRequest.setPhone(phone);
        Reply<GetCaptchaResponse> sent = new Reply<GetCaptchaResponse>();
        // Reply.await blocks until the request's listener or error listener fires. Any code other
        // than 1 fails the test here, before a login is tried.
        assertEquals(1, sent.await(new CaptchaRequest(codeRequest, sent, sent)).getCode());
        LoginDirectRequest request = new LoginDirectRequest();
        request.setPhone(phone);
        request.setCheckCode(BackendServer.smsCode(phone));
        request.setSn("test-sn");
        request.setVersion("1.0");
        Reply<LoginDirectResponse> reply = new Reply<LoginDirectResponse>();
        LoginDirectResponse login = reply.await(new LoginDirect(request, reply, reply));
        assertEquals(1, login.getCode());
        // From here on, requests go to the domain in the login reply, with a slash appended so
        // request paths can follow it.
        CRMBaseRequest.setBaseUrl(login.getDomain() + "/");
        // Persisted before the sync below, in the database reset at the top of this method.
        DaoManager.getDao(CustArchiveDao.class, RuntimeEnvironment.getApplication()).saveLoginInfo(login);

        ArchiveItemDao items = DaoManager.getDao(ArchiveItemDao.class, RuntimeEnvironment.getApplication());
        ArchiveItemEnumDao enums = DaoManager.getDao(ArchiveItemEnumDao.class, RuntimeEnvironment.getApplication());
        GetComplicationBaseDataRequest itemRequest = new GetComplicationBaseDataRequest();
        // The request carries the last modification dates the two DAOs report for the freshly
        // reset store, as the app's own sync builds it.
        itemRequest.setArchiveItem(items.getLastModiDateRequest());
        itemRequest.setArchiveItemEnum(enums.getLastModiDateRequest());
        Reply<GetComplicationBaseDataResponse> itemReply = new Reply<GetComplicationBaseDataResponse>();
        GetComplicationBaseDataResponse base = itemReply.await(new GetComplicationBaseData(itemRequest, itemReply, itemReply));
        items.updateData(base.getArchiveItems());
        enums.updateData(base.getArchiveItemEnums());
        // Runs after the items and enums are stored, on this thread, in place of the app's
        // base-data syncs.
        JobTestSupport.seedBaseData();

        // 30L keeps the product in long arithmetic. 30 × 24 × 3600 × 1000 = 2,592,000,000 exceeds
        // Integer.MAX_VALUE and would wrap as int.
        Date lastMonth = new Date(System.currentTimeMillis() - 30L * 24 * 3600 * 1000);
        // value() looks each code up among the items just synced, so these lines must follow
        // updateData.
        value("AI-00000036", "170", lastMonth);
        value("AI-00000037", "65", lastMonth);
        value("AI-00000330", "1", lastMonth);
        value("AI-00000388", "1960-01-01", lastMonth);
        value("AI-00000093", "1", lastMonth);
        value("AI-00000072", "2", lastMonth);
        value("AI-00001337", DateUtil.format5(lastMonth), lastMonth);
        // the phone plays the app's voice clips
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                // Every data source gets an empty MediaInfo, so players created by the screens can
                // be given a source and prepared without real audio.
                return new ShadowMediaPlayer.MediaInfo();
            }
        });
        CRMBaseRequest.BASE_URL_ROOT = "http://127.0.0.1:9/tygj/";
        CRMBaseRequest.setBaseUrl(CRMBaseRequest.BASE_URL_ROOT);
    }

    /** One stored value of an archive item, as the entry screens and the sync write it. */
    static void value(String code, String value, Date measureDate) throws Exception {
        // The code must name an item synced in signIn. The new value row is tied to that item.
        ArchiveItem item = DaoManager.getDao(ArchiveItemDao.class, RuntimeEnvironment.getApplication()).queryByCode(code);
        CustArchiveValueOld old = new CustArchiveValueOld();
        old.setArchiveItem(item);
        old.setValue(value);
        old.setMeasureDate(measureDate);
        values().saveORUpdate(old);
    }

    /** Base-data rows as the base-data sync receives them: a JSON array with the server's date format. */
    static <T> List<T> rows(Class<T> type, String json) {
        // Gson with the server's millisecond date pattern. TypeToken.getParameterized builds
        // List<type> at run time, so one method serves every entity class.
        return new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create()
                .fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    /** Today's latest value of the item, or null. */
    static String today(String code) throws Exception {
        CustArchiveValueOld old = values().queryToadyByCode(code);
        return old == null ? null : old.getValue();
    }

    static CustArchiveValueOldDao values() {
        return DaoManager.getDao(CustArchiveValueOldDao.class, RuntimeEnvironment.getApplication());
    }

    /** The main screen with this task's page in its right drawer, as TodayTaskUtil4.replaceTaskFragment puts it. */
    static NewTaskTreeActivity task(String taskName, Fragment page) {
        // setup() takes the activity through create, start, resume and visible. The idle after it
        // runs what those steps posted before the page is swapped in.
        NewTaskTreeActivity activity = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        idle();
        // commitNowAllowingStateLoss runs the transaction before returning, so the page's view
        // exists when the caller asks for it.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_drawerRight, page, taskName)
                .commitNowAllowingStateLoss();
        idle();
        return activity;
    }

    /** The page of this type in the main screen's fragments (the drawer's pages), or null. */
    static <T extends Fragment> T fragment(NewTaskTreeActivity main, Class<T> type) {
        // Only fragments added to the activity's own manager are searched, not their child
        // fragments. The first match in the manager's order wins.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        return null;
    }

    /** key, value, key, value... (String, int) */
    static Bundle args(Object... pairs) {
        Bundle b = new Bundle();
        // Pairs are read two at a time. Integer values go in with putInt; anything else is cast to
        // String. An odd count throws ArrayIndexOutOfBoundsException on the last key, and any
        // other value type throws ClassCastException. args() gives an empty Bundle.
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Integer) {
                b.putInt((String) pairs[i], (Integer) pairs[i + 1]);
            } else {
                b.putString((String) pairs[i], (String) pairs[i + 1]);
            }
        }
        return b;
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if
        // nothing under root has the id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A phone with a step counter: the sensor the main screen looks for, and the step service it binds (the app's
     * NewStepService, which has counted nothing yet today).
     */
    static void pedometer() {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow SensorManager then lists a step counter for any screen that asks for that
        // sensor type.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        // A bindService to NewStepService receives the binder of a service Robolectric has
        // created, so the main screen connects without a running service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NewStepService.class),
                Robolectric.setupService(NewStepService.class).onBind(null));
    }

    /** Lays out and draws a slider bar 640 px wide (32 marks of 20 px), then touches it at the given mark. */
    static void slide(View bar, int mark) {
        // The width is exactly 640 and the height at most 200, so each mark covers 20 px. The draw
        // lets the bar do its drawing-time work before it is touched.
        bar.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, 640, bar.getMeasuredHeight());
        bar.draw(new Canvas(Bitmap.createBitmap(640, Math.max(1, bar.getMeasuredHeight()), Bitmap.Config.ARGB_8888)));
        // Mark 7 touches at x = 140, y = 10. DOWN comes at time 0 and UP 10 ms later at the same
        // point, so it is a tap and not a drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, mark * 20, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, mark * 20, 10, 0));
    }

    /** The view as it stands, drawn as the phone draws it (in native graphics mode): a part that throws fails. */
    static Bitmap shot(View view) {
        // Uses the view's current laid-out size. A view not laid out yet has width or height 0,
        // and Bitmap.createBitmap throws on that.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    /** How many pixels inside the part, in a shot of the view that holds it, have this colour. */
    static int pixels(Bitmap shot, View view, View part, int color) {
        int[] viewAt = new int[2];
        int[] partAt = new int[2];
        view.getLocationInWindow(viewAt);
        part.getLocationInWindow(partAt);
        // These are the part's offsets within the view, clamped at 0. Example: the view is at (0,
        // 100) in the window and a 200 × 200 part is at (40, 300). That gives left 40 and top 200,
        // so x 40–239 and y 200–399 are scanned, cut at the shot's edges.
        int left = Math.max(0, partAt[0] - viewAt[0]);
        int top = Math.max(0, partAt[1] - viewAt[1]);
        int count = 0;
        for (int x = left; x < Math.min(shot.getWidth(), left + part.getWidth()); x++) {
            for (int y = top; y < Math.min(shot.getHeight(), top + part.getHeight()); y++) {
                // Only an exact ARGB match counts, so blended edge pixels of another shade are
                // left out.
                if (shot.getPixel(x, y) == color) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The view shown for an item of a list, grid or recycler view, after laying the list out as a screen would. */
    static View row(ViewGroup list, int position) {
        // Laid out 1080 px wide and at most 5000 px tall. Only the items that fit in that height
        // get views, and the position asked for must be among them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        if (list instanceof RecyclerView) {
            return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
        }
        // An AbsListView's children are only its visible items. The child index is therefore the
        // position minus the first visible one; for example, position 14 with first visible 3 is
        // child 11.
        return list.getChildAt(position - ((AbsListView) list).getFirstVisiblePosition());
    }

    /** The first text view under root showing exactly this text. */
    static TextView withText(View root, String text) {
        // Depth-first in child order. The first exact match wins; partial matches do not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The medication page's 【降糖或胰岛素】类药物 card (the one holding its edit button), once the page shows it. */
    static View diabetesCard(final View page) throws Exception {
        // Waits until the page shows the card's title. It then climbs from the title's TextView to
        // the nearest ancestor holding the edit button; the climb assumes such an ancestor exists.
        await(() -> withText(page, "【降糖或胰岛素】类药物") != null);
        View card = withText(page, "【降糖或胰岛素】类药物");
        while (card.findViewById(R.id.rl_medication_edit) == null) {
            card = (View) card.getParent();
        }
        return card;
    }

    /** The visible texts under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // A view that is not VISIBLE hides its whole subtree, and empty texts are skipped, so the
        // list holds only what a user can read.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    static void idle() {
        // Runs the tasks now due on the main looper. Posts delayed past the current clock stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper (Volley and runOnUiThread deliver there) until the condition holds, at most 20 s. */
    static void await(Callable<Boolean> condition) throws Exception {
        // The condition is first checked after one idle. While it is false, the deadline is
        // asserted, then the thread sleeps 20 ms so the app's worker threads can progress, and
        // idles again. A condition that throws ends the wait with that exception.
        long end = System.currentTimeMillis() + 20000;
        idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }
}
