/*
 * Builds the "standard" panel of the basis file summary: a list of principle groups, each with
 * child rows of left and right text. A worker thread builds a health report with HealthDiseaseUtil
 * from the latest values and history, merges its disease and indicator entries, and maps each
 * entry to its current level label. It then has HealthClick turn those names and levels, plus the
 * latest values and the last 28 days of history, into SmallBean groups stored in smallBeanList.
 * The list is redrawn on the main thread twice: once through runOnUiThread and once through the
 * handler, both creating a PrincipleAdapter over the same field. Taps on the image and the close
 * text go to an OnFragmentClickListener set by the host.
 */
package com.pellator.tygj.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.BasisFileSummaryActivity;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.healthStatus.SmallBeanList;
import com.pellator.tygj.utilLogic.healthStatus.HealthClick;
import com.pellator.tygj.utilLogic.healthStatus.HealthDiseaseUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;
import com.pellator.tygj.utilLogic.healthStatus.SmallBean;
import com.pellator.tygj.utilLogic.healthStatus.SmallTwoBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BasisFileStandardFragment extends Fragment {
    /**
     * Kept across onCreateView calls; the view is inflated only on the first call and tagged
     * "standard".
     */
    private View view;
    private BasisFileSummaryActivity activity;
    private ScrollView svStandard;
    private List<HealthStatusBean.DiseaseEntity> allDiseaseEntity = new ArrayList<>();
    private MyListView my_lv;
    private HealthStatusBean healthStatusBean;
    /**
     * Written by the worker thread and read by the adapter on the main thread; while it is null
     * the adapter reports no rows.
     */
    private List<SmallBean> smallBeanList;
    private TextView tvStandardClose;
    private ImageView imgvStandard;//标准图片
    /**
     * Set by the host through setOnFragmentClickListener; while it is unset, both taps do nothing.
     */
    private OnFragmentClickListener onFragmentClickListener;
    private Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflation is skipped on later calls; initView and loadReportData still run each
        // time, rebinding listeners and reloading data.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_basis_file_standard, container, false);
            view.setTag("standard");
        }
        // The host must be a BasisFileSummaryActivity, or this cast throws ClassCastException.
        activity = (BasisFileSummaryActivity) getActivity();
        initView(view);
        loadReportData();
        return view;
    }

    private void initView(View v) {
        svStandard = v.findViewById(R.id.sv_standard);
        my_lv = v.findViewById(R.id.my_lv);
        tvStandardClose = v.findViewById(R.id.tv_standard_close);
        imgvStandard = v.findViewById(R.id.imgv_standard);
        imgvStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFragmentClickListener != null) {
                    // The fragment's root view is passed, not the tapped image, and the image is
                    // hidden only when a listener exists.
                    onFragmentClickListener.onFragmentClick(view);
                    imgvStandard.setVisibility(View.GONE);
                }
            }
        });

        tvStandardClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFragmentClickListener != null) {
                    onFragmentClickListener.onFragmentClose(view);
                }
            }
        });
    }

    private void loadReportData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Built fresh on each run; this local list, not the field with the same name,
                // feeds the arrays below.
                List<HealthStatusBean.DiseaseEntity> allDiseaseEntity = new ArrayList<>();
                CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, activity);
                HealthDiseaseUtil healthDiseaseUtil = new HealthDiseaseUtil(1, App.getUserCreateItemDate());
                Gson gson = new Gson();
                try {
                    if (dao != null) {
                        // The latest values come from the cached read; history covers the window
                        // and item codes that HealthDiseaseUtil reports, and the report is built
                        // from both.
                        healthDiseaseUtil.setItemValuesLatest(dao.getStrValuesAllCache());
                        healthDiseaseUtil.setItemValueHistory(dao.getHistoryBeanBetweenTime(healthDiseaseUtil.getStartDateHistory(), healthDiseaseUtil.getEndDateHistory(), healthDiseaseUtil.getHistoryParams()));
                        healthStatusBean = healthDiseaseUtil.getBasisFileReport();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                // Null when there is no DAO or when the queries threw before any report was built.
                if (healthStatusBean != null) {
                    List<HealthStatusBean.DiseaseEntity> diseaseList = healthStatusBean.getDiseaseEntityList();
                    List<HealthStatusBean.DiseaseEntity> indicatorList = healthStatusBean.getIndicatorEntityList();

                    if (diseaseList != null && diseaseList.size() > 0) {
                        allDiseaseEntity.addAll(diseaseList);
                    }
                    if (indicatorList != null && indicatorList.size() > 0) {
                        for (int i = 0; i < indicatorList.size(); i++) {
                            HealthStatusBean.DiseaseEntity entity = indicatorList.get(i);
                            // Indicator names get a trailing underscore before merging, which
                            // changes the entity objects themselves and carries the suffix into
                            // name_arr.
                            entity.setName(entity.getName() + "_");
                        }
                        allDiseaseEntity.addAll(indicatorList);
                    }
                }
                // The two arrays are parallel: index i in both refers to the same merged entry.
                String[] name_arr = new String[allDiseaseEntity.size()];
                String[] level_arr = new String[allDiseaseEntity.size()];
                // 数据还原,这里需要同时获取补充指标异常，和日常指标异常的信息
                if (allDiseaseEntity != null && allDiseaseEntity.size() > 0) {
                    // 原则中所有的信息
                    for (int i = 0; i < allDiseaseEntity.size(); i++) {
                        HealthStatusBean.DiseaseEntity diseaseEntity = allDiseaseEntity.get(i);
                        String principle_name = diseaseEntity.getName();
                        String now_level = null;
                        // nowLevel is 1-based: nowLevel 2 picks levels[1], while 0 or less leaves
                        // the level null.
                        if (diseaseEntity.getLevels() != null && diseaseEntity.getNowLevel() - 1 >= 0) {
                            now_level = diseaseEntity.getLevels()[diseaseEntity.getNowLevel() - 1];
                        }
                        name_arr[i] = principle_name;
                        level_arr[i] = now_level;
                    }

                    // This HealthClick is built from getStrValuesAll, not the cached read used for
                    // the report above.
                    HealthClick healthClick = new HealthClick(dao.getStrValuesAll());
                    Date now_date = new Date();
                    // 获取最近4周。 4周前
                    Date start_date = DateUtil.getSomeDate(now_date, -28);
                    try {
                        HashMap<String, String> valueByItemCode = dao.getValueByItemCode(healthClick.getLastestParams());
                        healthClick.setItemValuesLatest(valueByItemCode);
                        HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime = dao.getHistoryBeanBetweenTime(DateUtil.format5(start_date), DateUtil.format5(now_date), healthClick.getHistoryParams());
                        healthClick.setItemValueHistory(historyValueBetweenTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only reached when at least one entry exists; otherwise smallBeanList keeps
                    // its earlier value, null on a first load, and the list shows no rows.
                    SmallBeanList result = healthClick.getSmall(name_arr, level_arr);
                    smallBeanList = result.list;
                }
                // Adapters must be set on the main thread; this post and the handler message below
                // each set a new adapter over the same smallBeanList.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 刷新列表数据.
                        my_lv.setAdapter(new PrincipleAdapter());
                    }
                });
                // 把数据发给handler.
                Message msg = handler.obtainMessage();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }).start();

    }

    public void setOnFragmentClickListener(OnFragmentClickListener onFragmentClickListener) {
        this.onFragmentClickListener = onFragmentClickListener;
    }

    public interface OnFragmentClickListener {
        void onFragmentClick(View view);
        void onFragmentClose(View view);
    }

    // 数据在线程中准备好后，由handler刷新列表
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 刷新列表数据.
                    my_lv.setAdapter(new PrincipleAdapter());
                    break;
            }
        }
    };


    /**
     * Rows come from smallBeanList; getItem and getItemId both return the position.
     */
    private class PrincipleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return smallBeanList == null ? 0 : smallBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every call inflates a fresh row and fresh child rows, so ll_child never keeps
            // children from another position.
            View view_small_principle = View.inflate(activity, R.layout.item_small_principle, null);
            AutoUtils.autoSize(view_small_principle);
            SmallBean smallBean = smallBeanList.get(position);
            TextView tv_small_name = (TextView) view_small_principle.findViewById(R.id.tv_small_name);
            LinearLayout ll_child = (LinearLayout) view_small_principle.findViewById(R.id.ll_child);
            tv_small_name.setText(smallBean.name);
            if (smallBean.twoBeanList != null && smallBean.twoBeanList.size() > 0) {
                for (int i = 0; i < smallBean.twoBeanList.size(); i++) {
                    View child_view = View.inflate(activity, R.layout.item_small_principle_child, null);
                    AutoUtils.autoSize(child_view);
                    TextView tv_small_principle = (TextView) child_view.findViewById(R.id.tv_small_principle);
                    TextView tv_standard = (TextView) child_view.findViewById(R.id.tv_standard);
                    SmallTwoBean twoBean = smallBean.twoBeanList.get(i);
                    // The right-hand text is shown only when it is non-empty; otherwise
                    // tv_standard keeps its layout visibility.
                    if (!TextUtils.isEmpty(twoBean.two_right)) {
                        tv_standard.setText(twoBean.two_right);
                        tv_standard.setVisibility(View.VISIBLE);
                    }
                    tv_small_principle.setText(twoBean.two_left);
                    ll_child.addView(child_view);
                }
            }
            return view_small_principle;
        }
    }
}
