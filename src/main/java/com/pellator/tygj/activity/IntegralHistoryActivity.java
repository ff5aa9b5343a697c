/*
 * Loads and shows the user's score records from the server. initData reads the stored CustArchive,
 * and when the network is up and a non-empty logon token exists, a worker thread queues a
 * GetScoreInfoRequest on the shared Volley queue. A code-1 response goes as a Message to the
 * main-thread handler, which shows either the list or the empty-state text. onDestroy cancels any
 * pending request by its tag.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.R;
import com.pellator.tygj.adapter.IntegralHistoryAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.requestBean.ScoreInfoRequestBean;
import com.pellator.tygj.bean.responseBean.ScoreInfoResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.GetScoreInfoRequest;
import com.pellator.tygj.util.NetUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;

import java.util.List;

/**
 * Description :积分兑换记录页
 */
public class IntegralHistoryActivity extends AutoLayoutActivity {
    private CustArchiveDao custArchiveDao;
    public RequestQueue mRequestQueue;
    private ListView mlistview;
    private List<String> mList;
    private View mView;
    private TextView tv_showNoScore;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_history);
        custArchiveDao = DaoManager.getDao(CustArchiveDao.class, this);
        mRequestQueue = App.getRequestQueue();
        initView();
        initData();
    }

    private void initData() {
        final CustArchive custArchive = custArchiveDao.getCustArchive();
        // With no connection only a toast appears. With a connection but no stored archive or
        // token, nothing is requested and the views stay as laid out.
        boolean netConnected = NetUtil.isNetConnected(this);
        if (netConnected) {
            if (custArchive != null) {
                final String logonToken = custArchive.getLogonToken();
                  new Thread(){
                      @Override
                      public void run() {
                          if (!TextUtils.isEmpty(logonToken)) {
                              getIntegralHistory(logonToken);
                          }
                      }
                  }.start();
            }
        } else {
            ToastUtil.showToastShort("网络异常，请检查网络后重试！");
        }
    }

    /**
     * 积分兑换获取数据
     * @param logonToken
     */
    private void getIntegralHistory(String logonToken) {
        ScoreInfoRequestBean scoreInfoRequestBean = new ScoreInfoRequestBean();
        scoreInfoRequestBean.setToken(logonToken);
        GetScoreInfoRequest getScoreInfoRequest = new GetScoreInfoRequest(scoreInfoRequestBean, new Response.Listener<ScoreInfoResponseBean>() {
            @Override
            public void onResponse(ScoreInfoResponseBean response) {
                // Code 1 carries data, and code 2 calls SyncBaseDataUtil.reLogin. A null response
                // or any other code shows a parse-error toast.
                if (response != null && response.getCode() == 1) {
                    // The bean is passed through the handler so the view updates run on the
                    // handler's thread, which is the main thread.
                    Message message = Message.obtain();
                    message.obj = response;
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

            }
        });
        // This tag must equal the string given to cancelAll in onDestroy, or the request is not
        // cancelled when the screen closes.
        getScoreInfoRequest.setTag("IntegralHistoryActivity");
        mRequestQueue.add(getScoreInfoRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRequestQueue.cancelAll("IntegralHistoryActivity");
    }

    private void initView() {
        mlistview = (ListView) findViewById(R.id.id_listview);
        tv_showNoScore = (TextView) findViewById(R.id.tv_showNoScore);
    }

    /**
     * 数据handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is always a ScoreInfoResponseBean here, since onResponse is the only code
            // that sends to this handler.
            ScoreInfoResponseBean obj = (ScoreInfoResponseBean) msg.obj;
            List<ScoreInfoResponseBean.scoreInfos> scoreInfosList = obj.getScoreInfos();
            // A null or empty list shows tv_showNoScore and hides the list. Otherwise a new
            // adapter replaces any previous one.
            if (scoreInfosList != null&&scoreInfosList.size()>0){
                tv_showNoScore.setVisibility(View.GONE);
                mlistview.setVisibility(View.VISIBLE);
                mlistview.setAdapter(new IntegralHistoryAdapter(IntegralHistoryActivity.this, scoreInfosList));
            }else {
                tv_showNoScore.setVisibility(View.VISIBLE);
                mlistview.setVisibility(View.GONE);
            }
        }
    };
}
