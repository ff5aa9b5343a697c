/*
 * Shows the About screen. It sets the title bar text and fills the version line with the version
 * name read at run time through GetAppVersionUtil, so the shown version always follows the
 * installed package.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.util.GetAppVersionUtil;
import com.pellator.tygj.view.TitleBar;

/**
 * 关于我们：应用名称与版本
 */
public class AboutUsActivity extends AutoLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitText("关于我们");
        TextView tv_version = (TextView) findViewById(R.id.tv_version);
        tv_version.setText("版本 " + GetAppVersionUtil.getVersionName(this));
    }
}
