/*
 * Records and shows one lab value for a single archive item, the one the class comment names as
 * homocysteine, for the signed-in customer. On create, the views are bound first, then the advice
 * card is filled, then today's newest stored value is looked up. If a value is found, a read-only
 * echo panel with its result label is shown; otherwise an entry form with a date picker and number
 * keypad is shown. Saving writes the value, switches to the echo panel, may award task points, may
 * show a remind dialog and sends a sync message. The field value_HCY is shared by the load path,
 * the save path, the change link and the background tip thread.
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
import com.pellator.tygj.utilLogic.standard.HCYIndicatorStandard;
import com.pellator.tygj.view.JustifyTextView;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/*
 同型半胱氨酸
 */
public class HCYActivity extends AutoLayoutActivity implements View.OnClickListener, TitleBar.RightClickListener {

    /**
     * Entry form; it and myScrollView (the echo panel) are toggled together by echoViewGone and
     * setEchoView so only one of them is visible at a time.
     */
    private LinearLayout ll_myInput_hcy;
    private TextView tv_myInput_hcy_echoTime;
    private TextView tv_myInput_hcy_echo_value;
    private TextView tv_echoChange;
    private TextView tv_myInput_hcy_echo_type;
    private TextView tv_advise1, tv_cycle1;
    private LinearLayout layout_advise1;
    private ScrollView myScrollView;
    /**
     * Archive item key used for today's lookup, for both save paths and for the history screen
     * opened from the title bar.
     */
    private String itemCode = "AI-00001445";// 同型半胱氨酸
    private TextView tv_date_HCY, tv_Value_HCY;
    /**
     * Comes from the launching intent and may be null; saveTaskScore nulls it after the first
     * award so a second save on this screen earns nothing.
     */
    public String scoreCode; // 任务ID
    private PopupWindow popupWindow; // 积分提示框
    private Dialog remindDialog;
    /**
     * Filled lazily by setRemindData on the first save that needs it.
     */
    private HCYIndicatorStandard standard_HCY;
    private InspectTipBean tipBeanHCY;//检验结果提示语bean
    private String value_HCY;//当前值
    private Button btn_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hcy);
        // 获取任务ID
        scoreCode = getIntent().getStringExtra("scoreCode");
        // initView must run before setAdvise and setEcho, because both use view fields that are
        // only assigned there.
        initView();
        setAdvise();
        setEcho();
        // 根据登陆人角色对控件设置不同状态
        new RoleStateChangViewUtil().setRoleViewState(btn_save, tv_echoChange);

    }

    private void setEcho() {
        // Today's range is built from the formatted date string: it runs from "<date>
        // 00:00:00.000" to "<date> 23:59:59.000".
        String dateStr = DateUtil.format(new Date());
        String dayStart = dateStr + " 00:00:00.000";
        String dayEnd = dateStr + " 23:59:59.000";
        String[] itemCodes = {itemCode};
        // Stays null when the DAO is missing or the query throws, and that case falls through to
        // the entry form.
        HashMap<String, String> valueMap = null;
        try {
            CustArchiveValueOldDao customArchiveOldDao = DaoManager
                    .getDao(CustArchiveValueOldDao.class,
                            App.mApp.getApplicationContext());
            if (customArchiveOldDao != null) {
                valueMap = customArchiveOldDao
                        .getNewestValueBetweenDate(dayStart, dayEnd, itemCodes);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (valueMap != null && valueMap.size() > 0) {
            // Stored so that the change link and the tip thread can reuse the loaded value.
            value_HCY = valueMap.get(itemCodes[0]);
            setEchoView(value_HCY, dateStr);
        } else {
            echoViewGone();
        }
    }

    private void echoViewGone() {
        myScrollView.setVisibility(View.GONE);
        ll_myInput_hcy.setVisibility(View.VISIBLE);
        btn_save.setVisibility(View.VISIBLE);
    }

    private void setEchoView(String value, String measureDate) {
        myScrollView.setVisibility(View.VISIBLE);
        ll_myInput_hcy.setVisibility(View.GONE);
        btn_save.setVisibility(View.GONE);
        tv_myInput_hcy_echo_value.setText(value);
        // The caller may pass a date-only string or a date-time string; only the part before the
        // first space is shown.
        if(measureDate.contains(" ")){
            tv_myInput_hcy_echoTime.setText(measureDate.split(" ")[0]);
        }else{
            tv_myInput_hcy_echoTime.setText(measureDate);
        }
        // The standard's result label sets the label text, and through MyColorUtil the color of
        // both the label and the value.
        String relust = StandardManagerUtil.getStandard(HCYIndicatorStandard.class).getRelust(value);
        tv_myInput_hcy_echo_type.setText(relust);
        tv_myInput_hcy_echo_type.setTextColor(getResources().getColor(MyColorUtil.getColor(relust)));
        tv_myInput_hcy_echo_value.setTextColor(getResources().getColor(MyColorUtil.getColor(relust)));

        // setMessageTip reads value_HCY rather than the value parameter; both callers assign
        // value_HCY to the same value just before this call.
        setMessageTip();
    }


    @Override
    protected void setStatusBarColor() {
        // Light-mode status bar, so that dark icons show on the white bar color set next.
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    // 设置建议
    private void setAdvise() {
        // The card is hidden when the inspect map is null or empty, when the entry is missing, or
        // when cycle or condition is empty.
        Map<String, InspectInfoBean> map = InspectManager.getInspectUtil()
                .getOneInspectMap("同型半胱氨酸");
        if (map == null || map.size() == 0) {
            layout_advise1.setVisibility(View.GONE);
        } else {
            InspectInfoBean bean = map.get("同型半胱氨酸");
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
                    // Cycle is expected in the form "a/b" and produces "...每b检测a..."; a cycle
                    // without "/" has no arr[1].
                    String[] arr = cycle.split("/");
                    if (condition.contains("糖尿病前期")) {
                        tv_advise1.setText("由于您" + condition + "，建议您每" + arr[1] + "检测" + arr[0] + "同型半胱氨酸");
                    } else {
                        tv_advise1.setText("由于您" + condition + "，建议您每" + arr[1] + "检测" + arr[0] + "同型半胱氨酸");
                    }
                }
            }
        }
    }

    private void initView() {
        ll_myInput_hcy = (LinearLayout) findViewById(R.id.ll_myInput_hcy);
        myScrollView = (ScrollView) findViewById(R.id.myScrollView);
        tv_echoChange = (TextView) findViewById(R.id.tv_myInput_hcy_echo_change);
        tv_echoChange.setOnClickListener(this);
        tv_myInput_hcy_echoTime = (TextView) findViewById(R.id.tv_myInput_hcy_echoTime);
        tv_myInput_hcy_echo_value = (TextView) findViewById(R.id.tv_myInput_hcy_echo_value);
        tv_myInput_hcy_echo_type = (TextView) findViewById(R.id.tv_myInput_hcy_echo_type);

        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        // 建议
        tv_advise1 = (TextView) findViewById(R.id.tv_advise1);
        tv_cycle1 = (TextView) findViewById(R.id.tv_cycle1);
        layout_advise1 = (LinearLayout) findViewById(R.id.layout_advise1);
        // 检验日期
        tv_date_HCY = (TextView) findViewById(R.id.tv_date_HCY);
        RelativeLayout layout_inspectDate_HCY = (RelativeLayout) findViewById(R.id.layout_inspectDate_HCY);
        // Today is the default date, so a user can save without opening the date wheel.
        tv_date_HCY.setText(DateUtil.format(new Date()));// 设置默认日期
        // 同型半胱氨酸
        tv_Value_HCY = (TextView) findViewById(R.id.tv_Value_HCY);
        RelativeLayout layout_Value_HCY = (RelativeLayout) findViewById(R.id.layout_Value_HCY);
        // 保存
        btn_save = (Button) findViewById(R.id.btn_save);

        // 设置监听
        btn_save.setOnClickListener(this);
        layout_inspectDate_HCY.setOnClickListener(this);
        layout_Value_HCY.setOnClickListener(this);
        titleBar.setRightClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                methodSaved();
                break;
            case R.id.layout_inspectDate_HCY:
                // The wheel writes the chosen date straight into tv_date_HCY, and methodSaved
                // reads it back from there.
                new ShowInspectDateUtil().showTimeWheel(this, tv_date_HCY);
                break;
            case R.id.layout_Value_HCY:
                showNumberKeyboard();
                break;
            case R.id.tv_myInput_hcy_echo_change:
                // Returns to the form prefilled with the shown value; the date field keeps
                // whatever text it already holds.
                echoViewGone();
                tv_Value_HCY.setText(value_HCY);
                break;
        }
    }

    private void showNumberKeyboard() {
        PopupWindowNumberInputUtil popupWindowUtil = new PopupWindowNumberInputUtil(this, 1);
        popupWindowUtil.setPopupListener(new PopupWindowNumberInputUtil.PopupListener() {
            @Override
            public boolean getNumber(String number) {
                boolean result = false;
                // A lone "." or empty input is rejected, and decimals such as "12.5" fail parseInt
                // and get the same prompt. Whole numbers from 1 to 150 inclusive are accepted: "0"
                // and "151" are refused, while "1" and "150" are written to tv_Value_HCY.
                if (!TextUtils.isEmpty(number) && !".".equals(number)) {
                    int num;
                    try {
                        num = Integer.parseInt(number);
                    } catch (NumberFormatException e) {
                        Toast.makeText(HCYActivity.this, "请输入一个数值", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    if (num < 1) {
                        ToastUtil.showToastShort("请输入一个大于1的数值");
                    } else if (num > 150) {
                        ToastUtil.showToastShort("请输入一个小于150的数值");
                    } else {
                        tv_Value_HCY.setText(String.valueOf(num));
                        // Returning true marks the number as accepted; every rejected path returns
                        // false.
                        result = true;
                    }
                } else {
                    Toast.makeText(HCYActivity.this, "请输入一个数值", Toast.LENGTH_SHORT).show();
                }
                return result;
            }
        });
        popupWindowUtil.showPopupWindowAtLocation(R.layout.activity_hcy, Gravity.BOTTOM, 0, 0);
    }

    //保存数据
    private void methodSaved() {
        // The value and date are read back from the text views, so the keypad and wheel results
        // are the only source here; "0" counts as no value.
        value_HCY = tv_Value_HCY.getText().toString().trim();
        String measureDate = tv_date_HCY.getText().toString().trim();
        if (TextUtils.isEmpty(value_HCY) || value_HCY.equals("0")) {
            ToastUtil.showToastShort("请输入同型半胱氨酸的值");
        } else if (TextUtils.isEmpty(measureDate)) {
            ToastUtil.showToastShort("请选择测量日期");
        } else {
            // Two writes happen: saveToTable through the DAO's saveORUpdate, then
            // SaveValueOldUtil. Only the second call's count n decides success and the follow-up
            // steps.
            saveToTable(value_HCY, measureDate);
            int n = new SaveValueOldUtil().saveToValueOldTable(itemCode, value_HCY, DateUtil.parse(measureDate));
            if (n > 0) {
                ToastUtil.showToastShort("保存成功");
                // Follow-up order: points, echo panel, advice refresh, possible remind dialog,
                // then the sync message with code 7.
                saveTaskScore();//增加积分
                setEchoView(value_HCY, measureDate);
                setAdvise();
                setRemindData(value_HCY, DateUtil.parse(measureDate));
                SyncBaseDataUtil.sendSynMsg(7);
            } else {
                ToastUtil.showToastShort("保存失败");
            }
        }
    }

    // 保存积分
    private void saveTaskScore() {
        if (!TextUtils.isEmpty(scoreCode)) {
            // Keeps the returned popup so that onDestroy can dismiss it.
            popupWindow = new CustomScoreUtil().handlerScore(this, scoreCode, 1, "完成同型半胱氨酸的检测");
            scoreCode = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both windows are dismissed here so that neither outlives the activity's window.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (remindDialog != null) {
            remindDialog.dismiss();
        }
    }

    private void setRemindData(String value, Date measureDate) {
        // The standard is fetched once and reused by later saves on this screen.
        if (standard_HCY == null) {
            standard_HCY = StandardManagerUtil.getStandard(HCYIndicatorStandard.class);
        }
        String result = standard_HCY.getRelust(value);
        // A dialog is considered only for these four elevated labels; any other label ends here
        // with no reminder.
        if ("正常偏高".equals(result) || "轻中度升高".equals(result) || "重度升高".equals(result) || "极重度升高".equals(result)) {
            InspectRemindDataUtil dataUtil = new InspectRemindDataUtil();
            InspectRemindBean remindBean = dataUtil.getRemindData("同型半胱氨酸", value, measureDate, standard_HCY.getNormalStand());
            // The helper may return no reminder, in which case no dialog is shown and remindDialog
            // keeps its old value.
            if (remindBean != null) {
                remindDialog = new InspectRemindDialogUtil(this).showRemindDialog(remindBean);
            }
        }
    }

    /**
     * 功能描述：向数据库中存值
     */
    private void saveToTable(String value, String measureDate) {
        // Both DAOs come from the application context rather than from this activity.
        CustArchiveValueOldDao valueDao = DaoManager.getDao(
                CustArchiveValueOldDao.class,
                App.mApp.getApplicationContext());
        ArchiveItemDao itemDao = DaoManager.getDao(ArchiveItemDao.class,
                App.mApp.getApplicationContext());
        try {
            // The item row's id is looked up by code, and the new value links to an ArchiveItem
            // that carries only that id.
            long valueOldItemId = itemDao.selectItemIdByCode(itemCode);
            CustArchiveValueOld valueOld = new CustArchiveValueOld();
            ArchiveItem valueOldItem = new ArchiveItem();
            valueOldItem.setId(valueOldItemId);

            valueOld.setArchiveItem(valueOldItem);
            valueOld.setMeasureDate(DateUtil.parse(measureDate));
            valueOld.setValue(value);
            // Status "1" and modification time now are written with each save; measureDate goes
            // through the same DateUtil.parse as the second save path.
            valueOld.setStatus("1");
            valueOld.setModiDate(new Date());
            int result = valueDao.saveORUpdate(valueOld);
            if (result > 0) {
                ToastUtil.showToastShort("保存成功");
            } else {
                ToastUtil.showToastShort("保存失败");
            }
        } catch (SQLException e) {
            // On SQLException only the stack trace is printed, so no toast appears from this
            // method.
            e.printStackTrace();
        }
    }

    @Override
    public void onClickRight() {
        // The title bar's right button opens the record list for this item, passing both code and
        // display name.
        Intent intent = new Intent(this, InspectOneRecordActivity.class);
        intent.putExtra("itemCode", itemCode);
        intent.putExtra("itemName", "同型半胱氨酸");
        startActivity(intent);
        // Slide-in transition for the opened screen.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    /**
     * 后台获取检验结果提示语并显示
     */
    private void setMessageTip() {
        // The tip is fetched off the main thread and handed back through the tipBeanHCY field. The
        // views are only touched inside runOnUiThread, and they are looked up again on each call.
        new Thread(
                new Runnable() {
                    public void run() {
                        tipBeanHCY = new InspectTipUtil().getTipBean("同型半胱氨酸", value_HCY);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                View ll_tip_HCY = findViewById(R.id.ll_tip_HCY);
                                JustifyTextView jtv_tip_HCY = (JustifyTextView) findViewById(R.id.jtv_tip_HCY);
                                // A null tip hides the tip row, so a tip from an earlier value
                                // does not stay on screen.
                                if (tipBeanHCY == null) {
                                    ll_tip_HCY.setVisibility(View.GONE);
                                } else {
                                    ll_tip_HCY.setVisibility(View.VISIBLE);
                                    jtv_tip_HCY.setText(tipBeanHCY.getTip());
                                }
                            }
                        });
                    }
                }).start();
    }
}
