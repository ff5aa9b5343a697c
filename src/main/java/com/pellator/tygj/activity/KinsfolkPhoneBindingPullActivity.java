/*
 * Binds a relative's mobile number through a three-step form, then switches the app to that
 * relative's account and syncs its data before moving to the next screen. The user first requests
 * a code, which MyCount sends on its first tick during a 60-second button lockout; tv_binding then
 * posts LoginRelative, and success leads into switchoverLogin. switchoverLogin sets the CRM base
 * URL and calls saveCustArchive, which keeps the response in responseLo and starts
 * updateArchiveItem. That method and syncCustArchiveData make blocking POSTs on worker threads,
 * and every outcome reaches handler as what 1 (open the next screen) or what 2 (clear login info).
 * phoneNum, ca_url, responseLo and dialog carry state between these callbacks, so their order
 * matters.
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
import com.pellator.tygj.request.LoginRelativeChange;
import com.pellator.tygj.request.LoginRelativeChangeRequest;
import com.pellator.tygj.request.LoginRelativeChangeResponse;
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

/**
 * Serves as the click listener for both the bind text and the captcha button, which onClick tells
 * apart by view id.
 */
public class KinsfolkPhoneBindingPullActivity extends AutoLayoutActivity implements View.OnClickListener {
    private TextView tv_binding;
    private EditText et_cellphone;
    private EditText et_Captcha;
    private Button btn_CaptchaCode;
    private TextView tv_step_1;
    private TextView tv_step_2;
    private TextView tv_step_3;
    /**
     * True while the captcha button is idle: the first MyCount tick sets it false and sends the
     * code request, and onFinish sets it back, so each countdown sends exactly one request.
     */
    private boolean isCaptchaOriginal = true;
    /**
     * The trimmed number from the latest click; getCaptcha reads it from a timer tick and the bind
     * listener passes it to switchoverLogin, so it must be set before either runs.
     */
    private String phoneNum;
    /**
     * One timer built in initViews and reused by each captcha click.
     */
    public MyCount myCountTimer;
    /**
     * The shared queue from App; only captcha requests go here, and they are tagged so onDestroy
     * can cancel them.
     */
    public RequestQueue mRequestQueue;
    /**
     * Set in saveCustArchive; syncCustArchiveData later reads its id, token, domain and created
     * date, so it must be assigned before updateArchiveItem starts.
     */
    public LoginRelativeChangeResponse responseLo;
    /**
     * Progress dialog shared by the whole switch-and-sync chain; the handler dismisses it on
     * either result.
     */
    private MyProcessDialog dialog;
    private ImageView iv_center_cellphone,iv_center_captcha,iv_binding_success;
    private ImageView iv_triangle_one,iv_triangle_two,iv_triangle_three;

    @Override
    protected void setStatusBarColor() {
        // White status bar with 0 alpha, matching the white page.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kinsfolk_phone_binding);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);


        dialog = new MyProcessDialog(this);
        initViews();
    }


