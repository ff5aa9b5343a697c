/*
 * Starts a local BackendServer on a free port, points the app's request roots at it, and steps the
 * Robolectric main looper until app-side work has finished. A test class calls startServer once,
 * reset before each test and stopServer at the end. reset must come after startServer, because it
 * copies the root URL that startServer keeps. login, seedItems and seedBaseData send the app's own
 * Volley requests through Reply, which blocks in await until the answer is delivered on the main
 * looper, and then write the rows through the app's DAOs. createArchive looks up archive items by
 * code, so login or seedItems must have stored those items first.
 */
package com.pellator.tygj.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.pellator.tygj.bean.GetCaptchaResponse;
import com.pellator.tygj.bean.GetCookDataRequest;
import com.pellator.tygj.bean.GetCookDataResponse;
import com.pellator.tygj.bean.GetComplicationBaseDataRequest;
import com.pellator.tygj.bean.GetComplicationBaseDataResponse;
import com.pellator.tygj.bean.requestBean.CheckCodeRequestBean;
import com.pellator.tygj.bean.responseBean.StandardBaseRequest;
import com.pellator.tygj.bean.responseBean.StandardBaseResponse;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.DbTestSupport;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.ArchiveItemEnumDao;
import com.pellator.tygj.db.dao.ArticlesContiationsDao;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.DiseaseEducationDao;
import com.pellator.tygj.db.dao.DrugRecommendDao;
import com.pellator.tygj.db.dao.EatEducationDao;
import com.pellator.tygj.db.dao.ForbiddenFruitDao;
import com.pellator.tygj.db.dao.ForbiddenOtherDao;
import com.pellator.tygj.db.dao.MallProductDao;
import com.pellator.tygj.db.dao.MeatWeightDao;
import com.pellator.tygj.db.dao.NutrientsDao;
import com.pellator.tygj.db.dao.PlateEducationDao;
import com.pellator.tygj.db.dao.ProductRecommendDao;
import com.pellator.tygj.db.dao.SportsDao;
import com.pellator.tygj.db.dao.SportsMusicDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.request.CaptchaRequest;
import com.pellator.tygj.request.GetComplicationBaseData;
import com.pellator.tygj.request.GetCookData;
import com.pellator.tygj.request.GetStandardBaseData;
import com.pellator.tygj.request.LoginDirect;
import com.pellator.tygj.request.LoginDirectRequest;
import com.pellator.tygj.request.LoginDirectResponse;
import com.pellator.tygj.utilLogic.DateUtil;

import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Date;

import server.BackendServer;

/**
 * Shared set-up for the account job tests: the backend stand-in, waiting on the main looper while the app talks
 * to it, and an account logged in on it with a filled-in archive.
 */
public class JobTestSupport {

    /** the stand-in's root URL: a free port of its own, as other test classes may hold 8080 */
    private static String serverRoot;

    /**
     * Polled by await before each step of the looper; an exception thrown from met ends the wait
     * and fails the caller.
     */
    public interface Condition {
        boolean met() throws Exception;
    }

    public static void startServer() throws Exception {
        // Port 0 lets the OS pick a free port; the probe is closed at once so BackendServer can
        // bind the same number.
        ServerSocket probe = new ServerSocket(0);
        int port = probe.getLocalPort();
        probe.close();
        BackendServer.start(port);
        // The URL is only kept here; reset copies it into CRMBaseRequest for each test.
        serverRoot = "http://127.0.0.1:" + port + "/tygj/";
    }

    public static void stopServer() {
        BackendServer.stop();
        // Empties the base URL that login set from a returned domain, so that value does not carry
        // into the next test class.
        CRMBaseRequest.setBaseUrl("");
    }

    /** Each test: a fresh database, and the app's root URL (App.onCreate sets R.string.server_root) on the stand-in. */
    public static void reset() throws Exception {
        DbTestSupport.reset();
        // Must run after startServer: before it, serverRoot is still null.
        CRMBaseRequest.BASE_URL_ROOT = serverRoot;
        // Empties the base URL that login later sets from the returned domain, so each test starts
        // as if no one had logged in.
        CRMBaseRequest.setBaseUrl("");
    }

    /**
     * Runs the main looper, 100 ms of its clock at a time (the app posts its results with short delays),
     * until the condition holds; at most 20 s of real time.
     */
    public static void await(String what, Condition condition) throws Exception {
        // The deadline is in wall-clock time, not looper time. Each round also sleeps at least 10
        // ms, so at most about 2000 rounds fit, which is at most about 200 s of looper clock.
        long end = System.currentTimeMillis() + 20000;
        // The condition is checked before the first step, so a condition that already holds
        // returns without running the looper.
        while (!condition.met()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short real sleep gives background threads, such as Volley's dispatchers, real
            // time to finish and post their results.
            Thread.sleep(10);
        }
    }

