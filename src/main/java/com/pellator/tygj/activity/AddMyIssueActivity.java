/*
 * Shows the screen for adding a consultation question: it only sets its layout and a blue status
 * bar with light-mode status-bar text, with no input handling wired here.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;

/**
 * 咨询问题添加页面
 */

public class AddMyIssueActivity extends AutoLayoutActivity {
    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_normal), 0);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_myissue);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
    }
}
