/*
 * Shows the relatives bound to the stored login and lets the user switch the login to one of them.
 * initData reads the local login record, fetches the bound list with the relatives token over
 * Volley, and fills the list; the same load reruns when the broadcast registered in onCreate
 * arrives. Tapping a row that is not the current account starts a chain: switchoverLogin, then
 * saveCustArchive, then updateArchiveItem on a worker thread, then syncCustArchiveData on another
 * worker thread. That last step saves the new login record. Workers report to the main-thread
 * handler, with what 1 for a finished switch and 2 for any failure. Fields set on the main thread
 * (click_id, click_role, responseLo, ca_url, kinsfolk_token, server_id) are read later by those
 * threads, so they must be set before the chain starts.
 */
package com.pellator.tygj.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.app.App;
import com.pellator.tygj.app.Const;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.GetComplicationBaseDataRequest;
import com.pellator.tygj.bean.GetComplicationBaseDataResponse;
import com.pellator.tygj.bean.ScreeningSyncRequest;
import com.pellator.tygj.bean.ScreeningSyncResponse;
import com.pellator.tygj.bean.requestBean.TokenRequestBean;
import com.pellator.tygj.bean.responseBean.GetBindRelativeResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.ArchiveItemEnumDao;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.request.GetBindRelativeRequest;
import com.pellator.tygj.request.LoginDirectResponse;
import com.pellator.tygj.request.LoginRelativeChange;
import com.pellator.tygj.request.LoginRelativeChangeRequest;
import com.pellator.tygj.request.LoginRelativeChangeResponse;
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

/**
 * 我的亲属界面
 **/
public class KinsfolkBinDingActivity extends AutoLayoutActivity {

    /**
     * List of bound relatives; after a successful switch its notifyChange is called so each row's
     * icon is drawn again against the new current_id.
     */
    private MyListView mlv_my_kinsfolk;
    private KinsfolkAdapter kinsfolkAdapter;
    /**
     * Replaced on every successful load and handed to a new adapter, so reloads never append to an
     * old list.
     */
    private List<GetBindRelativeResponseBean.BindInfosBean> bindInfosBeanList;
    /**
     * Switch-login response kept by saveCustArchive; the sync thread reads its id, token, domain
     * and created date when it builds the new login record.
     */
    public LoginRelativeChangeResponse responseLo;
    /**
     * Single progress dialog shared by loading, switching and syncing; network callbacks and the
     * handler dismiss it.
     */
    private MyProcessDialog dialog;
    private RelativeLayout rl_add_kinsfolk;
    /**
     * URL from the stored login record; used as the base URL whenever a switch response carries an
     * empty domain.
     */
    private String ca_url;
    /**
     * Id of the account now logged in. A row whose bindId equals it shows the selected icon and
     * ignores taps. It changes to click_id only when the whole switch succeeds.
     */
    private long current_id;
    private String kinsfolk_token;//用于绑定家人的身份标识，与自己的身份标识不是同一个标识
    /**
     * Role label of the tapped row, kept until the sync thread converts it with convert_role_int.
     */
    private String click_role;
    /**
     * Bind id of the tapped row; copied into current_id by handler case 1.
     */
    private long click_id;
    /**
     * Carried unchanged from the old login record into the one saved after a switch.
     */
    private String server_id;

