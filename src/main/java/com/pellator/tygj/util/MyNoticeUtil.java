/*
 * Shows notice texts taken from disease education records in a list inside the given layout. The
 * constructor gets the archive DAO and inflates layout_my_notice, replacing whatever
 * rL_myOtherAddView held before. Data loading then runs on the thread pool: LifeNotice is fed the
 * latest and historical archive values, which give a set of managed diseases and a filtered list
 * of education records. Distinct "firstStage;notice" strings and the records go to a
 * MyNoticesAdapter, which is set on the UI thread. Elapsed times for each stage are logged under
 * the "time" tag.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.adapter.MyNoticesAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.DiseaseEducationDao;
import com.pellator.tygj.db.entity.DiseaseEducation;
import com.pellator.tygj.manager.ThreadManager;
import com.pellator.tygj.utilLogic.updateAuto.unMistake.LifeNotice;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MyNoticeUtil {

    private MyListView mlv_my_other_notices;
    private View parentView;
    private Activity context;
    private CustArchiveValueOldDao oldDao;

    /**
     * An Activity is needed because its layout inflater and runOnUiThread are both used.
     */
    public MyNoticeUtil(Activity context, View infoLayoutView) {
        this.context = context;
        this.parentView = infoLayoutView;
        oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
        initView();
    }

    private void initView() {
        RelativeLayout rl_my_OtherAddView = (RelativeLayout) parentView.findViewById(R.id.rL_myOtherAddView);

        View addView = context.getLayoutInflater().inflate(R.layout.layout_my_notice,
                rl_my_OtherAddView, false);
        mlv_my_other_notices = (MyListView) addView.findViewById(R.id.mlv_my_other_notices);
        // This only schedules the background load, so the view is added below before any data
        // arrives. The list stays without an adapter until the load finishes.
        initData();
        rl_my_OtherAddView.removeAllViews();
        rl_my_OtherAddView.addView(addView);

    }

    private void initData() {
        final long startTime = System.currentTimeMillis();
        Log.d("time", "初始时间" + startTime);
        ThreadManager.getThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                LifeNotice lifeNotice = new LifeNotice();
                lifeNotice.setItemValuesLatest(oldDao.getStrValuesAllCache());
                try {
                    // The history query takes its time range and item parameters from the same
                    // LifeNotice object. On SQLException the history is left unset and processing
                    // continues with the latest values only.
                    lifeNotice.setItemValueHistory(oldDao.getHistoryBeanBetweenTime(lifeNotice.getStartDateHistory(), lifeNotice.getEndDateHistory(), lifeNotice.getHistoryParams()));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                List<DiseaseEducation> diseaseEducations = DaoManager.getDao(DiseaseEducationDao.class, App.mApp.getApplicationContext()).queryDiseaseEducationList();
                long endTime = System.currentTimeMillis();
                Log.d("time", "查询完数据库中数据时间" + endTime + "------" + (endTime - startTime) + "ms");
                // Read after both values are set on lifeNotice; the same set is used to filter
                // records and is passed to the adapter.
                HashSet<String> managerDiseaseSet = lifeNotice.getManagerDiseaseSet();
                List<DiseaseEducation> diseaseEducation = lifeNotice.getDiseaseEducation(diseaseEducations, managerDiseaseSet);
                long endTimeGongJu = System.currentTimeMillis();
                Log.d("time", "查询完工具类中数据时间" + endTimeGongJu + "------" + (endTimeGongJu - startTime) + "ms");
                ArrayList<String> strings = new ArrayList<>();
                // When no records remain, nothing is posted to the UI and the list keeps no
                // adapter.
                if (diseaseEducation != null && diseaseEducation.size() > 0) {
                    long endTimeData = System.currentTimeMillis();
                    Log.d("time", "查询完数据时间" + endTimeData + "------" + (endTimeData - startTime) + "ms");
                    for (DiseaseEducation diseaseEducationItem : diseaseEducation) {
                        // Uses first stage plus notice as a key to remove duplicates, keeping
                        // first-seen order. For example, three records whose first stage and
                        // notice are both "A" and "B" yield the single string "A;B".
                        if (!strings.contains(diseaseEducationItem.getFirstStage() + ";" + diseaseEducationItem.getNotice())) {
                            strings.add(diseaseEducationItem.getFirstStage() + ";" + diseaseEducationItem.getNotice());
                        }
                    }
                    long endTimeLoop = System.currentTimeMillis();
                    Log.d("time", "循环数据时间" + endTimeLoop + "------" + (endTimeLoop - endTimeData) + "ms");
                    if (strings.size() > 0) {
                        final MyNoticesAdapter myNoticesAdapter = new MyNoticesAdapter(strings,diseaseEducation, context, managerDiseaseSet);
                        // The adapter is built on the pool thread but attached here, because the
                        // list view may only be touched on the UI thread.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mlv_my_other_notices.setAdapter(myNoticesAdapter);
                                long endTime = System.currentTimeMillis();
                                Log.d("time", "设置到界面上的时间" + endTime + "------" + +(endTime - startTime) + "ms");
                            }
                        });

                    }
                }
            }
        });
    }
}
