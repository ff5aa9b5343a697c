/*
 * Shows and records a bone density T-value for today. On create it looks up the newest value
 * stored today under the item code. If one is found, a read-only view shows it with a
 * classification, a colour and a tip. Otherwise the input form is shown. Saving checks the value
 * and the date and writes them through SaveValueOldUtil. It then switches to the read-only view,
 * refreshes the advice, awards any pending task score once and sends sync message 7. The title
 * bar's right button opens the record history for the item.
 */
package com.pellator.tygj.activity;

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
import com.pellator.tygj.bean.InspectTipBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.InspectManager;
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
import com.pellator.tygj.utilLogic.evaluate.BajhjcTz;
import com.pellator.tygj.utilLogic.inspect.InspectInfoBean;
import com.pellator.tygj.utilLogic.standard.TIndicatorStandard;
import com.pellator.tygj.view.JustifyTextView;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BMDInspectActivity extends AutoLayoutActivity implements View.OnClickListener, TitleBar.RightClickListener {
    /**
     * Item code used when saving and when opening the history screen; setEcho queries the same
     * code through its own literal, so both must change together.
     */
    private String code_BMD = "AI-00000410";
    private LinearLayout layout_advise1;
    private TextView tv_advise1, tv_cycle1;
    private TitleBar titleBar;
    private RelativeLayout layout_inspectDate_BMD, layout_BMD_TValue;
    private TextView tv_date_BMD, tv_T_Value, tv_myInput_bmd_change, tv_myInput_bmd_echoTime, tv_myInput_bmd_echo_value, tv_myInput_BMD_echo_type;
    private Button btn_save;

    private PopupWindow popupWindow;
    private ScrollView myScrollView;
    private LinearLayout ll_myInput_bmd;
    private CustArchiveValueOldDao valueOldDao;
    /**
     * Task score code passed in by the caller; saveTaskScore clears it after the first award, so
     * repeated saves on this screen award nothing more.
     */
    private String scoreCode;
    private TIndicatorStandard standard_T;
    private InspectTipBean tipBeanBMD;
    private HashMap<String, String> messageValueMap;
    /**
     * Value currently shown, set either from today's stored value or from a save; the change link
     * and the tip thread read it.
     */
    private String value_BMD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmd_inspect);
        valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        scoreCode = getIntent().getStringExtra("scoreCode");
        // Views must be bound before setAdvise and setEcho run, because both set text and
        // visibility on them.
        initView();
        setAdvise();
        setEcho();
        new RoleStateChangViewUtil().setRoleViewState(btn_save, tv_myInput_bmd_change);
    }

    /**
     * The query range is the formatted current day plus " 00:00:00.000" to " 23:59:59.000", so
     * only values recorded today decide between the read-only view and the input form. A
     * SQLException leaves the map null, which shows the input form.
     */
    private void setEcho() {
        String date = DateUtil.format(new Date());
        String startDate, endDate;
        startDate = date + " 00:00:00.000";
        endDate = date + " 23:59:59.000";
        String[] allTodayCodes = new String[]{"AI-00000410"};
        HashMap<String, String> todayValueMap = null;
        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        if (valueOldDao != null) {
            try {
                todayValueMap = valueOldDao.getNewestValueBetweenDate(startDate, endDate, allTodayCodes);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (todayValueMap != null && todayValueMap.size() > 0) {
            value_BMD = todayValueMap.get(allTodayCodes[0]);
            setEchoView(value_BMD, date);
        } else {
            echoViewGone();
        }
    }

    /**
     * Input mode: hides the read-only block and shows the form and the save button; setEchoView
     * does the reverse.
     */
    private void echoViewGone() {
        myScrollView.setVisibility(View.GONE);
        ll_myInput_bmd.setVisibility(View.VISIBLE);
        btn_save.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the part of the date before the first space, so "D 08:30" displays as "D". One
     * classification from TIndicatorStandard picks both the label text and the shared colour.
     * setMessageTip reads the value_BMD field, not this parameter, so both callers assign
     * value_BMD before calling.
     */
    private void setEchoView(String value, String measureDate) {
        myScrollView.setVisibility(View.VISIBLE);
        ll_myInput_bmd.setVisibility(View.GONE);
        btn_save.setVisibility(View.GONE);
        tv_myInput_bmd_echo_value.setText(value);
        if (measureDate.contains(" ")) {
            tv_myInput_bmd_echoTime.setText(measureDate.split(" ")[0]);
        } else {
            tv_myInput_bmd_echoTime.setText(measureDate);
        }
        String relust = StandardManagerUtil.getStandard(TIndicatorStandard.class).getRelust(value);

        tv_myInput_BMD_echo_type.setText(relust);
        tv_myInput_BMD_echo_type.setTextColor(getResources().getColor(MyColorUtil.getColor(relust)));
        tv_myInput_bmd_echo_value.setTextColor(getResources().getColor(MyColorUtil.getColor(relust)));
        setMessageTip();
    }


    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    /**
     * Fills a BajhjcTz with every cached value. History is loaded only when it asks for history
     * params, and it is passed on only when the query returns a non-empty map. Then two conditions
     * are checked with isExist.
     */
    private void myTest() {
        BajhjcTz bajhjcTz = new BajhjcTz();
        HashMap<String, String> strValuesAllCache = valueOldDao.getStrValuesAllCache();
        bajhjcTz.setItemValuesLatest(strValuesAllCache);
        Set<String> historyParams = bajhjcTz.getHistoryParams();
        if (historyParams != null && historyParams.size() > 0) {
            String startDateHistory = bajhjcTz.getStartDateHistory();
            String endDateHistory = bajhjcTz.getEndDateHistory();
            HashMap<String, List<CustArchiveValueOld>> historyBeanMap = null;
            try {
                historyBeanMap = valueOldDao.getHistoryBeanBetweenTime(startDateHistory, endDateHistory, historyParams);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (historyBeanMap != null && historyBeanMap.size() != 0) {
                bajhjcTz.setItemValueHistory(historyBeanMap);
            }

        }
        bajhjcTz.isExist("不测体重");
        bajhjcTz.isExist("体重数据不足");

    }


    /**
     * The advice block stays hidden when there is no entry for the item or when its cycle or
     * condition is empty. Otherwise the cycle, split on "/", fills the sentence. For cycle "A/B",
     * cArray[1] = "B" is the period and cArray[0] = "A" is the count. The cycle must contain a
     * "/", or cArray[1] throws.
     */
    private void setAdvise() {
        Map<String, InspectInfoBean> inspectMap = InspectManager.getInspectUtil().getOneInspectMap("骨密度");
        if (inspectMap == null || inspectMap.size() == 0) {
            layout_advise1.setVisibility(View.GONE);
        } else {
            InspectInfoBean infoBean = inspectMap.get("骨密度");
            if (infoBean == null) {
                layout_advise1.setVisibility(View.GONE);
            } else {
                String cycle = infoBean.getCycle();
                String condition = infoBean.getCondition();
                if (TextUtils.isEmpty(cycle) || TextUtils.isEmpty(condition)) {
                    layout_advise1.setVisibility(View.GONE);
                } else {
                    tv_cycle1.setText(cycle);
                    String[] cArray = cycle.split("/");
                    tv_advise1.setText("由于您" + condition + "，建议您每" + cArray[1] + "检测" + cArray[0] + "骨密度");
                    layout_advise1.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    private void initView() {
        ll_myInput_bmd = (LinearLayout) findViewById(R.id.ll_myInput_BMD);
        myScrollView = (ScrollView) findViewById(R.id.myScrollView);
        tv_myInput_bmd_change = (TextView) findViewById(R.id.tv_myInput_BMD_change);
        tv_myInput_bmd_change.setOnClickListener(this);
        tv_myInput_bmd_echoTime = (TextView) findViewById(R.id.tv_myInput_BMD_echoTime);
        tv_myInput_bmd_echo_value = (TextView) findViewById(R.id.tv_myInput_BMD_echo_value);
        tv_myInput_BMD_echo_type = (TextView) findViewById(R.id.tv_myInput_BMD_echo_type);


        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setRightClickListener(this);
        tv_advise1 = (TextView) findViewById(R.id.tv_advise1);
        tv_cycle1 = (TextView) findViewById(R.id.tv_cycle1);
        layout_advise1 = (LinearLayout) findViewById(R.id.layout_advise1);
        tv_date_BMD = (TextView) findViewById(R.id.tv_date_BMD);
        layout_inspectDate_BMD = (RelativeLayout) findViewById(R.id.layout_inspectDate_BMD);
        // The date field starts at today's date, so a save can go through without opening the date
        // picker.
        tv_date_BMD.setText(DateUtil.format(new Date()));
        tv_T_Value = (TextView) findViewById(R.id.tv_Value_BMD);
        layout_BMD_TValue = (RelativeLayout) findViewById(R.id.layout_Value_BMD);
        btn_save = (Button) findViewById(R.id.btn_save);

        layout_BMD_TValue.setOnClickListener(this);
        layout_inspectDate_BMD.setOnClickListener(this);
        btn_save.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                saveMyData();
                break;
            case R.id.layout_inspectDate_BMD:
                new ShowInspectDateUtil().showTimeWheel(this, tv_date_BMD);
                break;
            case R.id.layout_Value_BMD:
                showMyNumberKeyBoard();
                break;
            // Returns to the input form with the shown value prefilled, so editing starts from the
            // stored number.
            case R.id.tv_myInput_BMD_change:
                echoViewGone();
                tv_T_Value.setText(value_BMD);
                break;
        }
    }

    /**
     * Rejects an empty value or the exact string "0". The keypad writes String.valueOf(double), so
     * a zero entry appears as "0.0", is not equal to "0", and is saved. The date text is parsed
     * with DateUtil.parse, and a count above zero from the save counts as success.
     */
    private void saveMyData() {
        value_BMD = tv_T_Value.getText().toString().trim();
        String measureDate = tv_date_BMD.getText().toString().trim();
        if (TextUtils.isEmpty(value_BMD) || value_BMD.equals("0")) {
            ToastUtil.showToastShort("请输入骨密度(T值)");
        } else if (TextUtils.isEmpty(measureDate)) {
            ToastUtil.showToastShort("请选择测量日期");
        } else {
            int n = new SaveValueOldUtil().saveToValueOldTable(code_BMD, value_BMD, DateUtil.parse(measureDate));
            if (n > 0) {
                ToastUtil.showToastShort("保存成功");
                // After a successful save, the read-only view is shown first, then the advice is
                // refreshed, the score is handled and a sync message with code 7 is sent.
                setEchoView(value_BMD, measureDate);
                setAdvise();
                saveTaskScore();
                SyncBaseDataUtil.sendSynMsg(7);

            } else {
                ToastUtil.showToastShort("保存失败");
            }
        }
    }


    /**
     * Keeps the returned popup in a field so onDestroy can dismiss it.
     */
    private void saveTaskScore() {
        if (!TextUtils.isEmpty(scoreCode)) {
            popupWindow = new CustomScoreUtil().handlerScore(BMDInspectActivity.this, scoreCode, 1, "完成骨密度的检测");
            scoreCode = null;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a shown score popup so it does not outlive the activity's window.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void showMyNumberKeyBoard() {
        // The listener's return value tells the keypad whether the entry was accepted. It returns
        // true only after tv_T_Value has been set.
        PopupWindowNumberInputUtil popupWindowUtil = new PopupWindowNumberInputUtil(this, 4);
        popupWindowUtil.setPopupListener(new PopupWindowNumberInputUtil.PopupListener() {
            @Override
            public boolean getNumber(String number) {
                boolean flag = false;
                // These inputs cannot be parsed as a number: empty, a lone "-" or ".", or "-.".
                // Double.parseDouble would throw on them.
                if (TextUtils.isEmpty(number) || "-".equals(number) || ".".equals(number) || "-.".equals(number)) {
                    Toast.makeText(BMDInspectActivity.this, "请输入一个数值", Toast.LENGTH_SHORT).show();
                } else {
                    // The number is formatted before the range check, so the formatted value is
                    // what is tested and shown. Bounds are inclusive: -10 and 10 are accepted, and
                    // -10.5 is rejected.
                    double value = NumberFormatUtil.formatDecimal(Double.parseDouble(number), 2, 4);
                    if (value < -10) {
                        ToastUtil.showToastShort("请输入一个大于-10的数");
                    } else if (value > 10) {
                        ToastUtil.showToastShort("请输入一个小于10的数");
                    } else {
                        tv_T_Value.setText(String.valueOf(value));
                        flag = true;
                    }
                }
                return flag;
            }
        });
        // The keypad is anchored at the bottom of the screen, using this activity's layout
        // resource.
        popupWindowUtil.showPopupWindowAtLocation(R.layout.activity_bmd_inspect, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClickRight() {
        Intent intent = new Intent(BMDInspectActivity.this, InspectOneRecordActivity.class);
        intent.putExtra("itemCode", code_BMD);
        intent.putExtra("itemName", "骨密度T值");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    /**
     * The tip lookup runs on a worker thread, and the view update is posted back to the UI thread.
     * A null tip hides the tip block. The result goes through the tipBeanBMD field, which the
     * worker writes before posting the UI runnable.
     */
    private void setMessageTip() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                tipBeanBMD = new InspectTipUtil().getTipBean("骨密度", value_BMD);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View ll_tip_BMD = findViewById(R.id.ll_tip_BMD);
                        JustifyTextView jtv_tip_BMD = (JustifyTextView) findViewById(R.id.jtv_tip_BMD);
                        if (tipBeanBMD == null) {
                            ll_tip_BMD.setVisibility(View.GONE);
                        } else {
                            ll_tip_BMD.setVisibility(View.VISIBLE);
                            jtv_tip_BMD.setText(tipBeanBMD.getTip());
                        }
                    }
                });
            }
        }).start();
    }

}
