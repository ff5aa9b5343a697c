/*
 * Shows a list of daily step totals. onCreate loads every EffectiveStepData row on a background
 * thread and posts the result back to the UI thread. There, getEntity groups the rows by day and
 * sums their steps. Each row is labelled "今天", "昨天" or a weekday character. If the query throws or
 * finds no rows, no adapter is set and the list stays empty.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.StepHistoryTaskAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.EffectiveStepDataDao;
import com.pellator.tygj.stepfunction.step.pojo.EffectiveStepData;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StepHistoryActivity extends AutoLayoutActivity {

    private ListView lv_step_history;
    private StepHistoryTaskAdapter adapter;

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_history_task);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        lv_step_history = (ListView) findViewById(R.id.lv_step_history);
        // The database query runs off the main thread, but the ListView may only be touched on the
        // UI thread, hence the runOnUiThread hand-off.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts as an empty list, so a failed query still reaches getEntity and lands in
                // its empty case.
                List<EffectiveStepData> effectiveStepDataList = new ArrayList<>();
                try {
                    effectiveStepDataList = DaoManager.getDao(EffectiveStepDataDao.class, App.getApp()).getQueryAll();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                final List<EffectiveStepData> finalEffectiveStepDataList = effectiveStepDataList;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<StepHistoryTaskAdapter.HistoryData> entryList = getEntity(finalEffectiveStepDataList);
                        // getEntity returns null for no data, so in that case the list simply gets
                        // no adapter.
                        if (entryList != null) {
                            adapter = new StepHistoryTaskAdapter(StepHistoryActivity.this, entryList);
                            lv_step_history.setAdapter(adapter);
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * 获取需要显示的list
     */
    private List<StepHistoryTaskAdapter.HistoryData> getEntity(List<EffectiveStepData> effectiveStepDataList) {
        List<StepHistoryTaskAdapter.HistoryData> historyData = null;
        // A null or empty input yields null, not an empty list; the caller checks for this.
        if (effectiveStepDataList == null || effectiveStepDataList.size() == 0) {
            return null;
        } else {
            historyData = new ArrayList<>();
        }
        // LinkedHashMap keeps days in the order they are first met in the query result; nothing
        // here sorts them.
        Map<String, Integer> stepMap = new LinkedHashMap<String, Integer>();
        for (int i = 0; i < effectiveStepDataList.size(); i++) {
            EffectiveStepData data = effectiveStepDataList.get(i);
            // Parsing and reformatting every record's date gives all records of one day the same
            // key.
            String date = DateUtil.format13(DateUtil.parse(data.getDate()));
            Integer step = stepMap.get(date);
            // Sums per day; for example, rows "1200" and "800" on one day end as 2000. A
            // non-numeric step makes parseInt throw.
            if (step == null) {
                stepMap.put(date, Integer.parseInt(data.getStep()));
            } else {
                int stepNum = step + Integer.parseInt(data.getStep());
                stepMap.put(date, stepNum);
            }
        }
        //遍历，取出结果
        for (Map.Entry<String, Integer> entry : stepMap.entrySet()) {
            StepHistoryTaskAdapter.HistoryData data = new StepHistoryTaskAdapter.HistoryData();
            // A difference of 0 is labelled today and -1 yesterday; any other value gets a
            // weekday.
            int some = DateUtil.getBetweenDay(DateUtil.parse13(entry.getKey()));
            if (some == 0) {
                data.day = "今天";
            } else if (some == -1){
                data.day = "昨天";
            } else {
                String result = DateUtil.getDateWithDayWeek(DateUtil.parse13(entry.getKey()));
                // Keeps the text between the first "周" and the first ")", so a string ending in
                // "(周三)" gives "三"; both characters must be present or substring throws.
                result = result.substring(result.indexOf("周") + 1, result.indexOf(")"));
                data.day = result;
            }
            data.date = entry.getKey();
            data.stepNum = "" + String.valueOf(entry.getValue());
            historyData.add(data);
        }

        return historyData;
    }
}
