/*
 * Fragment that shows one month of stored values for item code AI-00000268 in a chart, with a
 * spinner of the twelve months of the current year. onCreateView builds the month labels first,
 * then the views and spinner, so the adapter has its items. Selecting a month queries the DAO for
 * that month's date range on a new thread. The result is kept in valueDateMap and handed to the
 * chart on the UI thread. The shared calendar, set to now in getValue, is reused on each selection
 * to count the selected month's days.
 */
package com.pellator.tygj.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.SpinnerAdapter;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.MyYView;
import com.pellator.tygj.view.WaistlineChartView;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WaistlineChartFragment extends Fragment {

    private Spinner spinner;
    private WaistlineChartView waistlineChartView;
    private MyYView weightLineYView;
    private String[] itemsValue;
    private int[] weightValue;
    private Calendar calendar;
    private CustArchiveValueOldDao valueOldDao;
    private HashMap<String, List<MyValueOldBean>> valueDateMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, getActivity());
        View view = inflater.inflate(R.layout.fragment_waistline_chart, container, false);
        // Must run before initView, because initSpinnerAdapter reads itemsValue and onItemSelected
        // later mutates calendar.
        getValue();
        initView(view);
        return view;
    }

    private void initView(View view) {
        spinner = (Spinner) view.findViewById(R.id.spinner_waistline);
        weightLineYView = (MyYView) view.findViewById(R.id.weightLineYView);
        waistlineChartView = (WaistlineChartView) view.findViewById(R.id.waistlineChartView);
        waistlineChartView.setStandUtil();
        initSpinnerAdapter();
    }

    private void initSpinnerAdapter() {
        final SpinnerAdapter adapter = new SpinnerAdapter(getActivity(), itemsValue);
        Date currentTime = new Date();
        final String currentYearMonth = DateUtil.format19(currentTime);
        int position = 0;
        int month;
        String monthStr;
        for (int i = 0; i < itemsValue.length; i++) {
            // Labels look like "Y年3月": splitting on 年 and then 月 leaves the bare month number,
            // here 3.
            month = Integer.parseInt(itemsValue[i].split("年")[1].split("月")[0]);

            if (month < 10) {
                monthStr = 0 + "" + month;
            } else {
                monthStr = month + "";
            }
            // The label is rebuilt with a two-digit month, so "Y年3月" becomes "Y年03月", before it is
            // compared with the formatted current date; if nothing matches, position stays 0 and
            // January is selected.
            String time = itemsValue[i].split("年")[0] + "年" + monthStr + "月";
            if (time.equals(currentYearMonth))
                position = i;
        }

        spinner.setAdapter(adapter);
        // The selection listener attached below is the only place in this fragment that loads
        // data, so this initial selection is what fills the chart.
        spinner.setSelection(position);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {

                // The database query runs off the UI thread; only the view updates are posted back
                // through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        valueDateMap = getBPData(itemsValue[position]);
                        final Activity activity = getActivity();
                        // If the fragment was detached while the query ran, getActivity returns
                        // null and the result is dropped.
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Spinner positions 0 to 11 map directly to Calendar.MONTH values,
                                // because the labels are the months of the calendar's own year.
                                calendar.set(Calendar.MONTH, position);
                                calendar.set(Calendar.DAY_OF_MONTH, 1);
                                calendar.add(Calendar.MONTH, 1);
                                // Going to day 1, forward one month and back one day lands on the
                                // month's last day, so DAY_OF_MONTH is its length; for position 1
                                // (February) that gives 28, or 29 in a leap year.
                                calendar.add(Calendar.DAY_OF_MONTH, -1);
                                int dayCount = calendar.get(Calendar.DAY_OF_MONTH);
                                final int month = calendar.get(Calendar.MONTH);
                                weightLineYView.setMonth((month + 1) + "月");
                                waistlineChartView.setweightValue(valueDateMap, dayCount);
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Parses a "Y年M月" label into a yyyy-MM-01 to yyyy-MM-last-day range and queries the DAO. It
     * returns null for an empty label or a missing DAO; on SQLException it returns whatever
     * valueDateMap already held.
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
        // The day is pinned to 1 before the month is set, so the date can't roll into the next
        // month when today's day is larger than the target month's length; without it,
        // getActualMaximum could report the wrong month.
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
        // maxDay is always at least 28, so the end day is already two digits; for month 3 the
        // range is "Y-03-01" to "Y-03-31".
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

    private void getWeightValue(int days) {
        weightValue = new int[days];
        for (int i = 0; i < weightValue.length; i++) {
            weightValue[i] = (int) (70 * Math.random() + 20);
        }
    }

    /**
     * Fills itemsValue with "Y年1月" to "Y年12月" for the current year, with unpadded months, and
     * leaves calendar set to the current time.
     */
    public void getValue() {
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.get(Calendar.MONTH);

        int size = 12;
        itemsValue = new String[size];
        for (int i = 0; i < size; i++) {
            itemsValue[i] = year + "年" + (i + 1) + "月";
        }
    }

}
