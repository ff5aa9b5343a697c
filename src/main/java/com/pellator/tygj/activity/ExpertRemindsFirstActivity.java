/*
 * Inflates the same layout as ExpertRemindsActivity but attaches no adapter and loads no data,
 * only colouring the status bar white.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.util.StatusBarUtil;

public class ExpertRemindsFirstActivity extends AutoLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_reminds);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }
}