    @Override
    protected void setStatusBarColor() {
        // Paints the status bar white; statusBarLightMode in onCreate then makes its text dark so
        // it stays readable.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white),0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kinsfolk_binding);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        // Created before initData runs, because initData shows it at once.
        dialog = new MyProcessDialog(this);
        initViews();
        ButtonBroadcastReceiver receiver = new ButtonBroadcastReceiver();
        // The action string is this class's name; any broadcast the app sends with it reloads
        // the bound-relatives list.
        IntentFilter intentFilter = new IntentFilter(KinsfolkBinDingActivity.class.getName());
        // Only senders holding the named permission can reach this receiver. The null scheduler
        // makes onReceive run on the main thread, so it can touch views through initData.
        registerReceiver(receiver, intentFilter, "com.pellator.tygj.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        initData();
    }

    /**
     * Reads identity fields from the local login record, then asks the server for the relatives
     * bound to kinsfolk_token and puts them in the list. It runs at creation and again on each
     * broadcast.
     */
    private void initData() {
        dialog.show("正在加载...");
        CustArchiveDao custArchiveDao = DaoManager.getDao(CustArchiveDao.class, this);
        // If the query throws SQLException, the fields keep their previous values (defaults on
        // first load) and the request below is still sent.
        try {

//            无论是第一次加载数据，还是切换完毕后加载数据，需要将本地存储的身份信息获取到，用于获取绑定人的信息
            CustArchive custArchive = custArchiveDao.getLoginData();
             Integer role = custArchive.getRole();
            int role_int = role.intValue();
            // These four values are read again later by the switch flow, not only by this load.
            ca_url = custArchive.getUrl();
            kinsfolk_token = custArchive.getKinsfolkToken();
            current_id = custArchive.getId();
            server_id = custArchive.getServerId();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        TokenRequestBean tokenRequestBean = new TokenRequestBean();
        // The request carries the relatives token, not the login token; it is carried into each
        // new login record, so the list stays the same after a switch.
        tokenRequestBean.setToken(kinsfolk_token);
        GetBindRelativeRequest relativeRequest = new GetBindRelativeRequest(tokenRequestBean, new Response.Listener<GetBindRelativeResponseBean>() {
            @Override
            public void onResponse(GetBindRelativeResponseBean response) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Code 1 means success. Any other code shows the server's message and leaves the
                // current list as it was.
                if (response.getCode() == 1) {
                    bindInfosBeanList = response.getBindInfos();
                    kinsfolkAdapter = new KinsfolkAdapter(bindInfosBeanList);
                    mlv_my_kinsfolk.setAdapter(kinsfolkAdapter);

                } else {
                    ToastUtil.showToastShort(response.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A transport failure only shows a toast; the list keeps whatever it last showed.
                ToastUtil.showToastShort("请检查网络连接后重试");
            }
        });
        App.getRequestQueue().add(relativeRequest);

    }


    /**
     * Reloads the bound list whenever a broadcast with this activity's class name as its action
     * arrives.
     */
    public class ButtonBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            initData();
        }
    }

    /**
     * Created during activity construction, so it is bound to the main thread's looper; worker
     * threads post here to touch the dialog and the list. Case 1 ends a switch that worked, case 2
     * one that failed at any step.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Moves the selected mark to the tapped relative; that row now ignores taps.
                    current_id = click_id;
                    //标识当前是谁
                    mlv_my_kinsfolk.notifyChange();
                    ToastUtil.showToastShort("切换成功");
                    break;
                case 2:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // On failure the stored login info is cleared through unLoginInfo. current_id
                    // stays as it was, so the list still marks the earlier account.
                    try {
                        CustArchiveDao dao = DaoManager.getDao(CustArchiveDao.class, App.getApp());
                        dao.unLoginInfo();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    ToastUtil.showToastShort("网络出现故障，请稍后再试");
                    break;
            }
        }
    };

    /**
     * Builds one row per bound relative from the list passed at construction; getItem and
     * getItemId both return the position itself.
     */
    class KinsfolkAdapter extends BaseAdapter {
        private List<GetBindRelativeResponseBean.BindInfosBean> bindInfosBeanList;

        public KinsfolkAdapter(List<GetBindRelativeResponseBean.BindInfosBean> bindInfosBeanList) {
            this.bindInfosBeanList = bindInfosBeanList;
        }

        @Override
        public int getCount() {
            // Row count is the size of the list from the last successful load.
            return bindInfosBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call, so its icon and listener always match the bean
            // at this position.
            final View view = View.inflate(KinsfolkBinDingActivity.this, R.layout.item_my_kinsfolk, null);
            ImageView iv_icon_one = (ImageView) view.findViewById(R.id.iv_icon_one);
            TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            TextView tv_role = (TextView) view.findViewById(R.id.tv_role);
            RelativeLayout rl_kinsfolk_one = (RelativeLayout) view.findViewById(R.id.rl_kinsfolk_one);

            final GetBindRelativeResponseBean.BindInfosBean bindInfosBean = bindInfosBeanList.get(position);
            tv_phone.setText(bindInfosBean.getPhone());
            tv_role.setText(bindInfosBean.getRole());
            // Example: current_id 12 and a row with bindId 12 gets kinfolk_select; every other row
            // gets kinfolk_normal.
            if (current_id == bindInfosBean.getBindId()) {
                iv_icon_one.setBackgroundResource(R.drawable.kinfolk_select);
            }else{
                iv_icon_one.setBackgroundResource(R.drawable.kinfolk_normal);
            }

            rl_kinsfolk_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the account already in use starts no request.
                    if(current_id==bindInfosBean.getBindId()){
                       return;
                    }
                    // Role and id are stored in fields before the request, because the async steps
                    // read them long after this handler returns.
                    click_role=bindInfosBean.getRole();
                    click_id=bindInfosBean.getBindId();
                    switchoverLogin(bindInfosBean.getPhone());
                }
            });

//            ListView的事件冲突
            view.setOnClickListener(new View.OnClickListener() {
                // Setting a listener makes the whole row clickable, so taps outside
                // rl_kinsfolk_one are consumed without starting a switch.
                @Override
                public void onClick(View v) {

                }
            });

