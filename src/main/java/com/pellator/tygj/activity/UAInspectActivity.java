/*
 * Lets the user record a serum uric acid result for a chosen date, in umol/L or mg/dL, and always
 * stores it in umol/L. On creation the activity checks the local value table for a reading taken
 * today: if one exists it shows a read-only echo panel with that value and its grade, and
 * otherwise it shows the input form. Saving writes the value, switches to the echo panel, may
 * award a task score, refreshes the advice, may pop up a reminder for raised results and requests
 * a data sync. The value_UA field is shared across these steps and holds the most recent value in
 * umol/L.
 */
package com.pellator.tygj.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.InspectRemindBean;
import com.pellator.tygj.bean.InspectTipBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.InspectManager;
import com.pellator.tygj.util.InspectRemindDataUtil;
import com.pellator.tygj.util.InspectRemindDialogUtil;
import com.pellator.tygj.util.InspectTipUtil;
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.NumberFormatUtil;
import com.pellator.tygj.util.PopupWindowNumberInputUtil;
import com.pellator.tygj.util.PopupWindowSelectUnit;
import com.pellator.tygj.util.RoleStateChangViewUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.ShowInspectDateUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.inspect.InspectInfoBean;
import com.pellator.tygj.utilLogic.standard.UAIndicatorStandard;
import com.pellator.tygj.view.JustifyTextView;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UAInspectActivity extends AutoLayoutActivity implements View.OnClickListener, TitleBar.RightClickListener {
    private TextView tv_Date_UA, tv_Unit, tv_Value_UA;
    private Button btn_save_UA;
    /**
     * Archive item code for uric acid; it is used for saving and is passed to the history screen,
     * and setEcho queries the same literal code.
     */
    private String itemCode = "AI-00000381";
    /**
     * Task code from the launching intent; when it is non-empty, the first successful save awards
     * a score and then clears it.
     */
    public String scoreCode;
    /**
     * Most recent value in umol/L, set by setEcho or methodSave; setMessageTip reads it from the
     * background thread, so it must be assigned before setEchoView runs.
     */
    private String value_UA;
    /**
     * Unit currently shown in the form; showUnitWindow compares against it so it converts the
     * value only on a real change.
     */
    private String myUnit;
    private String[] gnsArray;
    private TextView tv_advise1, tv_cycle1;
    private LinearLayout layout_advise1;
    //摩尔质量 换算
    private double rate = 59.48;
    private LinearLayout ll_myInput_ua;
    private ScrollView myScrollView;
    private TextView tv_myInput_UA_echo_change, tv_myInput_ua_echoTime, tv_myInput_ua_echo_value, tv_myInput_UA_echo_unit;
    private TextView tv_myInput_ua_echo_type;
    private PopupWindow popupWindow;
    private Dialog remindDialog;
    /**
     * Grading standard, fetched lazily by setEchoView or setRemindData on first use and then
     * reused.
     */
    private UAIndicatorStandard standard_UA;

    /**
     * Written by the tip thread in setMessageTip and read back on the UI thread.
     */
    private InspectTipBean tipBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before setAdvise and setEcho touch them, and setEcho
        // decides which of the save button and change link are visible before the role state is
        // applied to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ua_inspect);
        scoreCode = getIntent().getStringExtra("scoreCode");
        initView();
        setAdvise();
        setEcho();
        new RoleStateChangViewUtil().setRoleViewState(btn_save_UA, tv_myInput_UA_echo_change);

    }


    private void setEcho() {
        // Builds a window from 00:00:00.000 to 23:59:59.000 of today, so only a reading dated
        // today switches the screen into echo mode.
        String today = DateUtil.format(new Date());
        String start = today + " 00:00:00.000";
        String end = today + " 23:59:59.000";
        String[] allTodayCodes = {"AI-00000381"};
        HashMap<String, String> todayValueMap = null;
        // If the DAO cannot be obtained or the query throws, the map stays null and the screen
        // falls back to the input form.
        CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        if (dao != null) {
            try {
                todayValueMap = dao.getNewestValueBetweenDate(start, end, allTodayCodes);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (todayValueMap != null && todayValueMap.size() > 0) {
            // The map is keyed by item code, so the single requested code picks today's newest
            // uric acid value.
            value_UA = todayValueMap.get(allTodayCodes[0]);
            setEchoView(value_UA, today);
        } else {
            echoViewGone();
        }
    }

    /**
     * Input mode: hides the echo panel and shows the form and save button.
     */
    private void echoViewGone() {
        myScrollView.setVisibility(View.GONE);
        ll_myInput_ua.setVisibility(View.VISIBLE);
        btn_save_UA.setVisibility(View.VISIBLE);
    }

    /**
     * Echo mode: shows the saved value with its date and grade and hides the form; value is
     * expected in umol/L because the grade comes from the standard.
     */
    private void setEchoView(String value, String measureDate) {
        myScrollView.setVisibility(View.VISIBLE);
        ll_myInput_ua.setVisibility(View.GONE);
        btn_save_UA.setVisibility(View.GONE);
        tv_myInput_ua_echo_value.setText(value);
        // measureDate can be a full timestamp or a bare date; only the part before the first space
        // is shown, e.g. a value with a time after the date displays just the date.
        if (measureDate.contains(" ")) {
            tv_myInput_ua_echoTime.setText(measureDate.split(" ")[0]);
        } else {
            tv_myInput_ua_echoTime.setText(measureDate);
        }
        if (standard_UA == null) {
            standard_UA = StandardManagerUtil.getStandard(UAIndicatorStandard.class);
        }
        // The grade text also selects one colour, applied to the grade, the value and the unit
        // together.
        String result = standard_UA.getRelust(value);
        tv_myInput_ua_echo_type.setText(result);
        tv_myInput_ua_echo_type.setTextColor(getResources().getColor(MyColorUtil.getColor(result)));
        tv_myInput_ua_echo_value.setTextColor(getResources().getColor(MyColorUtil.getColor(result)));
        tv_myInput_UA_echo_unit.setTextColor(getResources().getColor(MyColorUtil.getColor(result)));

        // Loads the advice tip for value_UA, not for the value parameter, on a worker thread.
        setMessageTip();

    }

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    /**
     * Shows the check-up advice only when the inspect map has a uric acid entry with both a cycle
     * and a condition; any missing piece hides the panel.
     */
    private void setAdvise() {
        //设置体检建议
        Map<String, InspectInfoBean> inspectMap = InspectManager.getInspectUtil().getOneInspectMap("尿酸");
        if (inspectMap == null || inspectMap.size() == 0) {
            layout_advise1.setVisibility(View.GONE);
        } else {
            InspectInfoBean bean = inspectMap.get("尿酸");
            if (bean == null) {
                layout_advise1.setVisibility(View.GONE);
            } else {
                String cycle = bean.getCycle();
                String condition = bean.getCondition();
                if (TextUtils.isEmpty(cycle) || TextUtils.isEmpty(condition)) {
                    layout_advise1.setVisibility(View.GONE);
                } else {
                    layout_advise1.setVisibility(View.VISIBLE);
                    tv_cycle1.setText(cycle);
                    // The cycle is split on "/" and the advice uses part 1 as the period and part
                    // 0 as the count; a cycle without "/" would make split[1] throw.
                    String[] split = cycle.split("/");
                    if (condition.contains("痛风")) {
                        tv_advise1.setText("由于您" + condition + "，建议您每" + split[1] + "检测" + split[0] + "尿酸");//痛风
                    } else {
                        tv_advise1.setText("由于您" + condition + "，建议您每" + split[1] + "检测" + split[0] + "尿酸");//非痛风
                    }
                }
            }
        }


    }

    /**
     * Binds views and listeners; the form starts with today's date and umol/L as the unit.
     */
    private void initView() {
        //echo
        ll_myInput_ua = (LinearLayout) findViewById(R.id.ll_myInput_UA);
        myScrollView = (ScrollView) findViewById(R.id.myScrollView);
        tv_myInput_UA_echo_change = (TextView) findViewById(R.id.tv_myInput_UA_echo_change);
        tv_myInput_UA_echo_change.setOnClickListener(this);
        tv_myInput_ua_echoTime = (TextView) findViewById(R.id.tv_myInput_UA_echoTime);
        tv_myInput_ua_echo_value = (TextView) findViewById(R.id.tv_myInput_UA_echo_value);
        tv_myInput_ua_echo_type = (TextView) findViewById(R.id.tv_myInput_UA_echo_type);
        tv_myInput_UA_echo_unit = (TextView) findViewById(R.id.tv_myInput_UA_echo_unit);


        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        tv_advise1 = (TextView) findViewById(R.id.tv_advise1);
        tv_cycle1 = (TextView) findViewById(R.id.tv_cycle1);
        layout_advise1 = (LinearLayout) findViewById(R.id.layout_advise1);
        tv_Date_UA = (TextView) findViewById(R.id.tv_Date_UA);
        RelativeLayout layout_Date_UA = (RelativeLayout) findViewById(R.id.layout_Date_UA);
        tv_Date_UA.setText(DateUtil.format(new Date()));
        tv_Unit = (TextView) findViewById(R.id.tv_Unit);
        myUnit = "umol/L";
        RelativeLayout layout_inspectUnit = (RelativeLayout) findViewById(R.id.layout_inspectUnit);
        tv_Value_UA = (TextView) findViewById(R.id.tv_Value_UA);
        btn_save_UA = (Button) findViewById(R.id.btn_save_UA);
        titleBar.setRightClickListener(this);
        btn_save_UA.setOnClickListener(this);
        layout_Date_UA.setOnClickListener(this);
        layout_inspectUnit.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_inspectUnit:
                showUnitWindow();
                break;
            case R.id.btn_save_UA://保存按钮
                methodSave();
                break;
            case R.id.layout_Date_UA://日期选择
                new ShowInspectDateUtil().showTimeWheel(this, tv_Date_UA);
                break;
            // Re-edit from the echo panel: back to the form in umol/L, prefilled with the stored
            // value, which is already in umol/L.
            case R.id.tv_myInput_UA_echo_change:
                echoViewGone();
                tv_Unit.setText("umol/L");
                myUnit = "umol/L";
                tv_Value_UA.setText(value_UA);
                break;
            default:
                break;
        }
    }

    /**
     * Checks are made in order unit, value, date; a value of exactly "0" or "0.0" counts as
     * missing.
     */
    private void methodSave() {
        //保存
        value_UA = tv_Value_UA.getText().toString().trim();
        String measureDate = tv_Date_UA.getText().toString().trim();
        String unit = tv_Unit.getText().toString().trim();
        if (TextUtils.isEmpty(unit)) {
            ToastUtil.showToastShort("请选择单位");
        } else if (TextUtils.isEmpty(value_UA) || value_UA.equals("0") || value_UA.equals("0.0")) {
            ToastUtil.showToastShort("请输入尿酸值");
        } else if (TextUtils.isEmpty(measureDate)) {
            ToastUtil.showToastShort("请选择测量日期");
        } else {
            // mg/dL input is converted to umol/L before saving: 5 mg/dL times 59.48 gives 297.4,
            // which is formatted to zero decimals and cast to int.
            if (unit.equals("mg/dL")) {
                int val = (int) NumberFormatUtil.formatDecimal((Double.parseDouble(value_UA) * rate), 0, 4);
                value_UA = String.valueOf(val);
            }
            // A positive return counts as a saved row; the follow-up steps run only after that and
            // use the converted umol/L value.
            int n = new SaveValueOldUtil().saveToValueOldTable(itemCode, value_UA, DateUtil.parse(measureDate));
            if (n > 0) {//保存成功
                setEchoView(value_UA, measureDate);
                ToastUtil.showToastShort("保存成功");
                //任务中的跳转
                saveTaskScore();
                //体检建议重新查询展示
                setAdvise();
                //弹窗
                setRemindData(value_UA, DateUtil.parse(measureDate));
                SyncBaseDataUtil.sendSynMsg(7);

            } else {
                ToastUtil.showToastShort("保存失败");
            }
        }
    }

    /**
     * One-shot award: scoreCode is nulled after the score popup is shown so that later saves in
     * the same screen do not award again.
     */
    private void saveTaskScore() {
        if (!TextUtils.isEmpty(scoreCode)) {
            popupWindow = new CustomScoreUtil().handlerScore(this, scoreCode, 1, "完成尿酸的检测");
            scoreCode = null;
        }
    }

    /**
     * Closes the score popup and the reminder dialog if they were created, so neither outlives the
     * activity window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (remindDialog != null) {
            remindDialog.dismiss();
        }
    }

    /**
     * Offers umol/L and mg/dL; choosing the unit already in use does nothing.
     */
    private void showUnitWindow() {
        PopupWindowSelectUnit selectUnit = new PopupWindowSelectUnit(this, "umol/L", "mg/dL");
        selectUnit.setSelectUnitListener(new PopupWindowSelectUnit.SelectUnitListener() {
            @Override
            public boolean getUnit(String unit) {
                if (TextUtils.isEmpty(myUnit) || !myUnit.equals(unit)) {
                    tv_Unit.setText(unit);
                    myUnit = unit;
                    // Converts whatever is typed in the form, e.g. 300 umol/L divided by 59.48 is
                    // 5.0437..., shown to two decimals as 5.04; going back multiplies by 59.48 and
                    // shows a whole number.
                    String value = tv_Value_UA.getText().toString().trim();
                    if (!TextUtils.isEmpty(value)) {
                        double v = Double.parseDouble(value);
                        if (unit.equals("mg/dL")) {
                            double v_mg = NumberFormatUtil.formatDecimal((v / rate), 2, 4);
                            tv_Value_UA.setText(v_mg + "");
                        } else if (unit.equals("umol/L")) {
                            double v_um = NumberFormatUtil.formatDecimal((v * rate), 0, 4);
                            tv_Value_UA.setText((int) v_um + "");
                        }
                    }
                }
                // The listener returns false on every path, whether or not the unit changed.
                return false;
            }
        });
        selectUnit.showPopupWindowAtLocation(R.layout.activity_ua_inspect, Gravity.BOTTOM, 0, 0);

    }

    //弹出数值输入框，按当前单位校验输入范围
    public void showPopupWindow(View view) {
        String unit = tv_Unit.getText().toString().trim();
        if (TextUtils.isEmpty(unit)) {
            ToastUtil.showToastShort("请先选择单位");
        } else {
            int numType = 1;
            if (unit.equals("mg/dL")) {
                numType = 2;
            }
            PopupWindowNumberInputUtil popupWindowUtil = new PopupWindowNumberInputUtil(this, numType);
            popupWindowUtil.setPopupListener(new PopupWindowNumberInputUtil.PopupListener() {
                @Override
                public boolean getNumber(String number) {
                    boolean b = false;
                    // The unit is read again when the number is confirmed, so range checks follow
                    // the unit shown at that moment.
                    String unit = tv_Unit.getText().toString().trim();
                    // An empty entry or a bare "." is rejected before parsing, since
                    // Double.parseDouble would throw on either.
                    if (TextUtils.isEmpty(number) || ".".equals(number)) {
                        ToastUtil.showToastShort("请输入一个数值");
                    } else {
                        double num = Double.parseDouble(number);
                        // Accepted ranges are 50 to 1500 umol/L and 0.8 to 26 mg/dL, limits
                        // included; anything outside shows a toast and returns false.
                        if (unit.equals("umol/L") && num < 50) {
                            ToastUtil.showToastShort("请输入一个大于50的数");
                        } else if (unit.equals("umol/L") && num > 1500) {
                            ToastUtil.showToastShort("请输入一个小于1500的数");
                        } else if (unit.equals("mg/dL") && num < 0.8) {
                            ToastUtil.showToastShort("请输入一个大于0.8的数");
                        } else if (unit.equals("mg/dL") && num > 26) {
                            ToastUtil.showToastShort("请输入一个小于26的数");
                        } else {
                            String value;
                            // umol/L input is truncated to an integer, e.g. 420.7 becomes 420;
                            // mg/dL is kept to two decimals.
                            if (unit.equals("umol/L")) {
                                value = String.valueOf((int) num);
                            } else {
                                value = String.valueOf(NumberFormatUtil.formatDecimal(num, 2, 4));
                            }
                            tv_Value_UA.setText(value);
                            // Returns true only when a value was accepted and written to the form.
                            b = true;
                        }
                    }
                    return b;
                }
            });
            popupWindowUtil.showPopupWindowAtLocation(R.layout.activity_ua_inspect, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClickRight() {
        Intent intent = new Intent(this, InspectOneRecordActivity.class);
        intent.putExtra("itemCode", itemCode);//检查项编号
        intent.putExtra("itemName", "尿酸");//检查项名称
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    //设置弹窗data
    private void setRemindData(String value, Date measureDate) {
        if (standard_UA == null) {
            standard_UA = StandardManagerUtil.getStandard(UAIndicatorStandard.class);
        }
        String result = standard_UA.getRelust(value);
        if ("正常偏高".equals(result) ||
                "轻度升高".equals(result) ||
                "中度升高".equals(result) ||
                "重度升高".equals(result)) {
            InspectRemindDataUtil dataUtil = new InspectRemindDataUtil();
            InspectRemindBean remindBean = dataUtil.getRemindData("尿酸", value, measureDate, standard_UA.getNormalStand());
            if (remindBean != null) {
                // The dialog is kept in a field so that onDestroy can dismiss it.
                remindDialog = new InspectRemindDialogUtil(this).showRemindDialog(remindBean);
            }
        }
    }


    /**
     * The tip lookup runs off the main thread, and the views are touched only inside
     * runOnUiThread; a null tip hides the tip panel.
     */
    private void setMessageTip() {
        //设置tip
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        tipBean = new InspectTipUtil().getTipBean("尿酸", value_UA);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                View ll_tip_UA = findViewById(R.id.ll_tip_UA);
                                TextView tv_tipTitle_UA = (TextView) findViewById(R.id.tv_tipTitle_UA);
                                JustifyTextView jtv_tip_UA = (JustifyTextView) findViewById(R.id.jtv_tip_UA);
                                if (tipBean == null) {
                                    ll_tip_UA.setVisibility(View.GONE);
                                } else {
                                    ll_tip_UA.setVisibility(View.VISIBLE);
                                    tv_tipTitle_UA.setText(tipBean.getTipTitle());
                                    jtv_tip_UA.setText(tipBean.getTip());

                                }
                            }
                        });

                    }
                }
        ).start();


    }

}
