/*
 * Lets the user split 100% among the cooking methods chosen on the previous screen and saves the
 * split as today's stored values. initData sums the incoming ratios and shows the total in a
 * progress bar and a text. The row slider callback keeps the total from going above 100, and the
 * commit button accepts only a total of exactly 100. saveData runs on a worker thread: it updates
 * today's existing record for each of the six method codes, writing 0 for methods no longer
 * selected, and inserts records for newly selected ones. It then reports through the Handler,
 * which on success finishes both this screen and CookingMethodActivity.
 */
package com.pellator.tygj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemCookingMethodRatioAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.foodRecord.CookingMethodEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CookingMethodRatioActivity extends AutoLayoutActivity {
    /**
     * Value of Message.what that identifies the save result.
     */
    private static final int SAVE_DATA = 0;

    private ProgressBar pbItemCookingMethodRatio;
    private TextView tvCookingMethodRatioAll;
    private ListView lvCookingMethodRatio;
    private TextView tvCookingMethodRatioCommit;

    private static final int[][] ratios = new int[][] {{20}, {10,10}, {8,6,6}, {5,5,5,5}, {4,4,4,4,4}, {5,3,3,3,3,3}};
    private ItemCookingMethodRatioAdapter methodRatioAdapter;
    private List<CookingMethodEntity> selectedItems;
    /**
     * Same six codes as on the method screen; the save step looks up today's record for each so
     * that deselected methods get their stored value reset.
     */
    private String[] allCookingMethodCodes = {"AI-00001416","AI-00001417","AI-00001418","AI-00001419","AI-00001420","AI-00001424"};
    /**
     * Running total of all selected ratios in percent; kept in step with the rows by the slider
     * callback and compared against 100 on commit.
     */
    private int allRatio = 0;

    /**
     * Created as a field while the activity is built on the main thread, so results sent from the
     * save thread are handled on the main thread, where finishing activities and showing toasts
     * takes place.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SAVE_DATA:
                    // arg1 0 means the save succeeded; then every activity of these two types in
                    // App's list is finished, which closes the whole method-selection flow.
                    if (msg.arg1 == 0) {
                        if (App.arrayListActivity != null && App.arrayListActivity.size() != 0) {
                            for (int i = 0; i < App.arrayListActivity.size(); i++) {
                                Activity a = App.arrayListActivity.get(i);
                                if (a instanceof CookingMethodActivity || a instanceof CookingMethodRatioActivity) {
                                    a.finish();
                                }
                            }
                        }
                    }else {
                        ToastUtil.showToastShort("数据保存失败");
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooking_method_ratio);
        SetStatusBarTextDarkUtil.statusBarLightMode(CookingMethodRatioActivity.this);
        App.arrayListActivity.add(this);
        initView();
        initData();
    }

    /**
     * 改变状态栏颜色
     */
    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white),0);
    }

    /**
     * 初始化View
     */
    private void initView() {
        pbItemCookingMethodRatio = (ProgressBar) findViewById(R.id.pb_item_cooking_method_ratio);
        tvCookingMethodRatioAll = (TextView) findViewById(R.id.tv_cooking_method_ratio_all);
        lvCookingMethodRatio = (ListView) findViewById(R.id.lv_cooking_method_ratio);
        tvCookingMethodRatioCommit = (TextView) findViewById(R.id.tv_cooking_method_ratio_commit);
        tvCookingMethodRatioCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exact total of 100 can be saved; the slider logic already stops the
                // total from going above 100, so the message covers the case below it.
                if (allRatio == 100){
                    saveData();
                }else {
                    ToastUtil.showToastShort("总比例不能小于100");
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null){
            selectedItems = (List<CookingMethodEntity>) intent.getSerializableExtra("selectedItems");
        }
        if (selectedItems != null && selectedItems.size() != 0){
            // A single method gets the whole 100% automatically. With several, the total starts
            // from the ratios they carried in, which come from stored values or the entity
            // default.
            if (selectedItems.size() == 1){
                allRatio = 100;
                selectedItems.get(0).setRatio(allRatio);
            }else {
                for (int i = 0; i < selectedItems.size(); i++) {
                    allRatio+=selectedItems.get(i).getRatio();
                }
            }
            pbItemCookingMethodRatio.setProgress(allRatio);
            tvCookingMethodRatioAll.setText("总比例："+allRatio+"%");

            if (methodRatioAdapter == null){
                methodRatioAdapter = new ItemCookingMethodRatioAdapter(this, selectedItems);
                lvCookingMethodRatio.setAdapter(methodRatioAdapter);
            }else {
                methodRatioAdapter.setObjects(selectedItems);
            }
            methodRatioAdapter.setOnProgressChangedListener(new ItemCookingMethodRatioAdapter.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(int progress, int position) {
                    // progress counts steps of 5 percent. The row's old share is taken out of the
                    // total and the new share is capped at what is left. For example, a total of
                    // 90 with this row at 10 leaves 80; progress 6 would reach 110, so it drops to
                    // (100-80)/5 = 4, the row becomes 20, and the total is 100.
                    allRatio = allRatio - selectedItems.get(position).getRatio();
                    if (allRatio+progress * 5>100){
                        progress = (100-allRatio)/5;
                    }
                    selectedItems.get(position).setRatio(progress * 5);

                    // The total is rebuilt from all rows rather than adjusted in place, then
                    // passed to the adapter before the bar and the text are refreshed.
                    allRatio = 0;
                    for (int i = 0; i < selectedItems.size(); i++) {
                        allRatio+=selectedItems.get(i).getRatio();
                    }
                    methodRatioAdapter.setAllRatio(allRatio);
                    if (allRatio <= 100) {
                        pbItemCookingMethodRatio.setProgress(allRatio);
                        tvCookingMethodRatioAll.setText("总比例：" + allRatio + "%");
                    }
                }
            });
        }
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // The worker thread works on a copy and removes matched entries from it, so the list held
        // by the adapter is left unchanged.
        final List<CookingMethodEntity> pendingItems = new ArrayList<CookingMethodEntity>(selectedItems);
        new Thread(new Runnable() {
            @Override
            public void run() {
                CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, CookingMethodRatioActivity.this);
                ArchiveItemDao itemDao = DaoManager.getDao(ArchiveItemDao.class, CookingMethodRatioActivity.this);
                // The handler treats arg1 0 as success; arg1 is set to 1 only when a SQLException
                // is caught.
                Message msg = handler.obtainMessage();
                msg.what = SAVE_DATA;
                try {
                    List<CustArchiveValueOld> todayOlds  = new ArrayList<CustArchiveValueOld>();
                    CustArchiveValueOld todayOld;

                    // Collects today's existing records for all six codes, selected or not,
                    // keeping only those linked to an archive item.
                    for (int i = 0; i < allCookingMethodCodes.length; i++) {
                        todayOld = oldDao.queryToadyByCode(allCookingMethodCodes[i]);
                        if(todayOld != null && todayOld.getArchiveItem() != null) {
                            todayOlds.add(todayOld);
                        }
                    }

                    if (todayOlds != null && todayOlds.size() != 0) {
                        for (int i = 0; i < todayOlds.size(); i++) {
                            CustArchiveValueOld todayOldValue = todayOlds.get(i);
                            if (todayOldValue != null && todayOldValue.getArchiveItem() != null) {
                                ArchiveItem item = itemDao.queryById(todayOldValue.getArchiveItem().getId());
                                if (item != null) {
                                    // The ratio stays 0 when the method is no longer selected, so
                                    // its stored value is overwritten with "0" rather than keeping
                                    // an earlier share.
                                    int ratio = 0;
                                    for (Iterator<CookingMethodEntity> iter = pendingItems.iterator(); iter.hasNext();) {
                                        CookingMethodEntity cme = iter.next();
                                        if (cme.getCode().equals(item.getCode())) {
                                            ratio = cme.getRatio();
                                            // Removing the matched entity from pendingItems
                                            // leaves only methods with no record today for the
                                            // insert pass below.
                                            iter.remove();
                                            break;
                                        }
                                    }
                                    todayOldValue.setValue(String.valueOf(ratio));
                                    todayOldValue.setModiDate(new Date());
                                    oldDao.saveORUpdate(todayOldValue);
                                }
                            }
                        }
                    }

                    // Whatever is left in pendingItems had no record today. Each gets a new record
                    // holding its ratio, the archive item found by its code, and the current time
                    // as both measure and modification date.
                    if (pendingItems != null && pendingItems.size() != 0) {
                        for (int i = 0; i < pendingItems.size(); i++) {
                            CookingMethodEntity entity = pendingItems.get(i);
                            CustArchiveValueOld old = new CustArchiveValueOld();
                            old.setValue(String.valueOf(entity.getRatio()));
                            old.setArchiveItem(itemDao.queryByCode(entity.getCode()));
                            old.setMeasureDate(new Date());
                            old.setModiDate(new Date());
                            oldDao.saveORUpdate(old);

                            msg.arg1 = 0;
                        }
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                    msg.arg1 = 1;
                }
                // The message is sent in every case, after a SQLException too, so the main thread
                // always receives the outcome.
                handler.sendMessage(msg);
            }
        }).start();
    }
}
