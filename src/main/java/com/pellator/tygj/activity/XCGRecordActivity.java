/*
 * Shows blood routine records grouped by year. A spinner lists years from the year before the
 * user's item creation date up to the current year, newest first. Each selection queries
 * CustArchiveValueOldDao on a worker thread for three fixed item codes within that calendar year.
 * The resulting date-keyed map is handed to XcgRecordAdapter for the list.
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
import com.pellator.tygj.adapter.SpinnerAdapter;
import com.pellator.tygj.adapter.XcgRecordAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 血常规记录界面
 */
public class XCGRecordActivity extends AutoLayoutActivity {
    private Spinner spinner;
    private ListView listView;
    private XcgRecordAdapter adapter;
    private String[] years;
    /**
     * Date-keyed records for the selected year; null when the query returned nothing usable.
     */
    private HashMap<String, List<MyValueOldBean>> valueDateMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xcg_record);
        initView();
    }

    private void initView() {
        spinner = (Spinner) findViewById(R.id.spinner);
        listView = (ListView) findViewById(R.id.listView_XCGRecord);
        adapter = new XcgRecordAdapter(this);
        listView.setAdapter(adapter);
        initSpinner();
    }

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    private void initSpinner() {
        // Starts one year before the creation date, so the list always includes at least that
        // earlier year.
        Date sDate = DateUtil.getDateAfterYears(App.getUserCreateItemDate(), -1);
        int startYear = Integer.parseInt(DateUtil.format17(sDate));
        int nowYear = Integer.parseInt(DateUtil.format17(new Date()));
        // One entry per year, newest first; e.g. current year Y and start year Y-2 give three
        // entries "Y年", "Y-1年", "Y-2年".
        years = new String[nowYear - startYear + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(nowYear - i) + "年";
        }
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this, years);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // The query runs off the main thread and the result reaches the adapter on the UI
                // thread. Quick successive selections start separate threads, and only the result
                // for the year still selected sets the list.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final HashMap<String, List<MyValueOldBean>> data = getBMDData(years[position]);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (spinner.getSelectedItemPosition() != position) {
                                    return;
                                }
                                valueDateMap = data;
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

    /**
     * Returns null for an empty label, a missing DAO or a SQLException (after printing its stack
     * trace), and the adapter then receives null.
     */
    private HashMap<String, List<MyValueOldBean>> getBMDData(String year) {
        if (!TextUtils.isEmpty(year)) {
            // Strips the "年" suffix to get the bare year number used in the query bounds.
            String s = year.split("年")[0];
            // Bounds cover the whole calendar year, from January 1 at midnight to December 31 at
            // 23:59:59.000.
            String startTime = s + "-01-01 00:00:00.000";
            String endTime = s + "-12-31 23:59:59.000";
            String[] itemCodes = {
                    "AI-00001169",
                    "AI-00001967",
                    "AI-00001968"
            };
            CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
            if (valueOldDao == null) {
                return null;
            }
            try {
                return valueOldDao.getValueBetweenTime_KeyDate(startTime, endTime, itemCodes);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
