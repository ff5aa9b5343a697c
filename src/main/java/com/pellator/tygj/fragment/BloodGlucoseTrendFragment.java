/*
 * Draws a blood-glucose trend chart over the last 30, 60 or 90 days. Three clickable layouts act
 * as one choice group through their checkboxes. Tapping an unchecked period clears all boxes,
 * checks its own, queries the DAO for that window and hands the resulting map, or null, to the
 * trend view. The 30-day period is selected and loaded when the view is created.
 */
package com.pellator.tygj.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.sugarviewold.BloodGlucoseTrendView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 血糖趋势
 */
public class BloodGlucoseTrendFragment extends Fragment implements View.OnClickListener {

    private AutoLinearLayout layoutDay30, layoutDay60, layoutDay90;
    private CheckBox cbDay30, cbDay60, cbDay90;
    private BloodGlucoseTrendView trendView;
    /**
     * Assigned in onCreateView before initView, because initView already loads the 30-day data
     * through it.
     */
    private CustArchiveValueOldDao valueOldDao;

    private String[] sugarPoint = {"空腹", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前", "夜间", "随机"};//血糖点

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blood_glucose_trend, container, false);
        valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,App.mApp.getApplicationContext());
        initView(view);
        // Called after initView, because trendView is only bound there.
        trendView.setStandUtil();
        return view;
    }

    private void initView(View view) {
        layoutDay30 = (AutoLinearLayout) view.findViewById(R.id.layout_nearDay30);
        layoutDay60 = (AutoLinearLayout) view.findViewById(R.id.layout_nearDay60);
        layoutDay90 = (AutoLinearLayout) view.findViewById(R.id.layout_nearDay90);
        trendView = (BloodGlucoseTrendView) view.findViewById(R.id.trendView);
        cbDay30 = (CheckBox) view.findViewById(R.id.cb_day30);
        cbDay60 = (CheckBox) view.findViewById(R.id.cb_day60);
        cbDay90 = (CheckBox) view.findViewById(R.id.cb_day90);
        // The 30-day box is checked and its data loaded before any listener is attached, making it
        // the starting period.
        cbDay30.setChecked(true);
        trendView.setValueMap(getValueMap(30));

        layoutDay30.setOnClickListener(this);
        layoutDay60.setOnClickListener(this);
        layoutDay90.setOnClickListener(this);
    }

    /**
     * Clears all three boxes so that, once the tapped one is checked again, exactly one period
     * stays selected.
     */
    private void setCheckboxNormal() {
        cbDay30.setChecked(false);
        cbDay60.setChecked(false);
        cbDay90.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        HashMap<String, List<MyValueOldBean>> valueMap = null;
        boolean periodChanged = false;
        switch (v.getId()) {
            case R.id.layout_nearDay30:
                // Only a tap on an unchecked period clears the boxes and reloads data.
                if (!cbDay30.isChecked()) {
                    setCheckboxNormal();
                    cbDay30.setChecked(true);
                    valueMap = getValueMap(30);
                    periodChanged = true;
                }
                break;
            case R.id.layout_nearDay60:
                if (!cbDay60.isChecked()) {
                    setCheckboxNormal();
                    cbDay60.setChecked(true);
                    valueMap = getValueMap(60);
                    periodChanged = true;
                }
                break;
            case R.id.layout_nearDay90:
                if (!cbDay90.isChecked()) {
                    setCheckboxNormal();
                    cbDay90.setChecked(true);
                    valueMap = getValueMap(90);
                    periodChanged = true;
                }
                break;
        }
        // A repeat tap leaves the chart as it was; a new period with no records passes a null map,
        // as initView does.
        if (periodChanged) {
            trendView.setValueMap(valueMap);
        }
    }

    /**
     * @param type 几天的数据
     * @return 血糖Map
     */
    public HashMap<String, List<MyValueOldBean>> getValueMap1(int type) {
        String[] itemCodes = new String[]{"AI-00000079", "AI-00000080", "AI-00000081",
                "AI-00000082", "AI-00000083", "AI-00000084", "AI-00000085", "AI-00000359", "AI-00000402"};//血糖点
        HashMap<String, List<MyValueOldBean>> valueMap = new HashMap<>();
        for (int i = 0; i < type; i++) {
            for (String code : itemCodes) {
                List<MyValueOldBean> beanList = valueMap.get(code);
                if (beanList == null) {
                    beanList = new ArrayList<>();
                    valueMap.put(code, beanList);
                }
                MyValueOldBean bean = new MyValueOldBean();
                bean.setItemCode(code);
                double v = Math.random() * 18.0f + 1.0f;
                bean.setValue(v + "");
                beanList.add(bean);
            }
        }
        return valueMap;
    }

    /**
     * The window runs from now minus days to one day ahead, so today's readings fall inside it:
     * for 30, the start is 30 days back at the current time of day. Item codes come from a
     * string-array resource through getActivity(), so the fragment must be attached. An empty
     * result or an SQLException gives null.
     */
    public HashMap<String, List<MyValueOldBean>> getValueMap(int days) {
        String[] itemCodes = getActivity().getResources().getStringArray(R.array.inspectRecordCode_BS);
        HashMap<String, List<MyValueOldBean>> valueMap = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_YEAR, days * (-1));
        Date startDate = calendar.getTime();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date endDate = calendar.getTime();
        try {
            valueMap = valueOldDao.getValueBetweenTime(DateUtil.format(startDate), DateUtil.format(endDate), itemCodes);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (valueMap == null || valueMap.size() <= 0) {
            valueMap = null;
        }
        return valueMap;
    }
}
