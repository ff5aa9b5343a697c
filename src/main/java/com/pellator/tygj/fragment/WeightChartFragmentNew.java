/*
 * Shows one calendar month of weight-related readings on a line chart, starting with the current
 * month and switching months through a year-and-month picker. Every redraw goes through
 * refreshBrokenLineView. It labels the month and works out the month's day count. Then, on a
 * background thread, it calls getBPData, which turns the "yyyy年M月" string back into a
 * first-to-last-day date range and queries the archive DAO for four item codes. The resulting map
 * goes to the chart and the month label on the UI thread, and the DAO must be fetched before the
 * first refresh.
 */
package com.pellator.tygj.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.MyYView;
import com.pellator.tygj.view.WeightChartView;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WeightChartFragmentNew extends Fragment {
    private WeightChartView weightChartView;

    private TimePickerView pvTime;
    private CustArchiveValueOldDao valueOldDao;

    //折线图的Y坐标
    private MyYView weightLineYView;
    private Calendar cal;
    /**
     * Result of the latest query, written on the worker thread inside getBPData and then read on
     * the UI thread; when a query throws an SQLException it keeps the previous month's map.
     */
    private HashMap<String,List<MyValueOldBean>> valueDateMap;

    private TextView tv_monthDateTxt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetched before the first refresh because getBPData returns null when the DAO is missing,
        // which would leave the chart without data.
        valueOldDao= DaoManager.getDao(CustArchiveValueOldDao.class,getActivity());
        View view = inflater.inflate(R.layout.fragment_weight_chart_new, container, false);
        initView(view);

        // Opens on the current month; initView must already have run so the label and chart views
        // exist.
        refreshBrokenLineView(new Date());

        return view;
    }

    private void showCalendarPopuwimdow(){
        Calendar startDate = Calendar.getInstance();
        // The earliest selectable month is one year before the date from App.getUserCreateItemDate
        // and the latest is today, so months outside that window cannot be chosen.
        Date dateAfterYear = DateUtil.getDateAfterYears(App.getUserCreateItemDate(),-1);
        startDate.setTime(dateAfterYear);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());

        //时间选择器
        pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                refreshBrokenLineView(date);
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the wheels' current year and month to the
                        // OnTimeSelectListener above, which redraws the chart; dismiss then closes
                        // the picker.
                        pvTime.returnData();
                        pvTime.dismiss();
                    }
                });
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})//只显示年月
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(-0xbbbbbc)
                .setContentSize(48)
                .setBackgroundId(0x55333333)
                .setDecorView(null)
                .setBgColor(0xffeeeeee)
                .setRangDate(startDate,endDate)
                .setDate(endDate)
                .build();

        pvTime.show();
    }

    //刷新体重折线图
    private void refreshBrokenLineView(Date date){
        //要把日期显示出来
        String datestr = DateUtil.format16(date);
        tv_monthDateTxt.setText(datestr.replace("-","."));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Day 1, plus one month, minus one day lands on the last day of the chosen month: a date
        // in February 2024 goes to 1 Feb, then 1 Mar, then 29 Feb, so days is 29.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH,1);
        calendar.add(Calendar.DATE,-1);
        final int days = calendar.get(Calendar.DAY_OF_MONTH);
        final int month =  calendar.get(Calendar.MONTH);
        final int year=calendar.get(Calendar.YEAR);
        // Built as, for example, "2024年2月" because getBPData parses exactly this shape back into
        // numbers; Calendar months are zero-based, hence the +1.
        final String yearMonth  =year+"年"+(month+1)+"月";

        // The database read runs off the main thread; month and days are final locals so the inner
        // runnables can read them.
        new Thread(new Runnable() {
            @Override
            public void run() {

                valueDateMap=getBPData(yearMonth);
                android.app.Activity activity = getActivity();
                // The fragment may have been detached while the query ran; with no activity there
                // is no UI thread to post to, so the result is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        weightLineYView.setMonth((month+1)+"月");
                        weightChartView.setweightValue(valueDateMap,days);

                    }
                });
            }
        }).start();

    }

    private void initView(View view){
        weightLineYView = (MyYView) view.findViewById(R.id.weightLineYView);
        tv_monthDateTxt =(TextView)view.findViewById(R.id.tv_monthDateTxt);
        weightChartView= (WeightChartView) view.findViewById(R.id.weightChartView);
        weightChartView.setBMIStandardUtil();
        //背景的日历
        RelativeLayout rl_calendar =(RelativeLayout)view.findViewById(R.id.rl_calendar);
        // Each tap builds and shows a new picker through showCalendarPopuwimdow.
        rl_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarPopuwimdow();
            }
        });
    }

    /**
     * 获取日期数据
     * @param dateStr yyyy年M月
     */
    private HashMap<String,List<MyValueOldBean>> getBPData(String dateStr){
        if (TextUtils.isEmpty(dateStr)){
            return null;
        }else {
            // For "2024年2月" the split gives yearStr "2024" and, after cutting at 月, monthStr "2".
            String yearStr = dateStr.split("年")[0];
            String monthStr = dateStr.split("年")[1];
            monthStr = monthStr.split("月")[0];

            cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, Integer.parseInt(yearStr));
            cal.set(Calendar.MONTH, Integer.parseInt(monthStr) - 1);
            int dayofMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

            int monthInt = Integer.parseInt(monthStr);
            String startTime;
            String endTime;

            // The month is zero-padded so the range reads "2024-02-01" to "2024-02-" plus the day
            // count from getActualMaximum; the day never needs padding because every month has at
            // least 28 days.
            monthStr = "" + monthInt;
            if (monthInt <10) {
                monthStr = "0" + monthInt;
            }

            startTime = yearStr + "-" + monthStr + "-" + "01";
            endTime = yearStr + "-" + monthStr + "-" + dayofMonth;

            // Values for all four codes are read in one ranged query and come back as lists
            // grouped under string keys.
            String itemCodes[] = {
                    "AI-00000036",
                    "AI-00000037",
                    "AI-00000330",
                    "AI-00000268"};

            try {
                if (valueOldDao!=null) {
                    valueDateMap = valueOldDao.getValueBetweenTime(
                            startTime, endTime,itemCodes );
                }else{
                    return null;
                }
            } catch (SQLException e) {
                // After a failed query the method falls through and returns the field's previous
                // value rather than null.
                e.printStackTrace();
            }
        }
        return valueDateMap;
    }



}
