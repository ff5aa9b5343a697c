/*
 * Shows a list of management targets built from locally stored data. initData reads meat weights,
 * the latest cached archive values and a window of historical values on a background thread. It
 * feeds them into ManageTarget and hands the resulting bean list to a ManageTargetAdapter on the
 * UI thread. The history window runs from a date offset by -28 through DateUtil.getSomeDate up to
 * now.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ManageTargetAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.MeatWeightDao;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.managetarget.ManageTarget;
import com.pellator.tygj.utilLogic.managetarget.ManagerTargetBean;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class ManagerTargetActivity extends AutoLayoutActivity {

    private ListView lv_manager;

    /**
     * Written on the worker thread and read only in the UI runnable that the same thread posts
     * afterwards.
     */
    private List<ManagerTargetBean> managerTargetBeanList;


    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_target);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        initViews();
        // initViews must run first so lv_manager is set when the background work posts its
        // adapter.
        initData();
    }


    private void initData() {
        // Database reads run off the main thread; the ListView is touched only after the results
        // are ready.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取肉重量
                MeatWeightDao meatWeightDao = DaoManager.getDao(MeatWeightDao.class, App.getApp());
                List<MeatWeight> meatWeightList = meatWeightDao.queryMeatWeightList();

                CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, ManagerTargetActivity.this);
                Date now_date = new Date();
                Date start_date = DateUtil.getSomeDate(now_date, -28);
                ManageTarget manageTarget = new ManageTarget();
                //最新值
                manageTarget.setItemValuesLatest(oldDao.getStrValuesAllCache());
                manageTarget.setMeatWeightList(meatWeightList);
                //历史值
                try {
                    // The history query takes its parameters from ManageTarget itself; on
                    // SQLException the history stays unset and the list is still built from the
                    // other inputs.
                    manageTarget.setItemValueHistory(oldDao.getHistoryBeanBetweenTime(DateUtil.format5(start_date), DateUtil.format5(now_date), manageTarget.getHistoryParams()));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                managerTargetBeanList = manageTarget.getContent();
                // ListView may only be changed on the UI thread, so the adapter is created and
                // attached through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ManageTargetAdapter manageTargetAdapter = new ManageTargetAdapter(ManagerTargetActivity.this, managerTargetBeanList);
                        lv_manager.setAdapter(manageTargetAdapter);
                    }
                });
            }
        }).start();
    }

    private void initViews() {
        lv_manager = (ListView) findViewById(R.id.lv_manager);
    }
}
