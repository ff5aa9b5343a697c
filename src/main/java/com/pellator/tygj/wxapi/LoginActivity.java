/*
 * Runs the login screen: a stored login skips straight to the next screen, and otherwise the user
 * signs in by phone and password, through the WeChat SDK, or through the Tencent QQ SDK. Each
 * sign-in the server accepts with code 1 goes to saveCustArchive, which records the user id, the
 * request base URL and the response in responseLo, then calls syncCustArchiveData to exchange
 * changed archive records with the server. The sync reply is written to the database on a worker
 * thread, after which a message to handler either opens the next screen (what 1) or reports a
 * network fault (what 2). Third-party replies are copied into a LoginResponse so every path shares
 * the same save and sync steps, with login type "1", "2" or "3" marking the path.
 */
package com.pellator.tygj.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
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
import com.pellator.tygj.activity.BasisFileActivity;
import com.pellator.tygj.activity.ForgetPasswordActivity;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.activity.RegisterActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.app.Const;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.bean.ScreeningSyncRequest;
import com.pellator.tygj.bean.ScreeningSyncResponse;
import com.pellator.tygj.bean.Third_UserLoginRequest;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.request.Login;
import com.pellator.tygj.request.LoginRequest;
import com.pellator.tygj.request.LoginResponse;
import com.pellator.tygj.request.ScreeningSync;
import com.pellator.tygj.request.Third_UserLogin;
import com.pellator.tygj.request.Third_UserLoginResponse;
import com.pellator.tygj.util.EncryptionUtils;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.MyProcessDialog;
import com.pellator.tygj.view.MyToast;

import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the WeChat SDK event handler, the click listener for each control wired in initViews,
 * and a layout-change listener on the root view that is used to detect the soft keyboard.
 */
public class LoginActivity extends AutoLayoutActivity implements IWXAPIEventHandler, View.OnClickListener, View.OnLayoutChangeListener
{
    /**
     * WeChat SDK handle, created and registered in initViews and used by the WeChat button to send
     * the authorization request.
     */
    private IWXAPI api;
    private ImageView iv_wx_login;
    private ImageView iv_qq_login;
    private TextView tv_login;
    private TextView tv_regist, tv_forget_password;
    private MyProcessDialog dialog;
    private MyToast myToast;
    private EditText et_cellphone;
    private RelativeLayout rl_password_visible;
    private EditText et_password;
    private ImageView iv_password_visible;
    private CustArchiveDao custArchiveDao;
    /**
     * QQ SDK instance; its session state decides whether the QQ button logs out before logging in
     * again.
     */
    private Tencent mTencent;
    /**
     * Registered in onCreate and unregistered in onDestroy; it receives the third-party login
     * result sent to this activity's action string.
     */
    MyBroadcastReceiver mbcr;
    /**
     * Response from the latest accepted sign-in; syncCustArchiveData reads its id and token, and
     * the sync worker thread stores it with saveLoginInfo once the records are written.
     */
    public LoginResponse responseLo;
    private ScrollView sv_root;

