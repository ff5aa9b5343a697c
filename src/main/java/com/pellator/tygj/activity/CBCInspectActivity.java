/*
 * Records and displays one blood-count entry made of three values: haemoglobin under code
 * AI-00001169, white cells under AI-00001967 and neutrophil percentage under AI-00001968. On
 * creation it reads today's newest stored values for those codes. If any are found, it shows a
 * read-only panel with coloured values and tips; if none are found, it shows the input form. Input
 * rows open a numeric popup that checks the range and writes into the form. Saving stores all
 * three values, awards the task score once, switches to the read-only panel, refreshes the advice
 * and sends a sync message. The fields valueCBC, valueBXB and valueZXXB are shared by the
 * read-only panel, the "change" link and the save step.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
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
import com.pellator.tygj.bean.InspectTipBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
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
import com.pellator.tygj.utilLogic.inspect.InspectInfoBean;
import com.pellator.tygj.utilLogic.inspect.InspectInfoUtil;
import com.pellator.tygj.utilLogic.standard.BxbIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HbIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.ZxlxbIndicatorStandard;
import com.pellator.tygj.view.JustifyTextView;
import com.pellator.tygj.view.TitleBar;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CBCInspectActivity extends AutoLayoutActivity implements View.OnClickListener, TitleBar.RightClickListener {
    private TextView tv_cycle1;
    private TextView tv_date_CBC;
    private TextView tv_Value_CBC;
    private TextView tv_Value_BXB;
    private TextView tv_Value_ZXXB;
    private Button btn_save;
    private TextView tv_advise1;
    private HbIndicatorStandard standard_HB;
    private LinearLayout layout_advise1;
    private TextView tv_BXB_name;
    private PopupWindow popupWindow;
    /**
     * Task code passed in through the intent; when it is non-empty, the first successful save
     * awards a score, then saveTaskScore clears the code so no later save awards it again.
     */
    public String scoreCode;
    private TextView tv_echoChange;
    private TextView tv_echoDate;
    private TextView tv_echo_cbc;
    private TextView tv_echo_bxb;
    private TextView tv_echo_zxxb;
    private ScrollView myScrollView;
    private LinearLayout ll_myInput;
    /**
     * Last values shown or saved for the three codes; set by setEcho from the database and by
     * saveData from the form, and copied back into the form when the user taps the change link.
     */
    private String valueCBC;
    private String valueBXB;
    private String valueZXXB;
    /**
     * Written by the background thread in setMessageTip; it is replaced by an empty map when the
     * query fails or finds nothing, so the lookups that follow never run on null.
     */
    private HashMap<String, String> messageValueMap;
    /**
     * Tip beans built on the worker thread and read afterwards in the runOnUiThread block; a null
     * bean hides its tip panel.
     */
    private InspectTipBean tipBeanZxXb;
    private InspectTipBean tipBeanBxb;
    private InspectTipBean tipBeanCbc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cbc_inspect);
        // Read before initView and setEcho so a save made during this screen can award the score.
        scoreCode = getIntent().getStringExtra("scoreCode");
        initView();
        // Advice is filled first, then setEcho decides between the read-only panel and the input
        // form.
        setAdvise();
        setEcho();
        new RoleStateChangViewUtil().setRoleViewState(btn_save, tv_echoChange);
    }

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        // Paints the status bar opaque white; the line above switches its icons to dark so they
        // stay visible on white.
        StatusBarUtil.setColor(this, 0xFFFFFFFF, 0);
    }

    private void setEcho() {
        // Builds a window from midnight to 23:59:59 of the current day, so only values measured
        // today count as already recorded.
        String today = DateUtil.format(new Date());
        String start = today + " 00:00:00.000";
        String end = today + " 23:59:59.000";
        HashMap<String, String> todayValueMap = null;
        String[] allTodayCodes = {
                "AI-00001169", "AI-00001967", "AI-00001968"};
        CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        if (dao != null) {
            try {
                // Returns the newest value per code inside the window; a SQLException leaves the
                // map null, and the input form is shown.
                todayValueMap = dao.getNewestValueBetweenDate(start, end, allTodayCodes);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // A non-empty map can still lack one of the codes, so one or two values passed to
        // setEchoView may be null.
        if (todayValueMap != null && todayValueMap.size()>0) {
            valueCBC = todayValueMap.get(allTodayCodes[0]);
            valueBXB = todayValueMap.get(allTodayCodes[1]);
            valueZXXB = todayValueMap.get(allTodayCodes[2]);
            setEchoView(valueCBC, valueBXB, valueZXXB, today);
        } else {
            echoViewGone();
        }
    }

    /**
     * Input mode: hides the read-only panel and shows the form and the save button; setEchoView
     * does the reverse.
     */
    private void echoViewGone() {
        myScrollView.setVisibility(View.GONE);
        ll_myInput.setVisibility(View.VISIBLE);
        btn_save.setVisibility(View.VISIBLE);
    }

    private void setEchoView(String valueCBC, String valueBXB, String valueZXXB, String measureDate) {
        myScrollView.setVisibility(View.VISIBLE);
        ll_myInput.setVisibility(View.GONE);
        btn_save.setVisibility(View.GONE);
        // Keeps only the day part when a full timestamp is passed, e.g. "2020-01-01 08:00" becomes
        // "2020-01-01".
        if (measureDate.contains(" ")) {
            tv_echoDate.setText(measureDate.split(" ")[0]);
        } else {
            tv_echoDate.setText(measureDate);
        }
        // Each value is graded by its own standard, and the grade string is turned into a colour
        // resource by MyColorUtil.
        String result1 = StandardManagerUtil.getStandard(HbIndicatorStandard.class).getRelust(valueCBC);
        String result2 = StandardManagerUtil.getStandard(BxbIndicatorStandard.class).getRelust(valueBXB);
        String result3 = StandardManagerUtil.getStandard(ZxlxbIndicatorStandard.class).getRelust(valueZXXB);
        tv_echo_cbc.setTextColor(getResources().getColor(MyColorUtil.getColor(result1)));
        tv_echo_bxb.setTextColor(getResources().getColor(MyColorUtil.getColor(result2)));
        tv_echo_zxxb.setTextColor(getResources().getColor(MyColorUtil.getColor(result3)));
        tv_echo_cbc.setText(getTxtSpan(valueCBC, "g/L"));
        tv_echo_bxb.setText(getBXBTxtSpan(valueBXB, "×109/L"));
        // The neutrophil percentage is shown as plain text with no unit span.
        tv_echo_zxxb.setText(valueZXXB);

        //展示TIP

        setMessageTip();
    }
    /**
     * Unit text for white cells, written as "×109/L" so the "9" just before the slash can be
     * raised into an exponent.
     */
    private SpannableStringBuilder getBXBTxtSpan(String value, String unit) {
        if (value == null) value = "";
        SpannableStringBuilder span = new SpannableStringBuilder(value + unit);
        // A null value is treated as empty, since value.length() is used for the span start.
        RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(0.3f);//0.3f表示默认字体大小的0.3倍
        RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(0.8f);//0.8f表示默认字体大小的0.8倍
        // Example: value "5.2" gives "5.2×109/L". The slash is at index 7, so the unit shrinks
        // from index 3 to 9, and the single character at index 6 ("9") is superscripted and scaled
        // by 0.8, which reads as ×10⁹/L.
        int index = (value + unit).indexOf("/");
        span.setSpan(sizeSpan1, value.length(), (value + unit).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new SuperscriptSpan(), index - 1, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(sizeSpan2, index - 1, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Shrinks only the unit suffix: "135" + "g/L" shrinks indices 3 to 6 to 0.3 of the size. A
     * null value becomes an empty string so the span start is 0.
     */
    private SpannableStringBuilder getTxtSpan(String value, String unit) {
        if (value == null) value = "";
        SpannableStringBuilder span = new SpannableStringBuilder(value + unit);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.3f);//0.3f表示默认字体大小的0.3倍
        span.setSpan(sizeSpan, value.length(), (value + unit).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    private void setAdvise() {
        // The advice row is shown only when the shared inspect data has a blood-count entry with
        // both a cycle and a condition; every other case hides it.
        InspectInfoUtil inspectManagerUtil = InspectManager.getInspectUtil();
        Map<String, InspectInfoBean> cbcInspectMap = inspectManagerUtil.getOneInspectMap("血常规");
        if (cbcInspectMap == null || cbcInspectMap.size() == 0) {
            layout_advise1.setVisibility(View.GONE);
        } else {
            InspectInfoBean xclBean = cbcInspectMap.get("血常规");
            if (xclBean == null) {
                layout_advise1.setVisibility(View.GONE);
            } else {
                String cycle = xclBean.getCycle();
                String condition = xclBean.getCondition();
                if (TextUtils.isEmpty(cycle) || TextUtils.isEmpty(condition)) {
                    layout_advise1.setVisibility(View.GONE);
                } else {
                    layout_advise1.setVisibility(View.VISIBLE);
                    tv_cycle1.setText(cycle);
                    // Precondition: the cycle must contain "/". The part after it is used as the
                    // period after "每", and the part before it as the count after "检测".
                    String[] strings = cycle.split("/");
                    tv_advise1.setText("由于您" + condition + "，建议您每" + strings[1] + "检测" + strings[0] + "血常规");
                }
            }
        }
    }

    private void initView() {
        tv_echoChange = (TextView) findViewById(R.id.tv_echoChange_cbc);
        tv_echoDate = (TextView) findViewById(R.id.tv_echo_date);
        tv_echo_cbc = (TextView) findViewById(R.id.tv_echo_cbc);
        tv_echo_bxb = (TextView) findViewById(R.id.tv_echo_bxb);
        tv_echo_zxxb = (TextView) findViewById(R.id.tv_echo_zxxb);

        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        tv_advise1 = (TextView) findViewById(R.id.tv_advise1);
        tv_cycle1 = (TextView) findViewById(R.id.tv_cycle1);
        layout_advise1 = (LinearLayout) findViewById(R.id.layout_advise1);
        tv_date_CBC = (TextView) findViewById(R.id.tv_date_CBC);
        RelativeLayout layout_inspectDate_CBC = (RelativeLayout) findViewById(R.id.layout_inspectDate_CBC);
        // The measurement date defaults to today; the date wheel can overwrite it, and saveData
        // parses whatever text is shown here.
        tv_date_CBC.setText(DateUtil.format(new Date()));
        tv_Value_CBC = (TextView) findViewById(R.id.tv_Value_CBC);
        RelativeLayout layout_Value_CBC = (RelativeLayout) findViewById(R.id.layout_Value_CBC);
        tv_Value_BXB = (TextView) findViewById(R.id.tv_Value_BXB);
        tv_BXB_name = (TextView) findViewById(R.id.tv_BXB_name);
        RelativeLayout layout_Value_BXB = (RelativeLayout) findViewById(R.id.layout_Value_BXB);
        // Same superscript trick as getBXBTxtSpan: in "白细胞 (×109/L)" the slash is at index 9, so
        // the "9" at index 8 is raised and scaled to 0.8.
        tv_BXB_name.setText(getBXBUnit("白细胞 (×109/L)"));
        tv_Value_ZXXB = (TextView) findViewById(R.id.tv_Value_ZXXB);
        RelativeLayout layout_Value_ZXXB = (RelativeLayout) findViewById(R.id.layout_Value_ZXXB);
        btn_save = (Button) findViewById(R.id.btn_save);
        myScrollView = (ScrollView) findViewById(R.id.myScrollView);
        ll_myInput = (LinearLayout) findViewById(R.id.ll_myInput_cbc);
        // Every tappable row, the save button and the change link share this activity's onClick,
        // which dispatches by view id.
        tv_echoChange.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        layout_inspectDate_CBC.setOnClickListener(this);
        layout_Value_CBC.setOnClickListener(this);
        layout_Value_BXB.setOnClickListener(this);
        layout_Value_ZXXB.setOnClickListener(this);
        titleBar.setRightClickListener(this);
    }

    private SpannableStringBuilder getBXBUnit(String unit) {
        SpannableStringBuilder builder1 = new SpannableStringBuilder(unit);
        int index = unit.indexOf("/");
        SuperscriptSpan superscriptSpan1 = new SuperscriptSpan();
        builder1.setSpan(superscriptSpan1, index - 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder1.setSpan(new RelativeSizeSpan(0.8f), index - 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                saveData();
                break;
            case R.id.layout_inspectDate_CBC:
                // The date wheel writes the chosen date straight into tv_date_CBC.
                new ShowInspectDateUtil().showTimeWheel(this, tv_date_CBC);
                break;
            case R.id.layout_Value_CBC:
                // The Chinese name passed here selects the target field and the allowed range
                // inside the popup listener, so it must match those strings exactly.
                showNumberPopupWindow("血红蛋白");
                break;
            case R.id.layout_Value_BXB:
                showNumberPopupWindow("白细胞");
                break;
            case R.id.layout_Value_ZXXB:
                showNumberPopupWindow("中性粒细胞百分比");
                break;
            // Switches to input mode and pre-fills the form with the values last echoed, so the
            // user can edit today's record; the date field keeps its current text.
            case R.id.tv_echoChange_cbc:
                echoViewGone();
                tv_Value_CBC.setText(valueCBC);
                tv_Value_BXB.setText(valueBXB);
                tv_Value_ZXXB.setText(valueZXXB);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in a fixed order (date, haemoglobin, white cells, neutrophils), and the
     * first empty one shows its own toast and stops. Each value field is stored as it is read,
     * even when a later field fails.
     */
    private void saveData() {
        String measureDate = tv_date_CBC.getText().toString().trim();
        if (TextUtils.isEmpty(measureDate)) {
            ToastUtil.showToastShort("请选择测量时间");
        } else {
            valueCBC = tv_Value_CBC.getText().toString().trim();
            if (TextUtils.isEmpty(valueCBC)) {
                ToastUtil.showToastShort("请输入血红蛋白的值");
            } else {
                valueBXB = tv_Value_BXB.getText().toString().trim();
                if (TextUtils.isEmpty(valueBXB)) {
                    ToastUtil.showToastShort("请输入白细胞的值");
                } else {
                    valueZXXB = tv_Value_ZXXB.getText().toString().trim();
                    if (TextUtils.isEmpty(valueZXXB)) {
                        ToastUtil.showToastShort("请输入中性粒细胞百分比");
                    } else {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("AI-00001169", valueCBC);
                        map.put("AI-00001967", valueBXB);
                        map.put("AI-00001968", valueZXXB);
                        SaveValueOldUtil saveUtil = new SaveValueOldUtil();
                        // The save utility returns a count, and success means it equals the three
                        // entries in the map; any smaller count is reported as a failure and
                        // nothing else runs.
                        int i = saveUtil.saveToValueOldTable(map, DateUtil.parse(measureDate));
                        if (i == map.size()) {
                            ToastUtil.showToastShort("保存成功");
                            // After a successful save: award the score if still pending, show the
                            // saved values read-only, refresh the advice, then send sync message
                            // 7.
                            saveTaskScore();
                            setEchoView(valueCBC, valueBXB, valueZXXB, measureDate);
                            setAdvise();
                            SyncBaseDataUtil.sendSynMsg(7);
                        } else {
                            ToastUtil.showToastShort("保存失败");
                        }
                    }
                }
            }
        }

    }

    /**
     * Keeps the returned popup so onDestroy can dismiss it if the activity closes while it is
     * showing.
     */
    private void saveTaskScore() {
        if (!TextUtils.isEmpty(scoreCode)) {
            popupWindow = new CustomScoreUtil().handlerScore(this, scoreCode, 1, "完成血常规的检测");
            scoreCode = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the score popup when the activity is torn down while it is still open.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void showNumberPopupWindow(final String name) {
        // White cells open the popup with setting 2 and every other field with 1; the utility
        // decides what that setting controls.
        int value = 1;
        if ("白细胞".equals(name)) {
            value = 2;
        }
        PopupWindowNumberInputUtil popupWindowUtil = new PopupWindowNumberInputUtil(this, value);
        popupWindowUtil.setPopupListener(new PopupWindowNumberInputUtil.PopupListener() {
            @Override
            public boolean getNumber(String number) {
                // An empty entry or a lone "." is rejected before parsing, so Double.parseDouble
                // never sees them.
                if (TextUtils.isEmpty(number) || ".".equals(number)) {
                    ToastUtil.showToastShort("请输入一个数值");
                    return false;
                } else {
                    // Defaults to 0 to 10000 with no target view, for a name that matches none of
                    // the three branches; such input passes the checks but writes nothing.
                    String mMin ="0";
                    String mMax="10000";
                    TextView v = null;
                    int valueCount=0;
                    if ("血红蛋白".equals(name)) {
                        v = tv_Value_CBC;
                        valueCount=0;
                        // Haemoglobin accepts 20 to 200 as a whole number; white cells accept 0.1
                        // to 100 with one decimal; neutrophils accept 1 to 100 as a whole number.
                        // Both bounds are inclusive because the checks use strict < and >.
                        mMin = 20 + "";
                        mMax = 200 + "";
                    } else if ("白细胞".equals(name)) {
                        v = tv_Value_BXB;
                        valueCount=1;
                        mMin = 0.1f + "";
                        mMax = 100 + "";
                    }  else if ("中性粒细胞百分比".equals(name)) {
                        v = tv_Value_ZXXB;
                        valueCount=0;
                        mMin = 1 + "";
                        mMax = 100 + "";
                    }
                    double valueDouble = Double.parseDouble(number);
                    // A rejection shows a toast and returns false; true is returned only after the
                    // value has been written to the field.
                    if (valueDouble < Double.parseDouble(mMin)) {
                        ToastUtil.showToastShort("请输入一个大于" + mMin + "的数值");
                        return false;
                    }
                    if (valueDouble > Double.parseDouble(mMax)) {
                        ToastUtil.showToastShort("请输入一个小于" + mMax + "的数值");
                        return false;
                    }
                    if (v != null) {
                        if(valueCount==0){
                            // Whole-number fields are truncated, not rounded: 135.7 becomes 135.
                            number = ((int) valueDouble) + "";
                            v.setText(number);
                        }else {
                            // White cells are rounded half up to one decimal: 5.25 becomes 5.3 and
                            // 5.24 becomes 5.2.
                            double v1 = NumberFormatUtil.formatDecimal(valueDouble, valueCount,
                                    BigDecimal.ROUND_HALF_UP);
                            v.setText(v1 + "");
                        }


                    }
                    return true;
                }

            }
        });
        // The popup is anchored to the bottom of the screen with no offset.
        popupWindowUtil.showPopupWindowAtLocation(R.layout.activity_cbc_inspect, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClickRight() {
        Intent intent = new Intent(this, XCGRecordActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
    /**
     * Repeats the query for today's newest values off the main thread, builds a tip bean for each
     * of the three values, then posts to the UI thread to show or hide each tip panel.
     */
    private void setMessageTip() {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        Date myDate = new Date();
                        String s = DateUtil.format(myDate);
                        String start = s + " 00:00:00.000";
                        String end = s + " 23:59:59.000";
                        CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
                        String[] allTodayCodes = {"AI-00001169",
                                "AI-00001967", "AI-00001968"};
                        if (dao != null) {
                            try {
                                messageValueMap = dao.getNewestValueBetweenDate(start, end, allTodayCodes);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                        // Falls back to an empty map, so each lookup below passes null for any
                        // value missing today.
                        if (messageValueMap == null||messageValueMap.size()==0) {
                            messageValueMap = new HashMap<>();
                        }
                        tipBeanCbc = new InspectTipUtil().getTipBean("血红蛋白",
                                messageValueMap.get("AI-00001169"));
                        tipBeanBxb = new InspectTipUtil().getTipBean("白细胞",
                                messageValueMap.get("AI-00001967"));
                        tipBeanZxXb = new InspectTipUtil().getTipBean("中性粒细胞",
                                messageValueMap.get("AI-00001968"));
                        // View changes must happen on the main thread, so the beans set above are
                        // applied inside runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                View ll_tip_cbc = findViewById(R.id.ll_tip_cbc);
                                JustifyTextView jtv_tip_cbc = (JustifyTextView)findViewById(R.id.jtv_tip_cbc);
                                // Each of the three tip panels follows the same rule: a null bean
                                // hides it, otherwise the title and the justified tip text are
                                // filled in.
                                if (tipBeanCbc == null) {
                                    ll_tip_cbc.setVisibility(View.GONE);
                                } else {

                                    ll_tip_cbc.setVisibility(View.VISIBLE);
                                    jtv_tip_cbc.setText(tipBeanCbc.getTip());
                                    ((TextView)findViewById(R.id.tv_tipTitle_xxdb)).setText(tipBeanCbc.getTipTitle());

                                }
                                View ll_tip_bxb = findViewById(R.id.ll_tip_bxb);
                                TextView tv_tipTitle_bxb = (TextView)findViewById(R.id.tv_tipTitle_bxb);
                                JustifyTextView jtv_tip_bxb = (JustifyTextView)findViewById(R.id.jtv_tip_bxb);
                                if (tipBeanBxb == null) {
                                    ll_tip_bxb.setVisibility(View.GONE);
                                } else {

                                    ll_tip_bxb.setVisibility(View.VISIBLE);
                                    tv_tipTitle_bxb.setText(tipBeanBxb.getTipTitle());
                                    jtv_tip_bxb.setText(tipBeanBxb.getTip());
                                }
                                View ll_tip_zxxb = findViewById(R.id.ll_tip_zxxb);
                                TextView tv_tipTitle_zxxb = (TextView)findViewById(R.id.tv_tipTitle_zxxb);
                                JustifyTextView jtv_tip_zxxb = (JustifyTextView)findViewById(R.id.jtv_tip_zxxb);
                                if (tipBeanZxXb == null) {
                                    ll_tip_zxxb.setVisibility(View.GONE);
                                } else {

                                    ll_tip_zxxb.setVisibility(View.VISIBLE);
                                    tv_tipTitle_zxxb.setText(tipBeanZxXb.getTipTitle());
                                    jtv_tip_zxxb.setText(tipBeanZxXb.getTip());
                                }

                            }
                        });



                    }
                }
        ).start();

    }

}
