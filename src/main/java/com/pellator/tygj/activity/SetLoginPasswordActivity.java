/*
 * Collects a new password twice for a phone number and captcha passed in by the previous screen,
 * then registers the account. onCreate reads the intent extras and the shared Volley queue, and
 * initView wires the eye toggles and the text watchers that show each toggle only while its field
 * holds text. Pressing commit runs the checks in a fixed order, MD5-hashes the password into a
 * RegisterRequestBean with device version and serial data, and queues a request tagged
 * "userRegister". A reply with code 1 opens LoginActivity and finishes this screen, and onDestroy
 * cancels any request still pending under that tag.
 */
package com.pellator.tygj.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.requestBean.RegisterRequestBean;
import com.pellator.tygj.bean.responseBean.RegisterResponseBean;
import com.pellator.tygj.request.RegisterRequest;
import com.pellator.tygj.util.EncryptionUtils;
import com.pellator.tygj.util.GetPhoneStateUtil;
import com.pellator.tygj.util.NetUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.MyProcessDialog;
import com.pellator.tygj.view.TitleBar;
import com.pellator.tygj.wxapi.LoginActivity;

import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 设置登陆密码
 */
public class SetLoginPasswordActivity extends AutoLayoutActivity implements View.OnClickListener{
    //设置登陆密码
    private Button mBtnCommit;
    //输入密码
    private EditText ed_Password;
    //重复密码
    private EditText ed_RepeatPassword;
    //标题
    private TitleBar mTitleBar;

    /**
     * Set true whenever READ_PHONE_STATE is already granted, in onResume or in
     * getPhoneStatePermissions; nothing in this class sets it back to false.
     */
    private boolean hasPhoneState;

