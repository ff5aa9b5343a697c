/*
 * Shows the images of two inspection categories for a chosen year, each in its own horizontal
 * strip with a text view shown instead when it has nothing. initView binds both strips and text
 * views, builds the two RecyclerViews and adapters, then sets up the year spinner. Each selection
 * records the year in selectedYear and starts a worker thread that calls setImgData1 and then
 * setImgData2, each asking GetInspectImgAddress for its own category. Each callback ignores
 * replies whose year no longer matches selectedYear, so only the latest choice reaches the
 * adapters.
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
 * 胃部影像记录Fragment（HP检测、胃镜）
 */

public class StomachPictureRecordFragment extends Fragment {

    private Spinner spinner;
    private RecyclerView recyclerView1, recyclerView2;
    private InspectImgRecyclerAdapter adapter1, adapter2;
    private Activity activity;
    /**
     * Replaced by both setImgData methods, so it ends up holding the second loader of the latest
     * request; onDestroy cancels that instance.
     */
    private GetInspectImgAddress util;
    /**
     * Written on the UI thread and read by the loader callbacks; volatile keeps the latest write
     * visible. Holds the year without the 年 suffix.
     */
    private volatile String selectedYear;
    /**
     * Spinner labels, newest year first, each ending in 年; indexed by spinner position.
     */
    private String[] years;
    /**
     * Each text view is shown in place of its strip when that strip's list is null or empty.
     */
    private TextView tv_null1, tv_null2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stomach_picture_record, container, false);
        activity = getActivity();
        initView(view);
        return view;
    }

    private void initView(View view) {
        spinner = (Spinner) view.findViewById(R.id.spinner);
        recyclerView1 = (RecyclerView) view.findViewById(R.id.recyclerView_hp);
        tv_null1 = (TextView) view.findViewById(R.id.tv_null_hp);

        recyclerView2 = (RecyclerView) view.findViewById(R.id.recyclerView_wj);
        tv_null2 = (TextView) view.findViewById(R.id.tv_null_wj);
        initRecyclerView();
        initSpinner();
    }

    private void initRecyclerView() {
        // Each RecyclerView needs its own layout manager; both scroll horizontally.
        LinearLayoutManager manager1 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager manager2 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView1.setLayoutManager(manager1);
        recyclerView2.setLayoutManager(manager2);
        adapter1 = new InspectImgRecyclerAdapter(activity);
        adapter2 = new InspectImgRecyclerAdapter(activity);
        recyclerView1.setAdapter(adapter1);
        recyclerView2.setAdapter(adapter2);
    }

    private void initSpinner() {
        // Years run from one year before App.getUserCreateItemDate() to the current year, both
        // parsed as integers from DateUtil.format17.
        Date sDate = DateUtil.getDateAfterYears(App.getUserCreateItemDate(), -1);
        int startYear = Integer.parseInt(DateUtil.format17(sDate));
        int nowYear = Integer.parseInt(DateUtil.format17(new Date()));
        // Inclusive range: a start year three below the current year Y gives four labels, Y, Y-1,
        // Y-2, Y-3.
        years = new String[nowYear - startYear + 1];
        //遍历数组
        for (int i = 0; i < years.length; i++) {
            // Position 0 is the current year, so the spinner's initial selection loads the newest
            // year.
            years[i] = String.valueOf(nowYear - i) + "年";
        }
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(activity, years);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // Stored before the thread starts so both callbacks compare against the newest
                // choice; stripping 年 makes it match the year passed to the loaders.
                selectedYear=years[position].replace("年", "");
                // Both requests are started from one worker thread, first category then second.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        setImgData1(years[position].replace("年", ""));
                        setImgData2(years[position].replace("年", ""));
                    }
                }).start();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setImgData1(final String year) {
        util = new GetInspectImgAddress();
        util.getImgData("2", "HP检测", year, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> imginfos) {
                // A reply for a year the user has since left is dropped.
                if(!year.equals(selectedYear)){
                    return;
                }
                // Null and empty results both show the placeholder text and hide the first strip.
                if (imginfos == null || imginfos.size() == 0) {
                    tv_null1.setVisibility(View.VISIBLE);
                    recyclerView1.setVisibility(View.GONE);
                } else {
                    tv_null1.setVisibility(View.GONE);
                    recyclerView1.setVisibility(View.VISIBLE);
                    adapter1.setImgInfos(imginfos);
                }
            }
        });
    }

    private void setImgData2(final String year) {
        util = new GetInspectImgAddress();
        util.getImgData("2", "胃镜", year, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> imginfos) {
                // Same stale-year check, done separately because each category replies on its own.
                if(!year.equals(selectedYear)){
                    return;
                }
                // Null and empty results both show the placeholder text and hide the second strip.
                if (imginfos == null || imginfos.size() == 0) {
                    tv_null2.setVisibility(View.VISIBLE);
                    recyclerView2.setVisibility(View.GONE);
                } else {
                    tv_null2.setVisibility(View.GONE);
                    recyclerView2.setVisibility(View.VISIBLE);
                    adapter2.setImgInfos(imginfos);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // util stays null until the first year is selected.
        if (util != null) {
            util.cancel();
        }
    }
}
