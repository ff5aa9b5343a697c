/*
 * Lets the user enter two transaminase readings with a measurement date, save them, and see
 * today's stored readings graded against indicator standards. onCreate looks up today's newest
 * values for codes AI-00001969 and AI-00001970; if any exist it shows the read-only result layout,
 * otherwise the input form. Tapping a value row opens a number keypad whose accepted integers are
 * written into the input TextViews. Saving reads those TextViews back into valueGB/valueGC, stores
 * them, switches to the result layout and refreshes the advice. The valueGB/valueGC fields are
 * shared by the result layout, the "change" link that copies them back into the inputs, and the
 * background tip lookup.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.InspectTipBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.InspectManager;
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
import com.pellator.tygj.utilLogic.standard.GCzamIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.GbzamIndicatorStandard;
import com.pellator.tygj.view.JustifyTextView;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 肝功能检测
 */
public class GgnInspectActivity extends AutoLayoutActivity implements View.OnClickListener, TitleBar.RightClickListener {

    /**
     * Holds the score popup returned by saveTaskScore so that onDestroy can dismiss it.
     */
    private PopupWindow popupWindow;

    /**
     * Readings last shown or saved; set by setEcho or saveData, then read by the tv_change handler
     * and the setMessageTip thread.
     */
    private String valueGB, valueGC;
    private TextView tv_Value_GB, tv_Value_GC, tv_measureDate;
    private LinearLayout layout_advise1;
    private Button btn_save;
    private TextView tv_echoChange, tv_cycle1, tv_advise1;
    /**
     * Comes from the launching intent and may be null, in which case no score is awarded; it is
     * cleared after the first award.
     */
    private String scoreCode; //积分项code
    private GbzamIndicatorStandard standardGB; //转氨酶指标
    private GCzamIndicatorStandard standardGC; //转氨酶指标
    private InspectTipBean tipBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ggn_inspect);
        scoreCode = getIntent().getStringExtra("scoreCode");
        // initView must run before setAdvise and the role call, because they use the view fields
        // it assigns.
        initView();
        setEcho();
        setAdvise();
        new RoleStateChangViewUtil().setRoleViewState(btn_save,tv_echoChange);
    }

    //展示回显数据
    private void setEcho() {
        //今天的数据
        Date myDate = new Date();
        String dateStr = DateUtil.format(myDate);
        // The two bounds cover the whole current day as text, built by appending fixed times to
        // the formatted date.
        String start = dateStr + " 00:00:00.000";
        String end = dateStr + " 23:59:59.000";
        String[] allTodayCodes = {"AI-00001969", "AI-00001970"};
        // Stays null if the DAO is unavailable or the query throws, so those cases fall through to
        // the input form.
        HashMap<String, String> todayValueMap = null;

        try {
            CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
            if (dao != null) {
                todayValueMap = dao.getNewestValueBetweenDate(start, end, allTodayCodes);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        //回显
        if (todayValueMap != null && todayValueMap.size() > 0) {
            valueGB = todayValueMap.get("AI-00001969");
            valueGC = todayValueMap.get("AI-00001970");
            // A missing code becomes "" so getTxtSpan and the tip lookup never see null; if only
            // GB is stored, the GC view shows just "U/L".
            valueGB = valueGB == null ? "" : valueGB;
            valueGC = valueGC == null ? "" : valueGC;
            setEchoView(valueGB, valueGC, dateStr);
        } else {
            echoViewGone();
        }
    }

    //不显示回显布局
    private void echoViewGone() {
        findViewById(R.id.myScrollView).setVisibility(View.GONE);
        // This is the exact inverse of setEchoView: the input form and save button are shown and
        // the result scroll view is hidden.
        findViewById(R.id.btn_save).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_myInput).setVisibility(View.VISIBLE);
    }

    //控制回显布局
    private void setEchoView(String valueGB, String valueGC, String measureDate) {
        findViewById(R.id.myScrollView).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_save).setVisibility(View.GONE);
        findViewById(R.id.ll_myInput).setVisibility(View.GONE);
        TextView tv_echo_date = (TextView) findViewById(R.id.tv_echo_date);
        TextView tv_echo_gc = (TextView) findViewById(R.id.tv_echo_gc);
        TextView tv_echo_gb = (TextView) findViewById(R.id.tv_echo_gb);
        TextView tv_echo_type_ggn = (TextView) findViewById(R.id.tv_echo_type_ggn);

        //显示时间
        if (measureDate.contains(" ")) {
            tv_echo_date.setText(measureDate.split(" ")[0]);
        } else {
            tv_echo_date.setText(measureDate);
        }

        standardGB = StandardManagerUtil.getStandard(GbzamIndicatorStandard.class);
        standardGC = StandardManagerUtil.getStandard(GCzamIndicatorStandard.class);

        //控制显示结果
        String resultGB = standardGB.getRelust(valueGB);
        String resultGC = standardGC.getRelust(valueGC);
        tv_echo_gb.setTextColor(getResources().getColor(MyColorUtil.getColor(resultGB)));
        tv_echo_gc.setTextColor(getResources().getColor(MyColorUtil.getColor(resultGC)));

        //显示数值
        tv_echo_gb.setText(getTxtSpan(valueGB));
        tv_echo_gc.setText(getTxtSpan(valueGC));

        // The combined verdict is "正常" only when both grades are "正常"; any other pair, including
        // an unrecognised grade, becomes "升高".
        if ("正常".equals(resultGB) && "正常".equals(resultGC)) {
            tv_echo_type_ggn.setText("正常");
            tv_echo_type_ggn.setTextColor(getResources().getColor(MyColorUtil.getColor("正常")));
        } else {
            tv_echo_type_ggn.setText("升高");
            tv_echo_type_ggn.setTextColor(getResources().getColor(MyColorUtil.getColor("升高")));
        }
        tv_echo_type_ggn.setVisibility(View.GONE);
        // setMessageTip reads the valueGB/valueGC fields, not these parameters; both callers
        // assign the fields first, so the two stay equal.
        setMessageTip();
    }

    /**
     * Appends the unit and shrinks only the unit to 30%: "35" becomes "35U/L", with the span
     * covering indices 2 to 5; an empty value makes the whole text the small unit.
     */
    private SpannableStringBuilder getTxtSpan(String value) {
        String txt = value + "U/L";
        SpannableStringBuilder span = new SpannableStringBuilder(txt);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.3f);
        span.setSpan(sizeSpan, value.length(), txt.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, 0xffffFFFF, 0);
    }

    private void initView() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        RelativeLayout rl_Date = (RelativeLayout) findViewById(R.id.rl_inspectDate);
        layout_advise1 = (LinearLayout) findViewById(R.id.layout_advise1);
        tv_cycle1 = (TextView) findViewById(R.id.tv_cycle1);
        tv_advise1 = (TextView) findViewById(R.id.tv_advise1);
        btn_save = (Button) findViewById(R.id.btn_save);
        tv_echoChange = (TextView) findViewById(R.id.tv_change);

        tv_measureDate = (TextView) findViewById(R.id.tv_measureDate);
        tv_Value_GB = (TextView) findViewById(R.id.tv_Value_GB);
        tv_Value_GC = (TextView) findViewById(R.id.tv_Value_GC);
        RelativeLayout rl_value_GC = (RelativeLayout) findViewById(R.id.layout_Value_GC);
        RelativeLayout rl_value_GB = (RelativeLayout) findViewById(R.id.layout_Value_GB);

        // The date field defaults to today until the user picks another date through the time
        // wheel.
        tv_measureDate.setText(DateUtil.format(new Date()));

        //添加点击事件
        rl_Date.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        tv_echoChange.setOnClickListener(this);
        rl_value_GB.setOnClickListener(this);
        rl_value_GC.setOnClickListener(this);

        titleBar.setRightClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                saveData();
                break;
            case R.id.rl_inspectDate:
                // The time wheel writes the chosen date into tv_measureDate, which saveData later
                // parses.
                new ShowInspectDateUtil().showTimeWheel(this, tv_measureDate);
                break;
            case R.id.layout_Value_GB:
                showMyNumberKeyBoard(tv_Value_GB);
                break;
            case R.id.layout_Value_GC:
                showMyNumberKeyBoard(tv_Value_GC);
                break;
            case R.id.tv_change:
                // Switching to edit mode pre-fills the inputs with the values just shown, so
                // saving without changes stores them again.
                echoViewGone();
                tv_Value_GB.setText(valueGB);
                tv_Value_GC.setText(valueGC);
                break;
        }
    }

    /**
     * 给出医嘱
     */
    private void setAdvise() {
        Map<String, InspectInfoBean> inspectMap = InspectManager.getInspectUtil().getOneInspectMap("肝功能");
        // With no 肝功能 entry, or a blank cycle or condition, the advice block is hidden instead of
        // showing partial text.
        if (inspectMap == null || inspectMap.size() == 0) {
            layout_advise1.setVisibility(View.GONE);
            return;
        }
        InspectInfoBean bean = inspectMap.get("肝功能");
        if (bean == null) {
            layout_advise1.setVisibility(View.GONE);
            return;
        }
        String cycle = bean.getCycle();
        String condition = bean.getCondition();
        if (!TextUtils.isEmpty(cycle) && !TextUtils.isEmpty(condition)) {
            layout_advise1.setVisibility(View.VISIBLE);
            tv_cycle1.setText(cycle);
            // cycle is expected to hold a slash: "1次/3个月" gives split[1] "3个月" as the period and
            // split[0] "1次" as the count in the sentence.
            String[] split = cycle.split("/");
            tv_advise1.setText("由于" + condition + "，建议您每" + split[1] + "检测" + split[0] + "肝功能");
        } else {
            layout_advise1.setVisibility(View.GONE);
        }

    }

    /**
     * 直接在数字键盘上显示数字
     */
    private void showMyNumberKeyBoard(final TextView textView) {
        PopupWindowNumberInputUtil popupWindowUtil = new PopupWindowNumberInputUtil(this, 1);
        popupWindowUtil.setPopupListener(new PopupWindowNumberInputUtil.PopupListener() {
            @Override
            public boolean getNumber(String number) {
                // Returns true only when the text was written into textView; every rejection shows
                // a toast and returns false.
                boolean accepted=false;
                if (TextUtils.isEmpty(number) || ".".equals(number)) {//输入值为空
                    Toast.makeText(GgnInspectActivity.this, "请输入一个数值", Toast.LENGTH_SHORT).show();
                } else {
                    int num;
                    try {
                        // Decimal entries such as "3.5" fail here and are rejected with the
                        // integer prompt; a lone "." is caught before this point.
                        num = Integer.parseInt(number);
                    } catch (NumberFormatException e) {
                        ToastUtil.showToastShort("请输入一个整数");
                        return false;
                    }
                    // The accepted range is 0 to 10000 inclusive, so 0 and 10000 are both written.
                    if(num<0){
                        ToastUtil.showToastShort("请输入一个大于0的数");
                    }else if(num>10000){
                        ToastUtil.showToastShort("请输入一个小于10000的数");
                    }else {
                        textView.setText(String.valueOf(num));
                        accepted=true;
                    }
                }
                return accepted;
            }
        });

        popupWindowUtil.showPopupWindowAtLocation(R.layout.activity_bmd_inspect, Gravity.BOTTOM, 0, 0);
    }

    private void saveData() {
        String measureDate = tv_measureDate.getText().toString().trim();
        // The fields are overwritten from the inputs so the result layout, the tip and the change
        // link all use the values being saved.
        valueGB = tv_Value_GB.getText().toString().trim();
        valueGC = tv_Value_GC.getText().toString().trim();

        if (TextUtils.isEmpty(measureDate)) {
            ToastUtil.showToastShort("请选择测量日期");
        } else if (TextUtils.isEmpty(valueGB)) {
            ToastUtil.showToastShort("请录入谷丙转氨酶的值");
        } else if (TextUtils.isEmpty(valueGC)) {
            ToastUtil.showToastShort("请录入谷草转氨酶的值");
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("AI-00001969", valueGB);
            map.put("AI-00001970", valueGC);
            // The two readings are stored under the same codes that setEcho queries, with the
            // parsed measurement date; a count above zero counts as success.
            int savedCount = new SaveValueOldUtil().saveToValueOldTable(map, DateUtil.parse(measureDate));
            if (savedCount > 0) {
                ToastUtil.showToastShort("保存成功");
                // The score is awarded before the layout switch; setEchoView then starts the tip
                // lookup with the fields just saved, and the advice is reloaded.
                saveTaskScore();
                setEchoView(valueGB, valueGC, measureDate);
                setAdvise();
                SyncBaseDataUtil.sendSynMsg(7);

            } else {
                ToastUtil.showToastShort("保存失败");

            }
        }
    }

    //保存任务的积分
    private void saveTaskScore() {
        if (!TextUtils.isEmpty(scoreCode)) {
            // Nulling scoreCode means repeated saves within one visit award the task score only
            // once.
            popupWindow = new CustomScoreUtil().handlerScore(this, scoreCode, 1, "完成肝功能的检测");
            scoreCode = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a score popup that is still open, so it is not left attached to a destroyed
        // activity.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClickRight() {
        // The title bar's right action opens the yearly history screen with a slide transition.
        Intent intent = new Intent(this, GgnRecordActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    private void setMessageTip() {
        // The tip lookup runs off the main thread with the readings joined as "GB,GC" (for example
        // "35,40"); the result goes through the tipBean field to the UI thread, where null hides
        // the tip block.
        new Thread(new Runnable() {
            @Override
            public void run() {
                tipBean = new InspectTipUtil().getTipBean("肝功能", valueGB + "," + valueGC);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View ll_tip_GGN = findViewById(R.id.ll_tip_GGN);
                        TextView tv_tipTitle_GGN = (TextView) findViewById(R.id.tv_tipTitle_GGN);
                        JustifyTextView jtv_tip_GGN = (JustifyTextView) findViewById(R.id.jtv_tip_GGN);
                        if (tipBean == null) {
                            ll_tip_GGN.setVisibility(View.GONE);
                        } else {
                            ll_tip_GGN.setVisibility(View.VISIBLE);
                            tv_tipTitle_GGN.setText(tipBean.getTipTitle());
                            jtv_tip_GGN.setText(tipBean.getTip());
                        }
                    }
                });
            }
        }).start();
    }
}
