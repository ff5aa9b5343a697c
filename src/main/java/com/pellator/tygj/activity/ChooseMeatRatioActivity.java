/*
 * Lets the user split a total meat weight across the chosen meats in steps of five percent, then
 * saves each meat's share of that weight as today's archive value. onCreate adds the activity to
 * the app-wide activity list and builds the views. initData then attaches images to the meats and
 * listens for slider changes, keeping the running total in allRatio. The commit button runs
 * saveData only when allRatio is exactly 100. saveData works on a worker thread and posts a
 * SAVE_DATA message whose arg1 tells handler either to close the meat-choosing screens or to show
 * a failure toast.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemChooseMeatRatioAdapter;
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
import com.pellator.tygj.utilLogic.foodRecord.MeatClassEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 选择肉的比例页
 *
 */
public class ChooseMeatRatioActivity extends AutoLayoutActivity {
    private ListView lvChooseMeatRatio;
    private TextView tvChooseMeatRatioCommit;
    private ProgressBar pbItemChooseMeatRatio;
    private TextView tvChooseMeatRatioAll;

    private ItemChooseMeatRatioAdapter meatRatioAdapter;
    /**
     * Thumbnail images kept in step with PlateChooseMeatActivity.MEAT_NAMES: the meat whose name
     * is at index j there gets the drawable at index j here.
     */
    public static final int[] MEAT_IMG_LITTLE = {
            R.drawable.img_choose_meat0,
            R.drawable.img_choose_meat1,
            R.drawable.img_choose_meat2,
            R.drawable.img_choose_meat3,
            R.drawable.img_choose_meat4,
            R.drawable.img_choose_meat5,
            R.drawable.img_choose_meat6,
            R.drawable.img_choose_meat7,
            R.drawable.img_choose_meat8,
            R.drawable.img_choose_meat9,
    };
    //肉的配比
    private static final int[][] MEAT_RATIOS = {
            {100},
            {50, 50},
            {40, 30, 30},
            {25, 25, 25, 25},
            {20, 20, 20, 20, 20},
            {25, 15, 15, 15, 15, 15},
            {15, 15, 15, 15, 15, 15, 10},
            {20, 20, 10, 10, 10, 10, 10, 10},
            {20, 10, 10, 10, 10, 10, 10, 10, 10},
            {10, 10, 10, 10, 10, 10, 10, 10, 10, 10}
    };
    /**
     * Archive item codes that are looked up for a row dated today when saving. A meat that already
     * has such a row gets that row updated instead of a new one.
     */
    private String[] allMeatCodes = {"AI-00001403", "AI-00001404",
            "AI-00001405", "AI-00001918", "AI-00001406", "AI-00001919",
            "AI-00001920", "AI-00001407", "AI-00001921", "AI-00001408",
            "AI-00001409", "AI-00001410", "AI-00001411", "AI-00001412",
            "AI-00001413", "AI-00001414", "AI-00001425"};
    /**
     * Meats passed in from the previous screen. Each carries its own ratio, which the slider
     * listener changes in place and saveData reads.
     */
    private List<MeatClassEntity> selectedItems;
    /**
     * Read from the weight extra and 0 when it is missing. Each meat's saved value is weight *
     * ratio / 100 in integer arithmetic.
     */
    private int weight = 0;	//肉的总重量
    private int[] ratios = null;
    /**
     * Sum of all meats' ratios in percent. Commit accepts only exactly 100, and the slider
     * listener caps each change so it does not push the sum past 100.
     */
    private int allRatio = 0;

