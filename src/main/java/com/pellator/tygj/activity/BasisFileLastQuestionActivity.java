/*
 * Shows the last page of archive building. A worker thread scores disease risk from the stored
 * archive values, and the handler then fills in the red risk headline and the per-disease progress
 * bars on the main thread. The user ticks diagnosed diseases or the ninth "none" box. Commit
 * merges those ticks as "Y" into the answer map passed in by the previous page, writes every map
 * entry plus a completion date as archive values, starts a sync, rebuilds the value cache and
 * opens BasisFileReportActivity. saveData must run before the completion record is written,
 * because saveData is what assigns itemDao and valueOldDao.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.BasisFileBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthDiseaseUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 建档结束前的最后一个知情页
 * <p>
 * 根据疾病风险识别，列举出8个病种的风险，以上疾病可多选
 */
public class BasisFileLastQuestionActivity extends AutoLayoutActivity implements View.OnClickListener {

    /**主题描述*/
    private TextView mTvLastQuestionTitle;

    /**疾病*/
    private CheckBox[] mCbBfLqDisease = new CheckBox[9];

    /**
     * Indices 0-7 line up with diseaseNames and diseaseCodes; the ninth checkbox (index 8) has no
     * bar and no code.
     */
    private ProgressBar[] mPbBfLq = new ProgressBar[8];

    private TextView[] mTvBfLqProgress = new TextView[8];

    /**确定提交*/
    private Button mBtnBfLastQueCommit;

    private CustArchiveValueOldDao valueOldDao;
    private ArchiveItemDao itemDao;

    private BasisFileBean basisFileBean;

    /**
     * Answers keyed by archive item code. initData replaces it with the "allDataMap" intent extra,
     * and saveData adds "Y" entries for ticked diseases before writing every entry.
     */
    private Map<String, String> allDataMap = new HashMap<>();

    /**
     * Parallel arrays: index i ties a display name to its item code, checkbox i and progress bar
     * i, so reordering one means reordering all of them. setData matches report names of the form
     * name + "风险".
     */
    private String[] diseaseNames = {"冠心病", "脑血管病", "糖尿病肾病", "糖尿病足", "糖尿病眼病", "骨质疏松", "末梢神经炎", "消化性溃疡"};
    private String[] diseaseCodes = {"AI-00000002", "AI-00000013", "AI-00000280", "AI-00000012", "AI-00000284",
            "AI-00000015", "AI-00000300", "AI-00000345"};
    /**
     * Written by the worker thread in initData and read by setData on the main thread after the
     * handler message.
     */
    private List<HealthStatusBean.DiseaseEntity> diseaseList;

    private HealthDiseaseUtil healthDiseaseUtil;
    private HealthStatusBean healthStatusBean;
    private Gson gson;

