/*
 * Shows either the user's point records or their exchange records in one ListView, switched by two
 * tab-like TextViews. onCreate binds the views, reads the stored login token and then simulates a
 * click on the point-record tab, so the first load takes the same onClick path as a user tap. Each
 * tab click restyles both tabs, shows a loading dialog and queues a Volley request. Its listener
 * hides the dialog and then either fills the shared ListView with a new adapter or hides the list
 * and shows the empty-message TextView instead. Both requests are tagged so onDestroy can cancel
 * whichever one is still pending.
 */
package com.pellator.tygj.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.R;
import com.pellator.tygj.adapter.IntegralHistoryAdapter;
import com.pellator.tygj.adapter.IntegralHistoryAdapterNew;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.requestBean.ScoreInfoRequestBean;
import com.pellator.tygj.bean.responseBean.ScoreExChangeResponseBean;
import com.pellator.tygj.bean.responseBean.ScoreInfoResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.request.GetScoreExchangeRequest;
import com.pellator.tygj.request.GetScoreInfoRequest;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;

import java.util.List;

/**
 * 积分记录界面 和我的兑换
 */
public class IntegralHistoryActivityNew extends AutoLayoutActivity implements View.OnClickListener {


    private TextView btn_integral_myChange;     //我的兑换
    private TextView btn_integral_history;    //积分记录
    private View mView;
    private CustArchiveDao custArchiveDao;
    private String logonToken;
    private List<String> mList;
    /**
     * Taken from App.getRequestQueue() in onCreate; both loaders add their requests to it and
     * onDestroy cancels them by tag.
     */
    public RequestQueue mRequestQueue;
    private ListView mlistview;
    private TextView tv_showNoScore;

