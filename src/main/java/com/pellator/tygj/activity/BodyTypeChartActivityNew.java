/*
 * A vertical-layout chart screen with two tabs, weight and waistline, over two chart fragments
 * that are added hidden and toggled with show and hide. The starting tab comes from an "index" int
 * extra (default 0). That tab is activated by simulating a click, so the first selection and later
 * user selections go through the same onClick path. The title bar's right action opens the
 * inspection record list.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.fragment.WaistlineChartFragmentNew;
import com.pellator.tygj.fragment.WeightChartFragmentNew;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.view.TitleBar;

public class BodyTypeChartActivityNew extends AutoLayoutActivity implements View.OnClickListener{
    private TextView tv_waistline_chart;
    private TextView tv_weight_chart;
	private Fragment[] fragments;
    private TextView[] textViews;
    /**
     * Holds the starting tab from the intent: 0 is weight, 1 is waistline, matching both arrays.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_type_chart_vertical);
        initView();
    }

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this,-1,0);
    }

    /**
     * 初始化view
     */
    private void initView(){
        tv_weight_chart = (TextView)findViewById(R.id.tv_weight_chart);
        tv_waistline_chart = (TextView)findViewById(R.id.tv_waistline_chart);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);

        titleBar.setRightClickListener(new TitleBar.RightClickListener() {
            @Override
            public void onClickRight() {
                Intent i = new Intent(BodyTypeChartActivityNew.this, BodyTypeInspectionRecordActivity.class);
                startActivity(i);
            }
        });

        // Same order as fragments, so textViews[index] is the tab for fragments[index].
        textViews =new TextView[]{tv_weight_chart,tv_waistline_chart} ;

        tv_weight_chart.setOnClickListener(this);
        tv_waistline_chart.setOnClickListener(this);
        addFragment();
    }

    private void addFragment() {
        fragments = new Fragment[]{new WeightChartFragmentNew(), new WaistlineChartFragmentNew()};
        // 按传入的index显示指定页面
        Intent intent = getIntent();
        if(intent != null){
            // Any value other than 0 or 1 makes fragments[index] below throw.
            index = intent.getIntExtra("index",0);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (Fragment fragment : fragments) {
            // Fresh instances are never added yet, so each is added hidden in its own transaction.
            if (!fragment.isAdded()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.fragmentLayout, fragment);
                transaction.hide(fragment);
                transaction.commit();
            }
        }
        // The performClick below overwrites these styles: it resets both tabs and highlights
        // textViews[index].
        tv_weight_chart.setTextColor(getResources().getColor(R.color.textColor_blue3));
        tv_weight_chart.setBackgroundResource(R.color.textColor_gray5);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(fragments[index]);
        transaction.commit();
        // Runs onClick synchronously. For example, index 1 resets both tabs, highlights waistline,
        // hides both fragments and shows fragments[1] again.
        textViews[index].performClick();
    }

    /**
     * 隐藏所有fragment 但不remove掉
     */
    public void hidAllFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (Fragment fragment : fragments) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(fragment);
            transaction.commit();

        }
    }
    /**
     * 设置Vpback 和 textColor
     */
    public void setBackgroundNormal() {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(getResources().getColor(R.color.textColor_gray1));
            textViews[i].setBackgroundResource(R.color.white);
        }
    }


    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment f = null;

        // Maps the clicked view's id to its fragment; any other id leaves f null, so only the tab
        // styling changes.
        switch (v.getId()) {
            case R.id.tv_weight_chart:
                f = fragments[0];
                break;
            case R.id.tv_waistline_chart:
                f = fragments[1];
                break;

            default:

                break;

        }

        // v must be a TextView for the cast that follows.
        setBackgroundNormal();
        ((TextView) v).setTextColor(getResources().getColor(R.color.textColor_blue3));
        v.setBackgroundResource(R.color.textColor_gray5);
        if (f != null) {
            hidAllFragment();
            // The hides are committed first, so this show runs last.
            transaction.show(f);
            transaction.commit();
        }

    }

    /**
     * The slide animation replaces the default closing transition.
     */
    public void back(View view){
        finish();
        overridePendingTransition(R.anim.slide_left_in,R.anim.slide_right_out);
    }
}
