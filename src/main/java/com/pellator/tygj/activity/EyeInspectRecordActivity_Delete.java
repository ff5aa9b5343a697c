/*
 * Lists eye records grouped by a calendar year chosen in a spinner. initSpinner builds the year
 * labels, newest first, from one year before the user's creation date up to the current year. Each
 * selection loads that year's values from the database on a worker thread through getBMDData. The
 * resulting map is then handed to EyeInspectRecordAdapter on the UI thread.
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
import com.pellator.tygj.adapter.EyeInspectRecordAdapter;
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

public class EyeInspectRecordActivity_Delete extends AutoLayoutActivity {

    private Spinner spinner;
    private String[] years;
    private ListView listView;

    private EyeInspectRecordAdapter adapter;
    /**
     * Holds the last map handed to the adapter. It is written only on the UI thread, and
     * getBMDData falls back to it.
     */
    private HashMap<String, List<MyValueOldBean>> valueDateMap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_inspect_record_delete);

        initView();
    }

    private void initView() {
        spinner = (Spinner) findViewById(R.id.spinner);
        listView = (ListView) findViewById(R.id.listView_EyeRecord);

        adapter = new EyeInspectRecordAdapter(this);
        listView.setAdapter(adapter);

        initSpinner();
    }

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    private void initSpinner() {
        Date sDate = DateUtil.getDateAfterYears(App.getUserCreateItemDate(), -1);
        int startYear = Integer.parseInt(DateUtil.format17(sDate));
        int nowYear = Integer.parseInt(DateUtil.format17(new Date()));

        // There is one label per year, counting both ends. For example, if startYear is three
        // below nowYear, the array holds four labels, nowYear first, each with the suffix 年.
        years = new String[nowYear - startYear + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = nowYear - i + "年";
        }
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this, years);
        spinner.setAdapter(spinnerAdapter);

        //spinner的选择监听
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // The database query runs off the UI thread, and its result is posted back with
                // runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final HashMap<String, List<MyValueOldBean>> data = getBMDData(years[position]);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If the spinner's position no longer matches, the result belongs
                                // to an earlier selection and is dropped. This stops a slow query
                                // from overwriting a newer year's list.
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

    private HashMap<String, List<MyValueOldBean>> getBMDData(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        // Strips the 年 suffix, then builds a range from the first moment of January 1 to 23:59:59
        // on December 31 of that year.
        String year = s.split("年")[0];
        String startTime = year + "-01-01 00:00:00.000";
        String endTime = year + "-12-31 23:59:59.000";
        // These item codes from inspectRecordCode_Eye are passed to the query together with the
        // time range.
        String[] itemCodes = getResources().getStringArray(R.array.inspectRecordCode_Eye);
        try {
            CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
                    App.mApp.getApplicationContext());
            // Returns null when no DAO is available; an empty label likewise returns null earlier.
            if(valueOldDao == null){
                return null;
            }
            // After an SQLException, the field's value, the one last shown, is returned.
            return valueOldDao.getValueBetweenTime_KeyDate(startTime, endTime, itemCodes);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return valueDateMap;
    }
}
