/*
 * Shows one eye inspection at a time, picked from a gallery of four names, and keeps a matching
 * fragment and an advice panel in step with that pick. A gallery selection drives two calls:
 * switchFragment, which swaps in a new fragment that has this activity as its advice listener, and
 * setAdvise, which fills the panel from InspectManager's data. When a fragment reports a change,
 * onAdviseChange may show a one-time score popup, using the scoreCode from the launching intent.
 * It then refreshes the panel and sends a sync message. The title bar's right button opens the
 * record screen.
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
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.InspectGalleryAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.fragment.BaseInspectFragment;
import com.pellator.tygj.inspect_project.fragment.EyeLxdFragment;
import com.pellator.tygj.inspect_project.fragment.EyeSyFragment;
import com.pellator.tygj.inspect_project.fragment.EyeYdFragment;
import com.pellator.tygj.inspect_project.fragment.EyeYyFragment;
import com.pellator.tygj.myInterface.OnAdviseChangeListener;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.InspectManager;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.utilLogic.inspect.InspectInfoBean;
import com.pellator.tygj.utilLogic.inspect.InspectInfoUtil;
import com.pellator.tygj.view.TitleBar;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 眼部检查界面
 */
public class EyeInspectActivity extends AutoLayoutActivity implements OnAdviseChangeListener, TitleBar.RightClickListener{

    private TextView tv_advise1;
    private TextView tv_cycle1;
    private LinearLayout layout_advise1;
    // 跳转到界面的项目名 以此来设置gallery选中哪一项
    private String intentProjectName;
    private InspectGalleryAdapter adapter;
    private List<String> nameList;

    // 评分弹框
    private PopupWindow popupWindow;
    /**
     * Read from the launching intent and used only once: onAdviseChange clears it after showing
     * the score popup, so later changes on this screen show no further popup.
     */
    public String scoreCode;

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_inspect);

        Intent mIntent = this.getIntent();
        // Both extras are read before initView, because initGally uses intentProjectName to choose
        // the first gallery item.
        scoreCode = mIntent.getStringExtra("scoreCode");
        intentProjectName = mIntent.getStringExtra("projectName");
        initView();
    }

    private void initView() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        tv_advise1 = (TextView) findViewById(R.id.tv_advise1);
        tv_cycle1 = (TextView) findViewById(R.id.tv_cycle1);
        layout_advise1 = (LinearLayout) findViewById(R.id.layout_advise1);

        initGally();
        titleBar.setRightClickListener(this);
    }

    private void initGally() {
        Gallery gallery = (Gallery) findViewById(R.id.gallery);
        String[] namesArray = new String[]{"眼底检查","眼压", "视野", "裂隙灯检查"};
        nameList = Arrays.asList(namesArray);
        adapter = new InspectGalleryAdapter(this, nameList);
        gallery.setAdapter(adapter);
        // The listener is set before setSelection below, so the first selection reaches
        // switchFragment and setAdvise through it. The adapter is also given the position so it
        // can mark the current item.
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                adapter.setPosition(position);
                switchFragment(nameList.get(position));// 切换相应页面
                setAdvise(nameList.get(position));// 设置意见
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Maps the requested project to its index in namesArray. A null name, or any string other
        // than the four, falls back to index 0.
        if ("眼底检查".equals(intentProjectName)) {
            gallery.setSelection(0);
        } else if ("眼压".equals(intentProjectName)) {
            gallery.setSelection(1);
        } else if ("视野".equals(intentProjectName)) {
            gallery.setSelection(2);
        }else if ("裂隙灯检查".equals(intentProjectName)){
            gallery.setSelection(3);
        }else {
            gallery.setSelection(0);
        }
    }

    /**
     *
     * @param inspectName 检查项的名称
     */
    private void switchFragment(String inspectName) {
        BaseInspectFragment fragment = null;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Each call builds a new fragment instance, and replace removes whatever was in
        // fragmentLayout_eye. A name outside the four cases leaves fragment null, and the
        // transaction is never committed.
        switch (inspectName) {
            case "眼底检查":
                fragment = new EyeYdFragment(inspectName);
                break;
            case "视野":
                fragment = new EyeSyFragment(inspectName);
                break;
            case "裂隙灯检查":
                fragment = new EyeLxdFragment(inspectName);
                break;
            case "眼压":
                fragment = new EyeYyFragment(inspectName);
                break;
        }

        if (fragment != null) {
            // Registering this activity lets the fragment call onAdviseChange when its data
            // changes.
            fragment.setOnAdviseChangeListener(this);
            transaction.replace(R.id.fragmentLayout_eye, fragment);
            transaction.commit();
        }
    }

    private void setAdvise(String inspectName) {
        InspectInfoUtil inspectUtil = InspectManager.getInspectUtil();
        Map<String, InspectInfoBean> inspectMap = inspectUtil.getOneInspectMap(inspectName);
        // The panel is hidden in any of three cases: there is no map for this inspection, there is
        // no bean under its name, or the cycle or condition is empty.
        if (inspectMap==null || inspectMap.size() == 0) {
            layout_advise1.setVisibility(View.GONE);
            return;
        }
        InspectInfoBean inspectInfoBean = inspectMap.get(inspectName);
        if(inspectInfoBean==null){
            layout_advise1.setVisibility(View.GONE);
            return;
        }
        String cycle = inspectInfoBean.getCycle();
        String condition = inspectInfoBean.getCondition();
        if (TextUtils.isEmpty(cycle) || TextUtils.isEmpty(condition)){
            layout_advise1.setVisibility(View.GONE);
            return;
        }
        layout_advise1.setVisibility(View.VISIBLE);
        tv_cycle1.setText(cycle);
        // cycle must contain "/". Element 1 fills the period and element 0 the count, so a cycle
        // "a/b" gives the text 由于您<condition>，建议您每b检测a<inspectName>.
        String[] cycleArr = cycle.split("/");
        tv_advise1.setText("由于您"+condition+"，建议您每"+cycleArr[1]+"检测"+cycleArr[0]+inspectName);
    }

    @Override
    public void onClickRight() {
        // 点击历史按钮
        Intent intent = new Intent(this, EyeInspectRecordActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public void onAdviseChange(String name) {
        String title = "";
        // A title is set only when scoreCode is still non-empty and the name is one of the four
        // gallery items; otherwise no popup is created.
        if("眼底检查".equals(name)&&!TextUtils.isEmpty(scoreCode)){
            title = "完成眼底检查的检测";
        }else if("眼压".equals(name)&&!TextUtils.isEmpty(scoreCode)){
            title = "完成眼压的检测";
        }else if("视野".equals(name)&&!TextUtils.isEmpty(scoreCode)){
            title = "完成视野的检测";
        }else if("裂隙灯检查".equals(name)&&!TextUtils.isEmpty(scoreCode)){
            title = "完成裂隙灯的检测";
        }
        if(!TextUtils.isEmpty(title)){
            // The returned window is kept in a field so that onDestroy can dismiss it.
            popupWindow = new CustomScoreUtil().handlerScore(this, scoreCode, 1, title);
            scoreCode = null;
        }

        // The panel is refreshed after every change, whether or not a popup was shown.
        setAdvise(name);
        SyncBaseDataUtil.sendSynMsg(7);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup from outliving the activity's window.
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handed to whichever inspection fragment is currently in fragmentLayout_eye.
        Fragment mFragment = getSupportFragmentManager().findFragmentById(R.id.fragmentLayout_eye);
        mFragment.onActivityResult(requestCode, resultCode, data);
    }
}