    /** The next screen this activity starts, once it has started one. */
    public static Intent awaitStarted(final Activity activity) throws Exception {
        await("a screen started from " + activity.getClass().getSimpleName(), new Condition() {
            @Override
            public boolean met() {
                // peek leaves the intent queued, so the get below still returns it.
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        // get removes the intent, so a second call waits for a further screen instead of returning
        // this one again.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The SMS code the stand-in sent to this phone, once the app has asked for one. */
    public static String awaitSmsCode(final String phone) throws Exception {
        await("an SMS code for " + phone, new Condition() {
            @Override
            public boolean met() {
                // null means BackendServer has recorded no code for this phone yet.
                return BackendServer.smsCode(phone) != null;
            }
        });
        return BackendServer.smsCode(phone);
    }

    /**
     * Logs this phone in as 本人 through the app's own requests (GetCode, LoginDirect, GetArchiveItemRel) and stores
     * the login as LoginActivityNew does after its sync: the account is then the app's current user.
     */
    public static CustArchive login(String phone) throws Exception {
        CheckCodeRequestBean codeRequest = new CheckCodeRequestBean();
        codeRequest.setPhone(phone);
        // One Reply serves as both listeners; await fails the test if the error side fires.
        Reply<GetCaptchaResponse> sent = new Reply<GetCaptchaResponse>();
        // The captcha reply must carry code 1, the same value the login reply is checked for
        // below.
        assertEquals(1, sent.await(new CaptchaRequest(codeRequest, sent, sent)).getCode());

        LoginDirectRequest request = new LoginDirectRequest();
        request.setPhone(phone);
        // The code is read directly from BackendServer, which has already answered the captcha
        // request above.
        request.setCheckCode(BackendServer.smsCode(phone));
        Reply<LoginDirectResponse> reply = new Reply<LoginDirectResponse>();
        LoginDirectResponse login = reply.await(new LoginDirect(request, reply, reply));
        assertEquals(1, login.getCode());
        // Type and role are set on the reply before it is stored, so the saved login row carries
        // them.
        login.setLoginType("1");
        login.setRole(1);
        // Every later request in the test goes under the domain that the login returned, with a
        // trailing slash appended.
        CRMBaseRequest.setBaseUrl(login.getDomain() + "/");

        ArchiveItemDao items = DaoManager.getDao(ArchiveItemDao.class, RuntimeEnvironment.getApplication());
        ArchiveItemEnumDao enums = DaoManager.getDao(ArchiveItemEnumDao.class, RuntimeEnvironment.getApplication());
        GetComplicationBaseDataRequest since = new GetComplicationBaseDataRequest();
        // Each DAO's last-modified request is sent, so the sync asks relative to what the tables
        // already hold.
        since.setArchiveItem(items.getLastModiDateRequest());
        since.setArchiveItemEnum(enums.getLastModiDateRequest());
        Reply<GetComplicationBaseDataResponse> base = new Reply<GetComplicationBaseDataResponse>();
        GetComplicationBaseDataResponse itemRows = base.await(new GetComplicationBaseData(since, base, base));
        // Items and their enum values come from the same reply and are stored in this order.
        items.updateData(itemRows.getArchiveItems());
        enums.updateData(itemRows.getArchiveItemEnums());
        // saveLoginInfo runs last, after the items exist; the row it returns is the account handed
        // back to the caller.
        return DaoManager.getDao(CustArchiveDao.class, RuntimeEnvironment.getApplication()).saveLoginInfo(login);
    }

    /** The archive items of the stand-in's seed, stored as the login's sync (GetArchiveItemRel.do) stores them. */
    public static void seedItems() throws Exception {
        Reply<GetComplicationBaseDataResponse> reply = new Reply<GetComplicationBaseDataResponse>();
        // An empty request carries no last-modified dates, unlike the one that login sends.
        GetComplicationBaseDataResponse rows =
                reply.await(new GetComplicationBaseData(new GetComplicationBaseDataRequest(), reply, reply));
        DaoManager.getDao(ArchiveItemDao.class, RuntimeEnvironment.getApplication()).updateData(rows.getArchiveItems());
        DaoManager.getDao(ArchiveItemEnumDao.class, RuntimeEnvironment.getApplication()).updateData(rows.getArchiveItemEnums());
    }

    /**
     * The base data of the stand-in's seed, stored table by table as the main screen's syncs store it (GetBaseData.do,
     * GetCookRel.do), here on the test's own thread.
     */
    public static void seedBaseData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reply<StandardBaseResponse> base = new Reply<StandardBaseResponse>();
        // One GetStandardBaseData reply fills the thirteen tables below, and each DAO gets only
        // its own list.
        StandardBaseResponse rows = base.await(new GetStandardBaseData(new StandardBaseRequest(), base, base));
        DaoManager.getDao(ForbiddenFruitDao.class, app).updateData(rows.getForbiddenFruits());
        DaoManager.getDao(ForbiddenOtherDao.class, app).updateData(rows.getForbiddenOthers());
        DaoManager.getDao(SportsMusicDao.class, app).updateData(rows.getSportsMusic());
        DaoManager.getDao(SportsDao.class, app).updateData(rows.getSports());
        DaoManager.getDao(DiseaseEducationDao.class, app).updateData(rows.getDiseaseEducation());
        DaoManager.getDao(MeatWeightDao.class, app).updateData(rows.getMeatWeight());
        DaoManager.getDao(PlateEducationDao.class, app).updateData(rows.getPlateEducation());
        DaoManager.getDao(DrugRecommendDao.class, app).updateData(rows.getDrugRecommend());
        DaoManager.getDao(EatEducationDao.class, app).updateData(rows.getEatEducation());
        DaoManager.getDao(NutrientsDao.class, app).updateData(rows.getNutrients());
        DaoManager.getDao(ArticlesContiationsDao.class, app).updateData(rows.getArticlesContiations());
        DaoManager.getDao(MallProductDao.class, app).updateData(rows.getMallProduct());
        DaoManager.getDao(ProductRecommendDao.class, app).updateData(rows.getProductRecommend());
        Reply<GetCookDataResponse> cook = new Reply<GetCookDataResponse>();
        // Cookbooks come from a second request, GetCookData, not from the base data reply.
        DaoManager.getDao(CookBookDao.class, app)
                .updateData(cook.await(new GetCookData(new GetCookDataRequest(), cook, cook)).getCookbook());
    }

    /**
     * The answers of a finished archive form for the current user (man born 1960, 170 cm, 80 kg, type 2 diabetes),
     * with its creation date AI-00001337: what the main screen expects.
     */
    public static void createArchive() throws Exception {
        // All answers share one instant as their measure date, and the last answer stores that
        // same instant formatted by DateUtil.format5.
        Date now = new Date();
        value("AI-00000330", "1", now);
        value("AI-00000388", "1960-01-01", now);
        value("AI-00000036", "170", now);
        value("AI-00000037", "80", now);
        value("AI-00000093", "2", now);
        value("AI-00000072", "2", now);
        value("AI-00001337", DateUtil.format5(now), now);
    }

    private static void value(String code, String value, Date measureDate) throws Exception {
        CustArchiveValueOld old = new CustArchiveValueOld();
        // The item is looked up by code, so this relies on login or seedItems having stored the
        // archive items first.
        old.setArchiveItem(DaoManager.getDao(ArchiveItemDao.class, RuntimeEnvironment.getApplication()).queryByCode(code));
        old.setValue(value);
        old.setMeasureDate(measureDate);
        DaoManager.getDao(CustArchiveValueOldDao.class, RuntimeEnvironment.getApplication()).saveORUpdate(old);
    }

    /** The stored login row (auditStatus "2") as the database holds it, or null. */
    public static CustArchive storedLogin() throws Exception {
        // queryForFirst returns the first matching row or null; if several rows have status 2, the
        // one returned depends on the query's order.
        return DaoManager.getDao(CustArchiveDao.class, RuntimeEnvironment.getApplication()).getDao()
                .queryBuilder().where().eq("auditStatus", "2").queryForFirst();
    }

    /** A request of the app on its own queue; the reply arrives on the main looper. */
    public static class Reply<T> implements Response.Listener<T>, Response.ErrorListener {
        /**
         * Set by the delivery callbacks, which run while await steps the main looper.
         */
        private T value;
        private VolleyError error;

        @Override
        public void onResponse(T response) {
            value = response;
        }

        @Override
        public void onErrorResponse(VolleyError e) {
            error = e;
        }

        public T await(Request<?> request) throws Exception {
            // A new queue is made for each request and stopped once the reply arrives, so no
            // dispatcher threads outlive the call.
            RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
            queue.add(request);
            JobTestSupport.await(request.getUrl(), new Condition() {
                @Override
                public boolean met() {
                    // A null response counts as no reply, so such a request times out instead of
                    // returning null.
                    return value != null || error != null;
                }
            });
            queue.stop();
            // On an error, the error's text becomes the failure message.
            assertTrue(String.valueOf(error), error == null);
            return value;
        }
    }
}
