/*
 * Displays an error message received through the intent's errorMessage extra, under a white status
 * bar with dark text. A static helper also finds the current process name by matching this
 * process's pid against the running app processes.
 */
package com.pellator.tygj.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;

import java.util.List;

public class ErrorShowActivity extends AutoLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_show);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        String errorMessage = getIntent().getStringExtra("errorMessage");
        TextView tv_error_show = (TextView) findViewById(R.id.tv_error_show);
        tv_error_show.setText(errorMessage);
    }

    /**
     * Walks the running app processes, returns the name of the one whose pid equals this process's
     * pid, and returns an empty string if none matches.
     */
    public static String getAppProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    @Override
    protected void setStatusBarColor() {
        // The base hook runs first and the white colour is set after it, so white is the colour
        // left applied.
        super.setStatusBarColor();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }
}
