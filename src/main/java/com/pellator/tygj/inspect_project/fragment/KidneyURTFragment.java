/*
 * Lets the user record a urine protein level for a chosen date by picking one of six graded
 * options, and shows the newest level already recorded today. On creation it binds the views, then
 * asks CustArchiveValueOldDao for today's newest value under itemCode. It shows a read-only echo
 * panel if one is found, otherwise the input panel. The checkboxes act as a single choice whose
 * tag becomes optionValue. Save checks the input, asks for confirmation in a dialog and writes
 * through SaveValueOldUtil; on success it redraws the echo panel and notifies the advise listener.
 * Each echo also starts a worker thread that loads today's value and posts a tip back to the UI
 * thread.
 */
package com.pellator.tygj.inspect_project.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.InspectTipBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.fragment.BaseInspectFragment;
import com.pellator.tygj.myInterface.OnAdviseChangeListener;
import com.pellator.tygj.util.InspectTipUtil;
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.RoleStateChangViewUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.ShowInspectDateUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.CustomDialogNew;
import com.pellator.tygj.view.JustifyTextView;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

public class KidneyURTFragment extends BaseInspectFragment implements View.OnClickListener {
    private RelativeLayout rl_myInput_urt;
    private ScrollView myScrollView;
    private TextView tv_myInput_urt_change;
    private TextView tv_myInput_urt_echoTime;
    private TextView tv_myInput_urt_echo_value;
    private TextView tv_url_level;
    private CheckBox cb_option1, cb_option2, cb_option3, cb_option4, cb_option5,
            cb_option6;
    /**
     * Holds the tag of the checked option box, or "" once the user unchecks it; it stays null
     * until the first box click, so an echo loaded from the database leaves it unset.
     */
    private String optionValue;
    private CheckBox[] cBoxes;
    private TextView tv_date_kidney;
    private Button btn_save;
    private HashMap<String, String> messageValueMap;//Message提示要用到的数据结合
    private View parentView;
    private InspectTipBean tipBean;
    private Activity context;

    /**
     * Value and date of the last successful save made in this fragment instance, used only to
     * refuse an identical second save; they are not filled from the database echo.
     */
    private String oldValue;
    private String oldMDate;

    /**
     * May stay null; it is called only after a successful save.
     */
    private OnAdviseChangeListener adviseInterface;

    @Override
    public void setOnAdviseChangeListener(OnAdviseChangeListener adviseInterface) {
        this.adviseInterface=adviseInterface;
    }

