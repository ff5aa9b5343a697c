/*
 * Shows a scrolling, day-by-day step history in blocks of up to seven days, one block per stored
 * step-plan record. Each row compares the day's pedometer steps, plus steps estimated from other
 * logged activities, against a target summed from the plan value. initData builds a name-to-Sports
 * lookup from the intent and loads the plan records. nextHistoryData then uses those plans one at
 * a time, appending rows to historyBeanList and either creating the adapter or refreshing it. The
 * scroll listener calls nextHistoryData again at the bottom, and stepMap, sportsMap and
 * position_step_plan carry over between calls.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.StepDataDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.Sports;
import com.pellator.tygj.stepfunction.step.pojo.StepData;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.sports.SportsImpl;
import com.pellator.tygj.view.HorizontalProgressBarView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows are only ever appended in nextHistoryData; both adapters read historyBeanList and the row's
 * otherList directly, so the list must be updated before the adapter is notified.
 */
public class PedometerHistoryActivity extends AutoLayoutActivity {

    /**
     * Pedometer step totals keyed by the DateUtil.format date string; entries from every plan
     * loaded so far stay here, and repeated records for one date are summed.
     */
    private Map<String, Integer> stepMap;
    /**
     * Activity definitions from the launching intent, keyed by activity name, used to look up the
     * mets value when converting other activities into steps.
     */
    private Map<String, Sports> sportsMap;
    /**
     * Start of the plan currently being loaded, set to 00:00:00.000 of that plan's measure date.
     */
    private Date start_date;
    private List<HistoryBean> historyBeanList;
    private RecyclerView rv_step_history;
    private PedometerHistoryAdapter pedometerHistoryAdapter;
    private int date_span = -7;
    /**
     * Index into stepPlanList of the last plan shown; -1 means none yet, so the first
     * nextHistoryData call reads index 0.
     */
    private int position_step_plan = -1;
    /**
     * Stays null when the query fails, which makes nextHistoryData do nothing and leaves the list
     * without an adapter.
     */
    private List<CustArchiveValueOld> stepPlanList = null;


    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.white), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedometer_history);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        initViews();
        initData();
    }

    /**
     * The intent must carry a Bundle extra named "bundle"; getBundleExtra returns null without it
     * and the call chain would throw.
     */
    private void initData() {
        sportsMap = new HashMap<>();
        stepMap = new HashMap<>();
        //所有的活动数据
        List<Sports> allSportsList = (List<Sports>) getIntent().getBundleExtra("bundle").getSerializable("allSportsList");
        if (allSportsList != null && allSportsList.size() > 0) {
            for (int i = 0; i < allSportsList.size(); i++) {
                Sports sports = allSportsList.get(i);
                sportsMap.put(sports.getName(), sports);
            }
        }
        try {
            stepPlanList = DaoManager.getDao(CustArchiveValueOldDao.class, this).queryLatestByCode_2("AI-00001334");
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The list must exist before nextHistoryData, which appends to it. A second block is
        // loaded when the first yields fewer than four rows, for example a plan that started
        // yesterday, so more days appear at once.
        historyBeanList = new ArrayList<>();
        nextHistoryData();
        if (historyBeanList.size() < 4) {
            nextHistoryData();
        }
    }

    /**
     * Each call advances position_step_plan by one plan. The plan's third ';' segment is a comma
     * list whose numbers are summed into the target; for a third segment "1000,2000,3000" every
     * row of that block gets a plan of 6000. Once past the last plan, the index is pinned to the
     * last one and the call returns without adding rows.
     */
    private void nextHistoryData() {
        if (stepPlanList != null && stepPlanList.size() > 0) {//切换到计划不为空的计划列表
            position_step_plan++;//显示当前位置的下一个计划
            if (position_step_plan >= stepPlanList.size()) {
                position_step_plan = stepPlanList.size()-1;
                return;
            }
            CustArchiveValueOld custArchiveValueOld = stepPlanList.get(position_step_plan);

            String step_plan_str = custArchiveValueOld.getValue();//阶段计划
            String[] step_plan_str_arr = step_plan_str.split(";");
            String step_plan_str_tmp = step_plan_str_arr[2];
            String[] step_plan_arr = step_plan_str_tmp.split(",");
            int step_number_plan = 0;
            for (int i = 0; i < step_plan_arr.length; i++) {
                step_number_plan += Integer.parseInt(step_plan_arr[i]);
            }

            // The block runs from the measure date to six days later, ending at 23:59:59.999. If
            // that end date is today or later, it is pulled back to the end of yesterday, so today
            // is never shown.
            Date end_date = DateUtil.parse5(DateUtil.format(DateUtil.getSomeDate(custArchiveValueOld.getMeasureDate(), 6)) + " 23:59:59.999");//当前选择的阶段的结束日期
            //结束日期不晚于昨天
            if (DateUtil.parse(DateUtil.format(end_date)).getTime() >= DateUtil.parse(DateUtil.format(new Date())).getTime()) {
                end_date = DateUtil.parse5(DateUtil.format(DateUtil.getSomeDate(new Date(), -1)) + " 23:59:59.999");
            }
            start_date = DateUtil.parse5(DateUtil.format(custArchiveValueOld.getMeasureDate()) + " 00:00:00.000");
            // A plan that starts now or later has no history yet, so the method moves straight to
            // the following plan.
            if (start_date.getTime() >= DateUtil.parse5(DateUtil.format5(new Date())).getTime()) {
                nextHistoryData();
            } else {
                //起始日到结束日的计步数据
                List<StepData> stepDataList = DaoManager.getDao(StepDataDao.class, this).getBetweenStep(start_date, end_date);
                if (stepDataList != null && stepDataList.size() > 0) {
                    for (int i = 0; i < stepDataList.size(); i++) {
                        StepData s_data = stepDataList.get(i);
                        String key = s_data.getDate();
                        Integer step = stepMap.get(key);
                        if (step == null) {
                            stepMap.put(key, new Integer(s_data.getdStep()));
                        } else {
                            step += Integer.parseInt(s_data.getdStep());
                            stepMap.put(key, step);
                        }
                    }
                }
                List<CustArchiveValueOld> otherList = DaoManager.getDao(CustArchiveValueOldDao.class, this).queryBloodByDate(new String[]{"AI-00001446"}, start_date, end_date);
                // Rows are added from start_date plus day down to start_date, newest first. Each
                // row's steps are the stored pedometer count for that date, 0 if none, plus the
                // steps estimated from that date's other-activity records.
                int day = DateUtil.getBetweenDay_2(start_date, end_date);

                for (int i = day; i >= 0; i--) {
                    HistoryBean historyBean = new HistoryBean();
                    historyBean.step_date = DateUtil.getSomeDate(start_date, i);
                    List<CustArchiveValueOld> list = getOtherPedometer(historyBean.step_date, otherList);
                    int extra_step = getStepByList(list);
                    int base_steo = 0;
                    if (stepMap.get(DateUtil.format(historyBean.step_date)) != null) {
                        base_steo = stepMap.get(DateUtil.format(historyBean.step_date));
                    }
                    historyBean.step_num = base_steo + extra_step;
                    historyBean.step_plan = step_number_plan;
                    historyBean.otherList = list;
                    historyBeanList.add(historyBean);
                }
                // The adapter and layout manager are attached on the first successful load; later
                // loads only notify, because the adapter reads the shared list.
                if (pedometerHistoryAdapter == null) {
                    rv_step_history.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                    rv_step_history.setAdapter(pedometerHistoryAdapter = new PedometerHistoryAdapter());
                } else {
                    pedometerHistoryAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Converts a day's other-activity records into steps. A value holds one "name,degree,minutes"
     * entry, or several such entries joined by ';'. Entries with fewer than three fields, or whose
     * name is not in sportsMap, add nothing. Null or empty input returns 0.
     */
    private int getStepByList(List<CustArchiveValueOld> list) {
        int num_step = 0;
        if (list != null && list.size() != 0) {
            SportsImpl sportsImpl = new SportsImpl();
            for (int i = 0; i < list.size(); i++) {
                CustArchiveValueOld old = list.get(i);
                String value = old.getValue();
                if (value.contains(";")) {
                    String[] motion_arr = value.split(";");
                    for (int y = 0; y < motion_arr.length; y++) {
                        String motion = motion_arr[y];
                        String[] arr = motion.split(",");
                        String name = arr[0];//活动名称
                        Sports sports = sportsMap.get(name);
                        if (arr == null || arr.length < 3 || sports == null) continue;
                        String mets = sports.getMets();
                        // The mets choice is made with the raw degree. getMets treats "轻度" like
                        // "轻松", so the renaming below only changes what SportsImpl receives.
                        mets = getMets(mets, sports.getName(), arr[1]);
                        String degree = arr[1];
                        if ("轻度".equals(degree)) {
                            degree = "轻松";//切换成统一标准
                        }
                        int step = sportsImpl.getSteps(name, mets, degree, Integer.parseInt(arr[2]));
                        num_step += step;
                    }
                } else {
                    String[] arr = value.split(",");
                    String name = arr[0];//活动名称
                    Sports sports = sportsMap.get(name);
                    if (arr == null || arr.length < 3 || sports == null) continue;
                    String mets = sports.getMets();
                    mets = getMets(mets, sports.getName(), arr[1]);
                    String type = arr[1];
                    if ("轻度".equals(arr[1])) {
                        type = "轻松";//切换成统一标准
                    }
                    int step = sportsImpl.getSteps(name, mets, type, Integer.parseInt(arr[2]));
                    num_step += step;
                }
            }
        }
        return num_step;
    }

    /**
     * 根据活动描述、活动名称获取对应的mets值
     *
     * @param mets
     * @param name
     * @param degree
     * @return
     */
    private String getMets(String mets, String name, String degree) {
        if (mets.contains(",") &&
                !"快步走".equals(name)
                && !"原地小跑".equals(name)
                && !"慢跑".equals(name)
                && !"快跑".equals(name)
                && !"乒乓球".equals(name)
                && !"高尔夫球".equals(name)
                && !"举重".equals(name)
                && !"手摇车".equals(name)) {
            //当选择了如气功，太极拳，类型又是多选且有大幅度时
            if ("气功".equals(name) || "太极拳".equals(name)) {
                //只要轻就选0
                if ("轻松".equals(degree) || "轻柔".equals(degree) || "轻度".equals(degree)) {
                    mets = mets.split(",")[0];
                    return mets;
                } else if ("中度".equals(degree)) {//只要中度就选1
                    mets = mets.split(",")[1];
                    return mets;
                }
            } else if ("羽毛球".equals(name) || "篮球".equals(name) || "足球".equals(name)) {
                //只要轻就选0
                if ("轻松".equals(degree) || "轻柔".equals(degree) || "轻度".equals(degree)) {
                    mets = mets.split(",")[0];
                    return mets;
                } else if ("重度".equals(degree)) {//只要重度就选1
                    mets = mets.split(",")[1];
                    return mets;
                }
            }
            // General rule: a light degree gives index 0 and "中度" gives index 1; any other degree
            // gives index 2 if it exists, else index 1. For example, "3.0,4.5,6.0" with "重度"
            // yields "6.0", and "3.0,4.5" yields "4.5".
            String[] arr = mets.split(",");
            if ("轻松".equals(degree) || "轻柔".equals(degree) || "轻度".equals(degree)) {
                mets = arr[0];
            } else if ("中度".equals(degree)) {
                mets = arr[1];
            } else {
                if (arr.length >= 3) {
                    mets = arr[2];
                } else {
                    mets = arr[1];
                }
            }
        }
        return mets;
    }

    /**
     * Returns the records whose measure date formats to the same day as step_date. The result is
     * null when otherList is null or empty, and an empty list when nothing matches; callers check
     * both cases.
     */
    private List<CustArchiveValueOld> getOtherPedometer(Date step_date, List<CustArchiveValueOld> otherList) {
        List<CustArchiveValueOld> list = null;
        if (otherList != null && otherList.size() > 0) {
            list = new ArrayList<>();
            for (int i = 0; i < otherList.size(); i++) {
                CustArchiveValueOld old = otherList.get(i);
                if (DateUtil.format(old.getMeasureDate()).equals(DateUtil.format(step_date))) {
                    list.add(old);
                }
            }
        }
        return list;
    }

    private void initViews() {
        rv_step_history = findViewById(R.id.rv_step_history);

        // Loads the next plan's block when scrolling stops with the last row fully visible, but
        // only if the last movement was downward. This keeps an upward fling that stops at the end
        // from triggering a load.
        rv_step_history.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的ItemPosition
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //加载数据
                        nextHistoryData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy>0 表示向下滑动
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
    }

    class PedometerHistoryAdapter extends RecyclerView.Adapter<PedometerHistoryAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(PedometerHistoryActivity.this).inflate(R.layout.item_pedometer_history, parent, false));
        }

        /**
         * The progress bar takes the plan first and the achieved steps second. The nested list is
         * shown only for days with other-activity records and is hidden otherwise, so recycled
         * rows never keep another day's list.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            HistoryBean historyBean = historyBeanList.get(position);
            holder.tv_history_date.setText(DateUtil.format(historyBean.step_date));
            holder.tv_history_schedule.setText(historyBean.step_num + "/" + historyBean.step_plan);
            holder.hpbv_today_step.setProgress(historyBean.step_plan, historyBean.step_num);
            if (historyBean.otherList != null && historyBean.otherList.size() > 0) {
                holder.mlv_other_step.setAdapter(new OtherAdapter(historyBean.otherList));
                holder.mlv_other_step.setVisibility(View.VISIBLE);
            } else {
                holder.mlv_other_step.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return historyBeanList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private HorizontalProgressBarView hpbv_today_step;
            private TextView tv_history_date, tv_history_schedule;
            private MyListView mlv_other_step;

            public MyViewHolder(View view) {
                super(view);
                mlv_other_step = view.findViewById(R.id.mlv_other_step);
                tv_history_date = view.findViewById(R.id.tv_history_date);
                tv_history_schedule = view.findViewById(R.id.tv_history_schedule);
                hpbv_today_step = view.findViewById(R.id.hpbv_today_step);
            }
        }
    }

    /**
     * Lists one day's other-activity records. Each record is split on ',' into name, degree and
     * minutes; a record with fewer than three fields shows "错误" in all three views.
     */
    class OtherAdapter extends BaseAdapter {

        List<CustArchiveValueOld> oldList;

        public OtherAdapter(List<CustArchiveValueOld> oldList) {
            this.oldList = oldList;
        }

        @Override
        public int getCount() {
            return oldList.size();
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
            // A new view is inflated for every position and scaled with AutoUtils.autoSize to fit
            // the auto layout.
            View view = View.inflate(PedometerHistoryActivity.this, R.layout.item_other_pedomter_history, null);
            AutoUtils.autoSize(view);
            TextView tv_other_name = view.findViewById(R.id.tv_other_name);
            TextView tv_other_mode = view.findViewById(R.id.tv_other_mode);
            TextView tv_other_time = view.findViewById(R.id.tv_other_time);

            CustArchiveValueOld old = oldList.get(position);

            String[] arr = old.getValue().split(",");
            if (arr.length < 3) {
                tv_other_name.setText("错误");
                tv_other_mode.setText("错误");
                tv_other_time.setText("错误");
            } else {
                tv_other_name.setText(arr[0]);
                tv_other_mode.setText(arr[1]);
                tv_other_time.setText(arr[2] + "分钟");
            }
            return view;
        }
    }

    /**
     * One history row: the date, the combined step count, the plan target and that day's
     * other-activity records, which may be null.
     */
    class HistoryBean {
        public Date step_date;
        public int step_num, step_plan;
        public List<CustArchiveValueOld> otherList;
    }
}
