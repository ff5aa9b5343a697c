/*
 * Shows image records for two foot inspections in a chosen year, each in a horizontal RecyclerView
 * with a placeholder TextView for the empty case. Picking a year stores its digits in selectedYear
 * and starts one thread that calls setImgDataCC and then setImgDataCT. Each of these asks
 * GetInspectImgAddress for its inspection's images in that year. Each callback ignores results
 * whose year no longer matches selectedYear. Otherwise it toggles between the placeholder and the
 * list and fills the matching adapter. onDestroy cancels the GetInspectImgAddress held in util.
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

public class FootPictureRecordFragment extends Fragment{
    private Spinner spinner;

    private RecyclerView recyclerView_CC;
    private RecyclerView recyclerView_CT;

    private TextView tv_null_CC;
    private TextView tv_null_CT;

    private Activity activity;

    private String[] years;

    /**
     * adapter_CC and adapter_CT feed recyclerView_CC and recyclerView_CT, whose places are taken
     * by tv_null_CC and tv_null_CT when no images come back.
     */
    private InspectImgRecyclerAdapter adapter_CC;
    private InspectImgRecyclerAdapter adapter_CT;
    /**
     * Overwritten by setImgDataCC and then by setImgDataCT, so after both have run it holds the CT
     * request's instance.
     */
    private GetInspectImgAddress util;
    /**
     * Year digits of the current spinner choice; volatile because the UI thread writes it and the
     * image callbacks read it to spot stale results.
     */
    private volatile String selectedYear;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        View view=inflater.inflate(R.layout.fragment_foot_picture_record,container,false);
        activity=getActivity();
        initView(view);

        return view;
    }

    private void initView(View view) {
        spinner = (Spinner)view. findViewById(R.id.spinner);
        recyclerView_CC = (RecyclerView)view. findViewById(R.id.recyclerView_CC);
        tv_null_CC = (TextView)view. findViewById(R.id.tv_null_CC);
        recyclerView_CT = (RecyclerView)view. findViewById(R.id.recyclerView_CT);
        tv_null_CT = (TextView)view. findViewById(R.id.tv_null_CT);

        initRecyclerView();
        initSpinner();
    }

    private void initRecyclerView() {
        // Separate managers are required, since a LayoutManager attaches to only one RecyclerView;
        // both lists scroll horizontally.
        LinearLayoutManager managerCC=new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false);
        LinearLayoutManager managerCT=new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false);
        recyclerView_CC.setLayoutManager(managerCC);
        recyclerView_CT.setLayoutManager(managerCT);
        adapter_CC=new InspectImgRecyclerAdapter(activity);
        adapter_CT=new InspectImgRecyclerAdapter(activity);
        recyclerView_CC.setAdapter(adapter_CC);
        recyclerView_CT.setAdapter(adapter_CT);
    }

    private void initSpinner() {
        Date sDate= DateUtil.getDateAfterYears(App.getUserCreateItemDate(),-1);
        int startYear= Integer.parseInt(DateUtil.format17(sDate));
        int nowYear= Integer.parseInt(DateUtil.format17(new Date()));
        // Labels run from the current year down to the start year: with nowYear N and startYear
        // N-1 there are 2 entries, "N年" and "N-1年".
        years=new String[nowYear-startYear+1];
        for (int i=0;i<years.length;i++){
            years[i]=String.valueOf(nowYear-i)+"年";
        }

        SpinnerAdapter spinnerAdapter=new SpinnerAdapter(activity,years);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, long id) {
                // Written before the thread starts, so callbacks for this choice match it, and
                // callbacks for any earlier choice no longer do.
                selectedYear=years[position].replace("年", "");

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Both requests run in sequence on one worker thread, each given the label
                        // with 年 removed.
                        setImgDataCC(years[position].replace("年", ""));
                        setImgDataCT(years[position].replace("年", ""));
                    }
                }).start();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * year is the year digits; a null or empty image list shows tv_null_CC and hides the list,
     * otherwise the list is shown and adapter_CC gets the images.
     */
    private void setImgDataCC(final String year) {
        util=new GetInspectImgAddress();
        util.getImgData("2", "下肢血管彩超", year, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> imginfos) {
                // Results that arrive after the user picked another year are discarded.
                if(!year.equals(selectedYear)){
                    return;
                }
                if(imginfos==null||imginfos.size()==0){
                    tv_null_CC.setVisibility(View.VISIBLE);
                    recyclerView_CC.setVisibility(View.GONE);
                }else {
                    tv_null_CC.setVisibility(View.GONE);
                    recyclerView_CC.setVisibility(View.VISIBLE);
                    adapter_CC.setImgInfos(imginfos);
                }
            }
        });

    }

    /**
     * Same flow as setImgDataCC for the second inspection name, driving tv_null_CT,
     * recyclerView_CT and adapter_CT.
     */
    private void setImgDataCT(final String year) {
        util=new GetInspectImgAddress();
        util.getImgData("2", "足X线检查/CT/MRI", year, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> imginfos) {
                if(!year.equals(selectedYear)){
                    return;
                }
                if(imginfos==null||imginfos.size()==0){
                    tv_null_CT.setVisibility(View.VISIBLE);
                    recyclerView_CT.setVisibility(View.GONE);
                }else {
                    tv_null_CT.setVisibility(View.GONE);
                    recyclerView_CT.setVisibility(View.VISIBLE);
                    adapter_CT.setImgInfos(imginfos);
                }
            }
        });
    }

    /**
     * Cancels the GetInspectImgAddress currently in util, which is the one created by the most
     * recent setImgData call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(util!=null){
            util.cancel();
        }
    }
}
