/*
 * Fills four HistogramView charts for blood lipids, giving each the normal range from its
 * indicator standard. initViews binds the four view fields first. initDatas then builds a list of
 * four dated values and fetches each standard through StandardManagerUtil. Only hv_danguchun
 * receives the value list; each of the other three views is given a standard alone.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.HDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.LDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TGIndicatorStandard;
import com.pellator.tygj.view.HistogramView;

import java.util.ArrayList;
import java.util.List;

/**
 * 血脂图表统计
 */
public class FloodFatActivity extends AutoLayoutActivity {
    /**
     * Holds the values shown in hv_danguchun. Each entry pairs a value with a date parsed by
     * DateUtil.parse.
     */
    private List<HistogramView.Data> dataList;
    private HistogramView hv_danguchun;
    private HistogramView hv_ganyousanzhi;
    private HistogramView hv_dimiduzhidanbai;
    private HistogramView hv_gaomiduzhidanbai;

    @Override
    protected void setStatusBarColor() {
        // The base colouring runs first, then the status bar is set to the white colour resource.
        // onCreate later switches the status bar text to dark.
        super.setStatusBarColor();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white),0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flood_fat_chart);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        // The views must be bound before initDatas, which calls setters on all four fields.
        initViews();
        initDatas();
    }

    private void initDatas() {
        dataList = new ArrayList<>();
        //测试数据
        HistogramView.Data data = new HistogramView.Data();
        data.data_val = (float) 4.70;
        String date1 = "2017-01-08";
        data.data_time= DateUtil.parse(date1);
        dataList.add(data);

        HistogramView.Data data1 = new HistogramView.Data();
        data1.data_val = (float) 5.90;
        String date2 = "2017-04-08";
        data1.data_time= DateUtil.parse(date2);
        //数据绑定
        dataList.add(data1);

        HistogramView.Data data2 = new HistogramView.Data();
        data2.data_val = (float) 7.90;
        String date3 = "2017-07-08";
        data2.data_time= DateUtil.parse(date3);
        //数据绑定
        dataList.add(data2);

        HistogramView.Data data3 = new HistogramView.Data();
        data3.data_val = (float) 5.90;
        String date4 = "2017-12-08";
        data3.data_time= DateUtil.parse(date4);
        //数据绑定
        dataList.add(data3);
      // Each standard is fetched by its class, and its normal-range string is passed to one chart.
      // The same pattern repeats below for the other three charts.
      TCIndicatorStandard tCIndicatorStandard=  StandardManagerUtil.getStandard(TCIndicatorStandard.class);
        String tc_standard=tCIndicatorStandard.getNormalStand();
        //提交标准到视图
        hv_danguchun.setStandard(tc_standard);
        //提交数据到视图
        hv_danguchun.setDataList(dataList);


        //甘油三酯标准
        TGIndicatorStandard tGIndicatorStandard=  StandardManagerUtil.getStandard(TGIndicatorStandard.class);
        String tg_standard=tGIndicatorStandard.getNormalStand();
        hv_ganyousanzhi.setStandard(tg_standard);

   // hv_dimiduzhidanbai takes the range from LDL_CIndicatorStandard and hv_gaomiduzhidanbai the
   // range from HDL_CIndicatorStandard; neither view is given a data list.
   LDL_CIndicatorStandard ldl_indicator_standard=    StandardManagerUtil.getStandard(LDL_CIndicatorStandard.class);
        String ldl_standard=ldl_indicator_standard.getNormalStand();
        hv_dimiduzhidanbai.setStandard(ldl_standard);


     HDL_CIndicatorStandard hdl_cindicatorStandard=   StandardManagerUtil.getStandard(HDL_CIndicatorStandard.class);
        String hdl_standard=hdl_cindicatorStandard.getNormalStand();
        hv_gaomiduzhidanbai.setStandard(hdl_standard);


    }

    /**
     * 初始化视图
     */
    private void initViews() {
        hv_danguchun = (HistogramView) findViewById(R.id.hv_danguchun);
        hv_ganyousanzhi = (HistogramView) findViewById(R.id.hv_ganyousanzhi);
        hv_dimiduzhidanbai = (HistogramView) findViewById(R.id.hv_dimiduzhidanbai);
        hv_gaomiduzhidanbai = (HistogramView) findViewById(R.id.hv_gaomiduzhidanbai);
    }
}