    //已有登录信息时直接跳转到首页或者基本档案
    void checkLogin()
    {
        try
        {
            // Restores the session in the order later code relies on: the DAO's current archive,
            // the app-wide user id, then the request base URL with a trailing slash, and only then
            // message 1.
            CustArchive custArchive = DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext()).getLoginData();
            if (custArchive != null)
            {
                DaoManager.getDao(CustArchiveDao.class, App.mApp.getApplicationContext()).setCustArchive(custArchive);
                App.setUserId(custArchive.getId());
                CRMBaseRequest.setBaseUrl(custArchive.getUrl() + "/");
                // handler is a field initializer, so it already exists here even though onCreate
                // calls this before super.onCreate; the message is handled later on the main
                // looper, where case 1 finishes this activity.
                handler.sendEmptyMessage(1);
            }
        } catch (SQLException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Created on the main thread while the activity is constructed, so messages sent from the sync
     * worker thread or from Volley callbacks are handled on the UI thread. what 1 means the login
     * is ready and picks the next screen; what 2 means the sync failed.
     */
    private Handler handler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            Intent intent;
            switch (msg.what)
            {
                case 1:
                    intent = new Intent();
                    if (dialog != null && dialog.isShowing())
                    {
                        dialog.dismiss();
                    }
                    // The next screen depends on isCreatedItem: true opens the task tree with a
                    // slide animation, false opens the basic archive screen; both call finish so
                    // Back does not return to login.
                    boolean hasHealthLog = DaoManager.getDao(CustArchiveValueOldDao.class, LoginActivity.this).isCreatedItem();
                    if (hasHealthLog)
                    {
                        intent.setClass(LoginActivity.this, NewTaskTreeActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                        finish();
                    }
                    else
                    {
                        intent.setClass(LoginActivity.this, BasisFileActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                case 2:
                    if (dialog != null && dialog.isShowing())
                    {
                        dialog.dismiss();
                    }
                    try
                    {
                        // Runs the DAO's unLoginInfo before the toast; an SQLException here is
                        // only printed, so the toast still shows.
                        DaoManager.getDao(CustArchiveDao.class, App.getApp()).unLoginInfo();
                    } catch (SQLException e)
                    {
                        e.printStackTrace();
                    }
                    ToastUtil.showToastShort("网络出现故障，请稍后再试");
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Runs before the layout is set; onCreate still completes because the jump happens only
        // when the queued message is handled.
        checkLogin();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        mbcr = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        // The receiver listens only for this one action string, which is the same as this class's
        // full name.
        filter.addAction("com.pellator.tygj.wxapi.LoginActivity");
        // 只接收持有本应用签名级权限的发送方（与本应用同一签名）发来的广播
        registerReceiver(mbcr, filter, "com.pellator.tygj.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        // Kept as a field because the sync worker thread uses it to save responseLo as the login.
        custArchiveDao = DaoManager.getDao(CustArchiveDao.class, this);
        dialog = new MyProcessDialog(this);
        myToast = new MyToast(this);
        initViews();

        // Root view and threshold used by onLayoutChange; on a 1920-pixel-high screen keyHeight is
        // 640, so the layout must shrink by more than 640 pixels to count as the keyboard opening.
        activityRootView = this.findViewById(R.id.rl_roor);
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3

    }

    private View activityRootView;
    private int screenHeight = 0;
    private int keyHeight = 0;

    @Override
    protected void onResume()
    {
        super.onResume();
        // The listener is attached each time the activity resumes; onLayoutChange compares old and
        // new bottoms to tell whether the keyboard opened.
        activityRootView.addOnLayoutChangeListener(this);
    }
    @Override
    protected void setStatusBarColor()
    {
        // Hook from the base activity; here it makes the status bar white.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }
    private void initViews()
    {
        sv_root = (ScrollView) findViewById(R.id.sv_root);
        iv_wx_login = (ImageView) findViewById(R.id.iv_wx_login);
        iv_qq_login = (ImageView) findViewById(R.id.iv_qq_login);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_regist = (TextView) findViewById(R.id.tv_regist);
        tv_forget_password = (TextView) this.findViewById(R.id.tv_forget_password);
        et_cellphone = (EditText) this.findViewById(R.id.et_cellphone);

        et_password = (EditText) this.findViewById(R.id.et_password);
        iv_password_visible = (ImageView) this.findViewById(R.id.iv_password_visible);
        rl_password_visible = (RelativeLayout) this.findViewById(R.id.rl_password_visible);
        iv_wx_login.setOnClickListener(this);
        iv_qq_login.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_regist.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        rl_password_visible.setOnClickListener(this);
        // Lets the keyboard's send action or the Enter key submit the form by clicking tv_login,
        // so both routes go through the same checks in onClick.
        et_password.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                boolean handled = false;
                // A hardware Enter produces a down and an up event, and only ACTION_UP clicks, so
                // one key press submits once while both events are reported as handled.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)))
                {
                    handled = true;
                    //软键盘的发送动作不带按键事件
                    switch (event == null ? KeyEvent.ACTION_UP : event.getAction())
                    {
                        case KeyEvent.ACTION_UP:
                            tv_login.performClick();
                            break;
                        case KeyEvent.ACTION_DOWN:
                            break;
                        default:
                            break;
                    }
                }
                return handled;
            }
        });
        // Shows the show/hide password toggle only while the password box has text; deleting the
        // last character hides it again.
        et_password.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                String txt = s.toString();
                if (TextUtils.isEmpty(txt))//密码为空 隐藏明文按钮显示
                {
                    rl_password_visible.setVisibility(View.GONE);
                }
                else
                {
                    rl_password_visible.setVisibility(View.VISIBLE);
                }
            }
        });
        // The WeChat handle is registered and given the launching intent with this activity as the
        // event handler; onReq and onResp do nothing with what they receive.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        // Used by the QQ button and by onActivityResult to pass back the login result.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        // Remembers whether the password box had focus so that onLayoutChange can give it back
        // after scrolling.
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LoginActivity.this.hasFocus = hasFocus;
            }
        });
    }
    /**
     * Written only by the password focus listener and read in onLayoutChange.
     */
    private boolean hasFocus;

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_login:
                // Both inputs are trimmed, so six spaces count as an empty password. Checks run in
                // order: phone, then empty password, then length; for example "12345" stops at the
                // six-character rule.
                String cellPhoneStr = et_cellphone.getText().toString().trim();
                String passwordStr = et_password.getText().toString().trim();
                if (TextUtils.isEmpty(cellPhoneStr))
                {
                    myToast.show("手机号不能为空");
                }
                else if (TextUtils.isEmpty(passwordStr))
                {
                    myToast.show("密码不能为空");
                }
                else if (passwordStr.length() < 6)
                {
                    myToast.show("密码不能低于6位数！");
                }
                else
                {
                    try
                    {

                        // The request carries the value returned by EncryptionUtils.getMD5, not
                        // the typed password, plus the serial and version taken from App.
                        String md5Password = EncryptionUtils.getMD5(passwordStr);
                        LoginRequest requestBean = new LoginRequest();
                        requestBean.setUserName(cellPhoneStr);
                        requestBean.setPassWord(md5Password);
                        requestBean.setSn(App.getSn());
                        requestBean.setVersion(App.getVersionName());
                        // The dialog is normally built in onCreate; the null branch builds it
                        // again before showing the progress message.
                        if (dialog == null)
                        {
                            dialog = new MyProcessDialog(LoginActivity.this);
                            dialog.show("正在登录...");
                        }
                        else
                        {
                            dialog.show("正在登录...");
                        }
                        // A new Volley queue is made for this request; Volley delivers both
                        // listeners on the main thread, so the dialog and toasts are touched
                        // directly.
                        Volley.newRequestQueue(LoginActivity.this).add(new Login(requestBean, new Response.Listener<LoginResponse>()
                        {
                            @Override
                            public void onResponse(LoginResponse response)
                            {
                                if (response == null)
                                {
                                    myToast.show("服务器异常");
                                    if (dialog != null && dialog.isShowing())
                                    {
                                        dialog.dismiss();
                                    }
                                }
                                else
                                {
                                    int resultCode = response.getCode();
                                    // Only code 1 goes on; the dialog stays up with a new message
                                    // while saveCustArchive and the sync run, and handler
                                    // dismisses it afterwards.
                                    if (resultCode == 1)
                                    {
                                        // Type "1" marks the phone-and-password path; the
                                        // broadcast receiver path sets "2" and the QQ path sets
                                        // "3".
                                        response.setLoginType("1");
                                        if (dialog == null)
                                        {
                                            dialog = new MyProcessDialog(LoginActivity.this);
                                            dialog.show("正在同步数据...");
                                        }
                                        else
                                        {
                                            dialog.setMessage("正在同步数据...");
                                        }
                                        saveCustArchive(response);
                                    }
                                    else if (resultCode == -3)
                                    {
                                        // -3 and every other non-1 code show the same mismatch
                                        // message and close the dialog.
                                        myToast.show("用户名和密码不匹配！");
                                        if (dialog != null && dialog.isShowing())
                                        {
                                            dialog.dismiss();
                                        }
                                    }
                                    else
                                    {
                                        myToast.show("用户名和密码不匹配！");
                                        if (dialog != null && dialog.isShowing())
                                        {
                                            dialog.dismiss();
                                        }
                                    }

                                }
                            }
                        }, new Response.ErrorListener()
                        {
                            @Override
                            public void onErrorResponse(VolleyError error)
                            {
                                // A Volley failure closes the dialog and asks the user to check
                                // the connection.
                                dialog.dismiss();
                                myToast.show("请检查网络连接后重试");
                            }
                        }));
                    } catch (NoSuchAlgorithmException e)
                    {
                        // If the digest algorithm is unavailable, no request is sent and only a
                        // stack trace is printed.
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.iv_wx_login:
                // The dialog is shown before the authorization request goes out; in this class it
                // is closed by MyBroadcastReceiver on a null result or by handler after a sync.
                dialog.show("正在登录...");
                SendAuth.Req req = new SendAuth.Req();
                // Asks for the user-info scope with a fixed state string.
                req.scope = "snsapi_userinfo";
                req.state = "none";
                api.sendReq(req);
                break;
            case R.id.iv_qq_login:
                // With a valid session the SDK is logged out first, so each tap runs the full
                // login flow and ends in loginSimpleListener.
                if (!mTencent.isSessionValid())
                {
                    mTencent.login(this, "all", loginSimpleListener);
                }
                else
                {
                    mTencent.logout(this);
                    mTencent.login(this, "all", loginSimpleListener);
                }
                break;
            case R.id.rl_password_visible:
                // The current icon tells which mode is active: if it matches password_visible by
                // constant state, the field switches to masked text and the closed icon, otherwise
                // to visible text and the open icon.
                if (iv_password_visible.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.password_visible).getConstantState()))
                {
                    iv_password_visible.setImageResource(R.drawable.password_invisible);
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Changing the input type can move the cursor, so it is placed back at the end
                    // of the text.
                    et_password.setSelection(et_password.getText().length());
                }
                else
                {

                    et_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    iv_password_visible.setImageResource(R.drawable.password_visible);
                    et_password.setSelection(et_password.getText().length());
                }
                break;
            case R.id.tv_forget_password:
                // The forgot-password and registration screens open on top; this activity is not
                // finished, so Back returns here.
                Intent forgetPasswordIntent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                startActivity(forgetPasswordIntent);
                break;
            case R.id.tv_regist:
                Intent register = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(register);
                break;
            default:
                break;
        }
    }

    //保存登录信息并同步用户数据
    private void saveCustArchive(LoginResponse response)
    {
        // The user id is set and the response stored in responseLo before syncCustArchiveData,
        // which reads responseLo's id and token; the base URL gets a trailing slash, so a domain
        // "host" becomes "host/".
        App.setUserId(response.getId());
        try
        {
            CRMBaseRequest.setBaseUrl(response.getDomain() + "/");
            responseLo = response;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Called whether or not setting the base URL threw.
        syncCustArchiveData();
    }

    /**
     * Required by IWXAPIEventHandler; incoming requests are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq)
    {
    }

    /**
     * Also empty: in this class the login outcome is read by MyBroadcastReceiver instead.
     */
    @Override
    public void onResp(BaseResp baseResp)
    {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        //QQ登录的请求码
        if (requestCode == 11101 ||
                requestCode == 10102)
        {
            // Hands the result to the QQ SDK, which reports back through loginSimpleListener; the
            // base class still receives every result afterwards.
            Tencent.onActivityResultData(requestCode, resultCode, data, loginSimpleListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy()
    {
        // Pairs with the registration in onCreate; mbcr is cleared after unregistering.
        unregisterReceiver(mbcr);
        mbcr = null;
        super.onDestroy();
    }

    /**
     * Expects a serializable Third_UserLoginResponse under the extra "res"; a missing extra is
     * treated as a failed WeChat login and closes the dialog.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver
    {
        @SuppressWarnings("deprecation")
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Third_UserLoginResponse response = (Third_UserLoginResponse) intent.getSerializableExtra("res");
            if (response == null)
            {
                myToast.show("微信登录失败！");
                if (dialog != null && dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
            else
            {
                int resultCode = response.getCode();
                if (resultCode == 1)
                {
                    // Copies each field the save and sync steps need into a LoginResponse, so
                    // saveCustArchive and the later saveLoginInfo work on one type; type "2" marks
                    // this path.
                    LoginResponse res = new LoginResponse();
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
                    res.setLoginType("2");
                    saveCustArchive(res);
                }
                else
                {
                    // A non-1 code shows the server's own message.
                    myToast.show(response.getMsg());
                }
            }
        }
    }

    /**
     * QQ login callback: BaseUiListener filters out empty results and passes the JSON object to
     * doComplete here.
     */
    public IUiListener loginSimpleListener = new BaseUiListener()
    {
        @Override
        protected void doComplete(JSONObject loginJson)
        {
            try
            {
                // getString throws JSONException when "openid" is absent, which is caught below
                // and only printed; an empty value shows the failure toast instead.
                String qq_open_id = loginJson.getString("openid");
                if (TextUtils.isEmpty(qq_open_id))
                {
                    myToast.show("QQ登录失败");
                }
                else
                {
                    // The openid is sent in the qq field along with the version and serial; the
                    // first argument to Third_UserLogin is an empty string.
                    Third_UserLoginRequest user = new Third_UserLoginRequest();
                    user.setQq(qq_open_id);
                    user.setVersion(App.getVersionName());
                    user.setSn(App.getSn());
                    dialog.show("");
                    Volley.newRequestQueue(LoginActivity.this).add(new Third_UserLogin("", user, new Response.Listener<Third_UserLoginResponse>()
                    {
                        @SuppressWarnings("deprecation")
                        @Override
                        public void onResponse(Third_UserLoginResponse response)
                        {
                            // The dialog is closed before the code is checked, so on success
                            // saveCustArchive and the sync proceed with no progress dialog
                            // showing.
                            dialog.dismiss();
                            if (response == null)
                            {
                                myToast.show("QQ登陆失败");
                            }
                            else
                            {
                                int resultCode = response.getCode();
                                if (resultCode == 1)
                                {
                                    // Same field copy as in MyBroadcastReceiver, with login type
                                    // "3".
                                    LoginResponse res = new LoginResponse();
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
                                else
                                {
                                    myToast.show(response.getMsg());
                                }
                            }
                        }
                    }, new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            dialog.dismiss();
                            myToast.show("QQ登陆失败");
                        }
                    }));
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

    };

    /**
     * Base for QQ callbacks: onComplete rejects a null response or a JSON object with no keys,
     * then calls doComplete, which does nothing unless a subclass overrides it.
     */
    private class BaseUiListener implements IUiListener
    {
        @Override
        public void onComplete(Object response)
        {
            if (response == null)
            {
                myToast.show("GetToken是空");
                return;
            }
            else
            {
                JSONObject jsonResponse = (JSONObject) response;
                if (null != jsonResponse && jsonResponse.length() == 0)
                {
                    myToast.show("GetToken是空");
                    return;
                }
                doComplete((JSONObject) response);
            }
        }

        protected void doComplete(JSONObject values)
        {
        }

        @Override
        public void onError(UiError e)
        {
            // Errors and cancellation only show a toast.
            myToast.show("发生错误");
        }

        @Override
        public void onCancel()
        {
            myToast.show("QQ登录被取消");
        }
    }


    private void syncCustArchiveData()
    {
        try
        {
            // Looks the archive up by App.getUserId_2(); when none is stored, one is built from
            // responseLo's id with a sync date of 1970-01-01, so the upload query spans the whole
            // range up to now.
            CustArchive custArchive = DaoManager.getDao(CustArchiveDao.class, App.getApp()).queryByCustArchiveId(App.getUserId_2());
            final boolean upload;
            Date nowDate;
            final Long custArchiveId;
            final Integer role;
            //上次同步时间
            Date syncDate;
            if (custArchive == null)
            {
                custArchive = new CustArchive();
                custArchive.setId(responseLo.getId());
                custArchive.setSyncDate(DateUtil.parse5("1970-01-01 08:00:00.000"));
            }
            syncDate = custArchive.getSyncDate();
            String logonToken = responseLo.getToken();
            ScreeningSyncRequest screeningSyncRequest = new ScreeningSyncRequest();
            screeningSyncRequest.setLogonToken(logonToken);
            screeningSyncRequest.setSyncDate(syncDate);
            // Request type "2" is fixed for this sync.
            screeningSyncRequest.setType("2");
            // nowDate is taken once: it is the upper bound of the local query and the value later
            // written as the new sync date, so the next sync window starts where this one ends.
            nowDate = new Date();
            custArchiveId = custArchive.getId();
            role = custArchive.getRole();
            screeningSyncRequest.setNowDate(nowDate);

            List<CustArchiveValueOld> custArchiveValueOlds = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp()).queryBySyncDate(syncDate, nowDate, custArchive.getId());
            screeningSyncRequest.setCustArchiveValueOlds(custArchiveValueOlds);
            int count2 = custArchiveValueOlds != null ? custArchiveValueOlds.size() : 0;
            // upload records whether any local records were sent, and updateTable uses it to
            // choose the new sync date; for example three changed records give count2 = 3 and
            // upload = true.
            upload = count2 != 0;
            Log.d("sync", "custArchiveValueOlds" + count2 + "条数据上传");
            Volley.newRequestQueue(LoginActivity.this).add(new ScreeningSync(screeningSyncRequest, new Response.Listener<ScreeningSyncResponse>()
            {
                @Override
                public void onResponse(final ScreeningSyncResponse response)
                {
                    // Volley calls this on the main thread, so the database writes are moved to a
                    // new thread.
                    int code = response.getCode();
                    long threadid = Thread.currentThread().getId();
                    if (code == 1)
                    {
                        new Thread(new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                try
                                {
                                    Log.i("TAG", "更新cust数据正常==" + System.currentTimeMillis());
                                    // updateTable runs before saveLoginInfo, so the login is
                                    // stored only after the server records are written; an
                                    // exception from either sends message 2 instead of 1.
                                    updateTable(response, nowDate, role, custArchiveId, upload);
                                    custArchiveDao.saveLoginInfo(responseLo);
                                    if (Const.DEBUG_SYNC)
                                        ToastUtil.showToastLongMainThread("更新用户数据正常");
                                    Message message = new Message();
                                    message.what = 1;
                                    // The same 100 ms delay is used for every outcome message;
                                    // handler then dismisses the dialog and opens the next screen.
                                    handler.sendMessageDelayed(message, 100);

                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                    if (Const.DEBUG_SYNC)
                                        ToastUtil.showToastLongMainThread("更新cust数据异常exception");
                                    Message message = new Message();
                                    message.what = 2;
                                    handler.sendMessageDelayed(message, 100);
                                }
                            }
                        }).start();


                    }
                    else
                    {
                        if (Const.DEBUG_SYNC)
                            ToastUtil.showToastLongMainThread("同步cust数据异常code!=1");
                        // A non-1 sync code, a Volley error, or an SQLException while building the
                        // request each end in message 2.
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessageDelayed(message, 100);
                    }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    if (Const.DEBUG_SYNC)
                        ToastUtil.showToastLongMainThread("同步cust数据网络异常");
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessageDelayed(message, 100);
                }
            }));
        } catch (SQLException e)
        {
            if (Const.DEBUG_SYNC)
                ToastUtil.showToastLongMainThread("同步cust数据网络异常SQL");
            Message message = new Message();
            message.what = 2;
            handler.sendMessageDelayed(message, 100);
        }


    }

    /**
     * Static and fed everything through parameters so it can run on the worker thread; all writes
     * happen inside one callBatchTasks call on the CustArchive dao.
     */
    @SuppressWarnings("deprecation")
    private static void updateTable(final ScreeningSyncResponse response, final Date nowDate, final Integer role, final Long custArchiveId,
                                    final boolean isUpload) throws Exception
    {
        DaoManager.getDao(CustArchiveDao.class, App.getApp()).getDao().callBatchTasks(new Callable<Void>()
        {

            @Override
            public Void call() throws Exception
            {
                // The server's records are written first through updata, with null as the first
                // argument.
                DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp()).updata(null, response.getCustArchiveValueOlds());
                // A null role counts as 0, and any role below 2 always moves the sync date to
                // nowDate.
                int roleValue = role == null ? 0 : role;
                if (roleValue < 2)
                {
                    DaoManager.getDao(CustArchiveDao.class, App.getApp()).updateDateSynById(DateUtil.format5(nowDate), custArchiveId);
                }
                else if (response.getCustArchiveValueOlds() != null && response.getCustArchiveValueOlds().size() > 0 && !isUpload)
                {
                    // Role 2 or above, records received and nothing uploaded: the sync date
                    // becomes the latest date among the received records, so records dated 10:00
                    // and 10:05 set it to 10:05.
                    DaoManager.getDao(CustArchiveDao.class, App.getApp()).updateDateSynById(SyncBaseDataUtil.getMaxDate(response.getCustArchiveValueOlds()), custArchiveId);
                }
                else if (isUpload || (response.getCustArchiveValueOlds() != null && response.getCustArchiveValueOlds().size() != 0))
                {
                    // Since the branch above takes the received-but-not-uploaded case, this one is
                    // reached only when isUpload is true and sets nowDate; with nothing sent or
                    // received the sync date stays unchanged.
                    DaoManager.getDao(CustArchiveDao.class, App.getApp()).updateDateSynById(DateUtil.format5(nowDate), custArchiveId);
                }
                return null;
            }
        });
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom )
    {
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight))
        {
            // Only fires when both bottoms are non-zero and the layout shrank by more than
            // keyHeight. Posting waits for the current layout pass, then scrolls to 200 times the
            // AutoLayoutConifg height factor (a factor of 1.5 gives y = 300) and gives focus back
            // to the password box if it had it.
            new Handler().post(new Runnable()
            {
                @Override
                public void run()
                {
                    sv_root.smoothScrollTo(0, (int) (200 *  AutoLayoutConifg.getInstance().getHeightVar()));
                    if (hasFocus)//密码框之前有焦点，则让它重新获取焦点
                    {
                        et_password.requestFocus();
                    }
                }
            });

        }
        else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight))
        {
            //软键盘收起
        }
    }
}
