/*
 * Shows blood glucose readings for a 30-day span in a month trend chart. onCreateView stores the
 * context, wires the view and selects the trend tab, then loads fasting and post-meal standards
 * into the chart and queries the last 30 days. Tapping the calendar opens a date picker; the
 * chosen day becomes the new start, the end is 30 days later, and the chart is reloaded. Both the
 * initial load and the picker go through getHistoryData, which turns the displayed dates into
 * full-day bounds and queries a fixed set of nine item codes.
 */
package com.pellator.tygj.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;
import com.pellator.tygj.view.sugarview.MonthTrendChartView;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BSMonthFragment extends Fragment implements View.OnClickListener {

    private TextView tv_monthDateTxt;
    private RelativeLayout rl_calendar;
    private TimePickerView pvTime;
    private Context context;

    private TextView tv_trendChart, tv_compare;

    private MonthTrendChartView monthTrendChartView;

    private PBGIndicatorStandard standard2;
    private FBGIndicatorStandard standard1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bsmonth, container, false);
        // Must be set before initView, because performClick there runs onClick, which reads
        // context for the blue text colour.
        context=getActivity();
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        standard1 = StandardManagerUtil.getStandard(FBGIndicatorStandard.class);
        standard2 = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
        monthTrendChartView.setStandard(standard1,standard2);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The start is 30 days before today; since the query spans from the start of the first day
        // to the end of the last, 31 calendar days are covered.
        calendar.add(Calendar.DAY_OF_YEAR,-30);
        String startTime = DateUtil.format13(calendar.getTime());
        String endTime = DateUtil.format13(new Date());
        // The label shows the format13 text as produced; getHistoryData reworks it before
        // querying.
        tv_monthDateTxt.setText(startTime+"~"+endTime);

        // Null when the query throws; the result is passed to the chart unchanged.
        HashMap<String,List<CustArchiveValueOld>> monthBeanMap=getHistoryData(startTime, endTime);

        monthTrendChartView.setMonthBeanMap(monthBeanMap);

    }

    private void initView(View view) {
        tv_monthDateTxt = (TextView) view.findViewById(R.id.tv_monthDateTxt);
        rl_calendar = (RelativeLayout) view.findViewById(R.id.rl_calendar);
        tv_trendChart = (TextView) view.findViewById(R.id.tv_trendChart);
        tv_compare = (TextView) view.findViewById(R.id.tv_compare);

        monthTrendChartView = (MonthTrendChartView) view.findViewById(R.id.monthTrendChartView);

        tv_compare.setOnClickListener(this);
        tv_trendChart.setOnClickListener(this);
        rl_calendar.setOnClickListener(this);

        // 默认采用趋势图模式.
        tv_trendChart.performClick();
    }

    @Override
    public void onClick(View v) {
        // Each tab case sets the chosen label white on a selected shape and the other blue on a
        // normal shape; the calendar case opens the picker.
        switch (v.getId()) {
            case R.id.rl_calendar:
                showCalendarPopuwimdow();
                break;
            case R.id.tv_trendChart:
                tv_trendChart.setBackgroundResource(R.drawable.shape_sugar_chart_select_left);
                tv_compare.setBackgroundResource(R.drawable.shape_sugar_chart_normal_right);
                tv_trendChart.setTextColor(Color.WHITE);
                tv_compare.setTextColor(context.getResources().getColor(R.color.textColor_blue));
                break;
            case R.id.tv_compare:
                tv_compare.setBackgroundResource(R.drawable.shape_sugar_chart_select_right);
                tv_trendChart.setBackgroundResource(R.drawable.shape_sugar_chart_normal_left);
                tv_compare.setTextColor(Color.WHITE);
                tv_trendChart.setTextColor(context.getResources().getColor(R.color.textColor_blue));
                break;
        }
    }


    private void showCalendarPopuwimdow() {
        Calendar startDate = Calendar.getInstance();
        Date userCreateItemDate = App.getUserCreateItemDate();
        // Selectable starts run from one year before the user's item creation date up to today,
        // and the wheels open on today.
        Date date1 = DateUtil.getDateAfterYears(userCreateItemDate, -1);
        startDate.setTime(date1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());

        // Only the year, month and day wheels are shown, matching the three labels set below.
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The picked day is the start and the end is 30 days later: picking the 10th of a
                // 31-day month gives an end on the 9th of the next month. The end can pass today
                // because only the start is limited by the picker.
                calendar.add(Calendar.DAY_OF_YEAR, 30);
                String startTime1 = DateUtil.format13(date);
                String endTime1 = DateUtil.format13(calendar.getTime());
                tv_monthDateTxt.setText(startTime1+"~"+endTime1);


                HashMap<String,List<CustArchiveValueOld>> monthBeanMap=getHistoryData(startTime1, endTime1);
                monthTrendChartView.setMonthBeanMap(monthBeanMap);

            }

        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                //自定义布局中的控件初始化及事件处理
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                            // returnData fires onTimeSelect with the wheel's current date, so the
                            // chart reloads before the picker closes.
                            pvTime.returnData();
                            pvTime.dismiss();


                    }
                });
            }
        })
                .setType(type)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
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

    /**
     * 查询血糖数据
     */
    private HashMap<String,List<CustArchiveValueOld>> getHistoryData(String startDate,String endDate) {
        // The query is limited to these nine item codes; the comments name the last three.
        String[] item_codes2 = {
                //历史血糖
                "AI-00000079",
                "AI-00000083",
                "AI-00000084",
                "AI-00000080",
                "AI-00000081",
                "AI-00000082",
                "AI-00001421",//空腹血糖
                "AI-00001422",//午餐后血糖
                "AI-00001423", //晚餐后血糖
        };
        Set<String> strings = new HashSet<>();
        // A set is built because the DAO takes the codes as a Set.
        Collections.addAll(strings, item_codes2);
        // Uses the application context, not the fragment's context field.
        CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        HashMap<String, List<CustArchiveValueOld>> historyBeanBetweenTime = null;
        try {
            // Every dot becomes a dash, then the start gets 00:00:00.000 and the end 23:59:59.999
            // appended, so both end days are included in full.
            startDate=startDate.replace(".", "-");
            endDate=endDate.replace(".","-");

            historyBeanBetweenTime = dao.getHistoryBeanBetweenTime(startDate + " 00:00:00.000", endDate + " 23:59:59.999", strings);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Returns null when the query throws, after the stack trace is printed.
        return historyBeanBetweenTime;
    }
}