    /**
     * Message code for the save result. arg1 is 0 on success and 1 when a SQLException was caught.
     */
    public static final int SAVE_DATA = 0;
    /**
     * Created on the main thread together with the activity, so handleMessage runs there and may
     * finish activities on behalf of saveData's worker thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SAVE_DATA:
                    if (msg.arg1 == 0) {
                        if (App.arrayListActivity != null
                                && App.arrayListActivity.size() != 0) {
                            // After a successful save, this closes the meat-choosing screens and
                            // this one, so the user leaves the whole meat flow. Other tracked
                            // activities stay open.
                            for (int i = 0; i < App.arrayListActivity.size(); i++) {
                                if ((App.arrayListActivity.get(i) instanceof ChooseMeatActivity || (App.arrayListActivity
                                        .get(i) instanceof ChooseMeatClassActivity) || (App.arrayListActivity
                                        .get(i) instanceof ChooseMeatRatioActivity))) {
                                    App.arrayListActivity.get(i).finish();
                                }
                            }
                        }
                    } else {
                        // Reached when arg1 is 1, which means saveData caught a SQLException.
                        ToastUtil.showToastShort("数据保存失败");
                    }
                    break;
            }
        }


    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_meat_ratio);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        // Tracked in the app-wide list so that a successful save can finish this screen together
        // with the earlier meat screens.
        App.arrayListActivity.add(this);
        initView();
        // initView must run first, because initData writes to the progress bar and total label,
        // which stay null until they are found.
        initData();
    }

    /**
     * White status bar, paired with the dark status bar text set in onCreate.
     */
    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    private void initView() {
        lvChooseMeatRatio = (ListView) findViewById(R.id.lv_choose_meat_ratio);
        tvChooseMeatRatioCommit = (TextView) findViewById(R.id.tv_choose_meat_ratio_commit);
        pbItemChooseMeatRatio = (ProgressBar) findViewById(R.id.pb_item_choose_meat_ratio);
        tvChooseMeatRatioAll = (TextView) findViewById(R.id.tv_choose_meat_ratio_all);
        tvChooseMeatRatioCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is equality, not at-least: a total below 100 would leave part of the
                // weight unassigned.
                if (allRatio == 100) {
                    saveData();
                } else {
                    ToastUtil.showToastShort("肉的比例未满100");
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked cast of the extra. selectedItems stays null when the intent carries no
            // such extra.
            selectedItems = (List<MeatClassEntity>) intent
                    .getSerializableExtra("selectedItems");
            weight = intent.getIntExtra("weight", 0);
        }
        if (selectedItems != null && selectedItems.size() != 0) {
            for (int i = 0; i < selectedItems.size(); i++) {
                // Matches each meat by name against PlateChooseMeatActivity.MEAT_NAMES and reuses
                // the same index for MEAT_IMG_LITTLE. A meat whose name is not found keeps its
                // current image id.
                for (int j = 0; j < PlateChooseMeatActivity.MEAT_NAMES.length; j++) {
                    if (selectedItems.get(i).getName().equals(PlateChooseMeatActivity.MEAT_NAMES[j])) {
                        selectedItems.get(i).setImgId(MEAT_IMG_LITTLE[j]);
                    }
                }
            }
            // With only one meat there is nothing to split, so it takes the full 100 and commit
            // works without touching the slider.
            if (selectedItems.size() == 1) {
                selectedItems.get(0).setRatio(100);
                allRatio = 100;
                pbItemChooseMeatRatio.setProgress(allRatio);
                tvChooseMeatRatioAll.setText("总比例：" + allRatio + "%");
            }
        }
        // The adapter is built on the first call only; a later call just swaps in the list.
        if (meatRatioAdapter == null) {
            meatRatioAdapter = new ItemChooseMeatRatioAdapter(
                    ChooseMeatRatioActivity.this, selectedItems);
            lvChooseMeatRatio.setAdapter(meatRatioAdapter);
        } else {
            meatRatioAdapter.setObjects(selectedItems);
        }
        meatRatioAdapter
                .setOnMeatRatioChangedListener(new ItemChooseMeatRatioAdapter.OnMeatRatioChangedListener() {
                    @Override
                    public void onRatioChanged(int progress, int position) {
                        // Takes this meat's old share out, so allRatio holds only the other meats'
                        // total before the cap is checked.
                        allRatio = allRatio - selectedItems.get(position).getRatio();
                        // progress counts slider steps of 5%. Example: the others total 60 and the
                        // slider is at step 10 (50%); 50 + 60 > 100, so progress becomes (100 -
                        // 60) / 5 = 8 and this meat gets 40%.
                        if ((progress * 5 + allRatio) > 100) {
                            progress = (100 - allRatio) / 5;
                        }
                        selectedItems.get(position).setRatio(progress * 5);
                        // Recomputes the total from every item rather than adding the new share,
                        // so the shown value matches the stored ratios.
                        allRatio = 0;
                        for (int i = 0; i < selectedItems.size(); i++) {
                            allRatio = allRatio + selectedItems.get(i).getRatio();
                        }
                        // The new total goes to the adapter as well as to the progress bar and
                        // label.
                        meatRatioAdapter.setAllRatio(allRatio);
                        if (allRatio <= 100) {
                            pbItemChooseMeatRatio.setProgress(allRatio);
                            tvChooseMeatRatioAll.setText("总比例：" + allRatio + "%");
                        }
                    }
                });
    }

