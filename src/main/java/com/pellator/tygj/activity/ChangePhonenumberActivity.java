/*
 * Binds a new phone number to the signed-in account in two steps. Tapping the code button
 * validates the number and starts a 60-second countdown; its first tick disables the button and
 * requests a verification code. The title bar's right button then validates the number and code
 * and submits them with the stored logon token. On code 1 the local archive's phone is updated and
 * saved, a sync message is sent and the screen closes, while code 2 triggers re-login. The
 * isCaptchaOriginal flag links the timer to the code request so that one code is requested per
 * countdown.
 */
package com.pellator.tygj.activity;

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
import com.pellator.tygj.bean.requestBean.BindNewPhoneRequestBean;
import com.pellator.tygj.bean.requestBean.CheckCodeRequestBean;
import com.pellator.tygj.bean.responseBean.BindNewPhoneResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.CaptchaRequest;
import com.pellator.tygj.request.GetBindNewPhoneRequest;
import com.pellator.tygj.util.NetUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.regex.Pattern;

/*
 * 个人信息中绑定手机号alert
 * 
 */

public class ChangePhonenumberActivity extends AutoLayoutActivity implements
		View.OnClickListener {
	/**
	 * Counts down 60 000 ms in 1 000 ms ticks. It is created once in onCreate and started again
	 * for each code request.
	 */
	public MyCount myCountTimer;
	private TitleBar titleBar;
	private EditText et_new_phone,et_new_code;
	private TextView tv_get_code,tv_message;
	
	/**
	 * phoneNum holds the number last accepted by the code button and is what getCaptcha sends.
	 * phone1 is the currently bound number loaded in setView and is used to reject rebinding that
	 * same number.
	 */
	private String phoneNum, phone1;
	/**
	 * True while the button is idle. The first tick of a countdown sets it false and onFinish sets
	 * it back.
	 */
	private boolean isCaptchaOriginal = true;
	private CustArchiveDao custArchiveDao;
	public RequestQueue mRequestQueue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_phonenumber);
		
		custArchiveDao=DaoManager.getDao(CustArchiveDao.class, this);
		// The queue and timer must exist before initView attaches listeners that use them.
		mRequestQueue=App.getRequestQueue();
		myCountTimer = new MyCount(60000, 1000);
		initView();
		initData();
		// Runs after initView because it writes into tv_message.
		setView();

	}
	
	/**
	 * 设置用户信息的界面
	 */
	private void setView() {
		CustArchive custArchive=custArchiveDao.getCustArchive();
		if(custArchive!=null){
			phone1 = custArchive.getPhone1();
			// A null or empty stored phone shows the unbound text.
			if (!TextUtils.isEmpty(phone1)) {			
				tv_message.setText("当前绑定手机号："+custArchive.getPhone1());
			}else{
				tv_message.setText("未绑定");
			}
			
		}
		
	}

	private void initData() {
		
	}
	
	private void initView() {
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		tv_message = (TextView) findViewById(R.id.tv_message);
		et_new_phone=(EditText) findViewById(R.id.et_new_phone);
		et_new_code=(EditText) findViewById(R.id.et_new_code);
		tv_get_code=(TextView) findViewById(R.id.tv_get_code);
		tv_get_code.setOnClickListener(this);
		titleBar.setRightClickListener(new TitleBar.RightClickListener() {
			
			@Override
			public void onClickRight() {
				if (!NetUtil.isNetConnected(ChangePhonenumberActivity.this)) {
					Toast.makeText(ChangePhonenumberActivity.this,
							"网络异常，请确认网络连接后重试", Toast.LENGTH_SHORT).show();
				} else {
					// This local variable shadows the field and reads the number currently in the
					// input, which can differ from the one the code was sent to.
					String phoneNum=et_new_phone.getText().toString();
					String captcha=et_new_code.getText().toString();
					// Accepts 11 digits: a prefix of 13x, 15x other than 154, 18x, 145, 147 or
					// 170/171/173/176/177/178, followed by eight digits. For example, 13812345678
					// matches and 15412345678 does not.
					Pattern p = Pattern
						.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[5|7])|(17[0|1|3|6|7|8])"
								+ ")\\d{8}$");
					if (TextUtils.isEmpty(phoneNum)) {// 手机号为空
					Toast.makeText(ChangePhonenumberActivity.this, "手机号为空",
							Toast.LENGTH_SHORT).show();
					}  else if (!p.matcher(phoneNum).matches()) {// 如果是无效的手机号码
						ToastUtil.showToastShort("请输入一个正确的手机号！");
					} else if(TextUtils.isEmpty(captcha)){
						Toast.makeText(ChangePhonenumberActivity.this, "验证码为空",
								Toast.LENGTH_SHORT).show();
					}else{
						try {
							CustArchive custArchive=custArchiveDao.getCustArchive();
							// Without a stored archive there is no token, so nothing is sent.
							if(custArchive!=null){
								String logonToken=custArchive.getLogonToken();
								bindNewPhone(logonToken,phoneNum,captcha);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					
							
						}
				}

			}
		});
	}
	/**
	 * Sends the token, the new number and the code, with the password set to an empty string.
	 */
	private void bindNewPhone(String token,final String phoneNum ,String captcha) {
		BindNewPhoneRequestBean requestBean=new BindNewPhoneRequestBean();
		requestBean.setToken(token);
		requestBean.setPhone(phoneNum);
		requestBean.setCheckCode(captcha);
		requestBean.setPassword("");
		GetBindNewPhoneRequest mRequest=new GetBindNewPhoneRequest(requestBean, new Response.Listener<BindNewPhoneResponseBean>() {

			@Override
			public void onResponse(BindNewPhoneResponseBean response) {
				if(response!=null&&response.getCode()==1){
					CustArchive custArchive=custArchiveDao.getCustArchive();
					if(custArchive!=null){
						// The local number is changed only after the server reports success. If
						// the save throws SQLException, the toast and finish are skipped and the
						// screen stays open.
						custArchive.setPhone1(phoneNum);
						try {
							custArchiveDao.upDateCustArchive(custArchive);
							SyncBaseDataUtil.sendSynMsg(7);
							ToastUtil.showToastShort("绑定成功");
							ChangePhonenumberActivity.this.finish();
						} catch (SQLException e) {
							e.printStackTrace();
						}
						
					}
				}else if(response!=null&&response.getCode()==2){
					SyncBaseDataUtil.reLogin();
				}else if(response!=null){
					ToastUtil.showToastShort(response.getMsg());
				}
				
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError volleyError) {
			
				
			}
		});
		// Must match the tag that onDestroy cancels.
		mRequest.setTag("BindNewPhone");
		mRequestQueue.add(mRequest);
		
	}

	/**
	 * 禁用人机交互 限制时间只能发一次验证码， 使用计时器
	 * 
	 */
	class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The code request is made from the first tick instead of onClick, so it happens only
			// once a countdown has actually started.
			if (isCaptchaOriginal) {
				isCaptchaOriginal = false;
				tv_get_code.setBackgroundResource(R.color.lightGray);
				tv_get_code.setTextColor(Color.WHITE);
				tv_get_code.setEnabled(false);
				tv_get_code.setClickable(false);
				getCaptcha();
			}
			// Integer division of the remaining time, so 59 400 ms shows as 59 seconds.
			tv_get_code.setText(millisUntilFinished / 1000 + "秒");
		}

		@Override
		public void onFinish() {
			if (tv_get_code != null) {
				tv_get_code.setText("获得验证码");
				tv_get_code.setBackgroundResource(R.color.title_bar_background);
				tv_get_code.setTextColor(Color.WHITE);
				tv_get_code.setEnabled(true);
				tv_get_code.setClickable(true);
				// Resetting the flag lets the next countdown request a fresh code.
				isCaptchaOriginal = true;
			}

		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_get_code://获得验证码
			phoneNum = et_new_phone.getText().toString();
			Pattern p = Pattern
					.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[5|7])|(17[0|1|3|6|7|8])"
							+ ")\\d{8}$");
			// The checks run in order: format, then network, then whether the number equals the
			// bound one. Entering the already bound number shows the prompt asking for a new
			// number.
			if (p.matcher(phoneNum).matches()) {// 判断手机号码
				if (!NetUtil.isNetConnected(this)) {// 请求前先检测网络
					ToastUtil.showToastShort("网络异常，请确认网络连接后重试");
				}else if(!TextUtils.isEmpty(phone1)&&phoneNum.equals(phone1)){
					ToastUtil.showToastShort("请输入一个新的手机号！");
				} else {
					// The button stays disabled while the countdown runs, so it cannot be
					// restarted until onFinish.
					myCountTimer.start();// 60s计时器
				}
			} else {// 如果是无效的手机号码
				ToastUtil.showToastShort("请输入一个正确的手机号！");
			}
			break;
		default:
		break;
		}
	
		
	}
	
	/**
	 * 请求验证码
	 */
	public void getCaptcha() {
		CheckCodeRequestBean requestBean=new CheckCodeRequestBean();
		// Uses the phoneNum field captured in onClick, not whatever is in the input now.
		requestBean.setPhone(phoneNum);
		CaptchaRequest mRequest = new CaptchaRequest(requestBean,new Response.Listener<GetCaptchaResponse>() {
					@Override
					public void onResponse(GetCaptchaResponse response) {
						// A non-1 code shows the same network message as a transport error.
						if(response!=null&&response.getCode()==1){
							ToastUtil.showToastShort("验证码已发送，请注意查收");
						}else{
							ToastUtil.showToastShort("网络异常，请检查网络后重试！");
						}
														
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ToastUtil.showToastShort("网络异常，请检查网络后重试！");
					}
				});
		mRequest.setTag("CaptchaRequest");
		mRequestQueue.add(mRequest);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels both tagged requests so their listeners are not delivered after the activity is
		// gone.
		mRequestQueue.cancelAll("CaptchaRequest");
		mRequestQueue.cancelAll("BindNewPhone");
	}


}