    //item入参
    private String itemCode = "AI-00000455";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_urt_inspect, container, false);
        context = getActivity();

        // Must run before setEcho, which touches the views bound here.
        initView(parentView);

        setEcho();

        new RoleStateChangViewUtil().setRoleViewState(btn_save, tv_myInput_urt_change);
        return parentView;
    }

    /**
     * For a formatted date D, the range is "D 00:00:00.000" to "D 23:59:59.000". If the DAO is
     * null or the query throws, the map stays null and the input panel is shown instead. The query
     * runs on the UI thread.
     */
    private void setEcho() {
        String today = DateUtil.format(new Date());
        String start = today + " " + "00:00:00.000", end = today + " " + "23:59:59.000";
        String[] allTodayCodes = new String[]{itemCode};
        HashMap<String, String> todayValueMap = null;
        CustArchiveValueOldDao dao= DaoManager.getDao(CustArchiveValueOldDao.class,App.mApp.getApplicationContext());
        if(dao!=null){
            try {
                todayValueMap=dao.getNewestValueBetweenDate(start,end,allTodayCodes);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if(todayValueMap!=null&&todayValueMap.size()>0){
            // The map may hold the code with a null value; that is passed on unchanged, leaving
            // the echo text as it was and hiding the level label.
            setEchoView(todayValueMap.get(allTodayCodes[0]), today);
        } else {
            echoViewGone();
        }
    }

    /**
     * The echo scroll view and the input layout are always shown one at a time.
     */
    private void echoViewGone() {
        myScrollView.setVisibility(View.GONE);
        rl_myInput_urt.setVisibility(View.VISIBLE);
    }

    /**
     * Only the part of measureDate before the first space is shown, so "D 08:30" displays as D.
     * Only code "1" shows the level label, and the text color comes from MyColorUtil for the raw
     * code.
     */
    private void setEchoView(String value, String measureDate) {
        myScrollView.setVisibility(View.VISIBLE);
        rl_myInput_urt.setVisibility(View.GONE);
        setEchoValue(value);
        if (measureDate.contains(" ")) {
            tv_myInput_urt_echoTime.setText(measureDate.split(" ")[0]);
        } else {
            tv_myInput_urt_echoTime.setText(measureDate);
        }
        if ("1".equals(value)) {
            tv_url_level.setText("正常");
            tv_url_level.setVisibility(View.VISIBLE);
        }else{
            tv_url_level.setVisibility(View.GONE);
        }
        tv_myInput_urt_echo_value.setTextColor(getResources().getColor(MyColorUtil.getColor(value)));
        setMessageTip();
    }

    /**
     * Codes "1" to "6" take the label of the matching checkbox; any other value, null included,
     * leaves the previous text untouched.
     */
    private void setEchoValue(String value) {
        if ("1".equals(value)) {
            tv_myInput_urt_echo_value.setText(cb_option1.getText());
        } else if ("2".equals(value)) {
            tv_myInput_urt_echo_value.setText(cb_option2.getText());
        } else if ("3".equals(value)) {
            tv_myInput_urt_echo_value.setText(cb_option3.getText());
        } else if ("4".equals(value)) {
            tv_myInput_urt_echo_value.setText(cb_option4.getText());
        } else if ("5".equals(value)) {
            tv_myInput_urt_echo_value.setText(cb_option5.getText());
        } else if ("6".equals(value)) {
            tv_myInput_urt_echo_value.setText(cb_option6.getText());
        }
    }

    /**
     * Checks the box for the given code without clearing the others and without changing
     * optionValue; null or unknown codes check nothing.
     */
    private void setEchoValueNew(String value) {
        if ("1".equals(value)) {
            cb_option1.setChecked(true);
        } else if ("2".equals(value)) {
            cb_option2.setChecked(true);
        } else if ("3".equals(value)) {
            cb_option3.setChecked(true);
        } else if ("4".equals(value)) {
            cb_option4.setChecked(true);
        } else if ("5".equals(value)) {
            cb_option5.setChecked(true);
        } else if ("6".equals(value)) {
            cb_option6.setChecked(true);
        }
    }

    private void initView(View view) {
        RelativeLayout layout_Date = (RelativeLayout) view.findViewById(R.id.layout_inspectDate_Kidney);
        rl_myInput_urt = (RelativeLayout) view.findViewById(R.id.rl_myInput_urt);
        myScrollView = (ScrollView) view.findViewById(R.id.myScrollView);
        tv_myInput_urt_change = (TextView) view.findViewById(R.id.tv_myInput_urt_echo_change);
        tv_myInput_urt_echoTime = (TextView) view.findViewById(R.id.tv_myInput_urt_echoTime);
        tv_myInput_urt_echo_value = (TextView) view.findViewById(R.id.tv_myInput_urt_echo_value);
        tv_url_level = (TextView) view.findViewById(R.id.tv_url_level);

        cb_option1 = (CheckBox) view.findViewById(R.id.cb_option1);
        cb_option2 = (CheckBox) view.findViewById(R.id.cb_option2);
        cb_option3 = (CheckBox) view.findViewById(R.id.cb_option3);
        cb_option4 = (CheckBox) view.findViewById(R.id.cb_option4);
        cb_option5 = (CheckBox) view.findViewById(R.id.cb_option5);
        cb_option6 = (CheckBox) view.findViewById(R.id.cb_option6);
        // Kept as an array so the click handler can uncheck every box except the clicked one.
        cBoxes = new CheckBox[]{cb_option1, cb_option2, cb_option3, cb_option4, cb_option5, cb_option6};
        btn_save = (Button) view.findViewById(R.id.btn_save);
        //控制日期
        tv_date_kidney = (TextView) view.findViewById(R.id.tv_date_Kidney);
        tv_date_kidney.setText(DateUtil.format(new Date()));

        btn_save.setOnClickListener(this);
        tv_myInput_urt_change.setOnClickListener(this);
        layout_Date.setOnClickListener(this);
        // The box has already toggled when onClick runs: if it is now checked, its tag becomes
        // optionValue, otherwise optionValue is cleared. Every box must have a tag set in the
        // layout, or getTag().toString() throws.
        for (CheckBox tv : cBoxes) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) v;
                    if (checkBox.isChecked()) {
                        optionValue = checkBox.getTag().toString().trim();
                    } else {
                        optionValue = "";
                    }
                    for (CheckBox cb : cBoxes) {
                        if (cb.getId() != v.getId()) {
                            cb.setChecked(false);
                        }
                    }
                }
            });
        }

    }

    /**
     * Switching on a null string throws NullPointerException; codes outside "1" to "6" give "0".
     * For example, "3" gives "+" and "6" gives "++++".
     */
    public String convertEnum(String value){
        String result="0";
        switch (value){
            case "1":
                result="-";
                break;
            case "2":
                result="±";
                break;
            case "3":
                result="+";
                break;
            case "4":
                result="++";
                break;
            case "5":
                result="+++";
                break;
            case "6":
                result="++++";
                break;
        }
        return result;
    }

    /**
     * The dialog text shows the symbol from convertEnum; nothing is written until the positive
     * button is pressed.
     */
    public void confirm(final String itemCode, final String optionValue, final String measureDate) {
        final CustomDialogNew customDialogNew = new CustomDialogNew(getActivity());
        String content="您的尿蛋白为："+convertEnum(optionValue);
        customDialogNew.setLogoImg(R.drawable.img_logo_dialog1)
                .setContentText(content+"\n请确认是否正确?")
                .setPositive(true , "确定")
                .setTitleCdNewTextSize(50).setTitleCdNewTextCorlor(R.color.textColor_gray1)
                .setNegative(true , "返回")
                .setOnCustomDialogListener(new CustomDialogNew.OnCustomDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        // A result above zero counts as success.
                        int saveResult=new SaveValueOldUtil().saveToValueOldTable(itemCode,optionValue,DateUtil.parse(measureDate));
                        String twoPro = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext()).getStrValuesAllCache().get("AI-00002037");
                        // The comparison is on strings: cached "2" against new "4" gives a
                        // negative result, so the new value replaces it. With single-digit codes
                        // this order matches numeric order. This write happens whether or not the
                        // main save succeeded.
                        if (twoPro == null || twoPro.compareTo("" + optionValue) < 0) {
                            new SaveValueOldUtil().saveToValueOldTable("AI-00002037",optionValue,DateUtil.parse(measureDate));
                        }
                        if(saveResult>0){
                            // The echo shows the chosen measure date, which may differ from today.
                            setEchoView(optionValue,measureDate);
                            ToastUtil.showToastShort("保存成功");
                            KidneyURTFragment.this.oldValue=optionValue;
                            KidneyURTFragment.this.oldMDate=measureDate;
                            if(adviseInterface!=null){
                                adviseInterface.onAdviseChange("尿蛋白");
                            }
                        }else{
                            ToastUtil.showToastShort("保存失败");
                        }
                        // The dialog is dismissed after both success and failure.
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
        // Handles the save button, the change link on the echo panel and the date row.
        switch (v.getId()) {
            case R.id.btn_save:
                String measureDate = tv_date_kidney.getText().toString().trim();
                if (TextUtils.isEmpty(optionValue)) {
                    ToastUtil.showToastShort("请选择您的尿蛋白的水平");
                } else if (TextUtils.isEmpty(measureDate)) {
                    ToastUtil.showToastShort("请选择测量日期");
                } else if (!TextUtils.isEmpty(oldValue) && optionValue.equals(oldValue) && !TextUtils.isEmpty(oldMDate) && measureDate.equals(oldMDate)) {
                    ToastUtil.showToastShort("已经保存");
                } else {
                    confirm(itemCode,optionValue,measureDate);
                }
                break;
            case R.id.tv_myInput_urt_echo_change:
                // Going back to input re-checks the box for the current optionValue; after an echo
                // loaded from the database it is null, so no box is checked.
                echoViewGone();
                setEchoValueNew(optionValue);
                break;
            case R.id.layout_inspectDate_Kidney:
                // The picker writes into tv_date_kidney, which the save branch reads back.
                new ShowInspectDateUtil().showTimeWheel(context, tv_date_kidney);
                break;
        }
    }

    /**
     * Runs the database query on a worker thread. The results are kept in the fields
     * messageValueMap and tipBean, which are written on that thread and read in the runnable it
     * posts to the UI thread.
     */
    private void setMessageTip() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //提示用到的数据
                Date myDate = new Date();
                String today = DateUtil.format(myDate);
                String start = today + " " + "00:00:00.000", end = today + " " + "23:59:59.000";
                CustArchiveValueOldDao dao= DaoManager.getDao(CustArchiveValueOldDao.class,App.mApp.getApplicationContext());
                if(dao!=null){
                    try {
                        messageValueMap=dao.getNewestValueBetweenDate(start,end,itemCode);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                // Replacing a failed or empty result with an empty map makes the later get return
                // null instead of throwing.
                if(messageValueMap==null || messageValueMap.size()==0){
                    messageValueMap=new HashMap<>();
                }
                //生成提示
                InspectTipUtil tipUtil = new InspectTipUtil();
                // The tip uses today's newest stored value, not the value just passed to
                // setEchoView, so after a save with a past date the tip can differ from the echo.
                tipBean = tipUtil.getTipBean("尿蛋白", messageValueMap.get(KidneyURTFragment.this.itemCode));
                //显示提示
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View ll_tip_URT = parentView.findViewById(R.id.ll_tip_URT);
                        TextView tv_tipTitle_URT = (TextView) parentView.findViewById(R.id.tv_tipTitle_URT);
                        JustifyTextView jtv_tip_URT = (JustifyTextView) parentView.findViewById(R.id.jtv_tip_URT);
                        // A null bean hides the tip block; otherwise the title and text are filled
                        // in.
                        if (tipBean == null) {
                            ll_tip_URT.setVisibility(View.GONE);
                        } else {
                            ll_tip_URT.setVisibility(View.VISIBLE);
                            tv_tipTitle_URT.setText(tipBean.getTipTitle());
                            jtv_tip_URT.setText(tipBean.getTip());
                        }
                    }
                });

            }
        }).start();
    }
}
