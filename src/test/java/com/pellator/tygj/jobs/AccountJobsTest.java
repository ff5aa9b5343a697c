/*
 * Drives the account screens end to end under Robolectric against a local backend that
 * JobTestSupport starts once for the class and resets before each test. Each test builds an
 * activity, clicks its views and follows the intents it starts by building the next activity from
 * that very intent. Where the app answers asynchronously it waits through JobTestSupport.await or
 * awaitStarted. Results are checked in the stored login, the archive database, toasts, dialogs and
 * view state. Helpers at the end ask the server for SMS codes, bind relatives through direct
 * requests, deliver pushes and feed scanner results back to the device screen.
 */
package com.pellator.tygj.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.APPIntroduceActivity;
import com.pellator.tygj.activity.AboutUsActivity;
import com.pellator.tygj.activity.BasisFileActivity;
import com.pellator.tygj.activity.BloodPressureActivity;
import com.pellator.tygj.activity.BloodSugarInputActivity;
import com.pellator.tygj.activity.ChangeNicknameActivity;
import com.pellator.tygj.activity.ChangePasswordActivity;
import com.pellator.tygj.activity.KinsfolkBinDingActivity;
import com.pellator.tygj.activity.KinsfolkPhoneBindingActivity;
import com.pellator.tygj.activity.MVCSmartDeviceActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.activity.PersonalInformationActivity;
import com.pellator.tygj.activity.RelationBindingActivity;
import com.pellator.tygj.activity.ScanBarcodeActivity;
import com.pellator.tygj.activity.ThreeTrialBindingPhoneActivity;
import com.pellator.tygj.activity.UnbindActivity;
import com.pellator.tygj.bean.GetCaptchaResponse;
import com.pellator.tygj.bean.requestBean.CheckCodeRequestBean;
import com.pellator.tygj.bean.requestBean.SetNewPasswordRequestBean;
import com.pellator.tygj.bean.responseBean.SetNewPasswordResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.DbTestSupport;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.request.CaptchaRequest;
import com.pellator.tygj.request.GetSetNewPasswordRequest;
import com.pellator.tygj.request.LoginDirectResponse;
import com.pellator.tygj.request.LoginRelative;
import com.pellator.tygj.request.LoginRelativeRequest;
import com.pellator.tygj.request.LoginRelativeResponse;
import com.pellator.tygj.util.EncryptionUtils;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.wxapi.LoginActivityNew;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;
import java.util.List;

import server.BackendServer;