    /**
     * Each adapter is rebuilt on every successful load of its tab and set on the shared mlistview,
     * so the list shows whichever tab answered last.
     */
    private IntegralHistoryAdapter integralHistoryAdapter;
    private IntegralHistoryAdapterNew integralHistoryAdapterNew;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_history_new);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        custArchiveDao = DaoManager.getDao(CustArchiveDao.class, this);
        mRequestQueue = App.getRequestQueue();

        // initView must run before performClick below, because onClick reads the tab views that
        // initView assigns.
        initView();

        // The token has to be read before the simulated click, since onClick passes logonToken
        // straight into the request bean.
        logonToken = custArchiveDao.getCustArchive().getLogonToken();
        // performClick calls onClick synchronously, so the point-record tab is styled and its
        // request is queued before onCreate returns.
        btn_integral_history.performClick();//模拟出一次点击事件


    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);

    }


    /**
     * Loads exchange records for the token. A null response only hides the dialog, and the view
     * state stays as it was.
     */
    private void getIntegralexeChange(String logonToken) {
        ScoreInfoRequestBean scoreInfoRequestBean = new ScoreInfoRequestBean();
        scoreInfoRequestBean.setToken(logonToken);
        GetScoreExchangeRequest getScoreInfoRequest = new GetScoreExchangeRequest(scoreInfoRequestBean, new Response.Listener<ScoreExChangeResponseBean>() {

            @Override
            public void onResponse(ScoreExChangeResponseBean response) {
                hideLoadingDialog();
                // Code 1 is success. Code 2 leads to SyncBaseDataUtil.reLogin(), and any other
                // code shows the server's message as a toast.
                if (response != null && response.getCode() == 1) {
                    List<ScoreExChangeResponseBean.exchangeInfos> scoreInfosList = response.getExchangeInfos();
                    // A null or zero-length list, for example a success response with no records,
                    // hides the list and shows the no-orders text.
                    if (scoreInfosList != null && scoreInfosList.size() > 0) {
                        integralHistoryAdapterNew = new IntegralHistoryAdapterNew(IntegralHistoryActivityNew.this, scoreInfosList);
                        if (integralHistoryAdapterNew != null) {
                            mlistview.setVisibility(View.VISIBLE);
                            mlistview.setAdapter(integralHistoryAdapterNew);
                            tv_showNoScore.setVisibility(View.GONE);
                        } else {
                            tv_showNoScore.setVisibility(View.VISIBLE);
                            mlistview.setVisibility(View.GONE);
                            tv_showNoScore.setText("您暂时还没有订单!");
                        }
                    } else {
                        tv_showNoScore.setVisibility(View.VISIBLE);
                        mlistview.setVisibility(View.GONE);
                        tv_showNoScore.setText("您暂时还没有订单!");
                    }
                } else if (response != null && response.getCode() == 2) {
                    SyncBaseDataUtil.reLogin();
                } else if (response != null) {
                    ToastUtil.showToastShort(response.getMsg());
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The dialog is hidden on failure as well, so a network error does not leave it on
                // screen.
                hideLoadingDialog();
                ToastUtil.showToastShort("网络异常");

            }
        });
        // This tag must match the string passed to cancelAll in onDestroy, or the request will not
        // be cancelled.
        getScoreInfoRequest.setTag("IntegralexchangeActivity");
        mRequestQueue.add(getScoreInfoRequest);
    }

    /**
     * Loads point records the same way as getIntegralexeChange, with the same code 1, code 2 and
     * other-code branches. On a non-empty success it also sets the exchange tab's background back
     * to gray4.
     */
    private void getIntegralHistory(String logonToken) {
        ScoreInfoRequestBean scoreInfoRequestBean = new ScoreInfoRequestBean();
        scoreInfoRequestBean.setToken(logonToken);
        GetScoreInfoRequest getScoreInfoRequest = new GetScoreInfoRequest(scoreInfoRequestBean, new Response.Listener<ScoreInfoResponseBean>() {

            @Override
            public void onResponse(ScoreInfoResponseBean response) {
                hideLoadingDialog();
                // Code 1 with a non-empty list shows the records. A null or empty list shows the
                // no-points text instead.
                if (response != null && response.getCode() == 1) {
                    List<ScoreInfoResponseBean.scoreInfos> scoreInfosList = response.getScoreInfos();
                    if (scoreInfosList != null && scoreInfosList.size() > 0) {
                        integralHistoryAdapter = new IntegralHistoryAdapter(IntegralHistoryActivityNew.this, scoreInfosList);
                        btn_integral_myChange.setBackgroundColor(getResources().getColor(R.color.textColor_gray4));
                        if (integralHistoryAdapter != null) {
                            tv_showNoScore.setVisibility(View.GONE);
                            mlistview.setVisibility(View.VISIBLE);
                            mlistview.setAdapter(integralHistoryAdapter);
                        } else {
                            mlistview.setVisibility(View.GONE);
                            tv_showNoScore.setVisibility(View.VISIBLE);
                            tv_showNoScore.setText("您暂时还没有积分!");
                        }

                    } else {
                        mlistview.setVisibility(View.GONE);
                        tv_showNoScore.setVisibility(View.VISIBLE);
                        tv_showNoScore.setText("您暂时还没有积分!");
                    }
                } else if (response != null && response.getCode() == 2) {
                    SyncBaseDataUtil.reLogin();
                } else if (response != null) {
                    ToastUtil.showToastShort(response.getMsg());
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideLoadingDialog();
                ToastUtil.showToastShort("网络异常");

            }
        });
        // The tag is matched by the first cancelAll call in onDestroy.
        getScoreInfoRequest.setTag("IntegralHistoryActivity");
        mRequestQueue.add(getScoreInfoRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops Volley from delivering the listeners, which would otherwise
        // touch views and the loading dialog of a destroyed activity.
        mRequestQueue.cancelAll("IntegralHistoryActivity");
        mRequestQueue.cancelAll("IntegralexchangeActivity");
    }

    /**
     * 初始化控件
     */
    private void initView() {
        btn_integral_myChange = (TextView) findViewById(R.id.btn_integral_myChange);
        btn_integral_myChange.setOnClickListener(this);

        btn_integral_history = (TextView) findViewById(R.id.btn_integral_history);
        btn_integral_history.setOnClickListener(this);

        mlistview = (ListView) findViewById(R.id.id_listview);
        tv_showNoScore = (TextView) findViewById(R.id.tv_showNoScore);
    }


    @Override
    public void onClick(View v) {
        // The two tabs are styled as mirror images. The chosen tab gets a white background with
        // gray1 text, and the other gets a gray4 background with white text.
        switch (v.getId()) {
            case R.id.btn_integral_history:
                btn_integral_history.setTextColor(getResources().getColor(R.color.textColor_gray1));
                btn_integral_history.setBackgroundColor(Color.WHITE);

                btn_integral_myChange.setTextColor(Color.WHITE);
                btn_integral_myChange.setBackgroundColor(getResources().getColor(R.color.textColor_gray4));
                // The dialog stays up until one of the chosen request's listeners calls
                // hideLoadingDialog.
                showLoadingDialog("正在加载，请稍后...");
                getIntegralHistory(logonToken);

                break;
            case R.id.btn_integral_myChange:

                btn_integral_history.setTextColor(Color.WHITE);
                btn_integral_history.setBackgroundColor(getResources().getColor(R.color.textColor_gray4));

                btn_integral_myChange.setTextColor(getResources().getColor(R.color.textColor_gray1));
                btn_integral_myChange.setBackgroundColor(Color.WHITE);
                showLoadingDialog("正在加载，请稍后...");
                getIntegralexeChange(logonToken);
                break;
            default:
                break;
        }
    }

}
