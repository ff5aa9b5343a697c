/*
 * Shows and records one blood-pressure check inside a task-tree screen. When the view is created,
 * the layout is inflated, the systolic and diastolic standards are loaded into two circular input
 * dials, and today's saved readings are looked up. If readings exist, an echo panel shows them,
 * each colored by category, with a tip text. Otherwise the entry panel is shown, and users whose
 * role is not 1 get a mask over the root view. On save, the dial values are checked, both item
 * codes are written to the value table with a measure date, and the echo panel is shown again. The
 * fields highNum, lowNum and getMeasureData carry the last values and the measure date between
 * setTips, onClick and the save callback.
 */
package com.pellator.tygj.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.BloodPressureLineActivity;
import com.pellator.tygj.activity.MVCSmartDeviceActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.adapter.InspectTipAdapter;
import com.pellator.tygj.adapter.StateChangeListener;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.BloodPressureChange;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.MyOnTouchListener;
import com.pellator.tygj.util.RelativeMaskUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;
import com.pellator.tygj.view.BloodSugarCircleView;
import com.pellator.tygj.view.BlurringView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 检查项
 *
 */
public class TreeBloodPresureFragment extends Fragment implements View.OnClickListener {

    //血压组
    // 收缩压和舒张压
    private String highCode = "AI-00000382"; //收缩压
    /**
     * Item codes used to store and query systolic (highCode) and diastolic (lowCode) values;
     * setTips reads codes[0] as systolic and codes[1] as diastolic, in that order.
     */
    private String lowCode = "AI-00000383";  //舒张压
    /**
     * Measure date of the reading on screen. setTips takes it from today's record; the add button
     * and a first save set it from the current time. A later save reuses it, so editing a reading
     * keeps its original date.
     */
    private String getMeasureData;
    private static final float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar();
    private TextView tv_bpfirst_tips;
    // 高压、低压的录入信息
    private BloodSugarCircleView cv_low_bloodpressure, cv_high_bloodpressure;
    private TextView tv_whathigh_value, tv_whatlow_value;
    private Button btn_high_bloodpressure_sub, btn_high_bloodpressure_add, btn_low_bloodpressure_sub, btn_low_bloodpressure_add;
    private AutoLinearLayout ll_add_bloodpressure;
    private TextView tv_what_bloodpressure_type, tv_what_bloodpressure_harm;
    private RelativeLayout rl_ba_all_rootview;
    private BlurringView bv_bpblur;
    // 录入信息显示或 隐藏
    private AutoRelativeLayout rl_bloodsuger_detection;
    private AutoRelativeLayout rl_bloodpressure_echo;
    private String highOldValue, lowOldValue;
    /**
     * Last systolic and diastolic numbers, parsed from today's record or from the dials on save;
     * the change button loads them back into the dials.
     */
    private int highNum, lowNum;
    // 变化按钮
    private TextView btn_change;
    private NewTaskTreeActivity context;
    private View view;
    private Drawable background;
    private Button btn_bpknow;
    private RelativeLayout rl_bloodpresure_tips;
    private PopupWindow popupWindow;
    private CustArchiveValueOldDao valueOldDao;
    /**
     * Latest archive values keyed by item code, loaded for the codes in the inspect_BPD array; eqY
     * reads it to find the diseases mentioned in the tips.
     */
    private HashMap<String, CustArchiveValueOld> valueMap1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The cast needs the hosting activity to be a NewTaskTreeActivity; any other host throws
        // ClassCastException here.
        context = (NewTaskTreeActivity) getActivity();
        view = inflater.inflate(R.layout.fragment_tree_bloodpresure, container, false);

        valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        // initView has to run before setPresureStand and setTips, because both of them write into
        // the views it looks up.
        initView(view);

        setPresureStand();

        setTips();

