/*
 * Shows the detail page for one named health item (a lesion, a risk, a disease or an indicator),
 * classifying the "name" and "level" Intent extras in onCreate to choose one of five layouts. Each
 * branch first runs an initViews_ method that binds that layout's widgets into the shared fields,
 * then an initData_ method that fills them. So only the fields bound by the chosen branch are
 * non-null, and initData_ must never run before its initViews_ partner. Most initData_ methods
 * read the local database on a worker thread, hand the rows to HealthClick or
 * BloodGlucoseDetailUtil, and post the resulting bean back with runOnUiThread. The inner adapters
 * render the bean's lists, nesting adapters for the blood-glucose tree, and fill_audio wires an
 * optional audio player bar.
 */
package com.pellator.tygj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.MeatWeightDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.MeatWeight;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.util.DiseaseImgUtil;
import com.pellator.tygj.util.MediaUtils;
import com.pellator.tygj.util.MotionEducationUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.healthStatus.BloodGlucoseDetailBean;
import com.pellator.tygj.utilLogic.healthStatus.BloodGlucoseDetailUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthClick;
import com.pellator.tygj.utilLogic.healthStatus.SmallBean;
import com.pellator.tygj.utilLogic.healthStatus.SmallPrincipleBeanV2;
import com.pellator.tygj.utilLogic.healthStatus.SmallTwoBean;
import com.pellator.tygj.utilLogic.riskFactor.RiskFactorUtils;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 风险因素的推算和表现页面
 */

public class SmallPrincipleActivity extends AutoLayoutActivity {

    /**
     * Every layout chosen in onCreate has R.id.titleBar, so every initViews_ method binds this
     * field. The title text is set afterwards, in initViews_lesion or in the matching initData_
     * method.
     */
    private TitleBar titleBar;

    /**
     * Widgets of the lesion layout, bound only in initViews_lesion. Each RelativeLayout wraps the
     * MyListView with the same suffix and is hidden when the matching SmallPrincipleBeanV2 list is
     * null or empty.
     */
    private RelativeLayout rl_lesion_note;
    /**
     * Declared as ViewGroup so the lesion, indicator and disease layouts can share it. Each of
     * their initViews_ methods casts its own rl_serious_level to RelativeLayout.
     */
    private ViewGroup rl_serious_level;
    private MyListView mlv_serious_level;
    private RelativeLayout rl_lesion_disease_trait;
    private RelativeLayout rl_lesion_control_emphasis;
    private RelativeLayout rl_lesion_assess_according;
    private RelativeLayout rl_lesion_disease_prevent;
    private MyListView mlv_lesion_note;
    private MyListView mlv_lesion_disease_trait;
    private MyListView mlv_lesion_disease_prevent;
    private MyListView mlv_lesion_control_emphasis;
    private MyListView mlv_lesion_assess_according;


    private ImageView iv_disease;
    private TextView tv_risk_name;
    private TextView tv_you_have;
    /**
     * Read by the no-argument PrincipleAdapter constructor. PrincipleAdapter.getCount reports 0
     * when it is null.
     */
    private List<SmallBean> smallBeanList;
    /**
     * Widgets of the general indicator layout, bound in initViews_indicator. initViews_disease
     * rebinds some of them (tv_note, rl_note, the disease source, cure expectation and control
     * emphasis views, and the behaviour-indicator lists) from the disease layout.
     */
    private ViewGroup rl_bp_level;
    private MyListView mlv_bp_level;
    private RelativeLayout rl_note;
    private TextView tv_note;
    private TextView tv_disease_source;
    private TextView tv_cure_expect;
    private TextView tv_control_emphasis;
    private ViewGroup rl_disease_source;
    private ViewGroup rl_cure_expect;
    private ViewGroup rl_control_emphasis;
    private RelativeLayout rl_cure_principle;
    private MyListView mlv_you_behavior_indicator;
    private MyListView mlv_other_behavior_indicator;
    private ViewGroup ll_fear_behavior_indicator;
    private TextView tv_title;


    /**
     * Comes from the "name" extra and is replaced by a fixed default in onCreate when empty.
     * isString, replace and contains can therefore dereference it without a null check.
     */
    private String smal_principle_name;
    /**
     * Optional "level" extra and may be null. When present it is appended to titles and audio
     * labels, it picks between the two blood-glucose layouts, and it is passed to every analysis
     * helper.
     */
    private String smal_principle_level;

    /**
     * Written only in initData_risk's UI callback, from the bean's str_list, before that list is
     * handed to RiskAdapter.
     */
    private List<String> risk_list;
    private MyListView mlv_risk;
    private MyListView lv_risk;
    private MyListView lv_samall_principle;
    private TextView tv_judge_reason;
    private RelativeLayout rl_judge_reason;
    private RelativeLayout rl_risk_expect;
    private MyListView mlv_risk_expect;
    private TextView tv_other;
    private TextView tv_principle;
    private RelativeLayout rl_check;
    private TextView tv_check;
    /**
     * Shared by two layouts with different adapters: initData_indicator_blood_glucose_1 fills it
     * with a RiskAdapter of strings, and initData_disease fills it with a SeriousAdapter holding a
     * single Severity.
     */
    private MyListView mlv_judge_according;//判定依据
    private RelativeLayout rl_judge_according;
    /**
     * The blood-glucose grade layout's three MyListViews are each filled with a
     * BloodGlucoseDetailAdapter, whose rows nest ChildDetailAdapter and GrandsonDetailAdapter
     * lists.
     */
    private MyListView mlv_data_analyze;//数据分析
    private MyListView mlv_reason_analyze;
    private MyListView mlv_steward_suggest;//管家建议
    private View v_judge_according_title;
    private RelativeLayout rl_disease_trait;
    private TextView tv_disease_trait;
    private View v_note_title;
    private TextView tv_principle_notice;
    private TextView tv_note_title;
    private TextView tv_title_copy;
    private TextView tv_assess_txt;
    private TextView tv_assess_remark;
    private RelativeLayout rl_reason_analyze;
    private RelativeLayout rl_steward_suggest;
    private TextView tv_control_emphasis_title;
    private TextView tv_judge_according_title;

    /**
     * Lets the base class apply its status bar handling first, then sets the bar to the white
     * colour resource. onCreate additionally calls statusBarLightMode.
     */
    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate must run before setContentView, which is called further down in
        // whichever branch matches.
        super.onCreate(savedInstanceState);

