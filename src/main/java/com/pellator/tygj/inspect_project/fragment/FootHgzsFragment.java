/*
 * Lets the user enter an ankle-brachial index and shows today's stored value read-only with its
 * grading and tip. onCreateView reads projectName, binds the views, then calls setEcho, which
 * looks up today's newest value for the code in the local database. If a value is found, the
 * read-only panel is shown; otherwise the input form is shown. The number popup checks the range
 * and fills tv_value_hgzs. Saving writes to the value table, notifies the advise listener and
 * switches to the read-only panel. The re-enter link switches back to the form with the value
 * filled in. The field value_hgzs is shared between saving, setEcho and the tip thread.
 */
package com.pellator.tygj.inspect_project.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.InspectTipBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.fragment.BaseInspectFragment;
import com.pellator.tygj.myInterface.OnAdviseChangeListener;
import com.pellator.tygj.util.InspectTipUtil;
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.NumberFormatUtil;
import com.pellator.tygj.util.PopupWindowNumberInputUtil;
import com.pellator.tygj.util.RoleStateChangViewUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.ShowInspectDateUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.ABIIndicatorStandard;
import com.pellator.tygj.view.JustifyTextView;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

/**
 * Fragment for entering the ankle-brachial index. If a value was already stored today, it is shown
 * read-only with its grading and tip. Otherwise the input form is shown. The lint check is
 * suppressed because the host's constructor takes projectName.
 */
@SuppressLint("ValidFragment")
public class FootHgzsFragment extends BaseInspectFragment implements View.OnClickListener {
    private TextView tv_value_hgzs, tv_measureDate;
    private Button btn_save;
    private LinearLayout ll_myInput;
    private OnAdviseChangeListener onAdviseChangeListener;
    private Activity activity;
    /**
     * Set by setEcho or methodSaved, and read later by the tip thread in setMessageTip.
     */
    private String value_hgzs;//录入的数据
    private TextView tv_echo_change, tv_echoTime, tv_echo_value, tv_echo_type;
    private ScrollView scrollview_echo;
    private String projectName;
    /**
     * Written on a background thread and read in the runOnUiThread block that follows.
     */
    private InspectTipBean tipBeanHgzs = null;
    private View rootView;

    /**
     * Stores projectName in the arguments bundle, because onCreateView reads it from there.
     */
    public FootHgzsFragment(String projectName) {
        super();
        this.projectName = projectName;
        setArguments(new Bundle());
        getArguments().putString("projectName", projectName);
    }

