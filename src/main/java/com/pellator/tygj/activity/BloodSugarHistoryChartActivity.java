/*
 * Shows one month of archived values for a fixed set of item codes in a list. On create it builds
 * the views, then a background thread queries the current month and hands the resulting map to
 * HistoryBSAdapter on the UI thread. Tapping the month selector builds a year-month picker limited
 * to the range from one year before the user's creation date up to now. Choosing a month updates
 * the header label and repeats the same background query for that month. Both load paths write the
 * shared historyData field and pass the adapter the date of the month being shown.
 */
package com.pellator.tygj.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.HistoryBSAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BloodSugarHistoryChartActivity extends AutoLayoutActivity implements View.OnClickListener {

    private TextView tv_calendarDay;

    private ListView listView_historyBS;

    private HistoryBSAdapter adapter;

    /**
     * Map returned by the DAO for the month being shown; it is written on a worker thread and then
     * read inside the runnable posted back to the UI thread.
     */
    private HashMap<String,List<CustArchiveValueOld>> historyData;

    /**
     * Rebuilt on every tap of the selector and kept in a field so the custom finish button's
     * listener can reach the picker it belongs to.
     */
    private TimePickerView pvTime;

    private RelativeLayout rl_selectCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_sugar_history_chart_vertical);
        initView();
        // initView must run first because the load callback uses the adapter that initView creates
        // and attaches.
        initData();
    }

    @Override
    protected void setStatusBarColor() {
        //将状态栏文字颜色改为深色
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        // White status bar background, matching the dark text mode set on the line above.
        StatusBarUtil.setColor(this, 0xFFFFFFFF, 0);
    }

    private void initView(){
        listView_historyBS = (ListView) findViewById(R.id.listView_historyBS);

        tv_calendarDay = (TextView) findViewById(R.id.tv_calendarDay);
        // The header starts at the current month in year.month form with a two-digit month; it
        // changes only when a month is picked.
        tv_calendarDay.setText(new SimpleDateFormat("yyyy.MM").format(new Date()));
        rl_selectCalendar = (RelativeLayout) findViewById(R.id.rl_selectCalendar);
        adapter = new HistoryBSAdapter(this);
        listView_historyBS.setAdapter(adapter);

        rl_selectCalendar.setOnClickListener(this);
    }

    private void initData(){

        // The DAO query is a database call, so it runs off the UI thread and only the adapter
        // update is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                historyData = getHistoryData(new Date());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setHistoryValueMap(historyData,new Date());
                    }
                });
            }
        }).start();

    }

    /**
     * Builds the first-to-last-day range of the month containing the given date and queries it for
     * the fixed code set. Returns null when the query throws SQLException, and that null is passed
     * to the adapter unchanged.
     */
    private HashMap<String,List<CustArchiveValueOld>> getHistoryData(Date date){
        HashMap<String,List<CustArchiveValueOld>> historyBeanMap = null;
        String[] stringArr = {
                "AI-00000079",
                "AI-00000083",
                "AI-00000084",
                "AI-00000080",
                "AI-00000081",
                "AI-00000082",
                "AI-00000085",
                "AI-00000359",
                "AI-00000402",
                "AI-00001421",
                "AI-00001422",
                "AI-00001423"};
        // The DAO receives the codes as a set, so each code appears once in the filter.
        Set<String> codeSet = new HashSet<>();
        Collections.addAll(codeSet,stringArr);
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        try {
            // 按月查询：从当月第一天到最后一天
            int MonthLastDay = DateUtil.getLastDayOfMonth(date);
            String yearMonthDay = DateUtil.format16(date);
            String mStartTime = yearMonthDay + "-01 00:00:00.000";
            String mEndTime = yearMonthDay + "-" + MonthLastDay + " 23:59:59.999";
            historyBeanMap = valueOldDao.getHistoryBeanBetweenTime(mStartTime, mEndTime, codeSet);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return historyBeanMap;
    }

    @Override
    public void onClick(View v) {
        // The month selector is the only view registered with this listener.
        switch (v.getId()){
            case R.id.rl_selectCalendar:
                showCalendarPopuwimdow();
                break;
        }
    }

    // 日历选择器
    private void showCalendarPopuwimdow() {
        // 起始时间：用户建档日期的一年前
        Calendar startDate = Calendar.getInstance();
        // The lower bound of the picker is the user's creation date moved back one year.
        Date afterDate = DateUtil.getDateAfterYears(App.getUserCreateItemDate(), -1);
        startDate.setTime(afterDate);
        // 结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());//当前时间
        // 时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(final Date date, View v) {//选中事件回调
                String myDate = new SimpleDateFormat("yyyy.MM").format(date) + "";
                tv_calendarDay.setText(myDate);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        historyData = getHistoryData(date);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setHistoryValueMap(historyData,date);
                            }
                        });
                    }
                }).start();
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout's finish view calls the picker's returnData and then
                        // dismisses it, so the choice is delivered before the picker closes.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentSize(48)
                .setBackgroundId(0x55333333) //设置外部遮罩颜色
                .setDecorView(null)
                .setBgColor(0xffeeeeee)
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .build();
        pvTime.show();
    }

}
