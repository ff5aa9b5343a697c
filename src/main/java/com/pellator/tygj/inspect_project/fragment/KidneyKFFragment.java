/*
 * Lets the user enter creatinine and urea nitrogen readings, shows today's saved readings, and
 * stores new ones through CustArchiveValueOldDao and SaveValueOldUtil. On creation it looks up the
 * newest values stored for today and shows either the read-only echo panel (myScrollView) or the
 * input panel (rl_myInput_kf). Input comes from number popups with range checks, and a unit popup
 * converts the typed values in place between mg/dL and the default units. Saving checks the
 * fields, converts to the default units, asks for confirmation, writes the rows, then shows the
 * echo panel and notifies the advise listener. A background thread then builds the tip text from
 * the stored values for the measured day.
 */
package com.pellator.tygj.inspect_project.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.pellator.tygj.util.PopupWindowSelectUnit;
import com.pellator.tygj.util.RoleStateChangViewUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.ShowInspectDateUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.BUNIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.CreaIndicatorStandard;
import com.pellator.tygj.view.CustomDialogNew;
import com.pellator.tygj.view.JustifyTextView;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

/**
 * The click handler set in initView dispatches every click on this screen, keyed by view id.
 */
public class KidneyKFFragment extends BaseInspectFragment implements View.OnClickListener{
    private View parentView;
    /**
     * Factor between creatinine units: a mg/dL value times 88.4 gives the stored umol/L value; a
     * umol/L value divided by it gives mg/dL.
     */
    private double rate_Cr = 88.4;
    /**
     * Factor between urea nitrogen units: a mg/dL value times 0.356 gives the stored mmol/L value,
     * so 19.94 mg/dL gives about 7.1 mmol/L.
     */
    private double rate_BUN = 0.356;
    /**
     * setEcho fills these with today's stored values, and btn_save overwrites them with the
     * trimmed field text; the change link copies them back into the input fields.
     */
    private String valueCr;
    private String valueBUN;
    private RelativeLayout layout_Value_Cr;
    private RelativeLayout layout_Value_BUN;
    private TextView tv_Value_Cr;
    private TextView tv_Value_BUN;
    private RelativeLayout layout_inspectUnit_Kidney;
    private Button btn_save;
    private Activity context;
    /**
     * Starts as the combined default-unit label, so anything other than "mg/dL" means the default
     * units umol/L and mmol/L; the unit popup changes it.
     */
    private String myUnit;

    private TextView tv_Unit_Kidney;
    private TextView tv_date_kidney;
    private RelativeLayout rl_myInput_kf;//已录入视图
    private ScrollView myScrollView;
    private TextView tv_myInput_kf_echo_change;
    private TextView tv_myInput_kf_echoTime;//最近检查时间
    private TextView tv_myInput_echo_jg;//肌酐
    private TextView tv_myInput_echo_nsd;//尿素氮
    private TextView tv_myInput_echo_jg_unit;//肌酐单位
    private TextView tv_myInput_echo_nsd_unit;//尿素氮单位
    private TextView tv_myInput_kf_echo_type;
    private OnAdviseChangeListener adviseInterface; //接口回调对象
    /**
     * Called on the listener, if one is set, with the section name after each save that stores
     * both values.
     */
    @Override
    public void setOnAdviseChangeListener(OnAdviseChangeListener adviseInterface) {
        this.adviseInterface = adviseInterface;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context=getActivity();
        parentView = inflater.inflate(R.layout.fragment_kfinspect, container, false);

        // Views must be bound first, because setEcho and the role helper below both use the fields
        // that initView assigns.
        initView(parentView);
        setEcho();
        // 权限管理
        new RoleStateChangViewUtil().setRoleViewState(btn_save,tv_myInput_kf_echo_change);
        return parentView;
    }

