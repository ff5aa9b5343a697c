package com.pellator.tygj.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.pellator.tygj.bean.GetCaptchaResponse;
import com.pellator.tygj.bean.requestBean.CheckCodeRequestBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.request.CaptchaRequest;
import com.pellator.tygj.request.LoginDirect;
import com.pellator.tygj.request.LoginDirectRequest;
import com.pellator.tygj.request.LoginDirectResponse;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.BackendServer;

/**
 * Shared set-up for the job tests: waiting on the main looper while the app talks to the backend stand-in,
 * and an account logged in on the stand-in.
 */
public class JobTestSupport {

    public interface Condition {
        boolean met() throws Exception;
    }

    /**
     * Runs the main looper, 100 ms of its clock at a time (the app posts its results with short delays),
     * until the condition holds; at most 20 s of real time.
     */
    public static void await(String what, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.met()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** The next screen this activity starts, once it has started one. */
    public static Intent awaitStarted(final Activity activity) throws Exception {
        await("a screen started from " + activity.getClass().getSimpleName(), new Condition() {
            @Override
            public boolean met() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The SMS code the stand-in sent to this phone, once the app has asked for one. */
    public static String awaitSmsCode(final String phone) throws Exception {
        await("an SMS code for " + phone, new Condition() {
            @Override
            public boolean met() {
                return BackendServer.smsCode(phone) != null;
            }
        });
        return BackendServer.smsCode(phone);
    }

    /**
     * Logs this phone in on the stand-in through the app's own requests (GetCode, LoginDirect) and stores the
     * login as LoginActivityNew does after its sync: the account is then the app's current user.
     */
    public static CustArchive login(String phone) throws Exception {
        CheckCodeRequestBean codeRequest = new CheckCodeRequestBean();
        codeRequest.setPhone(phone);
        Reply<GetCaptchaResponse> sent = new Reply<GetCaptchaResponse>();
        assertEquals(1, sent.await(new CaptchaRequest(codeRequest, sent, sent)).getCode());

        LoginDirectRequest request = new LoginDirectRequest();
        request.setPhone(phone);
        request.setCheckCode(BackendServer.smsCode(phone));
        Reply<LoginDirectResponse> reply = new Reply<LoginDirectResponse>();
        LoginDirectResponse login = reply.await(new LoginDirect(request, reply, reply));
        assertEquals(1, login.getCode());
        login.setLoginType("1");
        login.setRole(1);
        CRMBaseRequest.setBaseUrl(login.getDomain() + "/");
        return DaoManager.getDao(CustArchiveDao.class, RuntimeEnvironment.getApplication()).saveLoginInfo(login);
    }

    /** The stored login row (auditStatus "2") as the database holds it, or null. */
    public static CustArchive storedLogin() throws Exception {
        return DaoManager.getDao(CustArchiveDao.class, RuntimeEnvironment.getApplication()).getDao()
                .queryBuilder().where().eq("auditStatus", "2").queryForFirst();
    }

    private static class Reply<T> implements Response.Listener<T>, Response.ErrorListener {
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

        T await(Request<?> request) throws Exception {
            RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
            queue.add(request);
            JobTestSupport.await(request.getUrl(), new Condition() {
                @Override
                public boolean met() {
                    return value != null || error != null;
                }
            });
            queue.stop();
            assertTrue(String.valueOf(error), error == null);
            return value;
        }
    }
}
