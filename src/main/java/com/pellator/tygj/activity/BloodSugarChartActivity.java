/*
 * Switches a single container between four blood glucose fragments using four tab TextViews.
 * addFragment creates the fragments and reuses any that FragmentManager already holds under the
 * tags "tab0" to "tab3". It adds the ones still missing, hides all four, then shows the first and
 * highlights the first tab. A tab click resets every tab's style, highlights the clicked one,
 * hides all fragments and shows the one at the matching index.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.fragment.BloodGlucoseCurveFragment;
import com.pellator.tygj.fragment.BloodGlucoseDetectionPlanFragment;
import com.pellator.tygj.fragment.BloodGlucoseHistoryValueFragment;
import com.pellator.tygj.fragment.BloodGlucoseTrendFragment;

/**
 * 血糖计划表
 */
public class BloodSugarChartActivity extends AutoLayoutActivity implements
        View.OnClickListener {

    private TextView bsWeekChart;//周图表
    private TextView bsTrent;//本周趋势
    private TextView bsCurve;//历史数据
    private TextView bsPlan;//监测计划表
    /**
     * The index order matches textViews and the cases in onClick: 0 weekChart, 1 trent, 2 curve, 3
     * plan.
     */
    private Fragment[] fragments;
    private RequestQueue requestQueue;
    private TextView[] textViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏顶部状态栏
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
                LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_blood_sugar_chart);
        initView();
    }

    /**
     * Left empty, so this screen applies no status bar color of its own.
     */
    @Override
    protected void setStatusBarColor() {
    }

    /**
     * 初始化控件
     */
    private void initView() {
        //初始化TextView
        bsWeekChart = (TextView) findViewById(R.id.tv_bs_weekChart);
        bsTrent = (TextView) findViewById(R.id.tv_bs_trent);
        bsCurve = (TextView) findViewById(R.id.tv_bs_curve);
        bsPlan = (TextView) findViewById(R.id.tv_bs_plan);
        // Kept in the same order as fragments so setBackgroundNormal can reset all four tabs in
        // one loop.
        textViews = new TextView[]{bsWeekChart, bsTrent, bsCurve, bsPlan};

        //注册监听
        bsWeekChart.setOnClickListener(this);
        bsTrent.setOnClickListener(this);
        bsCurve.setOnClickListener(this);
        bsPlan.setOnClickListener(this);

        //加载fragment
        addFragment();
    }

    /**
     * 加载fragment并初始化TextView样式
     */
    private void addFragment() {
        fragments = new Fragment[4];
        fragments[0] = new BloodGlucoseDetectionPlanFragment();
        fragments[1] = new BloodGlucoseTrendFragment();
        fragments[2] = new BloodGlucoseCurveFragment();
        fragments[3] = new BloodGlucoseHistoryValueFragment();
        FragmentManager fg = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; i++) {
            // After the activity is recreated, the fragment already registered under this tag
            // replaces the new instance, so the same tab is never added twice.
            Fragment restored = fg.findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
            }
            Fragment fh = fragments[i];
            FragmentTransaction ft = fg.beginTransaction();
            // Only fragments not yet attached are added. Each fragment gets its own transaction,
            // and all four start hidden.
            if (!fh.isAdded()) {
                ft.add(R.id.fragmentLayout, fh, "tab" + i);
            }
            ft.hide(fh);
            ft.commit();
        }
        //设置textView为选中状态
        bsWeekChart.setTextColor(getResources().getColor(R.color.white));
        bsWeekChart.setBackgroundResource(R.color.textColor_blue3);
        //设置默认显示fragment
        FragmentTransaction ft = fg.beginTransaction();
        ft.show(fragments[0]);
        ft.commit();
    }

    /**
     * 隐藏所有fragment
     */
    public void hidAllFragment() {
        FragmentManager fg = getSupportFragmentManager();
        for (Fragment fh : fragments) {
            FragmentTransaction ft = fg.beginTransaction();
            ft.hide(fh);
            ft.commit();
        }
    }

    /**
     * 修改textView为未选中状态
     */
    public void setBackgroundNormal() {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(getResources().getColor(R.color.textColor_gray1));
            textViews[i].setBackgroundResource(R.color.white);
        }
    }

    @Override
    public void onClick(View v) {
        // The transaction is started for every click but committed only when the view matched one
        // of the four tabs.
        FragmentManager fg = getSupportFragmentManager();
        FragmentTransaction ft = fg.beginTransaction();
        Fragment fragment = null;
        switch (v.getId()) {
            case R.id.tv_bs_weekChart:
                fragment = fragments[0];

                break;
            case R.id.tv_bs_trent:
                fragment = fragments[1];
                break;
            case R.id.tv_bs_curve:
                fragment = fragments[2];
                break;
            case R.id.tv_bs_plan:
                fragment = fragments[3];
                break;
        }
        //设置选中textView颜色
        setBackgroundNormal();
        ((TextView) v).setTextColor(getResources().getColor(R.color.white));
        v.setBackgroundResource(R.color.textColor_blue3);
        if (fragment != null) {
            // hidAllFragment commits its hide transactions first. Commits run in order, so this
            // show is applied after them and only the chosen fragment stays visible.
            hidAllFragment();
            ft.show(fragment);
            ft.commit();
        }
    }

    /**
     * Finishes the screen and then applies the slide-out animation for the return transition.
     */
    public void back(View view) {
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}
