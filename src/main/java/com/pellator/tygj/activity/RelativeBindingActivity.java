/*
 * Shows the logged-in customer's bound relative phone number and lets the user set or change it.
 * onCreate loads the login record from the local CustArchive table, and setView picks one of two
 * modes. The title bar's right text ("保存" or "修改") acts as the mode flag that MyRightClick reads.
 * In save mode, a typed number is validated and then sent by bindPhone with the logon token
 * through Volley. A success code stores the number locally, triggers a sync and closes the screen.
 * Requests carry the "BindPhone" tag so that onDestroy can cancel any still pending.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.requestBean.BindPhoneRequestBean;
import com.pellator.tygj.bean.responseBean.BindPhoneResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.GetBindPhoneRequest;
import com.pellator.tygj.util.NetUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.MyProcessDialog;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.regex.Pattern;

public class RelativeBindingActivity extends AutoLayoutActivity {
	private TitleBar titleBar;
	public RequestQueue mRequestQueue;
	private TextView tv_current_number;
	private TextView tv_suggestion;
	private TextView tv_suggestion1;
	private EditText et_original_phone;
	/**
	 * Login record read once in initData. It is null if the query throws or finds nothing, in
	 * which case setView leaves the views as inflated.
	 */
	private CustArchive loginData;
	private String bindPhone;
	private MyProcessDialog myProcessDialog;
	private CustArchiveDao custArchiveDao;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		custArchiveDao = DaoManager.getDao(CustArchiveDao.class, this);
		mRequestQueue = App.getRequestQueue();
		setContentView(R.layout.activity_relative_binding);
		//修改状态栏字体颜色
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		initView();
		initData();
		// Order matters: setView reads both the views and loginData, so those must be found and
		// loaded first.
		setView();
		
	}
	//根据是否绑定改变界面显示
	private void setView() {
		if (loginData!=null) {
			bindPhone = loginData.getBindPhone();
			if (TextUtils.isEmpty(bindPhone)) {
				tv_current_number.setText("未绑定手机号");
				et_original_phone.setVisibility(View.VISIBLE);
				tv_suggestion1.setVisibility(View.VISIBLE);
				tv_suggestion.setVisibility(View.GONE);
				titleBar.setRightText("保存");
			}else{
				tv_current_number.setText("当前绑定手机号:"+bindPhone);
				et_original_phone.setVisibility(View.GONE);
				tv_suggestion1.setVisibility(View.GONE);
				tv_suggestion.setVisibility(View.VISIBLE);
				titleBar.setRightText("修改");
			}
		}
		// The listener is attached even when loginData is null; its behaviour then depends on
		// whatever right text the title bar starts with.
		titleBar.setRightClickListener(new MyRightClick());
		
	}
	private void initData() {
		//自己的数据
		try {
			 loginData = custArchiveDao.getLoginData();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	private void initView() {
		tv_current_number = (TextView) findViewById(R.id.tv_current_number);
		tv_suggestion1 = (TextView) findViewById(R.id.tv_suggestion1);
		tv_suggestion = (TextView) findViewById(R.id.tv_suggestion);
		et_original_phone = (EditText) findViewById(R.id.et_original_phone);
		titleBar = (TitleBar) findViewById(R.id.titleBar);
	}
	@Override
	protected void setStatusBarColor() {
		// super.setStatusBarColor is not called, so only this white colour is applied.
		StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
	}
	
	//titleBar监听
	class MyRightClick implements TitleBar.RightClickListener{
		@Override
		public void onClickRight() {
			String rightText = titleBar.getRightText();
			if ("保存".equals(rightText)) {
				String phoneNum = et_original_phone.getText().toString();
				String s1 = tv_current_number.getText().toString();
				
				// After "修改" is pressed, the current-number view holds only the bare bound number,
				// so this check catches the same number being entered again. In the initial
				// unbound mode the view holds a label, which never equals a typed number.
				if (!TextUtils.isEmpty(phoneNum)&&!TextUtils.isEmpty(s1)&&phoneNum.equals(s1)) {
					ToastUtil.showToastShort("请输入新的亲属号码！");
				}else{
					if (TextUtils.isEmpty(phoneNum)) {
						ToastUtil.showToastShort("请输入一个手机号！");
					}else{
						// Accepts an 11-character number that starts with a listed prefix (13x,
						// 15x except 154, 18x, 145/147, or 170/171/173/176/177/178) and is
						// followed by eight digits. For example, 13812345678 passes and
						// 15412345678 does not.
						Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[5|7])|(17[0|1|3|6|7|8]))\\d{8}$");
						if (p.matcher(phoneNum).matches()) {//手机号是否正确
							//判断网络
							if (!NetUtil.isNetConnected(RelativeBindingActivity.this)) {
								ToastUtil.showToastShort("网络异常，请确认网络连接后重试");
							}else{
								// The views switch to bound mode and show the new number before
								// the request is sent; only the success callback writes the number
								// to the local record.
								titleBar.setRightText("修改");
								tv_current_number.setText(phoneNum);
								et_original_phone.setVisibility(View.GONE);
								tv_suggestion1.setVisibility(View.GONE);
								tv_suggestion.setVisibility(View.VISIBLE);
								//请求服务器
								try {
									CustArchive custArchive = custArchiveDao.getCustArchive();
									// When no archive row exists, no dialog is shown and no
									// request is made.
									if (custArchive!=null) {
										myProcessDialog = new MyProcessDialog(RelativeBindingActivity.this);
										myProcessDialog.show();
										bindPhone(custArchive, phoneNum);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}else{
							ToastUtil.showToastShort("请输入一个正确的手机号！");
						}
						
					}
				}
			}else if ("修改".equals(rightText)) {
				// Puts the bare stored number into the current-number view, which the duplicate
				// check in save mode then compares against.
				CustArchive custArchive = custArchiveDao.getCustArchive();
				if (custArchive!=null) {
					tv_current_number.setText(custArchive.getBindPhone());
					titleBar.setRightText("保存");
					et_original_phone.setVisibility(View.VISIBLE);
					tv_suggestion1.setVisibility(View.VISIBLE);
					tv_suggestion.setVisibility(View.GONE);
				}
			}
		}
		
	}
	
	/** * 绑定手机 */
	private void bindPhone(final CustArchive custArchive, final String phoneNum) {
		BindPhoneRequestBean requestBean = new BindPhoneRequestBean();
		requestBean.setToken(custArchive.getLogonToken());
		requestBean.setPhone(phoneNum);
		GetBindPhoneRequest mRequest = new GetBindPhoneRequest(requestBean,new Response.Listener<BindPhoneResponseBean>() {
					@Override
					public void onResponse(BindPhoneResponseBean response) {
						// Code 1 means success, code 2 triggers SyncBaseDataUtil.reLogin, and any
						// other reply shows the server's message. Every branch dismisses the
						// progress dialog first.
						if (response != null && response.getCode() == 1) {
							myProcessDialog.dismiss();
							//存入本地数据库
							custArchive.setBindPhone(phoneNum);
							try {
								custArchiveDao.upDateCustArchive(custArchive);
								// 同步绑定号码
								SyncBaseDataUtil.sendSynMsg(7);
							} catch (SQLException e) {
								e.printStackTrace();
							}
							ToastUtil.showToastShort("绑定成功");
							finish();
						} else if (response != null && response.getCode() == 2) {
							myProcessDialog.dismiss();
							// 重新登录
							SyncBaseDataUtil.reLogin();
						} else {
							myProcessDialog.dismiss();
							ToastUtil.showToastShort(response != null ? response.getMsg() : "网络异常");
						}

					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						myProcessDialog.dismiss();
						ToastUtil.showToastShort("网络异常");
					}
				});
		// The tag lets onDestroy cancel this request, so its callbacks are not delivered after the
		// activity is destroyed.
		mRequest.setTag("BindPhone");
		mRequestQueue.add(mRequest);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mRequestQueue.cancelAll("BindPhone");
	}
}