            return view;
        }


    }

    /**
     * Asks the server to log in as the relative with this phone. On success it points requests at
     * the right host and hands the response to saveCustArchive.
     */
    private void switchoverLogin(String phone) {
        // If the dialog is already open, for example during a load, only its title changes instead
        // of showing it a second time.
        if (!dialog.isShowing()) {
            dialog.show("正在切换账号...");
        } else {
            dialog.setTitle("正在切换账号");
        }
        final LoginRelativeChangeRequest loginRelativeChangeRequest = new LoginRelativeChangeRequest();
        loginRelativeChangeRequest.setPhone(phone);
        LoginRelativeChange loginRelativeChange = new LoginRelativeChange(loginRelativeChangeRequest, new Response.Listener<LoginRelativeChangeResponse>() {
            @Override
            public void onResponse(LoginRelativeChangeResponse response) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.getCode() == 1) {
                    if (TextUtils.isEmpty(response.getDomain())) {
                        CRMBaseRequest.setBaseUrl(ca_url + "/");
                    } else {
                        CRMBaseRequest.setBaseUrl(response.getDomain() + "/");
                    }
                    if (dialog == null) {
                        dialog = new MyProcessDialog(KinsfolkBinDingActivity.this);
                        dialog.show("正在同步数据...");
                    } else {
                        // Reopens the dialog with the sync message; it stays up until the handler
                        // dismisses it after the worker threads finish.
                        dialog.setMessage("正在同步数据...");
                        dialog.show();
                    }
                    saveCustArchive(response);
                } else {
                    ToastUtil.showToastShort(response.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A transport failure leaves current_id, the stored login and the list unchanged.
                ToastUtil.showToastShort("网络异常，请确认网络连接后重试");
            }
        });
        App.getRequestQueue().add(loginRelativeChange);
    }

    /**
     * Records the new user id and base URL, and keeps the response in responseLo. That must happen
     * before updateArchiveItem, because the sync step it leads to reads responseLo.
     */
    private void saveCustArchive(LoginRelativeChangeResponse response) {
        App.setUserId(response.getId());
        try {
            if(TextUtils.isEmpty(response.getDomain())){
                // Same domain-or-ca_url rule as in switchoverLogin, applied again before the sync
                // chain starts.
                CRMBaseRequest.setBaseUrl(ca_url + "/");
            }else{
                CRMBaseRequest.setBaseUrl(response.getDomain() + "/");
            }
            responseLo = response;
        } catch (Exception e) {
            e.printStackTrace();
        }
        //2.检查
        updateArchiveItem();

    }

    /**
     * Sends the last modification dates of the archive item and enum tables, then stores the newer
     * rows the server returns. On success it continues straight into syncCustArchiveData on the
     * same worker thread.
     */
    private void updateArchiveItem() {
        ArchiveItemEnumDao archiveItemEnumDao = DaoManager.getDao((ArchiveItemEnumDao.class), App.mApp.getApplicationContext());
        ArchiveItemDao archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, App.mApp.getApplicationContext());
        try {
            //封装请求参数
            final GetComplicationBaseDataRequest request = new GetComplicationBaseDataRequest();
            // These queries run on the calling thread before the worker starts; a failure here
            // reaches the outer catch, which posts what 2.
            request.setArchiveItem(archiveItemDao.getLastModiDateRequest());
            request.setArchiveItemEnum(archiveItemEnumDao.getLastModiDateRequest());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DataOutputStream dos = null;
                    try {
                        // Built from BASE_URL_ROOT plus the endpoint name, with no separator added
                        // here.
                        URL url = new URL(CRMBaseRequest.BASE_URL_ROOT + "GetArchiveItemRel.do");
                        //连接
                        HttpURLConnection con = (HttpURLConnection) url
                                .openConnection();
                        //设置参数
                        con.setReadTimeout(10 * 60 * 1000);
                        con.setConnectTimeout(15 * 1000);// 设置连接超时时间
                        con.setRequestProperty("connection", "Keep-Alive");
                        con.setRequestProperty("Content-Type", "application/JSON");
                        con.setRequestMethod("POST");
                        con.setDoOutput(true);
                        con.connect();
                        dos = new DataOutputStream(con.getOutputStream());
                        // Fields marked @Expose(serialize = false) are left out of the JSON, and
                        // fields without @Expose are still written. Dates use the millisecond
                        // pattern in both directions, because the same instance also parses the
                        // reply.
                        Gson mGson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
                            public boolean shouldSkipField(FieldAttributes f) {
                                return (f.getAnnotation(Expose.class) != null && !f.getAnnotation(Expose.class).serialize());
                            }

                            public boolean shouldSkipClass(Class<?> clazz) {
                                return false;
                            }
                        }).setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create();

                        // The request object goes out as UTF-8 JSON in the POST body.
                        dos.write(mGson.toJson(request).getBytes("UTF-8"));
                        dos.flush();
                        // getResponseCode blocks until the server answers; anything other than 200
                        // is treated as a failed sync.
                        int status = con.getResponseCode();// 获取响应码
                        if (200 == status) {
                            BufferedReader in = new BufferedReader(new InputStreamReader(
                                    con.getInputStream(), "UTF-8"));
                            String inputLine = "";
                            String inputLines = "";
                            // Lines are joined with no separator, which leaves JSON intact because
                            // line breaks there are only whitespace.
                            while ((inputLines = in.readLine()) != null) {
                                inputLine += inputLines;
                            }
                            String msg = inputLine;
                            GetComplicationBaseDataResponse resp = mGson.fromJson(msg, GetComplicationBaseDataResponse.class);
                            // Code 1 writes both tables from this worker thread, then moves on to
                            // the second sync step.
                            if (resp.getCode() == 1) {
                                archiveItemDao.updateData(resp.getArchiveItems());
                                archiveItemEnumDao.updateData(resp.getArchiveItemEnums());
                                if (Const.DEBUG_SYNC) {
                                    ToastUtil.showToastLongMainThread("更新用户数据正常");
                                }

                                syncCustArchiveData();
                            } else {
                                // Every failure path posts what 2 with a 100 ms delay, so the
                                // handler dismisses the dialog and clears the login on the main
                                // thread.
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
                        e.printStackTrace();
                        if (Const.DEBUG_SYNC) {
                            ToastUtil.showToastLongMainThread("同步cust数据网络异常");
                        }
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessageDelayed(message, 100);

                    } finally {
                        // Closes the request stream whichever way the exchange ended.
                        if (dos != null) {
                            try {
                                dos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }).start();

        } catch (Exception e) {
            // Catches failures raised before the worker starts, such as the DAO queries above.
            e.printStackTrace();
            Message message = new Message();
            message.what = 2;
            handler.sendMessageDelayed(message, 100);
            if (Const.DEBUG_SYNC) {
                ToastUtil.showToastLongMainThread("更新档案项异常");
            }
        }
    }


    /**
     * Uploads local archive values changed since the account's last sync and stores the server's
     * values. On success it saves the relative's login record and posts what 1. If no local record
     * exists, a placeholder with the response id and a fixed earliest sync date makes the query
     * window start there.
     */
    private void syncCustArchiveData() {

        try {
            CustArchiveDao dao1 = DaoManager.getDao(CustArchiveDao.class, App.getApp());
            CustArchive custArchive2 = dao1.queryByCustArchiveId(App.getUserId_2());
            if (custArchive2 == null) {
                custArchive2 = new CustArchive();
                custArchive2.setId(responseLo.getId());
                custArchive2.setSyncDate(DateUtil.parse5("1970-01-01 08:00:00.000"));
            }
//            【第3步】同步CustArchiveValueOld数据，SyncCustArchive.do
            final Date syncDate = custArchive2.getSyncDate();
            String logonToken = responseLo.getToken();
            final ScreeningSyncRequest screeningSyncRequest = new ScreeningSyncRequest();
            screeningSyncRequest.setLogonToken(logonToken);
            screeningSyncRequest.setSyncDate(syncDate);
            screeningSyncRequest.setType("2");
            final Date nowDate = new Date();
            screeningSyncRequest.setNowDate(nowDate);
            // Only values for this account id inside the window are uploaded.
            List<CustArchiveValueOld> custArchiveValueOlds = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp()).queryBySyncDate(syncDate, nowDate, custArchive2.getId());
            screeningSyncRequest.setCustArchiveValueOlds(custArchiveValueOlds);
            // Logs the upload count; a null list is logged as 0.
            Log.d("sync", "custArchiveValueOlds" + (custArchiveValueOlds != null ? custArchiveValueOlds.size() : 0) + "条数据上传");

            new Thread(new Runnable() {
                @Override
                public void run() {
                    DataOutputStream dos = null;
                    try {
                        // The host comes from the base URL set during the switch, so this call
                        // goes to the relative's domain or to ca_url.
                        String hostUrl = CRMBaseRequest.getBaseUrl();
                        URL url = new URL(hostUrl + "SyncCustArchiveRel.do");
                        //连接
                        HttpURLConnection con = (HttpURLConnection) url
                                .openConnection();
                        //设置参数
                        con.setReadTimeout(10 * 60 * 1000);
                        con.setConnectTimeout(15 * 1000);// 设置连接超时时间
                        con.setRequestProperty("connection", "Keep-Alive");
                        con.setRequestProperty("Content-Type", "application/JSON");
                        con.setRequestMethod("POST");
                        con.setDoOutput(true);
                        con.connect();
                        dos = new DataOutputStream(con.getOutputStream());
                        Gson mGson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
                            public boolean shouldSkipField(FieldAttributes f) {
                                return (f.getAnnotation(Expose.class) != null && !f.getAnnotation(Expose.class).serialize());
                            }

                            public boolean shouldSkipClass(Class<?> clazz) {
                                return false;
                            }
                        }).setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create();
                        dos.write(mGson.toJson(screeningSyncRequest).getBytes("UTF-8"));
                        dos.flush();
                        int status = con.getResponseCode();// 获取响应码
                        if (200 == status) {
                            BufferedReader in = new BufferedReader(new InputStreamReader(
                                    con.getInputStream(), "UTF-8"));
                            String inputLine = "";
                            String inputLines = "";
                            while ((inputLines = in.readLine()) != null) {
                                inputLine += inputLines;
                            }
                            String msg = inputLine;
                            ScreeningSyncResponse resp = mGson.fromJson(msg, ScreeningSyncResponse.class);
                            if (resp.getCode() == 1) {

                                // The server's values and the new sync date are written before the
                                // login record, so a failure here posts what 2 and no new login is
                                // saved.
                                updateTable(resp, nowDate);


                                // The new login record takes id, token and created date from the
                                // switch response. The domain falls back to ca_url and the role
                                // comes from the tapped label. The relatives token and server id
                                // are carried over from the old record.
                                LoginDirectResponse response = new LoginDirectResponse();
                                response.setId(responseLo.getId());
                                if(TextUtils.isEmpty(responseLo.getDomain())){
                                    response.setDomain(ca_url);
                                }else{
                                    response.setDomain(responseLo.getDomain());
                                }
                                response.setRole(convert_role_int(click_role));
                                response.setToken(responseLo.getToken());
                                response.setCreatedDate(DateUtil.parse(responseLo.getCreatedDate()));
                                response.setKinsfolk_token(kinsfolk_token);
                                response.setServerId(server_id);
                                DaoManager.getDao(CustArchiveValueOldDao.class, KinsfolkBinDingActivity.this).initCache();
                                // Persists the switched login; the next initData reads this
                                // record.
                                DaoManager.getDao(CustArchiveDao.class, KinsfolkBinDingActivity.this).saveLoginInfo(response);
                                if (Const.DEBUG_SYNC) {
                                    ToastUtil.showToastLongMainThread("更新用户数据正常");
                                }
                                // Tells the main thread the switch finished so it can move the
                                // selected mark.
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessageDelayed(message, 100);

                            } else {
                                // A non-1 code from the sync endpoint is treated like a network
                                // failure.
                                if (Const.DEBUG_SYNC) {
                                    ToastUtil.showToastLongMainThread(resp.getMsg());
                                }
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
                        e.printStackTrace();
                        if (Const.DEBUG_SYNC) {
                            ToastUtil.showToastLongMainThread("同步cust数据网络异常");
                        }
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessageDelayed(message, 100);
                    } finally {
                        if (dos != null) {
                            try {
                                dos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }).start();

        } catch (SQLException e) {
            // A database failure while building the upload posts what 2; no worker thread is
            // started in that case.
            e.printStackTrace();
            if (Const.DEBUG_SYNC) {
                ToastUtil.showToastLongMainThread("同步cust数据网络异常SQL");
            }
            Message message = new Message();
            message.what = 2;
            handler.sendMessageDelayed(message, 100);
        }

    }

    /**
     * Applies the server's archive values and stamps the account with nowDate as its sync date.
     * Both writes run inside one callBatchTasks call, and any exception goes back to the sync
     * worker's catch, which posts what 2.
     */
    private void updateTable(final ScreeningSyncResponse response, final Date nowDate) throws SQLException, Exception {
        CustArchiveDao dao2 = DaoManager.getDao(CustArchiveDao.class, App.getApp());
        dao2.getDao().callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                CustArchiveValueOldDao dao2 = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
                // The response's value list goes to updata with null as its first argument.
                dao2.updata(null, response.getCustArchiveValueOlds());
                CustArchiveDao dao4 = DaoManager.getDao(CustArchiveDao.class, App.getApp());
                // The sync date is saved as text from DateUtil.format5, for the account id from
                // App.getUserId_2.
                dao4.updateDateSynById(DateUtil.format5(nowDate), App.getUserId_2());
                return null;
            }
        });
    }

    /**
     * Maps a role label to its stored number: 父亲 gives 2, 母亲 3, 爷爷 4, 奶奶 5, 夫妻 6. Any other label,
     * and null, gives 7.
     */
    private int convert_role_int(String role) {
        return "父亲".equals(role) ? 2 :
                "母亲".equals(role) ? 3 :
                        "爷爷".equals(role) ? 4 :
                                "奶奶".equals(role) ? 5 :
                                        "夫妻".equals(role) ? 6 : 7;
    }


    private void initViews() {
        mlv_my_kinsfolk = (MyListView) findViewById(R.id.mlv_my_kinsfolk);
        rl_add_kinsfolk = (RelativeLayout) findViewById(R.id.rl_add_kinsfolk);
        // The add button only opens RelationBindingPullActivity. This activity reloads its list
        // only through initData, on creation or when its broadcast arrives.
        rl_add_kinsfolk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KinsfolkBinDingActivity.this, RelationBindingPullActivity.class);
                startActivity(intent);
            }
        });
    }
}
