/*
 * Hosts two tabs, HP test ("HP检测") and gastroscopy ("胃镜"). Each tab is a fragment in
 * frameLayout_stomach, with a test-cycle advice banner above it. onCreate reads the "scoreCode"
 * and "projectName" extras. initView then clicks one tab in code, so setup runs through onClick,
 * switchFragment and setAdvise. A fragment reports changes through onAdviseChange; that awards a
 * score at most once while scoreCode is set, refreshes the advice and sends a sync message.
 * Activity results are passed on to whichever fragment is in the container.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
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
import com.pellator.tygj.inspect_project.fragment.StomachFragment1;
import com.pellator.tygj.inspect_project.fragment.StomachFragment2;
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
 * Hp检测和胃镜检测
 */

public class StomachInspectActivity extends AutoLayoutActivity implements TitleBar.RightClickListener, View.OnClickListener, OnAdviseChangeListener {

    /**
     * Cleared once a score has been awarded, so the score popup appears at most once per screen.
     */
    public String         scoreCode;
    private TextView      tv_advise1;
    private TextView      tv_cycle1;
    private String        intentProjectName;
    private TextView      tv_title1;
    private View          titleLine1;
    private TextView      tv_title2;
    private View          titleLine2;
    /**
     * Kept so that onDestroy can dismiss a popup that is still showing.
     */
    private PopupWindow   popupWindow;
    private LinearLayout  layout_advise1;

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, 0xffffffff, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载布局
        setContentView(R.layout.activity_stomach_inspect);
        //传过来的积分code
        scoreCode = getIntent().getStringExtra("scoreCode");
        //Hp和胃镜其中某一个的名称，名称不同显示不同的数据
        intentProjectName = getIntent().getStringExtra("projectName");
        //加载title
        initView();
    }


    /**
     * 根据项目名称获取建议
     */
    private void setAdvise(String projectName) {
        //获取InspectInfoUtil的实例
        InspectInfoUtil inspectUtil = InspectManager.getInspectUtil();
        //获取当前检测项目的检测周期信息
        Map<String, InspectInfoBean> inspectMap1 = inspectUtil.getOneInspectMap(projectName);
        // With no cycle data for the project, the banner is hidden.
        if (inspectMap1 == null || inspectMap1.size() == 0) {
            //没有获取到检测周期信息，隐藏检测周期建议
            layout_advise1.setVisibility(View.GONE);
        } else {
            layout_advise1.setVisibility(View.VISIBLE);
            // The map can be non-empty yet lack this key; setAdviseTxt hides the banner when the
            // bean is null.
            InspectInfoBean bean=inspectMap1.get(projectName);
            //给检测周期设置数据
            setAdviseTxt(layout_advise1, tv_advise1, tv_cycle1, bean, projectName);
        }
    }

    /**
     * 设置检测周期的文字显示
     */
    private void setAdviseTxt(LinearLayout layout_advise, TextView tv_advise, TextView tv_cycle, InspectInfoBean bean, String inspectName) {
        if (bean == null) {
            layout_advise.setVisibility(View.GONE);
        } else {
            layout_advise.setVisibility(View.VISIBLE);
            String cycle = bean.getCycle();//得到检测的周期   X/Y   例如：1/6个月
            String condition = bean.getCondition();//得到异常的情况 高血压（糖尿病）、糖尿病等
            // Both cycle and condition are needed; if either is empty, the banner is hidden.
            if (TextUtils.isEmpty(cycle) || TextUtils.isEmpty(condition)) {
                layout_advise.setVisibility(View.GONE);
            } else {
                tv_cycle.setText(cycle);
                // With cycle "1/6个月", split[0] is "1" and split[1] is "6个月", giving
                // "…建议您每6个月检测1HP检测". A cycle without "/" makes split[1] throw.
                String[] split = cycle.split("/");
                //设置检测周期的文字内容
                tv_advise.setText("由于您" + condition + "，建议您每" + split[1] + "检测" + split[0] + inspectName);
            }
        }
    }

    /**
     * 加载title
     */
    private void initView() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        tv_advise1 = (TextView) findViewById(R.id.tv_advise1);
        tv_cycle1 = (TextView) findViewById(R.id.tv_cycle1);
        tv_title1 = (TextView) findViewById(R.id.tv_title1);
        tv_title2 = (TextView) findViewById(R.id.tv_title2);
        titleLine1 = findViewById(R.id.titleLine1);
        titleLine2 = findViewById(R.id.titleLine2);
        layout_advise1 = (LinearLayout) findViewById(R.id.layout_advise1);
        //titleBar的右边文字的点击监听
        titleBar.setRightClickListener(this);
        tv_title1.setOnClickListener(this);//Hp检测和胃镜检测的点击监听，切换碎片
        tv_title2.setOnClickListener(this);

        // Any other projectName, including null, opens the HP tab.
        if ("胃镜".equals(intentProjectName)) {
            // performClick runs onClick at once, so the tab styling, the advice and the first
            // fragment are all set up before onCreate returns.
            tv_title2.performClick();
        } else {
            tv_title1.performClick();
        }
    }

    /**
     * titleBar上的右边文字的点击
     */
    @Override
    public void onClickRight() {
        Intent intent = new Intent(this, StomachInspectRecordActivity.class);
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
                switchFragment("HP检测");//切换碎片
                break;
            case R.id.tv_title2:
                tv_title2.setTextColor(getResources().getColor(R.color.textColor_blue3));
                tv_title1.setTextColor(getResources().getColor(R.color.textColor_gray1));
                titleLine2.setVisibility(View.VISIBLE);
                titleLine1.setVisibility(View.GONE);
                switchFragment("胃镜");//切换碎片
                break;
        }
    }

    /**
     * 切换碎片
     *
     * @param inspectName 检测项目名称
     */
    private void switchFragment(String inspectName) {
        // A name outside the two cases leaves this null; the advice is still set, but no
        // transaction is committed.
        BaseInspectFragment fragment = null;//用来装载碎片的
        FragmentManager fragmentManager = getSupportFragmentManager();
        //开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The advice banner is refreshed before the fragment is replaced.
        setAdvise(inspectName);//设置检测周期建议

        //根据检测项目名称获取对应的碎片
        switch (inspectName) {
            case "HP检测":
                // Each switch creates a new fragment instance, and replace discards the previous
                // one together with its state.
                fragment = new StomachFragment1(inspectName);
                break;
            case "胃镜":
                fragment = new StomachFragment2(inspectName);
                break;
        }
        if (fragment != null) {
            // Registering this activity lets the fragment call onAdviseChange after a change.
            fragment.setOnAdviseChangeListener(this);
            //替换碎片
            transaction.replace(R.id.frameLayout_stomach, fragment);
            //提交事务
            transaction.commit();
        }
    }

    @Override
    public void onAdviseChange(String name) {
        String title = "";
        // A score is awarded only while scoreCode is non-empty and the name matches one of the two
        // projects.
        if (!TextUtils.isEmpty(scoreCode) && "HP检测".equals(name)) {
            title = "完成HP的检测";
        } else if (!TextUtils.isEmpty(scoreCode) && "胃镜".equals(name)) {
            title = "完成胃镜的检测";
        }
        //只对积分进行*1的操作
        if (!TextUtils.isEmpty(title)) {
            CustomScoreUtil utils = new CustomScoreUtil();
            popupWindow = utils.handlerScore(this, scoreCode, 1, title);
            // Clearing the code makes later changes skip the award and only refresh the advice.
            scoreCode = null;
        }
        setAdvise(name);//设置检测周期建议
        // Runs after every advice change, whether or not a score was awarded.
        SyncBaseDataUtil.sendSynMsg(7);
    }

    /**
     * 页面关闭时，消失popupWindow
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is null when no score was awarded on this screen.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * FragmentActivity的界面返回之后调用该方法，然后拿到指定的frament，给fragment回送
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拿到当前的Fragment
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout_stomach);
        //收到回调给fragment
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
