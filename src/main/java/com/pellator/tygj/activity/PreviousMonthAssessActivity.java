/*
 * Loads archived item values into a map before the layout is set, then sets a white status bar
 * with dark text and reads the disease name and end date from the launching intent. It builds a
 * HealthClick from all stored values and uses it to choose which items to query. HealthClick then
 * receives the map loaded in onCreate as its latest values, plus the history values between a
 * start date and now. Any failure during those queries is only printed, so the screen still opens.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthClick;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PreviousMonthAssessActivity extends AutoLayoutActivity {

    private String disease_name;
    private String endDate;
    private String endDateLastCycle;
    private HashMap<String, String> map;

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // endDateLastCycle is set before the DAO call because the same field is passed as the
        // argument of getStrValuesAll here.
        endDateLastCycle = "";
        CustArchiveValueOldDao custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
        // The map is filled before super.onCreate, with this Activity as the DAO context, and is
        // later handed to HealthClick in initData as the latest values.
        map = custArchiveValueOldDao.getStrValuesAll(endDateLastCycle);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_month_assess);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        initData();
    }

    private void initData() {
        disease_name = getIntent().getStringExtra("name");
        endDate = getIntent().getStringExtra("endDate");
        if (TextUtils.isEmpty(endDate)) {
            DateUtil.getEndDate(new Date());
        }
        if (TextUtils.isEmpty(disease_name)) {
            // With no name in the intent, a fixed disease name is used.
            disease_name = "骨质疏松";
        }

        Date now_date = new Date();
        // The start of the history window is the date getSomeDate gives for an offset of -28 from
        // now; both ends are formatted with format5 for the query below.
        Date start_date =  DateUtil.getSomeDate(now_date, -28);
        // 疾病逻辑
        CustArchiveValueOldDao custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
        HealthClick healthClick = new HealthClick(custArchiveValueOldDao.getStrValuesAll());
        // Any exception from the queries or from filling HealthClick is printed and swallowed, so
        // whatever was set before the failure stays in place.
        try {
            custArchiveValueOldDao.getValueByItemCode(healthClick.getLastestParams());
            HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime = custArchiveValueOldDao.getHistoryBeanBetweenTime(
                    DateUtil.format5(start_date),
                    DateUtil.format5(now_date),
                    healthClick.getHistoryParams());
            healthClick.setItemValuesLatest(map);
            healthClick.setItemValueHistory(historyValueBetweenTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns endDateLastCycle when endDate is empty or sorts after it by String.compareTo,
     * otherwise endDate unchanged; for dates in one fixed-width format that string order matches
     * date order. endDate must not be null, since isEmpty is called on it.
     */
    private String getEndDateLast(String endDate) {
        if (endDate.isEmpty()) {
            endDate = endDateLastCycle;
        } else if (endDate.compareTo(endDateLastCycle) > 0) {
            endDate = endDateLastCycle;
        }
        return endDate;
    }

}
