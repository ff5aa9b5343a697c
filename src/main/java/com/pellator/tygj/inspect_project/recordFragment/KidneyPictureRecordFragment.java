/*
 * Shows the inspection images for a chosen year in two horizontal strips, each fetched through
 * GetInspectImgAddress under its own category string. initView binds the views, builds both
 * RecyclerViews and adapters, then calls initSpinner, whose listener feeds those adapters. Picking
 * a year stores it in selectedYear and starts a worker thread that requests both categories for
 * that year. Each result callback drops its data if selectedYear has changed since the request, so
 * a late reply for an earlier year cannot replace the current one.
 */
package com.pellator.tygj.inspect_project.recordFragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.InspectImgRecyclerAdapter;
import com.pellator.tygj.adapter.SpinnerAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.responseBean.InspectImgResponseBean;
import com.pellator.tygj.util.GetInspectImgAddress;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * 肾影像记录
 */

public class KidneyPictureRecordFragment extends Fragment {

    private Spinner spinner;
    private RecyclerView recyclerView_scc, recyclerView_djz;
    private InspectImgRecyclerAdapter adapter_scc, adapter_djz;
    private Activity activity;
    /**
     * Points to the loader created most recently by either setImgData method; onDestroy cancels
     * the instance it refers to at that moment.
     */
    private GetInspectImgAddress util;
    /**
     * Written by the spinner listener on the UI thread and read by the loader callbacks; volatile
     * makes the latest write visible to them. Holds the year digits without the 年 suffix.
     */
    private volatile String selectedYear;
    /**
     * Spinner labels, newest year first, each ending in 年; indexed by spinner position.
     */
    private String[] years;
    /**
     * Each text view is shown in place of its strip when that strip's image list is null or empty.
     */
    private TextView tv_null_scc, tv_null_djz;

    public KidneyPictureRecordFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shen_picture_record, container, false);
        activity = getActivity();
        initView(view);
        return view;
    }

    private void initView(View view) {
        spinner = (Spinner) view.findViewById(R.id.spinner);
        recyclerView_scc = (RecyclerView) view.findViewById(R.id.recyclerView_scc);
        tv_null_scc = (TextView) view.findViewById(R.id.tv_null_scc);

        recyclerView_djz = (RecyclerView) view.findViewById(R.id.recyclerView_djz);

        tv_null_djz = (TextView) view.findViewById(R.id.tv_null_djz);
        initRecyclerView();
        initSpinner();
    }

    private void initRecyclerView() {
        // Each RecyclerView needs its own layout manager; both scroll horizontally.
        LinearLayoutManager managerScc = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager managerDjz = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_scc.setLayoutManager(managerScc);
        recyclerView_djz.setLayoutManager(managerDjz);
        adapter_scc = new InspectImgRecyclerAdapter(activity);
        adapter_djz = new InspectImgRecyclerAdapter(activity);
        recyclerView_scc.setAdapter(adapter_scc);
        recyclerView_djz.setAdapter(adapter_djz);
    }

    private void initSpinner() {
        // The range starts one year before App.getUserCreateItemDate() and ends at the current
        // year; both ends go through DateUtil.format17 and are parsed as integers.
        Date sDate = DateUtil.getDateAfterYears(App.getUserCreateItemDate(), -1);
        int startYear = Integer.parseInt(DateUtil.format17(sDate));
        int nowYear = Integer.parseInt(DateUtil.format17(new Date()));
        // The count is inclusive: if the start year is three below the current year Y, the array
        // holds four labels Y, Y-1, Y-2, Y-3.
        years = new String[nowYear - startYear + 1];
        //遍历数组
        for (int i = 0; i < years.length; i++) {
            // Position 0 is the current year, so the spinner's first selection loads the newest
            // year.
            years[i] = String.valueOf(nowYear - i) + "年";
        }
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(activity, years);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // Set before the thread starts so both callbacks compare against the newest
                // choice; the suffix is stripped to match the year string passed to the loaders.
                selectedYear=years[position].replace("年", "");
                // The loaders are started off the UI thread; the two calls run one after the
                // other, and the second replaces util.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        setImgDataSCC(years[position].replace("年", ""));
                        setImgDataDJZ(years[position].replace("年", ""));
                    }
                }).start();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setImgDataSCC(final String year) {
        util = new GetInspectImgAddress();
        util.getImgData("2", "肾脏超声", year, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> imginfos) {
                // A mismatch means the user picked another year after this request was made, so
                // the result is ignored.
                if(!year.equals(selectedYear)){
                    return;
                }
                // Null and empty lists are treated alike: the placeholder text is shown and the
                // strip is hidden.
                if (imginfos == null || imginfos.size() == 0) {
                    tv_null_scc.setVisibility(View.VISIBLE);
                    recyclerView_scc.setVisibility(View.GONE);
                } else {
                    tv_null_scc.setVisibility(View.GONE);
                    recyclerView_scc.setVisibility(View.VISIBLE);
                    adapter_scc.setImgInfos(imginfos);
                }
            }
        });
    }

    private void setImgDataDJZ(final String year) {
        util = new GetInspectImgAddress();
        util.getImgData("2", "电解质", year, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> imginfos) {
                // Same stale-year check as the other strip, done independently, because each reply
                // arrives on its own.
                if(!year.equals(selectedYear)){
                    return;
                }
                if (imginfos == null || imginfos.size() == 0) {
                    tv_null_djz.setVisibility(View.VISIBLE);
                    recyclerView_djz.setVisibility(View.GONE);
                } else {
                    tv_null_djz.setVisibility(View.GONE);
                    recyclerView_djz.setVisibility(View.VISIBLE);
                    adapter_djz.setImgInfos(imginfos);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // util is still null if no year was ever selected, because no loader has been created yet.
        if (util != null) {
            util.cancel();
        }
    }
}
