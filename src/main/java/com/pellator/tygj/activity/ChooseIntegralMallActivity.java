/*
 * Shows the user's points balance and entries for the points explanation, expert consultation and
 * the points shop. The balance is fetched once in onCreate with the stored login token. Code 2
 * calls for a re-login, and other failures show the server message. The consultation entry first
 * asks the server for remaining consultations, then opens NewTaskTreeActivity when any remain or
 * PayActivity otherwise. Requests go to the shared application queue under this screen's tag, and
 * onDestroy cancels only those.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.requestBean.ExtraInfoRequestBean;
import com.pellator.tygj.bean.requestBean.TokenRequestBean;
import com.pellator.tygj.bean.responseBean.ExtraInfoResponseBean;
import com.pellator.tygj.bean.responseBean.GetConsultRemainResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.request.GetConsultRemainRequest;
import com.pellator.tygj.request.GetExtraInfoDataRequest;
import com.pellator.tygj.util.CommonalityDialogUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.TitleBar;

/**
 * 积分中心选择页面
 */
public class ChooseIntegralMallActivity extends AutoLayoutActivity implements View.OnClickListener{

    /**
     * Shared application queue, so onDestroy cancels requests by tag and does not stop the queue.
     */
    private RequestQueue mRequestQueue;

    /**
     * Filled with the score count when the extra-info request succeeds.
     */
    private TextView tv_my_integral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_integral_mall);

        mRequestQueue = App.getRequestQueue();

        initView();
        // initView must run first, because the balance response writes into tv_my_integral.
        setIntegralData();
    }

    /**
     * Requests extra info of type 1 with the stored token. getCustArchive must return an archive
     * here, since its token is read without a null check.
     */
    private void setIntegralData() {
        CustArchive custArchive = DaoManager.getDao(CustArchiveDao.class, this).getCustArchive();
        String logonToken = custArchive.getLogonToken();

        ExtraInfoRequestBean extraInfoRequestBean = new ExtraInfoRequestBean();
        extraInfoRequestBean.setToken(logonToken);
        extraInfoRequestBean.setType(1);
        GetExtraInfoDataRequest mRequest = new GetExtraInfoDataRequest(extraInfoRequestBean, new Response.Listener<ExtraInfoResponseBean>() {
            @Override
            public void onResponse(ExtraInfoResponseBean response) {
                if (response != null && response.getCode() == 1){
                    // Code 1 shows the score count, code 2 calls SyncBaseDataUtil.reLogin, and any
                    // other non-null code shows the server message.
                    tv_my_integral.setText(response.getExtraInfo().getScoreCount());
                }else if(response != null && response.getCode() == 2){
                    SyncBaseDataUtil.reLogin();
                } else if (response != null) {
                    ToastUtil.showToastShort(response.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showToastShort("网络异常");
            }
        });
        mRequest.setTag("ChooseIntegralMallActivity");
        mRequestQueue.add(mRequest);
    }

    private void initView() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        // The title bar's right action opens the points history screen.
        titleBar.setRightClickListener(new TitleBar.RightClickListener() {
            @Override
            public void onClickRight() {
                Intent intent = new Intent(ChooseIntegralMallActivity.this, IntegralHistoryActivityNew.class);
                startActivity(intent);
            }
        });
        LinearLayout ll_integral_explain = (LinearLayout) findViewById(R.id.ll_integral_explain);
        tv_my_integral = (TextView) findViewById(R.id.tv_my_integral);

        ll_integral_explain.setOnClickListener(this);

        RelativeLayout rl_consultexpert = (RelativeLayout)findViewById(R.id.rl_consultexpert);
        RelativeLayout rl_integralbuy = (RelativeLayout) findViewById(R.id.rl_integralbuy);

        rl_consultexpert.setOnClickListener(this);
        rl_integralbuy.setOnClickListener(this);
    }

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_integral_explain:
                // Outside touches and cancelling are turned off, so the explanation dialog can
                // close only through its own layout.
                CommonalityDialogUtil commonalityDialogUtil = new CommonalityDialogUtil();
                commonalityDialogUtil.setTouchOutside(false);
                commonalityDialogUtil.setCancelable(false);
                commonalityDialogUtil.show(this, R.layout.layout_integral_help);
                break;
            case R.id.rl_consultexpert:
                // The loading dialog is hidden in both the success and the error callback, so it
                // never outlives the request.
                showLoadingDialog("正在加载，请稍后...");
                TokenRequestBean requestBean = new TokenRequestBean();
                // The token is read from the stored archive at tap time rather than cached in a
                // field.
                requestBean.setToken(DaoManager.getDao(CustArchiveDao.class, App.getApp().getApplicationContext()).getCustArchive().getLogonToken());
                GetConsultRemainRequest request = new GetConsultRemainRequest(requestBean, new Response.Listener<GetConsultRemainResponseBean>() {
                    @Override
                    public void onResponse(GetConsultRemainResponseBean response) {
                        hideLoadingDialog();
                        if (response != null && response.getCode() == 1) {
                            int consultCount = response.getConsultCount();
                            // 有剩余咨询次数则直接进入，否则跳转购买
                            if (consultCount > 0) {
                                Intent intent = new Intent(ChooseIntegralMallActivity.this, NewTaskTreeActivity.class);
                                intent.putExtra("ChooseIntegralMallActivity", "ChooseIntegralMallActivity");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(ChooseIntegralMallActivity.this, PayActivity.class);
                                intent.putExtra("pay_param", 2);
                                startActivity(intent);
                            }
                        } else if (response != null) {
                            ToastUtil.showToastShort(response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideLoadingDialog();
                        ToastUtil.showToastShort("网络异常!");
                    }
                });
                request.setTag("ChooseIntegralMallActivity");
                mRequestQueue.add(request);
                break;
            case R.id.rl_integralbuy:
                // Opens the points shop directly, without a server check.
                Intent intent = new Intent(this, IntegralMallActivityNew.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only this screen's tagged requests are cancelled, so late responses do not touch
        // destroyed views, while the shared queue keeps serving other screens.
        mRequestQueue.cancelAll("ChooseIntegralMallActivity");
    }
}
