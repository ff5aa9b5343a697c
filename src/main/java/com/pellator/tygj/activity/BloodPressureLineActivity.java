/*
 * Draws one month of blood pressure readings as a line chart and lets the user change the month
 * with a year-and-month picker. onCreate gets the DAO, finds the views, gives the chart the DBP
 * and SBP standards and draws the current month. A picked month goes to refreshBrokenLineView.
 * That method updates the month label and the Y-axis month, counts the month's days and loads the
 * data through getBPData. getBPData queries two item codes for the whole month and passes the
 * result to getLastValue. For each date, getLastValue keeps at most the latest reading before noon
 * and the latest after noon. The title bar's right button opens
 * BloodPressureInspectionRecordActivity.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;
import com.pellator.tygj.view.BloodPressChartView;
import com.pellator.tygj.view.BloodPressChartYView;
import com.pellator.tygj.view.TitleBar;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/*
 * 血压折线图
 */
public class BloodPressureLineActivity extends AutoLayoutActivity implements
        View.OnClickListener {
    private BloodPressChartView brokenLineView;
    private BloodPressChartYView yView;
    private TextView tv_monthDateTxt;
    private TimePickerView pvTime;
    private CustArchiveValueOldDao valueOldDao;
    private DBPIndicatorStandard standard_L;
    private SBPIndicatorStandard standard_H;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before initData, because the first refresh there queries this DAO.
        valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
                BloodPressureLineActivity.this);
        setContentView(R.layout.activity_blood_pressure_line);
        initView();
        initData();

    }

    private void initData() {
        // 获取标准
        standard_L = StandardManagerUtil.getStandard(DBPIndicatorStandard.class);
        standard_H = StandardManagerUtil.getStandard(SBPIndicatorStandard.class);

        // The standards are set on the chart before any values are passed to it in the first
        // refresh.
        brokenLineView.setStandard(standard_L, standard_H);

        // 实例化数据
        refreshBrokenLineView(new Date());
    }

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        brokenLineView = (BloodPressChartView) findViewById(R.id.brokenLineView);

        RelativeLayout rl_calendar = (RelativeLayout) findViewById(R.id.rl_calendar);
        tv_monthDateTxt = (TextView) findViewById(R.id.tv_monthDateTxt);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setRightClickListener(new TitleBar.RightClickListener() {
            @Override
            public void onClickRight() {
                Intent intent = new Intent(BloodPressureLineActivity.this, BloodPressureInspectionRecordActivity.class);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                startActivity(intent);
            }
        });
        yView = (BloodPressChartYView) findViewById(R.id.pressLineYView);

        rl_calendar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_calendar:
                showCalendarPopuwimdow();
                break;
        }
    }

    /**
     * 根据选中日期，刷新折线图。
     */
    private void refreshBrokenLineView(Date date) {
        // monthDate is expected as year and month joined by "-". The label swaps "-" for ".", and
        // getBPData appends "-01" to parse the month's first day.
        String monthDate = DateUtil.format16(date);
        // 根据日期设置一个月的数据
        tv_monthDateTxt.setText(monthDate.replace("-", "."));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Moving to the 1st, adding a month and then subtracting a day lands on the month's last
        // day. For any date in April this goes April 1, May 1, April 30, so days is 30.
        calendar.set(Calendar.DATE, 1);
        // 下月的第一天
        calendar.add(Calendar.MONTH, 1);
        // 减去一天就是等于该月的最后一天
        calendar.add(Calendar.DATE, -1);
        int days = calendar.get(Calendar.DAY_OF_MONTH); // 获取一个月有多少天
        // After those steps the calendar is back in the original month. MONTH is 0-based, so 1 is
        // added for the label.
        int month = calendar.get(Calendar.MONTH);
        yView.setMonth((month + 1) + "月");

        HashMap<String, List<MyValueOldBean>> valueDateMap = getBPData(monthDate);
        // valueDateMap may be null when the DAO is missing, the query fails or no readings survive
        // filtering.
        brokenLineView.setPressValue(valueDateMap, days);
    }

    /**
     * 月历弹窗
     */
    private void showCalendarPopuwimdow() {
        // 设置年月日的范围
        Calendar startDate = Calendar.getInstance();
        // The picker runs from one year before App.getUserCreateItemDate() up to now, and opens on
        // today.
        Date dateAfterYears = DateUtil.getDateAfterYears(App.getUserCreateItemDate(), -1);
        startDate.setTime(dateAfterYears);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());

        pvTime = new TimePickerView.Builder(BloodPressureLineActivity.this,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        refreshBrokenLineView(date);
                    }
                })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v
                                .findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // returnData sends the picked date to onTimeSelect, which redraws
                                // the chart. After that the picker is dismissed.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });

                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "").isCenterLabel(false)
                .setDividerColor(Color.DKGRAY).setContentSize(48)
                .setBackgroundId(0x55333333).setDecorView(null)
                .setBgColor(0xFFEEEEEE).setRangDate(startDate, endDate)
                .setDate(endDate).build();
        pvTime.show();
    }

    /*
     * 获取某个月的血压检查记录,key是时间
     */
    private HashMap<String, List<MyValueOldBean>> getBPData(String time) {
        if (TextUtils.isEmpty(time))
            return null;
        HashMap<String, List<MyValueOldBean>> valueDateMap = null;
        Date startTime = DateUtil.parse(time + "-01");
        // 获取整月数据
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startTime);
        // The end is the first day of the next month. For an April string the range runs from
        // April 1 to May 1 and is passed to the DAO in DateUtil.format form.
        calendar.add(Calendar.MONTH, 1);
        Date endTime = calendar.getTime();

        String sDate = DateUtil.format(startTime);
        String eDate = DateUtil.format(endTime);

        String[] itemCodes = new String[]{"AI-00000382", "AI-00000383"};
        try {
            if (valueOldDao == null) {
                return null;
            }
            valueDateMap = valueOldDao.getValueBetweenTime(sDate, eDate,
                    itemCodes);
            // 筛选出每天的血压值
            valueDateMap = getLastValue(valueDateMap);
        } catch (SQLException e) {
            // On SQLException the result stays null, or it keeps the raw query map if the query
            // had already returned before the exception.
            e.printStackTrace();
        }
        return valueDateMap;
    }

    /**
     * 传入的数据中，每天选出中午12点前，最晚的测量值1个；中午12点后，最晚的测量值1个，去除其他数据
     */
    private HashMap<String, List<MyValueOldBean>> getLastValue(
            HashMap<String, List<MyValueOldBean>> valueMap) {
        // A null or empty input yields null, not an empty map.
        if (valueMap == null || valueMap.size() <= 0)
            return null;
        HashMap<String, List<MyValueOldBean>> lastMap = new HashMap<String, List<MyValueOldBean>>();
        for (String key : valueMap.keySet()) {
            List<MyValueOldBean> beanList = valueMap.get(key);
            // A null or empty list under any key makes the whole result null and drops keys
            // already processed.
            if (beanList == null || beanList.size() <= 0)
                return null;
            List<MyValueOldBean> lastBean = lastMap.get(key);
            if (lastBean == null) {
                lastBean = new ArrayList<MyValueOldBean>();
            }
            // Both maps are keyed by DateUtil.parse(measureDate), so readings with the same parsed
            // value compete for one morning slot and one afternoon slot.
            HashMap<Date, MyValueOldBean> valueMap_AM = new HashMap<Date, MyValueOldBean>();
            HashMap<Date, MyValueOldBean> valueMap_PM = new HashMap<Date, MyValueOldBean>();
            for (int i = 0; i < beanList.size(); i++) {
                MyValueOldBean bean = beanList.get(i);
                if (bean == null)
                    continue;
                String value = bean.getValue();
                if (TextUtils.isEmpty(value))
                    continue;
                String measureDate = bean.getMeasureDate();
                if (measureDate == null)
                    continue;
                Date today = DateUtil.parse(measureDate);

                // Cuts the measurement time down to a time of day. The parse5, format4, parse4
                // chain matches how "12:00" is parsed, so the two values compare on the same
                // basis.
                Date hourOfDay = DateUtil.parse4(DateUtil.format4(DateUtil
                        .parse5(measureDate)));
                Date standTime = DateUtil.parse4("12:00");
                if (hourOfDay == null)
                    continue;

                // Strictly before 12:00 counts as morning and strictly after as afternoon. A
                // reading at exactly 12:00 fails both tests and is skipped. For example, 11:59
                // goes to morning and 12:30 to afternoon.
                if (hourOfDay.before(standTime)) {// 中午12点前
                    MyValueOldBean mBean = valueMap_AM.get(today);
                    if (mBean == null
                            || TextUtils.isEmpty(mBean.getMeasureDate())) {
                        valueMap_AM.put(today, bean);
                    } else {
                        Date mDate = DateUtil.parse4(DateUtil.format4(DateUtil
                                .parse5(mBean.getMeasureDate())));
                        // If the stored reading's time can't be parsed, the new reading takes its
                        // place.
                        if (mDate == null) {
                            valueMap_AM.put(today, bean);
                        } else {
                            // A later time replaces the stored reading. An equal time keeps the
                            // one seen first.
                            if (hourOfDay.after(mDate)) {// 日期在后的认为是最后数据，即用新的数据替换旧的
                                valueMap_AM.put(today, bean);
                            } else
                                continue;
                        }
                    }
                } else if (hourOfDay.after(standTime)) {// 中午12点后
                    MyValueOldBean mBean = valueMap_PM.get(today);
                    if (mBean == null
                            || TextUtils.isEmpty(mBean.getMeasureDate())) {
                        valueMap_PM.put(today, bean);
                    } else {
                        Date mDate = DateUtil.parse4(DateUtil.format4(DateUtil
                                .parse5(mBean.getMeasureDate())));
                        if (mDate == null) {
                            valueMap_PM.put(today, bean);
                        } else {
                            if (hourOfDay.after(mDate)) {// 日期在后的认为是最后数据，即用新的数据替换旧的
                                valueMap_PM.put(today, bean);
                            } else
                                continue;
                        }
                    }
                } else {
                    continue;
                }

            }
            // Morning values are added before afternoon values. Within each group the order
            // follows HashMap iteration and is not sorted.
            if (valueMap_AM.size() > 0)
                lastBean.addAll(valueMap_AM.values());
            if (valueMap_PM.size() > 0)
                lastBean.addAll(valueMap_PM.values());
            // Keys where no reading passed the filters are left out of the result.
            if (lastBean.size() > 0)
                lastMap.put(key, lastBean);
        }
        return lastMap;
    }
}
