/*
 * Shows a weekly dish-scoring assessment for the report id and date range passed in the intent.
 * initData fills the date views and calls getReportData. On a worker thread, getReportData reads
 * the logged-in archive's token, builds a WeekOrMonthReportRequest of type 3, and queues it on a
 * new Volley queue. On code 1 the weekly JSON content is parsed with Gson into reportBean, and a
 * GET_REPORTBEAN message to the main-thread handler binds its modules to the list. Codes 2 and 3
 * and network errors show toasts.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemPlateWeekAssessAdapter;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.ReportBean;
import com.pellator.tygj.bean.ReportWeekBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.ReportMonthBean;
import com.pellator.tygj.db.entity.WeeklyMonthly;
import com.pellator.tygj.request.WeekOrMonthReport;
import com.pellator.tygj.request.WeekOrMonthReportRequest;
import com.pellator.tygj.request.WeekOrMonthReportResponse;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.MyProcessDialog;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.List;

/**
 * 周评估页面 菜式评分
 */
public class PlateWeekAssessActivity extends AutoLayoutActivity{

    /**
     * The message what value telling the handler that reportBean has just been parsed.
     */
    private static final int GET_REPORTBEAN = 1;
    private TitleBar tbPlateWeekAssess;
    private TextView tvPlateWeekAssessDate;
    private MyListView lvPlateWeekAssess;

    private ItemPlateWeekAssessAdapter weekAssessAdapter;
    private ReportMonthBean reportMonthBean;
    private ReportWeekBean reportWeekBean;
    /**
     * The error listener dismisses this only when it is non-null and showing.
     */
    private MyProcessDialog dialog;

    private ReportBean reportBean ;
    private List<ReportBean.ModulesBean> modulesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plate_week_assess);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        initView();
        initData();
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white),0);

    }

    private void initView() {
        tbPlateWeekAssess = (TitleBar)findViewById(R.id.tb_plate_week_assess);
        tvPlateWeekAssessDate = (TextView)findViewById(R.id.tv_plate_week_assess_date);
        lvPlateWeekAssess = (MyListView)findViewById(R.id.lv_plate_week_assess);
    }

    private void initData() {
        Intent intent = getIntent();
        if(intent != null){
            // A missing report_id defaults to 0, which getReportData treats as nothing to load,
            // leaving the list empty.
            int report_id = intent.getIntExtra("report_id",0);
            String dateRange = intent.getStringExtra("dateRange");
            tvPlateWeekAssessDate.setText(dateRange);
            // For example, a dateRange of "X" gives the title "X（周评估）".
            tbPlateWeekAssess.setTitText(dateRange+"（周评估）");
            getReportData(report_id);
        }
    }

    /**
     * 根据reportId 获取报告数据
     * @param report_id
     */
    private void getReportData(final int report_id) {

        if (report_id == 0) {
            return;
        }
        // The archive lookup runs off the main thread. Volley delivers its listener callbacks on
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                CustArchive custArchive = null;
                // If the lookup throws, custArchive stays null and the request is sent without a
                // token.
                try {
                    custArchive = DaoManager.getDao(CustArchiveDao.class, PlateWeekAssessActivity.this).getLoginData();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                WeekOrMonthReportRequest reportRequest = new WeekOrMonthReportRequest();
                if (custArchive != null) {
                    reportRequest.setToken(custArchive.getLogonToken());
                }
                // The fixed type 3 and the report id together select the report requested.
                reportRequest.setType(3);
                reportRequest.setReportId(report_id);
                // A new request queue is created for each call.
                RequestQueue requestQueue = Volley.newRequestQueue(PlateWeekAssessActivity.this);
                requestQueue.add(new WeekOrMonthReport(reportRequest, new Response.Listener<WeekOrMonthReportResponse>() {
                    @Override
                    public void onResponse(WeekOrMonthReportResponse reportResponse) {

                        // Code 1 is success. Codes 2 and 3 each map to a toast, and any other code
                        // does nothing.
                        if (reportResponse.getCode() == 1) {
                            WeeklyMonthly weekly = reportResponse.getWeekly();
                            WeeklyMonthly monthly = reportResponse.getMonthly();

                            if (weekly != null) {
                                Gson gson = new Gson();
                                // The field is assigned before the message is sent, so the handler
                                // reads the freshly parsed bean.
                                reportBean = gson.fromJson(weekly.getContent(), new TypeToken<ReportBean>() {
                                }.getType());
                                Message msg = handler.obtainMessage();
                                msg.what = GET_REPORTBEAN;
                                handler.sendMessage(msg);
                            }
                        } else if (reportResponse.getCode() == 2) {

                            ToastUtil.showToastShort("获取报告失败");
                        } else if (reportResponse.getCode() == 3) {
                            ToastUtil.showToastShort("服务器异常");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        error.printStackTrace();
                        // The null and isShowing checks let the error path run whether or not a
                        // dialog was shown.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        ToastUtil.showToastShort("请检查网络连接后重试");
                    }
                }));
            }
        }).start();
    }


    /**
     * Created during field initialisation on the main thread, so the handler is bound to the main
     * looper.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){

                case GET_REPORTBEAN: //更新数据

                    // reportBean stays null if weekly data never arrived, in which case the list
                    // is left unchanged.
                    if (reportBean != null) {

                        modulesList = reportBean.getModules();

                        //菜式评分
                        weekAssessAdapter = new ItemPlateWeekAssessAdapter(PlateWeekAssessActivity.this, modulesList);
                        // A new adapter is built for each GET_REPORTBEAN message and replaces any
                        // earlier one.
                        lvPlateWeekAssess.setAdapter(weekAssessAdapter);
                    }

                    break;
            }
        }
    };


}
