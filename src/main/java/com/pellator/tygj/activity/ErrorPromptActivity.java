/*
 * Lists error prompt messages that another screen passes in as a string list extra, under a white
 * status bar with dark text. onCreate inflates the layout, finds the list view and then builds the
 * adapter from the extra, so the view lookup must come before the adapter is attached.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ErrorPromptAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;

import java.util.ArrayList;

public class ErrorPromptActivity extends AutoLayoutActivity {

    private ListView lv_error_prompty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_prompty);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        initView();
        initData();

    }

    private void initData() {
        // The key names the sending screen; if the extra is missing this is null, and the null
        // goes straight into the adapter.
        ArrayList<String> fromNewTaskTreeActivity = getIntent().getStringArrayListExtra("fromNewTaskTreeActivity");
        ErrorPromptAdapter errorPromptAdapter = new ErrorPromptAdapter(fromNewTaskTreeActivity);
        lv_error_prompty.setAdapter(errorPromptAdapter);
    }

    private void initView() {
        lv_error_prompty = (ListView) findViewById(R.id.lv_error_prompty);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }
}
