/*
 * Shows a blood glucose chart for day, week or month. The fragment is chosen by tapping a TextView
 * child of ll_chartClassify. On startup the child at the intent's "index" extra is clicked
 * programmatically, so the initial chart is loaded the same way as a user tap. Each tap resets
 * every tab's style and highlights the tapped one. It then replaces the chart container with a new
 * fragment chosen by the tab's text. The title bar's right button opens
 * BloodSugarHistoryChartActivity.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.fragment.BSDayChartFragment;
import com.pellator.tygj.fragment.BSMonthFragment;
import com.pellator.tygj.fragment.BSWeekFragment;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.view.TitleBar;

/**
 * @desc 血糖图表
 */
public class BloodSugarChartVerticalActivity extends AutoLayoutActivity {

    private LinearLayout ll_chartClassify;
    private TitleBar titleBar;
    /**
     * Position of the tab selected at start. It comes from the "index" extra and defaults to 0.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_sugar_chart_vertical);
        initView();
    }

    @Override
    protected void setStatusBarColor() {
        // 沉浸布局中修改状态栏字体颜色为深色
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // The value must be a valid child position of ll_chartClassify. getChildAt returns
            // null otherwise, and the performClick at the end of initView would then have no view
            // to call on.
            index = intent.getIntExtra("index", 0);
        }
        ll_chartClassify = (LinearLayout) findViewById(R.id.ll_chartClassify);
        titleBar = (TitleBar) findViewById(R.id.titleBar);

        titleBar.setRightClickListener(new TitleBar.RightClickListener() {
            @Override
            public void onClickRight() {
                Intent intent = new Intent(BloodSugarChartVerticalActivity.this, BloodSugarHistoryChartActivity.class);
                startActivity(intent);
            }
        });

        int childCount = ll_chartClassify.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = ll_chartClassify.getChildAt(i);
            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Non-TextView children of the row get the listener but ignore the click.
                    if (view instanceof TextView) {
                        setUnselectde();
                        view.setBackgroundResource(R.color.textColor_gray5);
                        ((TextView) view).setTextColor(getResources().getColor(R.color.textColor_blue3));

                        // The visible tab text picks the fragment, so it must be exactly "日", "周"
                        // or "月" for replaceFragment to do anything.
                        String text = ((TextView) view).getText().toString();
                        replaceFragment(text);
                    }
                }
            });
        }

        //选中传入的图表分类，默认第一个
        ll_chartClassify.getChildAt(index).performClick();
    }

    /**
     * 根据选择切换fragment
     */

    private void replaceFragment(String text) {
        // A new fragment instance is created on every selection, and replace removes the one shown
        // before.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = null;
        if ("日".equals(text)) {
            fragment = new BSDayChartFragment();
        } else if ("周".equals(text)) {
            fragment = new BSWeekFragment();
        } else if ("月".equals(text)) {
            fragment = new BSMonthFragment();
        }
        // For unrecognised text the transaction is never committed, and the current fragment stays
        // shown even though the tab styling has already changed.
        if (fragment == null) {
            return;
        }
        ft.replace(R.id.fL_bloodSugarChartVertical, fragment);
        ft.commit();
    }

    /**
     * 未选中效果
     */
    private void setUnselectde() {
        // Resets every TextView child, including the one about to be highlighted again by the
        // caller.
        int childCount = ll_chartClassify.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = ll_chartClassify.getChildAt(i);
            if (childAt instanceof TextView) {
                ((TextView) childAt).setTextColor(getResources().getColor(R.color.textColor_gray1));
                childAt.setBackgroundResource(R.color.white);
            }
        }
    }
}
