/*
 * Shows the user's point balance, a list of voucher rows, and entry rows that lead to the
 * point-history and exchange screens. onCreate binds the views, then initData reads the stored
 * customer archive and, when the network is connected, starts a thread that queues a tagged Volley
 * request for extra info. A code-1 response is sent as a Message to the Handler, whose
 * handleMessage writes the score count into tv_my_integral. The title bar's right button opens the
 * help screen, and onDestroy cancels the pending request by its tag.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.requestBean.ExtraInfoRequestBean;
import com.pellator.tygj.bean.responseBean.ExtraInfoResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.GetExtraInfoDataRequest;
import com.pellator.tygj.util.NetUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class IntegralMallActivity extends AutoLayoutActivity implements View.OnClickListener {
    private RelativeLayout rl_integral_history, rl_my_change;
    private TextView tv_my_integral;
    private ListView lv_voucher;
    /**
     * mList backs MyAdapter, and its size alone sets how many voucher rows are shown.
     */
    private List<String> mList;

    private TitleBar titleBar;
    private CustArchiveDao custArchiveDao;

    public RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_mall);
        custArchiveDao = DaoManager.getDao(CustArchiveDao.class, this);
        mRequestQueue = App.getRequestQueue();
        initView();
        // initData runs after initView so tv_my_integral is already bound when the response
        // reaches the handler.
        initData();

        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setRightClickListener(new TitleBar.RightClickListener() {
            @Override
            public void onClickRight() {
                Intent intent = new Intent(IntegralMallActivity.this, IntegralHelpActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 查询用户积分
     */
    private void initData() {

        CustArchive custArchive = custArchiveDao.getCustArchive();
        boolean netConnected = NetUtil.isNetConnected(this);
        // Both a network connection and a stored archive are required. If either is missing, only
        // the network toast is shown and no request is made.
        if (netConnected && custArchive != null) {

            final String logonToken = custArchive.getLogonToken();
            new Thread() {
                public void run() {
                    // An empty or null token means no request is queued and nothing is shown to
                    // the user.
                    if (!TextUtils.isEmpty(logonToken)) {
                        getExtraInfo(logonToken);
                    }
                }
            }.start();
        } else {
            ToastUtil.showToastShort("网络异常，请检查网络后重试！");
        }
    }

    private void initView() {
        rl_integral_history = (RelativeLayout) findViewById(R.id.rl_integral_history);
        rl_my_change = (RelativeLayout) findViewById(R.id.rl_my_change);
        tv_my_integral = (TextView) findViewById(R.id.tv_my_integral);
        lv_voucher = (ListView) findViewById(R.id.lv_voucher); //添加了适配器

        rl_integral_history.setOnClickListener(this);
        rl_my_change.setOnClickListener(this);
        mList = new ArrayList<>();
        // Adds the five strings "0" to "4", so the ListView shows five item_voucher rows.
        for (int i = 0; i < 5; i++) {
            mList.add(i + "");
        }
        lv_voucher.setAdapter(new MyAdapter());
    }

    /**
     * 获取用户积分信息
     */
    private void getExtraInfo(String token) {

        ExtraInfoRequestBean extraInfoRequestBean = new ExtraInfoRequestBean();
        extraInfoRequestBean.setToken(token);
        extraInfoRequestBean.setType(0);
        GetExtraInfoDataRequest mRequest = new GetExtraInfoDataRequest(extraInfoRequestBean, new Response.Listener<ExtraInfoResponseBean>() {

            @Override
            public void onResponse(ExtraInfoResponseBean response) {
                // Only code 1 is passed on to the UI. Code 2 triggers reLogin, and any other code,
                // or a null response, shows the parse-error toast.
                if (response != null && response.getCode() == 1) {
                    Message message = Message.obtain();
                    message.obj = response;
                    // Message.obtain() reuses a pooled Message. The response travels in obj and is
                    // read back in handleMessage.
                    handler.sendMessage(message);
                } else if (response != null && response.getCode() == 2) {
                    SyncBaseDataUtil.reLogin();
                } else {
                    ToastUtil.showToastShort("解析错误");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showToastShort("网络异常");

            }
        });
        // This tag matches the single cancelAll call in onDestroy.
        mRequest.setTag("GetExtraInfo");
        mRequestQueue.add(mRequest);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRequestQueue.cancelAll("GetExtraInfo");
    }

    // 接收 主线程传递过来的消息 并更新Ui
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The cast holds because getExtraInfo is the only code that sends messages to this
            // handler, and it always sets obj to an ExtraInfoResponseBean.
            ExtraInfoResponseBean extraInfoResponseBean = (ExtraInfoResponseBean) msg.obj;
            ExtraInfoResponseBean.ExtraInfo extraInfo = extraInfoResponseBean.getExtraInfo();
            if (extraInfo != null) {
                tv_my_integral.setText(extraInfo.getScoreCount());
            }
        }
    };

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);

    }


    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return mList.get(arg0);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.item_voucher, parent, false);
                convertView.setTag(holder);
                AutoUtils.autoSize(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            return convertView;
        }

    }

    class ViewHolder {
    }

    @Override
    public void onClick(View v) {
        // rl_integral_history opens IntegralHistoryActivity, and rl_my_change opens
        // MyChangeActivity. Clicks from other views fall through and do nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_integral_history:
                intent = new Intent(this, IntegralHistoryActivity.class);
                startActivity(intent);

                break;
            case R.id.rl_my_change:

                intent = new Intent(this, MyChangeActivity.class);
                startActivity(intent);
                break;
        }

    }

}
