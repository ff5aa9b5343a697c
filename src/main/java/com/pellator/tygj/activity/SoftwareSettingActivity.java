/*
 * Settings screen with three rows: about us, push notification and open location. Each row is
 * wired to the activity's click handler, and only the about-us row opens another screen.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;

public class SoftwareSettingActivity extends AutoLayoutActivity implements View.OnClickListener {
    private RelativeLayout rl_about_us;
    private RelativeLayout rl_push_notification;
    private RelativeLayout rl_open_location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_software_setting);
        initView();
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
    }

    private void initView() {
        rl_about_us = (RelativeLayout) findViewById(R.id.rl_about_us);
        rl_push_notification = (RelativeLayout) findViewById(R.id.rl_push_notification);
        rl_open_location = (RelativeLayout) findViewById(R.id.rl_open_location);
        rl_push_notification.setOnClickListener(this);
        rl_open_location.setOnClickListener(this);
        rl_about_us.setOnClickListener(this);
    }

    @Override
    protected void setStatusBarColor() {
        // Paints the status bar white.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    public void onClick(View v) {
        // Only rl_about_us has a case, which starts AboutUsActivity; clicks from the other two
        // rows match no case and do nothing.
        switch (v.getId()) {
            case R.id.rl_about_us:
                Intent intent = new Intent(SoftwareSettingActivity.this, AboutUsActivity.class);
                startActivity(intent);
                break;
        }
    }
}
