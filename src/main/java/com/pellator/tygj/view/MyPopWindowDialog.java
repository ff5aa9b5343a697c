/*
 * Shows a caller-supplied layout as a full-screen dialog that slides up when opened and down
 * before dismissing. It also offers a meal-time picker that warns when the choice falls outside a
 * meal window, a year-and-month picker that reports the resulting age to a listener, and a numeric
 * keyboard popup. Both pickers store themselves in pvTime, which their submit buttons read, so the
 * buttons act on the most recently built picker. The keyboard opens at once with
 * loadNumberKeyboard, or 500 ms later with loadKeyboardThen, which stores its arguments in fields
 * for the handler.
 */
package com.pellator.tygj.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.util.MyNumberKeyboardUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyPopWindowDialog extends Dialog {
    private OnDataChangedLitener onDataChangedLitener;
    private View view;
    private Context context;
    /**
     * Message 0 is the only case handled; it opens the keyboard with whatever arguments
     * loadKeyboardThen last stored in the fields below.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                loadNumberKeyboard(inputType, minValue, maxValue, edtBase, svBase);
            }
        }
    };
    private int inputType;
    private double minValue;
    private double maxValue;
    private EditText edtBase;
    private ScrollView svBase;
    private CustomNormalDialog cnd = null;
    private MyNumberKeyboardUtil myNumberKeyboardUtil = null;
    /**
     * With is_show true the dialog slides in and shows itself from inside the constructor; with
     * false no slide-in is set and the caller decides when to show it.
     */
    public MyPopWindowDialog(@NonNull Context context, int layout, boolean is_show) {
        super(context, R.style.dialogStyle);
        this.context = context;
        view = LayoutInflater.from(context).inflate(layout, null);
        setContentView(view);
        init(is_show);
    }

    private void init(boolean is_show) {
        ImageView imgv_myPopWindow_close=(ImageView)view.findViewById(R.id.imgv_myPopWindow_close);
        // Layouts without this close id simply get no close handler.
        if(imgv_myPopWindow_close!=null){
            imgv_myPopWindow_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDialog();
                }
            });
        }
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // 获取手机屏幕宽度
        int w = d.widthPixels;
        // 获取手机屏幕高度
        int h = d.heightPixels;

        // The window takes the full screen pixel size rather than the theme's default.
        wl.width = w;
        wl.height = h;

        getWindow().setAttributes(wl);
        if(is_show) {
            // Starts the content one screen height below its place and slides it to 0 over 300 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,h,0);
            translateAnimation.setDuration(300);
            view.setAnimation(translateAnimation);
            translateAnimation.start();
            show();
        }
    }

    public void closeDialog() {
        // Slides the content down by its own height over 300 ms; dismiss runs only when the
        // animation ends, so the dialog stays showing until then.
        ObjectAnimator animator_gone = ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight());
        view.setPivotY(view.getHeight());
        //给ObjectAnimator设置动画监听器,监听动画的状态和动画变化的值
        animator_gone.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MyPopWindowDialog.this.dismiss();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator_gone.setDuration(300).start();
    }

    public View getView() {
        return view;
    }

    TimePickerView pvTime;
    public void showTimePicker(final TextView textView,final int index) {
           timePickerSet(textView,index);
    }
    private void timePickerSet(final TextView textView,final int index) {
        Calendar c=Calendar.getInstance();
        Date showDate = null;
        // Indexes 0, 1 and 2 are breakfast, lunch and dinner, preselecting 07:00, 12:00 and 18:00;
        // any other index leaves the picker on the current time.
        if(index==0){
            showDate = DateUtil.parse4("07:00");
        }else if(index==1){
            showDate = DateUtil.parse4("12:00");
        }else if(index==2){
            showDate = DateUtil.parse4("18:00");
        }
        final ViewGroup decorView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen time is written even when it is outside the window; the check below
                // only adds a warning.
                textView.setText(getTime(date));
                if (index == 0) {
                    Date startDate = DateUtil.parse4("06:00");
                    Date endDate = DateUtil.parse4("10:00");
                    // The window is checked with two DateUtil.compareDay calls, start against
                    // choice and choice against end; either returning true shows the warning.
                    if(DateUtil.compareDay(startDate,date)||DateUtil.compareDay(date,endDate)){
                        showDialog("早饭时间不在6:00-10:00之间，请确认！");
                    }
                }else if (index == 1) {
                    Date startDate = DateUtil.parse4("11:30");
                    Date endDate = DateUtil.parse4("15:30");
                    if(DateUtil.compareDay(startDate,date)||DateUtil.compareDay(date,endDate)){
                        showDialog("午饭时间不在11:30-15:30之间，请确认！");
                    }
                }else {
                    Date startDate = DateUtil.parse4("17:00");
                    Date endDate = DateUtil.parse4("21:00");
                    if(DateUtil.compareDay(startDate,date)||DateUtil.compareDay(date,endDate)){
                        showDialog("晚饭时间不在17:00-21:00之间，请确认！");
                    }
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time0, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(48)
                .setDate(c)
                .setBackgroundId(0x55333333)
                .setDecorView(decorView)
                .setBgColor(0xFFEEEEEE)
                .build();
        // Applied after build, so the preset overrides the current time passed to setDate.
        if(showDate!=null){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(showDate);
            pvTime.setDate(calendar);
        }
        pvTime.show();
    }
    private String getTime(Date date) {
        // HH is a 24-hour clock, so an evening choice shows as 18:00, not 6:00.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(date);
    }
    private void showDialog(String content) {
        // Each warning creates a new dialog and replaces the cnd reference.
        cnd = new CustomNormalDialog(context,false,"",true,"好的",content);
        cnd.show();
    }

    public void dateTimePickerSet(final TextView textView,String mTime) {
        Calendar c = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The lower bound defaults to 1900-01-01; a non-empty mTime replaces that bound, not the
        // initial selection.
        startDate.setTime(DateUtil.parse("1900-01-01"));
        if(!TextUtils.isEmpty(mTime)){
            // Chinese year, month and day markers become hyphens before parsing, so 1990年5月3日
            // becomes 1990-5-3-.
            startDate.setTime(DateUtil.parse(mTime.replace("年","-").replace("月","-").replace("日","-")));
        }
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        final ViewGroup decorView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A selection of 1990-05-03 splits into 1990, 05 and 03 and shows as 1990年05月; the
                // day is dropped.
                String[] times = getBirthdayTime(date).split("-");
                textView.setText(times[0]+"年"+times[1]+"月" );
                // Whole years from the chosen date to now go to the listener, if one is set.
                int age = DateUtil.getYears(date,new Date());
                if(onDataChangedLitener!=null){
                    onDataChangedLitener.onIntDataChanged(age);
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time0, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setRangDate(startDate,endDate)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(52)
                .setDate(c)
                .setBackgroundId(0x55333333)
                .setDecorView(decorView)
                .setBgColor(0xFFEEEEEE)
                .build();
        pvTime.show();
    }
    private String getBirthdayTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }
    public interface OnDataChangedLitener {
        void onIntDataChanged(int age);
    }
    public void setOnDataChangedLitener(OnDataChangedLitener onDataChangedLitener) {
        this.onDataChangedLitener = onDataChangedLitener;
    }
    public void loadNumberKeyboard(int inputType, double minValue, double maxValue,EditText edtBase,ScrollView svBase) {
        View decorView = getWindow().getDecorView().findViewById(android.R.id.content);
        // One keyboard helper is kept per dialog and re-targeted with setDatas on later calls
        // instead of being recreated.
        if(myNumberKeyboardUtil==null){
            myNumberKeyboardUtil= new MyNumberKeyboardUtil(context, inputType, minValue, maxValue,edtBase,svBase);
        }else {
            myNumberKeyboardUtil.setDatas(inputType,minValue,maxValue,edtBase,svBase);
        }
        if(myNumberKeyboardUtil!=null ){
            myNumberKeyboardUtil.showPopupWindowAtLocation(decorView, Gravity.BOTTOM,0, 0);
        }
    }
    public  void  loadKeyboardThen( int inputType, double minValue, double maxValue,EditText edtBase,
                                    ScrollView svBase){
        this.inputType = inputType;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.edtBase = edtBase;
        this.svBase = svBase;
        Message message =handler.obtainMessage();
        message.what=0;
        // A second call within the 500 ms overwrites the stored fields, so each queued message
        // opens the keyboard with the latest values.
        handler.sendMessageDelayed(message,500);
    }
}
