/*
 * Shows the brain-inspection screen as two tabs, neck vessel ultrasound (颈部血管超声) and TCD, and puts
 * the matching fragment in frameLayout_brain. A tap on a tab recolours the titles, moves the
 * underline, refreshes the advice panel and swaps in a new fragment for that tab. The advice text
 * comes from the shared InspectManager lookup, keyed by project name. Each fragment reports back
 * through onAdviseChange. On the first report it may show a score popup, and it always refreshes
 * the advice and sends a sync message. The title bar's right action opens BrainRecordActivity, and
 * activity results are passed to the fragment currently shown.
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
import com.pellator.tygj.inspect_project.fragment.BrainCVUSFragment;
import com.pellator.tygj.inspect_project.fragment.BrainTCDFragment;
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
 * 脑部检查
 */
public class BrainInspectActivity extends AutoLayoutActivity implements TitleBar.RightClickListener, View.OnClickListener, OnAdviseChangeListener {

    /**
     * Views of the single advice panel, reused for whichever tab is selected; setAdviseTxt fills
     * or hides them.
     */
    private TextView tv_advise1, tv_cycle1;
    private TextView tv_title1, tv_title2;
    private View titleLine1, titleLine2;
    private LinearLayout layout_advise1;
    private PopupWindow popupWindow;
    /**
     * Chooses the starting tab: "TCD" opens the second tab, and any other value, null included,
     * opens the first.
     */
    private String intentProjectName;//意图跳转的项目
    /**
     * Pending score code from the intent; while it is non-empty, the next completion report for
     * either project shows a score popup, and then it is cleared.
     */
    public String scoreCode;

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brain_inspect);

        Intent intent = getIntent();
        scoreCode = intent.getStringExtra("scoreCode");
        // Both extras must be read before initView, because initView clicks a tab at once and that
        // path uses them.
        intentProjectName = intent.getStringExtra("projectName");

        initView();
    }

    /**
     * Hides the panel when the project has no map or an empty one; otherwise it looks up the bean
     * stored under the same project name and lets setAdviseTxt decide the rest.
     */
    private void setAdvise(String projectName) {
        InspectInfoUtil inspectUtil = InspectManager.getInspectUtil();
        Map<String, InspectInfoBean> inspectMap1 = inspectUtil.getOneInspectMap(projectName);

        if (inspectMap1 == null || inspectMap1.size() == 0) {
            layout_advise1.setVisibility(View.GONE);
        } else {
            layout_advise1.setVisibility(View.VISIBLE);
            InspectInfoBean bBean = inspectMap1.get(projectName);

            setAdviseTxt(layout_advise1, tv_advise1, tv_cycle1, bBean, projectName);
        }

    }

    /**
     * Hides the panel when the bean is missing or when its cycle or condition is empty, so the
     * panel only shows complete advice.
     */
    private void setAdviseTxt(LinearLayout layout_advise, TextView tv_advise1, TextView tv_cycle1, InspectInfoBean bean, String session) {
        if (bean == null) {
            layout_advise.setVisibility(View.GONE);
            return;
        } else {
            layout_advise.setVisibility(View.VISIBLE);
        }

        String cycle = bean.getCycle();
        String condition = bean.getCondition();
        if (TextUtils.isEmpty(cycle) || TextUtils.isEmpty(condition)) {
            layout_advise.setVisibility(View.GONE);
            return;
        }

        tv_cycle1.setText(cycle);
        // The cycle is read as "count/period" and the parts are used in reverse order, e.g. cycle
        // "2次/月" gives split ["2次","月"] and the text "…建议您每月检测2次" followed by the session name.
        String[] split = cycle.split("/");
        tv_advise1.setText("由于您" + condition + "，" + "建议您" + "每" + split[1] + "检测" + split[0] + session);

    }

    private void initView() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        tv_advise1 = findViewById(R.id.tv_advise1);
        tv_cycle1 = findViewById(R.id.tv_cycle1);
        tv_title1 = findViewById(R.id.tv_title1);
        tv_title2 = findViewById(R.id.tv_title2);
        titleLine1 = findViewById(R.id.titleLine1);
        titleLine2 = findViewById(R.id.titleLine2);
        layout_advise1 = findViewById(R.id.layout_advise1);

        titleBar.setRightClickListener(this);

        tv_title1.setOnClickListener(this);
        tv_title2.setOnClickListener(this);

        // performClick runs onClick, so the first tab is set up by the same code as a user tap:
        // colours, underline, advice and fragment.
        if("TCD".equals(intentProjectName)){
            tv_title2.performClick();
        }else{
            tv_title1.performClick();
        }
    }

    @Override
    public void onClickRight() {
        Intent intent = new Intent(this, BrainRecordActivity.class);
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
                switchFragment("颈部血管超声");
                break;

            case R.id.tv_title2:
                tv_title2.setTextColor(getResources().getColor(R.color.textColor_blue3));
                tv_title1.setTextColor(getResources().getColor(R.color.textColor_gray1));
                titleLine2.setVisibility(View.VISIBLE);
                titleLine1.setVisibility(View.GONE);
                switchFragment("TCD");
                break;
        }
    }

    private void switchFragment(String inspectName) {
        BaseInspectFragment fragment = null;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The advice is refreshed before the fragment is built, and it is refreshed even for a
        // name that matches neither case.
        setAdvise(inspectName);

        switch (inspectName) {
            case "颈部血管超声":
                // A new fragment is created on every switch, and replace drops the previous one,
                // so state from the tab is not kept across switches.
                fragment = new BrainCVUSFragment(inspectName);
                break;
            case "TCD":
                fragment = new BrainTCDFragment(inspectName);
                break;
        }
        if (fragment != null) {
            // Registering the listener is what routes the fragment's advice updates back to
            // onAdviseChange.
            fragment.setOnAdviseChangeListener(this);
            transaction.replace(R.id.frameLayout_brain, fragment);
            transaction.commit();
        }
    }

    /*
     *检查项目建议改变监听
     */
    @Override
    public void onAdviseChange(String name) {
        String title = "";
        // A popup needs both a pending score code and one of the two known project names; any
        // other name only refreshes the advice.
        if(!TextUtils.isEmpty(scoreCode) && "颈部血管超声".equals(name)){
            title ="完成颈部血管超声的检测";
        }else if(!TextUtils.isEmpty(scoreCode) && "TCD".equals(name)){
            title="完成TCD的检测";
        }
        if (!TextUtils.isEmpty(title)) {
            popupWindow = new CustomScoreUtil().handlerScore(this, scoreCode, 1,title);
            // Clearing the code limits the score popup to once per activity instance, even if both
            // projects complete.
            scoreCode = null;
        }

        setAdvise(name);
        // Every advice change triggers sync message 7, whether or not a score was shown.
        SyncBaseDataUtil.sendSynMsg(7);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the score popup so it does not stay attached after the activity is gone.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The container only ever holds the current tab's fragment, so the result goes to the tab
        // that is visible.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout_brain);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

}
