/*
 * Records and shows one day's blood-lipid readings: total cholesterol, triglycerides, LDL and HDL,
 * stored under four archive codes. On creation it loads the newest values stored for today. If it
 * finds any, it shows them read-only, coloured by the indicator standards; otherwise it shows the
 * input form. Values are entered through number and unit popups, converted to mmol/L and saved
 * through SaveValueOldUtil. After a save the view switches to the read-only panel, and the task
 * score, advice, abnormal-result dialog and sync message follow. Tip texts are built on a worker
 * thread and applied on the UI thread.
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
import com.pellator.tygj.utilLogic.standard.HDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.LDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TGIndicatorStandard;
import com.pellator.tygj.view.JustifyTextView;
import com.pellator.tygj.view.TitleBar;
import com.pellator.tygj.view.pickerview.TimePickerView;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 血脂
 */
public class BFInspectActivity extends AutoLayoutActivity implements View.OnClickListener,TitleBar.RightClickListener{
    /**
     * Taken from the intent extra "scoreCode" and may be null. saveTaskScore uses it once and then
     * sets it to null, so only the first successful save in this activity records a score.
     */
    public String scoreCode; //积分规则编号，不为空时完成检测要记录积分加入积分表
    /**
     * Holds the popup returned by CustomScoreUtil.handlerScore so that onDestroy can dismiss it.
     */
    private PopupWindow popupWindow;
    private CustArchiveValueOldDao valueOldDao;
    private TimePickerView pickerView;
    private LinearLayout layout_advise1;
    private TextView tv_advise_BF;
    private TextView tv_AdviseTimes_BF;
    private RelativeLayout layout_Date_BF;
    private TextView tv_date_BF;
    /**
     * Shows the form's current unit. methodSave and the number popup read this text to decide
     * between mmol/L and mg/dL handling.
     */
    private TextView tv_Unit;
    private RelativeLayout layout_Value_CHOL;
    private TextView tv_Value_CHOL;
    private RelativeLayout layout_Value_TG;
    private TextView tv_Value_TG;
    private RelativeLayout layout_Value_LDL;
    private TextView tv_Value_LDL;
    private RelativeLayout layout_Value_HDL;
    private TextView tv_Value_HDL;
    private Button btn_save_UA;
    private TitleBar titleBar;
    /**
     * The unit the four input fields are currently expressed in. It starts as "mmol/L" in initView
     * and changes only when the unit popup picks a different unit, so values are converted only on
     * a real change.
     */
    private String myUnit;
//    单位转换的比例系数
    private double rate_TG = 88.545;
    /**
     * The same mmol/L to mg/dL factor for CHOL, LDL and HDL. For example, 5 mmol/L × 38.67 =
     * 193.35 mg/dL.
     */
    private double rate_other = 38.67;
    private LinearLayout ll_myInput_BF;
    private ScrollView sv_myInput_BF_echo;
    private TextView tv_myInput_BF_echoTime;
    private TextView tv_myInput_BF_echo_type;
    private TextView tv_myInput_echo_dgc;
    private TextView tv_myInput_echo_gysz;
    private TextView tv_myInput_echo_dmdzdb;
    private TextView tv_myInput_echo_gmdzdb;
    private TextView tv_myInput_echo_dgc_unit;
    private TextView tv_myInput_echo_gysz_unit;
    private TextView tv_myInput_echo_dmdzdb_unit;
    private TextView tv_myInput_echo_gmdzdb_unit;
    private TextView tv_myInput_BF_change;
    private RelativeLayout rl_myInput_BF;
    /**
     * These hold the latest four values, either loaded for today in setEcho or read from the
     * fields in methodSave. The change link copies them back into the input fields.
     */
    private String chol;
    private String tg;
    private String ldl;
    private String hdl;
    /**
     * The four indicator standards are fetched lazily in setRemindData and then reused on later
     * saves.
     */
    private TCIndicatorStandard standard_TC;
    private TGIndicatorStandard standard_TG;
    private LDL_CIndicatorStandard standard_LDL;
    private HDL_CIndicatorStandard standard_HDL;
    /**
     * The abnormal-result dialog created by setRemindData, dismissed in onDestroy if it exists.
     */
    private Dialog remindDialog;
    /**
     * Written on the worker thread in setMessageTip and read afterwards in the block it posts to
     * the UI thread.
     */
    private InspectTipBean tipBeanTC,tipBeanTG,tipBeanLDL,tipBeanHDL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initView looks up views, and initView must run before
        // setAdvise and setEcho, which use those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_fat_inspect);
        scoreCode = getIntent().getStringExtra("scoreCode");
        initView();
        setAdvise();
        setEcho();
        new RoleStateChangViewUtil().setRoleViewState(btn_save_UA,tv_myInput_BF_change);
    }

    /**
     * Asks the DAO for the newest value of each code between today's date string plus 00:00:00.000
     * and plus 23:59:59.000. It then shows either the read-only panel or the input form.
     */
    private void setEcho() {
        String today = DateUtil.format(new Date());
        String startTime = today+" 00:00:00.000";
        String endTime = today+" 23:59:59.000";
        // The order is CHOL, TG, LDL, HDL. The indexes below rely on that order to fill the
        // matching fields.
        String[] codes = new String[]{"AI-00000067","AI-00000068","AI-00000069","AI-00000070"};
        HashMap<String, String> valueToday = null;

        CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        if (valueOldDao != null) {
            try {
                valueToday = valueOldDao.getNewestValueBetweenDate(startTime,endTime,codes);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // Any non-empty map counts as measured today, even if some codes are missing. A missing
        // code leaves its field null and its text view blank.
        if (valueToday != null && valueToday.size() > 0) {
            chol = valueToday.get(codes[0]);
            tg = valueToday.get(codes[1]);
            ldl = valueToday.get(codes[2]);
            hdl = valueToday.get(codes[3]);
            // Passes today's date string as the shown date, not the stored measurement time.
            setEchoView(chol,tg,ldl,hdl,today);
        }else{
            echoViewGone();
        }
    }

    /**
     * Switches to input mode: hides the read-only panel and shows the input layout and the save
     * button. It undoes the first three steps of setEchoView.
     */
    private void echoViewGone() {
        sv_myInput_BF_echo.setVisibility(View.GONE);
        ll_myInput_BF.setVisibility(View.VISIBLE);
        btn_save_UA.setVisibility(View.VISIBLE);
    }

    /**
     * Arguments come in the order CHOL, TG, LDL, HDL as strings. measureDate may carry a time
     * after a space.
     */
    private void setEchoView(String dgc, String gysz, String dmdzdb, String gmdzdb, String measureDate) {
        sv_myInput_BF_echo.setVisibility(View.VISIBLE);
        ll_myInput_BF.setVisibility(View.GONE);
        btn_save_UA.setVisibility(View.GONE);

        tv_myInput_echo_dgc.setText(dgc);
        tv_myInput_echo_gysz.setText(gysz);
        tv_myInput_echo_dmdzdb.setText(dmdzdb);
        tv_myInput_echo_gmdzdb.setText(gmdzdb);
        // Keeps only the text before the first space, so a "date time" string shows the date
        // alone.
        if(measureDate.contains(" ")){
            tv_myInput_BF_echoTime.setText(measureDate.split(" ")[0]);
        }else{
            tv_myInput_BF_echoTime.setText(measureDate);
        }

        // Each indicator standard turns its value string into a level label. MyColorUtil maps each
        // label to a colour resource for both the value and its unit text.
        String dgcRelust = StandardManagerUtil.getStandard(TCIndicatorStandard.class).getRelust(dgc);
        String gyszRelust = StandardManagerUtil.getStandard(TGIndicatorStandard.class).getRelust(gysz);
        String dmdzdbRelust = StandardManagerUtil.getStandard(LDL_CIndicatorStandard.class).getRelust(dmdzdb);
        String gmdzdbRelust = StandardManagerUtil.getStandard(HDL_CIndicatorStandard.class).getRelust(gmdzdb);
        // The combined label is set and coloured here, then its view is hidden at the end, so only
        // the per-value colours are visible.
        String result = getResult(dgcRelust, gyszRelust, dmdzdbRelust, gmdzdbRelust);
        tv_myInput_BF_echo_type.setText(result);
        tv_myInput_BF_echo_type.setTextColor(getResources().getColor(MyColorUtil.getColor(result)));
        tv_myInput_BF_echo_type.setVisibility(View.GONE);

        tv_myInput_echo_dgc.setTextColor(getResources().getColor(MyColorUtil.getColor(dgcRelust)));
        tv_myInput_echo_gysz.setTextColor(getResources().getColor(MyColorUtil.getColor(gyszRelust)));
        tv_myInput_echo_dmdzdb.setTextColor(getResources().getColor(MyColorUtil.getColor(dmdzdbRelust)));
        tv_myInput_echo_gmdzdb.setTextColor(getResources().getColor(MyColorUtil.getColor(gmdzdbRelust)));
        tv_myInput_echo_dgc_unit.setTextColor(getResources().getColor(MyColorUtil.getColor(dgcRelust)));
        tv_myInput_echo_gysz_unit.setTextColor(getResources().getColor(MyColorUtil.getColor(gyszRelust)));
        tv_myInput_echo_dmdzdb_unit.setTextColor(getResources().getColor(MyColorUtil.getColor(dmdzdbRelust)));
        tv_myInput_echo_gmdzdb_unit.setTextColor(getResources().getColor(MyColorUtil.getColor(gmdzdbRelust)));
        // setMessageTip reloads today's values from the database on its own thread rather than
        // using these arguments.
        setMessageTip();
    }

    /**
     * Returns one overall label by testing levels from most to least severe; the first match wins.
     * An HDL "低" ranks above "轻度升高", while a CHOL "低" is reached only if no "正常" or "达标" matched.
     * Example: TC "轻度升高" with HDL "低" gives "低". TC "低" with TG "正常" gives "正常". With all labels
     * null the result is also "正常".
     */
    private String getResult(String dgcRelust, String gyszRelust, String dmdzdbRelust, String gmdzdbRelust) {
        String result;
        if("重度升高".equals(dgcRelust) || "重度升高".equals(gyszRelust) || "重度升高".equals(dmdzdbRelust) || "重度升高".equals(gmdzdbRelust)){
            result = "重度升高";
        }else if("中重度升高".equals(dgcRelust) || "中重度升高".equals(gyszRelust) || "中重度升高".equals(dmdzdbRelust) || "中重度升高".equals(gmdzdbRelust)){
            result = "中重度升高";
        }else if("中度升高".equals(dgcRelust) || "中度升高".equals(gyszRelust) || "中度升高".equals(dmdzdbRelust) || "中度升高".equals(gmdzdbRelust)){
            result = "中度升高";
        }else if("低".equals(gmdzdbRelust)){
            result = "低";
        }else if("轻度升高".equals(dgcRelust) || "轻度升高".equals(gyszRelust) || "轻度升高".equals(dmdzdbRelust) || "轻度升高".equals(gmdzdbRelust)){
            result = "轻度升高";
        }else if("正常偏高".equals(dgcRelust) || "正常偏高".equals(gyszRelust) || "正常偏高".equals(dmdzdbRelust) || "正常偏高".equals(gmdzdbRelust)){
            result = "正常偏高";
        }else if("正常".equals(dgcRelust) || "正常".equals(gyszRelust) || "正常".equals(dmdzdbRelust) || "正常".equals(gmdzdbRelust) ||
                "达标".equals(dgcRelust) || "达标".equals(gyszRelust) || "达标".equals(dmdzdbRelust) || "达标".equals(gmdzdbRelust)){
            result = "正常";
        }else if("低".equals(dgcRelust)){
            result = "低";
        }else{
            result = "正常";
        }
        return result;
    }

    //状态栏浅色模式，颜色设为白色
    @Override
    protected void setStatusBarColor() {
        // Switches the status bar to dark text first, then paints it white so that text stays
        // readable.
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE,0);
    }

    //    设置检测建议
    private void setAdvise(){
        // Looks up the "血脂" entry. The advice panel is hidden when the map is null or empty, the
        // entry is missing, or its cycle or condition is empty.
        Map<String, InspectInfoBean> targetInspect = InspectManager.getInspectUtil().getOneInspectMap("血脂");
        if(targetInspect==null||targetInspect.size()==0){
            layout_advise1.setVisibility(View.GONE);
        }else{
            InspectInfoBean infoBean = targetInspect.get("血脂");
            if(infoBean==null) {
                layout_advise1.setVisibility(View.GONE);
            }else {
                String cycle = infoBean.getCycle();
                String condition = infoBean.getCondition();
                if(!TextUtils.isEmpty(cycle)&&!TextUtils.isEmpty(condition)) {
                    layout_advise1.setVisibility(View.VISIBLE);
                    tv_AdviseTimes_BF.setText(cycle);
                    // The cycle must contain a "/". For a cycle "X/Y" the text reads
                    // "…建议您每Y检测X血脂", with split[0] as X and split[1] as Y.
                    String[] split = cycle.split("/");
                    tv_advise_BF.setText("由于您"+condition+"，建议您每"+split[1]+"检测"+split[0]+"血脂");
                }else {
                    layout_advise1.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Finds the read-only panel views first, then the input views, and wires the click listeners
     * this activity handles in onClick plus the title bar's right click.
     */
    private void initView() {
        ll_myInput_BF = (LinearLayout) findViewById(R.id.ll_myInput_BF);
        rl_myInput_BF = (RelativeLayout) findViewById(R.id.rl_myInput_BF);
        //回显
        sv_myInput_BF_echo = (ScrollView) findViewById(R.id.sv_myInput_BF_echo);
        tv_myInput_BF_change = (TextView) findViewById(R.id.tv_myInput_BF_change);
        tv_myInput_BF_change.setOnClickListener(this);
        tv_myInput_BF_echoTime = (TextView) findViewById(R.id.tv_myInput_BF_echoTime);
        tv_myInput_BF_echo_type = (TextView) findViewById(R.id.tv_myInput_BF_echo_type);
        tv_myInput_echo_dgc = (TextView) findViewById(R.id.tv_myInput_echo_dgc);
        tv_myInput_echo_gysz = (TextView) findViewById(R.id.tv_myInput_echo_gysz);
        tv_myInput_echo_dmdzdb = (TextView) findViewById(R.id.tv_myInput_echo_dmdzdb);
        tv_myInput_echo_gmdzdb = (TextView) findViewById(R.id.tv_myInput_echo_gmdzdb);
        tv_myInput_echo_dgc_unit = (TextView) findViewById(R.id.tv_myInput_echo_dgc_unit);
        tv_myInput_echo_gysz_unit = (TextView) findViewById(R.id.tv_myInput_echo_gysz_unit);
        tv_myInput_echo_dmdzdb_unit = (TextView) findViewById(R.id.tv_myInput_echo_dmdzdb_unit);
        tv_myInput_echo_gmdzdb_unit = (TextView) findViewById(R.id.tv_myInput_echo_gmdzdb_unit);

        //手动输入
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        tv_advise_BF= (TextView) findViewById(R.id.tv_advise_BF);
        tv_AdviseTimes_BF = (TextView) findViewById(R.id.tv_AdviseTimes_BF);
        layout_advise1 = (LinearLayout) findViewById(R.id.layout_advise1);
        tv_date_BF = (TextView) findViewById(R.id.tv_date_BF);
        layout_Date_BF = (RelativeLayout) findViewById(R.id.layout_Date_BF);
        // The date field starts with today's date, so methodSave's empty-date check fails only if
        // the field was cleared.
        tv_date_BF.setText(DateUtil.format(new Date()));

        tv_Unit = (TextView) findViewById(R.id.tv_Unit);
        // myUnit starts as "mmol/L". showUnitWindow converts the field values only when the chosen
        // unit differs from it.
        myUnit = "mmol/L";
        RelativeLayout layout_inspectUnit = (RelativeLayout) findViewById(R.id.layout_inspectUnit);
        tv_Value_CHOL = (TextView)findViewById(R.id.tv_Value_CHOL);
        layout_Value_CHOL = (RelativeLayout) findViewById(R.id.layout_Value_CHOL);
        tv_Value_TG = (TextView)findViewById(R.id.tv_Value_TG);
        layout_Value_TG = (RelativeLayout) findViewById(R.id.layout_Value_TG);
        tv_Value_LDL = (TextView)findViewById(R.id.tv_Value_LDL);
        layout_Value_LDL = (RelativeLayout) findViewById(R.id.layout_Value_LDL);
        tv_Value_HDL = (TextView)findViewById(R.id.tv_Value_HDL);
        layout_Value_HDL = (RelativeLayout) findViewById(R.id.layout_Value_HDL);

        btn_save_UA = (Button) findViewById(R.id.btn_save_UA);

        btn_save_UA.setOnClickListener(this);
        layout_Value_CHOL.setOnClickListener(this);
        layout_Value_TG.setOnClickListener(this);
        layout_Value_LDL.setOnClickListener(this);
        layout_Value_HDL.setOnClickListener(this);
        titleBar.setRightClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each value row opens the number popup with its key. The change link returns to the form
        // pre-filled with the last values, and the save button runs methodSave.
        switch(view.getId()){
            case R.id.layout_Value_CHOL:
                showNumberWindow("CHOL");
                break;
            case R.id.layout_Value_TG:
                showNumberWindow("TG");
                break;
            case R.id.layout_Value_LDL:
                showNumberWindow("LDL");
                break;
            case R.id.layout_Value_HDL:
                showNumberWindow("HDL");
                break;
            case R.id.tv_myInput_BF_change:
                // Input mode is restored before the fields are filled. A value missing for today
                // is null here and leaves its field empty.
                echoViewGone();
                tv_Value_CHOL.setText(chol);
                tv_Value_TG.setText(tg);
                tv_Value_LDL.setText(ldl);
                tv_Value_HDL.setText(hdl);
                break;
            case R.id.btn_save_UA:
                methodSave();
                break;
        }
    }

    //保存输入值
    private void methodSave() {
        String unit = tv_Unit.getText().toString().trim();
        String measureDate = tv_date_BF.getText().toString().trim();
        chol = tv_Value_CHOL.getText().toString().trim();
        tg = tv_Value_TG.getText().toString().trim();
        ldl = tv_Value_LDL.getText().toString().trim();
        hdl = tv_Value_HDL.getText().toString().trim();
        if (TextUtils.isEmpty(measureDate)) {
            ToastUtil.showToastShort("请选择时间");
        } else if (TextUtils.isEmpty(unit)) {
            ToastUtil.showToastShort("请选择单位");
        } else if (TextUtils.isEmpty(chol) || chol.equals("0") || chol.equals("0.0")) {
            ToastUtil.showToastShort("请输入胆固醇的值");
        } else if (TextUtils.isEmpty(tg) || tg.equals("0") || tg.equals("0.0")) {
            ToastUtil.showToastShort("请输入甘油三脂的值");
        } else if (TextUtils.isEmpty(ldl) || ldl.equals("0") || ldl.equals("0.0")) {
            ToastUtil.showToastShort("请输入低密度脂蛋白的值");
        }else if(TextUtils.isEmpty(hdl) || hdl.equals("0") || hdl.equals("0.0")){
            ToastUtil.showToastShort("请输入高密度脂蛋白的值");
        } else {
            double dChol = Double.parseDouble(chol);
            double dTG = Double.parseDouble(tg);
            double dLdl = Double.parseDouble(ldl);
            double dHdl = Double.parseDouble(hdl);
            // mg/dL input is divided by the factors, so the stored values are always mmol/L. For
            // example, CHOL 200 mg/dL / 38.67 ≈ 5.17 before formatDecimal(…, 2, 4).
            if(unit.equals("mg/dL")){
                dChol = dChol/rate_other;
                dChol = NumberFormatUtil.formatDecimal(dChol,2,4);
                dTG = dTG/rate_TG;
                dTG = NumberFormatUtil.formatDecimal(dTG,2,4);
                dLdl = dLdl/rate_other;
                dLdl = NumberFormatUtil.formatDecimal(dLdl,2,4);
                dHdl = dHdl/rate_other;
                dHdl = NumberFormatUtil.formatDecimal(dHdl,2,4);
            }
            // Each value is stored as a string under its code. The ""+double conversion uses
            // Double.toString, so 5.2 becomes "5.2".
            HashMap<String,String> codeValueMap = new HashMap<String, String>();
            codeValueMap.put("AI-00000067",""+dChol);
            codeValueMap.put("AI-00000068",""+dTG);
            codeValueMap.put("AI-00000069",""+dLdl);
            codeValueMap.put("AI-00000070",""+dHdl);

            // The date text is parsed with DateUtil.parse. The returned row count decides success.
            int rowsAffected = new SaveValueOldUtil().saveToValueOldTable(codeValueMap, DateUtil.parse(measureDate));
            // Success needs at least one affected row per code, which here means at least 4.
            if (rowsAffected >= codeValueMap.size()) {
                ToastUtil.showToastShort("保存成功");
                // The read-only panel shows the converted mmol/L values with the form's date. The
                // score, advice refresh, abnormal-result dialog and sync message 7 then follow in
                // this order.
                setEchoView(""+dChol,""+dTG,""+dLdl,""+dHdl,measureDate);
                saveTaskScore();
                setAdvise();
                setRemindData(dChol,dTG,dLdl,dHdl,DateUtil.parse(measureDate));
                SyncBaseDataUtil.sendSynMsg(7);
            } else {
                ToastUtil.showToastShort("保存失败");
            }
        }
    }

    /**
     * 设置窗口销毁时的事件
     */
    @Override
    protected void onDestroy() {
        // Dismisses the score popup and the remind dialog if they were created, so neither stays
        // attached after the activity's window is gone.
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if(remindDialog!=null){
            remindDialog.dismiss();
        }
    }

    /**
     * Calls handlerScore with scoreCode, 1 and a description, keeps the returned popup for
     * onDestroy, and clears scoreCode so that later saves do not score again.
     */
    private void saveTaskScore() {
        if(!TextUtils.isEmpty(scoreCode)){
            CustomScoreUtil util = new CustomScoreUtil();
            this.popupWindow = util.handlerScore(this,scoreCode,1,"完成血脂的检测");
            scoreCode = null;
        }
    }

    //数字输入
    public void showNumberWindow(final String name){
        PopupWindowNumberInputUtil popupWindowUtil = new PopupWindowNumberInputUtil(this,2);
        popupWindowUtil.setPopupListener(new PopupWindowNumberInputUtil.PopupListener() {
            @Override
            public boolean getNumber(String number) {
                String unit = tv_Unit.getText().toString().trim();
                // Empty input or a lone "." is rejected before parsing, so parseDouble never sees
                // either.
                if(!TextUtils.isEmpty(number)&&!".".equals(number)){
                    // min stays 0 for every key. The mmol/L upper limits are CHOL 20, TG 30, LDL
                    // 20 and HDL 10.
                    double max = 0d,min = 0d,rate = 1d;
                    TextView tv_Value = null;
                    switch (name){
                        case "CHOL":
                            max = 20;
                            rate = rate_other;
                            tv_Value = tv_Value_CHOL;
                            break;
                        case "TG":
                            max = 30;
                            rate = rate_TG;
                            tv_Value = tv_Value_TG;
                            break;
                        case "LDL":
                            max = 20;
                            rate = rate_other;
                            tv_Value = tv_Value_LDL;
                            break;
                        case "HDL":
                            max = 10;
                            rate = rate_other;
                            tv_Value = tv_Value_HDL;
                            break;
                    }
                    double _d_value = Double.parseDouble(number);
                    // The value is formatted before the range checks, so the comparisons use the
                    // same number that is shown in the field.
                    _d_value = NumberFormatUtil.formatDecimal(_d_value,2,4);
                    if(_d_value<=min){
                        ToastUtil.showToastShort("输入一个大于"+min+"的数");
                        return false;
                    }
                    // In mg/dL the limit is scaled by the same factor used for conversion. CHOL 20
                    // × 38.67 = 773.4, TG 30 × 88.545 = 2656.35, HDL 10 × 38.67 = 386.7.
                    if(unit.equals("mmol/L")){
                        if(_d_value>max){
                            ToastUtil.showToastShort("输入一个小于"+max+"的数");
                            return false;
                        }
                    }else if(unit.equals("mg/dL")){
                        double mg_Max = max*rate;
                        if(_d_value>mg_Max){
                            ToastUtil.showToastShort("输入一个小于"+mg_Max+"的数");
                            return false;
                        }
                    }
                    // tv_Value stays null only when name is none of the four keys. In that case
                    // nothing is written, yet true is still returned.
                    if(tv_Value!=null){
                        tv_Value.setText(""+_d_value);
                    }
                }else{
                    ToastUtil.showToastShort("请输入一个数值");
                    return false;
                }
                return true;
            }
        });
        popupWindowUtil.showPopupWindowAtLocation(R.layout.activity_ua_inspect, Gravity.BOTTOM, 0, 0);
    }

    //单位输入
    public void showUnitWindow(View view) {
        PopupWindowSelectUnit selectUnit = new PopupWindowSelectUnit(this,"mmol/L","mg/dL");
        selectUnit.setSelectUnitListener(new PopupWindowSelectUnit.SelectUnitListener(){
            @Override
            public boolean getUnit(String unit) {
                tv_Unit.setText(unit);
                if (!myUnit.equals(unit)) {
                    // Empty fields are skipped; only fields holding a value are parsed and
                    // rescaled.
                    String sChol = tv_Value_CHOL.getText().toString().trim();
                    String sTG = tv_Value_TG.getText().toString().trim();
                    String sLdl = tv_Value_LDL.getText().toString().trim();
                    String sHdl = tv_Value_HDL.getText().toString().trim();
                    if(!TextUtils.isEmpty(sChol)) {
                        double dChol = Double.parseDouble(sChol);
                        // Switching to mmol/L divides and switching to mg/dL multiplies. For
                        // example, CHOL 5.0 becomes 193.35 mg/dL, and 193.35 becomes 5.0 mmol/L
                        // again.
                        if (unit.equals("mmol/L")) {
                            dChol = dChol / rate_other;
                        } else if (unit.equals("mg/dL")) {
                            dChol = dChol * rate_other;
                        }

                        dChol = NumberFormatUtil.formatDecimal(dChol, 2, 4);
                        tv_Value_CHOL.setText("" + dChol);
                    }
                    if(!TextUtils.isEmpty(sTG)){
                        double dTG = Double.parseDouble(sTG);
                        if (unit.equals("mmol/L")) {
                            dTG = dTG / rate_TG;
                        } else if (unit.equals("mg/dL")) {
                            dTG = dTG * rate_TG;
                        }
                        dTG = NumberFormatUtil.formatDecimal(dTG,2,4);
                        tv_Value_TG.setText(""+dTG);
                    }
                    if(!TextUtils.isEmpty(sLdl)){
                        double dLDL = Double.parseDouble(sLdl);
                        if (unit.equals("mmol/L")) {
                            dLDL = dLDL / rate_other;
                        } else if (unit.equals("mg/dL")) {
                            dLDL = dLDL * rate_other;
                        }
                        dLDL = NumberFormatUtil.formatDecimal(dLDL,2,4);
                        tv_Value_LDL.setText(""+dLDL);
                    }
                    if(!TextUtils.isEmpty(sHdl)){
                        double dHDL = Double.parseDouble(sHdl);
                        if (unit.equals("mmol/L")) {
                            dHDL = dHDL / rate_other;
                        } else if (unit.equals("mg/dL")) {
                            dHDL = dHDL * rate_other;
                        }
                        dHDL = NumberFormatUtil.formatDecimal(dHDL,2,4);
                        tv_Value_HDL.setText(""+dHDL);
                    }
                    // myUnit is updated after the conversions, so the next pick is compared
                    // against the new unit, and picking the same unit again changes nothing.
                    myUnit = unit;
                }
                return true;
            }
        });
        selectUnit.showPopupWindowAtLocation(R.layout.activity_blood_fat_inspect, Gravity.BOTTOM, 0, 0);
    }

    //时间选择
    public void showDateWindow(View view){
        // The wheel is given tv_date_BF, the same field methodSave parses as the measurement date.
        new ShowInspectDateUtil().showTimeWheel(this,tv_date_BF);
    }

    //跳转到折线图界面
    @Override
    public void onClickRight() {
        // Opens BFChartActivity with a slide-in-from-right animation.
        Intent intent = new Intent(this,BFChartActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    //检测结果异常时弹窗提醒
    private void setRemindData(double vaTC,double vaTG,double vaLDL,double vaHDL,Date measureDate){
        if(standard_TC==null){
            standard_TC = StandardManagerUtil.getStandard(TCIndicatorStandard.class);
        }
        String resultTC = standard_TC.getRelust(""+vaTC);

        if(standard_TG==null){
            standard_TG = StandardManagerUtil.getStandard(TGIndicatorStandard.class);
        }
        String resultTG = standard_TG.getRelust(""+vaTG);

        if(standard_LDL==null){
            standard_LDL = StandardManagerUtil.getStandard(LDL_CIndicatorStandard.class);
        }
        String resultLDL = standard_LDL.getRelust(""+vaLDL);

        if(standard_HDL==null) {
            standard_HDL = StandardManagerUtil.getStandard(HDL_CIndicatorStandard.class);
        }
        String resultHDL = standard_HDL.getRelust(""+vaHDL);

        if("轻度升高".equals(resultTC) || "中重度升高".equals(resultTC) ||
                "轻度升高".equals(resultTG) || "中度升高".equals(resultTG) || "重度升高".equals(resultTG) ||
                "正常偏高".equals(resultLDL) || "轻度升高".equals(resultLDL) || "中重度升高".equals(resultLDL) ||
                "低".equals(resultHDL)
                ){
            // The normal ranges and the values are each joined with "、" in the order TC, TG, LDL,
            // HDL. For example, values 5.2, 1.5, 3.1 and 1.0 give "5.2、1.5、3.1、1.0".
            String standard = standard_TC.getNormalStand()+"、"+standard_TG.getNormalStand()+"、"+standard_LDL.getNormalStand()+"、"+standard_HDL.getNormalStand();
            String myValue = ""+vaTC+"、"+vaTG+"、"+vaLDL+"、"+vaHDL;
            InspectRemindDataUtil dataUtil = new InspectRemindDataUtil();
            InspectRemindBean remindBean = dataUtil.getRemindData("血脂", myValue, measureDate, standard);
            // A dialog is shown, and remindDialog replaced, only when getRemindData returns a
            // non-null bean.
            if(remindBean!=null){
                remindDialog = new InspectRemindDialogUtil(this).showRemindDialog(remindBean);
            }
        }
    }

    //设置消息提示
    private void setMessageTip() {
        // The database query and tip lookup run on a new thread. The four tip panels are then
        // shown or hidden on the UI thread according to whether each tip bean is null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Date now = new Date();
                String day = DateUtil.format(now);
                String startTime = day+" 00:00:00.000";
                String endTime = day+" 23:59:59.000";
                String[] codes = new String[]{"AI-00000067","AI-00000068","AI-00000069","AI-00000070"};
                Map<String, String> messageValueMap = null;
                CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
                if (valueOldDao != null) {
                    try {
                        messageValueMap = valueOldDao.getNewestValueBetweenDate(startTime,endTime,codes);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                // A failed or null query becomes an empty map, so each get returns null and
                // getTipBean receives a null value instead of throwing.
                if(messageValueMap==null){
                    messageValueMap = new HashMap<String, String>();
                }
                InspectTipUtil tipUtil = new InspectTipUtil();
                tipBeanTC = tipUtil.getTipBean("胆固醇", messageValueMap.get("AI-00000067"));
                tipBeanTG = tipUtil.getTipBean("甘油三酯", messageValueMap.get("AI-00000068"));
                tipBeanLDL = tipUtil.getTipBean("低密度脂蛋白", messageValueMap.get("AI-00000069"));
                tipBeanHDL = tipUtil.getTipBean("高密度脂蛋白", messageValueMap.get("AI-00000070"));
                // View changes are posted to the UI thread because Android views may only be
                // changed there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View ll_tip_TC = findViewById(R.id.ll_tip_TC);
                        TextView tv_tipTitle_TC = (TextView) findViewById(R.id.tv_tipTitle_TC);
                        JustifyTextView jtv_tip_TC = (JustifyTextView) findViewById(R.id.jtv_tip_TC);

                        View ll_tip_TG = findViewById(R.id.ll_tip_TG);
                        TextView tv_tipTitle_TG = (TextView) findViewById(R.id.tv_tipTitle_TG);
                        JustifyTextView jtv_tip_TG = (JustifyTextView) findViewById(R.id.jtv_tip_TG);

                        View ll_tip_LDL = findViewById(R.id.ll_tip_LDL);
                        TextView tv_tipTitle_LDL = (TextView) findViewById(R.id.tv_tipTitle_LDL);
                        JustifyTextView jtv_tip_LDL = (JustifyTextView) findViewById(R.id.jtv_tip_LDL);

                        View ll_tip_HDL = findViewById(R.id.ll_tip_HDL);
                        TextView tv_tipTitle_HDL = (TextView) findViewById(R.id.tv_tipTitle_HDL);
                        JustifyTextView jtv_tip_HDL = (JustifyTextView) findViewById(R.id.jtv_tip_HDL);

                        if(tipBeanTC==null){
                            ll_tip_TC.setVisibility(View.GONE);
                        }else{
                            ll_tip_TC.setVisibility(View.VISIBLE);
                            tv_tipTitle_TC.setText(tipBeanTC.getTipTitle());
                            jtv_tip_TC.setText(tipBeanTC.getTip());
                        }
                        if(tipBeanTG==null){
                            ll_tip_TG.setVisibility(View.GONE);
                        }else{
                            ll_tip_TG.setVisibility(View.VISIBLE);
                            tv_tipTitle_TG.setText(tipBeanTG.getTipTitle());
                            jtv_tip_TG.setText(tipBeanTG.getTip());
                        }
                        if(tipBeanLDL==null){
                            ll_tip_LDL.setVisibility(View.GONE);
                        }else{
                            ll_tip_LDL.setVisibility(View.VISIBLE);
                            tv_tipTitle_LDL.setText(tipBeanLDL.getTipTitle());
                            jtv_tip_LDL.setText(tipBeanLDL.getTip());
                        }
                        if(tipBeanHDL==null){
                            ll_tip_HDL.setVisibility(View.GONE);
                        }else{
                            ll_tip_HDL.setVisibility(View.VISIBLE);
                            tv_tipTitle_HDL.setText(tipBeanHDL.getTipTitle());
                            jtv_tip_HDL.setText(tipBeanHDL.getTip());
                        }

                    }
                });

            }
        }).start();
    }
}
