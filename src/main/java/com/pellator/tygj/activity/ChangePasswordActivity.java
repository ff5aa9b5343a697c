/*
 * Lets the signed-in user change their password: the title bar's right button runs changePassword,
 * which checks the three input fields in order and, only when all pass, hashes both passwords with
 * EncryptionUtils.getMD5 and sends them with the stored logon token. A progress dialog is shown
 * before the request and dismissed by whichever listener answers. A response code of 1 closes the
 * screen, and any other response shows the server message. The request is tagged so onDestroy can
 * cancel it on the shared queue that initView assigns.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.requestBean.ChangePasswordRequestBean;
import com.pellator.tygj.bean.responseBean.ChangePasswordResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.GetChangePasswordRequest;
import com.pellator.tygj.util.EncryptionUtils;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.MyProcessDialog;
import com.pellator.tygj.view.TitleBar;

import java.security.NoSuchAlgorithmException;

/**
 * 修改密码类
 * 
 */
public class ChangePasswordActivity extends AutoLayoutActivity implements
		View.OnClickListener {

	private TitleBar titleBar;
	private EditText et_original_password, et_new_password, et_new_password1;
	private LinearLayout ll_forget_password;
	/**
	 * Created on the first valid submission and reused for later ones.
	 */
	private MyProcessDialog dialog;
	private CustArchiveDao custArchiveDao;
	/**
	 * Assigned in initView and null before it, which is why onDestroy checks it.
	 */
	public RequestQueue mRequestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fetched before initView so the title bar handler can read the stored archive.
		custArchiveDao = DaoManager.getDao(CustArchiveDao.class, this);
		setContentView(R.layout.activity_change_password);
		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
	/**
	 *检查修改密码
	 */
	private void changePassword() {
		
		// Without a stored archive there is no token, so the method does nothing and shows no
		// message.
		CustArchive custArchive=custArchiveDao.getCustArchive();
		if(custArchive!=null){
			final String logonToken = custArchive.getLogonToken();
			final String originalPassword = et_original_password.getText().toString();
			final String newPassword = et_new_password.getText().toString();
			String newPassword1 = et_new_password1.getText().toString();
			// Checks stop at the first failure: for example, new "abc123" with confirmation
			// "abc124" shows the mismatch toast before the length check is reached. A 5-character
			// password is rejected and a 6-character one is accepted.
			if (TextUtils.isEmpty(originalPassword)) {
				ToastUtil.showToastShort("请输入原始密码!");
			} else if (TextUtils.isEmpty(newPassword)) {
				ToastUtil.showToastShort("请输入新密码!");
			} else if (!TextUtils.isEmpty(newPassword)
					&& TextUtils.isEmpty(newPassword1)) {
				ToastUtil.showToastShort("请再次输入新密码!");
			} else if (!newPassword.equals(newPassword1)) {
				// 两次密码输入的不一致
				ToastUtil.showToastShort("两次密码输入不一致，请重新输入!");
			} else if (newPassword.length()<6) {
				ToastUtil.showToastShort("密码长度不够，请重新输入!");
			} else {
				// 联网修改密码
				try {
					// Both values are hashed before the dialog is shown. If the algorithm is
					// missing, the exception is caught and neither the dialog nor the request
					// appears.
					final String md5NewPassword=EncryptionUtils.getMD5(newPassword);
					final String md5OriginalPassword=EncryptionUtils.getMD5(originalPassword);
					if (dialog==null) {
						dialog = new MyProcessDialog(ChangePasswordActivity.this);
					}
					dialog.show("正在修改密码请稍后");
					initData(logonToken,md5OriginalPassword,md5NewPassword);
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
	/**
	 * Builds the request bean on a new thread and only adds the request to the queue. The
	 * listeners run when the queue delivers the result, not on this thread.
	 */
	private void initData(final String logonToken, final String md5OriginalPassword, final String md5NewPassword) {
		
		new Thread() {
			public void run() {
				ChangePasswordRequestBean changePasswordRequestBean=new ChangePasswordRequestBean();	
				changePasswordRequestBean.setToken(logonToken);
				changePasswordRequestBean.setOldPassword(md5OriginalPassword);
				changePasswordRequestBean.setNewPassword(md5NewPassword);
				GetChangePasswordRequest mRequest = new GetChangePasswordRequest	(changePasswordRequestBean,new Response.Listener<ChangePasswordResponseBean>() {
									@Override
									public void onResponse(
											ChangePasswordResponseBean response) {
										if (dialog!=null&&dialog.isShowing()) {
											dialog.dismiss();
										}
									
										// A null response only dismisses the dialog, with no
										// message.
										if(response!=null&&response.getCode()==1){
											ToastUtil.showToastShort("密码修改完毕!");
											ChangePasswordActivity.this.finish();
										}else if(response!=null){
											
											ToastUtil.showToastShort(response.getMsg());
										}
							
									}
								},new Response.ErrorListener() {
									public void onErrorResponse(
											VolleyError volleyError) {
										if (dialog!=null&&dialog.isShowing()) {
											dialog.dismiss();
										}
										// Any Volley error, such as a timeout, a connection
										// failure or a bad response, shows the same generic
										// failure toast.
										ToastUtil.showToastShort("修改失败");
									}
								});
						// Must match the tag that onDestroy cancels.
						mRequest.setTag("ChangePasswordRequest");
						mRequestQueue.add(mRequest);
			}
		}.start();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the tagged request stops Volley from delivering its listeners against a
		// finished activity.
		if (dialog!=null&&dialog.isShowing()) {
			dialog.dismiss();
		}
		if(mRequestQueue!=null){
			mRequestQueue.cancelAll("ChangePasswordRequest");
		}
	}

	private void initView() {
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		// Because the queue is assigned here, initView must run before any submission.
		mRequestQueue=App.getRequestQueue();
		et_original_password = (EditText) findViewById(R.id.et_original_password);
		et_new_password = (EditText) findViewById(R.id.et_new_password);
		et_new_password1 = (EditText) findViewById(R.id.et_new_password1);
		titleBar.setRightClickListener(new TitleBar.RightClickListener() {

			@Override
			public void onClickRight() {
				// 点击右上角的确定
				changePassword();
			}
		});

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

}