    /**
     * Uses today's whole calendar day as the query range, from 00:00:00.000 to 23:59:59.000, and
     * keeps the newest value of each code within it.
     */
    private void setEcho(){
        String today = DateUtil.format(new Date());
        String todayStart = today + " 00:00:00.000";
        String todayEnd = today + " 23:59:59.000";
        // Index 0 is read as the creatinine value and index 1 as the urea nitrogen value; save and
        // setMessageTip use the same two codes.
        String[] allTodayCodes = { "AI-00000456", "AI-00000457"};
        HashMap<String, String> todayValueMap = null;
        CustArchiveValueOldDao dao = DaoManager.getDao(
                CustArchiveValueOldDao.class,
                App.mApp.getApplicationContext());
        if (null != dao) {
            try {
                // A SQLException is only printed, so the map stays null and the input panel is
                // shown as if nothing were stored.
                todayValueMap = dao.getNewestValueBetweenDate(todayStart, todayEnd, allTodayCodes);

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // One stored code is enough to show the echo panel; the missing value is then null and its
        // text view gets no text.
        if (todayValueMap != null && todayValueMap.size() > 0) {
            valueCr = todayValueMap.get(allTodayCodes[0]);
            valueBUN= todayValueMap.get(allTodayCodes[1]);
            setEchoView(valueCr, valueBUN, today);
        } else {
            echoViewGone();
        }
    }
    /**
     * The first argument is creatinine and the second urea nitrogen, both as stored in the default
     * units, so the echo panel never shows mg/dL values.
     */
    private void setEchoView(String valueToday,String valueToday1, String measureDate) {
        rl_myInput_kf.setVisibility(View.GONE);
        myScrollView.setVisibility(View.VISIBLE);
        tv_myInput_echo_jg.setText(valueToday);
        tv_myInput_echo_nsd.setText(valueToday1);
        // A date with a time part such as "yyyy-MM-dd HH:mm" is cut at the first space, so only
        // the day is shown.
        if(measureDate.contains(" ")){
            tv_myInput_kf_echoTime.setText(measureDate.split(" ")[0]);
        }else{
            tv_myInput_kf_echoTime.setText(measureDate);
        }
        // 计算结果
        String jgRelust = StandardManagerUtil.getStandard(CreaIndicatorStandard.class)
                .getRelust(valueToday);
        // Each standard turns a value string into a result string, and MyColorUtil maps that
        // result to a color resource, which tints each value and its unit label alike.
        String nsdzRelust = StandardManagerUtil.getStandard(BUNIndicatorStandard.class)
                .getRelust(valueToday1);
        tv_myInput_echo_jg.setTextColor(getResources().getColor(MyColorUtil.getColor(jgRelust)));
        tv_myInput_echo_nsd.setTextColor(getResources().getColor(MyColorUtil.getColor(nsdzRelust)));
        tv_myInput_echo_jg_unit.setTextColor(getResources().getColor(MyColorUtil.getColor(jgRelust)));
        tv_myInput_echo_nsd_unit.setTextColor(getResources().getColor(MyColorUtil.getColor(nsdzRelust)));
        // The tip is looked up again for the measured day, not for today, so after a save of an
        // earlier date the tip follows that date.
        setMessageTip(measureDate);

    }
    /**
     * Shows the input panel and hides the echo panel; it does not clear the input fields.
     */
    private void echoViewGone() {
        rl_myInput_kf.setVisibility(View.VISIBLE);
        myScrollView.setVisibility(View.GONE);
    }

    /**
     * Binds every view and registers this fragment as the click listener on the date row, the unit
     * row, both value rows, the save button and the change link.
     */
    private void initView(View view){
        RelativeLayout layout_Date=(RelativeLayout)view.findViewById(R.id.layout_inspectDate_Kidney);

        myScrollView=(ScrollView)view.findViewById(R.id.myScrollView);
        rl_myInput_kf=(RelativeLayout)view.findViewById(R.id.rl_myInput_kf);
        tv_myInput_kf_echo_change=(TextView)view.findViewById(R.id.tv_myInput_kf_echo_change);
        tv_myInput_kf_echoTime=(TextView)view.findViewById(R.id.tv_myInput_kf_echoTime) ;
        tv_myInput_echo_jg=(TextView)view.findViewById(R.id.tv_myInput_echo_jg);
        tv_myInput_echo_nsd=(TextView)view.findViewById(R.id.tv_myInput_echo_nsd);
        tv_myInput_echo_jg_unit=(TextView)view.findViewById(R.id.tv_myInput_echo_jg_unit);
        tv_myInput_echo_nsd_unit=(TextView)view.findViewById(R.id.tv_myInput_echo_nsd_unit);
        tv_myInput_kf_echo_type=(TextView)view.findViewById(R.id.tv_myInput_kf_echo_type);

        tv_Unit_Kidney=(TextView)view.findViewById(R.id.tv_Unit_Kidney);
        // Sets only the field, not tv_Unit_Kidney, so whatever text the layout gives that view
        // stays until a unit is picked.
        myUnit = "肌酐(umol/L)，尿素氮(mmol/L)";
        layout_inspectUnit_Kidney=(RelativeLayout)view.findViewById(R.id.layout_inspectUnit_Kidney);
        tv_Value_Cr=(TextView)view.findViewById(R.id.tv_Value_Cr);
        layout_Value_Cr=(RelativeLayout)view.findViewById(R.id.layout_Value_Cr);
        tv_Value_BUN=(TextView)view.findViewById(R.id.tv_Value_BUN);
        layout_Value_BUN=(RelativeLayout)view.findViewById(R.id.layout_Value_BUN);
        tv_date_kidney = (TextView) view.findViewById(R.id.tv_date_Kidney);
        // The measure date defaults to today in DateUtil's day format, which is also the format
        // DateUtil.parse reads back on save.
        tv_date_kidney.setText(DateUtil.format(new Date()));
        btn_save=(Button)view.findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        layout_Value_BUN.setOnClickListener(this);
        layout_Value_Cr.setOnClickListener(this);
        layout_inspectUnit_Kidney.setOnClickListener(this);
        tv_myInput_kf_echo_change.setOnClickListener(this);
        layout_Date.setOnClickListener(this);
    }
    /**
     * num1 and num2 arrive already in the default units, so the dialog can always label creatinine
     * in umol/L even when the user typed mg/dL.
     */
    public void confirm(final HashMap<String, String> map,
                        final String measureDate, final double num1, final double num2) {
        final CustomDialogNew customDialogNew = new CustomDialogNew(getActivity());
        String content = "您的肌酐为：" + num1+"umol/L";
        customDialogNew
                .setLogoImg(R.drawable.img_logo_dialog1)
                .setContentText(content + "\n请确认是否正确?")
                .setPositive(true, "确定").setTitleCdNewTextSize(50)
                .setTitleCdNewTextCorlor(R.color.textColor_gray1)
                .setNegative(true, "返回")
                .setOnCustomDialogListener(new CustomDialogNew.OnCustomDialogListener() {

                    @Override
                    public void onPositiveClick() {
                        String value = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp
                                .getApplicationContext()).getStrValuesAllCache().get("AI-00002038");
                        // AI-00002038 is written only when it has no cached value or its cached
                        // number is smaller than the new value; the comparison is on numbers,
                        // not on text. It runs before saveData, whether or not that save later
                        // succeeds.
                        if(null == value || Double.parseDouble(value) < num1){
                            new SaveValueOldUtil().saveToValueOldTable("AI-00002038", num1 + "", DateUtil.parse(measureDate));
                        }
                        // Only the positive button saves; the negative button just closes the
                        // dialog and keeps the typed values.
                        saveData(map, measureDate,num1,num2);
                        customDialogNew.dismiss();
                    }

                    @Override
                    public void onNegativeClick() {
                        customDialogNew.dismiss();
                    }
                }).show();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_inspectDate_Kidney:
                new ShowInspectDateUtil().showTimeWheel(context, tv_date_kidney);
                break;
            case R.id.layout_inspectUnit_Kidney:
                // Offers the default-units label and "mg/dL"; the callback converts any values
                // already typed so that the number keeps its meaning when the unit changes.
                PopupWindowSelectUnit selectUnit = new PopupWindowSelectUnit(
                        context, "肌酐(umol/L)，尿素氮(mmol/L)", "mg/dL");
                selectUnit
                        .setSelectUnitListener(new PopupWindowSelectUnit.SelectUnitListener() {
                            @Override
                            public boolean getUnit(String unit) {
                                // Picking the unit already in use changes nothing, so values are
                                // never converted twice.
                                if (TextUtils.isEmpty(myUnit) || !myUnit.equals(unit)) {
                                    tv_Unit_Kidney.setText(unit);
                                    myUnit = unit;
                                    // Both fields are read before either is rewritten, and an
                                    // empty field is left empty.
                                    String value_Cr = tv_Value_Cr.getText().toString().trim();
                                    String value_BUN = tv_Value_BUN.getText().toString().trim();
                                    double value;
                                    if(!TextUtils.isEmpty(value_Cr)) {
                                        value = Double.parseDouble(value_Cr);
                                        // Example: 100 umol/L divided by 88.4 is 1.1312, shown as
                                        // 1.13 mg/dL.
                                        if (unit.equals("mg/dL")) {
                                            value = value / rate_Cr;
                                            //保存两位小数，四舍五入
                                            value = NumberFormatUtil.formatDecimal(value, 2, 4);
                                            tv_Value_Cr.setText(value+"");
                                        }else{
                                            // Going back, 1.13 times 88.4 is 99.892, rounded to 0
                                            // decimals and shown as the whole number 100 umol/L
                                            // through the int cast.
                                            value = value * rate_Cr;
                                            //保存0位小数，四舍五入
                                            value = NumberFormatUtil.formatDecimal(value, 0, 4);
                                            tv_Value_Cr.setText((int)value+"");
                                        }
                                    }
                                    // The same round trip for urea nitrogen: 7.1 mmol/L divided by
                                    // 0.356 is 19.9438, shown as 19.94 mg/dL.
                                    if(!TextUtils.isEmpty(value_BUN)) {
                                        value = Double.parseDouble(value_BUN);
                                        if (unit.equals("mg/dL")) {
                                            value = value / rate_BUN;
                                            value = NumberFormatUtil.formatDecimal(value, 2, 4);
                                            tv_Value_BUN.setText(value+"");
                                        }else{
                                            // 19.94 times 0.356 is 7.09864, kept to one decimal as
                                            // 7.1 mmol/L.
                                            value = value * rate_BUN;
                                            value = NumberFormatUtil.formatDecimal(value, 1, 4);
                                            tv_Value_BUN.setText(value+"");
                                        }
                                    }
                                }
                                // The callback returns false in every case, whether or not the
                                // unit changed.
                                return false;
                            }
                        });
                // 展开Activity方式
                selectUnit.showPopupWindowAtLocation(
                        R.layout.activity_kidney_inspect, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.layout_Value_Cr:
                showNumberPopup("Cr");
                break;
            case R.id.layout_Value_BUN:
                showNumberPopup("BUN");
                break;
            // Switches from the echo panel back to input and fills the fields with the last loaded
            // or saved values so they can be edited.
            case R.id.tv_myInput_kf_echo_change:
                echoViewGone();
                tv_Value_Cr.setText(valueCr);
                tv_Value_BUN.setText(valueBUN);
                break;
            // The checks run in order and stop at the first failure with a toast: date, unit,
            // creatinine, then urea nitrogen.
            case R.id.btn_save:
                valueCr = tv_Value_Cr.getText().toString().trim();
                valueBUN = tv_Value_BUN.getText().toString().trim();
                final String measureDate = tv_date_kidney.getText().toString().trim();
                String unit = tv_Unit_Kidney.getText().toString().trim();
                if(TextUtils.isEmpty(measureDate)) {
                    ToastUtil.showToastShort("请选择测量日期");
                    return;
                }
                if(TextUtils.isEmpty(unit)) {
                    ToastUtil.showToastShort("请选择单位");
                    return;
                }
                // Catches an empty field or the exact text "0" or "0.0"; other forms of zero such
                // as "0.00" go on to the numeric check below.
                if(TextUtils.isEmpty(valueCr) || valueCr.equals("0") || valueCr.equals("0.0")) {
                    ToastUtil.showToastShort("请输入肌酐的值");
                    return;
                }
                if(TextUtils.isEmpty(valueBUN) || valueBUN.equals("0") || valueBUN.equals("0.0")) {
                    ToastUtil.showToastShort("请输入尿素氮的值");
                    return;
                }
                // The fields only hold text set by the number popup or the unit conversion, which
                // are numeric, so these parses expect valid numbers.
                double num1 = Double.parseDouble(valueCr);
                double num2 = Double.parseDouble(valueBUN);
                if(num1<=0){
                    ToastUtil.showToastShort("请输入肌酐的数值");
                    return;
                }
                if(num2<=0){
                    ToastUtil.showToastShort("请输入尿素氮的数值");
                    return;
                }
                // Values are always stored in the default units: 1.13 mg/dL creatinine becomes
                // 99.892 and then 100, and 19.94 mg/dL urea nitrogen becomes 7.09864 and then 7.1.
                if (unit.equals("mg/dL")) {
                    num1 = NumberFormatUtil.formatDecimal(num1 * rate_Cr, 0, 4);
                    num2 = NumberFormatUtil.formatDecimal(num2 * rate_BUN, 1, 4);
                }
                // Keys are the same two codes that setEcho reads, so the echo panel can find the
                // saved values again.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("AI-00000456", "" + num1);
                map.put("AI-00000457", "" + num2);
                // Nothing is written until the user confirms in the dialog.
                confirm(map, measureDate,num1,num2);
                break;

            default:
                break;
        }
    }

    /**
     * Succeeds only when SaveValueOldUtil reports at least as many saved rows as the map has
     * entries; for this screen that is 2.
     */
    public void saveData(HashMap<String, String> map,String measureDate,double num1,double num2){

        // All entries share the one date parsed from the measure date text, for example
        // "2020-01-31" as typed by the date wheel.
        int n = new SaveValueOldUtil().saveToValueOldTable(map,DateUtil.parse(measureDate));

        // On success the echo panel shows the converted default-unit values, then the listener is
        // told about the change; on failure the input panel and its values stay as they are.
        if (n >= map.size()) {
            setEchoView(num1+"", num2+"", measureDate);
            ToastUtil.showToastShort("保存成功");
            if(adviseInterface != null){
                adviseInterface.onAdviseChange("肾功能");
            }
        } else {
            ToastUtil.showToastShort("保存失败");
        }
    }
    /**
     * Accepts "Cr" or "BUN"; any other name leaves flag 0 and a popup whose callback only handles
     * the empty-input case.
     */
    public void showNumberPopup(final String name) {
        // flag为1输入肌酐的输入框 2为尿素氮弹出框
        int flag = 0;
        if (name.equals("Cr")) {
            flag = 1;
        } else if (name.equals("BUN")) {
            flag = 2;
        }
        // In mg/dL mode both fields use flag 2, the same as urea nitrogen, because mg/dL entries
        // for either value are decimals.
        if(!TextUtils.isEmpty(myUnit)) {
            if (myUnit.equals("mg/dL")) {
                flag = 2;
            }
        }
        PopupWindowNumberInputUtil popupWindowUtil;
        // Every popup is created fresh, so no earlier input is carried over.
        popupWindowUtil = new PopupWindowNumberInputUtil(context, flag);
        popupWindowUtil
                .setPopupListener(new PopupWindowNumberInputUtil.PopupListener() {
                    @Override
                    public boolean getNumber(String number) {
                        boolean statue = false;
                        // An empty entry or a lone "." is refused with a toast and returns false.
                        if (TextUtils.isEmpty(number) || ".".equals(number)) {
                            Toast.makeText(context, "请输入一个数值", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            if (name.equals("Cr")) {
                                double num_min = 10.00;// 肌酐的最小值
                                double num_max = 5000.00;// 肌酐的最大值
                                // In mg/dL the limits 10 to 5000 umol/L become about 0.1131 to
                                // 56.56; the toast shows the bound with all its decimals.
                                if(myUnit.equals("mg/dL")){
                                    double num = Double.parseDouble(number);
                                    num = NumberFormatUtil.formatDecimal(num, 2, 4);//保留两位小数四舍五入
                                    // The input is rounded to two decimals before the check, so
                                    // 0.114 becomes 0.11 and is refused as below 0.1131.
                                    num_min = num_min / rate_Cr;
                                    num_max = num_max / rate_Cr;
                                    // 判断输入值是否在有效范围内
                                    if (num < num_min) {
                                        ToastUtil.showToastShort("请输入一个大于"
                                                + num_min + "的数");
                                        statue = false;
                                    } else if (num > num_max) {
                                        ToastUtil.showToastShort("请输入一个小于"
                                                + num_max + "的数");
                                        statue = false;
                                    } else {
                                        tv_Value_Cr.setText(String.valueOf(num));
                                        statue = true;
                                    }
                                }else{
                                    // In umol/L only whole numbers are accepted; a decimal such as
                                    // 88.5 fails Integer.parseInt and returns false with a toast.
                                    int num;
                                    try {
                                        num = Integer.parseInt(number);
                                    } catch (NumberFormatException e) {
                                        Toast.makeText(context, "请输入一个数值", Toast.LENGTH_SHORT).show();
                                        return false;
                                    }
                                    // 判断输入值是否在有效范围内
                                    if (num < (int) num_min) {
                                        ToastUtil.showToastShort("请输入一个大于"
                                                + (int) num_min + "的数");
                                        statue = false;
                                    } else if (num > (int) num_max) {
                                        ToastUtil.showToastShort("请输入一个小于"
                                                + (int) num_max + "的数");
                                        statue = false;
                                    } else {
                                        tv_Value_Cr.setText(String.valueOf(num));
                                        statue = true;
                                    }
                                }

                            } else if (name.equals("BUN")) {
                                // Urea nitrogen allows 1 to 100 mmol/L; in mg/dL that is about
                                // 2.809 to 280.9 after dividing by 0.356.
                                double num;
                                double num_min = 1.00;// 尿素氮的最小值
                                double num_max = 100.00;// 尿素氮的最大值
                                if(myUnit.equals("mg/dL")){
                                    num = Double.parseDouble(number);
                                    num = NumberFormatUtil.formatDecimal(num, 2, 4);//保留两位小数四舍五入
                                    num_min = num_min / rate_BUN;
                                    num_max = num_max / rate_BUN;
                                    // 判断输入值是否在有效范围内
                                    if (num < num_min) {
                                        ToastUtil.showToastShort("请输入一个大于"
                                                + num_min + "的数");
                                        statue = false;
                                    } else if (num > num_max) {
                                        ToastUtil.showToastShort("请输入一个小于"
                                                + num_max + "的数");
                                        statue = false;
                                    } else {
                                        tv_Value_BUN.setText(String.valueOf(num));
                                        statue = true;
                                    }
                                }else{
                                    // In mmol/L the input is rounded to one decimal first, so 0.96
                                    // becomes 1.0 and passes the lower bound of 1.
                                    num = Double.parseDouble(number);
                                    num = NumberFormatUtil.formatDecimal(num, 1, 4);//保留一位小数四舍五入
                                    // 判断输入值是否在有效范围内
                                    if (num < (int) num_min) {
                                        ToastUtil.showToastShort("请输入一个大于"
                                                + num_min + "的数");
                                        statue = false;
                                    } else if (num > (int) num_max) {
                                        ToastUtil.showToastShort("请输入一个小于"
                                                + num_max + "的数");
                                        statue = false;
                                    } else {
                                        tv_Value_BUN.setText(String.valueOf(num));
                                        statue = true;
                                    }
                                }
                            }
                        }
                        // True only when a value was accepted and written into its field; every
                        // refusal returns false after its toast.
                        return statue;
                    }
                });
        // 展开Activity方式
        popupWindowUtil.showPopupWindowAtLocation(R.layout.activity_bmd_inspect,
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * Written on the background thread in setMessageTip and read on the UI thread through
     * runOnUiThread.
     */
    private HashMap<String, String> messageValueMap;
    private InspectTipBean tipBean;

    /**
     * Runs the database query and the tip lookup off the UI thread, then posts the view update
     * back to the activity.
     */
    private void setMessageTip(final String measureDate) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String date = measureDate;
                // An empty date falls back to today in the same day format that setEcho uses.
                if (TextUtils.isEmpty(date)) {
                    Date myDate = new Date();
                    date = DateUtil.format(myDate);
                }

                String todayStart = date + " 00:00:00.000";
                String todayEnd = date + " 23:59:59.000";

                CustArchiveValueOldDao dao = DaoManager.getDao(
                        CustArchiveValueOldDao.class,
                        App.mApp.getApplicationContext());

                String[] inspectCodes = {
                        "AI-00000456", "AI-00000457"};
                // If the DAO is null or the query throws, messageValueMap keeps whatever an
                // earlier call left in it.
                if (null != dao) {
                    try {
                        messageValueMap = dao.getNewestValueBetweenDate(
                                todayStart, todayEnd, inspectCodes);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                // An empty map makes both lookups null, which then appear as the text "null" in
                // the combined value string.
                if (null == messageValueMap) {
                    messageValueMap = new HashMap<String, String>();
                }
                String valueCR = messageValueMap.get("AI-00000456");
                String valueBUN = messageValueMap.get("AI-00000457");
                // Values are joined as urea nitrogen first, then creatinine, in the same order as
                // the title "尿素氮、肌酐".
                tipBean = new InspectTipUtil().getTipBean("尿素氮、肌酐", valueBUN + ","
                        + valueCR);
                // The views are looked up again here, on the UI thread, through parentView,
                // because only that thread may touch them.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View ll_tip_sgn = parentView
                                .findViewById(R.id.ll_tip_sgn);
                        TextView tv_tipTitle_sgn = (TextView) parentView
                                .findViewById(R.id.tv_tipTitle_sgn);
                        JustifyTextView jtv_tip_sgn = (JustifyTextView) parentView
                                .findViewById(R.id.jtv_tip_sgn);
                        // A null tip bean hides the tip block; otherwise the title and body come
                        // from the bean.
                        if (null == tipBean) {
                            ll_tip_sgn.setVisibility(View.GONE);
                        } else {
                            ll_tip_sgn.setVisibility(View.VISIBLE);
                            tv_tipTitle_sgn.setText(tipBean.getTipTitle());
                            jtv_tip_sgn.setText(tipBean.getTip());
                        }
                    }
                });
            }
        }).start();

    }
}
