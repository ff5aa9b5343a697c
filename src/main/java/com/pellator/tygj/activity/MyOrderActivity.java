/*
 * Lists the user's orders, filtered by three radio tabs. Checking a tab calls getOrderList with a
 * type code: 0 for all, 1 for pending delivery, 2 for pending receive. getOrderList shows a
 * loading dialog and asks OrderModel for the orders. A non-empty result is reshaped by
 * OrderModelHelper and shown through one MyOrderAdapter, which is created once and reused. An
 * empty or failed result shows the empty-order text instead. initView must register the listeners
 * before initData checks the all-orders tab, because that check is what triggers the first load.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyOrderAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.responseBean.GetOrderDetailsInfoResponseBean;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;
import com.pellator.tygj.model.OrderModel;
import com.pellator.tygj.model.OrderModelHelper;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;

import java.util.List;

/**
 * des:我的订单
 */
public class MyOrderActivity extends AutoLayoutActivity implements
        CompoundButton.OnCheckedChangeListener {

    /**
     * Created in initView, used for every fetch and released in onDestroy.
     */
    private OrderModel orderModel;
    private RadioButton rb_all_order;
    private RadioButton rb_pending_delivery;
    private RadioButton rb_pending_receive;
    private TextView tv_empty_order;
    private RecyclerView rv_orders;
    /**
     * Stays null until the first non-empty result; after that the same adapter is refilled.
     */
    private MyOrderAdapter myOrderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        initView();
        initData();
    }

    private void initData() {
        // Because the listener is already registered, this state change fires onCheckedChanged and
        // loads type 0.
        rb_all_order.setChecked(true);
    }

    private void initView() {
        orderModel = new OrderModel();

        rb_all_order = (RadioButton) findViewById(R.id.rb_all_order);
        rb_all_order.setOnCheckedChangeListener(this);
        rb_pending_delivery = (RadioButton) findViewById(R.id.rb_pending_delivery);
        rb_pending_delivery.setOnCheckedChangeListener(this);
        rb_pending_receive = (RadioButton) findViewById(R.id.rb_pending_receive);
        tv_empty_order = (TextView) findViewById(R.id.tv_empty_order);
        rb_pending_receive.setOnCheckedChangeListener(this);
        rv_orders = (RecyclerView) findViewById(R.id.rv_orders);
    }

    @Override
    protected void setStatusBarColor() {
        // Unlike the other screens this one calls super first, then makes the status bar text dark
        // so it stays readable on the white bar set next.
        super.setStatusBarColor();
        //使状态栏文字变黑
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes where a button becomes unchecked also arrive here; the isChecked guards make
        // sure only the newly checked tab starts a load.
        switch (buttonView.getId()) {
            case R.id.rb_all_order:
                if (isChecked) {
                    getOrderList(0);
                }
                break;
            case R.id.rb_pending_delivery:
                if (isChecked) {
                    getOrderList(1);
                }
                break;
            case R.id.rb_pending_receive:
                if (isChecked) {
                    getOrderList(2);

                }
                break;
            default:
                break;
        }
    }

    private void getOrderList(int type) {
        // The dialog is hidden in both the success and the failure callback.
        showLoadingDialog("正在加载，请稍后...");
        orderModel.getOrderList(type, new ICommonCallback() {
            @Override
            public void onResultSuccess(Object result) {
                hideLoadingDialog();
                // The model's result is treated as a list of order data; a null or empty list
                // takes the empty-state branch.
                List<GetOrderDetailsInfoResponseBean.Data> list =
                        (List<GetOrderDetailsInfoResponseBean.Data>) result;
                if (list != null && list.size() > 0) {
                    tv_empty_order.setVisibility(View.GONE);
                    rv_orders.setVisibility(View.VISIBLE);
                    // The adapter is given the helper's List<Object>, not the raw order list.
                    List<Object> dataAfterHandle = OrderModelHelper.getDataAfterHandle(list);
                    // On later loads the existing adapter only gets the new list and a refresh.
                    // The layout manager and adapter are attached to the RecyclerView only on the
                    // first load.
                    if (myOrderAdapter != null) {
                        myOrderAdapter.setList(dataAfterHandle);
                        myOrderAdapter.notifyDataSetChanged();
                    } else {
                        myOrderAdapter = new MyOrderAdapter(dataAfterHandle,
                                MyOrderActivity.this);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(
                                MyOrderActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rv_orders.setLayoutManager(layoutManager);
                        rv_orders.setAdapter(myOrderAdapter);
                    }
                } else {
                    // The adapter keeps its previous list here but stays hidden until a later
                    // non-empty load.
                    tv_empty_order.setVisibility(View.VISIBLE);
                    rv_orders.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String message) {
                hideLoadingDialog();
                ToastUtil.showToastShort(message);
                // A failure shows the message as a toast and then the same empty state as an empty
                // result.
                tv_empty_order.setVisibility(View.VISIBLE);
                rv_orders.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the model together with the activity.
        orderModel.onDestroy();
    }
}