    private void initViews() {
        mRequestQueue = App.getRequestQueue();
        // 60 000 ms total with 1 000 ms ticks, so the button counts down from about 60 seconds to
        // 1 before onFinish restores it.
        myCountTimer = new MyCount(60 * 1000, 1000);
        tv_binding = (TextView) findViewById(R.id.tv_binding);
        et_cellphone = (EditText) findViewById(R.id.et_cellphone);
        et_Captcha = (EditText) findViewById(R.id.et_Captcha);
        btn_CaptchaCode = (Button) findViewById(R.id.btn_CaptchaCode);
        tv_step_1 = (TextView) findViewById(R.id.tv_step_1);
        tv_step_2 = (TextView) findViewById(R.id.tv_step_2);
        tv_step_3 = (TextView) findViewById(R.id.tv_step_3);
        btn_CaptchaCode.setOnClickListener(this);
        tv_binding.setOnClickListener(this);

        iv_center_cellphone= (ImageView) findViewById(R.id.iv_center_cellphone);
        iv_center_captcha= (ImageView) findViewById(R.id.iv_center_captcha);
        iv_binding_success= (ImageView) findViewById(R.id.iv_binding_success);
        iv_triangle_one= (ImageView) findViewById(R.id.iv_triangle_one);
        iv_triangle_two= (ImageView) findViewById(R.id.iv_triangle_two);
        iv_triangle_three= (ImageView) findViewById(R.id.iv_triangle_three);

        // Every edit to the phone field recomputes the step: 11 characters plus a captcha of 4 or
        // more gives step 3, 11 characters alone gives step 2, and anything else gives step 1; for
        // example "1380013800" (10 characters) stays on step 1.
        et_cellphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                // Checks length only; the full pattern check happens when the user clicks.
                if(!TextUtils.isEmpty(phone)&&phone.length()==11){
                    String captcha=et_Captcha.getText().toString();
                    if(!TextUtils.isEmpty(captcha)&&captcha.length()>=4){
                        setStep_3();
                    }else{
                        setStep_2();
                    }
                }else{
                    setStep_1();
                }
            }
        });
        // Mirrors the phone watcher so edits in either field reach the same state: captcha "1234"
        // with an 11-character phone gives step 3, and the same captcha with a shorter phone gives
        // step 1.
        et_Captcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String captcha=s.toString();
                String cellphone=et_cellphone.getText().toString();
                if(!TextUtils.isEmpty(captcha)&&captcha.length()>=4){
                    if(!TextUtils.isEmpty(cellphone)&&cellphone.length()==11){
                        setStep_3();
                    }else{
                        setStep_1();
                    }
                }else{
                    if(!TextUtils.isEmpty(cellphone)&&cellphone.length()==11){
                        setStep_2();
                    }else{
                        setStep_1();
                    }

                }
            }
        });
    }

    /**
     * Each setStep method hides one step label, gives one center icon the success drawable, and
     * shows one triangle; the other two of each are reset. Step 1 marks the phone icon.
     */
    private void setStep_1(){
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

    /**
     * Step 2 marks the captcha icon and the second triangle.
     */
    private void setStep_2(){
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
    /**
     * Step 3 marks the final binding icon and the third triangle.
     */
    private void setStep_3(){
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
            // Checks run in this order: phone pattern, network, captcha length, stored login. Any
            // failure shows a toast and returns before a request is made.
            case R.id.tv_binding://绑定

                phoneNum = et_cellphone.getText().toString().trim();
                // Needs exactly 11 digits beginning with 1: "13800138000" matches, while
                // "23800138000" and "1380013800" do not.
                Pattern p = Pattern.compile("^1[0-9]{10}$");
                if (!p.matcher(phoneNum).matches()) {
                    ToastUtil.showToastShort("请输入一个正确的手机号！");
                    return;
                }

                if(!NetUtil.isNetConnected(this)){
                    ToastUtil.showToastShort("网络异常，请确认网络连接后重试");
                    return;
                }

                String captcha = et_Captcha.getText().toString().trim();
                if(TextUtils.isEmpty(captcha)||captcha.length()<4){
                    ToastUtil.showToastShort("验证码格式错误！");
                    return;
                }
                // A SQLException is only logged and leaves this null, which the next check reports
                // as a login error.
                CustArchive custArchive=null;
                try {
                    custArchive=DaoManager.getDao(CustArchiveDao.class,this).getLoginData();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                if(custArchive==null||custArchive.getServerId()==null){
                    ToastUtil.showToastShort("登录信息异常，请重新登录。");
                    return;
                }

                // The caller's "role" extra is sent as is here and later converted to a number by
                // convert_role_int.
                String role=getIntent().getStringExtra("role");


                LoginRelativeRequest relativeRequest=new LoginRelativeRequest();
                relativeRequest.setPhone(phoneNum);
                relativeRequest.setCheckCode(captcha);
                // The stored server id must be a decimal integer string, or parseInt throws
                // NumberFormatException.
                relativeRequest.setServerId(Integer.parseInt(custArchive.getServerId()));
                relativeRequest.setRole(role);
                // Keeps the current record's URL as the fallback base URL for when the change
                // response has no domain.
                ca_url = custArchive.getUrl();

                // A separate queue is used here, so onDestroy's tag-based cancel does not reach
                // this request.
                RequestQueue requestQueue = Volley.newRequestQueue(this);
                LoginRelative listRequest=new LoginRelative(relativeRequest, new Response.Listener<LoginRelativeResponse>() {
                    @Override
                    public void onResponse(LoginRelativeResponse response) {
                        // A null response is treated like a network failure: toast and close the
                        // dialog.
                        if (response==null){
                            ToastUtil.showToastShort("请检查网络连接后重试");
                            if (dialog!=null&&dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }else if (response.getCode() == 1) {
                            // On code 1, sends the broadcast first and then switches the login;
                            // any other code shows the server's message.
                            Intent intent_notice=new Intent("com.pellator.tygj.activity.KinsfolkBinDingActivity");
                            sendBroadcast(intent_notice);
                            switchoverLogin(phoneNum);
                        } else {
                            if (dialog!=null&&dialog.isShowing()){
                                dialog.dismiss();
                            }
                            ToastUtil.showToastShort(response.getMsg());
                        }
                        }
                    }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        ToastUtil.showToastShort("请检查网络连接后重试");
                    }
                });

                requestQueue.add(listRequest);

                break;
            // Validates the phone and network only, then starts the timer; the code request itself
            // goes out on the timer's first tick.
            case R.id.btn_CaptchaCode:
                phoneNum = et_cellphone.getText().toString().trim();
                Pattern compile = Pattern.compile("^1[0-9]{10}$");
                if (!compile.matcher(phoneNum).matches()) {
                    ToastUtil.showToastShort("请输入一个正确的手机号！");
                    return;
                }
                if(!NetUtil.isNetConnected(this)){
                    ToastUtil.showToastShort("网络异常，请确认网络连接后重试");
                    return;
                }else {
                    myCountTimer.start();
                }
                break;
        }

    }

    /**
     * Shows or retitles the dialog, then posts LoginRelativeChange with the bound phone on the app
     * queue. On code 1 it sets the base URL to the domain plus "/" (for example domain "d" becomes
     * "d/") or to ca_url plus "/" when the domain is empty, and then hands the response to
     * saveCustArchive.
     */
    private void switchoverLogin(final String phone){
        if (!dialog.isShowing()){
            dialog.show("正在切换账号...");
        }else {
            dialog.setTitle("正在切换账号");
        }

        LoginRelativeChangeRequest loginRelativeChangeRequest = new LoginRelativeChangeRequest();
        loginRelativeChangeRequest.setPhone(phone);

        LoginRelativeChange loginRelativeChange = new LoginRelativeChange(loginRelativeChangeRequest, new Response.Listener<LoginRelativeChangeResponse>() {
            @Override
            public void onResponse(LoginRelativeChangeResponse response) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                // Any code other than 1 ends the chain here with the server's message, after the
                // dialog has been dismissed above.
                if (response.getCode() == 1) {
                    if (TextUtils.isEmpty(response.getDomain())) {
                        CRMBaseRequest.setBaseUrl(ca_url + "/");
                    } else {
                        CRMBaseRequest.setBaseUrl(response.getDomain() + "/");
                    }
                    // The dialog was just dismissed, so it is shown again with the sync message;
                    // it stays up until handler dismisses it.
                    if (dialog==null){
                        dialog=new MyProcessDialog(KinsfolkPhoneBindingPullActivity.this);
                        dialog.show("正在同步数据...");
                    }else {
                        dialog.setMessage("正在同步数据...");
                        dialog.show();
                    }
                    saveCustArchive(response);
                }else
                    ToastUtil.showToastShort(response.getMsg());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                ToastUtil.showToastShort("网络异常，请确认网络连接后重试");
            }
        });

        App.getRequestQueue().add(loginRelativeChange);
    }

    /**
     * Stores the user id in App, applies the same domain-or-ca_url base URL rule, and keeps the
     * response in responseLo. updateArchiveItem runs even if the try block threw, because it sits
     * outside it.
     */
    private void saveCustArchive(LoginRelativeChangeResponse response) {
        App.setUserId(response.getId());
        try {
            if(TextUtils.isEmpty(response.getDomain())) {
                CRMBaseRequest.setBaseUrl(ca_url +"/");
            }else
                CRMBaseRequest.setBaseUrl(response.getDomain() + "/");
            responseLo=response;

        } catch (Exception e) {
            e.printStackTrace();
        }
        updateArchiveItem();
    }


    /**
     * Request body for CaptchaRequest; it carries only the phone number.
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
     * Drives the captcha button for one countdown. For example, millisUntilFinished 45 300 shows
     * "45秒", because integer division drops the remainder.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onTick(long millisUntilFinished) {
            // Only the first tick disables the button and sends the code, so later ticks just
            // update the label.
            if (isCaptchaOriginal) {
                isCaptchaOriginal = false;
                btn_CaptchaCode.setBackgroundResource(R.color.lightGray);
                btn_CaptchaCode.setTextColor(Color.WHITE);
                btn_CaptchaCode.setEnabled(false);
                btn_CaptchaCode.setClickable(false);
                getCaptcha();
            }
            btn_CaptchaCode.setText(millisUntilFinished / 1000 + "秒");
        }

        public void onFinish() {
            // Restores the idle label, colors and click state, and resets the flag so the next
            // start sends a new request.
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

    /**
     * Posts phoneNum to request a verification code; a null response, a code other than 1 and a
     * Volley error all show the same network toast.
     */
    public void getCaptcha() {
        CheckCodeRequestBean requestBean = new CheckCodeRequestBean();
        requestBean.setPhone(phoneNum);
        CaptchaRequest mRequest = new CaptchaRequest(requestBean, new Response.Listener<GetCaptchaResponse>() {
            @Override
            public void onResponse(GetCaptchaResponse response) {
                if (response != null && response.getCode() == 1) {
                    Toast.makeText(KinsfolkPhoneBindingPullActivity.this, "验证码已发送，请注意查收", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(KinsfolkPhoneBindingPullActivity.this, "网络异常，请检查网络后重试！", Toast.LENGTH_SHORT).show();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(KinsfolkPhoneBindingPullActivity.this, "网络异常，请检查网络后重试！", Toast.LENGTH_SHORT).show();
            }
        });
        // The tag allows onDestroy to cancel an in-flight code request.
        mRequest.setTag("CaptchaRequest");
        mRequestQueue.add(mRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only captcha requests; the bind, change and sync work already in flight keeps
        // running.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll("CaptchaRequest");
        }
    }

    /**
     * Empty until a bind click copies the stored record's URL into it.
     */
    String ca_url="";

/**
 * Reads the last-modified markers of both archive-item tables and posts them as JSON on a new
 * thread to BASE_URL_ROOT + "GetArchiveItemRel.do". On HTTP 200 with code 1 it updates both tables
 * and calls syncCustArchiveData on that same thread. Any other result, including an exception,
 * sends what 2 to handler after 100 ms.
 */
private void updateArchiveItem() {
    final ArchiveItemEnumDao archiveItemEnumDao = DaoManager.getDao(ArchiveItemEnumDao.class, App.mApp.getApplicationContext());
    final ArchiveItemDao archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, App.mApp.getApplicationContext());
    try {
        GetComplicationBaseDataRequest request = new GetComplicationBaseDataRequest();
        request.setArchiveItem(archiveItemDao.getLastModiDateRequest());
        request.setArchiveItemEnum(archiveItemEnumDao.getLastModiDateRequest());
        final GetComplicationBaseDataRequest request1 = request;
        new Thread(new Runnable() {
            @Override
            public void run() {

                DataOutputStream out = null;
                try {

                    // Uses the BASE_URL_ROOT constant, not the base URL set in switchoverLogin,
                    // unlike syncCustArchiveData.
                    URL url = new URL(CRMBaseRequest.BASE_URL_ROOT +"GetArchiveItemRel.do");
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    // Read timeout 600 000 ms (10 minutes) and connect timeout 15 000 ms (15
                    // seconds); the call blocks this worker thread, not the UI thread.
                    httpURLConnection.setReadTimeout(600000);
                    httpURLConnection.setConnectTimeout(15000);
                    httpURLConnection.setRequestProperty("connection", "Keep-Alive");
                    httpURLConnection.setRequestProperty("Content-Type", "application/JSON");
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.connect();
                    out = new DataOutputStream(httpURLConnection.getOutputStream());
                    // Skips only fields whose @Expose has serialize=false; fields without @Expose
                    // are still written. The millisecond date format must match the format the
                    // server parses, and syncCustArchiveData uses the same one.
                    final Gson mGson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {

                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            if (f.getAnnotation(Expose.class) != null) {
                                if (!f.getAnnotation(Expose.class).serialize()) {

                                    return true;

                                }
                            }
                            return false;

                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            return false;
                        }

                    }).setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create();
                    out.write(mGson.toJson(request1).getBytes("UTF-8"));
                    out.flush();

                    // Only status 200 is read. Lines are joined without newlines, which still
                    // leaves valid JSON.
                    if (200 == httpURLConnection.getResponseCode()) {
                        //获取网络返回的数据
                        BufferedReader reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "UTF-8"));
                        String lines = "";
                        String line = "";
                        while ((line = reader.readLine()) != null) {
                            lines += line;
                        }

                        final GetComplicationBaseDataResponse resp = mGson.fromJson(lines, GetComplicationBaseDataResponse.class);

                       //sync
                        if (resp.getCode()==1){
                            archiveItemDao.updateData(resp.getArchiveItems());
                            archiveItemEnumDao.updateData(resp.getArchiveItemEnums());
                            if(Const.DEBUG_SYNC) ToastUtil.showToastLongMainThread("更新用户数据正常");
                        // Runs on this worker thread, and syncCustArchiveData starts its own
                        // thread for the second POST.
                        syncCustArchiveData();
                        }else {
                            // what 2 makes handler clear the stored login info and show a failure
                            // toast; the 100 ms delay only schedules it on the main looper.
                            Message message=new Message();
                            message.what = 2;
                            handler.sendMessageDelayed(message,100);
                        }

                    } else {
                        if(Const.DEBUG_SYNC) ToastUtil.showToastLongMainThread("同步cust数据网络异常");
                        Message message=new Message();
                        message.what = 2;
                        handler.sendMessageDelayed(message,100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(Const.DEBUG_SYNC) ToastUtil.showToastLongMainThread("同步cust数据网络异常");
                    Message message=new Message();
                    message.what = 2;
                    handler.sendMessageDelayed(message,100);
                } finally {
                    if (out!=null){
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }).start();
    } catch (Exception e) {
        // Reached when reading the last-modified markers fails before the thread starts; it takes
        // the same what 2 failure path.
        e.printStackTrace();
        Message message=new Message();
        message.what = 2;
        handler.sendMessageDelayed(message,100);
        if(Const.DEBUG_SYNC) ToastUtil.showToastLongMainThread("更新档案项异常");
    }
}

    /**
     * Finds the archive for App.getUserId_2(). If none exists, it builds one from responseLo's id
     * with a fixed earliest sync date, so the upload covers all older changes. It gathers
     * CustArchiveValueOld rows changed between that sync date and now, and posts them with
     * responseLo's token as type "2" to the current base URL + "SyncCustArchiveRel.do".
     */
    private void syncCustArchiveData() {


        try {
            CustArchive custArchive=DaoManager.getDao(CustArchiveDao.class, App.getApp()).queryByCustArchiveId(App.getUserId_2());
            if(custArchive==null) {
                custArchive=new CustArchive();
                custArchive.setId(responseLo.getId());
                custArchive.setSyncDate(DateUtil.parse5("1970-01-01 08:00:00.000"));
            }
            Date syncDate = custArchive.getSyncDate();
            String logonToken = responseLo.getToken();
            final ScreeningSyncRequest screeningSyncRequest = new ScreeningSyncRequest();
            screeningSyncRequest.setLogonToken(logonToken);
            screeningSyncRequest.setSyncDate(syncDate);
            screeningSyncRequest.setType("2");
            // nowDate is captured once and used both as the query's upper bound and as the stored
            // sync date in updateTable, so the next sync starts exactly where this one ended.
            final Date nowDate = new Date();
            screeningSyncRequest.setNowDate(nowDate);
            //上传变更数据
            List<CustArchiveValueOld> custArchiveValueOlds = DaoManager.getDao(CustArchiveValueOldDao.class,App.getApp()).queryBySyncDate(syncDate, nowDate, custArchive.getId());
            screeningSyncRequest.setCustArchiveValueOlds(custArchiveValueOlds);
            Log.d("sync", "custArchiveValueOlds" + (custArchiveValueOlds != null? custArchiveValueOlds.size() : 0) + "条数据上传");
            new Thread(new Runnable() {
                @Override
                public void run() {

                    DataOutputStream out = null;
                    try {
                        URL url = new URL(CRMBaseRequest.getBaseUrl()+"SyncCustArchiveRel.do");
                        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                        httpURLConnection.setReadTimeout(600000);
                        httpURLConnection.setConnectTimeout(15000);
                        httpURLConnection.setRequestProperty("connection", "Keep-Alive");
                        httpURLConnection.setRequestProperty("Content-Type", "application/JSON");
                        httpURLConnection.setRequestMethod("POST");
                        httpURLConnection.setDoOutput(true);
                        httpURLConnection.connect();
                        out = new DataOutputStream(httpURLConnection.getOutputStream());
                        final Gson mGson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {

                            @Override
                            public boolean shouldSkipField(FieldAttributes f) {
                                if (f.getAnnotation(Expose.class) != null) {
                                    if (!f.getAnnotation(Expose.class).serialize()) {

                                        return true;

                                    }
                                }
                                return false;

                            }

                            @Override
                            public boolean shouldSkipClass(Class<?> clazz) {
                                return false;
                            }

                        }).setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create();
                        out.write(mGson.toJson(screeningSyncRequest).getBytes("UTF-8"));
                        out.flush();

                        if (200 == httpURLConnection.getResponseCode()) {
                            //获取网络返回的数据
                            BufferedReader reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "UTF-8"));
                            String lines = "";
                            String line = "";
                            while ((line = reader.readLine()) != null) {
                                lines += line;
                            }

                            final ScreeningSyncResponse resp = mGson.fromJson(lines, ScreeningSyncResponse.class);

                            //sync
                            if (resp.getCode()==1){

                                // Applies the returned rows and sync date first. It then builds
                                // the new login record from responseLo, with ca_url as the
                                // fallback domain, and carries the kinsfolk token and server id
                                // over from the current login record.
                                updateTable(resp, nowDate);

                                LoginDirectResponse loginDirectResponse=new LoginDirectResponse();
                                loginDirectResponse.setCreatedDate(DateUtil.parse(responseLo.getCreatedDate()));
                                loginDirectResponse.setId(responseLo.getId());
                                if(TextUtils.isEmpty(responseLo.getDomain())) {
                                    loginDirectResponse.setDomain(ca_url);
                                }else
                                loginDirectResponse.setDomain(responseLo.getDomain());
                                loginDirectResponse.setRole(convert_role_int(getIntent().getStringExtra("role")));

                                loginDirectResponse.setToken(responseLo.getToken());

                                // Read before saveLoginInfo runs, so the values come from the
                                // account that is logged in now.
                                CustArchive custArchive = DaoManager.getDao(CustArchiveDao.class, KinsfolkPhoneBindingPullActivity.this).getLoginData();
                                String kinsfolk_token = custArchive.getKinsfolkToken();
                                loginDirectResponse.setKinsfolk_token(kinsfolk_token);
                                loginDirectResponse.setServerId(custArchive.getServerId());

                                // initCache runs before saveLoginInfo, and the UI moves on only
                                // after both are done, through what 1.
                                DaoManager.getDao(CustArchiveValueOldDao.class, KinsfolkPhoneBindingPullActivity.this).initCache();
                                DaoManager.getDao(CustArchiveDao.class, KinsfolkPhoneBindingPullActivity.this).saveLoginInfo(loginDirectResponse);
                                if(Const.DEBUG_SYNC) ToastUtil.showToastLongMainThread("更新用户数据正常");
                                Message message=new Message();
                                message.what = 1;
                                handler.sendMessageDelayed(message,100);
                            }else {
                                // A sync response code other than 1 fails the same way as a
                                // network error, through what 2.
                                if(Const.DEBUG_SYNC) ToastUtil.showToastLongMainThread(resp.getMsg());
                                Message message=new Message();
                                message.what = 2;
                                handler.sendMessageDelayed(message,100);
                            }

                        } else {
                            if(Const.DEBUG_SYNC) ToastUtil.showToastLongMainThread("同步cust数据网络异常");
                            Message message=new Message();
                            message.what = 2;
                            handler.sendMessageDelayed(message,100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if(Const.DEBUG_SYNC) ToastUtil.showToastLongMainThread("同步cust数据网络异常");
                        Message message=new Message();
                        message.what = 2;
                        handler.sendMessageDelayed(message,100);
                    } finally {
                        if (out!=null){
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }).start();
        } catch (SQLException e) {
            // A failing DAO query before the thread starts sends what 2 as well, so the dialog is
            // still dismissed.
            e.printStackTrace();
            if(Const.DEBUG_SYNC) ToastUtil.showToastLongMainThread("同步cust数据网络异常SQL");
            Message message=new Message();
            message.what = 2;
            handler.sendMessageDelayed(message,100);
        }

    }
    /**
     * Maps five role strings to 2 through 6 and anything else, including null, to 7; for example
     * "母亲" gives 3. Comparing with equals on the literal lets a null role fall through to 7
     * safely.
     */
    private int convert_role_int(String role) {
        int ii=7;
        if("父亲".equals(role)) {
            ii = 2;
        } else if ("母亲".equals(role)) {
            ii = 3;
        } else if("爷爷".equals(role)) {
            ii = 4;
        } else if ("奶奶".equals(role)) {
            ii = 5;
        }
        else if ("夫妻".equals(role)) {
            ii = 6;
        }
        return ii;
    }

    /**
     * Inside one ORMLite callBatchTasks call, applies the server's value rows and stamps the
     * user's sync date with the formatted nowDate. An exception from either step goes to the
     * caller's catch, which sends what 2.
     */
    private void updateTable(final ScreeningSyncResponse response, final Date nowDate) throws SQLException, Exception {
        DaoManager.getDao(CustArchiveDao.class, App.getApp()).getDao().callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp()).updata(null, response.getCustArchiveValueOlds());
                DaoManager.getDao(CustArchiveDao.class, App.getApp()).updateDateSynById(DateUtil.format5(nowDate), App.getUserId_2());
                return null;
            }
        });
    }

    /**
     * Created during field initialization on the main thread, so both sync threads report results
     * here to run UI work on the main looper.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent();
            switch (msg.what) {
                case 1 :
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class,KinsfolkPhoneBindingPullActivity.this);

                    // Goes to NewTaskTreeActivity when isCreatedItem is true and to
                    // BasisFileActivity otherwise; finish then removes this screen from the back
                    // stack.
                    if (dao.isCreatedItem()){
                        intent.setClass(KinsfolkPhoneBindingPullActivity.this, NewTaskTreeActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);

                    }else {
                        intent.setClass(KinsfolkPhoneBindingPullActivity.this, BasisFileActivity.class);
                        startActivity(intent);
                    }
                    finish();
                    break;
                case 2 :
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    try {
                        // Any failure in either sync step ends here and clears the stored login
                        // through unLoginInfo; a SQLException is only logged, and the toast still
                        // shows.
                        DaoManager.getDao(CustArchiveDao.class, App.getApp()).unLoginInfo();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    ToastUtil.showToastShort("网络出现故障，请稍后再试");
                    break;
                default:
                    break;
            }
        }
    };


}
