/*
 * Shows a fixed placeholder screen titled "设备". It reads no extras and loads no data, so
 * everything it displays comes from the activity_empty layout.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.view.TitleBar;

/**
 * 运动页"设备"入口的空白页：还没有可连接的运动设备
 */
public class EmptyActivity extends AutoLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitText("设备");
    }
}
