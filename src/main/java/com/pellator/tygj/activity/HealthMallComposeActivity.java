/*
 * Shows one recommended product group. onCreate sends a GetRecommendProductRequest with the local
 * login token, and the response carries every recommended group; showGroup then picks the one
 * whose id matches the extra. The rows reuse HealthMallActivity.addProductView and the same
 * layout, followed by a package price line, and no match shows the empty text. The views are kept
 * in fields because showGroup runs from the network callback after onCreate has returned.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.ProductRecommend;
import com.pellator.tygj.bean.requestBean.ScoreInfoRequestBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.request.GetRecommendProductRequest;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.TitleBar;

/**
 * 套餐商城：extra "fromMyProductCompose_direct" 为管家推荐套餐的 id，从 GetProductGroups.do
 * 取回套餐，列出其中的商品和套餐价
 */
public class HealthMallComposeActivity extends AutoLayoutActivity {

    private TitleBar titleBar;
    private LinearLayout ll_products;
    private TextView tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_mall);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitText("健康商城");
        ll_products = (LinearLayout) findViewById(R.id.ll_mall_products);
        tv_empty = (TextView) findViewById(R.id.tv_mall_empty);
        getProductGroup(getIntent().getStringExtra("fromMyProductCompose_direct"));
    }

    /**
     * The group id is final so the response listener can pass it on to showGroup.
     */
    private void getProductGroup(final String groupId) {
        ScoreInfoRequestBean requestBean = new ScoreInfoRequestBean();
        requestBean.setToken(DaoManager.getDao(CustArchiveDao.class, this).getCustArchive().getLogonToken());
        showLoadingDialog("加载中...");
        App.getRequestQueue().add(new GetRecommendProductRequest(requestBean,
                new Response.Listener<ProductRecommend>() {
                    @Override
                    public void onResponse(ProductRecommend response) {
                        // Both callbacks hide the loading dialog first, so it closes whatever the
                        // result. A null response does nothing more, which leaves the list blank
                        // without showing the empty text.
                        hideLoadingDialog();
                        if (response != null && response.getCode() == 1) {
                            showGroup(groupId, response);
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
        }));
    }

    private void showGroup(String groupId, ProductRecommend response) {
        if (response.getProductGroups() != null) {
            for (ProductRecommend.ProductGroups group : response.getProductGroups()) {
                // Ids are compared as strings, so a missing extra never matches. A matching group
                // with null products is passed over and the search goes on to the next group.
                if (String.valueOf(group.getId()).equals(groupId) && group.getProducts() != null) {
                    // The title changes from the default only when a group is actually shown.
                    titleBar.setTitText(group.getName());
                    for (ProductRecommend.Products product : group.getProducts()) {
                        HealthMallActivity.addProductView(this, ll_products, product.getName(), product.getimageAddress());
                    }
                    // 价格放大了十倍保存
                    TextView tv_total = new TextView(this);
                    tv_total.setText("套餐价 ￥" + group.getIntegralCost() / 10 + "+" + group.getIntegral() + "积分");
                    ll_products.addView(tv_total);
                    // Returning here keeps the empty text hidden, and only the first matching
                    // group is shown.
                    return;
                }
            }
        }
        tv_empty.setVisibility(View.VISIBLE);
    }
}
