/*
 * Builds the archive report in one pass on the main thread. It feeds the latest cached archive
 * values and the last 28 days of history into HealthDiseaseUtil, then takes the disease,
 * indicator, behavior and principle lists from the resulting bean. Each non-empty list is bound to
 * its own list view through its own adapter. Three checkboxes switch the disease, indicator and
 * behavior adapters between two display modes and relabel themselves; the principle list has no
 * toggle. The commit button calls App.clearActivity and opens NewTaskTreeActivity.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemBfReportPrincipleAdapter;
import com.pellator.tygj.adapter.ItemHealthStatusBehaviorAdapter;
import com.pellator.tygj.adapter.ItemHealthStatusDiseaseAdapter;
import com.pellator.tygj.adapter.ItemHealthStatusIndicatorAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthDiseaseUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;
import com.pellator.tygj.view.MostHeightListView;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * 健康建档  建档生成报告
 */
public class BasisFileReportActivity extends AutoLayoutActivity implements CompoundButton.OnCheckedChangeListener {

    private HealthDiseaseUtil healthDiseaseUtil;
    private HealthStatusBean healthStatusBean;
    private Gson gson;

    /**
     * Source of both the cached latest values and the 28-day history used by the calculation.
     */
    private CustArchiveValueOldDao oldDao;


    private MostHeightListView lvBfReportDisease;
    private CheckBox cbBfReportDiseaseOpen;
    private MostHeightListView lvBfReportIndicator;
    private CheckBox cbBfReportIndicatorOpen;
    private MostHeightListView lvBfReportBehavior;
    private CheckBox cbBfReportBehaviorOpen;

    private MostHeightListView lvBfReportPrinciple;

    /**立即管理*/
    private TextView tvBfReportCommit;

    /**
     * Filled from healthStatusBean in initData. It stays null when the calculation throws or
     * yields no bean, and then its adapter is never created.
     */
    private List<HealthStatusBean.DiseaseEntity> diseaseList;
    private ItemHealthStatusDiseaseAdapter diseaseAdapter;

    private List<HealthStatusBean.DiseaseEntity> indicatorList;
    private ItemHealthStatusIndicatorAdapter indicatorAdapter;

    private List<HealthStatusBean.Behavior> behaviorList;
    private ItemHealthStatusBehaviorAdapter behaviorAdapter;

