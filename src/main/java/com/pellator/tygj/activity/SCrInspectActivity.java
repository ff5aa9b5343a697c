/*
 * Lets the user record a high-sensitivity C-reactive protein (超敏C反应蛋白) test value and shows
 * today's result. onCreate binds the views, fills the test-cycle advice, and then setEcho picks a
 * mode. If a value was stored for this item code today, the read-only echo panel shows it with its
 * grade, color and tip; otherwise the input form and save button appear. Saving validates the
 * value, writes it through two save paths, then refreshes advice, awards a task score once, may
 * pop a risk reminder and returns to the echo panel. The value_C field carries the current value
 * between these steps.
 */
package com.pellator.tygj.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.InspectRemindBean;
import com.pellator.tygj.bean.InspectTipBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.InspectManager;
import com.pellator.tygj.util.InspectRemindDataUtil;
import com.pellator.tygj.util.InspectRemindDialogUtil;
import com.pellator.tygj.util.InspectTipUtil;
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.NumberFormatUtil;
import com.pellator.tygj.util.PopupWindowNumberInputUtil;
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
import com.pellator.tygj.utilLogic.standard.HSCRPIndicatorStandard;
import com.pellator.tygj.view.JustifyTextView;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SCrInspectActivity extends AutoLayoutActivity implements OnClickListener, TitleBar.RightClickListener {

    private LinearLayout ll_myInput_scr;
    private ScrollView myScrollView;
    private TextView tv_echoChange;
    private TextView tv_myInput_scr_echoTime, tv_myInput_scr_echo_value, tv_myInput_scr_echo_type;
    private TextView tv_advise1;
    private TextView tv_cycle1;
    private LinearLayout layout_advise1;
    /**
     * The archive item code for this test, used for today's lookup, both saves and the record
     * screen.
     */
    private String itemCode = "AI-00001450";

    private InspectTipBean tipBeanC;
    private TextView tv_date_Scr;
    private TextView tv_Value_Scr;
    private HashMap<String, String> messageValueMap;

    private Button btn_save;
    /**
     * Holds the latest value. setEcho or mySaveData fills it, and the change link and the tip
     * thread read it.
     */
    private String value_C;
    private HSCRPIndicatorStandard standard_SCR;
    private Dialog remindDialog;
    /**
     * An optional task code from the intent, cleared after the first score award.
     */
    public String scoreCode;
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scr);
        scoreCode = getIntent().getStringExtra("scoreCode");
        // Must run first, because setAdvise and setEcho write to the views it binds.
        initView();
        setAdvise();
        setEcho();
        new RoleStateChangViewUtil().setRoleViewState(btn_save, tv_echoChange);
    }

    private void setEcho() {
        String today = DateUtil.format(new Date());
        // The bounds cover the whole current day: the formatted date plus 00:00:00.000 and
        // 23:59:59.000.
        String startTime = today + " 00:00:00.000";
        String endTime = today + " 23:59:59.000";
        String[] allTodayCodes = {itemCode};
        HashMap<String, String> todayValueMap = null;
        try {
            CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
            // A null DAO or a SQLException leaves the map null, which falls through to the input
            // form.
            if (dao != null) {
                todayValueMap = dao.getNewestValueBetweenDate(startTime, endTime, allTodayCodes);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (todayValueMap != null && todayValueMap.size() > 0) {
            // The value stored today for the item code is shown with today's date as its measure
            // date.
            value_C = todayValueMap.get(allTodayCodes[0]);
            setEchoView(value_C, today);
        } else {
            echoViewGone();
        }
    }

    private void echoViewGone() {
        myScrollView.setVisibility(View.GONE);
        ll_myInput_scr.setVisibility(View.VISIBLE);
        btn_save.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to the read-only panel: the echo panel becomes visible, while the input form and
     * save button are hidden.
     */
    private void setEchoView(String value, String measureDate) {
        myScrollView.setVisibility(View.VISIBLE);
        ll_myInput_scr.setVisibility(View.GONE);
        btn_save.setVisibility(View.GONE);
        tv_myInput_scr_echo_value.setText(value);
        // Keeps only the text before the first space, so a date that carries a time shows just the
        // date.
        if (measureDate.contains(" ")) {
            tv_myInput_scr_echoTime.setText(measureDate.split(" ")[0]);
        } else {
            tv_myInput_scr_echoTime.setText(measureDate);
        }
        // The grade text from the HSCRP standard also picks, through MyColorUtil, the color of
        // both the grade and the value.
        String relust = StandardManagerUtil.getStandard(HSCRPIndicatorStandard.class).getRelust(value);
        tv_myInput_scr_echo_type.setText(relust);
        tv_myInput_scr_echo_type.setTextColor(getResources().getColor(MyColorUtil.getColor(relust)));
        tv_myInput_scr_echo_value.setTextColor(getResources().getColor(MyColorUtil.getColor(relust)));
        // The tip is fetched for value_C, not for the value parameter; both callers pass value_C.
        setMessageTip();
    }

    @Override
    protected void setStatusBarColor() {
        // 文字白色黑色的切换方法
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        // Dark status bar text on a white bar.
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    private void setAdvise() {
        Map<String, InspectInfoBean> oneInspectMap = InspectManager.getInspectUtil().getOneInspectMap("超敏C反应蛋白");
        // Advice shows only when the inspection map has an entry for this test with a non-empty
        // cycle and condition. Every other case hides the advice block.
        if (oneInspectMap != null && oneInspectMap.size() != 0) {
            InspectInfoBean bean = oneInspectMap.get("超敏C反应蛋白");
            if (bean == null) {
                layout_advise1.setVisibility(View.GONE);
            } else {
                String cycle = bean.getCycle();
                String condition = bean.getCondition();
                if (!TextUtils.isEmpty(cycle) && !TextUtils.isEmpty(condition)) {
                    layout_advise1.setVisibility(View.VISIBLE);
                    tv_cycle1.setText(cycle);
                    // The cycle must contain '/': the text uses split[1] as the period and
                    // split[0] as the count, and without '/' reading split[1] throws.
                    String[] split = cycle.split("/");
                    if (condition.contains("糖尿病前期")) {
                        tv_advise1.setText("由于您" + condition + "，建议您每" + split[1] + "检测" + split[0] + "超敏C反应蛋白");
                    } else {
                        tv_advise1.setText("由于您" + condition + "，建议您每" + split[1] + "检测" + split[0] + "超敏C反应蛋白");
                    }
                } else {
                    layout_advise1.setVisibility(View.GONE);
                }
            }
        } else {
            layout_advise1.setVisibility(View.GONE);
        }
    }

    private void initView() {
        ll_myInput_scr = (LinearLayout) findViewById(R.id.ll_myInput_scr);
        myScrollView = (ScrollView) findViewById(R.id.myScrollView);
        tv_echoChange = (TextView) findViewById(R.id.tv_myInput_scr_echo_change);
        tv_echoChange.setOnClickListener(this);
        tv_myInput_scr_echoTime = (TextView) findViewById(R.id.tv_myInput_scr_echoTime);
        tv_myInput_scr_echo_value = (TextView) findViewById(R.id.tv_myInput_scr_echo_value);
        tv_myInput_scr_echo_type = (TextView) findViewById(R.id.tv_myInput_scr_echo_type);

        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        tv_advise1 = (TextView) findViewById(R.id.tv_advise1);
        tv_cycle1 = (TextView) findViewById(R.id.tv_cycle1);
        layout_advise1 = (LinearLayout) findViewById(R.id.layout_advise1);

        tv_date_Scr = (TextView) findViewById(R.id.tv_date_Scr);
        RelativeLayout layout_inspectDate_Scr = (RelativeLayout) findViewById(R.id.layout_inspectDate_Scr);
        // The date field defaults to today until the wheel picker changes it.
        tv_date_Scr.setText(DateUtil.format(new Date()));
        tv_Value_Scr = (TextView) findViewById(R.id.tv_Value_Scr);
        RelativeLayout layout_Value_Scr = (RelativeLayout) findViewById(R.id.layout_Value_Scr);

        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        layout_inspectDate_Scr.setOnClickListener(this);
        layout_Value_Scr.setOnClickListener(this);
        titleBar.setRightClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                mySaveData();
                break;
            case R.id.layout_inspectDate_Scr:
                new ShowInspectDateUtil().showTimeWheel(this, tv_date_Scr);
                break;
            case R.id.layout_Value_Scr:
                showNumberKeyBoard();
                break;
            case R.id.tv_myInput_scr_echo_change:
                // The change link reopens the input form prefilled with the current value, so it
                // can be edited and saved again.
                echoViewGone();
                tv_Value_Scr.setText(value_C);
                break;
        }
    }

    /**
     * 显示弹出的数字键盘
     */
    private void showNumberKeyBoard() {
        PopupWindowNumberInputUtil popupWindowUtil = new PopupWindowNumberInputUtil(this, 2);
        popupWindowUtil.setPopupListener(new PopupWindowNumberInputUtil.PopupListener() {
            // Returns true only when the value is accepted and written to the field. Empty input,
            // a lone '.', or a value below 0 or above 20 gives a toast and false. For example, 25
            // is rejected and 20 is accepted.
            public boolean getNumber(String number) {
                if (!TextUtils.isEmpty(number) && !".".equals(number)) {
                    double num = Double.parseDouble(number);
                    num = NumberFormatUtil.formatDecimal(num, 1, 4);
                    // The range checks apply to the formatted value, not to the raw input.
                    if (num < 0) {
                        ToastUtil.showToastShort("请输入一个大于0的数值");
                    } else if (num > 20) {
                        ToastUtil.showToastShort("请输入一个小于20的数值");
                    } else {
                        tv_Value_Scr.setText(String.valueOf(num));
                        return true;
                    }
                } else {
                    Toast.makeText(SCrInspectActivity.this, "请输入一个数值", Toast.LENGTH_SHORT).show();
                    return false;
                }
                return false;
            }
        });
        popupWindowUtil.showPopupWindowAtLocation(R.layout.activity_scr, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 保存数据
     */
    private void mySaveData() {
        value_C = tv_Value_Scr.getText().toString().trim();
        String measureDate = tv_date_Scr.getText().toString().trim();
        // An empty field or exactly "0" is rejected, and the date must also be non-empty.
        if (!TextUtils.isEmpty(value_C) && !value_C.equals("0")) {
            if (TextUtils.isEmpty(measureDate)) {
                ToastUtil.showToastShort("请选择测量日期");
            } else {
                // saveToTable writes through the DAO and shows its own toast. Only the count from
                // saveToValueOldTable decides whether the follow-up steps run.
                saveToTable(value_C, measureDate);
                int n = new SaveValueOldUtil().saveToValueOldTable(itemCode, value_C, DateUtil.parse(measureDate));
                // After a successful save the steps run in this order: advice, one-time score,
                // risk reminder, echo panel (which starts the tip fetch), then a sync message.
                if (n > 0) {
                    ToastUtil.showToastShort("保存成功");
                    setAdvise();
                    saveTaskScore();
                    setRemindData(value_C, DateUtil.parse(measureDate));
                    setEchoView(value_C, measureDate);
                    SyncBaseDataUtil.sendSynMsg(7);
                } else {
                    ToastUtil.showToastShort("保存失败");
                }
            }
        } else {
            ToastUtil.showToastShort("超敏C反应蛋白");
        }
    }

    private void saveTaskScore() {
        // Awards a score only when the activity was opened with a scoreCode. Nulling the code
        // stops a second save from awarding again.
        if (!TextUtils.isEmpty(scoreCode)) {
            CustomScoreUtil customScoreUtil = new CustomScoreUtil();
            // The returned popup is kept so onDestroy can dismiss it.
            popupWindow = customScoreUtil.handlerScore(this, scoreCode, 1, "完成超敏C反应蛋白的检测");
            scoreCode = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the score popup and the reminder dialog so neither outlives the activity
        // window.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (remindDialog != null) {
            remindDialog.dismiss();
        }
    }

    /**
     * 结果为中危或高危时弹出提醒
     *
     * @param value
     * @param measureDate
     */
    private void setRemindData(String value, Date measureDate) {
        // The standard is fetched once and cached for later saves.
        if (standard_SCR == null) {
            standard_SCR = StandardManagerUtil.getStandard(HSCRPIndicatorStandard.class);
        }
        String relust = standard_SCR.getRelust(value);
        // Only the 中危 (medium risk) and 高危 (high risk) grades lead to a reminder; any other grade
        // shows nothing.
        if ("中危".equals(relust) || "高危".equals(relust)) {
            InspectRemindDataUtil dataUtil = new InspectRemindDataUtil();
            InspectRemindBean remindBean = dataUtil.getRemindData("超敏C反应蛋白", value, measureDate, standard_SCR.getNormalStand());
            // A null reminder bean means no dialog appears.
            if (remindBean != null) {
                InspectRemindDialogUtil dialogUtil = new InspectRemindDialogUtil(this);
                remindDialog = dialogUtil.showRemindDialog(remindBean);
            }
        }
    }

    /**
     * 将数据存入数据库
     */
    private void saveToTable(String value, String measureDate) {
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        ArchiveItemDao itemDao = DaoManager.getDao(ArchiveItemDao.class, App.mApp.getApplicationContext());
        try {
            // Resolves the item's database id from its code. The record links to an ArchiveItem
            // that carries only that id.
            long itemId = itemDao.selectItemIdByCode(itemCode);
            CustArchiveValueOld valueOld = new CustArchiveValueOld();
            ArchiveItem archiveItem = new ArchiveItem();
            archiveItem.setId(itemId);
            valueOld.setArchiveItem(archiveItem);
            valueOld.setMeasureDate(DateUtil.parse(measureDate));
            valueOld.setValue(value);
            valueOld.setStatus("1");
            // The modification time is now, while the measure date is parsed from the picked date
            // text.
            valueOld.setModiDate(new Date());
            // Any count above zero counts as success.
            int n = valueOldDao.saveORUpdate(valueOld);
            if (n > 0) {
                ToastUtil.showToastShort("保存成功");
            } else {
                ToastUtil.showToastShort("保存失败");
            }
        } catch (SQLException e) {
            // The exception is only printed, and the caller still goes on to saveToValueOldTable.
            e.printStackTrace();
        }
    }

    /**
     * 跳到一测记录界面
     */
    @Override
    public void onClickRight() {
        // Passes the item code and display name to the record list, then plays the slide-in
        // animation.
        Intent intent = new Intent(SCrInspectActivity.this, InspectOneRecordActivity.class);
        intent.putExtra("itemCode", itemCode);
        intent.putExtra("itemName", "超敏C反应蛋白");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    private void setMessageTip() {
        // The tip lookup runs on a worker thread, and the views are updated back on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads value_C when the thread runs, not when it was started. The result is
                // shared with the UI runnable through the tipBeanC field.
                tipBeanC = new InspectTipUtil().getTipBean("超敏C反应蛋白", value_C);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View ll_tip_scr = findViewById(R.id.ll_tip_scr);
                        JustifyTextView jtv_tip_scr = (JustifyTextView) findViewById(R.id.jtv_tip_scr);
                        // When there is no tip for the value, the tip block is hidden.
                        if (tipBeanC == null) {
                            ll_tip_scr.setVisibility(View.GONE);
                        } else {
                            ll_tip_scr.setVisibility(View.VISIBLE);
                            jtv_tip_scr.setText(tipBeanC.getTip());
                        }
                    }
                });
            }
        }).start();
    }
}
