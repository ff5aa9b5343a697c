/*
 * Shows a year-by-year history of the two transaminase readings. A spinner lists years from the
 * current year back to the year before the user's creation date, newest first. Each selection
 * queries that year's records on a background thread and hands the resulting map to
 * GgnRecordAdapter on the UI thread.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.GgnRecordAdapter;
import com.pellator.tygj.adapter.SpinnerAdapter;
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
 * 肝功能的历史记录
 */
public class GgnRecordActivity extends AutoLayoutActivity {

    /**
     * Labels such as nowYear + "年"; getBMDData strips the suffix again to build its query bounds.
     */
    private String[] years;
    private Spinner spinner;
    private HashMap<String, List<MyValueOldBean>> valueDateMap;
    private GgnRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ggn_record);
        initView();
    }

    private void initView() {
        spinner = (Spinner) findViewById(R.id.spinner);
        ListView listView = (ListView) findViewById(R.id.listView_Record);
        adapter = new GgnRecordAdapter(this);
        listView.setAdapter(adapter);
        initSpinner();
    }

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, 0xffffFFFF, 0);
    }

    private void initSpinner() {
        // The list starts one year before the creation date, so it always has at least two entries
        // unless that date is in the current year or later.
        Date sDate = DateUtil.getDateAfterYears(App.getUserCreateItemDate(), -1);
        // format17 must yield a plain integer string here, because parseInt throws on anything
        // else.
        int startYear = Integer.parseInt(DateUtil.format17(sDate));
        int nowYear = Integer.parseInt(DateUtil.format17(new Date()));
        // If startYear is three below nowYear, size is 4 and the entries run nowYear, nowYear-1,
        // nowYear-2, startYear.
        int size = nowYear - startYear + 1;
        years = new String[size];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(nowYear - i) + "年";
        }
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this, years);
        spinner.setAdapter(spinnerAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // Each selection starts its own thread, so several queries can be in flight at
                // once.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final HashMap<String, List<MyValueOldBean>> data = getBMDData(years[position]);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Drops results whose year is no longer selected, so a slower
                                // older query cannot overwrite a newer one.
                                if (spinner.getSelectedItemPosition() != position) {
                                    return;
                                }
                                valueDateMap = data;
                                // The map may be null when the label is empty, the DAO is missing
                                // or the query threw; it is passed to the adapter unchanged.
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
     * 获取一年的肝功能记录
     */
    private HashMap<String, List<MyValueOldBean>> getBMDData(String yearStr) {
        if (TextUtils.isEmpty(yearStr)) {
            return null;
        }
        // Strips the "年" suffix added in initSpinner, and the two bounds then cover the whole year
        // from the first instant of January 1 to the end of December 31.
        String year = yearStr.split("年")[0];
        String startTime = year + "-01-01 00:00:00.000";
        String endTime = year + "-12-31 23:59:59.000";
        String[] itemCodes = {"AI-00001969", "AI-00001970"};
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        if(valueOldDao==null){
            return null;
        }
        HashMap<String, List<MyValueOldBean>> bmdDate = null;
        try {
            bmdDate = valueOldDao.getValueBetweenTime_KeyDate(startTime, endTime, itemCodes);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return bmdDate;
    }
}