    /**
     * Request code passed to EasyPermissions so that the permission result can be matched to this
     * request.
     */
    public static final int REQUEST_PHONE_PERM = 1002;
    /**
     * Read from the "phoneNum" intent extra and may be null if the caller omitted it, which
     * onClick reports before any request is built.
     */
    public String phoneNum;
    /**
     * Read from the "captcha" extra and sent unchanged as the check code.
     */
    public String captcha;
    public RequestQueue requestQueue;
    private MyProcessDialog myProcessDialog;
    private CheckBox cb_pd_visible1;
    private CheckBox cb_pd_visible2;
    private RelativeLayout showPasswordAgain;
    private RelativeLayout showPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_login_password);
        // Callers must put the number and code under exactly these extra keys.
        phoneNum = getIntent().getStringExtra("phoneNum");
        captcha = getIntent().getStringExtra("captcha");
        // The queue comes from App and so outlives this activity, which is why onDestroy cancels
        // by tag instead of stopping the queue.
        requestQueue = App.getRequestQueue();
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            hasPhoneState = true;
        }
    }
    /**
     * Only asks the system for READ_PHONE_STATE when it is not already held, showing the given
     * rationale text.
     */
    private void getPhoneStatePermissions(){
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            hasPhoneState = true;
        }else{
            EasyPermissions.requestPermissions(this,"是否允许当前应用需要获取您手机版本的权限",REQUEST_PHONE_PERM, Manifest.permission.READ_PHONE_STATE);
        }
    }
    private void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.titleBar_setPassword);
        ed_Password = (EditText) findViewById(R.id.edit_Password);
        ed_RepeatPassword = (EditText) findViewById(R.id.edit_RepeatPassword);
        mBtnCommit = (Button) findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(this);
        showPassword = (RelativeLayout) findViewById(R.id.rl_password_visible);
        showPasswordAgain = (RelativeLayout) findViewById(R.id.rl_RepeatPassword_visible);
        cb_pd_visible1 = (CheckBox) findViewById(R.id.cb_password_visible);
        cb_pd_visible2 = (CheckBox) findViewById(R.id.cb_RepeatPassword_visible);
        setEditTextListener();
        // Each eye toggle flips its checkbox and the field's input type together, keeping the
        // checkbox state and the text visibility in step.
        showPasswordAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_pd_visible2.isChecked()) {
                    cb_pd_visible2.setChecked(false);
                    // 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (1 + 128), which masks
                    // the characters.
                    ed_RepeatPassword.setInputType(129);
                    // Changing the input type moves the cursor, so it is put back at the end of
                    // the existing text.
                    ed_RepeatPassword.setSelection(ed_RepeatPassword.getText().length());
                } else {
                    cb_pd_visible2.setChecked(true);
                    // 144 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (1 + 0x90),
                    // which shows the characters in plain text.
                    ed_RepeatPassword.setInputType(144);
                    ed_RepeatPassword.setSelection(ed_RepeatPassword.getText().length());
                }
            }
        });
        showPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_pd_visible1.isChecked()) {
                    cb_pd_visible1.setChecked(false);
                    ed_Password.setInputType(129);
                    ed_Password.setSelection(ed_Password.getText().length());
                } else {
                    cb_pd_visible1.setChecked(true);
                    ed_Password.setInputType(144);
                    ed_Password.setSelection(ed_Password.getText().length());
                }
            }
        });

    }
    /**
     * Hides each eye toggle while its field is empty, so a toggle only appears once there is
     * something to reveal.
     */
    private void setEditTextListener() {
        ed_Password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s, since both hold the same text at this
                // point.
                String pa = ed_Password.getText().toString();
                if (!TextUtils.isEmpty(pa)) {
                    showPassword.setVisibility(View.VISIBLE);
                } else {
                    showPassword.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_RepeatPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pa = ed_RepeatPassword.getText().toString();
                if (!TextUtils.isEmpty(pa)) {
                    showPasswordAgain.setVisibility(View.VISIBLE);
                } else {
                    showPasswordAgain.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit:
                //非空判断
                if (!NetUtil.isNetConnected(this)) {
                    Toast.makeText(this, "网络异常，请确认网络连接后重试", Toast.LENGTH_SHORT).show();
                } else if(TextUtils.isEmpty(phoneNum)){
                    Toast.makeText(SetLoginPasswordActivity.this,"手机号为空",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(captcha)){
                    Toast.makeText(SetLoginPasswordActivity.this,"验证码为空",Toast.LENGTH_SHORT).show();
                }else{
                    String password = ed_Password.getText().toString();
                    String repeatPassword = ed_RepeatPassword.getText().toString();
                    if (TextUtils.isEmpty(password) && TextUtils.isEmpty(repeatPassword)) {
                        Toast.makeText(this, "密码为空", Toast.LENGTH_SHORT).show();
                    }else if (password.length()<6){
                        Toast.makeText(this, "密码长度不够", Toast.LENGTH_SHORT).show();
                    }else if(!repeatPassword.equals(password)){
                        Toast.makeText(SetLoginPasswordActivity.this,"密码两次输入不一致",Toast.LENGTH_SHORT).show();
                    } else if (!Pattern.compile("^[A-Za-z0-9]*$").matcher(password)
                            .matches()) {
                        ToastUtil.showToastShort("只能输入字母或数字");
                    }else{
                        // The dialog is created once and reused if commit is pressed again.
                        if (myProcessDialog == null) {
                            myProcessDialog = new MyProcessDialog(this);
                        }
                        myProcessDialog.show("正在提交用户信息请稍后");
                        RegisterRequestBean registerRequestBean = new RegisterRequestBean();
                        try {
                            // Only the MD5 digest goes into the bean; the plain password is not
                            // sent.
                            String passwordMD5 = EncryptionUtils.getMD5(password);
                            registerRequestBean.setPassWord(passwordMD5);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        // Version name and serial come from the device through GetPhoneStateUtil.
                        GetPhoneStateUtil phoneStateUtil = new GetPhoneStateUtil(this);
                        registerRequestBean.setUserName(phoneNum);
                        registerRequestBean.setVersion(phoneStateUtil.getVersionName());
                        registerRequestBean.setSn(phoneStateUtil.getSn());
                        registerRequestBean.setCheckCode(captcha);
                        RegisterRequest mRegisterRequest = new RegisterRequest(registerRequestBean, new Response.Listener<RegisterResponseBean>() {
                            @Override
                            public void onResponse(RegisterResponseBean registerResponseBean) {
                                // The dialog is dismissed first on both success and error, so it
                                // never stays up after the reply.
                                if(myProcessDialog!=null&&myProcessDialog.isShowing()){
                                    myProcessDialog.dismiss();
                                }
                                // The server signals success with code 1; any other code shows the
                                // server's message instead.
                                if (registerResponseBean != null && registerResponseBean.getCode()==1) {
                                    registerResponseBean.getToken();
                                    Toast.makeText(SetLoginPasswordActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                    Intent login = new Intent(SetLoginPasswordActivity.this, LoginActivity.class);
                                    startActivity(login);
                                    // Custom slide animations replace the default transition to
                                    // the login screen, and finish removes this screen from the
                                    // back stack.
                                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                                    finish();
                                }else {
                                    Toast.makeText(SetLoginPasswordActivity.this, registerResponseBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                if(myProcessDialog!=null&&myProcessDialog.isShowing()){
                                    myProcessDialog.dismiss();
                                }
                                // The string form of the VolleyError is appended to the failure
                                // toast.
                                Toast.makeText(SetLoginPasswordActivity.this, "注册失败"+volleyError, Toast.LENGTH_SHORT).show();
                            }
                        });
                        requestQueue.add(mRegisterRequest);
                        // Volley compares against the tag at cancel time, so setting the tag after
                        // add still lets onDestroy cancel this request.
                        mRegisterRequest.setTag("userRegister");
                    }
                }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending reply from calling back into this activity after it is
        // destroyed.
        if (requestQueue != null) {
            requestQueue.cancelAll("userRegister");
        }
    }
}
