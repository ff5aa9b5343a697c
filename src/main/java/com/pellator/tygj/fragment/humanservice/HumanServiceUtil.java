/*
 * Switches the third main page between the consult list fragment and the manual management
 * fragment, both hosted in fl_human_service. The constructor wires both tab views to onClick and
 * shows the consult list at once. Every tap goes through onResume, which updates the tab highlight
 * and swaps the fragment only when its class differs from the one in the public fragment field.
 */
package com.pellator.tygj.fragment.humanservice;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.NewTaskTreeActivity;

/**
 * 主界面第三页“管家咨询”：在“管家咨询”（专家咨询列表）和“人工管理”两个碎片之间切换
 */
public class HumanServiceUtil implements View.OnClickListener {

    private NewTaskTreeActivity context;
    private View rl_advisory, rl_manual;

    /**
     * 当前显示的碎片
     */
    public Fragment fragment;

    public HumanServiceUtil(NewTaskTreeActivity context) {
        this.context = context;
        LinearLayout vip_rootView = (LinearLayout) context.findViewById(R.id.ll_vip_rootView);
        rl_advisory = vip_rootView.findViewById(R.id.rl_advisory);
        rl_manual = vip_rootView.findViewById(R.id.rl_manual);
        rl_advisory.setOnClickListener(this);
        rl_manual.setOnClickListener(this);
        onResume("管家咨询");
    }

    /**
     * Shows the page named: "人工管理" the manual management page, anything else the consult list.
     * The page already shown is left as it is.
     */
    public void onResume(String name) {
        boolean manual = "人工管理".equals(name);
        rl_advisory.setSelected(!manual);
        rl_manual.setSelected(manual);
        // Selection is set before this check, so the tabs are highlighted even when the fragment
        // is kept. While fragment is still null neither instanceof holds, so the first call always
        // creates one.
        if (manual ? fragment instanceof MVPManualMangementFragment : fragment instanceof MVPConsultListFragment) {
            return;
        }
        fragment = manual ? new MVPManualMangementFragment() : new MVPConsultListFragment();
        context.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_human_service, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_advisory:
                onResume("管家咨询");
                break;
            case R.id.rl_manual:
                onResume("人工管理");
                break;
        }
    }
}
