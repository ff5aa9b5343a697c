/*
 * Resets the password for a phone number, using a verification code passed in as the extras
 * "yourPhone" and "yourCode". Tapping the submit text runs getResult, which checks connectivity,
 * the extras and the two trimmed password fields. It then MD5-hashes the password into a
 * SetNewPasswordRequestBean and queues it on the shared Volley queue under the tag
 * "newPasswordRegister". Code 1 in the reply opens LoginActivity, and onDestroy dismisses the
 * progress dialog and cancels any request still under that tag.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.requestBean.SetNewPasswordRequestBean;
import com.pellator.tygj.bean.responseBean.SetNewPasswordResponseBean;
import com.pellator.tygj.request.GetSetNewPasswordRequest;
import com.pellator.tygj.util.EncryptionUtils;
import com.pellator.tygj.util.NetUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.MyProcessDialog;
import com.pellator.tygj.wxapi.LoginActivity;

import java.security.NoSuchAlgorithmException;

public class SetNewPasswordActivity extends AutoLayoutActivity implements View.OnClickListener{
    private String phoneNum;
    private String captcha;
    private EditText et_new_password_01;
    private EditText et_new_password_02;
    private TextView tv_submit;
    private MyProcessDialog dialog;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setnew_password);
        // These extra keys differ from the ones the registration screen reads, so callers must use
        // exactly these.
        phoneNum = getIntent().getStringExtra("yourPhone");
        captcha = getIntent().getStringExtra("yourCode");
        requestQueue = App.getRequestQueue();
        initView();
    }

    private void initView() {
        et_new_password_01 = (EditText) findViewById(R.id.et_new_password_01);
        et_new_password_02 = (EditText) findViewById(R.id.et_new_password_02);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);

    }
    /**
     * Validation stops at the first failing check and shows one toast; only when every check
     * passes is the dialog shown and the request queued.
     */
    private void getResult(){
        //非空判断
        if (!NetUtil.isNetConnected(this)) {
            ToastUtil.showToastShort("网络异常，请确认网络连接后重试");
        } else if(TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToastShort("手机号为空");
        }else if(TextUtils.isEmpty(captcha)){
            ToastUtil.showToastShort("验证码为空");
        }else{
            // Both fields are trimmed, so "  abc123 " is treated as "abc123", and surrounding
            // spaces never count toward the six-character minimum.
            String password =  et_new_password_01.getText().toString().trim();
            String repeatPassword = et_new_password_02.getText().toString().trim();
            if (TextUtils.isEmpty(password) && TextUtils.isEmpty(repeatPassword)) {
                Toast.makeText(this,"密码为空",Toast.LENGTH_SHORT).show();
            }else if (password.length()<6){
                Toast.makeText(this, "密码长度不够", Toast.LENGTH_SHORT).show();
            }else if(!repeatPassword.equals(password)){
                Toast.makeText(SetNewPasswordActivity.this,"密码两次输入不一致",Toast.LENGTH_SHORT).show();
            }else {
                SetNewPasswordRequestBean bean = new SetNewPasswordRequestBean();
                try {
                    // Only the MD5 digest is sent as the new password.
                    String passwordMD5 = EncryptionUtils.getMD5(password);
                    bean.setPassword(passwordMD5);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                bean.setPhone(phoneNum);
                bean.setCheckCode(captcha);

                if (dialog==null){
                    dialog = new MyProcessDialog(this);
                }
                dialog.show("正在重置密码请稍后");
                GetSetNewPasswordRequest request = new GetSetNewPasswordRequest(bean, new Response.Listener<SetNewPasswordResponseBean>() {
                    @Override
                    public void onResponse(SetNewPasswordResponseBean setNewPasswordResponseBean) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Success is code 1; this screen stays in the back stack after
                        // LoginActivity starts because finish is not called.
                        if (setNewPasswordResponseBean!=null&&setNewPasswordResponseBean.getCode()==1){
                            ToastUtil.showToastShort("密码重置成功");
                            Intent intent = new Intent(SetNewPasswordActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }else{
                            ToastUtil.showToastShort(setNewPasswordResponseBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if(dialog!=null&&dialog.isShowing()){
                            dialog.dismiss();
                        }
                        // Only a fixed failure message is shown, not the error itself.
                        ToastUtil.showToastShort("修改失败");
                    }
                });
                requestQueue.add(request);
                // The tag must match the one cancelled in onDestroy.
                request.setTag("newPasswordRegister");
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_submit:
                getResult();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing for a pending request before the activity goes away.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (requestQueue!=null){
            requestQueue.cancelAll("newPasswordRegister");
        }
    }
}
