/*
 * Fragment that charts one month of stored values for item code AI-00000268, with the month chosen
 * from a year-month picker instead of a spinner. onCreateView shows the current month straight
 * away. Tapping the calendar row opens a picker, and each choice goes through
 * refreshBrokenLineView. That method updates the header text, works out the month's day count,
 * queries the DAO on a new thread and posts the result to the chart on the UI thread. The query
 * helper is the same label-parsing range lookup as in WaistlineChartFragment.
 */
package com.pellator.tygj.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.pellator.tygj.view.WaistlineChartView;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WaistlineChartFragmentNew extends Fragment {

    private TextView tv_monthDateTxt;
    private WaistlineChartView waistlineChartView;
    private MyYView weightLineYView;
    private CustArchiveValueOldDao valueOldDao;
    private HashMap<String, List<MyValueOldBean>> valueDateMap;
    private TimePickerView pvTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, getActivity());
        View view = inflater.inflate(R.layout.fragment_waistline_chart_new, container, false);
        initView(view);
        // Runs after initView because it writes to tv_monthDateTxt and the chart views.
        refreshBrokenLineView(new Date());
        return view;
    }

    private void initView(View view) {
        tv_monthDateTxt = (TextView) view.findViewById(R.id.tv_monthDateTxt);
        weightLineYView = (MyYView) view.findViewById(R.id.weightLineYView);
        waistlineChartView = (WaistlineChartView) view.findViewById(R.id.waistlineChartView);

        waistlineChartView.setStandUtil();

        RelativeLayout rl_calendar = (RelativeLayout) view.findViewById(R.id.rl_calendar);
        rl_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarPopuwimdow();
            }
        });
    }

    /**
     * 日期的Popuwimdow
     */
    private void showCalendarPopuwimdow() {
        Calendar startDate = Calendar.getInstance();
        // The picker's lower bound is the date DateUtil.getDateAfterYears derives from the user's
        // create-item date with an offset of -1; the upper bound is now.
        final Date time = DateUtil.getDateAfterYears(App.getUserCreateItemDate(), -1);
        startDate.setTime(time);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());

        // A new picker is built on every tap and stored in pvTime, so the finish button's listener
        // always acts on the picker currently shown.
        pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                refreshBrokenLineView(date);
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(48)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own finish button; it commits the wheel
                        // selection with returnData and then closes the picker.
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
                .setBackgroundId(0x55333333)
                .setDecorView(null)
                .setBgColor(-1118482)
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .build();
        pvTime.show();
    }


    /**
     * Takes any date within the target month, shows its formatted month in the header with "-"
     * swapped for ".", and loads that month into the chart.
     */
    private void refreshBrokenLineView(Date date) {
        final String monthDate = DateUtil.format16(date);
        tv_monthDateTxt.setText(monthDate.replace("-", "."));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        // First of the month, forward one month, back one day gives the month's last day; for a
        // date in April, dayCount becomes 30.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        final int dayCount = calendar.get(Calendar.DAY_OF_MONTH);
        final int month = calendar.get(Calendar.MONTH);
        final int year = calendar.get(Calendar.YEAR);

        // Builds the "Y年M月" label with an unpadded month, the form getBPData splits on 年 and 月.
        final String yearMonth = year + "年" + (month + 1) + "月";

        new Thread(new Runnable() {
            @Override
            public void run() {
                valueDateMap = getBPData(yearMonth);
                FragmentActivity activity = getActivity();
                // The fragment may have been detached during the query; in that case the result is
                // discarded instead of touching views.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Calendar.MONTH is zero-based, so 1 is added for the label.
                        weightLineYView.setMonth((month + 1) + "月");
                        waistlineChartView.setweightValue(valueDateMap, dayCount);
                    }
                });
            }
        }).start();
    }

    /**
     * Returns null for an empty label or a missing DAO, and on SQLException returns the previous
     * valueDateMap unchanged.
     */
    private HashMap<String, List<MyValueOldBean>> getBPData(String itemsValue) {
        if (TextUtils.isEmpty(itemsValue))
            return null;
        String year = itemsValue.split("年")[0];
        String month = itemsValue.split("年")[1].split("月")[0];

        Calendar a = Calendar.getInstance();
        //设置年份
        a.set(Calendar.YEAR, Integer.parseInt(year));
        //设置月份
        a.set(Calendar.DAY_OF_MONTH, 1);
        a.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        //获得当月天数
        int maxDay = a.getActualMaximum(Calendar.DAY_OF_MONTH);

        int m = Integer.parseInt(month);
        String monthStr;
        if (m < 10) {
            monthStr = 0 + "" + m;
        } else {
            monthStr = m + "";
        }
        String startTime = year + "-" + monthStr + "-" + "01";
        // For month 2 in a non-leap year, the query range is "Y-02-01" to "Y-02-28"; m below 10 is
        // zero-padded so both ends keep a two-digit month.
        String endTime = year + "-" + monthStr + "-" + maxDay;
        String[] itemCode = {"AI-00000268"};
        try {
            if (valueOldDao == null) {
                return null;
            }
            valueDateMap = valueOldDao.getValueBetweenTime(startTime, endTime, itemCode);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return valueDateMap;
    }

}