    /**
     * Fetched in initData for the risk calculation; saveData fetches the same DAO class again into
     * valueOldDao.
     */
    private CustArchiveValueOldDao oldDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basis_file_last_question);
        //状态栏深色字体
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        initView();
        initData();
        App.arrayListActivity.add(this);
    }

    //设置状态栏颜色
    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    private void initView() {
        mTvLastQuestionTitle = (TextView)findViewById(R.id.tv_last_question_title);

        mCbBfLqDisease[0] = (CheckBox) findViewById(R.id.cb_bf_lq_disease0);
        mCbBfLqDisease[1] = (CheckBox) findViewById(R.id.cb_bf_lq_disease1);
        mCbBfLqDisease[2] = (CheckBox) findViewById(R.id.cb_bf_lq_disease2);
        mCbBfLqDisease[3] = (CheckBox) findViewById(R.id.cb_bf_lq_disease3);
        mCbBfLqDisease[4] = (CheckBox) findViewById(R.id.cb_bf_lq_disease4);
        mCbBfLqDisease[5] = (CheckBox) findViewById(R.id.cb_bf_lq_disease5);
        mCbBfLqDisease[6] = (CheckBox) findViewById(R.id.cb_bf_lq_disease6);
        mCbBfLqDisease[7] = (CheckBox) findViewById(R.id.cb_bf_lq_disease7);
        mCbBfLqDisease[8] = (CheckBox) findViewById(R.id.cb_bf_lq_disease8);

        mPbBfLq[0] = (ProgressBar) findViewById(R.id.pb_bf_lq0);
        mPbBfLq[1] = (ProgressBar) findViewById(R.id.pb_bf_lq1);
        mPbBfLq[2] = (ProgressBar) findViewById(R.id.pb_bf_lq2);
        mPbBfLq[3] = (ProgressBar) findViewById(R.id.pb_bf_lq3);
        mPbBfLq[4] = (ProgressBar) findViewById(R.id.pb_bf_lq4);
        mPbBfLq[5] = (ProgressBar) findViewById(R.id.pb_bf_lq5);
        mPbBfLq[6] = (ProgressBar) findViewById(R.id.pb_bf_lq6);
        mPbBfLq[7] = (ProgressBar) findViewById(R.id.pb_bf_lq7);

        mTvBfLqProgress[0] = (TextView) findViewById(R.id.tv_bf_lq_progress0);
        mTvBfLqProgress[1] = (TextView) findViewById(R.id.tv_bf_lq_progress1);
        mTvBfLqProgress[2] = (TextView) findViewById(R.id.tv_bf_lq_progress2);
        mTvBfLqProgress[3] = (TextView) findViewById(R.id.tv_bf_lq_progress3);
        mTvBfLqProgress[4] = (TextView) findViewById(R.id.tv_bf_lq_progress4);
        mTvBfLqProgress[5] = (TextView) findViewById(R.id.tv_bf_lq_progress5);
        mTvBfLqProgress[6] = (TextView) findViewById(R.id.tv_bf_lq_progress6);
        mTvBfLqProgress[7] = (TextView) findViewById(R.id.tv_bf_lq_progress7);

        mBtnBfLastQueCommit = (Button) findViewById(R.id.btn_bf_last_que_commit);

        // Only the "none" checkbox gets a click listener; the eight disease boxes toggle on their
        // own, and ticking one of them does not clear box 8.
        mCbBfLqDisease[8].setOnClickListener(this);
        mBtnBfLastQueCommit.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null){
            // Without an intent the map stays the empty one from the field initializer.
            allDataMap = (Map<String, String>) intent.getSerializableExtra("allDataMap");
        }

        oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);

        //数据准备。
        new Thread(new Runnable() {
            @Override
            public void run() {
                Date now_date = new Date(); // 现在的日子
                // The window starts 28 days before now, and both ends are formatted with format5
                // for the history query.
                Date start_date = DateUtil.getSomeDate(now_date, -28); // 从开始时间开始去查询数据,

                healthDiseaseUtil = new HealthDiseaseUtil(0, App.getUserCreateItemDate());
                gson = new Gson();
                try {
                    // The latest values go in first, then the 28-day history for exactly the
                    // parameters getHistoryParams asks for. Only then is getBasisFileReport built
                    // from both.
                    healthDiseaseUtil.setItemValuesLatest(oldDao.getStrValuesAllCache()); // 生成所有项目的最新数据
                    // 从数据库中查询28天之内的数据进行计算
                    healthDiseaseUtil.setItemValueHistory(oldDao.getHistoryBeanBetweenTime(DateUtil.format5(start_date),
                            DateUtil.format5(now_date), healthDiseaseUtil.getHistoryParams()));
                    // 根据计算的结果给加要显示的内容进行设置
                    healthStatusBean = healthDiseaseUtil.getBasisFileReport();
                } catch (SQLException e) {
                    // On SQLException the report stays null, so diseaseList is never set and no
                    // message is sent.
                    e.printStackTrace();
                }
                if (healthStatusBean != null){
                    diseaseList = healthStatusBean.getDiseaseEntityList();
                }
                if ((diseaseList != null) && (diseaseList.size() != 0)){
                    // obtainMessage returns a Message already targeted at this handler; what 0
                    // selects setData.
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    private String title = "";
    /**
     * Created during field initialization on the thread that constructs the activity, so it
     * dispatches on that thread's looper, where setData may touch views.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    setData();
                    break;
            }
        }
    };

    /**
     * For each report disease, finds the matching entry in diseaseNames, appends it to the
     * headline text and sizes the bar at the same index.
     */
    private void setData(){
        String strs = "";

        if ((diseaseList != null) && (diseaseList.size() != 0)){
            for (int j = 0; j < diseaseList.size(); j++){
                HealthStatusBean.DiseaseEntity disease = diseaseList.get(j);
                for (int i = 0; i < diseaseNames.length; i++){
                    // Report names carry the suffix "风险"; an entry with any other name is ignored.
                    if (disease.getName().equals(diseaseNames[i] + "风险")){
                        strs = strs + diseaseNames[i] + "、";
                        int max = mPbBfLq[i].getMax();
                        int pro = 0;
                        String level = "";
                        if ((disease.getLevels() != null) && (disease.getLevels().length != 0)){
                            if (disease.getNowLevel() > 0){
                                // Example: bar max 100 and nowLevel 2 of 4 levels gives 100*2/4 =
                                // 50. nowLevel 4 of 4 gives 100, which is lowered to 98, so the
                                // bar is never shown full. Integer division rounds down.
                                pro = max * disease.getNowLevel() / disease.getLevels().length;
                                if (pro >= 100){
                                    pro = 98;
                                }
                                level = disease.getLevels()[disease.getNowLevel() - 1];
                            }
                        }
                        // A disease with no levels or with nowLevel 0 gets progress 0, so its bar
                        // is hidden.
                        if (pro > 0){
                            mPbBfLq[i].setVisibility(View.VISIBLE);
                            mPbBfLq[i].setProgress(pro);
                        }else{
                            mPbBfLq[i].setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(strs)) {
            // Drops the trailing "、" separator, e.g. "冠心病、糖尿病足、" becomes "冠心病、糖尿病足".
            strs = strs.substring(0, strs.length() - 1);
            // The matched names are wrapped in a red font tag, which Html.fromHtml turns into
            // styled text.
            title = "根据您的以上建档信息，管家高度怀疑您<font color='#FF0000'>" + strs + "</font>患病风险很高。";
            mTvLastQuestionTitle.setVisibility(View.VISIBLE);
            mTvLastQuestionTitle.setText(Html.fromHtml(title));
        } else {
            mTvLastQuestionTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 保存数据
     */
    private boolean saveData() {
        // Returns false only when nothing is ticked or when an item write throws.
        boolean value = false;
        boolean isChecked = false;

        // The loop includes index 8, so ticking only "none" passes this check.
        for (int i = 0; i < mCbBfLqDisease.length; i++) {
            if (mCbBfLqDisease[i].isChecked()) {
                isChecked = true;
                break;
            }
        }

        if (!isChecked) {
            ToastUtil.showToastShort("请勾选已确诊的疾病？");
            return false;
        }

        value = true;

        valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
        itemDao = DaoManager.getDao(ArchiveItemDao.class, this);

        // Stops before index 8, so "none" adds nothing to the map. Unticked diseases get no entry,
        // and entries already in the incoming map for them are kept.
        for (int i = 0; i < mCbBfLqDisease.length - 1; i++) { // 勾选的疾病
            if (mCbBfLqDisease[i].isChecked()) {
                allDataMap.put(diseaseCodes[i], "Y");
            }
        }

        // With nothing to write, e.g. only "none" ticked and no incoming answers, the save still
        // counts as success.
        if (allDataMap == null || allDataMap.size() == 0) {
            return value;
        }

        // Keys are copied to a list so they can be walked by index. Each entry becomes one archive
        // value stamped with the current time and linked to the item looked up by its code.
        List<String> keyList = new ArrayList<>(allDataMap.keySet());
        for (int i = 0; i < allDataMap.size(); i++) {
            String disCode = keyList.get(i);
            CustArchiveValueOld archiveValueOld2 = new CustArchiveValueOld();
            try {
                archiveValueOld2.setMeasureDate(new Date());
                archiveValueOld2.setModiDate(new Date());
                archiveValueOld2.setArchiveItem(itemDao.queryByCode(disCode));
                archiveValueOld2.setValue(allDataMap.get(disCode));

                if (archiveValueOld2 != null) {
                    valueOldDao.saveORUpdate(archiveValueOld2);
                    value = true;
                }
            } catch (SQLException e) {
                // The first failure returns false at once; entries saved before it stay saved, and
                // later ones are skipped.
                e.printStackTrace();
                return false;
            }
        }
        return value;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_bf_lq_disease8://无以上疾病，取消其他勾选
                // Clears boxes 0-7; box 8 keeps whatever state the click just gave it.
                for (int i = 0; i < mCbBfLqDisease.length - 1; i++) {
                    mCbBfLqDisease[i].setChecked(false);
                }
                break;
            case R.id.btn_bf_last_que_commit://提交
                // saveData also assigns itemDao and valueOldDao, which the completion record below
                // depends on.
                if (saveData()) {
                    CustArchiveValueOld archiveValueOld = new CustArchiveValueOld();
                    try {
                        archiveValueOld.setMeasureDate(new Date());
                        archiveValueOld.setModiDate(new Date());
                        // Stores today's date, formatted by format5, under item AI-00001337. A
                        // failure here is only logged, and navigation still goes ahead.
                        archiveValueOld.setArchiveItem(itemDao.queryByCode("AI-00001337"));
                        String dateStr = DateUtil.format5(new Date());
                        archiveValueOld.setValue(dateStr);
                        if (archiveValueOld != null) {
                            valueOldDao.saveORUpdate(archiveValueOld);
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    // The cache rebuild that follows has to happen before BasisFileReportActivity
                    // starts, because its initData reads getStrValuesAllCache.
                    SyncBaseDataUtil.sendSynMsg(7);//建档结束同步数据

                    //增加报告页面 缓存。
                    DaoManager.getDao(CustArchiveValueOldDao.class, this).initCache();

                    Intent intent = new Intent(this, BasisFileReportActivity.class);
                    startActivity(intent);
                    // finish takes this page off the back stack, so going back from the report
                    // does not return here.
                    finish();
                } else {
                    ToastUtil.showToastShort("数据保存失败！");
                }
                break;
        }
    }

}
