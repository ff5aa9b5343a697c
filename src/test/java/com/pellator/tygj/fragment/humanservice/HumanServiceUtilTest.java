package com.pellator.tygj.fragment.humanservice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentManager;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.DbTestSupport;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.CRMBaseRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's third tab: 管家咨询 shows the consult list, 人工管理 the manual management page. */
@RunWith(RobolectricTestRunner.class)
public class HumanServiceUtilTest {

    @Before
    public void setUp() throws Exception {
        DbTestSupport.reset();
        App.setUserId(7);
        CustArchive user = new CustArchive();
        user.setLogonToken("token");
        DaoManager.getDao(CustArchiveDao.class, RuntimeEnvironment.getApplication()).setCustArchive(user);
        // No server in this test: requests fail at once and the pages show their error toast.
        CRMBaseRequest.setBaseUrl("http://127.0.0.1:9/tygj/");
    }

    @After
    public void tearDown() {
        CRMBaseRequest.setBaseUrl("");
    }

    @Test
    public void tabsSwitchBetweenConsultListAndManualManagement() {
        NewTaskTreeActivity activity = Robolectric.buildActivity(NewTaskTreeActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentById(R.id.fl_human_service) instanceof MVPConsultListFragment);

        activity.findViewById(R.id.rl_manual).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentById(R.id.fl_human_service) instanceof MVPManualMangementFragment);
        assertTrue(activity.findViewById(R.id.rl_manual).isSelected());

        activity.findViewById(R.id.rl_advisory).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentById(R.id.fl_human_service) instanceof MVPConsultListFragment);
    }
}
