/*
 * First step of a password reset: the user enters a phone number, requests a verification code,
 * then goes on with both values to the screen that sets the new password. Requesting a code checks
 * the number against a mobile pattern and the network state, then starts a 60-second countdown.
 * The countdown's first tick disables the button and sends the code request through the shared
 * Volley queue, and its finish restores the button. Pending code requests are cancelled by tag
 * when the activity is destroyed.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.pellator.tygj.bean.GetCaptchaResponse;
import com.pellator.tygj.request.CaptchaRequest;
import com.pellator.tygj.util.NetUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.TitleBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends AutoLayoutActivity implements View.OnClickListener
{
	private EditText et_original_phone;
	private EditText et_new_code;

	private TextView tv_get_code;
	private TextView tv_next;

	/**
	 * True while no countdown is running; the first tick sets it false so the code request is sent
	 * once per countdown, and onFinish sets it back.
	 */
	private boolean isCaptchaOriginal = true;
	// 更改密码流程需要的网络请求队列
	public RequestQueue mRequestQueue;
	public MyCount myCountTimer;


	private String phoneNum;
	private TitleBar titleBar;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		initView();
	}

	/**
	 * 初始化
	 */
	private void initView()
	{
		et_original_phone = findViewById(R.id.et_original_phone);
		titleBar = findViewById(R.id.titleBar);
		// 验证码输入框
		et_new_code = findViewById(R.id.et_new_code);
		// 获取验证码
		tv_get_code = findViewById(R.id.tv_get_code);
		// 下一步
		tv_next = findViewById(R.id.tv_next);
		tv_get_code.setOnClickListener(this);
		tv_next.setOnClickListener(this);


		// 60000 ms in total with a 1000 ms tick, so the button counts down for about 60 seconds.
		myCountTimer = new MyCount(60000, 1000);
		mRequestQueue = App.getRequestQueue();

	}

	/**
	 * 校验输入后进入设置新密码页面
	 */
	private void getResult()
	{
		String phone = et_original_phone.getText().toString();
		String code = et_new_code.getText().toString();

		// Checks stop at the first failure, in this order: empty phone, empty code, code shorter
		// than 4 characters; the phone is not checked against the pattern here.
		if (TextUtils.isEmpty(phone))
		{
			ToastUtil.showToastShort("请输入手机号!");
		}
		else if (TextUtils.isEmpty(code))
		{
			ToastUtil.showToastShort("请输入验证码!");
		} else if (code.length() < 4)
		{
			ToastUtil.showToastShort("验证码有误,请重新输入");
		} else
		{
			Intent intent = new Intent(ForgetPasswordActivity.this,
					SetNewPasswordActivity.class);
			// Phone and code are passed on unchanged under these keys to the next screen.
			intent.putExtra("yourPhone", phone);
			intent.putExtra("yourCode", code);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_right_in,
					R.anim.slide_left_out);

		}

	}


	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tv_next:
				getResult();
				break;

			case R.id.tv_get_code:// 获取验证码
				// phoneNum is stored here because getCaptcha reads it later, from the first
				// countdown tick.
				phoneNum = et_original_phone.getText().toString();
				// 检测手机号是否合法。
				Pattern p = Pattern
						.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[5|7])|(17[0|1|3|6|7|8]))\\d{8}$");
				Matcher m = p.matcher(phoneNum);
				if (m.matches()) {
					// Without a network the countdown is not started, so no request is sent and
					// the button stays enabled.
					if (!NetUtil.isNetConnected(this)) {
						Toast.makeText(ForgetPasswordActivity.this, "网络异常，请确认网络连接后重试",
								Toast.LENGTH_SHORT).show();
						break;
					}
					myCountTimer.start();
				} else {
					Toast.makeText(ForgetPasswordActivity.this, "请输入一个正确的手机号！",
							Toast.LENGTH_SHORT).show();
				}

				break;
			default:
				break;
		}
	}

	// 获取验证码
	public void getCaptcha()
	{
		CheckCodeRequestBean requestBean = new CheckCodeRequestBean();
		requestBean.setPhone(phoneNum);
		CaptchaRequest mRequest = new CaptchaRequest(requestBean,
				new Response.Listener<GetCaptchaResponse>() {
					@Override
					public void onResponse(GetCaptchaResponse response) {

						if (null == response)
						{
							Toast.makeText(ForgetPasswordActivity.this,
										"网络异常，请检查网络后重试！", Toast.LENGTH_SHORT)
										.show();
						}
						else
						{
							// Only a code of 1 counts as sent; a null response or any other code
							// shows the same network error toast as a failed request.
							boolean result = response.getCode() == 1;
							if (result) {
								Toast.makeText(ForgetPasswordActivity.this, "验证码已发送，请注意查收",
										Toast.LENGTH_SHORT).show();

							} else
							{
								Toast.makeText(ForgetPasswordActivity.this,
										"网络异常，请检查网络后重试！", Toast.LENGTH_SHORT)
										.show();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(ForgetPasswordActivity.this,
								"网络异常，请检查网络后重试！", Toast.LENGTH_SHORT).show();

					}
				});
		// This tag is what onDestroy passes to cancelAll, so the two must match.
		mRequest.setTag("CaptchaRequest");
		mRequestQueue.add(mRequest);
	}

	class MyCount extends CountDownTimer
	{
		public MyCount(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);

		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			if (isCaptchaOriginal)
			{
				isCaptchaOriginal = false;
				// 设置不可点击
				tv_get_code
						.setBackgroundResource(R.color.lightGray);
				tv_get_code.setTextColor(Color.WHITE);
				tv_get_code.setEnabled(false);
				tv_get_code.setClickable(false);
				getCaptcha();
			}
			// Shows whole seconds left, for example 59999 ms left shows 59.
			tv_get_code.setText((millisUntilFinished / 1000) + "秒");
		}

		@Override
		public void onFinish()
		{
			// Restores the button and resets the guard so another code can be requested.
			if (tv_get_code!= null)
			{
				tv_get_code.setText("获得验证码");// 重新获得验证码
				tv_get_code
						.setBackgroundResource(R.color.title_bar_background);
				tv_get_code.setTextColor(Color.WHITE);
				tv_get_code.setEnabled(true);
				tv_get_code.setClickable(true);
				isCaptchaOriginal = true;
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mRequestQueue.cancelAll("CaptchaRequest");
	}


	/**
	 * Request body for CaptchaRequest, carrying only the phone number.
	 */
	public class CheckCodeRequestBean
	{
		private String phone;

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}
	}

}
