/*
 * Shows a static expert-introduction layout and colours the status bar white through the base
 * class hook; it holds no state and loads no data.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.util.StatusBarUtil;

public class ExpertIntroductionActivity extends AutoLayoutActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_introduction);
    }
    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }
}
