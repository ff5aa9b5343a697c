/*
 * Builds a history of guard-tool records by pairing each record with a vital-sign record from the
 * same day whose code sits at the same index. The work runs on a worker thread that fills shared
 * parallel collections: recipes per position, the matched vital record, a step count and an exceed
 * value, plus a separate descending list of distinct dates. The handler then either attaches the
 * list adapter to those collections or shows an empty-history dialog that closes the screen.
 * getAllHistory must finish before the handler message is sent, because the adapter reads the same
 * collections it filled.
 */
package com.pellator.tygj.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemGtHistoryAdapter;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.StepDataDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.MyProcessDialog;
import com.pellator.tygj.view.NormalDialog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**慢病管理工具的监测记录
 */
public class GuardToolsHistoryActivity extends AutoLayoutActivity {
    private static final int SHOW_LIST = 0;
    private static final int SHOW_DIALOG = 1;
    private MyListView lvGtHistory;
    private ItemGtHistoryAdapter gtHistoryAdapter;
    private CustArchiveValueOldDao oldDao;
    private CookBookDao cookBookDao;
    private StepDataDao stepDataDao;

    /**
     * Paired by index with bsCodes: isSameTime matches gtCodes[i] only with bsCodes[i], for i from
     * 0 to 2.
     */
    private String[] gtCodes = new String[]{"AI-00001236", "AI-00001237", "AI-00001238"};
    private String[] bsCodes = new String[]{"AI-00000080", "AI-00000081", "AI-00000082"};
    //日期、菜谱(做一个菜谱集合，每一项的key都是唯一的，依次递增，这样也方便单独存)、生命体征、步数
    private List<Date> dateList = new ArrayList<>();
    /**
     * Keys are the running position, which grows only for pairs that produced at least one recipe,
     * so keys run 0..n-1 and line up with the indices of bsList, stepList and exceedList; dateList
     * holds one entry per distinct date, so its size can differ.
     */
    private Map<Integer, List<Cookbook>> cookBookMap = new HashMap<>();
    private List<CustArchiveValueOld> bsList = new ArrayList<>();
    private List<Integer> stepList = new ArrayList<>();
    /**
     * One value per pair: the fifth field of the last recipe entry that has one, or 0 if no entry
     * has it.
     */
    private List<Integer> exceedList = new ArrayList<>();
    private MyProcessDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guard_tools_history);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        initView();
        initData();
    }

    private void initView() {
        lvGtHistory = (MyListView) findViewById(R.id.lv_gt_history);

    }

    private void initData() {
        loadingDialog = new MyProcessDialog(this);
        loadingDialog.show("正在加载数据……");
        cookBookDao = DaoManager.getDao(CookBookDao.class, this);
        stepDataDao = DaoManager.getDao(StepDataDao.class, this);
        loadData();
    }

    private void loadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                getAllHistory();
                Message msg = handler.obtainMessage();
                // An empty map covers both cases: getAllHistory returned early for missing data,
                // or it hit a SQLException; either way the empty-history dialog is shown.
                if (cookBookMap == null || cookBookMap.size() == 0) msg.what = SHOW_DIALOG;
                else msg.what = SHOW_LIST;
                handler.sendMessage(msg);
            }
        }).start();
    }

    private void getAllHistory() {
        try {
            oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
            //1、查询出所有的历史记录，组装成日期+菜谱+体征集合
            List<CustArchiveValueOld> gtValues = oldDao.getHistoriesByCodes(gtCodes);
            List<CustArchiveValueOld> bsValues = oldDao.getHistoriesByCodes(bsCodes);
            Set<Date> dateSet = new TreeSet<>();
            // Both kinds of record are needed for any pair, so either list being empty leaves
            // every collection, dateList included, empty.
            if (gtValues == null || gtValues.size() == 0 || bsValues == null || bsValues.size() == 0)
                return;

            //2、设置成list集合，方便适配器中获取
            int position = 0;
            // Every guard record is compared with every vital record, so a guard record that
            // matches two vital records fills two positions.
            for (int i = 0; i < gtValues.size(); i++) {
                CustArchiveValueOld gtOld = gtValues.get(i);
                for (int j = 0; j < bsValues.size(); j++) {
                    CustArchiveValueOld bsOld = bsValues.get(j);
                    if(!isSameTime(gtOld,bsOld)) continue;
                    //求出实际的超标较低
                    String[] cbs = gtOld.getValue().split(";");
                    List<Cookbook> cbList = new ArrayList<>();
                    int exceed = 0;
                    for (int k = 0; k < cbs.length; k++) {
                        String[] info = cbs[k].split(",");
                        //菜谱 称重 实际摄入量 推荐范围
                        long cbId = (long) Double.parseDouble(info[0]);// id 菜谱的唯一标识
                        Cookbook cb = cookBookDao.getCookBookById(cbId);

                        // Ids with no matching cookbook row are skipped, and so is their exceed
                        // field.
                        if (cb != null) {
                            cb.setRecommendW(Integer.parseInt(info[1]));
                            cb.setActualW(Integer.parseInt(info[2]));
                            cb.setRecommendRange(info[3]);
                            if(info.length>4){
                                exceed = Integer.parseInt(info[4]);
                            }
                            cbList.add(cb);
                        }
                    }
                    // A pair whose entries all failed to resolve is dropped without using up a
                    // position, so the keys stay contiguous.
                    if(cbList==null || cbList.size()==0) continue;

                    cookBookMap.put(position, cbList);
                    bsList.add(bsOld);
                    Date date = gtOld.getMeasureDate();
                    // The date goes through DateUtil.format and parse, so values that format the
                    // same collapse into one TreeSet element.
                    dateSet.add(DateUtil.parse(DateUtil.format(date)));
                    //步数
                    String d0 = DateUtil.format5(date);
                    // The step window runs from the measure time to 110 minutes later, with both
                    // ends formatted and parsed with format5.
                    Date start = DateUtil.parse5(d0);
                    String d1 = DateUtil.format5(DateUtil.getTimeByMinute(date, 110));
                    Date end = DateUtil.parse5(d1);
                    int step = 0;
                    try {
                        // A failed step query leaves 0, so stepList still gets one entry for this
                        // position.
                        step = stepDataDao.getQueryByWhere(start, end);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    stepList.add(step);
                    exceedList.add(exceed);
                    position++;
                }
            }
            //3、设置时间的集合 按照时间的 降序
            dateList.addAll(dateSet);
            // The TreeSet yields dates in ascending order; reversing the list puts the newest
            // first.
            Collections.reverse(dateList);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when DateUtil.isSameDate holds and the two codes sit at the same index in gtCodes
     * and bsCodes.
     */
    private boolean isSameTime(CustArchiveValueOld gtOld, CustArchiveValueOld bsOld){
        return DateUtil.isSameDate(gtOld.getMeasureDate(), bsOld.getMeasureDate()) &&
                (gtOld.getArchiveItem().getCode().equals(gtCodes[0]) && bsOld.getArchiveItem().getCode().equals(bsCodes[0])
                        || gtOld.getArchiveItem().getCode().equals(gtCodes[1]) && bsOld.getArchiveItem().getCode().equals(bsCodes[1])
                        || gtOld.getArchiveItem().getCode().equals(gtCodes[2]) && bsOld.getArchiveItem().getCode().equals(bsCodes[2]));
    }

    /**
     * Built when the activity is constructed, so messages from the worker thread run on the
     * activity's thread, where views can be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_LIST:
                    // The adapter is created once and takes the collections themselves, not
                    // copies, so it reads what getAllHistory filled.
                    if (gtHistoryAdapter == null) {
                        gtHistoryAdapter = new ItemGtHistoryAdapter(GuardToolsHistoryActivity.this,
                                dateList, cookBookMap, bsList, stepList, exceedList);
                        lvGtHistory.setAdapter(gtHistoryAdapter);
                    }
                    loadingDialog.dismiss();
                    break;
                case SHOW_DIALOG:
                    loadingDialog.dismiss();
                    NormalDialog normalDialog = new NormalDialog(GuardToolsHistoryActivity.this, "",
                            "您还没有把关历史！", false, true);
                    // The positive button closes the screen; the negative button does nothing.
                    normalDialog.setOnNormalDialogClickListener(new NormalDialog.OnNormalDialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                            finish();
                        }

                        @Override
                        public void onNegativeClick() {
                        }
                    });
                    normalDialog.show();
                    break;
            }
        }
    };

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }
}