    /**
     * Runs the database work off the main thread. Nothing is posted when selectedItems is null or
     * empty, so the screen then stays as it is.
     */
    private void saveData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (selectedItems != null && selectedItems.size() != 0) {
                    Message msg = handler.obtainMessage();
                    msg.what = SAVE_DATA;
                    // Working copy. Meats are removed from it as today's rows claim them, leaving
                    // only those that need a new row; selectedItems itself is not shrunk.
                    List<MeatClassEntity> pendingItems = new ArrayList<MeatClassEntity>(selectedItems);
                    try {
                        CustArchiveValueOldDao cavoDao = DaoManager.getDao
                                (CustArchiveValueOldDao.class, ChooseMeatRatioActivity.this);
                        ArchiveItemDao aiDao = DaoManager.getDao(ArchiveItemDao.class, ChooseMeatRatioActivity.this);
                        List<CustArchiveValueOld> todayValues = new ArrayList<CustArchiveValueOld>();
                        // Collects at most one row per code, the one queryToadyByCode returns.
                        // Codes with no row today are skipped.
                        for (int i = 0; i < allMeatCodes.length; i++) {
                            CustArchiveValueOld todayOld = cavoDao
                                    .queryToadyByCode(allMeatCodes[i]);
                            if (todayOld != null) {
                                todayValues.add(todayOld);
                            }
                        }
                        if (todayValues != null && todayValues.size() != 0) {
                            //修改今天已测过的值
                            for (int i = 0; i < todayValues.size(); i++) {
                                CustArchiveValueOld todayOld = todayValues.get(i);
                                if (todayOld != null && todayOld.getArchiveItem() != null) {
                                    // Reloads the row's archive item by id so that its code can be
                                    // compared with the meats' codes.
                                    ArchiveItem ai = aiDao.queryById(todayOld
                                            .getArchiveItem().getId());
                                    if (ai != null) {
                                        int ratio = 0;
                                        // A matched meat is removed from pendingItems so the
                                        // insert loop below only creates rows for meats with no
                                        // row yet today. A row with no match keeps ratio 0.
                                        Iterator<MeatClassEntity> it = pendingItems.iterator();
                                        while (it.hasNext()) {
                                            MeatClassEntity mce = it.next();
                                            if (mce.getCode().equals(ai.getCode())) {
                                                ratio = mce.getRatio();
                                                it.remove();
                                                break;
                                            }
                                        }
                                        // Example: weight 250 and ratio 15 give 250 * 15 / 100 =
                                        // 37, because integer division drops the fraction. A row
                                        // with no matching meat is written as 0.
                                        todayOld.setValue(String.valueOf(weight * ratio / 100));
                                        todayOld.setModiDate(new Date());
                                        cavoDao.saveORUpdate(todayOld);
                                    }
                                }
                            }
                        }
                        // Only meats not matched to one of today's rows remain here. Each becomes
                        // a new row with its measure and modify dates set to now.
                        for (int i = 0; i < pendingItems.size(); i++) {
                            MeatClassEntity mce = pendingItems.get(i);
                            // Same formula as the update branch, also stored on the entity: ratio
                            // 40 of weight 300 gives 120.
                            mce.setWeight(mce.getRatio() * weight / 100);
                            CustArchiveValueOld cavo = new CustArchiveValueOld();
                            cavo.setArchiveItem(aiDao.queryByCode(mce.getCode()));
                            cavo.setMeasureDate(new Date());
                            cavo.setModiDate(new Date());
                            cavo.setValue(String.valueOf(mce.getWeight()));
                            cavoDao.saveORUpdate(cavo);
                        }
                        // Reached only when every query and save above completed. A SQLException
                        // skips the rest of the work and reports 1 instead.
                        msg.arg1 = 0;
                    } catch (SQLException e) {
                        e.printStackTrace();
                        msg.arg1 = 1;
                    }
                    // Posted from the worker thread; handler processes it on the main thread.
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }
}
