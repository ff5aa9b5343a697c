/*
 * Shows one of two gut inspection items in tabs, putting a new fragment into frameLayout_gut on
 * each tab click and refreshing the advice panel for that item from InspectManager data. The
 * starting tab comes from the "projectName" extra. When a fragment reports a finished inspection
 * through onAdviseChange, a score popup is shown once if a "scoreCode" extra was given, the advice
 * is refreshed, and a sync message is sent. The right title button opens GutInspectRecordActivity.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.fragment.BaseInspectFragment;
import com.pellator.tygj.inspect_project.fragment.GutDbqxFragment;
import com.pellator.tygj.inspect_project.fragment.GutZcFragment;
import com.pellator.tygj.myInterface.OnAdviseChangeListener;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.InspectManager;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.utilLogic.inspect.InspectInfoBean;
import com.pellator.tygj.utilLogic.inspect.InspectInfoUtil;
import com.pellator.tygj.view.TitleBar;

import java.util.Map;

/**
 * 脾胃检测
 *
 */

public class GutInspectActivity extends AutoLayoutActivity implements TitleBar.RightClickListener, View.OnClickListener, OnAdviseChangeListener {
    private TextView tv_advise1, tv_cycle1;
    private LinearLayout layout_advise1;
    private TextView tv_title1, tv_title2;
    private View titleLine1, titleLine2;
    /**
     * Cleared after the first popup, so the score popup appears at most once per activity
     * instance.
     */
    public String scoreCode;
    /**
     * Kept so that onDestroy can dismiss a popup that is still showing.
     */
    private PopupWindow popupWindow;
    private String intentProjectName;

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gut_inspect);
        scoreCode = getIntent().getStringExtra("scoreCode");
        intentProjectName = getIntent().getStringExtra("projectName");
        initView();

    }

    /**
     * The map is keyed by project name; an empty result hides the panel, and a non-empty map
     * without this key passes a null bean, which setAdviseTxt also hides.
     */
    private void setAdvise(String projectName) {
        InspectInfoUtil inspectUtil = InspectManager.getInspectUtil();
        Map<String, InspectInfoBean> inspectMap_1 = inspectUtil.getOneInspectMap(projectName);
        if (inspectMap_1 == null || inspectMap_1.size() == 0) {
            //还没做该项检测
            layout_advise1.setVisibility(View.GONE);
        } else {
            layout_advise1.setVisibility(View.VISIBLE);
            InspectInfoBean bean = inspectMap_1.get(projectName);
            setAdviseTxt(layout_advise1, tv_advise1, tv_cycle1, bean, projectName);
        }
    }

    /**
     * cycle has the form "count/period": with cycle "1/月" and condition C, the text reads
     * "由于您C，建议您每月检测1" followed by the item name.
     */
    private void setAdviseTxt(LinearLayout layout_advise, TextView tv_advise1, TextView tv_cycle1, InspectInfoBean bean, String inspectName) {
        if (bean == null) {
            layout_advise.setVisibility(View.GONE);
        } else {
            layout_advise.setVisibility(View.VISIBLE);
            String cycle = bean.getCycle();
            String condition = bean.getCondition();
            // The panel was made visible just above; it is hidden again when either field is
            // empty, so no partial advice is shown.
            if (TextUtils.isEmpty(cycle) || TextUtils.isEmpty(condition)) {
                layout_advise.setVisibility(View.GONE);
            } else {
                tv_cycle1.setText(cycle);
                String[] split = cycle.split("/");
                tv_advise1.setText("由于您" + condition + "，建议您每" + split[1] + "检测" + split[0] + inspectName);
            }
        }
    }

    private void initView() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        tv_advise1 = (TextView) findViewById(R.id.tv_advise1);
        tv_cycle1 = (TextView) findViewById(R.id.tv_cycle1);

        tv_title1 = (TextView) findViewById(R.id.tv_title1);
        tv_title2 = (TextView) findViewById(R.id.tv_title2);
        titleLine1 = findViewById(R.id.titleLine1);
        titleLine2 = findViewById(R.id.titleLine2);

        layout_advise1 = (LinearLayout) findViewById(R.id.layout_advise1);

        titleBar.setRightClickListener(this);
        tv_title1.setOnClickListener(this);
        tv_title2.setOnClickListener(this);

        // performClick runs onClick, so the tab colours, underline, advice and fragment are all
        // set up; any other or missing name starts on the first tab.
        if ("肛门-直肠指诊".equals(intentProjectName)) {
            tv_title2.performClick();
        } else {
            tv_title1.performClick();
        }
    }

    @Override
    public void onClickRight() {
        Intent intent = new Intent(this, GutInspectRecordActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title1:
                tv_title1.setTextColor(getResources().getColor(R.color.textColor_blue3));
                tv_title2.setTextColor(getResources().getColor(R.color.textColor_gray1));
                titleLine1.setVisibility(View.VISIBLE);
                titleLine2.setVisibility(View.GONE);
                switchFragment("粪便潜血");
                break;
            case R.id.tv_title2:
                tv_title2.setTextColor(getResources().getColor(R.color.textColor_blue3));
                tv_title1.setTextColor(getResources().getColor(R.color.textColor_gray1));
                titleLine2.setVisibility(View.VISIBLE);
                titleLine1.setVisibility(View.GONE);
                switchFragment("肛门-直肠指诊");
                break;

        }
    }

    /**
     * The advice is refreshed before the fragment swap; each call builds a new fragment instance,
     * and an unknown name commits nothing.
     */
    private void switchFragment(String inspectName) {
        BaseInspectFragment fragment = null;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        setAdvise(inspectName);
        switch (inspectName) {
            case "粪便潜血":
                fragment = new GutDbqxFragment(inspectName);
                break;
            case "肛门-直肠指诊":
                fragment = new GutZcFragment(inspectName);
                break;
        }
        if (fragment != null) {
            fragment.setOnAdviseChangeListener(this);
            transaction.replace(R.id.frameLayout_gut, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onAdviseChange(String name) {
        String title = "";
        // The popup title is set only when a scoreCode is present and the name is one of the two
        // items.
        if (!TextUtils.isEmpty(scoreCode) && "粪便潜血".equals(name)) {
            title = "完成粪便潜血的检测";
        } else if (!TextUtils.isEmpty(scoreCode) && "肛门-直肠指诊".equals(name)) {
            title = "完成肛门-直肠指诊的检测";
        }
        if (!TextUtils.isEmpty(title)) {
            popupWindow = new CustomScoreUtil().handlerScore(this, scoreCode, 1, title);
            scoreCode = null;
        }
        // The advice is refreshed after every completion, whether or not a score popup was shown.
        setAdvise(name);
        SyncBaseDataUtil.sendSynMsg(7);// 每次检测完成后都会通知同步一下
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to whichever fragment is currently in frameLayout_gut.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout_gut);
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
