/*
 * Collects a phone number and an SMS captcha before password setup. The captcha button checks for
 * an 11-digit number starting with 1 and, when online, starts a 60-second MyCount timer. The
 * timer's first tick locks the button and calls getCaptcha to queue a Volley request, each tick
 * shows the seconds left, and onFinish restores the button. While READ_SMS is granted, an
 * SmsContent observer built with the captcha field watches the SMS provider. onDestroy cancels the
 * tagged request and unregisters that observer. The register button checks both fields and passes
 * them to SetLoginPasswordActivity.
 */
package com.pellator.tygj.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.GetCaptchaResponse;
import com.pellator.tygj.request.CaptchaRequest;
import com.pellator.tygj.util.NetUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.SmsContent;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class RegisterActivity extends AutoLayoutActivity implements View.OnClickListener,EasyPermissions.PermissionCallbacks {

		/**
		 * Request code shared by the runtime permission request and the settings dialog.
		 */
		public static final int REQUEST_SMS_PERM = 1001;
    public EditText edit_phoneNum, edit_captcha;
    public Button btn_getCheckCode, btn_register;
    private RelativeLayout layout_back;
    private LinearLayout layout_ServiceTerms;
    public RequestQueue mRequestQueue;
    /**
     * Created once in initView and reused for every countdown.
     */
    public MyCount myCountTimer;
    private SmsContent mSmsContent;
    public String phoneNum;
    /**
     * True while the captcha button is in its ready state. The first tick of a countdown sets it
     * false and sends one captcha request, and onFinish sets it back, so each countdown sends
     * exactly one request.
     */
    private boolean isCaptchaOriginal = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
				SetStatusBarTextDarkUtil.statusBarLightMode(this);
				// 请求获取短信的权限
				getSMSPermissions();
    }

		@Override
		protected void onResume() {
			super.onResume();
			// This runs on every resume, so a READ_SMS grant made on the system settings page also
			// registers the observer once the user returns.
			if(EasyPermissions.hasPermissions(this,Manifest.permission.READ_SMS)){
				// Registers the SMS observer, if not already registered, while READ_SMS is granted.
				registerContent();
				return;
			}
		}

		/**
		 * 获取短信权限
		 */
		private void getSMSPermissions(){
			// 检查权限版本
			if (Build.VERSION.SDK_INT >= 23) {
				// Below API 23 the permission is granted at install, so no request is made. From
				// API 23, a permission already held returns early.
				if(EasyPermissions.hasPermissions(this,Manifest.permission.READ_SMS)){
					return;
				}

				// The result comes back through onRequestPermissionsResult, which forwards it to
				// EasyPermissions. EasyPermissions then calls onPermissionsGranted or
				// onPermissionsDenied.
				EasyPermissions.requestPermissions(this,"是否允许应用获得阅读短信的权限",REQUEST_SMS_PERM,Manifest.permission.READ_SMS);
			}
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			//将响应结果回调给EasyPermissions处理
			EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
		}

		@Override
		public void onPermissionsGranted(int requestCode, List<String> perms) {
			Toast.makeText(this, "获得权限", Toast.LENGTH_SHORT).show();;
			// Registering here covers a grant given straight from the dialog, without waiting for
			// the next onResume.
			registerContent();
		}

		@Override
		public void onPermissionsDenied(int requestCode, List<String> perms) {
			// Only a permanent denial opens the settings dialog. After an ordinary denial nothing
			// happens, and the captcha must be typed by hand.
			if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
				new AppSettingsDialog.Builder(this, "当前App需要阅读短信的权限,需要打开设置页面么?")
								.setTitle("权限申请").setPositiveButton("确认")
								.setNegativeButton("取消", null).setRequestCode(REQUEST_SMS_PERM)
								.build().show();
			}
		}

		// 注册内容观察者
		private void registerContent() {
			//注册内容观察者
			if (mSmsContent != null) {
				// onResume and onPermissionsGranted can both call this method, so the non-null
				// check stops a second observer from being registered.
				return;
			}
							// The Handler is made on the main thread, and the observer is given
							// the captcha EditText.
							mSmsContent = new SmsContent(this, new Handler(),edit_captcha);
			getContentResolver().registerContentObserver(Uri.parse("content://sms/"),
							true,	mSmsContent);
		}

    private void initView() {
        mRequestQueue = App.getRequestQueue();
        // 60000 ms in total with a 1000 ms interval. The first tick shows about 60 seconds, and
        // later ticks count down once per second.
        myCountTimer = new MyCount(60000, 1000);

        layout_ServiceTerms = (LinearLayout) findViewById(R.id.layout_ServiceTerms);
        layout_ServiceTerms.setOnClickListener(this);

        btn_getCheckCode = (Button) findViewById(R.id.btn_CaptchaCode);
        btn_getCheckCode.setOnClickListener(this);
        btn_register = (Button) findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
        layout_back = (RelativeLayout) findViewById(R.id.layout_back);
        layout_back.setOnClickListener(this);

        edit_phoneNum = (EditText) findViewById(R.id.edit_phoneNum);
        edit_captcha = (EditText) findViewById(R.id.edit_Captcha);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this,Color.WHITE,0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_back:
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);  //右滑进入
                break;
            case R.id.btn_CaptchaCode:
                phoneNum = edit_phoneNum.getText().toString().trim();

                // Accepts exactly 11 digits whose first digit is 1. Spaces inside the number, a
                // leading + or a 10-digit entry all fail.
                String regExp = "^1[0-9]{10}$";
                Pattern pattern = Pattern.compile(regExp);
                Matcher matcher = pattern.matcher(phoneNum);
                boolean b = matcher.matches();
                if (b) {
                    boolean netConnected = NetUtil.isNetConnected(this);
                    if (!netConnected) {   //没有联网时提示网络异常
                        ToastUtil.showToastShort("网络异常，请确认网络连接后重试");
                    } else {
												// The captcha is not requested here; the timer's
												// first onTick sends it, so sending depends on
												// start().
												myCountTimer.start();
                    }
                } else {
                    ToastUtil.showToastShort("请输入一个正确的手机号！");
                }
                break;
            case R.id.btn_register:     //去编辑密码页面设置密码，这个页面只获取手机号和验证码
                // Only presence and a minimum length of 4 are checked here; both values are passed
                // on as typed.
                String captcha = edit_captcha.getText().toString().trim();
                phoneNum = edit_phoneNum.getText().toString().trim();
                if(TextUtils.isEmpty(phoneNum)){
                    ToastUtil.showToastShort("请输入一个手机号！");
                }else if(TextUtils.isEmpty(captcha)){
                    ToastUtil.showToastShort("请新输入验证码");
                }else if(captcha.length()<4){
                    ToastUtil.showToastShort("验证码有误,请重新输入");
                }else{
                    Intent intent = new Intent(RegisterActivity.this, SetLoginPasswordActivity.class);  //带手机号跳转设置密码的页面
                    intent.putExtra("phoneNum", phoneNum);
                    intent.putExtra("captcha", captcha);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);  //右滑进入
                }
                break;
            case R.id.layout_ServiceTerms:   //弹出服务条款Activity
                Intent intent = new Intent(RegisterActivity.this, TermsOfServiceActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);  //右滑进入
                break;
        }
    }

    /**
     * Uses the phoneNum field set by the button click before the timer started. Only a non-null
     * response with code 1 counts as sent; any other result or a Volley error shows the network
     * toast.
     */
    public void getCaptcha() {
        CheckCodeRequestBean checkCodeRequestBean = new CheckCodeRequestBean();
        checkCodeRequestBean.setPhone(phoneNum);
        CaptchaRequest mRequest = new CaptchaRequest(checkCodeRequestBean,
            new Response.Listener<GetCaptchaResponse>() {
                @Override
                public void onResponse(GetCaptchaResponse response) {
                    if(response!=null&&response.getCode()==1){
                        Toast.makeText(RegisterActivity.this, "验证码已发送，请注意查收", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(RegisterActivity.this, "网络异常，请检查网络后重试！", Toast.LENGTH_SHORT).show();
                    }
                }
        },	new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(RegisterActivity.this, "网络异常，请检查网络后重试！", Toast.LENGTH_SHORT).show();
                }
            });
    // The tag lets onDestroy cancel this request.
    mRequest.setTag("CaptchaRequest");
    mRequestQueue.add(mRequest);
    }

    /**
     * 获取验证码请求Bean
     */
    public class CheckCodeRequestBean {
        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Drives the resend lockout on the captcha button and triggers the single request of each
     * countdown.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button's text, colour and clickability, and re-arms isCaptchaOriginal
            // so the next countdown sends again.
            if (btn_getCheckCode != null) {
                btn_getCheckCode.setText("获得验证码");
                btn_getCheckCode.setBackgroundResource(R.color.title_bar_background);   //设置按钮颜色
                btn_getCheckCode.setTextColor(Color.WHITE);
                btn_getCheckCode.setEnabled(true);  //按钮可以点击
                btn_getCheckCode.setClickable(true);
                isCaptchaOriginal = true;
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isCaptchaOriginal) {
                isCaptchaOriginal = false;
                btn_getCheckCode.setBackgroundResource(R.color.lightGray);  //当再次发送验证码的时候，再次失效
                btn_getCheckCode.setTextColor(Color.WHITE);
                btn_getCheckCode.setEnabled(false);  //按钮不可点击
                btn_getCheckCode.setClickable(false);
                getCaptcha();
            }
            // Integer division drops the remainder, so 59999 ms shows as 59 seconds.
            btn_getCheckCode.setText((millisUntilFinished / 1000) + "秒");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue is checked for null before it is used.
        if(mRequestQueue!=null){
            mRequestQueue.cancelAll("CaptchaRequest");
        }
        // Unregistering and clearing the field ends the observer's tie to this activity, so a
        // later registerContent call would make a new one.
        if(mSmsContent!=null){
            getContentResolver().unregisterContentObserver(mSmsContent);
            mSmsContent = null;
        }

    }
}
