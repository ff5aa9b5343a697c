/*
 * Shows the points help screen from its layout alone; initView and initData have empty bodies, so
 * nothing is bound or loaded.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;

public class IntegralHelpActivity extends AutoLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_help);

        initView();

        initData();
    }

    private void initData() {
    }

    private void initView() {
    }
}
