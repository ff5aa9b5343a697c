/*
 * Shows a month of blood-glucose readings in a history view. On creation initData prepares the
 * item codes, DAO and calendar, then initView labels the button with the current month and loads
 * that month's readings. Tapping the button opens a year-and-month picker. The chosen month
 * becomes the button text and drives a fresh query, whose map replaces the view's data along with
 * the month's last day.
 */
package com.pellator.tygj.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.BloodGlucoseEntity;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;
import com.pellator.tygj.view.sugarviewold.BloodGlucoseHistoryValueView;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血糖月视图
 */
public class BloodGlucoseHistoryValueFragment extends Fragment implements View.OnClickListener {

    private Button btn_selectTime;
    private BloodGlucoseHistoryValueView historyView;
    private String[] sugarPointCodes;
    private Map<Integer, List<BloodGlucoseEntity>> map;
    /**
     * A new picker is built on each button tap; it is kept in a field because the handler of its
     * own finish button needs it.
     */
    private TimePickerView pvTime;
    private CustArchiveValueOldDao valueOldDao;
    /**
     * Shared Calendar that getSugarData reuses to compute each month's end bound; it is created in
     * initData.
     */
    private Calendar calendar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blood_glucose_detection_plan, container, false);
        // initData must run before initView, which already queries the database through the DAO,
        // codes and calendar set here.
        initData();
        initView(view);
        return view;
    }

    private void initData() {
        // The nine item codes passed to the DAO as the filter selecting which readings are loaded.
        sugarPointCodes = new String[]{"AI-00000359", "AI-00000079", "AI-00000080", "AI-00000083",
                "AI-00000081", "AI-00000084", "AI-00000082", "AI-00000402", "AI-00000085"};
        valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        calendar = Calendar.getInstance();
    }

    /**
     * 根据月份获取该月的血糖数据
     */
    private HashMap<String, List<MyValueOldBean>> getSugarData(String myDate) {
        // myDate has the "yyyy/MM" form from getDate; appending "/01" gives the first day of that
        // month, and adding one month gives the first day of the next, used as the query's end
        // bound.
        Date startTime = DateUtil.parse8_brief(myDate + "/01");
        calendar.setTime(startTime);
        calendar.add(Calendar.MONTH, 1);
        Date endTime = calendar.getTime();
        String sDate = DateUtil.format(startTime);
        String eDate = DateUtil.format(endTime);
        HashMap<String, List<MyValueOldBean>> valueBetweenTime = null;
        try {
            valueBetweenTime = valueOldDao.getValueBetweenTime(sDate, eDate, sugarPointCodes);
            // An empty result is turned into null, and an SQLException also leaves null, so the
            // view receives null whenever there is nothing to show.
            if (valueBetweenTime == null || valueBetweenTime.size() <= 0) {
                valueBetweenTime = null;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return valueBetweenTime;
    }

    private HashMap<String, List<MyValueOldBean>> getTestData() {
        HashMap<String, List<MyValueOldBean>> valueMap = new HashMap<>();
        for (int i = 0; i < sugarPointCodes.length; i++) {
            List<MyValueOldBean> recordBeanList = valueMap.get(sugarPointCodes[i]);
            if (recordBeanList == null) {
                recordBeanList = new ArrayList<>();
                valueMap.put(sugarPointCodes[i], recordBeanList);
            }
            for (int j = 1; j <= 10; j++) {
                MyValueOldBean bean = new MyValueOldBean();
                String day = j + "";
                if (j < 10) {
                    day = "0" + j;
                }
                String measureDate = "2017-06-" + day;
                bean.setMeasureDate(measureDate);
                bean.setValue("8.5");
                recordBeanList.add(bean);
            }
        }
        return valueMap;
    }

    private void initView(View view) {
        btn_selectTime = (Button) view.findViewById(R.id.btn_selectTime);
        historyView = (BloodGlucoseHistoryValueView) view.findViewById(R.id.historyValueView);
        btn_selectTime.setOnClickListener(this);
        // The button text and the query both use the "yyyy/MM" string of the current month, and
        // the month's last day from DateUtil is passed alongside.
        btn_selectTime.setText(getDate(new Date()));
        HashMap<String, List<MyValueOldBean>> sugarData = getSugarData(getDate(new Date()));
        historyView.setValueMap(sugarData, DateUtil.getLastDayOfMonth(new Date()));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The picker shows only the year and month columns; choosing a month updates the
            // button text and reloads that month's readings.
            case R.id.btn_selectTime:
                //选择日期
                pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String myDate = getDate(date);
                        btn_selectTime.setText(myDate);
                        HashMap<String, List<MyValueOldBean>> sugarData = getSugarData(myDate);
                        historyView.setValueMap(sugarData, DateUtil.getLastDayOfMonth(date));
                    }
                }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the current selection to onTimeSelect before
                                // the picker is dismissed.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setLabel("年", "月", "", "", "", "")
                        .isCenterLabel(false)
                        .setDividerColor(0xff444444)
                        .setContentSize(48)//字体大小
                        .setBackgroundId(0x55333333)
                        .setDecorView(null)
                        .setBgColor(0xffeeeeee)
                        .build();

                pvTime.show();
                break;
        }

    }

    /**
     * getSugarData relies on this exact "yyyy/MM" form when it appends "/01" to parse the month's
     * first day.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM");
        return format.format(date);
    }
}
