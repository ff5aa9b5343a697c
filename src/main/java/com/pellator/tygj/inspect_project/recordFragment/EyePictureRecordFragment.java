/*
 * Shows image records for four eye inspections in a chosen year, each in its own horizontal
 * RecyclerView paired with a placeholder TextView. Picking a year in the spinner stores its digits
 * in selectedYear and starts two threads, each asking GetInspectImgAddress for the images of two
 * inspections, identified by the year text and an inspection name. Every callback first compares
 * its year with selectedYear and returns untouched when they differ. Otherwise it shows either the
 * placeholder or the list and passes the images to the matching adapter. onDestroy cancels the
 * GetInspectImgAddress held in util.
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

public class EyePictureRecordFragment extends Fragment{

  private Spinner spinner;
  private RecyclerView recyclerView1;
  private RecyclerView recyclerView2;
  private RecyclerView recyclerView3;
  private RecyclerView recyclerView4;
  private TextView tv_null1;
  private TextView tv_null2;
  private TextView tv_null3;
  private TextView tv_null4;
  private Activity activity;
  private String[] years;

  /**
   * adapterN serves recyclerViewN, and tv_nullN takes that list's place when its inspection has no
   * images; the four sets share the same numbering.
   */
  private InspectImgRecyclerAdapter adapter1;
  private InspectImgRecyclerAdapter adapter2;
  private InspectImgRecyclerAdapter adapter3;
  private InspectImgRecyclerAdapter adapter4;
  /**
   * Replaced by each setImgData call, so it refers to the instance created by whichever call ran
   * most recently.
   */
  private GetInspectImgAddress util;
  /**
   * Year digits of the current spinner choice; volatile because onItemSelected writes it while the
   * image callbacks read it.
   */
  private volatile String selectedYear;

  @Override
  public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
    View view = inflater.inflate(R.layout.fragment_eye_picture_record,container,false);
    activity=getActivity();
    initView(view);
    return view;
  }
    private void initView(View view) {
        spinner = (Spinner)view. findViewById(R.id.spinner);
        recyclerView1 = (RecyclerView)view. findViewById(R.id.recyclerView_yd);
        tv_null1 = (TextView)view. findViewById(R.id.tv_null_yd);
        recyclerView2 = (RecyclerView)view. findViewById(R.id.recyclerView_yy);
        tv_null2 = (TextView)view. findViewById(R.id.tv_null_yy);
        recyclerView3 = (RecyclerView) view.findViewById(R.id.recyclerView_sy);
        tv_null3 = (TextView)view. findViewById(R.id.tv_null_sy);
        recyclerView4 = (RecyclerView)view. findViewById(R.id.recyclerView_lxd);
        tv_null4 = (TextView)view. findViewById(R.id.tv_null_lxd);

        initRecyclerView();
        initSpinner();
    }

    private void initRecyclerView() {
        // Each list needs its own manager, because a LayoutManager can be attached to only one
        // RecyclerView at a time; all four scroll horizontally.
        LinearLayoutManager manager1=new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false);
        LinearLayoutManager manager2=new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false);
        LinearLayoutManager manager3=new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false);
        LinearLayoutManager manager4=new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false);
        recyclerView1.setLayoutManager(manager1);
        recyclerView2.setLayoutManager(manager2);
        recyclerView3.setLayoutManager(manager3);
        recyclerView4.setLayoutManager(manager4);
         adapter1=new InspectImgRecyclerAdapter(activity);
         adapter2=new InspectImgRecyclerAdapter(activity);
         adapter3=new InspectImgRecyclerAdapter(activity);
         adapter4=new InspectImgRecyclerAdapter(activity);
        recyclerView1.setAdapter(adapter1);
        recyclerView2.setAdapter(adapter2);
        recyclerView3.setAdapter(adapter3);
        recyclerView4.setAdapter(adapter4);
    }

    private void initSpinner() {
        // The year range is built the same way in each record fragment: from the year DateUtil
        // derives with an offset of -1 from the user's creation date up to the current year,
        // newest first. For a current year N and a start year N-1, the labels are "N年" and "N-1年".
        Date sDate= DateUtil.getDateAfterYears(App.getUserCreateItemDate(),-1);
        int startYear= Integer.parseInt(DateUtil.format17(sDate));
        int nowYear= Integer.parseInt(DateUtil.format17(new Date()));
        years=new String[nowYear-startYear+1];
        for (int i=0;i<years.length;i++){
            years[i]=String.valueOf(nowYear-i)+"年";
        }

        SpinnerAdapter spinnerAdapter=new SpinnerAdapter(activity,years);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, long id) {
                // Set before the threads start, so callbacks for this choice find their year equal
                // to selectedYear; a later choice overwrites it and makes earlier callbacks return
                // early.
                selectedYear=years[position].replace("年","");
                // Two threads each issue two requests, one after another. Each label has 年
                // removed, so only the year digits are passed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        setImgData1(years[position].replace("年",""), "眼底检查");
                        setImgData2(years[position].replace("年",""), "眼压");

                    }
                }).start();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        setImgData3(years[position].replace("年",""), "视野");
                        setImgData4(years[position].replace("年",""), "裂隙灯检查");
                    }
                }).start();
            }




            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * time is the year digits and inspectName picks the inspection; "2" is passed through
     * unchanged. A null or empty list shows tv_null1 and hides recyclerView1; otherwise the list
     * is shown and adapter1 receives the images.
     */
    private void setImgData1(final String time,String inspectName){
        util=new GetInspectImgAddress();
        util.getImgData("2", inspectName, time, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> imginfos) {
                // A result for a year the user has since left is discarded, so it cannot replace
                // what the newer choice shows.
                if(!time.equals(selectedYear)){
                    return;
                }
                if(imginfos==null||imginfos.size()==0){
                    tv_null1.setVisibility(View.VISIBLE);
                    recyclerView1.setVisibility(View.GONE);
                }else {
                    tv_null1.setVisibility(View.GONE);
                    recyclerView1.setVisibility(View.VISIBLE);
                    adapter1.setImgInfos(imginfos);
                }
            }
        });
    }
    /**
     * Same flow as setImgData1, driving tv_null2, recyclerView2 and adapter2.
     */
    private void setImgData2(final String time,String inspectName){
        util=new GetInspectImgAddress();
        util.getImgData("2", inspectName, time, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> imginfos) {
                if(!time.equals(selectedYear)){
                    return;
                }
                if(imginfos==null||imginfos.size()==0){
                    tv_null2.setVisibility(View.VISIBLE);
                    recyclerView2.setVisibility(View.GONE);
                }else {
                    tv_null2.setVisibility(View.GONE);
                    recyclerView2.setVisibility(View.VISIBLE);
                    adapter2.setImgInfos(imginfos);
                }
            }
        });
    }

    /**
     * Same flow as setImgData1, driving tv_null3, recyclerView3 and adapter3.
     */
    private void setImgData3(final String time,String inspectName){
        util=new GetInspectImgAddress();
        util.getImgData("2", inspectName, time, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> imginfos) {
                if(!time.equals(selectedYear)){
                    return;
                }
                if(imginfos==null||imginfos.size()==0){
                    tv_null3.setVisibility(View.VISIBLE);
                    recyclerView3.setVisibility(View.GONE);
                }else {
                    tv_null3.setVisibility(View.GONE);
                    recyclerView3.setVisibility(View.VISIBLE);
                    adapter3.setImgInfos(imginfos);
                }
            }
        });
    }

    /**
     * Same flow as setImgData1, driving tv_null4, recyclerView4 and adapter4.
     */
    private void setImgData4(final String time,String inspectName){
        util=new GetInspectImgAddress();
        util.getImgData("2", inspectName, time, new GetInspectImgAddress.MyImgListener() {
            @Override
            public void myImgInfoList(List<InspectImgResponseBean.ImginfosBean> imginfos) {
                if(!time.equals(selectedYear)){
                    return;
                }
                if(imginfos==null||imginfos.size()==0){
                    tv_null4.setVisibility(View.VISIBLE);
                    recyclerView4.setVisibility(View.GONE);
                }else {
                    tv_null4.setVisibility(View.GONE);
                    recyclerView4.setVisibility(View.VISIBLE);
                    adapter4.setImgInfos(imginfos);
                }
            }
        });
    }
    /**
     * Cancels the GetInspectImgAddress currently held in util, which is the one created by the
     * last setImgData call to run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(util!=null){
            util.cancel();
        }
    }
}
