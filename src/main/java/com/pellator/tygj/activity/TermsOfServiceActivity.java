/*
 * Shows the static terms-of-service layout with a white status bar and dark status-bar text; apart
 * from that, it only sets the content view.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.view.TitleBar;

/**
 * 服务条款
 *
 */
public class TermsOfServiceActivity extends AutoLayoutActivity {
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_service);

        new TextView(this);
    }

    @Override
    protected void setStatusBarColor() {
        // The base color is applied first, then overridden with white and light-mode text.
        super.setStatusBarColor();
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }
}
