/*
 * Shows a chart screen with two tabs, weight and waistline, each backed by its own chart fragment.
 * Both fragments are added hidden on creation, then the weight fragment is shown with its tab
 * highlighted. A click resets both tabs, highlights the clicked one, hides both fragments and
 * shows the matching one. textViews is only used to reset both tabs, so its order need not match
 * fragments.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.fragment.WaistlineChartFragment;
import com.pellator.tygj.fragment.WeightChartFragment;

public class BodyTypeChartActivity extends AutoLayoutActivity implements View.OnClickListener{
    private TextView tv_waistlineChart;
    private TextView tv_weightChart;
	private Fragment[] fragments;
    private TextView[] textViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is drawn without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_body_type_chart);
        initView();
    }

    /**
     * Empty body: this fullscreen screen sets no status bar mode or color, unlike the other
     * activities here.
     */
    @Override
    protected void setStatusBarColor() {

    }

    /**
     * 初始化view
     */
    private void initView(){
        tv_waistlineChart = (TextView)findViewById(R.id.tv_waistlineChart);
        tv_weightChart = (TextView)findViewById(R.id.tv_weightChart);
        textViews =new TextView[]{tv_waistlineChart,tv_weightChart} ;

        tv_waistlineChart.setOnClickListener(this);
        tv_weightChart.setOnClickListener(this);
        addFragment();
    }

    private void addFragment() {
        // Creates new, untagged instances on every onCreate; fragments[0] is weight and
        // fragments[1] waistline, which the click mapping relies on.
        fragments = new Fragment[]{new WeightChartFragment(), new WaistlineChartFragment()};
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (Fragment fragment : fragments) {
            if (!fragment.isAdded()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.fragmentLayout, fragment);
                // Each fragment is added hidden in its own transaction, so nothing shows until one
                // is chosen.
                transaction.hide(fragment);
                transaction.commit();
            }
        }
        // Start state: the weight tab is highlighted to match fragments[0], which is shown below.
        tv_weightChart.setTextColor(getResources().getColor(R.color.white));
        tv_weightChart.setBackgroundResource(R.color.textColor_blue3);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(fragments[0]);
        transaction.commit();
    }

    /**
     * 隐藏所有fragment 但不remove掉
     */
    public void hidAllFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (Fragment fragment : fragments) {
            // Each fragment gets a separate transaction, and transactions run in commit order.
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

        // Any other id leaves f null, so only the tab styling changes.
        switch (v.getId()) {
            case R.id.tv_weightChart:
                f = fragments[0];
                break;
            case R.id.tv_waistlineChart:
                f = fragments[1];
                break;

            default:

                break;

        }

        // Both tabs are reset first, then the clicked one is highlighted; v must be a TextView for
        // the cast that follows.
        setBackgroundNormal();
        ((TextView) v).setTextColor(getResources().getColor(R.color.white));
        v.setBackgroundResource(R.color.textColor_blue3);
        if (f != null) {
            // The hide transactions commit before this one, so the show runs last and f ends up
            // visible.
            hidAllFragment();
            transaction.show(f);
            transaction.commit();
        }

    }

    /**
     * Public with a single View parameter, the signature a layout onClick handler needs; the slide
     * animation replaces the default closing transition.
     */
    public void back(View view){
        finish();
        overridePendingTransition(R.anim.slide_left_in,R.anim.slide_right_out);
    }
}
