/*
 * Builds the nutrition-assessment section of a home page. The constructor inflates a layout,
 * starts a background load, and swaps the layout into the container with id rL_myOtherAddView,
 * replacing whatever another home-page section placed there. The load runs on a new thread that
 * reads the login token from the local database and queues a Volley request of type 3. The
 * response stores the history list in weeklys and posts GETMY_REPORT to the Handler. The Handler
 * then shows either a notice or a list of at most two date ranges, each of which opens
 * WeekAssessNewActivity when clicked: a week taken from the first history entry and the current
 * 28-day period.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.WeekAssessNewActivity;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.adapter.MyReportAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.ReportHistory;
import com.pellator.tygj.request.WeeklyMonthlyHistory;
import com.pellator.tygj.request.WeeklyMonthlyHistoryRequest;
import com.pellator.tygj.request.WeeklyMonthlyHistoryResponse;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的首页-营养评估报告
 */
class MyReportUtil {

    /**
     * Starts empty rather than null, so the Handler shows the no-report notice when a response
     * with a code other than 1 leaves it untouched.
     */
    private List<ReportHistory> weeklys = new ArrayList<>();
    private MyReportAdapter myReportAdapter;
    private Activity context;
    private View parentView;
    //主页面的
    private MyListView mlv_my_other_report;
    private TextView tv_report_notice;

    /**
     * Construction does all the work: the views exist as soon as initView returns, but the list
     * contents arrive later through the Handler.
     */
    public MyReportUtil(Activity context, View parentView) {
        this.context = context;
        this.parentView = parentView;
        initView();
    }

