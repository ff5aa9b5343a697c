/*
 * Shows a user's stored foot readings for one calendar year chosen in a spinner, newest year
 * first. Each selection starts a background thread that calls getData, which asks
 * CustArchiveValueOldDao for seven item codes between the first and last moment of that year. The
 * map reaches InspectFootRecordAdapter on the UI thread only if the spinner still shows the same
 * position when the query finishes. This keeps a slow earlier query from replacing a newer result.
 */
package com.pellator.tygj.inspect_project.recordFragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.InspectFootRecordAdapter;
import com.pellator.tygj.adapter.SpinnerAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FootDataRecordFragment extends Fragment{
    private Spinner spinner;
    private Activity activity;
    private ListView listView;
    private String[] years;
    private InspectFootRecordAdapter adapter;
    /**
     * Last map handed to the adapter; it is null whenever getData hit an empty label, a missing
     * DAO or an SQLException.
     */
    private HashMap<String, List<MyValueOldBean>> valueMap;
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_foot_data_record,container,false);
        activity=getActivity();
        initView(view);
        return view;
    }
    private void initView(View view) {
        spinner = (Spinner) view.findViewById(R.id.spinner_foot);
        listView = (ListView) view.findViewById(R.id.listView_foot);
        adapter = new InspectFootRecordAdapter(activity);
        listView.setAdapter(adapter);
        initSpinner();

    }

    private void initSpinner() {
        // The start year is parsed from format17's text for the date DateUtil returns with an
        // offset of -1 from the user's creation date; the end year is parsed from today's date.
        Date sDate= DateUtil.getDateAfterYears(App.getUserCreateItemDate(),-1);
        int startYear= Integer.parseInt(DateUtil.format17(sDate));
        int nowYear= Integer.parseInt(DateUtil.format17(new Date()));
        // The array holds one label per year, inclusive at both ends: with nowYear N and startYear
        // N-3 it has 4 entries, from "N年" down to "N-3年".
        years=new String[nowYear-startYear+1];
        for (int i=0;i<years.length;i++){
            years[i]=String.valueOf(nowYear-i)+"年";
        }

        SpinnerAdapter spinnerAdapter=new SpinnerAdapter(activity,years);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The database query runs on this worker thread; only the adapter update
                        // is posted back to the UI thread.
                        final HashMap<String, List<MyValueOldBean>> data = getData(years[position]);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A mismatch means the user picked another year while the query
                                // ran, so this result is dropped.
                                if (spinner.getSelectedItemPosition() != position) {
                                    return;
                                }
                                valueMap = data;
                                adapter.setValueDateMap(valueMap);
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
     * 通过年代获取数据集合
     * @param year 年代
     */

    private HashMap<String, List<MyValueOldBean>> getData(String year) {

        HashMap<String, List<MyValueOldBean>> valueMap=null;
        if (!TextUtils.isEmpty(year)) {
            // Keeps the text before the 年 suffix, so the label "N年" becomes "N" for the time
            // bounds.
            year=year.split("年")[0];
            String startTime = year + "-01-01 00:00:00.000";
            String endTime = year + "-12-31 23:59:59.000";
            String[] itemCode = {"AI-00001150", "AI-00001508", "AI-00001509",
                    "AI-00001151", "AI-00001154"
                    , "AI-00001155","AI-00001451"};

          try {
                CustArchiveValueOldDao valueOldDao=DaoManager.getDao(CustArchiveValueOldDao.class,
                      App.mApp.getApplicationContext());

                if(valueOldDao==null){
                     valueMap=null;
                   }else {
                    // The DAO result is returned as is; an SQLException is only printed, leaving
                    // valueMap null.
                    valueMap=valueOldDao.getValueBetweenTime_KeyDate(startTime,endTime,itemCode);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return valueMap;
    }

}