        return view;
    }

    private void setTips() {
        Date myDate = new Date();
        String s = DateUtil.format(myDate);
        // The start and end bounds add the first and last second of the day to the day string from
        // DateUtil.format, so the query covers the whole calendar day.
        String start = s + " 00:00:00.000";
        String end = s + " 23:59:59.000";
        String codes[] = {highCode, lowCode};
        try {
            HashMap<String, List<MyValueOldBean>> valueBetweenTime = valueOldDao.getValueBetweenTime(start, end, codes);
            if (valueBetweenTime != null && valueBetweenTime.size() > 0) {
                // A non-empty result must hold a list for both codes; the last element of each
                // list supplies the value shown, and the measure date comes from the systolic
                // list.
                String highvalue = valueBetweenTime.get(codes[0]).get(valueBetweenTime.get(codes[0]).size() - 1).getValue();
                String lowvalue = valueBetweenTime.get(codes[1]).get(valueBetweenTime.get(codes[1]).size() - 1).getValue();
                String measureDate = valueBetweenTime.get(codes[0]).get(valueBetweenTime.get(codes[0]).size() - 1).getMeasureDate();
                // Stored values must be plain integers; a non-integer throws
                // NumberFormatException, which the SQLException handler below does not catch.
                highNum = Integer.parseInt(highvalue);
                lowNum = Integer.parseInt(lowvalue);
                // An empty measure date leaves getMeasureData unchanged.
                if (!TextUtils.isEmpty(measureDate))
                    getMeasureData = measureDate;
                setEchoView(highvalue, lowvalue, measureDate);
            }else {
                echoViewGone();
                // The same role test hides the edit controls in initView; roles other than 1 get a
                // labelled mask over the root view instead of an empty entry form.
                if(1 != App.getUserRole()) {
                    RelativeMaskUtil relativeMaskUtil = new RelativeMaskUtil(context);
                    relativeMaskUtil.addView(view, "血压", rl_ba_all_rootview);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches back to the entry panel: the detection/input layout becomes visible and the echo
     * panel is removed from the layout.
     */
    private void echoViewGone() {
        rl_bloodsuger_detection.setVisibility(View.VISIBLE);
        rl_bloodpressure_echo.setVisibility(View.GONE);
    }

    private void setEchoView(String highvalue, String lowvalue, String measureDate) {
        // The first-use tips panel is hidden as soon as any reading is shown.
        rl_bloodpresure_tips.setVisibility(View.GONE);
        rl_bloodsuger_detection.setVisibility(View.GONE);
        rl_bloodpressure_echo.setVisibility(View.VISIBLE);
        tv_whathigh_value.setText(highvalue);
        tv_whatlow_value.setText(lowvalue);

        setValueColor(highvalue, lowvalue);
        List<String> bloodPresureTip = getBloodPresureTip(highvalue, lowvalue);
        if (bloodPresureTip != null && bloodPresureTip.size() > 0) {
            // s1 is the plain text of the span. For roles other than 1, each "您" gets the role
            // name appended; for example "您的血压" becomes "您" + roleName + "的血压".
            SpannableString span = getStringSpan(bloodPresureTip.get(0));
            String s1 = span.toString();
            if(1 != App.getUserRole()){
                s1 = s1.replace("您","您" + App.getRoleName());
            }
            tv_what_bloodpressure_harm.setText(s1);
            // Element 1 of the tip list is the category label; it supplies both the text and the
            // color looked up through MyColorUtil.
            tv_what_bloodpressure_type.setText(bloodPresureTip.get(1));
            tv_what_bloodpressure_type.setTextColor(getResources().getColor(MyColorUtil.getColor(bloodPresureTip.get(1))));
        }
    }

    /**
     * Each value is graded by its own standard; when a standard is missing, the empty result is
     * passed to MyColorUtil for the color.
     */
    private void setValueColor(String highvalue, String lowvalue) {
        SBPIndicatorStandard standardH = StandardManagerUtil.getStandard(SBPIndicatorStandard.class);
        DBPIndicatorStandard standardL = StandardManagerUtil.getStandard(DBPIndicatorStandard.class);
        String relust = "";
        if (standardH != null)
            relust = standardH.getRelust(highvalue);
        String relust1 = "";
        if (standardL != null)
            relust1 = standardL.getRelust(lowvalue);
        tv_whathigh_value.setTextColor(getResources().getColor(MyColorUtil.getColor(relust)));
        tv_whatlow_value.setTextColor(getResources().getColor(MyColorUtil.getColor(relust1)));
    }

    /**
     * 设置标准值
     */
    private void setPresureStand() {
        // The inspect_BPD string array lists the item codes whose latest archive values feed the
        // tips; if the query throws, valueMap1 keeps its earlier value.
        String[] arrayCode = getResources().getStringArray(R.array.inspect_BPD);
        valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        try {
            valueMap1 = valueOldDao.getMeasureDateByItemCode(arrayCode);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The standard strings are fetched here only to set up the dials; a dial whose standard is
        // missing or empty keeps its default levels.
        SBPIndicatorStandard standardH = StandardManagerUtil.getStandard(SBPIndicatorStandard.class);
        DBPIndicatorStandard standardL = StandardManagerUtil.getStandard(DBPIndicatorStandard.class);
        String standardh = "";
        if (standardH != null)
            standardh = standardH.getStard();
        String standardl = "";
        if (standardL != null)
            standardl = standardL.getStard();

        if (!TextUtils.isEmpty(standardh))
            setCircleStand(cv_high_bloodpressure, standardh);
        if (!TextUtils.isEmpty(standardl))
            setCircleStand(cv_low_bloodpressure, standardl);
    }

    /**
     * The standard is parsed as entries separated by ";", each in the form "name:range". For a
     * range such as "90<X<140", indexOfX is 3; substring(0, 2) gives "90" and substring(5) gives
     * "140". So exactly one character must sit on each side of X.
     */
    private void setCircleStand(BloodSugarCircleView view, String standard) {
        String[] split = standard.split(";");
        // Slots hold the lower and upper normal bounds and the upper moderate bound; a slot with
        // no matching entry stays 0.
        float[] sugarLevel = new float[3];
        for (String aSplit : split) {
            String[] myLevel = aSplit.split(":");
            String levelName = myLevel[0];
            String values = myLevel[1];
            if (levelName.equals("正常") || levelName.equals("达标")) {
                int indexOfX = values.indexOf("X");
                String s1 = values.substring(0, indexOfX - 1);
                String s2 = values.substring(indexOfX + 2, values.length());
                sugarLevel[0] = Float.parseFloat(s1);
                sugarLevel[1] = Float.parseFloat(s2);
            } else if (levelName.equals("中度升高")) {
                int indexOfX = values.indexOf("X");
                sugarLevel[2] = Float.parseFloat(values.substring(indexOfX + 2, values.length()));
            }
        }

        // The dial scale is fixed at 250, whatever the parsed levels are.
        view.setSugarLevel(sugarLevel, false);
        view.setMaxValue(250);
    }


    private void initView(View view) {
        rl_bloodsuger_detection = (AutoRelativeLayout) view.findViewById(R.id.rl_bloodsuger_detection);
        rl_bloodpressure_echo = (AutoRelativeLayout) view.findViewById(R.id.rl_bloodpressure_echo);
        btn_change = (TextView) view.findViewById(R.id.btn_change);
        // The change button and the add layout are shown only for role 1, so other roles can view
        // readings but cannot edit or add them.
        if(1 != App.getUserRole())
            btn_change.setVisibility(View.GONE);
        else btn_change.setVisibility(View.VISIBLE);
        btn_change.setOnClickListener(this);

        tv_whatlow_value = (TextView) view.findViewById(R.id.tv_whatlow_value);
        tv_whathigh_value = (TextView) view.findViewById(R.id.tv_whathigh_value);
        ll_add_bloodpressure = (AutoLinearLayout) view.findViewById(R.id.ll_add_bloodpressure);
        if(1 != App.getUserRole())
            ll_add_bloodpressure.setVisibility(View.GONE);
        else ll_add_bloodpressure.setVisibility(View.VISIBLE);
        ll_add_bloodpressure.setOnClickListener(this);
        tv_what_bloodpressure_type = (TextView) view.findViewById(R.id.tv_what_bloodpressure_type);
        tv_what_bloodpressure_harm = (TextView) view.findViewById(R.id.tv_what_bloodpressure_harm);

        rl_ba_all_rootview = (RelativeLayout) view.findViewById(R.id.rl_ba_all_rootview);

        bv_bpblur = (BlurringView) view.findViewById(R.id.bv_bpblur);

        Button btn_save = (Button) view.findViewById(R.id.btn_save);
        TextView tv_weightChart = (TextView) view.findViewById(R.id.tv_weightChart);
        TextView tv_bindDevice = (TextView) view.findViewById(R.id.tv_bindDevice);
        tv_bindDevice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the device-binding screen with a slide-in-from-right transition.
                Intent intent = new Intent(getActivity(), MVCSmartDeviceActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }
        });
        tv_weightChart.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        cv_high_bloodpressure = (BloodSugarCircleView) view.findViewById(R.id.cv_high_bloodpressure);
        cv_low_bloodpressure = (BloodSugarCircleView) view.findViewById(R.id.cv_low_bloodpressure);

        btn_high_bloodpressure_sub = (Button) view.findViewById(R.id.btn_high_bloodpressure_sub);
        btn_high_bloodpressure_add = (Button) view.findViewById(R.id.btn_high_bloodpressure_add);
        btn_low_bloodpressure_sub = (Button) view.findViewById(R.id.btn_low_bloodpressure_sub);
        btn_low_bloodpressure_add = (Button) view.findViewById(R.id.btn_low_bloodpressure_add);


        rl_bloodpresure_tips = (RelativeLayout) view.findViewById(R.id.rl_common_tips);
        // The tips panel background is taken before any visibility change.
        background = rl_bloodpresure_tips.getBackground();

        btn_bpknow = (Button)view.findViewById(R.id.btn_bpknow);
        tv_bpfirst_tips = (TextView)view.findViewById(R.id.tv_bpfirst_tips);

        btn_bpknow.setOnClickListener(this);

        initListener();
    }

    private void initListener() {
        // Each helper binds a dial to its add and subtract buttons and swaps between the pressed
        // and normal icons while a button is touched.
        MyOnTouchListener highListenerUtil = new MyOnTouchListener(getActivity(), cv_high_bloodpressure, 1);
        highListenerUtil.setAddTouchListener(btn_high_bloodpressure_add, R.drawable.icon_inspect_add_small_press, R.drawable.icon_inspect_add_small);
        highListenerUtil.setReduceTouchListener(btn_high_bloodpressure_sub, R.drawable.icon_inspect_sub_small_press, R.drawable.icon_inspect_sub_small);
        MyOnTouchListener lowListenerUtil = new MyOnTouchListener(getActivity(), cv_low_bloodpressure, 1);
        lowListenerUtil.setAddTouchListener(btn_low_bloodpressure_add, R.drawable.icon_inspect_add_small_press, R.drawable.icon_inspect_add_small);
        lowListenerUtil.setReduceTouchListener(btn_low_bloodpressure_sub, R.drawable.icon_inspect_sub_small_press, R.drawable.icon_inspect_sub_small);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // The values come from the dial text. The checks run in order: empty, then each
                // value at least 20, then diastolic below systolic. For example, 120/80 passes,
                // 19/15 stops at the systolic check, and 80/80 is rejected because lowNum >=
                // highNum.
                String highValue = cv_high_bloodpressure.getValueText().toString().trim();
                String lowValue = cv_low_bloodpressure.getValueText().toString().trim();
                highNum = Integer.parseInt(highValue);
                lowNum = Integer.parseInt(lowValue);
                if (TextUtils.isEmpty(highValue)) {
                    ToastUtil.showToastShort("请输入收缩压的值");
                } else if (TextUtils.isEmpty(lowValue)) {
                    ToastUtil.showToastShort("请输入舒张压的值");
                } else if (!TextUtils.isEmpty(highValue) && highNum < 20) {
                    ToastUtil.showToastShort("收缩压请输入大于20的值");
                } else if (!TextUtils.isEmpty(lowValue) && lowNum < 20) {
                    ToastUtil.showToastShort("舒张压请输入大于20的值");
                } else if (lowNum >= highNum) {
                    ToastUtil.showToastShort("舒张压不能高于收缩压,请重新录入!");
                } else {
                    // When SaveAndsetDialog returns true, saving waits for the listener. If change
                    // is true, the reading is saved and shown; otherwise the entry panel is
                    // reopened. When it returns false, the reading is saved at once and a score
                    // popup follows.
                    BloodPressureChange bloodPressureChange = new BloodPressureChange(context,highValue,lowValue);
                    boolean b = bloodPressureChange.SaveAndsetDialog();
                    if(b){
                        bloodPressureChange.setStateChangeListener(new StateChangeListener() {
                            @Override
                            public void onStateChange(boolean change) {
                                if(change){

                                    // With no stored date, the current time is normalized through
                                    // format11/parse11, formatted with format5 and kept; otherwise
                                    // the stored string is parsed with parse5, so an edit keeps
                                    // its day.
                                    Date date ;
                                    if (TextUtils.isEmpty(getMeasureData)) {
                                        date = new Date();
                                        Date date1 = DateUtil.parse11(DateUtil.format11(date));
                                        String s = DateUtil.format5(date1);
                                        getMeasureData = s;
                                    } else {
                                        date = DateUtil.parse5(getMeasureData);
                                    }

                                    saveToTable(highValue, lowValue,date);
                                    setEchoView(highValue, lowValue, getMeasureData);
                                }else {
                                    // Reopens the entry panel; highNum and lowNum already hold the
                                    // values just entered (set at 309), so the dials show those
                                    // values again.
                                    btn_change.performClick();
                                }

                            }
                        });
                    }else {
                        Date date ;
                        if (TextUtils.isEmpty(getMeasureData)) {
                            date = new Date();
                            Date date1 = DateUtil.parse11(DateUtil.format11(date));
                            String s = DateUtil.format5(date1);
                            getMeasureData = s;
                        } else {
                            date = DateUtil.parse5(getMeasureData);
                        }
                        saveToTable(highValue, lowValue,date);
                        // The popup is kept in a field so that onDestroy can dismiss it.
                        popupWindow = new CustomScoreUtil().handlerScore(getActivity(),highCode,1,"记录血压已完成！");
                        setEchoView(highValue, lowValue, getMeasureData);
                    }


                }
                break;
            case R.id.btn_change:
                echoViewGone();
                // Reloads the last shown values into the dials for editing; getMeasureData is
                // unchanged, so the next save reuses that date.
                cv_high_bloodpressure.setValue(highNum);
                cv_low_bloodpressure.setValue(lowNum);
                break;
            case R.id.ll_add_bloodpressure:
                echoViewGone();
                // Zeroes both dials and resets the measure date to now, so the next save records a
                // new measurement instead of editing the shown one.
                cv_high_bloodpressure.setValue(0.0f);
                cv_low_bloodpressure.setValue(0.0f);
                Date date = DateUtil.parse11(DateUtil.format11(new Date()));
                String s = DateUtil.format5(date);
                getMeasureData = s;
                break;
            case R.id.tv_weightChart:
                Intent intent = new Intent(getActivity(), BloodPressureLineActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_bpknow:
                rl_bloodpresure_tips.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the popup when the fragment is destroyed keeps it from outliving its activity
        // window.
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    /**
     * 录入时的弹出信息的dialog
     *
     * @param bloodPresureTips
     */
    private void showCommonDialog(List<String> bloodPresureTips) {
        // Lists the given tips in a dialog with a confirm button that closes it. The layout
        // background must be a GradientDrawable for the cast below; its corner radius is scaled to
        // the screen height.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialogStyle);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_layout_bloodpresure, null);
        AutoLinearLayout layout = (AutoLinearLayout) dialogView.findViewById(R.id.layout_dialog_parent);
        ListView lv_inspect_tips = (ListView) dialogView.findViewById(R.id.lv_inspect_tips);
        lv_inspect_tips.setAdapter(new InspectTipAdapter(getActivity(), bloodPresureTips));
        Button btn = (Button) dialogView.findViewById(R.id.btn_sure);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        GradientDrawable gradientBackground = (GradientDrawable) layout.getBackground();
        gradientBackground.setCornerRadius(FitScreenUtil.getAutoSize(40, "height"));

        dialog.setContentView(dialogView);
        dialog.show();
    }

    private void saveToTable(String highValue, String lowValue, Date date2) {
        // The date is normalized by a format11/parse11 round trip, so it keeps only the precision
        // that format11 writes.
        Date date = DateUtil.parse11(DateUtil.format11(date2));
        HashMap<String, String> map = new HashMap<>();
        map.put(highCode, "" + highValue);
        map.put(lowCode, "" + lowValue);
        // Saving counts as successful when at least as many rows as map entries (two) are
        // reported. On success, sync message 7 is sent and the host activity marks the
        // blood-pressure task finished.
        int n = new SaveValueOldUtil().saveToValueOldTable(map, date);
        if (n >= map.size()) {
            ToastUtil.showToastShort("保存成功");
            SyncBaseDataUtil.sendSynMsg(7);
            if (context != null) {
                context.taskFinishListener("血压");
                context.changeTaskTip();
            }
        } else {
            ToastUtil.showToastShort("保存失败");
        }

    }

    /**
     * Returns [tip text, category label], or an empty list when neither value matches a known
     * category.
     */
    private List<String> getBloodPresureTip(String highValue, String lowValue) {
        List<String> stringList = new ArrayList<>();

        SBPIndicatorStandard standardH = StandardManagerUtil.getStandard(SBPIndicatorStandard.class);
        DBPIndicatorStandard standardL = StandardManagerUtil.getStandard(DBPIndicatorStandard.class);
        String relust = "";
        if (standardH != null)
            relust = standardH.getRelust(highValue);
        String relust1 = "";
        if (standardL != null)
            relust1 = standardL.getRelust(lowValue);

        getBpTip(relust, relust1, stringList);
        return stringList;
    }

    /**
     * 拿到文本提示
     * @param relust
     * @param relust1
     * @param strings
     */
    private void getBpTip(String relust, String relust1, List<String> strings) {
        // Categories are tested from most to least severe across both values, so the worse one
        // wins; for example, a mild systolic with a moderate diastolic takes the moderate-rise
        // branch.
        if ("重度升高".equals(relust) || "重度升高".equals(relust1)) {
            String disease = "";
            String damage = "";
            // Each archive code marked by eqY adds a disease name and a damage name, each ending
            // in "、"; the substring calls below remove the last separator.
            if (eqY("AI-00000002", valueMap1)) {
                disease = disease + "冠心病、";
                damage = damage + "心梗、";
            }
            if (eqY("AI-00000013", valueMap1)) {
                disease = disease + "脑血管病、";
                damage = damage + "脑出血、脑梗塞、";
            }
            if (eqY("AI-00000284", valueMap1)) {
                disease = disease + "视网膜病变、";
                damage = damage + "眼底出血、";
            }
            if (eqY("AI-00000280", valueMap1)) {
                disease = disease + "糖尿病肾病、";
                damage = damage + "肾衰竭、";
            }

            String disease1 = "";
            if (!TextUtils.isEmpty(disease1)) {
                strings.add("您已经【" + disease1.substring(0, disease1.length() - 1) + "】了，血压还这么高很危险，请立即就医！");
            } else if (!TextUtils.isEmpty(disease)) {
                // With, say, only the first code marked, this reads "由于您有【冠心病】等疾病…心梗等风险…"; the
                // bracketed part is what getStringSpan colors.
                strings.add("由于您有【" + disease.substring(0, disease.length() - 1) + "】等疾病，血压过高，会大大增高" + damage.substring(0, damage.length() - 1) + "等风险。请及时用药或就医，降低血压，降低意外风险！");
            } else {
                strings.add("您的血压太高，非常危险！应立即停止活动，含服药物以降低血压，或者立即就医治疗，否则易诱发眼底出血、增加心脑血管病意外风险！");
            }
            strings.add("重度升高");
        } else if ("中度升高".equals(relust) || "中度升高".equals(relust1)) {
            String disease = "";
            String damage = "";
            // Same disease check as the severe branch; only the advice text differs.
            if (eqY("AI-00000002", valueMap1)) {
                disease = disease + "冠心病、";
                damage = damage + "心梗、";
            }
            if (eqY("AI-00000013", valueMap1)) {
                disease = disease + "脑血管病、";
                damage = damage + "脑出血、脑梗塞、";
            }
            if (eqY("AI-00000284", valueMap1)) {
                disease = disease + "视网膜病变、";
                damage = damage + "眼底出血、";
            }
            if (eqY("AI-00000280", valueMap1)) {
                disease = disease + "糖尿病肾病、";
                damage = damage + "肾衰竭、";
            }

            String disease1 = "";

            if (!TextUtils.isEmpty(disease1)) {
                strings.add("您已经【" + disease1.substring(0, disease1.length() - 1) + "】了，血压必须严格控制，请及时用药降压，防止病情加重，引发危险！");
            } else if (!TextUtils.isEmpty(disease)) {
                // Built the same way as the severe-branch text, with advice for a sustained rise.
                strings.add("由于您有【" + disease.substring(0, disease.length() - 1) + "】等疾病，血压持续增高，会大大增高" + damage.substring(0, damage.length() - 1) + "等风险。请及时用药降压，降低意外风险！");
            } else {
                strings.add("您的血压较高，比较危险！请遵医嘱服用药物，平稳降低血压，防止血压进一步升高！");
            }
            strings.add("中度升高");
        } else if ("轻度升高".equals(relust) || "轻度升高".equals(relust1)) {
            // The mild, high-normal, low, target-met and normal categories use fixed texts that do
            // not depend on archive data.
            strings.add("糖尿病合并高血压会显著增加心血管病、脑卒中、肾病等风险，请您通过服用药物或生活方式干预控制血压。");
            strings.add("轻度升高");
        } else if ("正常偏高".equals(relust) || "正常偏高".equals(relust1)) {
            strings.add("控制钠盐，加强运动，定期监测血压。");
            strings.add("正常偏高");
        } else if ("低".equals(relust) || "低".equals(relust1)) {
            strings.add("低血压易导致脑供血不足、脑梗塞，请您及时到医院明确病因，然后通过药物或者合理营养、规律运动改善血压状况。");
            strings.add("低");
        } else if ("达标".equals(relust) || "达标".equals(relust1)) {
            strings.add("血压基本达标，请继续保持！");
            strings.add("达标");
        } else if ("正常".equals(relust) || "正常".equals(relust1)) {
            strings.add("正常血压有助于降低糖尿病并发症风险，请您保持目前血压水平！");
            strings.add("正常");
        }
    }

    /**
     * True only when the code has an entry whose value is exactly "Y" or "3"; a missing entry or
     * an empty value gives false.
     */
    private boolean eqY(String code, HashMap<String, CustArchiveValueOld> valueMap1) {
        boolean flag = true;
        CustArchiveValueOld valueOld = valueMap1.get(code);
        if (valueOld == null || TextUtils.isEmpty(valueOld.getValue())) {
            flag = false;
        } else if (!valueOld.getValue().equals("Y") && !valueOld.getValue().equals("3")) {
            flag = false;
        }
        return flag;
    }

    /**
     * Colors the text from the first "【" through the first "】", inclusive, in red. Empty or null
     * input gives an empty span, and text without "【" stays uncolored; a "】" must follow the "【"
     * for the span range to be valid.
     */
    private SpannableString getStringSpan(String s) {
        SpannableString span = null;
        if (TextUtils.isEmpty(s)) {
            span = new SpannableString("");
        } else {

            if (!s.contains("【")) {
                span = new SpannableString(s);
            } else {
                int indexOf1 = s.indexOf("【");
                int indexOf2 = s.indexOf("】");
                span = new SpannableString(s);
                ForegroundColorSpan span2 = new ForegroundColorSpan(context.getResources().getColor(R.color.textColor_red1));
                span.setSpan(span2, indexOf1, indexOf2 + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

        }
        return span;
    }


}