/** Sign-in, trial upgrade, relatives, the personal centre and device binding. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * One backend serves every test in the class; per-test state is cleared in setUp.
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
        // Runs before every test, and each test also signs in with its own phone numbers, so
        // accounts that one test creates on the server are never met by another.
        JobTestSupport.reset();
    }

    // ------------------------------------------------------------------ sign in

    @Test
    public void smsLoginAsSelfSyncsAndOpensTheArchiveForm() throws Exception {
        // Building the screen starts the delayed introduction. awaitStarted returns the intent of
        // the next activity this screen starts.
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        // a second after start the app introduction opens once
        assertEquals(APPIntroduceActivity.class.getName(),
                JobTestSupport.awaitStarted(login).getComponent().getClassName());

        // Fills in the phone and the code the server sent to it. Tapping tv_login then shows a
        // dialog asking who is signing in, and rl_self picks signing in for oneself.
        enterPhoneAndCode(login, "13911110001");
        login.findViewById(R.id.tv_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_self).performClick();

        // a new account has no archive yet: the one-page archive form comes next
        Intent next = JobTestSupport.awaitStarted(login);
        assertEquals(BasisFileActivity.class.getName(), next.getComponent().getClassName());
        // For an SMS sign-in as oneself, the test expects login type "1", role 1 and a URL equal
        // to the root without its trailing slash, so appending "/" gives BASE_URL_ROOT.
        CustArchive stored = JobTestSupport.storedLogin();
        assertEquals("13911110001", stored.getPhone1());
        assertEquals("1", stored.getLoginType());
        assertEquals(Integer.valueOf(1), stored.getRole());
        assertEquals(CRMBaseRequest.BASE_URL_ROOT, stored.getUrl() + "/");
        // the archive items came down in the same chain
        assertNotNull(DaoManager.getDao(ArchiveItemDao.class, login).queryByCode("AI-00001337"));
    }

    @Test
    public void wrongSmsCodeIsRefusedAndNothingIsStored() throws Exception {
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        enterPhoneAndCode(login, "13911110002");
        EditText code = (EditText) login.findViewById(R.id.edit_Captcha);
        // Appends a 9 to the real code, so the entered code is longer than the issued one and
        // cannot match it.
        code.setText(code.getText() + "9");
        login.findViewById(R.id.tv_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_self).performClick();

        // The refusal comes back asynchronously, so the latest toast is polled until it shows the
        // refusal text.
        JobTestSupport.await("the refusal", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // storedLogin returns null because no login was saved.
        assertNull(JobTestSupport.storedLogin());
    }

    @Test
    public void storedLoginSkipsTheForm() throws Exception {
        JobTestSupport.login("13911110003");
        JobTestSupport.createArchive();
        DbTestSupport.reset(); // the app starts again

        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        // With a login already stored, the screen goes straight to the main screen and puts the
        // base URL back to the root.
        Intent next = JobTestSupport.awaitStarted(login);
        assertEquals(NewTaskTreeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CRMBaseRequest.BASE_URL_ROOT, CRMBaseRequest.getBaseUrl());
        // and the introduction no longer opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void trialLoginNeedsNoPhone() throws Exception {
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        JobTestSupport.awaitStarted(login); // the introduction
        // tv_trial_three asks for a trial account without a phone or a code.
        login.findViewById(R.id.tv_trial_three).performClick();

        Intent next = JobTestSupport.awaitStarted(login);
        assertEquals(BasisFileActivity.class.getName(), next.getComponent().getClassName());
        CustArchive stored = JobTestSupport.storedLogin();
        // A trial sign-in stores login type "4", a creation date and a token; trialAccount below
        // ages that creation date to test expiry.
        assertEquals("4", stored.getLoginType());
        assertNotNull(stored.getCreateItemDate());
        assertNotNull(stored.getLogonToken());
    }

    /** QQ and WeChat sign in only through their apps: QQ's sign-in ends in an error, WeChat's is waited on, and nothing signs in. */
    @Test
    public void qqAndWeChatSignInEndAtTheirStandIns() throws Exception {
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        JobTestSupport.awaitStarted(login); // the introduction
        login.findViewById(R.id.iv_qq_login).performClick();
        // QQ ends every sign-in in onError, which the app reports
        assertEquals("发生错误", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.iv_wx_login).performClick();
        // WeChat never answers: the app waits on its dialog
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Five seconds of idle time show that nothing moves on from the waiting dialog: no
        // activity starts and no login is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(JobTestSupport.storedLogin());
    }

    // ------------------------------------------------------------------ trial upgrade

    @Test
    public void expiredTrialIsBlockedUntilAPhoneIsBound() throws Exception {
        // Four days old is inside the blocked range, since three days already blocks and two does
        // not (see the tests below).
        trialAccount("13911110021", 4);
        final NewTaskTreeActivity main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        awaitOverlay(main);
        // the overlay covers the main screen: taps on the 我的 tab do not get through
        tapTwice(main, main.findViewById(R.id.rL_key_mine));
        // The 我的 page stays hidden, which shows that both taps were stopped by the overlay.
        assertEquals(View.GONE, main.findViewById(R.id.lL_mine_rootView).getVisibility());

        // rl_binding sits on the overlay and starts the binding screen, which is then built from
        // that intent so it receives its extras.
        main.findViewById(R.id.rl_binding).performClick();
        Intent bind = shadowOf(main).getNextStartedActivity();
        assertEquals(ThreeTrialBindingPhoneActivity.class.getName(), bind.getComponent().getClassName());
        ThreeTrialBindingPhoneActivity binding = Robolectric.buildActivity(ThreeTrialBindingPhoneActivity.class, bind)
                .setup().get();
        ((EditText) binding.findViewById(R.id.et_cellphone)).setText("13911110022");
        // Requests a code for the new phone; awaitSmsCode reads back the code the server issued
        // for it.
        binding.findViewById(R.id.btn_CaptchaCode).performClick();
        ((EditText) binding.findViewById(R.id.edit_Captcha)).setText(JobTestSupport.awaitSmsCode("13911110022"));
        // Binding turns the trial into an SMS account: the main screen starts again and the stored
        // login type becomes "1".
        binding.findViewById(R.id.tv_login).performClick();

        assertEquals(NewTaskTreeActivity.class.getName(),
                JobTestSupport.awaitStarted(binding).getComponent().getClassName());
        assertEquals("1", JobTestSupport.storedLogin().getLoginType());
        // the waiting main screen is let go
        JobTestSupport.await("the overlay to go", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return main.findViewById(R.id.rl_masking).getVisibility() == View.GONE;
            }
        });
    }

    @Test
    public void expiredTrialCanOnlyLeaveByLoggingOut() throws Exception {
        // Three days old is the lowest age that is blocked.
        trialAccount("13911110023", 3);
        NewTaskTreeActivity main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        awaitOverlay(main);

        // rl_reset_regist logs out: the login screen opens, the main screen finishes and the
        // stored login is deleted.
        main.findViewById(R.id.rl_reset_regist).performClick();
        assertEquals(LoginActivityNew.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(JobTestSupport.storedLogin());
    }

    @Test
    public void trialYoungerThanThreeDaysIsNotBlocked() throws Exception {
        // Two days old is the oldest age that is still allowed.
        trialAccount("13911110024", 2);
        NewTaskTreeActivity main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        // Ten seconds gives any delayed expiry check time to run before the test asserts that the
        // overlay stays hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, main.findViewById(R.id.rl_masking).getVisibility());
        // Without the overlay the same two taps reach the tab and show the 我的 page.
        tapTwice(main, main.findViewById(R.id.rL_key_mine));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lL_mine_rootView).getVisibility());
    }

    /** A logged-in account whose stored login is a trial (loginType "4") made this many days ago. */
    private static void trialAccount(String phone, int daysOld) throws Exception {
        // login saves the account; the trial fields are then overwritten on the returned object
        // and written back with upDateCustArchive.
        CustArchive trial = JobTestSupport.login(phone);
        JobTestSupport.createArchive();
        trial.setLoginType("4");
        // The 24L makes the product a long, so for example 3 days gives 3 × 24 × 3600 × 1000 =
        // 259200000 ms, and larger counts do not overflow int.
        trial.setCreateItemDate(new Date(System.currentTimeMillis() - daysOld * 24L * 3600 * 1000));
        DaoManager.getDao(CustArchiveDao.class, RuntimeEnvironment.getApplication()).upDateCustArchive(trial);
    }

    private static void awaitOverlay(final NewTaskTreeActivity main) throws Exception {
        JobTestSupport.await("the trial overlay", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                // The overlay counts as shown only when it is visible and its binding row can be
                // found.
                return main.findViewById(R.id.rl_masking).getVisibility() == View.VISIBLE
                        && main.findViewById(R.id.rl_binding) != null;
            }
        });
    }

    /**
     * Two finger taps at the middle of the view, sent to the window as the screen would (the first one may only
     * close the task tree's teaching layer).
     */
    private static void tapTwice(Activity activity, View view) {
        // Window coordinates of the view's top-left corner. Adding half the size gives the centre:
        // a 216x120 view at (0, 1800) is tapped at (108, 1860).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // The events go to the decor view rather than the target, so anything drawn over the
        // target gets them first. That is how the overlay test shows the taps being blocked.
        View window = activity.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            long now = SystemClock.uptimeMillis();
            // A down and an up at the same point, 50 ms apart, make one tap. The looper is drained
            // after each tap so the first tap's effects settle before the second.
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // ------------------------------------------------------------------ relatives

    @Test
    public void relativeLogsInAndBindsToThePatient() throws Exception {
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        JobTestSupport.awaitStarted(login); // the introduction
        enterPhoneAndCode(login, "13911110031");
        login.findViewById(R.id.tv_login).performClick();
        // rl_kinsfolk picks signing in as a relative rather than as oneself.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_kinsfolk).performClick();

        // the relative's own login is not stored: it travels on to the role screen
        Intent roles = JobTestSupport.awaitStarted(login);
        assertEquals(RelationBindingActivity.class.getName(), roles.getComponent().getClassName());
        assertNull(JobTestSupport.storedLogin());
        // The relative's own login arrives as JSON in the "response" extra; its id and token are
        // compared later with what is stored after binding.
        LoginDirectResponse relative = new Gson().fromJson(roles.getStringExtra("response"), LoginDirectResponse.class);
        RelationBindingActivity relation = Robolectric.buildActivity(RelationBindingActivity.class, roles).setup().get();
        // tv_fz selects a role and tv_confirm moves on, so the phone screen receives 父亲 as its
        // role.
        relation.findViewById(R.id.tv_fz).performClick();
        relation.findViewById(R.id.tv_confirm).performClick();

        Intent phone = shadowOf(relation).getNextStartedActivity();
        assertEquals("父亲", phone.getStringExtra("role"));
        KinsfolkPhoneBindingActivity binding = Robolectric.buildActivity(KinsfolkPhoneBindingActivity.class, phone)
                .setup().get();
        ((EditText) binding.findViewById(R.id.et_cellphone)).setText("13911110032");
        // The patient's phone gets its own code, and tv_binding sends it with the role.
        binding.findViewById(R.id.btn_CaptchaCode).performClick();
        ((EditText) binding.findViewById(R.id.et_Captcha)).setText(JobTestSupport.awaitSmsCode("13911110032"));
        binding.findViewById(R.id.tv_binding).performClick();

        // the patient is new: the archive form comes next, for the patient's account
        assertEquals(BasisFileActivity.class.getName(), JobTestSupport.awaitStarted(binding).getComponent().getClassName());
        // After binding, the stored login is the patient's account. It carries role 2, the
        // relative's id as serverId and the relative's token as kinsfolkToken, and its id is not
        // the relative's.
        CustArchive stored = JobTestSupport.storedLogin();
        assertEquals(Integer.valueOf(2), stored.getRole());
        assertEquals(String.valueOf(relative.getId()), stored.getServerId());
        assertEquals(relative.getToken(), stored.getKinsfolkToken());
        assertTrue(stored.getId() != relative.getId());
    }

    @Test
    public void patientSeesAndUnbindsARelative() throws Exception {
        // a relative (13911110033) has bound to the patient (13911110034) as 母亲
        bindRelative(JobTestSupport.login("13911110033"), "13911110034", "母亲");

        // The personal centre is opened as the patient, who is the party the relative bound to.
        NewTaskTreeActivity main = openPersonalCentre("13911110034");
        final TextView relatives = (TextView) main.findViewById(R.id.tv_if_boodrelatives);
        // tv_if_boodrelatives starts empty and is filled once the server answers.
        JobTestSupport.await("the relatives' state", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return relatives.getText().length() > 0;
            }
        });
        assertEquals("已绑定", relatives.getText().toString());
        // rl_relatives_binding opens the list of bound relatives.
        main.findViewById(R.id.rl_relatives_binding).performClick();
        Intent unbind = shadowOf(main).getNextStartedActivity();
        assertEquals(UnbindActivity.class.getName(), unbind.getComponent().getClassName());

        UnbindActivity list = Robolectric.buildActivity(UnbindActivity.class, unbind).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_bind_list);
        // Rows appear only after the list request completes.
        JobTestSupport.await("the relatives list", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return rows.getChildCount() > 0;
            }
        });
        View row = rows.getChildAt(0);
        assertEquals("13911110033", ((TextView) row.findViewById(R.id.tv_bind_phonenumber)).getText().toString());
        assertEquals("母亲", ((TextView) row.findViewById(R.id.tv_role)).getText().toString());
        // tv_unBind asks for confirmation in a dialog, and tv_positive_cd_new confirms.
        row.findViewById(R.id.tv_unBind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive_cd_new).performClick();
        JobTestSupport.await("the unbinding", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return "解绑成功！".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Once the success toast shows, the adapter has dropped the row.
        assertEquals(0, rows.getAdapter().getItemCount());

        // the stand-in no longer has the binding
        final UnbindActivity again = Robolectric.buildActivity(UnbindActivity.class, unbind).setup().get();
        // A new screen built from the same intent asks the server again and now shows the
        // empty-list text.
        JobTestSupport.await("the empty list", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return "您还未绑定亲属！".equals(((TextView) again.findViewById(R.id.tv_noBinddata_text)).getText().toString());
            }
        });
    }

    /** The main screen's header [+] (shown to relatives) opens the relatives' list with no extras. */
    @Test
    public void relativeSwitchesBetweenBoundPatients() throws Exception {
        CustArchive relative = JobTestSupport.login("13911110035");
        // The same relative binds to two patients; each bindRelative call returns that patient's
        // login.
        LoginRelativeResponse father = bindRelative(relative, "13911110036", "父亲");
        LoginRelativeResponse mother = bindRelative(relative, "13911110037", "母亲");
        // the login as KinsfolkPhoneBindingActivity stores it after binding to the first patient
        LoginDirectResponse asFather = new LoginDirectResponse();
        // The relative's login for the father: the patient's id, token and domain, role 2, plus
        // the relative's own token and id.
        asFather.setId(father.getId());
        asFather.setToken(father.getToken());
        asFather.setDomain(father.getDomain());
        asFather.setRole(2);
        asFather.setKinsfolk_token(relative.getLogonToken());
        asFather.setServerId(String.valueOf(relative.getId()));
        DaoManager.getDao(CustArchiveDao.class, RuntimeEnvironment.getApplication()).saveLoginInfo(asFather);

        // Built with no extras, as the header's [+] opens it.
        KinsfolkBinDingActivity kinsfolk = Robolectric.buildActivity(KinsfolkBinDingActivity.class).setup().get();
        final ViewGroup patients = (ViewGroup) kinsfolk.findViewById(R.id.mlv_my_kinsfolk);
        JobTestSupport.await("the patients", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                // Waits for exactly the two bound patients.
                return patients.getChildCount() == 2;
            }
        });
        // The test expects rows in binding order, so the second row is the mother.
        View second = patients.getChildAt(1);
        assertEquals("13911110037", ((TextView) second.findViewById(R.id.tv_phone)).getText().toString());
        // Tapping a patient's row switches the stored login to that patient.
        second.findViewById(R.id.rl_kinsfolk_one).performClick();
        JobTestSupport.await("the switch", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return "切换成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After the switch the stored id is the mother's and the role is 3, while kinsfolkToken
        // still holds the relative's token.
        CustArchive stored = JobTestSupport.storedLogin();
        assertEquals(Long.valueOf(mother.getId()), stored.getId());
        assertEquals(Integer.valueOf(3), stored.getRole());
        assertEquals(relative.getLogonToken(), stored.getKinsfolkToken());
    }

    // ------------------------------------------------------------------ personal centre

    @Test
    public void personalCentreChangesTheNicknameAndLogsOut() throws Exception {
        NewTaskTreeActivity main = openPersonalCentre("13911110281");
        CustArchive user = JobTestSupport.storedLogin();
        // The header shows "ID:" followed by the stored id, and the profile screen receives the
        // same id as a string extra.
        assertEquals("ID:" + user.getId(), ((TextView) main.findViewById(R.id.tv_id)).getText().toString());
        main.findViewById(R.id.rl_count_setting).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(String.valueOf(user.getId()), open.getStringExtra("id"));

        // Kept as a controller so the same activity instance can be used again after the nickname
        // result comes back.
        ActivityController<PersonalInformationActivity> personal = Robolectric
                .buildActivity(PersonalInformationActivity.class, open).setup();
        personal.get().findViewById(R.id.rl_nickname).performClick();
        // The nickname screen is started for a result, and its intent is used to build it.
        ShadowActivity.IntentForResult nickname = shadowOf(personal.get()).getNextStartedActivityForResult();
        ChangeNicknameActivity change = Robolectric.buildActivity(ChangeNicknameActivity.class, nickname.intent)
                .setup().get();
        ((EditText) change.findViewById(R.id.et_nickname)).setText("  老张 ");
        // titleBar_rightLayout saves: "  老张 " is stored trimmed as "老张", and the screen finishes
        // at once.
        change.findViewById(R.id.titleBar_rightLayout).performClick();
        assertTrue(change.isFinishing());
        assertEquals("老张", JobTestSupport.storedLogin().getName());
        // The result carries no data, yet the profile then shows the new name, so it does not take
        // the name from the result.
        shadowOf(personal.get()).receiveResult(nickname.intent, Activity.RESULT_CANCELED, null);
        assertEquals("老张", ((TextView) personal.get().findViewById(R.id.tv_nickName)).getText().toString());

        // Logging out from the profile and confirming in the dialog opens the login screen,
        // deletes the stored login and empties the base URL.
        personal.get().findViewById(R.id.tv_un_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive_cd_new).performClick();
        assertEquals(LoginActivityNew.class.getName(),
                shadowOf(personal.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(personal.get().isFinishing());
        assertNull(JobTestSupport.storedLogin());
        assertEquals("", CRMBaseRequest.getBaseUrl());
    }

    /** 个人中心 > 关于我们 shows the app's version. */
    @Test
    public void aboutOpensFromThePersonalCentre() throws Exception {
        NewTaskTreeActivity main = openPersonalCentre("13911110283");
        // rl_about_tygj on the personal centre starts the about screen, which is then built from
        // that intent.
        main.findViewById(R.id.rl_about_tygj).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), open.getComponent().getClassName());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, open).setup().get();
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    /** The profile screen hides its password row, so the password screen is opened directly. */
    @Test
    public void passwordChangeNeedsTheOldPassword() throws Exception {
        // The password is set through the reset request, sent directly rather than through a
        // screen.
        JobTestSupport.login("13911110282");
        // the account got a password through the app's reset request (findPw), as 123456
        sendCode("13911110282");
        SetNewPasswordRequestBean reset = new SetNewPasswordRequestBean();
        reset.setPhone("13911110282");
        // BackendServer.smsCode reads the code the server issued to this phone when sendCode ran
        // just above.
        reset.setCheckCode(BackendServer.smsCode("13911110282"));
        // The password is sent as EncryptionUtils.getMD5 of the plain text.
        reset.setPassword(EncryptionUtils.getMD5("123456"));
        JobTestSupport.Reply<SetNewPasswordResponseBean> done = new JobTestSupport.Reply<SetNewPasswordResponseBean>();
        // Reply acts as both listeners of the request, and await returns the response. A code of 1
        // is success, as for every direct request in this class.
        assertEquals(1, done.await(new GetSetNewPasswordRequest(reset, done, done)).getCode());

        // Built with no extras, and a wrong original password is tried first.
        final ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.et_original_password)).setText("654321");
        ((EditText) change.findViewById(R.id.et_new_password)).setText("abcdef");
        ((EditText) change.findViewById(R.id.et_new_password1)).setText("abcdef");
        change.findViewById(R.id.titleBar_rightLayout).performClick();
        JobTestSupport.await("the refusal", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return "原密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The screen stays open after the refusal, so the same fields can be corrected and sent
        // again.
        assertTrue(!change.isFinishing());

        ((EditText) change.findViewById(R.id.et_original_password)).setText("123456");
        // Only the original password has changed; both new-password fields still hold "abcdef".
        change.findViewById(R.id.titleBar_rightLayout).performClick();
        JobTestSupport.await("the change", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return change.isFinishing();
            }
        });
        assertEquals("密码修改完毕!", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ device binding

    @Test
    public void scannedMetersAreBoundAndUnbound() throws Exception {
        NewTaskTreeActivity main = openPersonalCentre("13911110291");
        // A fresh account shows "0" bound devices.
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_all_equipment)).getText().toString());
        main.findViewById(R.id.rl_equipment_binding).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final MVCSmartDeviceActivity devices = Robolectric.buildActivity(MVCSmartDeviceActivity.class, open).setup().get();
        final TextView sugar = (TextView) devices.findViewById(R.id.tv_bind_bloodsuger);
        final TextView pressure = (TextView) devices.findViewById(R.id.tv_bind_bloodpressure);
        assertEquals("绑定设备", sugar.getText().toString());

        // Device and request code 5 is the glucose meter. Its code SN0012345 ends up stored as
        // "2_SN0012345".
        scan(devices, sugar, 5, "SN0012345");
        awaitText(sugar, "解除绑定");
        assertEquals(View.VISIBLE, devices.findViewById(R.id.tv_isbind_bs).getVisibility());
        // The blood-pressure code has two lines, and only the second, BP778899, is kept, stored as
        // "1_BP778899".
        scan(devices, pressure, 6, "MBB\nBP778899");
        awaitText(pressure, "解除绑定");
        CustArchive stored = JobTestSupport.storedLogin();
        assertEquals("2_SN0012345", stored.getBindBloodSugar());
        assertEquals("1_BP778899", stored.getBindBloodPressure());

        // Tapping a bound button unbinds it: its text goes back to 绑定设备 and the stored field
        // becomes null.
        sugar.performClick();
        awaitText(sugar, "绑定设备");
        assertNull(JobTestSupport.storedLogin().getBindBloodSugar());
        // the stand-in keeps the meter that is still bound: the next login brings it back
        CustArchive again = JobTestSupport.login("13911110291");
        assertNull(again.getBindBloodSugar());
        assertEquals("1_BP778899", again.getBindBloodPressure());
    }

    @Test
    public void unreadableScansBindNothing() throws Exception {
        JobTestSupport.login("13911110292");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MVCSmartDeviceActivity devices = Robolectric.buildActivity(MVCSmartDeviceActivity.class).setup().get();
        TextView pressure = (TextView) devices.findViewById(R.id.tv_bind_bloodpressure);

        // a blood-pressure code needs a second line
        scan(devices, pressure, 6, "BP778899");
        assertEquals("不支持的设备条码！", ShadowToast.getTextOfLatestToast());
        // a failed scan
        pressure.performClick();
        Bundle failed = new Bundle();
        // result_type 2 is what the scanner returns for a failed read here, where scan() uses 1
        // with a result_string for a read code.
        failed.putInt("result_type", 2);
        shadowOf(devices).receiveResult(shadowOf(devices).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtras(failed));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());

        // A second later nothing is bound: the button still reads 绑定设备 and the stored field is
        // null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("绑定设备", pressure.getText().toString());
        assertNull(JobTestSupport.storedLogin().getBindBloodPressure());
    }

    /**
     * Readings of the bound meters come by push (cmd 1000 glucose, 1001 blood pressure): each is stored and its
     * notification opens the entry screen on the reading. The blood pressure screen's 修改 shows the reading on its
     * two dials, each drawn with its ring and an arc over more than a quarter of its grey track.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pushedMeterReadingsAreStoredAndOpenTheirEntryScreens() throws Exception {
        CustArchive user = JobTestSupport.login("13911110293");
        JobTestSupport.createArchive();
        // Both meters are bound in the stored login, in the prefixed form the device screen
        // writes.
        user.setBindBloodSugar("2_SN0012345");
        user.setBindBloodPressure("1_BP778899");
        DaoManager.getDao(CustArchiveDao.class, RuntimeEnvironment.getApplication()).upDateCustArchive(user);
        // Today's date at 07:45:00; the same text must come back as the measureDate extra.
        String at = DateUtil.format(new Date()) + " 07:45:00";

        // cmd 1000 is a glucose reading, and foodstatus 1 arrives on the entry screen as 空腹.
        Intent sugar = pushed("{\"cmd\":1000,\"msg\":\"\",\"measuredate\":\"" + at
                + "\",\"value\":\"6.8\",\"foodstatus\":1}");
        assertEquals(BloodSugarInputActivity.class.getName(), sugar.getComponent().getClassName());
        assertEquals("空腹", sugar.getStringExtra("sugarName"));
        assertEquals("6.8", sugar.getStringExtra("sugarValue"));
        assertEquals(at, sugar.getStringExtra("measureDate"));
        // cmd 1001 carries SBP, DBP and pulse, and opens the blood-pressure screen.
        Intent pressure = pushed("{\"cmd\":1001,\"msg\":\"\",\"SBP\":\"150\",\"DBP\":\"95\",\"pulse\":\"72\","
                + "\"measuredate\":\"" + at + "\"}");
        assertEquals(BloodPressureActivity.class.getName(), pressure.getComponent().getClassName());
        assertEquals("150", pressure.getStringExtra("SBP"));
        assertEquals("95", pressure.getStringExtra("DBP"));

        // Each pushed value is also saved as an archive value under its item code: one for glucose
        // and one for each of the two pressures.
        CustArchiveValueOldDao values = DaoManager.getDao(CustArchiveValueOldDao.class, RuntimeEnvironment.getApplication());
        assertEquals("6.8", values.queryLatestByCode("AI-00000079").getValue());
        assertEquals("150", values.queryLatestByCode("AI-00000382").getValue());
        assertEquals("95", values.queryLatestByCode("AI-00000383").getValue());

        // The glucose entry screen opens on the pushed value.
        BloodSugarInputActivity input = Robolectric.buildActivity(BloodSugarInputActivity.class, sugar).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6.8", ((TextView) input.findViewById(R.id.tv_whatbloodsuger_value)).getText().toString());
        BloodPressureActivity entry = Robolectric.buildActivity(BloodPressureActivity.class, pressure).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Opened with a reading, the pressure screen shows a dialog whose high line reads "150, ".
        assertEquals("150, ", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_device_high)).getText().toString());
        entry.findViewById(R.id.ll_add_bloodpressure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View form = (View) entry.findViewById(R.id.btn_save).getParent(); // the whole of the scrolling form
        // Snapshots of the same form before and after 修改 sets the dials.
        Bitmap unset = DailyJobSupport.shot(form);
        entry.findViewById(R.id.btn_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap set = DailyJobSupport.shot(form);
        // For each dial, some pixels of colour 0xFF4FA3F7 must appear, and the 0xFFCCCCCC count
        // must fall below three quarters of its count before. For example, 1000 such pixels before
        // allow at most 749 after, so more than a quarter of the track is covered.
        for (int dial : new int[]{R.id.cv_high_bloodpressure, R.id.cv_low_bloodpressure}) {
            View part = entry.findViewById(dial);
            assertTrue(DailyJobSupport.pixels(set, form, part, 0xFF4FA3F7) > 0);
            assertTrue(DailyJobSupport.pixels(set, form, part, 0xFFCCCCCC) * 4
                    < DailyJobSupport.pixels(unset, form, part, 0xFFCCCCCC) * 3);
        }
    }

    /** Delivers a push as the push SDK does; the screen its notification opens. */
    private static Intent pushed(String content) {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Earlier notifications are cancelled, so the single notification found afterwards belongs
        // to this push.
        notices.cancelAll();
        // The broadcast carries the push action and content extra and is aimed at the app's own
        // package. Idling lets the receiver run and post its notification.
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content));
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf(notices).getAllNotifications();
        assertEquals(1, posted.size());
        // getSavedIntent gives the activity intent wrapped in the notification's PendingIntent.
        return shadowOf(posted.get(0).contentIntent).getSavedIntent();
    }

    /** Taps the button, and the scanner it opens (for this device) reads the code. */
    private static void scan(MVCSmartDeviceActivity devices, TextView button, int device, String code) {
        button.performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(devices).getNextStartedActivityForResult();
        // The scanner must be ScanBarcodeActivity, with the device number both as the whatdevice
        // extra and as the request code.
        assertEquals(ScanBarcodeActivity.class.getName(), scanner.intent.getComponent().getClassName());
        assertEquals(device, scanner.intent.getIntExtra("whatdevice", 0));
        assertEquals(device, scanner.requestCode);
        Bundle read = new Bundle();
        // result_type 1 with result_string is fed back as the scanner's RESULT_OK, and the looper
        // is drained so the screen handles it.
        read.putInt("result_type", 1);
        read.putString("result_string", code);
        shadowOf(devices).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtras(read));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitText(final TextView view, final String text) throws Exception {
        // Polls until the view shows exactly this text; the text also labels the wait.
        JobTestSupport.await(text, new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return text.equals(view.getText().toString());
            }
        });
    }

    /**
     * Logs the phone in with an archive, opens the main screen and there 我的体质 > 其他 > 个人中心
     * (MyOtherUtil, MyCenterUtil).
     */
    private static NewTaskTreeActivity openPersonalCentre(String phone) throws Exception {
        JobTestSupport.login(phone);
        JobTestSupport.createArchive();
        NewTaskTreeActivity main = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        // Opens the 我的 tab, then its 其他 section, whose rows are filled in by the app.
        main.findViewById(R.id.rL_key_mine).performClick();
        main.findViewById(R.id.tv_myOther).performClick();
        ViewGroup rows = (ViewGroup) main.findViewById(R.id.ll_myOther_addProject);
        // Rows are matched by title, and the click goes to the row's inner parent view; rows with
        // other titles are left alone.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if ("个人中心".equals(((TextView) row.findViewById(R.id.tv_myOther_titleTxt)).getText().toString())) {
                row.findViewById(R.id.ll_myOther_ProjectParent).performClick();
            }
        }
        // Drains the looper so the personal centre has finished loading before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The patient's SMS code, and the relative binds to the patient (LoginRelative.do) in this role. */
    private static LoginRelativeResponse bindRelative(CustArchive relative, String patient, String role) throws Exception {
        // The patient's code is requested first. The relative's id then goes as serverId together
        // with the role, a code of 1 means bound, and the reply is the patient's login.
        sendCode(patient);
        LoginRelativeRequest bind = new LoginRelativeRequest();
        bind.setPhone(patient);
        bind.setCheckCode(BackendServer.smsCode(patient));
        // intValue narrows the relative's Long id to the int that the request takes.
        bind.setServerId(relative.getId().intValue());
        bind.setRole(role);
        JobTestSupport.Reply<LoginRelativeResponse> bound = new JobTestSupport.Reply<LoginRelativeResponse>();
        LoginRelativeResponse patientLogin = bound.await(new LoginRelative(bind, bound, bound));
        assertEquals(1, patientLogin.getCode());
        return patientLogin;
    }

    private static void sendCode(String phone) throws Exception {
        CheckCodeRequestBean request = new CheckCodeRequestBean();
        request.setPhone(phone);
        JobTestSupport.Reply<GetCaptchaResponse> sent = new JobTestSupport.Reply<GetCaptchaResponse>();
        // Asks the server to issue an SMS code to the phone; a code of 1 means it was sent.
        assertEquals(1, sent.await(new CaptchaRequest(request, sent, sent)).getCode());
    }

    /** Types the phone, asks for the code and types the code the stand-in sent. */
    private static void enterPhoneAndCode(LoginActivityNew login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.et_cellphone)).setText(phone);
        // Tapping btn_CaptchaCode requests the code, and awaitSmsCode then reads back the code the
        // server issued for this phone.
        login.findViewById(R.id.btn_CaptchaCode).performClick();
        ((EditText) login.findViewById(R.id.edit_Captcha)).setText(JobTestSupport.awaitSmsCode(phone));
    }

    /** A pushed reading with a mildly raised SBP (145) and a severely raised DBP (115) is shown as 很高, the worse grade. */
    @Test
    public void pushedPressureReadingIsGradedByTheWorseSide() throws Exception {
        JobTestSupport.login("13911110297");
        JobTestSupport.createArchive();
        // Carries the same extras that a pushed reading's notification intent carries, but is
        // built directly with no push.
        Intent pressure = new Intent(RuntimeEnvironment.getApplication(), BloodPressureActivity.class)
                .putExtra("SBP", "145").putExtra("DBP", "115")
                .putExtra("measureDate", DateUtil.format(new Date()) + " 07:45:00");
        Robolectric.buildActivity(BloodPressureActivity.class, pressure).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // tv_device_result in the reading dialog shows the grade.
        assertEquals("很高", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_device_result)).getText().toString());
    }

    /** One field holds both sugar meters, so binding the 血糖仪 frees the 三诺 button once the screen shows again. */
    @Test
    public void bindingTheOtherSugarMeterFreesTheFirstButton() throws Exception {
        JobTestSupport.login("13911110294");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        org.robolectric.android.controller.ActivityController<MVCSmartDeviceActivity> screen =
                Robolectric.buildActivity(MVCSmartDeviceActivity.class).setup();
        MVCSmartDeviceActivity devices = screen.get();
        TextView sugar = (TextView) devices.findViewById(R.id.tv_bind_bloodsuger);
        TextView meter = (TextView) devices.findViewById(R.id.tv_bind_xty);
        scan(devices, sugar, 5, "SN0012345");
        awaitText(sugar, "解除绑定");
        // Request code 7 is the 血糖仪 meter, which shares its stored field with the first sugar
        // meter.
        scan(devices, meter, 7, "XT0012345");
        awaitText(meter, "解除绑定");
        // Pausing and resuming refreshes the buttons from the stored field, which now holds only
        // the second meter. The first button therefore shows 绑定设备 again and its bound tag is
        // hidden.
        screen.pause().resume();
        assertEquals("绑定设备", sugar.getText().toString());
        assertEquals(View.GONE, devices.findViewById(R.id.tv_isbind_bs).getVisibility());
    }

    /** A trial sign-in that cannot reach the server closes its progress dialog, so the user can try again. */
    @Test
    public void trialLoginWithoutNetworkClosesItsDialog() throws Exception {
        // Points the root address, which the trial request uses, at an address where no server
        // answers.
        CRMBaseRequest.BASE_URL_ROOT = "http://127.0.0.1:9/tygj/";
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        JobTestSupport.awaitStarted(login); // the introduction
        login.findViewById(R.id.tv_trial_three).performClick();
        // The progress dialog is taken right after the tap, while the request is still pending.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        JobTestSupport.await("the network error", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return "网络异常，请确认网络连接后重试".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After the network-error toast the same dialog is no longer showing, so the trial button
        // can be tapped again.
        assertFalse(progress.isShowing());
    }
}
