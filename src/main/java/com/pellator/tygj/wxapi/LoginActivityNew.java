/*
 * Runs the login screen and turns each successful login into a LoginDirectResponse passed to
 * saveCustArchive. The login paths are phone plus captcha as self, trial, QQ, and a WeChat result
 * arriving by broadcast. Relative login is the exception: it hands its response to
 * RelationBindingActivity instead. After saveCustArchive, a worker thread refreshes archive item
 * definitions, uploads locally changed archive values, stores the server's values, saves the login
 * and posts message 1 to the main-thread handler, which opens the next screen. Any failure posts
 * message 2 instead. A stored login found at startup skips the form and goes straight to message
 * 1.
 */
package com.pellator.tygj.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.APPIntroduceActivity;
import com.pellator.tygj.activity.BasisFileActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.activity.RelationBindingActivity;
import com.pellator.tygj.activity.TermsOfServiceActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.app.Const;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.bean.GetCaptchaResponse;
import com.pellator.tygj.bean.GetComplicationBaseDataRequest;
import com.pellator.tygj.bean.GetComplicationBaseDataResponse;
import com.pellator.tygj.bean.ScreeningSyncRequest;
import com.pellator.tygj.bean.ScreeningSyncResponse;
import com.pellator.tygj.bean.Third_UserLoginRequest;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.ArchiveItemEnumDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.request.CaptchaRequest;
import com.pellator.tygj.request.LoginDirect;
import com.pellator.tygj.request.LoginDirectRequest;
import com.pellator.tygj.request.LoginDirectResponse;
import com.pellator.tygj.request.LoginTest;
import com.pellator.tygj.request.LoginTestRequest;
import com.pellator.tygj.request.LoginTestResponse;
import com.pellator.tygj.request.Third_UserLogin;
import com.pellator.tygj.request.Third_UserLoginResponse;
import com.pellator.tygj.util.NetUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.MyPopWindowDialog;
import com.pellator.tygj.view.MyProcessDialog;
import com.pellator.tygj.view.MyToast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the login controls and its own layout-change listener on the
 * root view. The WeChat event-handler callbacks it implements are left empty.
 */
public class LoginActivityNew extends AutoLayoutActivity implements IWXAPIEventHandler, View.OnClickListener, View.OnLayoutChangeListener {

    private EditText et_cellphone;
    private EditText edit_Captcha;
    private Button btn_getCheckCode;

    private ImageView iv_wx_login;
    private ImageView iv_qq_login;
    private TextView tv_login;
    private TextView tv_trial_three;
    private ScrollView sv_root;
    private LinearLayout layout_agree;

    private MyPopWindowDialog confirmed_identity;
    private MyToast myToast;
    /**
     * Cleared by checkLogin and by handler message 1, so the delayed intro-screen click posted in
     * onCreate is skipped once a login is known.
     */
    private boolean is_nengganshenme = true;//true表示可以跳转  false表示不能跳转
    private MyProcessDialog dialog;
    private IWXAPI api;
    private Tencent mTencent;
    /**
     * Registered in onCreate and unregistered in onDestroy; it is where this class turns a
     * broadcast login result into loginType "2".
     */
    MyBroadcastReceiver mbcr;
    private CustArchiveDao custArchiveDao;
    private View view_app_introduce;
    //判断获得验证码还是重发验证码 false表示不能获得验证码  true表示可以获得验证码
    private boolean isCaptchaOriginal = true;


    /**
     * The shared app queue is used here only by getCaptcha. Every other request in this class goes
     * to a queue made by Volley.newRequestQueue, so the tag cancel in onDestroy reaches only the
     * captcha request.
     */
    public RequestQueue mRequestQueue;
    /**
     * Built in initViews with 60 000 ms in total and a tick every 1000 ms, so the captcha button
     * stays locked for about a minute after a send.
     */
    public MyCount myCountTimer;

