package com.pellator.tygj.jobs;

import com.pellator.tygj.db.*;
import com.pellator.tygj.db.dao.*;
import com.pellator.tygj.db.entity.*;
import com.pellator.tygj.request.LoginDirectResponse;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchJobsATest {
    @Test
    public void t() throws Exception {
        DbTestSupport.reset();
        final CustArchiveDao dao = DaoManager.getDao(CustArchiveDao.class, RuntimeEnvironment.getApplication());
        final LoginDirectResponse r = new LoginDirectResponse();
        r.setId(5); r.setToken("t"); r.setPhone1("139");
        Thread t = new Thread(new Runnable() { public void run() {
            try {
                dao.getDao().callBatchTasks(new java.util.concurrent.Callable<Void>() { public Void call() throws Exception {
                    DaoManager.getDao(CustArchiveValueOldDao.class, RuntimeEnvironment.getApplication()).updata(null, new java.util.ArrayList<CustArchiveValueOld>());
                    dao.updateDateSynById("2024-01-01 00:00:00.000", 5);
                    return null; }});
                dao.saveLoginInfo(r);
                System.out.println("BG ROWS " + dao.getDao().queryForAll().size());
            } catch (Exception e) { e.printStackTrace(System.out); }
        }});
        t.start(); t.join();
        System.out.println("MAIN ROWS " + dao.getDao().queryForAll().size());
        Thread t2 = new Thread(new Runnable() { public void run() {
            try { dao.saveLoginInfo(r); System.out.println("BG2 ROWS " + dao.getDao().queryForAll().size()); } catch (Exception e) { e.printStackTrace(System.out); }
        }});
        t2.start(); t2.join();
        System.out.println("MAIN2 ROWS " + dao.getDao().queryForAll().size());
    }
}
