/*
 * Lists past weekly or monthly assessment periods, counted from the user's creation date. Each
 * onResume calls initData, which posts a task to the handler that clears the list, reads "type"
 * from the intent (0 for weekly, 1 for monthly) and builds period labels with getWeekString or
 * getMonthString. Those methods send GETMY_REPORT to the same handler, which calls setData to set
 * the title and bind the adapter. Tapping a row opens WeekAssessNewActivity with the row's
 * dateRange and the type.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemAssessHistoryAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.entity.ReportHistory;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.TitleBar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 健康评估历史
 */
public class AssessHistoryActivity extends AutoLayoutActivity {
    private TitleBar tbAssessHistory;
    private ListView lvAssessHistory;
    private ItemAssessHistoryAdapter historyAdapter;
    private List<ReportHistory> weeklys = new ArrayList<>();
    /**
     * Period labels, newest first, rebuilt on each onResume.
     */
    private List<String> objects = new ArrayList<>();
    /**
     * 0 gives weekly periods, 1 gives monthly; any other value sets no title and builds no list.
     */
    private int type = 0;
    /**
     * Message id the period builders send to trigger setData.
     */
    public final static int GETMY_REPORT = 89;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assess_history);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        initView();
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    private void initView() {
        tbAssessHistory = (TitleBar) findViewById(R.id.tb_assess_history);
        lvAssessHistory = (ListView) findViewById(R.id.lv_assess_history);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Posted to the main-thread handler so the list is rebuilt after the current lifecycle
        // call returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 每次重新生成列表，避免重复添加
                objects.clear();
                Intent intent = getIntent();
                if (intent != null) {
                    // Defaults to 0 (weekly) when the extra is missing.
                    type = intent.getIntExtra("type", 0);
                }
                if (type == 0) {
                    getWeekString();
                } else if (type == 1) {
                    getMonthString();
                }
            }
        });
    }

    private void setData() {
        if (type == 0) {
            tbAssessHistory.setTitText("周评估历史");
        } else if (type == 1) {
            tbAssessHistory.setTitText("月评估历史");
        }
        if (objects == null || objects.size() == 0) {
            return;
        } else {
            historyAdapter = new ItemAssessHistoryAdapter(this, objects);
            lvAssessHistory.setAdapter(historyAdapter);
            lvAssessHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes objects, the same list the adapter was built from.
                    Intent intent = new Intent(AssessHistoryActivity.this, WeekAssessNewActivity.class);
                    intent.putExtra("dateRange", objects.get(position));
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the initData in the following onResume reads the new type.
        setIntent(intent);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GETMY_REPORT:
                    //设置数据
                    setData();
                    break;
            }
        }
    };

    /**
     * Formats and re-parses both dates as yyyy-MM-dd so they fall at midnight and their difference
     * is a whole number of days. Only complete 7-day periods are listed, newest first: with 15
     * days elapsed, x = 2, giving offsets 7 to 14, then 0 to 7, from the creation date.
     */
    private void getWeekString() {
        Date date = new Date();
        Date userCreateItemDate = App.getUserCreateItemDate();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = df.parse(df.format(date));
            long time = date.getTime();
            long time1 = df.parse(df.format(userCreateItemDate)).getTime();
            long l = time - time1;//时间戳相减，除以一天的毫秒数可以得到两个时间相差的天数
            // 86,400,000 ms per day fits in an int; integer division drops any partial day.
            int day = (int) (l / (1000 * 60 * 60 * 24));//得到时间相差的天数
            int x = day / 7;//每七天一个循环
            String jiange = "";
            // Negative only when the creation date is after today.
            if (x < 0) {
                return;
            } else {
                for (int i = x; i > 0; i--) {
                    String dayChuo = DateUtil.dateAddDaysBy9(userCreateItemDate,
                            i * 7);
                    String dayChuo_qian = DateUtil.dateAddDaysBy9(userCreateItemDate,
                            (i - 1) * 7);
                    jiange = dayChuo_qian + "-" + dayChuo;
                    if (!TextUtils.isEmpty(jiange)) {
                        objects.add(jiange);
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // With no complete period no message is sent, so setData is not called and the title is
        // not set.
        if (objects == null || objects.size() == 0) {
            return;
        } else {
            Message msg = handler.obtainMessage();
            msg.what = GETMY_REPORT;
            handler.sendMessage(msg);
        }
    }

    /**
     * Same steps as getWeekString but with 28-day periods: with 60 days elapsed, y = 2, giving
     * offsets 28 to 56, then 0 to 28.
     */
    private void getMonthString() {
        Date date = new Date();
        Date userCreateItemDate = App.getUserCreateItemDate();//用户创建时间
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = df.parse(df.format(date));//今天
            long time = date.getTime();//今天的毫秒数
            long time1 = df.parse(df.format(userCreateItemDate)).getTime();//用户创建当天的毫秒数
            long l = time - time1;//时间戳相减，除以一天的毫秒数可以得到两个时间相差的天数
            int day = (int) (l / (1000 * 60 * 60 * 24));//得到时间相差的天数
            int y = day / 28;//28天一个循环
            String jiange = "";
            if (y < 0) {
                return;
            } else {
                for (int i = y; i > 0; i--) {
                    String dayChuo = DateUtil.dateAddDaysBy9(userCreateItemDate,
                            i * 28);
                    String dayChuo_qian = DateUtil.dateAddDaysBy9(userCreateItemDate,
                            (i - 1) * 28);
                    jiange = dayChuo_qian + "-" + dayChuo;
                    if (!TextUtils.isEmpty(jiange)) {
                        objects.add(jiange);
                    }
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (objects == null || objects.size() == 0) {
            return;
        } else {
            Message msg = handler.obtainMessage();
            msg.what = GETMY_REPORT;
            handler.sendMessage(msg);
        }
    }
}
