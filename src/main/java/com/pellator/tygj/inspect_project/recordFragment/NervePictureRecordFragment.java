/*
 * Shows the images of one inspection category for a chosen year in a single horizontal strip, with
 * a text view shown instead when nothing comes back. onCreateView inflates the layout and initView
 * binds views, sets up the RecyclerView and adapter, then builds the year spinner. Each selection
 * records the year in selectedYear and starts a worker thread that asks GetInspectImgAddress for
 * that year's images. The result callback ignores replies whose year no longer matches
 * selectedYear, so only the latest choice reaches the adapter.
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
 * 神经肌电图记录Fragment
 */

public class NervePictureRecordFragment extends Fragment {
    private Spinner spinner;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private InspectImgRecyclerAdapter myRecyclerAdapter;
    private Activity activity;
    /**
     * Replaced by each setImgData call; onDestroy cancels whichever instance it holds then.
     */
    private GetInspectImgAddress util;
    /**
     * Written on the UI thread by the spinner listener and read by the loader callback; volatile
     * keeps the latest write visible. Holds the year without the 年 suffix.
     */
    private volatile String selectedYear;
    private String[] years;
    private TextView tv_null;

    public NervePictureRecordFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_nerver_picture_record, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        spinner = (Spinner) view.findViewById(R.id.spinner);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        tv_null = (TextView) view.findViewById(R.id.tv_null);
        initRecyclerView();
        initSpinner();
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        myRecyclerAdapter = new InspectImgRecyclerAdapter(activity);
        mRecyclerView.setAdapter(myRecyclerAdapter);
    }

    private void initSpinner() {
        // Years run from one year before App.getUserCreateItemDate() up to the current year, each
        // parsed as an integer from DateUtil.format17.
        Date sDate = DateUtil.getDateAfterYears(App.getUserCreateItemDate(), -1);
        int startYear = Integer.parseInt(DateUtil.format17(sDate));
        int nowYear = Integer.parseInt(DateUtil.format17(new Date()));
        // Inclusive range: a start year two below the current year Y gives three labels, Y, Y-1
        // and Y-2.
        years = new String[nowYear - startYear + 1];
        //遍历数组
        for (int i = 0; i < years.length; i++) {
            // Newest first, so position 0, the spinner's initial selection, is the current year.
            years[i] = String.valueOf(nowYear - i) + "年";
        }
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(activity, years);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // Recorded before the request so the callback can tell whether its year is still
                // the one chosen.
                selectedYear=years[position].replace("年", "");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The request is started off the UI thread.
                        setImgData(years[position].replace("年", ""));
                    }
                }).start();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setImgData(final String year) {
        util = new GetInspectImgAddress();
        util.getImgData("2", "神经肌电图", year, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> imginfos) {
                // A reply for a year the user has moved away from is dropped.
                if(!year.equals(selectedYear)){
                    return;
                }
                // Null and empty results both swap the strip for the placeholder text.
                if (imginfos == null || imginfos.size() == 0) {
                    tv_null.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    tv_null.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    myRecyclerAdapter.setImgInfos(imginfos);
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