    /**
     * If the DAO holds stored login data, that data becomes the current archive, user id and
     * server base URL, and message 1 is queued on the main-thread handler. The message is handled
     * only after onCreate returns, so the layout is still built before the activity moves on. A
     * SQLException is printed and the login form simply stays.
     */
    void checkLogin() {
        try {
            CustArchive custArchive = DaoManager.getDao(CustArchiveDao.class, App.mApp
                    .getApplicationContext()).getLoginData();
            if (custArchive != null) {
                DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext()).setCustArchive(custArchive);
                App.setUserId(custArchive.getId());
                // The trailing slash is needed because endpoint names are appended directly, as in
                // getBaseUrl() + "SyncCustArchiveRel.do".
                CRMBaseRequest.setBaseUrl(custArchive.getUrl() + "/");
                is_nengganshenme = false;
                handler.sendEmptyMessage(1);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate. The handler field is built during construction, so posting
        // to it works even this early.
        checkLogin();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);

        mbcr = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pellator.tygj.wxapi.LoginActivity");
        // The flag overload exists only from API 33. RECEIVER_NOT_EXPORTED limits delivery of this
        // action to broadcasts sent from this app; below API 33 the signature permission declared in
        // the manifest, which only apps signed with this app's key hold, does the same.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mbcr, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mbcr, filter, "com.pellator.tygj.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

        custArchiveDao = DaoManager.getDao(CustArchiveDao.class, this);
        dialog = new MyProcessDialog(this);
        myToast = new MyToast(this);
        initViews();
        // These fields feed onLayoutChange. The listener itself is attached in onResume.
        activityRootView = findViewById(R.id.rl_roor);
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // A drop in the root view's bottom edge larger than a third of the screen counts as the
        // keyboard opening. For example, a 1920 px screen gives a 640 px threshold.
        keyHeight = screenHeight / 3;

        // One second after creation this opens the app introduction screen, unless a stored login
        // has cleared is_nengganshenme. performClick reuses the listener set in initViews.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (is_nengganshenme) {
                    view_app_introduce.performClick();
                }
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches the listener that scrolls the form when the keyboard appears.
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(LoginActivityNew.this, getResources().getColor(R.color
                .white), 0);
    }

    private void initViews() {
        //网络请求队列
        mRequestQueue = App.getRequestQueue();
        myCountTimer = new MyCount(60 * 1000, 1000);

        view_app_introduce = findViewById(R.id.view_app_introduce);

        sv_root = (ScrollView) findViewById(R.id.sv_root);
        iv_wx_login = (ImageView) findViewById(R.id.iv_wx_login);
        iv_qq_login = (ImageView) findViewById(R.id.iv_qq_login);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_trial_three = (TextView) findViewById(R.id.tv_trial_three);
        layout_agree = (LinearLayout) findViewById(R.id.layout_agree);

        //手机号和验证码
        et_cellphone = (EditText) findViewById(R.id.et_cellphone);
        edit_Captcha = (EditText) findViewById(R.id.edit_Captcha);
        //获取验证码按钮
        btn_getCheckCode = (Button) findViewById(R.id.btn_CaptchaCode);

        tv_trial_three.setOnClickListener(this);
        iv_wx_login.setOnClickListener(this);
        iv_qq_login.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        layout_agree.setOnClickListener(this);
        btn_getCheckCode.setOnClickListener(this);
        // Handles the send action or an Enter key. IME actions arrive with a null event and are
        // treated as key-up. A key-down Enter is consumed without acting, so one press triggers
        // the login click once, on key-up. Returning true stops the default editor handling for
        // both.
        edit_Captcha.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                        case KeyEvent.ACTION_DOWN:
                            break;
                        case KeyEvent.ACTION_UP:
                            tv_login.performClick();
                            break;
                    }
                    return true;
                }
                return false;
            }
        });
        // Creates and registers the WeChat API, then passes the launch intent to it with this
        // activity as handler. Both handler callbacks, onReq and onResp, are empty here.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
        // The QQ SDK instance is used by the QQ button in onClick; its activity results are
        // forwarded in onActivityResult.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);

        // Records whether the captcha field has focus so onLayoutChange can give focus back after
        // scrolling.
        edit_Captcha.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LoginActivityNew.this.hasFocus = hasFocus;
            }
        });
        view_app_introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivityNew.this, APPIntroduceActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }
        });
    }

    /**
     * 更新档案项信息
     */
    private void updateArchiveItem() {
        // First stage of the post-login sync, called from saveCustArchive. It sends the
        // last-modified markers of both archive item tables so the server can return the changed
        // definitions. On success it continues with syncCustArchiveData on the same worker thread.
        // Every failure path posts message 2 with a 100 ms delay, and the main-thread handler then
        // dismisses the dialogs.
        ArchiveItemEnumDao archiveItemEnumDao = DaoManager.getDao(ArchiveItemEnumDao.class,
                App.mApp.getApplicationContext());
        ArchiveItemDao archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, App.mApp
                .getApplicationContext());
        try {
            GetComplicationBaseDataRequest request = new GetComplicationBaseDataRequest();
            request.setArchiveItem(archiveItemDao.getLastModiDateRequest());
            request.setArchiveItemEnum(archiveItemEnumDao.getLastModiDateRequest());
            // Network I/O runs on a new thread. Results reach the UI only through the handler,
            // which is bound to the main looper.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    DataOutputStream outStream = null;
                    try {
                        // Uses BASE_URL_ROOT, not the per-user base URL that saveCustArchive has
                        // just set. syncCustArchiveData, by contrast, uses getBaseUrl().
                        URL url = new URL(CRMBaseRequest.BASE_URL_ROOT + "GetArchiveItemRel.do");
                        HttpURLConnection httpURLConnection = (HttpURLConnection) url
                                .openConnection();
                        httpURLConnection.setReadTimeout(10 * 60 * 1000); // 设定读取超时10分钟
                        // A connect or read timeout throws into the catch below, which posts
                        // message 2.
                        httpURLConnection.setConnectTimeout(15 * 1000); // 设定连接超时15秒
                        httpURLConnection.setRequestProperty("connection",
                                "Keep-Alive");
                        httpURLConnection.setRequestProperty("Content-Type",
                                "application/JSON");
                        httpURLConnection.setRequestMethod("POST");
                        httpURLConnection.setDoOutput(true);
                        httpURLConnection.connect();
                        outStream = new DataOutputStream(
                                httpURLConnection.getOutputStream());

                        // Gson skips only fields annotated @Expose with serialize false; fields
                        // without the annotation are still serialized. Dates are written with
                        // millisecond precision in the pattern given.
                        Gson mGson = new GsonBuilder().addSerializationExclusionStrategy
                                (new ExclusionStrategy() {
                                    @Override
                                    public boolean shouldSkipField(FieldAttributes f) {
                                        return f.getAnnotation(Expose.class) != null && !f.getAnnotation
                                                (Expose.class).serialize();
                                    }

                                    @Override
                                    public boolean shouldSkipClass(Class<?> clazz) {
                                        return false;
                                    }
                                }).setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create();
                        // The body is written as UTF-8 JSON and flushed before getResponseCode,
                        // which completes the request and waits for the reply.
                        outStream.write(mGson.toJson(request)
                                .getBytes("UTF-8"));
                        outStream.flush();

                        // 响应码为200时，请求成功
                        if (200 == httpURLConnection.getResponseCode()) {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(
                                    httpURLConnection
                                            .getInputStream(), "UTF-8"));
                            // Lines are joined without separators, which JSON does not need.
                            String lines = "";
                            String temp;
                            while ((temp = reader.readLine()) != null) {
                                lines += temp;
                            }
                            GetComplicationBaseDataResponse resp = mGson.fromJson(lines,
                                    GetComplicationBaseDataResponse.class);
                            // Both definition tables are updated before syncCustArchiveData runs,
                            // so archive values are synced only against current definitions.
                            if (resp.getCode() == 1) {
                                archiveItemDao.updateData(resp.getArchiveItems());
                                archiveItemEnumDao.updateData(resp.getArchiveItemEnums());

                                if (Const.DEBUG_SYNC) {
                                    ToastUtil.showToastLongMainThread("更新用户数据正常");
                                }
                                syncCustArchiveData();
                            } else {
                                // A non-success code is handled like a network failure.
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
                        if (outStream != null) {
                            try {
                                outStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }).start();
        } catch (Exception e1) {
            // Reached if building the request from the DAOs throws before the worker thread
            // starts.
            Message message = new Message();
            message.what = 2;
            handler.sendMessageDelayed(message, 100);
            if (Const.DEBUG_SYNC) {
                ToastUtil.showToastLongMainThread("更新档案项异常");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_CaptchaCode:
                // Kept in phoneNum because getCaptcha reads it later, on the timer's first tick.
                phoneNum = et_cellphone.getText().toString().trim();//从输入框里面获取手机号
                // Accepts exactly eleven digits starting with 1. Ten digits, twelve digits, or a
                // leading digit other than 1 all fail.
                Pattern p = Pattern.compile("^1[0-9]{10}$");
                if (p.matcher(phoneNum).matches()) {
                    if (!NetUtil.isNetConnected(this)) {
                        ToastUtil.showToastShort("网络异常，请确认网络连接后重试");
                    } else {
                        // Sends nothing itself: MyCount's first tick locks the button and calls
                        // getCaptcha.
                        myCountTimer.start();//开启倒计时器
                    }
                } else {
                    ToastUtil.showToastShort("请输入一个正确的手机号！");
                }
                break;
            case R.id.tv_login:
                // 手机号和验证码都不能为空
                // 取出输入框中的电话号码和验证码
                final String cellPhoneStr = et_cellphone.getText().toString
                        ().trim();
                final String captchaStr = edit_Captcha.getText().toString
                        ().trim();
                // Checks run in order: empty phone, phone pattern, empty captcha, then a captcha
                // shorter than 4 characters. Only the first failure is shown.
                if (TextUtils.isEmpty(cellPhoneStr)) {
                    myToast.show("手机号不能为空");
                } else {
                    Pattern p1 = Pattern.compile("^1[0-9]{10}$");
                    if (!p1.matcher(cellPhoneStr).matches()) {
                        myToast.show("请输入一个正确的手机号");
                    } else if (TextUtils.isEmpty(captchaStr)) {
                        myToast.show("验证码不能为空");
                    } else if (captchaStr.length() < 4) {
                        myToast.show("验证码有误,请重新输入！");
                    } else {

                        // Valid input opens the identity popup. Self login saves and syncs;
                        // relative login hands off to RelationBindingActivity. The trimmed inputs
                        // are captured as final locals for the popup listeners.
                        confirmed_identity = new MyPopWindowDialog(this, R.layout
                                .activity_confirm_identity, true);
                        View view = confirmed_identity.getView();
                        RelativeLayout rl_kinsfolk = (RelativeLayout) view.findViewById(R
                                .id.rl_kinsfolk);
                        RelativeLayout rl_self = (RelativeLayout) view.findViewById(R
                                .id.rl_self);
                        ImageView imgv_myPopWindow_close = (ImageView) view.findViewById(R.id
                                .imgv_myPopWindow_close);
                        imgv_myPopWindow_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmed_identity.closeDialog();
                            }
                        });
                        rl_self.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                login_self(cellPhoneStr, captchaStr);
                            }
                        });
                        rl_kinsfolk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                login_kinsfolk(cellPhoneStr, captchaStr);
                            }
                        });
                    }
                }
                break;

            // Trial login needs no input. Each tap sends a new name made from "ANDROID" plus a
            // random UUID, along with the version and the sn.
            case R.id.tv_trial_three:
                if (dialog == null) {
                    dialog = new MyProcessDialog(LoginActivityNew.this);
                    dialog.show("正在登录...");
                } else {
                    dialog.show("正在登录...");
                }
                LoginTestRequest loginTestRequest = new LoginTestRequest();
                loginTestRequest.setVersion(App.getVersionName());
                loginTestRequest.setSn(App.getSn());
                loginTestRequest.setTestName("ANDROID" + UUID.randomUUID().toString());
                Volley.newRequestQueue(this).add(new LoginTest(loginTestRequest,
                        new Response.Listener<LoginTestResponse>() {

                            @Override
                            public void onResponse(LoginTestResponse response) {
                                // On code 1 the trial response is copied into a
                                // LoginDirectResponse so the shared saveCustArchive path serves
                                // it, tagged loginType "4" and role 1. The created date is parsed
                                // with DateUtil.parse14. Any other code only dismisses the dialog,
                                // without a message.
                                if (response.getCode() == 1) {
                                    if (dialog == null) {
                                        dialog = new MyProcessDialog(LoginActivityNew.this);
                                        dialog.show("正在同步数据...");
                                    } else {
                                        dialog.setMessage("正在同步数据...");
                                    }
                                    LoginDirectResponse loginDirectResponse = new LoginDirectResponse();
                                    loginDirectResponse.setCreatedDate(DateUtil.parse14(response.getCreatedDate()));
                                    loginDirectResponse.setBindPhone(response.getBindphone());
                                    loginDirectResponse.setToken(response.getToken());
                                    loginDirectResponse.setId(response.getId());
                                    loginDirectResponse.setDomain(response.getDomain());
                                    loginDirectResponse.setAddScore(response.getAddScore());
                                    loginDirectResponse.setBindBloodPressure(response.getBindBloodPressure());
                                    loginDirectResponse.setBindBloodSugar(response.getBindBloodSugar());
                                    loginDirectResponse.setCode(response.getCode());
                                    loginDirectResponse.setLoginType("4");
                                    loginDirectResponse.setRole(1);
                                    loginDirectResponse.setMsg(response.getMsg());
                                    loginDirectResponse.setPhone1(response.getPhone1());
                                    loginDirectResponse.setQq(response.getQq());
                                    loginDirectResponse.setWeixin(response.getWeixin());
                                    saveCustArchive(loginDirectResponse);
                                } else {
                                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                        ToastUtil.showToastShort("网络异常，请确认网络连接后重试");
                    }
                }));
                break;
            case R.id.layout_agree:
                Intent intent = new Intent(this, TermsOfServiceActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
            // Shows progress and sends a WeChat authorization request with scope snsapi_userinfo.
            // Because onResp is empty, this class acts on a WeChat login only when
            // MyBroadcastReceiver gets its broadcast.
            case R.id.iv_wx_login:
                dialog.show("正在登录...");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "none";
                api.sendReq(req);
                break;
            // An existing QQ session is logged out first, so every tap runs a full login reporting
            // to loginSimpleListener.
            case R.id.iv_qq_login:
                if (!mTencent.isSessionValid()) {
                    mTencent.login(this, "all", loginSimpleListener);
                } else {
                    mTencent.logout(this);
                    mTencent.login(this, "all", loginSimpleListener);
                }
                break;
        }
    }

    /**
     * Sends the same request as login_self, but on code 1 it neither saves nor syncs. It tags
     * loginType "1" and passes the whole response as JSON in the "response" extra to
     * RelationBindingActivity, leaving the popup open. A null response, code -3 and any other code
     * all close both dialogs with a toast.
     */
    private void login_kinsfolk(String cellPhoneStr, String captchaStr) {
        if (dialog == null) {
            dialog = new MyProcessDialog(LoginActivityNew.this);
            dialog.show("正在登录...");
        } else {
            dialog.show("正在登录...");
        }
        LoginDirectRequest requestBean = new LoginDirectRequest();
        requestBean.setPhone(cellPhoneStr);
        requestBean.setCheckCode(captchaStr);
        requestBean.setSn(App.getSn());
        requestBean.setVersion(App.getVersionName());
        Volley.newRequestQueue(this).add(new LoginDirect(requestBean,
                new Response.Listener<LoginDirectResponse>() {

                    @Override
                    public void onResponse(LoginDirectResponse response) {
                        if (response == null) {
                            myToast.show("服务器异常");
                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                            if (confirmed_identity != null && confirmed_identity.isShowing())
                                confirmed_identity.closeDialog();
                        } else if (response.getCode() == 1) {
                            response.setLoginType("1");
                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                            Intent intent = new Intent(LoginActivityNew.this, RelationBindingActivity.class);
                            intent.putExtra("response", new Gson().toJson(response));
                            startActivity(intent);
                        } else if (response.getCode() == -3) {
                            myToast.show(response.getMsg());
                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                            if (confirmed_identity != null && confirmed_identity.isShowing())
                                confirmed_identity.closeDialog();
                        } else {
                            myToast.show(response.getMsg());
                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                            if (confirmed_identity != null && confirmed_identity.isShowing())
                                confirmed_identity.closeDialog();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // dialog is non-null here because this method creates it, if needed, before
                // sending.
                dialog.dismiss();
                if (confirmed_identity != null && confirmed_identity.isShowing())
                    confirmed_identity.closeDialog();
                myToast.show("请检查网络连接后重试");
            }
        }));
    }

    /**
     * On code 1 this tags loginType "1" and role 1, switches the progress text and calls
     * saveCustArchive, which leads to the archive sync and finally message 1. Code -3 and any
     * other code both show the server message and close the dialogs; a null response shows a
     * server error toast.
     */
    private void login_self(String cellPhoneStr, String captchaStr) {
        LoginDirectRequest requestBean = new LoginDirectRequest();
        requestBean.setPhone(cellPhoneStr);
        requestBean.setCheckCode(captchaStr);
        requestBean.setSn(App.getSn());
        requestBean.setVersion(App.getVersionName());
        if (dialog == null) {
            dialog = new MyProcessDialog(LoginActivityNew.this);
            dialog.show("正在登录...");
        } else {
            dialog.show("正在登录...");
        }
        Volley.newRequestQueue(this).add(new LoginDirect(requestBean,
                new Response.Listener<LoginDirectResponse>() {

                    @Override
                    public void onResponse(LoginDirectResponse response) {
                        if (response == null) {
                            myToast.show("服务器异常");
                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                            if (confirmed_identity != null && confirmed_identity.isShowing())
                                confirmed_identity.closeDialog();
                        } else if (response.getCode() == 1) {
                            response.setLoginType("1");
                            response.setRole(1);
                            if (dialog == null) {
                                dialog = new MyProcessDialog(LoginActivityNew.this);
                                dialog.show("正在同步数据...");
                            } else {
                                dialog.setMessage("正在同步数据...");
                            }
                            saveCustArchive(response);
                        } else if (response.getCode() == -3) {
                            myToast.show(response.getMsg());
                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                            if (confirmed_identity != null && confirmed_identity.isShowing())
                                confirmed_identity.closeDialog();
                        } else {
                            myToast.show(response.getMsg());
                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                            if (confirmed_identity != null && confirmed_identity.isShowing())
                                confirmed_identity.closeDialog();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                if (confirmed_identity != null && confirmed_identity.isShowing())
                    confirmed_identity.closeDialog();
                myToast.show("请检查网络连接后重试");
            }
        }));
    }

    /**
     * Shared entry for the self, trial, QQ and WeChat logins. It sets the user id, turns the
     * domain d into the base URL d + "/", and keeps the response in responseLo for
     * syncCustArchiveData. It then starts updateArchiveItem. saveLoginInfo is called only after
     * the whole sync succeeds.
     */
    private void saveCustArchive(final LoginDirectResponse response) {
        App.setUserId(response.getId());
        try {
            CRMBaseRequest.setBaseUrl(response.getDomain() + "/");
            responseLo = response;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 更新档案配置项
        updateArchiveItem();
    }

    /**
     * Both WeChat handler callbacks are intentionally empty in this activity.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

    /*************************************** QQ登录 ********************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards QQ login and app-bar results so loginSimpleListener receives onComplete,
        // onError or onCancel. Other request codes go only to super.
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN ||
                requestCode == com.tencent.connect.common.Constants.REQUEST_APPBAR) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginSimpleListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate. The tag cancel drops a captcha request still
        // pending in the shared queue.
        unregisterReceiver(mbcr);
        mbcr = null;
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll("CaptchaRequest");
        }
    }

    /**
     * Reads the openid from the QQ login JSON; an empty value shows a failure toast. Otherwise it
     * posts a Third_UserLoginRequest carrying that openid. On code 1 the reply is mapped to a
     * LoginDirectResponse with loginType "3", without setting a role. A JSONException from a
     * missing "openid" key is only printed.
     */
    public IUiListener loginSimpleListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject loginJson) {
            try {
                String qq_open_id = loginJson.getString("openid");
                if (TextUtils.isEmpty(qq_open_id)) {
                    myToast.show("QQ登录失败");
                } else {
                    Third_UserLoginRequest request = new Third_UserLoginRequest();
                    request.setQq(qq_open_id);
                    request.setVersion(App.getVersionName());
                    request.setSn(App.getSn());
                    // Uses the dialog built in onCreate. Progress appears only once the openid is
                    // known.
                    dialog.show("");
                    Volley.newRequestQueue(LoginActivityNew.this).add(new Third_UserLogin("", request,
                            new Response.Listener<Third_UserLoginResponse>() {
                                @Override
                                public void onResponse(Third_UserLoginResponse response) {
                                    dialog.dismiss();
                                    if (confirmed_identity != null && confirmed_identity.isShowing())
                                        confirmed_identity.closeDialog();
                                    if (response == null) {
                                        myToast.show("QQ登录失败");
                                    } else if (response.getCode() != 1) {
                                        myToast.show(response.getMsg());
                                    } else {
                                        LoginDirectResponse res = new LoginDirectResponse();
                                        res.setMsg(response.getMsg());
                                        res.setId(response.getId());
                                        res.setCode(response.getCode());
                                        res.setToken(response.getToken());
                                        res.setDomain(response.getDomain());
                                        res.setCreatedDate(response.getCreatedDate());
                                        res.setAddScore(response.getAddScore());
                                        res.setPhone1(response.getPhone1());
                                        res.setBindPhone(response.getBindPhone());
                                        res.setBindBloodSugar(response.getBindBloodSugar());
                                        res.setBindBloodPressure(response.getBindBloodPressure());
                                        res.setLoginType("3");
                                        saveCustArchive(res);
                                    }
                                }

                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dialog.dismiss();
                            if (confirmed_identity != null && confirmed_identity.isShowing())
                                confirmed_identity.closeDialog();
                            myToast.show("QQ登陆失败");
                        }
                    }));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Filters out null and empty JSON responses before calling doComplete, which subclasses
     * override. onError and onCancel only show a toast; no progress dialog is up at that point on
     * the QQ path.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (response == null) {
                myToast.show("GetToken是空");
                return;
            } else {
                JSONObject jsonResponse = (JSONObject) response;
                if (jsonResponse != null && jsonResponse.length() == 0) {
                    myToast.show("GetToken是空");
                    return;
                } else {
                    doComplete((JSONObject) response);
                }
            }
        }

        /**
         * Does nothing by default; loginSimpleListener supplies the behaviour.
         */
        protected void doComplete(JSONObject values) {
        }

        @Override
        public void onError(UiError e) {
            myToast.show("发生错误");
        }

        @Override
        public void onCancel() {
            myToast.show("QQ登录被取消");
        }
    }

    /**
     * Created during construction with the no-arg constructor, so it runs on the main looper.
     * Worker threads post here to touch the UI. Message 1 means login and sync finished; message 2
     * means a stage failed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //如果数据库已经创建完成跳转页面
                    Intent intent = new Intent();
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();

                    if (confirmed_identity != null && confirmed_identity.isShowing())
                        confirmed_identity.closeDialog();

                    // isCreatedItem decides the next screen: BasisFileActivity when it returns
                    // false, NewTaskTreeActivity otherwise. Both branches finish this activity.
                    if (!DaoManager.getDao(CustArchiveValueOldDao.class, LoginActivityNew.this).isCreatedItem()) {
                        is_nengganshenme = false;
                        intent.setClass(LoginActivityNew.this, BasisFileActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        is_nengganshenme = false;
                        intent.setClass(LoginActivityNew.this, NewTaskTreeActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                        finish();
                    }

                    break;
                case 2:
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();

                    if (confirmed_identity != null && confirmed_identity.isShowing())
                        confirmed_identity.closeDialog();

                    try {
                        // Runs for every failure message. A SQLException here is printed and the
                        // toast below still shows.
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
     * 同步用户档案数据
     */
    private void syncCustArchiveData() {
        // Second sync stage, running on updateArchiveItem's worker thread. It finds the archive
        // for App.getUserId_2(). If there is none, it builds one with the id from responseLo and
        // the fixed default sync date, so every local row since then is included. It uploads the
        // CustArchiveValueOld rows changed between the stored sync date and now, with responseLo's
        // token.
        try {
            CustArchive custArchive = DaoManager.getDao(CustArchiveDao.class, App.getApp()).queryByCustArchiveId(App.getUserId_2());
            if (custArchive == null) {
                custArchive = new CustArchive();
                custArchive.setId(responseLo.getId());
                custArchive.setSyncDate(DateUtil.parse5("1970-01-01 08:00:00.000"));
            }
            final Date syncDate = custArchive.getSyncDate();
            String logonToken = responseLo.getToken();
            ScreeningSyncRequest screeningSyncRequest = new ScreeningSyncRequest();
            screeningSyncRequest.setLogonToken(logonToken);
            screeningSyncRequest.setSyncDate(syncDate);
            screeningSyncRequest.setType("2");
            // nowDate is fixed once and used both as the upper bound of this query and, through
            // updateTable, as the new stored sync date. Rows changed after it therefore fall into
            // the next sync window.
            final Date nowDate = new Date();
            screeningSyncRequest.setNowDate(nowDate);
            List<CustArchiveValueOld> custArchiveValueOlds = DaoManager.getDao(CustArchiveValueOldDao.class,
                    App.getApp()).queryBySyncDate(syncDate, nowDate, custArchive.getId());
            screeningSyncRequest.setCustArchiveValueOlds(custArchiveValueOlds);
            // A null list is logged as 0 rows.
            Log.d("sync", "custArchiveValueOlds" + (custArchiveValueOlds == null ? 0 : custArchiveValueOlds.size()) + "条数据上传");
            final ScreeningSyncRequest finalScreeningSyncRequest = screeningSyncRequest;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DataOutputStream outStream = null;
                    try {
                        // The per-user base URL set by saveCustArchive or checkLogin.
                        URL url = new URL(CRMBaseRequest.getBaseUrl() + "SyncCustArchiveRel.do");
                        HttpURLConnection httpURLConnection = (HttpURLConnection) url
                                .openConnection();
                        httpURLConnection.setReadTimeout(10 * 60 * 1000); // 设定读取超时10分钟
                        httpURLConnection.setConnectTimeout(15 * 1000); // 设定连接超时15秒
                        httpURLConnection.setRequestProperty("connection",
                                "Keep-Alive");
                        httpURLConnection.setRequestProperty("Content-Type",
                                "application/JSON");
                        httpURLConnection.setRequestMethod("POST");
                        httpURLConnection.setDoOutput(true);
                        httpURLConnection.connect();
                        outStream = new DataOutputStream(
                                httpURLConnection.getOutputStream());
                        Gson mGson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
                            @Override
                            public boolean shouldSkipField(FieldAttributes f) {
                                return f.getAnnotation(Expose.class) != null && !f.getAnnotation(Expose.class).serialize();
                            }

                            @Override
                            public boolean shouldSkipClass(Class<?> clazz) {
                                return false;
                            }
                        }).setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create();

                        outStream.write(mGson.toJson(finalScreeningSyncRequest)
                                .getBytes("UTF-8"));
                        outStream.flush();
                        if (200 == httpURLConnection.getResponseCode()) {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(httpURLConnection
                                    .getInputStream(), "UTF-8"));
                            String lines = "";
                            String temp;
                            while ((temp = reader.readLine()) != null) {
                                lines += temp;
                            }
                            ScreeningSyncResponse resp = mGson.fromJson(lines,
                                    ScreeningSyncResponse.class);
                            // A non-success code shows the server message only in debug-sync mode,
                            // then posts message 2.
                            if (resp.getCode() != 1) {
                                if (Const.DEBUG_SYNC) {
                                    ToastUtil.showToastLongMainThread(resp.getMsg());
                                }
                                Message message = new Message();
                                message.what = 2;
                                handler.sendMessageDelayed(message, 100);
                            } else {
                                // The order is: store server values and the new sync date, save
                                // the login, then post message 1. If updateTable throws, the catch
                                // posts message 2 and the login is never saved.
                                updateTable(resp, nowDate); //更新Archive表
                                custArchiveDao.saveLoginInfo(responseLo);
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
                        if (outStream != null) {
                            try {
                                outStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }).start();
        } catch (SQLException e) {
            // Reached when the DAO queries fail before the upload thread starts.
            if (Const.DEBUG_SYNC) {
                ToastUtil.showToastLongMainThread("同步cust数据网络异常SQL");
            }
            Message message = new Message();
            message.what = 2;
            handler.sendMessageDelayed(message, 100);
        }
    }

    /**
     * 同步后更新custArchiveValueOld和custArchive表信息
     *
     * @param response 同步接收的response
     * @throws Exception
     */
    private void updateTable(final ScreeningSyncResponse response, final Date nowDate) throws Exception {
        // Runs both writes inside callBatchTasks on the CustArchiveDao's underlying DAO. The
        // server's CustArchiveValueOld rows are applied, and the archive's sync date is set to
        // nowDate formatted by DateUtil.format5. Any exception propagates to the caller's catch,
        // which reports failure.
        DaoManager.getDao(CustArchiveDao.class, App.getApp()).getDao().callBatchTasks(new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                // 更新CustArchiveValueOld表
                DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp()).updata(null,
                        response.getCustArchiveValueOlds());
                DaoManager.getDao(CustArchiveDao.class, App.getApp())
                        .updateDateSynById(DateUtil.format5(nowDate), App.getUserId_2());
                return null;
            }
        });
    }

    private int screenHeight = 0;// 屏幕高度
    /**
     * Set in onCreate to a third of the screen height.
     */
    private int keyHeight = 0; // 软件盘弹起后所占高度阀值
    /**
     * Updated by the captcha field's focus listener.
     */
    private boolean hasFocus;
    private View activityRootView;

    /**
     * 解决Activity在键盘弹起时挡住EditText的问题
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // Reached when the bottom edge rose by more than keyHeight; the non-zero checks skip
            // the first layout pass. Posting defers the scroll until after the current layout. The
            // target is 200 scaled by the AutoLayoutConifg height factor, so a factor of 1.5
            // scrolls to y = 300. Focus returns to the captcha field if it had it.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    sv_root.smoothScrollTo(0, (int) (200 * AutoLayoutConifg.getInstance().getHeightVar()));
                    if (hasFocus) {
                        edit_Captcha.requestFocus();
                    }
                }
            });
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
        }
    }

    /**
     * Called once per countdown from the first tick, sending phoneNum through the shared queue
     * under the tag cancelled in onDestroy. A null response or a code other than 1 shows a toast,
     * cancels the timer and calls onFinish so the button unlocks at once. A transport error only
     * shows a toast, and the countdown runs on.
     */
    public void getCaptcha() {
        CheckCodeRequestBean requestBean = new CheckCodeRequestBean();
        requestBean.setPhone(phoneNum);
        CaptchaRequest mRequest = new CaptchaRequest(requestBean, new Response.Listener<GetCaptchaResponse>() {
            @Override
            public void onResponse(GetCaptchaResponse response) {
                if (response == null || response.getCode() != 1) {
                    Toast.makeText(LoginActivityNew.this, "网络异常，请检查网络后重试！", Toast.LENGTH_SHORT).show();
                    myCountTimer.cancel();//停止计时器
                    myCountTimer.onFinish();//恢复按钮状态
                }else{
                    Toast.makeText(LoginActivityNew.this, "验证码已发送，请注意查收", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(LoginActivityNew.this, "网络异常，请检查网络后重试！", Toast.LENGTH_SHORT).show();
            }
        });
        mRequest.setTag("CaptchaRequest");
        mRequestQueue.add(mRequest);
    }

    /**
     * Request body for CaptchaRequest carrying only the phone number.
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
     * Set by the captcha button click and read by getCaptcha.
     */
    private String phoneNum;

    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * The first tick after start sees isCaptchaOriginal true, locks and greys the button and
         * calls getCaptcha. Every tick shows whole seconds left by integer division; for example,
         * 42 300 ms remaining shows 42.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            //获得验证码
            if (isCaptchaOriginal) {
                isCaptchaOriginal = false;
                btn_getCheckCode.setBackgroundResource(R.color.lightGray);
                btn_getCheckCode.setTextColor(Color.WHITE);
                btn_getCheckCode.setEnabled(false);
                btn_getCheckCode.setClickable(false);
                getCaptcha();
            }
            btn_getCheckCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Also called directly from getCaptcha on failure. It restores the label, background,
            // colour and enabled state, and resets isCaptchaOriginal so the next tap sends a new
            // request.
            if (btn_getCheckCode != null) {
                btn_getCheckCode.setText("获得验证码");//重发验证码
                btn_getCheckCode.setBackgroundResource(R.color.title_bar_background);
                //字体颜色为白色
                btn_getCheckCode.setTextColor(Color.WHITE);
                btn_getCheckCode.setEnabled(true);
                btn_getCheckCode.setClickable(true);
                isCaptchaOriginal = true;
            }
        }
    }

    /**
     * Written by saveCustArchive and read on the worker thread by syncCustArchiveData for the
     * archive id and token. After a successful sync it is stored through saveLoginInfo.
     */
    public LoginDirectResponse responseLo;

    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the login result from the serializable "res" extra; a missing extra gives null
            // and takes the failure branch.
            Third_UserLoginResponse response = ((Third_UserLoginResponse) intent.getSerializableExtra
                    ("res"));
            if (response == null) {
                myToast.show("微信登录失败！");
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                if (confirmed_identity != null && confirmed_identity.isShowing())
                    confirmed_identity.closeDialog();
            } else if (response.getCode() != 1) {
                myToast.show(response.getMsg());
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
            } else {
                LoginDirectResponse res = new LoginDirectResponse();
                res.setMsg(response.getMsg());
                res.setId(response.getId());
                res.setCode(response.getCode());
                res.setToken(response.getToken());
                res.setDomain(response.getDomain());
                res.setCreatedDate(response.getCreatedDate());
                res.setAddScore(response.getAddScore());
                res.setPhone1(response.getPhone1());
                res.setBindPhone(response.getBindPhone());
                res.setBindBloodSugar(response.getBindBloodSugar());
                res.setBindBloodPressure(response.getBindBloodPressure());
                // Tagged loginType "2" with no role set, then passed into the same save and sync
                // path as the other logins.
                res.setLoginType("2");
                saveCustArchive(res);
            }
        }
    }
}
