package com.pellator.tygj.jobs;

import static com.pellator.tygj.jobs.ServiceJobSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.HeartInspectActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.fragment.DBSXFragment;
import com.pellator.tygj.inspect_project.fragment.HeartRateFragment;
import com.pellator.tygj.request.CRMBaseRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.concurrent.Callable;

import server.BackendServer;

/** The service jobs J17-J19, J23-J27 and J30, each from where its user starts, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
        CRMBaseRequest.setBaseUrl("");
    }

    /** J18: the to-do list asks for a heart-rate check; entered on the heart screen it is stored and scored. */
    @Test
    public void inspectionDueInToDoListIsEnteredOnItsScreen() throws Exception {
        signIn("13900000118");
        value("AI-00000072", "2", new Date());  // type 2 diabetes: its checks fall due
        final View list = dbsx("").getView();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewWithTag("检测:心率") != null;
            }
        });
        list.findViewWithTag("检测:心率").performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HeartInspectActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("AI-00002005", started.getStringExtra("scoreCode"));

        HeartInspectActivity heart = Robolectric.buildActivity(HeartInspectActivity.class, started).setup().get();
        idle();
        Fragment page = heart.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout_heart);
        assertTrue(page instanceof HeartRateFragment);
        page.getView().findViewById(R.id.rl_heart_rate).performClick();
        keypad("72");
        page.getView().findViewById(R.id.btn_save).performClick();

        idle();
        assertTrue(ShadowToast.showedToast("保存成功"));
        CustArchiveValueOldDao values = DaoManager.getDao(CustArchiveValueOldDao.class, heart);
        assertEquals("72", values.queryLatestByCode("AI-00000379").getValue());
        assertEquals("Y", values.queryLatestByCode("AI-00002005").getValue());
        assertEquals("72", ((TextView) page.getView().findViewById(R.id.tv_echo_value_XL)).getText().toString());
    }

    /** The to-do page in the main screen's drawer, as the task 待办事项 opens it. */
    private static DBSXFragment dbsx(String taskTip) {
        DBSXFragment page = new DBSXFragment();
        Bundle args = new Bundle();
        args.putString("taskTip", taskTip);
        page.setArguments(args);
        inDrawer(page);
        return page;
    }
}
