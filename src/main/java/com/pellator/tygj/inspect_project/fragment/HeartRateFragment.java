/*
 * Records a heart-rate reading with its measurement date, saves it to the local archive table, and
 * echoes the newest reading stored for today. onCreateView binds the views and then calls setEcho,
 * which asks the DAO for today's newest value. If one is found, setEchoView switches to a
 * read-only panel coloured by the standard's classification and starts setMessageTip; otherwise
 * the input form stays visible. New values come from a numeric popup that accepts whole numbers
 * from 1 to 500. methodSaved writes the value, notifies the listener and echoes the saved value;
 * the change link goes back to input mode with the echoed value prefilled.
 */
package com.pellator.tygj.inspect_project.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.pellator.tygj.util.PopupWindowNumberInputUtil;
import com.pellator.tygj.util.RoleStateChangViewUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.ShowInspectDateUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.XlIndicatorStandard;
import com.pellator.tygj.view.JustifyTextView;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

/**
 * 功能：检测——心率
 */
@SuppressLint("ValidFragment")
public class HeartRateFragment extends BaseInspectFragment implements View.OnClickListener {
     /**
      * Input form container; its visibility is always the opposite of myScrollview_xl, toggled
      * together by echoViewGone and setEchoView.
      */
     private LinearLayout ll_myInput;
    /**
     * Read-only echo panel, shown only while a non-empty value is being echoed.
     */
    private ScrollView myScrollview_xl;
     private Activity activity;

     private Button btn_save;
     private View parentView;
     private TextView tv_value_rate;
    private TextView tv_echo_change;
     private TextView tv_echoTime;
     private TextView tv_echo_value;
     private TextView tv_echo_type;
     /**
      * Set by the host and may stay null, so methodSaved checks it before calling it.
      */
     private OnAdviseChangeListener onAdviseChangeListener;
     /**
      * Written on the background thread in setMessageTip and read by the runnable that thread
      * posts to the UI thread.
      */
     private InspectTipBean tipBean;
     private TextView tv_measureDate;

