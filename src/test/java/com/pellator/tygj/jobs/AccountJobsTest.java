package com.pellator.tygj.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.APPIntroduceActivity;
import com.pellator.tygj.activity.BasisFileActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.DbTestSupport;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.wxapi.LoginActivityNew;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;

import server.BackendServer;

/** Jobs J01–J03, J28 and J29: sign-in, trial upgrade, relatives, the personal centre and device binding. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    @Before
    public void setUp() throws Exception {
        DbTestSupport.reset();
    }

    @After
    public void tearDown() {
        CRMBaseRequest.setBaseUrl("");
    }

    // ------------------------------------------------------------------ J01 sign in

    @Test
    public void smsLoginAsSelfSyncsAndOpensTheArchiveForm() throws Exception {
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        // a second after start the app introduction opens once
        assertEquals(APPIntroduceActivity.class.getName(),
                JobTestSupport.awaitStarted(login).getComponent().getClassName());

        enterPhoneAndCode(login, "13911110001");
        login.findViewById(R.id.tv_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_self).performClick();

        // a new account has no archive yet: the one-page archive form comes next
        Intent next = JobTestSupport.awaitStarted(login);
        assertEquals(BasisFileActivity.class.getName(), next.getComponent().getClassName());
        for (CustArchive c : DaoManager.getDao(com.pellator.tygj.db.dao.CustArchiveDao.class, login).getDao().queryForAll()) System.out.println("ROW " + c.getId() + " " + c.getPhone1()+ " " + c.getLocalId());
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
        code.setText(code.getText() + "9");
        login.findViewById(R.id.tv_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_self).performClick();

        JobTestSupport.await("the refusal", new JobTestSupport.Condition() {
            @Override
            public boolean met() {
                return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(JobTestSupport.storedLogin());
    }

    @Test
    public void storedLoginSkipsTheForm() throws Exception {
        JobTestSupport.login("13911110003");
        ArchiveItem createdDate = new ArchiveItem();
        createdDate.setId(201337);
        createdDate.setCode("AI-00001337");
        createdDate.setAuditStatus("2");
        DaoManager.getDao(ArchiveItemDao.class, RuntimeEnvironment.getApplication()).getDao().create(createdDate);
        CustArchiveValueOld created = new CustArchiveValueOld();
        created.setArchiveItem(createdDate);
        created.setValue("2024-01-01");
        created.setMeasureDate(new Date());
        DaoManager.getDao(CustArchiveValueOldDao.class, RuntimeEnvironment.getApplication()).saveORUpdate(created);
        DbTestSupport.reset();

        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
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
        login.findViewById(R.id.tv_trial_three).performClick();

        Intent next = JobTestSupport.awaitStarted(login);
        assertEquals(BasisFileActivity.class.getName(), next.getComponent().getClassName());
        CustArchive stored = JobTestSupport.storedLogin();
        assertEquals("4", stored.getLoginType());
        assertNotNull(stored.getCreateItemDate());
        assertNotNull(stored.getLogonToken());
    }

    /** Types the phone, asks for the code and types the code the stand-in sent. */
    private static void enterPhoneAndCode(LoginActivityNew login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.et_cellphone)).setText(phone);
        login.findViewById(R.id.btn_CaptchaCode).performClick();
        ((EditText) login.findViewById(R.id.edit_Captcha)).setText(JobTestSupport.awaitSmsCode(phone));
    }
}
