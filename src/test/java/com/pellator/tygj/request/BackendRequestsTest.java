/*
 * Restores an archive across two installs against one test backend server that is started once for
 * the class. The first half logs in through JobTestSupport, creates an archive and uploads every
 * stored value with a ScreeningSync request. The second half resets, deletes the database and
 * signs in again through the real login screen with an SMS code. It passes when the screen started
 * after choosing self is the task tree and the value 170 uploaded earlier is stored locally again.
 */
package com.pellator.tygj.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.bean.ScreeningSyncRequest;
import com.pellator.tygj.bean.ScreeningSyncResponse;
import com.pellator.tygj.db.DBHelper;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.jobs.JobTestSupport;
import com.pellator.tygj.jobs.JobTestSupport.Reply;
import com.pellator.tygj.wxapi.LoginActivityNew;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

/**
 * On a new phone: the login's user-data sync (SyncCustArchiveRel.do) brings back the archive the backend keeps,
 * so the app goes on to the task tree, not to the archive form.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendRequestsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class; the test needs the uploaded data to stay on the server
        // through JobTestSupport.reset in its second half.
        JobTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobTestSupport.stopServer();
    }

    @Before
    public void setUp() throws Exception {
        JobTestSupport.reset();
    }

    @Test
    public void archiveComesBackOnANewPhoneAndTheTaskTreeOpens() throws Exception {
        // the first phone: the archive is filled in and uploaded as the user-data sync uploads it
        CustArchive user = JobTestSupport.login("13900000003");
        JobTestSupport.createArchive();
        // One second ahead, so values written just before fall inside the sync window that ends at
        // now.
        Date now = new Date(System.currentTimeMillis() + 1000);
        ScreeningSyncRequest upload = new ScreeningSyncRequest();
        upload.setLogonToken(user.getLogonToken());
        upload.setType("2");
        // An epoch start makes the window cover every stored value, the same bounds passed to
        // queryBySyncDate below.
        upload.setSyncDate(new Date(0));
        upload.setNowDate(now);
        upload.setCustArchiveValueOlds(DaoManager.getDao(CustArchiveValueOldDao.class, RuntimeEnvironment.getApplication())
                .queryBySyncDate(new Date(0), now, user.getId()));
        Reply<ScreeningSyncResponse> reply = new Reply<ScreeningSyncResponse>();
        // Code 1 is success; the upload must have landed before the new-phone half starts.
        assertEquals(1, reply.await(new ScreeningSync(upload, reply, reply)).getCode());

        // a new phone: nothing stored; the user logs in with an SMS code
        JobTestSupport.reset();
        // deleteDatabase returns true only if a database was there and was removed, so the assert
        // also proves the first half stored one.
        assertTrue(RuntimeEnvironment.getApplication().deleteDatabase(DBHelper.DATABASE_NAME));
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        JobTestSupport.awaitStarted(login); // the introduction
        ((EditText) login.findViewById(R.id.et_cellphone)).setText("13900000003");
        // Asks for the SMS code; awaitSmsCode then waits until the server holds a code for this
        // phone.
        login.findViewById(R.id.btn_CaptchaCode).performClick();
        ((EditText) login.findViewById(R.id.edit_Captcha)).setText(JobTestSupport.awaitSmsCode("13900000003"));
        login.findViewById(R.id.tv_login).performClick();
        // Choosing self in the role dialog is what carries the login on.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_self).performClick();

        // The screen started after the introduction, once the login and its sync have finished.
        Intent next = JobTestSupport.awaitStarted(login);
        assertEquals(NewTaskTreeActivity.class.getName(), next.getComponent().getClassName());
        // With the local database deleted before this login, the value can only have come back
        // from the server sync.
        assertEquals("170", DaoManager.getDao(CustArchiveValueOldDao.class, login).queryLatestByCode("AI-00000036").getValue());
    }
}