    //获取月报时间段
    private String getMonthString() {
        Date date = new Date();
        Date createItemDate = App.getUserCreateItemDate();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String monthString = null;
        try {
            // Formatting and reparsing as yyyy-MM-dd drops the time of day, so the difference
            // below counts calendar days.
            long timeNow = df.parse(df.format(date)).getTime();
            long timeCreate = df.parse(df.format(createItemDate)).getTime();
            // 1000*3600*24 is 86,400,000 ms per day, within int range; the division discards any
            // partial day.
            int days = (int) ((timeNow - timeCreate) / (1000 * 3600 * 24));
            int monthCount = days / 28;
            if (monthCount < 0) {
                return null;
            }
            String end = DateUtil.dateAddDaysBy9(createItemDate, 28 * monthCount);
            String start = DateUtil.dateAddDaysBy9(createItemDate, 28 * (monthCount - 1));
            monthString = start + "-" + end;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return monthString;
    }

    /**
     * The views are looked up before initData so the Handler can reach them; the layout is
     * inflated with attachToRoot false and added only after the container is cleared.
     */
    private void initView() {
        RelativeLayout rL_myOtherAddView1 = (RelativeLayout) parentView.findViewById(R.id.rL_myOtherAddView);
        View layout_my_report = context.getLayoutInflater().inflate(R.layout.layout_my_report, rL_myOtherAddView1, false);
        mlv_my_other_report = (MyListView) layout_my_report.findViewById(R.id.mlv_my_other_report);
        //用于显示该用户没有营养报告时显示
        tv_report_notice = (TextView) layout_my_report.findViewById(R.id.tv_report_notice);
        initData();
        rL_myOtherAddView1.removeAllViews();
        rL_myOtherAddView1.addView(layout_my_report);
    }

    /**
     * The message code the network callback posts to the Handler; it only has to match the case
     * below.
     */
    public final static int GETMY_REPORT = 89;

    /**
     * Created without a Looper argument, so messages are handled on the thread that constructs
     * this object, where the view updates below must run.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GETMY_REPORT:
                    // Covers both a null list returned in the response and a list that was never
                    // filled.
                    if (weeklys == null || weeklys.size() == 0) {
                        mlv_my_other_report.setVisibility(View.GONE);
                        tv_report_notice.setVisibility(View.VISIBLE);
                        // Role 1 gets the plain message; any other role gets App.getRoleName()
                        // inserted into the text.
                        if(1 != App.getUserRole()) {
                            tv_report_notice.setText("您" + App.getRoleName() + "暂时没有营养评估");
                        }else{
                            tv_report_notice.setText("您暂时没有营养评估");
                        }
                    } else {
                        mlv_my_other_report.setVisibility(View.VISIBLE);
                        tv_report_notice.setVisibility(View.GONE);
                        ArrayList<String> strings = new ArrayList<>();

                        // Each entry's week is the seven days before its modiDate, as parsed by
                        // DateUtil.parse14: modiDate-7 through modiDate-1.
                        for (int i = 0; i < weeklys.size(); i++) {
                            ReportHistory reportHistory = weeklys.get(i);
                            String modiDate = reportHistory.getModiDate();
                            String negative1 = DateUtil.dateAddDaysBy9(DateUtil.parse14(modiDate), -7);
                            String negative = DateUtil.dateAddDaysBy9(DateUtil.parse14(modiDate), -1);
                            String week;
                            week = (negative1 + "-" + negative);
                            strings.add(week);
                        }
                        // Only the first week range is kept, followed by the month range, so the
                        // list has one or two rows: position 0 is the week and position 1 the
                        // month.
                        ArrayList<String> strings2 = new ArrayList<String>();
                        if (strings.size() > 0) {
                            String string = strings.get(0);
                            if (!TextUtils.isEmpty(string)) {
                                strings2.add(string);
                            }
                        }
                        String monthString = getMonthString();
                        if (!TextUtils.isEmpty(monthString)) {
                            strings2.add(monthString);
                        }
                        if (strings2 != null && strings2.size() != 0) {
                            myReportAdapter = new MyReportAdapter(strings2, context);
                            mlv_my_other_report.setAdapter(myReportAdapter);
                            final ArrayList<String> finalStrings = strings2;
                            // position is used three ways: as an index into weeklys for report_id,
                            // as an index into finalStrings for the date range, and directly as
                            // the "type" extra, so 0 means the week row and 1 the month row.
                            // report_id falls back to 0 when weeklys has no entry at that position
                            // or the entry is null.
                            mlv_my_other_report.setOnItemClickListener(new MyListView.MyOnItemClickListener() {
                                @Override
                                public void onItemClick(ViewGroup parent, View view, int position, Object data) {
                                    Intent intent = new Intent(context, WeekAssessNewActivity.class);
                                    int report_id = 0;
                                    if (weeklys.size() > position) {
                                        ReportHistory reportHistory = weeklys.get(position);
                                        if (reportHistory != null) {
                                            report_id = reportHistory.getId();
                                        }
                                    }
                                    intent.putExtra("report_id", report_id);
                                    intent.putExtra("dateRange", finalStrings.get(position));
                                    intent.putExtra("type", position);
                                    context.startActivity(intent);
                                }
                            });
                        }
                    }
                    break;
            }
        }
    };

    private void initData() {
        // The database read runs on a plain new Thread; Volley then performs the request and
        // delivers the listener callbacks through its own queue.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WeeklyMonthlyHistoryRequest weeklyMonthlyHistoryRequest = new WeeklyMonthlyHistoryRequest();
                CustArchive loginData = null;
                try {
                    loginData = DaoManager.getDao(CustArchiveDao.class, App.getApp()).getLoginData();
                } catch (SQLException e) {
                    e.printStackTrace();
                    // Without login data there is no token, so the load stops here and the Handler
                    // is never notified, leaving the layout as inflated.
                    return;
                }
                String logontoken = loginData.getLogonToken();
                weeklyMonthlyHistoryRequest.setToken(logontoken);
                weeklyMonthlyHistoryRequest.setType(3);
                RequestQueue requestQueue = Volley.newRequestQueue(context);
                WeeklyMonthlyHistory weeklyMonthlyHistory = new WeeklyMonthlyHistory(
                        weeklyMonthlyHistoryRequest,
                        new Response.Listener<WeeklyMonthlyHistoryResponse>() {
                            @Override
                            public void onResponse(WeeklyMonthlyHistoryResponse response) {
                                int code = response.getCode();
                                // Code 1 replaces weeklys; code 2 and any other code keep the
                                // current list, but the Handler is notified either way.
                                if (code == 1) {
                                    //请求月报成功
                                    weeklys = response.getWeeklys();
                                } else if (code == 2) {//还无数据
                                }
                                Message message = handler.obtainMessage();
                                message.what = GETMY_REPORT;
                                handler.sendMessage(message);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On failure only a toast is shown and no message is posted, so
                                // the notice and the list keep their inflated state.
                                error.printStackTrace();
                                ToastUtil.showToastShort("请检查网络连接后重试");
                            }
                        }
                );
                requestQueue.add(weeklyMonthlyHistory);
            }
        }).start();
    }
}