     @Override
     public void setOnAdviseChangeListener(OnAdviseChangeListener onAdviseChangeListener) {
        this.onAdviseChangeListener=onAdviseChangeListener;
     }

     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          // Cached for the popup, the time wheel, colour lookups and runOnUiThread, all of which
          // run after onCreateView.
          activity = getActivity();
          parentView = inflater.inflate(R.layout.fragment_heart_rate, container, false);
          initView(parentView);
          // Must follow initView because setEcho toggles the views found there.
          setEcho();
          // The role util gets the save button and the change link after setEcho has already set
          // the echo or input layout.
          new RoleStateChangViewUtil().setRoleViewState(btn_save,tv_echo_change);
          return parentView;
     }

     private void initView(View view) {
          RelativeLayout layout_inspectDate = (RelativeLayout) view.findViewById(R.id.layout_inspectDate);
          RelativeLayout rl_heart_rate = (RelativeLayout) view.findViewById(R.id.rl_heart_rate);
          tv_measureDate = (TextView) view.findViewById(R.id.tv_measureDate);
          tv_value_rate = (TextView) view.findViewById(R.id.tv_value_rate);
          btn_save = (Button) view.findViewById(R.id.btn_save);

          // Defaults to today in DateUtil's format; methodSaved parses this same text back with
          // DateUtil.parse.
          tv_measureDate.setText(DateUtil.format(new Date()));

          ll_myInput = (LinearLayout) view.findViewById(R.id.ll_myInput_XL);
          myScrollview_xl = (ScrollView) view.findViewById(R.id.myScrollview_XL);
          tv_echo_change = (TextView) view.findViewById(R.id.tv_echo_change_XL);
          tv_echoTime = (TextView) view.findViewById(R.id.tv_echoTime_XL);
          tv_echo_value = (TextView) view.findViewById(R.id.tv_echo_value_XL);
          tv_echo_type = (TextView) view.findViewById(R.id.tv_echo_type_XL);
          layout_inspectDate.setOnClickListener(this);
          rl_heart_rate.setOnClickListener(this);
          btn_save.setOnClickListener(this);
          tv_echo_change.setOnClickListener(this);

     }


     @Override
     public void onClick(View v) {
          switch (v.getId()) {
               case R.id.btn_save:
                    methodSaved();
                    break;
               case R.id.layout_inspectDate:
                    //时间选择浮动框
            new ShowInspectDateUtil().showTimeWheel(activity, tv_measureDate);
                    break;
               case R.id.rl_heart_rate:
          showNumberPopup();
                    break;
               // Hides the echo panel, shows the save button again and copies the echoed value
               // into the input, so the user edits it instead of retyping it.
               case R.id.tv_echo_change_XL:
                    echoViewGone();
                    String value=tv_echo_value.getText().toString().trim();
                    tv_value_rate.setText(value);
                    break;
               default:
                    break;
          }

     }

    /**
     * 保存数据
     */
    private void methodSaved() {
        // Validation runs date first, then value, so only the first missing field is reported.
        String measureDate = tv_measureDate.getText().toString().trim();
        if (TextUtils.isEmpty(measureDate)) {
            ToastUtil.showToastShort("请录入测量时间");
        } else {
            String value_rate = tv_value_rate.getText().toString().trim();
            if (TextUtils.isEmpty(value_rate)) {
                ToastUtil.showToastShort("请录入心率");
            } else {
                // A result above zero counts as saved; the echo then shows the entered string and
                // the date text, not a value read back from the database.
                int n =new SaveValueOldUtil().saveToValueOldTable("AI-00000379", value_rate, DateUtil.parse(measureDate));
                if (n > 0) {
                    ToastUtil.showToastShort("保存成功");
                    if (onAdviseChangeListener != null) {//通知监听者数据变化
                        onAdviseChangeListener.onAdviseChange("心率");
                    }
                    setEchoView(value_rate,measureDate);
                } else {
                    ToastUtil.showToastShort("保存失败");
                }
            }
        }
    }

    //弹出自定义数字键盘布局
    public void showNumberPopup() {
         PopupWindowNumberInputUtil  popupWindowUtil=new PopupWindowNumberInputUtil(activity,1);
         popupWindowUtil.setPopupListener(new PopupWindowNumberInputUtil.PopupListener() {
             @Override
             public boolean getNumber(String number) {
                 // The returned flag tells the popup utility whether the input was accepted; it
                 // stays false on every rejection path.
                 boolean isTure=false;
                 // An empty entry or a lone "." is rejected before parsing.
                 if(TextUtils.isEmpty(number)||".".equals(number)){
                     Toast.makeText(activity,"请输入一个数值",Toast.LENGTH_SHORT).show();
                 }else{
                     int num;
                     try {
                         // parseInt accepts only whole numbers, so "72.5" throws, shows the
                         // integer toast and returns false.
                         num=Integer.parseInt(number);
                     } catch (NumberFormatException e) {
                         ToastUtil.showToastShort("请输入一个大于0的整数");
                         return isTure;
                     }
                     // The accepted range is 1 to 500 inclusive: 0 and 501 are rejected, 72 is
                     // accepted.
                     if(num<=0){
                         ToastUtil.showToastShort("请输入一个大于0的整数");
                     }else if(num>500){
                         ToastUtil.showToastShort("请输入一个小于500的整数");
                     }else{
                         // Writing the parsed int normalises the text, so "072" is shown as "72".
                         tv_value_rate.setText(String.valueOf(num));
                         isTure=true;
                     }
                 }
                 return isTure;
             }
         });
         popupWindowUtil.showPopupWindowAtLocation(R.layout.activity_heart_inspect, Gravity.BOTTOM, 0, 0);

    }

     //回显当天心率
     private void setEcho() {
         Date myDate = new Date();
         String currentDay = DateUtil.format(myDate);
         // The bounds cover today from the start of the day to 23:59:59.000, built as strings for
         // the DAO query.
         String conditionStart = currentDay + " 00:00:00.000";
         String conditionEnd = currentDay + " 23:59:59.000";
         String[] allTodayCodes = {"AI-00000379"};
         // Stays null if no DAO is available or the query throws, which leads to input mode below.
         HashMap<String, String> todayValueMap =null;
         CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
         if (dao != null) {
             try {
                 todayValueMap = dao.getNewestValueBetweenDate(conditionStart, conditionEnd, allTodayCodes);
             } catch (SQLException e) {
                 e.printStackTrace();
             }
         }
         if (todayValueMap != null && todayValueMap.size()>0) {//直接回显心率
             // The echo shows the formatted current day rather than the stored measurement time.
             setEchoView(todayValueMap.get(allTodayCodes[0]),currentDay);
         } else {//隐藏回显布局
             echoViewGone();
         }
     }
    /**
     * Switches to input mode: this is the inverse of the visible branch in setEchoView.
     */
    private void echoViewGone(){
        myScrollview_xl.setVisibility(View.GONE);
        ll_myInput.setVisibility(View.VISIBLE);
        btn_save.setVisibility(View.VISIBLE);
    }
     //处理回显数据
     private void setEchoView(String value,String measureDate) {
         // An empty value, for example when the map has no entry for the code, falls back to input
         // mode.
         if(TextUtils.isEmpty(value)){
             echoViewGone();
         }else{
             myScrollview_xl.setVisibility(View.VISIBLE);
             ll_myInput.setVisibility(View.GONE);
             btn_save.setVisibility(View.GONE);
             // The standard turns the raw value into a result label, and MyColorUtil maps that
             // label to a colour resource that tints both the label and the value.
             XlIndicatorStandard standard = StandardManagerUtil.getStandard(XlIndicatorStandard.class);
             String result = standard.getRelust(value);
             int colorid = MyColorUtil.getColor(result);
             tv_echoTime.setText(measureDate);
             tv_echo_value.setText(value);
             tv_echo_type.setText(result);
             tv_echo_type.setTextColor(activity.getResources().getColor(colorid));
             tv_echo_value.setTextColor(activity.getResources().getColor(colorid));
             // The tip is refetched each time a value is echoed, both on load and after a save.
             setMessageTip();
         }
     }

    private void setMessageTip() {
        // The query runs off the main thread; only the view changes are posted back to the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Date myDate = new Date();
                String currentDay = DateUtil.format(myDate);
                String conditionStart = currentDay + " 00:00:00.000";
                String conditionEnd = currentDay + " 23:59:59.000";
                String[] allTodayCodes = new String[]{"AI-00000379"};
                HashMap<String, String> todayValueMap =null;
                CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
                if (dao != null) {
                    try {
                        todayValueMap = dao.getNewestValueBetweenDate(conditionStart, conditionEnd, allTodayCodes);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                // A null map is replaced by an empty map, so get returns null and the tip util
                // receives a null value instead of the lookup throwing.
                if(todayValueMap==null){
                    todayValueMap=new HashMap<>();
                }
                HeartRateFragment.this.tipBean = new InspectTipUtil().getTipBean("心率", todayValueMap.get(allTodayCodes[0]));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View ll_tip_XL = parentView.findViewById(R.id.ll_tip_XL);
                        JustifyTextView jtv_tip_XL = (JustifyTextView) parentView.findViewById(R.id.jtv_tip_XL);
                        // With no tip bean the tip panel is hidden; otherwise it shows the bean's
                        // text.
                        if (tipBean == null) {
                            ll_tip_XL.setVisibility(View.GONE);
                        } else {
                            ll_tip_XL.setVisibility(View.VISIBLE);
                            jtv_tip_XL.setText(tipBean.getTip());
                        }
                    }
                });
            }
        }).start();
    }
}
