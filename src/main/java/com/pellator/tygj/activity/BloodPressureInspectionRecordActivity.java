/*
 * Shows the stored blood pressure records for one month, picked from a spinner that lists the
 * twelve months of the current year. onCreate gets the two DAOs, builds the list adapter, fills
 * the month labels and then sets up the spinner. Choosing a month starts a worker thread. That
 * thread has getBPData query values for two item codes between the first day and the last second
 * of that month, and stores the map in valueDateMap. It then passes the map to the adapter on the
 * UI thread.
 */
package com.pellator.tygj.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.BPInspectRecordAdapter;
import com.pellator.tygj.adapter.SpinnerAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 血压检查记录
 */
public class BloodPressureInspectionRecordActivity extends AutoLayoutActivity {

    private TitleBar titleBar;
    private Spinner spinner;
    private ListView lv_bloodpressure_history; // 历史测量数据展示
    private BPInspectRecordAdapter adapter;
    private Calendar calendar;
    private String[] itemsValue;
    private CustArchiveValueOldDao valueOldDao;

    /**
     * Written by worker threads started from the spinner listener and read on the UI thread when
     * it is handed to the adapter. It is a shared field, so a failed query returns whatever an
     * earlier month left here.
     */
    private HashMap<String, List<MyValueOldBean>> valueDateMap; // 相关项的数据集合,key是测量日期时间
    private ArchiveItemDao itemDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bloodpressure_record);
        valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
                this);
        itemDao = DaoManager.getDao(ArchiveItemDao.class, this);
        adapter = new BPInspectRecordAdapter(BloodPressureInspectionRecordActivity.this);
        // Must run before initView, because initSpinner builds its adapter from itemsValue. The
        // list adapter is attached only after initView has found the ListView.
        getValue();
        initView();
        lv_bloodpressure_history.setAdapter(adapter);
    }

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    private void initView() {
        spinner = (Spinner) findViewById(R.id.spinner);
        lv_bloodpressure_history = (ListView) findViewById(R.id.lv_bloodpressure_history);

        initSpinner();
    }

    /*
     * 获取某个月的血压检查记录,key是时间
     */
    private HashMap<String, List<MyValueOldBean>> getBPData(String time) {
        if (TextUtils.isEmpty(time))
            return null;
        // The time is expected as year, "年", month, "月", with the month padded or not. For a label
        // ending in "4月", year is the leading digits and month is "4".
        String year = time.split("年")[0];
        String month = time.split("年")[1].split("月")[0];
        // 求出某月有多少天
        Calendar cal = Calendar.getInstance();
        // The day is set to 1 before the month changes. Otherwise a current day such as 31 would
        // roll a 30-day target month over into the next month.
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.YEAR, Integer.parseInt(year));
        cal.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        int maxDate = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        int _month = Integer.parseInt(month);
        // Pads the month to two digits (4 becomes "04") so the strings match the year-month-day
        // form the DAO query receives.
        if (_month < 10) {
            month = "0" + _month;
        } else
            month = "" + _month;
        String startTime = year + "-" + month + "-" + "01";
        // For month 4 this gives start "year-04-01" and end "year-04-30 23:59:59.000". The day is
        // left unpadded, but maxDate is always at least 28.
        String endTime = year + "-" + month + "-" + maxDate + " 23:59:59.000";
        String[] itemCodes = new String[] { "AI-00000382", "AI-00000383" };
        try {
            // With no DAO the method returns null, and the adapter receives null.
            if (valueOldDao == null) {
                return null;
            }
            valueDateMap = valueOldDao.getValueBetweenTime_KeyDateBP(startTime,
                    endTime, itemCodes);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return valueDateMap;
    }

    /**
     * 获取spinner的年月数据（一年12个月）
     */
    public void getValue() {
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH); // MONTH 月份是从0开始的，范围 0～11
        // Labels use the unpadded month, for example "4月". initSpinner pads a copy of each label
        // only to compare it with today.
        itemsValue = new String[12];
        for (int i = 0; i < 12; i++) {
            itemsValue[i] = year + "年" + (i + 1) + "月";
        }
    }

    /*
     * spinner初始化
     */
    private void initSpinner() {
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(
                BloodPressureInspectionRecordActivity.this, itemsValue);
        // Each padded label is compared with today's DateUtil.format19 text. If none matches,
        // position stays 0, the first month.
        String currentMonth = DateUtil.format19(new Date());
        int position = 0;
        String item;
        String month;
        for (int i = 0; i < itemsValue.length; i++) {
            item = itemsValue[i];
            month = item.split("年")[1].split("月")[0];
            int _month = Integer.parseInt(month);
            if (_month < 10) {
                month = "0" + _month;
            } else
                month = "" + _month;
            item = item.split("年")[0] + "年" + month + "月";
            if (item.equals(currentMonth)) {
                position = i;
            }
        }
        spinner.setAdapter(spinnerAdapter);
        // The selection is set before the listener. The spinner still reports its selected item to
        // the listener once laid out, and that report loads the first month's records.
        spinner.setSelection(position);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, final View view,
                                       final int position, final long id) {
                // The query runs off the main thread. Each selection starts its own thread, so
                // results reach the adapter in the order the threads finish.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        valueDateMap = getBPData(itemsValue[position]);
                        // The adapter feeds a ListView, so the map is handed over on the UI
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setValueDateMap(valueDateMap);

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

}
