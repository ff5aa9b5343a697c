/*
 * Binds a phone number to the logged-in user's account, using an SMS captcha. A click on the
 * captcha button checks the number and the network, then starts a 60-second countdown. The first
 * tick of that countdown sends the captcha request and locks the button, and onFinish unlocks it.
 * A click on the login view checks the phone and captcha and shows a progress dialog, then queues
 * a binding request that carries the stored logon token. A success code starts a worker thread
 * that updates the stored user record and posts message 3 to the main-thread handler, which
 * navigates onward; the shared dialog field is dismissed by each failure path.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.GetCaptchaResponse;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.CaptchaRequest;
import com.pellator.tygj.request.LoginDirectResponse;
import com.pellator.tygj.request.TestUserBinding;
import com.pellator.tygj.request.TestUserBindingRequest;
import com.pellator.tygj.request.TestUserBindingResponse;
import com.pellator.tygj.util.NetUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.MyProcessDialog;

import java.sql.SQLException;
import java.util.regex.Pattern;

public class ThreeTrialBindingPhoneActivity extends AutoLayoutActivity implements
        View.OnClickListener {
    /**
     * The queue comes from App; onDestroy cancels only requests tagged "CaptchaRequest", and the
     * binding request is added without a tag.
     */
    private RequestQueue mRequestQueue;
    private EditText et_cellphone, edit_Captcha; // 电话-验证码
    private Button btn_CaptchaCode; // 获取验证码
    private TextView tv_login;
    /**
     * Written by both click branches; getCaptcha reads it later, on the first timer tick, so it
     * holds the number checked at the captcha click.
     */
    private String phoneNum;
    /**
     * Created once in onCreate with 60,000 ms total and 1,000 ms ticks, and reused for every
     * countdown.
     */
    private MyCount myCountTimer;
    /**
     * True while no countdown is running; the first onTick sets it false and sends the captcha,
     * and onFinish sets it back, so each countdown sends one request.
     */
    private boolean isCaptchaOriginal = true;
    /**
     * Created on the first bind attempt and reused afterwards.
     */
    private MyProcessDialog dialog;
    public LoginDirectResponse responseLo;

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        // White status bar with dark text.
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        // 初始化
        myCountTimer = new MyCount(1 * 60 * 1000, 1 * 1000);
        initViews();
    }

    private void initViews() {
        mRequestQueue = App.getRequestQueue();
        et_cellphone = (EditText) findViewById(R.id.et_cellphone);
        edit_Captcha = (EditText) findViewById(R.id.edit_Captcha);
        btn_CaptchaCode = (Button) findViewById(R.id.btn_CaptchaCode);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);
        btn_CaptchaCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_CaptchaCode:
                // Trimmed so surrounding spaces do not fail the pattern.
                phoneNum = et_cellphone.getText().toString().trim();
                // Accepts exactly 11 digits starting with 1: "13800000000" matches, while a
                // 10-digit number or one with a "+86" prefix does not.
                Pattern p = Pattern.compile("^1[0-9]{10}$");
                // 字符串是否与正则表达式相匹配
                boolean rs = p.matcher(phoneNum).matches();
                if (rs) {
                    // When offline, no countdown starts and no captcha is sent.
                    if (!NetUtil.isNetConnected(this)) {
                        ToastUtil.showToastShort("网络异常，请确认网络连接后重试");
                    } else {
                        // The captcha is not requested here; the first onTick, which arrives right
                        // after start, calls getCaptcha and disables the button so the timer
                        // cannot be restarted mid-count.
                        myCountTimer.start();
                    }
                } else {
                    ToastUtil.showToastShort("请输入一个正确的手机号！");
                }
                break;
            case R.id.tv_login:
                phoneNum = et_cellphone.getText().toString().trim();
                Pattern phone = Pattern.compile("^1[0-9]{10}$");
                boolean r = phone.matcher(phoneNum).matches();
                if (r) {
                    if (!NetUtil.isNetConnected(this)) {
                        ToastUtil.showToastShort("网络异常，请确认网络连接后重试");
                    } else {
                        String captcha = edit_Captcha.getText().toString()
                                .trim();
                        // Only a lower bound is checked: "123" is rejected, while "1234" and
                        // "123456" pass.
                        if (TextUtils.isEmpty(captcha) || captcha.length() < 4) {
                            ToastUtil.showToastShort("验证码格式错误！");
                        } else {
                            // The dialog is reused across attempts.
                            if (dialog == null) {
                                dialog = new MyProcessDialog(this);
                                dialog.show("正在绑定...");
                            } else {
                                dialog.show("正在绑定...");
                            }

                            // If reading the login data throws SQLException, the token stays unset
                            // and the request is still sent.
                            CustArchiveDao custArchiveDao = DaoManager.getDao(
                                    CustArchiveDao.class, this);
                            TestUserBindingRequest request = new TestUserBindingRequest();
                            try {
                                request.setToken(custArchiveDao.getLoginData()
                                        .getLogonToken());
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            request.setPhone(phoneNum);
                            request.setCheckCode(captcha);
                            TestUserBinding testUserBinding = new TestUserBinding(
                                    request,
                                    new Response.Listener<TestUserBindingResponse>() {
                                        @Override
                                        public void onResponse(
                                                TestUserBindingResponse response) {
                                            // Code 1 means the binding succeeded. The dialog stays
                                            // shown while saveUserLoginType updates the database,
                                            // and any other code dismisses it and shows the
                                            // server's message.
                                            if (response.getCode() == 1) {
                                                saveUserLoginType();
                                            } else {
                                                if (dialog != null && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                                ToastUtil.showToastShort(response.getMsg());
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Transport failures get the generic network toast rather than
                                    // a server message.
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    ToastUtil.showToastShort("网络异常，请确认网络连接后重试");
                                }
                            });
                            // Queued untagged, so leaving the screen does not cancel it.
                            mRequestQueue.add(testUserBinding);
                        }
                    }
                } else {
                    ToastUtil.showToastShort("请输入一个正确的手机号！");
                }
                break;
        }
    }

    /**
     * Database work runs on a new thread, and UI work goes back through the handler. On
     * SQLException no message is posted, so the dialog stays and no navigation happens.
     */
    private void saveUserLoginType() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CustArchiveDao custArchiveDao = DaoManager.getDao(CustArchiveDao.class, ThreeTrialBindingPhoneActivity.this);
                    CustArchive custArchive = custArchiveDao.getLoginData();
                    custArchive.setLoginType("1");//1表示为通过手机号登录的用户
                    custArchiveDao.upDateCustArchive(custArchive);
                    custArchiveDao.setCustArchive(custArchive);//把用户信息放回App类中的用户对象
                    Message msg = new Message();
                    // 3 selects the success branch of the handler.
                    msg.what = 3;
                    handler.sendMessage(msg);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 获取验证码的请求参数
     */
    public class CheckCodeRequestBean {
        /**
         * The captcha request payload carries only the phone number.
         */
        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * 获取验证码
     */
    public void getCaptcha() {
        // Uses the phoneNum field instead of reading the text box again.
        CheckCodeRequestBean requestBean = new CheckCodeRequestBean();
        requestBean.setPhone(phoneNum);
        CaptchaRequest mRequest = new CaptchaRequest(requestBean,
                new Response.Listener<GetCaptchaResponse>() {

                    @Override
                    public void onResponse(GetCaptchaResponse response) {
                        // A null response or any code other than 1 shows the same toast as a
                        // transport error.
                        if (response != null && response.getCode() == 1) {
                            Toast.makeText(ThreeTrialBindingPhoneActivity.this,
                                    "验证码已发送，请注意查收", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ThreeTrialBindingPhoneActivity.this,
                                    "网络异常，请检查网络后重试！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ThreeTrialBindingPhoneActivity.this,
                        "网络异常，请检查网络后重试！", Toast.LENGTH_SHORT).show();
            }
        });
        // The tag lets onDestroy cancel a pending captcha request so its callbacks do not toast
        // after the screen is gone.
        mRequest.setTag("CaptchaRequest");
        mRequestQueue.add(mRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the queue is only assigned in initViews.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll("CaptchaRequest");
        }
    }


    /**
     * 定义一个倒计时的内部类
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Each tick shows the remaining whole seconds, truncated by integer division: 59,400 ms
         * left gives "59秒". Only the first tick, when isCaptchaOriginal is still true, styles the
         * button and requests the captcha.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            /**
             * 第一次发送验证码的时候获取到短信
             */
            if (isCaptchaOriginal) {
                isCaptchaOriginal = false;
                btn_CaptchaCode.setBackgroundResource(R.color.lightGray);
                btn_CaptchaCode.setTextColor(Color.WHITE);
                btn_CaptchaCode.setEnabled(false);
                btn_CaptchaCode.setClickable(false);
                getCaptcha();
            }
            btn_CaptchaCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the button's label, color and clickability so a new countdown can begin.
            if (null != btn_CaptchaCode) {
                btn_CaptchaCode.setText("获得验证码");
                btn_CaptchaCode
                        .setBackgroundResource(R.color.title_bar_background);
                btn_CaptchaCode.setTextColor(Color.WHITE);
                btn_CaptchaCode.setEnabled(true);
                btn_CaptchaCode.setClickable(true);
                // Resetting the flag lets the next countdown send a captcha again.
                isCaptchaOriginal = true;
            }
        }
    }

    /**
     * Created while the activity is being constructed, so it runs on the main thread; messages
     * posted from the worker thread in saveUserLoginType are handled here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Dismisses the dialog, then chooses the next screen by
                // CustArchiveValueOldDao.isCreatedItem(). If it is true, the task tree opens with
                // a slide animation; otherwise the basis file screen opens with the default
                // transition.
                case 1:
                    Intent intent = new Intent();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    CustArchiveValueOldDao custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, ThreeTrialBindingPhoneActivity.this);
                    if (custArchiveValueOldDao.isCreatedItem()) {
                        intent.setClass(ThreeTrialBindingPhoneActivity.this, NewTaskTreeActivity.class);
                        startActivity(intent);
                        ThreeTrialBindingPhoneActivity.this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                        ThreeTrialBindingPhoneActivity.this.finish();
                    } else {
                        intent.setClass(ThreeTrialBindingPhoneActivity.this, BasisFileActivity.class);
                        startActivity(intent);
                        ThreeTrialBindingPhoneActivity.this.finish();
                    }
                    break;
                // Dismisses the dialog and clears the stored login info through the application
                // context. The failure toast is shown even if clearing throws.
                case 2:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    try {
                        CustArchiveDao custArchiveDao = DaoManager
                                .getDao(CustArchiveDao.class,
                                        App.getApp());
                        custArchiveDao.unLoginInfo(); // 清除用户登录信息
                    } catch (SQLException e1) {
                        e1.printStackTrace();
                    }
                    ToastUtil.showToastShort("网络出现故障，请稍后再试");
                    break;
                // The success path: toast, then broadcast, then navigation.
                case 3:
                    ToastUtil.showToastShort("绑定成功");
                    // This action string must match the filter of whichever receiver hides the
                    // masking.
                    Intent intent_notice = new Intent("com.pellator.tygj.util.ThreeTrialUtil.hideMasking");
                    sendBroadcast(intent_notice);
                    Intent b_intent = new Intent();
                    b_intent.setClass(ThreeTrialBindingPhoneActivity.this, NewTaskTreeActivity.class);
                    startActivity(b_intent);
                    // Called right after startActivity, so the slide animation applies to this
                    // transition.
                    ThreeTrialBindingPhoneActivity.this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                    ThreeTrialBindingPhoneActivity.this.finish();
                    break;
            }
        }
    };
}
