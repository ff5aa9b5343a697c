/*
 * Builds the year plan screen. For each fixed item group it turns the passed project lists into
 * one status code, then hands the status map and the current month to RecycleAdapterYearPlan.
 * Every group in TARGET_NAMES gets an entry, so a missing dataMap or a missing group simply maps
 * to 0.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.RecycleAdapterYearPlan;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.InspectProjectBean;
import com.pellator.tygj.view.TitleBar;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全年检测计划：近三月检测计划页传来各组的检测项目（extra "dataMap"），从本月起逐月列出
 * 各组是待检测还是已检测
 */
public class InspectAllYearPlanActivity extends AutoLayoutActivity {

    /** 与 RecycleAdapterYearPlan 的列相同 */
    private static final String[] TARGET_NAMES = {"糖化血红蛋白", "血脂", "骨密度", "尿酸", "肾", "眼", "足", "脑", "心", "神经", "血常规", "胃镜"};

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_all_year_plan);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitText("全年检测计划");
        HashMap<String, List<InspectProjectBean>> dataMap =
                (HashMap<String, List<InspectProjectBean>>) getIntent().getSerializableExtra("dataMap");

        // 每组的状态：1 待检测，2 已检测，0 没有要检测的项目
        Map<String, Integer> statusMap = new HashMap<>();
        for (String name : TARGET_NAMES) {
            List<InspectProjectBean> projects = dataMap == null ? null : dataMap.get(name);
            statusMap.put(name, projects == null || projects.isEmpty() ? 0 : getStatus(projects));
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_year_plan);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for December.
        recyclerView.setAdapter(new RecycleAdapterYearPlan(this, Calendar.getInstance().get(Calendar.MONTH) + 1, statusMap));
    }

    /**
     * 组内每个项目都测过、且按周期还没到下次检测时间，才算已检测。周期写法同近三月计划：
     * "1天"、"1周"、"1月" 或 "N个月"。
     */
    private int getStatus(List<InspectProjectBean> projects) {
        // The group is pending (1) if any project was never measured, has no cycle, or has a next
        // due date that is now or already past. It returns 2 only when every non-null project is
        // still inside its cycle. Null entries are skipped, so a list holding only nulls counts as
        // measured.
        for (InspectProjectBean project : projects) {
            if (project == null) {
                continue;
            }
            Date measureDate = project.getMeasureDate();
            String cycle = project.getCycle();
            if (measureDate == null || TextUtils.isEmpty(cycle)) {
                return 1;
            }
            Calendar next = Calendar.getInstance();
            next.setTime(measureDate);
            if (cycle.equals("1天")) {
                next.add(Calendar.DAY_OF_MONTH, 1);
            } else if (cycle.equals("1周")) {
                next.add(Calendar.WEEK_OF_YEAR, 1);
            } else if (cycle.equals("1月")) {
                next.add(Calendar.MONTH, 1);
            } else {
                // Any other cycle takes the number before "个" as a count of months. For example,
                // "3个月" adds 3 months, so a measurement on 10 January becomes due on 10 April.
                next.add(Calendar.MONTH, Integer.parseInt(cycle.split("个")[0]));
            }
            // A due time equal to now already counts as pending, because only a due time strictly
            // after now passes.
            if (!next.getTime().after(new Date())) {
                return 1;
            }
        }
        return 2;
    }
}
