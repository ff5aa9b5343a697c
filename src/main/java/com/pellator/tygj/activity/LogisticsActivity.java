/*
 * Shows delivery tracking for an order. It reads the carrier name and order number from the
 * intent, asks LogisticsModel for tracking data under a loading dialog, and then either fills the
 * header, the step progress view and the list of tracking entries, or shows the empty-state text.
 * The empty state is used for missing extras, a null or empty result, and a failed request. The
 * model is released in onDestroy.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyLogisticsAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.responseBean.GetKuaiDiInfoResponseBean;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;
import com.pellator.tygj.model.LogisticsModel;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.util.GlideUtils;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.AuditprogressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流详情界面
 */
public class LogisticsActivity extends AutoLayoutActivity {
    /**
     * Performs the tracking request; its onDestroy is called from this activity's onDestroy.
     */
    private LogisticsModel logisticsModel;
    private MyLogisticsAdapter myLogisticsAdapter;
    private String orderNumber;
    private String orderName;
    /**
     * Fixed labels for the four progress steps, in order: shipped, in transit, out for delivery,
     * signed.
     */
    private ArrayList<String> states;
    private ImageView logistics_logo;
    private TextView logistics_name;
    private TextView logistics_waybill_number;
    private AuditprogressView av_state;
    private RecyclerView rv_express;
    private TextView tv_empty_logistics;
    private LinearLayout ll_logistics_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        logisticsModel = new LogisticsModel();
        // orderName is later passed as the first argument to getLogisticsData and orderNumber as
        // the second.
        orderNumber = getIntent().getStringExtra("OrderNumber");
        orderName = getIntent().getStringExtra("OrderName");
        states = new ArrayList<>();
        states.add("已发货");
        states.add("运输中");
        states.add("派送中");
        states.add("已签收");
        // initView must run before initData, because initData changes the visibility of the views
        // it finds.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logisticsModel.onDestroy();
    }

    private void initData() {
        // If either extra is missing, no request is made and only the empty-state text is shown.
        if (TextUtils.isEmpty(orderNumber) || TextUtils.isEmpty(orderName)) {
            tv_empty_logistics.setVisibility(View.VISIBLE);
            rv_express.setVisibility(View.GONE);
            ll_logistics_content.setVisibility(View.GONE);
            return;
        }
        showLoadingDialog("正在加载，请稍后......");
        // Both callbacks hide the loading dialog first, so it closes whether the request succeeds
        // or fails.
        logisticsModel.getLogisticsData(orderName, orderNumber, new ICommonCallback() {
            @Override
            public void onResultSuccess(Object o) {
                hideLoadingDialog();
                // The success result is cast to GetKuaiDiInfoResponseBean; content is shown only
                // when that bean is non-null and has at least one tracking entry.
                GetKuaiDiInfoResponseBean getKuaiDiInfoResponseBean = (GetKuaiDiInfoResponseBean) o;
                if (getKuaiDiInfoResponseBean != null && getKuaiDiInfoResponseBean.getData().size() > 0) {
                    tv_empty_logistics.setVisibility(View.GONE);
                    rv_express.setVisibility(View.VISIBLE);
                    ll_logistics_content.setVisibility(View.VISIBLE);
                    setView(getKuaiDiInfoResponseBean);
                } else {
                    tv_empty_logistics.setVisibility(View.VISIBLE);
                    rv_express.setVisibility(View.GONE);
                    ll_logistics_content.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String message) {
                hideLoadingDialog();
                ToastUtil.showToastShort(message);
                tv_empty_logistics.setVisibility(View.VISIBLE);
                rv_express.setVisibility(View.GONE);
                ll_logistics_content.setVisibility(View.GONE);
            }
        });
    }

    private void setView(GetKuaiDiInfoResponseBean getKuaiDiInfoResponseBean) {
        String img = getKuaiDiInfoResponseBean.getImg();
        String name = getKuaiDiInfoResponseBean.getFastMailNameCH();
        String nu = getKuaiDiInfoResponseBean.getNu();
        // state is an Integer, so each comparison below unboxes it.
        Integer state = getKuaiDiInfoResponseBean.getState();
        List<GetKuaiDiInfoResponseBean.Data> data = getKuaiDiInfoResponseBean.getData();
        logistics_name.setText(name);
        logistics_waybill_number.setText("运单编号：" + nu);
        GlideUtils.loadLogisticsImage(this, CRMBaseRequest.BASE_URL_IMG + img, logistics_logo);
        // Maps carrier state to a progress step: 1 gives 1, 0 gives 2, 3 gives 4, and any other
        // value keeps the default of 1. Example: state 3 gives progress 4.
        int progress = 1;
        if (1 == state) {
            progress = 1;
        } else if (state == 0) {
            progress = 2;
        } else if (3 == state) {
            progress = 4;
        }
        // The last entry in the list supplies locationFrom and the first supplies locationTo; with
        // a single entry, both come from the same entry.
        GetKuaiDiInfoResponseBean.Data data1 = data.get(data.size() - 1);
        String locationFrom = data1.getLocation();
        GetKuaiDiInfoResponseBean.Data data2 = data.get(0);
        String locationTo = data2.getLocation();
        ArrayList<String> locations = new ArrayList<>();
        // locations starts empty, so the first contains check always passes, while the second
        // drops a locationTo equal to locationFrom. Empty locations are skipped, leaving zero to
        // two entries.
        if (!TextUtils.isEmpty(locationFrom) && !locations.contains(locationFrom)) {
            locations.add(locationFrom);
        }
        if (!TextUtils.isEmpty(locationTo) && !locations.contains(locationTo)) {
            locations.add(locationTo);
        }
        // Passes the collected locations, the four step labels and the computed progress to the
        // progress view, together with the flag true.
        av_state.setDate(locations, states, progress, true);
        // The adapter receives the full tracking list in the order the response gave it.
        myLogisticsAdapter = new MyLogisticsAdapter(data, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置垂直滚动
        rv_express.setLayoutManager(layoutManager);
        rv_express.setAdapter(myLogisticsAdapter);

    }

    private void initView() {
        logistics_logo = (ImageView) findViewById(R.id.logistics_logo);
        logistics_name = (TextView) findViewById(R.id.logistics_name);
        logistics_waybill_number = (TextView) findViewById(R.id.logistics_waybill_number);
        tv_empty_logistics = (TextView) findViewById(R.id.tv_empty_logistics);
        ll_logistics_content = (LinearLayout) findViewById(R.id.ll_logistics_content);
        av_state = (AuditprogressView) findViewById(R.id.av_state);
        rv_express = (RecyclerView) findViewById(R.id.rv_express);
    }

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }
}
