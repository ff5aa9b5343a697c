/*
 * Loads and shows a user's weekly or monthly health report. onCreate shows a loading dialog, binds
 * the views and calls initData, which reads the login token from the local database on a
 * background thread and queues a Volley request for the report. The weekly and monthly content
 * strings in the reply are parsed with Gson into reportWeekBean and reportMonthBean. Those two
 * fields are shared by the network callback, the handler and the week/month toggle. The handler's
 * DISMIS_DIALOG branch decides whether to show the no-data text, builds the three week fragments
 * for the ViewPager and fills the five monthly panels; a Volley error goes to CONNECTION_FAILED
 * instead.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemBadHabitMonthReportAdapter;
import com.pellator.tygj.adapter.ItemBloodFatMonthReportAdapter;
import com.pellator.tygj.adapter.WeekReportViewPagerFragmentAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.ReportWeekBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.ReportMonthBean;
import com.pellator.tygj.db.entity.WeeklyMonthly;
import com.pellator.tygj.fragment.ReportWeek0Fragment;
import com.pellator.tygj.fragment.ReportWeek1Fragment;
import com.pellator.tygj.fragment.ReportWeek2Fragment;
import com.pellator.tygj.request.WeekOrMonthReport;
import com.pellator.tygj.request.WeekOrMonthReportRequest;
import com.pellator.tygj.request.WeekOrMonthReportResponse;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.CustomCheckBox;
import com.pellator.tygj.view.JustifyTextView;
import com.pellator.tygj.view.MostHeightListView;
import com.pellator.tygj.view.MyCustomChart;
import com.pellator.tygj.view.MyProcessDialog;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的报告页面
 */

public class MyReportActivity extends AutoLayoutActivity implements View.OnClickListener {
    /**
     * Codes for the handler: DISMIS_DIALOG is sent after any reply from the server, whatever its
     * code, and starts the view filling; CONNECTION_FAILED is sent only from the Volley error
     * listener.
     */
    private static final int DISMIS_DIALOG = 0;//让dialog消失
    private static final int CONNECTION_FAILED = 1;//网络链接失败
    /**
     * Created once in onCreate and shown before the request starts. It is closed either by the
     * DISMIS_DIALOG branch or directly by the error listener, and both check isShowing first.
     */
    private MyProcessDialog dialog;//正在加载…… 对话框
    /**
     * Set only when the reply code is 1 and the reply has a weekly part; otherwise it stays null.
     * A null bean, or one whose three pages are all null, is treated as "no weekly data" both by
     * the handler and by the week tab.
     */
    private ReportWeekBean reportWeekBean;
    /**
     * Parsed from the monthly part of a code-1 reply. It counts as "no monthly data" when it is
     * null or when all five sections it is checked for (blood sugar, blood pressure, blood fat,
     * bodily form, bad habit) are null. Each init*DetailsView method reads one of those sections.
     */
    private ReportMonthBean reportMonthBean;
    //顶部标题栏
    private TitleBar titleBarReport;
    /**
     * Right-hand view of the title bar. A click opens ReportHistoryActivity, and initData hides it
     * (through titleBarReport.rightView) when the page was opened with a reportType extra.
     */
    private TextView righyView;
    /**
     * Shown instead of the report whenever a no-data check fails or the request fails. Its text
     * always comes from noDataTips.
     */
    private TextView tvNoDatas;//显示无数据
    private LinearLayout llMyReportWeek;//显示周报
    private LinearLayout llMyReportMonth;//显示月报
    //滚动试图
    private ScrollView svMonthReport;
    //周报月报切换
    private RadioGroup rgReportExchange;
    /**
     * Page indicator for the week ViewPager. onPageSelected casts the child at the selected page
     * index to RadioButton, so the group must hold one RadioButton per fragment, in the same order
     * as fragmentList.
     */
    private RadioGroup rgViewpager;
    private ViewPager viewPager;
    //viewpager 加载的三个页面
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Taken from getSupportFragmentManager in initFragmentList and handed to the pager adapter
     * together with fragmentList.
     */
    private FragmentManager fragmentManager;//碎片适配器的管理器对象
    private WeekReportViewPagerFragmentAdapter fmAdapter;//碎片适配器对象
    //月报各面板的展开按钮
    private CustomCheckBox cbMonthReport0;
    private CustomCheckBox cbMonthReport1;
    private CustomCheckBox cbMonthReport2;
    private CustomCheckBox cbMonthReport3;
    private CustomCheckBox cbMonthReport4;
    //月报各面板展开显示的详情
    private LinearLayout detailsBloodSugar;//血糖详情
    private LinearLayout detailsBloodPressure;//血压详情
    private LinearLayout detailsBloodFat;//血脂详情
    private LinearLayout detailsBodilyForm;//身体形态详情
    private LinearLayout detailsBadHabit;//不良习惯详情

    //血糖标题及评价
    private TextView tvBgTitle;//血糖标题
    private TextView tvBgTitle0;
    private TextView tvBgDescribe;//血糖评价

    //加载计时
    private long startTime = 0L;
    private long endTime = 0L;
    //组画血糖的图标
    private MyCustomChart chartMonthBS0;
    private MyCustomChart chartMonthBS1;
    private MyCustomChart chartMonthBS2;
    private MyCustomChart chartMonthBS3;
    //未测血糖问题与危害
    private JustifyTextView tvMrBsQuestion0;
    private JustifyTextView tvMrBsHarm0;
    private JustifyTextView tvMrBsSuggestion0;
    //血糖波动问题与危害
    private JustifyTextView tvMrBsQuestion1;
    private JustifyTextView tvMrBsHarm1;
    private JustifyTextView tvMrBsSuggestion1;
    //高低血糖预警问题与危害
    private JustifyTextView tvMrBsQuestion2;
    private JustifyTextView tvMrBsHarm2;
    private JustifyTextView tvMrBsQuestion3;
    private JustifyTextView tvMrBsHarm3;


    //血压标题及评价
    private TextView tvBpTitle;//血压标题
    private TextView tvBpTitle0;
    private TextView tvBpDescribe;//血压评价

    //血压
    //组画血压的图标
    private MyCustomChart chartMonthBP0;
    private MyCustomChart chartMonthBP1;
    //血压数值概况与问题建议
    private TextView tvMrBpSummary;
    private JustifyTextView tvMrBpQuestion0;
    private JustifyTextView tvMrBpSuggestion0;
    //血压波动状况问题与建议
    private JustifyTextView tvMrBpQuestion1;
    private JustifyTextView tvMrBpSuggestion1;

    //血脂标题及评价
    private TextView tvBfTitle;//血脂标题
    private TextView tvBfTitle0;
    private TextView tvBfDescribe;//血脂评价
    private MostHeightListView lvBfMonthReport;
    //血脂
    //组画血脂的图标
    private MyCustomChart chartMonthBF;
    //血脂风险分层suggestion
    private ItemBloodFatMonthReportAdapter bloodFatMonthReportAdapter;

    //身体形态标题及评价
    private TextView tvBdWeightTitle;//体重标题
    private TextView tvBdWaistlineTitle;//腰围标题
    private TextView tvBdWeightTitle0;
    private TextView tvBdWaistlineTitle0;
    private TextView tvBdDescribe;//体重及腰围评价

    //身体形态
    //组画体重的图标
    private MyCustomChart chartMonthBoF0;
    //组画腰围的图标
    private MyCustomChart chartMonthBoF1;
    //体重及腰围问题与建议
    private JustifyTextView tvMrBofQuestion0;
    private JustifyTextView tvMrBofQuestion01;