    /**
     * Shown without a toggle checkbox, unlike the other three lists.
     */
    private List<HealthStatusBean.BFPrinciple> bfPrincipleList;
    private ItemBfReportPrincipleAdapter principleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basis_file_report);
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
        lvBfReportDisease = (MostHeightListView) findViewById(R.id.lv_bf_report_disease);
        cbBfReportDiseaseOpen = (CheckBox) findViewById(R.id.cb_bf_report_disease_open);

        lvBfReportIndicator = (MostHeightListView) findViewById(R.id.lv_bf_report_indicator);
        cbBfReportIndicatorOpen = (CheckBox) findViewById(R.id.cb_bf_report_indicator_open);

        lvBfReportBehavior = (MostHeightListView) findViewById(R.id.lv_bf_report_behavior);
        cbBfReportBehaviorOpen = (CheckBox) findViewById(R.id.cb_bf_report_behavior_open);

        lvBfReportPrinciple = (MostHeightListView) findViewById(R.id.lv_bf_report_principle);

        tvBfReportCommit = (TextView) findViewById(R.id.tv_bf_report_commit);

        cbBfReportDiseaseOpen.setOnCheckedChangeListener(this);
        cbBfReportIndicatorOpen.setOnCheckedChangeListener(this);
        cbBfReportBehaviorOpen.setOnCheckedChangeListener(this);

        // App.clearActivity runs before the task page starts; this page and the previous one both
        // add themselves to App.arrayListActivity in onCreate.
        tvBfReportCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.clearActivity();
                Intent intent = new Intent(BasisFileReportActivity.this, NewTaskTreeActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Runs the database reads and scoring synchronously, unlike the previous page, which uses a
     * worker thread; onCreate waits for them to finish.
     */
    private void initData() {
        oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);

        Date now_date = new Date(); // 现在的日子
        // The history window is the 28 days up to now; both ends are formatted with format5 for
        // the query.
        Date start_date = DateUtil.getSomeDate(now_date, -28); // 从开始时间开始去查询数据,

        healthDiseaseUtil = new HealthDiseaseUtil(0, App.getUserCreateItemDate());
        gson = new Gson();
        try {
            // Same order as the previous page: latest values first, then history limited to
            // getHistoryParams, then the report built from both.
            healthDiseaseUtil.setItemValuesLatest(oldDao.getStrValuesAllCache()); // 生成所有项目的最新数据
            // 从数据库中查询28天之内的数据进行计算
            healthDiseaseUtil.setItemValueHistory(oldDao.getHistoryBeanBetweenTime(DateUtil.format5(start_date),
                    DateUtil.format5(now_date), healthDiseaseUtil.getHistoryParams()));
            // 根据计算的结果给加要显示的内容进行设置
            healthStatusBean = healthDiseaseUtil.getBasisFileReport();
        } catch (SQLException e) {
            // On SQLException healthStatusBean stays null and all four lists stay unset, so no
            // list view gets an adapter.
            e.printStackTrace();
        }

        if (healthStatusBean != null){
            diseaseList = healthStatusBean.getDiseaseEntityList();
            indicatorList = healthStatusBean.getIndicatorEntityList();
            behaviorList = healthStatusBean.getBehaviorList();
            bfPrincipleList = healthStatusBean.getBfPrincipleList();
        }

        // An empty or missing list leaves its list view without an adapter. Because of the null
        // check, each adapter is created at most once per activity.
        if ((diseaseList != null) && (diseaseList.size() != 0)) {
            if (diseaseAdapter == null) {
                diseaseAdapter = new ItemHealthStatusDiseaseAdapter(this, diseaseList);
            }
            lvBfReportDisease.setAdapter(diseaseAdapter);
        }

        if ((indicatorList != null) && (indicatorList.size() != 0)){
            if (indicatorAdapter == null){
                indicatorAdapter = new ItemHealthStatusIndicatorAdapter(this, indicatorList);
            }
            lvBfReportIndicator.setAdapter(indicatorAdapter);
        }

        if ((behaviorList != null) && (behaviorList.size() != 0)){
            if (behaviorAdapter == null){
                behaviorAdapter = new ItemHealthStatusBehaviorAdapter(this, behaviorList);
            }
            lvBfReportBehavior.setAdapter(behaviorAdapter);
        }

        if ((bfPrincipleList != null) && (bfPrincipleList.size() != 0)){
            if (principleAdapter == null){
                principleAdapter = new ItemBfReportPrincipleAdapter(this, bfPrincipleList);
            }
            lvBfReportPrinciple.setAdapter(principleAdapter);
        }
    }

    /**
     * Each toggle passes its list back with 1 when checked (label "收起") and 0 when unchecked
     * (label "展开"). If the section had no data, its adapter is null and only the label changes.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.cb_bf_report_disease_open://疾病收起/展开
                if (isChecked) {
                    if (diseaseAdapter != null){
                        diseaseAdapter.setObjects(diseaseList, 1);
                    }
                    cbBfReportDiseaseOpen.setText("收起");
                } else {
                    if (diseaseAdapter != null){
                        diseaseAdapter.setObjects(diseaseList, 0);
                    }
                    cbBfReportDiseaseOpen.setText("展开");
                }
                break;
            case R.id.cb_bf_report_indicator_open://生理指标收起/展开
                if (isChecked) {
                    if (indicatorAdapter != null){
                        indicatorAdapter.setObjects(indicatorList, 1);
                    }
                    cbBfReportIndicatorOpen.setText("收起");
                } else {
                    if (indicatorAdapter != null){
                        indicatorAdapter.setObjects(indicatorList, 0);
                    }
                    cbBfReportIndicatorOpen.setText("展开");
                }
                break;
            case R.id.cb_bf_report_behavior_open://生活行为收起/展开
                if (isChecked) {
                    if (behaviorAdapter != null){
                        behaviorAdapter.setObjects(behaviorList, 1);
                    }
                    cbBfReportBehaviorOpen.setText("收起");
                } else {
                    if (behaviorAdapter != null){
                        behaviorAdapter.setObjects(behaviorList, 0);
                    }
                    cbBfReportBehaviorOpen.setText("展开");
                }
                break;
        }
    }




}
