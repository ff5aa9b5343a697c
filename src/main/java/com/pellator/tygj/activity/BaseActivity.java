/*
 * Base for activities in this package. Each instance is added to App.arrayListActivity on create
 * and removed on destroy. Resume and pause are reported to Baidu Mobile Stats, and each resume
 * sends sync message 20. Every setContentView call re-applies the status bar colour through the
 * overridable setStatusBarColor.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;

public class BaseActivity extends BlueToothSuportActivity {
    public enum Study {WTFA, JCJL, MRCP, XTLR, ZSBG, WZXQ}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.arrayListActivity.add(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        SyncBaseDataUtil.sendSynMsg(20);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.arrayListActivity.remove(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBarColor();
    }

    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.title_bar_background), 0);
    }
}
