/*
 * Lists stored archive values for one item, one year at a time, chosen from a spinner of years.
 * Selecting a year starts a worker thread that runs getBMDData: it turns the label into a
 * whole-year time range, looks up the item id by a fixed code and asks CustArchiveValueOldDao for
 * that item's values in the range. The list is passed back through runOnUiThread and applied to
 * the adapter only if the spinner still shows the position that was requested, so an earlier
 * year's late query cannot replace the current one.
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
import com.pellator.tygj.adapter.SpinnerAdapter;
import com.pellator.tygj.adapter.StomachRecordAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * 胃部检测指标记录
 */
public class StomachDataRecordFragment extends Fragment {

    private Spinner spinner;
    private Activity activity;
    private StomachRecordAdapter adapter;
    /**
     * Spinner labels, newest first, each ending in 年; getBMDData receives a label with the suffix
     * still on.
     */
    private String[] years;
    /**
     * Holds the list last applied to the adapter.
     */
    private List<CustArchiveValueOld> valueOldList;


    public StomachDataRecordFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stomach_data_record, container, false);
        activity = getActivity();
        initView(view);
        return view;
    }

    private void initView(View view) {
        spinner = (Spinner) view.findViewById(R.id.spinner_stomach);
        ListView listView = (ListView) view.findViewById(R.id.listView_stomach);
        adapter = new StomachRecordAdapter(activity);
        listView.setAdapter(adapter);
        initSpinner();
    }

    private void initSpinner() {
        // Years run from one year before App.getUserCreateItemDate() to the current year, both
        // parsed as integers from DateUtil.format17.
        Date sDate = DateUtil.getDateAfterYears(App.getUserCreateItemDate(), -1);
        int startYear = Integer.parseInt(DateUtil.format17(sDate));
        int nowYear = Integer.parseInt(DateUtil.format17(new Date()));
        // Inclusive range: a start year three below the current year Y yields four labels, Y down
        // to Y-3.
        years = new String[nowYear - startYear + 1];
        //遍历数组
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(nowYear - i) + "年";
        }
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(activity, years);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // The database query runs off the UI thread; the result is handed back to it
                // before touching the adapter.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final List<CustArchiveValueOld> data = getBMDData(years[position]);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked on the UI thread against the spinner's current position;
                                // a mismatch means the user chose another year while this query
                                // ran.
                                if (spinner.getSelectedItemPosition() != position) {
                                    return;
                                }
                                valueOldList = data;
                                // data may be null, and it is passed to the adapter unchanged.
                                adapter.setList(valueOldList);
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
     * Returns null when the label is empty, when the item code gives no id above zero, or when a
     * DAO call throws SQLException.
     */
    private List<CustArchiveValueOld> getBMDData(String year) {
        List<CustArchiveValueOld> list = null;
        if (!TextUtils.isEmpty(year)) {
            // For label Y年 the text before 年 is Y, so the range runs from Y-01-01 00:00:00.000 to
            // Y-12-31 23:59:59.000.
            String startR = year.split("年")[0] + "-01-01 00:00:00.000";
            String endR = year.split("年")[0] + "-12-31 23:59:59.000";
            Date startTime = DateUtil.parse5(startR);
            Date endTime = DateUtil.parse5(endR);
            try {
                ArchiveItemDao itemDao = DaoManager.getDao(ArchiveItemDao.class, App.mApp.getApplicationContext());
                CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
                // The item is found by a fixed code; an id of zero or less counts as not found and
                // skips the query.
                long itemId = itemDao.selectItemIdByCode("AI-00001437");
                if (itemId > 0) {
                    list = valueOldDao.getValueBetweenTime(startTime, endTime, itemId);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
