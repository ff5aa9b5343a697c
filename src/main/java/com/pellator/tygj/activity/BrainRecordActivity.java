/*
 * Lists inspection images by year for the neck vessel ultrasound and TCD projects, each in a
 * horizontal RecyclerView that is swapped for an empty-state text when nothing comes back. The
 * year spinner runs from one year before the user's item creation date up to the current year,
 * newest first. Picking a year records it in selectedYear and starts a background thread that
 * requests both projects' images. Each callback drops results whose year no longer matches
 * selectedYear, so a late reply for an earlier pick does not overwrite the current one. onDestroy
 * cancels the last request helper created.
 */
package com.pellator.tygj.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.InspectImgRecyclerAdapter;
import com.pellator.tygj.adapter.SpinnerAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.responseBean.InspectImgResponseBean;
import com.pellator.tygj.util.GetInspectImgAddress;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * 脑部检查记录
 */
public class BrainRecordActivity extends AutoLayoutActivity {

    private Spinner spinner;
    private RecyclerView recyclerView1, recyclerView2;
    /**
     * Each adapter belongs to one project list and receives the image lists from that project's
     * callback.
     */
    private InspectImgRecyclerAdapter adapter1, adapter2;
    private TextView tv_null1, tv_null2;
    /**
     * Labels shown in the spinner, each a year followed by "年"; the suffix is removed again to get
     * the year used in requests.
     */
    private String[] years;
    /**
     * Holds only the most recently created request helper, which is the one onDestroy cancels.
     */
    private GetInspectImgAddress util;
    /**
     * Written on the UI thread and read inside request callbacks started from a worker thread;
     * volatile makes the latest pick visible there.
     */
    private volatile String selectedYear;

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE,0);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brain_record);
        
        initView();
    }

    private void initView() {
        spinner = findViewById(R.id.spinner);

        recyclerView1 = findViewById(R.id.recyclerView_cvus);
        tv_null1 = findViewById(R.id.tv_null_cvus);
        recyclerView2 = findViewById(R.id.recyclerView_tcd);
        tv_null2 = findViewById(R.id.tv_null_tcd);

        initRecyclerView();

        initSpinner();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager manager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView1.setLayoutManager(manager1);
        recyclerView2.setLayoutManager(manager2);

        adapter1 = new InspectImgRecyclerAdapter(this);
        adapter2 = new InspectImgRecyclerAdapter(this);
        recyclerView1.setAdapter(adapter1);
        recyclerView2.setAdapter(adapter2);
    }

    private void initSpinner() {
        // If the creation date falls in year Y and the current year is Y+3, startYear is Y-1 and
        // the array gets 5 entries, from Y+3 down to Y-1.
        Date sDate = DateUtil.getDateAfterYears(App.getUserCreateItemDate(), -1);
        int startYear = Integer.parseInt(DateUtil.format17(sDate));
        int nowYear = Integer.parseInt(DateUtil.format17(new Date()));

        years = new String[nowYear - startYear + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(nowYear - i) + "年";
        }

        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this, years);
        spinner.setAdapter(spinnerAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // The selection is recorded before the thread starts, so callbacks of older picks
                // already see a mismatch.
                selectedYear=years[position].replace("年", "");
                // Both requests are started off the UI thread, one after the other, on the same
                // worker.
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

    //颈部超声
    private void setImgData1(final String year){
        util=new GetInspectImgAddress();
        // Requests the 颈部血管超声 images for the chosen year; the same call with "TCD" fills the other
        // list.
        util.getImgData("2", "颈部血管超声", year, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> imginfos) {
                // Drops a stale reply from an earlier spinner pick.
                if(!year.equals(selectedYear)){
                    return;
                }
                // A null or empty list counts as no data and shows the empty-state text in place
                // of the list.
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
    //TCD
    private void setImgData2(final String year){
        util=new GetInspectImgAddress();
        util.getImgData("2", "TCD", year, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> imginfos) {
                // Same stale-reply guard as the ultrasound list, applied to the TCD list.
                if(!year.equals(selectedYear)){
                    return;
                }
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
        // Stops the outstanding request when the screen goes away.
        if (util != null) {
            util.cancel();
        }
    }

}