        // Both extras are plain strings. "level" is not defaulted and stays null when the caller
        // omits it.
        Intent intent = getIntent();
        smal_principle_name = intent.getStringExtra("name");
        smal_principle_level = intent.getStringExtra("level");
        // The default must be assigned before the isString calls below, because isString calls
        // equals on this field.
        if (TextUtils.isEmpty(smal_principle_name)) {
            smal_principle_name = "便秘";
        }
        // Switches the status bar to light mode before any layout is inflated. This applies in
        // every branch.
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        // All four membership flags are computed up front, but the if/else chain below tests them
        // in a fixed order, so a name listed in two arrays takes the earlier branch.
        String[] lesion_arr = {"大血管病变", "微血管病变", "神经病变", "代谢紊乱"};
        boolean flag_lesion = isString(lesion_arr);
        String[] risk_arr = {"冠心病风险", "脑血管病风险", "糖尿病肾病风险", "视网膜病变风险", "青光眼风险", "白内障风险"
                , "黄斑变性风险", "糖尿病足风险", "骨质疏松风险", "痛风风险", "末梢神经炎风险"};
        boolean flag_risk = isString(risk_arr);
        String[] disease_arr = {"冠心病", "脑血管病", "糖尿病肾病", "视网膜病变", "白内障", "青光眼"
                , "黄斑变性", "糖尿病足", "末梢神经炎", "骨质疏松", "骨密度下降", "痛风", "消化性溃疡", "便秘", "腹泻", "便秘腹泻交替", "失眠",
                "免疫失调", "免疫力低下", "1型糖尿病", "2型糖尿病", "糖尿病前期", "血脂异常", "高尿酸", "高血压", "高血压1级", "高血压2级", "高血压3级",
                "肥胖"};
        boolean flag_disease = isString(disease_arr);
        String[] indicator_arr = {"血糖_", "血脂_", "血压_", "同型半胱氨酸_", "超敏C反应蛋白_", "尿酸_", "尿酸（高尿酸）_", "体重_", "腰围_", "糖化血红蛋白_",
                "骨密度_", "尿蛋白_", "肾功能_", "尿微量白蛋白_", "踝肱指数_", "血红蛋白_", "肝功能_", "粪便潜血_"};
        boolean flag_indicator = isString(indicator_arr);
        // Branch order is lesion, risk, disease, then indicator. For example, "高血压2级" is in
        // disease_arr and gets the disease layout even though the indicator condition would also
        // match it through contains("高血压"). If no branch matches, setContentView is never called
        // and no init method runs.
        if (flag_lesion) {
            setContentView(R.layout.activity_small_principle_lesion);
            initViews_lesion();
            initData_lesion();
        } else if (flag_risk) {
            setContentView(R.layout.activity_small_principle_risk);
            initViews_risk();
            initData_risk();
        } else if (flag_disease) {
            setContentView(R.layout.activity_small_principle_disease);
            initViews_disease();
            initData_disease();
        } else if (flag_indicator || (!TextUtils.isEmpty(smal_principle_name) && smal_principle_name.contains("血糖") && smal_principle_name.contains("异常") && smal_principle_name.contains("年")) ||
                (!TextUtils.isEmpty(smal_principle_name) && smal_principle_name.contains("血糖高")) ||
                (!TextUtils.isEmpty(smal_principle_name) && smal_principle_name.contains("血脂") && smal_principle_name.contains("异常") && smal_principle_name.contains("年")) ||
                (!TextUtils.isEmpty(smal_principle_name) && smal_principle_name.contains("血脂") && smal_principle_name.contains("异常")) ||
                (!TextUtils.isEmpty(smal_principle_name) && smal_principle_name.contains("高血压")) ||
                (!TextUtils.isEmpty(smal_principle_name) && smal_principle_name.contains("血糖") && smal_principle_name.contains("糖尿病") && smal_principle_name.contains("年")) ||
                (!TextUtils.isEmpty(smal_principle_name) && smal_principle_name.contains("血糖") && smal_principle_name.contains("糖尿病"))) {
            // Only the exact name "血糖_" gets the dedicated blood-glucose layouts. Names admitted
            // by the substring tests, and the other indicator names, use the general indicator
            // layout in the else branch.
            if ("血糖_".equals(smal_principle_name)) {
                // A level equal to one of these six grade strings selects the detailed analysis
                // layout. Any other level, including null, falls to layout _1, which lists
                // judgement factors instead.
                if ("优秀".equals(smal_principle_level) || "良好".equals(smal_principle_level) || "及格".equals(smal_principle_level) ||
                        "不及格".equals(smal_principle_level) || "差".equals(smal_principle_level) || "极差".equals(smal_principle_level)) {
                    setContentView(R.layout.activity_small_principle_indicator_blood_glucose_2);
                    initViews_indicator_blood_glucose_2();
                    initData_indicator_blood_glucose_2();
                } else {
                    setContentView(R.layout.activity_small_principle_indicator_blood_glucose_1);
                    initViews_indicator_blood_glucose_1();
                    initData_indicator_blood_glucose_1();
                }
            } else {
                setContentView(R.layout.activity_small_principle_indicator);
                initViews_indicator();
                initData_indicator();
            }
        }
    }

    /**
     * Builds the blood-glucose grade page: it loads readings and user data on a worker thread,
     * lets BloodGlucoseDetailUtil turn them into a BloodGlucoseDetailBean for the current level,
     * and shows its texts and three nested lists on the UI thread.
     */
    private void initData_indicator_blood_glucose_2() {
        // Removes every underscore, then appends the level when present. For example, name "血糖_"
        // with level "良好" gives the title "血糖良好".
        String small_title = smal_principle_name.replaceAll("_", "");
        if (TextUtils.isEmpty(smal_principle_level)) {
            titleBar.setTitText(small_title);
        } else {
            titleBar.setTitText(small_title + smal_principle_level);
        }
        // Database reads and the analysis run off the main thread. Only the final view updates are
        // posted back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Date end_date = new Date();
                // end_date goes through DateUtil.format and parse before DateUtil.getSomeDate
                // shifts it by -83. The window is then formatted with format5 for the first
                // history query.
                Date start_date = DateUtil.getSomeDate(DateUtil.parse(DateUtil.format(end_date)), -83);
                CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, SmallPrincipleActivity.this);
                // The eight item codes sent to the first history query. The resulting map is
                // handed to setBloodGlucoseMap.
                Set<String> set = new HashSet<>();
                set.add("AI-00000079");
                set.add("AI-00000083");
                set.add("AI-00000084");
                set.add("AI-00000080");
                set.add("AI-00000081");
                set.add("AI-00000082");
                set.add("AI-00000085");
                set.add("AI-00000359");
                CookBookDao cookBookDao = DaoManager.getDao(CookBookDao.class, SmallPrincipleActivity.this);
                // A cached map of latest string values keyed by item code. Only the entry for
                // "AI-00001337" is used here, parsed with parse5 into the date that is given both
                // to the constructor and to setAppStartDate.
                Map<String, String> allCache = DaoManager.getDao(CustArchiveValueOldDao.class, SmallPrincipleActivity.this).getStrValuesAllCache();
                Date bookbuilding_date = DateUtil.parse5(allCache.get("AI-00001337"));
                BloodGlucoseDetailUtil bloodGlucoseDetailUtil = new BloodGlucoseDetailUtil(bookbuilding_date);
                // Every setter must run before getDetailBean below, which reads the state they
                // fill. If either query throws SQLException, the setters after it in this block
                // are skipped.
                try {
                    Map<String, List<CustArchiveValueOld>> blood_glucose_map =
                            oldDao.getHistoryBeanBetweenTime(DateUtil.format5(start_date), DateUtil.format5(end_date), set);
                    List<Cookbook> allCookBooks = cookBookDao.getAllCookBooks();
                    // Any non-empty text from MotionEducationUtil.getTabooEducation sets the
                    // taboo-sports flag to true. An empty or null result sets it to false.
                    String education  = new MotionEducationUtil().getTabooEducation();
                    if(!TextUtils.isEmpty(education)){
                        bloodGlucoseDetailUtil.setIs_taboo_sports(true);
                    }else{
                        bloodGlucoseDetailUtil.setIs_taboo_sports(false);
                    }
                    bloodGlucoseDetailUtil.setBloodGlucoseMap(blood_glucose_map);
                    bloodGlucoseDetailUtil.setAppStartDate(bookbuilding_date);
                    bloodGlucoseDetailUtil.setAllCookbooks(allCookBooks);
                    bloodGlucoseDetailUtil.setItemValuesLatest(oldDao.getStrValuesAllCache());
                    // This second query uses the window and item codes that bloodGlucoseDetailUtil
                    // itself supplies, separate from the fixed 83-day window and code set above.
                    // Its result goes to setItemValueHistory.
                    HashMap<String, List<CustArchiveValueOld>> map =
                            oldDao.getHistoryBeanBetweenTime(bloodGlucoseDetailUtil.getStartDateHistory(),
                                    bloodGlucoseDetailUtil.getEndDateHistory(), bloodGlucoseDetailUtil.getHistoryParams());
                    bloodGlucoseDetailUtil.setItemValueHistory(map);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Computed on the worker thread so the UI callback only copies fields into views.
                // The level string is passed through unchanged.
                BloodGlucoseDetailBean bloodGlucoseDetailBean = bloodGlucoseDetailUtil.getDetailBean(smal_principle_level);
                // Views may only be touched on the main thread. The bean is captured by the inner
                // Runnable, which is allowed because it is effectively final.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_assess_txt.setText(bloodGlucoseDetailBean.tv_assess_txt);
                        tv_assess_remark.setText(bloodGlucoseDetailBean.tv_assess_remark);
                        tv_judge_according_title.setText(bloodGlucoseDetailBean.tv_judge_according_title);
                        List<BloodGlucoseDetailBean.SimpleBean> list_data = bloodGlucoseDetailBean.mlv_data_analyze;
                        List<BloodGlucoseDetailBean.SimpleBean> list_reason = bloodGlucoseDetailBean.mlv_reason_analyze;
                        List<BloodGlucoseDetailBean.SimpleBean> list_steward = bloodGlucoseDetailBean.mlv_steward_suggest;
                        // When the data-analysis list is empty only the list view is hidden. The
                        // reason and steward sections below hide their header layouts too.
                        if (list_data != null && list_data.size() > 0) {
                            BloodGlucoseDetailAdapter data_adapter = new BloodGlucoseDetailAdapter(list_data, SmallPrincipleActivity.this);
                            mlv_data_analyze.setAdapter(data_adapter);
                        } else {
                            mlv_data_analyze.setVisibility(View.GONE);
                        }
                        // The reason-analysis header layout and its list are hidden together, so
                        // no empty heading remains.
                        if (list_reason != null && list_reason.size() > 0) {
                            BloodGlucoseDetailAdapter data_adapter = new BloodGlucoseDetailAdapter(list_reason, SmallPrincipleActivity.this);
                            mlv_reason_analyze.setAdapter(data_adapter);
                        } else {
                            rl_reason_analyze.setVisibility(View.GONE);
                            mlv_reason_analyze.setVisibility(View.GONE);
                        }
                        if (list_steward != null && list_steward.size() > 0) {
                            BloodGlucoseDetailAdapter data_adapter = new BloodGlucoseDetailAdapter(list_steward, SmallPrincipleActivity.this);
                            mlv_steward_suggest.setAdapter(data_adapter);
                        } else {
                            mlv_steward_suggest.setVisibility(View.GONE);
                            rl_steward_suggest.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Binds only the widgets that initData_indicator_blood_glucose_2 writes. It has to run first
     * because that method dereferences all of them.
     */
    private void initViews_indicator_blood_glucose_2() {
        tv_judge_according_title = (TextView) findViewById(R.id.tv_judge_according_title);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        tv_assess_txt = (TextView) findViewById(R.id.tv_assess_txt);
        tv_assess_remark = (TextView) findViewById(R.id.tv_assess_remark);
        mlv_data_analyze = (MyListView) findViewById(R.id.mlv_data_analyze);
        mlv_reason_analyze = (MyListView) findViewById(R.id.mlv_reason_analyze);
        mlv_steward_suggest = (MyListView) findViewById(R.id.mlv_steward_suggest);
        rl_reason_analyze = (RelativeLayout) findViewById(R.id.rl_reason_analyze);
        rl_steward_suggest = (RelativeLayout) findViewById(R.id.rl_steward_suggest);
    }

    /**
     * The fallback blood-glucose layout needs only the title bar and the judgement list.
     */
    private void initViews_indicator_blood_glucose_1() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        mlv_judge_according = (MyListView) findViewById(R.id.mlv_judge_according);
    }

    /**
     * Unlike the other initData_ methods, this one queries the database and computes its list on
     * the calling thread, with no worker thread or runOnUiThread.
     */
    private void initData_indicator_blood_glucose_1() {
        // Same title rule as layout _2: underscores removed and the level appended when non-empty.
        String small_title = smal_principle_name.replaceAll("_", "");
        if (TextUtils.isEmpty(smal_principle_level)) {
            titleBar.setTitText(small_title);
        } else {
            titleBar.setTitText(small_title + smal_principle_level);
        }
        // RiskFactorUtils supplies the item codes for the latest-value lookup and the window and
        // codes for the history lookup, and it then receives both results through its setters.
        CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
        RiskFactorUtils util = new RiskFactorUtils();
        try {
            // If either query throws, the error is printed and getRiskFator still runs with
            // whatever values were set.
            HashMap<String, String> valueByItemCode = oldDao.getValueByItemCode(util.getLastestParams());
            HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime = oldDao.getHistoryBeanBetweenTime(util.getStartDateHistory(),
                    util.getEndDateHistory(), util.getHistoryParams());
            util.setItemValuesLatest(valueByItemCode);
            util.setItemValueHistory(historyValueBetweenTime);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Asks for the judgement strings for the fixed indicator "血糖" at the current level. Each
        // string becomes one row of the RiskAdapter.
        List<String> list = util.getRiskFator("血糖", smal_principle_level);
        RiskAdapter riskAdapter = new RiskAdapter(list);
        mlv_judge_according.setAdapter(riskAdapter);
    }

    /**
     * Fills the lesion layout: it gathers cookbooks, meat weights and archive values on a worker
     * thread, builds a SmallPrincipleBeanV2 through HealthClick, and then shows or hides the six
     * sections on the UI thread.
     */
    private void initData_lesion() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Date now_date = new Date();
                // History covers the 28-day window computed by getSomeDate(now, -28), formatted
                // with format5 for the query.
                Date start_date = DateUtil.getSomeDate(now_date, -28);
                ArrayList<Cookbook> cookbooks = null;
                CookBookDao cookBookDao = DaoManager.getDao(CookBookDao.class, App.getApp());
                try {
                    // If this query throws, cookbooks stays null and is still passed to
                    // HealthClick.setCookbooks below.
                    cookbooks = (ArrayList<Cookbook>) cookBookDao.getAllCookBooks();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                MeatWeightDao meatWeightDao = DaoManager.getDao(MeatWeightDao.class, App.getApp());
                List<MeatWeight> meatWeightList = meatWeightDao.queryMeatWeightList();
                CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
                // HealthClick is constructed from the full set of stored string values and then
                // asks for its own latest-value and history item codes.
                final HealthClick healthClick = new HealthClick(oldDao.getStrValuesAll());
                // Everything in this try block is caught as Exception, so getSmallPrinciple_v2
                // below runs even after a failure, with whichever setters had already been called.
                try {
                    HashMap<String, String> valueByItemCode = oldDao.getValueByItemCode(healthClick.getLastestParams());
                    HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime = oldDao.getHistoryBeanBetweenTime(DateUtil.format5(start_date),
                            DateUtil.format5(now_date), healthClick.getHistoryParams());
                    healthClick.setItemValuesLatest(valueByItemCode);
                    healthClick.setItemValueHistory(historyValueBetweenTime);
                    healthClick.setCookbooks(cookbooks);
                    healthClick.setMeatWeightList(meatWeightList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Passes false as the third argument, as every getSmallPrinciple_v2 call in this
                // class does. The bean is final so the UI Runnable can capture it.
                final SmallPrincipleBeanV2 smallPrincipleBean = healthClick.getSmallPrinciple_v2(smal_principle_name, smal_principle_level, false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<SmallPrincipleBeanV2.Severity> lesion_note = smallPrincipleBean.lesion_note;
                        List<SmallPrincipleBeanV2.Severity> lesion_disease_trait = smallPrincipleBean.lesion_disease_trait;
                        List<SmallPrincipleBeanV2.Severity> lesion_assess_according_list = smallPrincipleBean.lesion_assess_according_list;
                        List<SmallPrincipleBeanV2.Severity> lesion_control_emphasis = smallPrincipleBean.lesion_control_emphasis;
                        List<SmallPrincipleBeanV2.Severity> lesion_disease_prevent = smallPrincipleBean.lesion_disease_prevent;
                        List<SmallPrincipleBeanV2.Severity> severity_list = smallPrincipleBean.severityList;
                        // Each section follows the same rule: a non-empty list shows the wrapper
                        // and gets a SeriousAdapter, and a null or empty list hides the wrapper,
                        // title and all.
                        if (lesion_note != null && lesion_note.size() > 0) {
                            rl_lesion_note.setVisibility(View.VISIBLE);
                            SeriousAdapter seriousAdapter = new SeriousAdapter(lesion_note);
                            mlv_lesion_note.setAdapter(seriousAdapter);
                        } else {
                            rl_lesion_note.setVisibility(View.GONE);
                        }
                        if (lesion_disease_trait != null && lesion_disease_trait.size() > 0) {
                            rl_lesion_disease_trait.setVisibility(View.VISIBLE);
                            SeriousAdapter seriousAdapter = new SeriousAdapter(lesion_disease_trait);
                            mlv_lesion_disease_trait.setAdapter(seriousAdapter);
                        } else {
                            rl_lesion_disease_trait.setVisibility(View.GONE);
                        }
                        if (lesion_assess_according_list != null && lesion_assess_according_list.size() > 0) {
                            rl_lesion_assess_according.setVisibility(View.VISIBLE);
                            SeriousAdapter seriousAdapter = new SeriousAdapter(lesion_assess_according_list);
                            mlv_lesion_assess_according.setAdapter(seriousAdapter);
                        } else {
                            rl_lesion_assess_according.setVisibility(View.GONE);
                        }
                        if (lesion_control_emphasis != null && lesion_control_emphasis.size() > 0) {
                            rl_lesion_control_emphasis.setVisibility(View.VISIBLE);
                            SeriousAdapter seriousAdapter = new SeriousAdapter(lesion_control_emphasis);
                            mlv_lesion_control_emphasis.setAdapter(seriousAdapter);
                        } else {
                            rl_lesion_control_emphasis.setVisibility(View.GONE);
                        }
                        if (lesion_disease_prevent != null && lesion_disease_prevent.size() > 0) {
                            rl_lesion_disease_prevent.setVisibility(View.VISIBLE);
                            SeriousAdapter seriousAdapter = new SeriousAdapter(lesion_disease_prevent);
                            mlv_lesion_disease_prevent.setAdapter(seriousAdapter);
                        } else {
                            rl_lesion_disease_prevent.setVisibility(View.GONE);
                        }
                        // Unlike the indicator and disease pages, the lesion page sets VISIBLE
                        // explicitly in the non-empty case as well as GONE in the empty one.
                        if (severity_list != null && severity_list.size() > 0) {
                            rl_serious_level.setVisibility(View.VISIBLE);
                            SeriousAdapter seriousAdapter = new SeriousAdapter(severity_list);
                            mlv_serious_level.setAdapter(seriousAdapter);
                        } else {
                            rl_serious_level.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Unlike the other branches, the lesion branch sets its title here rather than in initData.
     * The name is used as given, without removing underscores.
     */
    private void initViews_lesion() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        if (TextUtils.isEmpty(smal_principle_level)) {
            titleBar.setTitText(smal_principle_name);
        } else {
            titleBar.setTitText(smal_principle_name + smal_principle_level);
        }
        rl_lesion_note = (RelativeLayout) findViewById(R.id.rl_lesion_note);
        // The layout's rl_serious_level is cast to RelativeLayout and stored in the
        // ViewGroup-typed field.
        rl_serious_level = (RelativeLayout) findViewById(R.id.rl_serious_level);
        mlv_serious_level = (MyListView) findViewById(R.id.mlv_serious_level);
        rl_lesion_disease_trait = (RelativeLayout) findViewById(R.id.rl_lesion_disease_trait);
        rl_lesion_assess_according = (RelativeLayout) findViewById(R.id.rl_lesion_assess_according);
        rl_lesion_control_emphasis = (RelativeLayout) findViewById(R.id.rl_lesion_control_emphasis);
        rl_lesion_disease_prevent = (RelativeLayout) findViewById(R.id.rl_lesion_disease_prevent);
        mlv_lesion_note = (MyListView) findViewById(R.id.mlv_lesion_note);
        mlv_lesion_disease_trait = (MyListView) findViewById(R.id.mlv_lesion_disease_trait);
        mlv_lesion_assess_according = (MyListView) findViewById(R.id.mlv_lesion_assess_according);
        mlv_lesion_control_emphasis = (MyListView) findViewById(R.id.mlv_lesion_control_emphasis);
        mlv_lesion_disease_prevent = (MyListView) findViewById(R.id.mlv_lesion_disease_prevent);
    }

    /**
     * Stops any audio through MediaUtils before the page closes and resets the play/pause icon.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MediaUtils.getInstance().destory();
        // Only some layouts reach fill_audio, so the icon may not exist. The null check keeps the
        // back button working on every layout.
        ImageView iv_voice_pause = (ImageView) findViewById(R.id.iv_voice_pause);
        if (iv_voice_pause != null)
            iv_voice_pause.setBackgroundResource(R.drawable.voice_pause_v2);
        finish();
    }

    /**
     * 指标的处理
     */
    private void initData_indicator() {
        // The indicator title drops the underscores and, unlike the other branches, never includes
        // the level. For example, "体重_" becomes "体重".
        String indicator_name = smal_principle_name.replaceAll("_", "");
        titleBar.setTitText(indicator_name);
        DiseaseImgUtil diseaseImgUtil = new DiseaseImgUtil();
        // The image is looked up by the underscore-free name and used as the background of
        // iv_disease, next to the same name in tv_risk_name.
        int img_resource = diseaseImgUtil.getDiseaseImg(indicator_name);
        iv_disease.setBackgroundResource(img_resource);
        tv_risk_name.setText(indicator_name);
        // Same worker-thread pipeline as initData_lesion: a 28-day history, cookbooks, meat
        // weights and HealthClick, ending with getSmallPrinciple_v2 and a runOnUiThread update.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Date now_date = new Date();
                Date start_date = DateUtil.getSomeDate(now_date, -28);
                ArrayList<Cookbook> cookbooks = null;
                CookBookDao cookBookDao = DaoManager.getDao(CookBookDao.class, App.getApp());
                try {
                    cookbooks = (ArrayList<Cookbook>) cookBookDao.getAllCookBooks();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                MeatWeightDao meatWeightDao = DaoManager.getDao(MeatWeightDao.class, App.getApp());
                List<MeatWeight> meatWeightList = meatWeightDao.queryMeatWeightList();
                CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
                final HealthClick healthClick = new HealthClick(oldDao.getStrValuesAll());
                try {
                    HashMap<String, String> valueByItemCode = oldDao.getValueByItemCode(healthClick.getLastestParams());
                    HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime = oldDao.getHistoryBeanBetweenTime(DateUtil.format5(start_date),
                            DateUtil.format5(now_date), healthClick.getHistoryParams());
                    healthClick.setItemValuesLatest(valueByItemCode);
                    healthClick.setItemValueHistory(historyValueBetweenTime);
                    healthClick.setCookbooks(cookbooks);
                    healthClick.setMeatWeightList(meatWeightList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final SmallPrincipleBeanV2 smallPrincipleBean = healthClick.getSmallPrinciple_v2(smal_principle_name, smal_principle_level, false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String brief = smallPrincipleBean.brief;
                        String note = smallPrincipleBean.note;
                        List<SmallPrincipleBeanV2.Severity> bp_level = smallPrincipleBean.bp_level;
                        List<SmallPrincipleBeanV2.Severity> severityList = smallPrincipleBean.severityList;
                        String disease_source = smallPrincipleBean.disease_source;
                        String cure_expect = smallPrincipleBean.cure_expect;
                        String control_emphasis = smallPrincipleBean.control_emphasis;
                        List<String> you_behavior_indicator = smallPrincipleBean.you_behavior_indicator;
                        List<String> other_behavior_indicator = smallPrincipleBean.other_behavior_indicator;
                        List<SmallBean> list = smallPrincipleBean.list;
                        // brief takes precedence over note. When brief is non-empty, the note
                        // heading and its divider are hidden and brief is shown in tv_note.
                        // Otherwise an empty note hides the whole rl_note block.
                        if(!TextUtils.isEmpty(brief)){
                            tv_note_title.setVisibility(View.GONE);
                            v_note_title.setVisibility(View.GONE);
                            tv_note.setText(brief);
                        }else{
                            if(TextUtils.isEmpty(note)){
                                rl_note.setVisibility(View.GONE);
                            }else{
                                tv_note.setText(note);
                            }
                        }
                        // The audio bar is labelled with the underscore-free name. fill_audio does
                        // nothing when audioFile is empty.
                        fill_audio(indicator_name, smallPrincipleBean.audioFile);
                        // An empty or null bp_level list hides its section. Otherwise each
                        // Severity becomes one SeriousAdapter row.
                        if (bp_level == null || bp_level.size() == 0) {
                            rl_bp_level.setVisibility(View.GONE);
                        } else {
                            SeriousAdapter seriousAdapter = new SeriousAdapter(bp_level);
                            mlv_bp_level.setAdapter(seriousAdapter);
                        }
                        if (severityList == null || severityList.size() == 0) {
                            rl_serious_level.setVisibility(View.GONE);
                        } else {
                            SeriousAdapter seriousAdapter = new SeriousAdapter(severityList);
                            mlv_serious_level.setAdapter(seriousAdapter);
                        }
                        if (TextUtils.isEmpty(disease_source)) {
                            rl_disease_source.setVisibility(View.GONE);
                        } else {
                            tv_disease_source.setText(disease_source);
                        }
                        if (TextUtils.isEmpty(cure_expect)) {
                            rl_cure_expect.setVisibility(View.GONE);
                        } else {
                            tv_cure_expect.setText(cure_expect);
                        }
                        // The control-emphasis block is hidden when its text is empty. The heading
                        // below is changed only when there is text to show.
                        if (TextUtils.isEmpty(control_emphasis)) {
                            rl_control_emphasis.setVisibility(View.GONE);
                        } else {
                            // For exactly these names the section heading is replaced by a fixed
                            // string. Every other name keeps the heading from the layout.
                            if("末梢神经炎".equals(smal_principle_name) || "骨质疏松".equals(smal_principle_name)
                                    || "骨密度下降".equals(smal_principle_name) || "痛风".equals(smal_principle_name)
                                    || "腹泻".equals(smal_principle_name) || "便秘腹泻交替".equals(smal_principle_name)
                                    || "失眠".equals(smal_principle_name) || "血脂_".equals(smal_principle_name)
                                    || "血压_".equals(smal_principle_name) || "同型半胱氨酸_".equals(smal_principle_name)
                                    || "超敏C反应蛋白_".equals(smal_principle_name) || "尿酸（高尿酸）_".equals(smal_principle_name)
                                    || "尿酸_".equals(smal_principle_name) || "体重_".equals(smal_principle_name)
                                    || "腰围_".equals(smal_principle_name)){
                                tv_control_emphasis_title.setText("【防治重点及治疗预期】");
                            }
                            tv_control_emphasis.setText(control_emphasis);
                        }
                        // The whole behaviour-indicator block disappears only when both lists are
                        // empty. Otherwise each half hides its own label and list independently.
                        if ((you_behavior_indicator == null || you_behavior_indicator.size() == 0) &&
                                (other_behavior_indicator == null || other_behavior_indicator.size() == 0)) {
                            ll_fear_behavior_indicator.setVisibility(View.GONE);
                        } else {
                            if (you_behavior_indicator != null && you_behavior_indicator.size() != 0) {
                                RiskAdapter adapter = new RiskAdapter(you_behavior_indicator);
                                mlv_you_behavior_indicator.setAdapter(adapter);
                            } else {
                                tv_you_have.setVisibility(View.GONE);
                                mlv_you_behavior_indicator.setVisibility(View.GONE);
                            }

                            if (other_behavior_indicator != null && other_behavior_indicator.size() != 0) {
                                RiskAdapter adapter = new RiskAdapter(other_behavior_indicator);
                                mlv_other_behavior_indicator.setAdapter(adapter);
                            } else {
                                tv_other.setVisibility(View.GONE);
                                mlv_other_behavior_indicator.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Binds the general indicator layout. It also installs the title bar's back handler, which
     * stops audio, resets the voice icon and finishes the activity.
     */
    private void initViews_indicator() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        iv_disease = (ImageView) findViewById(R.id.iv_disease);
        tv_risk_name = (TextView) findViewById(R.id.tv_risk_name);
        tv_you_have = (TextView) findViewById(R.id.tv_you_have);
        tv_other = (TextView) findViewById(R.id.tv_other);
        rl_bp_level = (RelativeLayout) findViewById(R.id.rl_bp_level);
        mlv_bp_level = (MyListView) findViewById(R.id.mlv_bp_level);
        rl_note = (RelativeLayout) findViewById(R.id.rl_note);
        rl_disease_source = (RelativeLayout) findViewById(R.id.rl_disease_source);
        rl_cure_expect = (RelativeLayout) findViewById(R.id.rl_cure_expect);
        rl_control_emphasis = (RelativeLayout) findViewById(R.id.rl_control_emphasis);
        ll_fear_behavior_indicator = (LinearLayout) findViewById(R.id.ll_fear_behavior_indicator);
        rl_cure_principle = (RelativeLayout) findViewById(R.id.rl_cure_principle);
        rl_serious_level = (RelativeLayout) findViewById(R.id.rl_serious_level);
        tv_control_emphasis_title = (TextView) findViewById(R.id.tv_control_emphasis_title);
        tv_note = (TextView) findViewById(R.id.tv_note);
        mlv_serious_level = (MyListView) findViewById(R.id.mlv_serious_level);
        tv_disease_source = (TextView) findViewById(R.id.tv_disease_source);
        tv_cure_expect = (TextView) findViewById(R.id.tv_cure_expect);
        tv_control_emphasis = (TextView) findViewById(R.id.tv_control_emphasis);
        mlv_you_behavior_indicator = (MyListView) findViewById(R.id.mlv_you_behavior_indicator);
        mlv_other_behavior_indicator = (MyListView) findViewById(R.id.mlv_other_behavior_indicator);
        tv_note_title = (TextView) findViewById(R.id.tv_note_title);
        v_note_title = findViewById(R.id.v_note_title);
        // Mirrors onBackPressed for the on-screen back arrow, but looks up iv_voice_pause without
        // a null check.
        titleBar.setLeftClickListener(new TitleBar.LeftClickListener() {
            @Override
            public void onClickLeft() {
                MediaUtils.getInstance().destory();
                ImageView iv_voice_pause = (ImageView) findViewById(R.id.iv_voice_pause);
                iv_voice_pause.setBackgroundResource(R.drawable.voice_pause_v2);
                finish();
            }
        });
    }

    /**
     * 疾病数据填充
     */
    private void initData_disease() {
        // The disease title appends the level when present. For example, "高血压" with level "2级"
        // becomes "高血压2级".
        if (TextUtils.isEmpty(smal_principle_level)) {
            titleBar.setTitText(smal_principle_name);
        } else {
            titleBar.setTitText(smal_principle_name + smal_principle_level);
        }
        DiseaseImgUtil diseaseImgUtil = new DiseaseImgUtil();
        // The image key drops "风险", and any name containing "尿酸" is forced to "高尿酸". For example,
        // "痛风" keeps its own key, while "高尿酸" maps to itself.
        String p_name = smal_principle_name.replace("风险", "");
        if (smal_principle_name.contains("尿酸")) {
            p_name = "高尿酸";
        }
        int img_resource = diseaseImgUtil.getDiseaseImg(p_name);
        iv_disease.setBackgroundResource(img_resource);
        tv_risk_name.setText(smal_principle_name);
        // Same worker-thread data pipeline as the lesion and indicator pages. Only the UI callback
        // differs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Date now_date = new Date();
                Date start_date = DateUtil.getSomeDate(now_date, -28);
                ArrayList<Cookbook> cookbooks = null;
                CookBookDao cookBookDao = DaoManager.getDao(CookBookDao.class, App.getApp());
                try {
                    cookbooks = (ArrayList<Cookbook>) cookBookDao.getAllCookBooks();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                MeatWeightDao meatWeightDao = DaoManager.getDao(MeatWeightDao.class, App.getApp());
                List<MeatWeight> meatWeightList = meatWeightDao.queryMeatWeightList();
                CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
                final HealthClick healthClick = new HealthClick(oldDao.getStrValuesAll());
                try {
                    HashMap<String, String> valueByItemCode = oldDao.getValueByItemCode(healthClick.getLastestParams());
                    HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime = oldDao.getHistoryBeanBetweenTime(DateUtil.format5(start_date),
                            DateUtil.format5(now_date), healthClick.getHistoryParams());
                    healthClick.setItemValuesLatest(valueByItemCode);
                    healthClick.setItemValueHistory(historyValueBetweenTime);
                    healthClick.setCookbooks(cookbooks);
                    healthClick.setMeatWeightList(meatWeightList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final SmallPrincipleBeanV2 smallPrincipleBean = healthClick.getSmallPrinciple_v2(smal_principle_name, smal_principle_level, false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String note = smallPrincipleBean.note;
                        List<SmallPrincipleBeanV2.Severity> severityList = smallPrincipleBean.severityList;
                        List<String> checkResultList = smallPrincipleBean.checkResultList;
                        SmallPrincipleBeanV2.Severity judge_according = smallPrincipleBean.judge_according;
                        String disease_source = smallPrincipleBean.disease_source;
                        String disease_trait = smallPrincipleBean.disease_trait;
                        String cure_expect = smallPrincipleBean.cure_expect;
                        String control_emphasis = smallPrincipleBean.control_emphasis;
                        List<String> you_behavior_indicator = smallPrincipleBean.you_behavior_indicator;
                        List<String> other_behavior_indicator = smallPrincipleBean.other_behavior_indicator;
                        // An empty note hides the whole note block. There is no brief fallback
                        // here, unlike the indicator page.
                        if (TextUtils.isEmpty(note)) {
                            rl_note.setVisibility(View.GONE);
                        } else {
                            tv_note.setText(note);
                        }
                        // The check results are joined into one numbered string with no trailing
                        // newline. For example, ["a","b"] becomes "1、a\n2、b".
                        if (checkResultList != null && checkResultList.size() > 0) {
                            rl_check.setVisibility(View.VISIBLE);
                            String check = "";
                            for (int i = 0; i < checkResultList.size(); i++) {
                                String check_str = checkResultList.get(i);
                                if (i != checkResultList.size() - 1) {
                                    check = check + (i + 1) + "、" + check_str + "\n";
                                } else {
                                    check = check + (i + 1) + "、" + check_str;
                                }
                            }
                            tv_check.setText(check);
                        } else {
                            rl_check.setVisibility(View.GONE);
                        }

                        // The audio label includes the level when there is one, matching the title
                        // set above.
                        if(TextUtils.isEmpty(smal_principle_level)){
                            fill_audio(smal_principle_name,smallPrincipleBean.audioFile);
                        }else{
                            fill_audio(smal_principle_name+smal_principle_level,smallPrincipleBean.audioFile);
                        }

                        if (severityList == null || severityList.size() == 0) {
                            rl_serious_level.setVisibility(View.GONE);
                        } else {
                            SeriousAdapter seriousAdapter = new SeriousAdapter(severityList);
                            mlv_serious_level.setAdapter(seriousAdapter);
                        }

                        // Hidden when the judgement is null, or when it has neither a title nor
                        // any content lines. A title alone or content alone is enough to show it.
                        if (judge_according == null || (TextUtils.isEmpty(judge_according.title)  &&
                                (judge_according.contentList == null || judge_according.contentList.size() == 0))) {
                            rl_judge_according.setVisibility(View.GONE);
                        } else {
                            // The single judgement is wrapped in a one-element list so that it can
                            // reuse SeriousAdapter's title, content and remark rendering.
                            List<SmallPrincipleBeanV2.Severity> list = new ArrayList<>();
                            list.add(judge_according);
                            SeriousAdapter seriousAdapter = new SeriousAdapter(list);
                            mlv_judge_according.setAdapter(seriousAdapter);
                        }
                        if (TextUtils.isEmpty(disease_source)) {
                            rl_disease_source.setVisibility(View.GONE);
                        } else {
                            tv_disease_source.setText(disease_source);
                        }
                        if (TextUtils.isEmpty(disease_trait)) {
                            rl_disease_trait.setVisibility(View.GONE);
                        } else {
                            rl_disease_trait.setVisibility(View.VISIBLE);
                            tv_disease_trait.setText(disease_trait);
                        }
                        if (TextUtils.isEmpty(cure_expect)) {
                            rl_cure_expect.setVisibility(View.GONE);
                        } else {
                            tv_cure_expect.setText(cure_expect);
                        }
                        // The heading swap happens before the control-emphasis emptiness check, so
                        // it is applied even when the section is then hidden. This list also
                        // covers the hypertension grades and obesity.
                        if("末梢神经炎".equals(smal_principle_name) || "骨质疏松".equals(smal_principle_name)
                                || "骨密度下降".equals(smal_principle_name) || "痛风".equals(smal_principle_name)
                                || "腹泻".equals(smal_principle_name) || "便秘腹泻交替".equals(smal_principle_name)
                                || "失眠".equals(smal_principle_name) || "血脂_".equals(smal_principle_name)
                                || "血压_".equals(smal_principle_name) || "同型半胱氨酸_".equals(smal_principle_name)
                                || "超敏C反应蛋白_".equals(smal_principle_name) || "尿酸（高尿酸）_".equals(smal_principle_name)
                                || "尿酸_".equals(smal_principle_name) || "体重_".equals(smal_principle_name)
                                || "腰围_".equals(smal_principle_name) || "高血压".equals(smal_principle_name)
                                || "高血压1级".equals(smal_principle_name) || "高血压2级".equals(smal_principle_name)
                                || "高血压3级".equals(smal_principle_name) || "肥胖".equals(smal_principle_name)){
                                tv_control_emphasis_title.setText("【防治重点及治疗预期】");
                        }
                        if (TextUtils.isEmpty(control_emphasis)) {
                            rl_control_emphasis.setVisibility(View.GONE);
                        } else {
                            tv_control_emphasis.setText(control_emphasis);
                        }
                        // Same rule as the indicator page: hidden only when both lists are empty,
                        // otherwise each half is hidden on its own.
                        if ((you_behavior_indicator == null || you_behavior_indicator.size() == 0) &&
                                (other_behavior_indicator == null || other_behavior_indicator.size() == 0)) {
                            ll_fear_behavior_indicator.setVisibility(View.GONE);
                        } else {
                            if (you_behavior_indicator != null && you_behavior_indicator.size() != 0) {
                                RiskAdapter adapter = new RiskAdapter(you_behavior_indicator);
                                mlv_you_behavior_indicator.setAdapter(adapter);
                            } else {
                                tv_you_have.setVisibility(View.GONE);
                                mlv_you_behavior_indicator.setVisibility(View.GONE);
                            }

                            if (other_behavior_indicator != null && other_behavior_indicator.size() != 0) {
                                RiskAdapter adapter = new RiskAdapter(other_behavior_indicator);
                                mlv_other_behavior_indicator.setAdapter(adapter);
                            } else {
                                tv_other.setVisibility(View.GONE);
                                mlv_other_behavior_indicator.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Binds every widget initData_disease writes, including the disease-only check, disease trait
     * and judgement sections, then installs the same back-arrow handler as the indicator layout.
     */
    private void initViews_disease() {
        rl_judge_according = (RelativeLayout)findViewById(R.id.rl_judge_according);
        v_judge_according_title = findViewById(R.id.v_judge_according_title);
        mlv_judge_according = (MyListView)findViewById(R.id.mlv_judge_according);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        rl_disease_trait = (RelativeLayout) findViewById(R.id.rl_disease_trait);
        tv_disease_trait = (TextView) findViewById(R.id.tv_disease_trait);
        tv_you_have = (TextView) findViewById(R.id.tv_you_have);
        tv_other = (TextView) findViewById(R.id.tv_other);
        iv_disease = (ImageView) findViewById(R.id.iv_disease);
        tv_risk_name = (TextView) findViewById(R.id.tv_risk_name);
        tv_note = (TextView) findViewById(R.id.tv_note);
        mlv_serious_level = (MyListView) findViewById(R.id.mlv_serious_level);
        tv_disease_source = (TextView) findViewById(R.id.tv_disease_source);
        tv_cure_expect = (TextView) findViewById(R.id.tv_cure_expect);
        tv_control_emphasis = (TextView) findViewById(R.id.tv_control_emphasis);
        mlv_you_behavior_indicator = (MyListView) findViewById(R.id.mlv_you_behavior_indicator);
        mlv_other_behavior_indicator = (MyListView) findViewById(R.id.mlv_other_behavior_indicator);

        rl_cure_principle = (RelativeLayout) findViewById(R.id.rl_cure_principle);
        tv_control_emphasis_title = (TextView) findViewById(R.id.tv_control_emphasis_title);
        rl_check = (RelativeLayout) findViewById(R.id.rl_check);
        tv_check = (TextView) findViewById(R.id.tv_check);


        rl_note = (RelativeLayout) findViewById(R.id.rl_note);
        rl_serious_level = (RelativeLayout) findViewById(R.id.rl_serious_level);
        rl_disease_source = (RelativeLayout) findViewById(R.id.rl_disease_source);
        rl_cure_expect = (RelativeLayout) findViewById(R.id.rl_cure_expect);
        rl_control_emphasis = (RelativeLayout) findViewById(R.id.rl_control_emphasis);
        ll_fear_behavior_indicator = (LinearLayout) findViewById(R.id.ll_fear_behavior_indicator);
        titleBar.setLeftClickListener(new TitleBar.LeftClickListener() {
            @Override
            public void onClickLeft() {
                MediaUtils.getInstance().destory();
                ImageView iv_voice_pause = (ImageView) findViewById(R.id.iv_voice_pause);
                iv_voice_pause.setBackgroundResource(R.drawable.voice_pause_v2);
                finish();
            }
        });
    }




    /**
     * Fills the risk page: a title and image, then on a worker thread a SmallPrincipleBeanV2 whose
     * note, judgement strings and risk expectations are shown on the UI thread.
     */
    private void initData_risk() {
        if (TextUtils.isEmpty(smal_principle_level)) {
            titleBar.setTitText(smal_principle_name);
        } else {
            titleBar.setTitText(smal_principle_name + smal_principle_level);
        }
        DiseaseImgUtil diseaseImgUtil = new DiseaseImgUtil();
        // Removing "风险" turns a risk name into its disease image key. For example, "冠心病风险" looks
        // up "冠心病". There is no "尿酸" override here.
        String p_name = smal_principle_name.replace("风险", "");
        int img_resource = diseaseImgUtil.getDiseaseImg(p_name);
        iv_disease.setBackgroundResource(img_resource);
        tv_risk_name.setText(smal_principle_name);
        // The same 28-day worker-thread pipeline as the other HealthClick pages. Here
        // setMeatWeightList is called before setCookbooks.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Date now_date = new Date();
                Date start_date = DateUtil.getSomeDate(now_date, -28);
                ArrayList<Cookbook> cookbooks = null;
                CookBookDao cookBookDao = DaoManager.getDao(CookBookDao.class, App.getApp());
                try {
                    cookbooks = (ArrayList<Cookbook>) cookBookDao.getAllCookBooks();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                MeatWeightDao meatWeightDao = DaoManager.getDao(MeatWeightDao.class, App.getApp());
                List<MeatWeight> meatWeightList = meatWeightDao.queryMeatWeightList();
                CustArchiveValueOldDao oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
                final HealthClick healthClick = new HealthClick(oldDao.getStrValuesAll());
                try {
                    HashMap<String, String> valueByItemCode = oldDao.getValueByItemCode(healthClick.getLastestParams());
                    HashMap<String, List<CustArchiveValueOld>> historyValueBetweenTime = oldDao.getHistoryBeanBetweenTime(DateUtil.format5(start_date),
                            DateUtil.format5(now_date), healthClick.getHistoryParams());
                    healthClick.setItemValuesLatest(valueByItemCode);
                    healthClick.setItemValueHistory(historyValueBetweenTime);
                    healthClick.setMeatWeightList(meatWeightList);
                    healthClick.setCookbooks(cookbooks);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final SmallPrincipleBeanV2 smallPrincipleBean = healthClick.getSmallPrinciple_v2(smal_principle_name, smal_principle_level, false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty note hides the note block. Otherwise the note text is shown as
                        // is.
                        if (TextUtils.isEmpty(smallPrincipleBean.note)) {
                            rl_note.setVisibility(View.GONE);
                        } else {
                            tv_note.setText(smallPrincipleBean.note);
                        }
                        if(TextUtils.isEmpty(smal_principle_level)){
                            fill_audio(smal_principle_name,smallPrincipleBean.audioFile);
                        }else{
                            fill_audio(smal_principle_name+smal_principle_level,smallPrincipleBean.audioFile);
                        }
                        // Stored in the risk_list field and not in a local variable. A null or
                        // empty list hides the whole judgement-reason block, including the bottom
                        // text.
                        risk_list = smallPrincipleBean.str_list;
                        String str_list_bottom = smallPrincipleBean.str_list_bottom;
                        if (risk_list == null || risk_list.size() == 0) {
                            rl_judge_reason.setVisibility(View.GONE);
                        } else {
                            RiskAdapter riskAdapter = new RiskAdapter(risk_list);
                            mlv_risk.setAdapter(riskAdapter);
                            // The bottom text is shown only when the list is non-empty. An empty
                            // bottom text hides just tv_judge_reason and leaves the list in place.
                            if (!TextUtils.isEmpty(str_list_bottom)) {
                                tv_judge_reason.setText(str_list_bottom);
                            } else {
                                tv_judge_reason.setVisibility(View.GONE);
                            }
                        }

                        // Each RiskExpect becomes one row of title and content. With no entries
                        // the whole expectation section is hidden.
                        List<SmallPrincipleBeanV2.RiskExpect> riskExpectList = smallPrincipleBean.riskExpectList;
                        if (riskExpectList != null && riskExpectList.size() > 0) {
                            RiskExpectAdapter adapter = new RiskExpectAdapter(riskExpectList);
                            mlv_risk_expect.setAdapter(adapter);
                        } else {
                            rl_risk_expect.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * With a non-empty audioFile, it shows the audio bar labelled with the given name and wires
     * its close and play/pause buttons. With an empty audioFile it leaves the bar untouched.
     */
    private void fill_audio(String smal_principle_name, String audioFile) {
        if (!TextUtils.isEmpty(audioFile)) {
            // Looked up on the current layout. The views captured as final are referenced from the
            // listeners created below.
            final View view = findViewById(R.id.layout_xjp_audio);
            view.setVisibility(View.VISIBLE);
            TextView tv_text = (TextView) findViewById(R.id.tv_text);
            tv_text.setText(smal_principle_name);
            final ImageView iv_voice_pause = (ImageView) findViewById(R.id.iv_voice_pause);
            RelativeLayout rl_voice_pause = (RelativeLayout) findViewById(R.id.rl_voice_pause);
            RelativeLayout rl_voice_close = (RelativeLayout) findViewById(R.id.rl_voice_close);
            final SeekBar sb_down_seek_bar = (SeekBar) findViewById(R.id.sb_down_seek_bar);
            // Close stops playback through MediaUtils.destory and hides the whole audio bar.
            rl_voice_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediaUtils.getInstance().destory();
                    view.setVisibility(View.GONE);
                }
            });
            // Each press registers a fresh status callback on the MediaUtils singleton, replacing
            // any earlier one, and then starts playback of this page's file.
            rl_voice_pause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MediaUtils utils = MediaUtils.getInstance();
                    utils.setMediaPlayStutas(new MediaUtils.MediaPlayStutas(){
                        @Override
                        public void prepared_play(int duration_num) {
                            //准备完成：设置进度条的最大值
                            utils.getDate_str(duration_num);
                            // Progress positions from call_back are applied with setProgress
                            // against this maximum, so both must use the same unit as
                            // duration_num.
                            sb_down_seek_bar.setMax(duration_num);
                        }

                        @Override
                        public void call_back(int currentPostion) {
                            //收到进度：更新进度条
                            sb_down_seek_bar.setProgress(currentPostion);
                        }

                        @Override
                        public void play_status(int isPlay) {
                            //播放状态变化：更新按钮图标
                            if (isPlay == 0) {
                                iv_voice_pause.setBackgroundResource(R.drawable.voice_pause_v2);
                            } else if (isPlay == 1) {
                                iv_voice_pause.setBackgroundResource(R.drawable.voice_play_v2);
                            } else if (isPlay == 2) {
                                iv_voice_pause.setBackgroundResource(R.drawable.voice_pause_v2);
                            }
                        }
                    });
                    // Looping is disabled so the clip plays once. The URL is the audio base URL
                    // followed directly by audioFile, with no separator added.
                    utils.setLooping(false);
                    utils.play(CRMBaseRequest.BASE_URL_AUDIO+ audioFile);
                }
            });
        }
    }

    /**
     * Binds the risk layout, including the judgement list and the expectation list, and installs
     * the shared back-arrow handler.
     */
    private void initViews_risk() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        iv_disease = (ImageView) findViewById(R.id.iv_disease);
        tv_risk_name = (TextView) findViewById(R.id.tv_risk_name);
        tv_note = (TextView) findViewById(R.id.tv_note);
        mlv_risk = (MyListView) findViewById(R.id.mlv_risk);
        tv_judge_reason = (TextView) findViewById(R.id.tv_judge_reason);
        mlv_risk_expect = (MyListView) findViewById(R.id.mlv_risk_expect);
        rl_note = (RelativeLayout) findViewById(R.id.rl_note);
        rl_judge_reason = (RelativeLayout) findViewById(R.id.rl_judge_reason);
        rl_risk_expect = (RelativeLayout) findViewById(R.id.rl_risk_expect);
        rl_cure_principle = (RelativeLayout) findViewById(R.id.rl_cure_principle);
        titleBar.setLeftClickListener(new TitleBar.LeftClickListener() {
            @Override
            public void onClickLeft() {
                MediaUtils.getInstance().destory();
                ImageView iv_voice_pause = (ImageView) findViewById(R.id.iv_voice_pause);
                iv_voice_pause.setBackgroundResource(R.drawable.voice_pause_v2);
                finish();
            }
        });
    }

    /**
     * Renders each SmallPrincipleBeanV2.Severity as an optional title, one child row per content
     * line, and an optional remark. It is used by the lesion, indicator and disease pages.
     */
    private class SeriousAdapter extends BaseAdapter {
        private List<SmallPrincipleBeanV2.Severity> severityList;

        public SeriousAdapter(List<SmallPrincipleBeanV2.Severity> severityList) {
            this.severityList = severityList;
        }

        @Override
        public int getCount() {
            return severityList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position rather than the Severity. Callers that need the data
            // read severityList directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every call inflates a new row and ignores convertView. Because of this, the child
            // rows added to ll_severity_child below never pile up from a reused view.
            View view = View.inflate(SmallPrincipleActivity.this, R.layout.item_small_principle_severity, null);
            AutoUtils.autoSize(view);
            SmallPrincipleBeanV2.Severity severity = severityList.get(position);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            LinearLayout ll_severity_child = (LinearLayout) view.findViewById(R.id.ll_severity_child);
            TextView tv_remark = (TextView) view.findViewById(R.id.tv_remark);
            if (TextUtils.isEmpty(severity.title)) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setText(severity.title);
            }
            // Each content string inflates its own child row, which is appended in list order. A
            // null or empty list hides the child container.
            if (severity.contentList == null || severity.contentList.size() == 0) {
                ll_severity_child.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < severity.contentList.size(); i++) {
                    String content = severity.contentList.get(i);
                    View child_view = View.inflate(SmallPrincipleActivity.this, R.layout.item_small_principle_severity_child, null);
                    AutoUtils.autoSize(child_view);
                    TextView tv_severity_content = (TextView) child_view.findViewById(R.id.tv_severity_content);
                    tv_severity_content.setText(content);
                    ll_severity_child.addView(child_view);
                }
            }
            // An empty remark hides its TextView, so rows without remarks take no extra space.
            if (TextUtils.isEmpty(severity.remark)) {
                tv_remark.setVisibility(View.GONE);
            } else {
                tv_remark.setText(severity.remark);
            }
            return view;
        }
    }

    /**
     * Innermost level of the blood-glucose tree: one plain TextView row per string. It is created
     * by ChildDetailAdapter for each DetailBean's contentList.
     */
    private class GrandsonDetailAdapter extends BaseAdapter {
        private Context context;
        private List<String> contentList;

        public GrandsonDetailAdapter(Context context, List<String> contentList) {
            this.context = context;
            this.contentList = contentList;
        }

        @Override
        public int getCount() {
            return contentList.size();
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
            View view = View.inflate(context, R.layout.item_grandson_detail, null);
            String content = contentList.get(position);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_content.setText(content);
            return view;
        }
    }

    /**
     * Middle level: each DetailBean shows its title and, when contentList is non-empty, an inner
     * MyListView driven by GrandsonDetailAdapter. Otherwise the inner list is hidden.
     */
    private class ChildDetailAdapter extends BaseAdapter {
        private Context context;
        private List<BloodGlucoseDetailBean.DetailBean> sb_content;

        public ChildDetailAdapter(List<BloodGlucoseDetailBean.DetailBean> sb_content, Context context) {
            this.context = context;
            this.sb_content = sb_content;
        }

        @Override
        public int getCount() {
            return sb_content.size();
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
            BloodGlucoseDetailBean.DetailBean detailBean = sb_content.get(position);
            View view = View.inflate(context, R.layout.item_child_detail, null);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            MyListView mlv_contentList = (MyListView) view.findViewById(R.id.mlv_contentList);
            String title = detailBean.title;
            List<String> contentList = detailBean.contentList;
            tv_title.setText(title);
            if (contentList != null && contentList.size() > 0) {
                GrandsonDetailAdapter grandsonDetailAdapter = new GrandsonDetailAdapter(context, contentList);
                mlv_contentList.setAdapter(grandsonDetailAdapter);
            } else {
                mlv_contentList.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Top level of the three-level blood-glucose tree. Each SimpleBean row shows sb_title and
     * nests a ChildDetailAdapter over sb_content, whose rows in turn nest GrandsonDetailAdapter.
     */
    private class BloodGlucoseDetailAdapter extends BaseAdapter {
        private List<BloodGlucoseDetailBean.SimpleBean> detailList;
        private Context context;

        public BloodGlucoseDetailAdapter(List<BloodGlucoseDetailBean.SimpleBean> detailList, Context context) {
            this.detailList = detailList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return detailList.size();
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
            BloodGlucoseDetailBean.SimpleBean simpleBean = detailList.get(position);
            View view = View.inflate(context, R.layout.item_blood_glucose_detail, null);
            TextView tv_sb_title = (TextView) view.findViewById(R.id.tv_sb_title);
            MyListView mlv_sb_content = (MyListView) view.findViewById(R.id.mlv_sb_content);
            String sb_title = simpleBean.sb_title;
            List<BloodGlucoseDetailBean.DetailBean> sb_content = simpleBean.sb_content;
            tv_sb_title.setText(sb_title);
            // Rows with no sub-entries keep their title and hide only the inner list.
            if (sb_content != null && sb_content.size() > 0) {
                ChildDetailAdapter childDetailAdapter = new ChildDetailAdapter(sb_content, context);
                mlv_sb_content.setAdapter(childDetailAdapter);
            } else {
                mlv_sb_content.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Shows each SmallBean as a name with child rows made from its twoBeanList pairs. two_left is
     * always set, and two_right is shown only when present.
     */
    private class PrincipleAdapter extends BaseAdapter {
        private List<SmallBean> beanList;

        public PrincipleAdapter(List<SmallBean> beanList) {
            this.beanList = beanList;
        }

        /**
         * Takes the activity's smallBeanList field at construction time. A later reassignment of
         * the field does not reach this adapter.
         */
        public PrincipleAdapter() {
            this.beanList = smallBeanList;
        }

        @Override
        public int getCount() {
            // Unlike the other adapters here, this one tolerates a null list and reports zero rows
            // for it.
            return beanList == null ? 0 : beanList.size();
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
            View view = View.inflate(SmallPrincipleActivity.this, R.layout.item_small_principle, null);
            AutoUtils.autoSize(view);
            SmallBean smallBean = beanList.get(position);
            TextView tv_small_name = (TextView) view.findViewById(R.id.tv_small_name);
            LinearLayout ll_child = (LinearLayout) view.findViewById(R.id.ll_child);
            tv_small_name.setText(smallBean.name);
            // With no child pairs, the divider under the name is hidden, leaving just the name.
            if (smallBean.twoBeanList == null || smallBean.twoBeanList.size() <= 0) {
                view.findViewById(R.id.v_small_name_bottom).setVisibility(View.GONE);
            } else {
                for (int i = 0; i < smallBean.twoBeanList.size(); i++) {
                    View child_view = View.inflate(SmallPrincipleActivity.this, R.layout.item_small_principle_child, null);
                    AutoUtils.autoSize(child_view);
                    TextView tv_small_principle = (TextView) child_view.findViewById(R.id.tv_small_principle);
                    TextView tv_standard = (TextView) child_view.findViewById(R.id.tv_standard);
                    SmallTwoBean twoBean = smallBean.twoBeanList.get(i);
                    // tv_standard is made visible only for a non-empty two_right. Otherwise it
                    // keeps the visibility set in the child layout.
                    if (!TextUtils.isEmpty(twoBean.two_right)) {
                        tv_standard.setText(twoBean.two_right);
                        tv_standard.setVisibility(View.VISIBLE);
                    }
                    tv_small_principle.setText(twoBean.two_left);
                    ll_child.addView(child_view);
                }
            }

            return view;
        }
    }

    /**
     * One TextView row per string. It is shared by the blood-glucose judgement list, the
     * behaviour-indicator lists and the risk judgement list.
     */
    private class RiskAdapter extends BaseAdapter {
        private List<String> stringList;

        public RiskAdapter(List<String> stringList) {
            this.stringList = stringList;
        }

        @Override
        public int getCount() {
            return stringList.size();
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
            View view = View.inflate(SmallPrincipleActivity.this, R.layout.item_small_risk, null);
            AutoUtils.autoSize(view);
            TextView tv_risk_name = (TextView) view.findViewById(R.id.tv_risk_name);
            tv_risk_name.setText(stringList.get(position));
            return view;
        }
    }

    /**
     * Renders each RiskExpect as a result line (title) above a process line (content).
     */
    private class RiskExpectAdapter extends BaseAdapter {
        /**
         * The empty list set here is always replaced by the constructor's argument, so getCount
         * reflects the list passed in.
         */
        List<SmallPrincipleBeanV2.RiskExpect> list = new ArrayList<>();

        public RiskExpectAdapter(List<SmallPrincipleBeanV2.RiskExpect> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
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
            View view = View.inflate(SmallPrincipleActivity.this, R.layout.item_risk_expect, null);
            AutoUtils.autoSize(view);
            SmallPrincipleBeanV2.RiskExpect riskExpect = list.get(position);
            TextView tv_risk_result = (TextView) view.findViewById(R.id.tv_risk_result);
            TextView tv_risk_process = (TextView) view.findViewById(R.id.tv_risk_process);
            tv_risk_result.setText(riskExpect.title);
            tv_risk_process.setText(riskExpect.content);
            return view;
        }
    }

    /**
     * 当前名称是否在给定的数组中
     */
    private boolean isString(String[] arr) {
        // A null or empty array counts as no match.
        if (arr == null || arr.length == 0) {
            return false;
        }
        for (int i = 0; i < arr.length; i++) {
            // Exact, case-sensitive equality against the current name. For example, "冠心病风险"
            // matches risk_arr but not disease_arr, which holds "冠心病".
            if (smal_principle_name.equals(arr[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Public holder pairing display strings with numeric values for one assessment line. Nothing
     * in this class reads or writes it.
     */
    public static class AssessTwoBean {
        /**
         * 名称
         */
        public String name;
        /**
         * 标准值
         */
        public String standard;
        /**
         * Boxed Double, so it can be null when the standard has no numeric form.
         */
        public Double standard_val;
        /**
         * 实际值
         */
        public String practical;
        /**
         * Boxed like standard_val, so a missing measured value can be represented as null rather
         * than zero.
         */
        public Double practical_val;
        /**
         * 标识该对象是否为指标
         */
        public boolean is_indicator;
    }
}
