/*
 * Runs a relative's phone binding screen. The user enters an 11-digit phone number and a code, and
 * a 60-second countdown sends the code request and locks its button. Binding posts the phone,
 * code, server id and role; on success it runs a chain of steps. saveCustArchive stores the reply
 * in responseLo, updateArchiveItem refreshes archive item tables on a worker thread, and that same
 * thread calls syncCustArchiveData, which uploads and downloads archive values on a second thread.
 * Every outcome of the chain reaches the main-thread handler as message 1 (done) or 2 (failed),
 * which navigates or clears login info.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.app.Const;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.GetCaptchaResponse;
import com.pellator.tygj.bean.GetComplicationBaseDataRequest;
import com.pellator.tygj.bean.GetComplicationBaseDataResponse;
import com.pellator.tygj.bean.ScreeningSyncRequest;
import com.pellator.tygj.bean.ScreeningSyncResponse;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.ArchiveItemEnumDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.request.CaptchaRequest;
import com.pellator.tygj.request.LoginDirectResponse;
import com.pellator.tygj.request.LoginRelative;
import com.pellator.tygj.request.LoginRelativeRequest;
import com.pellator.tygj.request.LoginRelativeResponse;
import com.pellator.tygj.util.NetUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.MyProcessDialog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

public class KinsfolkPhoneBindingActivity extends AutoLayoutActivity implements View.OnClickListener {
	private ImageView iv_triangle_one, iv_triangle_two, iv_triangle_three, iv_center_cellphone, iv_center_captcha,
			iv_binding_success;
	private TextView tv_step_1, tv_step_2, tv_step_3, tv_binding;//绑定步骤数字1,2,3及绑定按钮
	private EditText et_cellphone, et_Captcha;//输入框
	private Button btn_CaptchaCode;//获取验证码按钮
	/**
	 * True while the code button is idle; the first tick of a countdown sets it false and sends
	 * the request, and onFinish sets it back, so each countdown run sends one request.
	 */
	private boolean isCaptchaOriginal = true;
	public RequestQueue mRequestQueue;
	private String phoneNum;
	public MyCount myCountTimer;
	private MyProcessDialog dialog;
	/**
	 * Parsed from the "response" extra in onCreate; its id becomes serverId in the bind request,
	 * and its role and token are copied into the login info saved after sync.
	 */
	private LoginDirectResponse loginDirectResponse;
	/**
	 * Set in saveCustArchive before the sync chain starts; the worker threads in
	 * syncCustArchiveData read its id, token, domain and created date.
	 */
	public LoginRelativeResponse responseLo;
	@Override
	protected void setStatusBarColor() {
		StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kinsfolk_phone_binding);
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		dialog = new MyProcessDialog(this);
		String response = getIntent().getStringExtra("response");
		loginDirectResponse = new Gson().fromJson(response, LoginDirectResponse.class);
		initViews();
	}

	private void initViews() {
		mRequestQueue = App.getRequestQueue();
		// 60000 ms in 1000 ms steps; the object is created once and restarted on each valid
		// code-button tap.
		myCountTimer = new MyCount(60000, 1000);
		//绑定按钮
		tv_binding = (TextView) findViewById(R.id.tv_binding);
		et_cellphone = (EditText) findViewById(R.id.et_cellphone);//输入框
		et_Captcha = (EditText) findViewById(R.id.et_Captcha);
		btn_CaptchaCode = (Button) findViewById(R.id.btn_CaptchaCode);
		tv_step_1 = (TextView) findViewById(R.id.tv_step_1);
		tv_step_2 = (TextView) findViewById(R.id.tv_step_2);
		tv_step_3 = (TextView) findViewById(R.id.tv_step_3);
		btn_CaptchaCode.setOnClickListener(this);
		tv_binding.setOnClickListener(this); //绑定按钮点击
		iv_center_cellphone = (ImageView) findViewById(R.id.iv_center_cellphone);
		iv_center_captcha = (ImageView) findViewById(R.id.iv_center_captcha);
		iv_binding_success = (ImageView) findViewById(R.id.iv_binding_success);

		iv_triangle_one = (ImageView) findViewById(R.id.iv_triangle_one);
		iv_triangle_two = (ImageView) findViewById(R.id.iv_triangle_two);
		iv_triangle_three = (ImageView) findViewById(R.id.iv_triangle_three);
		//输入内容监听，切换页面绑定步骤的显示状态
		et_cellphone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			// Picks the step shown from both fields: a phone whose length is not 11 gives step 1
			// whatever the code holds; an 11-digit phone with a code shorter than 4 gives step 2;
			// otherwise step 3. Only lengths are checked here, not the digit pattern used on
			// click.
			@Override
			public void afterTextChanged(Editable s) {
				//请输入你的手机号
				String phone = s.toString();
				//如果手机号不合法
				if (TextUtils.isEmpty(phone) || phone.length() != 11) {
					setStep_1();
				} else {
					//请输入验证码
					String captcha = et_Captcha.getText().toString();
					//如果验证码不合法
					if (TextUtils.isEmpty(captcha) || captcha.length() < 4) {
						setStep_2();
					} else {
						//进入第三步
						setStep_3();
					}
				}
			}
		});
		//监听验证码
		et_Captcha.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				//输入的验证码
				String captcha = s.toString();
				//手机号
				String cellphone = et_cellphone.getText().toString();

				// Same precedence as the phone watcher, so both watchers give the same step for
				// the same pair; for example, phone "1381234567" (10 chars) with code "1234" gives
				// step 1.
				if (TextUtils.isEmpty(captcha) || captcha.length() < 4) {
					if (TextUtils.isEmpty(cellphone) || cellphone.length() != 11) {
						setStep_1();
					} else {
						setStep_2();
					}
				} else {
					if (TextUtils.isEmpty(cellphone) || cellphone.length() != 11) {
						setStep_1();
					} else {
						setStep_3();
					}
				}
			}
		});
	}
	//显示第一步（输入手机号）状态
	private void setStep_1() {
		tv_step_1.setVisibility(View.GONE);
		tv_step_2.setVisibility(View.VISIBLE);
		tv_step_3.setVisibility(View.VISIBLE);
		iv_center_cellphone.setBackgroundResource(R.drawable.kinfolk_binding_phone_success);
		iv_center_captcha.setBackgroundResource(R.drawable.kinfolk_phone_binding_circle);
		iv_binding_success.setBackgroundResource(R.drawable.kinfolk_phone_binding_circle);
		iv_triangle_one.setVisibility(View.VISIBLE);
		iv_triangle_two.setVisibility(View.GONE);
		iv_triangle_three.setVisibility(View.GONE);
	}
	//显示第二步（输入验证码）状态
	private void setStep_2() {
		tv_step_1.setVisibility(View.VISIBLE);
		tv_step_2.setVisibility(View.GONE);
		tv_step_3.setVisibility(View.VISIBLE);
		iv_center_cellphone.setBackgroundResource(R.drawable.kinfolk_phone_binding_circle);
		iv_center_captcha.setBackgroundResource(R.drawable.kinfolk_binding_phone_success);
		iv_binding_success.setBackgroundResource(R.drawable.kinfolk_phone_binding_circle);
		iv_triangle_one.setVisibility(View.GONE);
		iv_triangle_two.setVisibility(View.VISIBLE);
		iv_triangle_three.setVisibility(View.GONE);
	}
	//显示第三步（可以绑定）状态
	private void setStep_3() {
		tv_step_1.setVisibility(View.VISIBLE);
		tv_step_2.setVisibility(View.VISIBLE);
		tv_step_3.setVisibility(View.GONE);
		iv_center_cellphone.setBackgroundResource(R.drawable.kinfolk_phone_binding_circle);
		iv_center_captcha.setBackgroundResource(R.drawable.kinfolk_phone_binding_circle);
		iv_binding_success.setBackgroundResource(R.drawable.kinfolk_binding_phone_success);
		iv_triangle_one.setVisibility(View.GONE);
		iv_triangle_two.setVisibility(View.GONE);
		iv_triangle_three.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_CaptchaCode://获取验证按钮点击
				//获取输入手机号
				phoneNum = et_cellphone.getText().toString().trim();
				//判断手机号
				Pattern p = Pattern.compile("^1[0-9]{10}$");
				if (p.matcher(phoneNum).matches()) {
					// Checked before starting the timer, so an offline tap leaves the button
					// enabled and sends nothing.
					if (!NetUtil.isNetConnected(this)) {
						ToastUtil.showToastShort("网络异常，请确认网络连接后重试");
						break;
					}
					// Starting the timer is what sends the request: MyCount's first onTick calls
					// getCaptcha.
					myCountTimer.start();
				} else {
					ToastUtil.showToastShort("请输入一个正确的手机号！");
				}
				break;
			case R.id.tv_binding: //绑定按钮点击
				phoneNum = et_cellphone.getText().toString().trim();
				final Pattern p1 = Pattern.compile("^1[0-9]{10}$");
				if (p1.matcher(phoneNum).matches()) {
					if (!NetUtil.isNetConnected(this)) {
						ToastUtil.showToastShort("网络异常，请确认网络连接后重试");
						break;
					}
					String captcha = et_Captcha.getText().toString().trim();//输入的验证码
					// The code is only checked for a length of at least 4; its content is left to
					// the server.
					if (TextUtils.isEmpty(captcha) || captcha.length() < 4) {
						ToastUtil.showToastShort("验证码格式错误！");
					} else {
						dialog.show("正在绑定...");

						final String role = getIntent().getStringExtra("role");
						//组装数据
						LoginRelativeRequest relativeRequest = new LoginRelativeRequest();
						relativeRequest.setPhone(phoneNum);
						relativeRequest.setCheckCode(captcha);
						relativeRequest.setServerId((int)loginDirectResponse.getId());
						relativeRequest.setRole(role);

						// A fresh queue is built here rather than mRequestQueue, so the tag-based
						// cancel in onDestroy does not reach this request.
						RequestQueue requestQueue = Volley.newRequestQueue(this);
						requestQueue.add(new LoginRelative(relativeRequest,
								new Response.Listener<LoginRelativeResponse>() {
									@Override
									public void onResponse(LoginRelativeResponse response) {
										// A null reply is handled like a network failure: toast
										// and dismiss.
										if (response == null) {
											ToastUtil.showToastShort("请检查网络连接后重试");
											if (dialog != null && dialog.isShowing()) {
												dialog.dismiss();
											}
										} else if (response.getCode() == 1) {
											CRMBaseRequest.setBaseUrl(response.getDomain() + "/");
											if(dialog == null){ // 防止空指针异常闪退
												dialog = new MyProcessDialog(KinsfolkPhoneBindingActivity.this);
												dialog.show("正在同步数据...");
											}else {
												dialog.setMessage("正在同步数据...");
											}
											//更新登录信息
											saveCustArchive(response);
										} else {
											if (dialog != null && dialog.isShowing()) {
												dialog.dismiss();
											}
											ToastUtil.showToastShort(response.getMsg());
										}
									}
								}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(final VolleyError error) {
								dialog.dismiss();
								ToastUtil.showToastShort("请检查网络连接后重试");
							}
						}));

					}
				} else {
					ToastUtil.showToastShort("请输入一个正确的手机号！");
				}
				break;
			default:
				break;
		}
	}
	/**
	 * Created during construction on the main thread, so messages posted from the worker threads
	 * are handled there. Message 1 means the whole chain succeeded and message 2 means any step
	 * failed; every sender waits 100 ms.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1: //信息处理成功
					Intent intent = new Intent();
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					// After a successful sync, isCreatedItem on CustArchiveValueOldDao decides the
					// next screen: NewTaskTreeActivity with a slide animation, or
					// BasisFileActivity otherwise; either way this screen finishes.
					if (DaoManager.getDao(CustArchiveValueOldDao.class, KinsfolkPhoneBindingActivity.this).isCreatedItem()) {
						intent.setClass(KinsfolkPhoneBindingActivity.this, NewTaskTreeActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
						finish();
					} else {
						intent.setClass(KinsfolkPhoneBindingActivity.this, BasisFileActivity.class);
						startActivity(intent);
						finish();
					}
					break;
				case 2:
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					try {
						// On failure unLoginInfo is called on the archive DAO; an SQLException
						// there is only printed and the toast still shows.
						DaoManager.getDao(CustArchiveDao.class, App.getApp()).unLoginInfo();
					} catch (SQLException e) {
						e.printStackTrace();
					}

					ToastUtil.showToastShort("网络出现故障，请稍后再试");
					break;
			}
		}

	};

	/**
	 * Records the user id in App and keeps the reply in responseLo before updateArchiveItem runs,
	 * because the sync thread later reads responseLo.
	 */
	private void saveCustArchive(LoginRelativeResponse response) {
		App.setUserId(response.getId());
		try {
			CRMBaseRequest.setBaseUrl(response.getDomain() + "/");  // 切换到所绑定用户服务器地址
			responseLo = response;
		} catch (Exception e) {
			e.printStackTrace();
		}
		updateArchiveItem();
	}
	//更新档案项
	private void updateArchiveItem() {
		final ArchiveItemEnumDao archiveItemEnumDao = DaoManager.getDao(ArchiveItemEnumDao.class, App.mApp.getApplicationContext());
		final ArchiveItemDao archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, App.mApp.getApplicationContext());
		try {
			GetComplicationBaseDataRequest getBaseDataRequest = new GetComplicationBaseDataRequest();
			getBaseDataRequest.setArchiveItem(archiveItemDao.getLastModiDateRequest());
			getBaseDataRequest.setArchiveItemEnum(archiveItemEnumDao.getLastModiDateRequest());

			final GetComplicationBaseDataRequest request = getBaseDataRequest;
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					DataOutputStream out = null;
					try {
						// This step targets CRMBaseRequest.BASE_URL_ROOT plus
						// "GetArchiveItemRel.do", while the later sync step uses getBaseUrl().
						URL url = new URL(CRMBaseRequest.BASE_URL_ROOT + "GetArchiveItemRel.do");
						HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
						httpURLConnection.setReadTimeout(1000 * 60 * 10);
						httpURLConnection.setConnectTimeout(15000);
						httpURLConnection.setRequestProperty("connection", "Keep-Alive");
						httpURLConnection.setRequestProperty("Content-Type", "application/JSON");
						httpURLConnection.setRequestMethod("POST");
						httpURLConnection.setDoOutput(true);
						httpURLConnection.connect();
						out = new DataOutputStream(httpURLConnection.getOutputStream());
						// Skips only fields whose @Expose has serialize = false; fields without
						// @Expose are still written. The date format also applies when parsing the
						// reply with this Gson.
						Gson mGson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
									@Override  //排除Expose注解的字段
									public boolean shouldSkipField(FieldAttributes f) {
										final Expose expose = f.getAnnotation(Expose.class);
										return expose != null && !expose.serialize();
									}
									@Override
									public boolean shouldSkipClass(Class<?> clazz) {
										return false;
									}
								}).
								setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").
								create();
						out.write(mGson.toJson(request).getBytes("UTF-8"));
						out.flush();
						// Any status other than 200 becomes message 2. readLine drops line breaks,
						// so the body is joined into one string before parsing.
						if (HttpURLConnection.HTTP_OK == httpURLConnection.getResponseCode()) {
							BufferedReader reader = new BufferedReader(new InputStreamReader(
									httpURLConnection.getInputStream(), "UTF-8"));
							String line, result = "";
							while ((line = reader.readLine()) != null) {
								result += line;
							}
							GetComplicationBaseDataResponse resp = mGson.fromJson(result, GetComplicationBaseDataResponse.class);
							//刷新archiveitem
							if (resp.getCode() == 1) {
								archiveItemDao.updateData(resp.getArchiveItems());
								archiveItemEnumDao.updateData(resp.getArchiveItemEnums());
								if (Const.DEBUG_SYNC) {
									ToastUtil.showToastLongMainThread("更新用户数据正常");
								}
								//同步客户档案数据
								syncCustArchiveData();
							} else {
								Message message = new Message();
								message.what = 2;
								handler.sendMessageDelayed(message, 100);
							}
						} else {
							if (Const.DEBUG_SYNC) {
								ToastUtil.showToastLongMainThread("同步cust数据网络异常");
							}
							Message message = new Message();
							message.what = 2;
							handler.sendMessageDelayed(message, 100);
						}

					} catch (Exception e) {
						if (Const.DEBUG_SYNC) {
							ToastUtil.showToastLongMainThread("同步cust数据网络异常");
						}
						Message message = new Message();
						message.what = 2;
						handler.sendMessageDelayed(message, 100);
					} finally {
						if (out != null) {
							try {
								out.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			});
			thread.start();
		} catch (Exception ex) {
			Message message = new Message();
			message.what = 2;
			handler.sendMessageDelayed(message, 100);
			if (Const.DEBUG_SYNC) {
				ToastUtil.showToastLongMainThread("更新档案项异常");
			}
		}
	}

	//同步客户档案数据
	private void syncCustArchiveData() {
		try {
			CustArchiveDao custArchiveDao = DaoManager.getDao(CustArchiveDao.class, App.getApp());
				CustArchive custArchive = custArchiveDao.queryByCustArchiveId(App.getUserId_2());
				if(custArchive == null){
					custArchive = new CustArchive();
					custArchive.setId(responseLo.getId());
					custArchive.setSyncDate(DateUtil.parse5("1970-01-01 08:00:00.000"));
				}
			final Date syncDate = custArchive.getSyncDate();


			String logonToken = responseLo.getToken();
			ScreeningSyncRequest request = new ScreeningSyncRequest();
			request.setLogonToken(logonToken);
			request.setSyncDate(syncDate);
			request.setType("2"); // 亲属端同步数据的请求
			// Captured once: it is the upper bound of the value query and also the sync date
			// written by updateTable, so the next sync starts where this window ended.
			final Date nowDate = new Date();
			request.setNowDate(nowDate);
			List<CustArchiveValueOld> custArchiveValueOlds = DaoManager.getDao(
					CustArchiveValueOldDao.class, App.getApp()).queryBySyncDate(syncDate,nowDate, custArchive.getId());
			request.setCustArchiveValueOlds(custArchiveValueOlds);
			// Logs how many rows are uploaded, counting a null list as 0.
			Log.d("sync", "custArchiveValueOlds" + (custArchiveValueOlds == null ? 0 : custArchiveValueOlds.size()) + "条数据上传");


			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					DataOutputStream out = null;
					try {

						// Uses getBaseUrl(), the domain set from the bind reply.
						URL url = new URL(CRMBaseRequest.getBaseUrl() + "SyncCustArchiveRel.do");
						HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
						httpURLConnection.setReadTimeout(1000 * 60 * 10);
						httpURLConnection.setConnectTimeout(15000);
						httpURLConnection.setRequestProperty("connection", "Keep-Alive");
						httpURLConnection.setRequestProperty("Content-Type", "application/JSON");
						httpURLConnection.setRequestMethod("POST");
						httpURLConnection.setDoOutput(true);
						httpURLConnection.connect();

						out = new DataOutputStream(httpURLConnection.getOutputStream());
						Gson mGson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
									@Override  //排除Expose注解的字段
									public boolean shouldSkipField(FieldAttributes f) {
										final Expose expose = f.getAnnotation(Expose.class);
										return expose != null && !expose.serialize();
									}

									@Override
									public boolean shouldSkipClass(Class<?> clazz) {
										return false;
									}
								}).
								setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").
								create();
						out.write(mGson.toJson(request).getBytes("UTF-8"));
						out.flush();
						if (HttpURLConnection.HTTP_OK == httpURLConnection.getResponseCode()) {
							BufferedReader reader = new BufferedReader(new InputStreamReader(
									httpURLConnection.getInputStream(), "UTF-8"));
							String line, result = "";
							while ((line = reader.readLine()) != null) {
								result += line;
							}
							ScreeningSyncResponse resp = mGson.fromJson(result, ScreeningSyncResponse.class);
							// A non-1 code becomes message 2 and nothing is saved.
							if (resp.getCode() != 1) {
								if (Const.DEBUG_SYNC) {
									ToastUtil.showToastLongMainThread(resp.getMsg());
								}
								Message message = new Message();
								message.what = 2;
								handler.sendMessageDelayed(message, 100);
							} else {
								// The tables are written before the login info is saved; if
								// updateTable throws, the catch below sends message 2 and no login
								// info is saved.
								updateTable(resp, nowDate);
								//保存登录数据
								LoginDirectResponse response = new LoginDirectResponse();
								response.setId(responseLo.getId());
								response.setDomain(responseLo.getDomain());
								response.setRole(loginDirectResponse.getRole());
								response.setToken(responseLo.getToken());
								response.setCreatedDate(DateUtil.parse(responseLo.getCreatedDate()));
								response.setKinsfolk_token(loginDirectResponse.getToken());
								response.setServerId(loginDirectResponse.getId() + "");
								DaoManager.getDao(CustArchiveDao.class, KinsfolkPhoneBindingActivity.this).saveLoginInfo(response);
								if (Const.DEBUG_SYNC) {
									ToastUtil.showToastLongMainThread("更新用户数据正常");
								}
								Message message = new Message();
								message.what = 1;
								handler.sendMessageDelayed(message, 100);



							}
						} else {
							if (Const.DEBUG_SYNC) {
								ToastUtil.showToastLongMainThread("同步cust数据网络异常");
							}
							Message message = new Message();
							message.what = 2;
							handler.sendMessageDelayed(message, 100);
						}

					} catch (Exception e) {
						if (Const.DEBUG_SYNC) {
							ToastUtil.showToastLongMainThread("同步cust数据网络异常");
						}
						Message message = new Message();
						message.what = 2;
						handler.sendMessageDelayed(message, 100);
					} finally {
						if (out != null) {
							try {
								out.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			});
			thread.start();
		} catch (SQLException e) {
			if (Const.DEBUG_SYNC) {
				ToastUtil.showToastLongMainThread("同步cust数据网络异常SQL");
			}
			Message message = new Message();
			message.what = 2;
			handler.sendMessageDelayed(message, 100);
		}
	}

	/**
	 * Runs both writes through callBatchTasks on the archive DAO's underlying Dao. An exception
	 * propagates to the caller's catch, which sends message 2.
	 */
	private void updateTable(final ScreeningSyncResponse response, final Date nowDate) throws
			SQLException, Exception {
		//启动事务
		DaoManager.getDao(CustArchiveDao.class, App.getApp()).getDao().callBatchTasks(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				// Applies the downloaded values via updata with a null first argument, then stores
				// nowDate, formatted by format5, as the sync date of App.getUserId_2()'s archive.
				DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp()).updata(null, response.getCustArchiveValueOlds());
				//更新时间
				DaoManager.getDao(CustArchiveDao.class, App.getApp()).updateDateSynById(
						DateUtil.format5(nowDate), App.getUserId_2());
				return null;
			}
		});

	}

	/**
	 * 获取验证码的请求参数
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
	 * Called from MyCount's first tick and uses the phoneNum stored by onClick. It is tagged so
	 * onDestroy can cancel it.
	 */
	public void getCaptcha() {
		CheckCodeRequestBean checkCodeRequestBean = new CheckCodeRequestBean();
		checkCodeRequestBean.setPhone(phoneNum);
		CaptchaRequest mRequest = new CaptchaRequest(checkCodeRequestBean,
				new Response.Listener<GetCaptchaResponse>() {
					@Override
					public void onResponse(GetCaptchaResponse response) {
						// A null reply or a code other than 1 stops the timer and calls onFinish
						// directly to re-enable the button at once. A Volley error only toasts,
						// and the countdown keeps running.
						if (null != response && response.getCode() == 1) {
							Toast.makeText(KinsfolkPhoneBindingActivity.this, "验证码已发送，请注意查收", Toast.LENGTH_SHORT).show();
						} else {
							myCountTimer.cancel();
							myCountTimer.onFinish();
							Toast.makeText(KinsfolkPhoneBindingActivity.this, "网络异常，请检查网络后重试！", Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(KinsfolkPhoneBindingActivity.this, "网络异常，请检查网络后重试！",Toast.LENGTH_SHORT).show();
			}
		});
		mRequest.setTag("CaptchaRequest");
		mRequestQueue.add(mRequest);
	}
	/**
	 * 倒计时
	 */
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onTick(long millisUntilFinished) {
			if (isCaptchaOriginal) {
				isCaptchaOriginal = false;
				btn_CaptchaCode.setBackgroundResource(R.color.lightGray);
				btn_CaptchaCode.setTextColor(Color.WHITE);
				btn_CaptchaCode.setEnabled(false);
				btn_CaptchaCode.setClickable(false);
				getCaptcha();
			}
			// Integer division shows whole seconds; 45300 ms remaining shows "45秒".
			btn_CaptchaCode.setText((millisUntilFinished / 1000) + "秒");
		}
		@Override
		public void onFinish() {
			// Also called directly from getCaptcha on failure, so it resets the flag and the
			// button state even mid-countdown.
			if (btn_CaptchaCode != null) {
				btn_CaptchaCode.setText("获得验证码");
				btn_CaptchaCode.setBackgroundResource(R.color.title_bar_background);
				btn_CaptchaCode.setTextColor(Color.WHITE);
				btn_CaptchaCode.setEnabled(true);
				btn_CaptchaCode.setClickable(true);
				isCaptchaOriginal = true;
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels only requests tagged "CaptchaRequest" on the shared queue, so a pending code
		// reply cannot toast after the screen is gone.
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll("CaptchaRequest");
		}
	}
}
