/*
 * Shows a health summary drawn from the last 28 days of records, in three sections: diseases,
 * indicators and behaviors. The root view is inflated only when the cached view field is null;
 * each onCreateView call then looks up the child views, sets listeners and reloads the data again.
 * initData feeds cookbooks, meat weights and the latest and historical archive values into a
 * HealthDiseaseUtil, reads back its report and binds each of its three lists to its own list view.
 * A section is hidden when its list is null or empty. Image clicks, close clicks and
 * indicator-show events from the indicator adapter go to an OnFragmentClickListener, but only if
 * one has been set.
 */
package com.pellator.tygj.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pellator.tygj.R;
import com.pellator.tygj.adapter.BasisFileSummaryFragmentAdapter;
import com.pellator.tygj.adapter.BasisFileSummaryFragmentHabitAdapter;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.MeatWeightDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthDiseaseUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class BasisFileSummaryFragment extends Fragment {
    private BasisFileSummaryFragmentAdapter diseaseAdapter;
    private BasisFileSummaryFragmentAdapter indicatorAdapter;
    private BasisFileSummaryFragmentHabitAdapter habitAdapter;
    private LinearLayout llBfSummaryDisease;
    private LinearLayout llBfSummaryIndicator;
    private LinearLayout llBfSummaryBehavior;
    private MyListView mlv_disease_situation;
    private MyListView mlv_indicators_situation;
    private MyListView mlv_bad_hadit;
    private ScrollView svSummary;
    private ImageView imgvSummary;
    private Bitmap bitmap;
    private TextView tv_summary_close;

    /**
     * Each run of initData replaces these with the lists from the new report; lists left from an
     * earlier run are cleared first.
     */
    private List<HealthStatusBean.DiseaseEntity> diseaseList;
    private List<HealthStatusBean.DiseaseEntity> indicatorList;
    private List<HealthStatusBean.Behavior> behaviorList;
    private HealthStatusBean healthStatusBean;

    private OnFragmentClickListener onFragmentClickListener;

    //临时涉及的参数
    private CustArchiveValueOldDao oldDao;
    private Gson gson;
    private HealthDiseaseUtil healthDiseaseUtil;

    private View view;
    /**
     * Only setTags and getTags touch this value; nothing in the fragment reads it.
     */
    private String tags;//标记该fragment

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated view is kept in a field, so a later onCreateView on the same instance
        // reuses it instead of inflating again.
        if(view==null){
            view = inflater.inflate(R.layout.fragment_basis_file_summary, container, false);
            view.setTag("summary");
        }

        initView(view);
        initData();
        return view;
    }

    private void initView(View v) {
        svSummary = (ScrollView) v.findViewById(R.id.sv_summary);
        tv_summary_close = (TextView) v.findViewById(R.id.tv_summary_close);
        llBfSummaryDisease = (LinearLayout) v.findViewById(R.id.ll_bf_summary_disease);
        llBfSummaryIndicator = (LinearLayout) v.findViewById(R.id.ll_bf_summary_indicator);
        llBfSummaryBehavior = (LinearLayout) v.findViewById(R.id.ll_bf_summary_behavior);
        mlv_disease_situation = (MyListView) v.findViewById(R.id.mlv_disease_situation);
        mlv_indicators_situation = (MyListView) v.findViewById(R.id.mlv_indicators_situation);
        mlv_bad_hadit = (MyListView) v.findViewById(R.id.mlv_bad_hadit);
        imgvSummary=(ImageView) v.findViewById(R.id.imgv_summary);
        // The listener receives the fragment's root view, not the clicked image, and the image is
        // hidden only when a listener is present.
        imgvSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onFragmentClickListener!=null){
                    onFragmentClickListener.onFragmentClick(view);
                    imgvSummary.setVisibility(View.GONE);
                }
            }
        });

        // The root view is passed here as well, so the receiver can tell which summary view is
        // closing.
        tv_summary_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onFragmentClickListener!=null){
                    onFragmentClickListener.onFragmentClose(view);
                }
            }
        });
    }

    private void initData() {
        if (diseaseList != null) {
            diseaseList.clear();
        }
        if (indicatorList != null) {
            indicatorList.clear();
        }
        if (behaviorList != null) {
            behaviorList.clear();
        }

        /*
         * 利用HealthDiseaseUtil获取近28天的报告数据
         */
        Date now_date=new Date();
        // The start date is 28 days before now, and the history query below uses this window.
        Date start_date=DateUtil.getSomeDate(now_date,-28);


        MeatWeightDao meatDao = DaoManager.getDao(MeatWeightDao.class, App.getApp().getApplicationContext());
        CookBookDao cookBookDao=DaoManager.getDao(CookBookDao.class, App.getApp().getApplicationContext());
        oldDao=DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp().getApplicationContext());

        // The first argument is passed as 0; its meaning lies inside HealthDiseaseUtil.
        healthDiseaseUtil=new HealthDiseaseUtil(0,App.getUserCreateItemDate());
        gson = new Gson();
        // Every input is handed to healthDiseaseUtil before getBasisFileReport is called. The
        // history query also depends on healthDiseaseUtil.getHistoryParams() to choose which items
        // to load between the formatted start and end dates.
        try {
            List<Cookbook> allCookBooks=cookBookDao.getAllCookBooks();
            List<MeatWeight> meatList =meatDao.queryMeatWeightList();
            healthDiseaseUtil.setAllCookbooks(allCookBooks);
            healthDiseaseUtil.setMeatList(meatList);
            healthDiseaseUtil.setItemValuesLatest(oldDao.getStrValuesAllCache());
            healthDiseaseUtil.setItemValueHistory(oldDao.getHistoryBeanBetweenTime(DateUtil.format5(start_date), DateUtil.format5(now_date),healthDiseaseUtil.getHistoryParams()));
            healthStatusBean=healthDiseaseUtil.getBasisFileReport();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(healthStatusBean!=null){
            diseaseList = healthStatusBean.getDiseaseEntityList();
            indicatorList = healthStatusBean.getIndicatorEntityList();
            behaviorList = healthStatusBean.getBehaviorList();
        }

        // A null list and an empty list are treated the same way, and both hide the disease block.
        if (diseaseList == null || diseaseList.size()==0) {
            llBfSummaryDisease.setVisibility(View.GONE);
        } else {
            llBfSummaryDisease.setVisibility(View.VISIBLE);
            // The adapter is built only on the first run with a non-empty list. Later runs give
            // that same instance the new list and reattach it.
            if (diseaseAdapter == null) {
                diseaseAdapter = new BasisFileSummaryFragmentAdapter(getActivity(), diseaseList);
                // The same adapter class serves both diseases and indicators, and the type value
                // set here tells the two apart.
                diseaseAdapter.setType(0);
            } else {
                diseaseAdapter.setData(diseaseList);
            }
            mlv_disease_situation.setAdapter(diseaseAdapter);
        }

        if (indicatorList == null || indicatorList.size()==0) {
            llBfSummaryIndicator.setVisibility(View.GONE);
        } else {
            llBfSummaryIndicator.setVisibility(View.VISIBLE);
            if (indicatorAdapter == null) {
                indicatorAdapter = new BasisFileSummaryFragmentAdapter(getActivity(), indicatorList);
                indicatorAdapter.setType(1);
            } else {
                indicatorAdapter.setData(indicatorList);
            }
            mlv_indicators_situation.setAdapter(indicatorAdapter);

            // A new listener is attached on every run that has indicators, replacing the previous
            // one. It forwards the int[] location from the adapter to onFragmentShow.
            indicatorAdapter.setOnIndicatorShowListener(new BasisFileSummaryFragmentAdapter.OnIndicatorShowListener() {
                @Override
                public void onIndicatorShow(int[] location) {
                    if(onFragmentClickListener!=null){
                        onFragmentClickListener.onFragmentShow(location);
                    }
                }
            });
        }

        if (behaviorList ==null||behaviorList.size()==0) {
            llBfSummaryBehavior.setVisibility(View.GONE);
        } else {
            llBfSummaryBehavior.setVisibility(View.VISIBLE);
            // Behaviors use a separate habit adapter class with type 2. Like the other two, it is
            // built once and then refilled through setData.
            if (habitAdapter == null) {
                habitAdapter = new BasisFileSummaryFragmentHabitAdapter(getActivity(), behaviorList);
                habitAdapter.setType(2);
            } else {
                habitAdapter.setData(behaviorList);
            }
            mlv_bad_hadit.setAdapter(habitAdapter);
        }
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    /**
     * 点击、关闭及指标显示回调
     */
    public interface OnFragmentClickListener{
        /**
         * The location array comes from the indicator adapter. The two View callbacks below
         * receive the fragment's root view.
         */
        void onFragmentShow(int[] location);
        void onFragmentClick(View view);
        void onFragmentClose(View view);
    }
    /**
     * Passing null disables all three callbacks, and clicks then do nothing; in particular the
     * summary image stays visible.
     */
    public void setOnFragmentClickListener(OnFragmentClickListener onFragmentClickListener){
        this.onFragmentClickListener=onFragmentClickListener;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
