/*
 * Lists stored body-type measurement records, one month at a time, for the current year. onCreate
 * gets the DAOs, builds twelve month labels, sets the spinner to the current month and attaches
 * the list adapter. Choosing a month runs the query on a background thread: the label is turned
 * into start and end timestamps, and values for three item codes are fetched. The resulting map
 * goes to the adapter on the UI thread. valueDateMap is written on that background thread and
 * handed over through runOnUiThread.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.BTInspectRecordAdapter;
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

public class BodyTypeInspectionRecordActivity extends AutoLayoutActivity {

    private TitleBar titleBar;
    private Spinner spinner;
    private ListView lv_bodytype_history;
    private BTInspectRecordAdapter adapter;
    private ArchiveItemDao itemDao;
    private Calendar calendar;
    /**
     * Holds twelve labels of the form year + 年 + month + 月, with the month unpadded; the spinner,
     * its selection match and getBPData all parse this form.
     */
    private String[] itemsValue;
    private CustArchiveValueOldDao valueOldDao;
    private HashMap<String, List<MyValueOldBean>> valueDateMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bodytype_record);
        valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
        itemDao = DaoManager.getDao(ArchiveItemDao.class, this);
        adapter = new BTInspectRecordAdapter(this);
        // Must come before initView, because initSpinner reads itemsValue.
        getValue();
        initView();
        lv_bodytype_history.setAdapter(adapter);
    }

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this,-1,0);
    }

    private void initView() {
        spinner = (Spinner) findViewById(R.id.spinner);
        lv_bodytype_history = (ListView) findViewById(R.id.lv_bodytype_history);
        initSpinner();
    }

    private void initSpinner() {
        final SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this, itemsValue);
        String time = DateUtil.format19(new Date());// 当前年月
        int index = 0;
        // Each label is rebuilt with a two-digit month (month 3 becomes 03) to compare with the
        // current year-month string; if nothing matches, index stays 0, which is January.
        for (int i = 0; i < itemsValue.length; i++) {
            String s = itemsValue[i];
            String months = s.split("年")[1].split("月")[0];
            int month = Integer.parseInt(months);
            String timeY = "";
            if (month < 10) {
                timeY = "0" + month;
            } else {
                timeY = "" + month;
            }
            String timeSpinner = s.split("年")[0] + "年" + timeY + "月";
            if (timeSpinner.equals(time)) {
                index = i;
            }
        }
        spinner.setAdapter(spinnerAdapter);
        // A Spinner reports its initial selection to the listener once it is laid out, so the
        // current month's data loads without a tap.
        spinner.setSelection(index);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { // 设置监听器，选中月份后加载该月数据
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // The database query runs off the UI thread; only the adapter update is posted
                // back.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        valueDateMap = getBPData(itemsValue[position]);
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

    public void getValue() {
        calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);

        calendar.get(Calendar.MONTH);


        // Only the current year's months appear, starting with January.
        itemsValue = new String[12];

        for (int i = 0; i < 12; i++) {
            itemsValue[i] = "" + nowYear + "年" + (i + 1) + "月";
        }
    }




    private HashMap<String, List<MyValueOldBean>> getBPData( String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        // For example, a label for month 2 splits into the year text and "2"; a label missing 年 or
        // 月 throws here.
        String time1 = time.split("年")[0];
        String time2 = time.split("年")[1].split("月")[0];

        // A fresh local Calendar, not the field. Setting the day to 1 before MONTH matters: on the
        // 31st, switching to a 30-day month would otherwise roll forward.
        Calendar calendar = Calendar.getInstance();
        //设置年份
        calendar.set(Calendar.YEAR, Integer.parseInt(time1));
        // 先设为1号，避免换月时日期溢出
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        //设置月份  注意:1是代表2月份
        calendar.set(Calendar.MONTH, Integer.parseInt(time2) - 1);
        //获取某月最大天数
        int lastDay = calendar.getActualMaximum(Calendar.DATE);

        // The month is padded as in the spinner labels. lastDay is at least 28, so the day part
        // always has two digits; February in a non-leap year gives "…-02-01" to "…-02-28
        // 23:59:59.000".
        int timeI = Integer.parseInt(time2);
        String startTime = "";
        String endTime = "";
        String timeY = "";
        if (timeI < 10) {
            timeY = "0" + timeI;
        } else {
            timeY = "" + timeI;
        }
        startTime = time1 + "-" + timeY + "-01";
        endTime = time1 + "-" + timeY + "-" + lastDay + " 23:59:59.000";

        String []itemCodes={"AI-00000036","AI-00000037","AI-00000268"};
        try {
            // With no DAO the result is null, and the adapter then receives null.
            if(null == valueOldDao) {
                return null;
            }else {
                // Assigns the field as well as returning it.
                return valueDateMap = valueOldDao.getValueBetweenTime_KeyDate(startTime, endTime, itemCodes);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Reached only after a SQLException; returns whatever map the field already held, such as
        // the previously selected month's.
        return valueDateMap;
    }
}