    /**
     * Leaves projectName unset; onCreateView needs arguments holding "projectName" to have been
     * supplied.
     */
    public FootHgzsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        projectName = getArguments().getString("projectName");
        activity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_foot_hgzs, container, false);
        initView(rootView);
        // Decides which panel is visible before the role utility adjusts the save button and the
        // re-enter link.
        setEcho();
        //设置角色视图
        new RoleStateChangViewUtil().setRoleViewState(btn_save, tv_echo_change);
        return rootView;
    }

    private void initView(View view) {
        RelativeLayout rl_date_hgzs = (RelativeLayout) view.findViewById(R.id.rl_date_hgzs);
        RelativeLayout rl_heart_hgzs = (RelativeLayout) view.findViewById(R.id.rl_heart_hgzs);
        tv_measureDate = (TextView) view.findViewById(R.id.tv_measureDate);
        tv_value_hgzs = (TextView) view.findViewById(R.id.tv_value_hgzs);
        btn_save = (Button) view.findViewById(R.id.btn_save);
        tv_measureDate.setText(DateUtil.format(new Date()));
        ll_myInput = (LinearLayout) view.findViewById(R.id.ll_myInput_hgzs);
        scrollview_echo = (ScrollView) view.findViewById(R.id.scrollview_echo);
        tv_echo_change = (TextView) view.findViewById(R.id.tv_echo_change_hgzs);
        tv_echoTime = (TextView) view.findViewById(R.id.tv_echoTime_hgzs);
        tv_echo_value = (TextView) view.findViewById(R.id.tv_echo_value_hgzs);
        tv_echo_type = (TextView) view.findViewById(R.id.tv_echo_type_hgzs);
        rl_date_hgzs.setOnClickListener(this);
        rl_heart_hgzs.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        tv_echo_change.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                methodSaved();
                break;
            case R.id.rl_date_hgzs:
                //调出日历
                new ShowInspectDateUtil().showTimeWheel(activity, tv_measureDate);
                break;
            case R.id.rl_heart_hgzs:
                //调出数值输入框
                showNumberPopup();
                break;
            // The read-only panel's re-enter link brings back the form and copies the shown value
            // into the input, so the user edits it instead of typing it again.
            case R.id.tv_echo_change_hgzs:
                //重新录入的点击事件
                echoViewGone();
                //并且重新录入的值
                String value = tv_echo_value.getText().toString().trim();
                tv_value_hgzs.setText(value);
                break;
        }
    }

    /**
     * 录入值得点击事件
     */
    private void methodSaved() {
        // The date is checked before the value, so with both missing only the date toast appears.
        String measureDate = tv_measureDate.getText().toString().trim();
        if (TextUtils.isEmpty(measureDate)) {
            ToastUtil.showToastShort("请录入测量时间");
            return;
        }
        value_hgzs = tv_value_hgzs.getText().toString().trim();
        if (TextUtils.isEmpty(value_hgzs)) {
            ToastUtil.showToastShort("请录入踝肱指数");
            return;
        }
        SaveValueOldUtil valueOldUtil = new SaveValueOldUtil();
        int n = valueOldUtil.saveToValueOldTable("AI-00001451", value_hgzs, DateUtil.parse(measureDate));
        // A row count of 0 or less counts as failure, which leaves the form visible and does not
        // notify the listener.
        if (n > 0) {
            ToastUtil.showToastShort("保存成功");
            if (onAdviseChangeListener != null) {
                onAdviseChangeListener.onAdviseChange(projectName);
            }
            // Shows the date the user entered, whereas setEcho always shows today's date.
            setEchoView(value_hgzs, measureDate);
        } else {
            ToastUtil.showToastShort("保存失败");
        }
    }

    /**
     * 弹出数字键盘
     */
    public void showNumberPopup() {
        PopupWindowNumberInputUtil popupWindowUtil = new PopupWindowNumberInputUtil(activity, 2);
        popupWindowUtil.setPopupListener(new PopupWindowNumberInputUtil.PopupListener() {
            @Override
            public boolean getNumber(String hgzsStr) {
                boolean b = false;
                // Empty input and a lone decimal point are rejected before parsing, since
                // parseDouble would throw on them.
                if (!TextUtils.isEmpty(hgzsStr) && !".".equals(hgzsStr)) {
                    double v = Double.parseDouble(hgzsStr);
                    // The range check and the displayed text both use the value returned by
                    // formatDecimal, not the raw input.
                    v = NumberFormatUtil.formatDecimal(v, 1, 4);
                    // Both bounds are inclusive: 0.1 and 1.5 are accepted, while 0.09 and 1.6 each
                    // get a toast and leave the field unchanged.
                    if (v < 0.1) {
                        ToastUtil.showToastShort("请输入一个大于0.1的数");
                    } else if (v > 1.5) {
                        ToastUtil.showToastShort("请输入一个小于1.5的数");
                    } else {
                        tv_value_hgzs.setText(String.valueOf(v));
                        b = true;
                    }
                } else {
                    Toast.makeText(activity, "请输入一个数值", Toast.LENGTH_SHORT).show();
                }
                // Returns true only when the value was accepted and written to tv_value_hgzs.
                return b;
            }
        });
        popupWindowUtil.showPopupWindowAtLocation(R.layout.activity_heart_inspect, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void setOnAdviseChangeListener(OnAdviseChangeListener onAdviseChangeListener) {
        this.onAdviseChangeListener = onAdviseChangeListener;
    }

    /**
     * 设置回显示图界面
     */
    private void setEcho() {
        Date myDate = new Date();
        String date = DateUtil.format(myDate);//当前时间
        // The day's range is built from the formatted date plus fixed start and end times, so it
        // depends on DateUtil.format giving a date with no time part.
        String stardDate = date + " 00:00:00.000";//当天的开始时间
        String endDate = date + " 23:59:59.000";//当天的结束时间
        // Holds a single code; the result map is keyed by code, so the value is read back with
        // allTodayCodes[0].
        String[] allTodayCodes = {"AI-00001451"};//保存当天输入的所有指标代码
        //先从当天测量查找是否有数据
        HashMap<String, String> todayValueMap = null;
        CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        try {
            // A missing DAO or a SQLException leaves the map null, and the user then sees the
            // empty input form.
            if (dao != null) {
                todayValueMap = dao.getNewestValueBetweenDate(stardDate, endDate, allTodayCodes);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (todayValueMap != null && todayValueMap.size() > 0) {
            value_hgzs = todayValueMap.get(allTodayCodes[0]);
            setEchoView(value_hgzs, date);
        } else {
            //回显view全都隐藏
            echoViewGone();
        }
    }

    /**
     * 回显view全都隐藏
     */
    private void echoViewGone() {
        scrollview_echo.setVisibility(View.GONE);
        ll_myInput.setVisibility(View.VISIBLE);
        btn_save.setVisibility(View.VISIBLE);
    }

    /**
     * 设置回显的View
     */
    private void setEchoView(String value, String measureDate) {
        // An empty stored value counts as no value and shows the form.
        if (TextUtils.isEmpty(value)) {
            echoViewGone();
        } else {
            scrollview_echo.setVisibility(View.VISIBLE);
            ll_myInput.setVisibility(View.GONE);
            btn_save.setVisibility(View.GONE);
            // The grading label from the standard is mapped by MyColorUtil to a color resource id,
            // which colors both the value and its label.
            ABIIndicatorStandard abiIndicatorStandard = StandardManagerUtil.getStandard(ABIIndicatorStandard.class);
            String value_relust = abiIndicatorStandard.getRelust(value);
            int color = MyColorUtil.getColor(value_relust);
            tv_echoTime.setText(measureDate);
            tv_echo_value.setText(value);
            tv_echo_type.setText(value_relust);
            tv_echo_type.setTextColor(activity.getResources().getColor(color));
            tv_echo_value.setTextColor(activity.getResources().getColor(color));
            // Started last, so the tip is loaded for the value_hgzs set just before setEchoView
            // was called.
            setMessageTip();
        }

    }

    /**
     * 设置方案提示
     */
    private void setMessageTip() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The tip is looked up off the UI thread; the view changes are posted back with
                // runOnUiThread, because views may only be changed on the UI thread.
                tipBeanHgzs = new InspectTipUtil().getTipBean(projectName, value_hgzs);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View ll_tip_Hgzs = rootView.findViewById(R.id.ll_tip_Hgzs);
                        JustifyTextView jtv_tip_Hgzs = (JustifyTextView) rootView.findViewById(R.id.jtv_tip_Hgzs);
                        TextView tv_tipTitle_Hgzs = (TextView) rootView.findViewById(R.id.tv_tipTitle_Hgzs);
                        // A null tip hides the tip block, so a tip from an earlier value does not
                        // stay on screen.
                        if (tipBeanHgzs == null) {
                            ll_tip_Hgzs.setVisibility(View.GONE);
                        } else {
                            ll_tip_Hgzs.setVisibility(View.VISIBLE);
                            jtv_tip_Hgzs.setText(tipBeanHgzs.getTip());
                            tv_tipTitle_Hgzs.setText(tipBeanHgzs.getTipTitle());
                        }
                    }
                });
            }
        }).start();
    }
}