    //不良习惯标题及评价
    private TextView tvBadHTitle;//不良习惯标题
    private TextView tvBadHDescribe;
    private MostHeightListView lvBadMonthReport;
    //不良习惯
    private ItemBadHabitMonthReportAdapter badMonthReportAdapter;

    //报告类型 0为默认 1为周报 2为月报
    private int reportType = 0;
    //要查看的报告id，0为默认
    private int reportId = 0;
    /**
     * Message shown in tvNoDatas. initData, the handler and the tab listener overwrite it with the
     * week, month or network message. When no check fails, it keeps whatever it last held, for
     * example the text set in initData or the empty string.
     */
    private String noDataTips = "";
    /**
     * Built in a field initializer, so it binds to the looper of the thread that constructs the
     * activity, which is the main thread. That lets both message branches change views safely even
     * though the messages are sent from request callbacks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the two codes defined above are handled; any other what value is ignored.
            switch (msg.what) {
                case DISMIS_DIALOG:
                    // Debug print of the formatted date from App.getUserCreateItemDate. It has no
                    // effect on the views.
                    System.out.println(DateUtil.format(App.getUserCreateItemDate()));
                    // With reportType 0 (default) or 1, only the weekly bean is checked here. The
                    // monthly check runs here only for reportType 2; in the default mode the user
                    // triggers it by picking the month tab.
                    if (reportType != 2) {
                        if (reportWeekBean == null || (reportWeekBean.getPage1() == null &&
                                reportWeekBean.getPage2() == null && reportWeekBean.getPage3() == null)) {
                            tvNoDatas.setVisibility(View.VISIBLE);//设置为显示无数据
                            llMyReportWeek.setVisibility(View.GONE);//设置为GONE
                            noDataTips = "您上周数据不足！\n生成周报失败！";
                        }
                    }
                    if (reportType == 2) {
                        // All five monthly sections must be null for the month to count as empty.
                        // A report with even one section, for example only bad habits, is shown,
                        // and its other panels keep their layout defaults.
                        if (reportMonthBean == null || (reportMonthBean.getCaBGResultMap() == null &&
                                reportMonthBean.getCaBPResultMap() == null && reportMonthBean.getCaBloodFatResultMap() == null &&
                                reportMonthBean.getCaBodilyResultMap() == null && reportMonthBean.getHabitWrongRegion() == null)) {
                            tvNoDatas.setVisibility(View.VISIBLE);//设置为显示无数据
                            llMyReportMonth.setVisibility(View.GONE);//设置为GONE
                            noDataTips = "您上月数据不足！\n生成月报失败！";
                        }
                    }
                    // Runs in every case. If the week check above passed, this re-applies the text
                    // set in initData or the empty string, while tvNoDatas keeps its earlier
                    // visibility.
                    tvNoDatas.setText(noDataTips);
                    // Builds the pager and fills every panel even when a no-data check just
                    // failed. Each init method first looks up its detail layout and charts, which
                    // onClick needs later, and then skips the filling when its part of the bean is
                    // null.
                    initFragmentList();
                    initBSDetailsView();
                    initBPDetailsView();
                    initBFDetailsView();
                    initBoFDetailsView();
                    initBHDetailsView();
                    // Closed only after all views are filled, so the user never sees half-filled
                    // panels behind the dialog.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
                case CONNECTION_FAILED:
                    // Hides both the week layout and the month layout, whatever reportType is.
                    // Nothing is filled, initFragmentList is not called, and the pager stays
                    // without an adapter. The dialog was already closed by the error listener
                    // before this message was sent.
                    tvNoDatas.setVisibility(View.VISIBLE);//设置为显示无数据
                    llMyReportWeek.setVisibility(View.GONE);//设置为GONE
                    llMyReportMonth.setVisibility(View.GONE);//设置为GONE
                    noDataTips = "请检查网络连接后重试！";
                    tvNoDatas.setText(noDataTips);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the content view must be set before the status-bar call and the view
        // lookups, and the dialog is shown before initView and initData so it covers the whole
        // load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);
        // Asks for dark status-bar text so the text stays readable on the white bar colour that
        // setStatusBarColor applies.
        SetStatusBarTextDarkUtil.statusBarLightMode(MyReportActivity.this);
        //获取当前的时间戳
        startTime = System.currentTimeMillis();
        System.out.println("开始时间---" + startTime);
        // The null check keeps a single dialog instance per activity, and
        // setCanceledOnTouchOutside(false) stops a tap outside from closing it while loading.
        if (dialog == null) {
            dialog = new MyProcessDialog(this);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show("正在加载数据……");
        }
        // initView has to run first because initData changes the visibility of views that initView
        // looks up, such as rgReportExchange and llMyReportWeek.
        initView();
        initData();
    }

    @Override
    protected void setStatusBarColor() {
        // Override of the base activity's status-bar hook; it colours the bar white through
        // StatusBarUtil, using the app's white colour resource.
        StatusBarUtil.setColor(MyReportActivity.this, getResources().getColor(R.color.white), 0);
    }

    /**
     * Binds the header, the tabs, the week pager and the text views of the month panels, then
     * attaches listeners. The month detail layouts, charts and list adapters are bound later, in
     * the init*DetailsView methods, once data has arrived.
     */
    private void initView() {
        titleBarReport = (TitleBar) findViewById(R.id.titleBar_my_report);//顶部标题栏
        righyView = (TextView) findViewById(R.id.titleBar_rightView);//titleBarReport.rightView
        tvNoDatas = (TextView) findViewById(R.id.tv_no_datas);
        llMyReportWeek = (LinearLayout) findViewById(R.id.ll_my_report_week);//周报
        llMyReportMonth = (LinearLayout) findViewById(R.id.ll_my_report_month);//月报
        svMonthReport = (ScrollView) findViewById(R.id.sv_month_report);
        rgReportExchange = (RadioGroup) findViewById(R.id.rg_report_exchange);
        rgViewpager = (RadioGroup) findViewById(R.id.rg_viewpager);
        // Pager for the three weekly pages. Its adapter is set only in initFragmentList, so until
        // the DISMIS_DIALOG message is handled it shows no pages.
        viewPager = (ViewPager) findViewById(R.id.vp_my_report_week);//三个页面的滑动viewpager
        /*
        面板的checkbox控件，点击控制相应面板详情的显示与隐藏
         */
        cbMonthReport0 = (CustomCheckBox) findViewById(R.id.cb_month_report0);//0 血糖
        cbMonthReport1 = (CustomCheckBox) findViewById(R.id.cb_month_report1);//1 血压
        cbMonthReport2 = (CustomCheckBox) findViewById(R.id.cb_month_report2);//2 血脂
        cbMonthReport3 = (CustomCheckBox) findViewById(R.id.cb_month_report3);//3 身体形态
        cbMonthReport4 = (CustomCheckBox) findViewById(R.id.cb_month_report4);//4 不良习惯

        //血糖标题及评价
        tvBgTitle = (TextView) findViewById(R.id.tv_bg_title);//标题
        tvBgTitle0 = (TextView) findViewById(R.id.tv_blood_sugar0);//标题0
        tvBgDescribe = (TextView) findViewById(R.id.tv_evaluate_blood_sugar);//血糖评价
        //未测血糖
        tvMrBsQuestion0 = (JustifyTextView) findViewById(R.id.tv_mr_bs_question0);//问题0
        tvMrBsHarm0 = (JustifyTextView) findViewById(R.id.tv_mr_bs_harm0);//危害0
        tvMrBsSuggestion0 = (JustifyTextView) findViewById(R.id.tv_mr_bs_suggestion0);//0 建议
        //血糖波动
        tvMrBsQuestion1 = (JustifyTextView) findViewById(R.id.tv_mr_bs_question1);//问题1
        tvMrBsHarm1 = (JustifyTextView) findViewById(R.id.tv_mr_bs_harm1);//危害1
        tvMrBsSuggestion1 = (JustifyTextView) findViewById(R.id.tv_mr_bs_suggestion1);//1 建议
        //高低血糖预警
        //危害及问题
        tvMrBsQuestion2 = (JustifyTextView) findViewById(R.id.tv_mr_bs_question2);//问题2
        tvMrBsHarm2 = (JustifyTextView) findViewById(R.id.tv_mr_bs_harm2);//危害2
        tvMrBsQuestion3 = (JustifyTextView) findViewById(R.id.tv_mr_bs_question3);//问题3
        tvMrBsHarm3 = (JustifyTextView) findViewById(R.id.tv_mr_bs_harm3);//危害3

        //血压标题及评价
        tvBpTitle = (TextView) findViewById(R.id.tv_bp_title);//标题
        tvBpTitle0 = (TextView) findViewById(R.id.tv_blood_pressure0);//标题0
        tvBpDescribe = (TextView) findViewById(R.id.tv_evaluate_blood_pressure);//血压评价
        //血压数值
        //血压总结
        tvMrBpSummary = (TextView) findViewById(R.id.tv_mr_bp_summary);
        //血压数值监测问题及建议
        tvMrBpQuestion0 = (JustifyTextView) findViewById(R.id.tv_mr_bp_question0);//问题0
        tvMrBpSuggestion0 = (JustifyTextView) findViewById(R.id.tv_mr_bp_suggestion0);//0 建议
        //血压异常波动问题及建议
        tvMrBpQuestion1 = (JustifyTextView) findViewById(R.id.tv_mr_bp_question1);//问题1
        tvMrBpSuggestion1 = (JustifyTextView) findViewById(R.id.tv_mr_bp_suggestion1);//1 建议

        //血脂标题及评价
        tvBfTitle = (TextView) findViewById(R.id.tv_bf_title);//标题
        tvBfTitle0 = (TextView) findViewById(R.id.tv_blood_fat0);//标题0
        tvBfDescribe = (TextView) findViewById(R.id.tv_evaluate_blood_fat);//血脂评价
        lvBfMonthReport = (MostHeightListView) findViewById(R.id.lv_bf_month_report);//分层建议列表

        //身体形态标题及评价
        tvBdWeightTitle = (TextView) findViewById(R.id.tv_bodily_title1);//标题1
        tvBdWaistlineTitle = (TextView) findViewById(R.id.tv_bodily_title2);//标题2;
        tvBdDescribe = (TextView) findViewById(R.id.tv_evaluate_weight);//体重评价
        //体质问题与建议
        tvMrBofQuestion0 = (JustifyTextView) findViewById(R.id.tv_mr_bof_question0);
        tvMrBofQuestion01 = (JustifyTextView) findViewById(R.id.tv_mr_bof_question01);

        //不良习惯标题及评价
        tvBadHTitle = (TextView) findViewById(R.id.tv_bad_title);//不良习惯标题
        tvBadHDescribe = (TextView) findViewById(R.id.tv_evaluate_bad_habit_describe);//不良习惯评价
        lvBadMonthReport = (MostHeightListView) findViewById(R.id.lv_bad_month_report);//不良习惯列表

        //给相应的checkBox添加监听事件
        cbMonthReport0.setOnClickListener(this);
        cbMonthReport1.setOnClickListener(this);
        cbMonthReport2.setOnClickListener(this);
        cbMonthReport3.setOnClickListener(this);
        cbMonthReport4.setOnClickListener(this);
        // Week/month tab switch, used only in the default mode, because initData hides this group
        // when a reportType extra is present. Each branch first shows its own layout, then runs
        // the same emptiness check as the handler and falls back to the no-data text.
        rgReportExchange.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_report_exchange_week:
                        llMyReportWeek.setVisibility(View.VISIBLE);
                        svMonthReport.setVisibility(View.GONE);
                        tvNoDatas.setVisibility(View.GONE);
                        // Same weekly emptiness test as in the handler. It reads reportWeekBean at
                        // tap time, so before the reply arrives a tap always shows the no-data
                        // text.
                        if (reportWeekBean == null || (reportWeekBean.getPage1() == null &&
                                reportWeekBean.getPage2() == null && reportWeekBean.getPage3() == null)) {
                            tvNoDatas.setVisibility(View.VISIBLE);//设置为显示无数据
                            llMyReportWeek.setVisibility(View.GONE);//设置为GONE
                            noDataTips = "您上周数据不足！\n生成周报失败！";
                        }
                        break;
                    case R.id.rb_report_exchange_month:
                        // On the month tab the scroll view is made visible, but when the data is
                        // missing it is llMyReportMonth that gets hidden, along with the no-data
                        // text shown.
                        llMyReportWeek.setVisibility(View.GONE);
                        svMonthReport.setVisibility(View.VISIBLE);
                        tvNoDatas.setVisibility(View.GONE);
                        if (reportMonthBean == null || (reportMonthBean.getCaBGResultMap() == null &&
                                reportMonthBean.getCaBPResultMap() == null && reportMonthBean.getCaBloodFatResultMap() == null &&
                                reportMonthBean.getCaBodilyResultMap() == null && reportMonthBean.getHabitWrongRegion() == null)) {
                            tvNoDatas.setVisibility(View.VISIBLE);//设置为显示无数据
                            llMyReportMonth.setVisibility(View.GONE);//设置为GONE
                            noDataTips = "您上月数据不足！\n生成月报失败！";
                        }
                        break;
                }
                // Applied after either branch. Switching from an empty tab to a full one hides
                // tvNoDatas, but the old text stays in it.
                tvNoDatas.setText(noDataTips);
            }
        });
        //设置页面切换监听事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //根据viewPager页面的切换，相应的按钮设置为选中状态
                RadioButton rb = (RadioButton) rgViewpager.getChildAt(position);
                rb.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens the history list with no extras; this page stays on the back stack underneath it.
        righyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyReportActivity.this, ReportHistoryActivity.class);
                startActivity(intent);
            }
        });
    }


    private void initData() {
        // getIntent on a started activity gives its launch intent; the null check only guards the
        // extras lookup.
        Intent intent = getIntent();
        if (intent != null) {
            //判断是否是通过点击历史记录活动跳转过来的，若有reportType这个字段，就是通过历史记录跳转过来的
            reportType = intent.getIntExtra("reportType", 0);//1为周报 2为月报
            reportId = intent.getIntExtra("reportId", 0);
            // For a report opened with a type, the tab switch and the history button are hidden,
            // and the layout for that type plus its no-data message are set before the request.
            // This way the right layout is in place while loading.
            if (reportType != 0) {//reprotType设置过，说明是在报告查找中的链接过来的，则可隐藏切换以及右上方的按钮
                rgReportExchange.setVisibility(View.GONE);
                titleBarReport.rightView.setVisibility(View.GONE);
                if (reportType == 1) {
                    llMyReportWeek.setVisibility(View.VISIBLE);
                    svMonthReport.setVisibility(View.GONE);
                    noDataTips = "您上周数据不足！\n生成周报失败！";
                } else if (reportType == 2) {
                    llMyReportWeek.setVisibility(View.GONE);
                    svMonthReport.setVisibility(View.VISIBLE);
                    noDataTips = "您上月数据不足！\n生成月报失败！";
                }
                // Fills tvNoDatas ahead of time; it stays hidden until a check in the handler
                // makes it visible.
                tvNoDatas.setText(noDataTips);
            }
        }
        //请求数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                //从本地数据库获取参数
                CustArchive custArchive = null;
                try {
                    // Reads the stored login record through the DAO manager. Only its logon token
                    // is used below.
                    custArchive = DaoManager.getDao(CustArchiveDao.class, MyReportActivity.this).getLoginData();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                final WeekOrMonthReportRequest reportRequest = new WeekOrMonthReportRequest();
                if (custArchive != null) {
                    reportRequest.setToken(custArchive.getLogonToken());
                }
                // Type and id go to the server unchanged, so a default launch sends 0 and 0 and a
                // launch from the history list sends the chosen report.
                reportRequest.setType(reportType);
                reportRequest.setReportId(reportId);
                //创建请求队列
                RequestQueue queue = Volley.newRequestQueue(MyReportActivity.this);
                //获取数据,创建请求对象
                WeekOrMonthReport monthReport = new WeekOrMonthReport(reportRequest, new Response.Listener<WeekOrMonthReportResponse>() {
                    @Override
                    public void onResponse(WeekOrMonthReportResponse reportResponse) {
                        // Code 1 is the only one that parses data. The weekly and monthly parts
                        // are independent, and either may be missing from the reply.
                        if (reportResponse.getCode() == 1) {
                            WeeklyMonthly weeklyMonthly = reportResponse.getWeekly();
                            WeeklyMonthly weeklyMonthly1 = reportResponse.getMonthly();
                            // Dates inside the report JSON are read with this pattern, for example
                            // "2000-01-02 03:04:05.678"; date strings in any other form make Gson
                            // fail.
                            Gson gson = new GsonBuilder()
                                    .setDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                                    .create();
                            // A missing weekly part leaves reportWeekBean as it was, null on a
                            // first load, which the handler then reports as "no weekly data".
                            if (weeklyMonthly != null) {
                                //把content的json字符串解析成对象
                                reportWeekBean = gson.fromJson(weeklyMonthly.getContent(),
                                        new TypeToken<ReportWeekBean>() {
                                        }.getType());
                            }
                            if (weeklyMonthly1 != null) {
                                reportMonthBean = gson.fromJson(weeklyMonthly1.getContent(),
                                        new TypeToken<ReportMonthBean>() {
                                        }.getType());
                            }
                        } else if (reportResponse.getCode() == 2) {
                            ToastUtil.showToastShort("获取报告失败");
                        } else if (reportResponse.getCode() == 3) {
                            ToastUtil.showToastShort("服务器异常");
                        }
                        //发送消息控制dialog消失
                        Message msg = handler.obtainMessage();
                        msg.what = DISMIS_DIALOG;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // This path closes the dialog itself, because the CONNECTION_FAILED branch
                        // of the handler does not close it.
                        error.printStackTrace();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        ToastUtil.showToastShort("请检查网络连接后重试");
                        Message msg = handler.obtainMessage();
                        msg.what = CONNECTION_FAILED;
                        handler.sendMessage(msg);
                    }
                });
                //添加请求对象到请求队列中
                queue.add(monthReport);
            }
        }).start();
    }

    /*
    月报：
    血糖详情页
    chartMonthBS0,chartMonthBS1,chartMonthBS2,chartMonthBS3
    四个控件的逻辑设置
    */
    private void initBSDetailsView() {
        // Looked up here rather than in initView; onClick toggles this layout for checkbox 0, so
        // it has to be bound before the first tap.
        detailsBloodSugar = (LinearLayout) findViewById(R.id.details_month_report_blood_sugar);
        chartMonthBS0 = (MyCustomChart) findViewById(R.id.chart_month_bs0);
        chartMonthBS1 = (MyCustomChart) findViewById(R.id.chart_month_bs1);
        chartMonthBS2 = (MyCustomChart) findViewById(R.id.chart_month_bs2);
        chartMonthBS3 = (MyCustomChart) findViewById(R.id.chart_month_bs3);
        // Each list is filled from its part of the bean and then drawn. When that part is missing,
        // the chart is still drawn but with the empty list, so the axes appear without bars or
        // points.
        List<Float> ptsList = new ArrayList<Float>();//波动曲线坐标
        List<Float> controlLastList = new ArrayList<Float>();//控制 次 这次
        List<Float> controlThisList = new ArrayList<Float>();
        List<Float> waveLastList = new ArrayList<Float>();//波动 次 这次
        List<Float> waveThisList = new ArrayList<Float>();
        List<Float> hOrLowLastList = new ArrayList<Float>();//高低血糖预警 次 这次
        List<Float> hOrLowThisList = new ArrayList<Float>();
        //Y轴刻度，百分比，共五个
        String[] strs = new String[]{"20%", "40%", "60%", "80%", "100%"};

        if (reportMonthBean != null) {
            ReportMonthBean.CaBGResultMapBean caBGResultMapBean = reportMonthBean.getCaBGResultMap();
            if (caBGResultMapBean != null) {
                // Title and evaluation are set only when they are non-null, so a missing field
                // keeps the layout's default text instead of clearing it.
                if (caBGResultMapBean.getTitle() != null)
                    //标题 caBGResultMapBean.title
                    tvBgTitle.setText(caBGResultMapBean.getTitle());
                if (caBGResultMapBean.getShow() != null)
                    //评价 caBGResultMapBean.show
                    tvBgDescribe.setText(caBGResultMapBean.getShow());

                //血糖数据内容
                ReportMonthBean.CaBGResultMapBean.BghiddenContentBean bghiddenContentBean = caBGResultMapBean.getBghiddenContent();
                if (bghiddenContentBean != null) {
                    //每周血糖波动曲线
                    List<Double> ptsList0 = bghiddenContentBean.getBGavgWeekly();
                    // Each weekly average Double goes through its string form into a Float. For
                    // example, 6.5 becomes "6.5" and then 6.5f; a null or empty list leaves
                    // ptsList empty.
                    if (ptsList0 != null && ptsList0.size() != 0) {
                        for (int i = 0; i < ptsList0.size(); i++) {
                            ptsList.add(Float.parseFloat(String.valueOf(ptsList0.get(i))));
                        }
                    }
                    // The first X label is the unit and the next five are week slots; the Y labels
                    // are a fixed scale, not derived from the data. The chart is drawn even when
                    // ptsList is empty.
                    chartMonthBS0.setXYLabel(new String[]{"(mmol/L)", "第1周", "第2周", "第3周", "第4周", "第5周"},
                            new String[]{"2.0", "4.0", "6.0", "8.0", "10.0", "12.0", "14.0", "16.0", "33.0"})
                            .drawXYLine(true, true)
                            .drawBSAverage(true, ptsList);
                    //未测血糖问题与建议
                    ReportMonthBean.CaBGResultMapBean.BghiddenContentBean.BgDataLackingSuggestBean bgDataLackingSuggestBean =
                            bghiddenContentBean.getBgDataLackingSuggest();
                    // The lacking-data reminder fills the question view and its suggestion fills
                    // the view named harm; tvMrBsSuggestion0 is filled from bgControl below.
                    if (bgDataLackingSuggestBean != null) {
                        tvMrBsQuestion0.setText(bgDataLackingSuggestBean.getReminder());//reminder
                        tvMrBsHarm0.setText(bgDataLackingSuggestBean.getSuggest());//suggest
                    }
                    //血糖控制状况（控制及改善建议）
                    ReportMonthBean.CaBGResultMapBean.BghiddenContentBean.BgControlBean bgControlBean =
                            bghiddenContentBean.getBgControl();
                    if (bgControlBean != null) {
                        //上次空腹，当前空腹
                        controlLastList.add(Float.parseFloat(String.valueOf(bgControlBean.getBgCQTargetRateLastMonth() * 100)));//空腹达标率
                        controlLastList.add(Float.parseFloat(String.valueOf(bgControlBean.getBgCHTargetRateLastMonth() * 100)));//餐后达标率
                        controlThisList.add(Float.parseFloat(String.valueOf(bgControlBean.getBgCQTargetRate() * 100)));
                        controlThisList.add(Float.parseFloat(String.valueOf(bgControlBean.getBgCHTargetRate() * 100)));
                        List<String> suggestList = bgControlBean.getBgSuggest();//建议
                        // The items are joined with newlines and the trailing one is cut off; for
                        // example ["a","b"] gives "a\nb\n" and then "a\nb". With a null or empty
                        // list the view gets "".
                        String suggest = "";
                        if (suggestList != null && suggestList.size() != 0) {
                            for (int i = 0; i < suggestList.size(); i++) {
                                suggest += suggestList.get(i) + "\n";
                            }
                            suggest = suggest.substring(0, suggest.length() - 1);
                        }
                        tvMrBsSuggestion0.setText(suggest);
                    }
                    //绘制柱状图
                    chartMonthBS1.setXYLabel(new String[]{"", "餐前血糖", "餐后血糖"}, strs)
                            .drawXYLine(true, false)
                            .drawHistogramTopText(true)
                            .drawDoubleHistogram(true, controlLastList, controlThisList);

                    //血糖波动状况问题概况与建议
                    //bgWave<<==bghiddenContentBean.getBgWave
                    ReportMonthBean.CaBGResultMapBean.BghiddenContentBean.BgWaveBean bgWaveBean =
                            bghiddenContentBean.getBgWave();
                    if (bgWaveBean != null) {
                        //上次单点波动率，当前单点波动率
                        waveLastList.add(Float.parseFloat(String.valueOf(bgWaveBean.getBgSinglePointWaveTargetRateLastMonth() * 100)));
                        waveLastList.add(Float.parseFloat(String.valueOf(bgWaveBean.getBgPariWaveTargetRateLastMonth() * 100)));
                        waveThisList.add(Float.parseFloat(String.valueOf(bgWaveBean.getBgSinglePointWaveTargetRate() * 100)));
                        waveThisList.add(Float.parseFloat(String.valueOf(bgWaveBean.getBgPariWaveTargetRate() * 100)));

                        // Issues, harms and suggestions are each joined the same way, one item per
                        // line, and all three views are set whenever bgWaveBean exists, even to
                        // empty text.
                        List<String> questionList = bgWaveBean.getBgIssue();//问题
                        String question = "";
                        if (questionList != null && questionList.size() != 0) {
                            for (int i = 0; i < questionList.size(); i++) {
                                question += questionList.get(i) + "\n";
                            }
                            question = question.substring(0, question.length() - 1);
                        }
                        tvMrBsQuestion1.setText(question);

                        List<String> harmList = bgWaveBean.getBgHarm();//危害
                        String harms = "";
                        if (harmList != null && harmList.size() != 0) {
                            for (int i = 0; i < harmList.size(); i++) {
                                harms += harmList.get(i) + "\n";
                            }
                            harms = harms.substring(0, harms.length() - 1);
                        }
                        tvMrBsHarm1.setText(harms);

                        List<String> suggestList = bgWaveBean.getBgSuggest();//建议
                        String suggest = "";
                        if (suggestList != null && suggestList.size() != 0) {
                            for (int i = 0; i < suggestList.size(); i++) {
                                suggest += suggestList.get(i) + "\n";
                            }
                            suggest = suggest.substring(0, suggest.length() - 1);
                        }

                        tvMrBsSuggestion1.setText(suggest);
                    }


                    //绘制柱状图
                    chartMonthBS2.setXYLabel(new String[]{"", "单点波动率", "餐前餐后波动率"}, strs)
                            .drawXYLine(true, false)
                            .drawHistogramTopText(true)
                            .drawDoubleHistogram(true, waveLastList, waveThisList);

                    //危害问题
                    //高血糖预警低血糖预警<<==bgHigh bgLow
                    String[] strs1 = new String[]{"10", "20", "30", "40", "80"};
                    ReportMonthBean.CaBGResultMapBean.BghiddenContentBean.BgHighBean bgHighBean =
                            bghiddenContentBean.getBgHigh();
                    ReportMonthBean.CaBGResultMapBean.BghiddenContentBean.BgLowBean bgLowBean =
                            bghiddenContentBean.getBgLow();
                    // Both beans must be present. If either is missing, none of the four high/low
                    // text views is set and chart 3 is drawn with empty lists.
                    if (bgHighBean != null && bgLowBean != null) {
                        //上月与本月的高低血糖预警
                        hOrLowLastList.add((float) bgHighBean.getBgHighWarningLastMonth());
                        hOrLowLastList.add((float) bgLowBean.getBgLowWarningLastMonth());
                        hOrLowThisList.add((float) bgHighBean.getBgHighWarning());
                        hOrLowThisList.add((float) bgLowBean.getBgLowWarning());

                        //高血糖
                        List<String> highIssueList = bgHighBean.getBgIssue();//问题
                        String highIssue = "";
                        if (highIssueList != null && highIssueList.size() != 0) {
                            for (int i = 0; i < highIssueList.size(); i++) {
                                highIssue += highIssueList.get(i) + "\n";
                            }
                            highIssue = highIssue.substring(0, highIssue.length() - 1);
                        }
                        tvMrBsQuestion2.setText(highIssue);

                        List<String> highHarmList = bgHighBean.getBgHarm();//危害
                        String highHarm = "";
                        if (highHarmList != null && highHarmList.size() != 0) {
                            for (int i = 0; i < highHarmList.size(); i++) {
                                highHarm += highHarmList.get(i) + "\n";
                            }
                            highHarm = highHarm.substring(0, highHarm.length() - 1);
                        }
                        tvMrBsHarm2.setText(highHarm);

                        //低血糖
                        List<String> lowIssueList = bgLowBean.getBgIssue();//问题
                        String lowIssue = "";
                        if (lowIssueList != null && lowIssueList.size() != 0) {
                            for (int i = 0; i < lowIssueList.size(); i++) {
                                lowIssue += lowIssueList.get(i) + "\n";
                            }
                            lowIssue = lowIssue.substring(0, lowIssue.length() - 1);
                        }

                        tvMrBsQuestion3.setText(lowIssue);
                        List<String> lowHarmList = bgLowBean.getBgHarm();//危害
                        String lowHarm = "";
                        if (lowHarmList != null && lowHarmList.size() != 0) {
                            for (int i = 0; i < lowHarmList.size(); i++) {
                                lowHarm += lowHarmList.get(i) + "\n";
                            }
                            lowHarm = lowHarm.substring(0, lowHarm.length() - 1);
                        }
                        tvMrBsHarm3.setText(lowHarm);
                    }
                    // Unlike charts 1 and 2, the values are not printed above the bars here.
                    chartMonthBS3.setXYLabel(new String[]{"", "高血糖预警", "低血糖预警"}, strs1)
                            .drawXYLine(true, false)
                            .drawHistogramTopText(false)
                            .drawDoubleHistogram(true, hOrLowLastList, hOrLowThisList);
                }
            }
        }
    }

    /*
    血压详情页
    chartMonthBP0,chartMonthBP1
    两个控件的逻辑设置
     */
    private void initBPDetailsView() {
        // Bound here for onClick's checkbox 1 toggle, together with the two pressure charts.
        detailsBloodPressure = (LinearLayout) findViewById(R.id.details_month_report_blood_pressure);
        chartMonthBP0 = (MyCustomChart) findViewById(R.id.chart_month_bp0);
        chartMonthBP1 = (MyCustomChart) findViewById(R.id.chart_month_bp1);
        //Y轴刻度，共四个
        String[] strs = new String[]{"50", "100", "150", "200"};
        List<Float> lastList = new ArrayList<Float>();
        List<Float> thisList = new ArrayList<Float>();
        if (reportMonthBean != null) {
            ReportMonthBean.CaBPResultMapBean caBPResultMapBean = reportMonthBean.getCaBPResultMap();
            if (caBPResultMapBean != null) {
                //标题 评价
                tvBpTitle.setText(caBPResultMapBean.getTitle());
                tvBpDescribe.setText(caBPResultMapBean.getShow());
                //血压平均数值/对照
                ReportMonthBean.CaBPResultMapBean.PbAvgContrastBean pbAvgContrastBean
                        = caBPResultMapBean.getPbAvgContrast();
                if (pbAvgContrastBean != null) {
                    // Diastolic average first, systolic second, matching the labels "低压" and "高压";
                    // the first label, "0", does not pair with a value.
                    lastList.add((float) pbAvgContrastBean.getDBPAvgLastMonth());
                    lastList.add((float) pbAvgContrastBean.getSBPAvgLastMonth());
                    thisList.add((float) pbAvgContrastBean.getDBPAvg());
                    thisList.add((float) pbAvgContrastBean.getSBPAvg());
                    chartMonthBP0.setXYLabel(new String[]{"0", "低压", "高压"}, strs)
                            .drawXYLine(true, false)
                            .drawHistogramTopText(false)
                            .drawDoubleHistogram(true, lastList, thisList);
                    // The summary is joined one item per line, and the trailing newline is removed
                    // as in the blood sugar lists.
                    List<String> bpSuggestList = pbAvgContrastBean.getBpSuggest();//血压总结
                    String bpSuggest = "";
                    if (bpSuggestList != null && bpSuggestList.size() != 0) {
                        for (int i = 0; i < bpSuggestList.size(); i++) {
                            bpSuggest += bpSuggestList.get(i) + "\n";
                        }
                        bpSuggest = bpSuggest.substring(0, bpSuggest.length() - 1);
                    }
                    tvMrBpSummary.setText(bpSuggest);
                }
                //血压数值监测问题及建议
                ReportMonthBean.CaBPResultMapBean.BpDataLackingSuggestBean bpDataLackingSuggestBean = caBPResultMapBean.
                        getBpDataLackingSuggest();
                // Two levels are unwrapped here, and both must be non-null before the reminder and
                // suggestion are shown.
                if (bpDataLackingSuggestBean != null) {
                    ReportMonthBean.CaBPResultMapBean.BpDataLackingSuggestBean.BgDataLackingSuggestBeanX bgDataLackingSuggestBeanX =
                            bpDataLackingSuggestBean.getBgDataLackingSuggest();
                    if (bgDataLackingSuggestBeanX != null) {
                        tvMrBpQuestion0.setText(bgDataLackingSuggestBeanX.getReminder());
                        tvMrBpSuggestion0.setText(bgDataLackingSuggestBeanX.getSuggest());
                    }
                }
                //血压异常波动问题及建议
                Map<Integer, Float> highMap = new HashMap<Integer, Float>();
                Map<Integer, Float> lowMap = new HashMap<Integer, Float>();
                ReportMonthBean.CaBPResultMapBean.PbVariationTrendBean pbVariationTrendBean =
                        caBPResultMapBean.getPbVariationTrend();
                if (pbVariationTrendBean != null) {
                    ReportMonthBean.CaBPResultMapBean.PbVariationTrendBean.BpTrendDataBean bpTrendDataBean =
                            pbVariationTrendBean.getBpTrendData();
                    if (bpTrendDataBean != null) {
                        //高压数据
                        List<ReportMonthBean.CaBPResultMapBean.PbVariationTrendBean.BpTrendDataBean.SBPBean> sbpBeanList =
                                bpTrendDataBean.getSBP();
                        if (sbpBeanList != null && sbpBeanList.size() != 0) {
                            for (int i = 0; i < sbpBeanList.size(); i++) {
                                //把数据转换成键值对，以当月的天数作为键，数值作为值
                                String sbpDate = sbpBeanList.get(i).getDate();
                                // DateUtil.parse19 turns the record's date string into a Date.
                                // getDayOfMonth's result minus one becomes the key, so a result of
                                // 1 gives key 0 and 15 gives key 14.
                                Date date = DateUtil.parse19(sbpDate);
                                //获取日期是当月的第几天
                                int position = DateUtil.getDayOfMonth(date);
                                // Drops readings whose day value is negative. A value of 0 still
                                // passes and lands under key -1.
                                if (position >= 0) {
                                    //同一天只取第一个值
                                    if (highMap.get(position - 1) == null) {
                                        highMap.put(position - 1, (float) sbpBeanList.get(i).getValue());
                                    }
                                }
                            }
                        }
                        //低压数据
                        List<ReportMonthBean.CaBPResultMapBean.PbVariationTrendBean.BpTrendDataBean.DBPBean> dbpBeenList =
                                bpTrendDataBean.getDBP();
                        if (dbpBeenList != null && dbpBeenList.size() != 0) {
                            for (int i = 0; i < dbpBeenList.size(); i++) {
                                //把数据转换成键值对，以当月的天数作为键，数值作为值
                                String sbpDate = dbpBeenList.get(i).getDate();
                                // The diastolic list goes through the same date-to-key steps and
                                // the same first-reading rule as the systolic list above.
                                Date date = DateUtil.parse19(sbpDate);
                                //获取日期是当月的第几天
                                int position = DateUtil.getDayOfMonth(date);
                                if (position >= 0) {
                                    //同一天只取第一个值
                                    if (lowMap.get(position - 1) == null) {
                                        lowMap.put(position - 1, (float) dbpBeenList.get(i).getValue());
                                    }
                                }
                            }
                        }
                        // The trend chart is drawn only when bpTrendDataBean exists. If either
                        // list was missing, its map is empty and only the other line has points.
                        chartMonthBP1.drawBPressure(true, highMap, lowMap);
                    }
                    // Issue and suggestion text is set whenever pbVariationTrendBean exists, even
                    // if the trend data inside it was null.
                    List<String> bpIssueList = pbVariationTrendBean.getBpIssue();
                    String bpIssue = "";
                    if (bpIssueList != null && bpIssueList.size() != 0) {
                        for (int i = 0; i < bpIssueList.size(); i++) {
                            bpIssue += bpIssueList.get(i) + "\n";
                        }
                        bpIssue = bpIssue.substring(0, bpIssue.length() - 1);
                    }
                    tvMrBpQuestion1.setText(bpIssue);

                    List<String> bpSuggestList = pbVariationTrendBean.getBpSuggest();//血压波动建议
                    String bpSuggest = "";
                    if (bpSuggestList != null && bpSuggestList.size() != 0) {
                        for (int i = 0; i < bpSuggestList.size(); i++) {
                            bpSuggest += bpSuggestList.get(i) + "\n";
                        }
                        bpSuggest = bpSuggest.substring(0, bpSuggest.length() - 1);
                    }
                    tvMrBpSuggestion1.setText(bpSuggest);
                }
            }
        }
    }

    /*
    血脂详情页
    chartMonthBF
    一个控件的逻辑设置
     */
    private void initBFDetailsView() {
        // Bound here for onClick's checkbox 2 toggle, together with the single blood fat chart.
        detailsBloodFat = (LinearLayout) findViewById(R.id.details_month_report_blood_fat);
        chartMonthBF = (MyCustomChart) findViewById(R.id.chart_month_bf);
        List<Float> lastList = new ArrayList<Float>();
        List<Float> thisList = new ArrayList<Float>();
        if (reportMonthBean != null) {
            ReportMonthBean.CaBloodFatResultMapBean caBloodFatResultMapBean =
                    reportMonthBean.getCaBloodFatResultMap();
            if (caBloodFatResultMapBean != null) {
                //标题 评价
                List<ReportMonthBean.CaBloodFatResultMapBean.TitleShowsBean> titleShowsBeanList =
                        caBloodFatResultMapBean.getTitleShows();
                // Only the first title/show entry is used; any further entries are ignored, and
                // with a null or empty list the layout text stays as it is.
                if (titleShowsBeanList != null && titleShowsBeanList.size() != 0) {
                    tvBfTitle.setText(titleShowsBeanList.get(0).getTitle());
                    tvBfDescribe.setText(titleShowsBeanList.get(0).getShow());
                }
                //血脂总结
                lastList.add((float) caBloodFatResultMapBean.getTCvalueLastMonth());//TC 总胆固醇
                lastList.add((float) caBloodFatResultMapBean.getTGvalueLastMonth());//TG 三酰甘油
                lastList.add((float) caBloodFatResultMapBean.getHDLCvalueLastMonth());//HDLC 高密度脂蛋白
                lastList.add((float) caBloodFatResultMapBean.getLDLCvalueLastMonth());//LDLC 低密度脂蛋白
                thisList.add((float) caBloodFatResultMapBean.getTCvalue());//TC 总胆固醇
                thisList.add((float) caBloodFatResultMapBean.getTGvalue());//TG 三酰甘油
                thisList.add((float) caBloodFatResultMapBean.getHDLCvalue());//HDLC 高密度脂蛋白
                thisList.add((float) caBloodFatResultMapBean.getLDLCvalue());//LDLC 低密度脂蛋白
                // The bars are drawn as soon as the section exists, because the values are read
                // directly from the section with no per-value null check.
                chartMonthBF.setXYLabel(new String[]{"0", "胆固醇", "甘油三酯", "高密度脂蛋白", "低密度脂蛋白"},
                        new String[]{"2", "4", "6", "8"})
                        .drawXYLine(true, false)
                        .drawHistogramTopText(false)
                        .setHistogramWidth(70, 10)
                        .drawDoubleHistogram(true, lastList, thisList);

                //血脂分析
                ReportMonthBean.CaBloodFatResultMapBean.BfhiddenContentBean bfhiddenContentBean =
                        caBloodFatResultMapBean.getBfhiddenContent();
                if (bfhiddenContentBean != null) {
                    List<ReportMonthBean.CaBloodFatResultMapBean.BfhiddenContentBean.HiddenbfHighShowBean> hiddenbfHighShowBeanList
                            = bfhiddenContentBean.getHiddenbfHighShow();
                    // The adapter is created only for a non-empty list; otherwise the list view
                    // keeps no adapter and shows no rows.
                    if (hiddenbfHighShowBeanList != null && hiddenbfHighShowBeanList.size() != 0) {
                        bloodFatMonthReportAdapter = new ItemBloodFatMonthReportAdapter(MyReportActivity.this,
                                hiddenbfHighShowBeanList);
                        lvBfMonthReport.setAdapter(bloodFatMonthReportAdapter);
                    }
                }
            }
        }
    }

    /*
    身体形态月报详情页
    chartMonthBoF0,chartMonthBoF1
    两个控件的逻辑设置
    1、每周体重波动
    2、腰围
    3、建议评价
     */
    private void initBoFDetailsView() {
        // Bound here for onClick's checkbox 3 toggle, together with the weight and waistline
        // charts.
        detailsBodilyForm = (LinearLayout) findViewById(R.id.details_month_report_bodily_form);
        chartMonthBoF0 = (MyCustomChart) findViewById(R.id.chart_month_bof0);
        chartMonthBoF1 = (MyCustomChart) findViewById(R.id.chart_month_bof1);
        List<Float> weightList = new ArrayList<Float>();
        List<Float> waistlineList = new ArrayList<Float>();
        if (reportMonthBean != null) {
            ReportMonthBean.CaBodilyResultMapBean caBodilyResultMapBean =
                    reportMonthBean.getCaBodilyResultMap();
            if (caBodilyResultMapBean != null) {
                //标题 评价
                if (!TextUtils.isEmpty(caBodilyResultMapBean.getTitle1())) {
                    tvBdWeightTitle.setText(caBodilyResultMapBean.getTitle1());//title1---title2
                }
                if (!TextUtils.isEmpty(caBodilyResultMapBean.getTitle2())) {
                    tvBdWaistlineTitle.setText(caBodilyResultMapBean.getTitle2());//title1---title2
                }
                // Joins the two evaluations with a newline only when both have text. For example,
                // show1 "A" and show2 "B" give "A\nB"; "A" with an empty show2 gives "A"; an empty
                // show1 with "B" gives "B"; both empty give "".
                String eval = "";
                if (!TextUtils.isEmpty(caBodilyResultMapBean.getShow1())) {
                    eval += caBodilyResultMapBean.getShow1();//show1---show2
                    if (!TextUtils.isEmpty(caBodilyResultMapBean.getShow2())) {
                        eval += "\n" + caBodilyResultMapBean.getShow2();//show1---show2
                    }
                } else {
                    if (!TextUtils.isEmpty(caBodilyResultMapBean.getShow2())) {
                        eval += caBodilyResultMapBean.getShow2();//show1---show2
                    }
                }
                tvBdDescribe.setText(eval);
                ReportMonthBean.CaBodilyResultMapBean.BodilyhiddenContentBean bodilyhiddenContentBean =
                        caBodilyResultMapBean.getBodilyhiddenContent();
                if (bodilyhiddenContentBean != null) {
                    //体重及腰围差值波动对比分析
                    ReportMonthBean.CaBodilyResultMapBean.BodilyhiddenContentBean.BodilyVariationTrendBean bodilyVariationTrendBean =
                            bodilyhiddenContentBean.getBodilyVariationTrend();
                    if (bodilyVariationTrendBean != null) {
                        //每周体重波动
                        List<Double> weightList0 = bodilyVariationTrendBean.getWeightAvgWeekly();
                        if (weightList0 != null && weightList0.size() != 0) {
                            for (int i = 0; i < weightList0.size(); i++) {
                                weightList.add(Float.parseFloat(String.valueOf(weightList0.get(i))));
                            }
                        }
                        // Axis labels, the target band label and the band values are fixed here,
                        // not taken from the report. Only the weekly points come from data, and an
                        // empty list still draws the axes and the band.
                        chartMonthBoF0.drawXYLine(true, true)
                                .setXYLabel(new String[]{"(KG)", "第1周", "第2周", "第3周", "第4周", "第5周"},
                                        new String[]{"60", "62", "64", "66", "68", "70", "72", "74", "76", "78", "80"})
                                .setStandardStyle(true, "目标体重", 0)
                                .setStandardRange(72.5f, 68)
                                .drawWeightOrWaistline(true, weightList);

                        List<Double> waistlineList0 = bodilyVariationTrendBean.getWaistlineAvgWeekly();
                        if (waistlineList0 != null && waistlineList0.size() != 0) {
                            for (int i = 0; i < waistlineList0.size(); i++) {
                                waistlineList.add(Float.parseFloat(String.valueOf(waistlineList0.get(i))));
                            }
                        }
                        // The waistline chart uses the same fixed axis as the weight chart, with a
                        // single target value and a different style argument for its band.
                        chartMonthBoF1.drawXYLine(true, true)
                                .setXYLabel(new String[]{"(CM)", "第1周", "第2周", "第3周", "第4周", "第5周"},
                                        new String[]{"60", "62", "64", "66", "68", "70", "72", "74", "76", "78", "80"})
                                .setStandardStyle(true, "目标腰围", 2)
                                .setStandardRange(70f)
                                .drawWeightOrWaistline(true, waistlineList);
                        // The issue view is set only when the list has items, so with no issues it
                        // keeps its previous or default text. The suggestion view below is always
                        // set, possibly to "".
                        List<String> caBodilyIssues = bodilyVariationTrendBean.getIssue();
                        String issue = "";
                        if (caBodilyIssues != null && caBodilyIssues.size() != 0) {
                            for (String iss : caBodilyIssues) {
                                issue += iss + "\n";
                            }
                            issue = issue.substring(0, issue.length() - 1);
                            tvMrBofQuestion0.setText(issue);
                        }
                        String s = "";
                        List<String> caBodilySuggest = bodilyVariationTrendBean.getSuggest();
                        if (caBodilySuggest != null && caBodilySuggest.size() != 0) {
                            for (String sug : caBodilySuggest) {
                                s += sug + "\n";
                            }
                            s = s.substring(0, s.length() - 1);
                        }
                        tvMrBofQuestion01.setText(s);
                    }
                }
            }
        }
    }

    /*
    月报：不良习惯详情列表
    lvBadMonthReport
     */
    private void initBHDetailsView() {
        // Bound here for onClick's checkbox 4 toggle, before the null checks, so the toggle works
        // even without bad-habit data.
        detailsBadHabit = (LinearLayout) findViewById(R.id.details_month_report_bad_habit);
        if (reportMonthBean != null) {
            ReportMonthBean.HabitWrongRegionBeanX habitWrongRegionBeanX =
                    reportMonthBean.getHabitWrongRegion();
            if (habitWrongRegionBeanX != null) {
                tvBadHTitle.setText(habitWrongRegionBeanX.getTitle());
                // The three show parts are always joined with two newlines. A null part appears as
                // the text "null", as Java string concatenation does.
                String badDesc = habitWrongRegionBeanX.getShow1() + "\n"
                        + habitWrongRegionBeanX.getShow2() + "\n" +
                        habitWrongRegionBeanX.getShow3();
                tvBadHDescribe.setText(badDesc);

                //设置适配器
                List<ReportMonthBean.HabitWrongRegionBeanX.HabitWrongRegionBean> habitWrongRegionBeanList =
                        habitWrongRegionBeanX.getHabitWrongRegion();
                // The bad-habit list gets an adapter only when it has items; otherwise it stays
                // without rows.
                if (habitWrongRegionBeanList != null && habitWrongRegionBeanList.size() != 0) {
                    badMonthReportAdapter = new ItemBadHabitMonthReportAdapter(MyReportActivity.this, habitWrongRegionBeanList);
                    lvBadMonthReport.setAdapter(badMonthReportAdapter);
                }
            }
        }
    }

    /*
         初始化碎片列表
        */
    private void initFragmentList() {
        //创建碎片对象，往碎片列表里添加参数
        ReportWeek0Fragment fragment0 = new ReportWeek0Fragment();
        ReportWeek1Fragment fragment1 = new ReportWeek1Fragment();
        ReportWeek2Fragment fragment2 = new ReportWeek2Fragment();
        //当周报里的参数不为空时，给碎片传递数据
        if (reportWeekBean != null) {
            // Each page bean goes into its own Bundle under its own key. A fragment whose page is
            // null gets no arguments, so its getArguments() returns null.
            ReportWeekBean.Page1Bean bean1 = reportWeekBean.getPage1();
            if (bean1 != null) {
                Bundle bundleForPage1 = new Bundle();
                bundleForPage1.putSerializable("page1Bean", bean1);
                fragment0.setArguments(bundleForPage1);
            }
            ReportWeekBean.Page2Bean bean2 = reportWeekBean.getPage2();
            if (bean2 != null) {
                Bundle bundleForPage2 = new Bundle();
                bundleForPage2.putSerializable("page2Bean", bean2);
                fragment1.setArguments(bundleForPage2);
            }
            ReportWeekBean.Page3Bean bean3 = reportWeekBean.getPage3();
            if (bean3 != null) {
                Bundle bundleForPage3 = new Bundle();
                bundleForPage3.putSerializable("page3Bean", bean3);
                fragment2.setArguments(bundleForPage3);
            }
        }
        //把页面添加到viewPager页面的碎片列表里
        fragmentList.add(fragment0);
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        //创建碎片管理者
        fragmentManager = getSupportFragmentManager();
        //创建碎片适配器
        fmAdapter = new WeekReportViewPagerFragmentAdapter(fragmentManager, fragmentList);
        // A limit of 3 is at least the two pages beside the current one, so all three fragments
        // stay alive and are not rebuilt while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(fmAdapter);
    }

    @Override
    public void onClick(View v) {
        // The detail layouts toggled here are bound in the init*DetailsView methods, which run
        // when the DISMIS_DIALOG message is handled.
        switch (v.getId()) {
            case R.id.cb_month_report0:
                // Reads the checkbox state after the click has changed it: checked shows the blood
                // sugar details and unchecked hides them with GONE, so they take no space in the
                // scroll view.
                if (cbMonthReport0.isChecked()) {
                    detailsBloodSugar.setVisibility(View.VISIBLE);
                } else {
                    detailsBloodSugar.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_month_report1:
                if (cbMonthReport1.isChecked()) {
                    detailsBloodPressure.setVisibility(View.VISIBLE);
                } else {
                    detailsBloodPressure.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_month_report2:
                if (cbMonthReport2.isChecked()) {
                    detailsBloodFat.setVisibility(View.VISIBLE);
                } else {
                    detailsBloodFat.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_month_report3:
                if (cbMonthReport3.isChecked()) {
                    detailsBodilyForm.setVisibility(View.VISIBLE);
                } else {
                    detailsBodilyForm.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_month_report4:
                if (cbMonthReport4.isChecked()) {
                    detailsBadHabit.setVisibility(View.VISIBLE);
                } else {
                    detailsBadHabit.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void setMonthReportData() {


    }

}
